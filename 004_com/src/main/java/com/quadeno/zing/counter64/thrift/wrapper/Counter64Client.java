/*
 * Wraps a pooled Thrift Counter64Service client so that each public method borrows a client from
 * the pool kept for this class and name, makes one remote call, and then returns the client to the
 * pool or invalidates it. Failures come back as status values rather than exceptions. -1001 means
 * no client could be borrowed, -1002 means a transport failure (after the retries, where the
 * method retries), and -1003 means any other Thrift exception or, in the retrying methods, any
 * other exception. Struct-returning calls get matching shared result constants for these codes.
 * The same operations appear as ow_, plain and syn_ methods. Each mmulti method splits a list that
 * exceeds the BizzConfig batch limit and calls the matching multi method once per chunk, combining
 * the chunk results. The constructor sets up the pools and caches the BizzConfig, which every
 * later call reads for its retry count, operation handle and batch limits.
 */
package com.quadeno.zing.counter64.thrift.wrapper;

import com.quadeno.zing.common.ZErrorHelper;
import com.quadeno.zing.common.ZUtil;
import com.quadeno.zing.counter64.thrift.Counter64Service;
import com.quadeno.zing.counter64.thrift.TData;
import com.quadeno.zing.counter64.thrift.TMapDataResult;
import com.quadeno.zing.counter64.thrift.TMapErrorResult;
import com.quadeno.zing.counter64.thrift.TPairKey;
import com.quadeno.zing.counter64.thrift.TValueResult;
import com.quadeno.zing.logger.ZLogger;
import com.quadeno.zing.thriftpool.TClientPool;
import com.quadeno.zing.thriftpool.ZClientPoolUtil;
import com.quadeno.zing.zcommon.thrift.PutPolicy;
import com.quadeno.zing.zcommon.thrift.TAppConnInfo;
import com.quadeno.zing.zcommon.thrift.TAppInfo;
import com.quadeno.zing.zcommon.thrift.TServiceState;

import java.util.LinkedList;
import java.util.List;

import org.apache.log4j.Logger;
import org.apache.log4j.Priority;
import org.apache.thrift.TException;
import org.apache.thrift.transport.TTransportException;

/**
 * Instances hold no connections themselves. All connection state sits in the pool that
 * ZClientPoolUtil keeps under this class and the instance name, and every request looks that pool
 * up again by the same class-and-name pair.
 */
public class Counter64Client {

    /**
     * Half of the lookup key, together with _name, that ZClientPoolUtil uses for the default
     * properties, the pools and the BizzConfig of this client.
     */
    private static final Class _ThisClass = Counter64Client.class;
    private static final Logger _Logger = ZLogger.getLogger(_ThisClass);
    /**
     * The other half of the pool key. It is fixed at construction and reused unchanged by every
     * lookup, so it must match the name used when the pools were created in _initialize.
     */
    private final String _name;
    /**
     * Read once in _initialize and kept. Every request reads its retry count, operation handle and
     * batch limits from this object rather than asking ZClientPoolUtil again.
     */
    private TClientPool.BizzConfig _bizzCfg;
    private Counter64Service.Client _aclient;

    public Counter64Client(String name) {
        // The assert only runs when the JVM has assertions enabled. Without them, a null or empty
        // name goes straight into the pool setup unchecked.
        assert name != null && !name.isEmpty();
        _name = name;

        // Setup happens inside the constructor, so the pools and the BizzConfig exist before any
        // public method can call getClientPool or getBizzCfg.
        _initialize();
    }

    public String getName() {
        return _name;
    }

    /**
     * Runs three ZClientPoolUtil steps in order for this class and name: store default pool
     * properties, create the pools, then fetch the BizzConfig. The config is read only after the
     * pools are built.
     */
    private void _initialize() {
        // Registers default pool properties for this class and name. The two nulls and the four
        // numbers are passed through unchanged; what each one controls is decided by
        // ZClientPoolUtil.
        ZClientPoolUtil.SetDefaultPoolProp(_ThisClass, _name,
                null,
                null,
                5000,
                3,
                50,
                10);

        // Creates the pools with a factory that builds Counter64Service.Client objects. That is
        // what lets getClientPool cast the pool to TClientPool of that client type.
        ZClientPoolUtil.GetListPools(_ThisClass, _name, new Counter64Service.Client.Factory());
        // Cached in the field; each request method reads it through getBizzCfg instead of calling
        // ZClientPoolUtil again.
        _bizzCfg = ZClientPoolUtil.GetBizzCfg(_ThisClass, _name);
    }

    private TClientPool<Counter64Service.Client> getClientPool() {
        // The pool is looked up again on every call, including each retry iteration, rather than
        // held in a field. The raw cast is sound only because the pool was built with the
        // Counter64Service.Client factory in _initialize.
        return (TClientPool) ZClientPoolUtil.GetPool(_ThisClass, _name);
    }

    private TClientPool.BizzConfig getBizzCfg() {
        return _bizzCfg;
    }
    /**
     * Returned by struct-valued methods when borrowClient yields null, built with -1001, the same
     * code the int and long methods use. Each constant is one instance shared by every caller, so
     * callers must treat its fields as read-only.
     */
    public final static TValueResult TValueResult_NO_CONNECTION = new TValueResult(-1001);
    public final static TMapErrorResult TMapErrorResult_NO_CONNECTION = new TMapErrorResult(-1001);
    public final static TMapDataResult TMapDataResult_NO_CONNECTION = new TMapDataResult(-1001);

    /**
     * Built with -1002. Returned once transport failures have used up every attempt allowed by
     * getNRetry().
     */
    public final static TValueResult TValueResult_BAD_CONNECTION = new TValueResult(-1002);
    public final static TMapErrorResult TMapErrorResult_BAD_CONNECTION = new TMapErrorResult(-1002);
    public final static TMapDataResult TMapDataResult_BAD_CONNECTION = new TMapDataResult(-1002);

    /**
     * Built with -1003. Returned at once, with no retry, when the call throws a Thrift exception
     * that is not a transport failure, or any other exception.
     */
    public final static TValueResult TValueResult_BAD_REQUEST = new TValueResult(-1003);
    public final static TMapErrorResult TMapErrorResult_BAD_REQUEST = new TMapErrorResult(-1003);
    public final static TMapDataResult TMapDataResult_BAD_REQUEST = new TMapDataResult(-1003);

    /**
     * Logs the throwable with a null message. The single-attempt methods use this form because
     * they have no attempt number to report.
     */
    private static void Log(Priority level, Throwable t) {
        _Logger.log(level, null, t);
    }

    /**
     * retry is the zero-based attempt that failed. Attempt 0 logs the throwable with no message;
     * later attempts add their number, so a failure on the third attempt logs "Request's still
     * failed at retry 2".
     */
    private static void Log(Priority level, Throwable t, int retry) {
        if (retry > 0) {
            String message = "Request's still failed at retry " + retry;
            _Logger.log(level, message, t);
        } else {
            _Logger.log(level, null, t);
        }
    }

