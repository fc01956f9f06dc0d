/*
 * Wraps a pooled Thrift client so callers get status codes or result structs instead of
 * exceptions. Each call borrows a client from the pool registered under this class and the
 * instance name, calls the remote method, and either returns the client or invalidates it if
 * anything is thrown. The status methods try once; the data methods loop up to the retry count in
 * the cached BizzConfig, but retry only after transport failures. Failures map to -1001 (no client
 * could be borrowed), -1002 (transport failure) and -1003 (any other error), or to the matching
 * shared result constants.
 */
package com.quadeno.zing.strbitmap.thrift.wrapper;

import com.quadeno.zing.bitmap.thrift.StrBitMapService.Client;
import com.quadeno.zing.bitmap.thrift.TMBValueResult;
import com.quadeno.zing.bitmap.thrift.TMapDataResult;
import com.quadeno.zing.bitmap.thrift.TMapErrorResult;
import com.quadeno.zing.bitmap.thrift.TMapStrErrorResult;
import com.quadeno.zing.bitmap.thrift.TMapStrMBDataResult;
import com.quadeno.zing.bitmap.thrift.TStrData;
import com.quadeno.zing.bitmap.thrift.TValueResult;
import com.quadeno.zing.common.ZUtil;
import com.quadeno.zing.logger.ZLogger;
import com.quadeno.zing.thriftpool.TClientPool;
import com.quadeno.zing.thriftpool.TClientPool.BizzConfig;
import com.quadeno.zing.thriftpool.ZClientPoolUtil;
import com.quadeno.zing.zcommon.thrift.TAppConnInfo;
import com.quadeno.zing.zcommon.thrift.TAppInfo;
import com.quadeno.zing.zcommon.thrift.TServiceState;

import java.util.List;

import org.apache.log4j.Logger;
import org.apache.log4j.Priority;
import org.apache.thrift.TException;
import org.apache.thrift.transport.TTransportException;

/**
 * Each instance is bound to one pool name; pools and config are looked up by the pair (this class,
 * name), so two instances built with the same name work against the same pool.
 */
public class StrBitMapClient {

    /**
     * Together with _name, this is the key for every ZClientPoolUtil lookup: defaults, pool
     * creation, pool retrieval and BizzConfig.
     */
    private static final Class _ThisClass = StrBitMapClient.class;
    private static final Logger _Logger = ZLogger.getLogger(_ThisClass);
    private final String _name;
    /**
     * Read once in _initialize and never refreshed. It supplies the retry count and the op handle
     * passed as the first argument of every data call.
     */
    private BizzConfig _bizzCfg;
    private Client _aclient;

    /**
     * Construction does all pool setup, so an instance is ready to use as soon as the constructor
     * returns.
     */
    public StrBitMapClient(String name) {
        // Assertions run only when the JVM enables them, so with them off a null or empty name
        // reaches _initialize unchecked.
        assert (name != null && !name.isEmpty());
        this._name = name;
        _initialize();
    }

    public String getName() {
        return this._name;
    }

    /**
     * Sets up pool state before any call is made; every public method depends on the pool and
     * config these lookups create.
     */
    private void _initialize() {
        // Registers default pool properties for this class and name; the numeric arguments are
        // passed through to ZClientPoolUtil unchanged.
        ZClientPoolUtil.SetDefaultPoolProp(_ThisClass, _name, null, null, 5000, 3, 50, 10);
        // Builds the pools for this key, giving them the generated Client.Factory so they can
        // create Client instances.
        ZClientPoolUtil.GetListPools(_ThisClass, _name, new Client.Factory());

        // Caches the business config for the same key; the retrying methods read it on every call.
        _bizzCfg = ZClientPoolUtil.GetBizzCfg(_ThisClass, _name);
    }

    /**
     * The pool is fetched again on each call rather than held in a field; the unchecked cast
     * relies on the pool having been built with Client.Factory in _initialize.
     */
    private TClientPool<Client> getClientPool() {
        return (TClientPool<Client>) ZClientPoolUtil.GetPool(_ThisClass, _name);
    }

    private BizzConfig getBizzCfg() {
        return _bizzCfg;
    }

