/*
 * Wraps a pooled Thrift client for StrCounter64Service so that callers get status codes or result
 * objects instead of exceptions. Every remote method looks up the pool registered under this class
 * and the instance name, borrows a client, and makes the call. On success it returns the client to
 * the pool; on failure it invalidates the client. Failures map to -1001 when no client can be
 * borrowed, -1002 for transport errors (after the configured retries, in the methods that retry)
 * and -1003 for other errors, or to the matching shared result constants. The mmulti methods split
 * oversized lists by the configured read or write limit and run the matching multi method on each
 * chunk in turn. The constructor must finish setting up the pools and caching the business config
 * before any call.
 */
package com.quadeno.zing.strcounter64.thrift.wrapper;

import com.quadeno.zing.common.ZErrorHelper;
import com.quadeno.zing.common.ZUtil;
import com.quadeno.zing.logger.ZLogger;
import com.quadeno.zing.strcounter64.thrift.StrCounter64Service;
import com.quadeno.zing.strcounter64.thrift.TData;
import com.quadeno.zing.strcounter64.thrift.TMapDataResult;
import com.quadeno.zing.strcounter64.thrift.TMapErrorResult;
import com.quadeno.zing.strcounter64.thrift.TPairKey;
import com.quadeno.zing.strcounter64.thrift.TValueResult;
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
 * One instance serves one pool name. _name keys every pool and config lookup made through
 * ZClientPoolUtil. _bizzCfg holds the object behind getNRetry, getOpHandle, getMaxWrAtime and
 * getMaxRdAtime, which is read once in _initialize. Apart from those two fields, each call keeps
 * its state in local variables.
 */
public class StrCounter64Client {
    //--------------------------------------------------------------------------
    //< log >
    private static final Class _ThisClass = StrCounter64Client.class;
    /**
     * Shared by every instance. Both Log helpers write through it, and every catch block in this
     * class logs at ERROR, so all remote failures show up under this class's logger.
     */
    private static final Logger _Logger = ZLogger.getLogger(_ThisClass);
    //< /log >
    //--------------------------------------------------------------------------
    //< property >
    private final String _name;
    //--------------------------
    private TClientPool.BizzConfig _bizzCfg;
    private StrCounter64Service.Client _aclient;
    //< /property >
    //--------------------------------------------------------------------------
    //< 1. constructor & initializer >
    //--------------------------
    public StrCounter64Client(String name) {
        // Checked only when the JVM runs with assertions enabled. Otherwise a null or empty name
        // is stored and reaches every ZClientPoolUtil lookup unchanged.
        assert name != null && !name.isEmpty();
        _name = name;
        // Runs after _name is assigned because _initialize, and every later getClientPool call,
        // key their lookups on _name together with _ThisClass.
        _initialize();
    }
    //--------------------------
    public String getName() {
        return _name;
    }
    //--------------------------
    private void _initialize() {
        // Registers default pool properties for this class and name. The two nulls and the four
        // numbers are passed as they stand. This call comes first, before the pools for the name
        // are built on the next line and before the business config is read.
        ZClientPoolUtil.SetDefaultPoolProp(
                _ThisClass, _name
                , null
                , null
                , 5000, 3, 50, 10
        );

        // Builds or fetches the pools for this class and name using the generated client factory.
        // The returned value is not kept; getClientPool asks ZClientPoolUtil again by the same
        // keys each time a pool is needed.
        ZClientPoolUtil.GetListPools(_ThisClass, _name, new StrCounter64Service.Client.Factory());
        //--------------------------
        _bizzCfg = ZClientPoolUtil.GetBizzCfg(_ThisClass, _name);
    }
    //--------------------------
    private TClientPool<StrCounter64Service.Client> getClientPool() {
        // The registry hands back a raw TClientPool, so this cast to the generic type is
        // unchecked. The lookup is repeated on every call and on every retry attempt rather than
        // cached in a field.
        return (TClientPool) ZClientPoolUtil.GetPool(_ThisClass, _name);
    }

    private TClientPool.BizzConfig getBizzCfg() {
        // Returns the object cached in _initialize; it is never fetched again. Every method reads
        // its retry count, operation handle and batch limits from this object at call time.
        return _bizzCfg;
    }
    //< /1. constructor & initializer >
    // -----------------------------------------------------------------------------
    //< 2. constants >
    public final static TValueResult TValueResult_NO_CONNECTION = new TValueResult(-1001);
    /**
     * The three -1001 constants stand for no connection. The wrapped methods return them when
     * pool.borrowClient yields null. They are returned as-is, so every caller that hits the same
     * failure receives the same object.
     */
    public final static TMapErrorResult TMapErrorResult_NO_CONNECTION = new TMapErrorResult(-1001);
    public final static TMapDataResult TMapDataResult_NO_CONNECTION = new TMapDataResult(-1001);

    /**
     * The -1002 constants are what the retrying methods return once transport errors have used up
     * getNRetry attempts. They are also returned when getNRetry is zero or less, in which case no
     * attempt is made at all.
     */
    public final static TValueResult TValueResult_BAD_CONNECTION = new TValueResult(-1002);
    public final static TMapErrorResult TMapErrorResult_BAD_CONNECTION = new TMapErrorResult(-1002);
    public final static TMapDataResult TMapDataResult_BAD_CONNECTION = new TMapDataResult(-1002);

    /**
     * The -1003 constants are returned at once, with no retry, when a call fails with a TException
     * that is not a transport error, or with any other Exception caught by the retrying methods.
     */
    public final static TValueResult TValueResult_BAD_REQUEST = new TValueResult(-1003);
    public final static TMapErrorResult TMapErrorResult_BAD_REQUEST = new TMapErrorResult(-1003);
    public final static TMapDataResult TMapDataResult_BAD_REQUEST = new TMapDataResult(-1003);
    //< /2. constants >
    //--------------------------------------------------------------------------------
    //< 3. helpers > 
    private static void Log(Priority level, Throwable t) {
        // Logs the throwable at the given level with no message text. It is used by the base
        // methods, which make a single attempt and have no retry number to report.
        _Logger.log(level, null, t);
    }

