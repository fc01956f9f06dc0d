/*
 * Wraps a pooled Thrift client for the TplDB service so that callers get plain codes or result
 * objects instead of exceptions. Construction registers default pool settings and pools under the
 * given name and caches the business config. Each remote call then borrows a client from the pool
 * looked up by this class and name, invokes one remote method, and either returns the client on
 * success or invalidates it on any caught exception. Every key and list operation retries up to
 * getNRetry() times, but only after transport failures. The mmulti and syn_mmulti methods cut
 * oversized lists into chunks by the read or write limit and combine the per-chunk outcomes.
 * Failures map to -1001 (no client), -1002 (transport failures used up every attempt) and -1003
 * (other errors), or to shared result objects carrying those codes.
 */
package com.quadeno.zing.tpldb.thrift.wrapper;

import com.quadeno.zing.common.ZErrorHelper;
import com.quadeno.zing.common.ZUtil;
import com.quadeno.zing.logger.ZLogger;
import com.quadeno.zing.thriftpool.TClientPool;
import com.quadeno.zing.thriftpool.ZClientPoolUtil;
import com.quadeno.zing.tpldb.thrift.TData;
import com.quadeno.zing.tpldb.thrift.TMapDataResult;
import com.quadeno.zing.tpldb.thrift.TMapErrorResult;
import com.quadeno.zing.tpldb.thrift.TPairKey;
import com.quadeno.zing.tpldb.thrift.TValue;
import com.quadeno.zing.tpldb.thrift.TValueFields;
import com.quadeno.zing.tpldb.thrift.TValueResult;
import com.quadeno.zing.tpldb.thrift.TplDBService;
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
 * Instances hold only the name and the cached business config. The pooled clients are fetched from
 * ZClientPoolUtil by this class and the name on every call, so instances created with the same
 * name pass identical keys to that lookup.
 */
public class TplDBClient {
   /**
    * Paired with _name, this class object is the key passed to every ZClientPoolUtil call, both
    * during setup and at each pool lookup.
    */
   private static final Class       _ThisClass = TplDBClient.class;
   private static final Logger      _Logger    = ZLogger.getLogger(_ThisClass);

   private final String _name;
   /**
    * Read once during construction and never replaced. It supplies the retry count, the operation
    * handle sent with each request, and the read and write limits used by the chunking methods. If
    * it were null, each retrying method would throw NullPointerException at its first getNRetry()
    * call, which sits outside any try block.
    */
   private TClientPool.BizzConfig _bizzCfg;
   private TplDBService.Client _aclient;

   /**
    * The assert runs only when the JVM has assertions enabled; otherwise a null or empty name is
    * stored and handed to the pool setup as it is.
    */
   public TplDBClient(String name) {
       assert (name != null && !name.isEmpty());
       _name = name;
       _initialize();
   }

   public String getName() {
       return _name;
   }

   /**
    * Runs three steps in a fixed order: it registers default pool properties for this class and
    * name, then obtains the pool list with a factory that makes TplDBService clients, and only
    * then reads the business config. All three steps use the same class and name key.
    */
   private void _initialize() {
       ZClientPoolUtil.SetDefaultPoolProp(_ThisClass, _name, null, null, 5000, 3, 50, 10);
       // The factory passed here decides which client type the pool hands out, and the unchecked
       // cast in getClientPool relies on that type.
       ZClientPoolUtil.GetListPools(_ThisClass, _name, new TplDBService.Client.Factory());
       _bizzCfg = ZClientPoolUtil.GetBizzCfg(_ThisClass, _name);
   }

   /**
    * Looks the pool up on each call instead of keeping a reference, so every attempt in the retry
    * loops asks ZClientPoolUtil again by class and name.
    */
   private TClientPool<TplDBService.Client> getClientPool() {
       return (TClientPool<TplDBService.Client>) ZClientPoolUtil.GetPool(_ThisClass, _name);
   }

   private TClientPool.BizzConfig getBizzCfg() {
       return _bizzCfg;
   }

    /**
     * Shared failure results for the methods that return result objects instead of codes. -1001
     * means no client could be borrowed, -1002 means every attempt failed at the transport level,
     * and -1003 covers any other caught exception. Each is one static instance handed to every
     * caller that hits that case, so a caller that edits its fields changes what all later callers
     * receive.
     */
    public static final TValueResult   TValueResult_NO_CONNECTION  = new TValueResult(-1001);
    public static final TMapErrorResult TMapErrorResult_NO_CONNECTION  = new TMapErrorResult(-1001);
    public static final TMapDataResult TMapDataResult_NO_CONNECTION  = new TMapDataResult(-1001);
    /**
     * The BAD_CONNECTION objects are returned only after a retry loop has run out, never from
     * inside it.
     */
    public static final TValueResult   TValueResult_BAD_CONNECTION  = new TValueResult(-1002);
    public static final TMapErrorResult TMapErrorResult_BAD_CONNECTION  = new TMapErrorResult(-1002);
    public static final TMapDataResult TMapDataResult_BAD_CONNECTION  = new TMapDataResult(-1002);
    /**
     * The BAD_REQUEST objects are returned at once on the first non-transport exception, with no
     * further attempts.
     */
    public static final TValueResult   TValueResult_BAD_REQUEST      = new TValueResult(-1003);
    public static final TMapErrorResult TMapErrorResult_BAD_REQUEST      = new TMapErrorResult(-1003);
    public static final TMapDataResult TMapDataResult_BAD_REQUEST      = new TMapDataResult(-1003);

   /**
    * Logs only the throwable, with a null message. The single-attempt methods use it because they
    * have no retry index to report.
    */
   private static void Log(Priority level, Throwable t) {
       _Logger.log(level, null, t);
   }

   /**
    * Adds a message only from the second attempt on. With three attempts that all fail, attempt 0
    * logs the bare exception, and attempts 1 and 2 log "Request's still failed at retry 1" and
    * "... retry 2".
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
     * Combines the per-chunk results of the methods returning TMapDataResult into one new object.
     * A null list gives null. An empty list gives a result with error 0 and no maps set by this
     * method. A null element in the list throws NullPointerException when its error field is read.
     */
    public static TMapDataResult MergeMapDataResult(List<TMapDataResult> listResults) {
        if (listResults == null) return null;
        
        TMapDataResult ret = new TMapDataResult();
        // Starting at 0 means that merging chunks which all report 0 stays 0; any other outcome
        // depends on how ZUtil.mergeError combines two codes.
        ret.error = 0;
        for (TMapDataResult aresult : listResults) {
            ret.error = ZUtil.mergeError(ret.error, aresult.error);
            // Both maps start unset on the new object, and each chunk's map is folded in with
            // ZUtil.mergeMap in list order, so entries from later chunks are merged after earlier
            // ones.
            ret.dataMap = ZUtil.mergeMap(ret.dataMap, aresult.dataMap);
            ret.errorMap = ZUtil.mergeMap(ret.errorMap, aresult.errorMap);
        }
        
        return ret;
    }

