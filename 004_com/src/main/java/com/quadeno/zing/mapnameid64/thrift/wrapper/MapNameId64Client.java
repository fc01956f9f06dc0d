/*
 * Wraps a pooled Thrift MapNameId64Service client so callers get status codes or result objects
 * instead of exceptions. Each call borrows a client from the pool registered under this class and
 * the instance name, and calls one remote method, passing the operation handle from the business
 * config to the data operations. On success it returns the client to the pool; on any caught
 * exception it invalidates the client. Data operations retry only after transport failures, up to
 * the configured retry count, while the service-info methods make a single attempt. The mmulti
 * variants split oversized lists by the configured read or write limit and combine the per-chunk
 * outcomes. Failures map to -1001 when no client can be borrowed, -1002 for transport failure and
 * -1003 for other errors, or to the matching shared result constants.
 */
package com.quadeno.zing.mapnameid64.thrift.wrapper;

import com.quadeno.zing.common.ZErrorHelper;
import com.quadeno.zing.common.ZUtil;
import com.quadeno.zing.logger.ZLogger;
import com.quadeno.zing.mapnameid64.thrift.MapNameId64Service.Client;
import com.quadeno.zing.mapnameid64.thrift.TData;
import com.quadeno.zing.mapnameid64.thrift.TMapDataResult;
import com.quadeno.zing.mapnameid64.thrift.TMapDataResultI32;
import com.quadeno.zing.mapnameid64.thrift.TMapErrorResult;
import com.quadeno.zing.mapnameid64.thrift.TPairKey;
import com.quadeno.zing.mapnameid64.thrift.TValueResult;
import com.quadeno.zing.mapnameid64.thrift.TValueResultI32;
import com.quadeno.zing.thriftpool.TClientPool;
import com.quadeno.zing.thriftpool.TClientPool.BizzConfig;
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
import org.apache.thrift.TServiceClientFactory;
import org.apache.thrift.transport.TTransportException;

public class MapNameId64Client {
    /**
     * Together with _name this class object is the key for every ZClientPoolUtil call, tying what
     * _initialize registers to what getClientPool later looks up.
     */
    private static final Class _ThisClass = MapNameId64Client.class;
    private static final Logger _Logger = ZLogger.getLogger(_ThisClass);

    /**
     * Fixed at construction; it selects the pool and the business config that every operation on
     * this instance uses.
     */
    private final String _name;
    /**
     * Read once in _initialize. It supplies the retry count, the read and write batch limits and
     * the operation handle that every data call sends first.
     */
    private BizzConfig _bizzCfg;
    private Client _aclient;

    /**
     * The assert is checked only when the JVM runs with assertions enabled; otherwise a null or
     * empty name is not rejected here and goes straight into pool setup. Pool registration happens
     * in this constructor rather than on first use.
     */
    public MapNameId64Client(String name) {
        assert name != null && !name.isEmpty();
        this._name = name;
        this._initialize();
    }

    public String getName() {
        return _name;
    }

    /**
     * Runs once, from the constructor. The steps go in this order: pool defaults are registered
     * first, then the pool list is requested with a Thrift client factory, and last the business
     * config is fetched. All three calls use the same class-and-name key. The numeric defaults are
     * passed through as given and nothing in this class reads them back.
     */
    private void _initialize() {
        ZClientPoolUtil.SetDefaultPoolProp(_ThisClass, _name, null, null, 5000, 3, 50, 10);
        // Client.Factory is cast to TServiceClientFactory so it can be handed to the pool utility,
        // which builds Client instances from it.
        ZClientPoolUtil.GetListPools(_ThisClass, _name, (TServiceClientFactory) new Client.Factory());
        _bizzCfg = ZClientPoolUtil.GetBizzCfg(_ThisClass, _name);
    }

    /**
     * Looks the pool up by class and name on every call instead of keeping it in a field. Each
     * retry attempt therefore goes through this lookup again. The raw cast is unchecked, so the
     * pool registered under this key has to hold Client instances.
     */
    private TClientPool<Client> getClientPool() {
        return (TClientPool) ZClientPoolUtil.GetPool(_ThisClass, _name);
    }

    /**
     * Every operation reads this once at entry, so one config object governs the retry count and
     * limits for the whole call, including all its chunks.
     */
    private BizzConfig getBizzCfg() {
        return _bizzCfg;
    }
    /**
     * Shared failure results, one per result type and failure kind. -1001 is used when the pool
     * lends no client, -1002 when every attempt failed in transport, and -1003 for any other
     * caught exception. The same instance is handed to every caller that hits the case, so the
     * fields of these objects are shared across calls.
     */
    public static final TValueResult TValueResult_NO_CONNECTION = new TValueResult(-1001);
    public static final TMapErrorResult TMapErrorResult_NO_CONNECTION = new TMapErrorResult(-1001);
    public static final TMapDataResult TMapDataResult_NO_CONNECTION = new TMapDataResult(-1001);
    public static final TValueResult TValueResult_BAD_CONNECTION = new TValueResult(-1002);
    public static final TMapErrorResult TMapErrorResult_BAD_CONNECTION = new TMapErrorResult(-1002);
    public static final TMapDataResult TMapDataResult_BAD_CONNECTION = new TMapDataResult(-1002);
    public static final TValueResult TValueResult_BAD_REQUEST = new TValueResult(-1003);
    public static final TMapErrorResult TMapErrorResult_BAD_REQUEST = new TMapErrorResult(-1003);
    public static final TMapDataResult TMapDataResult_BAD_REQUEST = new TMapDataResult(-1003);
    /**
     * I32 counterparts with the same three codes, returned by getI32, getCacheI32, multiGetI32 and
     * multiGetCacheI32.
     */
    public static final TValueResultI32 TValueResultI32_NO_CONNECTION = new TValueResultI32(-1001);
    public static final TMapDataResultI32 TMapDataResultI32_NO_CONNECTION = new TMapDataResultI32(-1001);
    public static final TValueResultI32 TValueResultI32_BAD_CONNECTION = new TValueResultI32(-1002);
    public static final TMapDataResultI32 TMapDataResultI32_BAD_CONNECTION = new TMapDataResultI32(-1002);
    public static final TValueResultI32 TValueResultI32_BAD_REQUEST = new TValueResultI32(-1003);
    public static final TMapDataResultI32 TMapDataResultI32_BAD_REQUEST = new TMapDataResultI32(-1003);

