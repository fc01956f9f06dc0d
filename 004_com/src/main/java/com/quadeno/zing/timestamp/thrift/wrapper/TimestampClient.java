/*
 * Wraps a pooled Thrift TimestampService client so callers use plain Java methods and get error
 * codes or result objects instead of Thrift exceptions. The constructor registers pool defaults,
 * builds the pools and caches a BizzConfig, all under this class and the given name. Each request
 * borrows a client, hands it back after success and invalidates it after any caught exception; the
 * retrying methods try again only after transport failures, up to the configured count. Methods
 * named mmulti or MMulti split oversized inputs by the configured read or write limits, call the
 * single-batch method per piece and combine the pieces with the static merge helpers.
 */
package com.quadeno.zing.timestamp.thrift.wrapper;

import com.quadeno.zing.common.ZErrorHelper;
import com.quadeno.zing.common.ZUtil;
import com.quadeno.zing.logger.ZLogger;
import com.quadeno.zing.thriftpool.TClientPool;
import com.quadeno.zing.thriftpool.TClientPool.BizzConfig;
import com.quadeno.zing.thriftpool.ZClientPoolUtil;
import com.quadeno.zing.timestamp.thrift.TData;
import com.quadeno.zing.timestamp.thrift.TMapDataResult;
import com.quadeno.zing.timestamp.thrift.TMapErrorResult;
import com.quadeno.zing.timestamp.thrift.TTDataResult;
import com.quadeno.zing.timestamp.thrift.TTListIDResult;
import com.quadeno.zing.timestamp.thrift.TTListOnlineIdleResult;
import com.quadeno.zing.timestamp.thrift.TTMapDataResult;
import com.quadeno.zing.timestamp.thrift.TValue;
import com.quadeno.zing.timestamp.thrift.TValueFields;
import com.quadeno.zing.timestamp.thrift.TValueResult;
import com.quadeno.zing.timestamp.thrift.TimestampService;
import com.quadeno.zing.zcommon.thrift.TAppConnInfo;
import com.quadeno.zing.zcommon.thrift.TAppInfo;
import com.quadeno.zing.zcommon.thrift.TServiceState;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.apache.log4j.Priority;
import org.apache.thrift.TException;
import org.apache.thrift.transport.TTransportException;

/**
 * One instance serves one named pool: the name is fixed at construction and every pool and config
 * lookup pairs it with this class. Methods that return codes share one scheme: -1001 when the pool
 * yields no client, -1002 when every attempt ended in a transport exception, and -1003 for any
 * other caught exception. Methods that return Thrift result objects map the same three cases to
 * the shared static constants declared further down.
 */
public class TimestampClient {
    /**
     * Passed together with _name to every ZClientPoolUtil call, so the defaults, the pool list,
     * the pool and the BizzConfig all refer to the same setup.
     */
    private static final Class _ThisClass = TimestampClient.class;
    private static final Logger _Logger = ZLogger.getLogger(_ThisClass);
    /**
     * Final, so the pool this object talks to cannot change after construction; reaching a
     * different pool needs a new instance.
     */
    private final String _name;
    /**
     * Assigned once in _initialize and never reassigned; each retrying request reads it through
     * getBizzCfg for its retry count, its batch limits and, for the keyed storage calls, its op
     * handle.
     */
    private TClientPool.BizzConfig _bizzCfg;
    private TimestampService.Client _aclient;

    public TimestampClient(String name) {
        // The assert is evaluated only when the JVM runs with assertions enabled; without them a
        // null or empty name passes straight into _initialize and every later pool lookup.
        assert (name != null && !name.isEmpty());
        _name = name;
        // Pool setup happens inside the constructor, so request methods can be called as soon as
        // the object exists, with no separate init call to remember.
        _initialize();
    }

    public String getName() {
        return _name;
    }

    private void _initialize() {
        // iotime and maxtry are named locals that label two of the values handed to
        // SetDefaultPoolProp; the remaining arguments are passed as written.
        final int iotime = 5000, maxtry = 3;
        // The three setup calls run in a fixed sequence (defaults, then the pool list built with a
        // TimestampService client factory, then the config) and all use the same class and name,
        // so they address one setup.
        ZClientPoolUtil.SetDefaultPoolProp(_ThisClass, _name, null, null, iotime, maxtry, 50, 10);

        ZClientPoolUtil.GetListPools(_ThisClass, _name, new TimestampService.Client.Factory());
        // Caching the config here means getBizzCfg never goes back to ZClientPoolUtil; requests
        // read this one reference.
        _bizzCfg = ZClientPoolUtil.GetBizzCfg(_ThisClass, _name);
    }

    private TClientPool<TimestampService.Client> getClientPool() {
        // The pool is looked up on each call rather than cached, and the retry loops call this
        // once per attempt, so every retry asks ZClientPoolUtil again. The raw TClientPool is cast
        // unchecked to the TimestampService.Client type, which matches the client factory passed
        // in _initialize.
        return (TClientPool) ZClientPoolUtil.GetPool(_ThisClass, _name);
    }

    private BizzConfig getBizzCfg() {
        // Returns the reference cached by _initialize; a request takes it once at entry and keeps
        // using it for all of its attempts.
        return _bizzCfg;
    }

    //*******************Client side's basic operations***********************//
    //Logging
    private static void Log(Priority level, Throwable t) {
        // The message argument is null, so the log entry carries only the throwable and its stack
        // trace.
        _Logger.log(level, null, t);
    }

    private static void Log(Priority level, Throwable t, int retry) {
        // retry is the zero-based attempt index from the request loops. The first attempt (0) logs
        // the exception alone; later ones add the attempt number, e.g. the third attempt logs
        // "Request's still failed at retry 2".
        if (retry > 0) {
            String message = "Request's still failed at retry " + retry;
            _Logger.log(level, message, t);
        } else {
            _Logger.log(level, null, t);
        }
    }

    //******************************* Custom public functions ****************************************//
    //Error results returned when a request can't be served
    public final static TValueResult TValueResult_NO_CONNECTION = new TValueResult(-1001);
    /**
     * These nine constants are single shared instances handed to every caller that hits the
     * matching failure, so changing a field on one changes what later failures of that kind
     * return. -1001 goes with a missing pooled client, -1002 with used-up transport retries and
     * -1003 with other caught exceptions, matching the int and long codes used elsewhere.
     */
    public final static TValueResult TValueResult_BAD_CONNECTION = new TValueResult(-1002);
    public final static TValueResult TValueResult_BAD_REQUEST = new TValueResult(-1003);
    public final static TMapDataResult TMapDataResult_NO_CONNECTION = new TMapDataResult(-1001);
    public final static TMapDataResult TMapDataResult_BAD_CONNECTION = new TMapDataResult(-1002);
    public final static TMapDataResult TMapDataResult_BAD_REQUEST = new TMapDataResult(-1003);
    public final static TMapErrorResult TMapErrorResult_NO_CONNECTION = new TMapErrorResult(-1001);
    public final static TMapErrorResult TMapErrorResult_BAD_CONNECTION = new TMapErrorResult(-1002);
    public final static TMapErrorResult TMapErrorResult_BAD_REQUEST = new TMapErrorResult(-1003);

    //Merge all TMapDataResults
    public static TMapDataResult MergeMapDataResult(List<TMapDataResult> listResults) {
        // A null list yields null rather than an empty result; the batch methods in this class
        // always pass a freshly built list, so they never reach this branch. Each element must be
        // non-null, because its error field is read directly.
        if (listResults == null) {
            return null;
        }

        // The accumulator starts at error 0 and folds in every part in list order:
        // ZUtil.mergeError combines the codes, and ZUtil.mergeMap combines dataMap and errorMap.
        // With an empty list the result keeps error 0 and gets no maps from any part.
        TMapDataResult ret = new TMapDataResult();
        ret.error = 0;
        for (TMapDataResult aresult : listResults) {
            ret.error = ZUtil.mergeError(ret.error, aresult.error);
            ret.dataMap = ZUtil.mergeMap(ret.dataMap, aresult.dataMap);
            ret.errorMap = ZUtil.mergeMap(ret.errorMap, aresult.errorMap);
        }

        return ret;
    }

