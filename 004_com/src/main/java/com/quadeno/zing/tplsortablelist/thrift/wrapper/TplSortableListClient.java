/*
 * Wraps a pooled Thrift client for TplSortableListService so callers get status codes or result
 * objects instead of exceptions. Each call borrows a client from the pool registered under this
 * class and the instance name, sends the arguments with the op handle from the cached BizzConfig,
 * and returns the client to the pool on success or invalidates it on failure. Most operations
 * retry up to getNRetry() attempts, but only after a TTransportException; any other exception ends
 * the call at once with a bad-request code. Batching wrappers compare a list's size with the
 * configured read or write limit, split larger lists and call the single-batch method once per
 * part in order, then fold the answers with the static Merge helpers. The pool and BizzConfig are
 * set up once in the constructor and read by every later call; the ping, signature, info, state
 * and sequence queries make a single attempt with no retry.
 */
package com.quadeno.zing.tplsortablelist.thrift.wrapper;

import com.quadeno.zing.common.ZErrorHelper;
import com.quadeno.zing.common.ZUtil;
import com.quadeno.zing.logger.ZLogger;
import com.quadeno.zing.thriftpool.TClientPool;
import com.quadeno.zing.thriftpool.TClientPool.BizzConfig;
import com.quadeno.zing.thriftpool.ZClientPoolUtil;
import com.quadeno.zing.tplsortablelist.thrift.FindMed;
import com.quadeno.zing.tplsortablelist.thrift.PutEntryOption;
import com.quadeno.zing.tplsortablelist.thrift.SortDir;
import com.quadeno.zing.tplsortablelist.thrift.TData;
import com.quadeno.zing.tplsortablelist.thrift.TEntryResult;
import com.quadeno.zing.tplsortablelist.thrift.TKeyEntry;
import com.quadeno.zing.tplsortablelist.thrift.TListEntryIDResult;
import com.quadeno.zing.tplsortablelist.thrift.TListKeyResult;
import com.quadeno.zing.tplsortablelist.thrift.TMapCountResult;
import com.quadeno.zing.tplsortablelist.thrift.TMapDataResult;
import com.quadeno.zing.tplsortablelist.thrift.TMapErrorResult;
import com.quadeno.zing.tplsortablelist.thrift.TMapListEntryIDResult;
import com.quadeno.zing.tplsortablelist.thrift.TPairKey;
import com.quadeno.zing.tplsortablelist.thrift.TValue;
import com.quadeno.zing.tplsortablelist.thrift.TValueEntry;
import com.quadeno.zing.tplsortablelist.thrift.TValueResult;
import com.quadeno.zing.tplsortablelist.thrift.TplSortableListService;
import com.quadeno.zing.zcommon.thrift.PutPolicy;
import com.quadeno.zing.zcommon.thrift.TAppConnInfo;
import com.quadeno.zing.zcommon.thrift.TAppInfo;
import com.quadeno.zing.zcommon.thrift.TServiceState;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.log4j.Logger;
import org.apache.log4j.Priority;
import org.apache.thrift.TException;
import org.apache.thrift.transport.TTransportException;

public class TplSortableListClient {

    /**
     * Serves three purposes: the logger's category, and together with _name the key under which
     * _initialize registers the pool and config and under which getClientPool later finds the pool
     * again.
     */
    private static final Class _ThisClass = TplSortableListClient.class;
    private static final Logger _Logger = ZLogger.getLogger(_ThisClass);

    /**
     * Second half of the (_ThisClass, _name) lookup key, fixed at construction; every pool and
     * config lookup this instance makes uses it.
     */
    private final String _name;

    /**
     * Filled once by _initialize and read through getBizzCfg by every operation, which takes its
     * retry count, op handle and read and write batch limits from this object.
     */
    private BizzConfig _bizzCfg;
    @SuppressWarnings("unused")
    private TplSortableListService.Client _aclient;

    /**
     * The assert only runs when the JVM has assertions enabled, so without them a null or empty
     * name reaches the pool setup unchecked. Pool setup happens here, so a constructed instance
     * can be used right away with no separate init call.
     */
    public TplSortableListClient(String name) {
        assert name != null && !name.isEmpty();
        this._name = name;
        this._initialize();
    }

    public String getName() {
        return _name;
    }

    private void _initialize() {

        // All three setup calls pass the same (_ThisClass, _name) pair that getClientPool later
        // hands to GetPool, so the pool built here is the one each operation borrows from; the
        // numeric arguments are passed through as they stand.
        ZClientPoolUtil.SetDefaultPoolProp(_ThisClass, _name, null, null, 5000, 3, 50, 10);
        // The Client.Factory lets the pool create TplSortableListService.Client objects; the
        // returned value is not kept, because each call looks the pool up again through
        // getClientPool.
        ZClientPoolUtil.GetListPools(_ThisClass, _name, new TplSortableListService.Client.Factory());
        // The config is read once and kept; getBizzCfg returns this same object for the life of
        // the instance.
        this._bizzCfg = ZClientPoolUtil.GetBizzCfg(_ThisClass, _name);
    }

    /**
     * The unchecked cast relies on the pool under this key having been built with the
     * Client.Factory from _initialize. The pool is fetched anew on every call, and inside the
     * retry loops on every attempt, rather than stored in a field.
     */
    @SuppressWarnings("unchecked")
    private TClientPool<TplSortableListService.Client> getClientPool() {
        return (TClientPool<TplSortableListService.Client>) ZClientPoolUtil.GetPool(_ThisClass, _name);
    }

    /**
     * Returns the object cached in _initialize, so every method in a single call and across calls
     * reads the same retry count, op handle and batch limits.
     */
    private BizzConfig getBizzCfg() {
        return _bizzCfg;
    }
    /* GET TValueResult_X Functions */
    public static final TValueResult TValueResult_NO_CONNECTION = new TValueResult(-1001);
    /**
     * The error objects in this group carry -1001, the code the int and long methods return when
     * pool.borrowClient() yields null. Each constant is one static instance, so every caller that
     * hits this case receives the very same object.
     */
    public static final TMapErrorResult TMapErrorResult_NO_CONNECTION = new TMapErrorResult(-1001);
    public static final TMapDataResult TMapDataResult_NO_CONNECTION = new TMapDataResult(-1001);

    /**
     * -1002 objects are returned only when the retry loop ends without success: every attempt
     * threw TTransportException, or getNRetry() was zero or less so no attempt ran at all.
     */
    public static final TValueResult TValueResult_BAD_CONNECTION = new TValueResult(-1002);
    public static final TMapErrorResult TMapErrorResult_BAD_CONNECTION = new TMapErrorResult(-1002);
    public static final TMapDataResult TMapDataResult_BAD_CONNECTION = new TMapDataResult(-1002);

    /**
     * -1003 objects are returned on the first TException that is not a transport exception, or on
     * any other Exception inside the try, with no further attempt.
     */
    public static final TValueResult TValueResult_BAD_REQUEST = new TValueResult(-1003);
    public static final TMapErrorResult TMapErrorResult_BAD_REQUEST = new TMapErrorResult(-1003);
    public static final TMapDataResult TMapDataResult_BAD_REQUEST = new TMapDataResult(-1003);

    /**
     * Logs only the throwable with a null message; used by the single-attempt methods, which have
     * no retry counter to report.
     */
    private static void Log(Priority level, Throwable thrwbl) {
        _Logger.log(level, null, thrwbl);
    }

    /**
     * On the first attempt (retry 0) this logs just like the other overload; later attempts add
     * the attempt number. For example, with getNRetry() of 3 and three transport failures, the log
     * gets a bare entry, then "Request's still failed at retry 1", then "... retry 2", and the
     * caller receives -1002.
     */
    private static void Log(Priority level, Throwable thrwbl, int retry) {
        if (retry > 0) {
            String message = "Request's still failed at retry " + retry;
            _Logger.log(level, message, thrwbl);

        } else {
            _Logger.log(level, null, thrwbl);
        }
    }

    /**
     * Merging
     */
    public static TMapDataResult MergeMapDataResult(List<TMapDataResult> listResults) {
        // A null list yields null rather than an error result; the batching methods in this class
        // always pass a LinkedList they built, so they never hit that branch. An empty list yields
        // a result with error 0 whose maps were never passed through mergeMap.
        if (listResults == null) {
            return null;
        }

        TMapDataResult ret = new TMapDataResult();
        // The error starts at 0 and each batch's code is folded in list order through
        // ZUtil.mergeError, so the final value is whatever mergeError makes of the sequence, not
        // simply the first or last code.
        ret.error = 0;
        for (TMapDataResult aresult : listResults) {
            ret.error = ZUtil.mergeError(ret.error, aresult.error);
            // dataMap and errorMap are folded independently; on the first pass ret's maps are
            // still unset and are given to mergeMap as the first argument together with the first
            // batch's maps.
            ret.dataMap = ZUtil.mergeMap(ret.dataMap, aresult.dataMap);
            ret.errorMap = ZUtil.mergeMap(ret.errorMap, aresult.errorMap);
        }

        return ret;
    }

