/*
 * Wraps a pool of Thrift IdZenService clients so that callers get error codes or result objects
 * instead of exceptions. The constructor registers pool defaults under the given name, builds the
 * pools with an IdZenService.Client factory and caches the business config, while every later call
 * looks the pool up again by class and name. Each remote call borrows a client and invokes the
 * matching service method. On success the client goes back to the pool, and on any caught
 * exception it is invalidated. Data operations pass the configured OpHandle and retry only
 * transport failures. The mmulti variants split large lists into chunks and combine the chunk
 * outcomes, merging map results with MergeMapErrorResult or MergeMapDataResult.
 */
package com.quadeno.zing.idzen.thrift.wrapper;

import com.quadeno.zing.common.ZErrorHelper;
import com.quadeno.zing.common.ZUtil;
import com.quadeno.zing.idzen.thrift.IdZenService;
import com.quadeno.zing.idzen.thrift.TData;
import com.quadeno.zing.idzen.thrift.TMapDataResult;
import com.quadeno.zing.idzen.thrift.TMapErrorResult;
import com.quadeno.zing.idzen.thrift.TPairKey;
import com.quadeno.zing.idzen.thrift.TValueResult;
import com.quadeno.zing.logger.ZLogger;
import com.quadeno.zing.thriftpool.TClientPool;
import com.quadeno.zing.thriftpool.ZClientPoolUtil;
import com.quadeno.zing.zcommon.thrift.OpHandle;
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
 * An instance holds the destination name, the business config read at construction and nothing
 * else it uses per call. The pool itself is owned by ZClientPoolUtil and is fetched by this class
 * and the name, so two instances built with the same name look up the same pool key.
 */
public class IdZenClient {

    /**
     * Serves as the first half of every ZClientPoolUtil key, together with _name, and is also
     * passed to the logger factory.
     */
    private final static Class _ThisClass = IdZenClient.class;
    /**
     * Static, so every instance logs through the same logger whatever its destination name.
     */
    private final static Logger _Logger = ZLogger.getLogger(_ThisClass);
    /**
     * Second half of the pool key, set once in the constructor and never changed, so an instance
     * always talks to the same pool.
     */
    private final String _name;
    /**
     * Read by every retrying method for the attempt count, the read and write chunk limits and the
     * OpHandle sent with each request; assigned only by _initialize.
     */
    private TClientPool.BizzConfig _bizzCfg;
    private IdZenService.Client _aclient;

    /**
     * Pool setup happens inside the constructor, so an instance can be used for calls as soon as
     * it exists, with no separate start step.
     */
    public IdZenClient(String name) {
        // Enforced only when assertions are enabled; otherwise a null or empty name goes straight
        // into the pool utilities as a key.
        assert name != null && !name.isEmpty();
        _name = name;
        // Called after _name is assigned because _initialize uses _name as the key for all three
        // pool utility calls.
        _initialize();
    }

    /**
     * Specified name for a destination service
     */
    public String getName() {
        return _name;
    }

    /**
     * Runs three ZClientPoolUtil steps in a fixed order: defaults for this class and name, then
     * the pool list built with the client factory, then the business config. Only the config is
     * kept in a field; the pools are fetched again by key in each call through getClientPool.
     */
    private void _initialize() {
        // The two nulls and the four numbers are passed unchanged for every instance, and nothing
        // in this class reads them back later.
        ZClientPoolUtil.SetDefaultPoolProp(_ThisClass, _name, null, null, 5000, 3, 50, 10);
        // Gives the pool a factory that can create IdZenService.Client objects; the call's result,
        // if any, is not kept here.
        ZClientPoolUtil.GetListPools(_ThisClass, _name, new IdZenService.Client.Factory());
        // Cached once so getBizzCfg needs no lookup. If this stayed null, every retrying method
        // would throw NullPointerException at its first getNRetry() call.
        _bizzCfg = ZClientPoolUtil.GetBizzCfg(_ThisClass, _name);
    }

    /**
     * Looks the pool up on each call instead of holding it in a field. The cast goes through the
     * raw TClientPool type, which is why unchecked warnings are suppressed on this method.
     */
    @SuppressWarnings("unchecked")
    private TClientPool<IdZenService.Client> getClientPool() {
        return (TClientPool) ZClientPoolUtil.GetPool(_ThisClass, _name);
    }

    /**
     * Returns the reference cached by _initialize, not a new lookup, so all methods of one
     * instance read the same config object.
     */
    private TClientPool.BizzConfig getBizzCfg() {
        return _bizzCfg;
    }

    // Shared results: -1001 no connection, -1002 bad connection, -1003 bad request
    public static final TValueResult TValueResult_NO_CONNECTION = new TValueResult(-1001);
    /**
     * Each constant is a single shared instance. Every caller that gets one back receives the same
     * object, so changing a field on a returned error result changes what later failures report to
     * everyone. The int and long methods return the same three codes as literals instead.
     */
    public static final TMapErrorResult TMapErrorResult_NO_CONNECTION = new TMapErrorResult(-1001);
    public static final TMapDataResult TMapDataResult_NO_CONNECTION = new TMapDataResult(-1001);
    /**
     * Returned after the retry loop ends without any successful call. This also covers a config
     * whose getNRetry() is zero or negative, in which case no request is sent at all.
     */
    public static final TValueResult TValueResult_BAD_CONNECTION = new TValueResult(-1002);
    public static final TMapErrorResult TMapErrorResult_BAD_CONNECTION = new TMapErrorResult(-1002);
    public static final TMapDataResult TMapDataResult_BAD_CONNECTION = new TMapDataResult(-1002);
    /**
     * Returned for a TException that is not a transport failure and for any other exception thrown
     * during the call. Neither case is retried.
     */
    public static final TValueResult TValueResult_BAD_REQUEST = new TValueResult(-1003);
    public static final TMapErrorResult TMapErrorResult_BAD_REQUEST = new TMapErrorResult(-1003);
    public static final TMapDataResult TMapDataResult_BAD_REQUEST = new TMapDataResult(-1003);

    /**
     * Logs the throwable with a null message. Only the single-attempt info and sequence methods
     * use this form.
     */
    private static void Log(Priority level, Throwable t) {
        _Logger.log(level, null, t);
    }

    /**
     * The retry index counts from 0, so the first failure is logged without a message and later
     * ones name their index. With getNRetry() of 3 and three transport failures, the log shows one
     * bare entry, then "Request's still failed at retry 1", then the same for retry 2.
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
     * Folds chunk results in list order into a newly created object, so none of the inputs,
     * including shared constants, is assigned to. A null list returns null. An empty list returns
     * a result with error 0 whose maps are never assigned, so they keep whatever a fresh
     * TMapDataResult holds.
     */
    public static TMapDataResult MergeMapDataResult(List<TMapDataResult> listResults) {
        if (listResults == null) {
            return null;
        } else {
            // A new object each time, so a shared NO_CONNECTION or BAD_REQUEST constant in the
            // list is only read and never becomes the merge target.
            TMapDataResult ret = new TMapDataResult();
            // Starts the fold explicitly from 0 rather than from the struct's default value, so
            // the first mergeError call sees 0 and the first chunk's code.
            ret.error = 0;
            // Each element must be non-null, since its error and map fields are read directly
            // without a check.
            for (TMapDataResult aresult : listResults) {
                // ZUtil.mergeError decides how two codes combine. Both the data map and the error
                // map are merged from every chunk, including chunks that reported a failure.
                ret.error = ZUtil.mergeError(ret.error, aresult.error);
                ret.dataMap = ZUtil.mergeMap(ret.dataMap, aresult.dataMap);
                ret.errorMap = ZUtil.mergeMap(ret.errorMap, aresult.errorMap);
            }
            return ret;
        }
    }

