/*
 * Wraps a pooled Thrift MapId64Service client so that callers get numeric codes or result structs
 * instead of exceptions. The constructor registers a pool under this class and the given name and
 * caches its BizzConfig. Each single remote call borrows a Client from that pool, passes the
 * config's op handle with the request, and then either returns the client to the pool or
 * invalidates it on error. Most request methods retry only on transport failures, up to the
 * configured retry count, and turn every other failure into a fixed negative code or a shared
 * preset result. The mmulti methods cut oversized lists into sublists, send them one after another
 * through the matching multi method, and fold the outcomes with ZErrorHelper checks or the Merge
 * helpers.
 */
package com.quadeno.zing.mapid64.thrift.wrapper;

import com.quadeno.zing.common.ZErrorHelper;
import com.quadeno.zing.common.ZUtil;
import com.quadeno.zing.logger.ZLogger;
import com.quadeno.zing.mapid64.thrift.MapId64Service.Client;
import com.quadeno.zing.mapid64.thrift.TData;
import com.quadeno.zing.mapid64.thrift.TMapDataResult;
import com.quadeno.zing.mapid64.thrift.TMapDataResultI32;
import com.quadeno.zing.mapid64.thrift.TMapErrorResult;
import com.quadeno.zing.mapid64.thrift.TPairKey;
import com.quadeno.zing.mapid64.thrift.TValueResult;
import com.quadeno.zing.mapid64.thrift.TValueResultI32;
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
 * Holds no connection of its own: the class object and _name together form the key under which
 * ZClientPoolUtil stores pool properties, pools and the BizzConfig, so two instances built with
 * the same name look up pools under the same key.
 */
public class MapId64Client {

    /**
     * Passed with _name to every ZClientPoolUtil call, forming half of the lookup key for
     * properties, pools and configuration.
     */
    private static final Class _ThisClass = MapId64Client.class;
    /**
     * Shared by both Log overloads; all failure reporting in this class goes through this one
     * logger.
     */
    private static final Logger _Logger = ZLogger.getLogger(_ThisClass);
    
    /**
     * Second half of the pool key; set once in the constructor and handed back unchanged by
     * getName.
     */
    private final String _name;
    /**
     * Filled once in _initialize and never refreshed; the retrying and batching methods read their
     * retry count, op handle and read and write batch limits from it.
     */
    private BizzConfig _bizzCfg;
    private Client _aclient;

    /**
     * The assert is checked only when the JVM runs with assertions enabled; otherwise a null or
     * empty name goes straight into _initialize and becomes part of the pool key.
     */
    public MapId64Client(String name) {
        assert(name != null && !name.isEmpty());

        _name = name;
        // Runs before the constructor returns, so by the time any request method can be called the
        // pools exist and _bizzCfg holds the configuration for this name.
        _initialize();
    }

    public String getName() {
        return _name;
    }

    /**
     * The order of the three calls matters: default pool properties are registered first, then the
     * pools are built with a Thrift Client.Factory under the same class and name, and only after
     * that is the BizzConfig for that key fetched and cached. The numeric arguments are passed
     * through to ZClientPoolUtil as they stand.
     */
    private void _initialize() {
        ZClientPoolUtil.SetDefaultPoolProp(_ThisClass, _name, null, null, 5000, 3, 50, 10);
        // Client.Factory is what the pool uses to create Client instances, so every client later
        // borrowed in this class is a MapId64Service client.
        ZClientPoolUtil.GetListPools(_ThisClass, _name, new Client.Factory());
        // Cached here so that request methods need not look the configuration up again; changes
        // made to it elsewhere after this point are only seen if they mutate this same object.
        _bizzCfg = ZClientPoolUtil.GetBizzCfg(_ThisClass, _name);
    }

    /**
     * Looks the pool up again on every call instead of keeping it in a field, so each attempt uses
     * whatever pool ZClientPoolUtil holds for this key at that moment. The raw cast skips any
     * generic type check on the stored pool.
     */
    private TClientPool<Client> getClientPool() {
        return (TClientPool) ZClientPoolUtil.GetPool(_ThisClass, _name);        
    }

    /**
     * Returns the instance cached at construction; every retrying method reads it once at the
     * start of the call.
     */
    private BizzConfig getBizzCfg() {
        return _bizzCfg;
    }

    // Error code
    private static final int ERROR_NO_CONNECTION = -1001;
    /**
     * The three codes share the return channel with whatever the remote call returns, so callers
     * tell failure from data only by comparing against these values: NO_CONNECTION when the pool
     * lends no client, BAD_CONNECTION when every attempt ends in a transport failure, BAD_REQUEST
     * for any other exception.
     */
    private static final int ERROR_BAD_CONNECTION = -1002;
    private static final int ERROR_BAD_REQUEST = -1003;

    // Result
    public static final TValueResult           TValueResult_NO_CONNECTION  = new TValueResult(ERROR_NO_CONNECTION);
    /**
     * Each preset is a single static instance returned by reference from every failing call of its
     * type, so a caller that modifies one changes what all later failures return; they carry only
     * the error code given to their constructor.
     */
    public static final TMapErrorResult          TMapErrorResult_NO_CONNECTION = new TMapErrorResult(ERROR_NO_CONNECTION);
    public static final TMapDataResult         TMapDataResult_NO_CONNECTION    = new TMapDataResult(ERROR_NO_CONNECTION);
    
    /**
     * The BAD_CONNECTION presets are returned only after the retry loop runs out of attempts
     * without a success.
     */
    public static final TValueResult           TValueResult_BAD_CONNECTION  = new TValueResult(ERROR_BAD_CONNECTION);
    public static final TMapErrorResult          TMapErrorResult_BAD_CONNECTION = new TMapErrorResult(ERROR_BAD_CONNECTION);
    public static final TMapDataResult         TMapDataResult_BAD_CONNECTION    = new TMapDataResult(ERROR_BAD_CONNECTION);
    
    /**
     * The BAD_REQUEST presets cover a non-transport TException or any other Exception thrown by
     * the call, which ends the request at once without retry.
     */
    public static final TValueResult           TValueResult_BAD_REQUEST  = new TValueResult(ERROR_BAD_REQUEST);
    public static final TMapErrorResult          TMapErrorResult_BAD_REQUEST = new TMapErrorResult(ERROR_BAD_REQUEST);
    public static final TMapDataResult         TMapDataResult_BAD_REQUEST    = new TMapDataResult(ERROR_BAD_REQUEST);
        
    /**
     * I32 counterparts used by getI32, getCacheI32 and their multi and mmulti forms, built from
     * the same three codes.
     */
    public static final TValueResultI32           TValueResultI32_NO_CONNECTION  = new TValueResultI32(ERROR_NO_CONNECTION);
    public static final TMapDataResultI32         TMapDataResultI32_NO_CONNECTION    = new TMapDataResultI32(ERROR_NO_CONNECTION);
    
    public static final TValueResultI32           TValueResultI32_BAD_CONNECTION  = new TValueResultI32(ERROR_BAD_CONNECTION);
    public static final TMapDataResultI32         TMapDataResultI32_BAD_CONNECTION    = new TMapDataResultI32(ERROR_BAD_CONNECTION);
    
    public static final TValueResultI32           TValueResultI32_BAD_REQUEST  = new TValueResultI32(ERROR_BAD_REQUEST);
    public static final TMapDataResultI32         TMapDataResultI32_BAD_REQUEST    = new TMapDataResultI32(ERROR_BAD_REQUEST);
        

