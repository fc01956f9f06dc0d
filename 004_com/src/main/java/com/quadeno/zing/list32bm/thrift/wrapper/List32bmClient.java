/*
 * Wraps a pooled Thrift client for List32bmService. Each public method borrows a client from the
 * pool registered under this instance's name and makes a remote call. It returns the client to the
 * pool on success and invalidates it on failure. Failures become local codes or shared result
 * objects: -1001 when the pool gives no client, -1002 when every attempt ended in a transport
 * error, and -1003 for any other error. The retrying calls retry only on TTransportException, up
 * to the retry count in the business config cached at construction. That config also supplies the
 * op handle that most remote calls take as their first argument. The mmulti-style methods cut
 * large inputs into sub-lists sized by the config's read or write limit and run the single-batch
 * method once per chunk. They stop at the first custom error and otherwise fold the chunk results
 * together, either keeping a last error code or using the static Merge helpers.
 */
package com.quadeno.zing.list32bm.thrift.wrapper;

import com.quadeno.zing.common.ZErrorHelper;
import com.quadeno.zing.common.ZUtil;
import com.quadeno.zing.list32bm.thrift.ChangeTypeOption;
import com.quadeno.zing.list32bm.thrift.List32bmService;
import com.quadeno.zing.list32bm.thrift.SetOp;
import com.quadeno.zing.list32bm.thrift.TByteArrMapDataResult;
import com.quadeno.zing.list32bm.thrift.TByteArrResult;
import com.quadeno.zing.list32bm.thrift.TData;
import com.quadeno.zing.list32bm.thrift.TEntryResult;
import com.quadeno.zing.list32bm.thrift.TKeyEntry;
import com.quadeno.zing.list32bm.thrift.TListKeyResult;
import com.quadeno.zing.list32bm.thrift.TMapCountResult;
import com.quadeno.zing.list32bm.thrift.TMapDataResult;
import com.quadeno.zing.list32bm.thrift.TMapErrorResult;
import com.quadeno.zing.list32bm.thrift.TPairKey;
import com.quadeno.zing.list32bm.thrift.TValue;
import com.quadeno.zing.list32bm.thrift.TValueResult;
import com.quadeno.zing.logger.ZLogger;
import com.quadeno.zing.thriftpool.TClientPool;
import com.quadeno.zing.thriftpool.ZClientPoolUtil;
import com.quadeno.zing.zcommon.thrift.PutPolicy;
import com.quadeno.zing.zcommon.thrift.TAppConnInfo;
import com.quadeno.zing.zcommon.thrift.TAppInfo;
import com.quadeno.zing.zcommon.thrift.TServiceState;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.apache.log4j.Priority;
import org.apache.thrift.TException;
import org.apache.thrift.TServiceClientFactory;
import org.apache.thrift.transport.TTransportException;

/**
 * An instance is bound to one pool name. Every lookup through ZClientPoolUtil is keyed by this
 * class and that name, so two instances built with the same name reach the same pool and config
 * entries. The only per-instance state read after construction is the name and the cached business
 * config.
 */
public class List32bmClient {

    /**
     * Class key passed to every ZClientPoolUtil call and to the logger lookup, so pool settings
     * and log output for all instances are grouped under this class.
     */
    private static final Class _ThisClass = List32bmClient.class;
    /**
     * Shared by all instances; both Log overloads write through it at whatever priority the caller
     * passes.
     */
    private static final Logger _Logger = ZLogger.getLogger(_ThisClass);
    /**
     * Set once in the constructor and never changed. Together with _ThisClass it selects which
     * pool and which business config this instance uses.
     */
    private final String _name;
    /**
     * Fetched once in _initialize and then read by every retrying and splitting method for the
     * retry count, the op handle and the read and write size limits.
     */
    private TClientPool.BizzConfig _bizzCfg;
    private List32bmService.Client _aclient;

    /**
     * Sets up the pool during construction, so the instance is ready for calls as soon as the
     * constructor returns; there is no separate init call to make.
     */
    public List32bmClient(String name) {
        // Checked only when the JVM runs with assertions enabled. Otherwise a null or empty name
        // passes on unchanged into the pool setup.
        assert name != null && !name.isEmpty();

        _name = name;
        // Must run after _name is assigned, because every step in _initialize keys its lookups on
        // the name.
        _initialize();
    }

    public String getName() {
        return _name;
    }

    /**
     * Registers default pool properties under this class and name, builds the pools with the
     * List32bmService client factory, and then caches the business config. Each later call reads
     * the cached config from the _bizzCfg field.
     */
    private void _initialize() {
        // Comes before GetListPools in this sequence, so the defaults for this name are registered
        // before the pools for it are created.
        ZClientPoolUtil.SetDefaultPoolProp(_ThisClass, _name, null, null, 5000, 3, 50, 10);
        // The factory is what the pool uses to make List32bmService.Client objects. This is why
        // getClientPool can later cast the pool to that client type.
        ZClientPoolUtil.GetListPools(_ThisClass, _name, (TServiceClientFactory) new List32bmService.Client.Factory());
        // Read once and kept. Later calls reach this same reference through getBizzCfg instead of
        // asking ZClientPoolUtil again.
        _bizzCfg = ZClientPoolUtil.GetBizzCfg(_ThisClass, _name);
    }

    /**
     * Looks the pool up by class and name on every call instead of caching it in a field. The
     * unchecked cast relies on _initialize having built this pool with the List32bmService
     * factory.
     */
    private TClientPool<List32bmService.Client> getClientPool() {
        return (TClientPool<List32bmService.Client>) ZClientPoolUtil.GetPool(_ThisClass, _name);
    }

    /**
     * Returns the config cached at construction; every retry loop and every chunking method reads
     * its limits from here.
     */
    private TClientPool.BizzConfig getBizzCfg() {
        return _bizzCfg;
    }

    /**
     * Shared result objects for the no-client case, one per result type; the retrying methods
     * return them when borrowClient gives null. The same instance goes to every caller, so a
     * caller that changes fields on one changes them for all later callers as well.
     */
    public static final TValueResult TValueResult_NO_CONNECTION = new TValueResult(-1001);
    public static final TMapErrorResult TMapErrorResult_NO_CONNECTION = new TMapErrorResult(-1001);
    public static final TMapDataResult TMapDataResult_NO_CONNECTION = new TMapDataResult(-1001);
    /**
     * Returned by the retrying methods when the loop runs out, meaning every attempt ended in a
     * transport error or the retry count was 0.
     */
    public static final TValueResult TValueResult_BAD_CONNECTION = new TValueResult(-1002);
    public static final TMapErrorResult TMapErrorResult_BAD_CONNECTION = new TMapErrorResult(-1002);
    public static final TMapDataResult TMapDataResult_BAD_CONNECTION = new TMapDataResult(-1002);
    /**
     * Returned when a call fails with a Thrift error other than a transport error, or with any
     * other exception. Neither case is retried.
     */
    public static final TValueResult TValueResult_BAD_REQUEST = new TValueResult(-1003);
    public static final TMapErrorResult TMapErrorResult_BAD_REQUEST = new TMapErrorResult(-1003);
    public static final TMapDataResult TMapDataResult_BAD_REQUEST = new TMapDataResult(-1003);

    /**
     * Logs only the throwable with a null message. Only the single-attempt methods such as ping,
     * getIfSig and the sequence getters use this overload.
     */
    private static void Log(Priority level, Throwable t) {
        _Logger.log(level, (String) null, t);
    }

    /**
     * Used by the retrying methods. From the second attempt on, it adds the attempt number to the
     * message so repeated transport failures can be told apart; for example, retry 2 logs
     * "Request's still failed at retry 2" together with the exception.
     */
    private static void Log(Priority level, Throwable t, int retry) {
        // retry counts from 0, so a failure on the first attempt takes the else branch and is
        // logged with no message.
        if (retry > 0) {
            String message = "Request's still failed at retry " + retry;
            _Logger.log(level, message, t);
        } else {
            //su dung method co san cua log4j
            _Logger.log(level, (String) null, t);
        }
    }

    /*
     * MERGE MAP DATA
     */
    public static TMapDataResult MergeMapDataResult(List<TMapDataResult> listResults) {
        // A null list gives null rather than an error result. The chunking methods in this class
        // always pass a non-null list they built themselves, so they never hit this case.
        if (listResults == null) {
            return null;
        }

        // Starts at code 0 so that ZUtil.mergeError decides how the first chunk's code combines.
        // With an empty list, the result keeps error 0 and whatever maps the no-arg constructor
        // leaves.
        TMapDataResult ret = new TMapDataResult();
        ret.error = 0;

        for (TMapDataResult aresult : listResults) {
            // Folds each chunk's code, data map and error map in list order. How codes combine and
            // what happens to keys seen in two chunks is decided by ZUtil.mergeError and
            // ZUtil.mergeMap.
            ret.error = ZUtil.mergeError(ret.error, aresult.error);
            ret.dataMap = ZUtil.mergeMap(ret.dataMap, aresult.dataMap);
            ret.errorMap = ZUtil.mergeMap(ret.errorMap, aresult.errorMap);
        }

        return ret;
    }

    /*
     * MERGE MAP ERROR RESULT
     */
    public static TMapErrorResult MergeMapErrorResult(List<TMapErrorResult> listResults) {
        // Same null-in, null-out rule as the map-data merge; the chunking methods here never pass
        // null.
        if (listResults == null) {
            return null;
        }

        // Begins from code 0, so an empty list merges to a result with error 0 and no error map
        // added.
        TMapErrorResult ret = new TMapErrorResult();
        ret.error = 0;

        for (TMapErrorResult aresult : listResults) {
            // Only the code and the per-key error map are folded in, since the results merged here
            // carry no data map.
            ret.error = ZUtil.mergeError(ret.error, aresult.error);
            ret.errorMap = ZUtil.mergeMap(ret.errorMap, aresult.errorMap);
        }

        return ret;
    }

    /**
     * No-client objects for the entry, count, key-list and byte-array result types. With these,
     * every result type returned by this class has its own -1001, -1002 and -1003 instances.
     */
    public static final TEntryResult TEntryResult_NO_CONNECTION = new TEntryResult(-1001);
    public static final TMapCountResult TMapCountResult_NO_CONNECTION = new TMapCountResult(-1001);
    public static final TListKeyResult TListKeyResult_NO_CONNECTION = new TListKeyResult(-1001);
    public static final TByteArrResult TByteArrResult_NO_CONNECTION = new TByteArrResult(-1001);
    public static final TByteArrMapDataResult TByteArrMapDataResult_NO_CONNECTION = new TByteArrMapDataResult(-1001);
    
