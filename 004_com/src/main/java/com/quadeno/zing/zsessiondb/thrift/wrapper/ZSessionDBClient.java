/*
 * Wraps a pooled Thrift ZSessionDBService client under one instance name, and runs each remote
 * operation the same way: borrow a client from a pool keyed by this class and the name, make one
 * call, then either return the client to the pool or invalidate it. Construction registers the
 * pools and caches a BizzConfig. Each later keyed or session call reads that config for its
 * attempt count, the operation handle sent as the first argument, and the read and write batch
 * limits. Failures come back as -1001 when no client could be borrowed, -1002 after transport
 * failures, and -1003 for other caught exceptions, or as shared result objects that carry those
 * codes. The mmulti methods split long lists into parts and combine the per-part results, and the
 * session methods at the end build typed request structs before calling protected senders.
 */
package com.quadeno.zing.zsessiondb.thrift.wrapper;

import com.quadeno.zing.common.ZErrorHelper;
import com.quadeno.zing.common.ZUtil;
import com.quadeno.zing.logger.ZLogger;
import com.quadeno.zing.thriftpool.TClientPool;
import com.quadeno.zing.thriftpool.TClientPool.BizzConfig;
import com.quadeno.zing.thriftpool.ZClientPoolUtil;
import com.quadeno.zing.zcommon.thrift.PutPolicy;
import com.quadeno.zing.zcommon.thrift.TAppConnInfo;
import com.quadeno.zing.zcommon.thrift.TAppInfo;
import com.quadeno.zing.zcommon.thrift.TServiceState;
import com.quadeno.zing.zsessiondb.thrift.CreateSessionType;
import com.quadeno.zing.zsessiondb.thrift.GetSessionType;
import com.quadeno.zing.zsessiondb.thrift.RemoveSessionType;
import com.quadeno.zing.zsessiondb.thrift.TData;
import com.quadeno.zing.zsessiondb.thrift.TMapDataResult;
import com.quadeno.zing.zsessiondb.thrift.TMapErrorResult;
import com.quadeno.zing.zsessiondb.thrift.TPairKey;
import com.quadeno.zing.zsessiondb.thrift.TValue;
import com.quadeno.zing.zsessiondb.thrift.TValueFields;
import com.quadeno.zing.zsessiondb.thrift.TValueResult;
import com.quadeno.zing.zsessiondb.thrift.ZSession;
import com.quadeno.zing.zsessiondb.thrift.ZSessionCreatingInfo;
import com.quadeno.zing.zsessiondb.thrift.ZSessionDBService;
import com.quadeno.zing.zsessiondb.thrift.ZSessionDBVersion;
import com.quadeno.zing.zsessiondb.thrift.ZSessionGettingInfo;
import com.quadeno.zing.zsessiondb.thrift.ZSessionIDResult;
import com.quadeno.zing.zsessiondb.thrift.ZSessionRemovingInfo;
import com.quadeno.zing.zsessiondb.thrift.ZSessionResult;
import com.quadeno.zing.zsessiondb.thrift.ZSourceLoginResult;

import java.util.LinkedList;
import java.util.List;

import org.apache.log4j.Logger;
import org.apache.log4j.Priority;
import org.apache.thrift.TException;
import org.apache.thrift.transport.TTransportException;

/**
 * Two instances built with the same name pass the same class and name to every ZClientPoolUtil
 * lookup, so they ask for pools and config under one identical key; the name is the only
 * per-instance input that selects a pool.
 */
public class ZSessionDBClient {

    /**
     * Passed with _name to every ZClientPoolUtil call and used to obtain the logger, so the pool
     * and config lookups depend on this class object as well as on the name.
     */
    private static final Class _ThisClass = ZSessionDBClient.class;
    private static final Logger _Logger = ZLogger.getLogger(_ThisClass);
    /**
     * Set once in the constructor and never changed afterwards; apart from getName it is used only
     * as the second half of the pool and config key.
     */
    private final String _name;
    /**
     * Filled once by _initialize and read through getBizzCfg by every retrying and batching
     * method; nothing in this class fetches it again after construction.
     */
    private BizzConfig _bizzCfg;
    private ZSessionDBService.Client _aclient;

    /**
     * The assert rejects a null or empty name only when the JVM runs with assertions enabled;
     * otherwise such a name is stored and passed on to ZClientPoolUtil unchanged. Because
     * _initialize runs inside the constructor, a finished instance already has its pools
     * registered and _bizzCfg set before any call method can run.
     */
    public ZSessionDBClient(String name) {
        assert name != null && !name.isEmpty();
        _name = name;
        _initialize();
    }

    public String getName() {
        return _name;
    }

    /**
     * Registers default pool properties first, then creates the pools with a ZSessionDBService
     * client factory, and only then reads the business config, so the config is looked up after
     * this name's defaults and pools exist. The numeric arguments are fixed defaults handed to
     * ZClientPoolUtil and are not used anywhere else in this class.
     */
    private void _initialize() {
        ZClientPoolUtil.SetDefaultPoolProp(_ThisClass, _name, null, null, 5000, 3, 50, 10);
        ZClientPoolUtil.GetListPools(_ThisClass, _name, new ZSessionDBService.Client.Factory());
        _bizzCfg = ZClientPoolUtil.GetBizzCfg(_ThisClass, _name);
    }

    /**
     * Fetches the pool from ZClientPoolUtil on each call instead of keeping it in a field, so
     * every attempt of every method does a fresh lookup under the class and name key. The generic
     * cast is unchecked, so the compiler cannot confirm the client type of whatever pool is stored
     * under that key.
     */
    private TClientPool<ZSessionDBService.Client> getClientPool() {
        return (TClientPool<ZSessionDBService.Client>) ZClientPoolUtil.GetPool(_ThisClass, _name);
    }

    /**
     * Returns the config object cached at construction. Each retrying method reads it once before
     * its loop, so one call uses a single config object for its attempt count and operation
     * handle.
     */
    private BizzConfig getBizzCfg() {
        return _bizzCfg;
    }

    /**
     * Shared results carrying -1001, returned when borrowClient yields null. Each such failure
     * hands back this same instance, not a new object, so all callers that see this failure hold
     * one shared object.
     */
    public static final TValueResult TValueResult_NO_CONNECTION = new TValueResult(-1001);
    public static final TMapErrorResult TMapErrorResult_NO_CONNECTION = new TMapErrorResult(-1001);
    public static final TMapDataResult TMapDataResult_NO_CONNECTION = new TMapDataResult(-1001);

    /**
     * Shared results carrying -1002, returned once the attempt loop ends without success. That
     * happens when every attempt failed on transport, or when the configured attempt count let no
     * attempt run.
     */
    public static final TValueResult TValueResult_BAD_CONNECTION = new TValueResult(-1002);
    public static final TMapErrorResult TMapErrorResult_BAD_CONNECTION = new TMapErrorResult(-1002);
    public static final TMapDataResult TMapDataResult_BAD_CONNECTION = new TMapDataResult(-1002);

    /**
     * Shared results carrying -1003, returned when an attempt throws a Thrift exception other than
     * a transport one, or any other exception. Such a failure ends the method at once, without
     * further attempts.
     */
    public static final TValueResult TValueResult_BAD_REQUEST = new TValueResult(-1003);
    public static final TMapErrorResult TMapErrorResult_BAD_REQUEST = new TMapErrorResult(-1003);
    public static final TMapDataResult TMapDataResult_BAD_REQUEST = new TMapDataResult(-1003);

    /**
     * Logs the throwable with a null message. Only the single-attempt methods near the top call
     * this form, and every caller passes Priority.ERROR.
     */
    private static void Log(Priority level, Throwable t) {
        _Logger.log(level, null, t);
    }

    /**
     * Adds a message only after the first attempt. For example, with three attempts that all fail
     * on transport, the log shows a bare entry for retry 0, then "Request's still failed at retry
     * 1", then the same message with 2. Every caller passes Priority.ERROR.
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
     * Combines part results into one new TMapDataResult. The error starts at 0 and is folded with
     * each part's error through ZUtil.mergeError, in list order. dataMap and errorMap are built by
     * passing the running map and each part's map to ZUtil.mergeMap. A null list gives null. An
     * empty list gives error 0, with both maps left as the no-argument constructor set them. A
     * null element throws NullPointerException when its error field is read.
     */
    public static TMapDataResult MergeMapDataResult(List<TMapDataResult> listResults) {
        if (listResults == null) {
            return null;
        }
        // A new object is built even when the list holds a single part, so none of the part
        // objects is itself returned to the caller.
        TMapDataResult ret = new TMapDataResult();
        // Setting 0 explicitly makes the fold start from the success code, so the first mergeError
        // call combines 0 with the first part's error.
        ret.error = 0;
        for (TMapDataResult aresult : listResults) {
            ret.error = ZUtil.mergeError(ret.error, aresult.error);
            ret.dataMap = ZUtil.mergeMap(ret.dataMap, aresult.dataMap);
            ret.errorMap = ZUtil.mergeMap(ret.errorMap, aresult.errorMap);
        }
        return ret;
    }

