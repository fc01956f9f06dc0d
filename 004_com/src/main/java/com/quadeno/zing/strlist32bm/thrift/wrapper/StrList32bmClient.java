/*
 * Gives callers of the StrList32bm Thrift service plain error codes or ready-made failure results
 * instead of exceptions. Each public call borrows a client from the pool registered under this
 * class and the instance name, makes one remote call, returns the client on success and
 * invalidates it on any caught failure. The data calls retry only on transport exceptions, up to
 * the configured retry count, while the server-info calls make a single attempt. The splitting
 * calls break large key, entry or data collections into chunks sized by the configured read or
 * write limit and combine chunk results with the static Merge helpers. The codes -1001, -1002 and
 * -1003 mark an empty pool, a connection that failed on every attempt, and any other failure.
 */
package com.quadeno.zing.strlist32bm.thrift.wrapper;

import com.quadeno.zing.common.ZErrorHelper;
import com.quadeno.zing.common.ZUtil;
import com.quadeno.zing.logger.ZLogger;
import com.quadeno.zing.strlist32bm.thrift.ChangeTypeOption;
import com.quadeno.zing.strlist32bm.thrift.SetOp;
import com.quadeno.zing.strlist32bm.thrift.StrList32bmService;
import com.quadeno.zing.strlist32bm.thrift.TByteArrMapDataResult;
import com.quadeno.zing.strlist32bm.thrift.TByteArrResult;
import com.quadeno.zing.strlist32bm.thrift.TData;
import com.quadeno.zing.strlist32bm.thrift.TEntryResult;
import com.quadeno.zing.strlist32bm.thrift.TKeyEntry;
import com.quadeno.zing.strlist32bm.thrift.TListKeyResult;
import com.quadeno.zing.strlist32bm.thrift.TMapCountResult;
import com.quadeno.zing.strlist32bm.thrift.TMapDataResult;
import com.quadeno.zing.strlist32bm.thrift.TMapErrorResult;
import com.quadeno.zing.strlist32bm.thrift.TPairKey;
import com.quadeno.zing.strlist32bm.thrift.TValue;
import com.quadeno.zing.strlist32bm.thrift.TValueResult;
import com.quadeno.zing.thriftpool.TClientPool;
import com.quadeno.zing.thriftpool.ZClientPoolUtil;
import com.quadeno.zing.zcommon.thrift.PutPolicy;
import com.quadeno.zing.zcommon.thrift.TAppConnInfo;
import com.quadeno.zing.zcommon.thrift.TAppInfo;
import com.quadeno.zing.zcommon.thrift.TServiceState;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.apache.log4j.Priority;
import org.apache.thrift.TException;
import org.apache.thrift.transport.TTransportException;

/**
 * Each instance is tied to one name, and every pool and config lookup passes this class together
 * with that name, so instances built with the same name ask ZClientPoolUtil for the same pool.
 */
public class StrList32bmClient {

    /**
     * Class key used with the name in every ZClientPoolUtil call, both during setup and on each
     * pool lookup.
     */
    private static final Class _ThisClass = StrList32bmClient.class;
    /**
     * One logger shared by all instances, since both Log helpers are static.
     */
    private static final Logger _Logger = ZLogger.getLogger(_ThisClass);
    /**
     * Fixed at construction; it selects which pool and which business config this instance works
     * with.
     */
    private final String _name;
    /**
     * Captured once by _initialize and never refreshed; every data call reads its retry count, op
     * handle and chunk limits from this reference.
     */
    private TClientPool.BizzConfig _bizzCfg;
    private StrList32bmService.Client _aclient;

    public StrList32bmClient(String name) {
        // Callers must pass a non-empty name; this check only runs when the JVM has assertions
        // enabled, so otherwise a null or empty name goes straight into pool setup.
        assert (name != null && !(name.isEmpty()));
        _name = name;
        // Pool setup has to finish here because every public method looks up the pool and most of
        // them read _bizzCfg with no null check.
        _initialize();
    }

    public String getName() {
        return _name;
    }

    private void _initialize() {

        // Registers default pool properties for this class and name before any pool is built; the
        // numeric arguments are passed on exactly as given.
        ZClientPoolUtil.SetDefaultPoolProp(_ThisClass, _name, null, null, 5000, 3, 50, 10);

        // Builds the pools for this name with a factory for StrList32bmService clients, after the
        // defaults above are in place.
        ZClientPoolUtil.GetListPools(_ThisClass, _name,
                new StrList32bmService.Client.Factory());

        // Read only after the pools exist, and kept for the whole life of this object.
        _bizzCfg = ZClientPoolUtil.GetBizzCfg(_ThisClass, _name);
    }

    @SuppressWarnings("unchecked")
    private TClientPool<StrList32bmService.Client> getClientPool() {
        // Looked up on every attempt instead of being cached. The unchecked cast depends on the
        // pool for this name having been built with the StrList32bmService client factory in
        // _initialize.
        return (TClientPool<StrList32bmService.Client>) ZClientPoolUtil.GetPool(_ThisClass, _name);
    }

    private TClientPool.BizzConfig getBizzCfg() {
        // Returns the snapshot taken at construction; if GetBizzCfg gave null, the first data call
        // fails with a NullPointerException when it reads the retry count, before any try block.
        return _bizzCfg;
    }

    /**
     * Shared error results (-1001 no connection, -1002 bad connection, -1003 bad request).
     */
    public static final TValueResult TValueResult_NO_CONNECTION
            = new TValueResult(-1001);
    /**
     * Each of these results is a single static object handed to every caller that hits the
     * matching failure, so callers must only read it; a change made by one caller would be seen by
     * all later ones.
     */
    public static final TMapErrorResult TMapErrorResult_NO_CONNECTION
            = new TMapErrorResult(-1001);
    public static final TMapDataResult TMapDataResult_NO_CONNECTION
            = new TMapDataResult(-1001);

    /**
     * Handed back only after the retry loop ran out with every attempt ending in a transport
     * exception.
     */
    public static final TValueResult TValueResult_BAD_CONNECTION
            = new TValueResult(-1002);
    public static final TMapErrorResult TMapErrorResult_BAD_CONNECTION
            = new TMapErrorResult(-1002);
    public static final TMapDataResult TMapDataResult_BAD_CONNECTION
            = new TMapDataResult(-1002);
    /**
     * Handed back at once, with no retry, after a non-transport Thrift exception or any other
     * exception thrown by the call.
     */
    public static final TValueResult TValueResult_BAD_REQUEST
            = new TValueResult(-1003);
    public static final TMapErrorResult TMapErrorResult_BAD_REQUEST
            = new TMapErrorResult(-1003);
    public static final TMapDataResult TMapDataResult_BAD_REQUEST
            = new TMapDataResult(-1003);

    /**
     * Logs the throwable with no message; only the single-attempt server-info calls use this form.
     */
    private static void Log(Priority level, Throwable t) {
        _Logger.log(level, null, t);
    }

    /**
     * Adds a message only from the second attempt on. With retry 0 the throwable is logged bare;
     * with retry 2 the message reads "Request's still failed at retry 2".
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
     * Merges the partial results of a split multi-key call.
     *
     @param listResults partial results
     @return merged result, or null if listResults is null
     */
    public static TMapDataResult MergeMapDataResult(List<TMapDataResult> listResults) {
        if (listResults == null) {
            return null;
        }
        // Starts from error 0 so that a list of successful chunks folds to 0; for an empty list
        // the loop never runs and this fresh result is returned unchanged.
        TMapDataResult ret = new TMapDataResult();
        ret.error = 0;
        for (TMapDataResult aresult : listResults) {
            // The error and both maps are folded one chunk at a time in list order, so the result
            // holds the keys of every chunk; ZUtil.mergeError and ZUtil.mergeMap decide how two
            // errors or two maps combine. A null element in the list throws a NullPointerException
            // when its error is read.
            ret.error = ZUtil.mergeError(ret.error, aresult.error);
            ret.dataMap = ZUtil.mergeMap(ret.dataMap, aresult.dataMap);
            ret.errorMap = ZUtil.mergeMap(ret.errorMap, aresult.errorMap);
        }
        return ret;
    }

    public static TMapErrorResult MergeMapErrorResult(List<TMapErrorResult> listResults) {
        // Same null rule as MergeMapDataResult; the callers in this file always pass a non-null
        // list built while they split.
        if (listResults == null) {
            return null;
        }
        // Folds only the overall error and the per-key error map. It serves mmultiExist and every
        // split syn_ call that returns a TMapErrorResult.
        TMapErrorResult ret = new TMapErrorResult();
        ret.error = 0;
        for (TMapErrorResult aresult : listResults) {
            // The order of folding follows the order of the chunks, because each splitting caller
            // appends results as the chunks come back.
            ret.error = ZUtil.mergeError(ret.error, aresult.error);
            ret.errorMap = ZUtil.mergeMap(ret.errorMap, aresult.errorMap);
        }
        return ret;
    }
    /**
     * Failure results for the entry, count, key-list and byte-array result types, with the same
     * codes and the same read-only, shared-instance rule as the group above.
     */
    public static final TEntryResult TEntryResult_NO_CONNECTION
            = new TEntryResult(-1001);
    public static final TMapCountResult TMapCountResult_NO_CONNECTION
            = new TMapCountResult(-1001);
    public static final TListKeyResult TListKeyResult_NO_CONNECTION
            = new TListKeyResult(-1001);

    public static final TByteArrResult TByteArrResult_NO_CONNECTION
            = new TByteArrResult(-1001);

    /**
     * Shared by mmultiGetAsByteArray and multiGetAsByteArray when the pool hands out no client.
     */
    public static final TByteArrMapDataResult TByteArrMapDataResult_NO_CONNECTION = new TByteArrMapDataResult(-1001);

    public static final TEntryResult TEntryResult_BAD_CONNECTION
            = new TEntryResult(-1002);
    public static final TMapCountResult TMapCountResult_BAD_CONNECTION
            = new TMapCountResult(-1002);
    public static final TListKeyResult TListKeyResult_BAD_CONNECTION
            = new TListKeyResult(-1002);

    public static final TByteArrResult TByteArrResult_BAD_CONNECTION
            = new TByteArrResult(-1002);

    public static final TByteArrMapDataResult TByteArrMapDataResult_BAD_CONNECTION
            = new TByteArrMapDataResult(-1002);

