/*
 * Wraps a pooled Thrift client for a session and key-value service, turning each remote call into
 * one method that returns plain result codes instead of throwing. Each call borrows a
 * ZSessionDB2Service.Client from the pool that ZClientPoolUtil keeps under this class and the
 * instance name. On success it hands the client back with returnClient; on an exception it passes
 * the client to invalidateClient. Failures are mapped to -1001, -1002 or -1003, or to shared
 * result constants carrying those codes. Most operations retry only on transport errors, up to the
 * cached business config's retry count, and the "mmulti" variants split long lists into chunks and
 * combine the chunk results.
 */
package com.quadeno.zing.zsessiondb2.thrift.wrapper;

import com.quadeno.zing.common.ZErrorHelper;
import com.quadeno.zing.common.ZUtil;
import com.quadeno.zing.logger.ZLogger;
import com.quadeno.zing.thriftpool.TClientPool;
import com.quadeno.zing.thriftpool.ZClientPoolUtil;
import com.quadeno.zing.zcommon.thrift.PutPolicy;
import com.quadeno.zing.zcommon.thrift.TAppConnInfo;
import com.quadeno.zing.zcommon.thrift.TAppInfo;
import com.quadeno.zing.zcommon.thrift.TServiceState;
import com.quadeno.zing.zsessiondb2.thrift.CreateSessionType;
import com.quadeno.zing.zsessiondb2.thrift.GetSessionType;
import com.quadeno.zing.zsessiondb2.thrift.RemoveSessionType;
import com.quadeno.zing.zsessiondb2.thrift.TData;
import com.quadeno.zing.zsessiondb2.thrift.TMapDataResult;
import com.quadeno.zing.zsessiondb2.thrift.TMapErrorResult;
import com.quadeno.zing.zsessiondb2.thrift.TPairKey;
import com.quadeno.zing.zsessiondb2.thrift.TValue;
import com.quadeno.zing.zsessiondb2.thrift.TValueFields;
import com.quadeno.zing.zsessiondb2.thrift.TValueResult;
import com.quadeno.zing.zsessiondb2.thrift.ZSession;
import com.quadeno.zing.zsessiondb2.thrift.ZSessionCreatingInfo;
import com.quadeno.zing.zsessiondb2.thrift.ZSessionDB2Service;
import com.quadeno.zing.zsessiondb2.thrift.ZSessionDB2Version;
import com.quadeno.zing.zsessiondb2.thrift.ZSessionGettingInfo;
import com.quadeno.zing.zsessiondb2.thrift.ZSessionIDResult;
import com.quadeno.zing.zsessiondb2.thrift.ZSessionRemovingInfo;
import com.quadeno.zing.zsessiondb2.thrift.ZSessionResult;

import java.util.LinkedList;
import java.util.List;

import org.apache.log4j.Logger;
import org.apache.log4j.Priority;
import org.apache.thrift.TException;
import org.apache.thrift.transport.TTransportException;

/**
 * Holds only its name and a cached business config. The pool itself is fetched from
 * ZClientPoolUtil by this class and the name each time a call needs it, so two instances built
 * with the same name ask the utility for the same key.
 */
public class ZSessionDB2Client {

    /**
     * Used as the first key argument to every ZClientPoolUtil call and to obtain the logger, so
     * pool entries are grouped under this class.
     */
    private static final Class _ThisClass = ZSessionDB2Client.class;
    private static final Logger _Logger = ZLogger.getLogger(_ThisClass);

    /**
     * Second half of the pool key. Every pool and config lookup passes it unchanged, and getName
     * exposes it.
     */
    private final String _name;
    /**
     * Read once in _initialize and never reassigned afterwards. Each remote method reads its retry
     * count, operation handle and maximum read and write batch sizes from it.
     */
    private TClientPool.BizzConfig _bizzCfg;

    private ZSessionDB2Service.Client _aclient;

    /**
     * Pool setup happens inside the constructor, so an instance can issue calls as soon as it is
     * built.
     */
    public ZSessionDB2Client(String name) {
        // This check runs only when the JVM has assertions enabled. Otherwise a null or empty name
        // passes straight into pool registration.
        assert (name != null && !name.isEmpty());
        _name = name;
        // Must run before any remote method, because every one of them calls getBizzCfg and would
        // get null without it.
        _initialize();
    }

    /**
     * Returns the name used as the pool key, exactly as given to the constructor.
     */
    public String getName() {
        return _name;
    }

    /**
     * Runs three steps in order. It registers default pool properties for this class and name,
     * builds the pool list with a factory that creates ZSessionDB2Service clients, and then reads
     * the business config into _bizzCfg.
     */
    private void _initialize() {
        // The four numeric arguments are passed through to ZClientPoolUtil as defaults for this
        // name. Nothing in this class reads them back.
        ZClientPoolUtil.SetDefaultPoolProp(_ThisClass, _name, null, null, 5000, 3, 50, 10);
        // The factory argument decides which Thrift client type the pools create. That type is
        // what getClientPool later casts the pool to.
        ZClientPoolUtil.GetListPools(_ThisClass, _name, new ZSessionDB2Service.Client.Factory());
        // Captured after the pools are built. Later changes that ZClientPoolUtil makes for this
        // name are not picked up, because the field is never refreshed.
        _bizzCfg = ZClientPoolUtil.GetBizzCfg(_ThisClass, _name);
    }

    /**
     * Looks the pool up on every call instead of keeping it in a field. The cast is unchecked and
     * relies on _initialize having registered a pool of ZSessionDB2Service clients under the same
     * class and name.
     */
    private TClientPool<ZSessionDB2Service.Client> getClientPool() {
        return (TClientPool<ZSessionDB2Service.Client>) ZClientPoolUtil.GetPool(_ThisClass, _name);
    }

    /**
     * Returns the config cached at construction. It is null only if the constructor has not
     * finished.
     */
    private TClientPool.BizzConfig getBizzCfg() {
        return _bizzCfg;
    }

    // -1001: no connection, -1002: bad connection, -1003: bad request
    public static final TValueResult TValueResult_NO_CONNECTION = new TValueResult(-1001);
    /**
     * These result objects are single shared instances returned from many failure paths. A caller
     * that changes a field on one changes it for every later caller that receives the same
     * constant.
     */
    public static final TMapErrorResult TMapErrorResult_NO_CONNECTION = new TMapErrorResult(-1001);
    public static final TMapDataResult TMapDataResult_NO_CONNECTION = new TMapDataResult(-1001);
    public static final TValueResult TValueResult_BAD_CONNECTION = new TValueResult(-1002);
    public static final TMapErrorResult TMapErrorResult_BAD_CONNECTION = new TMapErrorResult(-1002);
    public static final TMapDataResult TMapDataResult_BAD_CONNECTION = new TMapDataResult(-1002);
    public static final TValueResult TValueResult_BAD_REQUEST = new TValueResult(-1003);
    public static final TMapErrorResult TMapErrorResult_BAD_REQUEST = new TMapErrorResult(-1003);
    public static final TMapDataResult TMapDataResult_BAD_REQUEST = new TMapDataResult(-1003);
    
    /**
     * Logs only the throwable, at the given level, with no message text. The non-retrying methods
     * use it.
     */
    private static void Log(Priority level, Throwable t) {
        _Logger.log(level, null, t);
    }
    
    /**
     * Adds a message only after the first attempt. With retry 0 the exception is logged bare. On
     * the third attempt (retry 2) the text reads "Request's still failed at retry 2".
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
     * Folds chunk results from the mmulti read methods into one result. A null list gives null. An
     * empty list gives a fresh result with error 0 and whatever maps a new TMapDataResult starts
     * with. Each element must be non-null, because its error field is read directly.
     */
    public static TMapDataResult MergeMapDataResult(List<TMapDataResult> listResults) {
        if (listResults == null) return null;
        TMapDataResult ret = new TMapDataResult();
        // Starts from 0 so that the first chunk's error is merged against a neutral starting code.
        ret.error = 0;
        for (TMapDataResult aresult : listResults) {
            // The accumulated error is combined with each chunk's error in list order by
            // ZUtil.mergeError. The final code therefore depends on that helper's rule, not on
            // which chunk failed last.
            ret.error = ZUtil.mergeError(ret.error, aresult.error);
             // Both maps are merged through the same ZUtil helper, one chunk after another, so the
             // chunks' keys end up together in a single map.
             ret.dataMap = ZUtil.mergeMap(ret.dataMap, aresult.dataMap);
             ret.errorMap = ZUtil.mergeMap(ret.errorMap, aresult.errorMap);
        }
        return ret;
    }

