package com.quadeno.zing.thriftserver.standin;

import com.quadeno.zing.zcommon.thrift.ECode;
import com.quadeno.zing.zcommon.thrift.PutPolicy;
import com.quadeno.zing.zcommon.thrift.TAppConnInfo;
import com.quadeno.zing.zcommon.thrift.TAppInfo;
import com.quadeno.zing.zcommon.thrift.TServiceState;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TProcessor;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.server.ServerContext;
import org.apache.thrift.server.TServer;
import org.apache.thrift.server.TServerEventHandler;
import org.apache.thrift.server.TThreadPoolServer;
import org.apache.thrift.transport.TServerSocket;
import org.apache.thrift.transport.TTransport;
import org.apache.thrift.transport.layered.TFramedTransport;

/**
 * Stand-in for the zidb, tpldb and idzen servers, which can't be had here: serves one of
 * ZiDBService, TplDBService or IdZenService (004_com/src/main/thrift) on 127.0.0.1, over the framed
 * binary transport the client pools use, each instance keeping its own values in memory.
 * It does the calls of the fenbelia test mains and the base calls: put, remove, get, getCache,
 * exist, multiGet, multiGetCache (plain, ow_ and syn_ forms) and, for idzen, gnext (the key's last
 * id plus one). Any other call answers a TApplicationException (UNKNOWN_METHOD).
 * Results follow ZErrorHelper: 0 or more is success, a failure is the negated ECode; the
 * asynchronous writes answer a request sequence number.
 * <p>
 * Run: KeyValueStandIn zidb|tpldb|idzen PORT [PORT...] (one server, with its own store, per port).
 */
public class KeyValueStandIn {

    private static final Map<String, String> Services = new HashMap<String, String>();

    static {
        Services.put("zidb", "com.quadeno.zing.zidb.thrift.ZiDBService");
        Services.put("tpldb", "com.quadeno.zing.tpldb.thrift.TplDBService");
        Services.put("idzen", "com.quadeno.zing.idzen.thrift.IdZenService");
    }

    private final Class<?> _service;
    private final Map<Object, Object> _store = new HashMap<Object, Object>();
    private final AtomicLong _reqSeq = new AtomicLong();
    private final Set<TTransport> _connections = ConcurrentHashMap.newKeySet();
    private TServer _server;
    private Thread _thread;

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
            last._thread.join();
        }
    }

    /**
     * Listens on 127.0.0.1:port (0 takes a free port) and serves on a daemon thread.
     * @return the port bound
     */
    public int start(int port) throws Exception {
        TServerSocket socket = new TServerSocket(new InetSocketAddress("127.0.0.1", port));
        Class<?> iface = Class.forName(_service.getName() + "$Iface");
        TProcessor processor = (TProcessor) Class.forName(_service.getName() + "$Processor")
                .getConstructor(iface).newInstance(iface());
        _server = new TThreadPoolServer(new TThreadPoolServer.Args(socket)
                .transportFactory(new TFramedTransport.Factory(16 * 1024 * 1024)).processor(processor));
        _server.setServerEventHandler(new TServerEventHandler() {
            public void preServe() {
            }

            public ServerContext createContext(TProtocol input, TProtocol output) {
                _connections.add(input.getTransport());
                return null;
            }

            public void deleteContext(ServerContext context, TProtocol input, TProtocol output) {
                _connections.remove(input.getTransport());
            }

            public void processContext(ServerContext context, TTransport input, TTransport output) {
            }
        });
        _thread = new Thread(_server::serve, getClass().getSimpleName());
        _thread.setDaemon(true);
        _thread.start();
        return socket.getServerSocket().getLocalPort();
    }

    /**
     * Stops listening and drops the open connections, as a host that goes down.
     */
    public void stop() {
        _server.stop();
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
        String name = m.getName();
        switch (name) {
            case "ping":
                return null;
            case "getIfSig":
                return _service.getSimpleName();
            case "getAppInfo":
                return new TAppInfo().setWConnInfo(new TAppConnInfo());
            case "getAppConnInfo":
                return new TAppConnInfo();
            case "getServiceState":
                return new TServiceState();
            case "getReqSeq":
            case "getEnqueSeq":
            case "getDequeSeq":
                return _reqSeq.get();
        }
        String op = name.replaceFirst("^(ow_|syn_)", "");
        Object ret;
        switch (op) {
            case "put":
                ret = put(key(args[1]), args[2], (PutPolicy) args[3]);
                break;
            case "remove":
                ret = _store.remove(key(args[1])) != null ? 0 : fail(ECode.NOT_EXIST);
                break;
            case "exist":
                ret = _store.containsKey(key(args[1])) ? 0 : fail(ECode.NOT_EXIST);
                break;
            case "get":
            case "getCache":
                return valueResult(m.getReturnType(), _store.get(key(args[1])));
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
        return name.startsWith("ow_") ? null : (Object) _reqSeq.incrementAndGet();
    }

    private static Object key(Object key) {
        return key instanceof ByteBuffer ? ByteBuffer.wrap(TBaseHelper.byteBufferToByteArray((ByteBuffer) key)) : key;
    }

    private static int fail(ECode code) {
        return -code.getValue();
    }

    private int put(Object key, Object value, PutPolicy pp) {
        boolean exists = _store.containsKey(key);
        if (pp == PutPolicy.ADD && exists) {
            return fail(ECode.ALREADY_EXIST);
        }
        if (pp == PutPolicy.UPDATE && !exists) {
            return fail(ECode.NOT_EXIST);
        }
        _store.put(key, value instanceof TBase ? ((TBase) value).deepCopy() : value);
        return 0;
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
