/*
 * Wraps a named, pooled Thrift client for ZLogMWService so callers get plain return values instead
 * of exceptions. The constructor registers default pool properties and the pools under this class
 * and name, then caches the pool's business config. Every service method runs the same loop:
 * borrow a client, make one remote call, and hand the client back on success. A transport failure
 * discards the client and tries again, up to the config's retry count. Any other failure discards
 * the client and ends the call at once. Failures come back as the codes -1001, -1002 and -1003, or
 * as the matching shared TListLogEntryResult constants.
 */
package com.quadeno.zing.zlogmw.thrift.wrapper;

import com.quadeno.zing.logger.ZLogger;
import com.quadeno.zing.thriftpool.TClientPool;
import com.quadeno.zing.thriftpool.ZClientPoolUtil;
import com.quadeno.zing.zlogmw.thrift.TListLogEntryResult;
import com.quadeno.zing.zlogmw.thrift.TLogEntry;
import com.quadeno.zing.zlogmw.thrift.ZLogMWService;

import java.util.List;

import org.apache.log4j.Logger;
import org.apache.thrift.TException;
import org.apache.thrift.transport.TTransportException;

public class ZLogMWClient {

    private static final Class _ThisClass = ZLogMWClient.class;
    private static final Logger _Logger = ZLogger.getLogger(_ThisClass);

    private final String _name;
    /**
     * Set once by _initialize and read by every service method for its retry limit.
     */
    private TClientPool.BizzConfig _bizzCfg;
    private ZLogMWService.Client _aclient;

    public ZLogMWClient(String name) {
        // This is only checked when the JVM runs with assertions enabled. Otherwise a null or
        // empty name goes on to the pool registration unchecked.
        assert name != null && !name.isEmpty();
        this._name = name;
        // The pool must be registered before any service method runs, because each one looks the
        // pool up by this class and name.
        _initialize();
    }

    public String getName() {
        return _name;
    }

    private void _initialize() {
        // Host and port are passed as null. The four numbers are default pool settings handed to
        // the pool utility as they are.
        ZClientPoolUtil.SetDefaultPoolProp(_ThisClass, _name, /*host don't care*/null, /*port don't care*/null, 5000, 3, 50, 10);
        // The factory passed here is what gives the registered pools their ZLogMWService.Client
        // instances.
        ZClientPoolUtil.GetListPools(_ThisClass, _name, new ZLogMWService.Client.Factory());
        // The config is read once here. Later calls reuse this cached object.
        _bizzCfg = ZClientPoolUtil.GetBizzCfg(_ThisClass, _name);
    }

    private TClientPool<ZLogMWService.Client> getClientPool() {
        // The pool is looked up by class and name on every call. The raw cast relies on the pool
        // registered in _initialize holding ZLogMWService clients.
        return (TClientPool) ZClientPoolUtil.GetPool(_ThisClass, _name);
    }

    private TClientPool.BizzConfig getBizzCfg() {
        return _bizzCfg;
    }

    /**
     * List-returning methods report failure with these three instances. They carry the same codes
     * the int and long methods return. The same object goes to every caller that gets that
     * outcome.
     */
    public static final TListLogEntryResult TListLogEntryResult_NO_CONNECTION = new TListLogEntryResult(-1001);
    public static final TListLogEntryResult TListLogEntryResult_BAD_CONNECTION = new TListLogEntryResult(-1002);
    public static final TListLogEntryResult TListLogEntryResult_BAD_REQUEST = new TListLogEntryResult(-1003);

    /********************************
     ** Adapter method for the Real Service
     ********************************/
    public long getCurrentLogId() {
        // Read once per call, so the retry limit stays fixed for the whole loop.
        final TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        // With getNRetry() of 3, two transport failures and then a success return the remote
        // value. Three transport failures in a row leave the loop and return -1002. A limit of
        // zero or less skips the loop and returns -1002 without trying at all.
        while (retry < bCfg.getNRetry()) {
            // The pool is fetched again on each attempt, not held across retries.
            final TClientPool<ZLogMWService.Client> pool = getClientPool();
            final ZLogMWService.Client cli = pool.borrowClient();
            // An empty borrow ends the call at once with no retry.
            if (cli == null) {
                return -1001; //NO_CONNECTION;
            }
            try {
                long ret = cli.getCurrentLogId();
                // A client goes back to the pool only after a successful call. Every exception
                // path invalidates it instead.
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                retry++;
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                return -1003; //BAD_REQUEST;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                return -1003; //BAD_REQUEST;
            }
        }
        // Reached only when every allowed attempt ended in a transport failure.
        return -1002; //BAD_CONNECTION;
    }

