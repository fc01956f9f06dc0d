package com.quadeno.zing.strembedtokgenerator.thrift.wrapper;

import com.quadeno.zing.common.ZErrorHelper;
import com.quadeno.zing.common.ZUtil;
import com.quadeno.zing.logger.ZLogger;
import com.quadeno.zing.thriftpool.TClientPool;
import com.quadeno.zing.thriftpool.ZClientPoolUtil;
import com.quadeno.zing.tokgenerator.thrift.StrEmbedTokGeneratorService;
import com.quadeno.zing.tokgenerator.thrift.TData;
import com.quadeno.zing.tokgenerator.thrift.TEmbedResult;
import com.quadeno.zing.tokgenerator.thrift.TListTokResult;
import com.quadeno.zing.tokgenerator.thrift.TMapDataResult;
import com.quadeno.zing.tokgenerator.thrift.TMapErrorResult;
import com.quadeno.zing.tokgenerator.thrift.TPairKey;
import com.quadeno.zing.tokgenerator.thrift.TStrEmbedResult;
import com.quadeno.zing.tokgenerator.thrift.TTokResult;
import com.quadeno.zing.tokgenerator.thrift.TValue;
import com.quadeno.zing.tokgenerator.thrift.TValueResult;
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
 * An instance keeps only its name and a cached config; pools are looked up through ZClientPoolUtil
 * by the pair (this class, _name). Two instances built with the same name therefore reach the same
 * pool entries.
 */
public class StrEmbedTokGeneratorClient {
    private static final Class _ThisClass = StrEmbedTokGeneratorClient.class;
    /**
     * One static logger serves all instances, and both Log overloads write through it.
     */
    private static final Logger _Logger = ZLogger.getLogger(StrEmbedTokGeneratorClient._ThisClass);
    
    /**
     * The lookup key passed with _ThisClass to every ZClientPoolUtil call, so it must stay fixed
     * for the life of the instance.
     */
    private final String _name;
    /**
     * Filled once by _initialize and never refreshed. Every retrying method reads its retry count,
     * op handle and batch limits from this one object.
     */
    private TClientPool.BizzConfig _bizzCfg;
    private StrEmbedTokGeneratorService.Client _aclient;

    public StrEmbedTokGeneratorClient(String name) {
        // This check only runs when the JVM has assertions enabled. Otherwise a null or empty name
        // is accepted and passed on to ZClientPoolUtil as the key.
        assert(name != null && !name.isEmpty());
        this._name = name;
        // This runs in the constructor because getBizzCfg just returns the field; any call made
        // before _initialize would get a null config and fail on getNRetry.
        _initialize();
    }

    public String getName() { return _name; }

    private void _initialize() {
        // Registers default pool properties for this class and name before the pools are built, so
        // they are in place when GetListPools runs. The numeric arguments are passed through to
        // ZClientPoolUtil unchanged.
        ZClientPoolUtil.SetDefaultPoolProp(_ThisClass, _name,
                null, null,
                5000, 3,
                50, 10
        );
        // Builds the pools for this key with the generated client factory; getClientPool later
        // fetches one of them through GetPool with the same key.
        ZClientPoolUtil.GetListPools(_ThisClass, _name, new StrEmbedTokGeneratorService.Client.Factory());
        // Reads the config back only after the pools exist, and keeps it for the lifetime of this
        // instance.
        this._bizzCfg = ZClientPoolUtil.GetBizzCfg(_ThisClass, _name);
    }

    private TClientPool<StrEmbedTokGeneratorService.Client> getClientPool() {
        // GetPool is called on every invocation rather than cached, so each attempt uses whatever
        // pool ZClientPoolUtil hands out for this key at that moment. The raw cast supplies the
        // client type parameter.
        return (TClientPool) ZClientPoolUtil.GetPool(_ThisClass, _name);
    }

    private TClientPool.BizzConfig getBizzCfg() {
        return _bizzCfg;
    }
    
/**
 * Makes a single attempt with no retry and no use of the config. It returns 0 on success, -1001 if
 * no client could be borrowed, -1002 on a transport failure and -1003 on any other TException.
 */
public int ping() {
    TClientPool<StrEmbedTokGeneratorService.Client> pool = getClientPool();
    StrEmbedTokGeneratorService.Client cli = pool.borrowClient();
    // A null borrow means no client was available, and the method returns before any network call,
    // so nothing needs returning or invalidating.
    if (cli == null) {
        return -1001;
    }
    try {
        cli.ping();
        // The client goes back to the pool only after the call succeeded; the catch blocks
        // invalidate it instead, so a client whose call failed never re-enters the pool.
        pool.returnClient(cli);
        return 0;
    } catch (TTransportException ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex); return -1002;
    } catch (TException ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex); return -1003;
    }
}

/**
 * Returns null in every failure case (no client, transport error, other TException), so callers
 * cannot tell which of these happened from the result alone. A null from the server would also
 * look the same.
 */
public String getIfSig() {
    TClientPool<StrEmbedTokGeneratorService.Client> pool = getClientPool();
    StrEmbedTokGeneratorService.Client cli = pool.borrowClient();
    if (cli == null) {
        return null;
    }
    try {
        String ret = cli.getIfSig();
        pool.returnClient(cli);
        return ret;
    } catch (TTransportException ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex); return null;
    } catch (TException ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex); return null;
    }
}

/**
 * Follows the same single-attempt pattern as getIfSig: every failure gives null and is logged
 * without a retry message.
 */
public TAppInfo getAppInfo() {
    TClientPool<StrEmbedTokGeneratorService.Client> pool = getClientPool();
    StrEmbedTokGeneratorService.Client cli = pool.borrowClient();
    if (cli == null) {
        return null;
    }
    try {
        TAppInfo ret = cli.getAppInfo();
        pool.returnClient(cli);
        return ret;
    } catch (TTransportException ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex); return null;
    } catch (TException ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex); return null;
    }
}

/**
 * Same single-attempt pattern; on success the server's TAppConnInfo is returned unchanged.
 */
public TAppConnInfo getAppConnInfo() {
    TClientPool<StrEmbedTokGeneratorService.Client> pool = getClientPool();
    StrEmbedTokGeneratorService.Client cli = pool.borrowClient();
    if (cli == null) {
        return null;
    }
    try {
        TAppConnInfo ret = cli.getAppConnInfo();
        pool.returnClient(cli);
        return ret;
    } catch (TTransportException ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex); return null;
    } catch (TException ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex); return null;
    }
}

/**
 * Same single-attempt pattern; null means no client, a transport failure or another TException.
 */
public TServiceState getServiceState() {
    TClientPool<StrEmbedTokGeneratorService.Client> pool = getClientPool();
    StrEmbedTokGeneratorService.Client cli = pool.borrowClient();
    if (cli == null) {
        return null;
    }
    try {
        TServiceState ret = cli.getServiceState();
        pool.returnClient(cli);
        return ret;
    } catch (TTransportException ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex); return null;
    } catch (TException ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex); return null;
    }
}

/**
 * Uses the same -1001/-1002/-1003 codes as ping, but widened to long so that they fit the sequence
 * return type.
 */
public long getReqSeq() {
    TClientPool<StrEmbedTokGeneratorService.Client> pool = getClientPool();
    StrEmbedTokGeneratorService.Client cli = pool.borrowClient();
    if (cli == null) {
        return -1001L;
    }
    try {
        long ret = cli.getReqSeq();
        pool.returnClient(cli);
        return ret;
    } catch (TTransportException ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex); return -1002L;
    } catch (TException ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex); return -1003L;
    }
}

/**
 * Same single-attempt pattern and long error codes as getReqSeq.
 */
public long getEnqueSeq() {
    TClientPool<StrEmbedTokGeneratorService.Client> pool = getClientPool();
    StrEmbedTokGeneratorService.Client cli = pool.borrowClient();
    if (cli == null) {
        return -1001L;
    }
    try {
        long ret = cli.getEnqueSeq();
        pool.returnClient(cli);
        return ret;
    } catch (TTransportException ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex); return -1002L;
    } catch (TException ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex); return -1003L;
    }
}

/**
 * Same single-attempt pattern and long error codes as getReqSeq.
 */
public long getDequeSeq() {
    TClientPool<StrEmbedTokGeneratorService.Client> pool = getClientPool();
    StrEmbedTokGeneratorService.Client cli = pool.borrowClient();
    if (cli == null) {
        return -1001L;
    }
    try {
        long ret = cli.getDequeSeq();
        pool.returnClient(cli);
        return ret;
    } catch (TTransportException ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex); return -1002L;
    } catch (TException ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex); return -1003L;
    }
}
    /**
     * Logs with a null message, leaving only the throwable; the non-retrying status calls use this
     * overload.
     */
    private static void Log(Priority level, Throwable t) {
        _Logger.log(level, null, t);
    }

    /**
     * The retry count only changes the message. At attempt 0 the log has a null message; at
     * attempt 2 it reads "Request's still failed at retry 2", with the throwable attached in both
     * cases.
     */
    private static void Log(Priority level, Throwable t, int _retry) {
        if (_retry > 0) {
            String message = "Request's still failed at retry " + _retry;
            _Logger.log(level, message, t);
        }
        else {
            _Logger.log(level, null, t);
        }
    }

    /**
     * Folds the chunk replies of syn_mmultiPop, mmultiGet and mmultiGetCache into one result. A
     * null list gives null; an empty list gives a fresh result with error 0 and maps left as the
     * constructor made them.
     */
    public static TMapDataResult MergeMapDataResult(List<TMapDataResult> listResults) {
        if (listResults == null) {
            return null;
        }
        // Starts from a new object so that no chunk reply, or any shared constant that may be
        // among them, is altered while merging.
        TMapDataResult ret = new TMapDataResult();
        // Seeds the error fold with 0, so the first mergeError call combines 0 with the first
        // chunk's code.
        ret.error = 0;
        for (TMapDataResult aresult : listResults) {
            // Dereferences each element, so a null entry in the list throws NullPointerException
            // here; the callers shown only add what the multi methods returned.
            ret.error = ZUtil.mergeError(ret.error, aresult.error);
            // Each chunk's data and error maps are merged into the running ones in list order,
            // which matches the order the chunks were sent.
            ret.dataMap = ZUtil.mergeMap(ret.dataMap, aresult.dataMap);
            ret.errorMap = ZUtil.mergeMap(ret.errorMap, aresult.errorMap);
        }
        return ret;
    }

    /**
     * Same fold as MergeMapDataResult, but over error codes and error maps only; the syn_mmulti
     * write methods, syn_mmultiLoad and mmultiExist use it for their chunked replies.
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
 * Shared results for failures of map and value calls: -1001 when borrowClient returns null, -1002
 * when transport retries run out and -1003 for any other exception. The same instance is returned
 * from every such failure.
 */