    public static TMapErrorResult MergeMapErrorResult(List<TMapErrorResult> listResults) {
        // Same fold as MergeMapDataResult but over TMapErrorResult, which has only an error code
        // and an errorMap; a null list gives null and an empty list gives error 0.
        if (listResults == null) {
            return null;
        }

        TMapErrorResult ret = new TMapErrorResult();
        ret.error = 0;
        for (TMapErrorResult aresult : listResults) {
            // The code and the per-key error map are merged in list order, so the order of the
            // batches in listResults is the order of the fold.
            ret.error = ZUtil.mergeError(ret.error, aresult.error);
            ret.errorMap = ZUtil.mergeMap(ret.errorMap, aresult.errorMap);
        }
        return ret;
    }

    /* GET TEntryResult_X Functions */
    public static final TEntryResult TEntryResult_NO_CONNECTION = new TEntryResult(-1001);
    public static final TMapCountResult TMapCountResult_NO_CONNECTION = new TMapCountResult(-1001);
    public static final TListKeyResult TListKeyResult_NO_CONNECTION = new TListKeyResult(-1001);
    public static final TListEntryIDResult TListEntryIDResult_NO_CONNECTION = new TListEntryIDResult(-1001);
    public static final TMapListEntryIDResult TMapListEntryIDResult_NO_CONNECTION = new TMapListEntryIDResult(-1001);

    public static final TEntryResult TEntryResult_BAD_CONNECTION = new TEntryResult(-1002);
    public static final TMapCountResult TMapCountResult_BAD_CONNECTION = new TMapCountResult(-1002);
    public static final TListKeyResult TListKeyResult_BAD_CONNECTION = new TListKeyResult(-1002);
    public static final TListEntryIDResult TListEntryIDResult_BAD_CONNECTION = new TListEntryIDResult(-1002);
    public static final TMapListEntryIDResult TMapListEntryIDResult_BAD_CONNECTION = new TMapListEntryIDResult(-1002);

    public static final TEntryResult TEntryResult_BAD_REQUEST = new TEntryResult(-1003);
    public static final TMapCountResult TMapCountResult_BAD_REQUEST = new TMapCountResult(-1003);
    public static final TListKeyResult TListKeyResult_BAD_REQUEST = new TListKeyResult(-1003);
    public static final TListEntryIDResult TListEntryIDResult_BAD_REQUEST = new TListEntryIDResult(-1003);
    public static final TMapListEntryIDResult TMapListEntryIDResult_BAD_REQUEST = new TMapListEntryIDResult(-1003);

    public static TMapCountResult MergeMapCountResult(List<TMapCountResult> listResults) {
        // Combines the per-batch answers of multiGetCountEntries: codes through mergeError,
        // dataMap and errorMap through mergeMap, starting from a fresh object with error 0. A null
        // list gives null.
        if (listResults == null) {
            return null;
        }

        TMapCountResult ret = new TMapCountResult();
        ret.error = 0;
        for (TMapCountResult aresult : listResults) {
            ret.error = ZUtil.mergeError(ret.error, aresult.error);
            ret.dataMap = ZUtil.mergeMap(ret.dataMap, aresult.dataMap);
            ret.errorMap = ZUtil.mergeMap(ret.errorMap, aresult.errorMap);
        }

        return ret;
    }

    public static TListKeyResult MergeListKeyResult(List<TListKeyResult> listResults) {
        // Combines hasEntryInKeys batches; unlike the map merges, the keys are joined with
        // ZUtil.mergeList, so the batch order in listResults sets the order in which key lists are
        // combined.
        if (listResults == null) {
            return null;
        }

        TListKeyResult ret = new TListKeyResult();
        ret.error = 0;
        for (TListKeyResult aresult : listResults) {
            ret.error = ZUtil.mergeError(ret.error, aresult.error);
            ret.keys = ZUtil.mergeList(ret.keys, aresult.keys);
            ret.errorMap = ZUtil.mergeMap(ret.errorMap, aresult.errorMap);
        }

        return ret;
    }

    public static TValue MergeValueEntries(TValue out, TValue dataList) {
        // Null dataList, null entries or an empty list all return out untouched, which may itself
        // be null; so merging only empty batches into a null out leaves it null.
        if (dataList == null || dataList.entries == null || dataList.entries.isEmpty()) {
            return out;
        }

        // out is created only once there is at least one entry to add. Example: out null and
        // dataList with 3 entries gives a new TValue holding those 3; a second call with 2 more
        // entries appends them, giving 5 in arrival order.
        if (out == null) {
            out = new TValue();
        }

        if (out.entries == null) {
            // The new ArrayList is sized to the first batch's entry count; later addAll calls grow
            // it as needed.
            out.setEntries(new ArrayList<TValueEntry>(dataList.entries.size()));
        }

        // The TValueEntry objects are appended by reference in dataList's order; nothing is copied
        // or deduplicated, so an entry present in two batches appears twice.
        out.entries.addAll(dataList.entries);

        return out;
    }

    public static TValueResult MergeValueResult(List<TValueResult> listResults) {
        // Joins hasEntries batches: codes fold through mergeError and each batch's value entries
        // are appended through MergeValueEntries, so ret.value stays unset until some batch brings
        // a non-empty entry list.
        if (listResults == null) {
            return null;
        }

        TValueResult ret = new TValueResult();
        ret.error = 0;
        for (TValueResult aresult : listResults) {
            ret.error = ZUtil.mergeError(ret.error, aresult.error);
            ret.value = MergeValueEntries(ret.value, aresult.value);
        }

        return ret;
    }

    public static TMapListEntryIDResult MergeMapListEntryIDResult(List<TMapListEntryIDResult> listResults) {
        // Combines multiGetSliceId and rmultiGetSliceId batches the same way as
        // MergeMapDataResult: a fresh object with error 0, codes through mergeError, dataMap and
        // errorMap through mergeMap in list order.
        if (listResults == null) {
            return null;
        }

        TMapListEntryIDResult ret = new TMapListEntryIDResult();
        ret.error = 0;
        for (TMapListEntryIDResult aresult : listResults) {
            ret.error = ZUtil.mergeError(ret.error, aresult.error);
            ret.dataMap = ZUtil.mergeMap(ret.dataMap, aresult.dataMap);
            ret.errorMap = ZUtil.mergeMap(ret.errorMap, aresult.errorMap);
        }

        return ret;
    }