    /**
     * Works like MergeMapDataResult but only for error codes. It folds each part's error with
     * ZUtil.mergeError from a start of 0 and merges only errorMap. A null list gives null, an
     * empty list gives error 0, and a null element throws NullPointerException.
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

    /**
     * The same three failure codes as above, for the session result types. getSession returns the
     * ZSessionResult objects and the protected syn_createSession returns the ZSessionIDResult
     * objects.
     */
    public static final ZSessionIDResult ZSessionIDResult_NO_CONNECTION = new ZSessionIDResult(-1001);
    public static final ZSessionResult ZSessionResult_NO_CONNECTION = new ZSessionResult(-1001);
    public static final ZSourceLoginResult ZSourceLoginResult_NO_CONNECTION = new ZSourceLoginResult(-1001);

    /**
     * -1002 counterparts for the session result types, returned when the session senders run out
     * of attempts without success.
     */
    public static final ZSessionIDResult ZSessionIDResult_BAD_CONNECTION = new ZSessionIDResult(-1002);
    public static final ZSessionResult ZSessionResult_BAD_CONNECTION = new ZSessionResult(-1002);
    public static final ZSourceLoginResult ZSourceLoginResult_BAD_CONNECTION = new ZSourceLoginResult(-1002);

    /**
     * -1003 counterparts for the session result types, returned when a session call throws
     * anything other than a transport exception.
     */
    public static final ZSessionIDResult ZSessionIDResult_BAD_REQUEST = new ZSessionIDResult(-1003);
    public static final ZSessionResult ZSessionResult_BAD_REQUEST = new ZSessionResult(-1003);
    public static final ZSourceLoginResult ZSourceLoginResult_BAD_REQUEST = new ZSourceLoginResult(-1003);

