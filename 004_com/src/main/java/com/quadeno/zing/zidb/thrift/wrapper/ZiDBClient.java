/*
 * Turns calls on a pooled Thrift ZiDBService client into plain status codes or result objects, so
 * callers never see Thrift exceptions. Each instance uses its name to bind to a client pool and a
 * BizzConfig, both prepared once in the constructor. Each remote call borrows a client and invokes
 * the remote method of the same name, passing the config's op handle for data calls. It then
 * returns the client on success or invalidates it on any caught exception. Data calls retry only
 * transport failures, up to getNRetry() attempts, while status calls such as ping try once. The
 * mmulti methods split a list longer than the read or write limit into sublists, run the matching
 * multi method on each, and fold the outcomes into one code or one merged result.
 */
package com.quadeno.zing.zidb.thrift.wrapper;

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
import com.quadeno.zing.zidb.thrift.TData;
import com.quadeno.zing.zidb.thrift.TMapDataResult;
import com.quadeno.zing.zidb.thrift.TMapErrorResult;
import com.quadeno.zing.zidb.thrift.TPairKey;
import com.quadeno.zing.zidb.thrift.TValue;
import com.quadeno.zing.zidb.thrift.TValueFields;
import com.quadeno.zing.zidb.thrift.TValueResult;
import com.quadeno.zing.zidb.thrift.ZiDBService;

import java.nio.ByteBuffer;
import java.util.LinkedList;
import java.util.List;

import org.apache.log4j.Logger;
import org.apache.log4j.Priority;
import org.apache.thrift.TException;
import org.apache.thrift.transport.TTransportException;

/**
 * Holds only its name and the cached config. Connections live in the pool that ZClientPoolUtil
 * keys by this class and the name, so two instances built with the same name look up the same key.
 * No method stores per-call state in fields. On every caught path, a borrowed client is handed
 * back or invalidated before the method returns.
 */
public class ZiDBClient {

    /**
     * Used as the first half of every ZClientPoolUtil lookup key and to pick the logger.
     */
    private static final Class _ThisClass = ZiDBClient.class;
    private static final Logger _Logger = ZLogger.getLogger(_ThisClass);

    /**
     * Second half of the pool and config lookup key; it must be assigned before _initialize runs,
     * as the constructor does.
     */
    private final String _name;

    /**
     * Set once in _initialize and then read by every data method for its retry count, op handle
     * and read or write batch limit; no other assignment appears.
     */
    private BizzConfig _bizzCfg;
    private ZiDBService.Client _aclient;

    /**
     * Builds the pool and config for the given name right away, so a new instance is ready for
     * calls as soon as it exists.
     */
    public ZiDBClient(String name) {
        // Only checked when the JVM runs with assertions enabled; otherwise a null or empty name
        // goes straight into the pool setup.
        assert (name != null && !name.isEmpty());

        this._name = name;

        // Runs after _name is assigned because each step inside keys off it.
        _initialize();
    }

    public String getName() {
        return _name;
    }

    /**
     * Runs three steps in order: register default pool properties for this class and name, build
     * the pool list with a factory for ZiDBService clients, then fetch and cache the BizzConfig.
     * Later calls read the config from _bizzCfg instead of asking ZClientPoolUtil again. The pool
     * itself is fetched anew through getClientPool on every call.
     */
    private void _initialize() {
        ZClientPoolUtil.SetDefaultPoolProp(_ThisClass, _name, null, null, 5000, 3, 50, 10);
        ZClientPoolUtil.<ZiDBService.Client>GetListPools(_ThisClass, _name, new ZiDBService.Client.Factory());
        this._bizzCfg = ZClientPoolUtil.GetBizzCfg(_ThisClass, _name);
    }

    /**
     * Fetches the pool from ZClientPoolUtil on each use rather than caching it. The raw cast to
     * TClientPool is unchecked, so the generic type rests on the client factory passed in
     * _initialize.
     */
    private TClientPool<ZiDBService.Client> getClientPool() {
        return (TClientPool) ZClientPoolUtil.GetPool(_ThisClass, _name);
    }

    /**
     * Returns the reference cached at construction. Each data method reads it once per invocation
     * and uses that same object for all of its retry attempts.
     */
    private BizzConfig getBizzCfg() {
        return this._bizzCfg;
    }

    // Status codes: -1001 = no connection, -1002 = bad connection, -1003 = bad request
    public final static TValueResult TValueResult_NO_CONNECTION = new TValueResult(-1001);
    /**
     * Failing calls return these shared instances directly, not copies, so every caller gets the
     * same object. Thrift result fields such as error are public and assignable, so changing one
     * would alter what every later failure reports.
     */
    public final static TMapErrorResult TMapErrorResult_NO_CONNECTION = new TMapErrorResult(-1001);
    public final static TMapDataResult TMapDataResult_NO_CONNECTION = new TMapDataResult(-1001);

    public final static TValueResult TValueResult_BAD_CONNECTION = new TValueResult(-1002);
    public final static TMapErrorResult TMapErrorResult_BAD_CONNECTION = new TMapErrorResult(-1002);
    public final static TMapDataResult TMapDataResult_BAD_CONNECTION = new TMapDataResult(-1002);

    /**
     * BAD_REQUEST comes back when an attempt ends in a non-transport exception. BAD_CONNECTION
     * comes back when the retry loop ends without success, including when getNRetry() is zero or
     * less and no attempt runs.
     */
    public final static TValueResult TValueResult_BAD_REQUEST = new TValueResult(-1003);
    public final static TMapErrorResult TMapErrorResult_BAD_REQUEST = new TMapErrorResult(-1003);
    public final static TMapDataResult TMapDataResult_BAD_REQUEST = new TMapDataResult(-1003);

    /**
     * Logs the exception with no message text; the single-attempt status methods use this form.
     */
    private static void Log(Priority level, Throwable t) {
        _Logger.log(level, null, t);
    }

    /**
     * Adds a message only from the second attempt on. With retry 0 the throwable is logged bare;
     * with retry 2 the message reads "Request's still failed at retry 2".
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
     * Folds per-chunk results into one new object. error starts at 0 and is combined with each
     * chunk's error through ZUtil.mergeError, while dataMap and errorMap are built up through
     * ZUtil.mergeMap in list order. A null list gives null, and an empty list gives a result whose
     * error is 0. The input results' fields are only read.
     */
    public static TMapDataResult MergeMapDataResult(List<TMapDataResult> listResults) {
        if (listResults == null) {
            return null;
        }

        TMapDataResult ret = new TMapDataResult();

        ret.error = 0;

        for (TMapDataResult aresult : listResults) {
            ret.error = ZUtil.mergeError(ret.error, aresult.error);

            ret.dataMap = ZUtil.mergeMap(ret.dataMap, aresult.dataMap);
            ret.errorMap = ZUtil.mergeMap(ret.errorMap, aresult.errorMap);
        }

        return ret;
    }

