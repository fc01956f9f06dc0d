/*
 * Wraps the generated Thrift client of the StrList64Top service behind a named connection pool, so
 * each remote call becomes one method that borrows a client, calls it, and then returns the client
 * to the pool or invalidates it. Remote failures come back as values instead of exceptions: -1001
 * when no client can be borrowed, -1002 when transport errors last through every configured
 * attempt, and -1003 for any other error. Result-object methods hand back shared static instances
 * that carry those same codes. Only transport errors are retried, up to getNRetry() times from the
 * configuration read at construction, and every call outside the core monitoring group passes that
 * configuration's op handle as its first argument. The batch wrappers (mmulti*, rmmulti*,
 * hasMEntries, hasEntryInMKeys) split lists longer than the read or write limit, call the matching
 * single-batch method per piece and combine the outcomes, using the static Merge* helpers when
 * results are objects.
 */
package com.quadeno.zing.strlist64top.thrift.wrapper;

import com.quadeno.zing.common.ZErrorHelper;
import com.quadeno.zing.common.ZUtil;
import com.quadeno.zing.logger.ZLogger;
import com.quadeno.zing.strlist64top.thrift.FindMed;
import com.quadeno.zing.strlist64top.thrift.PutEntryOption;
import com.quadeno.zing.strlist64top.thrift.SortDir;
import com.quadeno.zing.strlist64top.thrift.StrList64TopService;
import com.quadeno.zing.strlist64top.thrift.TData;
import com.quadeno.zing.strlist64top.thrift.TEntryResult;
import com.quadeno.zing.strlist64top.thrift.TKeyEntry;
import com.quadeno.zing.strlist64top.thrift.TListEntryIDResult;
import com.quadeno.zing.strlist64top.thrift.TListKeyResult;
import com.quadeno.zing.strlist64top.thrift.TMapCountResult;
import com.quadeno.zing.strlist64top.thrift.TMapDataResult;
import com.quadeno.zing.strlist64top.thrift.TMapErrorResult;
import com.quadeno.zing.strlist64top.thrift.TMapListEntryIDResult;
import com.quadeno.zing.strlist64top.thrift.TPairKey;
import com.quadeno.zing.strlist64top.thrift.TValue;
import com.quadeno.zing.strlist64top.thrift.TValueEntry;
import com.quadeno.zing.strlist64top.thrift.TValueResult;
import com.quadeno.zing.thriftpool.TClientPool;
import com.quadeno.zing.thriftpool.ZClientPoolUtil;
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

/**
 * One instance serves one pool name; the pool and its business configuration are registered under
 * the pair of this class and that name, so two instances built with the same name share the same
 * pool entries.
 */
public class StrList64TopClient {

    /**
     * Used as the first half of the registry key in every ZClientPoolUtil lookup, together with
     * _name.
     */
    private static final Class _ThisClass = StrList64TopClient.class;
    private static final Logger _Logger = ZLogger.getLogger(_ThisClass);

    //#region INITIALIZATION
    /**
     * stores the name of this instance
     */
    private final String _name;

    /**
     * stores the reference to configuration of this instance
     */
    private TClientPool.BizzConfig _bizzCfg;

    /**
     * generated ordinary client. Do not use directly
     */
    private StrList64TopService.Client _aclient;

    /**
     * The assert only runs when the JVM has assertions enabled, so without -ea a null or empty
     * name reaches _initialize unchecked. The pool is set up before the constructor returns, so an
     * instance is usable as soon as it exists.
     */
    public StrList64TopClient(final String name) {
        assert name != null && !name.isEmpty();
        this._name = name;
        _initialize();
    }

    public String getName() {
        return _name;
    }

    /**
     * The three steps run in this order: default pool properties are set for this class and name,
     * then the pools are built with the generated client factory, and only then is the business
     * configuration read. The configuration reference is read once, here, so every later call uses
     * this same object for retry counts, batch limits and the op handle.
     */
    private void _initialize() {
        ZClientPoolUtil.SetDefaultPoolProp(_ThisClass, _name, null, null, 5000, 3, 50, 10);
        ZClientPoolUtil.GetListPools(_ThisClass, _name, new com.quadeno.zing.strlist64top.thrift.StrList64TopService.Client.Factory());
        _bizzCfg = ZClientPoolUtil.GetBizzCfg(_ThisClass, _name);
    }
    //#endregion INITIALIZATION

    //#region SPECIFIC
    private TClientPool<StrList64TopService.Client> getClientPool() {
        // The pool is looked up in the registry on every call, not cached in a field. The raw cast
        // relies on the pools having been built with the StrList64TopService client factory in
        // _initialize.
        return (TClientPool) ZClientPoolUtil.GetPool(_ThisClass, _name);
    }

    /**
     * Returns the reference captured in _initialize. Callers read getNRetry, getMaxRdAtime,
     * getMaxWrAtime and getOpHandle from it on each request.
     */
    private TClientPool.BizzConfig getBizzCfg() {
        return _bizzCfg;
    }
    //#endregion SPECIFIC

    //#region TMapDataResultError
    public static final TValueResult TValueResult_NO_CONNECTION = new TValueResult(-1001);
    /**
     * Codes shared by the failure paths: -1001 is returned when borrowClient gives null, -1002
     * when every attempt failed with a transport error, and -1003 for any other failure. These are
     * static single instances handed to every caller, so a caller that changes one of their public
     * fields changes it for all later callers.
     */
    public static final TMapErrorResult TMapErrorResult_NO_CONNECTION = new TMapErrorResult(-1001);
    public static final TMapDataResult TMapDataResult_NO_CONNECTION = new TMapDataResult(-1001);
    /**
     * The BAD_CONNECTION variants are returned only after the retry loop has run out, or when
     * getNRetry() is zero or less and the loop never runs at all.
     */
    public static final TValueResult TValueResult_BAD_CONNECTION = new TValueResult(-1002);
    public static final TMapErrorResult TMapErrorResult_BAD_CONNECTION = new TMapErrorResult(-1002);
    public static final TMapDataResult TMapDataResult_BAD_CONNECTION = new TMapDataResult(-1002);
    /**
     * The BAD_REQUEST variants end the loop at once: a non-transport TException or any other
     * Exception is not retried.
     */
    public static final TValueResult TValueResult_BAD_REQUEST = new TValueResult(-1003);
    public static final TMapErrorResult TMapErrorResult_BAD_REQUEST = new TMapErrorResult(-1003);
    public static final TMapDataResult TMapDataResult_BAD_REQUEST = new TMapDataResult(-1003);

    /**
     * Logs the throwable with a null message at the given level.
     */
    private static void Log(final Priority level, final Throwable t) {
        _Logger.log(level, null, t);
    }

    /**
     * A retry of 0 logs the throwable with no message; later attempts add the attempt number. With
     * getNRetry() of 3 and three transport failures, the log gets one bare entry, then "Request's
     * still failed at retry 1", then "Request's still failed at retry 2".
     */
    private static void Log(final Priority level, final Throwable t, final int retry) {
        if (retry > 0) {
            String message = "Request's still failed at retry " + retry;
            _Logger.log(level, message, t);
        } else {
            _Logger.log(level, null, t);
        }
    }

    /**
     * Folds per-batch results into one fresh object: error starts at 0 and is combined with each
     * batch error by ZUtil.mergeError, while dataMap and errorMap are combined by ZUtil.mergeMap.
     * A null list gives null; an empty list gives an object with error 0 and both maps as the
     * constructor left them.
     */
    public static TMapDataResult MergeMapDataResult(final List<TMapDataResult> listResults) {
        if (listResults == null) {
            return null;
        }
        TMapDataResult ret = new TMapDataResult();
        ret.error = 0;
        // A null element in the list throws NullPointerException on aresult.error. The batch
        // wrappers never add null, because they read aresult.error before adding.
        for (TMapDataResult aresult : listResults) {
            ret.error = ZUtil.mergeError(ret.error, aresult.error);
            ret.dataMap = ZUtil.mergeMap(ret.dataMap, aresult.dataMap);
            ret.errorMap = ZUtil.mergeMap(ret.errorMap, aresult.errorMap);
        }
        return ret;
    }

