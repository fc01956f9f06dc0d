package com.quadeno.zing.strzsessiondb.thrift.wrapper;

import com.quadeno.zing.common.ZErrorHelper;
import com.quadeno.zing.common.ZUtil;
import com.quadeno.zing.logger.ZLogger;
import com.quadeno.zing.strzsessiondb.thrift.CreateSessionType;
import com.quadeno.zing.strzsessiondb.thrift.GetSessionType;
import com.quadeno.zing.strzsessiondb.thrift.RemoveSessionType;
import com.quadeno.zing.strzsessiondb.thrift.StrZSessionDBService;
import com.quadeno.zing.strzsessiondb.thrift.StrZSessionDBVersion;
import com.quadeno.zing.strzsessiondb.thrift.TData;
import com.quadeno.zing.strzsessiondb.thrift.TMapDataResult;
import com.quadeno.zing.strzsessiondb.thrift.TMapErrorResult;
import com.quadeno.zing.strzsessiondb.thrift.TPairKey;
import com.quadeno.zing.strzsessiondb.thrift.TValue;
import com.quadeno.zing.strzsessiondb.thrift.TValueFields;
import com.quadeno.zing.strzsessiondb.thrift.TValueResult;
import com.quadeno.zing.strzsessiondb.thrift.ZSession;
import com.quadeno.zing.strzsessiondb.thrift.ZSessionCreatingInfo;
import com.quadeno.zing.strzsessiondb.thrift.ZSessionGettingInfo;
import com.quadeno.zing.strzsessiondb.thrift.ZSessionIDResult;
import com.quadeno.zing.strzsessiondb.thrift.ZSessionRemovingInfo;
import com.quadeno.zing.strzsessiondb.thrift.ZSessionResult;
import com.quadeno.zing.strzsessiondb.thrift.ZSourceLoginResult;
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
import org.apache.thrift.TServiceClientFactory;
import org.apache.thrift.transport.TTransportException;

/**
 * Description: Thrift Client for using StrZSession DB
 */
public class StrZSessionDBClient {

    private static final Class _ThisClass = StrZSessionDBClient.class;
    private static final Logger _Logger = ZLogger.getLogger(_ThisClass);
    private final String _name;
    private TClientPool.BizzConfig _bizzCfg;
    private StrZSessionDBService.Client _aclient;

    /**
     * Constructor for StrZSessionDBClient object
     * 
     * @param name name of configuration
     */
    public StrZSessionDBClient(String name) {
        // Checked only when assertions are enabled. Without them a null or empty name goes on to
        // the pool setup.
        assert (name != null && !name.isEmpty());
        _name = name;
        _initialize();
    }

    /**
     * Method is used to get name of configuration
     * @return Returns name of configuration
     */
    public String getName() {
        return _name;
    }

    private void _initialize() {
        // Defaults for this class and name are registered first, so the pool list and the business
        // config read next see them.
        ZClientPoolUtil.SetDefaultPoolProp(_ThisClass, _name, null, null, 5000, 3, 50, 10);
        // The pools for this name create StrZSessionDBService.Client instances, which the cast in
        // getClientPool relies on.
        ZClientPoolUtil.GetListPools(_ThisClass, _name, (TServiceClientFactory) new StrZSessionDBService.Client.Factory());
        // The business config is read once here. Every call afterwards uses this same object for
        // the retry count, op handle and part sizes.
        _bizzCfg = ZClientPoolUtil.GetBizzCfg(_ThisClass, _name);
    }

    private TClientPool<StrZSessionDBService.Client> getClientPool() {
        // Unchecked cast, valid because the pools for this name were built from
        // StrZSessionDBService.Client.Factory in _initialize.
        return (TClientPool<StrZSessionDBService.Client>) ZClientPoolUtil.GetPool(_ThisClass, _name);
    }

    private TClientPool.BizzConfig getBizzCfg() {
        // Returns the object cached at construction; it is not looked up again.
        return _bizzCfg;
    }

    /**
     * Shared instances returned as they are by every failing call: -1001 when no client could be
     * borrowed, -1002 when every attempt failed in transport, -1003 for any other error. Callers
     * must not modify them, since the same object goes to every caller that hits the same failure.
     */
    public static final TValueResult TValueResult_NO_CONNECTION = new TValueResult(-1001);
    public static final TMapErrorResult TMapErrorResult_NO_CONNECTION = new TMapErrorResult(-1001);
    public static final TMapDataResult TMapDataResult_NO_CONNECTION = new TMapDataResult(-1001);
    public static final TValueResult TValueResult_BAD_CONNECTION = new TValueResult(-1002);
    public static final TMapErrorResult TMapErrorResult_BAD_CONNECTION = new TMapErrorResult(-1002);
    public static final TMapDataResult TMapDataResult_BAD_CONNECTION = new TMapDataResult(-1002);
    public static final TValueResult TValueResult_BAD_REQUEST = new TValueResult(-1003);
    public static final TMapErrorResult TMapErrorResult_BAD_REQUEST = new TMapErrorResult(-1003);
    public static final TMapDataResult TMapDataResult_BAD_REQUEST = new TMapDataResult(-1003);

    /**
     * log4j 1.2 deprecates Priority in favour of Level; the annotation silences that warning.
     */
    @SuppressWarnings("deprecation")
    private static void Log(Priority level, Throwable t) {
        // Logs no message, only the throwable and its stack trace.
        _Logger.log(level, null, t);
    }

    /**
     * log4j 1.2 deprecates Priority in favour of Level; the annotation silences that warning.
     */
    @SuppressWarnings("deprecation")
    private static void Log(Priority level, Throwable t, int retry) {
        // retry is the 0-based attempt index, so the first attempt logs without text and the third
        // logs "retry 2".
        if (retry > 0) {
            String message = "Request's still failed at retry " + retry;
            _Logger.log(level, message, t);
        } else {
            _Logger.log(level, null, t);
        }
    }

    /**
     * Method is used to merge error results, error map and data map to each other
     * @param listResults List of TMapDataResult object
     * @return Returns merged TMapDataResult object. Returns NULL if listResults is NULL.
     */
    public static TMapDataResult MergeMapDataResult(List<TMapDataResult> listResults) {
        // A null list gives null, not an error result. An empty list gives error 0 with both maps
        // left as the no-arg constructor set them.
        if (listResults == null) {
            return null;
        }
        TMapDataResult ret = new TMapDataResult();
        // Starts from 0 so that only the parts' own errors decide the merged error.
        ret.error = 0;
        for (TMapDataResult aresult : listResults) {
            // Every element must be non-null; a null element throws NullPointerException here.
            ret.error = ZUtil.mergeError(ret.error, aresult.error);
            // ret.dataMap starts unset, so the first call passes it to ZUtil.mergeMap as it was
            // left by the constructor.
            ret.dataMap = ZUtil.mergeMap(ret.dataMap, aresult.dataMap);
            // Per-key errors from every part end up in one map.
            ret.errorMap = ZUtil.mergeMap(ret.errorMap, aresult.errorMap);
        }
        return ret;
    }

    /**
     * Method is used to merge error results and error maps to each other.
     * @param listResults List of TMapErrorResult object
     * @return Returns merged TMapErrorResult object. Returns NULL if listResults is NULL.
     */
    public static TMapErrorResult MergeMapErrorResult(List<TMapErrorResult> listResults) {
        // A null list gives null. An empty list gives error 0 with the error map left as the
        // no-arg constructor set it.
        if (listResults == null) {
            return null;
        }
        TMapErrorResult ret = new TMapErrorResult();
        // Starts from 0 so that only the parts' own errors decide the merged error.
        ret.error = 0;
        for (TMapErrorResult aresult : listResults) {
            // Every element must be non-null; a null element throws NullPointerException here.
            ret.error = ZUtil.mergeError(ret.error, aresult.error);
            ret.errorMap = ZUtil.mergeMap(ret.errorMap, aresult.errorMap);
        }
        return ret;
    }
    /**
     * Same three codes and the same sharing rule for the session result types.
     */
    public static final ZSessionIDResult ZSessionIDResult_NO_CONNECTION = new ZSessionIDResult(-1001);
    public static final ZSessionResult ZSessionResult_NO_CONNECTION = new ZSessionResult(-1001);
    public static final ZSourceLoginResult ZSourceLoginResult_NO_CONNECTION = new ZSourceLoginResult(-1001);
    public static final ZSessionIDResult ZSessionIDResult_BAD_CONNECTION = new ZSessionIDResult(-1002);
    public static final ZSessionResult ZSessionResult_BAD_CONNECTION = new ZSessionResult(-1002);
    public static final ZSourceLoginResult ZSourceLoginResult_BAD_CONNECTION = new ZSourceLoginResult(-1002);
    public static final ZSessionIDResult ZSessionIDResult_BAD_REQUEST = new ZSessionIDResult(-1003);
    public static final ZSessionResult ZSessionResult_BAD_REQUEST = new ZSessionResult(-1003);
    public static final ZSourceLoginResult ZSourceLoginResult_BAD_REQUEST = new ZSourceLoginResult(-1003);