    /**
     * Same folding as MergeMapDataResult but only for error and errorMap; the mmulti methods that
     * return TMapErrorResult use it. Null in gives null out, and an empty list gives error 0.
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
     * @return 
     *  0 = ok <br/>
     *  -1001 = No Connection <br/>
     *  -1002 = Bad Connection <br/>
     *  -1003 = Bad Request <br/>
     */
    public int ping() {
        // Makes one attempt only, with no retry loop and no op handle. A null borrow gives -1001,
        // a transport failure -1002 and any other Thrift exception -1003, and the client is
        // invalidated in both failure cases.
        TClientPool<ZiDBService.Client> pool = getClientPool();
        ZiDBService.Client cli = pool.borrowClient();

        if (cli == null) {
            return -1001;
        }

        try {
            cli.ping();

            // The client goes back to the pool only after the remote call succeeds; on failure it
            // is invalidated instead of being returned.
            pool.returnClient(cli);

            return 0;

        } catch (TTransportException ex) {
            // TTransportException is a subclass of TException, so its catch must stay first. Java
            // rejects the reverse order, and this ordering is what separates -1002 from -1003.
            pool.invalidateClient(cli, ex);

            Log(Priority.ERROR, ex);

            return -1002;

        } catch (TException ex) {
            // Any other Thrift exception also invalidates the client, not just transport errors.
            pool.invalidateClient(cli, ex);

            Log(Priority.ERROR, ex);

            return -1003;
        }
    }

    /**
     * Makes a single attempt like ping, but every failure comes back as null, including the case
     * where no client could be borrowed, so a caller cannot tell the kinds of failure apart.
     */
    public String getIfSig() {
        TClientPool<ZiDBService.Client> pool = getClientPool();
        ZiDBService.Client cli = pool.borrowClient();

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

        } catch (TException ex) {
            pool.invalidateClient(cli, ex);

            Log(Priority.ERROR, ex);
        }