    /**
     * Makes exactly one attempt with no retry loop. It maps the outcome to an int: 0 on success,
     * -1001 when no client can be borrowed, -1002 for a transport failure and -1003 for any other
     * Thrift exception. It does not read _bizzCfg and sends no operation handle.
     */
    public int ping() {
        TClientPool<ZSessionDBService.Client> pool = getClientPool();
        ZSessionDBService.Client cli = pool.borrowClient();
        // A missing client returns before any try block, so nothing is logged for this case and
        // there is no client to return or invalidate.
        if (cli == null) {
            return -1001; //no connection error
        }
        try {
            cli.ping();
            // The client goes back to the pool only after the remote call has returned normally.
            // Every exception path below invalidates it instead of returning it.
            pool.returnClient(cli);
            return 0; //ok
        } catch (TTransportException ex) {
            // The transport case is caught first because TTransportException is a subclass of
            // TException; in the reverse order every transport failure would be reported as a bad
            // request.
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);
            return -1002; //return bad connection
        } catch (TException ex) {
            // Any remaining Thrift exception also invalidates the client rather than returning it,
            // so a client that has thrown is not passed back through returnClient.
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);
            return -1003; //return bad request
        }
    }

    /**
     * Makes one attempt and returns the server's string. All three failure paths return null, so
     * the return value cannot tell them apart; only the error log separates them, and the
     * no-client case is not logged at all.
     */
    public String getIfSig() {
        TClientPool<ZSessionDBService.Client> pool = getClientPool();
        ZSessionDBService.Client cli = pool.borrowClient();
        if (cli == null) {
            return null; //no connection error
        }
        try {
            // The string is held in a local so the client can be returned to the pool before the
            // value is handed back.
            String ret = cli.getIfSig();
            pool.returnClient(cli);
            return ret;
        } catch (TTransportException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);
            return null; //return bad connection
        } catch (TException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);
            return null; //return bad request
        }
    }

    /**
     * Makes one attempt and returns the server's TAppInfo. Each of the three failure paths returns
     * null, and only the Thrift exceptions are logged.
     */
    public TAppInfo getAppInfo() {
        TClientPool<ZSessionDBService.Client> pool = getClientPool();
        ZSessionDBService.Client cli = pool.borrowClient();
        if (cli == null) {
            return null; //no connection error
        }
        try {
            TAppInfo ret = cli.getAppInfo();
            pool.returnClient(cli);
            return ret;
        } catch (TTransportException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);
            return null; //return bad connection
        } catch (TException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);
            return null; //return bad request
        }
    }

    /**
     * Makes one attempt and returns the server's TAppConnInfo, with null for each failure path.
     * Unlike the data methods, it passes no operation handle.
     */
    public TAppConnInfo getAppConnInfo() {
        TClientPool<ZSessionDBService.Client> pool = getClientPool();
        ZSessionDBService.Client cli = pool.borrowClient();
        if (cli == null) {
            return null; //no connection error
        }
        try {
            TAppConnInfo ret = cli.getAppConnInfo();
            pool.returnClient(cli);
            return ret;
        } catch (TTransportException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);
            return null; //return bad connection
        } catch (TException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);
            return null; //return bad request
        }
    }

    /**
     * Makes one attempt and returns the server's TServiceState, with null for each failure path. A
     * transport failure here is not retried.
     */
    public TServiceState getServiceState() {
        TClientPool<ZSessionDBService.Client> pool = getClientPool();
        ZSessionDBService.Client cli = pool.borrowClient();
        if (cli == null) {
            return null; //no connection error
        }
        try {
            TServiceState ret = cli.getServiceState();
            pool.returnClient(cli);
            return ret;
        } catch (TTransportException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);
            return null; //return bad connection
        } catch (TException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);
            return null; //return bad request
        }
    }

    /**
     * Makes one attempt and returns the server's long. The three failure codes are widened to
     * long, so a caller sees -1001L, -1002L or -1003L in the same value range as a real sequence
     * number.
     */
    public long getReqSeq() {
        TClientPool<ZSessionDBService.Client> pool = getClientPool();
        ZSessionDBService.Client cli = pool.borrowClient();
        if (cli == null) {
            return -1001L;
        }
        try {
            // The value is stored before returnClient so the pool gets the client back before this
            // method returns.
            long ret = cli.getReqSeq();
            pool.returnClient(cli);
            return ret;
        } catch (TTransportException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);
            return -1002L; //return bad connection
        } catch (TException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);
            return -1003L; //return bad request
        }
    }

    /**
     * Same single-attempt shape as getReqSeq, for the remote getEnqueSeq value. Failures come back
     * as the negative long codes.
     */
    public long getEnqueSeq() {
        TClientPool<ZSessionDBService.Client> pool = getClientPool();
        ZSessionDBService.Client cli = pool.borrowClient();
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
            return -1002L; //return bad connection
        } catch (TException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);
            return -1003L; //return bad request
        }
    }

    /**
     * Same single-attempt shape as getReqSeq, for the remote getDequeSeq value. The negative long
     * codes mark failures.
     */
    public long getDequeSeq() {
        TClientPool<ZSessionDBService.Client> pool = getClientPool();
        ZSessionDBService.Client cli = pool.borrowClient();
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
            return -1002L; //return bad connection
        } catch (TException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);
            return -1003L; //return bad request
        }
    }

    /**
     * ************ Thrift queue functions *****************
     */
    public int ow_put(Integer key,
            TValue tvalue,
            PutPolicy pp) {

        // Follows the pattern shared by all keyed and session calls below. It makes up to
        // getNRetry() attempts, and each attempt takes a pool from a fresh lookup, borrows a
        // client and sends the cached operation handle first. A transport failure invalidates the
        // client, logs and loops. Any other exception invalidates and returns -1003 at once.
        // Success returns the client and 0, because the remote call gives back no value. When
        // getNRetry() is 0 or less, nothing is sent and -1002 is returned.
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<ZSessionDBService.Client> pool = getClientPool();
            ZSessionDBService.Client cli = pool.borrowClient();
            // A null borrow ends the whole call with -1001 even on a later attempt. So a transport
            // failure followed by an empty pool reports no connection, not bad connection.
            if (cli == null) {
                return -1001;
            }
            try {
                cli.ow_put(bCfg.getOpHandle(),
                        key,
                        tvalue,
                        pp);
                pool.returnClient(cli);
                return 0;
            } catch (TTransportException ex) {
                // re-create connection
                pool.invalidateClient(cli, ex);
                // Passing the attempt index means the retry message appears only from the second
                // attempt on; the next loop pass then borrows a new client.
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            } catch (Exception ex) {
                // The broad catch also covers runtime exceptions thrown during the call and
                // reports them as -1003, the same as a non-transport Thrift error.
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }
        // Reached only when every attempt ended in a transport failure, or when the attempt count
        // allowed no attempt at all.
        return -1002;
    }

    /**
     * Removes one integer key with ow_put's attempt rules. It overloads ow_remove(String), which
     * removes a session by id. An int argument boxes to this Integer version, while a bare null
     * literal is ambiguous between the two and does not compile.
     */
    public int ow_remove(Integer key) {
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<ZSessionDBService.Client> pool = getClientPool();
            ZSessionDBService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                // The key goes out as the Integer given, with no null check in this method.
                cli.ow_remove(bCfg.getOpHandle(),
                        key);
                pool.returnClient(cli);
                return 0;
            } catch (TTransportException ex) {
                // re-create connection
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
     * Loads one key with the one-way attempt rules. It returns 0 whenever the remote call
     * completes without an exception, because the client method yields no value to report.
     */
    public int ow_load(Integer key) {

        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<ZSessionDBService.Client> pool = getClientPool();
            ZSessionDBService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                cli.ow_load(bCfg.getOpHandle(),
                        key);
                pool.returnClient(cli);
                return 0;
            } catch (TTransportException ex) {
                // re-create connection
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
     * Sends key1, key2 and swapNull in that order. This method does no checks on the keys or the
     * flag; it only adds the operation handle and the attempt handling.
     */
    public int ow_swapKey(Integer key1,
            Integer key2,
            boolean swapNull) {

        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<ZSessionDBService.Client> pool = getClientPool();
            ZSessionDBService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                cli.ow_swapKey(bCfg.getOpHandle(),
                        key1,
                        key2,
                        swapNull);
                pool.returnClient(cli);
                return 0;
            } catch (TTransportException ex) {
                // re-create connection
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
     * Sends key1, key2, the put policy and remIfNull as given. As with the other one-way calls, 0
     * means only that the call returned without an exception.
     */
    public int ow_copyKey(Integer key1,
            Integer key2,
            PutPolicy policy,
            boolean remIfNull) {

        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<ZSessionDBService.Client> pool = getClientPool();
            ZSessionDBService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                cli.ow_copyKey(bCfg.getOpHandle(),
                        key1,
                        key2,
                        policy,
                        remIfNull);
                pool.returnClient(cli);
                return 0;
            } catch (TTransportException ex) {
                // re-create connection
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
     * Sends the list in one ow_multiPut when its size is at most getMaxWrAtime(); otherwise
     * ZUtil.splitList divides it and each part goes through ow_multiPut in order. For example,
     * with a limit of 100, a list of 100 goes in one call while a list of 250 takes the split
     * path. A part whose code isCustomError accepts stops the loop and is returned, and later
     * parts are not sent.
     */
    public int ow_mmultiPut(List<TData> listData,
            PutPolicy pp) {
        BizzConfig bCfg = getBizzCfg();
        // A null list throws NullPointerException here, before any client is borrowed. An empty
        // list takes the single-call path whenever the limit is not negative.
        if (listData.size() <= bCfg.getMaxWrAtime()) {
            return ow_multiPut(listData, pp);
        }
        // Starts at 0, so a run in which no part fails returns success.
        int lastError = 0;
        List<List<TData>> listListData = ZUtil.splitList(listData, bCfg.getMaxWrAtime());
        for (List<TData> subListData : listListData) {
            int error = ow_multiPut(subListData, pp);
            // Parts sent before a custom error have already gone out, so stopping here does not
            // undo them.
            if (ZErrorHelper.isCustomError(error)) {
                return error;
            } else if (ZErrorHelper.isFail(error)) {
                // Each failing part overwrites the code, so the last failing part's code is
                // returned. A later successful part does not reset it to 0.
                lastError = error;
            }
        }
        return lastError;
    }

    /**
     * Sends the whole list in one call however long it is. The size check exists only in
     * ow_mmultiPut, so a caller that needs splitting must go through that method.
     */
    public int ow_multiPut(List<TData> listData,
            PutPolicy pp) {

        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<ZSessionDBService.Client> pool = getClientPool();
            ZSessionDBService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                cli.ow_multiPut(bCfg.getOpHandle(),
                        listData,
                        pp);
                pool.returnClient(cli);
                return 0;
            } catch (TTransportException ex) {
                // re-create connection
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
     * Batch removal by key, split by the write limit through ZUtil.splitList when the list is
     * longer than getMaxWrAtime(). It follows ow_mmultiPut's rules: a custom error stops at once,
     * and otherwise the last failing code is returned.
     */
    public int ow_mmultiRemove(List<Integer> listKey) {
        BizzConfig bCfg = getBizzCfg();
        if (listKey.size() <= bCfg.getMaxWrAtime()) {
            return ow_multiRemove(listKey);
        }
        int lastError = 0;
        List<List<Integer>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
        for (List<Integer> subListKeys : listListKeys) {
            // Each part is a complete ow_multiRemove with its own attempt loop, so a part can use
            // up all its attempts before the next part is tried.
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
     * Sends every key in one call. Callers with long lists should use ow_mmultiRemove so the list
     * is kept within the write limit.
     */
    public int ow_multiRemove(List<Integer> listKey) {

        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<ZSessionDBService.Client> pool = getClientPool();
            ZSessionDBService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                cli.ow_multiRemove(bCfg.getOpHandle(),
                        listKey);
                pool.returnClient(cli);
                return 0;
            } catch (TTransportException ex) {
                // re-create connection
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
     * Batch load split by getMaxRdAtime(), not the write limit used by the one-way removals and
     * puts. With a read limit of 50, a list of 120 keys takes the split path, while 50 keys go in
     * one ow_multiLoad.
     */
    public int ow_mmultiLoad(List<Integer> listKey) {
        BizzConfig bCfg = getBizzCfg();
        if (listKey.size() <= bCfg.getMaxRdAtime()) {
            return ow_multiLoad(listKey);
        }
        int lastError = 0;
        List<List<Integer>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
        for (List<Integer> subListKeys : listListKeys) {
            // Each part goes through ow_multiLoad's own attempt loop; a custom error from any part
            // ends the whole batch.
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
     * Loads all keys in one call with the one-way attempt rules. Returning 0 means only that the
     * call completed.
     */
    public int ow_multiLoad(List<Integer> listKey) {

        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<ZSessionDBService.Client> pool = getClientPool();
            ZSessionDBService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                cli.ow_multiLoad(bCfg.getOpHandle(),
                        listKey);
                pool.returnClient(cli);
                return 0;
            } catch (TTransportException ex) {
                // re-create connection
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
     * Splits the key pairs by getMaxWrAtime() and applies swapNull unchanged to every part. A
     * custom error returns at once, and otherwise the last failing part's code is returned.
     */
    public int ow_mmultiSwapKey(List<TPairKey> listPairKey,
            boolean swapNull) {
        BizzConfig bCfg = getBizzCfg();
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
     * Splits the key pairs by the write limit and sends the same policy and remIfNull with every
     * part. It shares ow_mmultiSwapKey's rule for stopping and reporting errors.
     */
    public int ow_mmultiCopyKey(List<TPairKey> listPairKey,
            PutPolicy policy,
            boolean remIfNull) {
        BizzConfig bCfg = getBizzCfg();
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
     * Sends all pairs in one call; the whole list is in flight on each attempt, so an attempt that
     * fails on transport is retried with the full list.
     */
    public int ow_multiSwapKey(List<TPairKey> listPairKey,
            boolean swapNull) {

        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<ZSessionDBService.Client> pool = getClientPool();
            ZSessionDBService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                cli.ow_multiSwapKey(bCfg.getOpHandle(),
                        listPairKey,
                        swapNull);
                pool.returnClient(cli);
                return 0;
            } catch (TTransportException ex) {
                // re-create connection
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
     * Copies every pair in one call with the given policy and remIfNull, using the one-way attempt
     * rules.
     */
    public int ow_multiCopyKey(List<TPairKey> listPairKey,
            PutPolicy policy,
            boolean remIfNull) {

        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<ZSessionDBService.Client> pool = getClientPool();
            ZSessionDBService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                cli.ow_multiCopyKey(bCfg.getOpHandle(),
                        listPairKey,
                        policy,
                        remIfNull);
                pool.returnClient(cli);
                return 0;
            } catch (TTransportException ex) {
                // re-create connection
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
     * Same shape as ow_remove(Integer), but it calls the remote ow_removeCache operation. 0 means
     * the call returned without an exception.
     */
    public int ow_removeCache(Integer key) {

        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<ZSessionDBService.Client> pool = getClientPool();
            ZSessionDBService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                cli.ow_removeCache(bCfg.getOpHandle(),
                        key);
                pool.returnClient(cli);
                return 0;
            } catch (TTransportException ex) {
                // re-create connection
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
     * Splits cache removals by the write limit. It follows the batch rule: the first custom error
     * is returned at once, and otherwise the last failing part's code wins.
     */
    public int ow_mmultiRemoveCache(List<Integer> listKey) {
        BizzConfig bCfg = getBizzCfg();
        if (listKey.size() <= bCfg.getMaxWrAtime()) {
            return ow_multiRemoveCache(listKey);
        }
        int lastError = 0;
        List<List<Integer>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
        for (List<Integer> subListKeys : listListKeys) {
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
     * Sends all keys for cache removal in one call; no size limit is applied here.
     */
    public int ow_multiRemoveCache(List<Integer> listKey) {

        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<ZSessionDBService.Client> pool = getClientPool();
            ZSessionDBService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                cli.ow_multiRemoveCache(bCfg.getOpHandle(),
                        listKey);
                pool.returnClient(cli);
                return 0;
            } catch (TTransportException ex) {
                // re-create connection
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
     * Sends one key with a TValue to the remote ow_setFields. This method passes the value as
     * given, without inspecting it.
     */
    public int ow_setFields(Integer key,
            TValue tvalue) {

        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<ZSessionDBService.Client> pool = getClientPool();
            ZSessionDBService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                cli.ow_setFields(bCfg.getOpHandle(),
                        key,
                        tvalue);
                pool.returnClient(cli);
                return 0;
            } catch (TTransportException ex) {
                // re-create connection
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
     * Splits the TData list by the write limit and sends each part through ow_multiSetFields, with
     * the usual batch rule for errors.
     */
    public int ow_mmultiSetFields(List<TData> listData) {
        BizzConfig bCfg = getBizzCfg();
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
     * Sends the whole TData list in one call with the one-way attempt rules.
     */
    public int ow_multiSetFields(List<TData> listData) {

        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<ZSessionDBService.Client> pool = getClientPool();
            ZSessionDBService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                cli.ow_multiSetFields(bCfg.getOpHandle(),
                        listData);
                pool.returnClient(cli);
                return 0;
            } catch (TTransportException ex) {
                // re-create connection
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
     * Splits only the key list by the write limit; the same TValue object goes with every part. So
     * with 250 keys and a limit of 100, it is sent with each part ZUtil.splitList returns.
     */
    public int ow_mmultiSetSameFields(List<Integer> listKey,
            TValue tvalue) {
        BizzConfig bCfg = getBizzCfg();
        if (listKey.size() <= bCfg.getMaxWrAtime()) {
            return ow_multiSetSameFields(listKey, tvalue);
        }
        int lastError = 0;
        List<List<Integer>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
        for (List<Integer> subListKeys : listListKeys) {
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
     * Sends every key with one shared TValue in a single call.
     */
    public int ow_multiSetSameFields(List<Integer> listKey,
            TValue tvalue) {

        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<ZSessionDBService.Client> pool = getClientPool();
            ZSessionDBService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                cli.ow_multiSetSameFields(bCfg.getOpHandle(),
                        listKey,
                        tvalue);
                pool.returnClient(cli);
                return 0;
            } catch (TTransportException ex) {
                // re-create connection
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
     * ********** Thrift sync functions *******************
     */
    public long put(Integer key,
            TValue tvalue,
            PutPolicy pp) {

        // The sync family returns the server's long directly on success, so server codes and the
        // widened -1001L, -1002L and -1003L share one long range. The attempt and exception
        // handling match the one-way methods, except that the value comes from the server rather
        // than a fixed 0.
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<ZSessionDBService.Client> pool = getClientPool();
            ZSessionDBService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001L;
            }
            try {
                // The result is kept in a local so that returnClient runs before the value is
                // handed back.
                long ret = cli.put(bCfg.getOpHandle(),
                        key,
                        tvalue,
                        pp);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                // re-create connection
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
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

    /**
     * Overloads remove(String) further down. An Integer or int argument reaches this key removal,
     * while a String reaches session removal, which sends the NORMAL removal type with the id.
     */
    public long remove(Integer key) {

        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<ZSessionDBService.Client> pool = getClientPool();
            ZSessionDBService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001L;
            }
            try {
                long ret = cli.remove(bCfg.getOpHandle(),
                        key);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                // re-create connection
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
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

    /**
     * Loads one key and returns the server's long. It is retried only on transport failures, like
     * every sync call.
     */
    public long load(Integer key) {

        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<ZSessionDBService.Client> pool = getClientPool();
            ZSessionDBService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001L;
            }
            try {
                long ret = cli.load(bCfg.getOpHandle(),
                        key);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                // re-create connection
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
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

    /**
     * Swaps two keys with the flag passed through, and returns the server's long result or one of
     * the negative codes.
     */
    public long swapKey(Integer key1,
            Integer key2,
            boolean swapNull) {

        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<ZSessionDBService.Client> pool = getClientPool();
            ZSessionDBService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001L;
            }
            try {
                long ret = cli.swapKey(bCfg.getOpHandle(),
                        key1,
                        key2,
                        swapNull);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                // re-create connection
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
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

    /**
     * Copies key1 to key2 under the given policy and remIfNull, and returns the server's long.
     */
    public long copyKey(Integer key1,
            Integer key2,
            PutPolicy policy,
            boolean remIfNull) {

        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<ZSessionDBService.Client> pool = getClientPool();
            ZSessionDBService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001L;
            }
            try {
                long ret = cli.copyKey(bCfg.getOpHandle(),
                        key1,
                        key2,
                        policy,
                        remIfNull);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                // re-create connection
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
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

    /**
     * The long version of the batch rule. Lists up to getMaxWrAtime() go to multiPut directly.
     * Longer lists are split, and each part's long result is checked: a custom error returns at
     * once, and other failures overwrite lastError.
     */
    public long mmultiPut(List<TData> listData,
            PutPolicy pp) {
        BizzConfig bCfg = getBizzCfg();
        if (listData.size() <= bCfg.getMaxWrAtime()) {
            return multiPut(listData, pp);
        }
        // 0L is returned when no part fails. Successful parts' own long values are not summed or
        // kept.
        long lastError = 0L;
        List<List<TData>> listListData = ZUtil.splitList(listData, bCfg.getMaxWrAtime());
        for (List<TData> subListData : listListData) {
            long error = multiPut(subListData, pp);
            if (ZErrorHelper.isCustomError(error)) {
                return error;
            } else if (ZErrorHelper.isFail(error)) {
                lastError = error;
            }
        }
        return lastError;
    }

    /**
     * Puts the whole list in one call and returns the server's long; no splitting here.
     */
    public long multiPut(List<TData> listData,
            PutPolicy pp) {

        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<ZSessionDBService.Client> pool = getClientPool();
            ZSessionDBService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001L;
            }
            try {
                long ret = cli.multiPut(bCfg.getOpHandle(),
                        listData,
                        pp);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                // re-create connection
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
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

    /**
     * Splits removals by the write limit and returns a custom error at once, or otherwise the last
     * failing long.
     */
    public long mmultiRemove(List<Integer> listKey) {
        BizzConfig bCfg = getBizzCfg();
        if (listKey.size() <= bCfg.getMaxWrAtime()) {
            return multiRemove(listKey);
        }
        long lastError = 0L;
        List<List<Integer>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
        for (List<Integer> subListKeys : listListKeys) {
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
     * Removes all keys in one call and returns the server's long.
     */
    public long multiRemove(List<Integer> listKey) {

        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<ZSessionDBService.Client> pool = getClientPool();
            ZSessionDBService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001L;
            }
            try {
                long ret = cli.multiRemove(bCfg.getOpHandle(),
                        listKey);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                // re-create connection
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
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

    /**
     * Splits loads by getMaxRdAtime(), so read-side batches may use a different size than
     * write-side ones.
     */
    public long mmultiLoad(List<Integer> listKey) {
        BizzConfig bCfg = getBizzCfg();
        if (listKey.size() <= bCfg.getMaxRdAtime()) {
            return multiLoad(listKey);
        }
        long lastError = 0L;
        List<List<Integer>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
        for (List<Integer> subListKeys : listListKeys) {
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
     * Loads all keys in one call and returns the server's long result.
     */
    public long multiLoad(List<Integer> listKey) {

        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<ZSessionDBService.Client> pool = getClientPool();
            ZSessionDBService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001L;
            }
            try {
                long ret = cli.multiLoad(bCfg.getOpHandle(),
                        listKey);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                // re-create connection
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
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

    /**
     * Splits pairs by the write limit with the same swapNull for each part, using the long batch
     * rule.
     */
    public long mmultiSwapKey(List<TPairKey> listPairKey,
            boolean swapNull) {
        BizzConfig bCfg = getBizzCfg();
        if (listPairKey.size() <= bCfg.getMaxWrAtime()) {
            return multiSwapKey(listPairKey, swapNull);
        }
        long lastError = 0L;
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
     * Splits pairs by the write limit, passing policy and remIfNull to each part; a custom error
     * from any part is returned at once.
     */
    public long mmultiCopyKey(List<TPairKey> listPairKey,
            PutPolicy policy,
            boolean remIfNull) {
        BizzConfig bCfg = getBizzCfg();
        if (listPairKey.size() <= bCfg.getMaxWrAtime()) {
            return multiCopyKey(listPairKey, policy, remIfNull);
        }
        long lastError = 0L;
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
     * Swaps all pairs in one call and returns the server's long.
     */
    public long multiSwapKey(List<TPairKey> listPairKey,
            boolean swapNull) {

        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<ZSessionDBService.Client> pool = getClientPool();
            ZSessionDBService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001L;
            }
            try {
                long ret = cli.multiSwapKey(bCfg.getOpHandle(),
                        listPairKey,
                        swapNull);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                // re-create connection
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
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

    /**
     * Copies all pairs in one call with the given policy and flag, and returns the server's long.
     */
    public long multiCopyKey(List<TPairKey> listPairKey,
            PutPolicy policy,
            boolean remIfNull) {

        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<ZSessionDBService.Client> pool = getClientPool();
            ZSessionDBService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001L;
            }
            try {
                long ret = cli.multiCopyKey(bCfg.getOpHandle(),
                        listPairKey,
                        policy,
                        remIfNull);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                // re-create connection
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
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

    /**
     * Removes one key through the remote removeCache and returns the server's long. It is distinct
     * from remove(Integer), which calls remove on the server.
     */
    public long removeCache(Integer key) {

        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<ZSessionDBService.Client> pool = getClientPool();
            ZSessionDBService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001L;
            }
            try {
                long ret = cli.removeCache(bCfg.getOpHandle(),
                        key);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                // re-create connection
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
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

    /**
     * Splits cache removals by the write limit under the long batch rule.
     */
    public long mmultiRemoveCache(List<Integer> listKey) {
        BizzConfig bCfg = getBizzCfg();
        if (listKey.size() <= bCfg.getMaxWrAtime()) {
            return multiRemoveCache(listKey);
        }
        long lastError = 0L;
        List<List<Integer>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
        for (List<Integer> subListKeys : listListKeys) {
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
     * Removes all keys from the cache in one call and returns the server's long.
     */
    public long multiRemoveCache(List<Integer> listKey) {

        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<ZSessionDBService.Client> pool = getClientPool();
            ZSessionDBService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001L;
            }
            try {
                long ret = cli.multiRemoveCache(bCfg.getOpHandle(),
                        listKey);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                // re-create connection
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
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

    /**
     * Sets fields of one key from the given TValue and returns the server's long.
     */
    public long setFields(Integer key,
            TValue tvalue) {

        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<ZSessionDBService.Client> pool = getClientPool();
            ZSessionDBService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001L;
            }
            try {
                long ret = cli.setFields(bCfg.getOpHandle(),
                        key,
                        tvalue);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                // re-create connection
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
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

    /**
     * Splits the TData list by the write limit under the long batch rule.
     */
    public long mmultiSetFields(List<TData> listData) {
        BizzConfig bCfg = getBizzCfg();
        if (listData.size() <= bCfg.getMaxWrAtime()) {
            return multiSetFields(listData);
        }
        long lastError = 0L;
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
     * Sets fields for every TData item in one call and returns the server's long.
     */
    public long multiSetFields(List<TData> listData) {

        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<ZSessionDBService.Client> pool = getClientPool();
            ZSessionDBService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001L;
            }
            try {
                long ret = cli.multiSetFields(bCfg.getOpHandle(),
                        listData);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                // re-create connection
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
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

    /**
     * Splits only the keys by the write limit, and sends the same TValue with each part.
     */
    public long mmultiSetSameFields(List<Integer> listKey,
            TValue tvalue) {
        BizzConfig bCfg = getBizzCfg();
        if (listKey.size() <= bCfg.getMaxWrAtime()) {
            return multiSetSameFields(listKey, tvalue);
        }
        long lastError = 0L;
        List<List<Integer>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
        for (List<Integer> subListKeys : listListKeys) {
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
     * Sends all keys with one TValue in one call and returns the server's long.
     */
    public long multiSetSameFields(List<Integer> listKey,
            TValue tvalue) {

        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<ZSessionDBService.Client> pool = getClientPool();
            ZSessionDBService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001L;
            }
            try {
                long ret = cli.multiSetSameFields(bCfg.getOpHandle(),
                        listKey,
                        tvalue);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                // re-create connection
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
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

    /**
     * The syn_ family returns the server's int on success. The -1001, -1002 and -1003 codes share
     * that int range, and the attempt handling matches the other keyed calls.
     */
    public int syn_put(Integer key,
            TValue tvalue,
            PutPolicy pp) {

        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<ZSessionDBService.Client> pool = getClientPool();
            ZSessionDBService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                int ret = cli.syn_put(bCfg.getOpHandle(),
                        key,
                        tvalue,
                        pp);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                // re-create connection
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
     * Removes one key through the remote syn_remove and returns its int. It overloads
     * syn_remove(String), which removes a session by id instead.
     */
    public int syn_remove(Integer key) {

        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<ZSessionDBService.Client> pool = getClientPool();
            ZSessionDBService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                int ret = cli.syn_remove(bCfg.getOpHandle(),
                        key);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                // re-create connection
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
     * Returns the server's TValueResult. Failures return the shared TValueResult constants, so a
     * caller reads the error field of the returned object in both cases.
     */
    public TValueResult syn_pop(Integer key) {

        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<ZSessionDBService.Client> pool = getClientPool();
            ZSessionDBService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TValueResult_NO_CONNECTION;
            }
            try {
                TValueResult ret = cli.syn_pop(bCfg.getOpHandle(),
                        key);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                // re-create connection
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
     * Loads one key and returns the server's int, or a negative code on failure.
     */
    public int syn_load(Integer key) {

        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<ZSessionDBService.Client> pool = getClientPool();
            ZSessionDBService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                int ret = cli.syn_load(bCfg.getOpHandle(),
                        key);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                // re-create connection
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
     * Swaps two keys with swapNull and returns the server's int.
     */
    public int syn_swapKey(Integer key1,
            Integer key2,
            boolean swapNull) {

        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<ZSessionDBService.Client> pool = getClientPool();
            ZSessionDBService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                int ret = cli.syn_swapKey(bCfg.getOpHandle(),
                        key1,
                        key2,
                        swapNull);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                // re-create connection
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
     * Copies key1 to key2 with policy and remIfNull and returns the server's int.
     */
    public int syn_copyKey(Integer key1,
            Integer key2,
            PutPolicy policy,
            boolean remIfNull) {

        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<ZSessionDBService.Client> pool = getClientPool();
            ZSessionDBService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                int ret = cli.syn_copyKey(bCfg.getOpHandle(),
                        key1,
                        key2,
                        policy,
                        remIfNull);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                // re-create connection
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
     * Unlike the int and long batch methods, this keeps every non-custom part result and merges
     * them with MergeMapErrorResult. So per-key errors from all parts end up in one errorMap, and
     * the overall error comes from ZUtil.mergeError. A part whose error isCustomError accepts is
     * returned alone, and the results gathered so far are dropped.
     */
    public TMapErrorResult syn_mmultiPut(List<TData> listData,
            PutPolicy pp) {
        BizzConfig bCfg = getBizzCfg();
        if (listData.size() <= bCfg.getMaxWrAtime()) {
            return syn_multiPut(listData, pp);
        }
        // A LinkedList is enough because the list is only appended to and then walked once by the
        // merge.
        List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
        List<List<TData>> listListData = ZUtil.splitList(listData, bCfg.getMaxWrAtime());
        for (List<TData> subListData : listListData) {
            TMapErrorResult aresult = syn_multiPut(subListData, pp);
            // syn_multiPut returns either the server's object or a shared failure object. A
            // failure object that is not a custom error enters the merge like any other part, so
            // its code is folded into the merged error.
            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            } else {
                listResults.add(aresult);
            }
        }
        // Even a split that yields a single part goes through the merge, so the caller gets a new
        // object, not the part itself.
        return ZSessionDBClient.MergeMapErrorResult(listResults);
    }

    /**
     * Sends the whole list once per attempt and returns the server's TMapErrorResult, or a shared
     * TMapErrorResult constant on failure.
     */
    public TMapErrorResult syn_multiPut(List<TData> listData,
            PutPolicy pp) {

        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<ZSessionDBService.Client> pool = getClientPool();
            ZSessionDBService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TMapErrorResult_NO_CONNECTION;
            }
            try {
                TMapErrorResult ret = cli.syn_multiPut(bCfg.getOpHandle(),
                        listData,
                        pp);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                // re-create connection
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
     * Splits removals by the write limit and merges the part results with MergeMapErrorResult,
     * unless one part's error is a custom error, which is returned alone.
     */
    public TMapErrorResult syn_mmultiRemove(List<Integer> listKey) {
        BizzConfig bCfg = getBizzCfg();
        if (listKey.size() <= bCfg.getMaxWrAtime()) {
            return syn_multiRemove(listKey);
        }
        List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
        List<List<Integer>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
        for (List<Integer> subListKeys : listListKeys) {
            TMapErrorResult aresult = syn_multiRemove(subListKeys);
            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            } else {
                listResults.add(aresult);
            }
        }
        return ZSessionDBClient.MergeMapErrorResult(listResults);
    }

    /**
     * Removes all keys in one call and returns the server's TMapErrorResult.
     */
    public TMapErrorResult syn_multiRemove(List<Integer> listKey) {

        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<ZSessionDBService.Client> pool = getClientPool();
            ZSessionDBService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TMapErrorResult_NO_CONNECTION;
            }
            try {
                TMapErrorResult ret = cli.syn_multiRemove(bCfg.getOpHandle(),
                        listKey);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                // re-create connection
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
     * Pop is split by getMaxWrAtime(), like the other operations that change data, not by the read
     * limit. The part results are merged with MergeMapDataResult, so popped values from every part
     * land in one dataMap.
     */
    public TMapDataResult syn_mmultiPop(List<Integer> listKey) {
        BizzConfig bCfg = getBizzCfg();
        if (listKey.size() <= bCfg.getMaxWrAtime()) {
            return syn_multiPop(listKey);
        }
        List<TMapDataResult> listResults = new LinkedList<TMapDataResult>();
        List<List<Integer>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
        for (List<Integer> subListKeys : listListKeys) {
            // Each part's popped data is kept only if the loop reaches the merge. When a later
            // part returns a custom error, data from earlier parts is not in the returned object.
            TMapDataResult aresult = syn_multiPop(subListKeys);
            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            } else {
                listResults.add(aresult);
            }
        }
        return ZSessionDBClient.MergeMapDataResult(listResults);
    }

    /**
     * Pops all keys in one call and returns the server's TMapDataResult, or a shared
     * TMapDataResult constant on failure.
     */
    public TMapDataResult syn_multiPop(List<Integer> listKey) {

        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<ZSessionDBService.Client> pool = getClientPool();
            ZSessionDBService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TMapDataResult_NO_CONNECTION;
            }
            try {
                TMapDataResult ret = cli.syn_multiPop(bCfg.getOpHandle(),
                        listKey);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                // re-create connection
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
     * Splits loads by getMaxRdAtime() and merges only the error maps, since a load returns no
     * data.
     */
    public TMapErrorResult syn_mmultiLoad(List<Integer> listKey) {
        BizzConfig bCfg = getBizzCfg();
        if (listKey.size() <= bCfg.getMaxRdAtime()) {
            return syn_multiLoad(listKey);
        }
        List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
        List<List<Integer>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
        for (List<Integer> subListKeys : listListKeys) {
            TMapErrorResult aresult = syn_multiLoad(subListKeys);
            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            } else {
                listResults.add(aresult);
            }
        }
        return ZSessionDBClient.MergeMapErrorResult(listResults);
    }

    /**
     * Loads all keys in one call and returns the server's per-key error result.
     */
    public TMapErrorResult syn_multiLoad(List<Integer> listKey) {

        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<ZSessionDBService.Client> pool = getClientPool();
            ZSessionDBService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TMapErrorResult_NO_CONNECTION;
            }
            try {
                TMapErrorResult ret = cli.syn_multiLoad(bCfg.getOpHandle(),
                        listKey);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                // re-create connection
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
     * Splits pairs by the write limit with swapNull for each, and merges the error maps of parts
     * that did not return a custom error.
     */
    public TMapErrorResult syn_mmultiSwapKey(List<TPairKey> listPairKey,
            boolean swapNull) {
        BizzConfig bCfg = getBizzCfg();
        if (listPairKey.size() <= bCfg.getMaxWrAtime()) {
            return syn_multiSwapKey(listPairKey, swapNull);
        }
        List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
        List<List<TPairKey>> listListPairKey = ZUtil.splitList(listPairKey, bCfg.getMaxWrAtime());
        for (List<TPairKey> subListPairKey : listListPairKey) {
            TMapErrorResult aresult = syn_multiSwapKey(subListPairKey, swapNull);
            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            } else {
                listResults.add(aresult);
            }
        }
        return ZSessionDBClient.MergeMapErrorResult(listResults);
    }

    /**
     * Splits pairs by the write limit with the same policy and remIfNull, and merges the error
     * results as syn_mmultiSwapKey does.
     */
    public TMapErrorResult syn_mmultiCopyKey(List<TPairKey> listPairKey,
            PutPolicy policy,
            boolean remIfNull) {
        BizzConfig bCfg = getBizzCfg();
        if (listPairKey.size() <= bCfg.getMaxWrAtime()) {
            return syn_multiCopyKey(listPairKey, policy, remIfNull);
        }
        List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
        List<List<TPairKey>> listListPairKey = ZUtil.splitList(listPairKey, bCfg.getMaxWrAtime());
        for (List<TPairKey> subListPairKey : listListPairKey) {
            TMapErrorResult aresult = syn_multiCopyKey(subListPairKey, policy, remIfNull);
            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            } else {
                listResults.add(aresult);
            }
        }
        return ZSessionDBClient.MergeMapErrorResult(listResults);
    }

    /**
     * Swaps all pairs in one call and returns the server's TMapErrorResult.
     */
    public TMapErrorResult syn_multiSwapKey(List<TPairKey> listPairKey,
            boolean swapNull) {

        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<ZSessionDBService.Client> pool = getClientPool();
            ZSessionDBService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TMapErrorResult_NO_CONNECTION;
            }
            try {
                TMapErrorResult ret = cli.syn_multiSwapKey(bCfg.getOpHandle(),
                        listPairKey,
                        swapNull);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                // re-create connection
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
     * Copies all pairs in one call and returns the server's TMapErrorResult.
     */
    public TMapErrorResult syn_multiCopyKey(List<TPairKey> listPairKey,
            PutPolicy policy,
            boolean remIfNull) {

        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<ZSessionDBService.Client> pool = getClientPool();
            ZSessionDBService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TMapErrorResult_NO_CONNECTION;
            }
            try {
                TMapErrorResult ret = cli.syn_multiCopyKey(bCfg.getOpHandle(),
                        listPairKey,
                        policy,
                        remIfNull);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                // re-create connection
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
     * Removes one key from the cache through the remote syn_removeCache and returns its int.
     */
    public int syn_removeCache(Integer key) {

        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<ZSessionDBService.Client> pool = getClientPool();
            ZSessionDBService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                int ret = cli.syn_removeCache(bCfg.getOpHandle(),
                        key);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                // re-create connection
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
     * Splits cache removals by the write limit and merges the part error maps, unless a part's
     * error is a custom error.
     */
    public TMapErrorResult syn_mmultiRemoveCache(List<Integer> listKey) {
        BizzConfig bCfg = getBizzCfg();
        if (listKey.size() <= bCfg.getMaxWrAtime()) {
            return syn_multiRemoveCache(listKey);
        }
        List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
        List<List<Integer>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
        for (List<Integer> subListKeys : listListKeys) {
            TMapErrorResult aresult = syn_multiRemoveCache(subListKeys);
            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            } else {
                listResults.add(aresult);
            }
        }
        return ZSessionDBClient.MergeMapErrorResult(listResults);
    }

    /**
     * Removes all keys from the cache in one call and returns the server's TMapErrorResult.
     */
    public TMapErrorResult syn_multiRemoveCache(List<Integer> listKey) {

        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<ZSessionDBService.Client> pool = getClientPool();
            ZSessionDBService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TMapErrorResult_NO_CONNECTION;
            }
            try {
                TMapErrorResult ret = cli.syn_multiRemoveCache(bCfg.getOpHandle(),
                        listKey);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                // re-create connection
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
     * Sets fields of one key from the TValue and returns the server's int.
     */
    public int syn_setFields(Integer key,
            TValue tvalue) {

        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<ZSessionDBService.Client> pool = getClientPool();
            ZSessionDBService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                int ret = cli.syn_setFields(bCfg.getOpHandle(),
                        key,
                        tvalue);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                // re-create connection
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
     * Splits the TData list by the write limit and merges the per-key errors through
     * MergeMapErrorResult.
     */
    public TMapErrorResult syn_mmultiSetFields(List<TData> listData) {
        BizzConfig bCfg = getBizzCfg();
        if (listData.size() <= bCfg.getMaxWrAtime()) {
            return syn_multiSetFields(listData);
        }
        List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
        List<List<TData>> listListData = ZUtil.splitList(listData, bCfg.getMaxWrAtime());
        for (List<TData> subListData : listListData) {
            TMapErrorResult aresult = syn_multiSetFields(subListData);
            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            } else {
                listResults.add(aresult);
            }
        }
        return ZSessionDBClient.MergeMapErrorResult(listResults);
    }

    /**
     * Sets fields for every item in one call and returns the server's TMapErrorResult.
     */
    public TMapErrorResult syn_multiSetFields(List<TData> listData) {

        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<ZSessionDBService.Client> pool = getClientPool();
            ZSessionDBService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TMapErrorResult_NO_CONNECTION;
            }
            try {
                TMapErrorResult ret = cli.syn_multiSetFields(bCfg.getOpHandle(),
                        listData);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                // re-create connection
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
     * Splits the keys by the write limit, sends the same TValue with each part, and merges the
     * per-key errors.
     */
    public TMapErrorResult syn_mmultiSetSameFields(List<Integer> listKey,
            TValue tvalue) {
        BizzConfig bCfg = getBizzCfg();
        if (listKey.size() <= bCfg.getMaxWrAtime()) {
            return syn_multiSetSameFields(listKey, tvalue);
        }
        List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
        List<List<Integer>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
        for (List<Integer> subListKeys : listListKeys) {
            TMapErrorResult aresult = syn_multiSetSameFields(subListKeys, tvalue);
            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            } else {
                listResults.add(aresult);
            }
        }
        return ZSessionDBClient.MergeMapErrorResult(listResults);
    }

    /**
     * Sends all keys with one TValue in one call and returns the server's TMapErrorResult.
     */
    public TMapErrorResult syn_multiSetSameFields(List<Integer> listKey,
            TValue tvalue) {

        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<ZSessionDBService.Client> pool = getClientPool();
            ZSessionDBService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TMapErrorResult_NO_CONNECTION;
            }
            try {
                TMapErrorResult ret = cli.syn_multiSetSameFields(bCfg.getOpHandle(),
                        listKey,
                        tvalue);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                // re-create connection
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
     * ************************ Thrift query functions
     * *********************************
     */
    public TValueResult get(Integer key) {

        // Reads one key and returns the server's TValueResult. Failures return the shared
        // TValueResult constants, so a caller always gets an object whose error field can be
        // checked rather than null.
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<ZSessionDBService.Client> pool = getClientPool();
            ZSessionDBService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TValueResult_NO_CONNECTION;
            }
            try {
                TValueResult ret = cli.get(bCfg.getOpHandle(),
                        key);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                // re-create connection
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
     * Returns the server's int for one key. A negative failure code shares that int range, so
     * -1001, -1002 and -1003 stand for client-side failures here.
     */
    public int exist(Integer key) {

        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<ZSessionDBService.Client> pool = getClientPool();
            ZSessionDBService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                int ret = cli.exist(bCfg.getOpHandle(),
                        key);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                // re-create connection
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
     * Splits reads by getMaxRdAtime() and merges the data maps from each part. For example, with a
     * read limit of 50, a list of 120 keys takes the split path, and the values from all parts
     * come back in one dataMap.
     */
    public TMapDataResult mmultiGet(List<Integer> listKey) {
        BizzConfig bCfg = getBizzCfg();
        if (listKey.size() <= bCfg.getMaxRdAtime()) {
            return multiGet(listKey);
        }
        List<TMapDataResult> listResults = new LinkedList<TMapDataResult>();
        List<List<Integer>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
        for (List<Integer> subListKeys : listListKeys) {
            TMapDataResult aresult = multiGet(subListKeys);
            // A custom error from one part returns that part's result alone, so values already
            // read from earlier parts are not returned to the caller.
            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            } else {
                listResults.add(aresult);
            }
        }
        return ZSessionDBClient.MergeMapDataResult(listResults);
    }

    /**
     * Reads all keys in one call and returns the server's TMapDataResult, or a shared
     * TMapDataResult constant on failure.
     */
    public TMapDataResult multiGet(List<Integer> listKey) {

        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<ZSessionDBService.Client> pool = getClientPool();
            ZSessionDBService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TMapDataResult_NO_CONNECTION;
            }
            try {
                TMapDataResult ret = cli.multiGet(bCfg.getOpHandle(),
                        listKey);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                // re-create connection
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
     * Splits existence checks by the read limit and merges only the error maps of the parts.
     */
    public TMapErrorResult mmultiExist(List<Integer> listKey) {
        BizzConfig bCfg = getBizzCfg();
        if (listKey.size() <= bCfg.getMaxRdAtime()) {
            return multiExist(listKey);
        }
        List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
        List<List<Integer>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
        for (List<Integer> subListKeys : listListKeys) {
            TMapErrorResult aresult = multiExist(subListKeys);
            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            } else {
                listResults.add(aresult);
            }
        }
        return ZSessionDBClient.MergeMapErrorResult(listResults);
    }

    /**
     * Checks all keys in one call and returns the server's TMapErrorResult.
     */
    public TMapErrorResult multiExist(List<Integer> listKey) {

        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<ZSessionDBService.Client> pool = getClientPool();
            ZSessionDBService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TMapErrorResult_NO_CONNECTION;
            }
            try {
                TMapErrorResult ret = cli.multiExist(bCfg.getOpHandle(),
                        listKey);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                // re-create connection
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
     * Reads one key through the remote getCache, passing bln through unchanged, and returns the
     * server's TValueResult.
     */
    public TValueResult getCache(Integer key,
            boolean bln) {

        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<ZSessionDBService.Client> pool = getClientPool();
            ZSessionDBService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TValueResult_NO_CONNECTION;
            }
            try {
                TValueResult ret = cli.getCache(bCfg.getOpHandle(),
                        key,
                        bln);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                // re-create connection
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
     * Splits cache reads by the read limit, passing the same bln to each part, and merges the data
     * maps.
     */
    public TMapDataResult mmultiGetCache(List<Integer> listKey,
            boolean bln) {
        BizzConfig bCfg = getBizzCfg();
        if (listKey.size() <= bCfg.getMaxRdAtime()) {
            return multiGetCache(listKey, bln);
        }
        List<TMapDataResult> listResults = new LinkedList<TMapDataResult>();
        List<List<Integer>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
        for (List<Integer> subListKeys : listListKeys) {
            TMapDataResult aresult = multiGetCache(subListKeys, bln);
            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            } else {
                listResults.add(aresult);
            }
        }
        return ZSessionDBClient.MergeMapDataResult(listResults);
    }

    /**
     * Reads all keys from the cache in one call with bln, and returns the server's TMapDataResult.
     */
    public TMapDataResult multiGetCache(List<Integer> listKey,
            boolean bln) {

        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<ZSessionDBService.Client> pool = getClientPool();
            ZSessionDBService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TMapDataResult_NO_CONNECTION;
            }
            try {
                TMapDataResult ret = cli.multiGetCache(bCfg.getOpHandle(),
                        listKey,
                        bln);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                // re-create connection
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
     * Reads the selected fields of one key, sending the TValueFields as given, and returns the
     * server's TValueResult.
     */
    public TValueResult getFields(Integer key,
            TValueFields tvf) {

        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<ZSessionDBService.Client> pool = getClientPool();
            ZSessionDBService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TValueResult_NO_CONNECTION;
            }
            try {
                TValueResult ret = cli.getFields(bCfg.getOpHandle(),
                        key,
                        tvf);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                // re-create connection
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
     * Splits by the read limit, sending the same TValueFields with every part, and merges the data
     * maps.
     */
    public TMapDataResult mmultiGetFields(List<Integer> listKey,
            TValueFields tvf) {
        BizzConfig bCfg = getBizzCfg();
        if (listKey.size() <= bCfg.getMaxRdAtime()) {
            return multiGetFields(listKey, tvf);
        }
        List<TMapDataResult> listResults = new LinkedList<TMapDataResult>();
        List<List<Integer>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
        for (List<Integer> subListKeys : listListKeys) {
            TMapDataResult aresult = multiGetFields(subListKeys, tvf);
            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            } else {
                listResults.add(aresult);
            }
        }
        return ZSessionDBClient.MergeMapDataResult(listResults);
    }

    /**
     * Reads the selected fields for all keys in one call and returns the server's TMapDataResult.
     */
    public TMapDataResult multiGetFields(List<Integer> listKey,
            TValueFields tvf) {

        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<ZSessionDBService.Client> pool = getClientPool();
            ZSessionDBService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TMapDataResult_NO_CONNECTION;
            }
            try {
                TMapDataResult ret = cli.multiGetFields(bCfg.getOpHandle(),
                        listKey,
                        tvf);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                // re-create connection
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
     * Reads selected fields of one key through the remote getCacheFields, with tvf and bln passed
     * through.
     */
    public TValueResult getCacheFields(Integer key,
            TValueFields tvf,
            boolean bln) {

        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<ZSessionDBService.Client> pool = getClientPool();
            ZSessionDBService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TValueResult_NO_CONNECTION;
            }
            try {
                TValueResult ret = cli.getCacheFields(bCfg.getOpHandle(),
                        key,
                        tvf,
                        bln);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                // re-create connection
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
     * Splits by the read limit, sends tvf and bln with each part, and merges the data maps through
     * MergeMapDataResult.
     */
    public TMapDataResult mmultiGetCacheFields(List<Integer> listKey,
            TValueFields tvf,
            boolean bln) {
        BizzConfig bCfg = getBizzCfg();
        if (listKey.size() <= bCfg.getMaxRdAtime()) {
            return multiGetCacheFields(listKey, tvf, bln);
        }
        List<TMapDataResult> listResults = new LinkedList<TMapDataResult>();
        List<List<Integer>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
        for (List<Integer> subListKeys : listListKeys) {
            TMapDataResult aresult = multiGetCacheFields(subListKeys, tvf, bln);
            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            } else {
                listResults.add(aresult);
            }
        }
        return ZSessionDBClient.MergeMapDataResult(listResults);
    }

    /**
     * Reads selected cache fields for all keys in one call and returns the server's
     * TMapDataResult.
     */
    public TMapDataResult multiGetCacheFields(List<Integer> listKey,
            TValueFields tvf,
            boolean bln) {

        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<ZSessionDBService.Client> pool = getClientPool();
            ZSessionDBService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TMapDataResult_NO_CONNECTION;
            }
            try {
                TMapDataResult ret = cli.multiGetCacheFields(bCfg.getOpHandle(),
                        listKey,
                        tvf,
                        bln);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                // re-create connection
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
     * ********************Thrift functions********************************
     */
    //async call
    protected int ow_removeSession(ZSessionRemovingInfo info) {
        // Protected sender for one-way session removal. The public ow_remove(String) and
        // ow_removeUser build the ZSessionRemovingInfo and delegate here. It uses the same attempt
        // rules as the keyed one-way calls and returns 0 once the call completes.
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<ZSessionDBService.Client> pool = getClientPool();
            ZSessionDBService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                cli.ow_removeSession(bCfg.getOpHandle(), info);
                pool.returnClient(cli);
                return 0;
            } catch (TTransportException ex) {
                // re-create connection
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
     * Builds a NORMAL removal with only the session id set. Every request built in this section
     * uses VERSION_1, so a change of version has to be made in each builder.
     */
    public int ow_remove(String sessionId) {
        ZSessionRemovingInfo info = new ZSessionRemovingInfo(RemoveSessionType.NORMAL, ZSessionDBVersion.VERSION_1);
        info.setSessionId(sessionId);
        return ow_removeSession(info);
    }

    /**
     * Builds a CLEAR_ALL removal that carries the user id in key and leaves the session id unset,
     * and sends it one-way.
     */
    public int ow_removeUser(int uid) {
        ZSessionRemovingInfo info = new ZSessionRemovingInfo(RemoveSessionType.CLEAR_ALL, ZSessionDBVersion.VERSION_1);
        info.setKey(uid);
        return ow_removeSession(info);
    }

    //sync call
    protected long removeSession(ZSessionRemovingInfo info) {
        // Protected sync sender for session removal, returning the server's long or a negative
        // long code.
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<ZSessionDBService.Client> pool = getClientPool();
            ZSessionDBService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001L;
            }
            try {
                long ret = cli.removeSession(bCfg.getOpHandle(), info);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                // re-create connection
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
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

    /**
     * Removes a session by id and returns the server's long. The String parameter is what
     * separates it from remove(Integer) in overload resolution.
     */
    public long remove(String sessionId) {
        ZSessionRemovingInfo info = new ZSessionRemovingInfo(RemoveSessionType.NORMAL, ZSessionDBVersion.VERSION_1);
        info.setSessionId(sessionId);
        return removeSession(info);
    }

    /**
     * Sends a CLEAR_ALL removal for the user id through the sync sender and returns the server's
     * long.
     */
    public long removeUser(int uid) {
        ZSessionRemovingInfo info = new ZSessionRemovingInfo(RemoveSessionType.CLEAR_ALL, ZSessionDBVersion.VERSION_1);
        info.setKey(uid);
        return removeSession(info);
    }

    /**
     * Protected sender for session creation. It returns the server's ZSessionIDResult, or a shared
     * ZSessionIDResult constant on failure.
     */
    protected ZSessionIDResult syn_createSession(ZSessionCreatingInfo info) {
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<ZSessionDBService.Client> pool = getClientPool();
            ZSessionDBService.Client cli = pool.borrowClient();
            if (cli == null) {
                return ZSessionIDResult_NO_CONNECTION;
            }
            try {
                ZSessionIDResult ret = cli.syn_createSession(bCfg.getOpHandle(), info);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                // re-create connection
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

    /**
     * Builds a NORMAL creation request whose ZSession carries the six given fields. The chained
     * setters each return the same ZSession, so the object is built in one expression, and fields
     * not set keep their defaults.
     */
    public ZSessionIDResult syn_createSession(
            int uin,
            int uid,
            String userName,
            String userIp,
            String userAgent,
            boolean longSession
    ) {
        ZSessionCreatingInfo info = new ZSessionCreatingInfo(CreateSessionType.NORMAL, ZSessionDBVersion.VERSION_1);
        info.setSessionInfo(
                new ZSession().
                        setUin(uin).
                        setUid(uid).
                        setUserName(userName).
                        setUserIp(userIp).
                        setUserAgent(userAgent).
                        setLongSession(longSession));
        return syn_createSession(info);
    }

    /**
     * Same as the NORMAL overload but with the FROM_APP type. The application value is set on the
     * creating info itself, not on the ZSession.
     */
    public ZSessionIDResult syn_createSessionFromApp(
            int uin,
            int uid,
            String userName,
            String userIp,
            String userAgent,
            boolean longSession,
            short application
    ) {
        ZSessionCreatingInfo info = new ZSessionCreatingInfo(CreateSessionType.FROM_APP, ZSessionDBVersion.VERSION_1);
        info.setSessionInfo(
                new ZSession().
                        setUin(uin).
                        setUid(uid).
                        setUserName(userName).
                        setUserIp(userIp).
                        setUserAgent(userAgent).
                        setLongSession(longSession));
        info.setApplication(application);
        return syn_createSession(info);
    }

    /**
     * Protected sync sender that returns the server's int for session removal, or -1001, -1002 or
     * -1003.
     */
    protected int syn_removeSession(ZSessionRemovingInfo info) {
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<ZSessionDBService.Client> pool = getClientPool();
            ZSessionDBService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                int ret = cli.syn_removeSession(bCfg.getOpHandle(), info);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                // re-create connection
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
     * Removes a session by id through syn_removeSession. It overloads syn_remove(Integer), which
     * removes a data key instead.
     */
    public int syn_remove(String sessionId) {
        ZSessionRemovingInfo info = new ZSessionRemovingInfo(RemoveSessionType.NORMAL, ZSessionDBVersion.VERSION_1);
        info.setSessionId(sessionId);
        return syn_removeSession(info);
    }

    /**
     * Sends a CLEAR_ALL removal keyed by the user id and returns the server's int.
     */
    public int syn_removeUser(int uid) {
        ZSessionRemovingInfo info = new ZSessionRemovingInfo(RemoveSessionType.CLEAR_ALL, ZSessionDBVersion.VERSION_1);
        info.setKey(uid);
        return syn_removeSession(info);
    }

    /**
     * Protected sender for all the session lookups below. It returns the server's ZSessionResult,
     * or a shared ZSessionResult constant on failure.
     */
    protected ZSessionResult getSession(ZSessionGettingInfo info) {
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<ZSessionDBService.Client> pool = getClientPool();
            ZSessionDBService.Client cli = pool.borrowClient();
            if (cli == null) {
                return ZSessionResult_NO_CONNECTION;
            }
            try {
                ZSessionResult ret = cli.getSession(bCfg.getOpHandle(), info);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                // re-create connection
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

    /**
     * Builds a NORMAL lookup with only the session id and no checking info.
     */
    public ZSessionResult getSession(String sessionId) {
        ZSessionGettingInfo info = new ZSessionGettingInfo(GetSessionType.NORMAL, ZSessionDBVersion.VERSION_1);
        info.setSessionId(sessionId);
        return getSession(info);
    }

    /**
     * Builds a CHECK_IP lookup whose checking ZSession carries only userIp; its other fields stay
     * at their defaults.
     */
    public ZSessionResult getSessionWithCheckIP(String sessionId, String userIp) {
        ZSessionGettingInfo info = new ZSessionGettingInfo(GetSessionType.CHECK_IP, ZSessionDBVersion.VERSION_1);
        info.setSessionId(sessionId);
        info.setCheckingInfo(new ZSession().setUserIp(userIp));
        return getSession(info);
    }

    /**
     * Builds a CHECK_BROWSER lookup whose checking ZSession carries only userAgent.
     */
    public ZSessionResult getSessionWithCheckBrowser(String sessionId, String userAgent) {
        ZSessionGettingInfo info = new ZSessionGettingInfo(GetSessionType.CHECK_BROWSER, ZSessionDBVersion.VERSION_1);
        info.setSessionId(sessionId);
        info.setCheckingInfo(new ZSession().setUserAgent(userAgent));
        return getSession(info);
    }

    /**
     * Builds a CHECK_IP_BROWSER lookup whose checking ZSession carries both userIp and userAgent.
     */
    public ZSessionResult getSessionWithCheckIPBrowser(String sessionId, String userIp, String userAgent) {
        ZSessionGettingInfo info = new ZSessionGettingInfo(GetSessionType.CHECK_IP_BROWSER, ZSessionDBVersion.VERSION_1);
        info.setSessionId(sessionId);
        info.setCheckingInfo(new ZSession().setUserIp(userIp).setUserAgent(userAgent));
        return getSession(info);
    }

    /**
     * Builds a CHECK_ALL lookup whose checking ZSession carries uin, uid, userName, userIp and
     * userAgent. longSession is not set, so it stays at its default in the checking info.
     */
    public ZSessionResult getSessionWithFullCheck(
            String sessionId,
            int uin,
            int uid,
            String userName,
            String userIp,
            String userAgent) {
        ZSessionGettingInfo info = new ZSessionGettingInfo(GetSessionType.CHECK_ALL, ZSessionDBVersion.VERSION_1);
        info.setSessionId(sessionId);
        info.setCheckingInfo(new ZSession().
                        setUin(uin).
                        setUid(uid).
                        setUserName(userName).
                        setUserIp(userIp).
                        setUserAgent(userAgent));
        return getSession(info);
    }

    /**
     * Builds a SRC_LOGIN lookup with only the session id. It goes through the same getSession
     * sender, so failures come back as ZSessionResult constants.
     */
    public ZSessionResult getSourceLogin(String sessionId) {
        ZSessionGettingInfo info = new ZSessionGettingInfo(GetSessionType.SRC_LOGIN, ZSessionDBVersion.VERSION_1);
        info.setSessionId(sessionId);
        return getSession(info);
    }
}