    /**
     * Logs only the throwable and its stack trace, with a null message.
     */
    private static void Log(Priority level, Throwable t) {
        _Logger.log(level, null, t);
    }
    /**
     * retry is the zero-based attempt index from the callers' loops, so a message is added only
     * from the second attempt on. retry 0 logs the bare exception, while retry 2, the third
     * attempt, logs "Request's still failed at retry 2".
     */
    private static void Log(Priority level, Throwable t, int retry) {
        if (retry > 0) {
            String message = "Request's still failed at retry " + retry;
            _Logger.log(level, message, t);
        } else
            _Logger.log(level, null, t);
    }

    /**
     * Folds chunk results from left to right. error starts at 0 and is combined with each chunk's
     * error through ZUtil.mergeError, while dataMap and errorMap are accumulated through
     * ZUtil.mergeMap. A null list returns null. An empty list returns error 0, with the maps as
     * the constructor left them. Each element is dereferenced directly, so the list must not
     * contain null entries.
     */
    public static TMapDataResult MergeMapDataResult(List<TMapDataResult> listResults) {
        if (listResults == null) return null;
        TMapDataResult ret = new TMapDataResult();
        // The fold starts from an explicit 0 rather than relying on the default the generated
        // constructor sets.
        ret.error = 0;
        for (TMapDataResult aresult : listResults) {
            ret.error = ZUtil.mergeError(ret.error, aresult.error);
            // The running map is passed back in as the accumulator, so each mergeMap result
            // becomes the base for the next chunk. How a key that appears in two chunks is
            // resolved is left to ZUtil.mergeMap.
            ret.dataMap = ZUtil.mergeMap(ret.dataMap, aresult.dataMap);
            ret.errorMap = ZUtil.mergeMap(ret.errorMap, aresult.errorMap);
        }
        return ret;
    }

    /**
     * Same fold as MergeMapDataResult, applied to the I32 result type; mmultiGetI32 and
     * mmultiGetCacheI32 use it to join their chunks.
     */
    public static TMapDataResultI32 MergeMapDataResultI32(List<TMapDataResultI32> listResults) {
        if (listResults == null) return null;
        TMapDataResultI32 ret = new TMapDataResultI32();
        ret.error = 0;
        for (TMapDataResultI32 aresult : listResults) {
            ret.error = ZUtil.mergeError(ret.error, aresult.error);
            ret.dataMap = ZUtil.mergeMap(ret.dataMap, aresult.dataMap);
            ret.errorMap = ZUtil.mergeMap(ret.errorMap, aresult.errorMap);
        }
        return ret;
    }

    /**
     * Same fold without a data map, since TMapErrorResult carries only the error code and a
     * per-key error map. It joins the chunks of mmultiExist and of every syn_mmulti method except
     * syn_mmultiPop.
     */
    public static TMapErrorResult MergeMapErrorResult(List<TMapErrorResult> listResults) {
        if (listResults == null) return null;
        TMapErrorResult ret = new TMapErrorResult();
        ret.error = 0;
        for (TMapErrorResult aresult : listResults) {
            ret.error = ZUtil.mergeError(ret.error, aresult.error);
            ret.errorMap = ZUtil.mergeMap(ret.errorMap, aresult.errorMap);
        }
        return ret;
    }

    /**
     * Single attempt with no retry loop, catching only Thrift exceptions. Returns 0 when the
     * remote ping completes, -1001 when no client is available, -1002 on a transport failure and
     * -1003 on any other TException. These are the same codes the data operations use.
     */
    public int ping() {
        TClientPool<Client> pool = this.getClientPool();
        Client cli = pool.borrowClient();
        // A null borrow means the pool lent nothing. There is no client to invalidate, so the
        // method returns at once.
        if (cli == null) {
            return -1001;
        }
        try {
            cli.ping();
            // The client goes back to the pool only after the call has completed; on the failure
            // paths it is invalidated instead, with the exception passed along.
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
     * Returns the string from the remote getIfSig call, or null on each failure path. A null
     * result therefore does not tell the caller whether the pool was empty, the transport failed
     * or the request failed.
     */
    public String getIfSig() {
        TClientPool<Client> pool = this.getClientPool();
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
            //not available
            return null;
        } catch (TException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);
            //not available
            return null;
        }
    }

