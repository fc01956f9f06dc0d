/*
 * Wraps a pooled Thrift ServicesMonService client so that each public method borrows a connection,
 * makes one remote call and reports failure as a fixed code or a shared error-result object
 * instead of throwing. The constructor registers pool defaults under this class and the given
 * name, builds the pools, and caches the business config that the retrying methods read for their
 * attempt count, operation handle and batch limits. The info methods near the top make a single
 * attempt. Every later method retries only on transport failures and invalidates the failed client
 * each time. The mmulti methods cut oversized key or data lists into chunks, call the matching
 * multi method once per chunk, and fold the chunk results with the merge helpers.
 */
package com.quadeno.zing.servicesmon.thrift.wrapper;

import com.quadeno.zing.common.ZErrorHelper;
import com.quadeno.zing.common.ZUtil;
import com.quadeno.zing.logger.ZLogger;
import com.quadeno.zing.servicesmon.thrift.ServicesMonService;
import com.quadeno.zing.servicesmon.thrift.TData;
import com.quadeno.zing.servicesmon.thrift.TMapDataResult;
import com.quadeno.zing.servicesmon.thrift.TMapErrorResult;
import com.quadeno.zing.servicesmon.thrift.TSessionResult;
import com.quadeno.zing.servicesmon.thrift.TValue;
import com.quadeno.zing.servicesmon.thrift.TValueFields;
import com.quadeno.zing.servicesmon.thrift.TValueResult;
import com.quadeno.zing.thriftpool.TClientPool;
import com.quadeno.zing.thriftpool.ZClientPoolUtil;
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
 * Every pool and config lookup goes through ZClientPoolUtil with this class and _name as the key,
 * so the instance holds no connection of its own. Two instances built with the same name pass
 * identical lookup keys.
 */
public class ServicesMonClient {

    /**
     * First half of every ZClientPoolUtil lookup key and the source of the logger, so renaming the
     * class changes which pool registration is consulted.
     */
    private static final Class _ThisClass = ServicesMonClient.class;
    /**
     * One logger shared by all instances; both Log helpers write through it at the level they are
     * given.
     */
    private static final Logger _Logger = ZLogger.getLogger(_ThisClass);
    /**
     * Second half of the lookup key, fixed at construction; pool defaults, pool list and business
     * config are all registered and fetched under it.
     */
    private final String _name;
    /**
     * Filled once in _initialize and never reassigned, so retry count, operation handle and read
     * and write limits stay those read at construction time.
     */
    private TClientPool.BizzConfig _bizzCfg;
    private ServicesMonService.Client _aclient;

    /**
     * The assert runs only when assertions are enabled; otherwise a null or empty name is passed
     * straight into the pool registration in _initialize.
     */
    public ServicesMonClient(String name) {
        assert (name != null && !name.isEmpty());
        _name = name;
        // Pool setup runs inside the constructor, so any exception thrown by ZClientPoolUtil
        // leaves the caller with no instance; once construction returns, remote calls can be made
        // at once.
        _initialize();
    }

    public String getName() {
        return _name;
    }

    /**
     * Order is fixed: defaults are registered first, then GetListPools creates the pools with the
     * Client.Factory, and only then is the business config fetched. The numeric arguments are
     * passed to SetDefaultPoolProp as they stand.
     */
    private void _initialize() {
        ZClientPoolUtil.SetDefaultPoolProp(_ThisClass, _name, null, null, 5000, 3, 50, 10);
        // The Thrift client factory is what lets the pool build new ServicesMonService.Client
        // instances when it needs connections.
        ZClientPoolUtil.GetListPools(_ThisClass, _name, new ServicesMonService.Client.Factory());
        // Cached here so the retrying methods read the config through getBizzCfg without a
        // registry lookup per call.
        _bizzCfg = ZClientPoolUtil.GetBizzCfg(_ThisClass, _name);
    }

    /**
     * The pool is looked up on every call instead of being cached, so each retry attempt below
     * asks the registry again. The raw TClientPool cast is an unchecked conversion to the
     * Client-typed pool.
     */
    private TClientPool<ServicesMonService.Client> getClientPool() {
        return (TClientPool) ZClientPoolUtil.GetPool(_ThisClass, _name);
    }

    /**
     * Returns the config cached at construction; it is never refreshed, so config changes made
     * later in the registry are not seen here.
     */
    private TClientPool.BizzConfig getBizzCfg() {
        return _bizzCfg;
    }
    
    /* 
     * Defined Error Results
     */
    public static final TValueResult TValueResult_NO_CONNECTION = new TValueResult(-1001);
    /**
     * The same three codes appear as plain numbers in the int and long methods: -1001 when the
     * pool gives no client, -1002 when every attempt ended in a transport failure, -1003 when any
     * other exception ended the call. Each constant is one static object handed to every caller
     * that hits that case, so a change made to its fields is seen by all later callers.
     */
    public static final TMapErrorResult TMapErrorResult_NO_CONNECTION = new TMapErrorResult(-1001);
    public static final TMapDataResult TMapDataResult_NO_CONNECTION = new TMapDataResult(-1001);
    /**
     * BAD_CONNECTION objects come back only after the retry loop runs out, or at once when the
     * configured retry count is zero or less.
     */
    public static final TValueResult TValueResult_BAD_CONNECTION = new TValueResult(-1002);
    public static final TMapErrorResult TMapErrorResult_BAD_CONNECTION = new TMapErrorResult(-1002);
    public static final TMapDataResult TMapDataResult_BAD_CONNECTION = new TMapDataResult(-1002);
    /**
     * BAD_REQUEST objects are returned on the first non-transport exception; that path never
     * retries.
     */
    public static final TValueResult TValueResult_BAD_REQUEST = new TValueResult(-1003);
    public static final TMapErrorResult TMapErrorResult_BAD_REQUEST = new TMapErrorResult(-1003);
    public static final TMapDataResult TMapDataResult_BAD_REQUEST = new TMapDataResult(-1003);