public static final TValueResult TValueResult_NO_CONNECTION
        = new TValueResult(-1001);
public static final TMapErrorResult TMapErrorResult_NO_CONNECTION
        = new TMapErrorResult(-1001);
public static final TMapDataResult TMapDataResult_NO_CONNECTION
        = new TMapDataResult(-1001);
/**
 * The BAD_CONNECTION variants are returned only after the retry loop ends without a successful
 * call.
 */
public static final TValueResult TValueResult_BAD_CONNECTION
        = new TValueResult(-1002);
public static final TMapErrorResult TMapErrorResult_BAD_CONNECTION
        = new TMapErrorResult(-1002);
public static final TMapDataResult TMapDataResult_BAD_CONNECTION
        = new TMapDataResult(-1002);
/**
 * The BAD_REQUEST variants are returned at once, without retrying, when the exception is not a
 * transport failure.
 */
public static final TValueResult TValueResult_BAD_REQUEST
        = new TValueResult(-1003);
public static final TMapErrorResult TMapErrorResult_BAD_REQUEST
        = new TMapErrorResult(-1003);
public static final TMapDataResult TMapDataResult_BAD_REQUEST
        = new TMapDataResult(-1003);

    /**
     * The same three codes for the token calls' result types, again built from the code alone and
     * shared by every failing call.
     */
    public static final TTokResult TTokResult_NO_CONNECTION
        = new TTokResult(-1001);
    public static final TEmbedResult TEmbedResult_NO_CONNECTION
        = new TEmbedResult(-1001);
    public static final TStrEmbedResult TStrEmbedResult_NO_CONNECTION
        = new TStrEmbedResult(-1001);
    public static final TListTokResult TListTokResult_NO_CONNECTION
        = new TListTokResult(-1001);
    public static final TTokResult TTokResult_BAD_CONNECTION
        = new TTokResult(-1002);
    public static final TEmbedResult TEmbedResult_BAD_CONNECTION
        = new TEmbedResult(-1002);
    public static final TStrEmbedResult TStrEmbedResult_BAD_CONNECTION
        = new TStrEmbedResult(-1002);
    public static final TListTokResult TListTokResult_BAD_CONNECTION
        = new TListTokResult(-1002);
    public static final TTokResult TTokResult_BAD_REQUEST
        = new TTokResult(-1003);
    public static final TEmbedResult TEmbedResult_BAD_REQUEST
        = new TEmbedResult(-1003);
    public static final TStrEmbedResult TStrEmbedResult_BAD_REQUEST
        = new TStrEmbedResult(-1003);
    public static final TListTokResult TListTokResult_BAD_REQUEST
        = new TListTokResult(-1003);

/**
 * This is the retrying pattern used by every config-driven call below. Each attempt borrows a
 * client, sends the call with the config's op handle and returns 0 on success; the call's own
 * result, if any, is not used. For example, with getNRetry() at 3 and three transport failures,
 * the attempts log at retry 0, 1 and 2, and the method then returns -1002.
 */
public int ow_put(String key, TValue tvalue, PutPolicy pp) {
    TClientPool.BizzConfig _bCfg = getBizzCfg();
    // Counts only transport failures; every other exit from the loop is a return.
    int _retry = 0;
    // If getNRetry() is 0 or negative, the loop body never runs and the method returns -1002
    // without contacting the server.
    while (_retry < _bCfg.getNRetry()) {
        // The pool is fetched anew on each attempt, so a retry can borrow from the pool that
        // GetPool returns at that moment.
        TClientPool<StrEmbedTokGeneratorService.Client> pool = getClientPool();
        StrEmbedTokGeneratorService.Client cli = pool.borrowClient();
        // Ends the call at once with -1001 even on a later attempt; an unavailable client is not
        // retried.
        if (cli == null) {
            return -1001;
        }
        try {
            // The op handle from the cached config is prepended to the caller's arguments; callers
            // never supply it.
            cli.ow_put(_bCfg.getOpHandle(), key, tvalue, pp);
            pool.returnClient(cli);
            return 0;
        } catch (TTransportException ex) {
            pool.invalidateClient(cli, ex);
            // The failed client is invalidated before the next attempt, so the retry borrows a
            // different one. The counter is logged before it is incremented, so the first failure
            // logs without a retry message.
            Log(Priority.ERROR, ex, _retry); _retry++;
        } catch (TException ex) {
            pool.invalidateClient(cli, ex);
            // Any TException other than a transport failure, such as a TApplicationException, is
            // treated as final and is not retried.
            Log(Priority.ERROR, ex, _retry); return -1003;
        } catch (Exception ex) {
            pool.invalidateClient(cli, ex);
            // This catches anything else thrown inside the try, including unchecked exceptions,
            // and maps it to the same -1003 as other Thrift errors.
            Log(Priority.ERROR, ex, _retry); return -1003;
        } 
    }
    // Reached only when every allowed attempt ended in a transport failure, or when no attempt was
    // allowed at all.
    return -1002;
}

/**
 * Same retry pattern as ow_put, for a single key; success is 0 whatever the server does with the
 * key.
 */
public int ow_remove(String key) {
    TClientPool.BizzConfig _bCfg = getBizzCfg();
    int _retry = 0;
    while (_retry < _bCfg.getNRetry()) {
        TClientPool<StrEmbedTokGeneratorService.Client> pool = getClientPool();
        StrEmbedTokGeneratorService.Client cli = pool.borrowClient();
        if (cli == null) {
            return -1001;
        }
        try {
            cli.ow_remove(_bCfg.getOpHandle(), key);
            pool.returnClient(cli);
            return 0;
        } catch (TTransportException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex, _retry); _retry++;
        } catch (TException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex, _retry); return -1003;
        } catch (Exception ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex, _retry); return -1003;
        } 
    }
    return -1002;
}

/**
 * Same retry pattern as ow_put, forwarding one key to ow_load.
 */
public int ow_load(String key) {
    TClientPool.BizzConfig _bCfg = getBizzCfg();
    int _retry = 0;
    while (_retry < _bCfg.getNRetry()) {
        TClientPool<StrEmbedTokGeneratorService.Client> pool = getClientPool();
        StrEmbedTokGeneratorService.Client cli = pool.borrowClient();
        if (cli == null) {
            return -1001;
        }
        try {
            cli.ow_load(_bCfg.getOpHandle(), key);
            pool.returnClient(cli);
            return 0;
        } catch (TTransportException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex, _retry); _retry++;
        } catch (TException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex, _retry); return -1003;
        } catch (Exception ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex, _retry); return -1003;
        } 
    }
    return -1002;
}

/**
 * Same retry pattern; key1, key2 and swapNull are passed through unchanged.
 */
public int ow_swapKey(String key1, String key2, boolean swapNull) {
    TClientPool.BizzConfig _bCfg = getBizzCfg();
    int _retry = 0;
    while (_retry < _bCfg.getNRetry()) {
        TClientPool<StrEmbedTokGeneratorService.Client> pool = getClientPool();
        StrEmbedTokGeneratorService.Client cli = pool.borrowClient();
        if (cli == null) {
            return -1001;
        }
        try {
            cli.ow_swapKey(_bCfg.getOpHandle(), key1, key2, swapNull);
            pool.returnClient(cli);
            return 0;
        } catch (TTransportException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex, _retry); _retry++;
        } catch (TException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex, _retry); return -1003;
        } catch (Exception ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex, _retry); return -1003;
        } 
    }
    return -1002;
}

/**
 * Same retry pattern; the policy and remIfNull flag go to the server untouched.
 */
public int ow_copyKey(String key1, String key2, PutPolicy policy, boolean remIfNull) {
    TClientPool.BizzConfig _bCfg = getBizzCfg();
    int _retry = 0;
    while (_retry < _bCfg.getNRetry()) {
        TClientPool<StrEmbedTokGeneratorService.Client> pool = getClientPool();
        StrEmbedTokGeneratorService.Client cli = pool.borrowClient();
        if (cli == null) {
            return -1001;
        }
        try {
            cli.ow_copyKey(_bCfg.getOpHandle(), key1, key2, policy, remIfNull);
            pool.returnClient(cli);
            return 0;
        } catch (TTransportException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex, _retry); _retry++;
        } catch (TException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex, _retry); return -1003;
        } catch (Exception ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex, _retry); return -1003;
        } 
    }
    return -1002;
}