    private static void Log(Priority level, Throwable t, int retry) {
        // The first attempt (retry 0) adds no text; later attempts name the attempt number. With
        // getNRetry 3 and three transport failures, the log gets the bare exception, then
        // "Request's still failed at retry 1", then "... at retry 2".
        if (retry > 0) {
            String message = "Request's still failed at retry " + retry;
            _Logger.log(level, message, t);
        } else {
            _Logger.log(level, null, t);
        }
    }
    //--------------------------  
    public static TMapDataResult MergeMapDataResult(List<TMapDataResult> listResults) {
        // A null list gives a null result, not an empty one. The callers in this file pass a
        // freshly built LinkedList, so they never reach this branch.
        if (listResults == null) {
            return null;
        }
        TMapDataResult ret = new TMapDataResult();
        // Starts from error 0 and folds each chunk's error in with ZUtil.mergeError. An empty list
        // therefore yields error 0, with dataMap and errorMap as the TMapDataResult constructor
        // left them.
        ret.error = 0;
        // Elements must be non-null: a null entry throws NullPointerException when aresult.error
        // is read. Chunks are folded in list order, which for the callers here is the order the
        // chunks were sent.
        for (TMapDataResult aresult : listResults) {
            ret.error = ZUtil.mergeError(ret.error, aresult.error);
            // dataMap and errorMap are merged separately with ZUtil.mergeMap, each time starting
            // from the accumulated field, so entries from successive chunks are gathered into one
            // result object.
            ret.dataMap = ZUtil.mergeMap(ret.dataMap, aresult.dataMap);
            ret.errorMap = ZUtil.mergeMap(ret.errorMap, aresult.errorMap);
        }
        return ret;
    }

