package com.quadeno.zing.strcntlist64.thrift.wrapper;

import com.quadeno.zing.common.ZErrorHelper;
import com.quadeno.zing.common.ZUtil;
import com.quadeno.zing.logger.ZLogger;
import com.quadeno.zing.strcntlist64.thrift.FindMed;
import com.quadeno.zing.strcntlist64.thrift.PutEntryOption;
import com.quadeno.zing.strcntlist64.thrift.SortDir;
import com.quadeno.zing.strcntlist64.thrift.StrCntList64Service;
import com.quadeno.zing.strcntlist64.thrift.TCountResult;
import com.quadeno.zing.strcntlist64.thrift.TData;
import com.quadeno.zing.strcntlist64.thrift.TEntryResult;
import com.quadeno.zing.strcntlist64.thrift.TKeyEntry;
import com.quadeno.zing.strcntlist64.thrift.TListKeyResult;
import com.quadeno.zing.strcntlist64.thrift.TMapCountResult;
import com.quadeno.zing.strcntlist64.thrift.TMapDataResult;
import com.quadeno.zing.strcntlist64.thrift.TMapErrorResult;
import com.quadeno.zing.strcntlist64.thrift.TPairKey;
import com.quadeno.zing.strcntlist64.thrift.TValue;
import com.quadeno.zing.strcntlist64.thrift.TValueResult;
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

/**
 * Wrapper around StrCntList64Service clients drawn from a Thrift client pool registered under this
 * instance's name. Every remote call borrows a client. After a successful call the client goes
 * back to the pool, and after any caught exception it is invalidated. Failures are not thrown.
 * They come back as -1001, -1002 or -1003, or as the matching shared result object. ow_ methods
 * send one-way requests, while syn_ and plain methods return what the server answered. Methods
 * with an extra m in the name split large lists by the batch limits in the business config.
 */
public class StrCntList64Client {

    ////////////////////////
    //ZLOGGER ZINIT BEGIN //
    ////////////////////////
    private static final Class _ThisClass = StrCntList64Client.class;
    private static final Logger _Logger = ZLogger.getLogger(_ThisClass);
    //////////////////////
    //ZLOGGER ZINIT END //
    //////////////////////

    private final String _name;

    /**
     * Read once in _initialize and reused by every call. The retry count, the op handle passed to
     * the server and both batch limits all come from this object.
     */
    private TClientPool.BizzConfig _bizzCfg;

    private StrCntList64Service.Client _aclient;

    /**
     * name selects both the pool configuration and the pool, and must be non-null and non-empty.
     * The assert enforces this only when assertions are enabled with -ea.
     */
    public StrCntList64Client(String name) {
        assert (name != null && !name.isEmpty());
        _name = name;

        // Pool setup happens here, so the instance is ready for calls as soon as it is
        // constructed.
        _initialize();
    }

    public String getName() {
        return _name;
    }

    /**
     * Order matters within this method. Default pool properties for this name are registered
     * first. The pool list is then created with the service client factory. The business config
     * for the same name is read last.
     */
    private void _initialize() {
        //ZINIT BEGIN
        ZClientPoolUtil.SetDefaultPoolProp(_ThisClass, _name, null, null, 5000, 3, 50, 10);
        ZClientPoolUtil.GetListPools(_ThisClass, _name, new StrCntList64Service.Client.Factory());

        _bizzCfg = ZClientPoolUtil.GetBizzCfg(_ThisClass, _name);
        //ZINIT END
    }

    /**
     * Looked up by class and name on every call instead of being cached. The cast is unchecked and
     * relies on the pools for this name having been created with the StrCntList64Service client
     * factory in _initialize.
     */
    private TClientPool<StrCntList64Service.Client> getClientPool() {
        return (TClientPool<StrCntList64Service.Client>) ZClientPoolUtil.GetPool(_ThisClass, _name);
    }

    private TClientPool.BizzConfig getBizzCfg() {
        return _bizzCfg;
    }

    /////////////////////////
    //ZCOMMON BEGIN //
    /////////////////////////
    public static final TValueResult TValueResult_NO_CONNECTION = new TValueResult(-1001);

    /**
     * These result objects are single shared instances handed to every caller that hits the
     * matching failure. Callers must not modify a returned result or anything inside it, or every
     * later failure would see the change. The codes match the int and long returns used
     * throughout: -1001 when no client could be borrowed, -1002 when transport errors used up
     * every attempt, and -1003 for any other error.
     */
    public static final TMapErrorResult TMapErrorResult_NO_CONNECTION = new TMapErrorResult(-1001);

    public static final TMapDataResult TMapDataResult_NO_CONNECTION = new TMapDataResult(-1001);

    public static final TValueResult TValueResult_BAD_CONNECTION = new TValueResult(-1002);

    public static final TMapErrorResult TMapErrorResult_BAD_CONNECTION = new TMapErrorResult(-1002);

    public static final TMapDataResult TMapDataResult_BAD_CONNECTION = new TMapDataResult(-1002);

    public static final TValueResult TValueResult_BAD_REQUEST = new TValueResult(-1003);

    public static final TMapErrorResult TMapErrorResult_BAD_REQUEST = new TMapErrorResult(-1003);

    public static final TMapDataResult TMapDataResult_BAD_REQUEST = new TMapDataResult(-1003);

    /**
     * Logs the throwable with no message text.
     */
    private static void Log(final org.apache.log4j.Priority level, final Throwable t) {
        _Logger.log(level, null, t);
    }

    /**
     * retry is the zero-based attempt that failed. Attempt 0 is logged bare, and later ones carry
     * a message naming the retry, so retry 2 logs "Request's still failed at retry 2".
     */
    private static void Log(final org.apache.log4j.Priority level, final Throwable t, final int retry) {
        if (retry > 0) {
            String message = "Request's still failed at retry " + retry;
            _Logger.log(level, message, t);
        } else {
            _Logger.log(level, null, t);
        }
    }

    /**
     * Folds chunk results into one new result. error starts at 0 and goes through
     * ZUtil.mergeError, while dataMap and errorMap go through ZUtil.mergeMap, all in list order. A
     * null list gives null, and an empty list gives error 0 with nothing merged into the maps.
     * Elements must be non-null, because aresult.error is read without a check.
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
     * Same folding as MergeMapDataResult, but only error and errorMap are merged. A null list
     * gives null, an empty list gives error 0, and a null element throws on aresult.error.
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
     * The same three codes for the entry, count, map-count and list-key result types. They are
     * shared the same way and must not be modified by callers.
     */
    public static final TEntryResult TEntryResult_NO_CONNECTION = new TEntryResult(-1001);

    public static final TCountResult TCountResult_NO_CONNECTION = new TCountResult(-1001);

    public static final TMapCountResult TMapCountResult_NO_CONNECTION = new TMapCountResult(-1001);

    public static final TListKeyResult TListKeyResult_NO_CONNECTION = new TListKeyResult(-1001);

    public static final TEntryResult TEntryResult_BAD_CONNECTION = new TEntryResult(-1002);

    public static final TCountResult TCountResult_BAD_CONNECTION = new TCountResult(-1002);

    public static final TMapCountResult TMapCountResult_BAD_CONNECTION = new TMapCountResult(-1002);

    public static final TListKeyResult TListKeyResult_BAD_CONNECTION = new TListKeyResult(-1002);

    public static final TEntryResult TEntryResult_BAD_REQUEST = new TEntryResult(-1003);

    public static final TCountResult TCountResult_BAD_REQUEST = new TCountResult(-1003);

    public static final TMapCountResult TMapCountResult_BAD_REQUEST = new TMapCountResult(-1003);

    public static final TListKeyResult TListKeyResult_BAD_REQUEST = new TListKeyResult(-1003);

    /**
     * Same folding as MergeMapDataResult for count results: error, then dataMap and errorMap, in
     * list order. A null list gives null, and elements must be non-null.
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
     * Appends dataList's entries to out and returns out, which is modified in place rather than
     * copied. out and its entries list are created only when there is something to append. A null
     * dataList, null entries or an empty list leaves out unchanged, which may mean null. Order is
     * kept and duplicates stay, so [1, 2] followed by [3] gives [1, 2, 3].
     */
    public static TValue MergeValueEntries(TValue out, TValue dataList) {
        if (dataList != null && dataList.entries != null && !dataList.entries.isEmpty()) {
            if (out == null) {
                out = new TValue();
            }
            if (out.entries == null) {
                // The capacity is sized to the first list appended. Later appends let the
                // ArrayList grow as needed.
                out.setEntries(new ArrayList<Long>(dataList.entries.size()));
            }
            out.entries.addAll(dataList.entries);
        }
        return out;
    }

    /**
     * Concatenates the entry lists of all chunk results in chunk order. error goes through
     * ZUtil.mergeError from 0. If no chunk carried any entries, value stays null even when error
     * is 0. A null list gives null, and a null element throws.
     */
    public static TValueResult MergeValueResult(List<TValueResult> listResults) {
        if (listResults == null) {
            return null;
        }
        TValueResult ret = new TValueResult();
        ret.error = 0;
        for (TValueResult aresult : listResults) {
            ret.error = ZUtil.mergeError(ret.error, aresult.error);
            ret.value = MergeValueEntries(ret.value, aresult.value);
        }
        return ret;
    }