/**
 * Lists no larger than getMaxWrAtime() go in a single ow_multiPut call. Longer lists are split and
 * sent chunk by chunk, and a later failing chunk overwrites the code kept from an earlier one. For
 * example, if the chunk codes are A, B and C and only B and C pass isFail (none passing
 * isCustomError), the method returns C.
 */
public int ow_mmultiPut(List<TData> listData, PutPolicy pp) {
    TClientPool.BizzConfig _bCfg = getBizzCfg();
    // Calls size() before anything else, so a null list throws NullPointerException; a list
    // exactly at the limit is still sent in one call.
    if (listData.size() <= _bCfg.getMaxWrAtime()) {
        return ow_multiPut(listData, pp);
    }
    int lastError = 0;
    // The chunk size is the write limit from the cached config, the same value used in the check
    // above.
    List<List<TData>> listListData = ZUtil.splitList(listData, _bCfg.getMaxWrAtime());
    for (List<TData> subListData : listListData) {
        int error = ow_multiPut(subListData, pp);
        // A code that isCustomError accepts stops the loop and is returned at once. Chunks already
        // sent stay applied, and later chunks are not sent.
        if (ZErrorHelper.isCustomError(error)) {
            return error;
        }
        // Failures that are not custom are remembered but do not stop the loop, so the remaining
        // chunks are still sent.
        if (ZErrorHelper.isFail(error)) {
            lastError = error;
        }
    }
    // Returns 0 when no chunk reported a failure, otherwise the code of the last failing chunk.
    return lastError;
}

/**
 * Sends the whole list in one request with the ow_put retry pattern; it does no splitting of its
 * own, so large lists should go through ow_mmultiPut.
 */
public int ow_multiPut(List<TData> listData, PutPolicy pp) {
    TClientPool.BizzConfig _bCfg = getBizzCfg();
    int _retry = 0;
    while (_retry < _bCfg.getNRetry()) {
        TClientPool<StrEmbedTokGeneratorService.Client> pool = getClientPool();
        StrEmbedTokGeneratorService.Client cli = pool.borrowClient();
        if (cli == null) {
            return -1001;
        }
        try {
            cli.ow_multiPut(_bCfg.getOpHandle(), listData, pp);
            pool.returnClient(cli);
            return 0;
        } catch (TTransportException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex, _retry); _retry++;
        } catch (TException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex, _retry); return -1003;
        } catch (Exception ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex, _retry); return -1003;
        } 
    }
    return -1002;
}

/**
 * Chunked wrapper over ow_multiRemove with the write limit; codes are combined exactly as in
 * ow_mmultiPut.
 */
public int ow_mmultiRemove(List<String> listKey) {
    TClientPool.BizzConfig _bCfg = getBizzCfg();
    if (listKey.size() <= _bCfg.getMaxWrAtime()) {
        return ow_multiRemove(listKey);
    }
    int lastError = 0;
    List<List<String>> listListKeys = ZUtil.splitList(listKey, _bCfg.getMaxWrAtime());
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
 * Sends one request for the whole key list, retrying only on transport failures and returning 0 on
 * success.
 */
public int ow_multiRemove(List<String> listKey) {
    TClientPool.BizzConfig _bCfg = getBizzCfg();
    int _retry = 0;
    while (_retry < _bCfg.getNRetry()) {
        TClientPool<StrEmbedTokGeneratorService.Client> pool = getClientPool();
        StrEmbedTokGeneratorService.Client cli = pool.borrowClient();
        if (cli == null) {
            return -1001;
        }
        try {
            cli.ow_multiRemove(_bCfg.getOpHandle(), listKey);
            pool.returnClient(cli);
            return 0;
        } catch (TTransportException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex, _retry); _retry++;
        } catch (TException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex, _retry); return -1003;
        } catch (Exception ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex, _retry); return -1003;
        } 
    }
    return -1002;
}

/**
 * The one int chunked wrapper that splits by getMaxRdAtime() rather than the write limit; codes
 * are combined as in ow_mmultiPut.
 */
public int ow_mmultiLoad(List<String> listKey) {
    TClientPool.BizzConfig _bCfg = getBizzCfg();
    if (listKey.size() <= _bCfg.getMaxRdAtime()) {
        return ow_multiLoad(listKey);
    }
    int lastError = 0;
    List<List<String>> listListKeys = ZUtil.splitList(listKey, _bCfg.getMaxRdAtime());
    for (List<String> subListKeys : listListKeys) {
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
 * Sends one ow_multiLoad request for the whole list under the usual retry pattern.
 */
public int ow_multiLoad(List<String> listKey) {
    TClientPool.BizzConfig _bCfg = getBizzCfg();
    int _retry = 0;
    while (_retry < _bCfg.getNRetry()) {
        TClientPool<StrEmbedTokGeneratorService.Client> pool = getClientPool();
        StrEmbedTokGeneratorService.Client cli = pool.borrowClient();
        if (cli == null) {
            return -1001;
        }
        try {
            cli.ow_multiLoad(_bCfg.getOpHandle(), listKey);
            pool.returnClient(cli);
            return 0;
        } catch (TTransportException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex, _retry); _retry++;
        } catch (TException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex, _retry); return -1003;
        } catch (Exception ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex, _retry); return -1003;
        } 
    }
    return -1002;
}

/**
 * Splits the pairs by the write limit and calls ow_multiSwapKey for each chunk, passing the same
 * swapNull to every chunk.
 */
public int ow_mmultiSwapKey(List<TPairKey> listPairKey, boolean swapNull) {
    TClientPool.BizzConfig _bCfg = getBizzCfg();
    if (listPairKey.size() <= _bCfg.getMaxWrAtime()) {
        return ow_multiSwapKey(listPairKey, swapNull);
    }
    int lastError = 0;
    List<List<TPairKey>> listListPairKey = ZUtil.splitList(listPairKey, _bCfg.getMaxWrAtime());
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
 * Splits the pairs by the write limit; every chunk gets the same policy and remIfNull and goes
 * through ow_multiCopyKey.
 */
public int ow_mmultiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull) {
    TClientPool.BizzConfig _bCfg = getBizzCfg();
    if (listPairKey.size() <= _bCfg.getMaxWrAtime()) {
        return ow_multiCopyKey(listPairKey, policy, remIfNull);
    }
    int lastError = 0;
    List<List<TPairKey>> listListPairKey = ZUtil.splitList(listPairKey, _bCfg.getMaxWrAtime());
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
 * Sends one request for all pairs; the caller's list is passed as given, with no splitting.
 */
public int ow_multiSwapKey(List<TPairKey> listPairKey, boolean swapNull) {
    TClientPool.BizzConfig _bCfg = getBizzCfg();
    int _retry = 0;
    while (_retry < _bCfg.getNRetry()) {
        TClientPool<StrEmbedTokGeneratorService.Client> pool = getClientPool();
        StrEmbedTokGeneratorService.Client cli = pool.borrowClient();
        if (cli == null) {
            return -1001;
        }
        try {
            cli.ow_multiSwapKey(_bCfg.getOpHandle(), listPairKey, swapNull);
            pool.returnClient(cli);
            return 0;
        } catch (TTransportException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex, _retry); _retry++;
        } catch (TException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex, _retry); return -1003;
        } catch (Exception ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex, _retry); return -1003;
        } 
    }
    return -1002;
}

/**
 * Sends one ow_multiCopyKey request for all pairs with the shared retry pattern.
 */
public int ow_multiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull) {
    TClientPool.BizzConfig _bCfg = getBizzCfg();
    int _retry = 0;
    while (_retry < _bCfg.getNRetry()) {
        TClientPool<StrEmbedTokGeneratorService.Client> pool = getClientPool();
        StrEmbedTokGeneratorService.Client cli = pool.borrowClient();
        if (cli == null) {
            return -1001;
        }
        try {
            cli.ow_multiCopyKey(_bCfg.getOpHandle(), listPairKey, policy, remIfNull);
            pool.returnClient(cli);
            return 0;
        } catch (TTransportException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex, _retry); _retry++;
        } catch (TException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex, _retry); return -1003;
        } catch (Exception ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex, _retry); return -1003;
        } 
    }
    return -1002;
}

/**
 * Same retry pattern as ow_remove, aimed at the server's ow_removeCache call.
 */
public int ow_removeCache(String key) {
    TClientPool.BizzConfig _bCfg = getBizzCfg();
    int _retry = 0;
    while (_retry < _bCfg.getNRetry()) {
        TClientPool<StrEmbedTokGeneratorService.Client> pool = getClientPool();
        StrEmbedTokGeneratorService.Client cli = pool.borrowClient();
        if (cli == null) {
            return -1001;
        }
        try {
            cli.ow_removeCache(_bCfg.getOpHandle(), key);
            pool.returnClient(cli);
            return 0;
        } catch (TTransportException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex, _retry); _retry++;
        } catch (TException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex, _retry); return -1003;
        } catch (Exception ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex, _retry); return -1003;
        } 
    }
    return -1002;
}

/**
 * Chunked by the write limit over ow_multiRemoveCache, with the same stop-on-custom-error and
 * last-failure rules as ow_mmultiPut.
 */
