/*
 * Wraps a pooled Thrift client for the StrListStrScore service so callers get error codes or
 * result objects instead of exceptions. Each remote operation borrows a Client from the pool
 * looked up under this instance's name and makes one call. It then returns the client on success
 * or invalidates it on failure. Failures map to -1001 when no client can be borrowed, -1002 after
 * transport failures, and -1003 for any other failure, or to the shared *_NO_CONNECTION,
 * *_BAD_CONNECTION and *_BAD_REQUEST objects that carry the same codes. The key and entry
 * operations retry only on TTransportException, up to BizzConfig.getNRetry() attempts, and send
 * BizzConfig.getOpHandle() as the first argument. The mmulti* methods split long lists by the
 * configured read or write limit, call the matching multi* method per chunk and fold the chunk
 * results with the static Merge* helpers.
 */
package com.quadeno.zing.strliststrscore.thrift.wrapper;

import com.quadeno.zing.common.ZErrorHelper;
import com.quadeno.zing.common.ZUtil;
import com.quadeno.zing.logger.ZLogger;
import com.quadeno.zing.strliststrscore.thrift.FindMed;
import com.quadeno.zing.strliststrscore.thrift.PutEntryOption;
import com.quadeno.zing.strliststrscore.thrift.SortDir;
import com.quadeno.zing.strliststrscore.thrift.StrListStrScoreService;
import com.quadeno.zing.strliststrscore.thrift.StrListStrScoreService.Client;
import com.quadeno.zing.strliststrscore.thrift.TData;
import com.quadeno.zing.strliststrscore.thrift.TEntryResult;
import com.quadeno.zing.strliststrscore.thrift.TKeyEntry;
import com.quadeno.zing.strliststrscore.thrift.TListEntryIDResult;
import com.quadeno.zing.strliststrscore.thrift.TListKeyResult;
import com.quadeno.zing.strliststrscore.thrift.TMapCountResult;
import com.quadeno.zing.strliststrscore.thrift.TMapDataResult;
import com.quadeno.zing.strliststrscore.thrift.TMapErrorResult;
import com.quadeno.zing.strliststrscore.thrift.TMapListEntryIDResult;
import com.quadeno.zing.strliststrscore.thrift.TPairKey;
import com.quadeno.zing.strliststrscore.thrift.TValue;
import com.quadeno.zing.strliststrscore.thrift.TValueEntry;
import com.quadeno.zing.strliststrscore.thrift.TValueResult;
import com.quadeno.zing.thriftpool.TClientPool;
import com.quadeno.zing.thriftpool.TClientPool.BizzConfig;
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
 * Holds only its name and a cached BizzConfig; the pool itself is looked up through
 * ZClientPoolUtil by this class and the name on every call, not kept in a field.
 */
public class StrListStrScoreClient
{
	// <editor-fold defaultstate="collapsed" desc="Logger Region">
	private static final Class _ThisClass = StrListStrScoreClient.class;
	/**
	 * One logger shared by all instances; both Log overloads write to it, so every failure from
	 * every instance lands in the same category.
	 */
	private static final Logger _Logger = ZLogger.getLogger(_ThisClass);
	// </editor-fold>
	private final String _name;
	/**
	 * Assigned only in _initialize, so the retry count, op handle and chunk limits read by every
	 * operation are the ones current at construction; later changes under the same name aren't
	 * seen by this instance.
	 */
	private BizzConfig _bizzCfg;
	private StrListStrScoreService.Client _aclient;

	/**
	 * The name keys both the pool and the configuration lookups. The assert runs only when
	 * assertions are enabled; otherwise a null or empty name goes straight into ZClientPoolUtil.
	 */
	public StrListStrScoreClient(String name)
	{
		assert (name != null && !name.isEmpty());
		_name = name;
		// Must finish before any operation is called, because every operation dereferences
		// _bizzCfg and expects a pool under this name.
		_initialize();
	}

	public String getName() {
		return _name;
	}

	private void _initialize()
	{
		// Registers pool defaults for this name first, then builds the pools with the generated
		// Client factory, then reads the business configuration; the numeric arguments are passed
		// through exactly as written.
		ZClientPoolUtil.SetDefaultPoolProp(_ThisClass, _name, null, null, 5000, 3, 50, 10);
		ZClientPoolUtil.GetListPools(_ThisClass, _name, new Client.Factory());
		// The only place _bizzCfg is set; a null here would make every retrying operation fail at
		// its first getNRetry() call.
		_bizzCfg = ZClientPoolUtil.GetBizzCfg(_ThisClass, _name);
	}

	private TClientPool<Client> getClientPool() {
		// Looked up fresh each time, including on every retry attempt. The unchecked cast relies
		// on the pool for this name having been built with Client.Factory in _initialize.
		return (TClientPool<Client>)ZClientPoolUtil.GetPool(_ThisClass, _name);
	}

	private BizzConfig getBizzCfg() {
		// Returns the cached instance rather than asking ZClientPoolUtil again.
		return _bizzCfg;
	}

	/**
	 * These result objects are static and shared by every instance and every call, so callers that
	 * receive one must treat it as read-only; changing its error field would change what all later
	 * failures report. -1001 is also the int and long code used when borrowClient yields null.
	 */
	public static final TValueResult TValueResult_NO_CONNECTION = new TValueResult(-1001);
	public static final TMapErrorResult TMapErrorResult_NO_CONNECTION = new TMapErrorResult(-1001);
	public static final TMapDataResult TMapDataResult_NO_CONNECTION = new TMapDataResult(-1001);

	/**
	 * Shared results carrying -1002, handed back when transport failures exhaust the retry loop.
	 */
	public static final TValueResult TValueResult_BAD_CONNECTION = new TValueResult(-1002);
	public static final TMapErrorResult TMapErrorResult_BAD_CONNECTION = new TMapErrorResult(-1002);
	public static final TMapDataResult TMapDataResult_BAD_CONNECTION = new TMapDataResult(-1002);

	/**
	 * Shared results carrying -1003, handed back when a call fails with a non-transport TException
	 * or any other Exception.
	 */
	public static final TValueResult TValueResult_BAD_REQUEST = new TValueResult(-1003);
	public static final TMapErrorResult TMapErrorResult_BAD_REQUEST = new TMapErrorResult(-1003);
	public static final TMapDataResult TMapDataResult_BAD_REQUEST = new TMapDataResult(-1003);

	// <editor-fold defaultstate="collapsed" desc="UTILITIES Region">
	private static void Log(Priority level,Throwable t)
	{
		// Logs the throwable with a null message, so the log line shows only the exception and its
		// stack trace.
		_Logger.log(level, null, t);
	}

	/**
	 * Used inside retry loops. The first attempt, retry 0, logs the bare exception; later attempts
	 * add a message, for example retry 2 produces "Request's still failed at retry 2".
	 */
	private static void Log(Priority level,Throwable t, int retry)
	{
		if(retry > 0)
		{
			String message = "Request's still failed at retry " + retry;
			_Logger.log(level, message, t);
		}
		else
		{
			_Logger.log(level, null, t);
		}
	}

	/**
	 * Folds per-chunk results from the mmulti* read paths into one. A null list gives null, while
	 * an empty list gives a fresh result with error 0 and whatever maps the no-argument
	 * constructor leaves.
	 */
	public static TMapDataResult MergeMapDataResult(List<TMapDataResult> listResults)
	{
		if(listResults == null)
			return null;
		TMapDataResult ret = new TMapDataResult();
		// Starts from 0 so the first chunk's error is merged against 0; how two codes combine is
		// decided entirely by ZUtil.mergeError.
		ret.error = 0;
		// Chunks are folded in list order, so for a key present in two chunks ZUtil.mergeMap sees
		// the earlier chunk's map first.
		for(TMapDataResult aresult : listResults) {
			// error, dataMap and errorMap are merged independently, so a failing chunk's error
			// code and its partial maps both survive into the combined result.
			ret.error = ZUtil.mergeError(ret.error, aresult.error);
			ret.dataMap = ZUtil.mergeMap(ret.dataMap, aresult.dataMap);
			ret.errorMap = ZUtil.mergeMap(ret.errorMap, aresult.errorMap);
		}
		return ret;
	}

	/**
	 * Same fold as MergeMapDataResult but for results that carry only an error code and a per-key
	 * error map; null input gives null.
	 */
	public static TMapErrorResult MergeMapErrorResult(List<TMapErrorResult> listResults)
	{
		if(listResults == null)
			return null;
		TMapErrorResult ret = new TMapErrorResult();
		ret.error = 0;
		// Each chunk's error is combined with the running value through ZUtil.mergeError, and its
		// errorMap is merged into the accumulated map.
		for(TMapErrorResult aresult : listResults) {
			ret.error = ZUtil.mergeError(ret.error, aresult.error);
			ret.errorMap = ZUtil.mergeMap(ret.errorMap, aresult.errorMap);
		}
		return ret;
	}

	/**
	 * Shared TEntryResult, TMapCountResult, TListKeyResult, TListEntryIDResult and
	 * TMapListEntryIDResult failures with -1001; like the earlier group they are static, so
	 * callers must not modify them.
	 */
	public static final TEntryResult TEntryResult_NO_CONNECTION = new TEntryResult(-1001);
	public static final TMapCountResult TMapCountResult_NO_CONNECTION = new TMapCountResult(-1001);
	public static final TListKeyResult TListKeyResult_NO_CONNECTION = new TListKeyResult(-1001);
	public static final TListEntryIDResult TListEntryIDResult_NO_CONNECTION = new TListEntryIDResult(-1001);
	public static final TMapListEntryIDResult TMapListEntryIDResult_NO_CONNECTION = new TMapListEntryIDResult(-1001);

	/**
	 * Shared results with -1002 for the remaining result types, returned once every retry attempt
	 * has ended in a TTransportException.
	 */
	public static final TEntryResult TEntryResult_BAD_CONNECTION = new TEntryResult(-1002);
	public static final TMapCountResult TMapCountResult_BAD_CONNECTION = new TMapCountResult(-1002);
	public static final TListKeyResult TListKeyResult_BAD_CONNECTION = new TListKeyResult(-1002);
	public static final TListEntryIDResult TListEntryIDResult_BAD_CONNECTION = new TListEntryIDResult(-1002);
	public static final TMapListEntryIDResult TMapListEntryIDResult_BAD_CONNECTION = new TMapListEntryIDResult(-1002);

	/**
	 * Shared results with -1003 for the remaining result types, returned on the first
	 * non-transport failure, with no retry.
	 */
	public static final TEntryResult TEntryResult_BAD_REQUEST = new TEntryResult(-1003);
	public static final TMapCountResult TMapCountResult_BAD_REQUEST = new TMapCountResult(-1003);
	public static final TListKeyResult TListKeyResult_BAD_REQUEST = new TListKeyResult(-1003);
	public static final TListEntryIDResult TListEntryIDResult_BAD_REQUEST = new TListEntryIDResult(-1003);
	public static final TMapListEntryIDResult TMapListEntryIDResult_BAD_REQUEST = new TMapListEntryIDResult(-1003);

	/**
	 * Folds the per-chunk count results of mmultiGetCountEntries. It merges the error code, the
	 * dataMap and the errorMap in list order, and returns null for a null list.
	 */
	public static TMapCountResult MergeMapCountResult(List<TMapCountResult> listResults)
	{
		if(listResults == null)
			return null;
		TMapCountResult ret = new TMapCountResult();
		ret.error = 0;
		for(TMapCountResult aresult : listResults) {
			ret.error = ZUtil.mergeError(ret.error, aresult.error);
			ret.dataMap = ZUtil.mergeMap(ret.dataMap, aresult.dataMap);
			ret.errorMap = ZUtil.mergeMap(ret.errorMap, aresult.errorMap);
		}
		return ret;
	}

	/**
	 * Folds key-list results from hasEntryInMKeys; keys go through ZUtil.mergeList rather than
	 * mergeMap, so the combined keys follow chunk order. A null list gives null.
	 */
	public static TListKeyResult MergeListKeyResult(List<TListKeyResult> listResults)
	{
		if(listResults == null)
			return null;
		TListKeyResult ret = new TListKeyResult();
		ret.error = 0;
		for(TListKeyResult aresult : listResults) {
			ret.error = ZUtil.mergeError(ret.error, aresult.error);
			ret.keys = ZUtil.mergeList(ret.keys, aresult.keys);
			ret.errorMap = ZUtil.mergeMap(ret.errorMap, aresult.errorMap);
		}
		return ret;
	}

	/**
	 * Appends the entries of dataList onto out in place and returns out; it never copies out. A
	 * null or empty dataList returns out untouched, which may be null. Example: out holding 2
	 * entries plus a dataList with 3 yields the same out object holding 5.
	 */
	public static TValue MergeValueEntries(TValue out, TValue dataList)
	{
		if(dataList == null || dataList.entries == null ||
			dataList.entries.isEmpty())
			return out;
		// Creates the target lazily so an accumulator that starts as null only becomes non-null
		// once some chunk contributes entries.
		if(out == null)
			out = new TValue();
		if(out.entries == null)
			out.setEntries(new ArrayList<TValueEntry>(dataList.entries.size()));
		out.entries.addAll(dataList.entries);
		return out;
	}

	/**
	 * Folds the chunked hasEntries results of hasMEntries. Errors go through ZUtil.mergeError and
	 * value entries are concatenated in chunk order through MergeValueEntries. A null list gives
	 * null.
	 */
	public static TValueResult MergeValueResult(List<TValueResult> listResults)
	{
		if(listResults == null)
			return null;
		TValueResult ret = new TValueResult();
		ret.error = 0;
		for(TValueResult aresult : listResults) {
			ret.error = ZUtil.mergeError(ret.error, aresult.error);
			// ret.value starts unset, so it stays null unless at least one chunk returns a
			// non-empty entry list.
			ret.value = MergeValueEntries(ret.value, aresult.value);
		}
		return ret;
	}

	/**
	 * Folds per-chunk entry-ID maps from the mmultiGetSliceId and rmmultiGetSliceId paths, merging
	 * error, dataMap and errorMap in list order; a null list gives null.
	 */
	public static TMapListEntryIDResult MergeMapListEntryIDResult(List<TMapListEntryIDResult> listResults)
	{
		if(listResults == null)
			return null;
		TMapListEntryIDResult ret = new TMapListEntryIDResult();
		ret.error = 0;
		for(TMapListEntryIDResult aresult : listResults) {
			ret.error = ZUtil.mergeError(ret.error, aresult.error);
			ret.dataMap = ZUtil.mergeMap(ret.dataMap, aresult.dataMap);
			ret.errorMap = ZUtil.mergeMap(ret.errorMap, aresult.errorMap);
		}
		return ret;
	}
// </editor-fold>

