/*
 * Wraps a pooled Thrift ZSessionDBService client. Each public call borrows a client from the pool
 * registered under this class and the instance name, makes one remote call, then returns the
 * client on success or invalidates it on an exception. Most data calls retry transport failures up
 * to the BizzConfig retry count and pass its op handle first. They report failure as -1001, -1002
 * or -1003, or as the shared result constants with those codes. The mmulti methods split long
 * lists by the BizzConfig read or write limit and combine sublist outcomes, and the session
 * methods build request info objects for protected senders.
 */
package com.quadeno.zing.zsessiondb.thrift.wrapper;

import com.quadeno.zing.common.ZErrorHelper;
import com.quadeno.zing.common.ZUtil;
import com.quadeno.zing.logger.ZLogger;
import com.quadeno.zing.thriftpool.TClientPool;
import com.quadeno.zing.thriftpool.TClientPool.BizzConfig;
import com.quadeno.zing.thriftpool.ZClientPoolUtil;
import com.quadeno.zing.zcommon.thrift.PutPolicy;
import com.quadeno.zing.zcommon.thrift.TAppConnInfo;
import com.quadeno.zing.zcommon.thrift.TAppInfo;
import com.quadeno.zing.zcommon.thrift.TServiceState;
import com.quadeno.zing.zsessiondb.thrift.CreateSessionType;
import com.quadeno.zing.zsessiondb.thrift.GetSessionType;
import com.quadeno.zing.zsessiondb.thrift.RemoveSessionType;
import com.quadeno.zing.zsessiondb.thrift.TData;
import com.quadeno.zing.zsessiondb.thrift.TMapDataResult;
import com.quadeno.zing.zsessiondb.thrift.TMapErrorResult;
import com.quadeno.zing.zsessiondb.thrift.TPairKey;
import com.quadeno.zing.zsessiondb.thrift.TValue;
import com.quadeno.zing.zsessiondb.thrift.TValueFields;
import com.quadeno.zing.zsessiondb.thrift.TValueResult;
import com.quadeno.zing.zsessiondb.thrift.ZSession;
import com.quadeno.zing.zsessiondb.thrift.ZSessionCreatingInfo;
import com.quadeno.zing.zsessiondb.thrift.ZSessionDBService.Client;
import com.quadeno.zing.zsessiondb.thrift.ZSessionDBVersion;
import com.quadeno.zing.zsessiondb.thrift.ZSessionGettingInfo;
import com.quadeno.zing.zsessiondb.thrift.ZSessionIDResult;
import com.quadeno.zing.zsessiondb.thrift.ZSessionRemovingInfo;
import com.quadeno.zing.zsessiondb.thrift.ZSessionResult;

import java.util.LinkedList;
import java.util.List;

import org.apache.log4j.Logger;
import org.apache.log4j.Priority;
import org.apache.thrift.TException;
import org.apache.thrift.transport.TTransportException;

public class ZSessionDB2Client
{
    /**
     * Class key shared by the logger and every ZClientPoolUtil call, so the pool and BizzConfig
     * looked up later are the ones registered in _initialize.
     */
    private static final Class _ThisClass = ZSessionDB2Client.class;
    private static final Logger _Logger = ZLogger.getLogger(_ThisClass);
    /**
     * Together with _ThisClass this name selects the pool and the BizzConfig; it is set once in
     * the constructor and used as the lookup key for the life of the object.
     */
    private final String _name;
    /**
     * Assigned only in _initialize. Every retrying call reads its retry count, op handle and split
     * limits from this one object, so all attempts of a call agree on them.
     */
    private BizzConfig _bizzCfg;
    private Client _aclient;

    /**
     * Stores the name and sets up pooling. The assert rejects a null or empty name only when
     * assertions are enabled with -ea; otherwise such a name is passed on to the pool setup as it
     * is.
     */
    public ZSessionDB2Client(String name) {
        assert (name != null && !name.isEmpty());
        this._name = name;
        // Must run after _name is assigned, because every ZClientPoolUtil call inside uses _name
        // as part of its key.
        this._initialize();
    }

    public String getName() {
        return _name;
    }

    private void _initialize() {
        // Registers the default pool properties first, before the pool list and BizzConfig are
        // requested for the same class and name. The numeric arguments are passed through as
        // given.
        ZClientPoolUtil.SetDefaultPoolProp(_ThisClass, _name, null, null, 5000, 3, 50, 10);
        // A new Client.Factory is handed over here, and getClientPool later casts the pool found
        // under this same key to a pool of ZSessionDBService clients.
        ZClientPoolUtil.GetListPools(_ThisClass, _name, new Client.Factory());
        // Cached once; getBizzCfg only returns this field, and no other method reassigns it.
        this._bizzCfg = ZClientPoolUtil.GetBizzCfg(_ThisClass, _name);
    }

    /**
     * Looks the pool up again on every call instead of keeping it in a field, so each retry
     * attempt asks ZClientPoolUtil afresh. The unchecked cast relies on the pool under this key
     * holding Client objects, which matches the factory given in _initialize.
     */
    private TClientPool<Client> getClientPool() {
        return (TClientPool<Client>) ZClientPoolUtil.GetPool(_ThisClass, _name);
    }

    private BizzConfig getBizzCfg() {
        return _bizzCfg;
    }
    
    /**
     * Shared result objects carrying -1001, the same code the int and long methods return when the
     * pool yields no client. Every no-connection return hands out this one instance, so changing
     * its fields would change every later such return.
     */
    public static final TValueResult TValueResult_NO_CONNECTION = new TValueResult(-1001);
    public static final TMapErrorResult TMapErrorResult_NO_CONNECTION = new TMapErrorResult(-1001);
    public static final TMapDataResult TMapDataResult_NO_CONNECTION = new TMapDataResult(-1001);

    /**
     * -1002 is returned after every attempt ended in a transport exception, or when the retry
     * count is zero or less and no attempt is made at all.
     */
    public static final TValueResult TValueResult_BAD_CONNECTION = new TValueResult(-1002);
    public static final TMapErrorResult TMapErrorResult_BAD_CONNECTION = new TMapErrorResult(-1002);
    public static final TMapDataResult TMapDataResult_BAD_CONNECTION = new TMapDataResult(-1002);

    /**
     * -1003 is returned when the remote call throws a non-transport Thrift exception or any other
     * exception; that ends the call at once without a further attempt.
     */
    public static final TValueResult TValueResult_BAD_REQUEST = new TValueResult(-1003);
    public static final TMapErrorResult TMapErrorResult_BAD_REQUEST = new TMapErrorResult(-1003);
    public static final TMapDataResult TMapDataResult_BAD_REQUEST = new TMapDataResult(-1003);
    
    /**
     * Logs only the throwable with a null message. The one-attempt status calls use this overload
     * because they have no attempt index.
     */
    private static void Log(Priority level, Throwable t) {
        _Logger.log(level, null, t);
    }