    /* Log helpers */
    private static void Log(Priority level, Throwable t) {
        // Used by the single-attempt info methods; the message argument is null, so only the
        // throwable carries detail.
        _Logger.log(level, null, t);
    }

    /**
     * retry is the zero-based attempt index from the calling loop. Attempt 0 logs exactly like the
     * plain helper, while attempt 2 logs "Request's still failed at retry 2" together with the
     * throwable, marking failures after the first.
     */
    private static void Log(Priority level, Throwable t, int retry) {
        if (retry > 0) {
            String message = "Request's still failed at retry " + retry;
            _Logger.log(level, message, t);
        } else {
            _Logger.log(level, null, t);
        }
    }

    /* Merging helpers */
    public static TMapDataResult MergeMapDataResult(List<TMapDataResult> listResults) {
        // A null list gives null, not an empty result; the syn_mmulti and mmultiGet callers always
        // pass a list they built themselves.
        if (listResults == null) {
            return null;
        }

        // Starts from error 0 and folds the elements in list order. An empty list yields error 0
        // with the maps as the TMapDataResult constructor left them. Elements must be non-null,
        // since their fields are read directly.
        TMapDataResult ret = new TMapDataResult();
        ret.error = 0;
        for (TMapDataResult aresult : listResults) {
            // With two chunk results the error ends as mergeError(mergeError(0, e1), e2), and each
            // map is mergeMap of the running accumulation with that chunk's map.
            ret.error = ZUtil.mergeError(ret.error, aresult.error);
            ret.dataMap = ZUtil.mergeMap(ret.dataMap, aresult.dataMap);
            ret.errorMap = ZUtil.mergeMap(ret.errorMap, aresult.errorMap);
        }

        return ret;
    }

    /**
     * Same fold as MergeMapDataResult, but it touches only error and errorMap. It has the same
     * null-list and empty-list behaviour.
     */
    public static TMapErrorResult MergeMapErrorResult(List<TMapErrorResult> listResults) {
        if (listResults == null) {
            return null;
        }

        // Always a new object, so merging never writes into a chunk result, even when a chunk
        // returned one of the shared error constants.
        TMapErrorResult ret = new TMapErrorResult();
        ret.error = 0;
        for (TMapErrorResult aresult : listResults) {
            ret.error = ZUtil.mergeError(ret.error, aresult.error);
            ret.errorMap = ZUtil.mergeMap(ret.errorMap, aresult.errorMap);
        }

        return ret;
    }

    /**
     * Session results use the same three codes; they are returned only by syn_regService and
     * syn_reregService.
     */
    public static final TSessionResult TSessionResult_NO_CONNECTION = new TSessionResult(-1001);
    public static final TSessionResult TSessionResult_BAD_CONNECTION = new TSessionResult(-1002);
    public static final TSessionResult TSessionResult_BAD_REQUEST = new TSessionResult(-1003);

