package com.quadeno.zing.standin;

import com.quadeno.zing.zcommon.thrift.ECode;
import com.quadeno.zing.zcommon.thrift.PutPolicy;
import com.quadeno.zing.zcommon.thrift.TAppConnInfo;
import com.quadeno.zing.zcommon.thrift.TAppInfo;
import com.quadeno.zing.zcommon.thrift.TServiceState;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.thrift.TBase;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TProcessor;
import org.apache.thrift.server.TServer;
import org.apache.thrift.server.TThreadPoolServer;
import org.apache.thrift.transport.TServerSocket;
import org.apache.thrift.transport.layered.TFramedTransport;

/**
 * Stand-in for the list32bm and strlist32bm servers (sets of 32-bit entries by int or string key,
 * held as bitmaps), which can't be had here. Serves List32bmService or StrList32bmService on
 * 127.0.0.1 over the framed binary transport the client pools use, with the sets in memory:
 *
 *     java -cp "target/classes:target/lib/*" com.quadeno.zing.standin.BitmapListStandIn list32bm 9081
 *
 * Rules: a failure is the negated ECode, 0 success; a missing key gives NOT_EXIST; ADD on an existing
 * key ALREADY_EXIST, UPDATE on a missing one NOT_EXIST. The asynchronous calls (no syn_ prefix) do
 * the work and answer 0; ow_ calls answer nothing. Entries come back in unsigned order, an empty set
 * as a value without entries. A value of more than MAX_ENTRIES entries, or a byte form of more than
 * MAX_BYTES, is not returned (OVER_FLOW); a multi-key call takes MAX_KEYS keys and answers REACH_MAX
 * for more. combin* combine the key's set with an operand (bytes, entries or a second key) by SetOp
 * (C_NOT is only for operatV2, which complements the key's set; a key is no operand of itself); the V2 calls store the result by
 * ChangeTypeOption: NONE nowhere, ASSIGN_FIRST in the key, ASSIGN_SECOND in the second key (combinKeys
 * only), NEW_KEY in newKey with its policy (both must be set). The calls that no caller makes answer
 * UNSUPPORTED.
 */
public class BitmapListStandIn implements InvocationHandler {

    public static final int MAX_ENTRIES = 65536;
    public static final int MAX_BYTES = 256 * 1024;
    public static final int MAX_KEYS = 50;

    private final Map<Object, Bits32> _store = new HashMap<Object, Bits32>();
    private final String _pkg;
    private TServer _server;
    private int _port;

    private BitmapListStandIn(String pkg) {
        _pkg = pkg;
    }

    /**
     * Serves service "list32bm" or "strlist32bm" on 127.0.0.1:port (0 takes a free port) on a daemon
     * thread; stop() ends it.
     */
    public static BitmapListStandIn start(String service, int port) throws Exception {
        String pkg = "com.quadeno.zing." + service + ".thrift";
        String svc = pkg + "." + (service.equals("list32bm") ? "List32bmService" : "StrList32bmService");
        Class<?> iface = Class.forName(svc + "$Iface");
        BitmapListStandIn handler = new BitmapListStandIn(pkg);
        Object proxy = Proxy.newProxyInstance(iface.getClassLoader(), new Class<?>[]{iface}, handler);
        TProcessor processor = (TProcessor) Class.forName(svc + "$Processor").getConstructor(iface).newInstance(proxy);
        TServerSocket socket = new TServerSocket(new InetSocketAddress("127.0.0.1", port));
        handler._server = new TThreadPoolServer(new TThreadPoolServer.Args(socket)
                .transportFactory(new TFramedTransport.Factory(16 * 1024 * 1024)).processor(processor));
        Thread thread = new Thread(handler._server::serve, service + "-stand-in");
        thread.setDaemon(true);
        thread.start();
        handler._port = socket.getServerSocket().getLocalPort();
        return handler;
    }

    public int getPort() {
        return _port;
    }

    public void stop() {
        _server.stop();
    }

    public static void main(String[] args) throws Exception {
        String service = args.length > 0 ? args[0] : "list32bm";
        BitmapListStandIn s = start(service, args.length > 1 ? Integer.parseInt(args[1]) : 9081);
        System.out.println(service + " stand-in on 127.0.0.1:" + s.getPort());
        Thread.currentThread().join();
    }