    /**
     * Transport-failure instances for the same result types, returned once the retry loop is used
     * up.
     */
    public static final TEntryResult TEntryResult_BAD_CONNECTION = new TEntryResult(-1002);
    public static final TMapCountResult TMapCountResult_BAD_CONNECTION = new TMapCountResult(-1002);
    public static final TListKeyResult TListKeyResult_BAD_CONNECTION = new TListKeyResult(-1002);
    public static final TByteArrResult TByteArrResult_BAD_CONNECTION = new TByteArrResult(-1002);
    public static final TByteArrMapDataResult TByteArrMapDataResult_BAD_CONNECTION = new TByteArrMapDataResult(-1002);
    
    /**
     * Bad-request instances for the same result types, returned on non-transport Thrift errors and
     * other exceptions.
     */
    public static final TEntryResult TEntryResult_BAD_REQUEST = new TEntryResult(-1003);
    public static final TMapCountResult TMapCountResult_BAD_REQUEST = new TMapCountResult(-1003);
    public static final TListKeyResult TListKeyResult_BAD_REQUEST = new TListKeyResult(-1003);
    public static final TByteArrResult TByteArrResult_BAD_REQUEST = new TByteArrResult(-1003);
    public static final TByteArrMapDataResult TByteArrMapDataResult_BAD_REQUEST = new TByteArrMapDataResult(-1003);

    /*
     * MERGE VALUE RESULT
     */
    
    public static TValue MergeValueEntries(TValue out, TValue dataList) {
        // A null dataList, a null entry list or an empty one returns out unchanged, and out may
        // itself still be null at that point.
        if (dataList == null || dataList.entries == null || dataList.entries.isEmpty()) {
            //same as do nothing...
            return out;
        }

        // Created only when there is something to add. If every chunk is empty, the merged
        // result's value stays null rather than becoming an empty TValue.
        if (out == null) {
            out = new TValue();
        }

        // The new list starts sized to the first non-empty batch; later batches grow it through
        // addAll.
        if (out.entries == null) {
            out.setEntries(new ArrayList(dataList.entries.size()));
        }

        // Appends in call order, so entries keep chunk order and duplicates across chunks are
        // kept. out is changed in place and also returned; for example, batches [a,b] then [c]
        // give entries [a,b,c].
        out.entries.addAll(dataList.entries);

        return out;
    }
    
    /**
     * Folds the per-chunk results of hasEntries. Codes are combined by ZUtil.mergeError and the
     * entries are appended into a single TValue. A null list gives null, and an empty list gives
     * error 0 with no value.
     */
    public static TValueResult MergeValueResult(List<TValueResult> listResults) {
        if (listResults == null) {
            return null;
        }

        TValueResult ret = new TValueResult();
        ret.error = 0;

        for (TValueResult aresult : listResults) {
            ret.error = ZUtil.mergeError(ret.error, aresult.error);
            // ret.value is reassigned each time because MergeValueEntries creates the TValue on
            // the first non-empty chunk and returns the same object afterwards.
            ret.value = MergeValueEntries(ret.value, aresult.value);
        }

        return ret;
    }

    /*
     * MERGE MAP COUNT RESULT
     */
    public static TMapCountResult MergeMapCountResult(List<TMapCountResult> listResults) {
        if (listResults == null) {
            return null;
        }

        // Starts at code 0; with an empty list the merged result has error 0 and no maps added.
        TMapCountResult ret = new TMapCountResult();
        ret.error = 0;

        for (TMapCountResult aresult : listResults) {
            // Combines the per-key count maps and error maps chunk by chunk, the same way the
            // map-data merge does.
            ret.error = ZUtil.mergeError(ret.error, aresult.error);
            ret.dataMap = ZUtil.mergeMap(ret.dataMap, aresult.dataMap);
            ret.errorMap = ZUtil.mergeMap(ret.errorMap, aresult.errorMap);
        }

        return ret;
    }

    /*
     * MERGE LIST KEY RESULT
     */
    public static TListKeyResult MergeListKeyResult(List<TListKeyResult> listResults) {
        if (listResults == null) {
            return null;
        }

        TListKeyResult ret = new TListKeyResult();
        ret.error = 0;

        for (TListKeyResult aresult : listResults) {
            ret.error = ZUtil.mergeError(ret.error, aresult.error);
            // Joins the matching keys from each chunk with ZUtil.mergeList, so the merged key list
            // holds the hits from every chunk in the order mergeList produces.
            ret.keys = ZUtil.mergeList(ret.keys, aresult.keys);
            ret.errorMap = ZUtil.mergeMap(ret.errorMap, aresult.errorMap);
        }

        return ret;
    }

    /*
     * MERGE BYTE ARRAY MAP DATA RESULT
     */
    public static TByteArrMapDataResult MergeMapDataBAResult(List<TByteArrMapDataResult> listResults) {
        if (listResults == null) {
            return null;
        }

        // Same fold as the map-data merge, but the data map here holds byte-array values; it
        // starts at error 0.
        TByteArrMapDataResult ret = new TByteArrMapDataResult();
        ret.error = 0;

        // Each chunk's code, byte-array data map and error map are folded in list order through
        // the ZUtil helpers.
        for (TByteArrMapDataResult aresult : listResults) {
            ret.error = ZUtil.mergeError(ret.error, aresult.error);
            ret.dataMap = ZUtil.mergeMap(ret.dataMap, aresult.dataMap);
            ret.errorMap = ZUtil.mergeMap(ret.errorMap, aresult.errorMap);
        }

        return ret;
    }