	public int ping()
	{
		TClientPool<Client> pool = getClientPool();
		Client cli = pool.borrowClient();
		if(cli == null)
			return -1001;
		try
		{
			cli.ping();
			// The client goes back to the pool only after the call succeeded; failure paths
			// invalidate it instead.
			pool.returnClient(cli);
			return 0;
		}
		catch(TTransportException ex)
		{
			// A transport failure may leave the connection unusable, so the client is invalidated
			// rather than returned.
			pool.invalidateClient(cli, ex);
			Log(Priority.ERROR, ex);
			return -1002;
		}
		catch(TException ex)
		{
			// Non-transport Thrift errors also invalidate the client.
			pool.invalidateClient(cli, ex);
			Log(Priority.ERROR, ex);
			return -1003;
		}
	}

	/**
	 * Single attempt with no retry. Null covers both "no client available" and any Thrift failure,
	 * so a caller can't tell the cause apart without the log.
	 */
	public String getIfSig()
	{
		TClientPool<Client> pool = getClientPool();
		Client cli = pool.borrowClient();
		if(cli == null)
			return null;
		try
		{
			// The returned signature string is passed through as the server sent it.
			String ret = cli.getIfSig();
			pool.returnClient(cli);
			return ret;
		}
		catch(TTransportException ex)
		{
			// Both catch branches invalidate, log and return null; only the logged exception
			// differs.
			pool.invalidateClient(cli, ex);
			Log(Priority.ERROR, ex);
			return null;
		}
		catch(TException ex)
		{
			pool.invalidateClient(cli, ex);
			Log(Priority.ERROR, ex);
			return null;
		}
	}

	/**
	 * Fetches the service's TAppInfo in one attempt. Null means no client was available or the
	 * call threw a TException.
	 */
	public TAppInfo getAppInfo()
	{
		TClientPool<Client> pool = getClientPool();
		Client cli = pool.borrowClient();
		if(cli == null)
			return null;
		try
		{
			// On success the client is returned before the value is handed back, so the caller
			// never holds a pooled client.
			TAppInfo ret = cli.getAppInfo();
			pool.returnClient(cli);
			return ret;
		}
		catch(TTransportException ex)
		{
			pool.invalidateClient(cli, ex);
			Log(Priority.ERROR, ex);
			return null;
		}
		catch(TException ex)
		{
			pool.invalidateClient(cli, ex);
			Log(Priority.ERROR, ex);
			return null;
		}
	}

	/**
	 * Same single-attempt shape as getAppInfo, returning TAppConnInfo or null on no client or
	 * Thrift failure.
	 */
	public TAppConnInfo getAppConnInfo()
	{
		TClientPool<Client> pool = getClientPool();
		Client cli = pool.borrowClient();
		if(cli == null)
			return null;
		try
		{
			TAppConnInfo ret = cli.getAppConnInfo();
			pool.returnClient(cli);
			return ret;
		}
		catch(TTransportException ex)
		{
			pool.invalidateClient(cli, ex);
			Log(Priority.ERROR, ex);
			return null;
		}
		catch(TException ex)
		{
			pool.invalidateClient(cli, ex);
			Log(Priority.ERROR, ex);
			return null;
		}
	}

	/**
	 * Returns the remote TServiceState in one attempt, or null when no client is free or the call
	 * fails.
	 */
	public TServiceState getServiceState()
	{
		TClientPool<Client> pool = getClientPool();
		Client cli = pool.borrowClient();
		if(cli == null)
			return null;
		try
		{
			TServiceState ret = cli.getServiceState();
			pool.returnClient(cli);
			return ret;
		}
		catch(TTransportException ex)
		{
			pool.invalidateClient(cli, ex);
			Log(Priority.ERROR, ex);
			return null;
		}
		catch(TException ex)
		{
			pool.invalidateClient(cli, ex);
			Log(Priority.ERROR, ex);
			return null;
		}
	}

	/**
	 * Single attempt. A result of -1001L, -1002L or -1003L is a local failure code, so a caller
	 * can only tell it from a sequence value if the server never sends those values.
	 */
	public long getReqSeq()
	{
		TClientPool<Client> pool = getClientPool();
		Client cli = pool.borrowClient();
		if(cli == null)
			return -1001L;
		try
		{
			// The long from the server is returned unchanged.
			long ret = cli.getReqSeq();
			pool.returnClient(cli);
			return ret;
		}
		catch(TTransportException ex)
		{
			pool.invalidateClient(cli, ex);
			Log(Priority.ERROR, ex);
			return -1002L;
		}
		catch(TException ex)
		{
			pool.invalidateClient(cli, ex);
			Log(Priority.ERROR, ex);
			return -1003L;
		}
	}

	/**
	 * Same single-attempt pattern as getReqSeq, with the same -1001L, -1002L and -1003L failure
	 * codes mixed into the value range.
	 */
	public long getEnqueSeq()
	{
		TClientPool<Client> pool = getClientPool();
		Client cli = pool.borrowClient();
		if(cli == null)
			return -1001L;
		try
		{
			long ret = cli.getEnqueSeq();
			pool.returnClient(cli);
			return ret;
		}
		catch(TTransportException ex)
		{
			pool.invalidateClient(cli, ex);
			Log(Priority.ERROR, ex);
			return -1002L;
		}
		catch(TException ex)
		{
			pool.invalidateClient(cli, ex);
			Log(Priority.ERROR, ex);
			return -1003L;
		}
	}

	/**
	 * Same single-attempt pattern as getReqSeq for the remote getDequeSeq value.
	 */
	public long getDequeSeq()
	{
		TClientPool<Client> pool = getClientPool();
		Client cli = pool.borrowClient();
		if(cli == null)
			return -1001L;
		try
		{
			long ret = cli.getDequeSeq();
			pool.returnClient(cli);
			return ret;
		}
		catch(TTransportException ex)
		{
			pool.invalidateClient(cli, ex);
			Log(Priority.ERROR, ex);
			return -1002L;
		}
		catch(TException ex)
		{
			pool.invalidateClient(cli, ex);
			Log(Priority.ERROR, ex);
			return -1003L;
		}
	}

