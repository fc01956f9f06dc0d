/*
 * Wraps a pooled Thrift PhotoService client so that callers get status codes or result objects
 * instead of exceptions. The constructor registers pool defaults and reads a business config under
 * the given name. Each remote method borrows a Client from that pool and calls it, passing the
 * config's op handle whenever the remote call takes one. It then returns the client to the pool on
 * success or invalidates it on failure. The retrying methods loop up to getNRetry() times and
 * retry only transport failures; they report -1001 when no client can be borrowed, -1002 when no
 * attempt succeeded, and -1003 for any other error. The mmulti* methods split lists that exceed a
 * configured size, send the pieces one after another, and combine the pieces' results.
 */
package com.quadeno.zing.photo.thrift.wrapper;

import com.quadeno.zing.common.ZErrorHelper;
import com.quadeno.zing.common.ZUtil;
import com.quadeno.zing.logger.ZLogger;
import com.quadeno.zing.photo.thrift.PhotoService.Client;
import com.quadeno.zing.photo.thrift.TData;
import com.quadeno.zing.photo.thrift.TMapDataResult;
import com.quadeno.zing.photo.thrift.TMapErrorResult;
import com.quadeno.zing.photo.thrift.TPairKey;
import com.quadeno.zing.photo.thrift.TValue;
import com.quadeno.zing.photo.thrift.TValueFields;
import com.quadeno.zing.photo.thrift.TValueResult;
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
 * Per instance, the only state used is the pool name and the cached business config. The pool
 * itself is held by ZClientPoolUtil and is looked up by (PhotoClient.class, name) on every call,
 * so two instances built with the same name reach the same pool key. Every public remote method
 * follows one of three shapes: single attempt, retry loop, or chunking wrapper over a retry-loop
 * method.
 */
public class PhotoClient {

    /**
     * Used as the first half of every ZClientPoolUtil key and to obtain the class logger, so
     * renaming or moving the class changes the key under which pools and config are found.
     */
    private static final Class _ThisClass = PhotoClient.class;
    private static final Logger _Logger = ZLogger.getLogger(_ThisClass);
    /**
     * Second half of the pool key. It is fixed at construction, so one instance always talks to
     * the same pool entry.
     */
    private final String _name;
    /**
     * Assigned only in _initialize. Every retrying method reads its retry count and op handle from
     * here, and every chunking method reads its read or write size limit from here.
     */
    private TClientPool.BizzConfig _bizzCfg;
    private Client _aclient;

    /**
     * The name must be set before _initialize runs, because every ZClientPoolUtil call there uses
     * it as the key.
     */
    public PhotoClient(String name) {
        // The assert runs only when the JVM has assertions enabled. Without -ea, a null or empty
        // name passes straight into pool setup with no check here.
        assert (name != null && !name.isEmpty());
        _name = name;
        _initialize();
    }

    public String getName() {
        return _name;
    }

    /**
     * Sets up the pool entry for this name in a fixed order. Defaults are registered first. Pools
     * are then requested with a factory for the generated Client, so the later raw cast in
     * getClientPool holds. Finally the business config is read and cached in _bizzCfg for all
     * later calls.
     */
    private void _initialize() {
        ZClientPoolUtil.SetDefaultPoolProp(_ThisClass, _name, null, null, 5000, 3, 50, 10);

        ZClientPoolUtil.GetListPools(_ThisClass, _name, new Client.Factory());
        // Read once per instance. No shown code assigns _bizzCfg again, so later methods keep
        // using this object.
        _bizzCfg = ZClientPoolUtil.GetBizzCfg(_ThisClass, _name);
    }

    /**
     * The pool is fetched from ZClientPoolUtil on every call rather than stored in a field. The
     * unchecked cast relies on this key having been filled with pools built from Client.Factory,
     * which _initialize does.
     */
    private TClientPool<Client> getClientPool() {
        return (TClientPool) ZClientPoolUtil.GetPool(_ThisClass, _name);
    }

    /**
     * Private accessor for the cached config. It is called at the top of every retrying and
     * chunking method, so each call of those methods uses one config object throughout its loop.
     */
    private TClientPool.BizzConfig getBizzCfg() {
        return _bizzCfg;
    }

    /**
     * Prebuilt failure results for methods that return Thrift result objects, carrying the same
     * codes the int and long methods return: -1001 when borrowClient gives null. Each constant is
     * one shared instance handed to every caller that hits that case, so callers receive the same
     * object again and again rather than a fresh one.
     */
    public static final TValueResult TValueResult_NO_CONNECTION = new TValueResult(-1001);
    public static final TMapErrorResult TMapErrorResult_NO_CONNECTION = new TMapErrorResult(-1001);
    public static final TMapDataResult TMapDataResult_NO_CONNECTION = new TMapDataResult(-1001);

    /**
     * -1002 objects, returned only after the retry loop ends without a successful call. This
     * includes the case where getNRetry() is zero or less and no attempt is made at all.
     */
    public static final TValueResult TValueResult_BAD_CONNECTION = new TValueResult(-1002);
    public static final TMapErrorResult TMapErrorResult_BAD_CONNECTION = new TMapErrorResult(-1002);
    public static final TMapDataResult TMapDataResult_BAD_CONNECTION = new TMapDataResult(-1002);

    /**
     * -1003 objects, returned at once on the first non-transport TException or other Exception,
     * with no further attempt.
     */
    public static final TValueResult TValueResult_BAD_REQUEST = new TValueResult(-1003);
    public static final TMapErrorResult TMapErrorResult_BAD_REQUEST = new TMapErrorResult(-1003);
    public static final TMapDataResult TMapDataResult_BAD_REQUEST = new TMapDataResult(-1003);

