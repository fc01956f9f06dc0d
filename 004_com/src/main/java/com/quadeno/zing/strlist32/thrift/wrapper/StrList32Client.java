/*
 * Wraps the generated StrList32Service Thrift client behind a named connection pool, so every
 * remote call ends in a return code or a result object rather than an exception. The constructor
 * registers default pool settings and pools under this class plus the given name, then caches the
 * BizzConfig. That config supplies the retry count, the op handle passed first to every retrying
 * call, and the read and write chunk limits. Each retrying method borrows a client, calls the
 * server, and either returns the client on success or invalidates it on failure; only transport
 * errors lead to another attempt. The mmulti, rmmulti, hasM and InMKeys methods split long inputs
 * by those limits and combine chunk results with the static Merge helpers.
 */
package com.quadeno.zing.strlist32.thrift.wrapper;

import com.quadeno.zing.common.ZErrorHelper;
import com.quadeno.zing.common.ZUtil;
import com.quadeno.zing.logger.ZLogger;
import com.quadeno.zing.strlist32.thrift.FindMed;
import com.quadeno.zing.strlist32.thrift.PutEntryOption;
import com.quadeno.zing.strlist32.thrift.SortDir;
import com.quadeno.zing.strlist32.thrift.StrList32Service.Client;
import com.quadeno.zing.strlist32.thrift.TData;
import com.quadeno.zing.strlist32.thrift.TEntryResult;
import com.quadeno.zing.strlist32.thrift.TKeyEntry;
import com.quadeno.zing.strlist32.thrift.TListKeyResult;
import com.quadeno.zing.strlist32.thrift.TMapCountResult;
import com.quadeno.zing.strlist32.thrift.TMapDataResult;
import com.quadeno.zing.strlist32.thrift.TMapErrorResult;
import com.quadeno.zing.strlist32.thrift.TPairKey;
import com.quadeno.zing.strlist32.thrift.TValue;
import com.quadeno.zing.strlist32.thrift.TValueResult;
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
 * Unchecked and raw-type warnings are silenced for the raw _ThisClass field and for the cast of
 * GetPool's result to TClientPool<Client>. The class keeps no per-call state, so every public
 * method works only through the pool registry and the cached BizzConfig.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class StrList32Client {

    // Passed with _name to every ZClientPoolUtil call and used to obtain the logger. All instances
    // of this class therefore register under the same class key and are told apart only by their
    // name.
    private static final Class _ThisClass = StrList32Client.class;
    // Shared by all instances. Both Log overloads write to it at the Priority the caller passes,
    // and every catch block in this class passes ERROR.
    private static final Logger _Logger = ZLogger.getLogger(_ThisClass);
    // Second half of the registry key. It decides which pool getClientPool returns and which
    // BizzConfig _initialize reads, and getName returns it unchanged.
    private final String _name;
    // Assigned only in _initialize and never reassigned in this class. Every later call reuses the
    // object obtained at construction for nRetry, the op handle and the read and write chunk
    // limits.
    private BizzConfig _bizzCfg;
    private Client _aclient;

    // The assert is checked only when the JVM runs with assertions enabled. Otherwise a null or
    // empty name goes straight into _initialize and becomes part of the registry key. Pool setup
    // runs inside the constructor, and no separate start method exists here.
    public StrList32Client(String name) {
        assert name != null && !name.isEmpty();
        _name = name;
        _initialize();
    }

    public String getName() {
        return _name;
    }

    // Runs three registry steps in a fixed order. Defaults are registered under the class/name
    // key, then the pools are obtained with a factory for the generated Client, and only after
    // that is the BizzConfig looked up and cached. The numeric arguments to SetDefaultPoolProp go
    // to ZClientPoolUtil unchanged and are read nowhere else in this class.
    private void _initialize() {
        ZClientPoolUtil.SetDefaultPoolProp(_ThisClass, _name, null, null, 5000, 3, 50, 10);
        // Client.Factory is the Thrift-generated factory that builds a StrList32Service client
        // from a protocol, which is how the pool gets the Client type it hands out.
        ZClientPoolUtil.GetListPools(_ThisClass, _name, new Client.Factory());
        // Read once here; the retrying methods rely on this cached object through getBizzCfg
        // instead of asking the registry again.
        _bizzCfg = ZClientPoolUtil.GetBizzCfg(_ThisClass, _name);
    }

    // Looks the pool up in the registry on every call instead of caching it, so each attempt of a
    // retry loop fetches the pool again by the class/name key. The cast is unchecked, which the
    // class-level suppression covers.
    private TClientPool<Client> getClientPool() {
        return (TClientPool<Client>) ZClientPoolUtil.GetPool(_ThisClass, _name);
    }

    // Returns the instance cached at construction. Each retrying method reads it once on entry and
    // uses that same object for every one of its attempts and for its chunking limit.
    private BizzConfig getBizzCfg() {
        return _bizzCfg;
    }

    // Logs only the throwable, with a null message. Used by the single-attempt methods, which have
    // no attempt number to report.
    private static void Log(Priority level, Throwable t) {
        _Logger.log(level, null, t);
    }

    // Adds a message only from the second attempt on, because retry counts from 0. Example: with
    // nRetry 3 and three transport failures, the log gets one entry without a message, then one
    // ending in "at retry 1" and one ending in "at retry 2".
    private static void Log(Priority level, Throwable t, int retry) {
        if (retry > 0) {
            final String message = "Request's still failed at retry " + retry;
            _Logger.log(level, message, t);
        } else {
            _Logger.log(level, null, t);
        }
    }
    // Shared static results for the case where no client could be borrowed. The same object comes
    // back on every such return, so a caller that changes its fields changes what every later
    // caller receives. -1001 matches the int and long methods' no-client code.
    public static final TValueResult TValueResult_NO_CONNECTION = new TValueResult(-1001);
    public static final TMapErrorResult TMapErrorResult_NO_CONNECTION = new TMapErrorResult(-1001);
    public static final TMapDataResult TMapDataResult_NO_CONNECTION = new TMapDataResult(-1001);
    // Returned once every attempt of a retry loop ended in a TTransportException. They are also
    // returned when nRetry is 0 or less, since the loop body then never runs. -1002 matches the
    // numeric methods.
    public static final TValueResult TValueResult_BAD_CONNECTION = new TValueResult(-1002);
    public static final TMapErrorResult TMapErrorResult_BAD_CONNECTION = new TMapErrorResult(-1002);
    public static final TMapDataResult TMapDataResult_BAD_CONNECTION = new TMapDataResult(-1002);
    // Returned at once, without further attempts, when a call fails with a non-transport
    // TException or with any other Exception. -1003 matches the numeric methods.
    public static final TValueResult TValueResult_BAD_REQUEST = new TValueResult(-1003);
    public static final TMapErrorResult TMapErrorResult_BAD_REQUEST = new TMapErrorResult(-1003);
    public static final TMapDataResult TMapDataResult_BAD_REQUEST = new TMapDataResult(-1003);

    // Folds chunk results from the split read methods into one. Error codes are combined pairwise
    // with ZUtil.mergeError in list order, and dataMap and errorMap are each merged with
    // ZUtil.mergeMap. A null list gives null. An empty list gives a new result with error 0 and
    // maps left as the no-arg constructor set them.
    public static TMapDataResult MergeMapDataResult(List<TMapDataResult> listResults) {
        if (listResults == null) {
            return null;
        }
        TMapDataResult ret = new TMapDataResult();
        // Starting from 0 means the first chunk's code is folded against success. With a single
        // element, the result error is whatever mergeError gives for (0, that code).
        ret.error = 0;
        // Each element is dereferenced, so the list must not hold null entries.
        for (TMapDataResult aresult : listResults) {
            ret.error = ZUtil.mergeError(ret.error, aresult.error);
            // The accumulator is fed back in on each step, so how keys present in more than one
            // chunk end up depends on ZUtil.mergeMap.
            ret.dataMap = ZUtil.mergeMap(ret.dataMap, aresult.dataMap);
            ret.errorMap = ZUtil.mergeMap(ret.errorMap, aresult.errorMap);
        }
        return ret;
    }

    // Same fold as MergeMapDataResult, but for results that carry only an error code and an
    // errorMap. It serves mmultiExist and every split syn_ method except syn_mmultiPop.
    public static TMapErrorResult MergeMapErrorResult(List<TMapErrorResult> listResults) {
        if (listResults == null) {
            return null;
        }
        TMapErrorResult ret = new TMapErrorResult();
        ret.error = 0;
        // As in the other merge helpers, a null element would throw, since its error field is read
        // directly.
        for (TMapErrorResult aresult : listResults) {
            ret.error = ZUtil.mergeError(ret.error, aresult.error);
            ret.errorMap = ZUtil.mergeMap(ret.errorMap, aresult.errorMap);
        }
        return ret;
    }
    // Second set of shared failure results, for the entry, count and key-list result types. They
    // use the same -1001/-1002/-1003 codes and are shared the same way as the set above, so
    // callers should only read them.
    public static final TEntryResult TEntryResult_NO_CONNECTION = new TEntryResult(-1001);
    public static final TMapCountResult TMapCountResult_NO_CONNECTION = new TMapCountResult(-1001);
    public static final TListKeyResult TListKeyResult_NO_CONNECTION = new TListKeyResult(-1001);
    public static final TEntryResult TEntryResult_BAD_CONNECTION = new TEntryResult(-1002);
    public static final TMapCountResult TMapCountResult_BAD_CONNECTION = new TMapCountResult(-1002);
    public static final TListKeyResult TListKeyResult_BAD_CONNECTION = new TListKeyResult(-1002);
    public static final TEntryResult TEntryResult_BAD_REQUEST = new TEntryResult(-1003);
    public static final TMapCountResult TMapCountResult_BAD_REQUEST = new TMapCountResult(-1003);
    public static final TListKeyResult TListKeyResult_BAD_REQUEST = new TListKeyResult(-1003);

    // Merges chunked multiGetCountEntries results. Errors fold through ZUtil.mergeError, and the
    // per-key dataMap and errorMap are combined with ZUtil.mergeMap. A null list gives null and an
    // empty list gives error 0.
    public static TMapCountResult MergeMapCountResult(List<TMapCountResult> listResults) {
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

    // Appends the entries of dataList to out and returns out, creating out or its entries list
    // when needed. A passed out object is changed in place, not copied. Example: with out null and
    // dataList entries [5, 7] it returns a new TValue holding [5, 7]; calling again with that
    // TValue and [9] returns the same object holding [5, 7, 9].
    public static TValue MergeValueEntries(TValue out, TValue dataList) {
        // A null dataList, null entries or an empty list leave out untouched, so the method
        // returns null when out was null.
        if (dataList != null && dataList.entries != null && !dataList.entries.isEmpty()) {
            if (out == null) {
                out = new TValue();
            }
            if (out.entries == null) {
                // The new list is sized to the first batch added; later batches grow it as any
                // ArrayList grows.
                out.setEntries(new ArrayList<Integer>(dataList.entries.size()));
            }
            // Order is kept: dataList's entries go after any already in out.
            out.entries.addAll(dataList.entries);
        }
        return out;
    }

    // Combines chunked hasEntries results. Errors fold through ZUtil.mergeError, and each chunk's
    // value entries are appended in chunk order through MergeValueEntries. ret.value begins as the
    // no-arg constructor leaves it. If that is null, the first non-empty chunk makes a fresh
    // TValue, so the chunks' own value objects are not altered.
    public static TValueResult MergeValueResult(List<TValueResult> listResults) {
        if (listResults == null) {
            return null;
        }
        TValueResult ret = new TValueResult();
        ret.error = 0;
        for (TValueResult aresult : listResults) {
            ret.error = ZUtil.mergeError(ret.error, aresult.error);
            // Each chunk's entries are added after those of earlier chunks. Example: chunks with
            // entries [a, b] and [c] give [a, b, c].
            ret.value = MergeValueEntries(ret.value, aresult.value);
        }
        return ret;
    }

    // Combines chunked hasEntryInKeys results. Errors fold through ZUtil.mergeError, key lists are
    // joined with ZUtil.mergeList, and errorMaps with ZUtil.mergeMap, each step feeding the
    // accumulator back in.
    public static TListKeyResult MergeListKeyResult(List<TListKeyResult> listResults) {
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

    // Makes one attempt with no retry and no op handle. It returns 0 when the server call returns,
    // -1001 when no client can be borrowed, -1002 on a transport error and -1003 on any other
    // TException. Exceptions that are not TException are not caught here and leave the method.
    public int ping() {
        final TClientPool<Client> pool = getClientPool();
        Client cli = pool.borrowClient();
        if (cli == null) {
            return -1001;
        }
        try {
            // The ping carries no op handle, unlike every data call further down.
            cli.ping();
            // The client goes back to the pool only after the call succeeded. Every failure path
            // invalidates it instead, so this code never returns a client that just failed.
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

    // Single attempt returning the string the server sends for getIfSig, or null on every failure.
    // A null result therefore does not say whether borrowing or the call failed.
    public String getIfSig() {
        final TClientPool<Client> pool = getClientPool();
        Client cli = pool.borrowClient();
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

    // Single attempt fetching TAppInfo. A null borrow and any caught TException both yield null,
    // and only TException types are caught.
    public TAppInfo getAppInfo() {
        final TClientPool<Client> pool = getClientPool();
        Client cli = pool.borrowClient();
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

    // Same single-attempt shape as getAppInfo, for TAppConnInfo. Null covers both a missing client
    // and a failed call, and the failed client is invalidated.
    public TAppConnInfo getAppConnInfo() {
        final TClientPool<Client> pool = getClientPool();
        Client cli = pool.borrowClient();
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

    // Same single-attempt shape, for TServiceState. It yields null on a null borrow and on any
    // caught failure, and exceptions outside TException propagate.
    public TServiceState getServiceState() {
        final TClientPool<Client> pool = getClientPool();
        Client cli = pool.borrowClient();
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

    // Single attempt returning the server's long value. The failure codes -1001L, -1002L and
    // -1003L come back on the same return value, so a caller can tell them from a real value only
    // if real values never take those numbers.
    public long getReqSeq() {
        final TClientPool<Client> pool = getClientPool();
        Client cli = pool.borrowClient();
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

    // Same single-attempt pattern as getReqSeq, for getEnqueSeq. Failures share the long return
    // through the same three negative codes.
    public long getEnqueSeq() {
        final TClientPool<Client> pool = getClientPool();
        Client cli = pool.borrowClient();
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

    // Same pattern again, for getDequeSeq, with identical -1001L/-1002L/-1003L failure codes and
    // no retry.
    public long getDequeSeq() {
        final TClientPool<Client> pool = getClientPool();
        Client cli = pool.borrowClient();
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

    // Sends one put under the configured op handle, with up to nRetry attempts, and returns 0 once
    // the call completes; the wrapper passes back no server value. Only a TTransportException
    // leads to another attempt. Example: with nRetry 3, two transport failures followed by success
    // give 0 after three borrows and two invalidations.
    public int ow_put(String key, TValue tvalue, PutPolicy pp) {
        final BizzConfig bCfg = getBizzCfg();
        // The limit comes from the config captured on entry. If getNRetry() is 0 or negative, no
        // attempt is made and the method falls through to -1002.
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            // The pool is fetched again inside the loop, so each attempt borrows from whatever the
            // registry returns at that moment.
            final TClientPool<Client> pool = getClientPool();
            Client cli = pool.borrowClient();
            // A null borrow is final even on a later attempt: the method returns -1001 at once
            // instead of trying again.
            if (cli == null) {
                return -1001;
            }
            try {
                // The op handle from the config always comes first, ahead of the caller's key,
                // value and policy.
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
        // Reached only when every attempt ended in a transport failure, or when nRetry allowed no
        // attempt at all.
        return -1002;
    }

    // Same retry loop as ow_put, for removing one key. It returns 0 on completion; -1001, -1002
    // and -1003 mean no client, transport retries used up, and any other failure.
    public int ow_remove(String key) {
        final BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            final TClientPool<Client> pool = getClientPool();
            Client cli = pool.borrowClient();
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

    // Calls the server's ow_load for one key under the op handle. Like the other ow_ calls it
    // returns 0 on completion and passes no server value back.
    public int ow_load(String key) {
        final BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            final TClientPool<Client> pool = getClientPool();
            Client cli = pool.borrowClient();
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

    // Passes key1, key2 and swapNull through unchanged after the op handle. The server decides
    // what the swap does; this wrapper only adds retries and the three failure codes.
    public int ow_swapKey(String key1, String key2, boolean swapNull) {
        final BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            final TClientPool<Client> pool = getClientPool();
            Client cli = pool.borrowClient();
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

    // Arguments go in the order op handle, key1, key2, policy, remIfNull. A 0 return only means
    // the call completed without an exception.
    public int ow_copyKey(String key1, String key2, PutPolicy policy, boolean remIfNull) {
        final BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            final TClientPool<Client> pool = getClientPool();
            Client cli = pool.borrowClient();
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

    // Sends listData in one ow_multiPut when it holds at most getMaxWrAtime() items, otherwise in
    // ZUtil.splitList chunks sent one after another. A chunk code that ZErrorHelper deems custom
    // stops the loop and is returned, leaving later chunks unsent. Other failing codes are
    // remembered while the loop goes on. Chunks already sent stay applied; nothing here undoes
    // them.
    public int ow_mmultiPut(List<TData> listData, PutPolicy pp) {
        final BizzConfig bCfg = getBizzCfg();
        // listData must not be null, since size() is called first. A list of exactly
        // getMaxWrAtime() items still goes in one call.
        if (listData.size() <= bCfg.getMaxWrAtime()) {
            return ow_multiPut(listData, pp);
        } else {
            int lastError = 0;
            // The chunk size equals the write limit; how the remainder is laid out is up to
            // ZUtil.splitList.
            final List<List<TData>> listListData = ZUtil.splitList(listData, bCfg.getMaxWrAtime());
            for (List<TData> subListData : listListData) {
                // Each chunk runs its own full retry loop, so the retry budget applies per chunk,
                // not to the whole list. With three chunks and nRetry 3, up to nine borrows can
                // happen.
                final int error = ow_multiPut(subListData, pp);
                // The custom-error test runs first, so a code that is both custom and failing ends
                // the batch instead of being saved.
                if (ZErrorHelper.isCustomError(error)) {
                    return error; // Return ASAP
                } else if (ZErrorHelper.isFail(error)) {
                    lastError = error; // Save last error for compare
                }
            }
            // Example: if the second of three chunks returns -1002 and ZErrorHelper counts it as
            // failing but not custom, the third chunk is still sent and -1002 is returned even if
            // the third succeeds. If no chunk fails, 0 is returned.
            return lastError;
        }
    }

    // Sends the whole list in one request under the retry loop, with no size check; the chunking
    // lives in ow_mmultiPut. It returns 0 on completion.
    public int ow_multiPut(List<TData> listData, PutPolicy pp) {
        final BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            final TClientPool<Client> pool = getClientPool();
            Client cli = pool.borrowClient();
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

    // Chunks key removals by the write limit. It applies the same rule as ow_mmultiPut: stop on a
    // custom error, otherwise remember the last failure. Each chunk goes through ow_multiRemove
    // with its own retries.
    public int ow_mmultiRemove(List<String> listKey) {
        final BizzConfig bCfg = getBizzCfg();
        if (listKey.size() <= bCfg.getMaxWrAtime()) {
            return ow_multiRemove(listKey);
        } else {
            int lastError = 0;
            final List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
            for (List<String> subListKeys : listListKeys) {
                final int error = ow_multiRemove(subListKeys);
                if (ZErrorHelper.isCustomError(error)) {
                    return error; // Return ASAP
                } else if (ZErrorHelper.isFail(error)) {
                    lastError = error; // Save last error for compare
                }
            }
            return lastError;
        }
    }

    // One request removing every key in listKey, under the usual retry loop. A 0 return says
    // nothing about how many of the keys existed on the server.
    public int ow_multiRemove(List<String> listKey) {
        final BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            final TClientPool<Client> pool = getClientPool();
            Client cli = pool.borrowClient();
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

    // Unlike the other ow_ splitters, this one compares against getMaxRdAtime(), so loads are
    // chunked by the read limit. The folding of chunk codes matches ow_mmultiPut.
    public int ow_mmultiLoad(List<String> listKey) {
        final BizzConfig bCfg = getBizzCfg();
        if (listKey.size() <= bCfg.getMaxRdAtime()) {
            return ow_multiLoad(listKey);
        } else {
            int lastError = 0;
            final List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
            for (List<String> subListKeys : listListKeys) {
                final int error = ow_multiLoad(subListKeys);
                if (ZErrorHelper.isCustomError(error)) {
                    return error; // Return ASAP
                } else if (ZErrorHelper.isFail(error)) {
                    lastError = error; // Save last error for compare
                }
            }
            return lastError;
        }
    }

    // Single request loading all keys in listKey, retried on transport errors only. No size check
    // happens here.
    public int ow_multiLoad(List<String> listKey) {
        final BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            final TClientPool<Client> pool = getClientPool();
            Client cli = pool.borrowClient();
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

    // Chunks TPairKey items by the write limit, and every chunk gets the same swapNull flag. The
    // list is split by element, so both keys of a pair always travel in the same chunk.
    public int ow_mmultiSwapKey(List<TPairKey> listPairKey, boolean swapNull) {
        final BizzConfig bCfg = getBizzCfg();
        if (listPairKey.size() <= bCfg.getMaxWrAtime()) {
            return ow_multiSwapKey(listPairKey, swapNull);
        } else {
            int lastError = 0;
            final List<List<TPairKey>> listListPairKey = ZUtil.splitList(listPairKey, bCfg.getMaxWrAtime());
            for (List<TPairKey> subListPairKey : listListPairKey) {
                final int error = ow_multiSwapKey(subListPairKey, swapNull);
                if (ZErrorHelper.isCustomError(error)) {
                    return error; // Return ASAP
                } else if (ZErrorHelper.isFail(error)) {
                    lastError = error; // Save last error for compare
                }
            }
            return lastError;
        }
    }

    // Same chunking as ow_mmultiSwapKey. It passes policy and remIfNull unchanged to every
    // ow_multiCopyKey chunk, so all pairs are copied under one policy.
    public int ow_mmultiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull) {
        final BizzConfig bCfg = getBizzCfg();
        if (listPairKey.size() <= bCfg.getMaxWrAtime()) {
            return ow_multiCopyKey(listPairKey, policy, remIfNull);
        } else {
            int lastError = 0;
            final List<List<TPairKey>> listListPairKey = ZUtil.splitList(listPairKey, bCfg.getMaxWrAtime());
            for (List<TPairKey> subListPairKey : listListPairKey) {
                final int error = ow_multiCopyKey(subListPairKey, policy, remIfNull);
                if (ZErrorHelper.isCustomError(error)) {
                    return error; // Return ASAP
                } else if (ZErrorHelper.isFail(error)) {
                    lastError = error; // Save last error for compare
                }
            }
            return lastError;
        }
    }

    // Swaps all pairs in one request. The server call receives the op handle, the list and
    // swapNull in that order.
    public int ow_multiSwapKey(List<TPairKey> listPairKey, boolean swapNull) {
        final BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            final TClientPool<Client> pool = getClientPool();
            Client cli = pool.borrowClient();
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

    // One request for all pairs, with policy and remIfNull applied by the server. Failures map to
    // -1001/-1002/-1003 as in every ow_ call.
    public int ow_multiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull) {
        final BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            final TClientPool<Client> pool = getClientPool();
            Client cli = pool.borrowClient();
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

    // Single-key cache removal under the usual retry loop. Like every ow_ method it returns 0 on
    // completion, whatever the server reply was.
    public int ow_removeCache(String key) {
        final BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            final TClientPool<Client> pool = getClientPool();
            Client cli = pool.borrowClient();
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

    // Chunks by the write limit and folds chunk codes the same way as the other ow_ splitters,
    // calling ow_multiRemoveCache per chunk.
    public int ow_mmultiRemoveCache(List<String> listKey) {
        final BizzConfig bCfg = getBizzCfg();
        if (listKey.size() <= bCfg.getMaxWrAtime()) {
            return ow_multiRemoveCache(listKey);
        } else {
            int lastError = 0;
            final List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
            for (List<String> subListKeys : listListKeys) {
                final int error = ow_multiRemoveCache(subListKeys);
                if (ZErrorHelper.isCustomError(error)) {
                    return error; // Return ASAP
                } else if (ZErrorHelper.isFail(error)) {
                    lastError = error; // Save last error for compare
                }
            }
            return lastError;
        }
    }

    // All keys in one request, with no chunking at this level and retries only on transport
    // errors.
    public int ow_multiRemoveCache(List<String> listKey) {
        final BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            final TClientPool<Client> pool = getClientPool();
            Client cli = pool.borrowClient();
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

    // Same retry loop as ow_put, but on success it returns the server's long reply. The wrapper's
    // own failures use -1001L, -1002L and -1003L on that same return value.
    public long put(String key, TValue tvalue, PutPolicy pp) {
        final BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            final TClientPool<Client> pool = getClientPool();
            Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001L;
            }
            try {
                long ret = cli.put(bCfg.getOpHandle(), key, tvalue, pp);
                pool.returnClient(cli);
                // The reply is returned only after the client is back in the pool. If returnClient
                // throws, the Exception branch turns the call into -1003L despite the server's
                // success.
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

    // Returns the server's long reply for removing one key. On failure it returns the wrapper's
    // -1001L, -1002L or -1003L: no client, transport retries used up, or another error.
    public long remove(String key) {
        final BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            final TClientPool<Client> pool = getClientPool();
            Client cli = pool.borrowClient();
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

    // Returns the server's long reply for loading one key. A TTransportException is retried up to
    // nRetry times before -1002L is returned.
    public long load(String key) {
        final BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            final TClientPool<Client> pool = getClientPool();
            Client cli = pool.borrowClient();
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

    // Passes key1, key2 and swapNull unchanged and returns the server's long reply, or a wrapper
    // failure code.
    public long swapKey(String key1, String key2, boolean swapNull) {
        final BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            final TClientPool<Client> pool = getClientPool();
            Client cli = pool.borrowClient();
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

    // Returns the server's long reply for the copy. Argument order matches ow_copyKey, with the op
    // handle first.
    public long copyKey(String key1, String key2, PutPolicy policy, boolean remIfNull) {
        final BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            final TClientPool<Client> pool = getClientPool();
            Client cli = pool.borrowClient();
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

    // Long-returning counterpart of ow_mmultiPut. When the list fits the write limit, multiPut's
    // reply comes back unchanged. When the list is split, a chunk's reply reaches the caller only
    // if ZErrorHelper deems it custom or failing; other replies are dropped and 0L comes back.
    public long mmultiPut(List<TData> listData, PutPolicy pp) {
        final BizzConfig bCfg = getBizzCfg();
        if (listData.size() <= bCfg.getMaxWrAtime()) {
            return multiPut(listData, pp);
        } else {
            // The running result starts at 0L, which is what the method returns when no chunk
            // passes either error test.
            long lastError = 0L;
            final List<List<TData>> listListData = ZUtil.splitList(listData, bCfg.getMaxWrAtime());
            for (List<TData> subListData : listListData) {
                final long error = multiPut(subListData, pp);
                if (ZErrorHelper.isCustomError(error)) {
                    return error; // Return ASAP
                } else if (ZErrorHelper.isFail(error)) {
                    lastError = error; // Save last error for compare
                }
            }
            return lastError;
        }
    }

    // Sends the whole list in one request and returns the server's long reply. There is no
    // chunking at this level.
    public long multiPut(List<TData> listData, PutPolicy pp) {
        final BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            final TClientPool<Client> pool = getClientPool();
            Client cli = pool.borrowClient();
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

    // Splits removals by the write limit. For split input the return is the first custom-error
    // code, else the last failing code, else 0L.
    public long mmultiRemove(List<String> listKey) {
        final BizzConfig bCfg = getBizzCfg();
        if (listKey.size() <= bCfg.getMaxWrAtime()) {
            return multiRemove(listKey);
        } else {
            long lastError = 0L;
            final List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
            for (List<String> subListKeys : listListKeys) {
                final long error = multiRemove(subListKeys);
                if (ZErrorHelper.isCustomError(error)) {
                    return error; // Return ASAP
                } else if (ZErrorHelper.isFail(error)) {
                    lastError = error; // Save last error for compare
                }
            }
            return lastError;
        }
    }

    // One request for every key, returning the server's long reply or a wrapper failure code.
    public long multiRemove(List<String> listKey) {
        final BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            final TClientPool<Client> pool = getClientPool();
            Client cli = pool.borrowClient();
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

    // Chunks by getMaxRdAtime(), the read limit, as ow_mmultiLoad does. Error folding matches
    // mmultiPut, including dropping successful chunk replies.
    public long mmultiLoad(List<String> listKey) {
        final BizzConfig bCfg = getBizzCfg();
        if (listKey.size() <= bCfg.getMaxRdAtime()) {
            return multiLoad(listKey);
        } else {
            long lastError = 0L;
            final List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
            for (List<String> subListKeys : listListKeys) {
                final long error = multiLoad(subListKeys);
                if (ZErrorHelper.isCustomError(error)) {
                    return error; // Return ASAP
                } else if (ZErrorHelper.isFail(error)) {
                    lastError = error; // Save last error for compare
                }
            }
            return lastError;
        }
    }

    // One request loading all keys, with the server's long reply passed back on success.
    public long multiLoad(List<String> listKey) {
        final BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            final TClientPool<Client> pool = getClientPool();
            Client cli = pool.borrowClient();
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

    // Chunks pairs by the write limit, passing the same swapNull to every multiSwapKey call and
    // folding long codes as mmultiPut does.
    public long mmultiSwapKey(List<TPairKey> listPairKey, boolean swapNull) {
        final BizzConfig bCfg = getBizzCfg();
        if (listPairKey.size() <= bCfg.getMaxWrAtime()) {
            return multiSwapKey(listPairKey, swapNull);
        } else {
            long lastError = 0L;
            final List<List<TPairKey>> listListPairKey = ZUtil.splitList(listPairKey, bCfg.getMaxWrAtime());
            for (List<TPairKey> subListPairKey : listListPairKey) {
                final long error = multiSwapKey(subListPairKey, swapNull);
                if (ZErrorHelper.isCustomError(error)) {
                    return error; // Return ASAP
                } else if (ZErrorHelper.isFail(error)) {
                    lastError = error; // Save last error for compare
                }
            }
            return lastError;
        }
    }

    // Chunks pairs by the write limit, with policy and remIfNull the same for every chunk. A
    // custom-error chunk stops the batch, while earlier chunks stay applied.
    public long mmultiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull) {
        final BizzConfig bCfg = getBizzCfg();
        if (listPairKey.size() <= bCfg.getMaxWrAtime()) {
            return multiCopyKey(listPairKey, policy, remIfNull);
        } else {
            long lastError = 0L;
            final List<List<TPairKey>> listListPairKey = ZUtil.splitList(listPairKey, bCfg.getMaxWrAtime());
            for (List<TPairKey> subListPairKey : listListPairKey) {
                final long error = multiCopyKey(subListPairKey, policy, remIfNull);
                if (ZErrorHelper.isCustomError(error)) {
                    return error; // Return ASAP
                } else if (ZErrorHelper.isFail(error)) {
                    lastError = error; // Save last error for compare
                }
            }
            return lastError;
        }
    }

    // All pairs in one request, returning the server's long reply.
    public long multiSwapKey(List<TPairKey> listPairKey, boolean swapNull) {
        final BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            final TClientPool<Client> pool = getClientPool();
            Client cli = pool.borrowClient();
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

    // All pairs in one request under one policy, returning the server's long reply or a wrapper
    // failure code.
    public long multiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull) {
        final BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            final TClientPool<Client> pool = getClientPool();
            Client cli = pool.borrowClient();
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

    // Single-key cache removal returning the server's long reply. Transport errors are retried,
    // and anything else ends with -1003L.
    public long removeCache(String key) {
        final BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            final TClientPool<Client> pool = getClientPool();
            Client cli = pool.borrowClient();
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

    // Chunks keys by the write limit for multiRemoveCache and folds long codes like the other long
    // splitters.
    public long mmultiRemoveCache(List<String> listKey) {
        final BizzConfig bCfg = getBizzCfg();
        if (listKey.size() <= bCfg.getMaxWrAtime()) {
            return multiRemoveCache(listKey);
        } else {
            long lastError = 0L;
            final List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
            for (List<String> subListKeys : listListKeys) {
                final long error = multiRemoveCache(subListKeys);
                if (ZErrorHelper.isCustomError(error)) {
                    return error; // Return ASAP
                } else if (ZErrorHelper.isFail(error)) {
                    lastError = error; // Save last error for compare
                }
            }
            return lastError;
        }
    }

    // All keys in one request, returning the server's long reply.
    public long multiRemoveCache(List<String> listKey) {
        final BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            final TClientPool<Client> pool = getClientPool();
            Client cli = pool.borrowClient();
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

    // Returns the server's int reply for a single put, using the same retry loop as ow_put. The
    // wrapper's own codes -1001, -1002 and -1003 share that int.
    public int syn_put(String key, TValue tvalue, PutPolicy pp) {
        final BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            final TClientPool<Client> pool = getClientPool();
            Client cli = pool.borrowClient();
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

    // Returns the server's int reply for removing one key, or a wrapper failure code. Only
    // transport errors are retried.
    public int syn_remove(String key) {
        final BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            final TClientPool<Client> pool = getClientPool();
            Client cli = pool.borrowClient();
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

    // Returns the server's TValueResult for the key, or a shared TValueResult constant on failure.
    // NO_CONNECTION means a null borrow, BAD_REQUEST a non-transport error, and BAD_CONNECTION
    // exhausted transport retries. Since those constants are shared, callers should read what they
    // get back but not modify it.
    public TValueResult syn_pop(String key) {
        final BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            final TClientPool<Client> pool = getClientPool();
            Client cli = pool.borrowClient();
            if (cli == null) {
                // The constant replaces the -1001 used by the int methods; its error field carries
                // that same code.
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

    // Returns the server's int reply for loading one key, retried only on transport errors.
    public int syn_load(String key) {
        final BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            final TClientPool<Client> pool = getClientPool();
            Client cli = pool.borrowClient();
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

    // Passes key1, key2 and swapNull after the op handle and returns the server's int reply.
    public int syn_swapKey(String key1, String key2, boolean swapNull) {
        final BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            final TClientPool<Client> pool = getClientPool();
            Client cli = pool.borrowClient();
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

    // Returns the server's int reply for the copy. The arguments are forwarded in the same order
    // as ow_copyKey.
    public int syn_copyKey(String key1, String key2, PutPolicy policy, boolean remIfNull) {
        final BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            final TClientPool<Client> pool = getClientPool();
            Client cli = pool.borrowClient();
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

    // Splits by the write limit. Unlike the numeric splitters, it keeps every chunk result that is
    // not a custom error, success or failure, and folds them with MergeMapErrorResult. A
    // custom-error chunk is returned alone and the results gathered so far are dropped, though
    // those chunks were already applied.
    public TMapErrorResult syn_mmultiPut(List<TData> listData, PutPolicy pp) {
        final BizzConfig bCfg = getBizzCfg();
        if (listData.size() <= bCfg.getMaxWrAtime()) {
            return syn_multiPut(listData, pp);
        } else {
            // A LinkedList is enough because results are only appended and then iterated once in
            // the merge.
            final List<TMapErrorResult> listResults = new LinkedList<>();
            final List<List<TData>> listListData = ZUtil.splitList(listData, bCfg.getMaxWrAtime());
            for (List<TData> subListData : listListData) {
                final TMapErrorResult aresult = syn_multiPut(subListData, pp);
                // Only the error field is read here, so a shared constant returned by syn_multiPut
                // passes through unchanged.
                if (ZErrorHelper.isCustomError(aresult.error)) {
                    return aresult; // Return ASAP
                } else {
                    listResults.add(aresult); // Save result to merge
                }
            }
            // On this path the caller gets a freshly merged object, never a shared constant, even
            // when every chunk failed. With one chunk, that chunk's result, possibly a constant,
            // is returned as is.
            return MergeMapErrorResult(listResults);
        }
    }

    // Single request for the whole list, returning the server's TMapErrorResult or a shared
    // TMapErrorResult constant.
    public TMapErrorResult syn_multiPut(List<TData> listData, PutPolicy pp) {
        final BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            final TClientPool<Client> pool = getClientPool();
            Client cli = pool.borrowClient();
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

    // Chunks key removals by the write limit and merges the per-chunk error maps with
    // MergeMapErrorResult. A custom-error chunk is returned alone.
    public TMapErrorResult syn_mmultiRemove(List<String> listKey) {
        final BizzConfig bCfg = getBizzCfg();
        if (listKey.size() <= bCfg.getMaxWrAtime()) {
            return syn_multiRemove(listKey);
        } else {
            final List<TMapErrorResult> listResults = new LinkedList<>();
            final List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
            for (List<String> subListKeys : listListKeys) {
                final TMapErrorResult aresult = syn_multiRemove(subListKeys);
                if (ZErrorHelper.isCustomError(aresult.error)) {
                    return aresult; // Return ASAP
                } else {
                    listResults.add(aresult); // Save result to merge
                }
            }
            return MergeMapErrorResult(listResults);
        }
    }

    // All keys in one request, returning the server's TMapErrorResult or a shared failure
    // constant.
    public TMapErrorResult syn_multiRemove(List<String> listKey) {
        final BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            final TClientPool<Client> pool = getClientPool();
            Client cli = pool.borrowClient();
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

    // Pops are chunked by the write limit, not the read limit. Chunk results are combined with
    // MergeMapDataResult, so both the popped dataMap and the errorMap are kept.
    public TMapDataResult syn_mmultiPop(List<String> listKey) {
        final BizzConfig bCfg = getBizzCfg();
        if (listKey.size() <= bCfg.getMaxWrAtime()) {
            return syn_multiPop(listKey);
        } else {
            final List<TMapDataResult> listResults = new LinkedList<>();
            final List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
            for (List<String> subListKeys : listListKeys) {
                final TMapDataResult aresult = syn_multiPop(subListKeys);
                if (ZErrorHelper.isCustomError(aresult.error)) {
                    return aresult; // Return ASAP
                } else {
                    listResults.add(aresult); // Save result to merge
                }
            }
            return MergeMapDataResult(listResults);
        }
    }

    // All keys in one request. On failure it returns one of the shared TMapDataResult constants,
    // whose error field holds the code.
    public TMapDataResult syn_multiPop(List<String> listKey) {
        final BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            final TClientPool<Client> pool = getClientPool();
            Client cli = pool.borrowClient();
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

    // Chunks by getMaxRdAtime(), matching the other load splitters, and merges error maps with
    // MergeMapErrorResult.
    public TMapErrorResult syn_mmultiLoad(List<String> listKey) {
        final BizzConfig bCfg = getBizzCfg();
        if (listKey.size() <= bCfg.getMaxRdAtime()) {
            return syn_multiLoad(listKey);
        } else {
            final List<TMapErrorResult> listResults = new LinkedList<>();
            final List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
            for (List<String> subListKeys : listListKeys) {
                final TMapErrorResult aresult = syn_multiLoad(subListKeys);
                if (ZErrorHelper.isCustomError(aresult.error)) {
                    return aresult; // Return ASAP
                } else {
                    listResults.add(aresult); // Save result to merge
                }
            }
            return MergeMapErrorResult(listResults);
        }
    }

    // All keys loaded in one request, returning the server's TMapErrorResult or a shared constant.
    public TMapErrorResult syn_multiLoad(List<String> listKey) {
        final BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            final TClientPool<Client> pool = getClientPool();
            Client cli = pool.borrowClient();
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

    // Chunks pairs by the write limit with the same swapNull for each chunk, then merges error
    // maps; a custom-error chunk is returned on its own.
    public TMapErrorResult syn_mmultiSwapKey(List<TPairKey> listPairKey, boolean swapNull) {
        final BizzConfig bCfg = getBizzCfg();
        if (listPairKey.size() <= bCfg.getMaxWrAtime()) {
            return syn_multiSwapKey(listPairKey, swapNull);
        } else {
            final List<TMapErrorResult> listResults = new LinkedList<>();
            final List<List<TPairKey>> listListPairKey = ZUtil.splitList(listPairKey, bCfg.getMaxWrAtime());
            for (List<TPairKey> subListPairKey : listListPairKey) {
                final TMapErrorResult aresult = syn_multiSwapKey(subListPairKey, swapNull);
                if (ZErrorHelper.isCustomError(aresult.error)) {
                    return aresult; // Return ASAP
                } else {
                    listResults.add(aresult); // Save result to merge
                }
            }
            return MergeMapErrorResult(listResults);
        }
    }

    // Chunks pairs by the write limit, passes policy and remIfNull unchanged to each
    // syn_multiCopyKey call, and merges the results.
    public TMapErrorResult syn_mmultiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull) {
        final BizzConfig bCfg = getBizzCfg();
        if (listPairKey.size() <= bCfg.getMaxWrAtime()) {
            return syn_multiCopyKey(listPairKey, policy, remIfNull);
        } else {
            final List<TMapErrorResult> listResults = new LinkedList<>();
            final List<List<TPairKey>> listListPairKey = ZUtil.splitList(listPairKey, bCfg.getMaxWrAtime());
            for (List<TPairKey> subListPairKey : listListPairKey) {
                final TMapErrorResult aresult = syn_multiCopyKey(subListPairKey, policy, remIfNull);
                if (ZErrorHelper.isCustomError(aresult.error)) {
                    return aresult; // Return ASAP
                } else {
                    listResults.add(aresult); // Save result to merge
                }
            }
            return MergeMapErrorResult(listResults);
        }
    }

    // All pairs in one request, returning the server's TMapErrorResult or a shared failure
    // constant.
    public TMapErrorResult syn_multiSwapKey(List<TPairKey> listPairKey, boolean swapNull) {
        final BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            final TClientPool<Client> pool = getClientPool();
            Client cli = pool.borrowClient();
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

    // All pairs copied in one request under one policy. The server's TMapErrorResult is returned
    // unchanged on success.
    public TMapErrorResult syn_multiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull) {
        final BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            final TClientPool<Client> pool = getClientPool();
            Client cli = pool.borrowClient();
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

    // Single-key cache removal returning the server's int reply, or -1001/-1002/-1003.
    public int syn_removeCache(String key) {
        final BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            final TClientPool<Client> pool = getClientPool();
            Client cli = pool.borrowClient();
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

    // Chunks by the write limit, calls syn_multiRemoveCache per chunk and merges the error maps
    // unless a chunk reports a custom error.
    public TMapErrorResult syn_mmultiRemoveCache(List<String> listKey) {
        final BizzConfig bCfg = getBizzCfg();
        if (listKey.size() <= bCfg.getMaxWrAtime()) {
            return syn_multiRemoveCache(listKey);
        } else {
            final List<TMapErrorResult> listResults = new LinkedList<>();
            final List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
            for (List<String> subListKeys : listListKeys) {
                final TMapErrorResult aresult = syn_multiRemoveCache(subListKeys);
                if (ZErrorHelper.isCustomError(aresult.error)) {
                    return aresult; // Return ASAP
                } else {
                    listResults.add(aresult); // Save result to merge
                }
            }
            return MergeMapErrorResult(listResults);
        }
    }

    // All keys in one request, with the shared TMapErrorResult constants standing for the
    // wrapper's own failures.
    public TMapErrorResult syn_multiRemoveCache(List<String> listKey) {
        final BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            final TClientPool<Client> pool = getClientPool();
            Client cli = pool.borrowClient();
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

    // Reads one key's value with retries. The server's TValueResult is returned as is, and the
    // shared TValueResult constants stand for no client, transport retries used up, and other
    // errors.
    public TValueResult get(String key) {
        final BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            final TClientPool<Client> pool = getClientPool();
            Client cli = pool.borrowClient();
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

    // Returns the server's int reply for the key. The wrapper's negative codes share the same int,
    // as in the other int methods.
    public int exist(String key) {
        final BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            final TClientPool<Client> pool = getClientPool();
            Client cli = pool.borrowClient();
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

    // Chunks keys by the read limit and merges chunk dataMap/errorMap pairs with
    // MergeMapDataResult. A key that appears in two chunks is resolved by ZUtil.mergeMap.
    public TMapDataResult mmultiGet(List<String> listKey) {
        final BizzConfig bCfg = getBizzCfg();
        if (listKey.size() <= bCfg.getMaxRdAtime()) {
            return multiGet(listKey);
        } else {
            final List<TMapDataResult> listResults = new LinkedList<>();
            final List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
            for (List<String> subListKeys : listListKeys) {
                final TMapDataResult aresult = multiGet(subListKeys);
                if (ZErrorHelper.isCustomError(aresult.error)) {
                    return aresult; // Return ASAP
                } else {
                    listResults.add(aresult); // Save result to merge
                }
            }
            return MergeMapDataResult(listResults);
        }
    }

    // All keys in one request, returning the server's TMapDataResult or a shared TMapDataResult
    // constant.
    public TMapDataResult multiGet(List<String> listKey) {
        final BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            final TClientPool<Client> pool = getClientPool();
            Client cli = pool.borrowClient();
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

    // Chunks by the read limit and merges with MergeMapErrorResult. A custom error in any chunk
    // ends the check early and returns that chunk's result.
    public TMapErrorResult mmultiExist(List<String> listKey) {
        final BizzConfig bCfg = getBizzCfg();
        if (listKey.size() <= bCfg.getMaxRdAtime()) {
            return multiExist(listKey);
        } else {
            final List<TMapErrorResult> listResults = new LinkedList<>();
            final List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
            for (List<String> subListKeys : listListKeys) {
                final TMapErrorResult aresult = multiExist(subListKeys);
                if (ZErrorHelper.isCustomError(aresult.error)) {
                    return aresult; // Return ASAP
                } else {
                    listResults.add(aresult); // Save result to merge
                }
            }
            return MergeMapErrorResult(listResults);
        }
    }

    // All keys in one request, returning the server's TMapErrorResult unchanged on success.
    public TMapErrorResult multiExist(List<String> listKey) {
        final BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            final TClientPool<Client> pool = getClientPool();
            Client cli = pool.borrowClient();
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

    // Sends flag unchanged after the key. The server decides what it does; the wrapper only
    // retries and maps failures to the TValueResult constants.
    public TValueResult getCache(String key, boolean flag) {
        final BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            final TClientPool<Client> pool = getClientPool();
            Client cli = pool.borrowClient();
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

    // Chunks keys by the read limit, sends the same flag with every chunk, and merges data and
    // error maps.
    public TMapDataResult mmultiGetCache(List<String> listKey, boolean flag) {
        final BizzConfig bCfg = getBizzCfg();
        if (listKey.size() <= bCfg.getMaxRdAtime()) {
            return multiGetCache(listKey, flag);
        } else {
            final List<TMapDataResult> listResults = new LinkedList<>();
            final List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
            for (List<String> subListKeys : listListKeys) {
                final TMapDataResult aresult = multiGetCache(subListKeys, flag);
                if (ZErrorHelper.isCustomError(aresult.error)) {
                    return aresult; // Return ASAP
                } else {
                    listResults.add(aresult); // Save result to merge
                }
            }
            return MergeMapDataResult(listResults);
        }
    }

    // All keys in one request with the given flag, returning the server's TMapDataResult or a
    // shared constant.
    public TMapDataResult multiGetCache(List<String> listKey, boolean flag) {
        final BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            final TClientPool<Client> pool = getClientPool();
            Client cli = pool.borrowClient();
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

    // Sends one entry for key with option under the op handle and returns 0 on completion. The
    // entry is an Integer object passed as given.
    public int ow_putEntry(String key, Integer entry, PutEntryOption option) {
        final BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            final TClientPool<Client> pool = getClientPool();
            Client cli = pool.borrowClient();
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

    // Chunks TKeyEntry items by the write limit and sends the same option with every chunk. It
    // returns the first custom code, else the last failing code, else 0.
    public int ow_mmultiPutEntry(List<TKeyEntry> listKeyEntry, PutEntryOption option) {
        final BizzConfig bCfg = getBizzCfg();
        if (listKeyEntry.size() <= bCfg.getMaxWrAtime()) {
            return ow_multiPutEntry(listKeyEntry, option);
        } else {
            int lastError = 0;
            final List<List<TKeyEntry>> listListKeyEntries = ZUtil.splitList(listKeyEntry, bCfg.getMaxWrAtime());
            for (List<TKeyEntry> subListKeyEntries : listListKeyEntries) {
                final int error = ow_multiPutEntry(subListKeyEntries, option);
                if (ZErrorHelper.isCustomError(error)) {
                    return error; // Return ASAP
                } else if (ZErrorHelper.isFail(error)) {
                    lastError = error; // Save last error for compare
                }
            }
            return lastError;
        }
    }

    // All key/entry items in one request, with no size check, returning 0 on completion.
    public int ow_multiPutEntry(List<TKeyEntry> listKeyEntry, PutEntryOption option) {
        final BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            final TClientPool<Client> pool = getClientPool();
            Client cli = pool.borrowClient();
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

    // Removes one entry from key using medFind, both forwarded unchanged, and returns 0 on
    // completion.
    public int ow_removeEntry(String key, Integer entry, FindMed medFind) {
        final BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            final TClientPool<Client> pool = getClientPool();
            Client cli = pool.borrowClient();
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

    // Chunks TKeyEntry items by the write limit with the same medFind for each chunk, folding
    // codes as the other ow_ splitters do.
    public int ow_mmultiRemoveEntry(List<TKeyEntry> listKeyEntry, FindMed medFind) {
        final BizzConfig bCfg = getBizzCfg();
        if (listKeyEntry.size() <= bCfg.getMaxWrAtime()) {
            return ow_multiRemoveEntry(listKeyEntry, medFind);
        } else {
            int lastError = 0;
            final List<List<TKeyEntry>> listListKeyEntries = ZUtil.splitList(listKeyEntry, bCfg.getMaxWrAtime());
            for (List<TKeyEntry> subListKeyEntries : listListKeyEntries) {
                final int error = ow_multiRemoveEntry(subListKeyEntries, medFind);
                if (ZErrorHelper.isCustomError(error)) {
                    return error; // Return ASAP
                } else if (ZErrorHelper.isFail(error)) {
                    lastError = error; // Save last error for compare
                }
            }
            return lastError;
        }
    }

    // All items in one request, returning 0 on completion or a wrapper failure code.
    public int ow_multiRemoveEntry(List<TKeyEntry> listKeyEntry, FindMed medFind) {
        final BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            final TClientPool<Client> pool = getClientPool();
            Client cli = pool.borrowClient();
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

    // Sends key and sortDir after the op handle and returns 0 on completion.
    public int ow_sort(String key, SortDir sortDir) {
        final BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            final TClientPool<Client> pool = getClientPool();
            Client cli = pool.borrowClient();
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

    // Chunks keys by the write limit, sends the same sortDir with every chunk, and folds the chunk
    // codes.
    public int ow_mmultiSort(List<String> keys, SortDir sortDir) {
        final BizzConfig bCfg = getBizzCfg();
        if (keys.size() <= bCfg.getMaxWrAtime()) {
            return ow_multiSort(keys, sortDir);
        } else {
            int lastError = 0;
            final List<List<String>> listListKeys = ZUtil.splitList(keys, bCfg.getMaxWrAtime());
            for (List<String> subListKeys : listListKeys) {
                final int error = ow_multiSort(subListKeys, sortDir);
                if (ZErrorHelper.isCustomError(error)) {
                    return error; // Return ASAP
                } else if (ZErrorHelper.isFail(error)) {
                    lastError = error; // Save last error for compare
                }
            }
            return lastError;
        }
    }

    // All keys sorted in one request, returning 0 on completion.
    public int ow_multiSort(List<String> keys, SortDir sortDir) {
        final BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            final TClientPool<Client> pool = getClientPool();
            Client cli = pool.borrowClient();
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

    // Forwards entry, pos and isUpdate unchanged. No range check on pos happens here, and 0 only
    // means the call completed.
    public int ow_putEntryAt(String key, Integer entry, int pos, boolean isUpdate) {
        final BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            final TClientPool<Client> pool = getClientPool();
            Client cli = pool.borrowClient();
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

    // Forwards pos unchanged with no local bounds check and returns 0 on completion.
    public int ow_removeEntryAt(String key, int pos) {
        final BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            final TClientPool<Client> pool = getClientPool();
            Client cli = pool.borrowClient();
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

    // Returns the server's long reply for adding one entry with option, or -1001L/-1002L/-1003L.
    public long putEntry(String key, Integer entry, PutEntryOption option) {
        final BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            final TClientPool<Client> pool = getClientPool();
            Client cli = pool.borrowClient();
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

    // Chunks by the write limit. When split, only custom or failing chunk codes reach the caller;
    // otherwise 0L is returned, not the chunks' replies.
    public long mmultiPutEntry(List<TKeyEntry> listKeyEntry, PutEntryOption option) {
        final BizzConfig bCfg = getBizzCfg();
        if (listKeyEntry.size() <= bCfg.getMaxWrAtime()) {
            return multiPutEntry(listKeyEntry, option);
        } else {
            long lastError = 0L;
            final List<List<TKeyEntry>> listListKeyEntries = ZUtil.splitList(listKeyEntry, bCfg.getMaxWrAtime());
            for (List<TKeyEntry> subListKeyEntries : listListKeyEntries) {
                final long error = multiPutEntry(subListKeyEntries, option);
                if (ZErrorHelper.isCustomError(error)) {
                    return error; // Return ASAP
                } else if (ZErrorHelper.isFail(error)) {
                    lastError = error; // Save last error for compare
                }
            }
            return lastError;
        }
    }

    // All items in one request, returning the server's long reply.
    public long multiPutEntry(List<TKeyEntry> listKeyEntry, PutEntryOption option) {
        final BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            final TClientPool<Client> pool = getClientPool();
            Client cli = pool.borrowClient();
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

    // Returns the server's long reply for removing one entry under medFind.
    public long removeEntry(String key, Integer entry, FindMed medFind) {
        final BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            final TClientPool<Client> pool = getClientPool();
            Client cli = pool.borrowClient();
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

    // Chunks by the write limit with the same medFind throughout, folding long codes like
    // mmultiPutEntry.
    public long mmultiRemoveEntry(List<TKeyEntry> listKeyEntry, FindMed medFind) {
        final BizzConfig bCfg = getBizzCfg();
        if (listKeyEntry.size() <= bCfg.getMaxWrAtime()) {
            return multiRemoveEntry(listKeyEntry, medFind);
        } else {
            long lastError = 0L;
            final List<List<TKeyEntry>> listListKeyEntries = ZUtil.splitList(listKeyEntry, bCfg.getMaxWrAtime());
            for (List<TKeyEntry> subListKeyEntries : listListKeyEntries) {
                final long error = multiRemoveEntry(subListKeyEntries, medFind);
                if (ZErrorHelper.isCustomError(error)) {
                    return error; // Return ASAP
                } else if (ZErrorHelper.isFail(error)) {
                    lastError = error; // Save last error for compare
                }
            }
            return lastError;
        }
    }

    // All items in one request, returning the server's long reply or a wrapper failure code.
    public long multiRemoveEntry(List<TKeyEntry> listKeyEntry, FindMed medFind) {
        final BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            final TClientPool<Client> pool = getClientPool();
            Client cli = pool.borrowClient();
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

    // Returns the server's long reply for sorting key in sortDir.
    public long sort(String key, SortDir sortDir) {
        final BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            final TClientPool<Client> pool = getClientPool();
            Client cli = pool.borrowClient();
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

    // Chunks keys by the write limit with one sortDir for every chunk; split input yields a folded
    // error code, not the per-chunk replies.
    public long mmultiSort(List<String> keys, SortDir sortDir) {
        final BizzConfig bCfg = getBizzCfg();
        if (keys.size() <= bCfg.getMaxWrAtime()) {
            return multiSort(keys, sortDir);
        } else {
            long lastError = 0L;
            final List<List<String>> listListKeys = ZUtil.splitList(keys, bCfg.getMaxWrAtime());
            for (List<String> subListKeys : listListKeys) {
                final long error = multiSort(subListKeys, sortDir);
                if (ZErrorHelper.isCustomError(error)) {
                    return error; // Return ASAP
                } else if (ZErrorHelper.isFail(error)) {
                    lastError = error; // Save last error for compare
                }
            }
            return lastError;
        }
    }

    // All keys in one request, returning the server's long reply.
    public long multiSort(List<String> keys, SortDir sortDir) {
        final BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            final TClientPool<Client> pool = getClientPool();
            Client cli = pool.borrowClient();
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

    // Returns the server's long reply after forwarding entry, pos and isUpdate unchanged.
    public long putEntryAt(String key, Integer entry, int pos, boolean isUpdate) {
        final BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            final TClientPool<Client> pool = getClientPool();
            Client cli = pool.borrowClient();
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

    // Returns the server's long reply for removing at pos; pos is not checked locally.
    public long removeEntryAt(String key, int pos) {
        final BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            final TClientPool<Client> pool = getClientPool();
            Client cli = pool.borrowClient();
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

    // Returns the server's int reply for adding one entry with option.
    public int syn_putEntry(String key, Integer entry, PutEntryOption option) {
        final BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            final TClientPool<Client> pool = getClientPool();
            Client cli = pool.borrowClient();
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

    // Chunks TKeyEntry items by the write limit and merges the per-chunk error maps with
    // MergeMapErrorResult, unless a chunk reports a custom error.
    public TMapErrorResult syn_mmultiPutEntry(List<TKeyEntry> listKeyEntry, PutEntryOption option) {
        final BizzConfig bCfg = getBizzCfg();
        if (listKeyEntry.size() <= bCfg.getMaxWrAtime()) {
            return syn_multiPutEntry(listKeyEntry, option);
        } else {
            final List<TMapErrorResult> listResults = new LinkedList<>();
            final List<List<TKeyEntry>> listListKeyEntries = ZUtil.splitList(listKeyEntry, bCfg.getMaxWrAtime());
            for (List<TKeyEntry> subListKeyEntries : listListKeyEntries) {
                final TMapErrorResult aresult = syn_multiPutEntry(subListKeyEntries, option);
                if (ZErrorHelper.isCustomError(aresult.error)) {
                    return aresult; // Return ASAP
                } else {
                    listResults.add(aresult); // Save result to merge
                }
            }
            return MergeMapErrorResult(listResults);
        }
    }

    // All items in one request, returning the server's TMapErrorResult or a shared constant.
    public TMapErrorResult syn_multiPutEntry(List<TKeyEntry> listKeyEntry, PutEntryOption option) {
        final BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            final TClientPool<Client> pool = getClientPool();
            Client cli = pool.borrowClient();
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

    // Returns the server's int reply for removing one entry under medFind.
    public int syn_removeEntry(String key, Integer entry, FindMed medFind) {
        final BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            final TClientPool<Client> pool = getClientPool();
            Client cli = pool.borrowClient();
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

    // Chunks by the write limit with the same medFind for each chunk, then merges error maps;
    // earlier chunks stay applied if a later one stops the batch.
    public TMapErrorResult syn_mmultiRemoveEntry(List<TKeyEntry> listKeyEntry, FindMed medFind) {
        final BizzConfig bCfg = getBizzCfg();
        if (listKeyEntry.size() <= bCfg.getMaxWrAtime()) {
            return syn_multiRemoveEntry(listKeyEntry, medFind);
        } else {
            final List<TMapErrorResult> listResults = new LinkedList<>();
            final List<List<TKeyEntry>> listListKeyEntries = ZUtil.splitList(listKeyEntry, bCfg.getMaxWrAtime());
            for (List<TKeyEntry> subListKeyEntries : listListKeyEntries) {
                final TMapErrorResult aresult = syn_multiRemoveEntry(subListKeyEntries, medFind);
                if (ZErrorHelper.isCustomError(aresult.error)) {
                    return aresult; // Return ASAP
                } else {
                    listResults.add(aresult); // Save result to merge
                }
            }
            return MergeMapErrorResult(listResults);
        }
    }

    // All items in one request, returning the server's TMapErrorResult unchanged on success.
    public TMapErrorResult syn_multiRemoveEntry(List<TKeyEntry> listKeyEntry, FindMed medFind) {
        final BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            final TClientPool<Client> pool = getClientPool();
            Client cli = pool.borrowClient();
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

    // Returns the server's int reply for sorting key in sortDir.
    public int syn_sort(String key, SortDir sortDir) {
        final BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            final TClientPool<Client> pool = getClientPool();
            Client cli = pool.borrowClient();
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

    // Chunks keys by the write limit with one sortDir and merges the per-chunk error maps.
    public TMapErrorResult syn_mmultiSort(List<String> keys, SortDir sortDir) {
        final BizzConfig bCfg = getBizzCfg();
        if (keys.size() <= bCfg.getMaxWrAtime()) {
            return syn_multiSort(keys, sortDir);
        } else {
            final List<TMapErrorResult> listResults = new LinkedList<>();
            final List<List<String>> listListKeys = ZUtil.splitList(keys, bCfg.getMaxWrAtime());
            for (List<String> subListKeys : listListKeys) {
                final TMapErrorResult aresult = syn_multiSort(subListKeys, sortDir);
                if (ZErrorHelper.isCustomError(aresult.error)) {
                    return aresult; // Return ASAP
                } else {
                    listResults.add(aresult); // Save result to merge
                }
            }
            return MergeMapErrorResult(listResults);
        }
    }

    // All keys in one request, returning the server's TMapErrorResult or a shared failure
    // constant.
    public TMapErrorResult syn_multiSort(List<String> keys, SortDir sortDir) {
        final BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            final TClientPool<Client> pool = getClientPool();
            Client cli = pool.borrowClient();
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

    // Returns the server's int reply after forwarding entry, pos and isUpdate unchanged.
    public int syn_putEntryAt(String key, Integer entry, int pos, boolean isUpdate) {
        final BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            final TClientPool<Client> pool = getClientPool();
            Client cli = pool.borrowClient();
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

    // Returns the server's int reply for removing at pos, with no local check on pos.
    public int syn_removeEntryAt(String key, int pos) {
        final BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            final TClientPool<Client> pool = getClientPool();
            Client cli = pool.borrowClient();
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

    // Returns the server's TEntryResult for the entry taken at pos, or a shared TEntryResult
    // constant. The constants carry -1001 for no client, -1003 for a non-transport error and -1002
    // after transport retries.
    public TEntryResult syn_popEntryAt(String key, int pos) {
        final BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            final TClientPool<Client> pool = getClientPool();
            Client cli = pool.borrowClient();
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

    // Forwards pos and count unchanged for one key. No local limit is applied to count, so the
    // reply size is whatever the server returns.
    public TValueResult getSlice(String key, int pos, int count) {
        final BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            final TClientPool<Client> pool = getClientPool();
            Client cli = pool.borrowClient();
            if (cli == null) {
                return TValueResult_NO_CONNECTION;
            }
            try {
                TValueResult ret = cli.getSlice(bCfg.getOpHandle(), key, pos, count);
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

    // Same shape as getSlice, calling the server's rgetSlice with pos and count unchanged.
    public TValueResult rgetSlice(String key, int pos, int count) {
        final BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            final TClientPool<Client> pool = getClientPool();
            Client cli = pool.borrowClient();
            if (cli == null) {
                return TValueResult_NO_CONNECTION;
            }
            try {
                TValueResult ret = cli.rgetSlice(bCfg.getOpHandle(), key, pos, count);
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

    // Forwards entry, pos and count in that order after the op handle and key, returning the
    // server's TValueResult.
    public TValueResult getSliceFrom(String key, Integer entry, int pos, int count) {
        final BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            final TClientPool<Client> pool = getClientPool();
            Client cli = pool.borrowClient();
            if (cli == null) {
                return TValueResult_NO_CONNECTION;
            }
            try {
                TValueResult ret = cli.getSliceFrom(bCfg.getOpHandle(), key, entry, pos, count);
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

    // Same argument order as getSliceFrom, calling rgetSliceFrom on the server.
    public TValueResult rgetSliceFrom(String key, Integer entry, int pos, int count) {
        final BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            final TClientPool<Client> pool = getClientPool();
            Client cli = pool.borrowClient();
            if (cli == null) {
                return TValueResult_NO_CONNECTION;
            }
            try {
                TValueResult ret = cli.rgetSliceFrom(bCfg.getOpHandle(), key, entry, pos, count);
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

    // Returns the server's int reply for whether entry is under key. The wrapper's negative codes
    // share that int.
    public int hasEntry(String key, Integer entry) {
        final BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            final TClientPool<Client> pool = getClientPool();
            Client cli = pool.borrowClient();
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

    // Returns the count from the server on the same int as -1001/-1002/-1003, so a negative value
    // may be a wrapper failure.
    public int getCountEntries(String key) {
        final BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            final TClientPool<Client> pool = getClientPool();
            Client cli = pool.borrowClient();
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

    // Forwards entry, count and beforeCount in that order after the op handle and key, and returns
    // the server's TValueResult.
    public TValueResult getSliceGreaterFrom(String key, Integer entry, int count, int beforeCount) {
        final BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            final TClientPool<Client> pool = getClientPool();
            Client cli = pool.borrowClient();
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

    // Chunks keys by the read limit, applying the same pos and count to every key, and merges
    // chunk maps with MergeMapDataResult.
    public TMapDataResult mmultiGetSlice(List<String> keys, int pos, int count) {
        final BizzConfig bCfg = getBizzCfg();
        if (keys.size() <= bCfg.getMaxRdAtime()) {
            return multiGetSlice(keys, pos, count);
        } else {
            final List<TMapDataResult> listResults = new LinkedList<>();
            final List<List<String>> listListKeys = ZUtil.splitList(keys, bCfg.getMaxRdAtime());
            for (List<String> subListKeys : listListKeys) {
                final TMapDataResult aresult = multiGetSlice(subListKeys, pos, count);
                if (ZErrorHelper.isCustomError(aresult.error)) {
                    return aresult; // Return ASAP
                } else {
                    listResults.add(aresult); // Save result to merge
                }
            }
            return MergeMapDataResult(listResults);
        }
    }

    // All keys in one request with one pos and count, returning the server's TMapDataResult or a
    // shared constant.
    public TMapDataResult multiGetSlice(List<String> keys, int pos, int count) {
        final BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            final TClientPool<Client> pool = getClientPool();
            Client cli = pool.borrowClient();
            if (cli == null) {
                return TMapDataResult_NO_CONNECTION;
            }
            try {
                TMapDataResult ret = cli.multiGetSlice(bCfg.getOpHandle(), keys, pos, count);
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

    // Same chunking and merging as mmultiGetSlice, but each chunk calls rmultiGetSlice.
    public TMapDataResult rmmultiGetSlice(List<String> keys, int pos, int count) {
        final BizzConfig bCfg = getBizzCfg();
        if (keys.size() <= bCfg.getMaxRdAtime()) {
            return rmultiGetSlice(keys, pos, count);
        } else {
            final List<TMapDataResult> listResults = new LinkedList<>();
            final List<List<String>> listListKeys = ZUtil.splitList(keys, bCfg.getMaxRdAtime());
            for (List<String> subListKeys : listListKeys) {
                final TMapDataResult aresult = rmultiGetSlice(subListKeys, pos, count);
                if (ZErrorHelper.isCustomError(aresult.error)) {
                    return aresult; // Return ASAP
                } else {
                    listResults.add(aresult); // Save result to merge
                }
            }
            return MergeMapDataResult(listResults);
        }
    }

    // All keys in one request via the server's rmultiGetSlice, returning its TMapDataResult
    // unchanged on success.
    public TMapDataResult rmultiGetSlice(List<String> keys, int pos, int count) {
        final BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            final TClientPool<Client> pool = getClientPool();
            Client cli = pool.borrowClient();
            if (cli == null) {
                return TMapDataResult_NO_CONNECTION;
            }
            try {
                TMapDataResult ret = cli.rmultiGetSlice(bCfg.getOpHandle(), keys, pos, count);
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

    // Splits the entries of one key, not a list of keys, by the read limit. Every chunk is checked
    // against the same key. Chunk values are concatenated in chunk order by MergeValueResult, so
    // the merged entries line up with the chunks as they were sent.
    public TValueResult hasMEntries(String key, List<Integer> entries) {
        final BizzConfig bCfg = getBizzCfg();
        if (entries.size() <= bCfg.getMaxRdAtime()) {
            return hasEntries(key, entries);
        } else {
            final List<TValueResult> listResults = new LinkedList<>();
            final List<List<Integer>> listEntries = ZUtil.splitList(entries, bCfg.getMaxRdAtime());
            for (List<Integer> subEntries : listEntries) {
                final TValueResult aresult = hasEntries(key, subEntries);
                if (ZErrorHelper.isCustomError(aresult.error)) {
                    return aresult; // Return ASAP
                } else {
                    listResults.add(aresult); // Save result to merge
                }
            }
            return MergeValueResult(listResults);
        }
    }

    // All entries checked in one request for key, returning the server's TValueResult or a shared
    // constant.
    public TValueResult hasEntries(String key, List<Integer> entries) {
        final BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            final TClientPool<Client> pool = getClientPool();
            Client cli = pool.borrowClient();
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

    // Chunks keys by the read limit and combines the per-key counts and errors with
    // MergeMapCountResult.
    public TMapCountResult mmultiGetCountEntries(List<String> keys) {
        final BizzConfig bCfg = getBizzCfg();
        if (keys.size() <= bCfg.getMaxRdAtime()) {
            return multiGetCountEntries(keys);
        } else {
            final List<TMapCountResult> listResults = new LinkedList<>();
            final List<List<String>> listListKeys = ZUtil.splitList(keys, bCfg.getMaxRdAtime());
            for (List<String> subListKeys : listListKeys) {
                final TMapCountResult aresult = multiGetCountEntries(subListKeys);
                if (ZErrorHelper.isCustomError(aresult.error)) {
                    return aresult; // Return ASAP
                } else {
                    listResults.add(aresult); // Save result to merge
                }
            }
            return MergeMapCountResult(listResults);
        }
    }

    // All keys in one request, returning the server's TMapCountResult or a shared TMapCountResult
    // constant.
    public TMapCountResult multiGetCountEntries(List<String> keys) {
        final BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            final TClientPool<Client> pool = getClientPool();
            Client cli = pool.borrowClient();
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

    // Chunks keys by the read limit and checks the same entry in every chunk. MergeListKeyResult
    // joins the returned key lists and error maps.
    public TListKeyResult hasEntryInMKeys(Integer entry, List<String> keys) {
        final BizzConfig bCfg = getBizzCfg();
        if (keys.size() <= bCfg.getMaxRdAtime()) {
            return hasEntryInKeys(entry, keys);
        } else {
            final List<TListKeyResult> listResults = new LinkedList<>();
            final List<List<String>> listListKeys = ZUtil.splitList(keys, bCfg.getMaxRdAtime());
            for (List<String> subListKeys : listListKeys) {
                final TListKeyResult aresult = hasEntryInKeys(entry, subListKeys);
                if (ZErrorHelper.isCustomError(aresult.error)) {
                    return aresult; // Return ASAP
                } else {
                    listResults.add(aresult); // Save result to merge
                }
            }
            return MergeListKeyResult(listResults);
        }
    }

    // One request checking entry across all keys, returning the server's TListKeyResult or a
    // shared TListKeyResult constant.
    public TListKeyResult hasEntryInKeys(Integer entry, List<String> keys) {
        final BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            final TClientPool<Client> pool = getClientPool();
            Client cli = pool.borrowClient();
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
}
