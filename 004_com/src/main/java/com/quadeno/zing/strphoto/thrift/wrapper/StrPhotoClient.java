/*
 * Wraps a pooled Thrift StrPhotoService client in methods that each borrow a client from a pool
 * keyed by this class and the instance name, make one remote call, and hand the client back on
 * success or invalidate it when the call throws a caught exception. Failures become negative codes
 * or shared result objects: -1001 when no client can be borrowed, -1002 when every attempt ended
 * in a transport error, and -1003 for any other caught failure. Most data methods loop up to the
 * configured retry count and retry only on transport errors, while the status methods make a
 * single attempt. The mmulti variants split long lists by the configured read or write limit and
 * combine the chunk results, using the static merge helpers when the result is map-shaped. The
 * pool and the business config are set up once in the constructor and shared by every call on the
 * instance.
 */
package com.quadeno.zing.strphoto.thrift.wrapper;

import com.quadeno.zing.common.ZErrorHelper;
import com.quadeno.zing.common.ZUtil;
import com.quadeno.zing.logger.ZLogger;
import com.quadeno.zing.strphoto.thrift.StrPhotoService;
import com.quadeno.zing.strphoto.thrift.TData;
import com.quadeno.zing.strphoto.thrift.TMapDataResult;
import com.quadeno.zing.strphoto.thrift.TMapErrorResult;
import com.quadeno.zing.strphoto.thrift.TPairKey;
import com.quadeno.zing.strphoto.thrift.TValue;
import com.quadeno.zing.strphoto.thrift.TValueFields;
import com.quadeno.zing.strphoto.thrift.TValueResult;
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
 * StrPhotoClient provides high level API for StrPhotoService thrift server.
 * In addition to that, it provides some extra functions:
 * - Check connection, aka ping to server.
 * - Utility functions for merging TMapDataResult & TMapErrorResult after auto-separate function is used.
 * <p/>
 * Calls that fail with a transport error are retried on a fresh pooled client,
 * up to the configured number of retries.
 */
public class StrPhotoClient {

    //////////////////////// STATIC VARIABLE

    private static final Class _ThisClass = StrPhotoClient.class;
    /**
     * Shared by both Log helpers, so every failure any method reports goes to this one logger.
     */
    private static final Logger _Logger = ZLogger.getLogger(_ThisClass);

    //////////////////////// MEMBER

    private final String _name;
    /**
     * Read once in _initialize and never reloaded; each retrying method takes its retry count from
     * here, plus the op handle it sends as the first argument of every data call, and the mmulti
     * methods take their read and write chunk limits from it too.
     */
    private TClientPool.BizzConfig _bizzCfg;
    private StrPhotoService.Client _aclient;

    ////////////////////////

    /**
     * Ctor,
     * Just use name of client.
     */
    public StrPhotoClient(String name) {
        // Checked only when the JVM runs with assertions enabled; otherwise a null or empty name
        // is stored and then used as the pool key.
        assert name != null && !name.isEmpty();
        _name = name;

        // Must come after _name is assigned, because the pool setup and the config lookup inside
        // _initialize are both keyed by _name.
        _initialize();
    }

    public String getName() {
        return _name;
    }

    //////////////////////// INTERNAL INITIALIZATION

    private void _initialize() {
        // Registers default pool properties for this class and name; the numbers are handed to the
        // pool utility, which gives them their meaning. This runs before the pool lookup below, so
        // the defaults are registered by the time the pools for this name are requested.
        ZClientPoolUtil.SetDefaultPoolProp(_ThisClass, _name, null, null, 5 * 1000, 3, 50, 10);

        // Builds or fetches the pools for this name, with a factory that creates StrPhotoService
        // clients; the returned list is not kept, because every call looks its pool up again
        // through getClientPool.
        ZClientPoolUtil.GetListPools(_ThisClass, _name, new StrPhotoService.Client.Factory());

        // Cached in _bizzCfg so the retry loops read their settings without a lookup on each call.
        _bizzCfg = ZClientPoolUtil.GetBizzCfg(_ThisClass, _name);
    }

    private TClientPool<StrPhotoService.Client> getClientPool() {
        // Looks the pool up by class and name on every call, so nothing about the pool is cached
        // on the instance; the cast is unchecked and relies on _initialize having registered the
        // pools with the StrPhotoService factory.
        return (TClientPool<StrPhotoService.Client>) ZClientPoolUtil.GetPool(_ThisClass, _name);
    }

    private TClientPool.BizzConfig getBizzCfg() {
        // Returns the object cached at construction, so config changes made after the constructor
        // ran are not picked up here.
        return _bizzCfg;
    }

    /**
     * Shared result objects for the three failure cases, carrying the same codes the int and long
     * methods return as literals: -1001 when borrowClient gives null, -1002 when the retry loop
     * ends after only transport errors, and -1003 for any other caught exception. The same
     * instance goes to every caller, so a caller that altered one would change what later failures
     * report to everyone.
     */
    public static final TValueResult TValueResult_NO_CONNECTION = new TValueResult(-1001);
    public static final TMapErrorResult TMapErrorResult_NO_CONNECTION = new TMapErrorResult(-1001);
    public static final TMapDataResult TMapDataResult_NO_CONNECTION = new TMapDataResult(-1001);

    /**
     * Returned by the result-object methods once every attempt has ended in a TTransportException.
     */
    public static final TValueResult TValueResult_BAD_CONNECTION = new TValueResult(-1002);
    public static final TMapErrorResult TMapErrorResult_BAD_CONNECTION = new TMapErrorResult(-1002);
    public static final TMapDataResult TMapDataResult_BAD_CONNECTION = new TMapDataResult(-1002);

    /**
     * Returned straight away, with no further attempt, when the call throws a TException that is
     * not a transport error, or any other Exception.
     */
    public static final TValueResult TValueResult_BAD_REQUEST = new TValueResult(-1003);
    public static final TMapErrorResult TMapErrorResult_BAD_REQUEST = new TMapErrorResult(-1003);
    public static final TMapDataResult TMapDataResult_BAD_REQUEST = new TMapDataResult(-1003);


    //////////////////////// UTILITY FUNCTIONS

    private static void Log(Priority level, Throwable t) {
        // Logs only the throwable, with a null message; the single-attempt status methods use this
        // form since they have no attempt number to report.
        _Logger.log(level, null, t);
    }

    /**
     * Used inside the retry loops: attempt 0 logs just the throwable, while later attempts add the
     * attempt number, so the third attempt (retry 2) logs the text Request's still failed at retry
     * 2 together with the exception.
     */
    private static void Log(Priority level, Throwable t, int retry) {
        if (retry > 0) {
            String message = "Request's still failed at retry " + retry;
            _Logger.log(level, message, t);
        } else {
            _Logger.log(level, null, t);
        }
    }

    /**
     * Folds the results of a chunked map-returning call into one new object: error starts at 0 and
     * each chunk's error is combined in list order with ZUtil.mergeError, while dataMap and
     * errorMap are combined with ZUtil.mergeMap. A null list gives null, and an empty list gives a
     * result whose error is 0 and on which no merge ran.
     */
    public static TMapDataResult MergeMapDataResult(List<TMapDataResult> listResults) {
        if (listResults == null) {
            return null;
        }

        TMapDataResult ret = new TMapDataResult();
        // Seed of the fold; with a single chunk whose error is E, the merged error is
        // mergeError(0, E).
        ret.error = 0;
        for (TMapDataResult aresult : listResults) {
            ret.error = ZUtil.mergeError(ret.error, aresult.error);
            ret.dataMap = ZUtil.mergeMap(ret.dataMap, aresult.dataMap);
            ret.errorMap = ZUtil.mergeMap(ret.errorMap, aresult.errorMap);
        }
        return ret;
    }