    public static TMapErrorResult MergeMapErrorResult(List<TMapErrorResult> listResults) {
        // Same null and element rules as MergeMapDataResult; here only the error code and errorMap
        // are folded.
        if (listResults == null) {
            return null;
        }

        // Starting from 0 means that an empty list, or parts whose errors leave it unchanged under
        // ZUtil.mergeError, produce an overall error of 0.
        TMapErrorResult ret = new TMapErrorResult();
        ret.error = 0;
        for (TMapErrorResult aresult : listResults) {
            ret.error = ZUtil.mergeError(ret.error, aresult.error);
            ret.errorMap = ZUtil.mergeMap(ret.errorMap, aresult.errorMap);
        }

        return ret;
    }

    //Error results of the timestamp data requests
    public final static TTDataResult TTDataResult_NO_CONNECTION = new TTDataResult(-1001);
    /**
     * Twelve shared result objects for the id-data calls, one per result type and failure kind.
     * Like the constants above they are single instances shared by all callers, and -1001, -1002
     * and -1003 keep the same meaning.
     */
    public final static TTListIDResult TTListIDResult_NO_CONNECTION = new TTListIDResult(-1001);
    public final static TTListOnlineIdleResult TTListOnlineIdleResult_NO_CONNECTION = new TTListOnlineIdleResult(-1001);
    public final static TTMapDataResult TTMapDataResult_NO_CONNECTION = new TTMapDataResult(-1001);
    public final static TTDataResult TTDataResult_BAD_CONNECTION = new TTDataResult(-1002);
    public final static TTListIDResult TTListIDResult_BAD_CONNECTION = new TTListIDResult(-1002);
    public final static TTListOnlineIdleResult TTListOnlineIdleResult_BAD_CONNECTION = new TTListOnlineIdleResult(-1002);
    public final static TTMapDataResult TTMapDataResult_BAD_CONNECTION = new TTMapDataResult(-1002);
    public final static TTDataResult TTDataResult_BAD_REQUEST = new TTDataResult(-1003);
    public final static TTListIDResult TTListIDResult_BAD_REQUEST = new TTListIDResult(-1003);
    public final static TTListOnlineIdleResult TTListOnlineIdleResult_BAD_REQUEST = new TTListOnlineIdleResult(-1003);
    public final static TTMapDataResult TTMapDataResult_BAD_REQUEST = new TTMapDataResult(-1003);

    private static Map<Integer, Long> SubMap(Map<Integer, Long> mapData, Object[] ids, int fromIndex, int toIndex) {
        // Copies the keys ids[fromIndex..toIndex) with their values from mapData into a new map,
        // clamping toIndex to ids.length. A null ids array, a negative start, or a start at or
        // past the clamped end gives a new empty map instead of throwing.
        if (ids == null) {
            return new HashMap<Integer, Long>();
        }

        // Example: ids.length 5, fromIndex 3, toIndex 6 gives limit 5, so only ids[3] and ids[4]
        // are copied.
        int limit = Math.min(toIndex, ids.length);
        if ((fromIndex < 0) || (fromIndex >= limit) || (fromIndex >= toIndex)) {
            return new HashMap<Integer, Long>();
        }

        // The initial capacity is the exact number of keys to copy, 2 in the example above.
        Map<Integer, Long> subMapData = new HashMap<Integer, Long>(limit - fromIndex);

        for (int i = fromIndex; i < limit; ++i) {
            // The cast holds because SplitMapData builds ids from the key set of a Map<Integer,
            // Long>; an array of any other element type would throw ClassCastException here.
            Integer id = (Integer) ids[i];
            // A key missing from mapData would be stored with a null value; when ids comes from
            // mapData's own key set, every key is present.
            subMapData.put(id, mapData.get(id));
        }

        return subMapData;
    }

    public static List<Map<Integer, Long>> SplitMapData(Map<Integer, Long> mapData, int mkeysAtime) {
        // A null map gives null, not an empty list; ow_mmultiSetData and ow_forceMMultiSetData
        // never reach this because they call size() on the map first.
        if (mapData == null) {
            return null;
        }

        // Raising the chunk size to at least 1 keeps the division and modulo below from dividing
        // by zero.
        if (mkeysAtime < 1) {
            mkeysAtime = 1;
        }

        List<Map<Integer, Long>> ret = new LinkedList<Map<Integer, Long>>();

        int size = mapData.size();
        // When everything fits into one chunk, the caller's own map object is placed in the list,
        // not a copy, so changes through either reference are shared.
        if (size <= mkeysAtime) {
            ret.add(mapData);
            return ret;
        }

        // Whole chunks come first and the remainder last. Example: 7 keys with mkeysAtime 3 gives
        // nsubList 2, chunks over ids[0..3) and ids[3..6), then lastListSz 1 adds ids[6..7), three
        // maps in total.
        int nsubList = size / mkeysAtime;
        // The keys are copied once into an array in the key set's iteration order, so all chunks
        // slice the same ordering and no key is repeated or skipped.
        Object[] ids = mapData.keySet().toArray();
        for (int i = 0; i < nsubList; ++i) {
            int startIndex = (i * mkeysAtime);
            ret.add(SubMap(mapData, ids, startIndex, startIndex + mkeysAtime));
        }

        // size - lastListSz equals nsubList * mkeysAtime, so the remainder chunk begins exactly
        // where the last whole chunk ended; in the example it is 7 - 1 = 6.
        int lastListSz = size % mkeysAtime;
        if (lastListSz > 0) {
            ret.add(SubMap(mapData, ids, size - lastListSz, size));
        }

        return ret;
    }

    public static Map<Integer, Long> MergeTDataMap(Map<Integer, Long> out, Map<Integer, Long> dataMap) {
        // Null or empty input leaves out untouched, and out is only allocated when there is
        // something to add, so the result stays null if every input was empty. putAll lets a later
        // map overwrite the value of a key already in out.
        if ((dataMap != null) && !dataMap.isEmpty()) {
            if (out == null) {
                out = new HashMap<Integer, Long>();
            }
            out.putAll(dataMap);
        }
        return out;
    }

    //Merge all TTMapDataResults
    public static TTMapDataResult MergeTMapDataResult(List<TTMapDataResult> listResults) {
        // Same null rule as the other merge helpers. Each part's error goes through
        // ZUtil.mergeError and its data map through MergeTDataMap, so ret.data stays null until
        // some part brings a non-empty map, and for an id present in two parts the later part's
        // value wins.
        if (listResults == null) {
            return null;
        }

        TTMapDataResult ret = new TTMapDataResult();
        ret.error = 0;
        for (TTMapDataResult aresult : listResults) {
            ret.error = ZUtil.mergeError(ret.error, aresult.error);
            ret.data = MergeTDataMap(ret.data, aresult.data);
        }

        return ret;
    }