public int ow_mmultiRemoveCache(List<String> listKey) {
    TClientPool.BizzConfig _bCfg = getBizzCfg();
    if (listKey.size() <= _bCfg.getMaxWrAtime()) {
        return ow_multiRemoveCache(listKey);
    }
    int lastError = 0;
    List<List<String>> listListKeys = ZUtil.splitList(listKey, _bCfg.getMaxWrAtime());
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
 * Sends one ow_multiRemoveCache request for the whole key list.
 */
public int ow_multiRemoveCache(List<String> listKey) {
    TClientPool.BizzConfig _bCfg = getBizzCfg();
    int _retry = 0;
    while (_retry < _bCfg.getNRetry()) {
        TClientPool<StrEmbedTokGeneratorService.Client> pool = getClientPool();
        StrEmbedTokGeneratorService.Client cli = pool.borrowClient();
        if (cli == null) {
            return -1001;
        }
        try {
            cli.ow_multiRemoveCache(_bCfg.getOpHandle(), listKey);
            pool.returnClient(cli);
            return 0;
        } catch (TTransportException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex, _retry); _retry++;
        } catch (TException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex, _retry); return -1003;
        } catch (Exception ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex, _retry); return -1003;
        } 
    }
    return -1002;
}

/**
 * Unlike ow_put, the server's long result is passed back as is on success. The -1001L, -1002L and
 * -1003L codes share that return channel with it.
 */
public long put(String key, TValue tvalue, PutPolicy pp) {
    TClientPool.BizzConfig _bCfg = getBizzCfg();
    int _retry = 0;
    while (_retry < _bCfg.getNRetry()) {
        TClientPool<StrEmbedTokGeneratorService.Client> pool = getClientPool();
        StrEmbedTokGeneratorService.Client cli = pool.borrowClient();
        if (cli == null) {
            return -1001L;
        }
        try {
            long ret = cli.put(_bCfg.getOpHandle(), key, tvalue, pp);
            pool.returnClient(cli);
            return ret;
        } catch (TTransportException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex, _retry); _retry++;
        } catch (TException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex, _retry); return -1003L;
        } catch (Exception ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex, _retry); return -1003L;
        } 
    }
    return -1002L;
}

/**
 * Same as put but for removal; on success the server's long is returned unchanged.
 */
public long remove(String key) {
    TClientPool.BizzConfig _bCfg = getBizzCfg();
    int _retry = 0;
    while (_retry < _bCfg.getNRetry()) {
        TClientPool<StrEmbedTokGeneratorService.Client> pool = getClientPool();
        StrEmbedTokGeneratorService.Client cli = pool.borrowClient();
        if (cli == null) {
            return -1001L;
        }
        try {
            long ret = cli.remove(_bCfg.getOpHandle(), key);
            pool.returnClient(cli);
            return ret;
        } catch (TTransportException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex, _retry); _retry++;
        } catch (TException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex, _retry); return -1003L;
        } catch (Exception ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex, _retry); return -1003L;
        } 
    }
    return -1002L;
}

/**
 * Returns the server's long from load, or one of the three negative codes.
 */
public long load(String key) {
    TClientPool.BizzConfig _bCfg = getBizzCfg();
    int _retry = 0;
    while (_retry < _bCfg.getNRetry()) {
        TClientPool<StrEmbedTokGeneratorService.Client> pool = getClientPool();
        StrEmbedTokGeneratorService.Client cli = pool.borrowClient();
        if (cli == null) {
            return -1001L;
        }
        try {
            long ret = cli.load(_bCfg.getOpHandle(), key);
            pool.returnClient(cli);
            return ret;
        } catch (TTransportException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex, _retry); _retry++;
        } catch (TException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex, _retry); return -1003L;
        } catch (Exception ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex, _retry); return -1003L;
        } 
    }
    return -1002L;
}

/**
 * Returns the server's long from swapKey; arguments pass through unchanged.
 */
public long swapKey(String key1, String key2, boolean swapNull) {
    TClientPool.BizzConfig _bCfg = getBizzCfg();
    int _retry = 0;
    while (_retry < _bCfg.getNRetry()) {
        TClientPool<StrEmbedTokGeneratorService.Client> pool = getClientPool();
        StrEmbedTokGeneratorService.Client cli = pool.borrowClient();
        if (cli == null) {
            return -1001L;
        }
        try {
            long ret = cli.swapKey(_bCfg.getOpHandle(), key1, key2, swapNull);
            pool.returnClient(cli);
            return ret;
        } catch (TTransportException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex, _retry); _retry++;
        } catch (TException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex, _retry); return -1003L;
        } catch (Exception ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex, _retry); return -1003L;
        } 
    }
    return -1002L;
}

/**
 * Returns the server's long from copyKey, under the same retry pattern.
 */
public long copyKey(String key1, String key2, PutPolicy policy, boolean remIfNull) {
    TClientPool.BizzConfig _bCfg = getBizzCfg();
    int _retry = 0;
    while (_retry < _bCfg.getNRetry()) {
        TClientPool<StrEmbedTokGeneratorService.Client> pool = getClientPool();
        StrEmbedTokGeneratorService.Client cli = pool.borrowClient();
        if (cli == null) {
            return -1001L;
        }
        try {
            long ret = cli.copyKey(_bCfg.getOpHandle(), key1, key2, policy, remIfNull);
            pool.returnClient(cli);
            return ret;
        } catch (TTransportException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex, _retry); _retry++;
        } catch (TException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex, _retry); return -1003L;
        } catch (Exception ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex, _retry); return -1003L;
        } 
    }
    return -1002L;
}

/**
 * Long-valued counterpart of ow_mmultiPut. The chunk results are server longs, and a successful
 * chunk's value is not kept: only codes that isFail accepts are remembered, so the total is 0 when
 * no chunk failed.
 */
public long mmultiPut(List<TData> listData, PutPolicy pp) {
    TClientPool.BizzConfig _bCfg = getBizzCfg();
    if (listData.size() <= _bCfg.getMaxWrAtime()) {
        // Within the limit, the single call's long is returned directly, including any success
        // value the server sends.
        return multiPut(listData, pp);
    }
    long lastError = 0;
    List<List<TData>> listListData = ZUtil.splitList(listData, _bCfg.getMaxWrAtime());
    for (List<TData> subListData : listListData) {
        // Each chunk's long is tested with the same ZErrorHelper checks used for int codes.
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
 * Sends the whole list once and returns the server's long, or -1001L, -1002L or -1003L.
 */
public long multiPut(List<TData> listData, PutPolicy pp) {
    TClientPool.BizzConfig _bCfg = getBizzCfg();
    int _retry = 0;
    while (_retry < _bCfg.getNRetry()) {
        TClientPool<StrEmbedTokGeneratorService.Client> pool = getClientPool();
        StrEmbedTokGeneratorService.Client cli = pool.borrowClient();
        if (cli == null) {
            return -1001L;
        }
        try {
            long ret = cli.multiPut(_bCfg.getOpHandle(), listData, pp);
            pool.returnClient(cli);
            return ret;
        } catch (TTransportException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex, _retry); _retry++;
        } catch (TException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex, _retry); return -1003L;
        } catch (Exception ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex, _retry); return -1003L;
        } 
    }
    return -1002L;
}

/**
 * Chunked over multiRemove by the write limit, combining results as in mmultiPut.
 */
public long mmultiRemove(List<String> listKey) {
    TClientPool.BizzConfig _bCfg = getBizzCfg();
    if (listKey.size() <= _bCfg.getMaxWrAtime()) {
        return multiRemove(listKey);
    }
    long lastError = 0;
    List<List<String>> listListKeys = ZUtil.splitList(listKey, _bCfg.getMaxWrAtime());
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
 * One multiRemove request for the whole key list under the retry pattern.
 */
public long multiRemove(List<String> listKey) {
    TClientPool.BizzConfig _bCfg = getBizzCfg();
    int _retry = 0;
    while (_retry < _bCfg.getNRetry()) {
        TClientPool<StrEmbedTokGeneratorService.Client> pool = getClientPool();
        StrEmbedTokGeneratorService.Client cli = pool.borrowClient();
        if (cli == null) {
            return -1001L;
        }
        try {
            long ret = cli.multiRemove(_bCfg.getOpHandle(), listKey);
            pool.returnClient(cli);
            return ret;
        } catch (TTransportException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex, _retry); _retry++;
        } catch (TException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex, _retry); return -1003L;
        } catch (Exception ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex, _retry); return -1003L;
        } 
    }
    return -1002L;
}

/**
 * Uses the read limit getMaxRdAtime() for both the check and the split, unlike the write-side
 * mmulti methods.
 */
public long mmultiLoad(List<String> listKey) {
    TClientPool.BizzConfig _bCfg = getBizzCfg();
    if (listKey.size() <= _bCfg.getMaxRdAtime()) {
        return multiLoad(listKey);
    }
    long lastError = 0;
    List<List<String>> listListKeys = ZUtil.splitList(listKey, _bCfg.getMaxRdAtime());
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
 * One multiLoad request for the whole key list; it returns the server's long on success.
 */
public long multiLoad(List<String> listKey) {
    TClientPool.BizzConfig _bCfg = getBizzCfg();
    int _retry = 0;
    while (_retry < _bCfg.getNRetry()) {
        TClientPool<StrEmbedTokGeneratorService.Client> pool = getClientPool();
        StrEmbedTokGeneratorService.Client cli = pool.borrowClient();
        if (cli == null) {
            return -1001L;
        }
        try {
            long ret = cli.multiLoad(_bCfg.getOpHandle(), listKey);
            pool.returnClient(cli);
            return ret;
        } catch (TTransportException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex, _retry); _retry++;
        } catch (TException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex, _retry); return -1003L;
        } catch (Exception ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex, _retry); return -1003L;
        } 
    }
    return -1002L;
}

/**
 * Chunked over multiSwapKey by the write limit, with swapNull repeated for each chunk.
 */