    /**
     * Does the same folding as MergeMapDataResult, but over the error code and error map only. It
     * serves the wrappers whose results carry no data map.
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
     * Makes one attempt only and does not use the retry count. It returns 0 on success, -1001 if
     * no client could be borrowed, -1002 on a transport failure and -1003 on any other Thrift
     * exception.
     */
    public int ping() {
        TClientPool<TplDBService.Client> pool = getClientPool();
        TplDBService.Client cli = pool.borrowClient();
        // When the pool gives no client, nothing was borrowed, so there is nothing to return or
        // invalidate.
        if (cli == null) return -1001;

        try {
            cli.ping();

            // The client goes back to the pool only after the call succeeded. On either exception
            // it is passed to invalidateClient with the exception instead.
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
     * Makes a single attempt like ping, but every failure, including an empty pool, yields null. A
     * caller therefore cannot tell the cases apart from the return value; only the log holds the
     * exception.
     */
    public String getIfSig() {
        TClientPool<TplDBService.Client> pool = getClientPool();
        TplDBService.Client cli = pool.borrowClient();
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
     * Fetches the server's TAppInfo in one attempt. Null covers no client, transport failure and
     * other Thrift errors alike.
     */
    public TAppInfo getAppInfo() {
        TClientPool<TplDBService.Client> pool = getClientPool();
        TplDBService.Client cli = pool.borrowClient();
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
     * Has the same single-attempt shape as getAppInfo, returning the connection info object, or
     * null on any failure.
     */
    public TAppConnInfo getAppConnInfo() {
        TClientPool<TplDBService.Client> pool = getClientPool();
        TplDBService.Client cli = pool.borrowClient();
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
     * Reads TServiceState in one attempt. Null means the call did not complete, and any exception
     * has already been logged at ERROR.
     */
    public TServiceState getServiceState() {
        TClientPool<TplDBService.Client> pool = getClientPool();
        TplDBService.Client cli = pool.borrowClient();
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
     * Returns the server's long value directly on success, or -1001L, -1002L or -1003L on the
     * failure paths, so those three values double as error markers.
     */
    public long getReqSeq() {
        TClientPool<TplDBService.Client> pool = getClientPool();
        TplDBService.Client cli = pool.borrowClient();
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
     * Follows the same single-attempt pattern as getReqSeq, with the same three negative failure
     * codes.
     */
    public long getEnqueSeq() {
        TClientPool<TplDBService.Client> pool = getClientPool();
        TplDBService.Client cli = pool.borrowClient();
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
     * Reads the dequeue sequence in one attempt. Unlike the data methods that follow, a transport
     * failure here is not retried.
     */
    public long getDequeSeq() {
        TClientPool<TplDBService.Client> pool = getClientPool();
        TplDBService.Client cli = pool.borrowClient();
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
     * Opens the retrying methods. Each of up to getNRetry() attempts borrows a client, sends the
     * request with the config's operation handle, and returns 0 as soon as the call completes,
     * since this remote call gives back no value. Only a TTransportException moves on to the next
     * attempt; every other caught exception ends the method with -1003.
     */
    public int ow_put(Long key,TValue tvalue,PutPolicy pp) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        // If getNRetry() returns 0 or less, the body never runs and the method falls through to
        // -1002 without contacting the server.
        for (int retry=0; retry < bCfg.getNRetry(); retry ++) {
            // The pool is fetched again on every attempt rather than once before the loop.
            TClientPool<TplDBService.Client> pool = getClientPool();
            TplDBService.Client cli = pool.borrowClient();
            // An empty pool ends the method at once with -1001, even on a later attempt; a failure
            // to borrow is not retried.
            if (cli == null) return -1001;

            try {
                cli.ow_put(bCfg.getOpHandle(),key,tvalue,pp) ;
                // The client is returned only after the remote call completed; on every exception
                // path it is invalidated instead.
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

        // Reached only when the loop ran out: either every attempt ended in a transport failure,
        // or the retry count allowed no attempt.
        return -1002;
    }

    /**
     * Uses the same retry pattern as ow_put but sends only the key. It returns 0 on success,
     * because there is no server result to pass back.
     */
    public int ow_remove(Long key) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry=0; retry < bCfg.getNRetry(); retry ++) {
            TClientPool<TplDBService.Client> pool = getClientPool();
            TplDBService.Client cli = pool.borrowClient();
            if (cli == null) return -1001;

            try {
                cli.ow_remove(bCfg.getOpHandle(),key) ;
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
     * Sends a single-key ow_ load request. Like the other ow_ methods, its remote call yields
     * nothing, so the method can only report 0 or one of the three failure codes.
     */
    public int ow_load(Long key) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry=0; retry < bCfg.getNRetry(); retry ++) {
            TClientPool<TplDBService.Client> pool = getClientPool();
            TplDBService.Client cli = pool.borrowClient();
            if (cli == null) return -1001;

            try {
                cli.ow_load(bCfg.getOpHandle(),key) ;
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
     * Sends both keys and the swapNull flag unchanged in one request; what the flag does is
     * decided by the server.
     */
    public int ow_swapKey(Long key1,Long key2,boolean swapNull) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry=0; retry < bCfg.getNRetry(); retry ++) {
            TClientPool<TplDBService.Client> pool = getClientPool();
            TplDBService.Client cli = pool.borrowClient();
            if (cli == null) return -1001;

            try {
                cli.ow_swapKey(bCfg.getOpHandle(),key1,key2,swapNull) ;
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
     * Passes the two keys, the put policy and remIfNull through as they are; retries and failure
     * codes match ow_put.
     */
    public int ow_copyKey(Long key1,Long key2,PutPolicy policy,boolean remIfNull) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry=0; retry < bCfg.getNRetry(); retry ++) {
            TClientPool<TplDBService.Client> pool = getClientPool();
            TplDBService.Client cli = pool.borrowClient();
            if (cli == null) return -1001;

            try {
                cli.ow_copyKey(bCfg.getOpHandle(),key1,key2,policy,remIfNull) ;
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
     * Sends listData whole when its size is at most getMaxWrAtime(); otherwise it splits the list
     * with ZUtil.splitList and sends each sublist through ow_multiPut in order. With a limit of
     * 100, a list of 100 goes out in one request, while a list of 101 takes the chunked path.
     */
    public int ow_mmultiPut(List<TData> listData,PutPolicy pp) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        
        // A null listData throws NullPointerException here. With a non-negative limit, an empty
        // list passes this check and is still sent to the server as one empty request.
        if (listData.size() <= bCfg.getMaxWrAtime()) {
            return ow_multiPut(listData, pp);
        }
        
        // Stays 0 unless some chunk's code is one that ZErrorHelper.isFail accepts, so a run in
        // which every chunk succeeds returns 0.
        int lastError = 0;
        // The split size and the single-request threshold are both read from getMaxWrAtime().
        List<List<TData> > listListData = ZUtil.splitList(listData, bCfg.getMaxWrAtime());
        for (List<TData> subListData : listListData) {
            int error = ow_multiPut(subListData, pp);
            // A code that isCustomError accepts is returned at once: later chunks are never sent,
            // while earlier ones have already reached the server.
            if (ZErrorHelper.isCustomError(error))
                return error;
            // Keep the last fail error code
            if (ZErrorHelper.isFail(error))
                lastError = error;
        }
        
        // Example: three chunks returning 0, a failure code and then 0 give back the second
        // chunk's code, provided that isFail accepts that code and isCustomError does not.
        return lastError;
    }
    
    /**
     * Sends the whole list in one retried request. It is also the per-chunk worker for
     * ow_mmultiPut, so it does not check the list size.
     */
    public int ow_multiPut(List<TData> listData,PutPolicy pp) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry=0; retry < bCfg.getNRetry(); retry ++) {
            TClientPool<TplDBService.Client> pool = getClientPool();
            TplDBService.Client cli = pool.borrowClient();
            if (cli == null) return -1001;

            try {
                cli.ow_multiPut(bCfg.getOpHandle(),listData,pp) ;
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
     * Chunks keys by the write limit for ow_multiRemove. It returns the first chunk code that
     * isCustomError accepts at once; otherwise it returns the last failing chunk's code, or 0.
     */
    public int ow_mmultiRemove(List<Long> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        
        if (listKey.size() <= bCfg.getMaxWrAtime()) {
            return ow_multiRemove(listKey);
        }
        
        int lastError = 0;
        List<List<Long> > listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
        for (List<Long> subListKeys : listListKeys) {
            int error = ow_multiRemove(subListKeys);
            if (ZErrorHelper.isCustomError(error))
                return error;
            // Keep the last fail error code
            if (ZErrorHelper.isFail(error))
                lastError = error;
        }
        
        return lastError;
    }
    
    /**
     * Sends the given keys in one retried request without checking them against the write limit.
     */
    public int ow_multiRemove(List<Long> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry=0; retry < bCfg.getNRetry(); retry ++) {
            TClientPool<TplDBService.Client> pool = getClientPool();
            TplDBService.Client cli = pool.borrowClient();
            if (cli == null) return -1001;

            try {
                cli.ow_multiRemove(bCfg.getOpHandle(),listKey) ;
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
     * Differs from the write wrappers only in using getMaxRdAtime(), both for the single-request
     * test and as the split size.
     */
    public int ow_mmultiLoad(List<Long> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        
        if (listKey.size() <= bCfg.getMaxRdAtime()) {
            return ow_multiLoad(listKey);
        }
        
        int lastError = 0;
        List<List<Long> > listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
        for (List<Long> subListKeys : listListKeys) {
            int error = ow_multiLoad(subListKeys);
            if (ZErrorHelper.isCustomError(error))
                return error;
            // Keep the last fail error code
            if (ZErrorHelper.isFail(error))
                lastError = error;
        }
        
        return lastError;
    }
    
    /**
     * Worker for ow_mmultiLoad: any list it is given goes out in one request, however long.
     */
    public int ow_multiLoad(List<Long> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry=0; retry < bCfg.getNRetry(); retry ++) {
            TClientPool<TplDBService.Client> pool = getClientPool();
            TplDBService.Client cli = pool.borrowClient();
            if (cli == null) return -1001;

            try {
                cli.ow_multiLoad(bCfg.getOpHandle(),listKey) ;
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
     * Splits the pairs by the write limit and passes the same swapNull to every chunk. When a
     * chunk stops the run with a custom error, the pairs in later chunks are never sent.
     */
    public int ow_mmultiSwapKey(List<TPairKey> listPairKey,boolean swapNull) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        
        if (listPairKey.size() <= bCfg.getMaxWrAtime()) {
            return ow_multiSwapKey(listPairKey, swapNull);
        }
        
        int lastError = 0;
        List<List<TPairKey> > listListPairKey = ZUtil.splitList(listPairKey, bCfg.getMaxWrAtime());
        for (List<TPairKey> subListPairKey : listListPairKey) {
            int error = ow_multiSwapKey(subListPairKey, swapNull);
            if (ZErrorHelper.isCustomError(error))
                return error;
            // Keep the last fail error code
            if (ZErrorHelper.isFail(error))
                lastError = error;
        }
        
        return lastError;
    }
    /**
     * Chunks key pairs for copying. Every chunk shares policy and remIfNull, and the combined code
     * follows the same last-failure rule as ow_mmultiPut.
     */
    public int ow_mmultiCopyKey(List<TPairKey> listPairKey,PutPolicy policy,boolean remIfNull) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        
        if (listPairKey.size() <= bCfg.getMaxWrAtime()) {
            return ow_multiCopyKey(listPairKey, policy, remIfNull);
        }
        
        int lastError = 0;
        List<List<TPairKey> > listListPairKey = ZUtil.splitList(listPairKey, bCfg.getMaxWrAtime());
        for (List<TPairKey> subListPairKey : listListPairKey) {
            int error = ow_multiCopyKey(subListPairKey, policy, remIfNull);
            if (ZErrorHelper.isCustomError(error))
                return error;
            // Keep the last fail error code
            if (ZErrorHelper.isFail(error))
                lastError = error;
        }
        
        return lastError;
    }
    
    /**
     * Sends all pairs in one retried request; the limit check happens only in ow_mmultiSwapKey.
     */
    public int ow_multiSwapKey(List<TPairKey> listPairKey,boolean swapNull) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry=0; retry < bCfg.getNRetry(); retry ++) {
            TClientPool<TplDBService.Client> pool = getClientPool();
            TplDBService.Client cli = pool.borrowClient();
            if (cli == null) return -1001;

            try {
                cli.ow_multiSwapKey(bCfg.getOpHandle(),listPairKey,swapNull) ;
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
     * Sends the pair list in one retried request and returns 0 once it completes, since the ow_
     * copy call gives back no value.
     */
    public int ow_multiCopyKey(List<TPairKey> listPairKey,PutPolicy policy,boolean remIfNull) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry=0; retry < bCfg.getNRetry(); retry ++) {
            TClientPool<TplDBService.Client> pool = getClientPool();
            TplDBService.Client cli = pool.borrowClient();
            if (cli == null) return -1001;

            try {
                cli.ow_multiCopyKey(bCfg.getOpHandle(),listPairKey,policy,remIfNull) ;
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
     * Removes one key from the cache, with the standard ow_ retry handling.
     */
    public int ow_removeCache(Long key) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry=0; retry < bCfg.getNRetry(); retry ++) {
            TClientPool<TplDBService.Client> pool = getClientPool();
            TplDBService.Client cli = pool.borrowClient();
            if (cli == null) return -1001;

            try {
                cli.ow_removeCache(bCfg.getOpHandle(),key) ;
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
     * Chunks keys by the write limit before cache removal; a list within the limit skips splitting
     * entirely.
     */
    public int ow_mmultiRemoveCache(List<Long> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        
        if (listKey.size() <= bCfg.getMaxWrAtime()) {
            return ow_multiRemoveCache(listKey);
        }
        
        int lastError = 0;
        List<List<Long> > listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
        for (List<Long> subListKeys : listListKeys) {
            int error = ow_multiRemoveCache(subListKeys);
            if (ZErrorHelper.isCustomError(error))
                return error;
            // Keep the last fail error code
            if (ZErrorHelper.isFail(error))
                lastError = error;
        }
        
        return lastError;
    }
    
    /**
     * Worker for ow_mmultiRemoveCache: the first non-transport exception ends all attempts with
     * -1003.
     */
    public int ow_multiRemoveCache(List<Long> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry=0; retry < bCfg.getNRetry(); retry ++) {
            TClientPool<TplDBService.Client> pool = getClientPool();
            TplDBService.Client cli = pool.borrowClient();
            if (cli == null) return -1001;

            try {
                cli.ow_multiRemoveCache(bCfg.getOpHandle(),listKey) ;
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
     * Sends the key together with a TValue whose fields the server applies. It reports like
     * ow_put: 0 once the call completes.
     */
    public int ow_setFields(Long key,TValue tvalue) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry=0; retry < bCfg.getNRetry(); retry ++) {
            TClientPool<TplDBService.Client> pool = getClientPool();
            TplDBService.Client cli = pool.borrowClient();
            if (cli == null) return -1001;

            try {
                cli.ow_setFields(bCfg.getOpHandle(),key,tvalue) ;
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
     * Chunks TData entries by the write limit and sends each chunk through ow_multiSetFields.
     */
    public int ow_mmultiSetFields(List<TData> listData) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        
        if (listData.size() <= bCfg.getMaxWrAtime()) {
            return ow_multiSetFields(listData);
        }
        
        int lastError = 0;
        List<List<TData> > listListData = ZUtil.splitList(listData, bCfg.getMaxWrAtime());
        for (List<TData> subListData : listListData) {
            int error = ow_multiSetFields(subListData);
            if (ZErrorHelper.isCustomError(error))
                return error;
            // Keep the last fail error code
            if (ZErrorHelper.isFail(error))
                lastError = error;
        }
        
        return lastError;
    }
    
    /**
     * Sends every TData entry in one retried request; the limit check lives only in
     * ow_mmultiSetFields.
     */
    public int ow_multiSetFields(List<TData> listData) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry=0; retry < bCfg.getNRetry(); retry ++) {
            TClientPool<TplDBService.Client> pool = getClientPool();
            TplDBService.Client cli = pool.borrowClient();
            if (cli == null) return -1001;

            try {
                cli.ow_multiSetFields(bCfg.getOpHandle(),listData) ;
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
     * Every chunk of keys is sent with the same tvalue reference, so the keys receive the same
     * fields no matter how the list is split.
     */
    public int ow_mmultiSetSameFields(List<Long> listKey,TValue tvalue) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        
        if (listKey.size() <= bCfg.getMaxWrAtime()) {
            return ow_multiSetSameFields(listKey, tvalue);
        }
        
        int lastError = 0;
        List<List<Long> > listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
        for (List<Long> subListKeys : listListKeys) {
            int error = ow_multiSetSameFields(subListKeys, tvalue);
            if (ZErrorHelper.isCustomError(error))
                return error;
            // Keep the last fail error code
            if (ZErrorHelper.isFail(error))
                lastError = error;
        }
        
        return lastError;
    }
    
    /**
     * Pairs the whole key list with one tvalue in a single retried request.
     */
    public int ow_multiSetSameFields(List<Long> listKey,TValue tvalue) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry=0; retry < bCfg.getNRetry(); retry ++) {
            TClientPool<TplDBService.Client> pool = getClientPool();
            TplDBService.Client cli = pool.borrowClient();
            if (cli == null) return -1001;

            try {
                cli.ow_multiSetSameFields(bCfg.getOpHandle(),listKey,tvalue) ;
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
     * Uses the same retry skeleton as ow_put but passes back the server's long result. The -1001L,
     * -1002L and -1003L failure values share the value range of that result, so a caller receives
     * them as ordinary longs.
     */
    public long put(Long key,TValue tvalue,PutPolicy pp) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry=0; retry < bCfg.getNRetry(); retry ++) {
            TClientPool<TplDBService.Client> pool = getClientPool();
            TplDBService.Client cli = pool.borrowClient();
            if (cli == null) return -1001L;

            try {
                // The remote result is returned unchanged after the client has gone back to the
                // pool.
                long ret = cli.put(bCfg.getOpHandle(),key,tvalue,pp) ;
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
     * Removes a single key with retries and returns the server's long; a transport failure on the
     * last attempt leads to -1002L.
     */
    public long remove(Long key) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry=0; retry < bCfg.getNRetry(); retry ++) {
            TClientPool<TplDBService.Client> pool = getClientPool();
            TplDBService.Client cli = pool.borrowClient();
            if (cli == null) return -1001L;

            try {
                long ret = cli.remove(bCfg.getOpHandle(),key) ;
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
     * Loads one key with retries, returning the server's long value or a negative failure code.
     */
    public long load(Long key) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry=0; retry < bCfg.getNRetry(); retry ++) {
            TClientPool<TplDBService.Client> pool = getClientPool();
            TplDBService.Client cli = pool.borrowClient();
            if (cli == null) return -1001L;

            try {
                long ret = cli.load(bCfg.getOpHandle(),key) ;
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
     * Long-returning counterpart of ow_swapKey: it takes the same arguments, but passes the
     * server's result back to the caller.
     */
    public long swapKey(Long key1,Long key2,boolean swapNull) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry=0; retry < bCfg.getNRetry(); retry ++) {
            TClientPool<TplDBService.Client> pool = getClientPool();
            TplDBService.Client cli = pool.borrowClient();
            if (cli == null) return -1001L;

            try {
                long ret = cli.swapKey(bCfg.getOpHandle(),key1,key2,swapNull) ;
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
     * Long-returning counterpart of ow_copyKey, with the same arguments and retry rules.
     */
    public long copyKey(Long key1,Long key2,PutPolicy policy,boolean remIfNull) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry=0; retry < bCfg.getNRetry(); retry ++) {
            TClientPool<TplDBService.Client> pool = getClientPool();
            TplDBService.Client cli = pool.borrowClient();
            if (cli == null) return -1001L;

            try {
                long ret = cli.copyKey(bCfg.getOpHandle(),key1,key2,policy,remIfNull) ;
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
     * Chunks by the write limit and treats each multiPut result as a code. A result that
     * isCustomError accepts is returned at once; otherwise the method returns the last result that
     * isFail accepts, or 0. A list within the limit instead gets the server's value back
     * unchanged.
     */
    public long mmultiPut(List<TData> listData,PutPolicy pp) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        
        if (listData.size() <= bCfg.getMaxWrAtime()) {
            return multiPut(listData, pp);
        }
        
        long lastError = 0L;
        List<List<TData> > listListData = ZUtil.splitList(listData, bCfg.getMaxWrAtime());
        for (List<TData> subListData : listListData) {
            // multiPut may return the server's own long, and that value goes through the same
            // isCustomError and isFail checks as the wrapper's codes.
            long error = multiPut(subListData, pp);
            if (ZErrorHelper.isCustomError(error))
                return error;
            // Keep the last fail error code
            if (ZErrorHelper.isFail(error))
                lastError = error;
        }
        
        // Successful chunk values are neither summed nor kept; only failure codes survive to this
        // return.
        return lastError;
    }
    
    /**
     * Sends multiPut once with retries. Its long result reaches the caller directly, and mmultiPut
     * feeds it into the chunk checks.
     */
    public long multiPut(List<TData> listData,PutPolicy pp) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry=0; retry < bCfg.getNRetry(); retry ++) {
            TClientPool<TplDBService.Client> pool = getClientPool();
            TplDBService.Client cli = pool.borrowClient();
            if (cli == null) return -1001L;

            try {
                long ret = cli.multiPut(bCfg.getOpHandle(),listData,pp) ;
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
     * Chunks keys over multiRemove by the write limit; for a list within the limit, the server's
     * long comes back unchanged.
     */
    public long mmultiRemove(List<Long> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        
        if (listKey.size() <= bCfg.getMaxWrAtime()) {
            return multiRemove(listKey);
        }
        
        long lastError = 0L;
        List<List<Long> > listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
        for (List<Long> subListKeys : listListKeys) {
            long error = multiRemove(subListKeys);
            if (ZErrorHelper.isCustomError(error))
                return error;
            // Keep the last fail error code
            if (ZErrorHelper.isFail(error))
                lastError = error;
        }
        
        return lastError;
    }
    
    /**
     * Sends all keys in one retried multiRemove and returns its long result.
     */
    public long multiRemove(List<Long> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry=0; retry < bCfg.getNRetry(); retry ++) {
            TClientPool<TplDBService.Client> pool = getClientPool();
            TplDBService.Client cli = pool.borrowClient();
            if (cli == null) return -1001L;

            try {
                long ret = cli.multiRemove(bCfg.getOpHandle(),listKey) ;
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
     * Chunks keys over multiLoad by the read limit, combining codes with the same last-failure
     * rule as mmultiPut.
     */
    public long mmultiLoad(List<Long> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        
        if (listKey.size() <= bCfg.getMaxRdAtime()) {
            return multiLoad(listKey);
        }
        
        long lastError = 0L;
        List<List<Long> > listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
        for (List<Long> subListKeys : listListKeys) {
            long error = multiLoad(subListKeys);
            if (ZErrorHelper.isCustomError(error))
                return error;
            // Keep the last fail error code
            if (ZErrorHelper.isFail(error))
                lastError = error;
        }
        
        return lastError;
    }
    
    /**
     * Worker for mmultiLoad: one retried request with no size check.
     */
    public long multiLoad(List<Long> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry=0; retry < bCfg.getNRetry(); retry ++) {
            TClientPool<TplDBService.Client> pool = getClientPool();
            TplDBService.Client cli = pool.borrowClient();
            if (cli == null) return -1001L;

            try {
                long ret = cli.multiLoad(bCfg.getOpHandle(),listKey) ;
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
     * Chunks pair swaps by the write limit; later chunks are skipped once a chunk's result passes
     * isCustomError.
     */
    public long mmultiSwapKey(List<TPairKey> listPairKey,boolean swapNull) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        
        if (listPairKey.size() <= bCfg.getMaxWrAtime()) {
            return multiSwapKey(listPairKey, swapNull);
        }
        
        long lastError = 0L;
        List<List<TPairKey> > listListPairKey = ZUtil.splitList(listPairKey, bCfg.getMaxWrAtime());
        for (List<TPairKey> subListPairKey : listListPairKey) {
            long error = multiSwapKey(subListPairKey, swapNull);
            if (ZErrorHelper.isCustomError(error))
                return error;
            // Keep the last fail error code
            if (ZErrorHelper.isFail(error))
                lastError = error;
        }
        
        return lastError;
    }
    /**
     * Chunks pair copies by the write limit, reusing policy and remIfNull for each chunk.
     */
    public long mmultiCopyKey(List<TPairKey> listPairKey,PutPolicy policy,boolean remIfNull) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        
        if (listPairKey.size() <= bCfg.getMaxWrAtime()) {
            return multiCopyKey(listPairKey, policy, remIfNull);
        }
        
        long lastError = 0L;
        List<List<TPairKey> > listListPairKey = ZUtil.splitList(listPairKey, bCfg.getMaxWrAtime());
        for (List<TPairKey> subListPairKey : listListPairKey) {
            long error = multiCopyKey(subListPairKey, policy, remIfNull);
            if (ZErrorHelper.isCustomError(error))
                return error;
            // Keep the last fail error code
            if (ZErrorHelper.isFail(error))
                lastError = error;
        }
        
        return lastError;
    }
    
    /**
     * Sends one retried multiSwapKey with all pairs and passes the result through as a long.
     */
    public long multiSwapKey(List<TPairKey> listPairKey,boolean swapNull) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry=0; retry < bCfg.getNRetry(); retry ++) {
            TClientPool<TplDBService.Client> pool = getClientPool();
            TplDBService.Client cli = pool.borrowClient();
            if (cli == null) return -1001L;

            try {
                long ret = cli.multiSwapKey(bCfg.getOpHandle(),listPairKey,swapNull) ;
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
     * Sends one retried multiCopyKey with all pairs and the shared policy and flag.
     */
    public long multiCopyKey(List<TPairKey> listPairKey,PutPolicy policy,boolean remIfNull) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry=0; retry < bCfg.getNRetry(); retry ++) {
            TClientPool<TplDBService.Client> pool = getClientPool();
            TplDBService.Client cli = pool.borrowClient();
            if (cli == null) return -1001L;

            try {
                long ret = cli.multiCopyKey(bCfg.getOpHandle(),listPairKey,policy,remIfNull) ;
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
     * Removes one key from the cache with retries and returns the server's long.
     */
    public long removeCache(Long key) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry=0; retry < bCfg.getNRetry(); retry ++) {
            TClientPool<TplDBService.Client> pool = getClientPool();
            TplDBService.Client cli = pool.borrowClient();
            if (cli == null) return -1001L;

            try {
                long ret = cli.removeCache(bCfg.getOpHandle(),key) ;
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
     * Chunks keys by the write limit for cache removal. It reports a custom error at once, and
     * otherwise the last failure, or 0.
     */
    public long mmultiRemoveCache(List<Long> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        
        if (listKey.size() <= bCfg.getMaxWrAtime()) {
            return multiRemoveCache(listKey);
        }
        
        long lastError = 0L;
        List<List<Long> > listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
        for (List<Long> subListKeys : listListKeys) {
            long error = multiRemoveCache(subListKeys);
            if (ZErrorHelper.isCustomError(error))
                return error;
            // Keep the last fail error code
            if (ZErrorHelper.isFail(error))
                lastError = error;
        }
        
        return lastError;
    }
    
    /**
     * Sends all keys for cache removal in one retried request.
     */
    public long multiRemoveCache(List<Long> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry=0; retry < bCfg.getNRetry(); retry ++) {
            TClientPool<TplDBService.Client> pool = getClientPool();
            TplDBService.Client cli = pool.borrowClient();
            if (cli == null) return -1001L;

            try {
                long ret = cli.multiRemoveCache(bCfg.getOpHandle(),listKey) ;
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
     * Sets fields on one key in a retried request and passes the server's long back.
     */
    public long setFields(Long key,TValue tvalue) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry=0; retry < bCfg.getNRetry(); retry ++) {
            TClientPool<TplDBService.Client> pool = getClientPool();
            TplDBService.Client cli = pool.borrowClient();
            if (cli == null) return -1001L;

            try {
                long ret = cli.setFields(bCfg.getOpHandle(),key,tvalue) ;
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
     * Chunks TData by the write limit and sends each chunk through multiSetFields.
     */
    public long mmultiSetFields(List<TData> listData) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        
        if (listData.size() <= bCfg.getMaxWrAtime()) {
            return multiSetFields(listData);
        }
        
        long lastError = 0L;
        List<List<TData> > listListData = ZUtil.splitList(listData, bCfg.getMaxWrAtime());
        for (List<TData> subListData : listListData) {
            long error = multiSetFields(subListData);
            if (ZErrorHelper.isCustomError(error))
                return error;
            // Keep the last fail error code
            if (ZErrorHelper.isFail(error))
                lastError = error;
        }
        
        return lastError;
    }
    
    /**
     * Sends one retried multiSetFields carrying every entry.
     */
    public long multiSetFields(List<TData> listData) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry=0; retry < bCfg.getNRetry(); retry ++) {
            TClientPool<TplDBService.Client> pool = getClientPool();
            TplDBService.Client cli = pool.borrowClient();
            if (cli == null) return -1001L;

            try {
                long ret = cli.multiSetFields(bCfg.getOpHandle(),listData) ;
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
     * Applies one tvalue to all keys in write-limited chunks; each chunk receives the same tvalue
     * reference.
     */
    public long mmultiSetSameFields(List<Long> listKey,TValue tvalue) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        
        if (listKey.size() <= bCfg.getMaxWrAtime()) {
            return multiSetSameFields(listKey, tvalue);
        }
        
        long lastError = 0L;
        List<List<Long> > listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
        for (List<Long> subListKeys : listListKeys) {
            long error = multiSetSameFields(subListKeys, tvalue);
            if (ZErrorHelper.isCustomError(error))
                return error;
            // Keep the last fail error code
            if (ZErrorHelper.isFail(error))
                lastError = error;
        }
        
        return lastError;
    }
    
    /**
     * Sends every key with the same tvalue in one retried request.
     */
    public long multiSetSameFields(List<Long> listKey,TValue tvalue) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry=0; retry < bCfg.getNRetry(); retry ++) {
            TClientPool<TplDBService.Client> pool = getClientPool();
            TplDBService.Client cli = pool.borrowClient();
            if (cli == null) return -1001L;

            try {
                long ret = cli.multiSetSameFields(bCfg.getOpHandle(),listKey,tvalue) ;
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
     * Unlike ow_put, this method hands the server's int result back, so a 0 here comes from the
     * server rather than from this wrapper.
     */
    public int syn_put(Long key,TValue tvalue,PutPolicy pp) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry=0; retry < bCfg.getNRetry(); retry ++) {
            TClientPool<TplDBService.Client> pool = getClientPool();
            TplDBService.Client cli = pool.borrowClient();
            if (cli == null) return -1001;

            try {
                // The server's int is returned as it is, so callers receive server codes and the
                // wrapper's -1001, -1002 and -1003 through the same return value.
                int ret = cli.syn_put(bCfg.getOpHandle(),key,tvalue,pp) ;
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

        // As in the other retrying methods, -1002 here means that no attempt completed; failures
        // reported by the server arrive as returned ints instead.
        return -1002;
    }

    /**
     * Removes one key with retries and returns the server's int result, unless a failure code
     * replaces it.
     */
    public int syn_remove(Long key) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry=0; retry < bCfg.getNRetry(); retry ++) {
            TClientPool<TplDBService.Client> pool = getClientPool();
            TplDBService.Client cli = pool.borrowClient();
            if (cli == null) return -1001;

            try {
                int ret = cli.syn_remove(bCfg.getOpHandle(),key) ;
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
     * Returns the server's TValueResult, or one of the shared TValueResult constants on failure;
     * those constants are built from the error code alone.
     */
    public TValueResult syn_pop(Long key) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry=0; retry < bCfg.getNRetry(); retry ++) {
            TClientPool<TplDBService.Client> pool = getClientPool();
            TplDBService.Client cli = pool.borrowClient();
            // The shared NO_CONNECTION object takes the place of -1001 here, so callers check its
            // error field instead of a return code.
            if (cli == null) return TValueResult_NO_CONNECTION;

            try {
                TValueResult ret = cli.syn_pop(bCfg.getOpHandle(),key) ;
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

        // Reached after every attempt failed at the transport level; the shared BAD_CONNECTION
        // object is returned, not a new one.
        return TValueResult_BAD_CONNECTION;
    }

    /**
     * Loads one key with retries and returns the server's int.
     */
    public int syn_load(Long key) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry=0; retry < bCfg.getNRetry(); retry ++) {
            TClientPool<TplDBService.Client> pool = getClientPool();
            TplDBService.Client cli = pool.borrowClient();
            if (cli == null) return -1001;

            try {
                int ret = cli.syn_load(bCfg.getOpHandle(),key) ;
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
     * Swaps two keys with retries and returns the server's int; swapNull is forwarded unchanged.
     */
    public int syn_swapKey(Long key1,Long key2,boolean swapNull) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry=0; retry < bCfg.getNRetry(); retry ++) {
            TClientPool<TplDBService.Client> pool = getClientPool();
            TplDBService.Client cli = pool.borrowClient();
            if (cli == null) return -1001;

            try {
                int ret = cli.syn_swapKey(bCfg.getOpHandle(),key1,key2,swapNull) ;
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
     * Copies one key to another and returns the server's int after the same retry handling.
     */
    public int syn_copyKey(Long key1,Long key2,PutPolicy policy,boolean remIfNull) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry=0; retry < bCfg.getNRetry(); retry ++) {
            TClientPool<TplDBService.Client> pool = getClientPool();
            TplDBService.Client cli = pool.borrowClient();
            if (cli == null) return -1001;

            try {
                int ret = cli.syn_copyKey(bCfg.getOpHandle(),key1,key2,policy,remIfNull) ;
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
     * Sends listData whole when it is within the write limit. Otherwise it sends each sublist
     * through syn_multiPut and gathers the results for MergeMapErrorResult. A chunk whose error
     * passes isCustomError is returned on its own, and the results already gathered are discarded.
     */
    public TMapErrorResult syn_mmultiPut(List<TData> listData,PutPolicy pp) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        
        if (listData.size() <= bCfg.getMaxWrAtime()) {
            return syn_multiPut(listData, pp);
        }
        
        // Results are only appended and then iterated once during the merge.
        List<TMapErrorResult> listResults = new LinkedList<>();
        List<List<TData> > listListData = ZUtil.splitList(listData, bCfg.getMaxWrAtime());
        for (List<TData> subListData : listListData) {
            TMapErrorResult aresult = syn_multiPut(subListData, pp);
            // The failure objects from syn_multiPut carry -1001, -1002 or -1003 in their error
            // field, so they go through this same check as server results.
            if (ZErrorHelper.isCustomError(aresult.error))
                return aresult;
            
            // Results are kept in chunk order, which is the order in which MergeMapErrorResult
            // folds them.
            listResults.add(aresult);
        }
        
        // A chunk that failed without a custom error is still included, so its code takes part in
        // the merged error and its error map, if any, joins the others.
        return MergeMapErrorResult(listResults);
    }
    
    /**
     * Worker for syn_mmultiPut: one retried request returning the server's TMapErrorResult or a
     * shared failure object.
     */
    public TMapErrorResult syn_multiPut(List<TData> listData,PutPolicy pp) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry=0; retry < bCfg.getNRetry(); retry ++) {
            TClientPool<TplDBService.Client> pool = getClientPool();
            TplDBService.Client cli = pool.borrowClient();
            if (cli == null) return TMapErrorResult_NO_CONNECTION;

            try {
                TMapErrorResult ret = cli.syn_multiPut(bCfg.getOpHandle(),listData,pp) ;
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

        // With getNRetry() of 3, three straight transport failures produce three ERROR log entries
        // and then this shared object.
        return TMapErrorResult_BAD_CONNECTION;
    }
    /**
     * Chunks removals by the write limit. Per-key errors from every chunk end up in one merged map
     * unless a custom error cuts the run short.
     */
    public TMapErrorResult syn_mmultiRemove(List<Long> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        
        if (listKey.size() <= bCfg.getMaxWrAtime()) {
            return syn_multiRemove(listKey);
        }
        
        List<TMapErrorResult> listResults = new LinkedList<>();
        List<List<Long> > listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
        for (List<Long> subListKeys : listListKeys) {
            TMapErrorResult aresult = syn_multiRemove(subListKeys);
            if (ZErrorHelper.isCustomError(aresult.error))
                return aresult;
            
            listResults.add(aresult);
        }
        
        return MergeMapErrorResult(listResults);
    }
    
    /**
     * Sends one retried syn_multiRemove with all keys.
     */
    public TMapErrorResult syn_multiRemove(List<Long> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry=0; retry < bCfg.getNRetry(); retry ++) {
            TClientPool<TplDBService.Client> pool = getClientPool();
            TplDBService.Client cli = pool.borrowClient();
            if (cli == null) return TMapErrorResult_NO_CONNECTION;

            try {
                TMapErrorResult ret = cli.syn_multiRemove(bCfg.getOpHandle(),listKey) ;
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
     * Uses getMaxWrAtime() as its split size and merges both the data maps and the error maps of
     * the chunks with MergeMapDataResult.
     */
    public TMapDataResult syn_mmultiPop(List<Long> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        
        if (listKey.size() <= bCfg.getMaxWrAtime()) {
            return syn_multiPop(listKey);
        }
        
        List<TMapDataResult> listResults = new LinkedList<>();
        List<List<Long> > listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
        for (List<Long> subListKeys : listListKeys) {
            TMapDataResult aresult = syn_multiPop(subListKeys);
            if (ZErrorHelper.isCustomError(aresult.error))
                return aresult;
            
            listResults.add(aresult);
        }
        
        return MergeMapDataResult(listResults);
    }
    
    /**
     * Sends one retried syn_multiPop and returns a TMapDataResult, or a shared TMapDataResult
     * constant on failure.
     */
    public TMapDataResult syn_multiPop(List<Long> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry=0; retry < bCfg.getNRetry(); retry ++) {
            TClientPool<TplDBService.Client> pool = getClientPool();
            TplDBService.Client cli = pool.borrowClient();
            if (cli == null) return TMapDataResult_NO_CONNECTION;

            try {
                TMapDataResult ret = cli.syn_multiPop(bCfg.getOpHandle(),listKey) ;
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
     * Chunks syn_multiLoad by the read limit; the results are error maps, merged with
     * MergeMapErrorResult.
     */
    public TMapErrorResult syn_mmultiLoad(List<Long> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        
        if (listKey.size() <= bCfg.getMaxRdAtime()) {
            return syn_multiLoad(listKey);
        }
        
        List<TMapErrorResult> listResults = new LinkedList<>();
        List<List<Long> > listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
        for (List<Long> subListKeys : listListKeys) {
            TMapErrorResult aresult = syn_multiLoad(subListKeys);
            if (ZErrorHelper.isCustomError(aresult.error))
                return aresult;
            
            listResults.add(aresult);
        }
        
        return MergeMapErrorResult(listResults);
    }
    
    /**
     * Sends all keys to syn_multiLoad in one retried request.
     */
    public TMapErrorResult syn_multiLoad(List<Long> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry=0; retry < bCfg.getNRetry(); retry ++) {
            TClientPool<TplDBService.Client> pool = getClientPool();
            TplDBService.Client cli = pool.borrowClient();
            if (cli == null) return TMapErrorResult_NO_CONNECTION;

            try {
                TMapErrorResult ret = cli.syn_multiLoad(bCfg.getOpHandle(),listKey) ;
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
     * Chunks pair swaps by the write limit and merges the error maps; swapNull is reused for each
     * chunk.
     */
    public TMapErrorResult syn_mmultiSwapKey(List<TPairKey> listPairKey,boolean swapNull) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        
        if (listPairKey.size() <= bCfg.getMaxWrAtime()) {
            return syn_multiSwapKey(listPairKey, swapNull);
        }
        
        List<TMapErrorResult> listResults = new LinkedList<>();
        List<List<TPairKey> > listListPairKey = ZUtil.splitList(listPairKey, bCfg.getMaxWrAtime());
        for (List<TPairKey> subListPairKey : listListPairKey) {
            TMapErrorResult aresult = syn_multiSwapKey(subListPairKey, swapNull);
            if (ZErrorHelper.isCustomError(aresult.error))
                return aresult;
            
            listResults.add(aresult);
        }
        
        return MergeMapErrorResult(listResults);
    }
    /**
     * Chunks pair copies by the write limit and merges the error maps; a custom error from any
     * chunk is returned as it is.
     */
    public TMapErrorResult syn_mmultiCopyKey(List<TPairKey> listPairKey,PutPolicy policy,boolean remIfNull) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        
        if (listPairKey.size() <= bCfg.getMaxWrAtime()) {
            return syn_multiCopyKey(listPairKey, policy, remIfNull);
        }
        
        List<TMapErrorResult> listResults = new LinkedList<>();
        List<List<TPairKey> > listListPairKey = ZUtil.splitList(listPairKey, bCfg.getMaxWrAtime());
        for (List<TPairKey> subListPairKey : listListPairKey) {
            TMapErrorResult aresult = syn_multiCopyKey(subListPairKey, policy, remIfNull);
            if (ZErrorHelper.isCustomError(aresult.error))
                return aresult;
            
            listResults.add(aresult);
        }
        
        return MergeMapErrorResult(listResults);
    }
    
    /**
     * Sends one retried syn_multiSwapKey with every pair.
     */
    public TMapErrorResult syn_multiSwapKey(List<TPairKey> listPairKey,boolean swapNull) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry=0; retry < bCfg.getNRetry(); retry ++) {
            TClientPool<TplDBService.Client> pool = getClientPool();
            TplDBService.Client cli = pool.borrowClient();
            if (cli == null) return TMapErrorResult_NO_CONNECTION;

            try {
                TMapErrorResult ret = cli.syn_multiSwapKey(bCfg.getOpHandle(),listPairKey,swapNull) ;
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
     * Sends one retried syn_multiCopyKey with every pair, the policy and the flag.
     */
    public TMapErrorResult syn_multiCopyKey(List<TPairKey> listPairKey,PutPolicy policy,boolean remIfNull) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry=0; retry < bCfg.getNRetry(); retry ++) {
            TClientPool<TplDBService.Client> pool = getClientPool();
            TplDBService.Client cli = pool.borrowClient();
            if (cli == null) return TMapErrorResult_NO_CONNECTION;

            try {
                TMapErrorResult ret = cli.syn_multiCopyKey(bCfg.getOpHandle(),listPairKey,policy,remIfNull) ;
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
     * Removes one key from the cache and returns the server's int.
     */
    public int syn_removeCache(Long key) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry=0; retry < bCfg.getNRetry(); retry ++) {
            TClientPool<TplDBService.Client> pool = getClientPool();
            TplDBService.Client cli = pool.borrowClient();
            if (cli == null) return -1001;

            try {
                int ret = cli.syn_removeCache(bCfg.getOpHandle(),key) ;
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
     * Chunks cache removals by the write limit and merges the results into one error map.
     */
    public TMapErrorResult syn_mmultiRemoveCache(List<Long> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        
        if (listKey.size() <= bCfg.getMaxWrAtime()) {
            return syn_multiRemoveCache(listKey);
        }
        
        List<TMapErrorResult> listResults = new LinkedList<>();
        List<List<Long> > listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
        for (List<Long> subListKeys : listListKeys) {
            TMapErrorResult aresult = syn_multiRemoveCache(subListKeys);
            if (ZErrorHelper.isCustomError(aresult.error))
                return aresult;
            
            listResults.add(aresult);
        }
        
        return MergeMapErrorResult(listResults);
    }
    
    /**
     * Sends one retried syn_multiRemoveCache with all keys.
     */
    public TMapErrorResult syn_multiRemoveCache(List<Long> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry=0; retry < bCfg.getNRetry(); retry ++) {
            TClientPool<TplDBService.Client> pool = getClientPool();
            TplDBService.Client cli = pool.borrowClient();
            if (cli == null) return TMapErrorResult_NO_CONNECTION;

            try {
                TMapErrorResult ret = cli.syn_multiRemoveCache(bCfg.getOpHandle(),listKey) ;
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
     * Updates the fields of one key and returns the server's int.
     */
    public int syn_setFields(Long key,TValue tvalue) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry=0; retry < bCfg.getNRetry(); retry ++) {
            TClientPool<TplDBService.Client> pool = getClientPool();
            TplDBService.Client cli = pool.borrowClient();
            if (cli == null) return -1001;

            try {
                int ret = cli.syn_setFields(bCfg.getOpHandle(),key,tvalue) ;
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
     * Chunks field updates by the write limit. Every returned chunk result is merged unless one
     * reports a custom error.
     */
    public TMapErrorResult syn_mmultiSetFields(List<TData> listData) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        
        if (listData.size() <= bCfg.getMaxWrAtime()) {
            return syn_multiSetFields(listData);
        }
        
        List<TMapErrorResult> listResults = new LinkedList<>();
        List<List<TData> > listListData = ZUtil.splitList(listData, bCfg.getMaxWrAtime());
        for (List<TData> subListData : listListData) {
            TMapErrorResult aresult = syn_multiSetFields(subListData);
            if (ZErrorHelper.isCustomError(aresult.error))
                return aresult;
            
            listResults.add(aresult);
        }
        
        return MergeMapErrorResult(listResults);
    }
    
    /**
     * Sends every TData entry in one retried syn_multiSetFields.
     */
    public TMapErrorResult syn_multiSetFields(List<TData> listData) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry=0; retry < bCfg.getNRetry(); retry ++) {
            TClientPool<TplDBService.Client> pool = getClientPool();
            TplDBService.Client cli = pool.borrowClient();
            if (cli == null) return TMapErrorResult_NO_CONNECTION;

            try {
                TMapErrorResult ret = cli.syn_multiSetFields(bCfg.getOpHandle(),listData) ;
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
     * Applies the same tvalue to all keys in write-limited chunks and merges their error maps.
     */
    public TMapErrorResult syn_mmultiSetSameFields(List<Long> listKey,TValue tvalue) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        
        if (listKey.size() <= bCfg.getMaxWrAtime()) {
            return syn_multiSetSameFields(listKey, tvalue);
        }
        
        List<TMapErrorResult> listResults = new LinkedList<>();
        List<List<Long> > listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
        for (List<Long> subListKeys : listListKeys) {
            TMapErrorResult aresult = syn_multiSetSameFields(subListKeys, tvalue);
            if (ZErrorHelper.isCustomError(aresult.error))
                return aresult;
            
            listResults.add(aresult);
        }
        
        return MergeMapErrorResult(listResults);
    }
    
    /**
     * Sends one retried syn_multiSetSameFields with all keys and the shared tvalue.
     */
    public TMapErrorResult syn_multiSetSameFields(List<Long> listKey,TValue tvalue) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry=0; retry < bCfg.getNRetry(); retry ++) {
            TClientPool<TplDBService.Client> pool = getClientPool();
            TplDBService.Client cli = pool.borrowClient();
            if (cli == null) return TMapErrorResult_NO_CONNECTION;

            try {
                TMapErrorResult ret = cli.syn_multiSetSameFields(bCfg.getOpHandle(),listKey,tvalue) ;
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
     * Reads one key with the standard retry. Success returns the server's TValueResult and failure
     * returns a shared TValueResult constant, so the caller checks error before using the value.
     */
    public TValueResult get(Long key) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry=0; retry < bCfg.getNRetry(); retry ++) {
            TClientPool<TplDBService.Client> pool = getClientPool();
            TplDBService.Client cli = pool.borrowClient();
            if (cli == null) return TValueResult_NO_CONNECTION;

            try {
                TValueResult ret = cli.get(bCfg.getOpHandle(),key) ;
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

        // The same BAD_CONNECTION instance is returned every time, so comparing by identity with
        // TValueResult_BAD_CONNECTION also detects this case.
        return TValueResult_BAD_CONNECTION;
    }

    /**
     * Checks whether a key exists, with retries, and returns the server's int; -1001, -1002 and
     * -1003 may also come from this wrapper itself.
     */
    public int exist(Long key) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry=0; retry < bCfg.getNRetry(); retry ++) {
            TClientPool<TplDBService.Client> pool = getClientPool();
            TplDBService.Client cli = pool.borrowClient();
            if (cli == null) return -1001;

            try {
                int ret = cli.exist(bCfg.getOpHandle(),key) ;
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
     * Chunks multiGet by the read limit. With a limit of 100 and 250 keys, the size check fails,
     * each sublist from ZUtil.splitList is fetched with its own multiGet, and the data and error
     * maps are merged into one new result.
     */
    public TMapDataResult mmultiGet(List<Long> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        
        // A list within the read limit gets multiGet's own object back, which may be a shared
        // failure constant; only the chunked path builds a new merged object.
        if (listKey.size() <= bCfg.getMaxRdAtime()) {
            return multiGet(listKey);
        }
        
        List<TMapDataResult> listResults = new LinkedList<>();
        List<List<Long> > listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
        for (List<Long> subListKeys : listListKeys) {
            TMapDataResult aresult = multiGet(subListKeys);
            // A chunk that isCustomError accepts is returned alone, so the keys of the other
            // chunks are absent from what the caller receives.
            if (ZErrorHelper.isCustomError(aresult.error))
                return aresult;
            
            listResults.add(aresult);
        }
        
        return MergeMapDataResult(listResults);
    }
    
    /**
     * Sends one retried multiGet with all keys; no size check happens here.
     */
    public TMapDataResult multiGet(List<Long> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry=0; retry < bCfg.getNRetry(); retry ++) {
            TClientPool<TplDBService.Client> pool = getClientPool();
            TplDBService.Client cli = pool.borrowClient();
            if (cli == null) return TMapDataResult_NO_CONNECTION;

            try {
                TMapDataResult ret = cli.multiGet(bCfg.getOpHandle(),listKey) ;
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
     * Chunks existence checks by the read limit and merges the chunks' error codes and error maps.
     */
    public TMapErrorResult mmultiExist(List<Long> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        
        if (listKey.size() <= bCfg.getMaxRdAtime()) {
            return multiExist(listKey);
        }
        
        List<TMapErrorResult> listResults = new LinkedList<>();
        List<List<Long> > listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
        for (List<Long> subListKeys : listListKeys) {
            TMapErrorResult aresult = multiExist(subListKeys);
            if (ZErrorHelper.isCustomError(aresult.error))
                return aresult;
            
            listResults.add(aresult);
        }
        
        return MergeMapErrorResult(listResults);
    }
    
    /**
     * Sends one retried multiExist with every key.
     */
    public TMapErrorResult multiExist(List<Long> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry=0; retry < bCfg.getNRetry(); retry ++) {
            TClientPool<TplDBService.Client> pool = getClientPool();
            TplDBService.Client cli = pool.borrowClient();
            if (cli == null) return TMapErrorResult_NO_CONNECTION;

            try {
                TMapErrorResult ret = cli.multiExist(bCfg.getOpHandle(),listKey) ;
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
     * Reads one key and passes the bln flag through to the server's getCache; retries and failure
     * objects are the same as in get.
     */
    public TValueResult getCache(Long key,boolean bln) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry=0; retry < bCfg.getNRetry(); retry ++) {
            TClientPool<TplDBService.Client> pool = getClientPool();
            TplDBService.Client cli = pool.borrowClient();
            if (cli == null) return TValueResult_NO_CONNECTION;

            try {
                TValueResult ret = cli.getCache(bCfg.getOpHandle(),key,bln) ;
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
     * Chunks multiGetCache by the read limit; every chunk gets the same bln flag.
     */
    public TMapDataResult mmultiGetCache(List<Long> listKey,boolean bln) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        
        if (listKey.size() <= bCfg.getMaxRdAtime()) {
            return multiGetCache(listKey, bln);
        }
        
        List<TMapDataResult> listResults = new LinkedList<>();
        List<List<Long> > listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
        for (List<Long> subListKeys : listListKeys) {
            TMapDataResult aresult = multiGetCache(subListKeys, bln);
            if (ZErrorHelper.isCustomError(aresult.error))
                return aresult;
            
            listResults.add(aresult);
        }
        
        return MergeMapDataResult(listResults);
    }
    
    /**
     * Sends one retried multiGetCache for all keys.
     */
    public TMapDataResult multiGetCache(List<Long> listKey,boolean bln) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry=0; retry < bCfg.getNRetry(); retry ++) {
            TClientPool<TplDBService.Client> pool = getClientPool();
            TplDBService.Client cli = pool.borrowClient();
            if (cli == null) return TMapDataResult_NO_CONNECTION;

            try {
                TMapDataResult ret = cli.multiGetCache(bCfg.getOpHandle(),listKey,bln) ;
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
     * Reads the fields selected by tvf for one key, with the same retries and failure objects as
     * get.
     */
    public TValueResult getFields(Long key,TValueFields tvf) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry=0; retry < bCfg.getNRetry(); retry ++) {
            TClientPool<TplDBService.Client> pool = getClientPool();
            TplDBService.Client cli = pool.borrowClient();
            if (cli == null) return TValueResult_NO_CONNECTION;

            try {
                TValueResult ret = cli.getFields(bCfg.getOpHandle(),key,tvf) ;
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
     * Chunks field reads by the read limit; each chunk reuses the same tvf selection.
     */
    public TMapDataResult mmultiGetFields(List<Long> listKey,TValueFields tvf) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        
        if (listKey.size() <= bCfg.getMaxRdAtime()) {
            return multiGetFields(listKey, tvf);
        }
        
        List<TMapDataResult> listResults = new LinkedList<>();
        List<List<Long> > listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
        for (List<Long> subListKeys : listListKeys) {
            TMapDataResult aresult = multiGetFields(subListKeys, tvf);
            if (ZErrorHelper.isCustomError(aresult.error))
                return aresult;
            
            listResults.add(aresult);
        }
        
        return MergeMapDataResult(listResults);
    }
    
    /**
     * Sends one retried multiGetFields with all keys and tvf.
     */
    public TMapDataResult multiGetFields(List<Long> listKey,TValueFields tvf) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry=0; retry < bCfg.getNRetry(); retry ++) {
            TClientPool<TplDBService.Client> pool = getClientPool();
            TplDBService.Client cli = pool.borrowClient();
            if (cli == null) return TMapDataResult_NO_CONNECTION;

            try {
                TMapDataResult ret = cli.multiGetFields(bCfg.getOpHandle(),listKey,tvf) ;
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
     * Combines the field selection of getFields with the bln flag of getCache in one retried
     * request.
     */
    public TValueResult getCacheFields(Long key,TValueFields tvf,boolean bln) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry=0; retry < bCfg.getNRetry(); retry ++) {
            TClientPool<TplDBService.Client> pool = getClientPool();
            TplDBService.Client cli = pool.borrowClient();
            if (cli == null) return TValueResult_NO_CONNECTION;

            try {
                TValueResult ret = cli.getCacheFields(bCfg.getOpHandle(),key,tvf,bln) ;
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
     * Chunks cached field reads by the read limit, reusing tvf and bln for every chunk and merging
     * the data and error maps.
     */
    public TMapDataResult mmultiGetCacheFields(List<Long> listKey,TValueFields tvf,boolean bln) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        
        if (listKey.size() <= bCfg.getMaxRdAtime()) {
            return multiGetCacheFields(listKey, tvf, bln);
        }
        
        List<TMapDataResult> listResults = new LinkedList<>();
        List<List<Long> > listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
        for (List<Long> subListKeys : listListKeys) {
            TMapDataResult aresult = multiGetCacheFields(subListKeys, tvf, bln);
            if (ZErrorHelper.isCustomError(aresult.error))
                return aresult;
            
            listResults.add(aresult);
        }
        
        return MergeMapDataResult(listResults);
    }
    
    /**
     * Sends one request with all keys, tvf and bln, returning the server's TMapDataResult or a
     * shared failure constant.
     */
    public TMapDataResult multiGetCacheFields(List<Long> listKey,TValueFields tvf,boolean bln) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry=0; retry < bCfg.getNRetry(); retry ++) {
            TClientPool<TplDBService.Client> pool = getClientPool();
            TplDBService.Client cli = pool.borrowClient();
            if (cli == null) return TMapDataResult_NO_CONNECTION;

            try {
                TMapDataResult ret = cli.multiGetCacheFields(bCfg.getOpHandle(),listKey,tvf,bln) ;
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
