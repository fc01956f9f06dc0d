/*
 * Wraps a pooled Thrift client for StrCounter64CCUService so that each public method makes a
 * remote call and reports failure as a numeric code or a shared result object, never as a thrown
 * Thrift exception. The constructor registers pool properties, builds the pools and caches a
 * BizzConfig, all keyed by this class and the given name. Each call then looks up the pool,
 * borrows a client, passes the config's op handle with its arguments, and either returns the
 * client to the pool or invalidates it. The methods from ow_put onward retry transport failures up
 * to the configured count, and the mmulti variants split oversized lists into chunks and combine
 * the chunk outcomes. The codes -1001, -1002 and -1003 mean no connection, bad connection and bad
 * request throughout.
 */
package com.quadeno.zing.strcounter64ccu.thrift.wrapper;

import com.quadeno.zing.common.ZErrorHelper;
import com.quadeno.zing.common.ZUtil;
import com.quadeno.zing.logger.ZLogger;
import com.quadeno.zing.strcounter64ccu.thrift.StrCounter64CCUService;
import com.quadeno.zing.strcounter64ccu.thrift.TCCUResult;
import com.quadeno.zing.strcounter64ccu.thrift.TData;
import com.quadeno.zing.strcounter64ccu.thrift.TKeyViewer;
import com.quadeno.zing.strcounter64ccu.thrift.TListKeyCCUResult;
import com.quadeno.zing.strcounter64ccu.thrift.TMapCCUResult;
import com.quadeno.zing.strcounter64ccu.thrift.TMapDataResult;
import com.quadeno.zing.strcounter64ccu.thrift.TMapErrorResult;
import com.quadeno.zing.strcounter64ccu.thrift.TPairKey;
import com.quadeno.zing.strcounter64ccu.thrift.TValueResult;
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
import org.apache.thrift.transport.TTransportException;

/**
 * An instance is bound to one pool name and holds no per-call state, so the same instance can
 * serve many calls. The pool is not kept in a field but looked up by class and name on every
 * attempt through getClientPool.
 */
public class StrCounter64CCUClient  
{
    /**
     * This class object is half of the key, with _name, under which pool properties, pools and the
     * BizzConfig are registered in _initialize and fetched again later.
     */
    private final static Class _ThisClass = StrCounter64CCUClient.class;
    private final static Logger _Logger   = ZLogger.getLogger(_ThisClass);
    
    /**
     * Set once in the constructor and used as the second half of every ZClientPoolUtil key, so it
     * must not change after _initialize has run.
     */
    private final String _name;
    /**
     * Fetched once in _initialize; every retrying method reads its retry count, its read or write
     * chunk limit and its op handle from this object.
     */
    private BizzConfig _bizzCfg;
    private StrCounter64CCUService.Client _aclient;

    public StrCounter64CCUClient(String name) {
        // Java checks this assert only when assertions are enabled. The name has to be non-null
        // and non-empty because it keys every pool registration that _initialize performs next.
        assert name != null && !name.isEmpty();
        _name = name;

        // Must run after _name is assigned, since each of its three steps passes _name as part of
        // the key.
        _initialize();
    }
    
    public String getName() {
        return _name;
    }
     
    /**
     * The order of the steps matters: pool properties are registered first, then the pools are
     * created from them with a client factory, then the BizzConfig for the same key is read and
     * cached.
     */
    private void _initialize() {
        // Registers default pool properties for this class and name. The two nulls and the four
        // numbers are passed to ZClientPoolUtil unchanged.
        ZClientPoolUtil.SetDefaultPoolProp(_ThisClass, _name, null, null, 5000, 3, 50, 10);
        // The factory lets the pools build StrCounter64CCUService.Client objects, which is what
        // the cast in getClientPool relies on.
        ZClientPoolUtil.GetListPools(_ThisClass, _name, new StrCounter64CCUService.Client.Factory());
        // The reference is read once here; getBizzCfg returns this same object for the instance's
        // whole life.
        _bizzCfg = ZClientPoolUtil.GetBizzCfg(_ThisClass, _name);
    }
    
    /**
     * Looked up fresh on every call and every retry attempt. The unchecked cast holds because
     * _initialize built the pools for this key with the StrCounter64CCUService client factory.
     */
    private TClientPool<StrCounter64CCUService.Client> getClientPool() {    
        return (TClientPool<StrCounter64CCUService.Client>) 
                ZClientPoolUtil.GetPool(_ThisClass, _name);
    }
    
    /**
     * All retry loops call this at the start of each method and read getNRetry, getMaxRdAtime,
     * getMaxWrAtime and getOpHandle from the result.
     */
    private BizzConfig getBizzCfg() {
        return _bizzCfg;
    }

    //Static TResult for returning
    public final static TValueResult TValueResult_NO_CONNECTION             =  new TValueResult(-1001);
    /**
     * The -1001 results are returned when borrowClient yields null. Each constant is one shared
     * instance handed to every caller, so callers should treat it as read-only.
     */
    public final static TMapErrorResult TMapErrorResult_NO_CONNECTION       =  new TMapErrorResult(-1001);
    public final static TMapDataResult TMapDataResult_NO_CONNECTION         =  new TMapDataResult(-1001);
    public final static TCCUResult TCCUResult_NO_CONNECTION                 =  new TCCUResult(-1001);
    public final static TMapCCUResult TMapCCUResult_NO_CONNECTION           =  new TMapCCUResult(-1001);
    public final static TListKeyCCUResult TListKeyCCUResult_NO_CONNECTION   =  new TListKeyCCUResult(-1001);
    
    /**
     * The -1002 results are returned only when every attempt in a retry loop ended in a
     * TTransportException, or when the configured retry count allowed no attempt at all.
     */
    public final static TValueResult TValueResult_BAD_CONNECTION            =  new TValueResult(-1002);
    public final static TMapErrorResult TMapErrorResult_BAD_CONNECTION      =  new TMapErrorResult(-1002);
    public final static TMapDataResult TMapDataResult_BAD_CONNECTION        =  new TMapDataResult(-1002);
    public final static TCCUResult TCCUResult_BAD_CONNECTION                =  new TCCUResult(-1002);
    public final static TMapCCUResult TMapCCUResult_BAD_CONNECTION          =  new TMapCCUResult(-1002);
    public final static TListKeyCCUResult TListKeyCCUResult_BAD_CONNECTION  =  new TListKeyCCUResult(-1002);
    
    /**
     * The -1003 results are returned at once when a call throws a non-transport TException or any
     * other Exception; those failures are never retried.
     */
    public final static TValueResult TValueResult_BAD_REQUEST               =  new TValueResult(-1003);
    public final static TMapErrorResult TMapErrorResult_BAD_REQUEST         =  new TMapErrorResult(-1003);
    public final static TMapDataResult TMapDataResult_BAD_REQUEST           =  new TMapDataResult(-1003);
    public final static TCCUResult TCCUResult_BAD_REQUEST                   =  new TCCUResult(-1003);
    public final static TMapCCUResult TMapCCUResult_BAD_REQUEST             =  new TMapCCUResult(-1003);
    public final static TListKeyCCUResult TListKeyCCUResult_BAD_REQUEST     =  new TListKeyCCUResult(-1003);
    
    /**
     * Logs the throwable with a null message. Only the single-attempt methods, ping through
     * getDequeSeq, use this overload.
     */
    private static void Log(Priority level, Throwable t) {
        _Logger.log(level, null, t);
    }

    private static void Log(Priority level, Throwable t, int retry) {
        // retry is the zero-based attempt index from the caller's loop. Attempt 0 logs only the
        // exception; with three attempts the log shows the plain error, then "Request's still
        // failed at retry 1", then "... retry 2".
        if (retry > 0) {
            String message  = "Request's still failed at retry "+ retry;
            _Logger.log(level, message, t);
        }
        else {
            _Logger.log(level, null, t);
        }
    }
    
    //MergeMapResult methods
    public static TMapDataResult MergeMapDataResult(List <TMapDataResult> listResults) {
        // Folds the per-chunk results of mmultiGet, syn_mmultiPop and mmultiGetCache into one. A
        // null list gives null; an empty list gives a new result with error 0 and its maps left as
        // the no-arg constructor sets them.
        if (listResults == null) return null;
        
        TMapDataResult ret = new TMapDataResult();
        // error starts at 0, so the first mergeError call combines 0 with the first chunk's error
        // and each later call combines the running value with the next one.
        ret.error = 0;
        // Elements must be non-null because each one's fields are read. Results are folded in list
        // order, which is the order the splitter called the chunks.
        for (TMapDataResult aresult: listResults) {
            ret.error = ZUtil.mergeError(ret.error, aresult.error);
            // Each ZUtil.mergeMap result replaces the running map, so ret.dataMap and ret.errorMap
            // end up holding whatever mergeMap built from all chunks in turn.
            ret.dataMap = ZUtil.mergeMap(ret.dataMap, aresult.dataMap);
            ret.errorMap = ZUtil.mergeMap(ret.errorMap, aresult.errorMap);
        }
        return ret;
    }
        
    public static TMapErrorResult MergeMapErrorResult(List <TMapErrorResult> listResults) {
        // Same fold as MergeMapDataResult but over error and errorMap only; the syn_mmulti
        // splitters and mmultiExist use it. A null list again gives null.
        if (listResults == null) return null;
        
        TMapErrorResult ret = new TMapErrorResult();
        ret.error = 0;
        for (TMapErrorResult aresult: listResults) {
            // Only the error code and errorMap are carried across; nothing else from the chunk
            // results is copied into ret.
            ret.error = ZUtil.mergeError(ret.error, aresult.error);
            ret.errorMap = ZUtil.mergeMap(ret.errorMap, aresult.errorMap);
        }
        return ret;
    }
    
    public static TMapCCUResult MergeMapCCUResult(List <TMapCCUResult> listResults) {
        // Same fold for mmultiGetCCU chunks: error through ZUtil.mergeError starting at 0, and
        // dataMap and errorMap through ZUtil.mergeMap, in list order.
        if (listResults == null) return null;
        
        TMapCCUResult ret = new TMapCCUResult();
        ret.error = 0;
        for (TMapCCUResult aresult: listResults) {
            ret.error = ZUtil.mergeError(ret.error, aresult.error);
            ret.dataMap = ZUtil.mergeMap(ret.dataMap, aresult.dataMap);
            ret.errorMap = ZUtil.mergeMap(ret.errorMap, aresult.errorMap);
        }
        return ret;
    }