public long mmultiSwapKey(List<TPairKey> listPairKey, boolean swapNull) {
    TClientPool.BizzConfig _bCfg = getBizzCfg();
    if (listPairKey.size() <= _bCfg.getMaxWrAtime()) {
        return multiSwapKey(listPairKey, swapNull);
    }
    long lastError = 0;
    List<List<TPairKey>> listListPairKey = ZUtil.splitList(listPairKey, _bCfg.getMaxWrAtime());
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
 * Chunked over multiCopyKey by the write limit, with the policy and remIfNull repeated for each
 * chunk.
 */
public long mmultiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull) {
    TClientPool.BizzConfig _bCfg = getBizzCfg();
    if (listPairKey.size() <= _bCfg.getMaxWrAtime()) {
        return multiCopyKey(listPairKey, policy, remIfNull);
    }
    long lastError = 0;
    List<List<TPairKey>> listListPairKey = ZUtil.splitList(listPairKey, _bCfg.getMaxWrAtime());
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
 * One multiSwapKey request for all pairs, returning the server's long.
 */
public long multiSwapKey(List<TPairKey> listPairKey, boolean swapNull) {
    TClientPool.BizzConfig _bCfg = getBizzCfg();
    int _retry = 0;
    while (_retry < _bCfg.getNRetry()) {
        TClientPool<StrEmbedTokGeneratorService.Client> pool = getClientPool();
        StrEmbedTokGeneratorService.Client cli = pool.borrowClient();
        if (cli == null) {
            return -1001L;
        }
        try {
            long ret = cli.multiSwapKey(_bCfg.getOpHandle(), listPairKey, swapNull);
            pool.returnClient(cli);
            return ret;
        } catch (TTransportException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex, _retry); _retry++;
        } catch (TException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex, _retry); return -1003L;
        } catch (Exception ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex, _retry); return -1003L;
        } 
    }
    return -1002L;
}

/**
 * One multiCopyKey request for all pairs, returning the server's long.
 */
public long multiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull) {
    TClientPool.BizzConfig _bCfg = getBizzCfg();
    int _retry = 0;
    while (_retry < _bCfg.getNRetry()) {
        TClientPool<StrEmbedTokGeneratorService.Client> pool = getClientPool();
        StrEmbedTokGeneratorService.Client cli = pool.borrowClient();
        if (cli == null) {
            return -1001L;
        }
        try {
            long ret = cli.multiCopyKey(_bCfg.getOpHandle(), listPairKey, policy, remIfNull);
            pool.returnClient(cli);
            return ret;
        } catch (TTransportException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex, _retry); _retry++;
        } catch (TException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex, _retry); return -1003L;
        } catch (Exception ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex, _retry); return -1003L;
        } 
    }
    return -1002L;
}

/**
 * Single-key removeCache under the retry pattern, returning the server's long.
 */
public long removeCache(String key) {
    TClientPool.BizzConfig _bCfg = getBizzCfg();
    int _retry = 0;
    while (_retry < _bCfg.getNRetry()) {
        TClientPool<StrEmbedTokGeneratorService.Client> pool = getClientPool();
        StrEmbedTokGeneratorService.Client cli = pool.borrowClient();
        if (cli == null) {
            return -1001L;
        }
        try {
            long ret = cli.removeCache(_bCfg.getOpHandle(), key);
            pool.returnClient(cli);
            return ret;
        } catch (TTransportException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex, _retry); _retry++;
        } catch (TException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex, _retry); return -1003L;
        } catch (Exception ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex, _retry); return -1003L;
        } 
    }
    return -1002L;
}

/**
 * Chunked over multiRemoveCache by the write limit, with the same combining rules as mmultiPut.
 */
public long mmultiRemoveCache(List<String> listKey) {
    TClientPool.BizzConfig _bCfg = getBizzCfg();
    if (listKey.size() <= _bCfg.getMaxWrAtime()) {
        return multiRemoveCache(listKey);
    }
    long lastError = 0;
    List<List<String>> listListKeys = ZUtil.splitList(listKey, _bCfg.getMaxWrAtime());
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
 * One multiRemoveCache request for the whole key list.
 */
public long multiRemoveCache(List<String> listKey) {
    TClientPool.BizzConfig _bCfg = getBizzCfg();
    int _retry = 0;
    while (_retry < _bCfg.getNRetry()) {
        TClientPool<StrEmbedTokGeneratorService.Client> pool = getClientPool();
        StrEmbedTokGeneratorService.Client cli = pool.borrowClient();
        if (cli == null) {
            return -1001L;
        }
        try {
            long ret = cli.multiRemoveCache(_bCfg.getOpHandle(), listKey);
            pool.returnClient(cli);
            return ret;
        } catch (TTransportException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex, _retry); _retry++;
        } catch (TException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex, _retry); return -1003L;
        } catch (Exception ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex, _retry); return -1003L;
        } 
    }
    return -1002L;
}

/**
 * Returns the server's int from syn_put on success; the -1001, -1002 and -1003 codes come back
 * through the same int.
 */
public int syn_put(String key, TValue tvalue, PutPolicy pp) {
    TClientPool.BizzConfig _bCfg = getBizzCfg();
    int _retry = 0;
    while (_retry < _bCfg.getNRetry()) {
        TClientPool<StrEmbedTokGeneratorService.Client> pool = getClientPool();
        StrEmbedTokGeneratorService.Client cli = pool.borrowClient();
        if (cli == null) {
            return -1001;
        }
        try {
            int ret = cli.syn_put(_bCfg.getOpHandle(), key, tvalue, pp);
            pool.returnClient(cli);
            return ret;
        } catch (TTransportException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex, _retry); _retry++;
        } catch (TException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex, _retry); return -1003;
        } catch (Exception ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex, _retry); return -1003;
        } 
    }
    return -1002;
}

/**
 * Same as syn_put but forwards one key to syn_remove.
 */
public int syn_remove(String key) {
    TClientPool.BizzConfig _bCfg = getBizzCfg();
    int _retry = 0;
    while (_retry < _bCfg.getNRetry()) {
        TClientPool<StrEmbedTokGeneratorService.Client> pool = getClientPool();
        StrEmbedTokGeneratorService.Client cli = pool.borrowClient();
        if (cli == null) {
            return -1001;
        }
        try {
            int ret = cli.syn_remove(_bCfg.getOpHandle(), key);
            pool.returnClient(cli);
            return ret;
        } catch (TTransportException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex, _retry); _retry++;
        } catch (TException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex, _retry); return -1003;
        } catch (Exception ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex, _retry); return -1003;
        } 
    }
    return -1002;
}

/**
 * The first single-key call here that returns an object. Its failures are the shared TValueResult
 * constants, so callers read the error code from the result rather than getting null.
 */
public TValueResult syn_pop(String key) {
    TClientPool.BizzConfig _bCfg = getBizzCfg();
    int _retry = 0;
    while (_retry < _bCfg.getNRetry()) {
        TClientPool<StrEmbedTokGeneratorService.Client> pool = getClientPool();
        StrEmbedTokGeneratorService.Client cli = pool.borrowClient();
        if (cli == null) {
            return TValueResult_NO_CONNECTION;
        }
        try {
            TValueResult ret = cli.syn_pop(_bCfg.getOpHandle(), key);
            pool.returnClient(cli);
            return ret;
        } catch (TTransportException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex, _retry); _retry++;
        } catch (TException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex, _retry); return TValueResult_BAD_REQUEST;
        } catch (Exception ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex, _retry); return TValueResult_BAD_REQUEST;
        } 
    }
    return TValueResult_BAD_CONNECTION;
}

/**
 * Returns the server's int from syn_load, or one of the three codes.
 */
public int syn_load(String key) {
    TClientPool.BizzConfig _bCfg = getBizzCfg();
    int _retry = 0;
    while (_retry < _bCfg.getNRetry()) {
        TClientPool<StrEmbedTokGeneratorService.Client> pool = getClientPool();
        StrEmbedTokGeneratorService.Client cli = pool.borrowClient();
        if (cli == null) {
            return -1001;
        }
        try {
            int ret = cli.syn_load(_bCfg.getOpHandle(), key);
            pool.returnClient(cli);
            return ret;
        } catch (TTransportException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex, _retry); _retry++;
        } catch (TException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex, _retry); return -1003;
        } catch (Exception ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex, _retry); return -1003;
        } 
    }
    return -1002;
}

/**
 * Returns the server's int from syn_swapKey; arguments pass through unchanged.
 */
public int syn_swapKey(String key1, String key2, boolean swapNull) {
    TClientPool.BizzConfig _bCfg = getBizzCfg();
    int _retry = 0;
    while (_retry < _bCfg.getNRetry()) {
        TClientPool<StrEmbedTokGeneratorService.Client> pool = getClientPool();
        StrEmbedTokGeneratorService.Client cli = pool.borrowClient();
        if (cli == null) {
            return -1001;
        }
        try {
            int ret = cli.syn_swapKey(_bCfg.getOpHandle(), key1, key2, swapNull);
            pool.returnClient(cli);
            return ret;
        } catch (TTransportException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex, _retry); _retry++;
        } catch (TException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex, _retry); return -1003;
        } catch (Exception ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex, _retry); return -1003;
        } 
    }
    return -1002;
}

/**
 * Returns the server's int from syn_copyKey under the retry pattern.
 */
