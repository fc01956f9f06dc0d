/*
 * Wraps a pooled Thrift List32Service client and turns each remote call into a return code or
 * result struct, so callers never see an exception. Each call borrows a client from the pool that
 * ZClientPoolUtil keeps for this class and the instance name. It sends the op handle from the
 * cached business config, then hands the client back with returnClient on success or
 * invalidateClient on failure. The data calls retry only on transport exceptions, up to the
 * configured retry count, and report -1001 when no client can be borrowed, -1002 when every
 * attempt hit a transport error and -1003 for any other failure. The batch variants split large
 * inputs by the configured read or write limit and run each chunk through a single-batch method.
 * They then either stop at the first custom error or combine the chunk results with the static
 * Merge helpers.
 */
package com.quadeno.zing.list32.thrift.wrapper;

import com.quadeno.zing.common.ZErrorHelper;
import com.quadeno.zing.common.ZUtil;
import com.quadeno.zing.list32.thrift.FindMed;
import com.quadeno.zing.list32.thrift.List32Service;
import com.quadeno.zing.list32.thrift.PutEntryOption;
import com.quadeno.zing.list32.thrift.SortDir;
import com.quadeno.zing.list32.thrift.TData;
import com.quadeno.zing.list32.thrift.TEntryResult;
import com.quadeno.zing.list32.thrift.TKeyEntry;
import com.quadeno.zing.list32.thrift.TListKeyResult;
import com.quadeno.zing.list32.thrift.TMapCountResult;
import com.quadeno.zing.list32.thrift.TMapDataResult;
import com.quadeno.zing.list32.thrift.TMapErrorResult;
import com.quadeno.zing.list32.thrift.TPairKey;
import com.quadeno.zing.list32.thrift.TValue;
import com.quadeno.zing.list32.thrift.TValueResult;
import com.quadeno.zing.logger.ZLogger;
import com.quadeno.zing.thriftpool.TClientPool;
import com.quadeno.zing.thriftpool.ZClientPoolUtil;
import com.quadeno.zing.zcommon.thrift.PutPolicy;
import com.quadeno.zing.zcommon.thrift.TAppConnInfo;
import com.quadeno.zing.zcommon.thrift.TAppInfo;
import com.quadeno.zing.zcommon.thrift.TServiceState;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.log4j.Logger;
import org.apache.log4j.Priority;
import org.apache.thrift.TException;
import org.apache.thrift.transport.TTransportException;

/**
 * Instance state is set once in the constructor. Pools and config live in ZClientPoolUtil under
 * this class and the instance name, so two instances built with the same name call GetPool and
 * GetBizzCfg with the same arguments.
 */
public class List32Client {
    /**
     * This key is passed to every ZClientPoolUtil call and is also the class the logger is bound
     * to. Together with _name it selects the pool and the business config.
     */
    private static final Class _ThisClass = List32Client.class;
    private static final Logger _Logger = ZLogger.getLogger(_ThisClass);
    
    /**
     * This is the second half of the lookup key for pools and config. It is fixed at construction,
     * so an instance can never switch to another pool.
     */
    private final String _name;
    /**
     * Read once in _initialize and reused by every data call for getNRetry, getOpHandle,
     * getMaxWrAtime and getMaxRdAtime. Nothing in this class refreshes it after construction, so
     * config changes made later in ZClientPoolUtil are not seen through this field.
     */
    private TClientPool.BizzConfig _bizzCfg;
    private List32Service.Client _aclient;

    /**
     * The assert runs only when JVM assertions are enabled; without them a null or empty name goes
     * straight into ZClientPoolUtil. Pool registration happens inside the constructor, so a
     * constructed instance can issue calls right away.
     */
    public List32Client(String name){
        assert name != null && !name.isEmpty();
        _name = name;
        _initialize();
    }
    
    public String getName(){
        return _name;
    }
    
    /**
     * The steps run in a fixed order. Default pool properties are registered for this name, then
     * GetListPools receives the List32Service client factory, and only after both is the business
     * config read and cached in _bizzCfg. Every public method depends on that cached config being
     * non-null.
     */
    private void _initialize(){
        ZClientPoolUtil.SetDefaultPoolProp(_ThisClass, _name, null, null, 5000, 3, 50, 10);
        ZClientPoolUtil.GetListPools(_ThisClass, _name, new List32Service.Client.Factory());
        _bizzCfg = ZClientPoolUtil.GetBizzCfg(_ThisClass, _name);
    }
    
    /**
     * The pool is looked up on every call rather than kept in a field, so each attempt in a retry
     * loop uses whatever pool ZClientPoolUtil currently holds for this name. The cast is
     * unchecked; it is correct only as long as the pool under this key was built from the
     * List32Service factory passed in _initialize.
     */
    private TClientPool<List32Service.Client> getClientPool(){
        TClientPool<List32Service.Client> pool = 
                (TClientPool<List32Service.Client>)ZClientPoolUtil.
                    GetPool(_ThisClass, _name);
        
        return pool;
    }

    /**
     * Returns the config cached at construction. Each data method reads it once into a local, so
     * one call uses the same retry count and op handle across all its attempts.
     */
    private TClientPool.BizzConfig getBizzCfg(){
        return _bizzCfg;
    }
            
    /**
     * Logs only the throwable with a null message; the admin calls use this form because they make
     * a single attempt.
     */
    static private void Log(Priority level, Throwable t){
        _Logger.log(level, null, t);
    }
    
    /**
     * Retry-aware logging. Attempt 0 logs just the throwable, and later attempts add the attempt
     * number. With three attempts that all fail, the log shows no message, then "Request's still
     * failed at retry 1", then "Request's still failed at retry 2".
     */
    static private void Log(Priority level, Throwable t, int retry){
        if (retry > 0) {
            String message = "Request's still failed at retry " + retry;
            _Logger.log(level, message, t);
        } else {
            _Logger.log(level, null, t);
        }
    }
        
