package com.quadeno.zing.standin;

import com.quadeno.zing.zcommon.thrift.ECode;
import com.quadeno.zing.zcommon.thrift.PutPolicy;
import com.quadeno.zing.zcommon.thrift.TAppConnInfo;
import com.quadeno.zing.zcommon.thrift.TAppInfo;
import com.quadeno.zing.zcommon.thrift.TServiceState;
import com.quadeno.zing.zcommon.thrift.ZBaseService;

import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Function;
import java.util.function.ToIntFunction;

import org.apache.thrift.TProcessor;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.server.ServerContext;
import org.apache.thrift.server.TServer;
import org.apache.thrift.server.TServerEventHandler;
import org.apache.thrift.server.TThreadPoolServer;
import org.apache.thrift.transport.TServerSocket;
import org.apache.thrift.transport.TTransport;
import org.apache.thrift.transport.TTransportException;
import org.apache.thrift.transport.layered.TFramedTransport;

/**
 * Shared part of the in-memory stand-ins for the key-value services (strcounter64, strncounter64,
 * and zidb, tpldb, idzen through thriftserver.standin.KeyValueStandIn), whose servers can't be had
 * here: the store with the rules of the services' shared key-value
 * calls (put policies, remove, swap and copy of keys, multi-key error maps), the base calls of
 * zcommon.ZBaseService, and serving a processor on 127.0.0.1 over the framed binary transport
 * the client pools use, keeping the open connections.
 * Results follow ZErrorHelper: 0 or more is success, a failure is the negated ECode.
 */
public abstract class KeyValueStandIn<K, V> implements ZBaseService.Iface {

    protected final Map<K, V> _store = new HashMap<K, V>();
    private final AtomicLong _reqSeq = new AtomicLong();
    protected final Set<TTransport> _connections = ConcurrentHashMap.newKeySet();
    private TServer _server;
    private Thread _thread;

    public static int fail(ECode code) {
        return -code.getValue();
    }

    /**
     * Listens on 127.0.0.1:port (0 takes a free port) and serves on a daemon thread.
     * @return the port bound
     */
    public int start(int port, TProcessor processor) throws TTransportException {
        TServerSocket socket = new TServerSocket(new InetSocketAddress("127.0.0.1", port));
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

    public void stop() {
        _server.stop();
    }

    public void join() throws InterruptedException {
        _thread.join();
    }

    /** Sequence number handed back by the asynchronous calls. */
    protected long nextSeq() {
        return _reqSeq.incrementAndGet();
    }

    // ----- the store
    public synchronized V get(K key) {
        return _store.get(key);
    }

    public synchronized int put(K key, V value, PutPolicy policy) {
        boolean exists = _store.containsKey(key);
        if (policy == PutPolicy.ADD && exists) {
            return fail(ECode.ALREADY_EXIST);
        }
        if (policy == PutPolicy.UPDATE && !exists) {
            return fail(ECode.NOT_EXIST);
        }
        _store.put(key, value);
        return 0;
    }

    /** A missing key is reported as the positive NOT_EXIST, which callers take as success. */
    public synchronized int remove(K key) {
        return _store.remove(key) != null ? 0 : ECode.NOT_EXIST.getValue();
    }

    public synchronized int exist(K key) {
        return _store.containsKey(key) ? 0 : fail(ECode.NOT_EXIST);
    }

    /**
     * Exchanges the values of two keys. Without swapNull both must exist; with it one is enough,
     * and the value moves to the other key. A key swapped with itself is left as it is.
     */
    public synchronized int swapKey(K key1, K key2, boolean swapNull) {
        if (key1.equals(key2)) {
            return 0;
        }
        V v1 = _store.get(key1);
        V v2 = _store.get(key2);
        if (swapNull ? (v1 == null && v2 == null) : (v1 == null || v2 == null)) {
            return fail(ECode.NOT_EXIST);
        }
        set(key1, v2);
        set(key2, v1);
        return 0;
    }

    /**
     * Copies key1's value to key2 under the policy. A missing source fails with NOT_EXIST and,
     * with remIfNull, removes key2. A key copied onto itself is left as it is.
     */
    public synchronized int copyKey(K key1, K key2, PutPolicy policy, boolean remIfNull) {
        if (key1.equals(key2)) {
            return 0;
        }
        V v1 = _store.get(key1);
        if (v1 == null) {
            if (remIfNull) {
                _store.remove(key2);
            }
            return fail(ECode.NOT_EXIST);
        }
        return put(key2, v1, policy);
    }

    private void set(K key, V value) {
        if (value == null) {
            _store.remove(key);
        } else {
            _store.put(key, value);
        }
    }

    /** Adds a failed key's code to errorMap; returns the batch error so far (the first failure). */
    public static int addError(Map<String, Integer> errorMap, int batchError, String key, int er) {
        if (er < 0) {
            errorMap.put(key, er);
            return batchError < 0 ? batchError : er;
        }
        return batchError;
    }

    public static Map<String, Integer> newErrorMap() {
        return new LinkedHashMap<String, Integer>();
    }

    /**
     * Runs op on each item under one lock; failed items go into errorMap under keyOf(item).
     * @return the batch error: the first failure, or 0
     */
    public synchronized <T> int multi(List<T> items, Function<T, String> keyOf, ToIntFunction<T> op,
                                      Map<String, Integer> errorMap) {
        int error = 0;
        for (T item : items) {
            error = addError(errorMap, error, keyOf.apply(item), op.applyAsInt(item));
        }
        return error;
    }

    // ----- zcommon.ZBaseService
    @Override
    public void ping() {
    }

    @Override
    public String getIfSig() {
        return getClass().getSimpleName();
    }

    @Override
    public TAppInfo getAppInfo() {
        return new TAppInfo().setWConnInfo(new TAppConnInfo());
    }

    @Override
    public TAppConnInfo getAppConnInfo() {
        return new TAppConnInfo();
    }

    @Override
    public TServiceState getServiceState() {
        return new TServiceState();
    }

    @Override
    public long getReqSeq() {
        return _reqSeq.get();
    }

    @Override
    public long getEnqueSeq() {
        return _reqSeq.get();
    }

    @Override
    public long getDequeSeq() {
        return _reqSeq.get();
    }
}