    /**
     * Makes a single attempt with no retry loop. Returns 0 when the remote ping comes back, -1001
     * when the pool has no client, -1002 on a transport error and -1003 on any other Thrift error.
     */
    public int ping() {
        TClientPool<List32bmService.Client> pool = getClientPool();
        List32bmService.Client cli = pool.borrowClient();
        // With no client there is nothing to invalidate or return, so the method exits at once.
        if (cli == null) {
            return -1001;
        }

        try {
            cli.ping();
            // The client goes back to the pool only after a successful call; both failure branches
            // below invalidate it instead.
            pool.returnClient(cli);

            return 0;
        } catch (TTransportException ex) {
            // Invalidating the client instead of returning it keeps a client that just failed at
            // the transport level from being borrowed again.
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
     * Makes a single attempt. null covers both the no-client case and a failed call, so a null
     * result alone does not tell the caller which of these happened.
     */
    public String getIfSig() {
        TClientPool<List32bmService.Client> pool = getClientPool();
        List32bmService.Client cli = pool.borrowClient();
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
     * Single attempt that returns the server's TAppInfo. Every failure, whether no client, a
     * transport error or another Thrift error, yields null.
     */
    public TAppInfo getAppInfo() {
        TClientPool<List32bmService.Client> pool = getClientPool();
        List32bmService.Client cli = pool.borrowClient();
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
     * Single attempt that returns the server's connection info. As with getAppInfo, all three
     * failure cases collapse to null.
     */
    public TAppConnInfo getAppConnInfo() {
        TClientPool<List32bmService.Client> pool = getClientPool();
        List32bmService.Client cli = pool.borrowClient();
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
     * Single attempt that returns the server's TServiceState, or null on any failure, after
     * invalidating the client.
     */
    public TServiceState getServiceState() {
        TClientPool<List32bmService.Client> pool = getClientPool();
        List32bmService.Client cli = pool.borrowClient();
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
     * Single attempt that passes on the server's counter as a long. On failure the local codes
     * -1001L, -1002L and -1003L come back through the same return value.
     */
    public long getReqSeq() {
        TClientPool<List32bmService.Client> pool = getClientPool();
        List32bmService.Client cli = pool.borrowClient();
        if (cli == null) {
            // A missing client is reported as -1001L, the long form of the no-connection code used
            // by the retrying methods.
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
     * Same single-attempt pattern as getReqSeq for the enqueue counter, with the same long failure
     * codes.
     */
    public long getEnqueSeq() {
        TClientPool<List32bmService.Client> pool = getClientPool();
        List32bmService.Client cli = pool.borrowClient();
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
     * Same single-attempt pattern for the dequeue counter; on a transport error the client is
     * invalidated and -1002L is returned.
     */
    public long getDequeSeq() {
        TClientPool<List32bmService.Client> pool = getClientPool();
        List32bmService.Client cli = pool.borrowClient();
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
     * Retrying write that reports 0 once the remote ow_put call returns without an exception. On
     * failure it returns -1001, -1002 or -1003. The key, value and policy are passed through
     * unchanged, with the configured op handle in front.
     */
    public int ow_put(Integer key, TValue tvalue, PutPolicy pp) {

        // Fetched once per call; the same config supplies the retry bound and the op handle for
        // every attempt.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        // Allows up to getNRetry attempts. With a retry count of 0 the loop never runs, and the
        // method returns -1002 without contacting the server.
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            // The pool and the client are fetched afresh on each attempt, so a retry after a
            // transport failure does not reuse the client that was just invalidated.
            TClientPool<List32bmService.Client> pool = getClientPool();
            List32bmService.Client cli = pool.borrowClient();
            // A missing client ends the method at once, even in the middle of retrying. If the
            // first attempt hits a transport error and the second borrow gives null, the result is
            // -1001, not -1002.
            if (cli == null) {
                return -1001;
            }

            try {
                // The remote call's result is not read. Reaching the next line only means the call
                // returned without throwing.
                cli.ow_put(bCfg.getOpHandle(), key, tvalue, pp);
                // returnClient sits inside the try, so an exception thrown while returning the
                // client also reaches a catch below and the client is invalidated.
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

        // Reached only after every attempt ended in a transport error, or when the retry count is
        // 0.
        return -1002;
    }

    /**
     * Same retry scheme as ow_put for removing one key. It reports 0 on a clean return and ignores
     * whatever the remote call returns.
     */
    public int ow_remove(Integer key) {

        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<List32bmService.Client> pool = getClientPool();
            List32bmService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }

            try {
                // The key goes to the server as given; a null Integer is not checked on this side.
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
     * Retrying ow_load for one key. It returns 0 once the remote call comes back, and -1001, -1002
     * or -1003 on no client, exhausted transport retries or another failure.
     */
    public int ow_load(Integer key) {

        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<List32bmService.Client> pool = getClientPool();
            List32bmService.Client cli = pool.borrowClient();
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
     * Retrying ow_swapKey for a pair of keys. swapNull is passed unchanged, and the method reports
     * only whether the call went through, not what the server did.
     */
    public int ow_swapKey(Integer key1, Integer key2, boolean swapNull) {

        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<List32bmService.Client> pool = getClientPool();
            List32bmService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }

            try {
                // Both keys and the swapNull flag go to the server in the order given; the call is
                // the same whichever key comes first.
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
     * Retrying ow_copyKey from key1 to key2, with the put policy and remIfNull flag passed
     * unchanged. Returns 0 on a clean return.
     */
    public int ow_copyKey(Integer key1, Integer key2, PutPolicy policy, boolean remIfNull) {
        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<List32bmService.Client> pool = getClientPool();
            List32bmService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }

            try {
                // Of the two keys, key1 is passed first, then key2, then the policy and the flag,
                // following the remote call's parameter order.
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
     * Sends listData through ow_multiPut, in one call when it fits the write limit and in chunks
     * otherwise. It returns the first custom error at once, or else the code of the last failing
     * chunk, or else 0. listData must not be null, because size() is called on it first.
     */
    public int ow_mmultiPut(List<TData> listData, PutPolicy pp) {

        TClientPool.BizzConfig bCfg = getBizzCfg();

        // The limit is inclusive: with a write limit of 100, exactly 100 items go in one call,
        // while 101 items take the chunked path.
        if (listData.size() <= bCfg.getMaxWrAtime()) {
            return ow_multiPut(listData, pp);
        }


        // Stays 0 unless some chunk fails, and a later successful chunk does not clear it. If
        // chunk 2 of 3 returns a code that isFail accepts and chunk 3 succeeds, chunk 2's code is
        // what comes back.
        int lastError = 0;

        // Chunks are sent one after another on the calling thread, each through the full retry
        // scheme of ow_multiPut.
        List<List<TData>> listListData = ZUtil.splitList(listData, bCfg.getMaxWrAtime());
        for (List<TData> subListData : listListData) {
            int error = ow_multiPut(subListData, pp);
            // A custom error stops the loop and is returned as is. Chunks already sent stay sent,
            // since nothing here undoes them.
            if (ZErrorHelper.isCustomError(error)) {
                return error;
            }
            // Other failures are recorded and the loop goes on, so the remaining chunks are still
            // sent.
            if (ZErrorHelper.isFail(error)) {
                lastError = error;
            }
        }

        // With several failing chunks only the last failure's code survives; earlier codes are
        // overwritten.
        return lastError;
    }

    /**
     * Single-batch write with retries. The whole list goes in one remote call, and the result is 0
     * on a clean return. It does not split the input, so callers with large lists go through
     * ow_mmultiPut.
     */
    public int ow_multiPut(List<TData> listData, PutPolicy pp) {

        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<List32bmService.Client> pool = getClientPool();
            List32bmService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }

            try {
                // The list is handed to the client as is. If a transport error triggers a retry,
                // the same whole batch is sent again.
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
     * Chunked form of ow_multiRemove using the write limit. It follows the same rules as
     * ow_mmultiPut: stop on a custom error, otherwise keep the last failing code.
     */
    public int ow_mmultiRemove(List<Integer> listKey) {

        TClientPool.BizzConfig bCfg = getBizzCfg();

        // A list at or below the write limit skips splitting and goes straight to a single call.
        if (listKey.size() <= bCfg.getMaxWrAtime()) {
            return ow_multiRemove(listKey);
        }

        int lastError = 0;

        // Keys are cut into sub-lists no larger than the write limit. Each sub-list goes through
        // ow_multiRemove with its own retries.
        List<List<Integer>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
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
     * Single-batch remove of all keys in one remote call with retries. It returns 0 on a clean
     * return, or -1001, -1002 or -1003.
     */
    public int ow_multiRemove(List<Integer> listKey) {

        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<List32bmService.Client> pool = getClientPool();
            List32bmService.Client cli = pool.borrowClient();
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
     * Chunked ow_multiLoad. Unlike the write-side chunkers it sizes chunks by the read limit, so
     * the two limits can split the same key list differently.
     */
    public int ow_mmultiLoad(List<Integer> listKey) {

        TClientPool.BizzConfig bCfg = getBizzCfg();

        // The comparison uses getMaxRdAtime, not the write limit used by the put and remove
        // chunkers.
        if (listKey.size() <= bCfg.getMaxRdAtime()) {
            return ow_multiLoad(listKey);
        }

        int lastError = 0;

        List<List<Integer>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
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
     * Single-batch ow_multiLoad with retries. The whole key list goes in one call, and the method
     * reports only whether that call went through.
     */
    public int ow_multiLoad(List<Integer> listKey) {

        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<List32bmService.Client> pool = getClientPool();
            List32bmService.Client cli = pool.borrowClient();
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
     * Chunks TPairKey pairs by the write limit and runs ow_multiSwapKey per chunk with the same
     * swapNull flag. Each pair stays whole inside one chunk, because the list is split by element.
     */
    public int ow_mmultiSwapKey(List<TPairKey> listPairKey, boolean swapNull) {

        TClientPool.BizzConfig bCfg = getBizzCfg();

        // Up to the write limit, the pairs go in one call with no splitting.
        if (listPairKey.size() <= bCfg.getMaxWrAtime()) {
            return ow_multiSwapKey(listPairKey, swapNull);
        }

        int lastError = 0;

        List<List<TPairKey>> listListPairKey = ZUtil.splitList(listPairKey, bCfg.getMaxWrAtime());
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
     * Chunked ow_multiCopyKey, with the policy and remIfNull applied alike to every chunk. Returns
     * the first custom error, or otherwise the last failing code or 0.
     */
    public int ow_mmultiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull) {

        TClientPool.BizzConfig bCfg = getBizzCfg();

        if (listPairKey.size() <= bCfg.getMaxWrAtime()) {
            // A list that fits the write limit goes through one ow_multiCopyKey call and its own
            // retries.
            return ow_multiCopyKey(listPairKey, policy, remIfNull);
        }

        int lastError = 0;

        List<List<TPairKey>> listListPairKey = ZUtil.splitList(listPairKey, bCfg.getMaxWrAtime());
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
     * Single-batch swap of all pairs in one remote call. It returns 0 once the call returns, and
     * transport errors are retried up to the configured count.
     */
    public int ow_multiSwapKey(List<TPairKey> listPairKey, boolean swapNull) {

        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<List32bmService.Client> pool = getClientPool();
            List32bmService.Client cli = pool.borrowClient();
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
     * Single-batch copy of all pairs in one remote call with retries; the policy and flag are
     * forwarded unchanged.
     */
    public int ow_multiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull) {

        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<List32bmService.Client> pool = getClientPool();
            List32bmService.Client cli = pool.borrowClient();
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
     * Retrying ow_removeCache for one key. It reports 0 on a clean return and ignores any remote
     * result.
     */
    public int ow_removeCache(Integer key) {

        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<List32bmService.Client> pool = getClientPool();
            List32bmService.Client cli = pool.borrowClient();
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
     * Chunked ow_multiRemoveCache by the write limit, stopping at a custom error and otherwise
     * keeping the last failing code.
     */
    public int ow_mmultiRemoveCache(List<Integer> listKey) {

        TClientPool.BizzConfig bCfg = getBizzCfg();

        if (listKey.size() <= bCfg.getMaxWrAtime()) {
            return ow_multiRemoveCache(listKey);
        }

        int lastError = 0;

        List<List<Integer>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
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
     * Single-batch ow_multiRemoveCache with retries; all keys go in one remote call.
     */
    public int ow_multiRemoveCache(List<Integer> listKey) {

        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<List32bmService.Client> pool = getClientPool();
            List32bmService.Client cli = pool.borrowClient();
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
     * Retrying put that passes the server's long result through unchanged. Local failures come
     * back as -1001L, -1002L or -1003L through the same return value.
     */
    public long put(Integer key, TValue tvalue, PutPolicy pp) {

        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<List32bmService.Client> pool = getClientPool();
            List32bmService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001L;
            }

            try {
                // Unlike ow_put, the remote result is kept and returned, so the caller sees
                // whatever code the server produced.
                long ret = cli.put(bCfg.getOpHandle(), key, tvalue, pp);
                pool.returnClient(cli);

                // The client is returned to the pool before the result is handed back, so a slow
                // caller does not keep the client borrowed.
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

        // Reached only when every attempt ended in a transport error or the retry count is 0.
        return -1002L;
    }

    /**
     * Retrying remove for one key that returns the server's long result, or one of the local long
     * codes.
     */
    public long remove(Integer key) {

        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<List32bmService.Client> pool = getClientPool();
            List32bmService.Client cli = pool.borrowClient();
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
     * Retrying load for one key. It forwards the server's long result and retries only on
     * transport errors.
     */
    public long load(Integer key) {

        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<List32bmService.Client> pool = getClientPool();
            List32bmService.Client cli = pool.borrowClient();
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
     * Retrying swapKey that returns the server's long result. key1, key2 and swapNull are passed
     * in the order given.
     */
    public long swapKey(Integer key1, Integer key2, boolean swapNull) {

        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<List32bmService.Client> pool = getClientPool();
            List32bmService.Client cli = pool.borrowClient();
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
     * Retrying copyKey from key1 to key2 that returns the server's long result. The policy and
     * remIfNull flag are forwarded as given.
     */
    public long copyKey(Integer key1, Integer key2, PutPolicy policy, boolean remIfNull) {
        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<List32bmService.Client> pool = getClientPool();
            List32bmService.Client cli = pool.borrowClient();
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
     * Long-returning counterpart of ow_mmultiPut. A list within the write limit gives the server's
     * result from one multiPut call. A longer list returns the first custom error, or otherwise
     * the last failing code, or 0L.
     */
    public long mmultiPut(List<TData> listData, PutPolicy pp) {

        TClientPool.BizzConfig bCfg = getBizzCfg();

        if (listData.size() <= bCfg.getMaxWrAtime()) {
            return multiPut(listData, pp);
        }


        // Starts at 0L, so a split run where no chunk fails returns 0L rather than any chunk's own
        // success value.
        long lastError = 0L;

        List<List<TData>> listListData = ZUtil.splitList(listData, bCfg.getMaxWrAtime());
        for (List<TData> subListData : listListData) {
            long error = multiPut(subListData, pp);
            // A custom error from any chunk is returned at once, and the chunks after it are not
            // sent.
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
     * Single-batch multiPut with retries that passes the server's long result through; the whole
     * list goes in one call.
     */
    public long multiPut(List<TData> listData, PutPolicy pp) {

        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<List32bmService.Client> pool = getClientPool();
            List32bmService.Client cli = pool.borrowClient();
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
     * Chunked multiRemove by the write limit. It stops at the first custom error; otherwise it
     * returns the last failing chunk's code or 0L.
     */
    public long mmultiRemove(List<Integer> listKey) {

        TClientPool.BizzConfig bCfg = getBizzCfg();

        if (listKey.size() <= bCfg.getMaxWrAtime()) {
            return multiRemove(listKey);
        }

        long lastError = 0L;

        List<List<Integer>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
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
     * Single-batch multiRemove with retries; returns the server's long result or a local long
     * failure code.
     */
    public long multiRemove(List<Integer> listKey) {

        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<List32bmService.Client> pool = getClientPool();
            List32bmService.Client cli = pool.borrowClient();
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
     * Chunked multiLoad sized by the read limit; the fold rules match mmultiRemove.
     */
    public long mmultiLoad(List<Integer> listKey) {

        TClientPool.BizzConfig bCfg = getBizzCfg();

        // Uses getMaxRdAtime, so a load is split at the read limit while puts and removes use the
        // write limit.
        if (listKey.size() <= bCfg.getMaxRdAtime()) {
            return multiLoad(listKey);
        }

        long lastError = 0L;

        List<List<Integer>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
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
     * Single-batch multiLoad with retries that returns the server's long result.
     */
    public long multiLoad(List<Integer> listKey) {

        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<List32bmService.Client> pool = getClientPool();
            List32bmService.Client cli = pool.borrowClient();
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
     * Chunks pairs by the write limit and calls multiSwapKey on each. It returns the first custom
     * error, or otherwise the last failing code or 0L.
     */
    public long mmultiSwapKey(List<TPairKey> listPairKey, boolean swapNull) {

        TClientPool.BizzConfig bCfg = getBizzCfg();

        if (listPairKey.size() <= bCfg.getMaxWrAtime()) {
            return multiSwapKey(listPairKey, swapNull);
        }

        long lastError = 0L;

        List<List<TPairKey>> listListPairKey = ZUtil.splitList(listPairKey, bCfg.getMaxWrAtime());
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
     * Chunked multiCopyKey, with the same policy and remIfNull for every chunk; the folding is the
     * same as in mmultiSwapKey.
     */
    public long mmultiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull) {

        TClientPool.BizzConfig bCfg = getBizzCfg();

        if (listPairKey.size() <= bCfg.getMaxWrAtime()) {
            return multiCopyKey(listPairKey, policy, remIfNull);
        }

        long lastError = 0L;

        List<List<TPairKey>> listListPairKey = ZUtil.splitList(listPairKey, bCfg.getMaxWrAtime());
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
     * Single-batch multiSwapKey with retries; returns the server's long result.
     */
    public long multiSwapKey(List<TPairKey> listPairKey, boolean swapNull) {

        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<List32bmService.Client> pool = getClientPool();
            List32bmService.Client cli = pool.borrowClient();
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
     * Single-batch multiCopyKey with retries; returns the server's long result, or -1001L, -1002L
     * or -1003L.
     */
    public long multiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull) {

        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<List32bmService.Client> pool = getClientPool();
            List32bmService.Client cli = pool.borrowClient();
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
     * Retrying removeCache for one key that returns the server's long result.
     */
    public long removeCache(Integer key) {

        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<List32bmService.Client> pool = getClientPool();
            List32bmService.Client cli = pool.borrowClient();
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
     * Chunked multiRemoveCache by the write limit; it returns the first custom error, or the last
     * failing code, or 0L.
     */
    public long mmultiRemoveCache(List<Integer> listKey) {

        TClientPool.BizzConfig bCfg = getBizzCfg();

        if (listKey.size() <= bCfg.getMaxWrAtime()) {
            return multiRemoveCache(listKey);
        }

        long lastError = 0L;

        List<List<Integer>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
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
     * Single-batch multiRemoveCache with retries that returns the server's long result.
     */
    public long multiRemoveCache(List<Integer> listKey) {

        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<List32bmService.Client> pool = getClientPool();
            List32bmService.Client cli = pool.borrowClient();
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
     * Retrying syn_put that returns the server's int result. Local failures use the same int codes
     * as the ow_ methods, so callers read both through one set of values.
     */
    public int syn_put(Integer key, TValue tvalue, PutPolicy pp) {

        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<List32bmService.Client> pool = getClientPool();
            List32bmService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }

            try {
                // The int reply is kept and returned after the client is back in the pool.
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
     * Retrying syn_remove for one key; returns the server's int result or -1001, -1002 or -1003.
     */
    public int syn_remove(Integer key) {

        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<List32bmService.Client> pool = getClientPool();
            List32bmService.Client cli = pool.borrowClient();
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
     * Retrying syn_pop for one key that returns the server's TValueResult. Failures return the
     * shared TValueResult constants instead of new objects.
     */
    public TValueResult syn_pop(Integer key) {

        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<List32bmService.Client> pool = getClientPool();
            List32bmService.Client cli = pool.borrowClient();
            if (cli == null) {
                // The shared no-connection instance is returned, so callers should read its error
                // field rather than check for null.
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

                // A non-transport Thrift error returns the shared bad-request instance with error
                // -1003 and is not retried.
                return TValueResult_BAD_REQUEST;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);

                return TValueResult_BAD_REQUEST;
            }
        }

        // The shared bad-connection instance, error -1002, is returned once every attempt has
        // ended in a transport error.
        return TValueResult_BAD_CONNECTION;
    }

    /**
     * Retrying syn_load for one key that returns the server's int result.
     */
    public int syn_load(Integer key) {

        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<List32bmService.Client> pool = getClientPool();
            List32bmService.Client cli = pool.borrowClient();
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
     * Retrying syn_swapKey that returns the server's int result; the keys and swapNull are
     * forwarded unchanged.
     */
    public int syn_swapKey(Integer key1, Integer key2, boolean swapNull) {

        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<List32bmService.Client> pool = getClientPool();
            List32bmService.Client cli = pool.borrowClient();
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
     * Retrying syn_copyKey that returns the server's int result; key1, key2, policy and remIfNull
     * are forwarded in that order.
     */
    public int syn_copyKey(Integer key1, Integer key2, PutPolicy policy, boolean remIfNull) {
        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<List32bmService.Client> pool = getClientPool();
            List32bmService.Client cli = pool.borrowClient();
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
     * Sends listData through syn_multiPut, in one call if it fits the write limit or otherwise in
     * chunks. The chunk results are combined with MergeMapErrorResult, and the first chunk with a
     * custom error is returned by itself.
     */
    public TMapErrorResult syn_mmultiPut(List<TData> listData, PutPolicy pp) {

        TClientPool.BizzConfig bCfg = getBizzCfg();

        // Within the write limit, the single result from syn_multiPut is returned as is, with no
        // merge step.
        if (listData.size() <= bCfg.getMaxWrAtime()) {
            return syn_multiPut(listData, pp);
        }

        // Collects the chunk results in send order so that the merge sees them in the same order.
        List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();

        // Each chunk holds at most getMaxWrAtime items and gets its own retry budget in
        // syn_multiPut.
        List<List<TData>> listListData = ZUtil.splitList(listData, bCfg.getMaxWrAtime());
        for (List<TData> subListData : listListData) {
            TMapErrorResult aresult = syn_multiPut(subListData, pp);
            // Reads aresult.error directly. A shared constant returned by syn_multiPut is checked
            // the same way as a server reply.
            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            }
            // A chunk whose code is not custom is kept even if it failed, so its per-key errors
            // end up in the merged error map.
            listResults.add(aresult);
        }

        // Three chunks with per-key errors {k1} and {k5} merge to one result carrying both keys,
        // with the code combined by ZUtil.mergeError.
        return MergeMapErrorResult(listResults);
    }

    /**
     * Single-batch syn_multiPut with retries that returns the server's TMapErrorResult. Failures
     * return the shared TMapErrorResult constants.
     */
    public TMapErrorResult syn_multiPut(List<TData> listData, PutPolicy pp) {

        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<List32bmService.Client> pool = getClientPool();
            List32bmService.Client cli = pool.borrowClient();
            if (cli == null) {
                // With no client, the shared no-connection instance (error -1001) is returned and
                // nothing is sent.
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

                // A non-transport Thrift error gives the shared bad-request instance and ends the
                // call without retrying.
                return TMapErrorResult_BAD_REQUEST;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);

                return TMapErrorResult_BAD_REQUEST;
            }
        }

        // Returned after the retry count is used up by transport errors, or at once when that
        // count is 0.
        return TMapErrorResult_BAD_CONNECTION;
    }

    /**
     * Chunked syn_multiRemove by the write limit. Chunk results are merged with
     * MergeMapErrorResult unless a chunk returns a custom error, which is then returned alone.
     */
    public TMapErrorResult syn_mmultiRemove(List<Integer> listKey) {

        TClientPool.BizzConfig bCfg = getBizzCfg();

        if (listKey.size() <= bCfg.getMaxWrAtime()) {
            return syn_multiRemove(listKey);
        }

        List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();

        List<List<Integer>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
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
     * Single-batch syn_multiRemove with retries that returns the server's per-key error result or
     * a shared failure constant.
     */
    public TMapErrorResult syn_multiRemove(List<Integer> listKey) {

        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<List32bmService.Client> pool = getClientPool();
            List32bmService.Client cli = pool.borrowClient();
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
     * Chunked syn_multiPop. It splits at the write limit even though it returns data, and merges
     * the per-chunk data and error maps with MergeMapDataResult.
     */
    public TMapDataResult syn_mmultiPop(List<Integer> listKey) {

        TClientPool.BizzConfig bCfg = getBizzCfg();

        // Compared against getMaxWrAtime; pop goes by the write limit, unlike multiGet, which uses
        // the read limit.
        if (listKey.size() <= bCfg.getMaxWrAtime()) {
            return syn_multiPop(listKey);
        }

        List<TMapDataResult> listResults = new LinkedList<TMapDataResult>();

        List<List<Integer>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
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
     * Single-batch syn_multiPop with retries that returns the server's TMapDataResult or a shared
     * TMapDataResult constant.
     */
    public TMapDataResult syn_multiPop(List<Integer> listKey) {

        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<List32bmService.Client> pool = getClientPool();
            List32bmService.Client cli = pool.borrowClient();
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
     * Chunked syn_multiLoad sized by the read limit. The per-chunk error results are merged with
     * MergeMapErrorResult.
     */
    public TMapErrorResult syn_mmultiLoad(List<Integer> listKey) {

        TClientPool.BizzConfig bCfg = getBizzCfg();

        // The read limit governs here, matching the other load chunkers.
        if (listKey.size() <= bCfg.getMaxRdAtime()) {
            return syn_multiLoad(listKey);
        }

        List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();

        List<List<Integer>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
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
     * Single-batch syn_multiLoad with retries; returns the server's error-map result or a shared
     * failure constant.
     */
    public TMapErrorResult syn_multiLoad(List<Integer> listKey) {

        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<List32bmService.Client> pool = getClientPool();
            List32bmService.Client cli = pool.borrowClient();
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
     * Chunks pairs by the write limit for syn_multiSwapKey and merges the per-chunk error maps; a
     * custom error from any chunk is returned alone.
     */
    public TMapErrorResult syn_mmultiSwapKey(List<TPairKey> listPairKey, boolean swapNull) {

        TClientPool.BizzConfig bCfg = getBizzCfg();

        if (listPairKey.size() <= bCfg.getMaxWrAtime()) {
            return syn_multiSwapKey(listPairKey, swapNull);
        }

        List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();

        List<List<TPairKey>> listListPairKey = ZUtil.splitList(listPairKey, bCfg.getMaxWrAtime());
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
     * Chunked syn_multiCopyKey, with policy and remIfNull applied to every chunk; results are
     * merged with MergeMapErrorResult.
     */
    public TMapErrorResult syn_mmultiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull) {

        TClientPool.BizzConfig bCfg = getBizzCfg();

        if (listPairKey.size() <= bCfg.getMaxWrAtime()) {
            return syn_multiCopyKey(listPairKey, policy, remIfNull);
        }

        List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();

        List<List<TPairKey>> listListPairKey = ZUtil.splitList(listPairKey, bCfg.getMaxWrAtime());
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
     * Single-batch syn_multiSwapKey with retries that returns the server's TMapErrorResult or a
     * shared constant.
     */
    public TMapErrorResult syn_multiSwapKey(List<TPairKey> listPairKey, boolean swapNull) {

        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<List32bmService.Client> pool = getClientPool();
            List32bmService.Client cli = pool.borrowClient();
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
     * Single-batch syn_multiCopyKey with retries; the policy and flag go with the whole pair list
     * in one call.
     */
    public TMapErrorResult syn_multiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull) {

        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<List32bmService.Client> pool = getClientPool();
            List32bmService.Client cli = pool.borrowClient();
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
     * Retrying syn_removeCache for one key; returns the server's int result or a local int code.
     */
    public int syn_removeCache(Integer key) {

        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<List32bmService.Client> pool = getClientPool();
            List32bmService.Client cli = pool.borrowClient();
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
     * Chunked syn_multiRemoveCache by the write limit; merges the per-chunk error maps unless a
     * chunk returns a custom error.
     */
    public TMapErrorResult syn_mmultiRemoveCache(List<Integer> listKey) {

        TClientPool.BizzConfig bCfg = getBizzCfg();

        if (listKey.size() <= bCfg.getMaxWrAtime()) {
            return syn_multiRemoveCache(listKey);
        }

        List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();

        List<List<Integer>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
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
     * Single-batch syn_multiRemoveCache with retries that returns the server's TMapErrorResult.
     */
    public TMapErrorResult syn_multiRemoveCache(List<Integer> listKey) {

        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<List32bmService.Client> pool = getClientPool();
            List32bmService.Client cli = pool.borrowClient();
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
     * Retrying get for one key. Returns the server's TValueResult, or the shared TValueResult
     * constant for no client, exhausted transport retries or another error.
     */
    public TValueResult get(Integer key) {

        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<List32bmService.Client> pool = getClientPool();
            List32bmService.Client cli = pool.borrowClient();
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
     * Retrying exist for one key. The server's int answer is passed through, and local failures
     * use -1001, -1002 or -1003.
     */
    public int exist(Integer key) {

        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<List32bmService.Client> pool = getClientPool();
            List32bmService.Client cli = pool.borrowClient();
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
     * Chunked multiGet sized by the read limit. It merges the data and error maps of all chunks,
     * and a chunk with a custom error is returned alone.
     */
    public TMapDataResult mmultiGet(List<Integer> listKey) {

        TClientPool.BizzConfig bCfg = getBizzCfg();

        // A key list at or below getMaxRdAtime is fetched in one multiGet call and returned
        // unmerged.
        if (listKey.size() <= bCfg.getMaxRdAtime()) {
            return multiGet(listKey);
        }

        List<TMapDataResult> listResults = new LinkedList<TMapDataResult>();

        List<List<Integer>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
        for (List<Integer> subListKeys : listListKeys) {
            TMapDataResult aresult = multiGet(subListKeys);
            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            }
            listResults.add(aresult);
        }

        // Keys spread over chunks end up in one merged data map; how a key repeated across chunks
        // resolves is up to ZUtil.mergeMap.
        return MergeMapDataResult(listResults);
    }

    /**
     * Single-batch multiGet with retries that returns the server's TMapDataResult or a shared
     * TMapDataResult constant.
     */
    public TMapDataResult multiGet(List<Integer> listKey) {

        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<List32bmService.Client> pool = getClientPool();
            List32bmService.Client cli = pool.borrowClient();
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
     * Chunked multiExist sized by the read limit; merges the per-chunk error results with
     * MergeMapErrorResult.
     */
    public TMapErrorResult mmultiExist(List<Integer> listKey) {

        TClientPool.BizzConfig bCfg = getBizzCfg();

        if (listKey.size() <= bCfg.getMaxRdAtime()) {
            return multiExist(listKey);
        }

        List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();

        List<List<Integer>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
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
     * Single-batch multiExist with retries that returns the server's TMapErrorResult or a shared
     * failure constant.
     */
    public TMapErrorResult multiExist(List<Integer> listKey) {

        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<List32bmService.Client> pool = getClientPool();
            List32bmService.Client cli = pool.borrowClient();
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
     * Retrying getCache for one key with the useCache flag passed unchanged. It returns the
     * server's TValueResult or a shared TValueResult constant.
     */
    public TValueResult getCache(Integer key, boolean useCache) {

        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<List32bmService.Client> pool = getClientPool();
            List32bmService.Client cli = pool.borrowClient();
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
     * Chunked multiGetCache by the read limit, with the same useCache flag for every chunk;
     * results are merged with MergeMapDataResult.
     */
    public TMapDataResult mmultiGetCache(List<Integer> listKey, boolean useCache) {

        TClientPool.BizzConfig bCfg = getBizzCfg();

        if (listKey.size() <= bCfg.getMaxRdAtime()) {
            return multiGetCache(listKey, useCache);
        }

        List<TMapDataResult> listResults = new LinkedList<TMapDataResult>();

        List<List<Integer>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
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
     * Single-batch multiGetCache with retries; useCache goes with the whole key list in one call.
     */
    public TMapDataResult multiGetCache(List<Integer> listKey, boolean useCache) {

        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<List32bmService.Client> pool = getClientPool();
            List32bmService.Client cli = pool.borrowClient();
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
     * Retrying ow_putEntry for one key and entry. It reports 0 on a clean return and ignores the
     * remote result.
     */
    public int ow_putEntry(Integer key, Integer entry) {

        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<List32bmService.Client> pool = getClientPool();
            List32bmService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }

            try {
                cli.ow_putEntry(bCfg.getOpHandle(), key, entry);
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
     * Chunked ow_multiPutEntry by the write limit. It returns the first custom error, or otherwise
     * the code of the last failing chunk, or 0.
     */
    public int ow_mmultiPutEntry(List<TKeyEntry> listKeyEntry) {

        TClientPool.BizzConfig bCfg = getBizzCfg();

        if (listKeyEntry.size() <= bCfg.getMaxWrAtime()) {
            return ow_multiPutEntry(listKeyEntry);
        }

        int lastError = 0;

        List<List<TKeyEntry>> listListKeyEntries = ZUtil.splitList(listKeyEntry, bCfg.getMaxWrAtime());
        for (List<TKeyEntry> subListKeyEntries : listListKeyEntries) {
            int error = ow_multiPutEntry(subListKeyEntries);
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
     * Single-batch ow_multiPutEntry with retries; all TKeyEntry items go in one remote call.
     */
    public int ow_multiPutEntry(List<TKeyEntry> listKeyEntry) {

        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<List32bmService.Client> pool = getClientPool();
            List32bmService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }

            try {
                cli.ow_multiPutEntry(bCfg.getOpHandle(), listKeyEntry);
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
     * Retrying ow_removeEntry for one key and entry that reports 0 once the call returns.
     */
    public int ow_removeEntry(Integer key, Integer entry) {

        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<List32bmService.Client> pool = getClientPool();
            List32bmService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }

            try {
                cli.ow_removeEntry(bCfg.getOpHandle(), key, entry);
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
     * Chunked ow_multiRemoveEntry by the write limit, with the same stop-or-record folding as
     * ow_mmultiPutEntry.
     */
    public int ow_mmultiRemoveEntry(List<TKeyEntry> listKeyEntry) {

        TClientPool.BizzConfig bCfg = getBizzCfg();

        if (listKeyEntry.size() <= bCfg.getMaxWrAtime()) {
            return ow_multiRemoveEntry(listKeyEntry);
        }

        int lastError = 0;

        List<List<TKeyEntry>> listListKeyEntries = ZUtil.splitList(listKeyEntry, bCfg.getMaxWrAtime());
        for (List<TKeyEntry> subListKeyEntries : listListKeyEntries) {
            int error = ow_multiRemoveEntry(subListKeyEntries);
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
     * Single-batch ow_multiRemoveEntry with retries; the result is 0, -1001, -1002 or -1003.
     */
    public int ow_multiRemoveEntry(List<TKeyEntry> listKeyEntry) {

        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<List32bmService.Client> pool = getClientPool();
            List32bmService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }

            try {
                cli.ow_multiRemoveEntry(bCfg.getOpHandle(), listKeyEntry);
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
     * Retrying putEntry that returns the server's long result, or a local long code on failure.
     */
    public long putEntry(Integer key, Integer entry) {

        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<List32bmService.Client> pool = getClientPool();
            List32bmService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001L;
            }

            try {
                long ret = cli.putEntry(bCfg.getOpHandle(), key, entry);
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
     * Chunked multiPutEntry by the write limit. A list within the limit gives the server's long
     * result; a split list gives the first custom error, or otherwise the last failing code or 0L.
     */
    public long mmultiPutEntry(List<TKeyEntry> listKeyEntry) {

        TClientPool.BizzConfig bCfg = getBizzCfg();

        if (listKeyEntry.size() <= bCfg.getMaxWrAtime()) {
            return multiPutEntry(listKeyEntry);
        }

        long lastError = 0L;

        List<List<TKeyEntry>> listListKeyEntries = ZUtil.splitList(listKeyEntry, bCfg.getMaxWrAtime());
        for (List<TKeyEntry> subListKeyEntries : listListKeyEntries) {
            long error = multiPutEntry(subListKeyEntries);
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
     * Single-batch multiPutEntry with retries that returns the server's long result.
     */
    public long multiPutEntry(List<TKeyEntry> listKeyEntry) {

        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<List32bmService.Client> pool = getClientPool();
            List32bmService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001L;
            }

            try {
                long ret = cli.multiPutEntry(bCfg.getOpHandle(), listKeyEntry);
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
     * Retrying removeEntry for one key and entry that returns the server's long result.
     */
    public long removeEntry(Integer key, Integer entry) {

        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<List32bmService.Client> pool = getClientPool();
            List32bmService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001L;
            }

            try {
                long ret = cli.removeEntry(bCfg.getOpHandle(), key, entry);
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
     * Chunked multiRemoveEntry by the write limit with the same folding as mmultiPutEntry.
     */
    public long mmultiRemoveEntry(List<TKeyEntry> listKeyEntry) {

        TClientPool.BizzConfig bCfg = getBizzCfg();

        if (listKeyEntry.size() <= bCfg.getMaxWrAtime()) {
            return multiRemoveEntry(listKeyEntry);
        }

        long lastError = 0L;

        List<List<TKeyEntry>> listListKeyEntries = ZUtil.splitList(listKeyEntry, bCfg.getMaxWrAtime());
        for (List<TKeyEntry> subListKeyEntries : listListKeyEntries) {
            long error = multiRemoveEntry(subListKeyEntries);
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
     * Single-batch multiRemoveEntry with retries; returns the server's long result or -1001L,
     * -1002L or -1003L.
     */
    public long multiRemoveEntry(List<TKeyEntry> listKeyEntry) {

        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<List32bmService.Client> pool = getClientPool();
            List32bmService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001L;
            }

            try {
                long ret = cli.multiRemoveEntry(bCfg.getOpHandle(), listKeyEntry);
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
     * Retrying syn_putEntry for one key and entry; returns the server's int result.
     */
    public int syn_putEntry(Integer key, Integer entry) {

        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<List32bmService.Client> pool = getClientPool();
            List32bmService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }

            try {
                int ret = cli.syn_putEntry(bCfg.getOpHandle(), key, entry);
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
     * Chunked syn_multiPutEntry by the write limit. The per-chunk error maps are merged with
     * MergeMapErrorResult unless a chunk returns a custom error.
     */
    public TMapErrorResult syn_mmultiPutEntry(List<TKeyEntry> listKeyEntry) {

        TClientPool.BizzConfig bCfg = getBizzCfg();

        if (listKeyEntry.size() <= bCfg.getMaxWrAtime()) {
            return syn_multiPutEntry(listKeyEntry);
        }

        List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();

        List<List<TKeyEntry>> listListKeyEntries = ZUtil.splitList(listKeyEntry, bCfg.getMaxWrAtime());
        for (List<TKeyEntry> subListKeyEntries : listListKeyEntries) {
            TMapErrorResult aresult = syn_multiPutEntry(subListKeyEntries);
            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            }
            listResults.add(aresult);
        }

        return MergeMapErrorResult(listResults);
    }

    /**
     * Single-batch syn_multiPutEntry with retries; returns the server's TMapErrorResult or a
     * shared failure constant.
     */
    public TMapErrorResult syn_multiPutEntry(List<TKeyEntry> listKeyEntry) {

        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<List32bmService.Client> pool = getClientPool();
            List32bmService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TMapErrorResult_NO_CONNECTION;
            }

            try {
                TMapErrorResult ret = cli.syn_multiPutEntry(bCfg.getOpHandle(), listKeyEntry);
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
     * Retrying syn_removeEntry for one key and entry; returns the server's int result or a local
     * int code.
     */
    public int syn_removeEntry(Integer key, Integer entry) {

        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<List32bmService.Client> pool = getClientPool();
            List32bmService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }

            try {
                int ret = cli.syn_removeEntry(bCfg.getOpHandle(), key, entry);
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
     * Chunked syn_multiRemoveEntry by the write limit, merging the per-chunk error maps.
     */
    public TMapErrorResult syn_mmultiRemoveEntry(List<TKeyEntry> listKeyEntry) {

        TClientPool.BizzConfig bCfg = getBizzCfg();

        if (listKeyEntry.size() <= bCfg.getMaxWrAtime()) {
            return syn_multiRemoveEntry(listKeyEntry);
        }

        List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();

        List<List<TKeyEntry>> listListKeyEntries = ZUtil.splitList(listKeyEntry, bCfg.getMaxWrAtime());
        for (List<TKeyEntry> subListKeyEntries : listListKeyEntries) {
            TMapErrorResult aresult = syn_multiRemoveEntry(subListKeyEntries);
            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            }
            listResults.add(aresult);
        }

        return MergeMapErrorResult(listResults);
    }

    /**
     * Single-batch syn_multiRemoveEntry with retries that returns the server's TMapErrorResult.
     */
    public TMapErrorResult syn_multiRemoveEntry(List<TKeyEntry> listKeyEntry) {

        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<List32bmService.Client> pool = getClientPool();
            List32bmService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TMapErrorResult_NO_CONNECTION;
            }

            try {
                TMapErrorResult ret = cli.syn_multiRemoveEntry(bCfg.getOpHandle(), listKeyEntry);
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
     * Retrying getSlice for one key. pos and count are forwarded as given and not checked on this
     * side, and the server's TValueResult is returned.
     */
    public TValueResult getSlice(Integer key, int pos, int count) {

        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<List32bmService.Client> pool = getClientPool();
            List32bmService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TValueResult_NO_CONNECTION;
            }

            try {
                // pos and count are passed in that order after the key; negative or oversized
                // values reach the server unchanged.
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
     * Retrying rgetSlice with the same key, pos and count arguments as getSlice; it returns the
     * server's TValueResult or a shared constant.
     */
    public TValueResult rgetSlice(Integer key, int pos, int count) {

        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<List32bmService.Client> pool = getClientPool();
            List32bmService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TValueResult_NO_CONNECTION;
            }

            try {
                TValueResult ret = cli.rgetSlice(bCfg.getOpHandle(), key, pos, count);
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
     * Retrying getSliceFrom. The entry, pos and count follow the key in the remote call, and
     * nothing is validated locally.
     */
    public TValueResult getSliceFrom(Integer key, Integer entry, int pos, int count) {

        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<List32bmService.Client> pool = getClientPool();
            List32bmService.Client cli = pool.borrowClient();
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
     * Retrying rgetSliceFrom with the same arguments as getSliceFrom; returns the server's
     * TValueResult or a shared failure constant.
     */
    public TValueResult rgetSliceFrom(Integer key, Integer entry, int pos, int count) {

        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<List32bmService.Client> pool = getClientPool();
            List32bmService.Client cli = pool.borrowClient();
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
     * Retrying hasEntry for one key and entry. The server's int answer is returned unchanged, with
     * -1001, -1002 or -1003 for local failures.
     */
    public int hasEntry(Integer key, Integer entry) {

        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<List32bmService.Client> pool = getClientPool();
            List32bmService.Client cli = pool.borrowClient();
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
     * Retrying getCountEntries for one key; the count comes back as an int, and local failures use
     * the same negative codes.
     */
    public int getCountEntries(Integer key) {

        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<List32bmService.Client> pool = getClientPool();
            List32bmService.Client cli = pool.borrowClient();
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
     * Retrying getSliceGreaterFrom. The entry, count and beforeCount are forwarded in that order,
     * and the server's TValueResult is returned.
     */
    public TValueResult getSliceGreaterFrom(Integer key, Integer entry, int count, int beforeCount) {

        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<List32bmService.Client> pool = getClientPool();
            List32bmService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TValueResult_NO_CONNECTION;
            }

            try {
                TValueResult ret = cli.getSliceGreaterFrom(bCfg.getOpHandle(), key, entry, count, beforeCount);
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
     * Retrying getNextEntryFrom that returns the server's TEntryResult. Failures return the shared
     * TEntryResult constants for codes -1001, -1002 and -1003.
     */
    public TEntryResult getNextEntryFrom(Integer key, Integer entry, int pos, int count) {

        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<List32bmService.Client> pool = getClientPool();
            List32bmService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TEntryResult_NO_CONNECTION;
            }

            try {
                TEntryResult ret = cli.getNextEntryFrom(bCfg.getOpHandle(), key, entry, pos, count);
                pool.returnClient(cli);

                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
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
     * Chunked multiGetSlice sized by the read limit. The same pos and count apply to every chunk,
     * and the per-chunk data maps are merged.
     */
    public TMapDataResult mmultiGetSlice(List<Integer> keys, int pos, int count) {

        TClientPool.BizzConfig bCfg = getBizzCfg();

        if (keys.size() <= bCfg.getMaxRdAtime()) {
            return multiGetSlice(keys, pos, count);
        }

        List<TMapDataResult> listResults = new LinkedList<TMapDataResult>();

        List<List<Integer>> listListKeys = ZUtil.splitList(keys, bCfg.getMaxRdAtime());
        for (List<Integer> subListKeys : listListKeys) {
            // Each chunk asks for the same window per key, so splitting changes how many calls are
            // made, not which slice each key gets.
            TMapDataResult aresult = multiGetSlice(subListKeys, pos, count);
            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            }
            listResults.add(aresult);
        }

        return MergeMapDataResult(listResults);
    }

    /**
     * Single-batch multiGetSlice with retries; all keys share pos and count in one remote call.
     */
    public TMapDataResult multiGetSlice(List<Integer> keys, int pos, int count) {

        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<List32bmService.Client> pool = getClientPool();
            List32bmService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TMapDataResult_NO_CONNECTION;
            }

            try {
                TMapDataResult ret = cli.multiGetSlice(bCfg.getOpHandle(), keys, pos, count);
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
     * Chunked rmultiGetSlice by the read limit, with shared pos and count; results are merged with
     * MergeMapDataResult.
     */
    public TMapDataResult rmmultiGetSlice(List<Integer> keys, int pos, int count) {

        TClientPool.BizzConfig bCfg = getBizzCfg();

        if (keys.size() <= bCfg.getMaxRdAtime()) {
            return rmultiGetSlice(keys, pos, count);
        }

        List<TMapDataResult> listResults = new LinkedList<TMapDataResult>();

        List<List<Integer>> listListKeys = ZUtil.splitList(keys, bCfg.getMaxRdAtime());
        for (List<Integer> subListKeys : listListKeys) {
            TMapDataResult aresult = rmultiGetSlice(subListKeys, pos, count);
            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            }
            listResults.add(aresult);
        }

        return MergeMapDataResult(listResults);
    }

    /**
     * Single-batch rmultiGetSlice with retries that returns the server's TMapDataResult or a
     * shared constant.
     */
    public TMapDataResult rmultiGetSlice(List<Integer> keys, int pos, int count) {

        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<List32bmService.Client> pool = getClientPool();
            List32bmService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TMapDataResult_NO_CONNECTION;
            }

            try {
                TMapDataResult ret = cli.rmultiGetSlice(bCfg.getOpHandle(), keys, pos, count);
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
     * Splits the entries list, not a key list: every chunk asks about the same key. The chunk
     * values are appended together with MergeValueResult.
     */
    public TValueResult hasMEntries(Integer key, List<Integer> entries) {

        TClientPool.BizzConfig bCfg = getBizzCfg();

        // Up to the read limit, the entries go in one hasEntries call and the result is returned
        // unmerged.
        if (entries.size() <= bCfg.getMaxRdAtime()) {
            return hasEntries(key, entries);
        }

        List<TValueResult> listResults = new LinkedList<TValueResult>();

        // Sub-lists of entries no larger than getMaxRdAtime; the key stays fixed across them.
        List<List<Integer>> listEntries = ZUtil.splitList(entries, bCfg.getMaxRdAtime());
        for (List<Integer> subEntries : listEntries) {
            // Each chunk has its own retry budget inside hasEntries, so one chunk's transport
            // trouble does not use up another chunk's attempts.
            TValueResult aresult = hasEntries(key, subEntries);
            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            }
            listResults.add(aresult);
        }

        // The chunk values are concatenated in chunk order; with chunk values [a,b] and [c], the
        // merged value holds [a,b,c].
        return MergeValueResult(listResults);
    }

    /**
     * Single-batch hasEntries with retries that returns the server's TValueResult for one key and
     * its entries.
     */
    public TValueResult hasEntries(Integer key, List<Integer> entries) {

        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<List32bmService.Client> pool = getClientPool();
            List32bmService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TValueResult_NO_CONNECTION;
            }

            try {
                TValueResult ret = cli.hasEntries(bCfg.getOpHandle(), key, entries);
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
     * Chunked multiGetCountEntries by the read limit. The per-chunk count maps and error maps are
     * merged with MergeMapCountResult.
     */
    public TMapCountResult mmultiGetCountEntries(List<Integer> keys) {

        TClientPool.BizzConfig bCfg = getBizzCfg();

        if (keys.size() <= bCfg.getMaxRdAtime()) {
            return multiGetCountEntries(keys);
        }

        List<TMapCountResult> listResults = new LinkedList<TMapCountResult>();

        List<List<Integer>> listListKeys = ZUtil.splitList(keys, bCfg.getMaxRdAtime());
        for (List<Integer> subListKeys : listListKeys) {
            TMapCountResult aresult = multiGetCountEntries(subListKeys);
            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            }
            listResults.add(aresult);
        }

        // Reached only when no chunk returned a custom error; every chunk result is folded,
        // including failed ones.
        return MergeMapCountResult(listResults);
    }

    /**
     * Single-batch multiGetCountEntries with retries; returns the server's TMapCountResult or a
     * shared TMapCountResult constant.
     */
    public TMapCountResult multiGetCountEntries(List<Integer> keys) {

        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<List32bmService.Client> pool = getClientPool();
            List32bmService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TMapCountResult_NO_CONNECTION;
            }

            try {
                TMapCountResult ret = cli.multiGetCountEntries(bCfg.getOpHandle(), keys);
                pool.returnClient(cli);

                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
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
     * Splits the key list by the read limit and asks about the same entry in every chunk; the
     * matching keys are joined with MergeListKeyResult.
     */
    public TListKeyResult hasEntryInMKeys(Integer entry, List<Integer> keys) {

        TClientPool.BizzConfig bCfg = getBizzCfg();

        // Within the read limit, a single hasEntryInKeys call answers directly.
        if (keys.size() <= bCfg.getMaxRdAtime()) {
            return hasEntryInKeys(entry, keys);
        }

        List<TListKeyResult> listResults = new LinkedList<TListKeyResult>();

        List<List<Integer>> listListKeys = ZUtil.splitList(keys, bCfg.getMaxRdAtime());
        for (List<Integer> subListKeys : listListKeys) {
            TListKeyResult aresult = hasEntryInKeys(entry, subListKeys);
            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            }
            listResults.add(aresult);
        }

        // Key lists from all chunks are combined through ZUtil.mergeList, and the codes through
        // ZUtil.mergeError.
        return MergeListKeyResult(listResults);
    }

    /**
     * Single-batch hasEntryInKeys with retries that returns the server's TListKeyResult or a
     * shared failure constant.
     */
    public TListKeyResult hasEntryInKeys(Integer entry, List<Integer> keys) {

        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<List32bmService.Client> pool = getClientPool();
            List32bmService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TListKeyResult_NO_CONNECTION;
            }

            try {
                TListKeyResult ret = cli.hasEntryInKeys(bCfg.getOpHandle(), entry, keys);
                pool.returnClient(cli);

                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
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

    /**
     * Retrying ow_combin for one key with a ByteBuffer and a SetOp. It reports 0 on a clean return
     * and ignores the remote result.
     */
    public int ow_combin(Integer key, ByteBuffer ba, SetOp op) {

        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<List32bmService.Client> pool = getClientPool();
            List32bmService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }

            try {
                // The buffer is handed to the Thrift client as is. When a transport retry happens,
                // the same buffer object is passed again.
                cli.ow_combin(bCfg.getOpHandle(), key, ba, op);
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
     * Retrying ow_combinWithL32 with an Integer list instead of a buffer; it reports only whether
     * the call went through.
     */
    public int ow_combinWithL32(Integer key, List<Integer> entries, SetOp op) {

        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<List32bmService.Client> pool = getClientPool();
            List32bmService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }

            try {
                cli.ow_combinWithL32(bCfg.getOpHandle(), key, entries, op);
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
     * Retrying ow_combinKeys over two keys with a SetOp; returns 0, -1001, -1002 or -1003.
     */
    public int ow_combinKeys(Integer key1, Integer key2, SetOp op) {
        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<List32bmService.Client> pool = getClientPool();
            List32bmService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }

            try {
                cli.ow_combinKeys(bCfg.getOpHandle(), key1, key2, op);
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
     * Retrying ow_operatV2 for one key, with the SetOp and ChangeTypeOption forwarded unchanged;
     * returns 0 on a clean return.
     */
    public int ow_operatV2(Integer key, SetOp op, ChangeTypeOption changeTypeOption) {

        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<List32bmService.Client> pool = getClientPool();
            List32bmService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }

            try {
                cli.ow_operatV2(bCfg.getOpHandle(), key, op, changeTypeOption);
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
     * Retrying ow_combinV2, the buffer-based call with an added ChangeTypeOption; the remote
     * result is ignored.
     */
    public int ow_combinV2(Integer key, ByteBuffer ba, SetOp op, ChangeTypeOption changeTypeOption) {

        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<List32bmService.Client> pool = getClientPool();
            List32bmService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }

            try {
                cli.ow_combinV2(bCfg.getOpHandle(), key, ba, op, changeTypeOption);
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
     * Retrying ow_combinWithL32V2 with an Integer list, SetOp and ChangeTypeOption; returns 0 once
     * the call returns.
     */
    public int ow_combinWithL32V2(Integer key, List<Integer> entries, SetOp op, ChangeTypeOption changeTypeOption) {

        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<List32bmService.Client> pool = getClientPool();
            List32bmService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }

            try {
                cli.ow_combinWithL32V2(bCfg.getOpHandle(), key, entries, op, changeTypeOption);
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
     * Retrying ow_combinKeysV2 over two keys with SetOp and ChangeTypeOption; failures give the
     * usual int codes.
     */
    public int ow_combinKeysV2(Integer key1, Integer key2, SetOp op, ChangeTypeOption changeTypeOption) {
        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<List32bmService.Client> pool = getClientPool();
            List32bmService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }

            try {
                cli.ow_combinKeysV2(bCfg.getOpHandle(), key1, key2, op, changeTypeOption);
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
     * Retrying ow_putAsByteArray for one key with a raw buffer value and put policy; reports 0 on
     * a clean return.
     */
    public int ow_putAsByteArray(Integer key, ByteBuffer baValue, PutPolicy pp) {

        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<List32bmService.Client> pool = getClientPool();
            List32bmService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }

            try {
                cli.ow_putAsByteArray(bCfg.getOpHandle(), key, baValue, pp);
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
     * Retrying combin that returns the server's long result for a key, buffer and SetOp.
     */
    public long combin(Integer key, ByteBuffer ba, SetOp op) {

        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<List32bmService.Client> pool = getClientPool();
            List32bmService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001L;
            }

            try {
                long ret = cli.combin(bCfg.getOpHandle(), key, ba, op);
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
     * Retrying combinWithL32 that returns the server's long result; the entries list is passed in
     * place of a buffer.
     */
    public long combinWithL32(Integer key, List<Integer> entries, SetOp op) {

        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<List32bmService.Client> pool = getClientPool();
            List32bmService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001L;
            }

            try {
                long ret = cli.combinWithL32(bCfg.getOpHandle(), key, entries, op);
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
     * Retrying combinKeys over two keys that returns the server's long result or a local long
     * code.
     */
    public long combinKeys(Integer key1, Integer key2, SetOp op) {

        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<List32bmService.Client> pool = getClientPool();
            List32bmService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001L;
            }

            try {
                long ret = cli.combinKeys(bCfg.getOpHandle(), key1, key2, op);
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
     * Retrying operatV2 for one key with SetOp and ChangeTypeOption; returns the server's long
     * result.
     */
    public long operatV2(Integer key, SetOp op, ChangeTypeOption changeTypeOption) {

        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<List32bmService.Client> pool = getClientPool();
            List32bmService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001L;
            }

            try {
                long ret = cli.operatV2(bCfg.getOpHandle(), key, op, changeTypeOption);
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
     * Retrying combinV2 with buffer, SetOp and ChangeTypeOption; the server's long result is
     * passed through.
     */
    public long combinV2(Integer key, ByteBuffer ba, SetOp op, ChangeTypeOption changeTypeOption) {

        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<List32bmService.Client> pool = getClientPool();
            List32bmService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001L;
            }

            try {
                long ret = cli.combinV2(bCfg.getOpHandle(), key, ba, op, changeTypeOption);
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
     * Retrying combinWithL32V2 with an Integer list, SetOp and ChangeTypeOption; returns the
     * server's long result.
     */
    public long combinWithL32V2(Integer key, List<Integer> entries, SetOp op, ChangeTypeOption changeTypeOption) {

        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<List32bmService.Client> pool = getClientPool();
            List32bmService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001L;
            }

            try {
                long ret = cli.combinWithL32V2(bCfg.getOpHandle(), key, entries, op, changeTypeOption);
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
     * Retrying combinKeysV2 over two keys with SetOp and ChangeTypeOption; returns the server's
     * long result or -1001L, -1002L or -1003L.
     */
    public long combinKeysV2(Integer key1, Integer key2, SetOp op, ChangeTypeOption changeTypeOption) {

        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<List32bmService.Client> pool = getClientPool();
            List32bmService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001L;
            }

            try {
                long ret = cli.combinKeysV2(bCfg.getOpHandle(), key1, key2, op, changeTypeOption);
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
     * Retrying putAsByteArray for one key with a buffer value and policy; returns the server's
     * long result.
     */
    public long putAsByteArray(Integer key, ByteBuffer baValue, PutPolicy pp) {

        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<List32bmService.Client> pool = getClientPool();
            List32bmService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001L;
            }

            try {
                long ret = cli.putAsByteArray(bCfg.getOpHandle(), key, baValue, pp);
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
     * Retrying syn_combin that returns the server's TByteArrResult. assignBack is forwarded
     * unchanged, and failures give the shared TByteArrResult constants.
     */
    public TByteArrResult syn_combin(Integer key, ByteBuffer ba, SetOp op, boolean assignBack) {

        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<List32bmService.Client> pool = getClientPool();
            List32bmService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TByteArrResult_NO_CONNECTION;
            }

            try {
                TByteArrResult ret = cli.syn_combin(bCfg.getOpHandle(), key, ba, op, assignBack);
                pool.returnClient(cli);

                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);

                return TByteArrResult_BAD_REQUEST;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);

                return TByteArrResult_BAD_REQUEST;
            }
        }

        return TByteArrResult_BAD_CONNECTION;
    }

    /**
     * Retrying syn_combinWithL32 that returns a TValueResult rather than a byte-array result;
     * failures use the shared TValueResult constants.
     */
    public TValueResult syn_combinWithL32(Integer key, List<Integer> entries, SetOp op, boolean assignBack) {

        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<List32bmService.Client> pool = getClientPool();
            List32bmService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TValueResult_NO_CONNECTION;
            }

            try {
                TValueResult ret = cli.syn_combinWithL32(bCfg.getOpHandle(), key, entries, op, assignBack);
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
     * Retrying syn_combinKeys over two keys with SetOp and assignBack; returns the server's
     * TByteArrResult or a shared constant.
     */
    public TByteArrResult syn_combinKeys(Integer key1, Integer key2, SetOp op, boolean assignBack) {
        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<List32bmService.Client> pool = getClientPool();
            List32bmService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TByteArrResult_NO_CONNECTION;
            }

            try {
                TByteArrResult ret = cli.syn_combinKeys(bCfg.getOpHandle(), key1, key2, op, assignBack);
                pool.returnClient(cli);

                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);

                return TByteArrResult_BAD_REQUEST;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);

                return TByteArrResult_BAD_REQUEST;
            }
        }

        return TByteArrResult_BAD_CONNECTION;
    }
    /**
     * Retrying syn_operatV2 for one key. needReturn and changeTypeOption are forwarded as given,
     * and the server's TByteArrResult is returned.
     */
    public TByteArrResult syn_operatV2(Integer key, SetOp op, boolean needReturn, ChangeTypeOption changeTypeOption) {

        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<List32bmService.Client> pool = getClientPool();
            List32bmService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TByteArrResult_NO_CONNECTION;
            }

            try {
                TByteArrResult ret = cli.syn_operatV2(bCfg.getOpHandle(), key, op, needReturn, changeTypeOption);
                pool.returnClient(cli);

                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);

                return TByteArrResult_BAD_REQUEST;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);

                return TByteArrResult_BAD_REQUEST;
            }
        }

        return TByteArrResult_BAD_CONNECTION;
    }

    /**
     * Retrying syn_combinV2 with buffer, SetOp, needReturn and ChangeTypeOption; returns a
     * TByteArrResult or a shared failure constant.
     */
    public TByteArrResult syn_combinV2(Integer key, ByteBuffer ba, SetOp op, boolean needReturn, ChangeTypeOption changeTypeOption) {

        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<List32bmService.Client> pool = getClientPool();
            List32bmService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TByteArrResult_NO_CONNECTION;
            }

            try {
                TByteArrResult ret = cli.syn_combinV2(bCfg.getOpHandle(), key, ba, op, needReturn, changeTypeOption);
                pool.returnClient(cli);

                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);

                return TByteArrResult_BAD_REQUEST;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);

                return TByteArrResult_BAD_REQUEST;
            }
        }

        return TByteArrResult_BAD_CONNECTION;
    }

    /**
     * Retrying syn_combinWithL32V2 with an Integer list. Like syn_combinWithL32 it returns a
     * TValueResult and uses the TValueResult constants on failure.
     */
    public TValueResult syn_combinWithL32V2(Integer key, List<Integer> entries, SetOp op, boolean needReturn, ChangeTypeOption changeTypeOption) {

        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<List32bmService.Client> pool = getClientPool();
            List32bmService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TValueResult_NO_CONNECTION;
            }

            try {
                TValueResult ret = cli.syn_combinWithL32V2(bCfg.getOpHandle(), key, entries, op, needReturn, changeTypeOption);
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
     * Retrying syn_combinKeysV2 over two keys that returns the server's TByteArrResult or a shared
     * TByteArrResult constant.
     */
    public TByteArrResult syn_combinKeysV2(Integer key1, Integer key2, SetOp op, boolean needReturn, ChangeTypeOption changeTypeOption) {
        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<List32bmService.Client> pool = getClientPool();
            List32bmService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TByteArrResult_NO_CONNECTION;
            }

            try {
                TByteArrResult ret = cli.syn_combinKeysV2(bCfg.getOpHandle(), key1, key2, op, needReturn, changeTypeOption);
                pool.returnClient(cli);

                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);

                return TByteArrResult_BAD_REQUEST;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);

                return TByteArrResult_BAD_REQUEST;
            }
        }

        return TByteArrResult_BAD_CONNECTION;
    }

    /**
     * Retrying syn_putAsByteArray that returns the server's int result for a key, buffer value and
     * put policy.
     */
    public int syn_putAsByteArray(Integer key, ByteBuffer baValue, PutPolicy pp) {

        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<List32bmService.Client> pool = getClientPool();
            List32bmService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }

            try {
                int ret = cli.syn_putAsByteArray(bCfg.getOpHandle(), key, baValue, pp);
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
     * Retrying getAsByteArray for one key; returns the server's TByteArrResult or a shared
     * constant for codes -1001, -1002 and -1003.
     */
    public TByteArrResult getAsByteArray(Integer key) {

        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<List32bmService.Client> pool = getClientPool();
            List32bmService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TByteArrResult_NO_CONNECTION;
            }

            try {
                TByteArrResult ret = cli.getAsByteArray(bCfg.getOpHandle(), key);
                pool.returnClient(cli);

                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);

                return TByteArrResult_BAD_REQUEST;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);

                return TByteArrResult_BAD_REQUEST;
            }
        }

        return TByteArrResult_BAD_CONNECTION;
    }

    /**
     * Chunked multiGetAsByteArray by the read limit. It merges the per-chunk byte-array data maps
     * and error maps with MergeMapDataBAResult.
     */
    public TByteArrMapDataResult mmultiGetAsByteArray(List<Integer> listKey) {

        TClientPool.BizzConfig bCfg = getBizzCfg();

        if (listKey.size() <= bCfg.getMaxRdAtime()) {
            return multiGetAsByteArray(listKey);
        }

        List<TByteArrMapDataResult> listResults = new LinkedList<TByteArrMapDataResult>();

        List<List<Integer>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
        for (List<Integer> subListKeys : listListKeys) {
            TByteArrMapDataResult aresult = multiGetAsByteArray(subListKeys);
            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            }
            listResults.add(aresult);
        }

        // Only reached when no chunk returned a custom error; failed chunks are still folded into
        // the merged result.
        return MergeMapDataBAResult(listResults);
    }

    /**
     * Single-batch multiGetAsByteArray with retries; returns the server's TByteArrMapDataResult or
     * a shared constant.
     */
    public TByteArrMapDataResult multiGetAsByteArray(List<Integer> keys) {

        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<List32bmService.Client> pool = getClientPool();
            List32bmService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TByteArrMapDataResult_NO_CONNECTION;
            }

            try {
                TByteArrMapDataResult ret = cli.multiGetAsByteArray(bCfg.getOpHandle(), keys);
                pool.returnClient(cli);

                return ret;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);

                return TByteArrMapDataResult_BAD_REQUEST;
            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);

                return TByteArrMapDataResult_BAD_REQUEST;
            }
        }

        return TByteArrMapDataResult_BAD_CONNECTION;
    }

    /**
     * Retrying transByteArray. Unlike the key-based calls it sends no op handle, only the buffer,
     * and it returns the server's TValueResult.
     */
    public TValueResult transByteArray(ByteBuffer ba) {

        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<List32bmService.Client> pool = getClientPool();
            List32bmService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TValueResult_NO_CONNECTION;
            }

            try {
                // Only the buffer is passed; the config is still read for the retry count but its
                // op handle is not used here.
                TValueResult ret = cli.transByteArray(ba);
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
     * Splits a map rather than a list, through ZUtil.splitMap, at the read limit. The per-chunk
     * results are merged with MergeMapDataResult.
     */
    public TMapDataResult mmultiTransByteArray(Map<Integer,ByteBuffer> dataMap) {

        TClientPool.BizzConfig bCfg = getBizzCfg();

        // The size check counts map entries, so a map with exactly getMaxRdAtime entries goes in
        // one call.
        if (dataMap.size() <= bCfg.getMaxRdAtime()) {
            return multiTransByteArray(dataMap);
        }

        List<TMapDataResult> listResults = new LinkedList<TMapDataResult>();

        // Each sub-map holds at most getMaxRdAtime entries, and each one goes through
        // multiTransByteArray with its own retries.
        List<Map<Integer,ByteBuffer>> listDataMaps = ZUtil.splitMap(dataMap, bCfg.getMaxRdAtime());
        for (Map<Integer,ByteBuffer> subDataMaps : listDataMaps) {
            TMapDataResult aresult = multiTransByteArray(subDataMaps);
            if (ZErrorHelper.isCustomError(aresult.error)) {
                return aresult;
            }
            listResults.add(aresult);
        }

        return MergeMapDataResult(listResults);
    }

    /**
     * Single-batch multiTransByteArray with retries. Like transByteArray it sends no op handle,
     * and it returns the server's TMapDataResult or a shared constant.
     */
    public TMapDataResult multiTransByteArray(Map<Integer,ByteBuffer> dataMap) {

        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            TClientPool<List32bmService.Client> pool = getClientPool();
            List32bmService.Client cli = pool.borrowClient();
            if (cli == null) {
                return TMapDataResult_NO_CONNECTION;
            }

            try {
                // The whole map is sent as is; a transport retry resends the same map object.
                TMapDataResult ret = cli.multiTransByteArray(dataMap);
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