    // ----- results, built by field id in the service's own package

    private TBase result(String type, Object... byId) throws Exception {
        TBase r = (TBase) Class.forName(_pkg + "." + type).getConstructor().newInstance();
        for (int i = 0; i < byId.length; i++) {
            if (byId[i] != null) {
                r.setFieldValue(r.fieldForId(i + 1), byId[i]);
            }
        }
        return r;
    }

    private TBase value(Bits32 bits) throws Exception {
        return result("TValue", bits.isEmpty() ? null : bits.entries());
    }

    private static int fail(ECode code) {
        return -code.getValue();
    }

    @SuppressWarnings("unchecked")
    private static List<Integer> entriesOf(Object tvalue) {
        if (tvalue == null) {
            return null;
        }
        TBase v = (TBase) tvalue;
        TFieldIdEnum f = v.fieldForId(1);
        return (List<Integer>) v.getFieldValue(f);
    }

    private static Bits32.Op op(Object setOp) {
        String name = ((Enum<?>) setOp).name();
        return name.equals("C_NOT") ? null : Bits32.Op.valueOf(name.substring(2));
    }

    // ----- the store

    private int put(Object key, Bits32 bits, PutPolicy policy) {
        boolean exists = _store.containsKey(key);
        if (policy == PutPolicy.ADD && exists) {
            return fail(ECode.ALREADY_EXIST);
        }
        if (policy == PutPolicy.UPDATE && !exists) {
            return fail(ECode.NOT_EXIST);
        }
        _store.put(key, bits);
        return 0;
    }

    /** The set under key, or the error that it is missing. */
    private Object getOrFail(Object key) {
        Bits32 b = _store.get(key);
        return b == null ? (Object) fail(ECode.NOT_EXIST) : b;
    }

    private TBase valueResult(Object got) throws Exception {
        if (got instanceof Integer) {
            return result("TValueResult", got);
        }
        Bits32 b = (Bits32) got;
        if (b.count() > MAX_ENTRIES) {
            return result("TValueResult", fail(ECode.OVER_FLOW));
        }
        return result("TValueResult", 0, value(b));
    }

    private TBase byteArrResult(Object got) throws Exception {
        if (got instanceof Integer) {
            return result("TByteArrResult", got);
        }
        Bits32 b = (Bits32) got;
        if (b.byteSize() > MAX_BYTES) {
            return result("TByteArrResult", fail(ECode.OVER_FLOW));
        }
        return result("TByteArrResult", 0, b.toBytes());
    }

    private Object parse(ByteBuffer ba) {
        if (ba == null) {
            throw new IllegalArgumentException("no byte array");
        }
        try {
            return Bits32.fromBytes(ba);
        } catch (Bits32.InvalidData e) {
            return fail(ECode.INVALID_DATA);
        } catch (Bits32.NotMatched e) {
            return fail(ECode.NOT_MATCHED);
        }
    }

    /**
     * key op operand; the operand is bytes, a list of entries or a second key. With op C_NOT the
     * operand must be null (operatV2). Answers the resulting set or an error code.
     */
    private Object combine(Object key, Object setOp, Object operand, boolean isSecondKey) {
        Bits32.Op op = op(setOp);
        if ((op == null) != (operand == null && !isSecondKey) || (isSecondKey && key.equals(operand))) {
            return fail(ECode.INVALID_PARAM);
        }
        Object a = getOrFail(key);
        if (a instanceof Integer) {
            return a;
        }
        if (op == null) {
            return ((Bits32) a).not();
        }
        Object b;
        if (isSecondKey) {
            b = getOrFail(operand);
        } else if (operand instanceof ByteBuffer) {
            b = parse((ByteBuffer) operand);
        } else {
            b = Bits32.of((List<Integer>) operand);
        }
        return b instanceof Integer ? b : Bits32.op((Bits32) a, (Bits32) b, op);
    }

