package com.quadeno.zing.thriftserver.standin;

import com.quadeno.zing.zcommon.thrift.ECode;
import com.quadeno.zing.zcommon.thrift.PutPolicy;
import com.quadeno.zing.zcommon.thrift.ZBaseService;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TProcessor;
import org.apache.thrift.transport.TTransport;

/**
 * Stand-in for the zidb, tpldb and idzen servers, which can't be had here: serves one of
 * ZiDBService, TplDBService or IdZenService (004_com/src/main/thrift) with the store, base calls and
 * serving of com.quadeno.zing.standin.KeyValueStandIn, each instance keeping its own values.
 * It does the calls of the fenbelia test mains and the base calls: put, remove, get, getCache,
 * exist, multiGet, multiGetCache (plain, ow_ and syn_ forms) and, for idzen, gnext (the key's last
 * id plus one). Any other call answers a TApplicationException (UNKNOWN_METHOD).
 * Results follow ZErrorHelper: 0 or more is success, a failure is the negated ECode; the
 * asynchronous writes answer a request sequence number.
 * <p>
 * Run: KeyValueStandIn zidb|tpldb|idzen PORT [PORT...] (one server, with its own store, per port).
 */
public class KeyValueStandIn extends com.quadeno.zing.standin.KeyValueStandIn<Object, Object> {

    private static final Map<String, String> Services = new HashMap<String, String>();

    static {
        Services.put("zidb", "com.quadeno.zing.zidb.thrift.ZiDBService");
        Services.put("tpldb", "com.quadeno.zing.tpldb.thrift.TplDBService");
        Services.put("idzen", "com.quadeno.zing.idzen.thrift.IdZenService");
    }

    private final Class<?> _service;

    public KeyValueStandIn(String service) throws ClassNotFoundException {
        _service = Class.forName(Services.get(service));
    }

    public static void main(String[] args) throws Exception {
        KeyValueStandIn last = null;
        for (int i = 1; i < args.length; i++) {
            last = new KeyValueStandIn(args[0]);
            System.out.println(args[0] + " stand-in on 127.0.0.1:" + last.start(Integer.parseInt(args[i])));
        }
        if (last != null) {
            last.join();
        }
    }

    /**
     * Listens on 127.0.0.1:port (0 takes a free port) and serves on a daemon thread.
     * @return the port bound
     */
    public int start(int port) throws Exception {
        Class<?> iface = Class.forName(_service.getName() + "$Iface");
        return start(port, (TProcessor) Class.forName(_service.getName() + "$Processor")
                .getConstructor(iface).newInstance(iface()));
    }

    /**
     * Stops listening and drops the open connections, as a host that goes down.
     */
    @Override
    public void stop() {
        super.stop();
        _connections.forEach(TTransport::close);
    }

    /**
     * The service interface (XService.Iface) over this stand-in.
     */
    public Object iface() throws ClassNotFoundException {
        Class<?> iface = Class.forName(_service.getName() + "$Iface");
        return Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{iface}, (proxy, m, args) -> call(m, args));
    }

    private synchronized Object call(Method m, Object[] args) throws Exception {
        if (m.getDeclaringClass() == ZBaseService.Iface.class) {
            return m.invoke(this, args);
        }
        String name = m.getName();
        String op = name.replaceFirst("^(ow_|syn_)", "");
        Object ret;
        switch (op) {
            case "put":
                ret = put(key(args[1]), args[2] instanceof TBase ? ((TBase) args[2]).deepCopy() : args[2], (PutPolicy) args[3]);
                break;
            case "remove":
                ret = _store.remove(key(args[1])) != null ? 0 : fail(ECode.NOT_EXIST);
                break;
            case "exist":
                ret = exist(key(args[1]));
                break;
            case "get":
            case "getCache":
                return valueResult(m.getReturnType(), get(key(args[1])));
            case "multiGet":
            case "multiGetCache":
                return multiGet(m.getReturnType(), (List<?>) args[1]);
            case "gnext":
                Long next = (_store.containsKey(key(args[1])) ? (Long) _store.get(key(args[1])) : 0L) + 1;
                _store.put(key(args[1]), next);
                return valueResult(m.getReturnType(), next);
            default:
                throw new TApplicationException(TApplicationException.UNKNOWN_METHOD, name + " is not served by the stand-in");
        }
        if (name.startsWith("syn_")) {
            return ret;
        }
        return name.startsWith("ow_") ? null : (Object) nextSeq();
    }

    private static Object key(Object key) {
        return key instanceof ByteBuffer ? ByteBuffer.wrap(TBaseHelper.byteBufferToByteArray((ByteBuffer) key)) : key;
    }

    @Override
    public String getIfSig() {
        return _service.getSimpleName();
    }

    /** A TValueResult: the value, or NOT_EXIST. */
    private static Object valueResult(Class<?> type, Object value) throws Exception {
        Object ret = type.getConstructor(int.class).newInstance(value == null ? fail(ECode.NOT_EXIST) : 0);
        if (value != null) {
            type.getField("value").set(ret, value);
            type.getMethod("setValueIsSet", boolean.class).invoke(ret, true);
        }
        return ret;
    }

    /** A TMapDataResult: the values found in dataMap, NOT_EXIST for the others in errorMap. */
    private Object multiGet(Class<?> type, List<?> keys) throws Exception {
        Map<Object, Object> data = new HashMap<Object, Object>();
        Map<Object, Integer> errors = new HashMap<Object, Integer>();
        for (Object k : keys) {
            Object v = _store.get(key(k));
            if (v != null) {
                data.put(k, v);
            } else {
                errors.put(k, fail(ECode.NOT_EXIST));
            }
        }
        Object ret = type.getConstructor(int.class).newInstance(0);
        type.getField("dataMap").set(ret, data);
        type.getField("errorMap").set(ret, errors);
        return ret;
    }
}