    /**
     * Logs the throwable with no message text at the given level. The single-attempt methods use
     * this form, since they have no attempt index to report.
     */
    private static void Log(Priority level, Throwable t) {
        _Logger.log(level, null, t);
    }

    /**
     * Adds a message only from the second attempt on. For retry 0 the entry carries just the
     * throwable. Example with three failed transport attempts: entries carry no message, then
     * "Request's still failed at retry 1", then "Request's still failed at retry 2".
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
     * Folds chunk results into one TMapDataResult. The error starts at 0 and is combined with each
     * chunk's error through ZUtil.mergeError, in list order. dataMap and errorMap are each folded
     * through ZUtil.mergeMap, starting from the new object's own fields. A null list yields null.
     * An empty list yields a result with error 0 and maps left as constructed. Every element must
     * be non-null, because its error field is read directly.
     */
    public static TMapDataResult MergeMapDataResult(List<TMapDataResult> listResults) {
        if (listResults == null) {
            return null;
        }
        TMapDataResult ret = new TMapDataResult();
        // Set explicitly so that the first mergeError call has a defined starting code rather than
        // whatever the constructor leaves.
        ret.error = 0;
        for (TMapDataResult aresult : listResults) {
            ret.error = ZUtil.mergeError(ret.error, aresult.error);
            // Data and per-key errors are folded separately, so a key present in one chunk's
            // dataMap and another chunk's errorMap ends up in both merged maps, however mergeMap
            // treats them.
            ret.dataMap = ZUtil.mergeMap(ret.dataMap, aresult.dataMap);
            ret.errorMap = ZUtil.mergeMap(ret.errorMap, aresult.errorMap);
        }
        return ret;
    }

    /**
     * Same fold as MergeMapDataResult, for results that carry only an error code and an errorMap.
     * The syn_mmulti* wrappers that return TMapErrorResult use it, and so does mmultiExist. A null
     * list gives null, and an empty list gives error 0.
     */
    public static TMapErrorResult MergeMapErrorResult(List<TMapErrorResult> listResults) {
        if (listResults == null) {
            return null;
        }
        TMapErrorResult ret = new TMapErrorResult();
        ret.error = 0;
        for (TMapErrorResult aresult : listResults) {
            ret.error = ZUtil.mergeError(ret.error, aresult.error);
            // Only errorMap is merged, because TMapErrorResult has no data map to combine.
            ret.errorMap = ZUtil.mergeMap(ret.errorMap, aresult.errorMap);
        }
        return ret;
    }