    /**
     * Same fold as MergeMapDataResult but for results that carry only an error code and an error
     * map. A null list gives null; an empty list gives error 0 with the error map never assigned.
     */
    public static TMapErrorResult MergeMapErrorResult(List<TMapErrorResult> listResults) {
        if (listResults == null) {
            return null;
        } else {
            TMapErrorResult ret = new TMapErrorResult();
            ret.error = 0;
            // Elements are visited in list order and must be non-null, because aresult.error is
            // read without a check.
            for (TMapErrorResult aresult : listResults) {
                ret.error = ZUtil.mergeError(ret.error, aresult.error);
                ret.errorMap = ZUtil.mergeMap(ret.errorMap, aresult.errorMap);
            }
            return ret;
        }
    }

    /**
     * Makes a single attempt with no retry. It returns 0 on success, -1001 when the pool lends no
     * client, -1002 on a transport failure and -1003 on any other TException. Only TException and
     * its subclasses are caught here.
     */
    public int ping() {
        TClientPool<IdZenService.Client> pool = this.getClientPool();
        IdZenService.Client cli = pool.borrowClient();
        if (cli == null) {
            return -1001;
        } else {
            try {
                cli.ping();
                // The client goes back to the pool only after the call succeeded, so a client
                // whose call threw never re-enters the pool through this path.
                pool.returnClient(cli);
                return 0;
            } catch (TTransportException ex) {
                // Passed to invalidateClient together with the cause instead of returnClient, so
                // the failed client is not handed back for reuse.
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex);
                return -1002;
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex);
                return -1003;
            }
        }
    }

    /**
     * Makes a single attempt and returns the server's string. Every failure, whether no client,
     * transport or other TException, returns null, so callers cannot tell the failure kind from
     * the result.
     */
    public String getIfSig() {
        TClientPool<IdZenService.Client> pool = this.getClientPool();
        IdZenService.Client cli = pool.borrowClient();
        if (cli == null) {
            return null;
        } else {
            try {
                String ret;
                ret = cli.getIfSig();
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
    }

    /**
     * Same single-attempt pattern as getIfSig: the server's TAppInfo on success and null for every
     * failure kind. The failure is only distinguishable through the error log.
     */
    public TAppInfo getAppInfo() {
        TClientPool<IdZenService.Client> pool = this.getClientPool();
        IdZenService.Client cli = pool.borrowClient();
        if (cli == null) {
            return null;
        } else {
            try {
                TAppInfo ret;
                ret = cli.getAppInfo();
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
    }

    /**
     * Single attempt with no retry. It returns the server's connection info, or null when no
     * client is available or the call throws a TException.
     */
    public TAppConnInfo getAppConnInfo() {
        TClientPool<IdZenService.Client> pool = this.getClientPool();
        IdZenService.Client cli = pool.borrowClient();
        if (cli == null) {
            return null;
        } else {
            try {
                TAppConnInfo ret;
                ret = cli.getAppConnInfo();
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
    }

    /**
     * Single attempt. It returns the server's TServiceState, or null for a missing client, a
     * transport failure or any other TException.
     */
    public TServiceState getServiceState() {
        TClientPool<IdZenService.Client> pool = this.getClientPool();
        IdZenService.Client cli = pool.borrowClient();
        if (cli == null) {
            return null;
        } else {
            try {
                TServiceState ret;
                ret = cli.getServiceState();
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
    }

    /**
     * Single attempt that returns the server's long unchanged on success. Failures come back as
     * -1001L when there is no client, -1002L on a transport failure and -1003L on another
     * TException, the same mapping ping uses.
     */
    public long getReqSeq() {
        TClientPool<IdZenService.Client> pool = this.getClientPool();
        IdZenService.Client cli = pool.borrowClient();
        if (cli == null) {
            return -1001L;
        } else {
            try {
                long ret;
                ret = cli.getReqSeq();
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
    }

    /**
     * Same single-attempt mapping as getReqSeq: the server's value on success, and -1001L, -1002L
     * or -1003L by failure kind.
     */
    public long getEnqueSeq() {
        TClientPool<IdZenService.Client> pool = this.getClientPool();
        IdZenService.Client cli = pool.borrowClient();
        if (cli == null) {
            return -1001L;
        } else {
            try {
                long ret;
                ret = cli.getEnqueSeq();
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
    }

    /**
     * Single attempt with the long failure codes of getReqSeq. There is no retry even for
     * transport failures, unlike the data operations further down.
     */
    public long getDequeSeq() {
        TClientPool<IdZenService.Client> pool = this.getClientPool();
        IdZenService.Client cli = pool.borrowClient();
        if (cli == null) {
            return -1001L;
        } else {
            try {
                long ret;
                ret = cli.getDequeSeq();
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
    }

    // Transport failures are retried up to getNRetry() times; other errors return at once.
    public int ow_put(String key, Long tvalue, PutPolicy pp) {
        // Fetched once per call, but getNRetry() is evaluated again at each loop test, and
        // getOpHandle() at each attempt.
        TClientPool.BizzConfig bCfg = this.getBizzCfg();
        // If getNRetry() is 0 or less the body never runs and the method falls through to -1002
        // without contacting the server.
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            // The pool is fetched inside the loop, so each attempt borrows a fresh client after
            // the previous one was invalidated.
            TClientPool<IdZenService.Client> pool = this.getClientPool();
            IdZenService.Client cli = pool.borrowClient();
            // A missing client is not treated as a transport failure, so it ends the call at once
            // instead of using up the remaining attempts.
            if (cli == null) {
                return -1001;
            } else {
                try {
                    // Fixed at 0 because the result of the remote call, if it has any, is not
                    // used.
                    int ret = 0;
                    cli.ow_put(bCfg.getOpHandle(), key, tvalue, pp);
                    pool.returnClient(cli);
                    return ret;
                } catch (TTransportException ex) {
                    pool.invalidateClient(cli, ex);
                    Log(Priority.ERROR, ex, retry);
                    // Moves on to the next attempt. The next log entry for this call carries the
                    // new retry index.
                    continue;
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
        }
        // Reached only when every attempt ended in a transport failure, or when no attempt ran at
        // all.
        return -1002;
    }

    /**
     * Same retry loop as ow_put with only a key. It reports 0 after any successful call, whatever
     * the server did, and otherwise -1001, -1002 or -1003 by failure kind.
     */
    public int ow_remove(String key) {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<IdZenService.Client> pool = this.getClientPool();
            IdZenService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            } else {
                try {
                    int ret = 0;
                    cli.ow_remove(bCfg.getOpHandle(), key);
                    pool.returnClient(cli);
                    return ret;
                } catch (TTransportException ex) {
                    pool.invalidateClient(cli, ex);
                    Log(Priority.ERROR, ex, retry);
                    continue;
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
        }
        return -1002;
    }

    /**
     * Retries transport failures up to getNRetry() times like ow_put. A successful call reports 0,
     * because the server's reply is not read here.
     */
    public int ow_load(String key) {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<IdZenService.Client> pool = this.getClientPool();
            IdZenService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            } else {
                try {
                    int ret = 0;
                    cli.ow_load(bCfg.getOpHandle(), key);
                    pool.returnClient(cli);
                    return ret;
                } catch (TTransportException ex) {
                    pool.invalidateClient(cli, ex);
                    Log(Priority.ERROR, ex, retry);
                    continue;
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
        }
        return -1002;
    }

    /**
     * Forwards both keys and swapNull unchanged with the configured OpHandle. The result is 0 on a
     * successful call; otherwise the usual -1001, -1002 or -1003.
     */
    public int ow_swapKey(String key1, String key2, boolean swapNull) {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<IdZenService.Client> pool = this.getClientPool();
            IdZenService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            } else {
                try {
                    int ret = 0;
                    cli.ow_swapKey(bCfg.getOpHandle(), key1, key2, swapNull);
                    pool.returnClient(cli);
                    return ret;
                } catch (TTransportException ex) {
                    pool.invalidateClient(cli, ex);
                    Log(Priority.ERROR, ex, retry);
                    continue;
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
        }
        return -1002;
    }

    /**
     * Passes both keys, the put policy and remIfNull through unchanged. The return value reflects
     * only the transport outcome: 0, -1001, -1002 or -1003.
     */
    public int ow_copyKey(String key1, String key2, PutPolicy policy, boolean remIfNull) {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<IdZenService.Client> pool = this.getClientPool();
            IdZenService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            } else {
                try {
                    int ret = 0;
                    cli.ow_copyKey(bCfg.getOpHandle(), key1, key2, policy, remIfNull);
                    pool.returnClient(cli);
                    return ret;
                } catch (TTransportException ex) {
                    pool.invalidateClient(cli, ex);
                    Log(Priority.ERROR, ex, retry);
                    continue;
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
        }
        return -1002;
    }

    // Batches larger than getMaxWrAtime() are sent in chunks.
    public int ow_mmultiPut(List<TData> listData, PutPolicy pp) {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();
        // The test uses <=, so a list of exactly getMaxWrAtime() items is still sent in one
        // request.
        if (listData.size() <= bCfg.getMaxWrAtime()) {
            return this.ow_multiPut(listData, pp);
        } else {
            // Stays 0 only if no chunk fails and is overwritten by each failing chunk. With chunks
            // A, B and C where A and C fail with ordinary errors, C's code is returned and B is
            // still sent.
            int lastError = 0;
            // Chunk boundaries come from ZUtil.splitList with the same limit as the size test
            // above.
            List<List<TData>> listListData = ZUtil.splitList(listData, bCfg.getMaxWrAtime());
            for (List<TData> subListData : listListData) {
                int error = this.ow_multiPut(subListData, pp);
                // Checked before isFail, so a code that satisfies both ends the batch. The chunks
                // sent earlier are not undone and the later ones are never sent.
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
     * Sends the whole list in one request with no size check; only ow_mmultiPut applies
     * getMaxWrAtime(). The retry and return rules are those of ow_put.
     */
    public int ow_multiPut(List<TData> listData, PutPolicy pp) {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<IdZenService.Client> pool = this.getClientPool();
            IdZenService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            } else {
                try {
                    int ret = 0;
                    cli.ow_multiPut(bCfg.getOpHandle(), listData, pp);
                    pool.returnClient(cli);
                    return ret;
                } catch (TTransportException ex) {
                    pool.invalidateClient(cli, ex);
                    Log(Priority.ERROR, ex, retry);
                    continue;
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
        }
        return -1002;
    }

    /**
     * Chunks the key list by getMaxWrAtime() like ow_mmultiPut. It returns the first custom error
     * at once, otherwise the last failing chunk code, or 0.
     */
    public int ow_mmultiRemove(List<String> listKey) {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();
        if (listKey.size() <= bCfg.getMaxWrAtime()) {
            // The single-request path returns ow_multiRemove's code unchanged: 0, -1001, -1002 or
            // -1003.
            return this.ow_multiRemove(listKey);
        } else {
            int lastError = 0;
            List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
            for (List<String> subListKeys : listListKeys) {
                int error = this.ow_multiRemove(subListKeys);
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
     * Sends all keys in one request regardless of size, retrying transport failures. A successful
     * call reports 0.
     */
    public int ow_multiRemove(List<String> listKey) {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<IdZenService.Client> pool = this.getClientPool();
            IdZenService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            } else {
                try {
                    int ret = 0;
                    cli.ow_multiRemove(bCfg.getOpHandle(), listKey);
                    pool.returnClient(cli);
                    return ret;
                } catch (TTransportException ex) {
                    pool.invalidateClient(cli, ex);
                    Log(Priority.ERROR, ex, retry);
                    continue;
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
        }
        return -1002;
    }

    /**
     * Uses getMaxRdAtime(), the read limit, rather than the write limit for the size test and the
     * chunking. Otherwise it combines chunk codes the same way as ow_mmultiPut.
     */
    public int ow_mmultiLoad(List<String> listKey) {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();
        if (listKey.size() <= bCfg.getMaxRdAtime()) {
            return this.ow_multiLoad(listKey);
        } else {
            int lastError = 0;
            // Each chunk holds at most the read limit, as ZUtil.splitList splits by the value
            // passed here.
            List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
            for (List<String> subListKeys : listListKeys) {
                int error = this.ow_multiLoad(subListKeys);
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
     * One request for the whole key list with the standard retry loop. The result is 0 on a
     * successful call and the usual negative codes otherwise.
     */
    public int ow_multiLoad(List<String> listKey) {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<IdZenService.Client> pool = this.getClientPool();
            IdZenService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            } else {
                try {
                    int ret = 0;
                    cli.ow_multiLoad(bCfg.getOpHandle(), listKey);
                    pool.returnClient(cli);
                    return ret;
                } catch (TTransportException ex) {
                    pool.invalidateClient(cli, ex);
                    Log(Priority.ERROR, ex, retry);
                    continue;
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
        }
        return -1002;
    }

    /**
     * Splits the pair list by the write limit. A custom error from any chunk stops the batch, with
     * earlier chunks already applied; other failures are remembered so that the last one is
     * returned.
     */
    public int ow_mmultiSwapKey(List<TPairKey> listPairKey, boolean swapNull) {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();
        if (listPairKey.size() <= bCfg.getMaxWrAtime()) {
            return this.ow_multiSwapKey(listPairKey, swapNull);
        } else {
            int lastError = 0;
            List<List<TPairKey>> listListPairKey = ZUtil.splitList(listPairKey, bCfg.getMaxWrAtime());
            for (List<TPairKey> subListPairKey : listListPairKey) {
                // swapNull is forwarded unchanged to every chunk, so all pairs in the batch share
                // the same setting.
                int error = this.ow_multiSwapKey(subListPairKey, swapNull);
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
     * Chunked copy with the write limit. The policy and remIfNull go to every chunk unchanged, and
     * the result is the first custom error, the last ordinary failing code, or 0.
     */
    public int ow_mmultiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull) {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();
        if (listPairKey.size() <= bCfg.getMaxWrAtime()) {
            return this.ow_multiCopyKey(listPairKey, policy, remIfNull);
        } else {
            int lastError = 0;
            List<List<TPairKey>> listListPairKey = ZUtil.splitList(listPairKey, bCfg.getMaxWrAtime());
            for (List<TPairKey> subListPairKey : listListPairKey) {
                int error = this.ow_multiCopyKey(subListPairKey, policy, remIfNull);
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
     * Sends every pair in one request with the configured OpHandle. It reports 0 on success and
     * retries only transport failures.
     */
    public int ow_multiSwapKey(List<TPairKey> listPairKey, boolean swapNull) {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<IdZenService.Client> pool = this.getClientPool();
            IdZenService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            } else {
                try {
                    int ret = 0;
                    cli.ow_multiSwapKey(bCfg.getOpHandle(), listPairKey, swapNull);
                    pool.returnClient(cli);
                    return ret;
                } catch (TTransportException ex) {
                    pool.invalidateClient(cli, ex);
                    Log(Priority.ERROR, ex, retry);
                    continue;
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
        }
        return -1002;
    }

    /**
     * Single request for all pairs, with the policy and remIfNull forwarded. The return rules are
     * those of ow_put.
     */
    public int ow_multiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull) {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<IdZenService.Client> pool = this.getClientPool();
            IdZenService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            } else {
                try {
                    int ret = 0;
                    cli.ow_multiCopyKey(bCfg.getOpHandle(), listPairKey, policy, remIfNull);
                    pool.returnClient(cli);
                    return ret;
                } catch (TTransportException ex) {
                    pool.invalidateClient(cli, ex);
                    Log(Priority.ERROR, ex, retry);
                    continue;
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
        }
        return -1002;
    }

    /**
     * Same loop as ow_remove but calls the cache variant on the server. A successful call reports
     * 0.
     */
    public int ow_removeCache(String key) {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<IdZenService.Client> pool = this.getClientPool();
            IdZenService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            } else {
                try {
                    int ret = 0;
                    cli.ow_removeCache(bCfg.getOpHandle(), key);
                    pool.returnClient(cli);
                    return ret;
                } catch (TTransportException ex) {
                    pool.invalidateClient(cli, ex);
                    Log(Priority.ERROR, ex, retry);
                    continue;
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
        }
        return -1002;
    }

    /**
     * Chunks the keys by the write limit and combines the chunk codes as ow_mmultiRemove does.
     */
    public int ow_mmultiRemoveCache(List<String> listKey) {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();
        if (listKey.size() <= bCfg.getMaxWrAtime()) {
            return this.ow_multiRemoveCache(listKey);
        } else {
            int lastError = 0;
            List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
            for (List<String> subListKeys : listListKeys) {
                int error = this.ow_multiRemoveCache(subListKeys);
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
     * Sends the whole key list in one cache-removal request. A successful call gives 0; otherwise
     * -1001, -1002 or -1003.
     */
    public int ow_multiRemoveCache(List<String> listKey) {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<IdZenService.Client> pool = this.getClientPool();
            IdZenService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            } else {
                try {
                    int ret = 0;
                    cli.ow_multiRemoveCache(bCfg.getOpHandle(), listKey);
                    pool.returnClient(cli);
                    return ret;
                } catch (TTransportException ex) {
                    pool.invalidateClient(cli, ex);
                    Log(Priority.ERROR, ex, retry);
                    continue;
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
        }
        return -1002;
    }

    /**
     * Unlike ow_put, it returns the server's long on success unchanged. Failures use the long
     * forms -1001L, -1002L and -1003L with the same retry rules.
     */
    public long put(String key, Long tvalue, PutPolicy pp) {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<IdZenService.Client> pool = this.getClientPool();
            IdZenService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001L;
            } else {
                try {
                    long ret;
                    // Assigned only if the call returns normally. Any exception skips returnClient
                    // and goes to the matching catch clause.
                    ret = cli.put(bCfg.getOpHandle(), key, tvalue, pp);
                    pool.returnClient(cli);
                    return ret;
                } catch (TTransportException ex) {
                    pool.invalidateClient(cli, ex);
                    Log(Priority.ERROR, ex, retry);
                    continue;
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
        }
        return -1002L;
    }

    /**
     * Returns the server's long for the removal, or a negative client-side code when no client is
     * available, transport keeps failing, or the request fails otherwise.
     */
    public long remove(String key) {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<IdZenService.Client> pool = this.getClientPool();
            IdZenService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001L;
            } else {
                try {
                    long ret;
                    ret = cli.remove(bCfg.getOpHandle(), key);
                    pool.returnClient(cli);
                    return ret;
                } catch (TTransportException ex) {
                    pool.invalidateClient(cli, ex);
                    Log(Priority.ERROR, ex, retry);
                    continue;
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
        }
        return -1002L;
    }

    /**
     * Retries transport failures up to getNRetry() times. On success the server's value passes
     * through; otherwise it returns -1001L, -1002L or -1003L.
     */
    public long load(String key) {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<IdZenService.Client> pool = this.getClientPool();
            IdZenService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001L;
            } else {
                try {
                    long ret;
                    ret = cli.load(bCfg.getOpHandle(), key);
                    pool.returnClient(cli);
                    return ret;
                } catch (TTransportException ex) {
                    pool.invalidateClient(cli, ex);
                    Log(Priority.ERROR, ex, retry);
                    continue;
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
        }
        return -1002L;
    }

    /**
     * Forwards both keys and swapNull with the configured handle and returns the server's long.
     * Failure codes follow the long mapping of put.
     */
    public long swapKey(String key1, String key2, boolean swapNull) {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<IdZenService.Client> pool = this.getClientPool();
            IdZenService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001L;
            } else {
                try {
                    long ret;
                    ret = cli.swapKey(bCfg.getOpHandle(), key1, key2, swapNull);
                    pool.returnClient(cli);
                    return ret;
                } catch (TTransportException ex) {
                    pool.invalidateClient(cli, ex);
                    Log(Priority.ERROR, ex, retry);
                    continue;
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
        }
        return -1002L;
    }

    /**
     * Passes both keys, the put policy and remIfNull through. It returns the server's long on
     * success or a negative client-side code.
     */
    public long copyKey(String key1, String key2, PutPolicy policy, boolean remIfNull) {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<IdZenService.Client> pool = this.getClientPool();
            IdZenService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001L;
            } else {
                try {
                    long ret;
                    ret = cli.copyKey(bCfg.getOpHandle(), key1, key2, policy, remIfNull);
                    pool.returnClient(cli);
                    return ret;
                } catch (TTransportException ex) {
                    pool.invalidateClient(cli, ex);
                    Log(Priority.ERROR, ex, retry);
                    continue;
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
        }
        return -1002L;
    }

    /**
     * The single-request path returns multiPut's value unchanged. The chunked path keeps only
     * codes that ZErrorHelper.isFail accepts, so any non-failing value a chunk returns is reduced
     * to 0. A custom error from any chunk is returned at once and stops the remaining chunks.
     */
    public long mmultiPut(List<TData> listData, PutPolicy pp) {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();
        if (listData.size() <= bCfg.getMaxWrAtime()) {
            return this.multiPut(listData, pp);
        } else {
            // Starts at 0L so that a batch whose chunks all pass reports 0L, whatever values those
            // chunks returned.
            long lastError = 0L;
            List<List<TData>> listListData = ZUtil.splitList(listData, bCfg.getMaxWrAtime());
            for (List<TData> subListData : listListData) {
                // Each chunk goes through multiPut with its own full retry budget, so a batch of n
                // chunks can make up to n times getNRetry() attempts.
                long error = this.multiPut(subListData, pp);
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
     * One request for the whole list, with no size check. It returns the server's long on success,
     * and -1001L, -1002L or -1003L by failure kind.
     */
    public long multiPut(List<TData> listData, PutPolicy pp) {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<IdZenService.Client> pool = this.getClientPool();
            IdZenService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001L;
            } else {
                try {
                    long ret;
                    ret = cli.multiPut(bCfg.getOpHandle(), listData, pp);
                    pool.returnClient(cli);
                    return ret;
                } catch (TTransportException ex) {
                    pool.invalidateClient(cli, ex);
                    Log(Priority.ERROR, ex, retry);
                    continue;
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
        }
        return -1002L;
    }

    /**
     * Chunks by the write limit. The single-request path passes multiRemove's value through, while
     * the chunked path returns the first custom error, the last failing code, or 0L.
     */
    public long mmultiRemove(List<String> listKey) {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();
        if (listKey.size() <= bCfg.getMaxWrAtime()) {
            return this.multiRemove(listKey);
        } else {
            long lastError = 0L;
            List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
            for (List<String> subListKeys : listListKeys) {
                long error = this.multiRemove(subListKeys);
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
     * Sends all keys at once with the standard retry loop and returns the server's long or a
     * negative client-side code.
     */
    public long multiRemove(List<String> listKey) {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<IdZenService.Client> pool = this.getClientPool();
            IdZenService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001L;
            } else {
                try {
                    long ret;
                    ret = cli.multiRemove(bCfg.getOpHandle(), listKey);
                    pool.returnClient(cli);
                    return ret;
                } catch (TTransportException ex) {
                    pool.invalidateClient(cli, ex);
                    Log(Priority.ERROR, ex, retry);
                    continue;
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
        }
        return -1002L;
    }

    /**
     * Read variant: the size test and the chunking use getMaxRdAtime(). Chunk results combine as
     * in mmultiPut, so values that are not failures are not carried into the result.
     */
    public long mmultiLoad(List<String> listKey) {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();
        if (listKey.size() <= bCfg.getMaxRdAtime()) {
            return this.multiLoad(listKey);
        } else {
            long lastError = 0L;
            List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
            for (List<String> subListKeys : listListKeys) {
                long error = this.multiLoad(subListKeys);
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
     * Whole-list load in one request. The server's long is returned on success.
     */
    public long multiLoad(List<String> listKey) {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<IdZenService.Client> pool = this.getClientPool();
            IdZenService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001L;
            } else {
                try {
                    long ret;
                    ret = cli.multiLoad(bCfg.getOpHandle(), listKey);
                    pool.returnClient(cli);
                    return ret;
                } catch (TTransportException ex) {
                    pool.invalidateClient(cli, ex);
                    Log(Priority.ERROR, ex, retry);
                    continue;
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
        }
        return -1002L;
    }

    /**
     * Chunks pairs by the write limit with swapNull shared by every chunk. It stops at the first
     * custom error; otherwise it returns the last failing code or 0L.
     */
    public long mmultiSwapKey(List<TPairKey> listPairKey, boolean swapNull) {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();
        if (listPairKey.size() <= bCfg.getMaxWrAtime()) {
            return this.multiSwapKey(listPairKey, swapNull);
        } else {
            long lastError = 0L;
            List<List<TPairKey>> listListPairKey = ZUtil.splitList(listPairKey, bCfg.getMaxWrAtime());
            for (List<TPairKey> subListPairKey : listListPairKey) {
                long error = this.multiSwapKey(subListPairKey, swapNull);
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
     * Chunked copy using the write limit. The policy and remIfNull are the same for every chunk,
     * and a custom error from one chunk leaves the later chunks unsent.
     */
    public long mmultiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull) {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();
        if (listPairKey.size() <= bCfg.getMaxWrAtime()) {
            return this.multiCopyKey(listPairKey, policy, remIfNull);
        } else {
            long lastError = 0L;
            List<List<TPairKey>> listListPairKey = ZUtil.splitList(listPairKey, bCfg.getMaxWrAtime());
            for (List<TPairKey> subListPairKey : listListPairKey) {
                long error = this.multiCopyKey(subListPairKey, policy, remIfNull);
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
     * One request for all pairs and their shared swapNull. It returns the server's long, or
     * -1001L, -1002L or -1003L.
     */
    public long multiSwapKey(List<TPairKey> listPairKey, boolean swapNull) {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<IdZenService.Client> pool = this.getClientPool();
            IdZenService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001L;
            } else {
                try {
                    long ret;
                    ret = cli.multiSwapKey(bCfg.getOpHandle(), listPairKey, swapNull);
                    pool.returnClient(cli);
                    return ret;
                } catch (TTransportException ex) {
                    pool.invalidateClient(cli, ex);
                    Log(Priority.ERROR, ex, retry);
                    continue;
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
        }
        return -1002L;
    }

    /**
     * Copies all pairs in one request. It returns the server's long on success and retries only
     * transport failures.
     */
    public long multiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull) {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<IdZenService.Client> pool = this.getClientPool();
            IdZenService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001L;
            } else {
                try {
                    long ret;
                    ret = cli.multiCopyKey(bCfg.getOpHandle(), listPairKey, policy, remIfNull);
                    pool.returnClient(cli);
                    return ret;
                } catch (TTransportException ex) {
                    pool.invalidateClient(cli, ex);
                    Log(Priority.ERROR, ex, retry);
                    continue;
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
        }
        return -1002L;
    }

    /**
     * Cache removal for one key that returns the server's long. A missing client ends the call at
     * once with -1001L.
     */
    public long removeCache(String key) {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<IdZenService.Client> pool = this.getClientPool();
            IdZenService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001L;
            } else {
                try {
                    long ret;
                    ret = cli.removeCache(bCfg.getOpHandle(), key);
                    pool.returnClient(cli);
                    return ret;
                } catch (TTransportException ex) {
                    pool.invalidateClient(cli, ex);
                    Log(Priority.ERROR, ex, retry);
                    continue;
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
        }
        return -1002L;
    }

    /**
     * Chunks the keys by the write limit and returns the first custom error, the last failing
     * chunk value, or 0L.
     */
    public long mmultiRemoveCache(List<String> listKey) {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();
        if (listKey.size() <= bCfg.getMaxWrAtime()) {
            return this.multiRemoveCache(listKey);
        } else {
            long lastError = 0L;
            List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
            for (List<String> subListKeys : listListKeys) {
                long error = this.multiRemoveCache(subListKeys);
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
     * Sends all keys in one cache-removal request and returns the server's long or a negative
     * client-side code.
     */
    public long multiRemoveCache(List<String> listKey) {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<IdZenService.Client> pool = this.getClientPool();
            IdZenService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001L;
            } else {
                try {
                    long ret;
                    ret = cli.multiRemoveCache(bCfg.getOpHandle(), listKey);
                    pool.returnClient(cli);
                    return ret;
                } catch (TTransportException ex) {
                    pool.invalidateClient(cli, ex);
                    Log(Priority.ERROR, ex, retry);
                    continue;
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
        }
        return -1002L;
    }

    /**
     * Returns the server's int on success instead of a fixed 0 as ow_put does. The failure codes
     * are -1001, -1002 and -1003.
     */
    public int syn_put(String key, Long tvalue, PutPolicy pp) {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<IdZenService.Client> pool = this.getClientPool();
            IdZenService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            } else {
                try {
                    int ret;
                    // The server's result is kept as it is, so a negative value from the server
                    // reaches the caller unchanged alongside the client-side codes.
                    ret = cli.syn_put(bCfg.getOpHandle(), key, tvalue, pp);
                    pool.returnClient(cli);
                    return ret;
                } catch (TTransportException ex) {
                    pool.invalidateClient(cli, ex);
                    Log(Priority.ERROR, ex, retry);
                    continue;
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
        }
        return -1002;
    }

    /**
     * Returns the server's int for the removal, or -1001, -1002 or -1003 when the call does not
     * complete.
     */
    public int syn_remove(String key) {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<IdZenService.Client> pool = this.getClientPool();
            IdZenService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            } else {
                try {
                    int ret;
                    ret = cli.syn_remove(bCfg.getOpHandle(), key);
                    pool.returnClient(cli);
                    return ret;
                } catch (TTransportException ex) {
                    pool.invalidateClient(cli, ex);
                    Log(Priority.ERROR, ex, retry);
                    continue;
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
        }
        return -1002;
    }

    /**
     * Returns the server's TValueResult on success. Each failure returns one of the shared
     * TValueResult constants, so callers get the same instance on every such failure.
     */
    public TValueResult syn_pop(String key) {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<IdZenService.Client> pool = this.getClientPool();
            IdZenService.Client cli = pool.borrowClient();
            if (cli == null) {
                // No retry on a missing client; the shared NO_CONNECTION result is returned
                // immediately.
                return TValueResult_NO_CONNECTION;
            } else {
                try {
                    TValueResult ret;
                    ret = cli.syn_pop(bCfg.getOpHandle(), key);
                    pool.returnClient(cli);
                    return ret;
                } catch (TTransportException ex) {
                    pool.invalidateClient(cli, ex);
                    Log(Priority.ERROR, ex, retry);
                    continue;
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
        }
        return TValueResult_BAD_CONNECTION;
    }

    /**
     * Returns the server's int on success. Transport failures are retried; a missing client or
     * another error ends the call at once.
     */
    public int syn_load(String key) {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<IdZenService.Client> pool = this.getClientPool();
            IdZenService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            } else {
                try {
                    int ret;
                    ret = cli.syn_load(bCfg.getOpHandle(), key);
                    pool.returnClient(cli);
                    return ret;
                } catch (TTransportException ex) {
                    pool.invalidateClient(cli, ex);
                    Log(Priority.ERROR, ex, retry);
                    continue;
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
        }
        return -1002;
    }

    /**
     * Forwards both keys and swapNull and returns the server's int, or a negative client-side
     * code.
     */
    public int syn_swapKey(String key1, String key2, boolean swapNull) {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<IdZenService.Client> pool = this.getClientPool();
            IdZenService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            } else {
                try {
                    int ret;
                    ret = cli.syn_swapKey(bCfg.getOpHandle(), key1, key2, swapNull);
                    pool.returnClient(cli);
                    return ret;
                } catch (TTransportException ex) {
                    pool.invalidateClient(cli, ex);
                    Log(Priority.ERROR, ex, retry);
                    continue;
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
        }
        return -1002;
    }

    /**
     * Forwards both keys, the policy and remIfNull and returns the server's int, or -1001, -1002
     * or -1003.
     */
    public int syn_copyKey(String key1, String key2, PutPolicy policy, boolean remIfNull) {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<IdZenService.Client> pool = this.getClientPool();
            IdZenService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            } else {
                try {
                    int ret;
                    ret = cli.syn_copyKey(bCfg.getOpHandle(), key1, key2, policy, remIfNull);
                    pool.returnClient(cli);
                    return ret;
                } catch (TTransportException ex) {
                    pool.invalidateClient(cli, ex);
                    Log(Priority.ERROR, ex, retry);
                    continue;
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
        }
        return -1002;
    }

    /**
     * Small lists return syn_multiPut's result directly, which can be a shared constant. For
     * larger lists each chunk's result is collected. A custom error returns that chunk's result
     * alone, dropping those already gathered; otherwise all results, including failure constants,
     * are merged into a new object.
     */
    public TMapErrorResult syn_mmultiPut(List<TData> listData, PutPolicy pp) {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();
        if (listData.size() <= bCfg.getMaxWrAtime()) {
            return this.syn_multiPut(listData, pp);
        } else {
            // Holds the result of every chunk that did not report a custom error, in send order,
            // for the final merge.
            List<TMapErrorResult> listResults = new LinkedList<>();
            List<List<TData>> listListData = ZUtil.splitList(listData, bCfg.getMaxWrAtime());
            for (List<TData> subListData : listListData) {
                TMapErrorResult aresult = this.syn_multiPut(subListData, pp);
                // The error field is read without a null check, so every chunk result must be an
                // object; the shared constants and the server's results are read directly.
                if (ZErrorHelper.isCustomError(aresult.error)) {
                    return aresult;
                } else {
                    listResults.add(aresult);
                }
            }
            // Merging reads the shared constants but writes only to the new result, so the
            // constants stay as they are.
            return MergeMapErrorResult(listResults);
        }
    }

    /**
     * Sends the whole list in one request and returns the server's TMapErrorResult. Failures
     * return the shared NO_CONNECTION, BAD_REQUEST or BAD_CONNECTION instances.
     */
    public TMapErrorResult syn_multiPut(List<TData> listData, PutPolicy pp) {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<IdZenService.Client> pool = this.getClientPool();
            IdZenService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TMapErrorResult_NO_CONNECTION;
            } else {
                try {
                    TMapErrorResult ret;
                    ret = cli.syn_multiPut(bCfg.getOpHandle(), listData, pp);
                    pool.returnClient(cli);
                    return ret;
                } catch (TTransportException ex) {
                    pool.invalidateClient(cli, ex);
                    Log(Priority.ERROR, ex, retry);
                    continue;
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
        }
        return TMapErrorResult_BAD_CONNECTION;
    }

    /**
     * Chunked removal by the write limit. It returns the first chunk result with a custom error;
     * otherwise it merges the error maps and codes of all chunks.
     */
    public TMapErrorResult syn_mmultiRemove(List<String> listKey) {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();
        if (listKey.size() <= bCfg.getMaxWrAtime()) {
            return this.syn_multiRemove(listKey);
        } else {
            List<TMapErrorResult> listResults = new LinkedList<>();
            List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
            for (List<String> subListKeys : listListKeys) {
                TMapErrorResult aresult = this.syn_multiRemove(subListKeys);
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
     * Removes all keys in one request, retrying transport failures. It returns the server's result
     * or a shared TMapErrorResult constant.
     */
    public TMapErrorResult syn_multiRemove(List<String> listKey) {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<IdZenService.Client> pool = this.getClientPool();
            IdZenService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TMapErrorResult_NO_CONNECTION;
            } else {
                try {
                    TMapErrorResult ret;
                    ret = cli.syn_multiRemove(bCfg.getOpHandle(), listKey);
                    pool.returnClient(cli);
                    return ret;
                } catch (TTransportException ex) {
                    pool.invalidateClient(cli, ex);
                    Log(Priority.ERROR, ex, retry);
                    continue;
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
        }
        return TMapErrorResult_BAD_CONNECTION;
    }

    /**
     * Uses the write limit, not the read limit, for its size test and chunks. Chunk data maps and
     * error maps are merged into a new TMapDataResult unless some chunk reports a custom error, in
     * which case that chunk's result is returned alone.
     */
    public TMapDataResult syn_mmultiPop(List<String> listKey) {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();
        if (listKey.size() <= bCfg.getMaxWrAtime()) {
            return this.syn_multiPop(listKey);
        } else {
            List<TMapDataResult> listResults = new LinkedList<>();
            List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
            for (List<String> subListKeys : listListKeys) {
                TMapDataResult aresult = this.syn_multiPop(subListKeys);
                if (ZErrorHelper.isCustomError(aresult.error)) {
                    return aresult;
                } else {
                    listResults.add(aresult);
                }
            }
            // The merged data map draws on every chunk that reached this point, including chunks
            // whose result was a failure constant.
            return MergeMapDataResult(listResults);
        }
    }

    /**
     * Pops all keys in one request. It returns the server's TMapDataResult, or a shared
     * TMapDataResult constant by failure kind.
     */
    public TMapDataResult syn_multiPop(List<String> listKey) {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<IdZenService.Client> pool = this.getClientPool();
            IdZenService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TMapDataResult_NO_CONNECTION;
            } else {
                try {
                    TMapDataResult ret;
                    ret = cli.syn_multiPop(bCfg.getOpHandle(), listKey);
                    pool.returnClient(cli);
                    return ret;
                } catch (TTransportException ex) {
                    pool.invalidateClient(cli, ex);
                    Log(Priority.ERROR, ex, retry);
                    continue;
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
        }
        return TMapDataResult_BAD_CONNECTION;
    }

    /**
     * Read variant: chunks by getMaxRdAtime() and merges the per-chunk error maps with
     * MergeMapErrorResult.
     */
    public TMapErrorResult syn_mmultiLoad(List<String> listKey) {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();
        if (listKey.size() <= bCfg.getMaxRdAtime()) {
            return this.syn_multiLoad(listKey);
        } else {
            List<TMapErrorResult> listResults = new LinkedList<>();
            List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
            for (List<String> subListKeys : listListKeys) {
                TMapErrorResult aresult = this.syn_multiLoad(subListKeys);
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
     * Loads all keys in one request and returns the server's result or a shared constant.
     */
    public TMapErrorResult syn_multiLoad(List<String> listKey) {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<IdZenService.Client> pool = this.getClientPool();
            IdZenService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TMapErrorResult_NO_CONNECTION;
            } else {
                try {
                    TMapErrorResult ret;
                    ret = cli.syn_multiLoad(bCfg.getOpHandle(), listKey);
                    pool.returnClient(cli);
                    return ret;
                } catch (TTransportException ex) {
                    pool.invalidateClient(cli, ex);
                    Log(Priority.ERROR, ex, retry);
                    continue;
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
        }
        return TMapErrorResult_BAD_CONNECTION;
    }

    /**
     * Chunks pairs by the write limit with one swapNull for all. It returns a custom-error chunk
     * result at once, otherwise the merged error result.
     */
    public TMapErrorResult syn_mmultiSwapKey(List<TPairKey> listPairKey, boolean swapNull) {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();
        if (listPairKey.size() <= bCfg.getMaxWrAtime()) {
            return this.syn_multiSwapKey(listPairKey, swapNull);
        } else {
            List<TMapErrorResult> listResults = new LinkedList<>();
            List<List<TPairKey>> listListPairKey = ZUtil.splitList(listPairKey, bCfg.getMaxWrAtime());
            for (List<TPairKey> subListPairKey : listListPairKey) {
                TMapErrorResult aresult = this.syn_multiSwapKey(subListPairKey, swapNull);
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
     * Chunked copy by the write limit. The policy and remIfNull are shared by every chunk, and
     * results are merged unless a chunk reports a custom error.
     */
    public TMapErrorResult syn_mmultiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull) {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();
        if (listPairKey.size() <= bCfg.getMaxWrAtime()) {
            return this.syn_multiCopyKey(listPairKey, policy, remIfNull);
        } else {
            List<TMapErrorResult> listResults = new LinkedList<>();
            List<List<TPairKey>> listListPairKey = ZUtil.splitList(listPairKey, bCfg.getMaxWrAtime());
            for (List<TPairKey> subListPairKey : listListPairKey) {
                TMapErrorResult aresult = this.syn_multiCopyKey(subListPairKey, policy, remIfNull);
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
     * Swaps all pairs in one request. It returns the server's TMapErrorResult on success or a
     * shared constant on failure.
     */
    public TMapErrorResult syn_multiSwapKey(List<TPairKey> listPairKey, boolean swapNull) {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<IdZenService.Client> pool = this.getClientPool();
            IdZenService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TMapErrorResult_NO_CONNECTION;
            } else {
                try {
                    TMapErrorResult ret;
                    ret = cli.syn_multiSwapKey(bCfg.getOpHandle(), listPairKey, swapNull);
                    pool.returnClient(cli);
                    return ret;
                } catch (TTransportException ex) {
                    pool.invalidateClient(cli, ex);
                    Log(Priority.ERROR, ex, retry);
                    continue;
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
        }
        return TMapErrorResult_BAD_CONNECTION;
    }

    /**
     * Copies all pairs in one request. It returns the server's result, or NO_CONNECTION,
     * BAD_REQUEST or BAD_CONNECTION.
     */
    public TMapErrorResult syn_multiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull) {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<IdZenService.Client> pool = this.getClientPool();
            IdZenService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TMapErrorResult_NO_CONNECTION;
            } else {
                try {
                    TMapErrorResult ret;
                    ret = cli.syn_multiCopyKey(bCfg.getOpHandle(), listPairKey, policy, remIfNull);
                    pool.returnClient(cli);
                    return ret;
                } catch (TTransportException ex) {
                    pool.invalidateClient(cli, ex);
                    Log(Priority.ERROR, ex, retry);
                    continue;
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
        }
        return TMapErrorResult_BAD_CONNECTION;
    }

    /**
     * Returns the server's int for the cache removal, with -1001, -1002 or -1003 when the call
     * does not complete.
     */
    public int syn_removeCache(String key) {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<IdZenService.Client> pool = this.getClientPool();
            IdZenService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            } else {
                try {
                    int ret;
                    ret = cli.syn_removeCache(bCfg.getOpHandle(), key);
                    pool.returnClient(cli);
                    return ret;
                } catch (TTransportException ex) {
                    pool.invalidateClient(cli, ex);
                    Log(Priority.ERROR, ex, retry);
                    continue;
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
        }
        return -1002;
    }

    /**
     * Chunks keys by the write limit and merges the error results unless a chunk reports a custom
     * error.
     */
    public TMapErrorResult syn_mmultiRemoveCache(List<String> listKey) {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();
        if (listKey.size() <= bCfg.getMaxWrAtime()) {
            return this.syn_multiRemoveCache(listKey);
        } else {
            List<TMapErrorResult> listResults = new LinkedList<>();
            List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
            for (List<String> subListKeys : listListKeys) {
                TMapErrorResult aresult = this.syn_multiRemoveCache(subListKeys);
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
     * Removes the cache entries for all keys in one request and returns the server's result or a
     * shared TMapErrorResult constant.
     */
    public TMapErrorResult syn_multiRemoveCache(List<String> listKey) {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<IdZenService.Client> pool = this.getClientPool();
            IdZenService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TMapErrorResult_NO_CONNECTION;
            } else {
                try {
                    TMapErrorResult ret;
                    ret = cli.syn_multiRemoveCache(bCfg.getOpHandle(), listKey);
                    pool.returnClient(cli);
                    return ret;
                } catch (TTransportException ex) {
                    pool.invalidateClient(cli, ex);
                    Log(Priority.ERROR, ex, retry);
                    continue;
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
        }
        return TMapErrorResult_BAD_CONNECTION;
    }

    /**
     * Returns the server's TValueResult for one key. Failures return the shared TValueResult
     * constants, the same instances that syn_pop and gnext return.
     */
    public TValueResult get(String key) {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<IdZenService.Client> pool = this.getClientPool();
            IdZenService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TValueResult_NO_CONNECTION;
            } else {
                try {
                    TValueResult ret;
                    ret = cli.get(bCfg.getOpHandle(), key);
                    pool.returnClient(cli);
                    return ret;
                } catch (TTransportException ex) {
                    pool.invalidateClient(cli, ex);
                    Log(Priority.ERROR, ex, retry);
                    continue;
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
        }
        return TValueResult_BAD_CONNECTION;
    }

    /**
     * Returns the server's int unchanged on success, so the client-side codes -1001, -1002 and
     * -1003 arrive through the same int as the server's answer.
     */
    public int exist(String key) {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<IdZenService.Client> pool = this.getClientPool();
            IdZenService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            } else {
                try {
                    int ret;
                    ret = cli.exist(bCfg.getOpHandle(), key);
                    pool.returnClient(cli);
                    return ret;
                } catch (TTransportException ex) {
                    pool.invalidateClient(cli, ex);
                    Log(Priority.ERROR, ex, retry);
                    continue;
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
        }
        return -1002;
    }

    /**
     * Read variant chunked by getMaxRdAtime(). Small lists return multiGet's result directly;
     * otherwise the data maps are merged, unless some chunk reports a custom error.
     */
    public TMapDataResult mmultiGet(List<String> listKey) {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();
        if (listKey.size() <= bCfg.getMaxRdAtime()) {
            return this.multiGet(listKey);
        } else {
            List<TMapDataResult> listResults = new LinkedList<>();
            List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
            for (List<String> subListKeys : listListKeys) {
                TMapDataResult aresult = this.multiGet(subListKeys);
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
     * Fetches all keys in one request with no size check and returns the server's TMapDataResult
     * or a shared constant.
     */
    public TMapDataResult multiGet(List<String> listKey) {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<IdZenService.Client> pool = this.getClientPool();
            IdZenService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TMapDataResult_NO_CONNECTION;
            } else {
                try {
                    TMapDataResult ret;
                    ret = cli.multiGet(bCfg.getOpHandle(), listKey);
                    pool.returnClient(cli);
                    return ret;
                } catch (TTransportException ex) {
                    pool.invalidateClient(cli, ex);
                    Log(Priority.ERROR, ex, retry);
                    continue;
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
        }
        return TMapDataResult_BAD_CONNECTION;
    }

    /**
     * Chunks by the read limit and merges the error maps of the chunks with MergeMapErrorResult.
     */
    public TMapErrorResult mmultiExist(List<String> listKey) {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();
        if (listKey.size() <= bCfg.getMaxRdAtime()) {
            return this.multiExist(listKey);
        } else {
            List<TMapErrorResult> listResults = new LinkedList<>();
            List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
            for (List<String> subListKeys : listListKeys) {
                TMapErrorResult aresult = this.multiExist(subListKeys);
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
     * Checks all keys in one request and returns the server's result, or a shared TMapErrorResult
     * constant by failure kind.
     */
    public TMapErrorResult multiExist(List<String> listKey) {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<IdZenService.Client> pool = this.getClientPool();
            IdZenService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TMapErrorResult_NO_CONNECTION;
            } else {
                try {
                    TMapErrorResult ret;
                    ret = cli.multiExist(bCfg.getOpHandle(), listKey);
                    pool.returnClient(cli);
                    return ret;
                } catch (TTransportException ex) {
                    pool.invalidateClient(cli, ex);
                    Log(Priority.ERROR, ex, retry);
                    continue;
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
        }
        return TMapErrorResult_BAD_CONNECTION;
    }

    /**
     * useCache is forwarded unchanged. This method only adds the configured handle, the retry loop
     * and the mapping of failures to shared constants.
     */
    public TValueResult getCache(String key, boolean useCache) {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<IdZenService.Client> pool = this.getClientPool();
            IdZenService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TValueResult_NO_CONNECTION;
            } else {
                try {
                    TValueResult ret;
                    ret = cli.getCache(bCfg.getOpHandle(), key, useCache);
                    pool.returnClient(cli);
                    return ret;
                } catch (TTransportException ex) {
                    pool.invalidateClient(cli, ex);
                    Log(Priority.ERROR, ex, retry);
                    continue;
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
        }
        return TValueResult_BAD_CONNECTION;
    }

    /**
     * Chunks by the read limit, passes the same useCache to every chunk and merges the data
     * results unless a chunk reports a custom error.
     */
    public TMapDataResult mmultiGetCache(List<String> listKey, boolean useCache) {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();
        if (listKey.size() <= bCfg.getMaxRdAtime()) {
            return this.multiGetCache(listKey, useCache);
        } else {
            List<TMapDataResult> listResults = new LinkedList<>();
            List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
            for (List<String> subListKeys : listListKeys) {
                TMapDataResult aresult = this.multiGetCache(subListKeys, useCache);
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
     * Sends all keys with useCache in one request and returns the server's TMapDataResult or a
     * shared constant.
     */
    public TMapDataResult multiGetCache(List<String> listKey, boolean useCache) {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<IdZenService.Client> pool = this.getClientPool();
            IdZenService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TMapDataResult_NO_CONNECTION;
            } else {
                try {
                    TMapDataResult ret;
                    ret = cli.multiGetCache(bCfg.getOpHandle(), listKey, useCache);
                    pool.returnClient(cli);
                    return ret;
                } catch (TTransportException ex) {
                    pool.invalidateClient(cli, ex);
                    Log(Priority.ERROR, ex, retry);
                    continue;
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
        }
        return TMapDataResult_BAD_CONNECTION;
    }

    /**
     * Always sends the configured OpHandle. The overload that takes a handle lets a caller supply
     * a different one per call.
     */
    public TValueResult gnext(String key) {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<IdZenService.Client> pool = this.getClientPool();
            IdZenService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TValueResult_NO_CONNECTION;
            } else {
                try {
                    TValueResult ret;
                    ret = cli.gnext(bCfg.getOpHandle(), key);
                    pool.returnClient(cli);
                    return ret;
                } catch (TTransportException ex) {
                    pool.invalidateClient(cli, ex);
                    Log(Priority.ERROR, ex, retry);
                    continue;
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
        }
        return TValueResult_BAD_CONNECTION;
    }

    /**
     * range is passed to the server unchanged, with no check here. The result is the server's
     * TValueResult or a shared failure constant.
     */
    public TValueResult gnextRange(String key, int range) {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<IdZenService.Client> pool = this.getClientPool();
            IdZenService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TValueResult_NO_CONNECTION;
            } else {
                try {
                    TValueResult ret;
                    ret = cli.gnextRange(bCfg.getOpHandle(), key, range);
                    pool.returnClient(cli);
                    return ret;
                } catch (TTransportException ex) {
                    pool.invalidateClient(cli, ex);
                    Log(Priority.ERROR, ex, retry);
                    continue;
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
        }
        return TValueResult_BAD_CONNECTION;
    }

    // A null handle falls back to the configured one.
    public TValueResult gnext(OpHandle handle, String key) {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<IdZenService.Client> pool = this.getClientPool();
            IdZenService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TValueResult_NO_CONNECTION;
            } else {
                try {
                    TValueResult ret;
                    // The choice of handle is made again on each attempt, so with a null argument
                    // every retry sends the current configured handle.
                    ret = cli.gnext((handle != null) ? handle : bCfg.getOpHandle(), key);
                    pool.returnClient(cli);
                    return ret;
                } catch (TTransportException ex) {
                    pool.invalidateClient(cli, ex);
                    Log(Priority.ERROR, ex, retry);
                    continue;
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
        }
        return TValueResult_BAD_CONNECTION;
    }

    /**
     * Same as gnextRange, except a non-null handle replaces the configured one; the retry and
     * failure mapping are unchanged.
     */
    public TValueResult gnextRange(OpHandle handle, String key, int range) {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<IdZenService.Client> pool = this.getClientPool();
            IdZenService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TValueResult_NO_CONNECTION;
            } else {
                try {
                    TValueResult ret;
                    // A null handle sends bCfg.getOpHandle(), the same value the handle-less
                    // gnextRange always sends.
                    ret = cli.gnextRange((handle != null) ? handle : bCfg.getOpHandle(), key, range);
                    pool.returnClient(cli);
                    return ret;
                } catch (TTransportException ex) {
                    pool.invalidateClient(cli, ex);
                    Log(Priority.ERROR, ex, retry);
                    continue;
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
        }
        return TValueResult_BAD_CONNECTION;
    }
}
