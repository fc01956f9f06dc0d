/*
 * Wraps a pooled Thrift BitMapService client behind plain methods that return status codes or
 * result objects instead of throwing. Construction registers default pool properties under this
 * class and the given name, builds the pools, and caches the business config that supplies the
 * retry count and the op handle. Each remote method borrows a client from the pool, makes one
 * Thrift call, and returns the client on success or invalidates it on any caught exception.
 * Transport failures are retried with a freshly borrowed client up to getNRetry() times. Other
 * failures end the call at once, and errors map to the -1001, -1002 and -1003 codes or to the
 * matching shared result constants.
 */
package com.quadeno.zing.bitmap.thrift.wrapper;

import com.quadeno.zing.bitmap.thrift.BitMapService;
import com.quadeno.zing.bitmap.thrift.TBinData;
import com.quadeno.zing.bitmap.thrift.TData;
import com.quadeno.zing.bitmap.thrift.TMBValueResult;
import com.quadeno.zing.bitmap.thrift.TMapBinErrorResult;
import com.quadeno.zing.bitmap.thrift.TMapBinMBDataResult;
import com.quadeno.zing.bitmap.thrift.TMapDataResult;
import com.quadeno.zing.bitmap.thrift.TMapErrorResult;
import com.quadeno.zing.bitmap.thrift.TValueResult;
import com.quadeno.zing.common.ZUtil;
import com.quadeno.zing.logger.ZLogger;
import com.quadeno.zing.thriftpool.TClientPool;
import com.quadeno.zing.thriftpool.TClientPool.BizzConfig;
import com.quadeno.zing.thriftpool.ZClientPoolUtil;
import com.quadeno.zing.zcommon.thrift.TAppConnInfo;
import com.quadeno.zing.zcommon.thrift.TAppInfo;
import com.quadeno.zing.zcommon.thrift.TServiceState;

import java.nio.ByteBuffer;
import java.util.List;

import org.apache.log4j.Logger;
import org.apache.log4j.Priority;
import org.apache.thrift.TException;
import org.apache.thrift.transport.TTransportException;

/**
 * Instances are keyed by name: two wrappers built with the same name look up the same pool and
 * config through ZClientPoolUtil.
 */
public class BitMapClient {

    /**
     * Passed with _name to every ZClientPoolUtil call, so the pair (this class, name) selects the
     * pool set and config.
     */
    private final static Class _ThisClass = BitMapClient.class;
    private final static Logger _Logger = ZLogger.getLogger(_ThisClass);
    /**
     * Registry key for this wrapper's pools and config. It is set once in the constructor and
     * never changes.
     */
    private final String _name;
    /**
     * Fetched once in _initialize and read by every retrying method for getNRetry() and
     * getOpHandle(), so later changes in the registry reach this wrapper only if the same object
     * is updated in place.
     */
    private BizzConfig _bizzCfg;
    private BitMapService.Client _aclient;

    /**
     * Builds the wrapper and at once sets up its pools, so the instance can make calls as soon as
     * the constructor returns.
     */
    public BitMapClient(String name) {
        // Only checked when assertions are enabled; otherwise a null or empty name is passed on to
        // the pool registry unchecked.
        assert !(name == null || name.isEmpty());
        _name = name;

        // Must run after _name is assigned, because every registry call in _initialize uses it as
        // the key.
        _initialize();
    }

    public String getName() {
        return _name;
    }

    /**
     * The order matters: default properties are registered first, so that GetListPools builds its
     * pools with them. The config is read last, after the pools exist.
     */
    private void _initialize() {
        // Registers default pool properties for this class and name; the numeric arguments are
        // passed through as given.
        ZClientPoolUtil.SetDefaultPoolProp(_ThisClass, _name, null, null, 5000, 3, 50, 10);
        // Creates the pools, handing over the generated Thrift factory so the pool can build
        // BitMapService.Client instances itself.
        ZClientPoolUtil.GetListPools(_ThisClass, _name, new BitMapService.Client.Factory());
        // Caches the config used by all retrying methods; a null here would surface later as a
        // NullPointerException at the first bCfg.getNRetry() call.
        _bizzCfg = ZClientPoolUtil.GetBizzCfg(_ThisClass, _name);
    }

    /**
     * Looks the pool up in the registry on each call instead of caching it, so retry attempts see
     * whatever pool is registered at that moment. The cast is unchecked and relies on the factory
     * given in _initialize.
     */
    private TClientPool<BitMapService.Client> getClientPool() {
        return (TClientPool<BitMapService.Client>) ZClientPoolUtil.GetPool(_ThisClass, _name);
    }