    /**
     * Logs the throwable with a null message; used by the single-attempt methods such as ping and
     * getIfSig.
     */
    private static void Log(Priority level, Throwable t) {
        _Logger.log(level, null, t);
    }

    /**
     * Used inside retry loops. The first attempt, retry 0, logs the throwable alone; later
     * attempts add the attempt index. Example: with three attempts that all fail on transport, the
     * log shows one bare entry, then "Request's still failed at retry 1", then the same message
     * with 2.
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
     * Combines per-sublist results into one. error starts at 0 and is folded with each element's
     * error through ZUtil.mergeError in list order, while dataMap and errorMap are accumulated
     * through ZUtil.mergeMap. A null list yields null; an empty list skips the loop and yields a
     * fresh result with error 0 and its maps untouched.
     */
    public static TMapDataResult MergeMapDataResult(List<TMapDataResult> listResults) {
        if (listResults == null) {
            return null;
        }
    	
        TMapDataResult ret = new TMapDataResult();        
        // Set before the loop so the first mergeError call has a defined left operand whatever the
        // struct's default is.
        ret.error = 0;
    	
        // Elements are read directly, so a null element in the list throws NullPointerException
        // when its error field is read.
        for (TMapDataResult aresult : listResults) {
            // The accumulator is always the left argument, so the merge runs left to right across
            // sublists in the order they were sent.
            ret.error = ZUtil.mergeError(ret.error, aresult.error);
            ret.dataMap = ZUtil.mergeMap(ret.dataMap, aresult.dataMap);
            ret.errorMap = ZUtil.mergeMap(ret.errorMap, aresult.errorMap);
        }
    	
        return ret;
    }
    
    /**
     * Same fold as MergeMapDataResult for the I32 struct: error through mergeError, dataMap and
     * errorMap through mergeMap. Used by mmultiGetI32 and mmultiGetCacheI32 once all sublists have
     * been sent.
     */
    public static TMapDataResultI32 MergeMapDataResultI32(List<TMapDataResultI32> listResults) {
        if (listResults == null) {
            return null;
        }
    	
        TMapDataResultI32 ret = new TMapDataResultI32();        
        ret.error = 0;
    	
        // Null list returns null before this point; here each element's error and both maps are
        // folded into ret in order.
        for (TMapDataResultI32 aresult : listResults) {
            ret.error = ZUtil.mergeError(ret.error, aresult.error);
            ret.dataMap = ZUtil.mergeMap(ret.dataMap, aresult.dataMap);
            ret.errorMap = ZUtil.mergeMap(ret.errorMap, aresult.errorMap);
        }
    	
        return ret;
    }
    
    /**
     * Like MergeMapDataResult but the struct has no dataMap, so only error and errorMap are
     * folded. Used by the TMapErrorResult mmulti methods such as syn_mmultiPut, syn_mmultiLoad and
     * mmultiExist.
     */
    public static TMapErrorResult MergeMapErrorResult(List<TMapErrorResult> listResults) {
        if (listResults == null) {
            return null;
        }
    	
        TMapErrorResult ret = new TMapErrorResult();        
        ret.error = 0;
    	
        for (TMapErrorResult aresult : listResults) {
            ret.error = ZUtil.mergeError(ret.error, aresult.error);
            // errorMap entries from all sublists end up in one map through mergeMap, so per-key
            // errors from every sublist are reported together.
            ret.errorMap = ZUtil.mergeMap(ret.errorMap, aresult.errorMap);
        }
    	
        return ret;
    }
 