    //<editor-fold defaultstate="collapsed" desc="Merge Results">
    public static TMapDataResult MergeMapDataResult(List<TMapDataResult> listResults) {
        // Folds per-chunk results into one. A null list gives null. An empty list gives a fresh
        // result with error 0 and the maps as the constructor left them. A null element would
        // throw NullPointerException at its first field access.
        if (listResults == null) {
            return null;
        }
        TMapDataResult ret = new TMapDataResult();
        // Starting at 0 lets ZUtil.mergeError alone decide the combined error from the chunk
        // errors, which are applied in list order.
        ret.error = 0;
        for (TMapDataResult aresult : listResults) {
            ret.error = ZUtil.mergeError(ret.error, aresult.error);
            // dataMap and errorMap are merged separately through ZUtil.mergeMap, so a chunk's data
            // and its per-key errors both carry into the combined result.
            ret.dataMap = ZUtil.mergeMap(ret.dataMap, aresult.dataMap);
            ret.errorMap = ZUtil.mergeMap(ret.errorMap, aresult.errorMap);
        }

        return ret;
    }

    /**
     * Same fold as MergeMapDataResult for results that carry only an error code and an errorMap. A
     * null list gives null, and an empty list gives error 0.
     */
    public static TMapErrorResult MergeMapErrorResult(List<TMapErrorResult> listResults) {
        if (listResults == null) {
            return null;
        }
        TMapErrorResult ret = new TMapErrorResult();
        ret.error = 0;
        for (TMapErrorResult aresult : listResults) {
            // Each chunk's error is combined into the running value before its errorMap is merged,
            // one element at a time in list order.
            ret.error = ZUtil.mergeError(ret.error, aresult.error);
            ret.errorMap = ZUtil.mergeMap(ret.errorMap, aresult.errorMap);
        }

        return ret;
    }