    //<editor-fold defaultstate="collapsed" desc="Wrappper Service's Results">
    public static final TValueResult TValueResult_NO_CONNECTION = new TValueResult(-1001);
    /**
     * The -1001 constants are what the struct-returning methods give back when borrowClient yields
     * null. They are shared static instances, so every such failure returns the same object.
     */
    public static final TMBValueResult TMBValueResult_NO_CONNECTION = new TMBValueResult(-1001);
    public static final TMapErrorResult TMapErrorResult_NO_CONNECTION = new TMapErrorResult(-1001);
    public static final TMapStrErrorResult TMapStrErrorResult_NO_CONNECTION = new TMapStrErrorResult(-1001);
    public static final TMapDataResult TMapDataResult_NO_CONNECTION = new TMapDataResult(-1001);
    public static final TMapStrMBDataResult TMapStrMBDataResult_NO_CONNECTION = new TMapStrMBDataResult(-1001);

    /**
     * The -1002 constants are returned once every retry attempt has ended in a transport failure,
     * or when the retry count allows no attempt at all.
     */
    public static final TValueResult TValueResult_BAD_CONNECTION = new TValueResult(-1002);
    public static final TMBValueResult TMBValueResult_BAD_CONNECTION = new TMBValueResult(-1002);
    public static final TMapErrorResult TMapErrorResult_BAD_CONNECTION = new TMapErrorResult(-1002);
    public static final TMapStrErrorResult TMapStrErrorResult_BAD_CONNECTION = new TMapStrErrorResult(-1002);
    public static final TMapDataResult TMapDataResult_BAD_CONNECTION = new TMapDataResult(-1002);
    public static final TMapStrMBDataResult TMapStrMBDataResult_BAD_CONNECTION = new TMapStrMBDataResult(-1002);

    /**
     * The -1003 constants are returned right away when a non-transport TException or any other
     * exception ends an attempt; there is no retry.
     */
    public static final TValueResult TValueResult_BAD_REQUEST = new TValueResult(-1003);
    public static final TMBValueResult TMBValueResult_BAD_REQUEST = new TMBValueResult(-1003);
    public static final TMapErrorResult TMapErrorResult_BAD_REQUEST = new TMapErrorResult(-1003);
    public static final TMapStrErrorResult TMapStrErrorResult_BAD_REQUEST = new TMapStrErrorResult(-1003);
    public static final TMapDataResult TMapDataResult_BAD_REQUEST = new TMapDataResult(-1003);
    public static final TMapStrMBDataResult TMapStrMBDataResult_BAD_REQUEST = new TMapStrMBDataResult(-1003);

    //</editor-fold>
    
    //<editor-fold defaultstate="collapsed" desc="Log Methods">
    private static void Log(Priority level, Throwable t) {
        // Logs only the throwable with a null message; the retrying methods call the overload
        // below instead.
        _Logger.log(level, null, t);
    }

    /**
     * On attempt 0 this logs just the throwable. On later attempts it adds the attempt number: a
     * failure on the third attempt (retry 2) logs "Request's still failed at retry 2".
     */
    private static void Log(Priority level, Throwable t, int retry) {
        if (retry > 0) {
            String message = "Request's still failed at retry " + retry;
            _Logger.log(level, message, t);
        } else {
            _Logger.log(level, null, t);
        }
    }
    
    //</editor-fold>
    