public int syn_copyKey(String key1, String key2, PutPolicy policy, boolean remIfNull) {
    TClientPool.BizzConfig _bCfg = getBizzCfg();
    int _retry = 0;
    while (_retry < _bCfg.getNRetry()) {
        TClientPool<StrEmbedTokGeneratorService.Client> pool = getClientPool();
        StrEmbedTokGeneratorService.Client cli = pool.borrowClient();
        if (cli == null) {
            return -1001;
        }
        try {
            int ret = cli.syn_copyKey(_bCfg.getOpHandle(), key1, key2, policy, remIfNull);
            pool.returnClient(cli);
            return ret;
        } catch (TTransportException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex, _retry); _retry++;
        } catch (TException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex, _retry); return -1003;
        } catch (Exception ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex, _retry); return -1003;
        } 
    }
    return -1002;
}

/**
 * Chunks by the write limit like ow_mmultiPut but keeps every chunk's TMapErrorResult and merges
 * them at the end. A custom error from any chunk is returned alone, and the results of chunks
 * already sent are dropped from the reply.
 */
public TMapErrorResult syn_mmultiPut(List<TData> listData, PutPolicy pp) {
    TClientPool.BizzConfig _bCfg = getBizzCfg();
    if (listData.size() <= _bCfg.getMaxWrAtime()) {
        return syn_multiPut(listData, pp);
    }
    // A LinkedList is enough because the results are only appended and then iterated once by the
    // merge.
    List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
    List<List<TData>> listListData = ZUtil.splitList(listData, _bCfg.getMaxWrAtime());
    for (List<TData> subListData : listListData) {
        TMapErrorResult aresult = syn_multiPut(subListData, pp);
        // Reads error from the chunk result directly; the NO_CONNECTION, BAD_CONNECTION and
        // BAD_REQUEST constants are checked the same way as server replies.
        if (ZErrorHelper.isCustomError(aresult.error)) {
            return aresult;
        }
        // Non-custom failures, including the shared constants, are kept and merged, so their codes
        // reach the combined error through mergeError.
        listResults.add(aresult);
    }
    // The merge always builds a fresh result, so the combined reply is never one of the shared
    // constants.
    return MergeMapErrorResult(listResults);
}

/**
 * One syn_multiPut request for the whole list; failures give the shared TMapErrorResult constants.
 */
public TMapErrorResult syn_multiPut(List<TData> listData, PutPolicy pp) {
    TClientPool.BizzConfig _bCfg = getBizzCfg();
    int _retry = 0;
    while (_retry < _bCfg.getNRetry()) {
        TClientPool<StrEmbedTokGeneratorService.Client> pool = getClientPool();
        StrEmbedTokGeneratorService.Client cli = pool.borrowClient();
        if (cli == null) {
            return TMapErrorResult_NO_CONNECTION;
        }
        try {
            TMapErrorResult ret = cli.syn_multiPut(_bCfg.getOpHandle(), listData, pp);
            pool.returnClient(cli);
            return ret;
        } catch (TTransportException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex, _retry); _retry++;
        } catch (TException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex, _retry); return TMapErrorResult_BAD_REQUEST;
        } catch (Exception ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex, _retry); return TMapErrorResult_BAD_REQUEST;
        } 
    }
    return TMapErrorResult_BAD_CONNECTION;
}

/**
 * Chunked by the write limit over syn_multiRemove and merged as in syn_mmultiPut.
 */
public TMapErrorResult syn_mmultiRemove(List<String> listKey) {
    TClientPool.BizzConfig _bCfg = getBizzCfg();
    if (listKey.size() <= _bCfg.getMaxWrAtime()) {
        return syn_multiRemove(listKey);
    }
    List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
    List<List<String>> listListKeys = ZUtil.splitList(listKey, _bCfg.getMaxWrAtime());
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
 * One syn_multiRemove request for the whole key list.
 */
public TMapErrorResult syn_multiRemove(List<String> listKey) {
    TClientPool.BizzConfig _bCfg = getBizzCfg();
    int _retry = 0;
    while (_retry < _bCfg.getNRetry()) {
        TClientPool<StrEmbedTokGeneratorService.Client> pool = getClientPool();
        StrEmbedTokGeneratorService.Client cli = pool.borrowClient();
        if (cli == null) {
            return TMapErrorResult_NO_CONNECTION;
        }
        try {
            TMapErrorResult ret = cli.syn_multiRemove(_bCfg.getOpHandle(), listKey);
            pool.returnClient(cli);
            return ret;
        } catch (TTransportException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex, _retry); _retry++;
        } catch (TException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex, _retry); return TMapErrorResult_BAD_REQUEST;
        } catch (Exception ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex, _retry); return TMapErrorResult_BAD_REQUEST;
        } 
    }
    return TMapErrorResult_BAD_CONNECTION;
}

/**
 * Even though it returns data, this splits by the write limit, not getMaxRdAtime(), and merges the
 * chunk maps with MergeMapDataResult.
 */
public TMapDataResult syn_mmultiPop(List<String> listKey) {
    TClientPool.BizzConfig _bCfg = getBizzCfg();
    if (listKey.size() <= _bCfg.getMaxWrAtime()) {
        return syn_multiPop(listKey);
    }
    List<TMapDataResult> listResults = new LinkedList<TMapDataResult>();
    List<List<String>> listListKeys = ZUtil.splitList(listKey, _bCfg.getMaxWrAtime());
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
 * One syn_multiPop request; failures give the shared TMapDataResult constants.
 */
public TMapDataResult syn_multiPop(List<String> listKey) {
    TClientPool.BizzConfig _bCfg = getBizzCfg();
    int _retry = 0;
    while (_retry < _bCfg.getNRetry()) {
        TClientPool<StrEmbedTokGeneratorService.Client> pool = getClientPool();
        StrEmbedTokGeneratorService.Client cli = pool.borrowClient();
        if (cli == null) {
            return TMapDataResult_NO_CONNECTION;
        }
        try {
            TMapDataResult ret = cli.syn_multiPop(_bCfg.getOpHandle(), listKey);
            pool.returnClient(cli);
            return ret;
        } catch (TTransportException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex, _retry); _retry++;
        } catch (TException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex, _retry); return TMapDataResult_BAD_REQUEST;
        } catch (Exception ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex, _retry); return TMapDataResult_BAD_REQUEST;
        } 
    }
    return TMapDataResult_BAD_CONNECTION;
}

/**
 * Splits by the read limit and merges error maps as in syn_mmultiPut.
 */
public TMapErrorResult syn_mmultiLoad(List<String> listKey) {
    TClientPool.BizzConfig _bCfg = getBizzCfg();
    if (listKey.size() <= _bCfg.getMaxRdAtime()) {
        return syn_multiLoad(listKey);
    }
    List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
    List<List<String>> listListKeys = ZUtil.splitList(listKey, _bCfg.getMaxRdAtime());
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
 * One syn_multiLoad request for the whole key list.
 */
public TMapErrorResult syn_multiLoad(List<String> listKey) {
    TClientPool.BizzConfig _bCfg = getBizzCfg();
    int _retry = 0;
    while (_retry < _bCfg.getNRetry()) {
        TClientPool<StrEmbedTokGeneratorService.Client> pool = getClientPool();
        StrEmbedTokGeneratorService.Client cli = pool.borrowClient();
        if (cli == null) {
            return TMapErrorResult_NO_CONNECTION;
        }
        try {
            TMapErrorResult ret = cli.syn_multiLoad(_bCfg.getOpHandle(), listKey);
            pool.returnClient(cli);
            return ret;
        } catch (TTransportException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex, _retry); _retry++;
        } catch (TException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex, _retry); return TMapErrorResult_BAD_REQUEST;
        } catch (Exception ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex, _retry); return TMapErrorResult_BAD_REQUEST;
        } 
    }
    return TMapErrorResult_BAD_CONNECTION;
}

/**
 * Chunked by the write limit with swapNull repeated for each chunk; the results are merged unless
 * a chunk reports a custom error.
 */
public TMapErrorResult syn_mmultiSwapKey(List<TPairKey> listPairKey, boolean swapNull) {
    TClientPool.BizzConfig _bCfg = getBizzCfg();
    if (listPairKey.size() <= _bCfg.getMaxWrAtime()) {
        return syn_multiSwapKey(listPairKey, swapNull);
    }
    List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
    List<List<TPairKey>> listListPairKey = ZUtil.splitList(listPairKey, _bCfg.getMaxWrAtime());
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
 * Chunked by the write limit with the policy and remIfNull repeated for each chunk, then merged as
 * in syn_mmultiPut.
 */
public TMapErrorResult syn_mmultiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull) {
    TClientPool.BizzConfig _bCfg = getBizzCfg();
    if (listPairKey.size() <= _bCfg.getMaxWrAtime()) {
        return syn_multiCopyKey(listPairKey, policy, remIfNull);
    }
    List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
    List<List<TPairKey>> listListPairKey = ZUtil.splitList(listPairKey, _bCfg.getMaxWrAtime());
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
 * One syn_multiSwapKey request for all pairs.
 */
public TMapErrorResult syn_multiSwapKey(List<TPairKey> listPairKey, boolean swapNull) {
    TClientPool.BizzConfig _bCfg = getBizzCfg();
    int _retry = 0;
    while (_retry < _bCfg.getNRetry()) {
        TClientPool<StrEmbedTokGeneratorService.Client> pool = getClientPool();
        StrEmbedTokGeneratorService.Client cli = pool.borrowClient();
        if (cli == null) {
            return TMapErrorResult_NO_CONNECTION;
        }
        try {
            TMapErrorResult ret = cli.syn_multiSwapKey(_bCfg.getOpHandle(), listPairKey, swapNull);
            pool.returnClient(cli);
            return ret;
        } catch (TTransportException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex, _retry); _retry++;
        } catch (TException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex, _retry); return TMapErrorResult_BAD_REQUEST;
        } catch (Exception ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex, _retry); return TMapErrorResult_BAD_REQUEST;
        } 
    }
    return TMapErrorResult_BAD_CONNECTION;
}