    /**
     * Single attempt with no retry loop and no op handle. Returns 0 if the remote ping returns.
     * Returns -1001 when no client can be borrowed, -1002 on a transport error, and -1003 on any
     * other Thrift error. The client goes back to the pool only after a successful call; on a
     * failure it is handed to invalidateClient together with the exception.
     */
    public int ping() {
        TClientPool<Client> pool = getClientPool();
        Client cli = pool.borrowClient();
        // A null borrow returns before the try block, so there is no client to return or
        // invalidate.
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
     * Single attempt returning the remote string. null stands for no client, a transport error and
     * any other Thrift error alike, so a caller cannot tell from the result which of these
     * happened.
     */
    public String getIfSig() {
        TClientPool<Client> pool = getClientPool();
        Client cli = pool.borrowClient();
        if (cli == null) {
            return null;
        }
        try {
            // The value is taken before returnClient runs, so the client is back in the pool by
            // the time the caller sees the string.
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
     * Same single-attempt shape as getIfSig, returning the remote TAppInfo or null. Only the two
     * Thrift exception types are caught here; anything else thrown by the call propagates to the
     * caller.
     */
    public TAppInfo getAppInfo() {
        TClientPool<Client> pool = getClientPool();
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

    /**
     * Single attempt for the remote connection info. null on no client or any Thrift error. No op
     * handle is sent, so the result does not depend on _bizzCfg.
     */
    public TAppConnInfo getAppConnInfo() {
        TClientPool<Client> pool = getClientPool();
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

    /**
     * Single attempt with the same null-on-failure rule as getAppInfo. The caller never holds the
     * borrowed Client, because the client is returned or invalidated before this method exits.
     */
    public TServiceState getServiceState() {
        TClientPool<Client> pool = getClientPool();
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

    /**
     * Single attempt returning the remote long. On failure it returns -1001L, -1002L or -1003L,
     * the long forms of the codes ping returns, and callers tell failure apart from a remote value
     * only by these negative codes.
     */
    public long getReqSeq() {
        TClientPool<Client> pool = getClientPool();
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
            // A transport failure here is reported as -1002L straight away. The single-attempt
            // methods never retry, unlike the methods from ow_put on.
            return -1002L;
        } catch (TException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);
            return -1003L;
        }
    }

    /**
     * Same single-attempt shape and failure codes as getReqSeq, for the value the remote
     * getEnqueSeq returns.
     */
    public long getEnqueSeq() {
        TClientPool<Client> pool = getClientPool();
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

    /**
     * Same single-attempt shape and failure codes as getReqSeq, for the value the remote
     * getDequeSeq returns.
     */
    public long getDequeSeq() {
        TClientPool<Client> pool = getClientPool();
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

    /**
     * Retrying write whose remote call result is not read; 0 only means the call returned without
     * an exception. Example with getNRetry() = 3: transport error, transport error, then success
     * returns 0 after two invalidated clients. Three transport errors return -1002. A null borrow
     * at any attempt returns -1001 at once.
     */
    public int ow_put(Long key, TValue tvalue, PutPolicy pp) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        // The attempt count comes from the cached config. If getNRetry() is 0 or negative, no
        // remote call is made and the method falls through to -1002.
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            // The pool is looked up again on every attempt, so each retry borrows from whatever
            // pool is registered under this key at that moment.
            TClientPool<Client> pool = getClientPool();
            Client cli = pool.borrowClient();
            // A null borrow ends the method immediately. It is not treated as a retryable failure,
            // even if attempts remain.
            if (cli == null) {
                return -1001;
            }
            try {
                // getOpHandle() is the first argument of every op-handle remote call in this
                // class. The key, value and policy are forwarded unchanged.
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
        // Reached only when every attempt ended in a transport error, or when no attempt ran at
        // all.
        return -1002;
    }

    /**
     * Same retry loop as ow_put for removing one key. Success is reported as 0 because the remote
     * call's result, if any, is not read.
     */
    public int ow_remove(Long key) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<Client> pool = getClientPool();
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

    /**
     * Same retry loop for the remote ow_load of one key. A 0 result only means the call returned;
     * it says nothing about the key's data.
     */
    public int ow_load(Long key) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<Client> pool = getClientPool();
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

    /**
     * Same retry loop, sending both keys and the swapNull flag unchanged. What the flag changes is
     * decided by the server, not here.
     */
    public int ow_swapKey(Long key1, Long key2, boolean swapNull) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<Client> pool = getClientPool();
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

    /**
     * Same retry loop, forwarding key1, key2, the policy and remIfNull as given. The result is 0
     * on a completed call or one of the three local codes.
     */
    public int ow_copyKey(Long key1, Long key2, PutPolicy policy, boolean remIfNull) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<Client> pool = getClientPool();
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

    /**
     * Splits a large write batch so that no single remote call carries more than the write limit.
     * A list at or under getMaxWrAtime() goes straight to ow_multiPut as one request. A longer
     * list is passed to ZUtil.splitList with that limit, and the pieces are sent one after
     * another. Example with a limit of 100: 100 items make one call, while 101 items take the
     * splitting path.
     */
    public int ow_mmultiPut(List<TData> listData, PutPolicy pp) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        // A null listData throws here. An empty list takes this branch whenever the limit is not
        // negative, and it still makes one remote call.
        if (listData.size() <= bCfg.getMaxWrAtime()) {
            return ow_multiPut(listData, pp);
        }
        // Holds the code of the most recent failing piece, or stays 0 if every piece passes.
        int lastError = 0;
        List<List<TData>> listListData = ZUtil.splitList(listData, bCfg.getMaxWrAtime());
        for (List<TData> subListData : listListData) {
            int error = ow_multiPut(subListData, pp);
            // A custom error stops the remaining pieces and is returned as is. Pieces sent before
            // it are not undone here.
            if (ZErrorHelper.isCustomError(error)) {
                return error;
            }
            // A later successful piece does not clear an earlier failure, and when several pieces
            // fail the last code wins. For example, results 0, X, Y with X and Y both failing
            // return Y.
            if (ZErrorHelper.isFail(error)) {
                lastError = error;
            }
        }
        return lastError;
    }

    /**
     * One retrying remote ow_multiPut of the whole list, following the ow_put rules. A transport
     * retry resends the full list rather than just part of it. Large lists should go through
     * ow_mmultiPut, which applies the size limit.
     */
    public int ow_multiPut(List<TData> listData, PutPolicy pp) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<Client> pool = getClientPool();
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

    /**
     * Splits keys by the write limit and forwards each piece to ow_multiRemove. Like ow_mmultiPut,
     * it returns early on a custom error and otherwise returns the last failing code, or 0.
     */
    public int ow_mmultiRemove(List<Long> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        if (listKey.size() <= bCfg.getMaxWrAtime()) {
            return ow_multiRemove(listKey);
        }
        int lastError = 0;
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

    /**
     * One retrying remote removal of all given keys in a single request. It returns only 0, -1001,
     * -1002 or -1003, never a server value.
     */
    public int ow_multiRemove(List<Long> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<Client> pool = getClientPool();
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

    /**
     * Uses the read limit getMaxRdAtime() rather than the write limit, so load batches are split
     * at their own size. Otherwise it follows ow_mmultiPut: early return on a custom error, last
     * failure otherwise.
     */
    public int ow_mmultiLoad(List<Long> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        if (listKey.size() <= bCfg.getMaxRdAtime()) {
            return ow_multiLoad(listKey);
        }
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

    /**
     * One retrying remote ow_multiLoad carrying every key, whatever the list's size. The read
     * limit is applied only by ow_mmultiLoad.
     */
    public int ow_multiLoad(List<Long> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<Client> pool = getClientPool();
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

    /**
     * Splits key pairs by the write limit. Each TPairKey is one list element, so a pair is never
     * divided between pieces. swapNull applies to every piece.
     */
    public int ow_mmultiSwapKey(List<TPairKey> listPairKey, boolean swapNull) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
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
     * Splitting wrapper over ow_multiCopyKey. The same policy and remIfNull go with every piece,
     * and the result follows the ow_mmultiPut rules.
     */
    public int ow_mmultiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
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
     * Single retrying remote swap of every pair in the list. It returns 0 on completion or a local
     * failure code.
     */
    public int ow_multiSwapKey(List<TPairKey> listPairKey, boolean swapNull) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<Client> pool = getClientPool();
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

    /**
     * Single retrying remote copy of every pair, using the one policy and flag for all of them. It
     * returns 0 on completion.
     */
    public int ow_multiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<Client> pool = getClientPool();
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

    /**
     * Retrying remote ow_removeCache for one key. It follows the ow_put retry and code rules.
     */
    public int ow_removeCache(Long key) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<Client> pool = getClientPool();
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

    /**
     * Splits keys by the write limit and forwards each piece to ow_multiRemoveCache, with the same
     * early-return and last-failure rules.
     */
    public int ow_mmultiRemoveCache(List<Long> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        if (listKey.size() <= bCfg.getMaxWrAtime()) {
            return ow_multiRemoveCache(listKey);
        }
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

    /**
     * One retrying remote ow_multiRemoveCache call carrying all the keys. 0 means the call
     * returned.
     */
    public int ow_multiRemoveCache(List<Long> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<Client> pool = getClientPool();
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

    /**
     * Retrying remote ow_setFields for one key with the given TValue. Which fields change is
     * decided by that value and the server.
     */
    public int ow_setFields(Long key, TValue tvalue) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<Client> pool = getClientPool();
            Client cli = pool.borrowClient();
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
     * Splits TData items by the write limit and forwards each piece to ow_multiSetFields,
     * returning the last failing code, or 0 when every piece passes.
     */
    public int ow_mmultiSetFields(List<TData> listData) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        if (listData.size() <= bCfg.getMaxWrAtime()) {
            return ow_multiSetFields(listData);
        }
        int lastError = 0;
        List<List<TData>> listListData = ZUtil.splitList(listData, bCfg.getMaxWrAtime());
        for (List<TData> subListData : listListData) {
            int error = ow_multiSetFields(subListData);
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
     * One retrying remote call setting fields for every TData in the list, sent as a single
     * request.
     */
    public int ow_multiSetFields(List<TData> listData) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<Client> pool = getClientPool();
            Client cli = pool.borrowClient();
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
     * The same tvalue object is passed with every key piece, so all keys receive the same fields
     * whichever piece they fall in.
     */
    public int ow_mmultiSetSameFields(List<Long> listKey, TValue tvalue) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        if (listKey.size() <= bCfg.getMaxWrAtime()) {
            return ow_multiSetSameFields(listKey, tvalue);
        }
        int lastError = 0;
        List<List<Long>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
        for (List<Long> subListKeys : listListKeys) {
            int error = ow_multiSetSameFields(subListKeys, tvalue);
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
     * One retrying remote call applying one TValue to every listed key. It returns 0 or a local
     * failure code.
     */
    public int ow_multiSetSameFields(List<Long> listKey, TValue tvalue) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<Client> pool = getClientPool();
            Client cli = pool.borrowClient();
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
     * Long counterpart of ow_put. On success the remote result is returned as is, so the caller
     * gets the server's value rather than a fixed 0. The failure codes are the same values as
     * longs: -1001L, -1002L, -1003L.
     */
    public long put(Long key, TValue tvalue, PutPolicy pp) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<Client> pool = getClientPool();
            Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001L;
            }
            try {
                long ret = cli.put(bCfg.getOpHandle(), key, tvalue, pp);
                // returnClient runs only after the call has produced its value, so a client whose
                // call threw never reaches it.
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
     * Retrying remote remove of one key that returns the server's long. The retry, invalidation
     * and failure-code rules are the same as put.
     */
    public long remove(Long key) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<Client> pool = getClientPool();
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

    /**
     * Retrying remote load of one key that returns the server's long value, or one of the three
     * negative local codes.
     */
    public long load(Long key) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<Client> pool = getClientPool();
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

    /**
     * Retrying remote swap of two keys. The server's long result is passed through, and swapNull
     * is forwarded unchanged.
     */
    public long swapKey(Long key1, Long key2, boolean swapNull) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<Client> pool = getClientPool();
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

    /**
     * Retrying remote copy from key1 to key2 with the given policy and remIfNull. It returns the
     * server's long result.
     */
    public long copyKey(Long key1, Long key2, PutPolicy policy, boolean remIfNull) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<Client> pool = getClientPool();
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

    /**
     * Long splitting wrapper over multiPut. A list within the write limit returns multiPut's
     * server value directly. A longer list returns only the last failing piece's code, or 0. For
     * example, if one call would return 5, splitting that same work into passing pieces yields 0
     * instead, because successful piece values are not kept or summed.
     */
    public long mmultiPut(List<TData> listData, PutPolicy pp) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        if (listData.size() <= bCfg.getMaxWrAtime()) {
            return multiPut(listData, pp);
        }
        // A long, so that server values and local codes from pieces are stored without narrowing.
        long lastError = 0L;
        List<List<TData>> listListData = ZUtil.splitList(listData, bCfg.getMaxWrAtime());
        for (List<TData> subListData : listListData) {
            long error = multiPut(subListData, pp);
            // The ZErrorHelper checks receive the long code here, the same way the int wrappers
            // pass int codes.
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
     * One retrying remote multiPut of the whole list that returns the server's long. Transport
     * retries resend the full list.
     */
    public long multiPut(List<TData> listData, PutPolicy pp) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<Client> pool = getClientPool();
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

    /**
     * Splits keys by the write limit over multiRemove. It returns the server value only when no
     * split happens; otherwise it returns the last failing code, or 0.
     */
    public long mmultiRemove(List<Long> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        if (listKey.size() <= bCfg.getMaxWrAtime()) {
            return multiRemove(listKey);
        }
        long lastError = 0L;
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

    /**
     * One retrying remote multiRemove of every key that returns the server's long or a local
     * failure code.
     */
    public long multiRemove(List<Long> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<Client> pool = getClientPool();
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

    /**
     * Uses the read limit getMaxRdAtime(), like ow_mmultiLoad, with the long result rules of
     * mmultiPut.
     */
    public long mmultiLoad(List<Long> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        if (listKey.size() <= bCfg.getMaxRdAtime()) {
            return multiLoad(listKey);
        }
        long lastError = 0L;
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

    /**
     * One retrying remote multiLoad carrying all the keys whatever their count. It returns the
     * server's long.
     */
    public long multiLoad(List<Long> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<Client> pool = getClientPool();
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

    /**
     * Splits pairs by the write limit and forwards each piece to multiSwapKey with the same
     * swapNull. Piece successes collapse to 0.
     */
    public long mmultiSwapKey(List<TPairKey> listPairKey, boolean swapNull) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        if (listPairKey.size() <= bCfg.getMaxWrAtime()) {
            return multiSwapKey(listPairKey, swapNull);
        }
        long lastError = 0L;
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
     * Splits pairs by the write limit over multiCopyKey. Policy and remIfNull are the same for
     * every piece.
     */
    public long mmultiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        if (listPairKey.size() <= bCfg.getMaxWrAtime()) {
            return multiCopyKey(listPairKey, policy, remIfNull);
        }
        long lastError = 0L;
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
     * One retrying remote swap of every pair that returns the server's long.
     */
    public long multiSwapKey(List<TPairKey> listPairKey, boolean swapNull) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<Client> pool = getClientPool();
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

    /**
     * One retrying remote copy of every pair that returns the server's long.
     */
    public long multiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<Client> pool = getClientPool();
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

    /**
     * Retrying remote removeCache for one key that returns the server's long, or -1001L, -1002L or
     * -1003L.
     */
    public long removeCache(Long key) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<Client> pool = getClientPool();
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

    /**
     * Splits keys by the write limit over multiRemoveCache, with early return on a custom error
     * and last-failure otherwise.
     */
    public long mmultiRemoveCache(List<Long> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        if (listKey.size() <= bCfg.getMaxWrAtime()) {
            return multiRemoveCache(listKey);
        }
        long lastError = 0L;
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

    /**
     * One retrying remote multiRemoveCache call over all the keys that returns the server's long.
     */
    public long multiRemoveCache(List<Long> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<Client> pool = getClientPool();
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

    /**
     * Retrying remote setFields for one key that returns the server's long. tvalue is forwarded
     * unchanged.
     */
    public long setFields(Long key, TValue tvalue) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<Client> pool = getClientPool();
            Client cli = pool.borrowClient();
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

    /**
     * Splits TData items by the write limit over multiSetFields. Only the unsplit path returns a
     * server value.
     */
    public long mmultiSetFields(List<TData> listData) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        if (listData.size() <= bCfg.getMaxWrAtime()) {
            return multiSetFields(listData);
        }
        long lastError = 0L;
        List<List<TData>> listListData = ZUtil.splitList(listData, bCfg.getMaxWrAtime());
        for (List<TData> subListData : listListData) {
            long error = multiSetFields(subListData);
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
     * One retrying remote multiSetFields call for the whole list that returns the server's long.
     */
    public long multiSetFields(List<TData> listData) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<Client> pool = getClientPool();
            Client cli = pool.borrowClient();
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

    /**
     * Sends the same tvalue with every key piece, split by the write limit, over
     * multiSetSameFields.
     */
    public long mmultiSetSameFields(List<Long> listKey, TValue tvalue) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        if (listKey.size() <= bCfg.getMaxWrAtime()) {
            return multiSetSameFields(listKey, tvalue);
        }
        long lastError = 0L;
        List<List<Long>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
        for (List<Long> subListKeys : listListKeys) {
            long error = multiSetSameFields(subListKeys, tvalue);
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
     * One retrying remote call applying one TValue to every key that returns the server's long.
     */
    public long multiSetSameFields(List<Long> listKey, TValue tvalue) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<Client> pool = getClientPool();
            Client cli = pool.borrowClient();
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

    /**
     * Retrying write that returns the remote int. Unlike ow_put, the server's code is passed back
     * rather than a fixed 0, and -1001, -1002 or -1003 are returned for local failures.
     */
    public int syn_put(Long key, TValue tvalue, PutPolicy pp) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<Client> pool = getClientPool();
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

    /**
     * Retrying remote syn_remove for one key. The int result follows the syn_put rules.
     */
    public int syn_remove(Long key) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<Client> pool = getClientPool();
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

    /**
     * Returns the server's TValueResult on success, or the shared TValueResult_NO_CONNECTION,
     * _BAD_CONNECTION or _BAD_REQUEST instance on failure. A transport retry sends the same
     * request again with the same key.
     */
    public TValueResult syn_pop(Long key) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<Client> pool = getClientPool();
            Client cli = pool.borrowClient();
            if (cli == null) {
                // The shared constant is returned, not a copy. Every caller that reaches this line
                // gets the same object.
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
     * Retrying remote syn_load of one key that returns the server's int or a local code.
     */
    public int syn_load(Long key) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<Client> pool = getClientPool();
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

    /**
     * Retrying remote syn_swapKey that returns the server's int. Both keys and swapNull are
     * forwarded unchanged.
     */
    public int syn_swapKey(Long key1, Long key2, boolean swapNull) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<Client> pool = getClientPool();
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

    /**
     * Retrying remote syn_copyKey that returns the server's int, forwarding the policy and
     * remIfNull.
     */
    public int syn_copyKey(Long key1, Long key2, PutPolicy policy, boolean remIfNull) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<Client> pool = getClientPool();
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

    /**
     * Splitting wrapper that keeps result objects. Each piece's TMapErrorResult is collected, and
     * MergeMapErrorResult then combines them into one result holding the per-key entries of every
     * piece. If one piece's error is custom, that piece's result is returned alone, and the
     * results already collected from earlier pieces are dropped.
     */
    public TMapErrorResult syn_mmultiPut(List<TData> listData, PutPolicy pp) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        if (listData.size() <= bCfg.getMaxWrAtime()) {
            return syn_multiPut(listData, pp);
        }
        // Collects piece results only for the single merge at the end. Order follows the pieces,
        // which is the order mergeError sees them.
        List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
        List<List<TData>> listListData = ZUtil.splitList(listData, bCfg.getMaxWrAtime());
        for (List<TData> subListData : listListData) {
            TMapErrorResult aresult = syn_multiPut(subListData, pp);
            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            }
            listResults.add(aresult);
        }
        // Failure constants that isCustomError does not flag are merged like any other piece. For
        // example, a piece that got TMapErrorResult_NO_CONNECTION adds its -1001 through
        // mergeError rather than ending the loop.
        return MergeMapErrorResult(listResults);
    }

    /**
     * Single retrying remote batch put. It returns the server's TMapErrorResult, or a shared
     * failure instance whose errorMap is left as constructed.
     */
    public TMapErrorResult syn_multiPut(List<TData> listData, PutPolicy pp) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<Client> pool = getClientPool();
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

    /**
     * Splits keys by the write limit over syn_multiRemove and merges the piece results, stopping
     * early only on a custom error.
     */
    public TMapErrorResult syn_mmultiRemove(List<Long> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        if (listKey.size() <= bCfg.getMaxWrAtime()) {
            return syn_multiRemove(listKey);
        }
        List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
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

    /**
     * One retrying remote syn_multiRemove call for all keys that returns the server's
     * TMapErrorResult or a shared failure constant.
     */
    public TMapErrorResult syn_multiRemove(List<Long> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<Client> pool = getClientPool();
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

    /**
     * Splits by the write limit even though results carry data. Pieces are merged with
     * MergeMapDataResult, so dataMap and errorMap from every piece are folded together.
     */
    public TMapDataResult syn_mmultiPop(List<Long> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        if (listKey.size() <= bCfg.getMaxWrAtime()) {
            return syn_multiPop(listKey);
        }
        List<TMapDataResult> listResults = new LinkedList<TMapDataResult>();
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

    /**
     * One retrying remote syn_multiPop that returns the server's TMapDataResult or one of the
     * TMapDataResult failure constants.
     */
    public TMapDataResult syn_multiPop(List<Long> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<Client> pool = getClientPool();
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

    /**
     * Uses the read limit getMaxRdAtime() with TMapErrorResult merging. It stops early only when a
     * piece's error is custom.
     */
    public TMapErrorResult syn_mmultiLoad(List<Long> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        if (listKey.size() <= bCfg.getMaxRdAtime()) {
            return syn_multiLoad(listKey);
        }
        List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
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

    /**
     * One retrying remote syn_multiLoad over every key, returning the server's result or a shared
     * failure instance.
     */
    public TMapErrorResult syn_multiLoad(List<Long> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<Client> pool = getClientPool();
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

    /**
     * Splits pairs by the write limit over syn_multiSwapKey and merges the piece errors and error
     * maps.
     */
    public TMapErrorResult syn_mmultiSwapKey(List<TPairKey> listPairKey, boolean swapNull) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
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
     * Splits pairs by the write limit over syn_multiCopyKey, with the same policy and remIfNull
     * for each piece, and merges the results.
     */
    public TMapErrorResult syn_mmultiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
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
     * One retrying remote syn_multiSwapKey call for all pairs that returns a TMapErrorResult.
     */
    public TMapErrorResult syn_multiSwapKey(List<TPairKey> listPairKey, boolean swapNull) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<Client> pool = getClientPool();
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

    /**
     * One retrying remote syn_multiCopyKey call for all pairs that returns a TMapErrorResult.
     */
    public TMapErrorResult syn_multiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<Client> pool = getClientPool();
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

    /**
     * Retrying remote syn_removeCache of one key that returns the server's int or a local code.
     */
    public int syn_removeCache(Long key) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<Client> pool = getClientPool();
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

    /**
     * Splits keys by the write limit over syn_multiRemoveCache and merges the piece results.
     */
    public TMapErrorResult syn_mmultiRemoveCache(List<Long> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        if (listKey.size() <= bCfg.getMaxWrAtime()) {
            return syn_multiRemoveCache(listKey);
        }
        List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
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

    /**
     * One retrying remote syn_multiRemoveCache call that returns the server's TMapErrorResult or a
     * failure constant.
     */
    public TMapErrorResult syn_multiRemoveCache(List<Long> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<Client> pool = getClientPool();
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

    /**
     * Retrying remote syn_setFields for one key that returns the server's int.
     */
    public int syn_setFields(Long key, TValue tvalue) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<Client> pool = getClientPool();
            Client cli = pool.borrowClient();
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
     * Splits TData items by the write limit over syn_multiSetFields and merges per-item errors
     * across pieces.
     */
    public TMapErrorResult syn_mmultiSetFields(List<TData> listData) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        if (listData.size() <= bCfg.getMaxWrAtime()) {
            return syn_multiSetFields(listData);
        }
        List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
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

    /**
     * One retrying remote syn_multiSetFields call for the whole list.
     */
    public TMapErrorResult syn_multiSetFields(List<TData> listData) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<Client> pool = getClientPool();
            Client cli = pool.borrowClient();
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
     * Sends the same tvalue with each key piece, split by the write limit, and merges the results.
     */
    public TMapErrorResult syn_mmultiSetSameFields(List<Long> listKey, TValue tvalue) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        if (listKey.size() <= bCfg.getMaxWrAtime()) {
            return syn_multiSetSameFields(listKey, tvalue);
        }
        List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
        List<List<Long>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
        for (List<Long> subListKeys : listListKeys) {
            TMapErrorResult aresult = syn_multiSetSameFields(subListKeys, tvalue);
            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            }
            listResults.add(aresult);
        }
        return MergeMapErrorResult(listResults);
    }

    /**
     * One retrying remote syn_multiSetSameFields call that returns a TMapErrorResult.
     */
    public TMapErrorResult syn_multiSetSameFields(List<Long> listKey, TValue tvalue) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<Client> pool = getClientPool();
            Client cli = pool.borrowClient();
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
     * Retrying read of one key that returns the server's TValueResult. On failure the caller gets
     * a shared constant built only from the error code -1001, -1002 or -1003.
     */
    public TValueResult get(Long key) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<Client> pool = getClientPool();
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

    /**
     * Retrying remote exist check that returns the server's int unchanged, or -1001, -1002 or
     * -1003. The remote answer and the local codes share the one return value.
     */
    public int exist(Long key) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<Client> pool = getClientPool();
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

    /**
     * Read wrapper using getMaxRdAtime(). A short list returns multiGet's result object directly.
     * A longer one is split, and the pieces' dataMap and errorMap are merged into one
     * TMapDataResult unless a piece reports a custom error.
     */
    public TMapDataResult mmultiGet(List<Long> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        if (listKey.size() <= bCfg.getMaxRdAtime()) {
            return multiGet(listKey);
        }
        List<TMapDataResult> listResults = new LinkedList<TMapDataResult>();
        List<List<Long>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
        for (List<Long> subListKeys : listListKeys) {
            TMapDataResult aresult = multiGet(subListKeys);
            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            }
            listResults.add(aresult);
        }
        return MergeMapDataResult(listResults);
    }

    /**
     * One retrying remote multiGet carrying every key, returning the server's TMapDataResult or a
     * shared failure instance.
     */
    public TMapDataResult multiGet(List<Long> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<Client> pool = getClientPool();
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

    /**
     * Splits keys by the read limit over multiExist and merges the per-key results through
     * MergeMapErrorResult.
     */
    public TMapErrorResult mmultiExist(List<Long> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        if (listKey.size() <= bCfg.getMaxRdAtime()) {
            return multiExist(listKey);
        }
        List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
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

    /**
     * One retrying remote multiExist that returns the server's TMapErrorResult or a failure
     * constant.
     */
    public TMapErrorResult multiExist(List<Long> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<Client> pool = getClientPool();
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

    /**
     * Retrying single-key read that forwards flag unchanged. The result is the server's
     * TValueResult or a shared failure constant.
     */
    public TValueResult getCache(Long key, boolean flag) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<Client> pool = getClientPool();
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

    /**
     * Splits by the read limit and sends the same flag with every piece, merging data results as
     * mmultiGet does.
     */
    public TMapDataResult mmultiGetCache(List<Long> listKey, boolean flag) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        if (listKey.size() <= bCfg.getMaxRdAtime()) {
            return multiGetCache(listKey, flag);
        }
        List<TMapDataResult> listResults = new LinkedList<TMapDataResult>();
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

    /**
     * One retrying remote multiGetCache for all keys with the given flag.
     */
    public TMapDataResult multiGetCache(List<Long> listKey, boolean flag) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<Client> pool = getClientPool();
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

    /**
     * Retrying read of the fields selected by tvf for one key. tvf is passed through and not
     * inspected here.
     */
    public TValueResult getFields(Long key, TValueFields tvf) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<Client> pool = getClientPool();
            Client cli = pool.borrowClient();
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
     * Splits keys by the read limit and sends the same tvf with each piece, merging the data
     * results.
     */
    public TMapDataResult mmultiGetFields(List<Long> listKey, TValueFields tvf) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        if (listKey.size() <= bCfg.getMaxRdAtime()) {
            return multiGetFields(listKey, tvf);
        }
        List<TMapDataResult> listResults = new LinkedList<TMapDataResult>();
        List<List<Long>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
        for (List<Long> subListKeys : listListKeys) {
            TMapDataResult aresult = multiGetFields(subListKeys, tvf);
            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            }
            listResults.add(aresult);
        }
        return MergeMapDataResult(listResults);
    }

    /**
     * One retrying remote multiGetFields for all keys with one field selection.
     */
    public TMapDataResult multiGetFields(List<Long> listKey, TValueFields tvf) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<Client> pool = getClientPool();
            Client cli = pool.borrowClient();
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
     * Retrying single-key read that forwards both tvf and flag unchanged, returning a
     * TValueResult.
     */
    public TValueResult getCacheFields(Long key, TValueFields tvf, boolean flag) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<Client> pool = getClientPool();
            Client cli = pool.borrowClient();
            if (cli == null) {
                return TValueResult_NO_CONNECTION;
            }
            try {
                TValueResult ret = cli.getCacheFields(bCfg.getOpHandle(), key, tvf, flag);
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
     * Splits by the read limit, passing tvf and flag to each piece, and merges the TMapDataResult
     * pieces.
     */
    public TMapDataResult mmultiGetCacheFields(List<Long> listKey, TValueFields tvf, boolean flag) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        if (listKey.size() <= bCfg.getMaxRdAtime()) {
            return multiGetCacheFields(listKey, tvf, flag);
        }
        List<TMapDataResult> listResults = new LinkedList<TMapDataResult>();
        List<List<Long>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
        for (List<Long> subListKeys : listListKeys) {
            TMapDataResult aresult = multiGetCacheFields(subListKeys, tvf, flag);
            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            }
            listResults.add(aresult);
        }
        return MergeMapDataResult(listResults);
    }

    /**
     * One retrying remote multiGetCacheFields call for all keys.
     */
    public TMapDataResult multiGetCacheFields(List<Long> listKey, TValueFields tvf, boolean flag) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<Client> pool = getClientPool();
            Client cli = pool.borrowClient();
            if (cli == null) {
                return TMapDataResult_NO_CONNECTION;
            }
            try {
                TMapDataResult ret = cli.multiGetCacheFields(bCfg.getOpHandle(), listKey, tvf, flag);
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
     * Retrying remote ow_markDelete with isDel forwarded. The result is not read, so 0 means only
     * that the call returned.
     */
    public int ow_markDelete(Long key, boolean isDel) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<Client> pool = getClientPool();
            Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                cli.ow_markDelete(bCfg.getOpHandle(), key, isDel);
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
     * Sends the whole list in one request. No splitting method in this class leads here, so
     * getMaxWrAtime() is never applied to it.
     */
    public int ow_multiMarkDelete(List<Long> listKey, boolean isDel) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<Client> pool = getClientPool();
            Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                cli.ow_multiMarkDelete(bCfg.getOpHandle(), listKey, isDel);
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
     * Retrying remote ow_markBan for one key with isBan forwarded. 0 on completion.
     */
    public int ow_markBan(Long key, boolean isBan) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<Client> pool = getClientPool();
            Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                cli.ow_markBan(bCfg.getOpHandle(), key, isBan);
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
     * One retrying remote ow_multiMarkBan over the whole list with no size limit applied. 0 on
     * completion.
     */
    public int ow_multiMarkBan(List<Long> listKey, boolean isBan) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<Client> pool = getClientPool();
            Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                cli.ow_multiMarkBan(bCfg.getOpHandle(), listKey, isBan);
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
     * Retrying remote markDelete that returns the server's long rather than 0.
     */
    public long markDelete(Long key, boolean isDel) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<Client> pool = getClientPool();
            Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001L;
            }
            try {
                long ret = cli.markDelete(bCfg.getOpHandle(), key, isDel);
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
     * One retrying remote multiMarkDelete over all keys, unsplit, returning the server's long.
     */
    public long multiMarkDelete(List<Long> listKey, boolean isDel) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<Client> pool = getClientPool();
            Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001L;
            }
            try {
                long ret = cli.multiMarkDelete(bCfg.getOpHandle(), listKey, isDel);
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
     * Retrying remote markBan for one key that returns the server's long or a local code.
     */
    public long markBan(Long key, boolean isBan) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<Client> pool = getClientPool();
            Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001L;
            }
            try {
                long ret = cli.markBan(bCfg.getOpHandle(), key, isBan);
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
     * One retrying remote multiMarkBan over every key at once, returning the server's long.
     */
    public long multiMarkBan(List<Long> listKey, boolean isBan) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<Client> pool = getClientPool();
            Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001L;
            }
            try {
                long ret = cli.multiMarkBan(bCfg.getOpHandle(), listKey, isBan);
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
     * Retrying remote syn_markDelete that returns the server's int.
     */
    public int syn_markDelete(Long key, boolean isDel) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<Client> pool = getClientPool();
            Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                int ret = cli.syn_markDelete(bCfg.getOpHandle(), key, isDel);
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
     * One retrying remote syn_multiMarkDelete over the full list, returning the server's
     * TMapErrorResult or a shared failure constant. No splitting is applied.
     */
    public TMapErrorResult syn_multiMarkDelete(List<Long> listKey, boolean isDel) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<Client> pool = getClientPool();
            Client cli = pool.borrowClient();
            if (cli == null) {
                return TMapErrorResult_NO_CONNECTION;
            }
            try {
                TMapErrorResult ret = cli.syn_multiMarkDelete(bCfg.getOpHandle(), listKey, isDel);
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
     * Retrying remote syn_markBan that returns the server's int or -1001, -1002 or -1003.
     */
    public int syn_markBan(Long key, boolean isBan) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<Client> pool = getClientPool();
            Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                int ret = cli.syn_markBan(bCfg.getOpHandle(), key, isBan);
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
     * One retrying remote syn_multiMarkBan over the full list that returns a TMapErrorResult.
     */
    public TMapErrorResult syn_multiMarkBan(List<Long> listKey, boolean isBan) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<Client> pool = getClientPool();
            Client cli = pool.borrowClient();
            if (cli == null) {
                return TMapErrorResult_NO_CONNECTION;
            }
            try {
                TMapErrorResult ret = cli.syn_multiMarkBan(bCfg.getOpHandle(), listKey, isBan);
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
     * Retrying remote getInfo for one key that returns the server's TValueResult or a shared
     * failure constant.
     */
    public TValueResult getInfo(Long key) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<Client> pool = getClientPool();
            Client cli = pool.borrowClient();
            if (cli == null) {
                return TValueResult_NO_CONNECTION;
            }
            try {
                TValueResult ret = cli.getInfo(bCfg.getOpHandle(), key);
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
     * One retrying remote multiGetInfo that sends every key in a single request, with no
     * read-limit splitting. It returns the server's TMapDataResult or a failure constant.
     */
    public TMapDataResult multiGetInfo(List<Long> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<Client> pool = getClientPool();
            Client cli = pool.borrowClient();
            if (cli == null) {
                return TMapDataResult_NO_CONNECTION;
            }
            try {
                TMapDataResult ret = cli.multiGetInfo(bCfg.getOpHandle(), listKey);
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
}
