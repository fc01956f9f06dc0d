/*
 * Wraps a pooled Thrift TokGeneratorService client so that callers get status codes or result
 * objects instead of exceptions. Each call borrows a client from the pool keyed by this class and
 * the instance name, sends the request, and then either returns the client to the pool on success
 * or invalidates it on failure. Most calls send the configured operation handle and retry only on
 * transport failures, up to the configured count. They report -1001 when no client is available,
 * -1002 when every attempt hit a transport failure, and -1003 for any other failure. The mmulti
 * methods cut large lists into chunks within the configured read or write limit and then combine
 * the outcomes of the chunks.
 */
package com.quadeno.zing.tokgenerator.thrift.wrapper;

import com.quadeno.zing.common.ZErrorHelper;
import com.quadeno.zing.common.ZUtil;
import com.quadeno.zing.logger.ZLogger;
import com.quadeno.zing.thriftpool.TClientPool;
import com.quadeno.zing.thriftpool.TClientPool.BizzConfig;
import com.quadeno.zing.thriftpool.ZClientPoolUtil;
import com.quadeno.zing.tokgenerator.thrift.TData;
import com.quadeno.zing.tokgenerator.thrift.TEmbedResult;
import com.quadeno.zing.tokgenerator.thrift.TListTokResult;
import com.quadeno.zing.tokgenerator.thrift.TMapDataResult;
import com.quadeno.zing.tokgenerator.thrift.TMapErrorResult;
import com.quadeno.zing.tokgenerator.thrift.TPairKey;
import com.quadeno.zing.tokgenerator.thrift.TTokResult;
import com.quadeno.zing.tokgenerator.thrift.TValue;
import com.quadeno.zing.tokgenerator.thrift.TValueResult;
import com.quadeno.zing.tokgenerator.thrift.TokGeneratorService;
import com.quadeno.zing.zcommon.thrift.PutPolicy;
import com.quadeno.zing.zcommon.thrift.TAppConnInfo;
import com.quadeno.zing.zcommon.thrift.TAppInfo;
import com.quadeno.zing.zcommon.thrift.TServiceState;

import java.nio.ByteBuffer;
import java.util.LinkedList;
import java.util.List;

import org.apache.log4j.Logger;
import org.apache.log4j.Priority;
import org.apache.thrift.TException;
import org.apache.thrift.transport.TTransportException;

/**
 * An instance keeps no borrowed client between calls. The state shared by all calls is the name
 * and the business config, both read once at construction. The pool itself is looked up again on
 * every attempt, so one instance can be used for any number of calls in sequence.
 */
public class TokGeneratorClient {

    /**
     * Used together with the instance name as the key for every pool property, pool and config
     * lookup, and also to pick the logger.
     */
    private static final Class _ThisClass = TokGeneratorClient.class;
    private static final Logger _Logger = ZLogger.getLogger(_ThisClass);

    /**
     * Names the pool set this client uses. Two instances built with the same name pass the same
     * key to ZClientPoolUtil.
     */
    private final String _name;
    /**
     * Written once by _initialize and only read afterwards. Every retrying method reads its retry
     * count and operation handle from it, and the mmulti methods also read their chunk limits from
     * it.
     */
    private BizzConfig _bizzCfg;
    private TokGeneratorService.Client _aclient;

    /**
     * Setup runs inside the constructor, so the properties are seeded and the pools and config are
     * fetched before the object can be used. The assert on the name only fires when assertions are
     * enabled; otherwise a null or empty name goes straight into the lookups.
     */
    public TokGeneratorClient(String name) {
        assert name != null && !name.isEmpty();
        _name = name;
        _initialize();
    }

    public String getName() {
        return _name;
    }

    /**
     * The steps run in a fixed order: seed the property defaults, build the pool list with the
     * service's client factory, then read the business config under the same class and name key.
     * The numeric defaults are passed to ZClientPoolUtil unchanged and are not interpreted here.
     */
    private void _initialize() {
        // init some default properies in case that property's not exist
        ZClientPoolUtil.SetDefaultPoolProp(_ThisClass, _name, null, null, 5000, 3, 50, 10);
        // get the list of pools
        ZClientPoolUtil.GetListPools(_ThisClass, _name, new TokGeneratorService.Client.Factory());
        // biz's config
        _bizzCfg = ZClientPoolUtil.GetBizzCfg(_ThisClass, _name);
    }

    /**
     * The pool is fetched from ZClientPoolUtil on each call instead of being kept in a field, so
     * every retry attempt asks for the pool afresh. The raw cast means the client type is not
     * checked at this point.
     */
    private TClientPool<TokGeneratorService.Client> getClientPool() {
        return (TClientPool) ZClientPoolUtil.GetPool(_ThisClass, _name);
    }

    /**
     * Returns the config cached at construction; no method here reloads it.
     */
    private BizzConfig getBizzCfg() {
        return _bizzCfg;
    }

    /**
     * Shared sentinel results carrying -1001, returned when the pool hands out no client. The same
     * instance goes back to every caller, so a caller that edits its fields changes what later
     * failures return.
     */
    public static final TValueResult TValueResult_NO_CONNECTION = new TValueResult(-1001);
    public static final TMapErrorResult TMapErrorResult_NO_CONNECTION = new TMapErrorResult(-1001);
    public static final TMapDataResult TMapDataResult_NO_CONNECTION = new TMapDataResult(-1001);

    /**
     * Sentinels carrying -1002, returned once every attempt of a retrying call has ended in a
     * transport failure.
     */
    public static final TValueResult TValueResult_BAD_CONNECTION = new TValueResult(-1002);
    public static final TMapErrorResult TMapErrorResult_BAD_CONNECTION = new TMapErrorResult(-1002);
    public static final TMapDataResult TMapDataResult_BAD_CONNECTION = new TMapDataResult(-1002);

    /**
     * Sentinels carrying -1003. They are returned without further retries when the service call
     * fails with a Thrift exception that is not a transport failure, or with any other exception.
     */
    public static final TValueResult TValueResult_BAD_REQUEST = new TValueResult(-1003);
    public static final TMapErrorResult TMapErrorResult_BAD_REQUEST = new TMapErrorResult(-1003);
    public static final TMapDataResult TMapDataResult_BAD_REQUEST = new TMapDataResult(-1003);

    // <editor-fold defaultstate="collapsed" desc="---- private method ----">
    private static void Log(Priority level, Throwable t) {
        // Logs only the throwable, with no message text.
        _Logger.log(level, null, t);
    }