/**
 * One syn_multiCopyKey request for all pairs.
 */
public TMapErrorResult syn_multiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull) {
    TClientPool.BizzConfig _bCfg = getBizzCfg();
    int _retry = 0;
    while (_retry < _bCfg.getNRetry()) {
        TClientPool<StrEmbedTokGeneratorService.Client> pool = getClientPool();
        StrEmbedTokGeneratorService.Client cli = pool.borrowClient();
        if (cli == null) {
            return TMapErrorResult_NO_CONNECTION;
        }
        try {
            TMapErrorResult ret = cli.syn_multiCopyKey(_bCfg.getOpHandle(), listPairKey, policy, remIfNull);
            pool.returnClient(cli);
            return ret;
        } catch (TTransportException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex, _retry); _retry++;
        } catch (TException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex, _retry); return TMapErrorResult_BAD_REQUEST;
        } catch (Exception ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex, _retry); return TMapErrorResult_BAD_REQUEST;
        } 
    }
    return TMapErrorResult_BAD_CONNECTION;
}

/**
 * Returns the server's int from syn_removeCache, or one of the three codes.
 */
public int syn_removeCache(String key) {
    TClientPool.BizzConfig _bCfg = getBizzCfg();
    int _retry = 0;
    while (_retry < _bCfg.getNRetry()) {
        TClientPool<StrEmbedTokGeneratorService.Client> pool = getClientPool();
        StrEmbedTokGeneratorService.Client cli = pool.borrowClient();
        if (cli == null) {
            return -1001;
        }
        try {
            int ret = cli.syn_removeCache(_bCfg.getOpHandle(), key);
            pool.returnClient(cli);
            return ret;
        } catch (TTransportException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex, _retry); _retry++;
        } catch (TException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex, _retry); return -1003;
        } catch (Exception ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex, _retry); return -1003;
        } 
    }
    return -1002;
}

/**
 * Chunked by the write limit over syn_multiRemoveCache and merged unless a custom error stops it.
 */
public TMapErrorResult syn_mmultiRemoveCache(List<String> listKey) {
    TClientPool.BizzConfig _bCfg = getBizzCfg();
    if (listKey.size() <= _bCfg.getMaxWrAtime()) {
        return syn_multiRemoveCache(listKey);
    }
    List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
    List<List<String>> listListKeys = ZUtil.splitList(listKey, _bCfg.getMaxWrAtime());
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
 * One syn_multiRemoveCache request for the whole key list.
 */
public TMapErrorResult syn_multiRemoveCache(List<String> listKey) {
    TClientPool.BizzConfig _bCfg = getBizzCfg();
    int _retry = 0;
    while (_retry < _bCfg.getNRetry()) {
        TClientPool<StrEmbedTokGeneratorService.Client> pool = getClientPool();
        StrEmbedTokGeneratorService.Client cli = pool.borrowClient();
        if (cli == null) {
            return TMapErrorResult_NO_CONNECTION;
        }
        try {
            TMapErrorResult ret = cli.syn_multiRemoveCache(_bCfg.getOpHandle(), listKey);
            pool.returnClient(cli);
            return ret;
        } catch (TTransportException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex, _retry); _retry++;
        } catch (TException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex, _retry); return TMapErrorResult_BAD_REQUEST;
        } catch (Exception ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex, _retry); return TMapErrorResult_BAD_REQUEST;
        } 
    }
    return TMapErrorResult_BAD_CONNECTION;
}

/**
 * Single-key read; failures return the shared TValueResult constants, never null.
 */
public TValueResult get(String key) {
    TClientPool.BizzConfig _bCfg = getBizzCfg();
    int _retry = 0;
    while (_retry < _bCfg.getNRetry()) {
        TClientPool<StrEmbedTokGeneratorService.Client> pool = getClientPool();
        StrEmbedTokGeneratorService.Client cli = pool.borrowClient();
        if (cli == null) {
            return TValueResult_NO_CONNECTION;
        }
        try {
            TValueResult ret = cli.get(_bCfg.getOpHandle(), key);
            pool.returnClient(cli);
            return ret;
        } catch (TTransportException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex, _retry); _retry++;
        } catch (TException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex, _retry); return TValueResult_BAD_REQUEST;
        } catch (Exception ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex, _retry); return TValueResult_BAD_REQUEST;
        } 
    }
    return TValueResult_BAD_CONNECTION;
}

/**
 * Returns the server's int from exist; the negative codes share that channel.
 */
public int exist(String key) {
    TClientPool.BizzConfig _bCfg = getBizzCfg();
    int _retry = 0;
    while (_retry < _bCfg.getNRetry()) {
        TClientPool<StrEmbedTokGeneratorService.Client> pool = getClientPool();
        StrEmbedTokGeneratorService.Client cli = pool.borrowClient();
        if (cli == null) {
            return -1001;
        }
        try {
            int ret = cli.exist(_bCfg.getOpHandle(), key);
            pool.returnClient(cli);
            return ret;
        } catch (TTransportException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex, _retry); _retry++;
        } catch (TException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex, _retry); return -1003;
        } catch (Exception ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex, _retry); return -1003;
        } 
    }
    return -1002;
}

/**
 * Splits by the read limit, stops on a custom error and otherwise merges the data maps of all
 * chunks.
 */
public TMapDataResult mmultiGet(List<String> listKey) {
    TClientPool.BizzConfig _bCfg = getBizzCfg();
    if (listKey.size() <= _bCfg.getMaxRdAtime()) {
        return multiGet(listKey);
    }
    List<TMapDataResult> listResults = new LinkedList<TMapDataResult>();
    List<List<String>> listListKeys = ZUtil.splitList(listKey, _bCfg.getMaxRdAtime());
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
 * One multiGet request for the whole key list; this is the per-chunk call used by mmultiGet.
 */
public TMapDataResult multiGet(List<String> listKey) {
    TClientPool.BizzConfig _bCfg = getBizzCfg();
    int _retry = 0;
    while (_retry < _bCfg.getNRetry()) {
        TClientPool<StrEmbedTokGeneratorService.Client> pool = getClientPool();
        StrEmbedTokGeneratorService.Client cli = pool.borrowClient();
        if (cli == null) {
            return TMapDataResult_NO_CONNECTION;
        }
        try {
            TMapDataResult ret = cli.multiGet(_bCfg.getOpHandle(), listKey);
            pool.returnClient(cli);
            return ret;
        } catch (TTransportException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex, _retry); _retry++;
        } catch (TException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex, _retry); return TMapDataResult_BAD_REQUEST;
        } catch (Exception ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex, _retry); return TMapDataResult_BAD_REQUEST;
        } 
    }
    return TMapDataResult_BAD_CONNECTION;
}

/**
 * Splits by the read limit and merges error maps; used where only per-key codes come back.
 */
public TMapErrorResult mmultiExist(List<String> listKey) {
    TClientPool.BizzConfig _bCfg = getBizzCfg();
    if (listKey.size() <= _bCfg.getMaxRdAtime()) {
        return multiExist(listKey);
    }
    List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
    List<List<String>> listListKeys = ZUtil.splitList(listKey, _bCfg.getMaxRdAtime());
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
 * One multiExist request for the whole key list.
 */
public TMapErrorResult multiExist(List<String> listKey) {
    TClientPool.BizzConfig _bCfg = getBizzCfg();
    int _retry = 0;
    while (_retry < _bCfg.getNRetry()) {
        TClientPool<StrEmbedTokGeneratorService.Client> pool = getClientPool();
        StrEmbedTokGeneratorService.Client cli = pool.borrowClient();
        if (cli == null) {
            return TMapErrorResult_NO_CONNECTION;
        }
        try {
            TMapErrorResult ret = cli.multiExist(_bCfg.getOpHandle(), listKey);
            pool.returnClient(cli);
            return ret;
        } catch (TTransportException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex, _retry); _retry++;
        } catch (TException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex, _retry); return TMapErrorResult_BAD_REQUEST;
        } catch (Exception ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex, _retry); return TMapErrorResult_BAD_REQUEST;
        } 
    }
    return TMapErrorResult_BAD_CONNECTION;
}

/**
 * Like get, but passes the useCache flag through to the server unchanged.
 */
public TValueResult getCache(String key, boolean useCache) {
    TClientPool.BizzConfig _bCfg = getBizzCfg();
    int _retry = 0;
    while (_retry < _bCfg.getNRetry()) {
        TClientPool<StrEmbedTokGeneratorService.Client> pool = getClientPool();
        StrEmbedTokGeneratorService.Client cli = pool.borrowClient();
        if (cli == null) {
            return TValueResult_NO_CONNECTION;
        }
        try {
            TValueResult ret = cli.getCache(_bCfg.getOpHandle(), key, useCache);
            pool.returnClient(cli);
            return ret;
        } catch (TTransportException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex, _retry); _retry++;
        } catch (TException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex, _retry); return TValueResult_BAD_REQUEST;
        } catch (Exception ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex, _retry); return TValueResult_BAD_REQUEST;
        } 
    }
    return TValueResult_BAD_CONNECTION;
}

/**
 * Read-limit chunking over multiGetCache, with useCache repeated for each chunk and the results
 * merged.
 */
