/*
 * Wraps a pooled Thrift client for the services-map service, so that each remote operation becomes
 * a method that borrows a client, makes one call, and then returns the client to the pool or
 * invalidates it. Failures come back as values rather than exceptions: -1001 when no client can be
 * borrowed, -1002 when transport errors use up the retry budget, and -1003 for any other error, or
 * the preset result objects carrying those codes. The pool and the per-call settings (retry count,
 * op handle, batch limits) are keyed by this class and the instance name, and are set up once in
 * the constructor. The mmulti methods split oversized key or data lists into batches, call the
 * matching multi method for each batch, and combine the answers with the static Merge helpers.
 */
package com.quadeno.zing.servicesmap.thrift.wrapper;

import com.quadeno.zing.common.ZErrorHelper;
import com.quadeno.zing.common.ZUtil;
import com.quadeno.zing.logger.ZLogger;
import com.quadeno.zing.servicesmap.thrift.ServicesMapService;
import com.quadeno.zing.servicesmap.thrift.TAgentInfo;
import com.quadeno.zing.servicesmap.thrift.TAgentInfoResult;
import com.quadeno.zing.servicesmap.thrift.TConnInfoResult;
import com.quadeno.zing.servicesmap.thrift.TData;
import com.quadeno.zing.servicesmap.thrift.TMapAgentHandleResult;
import com.quadeno.zing.servicesmap.thrift.TMapChangeResult;
import com.quadeno.zing.servicesmap.thrift.TMapConnInfoResult;
import com.quadeno.zing.servicesmap.thrift.TMapData1Result;
import com.quadeno.zing.servicesmap.thrift.TMapDataResult;
import com.quadeno.zing.servicesmap.thrift.TMapErrorResult;
import com.quadeno.zing.servicesmap.thrift.TRegisterInfo;
import com.quadeno.zing.servicesmap.thrift.TSetKeyResult;
import com.quadeno.zing.servicesmap.thrift.TValue;
import com.quadeno.zing.servicesmap.thrift.TValue1Result;
import com.quadeno.zing.servicesmap.thrift.TValueFields;
import com.quadeno.zing.servicesmap.thrift.TValueResult;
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
 * Instances open no connection of their own. Every call looks up its pool through ZClientPoolUtil
 * with the (class, name) pair, and the single-key, multi-key and agent/key-listing methods all
 * share one borrow, call, return-or-invalidate shape. Most public methods retry only on
 * TTransportException, up to the BizzConfig retry count. The handful of info methods near the top
 * make exactly one attempt.
 */
public class ServicesMapClient {

    /**
     * First half of the key for every ZClientPoolUtil lookup, and the class the logger is obtained
     * for. Because it is static, all instances share this half of the key and differ only by
     * _name.
     */
    private final static Class _ThisClass = ServicesMapClient.class;
    /**
     * One logger for the whole class. Both Log overloads write through it at the priority they are
     * given, and every error path here passes Priority.ERROR.
     */
    private final static Logger _Logger = ZLogger.getLogger(ServicesMapClient._ThisClass);

    /**
     * Second half of the pool key. It is fixed at construction, so an instance is tied to one pool
     * and one BizzConfig for its lifetime.
     */
    private final String _name;
    /**
     * Read once at the end of _initialize and never refreshed. Every retrying method takes its
     * retry count, op handle and batch limits from this object. A change made inside
     * ZClientPoolUtil after construction reaches this instance only if GetBizzCfg handed back a
     * live object.
     */
    private TClientPool.BizzConfig _bizzCfg;
    @SuppressWarnings("unused")
    private ServicesMapService.Client _aclient;

    /**
     * The assert runs only when the JVM has assertions enabled. Without them, a null or empty name
     * is passed on to ZClientPoolUtil unchecked. The pool setup runs inside the constructor, so an
     * instance can serve calls as soon as it is built.
     */
    public ServicesMapClient(String name) {
        assert name != null && !name.isEmpty();
        _name = name;
        _initialize();
    }

    public String getName() {
        return _name;
    }

    /**
     * Makes three ZClientPoolUtil calls, all keyed by (_ThisClass, _name). Default pool properties
     * are registered first, the pools are built next with a client factory, and the business
     * config is read last and cached in _bizzCfg. getClientPool and getBizzCfg later read back
     * what this sequence set up under the same key.
     */
    private void _initialize() {
        // Registers default pool properties for this key before the pools are created. The two
        // nulls and the four integers are handed over as they are, and their meaning is defined
        // inside ZClientPoolUtil.
        ZClientPoolUtil.SetDefaultPoolProp(
                _ThisClass,
                _name,
                null,
                null,
                5000,
                3,
                50,
                10);
        // The Thrift Factory is passed in so that the pool can create ServicesMapService.Client
        // instances itself. Nothing in this class ever constructs a client directly.
        ZClientPoolUtil.GetListPools(
                _ThisClass,
                _name,
                new ServicesMapService.Client.Factory());
        // The config is fetched after the pools exist and is kept for the lifetime of the
        // instance. It is the only pool-related state this object holds.
        _bizzCfg = ZClientPoolUtil.GetBizzCfg(_ThisClass, _name);
    }

    /**
     * Looks the pool up again on every call instead of caching it, so each retry attempt asks
     * ZClientPoolUtil afresh. The raw TClientPool is cast to the typed form without a runtime
     * check.
     */
    private TClientPool<ServicesMapService.Client> getClientPool() {
        return (TClientPool) ZClientPoolUtil.GetPool(_ThisClass, _name);
    }

    /**
     * Returns the object cached at construction. Every retrying method calls it once at entry and
     * uses the same BizzConfig for all of its attempts.
     */
    private TClientPool.BizzConfig getBizzCfg() {
        return _bizzCfg;
    }

    /**
     * Preset -1001 results, returned when borrowClient gives back null. Each caller that hits this
     * case receives the same static instance, not a new object.
     */
    public final static TValueResult TValueResult_NO_CONNECTION = new TValueResult(-1001);
    public final static TMapErrorResult TMapErrorResult_NO_CONNECTION = new TMapErrorResult(-1001);
    public final static TMapDataResult TMapDataResult_NO_CONNECTION = new TMapDataResult(-1001);

    /**
     * Preset -1002 results, returned only after the retry loop ends, meaning every attempt failed
     * with a TTransportException or the retry count was not positive.
     */
    public final static TValueResult TValueResult_BAD_CONNECTION = new TValueResult(-1002);
    public final static TMapErrorResult TMapErrorResult_BAD_CONNECTION = new TMapErrorResult(-1002);
    public final static TMapDataResult TMapDataResult_BAD_CONNECTION = new TMapDataResult(-1002);

    /**
     * Preset -1003 results, returned when the call throws a TException that is not a transport
     * error, or any other Exception. These failures end the method at once with no further
     * attempt.
     */
    public final static TValueResult TValueResult_BAD_REQUEST = new TValueResult(-1003);
    public final static TMapErrorResult TMapErrorResult_BAD_REQUEST = new TMapErrorResult(-1003);
    public final static TMapDataResult TMapDataResult_BAD_REQUEST = new TMapDataResult(-1003);

    /**
     * Logs the throwable with a null message. The single-attempt methods (ping through
     * getDequeSeq) use this overload, since they have no retry counter to report.
     */
    private static void Log(Priority level, Throwable t) {
        _Logger.log(level, null, t);
    }

    /**
     * For retry 0 it behaves like the two-argument form. For a positive retry it adds the attempt
     * number to the message. With a retry count of 3 and three transport failures, the log shows
     * one entry with no message, then "Request's still failed at retry 1", then "... retry 2".
     */
    private static void Log(Priority level, Throwable t, int retry) {
        if (retry > 0) {
            String message = "Request's still failed at retry " + retry;
            _Logger.log(level, message, t);
        }
        else {
            _Logger.log(level, null, t);
        }
    }

    /**
     * Folds per-batch TMapDataResult objects into one. A null list gives null. An empty list gives
     * a fresh result with error 0, and mergeMap is never called, so the maps stay as the
     * constructor left them.
     */
    public static TMapDataResult MergeMapDataResult(List<TMapDataResult> listResults) {
        if (listResults == null)
            return null;

        TMapDataResult ret = new TMapDataResult();
        // Sets error to 0 explicitly before folding, so the first mergeError call combines the
        // first batch's error with 0.
        ret.error = 0;
        // Walks the results in list order and merges error, dataMap and errorMap pairwise into the
        // accumulator. A null element would fail at aresult.error. The mmulti callers add only
        // objects returned by the multi methods.
        for (TMapDataResult aresult: listResults) {
            ret.error = ZUtil.mergeError(ret.error, aresult.error);
            ret.dataMap = ZUtil.mergeMap(ret.dataMap, aresult.dataMap);
            ret.errorMap = ZUtil.mergeMap(ret.errorMap, aresult.errorMap);
        }
        return ret;
    }

    /**
     * Same left-to-right fold as MergeMapDataResult, but only error and errorMap are combined,
     * because TMapErrorResult carries no data map here. A null list gives null.
     */
    public static TMapErrorResult MergeMapErrorResult(List<TMapErrorResult> listResults) {
        if (listResults == null)
            return null;

        TMapErrorResult ret = new TMapErrorResult();
        ret.error = 0;
        for (TMapErrorResult aresult: listResults) {
            ret.error = ZUtil.mergeError(ret.error, aresult.error);
            ret.errorMap = ZUtil.mergeMap(ret.errorMap, aresult.errorMap);
        }
        return ret;
    }