    //<editor-fold defaultstate="collapsed" desc="Merge Methods">
    public static TMapErrorResult MergeMapErrorResult (List<TMapErrorResult> listResults) {
        // A null list gives null rather than an empty result, so callers must tell "nothing to
        // merge" apart from "merged with no errors".
        if(listResults == null) {
            return null;
        }
        TMapErrorResult ret = new TMapErrorResult();
        // The merge starts from error 0, so an empty list gives a result with error 0 and errorMap
        // left at whatever the new struct holds.
        ret.error = 0;
        for(TMapErrorResult aresult : listResults) {
            // Folds each result's error and errorMap into the running result with ZUtil, in list
            // order.
            ret.error = ZUtil.mergeError(ret.error, aresult.error);
            ret.errorMap = ZUtil.mergeMap(ret.errorMap, aresult.errorMap);
        }
        return ret;
    }
    //</editor-fold>

    
    public int ping() {
        // Returns 0 if the remote ping completes. Otherwise it returns -1001 when no client could
        // be borrowed, -1002 on a transport failure and -1003 on any other Thrift error. There is
        // a single attempt with no retry.
        TClientPool<Client> pool = this.getClientPool();

        // borrowClient returning null is taken to mean no connection is available; there is
        // nothing to return to the pool in that case.
        Client cli = pool.borrowClient();
        if (cli == null) {
            return -1001;
        }
        try {
            cli.ping();
            // The client goes back to the pool only after a successful call; every failure path
            // below invalidates it instead, so a broken connection is not reused.
            pool.returnClient(cli);
            return 0;
        } catch (TTransportException ex) {
            // Transport and other Thrift errors both discard the client; they differ only in the
            // code returned.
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
     * Returns the remote signature string, or null on every failure (no client, transport error or
     * other Thrift error). A null result therefore does not say which failure occurred.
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
            return null;
        } catch (TException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);
            return null;
        }
    }
    
    /**
     * Same single-attempt pattern as getIfSig: the remote TAppInfo, or null on any failure.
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
            return null;
        }
    }

    /**
     * Single attempt; the remote connection info, or null on any failure.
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
            return null;
        } catch (TException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);
            return null;
        }
    }

    /**
     * Single attempt; the remote service state, or null on any failure.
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
            return null;
        } catch (TException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);
            return null;
        }
    }

    /**
     * Returns the remote sequence value, or -1001, -1002 or -1003 on failure as in ping. Those
     * codes share the long range with real results, so a caller can only tell them apart by value.
     */
    public long getReqSeq() {
        TClientPool<Client> pool = this.getClientPool();

        Client cli = pool.borrowClient();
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
     * Same single-attempt pattern and error codes as getReqSeq, for the enqueue sequence.
     */
    public long getEnqueSeq() {
        TClientPool<Client> pool = this.getClientPool();

        Client cli = pool.borrowClient();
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
     * Same single-attempt pattern and error codes as getReqSeq, for the dequeue sequence.
     */
    public long getDequeSeq() {
        TClientPool<Client> pool = this.getClientPool();

        Client cli = pool.borrowClient();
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
     * Retrying write that returns 0 on success and discards any value the remote call returns.
     * With a retry count of 3 and three transport failures in a row, it invalidates three clients,
     * logs three times and returns -1002.
     */
    public int ow_setb(String bb, boolean bln) {
        BizzConfig bCfg = getBizzCfg();
        // The count is read from the cached BizzConfig; if it is 0 or negative, the loop body
        // never runs and the method returns -1002 without contacting the server.
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<Client> pool = this.getClientPool();
            // A fresh client is borrowed on each attempt because the previous one was invalidated.
            // A null borrow ends the whole call with -1001, even after earlier transport failures.
            Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                // The op handle from config is sent as the first argument on every remote call in
                // this group.
                cli.ow_setb(bCfg.getOpHandle(), bb, bln);
                pool.returnClient(cli);
                return 0;
            } catch (TTransportException ex) {
                // After a transport failure the client is discarded and control falls out of the
                // catch to the next loop iteration; this is the only path that retries.
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                // A non-transport TException, such as a remote application error or a protocol
                // error, is not retried; the client is still invalidated.
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            } catch (Exception ex) {
                // This also catches runtime exceptions thrown during the call, so no exception
                // escapes this method; they are reported the same way as request errors.
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }
        // Reached only when every attempt ended in a transport failure, or when no attempt was
        // allowed.
        return -1002;
    }

    /**
     * Same retry and error contract as ow_setb, sending the whole list in one remote call; the
     * list is passed through unchanged.
     */
    public int ow_multiSetb(List<TStrData> list) {
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<Client> pool = this.getClientPool();
            Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                cli.ow_multiSetb(bCfg.getOpHandle(), list);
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
     * Same retry and error contract as ow_setb, for one key with no value argument.
     */
    public int ow_togb(String bb) {
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<Client> pool = this.getClientPool();
            Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                cli.ow_togb(bCfg.getOpHandle(), bb);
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
     * Same retry and error contract as ow_setb, sending the list of keys in one remote call.
     */
    public int ow_multiTogb(List<String> list) {
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<Client> pool = this.getClientPool();
            Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                cli.ow_multiTogb(bCfg.getOpHandle(), list);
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
     * Unlike the ow_ methods, this returns the long the server sends back on success. Failures
     * still give -1001, -1002 or -1003, so those values are ambiguous if the server can return
     * them.
     */
    public long asyn_setb(String bb, boolean bln) {
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<Client> pool = this.getClientPool();
            Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                // Only a completed call reaches returnClient; if the call throws, the assignment
                // never happens and the client is invalidated in a catch.
                long ret = cli.asyn_setb(bCfg.getOpHandle(), bb, bln);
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
     * Same contract as asyn_setb for a list of entries: the server's long on success, otherwise
     * the local error codes.
     */
    public long asyn_multiSetb(List<TStrData> list) {
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<Client> pool = this.getClientPool();
            Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                long ret = cli.asyn_multiSetb(bCfg.getOpHandle(), list);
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
     * Same contract as asyn_setb for one key with no value argument.
     */
    public long asyn_togb(String bb) {
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<Client> pool = this.getClientPool();
            Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                long ret = cli.asyn_togb(bCfg.getOpHandle(), bb);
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
     * Same contract as asyn_setb for a list of keys.
     */
    public long asyn_multiTogb(List<String> list) {
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<Client> pool = this.getClientPool();
            Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                long ret = cli.asyn_multiTogb(bCfg.getOpHandle(), list);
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
     * Returns the server's int status unchanged on success; local failures use -1001, -1002 and
     * -1003 with the same retry rules as ow_setb.
     */
    public int syn_setb(String bb, boolean bln) {
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<Client> pool = this.getClientPool();
            Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                // Whatever the server returns, including its own error codes, is passed through
                // without being interpreted.
                int ret = cli.syn_setb(bCfg.getOpHandle(), bb, bln);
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
     * The struct-returning form of the retry pattern: the server's per-key result on success, or
     * one of the shared TMapStrErrorResult constants on failure.
     */
    public TMapStrErrorResult syn_multiSetb(List<TStrData> list) {
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<Client> pool = this.getClientPool();
            Client cli = pool.borrowClient();
            if (cli == null) {
                // Returns the shared NO_CONNECTION instance, so changing the returned object would
                // change it for every later caller that gets the same constant.
                return TMapStrErrorResult_NO_CONNECTION;
            }
            try {
                TMapStrErrorResult ret = cli.syn_multiSetb(bCfg.getOpHandle(), list);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                // Request errors end the call with the shared BAD_REQUEST instance and no retry.
                return TMapStrErrorResult_BAD_REQUEST;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapStrErrorResult_BAD_REQUEST;
            }
        }
        // When all attempts ended in a transport failure, or none were allowed, the shared
        // BAD_CONNECTION instance is returned.
        return TMapStrErrorResult_BAD_CONNECTION;
    }

    /**
     * Same as syn_setb for one key with no value argument: the server's int on success, otherwise
     * -1001, -1002 or -1003.
     */
    public int syn_togb(String bb) {
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<Client> pool = this.getClientPool();
            Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                int ret = cli.syn_togb(bCfg.getOpHandle(), bb);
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
     * Same as syn_multiSetb for a list of keys: the server's per-key result, or one of the shared
     * TMapStrErrorResult constants.
     */
    public TMapStrErrorResult syn_multiTogb(List<String> list) {
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<Client> pool = this.getClientPool();
            Client cli = pool.borrowClient();
            if (cli == null) {
                return TMapStrErrorResult_NO_CONNECTION;
            }
            try {
                TMapStrErrorResult ret = cli.syn_multiTogb(bCfg.getOpHandle(), list);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapStrErrorResult_BAD_REQUEST;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapStrErrorResult_BAD_REQUEST;
            }
        }
        return TMapStrErrorResult_BAD_CONNECTION;
    }

    /**
     * Read with the same retry rules as the writes: the server's TMBValueResult on success, or the
     * shared TMBValueResult constant for the failure kind.
     */
    public TMBValueResult getb(String bb) {
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<Client> pool = this.getClientPool();
            Client cli = pool.borrowClient();
            if (cli == null) {
                return TMBValueResult_NO_CONNECTION;
            }
            try {
                // The handle from BizzConfig is sent here too, so reads and writes use the same op
                // handle.
                TMBValueResult ret = cli.getb(bCfg.getOpHandle(), bb);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMBValueResult_BAD_REQUEST;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMBValueResult_BAD_REQUEST;
            }
        }
        return TMBValueResult_BAD_CONNECTION;
    }

    /**
     * Reads many keys in one remote call: the server's map result on success, otherwise one of the
     * shared TMapStrMBDataResult constants.
     */
    public TMapStrMBDataResult multiGetb(List<String> list) {
        BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<Client> pool = this.getClientPool();
            Client cli = pool.borrowClient();
            if (cli == null) {
                return TMapStrMBDataResult_NO_CONNECTION;
            }
            try {
                TMapStrMBDataResult ret = cli.multiGetb(bCfg.getOpHandle(), list);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapStrMBDataResult_BAD_REQUEST;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapStrMBDataResult_BAD_REQUEST;
            }
        }
        // Reached after repeated transport failures, or when the retry count allows no attempt.
        return TMapStrMBDataResult_BAD_CONNECTION;
    }

}