public TMapDataResult mmultiGetCache(List<String> listKey, boolean useCache) {
    TClientPool.BizzConfig _bCfg = getBizzCfg();
    if (listKey.size() <= _bCfg.getMaxRdAtime()) {
        return multiGetCache(listKey, useCache);
    }
    List<TMapDataResult> listResults = new LinkedList<TMapDataResult>();
    List<List<String>> listListKeys = ZUtil.splitList(listKey, _bCfg.getMaxRdAtime());
    for (List<String> subListKeys : listListKeys) {
        TMapDataResult aresult = multiGetCache(subListKeys, useCache);
        if (ZErrorHelper.isCustomError(aresult.error)) {
            return aresult;
        }
        listResults.add(aresult);
    }
    return MergeMapDataResult(listResults);
}

/**
 * One multiGetCache request for the whole key list.
 */
public TMapDataResult multiGetCache(List<String> listKey, boolean useCache) {
    TClientPool.BizzConfig _bCfg = getBizzCfg();
    int _retry = 0;
    while (_retry < _bCfg.getNRetry()) {
        TClientPool<StrEmbedTokGeneratorService.Client> pool = getClientPool();
        StrEmbedTokGeneratorService.Client cli = pool.borrowClient();
        if (cli == null) {
            return TMapDataResult_NO_CONNECTION;
        }
        try {
            TMapDataResult ret = cli.multiGetCache(_bCfg.getOpHandle(), listKey, useCache);
            pool.returnClient(cli);
            return ret;
        } catch (TTransportException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex, _retry); _retry++;
        } catch (TException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex, _retry); return TMapDataResult_BAD_REQUEST;
        } catch (Exception ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex, _retry); return TMapDataResult_BAD_REQUEST;
        } 
    }
    return TMapDataResult_BAD_CONNECTION;
}

/**
 * Forwards embed to the service's zenTok call under the retry pattern; failures give the shared
 * TTokResult constants.
 */
public TTokResult zenTok(String embed) {
    TClientPool.BizzConfig _bCfg = getBizzCfg();
    int _retry = 0;
    while (_retry < _bCfg.getNRetry()) {
        TClientPool<StrEmbedTokGeneratorService.Client> pool = getClientPool();
        StrEmbedTokGeneratorService.Client cli = pool.borrowClient();
        if (cli == null) {
            return TTokResult_NO_CONNECTION;
        }
        try {
            TTokResult ret = cli.zenTok(_bCfg.getOpHandle(), embed);
            pool.returnClient(cli);
            return ret;
        } catch (TTransportException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex, _retry); _retry++;
        } catch (TException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex, _retry); return TTokResult_BAD_REQUEST;
        } catch (Exception ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex, _retry); return TTokResult_BAD_REQUEST;
        } 
    }
    return TTokResult_BAD_CONNECTION;
}

/**
 * Passes tok and secondsExp through to verTok; failures give the shared TStrEmbedResult constants.
 */
public TStrEmbedResult verTok(String tok, int secondsExp) {
    TClientPool.BizzConfig _bCfg = getBizzCfg();
    int _retry = 0;
    while (_retry < _bCfg.getNRetry()) {
        TClientPool<StrEmbedTokGeneratorService.Client> pool = getClientPool();
        StrEmbedTokGeneratorService.Client cli = pool.borrowClient();
        if (cli == null) {
            return TStrEmbedResult_NO_CONNECTION;
        }
        try {
            TStrEmbedResult ret = cli.verTok(_bCfg.getOpHandle(), tok, secondsExp);
            pool.returnClient(cli);
            return ret;
        } catch (TTransportException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex, _retry); _retry++;
        } catch (TException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex, _retry); return TStrEmbedResult_BAD_REQUEST;
        } catch (Exception ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex, _retry); return TStrEmbedResult_BAD_REQUEST;
        } 
    }
    return TStrEmbedResult_BAD_CONNECTION;
}

/**
 * Like verTok with an extra count argument, forwarded as given.
 */
public TStrEmbedResult verTokN(String tok, int secondsExp, int count) {
    TClientPool.BizzConfig _bCfg = getBizzCfg();
    int _retry = 0;
    while (_retry < _bCfg.getNRetry()) {
        TClientPool<StrEmbedTokGeneratorService.Client> pool = getClientPool();
        StrEmbedTokGeneratorService.Client cli = pool.borrowClient();
        if (cli == null) {
            return TStrEmbedResult_NO_CONNECTION;
        }
        try {
            TStrEmbedResult ret = cli.verTokN(_bCfg.getOpHandle(), tok, secondsExp, count);
            pool.returnClient(cli);
            return ret;
        } catch (TTransportException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex, _retry); _retry++;
        } catch (TException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex, _retry); return TStrEmbedResult_BAD_REQUEST;
        } catch (Exception ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex, _retry); return TStrEmbedResult_BAD_REQUEST;
        } 
    }
    return TStrEmbedResult_BAD_CONNECTION;
}

/**
 * Returns the server's int from rmTok, or -1001, -1002 or -1003.
 */
public int rmTok(String tok) {
    TClientPool.BizzConfig _bCfg = getBizzCfg();
    int _retry = 0;
    while (_retry < _bCfg.getNRetry()) {
        TClientPool<StrEmbedTokGeneratorService.Client> pool = getClientPool();
        StrEmbedTokGeneratorService.Client cli = pool.borrowClient();
        if (cli == null) {
            return -1001;
        }
        try {
            int ret = cli.rmTok(_bCfg.getOpHandle(), tok);
            pool.returnClient(cli);
            return ret;
        } catch (TTransportException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex, _retry); _retry++;
        } catch (TException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex, _retry); return -1003;
        } catch (Exception ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex, _retry); return -1003;
        } 
    }
    return -1002;
}

/**
 * Forwards embed and count to zenToks; failures give the shared TListTokResult constants.
 */
public TListTokResult zenToks(String embed, int count) {
    TClientPool.BizzConfig _bCfg = getBizzCfg();
    int _retry = 0;
    while (_retry < _bCfg.getNRetry()) {
        TClientPool<StrEmbedTokGeneratorService.Client> pool = getClientPool();
        StrEmbedTokGeneratorService.Client cli = pool.borrowClient();
        if (cli == null) {
            return TListTokResult_NO_CONNECTION;
        }
        try {
            TListTokResult ret = cli.zenToks(_bCfg.getOpHandle(), embed, count);
            pool.returnClient(cli);
            return ret;
        } catch (TTransportException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex, _retry); _retry++;
        } catch (TException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex, _retry); return TListTokResult_BAD_REQUEST;
        } catch (Exception ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex, _retry); return TListTokResult_BAD_REQUEST;
        } 
    }
    return TListTokResult_BAD_CONNECTION;
}

/**
 * Same argument and failure handling as verTok, but calls verTokWithoutPop on the server.
 */
public TStrEmbedResult verTokWithoutPop(String tok, int secondsExp) {
    TClientPool.BizzConfig _bCfg = getBizzCfg();
    int _retry = 0;
    while (_retry < _bCfg.getNRetry()) {
        TClientPool<StrEmbedTokGeneratorService.Client> pool = getClientPool();
        StrEmbedTokGeneratorService.Client cli = pool.borrowClient();
        if (cli == null) {
            return TStrEmbedResult_NO_CONNECTION;
        }
        try {
            TStrEmbedResult ret = cli.verTokWithoutPop(_bCfg.getOpHandle(), tok, secondsExp);
            pool.returnClient(cli);
            return ret;
        } catch (TTransportException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex, _retry); _retry++;
        } catch (TException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex, _retry); return TStrEmbedResult_BAD_REQUEST;
        } catch (Exception ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex, _retry); return TStrEmbedResult_BAD_REQUEST;
        } 
    }
    return TStrEmbedResult_BAD_CONNECTION;
}

/**
 * Unlike the mmulti methods, this sends the whole token list in one request with no check against
 * the batch limits.
 */
public int multiRmTok(List<String> listToks) {
    TClientPool.BizzConfig _bCfg = getBizzCfg();
    int _retry = 0;
    while (_retry < _bCfg.getNRetry()) {
        TClientPool<StrEmbedTokGeneratorService.Client> pool = getClientPool();
        StrEmbedTokGeneratorService.Client cli = pool.borrowClient();
        if (cli == null) {
            return -1001;
        }
        try {
            int ret = cli.multiRmTok(_bCfg.getOpHandle(), listToks);
            pool.returnClient(cli);
            return ret;
        } catch (TTransportException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex, _retry); _retry++;
        } catch (TException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex, _retry); return -1003;
        } catch (Exception ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex, _retry); return -1003;
        } 
    }
    return -1002;
}

/**
 * Sends every embed in one multiZenTok request with no splitting; failures give the shared
 * TListTokResult constants.
 */
public TListTokResult multiZenTok(List<String> listEmbed) {
    TClientPool.BizzConfig _bCfg = getBizzCfg();
    int _retry = 0;
    while (_retry < _bCfg.getNRetry()) {
        TClientPool<StrEmbedTokGeneratorService.Client> pool = getClientPool();
        StrEmbedTokGeneratorService.Client cli = pool.borrowClient();
        if (cli == null) {
            return TListTokResult_NO_CONNECTION;
        }
        try {
            TListTokResult ret = cli.multiZenTok(_bCfg.getOpHandle(), listEmbed);
            pool.returnClient(cli);
            return ret;
        } catch (TTransportException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex, _retry); _retry++;
        } catch (TException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex, _retry); return TListTokResult_BAD_REQUEST;
        } catch (Exception ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex, _retry); return TListTokResult_BAD_REQUEST;
        } 
    }
    return TListTokResult_BAD_CONNECTION;
}
}
