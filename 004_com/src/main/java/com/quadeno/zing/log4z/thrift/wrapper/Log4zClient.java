/*
 * Wraps a pooled Thrift Log4zService client so callers get plain return values instead of
 * exceptions. The constructor registers default pool properties, requests the pools with a
 * Log4zService.Client factory and caches the business config, all keyed by this class and the
 * given name. Each public call borrows a client, makes one remote call, and returns the client to
 * the pool on success or invalidates it on failure, logging the error. Status getters try once,
 * while the put and scribe methods retry only on transport errors, up to the configured retry
 * count. Failures come back as -1001 (no client), -1002 (transport failure or retries used up) or
 * -1003 (other errors), or as null for object results.
 */
package com.quadeno.zing.log4z.thrift.wrapper;

import com.quadeno.zing.common.ZSystemProp;
import com.quadeno.zing.log4z.thrift.Log4zService;
import com.quadeno.zing.log4z.thrift.ResultCode;
import com.quadeno.zing.log4z.thrift.TLogEntry;
import com.quadeno.zing.log4z.thrift.TLoggingEvent;
import com.quadeno.zing.logger.ZLogger;
import com.quadeno.zing.thriftpool.TClientPool;
import com.quadeno.zing.thriftpool.ZClientPoolUtil;
import com.quadeno.zing.zcommon.thrift.TAppConnInfo;
import com.quadeno.zing.zcommon.thrift.TAppInfo;
import com.quadeno.zing.zcommon.thrift.TServiceState;

import java.util.List;

import org.apache.log4j.Logger;
import org.apache.log4j.Priority;
import org.apache.thrift.TException;
import org.apache.thrift.transport.TTransportException;

public class Log4zClient {

    /**
     * Passed with _name to every ZClientPoolUtil call, so this class and the name together select
     * the pool and config used.
     */
    private static final Class _ThisClass = Log4zClient.class;
    private static final Logger _Logger = ZLogger.getLogger(_ThisClass);
    private final String _name;
    /**
     * Set once in _initialize. The write methods read the retry limit and the op handle from it on
     * every call.
     */
    private TClientPool.BizzConfig _bizzCfg;
    public static final String APPNAME = ZSystemProp.GetAppName();
    private Log4zService.Client _aclient;

    /**
     * The name must be non-null and non-empty, but the assert only runs when assertions are
     * enabled. _initialize runs here, so the pools are requested before any remote call.
     */
    public Log4zClient(String name) {
        assert (name != null && !name.isEmpty());
        this._name = name;
        _initialize();
    }

    public String getName() {
        return this._name;
    }

    private void _initialize() {
        // Runs before GetListPools, so the default properties are registered before the pools are
        // requested. The literal values are handed to ZClientPoolUtil unchanged.
        ZClientPoolUtil.SetDefaultPoolProp(
                _ThisClass, _name, null, null, 5000, 3, 50, 10);
        ZClientPoolUtil.GetListPools(
                _ThisClass, _name, new Log4zService.Client.Factory());
        // Fetched after the pools are set up and cached in _bizzCfg, so the write methods never
        // look it up again.
        this._bizzCfg = ZClientPoolUtil.GetBizzCfg(_ThisClass, _name);
    }

    /**
     * An unchecked cast to a pool of Log4zService.Client, which matches the client factory given
     * in _initialize. The pool is looked up on each call rather than held in a field.
     */
    private TClientPool<Log4zService.Client> getClientPool() {
        return (TClientPool<Log4zService.Client>) ZClientPoolUtil.GetPool(
                _ThisClass, _name);
    }

    private TClientPool.BizzConfig getBizzCfg() {
        return this._bizzCfg;
    }

    /**
     * Logs the throwable alone, with no message text, at the given level.
     */
    private static void SLog(Priority level, Throwable t) {
        _Logger.log(level, null, t);
    }

    /**
     * retry counts the failed attempts before this one. With retry 0 the throwable is logged
     * alone; with retry 2 the message reads "Request's still failed at retry 2".
     */
    private static void SLog(Priority level, Throwable t, int retry) {
        if (retry > 0) {
            String message = "Request's still failed at retry " + retry;
            _Logger.log(level, message, t);
        } else {
            _Logger.log(level, null, t);
        }
    }

    /**
     * Tries once. Returns 0 on success, -1001 when no client could be borrowed, -1002 on a
     * transport error and -1003 on any other Thrift error.
     */
    public int ping() {
        TClientPool<Log4zService.Client> pool = this.getClientPool();
        Log4zService.Client cli = pool.borrowClient();
        if (cli == null) {
            return -1001;
        }
        try {
            cli.ping();
            // The client goes back to the pool only after a successful call; the catch blocks
            // invalidate it instead.
            pool.returnClient(cli);
            return 0;
        } catch (TTransportException ex) {
            pool.invalidateClient(cli, ex);
            SLog(Priority.ERROR, ex);
            return -1002;
        } catch (TException ex) {
            pool.invalidateClient(cli, ex);
            SLog(Priority.ERROR, ex);
            return -1003;
        }
    }