    public static final TEntryResult TEntryResult_BAD_REQUEST
            = new TEntryResult(-1003);
    public static final TMapCountResult TMapCountResult_BAD_REQUEST
            = new TMapCountResult(-1003);
    public static final TListKeyResult TListKeyResult_BAD_REQUEST
            = new TListKeyResult(-1003);

    public static final TByteArrResult TByteArrResult_BAD_REQUEST
            = new TByteArrResult(-1003);

    public static final TByteArrMapDataResult TByteArrMapDataResult_BAD_REQUEST
            = new TByteArrMapDataResult(-1003);

    /**
     * Appends the entries of dataList to out and returns out, creating out or its list only when
     * there is something to add; out is changed in place whenever it is not null.
     */
    public static TValue MergeValueEntries(TValue out, TValue dataList) {
        // With nothing to add, out comes back exactly as passed, so a merge of only empty or null
        // values can still return null.
        if (dataList == null || dataList.entries == null || dataList.entries.isEmpty()) return out;

        // A fresh TValue is made when out is null, so the first non-empty chunk has its entries
        // copied into it rather than the chunk's own TValue being reused.
        if (out == null) {
            out = new TValue();
        }
        // The new list is presized to the incoming count. For example, if out has no list and
        // dataList holds [4, 9], out ends with [4, 9].
        if (out.entries == null) { out.setEntries(new ArrayList<Integer>(dataList.entries.size())); }
        // Plain concatenation that keeps duplicates and order: [1, 2] merged with [2, 3] gives [1,
        // 2, 2, 3].
        out.entries.addAll(dataList.entries);
        return out;
    }

    /**
     * Folds the errors like the other Merge helpers and joins each chunk's value entries in list
     * order. hasMEntries is its caller here, so the joined entries follow the order in which the
     * entry chunks were sent.
     */
    public static TValueResult MergeValueResult(List<TValueResult> listResults) {
        if (listResults == null) {
            return null;
        }
        // With an empty list the result keeps error 0 and whatever value the no-argument
        // constructor leaves.
        TValueResult ret = new TValueResult();
        ret.error = 0;
        for (TValueResult aresult : listResults) {
            ret.error = ZUtil.mergeError(ret.error, aresult.error);
            // ret.value is passed as out, so the joined entries build up in one TValue across the
            // loop.
            ret.value = MergeValueEntries(ret.value, aresult.value);
        }
        return ret;
    }