    /**
     * Folds list-key results: error through ZUtil.mergeError from 0, keys through ZUtil.mergeList
     * and errorMap through ZUtil.mergeMap, all in list order. A null list gives null, and elements
     * must be non-null.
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
    /////////////////////////
    //ZCOMMON END //
    /////////////////////////

    /////////////////////////
    //ZIMPLEMENT BEGIN //
    /////////////////////////
    /**
     * 0 for alive, otherwise for error.
     *
     * @return
     */
    public int ping() {
        // Unlike the data calls, ping makes a single attempt with no retry loop. It returns 0 when
        // the call went through, -1001 with no client, -1002 on a transport error and -1003 on any
        // other Thrift error.
        TClientPool<StrCntList64Service.Client> pool = getClientPool();
        StrCntList64Service.Client cli = pool.borrowClient();
        if (cli == null) {
            return -1001;
        }

        try {
            cli.ping();
            pool.returnClient(cli);
            return 0;

        } catch (org.apache.thrift.transport.TTransportException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);
            return -1002;
        } catch (org.apache.thrift.TException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);
            return -1003;
        }
    }

    /**
     * get os interface signature
     *
     * @return
     */
    public String getIfSig() {
        // Single attempt with no retry. Every failure, including having no client, yields null, so
        // null alone does not say which failure occurred.
        TClientPool<StrCntList64Service.Client> pool = getClientPool();
        StrCntList64Service.Client cli = pool.borrowClient();
        if (cli == null) {
            return null;
        }

        try {
            String ret = cli.getIfSig();
            pool.returnClient(cli);
            return ret;

        } catch (org.apache.thrift.transport.TTransportException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);
            return null;
        } catch (org.apache.thrift.TException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);
            return null;
        }
    }

    /**
     * get os client info. return null on error.
     *
     * @return
     */
    public TAppInfo getAppInfo() {
        // Single attempt with no retry. null means no client or a Thrift error, and the two cannot
        // be told apart from the result.
        TClientPool<StrCntList64Service.Client> pool = getClientPool();
        StrCntList64Service.Client cli = pool.borrowClient();
        if (cli == null) {
            return null;
        }

        try {
            TAppInfo ret = cli.getAppInfo();
            pool.returnClient(cli);
            return ret;

        } catch (org.apache.thrift.transport.TTransportException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);
            return null;
        } catch (org.apache.thrift.TException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);
            return null;
        }
    }

    /**
     * get connection info. return null on error.
     *
     * @return
     */
    public TAppConnInfo getAppConnInfo() {
        // Single attempt with no retry. null covers both a missing client and a Thrift error.
        TClientPool<StrCntList64Service.Client> pool = getClientPool();
        StrCntList64Service.Client cli = pool.borrowClient();
        if (cli == null) {
            return null;
        }

        try {
            TAppConnInfo ret = cli.getAppConnInfo();
            pool.returnClient(cli);
            return ret;

        } catch (org.apache.thrift.transport.TTransportException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);
            return null;
        } catch (org.apache.thrift.TException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);
            return null;
        }
    }

    /**
     * get os service state. return null on error.
     *
     * @return
     */
    public TServiceState getServiceState() {
        // Single attempt with no retry. null covers both a missing client and a Thrift error.
        TClientPool<StrCntList64Service.Client> pool = getClientPool();
        StrCntList64Service.Client cli = pool.borrowClient();
        if (cli == null) {
            return null;
        }

        try {
            TServiceState ret = cli.getServiceState();
            pool.returnClient(cli);
            return ret;

        } catch (org.apache.thrift.transport.TTransportException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);
            return null;
        } catch (org.apache.thrift.TException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);
            return null;
        }
    }

    /**
     * Get the request sequence of the service.
     *
     * @return
     */
    public long getReqSeq() {
        // Single attempt with no retry. Failures come back on the same channel as the sequence
        // value, as -1001L, -1002L or -1003L.
        TClientPool<StrCntList64Service.Client> pool = getClientPool();
        StrCntList64Service.Client cli = pool.borrowClient();
        if (cli == null) {
            return -1001L;
        }

        try {
            long ret = cli.getReqSeq();
            pool.returnClient(cli);
            return ret;

        } catch (org.apache.thrift.transport.TTransportException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);
            return -1002L;
        } catch (org.apache.thrift.TException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);
            return -1003L;
        }
    }

    /**
     * Get the enqueue sequence of the service.
     *
     * @return
     */
    public long getEnqueSeq() {
        // Single attempt with no retry. Failures come back on the same channel as the sequence
        // value, as -1001L, -1002L or -1003L.
        TClientPool<StrCntList64Service.Client> pool = getClientPool();
        StrCntList64Service.Client cli = pool.borrowClient();
        if (cli == null) {
            return -1001L;
        }

        try {
            long ret = cli.getEnqueSeq();
            pool.returnClient(cli);
            return ret;

        } catch (org.apache.thrift.transport.TTransportException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);
            return -1002L;
        } catch (org.apache.thrift.TException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);
            return -1003L;
        }
    }

    /**
     * Get the dequeue sequence of the service.
     *
     * @return
     */
    public long getDequeSeq() {
        // Single attempt with no retry. Failures come back on the same channel as the sequence
        // value, as -1001L, -1002L or -1003L.
        TClientPool<StrCntList64Service.Client> pool = getClientPool();
        StrCntList64Service.Client cli = pool.borrowClient();
        if (cli == null) {
            return -1001L;
        }

        try {
            long ret = cli.getDequeSeq();
            pool.returnClient(cli);
            return ret;

        } catch (org.apache.thrift.transport.TTransportException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);
            return -1002L;
        } catch (org.apache.thrift.TException ex) {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);
            return -1003L;
        }
    }

    /* --------------------------------------------------------------------------------------
     1. Async functions.
     Return:
     + 0: request's successful.
     + Otherwise: request's failed. Maybe data not exist or has an exception.
    
     2. Sync_functions.
     Return:
     + Sync_put, Sync_remove: 0 if successful, ZError otherwise.
     + other function: the corresponding result.        
     -------------------------------------------------------------------------------------- */
    /**
     * This is an async function. Save a value belonging to a key to StrCntList.
     * If the key existed, its value and expired time will be updated. Expired
     * time can or cannot be set, depedding on pp argument. This request could
     * be failed if the storage was full and it could not remove any key by LRU
     * mechanism.
     *
     * @param key Unique key corresponding to its data.
     * @param tvalue The thrift format of data-entries belonging to key.
     * @param pp Some option bits for this command
     *
     * @return
     */
    public int ow_put(final java.lang.String key, final TValue tvalue, final PutPolicy pp) {
        final TClientPool.BizzConfig bCfg = this.getBizzCfg();

        int retry = 0;
        // Only a TTransportException is retried. It invalidates the client, bumps retry and loops
        // to borrow a fresh client. With getNRetry() of 3 there are at most three attempts, logged
        // at retry 0, 1 and 2, after which -1002 is returned. With getNRetry() of 0 or less the
        // body never runs, and -1002 comes back without any request being sent. Every method with
        // this loop follows the same rules.
        while (retry < bCfg.getNRetry()) {
            // The pool is looked up again on every attempt, so each retry goes through whatever
            // pool is registered under this name at that moment.
            TClientPool<StrCntList64Service.Client> pool = this.getClientPool();
            StrCntList64Service.Client cli = pool.borrowClient();

            // A null client ends the call at once with -1001, even on a later attempt after
            // transport failures. Running out of clients is never retried.
            if (cli == null) {
                return -1001;
            }

            try {
                // This is a one-way call. A return of 0 only means the request was written without
                // a transport error, not that the server applied it.
                cli.ow_put(bCfg.getOpHandle(), key, tvalue, pp);
                pool.returnClient(cli);
                return 0;

            } catch (org.apache.thrift.transport.TTransportException ex) {
                // The TTransportException catch above must stay ahead of the TException catch,
                // because it is a subclass and Java rejects a subclass catch placed after its
                // superclass. The client is invalidated rather than returned, so a connection that
                // failed mid-request never goes back into the pool.
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry += 1;

            } catch (org.apache.thrift.TException ex) {
                // Any other Thrift error ends the call on the first occurrence with -1003, with no
                // further attempt.
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;

            } catch (Exception ex) {
                // The catch-all also covers runtime exceptions thrown during the call. The
                // client's state is then unknown, so it is invalidated like the others.
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }
        // Reached only when every attempt ended in a transport error, or when getNRetry() allowed
        // no attempt at all.
        return -1002;
    }

    /**
     * This is an async function. Remove a value belonging to key from storage.
     *
     * @param key Unique key corresponding to its data.
     *
     * @return
     */
    public int ow_remove(final java.lang.String key) {
        // One-way remove. 0 means only that the request was sent. The codes and the attempt rules
        // are the same as in ow_put.
        final TClientPool.BizzConfig bCfg = this.getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrCntList64Service.Client> pool = this.getClientPool();
            StrCntList64Service.Client cli = pool.borrowClient();

            if (cli == null) {
                return -1001;
            }

            try {
                cli.ow_remove(bCfg.getOpHandle(), key);
                pool.returnClient(cli);
                return 0;

            } catch (org.apache.thrift.transport.TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry += 1;

            } catch (org.apache.thrift.TException ex) {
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
     * This is an async function. Load a value belonging to key to cache layer
     * of storage.
     *
     * @param key Unique key corresponding to its data.
     *
     * @return
     */
    public int ow_load(final java.lang.String key) {
        // One-way load into the cache layer. 0 means only that the request was sent. The codes and
        // the attempt rules are the same as in ow_put.
        final TClientPool.BizzConfig bCfg = this.getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrCntList64Service.Client> pool = this.getClientPool();
            StrCntList64Service.Client cli = pool.borrowClient();

            if (cli == null) {
                return -1001;
            }

            try {
                cli.ow_load(bCfg.getOpHandle(), key);
                pool.returnClient(cli);
                return 0;

            } catch (org.apache.thrift.transport.TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry += 1;

            } catch (org.apache.thrift.TException ex) {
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
     * This is an async function. Swap the values belonging to two keys.
     *
     * @param key1
     * @param key2
     * @param swapNull
     *
     * @return
     */
    public int ow_swapKey(final java.lang.String key1, final java.lang.String key2, final boolean swapNull) {
        // One-way swap of two keys. swapNull is passed through unchanged. 0 means only that the
        // request was sent.
        final TClientPool.BizzConfig bCfg = this.getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrCntList64Service.Client> pool = this.getClientPool();
            StrCntList64Service.Client cli = pool.borrowClient();

            if (cli == null) {
                return -1001;
            }

            try {
                cli.ow_swapKey(bCfg.getOpHandle(), key1, key2, swapNull);
                pool.returnClient(cli);
                return 0;

            } catch (org.apache.thrift.transport.TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry += 1;

            } catch (org.apache.thrift.TException ex) {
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
     * This is an async function. Copy the value belonging to key1 to key2.
     *
     * @param key1
     * @param key2
     * @param policy
     * @param remIfNull
     *
     * @return
     */
    public int ow_copyKey(final java.lang.String key1, final java.lang.String key2, final PutPolicy policy, final boolean remIfNull) {
        // One-way copy from key1 to key2. policy and remIfNull are passed through unchanged. 0
        // means only that the request was sent.
        final TClientPool.BizzConfig bCfg = this.getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrCntList64Service.Client> pool = this.getClientPool();
            StrCntList64Service.Client cli = pool.borrowClient();

            if (cli == null) {
                return -1001;
            }

            try {
                cli.ow_copyKey(bCfg.getOpHandle(), key1, key2, policy, remIfNull);
                pool.returnClient(cli);
                return 0;

            } catch (org.apache.thrift.transport.TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry += 1;

            } catch (org.apache.thrift.TException ex) {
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
     * This function calls ow_multiPut after doing splitting listData. This is
     * an async function, return 0 means that request's successful.
     *
     * @param listData
     * @param pp
     *
     * @return 0 if successful, ZError otherwise.
     */
    public int ow_mmultiPut(final java.util.List<TData> listData, final PutPolicy pp) {
        final TClientPool.BizzConfig bCfg = this.getBizzCfg();
        // A list of up to getMaxWrAtime() items goes out in one ow_multiPut call. With a limit of
        // 100, a list of 100 takes this path and a list of 101 is split. listData must be
        // non-null, since size() is called on it directly.
        if (listData.size() <= bCfg.getMaxWrAtime()) {
            return this.ow_multiPut(listData, pp);
        }

        int lastError = 0;

        // Chunks are sent one after another on this thread. A custom error stops the loop and is
        // returned at once. Chunks already sent stay sent, and the remaining chunks are never
        // sent.
        List<List<TData>> listListData = ZUtil.splitList(listData, bCfg.getMaxWrAtime());
        for (List<TData> subListData : listListData) {
            int error = this.ow_multiPut(subListData, pp);
            if (ZErrorHelper.isCustomError(error)) {
                return error;
            }
            // Other failures do not stop the loop. lastError keeps only the most recent failing
            // code, and a later successful chunk does not clear it. The result is 0 only when no
            // chunk failed.
            if (ZErrorHelper.isFail(error)) {
                lastError = error;
            }
        }

        return lastError;
    }

    /**
     * This is an async function. Save multiple data belonging to keys to
     * StrCntList. If a key existed, its value and expired time will be updated.
     * Expired time can or cannot be set, depedding on pp argument. This request
     * could be failed if the storage was full and it could not remove any key
     * by LRU mechanism.
     *
     * @param listData listData, each item contains key and its data
     * @param pp pp Some option bits for this command
     *
     * @return
     */
    public int ow_multiPut(final java.util.List<TData> listData, final PutPolicy pp) {
        // Sends the whole list in one one-way request, with no size check. Callers with large
        // lists go through ow_mmultiPut, which keeps each request within getMaxWrAtime().
        final TClientPool.BizzConfig bCfg = this.getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrCntList64Service.Client> pool = this.getClientPool();
            StrCntList64Service.Client cli = pool.borrowClient();

            if (cli == null) {
                return -1001;
            }

            try {
                cli.ow_multiPut(bCfg.getOpHandle(), listData, pp);
                pool.returnClient(cli);
                return 0;

            } catch (org.apache.thrift.transport.TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry += 1;

            } catch (org.apache.thrift.TException ex) {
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
     * This function calls ow_multiRemove after doing splitting listKeys.
     *
     * @param listKey
     *
     * @return 0 if successful, ZError otherwise.
     */
    public int ow_mmultiRemove(final java.util.List<java.lang.String> listKey) {
        final TClientPool.BizzConfig bCfg = this.getBizzCfg();
        // Up to getMaxWrAtime() keys go in one ow_multiRemove call, and larger lists are split.
        // listKey must be non-null.
        if (listKey.size() <= bCfg.getMaxWrAtime()) {
            return ow_multiRemove(listKey);
        }

        int lastError = 0;
        // Chunks run in order. A custom error returns at once and leaves later chunks unsent.
        // Other failures only update lastError, so the last failing chunk's code is what comes
        // back.
        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
        for (List<String> subListKeys : listListKeys) {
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
     * This is an async function. Remove multiple values belonging to their keys
     * from storage.
     *
     * @param listKey
     *
     * @return
     */
    public int ow_multiRemove(final java.util.List<java.lang.String> listKey) {
        // Sends all keys in one one-way request, with no size check. 0 means only that the request
        // was sent.
        final TClientPool.BizzConfig bCfg = this.getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrCntList64Service.Client> pool = this.getClientPool();
            StrCntList64Service.Client cli = pool.borrowClient();

            if (cli == null) {
                return -1001;
            }

            try {
                cli.ow_multiRemove(bCfg.getOpHandle(), listKey);
                pool.returnClient(cli);
                return 0;

            } catch (org.apache.thrift.transport.TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry += 1;

            } catch (org.apache.thrift.TException ex) {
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
     * This function calls ow_multiLoad after doing splitting listKeys.
     *
     * @param listKey
     *
     * @return 0 if successful, ZError otherwise.
     */
    public int ow_mmultiLoad(final java.util.List<java.lang.String> listKey) {
        final TClientPool.BizzConfig bCfg = this.getBizzCfg();
        // Loads are split by getMaxRdAtime(), the read limit, not by the write limit the other
        // ow_mmulti methods use. listKey must be non-null.
        if (listKey.size() <= bCfg.getMaxRdAtime()) {
            return this.ow_multiLoad(listKey);
        }

        int lastError = 0;
        // Chunks run in order. A custom error returns at once, and other failures leave their code
        // in lastError.
        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
        for (List<String> subListKeys : listListKeys) {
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
     * This is an async function. Load multiple values belonging to their keys
     * to cache layer of storage.
     *
     * @param listKey
     *
     * @return
     */
    public int ow_multiLoad(final java.util.List<java.lang.String> listKey) {
        // Sends all keys in one one-way load request, with no size check. 0 means only that the
        // request was sent.
        final TClientPool.BizzConfig bCfg = this.getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrCntList64Service.Client> pool = this.getClientPool();
            StrCntList64Service.Client cli = pool.borrowClient();

            if (cli == null) {
                return -1001;
            }

            try {
                cli.ow_multiLoad(bCfg.getOpHandle(), listKey);
                pool.returnClient(cli);
                return 0;

            } catch (org.apache.thrift.transport.TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry += 1;

            } catch (org.apache.thrift.TException ex) {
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
     * This function calls ow_multiSwapKey after doing splitting listPairKey.
     *
     * @param listPairKey
     * @param swapNull
     *
     * @return 0 if successful, ZError otherwise.
     */
    public int ow_mmultiSwapKey(final java.util.List<TPairKey> listPairKey, final boolean swapNull) {
        final TClientPool.BizzConfig bCfg = this.getBizzCfg();
        // Pairs are split by getMaxWrAtime(). Up to that many pairs go in one call, and
        // listPairKey must be non-null.
        if (listPairKey.size() <= bCfg.getMaxWrAtime()) {
            return this.ow_multiSwapKey(listPairKey, swapNull);
        }

        int lastError = 0;
        // Each chunk is swapped with the same swapNull. A custom error returns at once and leaves
        // later pairs unswapped. Other failures only update lastError.
        List<List<TPairKey>> listListPairKey = ZUtil.splitList(listPairKey, bCfg.getMaxWrAtime());
        for (List<TPairKey> subListPairKey : listListPairKey) {
            int error = this.ow_multiSwapKey(subListPairKey, swapNull);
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
     * This function calls ow_multiCopyKey after doing splitting listPairKey.
     *
     * @param listPairKey
     * @param policy
     * @param remIfNull
     *
     * @return 0 if successful, ZError otherwise.
     */
    public int ow_mmultiCopyKey(final java.util.List<TPairKey> listPairKey, final PutPolicy policy, final boolean remIfNull) {
        final TClientPool.BizzConfig bCfg = this.getBizzCfg();
        // Pairs are split by getMaxWrAtime(). Up to that many pairs go in one call, and
        // listPairKey must be non-null.
        if (listPairKey.size() <= bCfg.getMaxWrAtime()) {
            return this.ow_multiCopyKey(listPairKey, policy, remIfNull);
        }

        int lastError = 0;
        // Each chunk is copied with the same policy and remIfNull. A custom error returns at once
        // and leaves later pairs uncopied. Other failures only update lastError.
        List<List<TPairKey>> listListPairKey = ZUtil.splitList(listPairKey, bCfg.getMaxWrAtime());
        for (List<TPairKey> subListPairKey : listListPairKey) {
            int error = this.ow_multiCopyKey(subListPairKey, policy, remIfNull);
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
     * This is an async function. Swap the values of multiple pairs of keys.
     *
     * @param listPairKey
     * @param swapNull
     *
     * @return
     */
    public int ow_multiSwapKey(final java.util.List<TPairKey> listPairKey, final boolean swapNull) {
        // All pairs go in one one-way request, with no size check. 0 means only that the request
        // was sent.
        final TClientPool.BizzConfig bCfg = this.getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrCntList64Service.Client> pool = this.getClientPool();
            StrCntList64Service.Client cli = pool.borrowClient();

            if (cli == null) {
                return -1001;
            }

            try {
                cli.ow_multiSwapKey(bCfg.getOpHandle(), listPairKey, swapNull);
                pool.returnClient(cli);
                return 0;

            } catch (org.apache.thrift.transport.TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry += 1;

            } catch (org.apache.thrift.TException ex) {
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
     * This is an async function. Copy the values of multiple pairs of keys.
     *
     * @param listPairKey
     * @param policy
     * @param remIfNull
     *
     * @return
     */
    public int ow_multiCopyKey(final java.util.List<TPairKey> listPairKey, final PutPolicy policy, final boolean remIfNull) {
        // All pairs go in one one-way request, with no size check. 0 means only that the request
        // was sent.
        final TClientPool.BizzConfig bCfg = this.getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrCntList64Service.Client> pool = this.getClientPool();
            StrCntList64Service.Client cli = pool.borrowClient();

            if (cli == null) {
                return -1001;
            }

            try {
                cli.ow_multiCopyKey(bCfg.getOpHandle(), listPairKey, policy, remIfNull);
                pool.returnClient(cli);
                return 0;

            } catch (org.apache.thrift.transport.TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry += 1;

            } catch (org.apache.thrift.TException ex) {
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
     * This is an async function. Remove a value belonging to key from cache
     * layer of storage.
     *
     * @param key Unique key corresponding to its data.
     *
     * @return
     */
    public int ow_removeCache(final java.lang.String key) {
        // One-way removal from the cache layer only. 0 means only that the request was sent.
        final TClientPool.BizzConfig bCfg = this.getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrCntList64Service.Client> pool = this.getClientPool();
            StrCntList64Service.Client cli = pool.borrowClient();

            if (cli == null) {
                return -1001;
            }

            try {
                cli.ow_removeCache(bCfg.getOpHandle(), key);
                pool.returnClient(cli);
                return 0;

            } catch (org.apache.thrift.transport.TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry += 1;

            } catch (org.apache.thrift.TException ex) {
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
     * This function calls ow_multiRemoveCache after doing splitting listKeys.
     *
     * @param listKey
     *
     * @return 0 if successful, ZError otherwise.
     */
    public int ow_mmultiRemoveCache(final java.util.List<java.lang.String> listKey) {
        final TClientPool.BizzConfig bCfg = this.getBizzCfg();
        // Up to getMaxWrAtime() keys go in one call, and larger lists are split. listKey must be
        // non-null.
        if (listKey.size() <= bCfg.getMaxWrAtime()) {
            return ow_multiRemoveCache(listKey);
        }

        int lastError = 0;
        // A custom error returns at once and leaves later chunks unsent. Other failures only
        // update lastError.
        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
        for (List<String> subListKeys : listListKeys) {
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
     * This is an async function. Remove multiple values belonging to their keys
     * from cache layer of storage.
     *
     * @param listKey
     *
     * @return
     */
    public int ow_multiRemoveCache(final java.util.List<java.lang.String> listKey) {
        // All keys go in one one-way request, with no size check. 0 means only that the request
        // was sent.
        final TClientPool.BizzConfig bCfg = this.getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrCntList64Service.Client> pool = this.getClientPool();
            StrCntList64Service.Client cli = pool.borrowClient();

            if (cli == null) {
                return -1001;
            }

            try {
                cli.ow_multiRemoveCache(bCfg.getOpHandle(), listKey);
                pool.returnClient(cli);
                return 0;

            } catch (org.apache.thrift.transport.TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry += 1;

            } catch (org.apache.thrift.TException ex) {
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
     * Save a value belonging to a key to StrCntList. If the key existed, its
     * value and expired time will be updated. Expired time can or cannot be
     * set, depedding on pp argument. This request could be failed if the
     * storage was full and it could not remove any key by LRU mechanism.
     *
     * @param key Unique key corresponding to its data.
     * @param tvalue The thrift format of data-entries belonging to key.
     * @param pp Some option bits for this command
     *
     * @return
     */
    public long put(final java.lang.String key, final TValue tvalue, final PutPolicy pp) {
        // Returns the server's long result as is. Local failures use -1001L, -1002L and -1003L
        // under the same attempt rules as ow_put.
        final TClientPool.BizzConfig bCfg = this.getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrCntList64Service.Client> pool = this.getClientPool();
            StrCntList64Service.Client cli = pool.borrowClient();

            if (cli == null) {
                return -1001L;
            }

            try {
                long ret = cli.put(bCfg.getOpHandle(), key, tvalue, pp);
                pool.returnClient(cli);
                return ret;

            } catch (org.apache.thrift.transport.TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry += 1;

            } catch (org.apache.thrift.TException ex) {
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
     * Remove a value belonging to key from storage.
     *
     * @param key Unique key corresponding to its data.
     *
     * @return
     */
    public long remove(final java.lang.String key) {
        // Returns the server's long result as is. Local failures use -1001L, -1002L or -1003L.
        final TClientPool.BizzConfig bCfg = this.getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrCntList64Service.Client> pool = this.getClientPool();
            StrCntList64Service.Client cli = pool.borrowClient();

            if (cli == null) {
                return -1001L;
            }

            try {
                long ret = cli.remove(bCfg.getOpHandle(), key);
                pool.returnClient(cli);
                return ret;

            } catch (org.apache.thrift.transport.TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry += 1;

            } catch (org.apache.thrift.TException ex) {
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
     * Load a value belonging to key to cache layer of storage.
     *
     * @param key Unique key corresponding to its data.
     *
     * @return
     */
    public long load(final java.lang.String key) {
        // Returns the server's long result as is. Local failures use -1001L, -1002L or -1003L.
        final TClientPool.BizzConfig bCfg = this.getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrCntList64Service.Client> pool = this.getClientPool();
            StrCntList64Service.Client cli = pool.borrowClient();

            if (cli == null) {
                return -1001L;
            }

            try {
                long ret = cli.load(bCfg.getOpHandle(), key);
                pool.returnClient(cli);
                return ret;

            } catch (org.apache.thrift.transport.TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry += 1;

            } catch (org.apache.thrift.TException ex) {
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
     * Swap the values belonging to two keys.
     *
     * @param key1
     * @param key2
     * @param swapNull
     *
     * @return
     */
    public long swapKey(final java.lang.String key1, final java.lang.String key2, final boolean swapNull) {
        // Returns the server's long result for the swap as is. Local failures use -1001L, -1002L
        // or -1003L.
        final TClientPool.BizzConfig bCfg = this.getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrCntList64Service.Client> pool = this.getClientPool();
            StrCntList64Service.Client cli = pool.borrowClient();

            if (cli == null) {
                return -1001L;
            }

            try {
                long ret = cli.swapKey(bCfg.getOpHandle(), key1, key2, swapNull);
                pool.returnClient(cli);
                return ret;

            } catch (org.apache.thrift.transport.TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry += 1;

            } catch (org.apache.thrift.TException ex) {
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
     * Copy the value belonging to key1 to key2.
     *
     * @param key1
     * @param key2
     * @param policy
     * @param remIfNull
     *
     * @return
     */
    public long copyKey(final java.lang.String key1, final java.lang.String key2, final PutPolicy policy, final boolean remIfNull) {
        // Returns the server's long result for the copy as is. Local failures use -1001L, -1002L
        // or -1003L.
        final TClientPool.BizzConfig bCfg = this.getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrCntList64Service.Client> pool = this.getClientPool();
            StrCntList64Service.Client cli = pool.borrowClient();

            if (cli == null) {
                return -1001L;
            }

            try {
                long ret = cli.copyKey(bCfg.getOpHandle(), key1, key2, policy, remIfNull);
                pool.returnClient(cli);
                return ret;

            } catch (org.apache.thrift.transport.TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry += 1;

            } catch (org.apache.thrift.TException ex) {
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
     * This function calls multiPut after doing splitting listData.
     *
     * @param listData
     * @param pp
     *
     * @return 0 if successful, ZError otherwise.
     */
    public long mmultiPut(final java.util.List<TData> listData, final PutPolicy pp) {
        final TClientPool.BizzConfig bCfg = this.getBizzCfg();
        // Up to getMaxWrAtime() items go in one multiPut call, whose server result is returned
        // directly. Larger lists are split. listData must be non-null.
        if (listData.size() <= bCfg.getMaxWrAtime()) {
            return this.multiPut(listData, pp);
        }

        long lastError = 0;

        // Chunks run in order. A custom error is returned at once and later chunks are not sent.
        // Otherwise lastError holds the most recent failing code, or 0, and any non-failing server
        // value from a chunk is not passed on.
        List<List<TData>> listListData = ZUtil.splitList(listData, bCfg.getMaxWrAtime());
        for (List<TData> subListData : listListData) {
            long error = this.multiPut(subListData, pp);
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
     * Save multiple data belonging to keys to StrCntList. If a key existed, its
     * value and expired time will be updated. Expired time can or cannot be
     * set, depedding on pp argument. This request could be failed if the
     * storage was full and it could not remove any key by LRU mechanism.
     *
     * @param listData listData, each item contains key and its data
     * @param pp pp Some option bits for this command
     *
     * @return
     */
    public long multiPut(final java.util.List<TData> listData, final PutPolicy pp) {
        // Sends the whole list in one request, with no size check, and returns the server's long
        // result as is.
        final TClientPool.BizzConfig bCfg = this.getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrCntList64Service.Client> pool = this.getClientPool();
            StrCntList64Service.Client cli = pool.borrowClient();

            if (cli == null) {
                return -1001L;
            }

            try {
                long ret = cli.multiPut(bCfg.getOpHandle(), listData, pp);
                pool.returnClient(cli);
                return ret;

            } catch (org.apache.thrift.transport.TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry += 1;

            } catch (org.apache.thrift.TException ex) {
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
     * This function calls multiRemove after doing splitting listKeys.
     *
     * @param listKey
     *
     * @return 0 if successful, ZError otherwise.
     */
    public long mmultiRemove(final java.util.List<java.lang.String> listKey) {
        final TClientPool.BizzConfig bCfg = this.getBizzCfg();
        // Up to getMaxWrAtime() keys go in one multiRemove call, and larger lists are split.
        // listKey must be non-null.
        if (listKey.size() <= bCfg.getMaxWrAtime()) {
            return multiRemove(listKey);
        }

        long lastError = 0;
        // A custom error stops the loop and leaves later keys unremoved. Otherwise only the most
        // recent failing code survives in lastError.
        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
        for (List<String> subListKeys : listListKeys) {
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
     * Remove multiple values belonging to their keys from storage.
     *
     * @param listKey
     *
     * @return
     */
    public long multiRemove(final java.util.List<java.lang.String> listKey) {
        // Sends all keys in one request, with no size check, and returns the server's long result
        // as is.
        final TClientPool.BizzConfig bCfg = this.getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrCntList64Service.Client> pool = this.getClientPool();
            StrCntList64Service.Client cli = pool.borrowClient();

            if (cli == null) {
                return -1001L;
            }

            try {
                long ret = cli.multiRemove(bCfg.getOpHandle(), listKey);
                pool.returnClient(cli);
                return ret;

            } catch (org.apache.thrift.transport.TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry += 1;

            } catch (org.apache.thrift.TException ex) {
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
     * This function calls multiLoad after doing splitting listKeys.
     *
     * @param listKey
     *
     * @return 0 if successful, ZError otherwise.
     */
    public long mmultiLoad(final java.util.List<java.lang.String> listKey) {
        final TClientPool.BizzConfig bCfg = this.getBizzCfg();
        // Split by getMaxRdAtime(), the read limit. listKey must be non-null.
        if (listKey.size() <= bCfg.getMaxRdAtime()) {
            return multiLoad(listKey);
        }

        long lastError = 0;
        // A custom error stops the loop. Otherwise only the most recent failing code survives in
        // lastError.
        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
        for (List<String> subListKeys : listListKeys) {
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
     * Load multiple values belonging to their keys to cache layer of storage.
     *
     * @param listKey
     *
     * @return
     */
    public long multiLoad(final java.util.List<java.lang.String> listKey) {
        // Sends all keys in one load request, with no size check, and returns the server's long
        // result as is.
        final TClientPool.BizzConfig bCfg = this.getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrCntList64Service.Client> pool = this.getClientPool();
            StrCntList64Service.Client cli = pool.borrowClient();

            if (cli == null) {
                return -1001L;
            }

            try {
                long ret = cli.multiLoad(bCfg.getOpHandle(), listKey);
                pool.returnClient(cli);
                return ret;

            } catch (org.apache.thrift.transport.TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry += 1;

            } catch (org.apache.thrift.TException ex) {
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
     * This function calls multiSwapKey after doing splitting listPairKey.
     *
     * @param listPairKey
     * @param swapNull
     *
     * @return 0 if successful, ZError otherwise.
     */
    public long mmultiSwapKey(final java.util.List<TPairKey> listPairKey, final boolean swapNull) {
        final TClientPool.BizzConfig bCfg = this.getBizzCfg();
        // Split by getMaxWrAtime(). listPairKey must be non-null.
        if (listPairKey.size() <= bCfg.getMaxWrAtime()) {
            return this.multiSwapKey(listPairKey, swapNull);
        }

        long lastError = 0;
        // A custom error stops the loop and leaves later pairs unswapped. Otherwise only the most
        // recent failing code survives.
        List<List<TPairKey>> listListPairKey = ZUtil.splitList(listPairKey, bCfg.getMaxWrAtime());
        for (List<TPairKey> subListPairKey : listListPairKey) {
            long error = this.multiSwapKey(subListPairKey, swapNull);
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
     * This function calls multiCopyKey after doing splitting listPairKey.
     *
     * @param listPairKey
     * @param policy
     * @param remIfNull
     *
     * @return 0 if successful, ZError otherwise.
     */
    public long mmultiCopyKey(final java.util.List<TPairKey> listPairKey, final PutPolicy policy, final boolean remIfNull) {
        final TClientPool.BizzConfig bCfg = this.getBizzCfg();
        // Split by getMaxWrAtime(). listPairKey must be non-null.
        if (listPairKey.size() <= bCfg.getMaxWrAtime()) {
            return this.multiCopyKey(listPairKey, policy, remIfNull);
        }

        long lastError = 0;
        // A custom error stops the loop and leaves later pairs uncopied. Otherwise only the most
        // recent failing code survives.
        List<List<TPairKey>> listListPairKey = ZUtil.splitList(listPairKey, bCfg.getMaxWrAtime());
        for (List<TPairKey> subListPairKey : listListPairKey) {
            long error = this.multiCopyKey(subListPairKey, policy, remIfNull);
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
     * Swap the values of multiple pairs of keys.
     *
     * @param listPairKey
     * @param swapNull
     *
     * @return
     */
    public long multiSwapKey(final java.util.List<TPairKey> listPairKey, final boolean swapNull) {
        // All pairs go in one request, with no size check, and the server's long result is
        // returned as is.
        final TClientPool.BizzConfig bCfg = this.getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrCntList64Service.Client> pool = this.getClientPool();
            StrCntList64Service.Client cli = pool.borrowClient();

            if (cli == null) {
                return -1001L;
            }

            try {
                long ret = cli.multiSwapKey(bCfg.getOpHandle(), listPairKey, swapNull);
                pool.returnClient(cli);
                return ret;

            } catch (org.apache.thrift.transport.TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry += 1;

            } catch (org.apache.thrift.TException ex) {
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
     * Copy the values of multiple pairs of keys.
     *
     * @param listPairKey
     * @param policy
     * @param remIfNull
     *
     * @return
     */
    public long multiCopyKey(final java.util.List<TPairKey> listPairKey, final PutPolicy policy, final boolean remIfNull) {
        // All pairs go in one request, with no size check, and the server's long result is
        // returned as is.
        final TClientPool.BizzConfig bCfg = this.getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrCntList64Service.Client> pool = this.getClientPool();
            StrCntList64Service.Client cli = pool.borrowClient();

            if (cli == null) {
                return -1001L;
            }

            try {
                long ret = cli.multiCopyKey(bCfg.getOpHandle(), listPairKey, policy, remIfNull);
                pool.returnClient(cli);
                return ret;

            } catch (org.apache.thrift.transport.TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry += 1;

            } catch (org.apache.thrift.TException ex) {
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
     * Remove a value belonging to key from cache layer of storage.
     *
     * @param key Unique key corresponding to its data.
     *
     * @return
     */
    public long removeCache(final java.lang.String key) {
        // Removes from the cache layer only. The server's long result is returned as is.
        final TClientPool.BizzConfig bCfg = this.getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrCntList64Service.Client> pool = this.getClientPool();
            StrCntList64Service.Client cli = pool.borrowClient();

            if (cli == null) {
                return -1001L;
            }

            try {
                long ret = cli.removeCache(bCfg.getOpHandle(), key);
                pool.returnClient(cli);
                return ret;

            } catch (org.apache.thrift.transport.TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry += 1;

            } catch (org.apache.thrift.TException ex) {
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
     * This function calls multiRemoveCache after doing splitting listKeys.
     *
     * @param listKey
     *
     * @return 0 if successful, ZError otherwise.
     */
    public long mmultiRemoveCache(final java.util.List<java.lang.String> listKey) {
        final TClientPool.BizzConfig bCfg = this.getBizzCfg();
        // Split by getMaxWrAtime(). listKey must be non-null.
        if (listKey.size() <= bCfg.getMaxWrAtime()) {
            return multiRemoveCache(listKey);
        }

        long lastError = 0;
        // A custom error stops the loop. Otherwise only the most recent failing code survives in
        // lastError.
        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
        for (List<String> subListKeys : listListKeys) {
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
     * Remove multiple values belonging to their keys from cache layer of
     * storage.
     *
     * @param listKey
     *
     * @return
     */
    public long multiRemoveCache(final java.util.List<java.lang.String> listKey) {
        // All keys go in one request, with no size check, and the server's long result is returned
        // as is.
        final TClientPool.BizzConfig bCfg = this.getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrCntList64Service.Client> pool = this.getClientPool();
            StrCntList64Service.Client cli = pool.borrowClient();

            if (cli == null) {
                return -1001L;
            }

            try {
                long ret = cli.multiRemoveCache(bCfg.getOpHandle(), listKey);
                pool.returnClient(cli);
                return ret;

            } catch (org.apache.thrift.transport.TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry += 1;

            } catch (org.apache.thrift.TException ex) {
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
     * This is a syn(chronous) function. Save a value belonging to a key to
     * StrCntList. If the key existed, its value and expired time will be
     * updated. Expired time can or cannot be set, depedding on pp argument.
     * This request could be failed if the storage was full and it could not
     * remove any key by LRU mechanism.
     *
     * @param key Unique key corresponding to its data.
     * @param tvalue The thrift format of data-entries belonging to key.
     * @param pp Some option bits for this command
     *
     * @return
     */
    public int syn_put(final java.lang.String key, final TValue tvalue, final PutPolicy pp) {
        // Returns the server's int result. Local failures use -1001, -1002 or -1003 under the same
        // attempt rules as ow_put.
        final TClientPool.BizzConfig bCfg = this.getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrCntList64Service.Client> pool = this.getClientPool();
            StrCntList64Service.Client cli = pool.borrowClient();

            if (cli == null) {
                return -1001;
            }

            try {
                int ret = cli.syn_put(bCfg.getOpHandle(), key, tvalue, pp);
                pool.returnClient(cli);
                return ret;

            } catch (org.apache.thrift.transport.TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry += 1;

            } catch (org.apache.thrift.TException ex) {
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
     * This is a syn(chronous) function. Remove a value belonging to key from
     * storage.
     *
     * @param key Unique key corresponding to its data.
     *
     * @return
     */
    public int syn_remove(final java.lang.String key) {
        // Returns the server's int result. Local failures use -1001, -1002 or -1003.
        final TClientPool.BizzConfig bCfg = this.getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrCntList64Service.Client> pool = this.getClientPool();
            StrCntList64Service.Client cli = pool.borrowClient();

            if (cli == null) {
                return -1001;
            }

            try {
                int ret = cli.syn_remove(bCfg.getOpHandle(), key);
                pool.returnClient(cli);
                return ret;

            } catch (org.apache.thrift.transport.TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry += 1;

            } catch (org.apache.thrift.TException ex) {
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
     * This is a syn(chronous) function. Get and remove a value belonging to key
     * from storage.
     *
     * @param key Unique key corresponding to its data.
     *
     * @return
     */
    public TValueResult syn_pop(final java.lang.String key) {
        // Pop removes the value on the server, and a retry after a transport error sends the pop
        // again on a fresh client. On local failure one of the shared TValueResult constants is
        // returned, and callers must not modify it.
        final TClientPool.BizzConfig bCfg = this.getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrCntList64Service.Client> pool = this.getClientPool();
            StrCntList64Service.Client cli = pool.borrowClient();

            if (cli == null) {
                return TValueResult_NO_CONNECTION;
            }

            try {
                TValueResult ret = cli.syn_pop(bCfg.getOpHandle(), key);
                pool.returnClient(cli);
                return ret;

            } catch (org.apache.thrift.transport.TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry += 1;

            } catch (org.apache.thrift.TException ex) {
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
     * This is a syn(chronous) function. Load a value belonging to key to cache
     * layer of storage.
     *
     * @param key Unique key corresponding to its data.
     *
     * @return
     */
    public int syn_load(final java.lang.String key) {
        // Returns the server's int result for the load. Local failures use -1001, -1002 or -1003.
        final TClientPool.BizzConfig bCfg = this.getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrCntList64Service.Client> pool = this.getClientPool();
            StrCntList64Service.Client cli = pool.borrowClient();

            if (cli == null) {
                return -1001;
            }

            try {
                int ret = cli.syn_load(bCfg.getOpHandle(), key);
                pool.returnClient(cli);
                return ret;

            } catch (org.apache.thrift.transport.TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry += 1;

            } catch (org.apache.thrift.TException ex) {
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
     * This is a syn(chronous) function. Swap the values belonging to two keys.
     *
     * @param key1
     * @param key2
     * @param swapNull
     *
     * @return
     */
    public int syn_swapKey(final java.lang.String key1, final java.lang.String key2, final boolean swapNull) {
        // Returns the server's int result for the swap. Local failures use -1001, -1002 or -1003.
        final TClientPool.BizzConfig bCfg = this.getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrCntList64Service.Client> pool = this.getClientPool();
            StrCntList64Service.Client cli = pool.borrowClient();

            if (cli == null) {
                return -1001;
            }

            try {
                int ret = cli.syn_swapKey(bCfg.getOpHandle(), key1, key2, swapNull);
                pool.returnClient(cli);
                return ret;

            } catch (org.apache.thrift.transport.TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry += 1;

            } catch (org.apache.thrift.TException ex) {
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
     * This is a syn(chronous) function. Copy the value belonging to key1 to
     * key2.
     *
     * @param key1
     * @param key2
     * @param policy
     * @param remIfNull
     *
     * @return
     */
    public int syn_copyKey(final java.lang.String key1, final java.lang.String key2, final PutPolicy policy, final boolean remIfNull) {
        // Returns the server's int result for the copy. Local failures use -1001, -1002 or -1003.
        final TClientPool.BizzConfig bCfg = this.getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrCntList64Service.Client> pool = this.getClientPool();
            StrCntList64Service.Client cli = pool.borrowClient();

            if (cli == null) {
                return -1001;
            }

            try {
                int ret = cli.syn_copyKey(bCfg.getOpHandle(), key1, key2, policy, remIfNull);
                pool.returnClient(cli);
                return ret;

            } catch (org.apache.thrift.transport.TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry += 1;

            } catch (org.apache.thrift.TException ex) {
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
     * This function calls syn_multiPut after doing splitting listData. This is
     * a syn(chronous) function.
     *
     * @param listData
     * @param pp
     *
     * @return the merged result of all parts.
     */
    public TMapErrorResult syn_mmultiPut(List<TData> listData, PutPolicy pp) {
        final TClientPool.BizzConfig bCfg = this.getBizzCfg();
        // Up to getMaxWrAtime() items go in one call, and that result is returned as is. Larger
        // lists are split. listData must be non-null.
        if (listData.size() <= bCfg.getMaxWrAtime()) {
            return syn_multiPut(listData, pp);
        }

        List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
        // A chunk with a custom error is returned alone, dropping the results collected from
        // earlier chunks even though those chunks were applied. Otherwise every chunk result is
        // merged by MergeMapErrorResult.
        List<List<TData>> listListData = ZUtil.splitList(listData, bCfg.getMaxWrAtime());
        for (List<TData> subListData : listListData) {
            TMapErrorResult aresult = this.syn_multiPut(subListData, pp);
            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            }
            listResults.add(aresult);
        }

        return MergeMapErrorResult(listResults);
    }

    /**
     * This is a syn(chronous) function. Save multiple data belonging to keys to
     * StrCntList. If a key existed, its value and expired time will be updated.
     * Expired time can or cannot be set, depedding on pp argument. This request
     * could be failed if the storage was full and it could not remove any key
     * by LRU mechanism.
     *
     * @param listData listData, each item contains key and its data
     * @param pp pp Some option bits for this command
     *
     * @return
     */
    public TMapErrorResult syn_multiPut(List<TData> listData, PutPolicy pp) {
        // All items go in one request, with no size check. Local failures return the shared
        // TMapErrorResult constants, which callers must not modify.
        final TClientPool.BizzConfig bCfg = this.getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrCntList64Service.Client> pool = this.getClientPool();
            StrCntList64Service.Client cli = pool.borrowClient();

            if (cli == null) {
                return TMapErrorResult_NO_CONNECTION;
            }

            try {
                TMapErrorResult ret = cli.syn_multiPut(bCfg.getOpHandle(), listData, pp);
                pool.returnClient(cli);
                return ret;

            } catch (org.apache.thrift.transport.TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry += 1;

            } catch (org.apache.thrift.TException ex) {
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
     * This function calls syn_multiRemove after doing splitting listKeys. This
     * is a syn(chronous) function.
     *
     * @param listKey
     *
     * @return the merged result of all parts.
     */
    public TMapErrorResult syn_mmultiRemove(List<String> listKey) {
        final TClientPool.BizzConfig bCfg = this.getBizzCfg();
        // Split by getMaxWrAtime(). listKey must be non-null.
        if (listKey.size() <= bCfg.getMaxWrAtime()) {
            return syn_multiRemove(listKey);
        }

        List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
        // A custom error returns that chunk's result alone, and earlier chunks stay removed.
        // Otherwise the results are merged in chunk order.
        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
        for (List<String> subListKeys : listListKeys) {
            TMapErrorResult aresult = this.syn_multiRemove(subListKeys);
            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            }
            listResults.add(aresult);
        }

        return MergeMapErrorResult(listResults);
    }

    /**
     * This is a syn(chronous) function. Remove multiple values belonging to
     * their keys from storage.
     *
     * @param listKey
     *
     * @return
     */
    public TMapErrorResult syn_multiRemove(List<String> listKey) {
        // All keys go in one request, with no size check. Failures return the shared
        // TMapErrorResult constants.
        final TClientPool.BizzConfig bCfg = this.getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrCntList64Service.Client> pool = this.getClientPool();
            StrCntList64Service.Client cli = pool.borrowClient();

            if (cli == null) {
                return TMapErrorResult_NO_CONNECTION;
            }

            try {
                TMapErrorResult ret = cli.syn_multiRemove(bCfg.getOpHandle(), listKey);
                pool.returnClient(cli);
                return ret;

            } catch (org.apache.thrift.transport.TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry += 1;

            } catch (org.apache.thrift.TException ex) {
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
     * This function calls syn_multiPop after doing split listKey. This is a
     * syn(chronous) function.
     *
     * @param listKey
     *
     * @return
     * + error (in TMapDataResult) less than 0 if error occurs, 0 if successful
     */
    public TMapDataResult syn_mmultiPop(List<String> listKey) {
        final TClientPool.BizzConfig bCfg = this.getBizzCfg();
        // Pops are split by getMaxWrAtime(), the same limit the other write calls use. listKey
        // must be non-null.
        if (listKey.size() <= bCfg.getMaxWrAtime()) {
            return syn_multiPop(listKey);
        }

        List<TMapDataResult> listResults = new LinkedList<TMapDataResult>();
        // If a chunk reports a custom error, only that chunk's result is returned. Values already
        // popped by earlier chunks are removed on the server but are not in that result. Otherwise
        // all chunk data maps are merged.
        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
        for (List<String> subListKeys : listListKeys) {
            TMapDataResult aresult = this.syn_multiPop(subListKeys);
            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            }
            listResults.add(aresult);
        }

        return MergeMapDataResult(listResults);
    }

    /**
     * This is a syn(chronous) function. Get and remove multiple values
     * belonging to their keys from storage.
     *
     * @param listKey
     *
     * @return
     * + error (in TMapDataResult) less than 0 if error occurs, 0 if successful
     */
    public TMapDataResult syn_multiPop(List<String> listKey) {
        // All keys are popped in one request, with no size check. Failures return the shared
        // TMapDataResult constants.
        final TClientPool.BizzConfig bCfg = this.getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrCntList64Service.Client> pool = this.getClientPool();
            StrCntList64Service.Client cli = pool.borrowClient();

            if (cli == null) {
                return TMapDataResult_NO_CONNECTION;
            }

            try {
                TMapDataResult ret = cli.syn_multiPop(bCfg.getOpHandle(), listKey);
                pool.returnClient(cli);
                return ret;

            } catch (org.apache.thrift.transport.TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry += 1;

            } catch (org.apache.thrift.TException ex) {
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
     * This function calls syn_multiLoad after doing split listKey. This is a
     * syn(chronous) function.
     *
     * @param listKey
     *
     * @return
     */
    public TMapErrorResult syn_mmultiLoad(List<String> listKey) {
        final TClientPool.BizzConfig bCfg = this.getBizzCfg();
        // Split by getMaxRdAtime(), the read limit. listKey must be non-null.
        if (listKey.size() <= bCfg.getMaxRdAtime()) {
            return syn_multiLoad(listKey);
        }

        List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
        // A custom error returns that chunk's result alone. Otherwise the chunk results are merged
        // by MergeMapErrorResult.
        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
        for (List<String> subListKeys : listListKeys) {
            TMapErrorResult aresult = this.syn_multiLoad(subListKeys);
            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            }
            listResults.add(aresult);
        }

        return MergeMapErrorResult(listResults);
    }

    /**
     * This is a syn(chronous) function. Load multiple values belonging to their
     * keys to cache layer of storage.
     *
     * @param listKey
     *
     * @return
     */
    public TMapErrorResult syn_multiLoad(List<String> listKey) {
        // All keys go in one load request, with no size check. Failures return the shared
        // TMapErrorResult constants.
        final TClientPool.BizzConfig bCfg = this.getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrCntList64Service.Client> pool = this.getClientPool();
            StrCntList64Service.Client cli = pool.borrowClient();

            if (cli == null) {
                return TMapErrorResult_NO_CONNECTION;
            }

            try {
                TMapErrorResult ret = cli.syn_multiLoad(bCfg.getOpHandle(), listKey);
                pool.returnClient(cli);
                return ret;

            } catch (org.apache.thrift.transport.TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry += 1;

            } catch (org.apache.thrift.TException ex) {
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
     * This function calls syn_multiSwapKey after doing split listPairKey. This
     * is a syn(chronous) function.
     *
     * @param listPairKey
     * @param swapNull
     *
     * @return
     */
    public TMapErrorResult syn_mmultiSwapKey(final java.util.List<TPairKey> listPairKey, final boolean swapNull) {
        final TClientPool.BizzConfig bCfg = this.getBizzCfg();
        // Split by getMaxWrAtime(). listPairKey must be non-null.
        if (listPairKey.size() <= bCfg.getMaxWrAtime()) {
            return this.syn_multiSwapKey(listPairKey, swapNull);
        }

        List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
        // A custom error returns that chunk's result alone, and earlier chunks stay swapped.
        // Otherwise the results are merged.
        List<List<TPairKey>> listListPairKey = ZUtil.splitList(listPairKey, bCfg.getMaxWrAtime());
        for (List<TPairKey> subListPairKey : listListPairKey) {
            TMapErrorResult aresult = this.syn_multiSwapKey(subListPairKey, swapNull);
            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            }
            listResults.add(aresult);
        }

        return MergeMapErrorResult(listResults);
    }

    /**
     * This function calls syn_multiCopyKey after doing split listPairKey. This
     * is a syn(chronous) function.
     *
     * @param listPairKey
     * @param policy
     * @param remIfNull
     *
     * @return
     */
    public TMapErrorResult syn_mmultiCopyKey(final java.util.List<TPairKey> listPairKey, final PutPolicy policy, final boolean remIfNull) {
        final TClientPool.BizzConfig bCfg = this.getBizzCfg();
        // Split by getMaxWrAtime(). listPairKey must be non-null.
        if (listPairKey.size() <= bCfg.getMaxWrAtime()) {
            return this.syn_multiCopyKey(listPairKey, policy, remIfNull);
        }

        List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
        // A custom error returns that chunk's result alone, and earlier chunks stay copied.
        // Otherwise the results are merged.
        List<List<TPairKey>> listListPairKey = ZUtil.splitList(listPairKey, bCfg.getMaxWrAtime());
        for (List<TPairKey> subListPairKey : listListPairKey) {
            TMapErrorResult aresult = this.syn_multiCopyKey(subListPairKey, policy, remIfNull);
            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            }
            listResults.add(aresult);
        }

        return MergeMapErrorResult(listResults);
    }

    /**
     * This is a syn(chronous) function. Swap the values of multiple pairs of
     * keys.
     *
     * @param listPairKey
     * @param swapNull
     *
     * @return
     */
    public TMapErrorResult syn_multiSwapKey(final java.util.List<TPairKey> listPairKey, final boolean swapNull) {
        // All pairs go in one request, with no size check. Failures return the shared
        // TMapErrorResult constants.
        final TClientPool.BizzConfig bCfg = this.getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrCntList64Service.Client> pool = this.getClientPool();
            StrCntList64Service.Client cli = pool.borrowClient();

            if (cli == null) {
                return TMapErrorResult_NO_CONNECTION;
            }

            try {
                TMapErrorResult ret = cli.syn_multiSwapKey(bCfg.getOpHandle(), listPairKey, swapNull);
                pool.returnClient(cli);
                return ret;

            } catch (org.apache.thrift.transport.TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry += 1;

            } catch (org.apache.thrift.TException ex) {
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
     * This is a syn(chronous) function. Copy the values of multiple pairs of
     * keys.
     *
     * @param listPairKey
     * @param policy
     * @param remIfNull
     *
     * @return
     */
    public TMapErrorResult syn_multiCopyKey(final java.util.List<TPairKey> listPairKey, final PutPolicy policy, final boolean remIfNull) {
        // All pairs go in one request, with no size check. Failures return the shared
        // TMapErrorResult constants.
        final TClientPool.BizzConfig bCfg = this.getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrCntList64Service.Client> pool = this.getClientPool();
            StrCntList64Service.Client cli = pool.borrowClient();

            if (cli == null) {
                return TMapErrorResult_NO_CONNECTION;
            }

            try {
                TMapErrorResult ret = cli.syn_multiCopyKey(bCfg.getOpHandle(), listPairKey, policy, remIfNull);
                pool.returnClient(cli);
                return ret;

            } catch (org.apache.thrift.transport.TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry += 1;

            } catch (org.apache.thrift.TException ex) {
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
     * This is a syn(chronous) function. Remove a value belonging to key from
     * cache layer of storage.
     *
     * @param key Unique key corresponding to its data.
     *
     * @return
     */
    public int syn_removeCache(final java.lang.String key) {
        // Removes from the cache layer only and returns the server's int result. Local failures
        // use -1001, -1002 or -1003.
        final TClientPool.BizzConfig bCfg = this.getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrCntList64Service.Client> pool = this.getClientPool();
            StrCntList64Service.Client cli = pool.borrowClient();

            if (cli == null) {
                return -1001;
            }

            try {
                int ret = cli.syn_removeCache(bCfg.getOpHandle(), key);
                pool.returnClient(cli);
                return ret;

            } catch (org.apache.thrift.transport.TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry += 1;

            } catch (org.apache.thrift.TException ex) {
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
     * This function calls syn_multiRemoveCache after doing splitting listKeys.
     * This is a syn(chronous) function.
     *
     * @param listKey
     *
     * @return the merged result of all parts.
     */
    public TMapErrorResult syn_mmultiRemoveCache(List<String> listKey) {
        final TClientPool.BizzConfig bCfg = this.getBizzCfg();
        // Split by getMaxWrAtime(). listKey must be non-null.
        if (listKey.size() <= bCfg.getMaxWrAtime()) {
            return syn_multiRemoveCache(listKey);
        }

        List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
        // A custom error returns that chunk's result alone. Otherwise the results are merged in
        // chunk order.
        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
        for (List<String> subListKeys : listListKeys) {
            TMapErrorResult aresult = this.syn_multiRemoveCache(subListKeys);
            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            }
            listResults.add(aresult);
        }

        return MergeMapErrorResult(listResults);
    }

    /**
     * This is a syn(chronous) function. Remove multiple values belonging to
     * their keys from cache layer of storage.
     *
     * @param listKey
     *
     * @return
     */
    public TMapErrorResult syn_multiRemoveCache(List<String> listKey) {
        // All keys go in one request, with no size check. Failures return the shared
        // TMapErrorResult constants.
        final TClientPool.BizzConfig bCfg = this.getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrCntList64Service.Client> pool = this.getClientPool();
            StrCntList64Service.Client cli = pool.borrowClient();

            if (cli == null) {
                return TMapErrorResult_NO_CONNECTION;
            }

            try {
                TMapErrorResult ret = cli.syn_multiRemoveCache(bCfg.getOpHandle(), listKey);
                pool.returnClient(cli);
                return ret;

            } catch (org.apache.thrift.transport.TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry += 1;

            } catch (org.apache.thrift.TException ex) {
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
     * This is a sync function. Get a value belonging to key from storage.
     *
     * @param key Unique key corresponding to its data.
     *
     * @return
     */
    public TValueResult get(final java.lang.String key) {
        // Returns the server's TValueResult. Local failures return the shared TValueResult
        // constants, which callers must not modify.
        final TClientPool.BizzConfig bCfg = this.getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrCntList64Service.Client> pool = this.getClientPool();
            StrCntList64Service.Client cli = pool.borrowClient();

            if (cli == null) {
                return TValueResult_NO_CONNECTION;
            }

            try {
                TValueResult ret = cli.get(bCfg.getOpHandle(), key);
                pool.returnClient(cli);
                return ret;

            } catch (org.apache.thrift.transport.TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry += 1;

            } catch (org.apache.thrift.TException ex) {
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
     * This is a sync function. It check the existing of a key.
     *
     * @param key Unique key corresponding to its data.
     *
     * @return
     */
    public int exist(final java.lang.String key) {
        // Returns the server's int answer for the key. Local failures use -1001, -1002 or -1003 on
        // the same channel.
        final TClientPool.BizzConfig bCfg = this.getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrCntList64Service.Client> pool = this.getClientPool();
            StrCntList64Service.Client cli = pool.borrowClient();

            if (cli == null) {
                return -1001;
            }

            try {
                int ret = cli.exist(bCfg.getOpHandle(), key);
                pool.returnClient(cli);
                return ret;

            } catch (org.apache.thrift.transport.TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry += 1;

            } catch (org.apache.thrift.TException ex) {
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
     * This function calls multiGet after doing splitting listKeys. This is a
     * sync function.
     *
     * @param listKey
     *
     * @return the merged result of all parts.
     */
    public TMapDataResult mmultiGet(final java.util.List<java.lang.String> listKey) {
        final TClientPool.BizzConfig bCfg = this.getBizzCfg();
        // Split by getMaxRdAtime(). A list of at most that size goes in one multiGet call. listKey
        // must be non-null.
        if (listKey.size() <= bCfg.getMaxRdAtime()) {
            return multiGet(listKey);
        }

        List<TMapDataResult> listResults = new LinkedList<TMapDataResult>();
        // A custom error returns that chunk's result alone, dropping data already read by earlier
        // chunks. Otherwise the data and error maps of all chunks are merged.
        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
        for (List<String> subListKeys : listListKeys) {
            TMapDataResult aresult = multiGet(subListKeys);
            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            }
            listResults.add(aresult);
        }

        return MergeMapDataResult(listResults);
    }

    /**
     * This is a sync function. Get multiple values belonging to their keys from
     * storage.
     *
     * @param listKey list key
     *
     * @return
     */
    public TMapDataResult multiGet(final java.util.List<java.lang.String> listKey) {
        // All keys go in one request, with no size check. Failures return the shared
        // TMapDataResult constants.
        final TClientPool.BizzConfig bCfg = this.getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrCntList64Service.Client> pool = this.getClientPool();
            StrCntList64Service.Client cli = pool.borrowClient();

            if (cli == null) {
                return TMapDataResult_NO_CONNECTION;
            }

            try {
                TMapDataResult ret = cli.multiGet(bCfg.getOpHandle(), listKey);
                pool.returnClient(cli);
                return ret;

            } catch (org.apache.thrift.transport.TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry += 1;

            } catch (org.apache.thrift.TException ex) {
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
     * This function calls multiExist after doing splitting listKeys. This is a
     * sync function.
     *
     * @param listKey
     *
     * @return the merged result of all parts.
     */
    public TMapErrorResult mmultiExist(final java.util.List<java.lang.String> listKey) {
        final TClientPool.BizzConfig bCfg = this.getBizzCfg();
        // Split by getMaxRdAtime(). listKey must be non-null.
        if (listKey.size() <= bCfg.getMaxRdAtime()) {
            return multiExist(listKey);
        }

        List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
        // A custom error returns that chunk's result alone. Otherwise the error maps are merged in
        // chunk order.
        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
        for (List<String> subListKeys : listListKeys) {
            TMapErrorResult aresult = multiExist(subListKeys);
            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            }
            listResults.add(aresult);
        }

        return MergeMapErrorResult(listResults);
    }

    /**
     * This is a sync function. It checks the existing of multiple key.
     *
     * @param listKey
     *
     * @return
     */
    public TMapErrorResult multiExist(final java.util.List<java.lang.String> listKey) {
        // All keys go in one request, with no size check. Failures return the shared
        // TMapErrorResult constants.
        final TClientPool.BizzConfig bCfg = this.getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrCntList64Service.Client> pool = this.getClientPool();
            StrCntList64Service.Client cli = pool.borrowClient();

            if (cli == null) {
                return TMapErrorResult_NO_CONNECTION;
            }

            try {
                TMapErrorResult ret = cli.multiExist(bCfg.getOpHandle(), listKey);
                pool.returnClient(cli);
                return ret;

            } catch (org.apache.thrift.transport.TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry += 1;

            } catch (org.apache.thrift.TException ex) {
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
     * This is a sync function. Get a value belonging to key from cache layer of
     * storage.
     *
     * @param key Unique key corresponding to its data.
     *
     * @param bln
     *
     * @return
     */
    public TValueResult getCache(final java.lang.String key, final boolean bln) {
        // bln is passed through to the server unchanged. Failures return the shared TValueResult
        // constants.
        final TClientPool.BizzConfig bCfg = this.getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrCntList64Service.Client> pool = this.getClientPool();
            StrCntList64Service.Client cli = pool.borrowClient();

            if (cli == null) {
                return TValueResult_NO_CONNECTION;
            }

            try {
                TValueResult ret = cli.getCache(bCfg.getOpHandle(), key, bln);
                pool.returnClient(cli);
                return ret;

            } catch (org.apache.thrift.transport.TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry += 1;

            } catch (org.apache.thrift.TException ex) {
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
     * This function calls multiGetCache after doing splitting listKeys. This
     * is a sync function.
     *
     * @param listKey
     * @param bln
     *
     * @return the merged result of all parts.
     */
    public TMapDataResult mmultiGetCache(final java.util.List<java.lang.String> listKey, final boolean bln) {
        final TClientPool.BizzConfig bCfg = this.getBizzCfg();
        // Split by getMaxRdAtime(), and each chunk uses the same bln. listKey must be non-null.
        if (listKey.size() <= bCfg.getMaxRdAtime()) {
            return multiGetCache(listKey, bln);
        }

        List<TMapDataResult> listResults = new LinkedList<TMapDataResult>();
        // A custom error returns that chunk's result alone. Otherwise the chunk data is merged.
        List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
        for (List<String> subListKeys : listListKeys) {
            TMapDataResult aresult = multiGetCache(subListKeys, bln);
            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            }
            listResults.add(aresult);
        }

        return MergeMapDataResult(listResults);
    }

    /**
     * This is a sync function. Get multiple values belonging to their keys from
     * cache layer of storage.
     *
     * @param listKey
     *
     * @param bln
     *
     * @return
     */
    public TMapDataResult multiGetCache(final java.util.List<java.lang.String> listKey, final boolean bln) {
        // All keys go in one request, with no size check, and bln is passed unchanged. Failures
        // return the shared TMapDataResult constants.
        final TClientPool.BizzConfig bCfg = this.getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrCntList64Service.Client> pool = this.getClientPool();
            StrCntList64Service.Client cli = pool.borrowClient();

            if (cli == null) {
                return TMapDataResult_NO_CONNECTION;
            }

            try {
                TMapDataResult ret = cli.multiGetCache(bCfg.getOpHandle(), listKey, bln);
                pool.returnClient(cli);
                return ret;

            } catch (org.apache.thrift.transport.TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry += 1;

            } catch (org.apache.thrift.TException ex) {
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
     * This is an async function. Save a data-entry belonging to key to
     * storage. If the entry existed, the entry and expired time will be
     * updated. Expired time can or cannot be set, depedding on option.
     *
     * @param key - Unique key corresponding to its data.
     * @param entry - data-entry need to be saved.
     * @param option - Option for saving command.
     *
     * @return
     */
    public int ow_putEntry(final java.lang.String key, final java.lang.Long entry, final PutEntryOption option) {
        // One-way put of a single entry. 0 means only that the request was sent. option is passed
        // through unchanged.
        final TClientPool.BizzConfig bCfg = this.getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrCntList64Service.Client> pool = this.getClientPool();
            StrCntList64Service.Client cli = pool.borrowClient();

            if (cli == null) {
                return -1001;
            }

            try {
                cli.ow_putEntry(bCfg.getOpHandle(), key, entry, option);
                pool.returnClient(cli);
                return 0;

            } catch (org.apache.thrift.transport.TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry += 1;

            } catch (org.apache.thrift.TException ex) {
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
     * This is an async function. This function calls ow_multiPutEntry after
     * doing splitting listKeyEntry.
     *
     * @param listKeyEntry
     * @param option
     *
     * @return 0 if successful, ZError otherwise.
     */
    public int ow_mmultiPutEntry(final java.util.List<TKeyEntry> listKeyEntry, final PutEntryOption option) {
        final TClientPool.BizzConfig bCfg = this.getBizzCfg();
        // Split by getMaxWrAtime(). listKeyEntry must be non-null.
        if (listKeyEntry.size() <= bCfg.getMaxWrAtime()) {
            return ow_multiPutEntry(listKeyEntry, option);
        }

        int lastError = 0;
        // A custom error returns at once and leaves later entries unsent. Other failures only
        // update lastError.
        List<List<TKeyEntry>> listListKeyEntries = ZUtil.splitList(listKeyEntry, bCfg.getMaxWrAtime());
        for (List<TKeyEntry> subListKeyEntries : listListKeyEntries) {
            int error = ow_multiPutEntry(subListKeyEntries, option);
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
     * This is an async function. Save multiple data-entries belonging to their
     * keys to storage. If an entry existed, the entry and expired time will be
     * updated. Expired time can or cannot be set, depedding on option.
     *
     * @param listKeyEntry - list of key-entry need to be saved.
     * @param option - Option for saving command.
     *
     * @return
     */
    public int ow_multiPutEntry(final java.util.List<TKeyEntry> listKeyEntry, final PutEntryOption option) {
        // All key entries go in one one-way request, with no size check. 0 means only that the
        // request was sent.
        final TClientPool.BizzConfig bCfg = this.getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrCntList64Service.Client> pool = this.getClientPool();
            StrCntList64Service.Client cli = pool.borrowClient();

            if (cli == null) {
                return -1001;
            }

            try {
                cli.ow_multiPutEntry(bCfg.getOpHandle(), listKeyEntry, option);
                pool.returnClient(cli);
                return 0;

            } catch (org.apache.thrift.transport.TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry += 1;

            } catch (org.apache.thrift.TException ex) {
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
     * This is an async function. Remove a data-entry from the list that belongs
     * to a key.
     *
     * @param key - Unique key corresponding to its list data.
     * @param entry - entry need to be removed.
     * @param medFind - Option for removing command.
     *
     * @return
     */
    public int ow_removeEntry(final java.lang.String key, final java.lang.Long entry, final FindMed medFind) {
        // One-way removal of one entry. medFind is passed through unchanged. 0 means only that the
        // request was sent.
        final TClientPool.BizzConfig bCfg = this.getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrCntList64Service.Client> pool = this.getClientPool();
            StrCntList64Service.Client cli = pool.borrowClient();

            if (cli == null) {
                return -1001;
            }

            try {
                cli.ow_removeEntry(bCfg.getOpHandle(), key, entry, medFind);
                pool.returnClient(cli);
                return 0;

            } catch (org.apache.thrift.transport.TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry += 1;

            } catch (org.apache.thrift.TException ex) {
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
     * This is an async function. This function calls ow_multiRemoveEntry after
     * doing splitting listKeyEntry.
     *
     * @param listKeyEntry
     * @param medFind
     *
     * @return 0 if successful, ZError otherwise.
     */
    public int ow_mmultiRemoveEntry(final java.util.List<TKeyEntry> listKeyEntry, final FindMed medFind) {
        final TClientPool.BizzConfig bCfg = this.getBizzCfg();
        // Split by getMaxWrAtime(). listKeyEntry must be non-null.
        if (listKeyEntry.size() <= bCfg.getMaxWrAtime()) {
            return ow_multiRemoveEntry(listKeyEntry, medFind);
        }

        int lastError = 0;
        // A custom error returns at once and leaves later entries unsent. Other failures only
        // update lastError.
        List<List<TKeyEntry>> listListKeyEntries = ZUtil.splitList(listKeyEntry, bCfg.getMaxWrAtime());
        for (List<TKeyEntry> subListKeyEntries : listListKeyEntries) {
            int error = ow_multiRemoveEntry(subListKeyEntries, medFind);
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
     * This is an async function. Remove multiple data-entries from the lists
     * that belong to their keys.
     *
     * @param listKeyEntry - list of key-list remove params
     * @param medFind - Option for removing command.
     *
     * @return
     */
    public int ow_multiRemoveEntry(final java.util.List<TKeyEntry> listKeyEntry, final FindMed medFind) {
        // All key entries go in one one-way request, with no size check. 0 means only that the
        // request was sent.
        final TClientPool.BizzConfig bCfg = this.getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrCntList64Service.Client> pool = this.getClientPool();
            StrCntList64Service.Client cli = pool.borrowClient();

            if (cli == null) {
                return -1001;
            }

            try {
                cli.ow_multiRemoveEntry(bCfg.getOpHandle(), listKeyEntry, medFind);
                pool.returnClient(cli);
                return 0;

            } catch (org.apache.thrift.transport.TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry += 1;

            } catch (org.apache.thrift.TException ex) {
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
     * This is an async function. Sort the list of a key.
     *
     * @param key
     * @param sortDir
     *
     * @return
     */
    public int ow_sort(final java.lang.String key, final SortDir sortDir) {
        // One-way sort of one key's list. 0 means only that the request was sent.
        final TClientPool.BizzConfig bCfg = this.getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrCntList64Service.Client> pool = this.getClientPool();
            StrCntList64Service.Client cli = pool.borrowClient();

            if (cli == null) {
                return -1001;
            }

            try {
                cli.ow_sort(bCfg.getOpHandle(), key, sortDir);
                pool.returnClient(cli);
                return 0;

            } catch (org.apache.thrift.transport.TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry += 1;

            } catch (org.apache.thrift.TException ex) {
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
     * This is an async function. This function calls ow_multiSort after doing
     * splitting keys.
     *
     * @param keys
     * @param sortDir
     *
     * @return 0 if successful, ZError otherwise.
     */
    public int ow_mmultiSort(final java.util.List<java.lang.String> keys, final SortDir sortDir) {
        final TClientPool.BizzConfig bCfg = this.getBizzCfg();
        // Split by getMaxWrAtime(). keys must be non-null.
        if (keys.size() <= bCfg.getMaxWrAtime()) {
            return ow_multiSort(keys, sortDir);
        }

        int lastError = 0;
        // A custom error returns at once and leaves later keys unsorted. Other failures only
        // update lastError.
        List<List<String>> listListKeys = ZUtil.splitList(keys, bCfg.getMaxWrAtime());
        for (List<String> subListKeys : listListKeys) {
            int error = ow_multiSort(subListKeys, sortDir);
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
     * This is an async function. Sort the lists of multiple keys.
     *
     * @param keys
     * @param sortDir
     *
     * @return
     */
    public int ow_multiSort(final java.util.List<java.lang.String> keys, final SortDir sortDir) {
        // All keys go in one one-way request, with no size check. 0 means only that the request
        // was sent.
        final TClientPool.BizzConfig bCfg = this.getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrCntList64Service.Client> pool = this.getClientPool();
            StrCntList64Service.Client cli = pool.borrowClient();

            if (cli == null) {
                return -1001;
            }

            try {
                cli.ow_multiSort(bCfg.getOpHandle(), keys, sortDir);
                pool.returnClient(cli);
                return 0;

            } catch (org.apache.thrift.transport.TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry += 1;

            } catch (org.apache.thrift.TException ex) {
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
     * This is an async function. Save a data-entry belonging to key to a
     * specific position of its list.
     *
     * @param key - Unique key corresponding to its data.
     * @param entry - data-entry need to be saved.
     * @param pos - position on list.
     * @param isUpdate
     *
     * @return
     */
    public int ow_putEntryAt(final java.lang.String key, final java.lang.Long entry, final int pos, final boolean isUpdate) {
        // One-way put at position pos. pos and isUpdate are passed through unchanged, with no
        // range check here. 0 means only that the request was sent.
        final TClientPool.BizzConfig bCfg = this.getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrCntList64Service.Client> pool = this.getClientPool();
            StrCntList64Service.Client cli = pool.borrowClient();

            if (cli == null) {
                return -1001;
            }

            try {
                cli.ow_putEntryAt(bCfg.getOpHandle(), key, entry, pos, isUpdate);
                pool.returnClient(cli);
                return 0;

            } catch (org.apache.thrift.transport.TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry += 1;

            } catch (org.apache.thrift.TException ex) {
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
     * This is an async function. Remove a data-entry from the list that
     * belongs to a key at a position.
     *
     * @param key
     * @param pos
     *
     * @return
     */
    public int ow_removeEntryAt(final java.lang.String key, final int pos) {
        // One-way removal at position pos, with no range check here. 0 means only that the request
        // was sent.
        final TClientPool.BizzConfig bCfg = this.getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrCntList64Service.Client> pool = this.getClientPool();
            StrCntList64Service.Client cli = pool.borrowClient();

            if (cli == null) {
                return -1001;
            }

            try {
                cli.ow_removeEntryAt(bCfg.getOpHandle(), key, pos);
                pool.returnClient(cli);
                return 0;

            } catch (org.apache.thrift.transport.TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry += 1;

            } catch (org.apache.thrift.TException ex) {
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
     * This is a syn(chronous) function. Save a data-entry belonging to key to
     * storage. If the entry existed, the entry and expired time will be
     * updated. Expired time can or cannot be set, depedding on option.
     *
     * @param key - Unique key corresponding to its data.
     * @param entry - data-entry need to be saved.
     * @param option - Option for saving command.
     *
     * @return
     */
    public long putEntry(final java.lang.String key, final java.lang.Long entry, final PutEntryOption option) {
        // Returns the server's long result for the entry put. Local failures use -1001L, -1002L or
        // -1003L.
        final TClientPool.BizzConfig bCfg = this.getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrCntList64Service.Client> pool = this.getClientPool();
            StrCntList64Service.Client cli = pool.borrowClient();

            if (cli == null) {
                return -1001L;
            }

            try {
                long ret = cli.putEntry(bCfg.getOpHandle(), key, entry, option);
                pool.returnClient(cli);
                return ret;

            } catch (org.apache.thrift.transport.TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry += 1;

            } catch (org.apache.thrift.TException ex) {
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
     * This is a syn(chronous) function. This function calls multiPutEntry
     * after doing splitting listKeyEntry.
     *
     * @param listKeyEntry
     * @param option
     *
     * @return 0 if successful, ZError otherwise.
     */
    public long mmultiPutEntry(final java.util.List<TKeyEntry> listKeyEntry, final PutEntryOption option) {
        final TClientPool.BizzConfig bCfg = this.getBizzCfg();
        // Split by getMaxWrAtime(). listKeyEntry must be non-null.
        if (listKeyEntry.size() <= bCfg.getMaxWrAtime()) {
            return multiPutEntry(listKeyEntry, option);
        }

        long lastError = 0;
        // A custom error stops the loop. Otherwise only the most recent failing code survives in
        // lastError.
        List<List<TKeyEntry>> listListKeyEntries = ZUtil.splitList(listKeyEntry, bCfg.getMaxWrAtime());
        for (List<TKeyEntry> subListKeyEntries : listListKeyEntries) {
            long error = multiPutEntry(subListKeyEntries, option);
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
     * This is a syn(chronous) function. Save multiple data-entries belonging to
     * their keys to storage. If an entry existed, the entry and expired time
     * will be updated. Expired time can or cannot be set, depedding on option.
     *
     * @param listKeyEntry - list of key-entry need to be saved.
     * @param option - Option for saving command.
     *
     * @return
     */
    public long multiPutEntry(final java.util.List<TKeyEntry> listKeyEntry, final PutEntryOption option) {
        // All key entries go in one request, with no size check, and the server's long result is
        // returned as is.
        final TClientPool.BizzConfig bCfg = this.getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrCntList64Service.Client> pool = this.getClientPool();
            StrCntList64Service.Client cli = pool.borrowClient();

            if (cli == null) {
                return -1001L;
            }

            try {
                long ret = cli.multiPutEntry(bCfg.getOpHandle(), listKeyEntry, option);
                pool.returnClient(cli);
                return ret;

            } catch (org.apache.thrift.transport.TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry += 1;

            } catch (org.apache.thrift.TException ex) {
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
     * This is a syn(chronous) function. Remove a data-entry from the list that
     * belongs to a key.
     *
     * @param key - Unique key corresponding to its list data.
     * @param entry - entry need to be removed.
     * @param medFind - Option for removing command.
     *
     * @return
     */
    public long removeEntry(final java.lang.String key, final java.lang.Long entry, final FindMed medFind) {
        // Returns the server's long result for the entry removal. Local failures use -1001L,
        // -1002L or -1003L.
        final TClientPool.BizzConfig bCfg = this.getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrCntList64Service.Client> pool = this.getClientPool();
            StrCntList64Service.Client cli = pool.borrowClient();

            if (cli == null) {
                return -1001L;
            }

            try {
                long ret = cli.removeEntry(bCfg.getOpHandle(), key, entry, medFind);
                pool.returnClient(cli);
                return ret;

            } catch (org.apache.thrift.transport.TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry += 1;

            } catch (org.apache.thrift.TException ex) {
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
     * This is a syn(chronous) function. This function calls multiRemoveEntry
     * after doing splitting listKeyEntry.
     *
     * @param listKeyEntry
     * @param medFind
     *
     * @return 0 if successful, ZError otherwise.
     */
    public long mmultiRemoveEntry(final java.util.List<TKeyEntry> listKeyEntry, final FindMed medFind) {
        final TClientPool.BizzConfig bCfg = this.getBizzCfg();
        // Split by getMaxWrAtime(). listKeyEntry must be non-null.
        if (listKeyEntry.size() <= bCfg.getMaxWrAtime()) {
            return multiRemoveEntry(listKeyEntry, medFind);
        }

        long lastError = 0;
        // A custom error stops the loop. Otherwise only the most recent failing code survives in
        // lastError.
        List<List<TKeyEntry>> listListKeyEntries = ZUtil.splitList(listKeyEntry, bCfg.getMaxWrAtime());
        for (List<TKeyEntry> subListKeyEntries : listListKeyEntries) {
            long error = multiRemoveEntry(subListKeyEntries, medFind);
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
     * This is a syn(chronous) function. Remove multiple data-entries from the
     * lists that belong to their keys.
     *
     * @param listKeyEntry - list of key-list remove params
     * @param medFind - Option for removing command.
     *
     * @return
     */
    public long multiRemoveEntry(final java.util.List<TKeyEntry> listKeyEntry, final FindMed medFind) {
        // All key entries go in one request, with no size check, and the server's long result is
        // returned as is.
        final TClientPool.BizzConfig bCfg = this.getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrCntList64Service.Client> pool = this.getClientPool();
            StrCntList64Service.Client cli = pool.borrowClient();

            if (cli == null) {
                return -1001L;
            }

            try {
                long ret = cli.multiRemoveEntry(bCfg.getOpHandle(), listKeyEntry, medFind);
                pool.returnClient(cli);
                return ret;

            } catch (org.apache.thrift.transport.TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry += 1;

            } catch (org.apache.thrift.TException ex) {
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
     * This is a syn(chronous) function. Sort the list of a key.
     *
     * @param key
     * @param sortDir
     *
     * @return
     */
    public long sort(final java.lang.String key, final SortDir sortDir) {
        // Returns the server's long result for the sort. Local failures use -1001L, -1002L or
        // -1003L.
        final TClientPool.BizzConfig bCfg = this.getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrCntList64Service.Client> pool = this.getClientPool();
            StrCntList64Service.Client cli = pool.borrowClient();

            if (cli == null) {
                return -1001L;
            }

            try {
                long ret = cli.sort(bCfg.getOpHandle(), key, sortDir);
                pool.returnClient(cli);
                return ret;

            } catch (org.apache.thrift.transport.TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry += 1;

            } catch (org.apache.thrift.TException ex) {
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
     * This is a syn(chronous) function. This function calls multiSort after
     * doing splitting keys.
     *
     * @param keys
     * @param sortDir
     *
     * @return 0 if successful, ZError otherwise.
     */
    public long mmultiSort(final java.util.List<java.lang.String> keys, final SortDir sortDir) {
        final TClientPool.BizzConfig bCfg = this.getBizzCfg();
        // Split by getMaxWrAtime(). keys must be non-null.
        if (keys.size() <= bCfg.getMaxWrAtime()) {
            return multiSort(keys, sortDir);
        }

        long lastError = 0;
        // A custom error stops the loop. Otherwise only the most recent failing code survives in
        // lastError.
        List<List<String>> listListKeys = ZUtil.splitList(keys, bCfg.getMaxWrAtime());
        for (List<String> subListKeys : listListKeys) {
            long error = multiSort(subListKeys, sortDir);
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
     * This is a syn(chronous) function. Sort the lists of multiple keys.
     *
     * @param keys
     * @param sortDir
     *
     * @return
     */
    public long multiSort(final java.util.List<java.lang.String> keys, final SortDir sortDir) {
        // All keys go in one request, with no size check, and the server's long result is returned
        // as is.
        final TClientPool.BizzConfig bCfg = this.getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrCntList64Service.Client> pool = this.getClientPool();
            StrCntList64Service.Client cli = pool.borrowClient();

            if (cli == null) {
                return -1001L;
            }

            try {
                long ret = cli.multiSort(bCfg.getOpHandle(), keys, sortDir);
                pool.returnClient(cli);
                return ret;

            } catch (org.apache.thrift.transport.TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry += 1;

            } catch (org.apache.thrift.TException ex) {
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
     * This is a syn(chronous) function. Save a data-entry belonging to key to a
     * specific position of its list.
     *
     * @param key - Unique key corresponding to its data.
     * @param entry - data-entry need to be saved.
     * @param pos - position on list
     * @param isUpdate
     *
     * @return
     */
    public long putEntryAt(final java.lang.String key, final java.lang.Long entry, final int pos, final boolean isUpdate) {
        // pos and isUpdate are passed unchanged, with no range check here. The server's long
        // result is returned as is.
        final TClientPool.BizzConfig bCfg = this.getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrCntList64Service.Client> pool = this.getClientPool();
            StrCntList64Service.Client cli = pool.borrowClient();

            if (cli == null) {
                return -1001L;
            }

            try {
                long ret = cli.putEntryAt(bCfg.getOpHandle(), key, entry, pos, isUpdate);
                pool.returnClient(cli);
                return ret;

            } catch (org.apache.thrift.transport.TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry += 1;

            } catch (org.apache.thrift.TException ex) {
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
     * This is a syn(chronaous) function. Remove a data-entry from the list
     * that belongs to a key at a position.
     *
     * @param key
     * @param pos
     *
     * @return
     */
    public long removeEntryAt(final java.lang.String key, final int pos) {
        // pos is passed unchanged, with no range check here. The server's long result is returned
        // as is.
        final TClientPool.BizzConfig bCfg = this.getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrCntList64Service.Client> pool = this.getClientPool();
            StrCntList64Service.Client cli = pool.borrowClient();

            if (cli == null) {
                return -1001L;
            }

            try {
                long ret = cli.removeEntryAt(bCfg.getOpHandle(), key, pos);
                pool.returnClient(cli);
                return ret;

            } catch (org.apache.thrift.transport.TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry += 1;

            } catch (org.apache.thrift.TException ex) {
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
     * This is a syn(chronous) function. Save a data-entry belonging to key to
     * storage. If the entry existed, the entry and expired time will be
     * updated. Expired time can or cannot be set, depedding on option.
     *
     * @param key - Unique key corresponding to its data.
     * @param entry - data-entry need to be saved.
     * @param option - Option for saving command.
     *
     * @return
     */
    public int syn_putEntry(final java.lang.String key, final java.lang.Long entry, final PutEntryOption option) {
        // Returns the server's int result for the entry put. Local failures use -1001, -1002 or
        // -1003.
        final TClientPool.BizzConfig bCfg = this.getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrCntList64Service.Client> pool = this.getClientPool();
            StrCntList64Service.Client cli = pool.borrowClient();

            if (cli == null) {
                return -1001;
            }

            try {
                int ret = cli.syn_putEntry(bCfg.getOpHandle(), key, entry, option);
                pool.returnClient(cli);
                return ret;

            } catch (org.apache.thrift.transport.TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry += 1;

            } catch (org.apache.thrift.TException ex) {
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
     * This is a syn(chronous) function. This function calls syn_multiPutEntry
     * after doing splitting listKeyEntry.
     *
     * @param listKeyEntry - list of key-entry need to be saved.
     * @param option - Option for saving command.
     *
     * @return
     */
    public TMapErrorResult syn_mmultiPutEntry(final List<TKeyEntry> listKeyEntry, final PutEntryOption option) {
        final TClientPool.BizzConfig bCfg = this.getBizzCfg();
        // Split by getMaxWrAtime(). listKeyEntry must be non-null.
        if (listKeyEntry.size() <= bCfg.getMaxWrAtime()) {
            return this.syn_multiPutEntry(listKeyEntry, option);
        }

        List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
        // A custom error returns that chunk's result alone, and earlier chunks stay applied.
        // Otherwise the results are merged by MergeMapErrorResult.
        List<List<TKeyEntry>> listListKeyEntries = ZUtil.splitList(listKeyEntry, bCfg.getMaxWrAtime());
        for (List<TKeyEntry> subListKeyEntries : listListKeyEntries) {
            TMapErrorResult aresult = this.syn_multiPutEntry(subListKeyEntries, option);
            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            }
            listResults.add(aresult);
        }

        return MergeMapErrorResult(listResults);
    }

    /**
     * This is a syn(chronous) function. Save multiple data-entries belonging
     * to their keys to storage.
     *
     * @param listKeyEntry - list of key-entry need to be saved.
     * @param option - Option for saving command.
     *
     * @return
     */
    public TMapErrorResult syn_multiPutEntry(final List<TKeyEntry> listKeyEntry, final PutEntryOption option) {
        // All key entries go in one request, with no size check. Failures return the shared
        // TMapErrorResult constants.
        final TClientPool.BizzConfig bCfg = this.getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrCntList64Service.Client> pool = this.getClientPool();
            StrCntList64Service.Client cli = pool.borrowClient();

            if (cli == null) {
                return TMapErrorResult_NO_CONNECTION;
            }

            try {
                TMapErrorResult ret = cli.syn_multiPutEntry(bCfg.getOpHandle(), listKeyEntry, option);
                pool.returnClient(cli);
                return ret;

            } catch (org.apache.thrift.transport.TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry += 1;

            } catch (org.apache.thrift.TException ex) {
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
     * This is a syn(chronous) function. Remove a data-entry from the list that
     * belongs to a key.
     *
     * @param key - Unique key corresponding to its list data.
     * @param entry - entry need to be removed.
     * @param medFind - Option for removing command.
     *
     * @return
     */
    public int syn_removeEntry(final java.lang.String key, final java.lang.Long entry, final FindMed medFind) {
        // Returns the server's int result for the entry removal. Local failures use -1001, -1002
        // or -1003.
        final TClientPool.BizzConfig bCfg = this.getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrCntList64Service.Client> pool = this.getClientPool();
            StrCntList64Service.Client cli = pool.borrowClient();

            if (cli == null) {
                return -1001;
            }

            try {
                int ret = cli.syn_removeEntry(bCfg.getOpHandle(), key, entry, medFind);
                pool.returnClient(cli);
                return ret;

            } catch (org.apache.thrift.transport.TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry += 1;

            } catch (org.apache.thrift.TException ex) {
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
     * This is a syn(chronous) function. This function calls
     * syn_multiRemoveEntry after doing splitting listKeyEntry.
     *
     * @param listKeyEntry
     * @param medFind - Option for removing command.
     *
     * @return
     */
    public TMapErrorResult syn_mmultiRemoveEntry(final List<TKeyEntry> listKeyEntry, final FindMed medFind) {
        final TClientPool.BizzConfig bCfg = this.getBizzCfg();
        // Split by getMaxWrAtime(). listKeyEntry must be non-null.
        if (listKeyEntry.size() <= bCfg.getMaxWrAtime()) {
            return this.syn_multiRemoveEntry(listKeyEntry, medFind);
        }

        List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
        // A custom error returns that chunk's result alone. Otherwise the results are merged in
        // chunk order.
        List<List<TKeyEntry>> listListKeyEntries = ZUtil.splitList(listKeyEntry, bCfg.getMaxWrAtime());
        for (List<TKeyEntry> subListKeyEntries : listListKeyEntries) {
            TMapErrorResult aresult = this.syn_multiRemoveEntry(subListKeyEntries, medFind);
            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            }
            listResults.add(aresult);
        }

        return MergeMapErrorResult(listResults);
    }

    /**
     * This is a syn(chronous) function. Remove multiple data-entries from the
     * lists that belong to their keys.
     *
     * @param listKeyEntry - list of key-list remove params
     * @param medFind - Option for removing command.
     *
     * @return
     */
    public TMapErrorResult syn_multiRemoveEntry(final List<TKeyEntry> listKeyEntry, final FindMed medFind) {
        // All key entries go in one request, with no size check. Failures return the shared
        // TMapErrorResult constants.
        final TClientPool.BizzConfig bCfg = this.getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrCntList64Service.Client> pool = this.getClientPool();
            StrCntList64Service.Client cli = pool.borrowClient();

            if (cli == null) {
                return TMapErrorResult_NO_CONNECTION;
            }

            try {
                TMapErrorResult ret = cli.syn_multiRemoveEntry(bCfg.getOpHandle(), listKeyEntry, medFind);
                pool.returnClient(cli);
                return ret;

            } catch (org.apache.thrift.transport.TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry += 1;

            } catch (org.apache.thrift.TException ex) {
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
     * This is a syn(chronous) function. Sort the list of a key.
     *
     * @param key
     * @param sortDir
     *
     * @return
     */
    public int syn_sort(final java.lang.String key, final SortDir sortDir) {
        // Returns the server's int result for the sort. Local failures use -1001, -1002 or -1003.
        final TClientPool.BizzConfig bCfg = this.getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrCntList64Service.Client> pool = this.getClientPool();
            StrCntList64Service.Client cli = pool.borrowClient();

            if (cli == null) {
                return -1001;
            }

            try {
                int ret = cli.syn_sort(bCfg.getOpHandle(), key, sortDir);
                pool.returnClient(cli);
                return ret;

            } catch (org.apache.thrift.transport.TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry += 1;

            } catch (org.apache.thrift.TException ex) {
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
     * This is a syn(chronous) function. This function calls syn_multiSort
     * after doing splitting keys.
     *
     * @param keys
     * @param sortDir
     *
     * @return the merged result of all parts.
     */
    public TMapErrorResult syn_mmultiSort(final java.util.List<java.lang.String> keys, final SortDir sortDir) {
        final TClientPool.BizzConfig bCfg = this.getBizzCfg();
        // Split by getMaxWrAtime(). keys must be non-null.
        if (keys.size() <= bCfg.getMaxWrAtime()) {
            return this.syn_multiSort(keys, sortDir);
        }

        List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
        // A custom error returns that chunk's result alone. Otherwise the results are merged in
        // chunk order.
        List<List<String>> listListKeys = ZUtil.splitList(keys, bCfg.getMaxWrAtime());
        for (List<String> subListKeys : listListKeys) {
            TMapErrorResult aresult = this.syn_multiSort(subListKeys, sortDir);
            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            }
            listResults.add(aresult);
        }

        return MergeMapErrorResult(listResults);
    }

    /**
     * This is a syn(chronous) function. Sort the lists of multiple keys.
     *
     * @param keys
     * @param sortDir
     *
     * @return TMapErrorResult
     */
    public TMapErrorResult syn_multiSort(final java.util.List<java.lang.String> keys, final SortDir sortDir) {
        // All keys go in one request, with no size check. Failures return the shared
        // TMapErrorResult constants.
        final TClientPool.BizzConfig bCfg = this.getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrCntList64Service.Client> pool = this.getClientPool();
            StrCntList64Service.Client cli = pool.borrowClient();

            if (cli == null) {
                return TMapErrorResult_NO_CONNECTION;
            }

            try {
                TMapErrorResult ret = cli.syn_multiSort(bCfg.getOpHandle(), keys, sortDir);
                pool.returnClient(cli);
                return ret;

            } catch (org.apache.thrift.transport.TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry += 1;

            } catch (org.apache.thrift.TException ex) {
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
     * This is a syn(chronous) function. Put an entry into the list of a key and
     * fetch entries of that list.
     *
     * @param key - Unique key corresponding to its list data.
     * @param entry - entry need to be saved.
     * @param option -> Option for savingcommand.
     * @param fetchSize -> fetch result after enqueue
     *
     * @return TValueResult
     */
    public TValueResult syn_putEntryAndFetch(final java.lang.String key, final java.lang.Long entry, final PutEntryOption option, final int fetchSize) {
        // The put and the fetch are one server call, so a transport retry repeats both. fetchSize
        // is passed through unchanged. Failures return the shared TValueResult constants.
        final TClientPool.BizzConfig bCfg = this.getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrCntList64Service.Client> pool = this.getClientPool();
            StrCntList64Service.Client cli = pool.borrowClient();

            if (cli == null) {
                return TValueResult_NO_CONNECTION;
            }

            try {
                TValueResult ret = cli.syn_putEntryAndFetch(bCfg.getOpHandle(), key, entry, option, fetchSize);
                pool.returnClient(cli);
                return ret;

            } catch (org.apache.thrift.transport.TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry += 1;

            } catch (org.apache.thrift.TException ex) {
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
     * This is a syn(chronous) function. Remove an entry from the list of a key
     * and fetch entries of that list.
     *
     * @param key - Unique key corresponding to its list data.
     * @param entry - entry need to be removed.
     * @param medFind - Option for removing command.
     * @param fetchSize -> fetch result before dequeue
     *
     * @return TValueResult
     */
    public TValueResult syn_removeEntryAndFetch(final java.lang.String key, final java.lang.Long entry, final FindMed medFind, final int fetchSize) {
        // The removal and the fetch are one server call, so a transport retry repeats both.
        // fetchSize is passed through unchanged. Failures return the shared TValueResult
        // constants.
        final TClientPool.BizzConfig bCfg = this.getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrCntList64Service.Client> pool = this.getClientPool();
            StrCntList64Service.Client cli = pool.borrowClient();

            if (cli == null) {
                return TValueResult_NO_CONNECTION;
            }

            try {
                TValueResult ret = cli.syn_removeEntryAndFetch(bCfg.getOpHandle(), key, entry, medFind, fetchSize);
                pool.returnClient(cli);
                return ret;

            } catch (org.apache.thrift.transport.TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry += 1;

            } catch (org.apache.thrift.TException ex) {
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
     * This is a syn(chronous) function. Save a data-entry belonging to key to a
     * specific position of its list.
     *
     * @param key - Unique key corresponding to its data.
     * @param entry - data-entry need to be saved.
     * @param pos - position on list
     * @param isUpdate
     *
     * @return
     */
    public int syn_putEntryAt(final java.lang.String key, final java.lang.Long entry, final int pos, final boolean isUpdate) {
        // pos and isUpdate are passed unchanged, with no range check here. Returns the server's
        // int result, or -1001, -1002 or -1003.
        final TClientPool.BizzConfig bCfg = this.getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrCntList64Service.Client> pool = this.getClientPool();
            StrCntList64Service.Client cli = pool.borrowClient();

            if (cli == null) {
                return -1001;
            }

            try {
                int ret = cli.syn_putEntryAt(bCfg.getOpHandle(), key, entry, pos, isUpdate);
                pool.returnClient(cli);
                return ret;

            } catch (org.apache.thrift.transport.TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry += 1;

            } catch (org.apache.thrift.TException ex) {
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
     * This is a syn(chronaous) function. Remove a data-entry from the list
     * that belongs to a key at a position.
     *
     * @param key
     * @param pos
     *
     * @return
     */
    public int syn_removeEntryAt(final java.lang.String key, final int pos) {
        // pos is passed unchanged, with no range check here. Returns the server's int result, or
        // -1001, -1002 or -1003.
        final TClientPool.BizzConfig bCfg = this.getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrCntList64Service.Client> pool = this.getClientPool();
            StrCntList64Service.Client cli = pool.borrowClient();

            if (cli == null) {
                return -1001;
            }

            try {
                int ret = cli.syn_removeEntryAt(bCfg.getOpHandle(), key, pos);
                pool.returnClient(cli);
                return ret;

            } catch (org.apache.thrift.transport.TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry += 1;

            } catch (org.apache.thrift.TException ex) {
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
     * This is a syn(chronaous) function. Remove and return a data-entry from
     * the list that belongs to a key at a position.
     *
     * @param key
     * @param pos
     *
     * @return TEntryResult
     */
    public TEntryResult syn_popEntryAt(final java.lang.String key, final int pos) {
        // Removes and returns the entry at pos in one call, so a transport retry sends the pop
        // again. Failures return the shared TEntryResult constants.
        final TClientPool.BizzConfig bCfg = this.getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrCntList64Service.Client> pool = this.getClientPool();
            StrCntList64Service.Client cli = pool.borrowClient();

            if (cli == null) {
                return TEntryResult_NO_CONNECTION;
            }

            try {
                TEntryResult ret = cli.syn_popEntryAt(bCfg.getOpHandle(), key, pos);
                pool.returnClient(cli);
                return ret;

            } catch (org.apache.thrift.transport.TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry += 1;

            } catch (org.apache.thrift.TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TEntryResult_BAD_REQUEST;

            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TEntryResult_BAD_REQUEST;
            }
        }
        return TEntryResult_BAD_CONNECTION;
    }

    /**
     * This is a syn(chronous) function. Skip pos fields on list and return at
     * most count fields beyond pos position.
     *
     * @param key
     * @param pos
     * @param count
     *
     * @return TValueResult
     */
    public TValueResult getSlice(final java.lang.String key, final int pos, final int count) {
        // pos and count are passed unchanged, with no range check here. Failures return the shared
        // TValueResult constants.
        final TClientPool.BizzConfig bCfg = this.getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrCntList64Service.Client> pool = this.getClientPool();
            StrCntList64Service.Client cli = pool.borrowClient();

            if (cli == null) {
                return TValueResult_NO_CONNECTION;
            }

            try {
                TValueResult ret = cli.getSlice(bCfg.getOpHandle(), key, pos, count);
                pool.returnClient(cli);
                return ret;

            } catch (org.apache.thrift.transport.TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry += 1;

            } catch (org.apache.thrift.TException ex) {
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
     * This is a syn(chronous) function. Skip pos fields on list from end and
     * return at most count fields.
     *
     * @param key
     * @param pos
     * @param count
     *
     * @return TValueResult
     */
    public TValueResult rgetSlice(final java.lang.String key, final int pos, final int count) {
        // Like getSlice but counted from the end of the list. pos and count are passed unchanged.
        // Failures return the shared TValueResult constants.
        final TClientPool.BizzConfig bCfg = this.getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrCntList64Service.Client> pool = this.getClientPool();
            StrCntList64Service.Client cli = pool.borrowClient();

            if (cli == null) {
                return TValueResult_NO_CONNECTION;
            }

            try {
                TValueResult ret = cli.rgetSlice(bCfg.getOpHandle(), key, pos, count);
                pool.returnClient(cli);
                return ret;

            } catch (org.apache.thrift.transport.TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry += 1;

            } catch (org.apache.thrift.TException ex) {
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
     * This is a syn(chronous) function. Return at most count fields of the
     * list, starting from the given entry and offset pos.
     *
     * @param key
     * @param entry
     * @param pos
     * @param count
     *
     * @return TValueResult
     */
    public TValueResult getSliceFrom(final java.lang.String key, final java.lang.Long entry, final int pos, final int count) {
        // entry, pos and count are passed unchanged. Failures return the shared TValueResult
        // constants.
        final TClientPool.BizzConfig bCfg = this.getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrCntList64Service.Client> pool = this.getClientPool();
            StrCntList64Service.Client cli = pool.borrowClient();

            if (cli == null) {
                return TValueResult_NO_CONNECTION;
            }

            try {
                TValueResult ret = cli.getSliceFrom(bCfg.getOpHandle(), key, entry, pos, count);
                pool.returnClient(cli);
                return ret;

            } catch (org.apache.thrift.transport.TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry += 1;

            } catch (org.apache.thrift.TException ex) {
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
     * This is a syn(chronous) function. Same as getSliceFrom, but counted from
     * the end of the list.
     *
     * @param key
     * @param entry
     * @param pos
     * @param count
     *
     * @return TValueResult
     */
    public TValueResult rgetSliceFrom(final java.lang.String key, final java.lang.Long entry, final int pos, final int count) {
        // entry, pos and count are passed unchanged and counted from the end. Failures return the
        // shared TValueResult constants.
        final TClientPool.BizzConfig bCfg = this.getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrCntList64Service.Client> pool = this.getClientPool();
            StrCntList64Service.Client cli = pool.borrowClient();

            if (cli == null) {
                return TValueResult_NO_CONNECTION;
            }

            try {
                TValueResult ret = cli.rgetSliceFrom(bCfg.getOpHandle(), key, entry, pos, count);
                pool.returnClient(cli);
                return ret;

            } catch (org.apache.thrift.transport.TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry += 1;

            } catch (org.apache.thrift.TException ex) {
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
     * This is a syn(chronous) function. Check if a given entry exists in list
     * of a key.
     *
     * @param key
     * @param entry
     *
     * @return
     */
    public int hasEntry(final java.lang.String key, final java.lang.Long entry) {
        // Returns the server's int answer. Local failures use -1001, -1002 or -1003 on the same
        // channel.
        final TClientPool.BizzConfig bCfg = this.getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrCntList64Service.Client> pool = this.getClientPool();
            StrCntList64Service.Client cli = pool.borrowClient();

            if (cli == null) {
                return -1001;
            }

            try {
                int ret = cli.hasEntry(bCfg.getOpHandle(), key, entry);
                pool.returnClient(cli);
                return ret;

            } catch (org.apache.thrift.transport.TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry += 1;

            } catch (org.apache.thrift.TException ex) {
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
     * This is a syn(chronous) function. Get count of entries in list of a key.
     *
     * @param key
     *
     * @return
     */
    public int getCountEntries(final java.lang.String key) {
        // The count and the local failure codes share one int, so -1001, -1002 and -1003 mean no
        // client, transport failure and other error.
        final TClientPool.BizzConfig bCfg = this.getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrCntList64Service.Client> pool = this.getClientPool();
            StrCntList64Service.Client cli = pool.borrowClient();

            if (cli == null) {
                return -1001;
            }

            try {
                int ret = cli.getCountEntries(bCfg.getOpHandle(), key);
                pool.returnClient(cli);
                return ret;

            } catch (org.apache.thrift.transport.TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry += 1;

            } catch (org.apache.thrift.TException ex) {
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
     * this is a syn(chronous) function. getSlice greater than entry.
     *
     * @param key
     * @param entry
     * @param count
     * @param beforeCount
     *
     * @return TValueResult
     */
    public TValueResult getSliceGreaterFrom(final java.lang.String key, final java.lang.Long entry, final int count, final int beforeCount) {
        // entry, count and beforeCount are passed unchanged. Failures return the shared
        // TValueResult constants.
        final TClientPool.BizzConfig bCfg = this.getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrCntList64Service.Client> pool = this.getClientPool();
            StrCntList64Service.Client cli = pool.borrowClient();

            if (cli == null) {
                return TValueResult_NO_CONNECTION;
            }

            try {
                TValueResult ret = cli.getSliceGreaterFrom(bCfg.getOpHandle(), key, entry, count, beforeCount);
                pool.returnClient(cli);
                return ret;

            } catch (org.apache.thrift.transport.TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry += 1;

            } catch (org.apache.thrift.TException ex) {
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
     * Returns the server's TCountResult for key. Attempt rules are the same as the other calls,
     * and the shared TCountResult constants are returned on failure.
     */
    public TCountResult getFieldCount(String key) {
        final TClientPool.BizzConfig bCfg = this.getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrCntList64Service.Client> pool = this.getClientPool();
            StrCntList64Service.Client cli = pool.borrowClient();

            if (cli == null) {
                return TCountResult_NO_CONNECTION;
            }

            try {
                TCountResult ret = cli.getFieldCount(bCfg.getOpHandle(), key);
                pool.returnClient(cli);
                return ret;

            } catch (org.apache.thrift.transport.TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry += 1;

            } catch (org.apache.thrift.TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TCountResult_BAD_REQUEST;

            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TCountResult_BAD_REQUEST;
            }
        }
        return TCountResult_BAD_CONNECTION;
    }

    /**
     * This is a syn(chronous) function. This function calls multiGetSlice
     * after doing split keys.
     *
     * @param keys
     * @param pos
     * @param count
     *
     * @return
     */
    public TMapDataResult mmultiGetSlice(final java.util.List<java.lang.String> keys, final int pos, final int count) {
        final TClientPool.BizzConfig bCfg = this.getBizzCfg();
        // Split by getMaxRdAtime(), with the same pos and count for every chunk. keys must be
        // non-null.
        if (keys.size() <= bCfg.getMaxRdAtime()) {
            return multiGetSlice(keys, pos, count);
        }

        List<TMapDataResult> listResults = new LinkedList<TMapDataResult>();
        // A custom error returns that chunk's result alone. Otherwise the slices of all chunks are
        // merged into one data map.
        List<List<String>> listListKeys = ZUtil.splitList(keys, bCfg.getMaxRdAtime());
        for (List<String> subListKeys : listListKeys) {
            TMapDataResult aresult = multiGetSlice(subListKeys, pos, count);
            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            }
            listResults.add(aresult);
        }

        return MergeMapDataResult(listResults);
    }

    /**
     * This is a syn(chronous) function. multiget slice fields on list from left
     * of multiple key.
     *
     * @param keys
     * @param pos
     * @param count
     *
     * @return
     */
    public TMapDataResult multiGetSlice(final java.util.List<java.lang.String> keys, final int pos, final int count) {
        // All keys go in one request, with no size check. Failures return the shared
        // TMapDataResult constants.
        final TClientPool.BizzConfig bCfg = this.getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrCntList64Service.Client> pool = this.getClientPool();
            StrCntList64Service.Client cli = pool.borrowClient();

            if (cli == null) {
                return TMapDataResult_NO_CONNECTION;
            }

            try {
                TMapDataResult ret = cli.multiGetSlice(bCfg.getOpHandle(), keys, pos, count);
                pool.returnClient(cli);
                return ret;

            } catch (org.apache.thrift.transport.TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry += 1;

            } catch (org.apache.thrift.TException ex) {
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
     * This is a syn(chronous) function. This function calls rmultiGetSlice
     * after doing split keys.
     *
     * @param keys
     * @param pos
     * @param count
     *
     * @return
     */
    public TMapDataResult rmmultiGetSlice(final java.util.List<java.lang.String> keys, final int pos, final int count) {
        final TClientPool.BizzConfig bCfg = this.getBizzCfg();
        // Split by getMaxRdAtime(), with the same pos and count for every chunk. keys must be
        // non-null.
        if (keys.size() <= bCfg.getMaxRdAtime()) {
            return rmultiGetSlice(keys, pos, count);
        }

        List<TMapDataResult> listResults = new LinkedList<TMapDataResult>();
        // A custom error returns that chunk's result alone. Otherwise the slices of all chunks are
        // merged.
        List<List<String>> listListKeys = ZUtil.splitList(keys, bCfg.getMaxRdAtime());
        for (List<String> subListKeys : listListKeys) {
            TMapDataResult aresult = rmultiGetSlice(subListKeys, pos, count);
            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            }
            listResults.add(aresult);
        }

        return MergeMapDataResult(listResults);
    }

    /**
     * This is a syn(chronous) function. multiget slice fields on list from end
     * of multiple key.
     *
     * @param keys
     * @param pos
     * @param count
     *
     * @return
     */
    public TMapDataResult rmultiGetSlice(final java.util.List<java.lang.String> keys, final int pos, final int count) {
        // All keys go in one request, with no size check. Failures return the shared
        // TMapDataResult constants.
        final TClientPool.BizzConfig bCfg = this.getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrCntList64Service.Client> pool = this.getClientPool();
            StrCntList64Service.Client cli = pool.borrowClient();

            if (cli == null) {
                return TMapDataResult_NO_CONNECTION;
            }

            try {
                TMapDataResult ret = cli.rmultiGetSlice(bCfg.getOpHandle(), keys, pos, count);
                pool.returnClient(cli);
                return ret;

            } catch (org.apache.thrift.transport.TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry += 1;

            } catch (org.apache.thrift.TException ex) {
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
     * This function calls hasEntries after doing splitting entries. This is a
     * syn(chronous) function.
     *
     * @param key
     * @param entries
     *
     * @return
     */
    public TValueResult hasMEntries(final java.lang.String key, final java.util.List<java.lang.Long> entries) {
        final TClientPool.BizzConfig bCfg = this.getBizzCfg();
        // Entries, not keys, are split here by getMaxRdAtime(). Every chunk is checked against the
        // same key. entries must be non-null.
        if (entries.size() <= bCfg.getMaxRdAtime()) {
            return hasEntries(key, entries);
        }

        List<TValueResult> listResults = new LinkedList<TValueResult>();
        // A custom error returns that chunk's result alone. Otherwise MergeValueResult
        // concatenates the chunk answers in chunk order, so the combined list follows the order of
        // entries.
        List<List<Long>> listEntries = ZUtil.splitList(entries, bCfg.getMaxRdAtime());
        for (List<Long> subEntries : listEntries) {
            TValueResult aresult = hasEntries(key, subEntries);
            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            }
            listResults.add(aresult);
        }

        return MergeValueResult(listResults);
    }

    /**
     * This is a syn(chronous) function. Check list of values existing in list
     * of a key.
     *
     * @param key
     * @param entries
     *
     * @return
     */
    public TValueResult hasEntries(final java.lang.String key, final java.util.List<java.lang.Long> entries) {
        // All entries go in one request, with no size check. Failures return the shared
        // TValueResult constants.
        final TClientPool.BizzConfig bCfg = this.getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrCntList64Service.Client> pool = this.getClientPool();
            StrCntList64Service.Client cli = pool.borrowClient();

            if (cli == null) {
                return TValueResult_NO_CONNECTION;
            }

            try {
                TValueResult ret = cli.hasEntries(bCfg.getOpHandle(), key, entries);
                pool.returnClient(cli);
                return ret;

            } catch (org.apache.thrift.transport.TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry += 1;

            } catch (org.apache.thrift.TException ex) {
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
     * This function calls multiGetCountEntries after doing splitting keys.
     * This is a syn(chronous) function.
     *
     * @param keys
     *
     * @return
     */
    public TMapCountResult mmultiGetCountEntries(final java.util.List<java.lang.String> keys) {
        final TClientPool.BizzConfig bCfg = this.getBizzCfg();
        // Split by getMaxRdAtime(). keys must be non-null.
        if (keys.size() <= bCfg.getMaxRdAtime()) {
            return multiGetCountEntries(keys);
        }

        List<TMapCountResult> listResults = new LinkedList<TMapCountResult>();
        // A custom error returns that chunk's result alone. Otherwise the count maps are merged by
        // MergeMapCountResult.
        List<List<String>> listListKeys = ZUtil.splitList(keys, bCfg.getMaxRdAtime());
        for (List<String> subListKeys : listListKeys) {
            TMapCountResult aresult = multiGetCountEntries(subListKeys);
            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            }
            listResults.add(aresult);
        }

        return MergeMapCountResult(listResults);
    }

    /**
     * This is a syn(chronous) function. Get count entries of a given list of
     * key.
     *
     * @param keys
     *
     * @return
     */
    public TMapCountResult multiGetCountEntries(final java.util.List<java.lang.String> keys) {
        // All keys go in one request, with no size check. Failures return the shared
        // TMapCountResult constants.
        final TClientPool.BizzConfig bCfg = this.getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrCntList64Service.Client> pool = this.getClientPool();
            StrCntList64Service.Client cli = pool.borrowClient();

            if (cli == null) {
                return TMapCountResult_NO_CONNECTION;
            }

            try {
                TMapCountResult ret = cli.multiGetCountEntries(bCfg.getOpHandle(), keys);
                pool.returnClient(cli);
                return ret;

            } catch (org.apache.thrift.transport.TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry += 1;

            } catch (org.apache.thrift.TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapCountResult_BAD_REQUEST;

            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapCountResult_BAD_REQUEST;
            }
        }
        return TMapCountResult_BAD_CONNECTION;
    }

    /**
     * This function calls multiGetFieldCount after doing splitting keys. This
     * is a syn(chronous) function.
     *
     * @param keys
     *
     * @return
     */
    public TMapCountResult mmultiGetFieldCount(final java.util.List<java.lang.String> keys) {
        final TClientPool.BizzConfig bCfg = this.getBizzCfg();
        // Split by getMaxRdAtime(). keys must be non-null.
        if (keys.size() <= bCfg.getMaxRdAtime()) {
            return multiGetFieldCount(keys);
        }

        List<TMapCountResult> listResults = new LinkedList<TMapCountResult>();
        // A custom error returns that chunk's result alone. Otherwise the count maps are merged by
        // MergeMapCountResult.
        List<List<String>> listListKeys = ZUtil.splitList(keys, bCfg.getMaxRdAtime());
        for (List<String> subListKeys : listListKeys) {
            TMapCountResult aresult = multiGetFieldCount(subListKeys);
            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            }
            listResults.add(aresult);
        }

        return MergeMapCountResult(listResults);
    }

    /**
     * This is a syn(chronous) function. Get multiple field count belonging to
     * list of key which specified at list key argument.
     *
     * @param keys
     *
     * @return
     */
    public TMapCountResult multiGetFieldCount(final List<String> keys) {
        // All keys go in one request, with no size check. Failures return the shared
        // TMapCountResult constants.
        final TClientPool.BizzConfig bCfg = this.getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrCntList64Service.Client> pool = this.getClientPool();
            StrCntList64Service.Client cli = pool.borrowClient();

            if (cli == null) {
                return TMapCountResult_NO_CONNECTION;
            }

            try {
                TMapCountResult ret = cli.multiGetFieldCount(bCfg.getOpHandle(), keys);
                pool.returnClient(cli);
                return ret;

            } catch (org.apache.thrift.transport.TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry += 1;

            } catch (org.apache.thrift.TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapCountResult_BAD_REQUEST;

            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapCountResult_BAD_REQUEST;
            }
        }
        return TMapCountResult_BAD_CONNECTION;

    }

    /**
     * This is a syn(chronous) function. Check if a given entry exists in list
     * of multiple keys. This function calls hasEntryInKeys after doing
     * splitting keys.
     *
     * @param entry
     * @param keys
     *
     * @return
     */
    public TListKeyResult hasEntryInMKeys(final Long entry, final List<String> keys) {
        final TClientPool.BizzConfig bCfg = this.getBizzCfg();
        // Keys are split by getMaxRdAtime(), and every chunk is checked for the same entry. keys
        // must be non-null.
        if (keys.size() <= bCfg.getMaxRdAtime()) {
            return hasEntryInKeys(entry, keys);
        }

        List<TListKeyResult> listResults = new LinkedList<TListKeyResult>();
        // A custom error returns that chunk's result alone. Otherwise MergeListKeyResult joins the
        // key lists and error maps in chunk order.
        List<List<String>> listListKeys = ZUtil.splitList(keys, bCfg.getMaxRdAtime());
        for (List<String> subListKeys : listListKeys) {
            TListKeyResult aresult = hasEntryInKeys(entry, subListKeys);
            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            }
            listResults.add(aresult);
        }

        return MergeListKeyResult(listResults);
    }

    /**
     * This is a syn(chronous) function. Check if a given entry exists in list
     * of multiple keys.
     *
     * @param entry
     * @param keys
     *
     * @return
     */
    public TListKeyResult hasEntryInKeys(final java.lang.Long entry, final java.util.List<java.lang.String> keys) {
        // All keys go in one request, with no size check. Failures return the shared
        // TListKeyResult constants.
        final TClientPool.BizzConfig bCfg = this.getBizzCfg();

        int retry = 0;
        while (retry < bCfg.getNRetry()) {
            TClientPool<StrCntList64Service.Client> pool = this.getClientPool();
            StrCntList64Service.Client cli = pool.borrowClient();

            if (cli == null) {
                return TListKeyResult_NO_CONNECTION;
            }

            try {
                TListKeyResult ret = cli.hasEntryInKeys(bCfg.getOpHandle(), entry, keys);
                pool.returnClient(cli);
                return ret;

            } catch (org.apache.thrift.transport.TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                retry += 1;

            } catch (org.apache.thrift.TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TListKeyResult_BAD_REQUEST;

            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TListKeyResult_BAD_REQUEST;
            }
        }
        return TListKeyResult_BAD_CONNECTION;
    }
}
/////////////////////////
//ZIMPLEMENT END //
/////////////////////////