    /** Where a V2 call stores its result: the target key, or an error code. */
    private Object target(Object key, Object key2, TBase option) {
        String type = ((Enum<?>) option.getFieldValue(option.fieldForId(1))).name();
        switch (type) {
            case "NONE":
                return null;
            case "ASSIGN_FIRST":
                return new Object[]{key, PutPolicy.ADD_OR_UDP};
            case "ASSIGN_SECOND":
                return key2 == null ? (Object) fail(ECode.INVALID_PARAM) : new Object[]{key2, PutPolicy.ADD_OR_UDP};
            default:
                if (!option.isSet(option.fieldForId(2)) || !option.isSet(option.fieldForId(3))) {
                    return fail(ECode.INVALID_PARAM);
                }
                return new Object[]{option.getFieldValue(option.fieldForId(2)), option.getFieldValue(option.fieldForId(3))};
        }
    }

    /** A V2 call: checks the option, combines, stores by the option; answers the set or an error. */
    private Object combineV2(Object key, Object key2, Object setOp, Object operand, boolean isSecondKey, TBase option) {
        Object to = target(key, key2, option);
        if (to instanceof Integer) {
            return to;
        }
        if (((Enum<?>) setOp).name().equals("C_NOT") != (operand == null && !isSecondKey)) {
            return fail(ECode.INVALID_PARAM);
        }
        Object r = combine(key, setOp, operand, isSecondKey);
        if (r instanceof Bits32 && to != null) {
            Object[] t = (Object[]) to;
            int er = put(t[0], (Bits32) r, (PutPolicy) t[1]);
            if (er < 0) {
                return er;
            }
        }
        return r;
    }

    @Override
    public synchronized Object invoke(Object proxy, Method m, Object[] a) throws Throwable {
        String name = m.getName();
        boolean syn = name.startsWith("syn_");
        boolean ow = name.startsWith("ow_");
        String call = syn || ow ? name.substring(name.indexOf('_') + 1) : name;
        Object r = call(call, syn, a);
        if (ow || m.getReturnType() == void.class) {
            return null;
        }
        if (!syn && m.getReturnType() == long.class) {
            return 0L;
        }
        if (r instanceof Integer && TBase.class.isAssignableFrom(m.getReturnType())) {
            TBase t = (TBase) m.getReturnType().getConstructor().newInstance();
            t.setFieldValue(t.fieldForId(1), r);
            return t;
        }
        return r;
    }