    /**
     * The retry value is the zero-based attempt number. The first attempt therefore logs the bare
     * exception and later attempts add a note. For example, the third attempt passes 2 and logs
     * "Request's still failed at retry 2" together with the exception.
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
     * Combines chunk results from the chunked data-returning methods into one result. A null list
     * gives null. An empty list gives a new result with error 0 and with maps the loop never
     * touched. Elements are folded in list order, so with chunk errors e1, e2 and e3 the final
     * error is mergeError(mergeError(mergeError(0, e1), e2), e3).
     */
    public static TMapDataResult MergeMapDataResult(List<TMapDataResult> listResults) {
        if (listResults == null) {
            return null;
        }
        // A new result is built, so the merged outcome is a separate object from every chunk
        // result passed in.
        TMapDataResult ret = new TMapDataResult();
        // Zero is the starting value. The final error depends only on how ZUtil.mergeError
        // combines it with each chunk's error in turn.
        ret.error = 0;
        for (TMapDataResult aresult : listResults) {
            // The error field is read directly, so a null element in the list would throw here.
            ret.error = ZUtil.mergeError(ret.error, aresult.error);
            // The data map and the error map are merged independently, so the two maps in the
            // result may come from different sets of chunks.
            ret.dataMap = ZUtil.mergeMap(ret.dataMap, aresult.dataMap);
            ret.errorMap = ZUtil.mergeMap(ret.errorMap, aresult.errorMap);
        }
        return ret;
    }

    /**
     * Same folding as MergeMapDataResult, for results that carry only an error code and an error
     * map. The syn_mmulti methods and mmultiExist use it to join the outcomes of their chunks.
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
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="---- public toktotok method ----">
    public static final TTokResult TTokResult_NO_CONNECTION = new TTokResult(-1001);
    /**
     * Sentinels for the token calls, with the same meanings as above: -1001 means no client, -1002
     * means a transport failure on every attempt, and -1003 means any other failure.
     */
    public static final TEmbedResult TEmbedResult_NO_CONNECTION = new TEmbedResult(-1001);
    public static final TListTokResult TListTokResult_NO_CONNECTION = new TListTokResult(-1001);

    public static final TTokResult TTokResult_BAD_CONNECTION = new TTokResult(-1002);
    public static final TEmbedResult TEmbedResult_BAD_CONNECTION = new TEmbedResult(-1002);
    public static final TListTokResult TListTokResult_BAD_CONNECTION = new TListTokResult(-1002);

    public static final TTokResult TTokResult_BAD_REQUEST = new TTokResult(-1003);
    public static final TEmbedResult TEmbedResult_BAD_REQUEST = new TEmbedResult(-1003);
    public static final TListTokResult TListTokResult_BAD_REQUEST = new TListTokResult(-1003);