    /**
     * Same fold as MergeMapDataResult for results that carry only an error code and an errorMap; a
     * null list gives null and an empty list gives error 0.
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


    //////////////////////// FUNCTIONS CALL

    /**
     * ping to server.
     *
     * @return 0 if OK, else error code
     */
    public int ping() {
        // Makes one attempt with no retry loop: 0 when the remote ping returns, -1001 when no
        // client can be borrowed, -1002 on a transport error and -1003 on any other TException.
        // Exceptions that are not TException are not caught here and propagate to the caller.
        TClientPool<StrPhotoService.Client> pool = getClientPool();
        StrPhotoService.Client cli = pool.borrowClient();

        if (cli == null) {
            return -1001;
        }
        try {
            cli.ping();
            // The client goes back to the pool only after the call has returned; both catch paths
            // invalidate it instead, so a client whose call threw a TException is not reused.
            pool.returnClient(cli);

            return 0;
        } catch (TTransportException ex) {
            // TTransportException is caught ahead of TException because it is a subclass; placing
            // the catches the other way round would not compile, and merging them would lose the
            // difference between -1002 and -1003.
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);
            return -1002;
        } catch (TException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);
            return -1003;
        }
    }

    ////////////////////////

    public String getIfSig() {
        // Single attempt that returns the server's interface signature string; every failure,
        // including a null borrow, gives null, so the result cannot tell the failure kinds apart
        // and only the log records the cause.
        TClientPool<StrPhotoService.Client> pool = getClientPool();
        StrPhotoService.Client cli = pool.borrowClient();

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

    /**
     * getAppInfo of server
     */
    public TAppInfo getAppInfo() {
        // Single attempt like getIfSig, returning the server's app info, or null for a null
        // borrow, a transport error or any other TException alike.
        TClientPool<StrPhotoService.Client> pool = getClientPool();
        StrPhotoService.Client cli = pool.borrowClient();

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

    /**
     * getAppConnInfo of server
     */
    public TAppConnInfo getAppConnInfo() {
        // Single attempt fetching connection info from the server; null stands for all three
        // failure kinds, as in the other status getters.
        TClientPool<StrPhotoService.Client> pool = getClientPool();
        StrPhotoService.Client cli = pool.borrowClient();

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

    /**
     * Single attempt for the service state object, following the same null-on-failure rule as
     * getAppInfo and getAppConnInfo.
     */
    public TServiceState getServiceState() {
        TClientPool<StrPhotoService.Client> pool = getClientPool();
        StrPhotoService.Client cli = pool.borrowClient();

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

    /**
     * Single attempt returning the server's value from getReqSeq as a long, or -1001, -1002 or
     * -1003 on failure; a caller should check for those codes before treating the result as a
     * sequence value.
     */
    public long getReqSeq() {
        TClientPool<StrPhotoService.Client> pool = getClientPool();
        StrPhotoService.Client cli = pool.borrowClient();

        if (cli == null) {
            return -1001;
        }
        try {
            long ret = cli.getReqSeq();
            pool.returnClient(cli);

            return ret;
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

    /**
     * Same single-attempt shape as getReqSeq, returning the value from getEnqueSeq or one of the
     * three negative codes.
     */
    public long getEnqueSeq() {
        TClientPool<StrPhotoService.Client> pool = getClientPool();
        StrPhotoService.Client cli = pool.borrowClient();

        if (cli == null) {
            return -1001;
        }
        try {
            long ret = cli.getEnqueSeq();
            pool.returnClient(cli);

            return ret;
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

    /**
     * Same single-attempt shape again for getDequeSeq, with the same three negative codes on
     * failure.
     */
    public long getDequeSeq() {
        TClientPool<StrPhotoService.Client> pool = getClientPool();
        StrPhotoService.Client cli = pool.borrowClient();

        if (cli == null) {
            return -1001;
        }
        try {
            long ret = cli.getDequeSeq();
            pool.returnClient(cli);

            return ret;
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


    ////////////////////////

    /**
     * perform autoput(over-write value) to server.
     *
     * @return 0 if OK, else error code
     */
    public int ow_put(String key, TValue tvalue, PutPolicy pp) {
        // Pattern shared by every retrying method below: up to getNRetry() attempts, each
        // borrowing from the pool again. The return value of the remote ow_put, if any, is not
        // used, so success is reported as 0. With getNRetry() of 3, two transport failures
        // followed by a success give 0 after three borrows; three transport failures give -1002; a
        // null borrow on any attempt gives -1001 at once, even after earlier transport failures.
        // If getNRetry() is zero or less, no call is made and -1002 is returned.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            // Fetched on each pass so that, after a failed client has been invalidated, the next
            // attempt borrows from the pool again instead of reusing the invalidated client.
            TClientPool<StrPhotoService.Client> pool = getClientPool();
            StrPhotoService.Client cli = pool.borrowClient();

            // A null borrow is not retried; the method leaves at once with -1001 whatever attempt
            // it is on.
            if (cli == null) {
                return -1001;
            }
            try {
                // The op handle from the cached config is the first argument of every data call in
                // this class.
                cli.ow_put(bCfg.getOpHandle(), key, tvalue, pp);
                // Reached only when the call returns; each catch below invalidates the client
                // instead, so in this method a client whose call threw is never handed back to the
                // pool.
                pool.returnClient(cli);

                return 0;
            } catch (TTransportException ex) {
                // No return here: the loop moves on to the next attempt, and this is the only
                // failure that gets another try.
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                // Any other Thrift exception ends the method with -1003 without a further attempt.
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            } catch (Exception ex) {
                // Also catches runtime exceptions raised during the call and treats them like a
                // bad request: invalidate the client, log with the attempt number, return -1003.
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }

        // After tried NRetry having TTransportException
        return -1002;
    }

    /**
     * Removes a key through the remote ow_remove under the same retry rules as ow_put; 0 means
     * only that the call returned without throwing, since any value it returns is not read.
     */
    public int ow_remove(String key) {
        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<StrPhotoService.Client> pool = getClientPool();
            StrPhotoService.Client cli = pool.borrowClient();

            if (cli == null) {
                return -1001;
            }
            try {
                cli.ow_remove(bCfg.getOpHandle(), key);
                pool.returnClient(cli);

                return 0;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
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
     * Calls the remote ow_load for one key with the ow_put retry rules and reports 0 once the call
     * returns without an exception.
     */
    public int ow_load(String key) {
        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<StrPhotoService.Client> pool = getClientPool();
            StrPhotoService.Client cli = pool.borrowClient();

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
     * Passes both keys and the swapNull flag to the remote ow_swapKey unchanged; the result is 0
     * on a returned call, otherwise -1001, -1002 or -1003 by the shared rules.
     */
    public int ow_swapKey(String key1, String key2, boolean swapNull) {
        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<StrPhotoService.Client> pool = getClientPool();
            StrPhotoService.Client cli = pool.borrowClient();

            if (cli == null) {
                return -1001;
            }
            try {
                cli.ow_swapKey(bCfg.getOpHandle(), key1, key2, swapNull);
                pool.returnClient(cli);

                return 0;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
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
     * Passes both keys, the PutPolicy and the remIfNull flag to the remote ow_copyKey unchanged
     * and reports 0 once the call returns without throwing.
     */
    public int ow_copyKey(String key1, String key2, PutPolicy policy, boolean remIfNull) {
        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<StrPhotoService.Client> pool = getClientPool();
            StrPhotoService.Client cli = pool.borrowClient();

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

    ////////////////////////

    public int ow_mmultiPut(List<TData> listData, PutPolicy pp) {
        // Sends listData through ow_multiPut, split into chunks when it is longer than
        // getMaxWrAtime(). The result is 0 when no chunk failed, the code of the first chunk that
        // ZErrorHelper counts as a custom error, or otherwise the code of the last chunk counted
        // as a failure.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        // With a write limit of 100, a list of 100 goes out as one call while a list of 101 takes
        // the chunked path; an empty list takes the direct path whenever the limit is zero or
        // more.
        if (listData.size() <= bCfg.getMaxWrAtime()) { // send directly
            return ow_multiPut(listData, pp);
        }

        int lastError = 0;
        // ZUtil.splitList decides the chunk boundaries; each chunk then gets its own full retry
        // loop inside ow_multiPut.
        List<List<TData>> listListData = ZUtil.splitList(listData, bCfg.getMaxWrAtime());
        for (List<TData> subListData : listListData) {
            int error = ow_multiPut(subListData, pp);
            // A custom error stops the loop: chunks already sent stay applied, since nothing here
            // undoes them, and the chunks after it are not sent.
            if (ZErrorHelper.isCustomError(error)) {
                return error;
            }
            // Other failures are recorded and the loop carries on, so if chunk 2 and chunk 4 both
            // fail, chunk 4's code is returned and chunk 2's is lost.
            if (ZErrorHelper.isFail(error)) {
                lastError = error;
            }
        }
        // Still 0 when ZErrorHelper counted no chunk as a failure.
        return lastError;
    }


    /**
     * Sends the whole list in one remote ow_multiPut call under the standard retry loop, with no
     * size check; the chunk limit is applied only by ow_mmultiPut.
     */
    public int ow_multiPut(List<TData> listData, PutPolicy pp) {
        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<StrPhotoService.Client> pool = getClientPool();
            StrPhotoService.Client cli = pool.borrowClient();

            if (cli == null) {
                return -1001;
            }
            try {
                cli.ow_multiPut(bCfg.getOpHandle(), listData, pp);
                pool.returnClient(cli);

                return 0;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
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
     * Chunked form of ow_multiRemove using the write limit, with the same rules as ow_mmultiPut:
     * stop on a custom error, otherwise carry on and keep the last failure code.
     */
    public int ow_mmultiRemove(List<String> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();

        // Lists no longer than the write limit skip the chunking and its error bookkeeping
        // entirely.
        if (listKey.size() <= bCfg.getMaxWrAtime()) { // send directly
            return ow_multiRemove(listKey);
        }

        int lastError = 0;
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

    /**
     * Removes every key in listKey with one remote ow_multiRemove call and the standard retry
     * loop; 0 means the call returned, with no per-key outcome available.
     */
    public int ow_multiRemove(List<String> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<StrPhotoService.Client> pool = getClientPool();
            StrPhotoService.Client cli = pool.borrowClient();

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
     * Unlike the other chunked ow_ methods, this one uses getMaxRdAtime() both for the direct-path
     * test and for the chunk size, so loads are split by the read limit.
     */
    public int ow_mmultiLoad(List<String> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();

        if (listKey.size() <= bCfg.getMaxRdAtime()) { // send directly
            return ow_multiLoad(listKey);
        }

        int lastError = 0;
        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
        for (List<String> subListKeys : listListKeys) {
            // Each chunk runs its own retry loop, so a transport failure in one chunk does not
            // resend chunks that have already returned.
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

    /**
     * Loads every key in listKey with one remote ow_multiLoad call under the retry loop and
     * returns 0, -1001, -1002 or -1003.
     */
    public int ow_multiLoad(List<String> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<StrPhotoService.Client> pool = getClientPool();
            StrPhotoService.Client cli = pool.borrowClient();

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
     * Chunks the pair list by the write limit before calling ow_multiSwapKey; since splitting
     * works on list elements, each TPairKey stays whole inside one chunk, and swapNull is passed
     * to every chunk.
     */
    public int ow_mmultiSwapKey(List<TPairKey> listPairKey, boolean swapNull) {
        TClientPool.BizzConfig bCfg = getBizzCfg();

        if (listPairKey.size() <= bCfg.getMaxWrAtime()) { // send directly
            return ow_multiSwapKey(listPairKey, swapNull);
        }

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

    /**
     * Chunks the pair list by the write limit; the same policy and remIfNull values go with every
     * chunk, and the error handling matches ow_mmultiPut.
     */
    public int ow_mmultiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull) {
        TClientPool.BizzConfig bCfg = getBizzCfg();

        if (listPairKey.size() <= bCfg.getMaxWrAtime()) { // send directly
            return ow_multiCopyKey(listPairKey, policy, remIfNull);
        }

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


    /**
     * Sends all pairs in one remote ow_multiSwapKey call under the retry loop; only
     * ow_mmultiSwapKey applies the size limit.
     */
    public int ow_multiSwapKey(List<TPairKey> listPairKey, boolean swapNull) {
        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<StrPhotoService.Client> pool = getClientPool();
            StrPhotoService.Client cli = pool.borrowClient();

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
     * Sends all pairs with the policy and remIfNull flag in one remote ow_multiCopyKey call and
     * reports 0 once the call returns without throwing.
     */
    public int ow_multiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull) {
        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<StrPhotoService.Client> pool = getClientPool();
            StrPhotoService.Client cli = pool.borrowClient();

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

    ////////////////////////

    public int ow_removeCache(String key) {
        // Calls the remote ow_removeCache for one key under the standard retry loop; the result is
        // 0 on a returned call or one of the three negative codes.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<StrPhotoService.Client> pool = getClientPool();
            StrPhotoService.Client cli = pool.borrowClient();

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
     * Chunked form of ow_multiRemoveCache using the write limit, with the same
     * stop-on-custom-error and keep-last-failure rules.
     */
    public int ow_mmultiRemoveCache(List<String> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();

        if (listKey.size() <= bCfg.getMaxWrAtime()) { // send directly
            return ow_multiRemoveCache(listKey);
        }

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

    /**
     * Sends the whole key list in a single remote ow_multiRemoveCache call with retries on
     * transport errors only.
     */
    public int ow_multiRemoveCache(List<String> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<StrPhotoService.Client> pool = getClientPool();
            StrPhotoService.Client cli = pool.borrowClient();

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

    ////////////////////////

    public int ow_setFields(String key, TValue tvalue) {
        // Sends the key and tvalue to the remote ow_setFields under the retry loop; any value the
        // call returns is ignored and success is 0.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<StrPhotoService.Client> pool = getClientPool();
            StrPhotoService.Client cli = pool.borrowClient();

            if (cli == null) {
                return -1001;
            }
            try {
                cli.ow_setFields(bCfg.getOpHandle(), key, tvalue);
                pool.returnClient(cli);

                return 0;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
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
     * Chunks listData by the write limit and sends each chunk through ow_multiSetFields, returning
     * 0, a custom error, or the last failure code.
     */
    public int ow_mmultiSetFields(List<TData> listData) {
        TClientPool.BizzConfig bCfg = getBizzCfg();

        if (listData.size() <= bCfg.getMaxWrAtime()) { // send directly
            return ow_multiSetFields(listData);
        }

        int lastError = 0;
        List<List<TData>> listListData = ZUtil.splitList(listData, bCfg.getMaxWrAtime());
        for (List<TData> subListData : listListData) {
            int error = ow_multiSetFields(subListData);
            if (ZErrorHelper.isCustomError(error)) {
                return error;
            }
            if (ZErrorHelper.isFail(error)) {
                lastError = error;
            }
        }
        return lastError;
    }

    /**
     * Sends the whole listData in one remote ow_multiSetFields call with retries on transport
     * errors only.
     */
    public int ow_multiSetFields(List<TData> listData) {
        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<StrPhotoService.Client> pool = getClientPool();
            StrPhotoService.Client cli = pool.borrowClient();

            if (cli == null) {
                return -1001;
            }
            try {
                cli.ow_multiSetFields(bCfg.getOpHandle(), listData);
                pool.returnClient(cli);

                return 0;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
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
     * Splits only the key list by the write limit; the same tvalue object is sent with every
     * chunk.
     */
    public int ow_mmultiSetSameFields(List<String> listKey, TValue tvalue) {
        TClientPool.BizzConfig bCfg = getBizzCfg();

        if (listKey.size() <= bCfg.getMaxWrAtime()) { // send directly
            return ow_multiSetSameFields(listKey, tvalue);
        }

        int lastError = 0;
        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
        for (List<String> subListKeys : listListKeys) {
            int error = ow_multiSetSameFields(subListKeys, tvalue);
            if (ZErrorHelper.isCustomError(error)) {
                return error;
            }
            if (ZErrorHelper.isFail(error)) {
                lastError = error;
            }
        }
        return lastError;
    }

    /**
     * Sends all keys with the one tvalue in a single remote ow_multiSetSameFields call under the
     * retry loop.
     */
    public int ow_multiSetSameFields(List<String> listKey, TValue tvalue) {
        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<StrPhotoService.Client> pool = getClientPool();
            StrPhotoService.Client cli = pool.borrowClient();

            if (cli == null) {
                return -1001;
            }
            try {
                cli.ow_multiSetSameFields(bCfg.getOpHandle(), listKey, tvalue);
                pool.returnClient(cli);

                return 0;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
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

    ////////////////////////

    /**
     * perform autoput(over-write value) to server.
     *
     * @return the server's result, else error code
     */
    public long put(String key, TValue tvalue, PutPolicy pp) {

        // Unlike ow_put, returns the long the server sends back, so success is whatever value the
        // server reports rather than 0; the failure codes are the same negative numbers, widened
        // to long.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<StrPhotoService.Client> pool = getClientPool();
            StrPhotoService.Client cli = pool.borrowClient();

            if (cli == null) {
                return -1001;
            }
            try {
                long ret = cli.put(bCfg.getOpHandle(), key, tvalue, pp);
                pool.returnClient(cli);

                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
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

    public long remove(String key) {

        // Returns the server's long result for removing one key, or -1001, -1002 or -1003 under
        // the shared retry rules.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<StrPhotoService.Client> pool = getClientPool();
            StrPhotoService.Client cli = pool.borrowClient();

            if (cli == null) {
                return -1001;
            }
            try {
                long ret = cli.remove(bCfg.getOpHandle(), key);
                pool.returnClient(cli);

                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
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

    public long load(String key) {

        // Returns the server's long result for loading one key; only transport errors lead to
        // another attempt.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<StrPhotoService.Client> pool = getClientPool();
            StrPhotoService.Client cli = pool.borrowClient();

            if (cli == null) {
                return -1001;
            }
            try {
                long ret = cli.load(bCfg.getOpHandle(), key);
                pool.returnClient(cli);

                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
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

    public long swapKey(String key1, String key2, boolean swapNull) {

        // Returns the server's long result for swapping the two keys, passing swapNull through
        // unchanged.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<StrPhotoService.Client> pool = getClientPool();
            StrPhotoService.Client cli = pool.borrowClient();

            if (cli == null) {
                return -1001;
            }
            try {
                long ret = cli.swapKey(bCfg.getOpHandle(), key1, key2, swapNull);
                pool.returnClient(cli);

                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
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

    public long copyKey(String key1, String key2, PutPolicy policy, boolean remIfNull) {

        // Returns the server's long result for copying key1 to key2 under the given policy and
        // remIfNull flag.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<StrPhotoService.Client> pool = getClientPool();
            StrPhotoService.Client cli = pool.borrowClient();

            if (cli == null) {
                return -1001;
            }
            try {
                long ret = cli.copyKey(bCfg.getOpHandle(), key1, key2, policy, remIfNull);
                pool.returnClient(cli);

                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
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

    ////////////////////////

    public long mmultiPut(List<TData> listData, PutPolicy pp) {
        // Long-valued twin of ow_mmultiPut: the direct path returns the server's value for the
        // whole list, while the chunked path drops the values of successful chunks and returns
        // only 0, a custom error, or the last failure code.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        if (listData.size() <= bCfg.getMaxWrAtime()) { // send directly
            return multiPut(listData, pp);
        }

        // Starts at 0, so once the list is chunked the server's success values from multiPut are
        // never passed back to the caller.
        long lastError = 0;
        List<List<TData>> listListData = ZUtil.splitList(listData, bCfg.getMaxWrAtime());
        for (List<TData> subListData : listListData) {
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


    /**
     * Sends the whole list in one remote multiPut call and returns the server's long value, or a
     * negative code by the shared retry rules.
     */
    public long multiPut(List<TData> listData, PutPolicy pp) {

        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<StrPhotoService.Client> pool = getClientPool();
            StrPhotoService.Client cli = pool.borrowClient();

            if (cli == null) {
                return -1001;
            }
            try {
                long ret = cli.multiPut(bCfg.getOpHandle(), listData, pp);
                pool.returnClient(cli);

                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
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
     * Chunked by the write limit; like mmultiPut, a chunked run reports only error codes and not
     * the server's per-chunk values.
     */
    public long mmultiRemove(List<String> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();

        if (listKey.size() <= bCfg.getMaxWrAtime()) { // send directly
            return multiRemove(listKey);
        }

        long lastError = 0;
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

    /**
     * Removes all keys in one remote multiRemove call and returns the server's long value on
     * success.
     */
    public long multiRemove(List<String> listKey) {

        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<StrPhotoService.Client> pool = getClientPool();
            StrPhotoService.Client cli = pool.borrowClient();

            if (cli == null) {
                return -1001;
            }
            try {
                long ret = cli.multiRemove(bCfg.getOpHandle(), listKey);
                pool.returnClient(cli);

                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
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
     * Chunked by the read limit, getMaxRdAtime(), matching ow_mmultiLoad; a chunked run returns 0,
     * a custom error, or the last failure code.
     */
    public long mmultiLoad(List<String> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();

        if (listKey.size() <= bCfg.getMaxRdAtime()) { // send directly
            return multiLoad(listKey);
        }

        long lastError = 0;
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

    /**
     * Loads all keys in one remote multiLoad call with retries on transport errors only and
     * returns the server's long value.
     */
    public long multiLoad(List<String> listKey) {

        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<StrPhotoService.Client> pool = getClientPool();
            StrPhotoService.Client cli = pool.borrowClient();

            if (cli == null) {
                return -1001;
            }
            try {
                long ret = cli.multiLoad(bCfg.getOpHandle(), listKey);
                pool.returnClient(cli);

                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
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
     * Chunks the pair list by the write limit and calls multiSwapKey per chunk, passing swapNull
     * to every chunk.
     */
    public long mmultiSwapKey(List<TPairKey> listPairKey, boolean swapNull) {
        TClientPool.BizzConfig bCfg = getBizzCfg();

        if (listPairKey.size() <= bCfg.getMaxWrAtime()) { // send directly
            return multiSwapKey(listPairKey, swapNull);
        }

        long lastError = 0;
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

    /**
     * Chunks the pair list by the write limit and calls multiCopyKey per chunk with the same
     * policy and remIfNull each time.
     */
    public long mmultiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull) {
        TClientPool.BizzConfig bCfg = getBizzCfg();

        if (listPairKey.size() <= bCfg.getMaxWrAtime()) { // send directly
            return multiCopyKey(listPairKey, policy, remIfNull);
        }

        long lastError = 0;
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


    /**
     * Swaps all pairs in one remote multiSwapKey call and returns the server's long value, or
     * -1001, -1002 or -1003.
     */
    public long multiSwapKey(List<TPairKey> listPairKey, boolean swapNull) {

        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<StrPhotoService.Client> pool = getClientPool();
            StrPhotoService.Client cli = pool.borrowClient();

            if (cli == null) {
                return -1001;
            }
            try {
                long ret = cli.multiSwapKey(bCfg.getOpHandle(), listPairKey, swapNull);
                pool.returnClient(cli);

                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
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
     * Copies all pairs in one remote multiCopyKey call and returns the server's long value on
     * success.
     */
    public long multiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull) {

        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<StrPhotoService.Client> pool = getClientPool();
            StrPhotoService.Client cli = pool.borrowClient();

            if (cli == null) {
                return -1001;
            }
            try {
                long ret = cli.multiCopyKey(bCfg.getOpHandle(), listPairKey, policy, remIfNull);
                pool.returnClient(cli);

                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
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

    ////////////////////////

    public long removeCache(String key) {
        // Returns the server's long result for removeCache on one key, under the standard retry
        // loop.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<StrPhotoService.Client> pool = getClientPool();
            StrPhotoService.Client cli = pool.borrowClient();

            if (cli == null) {
                return -1001;
            }
            try {
                long ret = cli.removeCache(bCfg.getOpHandle(), key);
                pool.returnClient(cli);

                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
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
     * Chunked by the write limit around multiRemoveCache; the direct path returns the server
     * value, the chunked path only error codes.
     */
    public long mmultiRemoveCache(List<String> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();

        if (listKey.size() <= bCfg.getMaxWrAtime()) { // send directly
            return multiRemoveCache(listKey);
        }

        long lastError = 0;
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

    /**
     * Sends all keys in one remote multiRemoveCache call with retries on transport errors only.
     */
    public long multiRemoveCache(List<String> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<StrPhotoService.Client> pool = getClientPool();
            StrPhotoService.Client cli = pool.borrowClient();

            if (cli == null) {
                return -1001;
            }
            try {
                long ret = cli.multiRemoveCache(bCfg.getOpHandle(), listKey);
                pool.returnClient(cli);

                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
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

    ////////////////////////

    public long setFields(String key, TValue tvalue) {
        // Returns the server's long result for setFields on one key, with the same failure codes
        // as put.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<StrPhotoService.Client> pool = getClientPool();
            StrPhotoService.Client cli = pool.borrowClient();

            if (cli == null) {
                return -1001;
            }
            try {
                long ret = cli.setFields(bCfg.getOpHandle(), key, tvalue);
                pool.returnClient(cli);

                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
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
     * Chunks listData by the write limit around multiSetFields, keeping the last failure code and
     * stopping on a custom error.
     */
    public long mmultiSetFields(List<TData> listData) {
        TClientPool.BizzConfig bCfg = getBizzCfg();

        if (listData.size() <= bCfg.getMaxWrAtime()) { // send directly
            return multiSetFields(listData);
        }

        long lastError = 0;
        List<List<TData>> listListData = ZUtil.splitList(listData, bCfg.getMaxWrAtime());
        for (List<TData> subListData : listListData) {
            long error = multiSetFields(subListData);
            if (ZErrorHelper.isCustomError(error)) {
                return error;
            }
            if (ZErrorHelper.isFail(error)) {
                lastError = error;
            }
        }
        return lastError;
    }

    /**
     * Sends the whole listData in one remote multiSetFields call and returns the server's long
     * value.
     */
    public long multiSetFields(List<TData> listData) {
        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<StrPhotoService.Client> pool = getClientPool();
            StrPhotoService.Client cli = pool.borrowClient();

            if (cli == null) {
                return -1001;
            }
            try {
                long ret = cli.multiSetFields(bCfg.getOpHandle(), listData);
                pool.returnClient(cli);

                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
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
     * Splits only the keys by the write limit; every chunk gets the same tvalue.
     */
    public long mmultiSetSameFields(List<String> listKey, TValue tvalue) {
        TClientPool.BizzConfig bCfg = getBizzCfg();

        if (listKey.size() <= bCfg.getMaxWrAtime()) { // send directly
            return multiSetSameFields(listKey, tvalue);
        }

        long lastError = 0;
        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
        for (List<String> subListKeys : listListKeys) {
            long error = multiSetSameFields(subListKeys, tvalue);
            if (ZErrorHelper.isCustomError(error)) {
                return error;
            }
            if (ZErrorHelper.isFail(error)) {
                lastError = error;
            }
        }
        return lastError;
    }

    /**
     * Sends all keys with the single tvalue in one remote multiSetSameFields call and returns the
     * server's long value.
     */
    public long multiSetSameFields(List<String> listKey, TValue tvalue) {
        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<StrPhotoService.Client> pool = getClientPool();
            StrPhotoService.Client cli = pool.borrowClient();

            if (cli == null) {
                return -1001;
            }
            try {
                long ret = cli.multiSetSameFields(bCfg.getOpHandle(), listKey, tvalue);
                pool.returnClient(cli);

                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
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

    ////////////////////////

    /**
     * perform autoput(over-write value) to server.
     *
     * @return the server's result, else error code
     */
    public int syn_put(String key, TValue tvalue, PutPolicy pp) {
        // Returns the int the server sends back from syn_put, so success is whatever the server
        // reports; failures give -1001, -1002 or -1003 by the same retry rules as ow_put.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<StrPhotoService.Client> pool = getClientPool();
            StrPhotoService.Client cli = pool.borrowClient();

            if (cli == null) {
                return -1001;
            }
            try {
                int ret = cli.syn_put(bCfg.getOpHandle(), key, tvalue, pp);
                pool.returnClient(cli);

                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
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
     * Returns the server's int result for syn_remove on one key, or one of the three negative
     * codes.
     */
    public int syn_remove(String key) {
        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<StrPhotoService.Client> pool = getClientPool();
            StrPhotoService.Client cli = pool.borrowClient();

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
     * Returns the server's TValueResult, or a shared constant: NO_CONNECTION for a null borrow,
     * BAD_REQUEST for any non-transport exception, and BAD_CONNECTION after every attempt failed
     * on transport.
     */
    public TValueResult syn_pop(String key) {
        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<StrPhotoService.Client> pool = getClientPool();
            StrPhotoService.Client cli = pool.borrowClient();

            if (cli == null) {
                return TValueResult_NO_CONNECTION;
            }
            try {
                // Transport errors here lead to another attempt with the same key, like every
                // other retrying method.
                TValueResult ret = cli.syn_pop(bCfg.getOpHandle(), key);
                pool.returnClient(cli);

                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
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

        // After tried NRetry having TTransportException
        return TValueResult_BAD_CONNECTION;
    }

    /**
     * Returns the server's int result for syn_load on one key under the shared retry rules.
     */
    public int syn_load(String key) {
        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<StrPhotoService.Client> pool = getClientPool();
            StrPhotoService.Client cli = pool.borrowClient();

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
     * Returns the server's int result for syn_swapKey, passing both keys and swapNull unchanged.
     */
    public int syn_swapKey(String key1, String key2, boolean swapNull) {
        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<StrPhotoService.Client> pool = getClientPool();
            StrPhotoService.Client cli = pool.borrowClient();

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
     * Returns the server's int result for syn_copyKey with the given policy and remIfNull flag.
     */
    public int syn_copyKey(String key1, String key2, PutPolicy policy, boolean remIfNull) {
        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<StrPhotoService.Client> pool = getClientPool();
            StrPhotoService.Client cli = pool.borrowClient();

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
     * Chunks listData by the write limit and calls syn_multiPut per chunk. A chunk whose error
     * ZErrorHelper marks as custom is returned alone, dropping earlier chunks' results; otherwise
     * all chunk results are merged by MergeMapErrorResult into a new object. The direct path
     * returns the single server result unmerged.
     */
    public TMapErrorResult syn_mmultiPut(List<TData> listData, PutPolicy pp) {
        TClientPool.BizzConfig bCfg = getBizzCfg();

        if (listData.size() <= bCfg.getMaxWrAtime()) { // send directly
            return syn_multiPut(listData, pp);
        }

        List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
        List<List<TData>> listListData = ZUtil.splitList(listData, bCfg.getMaxWrAtime());
        for (List<TData> subListData : listListData) {
            TMapErrorResult aresult = syn_multiPut(subListData, pp);
            // Checked before the result is added, so a custom error short-circuits without any
            // merging.
            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            }
            // Failed chunks that are not custom errors are kept too, so their error codes and
            // errorMaps take part in the merge.
            listResults.add(aresult);
        }

        // The merged error is the mergeError fold of every chunk's error starting from 0, and the
        // errorMap is the mergeMap fold of their maps.
        return StrPhotoClient.MergeMapErrorResult(listResults);
    }

    /**
     * Sends the whole list in one remote syn_multiPut call; on failure it returns the shared
     * TMapErrorResult constants instead of throwing.
     */
    public TMapErrorResult syn_multiPut(List<TData> listData, PutPolicy pp) {
        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<StrPhotoService.Client> pool = getClientPool();
            StrPhotoService.Client cli = pool.borrowClient();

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

        // After tried NRetry having TTransportException
        return TMapErrorResult_BAD_CONNECTION;
    }


    /**
     * Chunked by the write limit around syn_multiRemove, with the custom-error short-circuit and
     * the MergeMapErrorResult merge used by syn_mmultiPut.
     */
    public TMapErrorResult syn_mmultiRemove(List<String> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();

        if (listKey.size() <= bCfg.getMaxWrAtime()) { // send directly
            return syn_multiRemove(listKey);
        }

        List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
        for (List<String> subListKeys : listListKeys) {
            TMapErrorResult aresult = syn_multiRemove(subListKeys);
            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            }
            listResults.add(aresult);
        }

        return StrPhotoClient.MergeMapErrorResult(listResults);
    }

    /**
     * Removes all keys in one remote syn_multiRemove call and returns the server's TMapErrorResult
     * or a shared failure constant.
     */
    public TMapErrorResult syn_multiRemove(List<String> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<StrPhotoService.Client> pool = getClientPool();
            StrPhotoService.Client cli = pool.borrowClient();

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

        // After tried NRetry having TTransportException
        return TMapErrorResult_BAD_CONNECTION;
    }


    /**
     * Chunked by the write limit, like the other removal-style calls; chunk results carry data, so
     * they are combined with MergeMapDataResult rather than the error-only merge.
     */
    public TMapDataResult syn_mmultiPop(List<String> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();

        if (listKey.size() <= bCfg.getMaxWrAtime()) { // send directly
            return syn_multiPop(listKey);
        }

        List<TMapDataResult> listResults = new LinkedList<TMapDataResult>();
        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
        for (List<String> subListKeys : listListKeys) {
            TMapDataResult aresult = syn_multiPop(subListKeys);
            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            }
            listResults.add(aresult);
        }

        return StrPhotoClient.MergeMapDataResult(listResults);
    }

    /**
     * Pops all keys in one remote syn_multiPop call and returns the server's TMapDataResult, or
     * NO_CONNECTION, BAD_REQUEST or BAD_CONNECTION.
     */
    public TMapDataResult syn_multiPop(List<String> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<StrPhotoService.Client> pool = getClientPool();
            StrPhotoService.Client cli = pool.borrowClient();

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

        // After tried NRetry having TTransportException
        return TMapDataResult_BAD_CONNECTION;
    }


    /**
     * Chunked by the read limit, getMaxRdAtime(), and merged with MergeMapErrorResult; a custom
     * error in any chunk is returned alone.
     */
    public TMapErrorResult syn_mmultiLoad(List<String> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();

        if (listKey.size() <= bCfg.getMaxRdAtime()) { // send directly
            return syn_multiLoad(listKey);
        }

        List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
        for (List<String> subListKeys : listListKeys) {
            TMapErrorResult aresult = syn_multiLoad(subListKeys);
            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            }
            listResults.add(aresult);
        }

        return StrPhotoClient.MergeMapErrorResult(listResults);
    }

    /**
     * Loads all keys in one remote syn_multiLoad call with retries on transport errors only.
     */
    public TMapErrorResult syn_multiLoad(List<String> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<StrPhotoService.Client> pool = getClientPool();
            StrPhotoService.Client cli = pool.borrowClient();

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

        // After tried NRetry having TTransportException
        return TMapErrorResult_BAD_CONNECTION;
    }

    /**
     * Chunks the pair list by the write limit around syn_multiSwapKey and merges the chunk error
     * results, passing swapNull to every chunk.
     */
    public TMapErrorResult syn_mmultiSwapKey(List<TPairKey> listPairKey, boolean swapNull) {
        TClientPool.BizzConfig bCfg = getBizzCfg();

        if (listPairKey.size() <= bCfg.getMaxWrAtime()) { // send directly
            return syn_multiSwapKey(listPairKey, swapNull);
        }

        List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
        List<List<TPairKey>> listListPairKey = ZUtil.splitList(listPairKey, bCfg.getMaxWrAtime());
        for (List<TPairKey> subListPairKey : listListPairKey) {
            TMapErrorResult aresult = syn_multiSwapKey(subListPairKey, swapNull);
            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            }
            listResults.add(aresult);
        }

        return StrPhotoClient.MergeMapErrorResult(listResults);
    }

    /**
     * Chunks the pair list by the write limit around syn_multiCopyKey, sending the same policy and
     * remIfNull with every chunk and merging the results.
     */
    public TMapErrorResult syn_mmultiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull) {
        TClientPool.BizzConfig bCfg = getBizzCfg();

        if (listPairKey.size() <= bCfg.getMaxWrAtime()) { // send directly
            return syn_multiCopyKey(listPairKey, policy, remIfNull);
        }

        List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
        List<List<TPairKey>> listListPairKey = ZUtil.splitList(listPairKey, bCfg.getMaxWrAtime());
        for (List<TPairKey> subListPairKey : listListPairKey) {
            TMapErrorResult aresult = syn_multiCopyKey(subListPairKey, policy, remIfNull);
            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            }
            listResults.add(aresult);
        }

        return StrPhotoClient.MergeMapErrorResult(listResults);
    }


    /**
     * Swaps all pairs in one remote syn_multiSwapKey call and returns its TMapErrorResult or a
     * shared failure constant.
     */
    public TMapErrorResult syn_multiSwapKey(List<TPairKey> listPairKey, boolean swapNull) {
        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<StrPhotoService.Client> pool = getClientPool();
            StrPhotoService.Client cli = pool.borrowClient();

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

        // After tried NRetry having TTransportException
        return TMapErrorResult_BAD_CONNECTION;
    }

    /**
     * Copies all pairs in one remote syn_multiCopyKey call under the retry loop, returning a
     * shared constant on failure.
     */
    public TMapErrorResult syn_multiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull) {
        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<StrPhotoService.Client> pool = getClientPool();
            StrPhotoService.Client cli = pool.borrowClient();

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

        // After tried NRetry having TTransportException
        return TMapErrorResult_BAD_CONNECTION;
    }

    ////////////////////////

    public int syn_removeCache(String key) {
        // Returns the server's int result for syn_removeCache on one key, or -1001, -1002 or
        // -1003.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<StrPhotoService.Client> pool = getClientPool();
            StrPhotoService.Client cli = pool.borrowClient();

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
     * Chunked by the write limit around syn_multiRemoveCache, merging chunk results with
     * MergeMapErrorResult unless a chunk reports a custom error.
     */
    public TMapErrorResult syn_mmultiRemoveCache(List<String> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();

        if (listKey.size() <= bCfg.getMaxWrAtime()) { // send directly
            return syn_multiRemoveCache(listKey);
        }

        List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
        for (List<String> subListKeys : listListKeys) {
            TMapErrorResult aresult = syn_multiRemoveCache(subListKeys);
            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            }
            listResults.add(aresult);
        }

        return StrPhotoClient.MergeMapErrorResult(listResults);
    }

    /**
     * Sends all keys in one remote syn_multiRemoveCache call and returns the server's
     * TMapErrorResult or a shared failure constant.
     */
    public TMapErrorResult syn_multiRemoveCache(List<String> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<StrPhotoService.Client> pool = getClientPool();
            StrPhotoService.Client cli = pool.borrowClient();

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

        // After tried NRetry having TTransportException
        return TMapErrorResult_BAD_CONNECTION;
    }

    ////////////////////////

    public int syn_setFields(String key, TValue tvalue) {
        // Returns the server's int result for syn_setFields on one key under the shared retry
        // rules.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<StrPhotoService.Client> pool = getClientPool();
            StrPhotoService.Client cli = pool.borrowClient();

            if (cli == null) {
                return -1001;
            }
            try {
                int ret = cli.syn_setFields(bCfg.getOpHandle(), key, tvalue);
                pool.returnClient(cli);

                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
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
     * Chunks listData by the write limit around syn_multiSetFields and merges the chunk error
     * results.
     */
    public TMapErrorResult syn_mmultiSetFields(List<TData> listData) {
        TClientPool.BizzConfig bCfg = getBizzCfg();

        if (listData.size() <= bCfg.getMaxWrAtime()) { // send directly
            return syn_multiSetFields(listData);
        }

        List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
        List<List<TData>> listListData = ZUtil.splitList(listData, bCfg.getMaxWrAtime());
        for (List<TData> subListData : listListData) {
            TMapErrorResult aresult = syn_multiSetFields(subListData);
            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            }
            listResults.add(aresult);
        }

        return StrPhotoClient.MergeMapErrorResult(listResults);
    }

    /**
     * Sends the whole listData in one remote syn_multiSetFields call with retries on transport
     * errors only.
     */
    public TMapErrorResult syn_multiSetFields(List<TData> listData) {
        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<StrPhotoService.Client> pool = getClientPool();
            StrPhotoService.Client cli = pool.borrowClient();

            if (cli == null) {
                return TMapErrorResult_NO_CONNECTION;
            }
            try {
                TMapErrorResult ret = cli.syn_multiSetFields(bCfg.getOpHandle(), listData);
                pool.returnClient(cli);

                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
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

        // After tried NRetry having TTransportException
        return TMapErrorResult_BAD_CONNECTION;
    }


    /**
     * Splits only the keys by the write limit; the same tvalue goes with every
     * syn_multiSetSameFields chunk before the results are merged.
     */
    public TMapErrorResult syn_mmultiSetSameFields(List<String> listKey, TValue tvalue) {
        TClientPool.BizzConfig bCfg = getBizzCfg();

        if (listKey.size() <= bCfg.getMaxWrAtime()) { // send directly
            return syn_multiSetSameFields(listKey, tvalue);
        }

        List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
        for (List<String> subListKeys : listListKeys) {
            TMapErrorResult aresult = syn_multiSetSameFields(subListKeys, tvalue);
            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            }
            listResults.add(aresult);
        }

        return StrPhotoClient.MergeMapErrorResult(listResults);
    }

    /**
     * Sends all keys with the single tvalue in one remote syn_multiSetSameFields call and returns
     * its TMapErrorResult.
     */
    public TMapErrorResult syn_multiSetSameFields(List<String> listKey, TValue tvalue) {
        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<StrPhotoService.Client> pool = getClientPool();
            StrPhotoService.Client cli = pool.borrowClient();

            if (cli == null) {
                return TMapErrorResult_NO_CONNECTION;
            }
            try {
                TMapErrorResult ret = cli.syn_multiSetSameFields(bCfg.getOpHandle(), listKey, tvalue);
                pool.returnClient(cli);

                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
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

        // After tried NRetry having TTransportException
        return TMapErrorResult_BAD_CONNECTION;
    }

    ////////////////////////

    public TValueResult get(String key) {
        // Reads one key and returns the server's TValueResult, or NO_CONNECTION, BAD_REQUEST or
        // BAD_CONNECTION by the shared retry rules.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<StrPhotoService.Client> pool = getClientPool();
            StrPhotoService.Client cli = pool.borrowClient();

            if (cli == null) {
                return TValueResult_NO_CONNECTION;
            }
            try {
                TValueResult ret = cli.get(bCfg.getOpHandle(), key);
                pool.returnClient(cli);

                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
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

        // After tried NRetry having TTransportException
        return TValueResult_BAD_CONNECTION;
    }

    /**
     * Returns the server's int result from exist for one key; the failure codes -1001, -1002 and
     * -1003 share the same int as that result, so callers must check them first.
     */
    public int exist(String key) {
        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<StrPhotoService.Client> pool = getClientPool();
            StrPhotoService.Client cli = pool.borrowClient();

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
     * Chunked by the read limit; data results from the chunks are combined by MergeMapDataResult,
     * and a chunk with a custom error is returned on its own.
     */
    public TMapDataResult mmultiGet(List<String> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();

        if (listKey.size() <= bCfg.getMaxRdAtime()) { // send directly
            return multiGet(listKey);
        }

        List<TMapDataResult> listResults = new LinkedList<TMapDataResult>();
        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
        for (List<String> subListKeys : listListKeys) {
            // Each chunk retries on its own, so a lasting transport failure in one chunk shows up
            // in that chunk's result rather than stopping the loop, unless ZErrorHelper counts it
            // as custom.
            TMapDataResult aresult = multiGet(subListKeys);
            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            }
            listResults.add(aresult);
        }

        return StrPhotoClient.MergeMapDataResult(listResults);
    }

    /**
     * Reads all keys in one remote multiGet call and returns the server's TMapDataResult or a
     * shared failure constant.
     */
    public TMapDataResult multiGet(List<String> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<StrPhotoService.Client> pool = getClientPool();
            StrPhotoService.Client cli = pool.borrowClient();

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

        // After tried NRetry having TTransportException
        return TMapDataResult_BAD_CONNECTION;
    }


    /**
     * Chunked by the read limit around multiExist, merging the chunk error results with
     * MergeMapErrorResult.
     */
    public TMapErrorResult mmultiExist(List<String> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();

        if (listKey.size() <= bCfg.getMaxRdAtime()) { // send directly
            return multiExist(listKey);
        }

        List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
        for (List<String> subListKeys : listListKeys) {
            TMapErrorResult aresult = multiExist(subListKeys);
            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            }
            listResults.add(aresult);
        }

        return StrPhotoClient.MergeMapErrorResult(listResults);
    }

    /**
     * Checks all keys in one remote multiExist call with retries on transport errors only.
     */
    public TMapErrorResult multiExist(List<String> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<StrPhotoService.Client> pool = getClientPool();
            StrPhotoService.Client cli = pool.borrowClient();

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

        // After tried NRetry having TTransportException
        return TMapErrorResult_BAD_CONNECTION;
    }

    ////////////////////////

    public TValueResult getCache(String key, boolean bln) {
        // Passes key and bln to the remote getCache unchanged and returns its TValueResult, or a
        // shared constant on failure.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<StrPhotoService.Client> pool = getClientPool();
            StrPhotoService.Client cli = pool.borrowClient();

            if (cli == null) {
                return TValueResult_NO_CONNECTION;
            }
            try {
                TValueResult ret = cli.getCache(bCfg.getOpHandle(), key, bln);
                pool.returnClient(cli);

                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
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

        // After tried NRetry having TTransportException
        return TValueResult_BAD_CONNECTION;
    }

    /**
     * Chunked by the read limit around multiGetCache; bln goes with every chunk, and data results
     * are merged with MergeMapDataResult.
     */
    public TMapDataResult mmultiGetCache(List<String> listKey, boolean bln) {
        TClientPool.BizzConfig bCfg = getBizzCfg();

        if (listKey.size() <= bCfg.getMaxRdAtime()) { // send directly
            return multiGetCache(listKey, bln);
        }

        List<TMapDataResult> listResults = new LinkedList<TMapDataResult>();
        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
        for (List<String> subListKeys : listListKeys) {
            TMapDataResult aresult = multiGetCache(subListKeys, bln);
            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            }
            listResults.add(aresult);
        }

        return StrPhotoClient.MergeMapDataResult(listResults);
    }

    /**
     * Sends all keys and bln in one remote multiGetCache call under the standard retry loop.
     */
    public TMapDataResult multiGetCache(List<String> listKey, boolean bln) {
        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<StrPhotoService.Client> pool = getClientPool();
            StrPhotoService.Client cli = pool.borrowClient();

            if (cli == null) {
                return TMapDataResult_NO_CONNECTION;
            }
            try {
                TMapDataResult ret = cli.multiGetCache(bCfg.getOpHandle(), listKey, bln);
                pool.returnClient(cli);

                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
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

        // After tried NRetry having TTransportException
        return TMapDataResult_BAD_CONNECTION;
    }

    ////////////////////////

    public TValueResult getFields(String key, TValueFields tvf) {
        // Passes key and the field selector tvf to the remote getFields unchanged and returns its
        // TValueResult.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<StrPhotoService.Client> pool = getClientPool();
            StrPhotoService.Client cli = pool.borrowClient();

            if (cli == null) {
                return TValueResult_NO_CONNECTION;
            }
            try {
                TValueResult ret = cli.getFields(bCfg.getOpHandle(), key, tvf);
                pool.returnClient(cli);

                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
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

        // After tried NRetry having TTransportException
        return TValueResult_BAD_CONNECTION;
    }

    /**
     * Chunked by the read limit; the same tvf is sent with every chunk and the data results are
     * merged.
     */
    public TMapDataResult mmultiGetFields(List<String> listKey, TValueFields tvf) {
        TClientPool.BizzConfig bCfg = getBizzCfg();

        if (listKey.size() <= bCfg.getMaxRdAtime()) { // send directly
            return multiGetFields(listKey, tvf);
        }

        List<TMapDataResult> listResults = new LinkedList<TMapDataResult>();
        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
        for (List<String> subListKeys : listListKeys) {
            TMapDataResult aresult = multiGetFields(subListKeys, tvf);
            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            }
            listResults.add(aresult);
        }

        return StrPhotoClient.MergeMapDataResult(listResults);
    }

    /**
     * Sends all keys with tvf in one remote multiGetFields call and returns the server's
     * TMapDataResult or a shared failure constant.
     */
    public TMapDataResult multiGetFields(List<String> listKey, TValueFields tvf) {
        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<StrPhotoService.Client> pool = getClientPool();
            StrPhotoService.Client cli = pool.borrowClient();

            if (cli == null) {
                return TMapDataResult_NO_CONNECTION;
            }
            try {
                TMapDataResult ret = cli.multiGetFields(bCfg.getOpHandle(), listKey, tvf);
                pool.returnClient(cli);

                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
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

        // After tried NRetry having TTransportException
        return TMapDataResult_BAD_CONNECTION;
    }

    ////////////////////////

    public TValueResult getCacheFields(String key, TValueFields tvf, boolean bln) {
        // Passes key, tvf and bln to the remote getCacheFields unchanged, with the shared
        // TValueResult failure constants.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<StrPhotoService.Client> pool = getClientPool();
            StrPhotoService.Client cli = pool.borrowClient();

            if (cli == null) {
                return TValueResult_NO_CONNECTION;
            }
            try {
                TValueResult ret = cli.getCacheFields(bCfg.getOpHandle(), key, tvf, bln);
                pool.returnClient(cli);

                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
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

        // After tried NRetry having TTransportException
        return TValueResult_BAD_CONNECTION;
    }

    /**
     * Chunked by the read limit around multiGetCacheFields, sending tvf and bln with every chunk
     * and merging the data results.
     */
    public TMapDataResult mmultiGetCacheFields(List<String> listKey, TValueFields tvf, boolean bln) {
        TClientPool.BizzConfig bCfg = getBizzCfg();

        if (listKey.size() <= bCfg.getMaxRdAtime()) { // send directly
            return multiGetCacheFields(listKey, tvf, bln);
        }

        List<TMapDataResult> listResults = new LinkedList<TMapDataResult>();
        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
        for (List<String> subListKeys : listListKeys) {
            TMapDataResult aresult = multiGetCacheFields(subListKeys, tvf, bln);
            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            }
            listResults.add(aresult);
        }

        return StrPhotoClient.MergeMapDataResult(listResults);
    }

    /**
     * Sends all keys with tvf and bln in one remote multiGetCacheFields call under the retry loop.
     */
    public TMapDataResult multiGetCacheFields(List<String> listKey, TValueFields tvf, boolean bln) {
        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<StrPhotoService.Client> pool = getClientPool();
            StrPhotoService.Client cli = pool.borrowClient();

            if (cli == null) {
                return TMapDataResult_NO_CONNECTION;
            }
            try {
                TMapDataResult ret = cli.multiGetCacheFields(bCfg.getOpHandle(), listKey, tvf, bln);
                pool.returnClient(cli);

                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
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

        // After tried NRetry having TTransportException
        return TMapDataResult_BAD_CONNECTION;
    }

    ////////////////////////

    public int ow_markDelete(String key, boolean isDel) {
        // Sends key and isDel to the remote ow_markDelete; any returned value is ignored, so
        // success is 0.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<StrPhotoService.Client> pool = getClientPool();
            StrPhotoService.Client cli = pool.borrowClient();

            if (cli == null) {
                return -1001;
            }
            try {
                cli.ow_markDelete(bCfg.getOpHandle(), key, isDel);
                pool.returnClient(cli);

                return 0;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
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
     * Has no chunked wrapper, so the whole key list goes in one remote ow_multiMarkDelete call
     * whatever its length.
     */
    public int ow_multiMarkDelete(List<String> listKey, boolean isDel) {
        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<StrPhotoService.Client> pool = getClientPool();
            StrPhotoService.Client cli = pool.borrowClient();

            if (cli == null) {
                return -1001;
            }
            try {
                cli.ow_multiMarkDelete(bCfg.getOpHandle(), listKey, isDel);
                pool.returnClient(cli);

                return 0;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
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

    ////////////////////////

    public int ow_markBan(String key, boolean isBan) {
        // Sends key and isBan to the remote ow_markBan and reports 0 once the call returns without
        // throwing.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<StrPhotoService.Client> pool = getClientPool();
            StrPhotoService.Client cli = pool.borrowClient();

            if (cli == null) {
                return -1001;
            }
            try {
                cli.ow_markBan(bCfg.getOpHandle(), key, isBan);
                pool.returnClient(cli);

                return 0;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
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
     * Sends the whole key list with isBan in one remote ow_multiMarkBan call, with no size limit
     * applied.
     */
    public int ow_multiMarkBan(List<String> listKey, boolean isBan) {
        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<StrPhotoService.Client> pool = getClientPool();
            StrPhotoService.Client cli = pool.borrowClient();

            if (cli == null) {
                return -1001;
            }
            try {
                cli.ow_multiMarkBan(bCfg.getOpHandle(), listKey, isBan);
                pool.returnClient(cli);

                return 0;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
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

    ////////////////////////

    public long markDelete(String key, boolean isDel) {
        // Returns the server's long result for markDelete with the isDel flag, or one of the three
        // negative codes.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<StrPhotoService.Client> pool = getClientPool();
            StrPhotoService.Client cli = pool.borrowClient();

            if (cli == null) {
                return -1001;
            }
            try {
                long ret = cli.markDelete(bCfg.getOpHandle(), key, isDel);
                pool.returnClient(cli);

                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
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
     * Sends all keys in one remote multiMarkDelete call with no chunking and returns the server's
     * long value.
     */
    public long multiMarkDelete(List<String> listKey, boolean isDel) {
        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<StrPhotoService.Client> pool = getClientPool();
            StrPhotoService.Client cli = pool.borrowClient();

            if (cli == null) {
                return -1001;
            }
            try {
                long ret = cli.multiMarkDelete(bCfg.getOpHandle(), listKey, isDel);
                pool.returnClient(cli);

                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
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

    ////////////////////////

    public long markBan(String key, boolean isBan) {
        // Returns the server's long result for markBan with the isBan flag under the shared retry
        // rules.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<StrPhotoService.Client> pool = getClientPool();
            StrPhotoService.Client cli = pool.borrowClient();

            if (cli == null) {
                return -1001;
            }
            try {
                long ret = cli.markBan(bCfg.getOpHandle(), key, isBan);
                pool.returnClient(cli);

                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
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
     * Sends all keys in one remote multiMarkBan call with no chunking and returns the server's
     * long value.
     */
    public long multiMarkBan(List<String> listKey, boolean isBan) {
        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<StrPhotoService.Client> pool = getClientPool();
            StrPhotoService.Client cli = pool.borrowClient();

            if (cli == null) {
                return -1001;
            }
            try {
                long ret = cli.multiMarkBan(bCfg.getOpHandle(), listKey, isBan);
                pool.returnClient(cli);

                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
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

    ////////////////////////

    public int syn_markDelete(String key, boolean isDel) {
        // Returns the server's int result for syn_markDelete, or -1001, -1002 or -1003.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<StrPhotoService.Client> pool = getClientPool();
            StrPhotoService.Client cli = pool.borrowClient();

            if (cli == null) {
                return -1001;
            }
            try {
                int ret = cli.syn_markDelete(bCfg.getOpHandle(), key, isDel);
                pool.returnClient(cli);

                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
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
     * Marks all keys in one remote syn_multiMarkDelete call with no chunking; failures return the
     * shared TMapErrorResult constants.
     */
    public TMapErrorResult syn_multiMarkDelete(List<String> listKey, boolean isDel) {
        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<StrPhotoService.Client> pool = getClientPool();
            StrPhotoService.Client cli = pool.borrowClient();

            if (cli == null) {
                return TMapErrorResult_NO_CONNECTION;
            }
            try {
                TMapErrorResult ret = cli.syn_multiMarkDelete(bCfg.getOpHandle(), listKey, isDel);
                pool.returnClient(cli);

                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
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

        // After tried NRetry having TTransportException
        return TMapErrorResult_BAD_CONNECTION;
    }

    ////////////////////////

    public int syn_markBan(String key, boolean isBan) {
        // Returns the server's int result for syn_markBan with the isBan flag.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<StrPhotoService.Client> pool = getClientPool();
            StrPhotoService.Client cli = pool.borrowClient();

            if (cli == null) {
                return -1001;
            }
            try {
                int ret = cli.syn_markBan(bCfg.getOpHandle(), key, isBan);
                pool.returnClient(cli);

                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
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
     * Marks all keys in one remote syn_multiMarkBan call with no chunking and returns its
     * TMapErrorResult or a shared failure constant.
     */
    public TMapErrorResult syn_multiMarkBan(List<String> listKey, boolean isBan) {
        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<StrPhotoService.Client> pool = getClientPool();
            StrPhotoService.Client cli = pool.borrowClient();

            if (cli == null) {
                return TMapErrorResult_NO_CONNECTION;
            }
            try {
                TMapErrorResult ret = cli.syn_multiMarkBan(bCfg.getOpHandle(), listKey, isBan);
                pool.returnClient(cli);

                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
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

        // After tried NRetry having TTransportException
        return TMapErrorResult_BAD_CONNECTION;
    }

    ////////////////////////

    public TValueResult getInfo(String key) {
        // Reads info for one key and returns the server's TValueResult, or NO_CONNECTION,
        // BAD_REQUEST or BAD_CONNECTION.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<StrPhotoService.Client> pool = getClientPool();
            StrPhotoService.Client cli = pool.borrowClient();

            if (cli == null) {
                return TValueResult_NO_CONNECTION;
            }
            try {
                TValueResult ret = cli.getInfo(bCfg.getOpHandle(), key);
                pool.returnClient(cli);

                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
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

        // After tried NRetry having TTransportException
        return TValueResult_BAD_CONNECTION;
    }

    /**
     * Has no chunked wrapper, so the whole key list goes in one remote multiGetInfo call
     * regardless of the read limit; failures return the shared TMapDataResult constants.
     */
    public TMapDataResult multiGetInfo(List<String> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<StrPhotoService.Client> pool = getClientPool();
            StrPhotoService.Client cli = pool.borrowClient();

            if (cli == null) {
                return TMapDataResult_NO_CONNECTION;
            }
            try {
                TMapDataResult ret = cli.multiGetInfo(bCfg.getOpHandle(), listKey);
                pool.returnClient(cli);

                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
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

        // After tried NRetry having TTransportException
        return TMapDataResult_BAD_CONNECTION;
    }

}