    /*
     * Defined Service Interfaces
     */
    public int ping() {
        // ping makes one attempt, with no retry loop and without reading the business config. It
        // returns -1001 for no client, 0 on success, -1002 on a transport failure and -1003 on any
        // other Thrift failure.
        TClientPool<ServicesMonService.Client> pool = getClientPool();
        ServicesMonService.Client cli = pool.borrowClient();
        if (cli == null) {
            return -1001;
        }
        // Only Thrift exceptions are caught in the single-attempt methods; any other exception
        // propagates to the caller without the client being handed back to the pool.
        try {
            cli.ping();
            pool.returnClient(cli);
            return 0;
        } catch (TTransportException ex) {
            // A client whose exchange failed goes back through invalidateClient, with the
            // exception, rather than returnClient.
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
     * Same single-attempt shape as ping, but every failure maps to null, whether no client, a
     * transport error or another Thrift error. A null result therefore does not tell the caller
     * which one happened.
     */
    public String getIfSig() {
        TClientPool<ServicesMonService.Client> pool = getClientPool();
        ServicesMonService.Client cli = pool.borrowClient();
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
     * Single attempt returning the remote TAppInfo; all failure paths give null, exactly as in
     * getIfSig.
     */
    public TAppInfo getAppInfo() {
        TClientPool<ServicesMonService.Client> pool = getClientPool();
        ServicesMonService.Client cli = pool.borrowClient();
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
     * Single attempt returning the remote TAppConnInfo, with null standing for every kind of
     * failure.
     */
    public TAppConnInfo getAppConnInfo() {
        TClientPool<ServicesMonService.Client> pool = getClientPool();
        ServicesMonService.Client cli = pool.borrowClient();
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
     * Single attempt returning the remote TServiceState; the error branches differ only in the
     * exception passed to the pool and the logger.
     */
    public TServiceState getServiceState() {
        TClientPool<ServicesMonService.Client> pool = getClientPool();
        ServicesMonService.Client cli = pool.borrowClient();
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
     * The remote sequence number and the failure codes share one long. A caller tells -1001, -1002
     * and -1003 apart from a real value only by comparing against those numbers.
     */
    public long getReqSeq() {
        TClientPool<ServicesMonService.Client> pool = getClientPool();
        ServicesMonService.Client cli = pool.borrowClient();
        if (cli == null) {
            return -1001;
        }
        try {
            long ret = cli.getReqSeq();
            pool.returnClient(cli);
            return ret;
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
     * Same single-attempt scheme as getReqSeq, returning the remote enqueue counter or one of the
     * three failure codes.
     */
    public long getEnqueSeq() {
        TClientPool<ServicesMonService.Client> pool = getClientPool();
        ServicesMonService.Client cli = pool.borrowClient();
        if (cli == null) {
            return -1001;
        }
        try {
            long ret = cli.getEnqueSeq();
            pool.returnClient(cli);
            return ret;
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
     * Same as getEnqueSeq, but calling getDequeSeq; no retry, so a single transport failure
     * returns -1002.
     */
    public long getDequeSeq() {
        TClientPool<ServicesMonService.Client> pool = getClientPool();
        ServicesMonService.Client cli = pool.borrowClient();
        if (cli == null) {
            return -1001;
        }
        try {
            long ret = cli.getDequeSeq();
            pool.returnClient(cli);
            return ret;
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
     * First instance of the retrying scheme that every non-splitting method below repeats. Each
     * attempt does a fresh pool lookup and borrows a new client. The remote ow_put result is not
     * read, so success is reported as a plain 0.
     */
    public int ow_put(String key, TValue tvalue, PutPolicy pp) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        // With getNRetry() of 3, transport failures on attempts 0 and 1 followed by success on
        // attempt 2 return 0, while three transport failures fall out of the loop to -1002. A
        // count of zero or less skips the loop and returns -1002 without any remote call.
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<ServicesMonService.Client> pool = getClientPool();
            ServicesMonService.Client cli = pool.borrowClient();
            // A missing client ends the method at once with -1001; it is not treated as retryable,
            // and clients that failed on earlier attempts have already been invalidated.
            if (cli == null) {
                return -1001;
            }
            try {
                // The operation handle from the cached config always goes first, ahead of the
                // caller's key, value and put policy.
                cli.ow_put(bCfg.getOpHandle(), key, tvalue, pp);
                // The client goes back to the pool only after the remote call has completed
                // without throwing.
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
        // Reached only when every attempt ended in a transport failure, or when the retry count is
        // not positive.
        return -1002;
    }

    /**
     * Retrying scheme with only the key sent; 0 on success, with the remote result not read.
     */
    public int ow_remove(String key) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<ServicesMonService.Client> pool = getClientPool();
            ServicesMonService.Client cli = pool.borrowClient();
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
     * Same shape as ow_remove but calling ow_load; the three failure codes keep the same meanings.
     */
    public int ow_load(String key) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<ServicesMonService.Client> pool = getClientPool();
            ServicesMonService.Client cli = pool.borrowClient();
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
     * Uses the write limit getMaxWrAtime. With a limit of 100, a list of exactly 100 still goes
     * out in one ow_multiPut call, while 101 takes the chunked path. listData must be non-null,
     * because size() is called before anything else.
     */
    public int ow_mmultiPut(List<TData> listData, PutPolicy pp) {
        TClientPool.BizzConfig bCfg = getBizzCfg();

        if (listData.size() <= bCfg.getMaxWrAtime()) {
            return ow_multiPut(listData, pp);
        } else {
            int lastError = 0;
            // Chunks are sent one after another, in the order ZUtil.splitList returns them, each
            // through the full retry scheme of ow_multiPut with the same put policy.
            List<List<TData>> listListData = ZUtil.splitList(listData, bCfg.getMaxWrAtime());
            for (List<TData> subListData : listListData) {
                int error = ow_multiPut(subListData, pp);
                // A custom error stops the loop: chunks already sent stay applied on the server
                // and the remaining chunks are never sent.
                if (ZErrorHelper.isCustomError(error)) { // fail immediately
                    return error;
                }
                // Ordinary failures do not stop the loop, and lastError is overwritten each time.
                // With chunk results 0, f1, 0, f2, where f1 and f2 pass isFail, the method returns
                // f2; a later success does not clear an earlier failure.
                if (ZErrorHelper.isFail(error)) {
                    lastError = error;
                }
            }

            // 0 means no chunk result passed isFail; a non-zero result that isFail rejects is not
            // recorded.
            return lastError;
        }
    }

    /**
     * One batch request for the whole list, sent as is. The list size is not checked here, so
     * callers going around ow_mmultiPut must respect the write limit themselves.
     */
    public int ow_multiPut(List<TData> listData, PutPolicy pp) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<ServicesMonService.Client> pool = getClientPool();
            ServicesMonService.Client cli = pool.borrowClient();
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

    /**
     * Key-list twin of ow_mmultiPut: write limit, stop at the first custom error, otherwise report
     * the last failing chunk code or 0.
     */
    public int ow_mmultiRemove(List<String> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();

        // An empty list is at most the limit whenever the limit is zero or more, so it goes out as
        // one request with no keys.
        if (listKey.size() <= bCfg.getMaxWrAtime()) {
            return ow_multiRemove(listKey);
        } else {
            int lastError = 0;
            List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
            for (List<String> subListKeys : listListKeys) {
                int error = ow_multiRemove(subListKeys);
                if (ZErrorHelper.isCustomError(error)) { // fail immediately
                    return error;
                }
                if (ZErrorHelper.isFail(error)) {
                    lastError = error;
                }
            }

            return lastError;
        }
    }

    /**
     * Sends all keys in one ow_multiRemove request under the retry scheme; 0 on success whatever
     * the server returns.
     */
    public int ow_multiRemove(List<String> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<ServicesMonService.Client> pool = getClientPool();
            ServicesMonService.Client cli = pool.borrowClient();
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

    /**
     * Unlike the other ow_mmulti methods, this one chunks by the read limit getMaxRdAtime, so the
     * load batch size can differ from the put and remove batch sizes.
     */
    public int ow_mmultiLoad(List<String> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();

        if (listKey.size() <= bCfg.getMaxRdAtime()) {
            return ow_multiLoad(listKey);
        } else {
            int lastError = 0;
            // Splitting uses the read limit here as well; the limit used in the size test and in
            // splitList must stay the same, or a list could pass the test yet still be cut, or the
            // reverse.
            List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
            for (List<String> subListKeys : listListKeys) {
                int error = ow_multiLoad(subListKeys);
                if (ZErrorHelper.isCustomError(error)) { // fail immediately
                    return error;
                }
                if (ZErrorHelper.isFail(error)) {
                    lastError = error;
                }
            }

            return lastError;
        }
    }

    /**
     * One ow_multiLoad request for the given keys; the retry and error mapping match
     * ow_multiRemove.
     */
    public int ow_multiLoad(List<String> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<ServicesMonService.Client> pool = getClientPool();
            ServicesMonService.Client cli = pool.borrowClient();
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

    /**
     * Single-key cache removal under the retry scheme, returning 0 on success and
     * -1001/-1002/-1003 on failure.
     */
    public int ow_removeCache(String key) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<ServicesMonService.Client> pool = getClientPool();
            ServicesMonService.Client cli = pool.borrowClient();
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
     * Chunked by the write limit, like ow_mmultiRemove, with each chunk sent through
     * ow_multiRemoveCache.
     */
    public int ow_mmultiRemoveCache(List<String> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();

        if (listKey.size() <= bCfg.getMaxWrAtime()) {
            return ow_multiRemoveCache(listKey);
        } else {
            int lastError = 0;
            List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
            for (List<String> subListKeys : listListKeys) {
                int error = ow_multiRemoveCache(subListKeys);
                if (ZErrorHelper.isCustomError(error)) { // fail immediately
                    return error;
                }
                if (ZErrorHelper.isFail(error)) {
                    lastError = error;
                }
            }

            return lastError;
        }
    }

    /**
     * Batch cache removal in one request; a transport failure resends the same key list on the
     * next attempt.
     */
    public int ow_multiRemoveCache(List<String> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<ServicesMonService.Client> pool = getClientPool();
            ServicesMonService.Client cli = pool.borrowClient();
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

    /**
     * Sends the key and tvalue through ow_setFields under the retry scheme; success is 0.
     */
    public int ow_setFields(String key, TValue tvalue) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<ServicesMonService.Client> pool = getClientPool();
            ServicesMonService.Client cli = pool.borrowClient();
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

    /**
     * Chunks a TData list by the write limit and records the last failing chunk code, stopping
     * only on a custom error.
     */
    public int ow_mmultiSetFields(List<TData> listData) {
        TClientPool.BizzConfig bCfg = getBizzCfg();

        if (listData.size() <= bCfg.getMaxWrAtime()) {
            return ow_multiSetFields(listData);
        } else {
            int lastError = 0;
            List<List<TData>> listListData = ZUtil.splitList(listData, bCfg.getMaxWrAtime());
            for (List<TData> subListData : listListData) {
                int error = ow_multiSetFields(subListData);
                if (ZErrorHelper.isCustomError(error)) { // fail immediately
                    return error;
                }
                if (ZErrorHelper.isFail(error)) {
                    lastError = error;
                }
            }

            return lastError;
        }
    }

    /**
     * One ow_multiSetFields request for the whole TData list; there is no size check at this
     * level.
     */
    public int ow_multiSetFields(List<TData> listData) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<ServicesMonService.Client> pool = getClientPool();
            ServicesMonService.Client cli = pool.borrowClient();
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

    /**
     * The same tvalue object goes out with every chunk; only the key list is split, by the write
     * limit.
     */
    public int ow_mmultiSetSameFields(List<String> listKey, TValue tvalue) {
        TClientPool.BizzConfig bCfg = getBizzCfg();

        if (listKey.size() <= bCfg.getMaxWrAtime()) {
            return ow_multiSetSameFields(listKey, tvalue);
        } else {
            int lastError = 0;
            List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
            for (List<String> subListKeys : listListKeys) {
                int error = ow_multiSetSameFields(subListKeys, tvalue);
                if (ZErrorHelper.isCustomError(error)) { // fail immediately
                    return error;
                }
                if (ZErrorHelper.isFail(error)) {
                    lastError = error;
                }
            }

            return lastError;
        }
    }

    /**
     * Single request carrying all keys and one shared tvalue.
     */
    public int ow_multiSetSameFields(List<String> listKey, TValue tvalue) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<ServicesMonService.Client> pool = getClientPool();
            ServicesMonService.Client cli = pool.borrowClient();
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

    /**
     * Unlike ow_put, it returns the long produced by the remote put. On success the caller sees
     * the server's value; on failure it sees -1001/-1002/-1003 in the same long.
     */
    public long put(String key, TValue tvalue, PutPolicy pp) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<ServicesMonService.Client> pool = getClientPool();
            ServicesMonService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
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
     * Returns the server's long from remove, or one of the three failure codes.
     */
    public long remove(String key) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<ServicesMonService.Client> pool = getClientPool();
            ServicesMonService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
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
     * Returns the server's long from load; failures follow the same retry scheme.
     */
    public long load(String key) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<ServicesMonService.Client> pool = getClientPool();
            ServicesMonService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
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
     * If the list fits the write limit, the server's long from multiPut is returned as is. On the
     * chunked path, successful chunk values are dropped and 0 is returned when no chunk failed, so
     * the two paths can report success differently.
     */
    public long mmultiPut(List<TData> listData, PutPolicy pp) {
        TClientPool.BizzConfig bCfg = getBizzCfg();

        if (listData.size() <= bCfg.getMaxWrAtime()) {
            return multiPut(listData, pp);
        } else {
            // Kept as a long so that chunk failure values pass through without narrowing;
            // isCustomError and isFail are called with long arguments here.
            long lastError = 0;
            List<List<TData>> listListData = ZUtil.splitList(listData, bCfg.getMaxWrAtime());
            for (List<TData> subListData : listListData) {
                long error = multiPut(subListData, pp);
                if (ZErrorHelper.isCustomError(error)) { // fail immediately
                    return error;
                }
                if (ZErrorHelper.isFail(error)) {
                    lastError = error;
                }
            }

            return lastError;
        }
    }

    /**
     * One remote multiPut for the whole list; returns the server's long unchanged on success.
     */
    public long multiPut(List<TData> listData, PutPolicy pp) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<ServicesMonService.Client> pool = getClientPool();
            ServicesMonService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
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
     * Long variant of ow_mmultiRemove: the write limit, early return on a custom error, and the
     * last failing value or 0 on the chunked path.
     */
    public long mmultiRemove(List<String> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();

        if (listKey.size() <= bCfg.getMaxWrAtime()) {
            return multiRemove(listKey);
        } else {
            long lastError = 0;
            List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
            for (List<String> subListKeys : listListKeys) {
                long error = multiRemove(subListKeys);
                if (ZErrorHelper.isCustomError(error)) { // fail immediately
                    return error;
                }
                if (ZErrorHelper.isFail(error)) {
                    lastError = error;
                }
            }

            return lastError;
        }
    }

    /**
     * Single multiRemove request; the server's long is returned on success.
     */
    public long multiRemove(List<String> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<ServicesMonService.Client> pool = getClientPool();
            ServicesMonService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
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
     * Read-limit chunking, as in ow_mmultiLoad, but keeping long results from multiLoad.
     */
    public long mmultiLoad(List<String> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();

        if (listKey.size() <= bCfg.getMaxRdAtime()) {
            return multiLoad(listKey);
        } else {
            long lastError = 0;
            List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
            for (List<String> subListKeys : listListKeys) {
                long error = multiLoad(subListKeys);
                if (ZErrorHelper.isCustomError(error)) { // fail immediately
                    return error;
                }
                if (ZErrorHelper.isFail(error)) {
                    lastError = error;
                }
            }

            return lastError;
        }
    }

    /**
     * One multiLoad request; a transport failure resends the whole key list.
     */
    public long multiLoad(List<String> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<ServicesMonService.Client> pool = getClientPool();
            ServicesMonService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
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
     * Single-key removeCache returning the server's long or a failure code.
     */
    public long removeCache(String key) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<ServicesMonService.Client> pool = getClientPool();
            ServicesMonService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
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
     * Splits by the write limit and sends the chunks through multiRemoveCache in order.
     */
    public long mmultiRemoveCache(List<String> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();

        if (listKey.size() <= bCfg.getMaxWrAtime()) {
            return multiRemoveCache(listKey);
        } else {
            long lastError = 0;
            List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
            for (List<String> subListKeys : listListKeys) {
                long error = multiRemoveCache(subListKeys);
                if (ZErrorHelper.isCustomError(error)) { // fail immediately
                    return error;
                }
                if (ZErrorHelper.isFail(error)) {
                    lastError = error;
                }
            }

            return lastError;
        }
    }

    /**
     * Batch removeCache in one request, returning the server's long on success.
     */
    public long multiRemoveCache(List<String> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<ServicesMonService.Client> pool = getClientPool();
            ServicesMonService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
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
     * setFields with the server's long passed back; -1003 ends the loop at once on any
     * non-transport error.
     */
    public long setFields(String key, TValue tvalue) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<ServicesMonService.Client> pool = getClientPool();
            ServicesMonService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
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
     * TData-list chunking by the write limit through multiSetFields, keeping only failing long
     * values.
     */
    public long mmultiSetFields(List<TData> listData) {
        TClientPool.BizzConfig bCfg = getBizzCfg();

        if (listData.size() <= bCfg.getMaxWrAtime()) {
            return multiSetFields(listData);
        } else {
            long lastError = 0;
            List<List<TData>> listListData = ZUtil.splitList(listData, bCfg.getMaxWrAtime());
            for (List<TData> subListData : listListData) {
                long error = multiSetFields(subListData);
                if (ZErrorHelper.isCustomError(error)) { // fail immediately
                    return error;
                }
                if (ZErrorHelper.isFail(error)) {
                    lastError = error;
                }
            }

            return lastError;
        }
    }

    /**
     * One multiSetFields request for the given TData list.
     */
    public long multiSetFields(List<TData> listData) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<ServicesMonService.Client> pool = getClientPool();
            ServicesMonService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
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
     * Every chunk carries the same tvalue; only the key list is split.
     */
    public long mmultiSetSameFields(List<String> listKey, TValue tvalue) {
        TClientPool.BizzConfig bCfg = getBizzCfg();

        if (listKey.size() <= bCfg.getMaxWrAtime()) {
            return multiSetSameFields(listKey, tvalue);
        } else {
            long lastError = 0;
            List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
            for (List<String> subListKeys : listListKeys) {
                long error = multiSetSameFields(subListKeys, tvalue);
                if (ZErrorHelper.isCustomError(error)) { // fail immediately
                    return error;
                }
                if (ZErrorHelper.isFail(error)) {
                    lastError = error;
                }
            }

            return lastError;
        }
    }

    /**
     * Single multiSetSameFields request; the server's long is returned on success.
     */
    public long multiSetSameFields(List<String> listKey, TValue tvalue) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<ServicesMonService.Client> pool = getClientPool();
            ServicesMonService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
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
     * The syn_ methods return what the server returns, here an int. That value and the
     * -1001/-1002/-1003 codes share one int on failure.
     */
    public int syn_put(String key, TValue tvalue, PutPolicy pp) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<ServicesMonService.Client> pool = getClientPool();
            ServicesMonService.Client cli = pool.borrowClient();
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

    /**
     * Remote syn_remove under the retry scheme; the server's int is returned unchanged.
     */
    public int syn_remove(String key) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<ServicesMonService.Client> pool = getClientPool();
            ServicesMonService.Client cli = pool.borrowClient();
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
     * Failures come back as the shared TValueResult constants rather than numbers, so the caller
     * inspects the error field in both the success and failure cases.
     */
    public TValueResult syn_pop(String key) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<ServicesMonService.Client> pool = getClientPool();
            ServicesMonService.Client cli = pool.borrowClient();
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
     * Same as syn_remove but calling syn_load.
     */
    public int syn_load(String key) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<ServicesMonService.Client> pool = getClientPool();
            ServicesMonService.Client cli = pool.borrowClient();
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
     * Results are combined rather than reduced to a single code: chunks are sent by the write
     * limit, and their TMapErrorResults are merged so that per-key errors from every chunk end up
     * in one errorMap.
     */
    public TMapErrorResult syn_mmultiPut(List<TData> listData, PutPolicy pp) {
        TClientPool.BizzConfig bCfg = getBizzCfg();

        if (listData.size() <= bCfg.getMaxWrAtime()) {
            return syn_multiPut(listData, pp);
        } else {
            // Holds chunk results in send order, so the merge folds them in that order.
            List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
            List<List<TData>> listListData = ZUtil.splitList(listData, bCfg.getMaxWrAtime());
            for (List<TData> subListData : listListData) {
                TMapErrorResult aresult = syn_multiPut(subListData, pp);
                // A custom error returns only that chunk's result; results already gathered from
                // earlier chunks are discarded, though those chunks were applied. The error field
                // is read directly, without a null check.
                if (ZErrorHelper.isCustomError(aresult.error)) { // fail immediately
                    return aresult;
                }
                // Failing chunks are kept too; their error codes are folded by mergeError rather
                // than skipped.
                listResults.add(aresult);
            }

            // Gives the caller a new merged object, so a shared error constant returned by a chunk
            // is never what the caller receives on this path.
            return MergeMapErrorResult(listResults);
        }
    }

    /**
     * One remote syn_multiPut for the whole list. Failure results are the shared TMapErrorResult
     * constants, not fresh objects.
     */
    public TMapErrorResult syn_multiPut(List<TData> listData, PutPolicy pp) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<ServicesMonService.Client> pool = getClientPool();
            ServicesMonService.Client cli = pool.borrowClient();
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

    /**
     * Key-list version of syn_mmultiPut, using the write limit and MergeMapErrorResult.
     */
    public TMapErrorResult syn_mmultiRemove(List<String> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();

        if (listKey.size() <= bCfg.getMaxWrAtime()) {
            return syn_multiRemove(listKey);
        } else {
            List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
            List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
            for (List<String> subListKeys : listListKeys) {
                TMapErrorResult aresult = syn_multiRemove(subListKeys);
                if (ZErrorHelper.isCustomError(aresult.error)) { // fail immediately
                    return aresult;
                }
                listResults.add(aresult);
            }

            return MergeMapErrorResult(listResults);
        }
    }

    /**
     * One syn_multiRemove request; it returns the server's TMapErrorResult or a shared constant.
     */
    public TMapErrorResult syn_multiRemove(List<String> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<ServicesMonService.Client> pool = getClientPool();
            ServicesMonService.Client cli = pool.borrowClient();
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

    /**
     * Although it returns data, like the get family, it is chunked by the write limit, and its
     * chunk results merge through MergeMapDataResult, which combines dataMap as well as errorMap.
     */
    public TMapDataResult syn_mmultiPop(List<String> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();

        if (listKey.size() <= bCfg.getMaxWrAtime()) {
            return syn_multiPop(listKey);
        } else {
            List<TMapDataResult> listResults = new LinkedList<TMapDataResult>();
            List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
            for (List<String> subListKeys : listListKeys) {
                TMapDataResult aresult = syn_multiPop(subListKeys);
                if (ZErrorHelper.isCustomError(aresult.error)) { // fail immediately
                    return aresult;
                }
                listResults.add(aresult);
            }

            return MergeMapDataResult(listResults);
        }
    }

    /**
     * One syn_multiPop request; failures come back as the shared TMapDataResult constants.
     */
    public TMapDataResult syn_multiPop(List<String> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<ServicesMonService.Client> pool = getClientPool();
            ServicesMonService.Client cli = pool.borrowClient();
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

    /**
     * Uses the read limit, like the other load variants, but returns merged TMapErrorResults.
     */
    public TMapErrorResult syn_mmultiLoad(List<String> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();

        if (listKey.size() <= bCfg.getMaxRdAtime()) {
            return syn_multiLoad(listKey);
        } else {
            List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
            List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
            for (List<String> subListKeys : listListKeys) {
                TMapErrorResult aresult = syn_multiLoad(subListKeys);
                if (ZErrorHelper.isCustomError(aresult.error)) { // fail immediately
                    return aresult;
                }
                listResults.add(aresult);
            }

            return MergeMapErrorResult(listResults);
        }
    }

    /**
     * One syn_multiLoad request for the given keys.
     */
    public TMapErrorResult syn_multiLoad(List<String> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<ServicesMonService.Client> pool = getClientPool();
            ServicesMonService.Client cli = pool.borrowClient();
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

    /**
     * Single-key syn_removeCache; the server's int on success, -1001/-1002/-1003 otherwise.
     */
    public int syn_removeCache(String key) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<ServicesMonService.Client> pool = getClientPool();
            ServicesMonService.Client cli = pool.borrowClient();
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
     * Write-limit chunking with errorMap merging across all chunks that finished.
     */
    public TMapErrorResult syn_mmultiRemoveCache(List<String> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();

        if (listKey.size() <= bCfg.getMaxWrAtime()) {
            return syn_multiRemoveCache(listKey);
        } else {
            List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
            List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
            for (List<String> subListKeys : listListKeys) {
                TMapErrorResult aresult = syn_multiRemoveCache(subListKeys);
                if (ZErrorHelper.isCustomError(aresult.error)) { // fail immediately
                    return aresult;
                }
                listResults.add(aresult);
            }

            return MergeMapErrorResult(listResults);
        }
    }

    /**
     * Single syn_multiRemoveCache request under the retry scheme.
     */
    public TMapErrorResult syn_multiRemoveCache(List<String> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<ServicesMonService.Client> pool = getClientPool();
            ServicesMonService.Client cli = pool.borrowClient();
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

    /**
     * Sends key and tvalue to syn_setFields and returns the server's int.
     */
    public int syn_setFields(String key, TValue tvalue) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<ServicesMonService.Client> pool = getClientPool();
            ServicesMonService.Client cli = pool.borrowClient();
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

    /**
     * Splits a TData list by the write limit and merges the per-chunk TMapErrorResults.
     */
    public TMapErrorResult syn_mmultiSetFields(List<TData> listData) {
        TClientPool.BizzConfig bCfg = getBizzCfg();

        if (listData.size() <= bCfg.getMaxWrAtime()) {
            return syn_multiSetFields(listData);
        } else {
            List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
            List<List<TData>> listListData = ZUtil.splitList(listData, bCfg.getMaxWrAtime());
            for (List<TData> subListData : listListData) {
                TMapErrorResult aresult = syn_multiSetFields(subListData);
                if (ZErrorHelper.isCustomError(aresult.error)) { // fail immediately
                    return aresult;
                }
                listResults.add(aresult);
            }

            return MergeMapErrorResult(listResults);
        }
    }

    /**
     * One syn_multiSetFields request; the list size is not checked at this level.
     */
    public TMapErrorResult syn_multiSetFields(List<TData> listData) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<ServicesMonService.Client> pool = getClientPool();
            ServicesMonService.Client cli = pool.borrowClient();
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

    /**
     * Repeats the same tvalue with every key chunk and merges the chunk error maps.
     */
    public TMapErrorResult syn_mmultiSetSameFields(List<String> listKey, TValue tvalue) {
        TClientPool.BizzConfig bCfg = getBizzCfg();

        if (listKey.size() <= bCfg.getMaxWrAtime()) {
            return syn_multiSetSameFields(listKey, tvalue);
        } else {
            List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
            List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
            for (List<String> subListKeys : listListKeys) {
                TMapErrorResult aresult = syn_multiSetSameFields(subListKeys, tvalue);
                if (ZErrorHelper.isCustomError(aresult.error)) { // fail immediately
                    return aresult;
                }
                listResults.add(aresult);
            }

            return MergeMapErrorResult(listResults);
        }
    }

    /**
     * Single syn_multiSetSameFields request carrying all keys and one tvalue.
     */
    public TMapErrorResult syn_multiSetSameFields(List<String> listKey, TValue tvalue) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<ServicesMonService.Client> pool = getClientPool();
            ServicesMonService.Client cli = pool.borrowClient();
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

    /**
     * The read methods use the same retry scheme as the writes: a transport failure resends the
     * get, and any other exception returns the shared BAD_REQUEST object.
     */
    public TValueResult get(String key) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<ServicesMonService.Client> pool = getClientPool();
            ServicesMonService.Client cli = pool.borrowClient();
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
     * The server's int from exist is returned unchanged, and it shares the int with the failure
     * codes.
     */
    public int exist(String key) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<ServicesMonService.Client> pool = getClientPool();
            ServicesMonService.Client cli = pool.borrowClient();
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
     * Read-limit chunking. Chunk data maps are folded by mergeMap into one result, and a custom
     * error in any chunk discards the data gathered so far.
     */
    public TMapDataResult mmultiGet(List<String> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();

        if (listKey.size() <= bCfg.getMaxRdAtime()) {
            return multiGet(listKey);
        } else {
            List<TMapDataResult> listResults = new LinkedList<TMapDataResult>();
            List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
            for (List<String> subListKeys : listListKeys) {
                TMapDataResult aresult = multiGet(subListKeys);
                if (ZErrorHelper.isCustomError(aresult.error)) { // fail immediately
                    return aresult;
                }
                listResults.add(aresult);
            }

            return MergeMapDataResult(listResults);
        }
    }

    /**
     * One multiGet request; on failure the shared TMapDataResult constants come back instead of
     * data.
     */
    public TMapDataResult multiGet(List<String> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<ServicesMonService.Client> pool = getClientPool();
            ServicesMonService.Client cli = pool.borrowClient();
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

    /**
     * Read-limit chunking over multiExist, with per-key results combined through
     * MergeMapErrorResult.
     */
    public TMapErrorResult mmultiExist(List<String> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();

        if (listKey.size() <= bCfg.getMaxRdAtime()) {
            return multiExist(listKey);
        } else {
            List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
            List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
            for (List<String> subListKeys : listListKeys) {
                TMapErrorResult aresult = multiExist(subListKeys);
                if (ZErrorHelper.isCustomError(aresult.error)) { // fail immediately
                    return aresult;
                }
                listResults.add(aresult);
            }

            return MergeMapErrorResult(listResults);
        }
    }

    /**
     * One multiExist request for the given keys.
     */
    public TMapErrorResult multiExist(List<String> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<ServicesMonService.Client> pool = getClientPool();
            ServicesMonService.Client cli = pool.borrowClient();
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

    /**
     * bln is passed through to the remote getCache unchanged; it plays no part in the retry logic.
     */
    public TValueResult getCache(String key, boolean bln) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<ServicesMonService.Client> pool = getClientPool();
            ServicesMonService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TValueResult_NO_CONNECTION;
            }
            try {
                TValueResult ret = cli.getCache(bCfg.getOpHandle(), key, bln);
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
     * Read-limit chunking. The same bln goes with every chunk, and chunk data is merged.
     */
    public TMapDataResult mmultiGetCache(List<String> listKey, boolean bln) {
        TClientPool.BizzConfig bCfg = getBizzCfg();

        if (listKey.size() <= bCfg.getMaxRdAtime()) {
            return multiGetCache(listKey, bln);
        } else {
            List<TMapDataResult> listResults = new LinkedList<TMapDataResult>();
            List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
            for (List<String> subListKeys : listListKeys) {
                TMapDataResult aresult = multiGetCache(subListKeys, bln);
                if (ZErrorHelper.isCustomError(aresult.error)) { // fail immediately
                    return aresult;
                }
                listResults.add(aresult);
            }

            return MergeMapDataResult(listResults);
        }
    }

    /**
     * One multiGetCache request carrying the keys and bln.
     */
    public TMapDataResult multiGetCache(List<String> listKey, boolean bln) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<ServicesMonService.Client> pool = getClientPool();
            ServicesMonService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TMapDataResult_NO_CONNECTION;
            }
            try {
                TMapDataResult ret = cli.multiGetCache(bCfg.getOpHandle(), listKey, bln);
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
     * tvf is sent unchanged with the key; the retry and error mapping match get.
     */
    public TValueResult getFields(String key, TValueFields tvf) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<ServicesMonService.Client> pool = getClientPool();
            ServicesMonService.Client cli = pool.borrowClient();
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

    /**
     * Each chunk of keys is sent with the same tvf, split by the read limit.
     */
    public TMapDataResult mmultiGetFields(List<String> listKey, TValueFields tvf) {
        TClientPool.BizzConfig bCfg = getBizzCfg();

        if (listKey.size() <= bCfg.getMaxRdAtime()) {
            return multiGetFields(listKey, tvf);
        } else {
            List<TMapDataResult> listResults = new LinkedList<TMapDataResult>();
            List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
            for (List<String> subListKeys : listListKeys) {
                TMapDataResult aresult = multiGetFields(subListKeys, tvf);
                if (ZErrorHelper.isCustomError(aresult.error)) { // fail immediately
                    return aresult;
                }
                listResults.add(aresult);
            }

            return MergeMapDataResult(listResults);
        }
    }

    /**
     * One multiGetFields request; the shared constants are returned on failure.
     */
    public TMapDataResult multiGetFields(List<String> listKey, TValueFields tvf) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<ServicesMonService.Client> pool = getClientPool();
            ServicesMonService.Client cli = pool.borrowClient();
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

    /**
     * Passes key, tvf and bln straight to the remote getCacheFields.
     */
    public TValueResult getCacheFields(String key, TValueFields tvf, boolean bln) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<ServicesMonService.Client> pool = getClientPool();
            ServicesMonService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TValueResult_NO_CONNECTION;
            }
            try {
                TValueResult ret = cli.getCacheFields(bCfg.getOpHandle(), key, tvf, bln);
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
     * Read-limit chunking with tvf and bln repeated for every chunk, then a data merge.
     */
    public TMapDataResult mmultiGetCacheFields(List<String> listKey, TValueFields tvf, boolean bln) {
        TClientPool.BizzConfig bCfg = getBizzCfg();

        if (listKey.size() <= bCfg.getMaxRdAtime()) {
            return multiGetCacheFields(listKey, tvf, bln);
        } else {
            List<TMapDataResult> listResults = new LinkedList<TMapDataResult>();
            List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
            for (List<String> subListKeys : listListKeys) {
                TMapDataResult aresult = multiGetCacheFields(subListKeys, tvf, bln);
                if (ZErrorHelper.isCustomError(aresult.error)) { // fail immediately
                    return aresult;
                }
                listResults.add(aresult);
            }

            return MergeMapDataResult(listResults);
        }
    }

    /**
     * One multiGetCacheFields request for all keys.
     */
    public TMapDataResult multiGetCacheFields(List<String> listKey, TValueFields tvf, boolean bln) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<ServicesMonService.Client> pool = getClientPool();
            ServicesMonService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TMapDataResult_NO_CONNECTION;
            }
            try {
                TMapDataResult ret = cli.multiGetCacheFields(bCfg.getOpHandle(), listKey, tvf, bln);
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
     * The registration methods send no operation handle, only their own arguments, but they still
     * take the retry count from the business config.
     */
    public long regService(TValue tvalue) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<ServicesMonService.Client> pool = getClientPool();
            ServicesMonService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                long ret = cli.regService(tvalue);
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
     * Same as regService but calling reregService; a transport failure resends the same tvalue.
     */
    public long reregService(TValue tvalue) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<ServicesMonService.Client> pool = getClientPool();
            ServicesMonService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                long ret = cli.reregService(tvalue);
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
     * The session number is passed as given; the server's long or a failure code comes back.
     */
    public long unregService(long session) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<ServicesMonService.Client> pool = getClientPool();
            ServicesMonService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                long ret = cli.unregService(session);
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
     * Sends the session number to pingService. Unlike ping, it retries on transport failures.
     */
    public long pingService(long session) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<ServicesMonService.Client> pool = getClientPool();
            ServicesMonService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                long ret = cli.pingService(session);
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
     * Failures return the shared TSessionResult constants, so a caller reads the error field to
     * tell success from -1001/-1002/-1003.
     */
    public TSessionResult syn_regService(TValue tvalue) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<ServicesMonService.Client> pool = getClientPool();
            ServicesMonService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TSessionResult_NO_CONNECTION;
            }
            try {
                TSessionResult ret = cli.syn_regService(tvalue);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TSessionResult_BAD_REQUEST;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TSessionResult_BAD_REQUEST;
            }
        }
        return TSessionResult_BAD_CONNECTION;
    }

    /**
     * Same shape as syn_regService but calling syn_reregService.
     */
    public TSessionResult syn_reregService(TValue tvalue) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<ServicesMonService.Client> pool = getClientPool();
            ServicesMonService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TSessionResult_NO_CONNECTION;
            }
            try {
                TSessionResult ret = cli.syn_reregService(tvalue);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TSessionResult_BAD_REQUEST;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TSessionResult_BAD_REQUEST;
            }
        }
        return TSessionResult_BAD_CONNECTION;
    }

    /**
     * Returns the server's int for the session, or one of the three failure codes.
     */
    public int syn_unregService(long session) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<ServicesMonService.Client> pool = getClientPool();
            ServicesMonService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                int ret = cli.syn_unregService(session);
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
     * Session ping with retries. The int result shares its range with -1001, -1002 and -1003, as
     * in every int-returning method here.
     */
    public int syn_pingService(long session) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<ServicesMonService.Client> pool = getClientPool();
            ServicesMonService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                int ret = cli.syn_pingService(session);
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
}