    @SuppressWarnings("unchecked")
    private Object call(String call, boolean syn, Object[] a) throws Exception {
        switch (call) {
            case "ping":
                return null;
            case "getIfSig":
                return "stand-in";
            case "getAppInfo":
                return new TAppInfo();
            case "getAppConnInfo":
                return new TAppConnInfo();
            case "getServiceState":
                return new TServiceState();
            case "getReqSeq":
            case "getEnqueSeq":
            case "getDequeSeq":
                return 0L;
            case "put":
                return put(a[1], Bits32.of(entriesOf(a[2])), (PutPolicy) a[3]);
            case "putAsByteArray": {
                Object b = parse((ByteBuffer) a[2]);
                return b instanceof Integer ? b : put(a[1], (Bits32) b, (PutPolicy) a[3]);
            }
            case "remove":
                return _store.remove(a[1]) == null ? fail(ECode.NOT_EXIST) : 0;
            case "get":
                return valueResult(getOrFail(a[1]));
            case "getAsByteArray":
                return byteArrResult(getOrFail(a[1]));
            case "exist":
                return _store.containsKey(a[1]) ? 0 : fail(ECode.NOT_EXIST);
            case "putEntry":
            case "removeEntry": {
                Bits32 b = _store.get(a[1]);
                if (b == null && call.equals("removeEntry")) {
                    return fail(ECode.NOT_EXIST);
                }
                if (b == null) {
                    _store.put(a[1], b = new Bits32());
                }
                if (call.equals("putEntry")) {
                    b.add((Integer) a[2]);
                } else {
                    b.remove((Integer) a[2]);
                }
                return 0;
            }
            case "multiPutEntry": {
                for (TBase ke : (List<TBase>) a[1]) {
                    Object key = ke.getFieldValue(ke.fieldForId(1));
                    Bits32 b = _store.get(key);
                    if (b == null) {
                        _store.put(key, b = new Bits32());
                    }
                    b.add((Integer) ke.getFieldValue(ke.fieldForId(2)));
                }
                return syn ? result("TMapErrorResult", 0) : 0;
            }
            case "load":
                return _store.containsKey(a[1]) ? 0 : fail(ECode.NOT_EXIST);
            case "copyKey": {
                Bits32 b = _store.get(a[1]);
                if (b == null) {
                    if ((Boolean) a[4]) {
                        _store.remove(a[2]);
                    }
                    return fail(ECode.NOT_EXIST);
                }
                return put(a[2], b.copy(), (PutPolicy) a[3]);
            }
            case "hasEntry": {
                Object b = getOrFail(a[1]);
                return b instanceof Integer ? b : ((Bits32) b).contains((Integer) a[2]) ? 0 : fail(ECode.NOT_FOUND);
            }
            case "getCountEntries": {
                Object b = getOrFail(a[1]);
                return b instanceof Integer ? b : (int) ((Bits32) b).count();
            }
            case "getSlice":
            case "rgetSlice": {
                Object b = getOrFail(a[1]);
                if (b instanceof Integer) {
                    return result("TValueResult", b);
                }
                List<Integer> s = ((Bits32) b).slice(null, (Integer) a[2], (Integer) a[3], call.startsWith("r"));
                return result("TValueResult", 0, result("TValue", s.isEmpty() ? null : s));
            }
            case "getSliceFrom":
            case "rgetSliceFrom": {
                Object b = getOrFail(a[1]);
                if (b instanceof Integer) {
                    return result("TValueResult", b);
                }
                List<Integer> s = ((Bits32) b).slice(((Integer) a[2]) & 0xFFFFFFFFL, (Integer) a[3], (Integer) a[4], call.startsWith("r"));
                return result("TValueResult", 0, result("TValue", s.isEmpty() ? null : s));
            }
            case "getNextEntryFrom": {
                // the entry count places after entry (from entry itself, in ascending order)
                int count = (Integer) a[4];
                if (count <= 0) {
                    return result("TEntryResult", ECode.C_EMPTY.getValue());
                }
                Object b = getOrFail(a[1]);
                if (b instanceof Integer) {
                    return result("TEntryResult", b);
                }
                if (((Bits32) b).isEmpty()) {
                    return result("TEntryResult", ECode.C_EMPTY.getValue());
                }
                List<Integer> s = ((Bits32) b).slice(((Integer) a[2]) & 0xFFFFFFFFL, count, 1, false);
                return s.isEmpty() ? result("TEntryResult", ECode.OVER_FLOW.getValue()) : result("TEntryResult", 0, s.get(0));
            }
            case "multiGet":
            case "multiGetCountEntries":
            case "multiGetAsByteArray":
                return multi(call, (List<Object>) a[1]);
            case "hasEntryInKeys":
                return hasEntryInKeys((Integer) a[1], (List<Object>) a[2]);
            case "transByteArray": {
                Object b = parse((ByteBuffer) a[0]);
                return valueResult(b);
            }
            case "multiTransByteArray":
                return multiTrans((Map<Object, ByteBuffer>) a[0]);
            case "combin":
            case "combinWithL32":
            case "combinKeys": {
                Object r = combine(a[1], a[3], a[2], call.equals("combinKeys"));
                boolean store = !syn || (Boolean) a[4];
                if (r instanceof Bits32 && store) {
                    _store.put(a[1], (Bits32) r);
                }
                if (call.equals("combinWithL32")) {
                    return valueResult(r);
                }
                return byteArrResult(r);
            }
            case "operatV2":
            case "combinV2":
            case "combinWithL32V2":
            case "combinKeysV2": {
                boolean unary = call.equals("operatV2");
                boolean keys = call.equals("combinKeysV2");
                Object operand = unary ? null : a[2];
                Object setOp = unary ? a[2] : a[3];
                boolean needReturn = syn && (Boolean) a[unary ? 3 : 4];
                TBase option = (TBase) a[a.length - 1];
                Object r = combineV2(a[1], keys ? a[2] : null, setOp, operand, keys, option);
                if (r instanceof Bits32 && !needReturn) {
                    // stored nowhere and not returned: nothing changed
                    int er = option.getFieldValue(option.fieldForId(1)).toString().equals("NONE") ? ECode.UNCHANGED.getValue() : 0;
                    return call.equals("combinWithL32V2") ? result("TValueResult", er) : result("TByteArrResult", er);
                }
                return call.equals("combinWithL32V2") ? valueResult(r) : byteArrResult(r);
            }
            default:
                return fail(ECode.UNSUPPORTED);
        }
    }