    //******************************* CLIENT'S REQUEST FUNCS ****************************************//
    //Sanity check
    public int ping() {
        // No retry loop here: one borrow and one call. The result is 0 on success, -1001 without a
        // client, -1002 for a transport exception and -1003 for any other Thrift exception; only
        // the success path hands the client back through returnClient.
        TClientPool<TimestampService.Client> pool = getClientPool();
        TimestampService.Client cli = pool.borrowClient();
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

    public String getIfSig() {
        // A single attempt, and every failure (no client, transport error or other Thrift error)
        // ends in null, so the return value alone does not show which case happened; the log holds
        // the exception.
        TClientPool<TimestampService.Client> pool = getClientPool();
        TimestampService.Client cli = pool.borrowClient();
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
        } catch (TException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);
        }
        return null;
    }

    public TAppInfo getAppInfo() {
        // Same single-attempt pattern as getIfSig: the server's TAppInfo on success, null for a
        // missing client or any caught Thrift exception, with the failing client invalidated.
        TClientPool<TimestampService.Client> pool = getClientPool();
        TimestampService.Client cli = pool.borrowClient();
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
        } catch (TException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);
        }
        return null;
    }

    public TAppConnInfo getAppConnInfo() {
        // Single attempt with no retries; a null result stands for both a missing client and a
        // caught exception, and the client is returned to the pool only when the call succeeds.
        TClientPool<TimestampService.Client> pool = getClientPool();
        TimestampService.Client cli = pool.borrowClient();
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
        } catch (TException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);
        }
        return null;
    }

    public TServiceState getServiceState() {
        // Works like getAppConnInfo: one borrowed client, the server's TServiceState on success,
        // and null with the client invalidated on a caught Thrift exception.
        TClientPool<TimestampService.Client> pool = getClientPool();
        TimestampService.Client cli = pool.borrowClient();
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
        } catch (TException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);
        }
        return null;
    }

    public long getReqSeq() {
        // Passes the server's long through on success; failures give the same three codes as ping
        // widened to long, after a single attempt.
        TClientPool<TimestampService.Client> pool = getClientPool();
        TimestampService.Client cli = pool.borrowClient();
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
        // Same single-attempt long-code pattern as getReqSeq, calling getEnqueSeq on the borrowed
        // client.
        TClientPool<TimestampService.Client> pool = getClientPool();
        TimestampService.Client cli = pool.borrowClient();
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
        // Same single-attempt long-code pattern as getReqSeq, calling getDequeSeq on the borrowed
        // client.
        TClientPool<TimestampService.Client> pool = getClientPool();
        TimestampService.Client cli = pool.borrowClient();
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

    //One way put, remove, load
    public int ow_put(java.lang.Integer key, TValue tvalue, com.quadeno.zing.zcommon.thrift.PutPolicy pp) {
        //One way version has no return value
        BizzConfig bCfg = getBizzCfg();
        // Up to bCfg.getNRetry() attempts run. Only a transport exception leads to another
        // attempt; any other exception ends the call with -1003, and a null client ends it with
        // -1001 even on a later attempt. Example: nRetry 3 and three transport errors log attempts
        // 0, 1 and 2 and return -1002; nRetry 0 or less runs no attempt and returns -1002 at once.
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            // Pool and client are fetched inside the loop, so each retry works with a newly
            // borrowed client rather than the one just invalidated.
            TClientPool<TimestampService.Client> pool = getClientPool();
            TimestampService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }

            try {
                // The op handle from the cached BizzConfig travels with each keyed storage call in
                // this group.
                cli.ow_put(bCfg.getOpHandle(), key, tvalue, pp);
                // Only the success path hands the client back through returnClient; every catch
                // invalidates it instead, so a client that saw an exception is not returned as
                // usable.
                pool.returnClient(cli);
                return 0;
            } catch (TTransportException ex) {
                // After a transport failure the client is invalidated and logged, and with no
                // return here control falls through to the next attempt.
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                // A non-transport Thrift exception is treated as a request error and ends the call
                // at once, without further attempts.
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }

        // Reached only when no attempt returned, which here means each attempt ended in a
        // transport exception or none ran.
        return -1002;
    }

    public int ow_remove(java.lang.Integer key) {
        //One way version has no return value
        BizzConfig bCfg = getBizzCfg();
        // Same retry scheme as ow_put: 0 once the call returns, -1001 without a client, -1003 on a
        // non-transport exception, -1002 after the attempts run out.
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<TimestampService.Client> pool = getClientPool();
            TimestampService.Client cli = pool.borrowClient();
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

    public int ow_load(java.lang.Integer key) {
        //One way version has no return value
        BizzConfig bCfg = getBizzCfg();
        // Same retry scheme and codes as ow_put, sending ow_load with the op handle and the key.
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<TimestampService.Client> pool = getClientPool();
            TimestampService.Client cli = pool.borrowClient();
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

    public int ow_mmultiPut(java.util.List<TData> listData, com.quadeno.zing.zcommon.thrift.PutPolicy pp) {
        // Lists no longer than getMaxWrAtime() go out in one ow_multiPut call whose code is
        // returned as is. Longer lists are cut by ZUtil.splitList and the pieces are sent one
        // after another in list order. A null listData throws NullPointerException at size()
        // before any request.
        BizzConfig bCfg = getBizzCfg();
        //There is a restriction on data size
        if (listData.size() <= bCfg.getMaxWrAtime()) {
            return ow_multiPut(listData, pp);
        }

        // lastError starts at 0 and keeps the most recent code that ZErrorHelper.isFail flags, so
        // a later failing piece hides an earlier one; 0 remains only if no piece was flagged.
        int lastError = 0;
        //split oversize lists
        List<List<TData>> listListData = ZUtil.splitList(listData, bCfg.getMaxWrAtime());
        for (List<TData> subListData : listListData) {
            int error = ow_multiPut(subListData, pp);
            // A code flagged by ZErrorHelper.isCustomError stops the loop at once: pieces before
            // it have already been sent and the rest are not sent.
            if (ZErrorHelper.isCustomError(error)) {
                return error;
            }

            // Codes that are neither custom errors nor failures are dropped, so the pieces'
            // non-failing results never reach the caller.
            if (ZErrorHelper.isFail(error)) {
                //Take last error
                lastError = error;
            }
        }

        return lastError;
    }

    public int ow_multiPut(java.util.List<TData> listData, com.quadeno.zing.zcommon.thrift.PutPolicy pp) {
        //One way version has no return value
        BizzConfig bCfg = getBizzCfg();
        // Sends the whole list as one request whatever its size; the size limit is applied only in
        // ow_mmultiPut, so a caller that skips it sends an oversized list unsplit.
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<TimestampService.Client> pool = getClientPool();
            TimestampService.Client cli = pool.borrowClient();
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

    public int ow_mmultiRemove(java.util.List<java.lang.Integer> listKey) {
        // Keys are split by getMaxWrAtime(), as in ow_mmultiPut, with the same
        // stop-on-custom-error and last-failure rules; a null listKey throws NullPointerException
        // at size().
        BizzConfig bCfg = getBizzCfg();
        //There is a restriction on data size
        if (listKey.size() <= bCfg.getMaxWrAtime()) {
            return ow_multiRemove(listKey);
        }

        int lastError = 0;
        //split oversize lists
        List<List<Integer>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
        for (List<Integer> subListKeys : listListKeys) {
            int error = ow_multiRemove(subListKeys);
            if (ZErrorHelper.isCustomError(error)) {
                return error;
            }

            if (ZErrorHelper.isFail(error)) {
                //Take last error
                lastError = error;
            }
        }

        return lastError;
    }

    public int ow_multiRemove(java.util.List<java.lang.Integer> listKey) {
        //One way version has no return value
        BizzConfig bCfg = getBizzCfg();
        // One request for the full key list, with the ow_put retry scheme and codes.
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<TimestampService.Client> pool = getClientPool();
            TimestampService.Client cli = pool.borrowClient();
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

    public int ow_mmultiLoad(java.util.List<java.lang.Integer> listKey) {
        // Load batches are split by the read limit getMaxRdAtime(), not the write limit used by
        // the put and remove batches.
        BizzConfig bCfg = getBizzCfg();
        //There is a restriction on data size
        if (listKey.size() <= bCfg.getMaxRdAtime()) {
            return ow_multiLoad(listKey);
        }

        int lastError = 0;
        //split oversize lists
        List<List<Integer>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
        for (List<Integer> subListKeys : listListKeys) {
            int error = ow_multiLoad(subListKeys);
            if (ZErrorHelper.isCustomError(error)) {
                return error;
            }

            if (ZErrorHelper.isFail(error)) {
                //Take last error
                lastError = error;
            }
        }

        return lastError;
    }

    public int ow_multiLoad(java.util.List<java.lang.Integer> listKey) {
        //One way version has no return value
        BizzConfig bCfg = getBizzCfg();
        // One request for the full key list, with the ow_put retry scheme and codes; any size
        // limit is applied by ow_mmultiLoad, not here.
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<TimestampService.Client> pool = getClientPool();
            TimestampService.Client cli = pool.borrowClient();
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

    public int ow_removeCache(java.lang.Integer key) {
        //One way version has no return value
        BizzConfig bCfg = getBizzCfg();
        // Same retry scheme and codes as ow_put, sending ow_removeCache with the op handle and the
        // key.
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<TimestampService.Client> pool = getClientPool();
            TimestampService.Client cli = pool.borrowClient();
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

    public int ow_mmultiRemoveCache(java.util.List<java.lang.Integer> listKey) {
        // Cache removals are split by the write limit getMaxWrAtime(), with the shared
        // stop-on-custom-error and last-failure handling.
        BizzConfig bCfg = getBizzCfg();
        //There is a restriction on data size
        if (listKey.size() <= bCfg.getMaxWrAtime()) {
            return ow_multiRemoveCache(listKey);
        }

        int lastError = 0;
        //split oversize lists
        List<List<Integer>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
        for (List<Integer> subListKeys : listListKeys) {
            int error = ow_multiRemoveCache(subListKeys);
            if (ZErrorHelper.isCustomError(error)) {
                return error;
            }

            if (ZErrorHelper.isFail(error)) {
                //Take last error
                lastError = error;
            }
        }

        return lastError;
    }

    public int ow_multiRemoveCache(java.util.List<java.lang.Integer> listKey) {
        //One way version has no return value
        BizzConfig bCfg = getBizzCfg();
        // Single request for all keys using the ow_put retry scheme; batching by size is done by
        // ow_mmultiRemoveCache.
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<TimestampService.Client> pool = getClientPool();
            TimestampService.Client cli = pool.borrowClient();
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

    public int ow_setFields(java.lang.Integer key, TValue tvalue) {
        // Same retry scheme as ow_put; tvalue is passed along untouched, and 0 only means the call
        // returned without an exception.
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<TimestampService.Client> pool = getClientPool();
            TimestampService.Client cli = pool.borrowClient();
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

    public int ow_mmultiSetFields(java.util.List<TData> listData) {
        // TData lists are split by the write limit, and each piece goes to ow_multiSetFields in
        // order.
        BizzConfig bCfg = getBizzCfg();
        //There is a restriction on data size
        if (listData.size() <= bCfg.getMaxWrAtime()) {
            return ow_multiSetFields(listData);
        }

        int lastError = 0;
        //split oversize lists
        List<List<TData>> listListData = ZUtil.splitList(listData, bCfg.getMaxWrAtime());
        for (List<TData> subListData : listListData) {
            int error = ow_multiSetFields(subListData);
            if (ZErrorHelper.isCustomError(error)) {
                return error;
            }

            if (ZErrorHelper.isFail(error)) {
                //Take last error
                lastError = error;
            }
        }

        return lastError;
    }

    public int ow_multiSetFields(java.util.List<TData> listData) {
        BizzConfig bCfg = getBizzCfg();
        // Sends the whole TData list as one request with the ow_put retry scheme and codes.
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<TimestampService.Client> pool = getClientPool();
            TimestampService.Client cli = pool.borrowClient();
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

    public int ow_mmultiSetSameFields(java.util.List<java.lang.Integer> listKey, TValue tvalue) {
        // Only the keys are split; every piece carries the same tvalue object, so one value is set
        // on each key in each piece.
        BizzConfig bCfg = getBizzCfg();
        //There is a restriction on data size
        if (listKey.size() <= bCfg.getMaxWrAtime()) {
            return ow_multiSetSameFields(listKey, tvalue);
        }

        int lastError = 0;
        //split oversize lists
        List<List<Integer>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
        for (List<Integer> subListKeys : listListKeys) {
            int error = ow_multiSetSameFields(subListKeys, tvalue);
            if (ZErrorHelper.isCustomError(error)) {
                return error;
            }

            if (ZErrorHelper.isFail(error)) {
                //Take last error
                lastError = error;
            }
        }

        return lastError;
    }

    public int ow_multiSetSameFields(java.util.List<java.lang.Integer> listKey, TValue tvalue) {
        BizzConfig bCfg = getBizzCfg();
        // Single request for all keys with one shared tvalue, following the ow_put retry scheme.
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<TimestampService.Client> pool = getClientPool();
            TimestampService.Client cli = pool.borrowClient();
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

    //Put, remove, load returning a long result
    public long put(java.lang.Integer key, TValue tvalue, com.quadeno.zing.zcommon.thrift.PutPolicy pp) {
        // Unlike ow_put, the server's long answer is passed back on success. The locally produced
        // failures -1001L, -1002L and -1003L come back through the same return value as the
        // server's answer.
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<TimestampService.Client> pool = getClientPool();
            TimestampService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001L;
            }

            try {
                // The long result is read before the client is handed back, so a failure while
                // reading it is caught like any other call failure.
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

        // As in the int methods, reaching this line means each attempt ended in a transport
        // exception or none ran because getNRetry() was 0 or less.
        return -1002L;
    }

    public long remove(java.lang.Integer key) {
        // Same retry scheme as put, returning the server's long from remove with the op handle and
        // key.
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<TimestampService.Client> pool = getClientPool();
            TimestampService.Client cli = pool.borrowClient();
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

    public long load(java.lang.Integer key) {
        // Same retry scheme as put, returning the server's long from load.
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<TimestampService.Client> pool = getClientPool();
            TimestampService.Client cli = pool.borrowClient();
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

    public long mmultiPut(java.util.List<TData> listData, com.quadeno.zing.zcommon.thrift.PutPolicy pp) {
        // Within the write limit, multiPut's own long result is returned. Above it, a run with no
        // flagged piece returns 0L, so the server values of the pieces are dropped unless they are
        // flagged as failures; the return therefore depends on which path was taken.
        BizzConfig bCfg = getBizzCfg();
        //There is a restriction on data size
        if (listData.size() <= bCfg.getMaxWrAtime()) {
            return multiPut(listData, pp);
        }

        // Holds the last failing long code among the pieces; it starts at 0L so that an
        // all-successful split run reports 0L.
        long lastError = 0L;
        //split oversize lists
        List<List<TData>> listListData = ZUtil.splitList(listData, bCfg.getMaxWrAtime());
        for (List<TData> subListData : listListData) {
            long error = multiPut(subListData, pp);
            if (ZErrorHelper.isCustomError(error)) {
                return error;
            }

            if (ZErrorHelper.isFail(error)) {
                //Take last error
                lastError = error;
            }
        }

        return lastError;
    }

    public long multiPut(java.util.List<TData> listData, com.quadeno.zing.zcommon.thrift.PutPolicy pp) {
        // One request for the whole list with put's retry scheme; the server's long comes back on
        // success.
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<TimestampService.Client> pool = getClientPool();
            TimestampService.Client cli = pool.borrowClient();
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

    public long mmultiRemove(java.util.List<java.lang.Integer> listKey) {
        // Long version of the split-and-send scheme for removals, using the write limit; a custom
        // error in any piece is returned at once.
        BizzConfig bCfg = getBizzCfg();
        //There is a restriction on data size
        if (listKey.size() <= bCfg.getMaxWrAtime()) {
            return multiRemove(listKey);
        }

        long lastError = 0L;
        //split oversize lists
        List<List<Integer>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
        for (List<Integer> subListKeys : listListKeys) {
            long error = multiRemove(subListKeys);
            if (ZErrorHelper.isCustomError(error)) {
                return error;
            }

            if (ZErrorHelper.isFail(error)) {
                //Take last error
                lastError = error;
            }
        }

        return lastError;
    }

    public long multiRemove(java.util.List<java.lang.Integer> listKey) {
        // One request for the full key list with put's retry scheme and long codes.
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<TimestampService.Client> pool = getClientPool();
            TimestampService.Client cli = pool.borrowClient();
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

    public long mmultiLoad(java.util.List<java.lang.Integer> listKey) {
        // Long-result load batches are split by the read limit getMaxRdAtime(); as in mmultiPut, a
        // split run returns 0L or the last failing code rather than any piece's value.
        BizzConfig bCfg = getBizzCfg();
        //There is a restriction on data size
        if (listKey.size() <= bCfg.getMaxRdAtime()) {
            return multiLoad(listKey);
        }

        long lastError = 0L;
        //split oversize lists
        List<List<Integer>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
        for (List<Integer> subListKeys : listListKeys) {
            long error = multiLoad(subListKeys);
            if (ZErrorHelper.isCustomError(error)) {
                return error;
            }

            if (ZErrorHelper.isFail(error)) {
                //Take last error
                lastError = error;
            }
        }

        return lastError;
    }

    public long multiLoad(java.util.List<java.lang.Integer> listKey) {
        // Sends all keys in one request with put's retry scheme and returns the server's long.
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<TimestampService.Client> pool = getClientPool();
            TimestampService.Client cli = pool.borrowClient();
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

    public long removeCache(java.lang.Integer key) {
        // Same retry scheme as put, returning the server's long from removeCache.
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<TimestampService.Client> pool = getClientPool();
            TimestampService.Client cli = pool.borrowClient();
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

    public long mmultiRemoveCache(java.util.List<java.lang.Integer> listKey) {
        // Cache-removal batches use the write limit; the long codes follow mmultiPut's rules for
        // custom errors and last failure.
        BizzConfig bCfg = getBizzCfg();
        //There is a restriction on data size
        if (listKey.size() <= bCfg.getMaxWrAtime()) {
            return multiRemoveCache(listKey);
        }

        long lastError = 0L;
        //split oversize lists
        List<List<Integer>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
        for (List<Integer> subListKeys : listListKeys) {
            long error = multiRemoveCache(subListKeys);
            if (ZErrorHelper.isCustomError(error)) {
                return error;
            }

            if (ZErrorHelper.isFail(error)) {
                //Take last error
                lastError = error;
            }
        }

        return lastError;
    }

    public long multiRemoveCache(java.util.List<java.lang.Integer> listKey) {
        // One request for all keys with put's retry scheme and long codes; splitting is left to
        // mmultiRemoveCache.
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<TimestampService.Client> pool = getClientPool();
            TimestampService.Client cli = pool.borrowClient();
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

    public long setFields(java.lang.Integer key, TValue tvalue) {
        // Same retry scheme as put; the key and tvalue go through unchanged and the server's long
        // comes back.
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<TimestampService.Client> pool = getClientPool();
            TimestampService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001L;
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
                return -1003L;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
        }

        return -1002L;
    }

    public long mmultiSetFields(java.util.List<TData> listData) {
        // TData lists above the write limit are split, and each piece goes through multiSetFields
        // in order.
        BizzConfig bCfg = getBizzCfg();
        //There is a restriction on data size
        if (listData.size() <= bCfg.getMaxWrAtime()) {
            return multiSetFields(listData);
        }

        long lastError = 0L;
        //split oversize lists
        List<List<TData>> listListData = ZUtil.splitList(listData, bCfg.getMaxWrAtime());
        for (List<TData> subListData : listListData) {
            long error = multiSetFields(subListData);
            if (ZErrorHelper.isCustomError(error)) {
                return error;
            }

            if (ZErrorHelper.isFail(error)) {
                //Take last error
                lastError = error;
            }
        }

        return lastError;
    }

    public long multiSetFields(java.util.List<TData> listData) {
        // Single request for the whole TData list with put's retry scheme.
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<TimestampService.Client> pool = getClientPool();
            TimestampService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001L;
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
                return -1003L;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
        }

        return -1002L;
    }

    public long mmultiSetSameFields(java.util.List<java.lang.Integer> listKey, TValue tvalue) {
        // Only the key list is split; all pieces share the same tvalue object.
        BizzConfig bCfg = getBizzCfg();
        //There is a restriction on data size
        if (listKey.size() <= bCfg.getMaxWrAtime()) {
            return multiSetSameFields(listKey, tvalue);
        }

        long lastError = 0L;
        //split oversize lists
        List<List<Integer>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
        for (List<Integer> subListKeys : listListKeys) {
            long error = multiSetSameFields(subListKeys, tvalue);
            if (ZErrorHelper.isCustomError(error)) {
                return error;
            }

            if (ZErrorHelper.isFail(error)) {
                //Take last error
                lastError = error;
            }
        }

        return lastError;
    }

    public long multiSetSameFields(java.util.List<java.lang.Integer> listKey, TValue tvalue) {
        // One request for all keys with a single tvalue, following put's retry scheme.
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<TimestampService.Client> pool = getClientPool();
            TimestampService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001L;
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
                return -1003L;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
        }

        return -1002L;
    }

    //synchronous put, remove, load, pop
    public int syn_put(java.lang.Integer key, TValue tvalue, com.quadeno.zing.zcommon.thrift.PutPolicy pp) {
        // Returns the server's int result on success; local failures use -1001, -1002 and -1003 in
        // the same return value, with the ow_put retry rules.
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<TimestampService.Client> pool = getClientPool();
            TimestampService.Client cli = pool.borrowClient();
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

    public int syn_remove(java.lang.Integer key) {
        // Same retry scheme as syn_put, returning the server's int from syn_remove.
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<TimestampService.Client> pool = getClientPool();
            TimestampService.Client cli = pool.borrowClient();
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

    public TValueResult syn_pop(java.lang.Integer key) {
        // Failures return the shared TValueResult constants rather than null: NO_CONNECTION
        // without a client, BAD_REQUEST after a non-transport exception, BAD_CONNECTION once the
        // attempts are used up.
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<TimestampService.Client> pool = getClientPool();
            TimestampService.Client cli = pool.borrowClient();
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

        // Also the result when getNRetry() is 0 or less, since then the loop body never runs.
        return TValueResult_BAD_CONNECTION;
    }

    public int syn_load(java.lang.Integer key) {
        // Same retry scheme as syn_put, returning the server's int from syn_load.
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<TimestampService.Client> pool = getClientPool();
            TimestampService.Client cli = pool.borrowClient();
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

    public TMapErrorResult syn_mmultiPut(java.util.List<TData> listData, com.quadeno.zing.zcommon.thrift.PutPolicy pp) {
        // Within the write limit, the single call's TMapErrorResult is returned directly. Above
        // it, each piece's result is collected and the list is folded by MergeMapErrorResult into
        // one new result.
        BizzConfig bCfg = getBizzCfg();
        //There is a restriction on data size
        if (listData.size() <= bCfg.getMaxWrAtime()) {
            return syn_multiPut(listData, pp);
        }

        // A LinkedList suffices because the loop only appends and the merge makes a single
        // in-order pass.
        List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
        //split oversize lists
        List<List<TData>> listListData = ZUtil.splitList(listData, bCfg.getMaxWrAtime());
        for (List<TData> subListData : listListData) {
            TMapErrorResult aresult = syn_multiPut(subListData, pp);
            // A custom error in any piece returns that piece's result alone: results already
            // collected are discarded and later pieces are not sent. If that result is one of the
            // shared constants, the caller receives the shared instance.
            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            }

            listResults.add(aresult);
        }

        // The merge builds a new object, so the caller never gets one of the shared constants from
        // this path even if some pieces returned them.
        return MergeMapErrorResult(listResults);
    }

    public TMapErrorResult syn_multiPut(java.util.List<TData> listData, com.quadeno.zing.zcommon.thrift.PutPolicy pp) {
        // Failure results are the shared TMapErrorResult constants; success returns the server's
        // object as received.
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<TimestampService.Client> pool = getClientPool();
            TimestampService.Client cli = pool.borrowClient();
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

    public TMapErrorResult syn_mmultiRemove(java.util.List<java.lang.Integer> listKey) {
        // Removal keys are split by the write limit; pieces are merged with MergeMapErrorResult
        // unless one returns a custom error.
        BizzConfig bCfg = getBizzCfg();
        //There is a restriction on data size
        if (listKey.size() <= bCfg.getMaxWrAtime()) {
            return syn_multiRemove(listKey);
        }

        List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
        //split oversize lists
        List<List<Integer>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
        for (List<Integer> subListKeys : listListKeys) {
            TMapErrorResult aresult = syn_multiRemove(subListKeys);
            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            }

            listResults.add(aresult);
        }

        return MergeMapErrorResult(listResults);
    }

    public TMapErrorResult syn_multiRemove(java.util.List<java.lang.Integer> listKey) {
        // Single request for all keys; failures map to the shared TMapErrorResult constants under
        // the usual retry rules.
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<TimestampService.Client> pool = getClientPool();
            TimestampService.Client cli = pool.borrowClient();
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

    public TMapDataResult syn_mmultiPop(java.util.List<java.lang.Integer> listKey) {
        // Pop batches use the write limit and merge through MergeMapDataResult, so both the data
        // maps and the error maps of the pieces are combined.
        BizzConfig bCfg = getBizzCfg();
        //There is a restriction on data size
        if (listKey.size() <= bCfg.getMaxWrAtime()) {
            return syn_multiPop(listKey);
        }

        List<TMapDataResult> listResults = new LinkedList<TMapDataResult>();
        //split oversize lists
        List<List<Integer>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
        for (List<Integer> subListKeys : listListKeys) {
            TMapDataResult aresult = syn_multiPop(subListKeys);
            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            }

            listResults.add(aresult);
        }

        return MergeMapDataResult(listResults);
    }

    public TMapDataResult syn_multiPop(java.util.List<java.lang.Integer> listKey) {
        // One request for all keys; failures return the shared TMapDataResult constants.
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<TimestampService.Client> pool = getClientPool();
            TimestampService.Client cli = pool.borrowClient();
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

    public TMapErrorResult syn_mmultiLoad(java.util.List<java.lang.Integer> listKey) {
        // Load batches use the read limit getMaxRdAtime() and fold the pieces' TMapErrorResults,
        // stopping at the first custom error.
        BizzConfig bCfg = getBizzCfg();
        //There is a restriction on data size
        if (listKey.size() <= bCfg.getMaxRdAtime()) {
            return syn_multiLoad(listKey);
        }

        List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
        //split oversize lists
        List<List<Integer>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
        for (List<Integer> subListKeys : listListKeys) {
            TMapErrorResult aresult = syn_multiLoad(subListKeys);
            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            }

            listResults.add(aresult);
        }

        return MergeMapErrorResult(listResults);
    }

    public TMapErrorResult syn_multiLoad(java.util.List<java.lang.Integer> listKey) {
        // Single load request for all keys, returning the server's TMapErrorResult or a shared
        // failure constant.
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<TimestampService.Client> pool = getClientPool();
            TimestampService.Client cli = pool.borrowClient();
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

    public int syn_removeCache(java.lang.Integer key) {
        // Same retry scheme as syn_put, returning the server's int from syn_removeCache.
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<TimestampService.Client> pool = getClientPool();
            TimestampService.Client cli = pool.borrowClient();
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

    public TMapErrorResult syn_mmultiRemoveCache(java.util.List<java.lang.Integer> listKey) {
        // Cache-removal batches use the write limit; a custom error in a piece returns that
        // piece's result and drops the rest.
        BizzConfig bCfg = getBizzCfg();
        //There is a restriction on data size
        if (listKey.size() <= bCfg.getMaxWrAtime()) {
            return syn_multiRemoveCache(listKey);
        }

        List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
        //split oversize lists
        List<List<Integer>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
        for (List<Integer> subListKeys : listListKeys) {
            TMapErrorResult aresult = syn_multiRemoveCache(subListKeys);
            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            }

            listResults.add(aresult);
        }

        return MergeMapErrorResult(listResults);
    }

    public TMapErrorResult syn_multiRemoveCache(java.util.List<java.lang.Integer> listKey) {
        // One request for all keys; failures map to the shared TMapErrorResult constants.
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<TimestampService.Client> pool = getClientPool();
            TimestampService.Client cli = pool.borrowClient();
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

    public int syn_setFields(java.lang.Integer key, TValue tvalue) {
        // Same retry scheme as syn_put; key and tvalue are passed through and the server's int
        // comes back.
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<TimestampService.Client> pool = getClientPool();
            TimestampService.Client cli = pool.borrowClient();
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

    public TMapErrorResult syn_mmultiSetFields(java.util.List<TData> listData) {
        // TData lists above the write limit are split and their per-piece TMapErrorResults merged.
        BizzConfig bCfg = getBizzCfg();
        //There is a restriction on data size
        if (listData.size() <= bCfg.getMaxWrAtime()) {
            return syn_multiSetFields(listData);
        }

        List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
        //split oversize lists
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

    public TMapErrorResult syn_multiSetFields(java.util.List<TData> listData) {
        // Single request for the whole TData list, with shared constants for the three failure
        // kinds.
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<TimestampService.Client> pool = getClientPool();
            TimestampService.Client cli = pool.borrowClient();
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

    public TMapErrorResult syn_mmultiSetSameFields(java.util.List<java.lang.Integer> listKey, TValue tvalue) {
        // Only the keys are split; every piece sends the same tvalue, and the piece results are
        // merged unless one is a custom error.
        BizzConfig bCfg = getBizzCfg();
        //There is a restriction on data size
        if (listKey.size() <= bCfg.getMaxWrAtime()) {
            return syn_multiSetSameFields(listKey, tvalue);
        }

        List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
        //split oversize lists
        List<List<Integer>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
        for (List<Integer> subListKeys : listListKeys) {
            TMapErrorResult aresult = syn_multiSetSameFields(subListKeys, tvalue);
            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            }

            listResults.add(aresult);
        }

        return MergeMapErrorResult(listResults);
    }

    public TMapErrorResult syn_multiSetSameFields(java.util.List<java.lang.Integer> listKey, TValue tvalue) {
        // One request for all keys with one shared tvalue; failures return the shared
        // TMapErrorResult constants.
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<TimestampService.Client> pool = getClientPool();
            TimestampService.Client cli = pool.borrowClient();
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

    //Get data
    public TValueResult get(java.lang.Integer key) {
        // Returns the server's TValueResult on success; failures return the shared constants, with
        // only transport exceptions leading to another attempt.
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<TimestampService.Client> pool = getClientPool();
            TimestampService.Client cli = pool.borrowClient();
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

    public int exist(java.lang.Integer key) {
        // Returns the server's int from exist on success; local failures use the -1001, -1002 and
        // -1003 codes.
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<TimestampService.Client> pool = getClientPool();
            TimestampService.Client cli = pool.borrowClient();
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

    public TMapDataResult mmultiGet(java.util.List<java.lang.Integer> listKey) {
        // Reads are split by getMaxRdAtime(); the pieces' data and error maps are combined with
        // MergeMapDataResult, and a custom error in a piece returns that piece alone.
        BizzConfig bCfg = getBizzCfg();
        //There is a restriction on data size
        if (listKey.size() <= bCfg.getMaxRdAtime()) {
            return multiGet(listKey);
        }

        List<TMapDataResult> listResults = new LinkedList<TMapDataResult>();
        //split oversize lists
        List<List<Integer>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
        for (List<Integer> subListKeys : listListKeys) {
            TMapDataResult aresult = multiGet(subListKeys);
            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            }

            listResults.add(aresult);
        }

        return MergeMapDataResult(listResults);
    }

    public TMapDataResult multiGet(java.util.List<java.lang.Integer> listKey) {
        // One read request for all keys; failures return the shared TMapDataResult constants.
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<TimestampService.Client> pool = getClientPool();
            TimestampService.Client cli = pool.borrowClient();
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

    public TMapErrorResult mmultiExist(java.util.List<java.lang.Integer> listKey) {
        // Existence checks use the read limit and merge the piece results with
        // MergeMapErrorResult.
        BizzConfig bCfg = getBizzCfg();
        //There is a restriction on data size
        if (listKey.size() <= bCfg.getMaxRdAtime()) {
            return multiExist(listKey);
        }

        List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
        //split oversize lists
        List<List<Integer>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
        for (List<Integer> subListKeys : listListKeys) {
            TMapErrorResult aresult = multiExist(subListKeys);
            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            }

            listResults.add(aresult);
        }

        return MergeMapErrorResult(listResults);
    }

    public TMapErrorResult multiExist(java.util.List<java.lang.Integer> listKey) {
        // Single request for all keys, returning the server's TMapErrorResult or a shared failure
        // constant.
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<TimestampService.Client> pool = getClientPool();
            TimestampService.Client cli = pool.borrowClient();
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

    public TValueResult getCache(java.lang.Integer key, boolean flag) {
        // flag is passed through unchanged; failure handling matches get.
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<TimestampService.Client> pool = getClientPool();
            TimestampService.Client cli = pool.borrowClient();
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

    public TMapDataResult mmultiGetCache(java.util.List<java.lang.Integer> listKey, boolean flag) {
        // The same flag value goes with every piece; pieces are split by the read limit and merged
        // as data results.
        BizzConfig bCfg = getBizzCfg();
        //There is a restriction on data size
        if (listKey.size() <= bCfg.getMaxRdAtime()) {
            return multiGetCache(listKey, flag);
        }

        List<TMapDataResult> listResults = new LinkedList<TMapDataResult>();
        //split oversize lists
        List<List<Integer>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
        for (List<Integer> subListKeys : listListKeys) {
            TMapDataResult aresult = multiGetCache(subListKeys, flag);
            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            }

            listResults.add(aresult);
        }

        return MergeMapDataResult(listResults);
    }

    public TMapDataResult multiGetCache(java.util.List<java.lang.Integer> listKey, boolean flag) {
        // One request for all keys with the given flag; failures return the shared TMapDataResult
        // constants.
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<TimestampService.Client> pool = getClientPool();
            TimestampService.Client cli = pool.borrowClient();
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

    public TValueResult getFields(java.lang.Integer key, TValueFields tvf) {
        // tvf is forwarded unchanged with the key; failures return the shared TValueResult
        // constants.
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<TimestampService.Client> pool = getClientPool();
            TimestampService.Client cli = pool.borrowClient();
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

    public TMapDataResult mmultiGetFields(java.util.List<java.lang.Integer> listKey, TValueFields tvf) {
        // Every piece is sent with the same tvf object; keys are split by the read limit and
        // results merged with MergeMapDataResult.
        BizzConfig bCfg = getBizzCfg();
        //There is a restriction on data size
        if (listKey.size() <= bCfg.getMaxRdAtime()) {
            return multiGetFields(listKey, tvf);
        }

        List<TMapDataResult> listResults = new LinkedList<TMapDataResult>();
        //split oversize lists
        List<List<Integer>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
        for (List<Integer> subListKeys : listListKeys) {
            TMapDataResult aresult = multiGetFields(subListKeys, tvf);
            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            }

            listResults.add(aresult);
        }

        return MergeMapDataResult(listResults);
    }

    public TMapDataResult multiGetFields(java.util.List<java.lang.Integer> listKey, TValueFields tvf) {
        // Single request for all keys with one tvf, following the usual retry and failure rules.
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<TimestampService.Client> pool = getClientPool();
            TimestampService.Client cli = pool.borrowClient();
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

    public TValueResult getCacheFields(java.lang.Integer key, TValueFields tvf, boolean changeTime) {
        // tvf and changeTime are forwarded unchanged; the failure constants and retry rules match
        // get.
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<TimestampService.Client> pool = getClientPool();
            TimestampService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TValueResult_NO_CONNECTION;
            }

            try {
                TValueResult ret = cli.getCacheFields(bCfg.getOpHandle(), key, tvf, changeTime);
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

    public TMapDataResult mmultiGetCacheFields(java.util.List<java.lang.Integer> listKey, TValueFields tvf, boolean changeTime) {
        // Both tvf and changeTime are repeated for every piece; keys are split by the read limit
        // and the pieces merged.
        BizzConfig bCfg = getBizzCfg();
        //There is a restriction on data size
        if (listKey.size() <= bCfg.getMaxRdAtime()) {
            return multiGetCacheFields(listKey, tvf, changeTime);
        }

        List<TMapDataResult> listResults = new LinkedList<TMapDataResult>();
        //split oversize lists
        List<List<Integer>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
        for (List<Integer> subListKeys : listListKeys) {
            TMapDataResult aresult = multiGetCacheFields(subListKeys, tvf, changeTime);
            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            }

            listResults.add(aresult);
        }

        return MergeMapDataResult(listResults);
    }

    public TMapDataResult multiGetCacheFields(java.util.List<java.lang.Integer> listKey, TValueFields tvf, boolean changeTime) {
        // One request for all keys; failures return the shared TMapDataResult constants.
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<TimestampService.Client> pool = getClientPool();
            TimestampService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TMapDataResult_NO_CONNECTION;
            }

            try {
                TMapDataResult ret = cli.multiGetCacheFields(bCfg.getOpHandle(), listKey, tvf, changeTime);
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

    //******************************* FRIENDS ONLINE REQUEST PART ****************************************//
    /**
     * Force-sets the value of an id.
     */
    public int ow_forceSetData(java.lang.Integer key, java.lang.Long value) {
        // This group passes no op handle; BizzConfig supplies only the retry count here (and the
        // write or read limit in the batch methods). Returns 0 once the call returns, with the
        // usual -1001, -1002 and -1003 codes.
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<TimestampService.Client> pool = getClientPool();
            TimestampService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }

            try {
                // The service method is forceSetData, not an ow_-prefixed one; the ow_ prefix
                // belongs to this wrapper's name only.
                cli.forceSetData(key, value);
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
     * Sets the value of an id.
     */
    public int ow_setData(java.lang.Integer key, java.lang.Long value) {
        // Same retry scheme and codes as ow_forceSetData, calling setData with the key and value.
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<TimestampService.Client> pool = getClientPool();
            TimestampService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }

            try {
                cli.setData(key, value);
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
     * Force-sets many (id, value) pairs, split into batches of at most maxWrAtime.
     */
    public int ow_forceMMultiSetData(java.util.Map<java.lang.Integer, java.lang.Long> mapData) {
        // Maps are split by SplitMapData using the write limit, each chunk being a new HashMap
        // holding one slice of the key set. A null mapData throws NullPointerException at size()
        // before any request. Example: 250 entries with a limit of 100 give chunks of 100, 100 and
        // 50.
        BizzConfig bCfg = getBizzCfg();
        //There is a restriction on data size
        if (mapData.size() <= bCfg.getMaxWrAtime()) {
            return ow_forceMultiSetData(mapData);
        }

        // lastError keeps the last failing code across chunks; 0 remains when none failed.
        int lastError = 0;
        //split oversize lists
        List<Map<Integer, Long>> listMapData = SplitMapData(mapData, bCfg.getMaxWrAtime());
        for (Map<Integer, Long> subMapData : listMapData) {
            int error = ow_forceMultiSetData(subMapData);
            if (ZErrorHelper.isCustomError(error)) {
                return error;
            }

            if (ZErrorHelper.isFail(error)) {
                //Take last error
                lastError = error;
            }
        }

        return lastError;
    }

    /**
     * Force-sets many (id, value) pairs in one request.
     */
    public int ow_forceMultiSetData(java.util.Map<java.lang.Integer, java.lang.Long> mapData) {
        // Sends the whole map in one request with the ow_put retry scheme; size limits apply only
        // through ow_forceMMultiSetData.
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<TimestampService.Client> pool = getClientPool();
            TimestampService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }

            try {
                cli.forceMultiSetData(mapData);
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
     * Sets many (id, value) pairs, split into batches of at most maxWrAtime.
     */
    public int ow_mmultiSetData(java.util.Map<java.lang.Integer, java.lang.Long> mapData) {
        // Same split-and-send scheme as ow_forceMMultiSetData, sending each chunk through
        // ow_multiSetData.
        BizzConfig bCfg = getBizzCfg();
        //There is a restriction on data size
        if (mapData.size() <= bCfg.getMaxWrAtime()) {
            return ow_multiSetData(mapData);
        }

        int lastError = 0;
        //split oversize lists
        List<Map<Integer, Long>> listMapData = SplitMapData(mapData, bCfg.getMaxWrAtime());
        for (Map<Integer, Long> subMapData : listMapData) {
            int error = ow_multiSetData(subMapData);
            if (ZErrorHelper.isCustomError(error)) {
                return error;
            }

            if (ZErrorHelper.isFail(error)) {
                //Take last error
                lastError = error;
            }
        }

        return lastError;
    }

    /**
     * Sets many (id, value) pairs in one request.
     */
    public int ow_multiSetData(java.util.Map<java.lang.Integer, java.lang.Long> mapData) {
        // Single request for the whole map; 0 once the call returns, the usual codes otherwise.
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<TimestampService.Client> pool = getClientPool();
            TimestampService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }

            try {
                cli.multiSetData(mapData);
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
     * Gets the data of an id.
     */
    public TTDataResult getData(java.lang.Integer id) {
        // Success returns the server's TTDataResult; failures return the shared TTDataResult
        // constants, with the id sent without an op handle.
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<TimestampService.Client> pool = getClientPool();
            TimestampService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TTDataResult_NO_CONNECTION;
            }

            try {
                TTDataResult ret = cli.getData(id);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TTDataResult_BAD_REQUEST;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TTDataResult_BAD_REQUEST;
            }
        }

        return TTDataResult_BAD_CONNECTION;
    }

    /**
     * Gets the data of an id, limited by a timespan.
     */
    public TTDataResult getDataByTimespan(java.lang.Integer id, java.lang.Long timespan) {
        // timespan is forwarded as given, and failure handling matches getData.
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<TimestampService.Client> pool = getClientPool();
            TimestampService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TTDataResult_NO_CONNECTION;
            }

            try {
                TTDataResult ret = cli.getDataByTimespan(id, timespan);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TTDataResult_BAD_REQUEST;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TTDataResult_BAD_REQUEST;
            }
        }

        return TTDataResult_BAD_CONNECTION;
    }

    /**
     * Gets the data of an id, limited by a timestamp.
     */
    public TTDataResult getDataByTimestamp(java.lang.Integer id, java.lang.Long timestamp) {
        // timestamp is forwarded as given; the retry and failure rules match getData.
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<TimestampService.Client> pool = getClientPool();
            TimestampService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TTDataResult_NO_CONNECTION;
            }

            try {
                TTDataResult ret = cli.getDataByTimestamp(id, timestamp);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TTDataResult_BAD_REQUEST;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TTDataResult_BAD_REQUEST;
            }
        }

        return TTDataResult_BAD_CONNECTION;
    }

    /**
     * Gets the ids of an id's friends that are online.
     */
    public TTListIDResult getFriendsOnline(java.lang.Integer id) {
        // Returns the server's TTListIDResult, or the shared TTListIDResult constants for the
        // three failure kinds.
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<TimestampService.Client> pool = getClientPool();
            TimestampService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TTListIDResult_NO_CONNECTION;
            }

            try {
                TTListIDResult ret = cli.getFriendsOnline(id);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TTListIDResult_BAD_REQUEST;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TTListIDResult_BAD_REQUEST;
            }
        }

        return TTListIDResult_BAD_CONNECTION;
    }

    /**
     * Gets the online and idle friends of an id.
     */
    public TTListOnlineIdleResult getFriendsOnlineIdle(java.lang.Integer id) {
        // Returns the server's TTListOnlineIdleResult, or the shared TTListOnlineIdleResult
        // constants on failure.
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<TimestampService.Client> pool = getClientPool();
            TimestampService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TTListOnlineIdleResult_NO_CONNECTION;
            }

            try {
                TTListOnlineIdleResult ret = cli.getFriendsOnlineIdle(id);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TTListOnlineIdleResult_BAD_REQUEST;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TTListOnlineIdleResult_BAD_REQUEST;
            }
        }

        return TTListOnlineIdleResult_BAD_CONNECTION;
    }

    /**
     * Gets the data of many ids, split into batches of at most maxRdAtime.
     */
    public TTMapDataResult mmultiGetData(java.util.List<java.lang.Integer> listId) {
        // Ids are split by the read limit and the pieces merged with MergeTMapDataResult; because
        // the merge uses putAll, an id appearing in two pieces keeps the value from the later
        // piece.
        BizzConfig bCfg = getBizzCfg();
        //There is a restriction on data size
        if (listId.size() <= bCfg.getMaxRdAtime()) {
            return multiGetData(listId);
        }

        List<TTMapDataResult> listResults = new LinkedList<TTMapDataResult>();
        //split oversize lists
        List<List<Integer>> listListIds = ZUtil.splitList(listId, bCfg.getMaxRdAtime());
        for (List<Integer> subListIds : listListIds) {
            TTMapDataResult aresult = multiGetData(subListIds);
            // A custom error in any piece returns that piece's result immediately and discards the
            // data already gathered.
            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            }

            listResults.add(aresult);
        }

        return MergeTMapDataResult(listResults);
    }

    /**
     * Gets the data of many ids in one request.
     */
    public TTMapDataResult multiGetData(java.util.List<java.lang.Integer> listId) {
        // One request for all ids; failures return the shared TTMapDataResult constants.
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<TimestampService.Client> pool = getClientPool();
            TimestampService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TTMapDataResult_NO_CONNECTION;
            }

            try {
                TTMapDataResult ret = cli.multiGetData(listId);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TTMapDataResult_BAD_REQUEST;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TTMapDataResult_BAD_REQUEST;
            }
        }

        return TTMapDataResult_BAD_CONNECTION;
    }

    /**
     * Gets the data of many ids limited by a timespan, split into batches of at most maxRdAtime.
     */
    public TTMapDataResult mmultiGetDataByTimespan(java.util.List<java.lang.Integer> listId, java.lang.Long timespan) {
        // The same timespan goes with every piece; pieces are split by the read limit and merged
        // with MergeTMapDataResult.
        BizzConfig bCfg = getBizzCfg();
        //There is a restriction on data size
        if (listId.size() <= bCfg.getMaxRdAtime()) {
            return multiGetDataByTimespan(listId, timespan);
        }

        List<TTMapDataResult> listResults = new LinkedList<TTMapDataResult>();
        //split oversize lists
        List<List<Integer>> listListIds = ZUtil.splitList(listId, bCfg.getMaxRdAtime());
        for (List<Integer> subListIds : listListIds) {
            TTMapDataResult aresult = multiGetDataByTimespan(subListIds, timespan);
            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            }

            listResults.add(aresult);
        }

        return MergeTMapDataResult(listResults);
    }

    /**
     * Gets the data of many ids limited by a timespan, in one request.
     */
    public TTMapDataResult multiGetDataByTimespan(java.util.List<java.lang.Integer> listId, java.lang.Long timespan) {
        // Single request for all ids with one timespan, following the usual retry and failure
        // rules.
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<TimestampService.Client> pool = getClientPool();
            TimestampService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TTMapDataResult_NO_CONNECTION;
            }

            try {
                TTMapDataResult ret = cli.multiGetDataByTimespan(listId, timespan);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TTMapDataResult_BAD_REQUEST;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TTMapDataResult_BAD_REQUEST;
            }
        }

        return TTMapDataResult_BAD_CONNECTION;
    }

    /**
     * Gets the data of many ids limited by a timestamp, split into batches of at most maxRdAtime.
     */
    public TTMapDataResult mmultiGetDataByTimestamp(java.util.List<java.lang.Integer> listId, java.lang.Long timestamp) {
        // The same timestamp goes with every piece; splitting, custom-error handling and merging
        // match mmultiGetData.
        BizzConfig bCfg = getBizzCfg();
        //There is a restriction on data size
        if (listId.size() <= bCfg.getMaxRdAtime()) {
            return multiGetDataByTimestamp(listId, timestamp);
        }

        List<TTMapDataResult> listResults = new LinkedList<TTMapDataResult>();
        //split oversize lists
        List<List<Integer>> listListIds = ZUtil.splitList(listId, bCfg.getMaxRdAtime());
        for (List<Integer> subListIds : listListIds) {
            TTMapDataResult aresult = multiGetDataByTimestamp(subListIds, timestamp);
            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            }

            listResults.add(aresult);
        }

        return MergeTMapDataResult(listResults);
    }

    /**
     * Gets the data of many ids limited by a timestamp, in one request.
     */
    public TTMapDataResult multiGetDataByTimestamp(java.util.List<java.lang.Integer> listId, java.lang.Long timestamp) {
        // Single request for all ids with one timestamp; failures return the shared
        // TTMapDataResult constants.
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<TimestampService.Client> pool = getClientPool();
            TimestampService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TTMapDataResult_NO_CONNECTION;
            }

            try {
                TTMapDataResult ret = cli.multiGetDataByTimestamp(listId, timestamp);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TTMapDataResult_BAD_REQUEST;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TTMapDataResult_BAD_REQUEST;
            }
        }

        // Reached once the attempts are used up by transport failures or none ran, so the caller
        // receives the shared BAD_CONNECTION result.
        return TTMapDataResult_BAD_CONNECTION;
    }
}