    /**
     * Same folding as MergeMapDataResult but with no data map: only error and errorMap are
     * combined. The batch wrappers for puts, removes, loads, swaps, copies, sorts, cache removals
     * and existence checks use it.
     */
    public static TMapErrorResult MergeMapErrorResult(final List<TMapErrorResult> listResults) {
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
    //#endregion TMapDataResultError

    //#region TListEntryIDResultError
    public static final TEntryResult TEntryResult_NO_CONNECTION = new TEntryResult(-1001);
    /**
     * Same code scheme as the group above, for the count, key-list, entry and entry-ID result
     * types; each is again one shared static instance per code.
     */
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

    /**
     * Used by mmultiGetCountEntries. It combines error with ZUtil.mergeError and merges dataMap
     * and errorMap of each batch into a new result; null in gives null out.
     */
    public static TMapCountResult MergeMapCountResult(final List<TMapCountResult> listResults) {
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

    /**
     * Appends the entries of dataList onto out and returns out, creating it when needed. If
     * dataList is null, has null entries or has no entries, out is returned untouched, possibly
     * still null. Example: out null and dataList with 3 entries gives a new TValue holding those
     * 3; merging a later value with 2 entries makes it 5.
     */
    public static TValue MergeValueEntries(TValue out, TValue dataList) {
        if (dataList == null || (dataList.entries == null || dataList.entries.isEmpty())) {
            return out;
        }
        if (out == null) {
            out = new TValue();
        }
        // The new list is sized from the first non-empty value seen; later appends grow it as the
        // list type requires.
        if (out.entries == null) {
            out.setEntries(new ArrayList(dataList.entries.size()));
        }
        // Entries are appended in argument order, so batch order is kept in the combined value.
        // The list inside out is changed in place.
        out.entries.addAll(dataList.entries);
        return out;
    }

    /**
     * Combines batch results from hasMEntries: error via ZUtil.mergeError and value by
     * concatenating entries through MergeValueEntries. If no batch carries entries, ret.value
     * stays null and not an empty TValue.
     */
    public static TValueResult MergeValueResult(final List<TValueResult> listResults) {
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

    /**
     * Used by hasEntryInMKeys. Key lists from each batch are combined with ZUtil.mergeList in
     * batch order, and error maps with ZUtil.mergeMap; a null input list gives null.
     */
    public static TListKeyResult MergeListKeyResult(final List<TListKeyResult> listResults) {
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

    /**
     * Used by mmultiGetSliceId and rmmultiGetSliceId. It merges each batch's dataMap and errorMap
     * into a new result whose error starts at 0.
     */
    public static TMapListEntryIDResult MergeMapListEntryIDResult(final List<TMapListEntryIDResult> listResults) {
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
    //#endregion TListEntryIDResultError

    //#region ONE-WAY METHOD CALL
    //#region Core
    //FOR MONITORING
    public int ping() {
        // Single attempt with no retry loop and no op handle; it returns 0 when the remote ping
        // returns normally. Unlike the request methods, it has no catch for non-Thrift exceptions,
        // so a RuntimeException from the call propagates to the caller.
        final TClientPool<StrList64TopService.Client> pool = getClientPool();
        StrList64TopService.Client cli = pool.borrowClient();
        // No client could be borrowed, so nothing needs to go back to the pool.
        if (cli == null) {
            return -1001;
        }
        try {
            cli.ping();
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
     * Returns the remote string, or null on every failure path, so a null result cannot tell a
     * missing connection apart from a transport or protocol error; the log is the only place that
     * distinguishes them.
     */
    public String getIfSig() {
        final TClientPool<StrList64TopService.Client> pool = getClientPool();
        StrList64TopService.Client cli = pool.borrowClient();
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
     * One attempt, no op handle. A failed client is invalidated so the pool does not hand it out
     * again, and null goes back to the caller.
     */
    public TAppInfo getAppInfo() {
        final TClientPool<StrList64TopService.Client> pool = getClientPool();
        StrList64TopService.Client cli = pool.borrowClient();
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
     * Same single-attempt shape as getAppInfo, returning the remote TAppConnInfo or null.
     */
    public TAppConnInfo getAppConnInfo() {
        final TClientPool<StrList64TopService.Client> pool = getClientPool();
        StrList64TopService.Client cli = pool.borrowClient();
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
     * Returns the remote TServiceState, or null when no client was borrowed or the call threw a
     * Thrift exception.
     */
    public TServiceState getServiceState() {
        final TClientPool<StrList64TopService.Client> pool = getClientPool();
        StrList64TopService.Client cli = pool.borrowClient();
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
     * Failure codes use the long forms -1001L, -1002L and -1003L in the same space as the returned
     * sequence value, so callers compare the result against them.
     */
    public long getReqSeq() {
        final TClientPool<StrList64TopService.Client> pool = getClientPool();
        StrList64TopService.Client cli = pool.borrowClient();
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

    /**
     * Single attempt, same code scheme as getReqSeq; a transport error is logged and invalidates
     * the client without a retry.
     */
    public long getEnqueSeq() {
        final TClientPool<StrList64TopService.Client> pool = getClientPool();
        StrList64TopService.Client cli = pool.borrowClient();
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

    /**
     * Same shape as getEnqueSeq for the dequeue counter.
     */
    public long getDequeSeq() {
        final TClientPool<StrList64TopService.Client> pool = getClientPool();
        StrList64TopService.Client cli = pool.borrowClient();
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
    //#endregion Core

    //#region Simple
    public int ow_put(final java.lang.String key, final TValue value, final PutPolicy pp) {
        // Returns 0 once the remote call returns without an exception; there is no server value to
        // pass back. Key, value and put policy are forwarded unchanged after the op handle.
        final TClientPool.BizzConfig bCfg = getBizzCfg();
        // Attempts are counted from 0, so getNRetry() is the total number of tries, not the number
        // of extra tries. With a value of 0 or less the loop body never runs and the method falls
        // through to -1002.
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            // The pool is fetched again for each attempt, as getClientPool looks it up in the
            // registry each time.
            final TClientPool<StrList64TopService.Client> pool = getClientPool();
            StrList64TopService.Client cli = pool.borrowClient();
            // A null borrow ends the whole request at once, even on a later attempt after
            // transport failures, so -1001 can follow logged transport errors.
            if (cli == null) {
                return -1001;
            }
            try {
                // The client is returned to the pool only after a normal return. Every exception
                // path below invalidates it instead, so a connection in an unknown state is not
                // reused.
                cli.ow_put(bCfg.getOpHandle(), key, value, pp);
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
        // Reached only when every attempt ended in a transport error, or when no attempt was made
        // because getNRetry() was zero or less.
        return -1002;
    }

    /**
     * Forwards the key after the op handle and reports 0, -1001, -1002 or -1003 with the same
     * retry rules as ow_put.
     */
    public int ow_remove(final java.lang.String key) {
        final TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            final TClientPool<StrList64TopService.Client> pool = getClientPool();
            StrList64TopService.Client cli = pool.borrowClient();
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
     * Same retry and code scheme as ow_remove, forwarding only the key; 0 means only that the
     * remote call returned.
     */
    public int ow_load(final java.lang.String key) {
        final TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            final TClientPool<StrList64TopService.Client> pool = getClientPool();
            StrList64TopService.Client cli = pool.borrowClient();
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
     * Both keys and the swapNull flag are forwarded in the given order.
     */
    public int ow_swapKey(final String key1, final String key2, final boolean swapNull) {
        final TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            final TClientPool<StrList64TopService.Client> pool = getClientPool();
            StrList64TopService.Client cli = pool.borrowClient();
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
     * Forwards source key, target key, put policy and remIfNull in that order; only transport
     * failures lead to another attempt.
     */
    public int ow_copyKey(final String key1, final String key2, final PutPolicy pp, final boolean remIfNull) {
        final TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            final TClientPool<StrList64TopService.Client> pool = getClientPool();
            StrList64TopService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                cli.ow_copyKey(bCfg.getOpHandle(), key1, key2, pp, remIfNull);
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
    //#endregion Simple

    //#region Multi
    public int ow_mmultiPut(final List<TData> pairs, final PutPolicy pp) {
        // Lists no longer than getMaxWrAtime() go out in one ow_multiPut call, so with a limit of
        // 100 a list of exactly 100 takes the direct path and 101 takes the split path. The size
        // check throws NullPointerException for a null list, because it sits outside any try.
        final TClientPool.BizzConfig bCfg = getBizzCfg();
        if (pairs.size() <= bCfg.getMaxWrAtime()) {
            return ow_multiPut(pairs, pp);
        } else {
            int lastError = 0;
            // Each piece returned by ZUtil.splitList is sent in order, each through its own retry
            // loop.
            List<List<TData>> listListData = ZUtil.splitList(pairs, bCfg.getMaxWrAtime());
            for (List<TData> subListData : listListData) {
                int error = ow_multiPut(subListData, pp);
                // A code that ZErrorHelper.isCustomError accepts stops the loop at once, so later
                // pieces are never sent while earlier pieces have already been applied.
                if (ZErrorHelper.isCustomError(error)) {
                    return error;
                } else if (ZErrorHelper.isFail(error)) {
                    lastError = error;
                }
            }
            // Holds the most recent code that isFail accepted, or 0 if none did; a later
            // successful piece does not clear an earlier failure. If piece two fails that way and
            // piece three succeeds, piece two's code is still returned.
            return lastError;
        }
    }

    /**
     * Sends the whole list in one request with no size check; callers with long lists go through
     * ow_mmultiPut to keep each request within the write limit.
     */
    public int ow_multiPut(final List<TData> pairs, final PutPolicy pp) {
        final TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            final TClientPool<StrList64TopService.Client> pool = getClientPool();
            StrList64TopService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                cli.ow_multiPut(bCfg.getOpHandle(), pairs, pp);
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
     * Splits by getMaxWrAtime(), so removals count as writes. The first custom error aborts the
     * remaining pieces; otherwise the last failing code, or 0, is returned.
     */
    public int ow_mmultiRemove(final List<java.lang.String> keys) {
        final TClientPool.BizzConfig bCfg = getBizzCfg();
        if (keys.size() <= bCfg.getMaxWrAtime()) {
            return ow_multiRemove(keys);
        } else {
            int lastError = 0;
            List<List<String>> listListKeys = ZUtil.splitList(keys, bCfg.getMaxWrAtime());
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
    }

    /**
     * Forwards the key list as one request; an empty list is sent as is, since nothing here checks
     * it.
     */
    public int ow_multiRemove(final List<java.lang.String> keys) {
        final TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            final TClientPool<StrList64TopService.Client> pool = getClientPool();
            StrList64TopService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                cli.ow_multiRemove(bCfg.getOpHandle(), keys);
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
     * Uses the read limit getMaxRdAtime() for splitting, unlike the other one-way batch wrappers,
     * which use the write limit.
     */
    public int ow_mmultiLoad(final List<java.lang.String> keys) {
        final TClientPool.BizzConfig bCfg = getBizzCfg();
        if (keys.size() <= bCfg.getMaxRdAtime()) {
            return ow_multiLoad(keys);
        } else {
            int lastError = 0;
            List<List<String>> listListKeys = ZUtil.splitList(keys, bCfg.getMaxRdAtime());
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
    }

    /**
     * One request for the whole key list, with the retry rules of ow_put and 0 on a normal return.
     */
    public int ow_multiLoad(final List<java.lang.String> keys) {
        final TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            final TClientPool<StrList64TopService.Client> pool = getClientPool();
            StrList64TopService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                cli.ow_multiLoad(bCfg.getOpHandle(), keys);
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
     * Pair lists are split by the write limit, and swapNull applies to every piece.
     */
    public int ow_mmultiSwapKey(final List<TPairKey> pairKeys, final boolean swapNull) {
        final TClientPool.BizzConfig bCfg = getBizzCfg();
        if (pairKeys.size() <= bCfg.getMaxWrAtime()) {
            return ow_multiSwapKey(pairKeys, swapNull);
        } else {
            int lastError = 0;
            List<List<TPairKey>> listListPairKey = ZUtil.splitList(pairKeys, bCfg.getMaxWrAtime());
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
    }

    /**
     * Put policy and remIfNull are passed unchanged to every piece. A custom error in one piece
     * leaves earlier pieces applied and skips the rest.
     */
    public int ow_mmultiCopyKey(final List<TPairKey> pairKeys, final PutPolicy pp, final boolean remIfNull) {
        final TClientPool.BizzConfig bCfg = getBizzCfg();
        if (pairKeys.size() <= bCfg.getMaxWrAtime()) {
            return ow_multiCopyKey(pairKeys, pp, remIfNull);
        } else {
            int lastError = 0;
            List<List<TPairKey>> listListPairKey = ZUtil.splitList(pairKeys, bCfg.getMaxWrAtime());
            for (List<TPairKey> subListPairKey : listListPairKey) {
                int error = ow_multiCopyKey(subListPairKey, pp, remIfNull);
                if (ZErrorHelper.isCustomError(error)) {
                    return error;
                } else if (ZErrorHelper.isFail(error)) {
                    lastError = error;
                }
            }
            return lastError;
        }
    }

    /**
     * Sends the pair list as one request with swapNull.
     */
    public int ow_multiSwapKey(final List<TPairKey> pairKeys, final boolean swapNull) {
        final TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            final TClientPool<StrList64TopService.Client> pool = getClientPool();
            StrList64TopService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                cli.ow_multiSwapKey(bCfg.getOpHandle(), pairKeys, swapNull);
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
     * Sends every pair with the same policy and remIfNull flag in a single request.
     */
    public int ow_multiCopyKey(final List<TPairKey> pairKeys, final PutPolicy pp, final boolean remIfNull) {
        final TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            final TClientPool<StrList64TopService.Client> pool = getClientPool();
            StrList64TopService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                cli.ow_multiCopyKey(bCfg.getOpHandle(), pairKeys, pp, remIfNull);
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
    //#endregion Multi

    //#region Cache
    public int ow_removeCache(final String key) {
        // Forwards one key for cache removal; codes and retries match ow_remove.
        final TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            final TClientPool<StrList64TopService.Client> pool = getClientPool();
            StrList64TopService.Client cli = pool.borrowClient();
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
     * Cache removals are split by the write limit; the combined code follows the same
     * first-custom-error, else last-failure rule as ow_mmultiPut.
     */
    public int ow_mmultiRemoveCache(List<java.lang.String> keys) {
        final TClientPool.BizzConfig bCfg = getBizzCfg();
        if (keys.size() <= bCfg.getMaxWrAtime()) {
            return ow_multiRemoveCache(keys);
        } else {
            int lastError = 0;
            List<List<String>> listListKeys = ZUtil.splitList(keys, bCfg.getMaxWrAtime());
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
    }

    /**
     * One request for all keys; as with the other one-way calls, 0 only reports that the remote
     * call returned.
     */
    public int ow_multiRemoveCache(List<java.lang.String> keys) {
        final TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            final TClientPool<StrList64TopService.Client> pool = getClientPool();
            StrList64TopService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                cli.ow_multiRemoveCache(bCfg.getOpHandle(), keys);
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
    //#endregion Cache
    //#endregion ONE-WAY METHOD CALL

    //#region TWO-WAY METHOD CALL
    //#region Simple
    public long put(final java.lang.String key, final TValue value, final PutPolicy pp) {
        // Unlike ow_put, the long returned by the remote call is passed through unchanged. The
        // local codes -1001L, -1002L and -1003L share that value space, so a server reply equal to
        // one of them cannot be told apart here.
        final TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            final TClientPool<StrList64TopService.Client> pool = getClientPool();
            StrList64TopService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001L;
            }
            try {
                // The reply is read before the client goes back to the pool, so a failure while
                // reading it still goes through the invalidate paths.
                long ret = cli.put(bCfg.getOpHandle(), key, value, pp);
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

    /**
     * Returns the remote long for the removal, or a local failure code; only transport exceptions
     * are retried.
     */
    public long remove(final java.lang.String key) {
        final TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            final TClientPool<StrList64TopService.Client> pool = getClientPool();
            StrList64TopService.Client cli = pool.borrowClient();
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

    /**
     * Same as remove but calls load; the value passed back is whatever the server returned.
     */
    public long load(final java.lang.String key) {
        final TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            final TClientPool<StrList64TopService.Client> pool = getClientPool();
            StrList64TopService.Client cli = pool.borrowClient();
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

    /**
     * Forwards both keys and swapNull, and returns the server's long on a normal return.
     */
    public long swapKey(final String key1, final String key2, final boolean swapNull) {
        final TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            final TClientPool<StrList64TopService.Client> pool = getClientPool();
            StrList64TopService.Client cli = pool.borrowClient();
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

    /**
     * Forwards key1, key2, put policy and remIfNull; the server's long passes through.
     */
    public long copyKey(final String key1, final String key2, final PutPolicy pp, final boolean remIfNull) {
        final TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            final TClientPool<StrList64TopService.Client> pool = getClientPool();
            StrList64TopService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001L;
            }
            try {
                long ret = cli.copyKey(bCfg.getOpHandle(), key1, key2, pp, remIfNull);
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
    //#endregion Simple

    //#region Multi
    public long mmultiPut(final List<TData> pairs, final PutPolicy pp) {
        // Long-valued counterpart of ow_mmultiPut: each piece's multiPut reply is judged by
        // isCustomError and isFail. A piece reply that neither accepts is dropped, so success
        // values from the server are not accumulated, and 0L comes back when no piece failed.
        final TClientPool.BizzConfig bCfg = getBizzCfg();
        if (pairs.size() <= bCfg.getMaxWrAtime()) {
            return multiPut(pairs, pp);
        } else {
            long lastError = 0L;
            List<List<TData>> listListData = ZUtil.splitList(pairs, bCfg.getMaxWrAtime());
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
    }

    /**
     * Single request; the server's long is returned unchanged on a normal return.
     */
    public long multiPut(final List<TData> pairs, final PutPolicy pp) {
        final TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            final TClientPool<StrList64TopService.Client> pool = getClientPool();
            StrList64TopService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001L;
            }
            try {
                long ret = cli.multiPut(bCfg.getOpHandle(), pairs, pp);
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

    /**
     * Splits by the write limit and returns the first custom-error reply at once, otherwise the
     * last failing reply, or 0L.
     */
    public long mmultiRemove(final List<java.lang.String> keys) {
        final TClientPool.BizzConfig bCfg = getBizzCfg();
        if (keys.size() <= bCfg.getMaxWrAtime()) {
            return multiRemove(keys);
        } else {
            long lastError = 0L;
            List<List<String>> listListKeys = ZUtil.splitList(keys, bCfg.getMaxWrAtime());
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
    }

    /**
     * Returns the server's long for the whole key list or a local failure code.
     */
    public long multiRemove(final List<java.lang.String> keys) {
        final TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            final TClientPool<StrList64TopService.Client> pool = getClientPool();
            StrList64TopService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001L;
            }
            try {
                long ret = cli.multiRemove(bCfg.getOpHandle(), keys);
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

    /**
     * Splits by getMaxRdAtime() like ow_mmultiLoad; the long combination rule is the same as in
     * mmultiPut.
     */
    public long mmultiLoad(final List<java.lang.String> keys) {
        final TClientPool.BizzConfig bCfg = getBizzCfg();
        if (keys.size() <= bCfg.getMaxRdAtime()) {
            return multiLoad(keys);
        } else {
            long lastError = 0L;
            List<List<String>> listListKeys = ZUtil.splitList(keys, bCfg.getMaxRdAtime());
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
    }

    /**
     * One request for all keys; only transport failures lead to another attempt.
     */
    public long multiLoad(final List<java.lang.String> keys) {
        final TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            final TClientPool<StrList64TopService.Client> pool = getClientPool();
            StrList64TopService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001L;
            }
            try {
                long ret = cli.multiLoad(bCfg.getOpHandle(), keys);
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

    /**
     * Pair lists over the write limit are sent piece by piece; a custom error stops the rest, and
     * swapNull reaches every piece.
     */
    public long mmultiSwapKey(final List<TPairKey> pairKeys, final boolean swapNull) {
        final TClientPool.BizzConfig bCfg = getBizzCfg();
        if (pairKeys.size() <= bCfg.getMaxWrAtime()) {
            return multiSwapKey(pairKeys, swapNull);
        } else {
            long lastError = 0L;
            List<List<TPairKey>> listListPairKey = ZUtil.splitList(pairKeys, bCfg.getMaxWrAtime());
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
    }

    /**
     * Policy and remIfNull are shared by all pieces; the return value is the first custom-error
     * reply, otherwise the last failure, or 0L.
     */
    public long mmultiCopyKey(final List<TPairKey> pairKeys, final PutPolicy pp, final boolean remIfNull) {
        final TClientPool.BizzConfig bCfg = getBizzCfg();
        if (pairKeys.size() <= bCfg.getMaxWrAtime()) {
            return multiCopyKey(pairKeys, pp, remIfNull);
        } else {
            long lastError = 0L;
            List<List<TPairKey>> listListPairKey = ZUtil.splitList(pairKeys, bCfg.getMaxWrAtime());
            for (List<TPairKey> subListPairKey : listListPairKey) {
                long error = multiCopyKey(subListPairKey, pp, remIfNull);
                if (ZErrorHelper.isCustomError(error)) {
                    return error;
                } else if (ZErrorHelper.isFail(error)) {
                    lastError = error;
                }
            }
            return lastError;
        }
    }

    /**
     * Returns the server's long for swapping every pair in the list.
     */
    public long multiSwapKey(final List<TPairKey> pairKeys, final boolean swapNull) {
        final TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            final TClientPool<StrList64TopService.Client> pool = getClientPool();
            StrList64TopService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001L;
            }
            try {
                long ret = cli.multiSwapKey(bCfg.getOpHandle(), pairKeys, swapNull);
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

    /**
     * Returns the server's long for copying every pair with the given policy and flag.
     */
    public long multiCopyKey(final List<TPairKey> pairKeys, final PutPolicy pp, final boolean remIfNull) {
        final TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            final TClientPool<StrList64TopService.Client> pool = getClientPool();
            StrList64TopService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001L;
            }
            try {
                long ret = cli.multiCopyKey(bCfg.getOpHandle(), pairKeys, pp, remIfNull);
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
    //#endregion Multi

    //#region Cache
    public long removeCache(final String key) {
        // Passes through the server's long for one cache removal, or -1001L, -1002L or -1003L.
        final TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            final TClientPool<StrList64TopService.Client> pool = getClientPool();
            StrList64TopService.Client cli = pool.borrowClient();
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

    /**
     * Splits cache removals by the write limit; when no piece fails, the result is 0L, not any
     * piece's reply.
     */
    public long mmultiRemoveCache(List<java.lang.String> keys) {
        final TClientPool.BizzConfig bCfg = getBizzCfg();
        if (keys.size() <= bCfg.getMaxWrAtime()) {
            return multiRemoveCache(keys);
        } else {
            long lastError = 0L;
            List<List<String>> listListKeys = ZUtil.splitList(keys, bCfg.getMaxWrAtime());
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
    }

    /**
     * One request for all keys, returning the server's long.
     */
    public long multiRemoveCache(List<java.lang.String> keys) {
        final TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            final TClientPool<StrList64TopService.Client> pool = getClientPool();
            StrList64TopService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001L;
            }
            try {
                long ret = cli.multiRemoveCache(bCfg.getOpHandle(), keys);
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
    //#endregion Cache
    //#endregion TWO-WAY METHOD CALL

    //#region SYNCHRONIZE METHOD CALL
    //#region Simple
    public int syn_put(final java.lang.String key, final TValue value, final PutPolicy pp) {
        // The int reply of the remote call is returned as is, so the local codes -1001, -1002 and
        // -1003 share its value space.
        final TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            final TClientPool<StrList64TopService.Client> pool = getClientPool();
            StrList64TopService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                int ret = cli.syn_put(bCfg.getOpHandle(), key, value, pp);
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
     * Returns the server's int for removing one key, with the standard retry rules.
     */
    public int syn_remove(final java.lang.String key) {
        final TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            final TClientPool<StrList64TopService.Client> pool = getClientPool();
            StrList64TopService.Client cli = pool.borrowClient();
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
     * Failures return the shared TValueResult constants, so a caller must read ret.error before
     * using ret.value; the constants carry no value.
     */
    public TValueResult syn_pop(final java.lang.String key) {
        final TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            final TClientPool<StrList64TopService.Client> pool = getClientPool();
            StrList64TopService.Client cli = pool.borrowClient();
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

    /**
     * Returns the server's int for loading the key, or a local code.
     */
    public int syn_load(final java.lang.String key) {
        final TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            final TClientPool<StrList64TopService.Client> pool = getClientPool();
            StrList64TopService.Client cli = pool.borrowClient();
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
     * Forwards both keys and swapNull, and returns the server's int.
     */
    public int syn_swapKey(final String key1, final String key2, final boolean swapNull) {
        final TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            final TClientPool<StrList64TopService.Client> pool = getClientPool();
            StrList64TopService.Client cli = pool.borrowClient();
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
     * Forwards key1, key2, put policy and remIfNull, and returns the server's int.
     */
    public int syn_copyKey(final String key1, final String key2, final PutPolicy pp, final boolean remIfNull) {
        final TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            final TClientPool<StrList64TopService.Client> pool = getClientPool();
            StrList64TopService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                int ret = cli.syn_copyKey(bCfg.getOpHandle(), key1, key2, pp, remIfNull);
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
    //#endregion Simple

    //#region Multi
    public TMapErrorResult syn_mmultiPut(final List<TData> pairs, final PutPolicy pp) {
        // Short lists go straight to syn_multiPut. Longer lists are split by the write limit and
        // their result objects merged with MergeMapErrorResult, so per-key errors from every piece
        // end up in one errorMap.
        final TClientPool.BizzConfig bCfg = getBizzCfg();
        if (pairs.size() <= bCfg.getMaxWrAtime()) {
            return syn_multiPut(pairs, pp);
        } else {
            // Collects piece results in order for the final merge; LinkedList suits the
            // append-only use.
            List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
            List<List<TData>> listListData = ZUtil.splitList(pairs, bCfg.getMaxWrAtime());
            for (List<TData> subListData : listListData) {
                TMapErrorResult aresult = syn_multiPut(subListData, pp);
                // A custom error returns that piece's result alone, so the results already
                // gathered from earlier pieces, whose changes were applied, are discarded.
                if (ZErrorHelper.isCustomError(aresult.error)) {
                    return aresult;
                } else {
                    listResults.add(aresult);
                }
            }
            // Reached only when no piece had a custom error; the merged error is built with
            // ZUtil.mergeError over all pieces.
            return MergeMapErrorResult(listResults);
        }
    }

    /**
     * One request for all pairs; the server's TMapErrorResult comes back as is, or one of the
     * shared constants on a local failure.
     */
    public TMapErrorResult syn_multiPut(final List<TData> pairs, final PutPolicy pp) {
        final TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            final TClientPool<StrList64TopService.Client> pool = getClientPool();
            StrList64TopService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TMapErrorResult_NO_CONNECTION;
            }
            try {
                TMapErrorResult ret = cli.syn_multiPut(bCfg.getOpHandle(), pairs, pp);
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
     * Removals are split by the write limit, and the first custom-error piece result is returned
     * alone, otherwise the merge of all pieces.
     */
    public TMapErrorResult syn_mmultiRemove(final List<java.lang.String> keys) {
        final TClientPool.BizzConfig bCfg = getBizzCfg();
        if (keys.size() <= bCfg.getMaxWrAtime()) {
            return syn_multiRemove(keys);
        } else {
            List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
            List<List<String>> listListKeys = ZUtil.splitList(keys, bCfg.getMaxWrAtime());
            for (List<String> subListKeys : listListKeys) {
                TMapErrorResult aresult = syn_multiRemove(subListKeys);
                if (ZErrorHelper.isCustomError(aresult.error)) {
                    return aresult;
                } else {
                    listResults.add(aresult);
                }
            }
            return MergeMapErrorResult(listResults);
        }
    }

    /**
     * Returns the server's per-key error result for the whole list or a shared failure constant.
     */
    public TMapErrorResult syn_multiRemove(final List<java.lang.String> keys) {
        final TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            final TClientPool<StrList64TopService.Client> pool = getClientPool();
            StrList64TopService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TMapErrorResult_NO_CONNECTION;
            }
            try {
                TMapErrorResult ret = cli.syn_multiRemove(bCfg.getOpHandle(), keys);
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
     * Uses the write limit even though each piece returns data, and merges pieces with
     * MergeMapDataResult, so popped values from every piece land in one dataMap.
     */
    public TMapDataResult syn_mmultiPop(final List<java.lang.String> keys) {
        final TClientPool.BizzConfig bCfg = getBizzCfg();
        if (keys.size() <= bCfg.getMaxWrAtime()) {
            return syn_multiPop(keys);
        } else {
            List<TMapDataResult> listResults = new LinkedList<TMapDataResult>();
            List<List<String>> listListKeys = ZUtil.splitList(keys, bCfg.getMaxWrAtime());
            for (List<String> subListKeys : listListKeys) {
                TMapDataResult aresult = syn_multiPop(subListKeys);
                if (ZErrorHelper.isCustomError(aresult.error)) {
                    return aresult;
                } else {
                    listResults.add(aresult);
                }
            }
            return MergeMapDataResult(listResults);
        }
    }

    /**
     * One request; on a failure the caller gets a shared TMapDataResult constant with no data.
     */
    public TMapDataResult syn_multiPop(final List<java.lang.String> keys) {
        final TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            final TClientPool<StrList64TopService.Client> pool = getClientPool();
            StrList64TopService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TMapDataResult_NO_CONNECTION;
            }
            try {
                TMapDataResult ret = cli.syn_multiPop(bCfg.getOpHandle(), keys);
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
     * Split by the read limit, then merged as error results; a custom error in one piece discards
     * the others.
     */
    public TMapErrorResult syn_mmultiLoad(final List<java.lang.String> keys) {
        final TClientPool.BizzConfig bCfg = getBizzCfg();
        if (keys.size() <= bCfg.getMaxRdAtime()) {
            return syn_multiLoad(keys);
        } else {
            List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
            List<List<String>> listListKeys = ZUtil.splitList(keys, bCfg.getMaxRdAtime());
            for (List<String> subListKeys : listListKeys) {
                TMapErrorResult aresult = syn_multiLoad(subListKeys);
                if (ZErrorHelper.isCustomError(aresult.error)) {
                    return aresult;
                } else {
                    listResults.add(aresult);
                }
            }
            return MergeMapErrorResult(listResults);
        }
    }

    /**
     * Sends all keys in one load request and passes the server's result back.
     */
    public TMapErrorResult syn_multiLoad(final List<java.lang.String> keys) {
        final TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            final TClientPool<StrList64TopService.Client> pool = getClientPool();
            StrList64TopService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TMapErrorResult_NO_CONNECTION;
            }
            try {
                TMapErrorResult ret = cli.syn_multiLoad(bCfg.getOpHandle(), keys);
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
     * Splits pairs by the write limit, applies swapNull to every piece and merges per-pair errors.
     */
    public TMapErrorResult syn_mmultiSwapKey(final List<TPairKey> pairKeys, final boolean swapNull) {
        final TClientPool.BizzConfig bCfg = getBizzCfg();
        if (pairKeys.size() <= bCfg.getMaxWrAtime()) {
            return syn_multiSwapKey(pairKeys, swapNull);
        } else {
            List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
            List<List<TPairKey>> listListPairKey = ZUtil.splitList(pairKeys, bCfg.getMaxWrAtime());
            for (List<TPairKey> subListPairKey : listListPairKey) {
                TMapErrorResult aresult = syn_multiSwapKey(subListPairKey, swapNull);
                if (ZErrorHelper.isCustomError(aresult.error)) {
                    return aresult;
                } else {
                    listResults.add(aresult);
                }
            }
            return MergeMapErrorResult(listResults);
        }
    }

    /**
     * Policy and remIfNull reach every piece. The result is the first custom-error piece result,
     * or the merge of all pieces.
     */
    public TMapErrorResult syn_mmultiCopyKey(final List<TPairKey> pairKeys, final PutPolicy pp, final boolean remIfNull) {
        final TClientPool.BizzConfig bCfg = getBizzCfg();
        if (pairKeys.size() <= bCfg.getMaxWrAtime()) {
            return syn_multiCopyKey(pairKeys, pp, remIfNull);
        } else {
            List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
            List<List<TPairKey>> listListPairKey = ZUtil.splitList(pairKeys, bCfg.getMaxWrAtime());
            for (List<TPairKey> subListPairKey : listListPairKey) {
                TMapErrorResult aresult = syn_multiCopyKey(subListPairKey, pp, remIfNull);
                if (ZErrorHelper.isCustomError(aresult.error)) {
                    return aresult;
                } else {
                    listResults.add(aresult);
                }
            }
            return MergeMapErrorResult(listResults);
        }
    }

    /**
     * One request for all pairs, returning the server's TMapErrorResult or a shared constant.
     */
    public TMapErrorResult syn_multiSwapKey(final List<TPairKey> pairKeys, final boolean swapNull) {
        final TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            final TClientPool<StrList64TopService.Client> pool = getClientPool();
            StrList64TopService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TMapErrorResult_NO_CONNECTION;
            }
            try {
                TMapErrorResult ret = cli.syn_multiSwapKey(bCfg.getOpHandle(), pairKeys, swapNull);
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
     * One request copying every pair, with the same code scheme as syn_multiSwapKey.
     */
    public TMapErrorResult syn_multiCopyKey(final List<TPairKey> pairKeys, final PutPolicy pp, final boolean remIfNull) {
        final TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            final TClientPool<StrList64TopService.Client> pool = getClientPool();
            StrList64TopService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TMapErrorResult_NO_CONNECTION;
            }
            try {
                TMapErrorResult ret = cli.syn_multiCopyKey(bCfg.getOpHandle(), pairKeys, pp, remIfNull);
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
    //#endregion Multi

    //#region Cache
    public int syn_removeCache(final String key) {
        // Returns the server's int for removing the key from the cache, or a local code.
        final TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            final TClientPool<StrList64TopService.Client> pool = getClientPool();
            StrList64TopService.Client cli = pool.borrowClient();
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
     * Splits by the write limit and merges the piece results with MergeMapErrorResult unless a
     * piece reports a custom error.
     */
    public TMapErrorResult syn_mmultiRemoveCache(final List<java.lang.String> keys) {
        final TClientPool.BizzConfig bCfg = getBizzCfg();
        if (keys.size() <= bCfg.getMaxWrAtime()) {
            return syn_multiRemoveCache(keys);
        } else {
            List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
            List<List<String>> listListKeys = ZUtil.splitList(keys, bCfg.getMaxWrAtime());
            for (List<String> subListKeys : listListKeys) {
                TMapErrorResult aresult = syn_multiRemoveCache(subListKeys);
                if (ZErrorHelper.isCustomError(aresult.error)) {
                    return aresult;
                } else {
                    listResults.add(aresult);
                }
            }
            return MergeMapErrorResult(listResults);
        }
    }

    /**
     * One request for all cache keys; the server's result or a shared constant comes back.
     */
    public TMapErrorResult syn_multiRemoveCache(final List<java.lang.String> keys) {
        final TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            final TClientPool<StrList64TopService.Client> pool = getClientPool();
            StrList64TopService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TMapErrorResult_NO_CONNECTION;
            }
            try {
                TMapErrorResult ret = cli.syn_multiRemoveCache(bCfg.getOpHandle(), keys);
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
    //#endregion Cache
    //#endregion SYNCHRONIZE METHOD CALL

    //#region QUERY METHOD CALL
    public TValueResult get(final java.lang.String key) {
        // Forwards one key and returns the server's TValueResult. On failure the shared constant
        // is returned, whose error is -1001, -1002 or -1003.
        final TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            final TClientPool<StrList64TopService.Client> pool = getClientPool();
            StrList64TopService.Client cli = pool.borrowClient();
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
     * Returns the server's int for the key; local failures use the same int codes, so callers
     * compare against -1001 to -1003 before reading it as an answer.
     */
    public int exist(final java.lang.String key) {
        final TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            final TClientPool<StrList64TopService.Client> pool = getClientPool();
            StrList64TopService.Client cli = pool.borrowClient();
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
     * Keys over getMaxRdAtime() are fetched in pieces; the data and error maps of all pieces are
     * merged, unless a piece reports a custom error, which is returned alone.
     */
    public TMapDataResult mmultiGet(final List<java.lang.String> keys) {
        final TClientPool.BizzConfig bCfg = getBizzCfg();
        if (keys.size() <= bCfg.getMaxRdAtime()) {
            return multiGet(keys);
        } else {
            List<TMapDataResult> listResults = new LinkedList<TMapDataResult>();
            List<List<String>> listListKeys = ZUtil.splitList(keys, bCfg.getMaxRdAtime());
            for (List<String> subListKeys : listListKeys) {
                TMapDataResult aresult = multiGet(subListKeys);
                if (ZErrorHelper.isCustomError(aresult.error)) {
                    return aresult;
                } else {
                    listResults.add(aresult);
                }
            }
            return MergeMapDataResult(listResults);
        }
    }

    /**
     * One request for all keys; the server's TMapDataResult or a shared failure constant comes
     * back.
     */
    public TMapDataResult multiGet(final List<java.lang.String> keys) {
        final TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            final TClientPool<StrList64TopService.Client> pool = getClientPool();
            StrList64TopService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TMapDataResult_NO_CONNECTION;
            }
            try {
                TMapDataResult ret = cli.multiGet(bCfg.getOpHandle(), keys);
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
     * Split by the read limit and merged with MergeMapErrorResult, so per-key answers arrive in
     * one errorMap.
     */
    public TMapErrorResult mmultiExist(final List<String> keys) {
        final TClientPool.BizzConfig bCfg = getBizzCfg();
        if (keys.size() <= bCfg.getMaxRdAtime()) {
            return multiExist(keys);
        } else {
            List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
            List<List<String>> listListKeys = ZUtil.splitList(keys, bCfg.getMaxRdAtime());
            for (List<String> subListKeys : listListKeys) {
                TMapErrorResult aresult = multiExist(subListKeys);
                if (ZErrorHelper.isCustomError(aresult.error)) {
                    return aresult;
                } else {
                    listResults.add(aresult);
                }
            }
            return MergeMapErrorResult(listResults);
        }
    }

    /**
     * The only single-batch query taking a non-final list parameter; it is forwarded unchanged in
     * one request.
     */
    public TMapErrorResult multiExist(List<String> keys) {
        final TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            final TClientPool<StrList64TopService.Client> pool = getClientPool();
            StrList64TopService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TMapErrorResult_NO_CONNECTION;
            }
            try {
                TMapErrorResult ret = cli.multiExist(bCfg.getOpHandle(), keys);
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
     * loadOnMiss is forwarded with the key; results and failure constants match get.
     */
    public TValueResult getCache(final String key, final boolean loadOnMiss) {
        final TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            final TClientPool<StrList64TopService.Client> pool = getClientPool();
            StrList64TopService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TValueResult_NO_CONNECTION;
            }
            try {
                TValueResult ret = cli.getCache(bCfg.getOpHandle(), key, loadOnMiss);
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
     * Splits by the read limit and passes the same loadOnMiss to every piece before merging data
     * maps.
     */
    public TMapDataResult mmultiGetCache(final List<java.lang.String> keys, final boolean loadOnMiss) {
        final TClientPool.BizzConfig bCfg = getBizzCfg();
        if (keys.size() <= bCfg.getMaxRdAtime()) {
            return multiGetCache(keys, loadOnMiss);
        } else {
            List<TMapDataResult> listResults = new LinkedList<TMapDataResult>();
            List<List<String>> listListKeys = ZUtil.splitList(keys, bCfg.getMaxRdAtime());
            for (List<String> subListKeys : listListKeys) {
                TMapDataResult aresult = multiGetCache(subListKeys, loadOnMiss);
                if (ZErrorHelper.isCustomError(aresult.error)) {
                    return aresult;
                } else {
                    listResults.add(aresult);
                }
            }
            return MergeMapDataResult(listResults);
        }
    }

    /**
     * One request for all keys with loadOnMiss; the server's result or a shared constant comes
     * back.
     */
    public TMapDataResult multiGetCache(final List<java.lang.String> keys, final boolean loadOnMiss) {
        final TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            final TClientPool<StrList64TopService.Client> pool = getClientPool();
            StrList64TopService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TMapDataResult_NO_CONNECTION;
            }
            try {
                TMapDataResult ret = cli.multiGetCache(bCfg.getOpHandle(), keys, loadOnMiss);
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
    //#endregion QUERY METHOD CALL

    //#region STRLIST METHOD CALL
    //#region Key Entry

    //ONE_WAY
    public int ow_putEntry(final String key, final TValueEntry entry, final PutEntryOption option) {
        // Forwards key, entry and PutEntryOption, and reports 0 when the remote call returns, or a
        // local code.
        final TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            final TClientPool<StrList64TopService.Client> pool = getClientPool();
            StrList64TopService.Client cli = pool.borrowClient();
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

    /**
     * Key-entry pairs are split by the write limit. The first custom error stops the rest;
     * otherwise the last failing code, or 0, is returned.
     */
    public int ow_mmultiPutEntry(final List<TKeyEntry> listKeyEntry, final PutEntryOption option) {
        final TClientPool.BizzConfig bCfg = getBizzCfg();
        if (listKeyEntry.size() <= bCfg.getMaxWrAtime()) {
            return ow_multiPutEntry(listKeyEntry, option);
        } else {
            int lastError = 0;
            List<List<TKeyEntry>> listListKeyEntries = ZUtil.splitList(listKeyEntry, bCfg.getMaxWrAtime());
            for (List<TKeyEntry> subListKeyEntries : listListKeyEntries) {
                int error = ow_multiPutEntry(subListKeyEntries, option);
                if (ZErrorHelper.isCustomError(error)) {
                    return error;
                } else if (ZErrorHelper.isFail(error)) {
                    lastError = error;
                }
            }
            return lastError;
        }
    }

    /**
     * Sends every key-entry pair in one request with the shared option.
     */
    public int ow_multiPutEntry(final List<TKeyEntry> listKeyEntry, final PutEntryOption option) {
        final TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            final TClientPool<StrList64TopService.Client> pool = getClientPool();
            StrList64TopService.Client cli = pool.borrowClient();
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

    /**
     * Forwards key, entry and the FindMed value; only transport failures lead to another attempt.
     */
    public int ow_removeEntry(final String key, final TValueEntry entry, final FindMed medFind) {
        final TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            final TClientPool<StrList64TopService.Client> pool = getClientPool();
            StrList64TopService.Client cli = pool.borrowClient();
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

    /**
     * FindMed applies to every piece; the combination rule matches ow_mmultiPutEntry.
     */
    public int ow_mmultiRemoveEntry(final List<TKeyEntry> listKeyEntry, final FindMed medFind) {
        final TClientPool.BizzConfig bCfg = getBizzCfg();
        if (listKeyEntry.size() <= bCfg.getMaxWrAtime()) {
            return ow_multiRemoveEntry(listKeyEntry, medFind);
        } else {
            int lastError = 0;
            List<List<TKeyEntry>> listListKeyEntries = ZUtil.splitList(listKeyEntry, bCfg.getMaxWrAtime());
            for (List<TKeyEntry> subListKeyEntries : listListKeyEntries) {
                int error = ow_multiRemoveEntry(subListKeyEntries, medFind);
                if (ZErrorHelper.isCustomError(error)) {
                    return error;
                } else if (ZErrorHelper.isFail(error)) {
                    lastError = error;
                }
            }
            return lastError;
        }
    }

    /**
     * One request removing every listed key-entry pair.
     */
    public int ow_multiRemoveEntry(final List<TKeyEntry> listKeyEntry, final FindMed medFind) {
        final TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            final TClientPool<StrList64TopService.Client> pool = getClientPool();
            StrList64TopService.Client cli = pool.borrowClient();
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

    /**
     * Forwards key and SortDir; 0 reports only that the call returned.
     */
    public int ow_sort(final String key, final SortDir sortDir) {
        final TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            final TClientPool<StrList64TopService.Client> pool = getClientPool();
            StrList64TopService.Client cli = pool.borrowClient();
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

    /**
     * Keys are split by the write limit, and every piece uses the same SortDir.
     */
    public int ow_mmultiSort(final List<String> keys, final SortDir sortDir) {
        final TClientPool.BizzConfig bCfg = getBizzCfg();
        if (keys.size() <= bCfg.getMaxWrAtime()) {
            return ow_multiSort(keys, sortDir);
        } else {
            int lastError = 0;
            List<List<String>> listListKeys = ZUtil.splitList(keys, bCfg.getMaxWrAtime());
            for (List<String> subListKeys : listListKeys) {
                int error = ow_multiSort(subListKeys, sortDir);
                if (ZErrorHelper.isCustomError(error)) {
                    return error;
                } else if (ZErrorHelper.isFail(error)) {
                    lastError = error;
                }
            }
            return lastError;
        }
    }

    /**
     * One request sorting every listed key.
     */
    public int ow_multiSort(final List<String> keys, final SortDir sortDir) {
        final TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            final TClientPool<StrList64TopService.Client> pool = getClientPool();
            StrList64TopService.Client cli = pool.borrowClient();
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

    /**
     * Position and isUpdate are forwarded as given; nothing here checks the range of position.
     */
    public int ow_putEntryAt(final String key, final TValueEntry entry, final int position, final boolean isUpdate) {
        final TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            final TClientPool<StrList64TopService.Client> pool = getClientPool();
            StrList64TopService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                cli.ow_putEntryAt(bCfg.getOpHandle(), key, entry, position, isUpdate);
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
     * Forwards key and position; the same codes and retry rules as ow_putEntryAt.
     */
    public int ow_removeEntryAt(final String key, final int position) {
        final TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            final TClientPool<StrList64TopService.Client> pool = getClientPool();
            StrList64TopService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                cli.ow_removeEntryAt(bCfg.getOpHandle(), key, position);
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

    //TWO_WAY
    public long putEntry(final String key, final TValueEntry entry, final PutEntryOption option) {
        // Returns the server's long for putting the entry; local failures come back as -1001L to
        // -1003L.
        final TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            final TClientPool<StrList64TopService.Client> pool = getClientPool();
            StrList64TopService.Client cli = pool.borrowClient();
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

    /**
     * Long-valued batch form. A piece reply that neither isCustomError nor isFail accepts is not
     * kept, so success returns 0L, not a sum or last reply.
     */
    public long mmultiPutEntry(final List<TKeyEntry> listKeyEntry, final PutEntryOption option) {
        final TClientPool.BizzConfig bCfg = getBizzCfg();
        if (listKeyEntry.size() <= bCfg.getMaxWrAtime()) {
            return multiPutEntry(listKeyEntry, option);
        } else {
            long lastError = 0L;
            List<List<TKeyEntry>> listListKeyEntries = ZUtil.splitList(listKeyEntry, bCfg.getMaxWrAtime());
            for (List<TKeyEntry> subListKeyEntries : listListKeyEntries) {
                long error = multiPutEntry(subListKeyEntries, option);
                if (ZErrorHelper.isCustomError(error)) {
                    return error;
                } else if (ZErrorHelper.isFail(error)) {
                    lastError = error;
                }
            }
            return lastError;
        }
    }

    /**
     * One request for all key-entry pairs, returning the server's long.
     */
    public long multiPutEntry(final List<TKeyEntry> listKeyEntry, final PutEntryOption option) {
        final TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            final TClientPool<StrList64TopService.Client> pool = getClientPool();
            StrList64TopService.Client cli = pool.borrowClient();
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

    /**
     * Returns the server's long for removing the entry matched with the given FindMed.
     */
    public long removeEntry(final String key, final TValueEntry entry, final FindMed medFind) {
        final TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            final TClientPool<StrList64TopService.Client> pool = getClientPool();
            StrList64TopService.Client cli = pool.borrowClient();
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

    /**
     * Splits by the write limit; the first custom-error reply returns at once, otherwise the last
     * failing reply, or 0L.
     */
    public long mmultiRemoveEntry(final List<TKeyEntry> listKeyEntry, final FindMed medFind) {
        final TClientPool.BizzConfig bCfg = getBizzCfg();
        if (listKeyEntry.size() <= bCfg.getMaxWrAtime()) {
            return multiRemoveEntry(listKeyEntry, medFind);
        } else {
            long lastError = 0L;
            List<List<TKeyEntry>> listListKeyEntries = ZUtil.splitList(listKeyEntry, bCfg.getMaxWrAtime());
            for (List<TKeyEntry> subListKeyEntries : listListKeyEntries) {
                long error = multiRemoveEntry(subListKeyEntries, medFind);
                if (ZErrorHelper.isCustomError(error)) {
                    return error;
                } else if (ZErrorHelper.isFail(error)) {
                    lastError = error;
                }
            }
            return lastError;
        }
    }

    /**
     * One request removing all listed pairs, returning the server's long.
     */
    public long multiRemoveEntry(final List<TKeyEntry> listKeyEntry, final FindMed medFind) {
        final TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            final TClientPool<StrList64TopService.Client> pool = getClientPool();
            StrList64TopService.Client cli = pool.borrowClient();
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

    /**
     * Returns the server's long for sorting one key in the given direction.
     */
    public long sort(final String key, final SortDir sortDir) {
        final TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            final TClientPool<StrList64TopService.Client> pool = getClientPool();
            StrList64TopService.Client cli = pool.borrowClient();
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

    /**
     * Every piece uses the same SortDir; combination follows mmultiPutEntry.
     */
    public long mmultiSort(final List<String> keys, final SortDir sortDir) {
        final TClientPool.BizzConfig bCfg = getBizzCfg();
        if (keys.size() <= bCfg.getMaxWrAtime()) {
            return multiSort(keys, sortDir);
        } else {
            long lastError = 0L;
            List<List<String>> listListKeys = ZUtil.splitList(keys, bCfg.getMaxWrAtime());
            for (List<String> subListKeys : listListKeys) {
                long error = multiSort(subListKeys, sortDir);
                if (ZErrorHelper.isCustomError(error)) {
                    return error;
                } else if (ZErrorHelper.isFail(error)) {
                    lastError = error;
                }
            }
            return lastError;
        }
    }

    /**
     * One request sorting every key, returning the server's long.
     */
    public long multiSort(final List<String> keys, final SortDir sortDir) {
        final TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            final TClientPool<StrList64TopService.Client> pool = getClientPool();
            StrList64TopService.Client cli = pool.borrowClient();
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

    /**
     * Forwards position and isUpdate unchanged and returns the server's long.
     */
    public long putEntryAt(final String key, final TValueEntry entry, final int position, final boolean isUpdate) {
        final TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            final TClientPool<StrList64TopService.Client> pool = getClientPool();
            StrList64TopService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001L;
            }
            try {
                long ret = cli.putEntryAt(bCfg.getOpHandle(), key, entry, position, isUpdate);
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

    /**
     * Returns the server's long for removing at the position, or a local code.
     */
    public long removeEntryAt(final String key, final int position) {
        final TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            final TClientPool<StrList64TopService.Client> pool = getClientPool();
            StrList64TopService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001L;
            }
            try {
                long ret = cli.removeEntryAt(bCfg.getOpHandle(), key, position);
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

    //SYNCHRONOUS
    public int syn_putEntry(final String key, final TValueEntry entry, final PutEntryOption option) {
        // Returns the server's int for the put, or -1001, -1002 or -1003 from the local failure
        // paths.
        final TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            final TClientPool<StrList64TopService.Client> pool = getClientPool();
            StrList64TopService.Client cli = pool.borrowClient();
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

    /**
     * Splits key-entry pairs by the write limit and merges per-pair errors, unless a piece reports
     * a custom error, which is returned alone.
     */
    public TMapErrorResult syn_mmultiPutEntry(final List<TKeyEntry> listKeyEntry, final PutEntryOption option) {
        final TClientPool.BizzConfig bCfg = getBizzCfg();
        if (listKeyEntry.size() <= bCfg.getMaxWrAtime()) {
            return syn_multiPutEntry(listKeyEntry, option);
        } else {
            List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
            List<List<TKeyEntry>> listListKeyEntries = ZUtil.splitList(listKeyEntry, bCfg.getMaxWrAtime());
            for (List<TKeyEntry> subListKeyEntries : listListKeyEntries) {
                TMapErrorResult aresult = syn_multiPutEntry(subListKeyEntries, option);
                if (ZErrorHelper.isCustomError(aresult.error)) {
                    return aresult;
                } else {
                    listResults.add(aresult);
                }
            }
            return MergeMapErrorResult(listResults);
        }
    }

    /**
     * One request for all pairs, returning the server's TMapErrorResult or a shared constant.
     */
    public TMapErrorResult syn_multiPutEntry(final List<TKeyEntry> listKeyEntry, final PutEntryOption option) {
        final TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            final TClientPool<StrList64TopService.Client> pool = getClientPool();
            StrList64TopService.Client cli = pool.borrowClient();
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

    /**
     * Returns the server's int for removing the entry matched with FindMed.
     */
    public int syn_removeEntry(final String key, final TValueEntry entry, final FindMed medFind) {
        final TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            final TClientPool<StrList64TopService.Client> pool = getClientPool();
            StrList64TopService.Client cli = pool.borrowClient();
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

    /**
     * FindMed is shared by all pieces; the results are merged with MergeMapErrorResult.
     */
    public TMapErrorResult syn_mmultiRemoveEntry(final List<TKeyEntry> listKeyEntry, final FindMed medFind) {
        final TClientPool.BizzConfig bCfg = getBizzCfg();
        if (listKeyEntry.size() <= bCfg.getMaxWrAtime()) {
            return syn_multiRemoveEntry(listKeyEntry, medFind);
        } else {
            List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
            List<List<TKeyEntry>> listListKeyEntries = ZUtil.splitList(listKeyEntry, bCfg.getMaxWrAtime());
            for (List<TKeyEntry> subListKeyEntries : listListKeyEntries) {
                TMapErrorResult aresult = syn_multiRemoveEntry(subListKeyEntries, medFind);
                if (ZErrorHelper.isCustomError(aresult.error)) {
                    return aresult;
                } else {
                    listResults.add(aresult);
                }
            }
            return MergeMapErrorResult(listResults);
        }
    }

    /**
     * One request for all pairs, returning the server's result or a shared constant.
     */
    public TMapErrorResult syn_multiRemoveEntry(final List<TKeyEntry> listKeyEntry, final FindMed medFind) {
        final TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            final TClientPool<StrList64TopService.Client> pool = getClientPool();
            StrList64TopService.Client cli = pool.borrowClient();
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

    /**
     * Returns the server's int for sorting the key.
     */
    public int syn_sort(final String key, final SortDir sortDir) {
        final TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            final TClientPool<StrList64TopService.Client> pool = getClientPool();
            StrList64TopService.Client cli = pool.borrowClient();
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

    /**
     * Splits keys by the write limit, sorts each piece in the same direction and merges their
     * error maps.
     */
    public TMapErrorResult syn_mmultiSort(final List<String> keys, final SortDir sortDir) {
        final TClientPool.BizzConfig bCfg = getBizzCfg();
        if (keys.size() <= bCfg.getMaxWrAtime()) {
            return syn_multiSort(keys, sortDir);
        } else {
            List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
            List<List<String>> listListKeys = ZUtil.splitList(keys, bCfg.getMaxWrAtime());
            for (List<String> subListKeys : listListKeys) {
                TMapErrorResult aresult = syn_multiSort(subListKeys, sortDir);
                if (ZErrorHelper.isCustomError(aresult.error)) {
                    return aresult;
                } else {
                    listResults.add(aresult);
                }
            }
            return MergeMapErrorResult(listResults);
        }
    }

    /**
     * One request sorting all keys; failures return the shared TMapErrorResult constants.
     */
    public TMapErrorResult syn_multiSort(final List<String> keys, final SortDir sortDir) {
        final TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            final TClientPool<StrList64TopService.Client> pool = getClientPool();
            StrList64TopService.Client cli = pool.borrowClient();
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

    /**
     * Forwards position and isUpdate and returns the server's int.
     */
    public int syn_putEntryAt(final String key, final TValueEntry entry, final int position, final boolean isUpdate) {
        final TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            final TClientPool<StrList64TopService.Client> pool = getClientPool();
            StrList64TopService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                int ret = cli.syn_putEntryAt(bCfg.getOpHandle(), key, entry, position, isUpdate);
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
     * Returns the server's int for removing at the position.
     */
    public int syn_removeEntryAt(final String key, final int position) {
        final TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            final TClientPool<StrList64TopService.Client> pool = getClientPool();
            StrList64TopService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                int ret = cli.syn_removeEntryAt(bCfg.getOpHandle(), key, position);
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
     * Failures return the shared TEntryResult constants, so ret.error must be checked before the
     * popped entry is used.
     */
    public TEntryResult syn_popEntryAt(final String key, final int position) {
        final TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            final TClientPool<StrList64TopService.Client> pool = getClientPool();
            StrList64TopService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TEntryResult_NO_CONNECTION;
            }
            try {
                TEntryResult ret = cli.syn_popEntryAt(bCfg.getOpHandle(), key, position);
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

    //QUERY
    public TValueResult getSlice(final String key, final int position, final int count) {
        // Forwards position and count unchanged; nothing here checks them, so the server decides
        // how out-of-range values behave.
        final TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            final TClientPool<StrList64TopService.Client> pool = getClientPool();
            StrList64TopService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TValueResult_NO_CONNECTION;
            }
            try {
                TValueResult ret = cli.getSlice(bCfg.getOpHandle(), key, position, count);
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
     * Same arguments and failure constants as getSlice, calling rgetSlice.
     */
    public TValueResult rgetSlice(final String key, final int position, final int count) {
        final TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            final TClientPool<StrList64TopService.Client> pool = getClientPool();
            StrList64TopService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TValueResult_NO_CONNECTION;
            }
            try {
                TValueResult ret = cli.rgetSlice(bCfg.getOpHandle(), key, position, count);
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
     * Passes the anchor entry with position and count; the server's TValueResult or a shared
     * constant comes back.
     */
    public TValueResult getSliceFrom(final String key, final TValueEntry entry, final int position, final int count) {
        final TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            final TClientPool<StrList64TopService.Client> pool = getClientPool();
            StrList64TopService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TValueResult_NO_CONNECTION;
            }
            try {
                TValueResult ret = cli.getSliceFrom(bCfg.getOpHandle(), key, entry, position, count);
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
     * Same shape as getSliceFrom, calling rgetSliceFrom.
     */
    public TValueResult rgetSliceFrom(final String key, final TValueEntry entry, final int position, final int count) {
        final TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            final TClientPool<StrList64TopService.Client> pool = getClientPool();
            StrList64TopService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TValueResult_NO_CONNECTION;
            }
            try {
                TValueResult ret = cli.rgetSliceFrom(bCfg.getOpHandle(), key, entry, position, count);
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
     * Returns the server's int for the key and entry, in the same value space as the local codes
     * -1001 to -1003.
     */
    public int hasEntry(final String key, final TValueEntry entry) {
        final TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            final TClientPool<StrList64TopService.Client> pool = getClientPool();
            StrList64TopService.Client cli = pool.borrowClient();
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

    /**
     * A count from the server and the negative local codes share one int, so a negative result
     * here comes from one of the failure paths shown or from the server.
     */
    public int getCountEntries(final String key) {
        final TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            final TClientPool<StrList64TopService.Client> pool = getClientPool();
            StrList64TopService.Client cli = pool.borrowClient();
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

    /**
     * Forwards entry, count and beforeCount in that order; failure returns match getSlice.
     */
    public TValueResult getSliceGreaterFrom(final String key, final TValueEntry entry, final int count, final int beforeCount) {
        final TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            final TClientPool<StrList64TopService.Client> pool = getClientPool();
            StrList64TopService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TValueResult_NO_CONNECTION;
            }
            try {
                TValueResult ret = cli.getSliceGreaterFrom(bCfg.getOpHandle(), key, entry, count, beforeCount);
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
     * Keys over the read limit are queried in pieces with the same position and count, and the
     * data maps are merged.
     */
    public TMapDataResult mmultiGetSlice(final List<java.lang.String> keys, final int position, final int count) {
        final TClientPool.BizzConfig bCfg = getBizzCfg();
        if (keys.size() <= bCfg.getMaxRdAtime()) {
            return multiGetSlice(keys, position, count);
        } else {
            List<TMapDataResult> listResults = new LinkedList<TMapDataResult>();
            List<List<String>> listListKeys = ZUtil.splitList(keys, bCfg.getMaxRdAtime());
            for (List<String> subListKeys : listListKeys) {
                TMapDataResult aresult = multiGetSlice(subListKeys, position, count);
                if (ZErrorHelper.isCustomError(aresult.error)) {
                    return aresult;
                } else {
                    listResults.add(aresult);
                }
            }
            return MergeMapDataResult(listResults);
        }
    }

    /**
     * One request for all keys with the same position and count.
     */
    public TMapDataResult multiGetSlice(final List<java.lang.String> keys, final int position, final int count) {
        final TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            final TClientPool<StrList64TopService.Client> pool = getClientPool();
            StrList64TopService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TMapDataResult_NO_CONNECTION;
            }
            try {
                TMapDataResult ret = cli.multiGetSlice(bCfg.getOpHandle(), keys, position, count);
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
     * Same splitting and merging as mmultiGetSlice, calling rmultiGetSlice.
     */
    public TMapDataResult rmmultiGetSlice(final List<java.lang.String> keys, final int position, final int count) {
        final TClientPool.BizzConfig bCfg = getBizzCfg();
        if (keys.size() <= bCfg.getMaxRdAtime()) {
            return rmultiGetSlice(keys, position, count);
        } else {
            List<TMapDataResult> listResults = new LinkedList<TMapDataResult>();
            List<List<String>> listListKeys = ZUtil.splitList(keys, bCfg.getMaxRdAtime());
            for (List<String> subListKeys : listListKeys) {
                TMapDataResult aresult = rmultiGetSlice(subListKeys, position, count);
                if (ZErrorHelper.isCustomError(aresult.error)) {
                    return aresult;
                } else {
                    listResults.add(aresult);
                }
            }
            return MergeMapDataResult(listResults);
        }
    }

    /**
     * One request calling rmultiGetSlice for all keys.
     */
    public TMapDataResult rmultiGetSlice(final List<java.lang.String> keys, final int position, final int count) {
        final TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            final TClientPool<StrList64TopService.Client> pool = getClientPool();
            StrList64TopService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TMapDataResult_NO_CONNECTION;
            }
            try {
                TMapDataResult ret = cli.rmultiGetSlice(bCfg.getOpHandle(), keys, position, count);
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
     * Splits the entry list, not a key list, by the read limit. The piece results are concatenated
     * through MergeValueResult, so the returned value lists entries in piece order.
     */
    public TValueResult hasMEntries(final String key, final List<TValueEntry> entries) {
        final TClientPool.BizzConfig bCfg = getBizzCfg();
        if (entries.size() <= bCfg.getMaxRdAtime()) {
            return hasEntries(key, entries);
        } else {
            List<TValueResult> listResults = new LinkedList<TValueResult>();
            List<List<TValueEntry>> listEntries = ZUtil.splitList(entries, bCfg.getMaxRdAtime());
            for (List<TValueEntry> subEntries : listEntries) {
                // The same key is sent with each piece of entries.
                TValueResult aresult = hasEntries(key, subEntries);
                if (ZErrorHelper.isCustomError(aresult.error)) {
                    return aresult;
                } else {
                    listResults.add(aresult);
                }
            }
            return MergeValueResult(listResults);
        }
    }

    /**
     * One request checking every listed entry under the key; the server's TValueResult or a shared
     * constant comes back.
     */
    public TValueResult hasEntries(final String key, final List<TValueEntry> entries) {
        final TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            final TClientPool<StrList64TopService.Client> pool = getClientPool();
            StrList64TopService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TValueResult_NO_CONNECTION;
            }
            try {
                TValueResult ret = cli.hasEntries(bCfg.getOpHandle(), key, entries);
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
     * Splits keys by the read limit and merges the per-key counts with MergeMapCountResult.
     */
    public TMapCountResult mmultiGetCountEntries(final List<java.lang.String> keys) {
        final TClientPool.BizzConfig bCfg = getBizzCfg();
        if (keys.size() <= bCfg.getMaxRdAtime()) {
            return multiGetCountEntries(keys);
        } else {
            List<TMapCountResult> listResults = new LinkedList<TMapCountResult>();
            List<List<String>> listListKeys = ZUtil.splitList(keys, bCfg.getMaxRdAtime());
            for (List<String> subListKeys : listListKeys) {
                TMapCountResult aresult = multiGetCountEntries(subListKeys);
                if (ZErrorHelper.isCustomError(aresult.error)) {
                    return aresult;
                } else {
                    listResults.add(aresult);
                }
            }
            return MergeMapCountResult(listResults);
        }
    }

    /**
     * One request for all keys; failure returns use the TMapCountResult constants.
     */
    public TMapCountResult multiGetCountEntries(final List<java.lang.String> keys) {
        final TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            final TClientPool<StrList64TopService.Client> pool = getClientPool();
            StrList64TopService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TMapCountResult_NO_CONNECTION;
            }
            try {
                TMapCountResult ret = cli.multiGetCountEntries(bCfg.getOpHandle(), keys);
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

    /**
     * Splits the key list by the read limit and checks the same entry in each piece. The matching
     * keys are joined with MergeListKeyResult.
     */
    public TListKeyResult hasEntryInMKeys(final TValueEntry entry, final List<String> keys) {
        final TClientPool.BizzConfig bCfg = getBizzCfg();
        if (keys.size() <= bCfg.getMaxRdAtime()) {
            return hasEntryInKeys(entry, keys);
        } else {
            List<TListKeyResult> listResults = new LinkedList<TListKeyResult>();
            List<List<String>> listListKeys = ZUtil.splitList(keys, bCfg.getMaxRdAtime());
            for (List<String> subListKeys : listListKeys) {
                // The entry argument is reused across pieces; only the key sub-list changes.
                TListKeyResult aresult = hasEntryInKeys(entry, subListKeys);
                if (ZErrorHelper.isCustomError(aresult.error)) {
                    return aresult;
                } else {
                    listResults.add(aresult);
                }
            }
            return MergeListKeyResult(listResults);
        }
    }

    /**
     * One request for all keys, returning the server's TListKeyResult or a shared constant.
     */
    public TListKeyResult hasEntryInKeys(final TValueEntry entry, final List<String> keys) {
        final TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            final TClientPool<StrList64TopService.Client> pool = getClientPool();
            StrList64TopService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TListKeyResult_NO_CONNECTION;
            }
            try {
                TListKeyResult ret = cli.hasEntryInKeys(bCfg.getOpHandle(), entry, keys);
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

    //GET ENTRY ID
    public TListEntryIDResult getSliceId(final String key, final int position, final int count) {
        // Forwards position and count, and returns the server's TListEntryIDResult or a shared
        // failure constant.
        final TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            final TClientPool<StrList64TopService.Client> pool = getClientPool();
            StrList64TopService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TListEntryIDResult_NO_CONNECTION;
            }
            try {
                TListEntryIDResult ret = cli.getSliceId(bCfg.getOpHandle(), key, position, count);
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

    /**
     * Same arguments as getSliceId, calling rgetSliceId.
     */
    public TListEntryIDResult rgetSliceId(final String key, final int position, final int count) {
        final TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            final TClientPool<StrList64TopService.Client> pool = getClientPool();
            StrList64TopService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TListEntryIDResult_NO_CONNECTION;
            }
            try {
                TListEntryIDResult ret = cli.rgetSliceId(bCfg.getOpHandle(), key, position, count);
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

    /**
     * Passes the anchor entry with position and count; the codes match getSliceId.
     */
    public TListEntryIDResult getSliceIdFrom(final String key, final TValueEntry entry, final int position, final int count) {
        final TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            final TClientPool<StrList64TopService.Client> pool = getClientPool();
            StrList64TopService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TListEntryIDResult_NO_CONNECTION;
            }
            try {
                TListEntryIDResult ret = cli.getSliceIdFrom(bCfg.getOpHandle(), key, entry, position, count);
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

    /**
     * Same shape as getSliceIdFrom, calling rgetSliceIdFrom.
     */
    public TListEntryIDResult rgetSliceIdFrom(final String key, final TValueEntry entry, final int position, final int count) {
        final TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            final TClientPool<StrList64TopService.Client> pool = getClientPool();
            StrList64TopService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TListEntryIDResult_NO_CONNECTION;
            }
            try {
                TListEntryIDResult ret = cli.rgetSliceIdFrom(bCfg.getOpHandle(), key, entry, position, count);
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

    /**
     * Splits keys by the read limit, sends the same position and count with each piece and merges
     * the ID maps with MergeMapListEntryIDResult.
     */
    public TMapListEntryIDResult mmultiGetSliceId(final List<java.lang.String> keys, final int position, final int count) {
        final TClientPool.BizzConfig bCfg = getBizzCfg();
        if (keys.size() <= bCfg.getMaxRdAtime()) {
            return multiGetSliceId(keys, position, count);
        } else {
            List<TMapListEntryIDResult> listResults = new LinkedList<TMapListEntryIDResult>();
            List<List<String>> listListKeys = ZUtil.splitList(keys, bCfg.getMaxRdAtime());
            for (List<String> subListKeys : listListKeys) {
                TMapListEntryIDResult aresult = multiGetSliceId(subListKeys, position, count);
                if (ZErrorHelper.isCustomError(aresult.error)) {
                    return aresult;
                } else {
                    listResults.add(aresult);
                }
            }
            return MergeMapListEntryIDResult(listResults);
        }
    }

    /**
     * One request for all keys; the server's result or a TMapListEntryIDResult constant comes
     * back.
     */
    public TMapListEntryIDResult multiGetSliceId(final List<java.lang.String> keys, final int position, final int count) {
        final TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            final TClientPool<StrList64TopService.Client> pool = getClientPool();
            StrList64TopService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TMapListEntryIDResult_NO_CONNECTION;
            }
            try {
                TMapListEntryIDResult ret = cli.multiGetSliceId(bCfg.getOpHandle(), keys, position, count);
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

    /**
     * Same as mmultiGetSliceId but each piece goes through rmultiGetSliceId.
     */
    public TMapListEntryIDResult rmmultiGetSliceId(final List<java.lang.String> keys, final int position, final int count) {
        final TClientPool.BizzConfig bCfg = getBizzCfg();
        if (keys.size() <= bCfg.getMaxRdAtime()) {
            return rmultiGetSliceId(keys, position, count);
        } else {
            List<TMapListEntryIDResult> listResults = new LinkedList<TMapListEntryIDResult>();
            List<List<String>> listListKeys = ZUtil.splitList(keys, bCfg.getMaxRdAtime());
            for (List<String> subListKeys : listListKeys) {
                TMapListEntryIDResult aresult = rmultiGetSliceId(subListKeys, position, count);
                if (ZErrorHelper.isCustomError(aresult.error)) {
                    return aresult;
                } else {
                    listResults.add(aresult);
                }
            }
            return MergeMapListEntryIDResult(listResults);
        }
    }

    /**
     * One request calling rmultiGetSliceId with the given position and count.
     */
    public TMapListEntryIDResult rmultiGetSliceId(final List<java.lang.String> keys, final int position, final int count) {
        final TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            final TClientPool<StrList64TopService.Client> pool = getClientPool();
            StrList64TopService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TMapListEntryIDResult_NO_CONNECTION;
            }
            try {
                TMapListEntryIDResult ret = cli.rmultiGetSliceId(bCfg.getOpHandle(), keys, position, count);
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

    /**
     * Returns the server's int for the entry's position, in the same value space as the local
     * codes -1001 to -1003, which callers need to rule out first.
     */
    public int getEntryPos(final String key, final TValueEntry entry) {
        final TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            final TClientPool<StrList64TopService.Client> pool = getClientPool();
            StrList64TopService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                int ret = cli.getEntryPos(bCfg.getOpHandle(), key, entry);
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

    //#endregion Key Entry
    //#endregion STRLIST METHOD CALL
}
