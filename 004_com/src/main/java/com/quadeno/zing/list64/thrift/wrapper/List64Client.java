/*
 * Wraps a pooled Thrift List64Service client under one configured name and turns Thrift failures
 * into return codes rather than exceptions. Each public call borrows a client from the pool
 * registered for this class and name. It forwards its arguments, with the retrying calls putting
 * the operation handle from the business config captured at construction first, and then gives the
 * client back with returnClient on success or invalidateClient on any caught failure. Calls that
 * read the business config retry only on transport errors, up to getNRetry attempts, and map
 * failures to -1001, -1002 and -1003, or to shared result objects that hold those codes. The
 * mmulti, hasM and hasEntryInM methods cut oversized lists into chunks by getMaxWrAtime or
 * getMaxRdAtime, send each chunk through the matching single-batch method, and fold the results
 * with the static Merge helpers.
 */
package com.quadeno.zing.list64.thrift.wrapper;

import com.quadeno.zing.common.ZErrorHelper;
import com.quadeno.zing.common.ZUtil;
import com.quadeno.zing.list64.thrift.FindMed;
import com.quadeno.zing.list64.thrift.List64Service;
import com.quadeno.zing.list64.thrift.PutEntryOption;
import com.quadeno.zing.list64.thrift.SortDir;
import com.quadeno.zing.list64.thrift.TData;
import com.quadeno.zing.list64.thrift.TEntryResult;
import com.quadeno.zing.list64.thrift.TKeyEntry;
import com.quadeno.zing.list64.thrift.TListKeyResult;
import com.quadeno.zing.list64.thrift.TMapCountResult;
import com.quadeno.zing.list64.thrift.TMapDataResult;
import com.quadeno.zing.list64.thrift.TMapErrorResult;
import com.quadeno.zing.list64.thrift.TPairKey;
import com.quadeno.zing.list64.thrift.TValue;
import com.quadeno.zing.list64.thrift.TValueResult;
import com.quadeno.zing.logger.ZLogger;
import com.quadeno.zing.thriftpool.TClientPool;
import com.quadeno.zing.thriftpool.TClientPool.BizzConfig;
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
 * Every pool and config lookup passes this class together with _name, so the name alone selects
 * which registered pools and settings an instance uses. Instances keep no per-call state beyond
 * the config reference, so each method call is independent of the ones before it.
 */
public class List64Client
{
    /**
     * Class token passed as the first argument to each ZClientPoolUtil call and used to obtain the
     * logger, so the pool key and the log category come from the same value.
     */
    private static final Class _ThisClass = List64Client.class;
    private static final Logger _Logger = ZLogger.getLogger(_ThisClass);
    
    /**
     * Set once in the constructor before _initialize reads it, and never reassigned because it is
     * final.
     */
    private final String _name;
    /**
     * Captured by _initialize and afterwards only read through getBizzCfg; every retrying call
     * takes its retry count, operation handle and batch limits from this one object.
     */
    private BizzConfig _bizzCfg;
    private List64Service.Client _aclient;
    
    /**
     * The assert fires only when the JVM runs with assertions enabled; otherwise a null or empty
     * name passes straight through to the pool setup.
     */
    public List64Client(String name)
    {
        assert (name != null && !name.isEmpty());
        
        _name = name;
        
        // _name must already be assigned at this point, because pool registration and the config
        // lookup both read it.
        _initialize();
    }
    
    public String getName() {
        return _name;
    }
    
    /**
     * Runs the pool setup in a fixed order: default properties are registered first, then the
     * pools are obtained with a Thrift client factory, and the business config is read last and
     * kept in _bizzCfg.
     */
    private void _initialize()
    {
        ZClientPoolUtil.SetDefaultPoolProp(_ThisClass, _name, null, null, 5000, 3, 50, 10);
        // The Factory is what lets the pool create List64Service.Client instances; the return
        // value is ignored here, and the pool is looked up again by getClientPool on every call.
        ZClientPoolUtil.GetListPools(_ThisClass, _name, new List64Service.Client.Factory());
        _bizzCfg = ZClientPoolUtil.GetBizzCfg(_ThisClass, _name);
    }
    
    /**
     * GetPool is queried on each call rather than cached. The cast to the typed pool is unchecked
     * because of generic erasure, so a pool holding another client type would only surface as a
     * ClassCastException where a borrowed client is assigned to a List64Service.Client variable.
     */
    private TClientPool<List64Service.Client> getClientPool() {
        return (TClientPool<List64Service.Client>) ZClientPoolUtil.GetPool(_ThisClass, _name);
    }

    /**
     * Returns the config captured at construction; changes made later through ZClientPoolUtil are
     * only visible here if they alter this same object.
     */
    private TClientPool.BizzConfig getBizzCfg() {
        return _bizzCfg;
    }
    
    /**
     * Shared results carrying -1001, returned by the retrying calls when borrowClient yields null.
     * The same instance goes to every caller, so callers can compare by identity and must leave
     * its fields unchanged.
     */
    public static final TValueResult TValueResult_NO_CONNECTION = new TValueResult(-1001);
    public static final TMapErrorResult TMapErrorResult_NO_CONNECTION = new TMapErrorResult(-1001);
    public static final TMapDataResult TMapDataResult_NO_CONNECTION = new TMapDataResult(-1001);
    
    /**
     * Shared results carrying -1002, returned once every allowed attempt has ended in a
     * TTransportException, or when getNRetry allows no attempt at all.
     */
    public static final TValueResult TValueResult_BAD_CONNECTION = new TValueResult(-1002);
    public static final TMapErrorResult TMapErrorResult_BAD_CONNECTION = new TMapErrorResult(-1002);
    public static final TMapDataResult TMapDataResult_BAD_CONNECTION = new TMapDataResult(-1002);

    /**
     * Shared results carrying -1003, returned when a call fails with a TException that is not a
     * transport error or with any other Exception; no retry is made in these cases.
     */
    public static final TValueResult TValueResult_BAD_REQUEST = new TValueResult(-1003);
    public static final TMapErrorResult TMapErrorResult_BAD_REQUEST = new TMapErrorResult(-1003);
    public static final TMapDataResult TMapDataResult_BAD_REQUEST = new TMapDataResult(-1003);

    /**
     * Logs only the throwable with a null message; used by the calls that make a single attempt.
     */
    private static void Log(Priority level, Throwable t) {
        _Logger.log(level, null, t);
    }

    /**
     * The retry argument is the number of transport failures seen before this one. Worked example:
     * retry 0 logs just the throwable, while retry 2 logs "Request's still failed at retry 2"
     * together with it.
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
     * Folds per-chunk results into one. Null input gives null; an empty list gives a result with
     * error 0 and the maps as the no-argument constructor left them. Elements are visited in list
     * order, so the merge follows chunk order, and a null element would throw NullPointerException
     * at aresult.error.
     */
    public static TMapDataResult MergeMapDataResult(List<TMapDataResult> listResults) {
        if (listResults == null)
            return null;

        TMapDataResult ret = new TMapDataResult();
        // Seeding error with 0 makes the first mergeError call combine 0 with the first chunk's
        // code.
        ret.error = 0;
        for (TMapDataResult aresult : listResults) {
            ret.error = ZUtil.mergeError(ret.error, aresult.error);
            // dataMap and errorMap are merged separately, each starting from the value the
            // previous chunk left.
            ret.dataMap = ZUtil.mergeMap(ret.dataMap, aresult.dataMap);
            ret.errorMap = ZUtil.mergeMap(ret.errorMap, aresult.errorMap);
        }
        return ret;
    }

    /**
     * Same fold as MergeMapDataResult but over error and errorMap only; used by the split paths
     * that return TMapErrorResult. Null input gives null.
     */
    public static TMapErrorResult MergeMapErrorResult(List<TMapErrorResult> listResults) {
        if (listResults == null)
            return null;

        TMapErrorResult ret = new TMapErrorResult();
        ret.error = 0;
        for (TMapErrorResult aresult : listResults) {
            ret.error = ZUtil.mergeError(ret.error, aresult.error);
            ret.errorMap = ZUtil.mergeMap(ret.errorMap, aresult.errorMap);
        }
        return ret;
    }

    /**
     * The -1001 codes as shared TEntryResult, TMapCountResult and TListKeyResult instances, used
     * by syn_popEntryAt, multiGetCountEntries and hasEntryInKeys when no client can be borrowed.
     */
    public static final TEntryResult TEntryResult_NO_CONNECTION = new TEntryResult(-1001);
    public static final TMapCountResult TMapCountResult_NO_CONNECTION = new TMapCountResult(-1001);
    public static final TListKeyResult TListKeyResult_NO_CONNECTION = new TListKeyResult(-1001);

    /**
     * The -1002 counterparts, returned by those three calls once their transport retries have run
     * out.
     */
    public static final TEntryResult TEntryResult_BAD_CONNECTION = new TEntryResult(-1002);
    public static final TMapCountResult TMapCountResult_BAD_CONNECTION = new TMapCountResult(-1002);
    public static final TListKeyResult TListKeyResult_BAD_CONNECTION = new TListKeyResult(-1002);

    /**
     * The -1003 counterparts, returned for non-transport failures without retrying.
     */
    public static final TEntryResult TEntryResult_BAD_REQUEST = new TEntryResult(-1003);
    public static final TMapCountResult TMapCountResult_BAD_REQUEST = new TMapCountResult(-1003);
    public static final TListKeyResult TListKeyResult_BAD_REQUEST = new TListKeyResult(-1003);