    private TBase multi(String call, List<Object> keys) throws Exception {
        Map<Object, Object> data = new LinkedHashMap<Object, Object>();
        Map<Object, Integer> errors = new LinkedHashMap<Object, Integer>();
        int n = 0;
        for (Object k : keys) {
            if (n++ == MAX_KEYS) {
                break;
            }
            Object b = getOrFail(k);
            if (b instanceof Integer) {
                errors.put(k, (Integer) b);
            } else if (call.equals("multiGetCountEntries")) {
                data.put(k, (int) ((Bits32) b).count());
            } else if (call.equals("multiGet") && ((Bits32) b).count() > MAX_ENTRIES) {
                errors.put(k, fail(ECode.OVER_FLOW));
            } else if (call.equals("multiGet")) {
                data.put(k, value((Bits32) b));
            } else if (((Bits32) b).byteSize() > MAX_BYTES) {
                errors.put(k, fail(ECode.OVER_FLOW));
            } else {
                data.put(k, ((Bits32) b).toBytes());
            }
        }
        String type = call.equals("multiGet") ? "TMapDataResult" : call.equals("multiGetCountEntries") ? "TMapCountResult" : "TByteArrMapDataResult";
        int er = keys.size() > MAX_KEYS ? fail(ECode.REACH_MAX) : 0;
        return result(type, er, data, errors.isEmpty() ? null : errors);
    }

    private TBase hasEntryInKeys(int entry, List<Object> keys) throws Exception {
        List<Object> found = new ArrayList<Object>();
        Map<Object, Integer> errors = new LinkedHashMap<Object, Integer>();
        int n = 0;
        for (Object k : keys) {
            if (n++ == MAX_KEYS) {
                break;
            }
            Bits32 b = _store.get(k);
            if (b == null) {
                errors.put(k, fail(ECode.NOT_EXIST));
            } else if (b.contains(entry)) {
                found.add(k);
            } else {
                errors.put(k, fail(ECode.NOT_FOUND));
            }
        }
        int er = keys.size() > MAX_KEYS ? fail(ECode.REACH_MAX) : errors.containsValue(fail(ECode.NOT_EXIST))
                ? fail(ECode.NOT_EXIST) : found.isEmpty() && !keys.isEmpty() ? fail(ECode.NOT_FOUND) : 0;
        return result("TListKeyResult", er, found.isEmpty() ? null : found, errors.isEmpty() ? null : errors);
    }

    private TBase multiTrans(Map<Object, ByteBuffer> in) throws Exception {
        if (in == null || in.isEmpty()) {
            return result("TMapDataResult", ECode.C_EMPTY.getValue());
        }
        Map<Object, Object> data = new LinkedHashMap<Object, Object>();
        Map<Object, Integer> errors = new LinkedHashMap<Object, Integer>();
        int n = 0;
        for (Map.Entry<Object, ByteBuffer> e : new TreeMap<Object, ByteBuffer>(in).entrySet()) {
            if (n++ == MAX_KEYS) {
                break;
            }
            Object b = parse(e.getValue());
            if (b instanceof Integer) {
                errors.put(e.getKey(), (Integer) b);
            } else if (((Bits32) b).count() > MAX_ENTRIES) {
                errors.put(e.getKey(), fail(ECode.OVER_FLOW));
            } else if (!((Bits32) b).isEmpty()) {
                data.put(e.getKey(), value((Bits32) b));
            }
        }
        int er = in.size() > MAX_KEYS ? fail(ECode.REACH_MAX) : errors.isEmpty() ? 0 : errors.values().iterator().next();
        return result("TMapDataResult", er, data.isEmpty() ? null : data, errors.isEmpty() ? null : errors);
    }
}