    /**
     * Makes a single attempt with no retry loop and returns 0 on success. Unlike the retrying
     * methods it catches only Thrift exceptions, and it logs without an attempt index.
     */
    public int ping () {
        TClientPool<StrCounter64CCUService.Client> pool = getClientPool();
        StrCounter64CCUService.Client cli = pool.borrowClient();
        // A null borrow means there was no client to use, so there is nothing to return or
        // invalidate and the method ends with the no-connection code.
        if (cli == null) return -1001; //no connection
        
        try {
            cli.ping();
            // The client goes back to the pool only after the call succeeded; each failure path
            // below invalidates it instead so a broken client is not reused.
            pool.returnClient(cli);
            return 0;
        } 
        catch (TTransportException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);
            return -1002; //bad connection
        } 
        catch (TException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);
            return -1003; //bad request
        }
    }

    /**
     * Single attempt. Every failure, whether no client, transport or request, yields null, so a
     * caller cannot tell the kinds apart from the result.
     */
    public String getIfSig () {
        TClientPool<StrCounter64CCUService.Client> pool = getClientPool();
        StrCounter64CCUService.Client cli = pool.borrowClient();
        if (cli == null) return null;
        
        try {
            // The string is returned exactly as the service sent it; nothing here checks or parses
            // it.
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

    /**
     * Single attempt that returns the service's TAppInfo or null. The borrowed client is returned
     * only on success and invalidated on either Thrift failure.
     */
    public TAppInfo getAppInfo () {
        TClientPool<StrCounter64CCUService.Client> pool = getClientPool();
        StrCounter64CCUService.Client cli = pool.borrowClient();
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

    /**
     * Same single-attempt shape as getAppInfo, returning the TAppConnInfo from the service or null
     * when no client was borrowed or either Thrift exception was thrown.
     */
    public TAppConnInfo getAppConnInfo () {
        TClientPool<StrCounter64CCUService.Client> pool = getClientPool();
        StrCounter64CCUService.Client cli = pool.borrowClient();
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

    /**
     * Single attempt returning the service's TServiceState; null covers no connection, transport
     * failure and request failure alike.
     */
    public TServiceState getServiceState () {
        TClientPool<StrCounter64CCUService.Client> pool = getClientPool();
        StrCounter64CCUService.Client cli = pool.borrowClient();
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

    /**
     * Single attempt returning the service's long, or a negative code as a long. The codes share
     * the long range with real results, so callers compare against the exact values.
     */
    public long getReqSeq () {
        TClientPool<StrCounter64CCUService.Client> pool = getClientPool();
        StrCounter64CCUService.Client cli = pool.borrowClient();
        if (cli == null) return -1001L; //no connection
        
        try {
            // On success the value goes back unchanged; the client is returned to the pool only
            // after the value has been read.
            long ret = cli.getReqSeq();
            pool.returnClient(cli);
            return ret;
        } 
        catch (TTransportException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);
            return -1002L; //bad connection
        } 
        catch (TException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);
            return -1003L; //bad request
        }
    }

    /**
     * Same single-attempt pattern as getReqSeq for the enqueue sequence: the service's long on
     * success, -1001L, -1002L or -1003L on failure.
     */
    public long getEnqueSeq () {
        TClientPool<StrCounter64CCUService.Client> pool = getClientPool();
        StrCounter64CCUService.Client cli = pool.borrowClient();
        if (cli == null) return -1001L; //no connection
        
        try {
            long ret = cli.getEnqueSeq();
            pool.returnClient(cli);
            return ret;
        } 
        catch (TTransportException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);
            return -1002L; //bad connection
        } 
        catch (TException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);
            return -1003L; //bad request
        }
    }

    /**
     * Same single-attempt pattern as getReqSeq for the dequeue sequence, with the same three long
     * codes on failure.
     */
    public long getDequeSeq () {
        TClientPool<StrCounter64CCUService.Client> pool = getClientPool();
        StrCounter64CCUService.Client cli = pool.borrowClient();
        if (cli == null) return -1001L; //no connection
        
        try {
            long ret = cli.getDequeSeq();
            pool.returnClient(cli);
            return ret;
        } 
        catch (TTransportException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);
            return -1002L; //bad connection
        } 
        catch (TException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);
            return -1003L; //bad request
        }
    }

    //Write Only (Does not need return value) - API from low to high

    public int ow_put (String key, Long tvalue, PutPolicy pp)  
    {
        // Sends one value under the config's op handle and reads no reply, so 0 means only that no
        // exception was thrown. Up to getNRetry attempts are made, but only a transport failure
        // leads to another one.
        BizzConfig bCfg = getBizzCfg();
        // retry counts attempts from 0. With getNRetry 3 and three transport failures, attempts 0,
        // 1 and 2 each invalidate their client and log, then the loop ends and -1002 is returned.
        // With getNRetry 0 or less the loop never runs and -1002 is returned without any call.
        for (int retry=0; retry<bCfg.getNRetry(); ++retry) {
            TClientPool<StrCounter64CCUService.Client> pool = getClientPool();
            // A new client is borrowed on every attempt because a failed one was invalidated. A
            // null borrow ends the call at once with -1001, even after earlier attempts failed on
            // transport.
            StrCounter64CCUService.Client cli = pool.borrowClient();
            if (cli == null) return -1001; //no connection

            try {
                cli.ow_put(bCfg.getOpHandle(), key, tvalue, pp);
                pool.returnClient(cli);
                return 0;
            } 
            catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } 
            catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003; //bad request
            } 
            catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }
        // Reached only when every attempt ended in TTransportException or when no attempt was
        // allowed.
        return -1002; //bad connection
    }

    public int ow_remove (String key) 
    {
        // Removes one key with the same retry rules as ow_put: transport failures retry on a new
        // client, other failures return -1003 at once, and the service's reply is not read.
        BizzConfig bCfg = getBizzCfg();
        for (int retry=0; retry<bCfg.getNRetry(); ++retry) {
            TClientPool<StrCounter64CCUService.Client> pool = getClientPool();
            StrCounter64CCUService.Client cli = pool.borrowClient();
            if (cli == null) return -1001; //no connection

            try {
                cli.ow_remove(bCfg.getOpHandle(), key);
                pool.returnClient(cli);
                return 0;
            } 
            catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } 
            catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003; //bad request
            } 
            catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }
        return -1002; //bad connection
    }

    public int ow_load (String key) 
    {
        // Asks the service to load one key and reads no reply. Retry count and codes follow
        // ow_put; a success returns 0 whatever the service did with the key.
        BizzConfig bCfg = getBizzCfg();
        for (int retry=0; retry<bCfg.getNRetry(); ++retry) {
            TClientPool<StrCounter64CCUService.Client> pool = getClientPool();
            StrCounter64CCUService.Client cli = pool.borrowClient();
            if (cli == null) return -1001; //no connection

            try {
                cli.ow_load(bCfg.getOpHandle(), key);
                pool.returnClient(cli);
                return 0;
            } 
            catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } 
            catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003; //bad request
            } 
            catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }
        return -1002; //bad connection
    }

    public int ow_swapKey (String key1, String key2, boolean swapNull) 
    {
        // Passes both keys and swapNull unchanged; what swapNull changes is up to the service.
        // Retry and result codes are as in ow_put.
        BizzConfig bCfg = getBizzCfg();
        for (int retry=0; retry<bCfg.getNRetry(); ++retry) {
            TClientPool<StrCounter64CCUService.Client> pool = getClientPool();
            StrCounter64CCUService.Client cli = pool.borrowClient();
            if (cli == null) return -1001; //no connection

            try {
                cli.ow_swapKey(bCfg.getOpHandle(), key1, key2, swapNull);
                pool.returnClient(cli);
                return 0;
            } 
            catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } 
            catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003; //bad request
            } 
            catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }
        return -1002; //bad connection
    }

    public int ow_copyKey (String key1, String key2, PutPolicy policy, boolean remIfNull) 
    {
        // Passes the source and target keys, the put policy and remIfNull through unchanged. A
        // transport failure resends the same four arguments on a new client.
        BizzConfig bCfg = getBizzCfg();
        for (int retry=0; retry<bCfg.getNRetry(); ++retry) {
            TClientPool<StrCounter64CCUService.Client> pool = getClientPool();
            StrCounter64CCUService.Client cli = pool.borrowClient();
            if (cli == null) return -1001; //no connection

            try {
                cli.ow_copyKey(bCfg.getOpHandle(), key1, key2, policy, remIfNull);
                pool.returnClient(cli);
                return 0;
            } 
            catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } 
            catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003; //bad request
            } 
            catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }
        return -1002; //bad connection
    }

    //Split large packet to small packet
    public int ow_mmultiPut (List <TData> listData, PutPolicy pp) 
    {
        // The list must be non-null since its size is read first. A list at or under getMaxWrAtime
        // goes out in one ow_multiPut call: with a limit of 100, 100 items make one call, while
        // 101 items go through ZUtil.splitList.
        BizzConfig bCfg = getBizzCfg();
        if (listData.size() <= bCfg.getMaxWrAtime()) return ow_multiPut(listData, pp);
        
        // lastError stays 0 unless ZErrorHelper.isFail accepts a chunk's code. A later failing
        // chunk overwrites an earlier one, so only the last failure is reported, and 0 means no
        // chunk failed.
        int lastError=0;
        List<List<TData>> listListData = ZUtil.splitList(listData, bCfg.getMaxWrAtime());
        
        for (List<TData> subListData: listListData) {
            int error = ow_multiPut(subListData, pp);
            // A custom error ends the loop and is returned right away. Chunks after it are not
            // sent, while chunks sent before it have already been applied.
            if (ZErrorHelper.isCustomError(error)) return error;
            if (ZErrorHelper.isFail(error)) lastError = error;
        }
        return lastError;
    }

    public int ow_multiPut (List <TData> listData, PutPolicy pp) 
    {
        // Sends the whole list in one request under the retry rules of ow_put. When called from
        // ow_mmultiPut, each chunk gets its own full set of attempts.
        BizzConfig bCfg = getBizzCfg();
        for (int retry=0; retry<bCfg.getNRetry(); ++retry) {
            TClientPool<StrCounter64CCUService.Client> pool = getClientPool();
            StrCounter64CCUService.Client cli = pool.borrowClient();
            if (cli == null) return -1001; //no connection

            try {
                cli.ow_multiPut(bCfg.getOpHandle(), listData, pp);
                pool.returnClient(cli);
                return 0;
            } 
            catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } 
            catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003; //bad request
            } 
            catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }
        return -1002; //bad connection
    }

    //Split large packet to small packet
    public int ow_mmultiRemove (List <String> listKey) 
    {
        BizzConfig bCfg = getBizzCfg();
        // Splits by the write limit getMaxWrAtime. The list must be non-null; at or under the
        // limit a single ow_multiRemove call handles it.
        if (listKey.size() <= bCfg.getMaxWrAtime()) return ow_multiRemove(listKey);
        
        int lastError=0;
        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
        
        for (List<String> subListKeys: listListKeys) {
            int error = ow_multiRemove(subListKeys);
            // Stops at the first custom error; otherwise the last failing chunk's code, or 0, is
            // returned after every chunk has been sent.
            if (ZErrorHelper.isCustomError(error)) return error;
            if (ZErrorHelper.isFail(error)) lastError = error;
        }
        return lastError;
    }

    public int ow_multiRemove (List <String> listKey) 
    {
        // One request for all keys given, with the same transport-only retry as ow_put; the reply
        // is not read.
        BizzConfig bCfg = getBizzCfg();
        for (int retry=0; retry<bCfg.getNRetry(); ++retry) {
            TClientPool<StrCounter64CCUService.Client> pool = getClientPool();
            StrCounter64CCUService.Client cli = pool.borrowClient();
            if (cli == null) return -1001; //no connection

            try {
                cli.ow_multiRemove(bCfg.getOpHandle(), listKey);
                pool.returnClient(cli);
                return 0;
            } 
            catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } 
            catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003; //bad request
            } 
            catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }
        return -1002; //bad connection
    }

    //Split large packet to small packet
    public int ow_mmultiLoad (List <String> listKey) 
    {
        BizzConfig bCfg = getBizzCfg();
        // Unlike the other ow_mmulti methods, this splits by the read limit getMaxRdAtime. At or
        // under that limit the whole list goes in one ow_multiLoad call.
        if (listKey.size() <= bCfg.getMaxRdAtime()) return ow_multiLoad(listKey);
        
        int lastError=0;
        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
        
        for (List<String> subListKeys: listListKeys) {
            int error = ow_multiLoad(subListKeys);
            // Same combining rule as the other splitters: a custom error returns at once, other
            // failures are remembered, the last one winning.
            if (ZErrorHelper.isCustomError(error)) return error;
            if (ZErrorHelper.isFail(error)) lastError = error;
        }
        return lastError;
    }

    public int ow_multiLoad (List <String> listKey) 
    {
        // Sends all keys for loading in one request; each retry after a transport failure resends
        // the full list, not just part of it.
        BizzConfig bCfg = getBizzCfg();
        for (int retry=0; retry<bCfg.getNRetry(); ++retry) {
            TClientPool<StrCounter64CCUService.Client> pool = getClientPool();
            StrCounter64CCUService.Client cli = pool.borrowClient();
            if (cli == null) return -1001; //no connection

            try {
                cli.ow_multiLoad(bCfg.getOpHandle(), listKey);
                pool.returnClient(cli);
                return 0;
            } 
            catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } 
            catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003; //bad request
            } 
            catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }
        return -1002; //bad connection
    }

    //Split large packet to small packet
    public int ow_mmultiSwapKey (List <TPairKey> listPairKey, boolean swapNull) 
    {
        BizzConfig bCfg = getBizzCfg();
        // Each TPairKey chunk is sent with the same swapNull flag. At or under getMaxWrAtime the
        // list is sent whole.
        if (listPairKey.size() <= bCfg.getMaxWrAtime()) return ow_multiSwapKey(listPairKey, swapNull);
        
        int lastError=0;
        List<List<TPairKey>> listListPairKey = ZUtil.splitList(listPairKey, bCfg.getMaxWrAtime());
        
        for (List<TPairKey> subListPairKey: listListPairKey) {
            int error = ow_multiSwapKey(subListPairKey, swapNull);
            // A custom error from a chunk leaves earlier chunks' swaps in place and skips the
            // later ones.
            if (ZErrorHelper.isCustomError(error)) return error;
            if (ZErrorHelper.isFail(error)) lastError = error;
        }
        return lastError;
    }

    //Split large packet to small packet
    public int ow_mmultiCopyKey (List <TPairKey> listPairKey, PutPolicy policy, boolean remIfNull) 
    {
        BizzConfig bCfg = getBizzCfg();
        // Chunks are sent in list order with the same policy and remIfNull; at or under
        // getMaxWrAtime the list goes in one call.
        if (listPairKey.size() <= bCfg.getMaxWrAtime()) return ow_multiCopyKey(listPairKey, policy, remIfNull);
        
        int lastError=0;
        List<List<TPairKey>> listListPairKey = ZUtil.splitList(listPairKey, bCfg.getMaxWrAtime());
        
        for (List<TPairKey> subListPairKey: listListPairKey) {
            int error = ow_multiCopyKey(subListPairKey, policy, remIfNull);
            // Returns a custom error immediately; otherwise the result is 0 or the code of the
            // last chunk ZErrorHelper.isFail accepted.
            if (ZErrorHelper.isCustomError(error)) return error;
            if (ZErrorHelper.isFail(error)) lastError = error;
        }
        return lastError;
    }

    public int ow_multiSwapKey (List <TPairKey> listPairKey, boolean swapNull) 
    {
        // One request for all pairs, retried only on transport failure; 0 means the call threw
        // nothing.
        BizzConfig bCfg = getBizzCfg();
        for (int retry=0; retry<bCfg.getNRetry(); ++retry) {
            TClientPool<StrCounter64CCUService.Client> pool = getClientPool();
            StrCounter64CCUService.Client cli = pool.borrowClient();
            if (cli == null) return -1001; //no connection

            try {
                cli.ow_multiSwapKey(bCfg.getOpHandle(), listPairKey, swapNull);
                pool.returnClient(cli);
                return 0;
            } 
            catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } 
            catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003; //bad request
            } 
            catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }
        return -1002; //bad connection
    }

    public int ow_multiCopyKey (List <TPairKey> listPairKey, PutPolicy policy, boolean remIfNull) 
    {
        // One request for all pairs with the given policy and remIfNull, retried only on transport
        // failure.
        BizzConfig bCfg = getBizzCfg();
        for (int retry=0; retry<bCfg.getNRetry(); ++retry) {
            TClientPool<StrCounter64CCUService.Client> pool = getClientPool();
            StrCounter64CCUService.Client cli = pool.borrowClient();
            if (cli == null) return -1001; //no connection

            try {
                cli.ow_multiCopyKey(bCfg.getOpHandle(), listPairKey, policy, remIfNull);
                pool.returnClient(cli);
                return 0;
            } 
            catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } 
            catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003; //bad request
            } 
            catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }
        return -1002; //bad connection
    }

    public int ow_removeCache (String key) 
    {
        // Removes one key's cached entry under the same retry rules as ow_put, reading no reply.
        BizzConfig bCfg = getBizzCfg();
        for (int retry=0; retry<bCfg.getNRetry(); ++retry) {
            TClientPool<StrCounter64CCUService.Client> pool = getClientPool();
            StrCounter64CCUService.Client cli = pool.borrowClient();
            if (cli == null) return -1001; //no connection

            try {
                cli.ow_removeCache(bCfg.getOpHandle(), key);
                pool.returnClient(cli);
                return 0;
            } 
            catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } 
            catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003; //bad request
            } 
            catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }
        return -1002; //bad connection
    }

    //Split large packet to small packet
    public int ow_mmultiRemoveCache (List <String> listKey) 
    {
        BizzConfig bCfg = getBizzCfg();
        // Splits by the write limit; at or under it a single ow_multiRemoveCache call handles the
        // whole list.
        if (listKey.size() <= bCfg.getMaxWrAtime()) return ow_multiRemoveCache(listKey);
        
        int lastError=0;
        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
        
        for (List<String> subListKeys: listListKeys) {
            int error = ow_multiRemoveCache(subListKeys);
            // Stops sending on a custom error; other failures are kept, the latest one overwriting
            // the earlier ones.
            if (ZErrorHelper.isCustomError(error)) return error;
            if (ZErrorHelper.isFail(error)) lastError = error;
        }
        return lastError;
    }

    public int ow_multiRemoveCache (List <String> listKey) 
    {
        // One request for all keys' cached entries, with transport-only retries and no reply read.
        BizzConfig bCfg = getBizzCfg();
        for (int retry=0; retry<bCfg.getNRetry(); ++retry) {
            TClientPool<StrCounter64CCUService.Client> pool = getClientPool();
            StrCounter64CCUService.Client cli = pool.borrowClient();
            if (cli == null) return -1001; //no connection

            try {
                cli.ow_multiRemoveCache(bCfg.getOpHandle(), listKey);
                pool.returnClient(cli);
                return 0;
            } 
            catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } 
            catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003; //bad request
            } 
            catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }
        return -1002; //bad connection
    }

    //Return RC value - API from low to high
    public long put (String key, Long tvalue, PutPolicy pp) 
    {
        // Unlike ow_put, this reads the service's long reply and returns it unchanged on success.
        // Failures give -1001L, -1002L or -1003L under the same retry rules as ow_put.
        BizzConfig bCfg = getBizzCfg();
        for (int retry=0; retry<bCfg.getNRetry(); ++retry) {
            TClientPool<StrCounter64CCUService.Client> pool = getClientPool();
            StrCounter64CCUService.Client cli = pool.borrowClient();
            if (cli == null) return -1001L; //no connection

            try {
                // The long is read before the client goes back to the pool, so a failure while
                // reading the reply still counts as a failed attempt.
                long ret = cli.put(bCfg.getOpHandle(), key, tvalue, pp);
                pool.returnClient(cli);
                return ret;
            } 
            catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } 
            catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L; //bad request
            } 
            catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
        }
        return -1002L; //bad connection
    }

    public long remove (String key) 
    {
        // Returns the service's long for removing one key; a transport failure resends the remove
        // on a new client until getNRetry attempts are used.
        BizzConfig bCfg = getBizzCfg();
        for (int retry=0; retry<bCfg.getNRetry(); ++retry) {
            TClientPool<StrCounter64CCUService.Client> pool = getClientPool();
            StrCounter64CCUService.Client cli = pool.borrowClient();
            if (cli == null) return -1001L; //no connection

            try {
                long ret = cli.remove(bCfg.getOpHandle(), key);
                pool.returnClient(cli);
                return ret;
            } 
            catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } 
            catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L; //bad request
            } 
            catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
        }
        return -1002L; //bad connection
    }

    public long load (String key) 
    {
        // Returns the service's long for loading one key, or one of the three long codes after the
        // usual retry handling.
        BizzConfig bCfg = getBizzCfg();
        for (int retry=0; retry<bCfg.getNRetry(); ++retry) {
            TClientPool<StrCounter64CCUService.Client> pool = getClientPool();
            StrCounter64CCUService.Client cli = pool.borrowClient();
            if (cli == null) return -1001L; //no connection

            try {
                long ret = cli.load(bCfg.getOpHandle(), key);
                pool.returnClient(cli);
                return ret;
            } 
            catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } 
            catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L; //bad request
            } 
            catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
        }
        return -1002L; //bad connection
    }

    public long swapKey (String key1, String key2, boolean swapNull) 
    {
        // Passes key1, key2 and swapNull unchanged and returns the service's long; failures map to
        // the same long codes as put.
        BizzConfig bCfg = getBizzCfg();
        for (int retry=0; retry<bCfg.getNRetry(); ++retry) {
            TClientPool<StrCounter64CCUService.Client> pool = getClientPool();
            StrCounter64CCUService.Client cli = pool.borrowClient();
            if (cli == null) return -1001L; //no connection

            try {
                long ret = cli.swapKey(bCfg.getOpHandle(), key1, key2, swapNull);
                pool.returnClient(cli);
                return ret;
            } 
            catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } 
            catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L; //bad request
            } 
            catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
        }
        return -1002L; //bad connection
    }

    public long copyKey (String key1, String key2, PutPolicy policy, boolean remIfNull) 
    {
        // Returns the service's long for the copy; the policy and remIfNull are passed through as
        // given.
        BizzConfig bCfg = getBizzCfg();
        for (int retry=0; retry<bCfg.getNRetry(); ++retry) {
            TClientPool<StrCounter64CCUService.Client> pool = getClientPool();
            StrCounter64CCUService.Client cli = pool.borrowClient();
            if (cli == null) return -1001L; //no connection

            try {
                long ret = cli.copyKey(bCfg.getOpHandle(), key1, key2, policy, remIfNull);
                pool.returnClient(cli);
                return ret;
            } 
            catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } 
            catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L; //bad request
            } 
            catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
        }
        return -1002L; //bad connection
    }

    //Split large packet to small packet
    public long mmultiPut (List <TData> listData, PutPolicy pp) 
    {
        BizzConfig bCfg = getBizzCfg();
        // Long counterpart of ow_mmultiPut. For a split list the chunks' own success values are
        // dropped: the result is 0 or the last failing chunk's code, not a sum or a combination of
        // replies.
        if (listData.size() <= bCfg.getMaxWrAtime()) return multiPut(listData, pp);
        
        long lastError=0L;
        List<List<TData>> listListData = ZUtil.splitList(listData, bCfg.getMaxWrAtime());
        
        for (List<TData> subListData: listListData) {
            // Each chunk call makes its own set of retry attempts before its code is judged here.
            long error = multiPut(subListData, pp);
            // A custom error returns at once; chunks sent before it stay applied and later chunks
            // are not sent.
            if (ZErrorHelper.isCustomError(error)) return error;
            if (ZErrorHelper.isFail(error)) lastError = error;
        }
        return lastError;
    }

    public long multiPut (List <TData> listData, PutPolicy pp) 
    {
        // One request for the whole list; the service's long comes back unchanged on success.
        BizzConfig bCfg = getBizzCfg();
        for (int retry=0; retry<bCfg.getNRetry(); ++retry) {
            TClientPool<StrCounter64CCUService.Client> pool = getClientPool();
            StrCounter64CCUService.Client cli = pool.borrowClient();
            if (cli == null) return -1001L; //no connection

            try {
                long ret = cli.multiPut(bCfg.getOpHandle(), listData, pp);
                pool.returnClient(cli);
                return ret;
            } 
            catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } 
            catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L; //bad request
            } 
            catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
        }
        return -1002L; //bad connection
    }

    //Split large packet to small packet
    public long mmultiRemove (List <String> listKey) 
    {
        BizzConfig bCfg = getBizzCfg();
        // Splits by getMaxWrAtime. At or under the limit the single multiRemove reply is returned
        // as is, including its success value.
        if (listKey.size() <= bCfg.getMaxWrAtime()) return multiRemove(listKey);
        
        long lastError=0L;
        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
        
        for (List<String> subListKeys: listListKeys) {
            long error = multiRemove(subListKeys);
            // Beyond the limit, success values from chunks are discarded and only a custom error
            // or the last failure code survives.
            if (ZErrorHelper.isCustomError(error)) return error;
            if (ZErrorHelper.isFail(error)) lastError = error;
        }
        return lastError;
    }

    public long multiRemove (List <String> listKey) 
    {
        // One request removing all given keys; a transport failure resends the full list.
        BizzConfig bCfg = getBizzCfg();
        for (int retry=0; retry<bCfg.getNRetry(); ++retry) {
            TClientPool<StrCounter64CCUService.Client> pool = getClientPool();
            StrCounter64CCUService.Client cli = pool.borrowClient();
            if (cli == null) return -1001L; //no connection

            try {
                long ret = cli.multiRemove(bCfg.getOpHandle(), listKey);
                pool.returnClient(cli);
                return ret;
            } 
            catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } 
            catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L; //bad request
            } 
            catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
        }
        return -1002L; //bad connection
    }

    //Split large packet to small packet
    public long mmultiLoad (List <String> listKey) 
    {
        BizzConfig bCfg = getBizzCfg();
        // Splits by the read limit getMaxRdAtime, matching ow_mmultiLoad rather than the
        // write-limit splitters.
        if (listKey.size() <= bCfg.getMaxRdAtime()) return multiLoad(listKey);
        
        long lastError=0L;
        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
        
        for (List<String> subListKeys: listListKeys) {
            long error = multiLoad(subListKeys);
            // A custom error ends the loop; otherwise the last failing chunk's code, or 0, is
            // returned.
            if (ZErrorHelper.isCustomError(error)) return error;
            if (ZErrorHelper.isFail(error)) lastError = error;
        }
        return lastError;
    }

    public long multiLoad (List <String> listKey) 
    {
        // One load request for all keys, returning the service's long reply or a long code.
        BizzConfig bCfg = getBizzCfg();
        for (int retry=0; retry<bCfg.getNRetry(); ++retry) {
            TClientPool<StrCounter64CCUService.Client> pool = getClientPool();
            StrCounter64CCUService.Client cli = pool.borrowClient();
            if (cli == null) return -1001L; //no connection

            try {
                long ret = cli.multiLoad(bCfg.getOpHandle(), listKey);
                pool.returnClient(cli);
                return ret;
            } 
            catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } 
            catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L; //bad request
            } 
            catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
        }
        return -1002L; //bad connection
    }

    //Split large packet to small packet
    public long mmultiSwapKey (List <TPairKey> listPairKey, boolean swapNull) 
    {
        BizzConfig bCfg = getBizzCfg();
        // Splits pairs by getMaxWrAtime, sending each chunk with the same swapNull flag.
        if (listPairKey.size() <= bCfg.getMaxWrAtime()) return multiSwapKey(listPairKey, swapNull);
        
        long lastError=0L;
        List<List<TPairKey>> listListPairKey = ZUtil.splitList(listPairKey, bCfg.getMaxWrAtime());
        
        for (List<TPairKey> subListPairKey: listListPairKey) {
            long error = multiSwapKey(subListPairKey, swapNull);
            // Same rule as the other long splitters: custom error returns at once, the last
            // failure wins, and 0 when none failed.
            if (ZErrorHelper.isCustomError(error)) return error;
            if (ZErrorHelper.isFail(error)) lastError = error;
        }
        return lastError;
    }

    //Split large packet to small packet
    public long mmultiCopyKey (List <TPairKey> listPairKey, PutPolicy policy, boolean remIfNull) 
    {
        BizzConfig bCfg = getBizzCfg();
        // Splits pairs by getMaxWrAtime, repeating policy and remIfNull for every chunk.
        if (listPairKey.size() <= bCfg.getMaxWrAtime()) return multiCopyKey(listPairKey, policy, remIfNull);
        
        long lastError=0L;
        List<List<TPairKey>> listListPairKey = ZUtil.splitList(listPairKey, bCfg.getMaxWrAtime());
        
        for (List<TPairKey> subListPairKey: listListPairKey) {
            long error = multiCopyKey(subListPairKey, policy, remIfNull);
            // Stops at a custom error; chunk success values are not combined into the result.
            if (ZErrorHelper.isCustomError(error)) return error;
            if (ZErrorHelper.isFail(error)) lastError = error;
        }
        return lastError;
    }

    public long multiSwapKey (List <TPairKey> listPairKey, boolean swapNull) 
    {
        // One request for all pairs with swapNull; the service's long is returned unchanged on
        // success.
        BizzConfig bCfg = getBizzCfg();
        for (int retry=0; retry<bCfg.getNRetry(); ++retry) {
            TClientPool<StrCounter64CCUService.Client> pool = getClientPool();
            StrCounter64CCUService.Client cli = pool.borrowClient();
            if (cli == null) return -1001L; //no connection

            try {
                long ret = cli.multiSwapKey(bCfg.getOpHandle(), listPairKey, swapNull);
                pool.returnClient(cli);
                return ret;
            } 
            catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } 
            catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L; //bad request
            } 
            catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
        }
        return -1002L; //bad connection
    }

    public long multiCopyKey (List <TPairKey> listPairKey, PutPolicy policy, boolean remIfNull) 
    {
        // One request for all pairs with the policy and remIfNull; transport failures resend it on
        // a new client.
        BizzConfig bCfg = getBizzCfg();
        for (int retry=0; retry<bCfg.getNRetry(); ++retry) {
            TClientPool<StrCounter64CCUService.Client> pool = getClientPool();
            StrCounter64CCUService.Client cli = pool.borrowClient();
            if (cli == null) return -1001L; //no connection

            try {
                long ret = cli.multiCopyKey(bCfg.getOpHandle(), listPairKey, policy, remIfNull);
                pool.returnClient(cli);
                return ret;
            } 
            catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } 
            catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L; //bad request
            } 
            catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
        }
        return -1002L; //bad connection
    }

    public long removeCache (String key) 
    {
        // Returns the service's long for removing one cached entry, or a long code under the usual
        // retry rules.
        BizzConfig bCfg = getBizzCfg();
        for (int retry=0; retry<bCfg.getNRetry(); ++retry) {
            TClientPool<StrCounter64CCUService.Client> pool = getClientPool();
            StrCounter64CCUService.Client cli = pool.borrowClient();
            if (cli == null) return -1001L; //no connection

            try {
                long ret = cli.removeCache(bCfg.getOpHandle(), key);
                pool.returnClient(cli);
                return ret;
            } 
            catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } 
            catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L; //bad request
            } 
            catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
        }
        return -1002L; //bad connection
    }

    //Split large packet to small packet
    public long mmultiRemoveCache (List <String> listKey) 
    {
        BizzConfig bCfg = getBizzCfg();
        // Splits by the write limit; at or under it the single multiRemoveCache reply is returned
        // unchanged.
        if (listKey.size() <= bCfg.getMaxWrAtime()) return multiRemoveCache(listKey);
        
        long lastError=0L;
        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
        
        for (List<String> subListKeys: listListKeys) {
            long error = multiRemoveCache(subListKeys);
            // Beyond the limit only a custom error or the last failure code is returned; success
            // replies are dropped.
            if (ZErrorHelper.isCustomError(error)) return error;
            if (ZErrorHelper.isFail(error)) lastError = error;
        }
        return lastError;
    }

    public long multiRemoveCache (List <String> listKey) 
    {
        // One request for all keys' cached entries, returning the service's long reply.
        BizzConfig bCfg = getBizzCfg();
        for (int retry=0; retry<bCfg.getNRetry(); ++retry) {
            TClientPool<StrCounter64CCUService.Client> pool = getClientPool();
            StrCounter64CCUService.Client cli = pool.borrowClient();
            if (cli == null) return -1001L; //no connection

            try {
                long ret = cli.multiRemoveCache(bCfg.getOpHandle(), listKey);
                pool.returnClient(cli);
                return ret;
            } 
            catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } 
            catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L; //bad request
            } 
            catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
        }
        return -1002L; //bad connection
    }

    //Read-Write (return RC and info) - API from low to high
    public int syn_put (String key, Long tvalue, PutPolicy pp) 
    {
        // Returns the int the service replies with. The codes match put's as ints, and the retry
        // rules are the same.
        BizzConfig bCfg = getBizzCfg();
        for (int retry=0; retry<bCfg.getNRetry(); ++retry) {
            TClientPool<StrCounter64CCUService.Client> pool = getClientPool();
            StrCounter64CCUService.Client cli = pool.borrowClient();
            if (cli == null) return -1001; //no connection

            try {
                // The reply is read before the client is returned; an exception at this point
                // counts as a failed attempt.
                int ret = cli.syn_put(bCfg.getOpHandle(), key, tvalue, pp);
                pool.returnClient(cli);
                return ret;
            } 
            catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } 
            catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003; //bad request
            } 
            catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }
        return -1002; //bad connection
    }

    public int syn_remove (String key) 
    {
        // Returns the service's int for removing one key; transport failures retry with a new
        // client, other failures return -1003.
        BizzConfig bCfg = getBizzCfg();
        for (int retry=0; retry<bCfg.getNRetry(); ++retry) {
            TClientPool<StrCounter64CCUService.Client> pool = getClientPool();
            StrCounter64CCUService.Client cli = pool.borrowClient();
            if (cli == null) return -1001; //no connection

            try {
                int ret = cli.syn_remove(bCfg.getOpHandle(), key);
                pool.returnClient(cli);
                return ret;
            } 
            catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } 
            catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003; //bad request
            } 
            catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }
        return -1002; //bad connection
    }

    public TValueResult syn_pop (String key) 
    {
        // Returns the service's TValueResult on success. Every failure returns one of the shared
        // TValueResult constants, so the same object can reach many callers.
        BizzConfig bCfg = getBizzCfg();
        for (int retry=0; retry<bCfg.getNRetry(); ++retry) {
            TClientPool<StrCounter64CCUService.Client> pool = getClientPool();
            StrCounter64CCUService.Client cli = pool.borrowClient();
            // No client gives the shared -1001 result at once, without further attempts.
            if (cli == null) return TValueResult_NO_CONNECTION; //no connection

            try {
                TValueResult ret = cli.syn_pop(bCfg.getOpHandle(), key);
                pool.returnClient(cli);
                return ret;
            } 
            catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } 
            catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TValueResult_BAD_REQUEST; //bad request
            } 
            catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TValueResult_BAD_REQUEST;
            }
        }
        return TValueResult_BAD_CONNECTION; //bad connection
    }

    public int syn_load (String key) 
    {
        // Returns the service's int for loading one key, following the same retry and code mapping
        // as syn_put.
        BizzConfig bCfg = getBizzCfg();
        for (int retry=0; retry<bCfg.getNRetry(); ++retry) {
            TClientPool<StrCounter64CCUService.Client> pool = getClientPool();
            StrCounter64CCUService.Client cli = pool.borrowClient();
            if (cli == null) return -1001; //no connection

            try {
                int ret = cli.syn_load(bCfg.getOpHandle(), key);
                pool.returnClient(cli);
                return ret;
            } 
            catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } 
            catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003; //bad request
            } 
            catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }
        return -1002; //bad connection
    }

    public int syn_swapKey (String key1, String key2, boolean swapNull) 
    {
        // Returns the service's int for the swap; both keys and swapNull are sent exactly as
        // given.
        BizzConfig bCfg = getBizzCfg();
        for (int retry=0; retry<bCfg.getNRetry(); ++retry) {
            TClientPool<StrCounter64CCUService.Client> pool = getClientPool();
            StrCounter64CCUService.Client cli = pool.borrowClient();
            if (cli == null) return -1001; //no connection

            try {
                int ret = cli.syn_swapKey(bCfg.getOpHandle(), key1, key2, swapNull);
                pool.returnClient(cli);
                return ret;
            } 
            catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } 
            catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003; //bad request
            } 
            catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }
        return -1002; //bad connection
    }

    public int syn_copyKey (String key1, String key2, PutPolicy policy, boolean remIfNull) 
    {
        // Returns the service's int for the copy, passing policy and remIfNull unchanged.
        BizzConfig bCfg = getBizzCfg();
        for (int retry=0; retry<bCfg.getNRetry(); ++retry) {
            TClientPool<StrCounter64CCUService.Client> pool = getClientPool();
            StrCounter64CCUService.Client cli = pool.borrowClient();
            if (cli == null) return -1001; //no connection

            try {
                int ret = cli.syn_copyKey(bCfg.getOpHandle(), key1, key2, policy, remIfNull);
                pool.returnClient(cli);
                return ret;
            } 
            catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } 
            catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003; //bad request
            } 
            catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }
        // Reached only after every attempt ended in a transport failure, or when no attempt was
        // allowed.
        return -1002; //bad connection

    }

    //Split large packet to small packet
    public TMapErrorResult syn_mmultiPut (List <TData> listData, PutPolicy pp) 
    {
        BizzConfig bCfg = getBizzCfg();
        // Unlike the ow_ and long splitters, this keeps every chunk's TMapErrorResult and merges
        // them, so per-key errors from all chunks reach the caller. At or under getMaxWrAtime the
        // single result, possibly a shared constant, is returned as is.
        if (listData.size() <= bCfg.getMaxWrAtime()) return syn_multiPut(listData, pp);
        
        // Holds chunk results in call order so MergeMapErrorResult folds them in that order.
        List <TMapErrorResult> listResults = new LinkedList();
        List<List<TData>> listListData = ZUtil.splitList(listData, bCfg.getMaxWrAtime());
        
        for (List<TData> subListData: listListData) {
            TMapErrorResult aresult = syn_multiPut(subListData, pp);
            // A custom error returns only this chunk's result; results already collected from
            // earlier chunks are discarded, though those chunks were applied.
            if (ZErrorHelper.isCustomError(aresult.error)) return aresult;
            // Non-custom failures, including the shared -1002 and -1003 constants, are kept and
            // merged rather than ending the loop.
            listResults.add(aresult);
        }
        return MergeMapErrorResult(listResults);
    }

    public TMapErrorResult syn_multiPut (List <TData> listData, PutPolicy pp) 
    {
        // One request for all items, returning the service's per-key result or a shared
        // TMapErrorResult constant on failure.
        BizzConfig bCfg = getBizzCfg();
        for (int retry=0; retry<bCfg.getNRetry(); ++retry) {
            TClientPool<StrCounter64CCUService.Client> pool = getClientPool();
            StrCounter64CCUService.Client cli = pool.borrowClient();
            if (cli == null) return TMapErrorResult_NO_CONNECTION; //no connection

            try {
                TMapErrorResult ret = cli.syn_multiPut(bCfg.getOpHandle(), listData, pp);
                pool.returnClient(cli);
                return ret;
            } 
            catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } 
            catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapErrorResult_BAD_REQUEST; //bad request
            } 
            catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapErrorResult_BAD_REQUEST;
            }
        }
        return TMapErrorResult_BAD_CONNECTION; //bad connection
    }

    //Split large packet to small packet
    public TMapErrorResult syn_mmultiRemove (List <String> listKey) 
    {
        BizzConfig bCfg = getBizzCfg();
        // Splits by getMaxWrAtime and merges chunk results with MergeMapErrorResult, as
        // syn_mmultiPut does.
        if (listKey.size() <= bCfg.getMaxWrAtime()) return syn_multiRemove(listKey);
        
        List <TMapErrorResult> listResults = new LinkedList();
        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
        
        for (List<String> subListKeys: listListKeys) {
            TMapErrorResult aresult = syn_multiRemove(subListKeys);
            // Returns this chunk's result alone on a custom error, dropping what earlier chunks
            // reported.
            if (ZErrorHelper.isCustomError(aresult.error)) return aresult;
            listResults.add(aresult);
        }
        return MergeMapErrorResult(listResults);
    }

    public TMapErrorResult syn_multiRemove (List <String> listKey) 
    {
        // One remove request for all keys; on failure one of the shared TMapErrorResult constants
        // is returned.
        BizzConfig bCfg = getBizzCfg();
        for (int retry=0; retry<bCfg.getNRetry(); ++retry) {
            TClientPool<StrCounter64CCUService.Client> pool = getClientPool();
            StrCounter64CCUService.Client cli = pool.borrowClient();
            if (cli == null) return TMapErrorResult_NO_CONNECTION; //no connection

            try {
                TMapErrorResult ret = cli.syn_multiRemove(bCfg.getOpHandle(), listKey);
                pool.returnClient(cli);
                return ret;
            } 
            catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } 
            catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapErrorResult_BAD_REQUEST; //bad request
            } 
            catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapErrorResult_BAD_REQUEST;
            }
        }
        return TMapErrorResult_BAD_CONNECTION; //bad connection
    }

    //Split large packet to small packet
    public TMapDataResult syn_mmultiPop (List <String> listKey) 
    {
        BizzConfig bCfg = getBizzCfg();
        // Pop chunks are sized by the write limit getMaxWrAtime and merged with
        // MergeMapDataResult, so popped data and errors from every chunk are combined.
        if (listKey.size() <= bCfg.getMaxWrAtime()) return syn_multiPop(listKey);
        
        List <TMapDataResult> listResults = new LinkedList();
        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
        
        for (List<String> subListKeys: listListKeys) {
            TMapDataResult aresult = syn_multiPop(subListKeys);
            // A custom error returns only this chunk's result; data already popped by earlier
            // chunks is not included in it.
            if (ZErrorHelper.isCustomError(aresult.error)) return aresult;
            listResults.add(aresult);
        }
        return MergeMapDataResult(listResults);
    }

    public TMapDataResult syn_multiPop (List <String> listKey) 
    {
        // One pop request for all keys; the service's TMapDataResult on success or a shared
        // TMapDataResult constant on failure.
        BizzConfig bCfg = getBizzCfg();
        for (int retry=0; retry<bCfg.getNRetry(); ++retry) {
            TClientPool<StrCounter64CCUService.Client> pool = getClientPool();
            StrCounter64CCUService.Client cli = pool.borrowClient();
            if (cli == null) return TMapDataResult_NO_CONNECTION; //no connection

            try {
                TMapDataResult ret = cli.syn_multiPop(bCfg.getOpHandle(), listKey);
                pool.returnClient(cli);
                return ret;
            } 
            catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } 
            catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapDataResult_BAD_REQUEST; //bad request
            } 
            catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapDataResult_BAD_REQUEST;
            }
        }
        return TMapDataResult_BAD_CONNECTION; //bad connection
    }

    //Split large packet to small packet
    public TMapErrorResult syn_mmultiLoad (List <String> listKey) 
    {
        BizzConfig bCfg = getBizzCfg();
        // Uses the read limit getMaxRdAtime, like the other load splitters, and merges chunk
        // results with MergeMapErrorResult.
        if (listKey.size() <= bCfg.getMaxRdAtime()) return syn_multiLoad(listKey);
        
        List <TMapErrorResult> listResults = new LinkedList();
        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
        
        for (List<String> subListKeys: listListKeys) {
            TMapErrorResult aresult = syn_multiLoad(subListKeys);
            // Stops at a custom error and returns that chunk's result alone.
            if (ZErrorHelper.isCustomError(aresult.error)) return aresult;
            listResults.add(aresult);
        }
        return MergeMapErrorResult(listResults);
    }

    public TMapErrorResult syn_multiLoad (List <String> listKey) 
    {
        // One load request for all keys, returning per-key errors from the service or a shared
        // constant.
        BizzConfig bCfg = getBizzCfg();
        for (int retry=0; retry<bCfg.getNRetry(); ++retry) {
            TClientPool<StrCounter64CCUService.Client> pool = getClientPool();
            StrCounter64CCUService.Client cli = pool.borrowClient();
            if (cli == null) return TMapErrorResult_NO_CONNECTION; //no connection

            try {
                TMapErrorResult ret = cli.syn_multiLoad(bCfg.getOpHandle(), listKey);
                pool.returnClient(cli);
                return ret;
            } 
            catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } 
            catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapErrorResult_BAD_REQUEST; //bad request
            } 
            catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapErrorResult_BAD_REQUEST;
            }
        }
        return TMapErrorResult_BAD_CONNECTION; //bad connection
    }

    //Split large packet to small packet
    public TMapErrorResult syn_mmultiSwapKey (List <TPairKey> listPairKey, boolean swapNull) 
    {
        BizzConfig bCfg = getBizzCfg();
        // Splits pairs by getMaxWrAtime, sends each chunk with the same swapNull and merges their
        // error maps.
        if (listPairKey.size() <= bCfg.getMaxWrAtime()) return syn_multiSwapKey(listPairKey, swapNull);
        
        List <TMapErrorResult> listResults = new LinkedList();
        List<List<TPairKey>> listListPairKey = ZUtil.splitList(listPairKey, bCfg.getMaxWrAtime());
        
        for (List<TPairKey> subListPairKey: listListPairKey) {
            TMapErrorResult aresult = syn_multiSwapKey(subListPairKey, swapNull);
            // A custom error returns only this chunk's result; swaps from earlier chunks stay
            // applied.
            if (ZErrorHelper.isCustomError(aresult.error)) return aresult;
            listResults.add(aresult);
        }
        return MergeMapErrorResult(listResults);
    }

    //Split large packet to small packet
    public TMapErrorResult syn_mmultiCopyKey (List <TPairKey> listPairKey, PutPolicy policy, boolean remIfNull) 
    {
        BizzConfig bCfg = getBizzCfg();
        // Splits pairs by getMaxWrAtime, repeating policy and remIfNull for each chunk, and merges
        // the error results.
        if (listPairKey.size() <= bCfg.getMaxWrAtime()) return syn_multiCopyKey(listPairKey, policy, remIfNull);
        
        List <TMapErrorResult> listResults = new LinkedList();
        List<List<TPairKey>> listListPairKey = ZUtil.splitList(listPairKey, bCfg.getMaxWrAtime());
        
        for (List<TPairKey> subListPairKey: listListPairKey) {
            TMapErrorResult aresult = syn_multiCopyKey(subListPairKey, policy, remIfNull);
            // Returns the custom-error chunk's result alone; later pairs are not sent.
            if (ZErrorHelper.isCustomError(aresult.error)) return aresult;
            listResults.add(aresult);
        }
        return MergeMapErrorResult(listResults);
    }

    public TMapErrorResult syn_multiSwapKey (List <TPairKey> listPairKey, boolean swapNull) 
    {
        // One swap request for all pairs; the service's TMapErrorResult on success or a shared
        // constant on failure.
        BizzConfig bCfg = getBizzCfg();
        for (int retry=0; retry<bCfg.getNRetry(); ++retry) {
            TClientPool<StrCounter64CCUService.Client> pool = getClientPool();
            StrCounter64CCUService.Client cli = pool.borrowClient();
            if (cli == null) return TMapErrorResult_NO_CONNECTION; //no connection

            try {
                TMapErrorResult ret = cli.syn_multiSwapKey(bCfg.getOpHandle(), listPairKey, swapNull);
                pool.returnClient(cli);
                return ret;
            } 
            catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } 
            catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapErrorResult_BAD_REQUEST; //bad request
            } 
            catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapErrorResult_BAD_REQUEST;
            }
        }
        return TMapErrorResult_BAD_CONNECTION; //bad connection
    }

    public TMapErrorResult syn_multiCopyKey (List <TPairKey> listPairKey, PutPolicy policy, boolean remIfNull) 
    {
        // One copy request for all pairs with the given policy and remIfNull, retried only on
        // transport failure.
        BizzConfig bCfg = getBizzCfg();
        for (int retry=0; retry<bCfg.getNRetry(); ++retry) {
            TClientPool<StrCounter64CCUService.Client> pool = getClientPool();
            StrCounter64CCUService.Client cli = pool.borrowClient();
            if (cli == null) return TMapErrorResult_NO_CONNECTION; //no connection

            try {
                TMapErrorResult ret = cli.syn_multiCopyKey(bCfg.getOpHandle(), listPairKey, policy, remIfNull);
                pool.returnClient(cli);
                return ret;
            } 
            catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } 
            catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapErrorResult_BAD_REQUEST; //bad request
            } 
            catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapErrorResult_BAD_REQUEST;
            }
        }
        return TMapErrorResult_BAD_CONNECTION; //bad connection
    }

    public int syn_removeCache (String key) 
    {
        // Returns the service's int for removing one cached entry, under the same retry rules as
        // syn_put.
        BizzConfig bCfg = getBizzCfg();
        for (int retry=0; retry<bCfg.getNRetry(); ++retry) {
            TClientPool<StrCounter64CCUService.Client> pool = getClientPool();
            StrCounter64CCUService.Client cli = pool.borrowClient();
            if (cli == null) return -1001; //no connection

            try {
                int ret = cli.syn_removeCache(bCfg.getOpHandle(), key);
                pool.returnClient(cli);
                return ret;
            } 
            catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } 
            catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003; //bad request
            } 
            catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }
        return -1002; //bad connection
    }

    //Split large packet to small packet
    public TMapErrorResult syn_mmultiRemoveCache (List <String> listKey) 
    {
        BizzConfig bCfg = getBizzCfg();
        // Splits by the write limit and merges each chunk's TMapErrorResult; at or under the limit
        // the single result is returned.
        if (listKey.size() <= bCfg.getMaxWrAtime()) return syn_multiRemoveCache(listKey);
        
        List <TMapErrorResult> listResults = new LinkedList();
        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
        
        for (List<String> subListKeys: listListKeys) {
            TMapErrorResult aresult = syn_multiRemoveCache(subListKeys);
            // A custom error ends the loop and returns only this chunk's result.
            if (ZErrorHelper.isCustomError(aresult.error)) return aresult;
            listResults.add(aresult);
        }
        return MergeMapErrorResult(listResults);
    }

    public TMapErrorResult syn_multiRemoveCache (List <String> listKey) 
    {
        // One request for all keys' cached entries; failures give a shared TMapErrorResult
        // constant.
        BizzConfig bCfg = getBizzCfg();
        for (int retry=0; retry<bCfg.getNRetry(); ++retry) {
            TClientPool<StrCounter64CCUService.Client> pool = getClientPool();
            StrCounter64CCUService.Client cli = pool.borrowClient();
            if (cli == null) return TMapErrorResult_NO_CONNECTION; //no connection

            try {
                TMapErrorResult ret = cli.syn_multiRemoveCache(bCfg.getOpHandle(), listKey);
                pool.returnClient(cli);
                return ret;
            } 
            catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } 
            catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapErrorResult_BAD_REQUEST; //bad request
            } 
            catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapErrorResult_BAD_REQUEST;
            }
        }
        return TMapErrorResult_BAD_CONNECTION; //bad connection
    }

    //Read-Get (return RC and info) - API from low to high
    public TValueResult get (String key) 
    {
        // Returns the service's TValueResult for one key. Failures give the shared TValueResult
        // constants, so callers read the error field rather than test for null.
        BizzConfig bCfg = getBizzCfg();
        for (int retry=0; retry<bCfg.getNRetry(); ++retry) {
            TClientPool<StrCounter64CCUService.Client> pool = getClientPool();
            StrCounter64CCUService.Client cli = pool.borrowClient();
            if (cli == null) return TValueResult_NO_CONNECTION; //no connection

            try {
                TValueResult ret =cli.get(bCfg.getOpHandle(), key);
                pool.returnClient(cli);
                return ret;
            } 
            catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } 
            catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TValueResult_BAD_REQUEST; //bad request
            } 
            catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TValueResult_BAD_REQUEST;
            }
        }
        return TValueResult_BAD_CONNECTION; //bad connection
    }

    public int exist (String key) 
    {
        // Returns the service's int for the key's existence check, or -1001, -1002 or -1003 under
        // the usual retry rules.
        BizzConfig bCfg = getBizzCfg();
        for (int retry=0; retry<bCfg.getNRetry(); ++retry) {
            TClientPool<StrCounter64CCUService.Client> pool = getClientPool();
            StrCounter64CCUService.Client cli = pool.borrowClient();
            if (cli == null) return -1001; //no connection

            try {
                int ret = cli.exist(bCfg.getOpHandle(), key);
                pool.returnClient(cli);
                return ret;
            } 
            catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } 
            catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003; //bad request
            } 
            catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }
        return -1002; //bad connection
    }

    //Split large packet to small packet
    public TMapDataResult mmultiGet (List <String> listKey) 
    {
        BizzConfig bCfg = getBizzCfg();
        // Read splitter: a list at or under getMaxRdAtime goes in one multiGet call. With a limit
        // of 50, 50 keys make one call and 51 keys go through ZUtil.splitList, with the chunk
        // results merged by MergeMapDataResult.
        if (listKey.size() <= bCfg.getMaxRdAtime()) return multiGet(listKey);
        
        List <TMapDataResult> listResults = new LinkedList();
        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
        
        for (List<String> subListKeys: listListKeys) {
            TMapDataResult aresult = multiGet(subListKeys);
            // A custom error returns this chunk's result alone, so data fetched by earlier chunks
            // does not reach the caller.
            if (ZErrorHelper.isCustomError(aresult.error)) return aresult;
            listResults.add(aresult);
        }
        return MergeMapDataResult(listResults);
    }

    public TMapDataResult multiGet (List <String> listKey) 
    {
        // One read request for all keys; the service's TMapDataResult on success or a shared
        // TMapDataResult constant on failure.
        BizzConfig bCfg = getBizzCfg();
        for (int retry=0; retry<bCfg.getNRetry(); ++retry) {
            TClientPool<StrCounter64CCUService.Client> pool = getClientPool();
            StrCounter64CCUService.Client cli = pool.borrowClient();
            if (cli == null) return TMapDataResult_NO_CONNECTION; //no connection

            try {
                TMapDataResult ret = cli.multiGet(bCfg.getOpHandle(), listKey);
                pool.returnClient(cli);
                return ret;
            } 
            catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } 
            catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapDataResult_BAD_REQUEST; //bad request
            } 
            catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapDataResult_BAD_REQUEST;
            }
        }
        return TMapDataResult_BAD_CONNECTION; //bad connection
    }

    //Split large packet to small packet
    public TMapErrorResult mmultiExist (List <String> listKey) 
    {
        BizzConfig bCfg = getBizzCfg();
        // Splits by getMaxRdAtime and merges the chunks' error maps with MergeMapErrorResult.
        if (listKey.size() <= bCfg.getMaxRdAtime()) return multiExist(listKey);
        
        List <TMapErrorResult> listResults = new LinkedList();
        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
        
        for (List<String> subListKeys: listListKeys) {
            TMapErrorResult aresult = multiExist(subListKeys);
            // Stops at a custom error and returns that chunk's result.
            if (ZErrorHelper.isCustomError(aresult.error)) return aresult;
            listResults.add(aresult);
        }
        return MergeMapErrorResult(listResults);
    }

    public TMapErrorResult multiExist (List <String> listKey) 
    {
        // One existence request for all keys, returning the service's TMapErrorResult or a shared
        // constant.
        BizzConfig bCfg = getBizzCfg();
        for (int retry=0; retry<bCfg.getNRetry(); ++retry) {
            TClientPool<StrCounter64CCUService.Client> pool = getClientPool();
            StrCounter64CCUService.Client cli = pool.borrowClient();
            if (cli == null) return TMapErrorResult_NO_CONNECTION; //no connection

            try {
                TMapErrorResult ret = cli.multiExist(bCfg.getOpHandle(), listKey);
                pool.returnClient(cli);
                return ret;
            } 
            catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } 
            catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapErrorResult_BAD_REQUEST; //bad request
            } 
            catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapErrorResult_BAD_REQUEST;
            }
        }
        return TMapErrorResult_BAD_CONNECTION; //bad connection
    }

    public TValueResult getCache (String key, boolean removeIfExist) 
    {
        // Reads one cached entry, passing removeIfExist through unchanged; failures give the
        // shared TValueResult constants.
        BizzConfig bCfg = getBizzCfg();
        for (int retry=0; retry<bCfg.getNRetry(); ++retry) {
            TClientPool<StrCounter64CCUService.Client> pool = getClientPool();
            StrCounter64CCUService.Client cli = pool.borrowClient();
            if (cli == null) return TValueResult_NO_CONNECTION; //no connection

            try {
                TValueResult ret = cli.getCache(bCfg.getOpHandle(), key, removeIfExist);
                pool.returnClient(cli);
                return ret;
            } 
            catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } 
            catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TValueResult_BAD_REQUEST; //bad request
            } 
            catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TValueResult_BAD_REQUEST;
            }
        }
        return TValueResult_BAD_CONNECTION; //bad connection
    }

    //Split large packet to small packet
    public TMapDataResult mmultiGetCache (List <String> listKey, boolean removeIfExist) 
    {
        BizzConfig bCfg = getBizzCfg();
        // Splits by the read limit, passes the same removeIfExist to every chunk, and merges their
        // data results.
        if (listKey.size() <= bCfg.getMaxRdAtime()) return multiGetCache(listKey, removeIfExist);
        
        List <TMapDataResult> listResults = new LinkedList();
        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
        
        for (List<String> subListKeys: listListKeys) {
            TMapDataResult aresult = multiGetCache(subListKeys, removeIfExist);
            // A custom error returns this chunk's result alone; with removeIfExist set, entries
            // read by earlier chunks were already handled by the service.
            if (ZErrorHelper.isCustomError(aresult.error)) return aresult;
            listResults.add(aresult);
        }
        return MergeMapDataResult(listResults);
    }

    public TMapDataResult multiGetCache (List <String> listKey, boolean removeIfExist) 
    {
        // One cache read for all keys with removeIfExist; the service's TMapDataResult or a shared
        // constant.
        BizzConfig bCfg = getBizzCfg();
        for (int retry=0; retry<bCfg.getNRetry(); ++retry) {
            TClientPool<StrCounter64CCUService.Client> pool = getClientPool();
            StrCounter64CCUService.Client cli = pool.borrowClient();
            if (cli == null) return TMapDataResult_NO_CONNECTION; //no connection

            try {
                TMapDataResult ret = cli.multiGetCache(bCfg.getOpHandle(), listKey, removeIfExist);
                pool.returnClient(cli);
                return ret;
            } 
            catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } 
            catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapDataResult_BAD_REQUEST; //bad request
            } 
            catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapDataResult_BAD_REQUEST;
            }
        }
        return TMapDataResult_BAD_CONNECTION; //bad connection
    }

    //CCU - Concurrent Connection Number
    public int ow_increase (String key, long value) 
    {
        // Sends the key and amount and reads no reply, so 0 only means the call threw nothing.
        // Transport failures are retried, so an attempt that failed after reaching the server can
        // lead to the amount being sent again.
        BizzConfig bCfg = getBizzCfg();
        for (int retry=0; retry<bCfg.getNRetry(); ++retry) {
            TClientPool<StrCounter64CCUService.Client> pool = getClientPool();
            StrCounter64CCUService.Client cli = pool.borrowClient();
            if (cli == null) return -1001; //no connection

            try {
                cli.ow_increase(bCfg.getOpHandle(), key, value);
                pool.returnClient(cli);
                return 0;
            } 
            catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } 
            catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003; //bad request
            } 
            catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }
        return -1002; //bad connection
    }

    //CCU - Concurrent Connection Number
    public int ow_increaseWithCreateKey (String key, long value) 
    {
        // Same shape as ow_increase using the create-key variant of the service call; 0 means no
        // exception, not a confirmed new value.
        BizzConfig bCfg = getBizzCfg();
        for (int retry=0; retry<bCfg.getNRetry(); ++retry) {
            TClientPool<StrCounter64CCUService.Client> pool = getClientPool();
            StrCounter64CCUService.Client cli = pool.borrowClient();
            if (cli == null) return -1001; //no connection

            try {
                cli.ow_increaseWithCreateKey(bCfg.getOpHandle(), key, value);
                pool.returnClient(cli);
                return 0;
            } 
            catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } 
            catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003; //bad request
            } 
            catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }
        return -1002; //bad connection
    }

    //CCU - Concurrent Connection Number
    public int ow_decrease (String key, long value) 
    {
        // Sends the decrease with no reply read; retry and codes as in ow_increase, including the
        // resend after a transport failure.
        BizzConfig bCfg = getBizzCfg();
        for (int retry=0; retry<bCfg.getNRetry(); ++retry) {
            TClientPool<StrCounter64CCUService.Client> pool = getClientPool();
            StrCounter64CCUService.Client cli = pool.borrowClient();
            if (cli == null) return -1001; //no connection

            try {
                cli.ow_decrease(bCfg.getOpHandle(), key, value);
                pool.returnClient(cli);
                return 0;
            } 
            catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } 
            catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003; //bad request
            } 
            catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }
        return -1002; //bad connection
    }

    //CCU - Concurrent Connection Number
    public int ow_setActive (String keySpace, String key, String viewerId, int timeoutInSeconds) 
    {
        // Passes keySpace, key, viewerId and timeoutInSeconds through unchanged and reads no
        // reply; this class does not check the timeout's range.
        BizzConfig bCfg = getBizzCfg();
        for (int retry=0; retry<bCfg.getNRetry(); ++retry) {
            TClientPool<StrCounter64CCUService.Client> pool = getClientPool();
            StrCounter64CCUService.Client cli = pool.borrowClient();
            if (cli == null) return -1001; //no connection

            try {
                cli.ow_setActive(bCfg.getOpHandle(), keySpace, key, viewerId, timeoutInSeconds);
                pool.returnClient(cli);
                return 0;
            } 
            catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } 
            catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003; //bad request
            } 
            catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }
        return -1002; //bad connection
    }

    //CCU - Concurrent Connection Number
    public int ow_removeActive (String keySpace, String key, String viewerId) 
    {
        // Removes one viewer for the key in the given keySpace with no reply read, under the same
        // retry rules.
        BizzConfig bCfg = getBizzCfg();
        for (int retry=0; retry<bCfg.getNRetry(); ++retry) {
            TClientPool<StrCounter64CCUService.Client> pool = getClientPool();
            StrCounter64CCUService.Client cli = pool.borrowClient();
            if (cli == null) return -1001; //no connection

            try {
                cli.ow_removeActive(bCfg.getOpHandle(), keySpace, key, viewerId);
                pool.returnClient(cli);
                return 0;
            } 
            catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } 
            catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003; //bad request
            } 
            catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }
        return -1002; //bad connection
    }

    //Split large packet to small packet
    //CCU - Concurrent Connection Number
    public int ow_mmultiSetActive (String keySpace, List <TKeyViewer> keyViewerIds, int timeoutInSeconds) 
    {
        // Splits viewers by getMaxWrAtime; each chunk is sent with the same keySpace and
        // timeoutInSeconds. At or under the limit one ow_multiSetActive call is made.
        BizzConfig bCfg = getBizzCfg();
        if (keyViewerIds.size() <= bCfg.getMaxWrAtime()) return ow_multiSetActive(keySpace, keyViewerIds, timeoutInSeconds);
        
        int lastError=0;
        List<List<TKeyViewer>> listKeyViewerIds = ZUtil.splitList(keyViewerIds, bCfg.getMaxWrAtime());
        
        for (List<TKeyViewer> subKeyViewerIds: listKeyViewerIds) {
            int error = ow_multiSetActive(keySpace, subKeyViewerIds, timeoutInSeconds);
            // A custom error stops the loop; viewers in earlier chunks remain set and later ones
            // are not sent.
            if (ZErrorHelper.isCustomError(error)) return error;
            if (ZErrorHelper.isFail(error)) lastError = error;
        }
        return lastError;
    }

    //CCU - Concurrent Connection Number
    public int ow_multiSetActive (String keySpace, List <TKeyViewer> keyViewerIds, int timeoutInSeconds) 
    {
        // One request for all viewers in the keySpace; 0 means only that no exception was thrown.
        BizzConfig bCfg = getBizzCfg();
        for (int retry=0; retry<bCfg.getNRetry(); ++retry) {
            TClientPool<StrCounter64CCUService.Client> pool = getClientPool();
            StrCounter64CCUService.Client cli = pool.borrowClient();
            if (cli == null) return -1001; //no connection

            try {
                cli.ow_multiSetActive(bCfg.getOpHandle(), keySpace, keyViewerIds, timeoutInSeconds);
                pool.returnClient(cli);
                return 0;
            } 
            catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } 
            catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003; //bad request
            } 
            catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }
        return -1002; //bad connection
    }

    //Split large packet to small packet
    //CCU - Concurrent Connection Number
    public int ow_mmultiRemoveActive (String keySpace, List <TKeyViewer> keyViewerIds) 
    {
        // Splits viewers by getMaxWrAtime and sends each chunk with the same keySpace.
        BizzConfig bCfg = getBizzCfg();
        if (keyViewerIds.size() <= bCfg.getMaxWrAtime()) return ow_multiRemoveActive(keySpace, keyViewerIds);
        
        int lastError=0;
        List<List<TKeyViewer>> listKeyViewerIds = ZUtil.splitList(keyViewerIds, bCfg.getMaxWrAtime());
        
        for (List<TKeyViewer> subKeyViewerIds: listKeyViewerIds) {
            int error = ow_multiRemoveActive(keySpace, subKeyViewerIds);
            // Same combining rule: custom error returns at once, otherwise the last failure code
            // or 0.
            if (ZErrorHelper.isCustomError(error)) return error;
            if (ZErrorHelper.isFail(error)) lastError = error;
        }
        return lastError;
    }

    //CCU - Concurrent Connection Number
    public int ow_multiRemoveActive (String keySpace, List <TKeyViewer> keyViewerIds) 
    {
        // One request removing all given viewers, retried only on transport failure.
        BizzConfig bCfg = getBizzCfg();
        for (int retry=0; retry<bCfg.getNRetry(); ++retry) {
            TClientPool<StrCounter64CCUService.Client> pool = getClientPool();
            StrCounter64CCUService.Client cli = pool.borrowClient();
            if (cli == null) return -1001; //no connection

            try {
                cli.ow_multiRemoveActive(bCfg.getOpHandle(), keySpace, keyViewerIds);
                pool.returnClient(cli);
                return 0;
            } 
            catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } 
            catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003; //bad request
            } 
            catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }
        return -1002; //bad connection
    }

    //CCU - Concurrent Connection Number
    public long increase (String key, long value) 
    {
        // Returns the service's long for the increase unchanged; failures give the three long
        // codes after the usual retries.
        BizzConfig bCfg = getBizzCfg();
        for (int retry=0; retry<bCfg.getNRetry(); ++retry) {
            TClientPool<StrCounter64CCUService.Client> pool = getClientPool();
            StrCounter64CCUService.Client cli = pool.borrowClient();
            if (cli == null) return -1001L; //no connection

            try {
                long ret = cli.increase(bCfg.getOpHandle(), key, value);
                pool.returnClient(cli);
                return ret;
            } 
            catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } 
            catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L; //bad request
            } 
            catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
        }
        return -1002L; //bad connection
    }

    //CCU - Concurrent Connection Number
    public long increaseWithCreateKey (String key, long value) 
    {
        // Returns the service's long from the create-key variant; failures map to the same long
        // codes.
        BizzConfig bCfg = getBizzCfg();
        for (int retry=0; retry<bCfg.getNRetry(); ++retry) {
            TClientPool<StrCounter64CCUService.Client> pool = getClientPool();
            StrCounter64CCUService.Client cli = pool.borrowClient();
            if (cli == null) return -1001L; //no connection

            try {
                long ret = cli.increaseWithCreateKey(bCfg.getOpHandle(), key, value);
                pool.returnClient(cli);
                return ret;
            } 
            catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } 
            catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L; //bad request
            } 
            catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
        }
        return -1002L; //bad connection
    }

    //CCU - Concurrent Connection Number
    public long decrease (String key, long value) 
    {
        // Returns the service's long for the decrease; a transport failure resends the same amount
        // on a new client.
        BizzConfig bCfg = getBizzCfg();
        for (int retry=0; retry<bCfg.getNRetry(); ++retry) {
            TClientPool<StrCounter64CCUService.Client> pool = getClientPool();
            StrCounter64CCUService.Client cli = pool.borrowClient();
            if (cli == null) return -1001L; //no connection

            try {
                long ret = cli.decrease(bCfg.getOpHandle(), key, value);
                pool.returnClient(cli);
                return ret;
            } 
            catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } 
            catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L; //bad request
            } 
            catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
        }
        return -1002L; //bad connection
    }

    //CCU - Concurrent Connection Number
    public long setActive (String keySpace, String key, String viewerId, int timeoutInSeconds) 
    {
        // Returns the service's long for marking the viewer active; all four arguments are passed
        // as given.
        BizzConfig bCfg = getBizzCfg();
        for (int retry=0; retry<bCfg.getNRetry(); ++retry) {
            TClientPool<StrCounter64CCUService.Client> pool = getClientPool();
            StrCounter64CCUService.Client cli = pool.borrowClient();
            if (cli == null) return -1001L; //no connection

            try {
                long ret = cli.setActive(bCfg.getOpHandle(), keySpace, key, viewerId, timeoutInSeconds);
                pool.returnClient(cli);
                return ret;
            } 
            catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } 
            catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L; //bad request
            } 
            catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
        }
        return -1002L; //bad connection
    }

    //CCU - Concurrent Connection Number
    public long removeActive (String keySpace, String key, String viewerId) 
    {
        // Returns the service's long for removing the viewer from the key in keySpace.
        BizzConfig bCfg = getBizzCfg();
        for (int retry=0; retry<bCfg.getNRetry(); ++retry) {
            TClientPool<StrCounter64CCUService.Client> pool = getClientPool();
            StrCounter64CCUService.Client cli = pool.borrowClient();
            if (cli == null) return -1001L; //no connection

            try {
                long ret = cli.removeActive(bCfg.getOpHandle(), keySpace, key, viewerId);
                pool.returnClient(cli);
                return ret;
            } 
            catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } 
            catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L; //bad request
            } 
            catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
        }
        return -1002L; //bad connection
    }

    //Split large packet to small packet
    //CCU - Concurrent Connection Number
    public long mmultiSetActive (String keySpace, List <TKeyViewer> keyViewerIds, int timeoutInSeconds) 
    {
        // Splits viewers by getMaxWrAtime. For a split list, the chunks' success replies are
        // dropped and only 0 or a failure code is returned.
        BizzConfig bCfg = getBizzCfg();
        if (keyViewerIds.size() <= bCfg.getMaxWrAtime()) return multiSetActive(keySpace, keyViewerIds, timeoutInSeconds);
        
        long lastError=0L;
        List<List<TKeyViewer>> listKeyViewerIds = ZUtil.splitList(keyViewerIds, bCfg.getMaxWrAtime());
        
        for (List<TKeyViewer> subKeyViewerIds: listKeyViewerIds) {
            long error = multiSetActive(keySpace, subKeyViewerIds, timeoutInSeconds);
            // A custom error returns at once; the last failing chunk's code otherwise wins.
            if (ZErrorHelper.isCustomError(error)) return error;
            if (ZErrorHelper.isFail(error)) lastError = error;
        }
        return lastError;
    }

    //CCU - Concurrent Connection Number
    public long multiSetActive (String keySpace, List <TKeyViewer> keyViewerIds, int timeoutInSeconds) 
    {
        // One request for all viewers, returning the service's long unchanged on success.
        BizzConfig bCfg = getBizzCfg();
        for (int retry=0; retry<bCfg.getNRetry(); ++retry) {
            TClientPool<StrCounter64CCUService.Client> pool = getClientPool();
            StrCounter64CCUService.Client cli = pool.borrowClient();
            if (cli == null) return -1001L; //no connection

            try {
                long ret = cli.multiSetActive(bCfg.getOpHandle(), keySpace, keyViewerIds, timeoutInSeconds);
                pool.returnClient(cli);
                return ret;
            } 
            catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } 
            catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L; //bad request
            } 
            catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
        }
        return -1002L; //bad connection
    }

    //Split large packet to small packet
    //CCU - Concurrent Connection Number
    public long mmultiRemoveActive (String keySpace, List <TKeyViewer> keyViewerIds) 
    {
        // Splits viewers by getMaxWrAtime with the same keySpace; success replies from chunks are
        // not combined.
        BizzConfig bCfg = getBizzCfg();
        if (keyViewerIds.size() <= bCfg.getMaxWrAtime()) return multiRemoveActive(keySpace, keyViewerIds);
        
        long lastError=0L;
        List<List<TKeyViewer>> listKeyViewerIds = ZUtil.splitList(keyViewerIds, bCfg.getMaxWrAtime());
        
        for (List<TKeyViewer> subKeyViewerIds: listKeyViewerIds) {
            long error = multiRemoveActive(keySpace, subKeyViewerIds);
            // Stops at a custom error and returns it; otherwise the last failure or 0.
            if (ZErrorHelper.isCustomError(error)) return error;
            if (ZErrorHelper.isFail(error)) lastError = error;
        }
        return lastError;
    }

    //CCU - Concurrent Connection Number
    public long multiRemoveActive (String keySpace, List <TKeyViewer> keyViewerIds) 
    {
        // One request removing all viewers, returning the service's long or a long code.
        BizzConfig bCfg = getBizzCfg();
        for (int retry=0; retry<bCfg.getNRetry(); ++retry) {
            TClientPool<StrCounter64CCUService.Client> pool = getClientPool();
            StrCounter64CCUService.Client cli = pool.borrowClient();
            if (cli == null) return -1001L; //no connection

            try {
                long ret = cli.multiRemoveActive(bCfg.getOpHandle(), keySpace, keyViewerIds);
                pool.returnClient(cli);
                return ret;
            } 
            catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } 
            catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L; //bad request
            } 
            catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
        }
        return -1002L; //bad connection
    }

    //CCU - Concurrent Connection Number
    public TValueResult syn_increase (String key, long value) 
    {
        // Returns the service's TValueResult for the increase; failures return the shared
        // TValueResult constants.
        BizzConfig bCfg = getBizzCfg();
        for (int retry=0; retry<bCfg.getNRetry(); ++retry) {
            TClientPool<StrCounter64CCUService.Client> pool = getClientPool();
            StrCounter64CCUService.Client cli = pool.borrowClient();
            if (cli == null) return TValueResult_NO_CONNECTION; //no connection

            try {
                TValueResult ret = cli.syn_increase(bCfg.getOpHandle(), key, value);
                pool.returnClient(cli);
                return ret;
            } 
            catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } 
            catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TValueResult_BAD_REQUEST; //bad request
            } 
            catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TValueResult_BAD_REQUEST;
            }
        }
        return TValueResult_BAD_CONNECTION; //bad connection
    }

    //CCU - Concurrent Connection Number
    public TValueResult syn_increaseWithCreateKey (String key, long value) 
    {
        // Returns the service's TValueResult from the create-key increase, or a shared constant on
        // failure.
        BizzConfig bCfg = getBizzCfg();
        for (int retry=0; retry<bCfg.getNRetry(); ++retry) {
            TClientPool<StrCounter64CCUService.Client> pool = getClientPool();
            StrCounter64CCUService.Client cli = pool.borrowClient();
            if (cli == null) return TValueResult_NO_CONNECTION; //no connection

            try {
                TValueResult ret = cli.syn_increaseWithCreateKey(bCfg.getOpHandle(), key, value);
                pool.returnClient(cli);
                return ret;
            } 
            catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } 
            catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TValueResult_BAD_REQUEST; //bad request
            } 
            catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TValueResult_BAD_REQUEST;
            }
        }
        return TValueResult_BAD_CONNECTION; //bad connection
    }

    //CCU - Concurrent Connection Number
    public TValueResult syn_decrease (String key, long value) 
    {
        // Returns the service's TValueResult for the decrease; a transport failure resends the
        // same amount before giving up with the shared -1002 result.
        BizzConfig bCfg = getBizzCfg();
        for (int retry=0; retry<bCfg.getNRetry(); ++retry) {
            TClientPool<StrCounter64CCUService.Client> pool = getClientPool();
            StrCounter64CCUService.Client cli = pool.borrowClient();
            if (cli == null) return TValueResult_NO_CONNECTION; //no connection

            try {
                TValueResult ret = cli.syn_decrease(bCfg.getOpHandle(), key, value);
                pool.returnClient(cli);
                return ret;
            } 
            catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } 
            catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TValueResult_BAD_REQUEST; //bad request
            } 
            catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TValueResult_BAD_REQUEST;
            }
        }
        return TValueResult_BAD_CONNECTION; //bad connection
    }

    //CCU - Concurrent Connection Number

    public TCCUResult getCCU (String keySpace, String key) 
    {
        // Reads the CCU result for one key in keySpace; failures return the shared TCCUResult
        // constants.
        BizzConfig bCfg = getBizzCfg();
        for (int retry=0; retry<bCfg.getNRetry(); ++retry) {
            TClientPool<StrCounter64CCUService.Client> pool = getClientPool();
            StrCounter64CCUService.Client cli = pool.borrowClient();
            if (cli == null) return TCCUResult_NO_CONNECTION; //no connection

            try {
                TCCUResult ret = cli.getCCU(bCfg.getOpHandle(), keySpace, key);
                pool.returnClient(cli);
                return ret;
            } 
            catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } 
            catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TCCUResult_BAD_REQUEST; //bad request
            } 
            catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TCCUResult_BAD_REQUEST;
            }
        }
        return TCCUResult_BAD_CONNECTION; //bad connection
    }

    //Split large packet to small packet
    //CCU - Concurrent Connection Number
    public TMapCCUResult mmultiGetCCU (String keySpace, List <String> listKey) 
    {
        // Read splitter for CCU values: at or under getMaxRdAtime one multiGetCCU call is made;
        // beyond it chunks share the keySpace and are merged by MergeMapCCUResult.
        BizzConfig bCfg = getBizzCfg();
        if (listKey.size() <= bCfg.getMaxRdAtime()) return multiGetCCU(keySpace, listKey);
        
        List <TMapCCUResult> listResults = new LinkedList();
        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
        
        for (List<String> subListKeys: listListKeys) {
            TMapCCUResult aresult = multiGetCCU(keySpace, subListKeys);
            // A custom error returns this chunk's result alone, dropping values already read by
            // earlier chunks.
            if (ZErrorHelper.isCustomError(aresult.error)) return aresult;
            listResults.add(aresult);
        }
        return MergeMapCCUResult(listResults);
    }

    //CCU - Concurrent Connection Number
    public TMapCCUResult multiGetCCU (String keySpace, List <String> listKey) 
    {
        // One CCU read for all keys in keySpace; the service's TMapCCUResult or a shared constant
        // on failure.
        BizzConfig bCfg = getBizzCfg();
        for (int retry=0; retry<bCfg.getNRetry(); ++retry) {
            TClientPool<StrCounter64CCUService.Client> pool = getClientPool();
            StrCounter64CCUService.Client cli = pool.borrowClient();
            if (cli == null) return TMapCCUResult_NO_CONNECTION; //no connection

            try {
                TMapCCUResult ret = cli.multiGetCCU(bCfg.getOpHandle(), keySpace, listKey);
                pool.returnClient(cli);
                return ret;
            } 
            catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } 
            catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapCCUResult_BAD_REQUEST; //bad request
            } 
            catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapCCUResult_BAD_REQUEST;
            }
        }
        return TMapCCUResult_BAD_CONNECTION; //bad connection
    }

    //CCU - Concurrent Connection Number
    public TListKeyCCUResult getTopCCU (String keySpace, int pos, int count) 
    {
        // pos and count go to the service unchanged and the request is never split, whatever count
        // is. Failures return the shared TListKeyCCUResult constants.
        BizzConfig bCfg = getBizzCfg();
        for (int retry=0; retry<bCfg.getNRetry(); ++retry) {
            TClientPool<StrCounter64CCUService.Client> pool = getClientPool();
            StrCounter64CCUService.Client cli = pool.borrowClient();
            if (cli == null) return TListKeyCCUResult_NO_CONNECTION; //no connection

            try {
                TListKeyCCUResult ret = cli.getTopCCU(bCfg.getOpHandle(), keySpace, pos, count);
                pool.returnClient(cli);
                return ret;
            } 
            catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } 
            catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TListKeyCCUResult_BAD_REQUEST; //bad request
            } 
            catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TListKeyCCUResult_BAD_REQUEST;
            }
        }
        return TListKeyCCUResult_BAD_CONNECTION; //bad connection
    }

    //CCU - Concurrent Connection Number
    public TListKeyCCUResult getBottomCCU (String keySpace, int pos, int count) 
    {
        // Same as getTopCCU but calls getBottomCCU; pos and count are passed unchanged and the
        // request is not split.
        BizzConfig bCfg = getBizzCfg();
        for (int retry=0; retry<bCfg.getNRetry(); ++retry) {
            TClientPool<StrCounter64CCUService.Client> pool = getClientPool();
            StrCounter64CCUService.Client cli = pool.borrowClient();
            if (cli == null) return TListKeyCCUResult_NO_CONNECTION; //no connection

            try {
                TListKeyCCUResult ret = cli.getBottomCCU(bCfg.getOpHandle(), keySpace, pos, count);
                pool.returnClient(cli);
                return ret;
            } 
            catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } 
            catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TListKeyCCUResult_BAD_REQUEST; //bad request
            } 
            catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TListKeyCCUResult_BAD_REQUEST;
            }
        }
        return TListKeyCCUResult_BAD_CONNECTION; //bad connection
    }
}