    /**
     * Makes one attempt with no retry loop and no op handle: 0 means the remote ping returned
     * normally, otherwise one of the three error codes. Unlike the retrying methods it catches
     * only Thrift exceptions, so a runtime exception from the call reaches the caller.
     */
    public int ping() {
        TClientPool<Client> pool = getClientPool();
        // Borrowed fresh on each call; nothing in this class holds a client between requests.
        Client cli = pool.borrowClient();
        // An empty pool is reported before any network work, as NO_CONNECTION.
        if (cli == null) {
            return ERROR_NO_CONNECTION;
        }
        try {
            cli.ping();
            // The client goes back to the pool only after the call returns normally; both catch
            // branches invalidate it instead and hand the exception to the pool.
            pool.returnClient(cli);
            return 0;
        } catch (TTransportException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);
            return ERROR_BAD_CONNECTION;
        } catch (TException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);
            return ERROR_BAD_REQUEST;
        }
    }
    
    /**
     * One attempt only. Every failure, including an empty pool, yields null, so a null result does
     * not tell the caller which kind of failure happened.
     */
    public String getIfSig() {
        TClientPool<Client> pool = getClientPool();
        Client cli = pool.borrowClient();
        // null here means the pool lent no client; the two catch branches also return null after
        // logging.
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
     * Same single-attempt pattern as getIfSig, returning the remote TAppInfo or null on any
     * failure; the two catch branches differ only in the exception type passed to the pool.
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
     * Single attempt returning the remote TAppConnInfo, or null when no client is lent or the call
     * throws a Thrift exception.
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
     * Single attempt returning the remote TServiceState, or null on an empty pool or Thrift
     * failure; no op handle is sent.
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
     * One attempt returning the remote long. The int error codes are widened to long, so -1001,
     * -1002 or -1003 come back on failure and a caller must compare against these to tell them
     * from a sequence value.
     */
    public long getReqSeq() {
        TClientPool<Client> pool = getClientPool();
        Client cli = pool.borrowClient();
        if (cli == null) {
            // ERROR_NO_CONNECTION is widened from int to long in this return.
            return ERROR_NO_CONNECTION;
        }
        try {
            long ret = cli.getReqSeq();          
            pool.returnClient(cli);
            return ret;
        } catch (TTransportException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);
            return ERROR_BAD_CONNECTION;
        } catch (TException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);
            return ERROR_BAD_REQUEST;
        }
    }
    
    /**
     * Same one-attempt pattern as getReqSeq for the remote getEnqueSeq value, with the same
     * widened error codes.
     */
    public long getEnqueSeq() {
        TClientPool<Client> pool = getClientPool();
        Client cli = pool.borrowClient();
        if (cli == null) {
            return ERROR_NO_CONNECTION;
        }
        try {
            long ret = cli.getEnqueSeq();          
            pool.returnClient(cli);
            return ret;
        } catch (TTransportException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);
            return ERROR_BAD_CONNECTION;
        } catch (TException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);
            return ERROR_BAD_REQUEST;
        }
    }
    
    /**
     * One attempt at the remote getDequeSeq; failures come back as the widened codes -1001, -1002
     * or -1003.
     */
    public long getDequeSeq() {
        TClientPool<Client> pool = getClientPool();
        Client cli = pool.borrowClient();
        if (cli == null) {
            return ERROR_NO_CONNECTION;
        }
        try {
            long ret = cli.getDequeSeq();          
            pool.returnClient(cli);
            return ret;
        } catch (TTransportException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);
            return ERROR_BAD_CONNECTION;
        } catch (TException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);
            return ERROR_BAD_REQUEST;
        }
    }
    
    /**
     * Tries up to getNRetry() times. Each attempt borrows a client; a TTransportException
     * invalidates it and moves on to the next attempt, while any other exception invalidates it
     * and returns BAD_REQUEST at once. Success returns 0 without looking at any remote result.
     * Example: with getNRetry() of 3 and transport failures on attempts 0 and 1, attempt 2
     * succeeding returns 0; if attempt 2 also fails, BAD_CONNECTION comes back. A retry count of 0
     * or less skips the loop and returns BAD_CONNECTION without contacting the server.
     */
    public int ow_put(Long key, Long tvalue, PutPolicy pp) {
        BizzConfig bCfg = getBizzCfg();
        // bCfg is read once before the loop, so the retry count and op handle stay the same for
        // all attempts of this call.
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            // Fetched inside the loop, so each attempt asks ZClientPoolUtil for the pool again.
            TClientPool<Client> pool = getClientPool();
            Client cli = pool.borrowClient();
            // A null client ends the call at once even on a later attempt, so a transport failure
            // followed by an empty pool reports NO_CONNECTION rather than BAD_CONNECTION.
            if (cli == null) {
                return ERROR_NO_CONNECTION;
            }
            try {
                // The op handle from BizzConfig goes first on every remote data call; key, tvalue
                // and pp are forwarded unchanged.
                cli.ow_put(bCfg.getOpHandle(), key, tvalue, pp);
                // Only reached when the remote call returned normally; the client is handed back
                // before the 0 is returned.
                pool.returnClient(cli);
                return 0;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                // No return in this branch: control falls through to the next loop iteration,
                // which makes transport failures the only retried case.
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                // Thrift errors other than transport ones are not retried; the client is still
                // invalidated before returning.
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return ERROR_BAD_REQUEST;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return ERROR_BAD_REQUEST;
            }
        }
    
        // Reached only when every attempt ended in TTransportException, or when getNRetry() is not
        // positive.
        return ERROR_BAD_CONNECTION;
    }

    /**
     * Same retry rules as ow_put for a single key: transport failures are retried up to
     * getNRetry() times, other failures return BAD_REQUEST, and 0 means the remote call completed
     * normally.
     */
    public int ow_remove(Long key) {
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<Client> pool = getClientPool();
            Client cli = pool.borrowClient();
            if (cli == null) {
                return ERROR_NO_CONNECTION;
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
                return ERROR_BAD_REQUEST;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return ERROR_BAD_REQUEST;
            }
        }
    
        return ERROR_BAD_CONNECTION;
    }

    /**
     * Retrying call for one key with the ow_put rules; returns 0 on a normal return, NO_CONNECTION
     * on an empty pool, BAD_REQUEST on a non-transport failure and BAD_CONNECTION when attempts
     * run out.
     */
    public int ow_load(Long key) {
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<Client> pool = getClientPool();
            Client cli = pool.borrowClient();
            if (cli == null) {
                return ERROR_NO_CONNECTION;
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
                return ERROR_BAD_REQUEST;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return ERROR_BAD_REQUEST;
            }
        }
    
        return ERROR_BAD_CONNECTION;
    }
    
    /**
     * Forwards both keys and swapNull unchanged with the op handle; outcome codes follow the
     * ow_put retry rules, with 0 for a normal return.
     */
    public int ow_swapKey(Long key1, Long key2, boolean swapNull) {
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<Client> pool = getClientPool();
            Client cli = pool.borrowClient();
            if (cli == null) {
                return ERROR_NO_CONNECTION;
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
                return ERROR_BAD_REQUEST;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return ERROR_BAD_REQUEST;
            }
        }
    
        return ERROR_BAD_CONNECTION;
    }

    /**
     * Forwards key1, key2, policy and remIfNull unchanged; the result is 0 or one of the three
     * negative codes, as in ow_put.
     */
    public int ow_copyKey(Long key1, Long key2, PutPolicy policy, boolean remIfNull) {
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<Client> pool = getClientPool();
            Client cli = pool.borrowClient();
            if (cli == null) {
                return ERROR_NO_CONNECTION;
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
                return ERROR_BAD_REQUEST;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return ERROR_BAD_REQUEST;
            }
        }
    
        return ERROR_BAD_CONNECTION;
    }

    /**
     * Sends listData in sublists of at most getMaxWrAtime() items when it is longer than that
     * limit; otherwise one ow_multiPut call handles the whole list, including an empty one.
     * Sublists go out one after another, each with its own retry loop. A result that
     * ZErrorHelper.isCustomError accepts stops the loop and is returned at once, while results
     * that only ZErrorHelper.isFail accepts are recorded and the last one is returned at the end.
     */
    public int ow_mmultiPut(List<TData> listData, PutPolicy pp) {
        BizzConfig bCfg = getBizzCfg();
        // A list exactly at the limit still goes out in one call since the test is <=; a null list
        // throws NullPointerException here.
        if (listData.size() <= bCfg.getMaxWrAtime())
            return ow_multiPut(listData, pp);

        // Stays 0 unless some sublist result passes isFail, so 0 means no sublist was recorded as
        // failed.
        int lastError = 0;
                
        // The chunk size is the write limit; load and read batches such as ow_mmultiLoad use
        // getMaxRdAtime instead. Example: with a limit of 100 and 250 items, 250 > 100 sends the
        // list through splitList.
        List<List<TData>> listListData = ZUtil.splitList(listData, bCfg.getMaxWrAtime());
        for (List<TData> subListData : listListData) {
            int error = ow_multiPut(subListData, pp);
            // Checked before isFail, so a custom error returns immediately; sublists already sent
            // stay applied and the remaining ones are never sent.
            if (ZErrorHelper.isCustomError(error)) 
                return error;

            // Later failures overwrite earlier ones. Example: if the second of three sublists
            // fails and the third succeeds, the second's code is what the method returns.
            if (ZErrorHelper.isFail(error)) 
                lastError = error;
        }

        // Either 0 or the code of the most recent sublist that failed without a custom error.
        return lastError;
    }
    
    /**
     * Sends the whole list in one remote call, whatever its size, using the ow_put retry rules;
     * ow_mmultiPut calls it once per sublist. Returns 0 on a normal return.
     */
    public int ow_multiPut(List<TData> listData, PutPolicy pp) {
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<Client> pool = getClientPool();
            Client cli = pool.borrowClient();
            if (cli == null) {
                return ERROR_NO_CONNECTION;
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
                return ERROR_BAD_REQUEST;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return ERROR_BAD_REQUEST;
            }
        }
    
        return ERROR_BAD_CONNECTION;
    }

    /**
     * Write-limited batching over ow_multiRemove: lists up to getMaxWrAtime() keys go in one call,
     * longer ones are split and sent in order, a custom error stops at once and otherwise the last
     * failing code or 0 is returned.
     */
    public int ow_mmultiRemove(List<Long> listKey) {
        BizzConfig bCfg = getBizzCfg();
        // Uses the write limit, as ow_mmultiPut does; a null listKey throws NullPointerException
        // here.
        if (listKey.size() <= bCfg.getMaxWrAtime())
            return ow_multiRemove(listKey);

        int lastError = 0;
                
        List<List<Long>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
        for (List<Long> subListKeys : listListKeys) {
            int error = ow_multiRemove(subListKeys);
            if (ZErrorHelper.isCustomError(error)) 
                return error;

            if (ZErrorHelper.isFail(error)) 
                lastError = error;
        }

        return lastError;
    }

    /**
     * One remote call for all keys in listKey with the ow_put retry rules; 0 on a normal return,
     * ignoring any per-key outcome.
     */
    public int ow_multiRemove(List<Long> listKey) {
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<Client> pool = getClientPool();
            Client cli = pool.borrowClient();
            if (cli == null) {
                return ERROR_NO_CONNECTION;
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
                return ERROR_BAD_REQUEST;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return ERROR_BAD_REQUEST;
            }
        }
    
        return ERROR_BAD_CONNECTION;
    }
    
    /**
     * Batches over ow_multiLoad but uses getMaxRdAtime() rather than the write limit for both the
     * size test and the chunk size. Error handling matches ow_mmultiPut: custom errors return at
     * once, other failures are recorded and the last one returned.
     */
    public int ow_mmultiLoad(List<Long> listKey) {
        BizzConfig bCfg = getBizzCfg();
        // The read limit applies here, so a list that would be split for a write may go out whole
        // for this call, or the other way round, depending on the two configured values.
        if (listKey.size() <= bCfg.getMaxRdAtime())
            return ow_multiLoad(listKey);

        int lastError = 0;
                
        List<List<Long>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
        for (List<Long> subListKeys : listListKeys) {
            int error = ow_multiLoad(subListKeys);
            if (ZErrorHelper.isCustomError(error)) 
                return error;

            if (ZErrorHelper.isFail(error)) 
                lastError = error;
        }

        return lastError;
    }

    /**
     * Single-batch load with the ow_put retry rules, used by ow_mmultiLoad for each sublist; 0 on
     * a normal return.
     */
    public int ow_multiLoad(List<Long> listKey) {
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<Client> pool = getClientPool();
            Client cli = pool.borrowClient();
            if (cli == null) {
                return ERROR_NO_CONNECTION;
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
                return ERROR_BAD_REQUEST;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return ERROR_BAD_REQUEST;
            }
        }
    
        return ERROR_BAD_CONNECTION;
    }
  
    /**
     * Splits listPairKey by getMaxWrAtime() and sends each part through ow_multiSwapKey with the
     * same swapNull value; custom errors end the loop, other failures are recorded and the last
     * one returned.
     */
    public int ow_mmultiSwapKey(List<TPairKey> listPairKey, boolean swapNull) {
        BizzConfig bCfg = getBizzCfg();
        if (listPairKey.size() <= bCfg.getMaxWrAtime())
            return ow_multiSwapKey(listPairKey, swapNull);

        int lastError = 0;
                
        List<List<TPairKey>> listListPairKey = ZUtil.splitList(listPairKey, bCfg.getMaxWrAtime());
        for (List<TPairKey> subListPairKey : listListPairKey) {
            int error = ow_multiSwapKey(subListPairKey, swapNull);
            if (ZErrorHelper.isCustomError(error)) 
                return error;

            if (ZErrorHelper.isFail(error)) 
                lastError = error;
        }

        return lastError;
    }

    /**
     * Write-limited batching over ow_multiCopyKey; policy and remIfNull are passed to every
     * sublist unchanged, and the result is 0, the last recorded failure, or the first custom
     * error.
     */
    public int ow_mmultiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull) {
        BizzConfig bCfg = getBizzCfg();
        if (listPairKey.size() <= bCfg.getMaxWrAtime())
            return ow_multiCopyKey(listPairKey, policy, remIfNull);

        int lastError = 0;
                
        List<List<TPairKey>> listListPairKey = ZUtil.splitList(listPairKey, bCfg.getMaxWrAtime());
        for (List<TPairKey> subListPairKey : listListPairKey) {
            int error = ow_multiCopyKey(subListPairKey, policy, remIfNull);
            if (ZErrorHelper.isCustomError(error)) 
                return error;

            if (ZErrorHelper.isFail(error)) 
                lastError = error;
        }

        return lastError;
    }
   
    /**
     * Sends all pairs in one remote call with swapNull and the op handle, retrying only on
     * transport failures; 0 means the call returned normally.
     */
    public int ow_multiSwapKey(List<TPairKey> listPairKey, boolean swapNull) {
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<Client> pool = getClientPool();
            Client cli = pool.borrowClient();
            if (cli == null) {
                return ERROR_NO_CONNECTION;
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
                return ERROR_BAD_REQUEST;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return ERROR_BAD_REQUEST;
            }
        }
    
        return ERROR_BAD_CONNECTION;
    }

    /**
     * One remote call for all pairs with policy and remIfNull, under the ow_put retry rules;
     * ow_mmultiCopyKey calls it once per sublist.
     */
    public int ow_multiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull) {
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<Client> pool = getClientPool();
            Client cli = pool.borrowClient();
            if (cli == null) {
                return ERROR_NO_CONNECTION;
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
                return ERROR_BAD_REQUEST;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return ERROR_BAD_REQUEST;
            }
        }
    
        return ERROR_BAD_CONNECTION;
    }
    
    /**
     * Retrying single-key call with the ow_put rules; returns 0 on a normal return and does not
     * read any remote value.
     */
    public int ow_removeCache(Long key) {
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<Client> pool = getClientPool();
            Client cli = pool.borrowClient();
            if (cli == null) {
                return ERROR_NO_CONNECTION;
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
                return ERROR_BAD_REQUEST;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return ERROR_BAD_REQUEST;
            }
        }
    
        return ERROR_BAD_CONNECTION;
    }
    
    /**
     * Write-limited batching over ow_multiRemoveCache, with the same early return on custom errors
     * and last-failure result as ow_mmultiRemove.
     */
    public int ow_mmultiRemoveCache(List<Long> listKey) {
        BizzConfig bCfg = getBizzCfg();
        if (listKey.size() <= bCfg.getMaxWrAtime())
            return ow_multiRemoveCache(listKey);

        int lastError = 0;
                
        List<List<Long>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
        for (List<Long> subListKeys : listListKeys) {
            int error = ow_multiRemoveCache(subListKeys);
            if (ZErrorHelper.isCustomError(error)) 
                return error;

            if (ZErrorHelper.isFail(error)) 
                lastError = error;
        }

        return lastError;
    }

    /**
     * One remote call for all keys with the ow_put retry rules; returns 0 on a normal return, or
     * NO_CONNECTION, BAD_REQUEST or BAD_CONNECTION.
     */
    public int ow_multiRemoveCache(List<Long> listKey) {
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<Client> pool = getClientPool();
            Client cli = pool.borrowClient();
            if (cli == null) {
                return ERROR_NO_CONNECTION;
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
                return ERROR_BAD_REQUEST;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return ERROR_BAD_REQUEST;
            }
        }
    
        return ERROR_BAD_CONNECTION;
    }
    
    /**
     * Same retry loop as ow_put, but returns the long from the remote call instead of 0. The int
     * error codes are widened to long, so a caller reads -1001, -1002 or -1003 as failures and
     * anything else as the server's answer.
     */
    public long put(Long key, Long tvalue, PutPolicy pp) {
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<Client> pool = getClientPool();
            Client cli = pool.borrowClient();
            if (cli == null) {
                return ERROR_NO_CONNECTION;
            }
            try {
                // The remote value is kept and returned as is, after the client goes back to the
                // pool.
                long ret = cli.put(bCfg.getOpHandle(), key, tvalue, pp);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return ERROR_BAD_REQUEST;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return ERROR_BAD_REQUEST;
            }
        }
    
        return ERROR_BAD_CONNECTION;
    }
    
    /**
     * Retrying single-key call that returns the remote long; failure codes are the widened int
     * constants, chosen by the same rules as in ow_put.
     */
    public long remove(Long key) {
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<Client> pool = getClientPool();
            Client cli = pool.borrowClient();
            if (cli == null) {
                return ERROR_NO_CONNECTION;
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
                return ERROR_BAD_REQUEST;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return ERROR_BAD_REQUEST;
            }
        }
    
        return ERROR_BAD_CONNECTION;
    }
    
    /**
     * Returns the remote long for one key; transport failures retry up to getNRetry() times and
     * other exceptions end the call with BAD_REQUEST.
     */
    public long load(Long key) {
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<Client> pool = getClientPool();
            Client cli = pool.borrowClient();
            if (cli == null) {
                return ERROR_NO_CONNECTION;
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
                return ERROR_BAD_REQUEST;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return ERROR_BAD_REQUEST;
            }
        }
    
        return ERROR_BAD_CONNECTION;
    }
    
    /**
     * Forwards both keys and swapNull and returns the remote long, or one of the three widened
     * codes on failure.
     */
    public long swapKey(Long key1, Long key2, boolean swapNull) {
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<Client> pool = getClientPool();
            Client cli = pool.borrowClient();
            if (cli == null) {
                return ERROR_NO_CONNECTION;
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
                return ERROR_BAD_REQUEST;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return ERROR_BAD_REQUEST;
            }
        }
    
        return ERROR_BAD_CONNECTION;
    }

    /**
     * Forwards key1, key2, policy and remIfNull and returns the remote long, using the retry loop
     * of put.
     */
    public long copyKey(Long key1, Long key2, PutPolicy policy, boolean remIfNull) {
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<Client> pool = getClientPool();
            Client cli = pool.borrowClient();
            if (cli == null) {
                return ERROR_NO_CONNECTION;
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
                return ERROR_BAD_REQUEST;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return ERROR_BAD_REQUEST;
            }
        }
    
        return ERROR_BAD_CONNECTION;
    }

    /**
     * Long-valued counterpart of ow_mmultiPut: lists longer than getMaxWrAtime() are split and
     * each part sent through multiPut in order. A result accepted by ZErrorHelper.isCustomError is
     * returned at once; otherwise the last result accepted by isFail, or 0, is returned.
     * Successful per-sublist values are not kept, so the caller only learns 0 or a failure.
     */
    public long mmultiPut(List<TData> listData, PutPolicy pp) {
        BizzConfig bCfg = getBizzCfg();
        if (listData.size() <= bCfg.getMaxWrAtime())
            return multiPut(listData, pp);

        // Declared long because multiPut returns long; it stays 0 unless some sublist result
        // passes isFail.
        long lastError = 0;
                
        List<List<TData>> listListData = ZUtil.splitList(listData, bCfg.getMaxWrAtime());
        for (List<TData> subListData : listListData) {
            long error = multiPut(subListData, pp);
            // The same ZErrorHelper checks are applied to long values here; sublists after a
            // custom error are never sent.
            if (ZErrorHelper.isCustomError(error)) 
                return error;

            if (ZErrorHelper.isFail(error)) 
                lastError = error;
        }

        return lastError;
    }
    
    /**
     * One remote call for the whole list, returning the server's long; mmultiPut uses it per
     * sublist and for lists within the write limit.
     */
    public long multiPut(List<TData> listData, PutPolicy pp) {
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<Client> pool = getClientPool();
            Client cli = pool.borrowClient();
            if (cli == null) {
                return ERROR_NO_CONNECTION;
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
                return ERROR_BAD_REQUEST;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return ERROR_BAD_REQUEST;
            }
        }
    
        return ERROR_BAD_CONNECTION;
    }

    /**
     * Write-limited batching over multiRemove; returns the first custom error, else the last
     * failing value, else 0, and drops the values of successful sublists.
     */
    public long mmultiRemove(List<Long> listKey) {
        BizzConfig bCfg = getBizzCfg();
        if (listKey.size() <= bCfg.getMaxWrAtime())
            return multiRemove(listKey);

        long lastError = 0;
                
        List<List<Long>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
        for (List<Long> subListKeys : listListKeys) {
            long error = multiRemove(subListKeys);
            if (ZErrorHelper.isCustomError(error)) 
                return error;

            if (ZErrorHelper.isFail(error)) 
                lastError = error;
        }

        return lastError;
    }
    
    /**
     * One remote call for all keys that returns the server's long, retrying only on transport
     * failures.
     */
    public long multiRemove(List<Long> listKey) {
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<Client> pool = getClientPool();
            Client cli = pool.borrowClient();
            if (cli == null) {
                return ERROR_NO_CONNECTION;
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
                return ERROR_BAD_REQUEST;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return ERROR_BAD_REQUEST;
            }
        }
    
        return ERROR_BAD_CONNECTION;
    }
    
    /**
     * Batches over multiLoad using getMaxRdAtime() for both the size test and the chunk size; the
     * return is the first custom error, the last recorded failure, or 0.
     */
    public long mmultiLoad(List<Long> listKey) {
        BizzConfig bCfg = getBizzCfg();
        if (listKey.size() <= bCfg.getMaxRdAtime())
            return multiLoad(listKey);

        long lastError = 0;
                
        List<List<Long>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
        for (List<Long> subListKeys : listListKeys) {
            long error = multiLoad(subListKeys);
            if (ZErrorHelper.isCustomError(error)) 
                return error;

            if (ZErrorHelper.isFail(error)) 
                lastError = error;
        }

        return lastError;
    }

    /**
     * Single remote call for all keys returning the server's long; mmultiLoad calls it per
     * read-limited sublist.
     */
    public long multiLoad(List<Long> listKey) {
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<Client> pool = getClientPool();
            Client cli = pool.borrowClient();
            if (cli == null) {
                return ERROR_NO_CONNECTION;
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
                return ERROR_BAD_REQUEST;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return ERROR_BAD_REQUEST;
            }
        }
    
        return ERROR_BAD_CONNECTION;
    }
  
    /**
     * Splits pairs by getMaxWrAtime(), sends each part through multiSwapKey with the same
     * swapNull, and reports only the first custom error, the last recorded failure, or 0.
     */
    public long mmultiSwapKey(List<TPairKey> listPairKey, boolean swapNull) {
        BizzConfig bCfg = getBizzCfg();
        if (listPairKey.size() <= bCfg.getMaxWrAtime())
            return multiSwapKey(listPairKey, swapNull);

        long lastError = 0;
                
        List<List<TPairKey>> listListPairKey = ZUtil.splitList(listPairKey, bCfg.getMaxWrAtime());
        for (List<TPairKey> subListPairKey : listListPairKey) {
            long error = multiSwapKey(subListPairKey, swapNull);
            if (ZErrorHelper.isCustomError(error)) 
                return error;

            if (ZErrorHelper.isFail(error)) 
                lastError = error;
        }

        return lastError;
    }

    /**
     * Write-limited batching over multiCopyKey with policy and remIfNull passed to every sublist;
     * values of successful sublists are not combined.
     */
    public long mmultiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull) {
        BizzConfig bCfg = getBizzCfg();
        if (listPairKey.size() <= bCfg.getMaxWrAtime())
            return multiCopyKey(listPairKey, policy, remIfNull);

        long lastError = 0;
                
        List<List<TPairKey>> listListPairKey = ZUtil.splitList(listPairKey, bCfg.getMaxWrAtime());
        for (List<TPairKey> subListPairKey : listListPairKey) {
            long error = multiCopyKey(subListPairKey, policy, remIfNull);
            if (ZErrorHelper.isCustomError(error)) 
                return error;

            if (ZErrorHelper.isFail(error)) 
                lastError = error;
        }

        return lastError;
    }
   
    /**
     * One remote call for all pairs with swapNull, returning the server's long or a widened
     * failure code.
     */
    public long multiSwapKey(List<TPairKey> listPairKey, boolean swapNull) {
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<Client> pool = getClientPool();
            Client cli = pool.borrowClient();
            if (cli == null) {
                return ERROR_NO_CONNECTION;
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
                return ERROR_BAD_REQUEST;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return ERROR_BAD_REQUEST;
            }
        }
    
        return ERROR_BAD_CONNECTION;
    }

    /**
     * One remote call for all pairs with policy and remIfNull; returns the server's long, retrying
     * only on transport failures.
     */
    public long multiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull) {
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<Client> pool = getClientPool();
            Client cli = pool.borrowClient();
            if (cli == null) {
                return ERROR_NO_CONNECTION;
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
                return ERROR_BAD_REQUEST;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return ERROR_BAD_REQUEST;
            }
        }
    
        return ERROR_BAD_CONNECTION;
    }
    
    /**
     * Retrying single-key call returning the remote long, with the put retry rules.
     */
    public long removeCache(Long key) {
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<Client> pool = getClientPool();
            Client cli = pool.borrowClient();
            if (cli == null) {
                return ERROR_NO_CONNECTION;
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
                return ERROR_BAD_REQUEST;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return ERROR_BAD_REQUEST;
            }
        }
    
        return ERROR_BAD_CONNECTION;
    }
    
    /**
     * Write-limited batching over multiRemoveCache; a custom error returns at once, later failures
     * overwrite earlier ones, and 0 means none were recorded.
     */
    public long mmultiRemoveCache(List<Long> listKey) {
        BizzConfig bCfg = getBizzCfg();
        if (listKey.size() <= bCfg.getMaxWrAtime())
            return multiRemoveCache(listKey);

        long lastError = 0;
                
        List<List<Long>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
        for (List<Long> subListKeys : listListKeys) {
            long error = multiRemoveCache(subListKeys);
            if (ZErrorHelper.isCustomError(error)) 
                return error;

            if (ZErrorHelper.isFail(error)) 
                lastError = error;
        }

        return lastError;
    }

    /**
     * One remote call for all keys returning the server's long; used per sublist by
     * mmultiRemoveCache.
     */
    public long multiRemoveCache(List<Long> listKey) {
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<Client> pool = getClientPool();
            Client cli = pool.borrowClient();
            if (cli == null) {
                return ERROR_NO_CONNECTION;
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
                return ERROR_BAD_REQUEST;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return ERROR_BAD_REQUEST;
            }
        }
    
        return ERROR_BAD_CONNECTION;
    }
    
    /**
     * Retrying call that returns the remote int unchanged; failures come back as the three int
     * codes, so callers compare against those values to tell them from the server's answer.
     */
    public int syn_put(Long key, Long tvalue, PutPolicy pp) {
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<Client> pool = getClientPool();
            Client cli = pool.borrowClient();
            if (cli == null) {
                return ERROR_NO_CONNECTION;
            }
            try {
                // The remote int is returned directly, after the client is handed back to the
                // pool.
                int ret = cli.syn_put(bCfg.getOpHandle(), key, tvalue, pp);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return ERROR_BAD_REQUEST;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return ERROR_BAD_REQUEST;
            }
        }
    
        return ERROR_BAD_CONNECTION;
    }
    
    /**
     * Retrying single-key call that returns the remote int, or NO_CONNECTION, BAD_REQUEST or
     * BAD_CONNECTION chosen as in ow_put.
     */
    public int syn_remove(Long key) {
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<Client> pool = getClientPool();
            Client cli = pool.borrowClient();
            if (cli == null) {
                return ERROR_NO_CONNECTION;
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
                return ERROR_BAD_REQUEST;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return ERROR_BAD_REQUEST;
            }
        }
    
        return ERROR_BAD_CONNECTION;
    }
    
    /**
     * Returns the remote TValueResult on success. Every failure returns one of the shared static
     * TValueResult presets, so callers read its error field and must not modify the object.
     */
    public TValueResult syn_pop(Long key) {
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<Client> pool = getClientPool();
            Client cli = pool.borrowClient();
            if (cli == null) {
                // The preset is returned by reference, the same instance for every caller that
                // hits an empty pool.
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
     * Retrying single-key call returning the remote int, with failure codes chosen as in ow_put.
     */
    public int syn_load(Long key) {
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<Client> pool = getClientPool();
            Client cli = pool.borrowClient();
            if (cli == null) {
                return ERROR_NO_CONNECTION;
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
                return ERROR_BAD_REQUEST;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return ERROR_BAD_REQUEST;
            }
        }
    
        return ERROR_BAD_CONNECTION;
    }
    
    /**
     * Forwards both keys and swapNull and returns the remote int, or one of the three int codes on
     * failure.
     */
    public int syn_swapKey(Long key1, Long key2, boolean swapNull) {
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<Client> pool = getClientPool();
            Client cli = pool.borrowClient();
            if (cli == null) {
                return ERROR_NO_CONNECTION;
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
                return ERROR_BAD_REQUEST;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return ERROR_BAD_REQUEST;
            }
        }
    
        return ERROR_BAD_CONNECTION;
    }

    /**
     * Forwards key1, key2, policy and remIfNull and returns the remote int under the standard
     * retry rules.
     */
    public int syn_copyKey(Long key1, Long key2, PutPolicy policy, boolean remIfNull) {
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<Client> pool = getClientPool();
            Client cli = pool.borrowClient();
            if (cli == null) {
                return ERROR_NO_CONNECTION;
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
                return ERROR_BAD_REQUEST;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return ERROR_BAD_REQUEST;
            }
        }
    
        return ERROR_BAD_CONNECTION;
    }

    /**
     * Splits listData by getMaxWrAtime() when it is too long, sends each sublist through
     * syn_multiPut, and merges the TMapErrorResults with MergeMapErrorResult. A lists within the
     * limit is sent whole and its result returned as is.
     */
    public TMapErrorResult syn_mmultiPut(List<TData> listData, PutPolicy pp) {
        BizzConfig bCfg = getBizzCfg();
        if (listData.size() <= bCfg.getMaxWrAtime())
            return syn_multiPut(listData, pp);

        // Collects each sublist's result in send order, which is the order MergeMapErrorResult
        // folds them.
        List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
                
        List<List<TData>> listListData = ZUtil.splitList(listData, bCfg.getMaxWrAtime());
        for (List<TData> subListData : listListData) {
            TMapErrorResult aresult = syn_multiPut(subListData, pp);
            // A custom error returns that sublist's result alone; results already collected are
            // dropped from the reply even though those sublists were sent.
            if (ZErrorHelper.isCustomError(aresult.error)) 
                return aresult;
	
            // Failures that are not custom, including the shared preset results, are kept and
            // merged like successes.
            listResults.add(aresult);
        }

        // Only reached after every sublist was sent; the merged result carries the folded error
        // and the errorMap entries of all sublists.
        return MergeMapErrorResult(listResults);
    }
    
    /**
     * One remote call for the whole list returning the server's TMapErrorResult; failures return
     * the shared TMapErrorResult presets instead, chosen by the ow_put retry rules.
     */
    public TMapErrorResult syn_multiPut(List<TData> listData, PutPolicy pp) {
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<Client> pool = getClientPool();
            Client cli = pool.borrowClient();
            if (cli == null) {
                // Returned by reference; the same instance goes to every caller that finds the
                // pool empty.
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
     * Write-limited batching over syn_multiRemove, merging the sublist results with
     * MergeMapErrorResult unless one reports a custom error, which is returned alone.
     */
    public TMapErrorResult syn_mmultiRemove(List<Long> listKey) {
        BizzConfig bCfg = getBizzCfg();
        if (listKey.size() <= bCfg.getMaxWrAtime())
            return syn_multiRemove(listKey);

        List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
                
        List<List<Long>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
        for (List<Long> subListKeys : listListKeys) {
            TMapErrorResult aresult = syn_multiRemove(subListKeys);
            if (ZErrorHelper.isCustomError(aresult.error)) 
                return aresult;
	
            listResults.add(aresult);
        }

        return MergeMapErrorResult(listResults);
    }
    
    /**
     * One remote call for all keys returning the server's TMapErrorResult, or a shared preset on
     * failure.
     */
    public TMapErrorResult syn_multiRemove(List<Long> listKey) {
        BizzConfig bCfg = getBizzCfg();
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
     * Splits listKey by getMaxWrAtime(), not the read limit, sends each part through syn_multiPop,
     * and merges the TMapDataResults with MergeMapDataResult so that dataMap and errorMap from all
     * sublists end up in one result.
     */
    public TMapDataResult syn_mmultiPop(List<Long> listKey) {
        BizzConfig bCfg = getBizzCfg();
        // Uses the write limit even though data comes back, matching the other syn_ write batches.
        if (listKey.size() <= bCfg.getMaxWrAtime())
            return syn_multiPop(listKey);

        List<TMapDataResult> listResults = new LinkedList<TMapDataResult>();
                
        List<List<Long>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
        for (List<Long> subListKeys : listListKeys) {
            TMapDataResult aresult = syn_multiPop(subListKeys);
            if (ZErrorHelper.isCustomError(aresult.error)) 
                return aresult;
	
            listResults.add(aresult);
        }

        // Reached only if no sublist reported a custom error; dataMap and errorMap are combined
        // through mergeMap.
        return MergeMapDataResult(listResults);
    }
    
    /**
     * One remote call for all keys returning the server's TMapDataResult; failures return the
     * shared TMapDataResult presets, which carry an error code and nothing else set by this class.
     */
    public TMapDataResult syn_multiPop(List<Long> listKey) {
        BizzConfig bCfg = getBizzCfg();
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
     * Batches over syn_multiLoad using getMaxRdAtime() for both the size test and chunk size,
     * merging results with MergeMapErrorResult unless a custom error stops the loop early.
     */
    public TMapErrorResult syn_mmultiLoad(List<Long> listKey) {
        BizzConfig bCfg = getBizzCfg();
        if (listKey.size() <= bCfg.getMaxRdAtime())
            return syn_multiLoad(listKey);

        List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
                
        List<List<Long>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
        for (List<Long> subListKeys : listListKeys) {
            TMapErrorResult aresult = syn_multiLoad(subListKeys);
            if (ZErrorHelper.isCustomError(aresult.error)) 
                return aresult;
	
            listResults.add(aresult);
        }

        return MergeMapErrorResult(listResults);
    }

    /**
     * One remote call for all keys returning the server's TMapErrorResult, with shared presets on
     * failure.
     */
    public TMapErrorResult syn_multiLoad(List<Long> listKey) {
        BizzConfig bCfg = getBizzCfg();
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
     * Write-limited batching over syn_multiSwapKey with one swapNull for all sublists; results
     * merge through MergeMapErrorResult, and a custom error is returned alone.
     */
    public TMapErrorResult syn_mmultiSwapKey(List<TPairKey> listPairKey, boolean swapNull) {
        BizzConfig bCfg = getBizzCfg();
        if (listPairKey.size() <= bCfg.getMaxWrAtime())
            return syn_multiSwapKey(listPairKey, swapNull);

        List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
                
        List<List<TPairKey>> listListPairKey = ZUtil.splitList(listPairKey, bCfg.getMaxWrAtime());
        for (List<TPairKey> subListPairKey : listListPairKey) {
            TMapErrorResult aresult = syn_multiSwapKey(subListPairKey, swapNull);
            if (ZErrorHelper.isCustomError(aresult.error)) 
                return aresult;
	
            listResults.add(aresult);
        }

        return MergeMapErrorResult(listResults);
    }

    /**
     * Write-limited batching over syn_multiCopyKey; policy and remIfNull go to every sublist, and
     * results merge through MergeMapErrorResult unless a custom error ends the loop.
     */
    public TMapErrorResult syn_mmultiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull) {
        BizzConfig bCfg = getBizzCfg();
        if (listPairKey.size() <= bCfg.getMaxWrAtime())
            return syn_multiCopyKey(listPairKey, policy, remIfNull);

        List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
                
        List<List<TPairKey>> listListPairKey = ZUtil.splitList(listPairKey, bCfg.getMaxWrAtime());
        for (List<TPairKey> subListPairKey : listListPairKey) {
            TMapErrorResult aresult = syn_multiCopyKey(subListPairKey, policy, remIfNull);
            if (ZErrorHelper.isCustomError(aresult.error)) 
                return aresult;
	
            listResults.add(aresult);
        }

        return MergeMapErrorResult(listResults);
    }
   
    /**
     * One remote call for all pairs with swapNull, returning the server's TMapErrorResult or a
     * shared preset.
     */
    public TMapErrorResult syn_multiSwapKey(List<TPairKey> listPairKey, boolean swapNull) {
        BizzConfig bCfg = getBizzCfg();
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
     * One remote call for all pairs with policy and remIfNull, returning the server's
     * TMapErrorResult or a shared preset chosen by the standard retry rules.
     */
    public TMapErrorResult syn_multiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull) {
        BizzConfig bCfg = getBizzCfg();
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
     * Retrying single-key call returning the remote int, or one of the three int codes on failure.
     */
    public int syn_removeCache(Long key) {
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<Client> pool = getClientPool();
            Client cli = pool.borrowClient();
            if (cli == null) {
                return ERROR_NO_CONNECTION;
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
                return ERROR_BAD_REQUEST;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return ERROR_BAD_REQUEST;
            }
        }
    
        return ERROR_BAD_CONNECTION;
    }
    
    /**
     * Write-limited batching over syn_multiRemoveCache, merged with MergeMapErrorResult; the first
     * custom error is returned alone and stops further sublists.
     */
    public TMapErrorResult syn_mmultiRemoveCache(List<Long> listKey) {
        BizzConfig bCfg = getBizzCfg();
        if (listKey.size() <= bCfg.getMaxWrAtime())
            return syn_multiRemoveCache(listKey);

        List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
                
        List<List<Long>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
        for (List<Long> subListKeys : listListKeys) {
            TMapErrorResult aresult = syn_multiRemoveCache(subListKeys);
            if (ZErrorHelper.isCustomError(aresult.error)) 
                return aresult;
	
            listResults.add(aresult);
        }

        return MergeMapErrorResult(listResults);
    }

    /**
     * One remote call for all keys returning the server's TMapErrorResult; shared presets cover
     * the failure cases.
     */
    public TMapErrorResult syn_multiRemoveCache(List<Long> listKey) {
        BizzConfig bCfg = getBizzCfg();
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
     * Retrying single-key read that returns the server's TValueResult; failures return the shared
     * TValueResult presets, so callers check the error field before using any value.
     */
    public TValueResult get(Long key) {
        BizzConfig bCfg = getBizzCfg();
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
     * Retrying single-key call returning the remote int; the three negative codes signal failure
     * of the request itself.
     */
    public int exist(Long key) {
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<Client> pool = getClientPool();
            Client cli = pool.borrowClient();
            if (cli == null) {
                return ERROR_NO_CONNECTION;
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
                return ERROR_BAD_REQUEST;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return ERROR_BAD_REQUEST;
            }
        }
    
        return ERROR_BAD_CONNECTION;
    }
    
    /**
     * Splits listKey by getMaxRdAtime() when too long, reads each part through multiGet, and
     * merges the data with MergeMapDataResult. A list within the read limit is read in one call
     * and that result returned directly.
     */
    public TMapDataResult mmultiGet(List<Long> listKey) {
        BizzConfig bCfg = getBizzCfg();
        if (listKey.size() <= bCfg.getMaxRdAtime())
            return multiGet(listKey);

        List<TMapDataResult> listResults = new LinkedList<TMapDataResult>();
                
        List<List<Long>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
        for (List<Long> subListKeys : listListKeys) {
            TMapDataResult aresult = multiGet(subListKeys);
            // A custom error on any sublist discards the data already read from earlier sublists
            // and returns only the failing result.
            if (ZErrorHelper.isCustomError(aresult.error)) 
                return aresult;
	
            listResults.add(aresult);
        }

        // Combined dataMap and errorMap across all sublists; error is folded with ZUtil.mergeError
        // starting from 0.
        return MergeMapDataResult(listResults);
    }

    /**
     * One remote read for all keys returning the server's TMapDataResult, or a shared preset when
     * no client is lent or the call fails.
     */
    public TMapDataResult multiGet(List<Long> listKey) {
        BizzConfig bCfg = getBizzCfg();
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
     * Read-limited batching over multiExist, merging the sublist results with MergeMapErrorResult
     * unless a custom error ends the loop.
     */
    public TMapErrorResult mmultiExist(List<Long> listKey) {
        BizzConfig bCfg = getBizzCfg();
        if (listKey.size() <= bCfg.getMaxRdAtime())
            return multiExist(listKey);

        List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
                
        List<List<Long>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
        for (List<Long> subListKeys : listListKeys) {
            TMapErrorResult aresult = multiExist(subListKeys);
            if (ZErrorHelper.isCustomError(aresult.error)) 
                return aresult;
	
            listResults.add(aresult);
        }

        return MergeMapErrorResult(listResults);
    }
 
    /**
     * One remote call for all keys returning the server's TMapErrorResult, or a shared preset on
     * failure.
     */
    public TMapErrorResult multiExist(List<Long> listKey) {
        BizzConfig bCfg = getBizzCfg();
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
     * Like get but also forwards useCache unchanged; the result is the server's TValueResult or a
     * shared preset.
     */
    public TValueResult getCache(Long key, boolean useCache) {
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<Client> pool = getClientPool();
            Client cli = pool.borrowClient();
            if (cli == null) {
                return TValueResult_NO_CONNECTION;
            }
            try {
                TValueResult ret = cli.getCache(bCfg.getOpHandle(), key, useCache);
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
     * Read-limited batching over multiGetCache with one useCache value for every sublist; data
     * merge through MergeMapDataResult unless a custom error returns early.
     */
    public TMapDataResult mmultiGetCache(List<Long> listKey, boolean useCache) {
        BizzConfig bCfg = getBizzCfg();
        if (listKey.size() <= bCfg.getMaxRdAtime())
            return multiGetCache(listKey, useCache);

        List<TMapDataResult> listResults = new LinkedList<TMapDataResult>();
                
        List<List<Long>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
        for (List<Long> subListKeys : listListKeys) {
            TMapDataResult aresult = multiGetCache(subListKeys, useCache);
            if (ZErrorHelper.isCustomError(aresult.error)) 
                return aresult;
	
            listResults.add(aresult);
        }

        return MergeMapDataResult(listResults);
    }

    /**
     * One remote read for all keys with useCache forwarded, returning the server's TMapDataResult
     * or a shared preset.
     */
    public TMapDataResult multiGetCache(List<Long> listKey, boolean useCache) {
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<Client> pool = getClientPool();
            Client cli = pool.borrowClient();
            if (cli == null) {
                return TMapDataResult_NO_CONNECTION;
            }
            try {
                TMapDataResult ret = cli.multiGetCache(bCfg.getOpHandle(), listKey, useCache);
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
     * I32 form of get: returns the server's TValueResultI32, or one of the shared I32 presets
     * chosen by the standard retry rules.
     */
    public TValueResultI32 getI32(Long key) {
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<Client> pool = getClientPool();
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
     * Read-limited batching over multiGetI32; the sublist results merge through
     * MergeMapDataResultI32, and a custom error is returned alone.
     */
    public TMapDataResultI32 mmultiGetI32(List<Long> listKey) {
        BizzConfig bCfg = getBizzCfg();
        if (listKey.size() <= bCfg.getMaxRdAtime())
            return multiGetI32(listKey);

        List<TMapDataResultI32> listResults = new LinkedList<TMapDataResultI32>();
                
        List<List<Long>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
        for (List<Long> subListKeys : listListKeys) {
            TMapDataResultI32 aresult = multiGetI32(subListKeys);
            if (ZErrorHelper.isCustomError(aresult.error)) 
                return aresult;
	
            listResults.add(aresult);
        }

        // Folds error, dataMap and errorMap of every sublist's I32 result in send order.
        return MergeMapDataResultI32(listResults);
    }

    /**
     * One remote read for all keys returning the server's TMapDataResultI32, or a shared I32
     * preset on failure.
     */
    public TMapDataResultI32 multiGetI32(List<Long> listKey) {
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<Client> pool = getClientPool();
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
     * I32 form of getCache with useCache forwarded; returns the server's TValueResultI32 or a
     * shared I32 preset.
     */
    public TValueResultI32 getCacheI32(Long key, boolean useCache) {
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<Client> pool = getClientPool();
            Client cli = pool.borrowClient();
            if (cli == null) {
                return TValueResultI32_NO_CONNECTION;
            }
            try {
                TValueResultI32 ret = cli.getCacheI32(bCfg.getOpHandle(), key, useCache);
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
     * Read-limited batching over multiGetCacheI32 with one useCache value for all sublists, merged
     * through MergeMapDataResultI32 unless a custom error stops the loop.
     */
    public TMapDataResultI32 mmultiGetCacheI32(List<Long> listKey, boolean useCache) {
        BizzConfig bCfg = getBizzCfg();
        if (listKey.size() <= bCfg.getMaxRdAtime())
            return multiGetCacheI32(listKey, useCache);

        List<TMapDataResultI32> listResults = new LinkedList<TMapDataResultI32>();
                
        List<List<Long>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
        for (List<Long> subListKeys : listListKeys) {
            TMapDataResultI32 aresult = multiGetCacheI32(subListKeys, useCache);
            if (ZErrorHelper.isCustomError(aresult.error)) 
                return aresult;
	
            listResults.add(aresult);
        }

        return MergeMapDataResultI32(listResults);
    }

    /**
     * One remote read for all keys with useCache forwarded, returning the server's
     * TMapDataResultI32 or a shared I32 preset chosen by the standard retry rules.
     */
    public TMapDataResultI32 multiGetCacheI32(List<Long> listKey, boolean useCache) {
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<Client> pool = getClientPool();
            Client cli = pool.borrowClient();
            if (cli == null) {
                return TMapDataResultI32_NO_CONNECTION;
            }
            try {
                TMapDataResultI32 ret = cli.multiGetCacheI32(bCfg.getOpHandle(), listKey, useCache);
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