    /**
     * Same folding as MergeMapDataResult, but only the error code and errorMap are carried,
     * because TMapErrorResult has no data map. A null list returns null.
     */
    public static TMapErrorResult MergeMapErrorResult(List<TMapErrorResult> listResults) {
        if (listResults == null) return null;
        TMapErrorResult ret = new TMapErrorResult();
        ret.error = 0;
        for (TMapErrorResult aresult : listResults) {
            ret.error = ZUtil.mergeError(ret.error, aresult.error);
             // Per-key errors from every chunk are accumulated, so keys sent in different chunks
             // all appear in the merged errorMap.
             ret.errorMap = ZUtil.mergeMap(ret.errorMap, aresult.errorMap);
        }
        return ret;
    }

    /**
     * Shared failure results for the session-creation and session-lookup calls. They carry the
     * same three codes as the constants above.
     */
    public static final ZSessionIDResult ZSessionIDResult_NO_CONNECTION = new ZSessionIDResult(-1001);
    public static final ZSessionResult ZSessionResult_NO_CONNECTION = new ZSessionResult(-1001);
    public static final ZSessionIDResult ZSessionIDResult_BAD_CONNECTION = new ZSessionIDResult(-1002);
    public static final ZSessionResult ZSessionResult_BAD_CONNECTION = new ZSessionResult(-1002);
    public static final ZSessionIDResult ZSessionIDResult_BAD_REQUEST = new ZSessionIDResult(-1003);
    public static final ZSessionResult ZSessionResult_BAD_REQUEST = new ZSessionResult(-1003);
    