    /**
     * Makes a single attempt, with no retry loop and no operation handle. It returns 0 when the
     * service answers; otherwise it returns one of the three negative codes.
     */
    public int ping() {
        TClientPool cpool = getClientPool();
        // borrowClient returns null when no client can be had. That case maps to -1001 before any
        // request is sent.
        TokGeneratorService.Client cli = (TokGeneratorService.Client) cpool.borrowClient();
        if (cli == null) {
            return -1001;
        }
        try {
            cli.ping();
            // The client goes back to the pool only after the call has succeeded. On every failure
            // path the client is invalidated instead, so a client that failed is not handed out
            // again by this code.
            cpool.returnClient(cli);
            return 0;
        } catch (TTransportException ex) {
            cpool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);
            return -1002;
        } catch (TException ex) {
            cpool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);
            return -1003;
        }
    }

    /**
     * Makes a single attempt. Every failure, whether no client, a transport failure or another
     * Thrift error, comes back as null, so a null result cannot tell these causes apart.
     */
    public String getIfSig() {
        TClientPool cpool = getClientPool();
        TokGeneratorService.Client cli = (TokGeneratorService.Client) cpool.borrowClient();
        if (cli == null) {
            return null;
        }
        try {
            String ret = cli.getIfSig();
            cpool.returnClient(cli);
            return ret;
        } catch (TTransportException ex) {
            cpool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);
            return null;
        } catch (TException ex) {
            cpool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);
            return null;
        }
    }

    /**
     * Same single-attempt, null-on-failure pattern as getIfSig, returning the service's TAppInfo.
     */
    public TAppInfo getAppInfo() {
        TClientPool cpool = getClientPool();
        TokGeneratorService.Client cli = (TokGeneratorService.Client) cpool.borrowClient();
        if (cli == null) {
            return null;
        }
        try {
            TAppInfo ret = cli.getAppInfo();
            cpool.returnClient(cli);
            return ret;
        } catch (TTransportException ex) {
            cpool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);
            return null;
        } catch (TException ex) {
            cpool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);
            return null;
        }
    }

    /**
     * Same single-attempt, null-on-failure pattern, returning the service's TAppConnInfo.
     */
    public TAppConnInfo getAppConnInfo() {
        TClientPool cpool = getClientPool();
        TokGeneratorService.Client cli = (TokGeneratorService.Client) cpool.borrowClient();
        if (cli == null) {
            return null;
        }
        try {
            TAppConnInfo ret = cli.getAppConnInfo();
            cpool.returnClient(cli);
            return ret;
        } catch (TTransportException ex) {
            cpool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);
            return null;
        } catch (TException ex) {
            cpool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);
            return null;
        }
    }

    /**
     * Same single-attempt, null-on-failure pattern, returning the service's TServiceState.
     */
    public TServiceState getServiceState() {
        TClientPool cpool = getClientPool();
        TokGeneratorService.Client cli = (TokGeneratorService.Client) cpool.borrowClient();
        if (cli == null) {
            return null;
        }
        try {
            TServiceState ret = cli.getServiceState();
            cpool.returnClient(cli);
            return ret;
        } catch (TTransportException ex) {
            cpool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);
            return null;
        } catch (TException ex) {
            cpool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);
            return null;
        }
    }

    /**
     * Makes a single attempt and returns the service's value as a long. Failures come back as
     * -1001, -1002 or -1003 in that same long, so a caller can tell them from a real value only by
     * those exact numbers.
     */
    public long getReqSeq() {
        TClientPool cpool = getClientPool();
        TokGeneratorService.Client cli = (TokGeneratorService.Client) cpool.borrowClient();
        if (cli == null) {
            return -1001;
        }
        try {
            long ret = cli.getReqSeq();
            cpool.returnClient(cli);
            return ret;
        } catch (TTransportException ex) {
            cpool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);
            return -1002;
        } catch (TException ex) {
            cpool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);
            return -1003;
        }
    }

    /**
     * Same single-attempt pattern and failure codes as getReqSeq, for the service's getEnqueSeq
     * value.
     */
    public long getEnqueSeq() {
        TClientPool cpool = getClientPool();
        TokGeneratorService.Client cli = (TokGeneratorService.Client) cpool.borrowClient();
        if (cli == null) {
            return -1001;
        }
        try {
            long ret = cli.getEnqueSeq();
            cpool.returnClient(cli);
            return ret;
        } catch (TTransportException ex) {
            cpool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);
            return -1002;
        } catch (TException ex) {
            cpool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);
            return -1003;
        }
    }

    /**
     * Same single-attempt pattern and failure codes as getReqSeq, for the service's getDequeSeq
     * value.
     */
    public long getDequeSeq() {
        TClientPool cpool = getClientPool();
        TokGeneratorService.Client cli = (TokGeneratorService.Client) cpool.borrowClient();
        if (cli == null) {
            return -1001;
        }
        try {
            long ret = cli.getDequeSeq();
            cpool.returnClient(cli);
            return ret;
        } catch (TTransportException ex) {
            cpool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);
            return -1002;
        } catch (TException ex) {
            cpool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);
            return -1003;
        }
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="---- public overwrite method ----">
    public int ow_put(String key, TValue tvalue, PutPolicy pp) {
        // The configured retry count drives the attempts. With a count of 3 and a service that
        // keeps failing at the transport level, attempts 0, 1 and 2 each invalidate their client
        // and log, and then -1002 is returned. With a count of 0 or less the loop body never runs,
        // and -1002 comes back without any request being sent.
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            // Fetching the pool inside the loop gives each attempt a fresh lookup and a new
            // borrowed client after the previous client was invalidated.
            TClientPool cpool = getClientPool();
            TokGeneratorService.Client cli = (TokGeneratorService.Client) cpool.borrowClient();
            // A missing client ends the call at once, even on a later attempt. A transport failure
            // on attempt 0 followed by an empty pool on attempt 1 therefore reports -1001, not
            // -1002.
            if (cli == null) {
                return -1001;
            }
            try {
                // The operation handle from the business config is always the first argument.
                // Nothing is taken back from this call, so success is reported as 0.
                cli.ow_put(bCfg.getOpHandle(), key, tvalue, pp);
                cpool.returnClient(cli);
                return 0;
            } catch (TTransportException ex) {
                cpool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                cpool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            } catch (Exception ex) {
                cpool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }
        // Reached only after every attempt ended in a transport failure, or when the retry count
        // allows no attempt at all.
        return -1002;
    }

    /**
     * Uses the same retry loop and code mapping as ow_put, for a single key with no value or
     * policy.
     */
    public int ow_remove(String key) {
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool cpool = getClientPool();
            TokGeneratorService.Client cli = (TokGeneratorService.Client) cpool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                cli.ow_remove(bCfg.getOpHandle(), key);
                cpool.returnClient(cli);
                return 0;
            } catch (TTransportException ex) {
                cpool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                cpool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            } catch (Exception ex) {
                cpool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }
        return -1002;
    }

    /**
     * Uses the same retry loop and code mapping as ow_put, sending the load request for one key.
     */
    public int ow_load(String key) {
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool cpool = getClientPool();
            TokGeneratorService.Client cli = (TokGeneratorService.Client) cpool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                cli.ow_load(bCfg.getOpHandle(), key);
                cpool.returnClient(cli);
                return 0;
            } catch (TTransportException ex) {
                cpool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                cpool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            } catch (Exception ex) {
                cpool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }
        return -1002;
    }

    /**
     * Passes both keys and the swapNull flag to the service unchanged. This wrapper only reports 0
     * or one of the three failure codes.
     */
    public int ow_swapKey(String key1, String key2, boolean swapNull) {
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool cpool = getClientPool();
            TokGeneratorService.Client cli = (TokGeneratorService.Client) cpool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                cli.ow_swapKey(bCfg.getOpHandle(), key1, key2, swapNull);
                cpool.returnClient(cli);
                return 0;
            } catch (TTransportException ex) {
                cpool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                cpool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            } catch (Exception ex) {
                cpool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }
        return -1002;
    }

    /**
     * Passes the two keys, the put policy and the remIfNull flag to the service unchanged. Result
     * handling matches ow_put.
     */
    public int ow_copyKey(String key1, String key2, PutPolicy policy, boolean remIfNull) {
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool cpool = getClientPool();
            TokGeneratorService.Client cli = (TokGeneratorService.Client) cpool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                cli.ow_copyKey(bCfg.getOpHandle(), key1, key2, policy, remIfNull);
                cpool.returnClient(cli);
                return 0;
            } catch (TTransportException ex) {
                cpool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                cpool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            } catch (Exception ex) {
                cpool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }
        return -1002;
    }

    /**
     * A list no longer than the write limit goes out in one ow_multiPut call. A larger list is cut
     * by ZUtil.splitList using that limit, and the chunks are sent one by one in order. A code
     * that ZErrorHelper.isCustomError accepts stops the loop at once and is returned, leaving
     * earlier chunks already applied and later ones unsent.
     */
    public int ow_mmultiPut(List<TData> listData, PutPolicy pp) {
        BizzConfig bCfg = getBizzCfg();
        // With a write limit of 100, a list of exactly 100 items takes this path and makes a
        // single request, while 101 items go through splitting. This path returns ow_multiPut's
        // code directly, without the bookkeeping below.
        if (listData.size() <= bCfg.getMaxWrAtime()) {
            return ow_multiPut(listData, pp);
        }
        // Holds the last failing code seen. It stays 0 when no chunk reports a failure, so 0 is
        // the result for a fully successful chunked put.
        int lastError = 0;
        List<List<TData>> listListData = ZUtil.splitList(listData, bCfg.getMaxWrAtime());
        for (List<TData> subListData : listListData) {
            int error = ow_multiPut(subListData, pp);
            // This is checked before isFail, so a custom error ends the whole batch instead of
            // being stored and passed over like other failures.
            if (ZErrorHelper.isCustomError(error)) {
                return error;
            }
            // Failures that are not custom do not stop the loop, and each one overwrites the last.
            // For example, if the chunks return 0, -1002 and 0, and isFail accepts -1002 while
            // isCustomError does not, all three chunks are sent and -1002 is returned.
            if (ZErrorHelper.isFail(error)) {
                lastError = error;
            }
        }
        return lastError;
    }

    /**
     * Sends the whole list in one request, whatever its size; only ow_mmultiPut applies the chunk
     * limit. Retry and codes are as in ow_put.
     */
    public int ow_multiPut(List<TData> listData, PutPolicy pp) {
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool cpool = getClientPool();
            TokGeneratorService.Client cli = (TokGeneratorService.Client) cpool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                cli.ow_multiPut(bCfg.getOpHandle(), listData, pp);
                cpool.returnClient(cli);
                return 0;
            } catch (TTransportException ex) {
                cpool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                cpool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            } catch (Exception ex) {
                cpool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }
        return -1002;
    }

    /**
     * Follows the same chunking and error rules as ow_mmultiPut, using the write limit, and sends
     * each chunk through ow_multiRemove.
     */
    public int ow_mmultiRemove(List<String> listKey) {
        BizzConfig bCfg = getBizzCfg();
        if (listKey.size() <= bCfg.getMaxWrAtime()) {
            return ow_multiRemove(listKey);
        }
        int lastError = 0;
        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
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
     * Single-request form of ow_mmultiRemove, with ow_put's retry loop and codes.
     */
    public int ow_multiRemove(List<String> listKey) {
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool cpool = getClientPool();
            TokGeneratorService.Client cli = (TokGeneratorService.Client) cpool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                cli.ow_multiRemove(bCfg.getOpHandle(), listKey);
                cpool.returnClient(cli);
                return 0;
            } catch (TTransportException ex) {
                cpool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                cpool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            } catch (Exception ex) {
                cpool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }
        return -1002;
    }

    /**
     * Chunks by the read limit rather than the write limit. It then applies the same
     * stop-on-custom-error and keep-last-failure rules through ow_multiLoad.
     */
    public int ow_mmultiLoad(List<String> listKey) {
        BizzConfig bCfg = getBizzCfg();
        // The comparison is against getMaxRdAtime, so this load may be sent whole even when the
        // same list would be split for a write.
        if (listKey.size() <= bCfg.getMaxRdAtime()) {
            return ow_multiLoad(listKey);
        }
        int lastError = 0;
        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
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
     * Sends the whole key list in one load request, with the standard retry loop and codes.
     */
    public int ow_multiLoad(List<String> listKey) {
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool cpool = getClientPool();
            TokGeneratorService.Client cli = (TokGeneratorService.Client) cpool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                cli.ow_multiLoad(bCfg.getOpHandle(), listKey);
                cpool.returnClient(cli);
                return 0;
            } catch (TTransportException ex) {
                cpool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                cpool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            } catch (Exception ex) {
                cpool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }
        return -1002;
    }

    /**
     * Chunks the key pairs by the write limit and applies the same swapNull flag to every chunk.
     * Each chunk is swapped in its own request, so a custom error midway leaves the earlier chunks
     * swapped.
     */
    public int ow_mmultiSwapKey(List<TPairKey> listPairKey, boolean swapNull) {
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
            }
            if (ZErrorHelper.isFail(error)) {
                lastError = error;
            }
        }
        return lastError;
    }

    /**
     * Chunks the key pairs by the write limit and passes the same policy and remIfNull flag to
     * every chunk through ow_multiCopyKey. It stops and returns on a custom error; otherwise it
     * returns the last failure or 0.
     */
    public int ow_mmultiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull) {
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
            }
            if (ZErrorHelper.isFail(error)) {
                lastError = error;
            }
        }
        return lastError;
    }

    /**
     * Sends all pairs in one ow_multiSwapKey request, whatever their number.
     */
    public int ow_multiSwapKey(List<TPairKey> listPairKey, boolean swapNull) {
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool cpool = getClientPool();
            TokGeneratorService.Client cli = (TokGeneratorService.Client) cpool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                cli.ow_multiSwapKey(bCfg.getOpHandle(), listPairKey, swapNull);
                cpool.returnClient(cli);
                return 0;
            } catch (TTransportException ex) {
                cpool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                cpool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            } catch (Exception ex) {
                cpool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }
        return -1002;
    }

    /**
     * Sends all pairs in one ow_multiCopyKey request with the given policy and flag.
     */
    public int ow_multiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull) {
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool cpool = getClientPool();
            TokGeneratorService.Client cli = (TokGeneratorService.Client) cpool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                cli.ow_multiCopyKey(bCfg.getOpHandle(), listPairKey, policy, remIfNull);
                cpool.returnClient(cli);
                return 0;
            } catch (TTransportException ex) {
                cpool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                cpool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            } catch (Exception ex) {
                cpool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }
        return -1002;
    }

    /**
     * Removes the cache entry for a single key, with the standard ow_ retry loop and codes.
     */
    public int ow_removeCache(String key) {
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool cpool = getClientPool();
            TokGeneratorService.Client cli = (TokGeneratorService.Client) cpool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                cli.ow_removeCache(bCfg.getOpHandle(), key);
                cpool.returnClient(cli);
                return 0;
            } catch (TTransportException ex) {
                cpool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                cpool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            } catch (Exception ex) {
                cpool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }
        return -1002;
    }

    /**
     * Chunks the keys by the write limit over ow_multiRemoveCache, with the same early-stop and
     * last-failure rules as ow_mmultiPut.
     */
    public int ow_mmultiRemoveCache(List<String> listKey) {
        BizzConfig bCfg = getBizzCfg();
        if (listKey.size() <= bCfg.getMaxWrAtime()) {
            return ow_multiRemoveCache(listKey);
        }
        int lastError = 0;
        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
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
     * Sends the whole key list in one request.
     */
    public int ow_multiRemoveCache(List<String> listKey) {
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool cpool = getClientPool();
            TokGeneratorService.Client cli = (TokGeneratorService.Client) cpool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                cli.ow_multiRemoveCache(bCfg.getOpHandle(), listKey);
                cpool.returnClient(cli);
                return 0;
            } catch (TTransportException ex) {
                cpool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                cpool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            } catch (Exception ex) {
                cpool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }
        return -1002;
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="---- public write method ----">
    public long put(String key, TValue tvalue, PutPolicy pp) {
        // Unlike the ow_ forms, this returns the service's long reply on success. Failures come
        // back as -1001, -1002 or -1003 in that same long, so the caller must read those values as
        // failures and not as replies.
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool cpool = getClientPool();
            TokGeneratorService.Client cli = (TokGeneratorService.Client) cpool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                long ret = cli.put(bCfg.getOpHandle(), key, tvalue, pp);
                cpool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                cpool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                cpool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            } catch (Exception ex) {
                cpool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }
        return -1002;
    }

    /**
     * Returns the service's long reply for the removal, with the same retry loop and failure codes
     * as put.
     */
    public long remove(String key) {
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool cpool = getClientPool();
            TokGeneratorService.Client cli = (TokGeneratorService.Client) cpool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                long ret = cli.remove(bCfg.getOpHandle(), key);
                cpool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                cpool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                cpool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            } catch (Exception ex) {
                cpool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }
        return -1002;
    }

    /**
     * Returns the service's long reply for the load, with the same retry loop and failure codes as
     * put.
     */
    public long load(String key) {
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool cpool = getClientPool();
            TokGeneratorService.Client cli = (TokGeneratorService.Client) cpool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                long ret = cli.load(bCfg.getOpHandle(), key);
                cpool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                cpool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                cpool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            } catch (Exception ex) {
                cpool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }
        return -1002;
    }

    /**
     * Passes both keys and swapNull to the service and returns its long reply, or a failure code.
     */
    public long swapKey(String key1, String key2, boolean swapNull) {
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool cpool = getClientPool();
            TokGeneratorService.Client cli = (TokGeneratorService.Client) cpool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                long ret = cli.swapKey(bCfg.getOpHandle(), key1, key2, swapNull);
                cpool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                cpool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                cpool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            } catch (Exception ex) {
                cpool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }
        return -1002;
    }

    /**
     * Passes the keys, the policy and remIfNull to the service and returns its long reply, or a
     * failure code.
     */
    public long copyKey(String key1, String key2, PutPolicy policy, boolean remIfNull) {
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool cpool = getClientPool();
            TokGeneratorService.Client cli = (TokGeneratorService.Client) cpool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                long ret = cli.copyKey(bCfg.getOpHandle(), key1, key2, policy, remIfNull);
                cpool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                cpool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                cpool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            } catch (Exception ex) {
                cpool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }
        return -1002;
    }

    /**
     * Long-valued counterpart of ow_mmultiPut. When splitting happens, chunk replies that isFail
     * rejects are dropped. The result is then a custom error, the last failing reply, or 0, so a
     * chunked list never returns the service's success values the way a short list does.
     */
    public long mmultiPut(List<TData> listData, PutPolicy pp) {
        BizzConfig bCfg = getBizzCfg();
        if (listData.size() <= bCfg.getMaxWrAtime()) {
            return multiPut(listData, pp);
        }
        // Starts at 0, so 0 is returned when no chunk reply counts as a failure.
        long lastError = 0;
        List<List<TData>> listListData = ZUtil.splitList(listData, bCfg.getMaxWrAtime());
        for (List<TData> subListData : listListData) {
            long error = multiPut(subListData, pp);
            // A custom error from any chunk is returned at once, and the remaining chunks are not
            // sent.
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
     * Sends the whole list in one request and returns the service's long reply unchanged.
     */
    public long multiPut(List<TData> listData, PutPolicy pp) {
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool cpool = getClientPool();
            TokGeneratorService.Client cli = (TokGeneratorService.Client) cpool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                long ret = cli.multiPut(bCfg.getOpHandle(), listData, pp);
                cpool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                cpool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                cpool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            } catch (Exception ex) {
                cpool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }
        return -1002;
    }

    /**
     * Chunks by the write limit over multiRemove. It keeps only a custom error or the last failing
     * reply; success replies from chunks are not kept.
     */
    public long mmultiRemove(List<String> listKey) {
        BizzConfig bCfg = getBizzCfg();
        if (listKey.size() <= bCfg.getMaxWrAtime()) {
            return multiRemove(listKey);
        }
        long lastError = 0;
        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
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
     * Sends the whole key list in one removal request and returns the reply.
     */
    public long multiRemove(List<String> listKey) {
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool cpool = getClientPool();
            TokGeneratorService.Client cli = (TokGeneratorService.Client) cpool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                long ret = cli.multiRemove(bCfg.getOpHandle(), listKey);
                cpool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                cpool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                cpool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            } catch (Exception ex) {
                cpool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }
        return -1002;
    }

    /**
     * Chunks by the read limit over multiLoad, with the same stop and last-failure rules as
     * mmultiPut.
     */
    public long mmultiLoad(List<String> listKey) {
        BizzConfig bCfg = getBizzCfg();
        if (listKey.size() <= bCfg.getMaxRdAtime()) {
            return multiLoad(listKey);
        }
        long lastError = 0;
        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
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
     * Sends the whole key list in one load request and returns the reply.
     */
    public long multiLoad(List<String> listKey) {
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool cpool = getClientPool();
            TokGeneratorService.Client cli = (TokGeneratorService.Client) cpool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                long ret = cli.multiLoad(bCfg.getOpHandle(), listKey);
                cpool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                cpool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                cpool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            } catch (Exception ex) {
                cpool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }
        return -1002;
    }

    /**
     * Chunks the pairs by the write limit over multiSwapKey, sending the same swapNull with every
     * chunk.
     */
    public long mmultiSwapKey(List<TPairKey> listPairKey, boolean swapNull) {
        BizzConfig bCfg = getBizzCfg();
        if (listPairKey.size() <= bCfg.getMaxWrAtime()) {
            return multiSwapKey(listPairKey, swapNull);
        }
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

    /**
     * Chunks the pairs by the write limit over multiCopyKey, sending the same policy and remIfNull
     * with every chunk.
     */
    public long mmultiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull) {
        BizzConfig bCfg = getBizzCfg();
        if (listPairKey.size() <= bCfg.getMaxWrAtime()) {
            return multiCopyKey(listPairKey, policy, remIfNull);
        }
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

    /**
     * Sends all pairs in one swap request and returns the reply.
     */
    public long multiSwapKey(List<TPairKey> listPairKey, boolean swapNull) {
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool cpool = getClientPool();
            TokGeneratorService.Client cli = (TokGeneratorService.Client) cpool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                long ret = cli.multiSwapKey(bCfg.getOpHandle(), listPairKey, swapNull);
                cpool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                cpool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                cpool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            } catch (Exception ex) {
                cpool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }
        return -1002;
    }

    /**
     * Sends all pairs in one copy request and returns the reply.
     */
    public long multiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull) {
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool cpool = getClientPool();
            TokGeneratorService.Client cli = (TokGeneratorService.Client) cpool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                long ret = cli.multiCopyKey(bCfg.getOpHandle(), listPairKey, policy, remIfNull);
                cpool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                cpool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                cpool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            } catch (Exception ex) {
                cpool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }
        return -1002;
    }

    /**
     * Removes the cache entry for a single key and returns the service's long reply, or a failure
     * code.
     */
    public long removeCache(String key) {
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool cpool = getClientPool();
            TokGeneratorService.Client cli = (TokGeneratorService.Client) cpool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                long ret = cli.removeCache(bCfg.getOpHandle(), key);
                cpool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                cpool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                cpool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            } catch (Exception ex) {
                cpool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }
        return -1002;
    }

    /**
     * Chunks by the write limit over multiRemoveCache, keeping only a custom error or the last
     * failing reply.
     */
    public long mmultiRemoveCache(List<String> listKey) {
        BizzConfig bCfg = getBizzCfg();
        if (listKey.size() <= bCfg.getMaxWrAtime()) {
            return multiRemoveCache(listKey);
        }
        long lastError = 0;
        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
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
     * Sends the whole list in one request and returns the reply.
     */
    public long multiRemoveCache(List<String> listKey) {
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool cpool = getClientPool();
            TokGeneratorService.Client cli = (TokGeneratorService.Client) cpool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                long ret = cli.multiRemoveCache(bCfg.getOpHandle(), listKey);
                cpool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                cpool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                cpool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            } catch (Exception ex) {
                cpool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }
        return -1002;
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="---- public syn_write method ----">
    public int syn_put(String key, TValue tvalue, PutPolicy pp) {
        // The syn_ forms return the service's int reply on success. Failures use the same three
        // negative codes in that int.
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool cpool = getClientPool();
            TokGeneratorService.Client cli = (TokGeneratorService.Client) cpool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                int ret = cli.syn_put(bCfg.getOpHandle(), key, tvalue, pp);
                cpool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                cpool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                cpool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            } catch (Exception ex) {
                cpool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }
        return -1002;
    }

    /**
     * Returns the service's int reply for the removal of one key, or a failure code.
     */
    public int syn_remove(String key) {
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool cpool = getClientPool();
            TokGeneratorService.Client cli = (TokGeneratorService.Client) cpool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                int ret = cli.syn_remove(bCfg.getOpHandle(), key);
                cpool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                cpool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                cpool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            } catch (Exception ex) {
                cpool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }
        return -1002;
    }

    /**
     * Returns the service's TValueResult, or one of the shared TValueResult sentinels on failure.
     * Callers must check the error field before using any value, because the sentinels carry only
     * the code.
     */
    public TValueResult syn_pop(String key) {
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool cpool = getClientPool();
            TokGeneratorService.Client cli = (TokGeneratorService.Client) cpool.borrowClient();
            if (cli == null) {
                return TValueResult_NO_CONNECTION;
            }
            try {
                TValueResult ret = cli.syn_pop(bCfg.getOpHandle(), key);
                cpool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                cpool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                cpool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TValueResult_BAD_REQUEST;
            } catch (Exception ex) {
                cpool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TValueResult_BAD_REQUEST;
            }
        }
        return TValueResult_BAD_CONNECTION;
    }

    /**
     * Returns the service's int reply for loading one key, or a failure code.
     */
    public int syn_load(String key) {
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool cpool = getClientPool();
            TokGeneratorService.Client cli = (TokGeneratorService.Client) cpool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                int ret = cli.syn_load(bCfg.getOpHandle(), key);
                cpool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                cpool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                cpool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            } catch (Exception ex) {
                cpool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }
        return -1002;
    }

    /**
     * Passes both keys and swapNull through and returns the service's int reply.
     */
    public int syn_swapKey(String key1, String key2, boolean swapNull) {
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool cpool = getClientPool();
            TokGeneratorService.Client cli = (TokGeneratorService.Client) cpool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                int ret = cli.syn_swapKey(bCfg.getOpHandle(), key1, key2, swapNull);
                cpool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                cpool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                cpool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            } catch (Exception ex) {
                cpool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }
        return -1002;
    }

    /**
     * Passes the keys, the policy and remIfNull through and returns the service's int reply.
     */
    public int syn_copyKey(String key1, String key2, PutPolicy policy, boolean remIfNull) {
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool cpool = getClientPool();
            TokGeneratorService.Client cli = (TokGeneratorService.Client) cpool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                int ret = cli.syn_copyKey(bCfg.getOpHandle(), key1, key2, policy, remIfNull);
                cpool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                cpool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                cpool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            } catch (Exception ex) {
                cpool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }
        return -1002;
    }

    /**
     * Splits by the write limit and collects each chunk's result in order. If a chunk's error is a
     * custom error, that chunk's own result is returned alone, and the results of earlier chunks
     * are discarded even though those chunks were sent. Otherwise every result is joined by
     * MergeMapErrorResult. The unsplit path returns the service's object or a sentinel as is,
     * while the split path returns a newly built merged object.
     */
    public TMapErrorResult syn_mmultiPut(List<TData> listData, PutPolicy pp) {
        BizzConfig bCfg = getBizzCfg();
        if (listData.size() <= bCfg.getMaxWrAtime()) {
            return syn_multiPut(listData, pp);
        }
        // Only appended to and iterated once, in chunk order, which is the order
        // MergeMapErrorResult folds them.
        List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
        List<List<TData>> listListData = ZUtil.splitList(listData, bCfg.getMaxWrAtime());
        for (List<TData> subListData : listListData) {
            TMapErrorResult aresult = syn_multiPut(subListData, pp);
            // The sentinels expose error like service results do, so a chunk that got no client or
            // a bad request is tested the same way as a real reply.
            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            }
            listResults.add(aresult);
        }
        // Non-custom failures are not dropped here. Each one is folded into the merged error and
        // error map, unlike in the long-valued mmulti methods.
        return MergeMapErrorResult(listResults);
    }

    /**
     * Sends the whole list in one request. It returns the service's TMapErrorResult, or a
     * TMapErrorResult sentinel matching the failure.
     */
    public TMapErrorResult syn_multiPut(List<TData> listData, PutPolicy pp) {
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool cpool = getClientPool();
            TokGeneratorService.Client cli = (TokGeneratorService.Client) cpool.borrowClient();
            if (cli == null) {
                return TMapErrorResult_NO_CONNECTION;
            }
            try {
                TMapErrorResult ret = cli.syn_multiPut(bCfg.getOpHandle(), listData, pp);
                cpool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                cpool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                cpool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapErrorResult_BAD_REQUEST;
            } catch (Exception ex) {
                cpool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapErrorResult_BAD_REQUEST;
            }
        }
        return TMapErrorResult_BAD_CONNECTION;
    }

    /**
     * Chunks by the write limit over syn_multiRemove, with syn_mmultiPut's early return and merge
     * rules.
     */
    public TMapErrorResult syn_mmultiRemove(List<String> listKey) {
        BizzConfig bCfg = getBizzCfg();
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
     * Sends the whole key list in one request, returning the service's result or a sentinel.
     */
    public TMapErrorResult syn_multiRemove(List<String> listKey) {
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool cpool = getClientPool();
            TokGeneratorService.Client cli = (TokGeneratorService.Client) cpool.borrowClient();
            if (cli == null) {
                return TMapErrorResult_NO_CONNECTION;
            }
            try {
                TMapErrorResult ret = cli.syn_multiRemove(bCfg.getOpHandle(), listKey);
                cpool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                cpool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                cpool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapErrorResult_BAD_REQUEST;
            } catch (Exception ex) {
                cpool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapErrorResult_BAD_REQUEST;
            }
        }
        return TMapErrorResult_BAD_CONNECTION;
    }

    /**
     * Chunks by the write limit, although it returns data, and joins the chunk results with
     * MergeMapDataResult. The data and error maps from all chunks therefore end up in one result.
     * A custom error in a later chunk discards the data already popped by earlier chunks.
     */
    public TMapDataResult syn_mmultiPop(List<String> listKey) {
        BizzConfig bCfg = getBizzCfg();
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
     * Sends the whole key list in one request, returning the service's TMapDataResult or a
     * TMapDataResult sentinel.
     */
    public TMapDataResult syn_multiPop(List<String> listKey) {
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool cpool = getClientPool();
            TokGeneratorService.Client cli = (TokGeneratorService.Client) cpool.borrowClient();
            if (cli == null) {
                return TMapDataResult_NO_CONNECTION;
            }
            try {
                TMapDataResult ret = cli.syn_multiPop(bCfg.getOpHandle(), listKey);
                cpool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                cpool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                cpool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapDataResult_BAD_REQUEST;
            } catch (Exception ex) {
                cpool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapDataResult_BAD_REQUEST;
            }
        }
        return TMapDataResult_BAD_CONNECTION;
    }

    /**
     * Chunks by the read limit over syn_multiLoad, merging the error results of all chunks unless
     * one reports a custom error.
     */
    public TMapErrorResult syn_mmultiLoad(List<String> listKey) {
        BizzConfig bCfg = getBizzCfg();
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
     * Sends the whole key list in one load request.
     */
    public TMapErrorResult syn_multiLoad(List<String> listKey) {
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool cpool = getClientPool();
            TokGeneratorService.Client cli = (TokGeneratorService.Client) cpool.borrowClient();
            if (cli == null) {
                return TMapErrorResult_NO_CONNECTION;
            }
            try {
                TMapErrorResult ret = cli.syn_multiLoad(bCfg.getOpHandle(), listKey);
                cpool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                cpool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                cpool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapErrorResult_BAD_REQUEST;
            } catch (Exception ex) {
                cpool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapErrorResult_BAD_REQUEST;
            }
        }
        return TMapErrorResult_BAD_CONNECTION;
    }

    /**
     * Chunks the pairs by the write limit over syn_multiSwapKey, with the same swapNull for every
     * chunk and the usual merge.
     */
    public TMapErrorResult syn_mmultiSwapKey(List<TPairKey> listPairKey, boolean swapNull) {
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
            }
            listResults.add(aresult);
        }
        return MergeMapErrorResult(listResults);
    }

    /**
     * Chunks the pairs by the write limit over syn_multiCopyKey, with the same policy and flag for
     * every chunk and the usual merge.
     */
    public TMapErrorResult syn_mmultiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull) {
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
            }
            listResults.add(aresult);
        }
        return MergeMapErrorResult(listResults);
    }

    /**
     * Sends all pairs in one request, returning the service's result or a sentinel.
     */
    public TMapErrorResult syn_multiSwapKey(List<TPairKey> listPairKey, boolean swapNull) {
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool cpool = getClientPool();
            TokGeneratorService.Client cli = (TokGeneratorService.Client) cpool.borrowClient();
            if (cli == null) {
                return TMapErrorResult_NO_CONNECTION;
            }
            try {
                TMapErrorResult ret = cli.syn_multiSwapKey(bCfg.getOpHandle(), listPairKey, swapNull);
                cpool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                cpool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                cpool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapErrorResult_BAD_REQUEST;
            } catch (Exception ex) {
                cpool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapErrorResult_BAD_REQUEST;
            }
        }
        return TMapErrorResult_BAD_CONNECTION;
    }

    /**
     * Sends all pairs with the policy and flag in one request.
     */
    public TMapErrorResult syn_multiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull) {
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool cpool = getClientPool();
            TokGeneratorService.Client cli = (TokGeneratorService.Client) cpool.borrowClient();
            if (cli == null) {
                return TMapErrorResult_NO_CONNECTION;
            }
            try {
                TMapErrorResult ret = cli.syn_multiCopyKey(bCfg.getOpHandle(), listPairKey, policy, remIfNull);
                cpool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                cpool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                cpool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapErrorResult_BAD_REQUEST;
            } catch (Exception ex) {
                cpool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapErrorResult_BAD_REQUEST;
            }
        }
        return TMapErrorResult_BAD_CONNECTION;
    }

    /**
     * Removes the cache entry for a single key and returns the service's int reply, or a failure
     * code.
     */
    public int syn_removeCache(String key) {
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool cpool = getClientPool();
            TokGeneratorService.Client cli = (TokGeneratorService.Client) cpool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                int ret = cli.syn_removeCache(bCfg.getOpHandle(), key);
                cpool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                cpool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                cpool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            } catch (Exception ex) {
                cpool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }
        return -1002;
    }

    /**
     * Chunks by the write limit over syn_multiRemoveCache and merges the error results.
     */
    public TMapErrorResult syn_mmultiRemoveCache(List<String> listKey) {
        BizzConfig bCfg = getBizzCfg();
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
     * Sends the whole key list in one request.
     */
    public TMapErrorResult syn_multiRemoveCache(List<String> listKey) {
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool cpool = getClientPool();
            TokGeneratorService.Client cli = (TokGeneratorService.Client) cpool.borrowClient();
            if (cli == null) {
                return TMapErrorResult_NO_CONNECTION;
            }
            try {
                TMapErrorResult ret = cli.syn_multiRemoveCache(bCfg.getOpHandle(), listKey);
                cpool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                cpool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                cpool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapErrorResult_BAD_REQUEST;
            } catch (Exception ex) {
                cpool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapErrorResult_BAD_REQUEST;
            }
        }
        return TMapErrorResult_BAD_CONNECTION;
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="---- public read method ----">
    public TValueResult get(String key) {
        // Fetches one key. It returns the service's TValueResult, or a TValueResult sentinel whose
        // error holds the failure code.
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool cpool = getClientPool();
            TokGeneratorService.Client cli = (TokGeneratorService.Client) cpool.borrowClient();
            if (cli == null) {
                return TValueResult_NO_CONNECTION;
            }
            try {
                TValueResult ret = cli.get(bCfg.getOpHandle(), key);
                cpool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                cpool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                cpool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TValueResult_BAD_REQUEST;
            } catch (Exception ex) {
                cpool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TValueResult_BAD_REQUEST;
            }
        }
        return TValueResult_BAD_CONNECTION;
    }

    /**
     * Returns the service's int reply for one key. That reply shares its range with the three
     * failure codes.
     */
    public int exist(String key) {
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool cpool = getClientPool();
            TokGeneratorService.Client cli = (TokGeneratorService.Client) cpool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                int ret = cli.exist(bCfg.getOpHandle(), key);
                cpool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                cpool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                cpool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            } catch (Exception ex) {
                cpool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }
        return -1002;
    }

    /**
     * Chunks by the read limit over multiGet and merges the data and error maps of all chunks. For
     * example, with a limit of 50 and 120 keys, the key list goes through splitList and each
     * resulting chunk is fetched in order before merging.
     */
    public TMapDataResult mmultiGet(List<String> listKey) {
        BizzConfig bCfg = getBizzCfg();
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
     * Sends the whole key list in one request, returning the service's data result or a sentinel.
     */
    public TMapDataResult multiGet(List<String> listKey) {
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool cpool = getClientPool();
            TokGeneratorService.Client cli = (TokGeneratorService.Client) cpool.borrowClient();
            if (cli == null) {
                return TMapDataResult_NO_CONNECTION;
            }
            try {
                TMapDataResult ret = cli.multiGet(bCfg.getOpHandle(), listKey);
                cpool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                cpool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                cpool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapDataResult_BAD_REQUEST;
            } catch (Exception ex) {
                cpool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapDataResult_BAD_REQUEST;
            }
        }
        return TMapDataResult_BAD_CONNECTION;
    }

    /**
     * Chunks by the read limit over multiExist and merges the chunk error results.
     */
    public TMapErrorResult mmultiExist(List<String> listKey) {
        BizzConfig bCfg = getBizzCfg();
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
     * Sends the whole key list in one request.
     */
    public TMapErrorResult multiExist(List<String> listKey) {
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool cpool = getClientPool();
            TokGeneratorService.Client cli = (TokGeneratorService.Client) cpool.borrowClient();
            if (cli == null) {
                return TMapErrorResult_NO_CONNECTION;
            }
            try {
                TMapErrorResult ret = cli.multiExist(bCfg.getOpHandle(), listKey);
                cpool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                cpool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                cpool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapErrorResult_BAD_REQUEST;
            } catch (Exception ex) {
                cpool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapErrorResult_BAD_REQUEST;
            }
        }
        return TMapErrorResult_BAD_CONNECTION;
    }

    /**
     * Passes the flag to the service unchanged, along with the key and operation handle.
     */
    public TValueResult getCache(String key, boolean flag) {
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool cpool = getClientPool();
            TokGeneratorService.Client cli = (TokGeneratorService.Client) cpool.borrowClient();
            if (cli == null) {
                return TValueResult_NO_CONNECTION;
            }
            try {
                TValueResult ret = cli.getCache(bCfg.getOpHandle(), key, flag);
                cpool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                cpool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                cpool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TValueResult_BAD_REQUEST;
            } catch (Exception ex) {
                cpool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TValueResult_BAD_REQUEST;
            }
        }
        return TValueResult_BAD_CONNECTION;
    }

    /**
     * Chunks by the read limit and sends the same flag with every chunk, merging the data results.
     */
    public TMapDataResult mmultiGetCache(List<String> listKey, boolean flag) {
        BizzConfig bCfg = getBizzCfg();
        if (listKey.size() <= bCfg.getMaxRdAtime()) {
            return multiGetCache(listKey, flag);
        }
        List<TMapDataResult> listResults = new LinkedList<TMapDataResult>();
        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
        for (List<String> subListKeys : listListKeys) {
            TMapDataResult aresult = multiGetCache(subListKeys, flag);
            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            }
            listResults.add(aresult);
        }
        return MergeMapDataResult(listResults);
    }

    /**
     * Sends the whole key list and the flag in one request.
     */
    public TMapDataResult multiGetCache(List<String> listKey, boolean flag) {
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool cpool = getClientPool();
            TokGeneratorService.Client cli = (TokGeneratorService.Client) cpool.borrowClient();
            if (cli == null) {
                return TMapDataResult_NO_CONNECTION;
            }
            try {
                TMapDataResult ret = cli.multiGetCache(bCfg.getOpHandle(), listKey, flag);
                cpool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                cpool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                cpool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapDataResult_BAD_REQUEST;
            } catch (Exception ex) {
                cpool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapDataResult_BAD_REQUEST;
            }
        }
        return TMapDataResult_BAD_CONNECTION;
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="---- public methods ----">
    public TTokResult zenTok(ByteBuffer embed) {
        // Sends the embed buffer with the operation handle and returns the service's TTokResult,
        // or a TTokResult sentinel on failure. On a transport failure the same buffer object is
        // passed again on the next attempt.
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool cpool = getClientPool();
            TokGeneratorService.Client cli = (TokGeneratorService.Client) cpool.borrowClient();
            if (cli == null) {
                return TTokResult_NO_CONNECTION;
            }
            try {
                TTokResult ret = cli.zenTok(bCfg.getOpHandle(), embed);
                cpool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                cpool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                cpool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TTokResult_BAD_REQUEST;
            } catch (Exception ex) {
                cpool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TTokResult_BAD_REQUEST;
            }
        }
        return TTokResult_BAD_CONNECTION;
    }

    /**
     * Passes the tok string and secondsExp to the service unchanged and returns its TEmbedResult,
     * or a TEmbedResult sentinel.
     */
    public TEmbedResult verTok(String tok, int secondsExp) {
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool cpool = getClientPool();
            TokGeneratorService.Client cli = (TokGeneratorService.Client) cpool.borrowClient();
            if (cli == null) {
                return TEmbedResult_NO_CONNECTION;
            }
            try {
                TEmbedResult ret = cli.verTok(bCfg.getOpHandle(), tok, secondsExp);
                cpool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                cpool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                cpool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TEmbedResult_BAD_REQUEST;
            } catch (Exception ex) {
                cpool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TEmbedResult_BAD_REQUEST;
            }
        }
        return TEmbedResult_BAD_CONNECTION;
    }

    /**
     * Same as verTok, with the extra count passed through unchanged.
     */
    public TEmbedResult verTokN(String tok, int secondsExp, int count) {
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool cpool = getClientPool();
            TokGeneratorService.Client cli = (TokGeneratorService.Client) cpool.borrowClient();
            if (cli == null) {
                return TEmbedResult_NO_CONNECTION;
            }
            try {
                TEmbedResult ret = cli.verTokN(bCfg.getOpHandle(), tok, secondsExp, count);
                cpool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                cpool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                cpool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TEmbedResult_BAD_REQUEST;
            } catch (Exception ex) {
                cpool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TEmbedResult_BAD_REQUEST;
            }
        }
        return TEmbedResult_BAD_CONNECTION;
    }

    /**
     * Returns the service's int reply for the tok, or -1001, -1002 or -1003.
     */
    public int rmTok(String tok) {
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool cpool = getClientPool();
            TokGeneratorService.Client cli = (TokGeneratorService.Client) cpool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                int ret = cli.rmTok(bCfg.getOpHandle(), tok);
                cpool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                cpool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                cpool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            } catch (Exception ex) {
                cpool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }
        return -1002;
    }

    /**
     * Passes the embed buffer and count to the service and returns its TListTokResult, or a
     * TListTokResult sentinel.
     */
    public TListTokResult zenToks(ByteBuffer embed, int count) {
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool cpool = getClientPool();
            TokGeneratorService.Client cli = (TokGeneratorService.Client) cpool.borrowClient();
            if (cli == null) {
                return TListTokResult_NO_CONNECTION;
            }
            try {
                TListTokResult ret = cli.zenToks(bCfg.getOpHandle(), embed, count);
                cpool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                cpool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                cpool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TListTokResult_BAD_REQUEST;
            } catch (Exception ex) {
                cpool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TListTokResult_BAD_REQUEST;
            }
        }
        return TListTokResult_BAD_CONNECTION;
    }

    /**
     * Same call shape and failure handling as verTok, sent as the verTokWithoutPop request.
     */
    public TEmbedResult verTokWithoutPop(String tok, int secondsExp) {
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool cpool = getClientPool();
            TokGeneratorService.Client cli = (TokGeneratorService.Client) cpool.borrowClient();
            if (cli == null) {
                return TEmbedResult_NO_CONNECTION;
            }
            try {
                TEmbedResult ret = cli.verTokWithoutPop(bCfg.getOpHandle(), tok, secondsExp);
                cpool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                cpool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                cpool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TEmbedResult_BAD_REQUEST;
            } catch (Exception ex) {
                cpool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TEmbedResult_BAD_REQUEST;
            }
        }
        return TEmbedResult_BAD_CONNECTION;
    }

    /**
     * Sends the whole tok list in one request with no chunking, whatever its length. It returns
     * the service's int reply or a failure code.
     */
    public int multiRmTok(List<String> listToks) {
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool cpool = getClientPool();
            TokGeneratorService.Client cli = (TokGeneratorService.Client) cpool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                int ret = cli.multiRmTok(bCfg.getOpHandle(), listToks);
                cpool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                cpool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                cpool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            } catch (Exception ex) {
                cpool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }
        return -1002;
    }

    /**
     * Sends every buffer in one request with no chunking. It returns the service's TListTokResult
     * or a TListTokResult sentinel.
     */
    public TListTokResult multiZenTok(List<ByteBuffer> listEmbed) {
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool cpool = getClientPool();
            TokGeneratorService.Client cli = (TokGeneratorService.Client) cpool.borrowClient();
            if (cli == null) {
                return TListTokResult_NO_CONNECTION;
            }
            try {
                TListTokResult ret = cli.multiZenTok(bCfg.getOpHandle(), listEmbed);
                cpool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                cpool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                cpool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TListTokResult_BAD_REQUEST;
            } catch (Exception ex) {
                cpool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TListTokResult_BAD_REQUEST;
            }
        }
        return TListTokResult_BAD_CONNECTION;
    }
    // </editor-fold>
}