    /**
     * Same single-attempt shape as getIfSig, for the TAppInfo structure; null covers all three
     * failure cases.
     */
    public TAppInfo getAppInfo() {
        TClientPool<Client> pool = this.getClientPool();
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
            //not available
            return null;
        }
    }

    /**
     * Single attempt returning the remote TAppConnInfo. The pool being empty, a transport failure
     * and any other Thrift failure all come back as null.
     */
    public TAppConnInfo getAppConnInfo() {
        TClientPool<Client> pool = this.getClientPool();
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
            //not available
            return null;
        } catch (TException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);
            //not available
            return null;
        }
    }

    /**
     * Single attempt returning the remote TServiceState, or null on every failure path, following
     * getIfSig.
     */
    public TServiceState getServiceState() {
        TClientPool<Client> pool = this.getClientPool();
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
            //not available
            return null;
        } catch (TException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);
            //not available
            return null;
        }
    }

    /**
     * Single attempt returning the remote value as a long, or -1001L, -1002L or -1003L on failure.
     * Callers have to treat these three negative values as errors rather than as counter values.
     */
    public long getReqSeq() {
        TClientPool<Client> pool = this.getClientPool();
        Client cli = pool.borrowClient();
        if (cli == null) return -1001L;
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
     * Same single-attempt pattern and error values as getReqSeq, for the remote getEnqueSeq
     * counter.
     */
    public long getEnqueSeq() {
        TClientPool<Client> pool = this.getClientPool();
        Client cli = pool.borrowClient();
        if (cli == null) return -1001L;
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
     * Same single-attempt pattern and error values as getReqSeq, for the remote getDequeSeq
     * counter.
     */
    public long getDequeSeq() {
        TClientPool<Client> pool = this.getClientPool();
        Client cli = pool.borrowClient();
        if (cli == null) return -1001L;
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
     * Retry loop shared by all data operations. Each pass borrows a client, calls the remote
     * method with the config's operation handle and returns 0 once it completes, since the ow_
     * calls here yield no value. Only a TTransportException lets the loop go on to another
     * attempt; any other Thrift or runtime exception ends the call with -1003. With getNRetry() of
     * 3 and three transport failures, -1002 is returned. With getNRetry() of 0 or less, no attempt
     * is made and -1002 is returned straight away.
     */
    public int ow_put(String key, Long tvalue, PutPolicy pp) {
        BizzConfig bCfg = this.getBizzCfg();
        // retry is also the attempt index passed to Log, which adds the "still failed" message
        // from the second attempt on.
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            // The pool is looked up again on each attempt, so an attempt that follows an
            // invalidation borrows through the same lookup as the first one.
            TClientPool<Client> pool = this.getClientPool();
            Client cli = pool.borrowClient();
            // An empty pool ends the whole operation with -1001 immediately, even on a later
            // attempt, instead of using up the remaining retries.
            if (cli == null) {
                return -1001;
            }
            try {
                cli.ow_put(bCfg.getOpHandle(), key, tvalue, pp);
                pool.returnClient(cli);
                return 0;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                // No return here: leaving the catch goes on to the next loop pass, which borrows a
                // new client.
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
        // Reached only when every attempt ended in a transport failure, or when the retry count
        // allowed no attempt at all.
        return -1002;
    }

    /**
     * Same retry pattern as ow_put, sending only the key. Returns 0 once the remote call
     * completes, -1001 if no client can be borrowed, -1003 on a non-transport exception and -1002
     * when transport attempts run out.
     */
    public int ow_remove(String key) {
        BizzConfig bCfg = this.getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<Client> pool = this.getClientPool();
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
     * Same retry pattern and codes as ow_put for a single-key ow_load. The key is passed to the
     * remote call unchanged.
     */
    public int ow_load(String key) {
        BizzConfig bCfg = this.getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<Client> pool = this.getClientPool();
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
     * Sends both keys and swapNull unchanged to the remote ow_swapKey under the ow_put retry
     * rules. Any success yields 0, since no value comes back.
     */
    public int ow_swapKey(String key1, String key2, boolean swapNull) {
        BizzConfig bCfg = this.getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<Client> pool = this.getClientPool();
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
     * Passes both keys, the PutPolicy and remIfNull to the remote ow_copyKey with the ow_put retry
     * rules, returning 0 on completion or the local failure code.
     */
    public int ow_copyKey(String key1, String key2, PutPolicy policy, boolean remIfNull) {
        BizzConfig bCfg = this.getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<Client> pool = this.getClientPool();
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
     * Lists no longer than getMaxWrAtime() go out in one ow_multiPut call. With a limit of 100,
     * 100 items take one call while 101 are split by ZUtil.splitList and the sublists are sent one
     * after another. A chunk whose code ZErrorHelper.isCustomError accepts stops the loop and that
     * code is returned; earlier chunks stay applied and later ones are never sent. Other codes
     * that ZErrorHelper.isFail flags are remembered while the loop continues.
     */
    public int ow_mmultiPut(List<TData> listData, PutPolicy pp) {
        BizzConfig bCfg = this.getBizzCfg();
        // An empty list has size 0, so with a limit of zero or more it is sent as one ow_multiPut
        // call rather than skipped.
        if (listData.size() <= bCfg.getMaxWrAtime())
            return ow_multiPut(listData, pp);
        // lastError keeps only the most recent failing code. If one chunk returns -1002 and a
        // later one -1003, and both count as failures but not as custom errors, the method returns
        // -1003. It stays 0 if no chunk fails.
        int lastError = 0;
        List<List<TData>> listListData = ZUtil.splitList(listData, bCfg.getMaxWrAtime());
        for (List<TData> subListData : listListData) {
            int error = ow_multiPut(subListData, pp);
            if (ZErrorHelper.isCustomError(error)) return error;
            else if (ZErrorHelper.isFail(error)) lastError = error;
        }
        return lastError;
    }

    /**
     * One remote call for the whole list under the ow_put retry rules. The list is sent as given,
     * with no size check, so callers with lists that may exceed the write limit go through
     * ow_mmultiPut.
     */
    public int ow_multiPut(List<TData> listData, PutPolicy pp) {
        BizzConfig bCfg = this.getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<Client> pool = this.getClientPool();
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
     * Same chunking as ow_mmultiPut over plain keys, bounded by the write limit. It stops at the
     * first custom error, and otherwise returns the last failing code or 0.
     */
    public int ow_mmultiRemove(List<String> listKey) {
        BizzConfig bCfg = this.getBizzCfg();
        if (listKey.size() <= bCfg.getMaxWrAtime())
            return ow_multiRemove(listKey);
        int lastError = 0;
        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
        for (List<String> subListKeys : listListKeys) {
            int error = ow_multiRemove(subListKeys);
            if (ZErrorHelper.isCustomError(error)) return error;
            else if (ZErrorHelper.isFail(error)) lastError = error;
        }
        return lastError;
    }

    /**
     * Sends the whole key list in one remote ow_multiRemove under the ow_put retry rules, with no
     * size check of its own.
     */
    public int ow_multiRemove(List<String> listKey) {
        BizzConfig bCfg = this.getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<Client> pool = this.getClientPool();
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
     * Chunks by getMaxRdAtime(), unlike the other ow_mmulti methods, which use the write limit.
     * With a read limit of 50, a list of 50 keys is one call and 51 keys are split. The
     * stop-on-custom-error and last-failure rules match ow_mmultiPut.
     */
    public int ow_mmultiLoad(List<String> listKey) {
        BizzConfig bCfg = this.getBizzCfg();
        if (listKey.size() <= bCfg.getMaxRdAtime())
            return ow_multiLoad(listKey);
        int lastError = 0;
        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
        for (List<String> subListKeys : listListKeys) {
            int error = ow_multiLoad(subListKeys);
            if (ZErrorHelper.isCustomError(error)) return error;
            else if (ZErrorHelper.isFail(error)) lastError = error;
        }
        return lastError;
    }

    /**
     * Single remote ow_multiLoad for the given keys with the ow_put retry pattern; the read limit
     * is applied only by ow_mmultiLoad.
     */
    public int ow_multiLoad(List<String> listKey) {
        BizzConfig bCfg = this.getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<Client> pool = this.getClientPool();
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
     * Splits the pair list under the write limit. Splitting works on list elements, so each
     * TPairKey stays whole inside one chunk, and swapNull goes with every chunk. Chunk codes are
     * combined as in ow_mmultiPut.
     */
    public int ow_mmultiSwapKey(List<TPairKey> listPairKey, boolean swapNull) {
        BizzConfig bCfg = this.getBizzCfg();
        if (listPairKey.size() <= bCfg.getMaxWrAtime())
            return ow_multiSwapKey(listPairKey, swapNull);
        int lastError = 0;
        List<List<TPairKey>> listListPairKey = ZUtil.splitList(listPairKey, bCfg.getMaxWrAtime());
        for (List<TPairKey> subListPairKey : listListPairKey) {
            int error = ow_multiSwapKey(subListPairKey, swapNull);
            if (ZErrorHelper.isCustomError(error)) return error;
            else if (ZErrorHelper.isFail(error)) lastError = error;
        }
        return lastError;
    }

    /**
     * Write-limited chunking of pairs, sending the same policy and remIfNull with each chunk. A
     * custom error stops it early; otherwise it returns the last failure or 0.
     */
    public int ow_mmultiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull) {
        BizzConfig bCfg = this.getBizzCfg();
        if (listPairKey.size() <= bCfg.getMaxWrAtime())
            return ow_multiCopyKey(listPairKey, policy, remIfNull);
        int lastError = 0;
        List<List<TPairKey>> listListPairKey = ZUtil.splitList(listPairKey, bCfg.getMaxWrAtime());
        for (List<TPairKey> subListPairKey : listListPairKey) {
            int error = ow_multiCopyKey(subListPairKey, policy, remIfNull);
            if (ZErrorHelper.isCustomError(error)) return error;
            else if (ZErrorHelper.isFail(error)) lastError = error;
        }
        return lastError;
    }

    /**
     * Sends the whole pair list in one remote ow_multiSwapKey under the ow_put retry rules.
     */
    public int ow_multiSwapKey(List<TPairKey> listPairKey, boolean swapNull) {
        BizzConfig bCfg = this.getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<Client> pool = this.getClientPool();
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
     * Sends the whole pair list, policy and remIfNull in one remote ow_multiCopyKey, retrying only
     * after transport failures.
     */
    public int ow_multiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull) {
        BizzConfig bCfg = this.getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<Client> pool = this.getClientPool();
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
     * Single-key ow_removeCache under the ow_put retry rules, returning 0 once the remote call
     * completes.
     */
    public int ow_removeCache(String key) {
        BizzConfig bCfg = this.getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<Client> pool = this.getClientPool();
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
     * Chunks the keys by the write limit for ow_multiRemoveCache, combining chunk codes as
     * ow_mmultiPut does.
     */
    public int ow_mmultiRemoveCache(List<String> listKey) {
        BizzConfig bCfg = this.getBizzCfg();
        if (listKey.size() <= bCfg.getMaxWrAtime())
            return ow_multiRemoveCache(listKey);
        int lastError = 0;
        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
        for (List<String> subListKeys : listListKeys) {
            int error = ow_multiRemoveCache(subListKeys);
            if (ZErrorHelper.isCustomError(error)) return error;
            else if (ZErrorHelper.isFail(error)) lastError = error;
        }
        return lastError;
    }

    /**
     * One remote ow_multiRemoveCache for the whole list, with the shared retry and failure-code
     * rules.
     */
    public int ow_multiRemoveCache(List<String> listKey) {
        BizzConfig bCfg = this.getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<Client> pool = this.getClientPool();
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
     * Unlike ow_put, this returns the long the server sends back on success. -1001L, -1002L and
     * -1003L are produced locally on the failure paths, with retries only after a
     * TTransportException.
     */
    public long put(String key, Long tvalue, PutPolicy pp) {
        BizzConfig bCfg = this.getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<Client> pool = this.getClientPool();
            Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001L;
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
     * Returns the server's long for removing the key, or a local failure code under the same retry
     * rules as put.
     */
    public long remove(String key) {
        BizzConfig bCfg = this.getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<Client> pool = this.getClientPool();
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
     * Returns the server's long for loading the key, or a local failure code; only transport
     * failures lead to another attempt.
     */
    public long load(String key) {
        BizzConfig bCfg = this.getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<Client> pool = this.getClientPool();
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
     * Returns the server's long for swapping the two keys with swapNull passed through, or a local
     * failure code under put's retry rules.
     */
    public long swapKey(String key1, String key2, boolean swapNull) {
        BizzConfig bCfg = this.getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<Client> pool = this.getClientPool();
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
     * Returns the server's long for the copy, sending policy and remIfNull unchanged, or -1001L,
     * -1002L or -1003L locally.
     */
    public long copyKey(String key1, String key2, PutPolicy policy, boolean remIfNull) {
        BizzConfig bCfg = this.getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<Client> pool = this.getClientPool();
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
     * Long-valued form of ow_mmultiPut. A list within the write limit returns multiPut's own
     * server value directly. A split list drops the server values of its chunks and returns the
     * last code that isFail flags, 0L if none, or the first custom error, which stops the loop.
     */
    public long mmultiPut(List<TData> listData, PutPolicy pp) {
        BizzConfig bCfg = this.getBizzCfg();
        if (listData.size() <= bCfg.getMaxWrAtime())
            return multiPut(listData, pp);
        long lastError = 0L;
        List<List<TData>> listListData = ZUtil.splitList(listData, bCfg.getMaxWrAtime());
        for (List<TData> subListData : listListData) {
            long error = multiPut(subListData, pp);
            if (ZErrorHelper.isCustomError(error)) return error;
            else if (ZErrorHelper.isFail(error)) lastError = error;
        }
        return lastError;
    }

    /**
     * One remote multiPut for the whole list, returning its long on success. The retry and
     * failure-code rules are those of put.
     */
    public long multiPut(List<TData> listData, PutPolicy pp) {
        BizzConfig bCfg = this.getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<Client> pool = this.getClientPool();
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
     * Write-limited chunking for multiRemove. A single chunk returns the server value as is, while
     * a split list returns only 0L, the last failing code or the first custom error.
     */
    public long mmultiRemove(List<String> listKey) {
        BizzConfig bCfg = this.getBizzCfg();
        if (listKey.size() <= bCfg.getMaxWrAtime())
            return multiRemove(listKey);
        long lastError = 0L;
        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
        for (List<String> subListKeys : listListKeys) {
            long error = multiRemove(subListKeys);
            if (ZErrorHelper.isCustomError(error)) return error;
            else if (ZErrorHelper.isFail(error)) lastError = error;
        }
        return lastError;
    }

    /**
     * One remote multiRemove for all keys, returning the server's long or a local failure code.
     */
    public long multiRemove(List<String> listKey) {
        BizzConfig bCfg = this.getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<Client> pool = this.getClientPool();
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
     * Chunks by the read limit, not the write limit. When the list is split, per-chunk server
     * values are dropped in favour of 0L, the last failing code or the first custom error.
     */
    public long mmultiLoad(List<String> listKey) {
        BizzConfig bCfg = this.getBizzCfg();
        if (listKey.size() <= bCfg.getMaxRdAtime())
            return multiLoad(listKey);
        long lastError = 0L;
        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
        for (List<String> subListKeys : listListKeys) {
            long error = multiLoad(subListKeys);
            if (ZErrorHelper.isCustomError(error)) return error;
            else if (ZErrorHelper.isFail(error)) lastError = error;
        }
        return lastError;
    }

    /**
     * One remote multiLoad for the given keys, retrying only after transport failures and
     * returning the server's long.
     */
    public long multiLoad(List<String> listKey) {
        BizzConfig bCfg = this.getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<Client> pool = this.getClientPool();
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
     * Splits pairs by the write limit. A single chunk passes multiSwapKey's value straight back,
     * while a split list reduces the chunk values as mmultiPut does.
     */
    public long mmultiSwapKey(List<TPairKey> listPairKey, boolean swapNull) {
        BizzConfig bCfg = this.getBizzCfg();
        if (listPairKey.size() <= bCfg.getMaxWrAtime())
            return multiSwapKey(listPairKey, swapNull);
        long lastError = 0L;
        List<List<TPairKey>> listListPairKey = ZUtil.splitList(listPairKey, bCfg.getMaxWrAtime());
        for (List<TPairKey> subListPairKey : listListPairKey) {
            long error = multiSwapKey(subListPairKey, swapNull);
            if (ZErrorHelper.isCustomError(error)) return error;
            else if (ZErrorHelper.isFail(error)) lastError = error;
        }
        return lastError;
    }

    /**
     * Write-limited chunking for multiCopyKey, carrying policy and remIfNull into every chunk and
     * combining chunk codes as mmultiPut does.
     */
    public long mmultiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull) {
        BizzConfig bCfg = this.getBizzCfg();
        if (listPairKey.size() <= bCfg.getMaxWrAtime())
            return multiCopyKey(listPairKey, policy, remIfNull);
        long lastError = 0L;
        List<List<TPairKey>> listListPairKey = ZUtil.splitList(listPairKey, bCfg.getMaxWrAtime());
        for (List<TPairKey> subListPairKey : listListPairKey) {
            long error = multiCopyKey(subListPairKey, policy, remIfNull);
            if (ZErrorHelper.isCustomError(error)) return error;
            else if (ZErrorHelper.isFail(error)) lastError = error;
        }
        return lastError;
    }

    /**
     * One remote multiSwapKey for all pairs, returning the server's long or -1001L, -1002L or
     * -1003L.
     */
    public long multiSwapKey(List<TPairKey> listPairKey, boolean swapNull) {
        BizzConfig bCfg = this.getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<Client> pool = this.getClientPool();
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
     * One remote multiCopyKey for all pairs, with the put retry pattern.
     */
    public long multiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull) {
        BizzConfig bCfg = this.getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<Client> pool = this.getClientPool();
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
     * Single-key removeCache returning the server's long; a transport failure retries, and any
     * other exception ends the call with -1003L.
     */
    public long removeCache(String key) {
        BizzConfig bCfg = this.getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<Client> pool = this.getClientPool();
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
     * Chunks keys by the write limit for multiRemoveCache. A split list returns 0L, the last
     * failing code or the first custom error rather than server values.
     */
    public long mmultiRemoveCache(List<String> listKey) {
        BizzConfig bCfg = this.getBizzCfg();
        if (listKey.size() <= bCfg.getMaxWrAtime())
            return multiRemoveCache(listKey);
        long lastError = 0L;
        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
        for (List<String> subListKeys : listListKeys) {
            long error = multiRemoveCache(subListKeys);
            if (ZErrorHelper.isCustomError(error)) return error;
            else if (ZErrorHelper.isFail(error)) lastError = error;
        }
        return lastError;
    }

    /**
     * One remote multiRemoveCache for all keys under the shared retry rules.
     */
    public long multiRemoveCache(List<String> listKey) {
        BizzConfig bCfg = this.getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<Client> pool = this.getClientPool();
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
     * Returns the int that the remote syn_put sends back, with the same local failure codes and
     * transport-only retries as ow_put.
     */
    public int syn_put(String key, Long tvalue, PutPolicy pp) {
        BizzConfig bCfg = this.getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<Client> pool = this.getClientPool();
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
     * Returns the remote syn_remove int for the key, or -1001, -1002 or -1003 from the local
     * failure paths.
     */
    public int syn_remove(String key) {
        BizzConfig bCfg = this.getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<Client> pool = this.getClientPool();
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
     * Returns the server's TValueResult or one of the shared constants. NO_CONNECTION is used for
     * an empty pool, BAD_REQUEST for a non-transport exception and BAD_CONNECTION once the
     * transport attempts are used up. The constants are shared instances, not fresh objects.
     */
    public TValueResult syn_pop(String key) {
        BizzConfig bCfg = this.getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<Client> pool = this.getClientPool();
            Client cli = pool.borrowClient();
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
     * Returns the remote syn_load int, retrying only after transport failures.
     */
    public int syn_load(String key) {
        BizzConfig bCfg = this.getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<Client> pool = this.getClientPool();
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
     * Returns the remote syn_swapKey int for the two keys, with swapNull passed through unchanged.
     */
    public int syn_swapKey(String key1, String key2, boolean swapNull) {
        BizzConfig bCfg = this.getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<Client> pool = this.getClientPool();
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
     * Returns the remote syn_copyKey int, sending policy and remIfNull as given, under the shared
     * retry rules.
     */
    public int syn_copyKey(String key1, String key2, PutPolicy policy, boolean remIfNull) {
        BizzConfig bCfg = this.getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<Client> pool = this.getClientPool();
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
     * Splits by the write limit and collects each chunk result whose error is not a custom error.
     * These are merged with MergeMapErrorResult, so per-key errors from all chunks end up in one
     * errorMap and the chunk error codes are folded by ZUtil.mergeError. A chunk with a custom
     * error is returned by itself; results gathered so far are dropped and later chunks are not
     * sent.
     */
    public TMapErrorResult syn_mmultiPut(List<TData> listData, PutPolicy pp) {
        BizzConfig bCfg = this.getBizzCfg();
        if (listData.size() <= bCfg.getMaxWrAtime())
            return syn_multiPut(listData, pp);
        // Collects chunk results in send order, and MergeMapErrorResult folds them in that same
        // order.
        List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
        List<List<TData>> listListData = ZUtil.splitList(listData, bCfg.getMaxWrAtime());
        for (List<TData> subListData : listListData) {
            TMapErrorResult aresult = syn_multiPut(subListData, pp);
            // The chunk's own result object, which may be one of the shared constants, is handed
            // back unchanged.
            if (ZErrorHelper.isCustomError(aresult.error)) return aresult;
            else listResults.add(aresult);
        }
        return MergeMapErrorResult(listResults);
    }

    /**
     * One remote syn_multiPut for the whole list. It returns the server's TMapErrorResult, or
     * TMapErrorResult_NO_CONNECTION, _BAD_REQUEST or _BAD_CONNECTION from the local failure paths.
     */
    public TMapErrorResult syn_multiPut(List<TData> listData, PutPolicy pp) {
        BizzConfig bCfg = this.getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<Client> pool = this.getClientPool();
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
     * Write-limited chunking for syn_multiRemove, merging non-custom chunk results and returning a
     * custom-error chunk on its own, as syn_mmultiPut does.
     */
    public TMapErrorResult syn_mmultiRemove(List<String> listKey) {
        BizzConfig bCfg = this.getBizzCfg();
        if (listKey.size() <= bCfg.getMaxWrAtime())
            return syn_multiRemove(listKey);
        List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
        for (List<String> subListKeys : listListKeys) {
            TMapErrorResult aresult = syn_multiRemove(subListKeys);
            if (ZErrorHelper.isCustomError(aresult.error)) return aresult;
            else listResults.add(aresult);
        }
        return MergeMapErrorResult(listResults);
    }

    /**
     * One remote syn_multiRemove for all keys, retrying only on transport failures.
     */
    public TMapErrorResult syn_multiRemove(List<String> listKey) {
        BizzConfig bCfg = this.getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<Client> pool = this.getClientPool();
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
     * Chunks by the write limit, like the other syn_ writes. Results are merged with
     * MergeMapDataResult, so both the returned values and the per-key errors from every chunk are
     * combined. A custom error returns that chunk alone.
     */
    public TMapDataResult syn_mmultiPop(List<String> listKey) {
        BizzConfig bCfg = this.getBizzCfg();
        if (listKey.size() <= bCfg.getMaxWrAtime())
            return syn_multiPop(listKey);
        List<TMapDataResult> listResults = new LinkedList<TMapDataResult>();
        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
        for (List<String> subListKeys : listListKeys) {
            TMapDataResult aresult = syn_multiPop(subListKeys);
            if (ZErrorHelper.isCustomError(aresult.error)) return aresult;
            else listResults.add(aresult);
        }
        return MergeMapDataResult(listResults);
    }

    /**
     * One remote syn_multiPop, returning the server's TMapDataResult or a shared TMapDataResult
     * failure constant.
     */
    public TMapDataResult syn_multiPop(List<String> listKey) {
        BizzConfig bCfg = this.getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<Client> pool = this.getClientPool();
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
     * Chunks by the read limit, unlike the write-limited syn_mmulti methods, and merges per-key
     * errors with MergeMapErrorResult.
     */
    public TMapErrorResult syn_mmultiLoad(List<String> listKey) {
        BizzConfig bCfg = this.getBizzCfg();
        if (listKey.size() <= bCfg.getMaxRdAtime())
            return syn_multiLoad(listKey);
        List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
        for (List<String> subListKeys : listListKeys) {
            TMapErrorResult aresult = syn_multiLoad(subListKeys);
            if (ZErrorHelper.isCustomError(aresult.error)) return aresult;
            else listResults.add(aresult);
        }
        return MergeMapErrorResult(listResults);
    }

    /**
     * One remote syn_multiLoad for the given keys, under the shared retry rules.
     */
    public TMapErrorResult syn_multiLoad(List<String> listKey) {
        BizzConfig bCfg = this.getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<Client> pool = this.getClientPool();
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
     * Splits pairs by the write limit and merges the resulting error maps; the first custom error
     * ends the loop and is returned alone.
     */
    public TMapErrorResult syn_mmultiSwapKey(List<TPairKey> listPairKey, boolean swapNull) {
        BizzConfig bCfg = this.getBizzCfg();
        if (listPairKey.size() <= bCfg.getMaxWrAtime())
            return syn_multiSwapKey(listPairKey, swapNull);
        List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
        List<List<TPairKey>> listListPairKey = ZUtil.splitList(listPairKey, bCfg.getMaxWrAtime());
        for (List<TPairKey> subListPairKey : listListPairKey) {
            TMapErrorResult aresult = syn_multiSwapKey(subListPairKey, swapNull);
            if (ZErrorHelper.isCustomError(aresult.error)) return aresult;
            else listResults.add(aresult);
        }
        return MergeMapErrorResult(listResults);
    }

    /**
     * Write-limited chunking for syn_multiCopyKey with the same policy and remIfNull in each
     * chunk; non-custom results are merged.
     */
    public TMapErrorResult syn_mmultiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull) {
        BizzConfig bCfg = this.getBizzCfg();
        if (listPairKey.size() <= bCfg.getMaxWrAtime())
            return syn_multiCopyKey(listPairKey, policy, remIfNull);
        List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
        List<List<TPairKey>> listListPairKey = ZUtil.splitList(listPairKey, bCfg.getMaxWrAtime());
        for (List<TPairKey> subListPairKey : listListPairKey) {
            TMapErrorResult aresult = syn_multiCopyKey(subListPairKey, policy, remIfNull);
            if (ZErrorHelper.isCustomError(aresult.error)) return aresult;
            else listResults.add(aresult);
        }
        return MergeMapErrorResult(listResults);
    }

    /**
     * One remote syn_multiSwapKey for all pairs, returning the server's TMapErrorResult or a
     * shared failure constant.
     */
    public TMapErrorResult syn_multiSwapKey(List<TPairKey> listPairKey, boolean swapNull) {
        BizzConfig bCfg = this.getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<Client> pool = this.getClientPool();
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
     * One remote syn_multiCopyKey for all pairs, retrying only after a TTransportException.
     */
    public TMapErrorResult syn_multiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull) {
        BizzConfig bCfg = this.getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<Client> pool = this.getClientPool();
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
     * Returns the remote syn_removeCache int for one key, or a local failure code.
     */
    public int syn_removeCache(String key) {
        BizzConfig bCfg = this.getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<Client> pool = this.getClientPool();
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
     * Chunks keys by the write limit for syn_multiRemoveCache and merges the per-key errors of
     * chunks without a custom error.
     */
    public TMapErrorResult syn_mmultiRemoveCache(List<String> listKey) {
        BizzConfig bCfg = this.getBizzCfg();
        if (listKey.size() <= bCfg.getMaxWrAtime())
            return syn_multiRemoveCache(listKey);
        List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
        for (List<String> subListKeys : listListKeys) {
            TMapErrorResult aresult = syn_multiRemoveCache(subListKeys);
            if (ZErrorHelper.isCustomError(aresult.error)) return aresult;
            else listResults.add(aresult);
        }
        return MergeMapErrorResult(listResults);
    }

    /**
     * One remote syn_multiRemoveCache, returning the server's result or a shared TMapErrorResult
     * constant.
     */
    public TMapErrorResult syn_multiRemoveCache(List<String> listKey) {
        BizzConfig bCfg = this.getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<Client> pool = this.getClientPool();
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
     * Single-key read returning the server's TValueResult, or TValueResult_NO_CONNECTION,
     * _BAD_REQUEST or _BAD_CONNECTION under the shared retry rules.
     */
    public TValueResult get(String key) {
        BizzConfig bCfg = this.getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<Client> pool = this.getClientPool();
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
     * Returns the server's int for the key, or -1001, -1002 or -1003 from the local failure paths.
     */
    public int exist(String key) {
        BizzConfig bCfg = this.getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<Client> pool = this.getClientPool();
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
     * Lists within getMaxRdAtime() are read in one multiGet. Longer lists are split, and the chunk
     * results are merged with MergeMapDataResult into one dataMap and errorMap. With a read limit
     * of 200, 200 keys take one call and 201 keys take two chunks. A chunk with a custom error is
     * returned alone.
     */
    public TMapDataResult mmultiGet(List<String> listKey) {
        BizzConfig bCfg = this.getBizzCfg();
        if (listKey.size() <= bCfg.getMaxRdAtime())
            return multiGet(listKey);
        List<TMapDataResult> listResults = new LinkedList<TMapDataResult>();
        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
        for (List<String> subListKeys : listListKeys) {
            TMapDataResult aresult = multiGet(subListKeys);
            if (ZErrorHelper.isCustomError(aresult.error)) return aresult;
            else listResults.add(aresult);
        }
        return MergeMapDataResult(listResults);
    }

    /**
     * One remote multiGet for the given keys, retrying only after transport failures.
     */
    public TMapDataResult multiGet(List<String> listKey) {
        BizzConfig bCfg = this.getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<Client> pool = this.getClientPool();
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
     * Read-limited chunking for multiExist, merging per-key errors from chunks that have no custom
     * error.
     */
    public TMapErrorResult mmultiExist(List<String> listKey) {
        BizzConfig bCfg = this.getBizzCfg();
        if (listKey.size() <= bCfg.getMaxRdAtime())
            return multiExist(listKey);
        List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
        for (List<String> subListKeys : listListKeys) {
            TMapErrorResult aresult = multiExist(subListKeys);
            if (ZErrorHelper.isCustomError(aresult.error)) return aresult;
            else listResults.add(aresult);
        }
        return MergeMapErrorResult(listResults);
    }

    /**
     * One remote multiExist returning the server's TMapErrorResult or a shared failure constant.
     */
    public TMapErrorResult multiExist(List<String> listKey) {
        BizzConfig bCfg = this.getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<Client> pool = this.getClientPool();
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
     * Passes the key and bln unchanged to the remote getCache, returning its TValueResult or a
     * shared TValueResult constant.
     */
    public TValueResult getCache(String key, boolean bln) {
        BizzConfig bCfg = this.getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<Client> pool = this.getClientPool();
            Client cli = pool.borrowClient();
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
     * Read-limited chunking for multiGetCache, sending the same bln with every chunk and merging
     * with MergeMapDataResult.
     */
    public TMapDataResult mmultiGetCache(List<String> listKey, boolean bln) {
        BizzConfig bCfg = this.getBizzCfg();
        if (listKey.size() <= bCfg.getMaxRdAtime())
            return multiGetCache(listKey, bln);
        List<TMapDataResult> listResults = new LinkedList<TMapDataResult>();
        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
        for (List<String> subListKeys : listListKeys) {
            TMapDataResult aresult = multiGetCache(subListKeys, bln);
            if (ZErrorHelper.isCustomError(aresult.error)) return aresult;
            else listResults.add(aresult);
        }
        return MergeMapDataResult(listResults);
    }

    /**
     * One remote multiGetCache for the whole list, with bln passed through, under the shared retry
     * rules.
     */
    public TMapDataResult multiGetCache(List<String> listKey, boolean bln) {
        BizzConfig bCfg = this.getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<Client> pool = this.getClientPool();
            Client cli = pool.borrowClient();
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
     * Same shape as get, returning the I32 result type and the TValueResultI32 constants on
     * failure.
     */
    public TValueResultI32 getI32(String key) {
        BizzConfig bCfg = this.getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<Client> pool = this.getClientPool();
            Client cli = pool.borrowClient();
            if (cli == null) {
                return TValueResultI32_NO_CONNECTION;
            }
            try {
                TValueResultI32 ret = cli.getI32(bCfg.getOpHandle(), key);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TValueResultI32_BAD_REQUEST;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TValueResultI32_BAD_REQUEST;
            }
        }
        return TValueResultI32_BAD_CONNECTION;
    }

    /**
     * Read-limited chunking for multiGetI32. Non-custom chunk results are folded by
     * MergeMapDataResultI32, while a custom error returns that chunk alone.
     */
    public TMapDataResultI32 mmultiGetI32(List<String> listKey) {
        BizzConfig bCfg = this.getBizzCfg();
        if (listKey.size() <= bCfg.getMaxRdAtime())
            return multiGetI32(listKey);
        List<TMapDataResultI32> listResults = new LinkedList<TMapDataResultI32>();
        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
        for (List<String> subListKeys : listListKeys) {
            TMapDataResultI32 aresult = multiGetI32(subListKeys);
            if (ZErrorHelper.isCustomError(aresult.error)) return aresult;
            else listResults.add(aresult);
        }
        return MergeMapDataResultI32(listResults);
    }

    /**
     * One remote multiGetI32 returning the server's TMapDataResultI32 or an I32 failure constant.
     */
    public TMapDataResultI32 multiGetI32(List<String> listKey) {
        BizzConfig bCfg = this.getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<Client> pool = this.getClientPool();
            Client cli = pool.borrowClient();
            if (cli == null) {
                return TMapDataResultI32_NO_CONNECTION;
            }
            try {
                TMapDataResultI32 ret = cli.multiGetI32(bCfg.getOpHandle(), listKey);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapDataResultI32_BAD_REQUEST;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapDataResultI32_BAD_REQUEST;
            }
        }
        return TMapDataResultI32_BAD_CONNECTION;
    }

    /**
     * Passes key and bln to the remote getCacheI32, returning its result or
     * TValueResultI32_NO_CONNECTION, _BAD_REQUEST or _BAD_CONNECTION.
     */
    public TValueResultI32 getCacheI32(String key, boolean bln) {
        BizzConfig bCfg = this.getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<Client> pool = this.getClientPool();
            Client cli = pool.borrowClient();
            if (cli == null) {
                return TValueResultI32_NO_CONNECTION;
            }
            try {
                TValueResultI32 ret = cli.getCacheI32(bCfg.getOpHandle(), key, bln);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TValueResultI32_BAD_REQUEST;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TValueResultI32_BAD_REQUEST;
            }
        }
        return TValueResultI32_BAD_CONNECTION;
    }

    /**
     * Chunks keys by the read limit for multiGetCacheI32 with the same bln in every chunk, merging
     * through MergeMapDataResultI32.
     */
    public TMapDataResultI32 mmultiGetCacheI32(List<String> listKey, boolean bln) {
        BizzConfig bCfg = this.getBizzCfg();
        if (listKey.size() <= bCfg.getMaxRdAtime())
            return multiGetCacheI32(listKey, bln);
        List<TMapDataResultI32> listResults = new LinkedList<TMapDataResultI32>();
        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
        for (List<String> subListKeys : listListKeys) {
            TMapDataResultI32 aresult = multiGetCacheI32(subListKeys, bln);
            if (ZErrorHelper.isCustomError(aresult.error)) return aresult;
            else listResults.add(aresult);
        }
        return MergeMapDataResultI32(listResults);
    }

    /**
     * One remote multiGetCacheI32 for all keys, retrying only after transport failures and
     * otherwise returning a shared I32 failure constant.
     */
    public TMapDataResultI32 multiGetCacheI32(List<String> listKey, boolean bln) {
        BizzConfig bCfg = this.getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<Client> pool = this.getClientPool();
            Client cli = pool.borrowClient();
            if (cli == null) {
                return TMapDataResultI32_NO_CONNECTION;
            }
            try {
                TMapDataResultI32 ret = cli.multiGetCacheI32(bCfg.getOpHandle(), listKey, bln);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapDataResultI32_BAD_REQUEST;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapDataResultI32_BAD_REQUEST;
            }
        }
        return TMapDataResultI32_BAD_CONNECTION;
    }
}