    /**
     * Makes a single attempt with no retry loop. It returns 0 when the remote ping succeeds and
     * -1001 when the pool gives no client. Only Thrift exceptions are caught, so any other
     * exception propagates to the caller.
     */
    public int ping() {
        
        TClientPool<ZSessionDB2Service.Client> pool = getClientPool();
        ZSessionDB2Service.Client cli = pool.borrowClient();
        // A null client means the pool could not supply a connection. The method returns at once,
        // with nothing to hand back to the pool.
        if (cli == null) return -1001;
        
        try {
            cli.ping();
            // The client goes back to the pool only after the call has completed, so a failed
            // client is never returned as usable.
            pool.returnClient(cli);
            return 0;
        } catch (TTransportException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);
            return -1002;
        } catch (TException ex) {
            // Non-transport Thrift errors also invalidate the client but report -1003, which keeps
            // a connection fault separate from a request fault.
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);
            return -1003;
        }
    }
    
    /**
     * Makes one attempt and returns the server's signature string. Null covers three cases here, a
     * missing client, a transport error and any other Thrift error, so a caller cannot tell which
     * happened.
     */
    public String getIfSig() {
        
        TClientPool<ZSessionDB2Service.Client> pool = getClientPool();
        ZSessionDB2Service.Client cli = pool.borrowClient();
        if (cli == null) return null;
        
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
     * One attempt, with no retry. Returns the remote TAppInfo on success, or null when no client
     * is available or any Thrift exception is raised.
     */
    public TAppInfo getAppInfo() {
        
        TClientPool<ZSessionDB2Service.Client> pool = getClientPool();
        ZSessionDB2Service.Client cli = pool.borrowClient();
        if (cli == null) return null;
        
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
     * Same single-attempt pattern as getAppInfo, returning the remote TAppConnInfo, or null on any
     * failure.
     */
    public TAppConnInfo getAppConnInfo() {
        
        TClientPool<ZSessionDB2Service.Client> pool = getClientPool();
        ZSessionDB2Service.Client cli = pool.borrowClient();
        if (cli == null) return null;
        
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
     * Returns the remote TServiceState after one attempt, or null on a missing client or a Thrift
     * exception. Each failure is logged at ERROR level without a message.
     */
    public TServiceState getServiceState() {
        
        TClientPool<ZSessionDB2Service.Client> pool = getClientPool();
        ZSessionDB2Service.Client cli = pool.borrowClient();
        if (cli == null) return null;
        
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
     * Returns the server's sequence value as a long. Failures come back as the same negative codes
     * widened to long: -1001L with no client, -1002L on a transport error and -1003L on any other
     * Thrift error.
     */
    public long getReqSeq() {
        
        TClientPool<ZSessionDB2Service.Client> pool = getClientPool();
        ZSessionDB2Service.Client cli = pool.borrowClient();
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
     * Same single-attempt shape as getReqSeq, but asks the server for its enqueue sequence.
     */
    public long getEnqueSeq() {
        
        TClientPool<ZSessionDB2Service.Client> pool = getClientPool();
        ZSessionDB2Service.Client cli = pool.borrowClient();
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
     * Same single-attempt shape as getReqSeq, but asks the server for its dequeue sequence.
     */
    public long getDequeSeq() {
        
        TClientPool<ZSessionDB2Service.Client> pool = getClientPool();
        ZSessionDB2Service.Client cli = pool.borrowClient();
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
     * Sends one value under a key with the given put policy and reads nothing back from the
     * server. A result of 0 means only that the call returned without an exception.
     */
    public int ow_put(String key, TValue tvalue, PutPolicy pp) {
        
        // Read once per call, so all attempts of this request use the same retry count and
        // operation handle.
        TClientPool.BizzConfig bCfg = getBizzCfg();
        // Only transport errors let the loop continue. If getNRetry() is 0 or less, the body never
        // runs and the method returns -1002 without borrowing a client.
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            
            // The pool is looked up again on every attempt, so a retry takes a fresh client from
            // whatever pool ZClientPoolUtil returns at that moment.
            TClientPool<ZSessionDB2Service.Client> pool = getClientPool();
            ZSessionDB2Service.Client cli = pool.borrowClient();
            // A missing client ends the whole request at once with -1001. Running out of clients
            // is not retried, unlike a transport error.
            if (cli == null) return -1001;
        
            try {
                // Every remote call passes the config's operation handle as its first argument,
                // ahead of the method's own arguments.
                cli.ow_put(bCfg.getOpHandle(), key, tvalue, pp);
                pool.returnClient(cli);
                return 0;
            } catch (TTransportException ex) {
                // The failed client is passed to invalidateClient rather than returned, and no
                // return follows, so control falls to the next loop iteration with a newly
                // borrowed client.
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
        // Reached only after every allowed attempt has ended in a transport error, or when the
        // retry count allowed no attempt at all.
        return -1002;
    }
    
    /**
     * Removes one key with the retry-on-transport-error pattern. It returns 0, -1001, -1002 or
     * -1003, and ignores anything the server might report about whether the key existed.
     */
    public int ow_remove(String key) {
        
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            
            TClientPool<ZSessionDB2Service.Client> pool = getClientPool();
            ZSessionDB2Service.Client cli = pool.borrowClient();
            if (cli == null) return -1001;
        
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
     * Asks the server to load one key and returns 0 once the call completes. The server's view of
     * the key is not returned; use load or syn_load to get a result code from the server.
     */
    public int ow_load(String key) {
        
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            
            TClientPool<ZSessionDB2Service.Client> pool = getClientPool();
            ZSessionDB2Service.Client cli = pool.borrowClient();
            if (cli == null) return -1001;
        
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
     * Sends a swap of two keys together with the swapNull flag, which is passed through unchanged.
     * Returns 0 on a completed call, or one of the three negative codes.
     */
    public int ow_swapKey(String key1, String key2, boolean swapNull) {
        
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            
            TClientPool<ZSessionDB2Service.Client> pool = getClientPool();
            ZSessionDB2Service.Client cli = pool.borrowClient();
            if (cli == null) return -1001;
        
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
     * Sends a copy from key1 to key2 with the put policy and remIfNull flag passed through. Like
     * the other ow_ methods, it returns 0 without any server-side status.
     */
    public int ow_copyKey(String key1, String key2, PutPolicy policy, boolean remIfNull) {
        
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            
            TClientPool<ZSessionDB2Service.Client> pool = getClientPool();
            ZSessionDB2Service.Client cli = pool.borrowClient();
            if (cli == null) return -1001;
        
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
     * Splits a long batch of puts by the write limit. A list whose size is at most getMaxWrAtime()
     * goes straight to ow_multiPut, so with a limit of 100, a list of exactly 100 items is sent in
     * one call and 101 items are split.
     */
    public int ow_mmultiPut(List<TData> listData, PutPolicy pp) {
        
        TClientPool.BizzConfig bCfg = getBizzCfg();
        if (listData.size() <= bCfg.getMaxWrAtime()) return ow_multiPut(listData, pp);
        
        int lastError = 0;
        // Chunks are formed by ZUtil.splitList with the same write limit and sent one after
        // another, each with its own retry loop.
        List<List<TData>> listListData = ZUtil.splitList(listData, bCfg.getMaxWrAtime());
        for (List<TData> subListData : listListData) {
            int error = ow_multiPut(subListData, pp);
            // A chunk whose code ZErrorHelper classes as a custom error stops the loop at once.
            // Earlier chunks have already been sent and are not undone.
            if (ZErrorHelper.isCustomError(error)) return error;
            // Other failing codes do not stop the loop. Only the most recent one is kept, so with
            // three chunks where the first and third fail, the third chunk's code is returned.
            if (ZErrorHelper.isFail(error)) lastError = error;
        }
        return lastError;
    }
    
    /**
     * Sends the whole list in one remote call with the retry pattern, and does no chunking. An
     * oversized list is passed on unchanged to the server.
     */
    public int ow_multiPut(List<TData> listData, PutPolicy pp) {
        
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            
            TClientPool<ZSessionDB2Service.Client> pool = getClientPool();
            ZSessionDB2Service.Client cli = pool.borrowClient();
            if (cli == null) return -1001;
        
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
     * Splits a long list of keys to remove by the write limit and calls ow_multiRemove per chunk.
     * It returns 0 when no chunk failed, a custom error as soon as it appears, or otherwise the
     * last failing code.
     */
    public int ow_mmultiRemove(List<String> listKey) {
        
        TClientPool.BizzConfig bCfg = getBizzCfg();
        if (listKey.size() <= bCfg.getMaxWrAtime()) return ow_multiRemove(listKey);
        
        int lastError = 0;
        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
        for (List<String> subListKeys : listListKeys) {
            int error = ow_multiRemove(subListKeys);
            if (ZErrorHelper.isCustomError(error)) return error;
            if (ZErrorHelper.isFail(error)) lastError = error;
        }
        return lastError;
    }
    
    /**
     * Removes every key in the list with one remote call. Retries follow ow_put, and the result is
     * 0 or a negative client-side code.
     */
    public int ow_multiRemove(List<String> listKey) {
        
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            
            TClientPool<ZSessionDB2Service.Client> pool = getClientPool();
            ZSessionDB2Service.Client cli = pool.borrowClient();
            if (cli == null) return -1001;
        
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
     * Unlike the other ow_ batch helpers, this one chunks by the read limit from getMaxRdAtime()
     * rather than the write limit. Combining chunk codes works as in ow_mmultiPut.
     */
    public int ow_mmultiLoad(List<String> listKey) {
        
        TClientPool.BizzConfig bCfg = getBizzCfg();
        if (listKey.size() <= bCfg.getMaxRdAtime()) return ow_multiLoad(listKey);
        
        int lastError = 0;
        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
        for (List<String> subListKeys : listListKeys) {
            int error = ow_multiLoad(subListKeys);
            if (ZErrorHelper.isCustomError(error)) return error;
            if (ZErrorHelper.isFail(error)) lastError = error;
        }
        return lastError;
    }
    
    /**
     * Sends one remote load request for all given keys. It returns 0 once the call completes;
     * there is no per-key outcome, because nothing comes back.
     */
    public int ow_multiLoad(List<String> listKey) {
        
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            
            TClientPool<ZSessionDB2Service.Client> pool = getClientPool();
            ZSessionDB2Service.Client cli = pool.borrowClient();
            if (cli == null) return -1001;
        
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
     * Chunks key pairs by the write limit and forwards swapNull unchanged to every chunk, so all
     * pairs are swapped under the same flag.
     */
    public int ow_mmultiSwapKey(List<TPairKey> listPairKey, boolean swapNull) {
        
        TClientPool.BizzConfig bCfg = getBizzCfg();
        if (listPairKey.size() <= bCfg.getMaxWrAtime()) return ow_multiSwapKey(listPairKey, swapNull);
        
        int lastError = 0;
        List<List<TPairKey>> listListPairKey = ZUtil.splitList(listPairKey, bCfg.getMaxWrAtime());
        for (List<TPairKey> subListPairKey : listListPairKey) {
            int error = ow_multiSwapKey(subListPairKey, swapNull);
            if (ZErrorHelper.isCustomError(error)) return error;
            if (ZErrorHelper.isFail(error)) lastError = error;
        }
        return lastError;
    }
    
    /**
     * Chunks key pairs by the write limit. The same policy and remIfNull flag are applied to each
     * chunk, and chunk codes are combined as in ow_mmultiPut.
     */
    public int ow_mmultiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull) {
        
        TClientPool.BizzConfig bCfg = getBizzCfg();
        if (listPairKey.size() <= bCfg.getMaxWrAtime()) return ow_multiCopyKey(listPairKey, policy, remIfNull);
        
        int lastError = 0;
        List<List<TPairKey>> listListPairKey = ZUtil.splitList(listPairKey, bCfg.getMaxWrAtime());
        for (List<TPairKey> subListPairKey : listListPairKey) {
            int error = ow_multiCopyKey(subListPairKey, policy, remIfNull);
            if (ZErrorHelper.isCustomError(error)) return error;
            if (ZErrorHelper.isFail(error)) lastError = error;
        }
        return lastError;
    }
    
    /**
     * Sends every pair in one remote swap call. Only transport errors are retried, and a request
     * error ends the call with -1003.
     */
    public int ow_multiSwapKey(List<TPairKey> listPairKey, boolean swapNull) {
        
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            
            TClientPool<ZSessionDB2Service.Client> pool = getClientPool();
            ZSessionDB2Service.Client cli = pool.borrowClient();
            if (cli == null) return -1001;
        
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
     * Sends every pair in one remote copy call with the shared policy and flag. Returns 0 or a
     * negative code, never a per-pair result.
     */
    public int ow_multiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull) {
        
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            
            TClientPool<ZSessionDB2Service.Client> pool = getClientPool();
            ZSessionDB2Service.Client cli = pool.borrowClient();
            if (cli == null) return -1001;
        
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
     * Sends a cache removal for one key. It differs from ow_remove only in the remote method
     * called; retries and return codes are the same.
     */
    public int ow_removeCache(String key) {
        
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            
            TClientPool<ZSessionDB2Service.Client> pool = getClientPool();
            ZSessionDB2Service.Client cli = pool.borrowClient();
            if (cli == null) return -1001;
        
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
     * Chunks cache-removal keys by the write limit and calls ow_multiRemoveCache for each chunk,
     * stopping early only on a custom error.
     */
    public int ow_mmultiRemoveCache(List<String> listKey) {
        
        TClientPool.BizzConfig bCfg = getBizzCfg();
        if (listKey.size() <= bCfg.getMaxWrAtime()) return ow_multiRemoveCache(listKey);
        
        int lastError = 0;
        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
        for (List<String> subListKeys : listListKeys) {
            int error = ow_multiRemoveCache(subListKeys);
            if (ZErrorHelper.isCustomError(error)) return error;
            if (ZErrorHelper.isFail(error)) lastError = error;
        }
        return lastError;
    }
    
    /**
     * Removes the cache entries for all given keys in one remote call and returns 0 once the call
     * completes.
     */
    public int ow_multiRemoveCache(List<String> listKey) {
        
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            
            TClientPool<ZSessionDB2Service.Client> pool = getClientPool();
            ZSessionDB2Service.Client cli = pool.borrowClient();
            if (cli == null) return -1001;
        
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
     * Sends a field update for one key. The whole TValue is passed through, and which fields the
     * server applies is decided by the remote side.
     */
    public int ow_setFields(String key, TValue tvalue) {
        
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            
            TClientPool<ZSessionDB2Service.Client> pool = getClientPool();
            ZSessionDB2Service.Client cli = pool.borrowClient();
            if (cli == null) return -1001;
        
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
     * Chunks TData items by the write limit. A list that fits the limit makes one call, with no
     * split and no combining of codes.
     */
    public int ow_mmultiSetFields(List<TData> listData) {
        
        TClientPool.BizzConfig bCfg = getBizzCfg();
        if (listData.size() <= bCfg.getMaxWrAtime()) return ow_multiSetFields(listData);
        
        int lastError = 0;
        List<List<TData>> listListData = ZUtil.splitList(listData, bCfg.getMaxWrAtime());
        for (List<TData> subListData : listListData) {
            int error = ow_multiSetFields(subListData);
            if (ZErrorHelper.isCustomError(error)) return error;
            if (ZErrorHelper.isFail(error)) lastError = error;
        }
        return lastError;
    }
    
    /**
     * Sends all field updates in one remote call, using the same retry loop and code mapping as
     * ow_put.
     */
    public int ow_multiSetFields(List<TData> listData) {
        
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            
            TClientPool<ZSessionDB2Service.Client> pool = getClientPool();
            ZSessionDB2Service.Client cli = pool.borrowClient();
            if (cli == null) return -1001;
        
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
     * Applies the same TValue to many keys. Only the key list is chunked, and each chunk is sent
     * with the identical value object.
     */
    public int ow_mmultiSetSameFields(List<String> listKey, TValue tvalue) {
        
        TClientPool.BizzConfig bCfg = getBizzCfg();
        if (listKey.size() <= bCfg.getMaxWrAtime()) return ow_multiSetSameFields(listKey, tvalue);
        
        int lastError = 0;
        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
        for (List<String> subListKeys : listListKeys) {
            int error = ow_multiSetSameFields(subListKeys, tvalue);
            if (ZErrorHelper.isCustomError(error)) return error;
            if (ZErrorHelper.isFail(error)) lastError = error;
        }
        return lastError;
    }
    
    /**
     * Sets the same fields on every key in one remote call. The tvalue reference is shared across
     * the call and is not copied here.
     */
    public int ow_multiSetSameFields(List<String> listKey, TValue tvalue) {
        
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            
            TClientPool<ZSessionDB2Service.Client> pool = getClientPool();
            ZSessionDB2Service.Client cli = pool.borrowClient();
            if (cli == null) return -1001;
        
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
     * Unlike ow_put, this returns the server's long result as is. A server value of -1001, -1002
     * or -1003 cannot be told apart from the client-side failure codes.
     */
    public long put(String key, TValue tvalue, PutPolicy pp) {
        
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            
            TClientPool<ZSessionDB2Service.Client> pool = getClientPool();
            ZSessionDB2Service.Client cli = pool.borrowClient();
            if (cli == null) return -1001L;
        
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
     * Returns the server's long result for removing the key. Client-side failures come back as
     * -1001L, -1002L or -1003L.
     */
    public long remove(String key) {
        
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            
            TClientPool<ZSessionDB2Service.Client> pool = getClientPool();
            ZSessionDB2Service.Client cli = pool.borrowClient();
            if (cli == null) return -1001L;
        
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
     * Returns the server's long result for loading the key, retrying only on transport errors.
     */
    public long load(String key) {
        
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            
            TClientPool<ZSessionDB2Service.Client> pool = getClientPool();
            ZSessionDB2Service.Client cli = pool.borrowClient();
            if (cli == null) return -1001L;
        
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
     * Returns the server's long result for swapping key1 and key2. Exceptions other than transport
     * errors end the call at once with -1003L.
     */
    public long swapKey(String key1, String key2, boolean swapNull) {
        
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            
            TClientPool<ZSessionDB2Service.Client> pool = getClientPool();
            ZSessionDB2Service.Client cli = pool.borrowClient();
            if (cli == null) return -1001L;
        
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
     * Returns the server's long result for the copy. policy and remIfNull go to the server
     * unchanged.
     */
    public long copyKey(String key1, String key2, PutPolicy policy, boolean remIfNull) {
        
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            
            TClientPool<ZSessionDB2Service.Client> pool = getClientPool();
            ZSessionDB2Service.Client cli = pool.borrowClient();
            if (cli == null) return -1001L;
        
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
     * Splits long put batches by the write limit into multiPut calls. Each chunk's long result is
     * checked with the same ZErrorHelper tests as the int variants.
     */
    public long mmultiPut(List<TData> listData, PutPolicy pp) {
        
        TClientPool.BizzConfig bCfg = getBizzCfg();
        if (listData.size() <= bCfg.getMaxWrAtime()) return multiPut(listData, pp);
        
        // Starts at 0, so when no chunk fails the method returns 0 even if individual chunks
        // returned non-zero values that were not classed as failures.
        long lastError = 0;
        List<List<TData>> listListData = ZUtil.splitList(listData, bCfg.getMaxWrAtime());
        for (List<TData> subListData : listListData) {
            long error = multiPut(subListData, pp);
            if (ZErrorHelper.isCustomError(error)) return error;
            if (ZErrorHelper.isFail(error)) lastError = error;
        }
        return lastError;
    }
    
    /**
     * Sends all items in one call and returns the server's long result. There is no chunking here;
     * mmultiPut does that.
     */
    public long multiPut(List<TData> listData, PutPolicy pp) {
        
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            
            TClientPool<ZSessionDB2Service.Client> pool = getClientPool();
            ZSessionDB2Service.Client cli = pool.borrowClient();
            if (cli == null) return -1001L;
        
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
     * Chunks keys for removal by the write limit. The result is a custom error as soon as one
     * appears, otherwise the last failing chunk's value, otherwise 0.
     */
    public long mmultiRemove(List<String> listKey) {
        
        TClientPool.BizzConfig bCfg = getBizzCfg();
        if (listKey.size() <= bCfg.getMaxWrAtime()) return multiRemove(listKey);
        
        long lastError = 0;
        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
        for (List<String> subListKeys : listListKeys) {
            long error = multiRemove(subListKeys);
            if (ZErrorHelper.isCustomError(error)) return error;
            if (ZErrorHelper.isFail(error)) lastError = error;
        }
        return lastError;
    }
    
    /**
     * Removes all given keys in one remote call and passes the server's long result back
     * unchanged.
     */
    public long multiRemove(List<String> listKey) {
        
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            
            TClientPool<ZSessionDB2Service.Client> pool = getClientPool();
            ZSessionDB2Service.Client cli = pool.borrowClient();
            if (cli == null) return -1001L;
        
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
     * Chunks by the read limit, like ow_mmultiLoad. With a read limit of 50, a list of 120 keys
     * takes the split path, since 120 > 50.
     */
    public long mmultiLoad(List<String> listKey) {
        
        TClientPool.BizzConfig bCfg = getBizzCfg();
        if (listKey.size() <= bCfg.getMaxRdAtime()) return multiLoad(listKey);
        
        long lastError = 0;
        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
        for (List<String> subListKeys : listListKeys) {
            long error = multiLoad(subListKeys);
            if (ZErrorHelper.isCustomError(error)) return error;
            if (ZErrorHelper.isFail(error)) lastError = error;
        }
        return lastError;
    }
    
    /**
     * Sends a single load request for all keys and returns the server's long result, or a
     * client-side code when no call succeeded.
     */
    public long multiLoad(List<String> listKey) {
        
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            
            TClientPool<ZSessionDB2Service.Client> pool = getClientPool();
            ZSessionDB2Service.Client cli = pool.borrowClient();
            if (cli == null) return -1001L;
        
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
     * Chunks key pairs by the write limit. Every chunk is swapped under the same swapNull flag,
     * and the codes are combined as in mmultiPut.
     */
    public long mmultiSwapKey(List<TPairKey> listPairKey, boolean swapNull) {
        
        TClientPool.BizzConfig bCfg = getBizzCfg();
        if (listPairKey.size() <= bCfg.getMaxWrAtime()) return multiSwapKey(listPairKey, swapNull);
        
        long lastError = 0;
        List<List<TPairKey>> listListPairKey = ZUtil.splitList(listPairKey, bCfg.getMaxWrAtime());
        for (List<TPairKey> subListPairKey : listListPairKey) {
            long error = multiSwapKey(subListPairKey, swapNull);
            if (ZErrorHelper.isCustomError(error)) return error;
            if (ZErrorHelper.isFail(error)) lastError = error;
        }
        return lastError;
    }
    
    /**
     * Chunks key pairs by the write limit for copying. A custom error from any chunk stops the
     * work, leaving earlier chunks already applied.
     */
    public long mmultiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull) {
        
        TClientPool.BizzConfig bCfg = getBizzCfg();
        if (listPairKey.size() <= bCfg.getMaxWrAtime()) return multiCopyKey(listPairKey, policy, remIfNull);
        
        long lastError = 0;
        List<List<TPairKey>> listListPairKey = ZUtil.splitList(listPairKey, bCfg.getMaxWrAtime());
        for (List<TPairKey> subListPairKey : listListPairKey) {
            long error = multiCopyKey(subListPairKey, policy, remIfNull);
            if (ZErrorHelper.isCustomError(error)) return error;
            if (ZErrorHelper.isFail(error)) lastError = error;
        }
        return lastError;
    }
    
    /**
     * Swaps every pair in one remote call and returns the server's long result.
     */
    public long multiSwapKey(List<TPairKey> listPairKey, boolean swapNull) {
        
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            
            TClientPool<ZSessionDB2Service.Client> pool = getClientPool();
            ZSessionDB2Service.Client cli = pool.borrowClient();
            if (cli == null) return -1001L;
        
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
     * Copies every pair in one remote call and returns the server's long result. The same policy
     * is used for all pairs.
     */
    public long multiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull) {
        
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            
            TClientPool<ZSessionDB2Service.Client> pool = getClientPool();
            ZSessionDB2Service.Client cli = pool.borrowClient();
            if (cli == null) return -1001L;
        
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
     * Removes one key's cache entry and returns the server's long result, with the usual
     * client-side negative codes on failure.
     */
    public long removeCache(String key) {
        
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            
            TClientPool<ZSessionDB2Service.Client> pool = getClientPool();
            ZSessionDB2Service.Client cli = pool.borrowClient();
            if (cli == null) return -1001L;
        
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
     * Chunks cache removals by the write limit and combines chunk results as in mmultiPut.
     */
    public long mmultiRemoveCache(List<String> listKey) {
        
        TClientPool.BizzConfig bCfg = getBizzCfg();
        if (listKey.size() <= bCfg.getMaxWrAtime()) return multiRemoveCache(listKey);
        
        long lastError = 0;
        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
        for (List<String> subListKeys : listListKeys) {
            long error = multiRemoveCache(subListKeys);
            if (ZErrorHelper.isCustomError(error)) return error;
            if (ZErrorHelper.isFail(error)) lastError = error;
        }
        return lastError;
    }
    
    /**
     * Removes the cache entries for all given keys in one call and returns the server's long
     * result.
     */
    public long multiRemoveCache(List<String> listKey) {
        
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            
            TClientPool<ZSessionDB2Service.Client> pool = getClientPool();
            ZSessionDB2Service.Client cli = pool.borrowClient();
            if (cli == null) return -1001L;
        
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
     * Updates fields for one key and returns the server's long result. The TValue goes to the
     * server as given.
     */
    public long setFields(String key, TValue tvalue) {
        
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            
            TClientPool<ZSessionDB2Service.Client> pool = getClientPool();
            ZSessionDB2Service.Client cli = pool.borrowClient();
            if (cli == null) return -1001L;
        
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
     * Chunks field updates by the write limit. A list at or below the limit goes straight to
     * multiSetFields.
     */
    public long mmultiSetFields(List<TData> listData) {
        
        TClientPool.BizzConfig bCfg = getBizzCfg();
        if (listData.size() <= bCfg.getMaxWrAtime()) return multiSetFields(listData);
        
        long lastError = 0;
        List<List<TData>> listListData = ZUtil.splitList(listData, bCfg.getMaxWrAtime());
        for (List<TData> subListData : listListData) {
            long error = multiSetFields(subListData);
            if (ZErrorHelper.isCustomError(error)) return error;
            if (ZErrorHelper.isFail(error)) lastError = error;
        }
        return lastError;
    }
    
    /**
     * Sends all field updates in one call and returns the server's long result.
     */
    public long multiSetFields(List<TData> listData) {
        
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            
            TClientPool<ZSessionDB2Service.Client> pool = getClientPool();
            ZSessionDB2Service.Client cli = pool.borrowClient();
            if (cli == null) return -1001L;
        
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
     * Applies one TValue to many keys, chunking only the key list by the write limit.
     */
    public long mmultiSetSameFields(List<String> listKey, TValue tvalue) {
        
        TClientPool.BizzConfig bCfg = getBizzCfg();
        if (listKey.size() <= bCfg.getMaxWrAtime()) return multiSetSameFields(listKey, tvalue);
        
        long lastError = 0;
        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
        for (List<String> subListKeys : listListKeys) {
            long error = multiSetSameFields(subListKeys, tvalue);
            if (ZErrorHelper.isCustomError(error)) return error;
            if (ZErrorHelper.isFail(error)) lastError = error;
        }
        return lastError;
    }
    
    /**
     * Sets the same fields on every key in one remote call and returns the server's long result.
     */
    public long multiSetSameFields(List<String> listKey, TValue tvalue) {
        
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            
            TClientPool<ZSessionDB2Service.Client> pool = getClientPool();
            ZSessionDB2Service.Client cli = pool.borrowClient();
            if (cli == null) return -1001L;
        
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
     * Returns the server's int result for the put. On failure it returns the int codes -1001,
     * -1002 or -1003 instead.
     */
    public int syn_put(String key, TValue tvalue, PutPolicy pp) {
        
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            
            TClientPool<ZSessionDB2Service.Client> pool = getClientPool();
            ZSessionDB2Service.Client cli = pool.borrowClient();
            if (cli == null) return -1001;
        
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
     * Returns the server's int result for removing the key, retrying only when the transport
     * fails.
     */
    public int syn_remove(String key) {
        
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            
            TClientPool<ZSessionDB2Service.Client> pool = getClientPool();
            ZSessionDB2Service.Client cli = pool.borrowClient();
            if (cli == null) return -1001;
        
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
     * Returns the server's TValueResult. Failures return the shared TValueResult constants rather
     * than a new object, so the result must not be changed by the caller.
     */
    public TValueResult syn_pop(String key) {
        
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            
            TClientPool<ZSessionDB2Service.Client> pool = getClientPool();
            ZSessionDB2Service.Client cli = pool.borrowClient();
            // A missing client yields the shared no-connection result, whose error code a caller
            // can test just like a server-produced result.
            if (cli == null) return TValueResult_NO_CONNECTION;
        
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
        // After all transport retries fail, the bad-connection constant is returned rather than
        // null, so callers can always read an error code.
        return TValueResult_BAD_CONNECTION;
    }
    
    /**
     * Returns the server's int result for loading one key. Failure codes match syn_put.
     */
    public int syn_load(String key) {
        
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            
            TClientPool<ZSessionDB2Service.Client> pool = getClientPool();
            ZSessionDB2Service.Client cli = pool.borrowClient();
            if (cli == null) return -1001;
        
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
     * Returns the server's int result for the swap. swapNull is passed through without being
     * interpreted here.
     */
    public int syn_swapKey(String key1, String key2, boolean swapNull) {
        
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            
            TClientPool<ZSessionDB2Service.Client> pool = getClientPool();
            ZSessionDB2Service.Client cli = pool.borrowClient();
            if (cli == null) return -1001;
        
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
     * Returns the server's int result for the copy. policy and remIfNull are passed through
     * unchanged.
     */
    public int syn_copyKey(String key1, String key2, PutPolicy policy, boolean remIfNull) {
        
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            
            TClientPool<ZSessionDB2Service.Client> pool = getClientPool();
            ZSessionDB2Service.Client cli = pool.borrowClient();
            if (cli == null) return -1001;
        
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
     * Chunks by the write limit and collects each chunk's TMapErrorResult. If a chunk's error is a
     * custom error, that chunk's own result is returned and results gathered from earlier chunks
     * are dropped.
     */
    public TMapErrorResult syn_mmultiPut(List<TData> listData, PutPolicy pp) {
        
        TClientPool.BizzConfig bCfg = getBizzCfg();
        if (listData.size() <= bCfg.getMaxWrAtime()) return syn_multiPut(listData, pp);
        
        // A linked list is enough here, because the results are only appended and then walked once
        // by MergeMapErrorResult.
        List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
        List<List<TData>> listListData = ZUtil.splitList(listData, bCfg.getMaxWrAtime());
        for (List<TData> subListData : listListData) {
            TMapErrorResult aresult = syn_multiPut(subListData, pp);
            if (ZErrorHelper.isCustomError(aresult.error)) return aresult;
            listResults.add(aresult);
        }
        // With no custom error, the chunks' error codes and per-key error maps are folded into one
        // TMapErrorResult for the caller.
        return MergeMapErrorResult(listResults);
    }
    
    /**
     * Sends all items in one remote call and returns the server's per-key error result, or a
     * shared TMapErrorResult constant on a client-side failure.
     */
    public TMapErrorResult syn_multiPut(List<TData> listData, PutPolicy pp) {
        
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            
            TClientPool<ZSessionDB2Service.Client> pool = getClientPool();
            ZSessionDB2Service.Client cli = pool.borrowClient();
            if (cli == null) return TMapErrorResult_NO_CONNECTION;
        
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
     * Chunks keys by the write limit into syn_multiRemove calls and merges the per-key errors,
     * unless a chunk reports a custom error.
     */
    public TMapErrorResult syn_mmultiRemove(List<String> listKey) {
        
        TClientPool.BizzConfig bCfg = getBizzCfg();
        if (listKey.size() <= bCfg.getMaxWrAtime()) return syn_multiRemove(listKey);
        
        List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
        for (List<String> subListKeys : listListKeys) {
            TMapErrorResult aresult = syn_multiRemove(subListKeys);
            if (ZErrorHelper.isCustomError(aresult.error)) return aresult;
            listResults.add(aresult);
        }
        return MergeMapErrorResult(listResults);
    }
    
    /**
     * Removes all keys in one remote call and returns the server's TMapErrorResult, or a shared
     * failure constant.
     */
    public TMapErrorResult syn_multiRemove(List<String> listKey) {
        
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            
            TClientPool<ZSessionDB2Service.Client> pool = getClientPool();
            ZSessionDB2Service.Client cli = pool.borrowClient();
            if (cli == null) return TMapErrorResult_NO_CONNECTION;
        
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
     * Chunks by the write limit, not the read limit, even though data comes back. The chunks' data
     * maps and error maps are merged with MergeMapDataResult.
     */
    public TMapDataResult syn_mmultiPop(List<String> listKey) {
        
        TClientPool.BizzConfig bCfg = getBizzCfg();
        if (listKey.size() <= bCfg.getMaxWrAtime()) return syn_multiPop(listKey);
        
        List<TMapDataResult> listResults = new LinkedList<TMapDataResult>();
        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
        for (List<String> subListKeys : listListKeys) {
            TMapDataResult aresult = syn_multiPop(subListKeys);
            if (ZErrorHelper.isCustomError(aresult.error)) return aresult;
            listResults.add(aresult);
        }
        return MergeMapDataResult(listResults);
    }
    
    /**
     * Pops all keys in one remote call. The returned TMapDataResult carries both data and errors;
     * the shared constants carry only an error code.
     */
    public TMapDataResult syn_multiPop(List<String> listKey) {
        
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            
            TClientPool<ZSessionDB2Service.Client> pool = getClientPool();
            ZSessionDB2Service.Client cli = pool.borrowClient();
            if (cli == null) return TMapDataResult_NO_CONNECTION;
        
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
     * Chunks by the read limit and merges per-key errors from each syn_multiLoad call, returning
     * early on a custom error.
     */
    public TMapErrorResult syn_mmultiLoad(List<String> listKey) {
        
        TClientPool.BizzConfig bCfg = getBizzCfg();
        if (listKey.size() <= bCfg.getMaxRdAtime()) return syn_multiLoad(listKey);
        
        List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
        for (List<String> subListKeys : listListKeys) {
            TMapErrorResult aresult = syn_multiLoad(subListKeys);
            if (ZErrorHelper.isCustomError(aresult.error)) return aresult;
            listResults.add(aresult);
        }
        return MergeMapErrorResult(listResults);
    }
    
    /**
     * Loads all keys in one remote call and returns the server's TMapErrorResult.
     */
    public TMapErrorResult syn_multiLoad(List<String> listKey) {
        
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            
            TClientPool<ZSessionDB2Service.Client> pool = getClientPool();
            ZSessionDB2Service.Client cli = pool.borrowClient();
            if (cli == null) return TMapErrorResult_NO_CONNECTION;
        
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
     * Chunks key pairs by the write limit. Every chunk is sent with the same swapNull flag, and
     * the per-key errors are merged.
     */
    public TMapErrorResult syn_mmultiSwapKey(List<TPairKey> listPairKey, boolean swapNull) {
        
        TClientPool.BizzConfig bCfg = getBizzCfg();
        if (listPairKey.size() <= bCfg.getMaxWrAtime()) return syn_multiSwapKey(listPairKey, swapNull);
        
        List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
        List<List<TPairKey>> listListPairKey = ZUtil.splitList(listPairKey, bCfg.getMaxWrAtime());
        for (List<TPairKey> subListPairKey : listListPairKey) {
            TMapErrorResult aresult = syn_multiSwapKey(subListPairKey, swapNull);
            if (ZErrorHelper.isCustomError(aresult.error)) return aresult;
            listResults.add(aresult);
        }
        return MergeMapErrorResult(listResults);
    }
    
    /**
     * Chunks key pairs by the write limit for copying. A custom error from one chunk is returned
     * as is, without the earlier chunks' results.
     */
    public TMapErrorResult syn_mmultiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull) {
        
        TClientPool.BizzConfig bCfg = getBizzCfg();
        if (listPairKey.size() <= bCfg.getMaxWrAtime()) return syn_multiCopyKey(listPairKey, policy, remIfNull);
        
        List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
        List<List<TPairKey>> listListPairKey = ZUtil.splitList(listPairKey, bCfg.getMaxWrAtime());
        for (List<TPairKey> subListPairKey : listListPairKey) {
            TMapErrorResult aresult = syn_multiCopyKey(subListPairKey, policy, remIfNull);
            if (ZErrorHelper.isCustomError(aresult.error)) return aresult;
            listResults.add(aresult);
        }
        return MergeMapErrorResult(listResults);
    }
    
    /**
     * Swaps every pair in one remote call and returns the server's TMapErrorResult, or a shared
     * constant on a client-side failure.
     */
    public TMapErrorResult syn_multiSwapKey(List<TPairKey> listPairKey, boolean swapNull) {
        
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            
            TClientPool<ZSessionDB2Service.Client> pool = getClientPool();
            ZSessionDB2Service.Client cli = pool.borrowClient();
            if (cli == null) return TMapErrorResult_NO_CONNECTION;
        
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
     * Copies every pair in one remote call with the shared policy and returns the server's per-key
     * error result.
     */
    public TMapErrorResult syn_multiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull) {
        
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            
            TClientPool<ZSessionDB2Service.Client> pool = getClientPool();
            ZSessionDB2Service.Client cli = pool.borrowClient();
            if (cli == null) return TMapErrorResult_NO_CONNECTION;
        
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
     * Returns the server's int result for removing one key's cache entry, with the int failure
     * codes used across the syn_ methods.
     */
    public int syn_removeCache(String key) {
        
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            
            TClientPool<ZSessionDB2Service.Client> pool = getClientPool();
            ZSessionDB2Service.Client cli = pool.borrowClient();
            if (cli == null) return -1001;
        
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
     * Chunks cache-removal keys by the write limit and merges the chunk error maps into one
     * result.
     */
    public TMapErrorResult syn_mmultiRemoveCache(List<String> listKey) {
        
        TClientPool.BizzConfig bCfg = getBizzCfg();
        if (listKey.size() <= bCfg.getMaxWrAtime()) return syn_multiRemoveCache(listKey);
        
        List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
        for (List<String> subListKeys : listListKeys) {
            TMapErrorResult aresult = syn_multiRemoveCache(subListKeys);
            if (ZErrorHelper.isCustomError(aresult.error)) return aresult;
            listResults.add(aresult);
        }
        return MergeMapErrorResult(listResults);
    }
    
    /**
     * Removes cache entries for all keys in one remote call and returns the server's
     * TMapErrorResult.
     */
    public TMapErrorResult syn_multiRemoveCache(List<String> listKey) {
        
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            
            TClientPool<ZSessionDB2Service.Client> pool = getClientPool();
            ZSessionDB2Service.Client cli = pool.borrowClient();
            if (cli == null) return TMapErrorResult_NO_CONNECTION;
        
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
     * Returns the server's int result for updating fields on one key.
     */
    public int syn_setFields(String key, TValue tvalue) {
        
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            
            TClientPool<ZSessionDB2Service.Client> pool = getClientPool();
            ZSessionDB2Service.Client cli = pool.borrowClient();
            if (cli == null) return -1001;
        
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
     * Chunks TData items by the write limit and merges per-key errors, stopping at the first chunk
     * that reports a custom error.
     */
    public TMapErrorResult syn_mmultiSetFields(List<TData> listData) {
        
        TClientPool.BizzConfig bCfg = getBizzCfg();
        if (listData.size() <= bCfg.getMaxWrAtime()) return syn_multiSetFields(listData);
        
        List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
        List<List<TData>> listListData = ZUtil.splitList(listData, bCfg.getMaxWrAtime());
        for (List<TData> subListData : listListData) {
            TMapErrorResult aresult = syn_multiSetFields(subListData);
            if (ZErrorHelper.isCustomError(aresult.error)) return aresult;
            listResults.add(aresult);
        }
        return MergeMapErrorResult(listResults);
    }
    
    /**
     * Sends all field updates in one call and returns the server's per-key error result.
     */
    public TMapErrorResult syn_multiSetFields(List<TData> listData) {
        
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            
            TClientPool<ZSessionDB2Service.Client> pool = getClientPool();
            ZSessionDB2Service.Client cli = pool.borrowClient();
            if (cli == null) return TMapErrorResult_NO_CONNECTION;
        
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
     * Applies one TValue to many keys. It chunks the keys by the write limit and merges each
     * chunk's error map.
     */
    public TMapErrorResult syn_mmultiSetSameFields(List<String> listKey, TValue tvalue) {
        
        TClientPool.BizzConfig bCfg = getBizzCfg();
        if (listKey.size() <= bCfg.getMaxWrAtime()) return syn_multiSetSameFields(listKey, tvalue);
        
        List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
        for (List<String> subListKeys : listListKeys) {
            TMapErrorResult aresult = syn_multiSetSameFields(subListKeys, tvalue);
            if (ZErrorHelper.isCustomError(aresult.error)) return aresult;
            listResults.add(aresult);
        }
        return MergeMapErrorResult(listResults);
    }
    
    /**
     * Sets the same fields on every key in one remote call and returns the server's
     * TMapErrorResult.
     */
    public TMapErrorResult syn_multiSetSameFields(List<String> listKey, TValue tvalue) {
        
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            
            TClientPool<ZSessionDB2Service.Client> pool = getClientPool();
            ZSessionDB2Service.Client cli = pool.borrowClient();
            if (cli == null) return TMapErrorResult_NO_CONNECTION;
        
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
     * Reads one key and returns the server's TValueResult. Failures give the shared TValueResult
     * constants, which are never null.
     */
    public TValueResult get(String key) {
        
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            
            TClientPool<ZSessionDB2Service.Client> pool = getClientPool();
            ZSessionDB2Service.Client cli = pool.borrowClient();
            if (cli == null) return TValueResult_NO_CONNECTION;
        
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
     * Returns the server's int answer for whether the key exists. The negative client codes share
     * the int range with that answer, so callers should compare against -1001, -1002 and -1003
     * explicitly.
     */
    public int exist(String key) {
        
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            
            TClientPool<ZSessionDB2Service.Client> pool = getClientPool();
            ZSessionDB2Service.Client cli = pool.borrowClient();
            if (cli == null) return -1001;
        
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
     * Chunks by the read limit. With a read limit of 100 and 230 keys, the split path is taken,
     * and the chunk results are merged into one TMapDataResult unless a chunk reports a custom
     * error.
     */
    public TMapDataResult mmultiGet(List<String> listKey) {
        
        TClientPool.BizzConfig bCfg = getBizzCfg();
        if (listKey.size() <= bCfg.getMaxRdAtime()) return multiGet(listKey);
        
        List<TMapDataResult> listResults = new LinkedList<TMapDataResult>();
        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
        for (List<String> subListKeys : listListKeys) {
            TMapDataResult aresult = multiGet(subListKeys);
            if (ZErrorHelper.isCustomError(aresult.error)) return aresult;
            listResults.add(aresult);
        }
        return MergeMapDataResult(listResults);
    }
    
    /**
     * Reads all keys in one remote call and returns the server's TMapDataResult, with no size
     * check of its own.
     */
    public TMapDataResult multiGet(List<String> listKey) {
        
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            
            TClientPool<ZSessionDB2Service.Client> pool = getClientPool();
            ZSessionDB2Service.Client cli = pool.borrowClient();
            if (cli == null) return TMapDataResult_NO_CONNECTION;
        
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
     * Chunks existence checks by the read limit and merges the per-key error maps from the
     * multiExist calls.
     */
    public TMapErrorResult mmultiExist(List<String> listKey) {
        
        TClientPool.BizzConfig bCfg = getBizzCfg();
        if (listKey.size() <= bCfg.getMaxRdAtime()) return multiExist(listKey);
        
        List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
        for (List<String> subListKeys : listListKeys) {
            TMapErrorResult aresult = multiExist(subListKeys);
            if (ZErrorHelper.isCustomError(aresult.error)) return aresult;
            listResults.add(aresult);
        }
        return MergeMapErrorResult(listResults);
    }
    
    /**
     * Checks all keys in one remote call and returns the server's TMapErrorResult.
     */
    public TMapErrorResult multiExist(List<String> listKey) {
        
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            
            TClientPool<ZSessionDB2Service.Client> pool = getClientPool();
            ZSessionDB2Service.Client cli = pool.borrowClient();
            if (cli == null) return TMapErrorResult_NO_CONNECTION;
        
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
     * Reads one key's cached value, passing flag to the server unchanged, and returns a
     * TValueResult or a shared failure constant.
     */
    public TValueResult getCache(String key, boolean flag) {
        
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            
            TClientPool<ZSessionDB2Service.Client> pool = getClientPool();
            ZSessionDB2Service.Client cli = pool.borrowClient();
            if (cli == null) return TValueResult_NO_CONNECTION;
        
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
     * Chunks by the read limit and forwards the same flag to every multiGetCache call before
     * merging the data results.
     */
    public TMapDataResult mmultiGetCache(List<String> listKey, boolean flag) {
        
        TClientPool.BizzConfig bCfg = getBizzCfg();
        if (listKey.size() <= bCfg.getMaxRdAtime()) return multiGetCache(listKey, flag);
        
        List<TMapDataResult> listResults = new LinkedList<TMapDataResult>();
        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
        for (List<String> subListKeys : listListKeys) {
            TMapDataResult aresult = multiGetCache(subListKeys, flag);
            if (ZErrorHelper.isCustomError(aresult.error)) return aresult;
            listResults.add(aresult);
        }
        return MergeMapDataResult(listResults);
    }
    
    /**
     * Reads cached values for all keys in one call, with the flag passed through, and returns the
     * server's TMapDataResult.
     */
    public TMapDataResult multiGetCache(List<String> listKey, boolean flag) {
        
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            
            TClientPool<ZSessionDB2Service.Client> pool = getClientPool();
            ZSessionDB2Service.Client cli = pool.borrowClient();
            if (cli == null) return TMapDataResult_NO_CONNECTION;
        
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
     * Reads the fields selected by tvf for one key. The selector is passed to the server
     * unchanged.
     */
    public TValueResult getFields(String key, TValueFields tvf) {
        
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            
            TClientPool<ZSessionDB2Service.Client> pool = getClientPool();
            ZSessionDB2Service.Client cli = pool.borrowClient();
            if (cli == null) return TValueResult_NO_CONNECTION;
        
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
     * Chunks keys by the read limit. Every chunk uses the same field selector, and the data
     * results are merged.
     */
    public TMapDataResult mmultiGetFields(List<String> listKey, TValueFields tvf) {
        
        TClientPool.BizzConfig bCfg = getBizzCfg();
        if (listKey.size() <= bCfg.getMaxRdAtime()) return multiGetFields(listKey, tvf);
        
        List<TMapDataResult> listResults = new LinkedList<TMapDataResult>();
        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
        for (List<String> subListKeys : listListKeys) {
            TMapDataResult aresult = multiGetFields(subListKeys, tvf);
            if (ZErrorHelper.isCustomError(aresult.error)) return aresult;
            listResults.add(aresult);
        }
        return MergeMapDataResult(listResults);
    }
    
    /**
     * Reads the selected fields for all keys in one remote call and returns the server's
     * TMapDataResult.
     */
    public TMapDataResult multiGetFields(List<String> listKey, TValueFields tvf) {
        
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            
            TClientPool<ZSessionDB2Service.Client> pool = getClientPool();
            ZSessionDB2Service.Client cli = pool.borrowClient();
            if (cli == null) return TMapDataResult_NO_CONNECTION;
        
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
     * Combines the field selector and the flag in one single-key read and returns the server's
     * TValueResult.
     */
    public TValueResult getCacheFields(String key, TValueFields tvf, boolean flag) {
        
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            
            TClientPool<ZSessionDB2Service.Client> pool = getClientPool();
            ZSessionDB2Service.Client cli = pool.borrowClient();
            if (cli == null) return TValueResult_NO_CONNECTION;
        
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
     * Chunks by the read limit, sending the same tvf and flag with every chunk, and merges the
     * data maps of the chunk results.
     */
    public TMapDataResult mmultiGetCacheFields(List<String> listKey, TValueFields tvf, boolean flag) {
        
        TClientPool.BizzConfig bCfg = getBizzCfg();
        if (listKey.size() <= bCfg.getMaxRdAtime()) return multiGetCacheFields(listKey, tvf, flag);
        
        List<TMapDataResult> listResults = new LinkedList<TMapDataResult>();
        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
        for (List<String> subListKeys : listListKeys) {
            TMapDataResult aresult = multiGetCacheFields(subListKeys, tvf, flag);
            if (ZErrorHelper.isCustomError(aresult.error)) return aresult;
            listResults.add(aresult);
        }
        return MergeMapDataResult(listResults);
    }
    
    /**
     * Reads selected cached fields for all keys in one call and returns the server's
     * TMapDataResult.
     */
    public TMapDataResult multiGetCacheFields(List<String> listKey, TValueFields tvf, boolean flag) {
        
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            
            TClientPool<ZSessionDB2Service.Client> pool = getClientPool();
            ZSessionDB2Service.Client cli = pool.borrowClient();
            if (cli == null) return TMapDataResult_NO_CONNECTION;
        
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
     * Core of the two public ow_ removal helpers below. It sends a prepared removal request and
     * returns 0 once the call completes, or one of the three negative codes.
     */
    protected int ow_removeSession(ZSessionRemovingInfo info) {
        
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {

            TClientPool<ZSessionDB2Service.Client> pool = getClientPool();
            ZSessionDB2Service.Client cli = pool.borrowClient();
            if (cli == null) return -1001;

            try {
                cli.ow_removeSession(bCfg.getOpHandle(), info);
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
     * Builds a NORMAL removal request for version VERSION_1 that carries only the session id, then
     * hands it to the protected overload.
     */
    public int ow_removeSession(String sessionId) {
        ZSessionRemovingInfo info = new ZSessionRemovingInfo(
                RemoveSessionType.NORMAL, ZSessionDB2Version.VERSION_1);
        info.setSessionId(sessionId);
        return ow_removeSession(info);
    }
    
    /**
     * Builds a CLEAR_ALL removal request with uid and appId set and no session id, so what gets
     * removed is chosen by user and app.
     */
    public int ow_removeUserApp(int uid, int appId) {
        ZSessionRemovingInfo info = new ZSessionRemovingInfo(
                RemoveSessionType.CLEAR_ALL, ZSessionDB2Version.VERSION_1);
        info.setUid(uid).setAppId(appId);
        return ow_removeSession(info);
    }
    
    /**
     * Core of the public long removal helpers. It sends the prepared request and returns the
     * server's long result.
     */
    protected long removeSession(ZSessionRemovingInfo info) {
        
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {

            TClientPool<ZSessionDB2Service.Client> pool = getClientPool();
            ZSessionDB2Service.Client cli = pool.borrowClient();
            if (cli == null) return -1001L;

            try {
                long ret = cli.removeSession(bCfg.getOpHandle(), info);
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
     * Wraps the session id in a NORMAL, VERSION_1 removal request and returns the server's long
     * result.
     */
    public long removeSession(String sessionId) {
        ZSessionRemovingInfo info = new ZSessionRemovingInfo(
                RemoveSessionType.NORMAL, ZSessionDB2Version.VERSION_1);
        info.setSessionId(sessionId);
        return removeSession(info);
    }
    
    /**
     * Sends a CLEAR_ALL request keyed by uid and appId and returns the server's long result.
     */
    public long removeUserApp(int uid, int appId) {
        ZSessionRemovingInfo info = new ZSessionRemovingInfo(
                RemoveSessionType.CLEAR_ALL, ZSessionDB2Version.VERSION_1);
        info.setUid(uid).setAppId(appId);
        return removeSession(info);
    }
    
    /**
     * Sends a prepared creation request. It returns the server's ZSessionIDResult, or a shared
     * ZSessionIDResult constant carrying -1001, -1002 or -1003.
     */
    protected ZSessionIDResult syn_createSession(ZSessionCreatingInfo info) {
        
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {

            TClientPool<ZSessionDB2Service.Client> pool = getClientPool();
            ZSessionDB2Service.Client cli = pool.borrowClient();
            if (cli == null) return ZSessionIDResult_NO_CONNECTION;

            try {
                ZSessionIDResult ret = cli.syn_createSession(bCfg.getOpHandle(), info);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return ZSessionIDResult_BAD_REQUEST;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return ZSessionIDResult_BAD_REQUEST;
            }
        }
        return ZSessionIDResult_BAD_CONNECTION;
    }
    
    /**
     * Fills a ZSession with every given user detail and the longSession flag. It sends the session
     * as a NORMAL, VERSION_1 creation request.
     */
    public ZSessionIDResult syn_createSession(int uin, int uid, int appId,
            String userName, String userIp, String userAgent, boolean longSession) {
        ZSessionCreatingInfo info = new ZSessionCreatingInfo(
                CreateSessionType.NORMAL, ZSessionDB2Version.VERSION_1);
        info.setSessionInfo(new ZSession().setUin(uin).setUid(uid).setAppId(appId)
                .setUserName(userName).setUserIp(userIp).setUserAgent(userAgent)
                .setLongSession(longSession));
        return syn_createSession(info);
    }
    
    /**
     * Builds the same ZSession as syn_createSession. The only difference is the creation type,
     * FROM_APP instead of NORMAL.
     */
    public ZSessionIDResult syn_createSessionFromApp(int uin, int uid, int appId,
            String userName, String userIp, String userAgent, boolean longSession) {
        ZSessionCreatingInfo info = new ZSessionCreatingInfo(
                CreateSessionType.FROM_APP, ZSessionDB2Version.VERSION_1);
        info.setSessionInfo(new ZSession().setUin(uin).setUid(uid).setAppId(appId)
                .setUserName(userName).setUserIp(userIp).setUserAgent(userAgent)
                .setLongSession(longSession));
        return syn_createSession(info);
    }
    
    /**
     * Sends a prepared removal request and returns the server's int result, with the usual int
     * failure codes.
     */
    protected int syn_removeSession(ZSessionRemovingInfo info) {
        
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {

            TClientPool<ZSessionDB2Service.Client> pool = getClientPool();
            ZSessionDB2Service.Client cli = pool.borrowClient();
            if (cli == null) return -1001;

            try {
                int ret = cli.syn_removeSession(bCfg.getOpHandle(), info);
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
     * Wraps the session id in a NORMAL, VERSION_1 removal request for the int-returning path.
     */
    public int syn_removeSession(String sessionId) {
        ZSessionRemovingInfo info = new ZSessionRemovingInfo(
                RemoveSessionType.NORMAL, ZSessionDB2Version.VERSION_1);
        info.setSessionId(sessionId);
        return syn_removeSession(info);
    }
    
    /**
     * Sends a CLEAR_ALL request keyed by uid and appId through the int-returning path.
     */
    public int syn_removeUserApp(int uid, int appId) {
        ZSessionRemovingInfo info = new ZSessionRemovingInfo(
                RemoveSessionType.CLEAR_ALL, ZSessionDB2Version.VERSION_1);
        info.setUid(uid).setAppId(appId);
        return syn_removeSession(info);
    }
    
    /**
     * Shared by every public lookup below. Each builds a ZSessionGettingInfo with a different type
     * and checking data, then calls this, which returns the server's ZSessionResult or a shared
     * ZSessionResult constant.
     */
    protected ZSessionResult getSession(ZSessionGettingInfo info) {
        
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {

            TClientPool<ZSessionDB2Service.Client> pool = getClientPool();
            ZSessionDB2Service.Client cli = pool.borrowClient();
            if (cli == null) return ZSessionResult_NO_CONNECTION;

            try {
                ZSessionResult ret = cli.getSession(bCfg.getOpHandle(), info);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return ZSessionResult_BAD_REQUEST;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return ZSessionResult_BAD_REQUEST;
            }
        }
        return ZSessionResult_BAD_CONNECTION;
    }
    
    /**
     * Looks up by session id alone, with the NORMAL type and no checking info set.
     */
    public ZSessionResult getSession(String sessionId) {
        ZSessionGettingInfo info = new ZSessionGettingInfo(
                GetSessionType.NORMAL, ZSessionDB2Version.VERSION_1);
        info.setSessionId(sessionId);
        return getSession(info);
    }
    
    /**
     * Puts only the user IP on the checking session and pairs it with the CHECK_IP type. Other
     * checking fields are left unset.
     */
    public ZSessionResult getSessionWithCheckIP(String sessionId, String userIp) {
        ZSessionGettingInfo info = new ZSessionGettingInfo(
                GetSessionType.CHECK_IP, ZSessionDB2Version.VERSION_1);
        info.setSessionId(sessionId);
        info.setCheckingInfo(new ZSession().setUserIp(userIp));
        return getSession(info);
    }
    
    /**
     * Puts only the user agent on the checking session and pairs it with the CHECK_BROWSER type.
     */
    public ZSessionResult getSessionWithCheckBrowser(String sessionId, String userAgent) {
        ZSessionGettingInfo info = new ZSessionGettingInfo(
                GetSessionType.CHECK_BROWSER, ZSessionDB2Version.VERSION_1);
        info.setSessionId(sessionId);
        info.setCheckingInfo(new ZSession().setUserAgent(userAgent));
        return getSession(info);
    }
    
    /**
     * Sets both user IP and user agent on the checking session, under the CHECK_IP_BROWSER type.
     */
    public ZSessionResult getSessionWithCheckIPBrowser(String sessionId,
            String userIp, String userAgent) {
        ZSessionGettingInfo info = new ZSessionGettingInfo(
                GetSessionType.CHECK_IP_BROWSER, ZSessionDB2Version.VERSION_1);
        info.setSessionId(sessionId);
        info.setCheckingInfo(new ZSession().setUserIp(userIp).setUserAgent(userAgent));
        return getSession(info);
    }
    
    /**
     * Fills the checking session with uin, uid, appId, user name, IP and agent under CHECK_ALL.
     * Unlike creation, it never sets the long-session flag.
     */
    public ZSessionResult getSessionWithFullCheck(String sessionId, int uin, int uid,
            int appId, String userName, String userIp, String userAgent) {
        ZSessionGettingInfo info = new ZSessionGettingInfo(
                GetSessionType.CHECK_ALL, ZSessionDB2Version.VERSION_1);
        info.setSessionId(sessionId);
        info.setCheckingInfo(new ZSession().setUin(uin).setUid(uid).setAppId(appId)
                .setUserName(userName).setUserIp(userIp).setUserAgent(userAgent));
        return getSession(info);
    }
    
    /**
     * Uses the SRC_LOGIN lookup type with only the session id set, and returns whatever
     * ZSessionResult the server sends back for it.
     */
    public ZSessionResult getSourceLogin(String sessionId) {
        ZSessionGettingInfo info = new ZSessionGettingInfo(
                GetSessionType.SRC_LOGIN, ZSessionDB2Version.VERSION_1);
        info.setSessionId(sessionId);
        return getSession(info);
    }
}