    /**
     * Makes a single attempt with no retry and no op handle. Returns 0 when the remote ping
     * returns, -1001 when the pool hands out no client, -1002 on a TTransportException and -1003
     * on any other TException.
     */
    public int ping() {
        TClientPool<List32Service.Client> pool = getClientPool();
        List32Service.Client cli = pool.borrowClient();
        // A null borrow is reported before any remote call, so there is no client to give back to
        // the pool on this path.
        if (cli == null) {
            return -1001;
        }
        try {
            cli.ping();
            // The client goes back through returnClient only after the call succeeded. The failure
            // paths below use invalidateClient instead, so on each path through these catches the
            // borrowed client is released once.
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
     * Makes one attempt and sends no op handle. A missing client, a transport error and any other
     * TException all come back as null, so a caller cannot tell the three apart from the return
     * value alone.
     */
    public String getIfSig() {
        TClientPool<List32Service.Client> pool = getClientPool();
        List32Service.Client cli = pool.borrowClient();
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
     * Returns the server's TAppInfo on success and null on every failure. It makes a single
     * attempt and passes no op handle.
     */
    public TAppInfo getAppInfo() {
        TClientPool<List32Service.Client> pool = getClientPool();
        List32Service.Client cli = pool.borrowClient();
        if (cli == null) {
            return null;
        }
        try {
            // The result is read into a local before returnClient, so the value is kept once the
            // client is back in the pool.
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
     * Returns the server's TAppConnInfo, or null when no client is available or the call throws
     * any TException. There is no retry.
     */
    public TAppConnInfo getAppConnInfo() {
        TClientPool<List32Service.Client> pool = getClientPool();
        List32Service.Client cli = pool.borrowClient();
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
     * Returns the remote TServiceState, or null on any failure. It makes one attempt, and the
     * failed client is invalidated rather than returned.
     */
    public TServiceState getServiceState() {
        TClientPool<List32Service.Client> pool = getClientPool();
        List32Service.Client cli = pool.borrowClient();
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
     * Returns the server's counter as a long, or -1001L, -1002L or -1003L on failure. The failure
     * codes arrive in the same long as the counter, so they are distinguishable from it only by
     * value. This call makes a single attempt.
     */
    public long getReqSeq() {
        TClientPool<List32Service.Client> pool = getClientPool();
        List32Service.Client cli = pool.borrowClient();
        if (cli == null) {
            // Long literals are used so the failure codes match the return type of the remote
            // counter.
            return -1001L;
        }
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
     * Uses the same single-attempt pattern and codes as getReqSeq, fetching the remote enqueue
     * counter without an op handle.
     */
    public long getEnqueSeq() {
        TClientPool<List32Service.Client> pool = getClientPool();
        List32Service.Client cli = pool.borrowClient();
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
     * Uses the same single-attempt pattern and codes as getReqSeq, fetching the remote dequeue
     * counter.
     */
    public long getDequeSeq() {
        TClientPool<List32Service.Client> pool = getClientPool();
        List32Service.Client cli = pool.borrowClient();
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
     * Returns 0 once the remote ow_put call completes, without using any value from that call. Up
     * to getNRetry() attempts are made, and only a TTransportException leads to another one. A
     * missing client returns -1001 at once, any other exception returns -1003, and running out of
     * attempts returns -1002. If getNRetry() is 0, the loop body never runs and -1002 comes back
     * without contacting the server.
     */
    public int ow_put(Integer key, TValue tvalue, PutPolicy pp){
        TClientPool.BizzConfig bCfg = getBizzCfg();
        // retry counts attempts from 0 and is passed to Log, so the first failure is logged
        // without a message and each later one names its attempt number.
        for(int retry = 0; retry < bCfg.getNRetry(); retry++){
            // The pool is fetched again on each attempt, so after a client has been invalidated
            // the next attempt borrows from the pool as it stands then.
            TClientPool<List32Service.Client> pool = getClientPool();
            List32Service.Client cli = pool.borrowClient();
            // A null borrow ends the method at once and is not retried, so -1001 can come back
            // even while attempts remain.
            if (cli == null) {
                return -1001;
            }
            try{
                // The op handle from the cached config goes first on every data call, ahead of the
                // caller's arguments.
                cli.ow_put(bCfg.getOpHandle(), key, tvalue, pp);
                pool.returnClient(cli);
                return 0;
            } catch(TTransportException ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch(TException ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            } catch(Exception ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }
        // Reached only when every attempt ended in a TTransportException, or when getNRetry() is
        // zero or negative.
        return -1002;
    }
    
    /**
     * Removes a single key with the same retry loop and codes as ow_put. Success is reported as 0,
     * and no value from the remote ow_remove is used.
     */
    public int ow_remove(Integer key){
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for(int retry = 0; retry < bCfg.getNRetry(); retry++){
            TClientPool<List32Service.Client> pool = getClientPool();
            List32Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try{
                cli.ow_remove(bCfg.getOpHandle(), key);
                pool.returnClient(cli);
                return 0;
            } catch(TTransportException ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch(TException ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            } catch(Exception ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }
        return -1002;
    }
    
    /**
     * Asks the server to ow_load one key. It retries only on transport errors and returns 0,
     * -1001, -1002 or -1003 as in ow_put.
     */
    public int ow_load(Integer key){
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for(int retry = 0; retry < bCfg.getNRetry(); retry++){
            TClientPool<List32Service.Client> pool = getClientPool();
            List32Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try{
                cli.ow_load(bCfg.getOpHandle(), key);
                pool.returnClient(cli);
                return 0;
            } catch(TTransportException ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch(TException ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            } catch(Exception ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }
        return -1002;
    }
    
    /**
     * Passes key1, key2 and swapNull unchanged to the remote ow_swapKey; this class does not
     * interpret the flag. Return codes and retry behaviour follow ow_put.
     */
    public int ow_swapKey(Integer key1, Integer key2, boolean swapNull){
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for(int retry = 0; retry < bCfg.getNRetry(); retry++){
            TClientPool<List32Service.Client> pool = getClientPool();
            List32Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try{
                cli.ow_swapKey(bCfg.getOpHandle(), key1, key2, swapNull);
                pool.returnClient(cli);
                return 0;
            } catch(TTransportException ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch(TException ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            } catch(Exception ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }
        return -1002;
    }
    
    /**
     * Forwards both keys, the PutPolicy and remIfNull to ow_copyKey after the op handle. The local
     * result is 0 on success or one of the three failure codes.
     */
    public int ow_copyKey(Integer key1, Integer key2, PutPolicy policy, boolean remIfNull){
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for(int retry = 0; retry < bCfg.getNRetry(); retry++){
            TClientPool<List32Service.Client> pool = getClientPool();
            List32Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try{
                cli.ow_copyKey(bCfg.getOpHandle(), key1, key2, policy, remIfNull);
                pool.returnClient(cli);
                return 0;
            } catch(TTransportException ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch(TException ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            } catch(Exception ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }
        return -1002;
    }

    /**
     * Sends listData in one ow_multiPut when it fits within getMaxWrAtime(). Otherwise it sends
     * the chunks from ZUtil.splitList, split by that limit, one call per chunk in list order. A
     * chunk code accepted by isCustomError stops the loop and is returned as is. Other failing
     * codes are remembered, and the last one, or 0, is returned after all chunks have run. A null
     * list throws on size(), and an empty list takes the single-call path.
     */
    public int ow_mmultiPut(List<TData> listData, PutPolicy pp){
        TClientPool.BizzConfig bCfg = getBizzCfg();
        // A list whose size equals the limit still goes in one call; only larger lists are split.
        if(listData.size() <= bCfg.getMaxWrAtime()){
            return ow_multiPut(listData, pp);
        } else {
            // Starts at 0 so that a run in which every chunk succeeds reports success.
            int lastError = 0;
            // Each chunk is sent with its own full retry loop in ow_multiPut, so transport retries
            // apply per chunk and not to the batch as a whole.
            List<List<TData>> listListData = ZUtil.splitList(listData, bCfg.getMaxWrAtime());
            for(List<TData> subListData: listListData){
                int error = ow_multiPut(subListData, pp);
                // Custom errors take priority. Chunks before this one have already been sent, but
                // none after it are.
                if(ZErrorHelper.isCustomError(error)){
                    return error;
                } else if(ZErrorHelper.isFail(error)){
                    lastError = error;
                }
            }
            return lastError;
        }
    }
    
    /**
     * Makes one retrying ow_multiPut request for the whole list whatever its size. ow_mmultiPut
     * calls it per chunk, and callers that use it directly bypass the write limit. Success is 0;
     * failures are -1001, -1002 or -1003.
     */
    public int ow_multiPut(List<TData> listData, PutPolicy pp){
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for(int retry = 0; retry < bCfg.getNRetry(); retry++){
            TClientPool<List32Service.Client> pool = getClientPool();
            List32Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try{
                cli.ow_multiPut(bCfg.getOpHandle(), listData, pp);
                pool.returnClient(cli);
                return 0;
            } catch(TTransportException ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch(TException ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            } catch(Exception ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }
        return -1002;
    }

    /**
     * Splits keys by the write limit and calls ow_multiRemove per chunk, combining codes as
     * ow_mmultiPut does: stop on a custom error, otherwise keep the last failing code.
     */
    public int ow_mmultiRemove(List<Integer> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        if (listKey.size() <= bCfg.getMaxWrAtime()) {
            return ow_multiRemove(listKey);
        } else {
            int lastError = 0;
            // If the first chunk fails with a code that is not a custom error, later chunks are
            // still sent.
            List<List<Integer>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
            for (List<Integer> subListKeys : listListKeys) {
                int error = ow_multiRemove(subListKeys);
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
     * Makes one retrying ow_multiRemove request covering every key in listKey, with no size check.
     * It returns 0 on success.
     */
    public int ow_multiRemove(List<Integer> listKey){
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for(int retry = 0; retry < bCfg.getNRetry(); retry++){
            TClientPool<List32Service.Client> pool = getClientPool();
            List32Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try{
                cli.ow_multiRemove(bCfg.getOpHandle(), listKey);
                pool.returnClient(cli);
                return 0;
            } catch(TTransportException ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch(TException ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            } catch(Exception ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }
        return -1002;
    }
    
    /**
     * Unlike most ow_ batch helpers, loads are split by getMaxRdAtime(), the read limit, rather
     * than the write limit. Codes from each ow_multiLoad chunk are combined as in ow_mmultiPut.
     */
    public int ow_mmultiLoad(List<Integer> listKey){
        TClientPool.BizzConfig bCfg = getBizzCfg();
        // The comparison uses the read limit, so the single-call path covers lists up to
        // getMaxRdAtime() entries.
        if(listKey.size() <= bCfg.getMaxRdAtime()){
            return ow_multiLoad(listKey);
        } else {
            int lastError = 0;
            List<List<Integer>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
            for(List<Integer> subListKeys: listListKeys){
                int error = ow_multiLoad(subListKeys);
                if(ZErrorHelper.isCustomError(error)){
                    return error;
                } else if(ZErrorHelper.isFail(error)){
                    lastError = error;
                }
            }
            return lastError;
        }
    }
    
    /**
     * Makes one retrying ow_multiLoad request for the given keys and reports 0 on success, with no
     * batching of its own.
     */
    public int ow_multiLoad(List<Integer> listKey){
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for(int retry = 0; retry < bCfg.getNRetry(); retry++){
            TClientPool<List32Service.Client> pool = getClientPool();
            List32Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try{
                cli.ow_multiLoad(bCfg.getOpHandle(), listKey);
                pool.returnClient(cli);
                return 0;
            } catch(TTransportException ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch(TException ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            } catch(Exception ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }
        return -1002;
    }
    
    /**
     * Splits the key pairs by the write limit. swapNull is passed unchanged to every chunk, so all
     * pairs are handled with the same flag. Codes are combined as in ow_mmultiPut.
     */
    public int ow_mmultiSwapKey(List<TPairKey> listPairKey, boolean swapNull){
        TClientPool.BizzConfig bCfg = getBizzCfg();
        if(listPairKey.size() <= bCfg.getMaxWrAtime()){
            return ow_multiSwapKey(listPairKey, swapNull);
        } else {
            int lastError = 0;
            List<List<TPairKey>> listListPairKey = ZUtil.splitList(listPairKey, bCfg.getMaxWrAtime());
            for(List<TPairKey> subListPairKey: listListPairKey){
                int error = ow_multiSwapKey(subListPairKey, swapNull);
                if(ZErrorHelper.isCustomError(error)){
                    return error;
                } else if(ZErrorHelper.isFail(error)){
                    lastError = error;
                }
            }
            return lastError;
        }
    }

    /**
     * policy and remIfNull apply to every chunk alike. A custom error in one chunk stops the loop,
     * but chunks before it have already been sent to ow_multiCopyKey.
     */
    public int ow_mmultiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull){
        TClientPool.BizzConfig bCfg = getBizzCfg();
        if(listPairKey.size() <= bCfg.getMaxWrAtime()){
            return ow_multiCopyKey(listPairKey, policy, remIfNull);
        } else {
            int lastError = 0;
            // The pairs are split by the write limit, the same limit ow_mmultiSwapKey uses.
            List<List<TPairKey>> listListPairKey = ZUtil.splitList(listPairKey, bCfg.getMaxWrAtime());
            for(List<TPairKey> subListPairKey: listListPairKey){
                int error = ow_multiCopyKey(subListPairKey, policy, remIfNull);
                if(ZErrorHelper.isCustomError(error)){
                    return error;
                } else if(ZErrorHelper.isFail(error)){
                    lastError = error;
                }
            }
            return lastError;
        }
    }
    
    /**
     * Makes one retrying ow_multiSwapKey request for all pairs, returning 0 on success or the
     * usual negative code.
     */
    public int ow_multiSwapKey(List<TPairKey> listPairKey, boolean swapNull){
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for(int retry = 0; retry < bCfg.getNRetry(); retry++){
            TClientPool<List32Service.Client> pool = getClientPool();
            List32Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try{
                cli.ow_multiSwapKey(bCfg.getOpHandle(), listPairKey, swapNull);
                pool.returnClient(cli);
                return 0;
            } catch(TTransportException ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch(TException ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            } catch(Exception ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }
        return -1002;
    }
    
    /**
     * Makes one retrying ow_multiCopyKey request carrying every pair, the policy and remIfNull,
     * with no local size limit.
     */
    public int ow_multiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull){
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for(int retry = 0; retry < bCfg.getNRetry(); retry++){
            TClientPool<List32Service.Client> pool = getClientPool();
            List32Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try{
                cli.ow_multiCopyKey(bCfg.getOpHandle(), listPairKey, policy, remIfNull);
                pool.returnClient(cli);
                return 0;
            } catch(TTransportException ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch(TException ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            } catch(Exception ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }
        return -1002;
    }
    
    /**
     * Makes a retrying single-key ow_removeCache call. It returns 0 on success and -1001, -1002 or
     * -1003 on failure, with transport errors retried.
     */
    public int ow_removeCache(Integer key){
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for(int retry = 0; retry < bCfg.getNRetry(); retry++){
            TClientPool<List32Service.Client> pool = getClientPool();
            List32Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try{
                cli.ow_removeCache(bCfg.getOpHandle(), key);
                pool.returnClient(cli);
                return 0;
            } catch(TTransportException ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch(TException ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            } catch(Exception ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }
        return -1002;
    }
    
    /**
     * Splits keys by the write limit and combines ow_multiRemoveCache codes: the first custom
     * error is returned at once, otherwise the last failing code or 0.
     */
    public int ow_mmultiRemoveCache(List<Integer> listKey){
        TClientPool.BizzConfig bCfg = getBizzCfg();
        if(listKey.size() <= bCfg.getMaxWrAtime()){
            return ow_multiRemoveCache(listKey);
        } else {
            int lastError = 0;
            // Chunking follows ZUtil.splitList's order, so keys are sent in the order the caller
            // gave them.
            List<List<Integer>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
            for(List<Integer> subListKeys: listListKeys){
                int error = ow_multiRemoveCache(subListKeys);
                if(ZErrorHelper.isCustomError(error)){
                    return error;
                } else if(ZErrorHelper.isFail(error)){
                    lastError = error;
                }
            }
            return lastError;        
        }
    }
    
    /**
     * Makes one retrying ow_multiRemoveCache request for the whole key list; it has no batching of
     * its own.
     */
    public int ow_multiRemoveCache(List<Integer> listKey){
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for(int retry = 0; retry < bCfg.getNRetry(); retry++){
            TClientPool<List32Service.Client> pool = getClientPool();
            List32Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try{
                cli.ow_multiRemoveCache(bCfg.getOpHandle(), listKey);
                pool.returnClient(cli);
                return 0;
            } catch(TTransportException ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch(TException ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            } catch(Exception ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }
        return -1002;
    }
    
    /**
     * On success it returns the server's long result, whereas ow_put always reports 0. Local
     * failures are -1001L, -1002L and -1003L in the same long, with the same retry rules: only
     * transport errors are retried.
     */
    public long put(Integer key, TValue tvalue, PutPolicy pp){
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for(int retry = 0; retry < bCfg.getNRetry(); retry++){
            TClientPool<List32Service.Client> pool = getClientPool();
            List32Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001L;
            }
            try{
                // The server's value is returned as is, with no translation, so callers see server
                // codes and local codes in one return value.
                long ret = cli.put(bCfg.getOpHandle(), key, tvalue, pp);
                pool.returnClient(cli);
                return ret;
            } catch(TTransportException ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch(TException ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            } catch(Exception ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
        }
        return -1002L;
    }
    
    /**
     * Removes one key and returns the server's long result, or a negative local code after the
     * same retry handling as put.
     */
    public long remove(Integer key){
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for(int retry = 0; retry < bCfg.getNRetry(); retry++){
            TClientPool<List32Service.Client> pool = getClientPool();
            List32Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001L;
            }
            try{
                long ret = cli.remove(bCfg.getOpHandle(), key);
                pool.returnClient(cli);
                return ret;
            } catch(TTransportException ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch(TException ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            } catch(Exception ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
        }
        return -1002L;
    }
    
    /**
     * Loads one key and returns the remote long, or -1001L, -1002L or -1003L on failure.
     */
    public long load(Integer key){
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for(int retry = 0; retry < bCfg.getNRetry(); retry++){
            TClientPool<List32Service.Client> pool = getClientPool();
            List32Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001L;
            }
            try{
                long ret = cli.load(bCfg.getOpHandle(), key);
                pool.returnClient(cli);
                return ret;
            } catch(TTransportException ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch(TException ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            } catch(Exception ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
        }
        return -1002L;
    }
    
    /**
     * Swaps two keys remotely with swapNull passed through, and returns the server's long or a
     * local failure code.
     */
    public long swapKey(Integer key1, Integer key2, boolean swapNull){
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for(int retry = 0; retry < bCfg.getNRetry(); retry++){
            TClientPool<List32Service.Client> pool = getClientPool();
            List32Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001L;
            }
            try{
                long ret = cli.swapKey(bCfg.getOpHandle(), key1, key2, swapNull);
                pool.returnClient(cli);
                return ret;
            } catch(TTransportException ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch(TException ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            } catch(Exception ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
        }
        return -1002L;
    }
    
    /**
     * Copies key1 to key2 with the given policy and remIfNull, and returns the remote long result
     * or a local failure code.
     */
    public long copyKey(Integer key1, Integer key2, PutPolicy policy, boolean remIfNull){
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for(int retry = 0; retry < bCfg.getNRetry(); retry++){
            TClientPool<List32Service.Client> pool = getClientPool();
            List32Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001L;
            }
            try{
                long ret = cli.copyKey(bCfg.getOpHandle(), key1, key2, policy, remIfNull);
                pool.returnClient(cli);
                return ret;
            } catch(TTransportException ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch(TException ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            } catch(Exception ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
        }
        return -1002L;
    }

    /**
     * This is the long-result counterpart of ow_mmultiPut. A list within the write limit returns
     * multiPut's own value. A larger list checks each chunk's value only for custom and failing
     * codes, so it returns 0 when no chunk fails. The meaning of a successful result therefore
     * depends on the list size.
     */
    public long mmultiPut(List<TData> listData, PutPolicy pp){
        TClientPool.BizzConfig bCfg = getBizzCfg();
        if(listData.size() <= bCfg.getMaxWrAtime()){
            return multiPut(listData, pp);
        } else {
            long lastError = 0;
            List<List<TData>> listListData = ZUtil.splitList(listData, bCfg.getMaxWrAtime());
            for(List<TData> subListData: listListData){
                // A chunk's successful value is discarded here; only its error classification
                // affects the final return.
                long error = multiPut(subListData, pp);
                if(ZErrorHelper.isCustomError(error)){
                    return error;
                } else if(ZErrorHelper.isFail(error)){
                    lastError = error;
                }
            }
            return lastError;
        }
    }
    
    /**
     * Makes one retrying multiPut request for the whole list and returns the server's long, or a
     * local failure code.
     */
    public long multiPut(List<TData> listData, PutPolicy pp){
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for(int retry = 0; retry < bCfg.getNRetry(); retry++){
            TClientPool<List32Service.Client> pool = getClientPool();
            List32Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001L;
            }
            try{
                long ret = cli.multiPut(bCfg.getOpHandle(), listData, pp);
                pool.returnClient(cli);
                return ret;
            } catch(TTransportException ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch(TException ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            } catch(Exception ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
        }
        return -1002L;        
    }

    /**
     * Splits keys by the write limit for multiRemove. A successful split run returns 0, while an
     * unsplit list returns the server value directly.
     */
    public long mmultiRemove(List<Integer> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        if (listKey.size() <= bCfg.getMaxWrAtime()) {
            return multiRemove(listKey);
        } else {
            long lastError = 0;
            List<List<Integer>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
            for (List<Integer> subListKeys : listListKeys) {
                long error = multiRemove(subListKeys);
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
     * Makes one retrying multiRemove request for every key and returns the remote long result or
     * -1001L, -1002L or -1003L.
     */
    public long multiRemove(List<Integer> listKey){
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for(int retry = 0; retry < bCfg.getNRetry(); retry++){
            TClientPool<List32Service.Client> pool = getClientPool();
            List32Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001L;
            }
            try{
                long ret = cli.multiRemove(bCfg.getOpHandle(), listKey);
                pool.returnClient(cli);
                return ret;
            } catch(TTransportException ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch(TException ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            } catch(Exception ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
        }
        return -1002L;
    }
    
    /**
     * Splits keys by getMaxRdAtime(), the read limit, and calls multiLoad per chunk. The results
     * are combined as in mmultiPut, so server values from split runs are not kept.
     */
    public long mmultiLoad(List<Integer> listKey){
        TClientPool.BizzConfig bCfg = getBizzCfg();
        if(listKey.size() <= bCfg.getMaxRdAtime()){
            return multiLoad(listKey);
        } else {
            long lastError = 0;
            List<List<Integer>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
            for(List<Integer> subListKeys: listListKeys){
                long error = multiLoad(subListKeys);
                if(ZErrorHelper.isCustomError(error)){
                    return error;
                } else if(ZErrorHelper.isFail(error)){
                    lastError = error;
                }
            }
            return lastError;
        }
    }
    
    /**
     * Makes one retrying multiLoad request for the given keys and returns the server's long or a
     * local code.
     */
    public long multiLoad(List<Integer> listKey){
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for(int retry = 0; retry < bCfg.getNRetry(); retry++){
            TClientPool<List32Service.Client> pool = getClientPool();
            List32Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001L;
            }
            try{
                long ret = cli.multiLoad(bCfg.getOpHandle(), listKey);
                pool.returnClient(cli);
                return ret;
            } catch(TTransportException ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch(TException ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            } catch(Exception ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
        }
        return -1002L;
    }
    
    /**
     * Splits the pairs by the write limit and passes swapNull to each multiSwapKey chunk. It stops
     * at the first custom error, otherwise it returns the last failing code or 0.
     */
    public long mmultiSwapKey(List<TPairKey> listPairKey, boolean swapNull){
        TClientPool.BizzConfig bCfg = getBizzCfg();
        if(listPairKey.size() <= bCfg.getMaxWrAtime()){
            return multiSwapKey(listPairKey, swapNull);
        } else {
            long lastError = 0;
            List<List<TPairKey>> listListPairKey = ZUtil.splitList(listPairKey, bCfg.getMaxWrAtime());
            for(List<TPairKey> subListPairKey: listListPairKey){
                long error = multiSwapKey(subListPairKey, swapNull);
                if(ZErrorHelper.isCustomError(error)){
                    return error;
                } else if(ZErrorHelper.isFail(error)){
                    lastError = error;
                }
            }
            return lastError;
        }
    }
    
    /**
     * Splits the pairs by the write limit and passes policy and remIfNull to each multiCopyKey
     * chunk. Chunk values are reduced to error codes as in mmultiPut.
     */
    public long mmultiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull){
        TClientPool.BizzConfig bCfg = getBizzCfg();
        if(listPairKey.size() <= bCfg.getMaxWrAtime()){
            return multiCopyKey(listPairKey, policy, remIfNull);
        } else {
            long lastError = 0;
            List<List<TPairKey>> listListPairKey = ZUtil.splitList(listPairKey, bCfg.getMaxWrAtime());
            for(List<TPairKey> subListPairKey: listListPairKey){
                long error = multiCopyKey(subListPairKey, policy, remIfNull);
                if(ZErrorHelper.isCustomError(error)){
                    return error;
                } else if(ZErrorHelper.isFail(error)){
                    lastError = error;
                }
            }
            return lastError;
        }
    }
    
    /**
     * Makes one retrying multiSwapKey request for all pairs and returns the server's long result.
     */
    public long multiSwapKey(List<TPairKey> listPairKey, boolean swapNull){
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for(int retry = 0; retry < bCfg.getNRetry(); retry++){
            TClientPool<List32Service.Client> pool = getClientPool();
            List32Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001L;
            }
            try{
                long ret = cli.multiSwapKey(bCfg.getOpHandle(), listPairKey, swapNull);
                pool.returnClient(cli);
                return ret;
            } catch(TTransportException ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch(TException ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            } catch(Exception ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
        }
        return -1002L;
    }
    
    /**
     * Makes one retrying multiCopyKey request and returns the server's long result or a local
     * failure code.
     */
    public long multiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull){
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for(int retry = 0; retry < bCfg.getNRetry(); retry++){
            TClientPool<List32Service.Client> pool = getClientPool();
            List32Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001L;
            }
            try{
                long ret = cli.multiCopyKey(bCfg.getOpHandle(), listPairKey, policy, remIfNull);
                pool.returnClient(cli);
                return ret;
            } catch(TTransportException ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch(TException ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            } catch(Exception ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
        }
        return -1002L;
    }
    
    /**
     * Removes one key from the remote cache and returns the server's long, or a negative local
     * code after transport retries.
     */
    public long removeCache(Integer key){
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for(int retry = 0; retry < bCfg.getNRetry(); retry++){
            TClientPool<List32Service.Client> pool = getClientPool();
            List32Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001L;
            }
            try{
                long ret = cli.removeCache(bCfg.getOpHandle(), key);
                pool.returnClient(cli);
                return ret;
            } catch(TTransportException ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch(TException ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            } catch(Exception ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
        }
        return -1002L;
    }
    
    /**
     * Splits keys by the write limit and calls multiRemoveCache per chunk, stopping at a custom
     * error and otherwise keeping the last failing code.
     */
    public long mmultiRemoveCache(List<Integer> listKey){
        TClientPool.BizzConfig bCfg = getBizzCfg();
        if(listKey.size() <= bCfg.getMaxWrAtime()){
            return multiRemoveCache(listKey);
        } else {
            long lastError = 0;
            List<List<Integer>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
            for(List<Integer> subListKeys: listListKeys){
                long error = multiRemoveCache(subListKeys);
                if(ZErrorHelper.isCustomError(error)){
                    return error;
                } else if(ZErrorHelper.isFail(error)){
                    lastError = error;
                }
            }
            return lastError;        
        }
    }
    
    /**
     * Makes one retrying multiRemoveCache request for all the keys and returns the remote long
     * result.
     */
    public long multiRemoveCache(List<Integer> listKey){
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for(int retry = 0; retry < bCfg.getNRetry(); retry++){
            TClientPool<List32Service.Client> pool = getClientPool();
            List32Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001L;
            }
            try{
                long ret = cli.multiRemoveCache(bCfg.getOpHandle(), listKey);
                pool.returnClient(cli);
                return ret;
            } catch(TTransportException ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch(TException ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            } catch(Exception ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
        }
        return -1002L;
    }

    /**
     * Returns the server's int reply on success. Failures use the same -1001, -1002 and -1003
     * codes and the same transport-only retries as ow_put.
     */
    public int syn_put(Integer key, TValue tvalue, PutPolicy pp){
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for(int retry = 0; retry < bCfg.getNRetry(); retry++){
            TClientPool<List32Service.Client> pool = getClientPool();
            List32Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try{
                // Unlike ow_put, the int returned by the remote call is kept and handed to the
                // caller.
                int ret = cli.syn_put(bCfg.getOpHandle(), key, tvalue, pp);
                pool.returnClient(cli);
                return ret;
            } catch(TTransportException ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch(TException ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            } catch(Exception ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }
        return -1002;
    }
    
    /**
     * Removes one key and returns the server's int reply, or a local failure code after the usual
     * retry handling.
     */
    public int syn_remove(Integer key){
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for(int retry = 0; retry < bCfg.getNRetry(); retry++){
            TClientPool<List32Service.Client> pool = getClientPool();
            List32Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try{
                int ret = cli.syn_remove(bCfg.getOpHandle(), key);
                pool.returnClient(cli);
                return ret;
            } catch(TTransportException ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch(TException ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            } catch(Exception ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }
        return -1002;
    }

    /**
     * Shared failure results returned by reference: -1001 when no client could be borrowed, -1002
     * after all transport retries and -1003 for other failures. Every call that fails the same way
     * returns the same instance, so callers must treat these objects as read-only.
     */
    public static final TValueResult TValueResult_NO_CONNECTION = new TValueResult(-1001);
    public static final TMapErrorResult TMapErrorResult_NO_CONNECTION = new TMapErrorResult(-1001);
    public static final TMapDataResult TMapDataResult_NO_CONNECTION = new TMapDataResult(-1001);
    
    /**
     * These -1002 instances come back only after the retry loop has run out of attempts.
     */
    public static final TValueResult TValueResult_BAD_CONNECTION = new TValueResult(-1002);
    public static final TMapErrorResult TMapErrorResult_BAD_CONNECTION = new TMapErrorResult(-1002);
    public static final TMapDataResult TMapDataResult_BAD_CONNECTION = new TMapDataResult(-1002);

    /**
     * These -1003 instances are returned for non-transport Thrift exceptions and for any other
     * exception caught in a call.
     */
    public static final TValueResult TValueResult_BAD_REQUEST = new TValueResult(-1003);
    public static final TMapErrorResult TMapErrorResult_BAD_REQUEST = new TMapErrorResult(-1003);
    public static final TMapDataResult TMapDataResult_BAD_REQUEST = new TMapDataResult(-1003);
    
    /**
     * Combines chunk results into a new TMapDataResult. The error is folded pairwise with
     * ZUtil.mergeError starting from 0, and dataMap and errorMap are folded with ZUtil.mergeMap in
     * list order. A null list returns null. An empty list returns error 0 with neither map
     * assigned. A null element throws when its error field is read.
     */
    public static TMapDataResult MergeMapDataResult(List<TMapDataResult> listResults){
        if(listResults == null){
            return null;
        }
        // A fresh object is the accumulator, so the shared failure constants that may appear in
        // the list are read here rather than written to.
        TMapDataResult ret = new TMapDataResult();
        ret.error = 0;
        for(TMapDataResult aresult: listResults){
            // mergeError sees each chunk's error in turn, so a failure in any chunk can show up in
            // the combined error even when other chunks succeeded.
            ret.error  = ZUtil.mergeError(ret.error, aresult.error);
            ret.dataMap = ZUtil.mergeMap(ret.dataMap, aresult.dataMap);
            ret.errorMap = ZUtil.mergeMap(ret.errorMap, aresult.errorMap);
        }
        return ret;
    }
    
    /**
     * Works like MergeMapDataResult but combines only the error and errorMap. A null list gives
     * null, and an empty list gives error 0.
     */
    public static TMapErrorResult MergeMapErrorResult(List<TMapErrorResult> listResults){
        if(listResults == null){
            return null;
        }
        TMapErrorResult ret = new TMapErrorResult();
        ret.error = 0;
        for(TMapErrorResult aresult: listResults){
            ret.error  = ZUtil.mergeError(ret.error, aresult.error);
            ret.errorMap = ZUtil.mergeMap(ret.errorMap, aresult.errorMap);
        }
        return ret;
    }
    
    /**
     * Returns the server's TValueResult or one of the shared TValueResult constants, whose error
     * field carries the same codes as the int methods.
     */
    public TValueResult syn_pop(Integer key){
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for(int retry = 0; retry < bCfg.getNRetry(); retry++){
            TClientPool<List32Service.Client> pool = getClientPool();
            List32Service.Client cli = pool.borrowClient();
            if (cli == null) {
                // The shared constant is returned here, so a caller holding it must not modify its
                // fields.
                return TValueResult_NO_CONNECTION;
            }
            try{
                TValueResult ret = cli.syn_pop(bCfg.getOpHandle(), key);
                pool.returnClient(cli);
                return ret;
            } catch(TTransportException ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch(TException ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TValueResult_BAD_REQUEST;
            } catch(Exception ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TValueResult_BAD_REQUEST;
            }
        }
        // Transport errors on every attempt end here with the shared -1002 result.
        return TValueResult_BAD_CONNECTION;
    }
    
    /**
     * Loads one key and returns the server's int reply or -1001, -1002 or -1003, retrying only on
     * transport exceptions.
     */
    public int syn_load(Integer key){
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for(int retry = 0; retry < bCfg.getNRetry(); retry++){
            TClientPool<List32Service.Client> pool = getClientPool();
            List32Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try{
                int ret = cli.syn_load(bCfg.getOpHandle(), key);
                pool.returnClient(cli);
                return ret;
            } catch(TTransportException ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch(TException ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            } catch(Exception ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }
        return -1002;
    }
    
    /**
     * Swaps key1 and key2 remotely with swapNull passed through, and returns the server's int or a
     * local code.
     */
    public int syn_swapKey(Integer key1, Integer key2, boolean swapNull){
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for(int retry = 0; retry < bCfg.getNRetry(); retry++){
            TClientPool<List32Service.Client> pool = getClientPool();
            List32Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try{
                int ret = cli.syn_swapKey(bCfg.getOpHandle(), key1, key2, swapNull);
                pool.returnClient(cli);
                return ret;
            } catch(TTransportException ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch(TException ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            } catch(Exception ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }
        return -1002;
    }
    
    /**
     * Copies key1 to key2 with policy and remIfNull and returns the remote int reply or a local
     * failure code.
     */
    public int syn_copyKey(Integer key1, Integer key2, PutPolicy policy, boolean remIfNull){
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for(int retry = 0; retry < bCfg.getNRetry(); retry++){
            TClientPool<List32Service.Client> pool = getClientPool();
            List32Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try{
                int ret = cli.syn_copyKey(bCfg.getOpHandle(), key1, key2, policy, remIfNull);
                pool.returnClient(cli);
                return ret;
            } catch(TTransportException ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch(TException ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            } catch(Exception ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }
        return -1002;
    }
    
    /**
     * Within the write limit it returns syn_multiPut's result directly. Above the limit it keeps
     * each chunk's TMapErrorResult and merges them with MergeMapErrorResult. The exception is a
     * chunk whose error is a custom error: that chunk's result is returned alone, and the results
     * collected so far are dropped.
     */
    public TMapErrorResult syn_mmultiPut(List<TData> listData, PutPolicy pp){
        TClientPool.BizzConfig bCfg = getBizzCfg();
        if(listData.size() <= bCfg.getMaxWrAtime()){
            return syn_multiPut(listData, pp);
        } else {
            // Results are only appended and then read once in order by the merge, which is all the
            // list is used for.
            List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
            List<List<TData>> listListData = ZUtil.splitList(listData, bCfg.getMaxWrAtime());
            for(List<TData> subListData: listListData){
                TMapErrorResult aresult = syn_multiPut(subListData, pp);
                // Only the custom-error check stops early. Other failing chunk results, including
                // the shared -1002 and -1003 constants, are merged so their errors feed into the
                // combined error.
                if(ZErrorHelper.isCustomError(aresult.error)){
                    return aresult;
                } else {
                    listResults.add(aresult);
                }
            }
            return MergeMapErrorResult(listResults);
        }
    }
    
    /**
     * Makes one retrying syn_multiPut request. It returns the server's TMapErrorResult or a shared
     * TMapErrorResult constant for local failures.
     */
    public TMapErrorResult syn_multiPut(List<TData> listData, PutPolicy pp){
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for(int retry = 0; retry < bCfg.getNRetry(); retry++){
            TClientPool<List32Service.Client> pool = getClientPool();
            List32Service.Client cli = pool.borrowClient();
            if (cli == null) {
                // Per-key details are only available from a server reply; a local failure gives
                // just the error code with no errorMap entries.
                return TMapErrorResult_NO_CONNECTION;
            }
            try{
                TMapErrorResult ret = cli.syn_multiPut(bCfg.getOpHandle(), listData, pp);
                pool.returnClient(cli);
                return ret;
            } catch(TTransportException ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch(TException ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapErrorResult_BAD_REQUEST;
            } catch(Exception ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapErrorResult_BAD_REQUEST;
            }
        }
        return TMapErrorResult_BAD_CONNECTION;
    }

    /**
     * Splits keys by the write limit and merges each syn_multiRemove result, unless a chunk
     * carries a custom error, which is returned on its own.
     */
    public TMapErrorResult syn_mmultiRemove(List<Integer> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        if (listKey.size() <= bCfg.getMaxWrAtime()) {
            return syn_multiRemove(listKey);
        } else {
            List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
            List<List<Integer>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
            for (List<Integer> subListKeys : listListKeys) {
                TMapErrorResult aresult = syn_multiRemove(subListKeys);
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
     * Makes one retrying syn_multiRemove request for every key, returning the remote
     * TMapErrorResult or a shared failure constant.
     */
    public TMapErrorResult syn_multiRemove(List<Integer> listKey){
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for(int retry = 0; retry < bCfg.getNRetry(); retry++){
            TClientPool<List32Service.Client> pool = getClientPool();
            List32Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return TMapErrorResult_NO_CONNECTION;
            }
            try{
                TMapErrorResult ret = cli.syn_multiRemove(bCfg.getOpHandle(), listKey);
                pool.returnClient(cli);
                return ret;
            } catch(TTransportException ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch(TException ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapErrorResult_BAD_REQUEST;
            } catch(Exception ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapErrorResult_BAD_REQUEST;
            }
        }
        return TMapErrorResult_BAD_CONNECTION;
    }

    /**
     * Splits keys by the write limit rather than the read limit and merges the popped data and
     * per-key errors with MergeMapDataResult. A custom error in one chunk returns that chunk's
     * result, and entries popped by earlier chunks are not included in it.
     */
    public TMapDataResult syn_mmultiPop(List<Integer> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        if (listKey.size() <= bCfg.getMaxWrAtime()) {
            return syn_multiPop(listKey);
        } else {
            List<TMapDataResult> listResults = new LinkedList<TMapDataResult>();
            List<List<Integer>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
            for (List<Integer> subListKeys : listListKeys) {
                TMapDataResult aresult = syn_multiPop(subListKeys);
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
     * Makes one retrying syn_multiPop request and returns the server's TMapDataResult or a shared
     * TMapDataResult constant.
     */
    public TMapDataResult syn_multiPop(List<Integer> listKey){
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for(int retry = 0; retry < bCfg.getNRetry(); retry++){
            TClientPool<List32Service.Client> pool = getClientPool();
            List32Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return TMapDataResult_NO_CONNECTION;
            }
            try{
                TMapDataResult ret = cli.syn_multiPop(bCfg.getOpHandle(), listKey);
                pool.returnClient(cli);
                return ret;
            } catch(TTransportException ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch(TException ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapDataResult_BAD_REQUEST;
            } catch(Exception ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapDataResult_BAD_REQUEST;
            }
        }
        return TMapDataResult_BAD_CONNECTION;
    }
    
    /**
     * Splits keys by the read limit and merges each syn_multiLoad TMapErrorResult, stopping early
     * only on a custom error.
     */
    public TMapErrorResult syn_mmultiLoad(List<Integer> listKey){
        TClientPool.BizzConfig bCfg = getBizzCfg();
        if(listKey.size() <= bCfg.getMaxRdAtime()){
            return syn_multiLoad(listKey);
        } else {
            List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
            List<List<Integer>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
            for(List<Integer> subListKeys: listListKeys){
                TMapErrorResult aresult = syn_multiLoad(subListKeys);
                if(ZErrorHelper.isCustomError(aresult.error)){
                    return aresult;
                } else {
                    listResults.add(aresult);
                }
            }
            return MergeMapErrorResult(listResults);
        }
    }
    
    /**
     * Makes one retrying syn_multiLoad request for the given keys and returns the remote result or
     * a shared failure constant.
     */
    public TMapErrorResult syn_multiLoad(List<Integer> listKey){
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for(int retry = 0; retry < bCfg.getNRetry(); retry++){
            TClientPool<List32Service.Client> pool = getClientPool();
            List32Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return TMapErrorResult_NO_CONNECTION;
            }
            try{
                TMapErrorResult ret = cli.syn_multiLoad(bCfg.getOpHandle(), listKey);
                pool.returnClient(cli);
                return ret;
            } catch(TTransportException ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch(TException ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapErrorResult_BAD_REQUEST;
            } catch(Exception ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapErrorResult_BAD_REQUEST;
            }
        }
        return TMapErrorResult_BAD_CONNECTION;
    }
    
    /**
     * Splits the pairs by the write limit with the same swapNull for every chunk, then merges the
     * per-chunk error maps.
     */
    public TMapErrorResult syn_mmultiSwapKey(List<TPairKey> listPairKey, boolean swapNull){
        TClientPool.BizzConfig bCfg = getBizzCfg();
        if(listPairKey.size() <= bCfg.getMaxWrAtime()){
            return syn_multiSwapKey(listPairKey, swapNull);
        } else {
            List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
            List<List<TPairKey>> listListPairKey = ZUtil.splitList(listPairKey, bCfg.getMaxWrAtime());
            for(List<TPairKey> subListPairKey: listListPairKey){
                TMapErrorResult aresult = syn_multiSwapKey(subListPairKey, swapNull);
                if(ZErrorHelper.isCustomError(aresult.error)){
                    return aresult;
                } else {
                    listResults.add(aresult);
                }
            }
            return MergeMapErrorResult(listResults);
        }
    }
    
    /**
     * Splits the pairs by the write limit, sends policy and remIfNull with each chunk, and merges
     * the TMapErrorResults unless a custom error cuts the run short.
     */
    public TMapErrorResult syn_mmultiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull){
        TClientPool.BizzConfig bCfg = getBizzCfg();
        if(listPairKey.size() <= bCfg.getMaxWrAtime()){
            return syn_multiCopyKey(listPairKey, policy, remIfNull);
        } else {
            List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
            List<List<TPairKey>> listListPairKey = ZUtil.splitList(listPairKey, bCfg.getMaxWrAtime());
            for(List<TPairKey> subListPairKey: listListPairKey){
                TMapErrorResult aresult = syn_multiCopyKey(subListPairKey, policy, remIfNull);
                if(ZErrorHelper.isCustomError(aresult.error)){
                    return aresult;
                } else {
                    listResults.add(aresult);
                }
            }
            return MergeMapErrorResult(listResults);
        }
    }
    
    /**
     * Makes one retrying syn_multiSwapKey request for all pairs and returns the server's
     * TMapErrorResult or a shared constant.
     */
    public TMapErrorResult syn_multiSwapKey(List<TPairKey> listPairKey, boolean swapNull){
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for(int retry = 0; retry < bCfg.getNRetry(); retry++){
            TClientPool<List32Service.Client> pool = getClientPool();
            List32Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return TMapErrorResult_NO_CONNECTION;
            }
            try{
                TMapErrorResult ret = cli.syn_multiSwapKey(bCfg.getOpHandle(), listPairKey, swapNull);
                pool.returnClient(cli);
                return ret;
            } catch(TTransportException ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch(TException ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapErrorResult_BAD_REQUEST;
            } catch(Exception ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapErrorResult_BAD_REQUEST;
            }
        }
        return TMapErrorResult_BAD_CONNECTION;
    }
    
    /**
     * Makes one retrying syn_multiCopyKey request and returns the remote TMapErrorResult or a
     * shared failure constant.
     */
    public TMapErrorResult syn_multiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull){
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for(int retry = 0; retry < bCfg.getNRetry(); retry++){
            TClientPool<List32Service.Client> pool = getClientPool();
            List32Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return TMapErrorResult_NO_CONNECTION;
            }
            try{
                TMapErrorResult ret = cli.syn_multiCopyKey(bCfg.getOpHandle(), listPairKey, policy, remIfNull);
                pool.returnClient(cli);
                return ret;
            } catch(TTransportException ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch(TException ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapErrorResult_BAD_REQUEST;
            } catch(Exception ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapErrorResult_BAD_REQUEST;
            }
        }
        return TMapErrorResult_BAD_CONNECTION;
    }
    
    /**
     * Removes one key from the remote cache and returns the server's int reply, or a negative
     * local code after transport retries.
     */
    public int syn_removeCache(Integer key){
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for(int retry = 0; retry < bCfg.getNRetry(); retry++){
            TClientPool<List32Service.Client> pool = getClientPool();
            List32Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try{
                int ret = cli.syn_removeCache(bCfg.getOpHandle(), key);
                pool.returnClient(cli);
                return ret;
            } catch(TTransportException ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch(TException ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            } catch(Exception ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }
        return -1002;
    }
    
    /**
     * Splits keys by the write limit and merges the syn_multiRemoveCache results, returning a
     * chunk on its own if its error is a custom error.
     */
    public TMapErrorResult syn_mmultiRemoveCache(List<Integer> listKey){
        TClientPool.BizzConfig bCfg = getBizzCfg();
        if(listKey.size() <= bCfg.getMaxWrAtime()){
            return syn_multiRemoveCache(listKey);
        } else {
            List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
            List<List<Integer>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
            for(List<Integer> subListKeys: listListKeys){
                TMapErrorResult aresult = syn_multiRemoveCache(subListKeys);
                if(ZErrorHelper.isCustomError(aresult.error)){
                    return aresult;
                } else {
                    listResults.add(aresult);
                }
            }
            return MergeMapErrorResult(listResults);        
        }
    }
    
    /**
     * Makes one retrying syn_multiRemoveCache request for all the keys, returning the remote
     * result or a shared constant.
     */
    public TMapErrorResult syn_multiRemoveCache(List<Integer> listKey){
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for(int retry = 0; retry < bCfg.getNRetry(); retry++){
            TClientPool<List32Service.Client> pool = getClientPool();
            List32Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return TMapErrorResult_NO_CONNECTION;
            }
            try{
                TMapErrorResult ret = cli.syn_multiRemoveCache(bCfg.getOpHandle(), listKey);
                pool.returnClient(cli);
                return ret;
            } catch(TTransportException ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch(TException ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapErrorResult_BAD_REQUEST;
            } catch(Exception ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapErrorResult_BAD_REQUEST;
            }
        }
        return TMapErrorResult_BAD_CONNECTION;
    }
    
    /**
     * Reads one key with retries. It returns the server's TValueResult or a shared TValueResult
     * constant whose error is -1001, -1002 or -1003.
     */
    public TValueResult get(Integer key){
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for(int retry = 0; retry < bCfg.getNRetry(); retry++){
            TClientPool<List32Service.Client> pool = getClientPool();
            List32Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return TValueResult_NO_CONNECTION;
            }
            try{
                // A read has the same retry rules as a write; only transport exceptions lead to
                // another attempt.
                TValueResult ret = cli.get(bCfg.getOpHandle(), key);
                pool.returnClient(cli);
                return ret;
            } catch(TTransportException ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch(TException ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TValueResult_BAD_REQUEST;
            } catch(Exception ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TValueResult_BAD_REQUEST;
            }
        }
        return TValueResult_BAD_CONNECTION;
    }
    
    /**
     * Returns the server's int answer for one key, or -1001, -1002 or -1003 when the call fails
     * locally.
     */
    public int exist(Integer key){
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for(int retry = 0; retry < bCfg.getNRetry(); retry++){
            TClientPool<List32Service.Client> pool = getClientPool();
            List32Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try{
                int ret = cli.exist(bCfg.getOpHandle(), key);
                pool.returnClient(cli);
                return ret;
            } catch(TTransportException ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch(TException ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            } catch(Exception ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }
        return -1002;
    }
    
    /**
     * Splits keys by the read limit and calls multiGet per chunk. Each chunk's dataMap and
     * errorMap are merged into one result unless a chunk reports a custom error.
     */
    public TMapDataResult mmultiGet(List<Integer> listKey){
        TClientPool.BizzConfig bCfg = getBizzCfg();
        if(listKey.size() <= bCfg.getMaxRdAtime()){
            return multiGet(listKey);
        } else {
            List<TMapDataResult> listResults = new LinkedList<TMapDataResult>();
            List<List<Integer>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
            for(List<Integer> subListKeys: listListKeys){
                // Each chunk gets its own borrowed client and retry loop, so one chunk can succeed
                // while another fails with -1002.
                TMapDataResult aresult = multiGet(subListKeys);
                if(ZErrorHelper.isCustomError(aresult.error)){
                    return aresult;
                } else {
                    listResults.add(aresult);
                }
            }
            return MergeMapDataResult(listResults);
        }
    }
    
    /**
     * Makes one retrying multiGet request for all keys and returns the remote TMapDataResult or a
     * shared TMapDataResult constant.
     */
    public TMapDataResult multiGet(List<Integer> listKey){
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for(int retry = 0; retry < bCfg.getNRetry(); retry++){
            TClientPool<List32Service.Client> pool = getClientPool();
            List32Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return TMapDataResult_NO_CONNECTION;
            }
            try{
                TMapDataResult ret = cli.multiGet(bCfg.getOpHandle(), listKey);
                pool.returnClient(cli);
                return ret;
            } catch(TTransportException ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch(TException ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapDataResult_BAD_REQUEST;
            } catch(Exception ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapDataResult_BAD_REQUEST;
            }
        }
        return TMapDataResult_BAD_CONNECTION;
    }

    /**
     * Splits keys by the read limit and merges the per-chunk multiExist error maps with
     * MergeMapErrorResult.
     */
    public TMapErrorResult mmultiExist(List<Integer> listKey) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        if (listKey.size() <= bCfg.getMaxRdAtime()) {
            return multiExist(listKey);
        } else {
            List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
            List<List<Integer>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
            for (List<Integer> subListKeys : listListKeys) {
                TMapErrorResult aresult = multiExist(subListKeys);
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
     * Makes one retrying multiExist request and returns the server's TMapErrorResult or a shared
     * failure constant.
     */
    public TMapErrorResult multiExist(List<Integer> listKey){
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for(int retry = 0; retry < bCfg.getNRetry(); retry++){
            TClientPool<List32Service.Client> pool = getClientPool();
            List32Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return TMapErrorResult_NO_CONNECTION;
            }
            try{
                TMapErrorResult ret = cli.multiExist(bCfg.getOpHandle(), listKey);
                pool.returnClient(cli);
                return ret;
            } catch(TTransportException ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch(TException ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapErrorResult_BAD_REQUEST;
            } catch(Exception ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapErrorResult_BAD_REQUEST;
            }
        }
        return TMapErrorResult_BAD_CONNECTION;
    }
    
    /**
     * Reads one key from the remote cache. bln is passed through unchanged, and the result is the
     * server's TValueResult or a shared constant.
     */
    public TValueResult getCache(Integer key, boolean bln){
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for(int retry = 0; retry < bCfg.getNRetry(); retry++){
            TClientPool<List32Service.Client> pool = getClientPool();
            List32Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return TValueResult_NO_CONNECTION;
            }
            try{
                TValueResult ret = cli.getCache(bCfg.getOpHandle(), key, bln);
                pool.returnClient(cli);
                return ret;
            } catch(TTransportException ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch(TException ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TValueResult_BAD_REQUEST;
            } catch(Exception ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TValueResult_BAD_REQUEST;
            }
        }
        return TValueResult_BAD_CONNECTION;
    }

    /**
     * Splits keys by the read limit and passes the same bln with every multiGetCache chunk. The
     * chunk data is merged as in mmultiGet.
     */
    public TMapDataResult mmultiGetCache(List<Integer> listKey, boolean bln) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        if (listKey.size() <= bCfg.getMaxRdAtime()) {
            return multiGetCache(listKey, bln);
        } else {
            List<TMapDataResult> listResults = new LinkedList<TMapDataResult>();
            List<List<Integer>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
            for (List<Integer> subListKeys : listListKeys) {
                TMapDataResult aresult = multiGetCache(subListKeys, bln);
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
     * Makes one retrying multiGetCache request with bln and returns the remote TMapDataResult or a
     * shared failure constant.
     */
    public TMapDataResult multiGetCache(List<Integer> listKey, boolean bln){
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for(int retry = 0; retry < bCfg.getNRetry(); retry++){
            TClientPool<List32Service.Client> pool = getClientPool();
            List32Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return TMapDataResult_NO_CONNECTION;
            }
            try{
                TMapDataResult ret = cli.multiGetCache(bCfg.getOpHandle(), listKey, bln);
                pool.returnClient(cli);
                return ret;
            } catch(TTransportException ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch(TException ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapDataResult_BAD_REQUEST;
            } catch(Exception ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapDataResult_BAD_REQUEST;
            }
        }
        return TMapDataResult_BAD_CONNECTION;        
    }

    /**
     * Sends one entry for a key with the given PutEntryOption. It reports 0 on success without
     * using the remote result, and the usual negative codes otherwise.
     */
    public int ow_putEntry(Integer key, Integer entry, PutEntryOption option) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<List32Service.Client> pool = getClientPool();
            List32Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                cli.ow_putEntry(bCfg.getOpHandle(), key, entry, option);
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
     * Splits key-entry pairs by the write limit and calls ow_multiPutEntry per chunk with the same
     * option. It returns a custom error at once, otherwise the last failing code or 0.
     */
    public int ow_mmultiPutEntry(List<TKeyEntry> listKeyEntry, PutEntryOption option){
        TClientPool.BizzConfig bCfg = getBizzCfg();
        if(listKeyEntry.size() <= bCfg.getMaxWrAtime()){
            return ow_multiPutEntry(listKeyEntry, option);
        } else {
            int lastError = 0;
            List<List<TKeyEntry>> listListKeyEntries = ZUtil.splitList(listKeyEntry, bCfg.getMaxWrAtime());
            for(List<TKeyEntry> subListKeyEntries: listListKeyEntries){
                int error = ow_multiPutEntry(subListKeyEntries, option);
                if(ZErrorHelper.isCustomError(error)){
                    return error;
                } else if(ZErrorHelper.isFail(error)){
                    lastError = error;
                }
            }
            return lastError;
        }
    }
    
    /**
     * Makes one retrying ow_multiPutEntry request for all key-entry pairs and returns 0 on
     * success.
     */
    public int ow_multiPutEntry(List<TKeyEntry> listKeyEntry, PutEntryOption option){
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for(int retry = 0; retry < bCfg.getNRetry(); retry++){
            TClientPool<List32Service.Client> pool = getClientPool();
            List32Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try{
                cli.ow_multiPutEntry(bCfg.getOpHandle(), listKeyEntry, option);
                pool.returnClient(cli);
                return 0;
            } catch(TTransportException ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch(TException ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            } catch(Exception ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }
        return -1002;               
    }

    /**
     * Removes one entry from a key using the given FindMed. It reports 0 on success and retries
     * only on transport errors.
     */
    public int ow_removeEntry(Integer key, Integer entry, FindMed medFind) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<List32Service.Client> pool = getClientPool();
            List32Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                cli.ow_removeEntry(bCfg.getOpHandle(), key, entry, medFind);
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
     * Splits key-entry pairs by the write limit and passes medFind to each ow_multiRemoveEntry
     * chunk, combining codes as the other ow_ batch helpers do.
     */
    public int ow_mmultiRemoveEntry(List<TKeyEntry> listKeyEntry, FindMed medFind){
        TClientPool.BizzConfig bCfg = getBizzCfg();
        if(listKeyEntry.size() <= bCfg.getMaxWrAtime()){
            return ow_multiRemoveEntry(listKeyEntry, medFind);
        } else {
            int lastError = 0;
            List<List<TKeyEntry>> listListKeyEntries = ZUtil.splitList(listKeyEntry, bCfg.getMaxWrAtime());
            for(List<TKeyEntry> subListKeyEntries: listListKeyEntries){
                int error = ow_multiRemoveEntry(subListKeyEntries, medFind);
                if(ZErrorHelper.isCustomError(error)){
                    return error;
                } else if(ZErrorHelper.isFail(error)){
                    lastError = error;
                }
            }
            return lastError;        
        }
    }
    
    /**
     * Makes one retrying ow_multiRemoveEntry request for every pair and returns 0, -1001, -1002 or
     * -1003.
     */
    public int ow_multiRemoveEntry(List<TKeyEntry> listKeyEntry, FindMed medFind){
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for(int retry = 0; retry < bCfg.getNRetry(); retry++){
            TClientPool<List32Service.Client> pool = getClientPool();
            List32Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try{
                cli.ow_multiRemoveEntry(bCfg.getOpHandle(), listKeyEntry, medFind);
                pool.returnClient(cli);
                return 0;
            } catch(TTransportException ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch(TException ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            } catch(Exception ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }
        return -1002;               
    }
    
    /**
     * Asks the server to sort one key's entries in sortDir. It returns 0 on success without using
     * the remote result.
     */
    public int ow_sort(Integer key, SortDir sortDir) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<List32Service.Client> pool = getClientPool();
            List32Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                cli.ow_sort(bCfg.getOpHandle(), key, sortDir);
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
     * Splits keys by the write limit, applies the same sortDir to every chunk, and returns the
     * first custom error or the last failing code.
     */
    public int ow_mmultiSort(List<Integer> keys, SortDir sortDir){
        TClientPool.BizzConfig bCfg = getBizzCfg();
        if (keys.size() <= bCfg.getMaxWrAtime()) {
            return ow_multiSort(keys, sortDir);
        } else {
            int lastError = 0;
            List<List<Integer>> listListKeys = ZUtil.splitList(keys, bCfg.getMaxWrAtime());
            for (List<Integer> subListKeys : listListKeys) {
                int error = ow_multiSort(subListKeys, sortDir);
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
     * Makes one retrying ow_multiSort request for all keys with one sortDir and reports 0 on
     * success.
     */
    public int ow_multiSort(List<Integer> keys, SortDir sortDir){
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for(int retry = 0; retry < bCfg.getNRetry(); retry++){
            TClientPool<List32Service.Client> pool = getClientPool();
            List32Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try{
                cli.ow_multiSort(bCfg.getOpHandle(), keys, sortDir);
                pool.returnClient(cli);
                return 0;
            } catch(TTransportException ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch(TException ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            } catch(Exception ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }
        return -1002;
    }
    
    /**
     * Sends entry, pos and isUpdate for one key as given; pos is not range-checked here. It
     * returns 0 on success or a negative local code.
     */
    public int ow_putEntryAt(Integer key, Integer entry, int pos, boolean isUpdate){
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for(int retry = 0; retry < bCfg.getNRetry(); retry++){
            TClientPool<List32Service.Client> pool = getClientPool();
            List32Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try{
                cli.ow_putEntryAt(bCfg.getOpHandle(), key, entry, pos, isUpdate);
                pool.returnClient(cli);
                return 0;
            } catch(TTransportException ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch(TException ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            } catch(Exception ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }
        return -1002;               
    }
    
    /**
     * Removes the entry at pos for one key. pos is passed unchecked, and success is reported as 0.
     */
    public int ow_removeEntryAt(Integer key, int pos){
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for(int retry = 0; retry < bCfg.getNRetry(); retry++){
            TClientPool<List32Service.Client> pool = getClientPool();
            List32Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try{
                cli.ow_removeEntryAt(bCfg.getOpHandle(), key, pos);
                pool.returnClient(cli);
                return 0;
            } catch(TTransportException ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch(TException ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            } catch(Exception ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }
        return -1002;               
    }
    
    /**
     * Puts one entry and returns the server's long result, or -1001L, -1002L or -1003L after the
     * usual retry handling.
     */
    public long putEntry(Integer key, Integer entry, PutEntryOption option) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<List32Service.Client> pool = getClientPool();
            List32Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001L;
            }
            try {
                long ret = cli.putEntry(bCfg.getOpHandle(), key, entry, option);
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
     * Splits key-entry pairs by the write limit for multiPutEntry. A split run returns 0 when no
     * chunk fails, discarding the chunks' own values.
     */
    public long mmultiPutEntry(List<TKeyEntry> listKeyEntry, PutEntryOption option){
        TClientPool.BizzConfig bCfg = getBizzCfg();
        if(listKeyEntry.size() <= bCfg.getMaxWrAtime()){
            return multiPutEntry(listKeyEntry, option);
        } else {
            long lastError = 0;
            List<List<TKeyEntry>> listListKeyEntries = ZUtil.splitList(listKeyEntry, bCfg.getMaxWrAtime());
            for(List<TKeyEntry> subListKeyEntries: listListKeyEntries){
                long error = multiPutEntry(subListKeyEntries, option);
                if(ZErrorHelper.isCustomError(error)){
                    return error;
                } else if(ZErrorHelper.isFail(error)){
                    lastError = error;
                }
            }
            return lastError;
        }
    }
    
    /**
     * Makes one retrying multiPutEntry request and returns the remote long result or a local
     * failure code.
     */
    public long multiPutEntry(List<TKeyEntry> listKeyEntry, PutEntryOption option){
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for(int retry = 0; retry < bCfg.getNRetry(); retry++){
            TClientPool<List32Service.Client> pool = getClientPool();
            List32Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001L;
            }
            try{
                long ret = cli.multiPutEntry(bCfg.getOpHandle(), listKeyEntry, option);
                pool.returnClient(cli);
                return ret;
            } catch(TTransportException ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch(TException ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            } catch(Exception ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
        }
        return -1002L;               
    }

    /**
     * Removes one entry using medFind and returns the server's long result or a negative local
     * code.
     */
    public long removeEntry(Integer key, Integer entry, FindMed medFind) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<List32Service.Client> pool = getClientPool();
            List32Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001L;
            }
            try {
                long ret = cli.removeEntry(bCfg.getOpHandle(), key, entry, medFind);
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
     * Splits key-entry pairs by the write limit with the same medFind for every chunk. The long
     * codes are combined as in mmultiPut.
     */
    public long mmultiRemoveEntry(List<TKeyEntry> listKeyEntry, FindMed medFind){
        TClientPool.BizzConfig bCfg = getBizzCfg();
        if(listKeyEntry.size() <= bCfg.getMaxWrAtime()){
            return multiRemoveEntry(listKeyEntry, medFind);
        } else {
            long lastError = 0;
            List<List<TKeyEntry>> listListKeyEntries = ZUtil.splitList(listKeyEntry, bCfg.getMaxWrAtime());
            for(List<TKeyEntry> subListKeyEntries: listListKeyEntries){
                long error = multiRemoveEntry(subListKeyEntries, medFind);
                if(ZErrorHelper.isCustomError(error)){
                    return error;
                } else if(ZErrorHelper.isFail(error)){
                    lastError = error;
                }
            }
            return lastError;        
        }
    }
    
    /**
     * Makes one retrying multiRemoveEntry request for all pairs and returns the server's long
     * result.
     */
    public long multiRemoveEntry(List<TKeyEntry> listKeyEntry, FindMed medFind){
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for(int retry = 0; retry < bCfg.getNRetry(); retry++){
            TClientPool<List32Service.Client> pool = getClientPool();
            List32Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001L;
            }
            try{
                long ret = cli.multiRemoveEntry(bCfg.getOpHandle(), listKeyEntry, medFind);
                pool.returnClient(cli);
                return ret;
            } catch(TTransportException ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch(TException ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            } catch(Exception ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
        }
        return -1002L;               
    }

    /**
     * Sorts one key's entries in sortDir and returns the remote long result or -1001L, -1002L or
     * -1003L.
     */
    public long sort(Integer key, SortDir sortDir) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<List32Service.Client> pool = getClientPool();
            List32Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001L;
            }
            try {
                long ret = cli.sort(bCfg.getOpHandle(), key, sortDir);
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
     * Splits keys by the write limit and calls multiSort per chunk. It stops at a custom error;
     * otherwise it returns the last failing code, or 0 when all chunks succeed.
     */
    public long mmultiSort(List<Integer> keys, SortDir sortDir){
        TClientPool.BizzConfig bCfg = getBizzCfg();
        if (keys.size() <= bCfg.getMaxWrAtime()) {
            return multiSort(keys, sortDir);
        } else {
            long lastError = 0;
            List<List<Integer>> listListKeys = ZUtil.splitList(keys, bCfg.getMaxWrAtime());
            for (List<Integer> subListKeys : listListKeys) {
                long error = multiSort(subListKeys, sortDir);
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
     * Makes one retrying multiSort request and returns the server's long result or a local failure
     * code.
     */
    public long multiSort(List<Integer> keys, SortDir sortDir){
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for(int retry = 0; retry < bCfg.getNRetry(); retry++){
            TClientPool<List32Service.Client> pool = getClientPool();
            List32Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001L;
            }
            try{
                long ret = cli.multiSort(bCfg.getOpHandle(), keys, sortDir);
                pool.returnClient(cli);
                return ret;
            } catch(TTransportException ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch(TException ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            } catch(Exception ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
        }
        return -1002L;   
    }
    
    /**
     * Puts entry at pos for one key, with isUpdate passed through, and returns the remote long
     * result. pos is not validated locally.
     */
    public long putEntryAt(Integer key, Integer entry, int pos, boolean isUpdate){
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for(int retry = 0; retry < bCfg.getNRetry(); retry++){
            TClientPool<List32Service.Client> pool = getClientPool();
            List32Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001L;
            }
            try{
                long ret = cli.putEntryAt(bCfg.getOpHandle(), key, entry, pos, isUpdate);
                pool.returnClient(cli);
                return ret;
            } catch(TTransportException ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch(TException ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            } catch(Exception ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
        }
        return -1002L;                
    }
    
    /**
     * Removes the entry at pos and returns the server's long result, or a negative local code
     * after transport retries.
     */
    public long removeEntryAt(Integer key, int pos){
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for(int retry = 0; retry < bCfg.getNRetry(); retry++){
            TClientPool<List32Service.Client> pool = getClientPool();
            List32Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001L;
            }
            try{
                long ret = cli.removeEntryAt(bCfg.getOpHandle(), key, pos);
                pool.returnClient(cli);
                return ret;
            } catch(TTransportException ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch(TException ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            } catch(Exception ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
        }
        return -1002L;                
    }
    
    /**
     * Puts one entry with the given option and returns the server's int reply, or -1001, -1002 or
     * -1003.
     */
    public int syn_putEntry(Integer key, Integer entry, PutEntryOption option) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<List32Service.Client> pool = getClientPool();
            List32Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                int ret = cli.syn_putEntry(bCfg.getOpHandle(), key, entry, option);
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
     * Splits key-entry pairs by the write limit and merges each syn_multiPutEntry TMapErrorResult,
     * returning a chunk alone if its error is a custom error.
     */
    public TMapErrorResult syn_mmultiPutEntry(List<TKeyEntry> listKeyEntry, PutEntryOption option){
        TClientPool.BizzConfig bCfg = getBizzCfg();
        if(listKeyEntry.size() <= bCfg.getMaxWrAtime()){
            return syn_multiPutEntry(listKeyEntry, option);
        } else {
            List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
            List<List<TKeyEntry>> listListKeyEntries = ZUtil.splitList(listKeyEntry, bCfg.getMaxWrAtime());
            for(List<TKeyEntry> subListKeyEntries: listListKeyEntries){
                TMapErrorResult aresult = syn_multiPutEntry(subListKeyEntries, option);
                if(ZErrorHelper.isCustomError(aresult.error)){
                    return aresult;
                } else {
                    listResults.add(aresult);
                }
            }
            return MergeMapErrorResult(listResults);
        }
    }
    
    /**
     * Makes one retrying syn_multiPutEntry request and returns the remote TMapErrorResult or a
     * shared failure constant.
     */
    public TMapErrorResult syn_multiPutEntry(List<TKeyEntry> listKeyEntry, PutEntryOption option){
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for(int retry = 0; retry < bCfg.getNRetry(); retry++){
            TClientPool<List32Service.Client> pool = getClientPool();
            List32Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return TMapErrorResult_NO_CONNECTION;
            }
            try{
                TMapErrorResult ret = cli.syn_multiPutEntry(bCfg.getOpHandle(), listKeyEntry, option);
                pool.returnClient(cli);
                return ret;
            } catch(TTransportException ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch(TException ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapErrorResult_BAD_REQUEST;
            } catch(Exception ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapErrorResult_BAD_REQUEST;
            }
        }
        return TMapErrorResult_BAD_CONNECTION;               
    }
    
    /**
     * Removes one entry with medFind and returns the server's int reply or a local failure code.
     */
    public int syn_removeEntry(Integer key, Integer entry, FindMed medFind) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<List32Service.Client> pool = getClientPool();
            List32Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                int ret = cli.syn_removeEntry(bCfg.getOpHandle(), key, entry, medFind);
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
     * Splits key-entry pairs by the write limit and passes medFind to every chunk. It merges the
     * per-chunk error maps unless a custom error ends the run.
     */
    public TMapErrorResult syn_mmultiRemoveEntry(List<TKeyEntry> listKeyEntry, FindMed medFind){
        TClientPool.BizzConfig bCfg = getBizzCfg();
        if(listKeyEntry.size() <= bCfg.getMaxWrAtime()){
            return syn_multiRemoveEntry(listKeyEntry, medFind);
        } else {
            List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
            List<List<TKeyEntry>> listListKeyEntries = ZUtil.splitList(listKeyEntry, bCfg.getMaxWrAtime());
            for(List<TKeyEntry> subListKeyEntries: listListKeyEntries){
                TMapErrorResult aresult = syn_multiRemoveEntry(subListKeyEntries, medFind);
                if(ZErrorHelper.isCustomError(aresult.error)){
                    return aresult;
                } else {
                    listResults.add(aresult);
                }
            }
            return MergeMapErrorResult(listResults);        
        }
    }
    
    /**
     * Makes one retrying syn_multiRemoveEntry request for every pair and returns the server's
     * TMapErrorResult or a shared constant.
     */
    public TMapErrorResult syn_multiRemoveEntry(List<TKeyEntry> listKeyEntry, FindMed medFind){
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for(int retry = 0; retry < bCfg.getNRetry(); retry++){
            TClientPool<List32Service.Client> pool = getClientPool();
            List32Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return TMapErrorResult_NO_CONNECTION;
            }
            try{
                TMapErrorResult ret = cli.syn_multiRemoveEntry(bCfg.getOpHandle(), listKeyEntry, medFind);
                pool.returnClient(cli);
                return ret;
            } catch(TTransportException ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch(TException ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapErrorResult_BAD_REQUEST;
            } catch(Exception ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapErrorResult_BAD_REQUEST;
            }
        }
        return TMapErrorResult_BAD_CONNECTION;               
    }
    
    /**
     * Sorts one key in sortDir and returns the server's int reply, or -1001, -1002 or -1003.
     */
    public int syn_sort(Integer key, SortDir sortDir) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<List32Service.Client> pool = getClientPool();
            List32Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                int ret = cli.syn_sort(bCfg.getOpHandle(), key, sortDir);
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
     * Splits keys by the write limit with one sortDir for all chunks, then merges the
     * syn_multiSort results with MergeMapErrorResult.
     */
    public TMapErrorResult syn_mmultiSort(List<Integer> keys, SortDir sortDir){
        TClientPool.BizzConfig bCfg = getBizzCfg();
        if (keys.size() <= bCfg.getMaxWrAtime()) {
            return syn_multiSort(keys, sortDir);
        } else {
            List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
            List<List<Integer>> listListKeys = ZUtil.splitList(keys, bCfg.getMaxWrAtime());
            for (List<Integer> subListKeys : listListKeys) {
                TMapErrorResult aresult = syn_multiSort(subListKeys, sortDir);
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
     * Makes one retrying syn_multiSort request for all keys and returns the remote TMapErrorResult
     * or a shared failure constant.
     */
    public TMapErrorResult syn_multiSort(List<Integer> keys, SortDir sortDir){
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for(int retry = 0; retry < bCfg.getNRetry(); retry++){
            TClientPool<List32Service.Client> pool = getClientPool();
            List32Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return TMapErrorResult_NO_CONNECTION;
            }
            try{
                TMapErrorResult ret = cli.syn_multiSort(bCfg.getOpHandle(), keys, sortDir);
                pool.returnClient(cli);
                return ret;
            } catch(TTransportException ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch(TException ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapErrorResult_BAD_REQUEST;
            } catch(Exception ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapErrorResult_BAD_REQUEST;
            }
        }
        return TMapErrorResult_BAD_CONNECTION;               
    }
    
    /**
     * Puts entry at pos with isUpdate and returns the server's int reply. pos is passed through
     * without a local range check.
     */
    public int syn_putEntryAt(Integer key, Integer entry, int pos, boolean isUpdate){
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for(int retry = 0; retry < bCfg.getNRetry(); retry++){
            TClientPool<List32Service.Client> pool = getClientPool();
            List32Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try{
                int ret = cli.syn_putEntryAt(bCfg.getOpHandle(), key, entry, pos, isUpdate);
                pool.returnClient(cli);
                return ret;
            } catch(TTransportException ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch(TException ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            } catch(Exception ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }
        return -1002;                
    }
    
    /**
     * Removes the entry at pos and returns the server's int reply, or a negative local code after
     * the retry loop.
     */
    public int syn_removeEntryAt(Integer key, int pos){
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for(int retry = 0; retry < bCfg.getNRetry(); retry++){
            TClientPool<List32Service.Client> pool = getClientPool();
            List32Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try{
                int ret = cli.syn_removeEntryAt(bCfg.getOpHandle(), key, pos);
                pool.returnClient(cli);
                return ret;
            } catch(TTransportException ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch(TException ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            } catch(Exception ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }
        return -1002;                
    }
    
    /**
     * Returns the server's TEntryResult or a shared TEntryResult constant. Those constants are
     * declared below this method. That is legal because static fields are initialized when the
     * class is initialized, which happens before any instance method can run.
     */
    public TEntryResult syn_popEntryAt(Integer key, int pos){
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for(int retry = 0; retry < bCfg.getNRetry(); retry++){
            TClientPool<List32Service.Client> pool = getClientPool();
            List32Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return TEntryResult_NO_CONNECTION;
            }
            try{
                TEntryResult ret = cli.syn_popEntryAt(bCfg.getOpHandle(), key, pos);
                pool.returnClient(cli);
                return ret;
            } catch(TTransportException ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch(TException ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TEntryResult_BAD_REQUEST;
            } catch(Exception ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TEntryResult_BAD_REQUEST;
            }
        }
        return TEntryResult_BAD_CONNECTION;                
    }
    
    /**
     * Shared TEntryResult failure results with the same -1001, -1002 and -1003 meaning as the
     * other constants, and the same read-only rule.
     */
    public static final TEntryResult TEntryResult_NO_CONNECTION = new TEntryResult(-1001);
    public static final TEntryResult TEntryResult_BAD_CONNECTION = new TEntryResult(-1002);
    public static final TEntryResult TEntryResult_BAD_REQUEST = new TEntryResult(-1003);    
    
    /**
     * Reads count entries starting at pos for one key. Both numbers are sent as given with no
     * local checks. There is no batch variant, since only one key is read.
     */
    public TValueResult getSlice(Integer key, int pos, int count) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<List32Service.Client> pool = getClientPool();
            List32Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return TValueResult_NO_CONNECTION;
            }
            try {
                TValueResult ret = cli.getSlice(bCfg.getOpHandle(), key, pos, count);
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
     * Reads a slice from one key through the remote rgetSlice with pos and count unchanged. It
     * returns the server's TValueResult or a shared constant.
     */
    public TValueResult rgetSlice(Integer key, int pos, int count){
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for(int retry = 0; retry < bCfg.getNRetry(); retry++){
            TClientPool<List32Service.Client> pool = getClientPool();
            List32Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return TValueResult_NO_CONNECTION;
            }
            try{
                TValueResult ret = cli.rgetSlice(bCfg.getOpHandle(), key, pos, count);
                pool.returnClient(cli);
                return ret;
            } catch(TTransportException ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch(TException ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TValueResult_BAD_REQUEST;
            } catch(Exception ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TValueResult_BAD_REQUEST;
            }
        }
        return TValueResult_BAD_CONNECTION;                
    }
    
    /**
     * Reads a slice of one key relative to entry, with pos and count passed through unchanged, and
     * returns the remote TValueResult.
     */
    public TValueResult getSliceFrom(Integer key, Integer entry, int pos, int count) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<List32Service.Client> pool = getClientPool();
            List32Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return TValueResult_NO_CONNECTION;
            }
            try {
                TValueResult ret = cli.getSliceFrom(bCfg.getOpHandle(), key, entry, pos, count);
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
     * Calls the remote rgetSliceFrom with entry, pos and count as given, and returns its
     * TValueResult or a shared failure constant.
     */
    public TValueResult rgetSliceFrom(Integer key, Integer entry, int pos, int count) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<List32Service.Client> pool = getClientPool();
            List32Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return TValueResult_NO_CONNECTION;
            }
            try {
                TValueResult ret = cli.rgetSliceFrom(bCfg.getOpHandle(), key, entry, pos, count);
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
     * Returns the server's int answer on whether entry is in key's list, or -1001, -1002 or -1003
     * when the call fails locally.
     */
    public int hasEntry(Integer key, Integer entry) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<List32Service.Client> pool = getClientPool();
            List32Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                int ret = cli.hasEntry(bCfg.getOpHandle(), key, entry);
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
     * Returns the remote entry count for one key. Every local failure code is negative, so a
     * non-negative value can only have come from the server.
     */
    public int getCountEntries(Integer key) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<List32Service.Client> pool = getClientPool();
            List32Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                int ret = cli.getCountEntries(bCfg.getOpHandle(), key);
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
     * Sends entry, count and beforeCount unchanged to getSliceGreaterFrom and returns the server's
     * TValueResult or a shared constant.
     */
    public TValueResult getSliceGreaterFrom(Integer key, Integer entry, int count, int beforeCount){
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for(int retry = 0; retry < bCfg.getNRetry(); retry++){
            TClientPool<List32Service.Client> pool = getClientPool();
            List32Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return TValueResult_NO_CONNECTION;
            }
            try{
                TValueResult ret = cli.getSliceGreaterFrom(bCfg.getOpHandle(), key, entry, count, beforeCount);
                pool.returnClient(cli);
                return ret;
            } catch(TTransportException ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch(TException ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TValueResult_BAD_REQUEST;
            } catch(Exception ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TValueResult_BAD_REQUEST;
            }
        }
        return TValueResult_BAD_CONNECTION;
    }
    
    /**
     * Splits keys by the read limit, sends the same pos and count with every chunk, and merges the
     * per-key slices returned in each dataMap.
     */
    public TMapDataResult mmultiGetSlice(List<Integer> keys, int pos, int count){
        TClientPool.BizzConfig bCfg = getBizzCfg();
        if (keys.size() <= bCfg.getMaxRdAtime()) {
            return multiGetSlice(keys, pos, count);
        } else {
            List<TMapDataResult> listResults = new LinkedList<TMapDataResult>();
            List<List<Integer>> listListKeys = ZUtil.splitList(keys, bCfg.getMaxRdAtime());
            for (List<Integer> subListKeys : listListKeys) {
                TMapDataResult aresult = multiGetSlice(subListKeys, pos, count);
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
     * Makes one retrying multiGetSlice request for all keys and returns the remote TMapDataResult
     * or a shared failure constant.
     */
    public TMapDataResult multiGetSlice(List<Integer> keys, int pos, int count){
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for(int retry = 0; retry < bCfg.getNRetry(); retry++){
            TClientPool<List32Service.Client> pool = getClientPool();
            List32Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return TMapDataResult_NO_CONNECTION;
            }
            try{
                TMapDataResult ret = cli.multiGetSlice(bCfg.getOpHandle(), keys, pos, count);
                pool.returnClient(cli);
                return ret;
            } catch(TTransportException ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch(TException ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapDataResult_BAD_REQUEST;
            } catch(Exception ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapDataResult_BAD_REQUEST;
            }
        }
        return TMapDataResult_BAD_CONNECTION;                
    }
    
    /**
     * Splits keys by the read limit, calls rmultiGetSlice per chunk with the same pos and count,
     * and merges the results unless a custom error stops the run.
     */
    public TMapDataResult rmmultiGetSlice(List<Integer> keys, int pos, int count){
        TClientPool.BizzConfig bCfg = getBizzCfg();
        if (keys.size() <= bCfg.getMaxRdAtime()) {
            return rmultiGetSlice(keys, pos, count);
        } else {
            List<TMapDataResult> listResults = new LinkedList<TMapDataResult>();
            List<List<Integer>> listListKeys = ZUtil.splitList(keys, bCfg.getMaxRdAtime());
            for (List<Integer> subListKeys : listListKeys) {
                TMapDataResult aresult = rmultiGetSlice(subListKeys, pos, count);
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
     * Makes one retrying rmultiGetSlice request and returns the server's TMapDataResult or a
     * shared TMapDataResult constant.
     */
    public TMapDataResult rmultiGetSlice(List<Integer> keys, int pos, int count){
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for(int retry = 0; retry < bCfg.getNRetry(); retry++){
            TClientPool<List32Service.Client> pool = getClientPool();
            List32Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return TMapDataResult_NO_CONNECTION;
            }
            try{
                TMapDataResult ret = cli.rmultiGetSlice(bCfg.getOpHandle(), keys, pos, count);
                pool.returnClient(cli);
                return ret;
            } catch(TTransportException ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch(TException ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapDataResult_BAD_REQUEST;
            } catch(Exception ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapDataResult_BAD_REQUEST;
            }
        }
        return TMapDataResult_BAD_CONNECTION;                
    }
    
    /**
     * Appends dataList's entries to out and returns out, creating out or its entries list when
     * either is missing. Starting from null, merging [4, 7] gives a new TValue holding [4, 7], and
     * merging [9] next gives [4, 7, 9].
     */
    public static TValue MergeValueEntries(TValue out, TValue dataList) {
        // Nothing is added when dataList or its entries are null or empty, so out comes back as
        // given, which may still be null.
        if ((dataList != null) && (dataList.entries != null) && (!dataList.entries.isEmpty())) {
            if (out == null) {
                out = new TValue();
            }
            if (out.entries == null) {
                // Capacity is set from the first batch appended; later addAll calls grow the list
                // as needed.
                out.setEntries(new ArrayList<Integer>(dataList.entries.size()));
            }
            // Entries are appended in call order, so the chunk order from splitList is kept in the
            // merged list.
            out.entries.addAll(dataList.entries);
        }
        return out;
    }

    /**
     * Combines TValueResults: errors are folded with ZUtil.mergeError from 0, and value entries
     * are concatenated with MergeValueEntries. A null list gives null; a null element throws when
     * its error is read.
     */
    public static TValueResult MergeValueResult(List<TValueResult> listResults) {
        if (listResults == null) {
            return null;
        }
        TValueResult ret = new TValueResult();
        ret.error = 0;
        for (TValueResult aresult : listResults) {
            ret.error = ZUtil.mergeError(ret.error, aresult.error);
            // When ret.value is null, the first non-empty chunk makes MergeValueEntries create a
            // new TValue, so the chunks' own entry lists are copied rather than appended to.
            ret.value = MergeValueEntries(ret.value, aresult.value);
        }
        return ret;
    }

    /**
     * Combines TListKeyResults: errors are folded with ZUtil.mergeError, keys with ZUtil.mergeList
     * and errorMap with ZUtil.mergeMap, in list order. A null list returns null.
     */
    public static TListKeyResult MergeListKeyResult(List<TListKeyResult> listResults) {
        if (listResults == null) {
            return null;
        }
        TListKeyResult ret = new TListKeyResult();
        ret.error = 0;
        for (TListKeyResult aresult : listResults) {
            ret.error = ZUtil.mergeError(ret.error, aresult.error);
            ret.keys = ZUtil.mergeList(ret.keys, aresult.keys);
            ret.errorMap = ZUtil.mergeMap(ret.errorMap, aresult.errorMap);
        }
        return ret;
    }
            
    /**
     * Splits entries, not keys, by the read limit; every chunk queries the same key. Unless a
     * chunk reports a custom error, the chunk results are merged by MergeValueResult, which
     * appends each chunk's value entries in order.
     */
    public TValueResult hasMEntries(Integer key, List<Integer> entries){
        TClientPool.BizzConfig bCfg = getBizzCfg();
        if (entries.size() <= bCfg.getMaxRdAtime()) {
            return hasEntries(key, entries);
        } else {
            List<TValueResult> listResults = new LinkedList<TValueResult>();
            List<List<Integer>> listEntries = ZUtil.splitList(entries, bCfg.getMaxRdAtime());
            for (List<Integer> subEntries : listEntries) {
                // Each chunk is a separate hasEntries request with its own retry loop, so chunks
                // may fail independently.
                TValueResult aresult = hasEntries(key, subEntries);
                if (ZErrorHelper.isCustomError(aresult.error)) {
                    return aresult;
                } else {
                    listResults.add(aresult);
                }
            }
            return MergeValueResult(listResults);
        }
    }
    
    /**
     * Makes one retrying hasEntries request for one key and the whole entries list, and returns
     * the server's TValueResult or a shared constant.
     */
    public TValueResult hasEntries(Integer key, List<Integer> entries){
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for(int retry = 0; retry < bCfg.getNRetry(); retry++){
            TClientPool<List32Service.Client> pool = getClientPool();
            List32Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return TValueResult_NO_CONNECTION;
            }
            try{
                TValueResult ret = cli.hasEntries(bCfg.getOpHandle(), key, entries);
                pool.returnClient(cli);
                return ret;
            } catch(TTransportException ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch(TException ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TValueResult_BAD_REQUEST;
            } catch(Exception ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TValueResult_BAD_REQUEST;
            }
        }
        return TValueResult_BAD_CONNECTION;                
    }
    
    /**
     * Combines TMapCountResults like MergeMapDataResult: errors with ZUtil.mergeError, and dataMap
     * and errorMap with ZUtil.mergeMap. A null list gives null.
     */
    public static TMapCountResult MergeMapCountResult(List<TMapCountResult> listResults) {
        if (listResults == null) {
            return null;
        }
        TMapCountResult ret = new TMapCountResult();
        ret.error = 0;
        for (TMapCountResult aresult : listResults) {
            ret.error = ZUtil.mergeError(ret.error, aresult.error);
            ret.dataMap = ZUtil.mergeMap(ret.dataMap, aresult.dataMap);
            ret.errorMap = ZUtil.mergeMap(ret.errorMap, aresult.errorMap);
        }
        return ret;
    }
    
    /**
     * Shared failure results for the key-list and count calls, with the same three codes and the
     * same read-only rule as the other constants.
     */
    public static final TListKeyResult TListKeyResult_NO_CONNECTION = new TListKeyResult(-1001);
    public static final TMapCountResult TMapCountResult_NO_CONNECTION = new TMapCountResult(-1001);

    public static final TListKeyResult TListKeyResult_BAD_CONNECTION = new TListKeyResult(-1002);
    public static final TMapCountResult TMapCountResult_BAD_CONNECTION = new TMapCountResult(-1002);

    public static final TListKeyResult TListKeyResult_BAD_REQUEST = new TListKeyResult(-1003);
    public static final TMapCountResult TMapCountResult_BAD_REQUEST = new TMapCountResult(-1003);
            
    /**
     * Splits keys by the read limit and calls multiGetCountEntries per chunk. The per-key counts
     * and errors are merged with MergeMapCountResult unless a chunk reports a custom error.
     */
    public TMapCountResult mmultiGetCountEntries(List<Integer> keys) {
        TClientPool.BizzConfig bCfg = getBizzCfg();
        if (keys.size() <= bCfg.getMaxRdAtime()) {
            return multiGetCountEntries(keys);
        } else {
            List<TMapCountResult> listResults = new LinkedList<TMapCountResult>();
            List<List<Integer>> listListKeys = ZUtil.splitList(keys, bCfg.getMaxRdAtime());
            for (List<Integer> subListKeys : listListKeys) {
                TMapCountResult aresult = multiGetCountEntries(subListKeys);
                if (ZErrorHelper.isCustomError(aresult.error)) {
                    return aresult;
                } else {
                    listResults.add(aresult);
                }
            }
            return MergeMapCountResult(listResults);
        }
    }
    
    /**
     * Makes one retrying multiGetCountEntries request for all keys and returns the remote
     * TMapCountResult or a shared TMapCountResult constant.
     */
    public TMapCountResult multiGetCountEntries(List<Integer> keys){
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for(int retry = 0; retry < bCfg.getNRetry(); retry++){
            TClientPool<List32Service.Client> pool = getClientPool();
            List32Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return TMapCountResult_NO_CONNECTION;
            }
            try{
                TMapCountResult ret = cli.multiGetCountEntries(bCfg.getOpHandle(), keys);
                pool.returnClient(cli);
                return ret;
            } catch(TTransportException ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch(TException ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapCountResult_BAD_REQUEST;
            } catch(Exception ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapCountResult_BAD_REQUEST;
            }
        }
        return TMapCountResult_BAD_CONNECTION;                
    }
    
    /**
     * Splits keys, not the single entry, by the read limit, and asks each chunk whether it holds
     * entry. Keys from all chunks are joined by MergeListKeyResult through ZUtil.mergeList.
     */
    public TListKeyResult hasEntryInMKeys(Integer entry, List<Integer> keys){
        TClientPool.BizzConfig bCfg = getBizzCfg();
        if (keys.size() <= bCfg.getMaxRdAtime()) {
            return hasEntryInKeys(entry, keys);
        } else {
            List<TListKeyResult> listResults = new LinkedList<TListKeyResult>();
            List<List<Integer>> listListKeys = ZUtil.splitList(keys, bCfg.getMaxRdAtime());
            for (List<Integer> subListKeys : listListKeys) {
                // Every chunk is sent the same entry; only the key list changes between requests.
                TListKeyResult aresult = hasEntryInKeys(entry, subListKeys);
                if (ZErrorHelper.isCustomError(aresult.error)) {
                    return aresult;
                } else {
                    listResults.add(aresult);
                }
            }
            return MergeListKeyResult(listResults);
        }
    }
    
    /**
     * Makes one retrying hasEntryInKeys request for all keys and returns the server's
     * TListKeyResult or a shared TListKeyResult failure constant.
     */
    public TListKeyResult hasEntryInKeys(Integer entry, List<Integer> keys){
        TClientPool.BizzConfig bCfg = getBizzCfg();
        for(int retry = 0; retry < bCfg.getNRetry(); retry++){
            TClientPool<List32Service.Client> pool = getClientPool();
            List32Service.Client cli = pool.borrowClient();
            if (cli == null) {
                return TListKeyResult_NO_CONNECTION;
            }
            try{
                TListKeyResult ret = cli.hasEntryInKeys(bCfg.getOpHandle(), entry, keys);
                pool.returnClient(cli);
                return ret;
            } catch(TTransportException ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch(TException ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TListKeyResult_BAD_REQUEST;
            } catch(Exception ex){
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TListKeyResult_BAD_REQUEST;
            }
        }
        return TListKeyResult_BAD_CONNECTION;                
    }    
}