    /**
     * Merges count maps chunk by chunk for mmultiGetCountEntries, folding error, dataMap and
     * errorMap in list order; null input gives null.
     */
    public static TMapCountResult MergeMapCountResult(List<TMapCountResult> listResults) {
        if (listResults == null)
            return null;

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
     * Appends the entries of dataList to out, creating out and its list on demand, and returns out
     * so the caller can reassign it. Example: out null and dataList [5, 7] give a new TValue
     * holding [5, 7]; passing that back with [9] gives [5, 7, 9] in the same object. An absent or
     * empty dataList returns out untouched, which can still be null.
     */
    public static TValue MergeValueEntries(TValue out, TValue dataList) {
        if (dataList == null || dataList.entries == null || dataList.entries.isEmpty()) {
            return out;
        }
        if (out == null)
            out = new TValue();
        if (out.entries == null)
            out.setEntries(new ArrayList<Long>(dataList.entries.size()));

        // out is changed in place, so a TValue passed in by the caller is extended rather than
        // copied.
        out.entries.addAll(dataList.entries);
        return out;
    }

    /**
     * Joins hasEntries results for hasMEntries. Errors are folded with mergeError, and the entry
     * lists are concatenated in chunk order through MergeValueEntries. If no chunk carries
     * entries, value stays as the constructor left it.
     */
    public static TValueResult MergeValueResult(List<TValueResult> listResults) {
        if (listResults == null)
            return null;

        TValueResult ret = new TValueResult();
        ret.error = 0;
        for (TValueResult aresult : listResults) {
            ret.error = ZUtil.mergeError(ret.error, aresult.error);
            // ret.value is reassigned each round because MergeValueEntries may create the TValue
            // on the first non-empty chunk.
            ret.value = MergeValueEntries(ret.value, aresult.value);
        }
        return ret;
    }

    /**
     * Combines hasEntryInKeys results: keys lists are merged with ZUtil.mergeList and error maps
     * with mergeMap, both in chunk order; null input gives null.
     */
    public static TListKeyResult MergeListKeyResult(List<TListKeyResult> listResults) {
        if (listResults == null)
            return null;

        TListKeyResult ret = new TListKeyResult();
        ret.error = 0;
        for (TListKeyResult aresult : listResults) {
            ret.error = ZUtil.mergeError(ret.error, aresult.error);
            ret.keys = ZUtil.mergeList(ret.keys, aresult.keys);
            ret.errorMap = ZUtil.mergeMap(ret.errorMap, aresult.errorMap);
        }
        return ret;
    }
    
    //ping
    public int ping()
    {
        // Makes one attempt, without the retry loop or the business config. It returns 0 on
        // success, -1001 when no client can be borrowed, -1002 on a transport error and -1003 on
        // any other TException. Exceptions outside the TException family are not caught here and
        // reach the caller.
        TClientPool<List64Service.Client> pool = getClientPool();
        
        List64Service.Client cli = pool.borrowClient();
        if (cli == null) return -1001;
        
        try {
            cli.ping();
            pool.returnClient(cli);
            return 0;
        }
        catch (TTransportException ex) {
            // TTransportException is a subclass of TException, so its catch must come first; in
            // the reverse order the compiler rejects the unreachable clause.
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
    
    //getIfSig
    public String getIfSig()
    {
        // Returns the server's string, or null both when no client is borrowed and when any Thrift
        // exception occurs, so null alone does not tell the causes apart; the logged exception
        // does.
        TClientPool<List64Service.Client> pool = getClientPool();
        
        List64Service.Client cli = pool.borrowClient();
        if (cli == null) return null;
        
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
    
    //getAppInfo
    public TAppInfo getAppInfo()
    {
        // Same single-attempt shape as getIfSig: the TAppInfo from the server, or null on a
        // missing client or a Thrift failure.
        TClientPool<List64Service.Client> pool = getClientPool();
        
        List64Service.Client cli = pool.borrowClient();
        if (cli == null) return null;
        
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
    
    //getAppConnInfo
    public TAppConnInfo getAppConnInfo()
    {
        // Single attempt with no handle argument; null on a missing client or a Thrift exception,
        // otherwise the TAppConnInfo the server returned.
        TClientPool<List64Service.Client> pool = getClientPool();
        
        List64Service.Client cli = pool.borrowClient();
        if (cli == null) return null;
        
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
    
    //getServiceState
    public TServiceState getServiceState()
    {
        // Single attempt; the TServiceState comes back as the server sent it, or null when
        // borrowing or the call fails.
        TClientPool<List64Service.Client> pool = getClientPool();
        
        List64Service.Client cli = pool.borrowClient();
        if (cli == null) return null;
        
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
    
    //getReqSeq
    public long getReqSeq()
    {
        // Returns the server's long, or -1001L, -1002L and -1003L for no client, a transport error
        // and another Thrift error; the call is made once and never retried.
        TClientPool<List64Service.Client> pool = getClientPool();
        
        List64Service.Client cli = pool.borrowClient();
        if (cli == null) return -1001L;
        
        try {
            long ret = cli.getReqSeq();
            pool.returnClient(cli);
            return ret;
        }
        catch (TTransportException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);

            return -1002L;
        }
        catch (TException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);

            return -1003L;
        }
    }
    
    //getEnqueSeq
    public long getEnqueSeq()
    {
        // Same single-attempt mapping as getReqSeq, applied to the server's enqueue sequence call.
        TClientPool<List64Service.Client> pool = getClientPool();
        
        List64Service.Client cli = pool.borrowClient();
        if (cli == null) return -1001L;
        
        try {
            long ret = cli.getEnqueSeq();
            pool.returnClient(cli);
            return ret;
        }
        catch (TTransportException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);

            return -1002L;
        }
        catch (TException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);

            return -1003L;
        }
    }
    
    //getDequeSeq
    public long getDequeSeq()
    {
        // Single attempt; a transport error invalidates the client and yields -1002L without a
        // second try.
        TClientPool<List64Service.Client> pool = getClientPool();
        
        List64Service.Client cli = pool.borrowClient();
        if (cli == null) return -1001L;
        
        try {
            long ret = cli.getDequeSeq();
            pool.returnClient(cli);
            return ret;
        }
        catch (TTransportException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);

            return -1002L;
        }
        catch (TException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);

            return -1003L;
        }
    }
    
    //ow_put
    public int ow_put(final Long key, final TValue tvalue, final PutPolicy pp)
    {
        // Sends the value for key with the put policy and discards anything the server replies,
        // returning 0 once the call returns without exception. Failures map to -1001 (no client),
        // -1002 (a transport error on every allowed attempt) or -1003 (any other failure, which is
        // not retried).
        final BizzConfig bCfg = getBizzCfg();

        int retry = 0;
        // retry counts transport failures only. With getNRetry 3 the trace is: the attempt fails
        // and retry becomes 1; it fails again and becomes 2; it fails a third time, becomes 3, the
        // loop ends and -1002 is returned after three sends. A getNRetry of 0 or less skips the
        // loop and returns -1002 without sending anything.
        while (retry < bCfg.getNRetry()) {
            // The pool is fetched again on each attempt, so a retry uses whatever pool GetPool
            // returns at that moment.
            TClientPool<List64Service.Client> pool = getClientPool();

            List64Service.Client cli = pool.borrowClient();
            // A null borrow ends the call at once with -1001, even on a later attempt that follows
            // transport failures.
            if (cli == null) return -1001;

            try {
                // The operation handle from the business config goes first, ahead of the caller's
                // arguments, which are passed unchanged.
                cli.ow_put(bCfg.getOpHandle(), key, tvalue, pp);
                // The client is given back only after a successful call; every failure path
                // invalidates it instead.
                pool.returnClient(cli);
                return 0;
            }
            catch (TTransportException ex) {
                // The failed client is invalidated before the next attempt borrows another one.
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                // Only this path loops. The counter is incremented after logging, so the log
                // reports how many failures came before this one.
                retry++;
            }
            catch (TException ex) {
                // Other Thrift exceptions are treated as final and return -1003 the first time
                // they occur.
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
            catch (Exception ex) {
                // Catches runtime exceptions thrown by the call, such as a NullPointerException,
                // and maps them to -1003 as well.
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }
        // Reached only when the loop ends because retries ran out or because it never started.
        return -1002;
    }
    
    //ow_remove
    public int ow_remove(final Long key)
    {
        // Same retry shape as ow_put for a single key: 0 when the remote call completes, and
        // -1001, -1002 or -1003 otherwise; no reply from the server is read.
        final BizzConfig bCfg = getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<List64Service.Client> pool = getClientPool();

            List64Service.Client cli = pool.borrowClient();
            if (cli == null) return -1001;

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
    
    //ow_load
    public int ow_load(final Long key)
    {
        // Forwards key with the handle and returns 0 on completion; a transport failure on every
        // attempt gives -1002.
        final BizzConfig bCfg = getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<List64Service.Client> pool = getClientPool();

            List64Service.Client cli = pool.borrowClient();
            if (cli == null) return -1001;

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
    
    //ow_swapKey
    public int ow_swapKey(final Long key1, final Long key2, final boolean swapNull)
    {
        // Passes both keys and swapNull through unchanged and keeps the key order as given.
        // Returns 0, -1001, -1002 or -1003 like the other ow_ calls.
        final BizzConfig bCfg = getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<List64Service.Client> pool = getClientPool();

            List64Service.Client cli = pool.borrowClient();
            if (cli == null) return -1001;

            try {
                cli.ow_swapKey(bCfg.getOpHandle(), key1, key2, swapNull);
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
    
    //ow_copyKey
    public int ow_copyKey(final Long key1, final Long key2, final PutPolicy policy, final boolean remIfNull)
    {
        // Forwards key1, key2, the policy and remIfNull in that order; the result codes follow the
        // ow_ pattern and carry no server value.
        final BizzConfig bCfg = getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<List64Service.Client> pool = getClientPool();

            List64Service.Client cli = pool.borrowClient();
            if (cli == null) return -1001;

            try {
                cli.ow_copyKey(bCfg.getOpHandle(), key1, key2, policy, remIfNull);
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
    
    //ow_mmultiPut
    public int ow_mmultiPut(final List<TData> listData, final PutPolicy pp)
    {
        // Sends listData in one ow_multiPut call when its size is at most getMaxWrAtime, and
        // otherwise in chunks from ZUtil.splitList. A null list throws NullPointerException at
        // size() before any request is sent.
        final BizzConfig bCfg = getBizzCfg();

        // Worked example with getMaxWrAtime 100: 100 items go straight to ow_multiPut and its code
        // is returned as it is, while 101 items take the chunked branch. An empty list is sent as
        // one request whenever the limit is not negative.
        if (listData.size() <= bCfg.getMaxWrAtime()) {
            return ow_multiPut(listData, pp);
        }
        else {
            // Holds the code of the latest failing chunk; chunks after it that succeed do not
            // reset it.
            int lastError = 0;

            // Chunks are sent one after another in the order splitList returns them, and each runs
            // its own retry loop.
            List<List<TData>> listListData = ZUtil.splitList(listData, bCfg.getMaxWrAtime());
            for (List<TData> subListData : listListData) {
                int error = ow_multiPut(subListData, pp);

                // A code that ZErrorHelper.isCustomError accepts stops the loop and is returned;
                // chunks already sent are not undone, and later chunks are not sent.
                if (ZErrorHelper.isCustomError(error)) {
                    return error;
                }
                // Other failing codes are remembered while the loop goes on. Example: chunk codes
                // 0, -1002, 0 return -1002, provided isFail accepts -1002 and isCustomError does
                // not.
                if (ZErrorHelper.isFail(error)) {
                    lastError = error;
                }
            }

            // Gives 0 when no chunk failed, and otherwise the last failing chunk's code, so
            // earlier failures are not reported.
            return lastError;
        }
    }
    
    //ow_multiPut
    public int ow_multiPut(final List<TData> listData, final PutPolicy pp)
    {
        // Sends the whole listData in one call with no size check, since the getMaxWrAtime limit
        // is applied only by ow_mmultiPut. Each transport retry resends the full list with the
        // same policy.
        final BizzConfig bCfg = getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<List64Service.Client> pool = getClientPool();

            List64Service.Client cli = pool.borrowClient();
            if (cli == null) return -1001;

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
    
    //ow_mmultiRemove
    public int ow_mmultiRemove(final List<Long> listKey)
    {
        // Splits listKey by getMaxWrAtime like ow_mmultiPut and removes each chunk through
        // ow_multiRemove. It returns the first custom-error code, otherwise the last failing code,
        // otherwise 0.
        final BizzConfig bCfg = getBizzCfg();

        if (listKey.size() <= bCfg.getMaxWrAtime()) {
            return ow_multiRemove(listKey);
        }
        else {
            int lastError = 0;

            // The chunk size comes from the same write limit used for the threshold check, not
            // from the read limit that the load variants use.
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
    }
    
    //ow_multiRemove
    public int ow_multiRemove(final List<Long> listKey)
    {
        // Removes a single batch of keys with the standard retry loop and returns 0 without
        // reading any reply.
        final BizzConfig bCfg = getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<List64Service.Client> pool = getClientPool();

            List64Service.Client cli = pool.borrowClient();
            if (cli == null) return -1001;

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
    
    //ow_mmultiLoad
    public int ow_mmultiLoad(final List<Long> listKey)
    {
        // Unlike the other ow_ splitters, the threshold and the chunk size come from
        // getMaxRdAtime; the custom-error and last-failure rules are otherwise the same.
        final BizzConfig bCfg = getBizzCfg();

        // Example with getMaxRdAtime 50 and 120 keys: the chunked branch runs and ow_multiLoad is
        // called once per chunk returned by splitList.
        if (listKey.size() <= bCfg.getMaxRdAtime()) {
            return ow_multiLoad(listKey);
        }
        else {
            int lastError = 0;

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
    }
    
    //ow_multiLoad
    public int ow_multiLoad(final List<Long> listKey)
    {
        // Sends the key batch with the handle; any list size is accepted, because the limit is
        // enforced only by ow_mmultiLoad.
        final BizzConfig bCfg = getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<List64Service.Client> pool = getClientPool();

            List64Service.Client cli = pool.borrowClient();
            if (cli == null) return -1001;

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
    
    //ow_mmultiSwapKey
    public int ow_mmultiSwapKey(final List<TPairKey> listPairKey, final boolean swapNull)
    {
        // Splits the pairs by getMaxWrAtime and uses the same swapNull for every chunk. Because
        // the list is split by element, the two keys of one TPairKey are never separated.
        final BizzConfig bCfg = getBizzCfg();

        if (listPairKey.size() <= bCfg.getMaxWrAtime()) {
            return ow_multiSwapKey(listPairKey, swapNull);
        }
        else {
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
    
    //ow_mmultiCopyKey
    public int ow_mmultiCopyKey(final List<TPairKey> listPairKey, final PutPolicy policy, final boolean remIfNull)
    {
        // Applies the same policy and remIfNull to every chunk of pairs; an early exit on a custom
        // error means later pairs are never sent.
        final BizzConfig bCfg = getBizzCfg();

        if (listPairKey.size() <= bCfg.getMaxWrAtime()) {
            return ow_multiCopyKey(listPairKey, policy, remIfNull);
        }
        else {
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
    
    //ow_multiSwapKey
    public int ow_multiSwapKey(final List<TPairKey> listPairKey, final boolean swapNull)
    {
        // Sends all pairs in one call; on a transport retry the identical list and swapNull are
        // sent again.
        final BizzConfig bCfg = getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<List64Service.Client> pool = getClientPool();

            List64Service.Client cli = pool.borrowClient();
            if (cli == null) return -1001;

            try {
                cli.ow_multiSwapKey(bCfg.getOpHandle(), listPairKey, swapNull);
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
    
    //ow_multiCopyKey
    public int ow_multiCopyKey(final List<TPairKey> listPairKey, final PutPolicy policy, final boolean remIfNull)
    {
        // Forwards the pair list, policy and remIfNull unchanged; 0 on completion, -1001, -1002 or
        // -1003 on failure.
        final BizzConfig bCfg = getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<List64Service.Client> pool = getClientPool();

            List64Service.Client cli = pool.borrowClient();
            if (cli == null) return -1001;

            try {
                cli.ow_multiCopyKey(bCfg.getOpHandle(), listPairKey, policy, remIfNull);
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
    
    //ow_removeCache
    public int ow_removeCache(final Long key)
    {
        // Single-key call with the ow_ result mapping; the server reply is not inspected.
        final BizzConfig bCfg = getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<List64Service.Client> pool = getClientPool();

            List64Service.Client cli = pool.borrowClient();
            if (cli == null) return -1001;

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
    
    //ow_mmultiRemoveCache
    public int ow_mmultiRemoveCache(final List<Long> listKey)
    {
        // Chunks listKey by getMaxWrAtime and forwards each chunk to ow_multiRemoveCache,
        // combining the codes as ow_mmultiPut does.
        final BizzConfig bCfg = getBizzCfg();

        if (listKey.size() <= bCfg.getMaxWrAtime()) {
            return ow_multiRemoveCache(listKey);
        }
        else {
            int lastError = 0;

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
    }
    
    //ow_multiRemoveCache
    public int ow_multiRemoveCache(final List<Long> listKey)
    {
        // One batch per call; a transport failure on the last allowed attempt yields -1002.
        final BizzConfig bCfg = getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<List64Service.Client> pool = getClientPool();

            List64Service.Client cli = pool.borrowClient();
            if (cli == null) return -1001;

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
    
    //put
    public long put(final Long key, final TValue tvalue, final PutPolicy pp)
    {
        // Unlike ow_put, passes the server's long reply back to the caller; the wrapper adds
        // -1001L, -1002L and -1003L for its own failure cases.
        final BizzConfig bCfg = getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<List64Service.Client> pool = getClientPool();

            List64Service.Client cli = pool.borrowClient();
            if (cli == null) return -1001L;

            try {
                // The reply is kept only when the call returns normally, so every exception path
                // returns a wrapper code instead.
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
                return -1003L;
            }
            catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
        }
        return -1002L;
    }
    
    //remove
    public long remove(final Long key)
    {
        // Returns the server's long for the removal of key; the retry and failure rules match put.
        final BizzConfig bCfg = getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<List64Service.Client> pool = getClientPool();

            List64Service.Client cli = pool.borrowClient();
            if (cli == null) return -1001L;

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
                return -1003L;
            }
            catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
        }
        return -1002L;
    }
    
    //load
    public long load(final Long key)
    {
        // Forwards key with the handle and returns the server's long; transport errors are retried
        // up to getNRetry attempts.
        final BizzConfig bCfg = getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<List64Service.Client> pool = getClientPool();

            List64Service.Client cli = pool.borrowClient();
            if (cli == null) return -1001L;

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
                return -1003L;
            }
            catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
        }
        return -1002L;
    }
    
    //swapKey
    public long swapKey(final Long key1, final Long key2, final boolean swapNull)
    {
        // Passes key1, key2 and swapNull in that order and returns the server's long reply or a
        // wrapper code.
        final BizzConfig bCfg = getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<List64Service.Client> pool = getClientPool();

            List64Service.Client cli = pool.borrowClient();
            if (cli == null) return -1001L;

            try {
                long ret = cli.swapKey(bCfg.getOpHandle(), key1, key2, swapNull);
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
                return -1003L;
            }
            catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
        }
        return -1002L;
    }
    
    //copyKey
    public long copyKey(final Long key1, final Long key2, final PutPolicy policy, final boolean remIfNull)
    {
        // Returns the server's long for the copy; policy and remIfNull are forwarded without
        // change.
        final BizzConfig bCfg = getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<List64Service.Client> pool = getClientPool();

            List64Service.Client cli = pool.borrowClient();
            if (cli == null) return -1001L;

            try {
                long ret = cli.copyKey(bCfg.getOpHandle(), key1, key2, policy, remIfNull);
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
                return -1003L;
            }
            catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
        }
        return -1002L;
    }
    
    //mmultiPut
    public long mmultiPut(final List<TData> listData, final PutPolicy pp)
    {
        // The single-call path returns multiPut's own long, while the chunked path returns only 0
        // or a failing code, so the non-failing values returned by the chunks are dropped.
        final BizzConfig bCfg = getBizzCfg();

        if (listData.size() <= bCfg.getMaxWrAtime()) {
            return multiPut(listData, pp);
        }
        else {
            // Declared long because multiPut returns long, so isCustomError and isFail are called
            // with long values here.
            long lastError = 0;

            List<List<TData>> listListData = ZUtil.splitList(listData, bCfg.getMaxWrAtime());
            for (List<TData> subListData : listListData) {
                long error = multiPut(subListData, pp);

                // Stops at the first custom error and returns that chunk's long, leaving later
                // chunks unsent.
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
    
    //multiPut
    public long multiPut(final List<TData> listData, final PutPolicy pp)
    {
        // Sends the full list in one request and returns the server's long; the list size is not
        // checked here.
        final BizzConfig bCfg = getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<List64Service.Client> pool = getClientPool();

            List64Service.Client cli = pool.borrowClient();
            if (cli == null) return -1001L;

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
                return -1003L;
            }
            catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
        }
        return -1002L;
    }
    
    //mmultiRemove
    public long mmultiRemove(final List<Long> listKey)
    {
        // Threshold and chunk size both come from getMaxWrAtime; the result is 0, the first
        // custom-error code, or the last failing code.
        final BizzConfig bCfg = getBizzCfg();

        if (listKey.size() <= bCfg.getMaxWrAtime()) {
            return multiRemove(listKey);
        }
        else {
            long lastError = 0;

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
    }
    
    //multiRemove
    public long multiRemove(final List<Long> listKey)
    {
        // One removal request for the whole key list; transport errors resend the same list.
        final BizzConfig bCfg = getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<List64Service.Client> pool = getClientPool();

            List64Service.Client cli = pool.borrowClient();
            if (cli == null) return -1001L;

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
                return -1003L;
            }
            catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
        }
        return -1002L;
    }
    
    //mmultiLoad
    public long mmultiLoad(final List<Long> listKey)
    {
        // Uses getMaxRdAtime for both the threshold and the chunk size, matching ow_mmultiLoad but
        // returning long codes.
        final BizzConfig bCfg = getBizzCfg();

        if (listKey.size() <= bCfg.getMaxRdAtime()) {
            return multiLoad(listKey);
        }
        else {
            long lastError = 0;

            // Each sub-list goes to multiLoad in order, and any success value it returns is
            // discarded by the loop.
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
    }
    
    //multiLoad
    public long multiLoad(final List<Long> listKey)
    {
        // Returns the server's long for a single load batch, or a wrapper code.
        final BizzConfig bCfg = getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<List64Service.Client> pool = getClientPool();

            List64Service.Client cli = pool.borrowClient();
            if (cli == null) return -1001L;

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
                return -1003L;
            }
            catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
        }
        return -1002L;
    }
    
    //mmultiSwapKey
    public long mmultiSwapKey(final List<TPairKey> listPairKey, final boolean swapNull)
    {
        // Splits pairs by getMaxWrAtime and calls multiSwapKey per chunk with the same swapNull.
        final BizzConfig bCfg = getBizzCfg();

        if (listPairKey.size() <= bCfg.getMaxWrAtime()) {
            return multiSwapKey(listPairKey, swapNull);
        }
        else {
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
    }
    
    //mmultiCopyKey
    public long mmultiCopyKey(final List<TPairKey> listPairKey, final PutPolicy policy, final boolean remIfNull)
    {
        // Chunks the pair list and copies each chunk with the same policy and remIfNull; a custom
        // error ends the loop early.
        final BizzConfig bCfg = getBizzCfg();

        if (listPairKey.size() <= bCfg.getMaxWrAtime()) {
            return multiCopyKey(listPairKey, policy, remIfNull);
        }
        else {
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
    }
    
    //multiSwapKey
    public long multiSwapKey(final List<TPairKey> listPairKey, final boolean swapNull)
    {
        // Single request for all pairs; returns the server's long or a wrapper code.
        final BizzConfig bCfg = getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<List64Service.Client> pool = getClientPool();

            List64Service.Client cli = pool.borrowClient();
            if (cli == null) return -1001L;

            try {
                long ret = cli.multiSwapKey(bCfg.getOpHandle(), listPairKey, swapNull);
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
                return -1003L;
            }
            catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
        }
        return -1002L;
    }
    
    //multiCopyKey
    public long multiCopyKey(final List<TPairKey> listPairKey, final PutPolicy policy, final boolean remIfNull)
    {
        // Forwards the pairs, policy and remIfNull in one request; non-transport failures return
        // -1003L at once.
        final BizzConfig bCfg = getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<List64Service.Client> pool = getClientPool();

            List64Service.Client cli = pool.borrowClient();
            if (cli == null) return -1001L;

            try {
                long ret = cli.multiCopyKey(bCfg.getOpHandle(), listPairKey, policy, remIfNull);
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
                return -1003L;
            }
            catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
        }
        return -1002L;
    }
    
    //removeCache
    public long removeCache(final Long key)
    {
        // Single-key call returning the server's long; transport failures are retried.
        final BizzConfig bCfg = getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<List64Service.Client> pool = getClientPool();

            List64Service.Client cli = pool.borrowClient();
            if (cli == null) return -1001L;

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
                return -1003L;
            }
            catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
        }
        return -1002L;
    }
    
    //mmultiRemoveCache
    public long mmultiRemoveCache(final List<Long> listKey)
    {
        // Splits listKey by getMaxWrAtime, calls multiRemoveCache per chunk, and reports 0 or the
        // governing failure code.
        final BizzConfig bCfg = getBizzCfg();

        if (listKey.size() <= bCfg.getMaxWrAtime()) {
            return multiRemoveCache(listKey);
        }
        else {
            long lastError = 0;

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
    }
    
    //multiRemoveCache
    public long multiRemoveCache(final List<Long> listKey)
    {
        // Sends one batch and returns the server's long reply or a wrapper code.
        final BizzConfig bCfg = getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<List64Service.Client> pool = getClientPool();

            List64Service.Client cli = pool.borrowClient();
            if (cli == null) return -1001L;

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
                return -1003L;
            }
            catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
        }
        return -1002L;
    }
    
    //syn_put
    public int syn_put(final Long key, final TValue tvalue, final PutPolicy pp)
    {
        // Returns the server's int as it is, so non-zero codes from the server reach the caller
        // alongside -1001, -1002 and -1003 from this wrapper.
        final BizzConfig bCfg = getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<List64Service.Client> pool = getClientPool();

            List64Service.Client cli = pool.borrowClient();
            if (cli == null) return -1001;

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
    
    //syn_remove
    public int syn_remove(final Long key)
    {
        // Single-key removal returning the server's int, with the usual retry on transport errors
        // only.
        final BizzConfig bCfg = getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<List64Service.Client> pool = getClientPool();

            List64Service.Client cli = pool.borrowClient();
            if (cli == null) return -1001;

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
    
    //syn_pop
    public TValueResult syn_pop(final Long key)
    {
        // Returns the server's TValueResult, or one of the shared TValueResult constants built
        // from a wrapper code alone.
        final BizzConfig bCfg = getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<List64Service.Client> pool = getClientPool();

            List64Service.Client cli = pool.borrowClient();
            if (cli == null) return TValueResult_NO_CONNECTION;

            try {
                // The server's object is handed on directly, with nothing copied.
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
    
    //syn_load
    public int syn_load(final Long key)
    {
        // Forwards key and returns the server's int, or a wrapper code after the retry rules.
        final BizzConfig bCfg = getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<List64Service.Client> pool = getClientPool();

            List64Service.Client cli = pool.borrowClient();
            if (cli == null) return -1001;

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
    
    //syn_swapKey
    public int syn_swapKey(final Long key1, final Long key2, final boolean swapNull)
    {
        // Passes key1, key2 and swapNull in order and returns the server's int reply.
        final BizzConfig bCfg = getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<List64Service.Client> pool = getClientPool();

            List64Service.Client cli = pool.borrowClient();
            if (cli == null) return -1001;

            try {
                int ret = cli.syn_swapKey(bCfg.getOpHandle(), key1, key2, swapNull);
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
    
    //syn_copyKey
    public int syn_copyKey(final Long key1, final Long key2, final PutPolicy policy, final boolean remIfNull)
    {
        // Returns the server's int for the copy; the arguments are forwarded unchanged.
        final BizzConfig bCfg = getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<List64Service.Client> pool = getClientPool();

            List64Service.Client cli = pool.borrowClient();
            if (cli == null) return -1001;

            try {
                int ret = cli.syn_copyKey(bCfg.getOpHandle(), key1, key2, policy, remIfNull);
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
    
    //syn_mmultiPut
    public TMapErrorResult syn_mmultiPut(final List<TData> listData, final PutPolicy pp)
    {
        // Chunks listData by getMaxWrAtime. The chunk results are kept in order and merged with
        // MergeMapErrorResult, so the error maps of all chunks end up in one result.
        final BizzConfig bCfg = getBizzCfg();

        if (listData.size() <= bCfg.getMaxWrAtime()) {
            return syn_multiPut(listData, pp);
        }
        else {
            // A LinkedList is enough here, because results are only appended and then iterated
            // once by the merge.
            List<TMapErrorResult> listResults = new LinkedList<>();

            List<List<TData>> listListData = ZUtil.splitList(listData, bCfg.getMaxWrAtime());
            for (List<TData> subListData : listListData) {
                TMapErrorResult aresult = syn_multiPut(subListData, pp);

                // Returns that chunk's result alone, dropping the results of earlier chunks even
                // though those chunks were already sent.
                if (ZErrorHelper.isCustomError(aresult.error)) {
                    return aresult;
                }
                // Non-custom failures, including the shared -1002 and -1003 objects, are collected
                // rather than returned, so their codes reach the merged error through mergeError.
                listResults.add(aresult);
            }

            // Merging starts from error 0 and folds each chunk's error and errorMap in order;
            // three chunks mean three mergeError calls and three mergeMap calls.
            return MergeMapErrorResult(listResults);
        }
    }
    
    //syn_multiPut
    public TMapErrorResult syn_multiPut(final List<TData> listData, final PutPolicy pp)
    {
        // Sends one batch and returns the server's TMapErrorResult, or a shared constant when
        // borrowing or every attempt fails.
        final BizzConfig bCfg = getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<List64Service.Client> pool = getClientPool();

            List64Service.Client cli = pool.borrowClient();
            if (cli == null) return TMapErrorResult_NO_CONNECTION;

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
    
    //syn_mmultiRemove
    public TMapErrorResult syn_mmultiRemove(final List<Long> listKey)
    {
        // Splits keys by getMaxWrAtime, removes each chunk with syn_multiRemove, and merges the
        // error results unless a custom error ends the loop.
        final BizzConfig bCfg = getBizzCfg();

        if (listKey.size() <= bCfg.getMaxWrAtime()) {
            return syn_multiRemove(listKey);
        }
        else {
            List<TMapErrorResult> listResults = new LinkedList<>();

            List<List<Long>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
            for (List<Long> subListKeys : listListKeys) {
                TMapErrorResult aresult = syn_multiRemove(subListKeys);

                if (ZErrorHelper.isCustomError(aresult.error)) {
                    return aresult;
                }
                listResults.add(aresult);
            }

            return MergeMapErrorResult(listResults);
        }
    }
    
    //syn_multiRemove
    public TMapErrorResult syn_multiRemove(final List<Long> listKey)
    {
        // Single batch; returns the server's TMapErrorResult or the matching shared constant.
        final BizzConfig bCfg = getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<List64Service.Client> pool = getClientPool();

            List64Service.Client cli = pool.borrowClient();
            if (cli == null) return TMapErrorResult_NO_CONNECTION;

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
    
    //syn_mmultiPop
    public TMapDataResult syn_mmultiPop(final List<Long> listKey)
    {
        // Splits by getMaxWrAtime and merges with MergeMapDataResult, so the data maps and error
        // maps of all chunks are combined into one result.
        final BizzConfig bCfg = getBizzCfg();

        if (listKey.size() <= bCfg.getMaxWrAtime()) {
            return syn_multiPop(listKey);
        }
        else {
            // Chunk results are gathered in order, so later chunks merge on top of earlier ones.
            List<TMapDataResult> listResults = new LinkedList<>();

            List<List<Long>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
            for (List<Long> subListKeys : listListKeys) {
                TMapDataResult aresult = syn_multiPop(subListKeys);

                if (ZErrorHelper.isCustomError(aresult.error)) {
                    return aresult;
                }
                listResults.add(aresult);
            }

            return MergeMapDataResult(listResults);
        }
    }
    
    //syn_multiPop
    public TMapDataResult syn_multiPop(final List<Long> listKey)
    {
        // Returns the server's TMapDataResult for one batch, or a shared TMapDataResult constant
        // on failure.
        final BizzConfig bCfg = getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<List64Service.Client> pool = getClientPool();

            List64Service.Client cli = pool.borrowClient();
            if (cli == null) return TMapDataResult_NO_CONNECTION;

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
    
    //syn_mmultiLoad
    public TMapErrorResult syn_mmultiLoad(final List<Long> listKey)
    {
        // Uses getMaxRdAtime for the threshold and the chunks, and merges the chunk error results
        // with MergeMapErrorResult.
        final BizzConfig bCfg = getBizzCfg();

        if (listKey.size() <= bCfg.getMaxRdAtime()) {
            return syn_multiLoad(listKey);
        }
        else {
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
    }
    
    //syn_multiLoad
    public TMapErrorResult syn_multiLoad(final List<Long> listKey)
    {
        // One load request for the key list; returns the server's TMapErrorResult or a shared
        // constant.
        final BizzConfig bCfg = getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<List64Service.Client> pool = getClientPool();

            List64Service.Client cli = pool.borrowClient();
            if (cli == null) return TMapErrorResult_NO_CONNECTION;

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
    
    //syn_mmultiSwapKey
    public TMapErrorResult syn_mmultiSwapKey(final List<TPairKey> listPairKey, final boolean swapNull)
    {
        // Splits pairs by getMaxWrAtime, applies swapNull to each chunk, and merges the error
        // results in order.
        final BizzConfig bCfg = getBizzCfg();

        if (listPairKey.size() <= bCfg.getMaxWrAtime()) {
            return syn_multiSwapKey(listPairKey, swapNull);
        }
        else {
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
    }
    
    //syn_mmultiCopyKey
    public TMapErrorResult syn_mmultiCopyKey(final List<TPairKey> listPairKey, final PutPolicy policy, final boolean remIfNull)
    {
        // Applies the same policy and remIfNull to every chunk of pairs and merges the per-chunk
        // error maps.
        final BizzConfig bCfg = getBizzCfg();

        if (listPairKey.size() <= bCfg.getMaxWrAtime()) {
            return syn_multiCopyKey(listPairKey, policy, remIfNull);
        }
        else {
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
    }
    
    //syn_multiSwapKey
    public TMapErrorResult syn_multiSwapKey(final List<TPairKey> listPairKey, final boolean swapNull)
    {
        // Sends all pairs in one call; a transport retry resends the whole list.
        final BizzConfig bCfg = getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<List64Service.Client> pool = getClientPool();

            List64Service.Client cli = pool.borrowClient();
            if (cli == null) return TMapErrorResult_NO_CONNECTION;

            try {
                TMapErrorResult ret = cli.syn_multiSwapKey(bCfg.getOpHandle(), listPairKey, swapNull);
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
    
    //syn_multiCopyKey
    public TMapErrorResult syn_multiCopyKey(final List<TPairKey> listPairKey, final PutPolicy policy, final boolean remIfNull)
    {
        // Single request for all pairs with policy and remIfNull; returns the server's result or a
        // shared constant.
        final BizzConfig bCfg = getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<List64Service.Client> pool = getClientPool();

            List64Service.Client cli = pool.borrowClient();
            if (cli == null) return TMapErrorResult_NO_CONNECTION;

            try {
                TMapErrorResult ret = cli.syn_multiCopyKey(bCfg.getOpHandle(), listPairKey, policy, remIfNull);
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
    
    //syn_removeCache
    public int syn_removeCache(final Long key)
    {
        // Returns the server's int for one key, or -1001, -1002 or -1003 from the wrapper.
        final BizzConfig bCfg = getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<List64Service.Client> pool = getClientPool();

            List64Service.Client cli = pool.borrowClient();
            if (cli == null) return -1001;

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
    
    //syn_mmultiRemoveCache
    public TMapErrorResult syn_mmultiRemoveCache(final List<Long> listKey)
    {
        // Splits keys by getMaxWrAtime and merges the syn_multiRemoveCache results, stopping early
        // on a custom error.
        final BizzConfig bCfg = getBizzCfg();

        if (listKey.size() <= bCfg.getMaxWrAtime()) {
            return syn_multiRemoveCache(listKey);
        }
        else {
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
    }
    
    //syn_multiRemoveCache
    public TMapErrorResult syn_multiRemoveCache(final List<Long> listKey)
    {
        // Single batch returning the server's TMapErrorResult or a shared constant.
        final BizzConfig bCfg = getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<List64Service.Client> pool = getClientPool();

            List64Service.Client cli = pool.borrowClient();
            if (cli == null) return TMapErrorResult_NO_CONNECTION;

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
    
    //get
    public TValueResult get(final Long key)
    {
        // Returns the server's TValueResult for key; on failure one of the shared constants is
        // returned and its value is not filled from the server.
        final BizzConfig bCfg = getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<List64Service.Client> pool = getClientPool();

            List64Service.Client cli = pool.borrowClient();
            if (cli == null) return TValueResult_NO_CONNECTION;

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
    
    //exist
    public int exist(final Long key)
    {
        // Returns the server's int for key unchanged, so success values are whatever the server
        // sends.
        final BizzConfig bCfg = getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<List64Service.Client> pool = getClientPool();

            List64Service.Client cli = pool.borrowClient();
            if (cli == null) return -1001;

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
    
    //mmultiGet
    public TMapDataResult mmultiGet(final List<Long> listKey)
    {
        // Splits keys by getMaxRdAtime, calls multiGet per chunk, and merges the data maps and
        // error maps with MergeMapDataResult.
        final BizzConfig bCfg = getBizzCfg();

        if (listKey.size() <= bCfg.getMaxRdAtime()) {
            return multiGet(listKey);
        }
        else {
            List<TMapDataResult> listResults = new LinkedList<>();

            List<List<Long>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
            for (List<Long> subListKeys : listListKeys) {
                TMapDataResult aresult = multiGet(subListKeys);

                // A custom error from any chunk returns that chunk's result alone, dropping data
                // already fetched from earlier chunks.
                if (ZErrorHelper.isCustomError(aresult.error)) {
                    return aresult;
                }
                listResults.add(aresult);
            }

            return MergeMapDataResult(listResults);
        }
    }
    
    //multiGet
    public TMapDataResult multiGet(final List<Long> listKey)
    {
        // One read request for the whole key list; returns the server's TMapDataResult or a shared
        // constant.
        final BizzConfig bCfg = getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<List64Service.Client> pool = getClientPool();

            List64Service.Client cli = pool.borrowClient();
            if (cli == null) return TMapDataResult_NO_CONNECTION;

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
    
    //mmultiExist
    public TMapErrorResult mmultiExist(final List<Long> listKey)
    {
        // Chunks keys by getMaxRdAtime and merges the multiExist results with MergeMapErrorResult.
        final BizzConfig bCfg = getBizzCfg();

        if (listKey.size() <= bCfg.getMaxRdAtime()) {
            return multiExist(listKey);
        }
        else {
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
    }
    
    //multiExist
    public TMapErrorResult multiExist(final List<Long> listKey)
    {
        // Single batch; returns the server's TMapErrorResult, or a shared constant on failure.
        final BizzConfig bCfg = getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<List64Service.Client> pool = getClientPool();

            List64Service.Client cli = pool.borrowClient();
            if (cli == null) return TMapErrorResult_NO_CONNECTION;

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
    
    //getCache
    public TValueResult getCache(final Long key, final boolean flag)
    {
        // Forwards key and flag unchanged and returns the server's TValueResult or a shared
        // constant.
        final BizzConfig bCfg = getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<List64Service.Client> pool = getClientPool();

            List64Service.Client cli = pool.borrowClient();
            if (cli == null) return TValueResult_NO_CONNECTION;

            try {
                TValueResult ret = cli.getCache(bCfg.getOpHandle(), key, flag);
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
    
    //mmultiGetCache
    public TMapDataResult mmultiGetCache(final List<Long> listKey, final boolean flag)
    {
        // Passes the same flag to every chunk, splits by getMaxRdAtime, and merges with
        // MergeMapDataResult.
        final BizzConfig bCfg = getBizzCfg();

        if (listKey.size() <= bCfg.getMaxRdAtime()) {
            return multiGetCache(listKey, flag);
        }
        else {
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
    }
    
    //multiGetCache
    public TMapDataResult multiGetCache(final List<Long> listKey, final boolean flag)
    {
        // One request for the key list with flag; returns the server's TMapDataResult or a shared
        // constant.
        final BizzConfig bCfg = getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<List64Service.Client> pool = getClientPool();

            List64Service.Client cli = pool.borrowClient();
            if (cli == null) return TMapDataResult_NO_CONNECTION;

            try {
                TMapDataResult ret = cli.multiGetCache(bCfg.getOpHandle(), listKey, flag);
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
    
    //ow_putEntry
    public int ow_putEntry(final Long key, final Long entry, final PutEntryOption option)
    {
        // Forwards key, entry and option behind the handle and returns 0 once the call completes,
        // without reading any reply.
        final BizzConfig bCfg = getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<List64Service.Client> pool = getClientPool();

            List64Service.Client cli = pool.borrowClient();
            if (cli == null) return -1001;

            try {
                cli.ow_putEntry(bCfg.getOpHandle(), key, entry, option);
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
    
    //ow_mmultiPutEntry
    public int ow_mmultiPutEntry(final List<TKeyEntry> listKeyEntry, final PutEntryOption option)
    {
        // Splits the key-entry list by getMaxWrAtime and runs ow_multiPutEntry per chunk with the
        // same option, returning 0, the first custom-error code or the last failing code.
        final BizzConfig bCfg = getBizzCfg();

        if (listKeyEntry.size() <= bCfg.getMaxWrAtime()) {
            return ow_multiPutEntry(listKeyEntry, option);
        }
        else {
            int lastError = 0;

            // Each TKeyEntry stays whole, because the list is split by element.
            List<List<TKeyEntry>> listListKeyEntries = ZUtil.splitList(listKeyEntry, bCfg.getMaxWrAtime());
            for (List<TKeyEntry> subListKeyEntries : listListKeyEntries) {
                int error = ow_multiPutEntry(subListKeyEntries, option);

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
    
    //ow_multiPutEntry
    public int ow_multiPutEntry(final List<TKeyEntry> listKeyEntry, final PutEntryOption option)
    {
        // Sends all key entries in one call; 0 on completion, otherwise a wrapper code.
        final BizzConfig bCfg = getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<List64Service.Client> pool = getClientPool();

            List64Service.Client cli = pool.borrowClient();
            if (cli == null) return -1001;

            try {
                cli.ow_multiPutEntry(bCfg.getOpHandle(), listKeyEntry, option);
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
    
    //ow_removeEntry
    public int ow_removeEntry(final Long key, final Long entry, final FindMed medFind)
    {
        // Passes key, entry and medFind unchanged; returns 0 on completion or a wrapper code.
        final BizzConfig bCfg = getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<List64Service.Client> pool = getClientPool();

            List64Service.Client cli = pool.borrowClient();
            if (cli == null) return -1001;

            try {
                cli.ow_removeEntry(bCfg.getOpHandle(), key, entry, medFind);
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
    
    //ow_mmultiRemoveEntry
    public int ow_mmultiRemoveEntry(final List<TKeyEntry> listKeyEntry, final FindMed medFind)
    {
        // Chunks by getMaxWrAtime and applies the same medFind to every chunk passed to
        // ow_multiRemoveEntry.
        final BizzConfig bCfg = getBizzCfg();

        if (listKeyEntry.size() <= bCfg.getMaxWrAtime()) {
            return ow_multiRemoveEntry(listKeyEntry, medFind);
        }
        else {
            int lastError = 0;

            List<List<TKeyEntry>> listListKeyEntries = ZUtil.splitList(listKeyEntry, bCfg.getMaxWrAtime());
            for (List<TKeyEntry> subListKeyEntries : listListKeyEntries) {
                int error = ow_multiRemoveEntry(subListKeyEntries, medFind);

                if (ZErrorHelper.isCustomError(error)) {
                    // A custom-error code returns at once, and the remaining chunks are not sent.
                    return error;
                }
                if (ZErrorHelper.isFail(error)) {
                    lastError = error;
                }
            }

            return lastError;
        }
    }
    
    //ow_multiRemoveEntry
    public int ow_multiRemoveEntry(final List<TKeyEntry> listKeyEntry, final FindMed medFind)
    {
        // Single request for the whole list with medFind; any transport retry resends it all.
        final BizzConfig bCfg = getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<List64Service.Client> pool = getClientPool();

            List64Service.Client cli = pool.borrowClient();
            if (cli == null) return -1001;

            try {
                cli.ow_multiRemoveEntry(bCfg.getOpHandle(), listKeyEntry, medFind);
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
    
    //ow_sort
    public int ow_sort(final Long key, final SortDir sortDir)
    {
        // Forwards key and sortDir and returns 0 on completion; non-transport failures are not
        // retried.
        final BizzConfig bCfg = getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<List64Service.Client> pool = getClientPool();

            List64Service.Client cli = pool.borrowClient();
            if (cli == null) return -1001;

            try {
                cli.ow_sort(bCfg.getOpHandle(), key, sortDir);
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
    
    //ow_mmultiSort
    public int ow_mmultiSort(final List<Long> keys, final SortDir sortDir)
    {
        // Splits keys by getMaxWrAtime and sends each chunk to ow_multiSort with the same sortDir.
        final BizzConfig bCfg = getBizzCfg();

        if (keys.size() <= bCfg.getMaxWrAtime()) {
            return ow_multiSort(keys, sortDir);
        }
        else {
            int lastError = 0;

            List<List<Long>> listListKeys = ZUtil.splitList(keys, bCfg.getMaxWrAtime());
            for (List<Long> subListKeys : listListKeys) {
                int error = ow_multiSort(subListKeys, sortDir);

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
    
    //ow_multiSort
    public int ow_multiSort(final List<Long> keys, final SortDir sortDir)
    {
        // Sends every key with sortDir in one call; the result follows the ow_ mapping.
        final BizzConfig bCfg = getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<List64Service.Client> pool = getClientPool();

            List64Service.Client cli = pool.borrowClient();
            if (cli == null) return -1001;

            try {
                cli.ow_multiSort(bCfg.getOpHandle(), keys, sortDir);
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
    
    //ow_putEntryAt
    public int ow_putEntryAt(final Long key, final Long entry, final int pos, final boolean isUpdate)
    {
        // Forwards key, entry, pos and isUpdate unchanged; pos is not checked here, so its range
        // is left to the server.
        final BizzConfig bCfg = getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<List64Service.Client> pool = getClientPool();

            List64Service.Client cli = pool.borrowClient();
            if (cli == null) return -1001;

            try {
                cli.ow_putEntryAt(bCfg.getOpHandle(), key, entry, pos, isUpdate);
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
    
    //ow_removeEntryAt
    public int ow_removeEntryAt(final Long key, final int pos)
    {
        // Passes key and pos through and returns 0 when the call completes.
        final BizzConfig bCfg = getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<List64Service.Client> pool = getClientPool();

            List64Service.Client cli = pool.borrowClient();
            if (cli == null) return -1001;

            try {
                cli.ow_removeEntryAt(bCfg.getOpHandle(), key, pos);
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
    
    //ow_removeSlice
    public int ow_removeSlice(final Long key, final int pos, final int count)
    {
        // Forwards key, pos and count unchanged; no check is made on negative or oversized values
        // before sending.
        final BizzConfig bCfg = getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<List64Service.Client> pool = getClientPool();

            List64Service.Client cli = pool.borrowClient();
            if (cli == null) return -1001;

            try {
                cli.ow_removeSlice(bCfg.getOpHandle(), key, pos, count);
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
    
    //ow_rremoveSlice
    public int ow_rremoveSlice(final Long key, final int pos, final int count)
    {
        // Same argument handling as ow_removeSlice, calling the server's rremoveSlice; returns 0
        // or a wrapper code.
        final BizzConfig bCfg = getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<List64Service.Client> pool = getClientPool();

            List64Service.Client cli = pool.borrowClient();
            if (cli == null) return -1001;

            try {
                cli.ow_rremoveSlice(bCfg.getOpHandle(), key, pos, count);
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
    
    //putEntry
    public long putEntry(final Long key, final Long entry, final PutEntryOption option)
    {
        // Returns the server's long for adding entry to key with option, or -1001L, -1002L or
        // -1003L.
        final BizzConfig bCfg = getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<List64Service.Client> pool = getClientPool();

            List64Service.Client cli = pool.borrowClient();
            if (cli == null) return -1001L;

            try {
                long ret = cli.putEntry(bCfg.getOpHandle(), key, entry, option);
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
                return -1003L;
            }
            catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
        }
        return -1002L;
    }
    
    //mmultiPutEntry
    public long mmultiPutEntry(final List<TKeyEntry> listKeyEntry, final PutEntryOption option)
    {
        // The unchunked path returns multiPutEntry's long directly, while the chunked path keeps
        // only 0 or a failing code; the limit is getMaxWrAtime.
        final BizzConfig bCfg = getBizzCfg();

        if (listKeyEntry.size() <= bCfg.getMaxWrAtime()) {
            return multiPutEntry(listKeyEntry, option);
        }
        else {
            // Stays 0 unless some chunk returns a code that isFail accepts.
            long lastError = 0;

            List<List<TKeyEntry>> listListKeyEntries = ZUtil.splitList(listKeyEntry, bCfg.getMaxWrAtime());
            for (List<TKeyEntry> subListKeyEntries : listListKeyEntries) {
                long error = multiPutEntry(subListKeyEntries, option);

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
    
    //multiPutEntry
    public long multiPutEntry(final List<TKeyEntry> listKeyEntry, final PutEntryOption option)
    {
        // Sends the full key-entry list and returns the server's long reply.
        final BizzConfig bCfg = getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<List64Service.Client> pool = getClientPool();

            List64Service.Client cli = pool.borrowClient();
            if (cli == null) return -1001L;

            try {
                long ret = cli.multiPutEntry(bCfg.getOpHandle(), listKeyEntry, option);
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
                return -1003L;
            }
            catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
        }
        return -1002L;
    }
    
    //removeEntry
    public long removeEntry(final Long key, final Long entry, final FindMed medFind)
    {
        // Forwards key, entry and medFind and returns the server's long or a wrapper code.
        final BizzConfig bCfg = getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<List64Service.Client> pool = getClientPool();

            List64Service.Client cli = pool.borrowClient();
            if (cli == null) return -1001L;

            try {
                long ret = cli.removeEntry(bCfg.getOpHandle(), key, entry, medFind);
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
                return -1003L;
            }
            catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
        }
        return -1002L;
    }
    
    //mmultiRemoveEntry
    public long mmultiRemoveEntry(final List<TKeyEntry> listKeyEntry, final FindMed medFind)
    {
        // Splits by getMaxWrAtime, calls multiRemoveEntry per chunk with medFind, and returns 0 or
        // the governing failure code.
        final BizzConfig bCfg = getBizzCfg();

        if (listKeyEntry.size() <= bCfg.getMaxWrAtime()) {
            return multiRemoveEntry(listKeyEntry, medFind);
        }
        else {
            long lastError = 0;

            List<List<TKeyEntry>> listListKeyEntries = ZUtil.splitList(listKeyEntry, bCfg.getMaxWrAtime());
            for (List<TKeyEntry> subListKeyEntries : listListKeyEntries) {
                long error = multiRemoveEntry(subListKeyEntries, medFind);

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
    
    //multiRemoveEntry
    public long multiRemoveEntry(final List<TKeyEntry> listKeyEntry, final FindMed medFind)
    {
        // Single request returning the server's long; transport failures are retried up to
        // getNRetry attempts.
        final BizzConfig bCfg = getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<List64Service.Client> pool = getClientPool();

            List64Service.Client cli = pool.borrowClient();
            if (cli == null) return -1001L;

            try {
                long ret = cli.multiRemoveEntry(bCfg.getOpHandle(), listKeyEntry, medFind);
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
                return -1003L;
            }
            catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
        }
        return -1002L;
    }
    
    //sort
    public long sort(final Long key, final SortDir sortDir)
    {
        // Returns the server's long for sorting key in sortDir.
        final BizzConfig bCfg = getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<List64Service.Client> pool = getClientPool();

            List64Service.Client cli = pool.borrowClient();
            if (cli == null) return -1001L;

            try {
                long ret = cli.sort(bCfg.getOpHandle(), key, sortDir);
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
                return -1003L;
            }
            catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
        }
        return -1002L;
    }
    
    //mmultiSort
    public long mmultiSort(final List<Long> keys, final SortDir sortDir)
    {
        // Chunks keys by getMaxWrAtime; success values from multiSort are dropped in the chunked
        // path.
        final BizzConfig bCfg = getBizzCfg();

        if (keys.size() <= bCfg.getMaxWrAtime()) {
            return multiSort(keys, sortDir);
        }
        else {
            long lastError = 0;

            List<List<Long>> listListKeys = ZUtil.splitList(keys, bCfg.getMaxWrAtime());
            for (List<Long> subListKeys : listListKeys) {
                long error = multiSort(subListKeys, sortDir);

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
    
    //multiSort
    public long multiSort(final List<Long> keys, final SortDir sortDir)
    {
        // One request for all keys with sortDir; returns the server's long or a wrapper code.
        final BizzConfig bCfg = getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<List64Service.Client> pool = getClientPool();

            List64Service.Client cli = pool.borrowClient();
            if (cli == null) return -1001L;

            try {
                long ret = cli.multiSort(bCfg.getOpHandle(), keys, sortDir);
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
                return -1003L;
            }
            catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
        }
        return -1002L;
    }
    
    //putEntryAt
    public long putEntryAt(final Long key, final Long entry, final int pos, final boolean isUpdate)
    {
        // Forwards key, entry, pos and isUpdate and returns the server's long reply.
        final BizzConfig bCfg = getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<List64Service.Client> pool = getClientPool();

            List64Service.Client cli = pool.borrowClient();
            if (cli == null) return -1001L;

            try {
                long ret = cli.putEntryAt(bCfg.getOpHandle(), key, entry, pos, isUpdate);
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
                return -1003L;
            }
            catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
        }
        return -1002L;
    }
    
    //removeEntryAt
    public long removeEntryAt(final Long key, final int pos)
    {
        // Returns the server's long for removing at pos; pos is passed through unchecked.
        final BizzConfig bCfg = getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<List64Service.Client> pool = getClientPool();

            List64Service.Client cli = pool.borrowClient();
            if (cli == null) return -1001L;

            try {
                long ret = cli.removeEntryAt(bCfg.getOpHandle(), key, pos);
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
                return -1003L;
            }
            catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
        }
        return -1002L;
    }
    
    //removeSlice
    public long removeSlice(final Long key, final int pos, final int count)
    {
        // Forwards key, pos and count and returns the server's long.
        final BizzConfig bCfg = getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<List64Service.Client> pool = getClientPool();

            List64Service.Client cli = pool.borrowClient();
            if (cli == null) return -1001L;

            try {
                long ret = cli.removeSlice(bCfg.getOpHandle(), key, pos, count);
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
                return -1003L;
            }
            catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
        }
        return -1002L;
    }
    
    //rremoveSlice
    public long rremoveSlice(final Long key, final int pos, final int count)
    {
        // Calls the server's rremoveSlice with the same arguments and returns its long or a
        // wrapper code.
        final BizzConfig bCfg = getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<List64Service.Client> pool = getClientPool();

            List64Service.Client cli = pool.borrowClient();
            if (cli == null) return -1001L;

            try {
                long ret = cli.rremoveSlice(bCfg.getOpHandle(), key, pos, count);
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
                return -1003L;
            }
            catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
        }
        return -1002L;
    }
    
    //syn_putEntry
    public int syn_putEntry(final Long key, final Long entry, final PutEntryOption option)
    {
        // Returns the server's int for the entry insert with option, or a wrapper code after the
        // retry rules.
        final BizzConfig bCfg = getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<List64Service.Client> pool = getClientPool();

            List64Service.Client cli = pool.borrowClient();
            if (cli == null) return -1001;

            try {
                int ret = cli.syn_putEntry(bCfg.getOpHandle(), key, entry, option);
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
    
    //syn_mmultiPutEntry
    public TMapErrorResult syn_mmultiPutEntry(final List<TKeyEntry> listKeyEntry, final PutEntryOption option)
    {
        // Splits the key-entry list by getMaxWrAtime and merges the syn_multiPutEntry error
        // results, stopping on a custom error.
        final BizzConfig bCfg = getBizzCfg();

        if (listKeyEntry.size() <= bCfg.getMaxWrAtime()) {
            return syn_multiPutEntry(listKeyEntry, option);
        }
        else {
            List<TMapErrorResult> listResults = new LinkedList<>();

            List<List<TKeyEntry>> listListKeyEntries = ZUtil.splitList(listKeyEntry, bCfg.getMaxWrAtime());
            for (List<TKeyEntry> subListKeyEntries : listListKeyEntries) {
                TMapErrorResult aresult = syn_multiPutEntry(subListKeyEntries, option);

                // The early return hands back only this chunk's result; merged results of earlier
                // chunks are discarded.
                if (ZErrorHelper.isCustomError(aresult.error)) {
                    return aresult;
                }
                listResults.add(aresult);
            }

            return MergeMapErrorResult(listResults);
        }
    }
    
    //syn_multiPutEntry
    public TMapErrorResult syn_multiPutEntry(final List<TKeyEntry> listKeyEntry, final PutEntryOption option)
    {
        // Single batch returning the server's TMapErrorResult or a shared constant.
        final BizzConfig bCfg = getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<List64Service.Client> pool = getClientPool();

            List64Service.Client cli = pool.borrowClient();
            if (cli == null) return TMapErrorResult_NO_CONNECTION;

            try {
                TMapErrorResult ret = cli.syn_multiPutEntry(bCfg.getOpHandle(), listKeyEntry, option);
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
    
    //syn_removeEntry
    public int syn_removeEntry(final Long key, final Long entry, final FindMed medFind)
    {
        // Forwards key, entry and medFind and returns the server's int.
        final BizzConfig bCfg = getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<List64Service.Client> pool = getClientPool();

            List64Service.Client cli = pool.borrowClient();
            if (cli == null) return -1001;

            try {
                int ret = cli.syn_removeEntry(bCfg.getOpHandle(), key, entry, medFind);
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
    
    //syn_mmultiRemoveEntry
    public TMapErrorResult syn_mmultiRemoveEntry(final List<TKeyEntry> listKeyEntry, final FindMed medFind)
    {
        // Chunks by getMaxWrAtime with the same medFind, then merges the per-chunk error maps.
        final BizzConfig bCfg = getBizzCfg();

        if (listKeyEntry.size() <= bCfg.getMaxWrAtime()) {
            return syn_multiRemoveEntry(listKeyEntry, medFind);
        }
        else {
            List<TMapErrorResult> listResults = new LinkedList<>();

            List<List<TKeyEntry>> listListKeyEntries = ZUtil.splitList(listKeyEntry, bCfg.getMaxWrAtime());
            for (List<TKeyEntry> subListKeyEntries : listListKeyEntries) {
                TMapErrorResult aresult = syn_multiRemoveEntry(subListKeyEntries, medFind);

                if (ZErrorHelper.isCustomError(aresult.error)) {
                    return aresult;
                }
                listResults.add(aresult);
            }

            return MergeMapErrorResult(listResults);
        }
    }
    
    //syn_multiRemoveEntry
    public TMapErrorResult syn_multiRemoveEntry(final List<TKeyEntry> listKeyEntry, final FindMed medFind)
    {
        // One request for the whole list; returns the server's TMapErrorResult or a shared
        // constant.
        final BizzConfig bCfg = getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<List64Service.Client> pool = getClientPool();

            List64Service.Client cli = pool.borrowClient();
            if (cli == null) return TMapErrorResult_NO_CONNECTION;

            try {
                TMapErrorResult ret = cli.syn_multiRemoveEntry(bCfg.getOpHandle(), listKeyEntry, medFind);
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
    
    //syn_sort
    public int syn_sort(final Long key, final SortDir sortDir)
    {
        // Returns the server's int for sorting one key; non-transport errors give -1003 on the
        // first try.
        final BizzConfig bCfg = getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<List64Service.Client> pool = getClientPool();

            List64Service.Client cli = pool.borrowClient();
            if (cli == null) return -1001;

            try {
                int ret = cli.syn_sort(bCfg.getOpHandle(), key, sortDir);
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
    
    //syn_mmultiSort
    public TMapErrorResult syn_mmultiSort(final List<Long> keys, final SortDir sortDir)
    {
        // Splits keys by getMaxWrAtime, sorts each chunk with syn_multiSort, and merges the
        // results.
        final BizzConfig bCfg = getBizzCfg();

        if (keys.size() <= bCfg.getMaxWrAtime()) {
            return syn_multiSort(keys, sortDir);
        }
        else {
            List<TMapErrorResult> listResults = new LinkedList<>();

            List<List<Long>> listListKeys = ZUtil.splitList(keys, bCfg.getMaxWrAtime());
            for (List<Long> subListKeys : listListKeys) {
                TMapErrorResult aresult = syn_multiSort(subListKeys, sortDir);

                if (ZErrorHelper.isCustomError(aresult.error)) {
                    return aresult;
                }
                listResults.add(aresult);
            }

            return MergeMapErrorResult(listResults);
        }
    }
    
    //syn_multiSort
    public TMapErrorResult syn_multiSort(final List<Long> keys, final SortDir sortDir)
    {
        // Single batch with sortDir; returns the server's TMapErrorResult or a shared constant.
        final BizzConfig bCfg = getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<List64Service.Client> pool = getClientPool();

            List64Service.Client cli = pool.borrowClient();
            if (cli == null) return TMapErrorResult_NO_CONNECTION;

            try {
                TMapErrorResult ret = cli.syn_multiSort(bCfg.getOpHandle(), keys, sortDir);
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
    
    //syn_putEntryAt
    public int syn_putEntryAt(final Long key, final Long entry, final int pos, final boolean isUpdate)
    {
        // Forwards key, entry, pos and isUpdate and returns the server's int reply.
        final BizzConfig bCfg = getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<List64Service.Client> pool = getClientPool();

            List64Service.Client cli = pool.borrowClient();
            if (cli == null) return -1001;

            try {
                int ret = cli.syn_putEntryAt(bCfg.getOpHandle(), key, entry, pos, isUpdate);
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
    
    //syn_removeEntryAt
    public int syn_removeEntryAt(final Long key, final int pos)
    {
        // Returns the server's int for removal at pos, or -1001, -1002 or -1003.
        final BizzConfig bCfg = getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<List64Service.Client> pool = getClientPool();

            List64Service.Client cli = pool.borrowClient();
            if (cli == null) return -1001;

            try {
                int ret = cli.syn_removeEntryAt(bCfg.getOpHandle(), key, pos);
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
    
    //syn_popEntryAt
    public TEntryResult syn_popEntryAt(final Long key, final int pos)
    {
        // Returns the server's TEntryResult for the entry at pos, or one of the shared
        // TEntryResult constants.
        final BizzConfig bCfg = getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<List64Service.Client> pool = getClientPool();

            List64Service.Client cli = pool.borrowClient();
            if (cli == null) return TEntryResult_NO_CONNECTION;

            try {
                // The result object comes from the server as it is; only failure paths return the
                // shared instances.
                TEntryResult ret = cli.syn_popEntryAt(bCfg.getOpHandle(), key, pos);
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
                return TEntryResult_BAD_REQUEST;
            }
            catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TEntryResult_BAD_REQUEST;
            }
        }
        return TEntryResult_BAD_CONNECTION;
    }
    
    //syn_removeSlice
    public int syn_removeSlice(final Long key, final int pos, final int count)
    {
        // Forwards key, pos and count and returns the server's int.
        final BizzConfig bCfg = getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<List64Service.Client> pool = getClientPool();

            List64Service.Client cli = pool.borrowClient();
            if (cli == null) return -1001;

            try {
                int ret = cli.syn_removeSlice(bCfg.getOpHandle(), key, pos, count);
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
    
    //syn_rremoveSlice
    public int syn_rremoveSlice(final Long key, final int pos, final int count)
    {
        // Same arguments as syn_removeSlice sent to the server's rremoveSlice; returns its int or
        // a wrapper code.
        final BizzConfig bCfg = getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<List64Service.Client> pool = getClientPool();

            List64Service.Client cli = pool.borrowClient();
            if (cli == null) return -1001;

            try {
                int ret = cli.syn_rremoveSlice(bCfg.getOpHandle(), key, pos, count);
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
    
    //syn_popSlice
    public TValueResult syn_popSlice(final Long key, final int pos, final int count)
    {
        // Returns the popped slice as the server's TValueResult, or a shared TValueResult constant
        // on failure.
        final BizzConfig bCfg = getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<List64Service.Client> pool = getClientPool();

            List64Service.Client cli = pool.borrowClient();
            if (cli == null) return TValueResult_NO_CONNECTION;

            try {
                TValueResult ret = cli.syn_popSlice(bCfg.getOpHandle(), key, pos, count);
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
    
    //syn_rpopSlice
    public TValueResult syn_rpopSlice(final Long key, final int pos, final int count)
    {
        // Counterpart of syn_popSlice calling the server's rpopSlice with the same key, pos and
        // count.
        final BizzConfig bCfg = getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<List64Service.Client> pool = getClientPool();

            List64Service.Client cli = pool.borrowClient();
            if (cli == null) return TValueResult_NO_CONNECTION;

            try {
                TValueResult ret = cli.syn_rpopSlice(bCfg.getOpHandle(), key, pos, count);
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
    
    //getSlice
    public TValueResult getSlice(final Long key, final int pos, final int count)
    {
        // Reads a slice of count entries from pos for key; returns the server's TValueResult or a
        // shared constant.
        final BizzConfig bCfg = getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<List64Service.Client> pool = getClientPool();

            List64Service.Client cli = pool.borrowClient();
            if (cli == null) return TValueResult_NO_CONNECTION;

            try {
                TValueResult ret = cli.getSlice(bCfg.getOpHandle(), key, pos, count);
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
    
    //rgetSlice
    public TValueResult rgetSlice(final Long key, final int pos, final int count)
    {
        // Same arguments as getSlice sent to the server's rgetSlice; the failure mapping is
        // identical.
        final BizzConfig bCfg = getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<List64Service.Client> pool = getClientPool();

            List64Service.Client cli = pool.borrowClient();
            if (cli == null) return TValueResult_NO_CONNECTION;

            try {
                TValueResult ret = cli.rgetSlice(bCfg.getOpHandle(), key, pos, count);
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
    
    //getSliceFrom
    public TValueResult getSliceFrom(final Long key, final Long entry, final int pos, final int count)
    {
        // Adds entry to the slice arguments and returns the server's TValueResult unchanged.
        final BizzConfig bCfg = getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<List64Service.Client> pool = getClientPool();

            List64Service.Client cli = pool.borrowClient();
            if (cli == null) return TValueResult_NO_CONNECTION;

            try {
                TValueResult ret = cli.getSliceFrom(bCfg.getOpHandle(), key, entry, pos, count);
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
    
    //rgetSliceFrom
    public TValueResult rgetSliceFrom(final Long key, final Long entry, final int pos, final int count)
    {
        // Same as getSliceFrom but calls rgetSliceFrom; no arguments are altered.
        final BizzConfig bCfg = getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<List64Service.Client> pool = getClientPool();

            List64Service.Client cli = pool.borrowClient();
            if (cli == null) return TValueResult_NO_CONNECTION;

            try {
                TValueResult ret = cli.rgetSliceFrom(bCfg.getOpHandle(), key, entry, pos, count);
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
    
    //hasEntry
    public int hasEntry(final Long key, final Long entry)
    {
        // Returns the server's int for whether entry is under key, or a wrapper code; callers tell
        // the two apart only by value.
        final BizzConfig bCfg = getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<List64Service.Client> pool = getClientPool();

            List64Service.Client cli = pool.borrowClient();
            if (cli == null) return -1001;

            try {
                int ret = cli.hasEntry(bCfg.getOpHandle(), key, entry);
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
    
    //getCountEntries
    public int getCountEntries(final Long key)
    {
        // Returns the server's int count for key, or -1001, -1002 or -1003 from the wrapper.
        final BizzConfig bCfg = getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<List64Service.Client> pool = getClientPool();

            List64Service.Client cli = pool.borrowClient();
            if (cli == null) return -1001;

            try {
                int ret = cli.getCountEntries(bCfg.getOpHandle(), key);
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
    
    //getSliceGreaterFrom
    public TValueResult getSliceGreaterFrom(final Long key, final Long entry, final int count, final int beforeCount)
    {
        // Forwards key, entry, count and beforeCount in that order and returns the server's
        // TValueResult.
        final BizzConfig bCfg = getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<List64Service.Client> pool = getClientPool();

            List64Service.Client cli = pool.borrowClient();
            if (cli == null) return TValueResult_NO_CONNECTION;

            try {
                TValueResult ret = cli.getSliceGreaterFrom(bCfg.getOpHandle(), key, entry, count, beforeCount);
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
    
    //mmultiGetSlice
    public TMapDataResult mmultiGetSlice(final List<Long> keys, final int pos, final int count)
    {
        // Splits keys by getMaxRdAtime; pos and count are the same for every chunk, and the
        // results merge through MergeMapDataResult.
        final BizzConfig bCfg = getBizzCfg();

        if (keys.size() <= bCfg.getMaxRdAtime()) {
            return multiGetSlice(keys, pos, count);
        }
        else {
            List<TMapDataResult> listResults = new LinkedList<>();

            List<List<Long>> listListKeys = ZUtil.splitList(keys, bCfg.getMaxRdAtime());
            for (List<Long> subListKeys : listListKeys) {
                TMapDataResult aresult = multiGetSlice(subListKeys, pos, count);

                if (ZErrorHelper.isCustomError(aresult.error)) {
                    return aresult;
                }
                listResults.add(aresult);
            }

            return MergeMapDataResult(listResults);
        }
    }
    
    //multiGetSlice
    public TMapDataResult multiGetSlice(final List<Long> keys, final int pos, final int count)
    {
        // One request for all keys; returns the server's TMapDataResult or a shared constant.
        final BizzConfig bCfg = getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<List64Service.Client> pool = getClientPool();

            List64Service.Client cli = pool.borrowClient();
            if (cli == null) return TMapDataResult_NO_CONNECTION;

            try {
                TMapDataResult ret = cli.multiGetSlice(bCfg.getOpHandle(), keys, pos, count);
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
    
    //rmmultiGetSlice
    public TMapDataResult rmmultiGetSlice(final List<Long> keys, final int pos, final int count)
    {
        // Chunked counterpart for rmultiGetSlice with the same read limit and the same merge.
        final BizzConfig bCfg = getBizzCfg();

        if (keys.size() <= bCfg.getMaxRdAtime()) {
            return rmultiGetSlice(keys, pos, count);
        }
        else {
            List<TMapDataResult> listResults = new LinkedList<>();

            List<List<Long>> listListKeys = ZUtil.splitList(keys, bCfg.getMaxRdAtime());
            for (List<Long> subListKeys : listListKeys) {
                TMapDataResult aresult = rmultiGetSlice(subListKeys, pos, count);

                if (ZErrorHelper.isCustomError(aresult.error)) {
                    return aresult;
                }
                listResults.add(aresult);
            }

            return MergeMapDataResult(listResults);
        }
    }
    
    //rmultiGetSlice
    public TMapDataResult rmultiGetSlice(final List<Long> keys, final int pos, final int count)
    {
        // Single request to the server's rmultiGetSlice; failures give the shared TMapDataResult
        // constants.
        final BizzConfig bCfg = getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<List64Service.Client> pool = getClientPool();

            List64Service.Client cli = pool.borrowClient();
            if (cli == null) return TMapDataResult_NO_CONNECTION;

            try {
                TMapDataResult ret = cli.rmultiGetSlice(bCfg.getOpHandle(), keys, pos, count);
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
    
    //hasMEntries
    public TValueResult hasMEntries(final Long key, final List<Long> entries)
    {
        // Splits the entries list, not a key list, by getMaxRdAtime; every chunk is checked
        // against the same key, and the answers are concatenated by MergeValueResult in chunk
        // order.
        final BizzConfig bCfg = getBizzCfg();

        if (entries.size() <= bCfg.getMaxRdAtime()) {
            return hasEntries(key, entries);
        }
        else {
            List<TValueResult> listResults = new LinkedList<>();

            List<List<Long>> listEntries = ZUtil.splitList(entries, bCfg.getMaxRdAtime());
            for (List<Long> subEntries : listEntries) {
                TValueResult aresult = hasEntries(key, subEntries);

                // A custom error from a chunk returns that chunk's result, and entries already
                // gathered from earlier chunks are dropped.
                if (ZErrorHelper.isCustomError(aresult.error)) {
                    return aresult;
                }
                listResults.add(aresult);
            }

            // Example with getMaxRdAtime 2 and entries [a, b, c]: if splitList yields [a, b] and
            // [c], the merged value holds the first reply's entries followed by the second's.
            return MergeValueResult(listResults);
        }
    }
    
    //hasEntries
    public TValueResult hasEntries(final Long key, final List<Long> entries)
    {
        // Checks all entries against key in one request; returns the server's TValueResult or a
        // shared constant.
        final BizzConfig bCfg = getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<List64Service.Client> pool = getClientPool();

            List64Service.Client cli = pool.borrowClient();
            if (cli == null) return TValueResult_NO_CONNECTION;

            try {
                TValueResult ret = cli.hasEntries(bCfg.getOpHandle(), key, entries);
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
    
    //mmultiGetCountEntries
    public TMapCountResult mmultiGetCountEntries(final List<Long> keys)
    {
        // Splits keys by getMaxRdAtime and merges the count maps with MergeMapCountResult.
        final BizzConfig bCfg = getBizzCfg();

        if (keys.size() <= bCfg.getMaxRdAtime()) {
            return multiGetCountEntries(keys);
        }
        else {
            List<TMapCountResult> listResults = new LinkedList<>();

            List<List<Long>> listListKeys = ZUtil.splitList(keys, bCfg.getMaxRdAtime());
            for (List<Long> subListKeys : listListKeys) {
                TMapCountResult aresult = multiGetCountEntries(subListKeys);

                if (ZErrorHelper.isCustomError(aresult.error)) {
                    return aresult;
                }
                listResults.add(aresult);
            }

            return MergeMapCountResult(listResults);
        }
    }
    
    //multiGetCountEntries
    public TMapCountResult multiGetCountEntries(final List<Long> keys)
    {
        // Single request; returns the server's TMapCountResult or one of the shared
        // TMapCountResult constants.
        final BizzConfig bCfg = getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<List64Service.Client> pool = getClientPool();

            List64Service.Client cli = pool.borrowClient();
            if (cli == null) return TMapCountResult_NO_CONNECTION;

            try {
                TMapCountResult ret = cli.multiGetCountEntries(bCfg.getOpHandle(), keys);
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
                return TMapCountResult_BAD_REQUEST;
            }
            catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapCountResult_BAD_REQUEST;
            }
        }
        return TMapCountResult_BAD_CONNECTION;
    }
    
    //hasEntryInMKeys
    public TListKeyResult hasEntryInMKeys(final Long entry, final List<Long> keys)
    {
        // Splits keys by getMaxRdAtime while checking the same entry in each chunk; the key lists
        // merge through MergeListKeyResult.
        final BizzConfig bCfg = getBizzCfg();

        if (keys.size() <= bCfg.getMaxRdAtime()) {
            return hasEntryInKeys(entry, keys);
        }
        else {
            List<TListKeyResult> listResults = new LinkedList<>();

            List<List<Long>> listListKeys = ZUtil.splitList(keys, bCfg.getMaxRdAtime());
            for (List<Long> subListKeys : listListKeys) {
                TListKeyResult aresult = hasEntryInKeys(entry, subListKeys);

                if (ZErrorHelper.isCustomError(aresult.error)) {
                    return aresult;
                }
                listResults.add(aresult);
            }

            return MergeListKeyResult(listResults);
        }
    }
    
    //hasEntryInKeys
    public TListKeyResult hasEntryInKeys(final Long entry, final List<Long> keys)
    {
        // One request for all keys; returns the server's TListKeyResult or a shared TListKeyResult
        // constant.
        final BizzConfig bCfg = getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<List64Service.Client> pool = getClientPool();

            List64Service.Client cli = pool.borrowClient();
            if (cli == null) return TListKeyResult_NO_CONNECTION;

            try {
                TListKeyResult ret = cli.hasEntryInKeys(bCfg.getOpHandle(), entry, keys);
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
                return TListKeyResult_BAD_REQUEST;
            }
            catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TListKeyResult_BAD_REQUEST;
            }
        }
        return TListKeyResult_BAD_CONNECTION;
    }
}