    /**
     * Returns null both when no client is borrowed and on any Thrift error, so a null result does
     * not say which of these happened.
     */
    public String getIfSig() {
        TClientPool<Log4zService.Client> pool = this.getClientPool();
        Log4zService.Client cli = pool.borrowClient();
        if (cli == null) {
            return null;
        }
        try {
            String ret = cli.getIfSig();
            pool.returnClient(cli);
            return ret;
        } catch (TTransportException ex) {
            pool.invalidateClient(cli, ex);
            SLog(Priority.ERROR, ex);
            return null;
        } catch (TException ex) {
            pool.invalidateClient(cli, ex);
            SLog(Priority.ERROR, ex);
            return null;
        }
    }

    /**
     * Same single-try pattern as getIfSig, with null on every failure path.
     */
    public TAppInfo getAppInfo() {
        TClientPool<Log4zService.Client> pool = this.getClientPool();
        Log4zService.Client cli = pool.borrowClient();
        if (cli == null) {
            return null;
        }
        try {
            TAppInfo ret = cli.getAppInfo();
            pool.returnClient(cli);
            return ret;
        } catch (TTransportException ex) {
            pool.invalidateClient(cli, ex);
            SLog(Priority.ERROR, ex);
            return null;
        } catch (TException ex) {
            pool.invalidateClient(cli, ex);
            SLog(Priority.ERROR, ex);
            return null;
        }
    }

    /**
     * Same single-try pattern, returning the server's TAppConnInfo or null.
     */
    public TAppConnInfo getAppConnInfo() {
        TClientPool<Log4zService.Client> pool = this.getClientPool();
        Log4zService.Client cli = pool.borrowClient();
        if (cli == null) {
            return null;
        }
        try {
            TAppConnInfo ret = cli.getAppConnInfo();
            pool.returnClient(cli);
            return ret;
        } catch (TTransportException ex) {
            pool.invalidateClient(cli, ex);
            SLog(Priority.ERROR, ex);
            return null;
        } catch (TException ex) {
            pool.invalidateClient(cli, ex);
            SLog(Priority.ERROR, ex);
            return null;
        }
    }

    /**
     * Same single-try pattern, returning the server's TServiceState or null.
     */
    public TServiceState getServiceState() {
        TClientPool<Log4zService.Client> pool = this.getClientPool();
        Log4zService.Client cli = pool.borrowClient();
        if (cli == null) {
            return null;
        }
        try {
            TServiceState ret = cli.getServiceState();
            pool.returnClient(cli);
            return ret;
        } catch (TTransportException ex) {
            pool.invalidateClient(cli, ex);
            SLog(Priority.ERROR, ex);
            return null;
        } catch (TException ex) {
            pool.invalidateClient(cli, ex);
            SLog(Priority.ERROR, ex);
            return null;
        }
    }

    /**
     * Uses the same error codes as ping, but on success it returns the server's long value instead
     * of 0.
     */
    public long getReqSeq() {
        TClientPool<Log4zService.Client> pool = this.getClientPool();
        Log4zService.Client cli = pool.borrowClient();
        if (cli == null) {
            return -1001;
        }
        try {
            long ret = cli.getReqSeq();
            pool.returnClient(cli);
            return ret;
        } catch (TTransportException ex) {
            pool.invalidateClient(cli, ex);
            SLog(Priority.ERROR, ex);
            return -1002;
        } catch (TException ex) {
            pool.invalidateClient(cli, ex);
            SLog(Priority.ERROR, ex);
            return -1003;
        }
    }

    /**
     * Same as getReqSeq for the enqueue sequence: the server value on success, otherwise -1001,
     * -1002 or -1003.
     */
    public long getEnqueSeq() {
        TClientPool<Log4zService.Client> pool = this.getClientPool();
        Log4zService.Client cli = pool.borrowClient();
        if (cli == null) {
            return -1001;
        }
        try {
            long ret = cli.getEnqueSeq();
            pool.returnClient(cli);
            return ret;
        } catch (TTransportException ex) {
            pool.invalidateClient(cli, ex);
            SLog(Priority.ERROR, ex);
            return -1002;
        } catch (TException ex) {
            pool.invalidateClient(cli, ex);
            SLog(Priority.ERROR, ex);
            return -1003;
        }
    }

    /**
     * Same as getReqSeq for the dequeue sequence.
     */
    public long getDequeSeq() {
        TClientPool<Log4zService.Client> pool = this.getClientPool();
        Log4zService.Client cli = pool.borrowClient();
        if (cli == null) {
            return -1001;
        }
        try {
            long ret = cli.getDequeSeq();
            pool.returnClient(cli);
            return ret;
        } catch (TTransportException ex) {
            pool.invalidateClient(cli, ex);
            SLog(Priority.ERROR, ex);
            return -1002;
        } catch (TException ex) {
            pool.invalidateClient(cli, ex);
            SLog(Priority.ERROR, ex);
            return -1003;
        }
    }