    /* services */
    public int ping() {
        // One attempt only, with no retry loop: 0 on success, -1001 when no client can be
        // borrowed, -1002 on a transport failure and -1003 on another TException. Exceptions other
        // than TException are not caught here.
        TClientPool<TplSortableListService.Client> pool = getClientPool();
        TplSortableListService.Client cli = pool.borrowClient();
        if (cli == null) {
            return -1001;
        }

        try {
            cli.ping();
            pool.returnClient(cli);
            return 0;

        } catch (TTransportException ex) {
            // The failed client goes to invalidateClient instead of back through returnClient,
            // with the exception passed along.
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
        // Returns null on all three failure kinds as well as when no client is available, so a
        // caller cannot tell a missing connection from a failed call. One attempt, no retry.
        TClientPool<TplSortableListService.Client> pool = getClientPool();
        TplSortableListService.Client cli = pool.borrowClient();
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
        // Single attempt; every failure path, including an empty pool, yields null, and the
        // exception is only logged.
        TClientPool<TplSortableListService.Client> pool = getClientPool();
        TplSortableListService.Client cli = pool.borrowClient();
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
        // Same single-attempt pattern as getAppInfo, returning the server's TAppConnInfo or null
        // on any caught failure.
        TClientPool<TplSortableListService.Client> pool = getClientPool();
        TplSortableListService.Client cli = pool.borrowClient();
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
        // Same single-attempt pattern, returning the server's TServiceState or null on any caught
        // failure.
        TClientPool<TplSortableListService.Client> pool = getClientPool();
        TplSortableListService.Client cli = pool.borrowClient();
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
        // The sequence number and the wrapper's error codes share one long, so -1001L, -1002L and
        // -1003L come from this wrapper and any other value is what the server sent. One attempt
        // only.
        TClientPool<TplSortableListService.Client> pool = getClientPool();
        TplSortableListService.Client cli = pool.borrowClient();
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
        // Same single-attempt pattern and code mapping as getReqSeq, for the server's enqueue
        // counter.
        TClientPool<TplSortableListService.Client> pool = getClientPool();
        TplSortableListService.Client cli = pool.borrowClient();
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
        // Same single-attempt pattern and code mapping as getReqSeq, for the server's dequeue
        // counter.
        TClientPool<TplSortableListService.Client> pool = getClientPool();
        TplSortableListService.Client cli = pool.borrowClient();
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

    public int ow_put(String key, TValue tvalue, PutPolicy pp) {

        // Template for every retrying method below: up to getNRetry() attempts, retrying only
        // after TTransportException. Example with getNRetry() of 3: transport failure, transport
        // failure, success returns 0 after two invalidated clients and two log lines.
        BizzConfig bCfg = getBizzCfg();
        // If getNRetry() is zero or less the loop body never runs and the method returns -1002
        // without touching the pool.
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            // The pool and a client are fetched anew on each attempt, so after a transport failure
            // the next attempt works with a freshly borrowed client rather than the one just
            // invalidated.
            TClientPool<TplSortableListService.Client> pool = getClientPool();
            TplSortableListService.Client cli = pool.borrowClient();
            // An empty borrow ends the call at once with -1001, even on a later attempt; a call
            // can therefore log transport retries and still return -1001 rather than -1002.
            if (cli == null) {
                return -1001;
            }
            try {
                // The ow_ service calls return nothing, so 0 here means only that the call
                // completed without an exception; no server-side status reaches the caller.
                cli.ow_put(bCfg.getOpHandle(), key, tvalue, pp);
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

        // Reached only when every attempt ended in TTransportException or when no attempt ran.
        return -1002;
    }

    public int ow_remove(String key) {

        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<TplSortableListService.Client> pool = getClientPool();
            TplSortableListService.Client cli = pool.borrowClient();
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

    public int ow_load(String key) {

        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<TplSortableListService.Client> pool = getClientPool();
            TplSortableListService.Client cli = pool.borrowClient();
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

    public int ow_swapKey(String key1, String key2, boolean swapNull) {

        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<TplSortableListService.Client> pool = getClientPool();
            TplSortableListService.Client cli = pool.borrowClient();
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

    public int ow_copyKey(String key1, String key2, PutPolicy policy, boolean remIfNull) {

        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<TplSortableListService.Client> pool = getClientPool();
            TplSortableListService.Client cli = pool.borrowClient();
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

    public int ow_mmultiPut(List<TData> listData, PutPolicy pp) {
        // Lists no longer than getMaxWrAtime() go out in a single ow_multiPut call. Larger lists
        // are cut by ZUtil.splitList and sent batch by batch in order; the answer is 0 when no
        // batch failed.
        BizzConfig bCfg = getBizzCfg();
        // The test uses <=, so a list of exactly getMaxWrAtime() items, or an empty list, is still
        // sent in one call.
        if (listData.size() <= bCfg.getMaxWrAtime()) {
            return this.ow_multiPut(listData, pp);
        }

        int lastError = 0;
        // The batches are sent one after another on the calling thread; each batch runs its own
        // full retry loop.
        List<List<TData>> listListData = ZUtil.splitList(listData, bCfg.getMaxWrAtime());
        for (List<TData> subListData : listListData) {
            int error = this.ow_multiPut(subListData, pp);
            // A batch whose code ZErrorHelper.isCustomError accepts stops the run and that code is
            // returned; batches already sent stay applied and the rest are never sent.
            if (ZErrorHelper.isCustomError(error)) {
                return error;
            }
            // Other failures do not stop the run; lastError is overwritten by each later failing
            // batch. Example with three batches: if the second fails and the third succeeds, the
            // second's code is returned; if both fail, the third's.
            if (ZErrorHelper.isFail(error)) {
                lastError = error;
            }
        }
        return lastError;
    }

    public int ow_multiPut(List<TData> listData, PutPolicy pp) {

        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<TplSortableListService.Client> pool = getClientPool();
            TplSortableListService.Client cli = pool.borrowClient();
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

    public int ow_mmultiRemove(List<String> listKey) {
        // Write-limit batching for removals: at most getMaxWrAtime() keys per ow_multiRemove call,
        // stopping on the first custom-error code and otherwise returning the last failing code or
        // 0.
        BizzConfig bCfg = getBizzCfg();
        if (listKey.size() <= bCfg.getMaxWrAtime()) {
            return this.ow_multiRemove(listKey);
        }

        int lastError = 0;
        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
        for (List<String> subListKeys : listListKeys) {
            int error = this.ow_multiRemove(subListKeys);
            if (ZErrorHelper.isCustomError(error)) {
                return error;
            }
            if (ZErrorHelper.isFail(error)) {
                lastError = error;
            }
        }
        return lastError;
    }

    public int ow_multiRemove(List<String> listKey) {

        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<TplSortableListService.Client> pool = getClientPool();
            TplSortableListService.Client cli = pool.borrowClient();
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

    public int ow_mmultiLoad(List<String> listKey) {
        // Unlike the other ow_ batch wrappers, this one splits by getMaxRdAtime(), the read limit.
        // Example: with a read limit of 50, a list of 50 keys is one call, while 51 keys are
        // split.
        BizzConfig bCfg = getBizzCfg();
        if (listKey.size() <= bCfg.getMaxRdAtime()) {
            return this.ow_multiLoad(listKey);
        }

        int lastError = 0;
        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
        for (List<String> subListKeys : listListKeys) {
            int error = this.ow_multiLoad(subListKeys);
            if (ZErrorHelper.isCustomError(error)) {
                return error;
            }
            if (ZErrorHelper.isFail(error)) {
                lastError = error;
            }
        }
        return lastError;
    }

    public int ow_multiLoad(List<String> listKey) {

        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<TplSortableListService.Client> pool = getClientPool();
            TplSortableListService.Client cli = pool.borrowClient();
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

    public int ow_mmultiSwapKey(List<TPairKey> listPairKey, boolean swapNull) {
        // Write-limit batching for pair swaps; each part goes through ow_multiSwapKey with the
        // same swapNull flag, and the first custom-error code ends the run.
        BizzConfig bCfg = getBizzCfg();
        if (listPairKey.size() <= bCfg.getMaxWrAtime()) {
            return this.ow_multiSwapKey(listPairKey, swapNull);
        }

        int lastError = 0;
        List<List<TPairKey>> listListPairKey = ZUtil.splitList(listPairKey, bCfg.getMaxWrAtime());
        for (List<TPairKey> subListPairKey : listListPairKey) {
            int error = this.ow_multiSwapKey(subListPairKey, swapNull);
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
        // Write-limit batching for pair copies; policy and remIfNull are passed unchanged to every
        // batch's ow_multiCopyKey call.
        BizzConfig bCfg = getBizzCfg();
        if (listPairKey.size() <= bCfg.getMaxWrAtime()) {
            return this.ow_multiCopyKey(listPairKey, policy, remIfNull);
        }

        int lastError = 0;
        List<List<TPairKey>> listListPairKey = ZUtil.splitList(listPairKey, bCfg.getMaxWrAtime());
        for (List<TPairKey> subListPairKey : listListPairKey) {
            int error = this.ow_multiCopyKey(subListPairKey, policy, remIfNull);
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

        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<TplSortableListService.Client> pool = getClientPool();
            TplSortableListService.Client cli = pool.borrowClient();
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

    public int ow_multiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull) {

        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<TplSortableListService.Client> pool = getClientPool();
            TplSortableListService.Client cli = pool.borrowClient();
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

    public int ow_removeCache(String key) {

        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<TplSortableListService.Client> pool = getClientPool();
            TplSortableListService.Client cli = pool.borrowClient();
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

    public int ow_mmultiRemoveCache(List<String> listKey) {
        // Write-limit batching over ow_multiRemoveCache, using the same stop-on-custom-error and
        // last-failure rules as ow_mmultiPut.
        BizzConfig bCfg = getBizzCfg();
        if (listKey.size() <= bCfg.getMaxWrAtime()) {
            return this.ow_multiRemoveCache(listKey);
        }

        int lastError = 0;
        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
        for (List<String> subListKeys : listListKeys) {
            int error = this.ow_multiRemoveCache(subListKeys);
            if (ZErrorHelper.isCustomError(error)) {
                return error;
            }
            if (ZErrorHelper.isFail(error)) {
                lastError = error;
            }
        }
        return lastError;
    }

    public int ow_multiRemoveCache(List<String> listKey) {

        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<TplSortableListService.Client> pool = getClientPool();
            TplSortableListService.Client cli = pool.borrowClient();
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

    public long put(String key, TValue tvalue, PutPolicy pp) {

        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<TplSortableListService.Client> pool = getClientPool();
            TplSortableListService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001L;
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

        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<TplSortableListService.Client> pool = getClientPool();
            TplSortableListService.Client cli = pool.borrowClient();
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

        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<TplSortableListService.Client> pool = getClientPool();
            TplSortableListService.Client cli = pool.borrowClient();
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

        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<TplSortableListService.Client> pool = getClientPool();
            TplSortableListService.Client cli = pool.borrowClient();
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

        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<TplSortableListService.Client> pool = getClientPool();
            TplSortableListService.Client cli = pool.borrowClient();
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
        // Long-valued counterpart of ow_mmultiPut: write-limit batches through multiPut, the first
        // custom-error result ends the run, otherwise the last failing result or 0. Success values
        // of individual batches are not summed or kept.
        BizzConfig bCfg = getBizzCfg();
        if (listData.size() <= bCfg.getMaxWrAtime()) {
            return this.multiPut(listData, pp);
        }

        // Only failing batch results are remembered, so a run in which every batch succeeds
        // returns 0 even if the server returned other values for the batches.
        long lastError = 0;
        List<List<TData>> listListData = ZUtil.splitList(listData, bCfg.getMaxWrAtime());
        for (List<TData> subListData : listListData) {
            long error = this.multiPut(subListData, pp);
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

        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<TplSortableListService.Client> pool = getClientPool();
            TplSortableListService.Client cli = pool.borrowClient();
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
        // Write-limit batching through multiRemove; successful batch results are dropped and only
        // a failing one can reach the caller.
        BizzConfig bCfg = getBizzCfg();
        if (listKey.size() <= bCfg.getMaxWrAtime()) {
            return this.multiRemove(listKey);
        }

        long lastError = 0;
        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
        for (List<String> subListKeys : listListKeys) {
            long error = this.multiRemove(subListKeys);
            if (ZErrorHelper.isCustomError(error)) {
                return error;
            }
            if (ZErrorHelper.isFail(error)) {
                lastError = error;
            }
        }
        return lastError;
    }

    public long multiRemove(List<String> listKey) {

        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<TplSortableListService.Client> pool = getClientPool();
            TplSortableListService.Client cli = pool.borrowClient();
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
        // Splits by the read limit getMaxRdAtime(), like ow_mmultiLoad, and keeps the same stop
        // and last-failure rules.
        BizzConfig bCfg = getBizzCfg();
        if (listKey.size() <= bCfg.getMaxRdAtime()) {
            return this.multiLoad(listKey);
        }

        long lastError = 0;
        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
        for (List<String> subListKeys : listListKeys) {
            long error = this.multiLoad(subListKeys);
            if (ZErrorHelper.isCustomError(error)) {
                return error;
            }
            if (ZErrorHelper.isFail(error)) {
                lastError = error;
            }
        }
        return lastError;
    }

    public long multiLoad(List<String> listKey) {

        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<TplSortableListService.Client> pool = getClientPool();
            TplSortableListService.Client cli = pool.borrowClient();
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
        // Write-limit batching through multiSwapKey, passing swapNull to each batch.
        BizzConfig bCfg = getBizzCfg();
        if (listPairKey.size() <= bCfg.getMaxWrAtime()) {
            return this.multiSwapKey(listPairKey, swapNull);
        }

        long lastError = 0;
        List<List<TPairKey>> listListPairKey = ZUtil.splitList(listPairKey, bCfg.getMaxWrAtime());
        for (List<TPairKey> subListPairKey : listListPairKey) {
            long error = this.multiSwapKey(subListPairKey, swapNull);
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
        // Write-limit batching through multiCopyKey, passing policy and remIfNull to each batch.
        BizzConfig bCfg = getBizzCfg();
        if (listPairKey.size() <= bCfg.getMaxWrAtime()) {
            return this.multiCopyKey(listPairKey, policy, remIfNull);
        }

        long lastError = 0;
        List<List<TPairKey>> listListPairKey = ZUtil.splitList(listPairKey, bCfg.getMaxWrAtime());
        for (List<TPairKey> subListPairKey : listListPairKey) {
            long error = this.multiCopyKey(subListPairKey, policy, remIfNull);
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

        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<TplSortableListService.Client> pool = getClientPool();
            TplSortableListService.Client cli = pool.borrowClient();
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

        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<TplSortableListService.Client> pool = getClientPool();
            TplSortableListService.Client cli = pool.borrowClient();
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

    public long removeCache(String key) {

        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<TplSortableListService.Client> pool = getClientPool();
            TplSortableListService.Client cli = pool.borrowClient();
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
        // Write-limit batching through multiRemoveCache with the same stop-on-custom-error rule.
        BizzConfig bCfg = getBizzCfg();
        if (listKey.size() <= bCfg.getMaxWrAtime()) {
            return this.multiRemoveCache(listKey);
        }

        long lastError = 0;
        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
        for (List<String> subListKeys : listListKeys) {
            long error = this.multiRemoveCache(subListKeys);
            if (ZErrorHelper.isCustomError(error)) {
                return error;
            }
            if (ZErrorHelper.isFail(error)) {
                lastError = error;
            }
        }
        return lastError;
    }

    public long multiRemoveCache(List<String> listKey) {

        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<TplSortableListService.Client> pool = getClientPool();
            TplSortableListService.Client cli = pool.borrowClient();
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

    public int syn_put(String key, TValue input, PutPolicy pp) {

        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<TplSortableListService.Client> pool = getClientPool();
            TplSortableListService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                int ret = cli.syn_put(bCfg.getOpHandle(), key, input, pp);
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

    public int syn_remove(String key) {

        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<TplSortableListService.Client> pool = getClientPool();
            TplSortableListService.Client cli = pool.borrowClient();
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

    public TValueResult syn_pop(String key) {

        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<TplSortableListService.Client> pool = getClientPool();
            TplSortableListService.Client cli = pool.borrowClient();
            if (cli == null) {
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

    public int syn_load(String key) {

        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<TplSortableListService.Client> pool = getClientPool();
            TplSortableListService.Client cli = pool.borrowClient();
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

    public int syn_swapKey(String key1, String key2, boolean swapNull) {

        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<TplSortableListService.Client> pool = getClientPool();
            TplSortableListService.Client cli = pool.borrowClient();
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

    public int syn_copyKey(String key1, String key2, PutPolicy policy, boolean remIfNull) {

        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<TplSortableListService.Client> pool = getClientPool();
            TplSortableListService.Client cli = pool.borrowClient();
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

    public TMapErrorResult syn_mmultiPut(List<TData> listData, PutPolicy pp) {
        // Write-limit batching that keeps per-batch results. Each syn_multiPut answer is collected
        // and merged with MergeMapErrorResult; a list at or under the limit returns the single
        // call's result object directly, unmerged.
        BizzConfig bCfg = getBizzCfg();
        if (listData.size() <= bCfg.getMaxWrAtime()) {
            return this.syn_multiPut(listData, pp);
        }

        // A LinkedList suffices because results are only appended and then read once, in order, by
        // the merge.
        List<TMapErrorResult> listResults = new LinkedList<>();
        List<List<TData>> listListData = ZUtil.splitList(listData, bCfg.getMaxWrAtime());
        for (List<TData> subListData : listListData) {
            TMapErrorResult aresult = this.syn_multiPut(subListData, pp);
            // On a custom error only this batch's result is returned; the results already gathered
            // from earlier batches are dropped, though those batches were applied.
            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            }
            listResults.add(aresult);
        }
        // Non-custom failures, including shared error constants, are merged in with the rest, so
        // one failed batch shows up in the merged code through mergeError.
        return MergeMapErrorResult(listResults);
    }

    public TMapErrorResult syn_multiPut(List<TData> listData, PutPolicy pp) {

        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<TplSortableListService.Client> pool = getClientPool();
            TplSortableListService.Client cli = pool.borrowClient();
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

    public TMapErrorResult syn_mmultiRemove(List<String> listKey) {
        // Write-limit batching through syn_multiRemove with results merged by MergeMapErrorResult;
        // a custom error returns only the failing batch's result.
        BizzConfig bCfg = getBizzCfg();
        if (listKey.size() <= bCfg.getMaxWrAtime()) {
            return this.syn_multiRemove(listKey);
        }

        List<TMapErrorResult> listResults = new LinkedList<>();
        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
        for (List<String> subListKeys : listListKeys) {
            TMapErrorResult aresult = this.syn_multiRemove(subListKeys);
            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            }
            listResults.add(aresult);
        }
        return MergeMapErrorResult(listResults);
    }

    public TMapErrorResult syn_multiRemove(List<String> listKey) {

        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<TplSortableListService.Client> pool = getClientPool();
            TplSortableListService.Client cli = pool.borrowClient();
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

    public TMapDataResult syn_mmultiPop(List<String> listKey) {
        // Batches by the write limit, not the read limit, and merges with MergeMapDataResult so
        // each batch's data map and error map are combined.
        BizzConfig bCfg = getBizzCfg();
        if (listKey.size() <= bCfg.getMaxWrAtime()) {
            return this.syn_multiPop(listKey);
        }

        List<TMapDataResult> listResults = new LinkedList<>();
        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
        for (List<String> subListKeys : listListKeys) {
            TMapDataResult aresult = this.syn_multiPop(subListKeys);
            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            }
            listResults.add(aresult);
        }
        return MergeMapDataResult(listResults);
    }

    public TMapDataResult syn_multiPop(List<String> listKey) {

        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<TplSortableListService.Client> pool = getClientPool();
            TplSortableListService.Client cli = pool.borrowClient();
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

    public TMapErrorResult syn_mmultiLoad(List<String> listKey) {
        // Batches by the read limit getMaxRdAtime() and merges the batches' TMapErrorResult
        // answers.
        BizzConfig bCfg = getBizzCfg();
        if (listKey.size() <= bCfg.getMaxRdAtime()) {
            return this.syn_multiLoad(listKey);
        }

        List<TMapErrorResult> listResults = new LinkedList<>();
        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
        for (List<String> subListKeys : listListKeys) {
            TMapErrorResult aresult = this.syn_multiLoad(subListKeys);
            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            }
            listResults.add(aresult);
        }
        return MergeMapErrorResult(listResults);
    }

    public TMapErrorResult syn_multiLoad(List<String> listKey) {

        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<TplSortableListService.Client> pool = getClientPool();
            TplSortableListService.Client cli = pool.borrowClient();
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

    public TMapErrorResult syn_mmultiSwapKey(List<TPairKey> listPairKey, boolean swapNull) {
        // Write-limit batching through syn_multiSwapKey, merging per-batch error maps; swapNull
        // goes to every batch.
        BizzConfig bCfg = getBizzCfg();
        if (listPairKey.size() <= bCfg.getMaxWrAtime()) {
            return this.syn_multiSwapKey(listPairKey, swapNull);
        }

        List<TMapErrorResult> listResults = new LinkedList<>();
        List<List<TPairKey>> listListPairKey = ZUtil.splitList(listPairKey, bCfg.getMaxWrAtime());
        for (List<TPairKey> subListPairKey : listListPairKey) {
            TMapErrorResult aresult = this.syn_multiSwapKey(subListPairKey, swapNull);
            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            }
            listResults.add(aresult);
        }
        return MergeMapErrorResult(listResults);
    }

    public TMapErrorResult syn_mmultiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull) {
        // Write-limit batching through syn_multiCopyKey, merging per-batch error maps; policy and
        // remIfNull go to every batch.
        BizzConfig bCfg = getBizzCfg();
        if (listPairKey.size() <= bCfg.getMaxWrAtime()) {
            return this.syn_multiCopyKey(listPairKey, policy, remIfNull);
        }

        List<TMapErrorResult> listResults = new LinkedList<>();
        List<List<TPairKey>> listListPairKey = ZUtil.splitList(listPairKey, bCfg.getMaxWrAtime());
        for (List<TPairKey> subListPairKey : listListPairKey) {
            TMapErrorResult aresult = this.syn_multiCopyKey(subListPairKey, policy, remIfNull);
            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            }
            listResults.add(aresult);
        }
        return MergeMapErrorResult(listResults);
    }

    public TMapErrorResult syn_multiSwapKey(List<TPairKey> listPairKey, boolean swapNull) {

        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<TplSortableListService.Client> pool = getClientPool();
            TplSortableListService.Client cli = pool.borrowClient();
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

    public TMapErrorResult syn_multiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull) {

        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<TplSortableListService.Client> pool = getClientPool();
            TplSortableListService.Client cli = pool.borrowClient();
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

    public int syn_removeCache(String key) {

        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<TplSortableListService.Client> pool = getClientPool();
            TplSortableListService.Client cli = pool.borrowClient();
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

    public TMapErrorResult syn_mmultiRemoveCache(List<String> listKey) {
        // Write-limit batching through syn_multiRemoveCache with MergeMapErrorResult folding the
        // batches.
        BizzConfig bCfg = getBizzCfg();
        if (listKey.size() <= bCfg.getMaxWrAtime()) {
            return this.syn_multiRemoveCache(listKey);
        }

        List<TMapErrorResult> listResults = new LinkedList<>();
        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
        for (List<String> subListKeys : listListKeys) {
            TMapErrorResult aresult = this.syn_multiRemoveCache(subListKeys);
            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            }
            listResults.add(aresult);
        }
        return MergeMapErrorResult(listResults);
    }

    public TMapErrorResult syn_multiRemoveCache(List<String> listKey) {

        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<TplSortableListService.Client> pool = getClientPool();
            TplSortableListService.Client cli = pool.borrowClient();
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
    /* read op */

    public TValueResult get(String key) {

        // Retrying read of one key's value; on failure the shared TValueResult constant for the
        // case is returned, so the error code is in the result's error field.
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<TplSortableListService.Client> pool = getClientPool();
            TplSortableListService.Client cli = pool.borrowClient();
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

    public int exist(String key) {

        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<TplSortableListService.Client> pool = getClientPool();
            TplSortableListService.Client cli = pool.borrowClient();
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

    public TMapDataResult mmultiGet(List<String> listKey) {
        // Read-limit batching through multiGet. Example with a read limit of 100 and 250 keys:
        // ZUtil.splitList makes the parts, each goes through multiGet, and MergeMapDataResult
        // combines their data and error maps.
        BizzConfig bCfg = getBizzCfg();
        if (listKey.size() <= bCfg.getMaxRdAtime()) {
            return this.multiGet(listKey);
        }

        List<TMapDataResult> listResults = new LinkedList<>();
        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
        for (List<String> subListKeys : listListKeys) {
            TMapDataResult aresult = this.multiGet(subListKeys);
            // A custom-error batch is returned alone, so data already fetched by earlier batches
            // is not passed back.
            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            }
            listResults.add(aresult);
        }
        return MergeMapDataResult(listResults);
    }

    public TMapDataResult multiGet(List<String> listKey) {

        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<TplSortableListService.Client> pool = getClientPool();
            TplSortableListService.Client cli = pool.borrowClient();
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

    public TMapErrorResult mmultiExist(List<String> listKey) {
        // Read-limit batching through multiExist, merging the per-batch TMapErrorResult answers.
        BizzConfig bCfg = getBizzCfg();
        if (listKey.size() <= bCfg.getMaxRdAtime()) {
            return this.multiExist(listKey);
        }

        List<TMapErrorResult> listResults = new LinkedList<>();
        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
        for (List<String> subListKeys : listListKeys) {
            TMapErrorResult aresult = this.multiExist(subListKeys);
            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            }
            listResults.add(aresult);
        }
        return MergeMapErrorResult(listResults);
    }

    public TMapErrorResult multiExist(List<String> listKey) {

        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<TplSortableListService.Client> pool = getClientPool();
            TplSortableListService.Client cli = pool.borrowClient();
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

    public TValueResult getCache(String key, boolean isNull) {

        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<TplSortableListService.Client> pool = getClientPool();
            TplSortableListService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TValueResult_NO_CONNECTION;
            }
            try {
                TValueResult ret = cli.getCache(bCfg.getOpHandle(), key, isNull);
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

    public TMapDataResult mmultiGetCache(List<String> listKey, boolean isNull) {
        // Read-limit batching through multiGetCache; isNull goes to every batch and the batches
        // merge through MergeMapDataResult.
        BizzConfig bCfg = getBizzCfg();
        if (listKey.size() <= bCfg.getMaxRdAtime()) {
            return this.multiGetCache(listKey, isNull);
        }

        List<TMapDataResult> listResults = new LinkedList<>();
        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
        for (List<String> subListKeys : listListKeys) {
            TMapDataResult aresult = this.multiGetCache(subListKeys, isNull);
            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            }
            listResults.add(aresult);
        }
        return MergeMapDataResult(listResults);
    }

    public TMapDataResult multiGetCache(List<String> listKey, boolean isNull) {

        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<TplSortableListService.Client> pool = getClientPool();
            TplSortableListService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TMapDataResult_NO_CONNECTION;
            }
            try {
                TMapDataResult ret = cli.multiGetCache(bCfg.getOpHandle(), listKey, isNull);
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
    /* entry functions */

    public int ow_putEntry(String key, TValueEntry entry, PutEntryOption option) {

        // Retrying send of one entry under a key with its PutEntryOption; success is the constant
        // 0, as no server value is returned.
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<TplSortableListService.Client> pool = getClientPool();
            TplSortableListService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                cli.ow_putEntry(bCfg.getOpHandle(), key, entry, option);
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

    public int ow_mmultiPutEntry(List<TKeyEntry> listKeyEntry, PutEntryOption option) {
        // Write-limit batching over key-entry pairs through ow_multiPutEntry, stopping on the
        // first custom-error code and otherwise returning the last failing code or 0.
        BizzConfig bCfg = getBizzCfg();
        if (listKeyEntry.size() <= bCfg.getMaxWrAtime()) {
            return this.ow_multiPutEntry(listKeyEntry, option);
        }

        int lastError = 0;
        List<List<TKeyEntry>> listListKeyEntries = ZUtil.splitList(listKeyEntry, bCfg.getMaxWrAtime());
        for (List<TKeyEntry> subListKeyEntries : listListKeyEntries) {
            int error = this.ow_multiPutEntry(subListKeyEntries, option);
            if (ZErrorHelper.isCustomError(error)) {
                return error;
            }
            if (ZErrorHelper.isFail(error)) {
                lastError = error;
            }
        }
        return lastError;
    }

    public int ow_multiPutEntry(List<TKeyEntry> listKeyEntry, PutEntryOption option) {

        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<TplSortableListService.Client> pool = getClientPool();
            TplSortableListService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                cli.ow_multiPutEntry(bCfg.getOpHandle(), listKeyEntry, option);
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

    public int ow_removeEntry(String key, TValueEntry entry, FindMed medFind) {

        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<TplSortableListService.Client> pool = getClientPool();
            TplSortableListService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                cli.ow_removeEntry(bCfg.getOpHandle(), key, entry, medFind);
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

    public int ow_mmultiRemoveEntry(List<TKeyEntry> listKeyEntry, FindMed medFind) {
        // Write-limit batching through ow_multiRemoveEntry with the same medFind for every batch.
        BizzConfig bCfg = getBizzCfg();
        if (listKeyEntry.size() <= bCfg.getMaxWrAtime()) {
            return this.ow_multiRemoveEntry(listKeyEntry, medFind);
        }

        int lastError = 0;
        List<List<TKeyEntry>> listListKeyEntries = ZUtil.splitList(listKeyEntry, bCfg.getMaxWrAtime());
        for (List<TKeyEntry> subListKeyEntries : listListKeyEntries) {
            int error = this.ow_multiRemoveEntry(subListKeyEntries, medFind);
            if (ZErrorHelper.isCustomError(error)) {
                return error;
            }
            if (ZErrorHelper.isFail(error)) {
                lastError = error;
            }
        }
        return lastError;
    }

    public int ow_multiRemoveEntry(List<TKeyEntry> listKeyEntry, FindMed medFind) {

        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<TplSortableListService.Client> pool = getClientPool();
            TplSortableListService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                cli.ow_multiRemoveEntry(bCfg.getOpHandle(), listKeyEntry, medFind);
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

    public int ow_sort(String key, SortDir sortDir) {

        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<TplSortableListService.Client> pool = getClientPool();
            TplSortableListService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                cli.ow_sort(bCfg.getOpHandle(), key, sortDir);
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

    public int ow_mmultiSort(List<String> keys, SortDir sortDir) {
        // Write-limit batching of keys through ow_multiSort, with sortDir applied to every batch.
        BizzConfig bCfg = getBizzCfg();
        if (keys.size() <= bCfg.getMaxWrAtime()) {
            return this.ow_multiSort(keys, sortDir);
        }

        int lastError = 0;
        List<List<String>> listListKeys = ZUtil.splitList(keys, bCfg.getMaxWrAtime());
        for (List<String> subListKeys : listListKeys) {
            int error = this.ow_multiSort(subListKeys, sortDir);
            if (ZErrorHelper.isCustomError(error)) {
                return error;
            }
            if (ZErrorHelper.isFail(error)) {
                lastError = error;
            }
        }
        return lastError;
    }

    public int ow_multiSort(List<String> keys, SortDir sortDir) {

        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<TplSortableListService.Client> pool = getClientPool();
            TplSortableListService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                cli.ow_multiSort(bCfg.getOpHandle(), keys, sortDir);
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

    public int ow_putEntryAt(String key, TValueEntry entry, int pos, boolean isUpdate) {

        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<TplSortableListService.Client> pool = getClientPool();
            TplSortableListService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                cli.ow_putEntryAt(bCfg.getOpHandle(), key, entry, pos, isUpdate);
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

    public int ow_removeEntryAt(String key, int pos) {

        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<TplSortableListService.Client> pool = getClientPool();
            TplSortableListService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                cli.ow_removeEntryAt(bCfg.getOpHandle(), key, pos);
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

    public long putEntry(String key, TValueEntry entry, PutEntryOption option) {

        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<TplSortableListService.Client> pool = getClientPool();
            TplSortableListService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001L;
            }
            try {
                long ret = cli.putEntry(bCfg.getOpHandle(), key, entry, option);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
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

    public long mmultiPutEntry(List<TKeyEntry> listKeyEntry, PutEntryOption option) {
        // Long-valued write-limit batching through multiPutEntry; successful batch values are
        // discarded and the last failing value or 0 is returned.
        BizzConfig bCfg = getBizzCfg();
        if (listKeyEntry.size() <= bCfg.getMaxWrAtime()) {
            return this.multiPutEntry(listKeyEntry, option);
        }

        long lastError = 0;
        List<List<TKeyEntry>> listListKeyEntries = ZUtil.splitList(listKeyEntry, bCfg.getMaxWrAtime());
        for (List<TKeyEntry> subListKeyEntries : listListKeyEntries) {
            long error = this.multiPutEntry(subListKeyEntries, option);
            if (ZErrorHelper.isCustomError(error)) {
                return error;
            }
            if (ZErrorHelper.isFail(error)) {
                lastError = error;
            }
        }
        return lastError;
    }

    public long multiPutEntry(List<TKeyEntry> listKeyEntry, PutEntryOption option) {

        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<TplSortableListService.Client> pool = getClientPool();
            TplSortableListService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001L;
            }
            try {
                long ret = cli.multiPutEntry(bCfg.getOpHandle(), listKeyEntry, option);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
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

    public long removeEntry(String key, TValueEntry entry, FindMed medFind) {

        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<TplSortableListService.Client> pool = getClientPool();
            TplSortableListService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001L;
            }
            try {
                long ret = cli.removeEntry(bCfg.getOpHandle(), key, entry, medFind);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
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

    public long mmultiRemoveEntry(List<TKeyEntry> listKeyEntry, FindMed medFind) {

        // Write-limit batching through multiRemoveEntry with medFind passed to each batch.
        BizzConfig bCfg = getBizzCfg();
        if (listKeyEntry.size() <= bCfg.getMaxWrAtime()) {
            return this.multiRemoveEntry(listKeyEntry, medFind);
        }

        long lastError = 0;
        List<List<TKeyEntry>> listListKeyEntries = ZUtil.splitList(listKeyEntry, bCfg.getMaxWrAtime());
        for (List<TKeyEntry> subListKeyEntries : listListKeyEntries) {
            long error = this.multiRemoveEntry(subListKeyEntries, medFind);
            if (ZErrorHelper.isCustomError(error)) {
                return error;
            }
            if (ZErrorHelper.isFail(error)) {
                lastError = error;
            }
        }
        return lastError;
    }

    public long multiRemoveEntry(List<TKeyEntry> listKeyEntry, FindMed medFind) {
        // One retrying multiRemoveEntry returning the server's long.
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<TplSortableListService.Client> pool = getClientPool();
            TplSortableListService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001L;
            }
            try {
                long ret = cli.multiRemoveEntry(bCfg.getOpHandle(), listKeyEntry, medFind);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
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

    public long sort(String key, SortDir sortDir) {

        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<TplSortableListService.Client> pool = getClientPool();
            TplSortableListService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001L;
            }
            try {
                long ret = cli.sort(bCfg.getOpHandle(), key, sortDir);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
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

    public long mmultiSort(List<String> keys, SortDir sortDir) {
        // Write-limit batching through multiSort with sortDir passed to each batch.
        BizzConfig bCfg = getBizzCfg();
        if (keys.size() <= bCfg.getMaxWrAtime()) {
            return this.multiSort(keys, sortDir);
        }

        long lastError = 0;
        List<List<String>> listListKeys = ZUtil.splitList(keys, bCfg.getMaxWrAtime());
        for (List<String> subListKeys : listListKeys) {
            long error = this.multiSort(subListKeys, sortDir);
            if (ZErrorHelper.isCustomError(error)) {
                return error;
            }
            if (ZErrorHelper.isFail(error)) {
                lastError = error;
            }
        }
        return lastError;
    }

    public long multiSort(List<String> keys, SortDir sortDir) {

        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<TplSortableListService.Client> pool = getClientPool();
            TplSortableListService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001L;
            }
            try {
                long ret = cli.multiSort(bCfg.getOpHandle(), keys, sortDir);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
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

    public long putEntryAt(String key, TValueEntry entry, int pos, boolean isUpdate) {

        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<TplSortableListService.Client> pool = getClientPool();
            TplSortableListService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001L;
            }
            try {
                long ret = cli.putEntryAt(bCfg.getOpHandle(), key, entry, pos, isUpdate);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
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

    public long removeEntryAt(String key, int pos) {

        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<TplSortableListService.Client> pool = getClientPool();
            TplSortableListService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001L;
            }
            try {
                long ret = cli.removeEntryAt(bCfg.getOpHandle(), key, pos);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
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

    public int syn_putEntry(String key, TValueEntry entry, PutEntryOption option) {

        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<TplSortableListService.Client> pool = getClientPool();
            TplSortableListService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                int ret = cli.syn_putEntry(bCfg.getOpHandle(), key, entry, option);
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

    public TMapErrorResult syn_mmultiPutEntry(List<TKeyEntry> listKeyEntry, PutEntryOption option) {
        // Write-limit batching through syn_multiPutEntry, merging per-batch error maps with
        // MergeMapErrorResult.
        BizzConfig bCfg = getBizzCfg();
        if (listKeyEntry.size() <= bCfg.getMaxWrAtime()) {
            return this.syn_multiPutEntry(listKeyEntry, option);
        }

        List<TMapErrorResult> listResults = new LinkedList<>();
        List<List<TKeyEntry>> listListKeyEntries = ZUtil.splitList(listKeyEntry, bCfg.getMaxWrAtime());
        for (List<TKeyEntry> subListKeyEntries : listListKeyEntries) {
            TMapErrorResult aresult = this.syn_multiPutEntry(subListKeyEntries, option);
            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            }
            listResults.add(aresult);
        }
        return MergeMapErrorResult(listResults);
    }

    public TMapErrorResult syn_multiPutEntry(List<TKeyEntry> listKeyEntry, PutEntryOption option) {

        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<TplSortableListService.Client> pool = getClientPool();
            TplSortableListService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TMapErrorResult_NO_CONNECTION;
            }
            try {
                TMapErrorResult ret = cli.syn_multiPutEntry(bCfg.getOpHandle(), listKeyEntry, option);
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

    public int syn_removeEntry(String key, TValueEntry entry, FindMed medFind) {

        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<TplSortableListService.Client> pool = getClientPool();
            TplSortableListService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                int ret = cli.syn_removeEntry(bCfg.getOpHandle(), key, entry, medFind);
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

    public TMapErrorResult syn_mmultiRemoveEntry(List<TKeyEntry> listKeyEntry, FindMed medFind) {

        // Write-limit batching through syn_multiRemoveEntry; a custom error returns that batch's
        // result alone and drops earlier results.
        BizzConfig bCfg = getBizzCfg();
        if (listKeyEntry.size() <= bCfg.getMaxWrAtime()) {
            return this.syn_multiRemoveEntry(listKeyEntry, medFind);
        }

        List<TMapErrorResult> listResults = new LinkedList<>();
        List<List<TKeyEntry>> listListKeyEntries = ZUtil.splitList(listKeyEntry, bCfg.getMaxWrAtime());
        for (List<TKeyEntry> subListKeyEntries : listListKeyEntries) {
            TMapErrorResult aresult = this.syn_multiRemoveEntry(subListKeyEntries, medFind);
            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            }
            listResults.add(aresult);
        }
        return MergeMapErrorResult(listResults);
    }

    public TMapErrorResult syn_multiRemoveEntry(List<TKeyEntry> listKeyEntry, FindMed medFind) {

        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<TplSortableListService.Client> pool = getClientPool();
            TplSortableListService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TMapErrorResult_NO_CONNECTION;
            }
            try {
                TMapErrorResult ret = cli.syn_multiRemoveEntry(bCfg.getOpHandle(), listKeyEntry, medFind);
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

    public int syn_sort(String key, SortDir sortDir) {

        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<TplSortableListService.Client> pool = getClientPool();
            TplSortableListService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                int ret = cli.syn_sort(bCfg.getOpHandle(), key, sortDir);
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

    public TMapErrorResult syn_mmultiSort(List<String> keys, SortDir sortDir) {
        // Write-limit batching through syn_multiSort with results merged by MergeMapErrorResult.
        BizzConfig bCfg = getBizzCfg();
        if (keys.size() <= bCfg.getMaxWrAtime()) {
            return this.syn_multiSort(keys, sortDir);
        }

        List<TMapErrorResult> listResults = new LinkedList<>();
        List<List<String>> listListKeys = ZUtil.splitList(keys, bCfg.getMaxWrAtime());
        for (List<String> subListKeys : listListKeys) {
            TMapErrorResult aresult = this.syn_multiSort(subListKeys, sortDir);
            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            }
            listResults.add(aresult);
        }
        return MergeMapErrorResult(listResults);
    }

    public TMapErrorResult syn_multiSort(List<String> keys, SortDir sortDir) {

        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<TplSortableListService.Client> pool = getClientPool();
            TplSortableListService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TMapErrorResult_NO_CONNECTION;
            }
            try {
                TMapErrorResult ret = cli.syn_multiSort(bCfg.getOpHandle(), keys, sortDir);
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

    public int syn_putEntryAt(String key, TValueEntry entry, int pos, boolean isUpdate) {

        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<TplSortableListService.Client> pool = getClientPool();
            TplSortableListService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                int ret = cli.syn_putEntryAt(bCfg.getOpHandle(), key, entry, pos, isUpdate);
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

    public int syn_removeEntryAt(String key, int pos) {

        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<TplSortableListService.Client> pool = getClientPool();
            TplSortableListService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                int ret = cli.syn_removeEntryAt(bCfg.getOpHandle(), key, pos);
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

    public TEntryResult syn_popEntryAt(String key, int pos) {
        // Returns the server's TEntryResult on success or one of the shared TEntryResult constants
        // carrying -1001, -1002 or -1003.
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<TplSortableListService.Client> pool = getClientPool();
            TplSortableListService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TEntryResult_NO_CONNECTION;
            }
            try {
                TEntryResult ret = cli.syn_popEntryAt(bCfg.getOpHandle(), key, pos);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TEntryResult_BAD_REQUEST;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TEntryResult_BAD_REQUEST;
            }
        }
        return TEntryResult_BAD_CONNECTION;
    }

    public TValueResult getSlice(String key, int fromPos, int maxEntry) {
        // Retrying slice read from fromPos for at most maxEntry entries as the server defines
        // them; both numbers are passed unchanged and failures come back as shared TValueResult
        // constants.
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<TplSortableListService.Client> pool = getClientPool();
            TplSortableListService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TValueResult_NO_CONNECTION;
            }
            try {
                TValueResult ret = cli.getSlice(bCfg.getOpHandle(), key, fromPos, maxEntry);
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

    public TValueResult rgetSlice(String key, int fromPos, int maxEntry) {
        // Same retry and error mapping as getSlice, calling the server's rgetSlice with the same
        // arguments.
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<TplSortableListService.Client> pool = getClientPool();
            TplSortableListService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TValueResult_NO_CONNECTION;
            }
            try {
                TValueResult ret = cli.rgetSlice(bCfg.getOpHandle(), key, fromPos, maxEntry);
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

    public TValueResult getSliceFrom(String key, TValueEntry entry, int afterEntry, int maxEntry) {
        // Retrying slice read anchored on an entry rather than a position; entry, afterEntry and
        // maxEntry are passed unchanged.
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<TplSortableListService.Client> pool = getClientPool();
            TplSortableListService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TValueResult_NO_CONNECTION;
            }
            try {
                TValueResult ret = cli.getSliceFrom(bCfg.getOpHandle(), key, entry, afterEntry, maxEntry);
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

    public TValueResult rgetSliceFrom(String key, TValueEntry entry, int afterEntry, int maxEntry) {
        // Same as getSliceFrom but calls the server's rgetSliceFrom.
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<TplSortableListService.Client> pool = getClientPool();
            TplSortableListService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TValueResult_NO_CONNECTION;
            }
            try {
                TValueResult ret = cli.rgetSliceFrom(bCfg.getOpHandle(), key, entry, afterEntry, maxEntry);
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

    public int hasEntry(String key, TValueEntry entry) {
        // Retrying membership check returning the server's int; -1001, -1002 and -1003 come from
        // the wrapper.
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<TplSortableListService.Client> pool = getClientPool();
            TplSortableListService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                int ret = cli.hasEntry(bCfg.getOpHandle(), key, entry);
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

    public int getCountEntries(String key) {
        // Returns the server's count on success; a negative wrapper code in the same int means the
        // call failed rather than a count.
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<TplSortableListService.Client> pool = getClientPool();
            TplSortableListService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                int ret = cli.getCountEntries(bCfg.getOpHandle(), key);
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

    public TValueResult getSliceGreaterFrom(String key, TValueEntry entry, int maxEntry, int beforeCount) {
        // Retrying read of a slice relative to an entry, passing maxEntry and beforeCount
        // unchanged; failures return shared TValueResult constants.
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<TplSortableListService.Client> pool = getClientPool();
            TplSortableListService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TValueResult_NO_CONNECTION;
            }
            try {
                TValueResult ret = cli.getSliceGreaterFrom(bCfg.getOpHandle(), key, entry, maxEntry, beforeCount);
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

    public long getUpdatedDttm(String key) {
        // Returns the server's long on success; -1001L, -1002L and -1003L share that return and
        // mark wrapper failures.
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<TplSortableListService.Client> pool = getClientPool();
            TplSortableListService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001L;
            }
            try {
                long ret = cli.getUpdatedDttm(bCfg.getOpHandle(), key);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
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

    public TMapDataResult mmultiGetSlice(List<String> listKey, int fromPos, int maxEntry) {

        // Read-limit batching through multiGetSlice; fromPos and maxEntry apply to each key in
        // every batch, and the batches merge through MergeMapDataResult.
        BizzConfig bCfg = getBizzCfg();
        if (listKey.size() <= bCfg.getMaxRdAtime()) {
            return this.multiGetSlice(listKey, fromPos, maxEntry);
        }

        List<TMapDataResult> listResults = new LinkedList<>();
        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
        for (List<String> subListKeys : listListKeys) {
            TMapDataResult aresult = this.multiGetSlice(subListKeys, fromPos, maxEntry);
            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            }
            listResults.add(aresult);
        }
        return MergeMapDataResult(listResults);
    }

    public TMapDataResult multiGetSlice(List<String> listKey, int fromPos, int maxEntry) {
        // One retrying multiGetSlice returning the server's TMapDataResult or a shared constant.
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<TplSortableListService.Client> pool = getClientPool();
            TplSortableListService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TMapDataResult_NO_CONNECTION;
            }
            try {
                TMapDataResult ret = cli.multiGetSlice(bCfg.getOpHandle(), listKey, fromPos, maxEntry);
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

    public TMapDataResult rmmultiGetSlice(List<String> listKey, int fromPos, int maxEntry) {

        // Read-limit batching through rmultiGetSlice, merged the same way as mmultiGetSlice.
        BizzConfig bCfg = getBizzCfg();
        if (listKey.size() <= bCfg.getMaxRdAtime()) {
            return this.rmultiGetSlice(listKey, fromPos, maxEntry);
        }

        List<TMapDataResult> listResults = new LinkedList<>();
        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
        for (List<String> subListKeys : listListKeys) {
            TMapDataResult aresult = this.rmultiGetSlice(subListKeys, fromPos, maxEntry);
            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            }
            listResults.add(aresult);
        }
        return MergeMapDataResult(listResults);
    }

    public TMapDataResult rmultiGetSlice(List<String> listKey, int fromPos, int maxEntry) {
        // One retrying rmultiGetSlice returning the server's TMapDataResult or a shared constant.
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<TplSortableListService.Client> pool = getClientPool();
            TplSortableListService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TMapDataResult_NO_CONNECTION;
            }
            try {
                TMapDataResult ret = cli.rmultiGetSlice(bCfg.getOpHandle(), listKey, fromPos, maxEntry);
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

    public TValueResult hasMEntries(String key, List<TValueEntry> listEntries) {

        // Splits the entry list, not a key list, by the read limit; every batch checks the same
        // key. The batch results merge through MergeValueResult, so returned entries are
        // concatenated in batch order: batches returning 2, 0 and 4 entries give 6.
        BizzConfig bCfg = getBizzCfg();
        if (listEntries.size() <= bCfg.getMaxRdAtime()) {
            return this.hasEntries(key, listEntries);
        }

        List<TValueResult> listResults = new LinkedList<>();
        List<List<TValueEntry>> listEntries_ = ZUtil.splitList(listEntries, bCfg.getMaxRdAtime());
        for (List<TValueEntry> subEntries : listEntries_) {
            TValueResult aresult = this.hasEntries(key, subEntries);
            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            }
            listResults.add(aresult);
        }
        return MergeValueResult(listResults);
    }

    public TValueResult hasEntries(String key, List<TValueEntry> listEntries) {
        // One retrying hasEntries for all given entries of one key, returning the server's
        // TValueResult or a shared constant.
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<TplSortableListService.Client> pool = getClientPool();
            TplSortableListService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TValueResult_NO_CONNECTION;
            }
            try {
                TValueResult ret = cli.hasEntries(bCfg.getOpHandle(), key, listEntries);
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

    public TMapCountResult mmultiGetCountEntries(List<String> listKey) {
        // Read-limit batching through multiGetCountEntries, merging counts and errors with
        // MergeMapCountResult.
        BizzConfig bCfg = getBizzCfg();
        if (listKey.size() <= bCfg.getMaxRdAtime()) {
            return this.multiGetCountEntries(listKey);
        }

        List<TMapCountResult> listResults = new LinkedList<>();
        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
        for (List<String> subListKeys : listListKeys) {
            TMapCountResult aresult = this.multiGetCountEntries(subListKeys);
            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            }
            listResults.add(aresult);
        }
        return MergeMapCountResult(listResults);
    }

    public TMapCountResult multiGetCountEntries(List<String> listKey) {
        // One retrying multiGetCountEntries returning the server's TMapCountResult or a shared
        // constant.
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<TplSortableListService.Client> pool = getClientPool();
            TplSortableListService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TMapCountResult_NO_CONNECTION;
            }
            try {
                TMapCountResult ret = cli.multiGetCountEntries(bCfg.getOpHandle(), listKey);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapCountResult_BAD_REQUEST;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapCountResult_BAD_REQUEST;
            }
        }
        return TMapCountResult_BAD_CONNECTION;
    }

    public TListKeyResult hasEntryInMKeys(TValueEntry entry, List<String> listKey) {
        // Checks one entry against many keys in read-limit batches; the keys lists of the batches
        // are joined by MergeListKeyResult through ZUtil.mergeList.
        BizzConfig bCfg = getBizzCfg();
        if (listKey.size() <= bCfg.getMaxRdAtime()) {
            return this.hasEntryInKeys(entry, listKey);
        }

        List<TListKeyResult> listResults = new LinkedList<>();
        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
        for (List<String> subListKeys : listListKeys) {
            TListKeyResult aresult = this.hasEntryInKeys(entry, subListKeys);
            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            }
            listResults.add(aresult);
        }
        return MergeListKeyResult(listResults);
    }

    public TListKeyResult hasEntryInKeys(TValueEntry entry, List<String> listKey) {
        // One retrying hasEntryInKeys returning the server's TListKeyResult or a shared constant.
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<TplSortableListService.Client> pool = getClientPool();
            TplSortableListService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TListKeyResult_NO_CONNECTION;
            }
            try {
                TListKeyResult ret = cli.hasEntryInKeys(bCfg.getOpHandle(), entry, listKey);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TListKeyResult_BAD_REQUEST;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TListKeyResult_BAD_REQUEST;
            }
        }
        return TListKeyResult_BAD_CONNECTION;
    }

    public TListEntryIDResult getSliceId(String key, int fromPos, int maxEntry) {
        // Retrying id slice read; fromPos and maxEntry are passed unchanged and failures return
        // shared TListEntryIDResult constants.
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<TplSortableListService.Client> pool = getClientPool();
            TplSortableListService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TListEntryIDResult_NO_CONNECTION;
            }
            try {
                TListEntryIDResult ret = cli.getSliceId(bCfg.getOpHandle(), key, fromPos, maxEntry);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TListEntryIDResult_BAD_REQUEST;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TListEntryIDResult_BAD_REQUEST;
            }
        }
        return TListEntryIDResult_BAD_CONNECTION;
    }

    public TListEntryIDResult rgetSliceId(String key, int fromPos, int maxEntry) {
        // Same retry and error mapping as getSliceId, calling the server's rgetSliceId.
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<TplSortableListService.Client> pool = getClientPool();
            TplSortableListService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TListEntryIDResult_NO_CONNECTION;
            }
            try {
                TListEntryIDResult ret = cli.rgetSliceId(bCfg.getOpHandle(), key, fromPos, maxEntry);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TListEntryIDResult_BAD_REQUEST;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TListEntryIDResult_BAD_REQUEST;
            }
        }
        return TListEntryIDResult_BAD_CONNECTION;
    }

    public TListEntryIDResult getSliceIdFrom(String key, TValueEntry entry, int fromPos, int maxEntry) {
        // Retrying id slice read anchored on an entry; entry, fromPos and maxEntry are passed
        // unchanged.
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<TplSortableListService.Client> pool = getClientPool();
            TplSortableListService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TListEntryIDResult_NO_CONNECTION;
            }
            try {
                TListEntryIDResult ret = cli.getSliceIdFrom(bCfg.getOpHandle(), key, entry, fromPos, maxEntry);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TListEntryIDResult_BAD_REQUEST;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TListEntryIDResult_BAD_REQUEST;
            }
        }
        return TListEntryIDResult_BAD_CONNECTION;
    }

    public TListEntryIDResult rgetSliceIdFrom(String key, TValueEntry entry, int fromPos, int maxEntry) {
        // Same as getSliceIdFrom but calls the server's rgetSliceIdFrom.
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<TplSortableListService.Client> pool = getClientPool();
            TplSortableListService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TListEntryIDResult_NO_CONNECTION;
            }
            try {
                TListEntryIDResult ret = cli.rgetSliceIdFrom(bCfg.getOpHandle(), key, entry, fromPos, maxEntry);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TListEntryIDResult_BAD_REQUEST;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TListEntryIDResult_BAD_REQUEST;
            }
        }
        return TListEntryIDResult_BAD_CONNECTION;
    }

    public TMapListEntryIDResult mmultiGetSliceId(List<String> listKey, int fromPos, int maxEntry) {

        // Read-limit batching through multiGetSliceId with fromPos and maxEntry for every batch;
        // results merge through MergeMapListEntryIDResult, and a custom error returns only that
        // batch's result.
        BizzConfig bCfg = getBizzCfg();
        if (listKey.size() <= bCfg.getMaxRdAtime()) {
            return this.multiGetSliceId(listKey, fromPos, maxEntry);
        }

        List<TMapListEntryIDResult> listResults = new LinkedList<>();
        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
        for (List<String> subListKeys : listListKeys) {
            TMapListEntryIDResult aresult = this.multiGetSliceId(subListKeys, fromPos, maxEntry);
            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            }
            listResults.add(aresult);
        }
        return MergeMapListEntryIDResult(listResults);
    }

    public TMapListEntryIDResult multiGetSliceId(List<String> listKey, int fromPos, int maxEntry) {
        // One retrying multiGetSliceId returning the server's TMapListEntryIDResult or a shared
        // constant.
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<TplSortableListService.Client> pool = getClientPool();
            TplSortableListService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TMapListEntryIDResult_NO_CONNECTION;
            }
            try {
                TMapListEntryIDResult ret = cli.multiGetSliceId(bCfg.getOpHandle(), listKey, fromPos, maxEntry);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapListEntryIDResult_BAD_REQUEST;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapListEntryIDResult_BAD_REQUEST;
            }
        }
        return TMapListEntryIDResult_BAD_CONNECTION;
    }

    public TMapListEntryIDResult rmmultiGetSliceId(List<String> listKey, int fromPos, int maxEntry) {

        // Read-limit batching through rmultiGetSliceId, merged with MergeMapListEntryIDResult like
        // mmultiGetSliceId.
        BizzConfig bCfg = getBizzCfg();
        if (listKey.size() <= bCfg.getMaxRdAtime()) {
            return this.rmultiGetSliceId(listKey, fromPos, maxEntry);
        }

        List<TMapListEntryIDResult> listResults = new LinkedList<>();
        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
        for (List<String> subListKeys : listListKeys) {
            TMapListEntryIDResult aresult = this.rmultiGetSliceId(subListKeys, fromPos, maxEntry);
            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            }
            listResults.add(aresult);
        }
        return MergeMapListEntryIDResult(listResults);
    }

    public TMapListEntryIDResult rmultiGetSliceId(List<String> listKey, int fromPos, int maxEntry) {
        // One retrying rmultiGetSliceId returning the server's TMapListEntryIDResult or a shared
        // constant.
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<TplSortableListService.Client> pool = getClientPool();
            TplSortableListService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TMapListEntryIDResult_NO_CONNECTION;
            }
            try {
                TMapListEntryIDResult ret = cli.rmultiGetSliceId(bCfg.getOpHandle(), listKey, fromPos, maxEntry);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapListEntryIDResult_BAD_REQUEST;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapListEntryIDResult_BAD_REQUEST;
            }
        }
        return TMapListEntryIDResult_BAD_CONNECTION;
    }

}