    private BizzConfig getBizzCfg() {
        return _bizzCfg;
    }

    /**
     * Shared failure results with error -1001, returned when the pool hands back no client. Each
     * failure returns the same static instance, so callers must not modify them.
     */
    public final static TValueResult TValueResult_NO_CONNECTION = new TValueResult(-1001);
    public final static TMBValueResult TMBValueResult_NO_CONNECTION = new TMBValueResult(-1001);
    public final static TMapErrorResult TMapErrorResult_NO_CONNECTION = new TMapErrorResult(-1001);
    public final static TMapBinErrorResult TMapBinErrorResult_NO_CONNECTION = new TMapBinErrorResult(-1001);
    public final static TMapDataResult TMapDataResult_NO_CONNECTION = new TMapDataResult(-1001);
    public final static TMapBinMBDataResult TMapBinMBDataResult_NO_CONNECTION = new TMapBinMBDataResult(-1001);

    /**
     * Shared failure results with error -1002, returned by the retrying methods once every attempt
     * has ended in a TTransportException.
     */
    public final static TValueResult TValueResult_BAD_CONNECTION = new TValueResult(-1002);
    public final static TMBValueResult TMBValueResult_BAD_CONNECTION = new TMBValueResult(-1002);
    public final static TMapErrorResult TMapErrorResult_BAD_CONNECTION = new TMapErrorResult(-1002);
    public final static TMapBinErrorResult TMapBinErrorResult_BAD_CONNECTION = new TMapBinErrorResult(-1002);
    public final static TMapDataResult TMapDataResult_BAD_CONNECTION = new TMapDataResult(-1002);
    public final static TMapBinMBDataResult TMapBinMBDataResult_BAD_CONNECTION = new TMapBinMBDataResult(-1002);

    /**
     * Shared failure results with error -1003, returned when a call fails with a non-transport
     * TException or any other Exception; such failures are not retried.
     */
    public final static TValueResult TValueResult_BAD_REQUEST = new TValueResult(-1003);
    public final static TMBValueResult TMBValueResult_BAD_REQUEST = new TMBValueResult(-1003);
    public final static TMapErrorResult TMapErrorResult_BAD_REQUEST = new TMapErrorResult(-1003);
    public final static TMapBinErrorResult TMapBinErrorResult_BAD_REQUEST = new TMapBinErrorResult(-1003);
    public final static TMapDataResult TMapDataResult_BAD_REQUEST = new TMapDataResult(-1003);
    public final static TMapBinMBDataResult TMapBinMBDataResult_BAD_REQUEST = new TMapBinMBDataResult(-1003);


    /**
     * Logs only the throwable with a null message; used by the non-retrying methods.
     */
    private static void Log(Priority level, Throwable t) {
        _Logger.log(level, null, t);
    }

    /**
     * Adds a retry message only from the second attempt on. With three attempts, attempt 0 logs
     * the bare exception, while attempts 1 and 2 log "Request's still failed at retry 1" and "...
     * retry 2".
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
     * Combines per-call error results into one. A null list gives null. An empty list gives a
     * result whose error is 0 and whose errorMap is never assigned.
     */
    public static TMapErrorResult MergeMapErrorResult(List<TMapErrorResult> listResults) {
        if (listResults == null) {
            return null;
        }

        // A fresh object is built, so neither input result is modified by the merge itself.
        TMapErrorResult ret = new TMapErrorResult();
        // Starting value for the fold; how each element's error is combined with it is decided by
        // ZUtil.mergeError.
        ret.error = 0;
        // A null element throws a NullPointerException at aresult.error, since elements are not
        // checked.
        for (TMapErrorResult aresult : listResults) {
            ret.error = ZUtil.mergeError(ret.error, aresult.error);
            // The map is folded in the same way, with each step's output used as the accumulator
            // for the next element.
            ret.errorMap = ZUtil.mergeMap(ret.errorMap, aresult.errorMap);
        }
        return ret;
    }