    //</editor-fold>
    //<editor-fold defaultstate="collapsed" desc="ow_ Methods">
    public int ping() {
        // Makes one attempt with no retry loop. It returns -1001 if no client is free, 0 on
        // success, -1002 for a transport failure and -1003 for any other Thrift exception. Only
        // TException and its subclasses are caught, so a runtime exception from the call reaches
        // the caller.
        TClientPool<Counter64Service.Client> pool = getClientPool();
        Counter64Service.Client cli = pool.borrowClient();
        if (cli == null) {
            return -1001;
        }
        try {
            cli.ping();
            // The client goes back to the pool only after the call succeeds. Both failure paths
            // pass it to invalidateClient together with the exception instead.
            pool.returnClient(cli);
            return 0;
        } catch (TTransportException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);
            return -1002;
        } catch (TException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);
            return -1003;
        }
    }

    public String getIfSig() {
        // Same single attempt as ping, but every failure collapses to null: no free client, a
        // transport failure or another Thrift exception. A null result therefore cannot say which
        // of these happened.
        TClientPool<Counter64Service.Client> pool = getClientPool();
        Counter64Service.Client cli = pool.borrowClient();
        if (cli == null) {
            return null;
        }
        try {
            String ret = cli.getIfSig();
            pool.returnClient(cli);
            return ret;
        } catch (TTransportException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);
            return null;
        } catch (TException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);
            return null;
        }
    }

    public TAppInfo getAppInfo() {
        // Fetches the server's TAppInfo in one attempt. It returns null when no client is
        // available or the call throws a Thrift exception; the exception is logged and the client
        // invalidated.
        TClientPool<Counter64Service.Client> pool = getClientPool();
        Counter64Service.Client cli = pool.borrowClient();
        if (cli == null) {
            return null;
        }
        try {
            TAppInfo ret = cli.getAppInfo();
            pool.returnClient(cli);
            return ret;
        } catch (TTransportException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);
            return null;
        } catch (TException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);
            return null;
        }
    }

    public TAppConnInfo getAppConnInfo() {
        // Fetches TAppConnInfo with the same single-attempt, null-on-failure contract as
        // getAppInfo. There is no retry even for transport failures.
        TClientPool<Counter64Service.Client> pool = getClientPool();
        Counter64Service.Client cli = pool.borrowClient();
        if (cli == null) {
            return null;
        }
        try {
            TAppConnInfo ret = cli.getAppConnInfo();
            pool.returnClient(cli);
            return ret;
        } catch (TTransportException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);
            return null;
        } catch (TException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);
            return null;
        }
    }

    public TServiceState getServiceState() {
        // Returns the remote TServiceState, or null when borrowing or the call fails. Like the
        // other status getters, it does not take the BizzConfig operation handle.
        TClientPool<Counter64Service.Client> pool = getClientPool();
        Counter64Service.Client cli = pool.borrowClient();
        if (cli == null) {
            return null;
        }
        try {
            TServiceState ret = cli.getServiceState();
            pool.returnClient(cli);
            return ret;
        } catch (TTransportException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);
            return null;
        } catch (TException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);
            return null;
        }
    }

    public long getReqSeq() {
        // Returns the remote value in a single attempt, or the long codes -1001L, -1002L or
        // -1003L. Success and failure share one long range, so callers can tell them apart only by
        // value.
        TClientPool<Counter64Service.Client> pool = getClientPool();
        Counter64Service.Client cli = pool.borrowClient();
        if (cli == null) {
            return -1001L;
        }
        try {
            long ret = cli.getReqSeq();
            pool.returnClient(cli);
            return ret;
        } catch (TTransportException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);
            return -1002L;
        } catch (TException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);
            return -1003L;
        }
    }

    public long getEnqueSeq() {
        // Same single-attempt contract as getReqSeq for the enqueue sequence: a value on success,
        // otherwise -1001L, -1002L or -1003L.
        TClientPool<Counter64Service.Client> pool = getClientPool();
        Counter64Service.Client cli = pool.borrowClient();
        if (cli == null) {
            return -1001L;
        }
        try {
            long ret = cli.getEnqueSeq();
            pool.returnClient(cli);
            return ret;
        } catch (TTransportException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);
            return -1002L;
        } catch (TException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);
            return -1003L;
        }
    }

    public long getDequeSeq() {
        // Single attempt for the dequeue sequence. A transport failure gives -1002L at once
        // instead of retrying, unlike the methods that use the BizzConfig.
        TClientPool<Counter64Service.Client> pool = getClientPool();
        Counter64Service.Client cli = pool.borrowClient();
        if (cli == null) {
            return -1001L;
        }
        try {
            long ret = cli.getDequeSeq();
            pool.returnClient(cli);
            return ret;
        } catch (TTransportException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);
            return -1002L;
        } catch (TException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);
            return -1003L;
        }
    }

    public int ow_put(Long key, Long tvalue, PutPolicy pp) {
        // Sends one put and returns 0 on success; any value the remote call produces is not used.
        // Only TTransportException is retried, with a freshly borrowed client each time. With
        // getNRetry() = 3, three transport failures in a row use attempts 0, 1 and 2 and end with
        // -1002. If getNRetry() is 0 or negative, no call is made and -1002 is returned.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<Counter64Service.Client> pool = getClientPool();
            Counter64Service.Client cli = pool.borrowClient();
            // An empty pool ends the method at once with -1001, even if earlier attempts in this
            // call already failed on transport.
            if (cli == null) {
                return -1001;
            }
            try {
                // The operation handle cached in the BizzConfig is passed as the first argument,
                // ahead of the caller's key, value and PutPolicy.
                cli.ow_put(bCfg.getOpHandle(), key, tvalue, pp);
                pool.returnClient(cli);
                return 0;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                // Only this branch advances the counter. The loop then borrows a new client, since
                // this one was just invalidated.
                retry++;
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }
        return -1002;
    }

    public int ow_remove(Long key) {
        // Removes one key with the same retry rules as ow_put. It returns 0 on success, -1001 with
        // no client, -1002 after all attempts fail on transport, and -1003 otherwise.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<Counter64Service.Client> pool = getClientPool();
            Counter64Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                // As in every retried call here, the BizzConfig handle comes before the key.
                cli.ow_remove(bCfg.getOpHandle(), key);
                pool.returnClient(cli);
                return 0;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }
        return -1002;
    }

    public int ow_load(Long key) {
        // Single-key load with the ow_ contract: the remote result is ignored and 0 means the call
        // completed. Transport failures are retried up to getNRetry() attempts.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<Counter64Service.Client> pool = getClientPool();
            Counter64Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                cli.ow_load(bCfg.getOpHandle(), key);
                pool.returnClient(cli);
                return 0;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }
        return -1002;
    }

    public int ow_swapKey(Long key1, Long key2, boolean swapNull) {
        // Swaps two keys in one remote call, passing swapNull through unchanged. The status codes
        // and retry rules are the same as ow_put.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<Counter64Service.Client> pool = getClientPool();
            Counter64Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                // key1, key2 and swapNull keep their order after the handle; the server decides
                // what swapNull changes.
                cli.ow_swapKey(bCfg.getOpHandle(), key1, key2, swapNull);
                pool.returnClient(cli);
                return 0;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }
        return -1002;
    }

    public int ow_copyKey(Long key1, Long key2, PutPolicy policy, boolean remIfNull) {
        // Copies key1 to key2 with the given PutPolicy and remIfNull flag, both forwarded as is.
        // It returns 0 on success or one of the three local failure codes.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<Counter64Service.Client> pool = getClientPool();
            Counter64Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                cli.ow_copyKey(bCfg.getOpHandle(), key1, key2, policy, remIfNull);
                pool.returnClient(cli);
                return 0;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }
        return -1002;
    }

    public int ow_mmultiPut(List<TData> listData, PutPolicy pp) {
        // A list no longer than getMaxWrAtime() goes out in one ow_multiPut call. The test is <=,
        // so with a limit of 100, 100 entries make one call and 101 are split. Chunks are sent in
        // order. A code that ZErrorHelper.isCustomError accepts is returned at once, leaving later
        // chunks unsent and earlier ones already sent.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        // A null list throws NullPointerException here, before any pool access.
        if (listData.size() <= bCfg.getMaxWrAtime()) {
            return ow_multiPut(listData, pp);
        }

        // Holds the code of the most recent chunk that ZErrorHelper.isFail reports as failed. An
        // earlier failure is overwritten by a later one, and the method returns 0 only if no chunk
        // failed.
        int lastError = 0;
        // splitList gets the same write limit used in the size test, so each chunk fits in one
        // ow_multiPut call.
        List<List<TData>> listListData = ZUtil.splitList(listData, bCfg.getMaxWrAtime());
        for (List<TData> subListData : listListData) {
            int error = ow_multiPut(subListData, pp);
            if (ZErrorHelper.isCustomError(error)) {
                return error;
            }
            if (ZErrorHelper.isFail(error)) {
                lastError = error;
            }
        }
        return lastError;
    }

    public int ow_multiPut(List<TData> listData, PutPolicy pp) {
        // Sends the whole list in a single request under the ow_put retry rules. It does not check
        // the size itself; ow_mmultiPut does the chunking.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<Counter64Service.Client> pool = getClientPool();
            Counter64Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                // The entire listData is resent on each retry, because a transport failure gives
                // no partial progress to resume from.
                cli.ow_multiPut(bCfg.getOpHandle(), listData, pp);
                pool.returnClient(cli);
                return 0;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }
        return -1002;
    }

    public int ow_mmultiRemove(List<Long> listKey) {
        // Chunks keys by the write limit and calls ow_multiRemove per chunk. A custom error stops
        // early; otherwise the last failing code or 0 is returned.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        // A list exactly at the limit is not split, matching the <= test in ow_mmultiPut.
        if (listKey.size() <= bCfg.getMaxWrAtime()) {
            return ow_multiRemove(listKey);
        }

        int lastError = 0;
        // Chunks are processed in the order splitList returns them.
        List<List<Long>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
        for (List<Long> subListKeys : listListKeys) {
            int error = ow_multiRemove(subListKeys);
            if (ZErrorHelper.isCustomError(error)) {
                return error;
            }
            if (ZErrorHelper.isFail(error)) {
                lastError = error;
            }
        }
        return lastError;
    }

    public int ow_multiRemove(List<Long> listKey) {
        // Removes all given keys in one remote call with retries on transport failure only,
        // returning 0, -1001, -1002 or -1003.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<Counter64Service.Client> pool = getClientPool();
            Counter64Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                cli.ow_multiRemove(bCfg.getOpHandle(), listKey);
                pool.returnClient(cli);
                return 0;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }
        return -1002;
    }

    public int ow_mmultiLoad(List<Long> listKey) {
        // Unlike the other ow_mmulti methods, chunks here are sized by getMaxRdAtime(), the limit
        // used for reads, not the write limit. Early return on a custom error and the last-failure
        // result work as in ow_mmultiPut.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        if (listKey.size() <= bCfg.getMaxRdAtime()) {
            return ow_multiLoad(listKey);
        }

        int lastError = 0;
        // Split by the read limit, the same value tested above.
        List<List<Long>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
        for (List<Long> subListKeys : listListKeys) {
            int error = ow_multiLoad(subListKeys);
            if (ZErrorHelper.isCustomError(error)) {
                return error;
            }
            if (ZErrorHelper.isFail(error)) {
                lastError = error;
            }
        }
        return lastError;
    }

    public int ow_multiLoad(List<Long> listKey) {
        // Loads the whole key list in one request. It does not split the list; callers with long
        // lists should go through ow_mmultiLoad.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<Counter64Service.Client> pool = getClientPool();
            Counter64Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                cli.ow_multiLoad(bCfg.getOpHandle(), listKey);
                pool.returnClient(cli);
                return 0;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }
        return -1002;
    }

    public int ow_mmultiSwapKey(List<TPairKey> listPairKey, boolean swapNull) {
        // Chunks key pairs by the write limit and sends each chunk through ow_multiSwapKey with
        // the same swapNull. It stops on the first custom error and otherwise returns the last
        // failure or 0.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        if (listPairKey.size() <= bCfg.getMaxWrAtime()) {
            return ow_multiSwapKey(listPairKey, swapNull);
        }

        int lastError = 0;
        List<List<TPairKey>> listListPairKey = ZUtil.splitList(listPairKey, bCfg.getMaxWrAtime());
        for (List<TPairKey> subListPairKey : listListPairKey) {
            // swapNull is the same for every chunk; it cannot differ per pair.
            int error = ow_multiSwapKey(subListPairKey, swapNull);
            if (ZErrorHelper.isCustomError(error)) {
                return error;
            }
            if (ZErrorHelper.isFail(error)) {
                lastError = error;
            }
        }
        return lastError;
    }

    public int ow_mmultiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull) {
        // Chunks pairs by the write limit for ow_multiCopyKey, forwarding policy and remIfNull to
        // every chunk. Return rules match ow_mmultiPut.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        if (listPairKey.size() <= bCfg.getMaxWrAtime()) {
            return ow_multiCopyKey(listPairKey, policy, remIfNull);
        }

        int lastError = 0;
        List<List<TPairKey>> listListPairKey = ZUtil.splitList(listPairKey, bCfg.getMaxWrAtime());
        for (List<TPairKey> subListPairKey : listListPairKey) {
            // A custom error here leaves every chunk before it already copied and every chunk
            // after it unsent.
            int error = ow_multiCopyKey(subListPairKey, policy, remIfNull);
            if (ZErrorHelper.isCustomError(error)) {
                return error;
            }
            if (ZErrorHelper.isFail(error)) {
                lastError = error;
            }
        }
        return lastError;
    }

    public int ow_multiSwapKey(List<TPairKey> listPairKey, boolean swapNull) {
        // Swaps every pair in one request with retries on transport failure. The list is not split
        // here.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<Counter64Service.Client> pool = getClientPool();
            Counter64Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                cli.ow_multiSwapKey(bCfg.getOpHandle(), listPairKey, swapNull);
                pool.returnClient(cli);
                return 0;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }
        return -1002;
    }

    public int ow_multiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull) {
        // Copies every pair in one request under the ow_ retry rules, returning 0 or a local
        // failure code.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<Counter64Service.Client> pool = getClientPool();
            Counter64Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                cli.ow_multiCopyKey(bCfg.getOpHandle(), listPairKey, policy, remIfNull);
                pool.returnClient(cli);
                return 0;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }
        return -1002;
    }

    public int ow_removeCache(Long key) {
        // Single-key cache removal with the ow_ contract: 0 on completion, -1001 with no client,
        // -1002 when transport attempts run out, -1003 otherwise.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<Counter64Service.Client> pool = getClientPool();
            Counter64Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                cli.ow_removeCache(bCfg.getOpHandle(), key);
                pool.returnClient(cli);
                return 0;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }
        return -1002;
    }

    public int ow_mmultiRemoveCache(List<Long> listKey) {
        // Chunks keys by the write limit for ow_multiRemoveCache. A custom error is returned at
        // once; otherwise the last failing code or 0 is returned.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        if (listKey.size() <= bCfg.getMaxWrAtime()) {
            return ow_multiRemoveCache(listKey);
        }

        int lastError = 0;
        // Each sub-list holds at most as many keys as the single-call path above accepts.
        List<List<Long>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
        for (List<Long> subListKeys : listListKeys) {
            int error = ow_multiRemoveCache(subListKeys);
            if (ZErrorHelper.isCustomError(error)) {
                return error;
            }
            if (ZErrorHelper.isFail(error)) {
                lastError = error;
            }
        }
        return lastError;
    }

    public int ow_multiRemoveCache(List<Long> listKey) {
        // Sends the cache removal for the whole list in one request, retrying only transport
        // failures.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<Counter64Service.Client> pool = getClientPool();
            Counter64Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                cli.ow_multiRemoveCache(bCfg.getOpHandle(), listKey);
                pool.returnClient(cli);
                return 0;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }
        return -1002;
    }

    //</editor-fold>
    //<editor-fold defaultstate="collapsed" desc="Non Melocto Methods">
    //Non Melocto Methods
    public long put(Long key, Long tvalue, PutPolicy pp) {
        // Returns the long value from the remote put rather than 0, so success is whatever the
        // server sends. The failure codes are -1001L, -1002L and -1003L, in the same long range as
        // real results.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<Counter64Service.Client> pool = getClientPool();
            Counter64Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001L;
            }
            try {
                // The result is captured before the client is returned; the client goes back to
                // the pool only after a successful call.
                long ret = cli.put(bCfg.getOpHandle(), key, tvalue, pp);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
        }
        return -1002L;
    }

    public long remove(Long key) {
        // Removes one key and returns the server's long result, under the same retry and failure
        // codes as put.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<Counter64Service.Client> pool = getClientPool();
            Counter64Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001L;
            }
            try {
                long ret = cli.remove(bCfg.getOpHandle(), key);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
        }
        return -1002L;
    }

    public long load(Long key) {
        // Loads one key and passes the server's long result through. A transport failure on every
        // attempt gives -1002L.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<Counter64Service.Client> pool = getClientPool();
            Counter64Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001L;
            }
            try {
                long ret = cli.load(bCfg.getOpHandle(), key);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
        }
        return -1002L;
    }

    public long swapKey(Long key1, Long key2, boolean swapNull) {
        // Swaps key1 and key2 and returns the server's long value. swapNull is forwarded
        // untouched, with the put retry rules.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<Counter64Service.Client> pool = getClientPool();
            Counter64Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001L;
            }
            try {
                long ret = cli.swapKey(bCfg.getOpHandle(), key1, key2, swapNull);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
        }
        return -1002L;
    }

    public long copyKey(Long key1, Long key2, PutPolicy policy, boolean remIfNull) {
        // Copies key1 to key2 with policy and remIfNull, returning the remote long result or a
        // local failure code.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<Counter64Service.Client> pool = getClientPool();
            Counter64Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001L;
            }
            try {
                long ret = cli.copyKey(bCfg.getOpHandle(), key1, key2, policy, remIfNull);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
        }
        return -1002L;
    }

    public long mmultiPut(List<TData> listData, PutPolicy pp) {
        // Below or at the write limit, this returns multiPut's value directly. When the list is
        // split, a successful chunk's own value is dropped and only failing codes are kept, so the
        // caller gets 0, the last failing code, or the first custom error.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        if (listData.size() <= bCfg.getMaxWrAtime()) {
            return multiPut(listData, pp);
        }

        long lastError = 0L;
        List<List<TData>> listListData = ZUtil.splitList(listData, bCfg.getMaxWrAtime());
        for (List<TData> subListData : listListData) {
            // The per-chunk long result is checked with ZErrorHelper; a non-failing value is not
            // added up or kept.
            long error = multiPut(subListData, pp);
            if (ZErrorHelper.isCustomError(error)) {
                return error;
            }
            if (ZErrorHelper.isFail(error)) {
                lastError = error;
            }
        }
        return lastError;
    }

    public long multiPut(List<TData> listData, PutPolicy pp) {
        // One remote multiPut over the whole list. It returns the server's long value, or -1001L,
        // -1002L or -1003L on local failure.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<Counter64Service.Client> pool = getClientPool();
            Counter64Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001L;
            }
            try {
                long ret = cli.multiPut(bCfg.getOpHandle(), listData, pp);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
        }
        return -1002L;
    }

    public long mmultiRemove(List<Long> listKey) {
        // Long variant of ow_mmultiRemove, chunked by the write limit. It returns the first custom
        // error, else the last failing code, else 0 once the list is split.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        if (listKey.size() <= bCfg.getMaxWrAtime()) {
            return multiRemove(listKey);
        }

        long lastError = 0L;
        List<List<Long>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
        for (List<Long> subListKeys : listListKeys) {
            long error = multiRemove(subListKeys);
            if (ZErrorHelper.isCustomError(error)) {
                return error;
            }
            if (ZErrorHelper.isFail(error)) {
                lastError = error;
            }
        }
        return lastError;
    }

    public long multiRemove(List<Long> listKey) {
        // Removes the given keys in one call and returns the server's long result, retrying only
        // transport failures.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<Counter64Service.Client> pool = getClientPool();
            Counter64Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001L;
            }
            try {
                long ret = cli.multiRemove(bCfg.getOpHandle(), listKey);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
        }
        return -1002L;
    }

    public long mmultiLoad(List<Long> listKey) {
        // Chunked by getMaxRdAtime(), as in ow_mmultiLoad, with long codes. Successful chunk
        // values are not combined when the list is split.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        if (listKey.size() <= bCfg.getMaxRdAtime()) {
            return multiLoad(listKey);
        }

        long lastError = 0L;
        List<List<Long>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
        for (List<Long> subListKeys : listListKeys) {
            long error = multiLoad(subListKeys);
            if (ZErrorHelper.isCustomError(error)) {
                return error;
            }
            if (ZErrorHelper.isFail(error)) {
                lastError = error;
            }
        }
        return lastError;
    }

    public long multiLoad(List<Long> listKey) {
        // Loads all keys in one remote call, returning the long result or a local failure code.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<Counter64Service.Client> pool = getClientPool();
            Counter64Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001L;
            }
            try {
                long ret = cli.multiLoad(bCfg.getOpHandle(), listKey);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
        }
        return -1002L;
    }

    public long mmultiSwapKey(List<TPairKey> listPairKey, boolean swapNull) {
        // Splits pairs by the write limit and calls multiSwapKey per chunk with the same swapNull.
        // After a split it returns only failure codes or 0.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        if (listPairKey.size() <= bCfg.getMaxWrAtime()) {
            return multiSwapKey(listPairKey, swapNull);
        }

        long lastError = 0L;
        List<List<TPairKey>> listListPairKey = ZUtil.splitList(listPairKey, bCfg.getMaxWrAtime());
        for (List<TPairKey> subListPairKey : listListPairKey) {
            long error = multiSwapKey(subListPairKey, swapNull);
            if (ZErrorHelper.isCustomError(error)) {
                return error;
            }
            if (ZErrorHelper.isFail(error)) {
                lastError = error;
            }
        }
        return lastError;
    }

    public long mmultiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull) {
        // Write-limited chunking for multiCopyKey. Each chunk gets the same policy and remIfNull,
        // and a custom error ends the loop at once.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        if (listPairKey.size() <= bCfg.getMaxWrAtime()) {
            return multiCopyKey(listPairKey, policy, remIfNull);
        }

        long lastError = 0L;
        List<List<TPairKey>> listListPairKey = ZUtil.splitList(listPairKey, bCfg.getMaxWrAtime());
        for (List<TPairKey> subListPairKey : listListPairKey) {
            long error = multiCopyKey(subListPairKey, policy, remIfNull);
            if (ZErrorHelper.isCustomError(error)) {
                return error;
            }
            if (ZErrorHelper.isFail(error)) {
                lastError = error;
            }
        }
        return lastError;
    }

    public long multiSwapKey(List<TPairKey> listPairKey, boolean swapNull) {
        // Swaps every pair in one request and returns the server's long value. Transport failures
        // are retried up to getNRetry() attempts.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<Counter64Service.Client> pool = getClientPool();
            Counter64Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001L;
            }
            try {
                long ret = cli.multiSwapKey(bCfg.getOpHandle(), listPairKey, swapNull);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
        }
        return -1002L;
    }

    public long multiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull) {
        // Copies every pair in one request with policy and remIfNull, returning the remote long
        // result or -1001L, -1002L or -1003L.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<Counter64Service.Client> pool = getClientPool();
            Counter64Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001L;
            }
            try {
                long ret = cli.multiCopyKey(bCfg.getOpHandle(), listPairKey, policy, remIfNull);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
        }
        return -1002L;
    }

    public long removeCache(Long key) {
        // Removes one key from the cache and returns the server's long result, with the same retry
        // and failure codes as put.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<Counter64Service.Client> pool = getClientPool();
            Counter64Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001L;
            }
            try {
                long ret = cli.removeCache(bCfg.getOpHandle(), key);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
        }
        return -1002L;
    }

    public long mmultiRemoveCache(List<Long> listKey) {
        // Write-limited chunking of keys for multiRemoveCache. After a split, a successful chunk's
        // value is discarded and the result is 0 or a failure code.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        if (listKey.size() <= bCfg.getMaxWrAtime()) {
            return multiRemoveCache(listKey);
        }

        long lastError = 0L;
        List<List<Long>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
        for (List<Long> subListKeys : listListKeys) {
            long error = multiRemoveCache(subListKeys);
            if (ZErrorHelper.isCustomError(error)) {
                return error;
            }
            if (ZErrorHelper.isFail(error)) {
                lastError = error;
            }
        }
        return lastError;
    }

    public long multiRemoveCache(List<Long> listKey) {
        // Sends the cache removal for all keys at once, retrying transport failures only.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<Counter64Service.Client> pool = getClientPool();
            Counter64Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001L;
            }
            try {
                long ret = cli.multiRemoveCache(bCfg.getOpHandle(), listKey);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
        }
        return -1002L;
    }

    //</editor-fold>
    //<editor-fold defaultstate="collapsed" desc="syn_ Methods">
    public int syn_put(Long key, Long tvalue, PutPolicy pp) {
        // Returns the int status the server reports for the put. The local codes -1001, -1002 and
        // -1003 cover a missing client, exhausted transport retries and other exceptions, so a
        // server status with the same value cannot be told apart.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<Counter64Service.Client> pool = getClientPool();
            Counter64Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                // The server's status is captured before the client is returned, so it is returned
                // only after the client is back in the pool.
                int ret = cli.syn_put(bCfg.getOpHandle(), key, tvalue, pp);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }
        return -1002;
    }

    public int syn_remove(Long key) {
        // Single-key remove that returns the server's int status or a local failure code.
        // Transport failures are retried.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<Counter64Service.Client> pool = getClientPool();
            Counter64Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                int ret = cli.syn_remove(bCfg.getOpHandle(), key);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }
        return -1002;
    }

    public TValueResult syn_pop(Long key) {
        // Returns the server's TValueResult for the pop. Local failures return the shared
        // TValueResult constants instead of a new object, so callers must not write to the result.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<Counter64Service.Client> pool = getClientPool();
            Counter64Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return TValueResult_NO_CONNECTION;
            }
            try {
                // On success the returned struct comes straight from the remote call; only failure
                // paths use the shared constants.
                TValueResult ret = cli.syn_pop(bCfg.getOpHandle(), key);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TValueResult_BAD_REQUEST;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TValueResult_BAD_REQUEST;
            }
        }
        return TValueResult_BAD_CONNECTION;
    }

    public int syn_load(Long key) {
        // Loads one key and returns the server's int status, or -1001, -1002 or -1003 when the
        // call could not complete.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<Counter64Service.Client> pool = getClientPool();
            Counter64Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                int ret = cli.syn_load(bCfg.getOpHandle(), key);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }
        return -1002;
    }

    public int syn_swapKey(Long key1, Long key2, boolean swapNull) {
        // Synchronous swap of key1 and key2 returning the server's int status. swapNull is passed
        // through unchanged.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<Counter64Service.Client> pool = getClientPool();
            Counter64Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                int ret = cli.syn_swapKey(bCfg.getOpHandle(), key1, key2, swapNull);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }
        return -1002;
    }

    public int syn_copyKey(Long key1, Long key2, PutPolicy policy, boolean remIfNull) {
        // Synchronous copy from key1 to key2 with policy and remIfNull, returning the server
        // status or a local failure code.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<Counter64Service.Client> pool = getClientPool();
            Counter64Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                int ret = cli.syn_copyKey(bCfg.getOpHandle(), key1, key2, policy, remIfNull);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }
        return -1002;
    }

    public TMapErrorResult syn_mmultiPut(List<TData> listData, PutPolicy pp) {
        // Up to getMaxWrAtime() entries go in one syn_multiPut call. Longer lists are sent chunk
        // by chunk, and every chunk's TMapErrorResult is kept and merged with MergeMapErrorResult.
        // A chunk whose error isCustomError accepts is returned alone, and the results collected
        // from earlier, already-sent chunks are dropped.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        if (listData.size() <= bCfg.getMaxWrAtime()) {
            return syn_multiPut(listData, pp);
        }

        // Results are only appended here and later read once, in order, by the merge.
        List<TMapErrorResult> listResults = new LinkedList<>();
        List<List<TData>> listListData = ZUtil.splitList(listData, bCfg.getMaxWrAtime());
        for (List<TData> subListData : listListData) {
            TMapErrorResult aresult = syn_multiPut(subListData, pp);
            // aresult may be one of the shared constants; only its error is read, and it is
            // returned unchanged.
            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            }
            listResults.add(aresult);
        }
        // Chunk errors that are not custom errors are not checked here; they are folded into the
        // merged error by ZUtil.mergeError.
        return MergeMapErrorResult(listResults);
    }

    public TMapErrorResult syn_multiPut(List<TData> listData, PutPolicy pp) {
        // Sends the whole list in one request and returns the server's TMapErrorResult, or one of
        // the shared TMapErrorResult constants on local failure.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<Counter64Service.Client> pool = getClientPool();
            Counter64Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return TMapErrorResult_NO_CONNECTION;
            }
            try {
                TMapErrorResult ret = cli.syn_multiPut(bCfg.getOpHandle(), listData, pp);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapErrorResult_BAD_REQUEST;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapErrorResult_BAD_REQUEST;
            }
        }
        return TMapErrorResult_BAD_CONNECTION;
    }

    public TMapErrorResult syn_mmultiRemove(List<Long> listKey) {
        // Write-limited chunking for syn_multiRemove, merging chunk results unless a custom error
        // ends the loop early.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        if (listKey.size() <= bCfg.getMaxWrAtime()) {
            return syn_multiRemove(listKey);
        }

        List<TMapErrorResult> listResults = new LinkedList<>();
        List<List<Long>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());

        // Each chunk is a separate remote call, so a failure partway leaves earlier chunks already
        // applied on the server.
        for (List<Long> subListKeys : listListKeys) {
            TMapErrorResult aresult = syn_multiRemove(subListKeys);
            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            }
            listResults.add(aresult);
        }
        return MergeMapErrorResult(listResults);
    }

    public TMapErrorResult syn_multiRemove(List<Long> listKey) {
        // Removes every key in one request, returning the server's per-key errors or a shared
        // constant on local failure.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<Counter64Service.Client> pool = getClientPool();
            Counter64Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return TMapErrorResult_NO_CONNECTION;
            }
            try {
                TMapErrorResult ret = cli.syn_multiRemove(bCfg.getOpHandle(), listKey);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapErrorResult_BAD_REQUEST;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapErrorResult_BAD_REQUEST;
            }
        }
        return TMapErrorResult_BAD_CONNECTION;
    }

    public TMapDataResult syn_mmultiPop(List<Long> listKey) {
        // Pops are chunked by the write limit, not the read limit. Chunk results are combined with
        // MergeMapDataResult, so both the dataMap and the errorMap of every chunk reach the
        // caller.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        if (listKey.size() <= bCfg.getMaxWrAtime()) {
            return syn_multiPop(listKey);
        }

        List<TMapDataResult> listResults = new LinkedList<>();
        List<List<Long>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
        for (List<Long> subListKeys : listListKeys) {
            TMapDataResult aresult = syn_multiPop(subListKeys);
            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            }
            listResults.add(aresult);
        }
        // The merged result is a new object, so a split call never returns a shared constant
        // unless one chunk ended the loop with a custom error.
        return MergeMapDataResult(listResults);
    }

    public TMapDataResult syn_multiPop(List<Long> listKey) {
        // Pops all keys in one request and returns the server's TMapDataResult, or a shared
        // TMapDataResult constant when the call fails locally.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<Counter64Service.Client> pool = getClientPool();
            Counter64Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return TMapDataResult_NO_CONNECTION;
            }
            try {
                TMapDataResult ret = cli.syn_multiPop(bCfg.getOpHandle(), listKey);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapDataResult_BAD_REQUEST;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapDataResult_BAD_REQUEST;
            }
        }
        return TMapDataResult_BAD_CONNECTION;
    }

    public TMapErrorResult syn_mmultiLoad(List<Long> listKey) {
        // Chunked by getMaxRdAtime(), unlike the other syn_mmulti writes. Chunk TMapErrorResults
        // are merged unless one carries a custom error, which is returned alone.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        if (listKey.size() <= bCfg.getMaxRdAtime()) {
            return syn_multiLoad(listKey);
        }

        List<TMapErrorResult> listResults = new LinkedList<>();
        List<List<Long>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
        for (List<Long> subListKeys : listListKeys) {
            TMapErrorResult aresult = syn_multiLoad(subListKeys);
            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            }
            listResults.add(aresult);
        }
        return MergeMapErrorResult(listResults);
    }

    public TMapErrorResult syn_multiLoad(List<Long> listKey) {
        // Loads all keys in one call, with transport retries, and returns the server's
        // TMapErrorResult or a shared constant.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<Counter64Service.Client> pool = getClientPool();
            Counter64Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return TMapErrorResult_NO_CONNECTION;
            }
            try {
                TMapErrorResult ret = cli.syn_multiLoad(bCfg.getOpHandle(), listKey);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapErrorResult_BAD_REQUEST;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapErrorResult_BAD_REQUEST;
            }
        }
        return TMapErrorResult_BAD_CONNECTION;
    }

    public TMapErrorResult syn_mmultiSwapKey(List<TPairKey> listPairKey, boolean swapNull) {
        // Splits pairs by the write limit, sends each chunk with the same swapNull, and merges the
        // chunk TMapErrorResults.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        if (listPairKey.size() <= bCfg.getMaxWrAtime()) {
            return syn_multiSwapKey(listPairKey, swapNull);
        }

        List<TMapErrorResult> listResults = new LinkedList<>();
        List<List<TPairKey>> listListPairKey = ZUtil.splitList(listPairKey, bCfg.getMaxWrAtime());
        for (List<TPairKey> subListPairKey : listListPairKey) {
            TMapErrorResult aresult = syn_multiSwapKey(subListPairKey, swapNull);
            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            }
            listResults.add(aresult);
        }
        return MergeMapErrorResult(listResults);
    }

    public TMapErrorResult syn_mmultiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull) {
        // Chunks pairs by the write limit, forwarding policy and remIfNull to every chunk. The
        // TMapErrorResults are merged, or the first chunk with a custom error is returned alone.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        if (listPairKey.size() <= bCfg.getMaxWrAtime()) {
            return syn_multiCopyKey(listPairKey, policy, remIfNull);
        }

        List<TMapErrorResult> listResults = new LinkedList<>();
        List<List<TPairKey>> listListPairKey = ZUtil.splitList(listPairKey, bCfg.getMaxWrAtime());
        for (List<TPairKey> subListPairKey : listListPairKey) {
            TMapErrorResult aresult = syn_multiCopyKey(subListPairKey, policy, remIfNull);
            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            }
            listResults.add(aresult);
        }
        return MergeMapErrorResult(listResults);
    }

    public TMapErrorResult syn_multiSwapKey(List<TPairKey> listPairKey, boolean swapNull) {
        // Swaps every pair in one request, returning the server's TMapErrorResult or a shared
        // constant on local failure.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<Counter64Service.Client> pool = getClientPool();
            Counter64Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return TMapErrorResult_NO_CONNECTION;
            }
            try {
                TMapErrorResult ret = cli.syn_multiSwapKey(bCfg.getOpHandle(), listPairKey, swapNull);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapErrorResult_BAD_REQUEST;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapErrorResult_BAD_REQUEST;
            }
        }
        return TMapErrorResult_BAD_CONNECTION;
    }

    public TMapErrorResult syn_multiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull) {
        // Copies every pair in one request with the given policy and remIfNull. A TException that
        // is not a transport failure gives TMapErrorResult_BAD_REQUEST without retry.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<Counter64Service.Client> pool = getClientPool();
            Counter64Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return TMapErrorResult_NO_CONNECTION;
            }
            try {
                TMapErrorResult ret = cli.syn_multiCopyKey(bCfg.getOpHandle(), listPairKey, policy, remIfNull);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapErrorResult_BAD_REQUEST;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapErrorResult_BAD_REQUEST;
            }
        }
        return TMapErrorResult_BAD_CONNECTION;
    }

    public int syn_removeCache(Long key) {
        // Single-key synchronous cache removal returning the server's int status or a local
        // failure code.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<Counter64Service.Client> pool = getClientPool();
            Counter64Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                int ret = cli.syn_removeCache(bCfg.getOpHandle(), key);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }
        return -1002;
    }

    public TMapErrorResult syn_mmultiRemoveCache(List<Long> listKey) {
        // Write-limited chunking for syn_multiRemoveCache with merging of chunk results and an
        // early return on a custom error.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        if (listKey.size() <= bCfg.getMaxWrAtime()) {
            return syn_multiRemoveCache(listKey);
        }

        List<TMapErrorResult> listResults = new LinkedList<>();
        List<List<Long>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
        for (List<Long> subListKeys : listListKeys) {
            TMapErrorResult aresult = syn_multiRemoveCache(subListKeys);
            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            }
            listResults.add(aresult);
        }
        return MergeMapErrorResult(listResults);
    }

    public TMapErrorResult syn_multiRemoveCache(List<Long> listKey) {
        // Removes all keys from the cache in one request and returns the server's TMapErrorResult,
        // or a shared constant on local failure.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<Counter64Service.Client> pool = getClientPool();
            Counter64Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return TMapErrorResult_NO_CONNECTION;
            }
            try {
                TMapErrorResult ret = cli.syn_multiRemoveCache(bCfg.getOpHandle(), listKey);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapErrorResult_BAD_REQUEST;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapErrorResult_BAD_REQUEST;
            }
        }
        return TMapErrorResult_BAD_CONNECTION;
    }

    //</editor-fold>
    //<editor-fold defaultstate="collapsed" desc="Read Methods">
    public TValueResult get(Long key) {
        // Reads one key and returns the server's TValueResult. If the call cannot complete, one of
        // the shared TValueResult constants is returned, so the caller checks its error code
        // before using any value.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<Counter64Service.Client> pool = getClientPool();
            Counter64Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return TValueResult_NO_CONNECTION;
            }
            try {
                // Reads use the same operation handle and retry count as writes; BizzConfig keeps
                // no separate read settings apart from the batch limit.
                TValueResult ret = cli.get(bCfg.getOpHandle(), key);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TValueResult_BAD_REQUEST;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TValueResult_BAD_REQUEST;
            }
        }
        return TValueResult_BAD_CONNECTION;
    }

    public int exist(Long key) {
        // Returns the server's int answer for the key, or -1001, -1002 or -1003 when no answer was
        // obtained.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<Counter64Service.Client> pool = getClientPool();
            Counter64Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                int ret = cli.exist(bCfg.getOpHandle(), key);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }
        return -1002;
    }

    public TMapDataResult mmultiGet(List<Long> listKey) {
        // Up to getMaxRdAtime() keys are read in one multiGet call. Longer lists are read chunk by
        // chunk and merged with MergeMapDataResult, so the values from all chunks end up in one
        // dataMap. A chunk with a custom error is returned alone.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        if (listKey.size() <= bCfg.getMaxRdAtime()) {
            return multiGet(listKey);
        }

        List<TMapDataResult> listResults = new LinkedList<>();
        List<List<Long>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
        for (List<Long> subListKeys : listListKeys) {
            // Each chunk's result is checked before it is added, so a custom-error constant never
            // enters the merge.
            TMapDataResult aresult = multiGet(subListKeys);
            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            }
            listResults.add(aresult);
        }
        return MergeMapDataResult(listResults);
    }

    public TMapDataResult multiGet(List<Long> listKey) {
        // Reads every key in one request, returning the server's TMapDataResult or a shared
        // TMapDataResult constant on local failure.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<Counter64Service.Client> pool = getClientPool();
            Counter64Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return TMapDataResult_NO_CONNECTION;
            }
            try {
                TMapDataResult ret = cli.multiGet(bCfg.getOpHandle(), listKey);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapDataResult_BAD_REQUEST;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapDataResult_BAD_REQUEST;
            }
        }
        return TMapDataResult_BAD_CONNECTION;
    }

    public TMapErrorResult mmultiExist(List<Long> listKey) {
        // Read-limited chunking for multiExist, merging the chunk TMapErrorResults unless a custom
        // error stops the loop.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        if (listKey.size() <= bCfg.getMaxRdAtime()) {
            return multiExist(listKey);
        }

        List<TMapErrorResult> listResults = new LinkedList<>();
        List<List<Long>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
        for (List<Long> subListKeys : listListKeys) {
            TMapErrorResult aresult = multiExist(subListKeys);
            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            }
            listResults.add(aresult);
        }
        return MergeMapErrorResult(listResults);
    }

    public TMapErrorResult multiExist(List<Long> listKey) {
        // Checks every key in one request and returns the server's per-key result or a shared
        // constant.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<Counter64Service.Client> pool = getClientPool();
            Counter64Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return TMapErrorResult_NO_CONNECTION;
            }
            try {
                TMapErrorResult ret = cli.multiExist(bCfg.getOpHandle(), listKey);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapErrorResult_BAD_REQUEST;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapErrorResult_BAD_REQUEST;
            }
        }
        return TMapErrorResult_BAD_CONNECTION;
    }

    public TValueResult getCache(Long key, boolean flag) {
        // Reads one key through getCache, forwarding flag unchanged; what the flag changes is
        // decided by the server. Local failures return the shared TValueResult constants.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<Counter64Service.Client> pool = getClientPool();
            Counter64Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return TValueResult_NO_CONNECTION;
            }
            try {
                TValueResult ret = cli.getCache(bCfg.getOpHandle(), key, flag);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TValueResult_BAD_REQUEST;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TValueResult_BAD_REQUEST;
            }
        }
        return TValueResult_BAD_CONNECTION;
    }

    public TMapDataResult mmultiGetCache(List<Long> listKey, boolean flag) {
        // Chunks keys by the read limit, passing the same flag to every multiGetCache call, and
        // merges the returned data and error maps.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        if (listKey.size() <= bCfg.getMaxRdAtime()) {
            return multiGetCache(listKey, flag);
        }

        List<TMapDataResult> listResults = new LinkedList<>();
        List<List<Long>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
        for (List<Long> subListKeys : listListKeys) {
            TMapDataResult aresult = multiGetCache(subListKeys, flag);
            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            }
            listResults.add(aresult);
        }
        return MergeMapDataResult(listResults);
    }

    public TMapDataResult multiGetCache(List<Long> listKey, boolean flag) {
        // Reads every key through multiGetCache in one request, retrying transport failures up to
        // getNRetry() attempts.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<Counter64Service.Client> pool = getClientPool();
            Counter64Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return TMapDataResult_NO_CONNECTION;
            }
            try {
                TMapDataResult ret = cli.multiGetCache(bCfg.getOpHandle(), listKey, flag);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapDataResult_BAD_REQUEST;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapDataResult_BAD_REQUEST;
            }
        }
        return TMapDataResult_BAD_CONNECTION;
    }

    //</editor-fold>
    //For Counter
    //<editor-fold defaultstate="collapsed" desc="ow_ Methods">
        public int ow_increase(Long key, long value) {
        // Sends an increase of value for key and returns 0 once the call completes; the resulting
        // counter is not returned. Transport failures are retried, other exceptions give -1003.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<Counter64Service.Client> pool = getClientPool();
            Counter64Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                // value is a primitive long, so it is never null; key is a boxed Long and is
                // forwarded as is.
                cli.ow_increase(bCfg.getOpHandle(), key, value);
                pool.returnClient(cli);
                return 0;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }
        return -1002;
    }
    public int ow_increaseWithCreateKey(Long key, long value) {
        // Same contract as ow_increase for the increaseWithCreateKey operation: 0 on completion,
        // otherwise -1001, -1002 or -1003.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<Counter64Service.Client> pool = getClientPool();
            Counter64Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                cli.ow_increaseWithCreateKey(bCfg.getOpHandle(), key, value);
                pool.returnClient(cli);
                return 0;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }
        return -1002;
    }
    public int ow_decrease(Long key, long value) {
        // Sends a decrease of value for key without reading a result back, under the ow_ retry
        // rules.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<Counter64Service.Client> pool = getClientPool();
            Counter64Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                cli.ow_decrease(bCfg.getOpHandle(), key, value);
                pool.returnClient(cli);
                return 0;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }
        return -1002;
    }
    //</editor-fold>
    //<editor-fold defaultstate="collapsed" desc="Non Melocto Methods">
    //Non Melocto Methods
    public long increase(Long key, long value) {
        // Returns the long value from the remote increase. The failure codes -1001L, -1002L and
        // -1003L share that range, so a counter that really holds one of these values cannot be
        // told apart from a failure.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<Counter64Service.Client> pool = getClientPool();
            Counter64Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001L;
            }
            try {
                long ret = cli.increase(bCfg.getOpHandle(), key, value);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
        }
        return -1002L;
    }

    public long increaseWithCreateKey(Long key, long value) {
        // Returns the server's long result for increaseWithCreateKey, or a local failure code
        // after the usual retry handling.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<Counter64Service.Client> pool = getClientPool();
            Counter64Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001L;
            }
            try {
                long ret = cli.increaseWithCreateKey(bCfg.getOpHandle(), key, value);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
        }
        return -1002L;
    }

    public long decrease(Long key, long value) {
        // Returns the long result of the remote decrease. Transport failures are retried and other
        // exceptions give -1003L at once.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<Counter64Service.Client> pool = getClientPool();
            Counter64Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001L;
            }
            try {
                long ret = cli.decrease(bCfg.getOpHandle(), key, value);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
        }
        return -1002L;
    }

    //</editor-fold>
    //<editor-fold defaultstate="collapsed" desc="syn_ Methods">
    public TValueResult syn_increase(Long key, long value) {
        // Returns the server's TValueResult for the increase. A local failure returns a shared
        // TValueResult constant whose code is -1001, -1002 or -1003.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<Counter64Service.Client> pool = getClientPool();
            Counter64Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return TValueResult_NO_CONNECTION;
            }
            try {
                TValueResult ret = cli.syn_increase(bCfg.getOpHandle(), key, value);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TValueResult_BAD_REQUEST;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TValueResult_BAD_REQUEST;
            }
        }
        return TValueResult_BAD_CONNECTION;
    }

    public TValueResult syn_increaseWithCreateKey(Long key, long value) {
        // Synchronous increaseWithCreateKey returning the server's TValueResult, or one of the
        // shared constants when the call does not complete.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<Counter64Service.Client> pool = getClientPool();
            Counter64Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return TValueResult_NO_CONNECTION;
            }
            try {
                TValueResult ret = cli.syn_increaseWithCreateKey(bCfg.getOpHandle(), key, value);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TValueResult_BAD_REQUEST;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TValueResult_BAD_REQUEST;
            }
        }
        return TValueResult_BAD_CONNECTION;
    }

    public TValueResult syn_decrease(Long key, long value) {
        // Synchronous decrease returning the server's TValueResult. Transport failures on every
        // attempt return TValueResult_BAD_CONNECTION.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<Counter64Service.Client> pool = getClientPool();
            Counter64Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return TValueResult_NO_CONNECTION;
            }
            try {
                TValueResult ret = cli.syn_decrease(bCfg.getOpHandle(), key, value);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TValueResult_BAD_REQUEST;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TValueResult_BAD_REQUEST;
            }
        }
        return TValueResult_BAD_CONNECTION;
    }

    //</editor-fold>
}