    /**
     * The second group of preset results, for the types returned by get1, multiGet1, the
     * conn-info, change, agent and key-listing methods. As with the first group, each value is one
     * static instance shared by every caller.
     */
    public final static TValue1Result TValue1Result_NO_CONNECTION = new TValue1Result(-1001);
    public final static TMapData1Result TMapData1Result_NO_CONNECTION = new TMapData1Result(-1001);
    public final static TConnInfoResult TConnInfoResult_NO_CONNECTION = new TConnInfoResult(-1001);
    public final static TMapConnInfoResult TMapConnInfoResult_NO_CONNECTION = new TMapConnInfoResult(-1001);
    /**
     * TMapChangeResult and TRegisterInfo constructors take extra arguments. These presets pass
     * zeros for them and put the code in the first position.
     */
    public final static TMapChangeResult TMapChangeResult_NO_CONNECTION = new TMapChangeResult(-1001, 0);
    public final static TRegisterInfo TRegisterInfo_NO_CONNECTION = new TRegisterInfo(-1001, 0, 0, 0);
    public final static TMapAgentHandleResult TMapAgentHandleResult_NO_CONNECTION = new TMapAgentHandleResult(-1001);
    public final static TAgentInfoResult TAgentInfoResult_NO_CONNECTION = new TAgentInfoResult(-1001);
    public final static TSetKeyResult TSetKeyResult_NO_CONNECTION = new TSetKeyResult(-1001);

    /**
     * -1002 forms of the same types, returned only once the transport retry loop has run out.
     */
    public final static TValue1Result TValue1Result_BAD_CONNECTION = new TValue1Result(-1002);
    public final static TMapData1Result TMapData1Result_BAD_CONNECTION = new TMapData1Result(-1002);
    public final static TConnInfoResult TConnInfoResult_BAD_CONNECTION = new TConnInfoResult(-1002);
    public final static TMapConnInfoResult TMapConnInfoResult_BAD_CONNECTION = new TMapConnInfoResult(-1002);
    public final static TMapChangeResult TMapChangeResult_BAD_CONNECTION = new TMapChangeResult(-1002, 0);
    public final static TRegisterInfo TRegisterInfo_BAD_CONNECTION = new TRegisterInfo(-1002, 0, 0, 0);
    public final static TMapAgentHandleResult TMapAgentHandleResult_BAD_CONNECTION = new TMapAgentHandleResult(-1002);
    public final static TAgentInfoResult TAgentInfoResult_BAD_CONNECTION = new TAgentInfoResult(-1002);
    public final static TSetKeyResult TSetKeyResult_BAD_CONNECTION = new TSetKeyResult(-1002);

    /**
     * -1003 forms of the same types, returned on the first non-transport failure without another
     * attempt.
     */
    public final static TValue1Result TValue1Result_BAD_REQUEST = new TValue1Result(-1003);
    public final static TMapData1Result TMapData1Result_BAD_REQUEST = new TMapData1Result(-1003);
    public final static TConnInfoResult TConnInfoResult_BAD_REQUEST = new TConnInfoResult(-1003);
    public final static TMapConnInfoResult TMapConnInfoResult_BAD_REQUEST = new TMapConnInfoResult(-1003);
    public final static TMapChangeResult TMapChangeResult_BAD_REQUEST = new TMapChangeResult(-1003, 0);
    public final static TRegisterInfo TRegisterInfo_BAD_REQUEST = new TRegisterInfo(-1003, 0, 0, 0);
    public final static TMapAgentHandleResult TMapAgentHandleResult_BAD_REQUEST = new TMapAgentHandleResult(-1003);
    public final static TAgentInfoResult TAgentInfoResult_BAD_REQUEST = new TAgentInfoResult(-1003);
    public final static TSetKeyResult TSetKeyResult_BAD_REQUEST = new TSetKeyResult(-1003);

    /**
     * Folds per-batch change results: error, dataMap and errorMap are combined as in
     * MergeMapDataResult, and dtUpdate is reduced separately. A null list gives null, and an empty
     * list gives error 0 with dtUpdate 0.
     */
    public static TMapChangeResult MergeMapChangeResult(List<TMapChangeResult> listResults) {
        if (listResults == null)
            return null;

        TMapChangeResult ret = new TMapChangeResult();
        ret.error = 0;
        // the merged update time is the smallest positive one among the parts
        long minDtUpdate = 0;
        for (TMapChangeResult aresult: listResults) {
            ret.error = ZUtil.mergeError(ret.error, aresult.error);
            ret.dataMap = ZUtil.mergeMap(ret.dataMap, aresult.dataMap);
            ret.errorMap = ZUtil.mergeMap(ret.errorMap, aresult.errorMap);
            // Example: batch dtUpdate values 0, 500 and 300. 0 is skipped, 500 is taken because
            // the minimum is still 0, and 300 replaces it because 300 < 500, so the result is 300.
            // If every batch reports 0 or less, the result stays 0.
            if (aresult.dtUpdate > 0
                    && (minDtUpdate == 0 || aresult.dtUpdate < minDtUpdate))
                minDtUpdate = aresult.dtUpdate;
        }
        // Assigned after the loop so that per-batch dtUpdate values never reach ret through
        // mergeMap and only the reduced minimum is stored.
        ret.dtUpdate = minDtUpdate;
        return ret;
    }