    /********************************
     ** Adapter method for the Real Service
     ********************************/
    public TListLogEntryResult getLogEntries(java.util.List<Long> listLogId) {
        final TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        // Same borrow, call and retry loop as getCurrentLogId. Failures return the shared result
        // constants instead of numeric codes.
        while (retry < bCfg.getNRetry()) {
            final TClientPool<ZLogMWService.Client> pool = getClientPool();
            final ZLogMWService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TListLogEntryResult_NO_CONNECTION;
            }
            try {
                // listLogId is passed to the remote call as given. A retry sends the same list
                // again.
                TListLogEntryResult ret = cli.getLogEntries(listLogId);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                retry++;
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                return TListLogEntryResult_BAD_REQUEST;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                return TListLogEntryResult_BAD_REQUEST;
            }
        }
        // The loop ran out of attempts after transport failures, or the retry limit let it make
        // none.
        return TListLogEntryResult_BAD_CONNECTION;
    }

    /********************************
     ** Adapter method for the Real Service
     ********************************/
    public TListLogEntryResult getSlice(int key, int pos, int count) {
        final TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            final TClientPool<ZLogMWService.Client> pool = getClientPool();
            final ZLogMWService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TListLogEntryResult_NO_CONNECTION;
            }
            try {
                // The remote result goes back to the caller as received.
                TListLogEntryResult ret = cli.getSlice(key, pos, count);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                retry++;
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                return TListLogEntryResult_BAD_REQUEST;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                return TListLogEntryResult_BAD_REQUEST;
            }
        }
        return TListLogEntryResult_BAD_CONNECTION;
    }

    /********************************
     ** Adapter method for the Real Service
     ********************************/
    public TListLogEntryResult rgetSlice(int key, int pos, int count) {
        final TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            final TClientPool<ZLogMWService.Client> pool = getClientPool();
            final ZLogMWService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TListLogEntryResult_NO_CONNECTION;
            }
            try {
                // Same pattern as getSlice, but calls the remote rgetSlice with the same three
                // arguments.
                TListLogEntryResult ret = cli.rgetSlice(key, pos, count);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                retry++;
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                return TListLogEntryResult_BAD_REQUEST;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                return TListLogEntryResult_BAD_REQUEST;
            }
        }
        return TListLogEntryResult_BAD_CONNECTION;
    }

    /********************************
     ** Adapter method for the Real Service
     ********************************/
    public TListLogEntryResult getSliceFrom(int key, long logId, int pos, int count) {
        final TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            final TClientPool<ZLogMWService.Client> pool = getClientPool();
            final ZLogMWService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TListLogEntryResult_NO_CONNECTION;
            }
            try {
                // logId is passed along with key, pos and count, unchanged on every retry.
                TListLogEntryResult ret = cli.getSliceFrom(key, logId, pos, count);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                retry++;
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                return TListLogEntryResult_BAD_REQUEST;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                return TListLogEntryResult_BAD_REQUEST;
            }
        }
        return TListLogEntryResult_BAD_CONNECTION;
    }

    /********************************
     ** Adapter method for the Real Service
     ********************************/
    public TListLogEntryResult rgetSliceFrom(int key, long logId, int pos, int count) {
        final TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            final TClientPool<ZLogMWService.Client> pool = getClientPool();
            final ZLogMWService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TListLogEntryResult_NO_CONNECTION;
            }
            try {
                // Same pattern as getSliceFrom, but calls the remote rgetSliceFrom.
                TListLogEntryResult ret = cli.rgetSliceFrom(key, logId, pos, count);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                retry++;
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                return TListLogEntryResult_BAD_REQUEST;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                return TListLogEntryResult_BAD_REQUEST;
            }
        }
        return TListLogEntryResult_BAD_CONNECTION;
    }

    /********************************
     ** Adapter method for the Real Service
     ********************************/
    public int getTotalLog(int key) {
        final TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            final TClientPool<ZLogMWService.Client> pool = getClientPool();
            final ZLogMWService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001; //NO_CONNECTION;
            }
            try {
                // The remote count is returned as an int, next to the same negative failure codes.
                int ret = cli.getTotalLog(key);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                retry++;
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                return -1003; //BAD_REQUEST;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                return -1003; //BAD_REQUEST;
            }
        }
        return -1002; //BAD_CONNECTION;
    }

    /********************************
     ** Adapter method for the Real Service
     ********************************/
    public int ow_put(TLogEntry logEntry) {
        final TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            final TClientPool<ZLogMWService.Client> pool = getClientPool();
            final ZLogMWService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001; //NO_CONNECTION;
            }
            try {
                // The remote call has no result here. The method returns 0 to signal that it
                // completed without an exception.
                cli.ow_put(logEntry);
                pool.returnClient(cli);
                // 0 is the only non-negative value this method returns.
                return 0;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                retry++;
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                return -1003; //BAD_REQUEST;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                return -1003; //BAD_REQUEST;
            }
        }
        return -1002; //BAD_CONNECTION;
    }

    /********************************
     ** Adapter method for the Real Service
     ********************************/
    public int ow_multiPut(java.util.List<TLogEntry> logEntries) {
        final TClientPool.BizzConfig bCfg = getBizzCfg();
        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            final TClientPool<ZLogMWService.Client> pool = getClientPool();
            final ZLogMWService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001; //NO_CONNECTION;
            }
            try {
                // The whole list goes in one remote call. After a transport failure the same list
                // is sent again on the next attempt.
                cli.ow_multiPut(logEntries);
                pool.returnClient(cli);
                return 0;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                retry++;
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                return -1003; //BAD_REQUEST;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                return -1003; //BAD_REQUEST;
            }
        }
        // Same exhaustion result as the other int-returning methods.
        return -1002; //BAD_CONNECTION;
    }
}
