/*
 * Wraps a pooled Thrift StrList64ScoreService client so that callers get status codes or result
 * structs instead of exceptions. Construction registers pool defaults, builds the pools and caches
 * a BizzConfig under this class and the given name. Each call then looks the pool up, borrows a
 * client and invokes it. The client goes back to the pool, or is invalidated when a caught
 * exception occurs. The config-driven calls send the config's op handle and retry only after a
 * TTransportException. The mmulti and rmmulti variants split long lists by the read or write
 * limit, call the matching multi method for each piece and merge the results with the static Merge
 * helpers.
 */
package com.quadeno.zing.strlist64score.thrift.wrapper;

import com.quadeno.zing.common.ZErrorHelper;
import com.quadeno.zing.common.ZUtil;
import com.quadeno.zing.logger.ZLogger;
import com.quadeno.zing.strlist64score.thrift.FindMed;
import com.quadeno.zing.strlist64score.thrift.PutEntryOption;
import com.quadeno.zing.strlist64score.thrift.SortDir;
import com.quadeno.zing.strlist64score.thrift.StrList64ScoreService;
import com.quadeno.zing.strlist64score.thrift.TData;
import com.quadeno.zing.strlist64score.thrift.TEntryResult;
import com.quadeno.zing.strlist64score.thrift.TKeyEntry;
import com.quadeno.zing.strlist64score.thrift.TListEntryIDResult;
import com.quadeno.zing.strlist64score.thrift.TListKeyResult;
import com.quadeno.zing.strlist64score.thrift.TMapCountResult;
import com.quadeno.zing.strlist64score.thrift.TMapDataResult;
import com.quadeno.zing.strlist64score.thrift.TMapErrorResult;
import com.quadeno.zing.strlist64score.thrift.TMapListEntryIDResult;
import com.quadeno.zing.strlist64score.thrift.TPairKey;
import com.quadeno.zing.strlist64score.thrift.TValue;
import com.quadeno.zing.strlist64score.thrift.TValueEntry;
import com.quadeno.zing.strlist64score.thrift.TValueResult;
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
 * Methods come in families that differ in what they report. The ow_ methods give 0 once the remote
 * call returns, plain ones pass back the server's long, and syn_ ones pass back the server's int
 * or result struct. Every family uses the same failure codes -1001, -1002 and -1003, either as
 * numbers or as the preset result objects declared further down.
 */
public class StrList64ScoreClient
{
    /**
     * Together with _name this forms the key under which ZClientPoolUtil keeps the defaults, the
     * pools and the BizzConfig. _initialize and getClientPool must pass the same pair to reach
     * what was registered.
     */
    private static final Class _ThisClass = StrList64ScoreClient.class;
    /**
     * One logger is shared by all instances; the Log helpers below write every caught exception to
     * it at the level they are given, which is ERROR at every call site.
     */
    private static final Logger _Logger = ZLogger.getLogger(StrList64ScoreClient.class);

    /**
     * Second half of the registry key. It is final, so an instance always talks to the pool
     * registered under the name it was built with.
     */
    private final String _name;
    /**
     * Assigned once in _initialize and never reassigned afterward. It supplies the retry count,
     * the op handle and the read and write batch limits that the config-driven methods read on
     * each call.
     */
    private TClientPool.BizzConfig _bizzCfg;
    private StrList64ScoreService.Client _aclient;

    public StrList64ScoreClient(String name)
    {
        // The check runs only when the JVM has assertions enabled; without them a null or empty
        // name passes straight on to the ZClientPoolUtil calls in _initialize.
        assert(name != null && !name.isEmpty() == true);
        _name = name;

        // All pool setup happens inside the constructor, so every public method can rely on the
        // registry entries for this name already being in place.
        _initialize();
    }

    public String getName()
    {
        return _name;
    }

    private void _initialize()
    {
        ////////////////////////////////////////////////
        // CONNECTION POOL CONFIGURATION SECTION
        ////////////////////////////////////////////////
        ZClientPoolUtil.SetDefaultPoolProp(_ThisClass, _name, null, null, 5000, 3, 50, 10);

        ////////////////////////////////////////////////
        // CONNECTION POOL INITIALIZATION SECTION
        ////////////////////////////////////////////////
        ZClientPoolUtil.GetListPools(_ThisClass, _name, new StrList64ScoreService.Client.Factory());

        ////////////////////////////////////////////////
        // BIZZ CONFIG SECTION
        ////////////////////////////////////////////////
        _bizzCfg = ZClientPoolUtil.GetBizzCfg(_ThisClass, _name);
    }

    private TClientPool<StrList64ScoreService.Client> getClientPool()
    {
        // The raw cast accepts whatever GetPool holds under this key without checking the client
        // type, so only pools built with this class's factory should be registered under it.
        return (TClientPool) ZClientPoolUtil.GetPool(_ThisClass, _name);
    }

    private TClientPool.BizzConfig getBizzCfg()
    {
        // Returns the config cached at construction rather than performing a fresh lookup.
        return _bizzCfg;
    }

    //// Begin Common Data Struct Sub-Functions Section (Merger / Constant String Singleton)

    private static void Log(Priority level, Throwable t)
    {
        // The message argument is null, so the log line carries only the throwable and its stack
        // trace.
        _Logger.log(level, null, t);
    }

    private static void Log(Priority level, Throwable t, int retry)
    {
        // The first attempt, retry 0, logs exactly like the two-argument form. Later attempts add
        // a message carrying the attempt index, so a failure on the third attempt logs "Request's
        // still failed at retry 2".
        if (retry > 0)
        {
            String message = "Request's still failed at retry " + retry;
            _Logger.log(level, message, t);
        } else
        {
            _Logger.log(level, null, t);
        }
    }

    public static TMapDataResult MergeMapDataResult(List<TMapDataResult> listResults)
    {
        // Returns null for a null list. An empty list gives a new result whose error is 0 and
        // whose maps were never merged. Elements must be non-null because their fields are read
        // directly. The code is folded with ZUtil.mergeError and both maps with ZUtil.mergeMap in
        // list order, so the pieces of a split request contribute in the order they were sent.
        if (listResults == null)
        {
            return null;
        }
        TMapDataResult ret = new TMapDataResult();
        ret.error = 0;
        for (TMapDataResult aresult : listResults)
        {
            ret.error = ZUtil.mergeError(ret.error, aresult.error);
            ret.dataMap = ZUtil.mergeMap(ret.dataMap, aresult.dataMap);
            ret.errorMap = ZUtil.mergeMap(ret.errorMap, aresult.errorMap);
        }
        return ret;
    }

    public static TMapErrorResult MergeMapErrorResult(List<TMapErrorResult> listResults)
    {
        // Uses the same folding as MergeMapDataResult, but the struct has only an error code and
        // an errorMap. The syn_ batch methods and mmultiExist combine their pieces here. A null
        // list yields null, and an empty one yields a result with error 0.
        if (listResults == null)
        {
            return null;
        }
        TMapErrorResult ret = new TMapErrorResult();
        ret.error = 0;
        for (TMapErrorResult aresult : listResults)
        {
            ret.error = ZUtil.mergeError(ret.error, aresult.error);
            ret.errorMap = ZUtil.mergeMap(ret.errorMap, aresult.errorMap);
        }
        return ret;
    }

    public static TMapCountResult MergeMapCountResult(List<TMapCountResult> listResults)
    {
        // Folds count pieces the same way: the error goes through ZUtil.mergeError starting at 0,
        // and dataMap and errorMap go through ZUtil.mergeMap in list order. mmultiGetCountEntries
        // relies on it, and null input returns null.
        if (listResults == null)
        {
            return null;
        }
        TMapCountResult ret = new TMapCountResult();
        ret.error = 0;
        for (TMapCountResult aresult : listResults)
        {
            ret.error = ZUtil.mergeError(ret.error, aresult.error);
            ret.dataMap = ZUtil.mergeMap(ret.dataMap, aresult.dataMap);
            ret.errorMap = ZUtil.mergeMap(ret.errorMap, aresult.errorMap);
        }
        return ret;
    }

    public static TListKeyResult MergeListKeyResult(List<TListKeyResult> listResults)
    {
        // Keys are joined with ZUtil.mergeList rather than a map merge, in piece order, while the
        // error and errorMap fold as in the other helpers. hasEntryInMKeys combines its pieces
        // here.
        if (listResults == null)
        {
            return null;
        }
        TListKeyResult ret = new TListKeyResult();
        ret.error = 0;
        for (TListKeyResult aresult : listResults)
        {
            ret.error = ZUtil.mergeError(ret.error, aresult.error);
            ret.keys = ZUtil.mergeList(ret.keys, aresult.keys);
            ret.errorMap = ZUtil.mergeMap(ret.errorMap, aresult.errorMap);
        }
        return ret;
    }

    // Appends the entries of dataList to out, creating out (or its entry list) when missing
    public static TValue MergeValueEntries(TValue out, TValue dataList)
    {
        // out is changed in place and also returned, so callers keep the returned reference, as
        // MergeValueResult does. A null dataList, or one with no entries, leaves out as passed,
        // even when out is null. Example: out with entries [a, b] and dataList [c] ends as [a, b,
        // c], while a null out with [c] becomes a new TValue whose list starts with capacity 1.
        if (dataList != null && dataList.entries != null && !dataList.entries.isEmpty())
        {
            if (out == null)
            {
                out = new TValue();
            }
            if (out.entries == null)
            {
                out.setEntries(new ArrayList<TValueEntry>(dataList.entries.size()));
            }
            out.entries.addAll(dataList.entries);
        }
        return out;
    }

    public static TValueResult MergeValueResult(List<TValueResult> listResults)
    {
        // Null input gives null. Entries from each piece are appended in list order through
        // MergeValueEntries, so value stays null if no piece carried any entries. The error code
        // folds through ZUtil.mergeError starting from 0. hasMEntries uses this helper to rebuild
        // one answer from split entry lists.
        if (listResults == null)
        {
            return null;
        }
        TValueResult ret = new TValueResult();
        ret.error = 0;
        for (TValueResult aresult : listResults)
        {
            ret.error = ZUtil.mergeError(ret.error, aresult.error);
            ret.value = MergeValueEntries(ret.value, aresult.value);
        }
        return ret;
    }

    public static TMapListEntryIDResult MergeMapListEntryIDResult(List<TMapListEntryIDResult> listResults)
    {
        // Has the same shape as MergeMapDataResult, applied to entry-ID maps. Null gives null, and
        // dataMap, errorMap and the error fold in list order. mmultiGetSliceId and
        // rmmultiGetSliceId use it.
        if (listResults == null)
        {
            return null;
        }
        TMapListEntryIDResult ret = new TMapListEntryIDResult();
        ret.error = 0;
        for (TMapListEntryIDResult aresult : listResults)
        {
            ret.error = ZUtil.mergeError(ret.error, aresult.error);
            ret.dataMap = ZUtil.mergeMap(ret.dataMap, aresult.dataMap);
            ret.errorMap = ZUtil.mergeMap(ret.errorMap, aresult.errorMap);
        }
        return ret;
    }

    //// End Common Data Struct Sub-Functions Section