    /**
     * On attempt 0 this logs exactly like the two-argument overload. From the second attempt on,
     * the message names the attempt index; for example, retry 2 logs "Request's still failed at
     * retry 2" with the exception.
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
     * Folds sublist results into one new TMapDataResult in list order. The error starts at 0 and
     * each entry's error is combined through ZUtil.mergeError, while dataMap and errorMap are each
     * combined through ZUtil.mergeMap. A null list gives null. An empty list gives error 0 with
     * both maps never passed to mergeMap. Each element's fields are read directly, so the list
     * must hold no null entries.
     */
    public static TMapDataResult MergeMapDataResult(List<TMapDataResult> listResults) {
        if (listResults == null) {
            return null;
        }
        TMapDataResult ret = new TMapDataResult();
        // 0 is the first left operand of mergeError. With entries whose errors are a and b, the
        // result is mergeError(mergeError(0, a), b).
        ret.error = 0;
        for (TMapDataResult aresult : listResults) {
            ret.error = ZUtil.mergeError(ret.error, aresult.error);
            ret.dataMap = ZUtil.mergeMap(ret.dataMap, aresult.dataMap);
            ret.errorMap = ZUtil.mergeMap(ret.errorMap, aresult.errorMap);
        }
        return ret;
    }
    
    /**
     * The same left-to-right fold as MergeMapDataResult, but only over error and errorMap, because
     * TMapErrorResult carries no data map. A null list gives null, and an empty list gives a new
     * result with error 0.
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

    /**
     * Session result constants with the same three codes. syn_createSession and getSession return
     * them on no client, exhausted transport retries and other exceptions, and each is one shared
     * instance.
     */
    public static final ZSessionIDResult ZSessionIDResult_NO_CONNECTION = new ZSessionIDResult(-1001);
    public static final ZSessionResult ZSessionResult_NO_CONNECTION = new ZSessionResult(-1001);

    public static final ZSessionIDResult ZSessionIDResult_BAD_CONNECTION = new ZSessionIDResult(-1002);
    public static final ZSessionResult ZSessionResult_BAD_CONNECTION = new ZSessionResult(-1002);

    public static final ZSessionIDResult ZSessionIDResult_BAD_REQUEST = new ZSessionIDResult(-1003);
    public static final ZSessionResult ZSessionResult_BAD_REQUEST = new ZSessionResult(-1003);

    /**
     * Makes a single call with no retry and no op handle. It returns 0 on success, -1001 when no
     * client can be borrowed, -1002 on a transport exception and -1003 on any other Thrift
     * exception.
     */
    public int ping() {
        TClientPool<Client> pool = getClientPool();

        Client cli = pool.borrowClient();
        if (cli == null) {
            return -1001;
        }
        try {
            cli.ping();
            // The client goes back to the pool only after the call returned normally; on an
            // exception it is invalidated instead, so that connection is not handed out again.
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
     * Fetches the signature string in one attempt. Null stands for every failure, whether no
     * client, a transport exception or another Thrift exception, so the cause is only visible in
     * the log. Only Thrift exceptions are caught here.
     */
    public String getIfSig() {
        TClientPool<Client> pool = getClientPool();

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
            return null;
        } catch (TException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);
            return null;
        }
    }

    /**
     * Same one-attempt shape as getIfSig. It returns the server's TAppInfo, or null when no client
     * is available or the call throws a Thrift exception; either kind of exception invalidates the
     * client.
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
     * Returns the server's TAppConnInfo from a single attempt without an op handle, or null on any
     * caught failure; a caller must null-check before use.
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
     * Returns the TServiceState reported by the server, or null when no client is available or a
     * Thrift exception is thrown; there is no retry even on a transport failure.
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
     * Returns the server's request sequence value from one attempt. On failure it returns -1001L,
     * -1002L or -1003L through the same long, so these codes share the return range with real
     * values.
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
            return -1002L;
        } catch (TException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);
            return -1003L;
        }
    }

    /**
     * Same one-attempt pattern and failure codes as getReqSeq, calling getEnqueSeq on the borrowed
     * client instead.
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
     * Same one-attempt pattern and failure codes as getReqSeq, calling getDequeSeq; an exception
     * invalidates the client before the code is returned.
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
     * Sends ow_put with the BizzConfig op handle and returns 0 once the remote call returns, with
     * no value from the server. Each loop pass borrows a client. A transport exception invalidates
     * it, logs and tries again, while any other exception ends the call with -1003.
     */
    public int ow_put(Integer key, TValue tvalue, PutPolicy pp) {
        // Read once per call, so the loop bound and the op handle stay the same across attempts.
        final BizzConfig bCfg = getBizzCfg();
        // With getNRetry() of 3 the call is tried at most three times, as retry 0, 1 and 2. With 0
        // or less, the loop body does not run and -1002 is returned without a remote call.
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            // Looked up again on each attempt, after the previous attempt's client was
            // invalidated.
            TClientPool<Client> pool = getClientPool();

            Client cli = pool.borrowClient();
            // A missing client gives -1001 at once, even on a later attempt after earlier
            // transport failures; the remaining attempts are skipped.
            if (cli == null) {
                return -1001;
            }
            try {
                cli.ow_put(bCfg.getOpHandle(), key, tvalue, pp);
                pool.returnClient(cli);
                return 0;
            } catch (TTransportException ex) {
                // Invalidated rather than returned, then control falls to the next loop pass. The
                // attempt index goes to Log so later attempts are marked in the message.
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                // A non-transport Thrift exception is not retried; the client is still invalidated
                // before -1003 is returned.
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            } catch (Exception ex) {
                // Also catches runtime exceptions from the call, so they lead to invalidation and
                // -1003 instead of propagating with the client still borrowed.
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }
        // Reached only after every attempt ended in a transport exception, or when the retry count
        // is zero or less.
        return -1002;
    }