	/**
	 * This method shows the retry loop that every later key or entry operation repeats. With
	 * getNRetry() = 3 and a dead transport, attempt 0 logs the bare exception, attempts 1 and 2
	 * log "still failed at retry 1" and "at retry 2", and then -1002 is returned. With getNRetry()
	 * <= 0 the loop never runs and -1002 comes back without any remote call.
	 */
	public int ow_put(String key, TValue tvalue, PutPolicy pp)
	{
		BizzConfig bCfg = getBizzCfg();
		for(int retry = 0;retry < bCfg.getNRetry();retry++)
		{
			// The pool is looked up again on each attempt, and a fresh client is borrowed each
			// time.
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			// A null borrow ends the method at once, even on a later attempt after earlier
			// transport failures, so that case reports -1001 rather than -1002.
			if(cli == null)
				return -1001;
			try
			{
				// The remote call returns nothing, so success is reported as the fixed value 0.
				cli.ow_put(bCfg.getOpHandle(), key, tvalue, pp);
				pool.returnClient(cli);
				return 0;
			}
			catch(TTransportException ex)
			{
				// The only branch that doesn't return: after invalidating and logging, control
				// falls through to the next attempt.
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch(TException ex)
			{
				// Non-transport Thrift errors are not retried; the first one ends the loop with
				// -1003.
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
			catch(Exception ex)
			{
				// Runtime exceptions from the call, for example a NullPointerException while
				// writing a null argument, get the same handling as a TException: invalidate, log
				// and return -1003.
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
		}
		// Reached only when every attempt ended in a TTransportException, or when no attempt ran
		// at all.
		return -1002;
	}

	/**
	 * Sends the remote ow_remove for one key under the same retry rules as ow_put; it yields 0 on
	 * success, since the call returns nothing, or -1001, -1002 or -1003.
	 */
	public int ow_remove(String key)
	{
		BizzConfig bCfg = getBizzCfg();
		for(int retry = 0;retry < bCfg.getNRetry();retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if(cli == null)
				return -1001;
			try
			{
				// The op handle from the cached BizzConfig comes first, followed by the key
				// exactly as given.
				cli.ow_remove(bCfg.getOpHandle(), key);
				pool.returnClient(cli);
				return 0;
			}
			catch(TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch(TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
			catch(Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
		}
		return -1002;
	}

	/**
	 * Issues the remote ow_load for one key with the retry rules of ow_put, reporting 0 or a local
	 * failure code.
	 */
	public int ow_load(String key)
	{
		BizzConfig bCfg = getBizzCfg();
		for(int retry = 0;retry < bCfg.getNRetry();retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if(cli == null)
				return -1001;
			try
			{
				cli.ow_load(bCfg.getOpHandle(), key);
				pool.returnClient(cli);
				return 0;
			}
			catch(TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch(TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
			catch(Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
		}
		return -1002;
	}

	/**
	 * Forwards both keys and swapNull to the remote ow_swapKey unchanged; the meaning of swapNull
	 * is left to the server. It returns 0 on success, otherwise -1001, -1002 or -1003.
	 */
	public int ow_swapKey(String key1, String key2, boolean swapNull)
	{
		BizzConfig bCfg = getBizzCfg();
		for(int retry = 0;retry < bCfg.getNRetry();retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if(cli == null)
				return -1001;
			try
			{
				cli.ow_swapKey(bCfg.getOpHandle(), key1, key2, swapNull);
				pool.returnClient(cli);
				return 0;
			}
			catch(TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch(TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
			catch(Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
		}
		return -1002;
	}

	/**
	 * Forwards key1, key2, the PutPolicy and remIfNull to the remote ow_copyKey unchanged and
	 * reports 0 or a local failure code under the usual retry rules.
	 */
	public int ow_copyKey(String key1, String key2, PutPolicy policy, boolean remIfNull)
	{
		BizzConfig bCfg = getBizzCfg();
		for(int retry = 0;retry < bCfg.getNRetry();retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if(cli == null)
				return -1001;
			try
			{
				cli.ow_copyKey(bCfg.getOpHandle(), key1, key2, policy, remIfNull);
				pool.returnClient(cli);
				return 0;
			}
			catch(TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch(TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
			catch(Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
		}
		return -1002;
	}

	/**
	 * Sends listData in one call when its size is at most getMaxWrAtime(), otherwise one
	 * ow_multiPut per chunk. Example with a limit of 100: 100 items make a single call, while 101
	 * take the split path. A null listData throws NullPointerException here, before any remote
	 * call.
	 */
	public int ow_mmultiPut(List<TData> listData, PutPolicy pp)
	{
		BizzConfig bCfg = getBizzCfg();
		if(listData.size() <= bCfg.getMaxWrAtime())
			return ow_multiPut(listData, pp);
		int lastError = 0;
		// Chunks are sent one after another in list order, and each chunk gets its own full retry
		// budget inside ow_multiPut.
		List<List<TData>> listListData = ZUtil.splitList(listData, bCfg.getMaxWrAtime());
		for(List<TData> subListData : listListData)
		{
			int error = ow_multiPut(subListData, pp);
			// A code that ZErrorHelper.isCustomError accepts stops the loop and is returned at
			// once, so later chunks are never sent and earlier successes stay applied.
			if(ZErrorHelper.isCustomError(error))
				return error; 
			else if(ZErrorHelper.isFail(error))
				lastError = error;
		}
		// Stays 0 when every chunk succeeded.
		return lastError;
	}

	/**
	 * Sends the whole list in a single remote ow_multiPut with the usual retry loop. It doesn't
	 * check the size itself; splitting happens only in ow_mmultiPut.
	 */
	public int ow_multiPut(List<TData> listData, PutPolicy pp)
	{
		BizzConfig bCfg = getBizzCfg();
		for(int retry = 0;retry < bCfg.getNRetry();retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if(cli == null)
				return -1001;
			try
			{
				cli.ow_multiPut(bCfg.getOpHandle(), listData, pp);
				pool.returnClient(cli);
				return 0;
			}
			catch(TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch(TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
			catch(Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
		}
		return -1002;
	}

	/**
	 * Removes keys in chunks of at most getMaxWrAtime() through ow_multiRemove. Chunks run in
	 * order, a custom error returns immediately, and otherwise the last failing code is reported.
	 */
	public int ow_mmultiRemove(List<String> listKey)
	{
		BizzConfig bCfg = getBizzCfg();
		if(listKey.size() <= bCfg.getMaxWrAtime())
			return ow_multiRemove(listKey);
		int lastError = 0;
		List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
		for(List<String> subListKeys : listListKeys)
		{
			int error = ow_multiRemove(subListKeys);
			if(ZErrorHelper.isCustomError(error))
				return error; 
			else if(ZErrorHelper.isFail(error))
				lastError = error;
		}
		return lastError;
	}

	/**
	 * Removes the given keys in one remote ow_multiRemove call and returns 0 on success, or the
	 * usual failure code.
	 */
	public int ow_multiRemove(List<String> listKey)
	{
		BizzConfig bCfg = getBizzCfg();
		for(int retry = 0;retry < bCfg.getNRetry();retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if(cli == null)
				return -1001;
			try
			{
				cli.ow_multiRemove(bCfg.getOpHandle(), listKey);
				pool.returnClient(cli);
				return 0;
			}
			catch(TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch(TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
			catch(Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
		}
		return -1002;
	}

	/**
	 * Uses the read limit getMaxRdAtime(), not the write limit, to decide whether to split.
	 * Otherwise it folds chunk errors exactly like ow_mmultiPut.
	 */
	public int ow_mmultiLoad(List<String> listKey)
	{
		BizzConfig bCfg = getBizzCfg();
		if(listKey.size() <= bCfg.getMaxRdAtime())
			return ow_multiLoad(listKey);
		int lastError = 0;
		List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
		for(List<String> subListKeys : listListKeys)
		{
			int error = ow_multiLoad(subListKeys);
			if(ZErrorHelper.isCustomError(error))
				return error; 
			else if(ZErrorHelper.isFail(error))
				lastError = error;
		}
		return lastError;
	}

	/**
	 * Sends one remote ow_multiLoad for the given keys with the standard retry loop, returning 0
	 * or -1001, -1002 or -1003.
	 */
	public int ow_multiLoad(List<String> listKey)
	{
		BizzConfig bCfg = getBizzCfg();
		for(int retry = 0;retry < bCfg.getNRetry();retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if(cli == null)
				return -1001;
			try
			{
				cli.ow_multiLoad(bCfg.getOpHandle(), listKey);
				pool.returnClient(cli);
				return 0;
			}
			catch(TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch(TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
			catch(Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
		}
		return -1002;
	}

	/**
	 * Splits the key pairs by getMaxWrAtime() and passes the same swapNull to every chunk; a pair
	 * is never split across chunks because the split is by list element.
	 */
	public int ow_mmultiSwapKey(List<TPairKey> listPairKey, boolean swapNull)
	{
		BizzConfig bCfg = getBizzCfg();
		if(listPairKey.size() <= bCfg.getMaxWrAtime())
			return ow_multiSwapKey(listPairKey, swapNull);
		int lastError = 0;
		List<List<TPairKey>> listListPairKey = ZUtil.splitList(listPairKey, bCfg.getMaxWrAtime());
		for(List<TPairKey> subListPairKey : listListPairKey)
		{
			int error = ow_multiSwapKey(subListPairKey, swapNull);
			if(ZErrorHelper.isCustomError(error))
				return error; 
			else if(ZErrorHelper.isFail(error))
				lastError = error;
		}
		return lastError;
	}

	/**
	 * Chunked form of ow_multiCopyKey using the write limit. The same policy and remIfNull flags
	 * apply to every chunk, and a custom error from any chunk stops the remaining chunks.
	 */
	public int ow_mmultiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull)
	{
		BizzConfig bCfg = getBizzCfg();
		if(listPairKey.size() <= bCfg.getMaxWrAtime())
			return ow_multiCopyKey(listPairKey, policy, remIfNull);
		int lastError = 0;
		List<List<TPairKey>> listListPairKey = ZUtil.splitList(listPairKey, bCfg.getMaxWrAtime());
		for(List<TPairKey> subListPairKey : listListPairKey)
		{
			int error = ow_multiCopyKey(subListPairKey, policy, remIfNull);
			if(ZErrorHelper.isCustomError(error))
				return error; 
			else if(ZErrorHelper.isFail(error))
				lastError = error;
		}
		return lastError;
	}

	/**
	 * Sends the whole pair list in one remote ow_multiSwapKey call with retry on transport failure
	 * only.
	 */
	public int ow_multiSwapKey(List<TPairKey> listPairKey, boolean swapNull)
	{
		BizzConfig bCfg = getBizzCfg();
		for(int retry = 0;retry < bCfg.getNRetry();retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if(cli == null)
				return -1001;
			try
			{
				cli.ow_multiSwapKey(bCfg.getOpHandle(), listPairKey, swapNull);
				pool.returnClient(cli);
				return 0;
			}
			catch(TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch(TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
			catch(Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
		}
		return -1002;
	}

	/**
	 * Sends every pair with the given policy and remIfNull in a single remote ow_multiCopyKey
	 * call, reporting 0 on success.
	 */
	public int ow_multiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull)
	{
		BizzConfig bCfg = getBizzCfg();
		for(int retry = 0;retry < bCfg.getNRetry();retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if(cli == null)
				return -1001;
			try
			{
				cli.ow_multiCopyKey(bCfg.getOpHandle(), listPairKey, policy, remIfNull);
				pool.returnClient(cli);
				return 0;
			}
			catch(TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch(TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
			catch(Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
		}
		return -1002;
	}

	/**
	 * Calls the remote ow_removeCache for one key under the standard retry rules and returns 0
	 * once the call completes.
	 */
	public int ow_removeCache(String key)
	{
		BizzConfig bCfg = getBizzCfg();
		for(int retry = 0;retry < bCfg.getNRetry();retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if(cli == null)
				return -1001;
			try
			{
				cli.ow_removeCache(bCfg.getOpHandle(), key);
				pool.returnClient(cli);
				return 0;
			}
			catch(TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch(TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
			catch(Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
		}
		return -1002;
	}

	/**
	 * Chunked ow_multiRemoveCache driven by getMaxWrAtime(); the error folding matches the other
	 * int mmulti methods.
	 */
	public int ow_mmultiRemoveCache(List<String> listKey)
	{
		BizzConfig bCfg = getBizzCfg();
		if(listKey.size() <= bCfg.getMaxWrAtime())
			return ow_multiRemoveCache(listKey);
		int lastError = 0;
		List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
		for(List<String> subListKeys : listListKeys)
		{
			int error = ow_multiRemoveCache(subListKeys);
			if(ZErrorHelper.isCustomError(error))
				return error; 
			else if(ZErrorHelper.isFail(error))
				lastError = error;
		}
		return lastError;
	}

	/**
	 * Sends all given keys to the remote ow_multiRemoveCache in one call, with no client-side size
	 * check.
	 */
	public int ow_multiRemoveCache(List<String> listKey)
	{
		BizzConfig bCfg = getBizzCfg();
		for(int retry = 0;retry < bCfg.getNRetry();retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if(cli == null)
				return -1001;
			try
			{
				cli.ow_multiRemoveCache(bCfg.getOpHandle(), listKey);
				pool.returnClient(cli);
				return 0;
			}
			catch(TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch(TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
			catch(Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
		}
		return -1002;
	}

	/**
	 * Unlike ow_put, this returns the server's long result as is. Local failures come back as
	 * -1001L, -1002L or -1003L, so they share one number range with server values.
	 */
	public long put(String key, TValue tvalue, PutPolicy pp)
	{
		BizzConfig bCfg = getBizzCfg();
		for(int retry = 0;retry < bCfg.getNRetry();retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if(cli == null)
				return -1001L;
			try
			{
				// The server's return value is kept in ret so the client can be returned to the
				// pool before the method exits.
				long ret = cli.put(bCfg.getOpHandle(), key, tvalue, pp);
				pool.returnClient(cli);
				return ret;
			}
			catch(TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch(TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003L;
			}
			catch(Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003L;
			}
		}
		return -1002L;
	}

	/**
	 * Returns the server's long from the remote remove, or a local -1001L, -1002L or -1003L under
	 * the same retry rules as put.
	 */
	public long remove(String key)
	{
		BizzConfig bCfg = getBizzCfg();
		for(int retry = 0;retry < bCfg.getNRetry();retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if(cli == null)
				return -1001L;
			try
			{
				long ret = cli.remove(bCfg.getOpHandle(), key);
				pool.returnClient(cli);
				return ret;
			}
			catch(TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch(TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003L;
			}
			catch(Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003L;
			}
		}
		return -1002L;
	}

	/**
	 * Returns the server's long from the remote load, retrying only on transport failures.
	 */
	public long load(String key)
	{
		BizzConfig bCfg = getBizzCfg();
		for(int retry = 0;retry < bCfg.getNRetry();retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if(cli == null)
				return -1001L;
			try
			{
				long ret = cli.load(bCfg.getOpHandle(), key);
				pool.returnClient(cli);
				return ret;
			}
			catch(TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch(TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003L;
			}
			catch(Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003L;
			}
		}
		return -1002L;
	}

	/**
	 * Passes both keys and swapNull to the remote swapKey and returns its long result, or a local
	 * failure code.
	 */
	public long swapKey(String key1, String key2, boolean swapNull)
	{
		BizzConfig bCfg = getBizzCfg();
		for(int retry = 0;retry < bCfg.getNRetry();retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if(cli == null)
				return -1001L;
			try
			{
				long ret = cli.swapKey(bCfg.getOpHandle(), key1, key2, swapNull);
				pool.returnClient(cli);
				return ret;
			}
			catch(TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch(TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003L;
			}
			catch(Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003L;
			}
		}
		return -1002L;
	}

	/**
	 * Passes the keys, policy and remIfNull to the remote copyKey and returns the server's long,
	 * or -1001L, -1002L or -1003L.
	 */
	public long copyKey(String key1, String key2, PutPolicy policy, boolean remIfNull)
	{
		BizzConfig bCfg = getBizzCfg();
		for(int retry = 0;retry < bCfg.getNRetry();retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if(cli == null)
				return -1001L;
			try
			{
				long ret = cli.copyKey(bCfg.getOpHandle(), key1, key2, policy, remIfNull);
				pool.returnClient(cli);
				return ret;
			}
			catch(TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch(TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003L;
			}
			catch(Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003L;
			}
		}
		return -1002L;
	}

	/**
	 * Long-valued counterpart of ow_mmultiPut. Lists at or under getMaxWrAtime() go straight to
	 * multiPut; longer ones are chunked. Any server value that isCustomError accepts stops the
	 * loop, and the last isFail value is reported otherwise.
	 */
	public long mmultiPut(List<TData> listData, PutPolicy pp)
	{
		BizzConfig bCfg = getBizzCfg();
		if(listData.size() <= bCfg.getMaxWrAtime())
			return multiPut(listData, pp);
		// Successful chunk values are not summed or kept, so on full success the result is 0L even
		// if the server returned other non-failing numbers.
		long lastError = 0L;
		List<List<TData>> listListData = ZUtil.splitList(listData, bCfg.getMaxWrAtime());
		for(List<TData> subListData : listListData)
		{
			long error = multiPut(subListData, pp);
			if(ZErrorHelper.isCustomError(error))
				return error; 
			else if(ZErrorHelper.isFail(error))
				lastError = error;
		}
		return lastError;
	}

	/**
	 * Single remote multiPut for the whole list; it returns the server's long unchanged on
	 * success.
	 */
	public long multiPut(List<TData> listData, PutPolicy pp)
	{
		BizzConfig bCfg = getBizzCfg();
		for(int retry = 0;retry < bCfg.getNRetry();retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if(cli == null)
				return -1001L;
			try
			{
				long ret = cli.multiPut(bCfg.getOpHandle(), listData, pp);
				pool.returnClient(cli);
				return ret;
			}
			catch(TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch(TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003L;
			}
			catch(Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003L;
			}
		}
		return -1002L;
	}

	/**
	 * Chunks the key list by the write limit and runs multiRemove per chunk. As in mmultiPut, only
	 * the last failing value survives, and non-failing server values are dropped.
	 */
	public long mmultiRemove(List<String> listKey)
	{
		BizzConfig bCfg = getBizzCfg();
		if(listKey.size() <= bCfg.getMaxWrAtime())
			return multiRemove(listKey);
		long lastError = 0L;
		List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
		for(List<String> subListKeys : listListKeys)
		{
			long error = multiRemove(subListKeys);
			if(ZErrorHelper.isCustomError(error))
				return error; 
			else if(ZErrorHelper.isFail(error))
				lastError = error;
		}
		return lastError;
	}

	/**
	 * One remote multiRemove for all keys with the standard retry loop, returning the server's
	 * long.
	 */
	public long multiRemove(List<String> listKey)
	{
		BizzConfig bCfg = getBizzCfg();
		for(int retry = 0;retry < bCfg.getNRetry();retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if(cli == null)
				return -1001L;
			try
			{
				long ret = cli.multiRemove(bCfg.getOpHandle(), listKey);
				pool.returnClient(cli);
				return ret;
			}
			catch(TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch(TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003L;
			}
			catch(Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003L;
			}
		}
		return -1002L;
	}

	/**
	 * Splits by the read limit getMaxRdAtime() and runs multiLoad per chunk, reporting 0L or the
	 * last failing value unless a custom error ends the loop early.
	 */
	public long mmultiLoad(List<String> listKey)
	{
		BizzConfig bCfg = getBizzCfg();
		if(listKey.size() <= bCfg.getMaxRdAtime())
			return multiLoad(listKey);
		long lastError = 0L;
		List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
		for(List<String> subListKeys : listListKeys)
		{
			long error = multiLoad(subListKeys);
			if(ZErrorHelper.isCustomError(error))
				return error; 
			else if(ZErrorHelper.isFail(error))
				lastError = error;
		}
		return lastError;
	}

	/**
	 * One remote multiLoad call for the whole key list, returning the server's long or a local
	 * failure code.
	 */
	public long multiLoad(List<String> listKey)
	{
		BizzConfig bCfg = getBizzCfg();
		for(int retry = 0;retry < bCfg.getNRetry();retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if(cli == null)
				return -1001L;
			try
			{
				long ret = cli.multiLoad(bCfg.getOpHandle(), listKey);
				pool.returnClient(cli);
				return ret;
			}
			catch(TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch(TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003L;
			}
			catch(Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003L;
			}
		}
		return -1002L;
	}

	/**
	 * Chunks the pairs by getMaxWrAtime() for multiSwapKey, passing the same swapNull to each
	 * chunk and folding errors as the other long mmulti methods do.
	 */
	public long mmultiSwapKey(List<TPairKey> listPairKey, boolean swapNull)
	{
		BizzConfig bCfg = getBizzCfg();
		if(listPairKey.size() <= bCfg.getMaxWrAtime())
			return multiSwapKey(listPairKey, swapNull);
		long lastError = 0L;
		List<List<TPairKey>> listListPairKey = ZUtil.splitList(listPairKey, bCfg.getMaxWrAtime());
		for(List<TPairKey> subListPairKey : listListPairKey)
		{
			long error = multiSwapKey(subListPairKey, swapNull);
			if(ZErrorHelper.isCustomError(error))
				return error; 
			else if(ZErrorHelper.isFail(error))
				lastError = error;
		}
		return lastError;
	}

	/**
	 * Chunked multiCopyKey under the write limit. Each chunk is retried independently, and a
	 * custom error leaves later pairs uncopied.
	 */
	public long mmultiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull)
	{
		BizzConfig bCfg = getBizzCfg();
		if(listPairKey.size() <= bCfg.getMaxWrAtime())
			return multiCopyKey(listPairKey, policy, remIfNull);
		long lastError = 0L;
		List<List<TPairKey>> listListPairKey = ZUtil.splitList(listPairKey, bCfg.getMaxWrAtime());
		for(List<TPairKey> subListPairKey : listListPairKey)
		{
			long error = multiCopyKey(subListPairKey, policy, remIfNull);
			if(ZErrorHelper.isCustomError(error))
				return error; 
			else if(ZErrorHelper.isFail(error))
				lastError = error;
		}
		return lastError;
	}

	/**
	 * Sends all pairs with swapNull in one remote multiSwapKey call and returns the server's long.
	 */
	public long multiSwapKey(List<TPairKey> listPairKey, boolean swapNull)
	{
		BizzConfig bCfg = getBizzCfg();
		for(int retry = 0;retry < bCfg.getNRetry();retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if(cli == null)
				return -1001L;
			try
			{
				long ret = cli.multiSwapKey(bCfg.getOpHandle(), listPairKey, swapNull);
				pool.returnClient(cli);
				return ret;
			}
			catch(TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch(TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003L;
			}
			catch(Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003L;
			}
		}
		return -1002L;
	}

	/**
	 * Sends all pairs, the policy and remIfNull in one remote multiCopyKey call, returning the
	 * server's long or -1001L, -1002L or -1003L.
	 */
	public long multiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull)
	{
		BizzConfig bCfg = getBizzCfg();
		for(int retry = 0;retry < bCfg.getNRetry();retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if(cli == null)
				return -1001L;
			try
			{
				long ret = cli.multiCopyKey(bCfg.getOpHandle(), listPairKey, policy, remIfNull);
				pool.returnClient(cli);
				return ret;
			}
			catch(TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch(TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003L;
			}
			catch(Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003L;
			}
		}
		return -1002L;
	}

	/**
	 * Returns the long from the remote removeCache for one key under the standard retry rules.
	 */
	public long removeCache(String key)
	{
		BizzConfig bCfg = getBizzCfg();
		for(int retry = 0;retry < bCfg.getNRetry();retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if(cli == null)
				return -1001L;
			try
			{
				long ret = cli.removeCache(bCfg.getOpHandle(), key);
				pool.returnClient(cli);
				return ret;
			}
			catch(TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch(TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003L;
			}
			catch(Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003L;
			}
		}
		return -1002L;
	}

	/**
	 * Splits keys by the write limit and calls multiRemoveCache per chunk, keeping only the last
	 * failing value.
	 */
	public long mmultiRemoveCache(List<String> listKey)
	{
		BizzConfig bCfg = getBizzCfg();
		if(listKey.size() <= bCfg.getMaxWrAtime())
			return multiRemoveCache(listKey);
		long lastError = 0L;
		List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
		for(List<String> subListKeys : listListKeys)
		{
			long error = multiRemoveCache(subListKeys);
			if(ZErrorHelper.isCustomError(error))
				return error; 
			else if(ZErrorHelper.isFail(error))
				lastError = error;
		}
		return lastError;
	}

	/**
	 * One remote multiRemoveCache for the whole list, returning the server's long.
	 */
	public long multiRemoveCache(List<String> listKey)
	{
		BizzConfig bCfg = getBizzCfg();
		for(int retry = 0;retry < bCfg.getNRetry();retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if(cli == null)
				return -1001L;
			try
			{
				long ret = cli.multiRemoveCache(bCfg.getOpHandle(), listKey);
				pool.returnClient(cli);
				return ret;
			}
			catch(TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch(TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003L;
			}
			catch(Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003L;
			}
		}
		return -1002L;
	}

	/**
	 * Returns the server's int from syn_put rather than a fixed 0, so the caller sees whatever
	 * code the server reports. Local failures use the same -1001, -1002 and -1003 values.
	 */
	public int syn_put(String key, TValue tvalue, PutPolicy pp)
	{
		BizzConfig bCfg = getBizzCfg();
		for(int retry = 0;retry < bCfg.getNRetry();retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if(cli == null)
				return -1001;
			try
			{
				// On success the client goes back to the pool before the server's code is
				// returned.
				int ret = cli.syn_put(bCfg.getOpHandle(), key, tvalue, pp);
				pool.returnClient(cli);
				return ret;
			}
			catch(TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch(TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
			catch(Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
		}
		return -1002;
	}

	/**
	 * Returns the server's int from syn_remove, or a local failure code after the standard retry
	 * handling.
	 */
	public int syn_remove(String key)
	{
		BizzConfig bCfg = getBizzCfg();
		for(int retry = 0;retry < bCfg.getNRetry();retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if(cli == null)
				return -1001;
			try
			{
				int ret = cli.syn_remove(bCfg.getOpHandle(), key);
				pool.returnClient(cli);
				return ret;
			}
			catch(TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch(TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
			catch(Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
		}
		return -1002;
	}

	/**
	 * Returns the server's TValueResult, or one of the shared TValueResult constants on local
	 * failure. Those constants are static, so callers must not modify the object they receive.
	 */
	public TValueResult syn_pop(String key)
	{
		BizzConfig bCfg = getBizzCfg();
		for(int retry = 0;retry < bCfg.getNRetry();retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			// No client available: the shared -1001 result is returned at once.
			if(cli == null)
				return TValueResult_NO_CONNECTION;
			try
			{
				TValueResult ret = cli.syn_pop(bCfg.getOpHandle(), key);
				pool.returnClient(cli);
				return ret;
			}
			catch(TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch(TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				// Non-transport failures give the shared -1003 result without retry.
				return TValueResult_BAD_REQUEST;
			}
			catch(Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TValueResult_BAD_REQUEST;
			}
		}
		// All attempts ended in transport failures, or none ran because getNRetry() <= 0.
		return TValueResult_BAD_CONNECTION;
	}

	/**
	 * Returns the server's int for syn_load, or -1001, -1002 or -1003 from the local handling.
	 */
	public int syn_load(String key)
	{
		BizzConfig bCfg = getBizzCfg();
		for(int retry = 0;retry < bCfg.getNRetry();retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if(cli == null)
				return -1001;
			try
			{
				int ret = cli.syn_load(bCfg.getOpHandle(), key);
				pool.returnClient(cli);
				return ret;
			}
			catch(TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch(TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
			catch(Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
		}
		return -1002;
	}

	/**
	 * Forwards both keys and swapNull to the remote syn_swapKey and returns its int code.
	 */
	public int syn_swapKey(String key1, String key2, boolean swapNull)
	{
		BizzConfig bCfg = getBizzCfg();
		for(int retry = 0;retry < bCfg.getNRetry();retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if(cli == null)
				return -1001;
			try
			{
				int ret = cli.syn_swapKey(bCfg.getOpHandle(), key1, key2, swapNull);
				pool.returnClient(cli);
				return ret;
			}
			catch(TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch(TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
			catch(Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
		}
		return -1002;
	}

	/**
	 * Forwards the keys, policy and remIfNull to the remote syn_copyKey and returns the server's
	 * int, or a local failure code.
	 */
	public int syn_copyKey(String key1, String key2, PutPolicy policy, boolean remIfNull)
	{
		BizzConfig bCfg = getBizzCfg();
		for(int retry = 0;retry < bCfg.getNRetry();retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if(cli == null)
				return -1001;
			try
			{
				int ret = cli.syn_copyKey(bCfg.getOpHandle(), key1, key2, policy, remIfNull);
				pool.returnClient(cli);
				return ret;
			}
			catch(TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch(TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
			catch(Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
		}
		return -1002;
	}

	/**
	 * Lists at or under getMaxWrAtime() make one syn_multiPut call and get its result directly.
	 * Longer lists are chunked and the results merged with MergeMapErrorResult, so per-key errors
	 * from all chunks end up in one map.
	 */
	public TMapErrorResult syn_mmultiPut(List<TData> listData, PutPolicy pp)
	{
		BizzConfig bCfg = getBizzCfg();
		if(listData.size() <= bCfg.getMaxWrAtime())
			return syn_multiPut(listData, pp);
		List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
		List<List<TData>> listListData = ZUtil.splitList(listData, bCfg.getMaxWrAtime());
		for(List<TData> subListData : listListData)
		{
			TMapErrorResult aresult = syn_multiPut(subListData, pp);
			// A chunk whose error isCustomError accepts is returned alone; results gathered from
			// earlier chunks are discarded, although those chunks were already applied on the
			// server.
			if(ZErrorHelper.isCustomError(aresult.error))
				return aresult;
			else
				listResults.add(aresult);
		}
		// listResults is never null here, so the merge always produces a fresh object rather than
		// null.
		return MergeMapErrorResult(listResults);
	}

	/**
	 * One remote syn_multiPut for the whole list. It returns the server's TMapErrorResult, or a
	 * shared constant with -1001, -1002 or -1003.
	 */
	public TMapErrorResult syn_multiPut(List<TData> listData, PutPolicy pp)
	{
		BizzConfig bCfg = getBizzCfg();
		for(int retry = 0;retry < bCfg.getNRetry();retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if(cli == null)
				return TMapErrorResult_NO_CONNECTION;
			try
			{
				TMapErrorResult ret = cli.syn_multiPut(bCfg.getOpHandle(), listData, pp);
				pool.returnClient(cli);
				return ret;
			}
			catch(TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch(TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TMapErrorResult_BAD_REQUEST;
			}
			catch(Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TMapErrorResult_BAD_REQUEST;
			}
		}
		return TMapErrorResult_BAD_CONNECTION;
	}

	/**
	 * Chunked syn_multiRemove under the write limit; it merges the per-chunk error maps unless
	 * some chunk returns a custom error, which is passed back alone.
	 */
	public TMapErrorResult syn_mmultiRemove(List<String> listKey)
	{
		BizzConfig bCfg = getBizzCfg();
		if(listKey.size() <= bCfg.getMaxWrAtime())
			return syn_multiRemove(listKey);
		List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
		List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
		for(List<String> subListKeys : listListKeys)
		{
			TMapErrorResult aresult = syn_multiRemove(subListKeys);
			if(ZErrorHelper.isCustomError(aresult.error))
				return aresult;
			else
				listResults.add(aresult);
		}
		return MergeMapErrorResult(listResults);
	}

	/**
	 * Sends all keys in one remote syn_multiRemove call and returns the server's per-key error
	 * result, or a shared failure constant.
	 */
	public TMapErrorResult syn_multiRemove(List<String> listKey)
	{
		BizzConfig bCfg = getBizzCfg();
		for(int retry = 0;retry < bCfg.getNRetry();retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if(cli == null)
				return TMapErrorResult_NO_CONNECTION;
			try
			{
				TMapErrorResult ret = cli.syn_multiRemove(bCfg.getOpHandle(), listKey);
				pool.returnClient(cli);
				return ret;
			}
			catch(TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch(TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TMapErrorResult_BAD_REQUEST;
			}
			catch(Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TMapErrorResult_BAD_REQUEST;
			}
		}
		return TMapErrorResult_BAD_CONNECTION;
	}

	/**
	 * Splits the keys by getMaxWrAtime(), not by the read limit, because this call changes data.
	 * Chunk data maps and error maps are merged with MergeMapDataResult.
	 */
	public TMapDataResult syn_mmultiPop(List<String> listKey)
	{
		BizzConfig bCfg = getBizzCfg();
		if(listKey.size() <= bCfg.getMaxWrAtime())
			return syn_multiPop(listKey);
		List<TMapDataResult> listResults = new LinkedList<TMapDataResult>();
		List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
		for(List<String> subListKeys : listListKeys)
		{
			// Chunks run in order, so if a later chunk stops the loop with a custom error, entries
			// returned by earlier chunks are lost to the caller.
			TMapDataResult aresult = syn_multiPop(subListKeys);
			if(ZErrorHelper.isCustomError(aresult.error))
				return aresult;
			else
				listResults.add(aresult);
		}
		return MergeMapDataResult(listResults);
	}

	/**
	 * One remote syn_multiPop call for all keys, returning the server's TMapDataResult or a shared
	 * TMapDataResult constant.
	 */
	public TMapDataResult syn_multiPop(List<String> listKey)
	{
		BizzConfig bCfg = getBizzCfg();
		for(int retry = 0;retry < bCfg.getNRetry();retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if(cli == null)
				return TMapDataResult_NO_CONNECTION;
			try
			{
				TMapDataResult ret = cli.syn_multiPop(bCfg.getOpHandle(), listKey);
				pool.returnClient(cli);
				return ret;
			}
			catch(TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch(TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TMapDataResult_BAD_REQUEST;
			}
			catch(Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TMapDataResult_BAD_REQUEST;
			}
		}
		return TMapDataResult_BAD_CONNECTION;
	}

	/**
	 * Splits by the read limit getMaxRdAtime() and merges the per-chunk TMapErrorResult values,
	 * stopping early on a custom error.
	 */
	public TMapErrorResult syn_mmultiLoad(List<String> listKey)
	{
		BizzConfig bCfg = getBizzCfg();
		if(listKey.size() <= bCfg.getMaxRdAtime())
			return syn_multiLoad(listKey);
		List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
		List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
		for(List<String> subListKeys : listListKeys)
		{
			TMapErrorResult aresult = syn_multiLoad(subListKeys);
			if(ZErrorHelper.isCustomError(aresult.error))
				return aresult;
			else
				listResults.add(aresult);
		}
		return MergeMapErrorResult(listResults);
	}

	/**
	 * One remote syn_multiLoad for the given keys, retried only on transport failures.
	 */
	public TMapErrorResult syn_multiLoad(List<String> listKey)
	{
		BizzConfig bCfg = getBizzCfg();
		for(int retry = 0;retry < bCfg.getNRetry();retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if(cli == null)
				return TMapErrorResult_NO_CONNECTION;
			try
			{
				TMapErrorResult ret = cli.syn_multiLoad(bCfg.getOpHandle(), listKey);
				pool.returnClient(cli);
				return ret;
			}
			catch(TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch(TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TMapErrorResult_BAD_REQUEST;
			}
			catch(Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TMapErrorResult_BAD_REQUEST;
			}
		}
		return TMapErrorResult_BAD_CONNECTION;
	}

	/**
	 * Chunks the pairs under the write limit, sends the same swapNull with each chunk and merges
	 * the per-chunk error maps.
	 */
	public TMapErrorResult syn_mmultiSwapKey(List<TPairKey> listPairKey, boolean swapNull)
	{
		BizzConfig bCfg = getBizzCfg();
		if(listPairKey.size() <= bCfg.getMaxWrAtime())
			return syn_multiSwapKey(listPairKey, swapNull);
		List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
		List<List<TPairKey>> listListPairKey = ZUtil.splitList(listPairKey, bCfg.getMaxWrAtime());
		for(List<TPairKey> subListPairKey : listListPairKey)
		{
			TMapErrorResult aresult = syn_multiSwapKey(subListPairKey, swapNull);
			if(ZErrorHelper.isCustomError(aresult.error))
				return aresult;
			else
				listResults.add(aresult);
		}
		return MergeMapErrorResult(listResults);
	}

	/**
	 * Chunked syn_multiCopyKey with the write limit. The policy and remIfNull are identical for
	 * all chunks, and the error maps are merged in chunk order.
	 */
	public TMapErrorResult syn_mmultiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull)
	{
		BizzConfig bCfg = getBizzCfg();
		if(listPairKey.size() <= bCfg.getMaxWrAtime())
			return syn_multiCopyKey(listPairKey, policy, remIfNull);
		List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
		List<List<TPairKey>> listListPairKey = ZUtil.splitList(listPairKey, bCfg.getMaxWrAtime());
		for(List<TPairKey> subListPairKey : listListPairKey)
		{
			TMapErrorResult aresult = syn_multiCopyKey(subListPairKey, policy, remIfNull);
			if(ZErrorHelper.isCustomError(aresult.error))
				return aresult;
			else
				listResults.add(aresult);
		}
		return MergeMapErrorResult(listResults);
	}

	/**
	 * Sends every pair in one remote syn_multiSwapKey call, returning the server's error map
	 * result or a shared constant.
	 */
	public TMapErrorResult syn_multiSwapKey(List<TPairKey> listPairKey, boolean swapNull)
	{
		BizzConfig bCfg = getBizzCfg();
		for(int retry = 0;retry < bCfg.getNRetry();retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if(cli == null)
				return TMapErrorResult_NO_CONNECTION;
			try
			{
				TMapErrorResult ret = cli.syn_multiSwapKey(bCfg.getOpHandle(), listPairKey, swapNull);
				pool.returnClient(cli);
				return ret;
			}
			catch(TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch(TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TMapErrorResult_BAD_REQUEST;
			}
			catch(Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TMapErrorResult_BAD_REQUEST;
			}
		}
		return TMapErrorResult_BAD_CONNECTION;
	}

	/**
	 * Sends every pair with the policy and remIfNull in one remote syn_multiCopyKey call.
	 */
	public TMapErrorResult syn_multiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull)
	{
		BizzConfig bCfg = getBizzCfg();
		for(int retry = 0;retry < bCfg.getNRetry();retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if(cli == null)
				return TMapErrorResult_NO_CONNECTION;
			try
			{
				TMapErrorResult ret = cli.syn_multiCopyKey(bCfg.getOpHandle(), listPairKey, policy, remIfNull);
				pool.returnClient(cli);
				return ret;
			}
			catch(TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch(TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TMapErrorResult_BAD_REQUEST;
			}
			catch(Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TMapErrorResult_BAD_REQUEST;
			}
		}
		return TMapErrorResult_BAD_CONNECTION;
	}

	/**
	 * Returns the server's int from syn_removeCache, or -1001, -1002 or -1003.
	 */
	public int syn_removeCache(String key)
	{
		BizzConfig bCfg = getBizzCfg();
		for(int retry = 0;retry < bCfg.getNRetry();retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if(cli == null)
				return -1001;
			try
			{
				int ret = cli.syn_removeCache(bCfg.getOpHandle(), key);
				pool.returnClient(cli);
				return ret;
			}
			catch(TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch(TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
			catch(Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
		}
		return -1002;
	}

	/**
	 * Chunked syn_multiRemoveCache under the write limit, with the per-chunk error maps merged.
	 */
	public TMapErrorResult syn_mmultiRemoveCache(List<String> listKey)
	{
		BizzConfig bCfg = getBizzCfg();
		if(listKey.size() <= bCfg.getMaxWrAtime())
			return syn_multiRemoveCache(listKey);
		List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
		List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
		for(List<String> subListKeys : listListKeys)
		{
			TMapErrorResult aresult = syn_multiRemoveCache(subListKeys);
			if(ZErrorHelper.isCustomError(aresult.error))
				return aresult;
			else
				listResults.add(aresult);
		}
		return MergeMapErrorResult(listResults);
	}

	/**
	 * One remote syn_multiRemoveCache for all keys, returning the server's result or a shared
	 * failure constant.
	 */
	public TMapErrorResult syn_multiRemoveCache(List<String> listKey)
	{
		BizzConfig bCfg = getBizzCfg();
		for(int retry = 0;retry < bCfg.getNRetry();retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if(cli == null)
				return TMapErrorResult_NO_CONNECTION;
			try
			{
				TMapErrorResult ret = cli.syn_multiRemoveCache(bCfg.getOpHandle(), listKey);
				pool.returnClient(cli);
				return ret;
			}
			catch(TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch(TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TMapErrorResult_BAD_REQUEST;
			}
			catch(Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TMapErrorResult_BAD_REQUEST;
			}
		}
		return TMapErrorResult_BAD_CONNECTION;
	}

	/**
	 * Reads one key. The server's TValueResult is returned unchanged, while local failures return
	 * the shared TValueResult constants, whose error field holds the code.
	 */
	public TValueResult get(String key)
	{
		BizzConfig bCfg = getBizzCfg();
		for(int retry = 0;retry < bCfg.getNRetry();retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if(cli == null)
				return TValueResult_NO_CONNECTION;
			try
			{
				// The op handle from the cached configuration is sent with every read as well as
				// every write.
				TValueResult ret = cli.get(bCfg.getOpHandle(), key);
				pool.returnClient(cli);
				return ret;
			}
			catch(TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch(TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TValueResult_BAD_REQUEST;
			}
			catch(Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TValueResult_BAD_REQUEST;
			}
		}
		return TValueResult_BAD_CONNECTION;
	}

	/**
	 * Returns the server's int from exist; a caller has to treat -1001, -1002 and -1003 as local
	 * failures, not as answers.
	 */
	public int exist(String key)
	{
		BizzConfig bCfg = getBizzCfg();
		for(int retry = 0;retry < bCfg.getNRetry();retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if(cli == null)
				return -1001;
			try
			{
				int ret = cli.exist(bCfg.getOpHandle(), key);
				pool.returnClient(cli);
				return ret;
			}
			catch(TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch(TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
			catch(Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
		}
		return -1002;
	}

	/**
	 * Read-side chunking: at most getMaxRdAtime() keys per multiGet call. With a limit of 50, a
	 * 50-key list is one call and a 51-key list goes through the split-and-merge path.
	 */
	public TMapDataResult mmultiGet(List<String> listKey)
	{
		BizzConfig bCfg = getBizzCfg();
		if(listKey.size() <= bCfg.getMaxRdAtime())
			return multiGet(listKey);
		List<TMapDataResult> listResults = new LinkedList<TMapDataResult>();
		List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
		for(List<String> subListKeys : listListKeys)
		{
			// Each chunk runs multiGet with its own retry budget, so one flaky chunk doesn't use
			// up attempts meant for the others.
			TMapDataResult aresult = multiGet(subListKeys);
			if(ZErrorHelper.isCustomError(aresult.error))
				return aresult;
			else
				listResults.add(aresult);
		}
		// The data maps and error maps of all chunks are combined, and the chunk errors are folded
		// through ZUtil.mergeError.
		return MergeMapDataResult(listResults);
	}

	/**
	 * One remote multiGet for the whole key list; it returns the server's TMapDataResult or a
	 * shared TMapDataResult failure constant.
	 */
	public TMapDataResult multiGet(List<String> listKey)
	{
		BizzConfig bCfg = getBizzCfg();
		for(int retry = 0;retry < bCfg.getNRetry();retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if(cli == null)
				return TMapDataResult_NO_CONNECTION;
			try
			{
				TMapDataResult ret = cli.multiGet(bCfg.getOpHandle(), listKey);
				pool.returnClient(cli);
				return ret;
			}
			catch(TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch(TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TMapDataResult_BAD_REQUEST;
			}
			catch(Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TMapDataResult_BAD_REQUEST;
			}
		}
		return TMapDataResult_BAD_CONNECTION;
	}

	/**
	 * Splits by the read limit and merges the per-chunk existence results with
	 * MergeMapErrorResult, returning a custom-error chunk on its own.
	 */
	public TMapErrorResult mmultiExist(List<String> listKey)
	{
		BizzConfig bCfg = getBizzCfg();
		if(listKey.size() <= bCfg.getMaxRdAtime())
			return multiExist(listKey);
		List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
		List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
		for(List<String> subListKeys : listListKeys)
		{
			TMapErrorResult aresult = multiExist(subListKeys);
			if(ZErrorHelper.isCustomError(aresult.error))
				return aresult;
			else
				listResults.add(aresult);
		}
		return MergeMapErrorResult(listResults);
	}

	/**
	 * One remote multiExist for all keys, returning the server's TMapErrorResult or a shared
	 * constant.
	 */
	public TMapErrorResult multiExist(List<String> listKey)
	{
		BizzConfig bCfg = getBizzCfg();
		for(int retry = 0;retry < bCfg.getNRetry();retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if(cli == null)
				return TMapErrorResult_NO_CONNECTION;
			try
			{
				TMapErrorResult ret = cli.multiExist(bCfg.getOpHandle(), listKey);
				pool.returnClient(cli);
				return ret;
			}
			catch(TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch(TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TMapErrorResult_BAD_REQUEST;
			}
			catch(Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TMapErrorResult_BAD_REQUEST;
			}
		}
		return TMapErrorResult_BAD_CONNECTION;
	}

	/**
	 * Forwards the key and flag to the remote getCache unchanged; the flag is not read here. It
	 * returns the server's result or a shared TValueResult constant.
	 */
	public TValueResult getCache(String key, boolean flag)
	{
		BizzConfig bCfg = getBizzCfg();
		for(int retry = 0;retry < bCfg.getNRetry();retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if(cli == null)
				return TValueResult_NO_CONNECTION;
			try
			{
				TValueResult ret = cli.getCache(bCfg.getOpHandle(), key, flag);
				pool.returnClient(cli);
				return ret;
			}
			catch(TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch(TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TValueResult_BAD_REQUEST;
			}
			catch(Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TValueResult_BAD_REQUEST;
			}
		}
		return TValueResult_BAD_CONNECTION;
	}

	/**
	 * Chunks by the read limit, passes the same flag to every multiGetCache call and merges the
	 * data and error maps.
	 */
	public TMapDataResult mmultiGetCache(List<String> listKey, boolean flag)
	{
		BizzConfig bCfg = getBizzCfg();
		if(listKey.size() <= bCfg.getMaxRdAtime())
			return multiGetCache(listKey, flag);
		List<TMapDataResult> listResults = new LinkedList<TMapDataResult>();
		List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
		for(List<String> subListKeys : listListKeys)
		{
			TMapDataResult aresult = multiGetCache(subListKeys, flag);
			if(ZErrorHelper.isCustomError(aresult.error))
				return aresult;
			else
				listResults.add(aresult);
		}
		return MergeMapDataResult(listResults);
	}

	/**
	 * One remote multiGetCache for all keys and the given flag.
	 */
	public TMapDataResult multiGetCache(List<String> listKey, boolean flag)
	{
		BizzConfig bCfg = getBizzCfg();
		for(int retry = 0;retry < bCfg.getNRetry();retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if(cli == null)
				return TMapDataResult_NO_CONNECTION;
			try
			{
				TMapDataResult ret = cli.multiGetCache(bCfg.getOpHandle(), listKey, flag);
				pool.returnClient(cli);
				return ret;
			}
			catch(TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch(TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TMapDataResult_BAD_REQUEST;
			}
			catch(Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TMapDataResult_BAD_REQUEST;
			}
		}
		return TMapDataResult_BAD_CONNECTION;
	}

	/**
	 * Adds or updates a single entry under key through the remote ow_putEntry, with the option
	 * passed through. It reports 0 on success, since nothing comes back, otherwise -1001, -1002 or
	 * -1003.
	 */
	public int ow_putEntry(String key, TValueEntry entry, PutEntryOption option)
	{
		BizzConfig bCfg = getBizzCfg();
		for(int retry = 0;retry < bCfg.getNRetry();retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if(cli == null)
				return -1001;
			try
			{
				cli.ow_putEntry(bCfg.getOpHandle(), key, entry, option);
				pool.returnClient(cli);
				return 0;
			}
			catch(TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch(TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
			catch(Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
		}
		return -1002;
	}

	/**
	 * Splits the key-entry pairs by the write limit and calls ow_multiPutEntry per chunk with the
	 * same option. It stops on a custom error and otherwise reports the last failing code.
	 */
	public int ow_mmultiPutEntry(List<TKeyEntry> listKeyEntry, PutEntryOption option)
	{
		BizzConfig bCfg = getBizzCfg();
		if(listKeyEntry.size() <= bCfg.getMaxWrAtime())
			return ow_multiPutEntry(listKeyEntry, option);
		int lastError = 0;
		List<List<TKeyEntry>> listListKeyEntries = ZUtil.splitList(listKeyEntry, bCfg.getMaxWrAtime());
		for(List<TKeyEntry> subListKeyEntries : listListKeyEntries)
		{
			int error = ow_multiPutEntry(subListKeyEntries, option);
			if(ZErrorHelper.isCustomError(error))
				return error; 
			else if(ZErrorHelper.isFail(error))
				lastError = error;
		}
		return lastError;
	}

	/**
	 * Sends every key-entry pair in one remote ow_multiPutEntry call and returns 0 on success.
	 */
	public int ow_multiPutEntry(List<TKeyEntry> listKeyEntry, PutEntryOption option)
	{
		BizzConfig bCfg = getBizzCfg();
		for(int retry = 0;retry < bCfg.getNRetry();retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if(cli == null)
				return -1001;
			try
			{
				cli.ow_multiPutEntry(bCfg.getOpHandle(), listKeyEntry, option);
				pool.returnClient(cli);
				return 0;
			}
			catch(TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch(TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
			catch(Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
		}
		return -1002;
	}

	/**
	 * Removes one entry under key, with medFind forwarded unchanged, through the remote
	 * ow_removeEntry; it yields 0 or a local failure code.
	 */
	public int ow_removeEntry(String key, TValueEntry entry, FindMed medFind)
	{
		BizzConfig bCfg = getBizzCfg();
		for(int retry = 0;retry < bCfg.getNRetry();retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if(cli == null)
				return -1001;
			try
			{
				cli.ow_removeEntry(bCfg.getOpHandle(), key, entry, medFind);
				pool.returnClient(cli);
				return 0;
			}
			catch(TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch(TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
			catch(Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
		}
		return -1002;
	}

	/**
	 * Chunked ow_multiRemoveEntry under the write limit, using the same medFind for every chunk.
	 */
	public int ow_mmultiRemoveEntry(List<TKeyEntry> listKeyEntry, FindMed medFind)
	{
		BizzConfig bCfg = getBizzCfg();
		if(listKeyEntry.size() <= bCfg.getMaxWrAtime())
			return ow_multiRemoveEntry(listKeyEntry, medFind);
		int lastError = 0;
		List<List<TKeyEntry>> listListKeyEntries = ZUtil.splitList(listKeyEntry, bCfg.getMaxWrAtime());
		for(List<TKeyEntry> subListKeyEntries : listListKeyEntries)
		{
			int error = ow_multiRemoveEntry(subListKeyEntries, medFind);
			if(ZErrorHelper.isCustomError(error))
				return error; 
			else if(ZErrorHelper.isFail(error))
				lastError = error;
		}
		return lastError;
	}

	/**
	 * One remote ow_multiRemoveEntry for all pairs, retried only on transport failures.
	 */
	public int ow_multiRemoveEntry(List<TKeyEntry> listKeyEntry, FindMed medFind)
	{
		BizzConfig bCfg = getBizzCfg();
		for(int retry = 0;retry < bCfg.getNRetry();retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if(cli == null)
				return -1001;
			try
			{
				cli.ow_multiRemoveEntry(bCfg.getOpHandle(), listKeyEntry, medFind);
				pool.returnClient(cli);
				return 0;
			}
			catch(TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch(TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
			catch(Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
		}
		return -1002;
	}

	/**
	 * Asks the server to sort the list under key in the given direction; it returns 0 once the
	 * call completes, otherwise a local failure code.
	 */
	public int ow_sort(String key, SortDir sortDir)
	{
		BizzConfig bCfg = getBizzCfg();
		for(int retry = 0;retry < bCfg.getNRetry();retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if(cli == null)
				return -1001;
			try
			{
				cli.ow_sort(bCfg.getOpHandle(), key, sortDir);
				pool.returnClient(cli);
				return 0;
			}
			catch(TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch(TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
			catch(Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
		}
		return -1002;
	}

	/**
	 * Splits the keys by the write limit and runs ow_multiSort per chunk with the same direction;
	 * a custom error leaves the remaining keys unsorted.
	 */
	public int ow_mmultiSort(List<String> keys, SortDir sortDir)
	{
		BizzConfig bCfg = getBizzCfg();
		if(keys.size() <= bCfg.getMaxWrAtime())
			return ow_multiSort(keys, sortDir);
		int lastError = 0;
		List<List<String>> listListKeys = ZUtil.splitList(keys, bCfg.getMaxWrAtime());
		for(List<String> subListKeys : listListKeys)
		{
			int error = ow_multiSort(subListKeys, sortDir);
			if(ZErrorHelper.isCustomError(error))
				return error; 
			else if(ZErrorHelper.isFail(error))
				lastError = error;
		}
		return lastError;
	}

	/**
	 * Sends all keys and the direction in one remote ow_multiSort call.
	 */
	public int ow_multiSort(List<String> keys, SortDir sortDir)
	{
		BizzConfig bCfg = getBizzCfg();
		for(int retry = 0;retry < bCfg.getNRetry();retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if(cli == null)
				return -1001;
			try
			{
				cli.ow_multiSort(bCfg.getOpHandle(), keys, sortDir);
				pool.returnClient(cli);
				return 0;
			}
			catch(TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch(TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
			catch(Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
		}
		return -1002;
	}

	/**
	 * Forwards pos and isUpdate unchanged. There is no client-side range check, so a negative or
	 * oversized position is left to the server to accept or reject.
	 */
	public int ow_putEntryAt(String key, TValueEntry entry, int pos, boolean isUpdate)
	{
		BizzConfig bCfg = getBizzCfg();
		for(int retry = 0;retry < bCfg.getNRetry();retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if(cli == null)
				return -1001;
			try
			{
				cli.ow_putEntryAt(bCfg.getOpHandle(), key, entry, pos, isUpdate);
				pool.returnClient(cli);
				return 0;
			}
			catch(TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch(TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
			catch(Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
		}
		return -1002;
	}

	/**
	 * Removes the entry at pos through the remote ow_removeEntryAt; pos is not validated locally.
	 * It returns 0 or a local failure code.
	 */
	public int ow_removeEntryAt(String key, int pos)
	{
		BizzConfig bCfg = getBizzCfg();
		for(int retry = 0;retry < bCfg.getNRetry();retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if(cli == null)
				return -1001;
			try
			{
				cli.ow_removeEntryAt(bCfg.getOpHandle(), key, pos);
				pool.returnClient(cli);
				return 0;
			}
			catch(TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch(TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
			catch(Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
		}
		return -1002;
	}

	/**
	 * Returns the server's long from putEntry, or -1001L, -1002L or -1003L, under the standard
	 * retry rules.
	 */
	public long putEntry(String key, TValueEntry entry, PutEntryOption option)
	{
		BizzConfig bCfg = getBizzCfg();
		for(int retry = 0;retry < bCfg.getNRetry();retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if(cli == null)
				return -1001L;
			try
			{
				long ret = cli.putEntry(bCfg.getOpHandle(), key, entry, option);
				pool.returnClient(cli);
				return ret;
			}
			catch(TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch(TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003L;
			}
			catch(Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003L;
			}
		}
		return -1002L;
	}

	/**
	 * Chunks the key-entry pairs by getMaxWrAtime() for multiPutEntry; it keeps only the last
	 * failing long and returns at once on a custom error.
	 */
	public long mmultiPutEntry(List<TKeyEntry> listKeyEntry, PutEntryOption option)
	{
		BizzConfig bCfg = getBizzCfg();
		if(listKeyEntry.size() <= bCfg.getMaxWrAtime())
			return multiPutEntry(listKeyEntry, option);
		long lastError = 0L;
		List<List<TKeyEntry>> listListKeyEntries = ZUtil.splitList(listKeyEntry, bCfg.getMaxWrAtime());
		for(List<TKeyEntry> subListKeyEntries : listListKeyEntries)
		{
			long error = multiPutEntry(subListKeyEntries, option);
			if(ZErrorHelper.isCustomError(error))
				return error; 
			else if(ZErrorHelper.isFail(error))
				lastError = error;
		}
		return lastError;
	}

	/**
	 * One remote multiPutEntry for all pairs, returning the server's long unchanged.
	 */
	public long multiPutEntry(List<TKeyEntry> listKeyEntry, PutEntryOption option)
	{
		BizzConfig bCfg = getBizzCfg();
		for(int retry = 0;retry < bCfg.getNRetry();retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if(cli == null)
				return -1001L;
			try
			{
				long ret = cli.multiPutEntry(bCfg.getOpHandle(), listKeyEntry, option);
				pool.returnClient(cli);
				return ret;
			}
			catch(TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch(TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003L;
			}
			catch(Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003L;
			}
		}
		return -1002L;
	}

	/**
	 * Returns the server's long from removeEntry for one key, entry and medFind.
	 */
	public long removeEntry(String key, TValueEntry entry, FindMed medFind)
	{
		BizzConfig bCfg = getBizzCfg();
		for(int retry = 0;retry < bCfg.getNRetry();retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if(cli == null)
				return -1001L;
			try
			{
				long ret = cli.removeEntry(bCfg.getOpHandle(), key, entry, medFind);
				pool.returnClient(cli);
				return ret;
			}
			catch(TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch(TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003L;
			}
			catch(Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003L;
			}
		}
		return -1002L;
	}

	/**
	 * Chunked multiRemoveEntry under the write limit, with the same medFind for each chunk and the
	 * usual long error folding.
	 */
	public long mmultiRemoveEntry(List<TKeyEntry> listKeyEntry, FindMed medFind)
	{
		BizzConfig bCfg = getBizzCfg();
		if(listKeyEntry.size() <= bCfg.getMaxWrAtime())
			return multiRemoveEntry(listKeyEntry, medFind);
		long lastError = 0L;
		List<List<TKeyEntry>> listListKeyEntries = ZUtil.splitList(listKeyEntry, bCfg.getMaxWrAtime());
		for(List<TKeyEntry> subListKeyEntries : listListKeyEntries)
		{
			long error = multiRemoveEntry(subListKeyEntries, medFind);
			if(ZErrorHelper.isCustomError(error))
				return error; 
			else if(ZErrorHelper.isFail(error))
				lastError = error;
		}
		return lastError;
	}

	/**
	 * One remote multiRemoveEntry for all pairs, returning the server's long or a local failure
	 * code.
	 */
	public long multiRemoveEntry(List<TKeyEntry> listKeyEntry, FindMed medFind)
	{
		BizzConfig bCfg = getBizzCfg();
		for(int retry = 0;retry < bCfg.getNRetry();retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if(cli == null)
				return -1001L;
			try
			{
				long ret = cli.multiRemoveEntry(bCfg.getOpHandle(), listKeyEntry, medFind);
				pool.returnClient(cli);
				return ret;
			}
			catch(TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch(TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003L;
			}
			catch(Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003L;
			}
		}
		return -1002L;
	}

	/**
	 * Returns the server's long from sort for one key and direction.
	 */
	public long sort(String key, SortDir sortDir)
	{
		BizzConfig bCfg = getBizzCfg();
		for(int retry = 0;retry < bCfg.getNRetry();retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if(cli == null)
				return -1001L;
			try
			{
				long ret = cli.sort(bCfg.getOpHandle(), key, sortDir);
				pool.returnClient(cli);
				return ret;
			}
			catch(TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch(TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003L;
			}
			catch(Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003L;
			}
		}
		return -1002L;
	}

	/**
	 * Splits the keys by the write limit and calls multiSort per chunk. Non-failing chunk values
	 * are dropped, so full success reports 0L.
	 */
	public long mmultiSort(List<String> keys, SortDir sortDir)
	{
		BizzConfig bCfg = getBizzCfg();
		if(keys.size() <= bCfg.getMaxWrAtime())
			return multiSort(keys, sortDir);
		long lastError = 0L;
		List<List<String>> listListKeys = ZUtil.splitList(keys, bCfg.getMaxWrAtime());
		for(List<String> subListKeys : listListKeys)
		{
			long error = multiSort(subListKeys, sortDir);
			if(ZErrorHelper.isCustomError(error))
				return error; 
			else if(ZErrorHelper.isFail(error))
				lastError = error;
		}
		return lastError;
	}

	/**
	 * One remote multiSort call for all keys with the given direction.
	 */
	public long multiSort(List<String> keys, SortDir sortDir)
	{
		BizzConfig bCfg = getBizzCfg();
		for(int retry = 0;retry < bCfg.getNRetry();retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if(cli == null)
				return -1001L;
			try
			{
				long ret = cli.multiSort(bCfg.getOpHandle(), keys, sortDir);
				pool.returnClient(cli);
				return ret;
			}
			catch(TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch(TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003L;
			}
			catch(Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003L;
			}
		}
		return -1002L;
	}

	/**
	 * Returns the server's long from putEntryAt; pos and isUpdate are forwarded without local
	 * checks.
	 */
	public long putEntryAt(String key, TValueEntry entry, int pos, boolean isUpdate)
	{
		BizzConfig bCfg = getBizzCfg();
		for(int retry = 0;retry < bCfg.getNRetry();retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if(cli == null)
				return -1001L;
			try
			{
				long ret = cli.putEntryAt(bCfg.getOpHandle(), key, entry, pos, isUpdate);
				pool.returnClient(cli);
				return ret;
			}
			catch(TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch(TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003L;
			}
			catch(Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003L;
			}
		}
		return -1002L;
	}

	/**
	 * Returns the server's long from removeEntryAt for the given key and position.
	 */
	public long removeEntryAt(String key, int pos)
	{
		BizzConfig bCfg = getBizzCfg();
		for(int retry = 0;retry < bCfg.getNRetry();retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if(cli == null)
				return -1001L;
			try
			{
				long ret = cli.removeEntryAt(bCfg.getOpHandle(), key, pos);
				pool.returnClient(cli);
				return ret;
			}
			catch(TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch(TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003L;
			}
			catch(Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003L;
			}
		}
		return -1002L;
	}

	/**
	 * Returns the server's int from syn_putEntry, so the caller sees the server's own code on
	 * success.
	 */
	public int syn_putEntry(String key, TValueEntry entry, PutEntryOption option)
	{
		BizzConfig bCfg = getBizzCfg();
		for(int retry = 0;retry < bCfg.getNRetry();retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if(cli == null)
				return -1001;
			try
			{
				int ret = cli.syn_putEntry(bCfg.getOpHandle(), key, entry, option);
				pool.returnClient(cli);
				return ret;
			}
			catch(TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch(TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
			catch(Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
		}
		return -1002;
	}

	/**
	 * Chunks the pairs by the write limit and merges the per-chunk error maps from
	 * syn_multiPutEntry; a custom-error chunk is returned alone.
	 */
	public TMapErrorResult syn_mmultiPutEntry(List<TKeyEntry> listKeyEntry, PutEntryOption option)
	{
		BizzConfig bCfg = getBizzCfg();
		if(listKeyEntry.size() <= bCfg.getMaxWrAtime())
			return syn_multiPutEntry(listKeyEntry, option);
		List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
		List<List<TKeyEntry>> listListKeyEntries = ZUtil.splitList(listKeyEntry, bCfg.getMaxWrAtime());
		for(List<TKeyEntry> subListKeyEntries : listListKeyEntries)
		{
			TMapErrorResult aresult = syn_multiPutEntry(subListKeyEntries, option);
			if(ZErrorHelper.isCustomError(aresult.error))
				return aresult;
			else
				listResults.add(aresult);
		}
		return MergeMapErrorResult(listResults);
	}

	/**
	 * One remote syn_multiPutEntry for all pairs, returning the server's TMapErrorResult or a
	 * shared constant.
	 */
	public TMapErrorResult syn_multiPutEntry(List<TKeyEntry> listKeyEntry, PutEntryOption option)
	{
		BizzConfig bCfg = getBizzCfg();
		for(int retry = 0;retry < bCfg.getNRetry();retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if(cli == null)
				return TMapErrorResult_NO_CONNECTION;
			try
			{
				TMapErrorResult ret = cli.syn_multiPutEntry(bCfg.getOpHandle(), listKeyEntry, option);
				pool.returnClient(cli);
				return ret;
			}
			catch(TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch(TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TMapErrorResult_BAD_REQUEST;
			}
			catch(Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TMapErrorResult_BAD_REQUEST;
			}
		}
		return TMapErrorResult_BAD_CONNECTION;
	}

	/**
	 * Returns the server's int from syn_removeEntry, passing the entry and medFind as given.
	 */
	public int syn_removeEntry(String key, TValueEntry entry, FindMed medFind)
	{
		BizzConfig bCfg = getBizzCfg();
		for(int retry = 0;retry < bCfg.getNRetry();retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if(cli == null)
				return -1001;
			try
			{
				int ret = cli.syn_removeEntry(bCfg.getOpHandle(), key, entry, medFind);
				pool.returnClient(cli);
				return ret;
			}
			catch(TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch(TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
			catch(Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
		}
		return -1002;
	}

	/**
	 * Chunked syn_multiRemoveEntry under the write limit, merging the per-key errors across
	 * chunks.
	 */
	public TMapErrorResult syn_mmultiRemoveEntry(List<TKeyEntry> listKeyEntry, FindMed medFind)
	{
		BizzConfig bCfg = getBizzCfg();
		if(listKeyEntry.size() <= bCfg.getMaxWrAtime())
			return syn_multiRemoveEntry(listKeyEntry, medFind);
		List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
		List<List<TKeyEntry>> listListKeyEntries = ZUtil.splitList(listKeyEntry, bCfg.getMaxWrAtime());
		for(List<TKeyEntry> subListKeyEntries : listListKeyEntries)
		{
			TMapErrorResult aresult = syn_multiRemoveEntry(subListKeyEntries, medFind);
			if(ZErrorHelper.isCustomError(aresult.error))
				return aresult;
			else
				listResults.add(aresult);
		}
		return MergeMapErrorResult(listResults);
	}

	/**
	 * One remote syn_multiRemoveEntry for all pairs with the given medFind.
	 */
	public TMapErrorResult syn_multiRemoveEntry(List<TKeyEntry> listKeyEntry, FindMed medFind)
	{
		BizzConfig bCfg = getBizzCfg();
		for(int retry = 0;retry < bCfg.getNRetry();retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if(cli == null)
				return TMapErrorResult_NO_CONNECTION;
			try
			{
				TMapErrorResult ret = cli.syn_multiRemoveEntry(bCfg.getOpHandle(), listKeyEntry, medFind);
				pool.returnClient(cli);
				return ret;
			}
			catch(TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch(TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TMapErrorResult_BAD_REQUEST;
			}
			catch(Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TMapErrorResult_BAD_REQUEST;
			}
		}
		return TMapErrorResult_BAD_CONNECTION;
	}

	/**
	 * Returns the server's int from syn_sort, or a local failure code after the standard retry
	 * handling.
	 */
	public int syn_sort(String key, SortDir sortDir)
	{
		BizzConfig bCfg = getBizzCfg();
		for(int retry = 0;retry < bCfg.getNRetry();retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if(cli == null)
				return -1001;
			try
			{
				int ret = cli.syn_sort(bCfg.getOpHandle(), key, sortDir);
				pool.returnClient(cli);
				return ret;
			}
			catch(TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch(TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
			catch(Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
		}
		return -1002;
	}

	/**
	 * Splits the keys by the write limit, calls syn_multiSort per chunk with the same direction
	 * and merges the error maps.
	 */
	public TMapErrorResult syn_mmultiSort(List<String> keys, SortDir sortDir)
	{
		BizzConfig bCfg = getBizzCfg();
		if(keys.size() <= bCfg.getMaxWrAtime())
			return syn_multiSort(keys, sortDir);
		List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
		List<List<String>> listListKeys = ZUtil.splitList(keys, bCfg.getMaxWrAtime());
		for(List<String> subListKeys : listListKeys)
		{
			TMapErrorResult aresult = syn_multiSort(subListKeys, sortDir);
			if(ZErrorHelper.isCustomError(aresult.error))
				return aresult;
			else
				listResults.add(aresult);
		}
		return MergeMapErrorResult(listResults);
	}

	/**
	 * One remote syn_multiSort for all keys, returning the server's per-key error result.
	 */
	public TMapErrorResult syn_multiSort(List<String> keys, SortDir sortDir)
	{
		BizzConfig bCfg = getBizzCfg();
		for(int retry = 0;retry < bCfg.getNRetry();retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if(cli == null)
				return TMapErrorResult_NO_CONNECTION;
			try
			{
				TMapErrorResult ret = cli.syn_multiSort(bCfg.getOpHandle(), keys, sortDir);
				pool.returnClient(cli);
				return ret;
			}
			catch(TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch(TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TMapErrorResult_BAD_REQUEST;
			}
			catch(Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TMapErrorResult_BAD_REQUEST;
			}
		}
		return TMapErrorResult_BAD_CONNECTION;
	}

	/**
	 * Returns the server's int from syn_putEntryAt; pos and isUpdate reach the server unchanged.
	 */
	public int syn_putEntryAt(String key, TValueEntry entry, int pos, boolean isUpdate)
	{
		BizzConfig bCfg = getBizzCfg();
		for(int retry = 0;retry < bCfg.getNRetry();retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if(cli == null)
				return -1001;
			try
			{
				int ret = cli.syn_putEntryAt(bCfg.getOpHandle(), key, entry, pos, isUpdate);
				pool.returnClient(cli);
				return ret;
			}
			catch(TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch(TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
			catch(Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
		}
		return -1002;
	}

	/**
	 * Returns the server's int from syn_removeEntryAt for the given position.
	 */
	public int syn_removeEntryAt(String key, int pos)
	{
		BizzConfig bCfg = getBizzCfg();
		for(int retry = 0;retry < bCfg.getNRetry();retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if(cli == null)
				return -1001;
			try
			{
				int ret = cli.syn_removeEntryAt(bCfg.getOpHandle(), key, pos);
				pool.returnClient(cli);
				return ret;
			}
			catch(TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch(TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
			catch(Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
		}
		return -1002;
	}

	/**
	 * Returns the server's TEntryResult from syn_popEntryAt, or a shared TEntryResult constant;
	 * those constants are static and must not be modified by callers.
	 */
	public TEntryResult syn_popEntryAt(String key, int pos)
	{
		BizzConfig bCfg = getBizzCfg();
		for(int retry = 0;retry < bCfg.getNRetry();retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if(cli == null)
				return TEntryResult_NO_CONNECTION;
			try
			{
				TEntryResult ret = cli.syn_popEntryAt(bCfg.getOpHandle(), key, pos);
				pool.returnClient(cli);
				return ret;
			}
			catch(TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch(TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TEntryResult_BAD_REQUEST;
			}
			catch(Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TEntryResult_BAD_REQUEST;
			}
		}
		return TEntryResult_BAD_CONNECTION;
	}

	/**
	 * Forwards pos and count unchanged to the remote getSlice, with no local bounds check, and
	 * returns the server's TValueResult or a shared failure constant.
	 */
	public TValueResult getSlice(String key, int pos, int count)
	{
		BizzConfig bCfg = getBizzCfg();
		for(int retry = 0;retry < bCfg.getNRetry();retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if(cli == null)
				return TValueResult_NO_CONNECTION;
			try
			{
				TValueResult ret = cli.getSlice(bCfg.getOpHandle(), key, pos, count);
				pool.returnClient(cli);
				return ret;
			}
			catch(TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch(TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TValueResult_BAD_REQUEST;
			}
			catch(Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TValueResult_BAD_REQUEST;
			}
		}
		return TValueResult_BAD_CONNECTION;
	}

	/**
	 * Same call shape as getSlice but against the remote rgetSlice; the arguments and failure
	 * constants are identical.
	 */
	public TValueResult rgetSlice(String key, int pos, int count)
	{
		BizzConfig bCfg = getBizzCfg();
		for(int retry = 0;retry < bCfg.getNRetry();retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if(cli == null)
				return TValueResult_NO_CONNECTION;
			try
			{
				TValueResult ret = cli.rgetSlice(bCfg.getOpHandle(), key, pos, count);
				pool.returnClient(cli);
				return ret;
			}
			catch(TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch(TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TValueResult_BAD_REQUEST;
			}
			catch(Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TValueResult_BAD_REQUEST;
			}
		}
		return TValueResult_BAD_CONNECTION;
	}

	/**
	 * Passes the anchor entry along with pos and count to the remote getSliceFrom; the entry isn't
	 * inspected here.
	 */
	public TValueResult getSliceFrom(String key, TValueEntry entry, int pos, int count)
	{
		BizzConfig bCfg = getBizzCfg();
		for(int retry = 0;retry < bCfg.getNRetry();retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if(cli == null)
				return TValueResult_NO_CONNECTION;
			try
			{
				TValueResult ret = cli.getSliceFrom(bCfg.getOpHandle(), key, entry, pos, count);
				pool.returnClient(cli);
				return ret;
			}
			catch(TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch(TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TValueResult_BAD_REQUEST;
			}
			catch(Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TValueResult_BAD_REQUEST;
			}
		}
		return TValueResult_BAD_CONNECTION;
	}

	/**
	 * Counterpart of getSliceFrom against the remote rgetSliceFrom, with the same argument
	 * forwarding and failure results.
	 */
	public TValueResult rgetSliceFrom(String key, TValueEntry entry, int pos, int count)
	{
		BizzConfig bCfg = getBizzCfg();
		for(int retry = 0;retry < bCfg.getNRetry();retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if(cli == null)
				return TValueResult_NO_CONNECTION;
			try
			{
				TValueResult ret = cli.rgetSliceFrom(bCfg.getOpHandle(), key, entry, pos, count);
				pool.returnClient(cli);
				return ret;
			}
			catch(TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch(TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TValueResult_BAD_REQUEST;
			}
			catch(Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TValueResult_BAD_REQUEST;
			}
		}
		return TValueResult_BAD_CONNECTION;
	}

	/**
	 * Returns the server's int from hasEntry; callers must treat -1001, -1002 and -1003 as local
	 * failures rather than answers.
	 */
	public int hasEntry(String key, TValueEntry entry)
	{
		BizzConfig bCfg = getBizzCfg();
		for(int retry = 0;retry < bCfg.getNRetry();retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if(cli == null)
				return -1001;
			try
			{
				int ret = cli.hasEntry(bCfg.getOpHandle(), key, entry);
				pool.returnClient(cli);
				return ret;
			}
			catch(TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch(TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
			catch(Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
		}
		return -1002;
	}

	/**
	 * Returns the entry count from the server. A negative result may be a local failure code,
	 * -1001, -1002 or -1003, rather than a count.
	 */
	public int getCountEntries(String key)
	{
		BizzConfig bCfg = getBizzCfg();
		for(int retry = 0;retry < bCfg.getNRetry();retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if(cli == null)
				return -1001;
			try
			{
				int ret = cli.getCountEntries(bCfg.getOpHandle(), key);
				pool.returnClient(cli);
				return ret;
			}
			catch(TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch(TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
			catch(Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
		}
		return -1002;
	}

        /**
         * Forwards the entry, count and beforeCount to the remote getSliceGreaterFrom unchanged
         * and follows the same retry and constant-return rules as getSliceFrom.
         */
        public TValueResult getSliceGreaterFrom(String key, TValueEntry entry, int count, int beforeCount)
        {
                BizzConfig bCfg = getBizzCfg();
		for(int retry = 0;retry < bCfg.getNRetry();retry++)
		{
                        TClientPool<Client> pool = getClientPool();
                        Client cli = pool.borrowClient();        
                        if(cli == null)
                                return TValueResult_NO_CONNECTION;
                        try
                        {
                                TValueResult ret = cli.getSliceGreaterFrom(bCfg.getOpHandle(), key, entry, count, beforeCount);
                                pool.returnClient(cli);
                                return ret;
                        }
                        catch(TTransportException ex)
                        {
                                pool.invalidateClient(cli, ex);
                                Log(Priority.ERROR, ex, retry);
                        }
                        catch(TException ex)
			{
                                pool.invalidateClient(cli, ex);
                                Log(Priority.ERROR, ex, retry);
                                return TValueResult_BAD_REQUEST;
                        }
                        catch(Exception ex)
                        { 
                                pool.invalidateClient(cli, ex);
                                Log(Priority.ERROR, ex, retry);
                                return TValueResult_BAD_REQUEST;
                        }
                }
                return TValueResult_BAD_CONNECTION;
        }
        
	/**
	 * Returns the server's long from getUpdatedDttm, or -1001L, -1002L or -1003L when the call
	 * didn't complete.
	 */
	public long getUpdatedDttm(String key)
	{
		BizzConfig bCfg = getBizzCfg();
		for(int retry = 0;retry < bCfg.getNRetry();retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if(cli == null)
				return -1001L;
			try
			{
				long ret = cli.getUpdatedDttm(bCfg.getOpHandle(), key);
				pool.returnClient(cli);
				return ret;
			}
			catch(TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch(TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003L;
			}
			catch(Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003L;
			}
		}
		return -1002L;
	}

	/**
	 * Splits the keys by getMaxRdAtime(), applies the same pos and count to every key in every
	 * chunk, and merges the data maps with MergeMapDataResult.
	 */
	public TMapDataResult mmultiGetSlice(List<String> keys, int pos, int count)
	{
		BizzConfig bCfg = getBizzCfg();
		if(keys.size() <= bCfg.getMaxRdAtime())
			return multiGetSlice(keys, pos, count);
		List<TMapDataResult> listResults = new LinkedList<TMapDataResult>();
		List<List<String>> listListKeys = ZUtil.splitList(keys, bCfg.getMaxRdAtime());
		for(List<String> subListKeys : listListKeys)
		{
			TMapDataResult aresult = multiGetSlice(subListKeys, pos, count);
			if(ZErrorHelper.isCustomError(aresult.error))
				return aresult;
			else
				listResults.add(aresult);
		}
		return MergeMapDataResult(listResults);
	}

	/**
	 * One remote multiGetSlice for all keys with the shared pos and count.
	 */
	public TMapDataResult multiGetSlice(List<String> keys, int pos, int count)
	{
		BizzConfig bCfg = getBizzCfg();
		for(int retry = 0;retry < bCfg.getNRetry();retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if(cli == null)
				return TMapDataResult_NO_CONNECTION;
			try
			{
				TMapDataResult ret = cli.multiGetSlice(bCfg.getOpHandle(), keys, pos, count);
				pool.returnClient(cli);
				return ret;
			}
			catch(TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch(TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TMapDataResult_BAD_REQUEST;
			}
			catch(Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TMapDataResult_BAD_REQUEST;
			}
		}
		return TMapDataResult_BAD_CONNECTION;
	}

	/**
	 * Chunked rmultiGetSlice under the read limit, with the same merge and early-return rules as
	 * mmultiGetSlice.
	 */
	public TMapDataResult rmmultiGetSlice(List<String> keys, int pos, int count)
	{
		BizzConfig bCfg = getBizzCfg();
		if(keys.size() <= bCfg.getMaxRdAtime())
			return rmultiGetSlice(keys, pos, count);
		List<TMapDataResult> listResults = new LinkedList<TMapDataResult>();
		List<List<String>> listListKeys = ZUtil.splitList(keys, bCfg.getMaxRdAtime());
		for(List<String> subListKeys : listListKeys)
		{
			TMapDataResult aresult = rmultiGetSlice(subListKeys, pos, count);
			if(ZErrorHelper.isCustomError(aresult.error))
				return aresult;
			else
				listResults.add(aresult);
		}
		return MergeMapDataResult(listResults);
	}

	/**
	 * One remote rmultiGetSlice call for all keys, returning the server's TMapDataResult or a
	 * shared constant.
	 */
	public TMapDataResult rmultiGetSlice(List<String> keys, int pos, int count)
	{
		BizzConfig bCfg = getBizzCfg();
		for(int retry = 0;retry < bCfg.getNRetry();retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if(cli == null)
				return TMapDataResult_NO_CONNECTION;
			try
			{
				TMapDataResult ret = cli.rmultiGetSlice(bCfg.getOpHandle(), keys, pos, count);
				pool.returnClient(cli);
				return ret;
			}
			catch(TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch(TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TMapDataResult_BAD_REQUEST;
			}
			catch(Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TMapDataResult_BAD_REQUEST;
			}
		}
		return TMapDataResult_BAD_CONNECTION;
	}

	/**
	 * Splits the entries, not keys, by getMaxRdAtime(); every chunk queries the same key. Chunk
	 * answers are concatenated in chunk order by MergeValueResult, so the returned entries follow
	 * the input order only if the server keeps the order within each chunk.
	 */
	public TValueResult hasMEntries(String key, List<TValueEntry> entries)
	{
		BizzConfig bCfg = getBizzCfg();
		if(entries.size() <= bCfg.getMaxRdAtime())
			return hasEntries(key, entries);
		List<TValueResult> listResults = new LinkedList<TValueResult>();
		List<List<TValueEntry>> listEntries = ZUtil.splitList(entries, bCfg.getMaxRdAtime());
		for(List<TValueEntry> subEntries : listEntries)
		{
			// A custom error from any chunk returns that chunk's result alone, dropping the
			// entries gathered so far.
			TValueResult aresult = hasEntries(key, subEntries);
			if(ZErrorHelper.isCustomError(aresult.error))
				return aresult;
			else
				listResults.add(aresult);
		}
		return MergeValueResult(listResults);
	}

	/**
	 * One remote hasEntries call for one key and the whole entry list.
	 */
	public TValueResult hasEntries(String key, List<TValueEntry> entries)
	{
		BizzConfig bCfg = getBizzCfg();
		for(int retry = 0;retry < bCfg.getNRetry();retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if(cli == null)
				return TValueResult_NO_CONNECTION;
			try
			{
				TValueResult ret = cli.hasEntries(bCfg.getOpHandle(), key, entries);
				pool.returnClient(cli);
				return ret;
			}
			catch(TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch(TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TValueResult_BAD_REQUEST;
			}
			catch(Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TValueResult_BAD_REQUEST;
			}
		}
		return TValueResult_BAD_CONNECTION;
	}

	/**
	 * Chunks the keys by the read limit and merges the per-key count maps and error maps with
	 * MergeMapCountResult.
	 */
	public TMapCountResult mmultiGetCountEntries(List<String> keys)
	{
		BizzConfig bCfg = getBizzCfg();
		if(keys.size() <= bCfg.getMaxRdAtime())
			return multiGetCountEntries(keys);
		List<TMapCountResult> listResults = new LinkedList<TMapCountResult>();
		List<List<String>> listListKeys = ZUtil.splitList(keys, bCfg.getMaxRdAtime());
		for(List<String> subListKeys : listListKeys)
		{
			TMapCountResult aresult = multiGetCountEntries(subListKeys);
			if(ZErrorHelper.isCustomError(aresult.error))
				return aresult;
			else
				listResults.add(aresult);
		}
		return MergeMapCountResult(listResults);
	}

	/**
	 * One remote multiGetCountEntries for all keys, returning the server's TMapCountResult or a
	 * shared TMapCountResult constant.
	 */
	public TMapCountResult multiGetCountEntries(List<String> keys)
	{
		BizzConfig bCfg = getBizzCfg();
		for(int retry = 0;retry < bCfg.getNRetry();retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if(cli == null)
				return TMapCountResult_NO_CONNECTION;
			try
			{
				TMapCountResult ret = cli.multiGetCountEntries(bCfg.getOpHandle(), keys);
				pool.returnClient(cli);
				return ret;
			}
			catch(TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch(TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TMapCountResult_BAD_REQUEST;
			}
			catch(Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TMapCountResult_BAD_REQUEST;
			}
		}
		return TMapCountResult_BAD_CONNECTION;
	}

	/**
	 * Keeps the entry fixed and splits the keys by getMaxRdAtime(); the matching keys from each
	 * chunk are joined in order through MergeListKeyResult.
	 */
	public TListKeyResult hasEntryInMKeys(TValueEntry entry, List<String> keys)
	{
		BizzConfig bCfg = getBizzCfg();
		if(keys.size() <= bCfg.getMaxRdAtime())
			return hasEntryInKeys(entry, keys);
		List<TListKeyResult> listResults = new LinkedList<TListKeyResult>();
		List<List<String>> listListKeys = ZUtil.splitList(keys, bCfg.getMaxRdAtime());
		for(List<String> subListKeys : listListKeys)
		{
			TListKeyResult aresult = hasEntryInKeys(entry, subListKeys);
			if(ZErrorHelper.isCustomError(aresult.error))
				return aresult;
			else
				listResults.add(aresult);
		}
		return MergeListKeyResult(listResults);
	}

	/**
	 * One remote hasEntryInKeys for the entry across all given keys.
	 */
	public TListKeyResult hasEntryInKeys(TValueEntry entry, List<String> keys)
	{
		BizzConfig bCfg = getBizzCfg();
		for(int retry = 0;retry < bCfg.getNRetry();retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if(cli == null)
				return TListKeyResult_NO_CONNECTION;
			try
			{
				TListKeyResult ret = cli.hasEntryInKeys(bCfg.getOpHandle(), entry, keys);
				pool.returnClient(cli);
				return ret;
			}
			catch(TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch(TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TListKeyResult_BAD_REQUEST;
			}
			catch(Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TListKeyResult_BAD_REQUEST;
			}
		}
		return TListKeyResult_BAD_CONNECTION;
	}

	/**
	 * Returns the server's TListEntryIDResult for the slice at pos and count, or a shared
	 * TListEntryIDResult constant; pos and count are not checked locally.
	 */
	public TListEntryIDResult getSliceId(String key, int pos, int count)
	{
		BizzConfig bCfg = getBizzCfg();
		for(int retry = 0;retry < bCfg.getNRetry();retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if(cli == null)
				return TListEntryIDResult_NO_CONNECTION;
			try
			{
				TListEntryIDResult ret = cli.getSliceId(bCfg.getOpHandle(), key, pos, count);
				pool.returnClient(cli);
				return ret;
			}
			catch(TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch(TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TListEntryIDResult_BAD_REQUEST;
			}
			catch(Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TListEntryIDResult_BAD_REQUEST;
			}
		}
		return TListEntryIDResult_BAD_CONNECTION;
	}

	/**
	 * Same forwarding as getSliceId, sent to the remote rgetSliceId.
	 */
	public TListEntryIDResult rgetSliceId(String key, int pos, int count)
	{
		BizzConfig bCfg = getBizzCfg();
		for(int retry = 0;retry < bCfg.getNRetry();retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if(cli == null)
				return TListEntryIDResult_NO_CONNECTION;
			try
			{
				TListEntryIDResult ret = cli.rgetSliceId(bCfg.getOpHandle(), key, pos, count);
				pool.returnClient(cli);
				return ret;
			}
			catch(TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch(TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TListEntryIDResult_BAD_REQUEST;
			}
			catch(Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TListEntryIDResult_BAD_REQUEST;
			}
		}
		return TListEntryIDResult_BAD_CONNECTION;
	}

	/**
	 * Passes the anchor entry with pos and count to the remote getSliceIdFrom and returns its ID
	 * result or a shared failure constant.
	 */
	public TListEntryIDResult getSliceIdFrom(String key, TValueEntry entry, int pos, int count)
	{
		BizzConfig bCfg = getBizzCfg();
		for(int retry = 0;retry < bCfg.getNRetry();retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if(cli == null)
				return TListEntryIDResult_NO_CONNECTION;
			try
			{
				TListEntryIDResult ret = cli.getSliceIdFrom(bCfg.getOpHandle(), key, entry, pos, count);
				pool.returnClient(cli);
				return ret;
			}
			catch(TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch(TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TListEntryIDResult_BAD_REQUEST;
			}
			catch(Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TListEntryIDResult_BAD_REQUEST;
			}
		}
		return TListEntryIDResult_BAD_CONNECTION;
	}

	/**
	 * Counterpart of getSliceIdFrom against the remote rgetSliceIdFrom.
	 */
	public TListEntryIDResult rgetSliceIdFrom(String key, TValueEntry entry, int pos, int count)
	{
		BizzConfig bCfg = getBizzCfg();
		for(int retry = 0;retry < bCfg.getNRetry();retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if(cli == null)
				return TListEntryIDResult_NO_CONNECTION;
			try
			{
				TListEntryIDResult ret = cli.rgetSliceIdFrom(bCfg.getOpHandle(), key, entry, pos, count);
				pool.returnClient(cli);
				return ret;
			}
			catch(TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch(TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TListEntryIDResult_BAD_REQUEST;
			}
			catch(Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TListEntryIDResult_BAD_REQUEST;
			}
		}
		return TListEntryIDResult_BAD_CONNECTION;
	}

	/**
	 * Splits the keys by the read limit and applies the same pos and count to each chunk. The
	 * per-key ID lists are merged with MergeMapListEntryIDResult, stopping early on a custom
	 * error.
	 */
	public TMapListEntryIDResult mmultiGetSliceId(List<String> keys, int pos, int count)
	{
		BizzConfig bCfg = getBizzCfg();
		if(keys.size() <= bCfg.getMaxRdAtime())
			return multiGetSliceId(keys, pos, count);
		List<TMapListEntryIDResult> listResults = new LinkedList<TMapListEntryIDResult>();
		List<List<String>> listListKeys = ZUtil.splitList(keys, bCfg.getMaxRdAtime());
		for(List<String> subListKeys : listListKeys)
		{
			TMapListEntryIDResult aresult = multiGetSliceId(subListKeys, pos, count);
			if(ZErrorHelper.isCustomError(aresult.error))
				return aresult;
			else
				listResults.add(aresult);
		}
		return MergeMapListEntryIDResult(listResults);
	}

	/**
	 * One remote multiGetSliceId for all keys, returning the server's TMapListEntryIDResult or a
	 * shared constant.
	 */
	public TMapListEntryIDResult multiGetSliceId(List<String> keys, int pos, int count)
	{
		BizzConfig bCfg = getBizzCfg();
		for(int retry = 0;retry < bCfg.getNRetry();retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if(cli == null)
				return TMapListEntryIDResult_NO_CONNECTION;
			try
			{
				TMapListEntryIDResult ret = cli.multiGetSliceId(bCfg.getOpHandle(), keys, pos, count);
				pool.returnClient(cli);
				return ret;
			}
			catch(TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch(TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TMapListEntryIDResult_BAD_REQUEST;
			}
			catch(Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TMapListEntryIDResult_BAD_REQUEST;
			}
		}
		return TMapListEntryIDResult_BAD_CONNECTION;
	}

	/**
	 * Chunked rmultiGetSliceId under the read limit, folded with the same merge as
	 * mmultiGetSliceId.
	 */
	public TMapListEntryIDResult rmmultiGetSliceId(List<String> keys, int pos, int count)
	{
		BizzConfig bCfg = getBizzCfg();
		if(keys.size() <= bCfg.getMaxRdAtime())
			return rmultiGetSliceId(keys, pos, count);
		List<TMapListEntryIDResult> listResults = new LinkedList<TMapListEntryIDResult>();
		List<List<String>> listListKeys = ZUtil.splitList(keys, bCfg.getMaxRdAtime());
		for(List<String> subListKeys : listListKeys)
		{
			TMapListEntryIDResult aresult = rmultiGetSliceId(subListKeys, pos, count);
			if(ZErrorHelper.isCustomError(aresult.error))
				return aresult;
			else
				listResults.add(aresult);
		}
		return MergeMapListEntryIDResult(listResults);
	}

	/**
	 * One remote rmultiGetSliceId for all keys with the shared pos and count, retried only on
	 * transport failures.
	 */
	public TMapListEntryIDResult rmultiGetSliceId(List<String> keys, int pos, int count)
	{
		BizzConfig bCfg = getBizzCfg();
		for(int retry = 0;retry < bCfg.getNRetry();retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if(cli == null)
				return TMapListEntryIDResult_NO_CONNECTION;
			try
			{
				TMapListEntryIDResult ret = cli.rmultiGetSliceId(bCfg.getOpHandle(), keys, pos, count);
				pool.returnClient(cli);
				return ret;
			}
			catch(TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch(TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TMapListEntryIDResult_BAD_REQUEST;
			}
			catch(Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TMapListEntryIDResult_BAD_REQUEST;
			}
		}
		return TMapListEntryIDResult_BAD_CONNECTION;
	}
}