    /**
     * Folds the error, the per-key count map and the per-key error map; mmultiGetCountEntries uses
     * it to join the counts of its key chunks.
     */
    public static TMapCountResult MergeMapCountResult(List<TMapCountResult> listResults) {
        if (listResults == null) {
            return null;
        }
        // Starts at error 0, so only failing chunks can change the overall error.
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
     * Folds errors and error maps as usual and joins the key lists with ZUtil.mergeList;
     * hasEntryInMKeys uses it so that the keys found in each chunk end up in one list.
     */
    public static TListKeyResult MergeListKeyResult(List<TListKeyResult> listResults) {
        if (listResults == null) {
            return null;
        }
        TListKeyResult ret = new TListKeyResult();
        ret.error = 0;
        for (TListKeyResult aresult : listResults) {
            ret.error = ZUtil.mergeError(ret.error, aresult.error);
            // Keys are joined in chunk order, since the loop walks the list front to back.
            ret.keys = ZUtil.mergeList(ret.keys, aresult.keys);
            ret.errorMap = ZUtil.mergeMap(ret.errorMap, aresult.errorMap);
        }
        return ret;
    }
    
    /**
     * Byte-array form of MergeMapDataResult; mmultiGetAsByteArray relies on it to join the per-key
     * byte maps of its chunks.
     */
    public static TByteArrMapDataResult MergeMapDataBAResult(List<TByteArrMapDataResult> listResults) {
        if (listResults == null) {
            return null;
        }
        // Starts from error 0, so a run of successful chunks folds to 0.
        TByteArrMapDataResult ret = new TByteArrMapDataResult();
        ret.error = 0;
        for (TByteArrMapDataResult aresult : listResults) {
            ret.error = ZUtil.mergeError(ret.error, aresult.error);
            ret.dataMap = ZUtil.mergeMap(ret.dataMap, aresult.dataMap);
            ret.errorMap = ZUtil.mergeMap(ret.errorMap, aresult.errorMap);
        }
        return ret;
    }

    /**
     * ***** Section 0: Server info ******
     */
    /**
     * Pings the service.
     */
    public int ping() {
        // The server-info calls make one attempt with no retry loop and do not send the op handle
        // from the business config.
        TClientPool<StrList32bmService.Client> pool = getClientPool();
        StrList32bmService.Client cli = pool.borrowClient();
        // An empty pool means nothing was sent, and the call gives -1001 straight away.
        if (cli == null) {
            return -1001;
        }
        try {
            cli.ping();
            // The client goes back to the pool only after a successful call; both catch blocks
            // invalidate it instead, so a connection that just failed is not handed out again.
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
     * Gets the if sig.
     *
     @return the if sig
     */
    public String getIfSig() {
        TClientPool<StrList32bmService.Client> pool = getClientPool();
        StrList32bmService.Client cli = pool.borrowClient();
        if (cli == null) {
            // Null stands for every kind of failure here, so a caller cannot tell an empty pool
            // from a failed call by the return value alone; the log keeps the cause.
            return null;
        }
        try {
            String ret = cli.getIfSig();
            // The signature string from the server is passed through as is once the client has
            // been returned.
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
     * Gets the app info.
     *
     @return the app info
     */
    public TAppInfo getAppInfo() {
        TClientPool<StrList32bmService.Client> pool = getClientPool();
        StrList32bmService.Client cli = pool.borrowClient();
        if (cli == null) {
            // No client means null, the same value the two catch blocks give, so callers must
            // treat null as "no answer" whatever the reason.
            return null;
        }
        try {
            TAppInfo ret = cli.getAppInfo();
            // The server's TAppInfo is handed back unchanged after the client is returned to the
            // pool.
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
     * Gets the app conn info.
     *
     @return the app conn info
     */
    public TAppConnInfo getAppConnInfo() {
        TClientPool<StrList32bmService.Client> pool = getClientPool();
        StrList32bmService.Client cli = pool.borrowClient();
        if (cli == null) {
            // Same single-attempt shape as getAppInfo; null covers an empty pool, a transport
            // failure and any other Thrift failure.
            return null;
        }
        try {
            // Connection details come straight from the server reply, and this wrapper adds
            // nothing to them.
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
     * Gets the service state.
     *
     @return the service state
     */
    public TServiceState getServiceState() {
        TClientPool<StrList32bmService.Client> pool = getClientPool();
        StrList32bmService.Client cli = pool.borrowClient();
        if (cli == null) {
            // A null state means the service could not be asked, not that it reported some state.
            return null;
        }
        try {
            // On success the client is released before the state is returned.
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
     * Gets the req seq.
     *
     @return the req seq
     */
    public long getReqSeq() {
        TClientPool<StrList32bmService.Client> pool = getClientPool();
        StrList32bmService.Client cli = pool.borrowClient();
        if (cli == null) {
            // The failure codes come back as longs through the same channel as the sequence value
            // itself, so callers compare against -1001L, -1002L and -1003L.
            return -1001L;
        }
        try {
            // The server's sequence number is returned unchanged once the client is back in the
            // pool.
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
        TClientPool<StrList32bmService.Client> pool = getClientPool();
        StrList32bmService.Client cli = pool.borrowClient();
        if (cli == null) {

            // Same code scheme as getReqSeq: -1001L when the pool hands out no client.
            return -1001L;
        }
        try {
            // Returns the enqueue sequence from the server with no change.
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
        TClientPool<StrList32bmService.Client> pool = getClientPool();
        StrList32bmService.Client cli = pool.borrowClient();
        if (cli == null) {
            // An empty pool gives -1001L with no remote call.
            return -1001L;
        }
        try {
            // Mirrors getEnqueSeq for the dequeue sequence, one attempt only.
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

    /**
     * Section 1: Normal KV operation
     */
    
    /**
     * Ow put
     */
    public int ow_put(String key, TValue tvalue, PutPolicy pp) {
        // The config is read once per call, so every attempt uses the same retry count and op
        // handle.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        // Each pass is one attempt: with getNRetry() at 3 there are at most three sends, and at 0
        // or below the loop is skipped and -1002 comes back without contacting the server.
        while (retry < bCfg.getNRetry()) {
            // The pool is fetched again on every attempt, so a retry borrows a new client after
            // the failed one was invalidated.
            TClientPool<StrList32bmService.Client> pool = getClientPool();
            StrList32bmService.Client cli = pool.borrowClient();
            if (cli == null) {
                // An empty pool ends the call at once with -1001; it does not count as a retry.
                return -1001;
            }
            try {
                // The ow_ form of the call has no reply value, so success is reported as 0.
                cli.ow_put(bCfg.getOpHandle(), key, tvalue, pp);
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
        // Reached only when every attempt ended in a transport exception.
        return -1002;
    }

    /**
     * Ow Remove item
     */
    public int ow_remove(String key) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            // Same retry loop as ow_put over one key; each attempt borrows from a freshly
            // looked-up pool.
            TClientPool<StrList32bmService.Client> pool = getClientPool();
            StrList32bmService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                // The reply carries no status, so 0 only means the request went through, not what
                // the server did with the key.
                cli.ow_remove(bCfg.getOpHandle(), key);
                pool.returnClient(cli);
                return 0;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                // A transport failure counts one attempt and loops back to borrow again, up to the
                // configured count.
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
     * Ow Load
     *
     @param key Key Name
     @return error code
     */
    public int ow_load(String key) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrList32bmService.Client> pool = getClientPool();
            StrList32bmService.Client cli = pool.borrowClient();
            // An empty pool stops the load before any attempt is counted.
            if (cli == null) {
                return -1001;
            }
            try {
                // Sends only the op handle and the key; success is 0 because there is no reply to
                // pass on.
                cli.ow_load(bCfg.getOpHandle(), key);
                pool.returnClient(cli);
                return 0;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                // The next pass logs "Request's still failed at retry 1" if it fails again,
                // because retry is now above zero.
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
     * Sends both keys and the swapNull flag in one request; a transport retry sends the same pair
     * again in full.
     */
    public int ow_swapKey(String key1, String key2, boolean swapNull) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrList32bmService.Client> pool = getClientPool();
            StrList32bmService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                // The argument order key1 then key2 is passed through unchanged to the server.
                cli.ow_swapKey(bCfg.getOpHandle(), key1, key2, swapNull);
                pool.returnClient(cli);
                return 0;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                // Only this branch lets the loop continue; both other catch blocks return -1003 at
                // once.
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
     * Sends the source and target keys, the put policy and the remIfNull flag together, one
     * request per attempt.
     */
    public int ow_copyKey(String key1, String key2, PutPolicy policy, boolean remIfNull) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrList32bmService.Client> pool = getClientPool();
            StrList32bmService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                // All four arguments go to the server as given; the wrapper does not check them
                // for null.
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
        // -1002 after the loop means every allowed attempt failed at the transport level.
        return -1002;
    }

    /**
     * Ow List Put, split into chunks of at most the configured write size.
     *
     @param listData
     @param pp
     @return last failing error code, or 0
     */
    public int ow_mmultiPut(List<TData> listData, PutPolicy pp) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        // A list no longer than the write limit goes out as a single ow_multiPut call; an empty
        // list takes this path too.
        if (listData.size() <= bCfg.getMaxWrAtime()) {
            return ow_multiPut(listData, pp);
        }
        // Holds the code of the most recent failing chunk and stays 0 if every chunk succeeds.
        int lastError = 0;
        // With 250 items and a write limit of 100, the chunks are sent one after another in list
        // order, each holding at most 100 items.
        List<List<TData>> listListData = ZUtil.splitList(listData, bCfg.getMaxWrAtime());
        for (List<TData> subListData : listListData) {
            int error = ow_multiPut(subListData, pp);
            // A custom error stops the loop and is returned at once; chunks already sent stay
            // applied and the rest are never sent.
            if (ZErrorHelper.isCustomError(error)) {
                return error;
            }
            // Other failures are remembered while the loop goes on, so if only the second of three
            // chunks fails with code E, E is returned after the third chunk is sent.
            if (ZErrorHelper.isFail(error)) {
                lastError = error;
            }
        }
        return lastError;
    }

    /**
     * Sends the whole list in one request without checking its size; ow_mmultiPut is the entry
     * point that respects the write limit.
     */
    public int ow_multiPut(List<TData> listData, PutPolicy pp) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrList32bmService.Client> pool = getClientPool();
            StrList32bmService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                // A chunk that hits a transport failure is resent whole, since the full list
                // travels with every attempt.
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

    public int ow_mmultiRemove(List<String> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        // Splits by the write limit, like ow_mmultiPut, but over plain keys.
        if (listKey.size() <= bCfg.getMaxWrAtime()) {
            return ow_multiRemove(listKey);
        }
        int lastError = 0;
        // Each sub-list is removed in its own request, in the order the keys were given.
        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
        for (List<String> subListKeys : listListKeys) {
            int error = ow_multiRemove(subListKeys);
            // On a custom error the keys in later chunks are left untouched, while earlier chunks
            // have already been removed.
            if (ZErrorHelper.isCustomError(error)) {
                return error;
            }
            // Any other failing code replaces the previous one, so only the last failing chunk's
            // code survives.
            if (ZErrorHelper.isFail(error)) {
                lastError = error;
            }
        }
        return lastError;
    }

    /**
     * ==== Ow List Remove Item Section ========
     *
     @param listKey
     @return
     */
    public int ow_multiRemove(List<String> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        // One request carries every key in listKey, whatever its length; the size check lives in
        // ow_mmultiRemove.
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrList32bmService.Client> pool = getClientPool();
            StrList32bmService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                // The reply is empty, so 0 only confirms the request went through.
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

    public int ow_mmultiLoad(List<String> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        // Uses the read limit rather than the write limit to size the chunks, although it goes
        // through the ow_ path.
        if (listKey.size() <= bCfg.getMaxRdAtime()) {
            return ow_multiLoad(listKey);
        }
        int lastError = 0;
        // With a read limit of 50, 120 keys become successive calls for 50, 50 and 20 keys, in the
        // order given.
        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
        for (List<String> subListKeys : listListKeys) {
            int error = ow_multiLoad(subListKeys);
            // A custom error returns at once, so keys in later chunks are not loaded.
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
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        // Single request for all given keys; ow_mmultiLoad splits first when the list exceeds the
        // read limit.
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrList32bmService.Client> pool = getClientPool();
            StrList32bmService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                // The op handle from the config goes with the keys on every attempt.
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
        TClientPool.BizzConfig bCfg = getBizzCfg();
        // Pairs are counted against the write limit, so each pair counts as one item.
        if (listPairKey.size() <= bCfg.getMaxWrAtime()) {
            return ow_multiSwapKey(listPairKey, swapNull);
        }
        int lastError = 0;
        // Pairs are never split across chunks, since splitting works on whole TPairKey elements.
        List<List<TPairKey>> listListPairKey = ZUtil.splitList(listPairKey, bCfg.getMaxWrAtime());
        for (List<TPairKey> subListPairKey : listListPairKey) {
            int error = ow_multiSwapKey(subListPairKey, swapNull);
            // A custom error skips every later chunk of pairs; earlier swaps remain done.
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
        TClientPool.BizzConfig bCfg = getBizzCfg();
        // Uses the same write limit and chunk rules as ow_mmultiSwapKey, and passes policy and
        // remIfNull unchanged to every chunk.
        if (listPairKey.size() <= bCfg.getMaxWrAtime()) {
            return ow_multiCopyKey(listPairKey, policy, remIfNull);
        }
        int lastError = 0;
        // Every sub-list shares the same policy and remIfNull values.
        List<List<TPairKey>> listListPairKey = ZUtil.splitList(listPairKey, bCfg.getMaxWrAtime());
        for (List<TPairKey> subListPairKey : listListPairKey) {
            int error = ow_multiCopyKey(subListPairKey, policy, remIfNull);
            // The first custom error ends the copy, leaving later pairs uncopied.
            if (ZErrorHelper.isCustomError(error)) {
                return error;
            }
            // Non-custom failures are recorded and the remaining chunks are still sent.
            if (ZErrorHelper.isFail(error)) {
                lastError = error;
            }

        }
        return lastError;
    }

    /**
     * Sends all pairs in one request; the chunking lives in ow_mmultiSwapKey.
     */
    public int ow_multiSwapKey(List<TPairKey> listPairKey, boolean swapNull) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrList32bmService.Client> pool = getClientPool();
            StrList32bmService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                // swapNull applies to every pair in the list alike.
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

    /**
     * Sends the whole pair list with one policy and one remIfNull flag; no size check is made
     * here.
     */
    public int ow_multiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrList32bmService.Client> pool = getClientPool();
            StrList32bmService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                // On a transport retry the full pair list is sent again with the same policy.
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

    /**
     * ==== Ow Remove Memory Section ========
     *
     @param key
     @return
     */
    public int ow_removeCache(String key) {
        // Single-key cache removal with the same retry loop as the other ow_ calls.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrList32bmService.Client> pool = getClientPool();
            StrList32bmService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                // No reply value, so 0 only means the request completed.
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

    public int ow_mmultiRemoveCache(List<String> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        // Chunks by the write limit; a list at or under the limit goes through ow_multiRemoveCache
        // directly.
        if (listKey.size() <= bCfg.getMaxWrAtime()) {
            return ow_multiRemoveCache(listKey);
        }
        int lastError = 0;
        // Keys keep their order across chunks because the sub-lists are sent front to back.
        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
        for (List<String> subListKeys : listListKeys) {
            int error = ow_multiRemoveCache(subListKeys);
            // The first custom error is returned at once and the remaining keys stay cached.
            if (ZErrorHelper.isCustomError(error)) {
                return error;
            }
            // Other failures only overwrite lastError; the loop keeps going.
            if (ZErrorHelper.isFail(error)) {
                lastError = error;
            }
        }
        return lastError;
    }

    public int ow_multiRemoveCache(List<String> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        // One request holds every key passed in; the split happens in ow_mmultiRemoveCache.
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrList32bmService.Client> pool = getClientPool();
            StrList32bmService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                // Each attempt resends the full key list together with the op handle.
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

    /**
     * Normal using
     */
    public long put(String key, TValue tvalue, PutPolicy pp) {
        // Unlike ow_put, the server's long reply is passed through on success, so it shares the
        // return channel with -1001L, -1002L and -1003L.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrList32bmService.Client> pool = getClientPool();
            StrList32bmService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001L;
            }
            try {
                // The reply is returned only after the client goes back to the pool.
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
                // Non-transport Thrift failures give -1003L right away, without using up the
                // remaining attempts.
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
        // Same retry loop as put; the server's long reply for the removal is returned as is.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrList32bmService.Client> pool = getClientPool();
            StrList32bmService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001L;
            }
            try {
                // The reply value is not checked here; the caller decides what it means.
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
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        // Each attempt re-reads the pool; a transport failure moves on to the next attempt with a
        // new client.
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrList32bmService.Client> pool = getClientPool();
            StrList32bmService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001L;
            }
            try {
                // The load reply is returned without being checked, exactly as the server sent it.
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

    /**
     * Long form of ow_swapKey that returns the server's reply instead of 0.
     */
    public long swapKey(String key1, String key2, boolean swapNull) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrList32bmService.Client> pool = getClientPool();
            StrList32bmService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001L;
            }
            try {
                // Both keys and swapNull are forwarded as given on every attempt.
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

    /**
     * Long form of ow_copyKey; the server's reply is returned untouched on success.
     */
    public long copyKey(String key1, String key2, PutPolicy policy, boolean remIfNull) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrList32bmService.Client> pool = getClientPool();
            StrList32bmService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001L;
            }
            try {
                // Policy and remIfNull travel unchanged with each attempt.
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
        TClientPool.BizzConfig bCfg = getBizzCfg();
        // A list within the write limit is sent in one multiPut call and that call's reply is
        // returned as is.
        if (listData.size() <= bCfg.getMaxWrAtime()) {
            return multiPut(listData, pp);
        }
        // Only failing codes are kept, so with splitting the caller gets 0 or the last failing
        // code, never a sum of the chunk replies.
        long lastError = 0L;
        // With 230 items and a write limit of 100, multiPut is called for 100, 100 and 30 items in
        // that order.
        List<List<TData>> listListData = ZUtil.splitList(listData, bCfg.getMaxWrAtime());
        for (List<TData> subListData : listListData) {
            long error = multiPut(subListData, pp);
            // A custom error from any chunk is returned at once, and later chunks are skipped.
            if (ZErrorHelper.isCustomError(error)) {
                return error;
            }
            // A successful chunk's reply is dropped; only a code that ZErrorHelper.isFail accepts
            // replaces lastError.
            if (ZErrorHelper.isFail(error)) {
                lastError = error;
            }
        }
        return lastError;
    }

    /**
     * ==== List Put Item Section ========
     *
     @param listData
     @param pp
     @return
     */
    public long multiPut(List<TData> listData, PutPolicy pp) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrList32bmService.Client> pool = getClientPool();
            StrList32bmService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001L;
            }
            try {
                // All items go in one request; mmultiPut is the form that applies the write limit.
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
        TClientPool.BizzConfig bCfg = getBizzCfg();
        // Without splitting, the single multiRemove reply reaches the caller unchanged.
        if (listKey.size() <= bCfg.getMaxWrAtime()) {
            return multiRemove(listKey);
        }
        long lastError = 0L;
        // Keys are cut into write-limit sized sub-lists and removed one sub-list at a time.
        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
        for (List<String> subListKeys : listListKeys) {
            long error = multiRemove(subListKeys);
            // The first custom error ends the loop, and keys in later sub-lists are not removed.
            if (ZErrorHelper.isCustomError(error)) {
                return error;
            }
            // Non-custom failures are remembered; success replies from the other chunks are
            // discarded.
            if (ZErrorHelper.isFail(error)) {
                lastError = error;
            }
        }
        return lastError;
    }

    /**
     * ==== List Remove Item Section ========
     *
     @param listKey
     @return
     */
    public long multiRemove(List<String> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrList32bmService.Client> pool = getClientPool();
            StrList32bmService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001L;
            }
            try {
                // The server's long reply for the whole list is passed back as is.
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
        TClientPool.BizzConfig bCfg = getBizzCfg();
        // Sized by the read limit, unlike mmultiRemove, which uses the write limit.
        if (listKey.size() <= bCfg.getMaxRdAtime()) {
            return multiLoad(listKey);
        }
        long lastError = 0L;
        // Each sub-list holds at most the read limit of keys and is loaded in its own call.
        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
        for (List<String> subListKeys : listListKeys) {
            long error = multiLoad(subListKeys);
            // A custom error returns immediately, so the remaining keys are not loaded.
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
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrList32bmService.Client> pool = getClientPool();
            StrList32bmService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001L;
            }
            try {
                // One request with every key; the read-limit split is done by mmultiLoad.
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
        TClientPool.BizzConfig bCfg = getBizzCfg();
        // Pairs are counted against the write limit; within it the multiSwapKey reply is returned
        // directly.
        if (listPairKey.size() <= bCfg.getMaxWrAtime()) {
            return multiSwapKey(listPairKey, swapNull);
        }
        long lastError = 0L;
        // Whole pairs go into each chunk, never half a pair.
        List<List<TPairKey>> listListPairKey = ZUtil.splitList(listPairKey, bCfg.getMaxWrAtime());
        for (List<TPairKey> subListPairKey : listListPairKey) {
            long error = multiSwapKey(subListPairKey, swapNull);
            // The first custom error ends the run, and later pairs are not swapped.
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
        TClientPool.BizzConfig bCfg = getBizzCfg();
        // Within the write limit the single multiCopyKey reply is returned as is.
        if (listPairKey.size() <= bCfg.getMaxWrAtime()) {
            return multiCopyKey(listPairKey, policy, remIfNull);
        }
        long lastError = 0L;
        // Policy and remIfNull are reused for every chunk of pairs.
        List<List<TPairKey>> listListPairKey = ZUtil.splitList(listPairKey, bCfg.getMaxWrAtime());
        for (List<TPairKey> subListPairKey : listListPairKey) {
            long error = multiCopyKey(subListPairKey, policy, remIfNull);
            // A custom error ends the copy at once; earlier chunks stay copied.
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
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrList32bmService.Client> pool = getClientPool();
            StrList32bmService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001L;
            }
            try {
                // Sends the full pair list in one request and returns the server's reply.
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
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrList32bmService.Client> pool = getClientPool();
            StrList32bmService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001L;
            }
            try {
                // The reply for the whole pair list is returned with no check here.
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

    public long removeCache(String key) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrList32bmService.Client> pool = getClientPool();
            StrList32bmService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001L;
            }
            try {
                // Long form of ow_removeCache that passes back the server's reply.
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
        TClientPool.BizzConfig bCfg = getBizzCfg();
        // Within the write limit, the multiRemoveCache reply goes straight back to the caller.
        if (listKey.size() <= bCfg.getMaxWrAtime()) {
            return multiRemoveCache(listKey);
        }
        long lastError = 0L;
        // Each sub-list of at most the write limit is cleared from the cache in its own call.
        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
        for (List<String> subListKeys : listListKeys) {
            long error = multiRemoveCache(subListKeys);
            // A custom error stops the loop, and later keys stay cached.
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
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrList32bmService.Client> pool = getClientPool();
            StrList32bmService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001L;
            }
            try {
                // One request for the full list; the size check belongs to mmultiRemoveCache.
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

    /**
     * Synchronous operations.
     */
    public int syn_put(String key, TValue tvalue, PutPolicy pp) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrList32bmService.Client> pool = getClientPool();
            StrList32bmService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                // The syn_ calls pass back the server's int reply instead of a fixed 0, using the
                // same retry loop.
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
                // A non-transport failure returns -1003 at once, with no further attempts.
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
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrList32bmService.Client> pool = getClientPool();
            StrList32bmService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                // The server's int reply for the removal is returned unchanged.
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

    public TValueResult syn_pop(String key) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrList32bmService.Client> pool = getClientPool();
            StrList32bmService.Client cli = pool.borrowClient();
            if (cli == null) {
                // Object-returning calls give the shared failure results instead of codes, so a
                // caller checks the error field of whatever comes back.
                return TValueResult_NO_CONNECTION;
            }
            try {
                // On success the server's own TValueResult is returned, not a copy.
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
                // The same shared TValueResult_BAD_REQUEST object is returned to every caller on
                // this path.
                return TValueResult_BAD_REQUEST;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TValueResult_BAD_REQUEST;
            }
        }
        // Returned only after every allowed attempt ended in a transport exception.
        return TValueResult_BAD_CONNECTION;
    }

    public int syn_load(String key) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrList32bmService.Client> pool = getClientPool();
            StrList32bmService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                // The int reply for the load is passed back as is.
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
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrList32bmService.Client> pool = getClientPool();
            StrList32bmService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                // Sends both keys and swapNull; the server's int reply is returned.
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
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrList32bmService.Client> pool = getClientPool();
            StrList32bmService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                // Policy and remIfNull are forwarded unchanged; the int reply comes back as is.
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
        TClientPool.BizzConfig bCfg = getBizzCfg();
        // Within the write limit, the single syn_multiPut result is returned directly without
        // going through a merge.
        if (listData.size() <= bCfg.getMaxWrAtime()) {
            return syn_multiPut(listData, pp);
        }
        // Chunk results are collected and merged only if every chunk passes the custom-error
        // check.
        List<TMapErrorResult> listResults = new LinkedList<>();
        List<List<TData>> listListData = ZUtil.splitList(listData, bCfg.getMaxWrAtime());
        for (List<TData> subListData : listListData) {
            TMapErrorResult aresult = syn_multiPut(subListData, pp);
            // A custom error returns that chunk's result alone; the results of earlier chunks are
            // dropped even though those chunks were applied.
            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            }
            listResults.add(aresult);
        }
        // The merge joins the per-key error maps, so the caller sees errors for every key that was
        // sent.
        return MergeMapErrorResult(listResults);
    }

    public TMapErrorResult syn_multiPut(List<TData> listData, PutPolicy pp) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrList32bmService.Client> pool = getClientPool();
            StrList32bmService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TMapErrorResult_NO_CONNECTION;
            }
            try {
                // The server's error map for this list is returned as is.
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
                // Returns the shared bad-request result, which has no per-key map, so callers
                // should not expect one on failure.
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
        TClientPool.BizzConfig bCfg = getBizzCfg();
        // Splits the keys by the write limit; within it, the syn_multiRemove result is returned
        // without merging.
        if (listKey.size() <= bCfg.getMaxWrAtime()) {
            return syn_multiRemove(listKey);
        }
        List<TMapErrorResult> listResults = new LinkedList<>();
        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
        for (List<String> subListKeys : listListKeys) {
            TMapErrorResult aresult = syn_multiRemove(subListKeys);
            // On a custom error only that chunk's result is returned, and the keys of later chunks
            // are not removed.
            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            }
            listResults.add(aresult);
        }
        // The per-key error maps of all chunks are joined into one result.
        return MergeMapErrorResult(listResults);
    }

    public TMapErrorResult syn_multiRemove(List<String> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrList32bmService.Client> pool = getClientPool();
            StrList32bmService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TMapErrorResult_NO_CONNECTION;
            }
            try {
                // One request for every key passed in, answered with a per-key error map.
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

    public TMapDataResult syn_mmultiPop(List<String> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        // Pop is chunked by the write limit, since it changes the stored data.
        if (listKey.size() <= bCfg.getMaxWrAtime()) {
            return syn_multiPop(listKey);
        }
        List<TMapDataResult> listResults = new LinkedList<>();
        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
        for (List<String> subListKeys : listListKeys) {
            TMapDataResult aresult = syn_multiPop(subListKeys);
            // A custom error returns only that chunk's result; values already popped by earlier
            // chunks are not handed back.
            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            }
            listResults.add(aresult);
        }
        // Values popped by each chunk are joined by key into a single data map.
        return MergeMapDataResult(listResults);
    }

    public TMapDataResult syn_multiPop(List<String> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrList32bmService.Client> pool = getClientPool();
            StrList32bmService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TMapDataResult_NO_CONNECTION;
            }
            try {
                // The server's TMapDataResult for these keys is returned unchanged.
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

    public TMapErrorResult syn_mmultiLoad(List<String> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        // Uses the read limit to split the keys, unlike the syn_ write calls.
        if (listKey.size() <= bCfg.getMaxRdAtime()) {
            return syn_multiLoad(listKey);
        }
        List<TMapErrorResult> listResults = new LinkedList<>();
        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
        for (List<String> subListKeys : listListKeys) {
            TMapErrorResult aresult = syn_multiLoad(subListKeys);
            // The first custom error returns that chunk's result alone.
            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            }
            listResults.add(aresult);
        }
        // Error maps from all chunks are joined into one result.
        return MergeMapErrorResult(listResults);
    }

    public TMapErrorResult syn_multiLoad(List<String> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrList32bmService.Client> pool = getClientPool();
            StrList32bmService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TMapErrorResult_NO_CONNECTION;
            }
            try {
                // Loads all keys in one request and returns the per-key errors.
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
        TClientPool.BizzConfig bCfg = getBizzCfg();
        // Pairs are counted against the write limit; within it the syn_multiSwapKey result is
        // returned directly.
        if (listPairKey.size() <= bCfg.getMaxWrAtime()) {
            return syn_multiSwapKey(listPairKey, swapNull);
        }
        List<TMapErrorResult> listResults = new LinkedList<>();
        List<List<TPairKey>> listListPairKey = ZUtil.splitList(listPairKey, bCfg.getMaxWrAtime());
        for (List<TPairKey> subListPairKey : listListPairKey) {
            TMapErrorResult aresult = syn_multiSwapKey(subListPairKey, swapNull);
            // A custom error returns that chunk's result, and later pairs are not swapped.
            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            }
            listResults.add(aresult);
        }
        // Per-pair errors from every chunk end up in one error map.
        return MergeMapErrorResult(listResults);
    }

    public TMapErrorResult syn_mmultiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        // Copies are chunked by the write limit, with policy and remIfNull shared by every chunk.
        if (listPairKey.size() <= bCfg.getMaxWrAtime()) {
            return syn_multiCopyKey(listPairKey, policy, remIfNull);
        }
        List<TMapErrorResult> listResults = new LinkedList<>();
        List<List<TPairKey>> listListPairKey = ZUtil.splitList(listPairKey, bCfg.getMaxWrAtime());
        for (List<TPairKey> subListPairKey : listListPairKey) {
            TMapErrorResult aresult = syn_multiCopyKey(subListPairKey, policy, remIfNull);
            // On a custom error the caller gets only that chunk's errors.
            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            }
            listResults.add(aresult);
        }
        // Joins the error maps of all chunks so the caller sees every pair's outcome.
        return MergeMapErrorResult(listResults);
    }

    public TMapErrorResult syn_multiSwapKey(List<TPairKey> listPairKey, boolean swapNull) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrList32bmService.Client> pool = getClientPool();
            StrList32bmService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TMapErrorResult_NO_CONNECTION;
            }
            try {
                // Sends all pairs with one swapNull flag and returns the server's error map.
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
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrList32bmService.Client> pool = getClientPool();
            StrList32bmService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TMapErrorResult_NO_CONNECTION;
            }
            try {
                // The whole pair list goes in one request with a single policy.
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

    public int syn_removeCache(String key) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrList32bmService.Client> pool = getClientPool();
            StrList32bmService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                // Cache removal for one key; the server's int reply is returned.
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

    public TMapErrorResult syn_mmultiRemoveCache(List<String> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        // Within the write limit the syn_multiRemoveCache result comes back directly.
        if (listKey.size() <= bCfg.getMaxWrAtime()) {
            return syn_multiRemoveCache(listKey);
        }
        List<TMapErrorResult> listResults = new LinkedList<>();
        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
        for (List<String> subListKeys : listListKeys) {
            TMapErrorResult aresult = syn_multiRemoveCache(subListKeys);
            // A custom error ends the loop and returns that chunk's result alone.
            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            }
            listResults.add(aresult);
        }
        // The error maps of the chunks are merged into one.
        return MergeMapErrorResult(listResults);
    }

    public TMapErrorResult syn_multiRemoveCache(List<String> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrList32bmService.Client> pool = getClientPool();
            StrList32bmService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TMapErrorResult_NO_CONNECTION;
            }
            try {
                // One request for all keys; the reply maps each key to its error.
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

    /**
     * ****** Section 2: Read section ******
     *
     @param key
     @return
     */
    public TValueResult get(String key) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrList32bmService.Client> pool = getClientPool();
            StrList32bmService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TValueResult_NO_CONNECTION;
            }
            try {
                // Single-key read; the server's TValueResult is returned as is.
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
                // The shared bad-request result is returned without a retry.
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
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrList32bmService.Client> pool = getClientPool();
            StrList32bmService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                // The int reply is passed back unchanged; the server decides what it means.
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

    public TMapDataResult mmultiGet(List<String> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        // Reads are chunked by the read limit; within it the single multiGet result is returned
        // without merging.
        if (listKey.size() <= bCfg.getMaxRdAtime()) {
            return multiGet(listKey);
        }
        // Results are held until every chunk is read, then merged into one data map.
        List<TMapDataResult> listResults = new LinkedList<>();
        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
        for (List<String> subListKeys : listListKeys) {
            TMapDataResult aresult = multiGet(subListKeys);
            // A custom error returns that chunk's result, dropping the values already read from
            // earlier chunks.
            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            }
            listResults.add(aresult);
        }
        // With 150 keys and a read limit of 100, two results are merged and the data map holds the
        // values of both chunks.
        return MergeMapDataResult(listResults);
    }

    public TMapDataResult multiGet(List<String> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrList32bmService.Client> pool = getClientPool();
            StrList32bmService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TMapDataResult_NO_CONNECTION;
            }
            try {
                // All keys go in one request; the server's data and error maps are returned as
                // they are.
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

    public TMapErrorResult mmultiExist(List<String> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        // Within the read limit the multiExist result goes straight back.
        if (listKey.size() <= bCfg.getMaxRdAtime()) {
            return multiExist(listKey);
        }
        List<TMapErrorResult> listResults = new LinkedList<>();
        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
        for (List<String> subListKeys : listListKeys) {
            TMapErrorResult aresult = multiExist(subListKeys);
            // The first custom error ends the loop and returns only that chunk's result.
            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            }
            listResults.add(aresult);
        }
        // Per-key existence errors from all chunks are joined in one map.
        return MergeMapErrorResult(listResults);
    }

    public TMapErrorResult multiExist(List<String> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrList32bmService.Client> pool = getClientPool();
            StrList32bmService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TMapErrorResult_NO_CONNECTION;
            }
            try {
                // The server's per-key error map for the whole list is returned.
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

    /**
     * ************ Cache reads *************
     *
     @param key
     @param useCache
     @return
     */
    public TValueResult getCache(String key, boolean useCache) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrList32bmService.Client> pool = getClientPool();
            StrList32bmService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TValueResult_NO_CONNECTION;
            }
            try {
                // useCache is forwarded as given; this wrapper adds no caching of its own.
                TValueResult ret = cli.getCache(bCfg.getOpHandle(), key, useCache);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                // Non-transport failures end the call at once with the shared bad-request result.
                return TValueResult_BAD_REQUEST;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TValueResult_BAD_REQUEST;
            }
        }
        return TValueResult_BAD_CONNECTION;
    }

    public TMapDataResult mmultiGetCache(List<String> listKey, boolean useCache) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        // Within the read limit the multiGetCache result is returned directly.
        if (listKey.size() <= bCfg.getMaxRdAtime()) {
            return multiGetCache(listKey, useCache);
        }
        List<TMapDataResult> listResults = new LinkedList<>();
        // useCache is the same for every chunk.
        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
        for (List<String> subListKeys : listListKeys) {
            TMapDataResult aresult = multiGetCache(subListKeys, useCache);
            // A custom error returns that chunk's result, and earlier values are dropped.
            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            }
            listResults.add(aresult);
        }
        // The cached values of all chunks are merged by key.
        return MergeMapDataResult(listResults);
    }

    public TMapDataResult multiGetCache(List<String> listKey, boolean useCache) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrList32bmService.Client> pool = getClientPool();
            StrList32bmService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TMapDataResult_NO_CONNECTION;
            }
            try {
                // Keys and useCache go in one request; the reply is returned unchanged.
                TMapDataResult ret = cli.multiGetCache(bCfg.getOpHandle(), listKey, useCache);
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
     * ******* put entry *****************
     *
     @param key
     @param entry
     @return
     */
    public int ow_putEntry(String key, Integer entry) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrList32bmService.Client> pool = getClientPool();
            StrList32bmService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                // Adds one entry under a key; the ow_ reply is empty, so success is 0.
                cli.ow_putEntry(bCfg.getOpHandle(), key, entry);
                pool.returnClient(cli);
                return 0;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                // A non-transport Thrift failure gives -1003 with no retry.
                return -1003;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }
        return -1002;
    }

    public int ow_mmultiPutEntry(List<TKeyEntry> listKeyEntry) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        // Key-entry items are counted against the write limit; within it a single ow_multiPutEntry
        // is made.
        if (listKeyEntry.size() <= bCfg.getMaxWrAtime()) {
            return ow_multiPutEntry(listKeyEntry);
        }
        int lastError = 0;
        // Each chunk holds at most the write limit of key-entry pairs, in their original order.
        List<List<TKeyEntry>> listListKeyEntries = ZUtil.splitList(listKeyEntry, bCfg.getMaxWrAtime());
        for (List<TKeyEntry> subListKeyEntries : listListKeyEntries) {
            int error = ow_multiPutEntry(subListKeyEntries);
            // A custom error returns at once, and later entries are not added.
            if (ZErrorHelper.isCustomError(error)) {
                return error;
            }
            // Other failures are remembered; the final code is that of the last failing chunk, or
            // 0.
            if (ZErrorHelper.isFail(error)) {
                lastError = error;
            }
        }
        return lastError;
    }

    public int ow_multiPutEntry(List<TKeyEntry> listKeyEntry) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrList32bmService.Client> pool = getClientPool();
            StrList32bmService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                // All key-entry pairs go in one request, with no size check.
                cli.ow_multiPutEntry(bCfg.getOpHandle(), listKeyEntry);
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

    public int ow_removeEntry(String key, Integer entry) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrList32bmService.Client> pool = getClientPool();
            StrList32bmService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                // Removes one entry from a key; success is 0 because the call has no reply.
                cli.ow_removeEntry(bCfg.getOpHandle(), key, entry);
                pool.returnClient(cli);
                return 0;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                // -1003 also covers runtime exceptions caught below.
                return -1003;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }
        return -1002;
    }

    public int ow_mmultiRemoveEntry(List<TKeyEntry> listKeyEntry) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        // Uses the write limit on key-entry pairs, as ow_mmultiPutEntry does.
        if (listKeyEntry.size() <= bCfg.getMaxWrAtime()) {
            return ow_multiRemoveEntry(listKeyEntry);
        }
        int lastError = 0;
        // Chunks keep the given order of pairs.
        List<List<TKeyEntry>> listListKeyEntries = ZUtil.splitList(listKeyEntry, bCfg.getMaxWrAtime());
        for (List<TKeyEntry> subListKeyEntries : listListKeyEntries) {
            int error = ow_multiRemoveEntry(subListKeyEntries);
            // The first custom error ends the loop; entries in later chunks stay in place.
            if (ZErrorHelper.isCustomError(error)) {
                return error;
            }
            if (ZErrorHelper.isFail(error)) {
                lastError = error;
            }
        }
        return lastError;
    }

    public int ow_multiRemoveEntry(List<TKeyEntry> listKeyEntry) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrList32bmService.Client> pool = getClientPool();
            StrList32bmService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                // One request removes every listed pair.
                cli.ow_multiRemoveEntry(bCfg.getOpHandle(), listKeyEntry);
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

    public long putEntry(String key, Integer entry) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrList32bmService.Client> pool = getClientPool();
            StrList32bmService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001L;
            }
            try {
                // Long form of ow_putEntry; the server's reply is returned on success.
                long ret = cli.putEntry(bCfg.getOpHandle(), key, entry);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                // Non-transport failures give -1003L immediately.
                return -1003L;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
        }
        return -1002L;
    }

    public long mmultiPutEntry(List<TKeyEntry> listKeyEntry) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        // Within the write limit the multiPutEntry reply is returned as is.
        if (listKeyEntry.size() <= bCfg.getMaxWrAtime()) {
            return multiPutEntry(listKeyEntry);
        }
        // With splitting, success replies are discarded and only the last failing code is kept.
        long lastError = 0L;
        List<List<TKeyEntry>> listListKeyEntries = ZUtil.splitList(listKeyEntry, bCfg.getMaxWrAtime());
        for (List<TKeyEntry> subListKeyEntries : listListKeyEntries) {
            long error = multiPutEntry(subListKeyEntries);
            // A custom error returns at once and skips the remaining chunks.
            if (ZErrorHelper.isCustomError(error)) {
                return error;
            }
            if (ZErrorHelper.isFail(error)) {
                lastError = error;
            }
        }
        return lastError;
    }

    public long multiPutEntry(List<TKeyEntry> listKeyEntry) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrList32bmService.Client> pool = getClientPool();
            StrList32bmService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001L;
            }
            try {
                // All pairs go in one request, and the long reply is passed back.
                long ret = cli.multiPutEntry(bCfg.getOpHandle(), listKeyEntry);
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

    public long removeEntry(String key, Integer entry) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrList32bmService.Client> pool = getClientPool();
            StrList32bmService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001L;
            }
            try {
                // Removes one entry and passes back the server's long reply.
                long ret = cli.removeEntry(bCfg.getOpHandle(), key, entry);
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

    public long mmultiRemoveEntry(List<TKeyEntry> listKeyEntry) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        // Within the write limit the single multiRemoveEntry reply is returned directly.
        if (listKeyEntry.size() <= bCfg.getMaxWrAtime()) {
            return multiRemoveEntry(listKeyEntry);
        }
        long lastError = 0L;
        List<List<TKeyEntry>> listListKeyEntries = ZUtil.splitList(listKeyEntry, bCfg.getMaxWrAtime());
        for (List<TKeyEntry> subListKeyEntries : listListKeyEntries) {
            long error = multiRemoveEntry(subListKeyEntries);
            // The first custom error ends the loop, and later pairs are not removed.
            if (ZErrorHelper.isCustomError(error)) {
                return error;
            }
            // Non-custom failures overwrite lastError; successes leave it unchanged.
            if (ZErrorHelper.isFail(error)) {
                lastError = error;
            }
        }
        return lastError;
    }

    public long multiRemoveEntry(List<TKeyEntry> listKeyEntry) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrList32bmService.Client> pool = getClientPool();
            StrList32bmService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001L;
            }
            try {
                // One request for all pairs; the long reply comes back unchanged.
                long ret = cli.multiRemoveEntry(bCfg.getOpHandle(), listKeyEntry);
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

    public int syn_putEntry(String key, Integer entry) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrList32bmService.Client> pool = getClientPool();
            StrList32bmService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                // The syn_ form returns the server's int reply for adding the entry.
                int ret = cli.syn_putEntry(bCfg.getOpHandle(), key, entry);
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

    public TMapErrorResult syn_mmultiPutEntry(List<TKeyEntry> listKeyEntry) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        if (listKeyEntry.size() <= bCfg.getMaxWrAtime()) {
            // Within the write limit the syn_multiPutEntry result is returned with no merge.
            return syn_multiPutEntry(listKeyEntry);
        }
        List<TMapErrorResult> listResults = new LinkedList<>();
        List<List<TKeyEntry>> listListKeyEntries = ZUtil.splitList(listKeyEntry, bCfg.getMaxWrAtime());
        for (List<TKeyEntry> subListKeyEntries : listListKeyEntries) {
            TMapErrorResult aresult = syn_multiPutEntry(subListKeyEntries);
            // A custom error returns that chunk's result alone, and later pairs are not added.
            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            }
            listResults.add(aresult);
        }
        // The error maps from every chunk are merged into one result.
        return MergeMapErrorResult(listResults);
    }

    public TMapErrorResult syn_multiPutEntry(List<TKeyEntry> listKeyEntry) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrList32bmService.Client> pool = getClientPool();
            StrList32bmService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TMapErrorResult_NO_CONNECTION;
            }
            try {
                // The server's per-item error map is returned as is.
                TMapErrorResult ret = cli.syn_multiPutEntry(bCfg.getOpHandle(), listKeyEntry);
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

    public int syn_removeEntry(String key, Integer entry) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrList32bmService.Client> pool = getClientPool();
            StrList32bmService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                // Removes one entry and returns the server's int reply.
                int ret = cli.syn_removeEntry(bCfg.getOpHandle(), key, entry);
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

    public TMapErrorResult syn_mmultiRemoveEntry(List<TKeyEntry> listKeyEntry) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        // Within the write limit the syn_multiRemoveEntry result comes back directly.
        if (listKeyEntry.size() <= bCfg.getMaxWrAtime()) {
            return syn_multiRemoveEntry(listKeyEntry);
        }
        List<TMapErrorResult> listResults = new LinkedList<>();
        List<List<TKeyEntry>> listListKeyEntries = ZUtil.splitList(listKeyEntry, bCfg.getMaxWrAtime());
        for (List<TKeyEntry> subListKeyEntries : listListKeyEntries) {
            TMapErrorResult aresult = syn_multiRemoveEntry(subListKeyEntries);
            // The first custom error ends the loop with that chunk's result.
            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            }
            listResults.add(aresult);
        }
        // All chunk error maps are merged.
        return MergeMapErrorResult(listResults);
    }

    public TMapErrorResult syn_multiRemoveEntry(List<TKeyEntry> listKeyEntry) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrList32bmService.Client> pool = getClientPool();
            StrList32bmService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TMapErrorResult_NO_CONNECTION;
            }
            try {
                // One request for every pair; the server's error map is returned.
                TMapErrorResult ret = cli.syn_multiRemoveEntry(bCfg.getOpHandle(), listKeyEntry);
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

    public TValueResult getSlice(String key, int pos, int count) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrList32bmService.Client> pool = getClientPool();
            StrList32bmService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TValueResult_NO_CONNECTION;
            }
            try {
                // pos and count are sent as given; the wrapper checks neither their range nor
                // their sign.
                TValueResult ret = cli.getSlice(bCfg.getOpHandle(), key, pos, count);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                // The shared bad-request result is returned, so callers must not change it.
                return TValueResult_BAD_REQUEST;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TValueResult_BAD_REQUEST;
            }
        }
        return TValueResult_BAD_CONNECTION;
    }

    public TValueResult rgetSlice(String key, int pos, int count) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrList32bmService.Client> pool = getClientPool();
            StrList32bmService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TValueResult_NO_CONNECTION;
            }
            try {
                // Same arguments and failure handling as getSlice, but it calls the server's
                // rgetSlice.
                TValueResult ret = cli.rgetSlice(bCfg.getOpHandle(), key, pos, count);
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

    public TValueResult getSliceFrom(String key, Integer entry, int pos, int count) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrList32bmService.Client> pool = getClientPool();
            StrList32bmService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TValueResult_NO_CONNECTION;
            }
            try {
                // Passes the entry along with pos and count; entry is not checked here.
                TValueResult ret = cli.getSliceFrom(bCfg.getOpHandle(), key, entry, pos, count);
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

    public TValueResult rgetSliceFrom(String key, Integer entry, int pos, int count) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrList32bmService.Client> pool = getClientPool();
            StrList32bmService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TValueResult_NO_CONNECTION;
            }
            try {
                // Calls the server's rgetSliceFrom with the same arguments as getSliceFrom.
                TValueResult ret = cli.rgetSliceFrom(bCfg.getOpHandle(), key, entry, pos, count);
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

    public int hasEntry(String key, Integer entry) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrList32bmService.Client> pool = getClientPool();
            StrList32bmService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                // Returns the server's int reply for this key and entry as is.
                int ret = cli.hasEntry(bCfg.getOpHandle(), key, entry);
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

    public int getCountEntries(String key) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrList32bmService.Client> pool = getClientPool();
            StrList32bmService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                // The count reply is passed back unchanged, so a real count and a failure code
                // share one int.
                int ret = cli.getCountEntries(bCfg.getOpHandle(), key);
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

    public TValueResult getSliceGreaterFrom(String key, Integer entry, int count, int beforeCount) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrList32bmService.Client> pool = getClientPool();
            StrList32bmService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TValueResult_NO_CONNECTION;
            }
            try {
                // Forwards entry, count and beforeCount unchanged; the slice comes back in the
                // server's TValueResult.
                TValueResult ret = cli.getSliceGreaterFrom(bCfg.getOpHandle(), key, entry, count, beforeCount);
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

    public TEntryResult getNextEntryFrom(String key, Integer entry, int pos, int count) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrList32bmService.Client> pool = getClientPool();
            StrList32bmService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TEntryResult_NO_CONNECTION;
            }
            try {
                // Failures here use the TEntryResult constants, not the TValueResult ones.
                TEntryResult ret = cli.getNextEntryFrom(bCfg.getOpHandle(), key, entry, pos, count);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                // A bad request returns the shared TEntryResult_BAD_REQUEST object.
                return TEntryResult_BAD_REQUEST;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TEntryResult_BAD_REQUEST;
            }
        }
        return TEntryResult_BAD_CONNECTION;
    }

    public TMapDataResult mmultiGetSlice(List<String> keys, int pos, int count) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        // Chunks by the read limit; pos and count apply to each key and are reused for every
        // chunk.
        if (keys.size() <= bCfg.getMaxRdAtime()) {
            return multiGetSlice(keys, pos, count);
        }
        List<TMapDataResult> listResults = new LinkedList<>();
        List<List<String>> listListKeys = ZUtil.splitList(keys, bCfg.getMaxRdAtime());
        for (List<String> subListKeys : listListKeys) {
            TMapDataResult aresult = multiGetSlice(subListKeys, pos, count);
            // A custom error returns that chunk's result alone.
            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            }
            listResults.add(aresult);
        }
        // Slices from all chunks are merged into one data map by key.
        return MergeMapDataResult(listResults);
    }

    public TMapDataResult multiGetSlice(List<String> keys, int pos, int count) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrList32bmService.Client> pool = getClientPool();
            StrList32bmService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TMapDataResult_NO_CONNECTION;
            }
            try {
                // One request for all keys with one pos and count; the reply is returned
                // unchanged.
                TMapDataResult ret = cli.multiGetSlice(bCfg.getOpHandle(), keys, pos, count);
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

    public TMapDataResult rmmultiGetSlice(List<String> keys, int pos, int count) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        // Split the same way as mmultiGetSlice, but each chunk calls rmultiGetSlice.
        if (keys.size() <= bCfg.getMaxRdAtime()) {
            return rmultiGetSlice(keys, pos, count);
        }
        List<TMapDataResult> listResults = new LinkedList<>();
        List<List<String>> listListKeys = ZUtil.splitList(keys, bCfg.getMaxRdAtime());
        for (List<String> subListKeys : listListKeys) {
            TMapDataResult aresult = rmultiGetSlice(subListKeys, pos, count);
            // The first custom error ends the loop with that chunk's result.
            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            }
            listResults.add(aresult);
        }
        // The slices of all chunks are merged by key.
        return MergeMapDataResult(listResults);
    }

    public TMapDataResult rmultiGetSlice(List<String> keys, int pos, int count) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrList32bmService.Client> pool = getClientPool();
            StrList32bmService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TMapDataResult_NO_CONNECTION;
            }
            try {
                // Sends every key with the shared pos and count in one request.
                TMapDataResult ret = cli.rmultiGetSlice(bCfg.getOpHandle(), keys, pos, count);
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

    public TValueResult hasMEntries(String key, List<Integer> entries) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        // Splits the entry list, not a key list, by the read limit; the same key goes with every
        // chunk.
        if (entries.size() <= bCfg.getMaxRdAtime()) {
            return hasEntries(key, entries);
        }
        List<TValueResult> listResults = new LinkedList<>();
        // With 250 entries and a read limit of 100, hasEntries runs on 100, 100 and 50 entries.
        List<List<Integer>> listEntries = ZUtil.splitList(entries, bCfg.getMaxRdAtime());
        for (List<Integer> subEntries : listEntries) {
            TValueResult aresult = hasEntries(key, subEntries);
            // A custom error returns that chunk's result alone.
            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            }
            listResults.add(aresult);
        }
        // Chunk values are joined in the order the chunks were sent, through MergeValueEntries.
        return MergeValueResult(listResults);
    }

    public TValueResult hasEntries(String key, List<Integer> entries) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrList32bmService.Client> pool = getClientPool();
            StrList32bmService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TValueResult_NO_CONNECTION;
            }
            try {
                // All entries go in one request for the one key.
                TValueResult ret = cli.hasEntries(bCfg.getOpHandle(), key, entries);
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

    public TMapCountResult mmultiGetCountEntries(List<String> keys) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        // Within the read limit the single count result is returned directly.
        if (keys.size() <= bCfg.getMaxRdAtime()) {
            return multiGetCountEntries(keys);
        }
        List<TMapCountResult> listResults = new LinkedList<>();
        List<List<String>> listListKeys = ZUtil.splitList(keys, bCfg.getMaxRdAtime());
        for (List<String> subListKeys : listListKeys) {
            TMapCountResult aresult = multiGetCountEntries(subListKeys);
            // The first custom error ends the loop with that chunk's result.
            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            }
            listResults.add(aresult);
        }
        // Per-key counts from all chunks are merged through MergeMapCountResult.
        return MergeMapCountResult(listResults);
    }

    public TMapCountResult multiGetCountEntries(List<String> keys) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrList32bmService.Client> pool = getClientPool();
            StrList32bmService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TMapCountResult_NO_CONNECTION;
            }
            try {
                // Counts for every key in one request; the server's maps come back unchanged.
                TMapCountResult ret = cli.multiGetCountEntries(bCfg.getOpHandle(), keys);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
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

    public TListKeyResult hasEntryInMKeys(Integer entry, List<String> keys) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        // The keys are split by the read limit, and the same entry is checked in every chunk.
        if (keys.size() <= bCfg.getMaxRdAtime()) {
            return hasEntryInKeys(entry, keys);
        }
        List<TListKeyResult> listResults = new LinkedList<>();
        List<List<String>> listListKeys = ZUtil.splitList(keys, bCfg.getMaxRdAtime());
        for (List<String> subListKeys : listListKeys) {
            TListKeyResult aresult = hasEntryInKeys(entry, subListKeys);
            // A custom error returns that chunk's result, dropping any keys found in earlier
            // chunks.
            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            }
            listResults.add(aresult);
        }
        // The key lists from all chunks are joined through MergeListKeyResult.
        return MergeListKeyResult(listResults);
    }

    public TListKeyResult hasEntryInKeys(Integer entry, List<String> keys) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrList32bmService.Client> pool = getClientPool();
            StrList32bmService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TListKeyResult_NO_CONNECTION;
            }
            try {
                // One request checks the entry against every key given.
                TListKeyResult ret = cli.hasEntryInKeys(bCfg.getOpHandle(), entry, keys);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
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

    public int ow_combin(String key, ByteBuffer ba, SetOp op) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrList32bmService.Client> pool = getClientPool();
            StrList32bmService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                // Sends the byte buffer and set operation for one key; success is 0 since the call
                // has no reply.
                cli.ow_combin(bCfg.getOpHandle(), key, ba, op);
                pool.returnClient(cli);
                return 0;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                // Non-transport failures give -1003 without a retry.
                return -1003;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }
        return -1002;
    }

    public int ow_combinWithL32(String key, List<Integer> entries, SetOp op) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrList32bmService.Client> pool = getClientPool();
            StrList32bmService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                // Same as ow_combin but sends the operand as a list of integers.
                cli.ow_combinWithL32(bCfg.getOpHandle(), key, entries, op);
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

    public int ow_combinKeys(String key1, String key2, SetOp op) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrList32bmService.Client> pool = getClientPool();
            StrList32bmService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                // Applies the set operation between two stored keys; the empty reply means success
                // is 0.
                cli.ow_combinKeys(bCfg.getOpHandle(), key1, key2, op);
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

    public int ow_operatV2(String key, SetOp op, ChangeTypeOption changeTypeOption) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrList32bmService.Client> pool = getClientPool();
            StrList32bmService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                // Sends the set operation and the change-type option for one key, with no operand.
                cli.ow_operatV2(bCfg.getOpHandle(), key, op, changeTypeOption);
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

    public int ow_combinV2(String key, ByteBuffer ba, SetOp op, ChangeTypeOption changeTypeOption) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrList32bmService.Client> pool = getClientPool();
            StrList32bmService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                // Byte-buffer operand together with the change-type option; success is 0.
                cli.ow_combinV2(bCfg.getOpHandle(), key, ba, op, changeTypeOption);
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

    public int ow_combinWithL32V2(String key, List<Integer> entries, SetOp op, ChangeTypeOption changeTypeOption) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrList32bmService.Client> pool = getClientPool();
            StrList32bmService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                // Integer-list operand with the change-type option; the call has no reply.
                cli.ow_combinWithL32V2(bCfg.getOpHandle(), key, entries, op, changeTypeOption);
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

    public int ow_combinKeysV2(String key1, String key2, SetOp op, ChangeTypeOption changeTypeOption) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrList32bmService.Client> pool = getClientPool();
            StrList32bmService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                // Two-key operation with the change-type option; 0 on success.
                cli.ow_combinKeysV2(bCfg.getOpHandle(), key1, key2, op, changeTypeOption);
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

    public int ow_putAsByteArray(String key, ByteBuffer baValue, PutPolicy pp) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrList32bmService.Client> pool = getClientPool();
            StrList32bmService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                // Stores the raw buffer under the key with the put policy; the call has no reply
                // value.
                cli.ow_putAsByteArray(bCfg.getOpHandle(), key, baValue, pp);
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

    public long combin(String key, ByteBuffer ba, SetOp op) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrList32bmService.Client> pool = getClientPool();
            StrList32bmService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001L;
            }
            try {
                // Long form of ow_combin; the server's reply is returned on success.
                long ret = cli.combin(bCfg.getOpHandle(), key, ba, op);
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

    public long combinWithL32(String key, List<Integer> entries, SetOp op) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrList32bmService.Client> pool = getClientPool();
            StrList32bmService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001L;
            }
            try {
                // The long reply for the integer-list operation is passed back unchanged.
                long ret = cli.combinWithL32(bCfg.getOpHandle(), key, entries, op);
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

    public long combinKeys(String key1, String key2, SetOp op) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrList32bmService.Client> pool = getClientPool();
            StrList32bmService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001L;
            }
            try {
                // Returns the server's long reply for the two-key operation.
                long ret = cli.combinKeys(bCfg.getOpHandle(), key1, key2, op);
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

    public long operatV2(String key, SetOp op, ChangeTypeOption changeTypeOption) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrList32bmService.Client> pool = getClientPool();
            StrList32bmService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001L;
            }
            try {
                // Returns the server's long reply for operatV2.
                long ret = cli.operatV2(bCfg.getOpHandle(), key, op, changeTypeOption);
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

    public long combinV2(String key, ByteBuffer ba, SetOp op, ChangeTypeOption changeTypeOption) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrList32bmService.Client> pool = getClientPool();
            StrList32bmService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001L;
            }
            try {
                // Passes back the long reply for the byte-buffer operation with the change-type
                // option.
                long ret = cli.combinV2(bCfg.getOpHandle(), key, ba, op, changeTypeOption);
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

    public long combinWithL32V2(String key, List<Integer> entries, SetOp op, ChangeTypeOption changeTypeOption) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrList32bmService.Client> pool = getClientPool();
            StrList32bmService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001L;
            }
            try {
                // Passes back the long reply for the integer-list operation with the change-type
                // option.
                long ret = cli.combinWithL32V2(bCfg.getOpHandle(), key, entries, op, changeTypeOption);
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

    public long combinKeysV2(String key1, String key2, SetOp op, ChangeTypeOption changeTypeOption) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrList32bmService.Client> pool = getClientPool();
            StrList32bmService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001L;
            }
            try {
                // Returns the long reply for the two-key operation with the change-type option.
                long ret = cli.combinKeysV2(bCfg.getOpHandle(), key1, key2, op, changeTypeOption);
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

    public long putAsByteArray(String key, ByteBuffer baValue, PutPolicy pp) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrList32bmService.Client> pool = getClientPool();
            StrList32bmService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001L;
            }
            try {
                // Long form of ow_putAsByteArray; the reply is returned as is.
                long ret = cli.putAsByteArray(bCfg.getOpHandle(), key, baValue, pp);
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

    public TByteArrResult syn_combin(String key, ByteBuffer ba, SetOp op, boolean assignBack) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrList32bmService.Client> pool = getClientPool();
            StrList32bmService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TByteArrResult_NO_CONNECTION;
            }
            try {
                // assignBack is forwarded unchanged; the result comes in a TByteArrResult.
                TByteArrResult ret = cli.syn_combin(bCfg.getOpHandle(), key, ba, op, assignBack);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                // Failures use the TByteArrResult constants.
                return TByteArrResult_BAD_REQUEST;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TByteArrResult_BAD_REQUEST;
            }
        }
        return TByteArrResult_BAD_CONNECTION;
    }

    public TValueResult syn_combinWithL32(String key, List<Integer> entries, SetOp op, boolean assignBack) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrList32bmService.Client> pool = getClientPool();
            StrList32bmService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TValueResult_NO_CONNECTION;
            }
            try {
                // Unlike syn_combin, the result comes back as a TValueResult, so failures use the
                // TValueResult constants.
                TValueResult ret = cli.syn_combinWithL32(bCfg.getOpHandle(), key, entries, op, assignBack);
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

    public TByteArrResult syn_combinKeys(String key1, String key2, SetOp op, boolean assignBack) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrList32bmService.Client> pool = getClientPool();
            StrList32bmService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TByteArrResult_NO_CONNECTION;
            }
            try {
                // Two-key form; assignBack is passed through and the byte-array result is
                // returned.
                TByteArrResult ret = cli.syn_combinKeys(bCfg.getOpHandle(), key1, key2, op, assignBack);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TByteArrResult_BAD_REQUEST;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TByteArrResult_BAD_REQUEST;
            }
        }
        return TByteArrResult_BAD_CONNECTION;
    }

    public TByteArrResult syn_operatV2(String key, SetOp op, boolean needReturn, ChangeTypeOption changeTypeOption) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrList32bmService.Client> pool = getClientPool();
            StrList32bmService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TByteArrResult_NO_CONNECTION;
            }
            try {
                // needReturn and the change-type option are forwarded with no change.
                TByteArrResult ret = cli.syn_operatV2(bCfg.getOpHandle(), key, op, needReturn, changeTypeOption);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TByteArrResult_BAD_REQUEST;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TByteArrResult_BAD_REQUEST;
            }
        }
        return TByteArrResult_BAD_CONNECTION;
    }

    public TByteArrResult syn_combinV2(String key, ByteBuffer ba, SetOp op, boolean needReturn, ChangeTypeOption changeTypeOption) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrList32bmService.Client> pool = getClientPool();
            StrList32bmService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TByteArrResult_NO_CONNECTION;
            }
            try {
                // Byte-buffer operand with needReturn and the change-type option; the server's
                // result is returned.
                TByteArrResult ret = cli.syn_combinV2(bCfg.getOpHandle(), key, ba, op, needReturn, changeTypeOption);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TByteArrResult_BAD_REQUEST;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TByteArrResult_BAD_REQUEST;
            }
        }
        return TByteArrResult_BAD_CONNECTION;
    }

    public TValueResult syn_combinWithL32V2(String key, List<Integer> entries, SetOp op, boolean needReturn, ChangeTypeOption changeTypeOption) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrList32bmService.Client> pool = getClientPool();
            StrList32bmService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TValueResult_NO_CONNECTION;
            }
            try {
                // Integer-list operand, so the reply and the failure constants are TValueResult.
                TValueResult ret = cli.syn_combinWithL32V2(bCfg.getOpHandle(), key, entries, op, needReturn, changeTypeOption);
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

    public TByteArrResult syn_combinKeysV2(String key1, String key2, SetOp op, boolean needReturn, ChangeTypeOption changeTypeOption) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrList32bmService.Client> pool = getClientPool();
            StrList32bmService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TByteArrResult_NO_CONNECTION;
            }
            try {
                // Two-key form with needReturn and the change-type option.
                TByteArrResult ret = cli.syn_combinKeysV2(bCfg.getOpHandle(), key1, key2, op, needReturn, changeTypeOption);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TByteArrResult_BAD_REQUEST;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TByteArrResult_BAD_REQUEST;
            }
        }
        return TByteArrResult_BAD_CONNECTION;
    }

    public int syn_putAsByteArray(String key, ByteBuffer baValue, PutPolicy pp) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrList32bmService.Client> pool = getClientPool();
            StrList32bmService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                // Stores the raw buffer and returns the server's int reply.
                int ret = cli.syn_putAsByteArray(bCfg.getOpHandle(), key, baValue, pp);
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

    public TByteArrResult getAsByteArray(String key) {

        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrList32bmService.Client> pool = getClientPool();
            StrList32bmService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TByteArrResult_NO_CONNECTION;
            }
            try {
                // Reads the stored value as bytes; the server's TByteArrResult is returned
                // unchanged.
                TByteArrResult ret = cli.getAsByteArray(bCfg.getOpHandle(), key);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                // The shared bad-request byte result is returned, so callers must only read it.
                return TByteArrResult_BAD_REQUEST;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TByteArrResult_BAD_REQUEST;
            }
        }
        return TByteArrResult_BAD_CONNECTION;
    }

    public TByteArrMapDataResult mmultiGetAsByteArray(List<String> listKey) {

        TClientPool.BizzConfig bCfg = getBizzCfg();
        // Within the read limit the single multiGetAsByteArray result is returned.
        if (listKey.size() <= bCfg.getMaxRdAtime()) {
            return multiGetAsByteArray(listKey);
        }
        List<TByteArrMapDataResult> listResults = new LinkedList<>();
        // Keys are split by the read limit and read chunk by chunk.
        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
        for (List<String> subListKeys : listListKeys) {
            TByteArrMapDataResult aresult = multiGetAsByteArray(subListKeys);
            // A custom error returns that chunk's result alone.
            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            }
            listResults.add(aresult);
        }
        // The byte maps are merged through MergeMapDataBAResult.
        return MergeMapDataBAResult(listResults);
    }

    public TByteArrMapDataResult multiGetAsByteArray(List<String> keys) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrList32bmService.Client> pool = getClientPool();
            StrList32bmService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TByteArrMapDataResult_NO_CONNECTION;
            }
            try {
                // All keys in one request; the reply's byte map is returned unchanged.
                TByteArrMapDataResult ret = cli.multiGetAsByteArray(bCfg.getOpHandle(), keys);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TByteArrMapDataResult_BAD_REQUEST;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TByteArrMapDataResult_BAD_REQUEST;
            }
        }
        return TByteArrMapDataResult_BAD_CONNECTION;
    }

    public TValueResult transByteArray(ByteBuffer ba) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrList32bmService.Client> pool = getClientPool();
            StrList32bmService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TValueResult_NO_CONNECTION;
            }
            try {
                // Unlike the data calls, this one sends no op handle; only the buffer goes to the
                // server.
                TValueResult ret = cli.transByteArray(ba);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry++;
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                // Non-transport failures return the shared TValueResult_BAD_REQUEST.
                return TValueResult_BAD_REQUEST;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TValueResult_BAD_REQUEST;
            }
        }
        return TValueResult_BAD_CONNECTION;
    }

    public TMapDataResult mmultiTransByteArray(Map<String, ByteBuffer> dataMap) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        // Counts map entries against the read limit; within it one multiTransByteArray call is
        // made.
        if (dataMap.size() <= bCfg.getMaxRdAtime()) {
            return multiTransByteArray(dataMap);
        }
        List<TMapDataResult> listResults = new LinkedList<>();
        // The map is cut with ZUtil.splitMap into sub-maps of at most the read limit of entries
        // each.
        List<Map<String, ByteBuffer>> listDataMaps = ZUtil.splitMap(dataMap, bCfg.getMaxRdAtime());

        for (Map<String, ByteBuffer> subDataMaps : listDataMaps) {
            TMapDataResult aresult = multiTransByteArray(subDataMaps);
            // A custom error returns that sub-map's result alone.
            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            }
            listResults.add(aresult);
        }
        // The data maps of all sub-maps are merged into one result.
        return MergeMapDataResult(listResults);
    }

    public TMapDataResult multiTransByteArray(Map<String, ByteBuffer> dataMap) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrList32bmService.Client> pool = getClientPool();
            StrList32bmService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TMapDataResult_NO_CONNECTION;
            }
            try {
                // Sends the whole map in one request with no op handle, and returns the server's
                // result unchanged.
                TMapDataResult ret = cli.multiTransByteArray(dataMap);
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
}