    /**
     * Same fold as MergeMapDataResult, but for results that carry only an error code and an
     * errorMap. A null list gives null; an empty list gives a new result with error 0.
     */
    public static TMapErrorResult MergeMapErrorResult(List<TMapErrorResult> listResults) {
        if (listResults == null) {
            return null;
        }
        TMapErrorResult ret = new TMapErrorResult();
        ret.error = 0;
        for (TMapErrorResult aresult : listResults) {
            ret.error = ZUtil.mergeError(ret.error, aresult.error);
            ret.errorMap = ZUtil.mergeMap(ret.errorMap, aresult.errorMap);
        }
        return ret;
    }
    //< /3. helpers >
    //--------------------------------------------------------------------------------
    //< 4. base > 
    public int ping() {
        // The base methods make a single attempt with no retry loop. They use neither the business
        // config nor the operation handle: the remote call takes no arguments.
        TClientPool<StrCounter64Service.Client> pool = getClientPool();
        StrCounter64Service.Client cli = pool.borrowClient();
        // No client available: ping reports -1001 and logs nothing, because there is no exception
        // to log.
        if (cli == null) {
            return -1001;
        }
        try {
            // Only Thrift exceptions are caught in the base methods. Any other exception thrown by
            // the call propagates to the caller, without this method reaching returnClient or
            // invalidateClient.
            cli.ping();
            // The client goes back to the pool only after the call succeeds. On a caught failure
            // it is invalidated instead, so the pool does not hand the same failed client to the
            // next caller.
            pool.returnClient(cli);
            return 0;
        } catch (TTransportException ex) {
            // TTransportException is a subclass of TException, so its catch must come first or
            // Java rejects the later catch as unreachable. Here a transport failure yields -1002
            // and any other Thrift error yields -1003.
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);
            return -1002;
        } catch (TException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);
            return -1003;
        }
    }

    //------------------------------------------------  
    public String getIfSig() {
        // Single attempt, like ping. null comes back both when no client is available and when the
        // call fails, so a caller cannot tell the two apart from the return value alone.
        TClientPool<StrCounter64Service.Client> pool = getClientPool();
        StrCounter64Service.Client cli = pool.borrowClient();
        if (cli == null) {
            return null;
        }
        try {
            // The signature string from the server is passed through unchanged; this wrapper does
            // not compare or validate it.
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
        // Same single-attempt pattern as getIfSig: the TAppInfo from the server on success, null
        // when no client can be borrowed or when either kind of Thrift exception is caught.
        TClientPool<StrCounter64Service.Client> pool = getClientPool();
        StrCounter64Service.Client cli = pool.borrowClient();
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
        // Fetches the server's TAppConnInfo in one attempt. Both catch branches invalidate the
        // client and return null, so a transport failure and a request failure look the same to
        // the caller.
        TClientPool<StrCounter64Service.Client> pool = getClientPool();
        StrCounter64Service.Client cli = pool.borrowClient();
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
        // Fetches TServiceState in one attempt, with null as the only failure signal. Unlike the
        // counter methods, there is no retry here even when the failure is a transport error.
        TClientPool<StrCounter64Service.Client> pool = getClientPool();
        StrCounter64Service.Client cli = pool.borrowClient();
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
        // The sequence value and the failure codes share one long return slot: -1001L for no
        // client, -1002L for a transport error and -1003L for another Thrift error, each after a
        // single attempt.
        TClientPool<StrCounter64Service.Client> pool = getClientPool();
        StrCounter64Service.Client cli = pool.borrowClient();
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
        // Same single-attempt pattern and codes as getReqSeq, reading the server's enqueue
        // sequence value instead.
        TClientPool<StrCounter64Service.Client> pool = getClientPool();
        StrCounter64Service.Client cli = pool.borrowClient();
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
        // Same single-attempt pattern and codes as getReqSeq and getEnqueSeq, reading the dequeue
        // sequence value.
        TClientPool<StrCounter64Service.Client> pool = getClientPool();
        StrCounter64Service.Client cli = pool.borrowClient();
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
    //< / 4. base >     
    //--------------------------------------------------------------------------------
    //< 5. single write ops >   
    public int ow_put(String key, Long tvalue, PutPolicy pp) {
        // Read once per call. getNRetry bounds the loop below, and getOpHandle is passed as the
        // first argument of each remote attempt.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        //--------------------------
        int retry = 0;
        // Only transport errors advance retry. With getNRetry 3, the call is attempted at most
        // three times. With getNRetry 0 or less, the loop is skipped and -1002 is returned without
        // contacting the server.
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrCounter64Service.Client> pool = getClientPool();
            // A new client is borrowed on each attempt, because the client from a failed attempt
            // has already been invalidated and must not be reused.
            StrCounter64Service.Client cli = pool.borrowClient();
            // A null borrow ends the method at once with -1001, even on a later attempt. If
            // attempt 0 hits a transport error and attempt 1 finds no client, the result is -1001,
            // not -1002.
            if (cli == null) {
                return -1001;
            }
            //--------------------------
            try {
                // The remote call's result is not used. A return of 0 means only that this call
                // completed without throwing.
                cli.ow_put(bCfg.getOpHandle(), key, tvalue, pp);
                pool.returnClient(cli);
                return 0;
            } catch (TTransportException ex) {
                // The client is invalidated before the retry, so the failed connection is handed
                // to the pool's invalidation rather than back to the pool for reuse.
                pool.invalidateClient(cli, ex);
                // The attempt number is logged before it is incremented, so the first failure logs
                // with retry 0 and carries no extra message.
                Log(Priority.ERROR, ex, retry);
                retry++;
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                // Non-transport Thrift errors are not retried, because repeating the same request
                // would not change the outcome that the server reported. The client is still
                // invalidated, and -1003 is returned.
                return -1003;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                // Any other exception, such as a runtime exception thrown during the call, is
                // handled like a Thrift error: invalidate, log, return -1003. Nothing escapes to
                // the caller from here.
                return -1003;
            }
        }
        // Reached only when the loop runs out, that is, when every attempt ended in a transport
        // error, or when no attempt was made.
        return -1002;
    }

    public int ow_remove(String key) {
        // Same retry pattern and codes as ow_put, for removing a single key: 0 when the call
        // completes, -1001, -1002 or -1003 otherwise.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        //--------------------------
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrCounter64Service.Client> pool = getClientPool();
            StrCounter64Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            //--------------------------
            try {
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

    /**
     * Same retry pattern as ow_put for loading one key; the key goes through unchecked, so a null
     * or empty key is left to the generated client and the server.
     */
    public int ow_load(String key) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        //--------------------------
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrCounter64Service.Client> pool = getClientPool();
            StrCounter64Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            //--------------------------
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

    /**
     * Passes both keys and swapNull through unchanged. The wrapper does not compare them, so equal
     * keys reach the server as given.
     */
    public int ow_swapKey(String key1, String key2, boolean swapNull) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        //--------------------------
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrCounter64Service.Client> pool = getClientPool();
            StrCounter64Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            //--------------------------
            try {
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

    /**
     * key1, key2, policy and remIfNull go to the server as given. The code this wrapper returns
     * says only whether the call got through.
     */
    public int ow_copyKey(String key1, String key2, PutPolicy policy, boolean remIfNull) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        //--------------------------
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrCounter64Service.Client> pool = getClientPool();
            StrCounter64Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            //--------------------------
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

    //------------------------
    public int ow_mmultiPut(
            List<TData> listData
            , PutPolicy pp
    ) {
        // Chooses between one call and chunked calls by comparing the list size with
        // getMaxWrAtime. A null listData throws NullPointerException here, before any client is
        // borrowed.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        //--------------------------
        if (listData.size() <= bCfg.getMaxWrAtime()) {
            // At or under the limit, the whole list goes out in one ow_multiPut call and its code
            // is returned as-is. With a limit of 100, a 100-item list takes this path and a
            // 101-item list does not.
            return ow_multiPut(listData, pp);
        } else {
            // Holds the code of the most recently failed chunk. It stays 0 if no chunk's code is
            // judged a failure.
            int lastError = 0;
            // ZUtil.splitList builds the chunks from getMaxWrAtime. Each chunk is then sent in
            // order by its own ow_multiPut call, with its own borrow and retry budget.
            List<List<TData>> listListData = ZUtil.splitList(listData, bCfg.getMaxWrAtime());
            for (List<TData> subListData : listListData) {
                int error = ow_multiPut(subListData, pp);
                // A custom error stops the loop and is returned at once. Chunks sent earlier are
                // not undone, and the remaining chunks are not sent.
                if (ZErrorHelper.isCustomError(error)) {
                    return error;
                }
                // Other failures are remembered, but the remaining chunks still go out. If three
                // chunks return 0, -1002 and 0, the result is -1002, assuming ZErrorHelper rates
                // -1002 a failure but not a custom error. A later failure overwrites an earlier
                // one.
                if (ZErrorHelper.isFail(error)) {
                    lastError = error;
                }
            }
            return lastError;
        }
    }

    public int ow_multiPut(
            List<TData> listData
            , PutPolicy pp
    ) {
        // Sends the whole listData in one remote call and does no size check of its own;
        // ow_mmultiPut is the entry point that applies getMaxWrAtime.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        //--------------------------
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrCounter64Service.Client> pool = getClientPool();
            StrCounter64Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            //--------------------------
            try {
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

    /**
     * Same chunking as ow_mmultiPut, applied to keys and bounded by getMaxWrAtime. Stopping on a
     * custom error and keeping the last other failure work exactly as there.
     */
    public int ow_mmultiRemove(List<String> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        //--------------------------
        if (listKey.size() <= bCfg.getMaxWrAtime()) {
            return ow_multiRemove(listKey);
        } else {
            int lastError = 0;
            // Example: 250 keys with a write limit of 100 exceed the limit, so the keys are split
            // and each chunk goes through ow_multiRemove in order.
            List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
            for (List<String> subListKeys : listListKeys) {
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
    }

    public int ow_multiRemove(List<String> listKey) {
        // Removes the given keys in one remote call with the usual retry on transport errors. An
        // empty list is still sent; no short-circuit exists here.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        //--------------------------
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrCounter64Service.Client> pool = getClientPool();
            StrCounter64Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            //--------------------------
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

    /**
     * Uses getMaxRdAtime rather than getMaxWrAtime, so a load batch is bounded by the read limit,
     * while puts and removes are bounded by the write limit.
     */
    public int ow_mmultiLoad(List<String> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        //--------------------------
        if (listKey.size() <= bCfg.getMaxRdAtime()) {
            return ow_multiLoad(listKey);
        } else {
            int lastError = 0;
            List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
            for (List<String> subListKeys : listListKeys) {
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
    }

    public int ow_multiLoad(List<String> listKey) {
        // Single remote call for all keys in listKey. Its 0 reports that the call completed, not
        // how many keys were loaded.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        //--------------------------
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrCounter64Service.Client> pool = getClientPool();
            StrCounter64Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            //--------------------------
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

    /**
     * Chunks TPairKey items by getMaxWrAtime. Splitting works on list elements, so each pair stays
     * whole inside one chunk, and swapNull is passed unchanged to every chunk.
     */
    public int ow_mmultiSwapKey(
            List<TPairKey> listPairKey, boolean swapNull
    ) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        //--------------------------
        if (listPairKey.size() <= bCfg.getMaxWrAtime()) {
            return ow_multiSwapKey(listPairKey, swapNull);
        } else {
            int lastError = 0;
            List<List<TPairKey>> listListPairKey = ZUtil.splitList(listPairKey, bCfg.getMaxWrAtime());
            for (List<TPairKey> subListPairKey : listListPairKey) {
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
    }

    /**
     * Chunks pairs by getMaxWrAtime. The same policy and remIfNull values go to every chunk's
     * ow_multiCopyKey call.
     */
    public int ow_mmultiCopyKey(
            List<TPairKey> listPairKey
            , PutPolicy policy, boolean remIfNull
    ) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        //--------------------------
        if (listPairKey.size() <= bCfg.getMaxWrAtime()) {
            return ow_multiCopyKey(listPairKey, policy, remIfNull);
        } else {
            int lastError = 0;
            List<List<TPairKey>> listListPairKey = ZUtil.splitList(listPairKey, bCfg.getMaxWrAtime());
            for (List<TPairKey> subListPairKey : listListPairKey) {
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
    }

    public int ow_multiSwapKey(
            List<TPairKey> listPairKey, boolean swapNull
    ) {
        // Sends all pairs in one ow_multiSwapKey call. A transport failure resends the same full
        // list on the next attempt.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        //--------------------------
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrCounter64Service.Client> pool = getClientPool();
            StrCounter64Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            //--------------------------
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

    public int ow_multiCopyKey(
            List<TPairKey> listPairKey
            , PutPolicy policy, boolean remIfNull
    ) {
        // Sends all pairs with policy and remIfNull in one call. Codes are the same as in
        // ow_multiSwapKey: 0, -1001, -1002 or -1003.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        //--------------------------
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrCounter64Service.Client> pool = getClientPool();
            StrCounter64Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            //--------------------------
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
    //----------------------------    
    public int ow_removeCache(String key) {
        // Same retry pattern as ow_remove, but the remote method is ow_removeCache, which is
        // called with the operation handle and a single key.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        //--------------------------
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrCounter64Service.Client> pool = getClientPool();
            StrCounter64Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            //--------------------------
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

    /**
     * Chunks cache-removal keys by getMaxWrAtime, the write limit, and merges chunk codes the same
     * way as ow_mmultiRemove.
     */
    public int ow_mmultiRemoveCache(List<String> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        //--------------------------
        if (listKey.size() <= bCfg.getMaxWrAtime()) {
            return ow_multiRemoveCache(listKey);
        } else {
            int lastError = 0;
            List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
            for (List<String> subListKeys : listListKeys) {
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
    }

    public int ow_multiRemoveCache(List<String> listKey) {
        // One remote ow_multiRemoveCache call for the whole list, retried only on transport
        // errors, up to getNRetry attempts.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        //--------------------------
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrCounter64Service.Client> pool = getClientPool();
            StrCounter64Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            //--------------------------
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
    //< /5. single write ops >   
    //--------------------------------------------------------------------------------
    //< 6. atomic write ops >   
    public long put(String key, Long tvalue, PutPolicy pp) {
        // Unlike ow_put, the server's long result is handed back. On success it is whatever the
        // server returns; on failure it is -1001L, -1002L or -1003L, produced by the same retry
        // rules.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        //--------------------------
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrCounter64Service.Client> pool = getClientPool();
            StrCounter64Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001L;
            }
            //--------------------------
            try {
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

    public long remove(String key) {
        // Returns the server's long result for removing one key. A transport failure retries with
        // a new client; any other failure returns -1003L at once.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        //--------------------------
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrCounter64Service.Client> pool = getClientPool();
            StrCounter64Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001L;
            }
            //--------------------------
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

    public long load(String key) {
        // Returns the server's long result for loading one key, with the same borrow, retry and
        // invalidation steps as put.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        //--------------------------
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrCounter64Service.Client> pool = getClientPool();
            StrCounter64Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001L;
            }
            //--------------------------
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

    public long swapKey(String key1, String key2, boolean swapNull) {
        // Passes key1, key2 and swapNull to the server and returns its long result, or one of the
        // three wrapper codes.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        //--------------------------
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrCounter64Service.Client> pool = getClientPool();
            StrCounter64Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001L;
            }
            //--------------------------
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

    public long copyKey(String key1, String key2, PutPolicy policy, boolean remIfNull) {
        // Returns the server's long result for copying key1 to key2 under policy and remIfNull, or
        // a wrapper code on failure.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        //--------------------------
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrCounter64Service.Client> pool = getClientPool();
            StrCounter64Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001L;
            }
            //--------------------------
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

    //------------------------
    public long mmultiPut(
            List<TData> listData
            , PutPolicy pp
    ) {
        // Under the limit, the server's long result from a single multiPut comes back. Over it,
        // only values that ZErrorHelper.isFail accepts are kept, so results from chunks that do
        // not count as failures are dropped, and 0 comes back if none count.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        //--------------------------
        if (listData.size() <= bCfg.getMaxWrAtime()) {
            return multiPut(listData, pp);
        } else {
            // Starts at 0L, so a split batch whose chunks all pass isFail as non-failures returns
            // 0L, not a sum or count of the chunk results.
            long lastError = 0L;
            List<List<TData>> listListData = ZUtil.splitList(listData, bCfg.getMaxWrAtime());
            for (List<TData> subListData : listListData) {
                long error = multiPut(subListData, pp);
                // A custom error from any chunk returns immediately with that chunk's value. Later
                // chunks are skipped, and earlier ones remain applied.
                if (ZErrorHelper.isCustomError(error)) {
                    return error;
                }
                if (ZErrorHelper.isFail(error)) {
                    lastError = error;
                }
            }
            return lastError;
        }
    }

    public long multiPut(
            List<TData> listData
            , PutPolicy pp
    ) {
        // One remote multiPut call for the whole list. The server's long result is returned
        // unchanged, and the usual codes cover the failure paths.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        //--------------------------
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrCounter64Service.Client> pool = getClientPool();
            StrCounter64Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001L;
            }
            //--------------------------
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

    public long mmultiRemove(List<String> listKey) {
        // Chunks keys by getMaxWrAtime and runs multiRemove on each chunk, keeping the last
        // failing value unless a custom error ends the loop first.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        //--------------------------
        if (listKey.size() <= bCfg.getMaxWrAtime()) {
            return multiRemove(listKey);
        } else {
            long lastError = 0L;
            List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
            for (List<String> subListKeys : listListKeys) {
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
    }

    public long multiRemove(List<String> listKey) {
        // Removes all keys in one call, returning the server's long result. Retrying after a
        // transport error resends the full key list.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        //--------------------------
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrCounter64Service.Client> pool = getClientPool();
            StrCounter64Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001L;
            }
            //--------------------------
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

    public long mmultiLoad(List<String> listKey) {
        // Bounded by the read limit getMaxRdAtime. Over that limit, each chunk goes through
        // multiLoad, and only failing values survive into the return.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        //--------------------------
        if (listKey.size() <= bCfg.getMaxRdAtime()) {
            return multiLoad(listKey);
        } else {
            long lastError = 0L;
            List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
            for (List<String> subListKeys : listListKeys) {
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
    }

    public long multiLoad(List<String> listKey) {
        // One multiLoad call for all keys. There is no size check here, so lists longer than
        // getMaxRdAtime go out whole unless the caller uses mmultiLoad.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        //--------------------------
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrCounter64Service.Client> pool = getClientPool();
            StrCounter64Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001L;
            }
            //--------------------------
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

    public long mmultiSwapKey(
            List<TPairKey> listPairKey, boolean swapNull
    ) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        //--------------------------
        if (listPairKey.size() <= bCfg.getMaxWrAtime()) {
            return multiSwapKey(listPairKey, swapNull);
        } else {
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
    }

    public long mmultiCopyKey(
            List<TPairKey> listPairKey
            , PutPolicy policy, boolean remIfNull
    ) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        //--------------------------
        if (listPairKey.size() <= bCfg.getMaxWrAtime()) {
            return multiCopyKey(listPairKey, policy, remIfNull);
        } else {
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
    }

    public long multiSwapKey(
            List<TPairKey> listPairKey, boolean swapNull
    ) {
        // Sends every pair in one multiSwapKey call and returns the server's long result, or a
        // wrapper code when the call does not complete.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        //--------------------------
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrCounter64Service.Client> pool = getClientPool();
            StrCounter64Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001L;
            }
            //--------------------------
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

    public long multiCopyKey(
            List<TPairKey> listPairKey
            , PutPolicy policy, boolean remIfNull
    ) {
        // Sends every pair with policy and remIfNull in one multiCopyKey call. The server's long
        // result, or -1001L, -1002L or -1003L, is returned.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        //--------------------------
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrCounter64Service.Client> pool = getClientPool();
            StrCounter64Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001L;
            }
            //--------------------------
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
    //----------------------------    
    public long removeCache(String key) {
        // Removes one key through removeCache and returns the server's long result. Retry,
        // invalidation and codes match the other long-returning methods.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        //--------------------------
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrCounter64Service.Client> pool = getClientPool();
            StrCounter64Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001L;
            }
            //--------------------------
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

    public long mmultiRemoveCache(List<String> listKey) {
        // Chunks by getMaxWrAtime and runs multiRemoveCache on each chunk. Successful chunk values
        // are not accumulated, so a fully passing split batch returns 0L.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        //--------------------------
        if (listKey.size() <= bCfg.getMaxWrAtime()) {
            return multiRemoveCache(listKey);
        } else {
            long lastError = 0L;
            List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
            for (List<String> subListKeys : listListKeys) {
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
    }

    public long multiRemoveCache(List<String> listKey) {
        // One multiRemoveCache call for all keys. Transport errors are retried up to getNRetry
        // attempts; other errors return -1003L at once.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        //--------------------------
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrCounter64Service.Client> pool = getClientPool();
            StrCounter64Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001L;
            }
            //--------------------------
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
    //< / 6. atomic write ops >     
    //--------------------------------------------------------------------------------
    //< 7. synchronized single ops >   
    public int syn_put(String key, Long tvalue, PutPolicy pp) {
        // Returns the server's int result for a single put. The wrapper codes -1001, -1002 and
        // -1003 share the same return slot.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        //--------------------------
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrCounter64Service.Client> pool = getClientPool();
            StrCounter64Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            //--------------------------
            try {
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

    public int syn_remove(String key) {
        // Returns the server's int result for removing one key, following the same retry rules as
        // syn_put.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        //--------------------------
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrCounter64Service.Client> pool = getClientPool();
            StrCounter64Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            //--------------------------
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

    /**
     * Returns a TValueResult. Failures yield the shared constants rather than new objects:
     * NO_CONNECTION when no client is available, BAD_CONNECTION after the retries run out, and
     * BAD_REQUEST on other errors.
     */
    public TValueResult syn_pop(String key) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        //--------------------------
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrCounter64Service.Client> pool = getClientPool();
            StrCounter64Service.Client cli = pool.borrowClient();
            if (cli == null) {
                // Returned without logging, since no call was attempted; the caller identifies
                // this case by the -1001 error in the shared object.
                return TValueResult_NO_CONNECTION;
            }
            //--------------------------
            try {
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

    public int syn_load(String key) {
        // Returns the server's int result for loading one key. A null borrow yields -1001 even if
        // an earlier attempt in this call hit a transport error.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        //--------------------------
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrCounter64Service.Client> pool = getClientPool();
            StrCounter64Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            //--------------------------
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

    public int syn_swapKey(String key1, String key2, boolean swapNull) {
        // Passes both keys and swapNull through and returns the server's int result, or a wrapper
        // code.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        //--------------------------
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrCounter64Service.Client> pool = getClientPool();
            StrCounter64Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            //--------------------------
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

    public int syn_copyKey(String key1, String key2, PutPolicy policy, boolean remIfNull) {
        // Passes key1, key2, policy and remIfNull through and returns the server's int result, or
        // a wrapper code.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        //--------------------------
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrCounter64Service.Client> pool = getClientPool();
            StrCounter64Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            //--------------------------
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

    //------------------------
    public TMapErrorResult syn_mmultiPut(
            List<TData> listData
            , PutPolicy pp
    ) {
        // Over getMaxWrAtime, each chunk's TMapErrorResult is collected and merged with
        // MergeMapErrorResult. At or under the limit, the single result is returned as the server
        // sent it, unmerged.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        //--------------------------
        if (listData.size() <= bCfg.getMaxWrAtime()) {
            return syn_multiPut(listData, pp);
        } else {
            // Collects per-chunk results in send order, so MergeMapErrorResult folds them in the
            // same order in which the chunks reached the server.
            List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
            List<List<TData>> listListData = ZUtil.splitList(listData, bCfg.getMaxWrAtime());
            for (List<TData> subListData : listListData) {
                TMapErrorResult aresult = syn_multiPut(subListData, pp);
                // A custom error returns only that chunk's result. Results already collected from
                // earlier chunks are left out of the return value, even though those chunks were
                // applied.
                if (ZErrorHelper.isCustomError(aresult.error)) {
                    return aresult;
                }
                // Results that are not custom errors, including other failures, are kept and
                // folded into the merge, so a failed chunk's errorMap still reaches the caller.
                listResults.add(aresult);
            }
            // For three chunks with errors 0, 0 and -1002, the merged error is ZUtil.mergeError
            // applied in turn to 0, 0, 0 and -1002, and the errorMap combines the three chunk
            // maps.
            return MergeMapErrorResult(listResults);
        }
    }

    public TMapErrorResult syn_multiPut(
            List<TData> listData
            , PutPolicy pp
    ) {
        // Sends the whole list in one syn_multiPut call. Failures return the shared
        // TMapErrorResult constants, whose error fields carry -1001, -1002 or -1003.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        //--------------------------
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrCounter64Service.Client> pool = getClientPool();
            StrCounter64Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return TMapErrorResult_NO_CONNECTION;
            }
            //--------------------------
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

    public TMapErrorResult syn_mmultiRemove(List<String> listKey) {
        // Chunks keys by getMaxWrAtime and merges the per-chunk error results, stopping early on a
        // custom error as syn_mmultiPut does.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        //--------------------------
        if (listKey.size() <= bCfg.getMaxWrAtime()) {
            return syn_multiRemove(listKey);
        } else {
            List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
            List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
            for (List<String> subListKeys : listListKeys) {
                TMapErrorResult aresult = syn_multiRemove(subListKeys);
                if (ZErrorHelper.isCustomError(aresult.error)) {
                    return aresult;
                }
                listResults.add(aresult);
            }
            return MergeMapErrorResult(listResults);
        }
    }

    public TMapErrorResult syn_multiRemove(List<String> listKey) {
        // Removes all keys in one call and returns the server's TMapErrorResult, or one of the
        // shared constants on failure.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        //--------------------------
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrCounter64Service.Client> pool = getClientPool();
            StrCounter64Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return TMapErrorResult_NO_CONNECTION;
            }
            //--------------------------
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

    /**
     * Pop batches are bounded by getMaxWrAtime, not the read limit. Chunk results are
     * TMapDataResult and are merged with MergeMapDataResult, so both dataMap and errorMap are
     * combined.
     */
    public TMapDataResult syn_mmultiPop(List<String> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        //--------------------------
        if (listKey.size() <= bCfg.getMaxWrAtime()) {
            return syn_multiPop(listKey);
        } else {
            List<TMapDataResult> listResults = new LinkedList<TMapDataResult>();
            List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
            for (List<String> subListKeys : listListKeys) {
                TMapDataResult aresult = syn_multiPop(subListKeys);
                if (ZErrorHelper.isCustomError(aresult.error)) {
                    return aresult;
                }
                listResults.add(aresult);
            }
            return MergeMapDataResult(listResults);
        }
    }

    public TMapDataResult syn_multiPop(List<String> listKey) {
        // Pops all keys in one call, returning the server's TMapDataResult or a shared
        // TMapDataResult constant. A transport-error retry resends the same key list.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        //--------------------------
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrCounter64Service.Client> pool = getClientPool();
            StrCounter64Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return TMapDataResult_NO_CONNECTION;
            }
            //--------------------------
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

    /**
     * Load batches use the read limit getMaxRdAtime. Each chunk returns a TMapErrorResult, and
     * these are merged unless a custom error ends the loop first.
     */
    public TMapErrorResult syn_mmultiLoad(List<String> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        //--------------------------
        if (listKey.size() <= bCfg.getMaxRdAtime()) {
            return syn_multiLoad(listKey);
        } else {
            List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
            List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
            for (List<String> subListKeys : listListKeys) {
                TMapErrorResult aresult = syn_multiLoad(subListKeys);
                if (ZErrorHelper.isCustomError(aresult.error)) {
                    return aresult;
                }
                listResults.add(aresult);
            }
            return MergeMapErrorResult(listResults);
        }
    }

    public TMapErrorResult syn_multiLoad(List<String> listKey) {
        // Loads all keys in one call and returns the server's TMapErrorResult, or NO_CONNECTION,
        // BAD_CONNECTION or BAD_REQUEST as shared objects.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        //--------------------------
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrCounter64Service.Client> pool = getClientPool();
            StrCounter64Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return TMapErrorResult_NO_CONNECTION;
            }
            //--------------------------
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

    /**
     * Chunks pairs by the write limit. swapNull applies to every chunk, and the chunk results are
     * merged with MergeMapErrorResult.
     */
    public TMapErrorResult syn_mmultiSwapKey(
            List<TPairKey> listPairKey, boolean swapNull
    ) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        //--------------------------
        if (listPairKey.size() <= bCfg.getMaxWrAtime()) {
            return syn_multiSwapKey(listPairKey, swapNull);
        } else {
            List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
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
    }

    /**
     * Chunks pairs by the write limit, passing the same policy and remIfNull to each chunk, and
     * merges the error results.
     */
    public TMapErrorResult syn_mmultiCopyKey(
            List<TPairKey> listPairKey
            , PutPolicy policy, boolean remIfNull
    ) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        //--------------------------
        if (listPairKey.size() <= bCfg.getMaxWrAtime()) {
            return syn_multiCopyKey(listPairKey, policy, remIfNull);
        } else {
            List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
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
    }

    public TMapErrorResult syn_multiSwapKey(
            List<TPairKey> listPairKey, boolean swapNull
    ) {
        // Swaps all pairs in one call. A non-transport failure returns TMapErrorResult_BAD_REQUEST
        // without a second attempt.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        //--------------------------
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrCounter64Service.Client> pool = getClientPool();
            StrCounter64Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return TMapErrorResult_NO_CONNECTION;
            }
            //--------------------------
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

    public TMapErrorResult syn_multiCopyKey(
            List<TPairKey> listPairKey
            , PutPolicy policy, boolean remIfNull
    ) {
        // Copies all pairs in one call with the usual retry on transport errors, returning the
        // server's TMapErrorResult or a shared constant.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        //--------------------------
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrCounter64Service.Client> pool = getClientPool();
            StrCounter64Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return TMapErrorResult_NO_CONNECTION;
            }
            //--------------------------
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
    //----------------------------    
    public int syn_removeCache(String key) {
        // Returns the server's int result for removing one key from the cache, or -1001, -1002 or
        // -1003 from the wrapper.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        //--------------------------
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrCounter64Service.Client> pool = getClientPool();
            StrCounter64Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            //--------------------------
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

    /**
     * Chunks keys by getMaxWrAtime and merges per-chunk TMapErrorResult values, returning early
     * with the chunk's own result on a custom error.
     */
    public TMapErrorResult syn_mmultiRemoveCache(List<String> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        //--------------------------
        if (listKey.size() <= bCfg.getMaxWrAtime()) {
            return syn_multiRemoveCache(listKey);
        } else {
            List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
            List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
            for (List<String> subListKeys : listListKeys) {
                TMapErrorResult aresult = syn_multiRemoveCache(subListKeys);
                if (ZErrorHelper.isCustomError(aresult.error)) {
                    return aresult;
                }
                listResults.add(aresult);
            }
            return MergeMapErrorResult(listResults);
        }
    }

    public TMapErrorResult syn_multiRemoveCache(List<String> listKey) {
        // Removes all listed keys from the cache in one call, returning the server's
        // TMapErrorResult or a shared failure constant.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        //--------------------------
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrCounter64Service.Client> pool = getClientPool();
            StrCounter64Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return TMapErrorResult_NO_CONNECTION;
            }
            //--------------------------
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
    //< / 7. synchronized single ops >  
    //--------------------------------------------------------------------------------
    //< 8. read ops >   
    public TValueResult get(String key) {
        // Reads one key with retries on transport errors. On failure, the caller receives one of
        // the shared TValueResult constants instead of a value.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        //--------------------------
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrCounter64Service.Client> pool = getClientPool();
            StrCounter64Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return TValueResult_NO_CONNECTION;
            }
            //--------------------------
            try {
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

    public int exist(String key) {
        // Returns the server's int answer for one key. The wrapper's negative codes -1001, -1002
        // and -1003 occupy the same int return value.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        //--------------------------
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrCounter64Service.Client> pool = getClientPool();
            StrCounter64Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            //--------------------------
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

    //------------------------
    public TMapDataResult mmultiGet(List<String> listKey) {
        // Read batches use getMaxRdAtime. Over it, multiGet runs per chunk, and the data maps are
        // merged with MergeMapDataResult into one result.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        //--------------------------
        if (listKey.size() <= bCfg.getMaxRdAtime()) {
            return multiGet(listKey);
        } else {
            List<TMapDataResult> listResults = new LinkedList<TMapDataResult>();
            List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
            for (List<String> subListKeys : listListKeys) {
                TMapDataResult aresult = multiGet(subListKeys);
                // A custom error returns that chunk's result alone, so values already read from
                // earlier chunks are not included in what the caller receives.
                if (ZErrorHelper.isCustomError(aresult.error)) {
                    return aresult;
                }
                listResults.add(aresult);
            }
            return MergeMapDataResult(listResults);
        }
    }

    public TMapDataResult multiGet(List<String> listKey) {
        // Reads all keys in one multiGet call and returns the server's TMapDataResult, or a shared
        // TMapDataResult constant on failure.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        //--------------------------
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrCounter64Service.Client> pool = getClientPool();
            StrCounter64Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return TMapDataResult_NO_CONNECTION;
            }
            //--------------------------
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

    /**
     * Chunks keys by the read limit and merges each chunk's TMapErrorResult, with the same early
     * stop on a custom error as mmultiGet.
     */
    public TMapErrorResult mmultiExist(List<String> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        //--------------------------
        if (listKey.size() <= bCfg.getMaxRdAtime()) {
            return multiExist(listKey);
        } else {
            List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
            List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
            for (List<String> subListKeys : listListKeys) {
                TMapErrorResult aresult = multiExist(subListKeys);
                if (ZErrorHelper.isCustomError(aresult.error)) {
                    return aresult;
                }
                listResults.add(aresult);
            }
            return MergeMapErrorResult(listResults);
        }
    }

    public TMapErrorResult multiExist(List<String> listKey) {
        // Checks all keys in one call and returns the server's TMapErrorResult, or a shared
        // constant when no client is available or the call fails.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        //--------------------------
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrCounter64Service.Client> pool = getClientPool();
            StrCounter64Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return TMapErrorResult_NO_CONNECTION;
            }
            //--------------------------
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
    //---------------------------
    public TValueResult getCache(String key, boolean bln) {
        // bln is passed unchanged to the server's getCache. The wrapper adds only retry on
        // transport errors and the shared TValueResult failure constants.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        //--------------------------
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrCounter64Service.Client> pool = getClientPool();
            StrCounter64Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return TValueResult_NO_CONNECTION;
            }
            //--------------------------
            try {
                TValueResult ret = cli.getCache(bCfg.getOpHandle(), key, bln);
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

    //------------------------
    public TMapDataResult mmultiGetCache(List<String> listKey, boolean bln) {
        // Chunks keys by getMaxRdAtime and sends the same bln with each chunk to multiGetCache,
        // then merges data and error maps.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        //--------------------------
        if (listKey.size() <= bCfg.getMaxRdAtime()) {
            return multiGetCache(listKey, bln);
        } else {
            List<TMapDataResult> listResults = new LinkedList<TMapDataResult>();
            List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
            for (List<String> subListKeys : listListKeys) {
                TMapDataResult aresult = multiGetCache(subListKeys, bln);
                if (ZErrorHelper.isCustomError(aresult.error)) {
                    return aresult;
                }
                listResults.add(aresult);
            }
            return MergeMapDataResult(listResults);
        }
    }

    public TMapDataResult multiGetCache(List<String> listKey, boolean bln) {
        // Reads all keys from the cache in one call with bln, returning the server's
        // TMapDataResult or a shared failure constant.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        //--------------------------
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrCounter64Service.Client> pool = getClientPool();
            StrCounter64Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return TMapDataResult_NO_CONNECTION;
            }
            //--------------------------
            try {
                TMapDataResult ret = cli.multiGetCache(bCfg.getOpHandle(), listKey, bln);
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
    //< /8. read ops >
    //--------------------------------------------------------------------------------
    //< 10. counter ops >
    //------------------------------
    //< 10.1 async >
    public int ow_increase(String key, long value) {
        // value is sent as given; this wrapper does no sign or range check, so a negative value is
        // left to the server. A return of 0 means only that the call completed.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        //--------------------------
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrCounter64Service.Client> pool = getClientPool();
            StrCounter64Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            //--------------------------
            try {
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

    public int ow_increaseWithCreateKey(String key, long value) {
        // Same retry pattern as ow_increase, calling ow_increaseWithCreateKey. The wrapper does
        // not check whether the key exists before the call.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        //--------------------------
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrCounter64Service.Client> pool = getClientPool();
            StrCounter64Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            //--------------------------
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

    public int ow_decrease(String key, long value) {
        // Same pattern as ow_increase, calling ow_decrease with value unchanged. The result
        // reports only whether the call got through.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        //--------------------------
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrCounter64Service.Client> pool = getClientPool();
            StrCounter64Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            //--------------------------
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

    //------------------------------
    //< 10.2 sync >
    public long increase(String key, long value) {
        // Returns the server's long result for the increase. A failed call yields -1001L, -1002L
        // or -1003L instead, so these values share the same return slot.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        //--------------------------
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrCounter64Service.Client> pool = getClientPool();
            StrCounter64Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001L;
            }
            //--------------------------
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

    public long increaseWithCreateKey(String key, long value) {
        // Returns the server's long result from increaseWithCreateKey, with the same failure codes
        // and retry rules as increase.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        //--------------------------
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrCounter64Service.Client> pool = getClientPool();
            StrCounter64Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001L;
            }
            //--------------------------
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

    public long decrease(String key, long value) {
        // Returns the server's long result from decrease. value is passed unchanged, and only
        // transport errors are retried.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        //--------------------------
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrCounter64Service.Client> pool = getClientPool();
            StrCounter64Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001L;
            }
            //--------------------------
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

    //------------------------------
    //< 10.3 synchronized >    
    public TValueResult syn_increase(String key, long value) {
        // Returns the server's TValueResult for the increase, or the shared TValueResult constants
        // when no client is available, the retries run out, or the request fails.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        //--------------------------
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrCounter64Service.Client> pool = getClientPool();
            StrCounter64Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return TValueResult_NO_CONNECTION;
            }
            //--------------------------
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

    public TValueResult syn_increaseWithCreateKey(String key, long value) {
        // Returns the server's TValueResult from syn_increaseWithCreateKey, or a shared failure
        // constant under the same rules as syn_increase.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        //--------------------------
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrCounter64Service.Client> pool = getClientPool();
            StrCounter64Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return TValueResult_NO_CONNECTION;
            }
            //--------------------------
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

    public TValueResult syn_decrease(String key, long value) {
        // Returns the server's TValueResult from syn_decrease. A non-transport error invalidates
        // the client and returns TValueResult_BAD_REQUEST without retrying.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        //--------------------------
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrCounter64Service.Client> pool = getClientPool();
            StrCounter64Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return TValueResult_NO_CONNECTION;
            }
            //--------------------------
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
    //< /10.3 >    
    //< /10. counter ops >    
    //--------------------------------------------------------------------------------
}