    /**
     * Sends ow_remove for one Integer key with the same retry contract as ow_put: 0 when the call
     * returns, -1001 with no client, -1003 on a non-transport failure and -1002 when attempts run
     * out. The String overload further down removes by session id instead.
     */
    public int ow_remove(Integer key) {
        final BizzConfig bCfg = getBizzCfg();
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
     * Sends ow_load for one key using the retrying ow pattern. The result is only the local status
     * code; no data comes back through this method.
     */
    public int ow_load(Integer key) {
        final BizzConfig bCfg = getBizzCfg();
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
     * Sends ow_swapKey for key1 and key2 with swapNull passed through unchanged. It returns 0 on
     * success and the same -100x codes as ow_put on failure.
     */
    public int ow_swapKey(Integer key1, Integer key2, boolean swapNull) {
        final BizzConfig bCfg = getBizzCfg();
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
     * Sends ow_copyKey for key1 and key2 with the PutPolicy and remIfNull flag passed through
     * unchanged; a transport failure leads to another attempt with the same arguments.
     */
    public int ow_copyKey(Integer key1, Integer key2, PutPolicy policy, boolean remIfNull) {
        final BizzConfig bCfg = getBizzCfg();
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
     * When the list has at most getMaxWrAtime() entries, it is sent in one ow_multiPut. Otherwise
     * ZUtil.splitList cuts it by that limit and each sublist is sent in order. A custom error from
     * any sublist is returned at once and later sublists are not sent. Other failures are
     * remembered while the loop goes on, so 0 means every sublist succeeded. Sublists already sent
     * before a stop are not undone here.
     */
    public int ow_mmultiPut(List<TData> listData, PutPolicy pp) {
        final BizzConfig bCfg = getBizzCfg();
        // listData must be non-null because size() is read first. An empty list also takes this
        // one-call path. With a limit of 100, a list of 100 entries is sent in one call, while 101
        // entries take the split path.
        if (listData.size() <= bCfg.getMaxWrAtime()) {
            return ow_multiPut(listData, pp);
        }
        int lastError = 0;
        final List<List<TData>> listListData = ZUtil.splitList(listData, bCfg.getMaxWrAtime());
        for (List<TData> subListData : listListData) {
            int error = ow_multiPut(subListData, pp);
            // A custom error stops the loop at once and is returned as it is, without being kept
            // in lastError.
            if (ZErrorHelper.isCustomError(error)) {
                return error;
            }
            if (ZErrorHelper.isFail(error)) {
                // A later failure overwrites an earlier one. If the first and third sublists fail
                // with codes a and b, b is returned.
                lastError = error;
            }
        }
        return lastError;
    }

    /**
     * Sends the whole list in one ow_multiPut with the retrying pattern. There is no size check
     * here; batching by the write limit happens only in ow_mmultiPut.
     */
    public int ow_multiPut(List<TData> listData, PutPolicy pp) {
        final BizzConfig bCfg = getBizzCfg();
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
     * Batches the key removal by getMaxWrAtime() exactly as ow_mmultiPut batches data. It returns
     * a custom error from a sublist at once, otherwise the last failing sublist code, or 0.
     */
    public int ow_mmultiRemove(List<Integer> listKey) {
        final BizzConfig bCfg = getBizzCfg();
        if (listKey.size() <= bCfg.getMaxWrAtime()) {
            return ow_multiRemove(listKey);
        }
        int lastError = 0;
        final List<List<Integer>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
        for (List<Integer> subListKeys : listListKeys) {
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
     * Sends every listed key in one ow_multiRemove. 0 only means the remote call returned without
     * an exception; no per-key outcome is available here.
     */
    public int ow_multiRemove(List<Integer> listKey) {
        final BizzConfig bCfg = getBizzCfg();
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
     * Splits by getMaxRdAtime(), the read limit, unlike the write-limited ow batching methods. The
     * rule for combining codes is the same: a custom error stops the loop, and otherwise the last
     * failure or 0 is returned.
     */
    public int ow_mmultiLoad(List<Integer> listKey) {
        final BizzConfig bCfg = getBizzCfg();
        if (listKey.size() <= bCfg.getMaxRdAtime()) {
            return ow_multiLoad(listKey);
        }
        int lastError = 0;
        final List<List<Integer>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
        for (List<Integer> subListKeys : listListKeys) {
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
     * Sends all keys in one ow_multiLoad with up to getNRetry() attempts on transport failure; a
     * non-transport exception returns -1003 after one attempt.
     */
    public int ow_multiLoad(List<Integer> listKey) {
        final BizzConfig bCfg = getBizzCfg();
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
     * Batches key pairs by the write limit. The same swapNull flag is passed to every sublist
     * call, and a custom error from one sublist leaves later pairs unsent.
     */
    public int ow_mmultiSwapKey(List<TPairKey> listPairKey, boolean swapNull) {
        final BizzConfig bCfg = getBizzCfg();
        if (listPairKey.size() <= bCfg.getMaxWrAtime()) {
            return ow_multiSwapKey(listPairKey, swapNull);
        }
        int lastError = 0;
        final List<List<TPairKey>> listListPairKey = ZUtil.splitList(listPairKey, bCfg.getMaxWrAtime());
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
     * Batches key pairs by the write limit, passing the same policy and remIfNull to every sublist
     * call. It returns a custom error at once, otherwise the last failing code or 0.
     */
    public int ow_mmultiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull) {
        final BizzConfig bCfg = getBizzCfg();
        if (listPairKey.size() <= bCfg.getMaxWrAtime()) {
            return ow_multiCopyKey(listPairKey, policy, remIfNull);
        }
        int lastError = 0;
        final List<List<TPairKey>> listListPairKey = ZUtil.splitList(listPairKey, bCfg.getMaxWrAtime());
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
     * Sends all pairs in a single ow_multiSwapKey call. The list is neither split nor checked
     * here, so its size is bounded only by what the caller passes.
     */
    public int ow_multiSwapKey(List<TPairKey> listPairKey, boolean swapNull) {
        final BizzConfig bCfg = getBizzCfg();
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
     * Sends all pairs in one ow_multiCopyKey call with the shared policy and flag. It returns 0
     * when the call returns, and -1001, -1002 or -1003 otherwise.
     */
    public int ow_multiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull) {
        final BizzConfig bCfg = getBizzCfg();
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
     * Sends ow_removeCache for one key through the retrying ow pattern; like the other ow methods
     * it reports only whether the remote call returned.
     */
    public int ow_removeCache(Integer key) {
        final BizzConfig bCfg = getBizzCfg();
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
     * Splits the keys by the write limit and calls ow_multiRemoveCache per sublist. A custom error
     * stops early; otherwise the last failing code, or 0, is returned.
     */
    public int ow_mmultiRemoveCache(List<Integer> listKey) {
        final BizzConfig bCfg = getBizzCfg();
        if (listKey.size() <= bCfg.getMaxWrAtime()) {
            return ow_multiRemoveCache(listKey);
        }
        int lastError = 0;
        final List<List<Integer>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
        for (List<Integer> subListKeys : listListKeys) {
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
     * One ow_multiRemoveCache call for all keys. Each failed attempt invalidates its client, and a
     * transport failure leads to a new borrow on the next pass.
     */
    public int ow_multiRemoveCache(List<Integer> listKey) {
        final BizzConfig bCfg = getBizzCfg();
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
     * Sends ow_setFields with the TValue for one key. 0 only means the remote call returned
     * without an exception.
     */
    public int ow_setFields(Integer key, TValue tvalue) {
        final BizzConfig bCfg = getBizzCfg();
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
     * Splits TData entries by the write limit and sends each sublist with ow_multiSetFields,
     * stopping on a custom error and otherwise keeping the last failure.
     */
    public int ow_mmultiSetFields(List<TData> listData) {
        final BizzConfig bCfg = getBizzCfg();
        if (listData.size() <= bCfg.getMaxWrAtime()) {
            return ow_multiSetFields(listData);
        }
        int lastError = 0;
        final List<List<TData>> listListData = ZUtil.splitList(listData, bCfg.getMaxWrAtime());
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
     * Sends all entries in one ow_multiSetFields call using the retry count and op handle read
     * once from BizzConfig.
     */
    public int ow_multiSetFields(List<TData> listData) {
        final BizzConfig bCfg = getBizzCfg();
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
     * Batches only the keys by the write limit. Every sublist call is sent with the same tvalue
     * object, so each key receives the same fields.
     */
    public int ow_mmultiSetSameFields(List<Integer> listKey, TValue tvalue) {
        final BizzConfig bCfg = getBizzCfg();
        if (listKey.size() <= bCfg.getMaxWrAtime()) {
            return ow_multiSetSameFields(listKey, tvalue);
        }
        int lastError = 0;
        final List<List<Integer>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
        for (List<Integer> subListKeys : listListKeys) {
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
     * One ow_multiSetSameFields call for all keys with one shared tvalue. It returns 0 on success
     * and the usual -100x codes on failure.
     */
    public int ow_multiSetSameFields(List<Integer> listKey, TValue tvalue) {
        final BizzConfig bCfg = getBizzCfg();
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
     * Unlike ow_put, this passes the server's long reply straight back. On failure it produces
     * -1001L, -1002L or -1003L locally, which share the same long range as the reply.
     */
    public long put(Integer key, TValue tvalue, PutPolicy pp) {
        final BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<Client> pool = getClientPool();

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
     * Retrying single-key remove that returns the server's long. remove(String) is a separate
     * overload for session ids; a bare null argument would be ambiguous between the two at compile
     * time.
     */
    public long remove(Integer key) {
        final BizzConfig bCfg = getBizzCfg();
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
     * Retrying single-key load returning the server's long reply, or a local failure code after
     * invalidating the client.
     */
    public long load(Integer key) {
        final BizzConfig bCfg = getBizzCfg();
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
     * Retrying swapKey returning the server's long. swapNull is passed through; a transport
     * failure resends the same request on a newly borrowed client.
     */
    public long swapKey(Integer key1, Integer key2, boolean swapNull) {
        final BizzConfig bCfg = getBizzCfg();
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
     * Retrying copyKey returning the server's long, with policy and remIfNull passed through
     * unchanged on every attempt.
     */
    public long copyKey(Integer key1, Integer key2, PutPolicy policy, boolean remIfNull) {
        final BizzConfig bCfg = getBizzCfg();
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
     * The long form of ow_mmultiPut. With one batch, the server reply from multiPut is returned as
     * it is. On the split path, non-failing replies are dropped: 0 comes back when no sublist
     * fails, otherwise the last failing reply, and a custom error is returned at once.
     */
    public long mmultiPut(List<TData> listData, PutPolicy pp) {
        final BizzConfig bCfg = getBizzCfg();
        if (listData.size() <= bCfg.getMaxWrAtime()) {
            return multiPut(listData, pp);
        }
        // Starts at 0, so a split call in which every sublist succeeds returns 0 whatever values
        // the server replied.
        long lastError = 0;
        final List<List<TData>> listListData = ZUtil.splitList(listData, bCfg.getMaxWrAtime());
        for (List<TData> subListData : listListData) {
            long error = multiPut(subListData, pp);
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
     * Sends all entries in one multiPut and returns the server's long reply. There is no batching
     * here; mmultiPut does that.
     */
    public long multiPut(List<TData> listData, PutPolicy pp) {
        final BizzConfig bCfg = getBizzCfg();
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
     * Splits keys by the write limit and calls multiRemove per sublist. A custom error is returned
     * at once, otherwise the last failing long, or 0 on the split path.
     */
    public long mmultiRemove(List<Integer> listKey) {
        final BizzConfig bCfg = getBizzCfg();
        if (listKey.size() <= bCfg.getMaxWrAtime()) {
            return multiRemove(listKey);
        }
        long lastError = 0;
        final List<List<Integer>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
        for (List<Integer> subListKeys : listListKeys) {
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
     * One multiRemove for every key, with the retrying pattern; it returns the server's long reply
     * or a local failure code.
     */
    public long multiRemove(List<Integer> listKey) {
        final BizzConfig bCfg = getBizzCfg();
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
     * Uses the read limit getMaxRdAtime() to split, matching the other load and get batching
     * methods. Replies are combined by the same last-failure rule as mmultiPut.
     */
    public long mmultiLoad(List<Integer> listKey) {
        final BizzConfig bCfg = getBizzCfg();
        if (listKey.size() <= bCfg.getMaxRdAtime()) {
            return multiLoad(listKey);
        }
        long lastError = 0;
        final List<List<Integer>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
        for (List<Integer> subListKeys : listListKeys) {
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
     * One multiLoad call for all keys returning the server's long. A transport exception leads to
     * another attempt; other exceptions give -1003L.
     */
    public long multiLoad(List<Integer> listKey) {
        final BizzConfig bCfg = getBizzCfg();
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
     * Batches pairs by the write limit with the same swapNull for each sublist. Without a failure,
     * the split path returns 0 rather than any server reply.
     */
    public long mmultiSwapKey(List<TPairKey> listPairKey, boolean swapNull) {
        final BizzConfig bCfg = getBizzCfg();
        if (listPairKey.size() <= bCfg.getMaxWrAtime()) {
            return multiSwapKey(listPairKey, swapNull);
        }
        long lastError = 0;
        final List<List<TPairKey>> listListPairKey = ZUtil.splitList(listPairKey, bCfg.getMaxWrAtime());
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
     * Batches pairs by the write limit with the same policy and remIfNull; a custom error from a
     * sublist stops the loop and is returned.
     */
    public long mmultiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull) {
        final BizzConfig bCfg = getBizzCfg();
        if (listPairKey.size() <= bCfg.getMaxWrAtime()) {
            return multiCopyKey(listPairKey, policy, remIfNull);
        }
        long lastError = 0;
        final List<List<TPairKey>> listListPairKey = ZUtil.splitList(listPairKey, bCfg.getMaxWrAtime());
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
     * One multiSwapKey call for all pairs, returning the server's long reply or -1001L, -1002L or
     * -1003L.
     */
    public long multiSwapKey(List<TPairKey> listPairKey, boolean swapNull) {
        final BizzConfig bCfg = getBizzCfg();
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
     * One multiCopyKey call for all pairs with shared options, retried only on transport
     * exceptions.
     */
    public long multiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull) {
        final BizzConfig bCfg = getBizzCfg();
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
     * Retrying removeCache for one key, returning the server's long reply.
     */
    public long removeCache(Integer key) {
        final BizzConfig bCfg = getBizzCfg();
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
     * Splits keys by the write limit and calls multiRemoveCache per sublist, keeping only the last
     * failing reply when no custom error occurs.
     */
    public long mmultiRemoveCache(List<Integer> listKey) {
        final BizzConfig bCfg = getBizzCfg();
        if (listKey.size() <= bCfg.getMaxWrAtime()) {
            return multiRemoveCache(listKey);
        }
        long lastError = 0;
        final List<List<Integer>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
        for (List<Integer> subListKeys : listListKeys) {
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
     * One multiRemoveCache for all keys; each attempt borrows its own client, and a failed attempt
     * invalidates it.
     */
    public long multiRemoveCache(List<Integer> listKey) {
        final BizzConfig bCfg = getBizzCfg();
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
     * Retrying setFields for one key with the given TValue, returning the server's long reply.
     */
    public long setFields(Integer key, TValue tvalue) {
        final BizzConfig bCfg = getBizzCfg();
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
     * Splits TData entries by the write limit and calls multiSetFields per sublist, returning at
     * once on a custom error.
     */
    public long mmultiSetFields(List<TData> listData) {
        final BizzConfig bCfg = getBizzCfg();
        if (listData.size() <= bCfg.getMaxWrAtime()) {
            return multiSetFields(listData);
        }
        long lastError = 0;
        final List<List<TData>> listListData = ZUtil.splitList(listData, bCfg.getMaxWrAtime());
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
     * One multiSetFields call for all entries, returning the server's long or a local failure
     * code.
     */
    public long multiSetFields(List<TData> listData) {
        final BizzConfig bCfg = getBizzCfg();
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
     * Batches keys by the write limit and sends the same tvalue with each sublist. Non-failing
     * replies are not kept on the split path.
     */
    public long mmultiSetSameFields(List<Integer> listKey, TValue tvalue) {
        final BizzConfig bCfg = getBizzCfg();
        if (listKey.size() <= bCfg.getMaxWrAtime()) {
            return multiSetSameFields(listKey, tvalue);
        }
        long lastError = 0;
        final List<List<Integer>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
        for (List<Integer> subListKeys : listListKeys) {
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
     * One multiSetSameFields call for all keys and one tvalue, retried on transport exceptions up
     * to getNRetry() times.
     */
    public long multiSetSameFields(List<Integer> listKey, TValue tvalue) {
        final BizzConfig bCfg = getBizzCfg();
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
     * Retrying syn_put returning the server's int reply. The local codes -1001, -1002 and -1003
     * come back through the same int.
     */
    public int syn_put(Integer key, TValue tvalue, PutPolicy pp) {
        final BizzConfig bCfg = getBizzCfg();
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
     * Retrying syn_remove for one Integer key. syn_remove(String) further down is the session-id
     * overload that goes through syn_removeSession.
     */
    public int syn_remove(Integer key) {
        final BizzConfig bCfg = getBizzCfg();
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
     * Returns the server's TValueResult for the key. On failure it returns one of the shared
     * TValueResult constants, the same object each time, so changing its fields would affect every
     * later failure return.
     */
    public TValueResult syn_pop(Integer key) {
        final BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<Client> pool = getClientPool();

            Client cli = pool.borrowClient();
            if (cli == null) {
                // Unlike the retry exit below, this return happens on whichever attempt finds no
                // client.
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
     * Retrying syn_load returning the server's int reply, or -1001, -1002 or -1003 produced here.
     */
    public int syn_load(Integer key) {
        final BizzConfig bCfg = getBizzCfg();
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
     * Retrying syn_swapKey with swapNull passed through, returning the server's int.
     */
    public int syn_swapKey(Integer key1, Integer key2, boolean swapNull) {
        final BizzConfig bCfg = getBizzCfg();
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
     * Retrying syn_copyKey with policy and remIfNull passed through, returning the server's int
     * reply or a local code.
     */
    public int syn_copyKey(Integer key1, Integer key2, PutPolicy policy, boolean remIfNull) {
        final BizzConfig bCfg = getBizzCfg();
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
     * Sends small lists to syn_multiPut in one call. Larger lists are split by the write limit,
     * each sublist result is kept in order, and the list is combined by MergeMapErrorResult into a
     * new object. A sublist whose error is a custom error is returned alone, and the results
     * gathered so far are dropped. Failure results that are not custom errors, which may be the
     * shared constants, are merged like any other.
     */
    public TMapErrorResult syn_mmultiPut(List<TData> listData, PutPolicy pp) {
        final BizzConfig bCfg = getBizzCfg();
        if (listData.size() <= bCfg.getMaxWrAtime()) {
            return syn_multiPut(listData, pp);
        }
        // A LinkedList holds the results only until MergeMapErrorResult folds them, in the order
        // the sublists were sent.
        final List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
        final List<List<TData>> listListData = ZUtil.splitList(listData, bCfg.getMaxWrAtime());
        for (List<TData> subListData : listListData) {
            TMapErrorResult aresult = syn_multiPut(subListData, pp);
            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            }
            listResults.add(aresult);
        }
        // With three sublists whose errors are 0, 0 and x, the merged error is
        // mergeError(mergeError(mergeError(0, 0), 0), x).
        return MergeMapErrorResult(listResults);
    }

    /**
     * One syn_multiPut for all entries, returning the server's TMapErrorResult or a shared
     * TMapErrorResult constant on failure.
     */
    public TMapErrorResult syn_multiPut(List<TData> listData, PutPolicy pp) {
        final BizzConfig bCfg = getBizzCfg();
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
     * Splits keys by the write limit and merges the syn_multiRemove results, returning a sublist
     * alone when its error is custom.
     */
    public TMapErrorResult syn_mmultiRemove(List<Integer> listKey) {
        final BizzConfig bCfg = getBizzCfg();
        if (listKey.size() <= bCfg.getMaxWrAtime()) {
            return syn_multiRemove(listKey);
        }
        final List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
        final List<List<Integer>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
        for (List<Integer> subListKeys : listListKeys) {
            TMapErrorResult aresult = syn_multiRemove(subListKeys);
            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            }
            listResults.add(aresult);
        }
        return MergeMapErrorResult(listResults);
    }

    /**
     * One syn_multiRemove for all keys. It returns TMapErrorResult_NO_CONNECTION, _BAD_CONNECTION
     * or _BAD_REQUEST on the three failure paths.
     */
    public TMapErrorResult syn_multiRemove(List<Integer> listKey) {
        final BizzConfig bCfg = getBizzCfg();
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
     * Splits by the write limit even though it returns data. Results are combined by
     * MergeMapDataResult, so the dataMap and errorMap of all sublists are folded into one result.
     */
    public TMapDataResult syn_mmultiPop(List<Integer> listKey) {
        final BizzConfig bCfg = getBizzCfg();
        if (listKey.size() <= bCfg.getMaxWrAtime()) {
            return syn_multiPop(listKey);
        }
        final List<TMapDataResult> listResults = new LinkedList<TMapDataResult>();
        final List<List<Integer>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
        for (List<Integer> subListKeys : listListKeys) {
            TMapDataResult aresult = syn_multiPop(subListKeys);
            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            }
            listResults.add(aresult);
        }
        return MergeMapDataResult(listResults);
    }

    /**
     * One syn_multiPop for all keys, returning the server's TMapDataResult or a shared
     * TMapDataResult constant.
     */
    public TMapDataResult syn_multiPop(List<Integer> listKey) {
        final BizzConfig bCfg = getBizzCfg();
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
     * Splits by the read limit getMaxRdAtime() and merges the syn_multiLoad error results,
     * stopping at a custom error.
     */
    public TMapErrorResult syn_mmultiLoad(List<Integer> listKey) {
        final BizzConfig bCfg = getBizzCfg();
        if (listKey.size() <= bCfg.getMaxRdAtime()) {
            return syn_multiLoad(listKey);
        }
        final List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
        final List<List<Integer>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
        for (List<Integer> subListKeys : listListKeys) {
            TMapErrorResult aresult = syn_multiLoad(subListKeys);
            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            }
            listResults.add(aresult);
        }
        return MergeMapErrorResult(listResults);
    }

    /**
     * One syn_multiLoad for all keys with the retrying pattern, returning a TMapErrorResult.
     */
    public TMapErrorResult syn_multiLoad(List<Integer> listKey) {
        final BizzConfig bCfg = getBizzCfg();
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
     * Splits pairs by the write limit with the same swapNull for each sublist, then merges the
     * error results.
     */
    public TMapErrorResult syn_mmultiSwapKey(List<TPairKey> listPairKey, boolean swapNull) {
        final BizzConfig bCfg = getBizzCfg();
        if (listPairKey.size() <= bCfg.getMaxWrAtime()) {
            return syn_multiSwapKey(listPairKey, swapNull);
        }
        final List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
        final List<List<TPairKey>> listListPairKey = ZUtil.splitList(listPairKey, bCfg.getMaxWrAtime());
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
     * Splits pairs by the write limit with the same policy and remIfNull, merging the sublist
     * error results unless one reports a custom error.
     */
    public TMapErrorResult syn_mmultiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull) {
        final BizzConfig bCfg = getBizzCfg();
        if (listPairKey.size() <= bCfg.getMaxWrAtime()) {
            return syn_multiCopyKey(listPairKey, policy, remIfNull);
        }
        final List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
        final List<List<TPairKey>> listListPairKey = ZUtil.splitList(listPairKey, bCfg.getMaxWrAtime());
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
     * One syn_multiSwapKey for all pairs. On failure it returns a shared TMapErrorResult constant
     * rather than a new object.
     */
    public TMapErrorResult syn_multiSwapKey(List<TPairKey> listPairKey, boolean swapNull) {
        final BizzConfig bCfg = getBizzCfg();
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
     * One syn_multiCopyKey for all pairs, retried only on transport exceptions.
     */
    public TMapErrorResult syn_multiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull) {
        final BizzConfig bCfg = getBizzCfg();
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
     * Retrying syn_removeCache for one key, returning the server's int or a local code.
     */
    public int syn_removeCache(Integer key) {
        final BizzConfig bCfg = getBizzCfg();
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
     * Splits keys by the write limit and merges the syn_multiRemoveCache results; a single short
     * list is passed straight through.
     */
    public TMapErrorResult syn_mmultiRemoveCache(List<Integer> listKey) {
        final BizzConfig bCfg = getBizzCfg();
        if (listKey.size() <= bCfg.getMaxWrAtime()) {
            return syn_multiRemoveCache(listKey);
        }
        final List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
        final List<List<Integer>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
        for (List<Integer> subListKeys : listListKeys) {
            TMapErrorResult aresult = syn_multiRemoveCache(subListKeys);
            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            }
            listResults.add(aresult);
        }
        return MergeMapErrorResult(listResults);
    }

    /**
     * One syn_multiRemoveCache for all keys, returning the server's TMapErrorResult or a shared
     * constant.
     */
    public TMapErrorResult syn_multiRemoveCache(List<Integer> listKey) {
        final BizzConfig bCfg = getBizzCfg();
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
     * Retrying syn_setFields for one key with the TValue, returning the server's int.
     */
    public int syn_setFields(Integer key, TValue tvalue) {
        final BizzConfig bCfg = getBizzCfg();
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
     * Splits TData entries by the write limit and merges the syn_multiSetFields error results.
     */
    public TMapErrorResult syn_mmultiSetFields(List<TData> listData) {
        final BizzConfig bCfg = getBizzCfg();
        if (listData.size() <= bCfg.getMaxWrAtime()) {
            return syn_multiSetFields(listData);
        }
        final List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
        final List<List<TData>> listListData = ZUtil.splitList(listData, bCfg.getMaxWrAtime());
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
     * One syn_multiSetFields call for all entries; a non-transport exception returns
     * TMapErrorResult_BAD_REQUEST after one attempt.
     */
    public TMapErrorResult syn_multiSetFields(List<TData> listData) {
        final BizzConfig bCfg = getBizzCfg();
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
     * Batches keys by the write limit with one shared tvalue and merges the per-sublist error
     * results.
     */
    public TMapErrorResult syn_mmultiSetSameFields(List<Integer> listKey, TValue tvalue) {
        final BizzConfig bCfg = getBizzCfg();
        if (listKey.size() <= bCfg.getMaxWrAtime()) {
            return syn_multiSetSameFields(listKey, tvalue);
        }
        final List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
        final List<List<Integer>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
        for (List<Integer> subListKeys : listListKeys) {
            TMapErrorResult aresult = syn_multiSetSameFields(subListKeys, tvalue);
            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            }
            listResults.add(aresult);
        }
        return MergeMapErrorResult(listResults);
    }

    /**
     * One syn_multiSetSameFields for all keys with the shared tvalue, returning a TMapErrorResult.
     */
    public TMapErrorResult syn_multiSetSameFields(List<Integer> listKey, TValue tvalue) {
        final BizzConfig bCfg = getBizzCfg();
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
     * Retrying read of one key. It returns the server's TValueResult, or the shared TValueResult
     * constant for no client, exhausted transport retries or another exception.
     */
    public TValueResult get(Integer key) {
        final BizzConfig bCfg = getBizzCfg();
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
     * Retrying exist check returning the server's int reply. The local codes -1001, -1002 and
     * -1003 share the same int.
     */
    public int exist(Integer key) {
        final BizzConfig bCfg = getBizzCfg();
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
     * Splits keys by the read limit and merges the multiGet results with MergeMapDataResult, so
     * data from all sublists ends up in one map fold.
     */
    public TMapDataResult mmultiGet(List<Integer> listKey) {
        final BizzConfig bCfg = getBizzCfg();
        if (listKey.size() <= bCfg.getMaxRdAtime()) {
            return multiGet(listKey);
        }
        final List<TMapDataResult> listResults = new LinkedList<TMapDataResult>();
        final List<List<Integer>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
        for (List<Integer> subListKeys : listListKeys) {
            TMapDataResult aresult = multiGet(subListKeys);
            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            }
            listResults.add(aresult);
        }
        return MergeMapDataResult(listResults);
    }

    /**
     * One multiGet for all keys, returning the server's TMapDataResult or a shared TMapDataResult
     * constant on failure.
     */
    public TMapDataResult multiGet(List<Integer> listKey) {
        final BizzConfig bCfg = getBizzCfg();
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
     * Splits keys by the read limit and merges the multiExist error results; a sublist with a
     * custom error is returned alone.
     */
    public TMapErrorResult mmultiExist(List<Integer> listKey) {
        final BizzConfig bCfg = getBizzCfg();
        if (listKey.size() <= bCfg.getMaxRdAtime()) {
            return multiExist(listKey);
        }
        final List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
        final List<List<Integer>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
        for (List<Integer> subListKeys : listListKeys) {
            TMapErrorResult aresult = multiExist(subListKeys);
            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            }
            listResults.add(aresult);
        }
        return MergeMapErrorResult(listResults);
    }

    /**
     * One multiExist for all keys with the retrying pattern, returning a TMapErrorResult.
     */
    public TMapErrorResult multiExist(List<Integer> listKey) {
        final BizzConfig bCfg = getBizzCfg();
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
     * Retrying getCache for one key with useCache passed through, returning a TValueResult.
     */
    public TValueResult getCache(Integer key, boolean useCache) {
        final BizzConfig bCfg = getBizzCfg();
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
     * Splits keys by the read limit, sends the same useCache flag with each sublist, and merges
     * the data results.
     */
    public TMapDataResult mmultiGetCache(List<Integer> listKey, boolean useCache) {
        final BizzConfig bCfg = getBizzCfg();
        if (listKey.size() <= bCfg.getMaxRdAtime()) {
            return multiGetCache(listKey, useCache);
        }
        final List<TMapDataResult> listResults = new LinkedList<TMapDataResult>();
        final List<List<Integer>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
        for (List<Integer> subListKeys : listListKeys) {
            TMapDataResult aresult = multiGetCache(subListKeys, useCache);
            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            }
            listResults.add(aresult);
        }
        return MergeMapDataResult(listResults);
    }

    /**
     * One multiGetCache for all keys with the useCache flag, returning the server's TMapDataResult
     * or a shared constant.
     */
    public TMapDataResult multiGetCache(List<Integer> listKey, boolean useCache) {
        final BizzConfig bCfg = getBizzCfg();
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
     * Retrying getFields for one key with the TValueFields selector passed through unchanged.
     */
    public TValueResult getFields(Integer key, TValueFields tvf) {
        final BizzConfig bCfg = getBizzCfg();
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
     * Splits keys by the read limit, sends the same tvf with each sublist, and merges the returned
     * data maps.
     */
    public TMapDataResult mmultiGetFields(List<Integer> listKey, TValueFields tvf) {
        final BizzConfig bCfg = getBizzCfg();
        if (listKey.size() <= bCfg.getMaxRdAtime()) {
            return multiGetFields(listKey, tvf);
        }
        final List<TMapDataResult> listResults = new LinkedList<TMapDataResult>();
        final List<List<Integer>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
        for (List<Integer> subListKeys : listListKeys) {
            TMapDataResult aresult = multiGetFields(subListKeys, tvf);
            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            }
            listResults.add(aresult);
        }
        return MergeMapDataResult(listResults);
    }

    /**
     * One multiGetFields for all keys with one tvf, retried only on transport exceptions.
     */
    public TMapDataResult multiGetFields(List<Integer> listKey, TValueFields tvf) {
        final BizzConfig bCfg = getBizzCfg();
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
     * Retrying getCacheFields for one key with both tvf and useCache passed through.
     */
    public TValueResult getCacheFields(Integer key, TValueFields tvf, boolean useCache) {
        final BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<Client> pool = getClientPool();

            Client cli = pool.borrowClient();
            if (cli == null) {
                return TValueResult_NO_CONNECTION;
            }
            try {
                TValueResult ret = cli.getCacheFields(bCfg.getOpHandle(), key, tvf, useCache);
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
     * Splits keys by the read limit, sends the same tvf and useCache with each sublist, and merges
     * the data results.
     */
    public TMapDataResult mmultiGetCacheFields(List<Integer> listKey, TValueFields tvf, boolean useCache) {
        final BizzConfig bCfg = getBizzCfg();
        if (listKey.size() <= bCfg.getMaxRdAtime()) {
            return multiGetCacheFields(listKey, tvf, useCache);
        }
        final List<TMapDataResult> listResults = new LinkedList<TMapDataResult>();
        final List<List<Integer>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
        for (List<Integer> subListKeys : listListKeys) {
            TMapDataResult aresult = multiGetCacheFields(subListKeys, tvf, useCache);
            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            }
            listResults.add(aresult);
        }
        return MergeMapDataResult(listResults);
    }

    /**
     * One multiGetCacheFields for all keys, returning the server's TMapDataResult or a shared
     * TMapDataResult constant.
     */
    public TMapDataResult multiGetCacheFields(List<Integer> listKey, TValueFields tvf, boolean useCache) {
        final BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<Client> pool = getClientPool();

            Client cli = pool.borrowClient();
            if (cli == null) {
                return TMapDataResult_NO_CONNECTION;
            }
            try {
                TMapDataResult ret = cli.multiGetCacheFields(bCfg.getOpHandle(), listKey, tvf, useCache);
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
     * Shared sender behind ow_remove(String) and ow_removeUser. It returns 0 once the remote call
     * returns, with the usual retry and failure codes.
     */
    protected int ow_removeSession(ZSessionRemovingInfo info) {
        final BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<Client> pool = getClientPool();

            Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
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
     * Builds NORMAL removal info at VERSION_2 with only the session id set, then sends it through
     * ow_removeSession. This overloads the Integer-key ow_remove.
     */
    public int ow_remove(String sessionId) {
        final ZSessionRemovingInfo info = new ZSessionRemovingInfo(
                RemoveSessionType.NORMAL, ZSessionDBVersion.VERSION_2);
        info.setSessionId(sessionId);
        return ow_removeSession(info);
    }
    
    /**
     * Builds CLEAR_ALL removal info at VERSION_2 keyed by uid, with no session id set, and sends
     * it through ow_removeSession.
     */
    public int ow_removeUser(int uid) {
        final ZSessionRemovingInfo info = new ZSessionRemovingInfo(
                RemoveSessionType.CLEAR_ALL, ZSessionDBVersion.VERSION_2);
        info.setKey(uid);
        return ow_removeSession(info);
    }    

    /**
     * Shared retrying sender for remove(String) and removeUser, returning the server's long reply
     * or a local code.
     */
    protected long removeSession(ZSessionRemovingInfo info) {
        final BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<Client> pool = getClientPool();

            Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001L;
            }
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
     * NORMAL removal at VERSION_2 by session id; the server's long reply comes back through
     * removeSession.
     */
    public long remove(String sessionId) {
        final ZSessionRemovingInfo info = new ZSessionRemovingInfo(
                RemoveSessionType.NORMAL, ZSessionDBVersion.VERSION_2);
        info.setSessionId(sessionId);
        return removeSession(info);
    }
    
    /**
     * CLEAR_ALL removal at VERSION_2 with uid as the key, sent through removeSession.
     */
    public long removeUser(int uid) {
        final ZSessionRemovingInfo info = new ZSessionRemovingInfo(
                RemoveSessionType.CLEAR_ALL, ZSessionDBVersion.VERSION_2);
        info.setKey(uid);
        return removeSession(info);
    }    

    /**
     * Shared retrying sender for both public create methods. It returns the server's
     * ZSessionIDResult or a shared ZSessionIDResult constant on failure.
     */
    protected ZSessionIDResult syn_createSession(ZSessionCreatingInfo info) {
        final BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<Client> pool = getClientPool();

            Client cli = pool.borrowClient();
            if (cli == null) {
                return ZSessionIDResult_NO_CONNECTION;
            }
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
     * Builds a NORMAL create request at VERSION_2 whose ZSession carries the nine given fields,
     * set through chained setters, then sends it through the protected syn_createSession.
     */
    public ZSessionIDResult syn_createSession(int uin, int uid, String userName, String userIp, String userAgent, boolean longSession, short srcLogin, String srcId, short loginFrom) {
        final ZSessionCreatingInfo info = new ZSessionCreatingInfo(
                CreateSessionType.NORMAL, ZSessionDBVersion.VERSION_2);
        info.setSessionInfo(new ZSession()
                .setUin(uin).setUid(uid).setUserName(userName)
                .setUserIp(userIp).setUserAgent(userAgent)
                .setLongSession(longSession)
                .setSrcLogin(srcLogin).setSrcId(srcId)
                .setLoginFrom(loginFrom));
        return syn_createSession(info);
    }
    
    /**
     * Same ZSession fields as syn_createSession but with the FROM_APP type. The application value
     * is set on the creating info rather than on the ZSession.
     */
    public ZSessionIDResult syn_createSessionFromApp(int uin, int uid, String userName, String userIp, String userAgent, boolean longSession, short srcLogin, String srcId, short loginFrom, short application) {
        final ZSessionCreatingInfo info = new ZSessionCreatingInfo(
                CreateSessionType.FROM_APP, ZSessionDBVersion.VERSION_2);
        info.setSessionInfo(new ZSession()
                .setUin(uin).setUid(uid).setUserName(userName)
                .setUserIp(userIp).setUserAgent(userAgent)
                .setLongSession(longSession)
                .setSrcLogin(srcLogin).setSrcId(srcId)
                .setLoginFrom(loginFrom));
        info.setApplication(application);
        return syn_createSession(info);
    }

    /**
     * Shared retrying sender for syn_remove(String) and syn_removeUser, returning the server's int
     * reply.
     */
    protected int syn_removeSession(ZSessionRemovingInfo info) {
        final BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<Client> pool = getClientPool();

            Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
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
     * NORMAL removal by session id at VERSION_2 through syn_removeSession. This overloads
     * syn_remove(Integer), which works on a data key instead.
     */
    public int syn_remove(String sessionId) {
        final ZSessionRemovingInfo info = new ZSessionRemovingInfo(
                RemoveSessionType.NORMAL, ZSessionDBVersion.VERSION_2);
        info.setSessionId(sessionId);
        return syn_removeSession(info);
    }
    
    /**
     * CLEAR_ALL removal at VERSION_2 keyed by uid through syn_removeSession.
     */
    public int syn_removeUser(int uid) {
        final ZSessionRemovingInfo info = new ZSessionRemovingInfo(
                RemoveSessionType.CLEAR_ALL, ZSessionDBVersion.VERSION_2);
        info.setKey(uid);
        return syn_removeSession(info);
    }    

    /**
     * Shared retrying sender for every getSession variant below. It returns the server's
     * ZSessionResult or a shared ZSessionResult constant on failure.
     */
    protected ZSessionResult getSession(ZSessionGettingInfo info) {
        final BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<Client> pool = getClientPool();

            Client cli = pool.borrowClient();
            if (cli == null) {
                return ZSessionResult_NO_CONNECTION;
            }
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
     * NORMAL lookup at VERSION_2 by session id with no checking info attached.
     */
    public ZSessionResult getSession(String sessionId) {
        final ZSessionGettingInfo info = new ZSessionGettingInfo(
                GetSessionType.NORMAL, ZSessionDBVersion.VERSION_2);
        info.setSessionId(sessionId);
        return getSession(info);
    }

    /**
     * CHECK_IP lookup whose checking ZSession carries only userIp; all its other fields are left
     * unset.
     */
    public ZSessionResult getSessionWithCheckIP(String sessionId, String userIp) {
        final ZSessionGettingInfo info = new ZSessionGettingInfo(
                GetSessionType.CHECK_IP, ZSessionDBVersion.VERSION_2);
        info.setSessionId(sessionId);
        info.setCheckingInfo(new ZSession().setUserIp(userIp));
        return getSession(info);
    }
    
    /**
     * CHECK_BROWSER lookup whose checking ZSession carries only userAgent.
     */
    public ZSessionResult getSessionWithCheckBrowser(String sessionId, String userAgent) {
        final ZSessionGettingInfo info = new ZSessionGettingInfo(
                GetSessionType.CHECK_BROWSER, ZSessionDBVersion.VERSION_2);
        info.setSessionId(sessionId);
        info.setCheckingInfo(new ZSession().setUserAgent(userAgent));
        return getSession(info);
    }
    
    /**
     * CHECK_IP_BROWSER lookup with both userIp and userAgent set on the checking ZSession.
     */
    public ZSessionResult getSessionWithCheckIPBrowser(String sessionId, String userIp, String userAgent) {
        final ZSessionGettingInfo info = new ZSessionGettingInfo(
                GetSessionType.CHECK_IP_BROWSER, ZSessionDBVersion.VERSION_2);
        info.setSessionId(sessionId);
        info.setCheckingInfo(new ZSession().setUserIp(userIp).setUserAgent(userAgent));
        return getSession(info);
    }
    
    /**
     * CHECK_ALL lookup whose checking ZSession carries uin, uid, userName, userIp and userAgent;
     * the login-source fields stay unset.
     */
    public ZSessionResult getSessionWithFullCheck(String sessionId, int uin, int uid, String userName, String userIp, String userAgent) {
        final ZSessionGettingInfo info = new ZSessionGettingInfo(
                GetSessionType.CHECK_ALL, ZSessionDBVersion.VERSION_2);
        info.setSessionId(sessionId);
        info.setCheckingInfo(new ZSession()
                .setUin(uin).setUid(uid).setUserName(userName)
                .setUserIp(userIp).setUserAgent(userAgent));
        return getSession(info);
    }    
    
    /**
     * SRC_LOGIN lookup by session id with no checking info, sent through the same getSession path
     * and returning a ZSessionResult.
     */
    public ZSessionResult getSourceLogin(String sessionId) {
        final ZSessionGettingInfo info = new ZSessionGettingInfo(
                GetSessionType.SRC_LOGIN, ZSessionDBVersion.VERSION_2);
        info.setSessionId(sessionId);
        return getSession(info);
    }

}