    /**
     * Makes a single attempt with no BizzConfig and no op handle. It returns 0 on success, -1001
     * when no client is free, -1002 on a transport error and -1003 on any other TException.
     * Runtime exceptions are not caught here and reach the caller.
     */
    public int ping() {
        TClientPool<ServicesMapService.Client> pool = getClientPool();
        ServicesMapService.Client cli = pool.borrowClient();
        // No client was borrowed, so there is nothing to return or invalidate.
        if (cli == null)
            return -1001;

        try {
            cli.ping();
            // The client goes back to the pool only after the call succeeds. On failure it is
            // invalidated instead, so a possibly broken connection is not handed out again.
            pool.returnClient(cli);
            return 0;
        }
        catch (TTransportException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);
            return -1002;
        }
        catch (TException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);
            return -1003;
        }
    }

    /**
     * Single attempt. It returns the server's string, or null for every failure: no client, a
     * transport error or another TException. A caller therefore cannot tell the failure causes
     * apart from the return value, and a null answer from the server would look the same.
     */
    public String getIfSig() {
        TClientPool<ServicesMapService.Client> pool = getClientPool();
        ServicesMapService.Client cli = pool.borrowClient();
        if (cli == null)
            return null;

        try {
            String ret = cli.getIfSig();
            pool.returnClient(cli);
            return ret;
        }
        catch (TTransportException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);
            return null;
        }
        catch (TException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);
            return null;
        }
    }

    /**
     * Single-attempt fetch of a TAppInfo that follows the getIfSig pattern: null stands for any
     * failure, and the client is invalidated whenever the call throws a TException.
     */
    public TAppInfo getAppInfo() {
        TClientPool<ServicesMapService.Client> pool = getClientPool();
        ServicesMapService.Client cli = pool.borrowClient();
        if (cli == null)
            return null;

        try {
            TAppInfo ret = cli.getAppInfo();
            pool.returnClient(cli);
            return ret;
        }
        catch (TTransportException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);
            return null;
        }
        catch (TException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);
            return null;
        }
    }

    /**
     * Same single-attempt shape, returning the server's TAppConnInfo or null. There is no retry
     * even on a transport error, so a caller wanting resilience has to call again itself.
     */
    public TAppConnInfo getAppConnInfo() {
        TClientPool<ServicesMapService.Client> pool = getClientPool();
        ServicesMapService.Client cli = pool.borrowClient();
        if (cli == null)
            return null;

        try {
            TAppConnInfo ret = cli.getAppConnInfo();
            pool.returnClient(cli);
            return ret;
        }
        catch (TTransportException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);
            return null;
        }
        catch (TException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);
            return null;
        }
    }

    /**
     * Single-attempt read of the service state. A borrowed client is returned only on success and
     * invalidated on any TException, and null is the sole failure signal.
     */
    public TServiceState getServiceState() {
        TClientPool<ServicesMapService.Client> pool = getClientPool();
        ServicesMapService.Client cli = pool.borrowClient();
        if (cli == null)
            return null;

        try {
            TServiceState ret = cli.getServiceState();
            pool.returnClient(cli);
            return ret;
        }
        catch (TTransportException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);
            return null;
        }
        catch (TException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);
            return null;
        }
    }

    /**
     * Returns the server's sequence number as a long, or -1001, -1002 or -1003 in the same
     * channel. A caller separates the cases by those values, which works only while real sequence
     * values never take them.
     */
    public long getReqSeq() {
        TClientPool<ServicesMapService.Client> pool = getClientPool();
        ServicesMapService.Client cli = pool.borrowClient();
        if (cli == null)
            return -1001;

        try {
            long ret = cli.getReqSeq();
            pool.returnClient(cli);
            return ret;
        }
        catch (TTransportException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);
            return -1002;
        }
        catch (TException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);
            return -1003;
        }
    }

    /**
     * Same single-attempt pattern as getReqSeq, reading a different counter. A transport error
     * gives -1002 right away instead of retrying.
     */
    public long getEnqueSeq() {
        TClientPool<ServicesMapService.Client> pool = getClientPool();
        ServicesMapService.Client cli = pool.borrowClient();
        if (cli == null)
            return -1001;

        try {
            long ret = cli.getEnqueSeq();
            pool.returnClient(cli);
            return ret;
        }
        catch (TTransportException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);
            return -1002;
        }
        catch (TException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);
            return -1003;
        }
    }

    /**
     * Third counter reader with the same codes. As with the other single-attempt methods, an
     * unchecked runtime exception from the client escapes without the client being returned or
     * invalidated.
     */
    public long getDequeSeq() {
        TClientPool<ServicesMapService.Client> pool = getClientPool();
        ServicesMapService.Client cli = pool.borrowClient();
        if (cli == null)
            return -1001;

        try {
            long ret = cli.getDequeSeq();
            pool.returnClient(cli);
            return ret;
        }
        catch (TTransportException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);
            return -1002;
        }
        catch (TException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);
            return -1003;
        }
    }

    /**
     * Write with retries that returns 0 on success, because the remote call gives back nothing to
     * forward. Each attempt borrows a client, calls with the cached op handle, and either returns
     * it on success or invalidates it on failure. Only TTransportException leads to another
     * attempt.
     */
    public int ow_put(String key, TValue tvalue, PutPolicy pp) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        // Loops while retry < getNRetry(). With a retry count of 0 or less the body never runs and
        // the method returns -1002 without borrowing anything.
        while (retry < bCfg.getNRetry()) {
            // The pool is fetched inside the loop, so each attempt gets a fresh lookup and a
            // different client from the one just invalidated.
            TClientPool<ServicesMapService.Client> pool = getClientPool();
            ServicesMapService.Client cli = pool.borrowClient();
            // A null borrow ends the method at once, even on a later attempt. Exhausting the pool
            // is not treated as a transport error and is not retried.
            if (cli == null)
                return -1001;

            try {
                cli.ow_put(bCfg.getOpHandle(), key, tvalue, pp);
                pool.returnClient(cli);
                return 0;
            }
            catch (TTransportException ex) {
                // Invalidating keeps the failed connection out of the pool. Incrementing retry
                // here is the only way the loop advances, and it is logged before the increment,
                // so the first failure is logged as attempt 0.
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            }
            catch (TException ex) {
                // A non-transport TException is taken as a problem with the request rather than
                // the link, so the method returns -1003 without trying again.
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
            catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }
        // Reached only after getNRetry() consecutive transport failures, or when the retry count
        // is not positive.
        return -1002;
    }

    /**
     * Retrying remove in the ow_ style, returning 0 on success because nothing comes back from the
     * server. Transport failures are retried, other failures end with -1003, and exhausting the
     * retries gives -1002.
     */
    public int ow_remove(String key) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<ServicesMapService.Client> pool = getClientPool();
            ServicesMapService.Client cli = pool.borrowClient();
            if (cli == null)
                return -1001;

            try {
                cli.ow_remove(bCfg.getOpHandle(), key);
                pool.returnClient(cli);
                return 0;
            }
            catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            }
            catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
            catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }
        return -1002;
    }

    /**
     * Retrying load by key. It follows ow_put exactly: one borrow per attempt, the op handle from
     * the cached config, and 0 on success.
     */
    public int ow_load(String key) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<ServicesMapService.Client> pool = getClientPool();
            ServicesMapService.Client cli = pool.borrowClient();
            if (cli == null)
                return -1001;

            try {
                cli.ow_load(bCfg.getOpHandle(), key);
                pool.returnClient(cli);
                return 0;
            }
            catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            }
            catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
            catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }
        return -1002;
    }

    /**
     * Writes a data list, splitting it when it is longer than getMaxWrAtime(). With a limit of
     * 100, a list of 100 goes out in one ow_multiPut call, while 101 items go through splitList
     * and are sent batch by batch in order. A null list throws at size().
     */
    public int ow_mmultiPut(List<TData> listData, PutPolicy pp) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        if (listData.size() <= bCfg.getMaxWrAtime())
            return ow_multiPut(listData, pp);

        int lastError = 0;
        // Batches are sent one after another on the calling thread, and each batch gets its own
        // retry budget inside ow_multiPut.
        List<List<TData>> listListData = ZUtil.splitList(listData, bCfg.getMaxWrAtime());
        for (List<TData> subListData: listListData) {
            int error = ow_multiPut(subListData, pp);
            // When ZErrorHelper.isCustomError accepts a batch's code, that code is returned at
            // once and later batches are not sent. Batches already sent are not undone.
            if (ZErrorHelper.isCustomError(error))
                return error;

            // Other failing codes do not stop the loop. Only the last one that isFail accepts is
            // kept, so an earlier failure code is overwritten by a later one.
            if (ZErrorHelper.isFail(error))
                lastError = error;
        }
        // 0 means no batch failed. Otherwise it is the code of the last failing batch, which says
        // nothing about how many batches failed.
        return lastError;
    }

    /**
     * Sends one list in a single request with transport retries and returns 0 on success. It
     * applies no size limit itself, so a caller that skips ow_mmultiPut sends the whole list at
     * once.
     */
    public int ow_multiPut(List<TData> listData, PutPolicy pp) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<ServicesMapService.Client> pool = getClientPool();
            ServicesMapService.Client cli = pool.borrowClient();
            if (cli == null)
                return -1001;

            try {
                cli.ow_multiPut(bCfg.getOpHandle(), listData, pp);
                pool.returnClient(cli);
                return 0;
            }
            catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            }
            catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
            catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }
        return -1002;
    }

    /**
     * Batching wrapper for ow_multiRemove that uses the getMaxWrAtime() limit. It stops on the
     * first code isCustomError accepts and otherwise reports the last failing code, or 0.
     */
    public int ow_mmultiRemove(List<String> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        if (listKey.size() <= bCfg.getMaxWrAtime())
            return ow_multiRemove(listKey);

        int lastError = 0;
        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
        for (List<String> subListKeys: listListKeys) {
            int error = ow_multiRemove(subListKeys);
            if (ZErrorHelper.isCustomError(error))
                return error;

            if (ZErrorHelper.isFail(error))
                lastError = error;
        }
        return lastError;
    }

    /**
     * Removes every key in the list through one remote call, retried only on transport errors. The
     * list is sent as given, with no splitting here.
     */
    public int ow_multiRemove(List<String> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<ServicesMapService.Client> pool = getClientPool();
            ServicesMapService.Client cli = pool.borrowClient();
            if (cli == null)
                return -1001;

            try {
                cli.ow_multiRemove(bCfg.getOpHandle(), listKey);
                pool.returnClient(cli);
                return 0;
            }
            catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            }
            catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
            catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }
        return -1002;
    }

    /**
     * Batching wrapper for loads. It splits at getMaxRdAtime() rather than the write limit the
     * other ow_mmulti methods use, so a list exactly at the read limit still goes out in a single
     * ow_multiLoad call.
     */
    public int ow_mmultiLoad(List<String> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        if (listKey.size() <= bCfg.getMaxRdAtime())
            return ow_multiLoad(listKey);

        int lastError = 0;
        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
        for (List<String> subListKeys: listListKeys) {
            int error = ow_multiLoad(subListKeys);
            if (ZErrorHelper.isCustomError(error))
                return error;

            if (ZErrorHelper.isFail(error))
                lastError = error;
        }
        return lastError;
    }

    /**
     * One-shot multi-key load with the standard retry loop. It returns 0 on success, -1001 when no
     * client is free, -1003 on a non-transport failure and -1002 when retries run out.
     */
    public int ow_multiLoad(List<String> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<ServicesMapService.Client> pool = getClientPool();
            ServicesMapService.Client cli = pool.borrowClient();
            if (cli == null)
                return -1001;

            try {
                cli.ow_multiLoad(bCfg.getOpHandle(), listKey);
                pool.returnClient(cli);
                return 0;
            }
            catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            }
            catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
            catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }
        return -1002;
    }

    /**
     * Retrying single-key cache removal. It shares the ow_ contract: 0 for success, and the three
     * negative codes for the three failure paths.
     */
    public int ow_removeCache(String key) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<ServicesMapService.Client> pool = getClientPool();
            ServicesMapService.Client cli = pool.borrowClient();
            if (cli == null)
                return -1001;

            try {
                cli.ow_removeCache(bCfg.getOpHandle(), key);
                pool.returnClient(cli);
                return 0;
            }
            catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            }
            catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
            catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }
        return -1002;
    }

    /**
     * Splits the key list at getMaxWrAtime() and calls ow_multiRemoveCache per batch. A custom
     * error stops the run early, and other failures are kept as the last one seen.
     */
    public int ow_mmultiRemoveCache(List<String> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        if (listKey.size() <= bCfg.getMaxWrAtime())
            return ow_multiRemoveCache(listKey);

        int lastError = 0;
        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
        for (List<String> subListKeys: listListKeys) {
            int error = ow_multiRemoveCache(subListKeys);
            if (ZErrorHelper.isCustomError(error))
                return error;

            if (ZErrorHelper.isFail(error))
                lastError = error;
        }
        return lastError;
    }

    /**
     * One remote call for the whole key list, repeated only while TTransportException keeps
     * occurring and the retry count allows.
     */
    public int ow_multiRemoveCache(List<String> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<ServicesMapService.Client> pool = getClientPool();
            ServicesMapService.Client cli = pool.borrowClient();
            if (cli == null)
                return -1001;

            try {
                cli.ow_multiRemoveCache(bCfg.getOpHandle(), listKey);
                pool.returnClient(cli);
                return 0;
            }
            catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            }
            catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
            catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }
        return -1002;
    }

    /**
     * Retrying field update for one key that returns 0 on success. The TValue is passed through
     * unchanged, and its contents are interpreted by the server.
     */
    public int ow_setFields(String key, TValue tvalue) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<ServicesMapService.Client> pool = getClientPool();
            ServicesMapService.Client cli = pool.borrowClient();
            if (cli == null)
                return -1001;

            try {
                cli.ow_setFields(bCfg.getOpHandle(), key, tvalue);
                pool.returnClient(cli);
                return 0;
            }
            catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            }
            catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
            catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }
        return -1002;
    }

    /**
     * Splits a data list larger than getMaxWrAtime() and applies ow_multiSetFields to each batch
     * in order. The return value follows the same early-stop and last-failure rules as
     * ow_mmultiPut.
     */
    public int ow_mmultiSetFields(List<TData> listData) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        if (listData.size() <= bCfg.getMaxWrAtime())
            return ow_multiSetFields(listData);

        int lastError = 0;
        List<List<TData>> listListData = ZUtil.splitList(listData, bCfg.getMaxWrAtime());
        for (List<TData> subListData: listListData) {
            int error = ow_multiSetFields(subListData);
            if (ZErrorHelper.isCustomError(error))
                return error;

            if (ZErrorHelper.isFail(error))
                lastError = error;
        }
        return lastError;
    }

    /**
     * Sends the full list in one request with the usual transport retry. A non-transport failure
     * returns -1003 on the first occurrence.
     */
    public int ow_multiSetFields(List<TData> listData) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<ServicesMapService.Client> pool = getClientPool();
            ServicesMapService.Client cli = pool.borrowClient();
            if (cli == null)
                return -1001;

            try {
                cli.ow_multiSetFields(bCfg.getOpHandle(), listData);
                pool.returnClient(cli);
                return 0;
            }
            catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            }
            catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
            catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }
        return -1002;
    }

    /**
     * Splits only the key list. The same tvalue object is passed to every batch, so each batch
     * asks for the same field values.
     */
    public int ow_mmultiSetSameFields(List<String> listKey, TValue tvalue) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        if (listKey.size() <= bCfg.getMaxWrAtime())
            return ow_multiSetSameFields(listKey, tvalue);

        int lastError = 0;
        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
        for (List<String> subListKeys: listListKeys) {
            int error = ow_multiSetSameFields(subListKeys, tvalue);
            if (ZErrorHelper.isCustomError(error))
                return error;

            if (ZErrorHelper.isFail(error))
                lastError = error;
        }
        return lastError;
    }

    /**
     * One request that applies one TValue to all listed keys, retried only on transport errors,
     * returning 0 when the call completes.
     */
    public int ow_multiSetSameFields(List<String> listKey, TValue tvalue) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<ServicesMapService.Client> pool = getClientPool();
            ServicesMapService.Client cli = pool.borrowClient();
            if (cli == null)
                return -1001;

            try {
                cli.ow_multiSetSameFields(bCfg.getOpHandle(), listKey, tvalue);
                pool.returnClient(cli);
                return 0;
            }
            catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            }
            catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
            catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }
        return -1002;
    }

    /**
     * Like ow_put, but returns the long the server answers with. A success value and the
     * -1001/-1002/-1003 codes share the return channel, so callers must not expect those three
     * values as real results.
     */
    public long put(String key, TValue tvalue, PutPolicy pp) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<ServicesMapService.Client> pool = getClientPool();
            ServicesMapService.Client cli = pool.borrowClient();
            if (cli == null)
                return -1001;

            try {
                // The server's value is read before the client is returned. If returnClient threw,
                // control would reach the Exception handler and the method would return -1003
                // despite the completed call.
                long ret = cli.put(bCfg.getOpHandle(), key, tvalue, pp);
                pool.returnClient(cli);
                return ret;
            }
            catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            }
            catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
            catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }
        return -1002;
    }

    /**
     * Retrying remove that forwards the server's long result. A missing client, exhausted
     * transport retries and other failures map to -1001, -1002 and -1003 respectively.
     */
    public long remove(String key) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<ServicesMapService.Client> pool = getClientPool();
            ServicesMapService.Client cli = pool.borrowClient();
            if (cli == null)
                return -1001;

            try {
                long ret = cli.remove(bCfg.getOpHandle(), key);
                pool.returnClient(cli);
                return ret;
            }
            catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            }
            catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
            catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }
        return -1002;
    }

    /**
     * Retrying load that forwards the server's long. The op handle from the cached config goes
     * first in the remote call, as in every retrying method except unRegisterAgent.
     */
    public long load(String key) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<ServicesMapService.Client> pool = getClientPool();
            ServicesMapService.Client cli = pool.borrowClient();
            if (cli == null)
                return -1001;

            try {
                long ret = cli.load(bCfg.getOpHandle(), key);
                pool.returnClient(cli);
                return ret;
            }
            catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            }
            catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
            catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }
        return -1002;
    }

    /**
     * Long-result counterpart of ow_mmultiPut. Lists within getMaxWrAtime() go straight to
     * multiPut, while larger ones are batched and lastError tracks the last failing batch. A
     * successful run returns 0 rather than any batch's positive result.
     */
    public long mmultiPut(List<TData> listData, PutPolicy pp) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        if (listData.size() <= bCfg.getMaxWrAtime())
            return multiPut(listData, pp);

        long lastError = 0;
        List<List<TData>> listListData = ZUtil.splitList(listData, bCfg.getMaxWrAtime());
        for (List<TData> subListData: listListData) {
            // Each batch's long result is used only as an error code here. Values from successful
            // batches are not summed or kept.
            long error = multiPut(subListData, pp);
            if (ZErrorHelper.isCustomError(error))
                return error;

            if (ZErrorHelper.isFail(error))
                lastError = error;
        }
        return lastError;
    }

    /**
     * Single-request multi-put with retries that returns whatever long the server sends back, so
     * the whole list shares one result value.
     */
    public long multiPut(List<TData> listData, PutPolicy pp) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<ServicesMapService.Client> pool = getClientPool();
            ServicesMapService.Client cli = pool.borrowClient();
            if (cli == null)
                return -1001;

            try {
                long ret = cli.multiPut(bCfg.getOpHandle(), listData, pp);
                pool.returnClient(cli);
                return ret;
            }
            catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            }
            catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
            catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }
        return -1002;
    }

    /**
     * Batches keys at getMaxWrAtime() for multiRemove. Like mmultiPut, a fully successful run
     * gives 0, not the servers' values.
     */
    public long mmultiRemove(List<String> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        if (listKey.size() <= bCfg.getMaxWrAtime())
            return multiRemove(listKey);

        long lastError = 0;
        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
        for (List<String> subListKeys: listListKeys) {
            long error = multiRemove(subListKeys);
            if (ZErrorHelper.isCustomError(error))
                return error;

            if (ZErrorHelper.isFail(error))
                lastError = error;
        }
        return lastError;
    }

    /**
     * Removes the listed keys in one request and returns the server's long, retrying on transport
     * errors only.
     */
    public long multiRemove(List<String> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<ServicesMapService.Client> pool = getClientPool();
            ServicesMapService.Client cli = pool.borrowClient();
            if (cli == null)
                return -1001;

            try {
                long ret = cli.multiRemove(bCfg.getOpHandle(), listKey);
                pool.returnClient(cli);
                return ret;
            }
            catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            }
            catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
            catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }
        return -1002;
    }

    /**
     * Batches at getMaxRdAtime() for multiLoad. A list of exactly that size goes in one call, and
     * anything longer passes through splitList.
     */
    public long mmultiLoad(List<String> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        if (listKey.size() <= bCfg.getMaxRdAtime())
            return multiLoad(listKey);

        long lastError = 0;
        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
        for (List<String> subListKeys: listListKeys) {
            long error = multiLoad(subListKeys);
            if (ZErrorHelper.isCustomError(error))
                return error;

            if (ZErrorHelper.isFail(error))
                lastError = error;
        }
        return lastError;
    }

    /**
     * One multi-key load request with the standard retry and code mapping. The whole list is sent
     * as given.
     */
    public long multiLoad(List<String> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<ServicesMapService.Client> pool = getClientPool();
            ServicesMapService.Client cli = pool.borrowClient();
            if (cli == null)
                return -1001;

            try {
                long ret = cli.multiLoad(bCfg.getOpHandle(), listKey);
                pool.returnClient(cli);
                return ret;
            }
            catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            }
            catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
            catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }
        return -1002;
    }

    /**
     * Single-key cache removal with retries that returns the server's long on success, or one of
     * the three failure codes.
     */
    public long removeCache(String key) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<ServicesMapService.Client> pool = getClientPool();
            ServicesMapService.Client cli = pool.borrowClient();
            if (cli == null)
                return -1001;

            try {
                long ret = cli.removeCache(bCfg.getOpHandle(), key);
                pool.returnClient(cli);
                return ret;
            }
            catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            }
            catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
            catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }
        return -1002;
    }

    /**
     * Batches keys at getMaxWrAtime() for multiRemoveCache. It returns early on a custom error,
     * and otherwise returns the last failing batch code or 0.
     */
    public long mmultiRemoveCache(List<String> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        if (listKey.size() <= bCfg.getMaxWrAtime())
            return multiRemoveCache(listKey);

        long lastError = 0;
        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
        for (List<String> subListKeys: listListKeys) {
            long error = multiRemoveCache(subListKeys);
            if (ZErrorHelper.isCustomError(error))
                return error;

            if (ZErrorHelper.isFail(error))
                lastError = error;
        }
        return lastError;
    }

    /**
     * One cache-removal request for all keys, retried while transport errors persist, and
     * returning the server's long.
     */
    public long multiRemoveCache(List<String> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<ServicesMapService.Client> pool = getClientPool();
            ServicesMapService.Client cli = pool.borrowClient();
            if (cli == null)
                return -1001;

            try {
                long ret = cli.multiRemoveCache(bCfg.getOpHandle(), listKey);
                pool.returnClient(cli);
                return ret;
            }
            catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            }
            catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
            catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }
        return -1002;
    }

    /**
     * Field update for one key that returns the server's long. Transport errors are retried with
     * the same tvalue until the retry count is used up.
     */
    public long setFields(String key, TValue tvalue) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<ServicesMapService.Client> pool = getClientPool();
            ServicesMapService.Client cli = pool.borrowClient();
            if (cli == null)
                return -1001;

            try {
                long ret = cli.setFields(bCfg.getOpHandle(), key, tvalue);
                pool.returnClient(cli);
                return ret;
            }
            catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            }
            catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
            catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }
        return -1002;
    }

    /**
     * Batches a data list at getMaxWrAtime() for multiSetFields, sending the batches in list order
     * and stopping on the first custom error.
     */
    public long mmultiSetFields(List<TData> listData) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        if (listData.size() <= bCfg.getMaxWrAtime())
            return multiSetFields(listData);

        long lastError = 0;
        List<List<TData>> listListData = ZUtil.splitList(listData, bCfg.getMaxWrAtime());
        for (List<TData> subListData: listListData) {
            long error = multiSetFields(subListData);
            if (ZErrorHelper.isCustomError(error))
                return error;

            if (ZErrorHelper.isFail(error))
                lastError = error;
        }
        return lastError;
    }

    /**
     * Sends the whole data list in one field-update request and returns the server's long, with
     * transport retries.
     */
    public long multiSetFields(List<TData> listData) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<ServicesMapService.Client> pool = getClientPool();
            ServicesMapService.Client cli = pool.borrowClient();
            if (cli == null)
                return -1001;

            try {
                long ret = cli.multiSetFields(bCfg.getOpHandle(), listData);
                pool.returnClient(cli);
                return ret;
            }
            catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            }
            catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
            catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }
        return -1002;
    }

    /**
     * Batches only the keys at getMaxWrAtime(), reusing one tvalue for every multiSetSameFields
     * call.
     */
    public long mmultiSetSameFields(List<String> listKey, TValue tvalue) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        if (listKey.size() <= bCfg.getMaxWrAtime())
            return multiSetSameFields(listKey, tvalue);

        long lastError = 0;
        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
        for (List<String> subListKeys: listListKeys) {
            long error = multiSetSameFields(subListKeys, tvalue);
            if (ZErrorHelper.isCustomError(error))
                return error;

            if (ZErrorHelper.isFail(error))
                lastError = error;
        }
        return lastError;
    }

    /**
     * Applies one TValue to all keys in a single request. The long result comes straight from the
     * server.
     */
    public long multiSetSameFields(List<String> listKey, TValue tvalue) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<ServicesMapService.Client> pool = getClientPool();
            ServicesMapService.Client cli = pool.borrowClient();
            if (cli == null)
                return -1001;

            try {
                long ret = cli.multiSetSameFields(bCfg.getOpHandle(), listKey, tvalue);
                pool.returnClient(cli);
                return ret;
            }
            catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            }
            catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
            catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }
        return -1002;
    }

    /**
     * syn_ write that returns the server's int rather than 0, so the caller sees the server's own
     * status. The failure codes are the same three negative values as elsewhere.
     */
    public int syn_put(String key, TValue tvalue, PutPolicy pp) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<ServicesMapService.Client> pool = getClientPool();
            ServicesMapService.Client cli = pool.borrowClient();
            if (cli == null)
                return -1001;

            try {
                int ret = cli.syn_put(bCfg.getOpHandle(), key, tvalue, pp);
                pool.returnClient(cli);
                return ret;
            }
            catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            }
            catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
            catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }
        return -1002;
    }

    /**
     * syn_ remove returning the server's int, with the standard retry on transport errors and an
     * immediate -1003 on anything else.
     */
    public int syn_remove(String key) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<ServicesMapService.Client> pool = getClientPool();
            ServicesMapService.Client cli = pool.borrowClient();
            if (cli == null)
                return -1001;

            try {
                int ret = cli.syn_remove(bCfg.getOpHandle(), key);
                pool.returnClient(cli);
                return ret;
            }
            catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            }
            catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
            catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }
        return -1002;
    }

    /**
     * Returns the server's TValueResult, or one of the shared TValueResult presets. A caller
     * should read the error field before using the value, since a preset carries only a code.
     */
    public TValueResult syn_pop(String key) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<ServicesMapService.Client> pool = getClientPool();
            ServicesMapService.Client cli = pool.borrowClient();
            if (cli == null)
                return TValueResult_NO_CONNECTION;

            try {
                TValueResult ret = cli.syn_pop(bCfg.getOpHandle(), key);
                pool.returnClient(cli);
                return ret;
            }
            catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            }
            catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TValueResult_BAD_REQUEST;
            }
            catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TValueResult_BAD_REQUEST;
            }
        }
        return TValueResult_BAD_CONNECTION;
    }

    /**
     * syn_ load returning the server's int. A null borrow gives -1001 immediately, even if earlier
     * attempts in the loop failed on transport.
     */
    public int syn_load(String key) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<ServicesMapService.Client> pool = getClientPool();
            ServicesMapService.Client cli = pool.borrowClient();
            if (cli == null)
                return -1001;

            try {
                int ret = cli.syn_load(bCfg.getOpHandle(), key);
                pool.returnClient(cli);
                return ret;
            }
            catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            }
            catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
            catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }
        return -1002;
    }

    /**
     * Batching wrapper that keeps per-batch results. Lists within getMaxWrAtime() return
     * syn_multiPut's result directly, while longer ones collect each batch's TMapErrorResult and
     * merge them with MergeMapErrorResult at the end.
     */
    public TMapErrorResult syn_mmultiPut(List<TData> listData, PutPolicy pp) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        if (listData.size() <= bCfg.getMaxWrAtime())
            return syn_multiPut(listData, pp);

        List<TMapErrorResult> listResults = new LinkedList();
        List<List<TData>> listListData = ZUtil.splitList(listData, bCfg.getMaxWrAtime());
        for (List<TData> subListData: listListData) {
            TMapErrorResult aresult = syn_multiPut(subListData, pp);
            // A batch whose error isCustomError accepts is returned alone. Results already
            // collected from earlier batches are dropped, though those batches were already sent.
            if (ZErrorHelper.isCustomError(aresult.error))
                return aresult;

            // Non-custom failures are kept and merged, so their errorMap entries and codes still
            // reach the caller through mergeError and mergeMap.
            listResults.add(aresult);
        }
        // The list is never empty here, because reaching this line means the input exceeded the
        // limit and produced at least one batch.
        return MergeMapErrorResult(listResults);
    }

    /**
     * Sends the list in one request and returns the server's TMapErrorResult or a shared
     * TMapErrorResult preset. Transport errors are retried up to getNRetry() times.
     */
    public TMapErrorResult syn_multiPut(List<TData> listData, PutPolicy pp) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<ServicesMapService.Client> pool = getClientPool();
            ServicesMapService.Client cli = pool.borrowClient();
            if (cli == null)
                return TMapErrorResult_NO_CONNECTION;

            try {
                TMapErrorResult ret = cli.syn_multiPut(bCfg.getOpHandle(), listData, pp);
                pool.returnClient(cli);
                return ret;
            }
            catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            }
            catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapErrorResult_BAD_REQUEST;
            }
            catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapErrorResult_BAD_REQUEST;
            }
        }
        return TMapErrorResult_BAD_CONNECTION;
    }

    /**
     * Splits keys at getMaxWrAtime(), calls syn_multiRemove per batch, and merges the collected
     * error results. The first custom error ends the run with only that batch's result.
     */
    public TMapErrorResult syn_mmultiRemove(List<String> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        if (listKey.size() <= bCfg.getMaxWrAtime())
            return syn_multiRemove(listKey);

        List<TMapErrorResult> listResults = new LinkedList();
        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
        for (List<String> subListKeys: listListKeys) {
            TMapErrorResult aresult = syn_multiRemove(subListKeys);
            if (ZErrorHelper.isCustomError(aresult.error))
                return aresult;

            listResults.add(aresult);
        }
        return MergeMapErrorResult(listResults);
    }

    /**
     * One remove request for all keys, returning the server's per-key error result or a preset on
     * failure.
     */
    public TMapErrorResult syn_multiRemove(List<String> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<ServicesMapService.Client> pool = getClientPool();
            ServicesMapService.Client cli = pool.borrowClient();
            if (cli == null)
                return TMapErrorResult_NO_CONNECTION;

            try {
                TMapErrorResult ret = cli.syn_multiRemove(bCfg.getOpHandle(), listKey);
                pool.returnClient(cli);
                return ret;
            }
            catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            }
            catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapErrorResult_BAD_REQUEST;
            }
            catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapErrorResult_BAD_REQUEST;
            }
        }
        return TMapErrorResult_BAD_CONNECTION;
    }

    /**
     * Batching wrapper for pops that merges TMapDataResult values, so dataMap and errorMap from
     * every batch are combined. It uses the write limit getMaxWrAtime() even though results come
     * back.
     */
    public TMapDataResult syn_mmultiPop(List<String> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        if (listKey.size() <= bCfg.getMaxWrAtime())
            return syn_multiPop(listKey);

        List<TMapDataResult> listResults = new LinkedList();
        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
        for (List<String> subListKeys: listListKeys) {
            // Keys in batches after a custom-error batch are never popped, and values already
            // popped by earlier batches are not returned to the caller in that case.
            TMapDataResult aresult = syn_multiPop(subListKeys);
            if (ZErrorHelper.isCustomError(aresult.error))
                return aresult;

            listResults.add(aresult);
        }
        return MergeMapDataResult(listResults);
    }

    /**
     * Pops the listed keys in one request. On success it returns the server's map result,
     * otherwise the TMapDataResult preset matching the failure.
     */
    public TMapDataResult syn_multiPop(List<String> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<ServicesMapService.Client> pool = getClientPool();
            ServicesMapService.Client cli = pool.borrowClient();
            if (cli == null)
                return TMapDataResult_NO_CONNECTION;

            try {
                TMapDataResult ret = cli.syn_multiPop(bCfg.getOpHandle(), listKey);
                pool.returnClient(cli);
                return ret;
            }
            catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            }
            catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapDataResult_BAD_REQUEST;
            }
            catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapDataResult_BAD_REQUEST;
            }
        }
        return TMapDataResult_BAD_CONNECTION;
    }

    /**
     * Batches keys at getMaxRdAtime() and merges the syn_multiLoad error results, returning the
     * lone batch result on the first custom error.
     */
    public TMapErrorResult syn_mmultiLoad(List<String> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        if (listKey.size() <= bCfg.getMaxRdAtime())
            return syn_multiLoad(listKey);

        List<TMapErrorResult> listResults = new LinkedList();
        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
        for (List<String> subListKeys: listListKeys) {
            TMapErrorResult aresult = syn_multiLoad(subListKeys);
            if (ZErrorHelper.isCustomError(aresult.error))
                return aresult;

            listResults.add(aresult);
        }
        return MergeMapErrorResult(listResults);
    }

    /**
     * One multi-key load request returning the server's error map result, with the standard retry
     * and preset mapping.
     */
    public TMapErrorResult syn_multiLoad(List<String> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<ServicesMapService.Client> pool = getClientPool();
            ServicesMapService.Client cli = pool.borrowClient();
            if (cli == null)
                return TMapErrorResult_NO_CONNECTION;

            try {
                TMapErrorResult ret = cli.syn_multiLoad(bCfg.getOpHandle(), listKey);
                pool.returnClient(cli);
                return ret;
            }
            catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            }
            catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapErrorResult_BAD_REQUEST;
            }
            catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapErrorResult_BAD_REQUEST;
            }
        }
        return TMapErrorResult_BAD_CONNECTION;
    }

    /**
     * syn_ cache removal for one key that returns the server's int status or -1001, -1002 or
     * -1003.
     */
    public int syn_removeCache(String key) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<ServicesMapService.Client> pool = getClientPool();
            ServicesMapService.Client cli = pool.borrowClient();
            if (cli == null)
                return -1001;

            try {
                int ret = cli.syn_removeCache(bCfg.getOpHandle(), key);
                pool.returnClient(cli);
                return ret;
            }
            catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            }
            catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
            catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }
        return -1002;
    }

    /**
     * Batches at getMaxWrAtime() for syn_multiRemoveCache and merges error results. An empty input
     * list is within the limit and goes straight to a single call.
     */
    public TMapErrorResult syn_mmultiRemoveCache(List<String> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        if (listKey.size() <= bCfg.getMaxWrAtime())
            return syn_multiRemoveCache(listKey);

        List<TMapErrorResult> listResults = new LinkedList();
        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
        for (List<String> subListKeys: listListKeys) {
            TMapErrorResult aresult = syn_multiRemoveCache(subListKeys);
            if (ZErrorHelper.isCustomError(aresult.error))
                return aresult;

            listResults.add(aresult);
        }
        return MergeMapErrorResult(listResults);
    }

    /**
     * One cache-removal request for the whole key list, returning the server's TMapErrorResult or
     * a shared preset.
     */
    public TMapErrorResult syn_multiRemoveCache(List<String> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<ServicesMapService.Client> pool = getClientPool();
            ServicesMapService.Client cli = pool.borrowClient();
            if (cli == null)
                return TMapErrorResult_NO_CONNECTION;

            try {
                TMapErrorResult ret = cli.syn_multiRemoveCache(bCfg.getOpHandle(), listKey);
                pool.returnClient(cli);
                return ret;
            }
            catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            }
            catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapErrorResult_BAD_REQUEST;
            }
            catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapErrorResult_BAD_REQUEST;
            }
        }
        return TMapErrorResult_BAD_CONNECTION;
    }

    /**
     * syn_ field update for one key, returning the server's int. The retry loop resends the same
     * key and tvalue after each transport failure.
     */
    public int syn_setFields(String key, TValue tvalue) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<ServicesMapService.Client> pool = getClientPool();
            ServicesMapService.Client cli = pool.borrowClient();
            if (cli == null)
                return -1001;

            try {
                int ret = cli.syn_setFields(bCfg.getOpHandle(), key, tvalue);
                pool.returnClient(cli);
                return ret;
            }
            catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            }
            catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
            catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }
        return -1002;
    }

    /**
     * Batches a data list at getMaxWrAtime(), calls syn_multiSetFields per batch in order, and
     * merges the error results unless a custom error cuts it short.
     */
    public TMapErrorResult syn_mmultiSetFields(List<TData> listData) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        if (listData.size() <= bCfg.getMaxWrAtime())
            return syn_multiSetFields(listData);

        List<TMapErrorResult> listResults = new LinkedList();
        List<List<TData>> listListData = ZUtil.splitList(listData, bCfg.getMaxWrAtime());
        for (List<TData> subListData: listListData) {
            TMapErrorResult aresult = syn_multiSetFields(subListData);
            if (ZErrorHelper.isCustomError(aresult.error))
                return aresult;

            listResults.add(aresult);
        }
        return MergeMapErrorResult(listResults);
    }

    /**
     * Sends all field updates in one request and returns the server's TMapErrorResult, or a preset
     * on failure.
     */
    public TMapErrorResult syn_multiSetFields(List<TData> listData) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<ServicesMapService.Client> pool = getClientPool();
            ServicesMapService.Client cli = pool.borrowClient();
            if (cli == null)
                return TMapErrorResult_NO_CONNECTION;

            try {
                TMapErrorResult ret = cli.syn_multiSetFields(bCfg.getOpHandle(), listData);
                pool.returnClient(cli);
                return ret;
            }
            catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            }
            catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapErrorResult_BAD_REQUEST;
            }
            catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapErrorResult_BAD_REQUEST;
            }
        }
        return TMapErrorResult_BAD_CONNECTION;
    }

    /**
     * Splits the key list only. Every batch gets the same tvalue, and the per-batch error maps are
     * merged at the end.
     */
    public TMapErrorResult syn_mmultiSetSameFields(List<String> listKey, TValue tvalue) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        if (listKey.size() <= bCfg.getMaxWrAtime())
            return syn_multiSetSameFields(listKey, tvalue);

        List<TMapErrorResult> listResults = new LinkedList();
        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
        for (List<String> subListKeys: listListKeys) {
            TMapErrorResult aresult = syn_multiSetSameFields(subListKeys, tvalue);
            if (ZErrorHelper.isCustomError(aresult.error))
                return aresult;

            listResults.add(aresult);
        }
        return MergeMapErrorResult(listResults);
    }

    /**
     * One request that applies a single TValue to all keys, returning the server's per-key error
     * result.
     */
    public TMapErrorResult syn_multiSetSameFields(List<String> listKey, TValue tvalue) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<ServicesMapService.Client> pool = getClientPool();
            ServicesMapService.Client cli = pool.borrowClient();
            if (cli == null)
                return TMapErrorResult_NO_CONNECTION;

            try {
                TMapErrorResult ret = cli.syn_multiSetSameFields(bCfg.getOpHandle(), listKey, tvalue);
                pool.returnClient(cli);
                return ret;
            }
            catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            }
            catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapErrorResult_BAD_REQUEST;
            }
            catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapErrorResult_BAD_REQUEST;
            }
        }
        return TMapErrorResult_BAD_CONNECTION;
    }

    /**
     * Reads one key with retries. The result is the server's TValueResult or a shared TValueResult
     * preset, and a preset carries only the -1001, -1002 or -1003 code.
     */
    public TValueResult get(String key) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<ServicesMapService.Client> pool = getClientPool();
            ServicesMapService.Client cli = pool.borrowClient();
            if (cli == null)
                return TValueResult_NO_CONNECTION;

            try {
                TValueResult ret = cli.get(bCfg.getOpHandle(), key);
                pool.returnClient(cli);
                return ret;
            }
            catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            }
            catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TValueResult_BAD_REQUEST;
            }
            catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TValueResult_BAD_REQUEST;
            }
        }
        return TValueResult_BAD_CONNECTION;
    }

    /**
     * Existence check that returns the server's int, so the meaning of non-negative values is set
     * by the server. -1001, -1002 and -1003 share the same channel.
     */
    public int exist(String key) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<ServicesMapService.Client> pool = getClientPool();
            ServicesMapService.Client cli = pool.borrowClient();
            if (cli == null)
                return -1001;

            try {
                int ret = cli.exist(bCfg.getOpHandle(), key);
                pool.returnClient(cli);
                return ret;
            }
            catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            }
            catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
            catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }
        return -1002;
    }

    /**
     * Batched read at getMaxRdAtime(). Results are merged with MergeMapDataResult so that one
     * dataMap covers all batches. Example: with a limit of 50 and 120 keys, multiGet runs once per
     * batch from splitList and the maps are folded in batch order.
     */
    public TMapDataResult mmultiGet(List<String> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        if (listKey.size() <= bCfg.getMaxRdAtime())
            return multiGet(listKey);

        List<TMapDataResult> listResults = new LinkedList();
        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
        for (List<String> subListKeys: listListKeys) {
            TMapDataResult aresult = multiGet(subListKeys);
            // A custom-error batch is returned on its own, and data read by earlier batches is not
            // included.
            if (ZErrorHelper.isCustomError(aresult.error))
                return aresult;

            listResults.add(aresult);
        }
        return MergeMapDataResult(listResults);
    }

    /**
     * One multi-key read with the standard retry. It returns the server's map result or the
     * TMapDataResult preset matching the failure path.
     */
    public TMapDataResult multiGet(List<String> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<ServicesMapService.Client> pool = getClientPool();
            ServicesMapService.Client cli = pool.borrowClient();
            if (cli == null)
                return TMapDataResult_NO_CONNECTION;

            try {
                TMapDataResult ret = cli.multiGet(bCfg.getOpHandle(), listKey);
                pool.returnClient(cli);
                return ret;
            }
            catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            }
            catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapDataResult_BAD_REQUEST;
            }
            catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapDataResult_BAD_REQUEST;
            }
        }
        return TMapDataResult_BAD_CONNECTION;
    }

    /**
     * Batches keys at getMaxRdAtime() for multiExist and merges the error results, so per-key
     * outcomes from every batch land in one errorMap.
     */
    public TMapErrorResult mmultiExist(List<String> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        if (listKey.size() <= bCfg.getMaxRdAtime())
            return multiExist(listKey);

        List<TMapErrorResult> listResults = new LinkedList();
        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
        for (List<String> subListKeys: listListKeys) {
            TMapErrorResult aresult = multiExist(subListKeys);
            if (ZErrorHelper.isCustomError(aresult.error))
                return aresult;

            listResults.add(aresult);
        }
        return MergeMapErrorResult(listResults);
    }

    /**
     * One existence check for the whole list, returning the server's TMapErrorResult or a shared
     * preset.
     */
    public TMapErrorResult multiExist(List<String> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<ServicesMapService.Client> pool = getClientPool();
            ServicesMapService.Client cli = pool.borrowClient();
            if (cli == null)
                return TMapErrorResult_NO_CONNECTION;

            try {
                TMapErrorResult ret = cli.multiExist(bCfg.getOpHandle(), listKey);
                pool.returnClient(cli);
                return ret;
            }
            catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            }
            catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapErrorResult_BAD_REQUEST;
            }
            catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapErrorResult_BAD_REQUEST;
            }
        }
        return TMapErrorResult_BAD_CONNECTION;
    }

    /**
     * Single-key read that passes the cache flag through unchanged. The flag's effect is decided
     * by the server, and the retry and code mapping are the standard ones.
     */
    public TValueResult getCache(String key, boolean cache) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<ServicesMapService.Client> pool = getClientPool();
            ServicesMapService.Client cli = pool.borrowClient();
            if (cli == null)
                return TValueResult_NO_CONNECTION;

            try {
                TValueResult ret = cli.getCache(bCfg.getOpHandle(), key, cache);
                pool.returnClient(cli);
                return ret;
            }
            catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            }
            catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TValueResult_BAD_REQUEST;
            }
            catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TValueResult_BAD_REQUEST;
            }
        }
        return TValueResult_BAD_CONNECTION;
    }

    /**
     * Batches at getMaxRdAtime(), handing the same cache flag to every multiGetCache call, then
     * merges data and error maps.
     */
    public TMapDataResult mmultiGetCache(List<String> listKey, boolean cache) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        if (listKey.size() <= bCfg.getMaxRdAtime())
            return multiGetCache(listKey, cache);

        List<TMapDataResult> listResults = new LinkedList();
        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
        for (List<String> subListKeys: listListKeys) {
            TMapDataResult aresult = multiGetCache(subListKeys, cache);
            if (ZErrorHelper.isCustomError(aresult.error))
                return aresult;

            listResults.add(aresult);
        }
        return MergeMapDataResult(listResults);
    }

    /**
     * One cache-aware read for all keys, with retry on transport errors and shared presets on
     * failure.
     */
    public TMapDataResult multiGetCache(List<String> listKey, boolean cache) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<ServicesMapService.Client> pool = getClientPool();
            ServicesMapService.Client cli = pool.borrowClient();
            if (cli == null)
                return TMapDataResult_NO_CONNECTION;

            try {
                TMapDataResult ret = cli.multiGetCache(bCfg.getOpHandle(), listKey, cache);
                pool.returnClient(cli);
                return ret;
            }
            catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            }
            catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapDataResult_BAD_REQUEST;
            }
            catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapDataResult_BAD_REQUEST;
            }
        }
        return TMapDataResult_BAD_CONNECTION;
    }

    /**
     * Reads selected fields of one key. valueFields is forwarded as given and is the same object
     * on every retry attempt.
     */
    public TValueResult getFields(String key, TValueFields valueFields) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<ServicesMapService.Client> pool = getClientPool();
            ServicesMapService.Client cli = pool.borrowClient();
            if (cli == null)
                return TValueResult_NO_CONNECTION;

            try {
                TValueResult ret = cli.getFields(bCfg.getOpHandle(), key, valueFields);
                pool.returnClient(cli);
                return ret;
            }
            catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            }
            catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TValueResult_BAD_REQUEST;
            }
            catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TValueResult_BAD_REQUEST;
            }
        }
        return TValueResult_BAD_CONNECTION;
    }

    /**
     * Batches keys at getMaxRdAtime(), reusing one valueFields for all batches, and merges the
     * returned data.
     */
    public TMapDataResult mmultiGetFields(List<String> listKey, TValueFields valueFields) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        if (listKey.size() <= bCfg.getMaxRdAtime())
            return multiGetFields(listKey, valueFields);

        List<TMapDataResult> listResults = new LinkedList();
        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
        for (List<String> subListKeys: listListKeys) {
            TMapDataResult aresult = multiGetFields(subListKeys, valueFields);
            if (ZErrorHelper.isCustomError(aresult.error))
                return aresult;

            listResults.add(aresult);
        }
        return MergeMapDataResult(listResults);
    }

    /**
     * One field-selective read for the whole key list, returning the server's TMapDataResult or a
     * preset.
     */
    public TMapDataResult multiGetFields(List<String> listKey, TValueFields valueFields) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<ServicesMapService.Client> pool = getClientPool();
            ServicesMapService.Client cli = pool.borrowClient();
            if (cli == null)
                return TMapDataResult_NO_CONNECTION;

            try {
                TMapDataResult ret = cli.multiGetFields(bCfg.getOpHandle(), listKey, valueFields);
                pool.returnClient(cli);
                return ret;
            }
            catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            }
            catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapDataResult_BAD_REQUEST;
            }
            catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapDataResult_BAD_REQUEST;
            }
        }
        return TMapDataResult_BAD_CONNECTION;
    }

    /**
     * Combines the field selection and the cache flag in one single-key read, with the same retry
     * and failure mapping as get.
     */
    public TValueResult getCacheFields(String key, TValueFields valueFields, boolean cache) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<ServicesMapService.Client> pool = getClientPool();
            ServicesMapService.Client cli = pool.borrowClient();
            if (cli == null)
                return TValueResult_NO_CONNECTION;

            try {
                TValueResult ret = cli.getCacheFields(bCfg.getOpHandle(), key, valueFields, cache);
                pool.returnClient(cli);
                return ret;
            }
            catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            }
            catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TValueResult_BAD_REQUEST;
            }
            catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TValueResult_BAD_REQUEST;
            }
        }
        return TValueResult_BAD_CONNECTION;
    }

    /**
     * Batches at getMaxRdAtime() and passes both valueFields and cache unchanged to every
     * multiGetCacheFields call before merging.
     */
    public TMapDataResult mmultiGetCacheFields(List<String> listKey, TValueFields valueFields, boolean cache) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        if (listKey.size() <= bCfg.getMaxRdAtime())
            return multiGetCacheFields(listKey, valueFields, cache);

        List<TMapDataResult> listResults = new LinkedList();
        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
        for (List<String> subListKeys: listListKeys) {
            TMapDataResult aresult = multiGetCacheFields(subListKeys, valueFields, cache);
            if (ZErrorHelper.isCustomError(aresult.error))
                return aresult;

            listResults.add(aresult);
        }
        return MergeMapDataResult(listResults);
    }

    /**
     * One read of selected fields for all keys with the cache flag, returning the server's result
     * or a preset.
     */
    public TMapDataResult multiGetCacheFields(List<String> listKey, TValueFields valueFields, boolean cache) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<ServicesMapService.Client> pool = getClientPool();
            ServicesMapService.Client cli = pool.borrowClient();
            if (cli == null)
                return TMapDataResult_NO_CONNECTION;

            try {
                TMapDataResult ret = cli.multiGetCacheFields(bCfg.getOpHandle(), listKey, valueFields, cache);
                pool.returnClient(cli);
                return ret;
            }
            catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            }
            catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapDataResult_BAD_REQUEST;
            }
            catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapDataResult_BAD_REQUEST;
            }
        }
        return TMapDataResult_BAD_CONNECTION;
    }

    /**
     * Single-key read returning TValue1Result. Failures come back as the TValue1Result presets
     * from the second constant group.
     */
    public TValue1Result get1(String key) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<ServicesMapService.Client> pool = getClientPool();
            ServicesMapService.Client cli = pool.borrowClient();
            if (cli == null)
                return TValue1Result_NO_CONNECTION;

            try {
                TValue1Result ret = cli.get1(bCfg.getOpHandle(), key);
                pool.returnClient(cli);
                return ret;
            }
            catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            }
            catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TValue1Result_BAD_REQUEST;
            }
            catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TValue1Result_BAD_REQUEST;
            }
        }
        return TValue1Result_BAD_CONNECTION;
    }

    /**
     * Multi-key read with no mmulti counterpart in this class. The whole list goes in one request
     * no matter how it compares with getMaxRdAtime().
     */
    public TMapData1Result multiGet1(List<String> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<ServicesMapService.Client> pool = getClientPool();
            ServicesMapService.Client cli = pool.borrowClient();
            if (cli == null)
                return TMapData1Result_NO_CONNECTION;

            try {
                TMapData1Result ret = cli.multiGet1(bCfg.getOpHandle(), listKey);
                pool.returnClient(cli);
                return ret;
            }
            catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            }
            catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapData1Result_BAD_REQUEST;
            }
            catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapData1Result_BAD_REQUEST;
            }
        }
        return TMapData1Result_BAD_CONNECTION;
    }

    /**
     * Reads connection info for one key with retries, returning the server's TConnInfoResult or a
     * preset.
     */
    public TConnInfoResult getConnInfo(String key) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<ServicesMapService.Client> pool = getClientPool();
            ServicesMapService.Client cli = pool.borrowClient();
            if (cli == null)
                return TConnInfoResult_NO_CONNECTION;

            try {
                TConnInfoResult ret = cli.getConnInfo(bCfg.getOpHandle(), key);
                pool.returnClient(cli);
                return ret;
            }
            catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            }
            catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TConnInfoResult_BAD_REQUEST;
            }
            catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TConnInfoResult_BAD_REQUEST;
            }
        }
        return TConnInfoResult_BAD_CONNECTION;
    }

    /**
     * Multi-key connection-info read. Like multiGet1 it is never batched here, so list size is
     * limited only by what the server accepts.
     */
    public TMapConnInfoResult multiGetConnInfo(List<String> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<ServicesMapService.Client> pool = getClientPool();
            ServicesMapService.Client cli = pool.borrowClient();
            if (cli == null)
                return TMapConnInfoResult_NO_CONNECTION;

            try {
                TMapConnInfoResult ret = cli.multiGetConnInfo(bCfg.getOpHandle(), listKey);
                pool.returnClient(cli);
                return ret;
            }
            catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            }
            catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapConnInfoResult_BAD_REQUEST;
            }
            catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapConnInfoResult_BAD_REQUEST;
            }
        }
        return TMapConnInfoResult_BAD_CONNECTION;
    }

    /**
     * Batches keys at getMaxRdAtime() for multiGetChange, passing the same dt to each batch. The
     * batches are merged with MergeMapChangeResult, which reduces dtUpdate to the smallest
     * positive value among them.
     */
    public TMapChangeResult mmultiGetChange(List<String> listKey, long dt) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        if (listKey.size() <= bCfg.getMaxRdAtime())
            return multiGetChange(listKey, dt);

        List<TMapChangeResult> listResults = new LinkedList();
        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
        for (List<String> subListKeys: listListKeys) {
            // Every batch is asked with the caller's original dt rather than a value derived from
            // an earlier batch.
            TMapChangeResult aresult = multiGetChange(subListKeys, dt);
            if (ZErrorHelper.isCustomError(aresult.error))
                return aresult;

            listResults.add(aresult);
        }
        return MergeMapChangeResult(listResults);
    }

    /**
     * One change query for all keys since dt, returning the server's TMapChangeResult. The failure
     * presets carry 0 in their second constructor argument.
     */
    public TMapChangeResult multiGetChange(List<String> listKey, long dt) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<ServicesMapService.Client> pool = getClientPool();
            ServicesMapService.Client cli = pool.borrowClient();
            if (cli == null)
                return TMapChangeResult_NO_CONNECTION;

            try {
                TMapChangeResult ret = cli.multiGetChange(bCfg.getOpHandle(), listKey, dt);
                pool.returnClient(cli);
                return ret;
            }
            catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            }
            catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapChangeResult_BAD_REQUEST;
            }
            catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapChangeResult_BAD_REQUEST;
            }
        }
        return TMapChangeResult_BAD_CONNECTION;
    }

    /**
     * Same batching and merging as mmultiGetChange, but calling multiGetFullChange for each batch.
     */
    public TMapChangeResult mmultiGetFullChange(List<String> listKey, long dt) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        if (listKey.size() <= bCfg.getMaxRdAtime())
            return multiGetFullChange(listKey, dt);

        List<TMapChangeResult> listResults = new LinkedList();
        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
        for (List<String> subListKeys: listListKeys) {
            TMapChangeResult aresult = multiGetFullChange(subListKeys, dt);
            if (ZErrorHelper.isCustomError(aresult.error))
                return aresult;

            listResults.add(aresult);
        }
        return MergeMapChangeResult(listResults);
    }

    /**
     * One full-change query for all keys, with the standard retry and TMapChangeResult presets.
     */
    public TMapChangeResult multiGetFullChange(List<String> listKey, long dt) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<ServicesMapService.Client> pool = getClientPool();
            ServicesMapService.Client cli = pool.borrowClient();
            if (cli == null)
                return TMapChangeResult_NO_CONNECTION;

            try {
                TMapChangeResult ret = cli.multiGetFullChange(bCfg.getOpHandle(), listKey, dt);
                pool.returnClient(cli);
                return ret;
            }
            catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            }
            catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapChangeResult_BAD_REQUEST;
            }
            catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapChangeResult_BAD_REQUEST;
            }
        }
        return TMapChangeResult_BAD_CONNECTION;
    }

    /**
     * Registers an agent with retries. A transport failure resends the same agentInfo, so the
     * server may receive it more than once if an earlier attempt arrived before the link failed.
     */
    public TRegisterInfo registerAgent(TAgentInfo agentInfo) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<ServicesMapService.Client> pool = getClientPool();
            ServicesMapService.Client cli = pool.borrowClient();
            if (cli == null)
                return TRegisterInfo_NO_CONNECTION;

            try {
                TRegisterInfo ret = cli.registerAgent(bCfg.getOpHandle(), agentInfo);
                pool.returnClient(cli);
                return ret;
            }
            catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            }
            catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TRegisterInfo_BAD_REQUEST;
            }
            catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TRegisterInfo_BAD_REQUEST;
            }
        }
        return TRegisterInfo_BAD_CONNECTION;
    }

    /**
     * Returns the server's int or a failure code. Unlike every other retrying call here, the op
     * handle is the second argument and agentId the first.
     */
    public int unRegisterAgent(long agentId) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<ServicesMapService.Client> pool = getClientPool();
            ServicesMapService.Client cli = pool.borrowClient();
            if (cli == null)
                return -1001;

            try {
                int ret = cli.unRegisterAgent(agentId, bCfg.getOpHandle());
                pool.returnClient(cli);
                return ret;
            }
            catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            }
            catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
            catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }
        return -1002;
    }

    /**
     * Lists active agents with the op handle as the only argument, returning the server's
     * TMapAgentHandleResult or a preset.
     */
    public TMapAgentHandleResult getActiveAgents() {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<ServicesMapService.Client> pool = getClientPool();
            ServicesMapService.Client cli = pool.borrowClient();
            if (cli == null)
                return TMapAgentHandleResult_NO_CONNECTION;

            try {
                TMapAgentHandleResult ret = cli.getActiveAgents(bCfg.getOpHandle());
                pool.returnClient(cli);
                return ret;
            }
            catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            }
            catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapAgentHandleResult_BAD_REQUEST;
            }
            catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapAgentHandleResult_BAD_REQUEST;
            }
        }
        return TMapAgentHandleResult_BAD_CONNECTION;
    }

    /**
     * Fetches one agent's info by id with the standard retry. It returns a TAgentInfoResult preset
     * when no client is free or the call fails.
     */
    public TAgentInfoResult getAgentInfo(long agentId) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<ServicesMapService.Client> pool = getClientPool();
            ServicesMapService.Client cli = pool.borrowClient();
            if (cli == null)
                return TAgentInfoResult_NO_CONNECTION;

            try {
                TAgentInfoResult ret = cli.getAgentInfo(bCfg.getOpHandle(), agentId);
                pool.returnClient(cli);
                return ret;
            }
            catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            }
            catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TAgentInfoResult_BAD_REQUEST;
            }
            catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TAgentInfoResult_BAD_REQUEST;
            }
        }
        return TAgentInfoResult_BAD_CONNECTION;
    }

    /**
     * Starts an agent listing with a page size of count, which is forwarded unchecked. Paging
     * continues with getNextAgents.
     */
    public TMapAgentHandleResult getFirstAgents(int count) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<ServicesMapService.Client> pool = getClientPool();
            ServicesMapService.Client cli = pool.borrowClient();
            if (cli == null)
                return TMapAgentHandleResult_NO_CONNECTION;

            try {
                TMapAgentHandleResult ret = cli.getFirstAgents(bCfg.getOpHandle(), count);
                pool.returnClient(cli);
                return ret;
            }
            catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            }
            catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapAgentHandleResult_BAD_REQUEST;
            }
            catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapAgentHandleResult_BAD_REQUEST;
            }
        }
        return TMapAgentHandleResult_BAD_CONNECTION;
    }

    /**
     * Continues an agent listing after agentId, with count forwarded as given. Each page is a
     * separate request with its own retry budget.
     */
    public TMapAgentHandleResult getNextAgents(long agentId, int count) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<ServicesMapService.Client> pool = getClientPool();
            ServicesMapService.Client cli = pool.borrowClient();
            if (cli == null)
                return TMapAgentHandleResult_NO_CONNECTION;

            try {
                TMapAgentHandleResult ret = cli.getNextAgents(bCfg.getOpHandle(), agentId, count);
                pool.returnClient(cli);
                return ret;
            }
            catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            }
            catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapAgentHandleResult_BAD_REQUEST;
            }
            catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapAgentHandleResult_BAD_REQUEST;
            }
        }
        return TMapAgentHandleResult_BAD_CONNECTION;
    }

    /**
     * Agent count as an int from the server. The three failure codes share the return value, so a
     * negative result has to be checked before it is used as a count.
     */
    public int getAgentCount() {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<ServicesMapService.Client> pool = getClientPool();
            ServicesMapService.Client cli = pool.borrowClient();
            if (cli == null)
                return -1001;

            try {
                int ret = cli.getAgentCount(bCfg.getOpHandle());
                pool.returnClient(cli);
                return ret;
            }
            catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            }
            catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
            catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }
        return -1002;
    }

    /**
     * Starts a key listing with up to count keys as the server decides, returning a TSetKeyResult
     * or a shared preset.
     */
    public TSetKeyResult getFirstKeys(int count) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<ServicesMapService.Client> pool = getClientPool();
            ServicesMapService.Client cli = pool.borrowClient();
            if (cli == null)
                return TSetKeyResult_NO_CONNECTION;

            try {
                TSetKeyResult ret = cli.getFirstKeys(bCfg.getOpHandle(), count);
                pool.returnClient(cli);
                return ret;
            }
            catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            }
            catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TSetKeyResult_BAD_REQUEST;
            }
            catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TSetKeyResult_BAD_REQUEST;
            }
        }
        return TSetKeyResult_BAD_CONNECTION;
    }

    /**
     * Continues a key listing after the given key. The key and count are forwarded unchanged, and
     * the result or preset mapping is standard.
     */
    public TSetKeyResult getNextKeys(String key, int count) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<ServicesMapService.Client> pool = getClientPool();
            ServicesMapService.Client cli = pool.borrowClient();
            if (cli == null)
                return TSetKeyResult_NO_CONNECTION;

            try {
                TSetKeyResult ret = cli.getNextKeys(bCfg.getOpHandle(), key, count);
                pool.returnClient(cli);
                return ret;
            }
            catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            }
            catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TSetKeyResult_BAD_REQUEST;
            }
            catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TSetKeyResult_BAD_REQUEST;
            }
        }
        return TSetKeyResult_BAD_CONNECTION;
    }

    /**
     * Key count from the server as an int. On failure the value is -1001, -1002 or -1003 instead
     * of a count, following the same retry rules as the other retrying methods.
     */
    public int getKeyCount() {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<ServicesMapService.Client> pool = getClientPool();
            ServicesMapService.Client cli = pool.borrowClient();
            if (cli == null)
                return -1001;

            try {
                int ret = cli.getKeyCount(bCfg.getOpHandle());
                pool.returnClient(cli);
                return ret;
            }
            catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            }
            catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
            catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }
        return -1002;
    }

}