    /**
     * Makes a single attempt with no retry. It returns 0 on success, -1001 when no client can be
     * borrowed, -1002 on a transport failure and -1003 on any other Thrift failure.
     */
    public int ping() {
        TClientPool<BitMapService.Client> pool = getClientPool();

        // A null client means the pool could not supply one; the method returns at once, since
        // nothing was borrowed that would need returning.
        BitMapService.Client cli = pool.borrowClient();
        if (cli == null) {
            return -1001;
        }

        try {
            cli.ping();
            // The client goes back to the pool only after the call succeeds; an exception skips
            // this line and takes the invalidate path instead.
            pool.returnClient(cli);
            return 0;
        } catch (TTransportException ex) {
            // The failed client is removed rather than returned, so a broken connection is not
            // handed to the next borrower.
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
     * Single attempt with no retry. Null is returned for a missing client and for both kinds of
     * failure, so callers cannot tell these cases apart.
     */
    public String getIfSig() {
        TClientPool<BitMapService.Client> pool = getClientPool();

        BitMapService.Client cli = pool.borrowClient();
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
     * Same single-attempt pattern as getIfSig: it returns the server's TAppInfo, or null on no
     * client or on any Thrift failure.
     */
    public TAppInfo getAppInfo() {
        TClientPool<BitMapService.Client> pool = getClientPool();

        BitMapService.Client cli = pool.borrowClient();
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
     * Same single-attempt pattern as getIfSig, returning the server's connection info or null.
     */
    public TAppConnInfo getAppConnInfo() {
        TClientPool<BitMapService.Client> pool = getClientPool();

        BitMapService.Client cli = pool.borrowClient();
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
     * Same single-attempt pattern as getIfSig, returning the server's service state or null.
     */
    public TServiceState getServiceState() {
        TClientPool<BitMapService.Client> pool = getClientPool();

        BitMapService.Client cli = pool.borrowClient();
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
     * Single attempt with no retry. Failures come back as the negative codes -1001, -1002 or -1003
     * in place of the sequence value, so callers must check for them before using the result.
     */
    public long getReqSeq() {
        TClientPool<BitMapService.Client> pool = getClientPool();

        BitMapService.Client cli = pool.borrowClient();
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
     * Same pattern and codes as getReqSeq, applied to the server's getEnqueSeq call.
     */
    public long getEnqueSeq() {
        TClientPool<BitMapService.Client> pool = getClientPool();

        BitMapService.Client cli = pool.borrowClient();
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
     * Same pattern and codes as getReqSeq, applied to the server's getDequeSeq call.
     */
    public long getDequeSeq() {
        TClientPool<BitMapService.Client> pool = getClientPool();

        BitMapService.Client cli = pool.borrowClient();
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
     * Retrying template used by all the data methods below. On success it returns 0, since the
     * remote call gives nothing back. For example, with getNRetry() returning 3 and two transport
     * failures followed by a success, the third borrowed client does the work and 0 is returned.
     * Three transport failures give -1002. A null client on any attempt gives -1001, even after
     * earlier transport failures.
     */
    public int ow_setb(final ByteBuffer bb, boolean bln) {
        final BizzConfig bCfg = getBizzCfg();
        // If getNRetry() is zero or negative the body never runs, and the method returns -1002
        // without contacting the server.
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            // The pool is fetched again on each attempt, so a retry borrows from whatever pool the
            // registry holds at that time.
            TClientPool<BitMapService.Client> pool = getClientPool();

            // After a transport failure the old client has been invalidated, so each retry borrows
            // a new one instead of reusing it.
            BitMapService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }

            try {
                // The op handle from the cached config is sent with every data call; bb is passed
                // straight through to the Thrift client.
                cli.ow_setb(bCfg.getOpHandle(), bb, bln);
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
        // Reached only when every attempt ended in a TTransportException, or when no attempt ran.
        return -1002;
    }

    /**
     * Same retry template as ow_setb, sending a list of TBinData in one call; it returns 0 on
     * success.
     */
    public int ow_multiSetb(final List<TBinData> list) {
        final BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<BitMapService.Client> pool = getClientPool();

            BitMapService.Client cli = pool.borrowClient();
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
     * Same retry template as ow_setb, sending one buffer with no flag; it returns 0 on success.
     */
    public int ow_togb(final ByteBuffer bb) {
        final BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<BitMapService.Client> pool = getClientPool();

            BitMapService.Client cli = pool.borrowClient();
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
     * Same retry template as ow_setb for a list of buffers; it returns 0 on success.
     */
    public int ow_multiTogb(final List<ByteBuffer> list) {
        final BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<BitMapService.Client> pool = getClientPool();

            BitMapService.Client cli = pool.borrowClient();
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
     * Same retry template as ow_setb, but on success it returns the long the server sends back. A
     * server value equal to -1001, -1002 or -1003 could not be told apart from a local failure.
     */
    public long asyn_setb(final ByteBuffer bb, boolean bln) {
        final BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<BitMapService.Client> pool = getClientPool();

            BitMapService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }

            try {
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
     * Same retry template as asyn_setb for a list of TBinData, returning the server's long on
     * success.
     */
    public long asyn_multiSetb(final List<TBinData> list) {
        final BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<BitMapService.Client> pool = getClientPool();

            BitMapService.Client cli = pool.borrowClient();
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
     * Same retry template as asyn_setb for a single buffer without a flag.
     */
    public long asyn_togb(final ByteBuffer bb) {
        final BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<BitMapService.Client> pool = getClientPool();

            BitMapService.Client cli = pool.borrowClient();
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
     * Same retry template as asyn_setb for a list of buffers.
     */
    public long asyn_multiTogb(final List<ByteBuffer> list) {
        final BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<BitMapService.Client> pool = getClientPool();

            BitMapService.Client cli = pool.borrowClient();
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
     * Same retry template as ow_setb, but on success it returns the int from the server. This int
     * shares a range with the local failure codes.
     */
    public int syn_setb(final ByteBuffer bb, boolean bln) {
        final BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<BitMapService.Client> pool = getClientPool();

            BitMapService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }

            try {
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
     * Same retry template, but failures return the shared TMapBinErrorResult constants instead of
     * int codes, and success returns the server's per-item result.
     */
    public TMapBinErrorResult syn_multiSetb(final List<TBinData> list) {
        final BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<BitMapService.Client> pool = getClientPool();

            BitMapService.Client cli = pool.borrowClient();
            if (cli == null) {
                // Returns the shared -1001 instance; callers holding it must not mutate it,
                // because later failures return the same object.
                return TMapBinErrorResult_NO_CONNECTION;
            }

            try {
                TMapBinErrorResult ret = cli.syn_multiSetb(bCfg.getOpHandle(), list);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapBinErrorResult_BAD_REQUEST;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapBinErrorResult_BAD_REQUEST;
            }
        }

        // The transport-exhausted outcome for this method, matching -1002 in the int-returning
        // variants.
        return TMapBinErrorResult_BAD_CONNECTION;
    }

    /**
     * Same retry template as syn_setb for a single buffer without a flag, returning the server's
     * int.
     */
    public int syn_togb(final ByteBuffer bb) {
        final BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<BitMapService.Client> pool = getClientPool();

            BitMapService.Client cli = pool.borrowClient();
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
     * Same retry template as syn_multiSetb for a list of buffers, with the same shared constants
     * on failure.
     */
    public TMapBinErrorResult syn_multiTogb(final List<ByteBuffer> list) {
        final BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<BitMapService.Client> pool = getClientPool();

            BitMapService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TMapBinErrorResult_NO_CONNECTION;
            }

            try {
                TMapBinErrorResult ret = cli.syn_multiTogb(bCfg.getOpHandle(), list);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapBinErrorResult_BAD_REQUEST;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapBinErrorResult_BAD_REQUEST;
            }
        }

        return TMapBinErrorResult_BAD_CONNECTION;
    }

    /**
     * Retrying read for one buffer key. Success returns the server's TMBValueResult; failures
     * return the shared TMBValueResult constants for -1001, -1002 or -1003.
     */
    public TMBValueResult getb(final ByteBuffer bb) {
        final BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<BitMapService.Client> pool = getClientPool();

            BitMapService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TMBValueResult_NO_CONNECTION;
            }

            try {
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
     * Retrying read for a list of buffer keys. Success returns the server's map result; failures
     * return the shared TMapBinMBDataResult constants.
     */
    public TMapBinMBDataResult multiGetb(final List<ByteBuffer> list) {
        final BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<BitMapService.Client> pool = getClientPool();

            BitMapService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TMapBinMBDataResult_NO_CONNECTION;
            }

            try {
                TMapBinMBDataResult ret = cli.multiGetb(bCfg.getOpHandle(), list);
                pool.returnClient(cli);
                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapBinMBDataResult_BAD_REQUEST;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapBinMBDataResult_BAD_REQUEST;
            }
        }
        return TMapBinMBDataResult_BAD_CONNECTION;
    }

    /**
     * Same retry template as ow_setb, with a long key in place of a buffer; it returns 0 on
     * success.
     */
    public int ow_set(final long l, boolean bln) {
        final BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<BitMapService.Client> pool = getClientPool();

            BitMapService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }

            try {
                cli.ow_set(bCfg.getOpHandle(), l, bln);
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
     * Same retry template as ow_set for a list of TData entries, returning 0 on success.
     */
    public int ow_multiSet(final List<TData> list) {
        final BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<BitMapService.Client> pool = getClientPool();

            BitMapService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }

            try {
                cli.ow_multiSet(bCfg.getOpHandle(), list);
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
     * Same retry template as ow_set for one long key without a flag, returning 0 on success.
     */
    public int ow_tog(final long l) {
        final BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<BitMapService.Client> pool = getClientPool();

            BitMapService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }

            try {
                cli.ow_tog(bCfg.getOpHandle(), l);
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
     * Same retry template as ow_tog for a list of long keys, returning 0 on success.
     */
    public int ow_multiTog(final List<Long> list) {
        final BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<BitMapService.Client> pool = getClientPool();

            BitMapService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }

            try {
                cli.ow_multiTog(bCfg.getOpHandle(), list);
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
     * Same retry template as asyn_setb, with a long key; the server's long is returned on success.
     */
    public long asyn_set(final long l, boolean bln) {
        final BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<BitMapService.Client> pool = getClientPool();
            BitMapService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }

            try {
                long ret = cli.asyn_set(bCfg.getOpHandle(), l, bln);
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
     * Same retry template as asyn_set for a list of TData entries.
     */
    public long asyn_multiSet(final List<TData> list) {
        final BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<BitMapService.Client> pool = getClientPool();
            BitMapService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }

            try {
                long ret = cli.asyn_multiSet(bCfg.getOpHandle(), list);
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
     * Same retry template as asyn_set for a single long key without a flag.
     */
    public long asyn_tog(final long l) {
        final BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<BitMapService.Client> pool = getClientPool();
            BitMapService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }

            try {
                long ret = cli.asyn_tog(bCfg.getOpHandle(), l);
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
     * Same retry template as asyn_tog for a list of long keys.
     */
    public long asyn_multiTog(final List<Long> list) {
        final BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<BitMapService.Client> pool = getClientPool();

            BitMapService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }

            try {
                long ret = cli.asyn_multiTog(bCfg.getOpHandle(), list);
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
     * Same retry template as syn_setb, with a long key; the server's int is returned on success.
     */
    public int syn_set(final long l, boolean bln) {
        final BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<BitMapService.Client> pool = getClientPool();

            BitMapService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }

            try {
                int ret = cli.syn_set(bCfg.getOpHandle(), l, bln);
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
     * Same retry template as syn_multiSetb, with TData entries and TMapErrorResult results; its
     * outputs can be combined with MergeMapErrorResult.
     */
    public TMapErrorResult syn_multiSet(final List<TData> list) {
        final BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<BitMapService.Client> pool = getClientPool();

            BitMapService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TMapErrorResult_NO_CONNECTION;
            }

            try {
                TMapErrorResult ret = cli.syn_multiSet(bCfg.getOpHandle(), list);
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
     * Same retry template as syn_set for a single long key without a flag.
     */
    public int syn_tog(final long l) {
        final BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<BitMapService.Client> pool = getClientPool();

            BitMapService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }

            try {
                int ret = cli.syn_tog(bCfg.getOpHandle(), l);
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
     * Same retry template as syn_multiSet for a list of long keys, with the shared TMapErrorResult
     * constants on failure.
     */
    public TMapErrorResult syn_multiTog(final List<Long> list) {
        final BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<BitMapService.Client> pool = getClientPool();

            BitMapService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TMapErrorResult_NO_CONNECTION;
            }

            try {
                TMapErrorResult ret = cli.syn_multiTog(bCfg.getOpHandle(), list);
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
     * Retrying read for one long key. Success returns the server's TValueResult; failures return
     * the shared TValueResult constants.
     */
    public TValueResult get(final long l) {
        final BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<BitMapService.Client> pool = getClientPool();

            BitMapService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TValueResult_NO_CONNECTION;
            }

            try {
                TValueResult ret = cli.get(bCfg.getOpHandle(), l);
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
     * Retrying read for a list of long keys. Success returns the server's TMapDataResult; failures
     * return the shared TMapDataResult constants, with BAD_CONNECTION only after every attempt
     * failed in transport.
     */
    public TMapDataResult multiGet(final List<Long> list) {
        final BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
            TClientPool<BitMapService.Client> pool = getClientPool();

            BitMapService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TMapDataResult_NO_CONNECTION;
            }

            try {
                TMapDataResult ret = cli.multiGet(bCfg.getOpHandle(), list);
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