        return null;
    }

    /**
     * Fetches the server's app info in one attempt; null stands for no client, a transport failure
     * or any other Thrift exception alike.
     */
    public TAppInfo getAppInfo() {
        TClientPool<ZiDBService.Client> pool = getClientPool();
        ZiDBService.Client cli = pool.borrowClient();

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

        } catch (TException ex) {
            pool.invalidateClient(cli, ex);

            Log(Priority.ERROR, ex);
        }

        return null;
    }

    /**
     * Fetches connection info in one attempt, with the same null-on-failure rule as getAppInfo;
     * only TException and its subclasses are caught.
     */
    public TAppConnInfo getAppConnInfo() {
        TClientPool<ZiDBService.Client> pool = getClientPool();
        ZiDBService.Client cli = pool.borrowClient();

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

        } catch (TException ex) {
            pool.invalidateClient(cli, ex);

            Log(Priority.ERROR, ex);
        }

        return null;
    }

    /**
     * Reads the service state once; a null result means either no client was available or the call
     * threw a TException.
     */
    public TServiceState getServiceState() {
        TClientPool<ZiDBService.Client> pool = getClientPool();
        ZiDBService.Client cli = pool.borrowClient();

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

        } catch (TException ex) {
            pool.invalidateClient(cli, ex);

            Log(Priority.ERROR, ex);
        }

        return null;
    }

    /**
     * Makes a single attempt and returns the server's request sequence, or -1001L, -1002L or
     * -1003L widened to long. A caller has to treat these three numbers as failures rather than
     * sequence values.
     */
    public long getReqSeq() {
        TClientPool<ZiDBService.Client> pool = getClientPool();
        ZiDBService.Client cli = pool.borrowClient();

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
     * Follows the same one-attempt pattern for the enqueue sequence, with the failure codes
     * widened to long.
     */
    public long getEnqueSeq() {
        TClientPool<ZiDBService.Client> pool = getClientPool();
        ZiDBService.Client cli = pool.borrowClient();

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
     * Reads the dequeue sequence in one attempt. The client is invalidated on either exception
     * branch and returned only after a successful read.
     */
    public long getDequeSeq() {
        TClientPool<ZiDBService.Client> pool = getClientPool();
        ZiDBService.Client cli = pool.borrowClient();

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
     * Sends the key, value and put policy with the op handle, and returns 0 once the remote call
     * finishes, ignoring any value it produces. Only transport failures lead to another attempt.
     * Any other exception returns -1003 at once, and running out of getNRetry() attempts returns
     * -1002.
     */
    public int ow_put(
            ByteBuffer key,
            TValue tvalue,
            PutPolicy pp) {

        BizzConfig bCfg = getBizzCfg();

        // retry counts attempts from 0, so a getNRetry() of 3 allows three calls in total, and a
        // value of 0 or less skips the loop and yields -1002 without contacting the server. Trace
        // with 3: a transport failure at 0 is logged bare, failures at 1 and 2 are logged with the
        // retry message, then -1002 is returned.
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            // The pool is fetched inside the loop, so each attempt looks it up again after the
            // previous client was invalidated.
            TClientPool<ZiDBService.Client> pool = getClientPool();

            ZiDBService.Client cli = pool.borrowClient();

            // A null borrow ends the call at once with -1001, even on a later attempt. So a
            // transport failure followed by an empty borrow reports no connection, not bad
            // connection.
            if (cli == null) {
                return -1001;
            }

            try {
                // The op handle from the cached config goes first on every data call.
                cli.ow_put(bCfg.getOpHandle(), key, tvalue, pp);

                pool.returnClient(cli);

                return 0;

            } catch (TTransportException ex) {
                // There is no return here: the client is invalidated and logged, then the loop
                // moves to the next attempt with a fresh borrow.
                pool.invalidateClient(cli, ex);

                Log(Priority.ERROR, ex, retry);

            } catch (TException ex) {
                // A non-transport Thrift error ends the call with -1003 on its first occurrence;
                // the client is still invalidated rather than returned.
                pool.invalidateClient(cli, ex);

                Log(Priority.ERROR, ex, retry);

                return -1003;

            } catch (Exception ex) {
                // Also catches exceptions outside Thrift's hierarchy, including runtime ones, and
                // maps them to -1003 after invalidating the client.
                pool.invalidateClient(cli, ex);

                Log(Priority.ERROR, ex, retry);

                return -1003;
            }
        }

        // Reached only when every attempt hit a transport failure, or when no attempt ran at all.
        return -1002;
    }

    /**
     * Removes one key through the remote ow_remove with the op handle and returns 0 on completion.
     * It follows the ow_put rules: transport failures are retried, other exceptions give -1003,
     * and exhausted attempts give -1002.
     */
    public int ow_remove(ByteBuffer key) {
        BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<ZiDBService.Client> pool = getClientPool();

            ZiDBService.Client cli = pool.borrowClient();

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
     * Asks the server to load one key through ow_load and reports 0 once the call returns. The
     * code says only that the request got through, not whether the key held data.
     */
    public int ow_load(ByteBuffer key) {
        BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<ZiDBService.Client> pool = getClientPool();

            ZiDBService.Client cli = pool.borrowClient();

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
     * Passes both keys and the swapNull flag unchanged to ow_swapKey; what the flag does is up to
     * the server. Return codes follow ow_put: 0, -1001, -1002 after exhausted retries, and -1003
     * on other exceptions.
     */
    public int ow_swapKey(
            ByteBuffer key1,
            ByteBuffer key2,
            boolean swapNull) {

        BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<ZiDBService.Client> pool = getClientPool();

            ZiDBService.Client cli = pool.borrowClient();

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
     * Forwards key1, key2, the put policy and the remIfNull flag, in that order, to ow_copyKey. It
     * returns 0 on completion and uses the same attempt loop and failure codes as the other ow_
     * single-key calls.
     */
    public int ow_copyKey(
            ByteBuffer key1,
            ByteBuffer key2,
            PutPolicy policy,
            boolean remIfNull) {

        BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<ZiDBService.Client> pool = getClientPool();

            ZiDBService.Client cli = pool.borrowClient();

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
     * Batches writes. A list no longer than getMaxWrAtime() goes to ow_multiPut in one call, so a
     * list of exactly the limit is not split. A longer list is cut with ZUtil.splitList and sent
     * chunk by chunk in the order splitList returns. A null list throws at size() before any
     * request.
     */
    public int ow_mmultiPut(List<TData> listData, PutPolicy pp) {

        BizzConfig bCfg = getBizzCfg();

        if (listData.size() <= bCfg.getMaxWrAtime()) {
            return ow_multiPut(listData, pp);
        }

        // Holds the most recent failing chunk code; it stays 0 while every chunk succeeds.
        int lastError = 0;

        List<List<TData>> listListData = ZUtil.<TData>splitList(listData, bCfg.getMaxWrAtime());

        for (List<TData> subListData : listListData) {
            int error = ow_multiPut(subListData, pp);

            // A custom error stops the loop. Later chunks are left unsent, while earlier chunks
            // have already been written.
            if (ZErrorHelper.isCustomError(error)) {
                return error;
            }

            // Other failures are remembered, but the remaining chunks still go out. A later
            // failure overwrites an earlier one, so chunk codes X then Y return Y.
            if (ZErrorHelper.isFail(error)) {
                lastError = error;
            }
        }

        // Returns 0 when no chunk was marked failed, otherwise the last failing non-custom code.
        return lastError;
    }

    /**
     * Sends the whole list in a single ow_multiPut request with no size check; the write limit is
     * enforced only through ow_mmultiPut. Returns 0 after the call completes, with the usual
     * -1001, -1002 and -1003 codes.
     */
    public int ow_multiPut(List<TData> listData, PutPolicy pp) {

        BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<ZiDBService.Client> pool = getClientPool();

            ZiDBService.Client cli = pool.borrowClient();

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
     * Splits keys by the write limit, not the read limit, and removes each chunk through
     * ow_multiRemove. It returns the first custom error at once; otherwise it returns the last
     * failing chunk's code, or 0.
     */
    public int ow_mmultiRemove(List<ByteBuffer> listKey) {

        BizzConfig bCfg = getBizzCfg();

        if (listKey.size() <= bCfg.getMaxWrAtime()) {
            return ow_multiRemove(listKey);
        }

        int lastError = 0;

        List<List<ByteBuffer>> listListKeys = ZUtil.<ByteBuffer>splitList(listKey, bCfg.getMaxWrAtime());

        for (List<ByteBuffer> subListKeys : listListKeys) {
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
     * Removes all given keys in one request. Transport failures are retried up to getNRetry()
     * times, with a new client borrowed each time.
     */
    public int ow_multiRemove(List<ByteBuffer> listKey) {

        BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<ZiDBService.Client> pool = getClientPool();

            ZiDBService.Client cli = pool.borrowClient();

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
     * Unlike most ow_ batch methods, this one chunks by getMaxRdAtime(), the read limit, before
     * calling ow_multiLoad per chunk. For example, with outcomes 0, X, 0 for three chunks and X
     * marked failed but not custom, the result is X.
     */
    public int ow_mmultiLoad(List<ByteBuffer> listKey) {

        BizzConfig bCfg = getBizzCfg();

        if (listKey.size() <= bCfg.getMaxRdAtime()) {
            return ow_multiLoad(listKey);
        }

        int lastError = 0;

        List<List<ByteBuffer>> listListKeys = ZUtil.<ByteBuffer>splitList(listKey, bCfg.getMaxRdAtime());

        for (List<ByteBuffer> subListKeys : listListKeys) {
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
     * Requests loading of every key in a single call and returns 0 once the server accepts it; no
     * per-key outcome is available here.
     */
    public int ow_multiLoad(List<ByteBuffer> listKey) {
        BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<ZiDBService.Client> pool = getClientPool();

            ZiDBService.Client cli = pool.borrowClient();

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
     * Chunks the key pairs by the write limit and calls ow_multiSwapKey per chunk with the same
     * swapNull flag. The list elements are whole TPairKey objects, so a pair never straddles two
     * chunks.
     */
    public int ow_mmultiSwapKey(
            List<TPairKey> listPairKey,
            boolean swapNull) {

        BizzConfig bCfg = getBizzCfg();

        if (listPairKey.size() <= bCfg.getMaxWrAtime()) {
            return ow_multiSwapKey(listPairKey, swapNull);
        }

        int lastError = 0;

        List<List<TPairKey>> listListPairKey = ZUtil.<TPairKey>splitList(listPairKey, bCfg.getMaxWrAtime());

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
     * Chunks key pairs by the write limit for ow_multiCopyKey, passing policy and remIfNull to
     * each chunk unchanged. Chunks sent before a custom error stay applied; nothing here reverses
     * them.
     */
    public int ow_mmultiCopyKey(
            List<TPairKey> listPairKey,
            PutPolicy policy,
            boolean remIfNull) {

        BizzConfig bCfg = getBizzCfg();

        if (listPairKey.size() <= bCfg.getMaxWrAtime()) {
            return ow_multiCopyKey(listPairKey, policy, remIfNull);
        }

        int lastError = 0;

        List<List<TPairKey>> listListPairKey = ZUtil.<TPairKey>splitList(listPairKey, bCfg.getMaxWrAtime());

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
     * Sends all pairs and swapNull in one ow_multiSwapKey request. There is no chunking here, so a
     * list above the write limit goes out whole.
     */
    public int ow_multiSwapKey(
            List<TPairKey> listPairKey,
            boolean swapNull) {

        BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<ZiDBService.Client> pool = getClientPool();

            ZiDBService.Client cli = pool.borrowClient();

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
     * Single-request form of the pair copy. A return of 0 only means the remote call returned, and
     * any exception other than a transport failure maps to -1003 without another attempt.
     */
    public int ow_multiCopyKey(
            List<TPairKey> listPairKey,
            PutPolicy policy,
            boolean remIfNull) {

        BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<ZiDBService.Client> pool = getClientPool();

            ZiDBService.Client cli = pool.borrowClient();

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
     * Calls ow_removeCache for one key with the op handle. It uses the same attempt loop and codes
     * as ow_remove, but a different remote method.
     */
    public int ow_removeCache(ByteBuffer key) {
        BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<ZiDBService.Client> pool = getClientPool();

            ZiDBService.Client cli = pool.borrowClient();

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
     * Chunks keys by the write limit for cache removal. Each chunk goes through
     * ow_multiRemoveCache with its own retry loop, so a large list can spend up to getNRetry()
     * attempts per chunk.
     */
    public int ow_mmultiRemoveCache(List<ByteBuffer> listKey) {

        BizzConfig bCfg = getBizzCfg();

        if (listKey.size() <= bCfg.getMaxWrAtime()) {
            return ow_multiRemoveCache(listKey);
        }

        int lastError = 0;

        List<List<ByteBuffer>> listListKeys = ZUtil.<ByteBuffer>splitList(listKey, bCfg.getMaxWrAtime());

        for (List<ByteBuffer> subListKeys : listListKeys) {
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
     * Issues one ow_multiRemoveCache request for all keys. Returns 0 on success, -1001 if no
     * client, -1003 on a non-transport exception and -1002 once attempts run out.
     */
    public int ow_multiRemoveCache(List<ByteBuffer> listKey) {

        BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<ZiDBService.Client> pool = getClientPool();

            ZiDBService.Client cli = pool.borrowClient();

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
     * Forwards one key and a TValue to ow_setFields; the server decides which fields change.
     * Transport errors get another attempt with a fresh client, and anything else stops with
     * -1003.
     */
    public int ow_setFields(ByteBuffer key, TValue tvalue) {
        BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<ZiDBService.Client> pool = getClientPool();

            ZiDBService.Client cli = pool.borrowClient();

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
     * Chunks TData items by the write limit for ow_multiSetFields. Returns the first custom error
     * immediately; otherwise returns the last failing code, or 0.
     */
    public int ow_mmultiSetFields(List<TData> listData) {

        BizzConfig bCfg = getBizzCfg();

        if (listData.size() <= bCfg.getMaxWrAtime()) {
            return ow_multiSetFields(listData);
        }

        int lastError = 0;

        List<List<TData>> listListData = ZUtil.<TData>splitList(listData, bCfg.getMaxWrAtime());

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
     * Makes one ow_multiSetFields call for the whole list; the 0 on success comes from this
     * wrapper, not from the server.
     */
    public int ow_multiSetFields(List<TData> listData) {

        BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<ZiDBService.Client> pool = getClientPool();

            ZiDBService.Client cli = pool.borrowClient();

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
     * Splits only the key list. The same TValue object is passed with every chunk, so every key is
     * sent that one value however many chunks there are.
     */
    public int ow_mmultiSetSameFields(
            List<ByteBuffer> listKey,
            TValue tvalue) {

        BizzConfig bCfg = getBizzCfg();

        if (listKey.size() <= bCfg.getMaxWrAtime()) {
            return ow_multiSetSameFields(listKey, tvalue);
        }

        int lastError = 0;

        List<List<ByteBuffer>> listListKeys = ZUtil.<ByteBuffer>splitList(listKey, bCfg.getMaxWrAtime());

        for (List<ByteBuffer> subListKeys : listListKeys) {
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
     * Sends all keys with one shared TValue in a single ow_multiSetSameFields request, under the
     * usual attempt loop.
     */
    public int ow_multiSetSameFields(
            List<ByteBuffer> listKey,
            TValue tvalue) {

        BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<ZiDBService.Client> pool = getClientPool();

            ZiDBService.Client cli = pool.borrowClient();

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
     * Works like ow_put but passes back the long the server returns on success. On failure it
     * returns -1001L, -1002L or -1003L, so callers tell server results from wrapper codes by value
     * alone.
     */
    public long put(
            ByteBuffer key,
            TValue tvalue,
            PutPolicy pp) {

        BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<ZiDBService.Client> pool = getClientPool();

            ZiDBService.Client cli = pool.borrowClient();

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
     * Returns the server's long for a one-key removal, unchanged, or a wrapper code when no
     * attempt succeeds.
     */
    public long remove(ByteBuffer key) {
        BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<ZiDBService.Client> pool = getClientPool();

            ZiDBService.Client cli = pool.borrowClient();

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
     * Loads a single key and returns the server's long result. A transport failure is retried; any
     * other exception ends the call with -1003L.
     */
    public long load(ByteBuffer key) {
        BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<ZiDBService.Client> pool = getClientPool();

            ZiDBService.Client cli = pool.borrowClient();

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
     * Swaps two keys with swapNull forwarded and returns the server's long. After the last failed
     * transport attempt the result is -1002L.
     */
    public long swapKey(
            ByteBuffer key1,
            ByteBuffer key2,
            boolean swapNull) {

        BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<ZiDBService.Client> pool = getClientPool();

            ZiDBService.Client cli = pool.borrowClient();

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
     * Returns the server's long for the copy. key1, key2, policy and remIfNull are passed in the
     * order received.
     */
    public long copyKey(
            ByteBuffer key1,
            ByteBuffer key2,
            PutPolicy policy,
            boolean remIfNull) {

        BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<ZiDBService.Client> pool = getClientPool();

            ZiDBService.Client cli = pool.borrowClient();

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
     * Long-valued counterpart of ow_mmultiPut: it chunks by the write limit and feeds each chunk
     * to multiPut. A chunk's return value is kept only when isFail marks it, so the result is not
     * a sum over chunks. For example, chunk results A, X, B with only X failing and not custom
     * return X.
     */
    public long mmultiPut(
            List<TData> listData,
            PutPolicy pp) {

        BizzConfig bCfg = getBizzCfg();

        if (listData.size() <= bCfg.getMaxWrAtime()) {
            return multiPut(listData, pp);
        }

        long lastError = 0L;

        List<List<TData>> listListData = ZUtil.<TData>splitList(listData, bCfg.getMaxWrAtime());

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
     * Sends one multiPut request for the whole list and returns the server's long; no size limit
     * is applied here.
     */
    public long multiPut(
            List<TData> listData,
            PutPolicy pp) {

        BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<ZiDBService.Client> pool = getClientPool();

            ZiDBService.Client cli = pool.borrowClient();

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
     * Chunks keys by the write limit for multiRemove. It stops at the first custom error and
     * otherwise keeps only the last failing code, or 0.
     */
    public long mmultiRemove(List<ByteBuffer> listKey) {

        BizzConfig bCfg = getBizzCfg();

        if (listKey.size() <= bCfg.getMaxWrAtime()) {
            return multiRemove(listKey);
        }

        long lastError = 0L;

        List<List<ByteBuffer>> listListKeys = ZUtil.<ByteBuffer>splitList(listKey, bCfg.getMaxWrAtime());

        for (List<ByteBuffer> subListKeys : listListKeys) {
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
     * Removes all keys in one call and hands back the server's long result or a wrapper code.
     */
    public long multiRemove(List<ByteBuffer> listKey) {

        BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<ZiDBService.Client> pool = getClientPool();

            ZiDBService.Client cli = pool.borrowClient();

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
     * Chunks by the read limit, as ow_mmultiLoad does, and calls multiLoad per chunk. The long
     * values from successful chunks are not combined.
     */
    public long mmultiLoad(List<ByteBuffer> listKey) {

        BizzConfig bCfg = getBizzCfg();

        if (listKey.size() <= bCfg.getMaxRdAtime()) {
            return multiLoad(listKey);
        }

        long lastError = 0L;

        List<List<ByteBuffer>> listListKeys = ZUtil.<ByteBuffer>splitList(listKey, bCfg.getMaxRdAtime());

        for (List<ByteBuffer> subListKeys : listListKeys) {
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
     * Loads all keys in a single request and returns the server's long; transport failures retry
     * with a freshly borrowed client.
     */
    public long multiLoad(List<ByteBuffer> listKey) {

        BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<ZiDBService.Client> pool = getClientPool();

            ZiDBService.Client cli = pool.borrowClient();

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
     * Splits the pair list by the write limit for multiSwapKey, reusing the same swapNull for
     * every chunk.
     */
    public long mmultiSwapKey(
            List<TPairKey> listPairKey,
            boolean swapNull) {

        BizzConfig bCfg = getBizzCfg();

        if (listPairKey.size() <= bCfg.getMaxWrAtime()) {
            return multiSwapKey(listPairKey, swapNull);
        }

        long lastError = 0L;

        List<List<TPairKey>> listListPairKey = ZUtil.<TPairKey>splitList(listPairKey, bCfg.getMaxWrAtime());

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
     * Copies pairs in write-limited chunks through multiCopyKey. A custom error leaves any later
     * chunks unsent.
     */
    public long mmultiCopyKey(
            List<TPairKey> listPairKey,
            PutPolicy policy,
            boolean remIfNull) {

        BizzConfig bCfg = getBizzCfg();

        if (listPairKey.size() <= bCfg.getMaxWrAtime()) {
            return multiCopyKey(listPairKey, policy, remIfNull);
        }

        long lastError = 0L;

        List<List<TPairKey>> listListPairKey = ZUtil.<TPairKey>splitList(listPairKey, bCfg.getMaxWrAtime());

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
     * Sends every pair in one multiSwapKey call and returns the server's long, or -1001L, -1002L
     * or -1003L from the wrapper.
     */
    public long multiSwapKey(
            List<TPairKey> listPairKey,
            boolean swapNull) {

        BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<ZiDBService.Client> pool = getClientPool();

            ZiDBService.Client cli = pool.borrowClient();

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
     * Sends one multiCopyKey request with policy and remIfNull; the long from the server is passed
     * through as the result.
     */
    public long multiCopyKey(
            List<TPairKey> listPairKey,
            PutPolicy policy,
            boolean remIfNull) {

        BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<ZiDBService.Client> pool = getClientPool();

            ZiDBService.Client cli = pool.borrowClient();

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
     * Removes one key from the cache and returns the server's long, under the standard attempt
     * loop.
     */
    public long removeCache(ByteBuffer key) {
        BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<ZiDBService.Client> pool = getClientPool();

            ZiDBService.Client cli = pool.borrowClient();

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
     * Chunks keys by the write limit for multiRemoveCache. Returns the first custom error, else
     * the last failing code, else 0.
     */
    public long mmultiRemoveCache(List<ByteBuffer> listKey) {

        BizzConfig bCfg = getBizzCfg();

        if (listKey.size() <= bCfg.getMaxWrAtime()) {
            return multiRemoveCache(listKey);
        }

        long lastError = 0L;

        List<List<ByteBuffer>> listListKeys = ZUtil.<ByteBuffer>splitList(listKey, bCfg.getMaxWrAtime());

        for (List<ByteBuffer> subListKeys : listListKeys) {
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
     * Makes a single multiRemoveCache call for all keys. Returns -1001L if no client could be
     * borrowed on the current attempt.
     */
    public long multiRemoveCache(List<ByteBuffer> listKey) {

        BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<ZiDBService.Client> pool = getClientPool();

            ZiDBService.Client cli = pool.borrowClient();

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
     * Sets fields of one key and returns the server's long, or a wrapper code on failure.
     */
    public long setFields(ByteBuffer key, TValue tvalue) {
        BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<ZiDBService.Client> pool = getClientPool();

            ZiDBService.Client cli = pool.borrowClient();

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
     * Chunks TData items by the write limit for multiSetFields. Earlier chunks stay applied when a
     * later one returns a custom error.
     */
    public long mmultiSetFields(List<TData> listData) {

        BizzConfig bCfg = getBizzCfg();

        if (listData.size() <= bCfg.getMaxWrAtime()) {
            return multiSetFields(listData);
        }

        long lastError = 0L;

        List<List<TData>> listListData = ZUtil.<TData>splitList(listData, bCfg.getMaxWrAtime());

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
     * Sends all TData items in one multiSetFields request and returns the server's long.
     */
    public long multiSetFields(List<TData> listData) {
        BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<ZiDBService.Client> pool = getClientPool();

            ZiDBService.Client cli = pool.borrowClient();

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
     * Splits keys only; each chunk gets the same TValue for multiSetSameFields.
     */
    public long mmultiSetSameFields(
            List<ByteBuffer> listKey,
            TValue tvalue) {
        BizzConfig bCfg = getBizzCfg();

        if (listKey.size() <= bCfg.getMaxWrAtime()) {
            return multiSetSameFields(listKey, tvalue);
        }

        long lastError = 0L;

        List<List<ByteBuffer>> listListKeys = ZUtil.<ByteBuffer>splitList(listKey, bCfg.getMaxWrAtime());

        for (List<ByteBuffer> subListKeys : listListKeys) {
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
     * Sends all keys with a shared TValue in one request; returns the server's long or a wrapper
     * code.
     */
    public long multiSetSameFields(
            List<ByteBuffer> listKey,
            TValue tvalue) {

        BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<ZiDBService.Client> pool = getClientPool();

            ZiDBService.Client cli = pool.borrowClient();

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
     * Returns the int the server gives for syn_put, or -1001, -1002 or -1003 from the wrapper.
     * Transport failures are retried.
     */
    public int syn_put(
            ByteBuffer key,
            TValue tvalue,
            PutPolicy pp) {

        BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<ZiDBService.Client> pool = getClientPool();

            ZiDBService.Client cli = pool.borrowClient();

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
     * Removes one key through syn_remove and returns the server's int, using the standard attempt
     * loop.
     */
    public int syn_remove(ByteBuffer key) {
        BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<ZiDBService.Client> pool = getClientPool();

            ZiDBService.Client cli = pool.borrowClient();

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
     * Returns the server's TValueResult, or one of the shared TValueResult constants on failure.
     * Those constants are the same objects for every caller, so read them without changing them.
     */
    public TValueResult syn_pop(ByteBuffer key) {
        BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<ZiDBService.Client> pool = getClientPool();

            ZiDBService.Client cli = pool.borrowClient();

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
     * Returns the int result from syn_load for one key; only transport failures get another
     * attempt.
     */
    public int syn_load(ByteBuffer key) {
        BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<ZiDBService.Client> pool = getClientPool();

            ZiDBService.Client cli = pool.borrowClient();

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
     * Swaps two keys through syn_swapKey, forwarding swapNull, and returns the server's int.
     */
    public int syn_swapKey(
            ByteBuffer key1,
            ByteBuffer key2,
            boolean swapNull) {

        BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<ZiDBService.Client> pool = getClientPool();

            ZiDBService.Client cli = pool.borrowClient();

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
     * Calls syn_copyKey with policy and remIfNull; the server's int comes back on success.
     */
    public int syn_copyKey(
            ByteBuffer key1,
            ByteBuffer key2,
            PutPolicy policy,
            boolean remIfNull) {

        BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<ZiDBService.Client> pool = getClientPool();

            ZiDBService.Client cli = pool.borrowClient();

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
     * Chunks by the write limit and collects each syn_multiPut result, then merges them with
     * MergeMapErrorResult so per-key errors from every chunk end up in one errorMap. A chunk whose
     * error is custom is returned as it is, and the results gathered so far are dropped.
     */
    public TMapErrorResult syn_mmultiPut(
            List<TData> listData,
            PutPolicy pp) {

        BizzConfig bCfg = getBizzCfg();

        if (listData.size() <= bCfg.getMaxWrAtime()) {
            return syn_multiPut(listData, pp);
        }

        List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();

        List<List<TData>> listListData = ZUtil.<TData>splitList(listData, bCfg.getMaxWrAtime());

        for (List<TData> subListData : listListData) {
            TMapErrorResult aresult = syn_multiPut(subListData, pp);

            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            }

            listResults.add(aresult);
        }

        // Reached only when no chunk returned a custom error; the merged error combines every
        // chunk's error through ZUtil.mergeError.
        return MergeMapErrorResult(listResults);
    }

    /**
     * Sends a single syn_multiPut request for all items. Returns the server's TMapErrorResult, or
     * a shared TMapErrorResult constant on failure.
     */
    public TMapErrorResult syn_multiPut(
            List<TData> listData,
            PutPolicy pp) {

        BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<ZiDBService.Client> pool = getClientPool();

            ZiDBService.Client cli = pool.borrowClient();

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
     * Chunks keys by the write limit for syn_multiRemove. The results are merged into one
     * TMapErrorResult unless a chunk reports a custom error first.
     */
    public TMapErrorResult syn_mmultiRemove(List<ByteBuffer> listKey) {

        BizzConfig bCfg = getBizzCfg();

        if (listKey.size() <= bCfg.getMaxWrAtime()) {
            return syn_multiRemove(listKey);
        }

        List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();

        List<List<ByteBuffer>> listListKeys = ZUtil.<ByteBuffer>splitList(listKey, bCfg.getMaxWrAtime());

        for (List<ByteBuffer> subListKeys : listListKeys) {
            TMapErrorResult aresult = syn_multiRemove(subListKeys);

            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            }

            listResults.add(aresult);
        }

        return MergeMapErrorResult(listResults);
    }

    /**
     * Removes all keys in one syn_multiRemove call. The shared constants are returned for no
     * client, exhausted retries or other exceptions.
     */
    public TMapErrorResult syn_multiRemove(List<ByteBuffer> listKey) {
        BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<ZiDBService.Client> pool = getClientPool();

            ZiDBService.Client cli = pool.borrowClient();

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
     * Chunks by the write limit rather than the read limit. The results are merged with
     * MergeMapDataResult, which combines dataMap and errorMap across chunks.
     */
    public TMapDataResult syn_mmultiPop(List<ByteBuffer> listKey) {
        BizzConfig bCfg = getBizzCfg();

        if (listKey.size() <= bCfg.getMaxWrAtime()) {
            return syn_multiPop(listKey);
        }

        List<TMapDataResult> listResults = new LinkedList<TMapDataResult>();

        List<List<ByteBuffer>> listListKeys = ZUtil.<ByteBuffer>splitList(listKey, bCfg.getMaxWrAtime());

        for (List<ByteBuffer> subListKeys : listListKeys) {
            TMapDataResult aresult = syn_multiPop(subListKeys);

            // Returning here drops the results collected from earlier chunks, even though those
            // chunks have already run on the server.
            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            }

            listResults.add(aresult);
        }

        return MergeMapDataResult(listResults);
    }

    /**
     * Sends one syn_multiPop request for all keys. Returns the server's TMapDataResult, or a
     * shared TMapDataResult constant on failure.
     */
    public TMapDataResult syn_multiPop(List<ByteBuffer> listKey) {
        BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<ZiDBService.Client> pool = getClientPool();

            ZiDBService.Client cli = pool.borrowClient();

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
     * Chunks by the read limit, then merges the syn_multiLoad results with MergeMapErrorResult.
     */
    public TMapErrorResult syn_mmultiLoad(List<ByteBuffer> listKey) {

        BizzConfig bCfg = getBizzCfg();

        if (listKey.size() <= bCfg.getMaxRdAtime()) {
            return syn_multiLoad(listKey);
        }

        List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();

        List<List<ByteBuffer>> listListKeys = ZUtil.<ByteBuffer>splitList(listKey, bCfg.getMaxRdAtime());

        for (List<ByteBuffer> subListKeys : listListKeys) {
            TMapErrorResult aresult = syn_multiLoad(subListKeys);

            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            }

            listResults.add(aresult);
        }

        return MergeMapErrorResult(listResults);
    }

    /**
     * Loads all keys in one syn_multiLoad call. A transport failure triggers another attempt; any
     * other exception returns the shared BAD_REQUEST result.
     */
    public TMapErrorResult syn_multiLoad(List<ByteBuffer> listKey) {
        BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<ZiDBService.Client> pool = getClientPool();

            ZiDBService.Client cli = pool.borrowClient();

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
     * Chunks pairs by the write limit, calls syn_multiSwapKey per chunk with the same swapNull,
     * and merges the errors unless a custom error comes first.
     */
    public TMapErrorResult syn_mmultiSwapKey(
            List<TPairKey> listPairKey,
            boolean swapNull) {

        BizzConfig bCfg = getBizzCfg();

        if (listPairKey.size() <= bCfg.getMaxWrAtime()) {
            return syn_multiSwapKey(listPairKey, swapNull);
        }

        List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();

        List<List<TPairKey>> listListPairKey = ZUtil.<TPairKey>splitList(listPairKey, bCfg.getMaxWrAtime());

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
     * Copies pairs in write-limited chunks through syn_multiCopyKey. The per-chunk
     * TMapErrorResults are merged into one errorMap and one combined error.
     */
    public TMapErrorResult syn_mmultiCopyKey(
            List<TPairKey> listPairKey,
            PutPolicy policy,
            boolean remIfNull) {

        BizzConfig bCfg = getBizzCfg();

        if (listPairKey.size() <= bCfg.getMaxWrAtime()) {
            return syn_multiCopyKey(listPairKey, policy, remIfNull);
        }

        List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();

        List<List<TPairKey>> listListPairKey = ZUtil.<TPairKey>splitList(listPairKey, bCfg.getMaxWrAtime());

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
     * Sends every pair in one syn_multiSwapKey request and returns the server's TMapErrorResult or
     * a shared failure constant.
     */
    public TMapErrorResult syn_multiSwapKey(
            List<TPairKey> listPairKey,
            boolean swapNull) {
        BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<ZiDBService.Client> pool = getClientPool();

            ZiDBService.Client cli = pool.borrowClient();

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
     * Sends a single syn_multiCopyKey call with policy and remIfNull; on failure it returns the
     * same shared objects as syn_multiSwapKey.
     */
    public TMapErrorResult syn_multiCopyKey(
            List<TPairKey> listPairKey,
            PutPolicy policy,
            boolean remIfNull) {
        BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<ZiDBService.Client> pool = getClientPool();

            ZiDBService.Client cli = pool.borrowClient();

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
     * Removes one key's cache entry through syn_removeCache and returns the server's int, or
     * -1001, -1002 or -1003.
     */
    public int syn_removeCache(ByteBuffer key) {
        BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<ZiDBService.Client> pool = getClientPool();

            ZiDBService.Client cli = pool.borrowClient();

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
     * Chunks keys by the write limit for syn_multiRemoveCache and merges the chunk results with
     * MergeMapErrorResult.
     */
    public TMapErrorResult syn_mmultiRemoveCache(List<ByteBuffer> listKey) {

        BizzConfig bCfg = getBizzCfg();

        if (listKey.size() <= bCfg.getMaxWrAtime()) {
            return syn_multiRemoveCache(listKey);
        }

        List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();

        List<List<ByteBuffer>> listListKeys = ZUtil.<ByteBuffer>splitList(listKey, bCfg.getMaxWrAtime());

        for (List<ByteBuffer> subListKeys : listListKeys) {
            TMapErrorResult aresult = syn_multiRemoveCache(subListKeys);

            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            }

            listResults.add(aresult);
        }

        return MergeMapErrorResult(listResults);
    }

    /**
     * Sends one syn_multiRemoveCache request for all keys under the standard attempt loop,
     * returning a TMapErrorResult.
     */
    public TMapErrorResult syn_multiRemoveCache(List<ByteBuffer> listKey) {

        BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<ZiDBService.Client> pool = getClientPool();

            ZiDBService.Client cli = pool.borrowClient();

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
     * Sends one key and a TValue to syn_setFields and returns the server's int; transport failures
     * are retried with a fresh client.
     */
    public int syn_setFields(ByteBuffer key, TValue tvalue) {
        BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<ZiDBService.Client> pool = getClientPool();

            ZiDBService.Client cli = pool.borrowClient();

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
     * Chunks TData items by the write limit for syn_multiSetFields and merges the results, unless
     * a chunk's error is custom.
     */
    public TMapErrorResult syn_mmultiSetFields(List<TData> listData) {

        BizzConfig bCfg = getBizzCfg();

        if (listData.size() <= bCfg.getMaxWrAtime()) {
            return syn_multiSetFields(listData);
        }

        List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();

        List<List<TData>> listListData = ZUtil.<TData>splitList(listData, bCfg.getMaxWrAtime());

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
     * Sends all items in a single syn_multiSetFields call and returns the server's TMapErrorResult
     * or a shared failure constant.
     */
    public TMapErrorResult syn_multiSetFields(List<TData> listData) {
        BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<ZiDBService.Client> pool = getClientPool();

            ZiDBService.Client cli = pool.borrowClient();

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
     * Splits only the keys, sends the same TValue with each syn_multiSetSameFields chunk, and
     * merges the per-chunk errors.
     */
    public TMapErrorResult syn_mmultiSetSameFields(
            List<ByteBuffer> listKey,
            TValue tvalue) {
        BizzConfig bCfg = getBizzCfg();

        if (listKey.size() <= bCfg.getMaxWrAtime()) {
            return syn_multiSetSameFields(listKey, tvalue);
        }

        List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();

        List<List<ByteBuffer>> listListKeys = ZUtil.<ByteBuffer>splitList(listKey, bCfg.getMaxWrAtime());

        for (List<ByteBuffer> subListKeys : listListKeys) {
            TMapErrorResult aresult = syn_multiSetSameFields(subListKeys, tvalue);

            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            }

            listResults.add(aresult);
        }

        return MergeMapErrorResult(listResults);
    }

    /**
     * Sends every key with one TValue in a single syn_multiSetSameFields request.
     */
    public TMapErrorResult syn_multiSetSameFields(
            List<ByteBuffer> listKey,
            TValue tvalue) {

        BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<ZiDBService.Client> pool = getClientPool();

            ZiDBService.Client cli = pool.borrowClient();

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
     * Reads one key and returns the server's TValueResult. If no client is available it returns
     * TValueResult_NO_CONNECTION, a non-transport exception gives BAD_REQUEST, and exhausted
     * retries give BAD_CONNECTION.
     */
    public TValueResult get(ByteBuffer key) {
        BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<ZiDBService.Client> pool = getClientPool();

            ZiDBService.Client cli = pool.borrowClient();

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
     * Asks whether one key exists and returns the server's int unchanged, or a wrapper code on
     * failure.
     */
    public int exist(ByteBuffer key) {
        BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<ZiDBService.Client> pool = getClientPool();

            ZiDBService.Client cli = pool.borrowClient();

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
     * Chunks keys by the read limit and runs multiGet on each chunk. MergeMapDataResult then joins
     * each chunk's dataMap and errorMap into one result, whose error combines all chunks' errors.
     * A custom error on any chunk returns that chunk's result alone.
     */
    public TMapDataResult mmultiGet(List<ByteBuffer> listKey) {

        BizzConfig bCfg = getBizzCfg();

        if (listKey.size() <= bCfg.getMaxRdAtime()) {
            return multiGet(listKey);
        }

        List<TMapDataResult> listResults = new LinkedList<TMapDataResult>();

        List<List<ByteBuffer>> listListKeys = ZUtil.<ByteBuffer>splitList(listKey, bCfg.getMaxRdAtime());

        for (List<ByteBuffer> subListKeys : listListKeys) {
            TMapDataResult aresult = multiGet(subListKeys);

            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            }

            listResults.add(aresult);
        }

        return MergeMapDataResult(listResults);
    }

    /**
     * Reads all keys in one multiGet call with no size check; mmultiGet applies the read limit
     * first.
     */
    public TMapDataResult multiGet(List<ByteBuffer> listKey) {
        BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<ZiDBService.Client> pool = getClientPool();

            ZiDBService.Client cli = pool.borrowClient();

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
     * Chunks keys by the read limit for multiExist and merges the per-key error maps with
     * MergeMapErrorResult.
     */
    public TMapErrorResult mmultiExist(List<ByteBuffer> listKey) {

        BizzConfig bCfg = getBizzCfg();

        if (listKey.size() <= bCfg.getMaxRdAtime()) {
            return multiExist(listKey);
        }

        List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();

        List<List<ByteBuffer>> listListKeys = ZUtil.<ByteBuffer>splitList(listKey, bCfg.getMaxRdAtime());

        for (List<ByteBuffer> subListKeys : listListKeys) {
            TMapErrorResult aresult = multiExist(subListKeys);

            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            }

            listResults.add(aresult);
        }

        return MergeMapErrorResult(listResults);
    }

    /**
     * Checks every key in one multiExist request; returns the server's TMapErrorResult or a shared
     * TMapErrorResult constant.
     */
    public TMapErrorResult multiExist(List<ByteBuffer> listKey) {
        BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<ZiDBService.Client> pool = getClientPool();

            ZiDBService.Client cli = pool.borrowClient();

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
     * Reads one key through getCache, passing the boolean argument unchanged; its meaning is up to
     * the server.
     */
    public TValueResult getCache(ByteBuffer key, boolean bln) {
        BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<ZiDBService.Client> pool = getClientPool();

            ZiDBService.Client cli = pool.borrowClient();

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
     * Chunks by the read limit and calls multiGetCache per chunk with the same flag, then merges
     * data and errors across chunks.
     */
    public TMapDataResult mmultiGetCache(
            List<ByteBuffer> listKey,
            boolean bln) {

        BizzConfig bCfg = getBizzCfg();

        if (listKey.size() <= bCfg.getMaxRdAtime()) {
            return multiGetCache(listKey, bln);
        }

        List<TMapDataResult> listResults = new LinkedList<TMapDataResult>();

        List<List<ByteBuffer>> listListKeys = ZUtil.<ByteBuffer>splitList(listKey, bCfg.getMaxRdAtime());

        for (List<ByteBuffer> subListKeys : listListKeys) {
            TMapDataResult aresult = multiGetCache(subListKeys, bln);

            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            }

            listResults.add(aresult);
        }

        return MergeMapDataResult(listResults);
    }

    /**
     * Sends a single multiGetCache call for all keys with the flag forwarded, returning a
     * TMapDataResult.
     */
    public TMapDataResult multiGetCache(
            List<ByteBuffer> listKey,
            boolean bln) {

        BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<ZiDBService.Client> pool = getClientPool();

            ZiDBService.Client cli = pool.borrowClient();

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
     * Reads the fields selected by the TValueFields argument for one key, returning the server's
     * TValueResult or a shared failure constant.
     */
    public TValueResult getFields(ByteBuffer key, TValueFields tvf) {
        BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<ZiDBService.Client> pool = getClientPool();

            ZiDBService.Client cli = pool.borrowClient();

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
     * Chunks keys by the read limit, sends the same TValueFields with each multiGetFields chunk,
     * and merges the results.
     */
    public TMapDataResult mmultiGetFields(
            List<ByteBuffer> listKey,
            TValueFields tvf) {

        BizzConfig bCfg = getBizzCfg();

        if (listKey.size() <= bCfg.getMaxRdAtime()) {
            return multiGetFields(listKey, tvf);
        }

        List<TMapDataResult> listResults = new LinkedList<TMapDataResult>();

        List<List<ByteBuffer>> listListKeys = ZUtil.<ByteBuffer>splitList(listKey, bCfg.getMaxRdAtime());

        for (List<ByteBuffer> subListKeys : listListKeys) {
            TMapDataResult aresult = multiGetFields(subListKeys, tvf);

            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            }

            listResults.add(aresult);
        }

        return MergeMapDataResult(listResults);
    }

    /**
     * Makes one multiGetFields request for all keys with a shared field selection, under the
     * standard attempt loop.
     */
    public TMapDataResult multiGetFields(
            List<ByteBuffer> listKey,
            TValueFields tvf) {
        BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<ZiDBService.Client> pool = getClientPool();

            ZiDBService.Client cli = pool.borrowClient();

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
     * Combines the field selection and the flag in a single getCacheFields call for one key. Only
     * transport failures are retried.
     */
    public TValueResult getCacheFields(
            ByteBuffer key,
            TValueFields tvf,
            boolean bln) {

        BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<ZiDBService.Client> pool = getClientPool();

            ZiDBService.Client cli = pool.borrowClient();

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
     * Read-limited chunking for multiGetCacheFields, reusing the same TValueFields and flag for
     * every chunk before merging with MergeMapDataResult.
     */
    public TMapDataResult mmultiGetCacheFields(
            List<ByteBuffer> listKey,
            TValueFields tvf,
            boolean bln) {

        BizzConfig bCfg = getBizzCfg();

        if (listKey.size() <= bCfg.getMaxRdAtime()) {
            return multiGetCacheFields(listKey, tvf, bln);
        }

        List<TMapDataResult> listResults = new LinkedList<TMapDataResult>();

        List<List<ByteBuffer>> listListKeys = ZUtil.<ByteBuffer>splitList(listKey, bCfg.getMaxRdAtime());

        for (List<ByteBuffer> subListKeys : listListKeys) {
            TMapDataResult aresult = multiGetCacheFields(subListKeys, tvf, bln);

            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            }

            listResults.add(aresult);
        }

        return MergeMapDataResult(listResults);
    }

    /**
     * Sends all keys, the field selection and the flag in one multiGetCacheFields request. Returns
     * the server's TMapDataResult, or TMapDataResult_NO_CONNECTION, _BAD_REQUEST or
     * _BAD_CONNECTION.
     */
    public TMapDataResult multiGetCacheFields(
            List<ByteBuffer> listKey,
            TValueFields tvf,
            boolean bln) {

        BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<ZiDBService.Client> pool = getClientPool();

            ZiDBService.Client cli = pool.borrowClient();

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
}