    public int ping()
    {
        // Makes one attempt with no op handle and no retry. It returns 0 on success, -1001 if the
        // pool lends no client, -1002 on a transport failure and -1003 on any other Thrift
        // failure. Exceptions outside TException are not caught here, so they reach the caller
        // without the client being returned or invalidated.
        TClientPool<StrList64ScoreService.Client> pool = getClientPool();
        StrList64ScoreService.Client cli = pool.borrowClient();
        if (cli == null)
        {
            return -1001;
        }

        try
        {
            cli.ping();
            // The client goes back to the pool only after a successful call; the catch branches
            // hand it and the exception to invalidateClient instead.
            pool.returnClient(cli);

            return 0;
        } catch (TTransportException ex)
        {
            // A transport failure is reported as -1002 at once here, since this method has no
            // retry loop.
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);
            return -1002;
        } catch (TException ex)
        {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);
            return -1003;
        }
    }

    /**
     get interface signature & thrift version detail
     */
    // getIfSig() -> getIfSig
    public String getIfSig()
    {
        // Makes a single attempt like ping, but every handled failure, including an empty pool,
        // comes back as null. The return value alone therefore cannot tell the causes apart. Only
        // the error log separates transport failures from other Thrift failures, and an empty pool
        // is not logged at all.
        TClientPool<StrList64ScoreService.Client> pool = getClientPool();
        StrList64ScoreService.Client cli = pool.borrowClient();
        if (cli == null)
        {
            return null;
        }

        try
        {
            String ret = cli.getIfSig();
            pool.returnClient(cli);

            return ret;
        } catch (TTransportException ex)
        {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);
            return null;

        } catch (TException ex)
        {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);
            return null;

        }
    }

    /**
     get application information
     */
    // getAppInfo() -> getAppInfo
    public TAppInfo getAppInfo()
    {
        // Fetches the server's TAppInfo once, without the op handle. Null stands for no client, a
        // transport failure or another Thrift failure alike, and only the latter two are logged.
        TClientPool<StrList64ScoreService.Client> pool = getClientPool();
        StrList64ScoreService.Client cli = pool.borrowClient();
        if (cli == null)
        {
            return null;
        }

        try
        {
            TAppInfo ret = cli.getAppInfo();
            pool.returnClient(cli);

            return ret;
        } catch (TTransportException ex)
        {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);
            return null;

        } catch (TException ex)
        {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);
            return null;

        }
    }

    /**
     get application port/connection usage info
     */
    // getAppConnInfo() -> getAppConnInfo
    public TAppConnInfo getAppConnInfo()
    {
        // Follows the same single-attempt pattern for TAppConnInfo. The struct is passed through
        // as received, and each handled failure returns null; a client that was borrowed is
        // invalidated first.
        TClientPool<StrList64ScoreService.Client> pool = getClientPool();
        StrList64ScoreService.Client cli = pool.borrowClient();
        if (cli == null)
        {
            return null;
        }

        try
        {
            TAppConnInfo ret = cli.getAppConnInfo();
            pool.returnClient(cli);

            return ret;
        } catch (TTransportException ex)
        {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);
            return null;

        } catch (TException ex)
        {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);
            return null;

        }
    }

    /**
     get thrift service state info
     */
    // getServiceState() -> getServiceState
    public TServiceState getServiceState()
    {
        // Returns the server's TServiceState as received, or null. Unlike the config-driven calls,
        // it neither retries nor sends the op handle, so the cached BizzConfig plays no part.
        TClientPool<StrList64ScoreService.Client> pool = getClientPool();
        StrList64ScoreService.Client cli = pool.borrowClient();
        if (cli == null)
        {
            return null;
        }

        try
        {
            TServiceState ret = cli.getServiceState();
            pool.returnClient(cli);

            return ret;
        } catch (TTransportException ex)
        {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);
            return null;

        } catch (TException ex)
        {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);
            return null;

        }
    }

    /**
     get current thrift processing sequence
     */
    // getReqSeq() -> getReqSeq
    public long getReqSeq()
    {
        // Passes the server's long through unchanged. Failures map to -1001L, -1002L and -1003L,
        // the same codes ping uses widened to long, and callers read those three values as
        // failures.
        TClientPool<StrList64ScoreService.Client> pool = getClientPool();
        StrList64ScoreService.Client cli = pool.borrowClient();
        if (cli == null)
        {
            return -1001L;
        }

        try
        {
            long ret = cli.getReqSeq();
            pool.returnClient(cli);

            return ret;
        } catch (TTransportException ex)
        {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);
            return -1002L;
        } catch (TException ex)
        {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);
            return -1003L;
        }
    }

    /**
     get current enqueue sequence
     */
    // getEnqueSeq() -> getEnqueSeq
    public long getEnqueSeq()
    {
        // Works like getReqSeq but asks for the enqueue counter. There is one attempt, a transport
        // failure gives -1002L at once, and other Thrift failures give -1003L.
        TClientPool<StrList64ScoreService.Client> pool = getClientPool();
        StrList64ScoreService.Client cli = pool.borrowClient();
        if (cli == null)
        {
            return -1001L;
        }

        try
        {
            long ret = cli.getEnqueSeq();
            pool.returnClient(cli);

            return ret;
        } catch (TTransportException ex)
        {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);
            return -1002L;
        } catch (TException ex)
        {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);
            return -1003L;
        }
    }

    /**
     get current dequeue sequence
     */
    // getDequeSeq() -> getDequeSeq
    public long getDequeSeq()
    {
        // Works like getEnqueSeq for the dequeue counter: one borrowed client, no op handle, and
        // the client is invalidated on either caught exception type.
        TClientPool<StrList64ScoreService.Client> pool = getClientPool();
        StrList64ScoreService.Client cli = pool.borrowClient();
        if (cli == null)
        {
            return -1001L;
        }

        try
        {
            long ret = cli.getDequeSeq();
            pool.returnClient(cli);

            return ret;
        } catch (TTransportException ex)
        {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);
            return -1002L;
        } catch (TException ex)
        {
            pool.invalidateClient(cli, ex);
            Log(Priority.ERROR, ex);
            return -1003L;
        }
    }

    // ow_put(1 : string key, 2 : TValue tvalue, 3 : PutPolicy pp) -> ow_put
    public int ow_put(String key, TValue tvalue, PutPolicy pp)
    {
        // This is the template for the retrying calls: the loop runs getNRetry() attempts, and
        // each attempt fetches the pool and borrows a fresh client. With getNRetry() of 3 and a
        // server that drops the connection twice, attempts 0 and 1 invalidate and log, attempt 2
        // succeeds, and 0 is returned. If all three attempts drop, the loop ends and -1002 is
        // returned. A getNRetry() of 0 or less skips the loop and returns -1002 without contacting
        // the server.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); retry++)
        {
            TClientPool<StrList64ScoreService.Client> pool = getClientPool();
            StrList64ScoreService.Client cli = pool.borrowClient();
            if (cli == null)
            {
                // An empty pool ends the call at once with -1001, even on a later attempt, so
                // earlier transport errors in the same call are then reported as -1001 rather than
                // -1002.
                return -1001;
            }

            try
            {
                // The op handle from the cached config goes first. Nothing from the call is read,
                // so 0 means only that it returned without throwing.
                cli.ow_put(bCfg.getOpHandle(), key, tvalue, pp);
                pool.returnClient(cli);

                return 0;
            } catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            } catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }

        // Reached only when every attempt hit a transport error, or when getNRetry() is not
        // positive.
        return -1002;
    }

    // ow_remove(1 : string key) -> ow_remove
    public int ow_remove(String key)
    {
        // Uses the same retry template as ow_put, with only the key sent after the op handle. A
        // return of 0 reflects only that the call completed, since nothing from the server is
        // read.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); retry++)
        {
            TClientPool<StrList64ScoreService.Client> pool = getClientPool();
            StrList64ScoreService.Client cli = pool.borrowClient();
            if (cli == null)
            {
                return -1001;
            }

            try
            {
                cli.ow_remove(bCfg.getOpHandle(), key);
                pool.returnClient(cli);

                return 0;
            } catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            } catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }

        return -1002;
    }

    // ow_load(1 : string key) -> ow_load
    public int ow_load(String key)
    {
        // A retrying one-key call on the ow_ pattern. A caught exception other than a transport
        // error returns -1003 on the attempt where it occurs, so only connection trouble earns
        // another try.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); retry++)
        {
            TClientPool<StrList64ScoreService.Client> pool = getClientPool();
            StrList64ScoreService.Client cli = pool.borrowClient();
            if (cli == null)
            {
                return -1001;
            }

            try
            {
                cli.ow_load(bCfg.getOpHandle(), key);
                pool.returnClient(cli);

                return 0;
            } catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            } catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }

        return -1002;
    }

    // ow_swapKey(1 : string key1, 2 : string key2, 3 : bool swapNull) -> ow_swapKey
    public int ow_swapKey(String key1, String key2, boolean swapNull)
    {
        // Sends key1, key2 and swapNull in that order on the retry template. The wrapper itself
        // neither compares nor null-checks the keys before sending them.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); retry++)
        {
            TClientPool<StrList64ScoreService.Client> pool = getClientPool();
            StrList64ScoreService.Client cli = pool.borrowClient();
            if (cli == null)
            {
                return -1001;
            }

            try
            {
                cli.ow_swapKey(bCfg.getOpHandle(), key1, key2, swapNull);
                pool.returnClient(cli);

                return 0;
            } catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            } catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }

        return -1002;
    }

    // ow_copyKey(1 : string key1, 2 : string key2, 3 : PutPolicy pp, 4 : bool remIfNull) -> ow_copyKey
    public int ow_copyKey(String key1, String key2, PutPolicy policy, boolean remIfNull)
    {
        // Forwards both keys, the PutPolicy and remIfNull unchanged, with the same attempt loop as
        // ow_put. After a transport failure the whole copy request is sent again on the next
        // attempt.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); retry++)
        {
            TClientPool<StrList64ScoreService.Client> pool = getClientPool();
            StrList64ScoreService.Client cli = pool.borrowClient();
            if (cli == null)
            {
                return -1001;
            }

            try
            {
                cli.ow_copyKey(bCfg.getOpHandle(), key1, key2, policy, remIfNull);
                pool.returnClient(cli);

                return 0;
            } catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            } catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }

        return -1002;
    }

    // ow_mmultiPut(1 : list<TData> listData, 2 : PutPolicy pp) -> ow_mmultiPut
    public int ow_mmultiPut(List<TData> listData, PutPolicy pp)
    {
        // This is the batching template. A list no longer than getMaxWrAtime() goes out in one
        // ow_multiPut call. Longer lists are cut by ZUtil.splitList and sent piece by piece in
        // order, each piece with its own retries. Only the first custom error or the last other
        // failure reaches the caller.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        // The single-call path also covers an empty list whenever the limit is not negative.
        // listData must be non-null because size() is called on it directly.
        if (listData.size() <= bCfg.getMaxWrAtime())
        {
            return ow_multiPut(listData, pp);
        } else
        {
            int lastError = 0;
            // Pieces come from ZUtil.splitList with the write limit as the size argument. They are
            // sent one after another, in the order it returns them, each through ow_multiPut with
            // its own retry loop.
            List<List<TData>> listListData = ZUtil.splitList(listData, bCfg.getMaxWrAtime());
            for (List<TData> subListData : listListData)
            {
                int error = ow_multiPut(subListData, pp);
                // A custom error stops the batch and is returned at once: earlier pieces stay
                // applied and later ones are never sent.
                if (ZErrorHelper.isCustomError(error))
                {
                    return error;
                }
                // Other failures are remembered while later pieces still run, so the last failing
                // piece decides the result. Pieces giving 0, -1002, 0, -1003 return -1003 if
                // isFail accepts both codes and isCustomError rejects them.
                if (ZErrorHelper.isFail(error))
                {
                    lastError = error;
                }
            }

            // Zero here means that no piece reported a code that isFail accepts.
            return lastError;
        }
    }

    // ow_multiPut(1 : list<TData> listData, 2 : PutPolicy pp) -> ow_multiPut
    public int ow_multiPut(List<TData> listData, PutPolicy pp)
    {
        // Sends the whole list in one request, whatever its length. ow_mmultiPut calls this once
        // per piece so that each request stays within the write limit.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); retry++)
        {
            TClientPool<StrList64ScoreService.Client> pool = getClientPool();
            StrList64ScoreService.Client cli = pool.borrowClient();
            if (cli == null)
            {
                return -1001;
            }

            try
            {
                cli.ow_multiPut(bCfg.getOpHandle(), listData, pp);
                pool.returnClient(cli);

                return 0;
            } catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            } catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }

        return -1002;
    }

    // ow_mmultiRemove(1 : list<string> listKey) -> ow_mmultiRemove
    public int ow_mmultiRemove(List<String> listKey)
    {
        // Uses the same batching as ow_mmultiPut over key lists, with the write limit. Duplicate
        // keys are kept, and two copies that fall into different pieces go out in separate
        // requests.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        if (listKey.size() <= bCfg.getMaxWrAtime())
        {
            return ow_multiRemove(listKey);
        } else
        {
            int lastError = 0;
            List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
            for (List<String> subListKeys : listListKeys)
            {
                int error = ow_multiRemove(subListKeys);
                if (ZErrorHelper.isCustomError(error))
                {
                    return error;
                }
                if (ZErrorHelper.isFail(error))
                {
                    lastError = error;
                }
            }

            return lastError;
        }
    }

    // ow_multiRemove(1 : list<string> listKey) -> ow_multiRemove
    public int ow_multiRemove(List<String> listKey)
    {
        // Sends one request for all the keys, with the ow_ retry loop. A transport failure resends
        // the whole key list, not only the part the server may already have handled.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); retry++)
        {
            TClientPool<StrList64ScoreService.Client> pool = getClientPool();
            StrList64ScoreService.Client cli = pool.borrowClient();
            if (cli == null)
            {
                return -1001;
            }

            try
            {
                cli.ow_multiRemove(bCfg.getOpHandle(), listKey);
                pool.returnClient(cli);

                return 0;
            } catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            } catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }

        return -1002;
    }

    // ow_mmultiLoad(1 : list<string> listKey) -> ow_mmultiLoad
    public int ow_mmultiLoad(List<String> listKey)
    {
        // Splits by getMaxRdAtime() rather than the write limit and otherwise follows the
        // ow_mmultiPut rules. It stops on a custom error; otherwise it returns the last failing
        // piece's code, or 0.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        if (listKey.size() <= bCfg.getMaxRdAtime())
        {
            return ow_multiLoad(listKey);
        } else
        {
            int lastError = 0;
            List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
            for (List<String> subListKeys : listListKeys)
            {
                int error = ow_multiLoad(subListKeys);
                if (ZErrorHelper.isCustomError(error))
                {
                    return error;
                }
                if (ZErrorHelper.isFail(error))
                {
                    lastError = error;
                }
            }

            return lastError;
        }
    }

    // ow_multiLoad(1 : list<string> listKey) -> ow_multiLoad
    public int ow_multiLoad(List<String> listKey)
    {
        // Sends every key in one request on the retry template and reports 0 once the call
        // returns. ow_mmultiLoad calls it per piece under the read limit.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); retry++)
        {
            TClientPool<StrList64ScoreService.Client> pool = getClientPool();
            StrList64ScoreService.Client cli = pool.borrowClient();
            if (cli == null)
            {
                return -1001;
            }

            try
            {
                cli.ow_multiLoad(bCfg.getOpHandle(), listKey);
                pool.returnClient(cli);

                return 0;
            } catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            } catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }

        return -1002;
    }

    // ow_mmultiSwapKey(1 : list<TPairKey> listPairKey, 2 : bool swapNull) -> ow_mmultiSwapKey
    public int ow_mmultiSwapKey(List<TPairKey> listPairKey, boolean swapNull)
    {
        // Pairs are split by the write limit, and each piece goes through ow_multiSwapKey with the
        // same swapNull. A TPairKey is a single list element, so its two keys always travel in the
        // same piece.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        if (listPairKey.size() <= bCfg.getMaxWrAtime())
        {
            return ow_multiSwapKey(listPairKey, swapNull);
        } else
        {
            int lastError = 0;
            List<List<TPairKey>> listListPairKey = ZUtil.splitList(listPairKey, bCfg.getMaxWrAtime());
            for (List<TPairKey> subListPairKey : listListPairKey)
            {
                int error = ow_multiSwapKey(subListPairKey, swapNull);
                if (ZErrorHelper.isCustomError(error))
                {
                    return error;
                }
                if (ZErrorHelper.isFail(error))
                {
                    lastError = error;
                }
            }

            return lastError;
        }
    }

    // ow_mmultiCopyKey(1 : list<TPairKey> listPairKey, 2 : PutPolicy pp, 3 : bool remIfNull) -> ow_mmultiCopyKey
    public int ow_mmultiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull)
    {
        // Splits the pairs by the write limit and passes the same policy and remIfNull to every
        // piece. With a limit of 100 and 250 pairs, the size test fails and every piece goes
        // through ow_multiCopyKey in turn.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        if (listPairKey.size() <= bCfg.getMaxWrAtime())
        {
            return ow_multiCopyKey(listPairKey, policy, remIfNull);
        } else
        {
            int lastError = 0;
            List<List<TPairKey>> listListPairKey = ZUtil.splitList(listPairKey, bCfg.getMaxWrAtime());
            for (List<TPairKey> subListPairKey : listListPairKey)
            {
                int error = ow_multiCopyKey(subListPairKey, policy, remIfNull);
                if (ZErrorHelper.isCustomError(error))
                {
                    return error;
                }
                if (ZErrorHelper.isFail(error))
                {
                    lastError = error;
                }
            }

            return lastError;
        }
    }

    // ow_multiSwapKey(1 : list<TPairKey> listPairKey, 2 : bool swapNull) -> ow_multiSwapKey
    public int ow_multiSwapKey(List<TPairKey> listPairKey, boolean swapNull)
    {
        // Sends a single request for all pairs, with the ow_ retry loop. The outcome reported is 0
        // or a wrapper code, never a per-pair status.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); retry++)
        {
            TClientPool<StrList64ScoreService.Client> pool = getClientPool();
            StrList64ScoreService.Client cli = pool.borrowClient();
            if (cli == null)
            {
                return -1001;
            }

            try
            {
                cli.ow_multiSwapKey(bCfg.getOpHandle(), listPairKey, swapNull);
                pool.returnClient(cli);

                return 0;
            } catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            } catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }

        return -1002;
    }

    // ow_multiCopyKey(1 : list<TPairKey> listPairKey, 2 : PutPolicy pp, 3 : bool remIfNull) -> ow_multiCopyKey
    public int ow_multiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull)
    {
        // Sends one request carrying every pair together with the policy and remIfNull. It retries
        // on transport errors only and returns -1003 at once on any other caught exception.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); retry++)
        {
            TClientPool<StrList64ScoreService.Client> pool = getClientPool();
            StrList64ScoreService.Client cli = pool.borrowClient();
            if (cli == null)
            {
                return -1001;
            }

            try
            {
                cli.ow_multiCopyKey(bCfg.getOpHandle(), listPairKey, policy, remIfNull);
                pool.returnClient(cli);

                return 0;
            } catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            } catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }

        return -1002;
    }

    // ow_removeCache(1 : string key) -> ow_removeCache
    public int ow_removeCache(String key)
    {
        // Sends one key on the ow_ retry template. Success is reported as 0 because the remote
        // call's outcome is not read.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); retry++)
        {
            TClientPool<StrList64ScoreService.Client> pool = getClientPool();
            StrList64ScoreService.Client cli = pool.borrowClient();
            if (cli == null)
            {
                return -1001;
            }

            try
            {
                cli.ow_removeCache(bCfg.getOpHandle(), key);
                pool.returnClient(cli);

                return 0;
            } catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            } catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }

        return -1002;
    }

    // ow_mmultiRemoveCache(1 : list<string> listKey) -> ow_mmultiRemoveCache
    public int ow_mmultiRemoveCache(List<String> listKey)
    {
        // Splits the key list by the write limit when it is longer than that limit and sends each
        // piece through ow_multiRemoveCache. A custom error aborts the remaining pieces; otherwise
        // the last failing code or 0 comes back.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        if (listKey.size() <= bCfg.getMaxWrAtime())
        {
            return ow_multiRemoveCache(listKey);
        } else
        {
            int lastError = 0;
            List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
            for (List<String> subListKeys : listListKeys)
            {
                int error = ow_multiRemoveCache(subListKeys);
                if (ZErrorHelper.isCustomError(error))
                {
                    return error;
                }
                if (ZErrorHelper.isFail(error))
                {
                    lastError = error;
                }
            }

            return lastError;
        }
    }

    // ow_multiRemoveCache(1 : list<string> listKey) -> ow_multiRemoveCache
    public int ow_multiRemoveCache(List<String> listKey)
    {
        // Sends all keys in one request. An empty pool on any attempt returns -1001, and used-up
        // transport retries return -1002.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); retry++)
        {
            TClientPool<StrList64ScoreService.Client> pool = getClientPool();
            StrList64ScoreService.Client cli = pool.borrowClient();
            if (cli == null)
            {
                return -1001;
            }

            try
            {
                cli.ow_multiRemoveCache(bCfg.getOpHandle(), listKey);
                pool.returnClient(cli);

                return 0;
            } catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            } catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }

        return -1002;
    }

    // put(1 : string key, 2 : TValue tvalue, 3 : PutPolicy pp) -> put
    public long put(String key, TValue tvalue, PutPolicy pp)
    {
        // Unlike ow_put, returns the server's long answer as received, while wrapper failures come
        // back as -1001L, -1002L or -1003L. The retry loop and exception handling match ow_put.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); retry++)
        {
            TClientPool<StrList64ScoreService.Client> pool = getClientPool();
            StrList64ScoreService.Client cli = pool.borrowClient();
            if (cli == null)
            {
                return -1001L;
            }

            try
            {
                // The reply is read inside the try block, so a failure while receiving it still
                // takes the invalidate-and-retry path.
                long ret = cli.put(bCfg.getOpHandle(), key, tvalue, pp);
                pool.returnClient(cli);

                return ret;
            } catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            } catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
        }

        return -1002L;
    }

    // remove(1 : string key) -> remove
    public long remove(String key)
    {
        // Passes the server's long for the key back unchanged. The wrapper's own negative codes
        // share that value space, and only transport errors lead to another attempt.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); retry++)
        {
            TClientPool<StrList64ScoreService.Client> pool = getClientPool();
            StrList64ScoreService.Client cli = pool.borrowClient();
            if (cli == null)
            {
                return -1001L;
            }

            try
            {
                long ret = cli.remove(bCfg.getOpHandle(), key);
                pool.returnClient(cli);

                return ret;
            } catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            } catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
        }

        return -1002L;
    }

    // load(1 : string key) -> load
    public long load(String key)
    {
        // One key on the long-returning retry template. The loop refetches the pool on each
        // attempt, and -1002L is returned only after the last attempt fails on transport.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); retry++)
        {
            TClientPool<StrList64ScoreService.Client> pool = getClientPool();
            StrList64ScoreService.Client cli = pool.borrowClient();
            if (cli == null)
            {
                return -1001L;
            }

            try
            {
                long ret = cli.load(bCfg.getOpHandle(), key);
                pool.returnClient(cli);

                return ret;
            } catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            } catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
        }

        return -1002L;
    }

    // swapKey(1 : string key1, 2 : string key2, 3 : bool swapNull) -> swapKey
    public long swapKey(String key1, String key2, boolean swapNull)
    {
        // Forwards key1, key2 and swapNull and returns the server's long. A non-transport failure
        // returns -1003L immediately, without trying the other attempts.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); retry++)
        {
            TClientPool<StrList64ScoreService.Client> pool = getClientPool();
            StrList64ScoreService.Client cli = pool.borrowClient();
            if (cli == null)
            {
                return -1001L;
            }

            try
            {
                long ret = cli.swapKey(bCfg.getOpHandle(), key1, key2, swapNull);
                pool.returnClient(cli);

                return ret;
            } catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            } catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
        }

        return -1002L;
    }

    // copyKey(1 : string key1, 2 : string key2, 3 : PutPolicy pp, 4 : bool remIfNull) -> copyKey
    public long copyKey(String key1, String key2, PutPolicy policy, boolean remIfNull)
    {
        // Copies with the given policy and remIfNull and returns the server's long. Both keys are
        // sent exactly as passed, in the order given.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); retry++)
        {
            TClientPool<StrList64ScoreService.Client> pool = getClientPool();
            StrList64ScoreService.Client cli = pool.borrowClient();
            if (cli == null)
            {
                return -1001L;
            }

            try
            {
                long ret = cli.copyKey(bCfg.getOpHandle(), key1, key2, policy, remIfNull);
                pool.returnClient(cli);

                return ret;
            } catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            } catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
        }

        return -1002L;
    }

    // mmultiPut(1 : list<TData> listData, 2 : PutPolicy pp) -> mmultiPut
    public long mmultiPut(List<TData> listData, PutPolicy pp)
    {
        // The long version of the batching template: pieces within the write limit go through
        // multiPut, and the first custom error is returned at once. Server values that are neither
        // failures nor custom errors are ignored, so a long batch that succeeds returns 0L rather
        // than any piece's answer.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        if (listData.size() <= bCfg.getMaxWrAtime())
        {
            // A list within the limit returns multiPut's value unchanged, so the same call can
            // yield a server value for a short list and 0L for a long one.
            return multiPut(listData, pp);
        } else
        {
            long lastError = 0L;
            List<List<TData>> listListData = ZUtil.splitList(listData, bCfg.getMaxWrAtime());
            for (List<TData> subListData : listListData)
            {
                long error = multiPut(subListData, pp);
                if (ZErrorHelper.isCustomError(error))
                {
                    return error;
                }
                if (ZErrorHelper.isFail(error))
                {
                    lastError = error;
                }
            }

            return lastError;
        }
    }

    // multiPut(1 : list<TData> listData, 2 : PutPolicy pp) -> multiPut
    public long multiPut(List<TData> listData, PutPolicy pp)
    {
        // Sends every TData item in one request and returns the server's long, or a wrapper code.
        // mmultiPut is what keeps each request under the write limit.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); retry++)
        {
            TClientPool<StrList64ScoreService.Client> pool = getClientPool();
            StrList64ScoreService.Client cli = pool.borrowClient();
            if (cli == null)
            {
                return -1001L;
            }

            try
            {
                long ret = cli.multiPut(bCfg.getOpHandle(), listData, pp);
                pool.returnClient(cli);

                return ret;
            } catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            } catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
        }

        return -1002L;
    }

    // mmultiRemove(1 : list<string> listKey) -> mmultiRemove
    public long mmultiRemove(List<String> listKey)
    {
        // Splits long key lists by the write limit and calls multiRemove per piece. A custom error
        // wins at once, and otherwise the last failing piece's code, or 0L, is returned.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        if (listKey.size() <= bCfg.getMaxWrAtime())
        {
            return multiRemove(listKey);
        } else
        {
            long lastError = 0L;
            List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
            for (List<String> subListKeys : listListKeys)
            {
                long error = multiRemove(subListKeys);
                if (ZErrorHelper.isCustomError(error))
                {
                    return error;
                }
                if (ZErrorHelper.isFail(error))
                {
                    lastError = error;
                }
            }

            return lastError;
        }
    }

    // multiRemove(1 : list<string> listKey) -> multiRemove
    public long multiRemove(List<String> listKey)
    {
        // Sends one request with all the keys and returns the server's long as received. Only
        // TTransportException leads to another attempt.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); retry++)
        {
            TClientPool<StrList64ScoreService.Client> pool = getClientPool();
            StrList64ScoreService.Client cli = pool.borrowClient();
            if (cli == null)
            {
                return -1001L;
            }

            try
            {
                long ret = cli.multiRemove(bCfg.getOpHandle(), listKey);
                pool.returnClient(cli);

                return ret;
            } catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            } catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
        }

        return -1002L;
    }

    // mmultiLoad(1 : list<string> listKey) -> mmultiLoad
    public long mmultiLoad(List<String> listKey)
    {
        // Uses the read limit, not the write limit, as its splitting threshold. With 0L as the
        // starting value, a batch whose pieces all succeed returns 0L even when each piece
        // returned something else.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        if (listKey.size() <= bCfg.getMaxRdAtime())
        {
            return multiLoad(listKey);
        } else
        {
            long lastError = 0L;
            List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
            for (List<String> subListKeys : listListKeys)
            {
                long error = multiLoad(subListKeys);
                if (ZErrorHelper.isCustomError(error))
                {
                    return error;
                }
                if (ZErrorHelper.isFail(error))
                {
                    lastError = error;
                }
            }

            return lastError;
        }
    }

    // multiLoad(1 : list<string> listKey) -> multiLoad
    public long multiLoad(List<String> listKey)
    {
        // Sends a single request for the whole key list and returns the server's long. Wrapper
        // failures use the long codes -1001L, -1002L and -1003L.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); retry++)
        {
            TClientPool<StrList64ScoreService.Client> pool = getClientPool();
            StrList64ScoreService.Client cli = pool.borrowClient();
            if (cli == null)
            {
                return -1001L;
            }

            try
            {
                long ret = cli.multiLoad(bCfg.getOpHandle(), listKey);
                pool.returnClient(cli);

                return ret;
            } catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            } catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
        }

        return -1002L;
    }

    // mmultiSwapKey(1 : list<TPairKey> listPairKey, 2 : bool swapNull) -> mmultiSwapKey
    public long mmultiSwapKey(List<TPairKey> listPairKey, boolean swapNull)
    {
        // Splits pairs by the write limit and passes swapNull unchanged to each multiSwapKey call.
        // The pieces run in order, and a custom error stops the rest.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        if (listPairKey.size() <= bCfg.getMaxWrAtime())
        {
            return multiSwapKey(listPairKey, swapNull);
        } else
        {
            long lastError = 0L;
            List<List<TPairKey>> listListPairKey = ZUtil.splitList(listPairKey, bCfg.getMaxWrAtime());
            for (List<TPairKey> subListPairKey : listListPairKey)
            {
                long error = multiSwapKey(subListPairKey, swapNull);
                if (ZErrorHelper.isCustomError(error))
                {
                    return error;
                }
                if (ZErrorHelper.isFail(error))
                {
                    lastError = error;
                }
            }

            return lastError;
        }
    }

    // mmultiCopyKey(1 : list<TPairKey> listPairKey, 2 : PutPolicy pp, 3 : bool remIfNull) -> mmultiCopyKey
    public long mmultiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull)
    {
        // Splits pairs by the write limit and sends each piece through multiCopyKey with the same
        // policy and remIfNull. The result is the first custom error, else the last failure, else
        // 0L.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        if (listPairKey.size() <= bCfg.getMaxWrAtime())
        {
            return multiCopyKey(listPairKey, policy, remIfNull);
        } else
        {
            long lastError = 0L;
            List<List<TPairKey>> listListPairKey = ZUtil.splitList(listPairKey, bCfg.getMaxWrAtime());
            for (List<TPairKey> subListPairKey : listListPairKey)
            {
                long error = multiCopyKey(subListPairKey, policy, remIfNull);
                if (ZErrorHelper.isCustomError(error))
                {
                    return error;
                }
                if (ZErrorHelper.isFail(error))
                {
                    lastError = error;
                }
            }

            return lastError;
        }
    }

    // multiSwapKey(1 : list<TPairKey> listPairKey, 2 : bool swapNull) -> multiSwapKey
    public long multiSwapKey(List<TPairKey> listPairKey, boolean swapNull)
    {
        // Sends one request for all the pairs and returns the server's long, or a wrapper code
        // once the attempts are used up.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); retry++)
        {
            TClientPool<StrList64ScoreService.Client> pool = getClientPool();
            StrList64ScoreService.Client cli = pool.borrowClient();
            if (cli == null)
            {
                return -1001L;
            }

            try
            {
                long ret = cli.multiSwapKey(bCfg.getOpHandle(), listPairKey, swapNull);
                pool.returnClient(cli);

                return ret;
            } catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            } catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
        }

        return -1002L;
    }

    // multiCopyKey(1 : list<TPairKey> listPairKey, 2 : PutPolicy pp, 3 : bool remIfNull) -> multiCopyKey
    public long multiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull)
    {
        // Sends one request for all the pairs with the policy and remIfNull. A non-transport
        // exception invalidates the client and returns -1003L without retrying.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); retry++)
        {
            TClientPool<StrList64ScoreService.Client> pool = getClientPool();
            StrList64ScoreService.Client cli = pool.borrowClient();
            if (cli == null)
            {
                return -1001L;
            }

            try
            {
                long ret = cli.multiCopyKey(bCfg.getOpHandle(), listPairKey, policy, remIfNull);
                pool.returnClient(cli);

                return ret;
            } catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            } catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
        }

        return -1002L;
    }

    // removeCache(1 : string key) -> removeCache
    public long removeCache(String key)
    {
        // One key, returning the server's long. Each attempt borrows a new client, so a failed
        // connection is never reused within the call.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); retry++)
        {
            TClientPool<StrList64ScoreService.Client> pool = getClientPool();
            StrList64ScoreService.Client cli = pool.borrowClient();
            if (cli == null)
            {
                return -1001L;
            }

            try
            {
                long ret = cli.removeCache(bCfg.getOpHandle(), key);
                pool.returnClient(cli);

                return ret;
            } catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            } catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
        }

        return -1002L;
    }

    // mmultiRemoveCache(1 : list<string> listKey) -> mmultiRemoveCache
    public long mmultiRemoveCache(List<String> listKey)
    {
        // Splits by the write limit when the list is longer than it and calls multiRemoveCache per
        // piece. For a list within the limit, the single call's long is returned unchanged.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        if (listKey.size() <= bCfg.getMaxWrAtime())
        {
            return multiRemoveCache(listKey);
        } else
        {
            long lastError = 0L;
            List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
            for (List<String> subListKeys : listListKeys)
            {
                long error = multiRemoveCache(subListKeys);
                if (ZErrorHelper.isCustomError(error))
                {
                    return error;
                }
                if (ZErrorHelper.isFail(error))
                {
                    lastError = error;
                }
            }

            return lastError;
        }
    }

    // multiRemoveCache(1 : list<string> listKey) -> multiRemoveCache
    public long multiRemoveCache(List<String> listKey)
    {
        // Sends all keys in one request on the long-returning retry template.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); retry++)
        {
            TClientPool<StrList64ScoreService.Client> pool = getClientPool();
            StrList64ScoreService.Client cli = pool.borrowClient();
            if (cli == null)
            {
                return -1001L;
            }

            try
            {
                long ret = cli.multiRemoveCache(bCfg.getOpHandle(), listKey);
                pool.returnClient(cli);

                return ret;
            } catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            } catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
        }

        return -1002L;
    }

    // syn_put(1 : string key, 2 : TValue tvalue, 3 : PutPolicy pp) -> syn_put
    public int syn_put(String key, TValue tvalue, PutPolicy pp)
    {
        // Returns the server's int as received, with -1001, -1002 or -1003 for wrapper failures;
        // otherwise its flow is identical to ow_put.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); retry++)
        {
            TClientPool<StrList64ScoreService.Client> pool = getClientPool();
            StrList64ScoreService.Client cli = pool.borrowClient();
            if (cli == null)
            {
                return -1001;
            }

            try
            {
                int ret = cli.syn_put(bCfg.getOpHandle(), key, tvalue, pp);
                pool.returnClient(cli);

                return ret;
            } catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            } catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }

        return -1002;
    }

    // syn_remove(1 : string key) -> syn_remove
    public int syn_remove(String key)
    {
        // Returns the server's int for removing the key. A transport failure leads to a fresh
        // borrow on the next attempt, and any other exception returns -1003 at once.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); retry++)
        {
            TClientPool<StrList64ScoreService.Client> pool = getClientPool();
            StrList64ScoreService.Client cli = pool.borrowClient();
            if (cli == null)
            {
                return -1001;
            }

            try
            {
                int ret = cli.syn_remove(bCfg.getOpHandle(), key);
                pool.returnClient(cli);

                return ret;
            } catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            } catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }

        return -1002;
    }

    /**
     * These preset results are shared: every failing call of the matching type hands back the same
     * object. A caller that modifies one therefore changes what all later failures of that kind
     * return. The -1001 objects are returned when the pool lends no client.
     */
    public static final TValueResult TValueResult_NO_CONNECTION = new TValueResult(-1001);
    public static final TMapErrorResult TMapErrorResult_NO_CONNECTION = new TMapErrorResult(-1001);
    public static final TMapDataResult TMapDataResult_NO_CONNECTION = new TMapDataResult(-1001);
    /**
     * The -1002 objects are returned when every attempt ended in a transport error or no attempt
     * ran at all.
     */
    public static final TValueResult TValueResult_BAD_CONNECTION = new TValueResult(-1002);
    public static final TMapErrorResult TMapErrorResult_BAD_CONNECTION = new TMapErrorResult(-1002);
    public static final TMapDataResult TMapDataResult_BAD_CONNECTION = new TMapDataResult(-1002);
    /**
     * The -1003 objects answer any other caught exception, on the attempt where it first occurs.
     */
    public static final TValueResult TValueResult_BAD_REQUEST = new TValueResult(-1003);
    public static final TMapErrorResult TMapErrorResult_BAD_REQUEST = new TMapErrorResult(-1003);
    public static final TMapDataResult TMapDataResult_BAD_REQUEST = new TMapDataResult(-1003);

    // syn_pop(1 : string key) -> syn_pop
    public TValueResult syn_pop(String key)
    {
        // Returns the server's TValueResult, or one of the shared TValueResult presets on failure.
        // Because failures arrive as a result rather than an exception, callers should check error
        // before using value.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); retry++)
        {
            TClientPool<StrList64ScoreService.Client> pool = getClientPool();
            StrList64ScoreService.Client cli = pool.borrowClient();
            if (cli == null)
            {
                return TValueResult_NO_CONNECTION;
            }

            try
            {
                TValueResult ret = cli.syn_pop(bCfg.getOpHandle(), key);
                pool.returnClient(cli);

                return ret;
            } catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TValueResult_BAD_REQUEST;
            } catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TValueResult_BAD_REQUEST;
            }
        }

        return TValueResult_BAD_CONNECTION;
    }

    // syn_load(1 : string key) -> syn_load
    public int syn_load(String key)
    {
        // Returns the server's int for the key, or -1001, -1002 or -1003. Retries happen only
        // after transport errors.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); retry++)
        {
            TClientPool<StrList64ScoreService.Client> pool = getClientPool();
            StrList64ScoreService.Client cli = pool.borrowClient();
            if (cli == null)
            {
                return -1001;
            }

            try
            {
                int ret = cli.syn_load(bCfg.getOpHandle(), key);
                pool.returnClient(cli);

                return ret;
            } catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            } catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }

        return -1002;
    }

    // syn_swapKey(1 : string key1, 2 : string key2, 3 : bool swapNull) -> syn_swapKey
    public int syn_swapKey(String key1, String key2, boolean swapNull)
    {
        // Forwards both keys and swapNull and returns the server's int. The wrapper adds no check
        // on the keys and leaves the answer untouched.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); retry++)
        {
            TClientPool<StrList64ScoreService.Client> pool = getClientPool();
            StrList64ScoreService.Client cli = pool.borrowClient();
            if (cli == null)
            {
                return -1001;
            }

            try
            {
                int ret = cli.syn_swapKey(bCfg.getOpHandle(), key1, key2, swapNull);
                pool.returnClient(cli);

                return ret;
            } catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            } catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }

        return -1002;
    }

    // syn_copyKey(1 : string key1, 2 : string key2, 3 : PutPolicy pp, 4 : bool remIfNull) -> syn_copyKey
    public int syn_copyKey(String key1, String key2, PutPolicy policy, boolean remIfNull)
    {
        // Forwards both keys, the policy and remIfNull, and returns the server's int. The failure
        // codes match those of the other syn_ int methods.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); retry++)
        {
            TClientPool<StrList64ScoreService.Client> pool = getClientPool();
            StrList64ScoreService.Client cli = pool.borrowClient();
            if (cli == null)
            {
                return -1001;
            }

            try
            {
                int ret = cli.syn_copyKey(bCfg.getOpHandle(), key1, key2, policy, remIfNull);
                pool.returnClient(cli);

                return ret;
            } catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            } catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }

        return -1002;
    }

    // syn_mmultiPut(1 : list<TData> listData, 2 : PutPolicy pp) -> syn_mmultiPut
    public TMapErrorResult syn_mmultiPut(List<TData> listData, PutPolicy pp)
    {
        // Batches with merged results. Each piece's TMapErrorResult is collected in order and
        // folded by MergeMapErrorResult, so the caller gets one error code and one errorMap
        // covering every piece. A piece whose error isCustomError accepts is returned on its own,
        // dropping the results already collected from earlier pieces, although those pieces were
        // applied.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        if (listData.size() <= bCfg.getMaxWrAtime())
        {
            return syn_multiPut(listData, pp);
        } else
        {
            List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
            List<List<TData>> listListData = ZUtil.splitList(listData, bCfg.getMaxWrAtime());
            for (List<TData> subListData : listListData)
            {
                TMapErrorResult aresult = syn_multiPut(subListData, pp);
                // Preset failure objects such as TMapErrorResult_BAD_CONNECTION that are not
                // custom errors are added to the list, and their error code is folded into the
                // merge.
                if (ZErrorHelper.isCustomError(aresult.error))
                {
                    return aresult;
                }
                listResults.add(aresult);

            }

            // The LinkedList holds one result per piece, in send order, which is the order
            // MergeMapErrorResult folds them in.
            return MergeMapErrorResult(listResults);
        }
    }

    // syn_multiPut(1 : list<TData> listData, 2 : PutPolicy pp) -> syn_multiPut
    public TMapErrorResult syn_multiPut(List<TData> listData, PutPolicy pp)
    {
        // This is the struct-returning retry template: success returns the server's
        // TMapErrorResult as is. An empty pool, a non-transport failure and used-up retries return
        // the three shared TMapErrorResult presets respectively.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); retry++)
        {
            TClientPool<StrList64ScoreService.Client> pool = getClientPool();
            StrList64ScoreService.Client cli = pool.borrowClient();
            if (cli == null)
            {
                return TMapErrorResult_NO_CONNECTION;
            }

            try
            {
                TMapErrorResult ret = cli.syn_multiPut(bCfg.getOpHandle(), listData, pp);
                pool.returnClient(cli);

                return ret;
            } catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapErrorResult_BAD_REQUEST;
            } catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapErrorResult_BAD_REQUEST;
            }
        }

        return TMapErrorResult_BAD_CONNECTION;
    }

    // syn_mmultiRemove(1 : list<string> listKey) -> syn_mmultiRemove
    public TMapErrorResult syn_mmultiRemove(List<String> listKey)
    {
        // Splits long key lists by the write limit and merges the per-piece TMapErrorResult
        // values. A custom error from any piece replaces the whole answer with that piece's
        // result.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        if (listKey.size() <= bCfg.getMaxWrAtime())
        {
            return syn_multiRemove(listKey);
        } else
        {
            List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
            List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
            for (List<String> subListKeys : listListKeys)
            {
                TMapErrorResult aresult = syn_multiRemove(subListKeys);
                if (ZErrorHelper.isCustomError(aresult.error))
                {
                    return aresult;
                }
                listResults.add(aresult);

            }

            return MergeMapErrorResult(listResults);
        }
    }

    // syn_multiRemove(1 : list<string> listKey) -> syn_multiRemove
    public TMapErrorResult syn_multiRemove(List<String> listKey)
    {
        // Sends one request for all keys and returns the server's TMapErrorResult, or a shared
        // preset; callers should not modify a returned preset.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); retry++)
        {
            TClientPool<StrList64ScoreService.Client> pool = getClientPool();
            StrList64ScoreService.Client cli = pool.borrowClient();
            if (cli == null)
            {
                return TMapErrorResult_NO_CONNECTION;
            }

            try
            {
                TMapErrorResult ret = cli.syn_multiRemove(bCfg.getOpHandle(), listKey);
                pool.returnClient(cli);

                return ret;
            } catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapErrorResult_BAD_REQUEST;
            } catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapErrorResult_BAD_REQUEST;
            }
        }

        return TMapErrorResult_BAD_CONNECTION;
    }

    // syn_mmultiPop(1 : list<string> listKey) -> syn_mmultiPop
    public TMapDataResult syn_mmultiPop(List<String> listKey)
    {
        // Splits by the write limit and merges the pieces' TMapDataResult with MergeMapDataResult,
        // so dataMap and errorMap gather every piece's entries in order. A custom error returns
        // that piece alone, and earlier pieces have already run on the server.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        if (listKey.size() <= bCfg.getMaxWrAtime())
        {
            return syn_multiPop(listKey);
        } else
        {
            List<TMapDataResult> listResults = new LinkedList<TMapDataResult>();
            List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
            for (List<String> subListKeys : listListKeys)
            {
                TMapDataResult aresult = syn_multiPop(subListKeys);
                if (ZErrorHelper.isCustomError(aresult.error))
                {
                    return aresult;
                }
                listResults.add(aresult);

            }

            return MergeMapDataResult(listResults);
        }
    }

    // syn_multiPop(1 : list<string> listKey) -> syn_multiPop
    public TMapDataResult syn_multiPop(List<String> listKey)
    {
        // Sends all keys in one request and returns the server's TMapDataResult. Wrapper failures
        // return the shared TMapDataResult presets.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); retry++)
        {
            TClientPool<StrList64ScoreService.Client> pool = getClientPool();
            StrList64ScoreService.Client cli = pool.borrowClient();
            if (cli == null)
            {
                return TMapDataResult_NO_CONNECTION;
            }

            try
            {
                TMapDataResult ret = cli.syn_multiPop(bCfg.getOpHandle(), listKey);
                pool.returnClient(cli);

                return ret;
            } catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapDataResult_BAD_REQUEST;
            } catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapDataResult_BAD_REQUEST;
            }
        }

        return TMapDataResult_BAD_CONNECTION;
    }

    // syn_mmultiLoad(1 : list<string> listKey) -> syn_mmultiLoad
    public TMapErrorResult syn_mmultiLoad(List<String> listKey)
    {
        // Splits by the read limit, unlike the other syn_ batches, and combines the
        // TMapErrorResult pieces with MergeMapErrorResult.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        if (listKey.size() <= bCfg.getMaxRdAtime())
        {
            return syn_multiLoad(listKey);
        } else
        {
            List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
            List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
            for (List<String> subListKeys : listListKeys)
            {
                TMapErrorResult aresult = syn_multiLoad(subListKeys);
                if (ZErrorHelper.isCustomError(aresult.error))
                {
                    return aresult;
                }
                listResults.add(aresult);

            }

            return MergeMapErrorResult(listResults);
        }
    }

    // syn_multiLoad(1 : list<string> listKey) -> syn_multiLoad
    public TMapErrorResult syn_multiLoad(List<String> listKey)
    {
        // Sends one request for the whole key list. A transport error retries with a new client,
        // and any other exception returns TMapErrorResult_BAD_REQUEST.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); retry++)
        {
            TClientPool<StrList64ScoreService.Client> pool = getClientPool();
            StrList64ScoreService.Client cli = pool.borrowClient();
            if (cli == null)
            {
                return TMapErrorResult_NO_CONNECTION;
            }

            try
            {
                TMapErrorResult ret = cli.syn_multiLoad(bCfg.getOpHandle(), listKey);
                pool.returnClient(cli);

                return ret;
            } catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapErrorResult_BAD_REQUEST;
            } catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapErrorResult_BAD_REQUEST;
            }
        }

        return TMapErrorResult_BAD_CONNECTION;
    }

    // syn_mmultiSwapKey(1 : list<TPairKey> listPairKey, 2 : bool swapNull) -> syn_mmultiSwapKey
    public TMapErrorResult syn_mmultiSwapKey(List<TPairKey> listPairKey, boolean swapNull)
    {
        // Splits pairs by the write limit and merges the error results. swapNull applies to every
        // piece alike, and a custom error stops further pieces.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        if (listPairKey.size() <= bCfg.getMaxWrAtime())
        {
            return syn_multiSwapKey(listPairKey, swapNull);
        } else
        {
            List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
            List<List<TPairKey>> listListPairKey = ZUtil.splitList(listPairKey, bCfg.getMaxWrAtime());
            for (List<TPairKey> subListPairKey : listListPairKey)
            {
                TMapErrorResult aresult = syn_multiSwapKey(subListPairKey, swapNull);
                if (ZErrorHelper.isCustomError(aresult.error))
                {
                    return aresult;
                }
                listResults.add(aresult);

            }

            return MergeMapErrorResult(listResults);
        }
    }

    // syn_mmultiCopyKey(1 : list<TPairKey> listPairKey, 2 : PutPolicy pp, 3 : bool remIfNull) -> syn_mmultiCopyKey
    public TMapErrorResult syn_mmultiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull)
    {
        // Splits pairs by the write limit, sends each piece with the same policy and remIfNull,
        // and merges the error results in piece order.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        if (listPairKey.size() <= bCfg.getMaxWrAtime())
        {
            return syn_multiCopyKey(listPairKey, policy, remIfNull);
        } else
        {
            List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
            List<List<TPairKey>> listListPairKey = ZUtil.splitList(listPairKey, bCfg.getMaxWrAtime());
            for (List<TPairKey> subListPairKey : listListPairKey)
            {
                TMapErrorResult aresult = syn_multiCopyKey(subListPairKey, policy, remIfNull);
                if (ZErrorHelper.isCustomError(aresult.error))
                {
                    return aresult;
                }
                listResults.add(aresult);

            }

            return MergeMapErrorResult(listResults);
        }
    }

    // syn_multiSwapKey(1 : list<TPairKey> listPairKey, 2 : bool swapNull) -> syn_multiSwapKey
    public TMapErrorResult syn_multiSwapKey(List<TPairKey> listPairKey, boolean swapNull)
    {
        // Sends one request for all pairs and returns the server's TMapErrorResult, or a shared
        // preset when the wrapper fails.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); retry++)
        {
            TClientPool<StrList64ScoreService.Client> pool = getClientPool();
            StrList64ScoreService.Client cli = pool.borrowClient();
            if (cli == null)
            {
                return TMapErrorResult_NO_CONNECTION;
            }

            try
            {
                TMapErrorResult ret = cli.syn_multiSwapKey(bCfg.getOpHandle(), listPairKey, swapNull);
                pool.returnClient(cli);

                return ret;
            } catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapErrorResult_BAD_REQUEST;
            } catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapErrorResult_BAD_REQUEST;
            }
        }

        return TMapErrorResult_BAD_CONNECTION;
    }

    // syn_multiCopyKey(1 : list<TPairKey> listPairKey, 2 : PutPolicy pp, 3 : bool remIfNull) -> syn_multiCopyKey
    public TMapErrorResult syn_multiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull)
    {
        // Sends one request with every pair, the policy and remIfNull. Only transport failures
        // lead to another attempt.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); retry++)
        {
            TClientPool<StrList64ScoreService.Client> pool = getClientPool();
            StrList64ScoreService.Client cli = pool.borrowClient();
            if (cli == null)
            {
                return TMapErrorResult_NO_CONNECTION;
            }

            try
            {
                TMapErrorResult ret = cli.syn_multiCopyKey(bCfg.getOpHandle(), listPairKey, policy, remIfNull);
                pool.returnClient(cli);

                return ret;
            } catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapErrorResult_BAD_REQUEST;
            } catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapErrorResult_BAD_REQUEST;
            }
        }

        return TMapErrorResult_BAD_CONNECTION;
    }

    // syn_removeCache(1 : string key) -> syn_removeCache
    public int syn_removeCache(String key)
    {
        // Returns the server's int for the key, or -1001, -1002 or -1003 from the wrapper.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); retry++)
        {
            TClientPool<StrList64ScoreService.Client> pool = getClientPool();
            StrList64ScoreService.Client cli = pool.borrowClient();
            if (cli == null)
            {
                return -1001;
            }

            try
            {
                int ret = cli.syn_removeCache(bCfg.getOpHandle(), key);
                pool.returnClient(cli);

                return ret;
            } catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            } catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }

        return -1002;
    }

    // syn_mmultiRemoveCache(1 : list<string> listKey) -> syn_mmultiRemoveCache
    public TMapErrorResult syn_mmultiRemoveCache(List<String> listKey)
    {
        // Splits by the write limit and merges the per-piece TMapErrorResult values; a list within
        // the limit gets the single call's result unchanged.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        if (listKey.size() <= bCfg.getMaxWrAtime())
        {
            return syn_multiRemoveCache(listKey);
        } else
        {
            List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
            List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
            for (List<String> subListKeys : listListKeys)
            {
                TMapErrorResult aresult = syn_multiRemoveCache(subListKeys);
                if (ZErrorHelper.isCustomError(aresult.error))
                {
                    return aresult;
                }
                listResults.add(aresult);

            }

            return MergeMapErrorResult(listResults);
        }
    }

    // syn_multiRemoveCache(1 : list<string> listKey) -> syn_multiRemoveCache
    public TMapErrorResult syn_multiRemoveCache(List<String> listKey)
    {
        // Sends all keys in one request and returns the server's TMapErrorResult, or one of the
        // shared presets.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); retry++)
        {
            TClientPool<StrList64ScoreService.Client> pool = getClientPool();
            StrList64ScoreService.Client cli = pool.borrowClient();
            if (cli == null)
            {
                return TMapErrorResult_NO_CONNECTION;
            }

            try
            {
                TMapErrorResult ret = cli.syn_multiRemoveCache(bCfg.getOpHandle(), listKey);
                pool.returnClient(cli);

                return ret;
            } catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapErrorResult_BAD_REQUEST;
            } catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapErrorResult_BAD_REQUEST;
            }
        }

        return TMapErrorResult_BAD_CONNECTION;
    }

    // get(1 : string key) -> get
    public TValueResult get(String key)
    {
        // Returns the server's TValueResult for the key. A failure yields one shared preset, whose
        // error must be checked before value is used.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); retry++)
        {
            TClientPool<StrList64ScoreService.Client> pool = getClientPool();
            StrList64ScoreService.Client cli = pool.borrowClient();
            if (cli == null)
            {
                return TValueResult_NO_CONNECTION;
            }

            try
            {
                TValueResult ret = cli.get(bCfg.getOpHandle(), key);
                pool.returnClient(cli);

                return ret;
            } catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TValueResult_BAD_REQUEST;
            } catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TValueResult_BAD_REQUEST;
            }
        }

        return TValueResult_BAD_CONNECTION;
    }

    // exist(1 : string key) -> exist
    public int exist(String key)
    {
        // Returns the server's int for the key as received. Wrapper failures come back as -1001,
        // -1002 or -1003.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); retry++)
        {
            TClientPool<StrList64ScoreService.Client> pool = getClientPool();
            StrList64ScoreService.Client cli = pool.borrowClient();
            if (cli == null)
            {
                return -1001;
            }

            try
            {
                int ret = cli.exist(bCfg.getOpHandle(), key);
                pool.returnClient(cli);

                return ret;
            } catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            } catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }

        return -1002;
    }

    // mmultiGet(1 : list<string> listKey) -> mmultiGet
    public TMapDataResult mmultiGet(List<String> listKey)
    {
        // Splits by the read limit and merges the TMapDataResult pieces. For 250 keys with a limit
        // of 100 the size test fails, and the pieces' dataMaps are folded into one result in
        // order.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        if (listKey.size() <= bCfg.getMaxRdAtime())
        {
            return multiGet(listKey);
        } else
        {
            List<TMapDataResult> listResults = new LinkedList<TMapDataResult>();
            List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
            for (List<String> subListKeys : listListKeys)
            {
                TMapDataResult aresult = multiGet(subListKeys);
                if (ZErrorHelper.isCustomError(aresult.error))
                {
                    return aresult;
                }
                listResults.add(aresult);

            }

            return MergeMapDataResult(listResults);
        }
    }

    // multiGet(1 : list<string> listKey) -> multiGet
    public TMapDataResult multiGet(List<String> listKey)
    {
        // Sends one request for all keys and returns the server's TMapDataResult, or a shared
        // TMapDataResult preset on failure.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); retry++)
        {
            TClientPool<StrList64ScoreService.Client> pool = getClientPool();
            StrList64ScoreService.Client cli = pool.borrowClient();
            if (cli == null)
            {
                return TMapDataResult_NO_CONNECTION;
            }

            try
            {
                TMapDataResult ret = cli.multiGet(bCfg.getOpHandle(), listKey);
                pool.returnClient(cli);

                return ret;
            } catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapDataResult_BAD_REQUEST;
            } catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapDataResult_BAD_REQUEST;
            }
        }

        return TMapDataResult_BAD_CONNECTION;
    }

    // mmultiExist(1 : list<string> listKey) -> mmultiExist
    public TMapErrorResult mmultiExist(List<String> listKey)
    {
        // Splits by the read limit and merges with MergeMapErrorResult. Any piece with a custom
        // error becomes the whole answer.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        if (listKey.size() <= bCfg.getMaxRdAtime())
        {
            return multiExist(listKey);
        } else
        {
            List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
            List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
            for (List<String> subListKeys : listListKeys)
            {
                TMapErrorResult aresult = multiExist(subListKeys);
                if (ZErrorHelper.isCustomError(aresult.error))
                {
                    return aresult;
                }
                listResults.add(aresult);

            }

            return MergeMapErrorResult(listResults);
        }
    }

    // multiExist(1 : list<string> listKey) -> multiExist
    public TMapErrorResult multiExist(List<String> listKey)
    {
        // Sends all keys in one request. Success returns the server's TMapErrorResult, and
        // failures return the shared presets.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); retry++)
        {
            TClientPool<StrList64ScoreService.Client> pool = getClientPool();
            StrList64ScoreService.Client cli = pool.borrowClient();
            if (cli == null)
            {
                return TMapErrorResult_NO_CONNECTION;
            }

            try
            {
                TMapErrorResult ret = cli.multiExist(bCfg.getOpHandle(), listKey);
                pool.returnClient(cli);

                return ret;
            } catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapErrorResult_BAD_REQUEST;
            } catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapErrorResult_BAD_REQUEST;
            }
        }

        return TMapErrorResult_BAD_CONNECTION;
    }

    // getCache(1 : string key, 2 : bool useCache) -> getCache
    public TValueResult getCache(String key, boolean useCache)
    {
        // Sends the key and useCache unchanged and returns the server's TValueResult, or a shared
        // preset after a wrapper failure.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); retry++)
        {
            TClientPool<StrList64ScoreService.Client> pool = getClientPool();
            StrList64ScoreService.Client cli = pool.borrowClient();
            if (cli == null)
            {
                return TValueResult_NO_CONNECTION;
            }

            try
            {
                TValueResult ret = cli.getCache(bCfg.getOpHandle(), key, useCache);
                pool.returnClient(cli);

                return ret;
            } catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TValueResult_BAD_REQUEST;
            } catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TValueResult_BAD_REQUEST;
            }
        }

        return TValueResult_BAD_CONNECTION;
    }

    // mmultiGetCache(1 : list<string> listKey, 2 : bool useCache) -> mmultiGetCache
    public TMapDataResult mmultiGetCache(List<String> listKey, boolean useCache)
    {
        // Splits by the read limit, passes the same useCache to every piece, and merges the
        // TMapDataResult answers in order.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        if (listKey.size() <= bCfg.getMaxRdAtime())
        {
            return multiGetCache(listKey, useCache);
        } else
        {
            List<TMapDataResult> listResults = new LinkedList<TMapDataResult>();
            List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
            for (List<String> subListKeys : listListKeys)
            {
                TMapDataResult aresult = multiGetCache(subListKeys, useCache);
                if (ZErrorHelper.isCustomError(aresult.error))
                {
                    return aresult;
                }
                listResults.add(aresult);

            }

            return MergeMapDataResult(listResults);
        }
    }

    // multiGetCache(1 : list<string> listKey, 2 : bool useCache) -> multiGetCache
    public TMapDataResult multiGetCache(List<String> listKey, boolean useCache)
    {
        // Sends every key together with useCache in one request, retrying only on transport
        // errors.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); retry++)
        {
            TClientPool<StrList64ScoreService.Client> pool = getClientPool();
            StrList64ScoreService.Client cli = pool.borrowClient();
            if (cli == null)
            {
                return TMapDataResult_NO_CONNECTION;
            }

            try
            {
                TMapDataResult ret = cli.multiGetCache(bCfg.getOpHandle(), listKey, useCache);
                pool.returnClient(cli);

                return ret;
            } catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapDataResult_BAD_REQUEST;
            } catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapDataResult_BAD_REQUEST;
            }
        }

        return TMapDataResult_BAD_CONNECTION;
    }

    // ow_putEntry(1 : string key, 2 : TValueEntry entry, 3 : PutEntryOption option) -> ow_putEntry
    public int ow_putEntry(String key, TValueEntry entry, PutEntryOption option)
    {
        // Sends the key, the entry and the option on the ow_ retry template. 0 means the call
        // completed, since nothing from the server is read.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); retry++)
        {
            TClientPool<StrList64ScoreService.Client> pool = getClientPool();
            StrList64ScoreService.Client cli = pool.borrowClient();
            if (cli == null)
            {
                return -1001;
            }

            try
            {
                cli.ow_putEntry(bCfg.getOpHandle(), key, entry, option);
                pool.returnClient(cli);

                return 0;
            } catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            } catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }

        return -1002;
    }

    // ow_mmultiPutEntry(1 : list<TKeyEntry> listKeyEntry, 2 : PutEntryOption option) -> ow_mmultiPutEntry
    public int ow_mmultiPutEntry(List<TKeyEntry> listKeyEntry, PutEntryOption option)
    {
        // Splits the key-entry list by the write limit and sends each piece through
        // ow_multiPutEntry. The result is the first custom error, else the last failing code, else
        // 0.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        if (listKeyEntry.size() <= bCfg.getMaxWrAtime())
        {
            return ow_multiPutEntry(listKeyEntry, option);
        } else
        {
            int lastError = 0;
            List<List<TKeyEntry>> listListKeyEntries = ZUtil.splitList(listKeyEntry, bCfg.getMaxWrAtime());
            for (List<TKeyEntry> subListKeyEntries : listListKeyEntries)
            {
                int error = ow_multiPutEntry(subListKeyEntries, option);
                if (ZErrorHelper.isCustomError(error))
                {
                    return error;
                }
                if (ZErrorHelper.isFail(error))
                {
                    lastError = error;
                }
            }

            return lastError;
        }
    }

    // ow_multiPutEntry(1 : list<TKeyEntry> listKeyEntry, 2 : PutEntryOption option) -> ow_multiPutEntry
    public int ow_multiPutEntry(List<TKeyEntry> listKeyEntry, PutEntryOption option)
    {
        // Sends all key-entry pairs in one request with the option, reporting only 0 or a wrapper
        // code.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); retry++)
        {
            TClientPool<StrList64ScoreService.Client> pool = getClientPool();
            StrList64ScoreService.Client cli = pool.borrowClient();
            if (cli == null)
            {
                return -1001;
            }

            try
            {
                cli.ow_multiPutEntry(bCfg.getOpHandle(), listKeyEntry, option);
                pool.returnClient(cli);

                return 0;
            } catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            } catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }

        return -1002;
    }

    // ow_removeEntry(1 : string key, 2 : TValueEntry entry, 3 : FindMed medFind) -> ow_removeEntry
    public int ow_removeEntry(String key, TValueEntry entry, FindMed medFind)
    {
        // Sends the key, the entry and medFind on the ow_ pattern. A transport failure resends the
        // same request on the next attempt.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); retry++)
        {
            TClientPool<StrList64ScoreService.Client> pool = getClientPool();
            StrList64ScoreService.Client cli = pool.borrowClient();
            if (cli == null)
            {
                return -1001;
            }

            try
            {
                cli.ow_removeEntry(bCfg.getOpHandle(), key, entry, medFind);
                pool.returnClient(cli);

                return 0;
            } catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            } catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }

        return -1002;
    }

    // ow_mmultiRemoveEntry(1 : list<TKeyEntry> listKeyEntry, 2 : FindMed medFind) -> ow_mmultiRemoveEntry
    public int ow_mmultiRemoveEntry(List<TKeyEntry> listKeyEntry, FindMed medFind)
    {
        // Splits by the write limit and calls ow_multiRemoveEntry per piece with the same medFind.
        // Pieces before a custom error stay applied.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        if (listKeyEntry.size() <= bCfg.getMaxWrAtime())
        {
            return ow_multiRemoveEntry(listKeyEntry, medFind);
        } else
        {
            int lastError = 0;
            List<List<TKeyEntry>> listListKeyEntries = ZUtil.splitList(listKeyEntry, bCfg.getMaxWrAtime());
            for (List<TKeyEntry> subListKeyEntries : listListKeyEntries)
            {
                int error = ow_multiRemoveEntry(subListKeyEntries, medFind);
                if (ZErrorHelper.isCustomError(error))
                {
                    return error;
                }
                if (ZErrorHelper.isFail(error))
                {
                    lastError = error;
                }
            }

            return lastError;
        }
    }

    // ow_multiRemoveEntry(1 : list<TKeyEntry> listKeyEntry, 2 : FindMed medFind) -> ow_multiRemoveEntry
    public int ow_multiRemoveEntry(List<TKeyEntry> listKeyEntry, FindMed medFind)
    {
        // Sends all key-entry pairs with medFind in one request, retrying only on transport
        // errors.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); retry++)
        {
            TClientPool<StrList64ScoreService.Client> pool = getClientPool();
            StrList64ScoreService.Client cli = pool.borrowClient();
            if (cli == null)
            {
                return -1001;
            }

            try
            {
                cli.ow_multiRemoveEntry(bCfg.getOpHandle(), listKeyEntry, medFind);
                pool.returnClient(cli);

                return 0;
            } catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            } catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }

        return -1002;
    }

    // ow_sort(1 : string key, 2 : SortDir sortDir) -> ow_sort
    public int ow_sort(String key, SortDir sortDir)
    {
        // Sends the key and sortDir and returns 0 once the call completes, or a wrapper failure
        // code.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); retry++)
        {
            TClientPool<StrList64ScoreService.Client> pool = getClientPool();
            StrList64ScoreService.Client cli = pool.borrowClient();
            if (cli == null)
            {
                return -1001;
            }

            try
            {
                cli.ow_sort(bCfg.getOpHandle(), key, sortDir);
                pool.returnClient(cli);

                return 0;
            } catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            } catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }

        return -1002;
    }

    // ow_mmultiSort(1 : list<string> keys, 2 : SortDir sortDir) -> ow_mmultiSort
    public int ow_mmultiSort(List<String> keys, SortDir sortDir)
    {
        // Splits the keys by the write limit and calls ow_multiSort per piece with the same
        // sortDir, keeping the last failing code unless a custom error stops the loop.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        if (keys.size() <= bCfg.getMaxWrAtime())
        {
            return ow_multiSort(keys, sortDir);
        } else
        {
            int lastError = 0;
            List<List<String>> listListKeys = ZUtil.splitList(keys, bCfg.getMaxWrAtime());
            for (List<String> subListKeys : listListKeys)
            {
                int error = ow_multiSort(subListKeys, sortDir);
                if (ZErrorHelper.isCustomError(error))
                {
                    return error;
                }
                if (ZErrorHelper.isFail(error))
                {
                    lastError = error;
                }
            }

            return lastError;
        }
    }

    // ow_multiSort(1 : list<string> keys, 2 : SortDir sortDir) -> ow_multiSort
    public int ow_multiSort(List<String> keys, SortDir sortDir)
    {
        // Sends all keys with sortDir in one request on the ow_ retry template.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); retry++)
        {
            TClientPool<StrList64ScoreService.Client> pool = getClientPool();
            StrList64ScoreService.Client cli = pool.borrowClient();
            if (cli == null)
            {
                return -1001;
            }

            try
            {
                cli.ow_multiSort(bCfg.getOpHandle(), keys, sortDir);
                pool.returnClient(cli);

                return 0;
            } catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            } catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }

        return -1002;
    }

    // ow_putEntryAt(1 : string key, 2 : TValueEntry entry, 3 : int pos, 4 : bool isUpdate) -> ow_putEntryAt
    public int ow_putEntryAt(String key, TValueEntry entry, int pos, boolean isUpdate)
    {
        // Passes pos and isUpdate through unchecked; any range check on pos happens beyond this
        // wrapper. Returns 0 once the call completes.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); retry++)
        {
            TClientPool<StrList64ScoreService.Client> pool = getClientPool();
            StrList64ScoreService.Client cli = pool.borrowClient();
            if (cli == null)
            {
                return -1001;
            }

            try
            {
                cli.ow_putEntryAt(bCfg.getOpHandle(), key, entry, pos, isUpdate);
                pool.returnClient(cli);

                return 0;
            } catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            } catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }

        return -1002;
    }

    // ow_removeEntryAt(1 : string key, 2 : int pos) -> ow_removeEntryAt
    public int ow_removeEntryAt(String key, int pos)
    {
        // Sends the key and pos on the ow_ pattern. A negative or out-of-range pos is not checked
        // here before it is sent.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); retry++)
        {
            TClientPool<StrList64ScoreService.Client> pool = getClientPool();
            StrList64ScoreService.Client cli = pool.borrowClient();
            if (cli == null)
            {
                return -1001;
            }

            try
            {
                cli.ow_removeEntryAt(bCfg.getOpHandle(), key, pos);
                pool.returnClient(cli);

                return 0;
            } catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            } catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }

        return -1002;
    }

    // putEntry(1 : string key, 2 : TValueEntry entry, 3 : PutEntryOption option) -> putEntry
    public long putEntry(String key, TValueEntry entry, PutEntryOption option)
    {
        // Returns the server's long for adding the entry with the given option. Wrapper failures
        // use -1001L, -1002L and -1003L.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); retry++)
        {
            TClientPool<StrList64ScoreService.Client> pool = getClientPool();
            StrList64ScoreService.Client cli = pool.borrowClient();
            if (cli == null)
            {
                return -1001L;
            }

            try
            {
                long ret = cli.putEntry(bCfg.getOpHandle(), key, entry, option);
                pool.returnClient(cli);

                return ret;
            } catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            } catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
        }

        return -1002L;
    }

    // mmultiPutEntry(1 : list<TKeyEntry> listKeyEntry, 2 : PutEntryOption option) -> mmultiPutEntry
    public long mmultiPutEntry(List<TKeyEntry> listKeyEntry, PutEntryOption option)
    {
        // Splits key-entry pairs by the write limit and calls multiPutEntry per piece. In the
        // split case, server values that are not failures are ignored and 0L comes back.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        if (listKeyEntry.size() <= bCfg.getMaxWrAtime())
        {
            return multiPutEntry(listKeyEntry, option);
        } else
        {
            long lastError = 0L;
            List<List<TKeyEntry>> listListKeyEntries = ZUtil.splitList(listKeyEntry, bCfg.getMaxWrAtime());
            for (List<TKeyEntry> subListKeyEntries : listListKeyEntries)
            {
                long error = multiPutEntry(subListKeyEntries, option);
                if (ZErrorHelper.isCustomError(error))
                {
                    return error;
                }
                if (ZErrorHelper.isFail(error))
                {
                    lastError = error;
                }
            }

            return lastError;
        }
    }

    // multiPutEntry(1 : list<TKeyEntry> listKeyEntry, 2 : PutEntryOption option) -> multiPutEntry
    public long multiPutEntry(List<TKeyEntry> listKeyEntry, PutEntryOption option)
    {
        // Sends all key-entry pairs with the option in one request and returns the server's long
        // as received.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); retry++)
        {
            TClientPool<StrList64ScoreService.Client> pool = getClientPool();
            StrList64ScoreService.Client cli = pool.borrowClient();
            if (cli == null)
            {
                return -1001L;
            }

            try
            {
                long ret = cli.multiPutEntry(bCfg.getOpHandle(), listKeyEntry, option);
                pool.returnClient(cli);

                return ret;
            } catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            } catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
        }

        return -1002L;
    }

    // removeEntry(1 : string key, 2 : TValueEntry entry, 3 : FindMed medFind) -> removeEntry
    public long removeEntry(String key, TValueEntry entry, FindMed medFind)
    {
        // Returns the server's long for removing the entry found by medFind. Only a transport
        // failure earns another attempt.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); retry++)
        {
            TClientPool<StrList64ScoreService.Client> pool = getClientPool();
            StrList64ScoreService.Client cli = pool.borrowClient();
            if (cli == null)
            {
                return -1001L;
            }

            try
            {
                long ret = cli.removeEntry(bCfg.getOpHandle(), key, entry, medFind);
                pool.returnClient(cli);

                return ret;
            } catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            } catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
        }

        return -1002L;
    }

    // mmultiRemoveEntry(1 : list<TKeyEntry> listKeyEntry, 2 : FindMed medFind) -> mmultiRemoveEntry
    public long mmultiRemoveEntry(List<TKeyEntry> listKeyEntry, FindMed medFind)
    {
        // Splits by the write limit and calls multiRemoveEntry per piece with the same medFind.
        // The result is the first custom error, the last failure, or 0L.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        if (listKeyEntry.size() <= bCfg.getMaxWrAtime())
        {
            return multiRemoveEntry(listKeyEntry, medFind);
        } else
        {
            long lastError = 0L;
            List<List<TKeyEntry>> listListKeyEntries = ZUtil.splitList(listKeyEntry, bCfg.getMaxWrAtime());
            for (List<TKeyEntry> subListKeyEntries : listListKeyEntries)
            {
                long error = multiRemoveEntry(subListKeyEntries, medFind);
                if (ZErrorHelper.isCustomError(error))
                {
                    return error;
                }
                if (ZErrorHelper.isFail(error))
                {
                    lastError = error;
                }
            }

            return lastError;
        }
    }

    // multiRemoveEntry(1 : list<TKeyEntry> listKeyEntry, 2 : FindMed medFind) -> multiRemoveEntry
    public long multiRemoveEntry(List<TKeyEntry> listKeyEntry, FindMed medFind)
    {
        // Sends all key-entry pairs with medFind in one request and returns the server's long.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); retry++)
        {
            TClientPool<StrList64ScoreService.Client> pool = getClientPool();
            StrList64ScoreService.Client cli = pool.borrowClient();
            if (cli == null)
            {
                return -1001L;
            }

            try
            {
                long ret = cli.multiRemoveEntry(bCfg.getOpHandle(), listKeyEntry, medFind);
                pool.returnClient(cli);

                return ret;
            } catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            } catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
        }

        return -1002L;
    }

    // sort(1 : string key, 2 : SortDir sortDir) -> sort
    public long sort(String key, SortDir sortDir)
    {
        // Sends the key and sortDir and returns the server's long, or a wrapper code.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); retry++)
        {
            TClientPool<StrList64ScoreService.Client> pool = getClientPool();
            StrList64ScoreService.Client cli = pool.borrowClient();
            if (cli == null)
            {
                return -1001L;
            }

            try
            {
                long ret = cli.sort(bCfg.getOpHandle(), key, sortDir);
                pool.returnClient(cli);

                return ret;
            } catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            } catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
        }

        return -1002L;
    }

    // mmultiSort(1 : list<string> keys, 2 : SortDir sortDir) -> mmultiSort
    public long mmultiSort(List<String> keys, SortDir sortDir)
    {
        // Splits the keys by the write limit and calls multiSort per piece. A short list returns
        // multiSort's value directly, while a long one returns 0L unless some piece fails.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        if (keys.size() <= bCfg.getMaxWrAtime())
        {
            return multiSort(keys, sortDir);
        } else
        {
            long lastError = 0L;
            List<List<String>> listListKeys = ZUtil.splitList(keys, bCfg.getMaxWrAtime());
            for (List<String> subListKeys : listListKeys)
            {
                long error = multiSort(subListKeys, sortDir);
                if (ZErrorHelper.isCustomError(error))
                {
                    return error;
                }
                if (ZErrorHelper.isFail(error))
                {
                    lastError = error;
                }
            }

            return lastError;
        }
    }

    // multiSort(1 : list<string> keys, 2 : SortDir sortDir) -> multiSort
    public long multiSort(List<String> keys, SortDir sortDir)
    {
        // Sends all keys with sortDir in one request on the long-returning template.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); retry++)
        {
            TClientPool<StrList64ScoreService.Client> pool = getClientPool();
            StrList64ScoreService.Client cli = pool.borrowClient();
            if (cli == null)
            {
                return -1001L;
            }

            try
            {
                long ret = cli.multiSort(bCfg.getOpHandle(), keys, sortDir);
                pool.returnClient(cli);

                return ret;
            } catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            } catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
        }

        return -1002L;
    }

    // putEntryAt(1 : string key, 2 : TValueEntry entry, 3 : int pos, 4 : bool isUpdate) -> putEntryAt
    public long putEntryAt(String key, TValueEntry entry, int pos, boolean isUpdate)
    {
        // Sends the key, entry, pos and isUpdate and returns the server's long. The wrapper does
        // not check pos.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); retry++)
        {
            TClientPool<StrList64ScoreService.Client> pool = getClientPool();
            StrList64ScoreService.Client cli = pool.borrowClient();
            if (cli == null)
            {
                return -1001L;
            }

            try
            {
                long ret = cli.putEntryAt(bCfg.getOpHandle(), key, entry, pos, isUpdate);
                pool.returnClient(cli);

                return ret;
            } catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            } catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
        }

        return -1002L;
    }

    // removeEntryAt(1 : string key, 2 : int pos) -> removeEntryAt
    public long removeEntryAt(String key, int pos)
    {
        // Returns the server's long for the key and pos, or -1001L, -1002L or -1003L from the
        // wrapper.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); retry++)
        {
            TClientPool<StrList64ScoreService.Client> pool = getClientPool();
            StrList64ScoreService.Client cli = pool.borrowClient();
            if (cli == null)
            {
                return -1001L;
            }

            try
            {
                long ret = cli.removeEntryAt(bCfg.getOpHandle(), key, pos);
                pool.returnClient(cli);

                return ret;
            } catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            } catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
        }

        return -1002L;
    }

    // syn_putEntry(1 : string key, 2 : TValueEntry entry, 3 : PutEntryOption option) -> syn_putEntry
    public int syn_putEntry(String key, TValueEntry entry, PutEntryOption option)
    {
        // Returns the server's int for adding the entry with the option. The retry and failure
        // rules are those of syn_put.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); retry++)
        {
            TClientPool<StrList64ScoreService.Client> pool = getClientPool();
            StrList64ScoreService.Client cli = pool.borrowClient();
            if (cli == null)
            {
                return -1001;
            }

            try
            {
                int ret = cli.syn_putEntry(bCfg.getOpHandle(), key, entry, option);
                pool.returnClient(cli);

                return ret;
            } catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            } catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }

        return -1002;
    }

    // syn_mmultiPutEntry(1 : list<TKeyEntry> listKeyEntry, 2 : PutEntryOption option) -> syn_mmultiPutEntry
    public TMapErrorResult syn_mmultiPutEntry(List<TKeyEntry> listKeyEntry, PutEntryOption option)
    {
        // Splits key-entry pairs by the write limit and merges the TMapErrorResult pieces. A
        // custom error from one piece is returned alone.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        if (listKeyEntry.size() <= bCfg.getMaxWrAtime())
        {
            return syn_multiPutEntry(listKeyEntry, option);
        } else
        {
            List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
            List<List<TKeyEntry>> listListKeyEntries = ZUtil.splitList(listKeyEntry, bCfg.getMaxWrAtime());
            for (List<TKeyEntry> subListKeyEntries : listListKeyEntries)
            {
                TMapErrorResult aresult = syn_multiPutEntry(subListKeyEntries, option);
                if (ZErrorHelper.isCustomError(aresult.error))
                {
                    return aresult;
                }
                listResults.add(aresult);

            }

            return MergeMapErrorResult(listResults);
        }
    }

    // syn_multiPutEntry(1 : list<TKeyEntry> listKeyEntry, 2 : PutEntryOption option) -> syn_multiPutEntry
    public TMapErrorResult syn_multiPutEntry(List<TKeyEntry> listKeyEntry, PutEntryOption option)
    {
        // Sends all key-entry pairs with the option in one request and returns the server's
        // TMapErrorResult, or a shared preset.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); retry++)
        {
            TClientPool<StrList64ScoreService.Client> pool = getClientPool();
            StrList64ScoreService.Client cli = pool.borrowClient();
            if (cli == null)
            {
                return TMapErrorResult_NO_CONNECTION;
            }

            try
            {
                TMapErrorResult ret = cli.syn_multiPutEntry(bCfg.getOpHandle(), listKeyEntry, option);
                pool.returnClient(cli);

                return ret;
            } catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapErrorResult_BAD_REQUEST;
            } catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapErrorResult_BAD_REQUEST;
            }
        }

        return TMapErrorResult_BAD_CONNECTION;
    }

    // syn_removeEntry(1 : string key, 2 : TValueEntry entry, 3 : FindMed medFind) -> syn_removeEntry
    public int syn_removeEntry(String key, TValueEntry entry, FindMed medFind)
    {
        // Returns the server's int for removing the entry selected with medFind. Non-transport
        // exceptions return -1003 at once.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); retry++)
        {
            TClientPool<StrList64ScoreService.Client> pool = getClientPool();
            StrList64ScoreService.Client cli = pool.borrowClient();
            if (cli == null)
            {
                return -1001;
            }

            try
            {
                int ret = cli.syn_removeEntry(bCfg.getOpHandle(), key, entry, medFind);
                pool.returnClient(cli);

                return ret;
            } catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            } catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }

        return -1002;
    }

    // syn_mmultiRemoveEntry(1 : list<TKeyEntry> listKeyEntry, 2 : FindMed medFind) -> syn_mmultiRemoveEntry
    public TMapErrorResult syn_mmultiRemoveEntry(List<TKeyEntry> listKeyEntry, FindMed medFind)
    {
        // Splits by the write limit, calls syn_multiRemoveEntry per piece with the same medFind,
        // and folds the answers with MergeMapErrorResult.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        if (listKeyEntry.size() <= bCfg.getMaxWrAtime())
        {
            return syn_multiRemoveEntry(listKeyEntry, medFind);
        } else
        {
            List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
            List<List<TKeyEntry>> listListKeyEntries = ZUtil.splitList(listKeyEntry, bCfg.getMaxWrAtime());
            for (List<TKeyEntry> subListKeyEntries : listListKeyEntries)
            {
                TMapErrorResult aresult = syn_multiRemoveEntry(subListKeyEntries, medFind);
                if (ZErrorHelper.isCustomError(aresult.error))
                {
                    return aresult;
                }
                listResults.add(aresult);

            }

            return MergeMapErrorResult(listResults);
        }
    }

    // syn_multiRemoveEntry(1 : list<TKeyEntry> listKeyEntry, 2 : FindMed medFind) -> syn_multiRemoveEntry
    public TMapErrorResult syn_multiRemoveEntry(List<TKeyEntry> listKeyEntry, FindMed medFind)
    {
        // Sends all key-entry pairs with medFind in one request; failures return the shared
        // TMapErrorResult presets.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); retry++)
        {
            TClientPool<StrList64ScoreService.Client> pool = getClientPool();
            StrList64ScoreService.Client cli = pool.borrowClient();
            if (cli == null)
            {
                return TMapErrorResult_NO_CONNECTION;
            }

            try
            {
                TMapErrorResult ret = cli.syn_multiRemoveEntry(bCfg.getOpHandle(), listKeyEntry, medFind);
                pool.returnClient(cli);

                return ret;
            } catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapErrorResult_BAD_REQUEST;
            } catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapErrorResult_BAD_REQUEST;
            }
        }

        return TMapErrorResult_BAD_CONNECTION;
    }

    // syn_sort(1 : string key, 2 : SortDir sortDir) -> syn_sort
    public int syn_sort(String key, SortDir sortDir)
    {
        // Returns the server's int for sorting the key in sortDir, or one of the three wrapper
        // codes.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); retry++)
        {
            TClientPool<StrList64ScoreService.Client> pool = getClientPool();
            StrList64ScoreService.Client cli = pool.borrowClient();
            if (cli == null)
            {
                return -1001;
            }

            try
            {
                int ret = cli.syn_sort(bCfg.getOpHandle(), key, sortDir);
                pool.returnClient(cli);

                return ret;
            } catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            } catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }

        return -1002;
    }

    // syn_mmultiSort(1 : list<string> keys, 2 : SortDir sortDir) -> syn_mmultiSort
    public TMapErrorResult syn_mmultiSort(List<String> keys, SortDir sortDir)
    {
        // Splits the keys by the write limit and merges each syn_multiSort answer in order. One
        // piece's custom error replaces the merged result.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        if (keys.size() <= bCfg.getMaxWrAtime())
        {
            return syn_multiSort(keys, sortDir);
        } else
        {
            List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
            List<List<String>> listListKeys = ZUtil.splitList(keys, bCfg.getMaxWrAtime());
            for (List<String> subListKeys : listListKeys)
            {
                TMapErrorResult aresult = syn_multiSort(subListKeys, sortDir);
                if (ZErrorHelper.isCustomError(aresult.error))
                {
                    return aresult;
                }
                listResults.add(aresult);

            }

            return MergeMapErrorResult(listResults);
        }
    }

    // syn_multiSort(1 : list<string> keys, 2 : SortDir sortDir) -> syn_multiSort
    public TMapErrorResult syn_multiSort(List<String> keys, SortDir sortDir)
    {
        // Sends all keys with sortDir in one request and returns the server's TMapErrorResult.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); retry++)
        {
            TClientPool<StrList64ScoreService.Client> pool = getClientPool();
            StrList64ScoreService.Client cli = pool.borrowClient();
            if (cli == null)
            {
                return TMapErrorResult_NO_CONNECTION;
            }

            try
            {
                TMapErrorResult ret = cli.syn_multiSort(bCfg.getOpHandle(), keys, sortDir);
                pool.returnClient(cli);

                return ret;
            } catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapErrorResult_BAD_REQUEST;
            } catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapErrorResult_BAD_REQUEST;
            }
        }

        return TMapErrorResult_BAD_CONNECTION;
    }

    // syn_putEntryAt(1 : string key, 2 : TValueEntry entry, 3 : int pos, 4 : bool isUpdate) -> syn_putEntryAt
    public int syn_putEntryAt(String key, TValueEntry entry, int pos, boolean isUpdate)
    {
        // Sends the key, entry, pos and isUpdate and returns the server's int. pos goes out
        // exactly as given.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); retry++)
        {
            TClientPool<StrList64ScoreService.Client> pool = getClientPool();
            StrList64ScoreService.Client cli = pool.borrowClient();
            if (cli == null)
            {
                return -1001;
            }

            try
            {
                int ret = cli.syn_putEntryAt(bCfg.getOpHandle(), key, entry, pos, isUpdate);
                pool.returnClient(cli);

                return ret;
            } catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            } catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }

        return -1002;
    }

    // syn_removeEntryAt(1 : string key, 2 : int pos) -> syn_removeEntryAt
    public int syn_removeEntryAt(String key, int pos)
    {
        // Returns the server's int for the key and pos, with -1001, -1002 or -1003 on wrapper
        // failure.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); retry++)
        {
            TClientPool<StrList64ScoreService.Client> pool = getClientPool();
            StrList64ScoreService.Client cli = pool.borrowClient();
            if (cli == null)
            {
                return -1001;
            }

            try
            {
                int ret = cli.syn_removeEntryAt(bCfg.getOpHandle(), key, pos);
                pool.returnClient(cli);

                return ret;
            } catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            } catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }

        return -1002;
    }

    /**
     * Another set of shared presets for the entry, count, key-list and entry-ID result types.
     * Every failing call returns the same instance, so callers must leave them unmodified. The
     * -1001 ones mean the pool lent no client.
     */
    public static final TEntryResult TEntryResult_NO_CONNECTION = new TEntryResult(-1001);
    public static final TMapCountResult TMapCountResult_NO_CONNECTION = new TMapCountResult(-1001);
    public static final TListKeyResult TListKeyResult_NO_CONNECTION = new TListKeyResult(-1001);
    public static final TListEntryIDResult TListEntryIDResult_NO_CONNECTION = new TListEntryIDResult(-1001);
    public static final TMapListEntryIDResult TMapListEntryIDResult_NO_CONNECTION = new TMapListEntryIDResult(-1001);
    /**
     * These are returned when transport errors used up every attempt, or when getNRetry() allowed
     * none.
     */
    public static final TEntryResult TEntryResult_BAD_CONNECTION = new TEntryResult(-1002);
    public static final TMapCountResult TMapCountResult_BAD_CONNECTION = new TMapCountResult(-1002);
    public static final TListKeyResult TListKeyResult_BAD_CONNECTION = new TListKeyResult(-1002);
    public static final TListEntryIDResult TListEntryIDResult_BAD_CONNECTION = new TListEntryIDResult(-1002);
    public static final TMapListEntryIDResult TMapListEntryIDResult_BAD_CONNECTION = new TMapListEntryIDResult(-1002);
    /**
     * These are returned when a non-transport exception ended the call.
     */
    public static final TEntryResult TEntryResult_BAD_REQUEST = new TEntryResult(-1003);
    public static final TMapCountResult TMapCountResult_BAD_REQUEST = new TMapCountResult(-1003);
    public static final TListKeyResult TListKeyResult_BAD_REQUEST = new TListKeyResult(-1003);
    public static final TListEntryIDResult TListEntryIDResult_BAD_REQUEST = new TListEntryIDResult(-1003);
    public static final TMapListEntryIDResult TMapListEntryIDResult_BAD_REQUEST = new TMapListEntryIDResult(-1003);

    // syn_popEntryAt(1 : string key, 2 : int pos) -> syn_popEntryAt
    public TEntryResult syn_popEntryAt(String key, int pos)
    {
        // Returns the server's TEntryResult for the key and pos, or a shared TEntryResult preset.
        // A transport failure resends the request, so the server may receive it more than once.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); retry++)
        {
            TClientPool<StrList64ScoreService.Client> pool = getClientPool();
            StrList64ScoreService.Client cli = pool.borrowClient();
            if (cli == null)
            {
                return TEntryResult_NO_CONNECTION;
            }

            try
            {
                TEntryResult ret = cli.syn_popEntryAt(bCfg.getOpHandle(), key, pos);
                pool.returnClient(cli);

                return ret;
            } catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TEntryResult_BAD_REQUEST;
            } catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TEntryResult_BAD_REQUEST;
            }
        }

        return TEntryResult_BAD_CONNECTION;
    }

    // getSlice(1 : string key, 2 : int pos, 3 : int count) -> getSlice
    public TValueResult getSlice(String key, int pos, int count)
    {
        // Returns the server's TValueResult for pos and count, both passed unchecked, or a shared
        // TValueResult preset.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); retry++)
        {
            TClientPool<StrList64ScoreService.Client> pool = getClientPool();
            StrList64ScoreService.Client cli = pool.borrowClient();
            if (cli == null)
            {
                return TValueResult_NO_CONNECTION;
            }

            try
            {
                TValueResult ret = cli.getSlice(bCfg.getOpHandle(), key, pos, count);
                pool.returnClient(cli);

                return ret;
            } catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TValueResult_BAD_REQUEST;
            } catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TValueResult_BAD_REQUEST;
            }
        }

        return TValueResult_BAD_CONNECTION;
    }

    // rgetSlice(1 : string key, 2 : int pos, 3 : int count) -> rgetSlice
    public TValueResult rgetSlice(String key, int pos, int count)
    {
        // Has the same signature and failure handling as getSlice but calls the server's
        // rgetSlice. The wrapper itself does nothing with pos or count.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); retry++)
        {
            TClientPool<StrList64ScoreService.Client> pool = getClientPool();
            StrList64ScoreService.Client cli = pool.borrowClient();
            if (cli == null)
            {
                return TValueResult_NO_CONNECTION;
            }

            try
            {
                TValueResult ret = cli.rgetSlice(bCfg.getOpHandle(), key, pos, count);
                pool.returnClient(cli);

                return ret;
            } catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TValueResult_BAD_REQUEST;
            } catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TValueResult_BAD_REQUEST;
            }
        }

        return TValueResult_BAD_CONNECTION;
    }

    // getSliceFrom(1 : string key, 2 : TValueEntry entry, 3 : int pos, 4 : int count) -> getSliceFrom
    public TValueResult getSliceFrom(String key, TValueEntry entry, int pos, int count)
    {
        // Sends the key, the entry, pos and count and returns the server's TValueResult, or a
        // shared preset after a wrapper failure.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); retry++)
        {
            TClientPool<StrList64ScoreService.Client> pool = getClientPool();
            StrList64ScoreService.Client cli = pool.borrowClient();
            if (cli == null)
            {
                return TValueResult_NO_CONNECTION;
            }

            try
            {
                TValueResult ret = cli.getSliceFrom(bCfg.getOpHandle(), key, entry, pos, count);
                pool.returnClient(cli);

                return ret;
            } catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TValueResult_BAD_REQUEST;
            } catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TValueResult_BAD_REQUEST;
            }
        }

        return TValueResult_BAD_CONNECTION;
    }

    // rgetSliceFrom(1 : string key, 2 : TValueEntry entry, 3 : int pos, 4 : int count) -> rgetSliceFrom
    public TValueResult rgetSliceFrom(String key, TValueEntry entry, int pos, int count)
    {
        // Mirrors getSliceFrom but calls rgetSliceFrom. Retries happen only after transport
        // errors.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); retry++)
        {
            TClientPool<StrList64ScoreService.Client> pool = getClientPool();
            StrList64ScoreService.Client cli = pool.borrowClient();
            if (cli == null)
            {
                return TValueResult_NO_CONNECTION;
            }

            try
            {
                TValueResult ret = cli.rgetSliceFrom(bCfg.getOpHandle(), key, entry, pos, count);
                pool.returnClient(cli);

                return ret;
            } catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TValueResult_BAD_REQUEST;
            } catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TValueResult_BAD_REQUEST;
            }
        }

        return TValueResult_BAD_CONNECTION;
    }

    // hasEntry(1 : string key, 2 : TValueEntry entry) -> hasEntry
    public int hasEntry(String key, TValueEntry entry)
    {
        // Returns the server's int for whether the entry is under the key; negative wrapper codes
        // mark failures.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); retry++)
        {
            TClientPool<StrList64ScoreService.Client> pool = getClientPool();
            StrList64ScoreService.Client cli = pool.borrowClient();
            if (cli == null)
            {
                return -1001;
            }

            try
            {
                int ret = cli.hasEntry(bCfg.getOpHandle(), key, entry);
                pool.returnClient(cli);

                return ret;
            } catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            } catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }

        return -1002;
    }

    // getCountEntries(1 : string key) -> getCountEntries
    public int getCountEntries(String key)
    {
        // Returns the server's int count as received. The wrapper's -1001, -1002 and -1003 cannot
        // be confused with a count of zero or more.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); retry++)
        {
            TClientPool<StrList64ScoreService.Client> pool = getClientPool();
            StrList64ScoreService.Client cli = pool.borrowClient();
            if (cli == null)
            {
                return -1001;
            }

            try
            {
                int ret = cli.getCountEntries(bCfg.getOpHandle(), key);
                pool.returnClient(cli);

                return ret;
            } catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            } catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }

        return -1002;
    }

    // getSliceGreaterFrom(1 : string key, 2 : TValueEntry entry, 3 : int count, 4 : int beforeCount) -> getSliceGreaterFrom
    public TValueResult getSliceGreaterFrom(String key, TValueEntry entry, int count, int beforeCount)
    {
        // Sends the key, entry, count and beforeCount in that order and returns the server's
        // TValueResult.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); retry++)
        {
            TClientPool<StrList64ScoreService.Client> pool = getClientPool();
            StrList64ScoreService.Client cli = pool.borrowClient();
            if (cli == null)
            {
                return TValueResult_NO_CONNECTION;
            }

            try
            {
                TValueResult ret = cli.getSliceGreaterFrom(bCfg.getOpHandle(), key, entry, count, beforeCount);
                pool.returnClient(cli);

                return ret;
            } catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TValueResult_BAD_REQUEST;
            } catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TValueResult_BAD_REQUEST;
            }
        }

        return TValueResult_BAD_CONNECTION;
    }

    // getUpdatedDttm(1 : string key) -> getUpdatedDttm
    public long getUpdatedDttm(String key)
    {
        // Returns the server's long for the key unchanged, or -1001L, -1002L or -1003L.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); retry++)
        {
            TClientPool<StrList64ScoreService.Client> pool = getClientPool();
            StrList64ScoreService.Client cli = pool.borrowClient();
            if (cli == null)
            {
                return -1001L;
            }

            try
            {
                long ret = cli.getUpdatedDttm(bCfg.getOpHandle(), key);
                pool.returnClient(cli);

                return ret;
            } catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            } catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
        }

        return -1002L;
    }

    // mmultiGetSlice(1 : list<string> keys, 2 : int pos, 3 : int count) -> mmultiGetSlice
    public TMapDataResult mmultiGetSlice(List<String> keys, int pos, int count)
    {
        // Splits the keys by the read limit and applies the same pos and count to every piece. The
        // TMapDataResult answers are then merged in order.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        if (keys.size() <= bCfg.getMaxRdAtime())
        {
            return multiGetSlice(keys, pos, count);
        } else
        {
            List<TMapDataResult> listResults = new LinkedList<TMapDataResult>();
            List<List<String>> listListKeys = ZUtil.splitList(keys, bCfg.getMaxRdAtime());
            for (List<String> subListKeys : listListKeys)
            {
                TMapDataResult aresult = multiGetSlice(subListKeys, pos, count);
                if (ZErrorHelper.isCustomError(aresult.error))
                {
                    return aresult;
                }
                listResults.add(aresult);

            }

            return MergeMapDataResult(listResults);
        }
    }

    // multiGetSlice(1 : list<string> keys, 2 : int pos, 3 : int count) -> multiGetSlice
    public TMapDataResult multiGetSlice(List<String> keys, int pos, int count)
    {
        // Sends all keys with pos and count in one request, returning the server's TMapDataResult
        // or a shared preset.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); retry++)
        {
            TClientPool<StrList64ScoreService.Client> pool = getClientPool();
            StrList64ScoreService.Client cli = pool.borrowClient();
            if (cli == null)
            {
                return TMapDataResult_NO_CONNECTION;
            }

            try
            {
                TMapDataResult ret = cli.multiGetSlice(bCfg.getOpHandle(), keys, pos, count);
                pool.returnClient(cli);

                return ret;
            } catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapDataResult_BAD_REQUEST;
            } catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapDataResult_BAD_REQUEST;
            }
        }

        return TMapDataResult_BAD_CONNECTION;
    }

    // rmmultiGetSlice(1 : list<string> keys, 2 : int pos, 3 : int count) -> rmmultiGetSlice
    public TMapDataResult rmmultiGetSlice(List<String> keys, int pos, int count)
    {
        // Splits by the read limit, calls rmultiGetSlice for each piece, and merges with
        // MergeMapDataResult. A custom error returns that piece alone.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        if (keys.size() <= bCfg.getMaxRdAtime())
        {
            return rmultiGetSlice(keys, pos, count);
        } else
        {
            List<TMapDataResult> listResults = new LinkedList<TMapDataResult>();
            List<List<String>> listListKeys = ZUtil.splitList(keys, bCfg.getMaxRdAtime());
            for (List<String> subListKeys : listListKeys)
            {
                TMapDataResult aresult = rmultiGetSlice(subListKeys, pos, count);
                if (ZErrorHelper.isCustomError(aresult.error))
                {
                    return aresult;
                }
                listResults.add(aresult);

            }

            return MergeMapDataResult(listResults);
        }
    }

    // rmultiGetSlice(1 : list<string> keys, 2 : int pos, 3 : int count) -> rmultiGetSlice
    public TMapDataResult rmultiGetSlice(List<String> keys, int pos, int count)
    {
        // Sends one request for all keys with pos and count, through the server's rmultiGetSlice.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); retry++)
        {
            TClientPool<StrList64ScoreService.Client> pool = getClientPool();
            StrList64ScoreService.Client cli = pool.borrowClient();
            if (cli == null)
            {
                return TMapDataResult_NO_CONNECTION;
            }

            try
            {
                TMapDataResult ret = cli.rmultiGetSlice(bCfg.getOpHandle(), keys, pos, count);
                pool.returnClient(cli);

                return ret;
            } catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapDataResult_BAD_REQUEST;
            } catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapDataResult_BAD_REQUEST;
            }
        }

        return TMapDataResult_BAD_CONNECTION;
    }

    // hasMEntries(1 : string key, 2 : list<TValueEntry> entries) -> hasMEntries
    public TValueResult hasMEntries(String key, List<TValueEntry> entries)
    {
        // Splits the entry list, not a key list, by the read limit, and asks about the same key
        // for each piece. For 250 entries with a limit of 100, hasEntries runs once per piece, and
        // MergeValueResult appends each answer's entries in piece order.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        if (entries.size() <= bCfg.getMaxRdAtime())
        {
            return hasEntries(key, entries);
        } else
        {
            List<TValueResult> listResults = new LinkedList<TValueResult>();
            List<List<TValueEntry>> listEntries = ZUtil.splitList(entries, bCfg.getMaxRdAtime());
            for (List<TValueEntry> subEntries : listEntries)
            {
                TValueResult aresult = hasEntries(key, subEntries);
                if (ZErrorHelper.isCustomError(aresult.error))
                {
                    return aresult;
                }
                listResults.add(aresult);

            }

            return MergeValueResult(listResults);
        }
    }

    // hasEntries(1 : string key, 2 : list<TValueEntry> entries) -> hasEntries
    public TValueResult hasEntries(String key, List<TValueEntry> entries)
    {
        // Sends the key with all entries in one request and returns the server's TValueResult, or
        // a shared preset.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); retry++)
        {
            TClientPool<StrList64ScoreService.Client> pool = getClientPool();
            StrList64ScoreService.Client cli = pool.borrowClient();
            if (cli == null)
            {
                return TValueResult_NO_CONNECTION;
            }

            try
            {
                TValueResult ret = cli.hasEntries(bCfg.getOpHandle(), key, entries);
                pool.returnClient(cli);

                return ret;
            } catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TValueResult_BAD_REQUEST;
            } catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TValueResult_BAD_REQUEST;
            }
        }

        return TValueResult_BAD_CONNECTION;
    }

    // mmultiGetCountEntries(1 : list<string> keys) -> mmultiGetCountEntries
    public TMapCountResult mmultiGetCountEntries(List<String> keys)
    {
        // Splits the keys by the read limit and folds the count pieces with MergeMapCountResult. A
        // custom error replaces the combined result.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        if (keys.size() <= bCfg.getMaxRdAtime())
        {
            return multiGetCountEntries(keys);
        } else
        {
            List<TMapCountResult> listResults = new LinkedList<TMapCountResult>();
            List<List<String>> listListKeys = ZUtil.splitList(keys, bCfg.getMaxRdAtime());
            for (List<String> subListKeys : listListKeys)
            {
                TMapCountResult aresult = multiGetCountEntries(subListKeys);
                if (ZErrorHelper.isCustomError(aresult.error))
                {
                    return aresult;
                }
                listResults.add(aresult);

            }

            return MergeMapCountResult(listResults);
        }
    }

    // multiGetCountEntries(1 : list<string> keys) -> multiGetCountEntries
    public TMapCountResult multiGetCountEntries(List<String> keys)
    {
        // Sends every key in one request and returns the server's TMapCountResult, or a shared
        // TMapCountResult preset.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); retry++)
        {
            TClientPool<StrList64ScoreService.Client> pool = getClientPool();
            StrList64ScoreService.Client cli = pool.borrowClient();
            if (cli == null)
            {
                return TMapCountResult_NO_CONNECTION;
            }

            try
            {
                TMapCountResult ret = cli.multiGetCountEntries(bCfg.getOpHandle(), keys);
                pool.returnClient(cli);

                return ret;
            } catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapCountResult_BAD_REQUEST;
            } catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapCountResult_BAD_REQUEST;
            }
        }

        return TMapCountResult_BAD_CONNECTION;
    }

    // hasEntryInMKeys(1 : TValueEntry entry, 2 : list<string> keys) -> hasEntryInMKeys
    public TListKeyResult hasEntryInMKeys(TValueEntry entry, List<String> keys)
    {
        // Keeps one entry fixed and splits the keys by the read limit. The TListKeyResult pieces
        // are joined by MergeListKeyResult, whose key list follows piece order.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        if (keys.size() <= bCfg.getMaxRdAtime())
        {
            return hasEntryInKeys(entry, keys);
        } else
        {
            List<TListKeyResult> listResults = new LinkedList<TListKeyResult>();
            List<List<String>> listListKeys = ZUtil.splitList(keys, bCfg.getMaxRdAtime());
            for (List<String> subListKeys : listListKeys)
            {
                TListKeyResult aresult = hasEntryInKeys(entry, subListKeys);
                if (ZErrorHelper.isCustomError(aresult.error))
                {
                    return aresult;
                }
                listResults.add(aresult);

            }

            return MergeListKeyResult(listResults);
        }
    }

    // hasEntryInKeys(1 : TValueEntry entry, 2 : list<string> keys) -> hasEntryInKeys
    public TListKeyResult hasEntryInKeys(TValueEntry entry, List<String> keys)
    {
        // Sends the entry with all keys in one request and returns the server's TListKeyResult.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); retry++)
        {
            TClientPool<StrList64ScoreService.Client> pool = getClientPool();
            StrList64ScoreService.Client cli = pool.borrowClient();
            if (cli == null)
            {
                return TListKeyResult_NO_CONNECTION;
            }

            try
            {
                TListKeyResult ret = cli.hasEntryInKeys(bCfg.getOpHandle(), entry, keys);
                pool.returnClient(cli);

                return ret;
            } catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TListKeyResult_BAD_REQUEST;
            } catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TListKeyResult_BAD_REQUEST;
            }
        }

        return TListKeyResult_BAD_CONNECTION;
    }

    // getSliceId(1 : string key, 2 : int pos, 3 : int count) -> getSliceId
    public TListEntryIDResult getSliceId(String key, int pos, int count)
    {
        // Returns the server's TListEntryIDResult for pos and count, or a shared
        // TListEntryIDResult preset. This type has no batch variant here.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); retry++)
        {
            TClientPool<StrList64ScoreService.Client> pool = getClientPool();
            StrList64ScoreService.Client cli = pool.borrowClient();
            if (cli == null)
            {
                return TListEntryIDResult_NO_CONNECTION;
            }

            try
            {
                TListEntryIDResult ret = cli.getSliceId(bCfg.getOpHandle(), key, pos, count);
                pool.returnClient(cli);

                return ret;
            } catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TListEntryIDResult_BAD_REQUEST;
            } catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TListEntryIDResult_BAD_REQUEST;
            }
        }

        return TListEntryIDResult_BAD_CONNECTION;
    }

    // rgetSliceId(1 : string key, 2 : int pos, 3 : int count) -> rgetSliceId
    public TListEntryIDResult rgetSliceId(String key, int pos, int count)
    {
        // Mirrors getSliceId but calls rgetSliceId. The error handling is identical.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); retry++)
        {
            TClientPool<StrList64ScoreService.Client> pool = getClientPool();
            StrList64ScoreService.Client cli = pool.borrowClient();
            if (cli == null)
            {
                return TListEntryIDResult_NO_CONNECTION;
            }

            try
            {
                TListEntryIDResult ret = cli.rgetSliceId(bCfg.getOpHandle(), key, pos, count);
                pool.returnClient(cli);

                return ret;
            } catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TListEntryIDResult_BAD_REQUEST;
            } catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TListEntryIDResult_BAD_REQUEST;
            }
        }

        return TListEntryIDResult_BAD_CONNECTION;
    }

    // getSliceIdFrom(1 : string key, 2 : TValueEntry entry, 3 : int pos, 4 : int count) -> getSliceIdFrom
    public TListEntryIDResult getSliceIdFrom(String key, TValueEntry entry, int pos, int count)
    {
        // Sends the key, entry, pos and count and returns the server's TListEntryIDResult, or a
        // preset after a failure.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); retry++)
        {
            TClientPool<StrList64ScoreService.Client> pool = getClientPool();
            StrList64ScoreService.Client cli = pool.borrowClient();
            if (cli == null)
            {
                return TListEntryIDResult_NO_CONNECTION;
            }

            try
            {
                TListEntryIDResult ret = cli.getSliceIdFrom(bCfg.getOpHandle(), key, entry, pos, count);
                pool.returnClient(cli);

                return ret;
            } catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TListEntryIDResult_BAD_REQUEST;
            } catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TListEntryIDResult_BAD_REQUEST;
            }
        }

        return TListEntryIDResult_BAD_CONNECTION;
    }

    // rgetSliceIdFrom(1 : string key, 2 : TValueEntry entry, 3 : int pos, 4 : int count) -> rgetSliceIdFrom
    public TListEntryIDResult rgetSliceIdFrom(String key, TValueEntry entry, int pos, int count)
    {
        // Mirrors getSliceIdFrom through the server's rgetSliceIdFrom. Only transport errors are
        // retried.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); retry++)
        {
            TClientPool<StrList64ScoreService.Client> pool = getClientPool();
            StrList64ScoreService.Client cli = pool.borrowClient();
            if (cli == null)
            {
                return TListEntryIDResult_NO_CONNECTION;
            }

            try
            {
                TListEntryIDResult ret = cli.rgetSliceIdFrom(bCfg.getOpHandle(), key, entry, pos, count);
                pool.returnClient(cli);

                return ret;
            } catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TListEntryIDResult_BAD_REQUEST;
            } catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TListEntryIDResult_BAD_REQUEST;
            }
        }

        return TListEntryIDResult_BAD_CONNECTION;
    }

    // mmultiGetSliceId(1 : list<string> keys, 2 : int pos, 3 : int count) -> mmultiGetSliceId
    public TMapListEntryIDResult mmultiGetSliceId(List<String> keys, int pos, int count)
    {
        // Splits the keys by the read limit, reuses pos and count for every piece, and merges the
        // TMapListEntryIDResult answers in order.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        if (keys.size() <= bCfg.getMaxRdAtime())
        {
            return multiGetSliceId(keys, pos, count);
        } else
        {
            List<TMapListEntryIDResult> listResults = new LinkedList<TMapListEntryIDResult>();
            List<List<String>> listListKeys = ZUtil.splitList(keys, bCfg.getMaxRdAtime());
            for (List<String> subListKeys : listListKeys)
            {
                TMapListEntryIDResult aresult = multiGetSliceId(subListKeys, pos, count);
                if (ZErrorHelper.isCustomError(aresult.error))
                {
                    return aresult;
                }
                listResults.add(aresult);

            }

            return MergeMapListEntryIDResult(listResults);
        }
    }

    // multiGetSliceId(1 : list<string> keys, 2 : int pos, 3 : int count) -> multiGetSliceId
    public TMapListEntryIDResult multiGetSliceId(List<String> keys, int pos, int count)
    {
        // Sends all keys with pos and count in one request and returns the server's
        // TMapListEntryIDResult.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); retry++)
        {
            TClientPool<StrList64ScoreService.Client> pool = getClientPool();
            StrList64ScoreService.Client cli = pool.borrowClient();
            if (cli == null)
            {
                return TMapListEntryIDResult_NO_CONNECTION;
            }

            try
            {
                TMapListEntryIDResult ret = cli.multiGetSliceId(bCfg.getOpHandle(), keys, pos, count);
                pool.returnClient(cli);

                return ret;
            } catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapListEntryIDResult_BAD_REQUEST;
            } catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapListEntryIDResult_BAD_REQUEST;
            }
        }

        return TMapListEntryIDResult_BAD_CONNECTION;
    }

    // rmmultiGetSliceId(1 : list<string> keys, 2 : int pos, 3 : int count) -> rmmultiGetSliceId
    public TMapListEntryIDResult rmmultiGetSliceId(List<String> keys, int pos, int count)
    {
        // Splits by the read limit and calls rmultiGetSliceId per piece. The answers are merged
        // unless one carries a custom error.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        if (keys.size() <= bCfg.getMaxRdAtime())
        {
            return rmultiGetSliceId(keys, pos, count);
        } else
        {
            List<TMapListEntryIDResult> listResults = new LinkedList<TMapListEntryIDResult>();
            List<List<String>> listListKeys = ZUtil.splitList(keys, bCfg.getMaxRdAtime());
            for (List<String> subListKeys : listListKeys)
            {
                TMapListEntryIDResult aresult = rmultiGetSliceId(subListKeys, pos, count);
                if (ZErrorHelper.isCustomError(aresult.error))
                {
                    return aresult;
                }
                listResults.add(aresult);

            }

            return MergeMapListEntryIDResult(listResults);
        }
    }

    // rmultiGetSliceId(1 : list<string> keys, 2 : int pos, 3 : int count) -> rmultiGetSliceId
    public TMapListEntryIDResult rmultiGetSliceId(List<String> keys, int pos, int count)
    {
        // Sends one request for all keys through rmultiGetSliceId and returns its result, or a
        // shared TMapListEntryIDResult preset.
        TClientPool.BizzConfig bCfg = getBizzCfg();

        for (int retry = 0; retry < bCfg.getNRetry(); retry++)
        {
            TClientPool<StrList64ScoreService.Client> pool = getClientPool();
            StrList64ScoreService.Client cli = pool.borrowClient();
            if (cli == null)
            {
                return TMapListEntryIDResult_NO_CONNECTION;
            }

            try
            {
                TMapListEntryIDResult ret = cli.rmultiGetSliceId(bCfg.getOpHandle(), keys, pos, count);
                pool.returnClient(cli);

                return ret;
            } catch (TTransportException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
            } catch (TException ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapListEntryIDResult_BAD_REQUEST;
            } catch (Exception ex)
            {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex, retry);
                return TMapListEntryIDResult_BAD_REQUEST;
            }
        }

        return TMapListEntryIDResult_BAD_CONNECTION;
    }
}