    /**
     * Retries only on TTransportException. Each attempt fetches the pool and borrows a new client,
     * because the failed one was invalidated. With NRetry 3 and three transport failures, retry 0,
     * 1 and 2 are logged, the loop ends at 3 and the method returns -1002. If NRetry is 0 or less,
     * no call is made and it returns -1002.
     */
    public int ow_put(TLoggingEvent entry) {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<Log4zService.Client> pool = this.getClientPool();
            Log4zService.Client cli = pool.borrowClient();
            // A failed borrow ends the method at once with -1001, even in the middle of retrying,
            // and the remaining attempts are not used.
            if (cli == null) {
                return -1001;
            }
            try {
                // The op handle from the cached config is sent with every entry.
                cli.ow_put(bCfg.getOpHandle(), entry);
                pool.returnClient(cli);
                return 0;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                SLog(Priority.ERROR, ex, retry);
                ++retry; // And try again
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                SLog(Priority.ERROR, ex, retry);
                return -1003;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                SLog(Priority.ERROR, ex, retry);
                return -1003;
            }
        }
        return -1002; // if retry enough times
    }

    /**
     * Same retry scheme as ow_put, but sends the whole list in one call with the op handle.
     * Returns 0 on success.
     */
    public int ow_multiPut(List<TLoggingEvent> entries) {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<Log4zService.Client> pool = this.getClientPool();
            Log4zService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                cli.ow_multiPut(bCfg.getOpHandle(), entries);
                pool.returnClient(cli);
                return 0;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                SLog(Priority.ERROR, ex, retry);
                ++retry; // And try again
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                SLog(Priority.ERROR, ex, retry);
                return -1003;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                SLog(Priority.ERROR, ex, retry);
                return -1003;
            }
        }
        return -1002; // if retry enough times
    }

    /**
     * Same retry scheme, calling Log2 without an op handle. It returns 0 whenever the call
     * completes, and the server's reply is not read.
     */
    public int ow_scribe(List<TLogEntry> entries) {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<Log4zService.Client> pool = this.getClientPool();
            Log4zService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                cli.Log2(entries);
                pool.returnClient(cli);
                return 0;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                SLog(Priority.ERROR, ex, retry);
                ++retry; // And try again
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                SLog(Priority.ERROR, ex, retry);
                return -1003;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                SLog(Priority.ERROR, ex, retry);
                return -1003;
            }
        }
        return -1002; // if retry enough times
    }

    /**
     * Same retry scheme as ow_put, but on success it returns the long from the server rather than
     * 0, so callers must tell it apart from the negative error codes.
     */
    public long put(TLoggingEvent entry) {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<Log4zService.Client> pool = this.getClientPool();
            Log4zService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                long ret = cli.put(bCfg.getOpHandle(), entry);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                SLog(Priority.ERROR, ex, retry);
                ++retry;
                continue;
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                SLog(Priority.ERROR, ex, retry);
                return -1003;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                SLog(Priority.ERROR, ex, retry);
                return -1003;
            }
        }
        return -1002; // if retry enough times
    }

    /**
     * The list counterpart of put: one call for all entries, with the same retry scheme and error
     * codes.
     */
    public long multiPut(List<TLoggingEvent> entries) {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<Log4zService.Client> pool = this.getClientPool();
            Log4zService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                long ret = cli.multiPut(bCfg.getOpHandle(), entries);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                SLog(Priority.ERROR, ex, retry);
                ++retry;
                continue;
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                SLog(Priority.ERROR, ex, retry);
                return -1003;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                SLog(Priority.ERROR, ex, retry);
                return -1003;
            }
        }
        return -1002; // if retry enough times
    }

    /**
     * Calls Log and turns ResultCode.OK into 0 and any other code into -1. So -1 means the server
     * replied but not with OK, which is separate from -1001 to -1003.
     */
    public long scribe(List<TLogEntry> entries) {
        TClientPool.BizzConfig bCfg = this.getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<Log4zService.Client> pool = this.getClientPool();
            Log4zService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                ResultCode rc = cli.Log(entries);
                pool.returnClient(cli);
                // The client is returned before the result code is checked, because the call
                // itself succeeded even when the code is not OK.
                return (rc == ResultCode.OK) ? 0 : -1;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                SLog(Priority.ERROR, ex, retry);
                ++retry;
                continue;
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                SLog(Priority.ERROR, ex, retry);
                return -1003;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                SLog(Priority.ERROR, ex, retry);
                return -1003;
            }
        }
        // Reached only after NRetry transport failures in a row, or straight away when the retry
        // limit is not positive.
        return -1002; // if retry enough times
    }
}