    /**
     * Pings the service
     *
     * @return 0 if successful, negative (<0) otherwise
     */
    public int ping() {
        // Single attempt with no retry: -1001 with no client, -1002 on a transport failure, -1003
        // on any other TException.
        TClientPool<StrZSessionDBService.Client> pool = getClientPool();
        StrZSessionDBService.Client cli = pool.borrowClient();
        if (cli == null) {
            return -1001;
        }

        try {
            cli.ping();
            // The client goes back to the pool only after a call that completed without an
            // exception.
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

    /**
     * Returns the signature of the interface file (thrift file)
     *
     * @return Returns the signature of the interface file (thrift file) or NULL if operation failed
     */
    public String getIfSig() {
        // Single attempt. Every failure, no client included, gives null, so the cause shows only
        // in the log.
        TClientPool<StrZSessionDBService.Client> pool = getClientPool();
        StrZSessionDBService.Client cli = pool.borrowClient();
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
     * Returns TAppInfo object containing information about the service or NULL if operation failed.   
     *
     * @return Returns TAppInfo object containing information about the service or NULL if operation failed
     */
    public TAppInfo getAppInfo() {
        // Single attempt. Any failure gives null, with the cause only in the log.
        TClientPool<StrZSessionDBService.Client> pool = getClientPool();
        StrZSessionDBService.Client cli = pool.borrowClient();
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
     * Returns TAppConnInfo object containing information about the connection or NULL if operation failed.
     *
     * @return Returns TAppConnInfo object containing information about the connection or NULL if operation failed.
     */
    public TAppConnInfo getAppConnInfo() {
        // Single attempt. Any failure gives null, with the cause only in the log.
        TClientPool<StrZSessionDBService.Client> pool = getClientPool();
        StrZSessionDBService.Client cli = pool.borrowClient();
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
     * Returns TServiceState object containing state of the service or NULL if operation failed
     *
     * @return Returns TServiceState object containing state of the service or NULL if operation failed
     */
    public TServiceState getServiceState() {
        // Single attempt. Any failure gives null, with the cause only in the log.
        TClientPool<StrZSessionDBService.Client> pool = getClientPool();
        StrZSessionDBService.Client cli = pool.borrowClient();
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
     * Returns last request sequence of the service or a negative error code if operation failed
     *
     * @return Return last request sequence of the service or a negative error code if operation failed 
     */
    public long getReqSeq() {
        // Single attempt. On failure the sequence is replaced by -1001, -1002 or -1003, as in
        // ping.
        TClientPool<StrZSessionDBService.Client> pool = getClientPool();
        StrZSessionDBService.Client cli = pool.borrowClient();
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
     * Returns last enqueue sequence of the service or a negative error code if operation failed
     *
     * @return Returns last enqueue sequence of the service or a negative error code if operation failed
     */
    public long getEnqueSeq() {
        // Single attempt. On failure the sequence is replaced by -1001, -1002 or -1003, as in
        // ping.
        TClientPool<StrZSessionDBService.Client> pool = getClientPool();
        StrZSessionDBService.Client cli = pool.borrowClient();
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
     * Returns last dequeue sequence of the service or a negative error code if operation failed
     *
     * @return Returns last dequeue sequence of the service or a negative error code if operation failed
     */
    public long getDequeSeq() {
        // Single attempt. On failure the sequence is replaced by -1001, -1002 or -1003, as in
        // ping.
        TClientPool<StrZSessionDBService.Client> pool = getClientPool();
        StrZSessionDBService.Client cli = pool.borrowClient();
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

    /**
     * Overwrites new value, ignore old value
     *
     * @param key key
     * @param tvalue value
     * @param pp put policy objects
     * @return Returns error code: 0 if successful, negative (<0) otherwise
     */
    public int ow_put(String key, TValue tvalue, PutPolicy pp) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        // Only a transport failure goes round this loop again; any other TException or exception
        // ends the call at once with -1003. With getNRetry() of 3 and the service unreachable, the
        // request is sent 3 times and then -1002 comes back. With getNRetry() of 0 or less nothing
        // is sent and -1002 is returned anyway.
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            // The pool is looked up again on each attempt, so a retry borrows from whatever pool
            // is registered under this name at that moment.
            TClientPool<StrZSessionDBService.Client> pool = getClientPool();
            StrZSessionDBService.Client cli = pool.borrowClient();
            if (cli == null) {
                // No client in the pool ends the call with -1001 even on a later attempt. It does
                // not use up a retry and no further attempt is made.
                return -1001;
            }

            try {
                cli.ow_put(bCfg.getOpHandle(), key, tvalue, pp);
                pool.returnClient(cli);
                // Whatever the service call returns is not looked at, so 0 only means the call
                // completed without an exception.
                return 0;
            } catch (TTransportException ex) {
                // A client that threw is invalidated, never returned, so a broken connection does
                // not go back into the pool; the next attempt borrows another one.
                pool.invalidateClient(cli, ex);
                // The attempt index decides the log text: attempt 0 logs the bare exception,
                // attempt 2 logs "Request's still failed at retry 2".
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
        // Reached only when every attempt ended in a transport failure, or when getNRetry() is not
        // positive.
        return -1002;
    }

    /**
     * Deletes data by key
     *
     * @param key key
     * @return Returns 0 if successful, negative (<0) otherwise.
     */
    public int ow_remove(String key) {
        // Same attempt loop as ow_put. 0 only means the call completed; -1001, -1002 or -1003
        // otherwise.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<StrZSessionDBService.Client> pool = getClientPool();
            StrZSessionDBService.Client cli = pool.borrowClient();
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
     * Loads the value to the cache
     *
     * @param key key
     * @return Returns 0 if successful, negative (<0) otherwise. 
     */
    public int ow_load(String key) {
        // Same attempt loop as ow_put. 0 only means the call completed; -1001, -1002 or -1003
        // otherwise.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<StrZSessionDBService.Client> pool = getClientPool();
            StrZSessionDBService.Client cli = pool.borrowClient();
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
     * Swaps two keys, that means copy data from key1 to key2 and delete data of key1, ignore old value of key2
     *
     * @param key1 first key
     * @param key2 second key
     * @param swapNull swap flag passed to the service
     * @return Returns 0 if successful, negative (<0) otherwise
     */
    public int ow_swapKey(String key1, String key2, boolean swapNull) {
        // Same attempt loop as ow_put. A transport failure resends the whole swap on a new client.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<StrZSessionDBService.Client> pool = getClientPool();
            StrZSessionDBService.Client cli = pool.borrowClient();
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
     * Copies from key1 to key2, ignore old value of key2
     *
     * @param key1 first key
     * @param key2 second key
     * @param policy the policy is used to config for put data (policy for ref, file type)
     * @param remIfNull the value is used to rem key1 in case key1 is not exist in database
     * @return Returns 0 if successful, negative (<0) otherwise
     */
    public int ow_copyKey(String key1, String key2, PutPolicy policy, boolean remIfNull) {
        // Same attempt loop as ow_put. A transport failure resends the whole copy on a new client.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<StrZSessionDBService.Client> pool = getClientPool();
            StrZSessionDBService.Client cli = pool.borrowClient();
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

    /**
     * Overwrites new value, ignore old value
     *
     * @param listData lits of data
     * @param pp put policy objects
     * @return Returns 0 if successful, negative (<0) otherwise
     */
    public int ow_mmultiPut(List<TData> listData, PutPolicy pp) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        // A list of at most getMaxWrAtime() items goes out in one call, an empty list included. A
        // null list throws NullPointerException here before anything is sent.
        if (listData.size() <= bCfg.getMaxWrAtime()) {
            return ow_multiPut(listData, pp);
        }

        int lastError = 0;
        // Example: 250 items with a limit of 100 go out as parts of 100, 100 and 50, one call
        // each, in list order.
        List<List<TData>> listListData = ZUtil.splitList(listData, bCfg.getMaxWrAtime());
        for (List<TData> subListData : listListData) {
            int error = ow_multiPut(subListData, pp);
            // A custom error stops the loop and is returned at once. Nothing undoes the parts
            // already sent, and the later parts are never sent.
            if (ZErrorHelper.isCustomError(error)) {
                return error;
            } else if (ZErrorHelper.isFail(error)) {
                // Other failures do not stop the remaining parts. Only the last one is kept: parts
                // failing with -1002 and then -1003 give -1003.
                lastError = error;
            }
        }
        // 0 when no part failed.
        return lastError;
    }

    /**
     * Overwrites new value, ignore old value
     *
     * @param listData lits of data
     * @param pp put policy objects
     * @return Returns 0 if successful, negative (<0) otherwise
     */
    public int ow_multiPut(List<TData> listData, PutPolicy pp) {
        // Same attempt loop as ow_put. The whole list goes in one request, so callers with more
        // than getMaxWrAtime() items use ow_mmultiPut.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<StrZSessionDBService.Client> pool = getClientPool();
            StrZSessionDBService.Client cli = pool.borrowClient();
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
     * Deletes list of data
     *
     * @param listKey list of keys
     * @return Returns 0 if successful, negative (<0) otherwise.
     */
    public int ow_mmultiRemove(List<String> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        // Same splitting as ow_mmultiPut: the first custom error is returned, otherwise the last
        // failure, otherwise 0.
        if (listKey.size() <= bCfg.getMaxWrAtime()) {
            return ow_multiRemove(listKey);
        }

        int lastError = 0;
        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
        for (List<String> subListKeys : listListKeys) {
            int error = ow_multiRemove(subListKeys);
            if (ZErrorHelper.isCustomError(error)) {
                return error;
            } else if (ZErrorHelper.isFail(error)) {
                lastError = error;
            }
        }
        return lastError;
    }

    /**
     * Deletes list of data
     *
     * @param listKey list of keys
     * @return Returns 0 if successful, negative (<0) otherwise.
     */
    public int ow_multiRemove(List<String> listKey) {
        // Same attempt loop as ow_put, sending the whole key list in one request.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<StrZSessionDBService.Client> pool = getClientPool();
            StrZSessionDBService.Client cli = pool.borrowClient();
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
     * Loads list of data to the cache
     *
     * @param listKey list of keys
     * @return Returns 0 if successful, negative (<0) otherwise
     */
    public int ow_mmultiLoad(List<String> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        // Loads are split by getMaxRdAtime(), not by the write limit; otherwise the rules are
        // those of ow_mmultiPut.
        if (listKey.size() <= bCfg.getMaxRdAtime()) {
            return ow_multiLoad(listKey);
        }

        int lastError = 0;
        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
        for (List<String> subListKeys : listListKeys) {
            int error = ow_multiLoad(subListKeys);
            if (ZErrorHelper.isCustomError(error)) {
                return error;
            } else if (ZErrorHelper.isFail(error)) {
                lastError = error;
            }
        }
        return lastError;
    }

    /**
     * Loads list of data to the cache
     *
     * @param listKey list of keys
     * @return Returns 0 if successful, negative (<0) otherwise
     */
    public int ow_multiLoad(List<String> listKey) {
        // Same attempt loop as ow_put, sending the whole key list in one request.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<StrZSessionDBService.Client> pool = getClientPool();
            StrZSessionDBService.Client cli = pool.borrowClient();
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
     * Swaps each pair of keys, that means copy data from key1 to key2 and delete data of key1, ignore old value of key2
     *
     * @param listPairKey list of pairs of key
     * @param swapNull swap flag passed to the service
     * @return Returns 0 if successful, negative (<0) otherwise
     */
    public int ow_mmultiSwapKey(List<TPairKey> listPairKey, boolean swapNull) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        // Same splitting as ow_mmultiPut. Pairs are never divided, since a part holds whole
        // TPairKey items.
        if (listPairKey.size() <= bCfg.getMaxWrAtime()) {
            return ow_multiSwapKey(listPairKey, swapNull);
        }

        int lastError = 0;
        List<List<TPairKey>> listListPairKey = ZUtil.splitList(listPairKey, bCfg.getMaxWrAtime());
        for (List<TPairKey> subListPairKey : listListPairKey) {
            int error = ow_multiSwapKey(subListPairKey, swapNull);
            if (ZErrorHelper.isCustomError(error)) {
                return error;
            } else if (ZErrorHelper.isFail(error)) {
                lastError = error;
            }
        }
        return lastError;
    }

    /**
     * Copies each pair of keys, that means copy data from key1 to key2, ignore old value of key2
     *
     * @param listPairKey list of pairs of key
     * @param policy the policy is used to config for put data (policy for ref, file type)
     * @param remIfNull the value is used to rem key1 in case key1 is not exist in database
     * @return Returns 0 if successful, negative (<0) otherwise
     */
    public int ow_mmultiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        // Same splitting as ow_mmultiPut. Pairs are never divided, since a part holds whole
        // TPairKey items.
        if (listPairKey.size() <= bCfg.getMaxWrAtime()) {
            return ow_multiCopyKey(listPairKey, policy, remIfNull);
        }

        int lastError = 0;
        List<List<TPairKey>> listListPairKey = ZUtil.splitList(listPairKey, bCfg.getMaxWrAtime());
        for (List<TPairKey> subListPairKey : listListPairKey) {
            int error = ow_multiCopyKey(subListPairKey, policy, remIfNull);
            if (ZErrorHelper.isCustomError(error)) {
                return error;
            } else if (ZErrorHelper.isFail(error)) {
                lastError = error;
            }
        }
        return lastError;
    }

    /**
     * Swaps each pair of keys, that means copy data from key1 to key2 and delete data of key1, ignore old value of key2
     *
     * @param listPairKey list of pairs of key
     * @param swapNull swap flag passed to the service
     * @return Returns 0 if successful, negative (<0) otherwise
     */
    public int ow_multiSwapKey(List<TPairKey> listPairKey, boolean swapNull) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        // Same attempt loop as ow_put, sending all pairs in one request.
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<StrZSessionDBService.Client> pool = getClientPool();
            StrZSessionDBService.Client cli = pool.borrowClient();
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
     * Copies each pair of keys, that means copy data from key1 to key2, ignore old value of key2
     *
     * @param listPairKey list of pairs of key
     * @param policy the policy is used to config for put data (policy for ref, file type)
     * @param remIfNull the value is used to rem key1 in case key1 is not exist in database
     * @return Returns 0 if successful, negative (<0) otherwise
     */
    public int ow_multiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        // Same attempt loop as ow_put, sending all pairs in one request.
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<StrZSessionDBService.Client> pool = getClientPool();
            StrZSessionDBService.Client cli = pool.borrowClient();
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

    /**
     * Removes data from cache
     *
     * @param key key
     * @return Returns 0 if successful, negative (<0) otherwise. 
     */
    public int ow_removeCache(String key) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        // Same attempt loop as ow_put. 0 only means the call completed.
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<StrZSessionDBService.Client> pool = getClientPool();
            StrZSessionDBService.Client cli = pool.borrowClient();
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
     * Removes list of data from cache
     *
     * @param listKey list of keys
     * @return Returns 0 if successful, negative (<0) otherwise
     */
    public int ow_mmultiRemoveCache(List<String> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        // Cache removal is split by the write limit, with the same rules as ow_mmultiPut.
        if (listKey.size() <= bCfg.getMaxWrAtime()) {
            return ow_multiRemoveCache(listKey);
        }

        int lastError = 0;
        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
        for (List<String> subListKeys : listListKeys) {
            int error = ow_multiRemoveCache(subListKeys);
            if (ZErrorHelper.isCustomError(error)) {
                return error;
            } else if (ZErrorHelper.isFail(error)) {
                lastError = error;
            }
        }
        return lastError;
    }

    /**
     * Removes list of data from cache
     *
     * @param listKey list of keys
     * @return Returns 0 if successful, negative (<0) otherwise
     */
    public int ow_multiRemoveCache(List<String> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        // Same attempt loop as ow_put, sending the whole key list in one request.
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<StrZSessionDBService.Client> pool = getClientPool();
            StrZSessionDBService.Client cli = pool.borrowClient();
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

    /**
     * Updates some fields of the value from the old value (replace fields)
     *
     * @param key key
     * @param tvalue value
     * @return Returns 0 if successful, negative (<0) otherwise. 
     */
    public int ow_setFields(String key, TValue tvalue) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        // Same attempt loop as ow_put. 0 only means the call completed.
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<StrZSessionDBService.Client> pool = getClientPool();
            StrZSessionDBService.Client cli = pool.borrowClient();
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
     * Updates some fields of list of data from the old value (replace fields)
     * @param listData list of data
     * @return Returns 0 if successful, negative (<0) otherwise
     */
    public int ow_mmultiSetFields(List<TData> listData) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        // Same splitting as ow_mmultiPut, by the write limit.
        if (listData.size() <= bCfg.getMaxWrAtime()) {
            return ow_multiSetFields(listData);
        }

        int lastError = 0;
        List<List<TData>> listListData = ZUtil.splitList(listData, bCfg.getMaxWrAtime());
        for (List<TData> subListData : listListData) {
            int error = ow_multiSetFields(subListData);
            if (ZErrorHelper.isCustomError(error)) {
                return error;
            } else if (ZErrorHelper.isFail(error)) {
                lastError = error;
            }
        }
        return lastError;
    }

    /** 
     * Updates some fields of list of data from the old value (replace fields)
     * @param listData list of data
     * @return Returns 0 if successful, negative (<0) otherwise
     */
    public int ow_multiSetFields(List<TData> listData) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        // Same attempt loop as ow_put, sending the whole list in one request.
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<StrZSessionDBService.Client> pool = getClientPool();
            StrZSessionDBService.Client cli = pool.borrowClient();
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
     * Updates some fields of list of data by the same value
     *
     * @param listKey list of keys
     * @param tvalue value
     * @return Returns 0 if successful, negative (<0) otherwise
     */
    public int ow_mmultiSetSameFields(List<String> listKey, TValue tvalue) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        // Same splitting as ow_mmultiPut. Every part is sent with the same tvalue.
        if (listKey.size() <= bCfg.getMaxWrAtime()) {
            return ow_multiSetSameFields(listKey, tvalue);
        }

        int lastError = 0;
        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
        for (List<String> subListKeys : listListKeys) {
            int error = ow_multiSetSameFields(subListKeys, tvalue);
            if (ZErrorHelper.isCustomError(error)) {
                return error;
            } else if (ZErrorHelper.isFail(error)) {
                lastError = error;
            }
        }
        return lastError;
    }

    /**
     * Updates some fields of list of data by the same value
     *
     * @param listKey list of keys
     * @param tvalue value
     * @return Returns 0 if successful, negative (<0) otherwise
     */
    public int ow_multiSetSameFields(List<String> listKey, TValue tvalue) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        // Same attempt loop as ow_put, sending the whole key list in one request.
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<StrZSessionDBService.Client> pool = getClientPool();
            StrZSessionDBService.Client cli = pool.borrowClient();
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

    /**
     * Puts data without checking policy/condition
     *
     * @param key key
     * @param tvalue value
     * @param pp put policy objects
     * @return Returns the result code of the service, negative (<0) on error
     */
    public long put(String key, TValue tvalue, PutPolicy pp) {
        // Unlike ow_put, the service's result is passed back. Client-side failures come back in
        // the same value as -1001, -1002 or -1003.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<StrZSessionDBService.Client> pool = getClientPool();
            StrZSessionDBService.Client cli = pool.borrowClient();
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

    /**
     * Deletes data and remove from cache (force delete)
     *
     * @param key key
     * @return Returns the result code of the service, negative (<0) on error
     * 
     */
    public long remove(String key) {
        // Returns the service's result. Client-side failures come back in the same value as -1001,
        // -1002 or -1003.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<StrZSessionDBService.Client> pool = getClientPool();
            StrZSessionDBService.Client cli = pool.borrowClient();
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

    /**
     * Loads the value to the cache (from database)
     *
     * @param key key
     * @return Returns the result code of the service, negative (<0) on error
     */
    public long load(String key) {
        // Returns the service's result. Client-side failures come back in the same value as -1001,
        // -1002 or -1003.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<StrZSessionDBService.Client> pool = getClientPool();
            StrZSessionDBService.Client cli = pool.borrowClient();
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

    /**
     * Swaps two keys, that means copy data from key1 to key2 and delete data of key1, ignore old value of key2
     *
     * @param key1 first key
     * @param key2 second key
     * @param swapNull swap flag passed to the service
     * @return Returns the result code of the service, negative (<0) on error
     */
    public long swapKey(String key1, String key2, boolean swapNull) {
        // Returns the service's result. A transport failure resends the whole swap on a new
        // client.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<StrZSessionDBService.Client> pool = getClientPool();
            StrZSessionDBService.Client cli = pool.borrowClient();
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

    /**
     * Copies from key1 to key2, ignore old value of key2
     *
     * @param key1 first key
     * @param key2 second key
     * @param policy the policy is used to config for put data (policy for ref, file type)
     * @param remIfNull the value is used to rem key1 in case key1 is not exist in database
     * @return Returns the result code of the service, negative (<0) on error
     */
    public long copyKey(String key1, String key2, PutPolicy policy, boolean remIfNull) {
        // Returns the service's result. A transport failure resends the whole copy on a new
        // client.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<StrZSessionDBService.Client> pool = getClientPool();
            StrZSessionDBService.Client cli = pool.borrowClient();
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

    /**
     * Puts list of data without checking policy/condition
     *
     * @param listData list of data
     * @param pp put policy objects
     * @return Returns the result of the service, or the first custom / last failing error code of the parts
     */
    public long mmultiPut(List<TData> listData, PutPolicy pp) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        if (listData.size() <= bCfg.getMaxWrAtime()) {
            return multiPut(listData, pp);
        }

        // When the list is split, a part's non-failing result from the service is dropped and only
        // failing codes are kept, so the call returns 0 when every part succeeds. An unsplit call
        // returns the service's own result as it is.
        long lastError = 0;
        List<List<TData>> listListData = ZUtil.splitList(listData, bCfg.getMaxWrAtime());
        for (List<TData> subListData : listListData) {
            long error = multiPut(subListData, pp);
            // A custom error from one part is returned at once; parts already sent are not undone
            // and later parts are not sent.
            if (ZErrorHelper.isCustomError(error)) {
                return error;
            } else if (ZErrorHelper.isFail(error)) {
                lastError = error;
            }
        }
        return lastError;
    }

    /**
     * Puts list of data without checking policy/condition
     *
     * @param listData list of data
     * @param pp put policy objects
     * @return Returns the result code of the service, negative (<0) on error
     */
    public long multiPut(List<TData> listData, PutPolicy pp) {
        // Same attempt loop as put, sending the whole list in one request.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<StrZSessionDBService.Client> pool = getClientPool();
            StrZSessionDBService.Client cli = pool.borrowClient();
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
     * Deletes list of data and remove from cache
     *
     * @param listKey list of keys
     * @return Returns the result of the service, or the first custom / last failing error code of the parts
     */
    public long mmultiRemove(List<String> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        // Same splitting as mmultiPut: when split, successful part results are dropped and 0
        // stands for all parts succeeding.
        if (listKey.size() <= bCfg.getMaxWrAtime()) {
            return multiRemove(listKey);
        }

        long lastError = 0;
        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
        for (List<String> subListKeys : listListKeys) {
            long error = multiRemove(subListKeys);
            if (ZErrorHelper.isCustomError(error)) {
                return error;
            } else if (ZErrorHelper.isFail(error)) {
                lastError = error;
            }
        }
        return lastError;
    }

    /**
     * Deletes data and remove from cache
     *
     * @param listKey list of keys
     * @return Returns the result code of the service, negative (<0) on error
     */
    public long multiRemove(List<String> listKey) {
        // Same attempt loop as put, sending the whole key list in one request.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<StrZSessionDBService.Client> pool = getClientPool();
            StrZSessionDBService.Client cli = pool.borrowClient();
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
     * Loads list of data to the cache (from database)
     *
     * @param listKey list of keys
     * @return Returns the result of the service, or the first custom / last failing error code of the parts
     */
    public long mmultiLoad(List<String> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        // Split by getMaxRdAtime(). Successful part results are dropped when split, as in
        // mmultiPut.
        if (listKey.size() <= bCfg.getMaxRdAtime()) {
            return multiLoad(listKey);
        }

        long lastError = 0;
        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
        for (List<String> subListKeys : listListKeys) {
            long error = multiLoad(subListKeys);
            if (ZErrorHelper.isCustomError(error)) {
                return error;
            } else if (ZErrorHelper.isFail(error)) {
                lastError = error;
            }
        }
        return lastError;
    }

    /**
     * Loads list of data to the cache (from database)
     *
     * @param listKey list of keys
     * @return Returns the result code of the service, negative (<0) on error
     */
    public long multiLoad(List<String> listKey) {
        // Same attempt loop as put, sending the whole key list in one request.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<StrZSessionDBService.Client> pool = getClientPool();
            StrZSessionDBService.Client cli = pool.borrowClient();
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
     * Swaps each pair of keys, that means copy data from key1 to key2 and delete data of key1, ignore old value of key2
     *
     * @param listPairKey list of pairs of key
     * @param swapNull swap flag passed to the service
     * @return Returns the result of the service, or the first custom / last failing error code of the parts
     */
    public long mmultiSwapKey(List<TPairKey> listPairKey, boolean swapNull) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        // Same splitting as mmultiPut, by the write limit, with pairs kept whole.
        if (listPairKey.size() <= bCfg.getMaxWrAtime()) {
            return multiSwapKey(listPairKey, swapNull);
        }

        long lastError = 0;
        List<List<TPairKey>> listListPairKey = ZUtil.splitList(listPairKey, bCfg.getMaxWrAtime());
        for (List<TPairKey> subListPairKey : listListPairKey) {
            long error = multiSwapKey(subListPairKey, swapNull);
            if (ZErrorHelper.isCustomError(error)) {
                return error;
            } else if (ZErrorHelper.isFail(error)) {
                lastError = error;
            }
        }
        return lastError;
    }

    /**
     * Copies each pair of keys, that means copy data from key1 to key2, ignore old value of key2
     *
     * @param listPairKey list of pairs of key
     * @param policy the policy is used to config for put data (policy for ref, file type)
     * @param remIfNull the value is used to rem key1 in case key1 is not exist in database
     * @return Returns the result of the service, or the first custom / last failing error code of the parts
     */
    public long mmultiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        // Same splitting as mmultiPut, by the write limit, with pairs kept whole.
        if (listPairKey.size() <= bCfg.getMaxWrAtime()) {
            return multiCopyKey(listPairKey, policy, remIfNull);
        }

        long lastError = 0;
        List<List<TPairKey>> listListPairKey = ZUtil.splitList(listPairKey, bCfg.getMaxWrAtime());
        for (List<TPairKey> subListPairKey : listListPairKey) {
            long error = multiCopyKey(subListPairKey, policy, remIfNull);
            if (ZErrorHelper.isCustomError(error)) {
                return error;
            } else if (ZErrorHelper.isFail(error)) {
                lastError = error;
            }
        }
        return lastError;
    }

    /**
     * Swaps each pair of keys, that means copy data from key1 to key2 and delete data of key1, ignore old value of key2
     *
     * @param listPairKey list of pairs of key
     * @param swapNull swap flag passed to the service
     * @return Returns the result code of the service, negative (<0) on error
     */
    public long multiSwapKey(List<TPairKey> listPairKey, boolean swapNull) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        // Same attempt loop as put, sending all pairs in one request.
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<StrZSessionDBService.Client> pool = getClientPool();
            StrZSessionDBService.Client cli = pool.borrowClient();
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
     * Copies each pair of keys, that means copy data from key1 to key2, ignore old value of key2
     *
     * @param listPairKey list of pairs of key
     * @param policy the policy is used to config for put data (policy for ref, file type)
     * @param remIfNull the value is used to rem key1 in case key1 is not exist in database
     * @return Returns the result code of the service, negative (<0) on error
     */
    public long multiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        // Same attempt loop as put, sending all pairs in one request.
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<StrZSessionDBService.Client> pool = getClientPool();
            StrZSessionDBService.Client cli = pool.borrowClient();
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

    /**
     * Removes data from cache
     *
     * @param key key
     * @return Returns the result code of the service, negative (<0) on error
     */
    public long removeCache(String key) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        // Returns the service's result. Client-side failures come back as -1001, -1002 or -1003.
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<StrZSessionDBService.Client> pool = getClientPool();
            StrZSessionDBService.Client cli = pool.borrowClient();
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
     * Removes list of data from cache
     *
     * @param listKey list of keys
     * @return Returns the result of the service, or the first custom / last failing error code of the parts
     */
    public long mmultiRemoveCache(List<String> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        // Same splitting as mmultiPut, by the write limit.
        if (listKey.size() <= bCfg.getMaxWrAtime()) {
            return multiRemoveCache(listKey);
        }

        long lastError = 0;
        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
        for (List<String> subListKeys : listListKeys) {
            long error = multiRemoveCache(subListKeys);
            if (ZErrorHelper.isCustomError(error)) {
                return error;
            } else if (ZErrorHelper.isFail(error)) {
                lastError = error;
            }
        }
        return lastError;
    }

    /**
     * Removes list of data from cache
     *
     * @param listKey list of keys
     * @return Returns the result code of the service, negative (<0) on error
     */
    public long multiRemoveCache(List<String> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        // Same attempt loop as put, sending the whole key list in one request.
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<StrZSessionDBService.Client> pool = getClientPool();
            StrZSessionDBService.Client cli = pool.borrowClient();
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

    /**
     * Updates some fields of the value from the old value (replace fields)
     *
     * @param key key
     * @param tvalue value
     * @return Returns the result code of the service, negative (<0) on error
     */
    public long setFields(String key, TValue tvalue) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        // Returns the service's result. Client-side failures come back as -1001, -1002 or -1003.
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<StrZSessionDBService.Client> pool = getClientPool();
            StrZSessionDBService.Client cli = pool.borrowClient();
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
     * Updates some fields of list of data from the old value (replace fields)
     * @param listData list of data
     * @return Returns the result of the service, or the first custom / last failing error code of the parts
     */
    public long mmultiSetFields(List<TData> listData) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        // Same splitting as mmultiPut, by the write limit.
        if (listData.size() <= bCfg.getMaxWrAtime()) {
            return multiSetFields(listData);
        }

        long lastError = 0;
        List<List<TData>> listListData = ZUtil.splitList(listData, bCfg.getMaxWrAtime());
        for (List<TData> subListData : listListData) {
            long error = multiSetFields(subListData);
            if (ZErrorHelper.isCustomError(error)) {
                return error;
            } else if (ZErrorHelper.isFail(error)) {
                lastError = error;
            }
        }
        return lastError;
    }

    /** 
     * Updates some fields of list of data from the old value (replace fields)
     * @param listData list of data
     * @return Returns the result code of the service, negative (<0) on error
     */
    public long multiSetFields(List<TData> listData) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        // Same attempt loop as put, sending the whole list in one request.
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<StrZSessionDBService.Client> pool = getClientPool();
            StrZSessionDBService.Client cli = pool.borrowClient();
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
     * Updates some fields of list of data by the same value
     *
     * @param listKey list of keys
     * @param tvalue value
     * @return Returns the result of the service, or the first custom / last failing error code of the parts
     */
    public long mmultiSetSameFields(List<String> listKey, TValue tvalue) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        // Same splitting as mmultiPut. Every part is sent with the same tvalue.
        if (listKey.size() <= bCfg.getMaxWrAtime()) {
            return multiSetSameFields(listKey, tvalue);
        }

        long lastError = 0;
        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
        for (List<String> subListKeys : listListKeys) {
            long error = multiSetSameFields(subListKeys, tvalue);
            if (ZErrorHelper.isCustomError(error)) {
                return error;
            } else if (ZErrorHelper.isFail(error)) {
                lastError = error;
            }
        }
        return lastError;
    }

    /**
     * Updates some fields of list of data by the same value
     *
     * @param listKey list of keys
     * @param tvalue value
     * @return Returns the result code of the service, negative (<0) on error
     */
    public long multiSetSameFields(List<String> listKey, TValue tvalue) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        // Same attempt loop as put, sending the whole key list in one request.
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<StrZSessionDBService.Client> pool = getClientPool();
            StrZSessionDBService.Client cli = pool.borrowClient();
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

    /**
     * Puts data synchronously
     *
     * @param key key
     * @param tvalue value
     * @param pp put policy objects
     * @return Returns error code: 0 if successful, negative (<0) otherwise
     */
    public int syn_put(String key, TValue tvalue, PutPolicy pp) {
        // Returns the service's int result. Client-side failures come back as -1001, -1002 or
        // -1003 in the same value.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<StrZSessionDBService.Client> pool = getClientPool();
            StrZSessionDBService.Client cli = pool.borrowClient();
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
     * Deletes data synchronously
     *
     * @param key key
     * @return Returns error code: 0 if successful, negative (<0) otherwise. 
     */
    public int syn_remove(String key) {
        // Returns the service's int result. Client-side failures come back as -1001, -1002 or
        // -1003.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<StrZSessionDBService.Client> pool = getClientPool();
            StrZSessionDBService.Client cli = pool.borrowClient();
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
     * Pops the data of key and returns it
     *
     * @param key key
     * @return Returns retrived value
     */
    public TValueResult syn_pop(String key) {
        // A transport failure sends the pop again on a new client, like any other call here.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<StrZSessionDBService.Client> pool = getClientPool();
            StrZSessionDBService.Client cli = pool.borrowClient();
            if (cli == null) {
                // The shared failure results carry only an error code, so check error before
                // reading the value.
                return TValueResult_NO_CONNECTION;
            }

            try {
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
        return TValueResult_BAD_CONNECTION;
    }

    /**
     * Loads the value to the cache synchronously
     *
     * @param key key
     * @return Returns 0 if successful, negative (<0) otherwise. 
     */
    public int syn_load(String key) {
        // Returns the service's int result. Client-side failures come back as -1001, -1002 or
        // -1003.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<StrZSessionDBService.Client> pool = getClientPool();
            StrZSessionDBService.Client cli = pool.borrowClient();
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
     * Swaps two keys synchronously, that means copy data from key1 to key2 and delete data of key1, ignore old value of key2
     *
     * @param key1 first key
     * @param key2 second key
     * @param swapNull swap flag passed to the service
     * @return Returns error code: 0 if successful, negative (<0) otherwise
     */
    public int syn_swapKey(String key1, String key2, boolean swapNull) {
        // Returns the service's int result. A transport failure resends the whole swap.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<StrZSessionDBService.Client> pool = getClientPool();
            StrZSessionDBService.Client cli = pool.borrowClient();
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
     * Copies from key1 to key2 synchronously, ignore old value of key2
     *
     * @param key1 first key
     * @param key2 second key
     * @param policy the policy is used to config for put data (policy for ref, file type)
     * @param remIfNull the value is used to rem key1 in case key1 is not exist in database
     * @return Returns error code: 0 if successful, negative (<0) for error
     */
    public int syn_copyKey(String key1, String key2, PutPolicy policy, boolean remIfNull) {
        // Returns the service's int result. A transport failure resends the whole copy.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<StrZSessionDBService.Client> pool = getClientPool();
            StrZSessionDBService.Client cli = pool.borrowClient();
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
     * Puts list of data synchronously, split into parts of the configured write size
     *
     * @param listData list of data
     * @param pp put policy objects
     * @return Returns merged error results, or the first result with a custom error
     */
    public TMapErrorResult syn_mmultiPut(List<TData> listData, PutPolicy pp) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        // At most getMaxWrAtime() items go out as one call; a null list throws
        // NullPointerException here.
        if (listData.size() <= bCfg.getMaxWrAtime()) {
            return syn_multiPut(listData, pp);
        }

        List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
        // Example: 250 items with a limit of 100 become three calls of 100, 100 and 50, and three
        // results to merge.
        List<List<TData>> listListData = ZUtil.splitList(listData, bCfg.getMaxWrAtime());
        for (List<TData> subListData : listListData) {
            TMapErrorResult aresult = syn_multiPut(subListData, pp);
            // A custom error returns only this part's result. Earlier parts were already sent and
            // their results are dropped from what the caller sees.
            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            }
            // Parts that failed in other ways are still merged, so their errors show up in the
            // merged result.
            listResults.add(aresult);
        }
        // The top-level errors are combined by ZUtil.mergeError and the per-key maps by
        // ZUtil.mergeMap.
        return MergeMapErrorResult(listResults);
    }

    /**
     * Puts list of data synchronously
     *
     * @param listData list of data
     * @param pp put policy objects
     * @return Returns map of errors corresponding to each data's key
     */
    public TMapErrorResult syn_multiPut(List<TData> listData, PutPolicy pp) {
        // Same attempt loop as ow_put. Failures return the shared TMapErrorResult constants, which
        // carry no per-key map.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<StrZSessionDBService.Client> pool = getClientPool();
            StrZSessionDBService.Client cli = pool.borrowClient();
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
        return TMapErrorResult_BAD_CONNECTION;
    }

    /**
     * Deletes list of data synchronously
     *
     * @param listKey list of keys
     * @return Returns merged error results, or the first result with a custom error
     */
    public TMapErrorResult syn_mmultiRemove(List<String> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        // Same splitting and merging as syn_mmultiPut.
        if (listKey.size() <= bCfg.getMaxWrAtime()) {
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
        return MergeMapErrorResult(listResults);
    }

    /**
     * Deletes list of data synchronously
     *
     * @param listKey list of keys
     * @return Returns map of errors corresponding to each key
     */
    public TMapErrorResult syn_multiRemove(List<String> listKey) {
        // Same attempt loop. Failures return the shared TMapErrorResult constants, which carry no
        // per-key map.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<StrZSessionDBService.Client> pool = getClientPool();
            StrZSessionDBService.Client cli = pool.borrowClient();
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
        return TMapErrorResult_BAD_CONNECTION;
    }

    /**
     * Pops the list data and returns it
     * @param listKey list of keys
     * @return Returns merged data results, or the first result with a custom error
     */
    public TMapDataResult syn_mmultiPop(List<String> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        // Pops are split by the write limit, not the read limit. Otherwise the rules match
        // syn_mmultiPut, with data maps merged as well.
        if (listKey.size() <= bCfg.getMaxWrAtime()) {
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
        return MergeMapDataResult(listResults);
    }

    /**
     * Pops the list data and returns it
     * @param listKey list of keys
     * @return map of retrived values
     */
    public TMapDataResult syn_multiPop(List<String> listKey) {
        // Same attempt loop. A transport failure sends the whole pop list again on a new client.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<StrZSessionDBService.Client> pool = getClientPool();
            StrZSessionDBService.Client cli = pool.borrowClient();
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
        return TMapDataResult_BAD_CONNECTION;
    }

    /**
     * Loads list of data to the cache (from database) synchronously
     *
     * @param listKey list of keys
     * @return Returns merged error results, or the first result with a custom error
     */
    public TMapErrorResult syn_mmultiLoad(List<String> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        // Loads are split by getMaxRdAtime(). Otherwise the rules are those of syn_mmultiPut.
        if (listKey.size() <= bCfg.getMaxRdAtime()) {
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
        return MergeMapErrorResult(listResults);
    }

    /**
     * Loads list of data to the cache (from database) synchronously
     *
     * @param listKey list of keys
     * @return Returns map of errors corresponding to each key
     */
    public TMapErrorResult syn_multiLoad(List<String> listKey) {
        // Same attempt loop. Failures return the shared constants, which carry no per-key map.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<StrZSessionDBService.Client> pool = getClientPool();
            StrZSessionDBService.Client cli = pool.borrowClient();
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
        return TMapErrorResult_BAD_CONNECTION;
    }

    /**
     * Swaps each pair of keys synchronously, that means copy data from key1 to key2 and delete data of key1, ignore old value of key2
     *
     * @param listPairKey list of pairs of key
     * @param swapNull swap flag passed to the service
     * @return Returns merged error results, or the first result with a custom error
     */
    public TMapErrorResult syn_mmultiSwapKey(List<TPairKey> listPairKey, boolean swapNull) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        // Same splitting and merging as syn_mmultiPut, by the write limit, with pairs kept whole.
        if (listPairKey.size() <= bCfg.getMaxWrAtime()) {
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
        return MergeMapErrorResult(listResults);
    }

    /**
     * Copies each pair of keys synchronously, that means copy data from key1 to key2, ignore old value of key2
     *
     * @param listPairKey list of pairs of key
     * @param policy the policy is used to config for put data (policy for ref, file type)
     * @param remIfNull the value is used to rem key1 in case key1 is not exist in database
     * @return Returns merged error results, or the first result with a custom error
     */
    public TMapErrorResult syn_mmultiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        // Same splitting and merging as syn_mmultiPut, by the write limit, with pairs kept whole.
        if (listPairKey.size() <= bCfg.getMaxWrAtime()) {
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
        return MergeMapErrorResult(listResults);
    }

    /**
     * Swaps each pair of keys synchronously, that means copy data from key1 to key2 and delete data of key1, ignore old value of key2
     *
     * @param listPairKey list of pairs of key
     * @param swapNull swap flag passed to the service
     * @return Returns map of errors corresponding to each key
     */
    public TMapErrorResult syn_multiSwapKey(List<TPairKey> listPairKey, boolean swapNull) {
        // Same attempt loop, sending all pairs in one request.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<StrZSessionDBService.Client> pool = getClientPool();
            StrZSessionDBService.Client cli = pool.borrowClient();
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
        return TMapErrorResult_BAD_CONNECTION;
    }

    /**
     * Copies each pair of keys synchronously, that means copy data from key1 to key2, ignore old value of key2
     *
     * @param listPairKey list of pairs of key
     * @param policy the policy is used to config for put data (policy for ref, file type)
     * @param remIfNull the value is used to rem key1 in case key1 is not exist in database
     * @return Returns map of errors corresponding to each key
     */
    public TMapErrorResult syn_multiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull) {
        // Same attempt loop, sending all pairs in one request.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<StrZSessionDBService.Client> pool = getClientPool();
            StrZSessionDBService.Client cli = pool.borrowClient();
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
        return TMapErrorResult_BAD_CONNECTION;
    }

    /**
     * Removes data from cache synchronously
     *
     * @param key key
     * @return Returns 0 if successful, negative (<0) otherwise. 
     */
    public int syn_removeCache(String key) {
        // Returns the service's int result. Client-side failures come back as -1001, -1002 or
        // -1003.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<StrZSessionDBService.Client> pool = getClientPool();
            StrZSessionDBService.Client cli = pool.borrowClient();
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
     * Removes list of data from cache synchronously
     *
     * @param listKey list of keys
     * @return Returns merged error results, or the first result with a custom error
     */
    public TMapErrorResult syn_mmultiRemoveCache(List<String> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        // Same splitting and merging as syn_mmultiPut, by the write limit.
        if (listKey.size() <= bCfg.getMaxWrAtime()) {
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
        return MergeMapErrorResult(listResults);
    }

    /**
     * Removes list of data from cache synchronously
     *
     * @param listKey list of keys
     * @return Returns map of errors corresponding to each key
     */
    public TMapErrorResult syn_multiRemoveCache(List<String> listKey) {
        // Same attempt loop, sending the whole key list in one request.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<StrZSessionDBService.Client> pool = getClientPool();
            StrZSessionDBService.Client cli = pool.borrowClient();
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
        return TMapErrorResult_BAD_CONNECTION;
    }

    /**
     * Updates some fields of the value from the old value (replace fields) synchronously
     *
     * @param key key
     * @param tvalue value
     * @return Returns error code: 0 if successful, negative (<0) otherwise
     */
    public int syn_setFields(String key, TValue tvalue) {
        // Returns the service's int result. Client-side failures come back as -1001, -1002 or
        // -1003.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<StrZSessionDBService.Client> pool = getClientPool();
            StrZSessionDBService.Client cli = pool.borrowClient();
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
     * Updates some fields of list of data from the old value (replace fields) synchronously
     * @param listData list of data
     * @return Returns merged error results, or the first result with a custom error
     */
    public TMapErrorResult syn_mmultiSetFields(List<TData> listData) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        // Same splitting and merging as syn_mmultiPut, by the write limit.
        if (listData.size() <= bCfg.getMaxWrAtime()) {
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
        return MergeMapErrorResult(listResults);
    }

    /** 
     * Updates some fields of list of data from the old value (replace fields) synchronously
     * @param listData list of data
     * @return Returns map of errors corresponding to each data's key
     */
    public TMapErrorResult syn_multiSetFields(List<TData> listData) {
        // Same attempt loop, sending the whole list in one request.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<StrZSessionDBService.Client> pool = getClientPool();
            StrZSessionDBService.Client cli = pool.borrowClient();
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
        return TMapErrorResult_BAD_CONNECTION;
    }

    /**
     * Updates some fields of list of data by the same value synchronously
     *
     * @param listKey list of keys
     * @param tvalue value
     * @return Returns merged error results, or the first result with a custom error
     */
    public TMapErrorResult syn_mmultiSetSameFields(List<String> listKey, TValue tvalue) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        // Same splitting and merging as syn_mmultiPut. Every part is sent with the same tvalue.
        if (listKey.size() <= bCfg.getMaxWrAtime()) {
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
        return MergeMapErrorResult(listResults);
    }

    /**
     * Updates some fields of list of data by the same value synchronously
     *
     * @param listKey list of keys
     * @param tvalue value
     * @return Returns map of errors corresponding to each key
     */
    public TMapErrorResult syn_multiSetSameFields(List<String> listKey, TValue tvalue) {
        // Same attempt loop, sending the whole key list in one request.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<StrZSessionDBService.Client> pool = getClientPool();
            StrZSessionDBService.Client cli = pool.borrowClient();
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
        return TMapErrorResult_BAD_CONNECTION;
    }

    /**
     * Gets value by key
     *
     * @param key key
     * @return Returns value and error code, negative (<0) on error
     */
    public TValueResult get(String key) {
        // Failures return the shared TValueResult constants, which carry only an error code; check
        // error before reading the value.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<StrZSessionDBService.Client> pool = getClientPool();
            StrZSessionDBService.Client cli = pool.borrowClient();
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
        return TValueResult_BAD_CONNECTION;
    }

    /**
     * Checks whether key exists
     *
     * @param key key
     * @return Returns the result code of the service, negative (<0) on error
     */
    public int exist(String key) {
        // Returns the service's code. Client-side failures come back as -1001, -1002 or -1003 in
        // the same value.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<StrZSessionDBService.Client> pool = getClientPool();
            StrZSessionDBService.Client cli = pool.borrowClient();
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
     * Gets list of data by list of keys
     *
     * @param listKey list of keys
     * @return Returns merged data results, or the first result with a custom error
     */
    public TMapDataResult mmultiGet(List<String> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        // Reads are split by getMaxRdAtime(). A custom error returns only that part's result;
        // otherwise data and error maps of all parts are merged.
        if (listKey.size() <= bCfg.getMaxRdAtime()) {
            return multiGet(listKey);
        }

        List<TMapDataResult> listResults = new LinkedList<TMapDataResult>();
        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
        for (List<String> subListKeys : listListKeys) {
            TMapDataResult aresult = multiGet(subListKeys);
            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            }
            listResults.add(aresult);
        }
        return MergeMapDataResult(listResults);
    }

    /**
     * Gets list of data by list of keys
     *
     * @param listKey list of keys
     * @return Returns map of data
     */
    public TMapDataResult multiGet(List<String> listKey) {
        // Same attempt loop. Failures return the shared TMapDataResult constants, which carry no
        // data map.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<StrZSessionDBService.Client> pool = getClientPool();
            StrZSessionDBService.Client cli = pool.borrowClient();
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
        return TMapDataResult_BAD_CONNECTION;
    }

    /**
     * Checks existence of list of keys
     *
     * @param listKey list of keys
     * @return Returns merged error results, or the first result with a custom error
     */
    public TMapErrorResult mmultiExist(List<String> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        // Split by getMaxRdAtime(), merged like syn_mmultiPut.
        if (listKey.size() <= bCfg.getMaxRdAtime()) {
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
        return MergeMapErrorResult(listResults);
    }

    /**
     * Checks existence of list of keys
     *
     * @param listKey list of keys
     * @return Returns map of result codes corresponding to each key
     */
    public TMapErrorResult multiExist(List<String> listKey) {
        // Same attempt loop. Failures return the shared constants, which carry no per-key map.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<StrZSessionDBService.Client> pool = getClientPool();
            StrZSessionDBService.Client cli = pool.borrowClient();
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
        return TMapErrorResult_BAD_CONNECTION;
    }

    /**
     * Gets value by key from cache
     *
     * @param key key
     * @param cacheFlag cache flag passed to the service
     * @return Returns value and error code, negative (<0) on error
     */
    public TValueResult getCache(String key, boolean cacheFlag) {
        // Failures return the shared TValueResult constants, which carry only an error code.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<StrZSessionDBService.Client> pool = getClientPool();
            StrZSessionDBService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TValueResult_NO_CONNECTION;
            }

            try {
                TValueResult ret = cli.getCache(bCfg.getOpHandle(), key, cacheFlag);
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
        return TValueResult_BAD_CONNECTION;
    }

    /**
     * Gets list of data by list of keys from cache
     *
     * @param listKey list of keys
     * @param cacheFlag cache flag passed to the service
     * @return Returns merged data results, or the first result with a custom error
     */
    public TMapDataResult mmultiGetCache(List<String> listKey, boolean cacheFlag) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        // Split by getMaxRdAtime(). Every part is sent with the same cacheFlag.
        if (listKey.size() <= bCfg.getMaxRdAtime()) {
            return multiGetCache(listKey, cacheFlag);
        }

        List<TMapDataResult> listResults = new LinkedList<TMapDataResult>();
        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
        for (List<String> subListKeys : listListKeys) {
            TMapDataResult aresult = multiGetCache(subListKeys, cacheFlag);
            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            }
            listResults.add(aresult);
        }
        return MergeMapDataResult(listResults);
    }

    /**
     * Gets list of data by list of keys from cache
     *
     * @param listKey list of keys
     * @param cacheFlag cache flag passed to the service
     * @return Returns map of data
     */
    public TMapDataResult multiGetCache(List<String> listKey, boolean cacheFlag) {
        // Same attempt loop, sending the whole key list in one request.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<StrZSessionDBService.Client> pool = getClientPool();
            StrZSessionDBService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TMapDataResult_NO_CONNECTION;
            }

            try {
                TMapDataResult ret = cli.multiGetCache(bCfg.getOpHandle(), listKey, cacheFlag);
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
        return TMapDataResult_BAD_CONNECTION;
    }

    /**
     * Gets some fields of the value by key
     *
     * @param key key
     * @param tvf value fields
     * @return Returns value and error code, negative (<0) on error
     */
    public TValueResult getFields(String key, TValueFields tvf) {
        // Failures return the shared TValueResult constants, which carry only an error code.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<StrZSessionDBService.Client> pool = getClientPool();
            StrZSessionDBService.Client cli = pool.borrowClient();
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
        return TValueResult_BAD_CONNECTION;
    }

    /**
     * Gets some fields of list of data by list of keys
     *
     * @param listKey list of keys
     * @param tvf value fields
     * @return Returns merged data results, or the first result with a custom error
     */
    public TMapDataResult mmultiGetFields(List<String> listKey, TValueFields tvf) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        // Split by getMaxRdAtime(). Every part asks for the same fields.
        if (listKey.size() <= bCfg.getMaxRdAtime()) {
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
        return MergeMapDataResult(listResults);
    }

    /**
     * Gets some fields of list of data by list of keys
     *
     * @param listKey list of keys
     * @param tvf value fields
     * @return Returns map of data
     */
    public TMapDataResult multiGetFields(List<String> listKey, TValueFields tvf) {
        // Same attempt loop, sending the whole key list in one request.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<StrZSessionDBService.Client> pool = getClientPool();
            StrZSessionDBService.Client cli = pool.borrowClient();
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
        return TMapDataResult_BAD_CONNECTION;
    }

    /**
     * Gets some fields of the value by key from cache
     *
     * @param key key
     * @param tvf value fields
     * @param cacheFlag cache flag passed to the service
     * @return Returns value and error code, negative (<0) on error
     */
    public TValueResult getCacheFields(String key, TValueFields tvf, boolean cacheFlag) {
        // Failures return the shared TValueResult constants, which carry only an error code.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<StrZSessionDBService.Client> pool = getClientPool();
            StrZSessionDBService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TValueResult_NO_CONNECTION;
            }

            try {
                TValueResult ret = cli.getCacheFields(bCfg.getOpHandle(), key, tvf, cacheFlag);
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
        return TValueResult_BAD_CONNECTION;
    }

    /**
     * Gets some fields of list of data by list of keys from cache
     *
     * @param listKey list of keys
     * @param tvf value fields
     * @param cacheFlag cache flag passed to the service
     * @return Returns merged data results, or the first result with a custom error
     */
    public TMapDataResult mmultiGetCacheFields(List<String> listKey, TValueFields tvf, boolean cacheFlag) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        // Split by getMaxRdAtime(). Every part is sent with the same fields and cacheFlag.
        if (listKey.size() <= bCfg.getMaxRdAtime()) {
            return multiGetCacheFields(listKey, tvf, cacheFlag);
        }

        List<TMapDataResult> listResults = new LinkedList<TMapDataResult>();
        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
        for (List<String> subListKeys : listListKeys) {
            TMapDataResult aresult = multiGetCacheFields(subListKeys, tvf, cacheFlag);
            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            }
            listResults.add(aresult);
        }
        return MergeMapDataResult(listResults);
    }

    /**
     * Gets some fields of list of data by list of keys from cache
     *
     * @param listKey list of keys
     * @param tvf value fields
     * @param cacheFlag cache flag passed to the service
     * @return Returns map of data
     */
    public TMapDataResult multiGetCacheFields(List<String> listKey, TValueFields tvf, boolean cacheFlag) {
        // Same attempt loop, sending the whole key list in one request.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<StrZSessionDBService.Client> pool = getClientPool();
            StrZSessionDBService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TMapDataResult_NO_CONNECTION;
            }

            try {
                TMapDataResult ret = cli.multiGetCacheFields(bCfg.getOpHandle(), listKey, tvf, cacheFlag);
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
        return TMapDataResult_BAD_CONNECTION;
    }

    /**
     * Protected, so only subclasses and this package send a hand-built ZSessionRemovingInfo; the
     * public overloads below build it. As with ow_put, 0 only means the call completed.
     */
    protected int ow_removeSession(ZSessionRemovingInfo info) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<StrZSessionDBService.Client> pool = getClientPool();
            StrZSessionDBService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }

            try {
                cli.ow_removeSession(bCfg.getOpHandle(), info);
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

    public int ow_removeSession(String sessionId) {
        // NORMAL removal is keyed by the session id.
        ZSessionRemovingInfo info = new ZSessionRemovingInfo(RemoveSessionType.NORMAL, StrZSessionDBVersion.VERSION_1);
        info.setSessionId(sessionId);
        return ow_removeSession(info);
    }

    public int ow_removeUser(String uid) {
        // CLEAR_ALL is keyed by the uid through setKey, not setSessionId.
        ZSessionRemovingInfo info = new ZSessionRemovingInfo(RemoveSessionType.CLEAR_ALL, StrZSessionDBVersion.VERSION_1);
        info.setKey(uid);
        return ow_removeSession(info);
    }

    /**
     * Protected; the public overloads build the info. Returns the service's result, or -1001,
     * -1002 or -1003 on client-side failure.
     */
    protected long removeSession(ZSessionRemovingInfo info) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<StrZSessionDBService.Client> pool = getClientPool();
            StrZSessionDBService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }

            try {
                long ret = cli.removeSession(bCfg.getOpHandle(), info);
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

    public long removeSession(String sessionId) {
        // NORMAL removal is keyed by the session id.
        ZSessionRemovingInfo info = new ZSessionRemovingInfo(RemoveSessionType.NORMAL, StrZSessionDBVersion.VERSION_1);
        info.setSessionId(sessionId);
        return removeSession(info);
    }

    public long removeUser(String uid) {
        // CLEAR_ALL is keyed by the uid through setKey, not setSessionId.
        ZSessionRemovingInfo info = new ZSessionRemovingInfo(RemoveSessionType.CLEAR_ALL, StrZSessionDBVersion.VERSION_1);
        info.setKey(uid);
        return removeSession(info);
    }

    /**
     * Protected; the public overloads build the info. Failures return the shared ZSessionIDResult
     * constants.
     */
    protected ZSessionIDResult syn_createSession(ZSessionCreatingInfo info) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<StrZSessionDBService.Client> pool = getClientPool();
            StrZSessionDBService.Client cli = pool.borrowClient();
            if (cli == null) {
                return ZSessionIDResult_NO_CONNECTION;
            }

            try {
                ZSessionIDResult ret = cli.syn_createSession(bCfg.getOpHandle(), info);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return ZSessionIDResult_BAD_REQUEST;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return ZSessionIDResult_BAD_REQUEST;
            }
        }
        return ZSessionIDResult_BAD_CONNECTION;
    }

    public ZSessionIDResult syn_createSession(String uin, String uid, String userName, String userIp, String userAgent, boolean longSession) {
        // Every request from this class is built with VERSION_1.
        ZSessionCreatingInfo info = new ZSessionCreatingInfo(CreateSessionType.NORMAL, StrZSessionDBVersion.VERSION_1);
        info.setSessionInfo(new ZSession().setUin(uin).setUid(uid).setUserName(userName).setUserIp(userIp).setUserAgent(userAgent).setLongSession(longSession));
        return syn_createSession(info);
    }

    public ZSessionIDResult syn_createSessionFromApp(String uin, String uid, String userName, String userIp, String userAgent, boolean longSession, short application) {
        // FROM_APP sets the application code; the NORMAL variant leaves it unset.
        ZSessionCreatingInfo info = new ZSessionCreatingInfo(CreateSessionType.FROM_APP, StrZSessionDBVersion.VERSION_1);
        info.setSessionInfo(new ZSession().setUin(uin).setUid(uid).setUserName(userName).setUserIp(userIp).setUserAgent(userAgent).setLongSession(longSession));
        info.setApplication(application);
        return syn_createSession(info);
    }

    /**
     * Protected; the public overloads build the info. Returns the service's int result, or -1001,
     * -1002 or -1003 on client-side failure.
     */
    protected int syn_removeSession(ZSessionRemovingInfo info) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<StrZSessionDBService.Client> pool = getClientPool();
            StrZSessionDBService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }

            try {
                int ret = cli.syn_removeSession(bCfg.getOpHandle(), info);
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
     * Remove session of given session id
     *
     * @param sessionId session id
     * @return error code value
     */
    public int syn_removeSession(String sessionId) {
        // NORMAL removal is keyed by the session id.
        ZSessionRemovingInfo info = new ZSessionRemovingInfo(RemoveSessionType.NORMAL, StrZSessionDBVersion.VERSION_1);
        info.setSessionId(sessionId);
        return syn_removeSession(info);
    }

    /**
     * Remove all sessions of given uid
     *
     * @param uid user id
     * @return error code value
     */
    public int syn_removeUser(String uid) {
        // CLEAR_ALL is keyed by the uid through setKey, not setSessionId.
        ZSessionRemovingInfo info = new ZSessionRemovingInfo(RemoveSessionType.CLEAR_ALL, StrZSessionDBVersion.VERSION_1);
        info.setKey(uid);
        return syn_removeSession(info);
    }

    /**
     * Protected; the public overloads pick the GetSessionType. Failures return the shared
     * ZSessionResult constants.
     */
    protected ZSessionResult getSession(ZSessionGettingInfo info) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<StrZSessionDBService.Client> pool = getClientPool();
            StrZSessionDBService.Client cli = pool.borrowClient();
            if (cli == null) {
                return ZSessionResult_NO_CONNECTION;
            }

            try {
                ZSessionResult ret = cli.getSession(bCfg.getOpHandle(), info);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return ZSessionResult_BAD_REQUEST;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return ZSessionResult_BAD_REQUEST;
            }
        }
        return ZSessionResult_BAD_CONNECTION;
    }

    public ZSessionResult getSession(String sessionId) {
        // NORMAL sends no checking info, only the session id.
        ZSessionGettingInfo info = new ZSessionGettingInfo(GetSessionType.NORMAL, StrZSessionDBVersion.VERSION_1);
        info.setSessionId(sessionId);
        return getSession(info);
    }

    /**
     * Get session of given given id and IP
     *
     * @param sessionId session id
     * @param userIp user IP
     * @return session object
     */
    public ZSessionResult getSessionWithCheckIP(String sessionId, String userIp) {
        ZSessionGettingInfo info = new ZSessionGettingInfo(GetSessionType.CHECK_IP, StrZSessionDBVersion.VERSION_1);
        info.setSessionId(sessionId);
        // Only the IP is set on the checking info; the other fields stay unset.
        info.setCheckingInfo(new ZSession().setUserIp(userIp));
        return getSession(info);
    }

    public ZSessionResult getSessionWithCheckBrowser(String sessionId, String userAgent) {
        ZSessionGettingInfo info = new ZSessionGettingInfo(GetSessionType.CHECK_BROWSER, StrZSessionDBVersion.VERSION_1);
        info.setSessionId(sessionId);
        // Only the user agent is set on the checking info.
        info.setCheckingInfo(new ZSession().setUserAgent(userAgent));
        return getSession(info);
    }
    /**
     * Get session of given given id and IP & User agent
     * @param sessionId session id
     * @param userIp user IP
     * @param userAgent user agent
     * @return Session object
     */

    public ZSessionResult getSessionWithCheckIPBrowser(String sessionId, String userIp, String userAgent) {
        ZSessionGettingInfo info = new ZSessionGettingInfo(GetSessionType.CHECK_IP_BROWSER, StrZSessionDBVersion.VERSION_1);
        info.setSessionId(sessionId);
        // Only the IP and user agent are set on the checking info.
        info.setCheckingInfo(new ZSession().setUserIp(userIp).setUserAgent(userAgent));
        return getSession(info);
    }
    /**
     * Get session of given given id, uin, uid, user name, user IP and user agent
     * @param sessionId session id
     * @param uin uin
     * @param uid uid
     * @param userName username
     * @param userAgent user agent
     * @param userIp user ip
     * @return  Session object
     */

    public ZSessionResult getSessionWithFullCheck(String sessionId, String uin, String uid, String userName, String userIp, String userAgent) {
        ZSessionGettingInfo info = new ZSessionGettingInfo(GetSessionType.CHECK_ALL, StrZSessionDBVersion.VERSION_1);
        info.setSessionId(sessionId);
        // All five user fields go into the checking info for CHECK_ALL.
        info.setCheckingInfo(new ZSession().setUin(uin).setUid(uid).setUserName(userName).setUserIp(userIp).setUserAgent(userAgent));
        return getSession(info);
    }
     /**
     * Get Source of login  of given given id
     * @param sessionId session id
     * @return  Session object holding the source of login
     */

    public ZSessionResult getSourceLogin(String sessionId) {
        // SRC_LOGIN sends no checking info. The result type is ZSessionResult, not
        // ZSourceLoginResult.
        ZSessionGettingInfo info = new ZSessionGettingInfo(GetSessionType.SRC_LOGIN, StrZSessionDBVersion.VERSION_1);
        info.setSessionId(sessionId);
        return getSession(info);
    }
}
