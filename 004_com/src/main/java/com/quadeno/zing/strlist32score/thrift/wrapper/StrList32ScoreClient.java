/*
 * Wraps a pooled StrList32ScoreService client so callers get return codes or result objects rather
 * than Thrift exceptions. The constructor registers pool defaults for this class and name, builds
 * the pools and caches the business config. Each operation then looks up the pool, borrows a
 * client and calls the service, returning the client on success or invalidating it on a caught
 * failure. Most operations retry transport failures up to the configured count and report other
 * outcomes as -1001, -1002, -1003 or shared result objects. The mmulti methods split batches by a
 * configured limit, call the multi method per chunk and merge the chunk results.
 */
package com.quadeno.zing.strlist32score.thrift.wrapper;

import com.quadeno.zing.common.ZErrorHelper;
import com.quadeno.zing.common.ZUtil;
import com.quadeno.zing.logger.ZLogger;
import com.quadeno.zing.strlist32score.thrift.FindMed;
import com.quadeno.zing.strlist32score.thrift.PutEntryOption;
import com.quadeno.zing.strlist32score.thrift.SortDir;
import com.quadeno.zing.strlist32score.thrift.StrList32ScoreService;
import com.quadeno.zing.strlist32score.thrift.TData;
import com.quadeno.zing.strlist32score.thrift.TEntryResult;
import com.quadeno.zing.strlist32score.thrift.TKeyEntry;
import com.quadeno.zing.strlist32score.thrift.TListEntryIDResult;
import com.quadeno.zing.strlist32score.thrift.TListKeyResult;
import com.quadeno.zing.strlist32score.thrift.TMapCountResult;
import com.quadeno.zing.strlist32score.thrift.TMapDataResult;
import com.quadeno.zing.strlist32score.thrift.TMapErrorResult;
import com.quadeno.zing.strlist32score.thrift.TMapListEntryIDResult;
import com.quadeno.zing.strlist32score.thrift.TPairKey;
import com.quadeno.zing.strlist32score.thrift.TValue;
import com.quadeno.zing.strlist32score.thrift.TValueEntry;
import com.quadeno.zing.strlist32score.thrift.TValueResult;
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

public class StrList32ScoreClient {

	/**
	 * Together with _name, this class object forms the key under which ZClientPoolUtil keeps the
	 * pool defaults, the pools and the business config. Each distinct name therefore has its own
	 * entries.
	 */
	private static final Class _ThisClass = StrList32ScoreClient.class;

	private static final Logger _Logger	= ZLogger.getLogger(_ThisClass);

	// ========================================================================
	private final String _name;

	/**
	 * The name becomes the pool key, so two instances built with the same name look up the same
	 * pool and config entries. The non-null, non-empty check is only an assert, so it runs only
	 * when assertions are enabled in the JVM.
	 */
	public StrList32ScoreClient(String name) {
		assert(name != null && !name.isEmpty());
		_name = name;
		// Setup runs inside the constructor so that _bizzCfg is already set before any public
		// method can read it. No other code assigns it.
		_initialize();
	}

	public String getName() {
		return _name;
	}

	/**
	 * Written once by _initialize and never reassigned. The retrying methods read getNRetry,
	 * getOpHandle, getMaxWrAtime and getMaxRdAtime from it on every call, so those values stay
	 * fixed for the life of the instance.
	 */
	private TClientPool.BizzConfig _bizzCfg;

	private StrList32ScoreService.Client _aclient;

	/**
	 * Registers defaults for this name: timeout 5000, minimum idle 3, maximum active 50 and
	 * maximum idle 10 per key, with null zone pattern and hosts. It then builds the pools with the
	 * generated client factory and reads the config stored under the same class and name.
	 */
	private void _initialize() {
		ZClientPoolUtil.SetDefaultPoolProp(_ThisClass,	_name,		// BizName
			null,	// zonePattern
			null,	// hosts
			// ClientPool prop
			5000,	// timeout
			3,		// minIdlePerKey
			50,		// maxActivePerKey
			10		// maxIdlePerKey
		);

		// The pools built here are fetched again by class and name in getClientPool, so the value
		// this call returns is not kept.
		ZClientPoolUtil.GetListPools(_ThisClass, _name, new StrList32ScoreService.Client.Factory());

		_bizzCfg = ZClientPoolUtil.GetBizzCfg(_ThisClass, _name);
	}

	@SuppressWarnings("unchecked")
	private TClientPool<StrList32ScoreService.Client> getClientPool() {
		return (TClientPool<StrList32ScoreService.Client>)ZClientPoolUtil.GetPool(_ThisClass, _name);
	}

	/**
	 * Returns the config cached at construction without a lookup, unlike getClientPool, which asks
	 * ZClientPoolUtil each time.
	 */
	private TClientPool.BizzConfig getBizzCfg() {
		return _bizzCfg;
	}

	// ========================================================================
	public static final TValueResult TValueResult_NO_CONNECTION = new TValueResult(-1001);
	/**
	 * With TValueResult_NO_CONNECTION above, these -1001 results are returned when borrowClient
	 * yields null. Every such failure hands back the same static instance, so a field change made
	 * by one caller is seen by every later caller that gets it.
	 */
	public static final TMapErrorResult TMapErrorResult_NO_CONNECTION = new TMapErrorResult(-1001);
	public static final TMapDataResult TMapDataResult_NO_CONNECTION = new TMapDataResult(-1001);

	/**
	 * The -1002 results come back once transport failures have used up the attempts that getNRetry
	 * allows. They also come back at once, with no attempt made, when that count is zero or less.
	 */
	public static final TValueResult TValueResult_BAD_CONNECTION = new TValueResult(-1002);
	public static final TMapErrorResult TMapErrorResult_BAD_CONNECTION = new TMapErrorResult(-1002);
	public static final TMapDataResult TMapDataResult_BAD_CONNECTION = new TMapDataResult(-1002);

	/**
	 * The -1003 results come back on the first TException that is not a transport failure, or on
	 * any other caught exception. These cases are never retried.
	 */
	public static final TValueResult TValueResult_BAD_REQUEST = new TValueResult(-1003);
	public static final TMapErrorResult TMapErrorResult_BAD_REQUEST = new TMapErrorResult(-1003);
	public static final TMapDataResult TMapDataResult_BAD_REQUEST = new TMapDataResult(-1003);

	// ========================================================================
	// Function level statics
	private static void Log(Priority level, Throwable t) {
		// Logs the throwable under a null message. Only the single-attempt status calls, such as
		// ping and getIfSig, use this form.
		_Logger.log(level, null, t);
	}

	/**
	 * The retrying methods pass their attempt counter here. At retry 0 only the exception is
	 * logged. At retry 2 the message reads "Request's still failed at retry 2", which marks a
	 * repeat failure of the same request in the log.
	 */
	private static void Log(Priority level, Throwable t, int retry) {
		if(retry > 0) {
			String message = "Request's still failed at retry " + retry;
			_Logger.log(level, message, t);
		} else
			_Logger.log(level, null, t);
	}

	// ========================================================================
	public static TMapDataResult MergeMapDataResult(
		List<TMapDataResult> listResults
	) {
        // A null list returns null, not an empty result. Otherwise a new result starts at error 0
        // and folds each element's error through ZUtil.mergeError and its dataMap and errorMap
        // through ZUtil.mergeMap, in list order. An empty list therefore gives error 0 with
        // nothing merged. Elements must be non-null, because their fields are read directly.
        if(listResults == null)
			return null;

		// A fresh object receives the fold, so the error fields of the chunk results passed in are
		// read but never assigned here.
		TMapDataResult ret = new TMapDataResult();
		ret.error = 0;
		for(TMapDataResult aresult : listResults) {
			ret.error = ZUtil.mergeError(ret.error, aresult.error);
			ret.dataMap = ZUtil.mergeMap(ret.dataMap, aresult.dataMap);
			ret.errorMap = ZUtil.mergeMap(ret.errorMap, aresult.errorMap);
		}
		return ret;
	}

	/**
	 * Same fold as MergeMapDataResult, restricted to error and errorMap. mmultiExist and every
	 * syn_mmulti method except syn_mmultiPop use it to turn per-chunk results back into one
	 * result.
	 */
	public static TMapErrorResult MergeMapErrorResult(
		List<TMapErrorResult> listResults
	) {
        if(listResults == null)
			return null;

		TMapErrorResult ret = new TMapErrorResult();
		ret.error = 0;
		for(TMapErrorResult aresult : listResults) {
			ret.error = ZUtil.mergeError(ret.error, aresult.error);
			ret.errorMap = ZUtil.mergeMap(ret.errorMap, aresult.errorMap);
		}
		return ret;
	}

	// ========================================================================
	public static final TEntryResult TEntryResult_NO_CONNECTION = new TEntryResult(-1001);
	/**
	 * Same -1001 meaning for the remaining result types. Each failing call returns this shared
	 * instance, not a new object.
	 */
	public static final TMapCountResult TMapCountResult_NO_CONNECTION = new TMapCountResult(-1001);
	public static final TListKeyResult TListKeyResult_NO_CONNECTION = new TListKeyResult(-1001);
	public static final TListEntryIDResult TListEntryIDResult_NO_CONNECTION = new TListEntryIDResult(-1001);
	public static final TMapListEntryIDResult TMapListEntryIDResult_NO_CONNECTION = new TMapListEntryIDResult(-1001);

	/**
	 * The -1002 counterparts, returned when transport retries run out or when no attempt is
	 * allowed at all.
	 */
	public static final TEntryResult TEntryResult_BAD_CONNECTION = new TEntryResult(-1002);
	public static final TMapCountResult TMapCountResult_BAD_CONNECTION = new TMapCountResult(-1002);
	public static final TListKeyResult TListKeyResult_BAD_CONNECTION = new TListKeyResult(-1002);
	public static final TListEntryIDResult TListEntryIDResult_BAD_CONNECTION = new TListEntryIDResult(-1002);
	public static final TMapListEntryIDResult TMapListEntryIDResult_BAD_CONNECTION = new TMapListEntryIDResult(-1002);

	/**
	 * The -1003 counterparts, returned on a non-transport failure without any retry.
	 */
	public static final TEntryResult TEntryResult_BAD_REQUEST = new TEntryResult(-1003);
	public static final TMapCountResult TMapCountResult_BAD_REQUEST = new TMapCountResult(-1003);
	public static final TListKeyResult TListKeyResult_BAD_REQUEST = new TListKeyResult(-1003);
	public static final TListEntryIDResult TListEntryIDResult_BAD_REQUEST = new TListEntryIDResult(-1003);
	public static final TMapListEntryIDResult TMapListEntryIDResult_BAD_REQUEST = new TMapListEntryIDResult(-1003);

	// ========================================================================
	public static TMapCountResult MergeMapCountResult(
		List<TMapCountResult> listResults
	) {
        // Folds error, dataMap and errorMap the way MergeMapDataResult does. mmultiGetCountEntries
        // uses it to rejoin per-chunk counts into one map, and a null list gives null.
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
	 * Folds errors like the other helpers, but joins each chunk's keys list through
	 * ZUtil.mergeList in chunk order instead of merging a data map; errorMap is still merged.
	 * hasEntryInMKeys relies on it to combine the matching keys found in every chunk.
	 */
	public static TListKeyResult MergeListKeyResult(
		List<TListKeyResult> listResults
	) {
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

	// ========================================================================
	public static TValue MergeValueEntries(
		TValue out, TValue dataList
	) {
        // Appends dataList's entries onto out and returns out, creating out or its entry list only
        // when there is something to add. With null or empty input, out comes back unchanged and
        // may be null. Example: out null plus 3 incoming entries gives a new TValue holding 3; a
        // second call with 2 more leaves 5. Entries are added by reference.
        if(dataList == null || dataList.entries == null || dataList.entries.isEmpty())
			return out;

        // Reached only when there is at least one entry to add, so a merge of empty inputs never
        // creates a TValue.
        if(out == null)
        	out = new TValue();

        // The capacity matches the incoming count, which is the final size whenever out held no
        // entries before this call.
        if(out.entries == null)
        	out.setEntries(new ArrayList<TValueEntry>(dataList.entries.size()));

        out.entries.addAll(dataList.entries);

        return out;
	}

	/**
	 * Folds errors like the other helpers and concatenates each result's value entries in list
	 * order through MergeValueEntries. ret.value stays null when no result carries entries.
	 * hasMEntries uses it to rejoin the per-chunk hasEntries answers for a single key.
	 */
	public static TValueResult MergeValueResult(  // List version
		List<TValueResult> listResults
	) {
        if(listResults == null)
			return null;

		TValueResult ret = new TValueResult();
		ret.error = 0;

		for(TValueResult aresult : listResults) {
			ret.error = ZUtil.mergeError(ret.error, aresult.error);
			ret.value = MergeValueEntries(ret.value, aresult.value);
		}

		return ret;
	}

	/**
	 * Folds error, dataMap and errorMap of per-chunk entry-id maps for mmultiGetSliceId and
	 * rmmultiGetSliceId. A null list yields null.
	 */
	public static TMapListEntryIDResult MergeMapListEntryIDResult(
		List<TMapListEntryIDResult> listResults
	) {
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

	/**
	 * A single attempt with no op handle and no retry loop. It returns 0 once the remote ping
	 * returns, -1001 with no client, -1002 on a transport failure and -1003 on any other
	 * TException. Exceptions outside TException are not caught here and reach the caller.
	 */
	public int ping()
	{
		TClientPool<StrList32ScoreService.Client> pool = getClientPool();

		StrList32ScoreService.Client cli = pool.borrowClient();
		if(cli == null)
			return -1001;	// -1001 == NO_CONN

		try {
			cli.ping();
			// The client goes back to the pool only after the remote call has returned normally.
			pool.returnClient(cli);

			return 0;	// 0 == SUCCEEDED (all cases)
		} catch(TTransportException ex) {
			// A failed client goes to invalidateClient with its cause instead of returnClient, so
			// the pool does not take it back as usable.
			pool.invalidateClient(cli, ex);
			Log(Priority.ERROR, ex);
			return -1002;	// -1002 == BAD_CONN
		} catch(TException ex) {
			pool.invalidateClient(cli, ex);
			Log(Priority.ERROR, ex);
			return -1003;	// -1003 == BAD_REQUEST
		}
	}

	/**
	 * Single attempt. Null stands for no client, a transport failure and a request failure alike,
	 * so the return value cannot tell them apart. Only the last two are logged.
	 */
	public String getIfSig()
	{
		TClientPool<StrList32ScoreService.Client> pool = getClientPool();

		StrList32ScoreService.Client cli = pool.borrowClient();
		if(cli == null)
			return null;	// null == NO_CONN

		try {
			String ret = cli.getIfSig();
			// Returned to the pool only once the string has arrived, after the call that could
			// throw.
			pool.returnClient(cli);

			return ret;
		} catch(TTransportException ex) {
			pool.invalidateClient(cli, ex);
			Log(Priority.ERROR, ex);
			return null;	// null == BAD_CONN
		} catch(TException ex) {
			pool.invalidateClient(cli, ex);
			Log(Priority.ERROR, ex);
			return null;	// null == BAD_REQUEST
		}
	}

	/**
	 * Fetches TAppInfo in one attempt under getIfSig's null-on-every-failure contract. Even a
	 * transport failure is not retried here.
	 */
	public TAppInfo getAppInfo()
	{
		TClientPool<StrList32ScoreService.Client> pool = getClientPool();

		StrList32ScoreService.Client cli = pool.borrowClient();
		if(cli == null)
			return null;	// null == NO_CONN

		try {
			TAppInfo ret = cli.getAppInfo();
			pool.returnClient(cli);

			return ret;
		} catch(TTransportException ex) {
			pool.invalidateClient(cli, ex);
			Log(Priority.ERROR, ex);
			return null;	// null == BAD_CONN
		} catch(TException ex) {
			pool.invalidateClient(cli, ex);
			Log(Priority.ERROR, ex);
			return null;	// null == BAD_REQUEST
		}
	}

	/**
	 * Same single-attempt shape for TAppConnInfo. A null result can mean any of the three
	 * failures, and a runtime exception from the call is not caught.
	 */
	public TAppConnInfo getAppConnInfo()
	{
		TClientPool<StrList32ScoreService.Client> pool = getClientPool();

		StrList32ScoreService.Client cli = pool.borrowClient();
		if(cli == null)
			return null;	// null == NO_CONN

		try {
			TAppConnInfo ret = cli.getAppConnInfo();
			pool.returnClient(cli);

			return ret;
		} catch(TTransportException ex) {
			pool.invalidateClient(cli, ex);
			Log(Priority.ERROR, ex);
			return null;	// null == BAD_CONN
		} catch(TException ex) {
			pool.invalidateClient(cli, ex);
			Log(Priority.ERROR, ex);
			return null;	// null == BAD_REQUEST
		}
	}

	/**
	 * Reads the remote TServiceState once. Both a missing client and a failed call give null, and
	 * only the failed call leaves a log entry.
	 */
	public TServiceState getServiceState()
	{
		TClientPool<StrList32ScoreService.Client> pool = getClientPool();

		StrList32ScoreService.Client cli = pool.borrowClient();
		if(cli == null)
			return null;	// null == NO_CONN

		try {
			TServiceState ret = cli.getServiceState();
			pool.returnClient(cli);

			return ret;
		} catch(TTransportException ex) {
			pool.invalidateClient(cli, ex);
			Log(Priority.ERROR, ex);
			return null;	// null == BAD_CONN
		} catch(TException ex) {
			pool.invalidateClient(cli, ex);
			Log(Priority.ERROR, ex);
			return null;	// null == BAD_REQUEST
		}
	}

	/**
	 * Returns the long from the service's getReqSeq, or -1001, -1002 or -1003 on failure. Those
	 * codes share the return value with the service's own number, and there is only one attempt.
	 */
	public long getReqSeq()
	{
		TClientPool<StrList32ScoreService.Client> pool = getClientPool();

		StrList32ScoreService.Client cli = pool.borrowClient();
		if(cli == null)
			return -1001;	// -1001 == NO_CONN

		try {
			long ret = cli.getReqSeq();
			pool.returnClient(cli);

			return ret;
		} catch(TTransportException ex) {
			pool.invalidateClient(cli, ex);
			Log(Priority.ERROR, ex);
			return -1002;	// -1002 == BAD_CONN
		} catch(TException ex) {
			pool.invalidateClient(cli, ex);
			Log(Priority.ERROR, ex);
			return -1003;	// -1003 == BAD_REQUEST
		}
	}

	/**
	 * Same contract as getReqSeq for getEnqueSeq: one attempt, a long result, negative codes on
	 * failure and no op handle sent.
	 */
	public long getEnqueSeq()
	{
		TClientPool<StrList32ScoreService.Client> pool = getClientPool();

		StrList32ScoreService.Client cli = pool.borrowClient();
		if(cli == null)
			return -1001;	// -1001 == NO_CONN

		try {
			long ret = cli.getEnqueSeq();
			pool.returnClient(cli);

			return ret;
		} catch(TTransportException ex) {
			pool.invalidateClient(cli, ex);
			Log(Priority.ERROR, ex);
			return -1002;	// -1002 == BAD_CONN
		} catch(TException ex) {
			pool.invalidateClient(cli, ex);
			Log(Priority.ERROR, ex);
			return -1003;	// -1003 == BAD_REQUEST
		}
	}

	/**
	 * Counterpart for getDequeSeq. Like the other status calls, it never reads the business
	 * config.
	 */
	public long getDequeSeq()
	{
		TClientPool<StrList32ScoreService.Client> pool = getClientPool();

		StrList32ScoreService.Client cli = pool.borrowClient();
		if(cli == null)
			return -1001;	// -1001 == NO_CONN

		try {
			long ret = cli.getDequeSeq();
			pool.returnClient(cli);

			return ret;
		} catch(TTransportException ex) {
			pool.invalidateClient(cli, ex);
			Log(Priority.ERROR, ex);
			return -1002;	// -1002 == BAD_CONN
		} catch(TException ex) {
			pool.invalidateClient(cli, ex);
			Log(Priority.ERROR, ex);
			return -1003;	// -1003 == BAD_REQUEST
		}
	}

	/**
	 * Sends key, value and put policy with the op handle. The remote method returns nothing, so 0
	 * says only that the call finished without an exception. Example with getNRetry() = 3:
	 * transport failures at retry 0, 1 and 2 bring the check to 3 and return -1002. A null borrow
	 * returns -1001 at once without using up an attempt.
	 */
	public int ow_put(String key, 
		TValue tvalue, 
		PutPolicy pp)
	{
		// Fetched once per call, so the same op handle and retry count apply to every attempt of
		// this request.
		TClientPool.BizzConfig bCfg = getBizzCfg();

		int retry = 0;
		while(true) {
			// Checked before each attempt, so a configured count of zero or less returns -1002
			// without contacting the service.
			if(retry >= bCfg.getNRetry())
				return -1002;

			// Looked up again on each pass, so a retry borrows from the pool that is registered at
			// that moment.
			TClientPool<StrList32ScoreService.Client> pool = getClientPool();

			// A null borrow ends the call; it is not counted as a retryable failure.
			StrList32ScoreService.Client cli = pool.borrowClient();
			if(cli == null)
				return -1001;	// -1001 == NO_CONN

			try {
				// The op handle from the cached config leads the arguments here and in every other
				// retrying call. The status calls above send none.
				cli.ow_put(
					bCfg.getOpHandle(), 
					key, 
					tvalue, 
					pp
				);
				// Handed back only after the call completes, so a client whose call threw is never
				// returned here.
				pool.returnClient(cli);
				return 0;	// 0 == SUCCEEDED (all cases)
			} catch(TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				// Only transport failures loop back. The client is invalidated and the failure
				// logged with the current counter before retry grows, so the next pass borrows a
				// client again.
				retry += 1;			} catch(TException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				// The broad catch comes last, so runtime exceptions also invalidate the client and
				// end with -1003. Without it they would leave the method with the client still
				// borrowed.
				return -1003;			} catch(Exception ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;	// -1003 == BAD_REQUEST
			}
		}
	}

	/**
	 * Removes one key through the same attempt loop as ow_put. Only the op handle and the key are
	 * sent, and 0 means the call completed.
	 */
	public int ow_remove(String key)
	{
		TClientPool.BizzConfig bCfg = getBizzCfg();

		int retry = 0;
		while(true) {
			if(retry >= bCfg.getNRetry())
				return -1002;

			TClientPool<StrList32ScoreService.Client> pool = getClientPool();

			StrList32ScoreService.Client cli = pool.borrowClient();
			if(cli == null)
				return -1001;	// -1001 == NO_CONN

			try {
				cli.ow_remove(
					bCfg.getOpHandle(), 
					key
				);
				pool.returnClient(cli);
				return 0;	// 0 == SUCCEEDED (all cases)
			} catch(TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				retry += 1;			} catch(TException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;			} catch(Exception ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;	// -1003 == BAD_REQUEST
			}
		}
	}

	/**
	 * Calls ow_load for one key with the standard retry loop. The key is passed as given, with no
	 * null or empty check here.
	 */
	public int ow_load(String key)
	{
		TClientPool.BizzConfig bCfg = getBizzCfg();

		int retry = 0;
		while(true) {
			if(retry >= bCfg.getNRetry())
				return -1002;

			TClientPool<StrList32ScoreService.Client> pool = getClientPool();

			StrList32ScoreService.Client cli = pool.borrowClient();
			if(cli == null)
				return -1001;	// -1001 == NO_CONN

			try {
				cli.ow_load(
					bCfg.getOpHandle(), 
					key
				);
				pool.returnClient(cli);
				return 0;	// 0 == SUCCEEDED (all cases)
			} catch(TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				retry += 1;			} catch(TException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;			} catch(Exception ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;	// -1003 == BAD_REQUEST
			}
		}
	}

	/**
	 * Passes key1, key2 and swapNull through unchanged. Because the remote method returns nothing,
	 * the caller learns only completion or one of the three local codes.
	 */
	public int ow_swapKey(String key1, 
		String key2, 
		boolean swapNull)
	{
		TClientPool.BizzConfig bCfg = getBizzCfg();

		int retry = 0;
		while(true) {
			if(retry >= bCfg.getNRetry())
				return -1002;

			TClientPool<StrList32ScoreService.Client> pool = getClientPool();

			StrList32ScoreService.Client cli = pool.borrowClient();
			if(cli == null)
				return -1001;	// -1001 == NO_CONN

			try {
				cli.ow_swapKey(
					bCfg.getOpHandle(), 
					key1, 
					key2, 
					swapNull
				);
				pool.returnClient(cli);
				return 0;	// 0 == SUCCEEDED (all cases)
			} catch(TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				retry += 1;			} catch(TException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;			} catch(Exception ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;	// -1003 == BAD_REQUEST
			}
		}
	}

	/**
	 * Sends key1, key2, the put policy and remIfNull in that order. After a transport failure, the
	 * same arguments are sent again on the next attempt.
	 */
	public int ow_copyKey(String key1, 
		String key2, 
		PutPolicy policy, 
		boolean remIfNull)
	{
		TClientPool.BizzConfig bCfg = getBizzCfg();

		int retry = 0;
		while(true) {
			if(retry >= bCfg.getNRetry())
				return -1002;

			TClientPool<StrList32ScoreService.Client> pool = getClientPool();

			StrList32ScoreService.Client cli = pool.borrowClient();
			if(cli == null)
				return -1001;	// -1001 == NO_CONN

			try {
				cli.ow_copyKey(
					bCfg.getOpHandle(), 
					key1, 
					key2, 
					policy, 
					remIfNull
				);
				pool.returnClient(cli);
				return 0;	// 0 == SUCCEEDED (all cases)
			} catch(TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				retry += 1;			} catch(TException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;			} catch(Exception ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;	// -1003 == BAD_REQUEST
			}
		}
	}

	/**
	 * Lists no longer than getMaxWrAtime() go straight to ow_multiPut; longer ones are handed to
	 * ZUtil.splitList with that limit and sent chunk by chunk. Example with a limit of 100: 100
	 * items make one direct call, while 101 items are split. listData must not be null, since its
	 * size is read first.
	 */
	public int ow_mmultiPut(List<TData> listData, 
		PutPolicy pp)
	{
		TClientPool.BizzConfig bCfg = getBizzCfg();

		// A list equal to the limit still counts as one batch and skips the split.
		if(listData.size() <= bCfg.getMaxWrAtime())
			return ow_multiPut(listData, pp);

		// Starts at 0, so a run in which no chunk fails reports success.
		int lastError = 0;

		List<List<TData>> listListData = ZUtil.splitList(
			listData,
			bCfg.getMaxWrAtime()
		);

		// Chunks go out one after another on the calling thread. Each runs its own retry loop, so
		// with 3 chunks and getNRetry() = 2 the whole batch can make up to 6 attempts.
		for(List<TData> subListData : listListData) {
			int error = ow_multiPut(subListData, pp);
			// A custom error stops the loop and leaves later chunks unsent, while earlier chunks
			// have already been sent. Errors that isFail accepts only overwrite lastError, so the
			// code returned is the last such failure, not the first.
			if(ZErrorHelper.isCustomError(error))
				return error;	// Return the first custom error encountered
			else if(ZErrorHelper.isFail(error))
				lastError = error;
		}

		return lastError;
	}

	/**
	 * Sends the whole list in one request with no size check. ow_mmultiPut is the entry point that
	 * honours getMaxWrAtime().
	 */
	public int ow_multiPut(List<TData> listData, 
		PutPolicy pp)
	{
		TClientPool.BizzConfig bCfg = getBizzCfg();

		int retry = 0;
		while(true) {
			if(retry >= bCfg.getNRetry())
				return -1002;

			TClientPool<StrList32ScoreService.Client> pool = getClientPool();

			StrList32ScoreService.Client cli = pool.borrowClient();
			if(cli == null)
				return -1001;	// -1001 == NO_CONN

			try {
				cli.ow_multiPut(
					bCfg.getOpHandle(), 
					listData,
					pp
				);
				pool.returnClient(cli);
				return 0;	// 0 == SUCCEEDED (all cases)
			} catch(TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				retry += 1;			} catch(TException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;			} catch(Exception ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;	// -1003 == BAD_REQUEST
			}
		}
	}

	/**
	 * Key lists longer than getMaxWrAtime() are split and removed chunk by chunk through
	 * ow_multiRemove. The result follows the same custom-error and last-failure rules as
	 * ow_mmultiPut.
	 */
	public int ow_mmultiRemove(List<String> listKey)
	{
		TClientPool.BizzConfig bCfg = getBizzCfg();

		if(listKey.size() <= bCfg.getMaxWrAtime())
			return ow_multiRemove(listKey);

		int lastError = 0;

		List<List<String>> listListKeys = ZUtil.splitList(
			listKey,
			bCfg.getMaxWrAtime()
		);

		for(List<String> subListKeys : listListKeys) {
			// Each chunk's removal is a separate request, so a failure in one chunk does not stop
			// earlier chunks from taking effect.
			int error = ow_multiRemove(subListKeys);
			if(ZErrorHelper.isCustomError(error))
				return error;	// Return the first custom error encountered
			else if(ZErrorHelper.isFail(error))
				lastError = error;
		}

		return lastError;
	}

	/**
	 * Sends the whole key list in one request. A transport failure resends the entire list, not
	 * just part of it.
	 */
	public int ow_multiRemove(List<String> listKey)
	{
		TClientPool.BizzConfig bCfg = getBizzCfg();

		int retry = 0;
		while(true) {
			if(retry >= bCfg.getNRetry())
				return -1002;

			TClientPool<StrList32ScoreService.Client> pool = getClientPool();

			StrList32ScoreService.Client cli = pool.borrowClient();
			if(cli == null)
				return -1001;	// -1001 == NO_CONN

			try {
				cli.ow_multiRemove(
					bCfg.getOpHandle(), 
					listKey
				);
				pool.returnClient(cli);
				return 0;	// 0 == SUCCEEDED (all cases)
			} catch(TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				retry += 1;			} catch(TException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;			} catch(Exception ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;	// -1003 == BAD_REQUEST
			}
		}
	}

	/**
	 * Unlike the other ow_mmulti methods, this one splits by getMaxRdAtime(), so its chunk size
	 * can differ from the write batches.
	 */
	public int ow_mmultiLoad(List<String> listKey)
	{
		TClientPool.BizzConfig bCfg = getBizzCfg();

		if(listKey.size() <= bCfg.getMaxRdAtime())
			return ow_multiLoad(listKey);

		int lastError = 0;

		List<List<String>> listListKeys = ZUtil.splitList(
			listKey,
			bCfg.getMaxRdAtime()
		);

		for(List<String> subListKeys : listListKeys) {
			// Chunks reuse ow_multiLoad, so each chunk has its own attempt counter starting at 0.
			int error = ow_multiLoad(subListKeys);
			if(ZErrorHelper.isCustomError(error))
				return error;	// Return the first custom error encountered
			else if(ZErrorHelper.isFail(error))
				lastError = error;
		}

		return lastError;
	}

	/**
	 * A single request for every key in listKey, with the same retry counting and codes as
	 * ow_multiPut.
	 */
	public int ow_multiLoad(List<String> listKey)
	{
		TClientPool.BizzConfig bCfg = getBizzCfg();

		int retry = 0;
		while(true) {
			if(retry >= bCfg.getNRetry())
				return -1002;

			TClientPool<StrList32ScoreService.Client> pool = getClientPool();

			StrList32ScoreService.Client cli = pool.borrowClient();
			if(cli == null)
				return -1001;	// -1001 == NO_CONN

			try {
				cli.ow_multiLoad(
					bCfg.getOpHandle(), 
					listKey
				);
				pool.returnClient(cli);
				return 0;	// 0 == SUCCEEDED (all cases)
			} catch(TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				retry += 1;			} catch(TException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;			} catch(Exception ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;	// -1003 == BAD_REQUEST
			}
		}
	}

	/**
	 * Splits the pair list by getMaxWrAtime(). The list is cut between elements, so each TPairKey
	 * stays whole, and swapNull applies to every chunk.
	 */
	public int ow_mmultiSwapKey(List<TPairKey> listPairKey, 
		boolean swapNull)
	{
		TClientPool.BizzConfig bCfg = getBizzCfg();

		if(listPairKey.size() <= bCfg.getMaxWrAtime())
			return ow_multiSwapKey(listPairKey, swapNull);

		int lastError = 0;

		List<List<TPairKey>> listListPairKey = ZUtil.splitList(
			listPairKey,
			bCfg.getMaxWrAtime()
		);

		for(List<TPairKey> subListPairKey : listListPairKey) {
			int error = ow_multiSwapKey(subListPairKey, swapNull);
			if(ZErrorHelper.isCustomError(error))
				return error;	// Return the first custom error encountered
			else if(ZErrorHelper.isFail(error))
				lastError = error;
		}

		return lastError;
	}

	/**
	 * Copy counterpart of ow_mmultiSwapKey. policy and remIfNull are reused for each chunk, and
	 * the first custom error ends the run.
	 */
	public int ow_mmultiCopyKey(List<TPairKey> listPairKey, 
		PutPolicy policy, 
		boolean remIfNull)
	{
		TClientPool.BizzConfig bCfg = getBizzCfg();

		if(listPairKey.size() <= bCfg.getMaxWrAtime())
			return ow_multiCopyKey(listPairKey, policy, remIfNull);

		int lastError = 0;

		List<List<TPairKey>> listListPairKey = ZUtil.splitList(
			listPairKey,
			bCfg.getMaxWrAtime()
		);

		for(List<TPairKey> subListPairKey : listListPairKey) {
			// The same policy object is passed to every chunk call.
			int error = ow_multiCopyKey(subListPairKey, policy, remIfNull);
			if(ZErrorHelper.isCustomError(error))
				return error;	// Return the first custom error encountered
			else if(ZErrorHelper.isFail(error))
				lastError = error;
		}

		return lastError;
	}

	/**
	 * Sends all pairs with one swapNull flag in a single request; no chunking happens here.
	 */
	public int ow_multiSwapKey(List<TPairKey> listPairKey, 
		boolean swapNull)
	{
		TClientPool.BizzConfig bCfg = getBizzCfg();

		int retry = 0;
		while(true) {
			if(retry >= bCfg.getNRetry())
				return -1002;

			TClientPool<StrList32ScoreService.Client> pool = getClientPool();

			StrList32ScoreService.Client cli = pool.borrowClient();
			if(cli == null)
				return -1001;	// -1001 == NO_CONN

			try {
				cli.ow_multiSwapKey(
					bCfg.getOpHandle(), 
					listPairKey, 
					swapNull
				);
				pool.returnClient(cli);
				return 0;	// 0 == SUCCEEDED (all cases)
			} catch(TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				retry += 1;			} catch(TException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;			} catch(Exception ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;	// -1003 == BAD_REQUEST
			}
		}
	}

	/**
	 * Sends all pairs with the shared policy and remIfNull in one request, retrying only on
	 * transport failures.
	 */
	public int ow_multiCopyKey(List<TPairKey> listPairKey, 
		PutPolicy policy, 
		boolean remIfNull)
	{
		TClientPool.BizzConfig bCfg = getBizzCfg();

		int retry = 0;
		while(true) {
			if(retry >= bCfg.getNRetry())
				return -1002;

			TClientPool<StrList32ScoreService.Client> pool = getClientPool();

			StrList32ScoreService.Client cli = pool.borrowClient();
			if(cli == null)
				return -1001;	// -1001 == NO_CONN

			try {
				cli.ow_multiCopyKey(
					bCfg.getOpHandle(), 
					listPairKey, 
					policy, 
					remIfNull
				);
				pool.returnClient(cli);
				return 0;	// 0 == SUCCEEDED (all cases)
			} catch(TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				retry += 1;			} catch(TException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;			} catch(Exception ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;	// -1003 == BAD_REQUEST
			}
		}
	}

	/**
	 * Calls ow_removeCache for one key. Like the other ow_ calls, it cannot report the service's
	 * own outcome, only completion or a local code.
	 */
	public int ow_removeCache(String key)
	{
		TClientPool.BizzConfig bCfg = getBizzCfg();

		int retry = 0;
		while(true) {
			if(retry >= bCfg.getNRetry())
				return -1002;

			TClientPool<StrList32ScoreService.Client> pool = getClientPool();

			StrList32ScoreService.Client cli = pool.borrowClient();
			if(cli == null)
				return -1001;	// -1001 == NO_CONN

			try {
				cli.ow_removeCache(
					bCfg.getOpHandle(), 
					key
				);
				pool.returnClient(cli);
				return 0;	// 0 == SUCCEEDED (all cases)
			} catch(TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				retry += 1;			} catch(TException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;			} catch(Exception ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;	// -1003 == BAD_REQUEST
			}
		}
	}

	/**
	 * Chunks keys by getMaxWrAtime() for ow_multiRemoveCache. An empty list has size 0, so with a
	 * non-negative limit it is still sent as one request.
	 */
	public int ow_mmultiRemoveCache(List<String> listKey)
	{
		TClientPool.BizzConfig bCfg = getBizzCfg();

		if(listKey.size() <= bCfg.getMaxWrAtime())
			return ow_multiRemoveCache(listKey);

		int lastError = 0;

		List<List<String>> listListKeys = ZUtil.splitList(
			listKey,
			bCfg.getMaxWrAtime()
		);

		for(List<String> subListKeys : listListKeys) {
			// Any failing chunk that isCustomError does not flag still lets the loop continue with
			// the next chunk.
			int error = ow_multiRemoveCache(subListKeys);
			if(ZErrorHelper.isCustomError(error))
				return error;	// Return the first custom error encountered
			else if(ZErrorHelper.isFail(error))
				lastError = error;
		}

		return lastError;
	}

	/**
	 * One request carrying the whole key list; the pool is asked for a client again on every
	 * attempt.
	 */
	public int ow_multiRemoveCache(List<String> listKey)
	{
		TClientPool.BizzConfig bCfg = getBizzCfg();

		int retry = 0;
		while(true) {
			if(retry >= bCfg.getNRetry())
				return -1002;

			TClientPool<StrList32ScoreService.Client> pool = getClientPool();

			StrList32ScoreService.Client cli = pool.borrowClient();
			if(cli == null)
				return -1001;	// -1001 == NO_CONN

			try {
				cli.ow_multiRemoveCache(
					bCfg.getOpHandle(), 
					listKey
				);
				pool.returnClient(cli);
				return 0;	// 0 == SUCCEEDED (all cases)
			} catch(TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				retry += 1;			} catch(TException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;			} catch(Exception ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;	// -1003 == BAD_REQUEST
			}
		}
	}

	/**
	 * Unlike ow_put, the service returns a long here, which is passed back unchanged on success.
	 * Local failures come back as -1001, -1002 or -1003 widened to long, in the same return value.
	 */
	public long put(String key, 
		TValue tvalue, 
		PutPolicy pp)
	{
		TClientPool.BizzConfig bCfg = getBizzCfg();

		int retry = 0;
		while(true) {
			if(retry >= bCfg.getNRetry())
				return -1002;

			TClientPool<StrList32ScoreService.Client> pool = getClientPool();

			StrList32ScoreService.Client cli = pool.borrowClient();
			if(cli == null)
				return -1001;	// -1001 == NO_CONN

			try {
				long ret = cli.put(
					bCfg.getOpHandle(), 
					key, 
					tvalue, 
					pp
				);
				pool.returnClient(cli);
				return ret;
			} catch(TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				retry += 1;			} catch(TException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;			} catch(Exception ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;	// -1003 == BAD_REQUEST
			}
		}
	}

	/**
	 * Removes one key and returns the service's long answer or a local code; the retry loop
	 * matches put.
	 */
	public long remove(String key)
	{
		TClientPool.BizzConfig bCfg = getBizzCfg();

		int retry = 0;
		while(true) {
			if(retry >= bCfg.getNRetry())
				return -1002;

			TClientPool<StrList32ScoreService.Client> pool = getClientPool();

			StrList32ScoreService.Client cli = pool.borrowClient();
			if(cli == null)
				return -1001;	// -1001 == NO_CONN

			try {
				long ret = cli.remove(
					bCfg.getOpHandle(), 
					key
				);
				pool.returnClient(cli);
				return ret;
			} catch(TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				retry += 1;			} catch(TException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;			} catch(Exception ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;	// -1003 == BAD_REQUEST
			}
		}
	}

	/**
	 * Returns the service's long result for load, sharing the return value with the three local
	 * failure codes.
	 */
	public long load(String key)
	{
		TClientPool.BizzConfig bCfg = getBizzCfg();

		int retry = 0;
		while(true) {
			if(retry >= bCfg.getNRetry())
				return -1002;

			TClientPool<StrList32ScoreService.Client> pool = getClientPool();

			StrList32ScoreService.Client cli = pool.borrowClient();
			if(cli == null)
				return -1001;	// -1001 == NO_CONN

			try {
				long ret = cli.load(
					bCfg.getOpHandle(), 
					key
				);
				pool.returnClient(cli);
				return ret;
			} catch(TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				retry += 1;			} catch(TException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;			} catch(Exception ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;	// -1003 == BAD_REQUEST
			}
		}
	}

	/**
	 * Long-returning form of ow_swapKey; key1, key2 and swapNull are sent unchanged on each
	 * attempt.
	 */
	public long swapKey(String key1, 
		String key2, 
		boolean swapNull)
	{
		TClientPool.BizzConfig bCfg = getBizzCfg();

		int retry = 0;
		while(true) {
			if(retry >= bCfg.getNRetry())
				return -1002;

			TClientPool<StrList32ScoreService.Client> pool = getClientPool();

			StrList32ScoreService.Client cli = pool.borrowClient();
			if(cli == null)
				return -1001;	// -1001 == NO_CONN

			try {
				long ret = cli.swapKey(
					bCfg.getOpHandle(), 
					key1, 
					key2, 
					swapNull
				);
				pool.returnClient(cli);
				return ret;
			} catch(TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				retry += 1;			} catch(TException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;			} catch(Exception ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;	// -1003 == BAD_REQUEST
			}
		}
	}

	/**
	 * Long-returning form of ow_copyKey: the service's value comes back on success and a local
	 * code otherwise.
	 */
	public long copyKey(String key1, 
		String key2, 
		PutPolicy policy, 
		boolean remIfNull)
	{
		TClientPool.BizzConfig bCfg = getBizzCfg();

		int retry = 0;
		while(true) {
			if(retry >= bCfg.getNRetry())
				return -1002;

			TClientPool<StrList32ScoreService.Client> pool = getClientPool();

			StrList32ScoreService.Client cli = pool.borrowClient();
			if(cli == null)
				return -1001;	// -1001 == NO_CONN

			try {
				long ret = cli.copyKey(
					bCfg.getOpHandle(), 
					key1, 
					key2, 
					policy, 
					remIfNull
				);
				pool.returnClient(cli);
				return ret;
			} catch(TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				retry += 1;			} catch(TException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;			} catch(Exception ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;	// -1003 == BAD_REQUEST
			}
		}
	}

	/**
	 * Splits by getMaxWrAtime() and calls multiPut per chunk, checking each long with
	 * isCustomError and isFail. An unsplit list returns multiPut's own value. A split list keeps a
	 * chunk's value only if one of those checks accepts it, so any other value becomes 0 or the
	 * last failure.
	 */
	public long mmultiPut(List<TData> listData, 
		PutPolicy pp)
	{
		TClientPool.BizzConfig bCfg = getBizzCfg();

		if(listData.size() <= bCfg.getMaxWrAtime())
			return multiPut(listData, pp);

		// A long here because multiPut returns long, while the int form in ow_mmultiPut only ever
		// sees codes.
		long lastError = 0;

		List<List<TData>> listListData = ZUtil.splitList(
			listData,
			bCfg.getMaxWrAtime()
		);

		for(List<TData> subListData : listListData) {
			long error = multiPut(subListData, pp);
			if(ZErrorHelper.isCustomError(error))
				return error;	// Return the first custom error encountered
			else if(ZErrorHelper.isFail(error))
				lastError = error;
		}

		return lastError;
	}

	/**
	 * Sends the whole list in one request and returns the service's long value or a local code,
	 * with no size check.
	 */
	public long multiPut(List<TData> listData, 
		PutPolicy pp)
	{
		TClientPool.BizzConfig bCfg = getBizzCfg();

		int retry = 0;
		while(true) {
			if(retry >= bCfg.getNRetry())
				return -1002;

			TClientPool<StrList32ScoreService.Client> pool = getClientPool();

			StrList32ScoreService.Client cli = pool.borrowClient();
			if(cli == null)
				return -1001;	// -1001 == NO_CONN

			try {
				long ret = cli.multiPut(
					bCfg.getOpHandle(), 
					listData,
					pp
				);
				pool.returnClient(cli);
				return ret;
			} catch(TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				retry += 1;			} catch(TException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;			} catch(Exception ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;	// -1003 == BAD_REQUEST
			}
		}
	}

	/**
	 * Key-removal batching by getMaxWrAtime(). Like mmultiPut, a split list reports 0, the first
	 * custom error or the last failure, rather than any single chunk's value.
	 */
	public long mmultiRemove(List<String> listKey)
	{
		TClientPool.BizzConfig bCfg = getBizzCfg();

		if(listKey.size() <= bCfg.getMaxWrAtime())
			return multiRemove(listKey);

		long lastError = 0;

		List<List<String>> listListKeys = ZUtil.splitList(
			listKey,
			bCfg.getMaxWrAtime()
		);

		for(List<String> subListKeys : listListKeys) {
			// Each chunk runs its own retry loop, so retries are counted per chunk rather than for
			// the whole list.
			long error = multiRemove(subListKeys);
			if(ZErrorHelper.isCustomError(error))
				return error;	// Return the first custom error encountered
			else if(ZErrorHelper.isFail(error))
				lastError = error;
		}

		return lastError;
	}

	/**
	 * Removes every key in one request and passes the service's long through unchanged.
	 */
	public long multiRemove(List<String> listKey)
	{
		TClientPool.BizzConfig bCfg = getBizzCfg();

		int retry = 0;
		while(true) {
			if(retry >= bCfg.getNRetry())
				return -1002;

			TClientPool<StrList32ScoreService.Client> pool = getClientPool();

			StrList32ScoreService.Client cli = pool.borrowClient();
			if(cli == null)
				return -1001;	// -1001 == NO_CONN

			try {
				long ret = cli.multiRemove(
					bCfg.getOpHandle(), 
					listKey
				);
				pool.returnClient(cli);
				return ret;
			} catch(TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				retry += 1;			} catch(TException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;			} catch(Exception ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;	// -1003 == BAD_REQUEST
			}
		}
	}

	/**
	 * Read-limited batching: chunks are cut by getMaxRdAtime() and loaded through multiLoad,
	 * stopping at the first custom error.
	 */
	public long mmultiLoad(List<String> listKey)
	{
		TClientPool.BizzConfig bCfg = getBizzCfg();

		if(listKey.size() <= bCfg.getMaxRdAtime())
			return multiLoad(listKey);

		long lastError = 0;

		List<List<String>> listListKeys = ZUtil.splitList(
			listKey,
			bCfg.getMaxRdAtime()
		);

		for(List<String> subListKeys : listListKeys) {
			long error = multiLoad(subListKeys);
			if(ZErrorHelper.isCustomError(error))
				return error;	// Return the first custom error encountered
			else if(ZErrorHelper.isFail(error))
				lastError = error;
		}

		return lastError;
	}

	/**
	 * Loads the whole key list in one request and returns the service's long or a local code.
	 */
	public long multiLoad(List<String> listKey)
	{
		TClientPool.BizzConfig bCfg = getBizzCfg();

		int retry = 0;
		while(true) {
			if(retry >= bCfg.getNRetry())
				return -1002;

			TClientPool<StrList32ScoreService.Client> pool = getClientPool();

			StrList32ScoreService.Client cli = pool.borrowClient();
			if(cli == null)
				return -1001;	// -1001 == NO_CONN

			try {
				long ret = cli.multiLoad(
					bCfg.getOpHandle(), 
					listKey
				);
				pool.returnClient(cli);
				return ret;
			} catch(TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				retry += 1;			} catch(TException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;			} catch(Exception ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;	// -1003 == BAD_REQUEST
			}
		}
	}

	/**
	 * Pair swaps batched by getMaxWrAtime(). swapNull is shared by every chunk, and the long
	 * results follow the mmultiPut rules.
	 */
	public long mmultiSwapKey(List<TPairKey> listPairKey, 
		boolean swapNull)
	{
		TClientPool.BizzConfig bCfg = getBizzCfg();

		if(listPairKey.size() <= bCfg.getMaxWrAtime())
			return multiSwapKey(listPairKey, swapNull);

		long lastError = 0;

		List<List<TPairKey>> listListPairKey = ZUtil.splitList(
			listPairKey,
			bCfg.getMaxWrAtime()
		);

		for(List<TPairKey> subListPairKey : listListPairKey) {
			long error = multiSwapKey(subListPairKey, swapNull);
			if(ZErrorHelper.isCustomError(error))
				return error;	// Return the first custom error encountered
			else if(ZErrorHelper.isFail(error))
				lastError = error;
		}

		return lastError;
	}

	/**
	 * Pair copies batched by getMaxWrAtime(); policy and remIfNull go with every chunk.
	 */
	public long mmultiCopyKey(List<TPairKey> listPairKey, 
		PutPolicy policy, 
		boolean remIfNull)
	{
		TClientPool.BizzConfig bCfg = getBizzCfg();

		if(listPairKey.size() <= bCfg.getMaxWrAtime())
			return multiCopyKey(listPairKey, policy, remIfNull);

		long lastError = 0;

		List<List<TPairKey>> listListPairKey = ZUtil.splitList(
			listPairKey,
			bCfg.getMaxWrAtime()
		);

		for(List<TPairKey> subListPairKey : listListPairKey) {
			long error = multiCopyKey(subListPairKey, policy, remIfNull);
			if(ZErrorHelper.isCustomError(error))
				return error;	// Return the first custom error encountered
			else if(ZErrorHelper.isFail(error))
				lastError = error;
		}

		return lastError;
	}

	/**
	 * One request for all pairs, returning the service's long value or a local code.
	 */
	public long multiSwapKey(List<TPairKey> listPairKey, 
		boolean swapNull)
	{
		TClientPool.BizzConfig bCfg = getBizzCfg();

		int retry = 0;
		while(true) {
			if(retry >= bCfg.getNRetry())
				return -1002;

			TClientPool<StrList32ScoreService.Client> pool = getClientPool();

			StrList32ScoreService.Client cli = pool.borrowClient();
			if(cli == null)
				return -1001;	// -1001 == NO_CONN

			try {
				long ret = cli.multiSwapKey(
					bCfg.getOpHandle(), 
					listPairKey, 
					swapNull
				);
				pool.returnClient(cli);
				return ret;
			} catch(TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				retry += 1;			} catch(TException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;			} catch(Exception ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;	// -1003 == BAD_REQUEST
			}
		}
	}

	/**
	 * One request for all pair copies with the shared policy and remIfNull.
	 */
	public long multiCopyKey(List<TPairKey> listPairKey, 
		PutPolicy policy, 
		boolean remIfNull)
	{
		TClientPool.BizzConfig bCfg = getBizzCfg();

		int retry = 0;
		while(true) {
			if(retry >= bCfg.getNRetry())
				return -1002;

			TClientPool<StrList32ScoreService.Client> pool = getClientPool();

			StrList32ScoreService.Client cli = pool.borrowClient();
			if(cli == null)
				return -1001;	// -1001 == NO_CONN

			try {
				long ret = cli.multiCopyKey(
					bCfg.getOpHandle(), 
					listPairKey, 
					policy, 
					remIfNull
				);
				pool.returnClient(cli);
				return ret;
			} catch(TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				retry += 1;			} catch(TException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;			} catch(Exception ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;	// -1003 == BAD_REQUEST
			}
		}
	}

	/**
	 * Long-returning removeCache for one key, with the standard retry loop.
	 */
	public long removeCache(String key)
	{
		TClientPool.BizzConfig bCfg = getBizzCfg();

		int retry = 0;
		while(true) {
			if(retry >= bCfg.getNRetry())
				return -1002;

			TClientPool<StrList32ScoreService.Client> pool = getClientPool();

			StrList32ScoreService.Client cli = pool.borrowClient();
			if(cli == null)
				return -1001;	// -1001 == NO_CONN

			try {
				long ret = cli.removeCache(
					bCfg.getOpHandle(), 
					key
				);
				pool.returnClient(cli);
				return ret;
			} catch(TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				retry += 1;			} catch(TException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;			} catch(Exception ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;	// -1003 == BAD_REQUEST
			}
		}
	}

	/**
	 * Batches keys by getMaxWrAtime() into multiRemoveCache calls. A null list fails on size()
	 * before any request is made.
	 */
	public long mmultiRemoveCache(List<String> listKey)
	{
		TClientPool.BizzConfig bCfg = getBizzCfg();

		if(listKey.size() <= bCfg.getMaxWrAtime())
			return multiRemoveCache(listKey);

		long lastError = 0;

		List<List<String>> listListKeys = ZUtil.splitList(
			listKey,
			bCfg.getMaxWrAtime()
		);

		for(List<String> subListKeys : listListKeys) {
			long error = multiRemoveCache(subListKeys);
			if(ZErrorHelper.isCustomError(error))
				return error;	// Return the first custom error encountered
			else if(ZErrorHelper.isFail(error))
				lastError = error;
		}

		return lastError;
	}

	/**
	 * Sends all keys to multiRemoveCache in one request and passes back its long result.
	 */
	public long multiRemoveCache(List<String> listKey)
	{
		TClientPool.BizzConfig bCfg = getBizzCfg();

		int retry = 0;
		while(true) {
			if(retry >= bCfg.getNRetry())
				return -1002;

			TClientPool<StrList32ScoreService.Client> pool = getClientPool();

			StrList32ScoreService.Client cli = pool.borrowClient();
			if(cli == null)
				return -1001;	// -1001 == NO_CONN

			try {
				long ret = cli.multiRemoveCache(
					bCfg.getOpHandle(), 
					listKey
				);
				pool.returnClient(cli);
				return ret;
			} catch(TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				retry += 1;			} catch(TException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;			} catch(Exception ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;	// -1003 == BAD_REQUEST
			}
		}
	}

	/**
	 * Returns the int from the service's syn_put on success. The local codes share that int, so
	 * callers compare against -1001, -1002 and -1003 to tell a local failure from a service
	 * answer.
	 */
	public int syn_put(String key, 
		TValue tvalue, 
		PutPolicy pp)
	{
		TClientPool.BizzConfig bCfg = getBizzCfg();

		int retry = 0;
		while(true) {
			if(retry >= bCfg.getNRetry())
				return -1002;

			TClientPool<StrList32ScoreService.Client> pool = getClientPool();

			StrList32ScoreService.Client cli = pool.borrowClient();
			if(cli == null)
				return -1001;	// -1001 == NO_CONN

			try {
				int ret = cli.syn_put(
					bCfg.getOpHandle(), 
					key, 
					tvalue, 
					pp
				);
				pool.returnClient(cli);
				return ret;
			} catch(TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				retry += 1;			} catch(TException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;			} catch(Exception ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;	// -1003 == BAD_REQUEST
			}
		}
	}

	/**
	 * syn_remove for one key: the service's int on success or a local code on failure, with the
	 * same retry counting.
	 */
	public int syn_remove(String key)
	{
		TClientPool.BizzConfig bCfg = getBizzCfg();

		int retry = 0;
		while(true) {
			if(retry >= bCfg.getNRetry())
				return -1002;

			TClientPool<StrList32ScoreService.Client> pool = getClientPool();

			StrList32ScoreService.Client cli = pool.borrowClient();
			if(cli == null)
				return -1001;	// -1001 == NO_CONN

			try {
				int ret = cli.syn_remove(
					bCfg.getOpHandle(), 
					key
				);
				pool.returnClient(cli);
				return ret;
			} catch(TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				retry += 1;			} catch(TException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;			} catch(Exception ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;	// -1003 == BAD_REQUEST
			}
		}
	}

	/**
	 * The first result-object form: local failures return the shared TValueResult constants,
	 * carrying the code in the object rather than as an int. A transport failure retries; any
	 * other failure returns TValueResult_BAD_REQUEST at once.
	 */
	public TValueResult syn_pop(String key)
	{
		TClientPool.BizzConfig bCfg = getBizzCfg();

		int retry = 0;
		while(true) {
			if(retry >= bCfg.getNRetry())
				return TValueResult_BAD_CONNECTION;

			TClientPool<StrList32ScoreService.Client> pool = getClientPool();

			StrList32ScoreService.Client cli = pool.borrowClient();
			if(cli == null)
				return TValueResult_NO_CONNECTION;

			try {
				TValueResult ret = cli.syn_pop(
					bCfg.getOpHandle(), 
					key
				);
				pool.returnClient(cli);
				return ret;
			} catch(TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				retry += 1;			} catch(TException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TValueResult_BAD_REQUEST;			} catch(Exception ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TValueResult_BAD_REQUEST;
			}
		}
	}

	/**
	 * syn_load returns the service's int; once retries run out the result is -1002.
	 */
	public int syn_load(String key)
	{
		TClientPool.BizzConfig bCfg = getBizzCfg();

		int retry = 0;
		while(true) {
			if(retry >= bCfg.getNRetry())
				return -1002;

			TClientPool<StrList32ScoreService.Client> pool = getClientPool();

			StrList32ScoreService.Client cli = pool.borrowClient();
			if(cli == null)
				return -1001;	// -1001 == NO_CONN

			try {
				int ret = cli.syn_load(
					bCfg.getOpHandle(), 
					key
				);
				pool.returnClient(cli);
				return ret;
			} catch(TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				retry += 1;			} catch(TException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;			} catch(Exception ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;	// -1003 == BAD_REQUEST
			}
		}
	}

	/**
	 * Key swap returning the service's int, with swapNull forwarded as given.
	 */
	public int syn_swapKey(String key1, 
		String key2, 
		boolean swapNull)
	{
		TClientPool.BizzConfig bCfg = getBizzCfg();

		int retry = 0;
		while(true) {
			if(retry >= bCfg.getNRetry())
				return -1002;

			TClientPool<StrList32ScoreService.Client> pool = getClientPool();

			StrList32ScoreService.Client cli = pool.borrowClient();
			if(cli == null)
				return -1001;	// -1001 == NO_CONN

			try {
				int ret = cli.syn_swapKey(
					bCfg.getOpHandle(), 
					key1, 
					key2, 
					swapNull
				);
				pool.returnClient(cli);
				return ret;
			} catch(TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				retry += 1;			} catch(TException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;			} catch(Exception ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;	// -1003 == BAD_REQUEST
			}
		}
	}

	/**
	 * Key copy returning the service's int; policy and remIfNull are forwarded on each attempt.
	 */
	public int syn_copyKey(String key1, 
		String key2, 
		PutPolicy policy, 
		boolean remIfNull)
	{
		TClientPool.BizzConfig bCfg = getBizzCfg();

		int retry = 0;
		while(true) {
			if(retry >= bCfg.getNRetry())
				return -1002;

			TClientPool<StrList32ScoreService.Client> pool = getClientPool();

			StrList32ScoreService.Client cli = pool.borrowClient();
			if(cli == null)
				return -1001;	// -1001 == NO_CONN

			try {
				int ret = cli.syn_copyKey(
					bCfg.getOpHandle(), 
					key1, 
					key2, 
					policy, 
					remIfNull
				);
				pool.returnClient(cli);
				return ret;
			} catch(TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				retry += 1;			} catch(TException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;			} catch(Exception ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;	// -1003 == BAD_REQUEST
			}
		}
	}

	/**
	 * Batches by getMaxWrAtime() and calls syn_multiPut per chunk. If a chunk's error is custom,
	 * that chunk's result alone is returned and the per-key errors of earlier chunks are not
	 * included, though their writes were sent. Otherwise every chunk result, failed or not, is
	 * merged in order by MergeMapErrorResult.
	 */
	public TMapErrorResult syn_mmultiPut(List<TData> listData, 
		PutPolicy pp)
	{
		TClientPool.BizzConfig bCfg = getBizzCfg();

		if(listData.size() <= bCfg.getMaxWrAtime())
			return syn_multiPut(listData, pp);

		// A LinkedList keeps chunk order for the merge and only takes appends.
		List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();

		List<List<TData>> listListData = ZUtil.splitList(
			listData,
			bCfg.getMaxWrAtime()
		);

		for(List<TData> subListData : listListData) {
			TMapErrorResult aresult = syn_multiPut(subListData, pp);
			// The custom-error check comes before the result is stored, so a stopping chunk is
			// never part of a merge.
			if(ZErrorHelper.isCustomError(aresult.error))
				return aresult;	// Return first custom error encountered

			listResults.add(aresult);
		}

		// Reached only when no chunk had a custom error; error maps of chunks with other failures
		// are still merged in.
		return MergeMapErrorResult(listResults);
	}

	/**
	 * A single request. The returned TMapErrorResult comes from the service on success, or is one
	 * of the shared constants on failure.
	 */
	public TMapErrorResult syn_multiPut(List<TData> listData, 
		PutPolicy pp)
	{
		TClientPool.BizzConfig bCfg = getBizzCfg();

		int retry = 0;
		while(true) {
			if(retry >= bCfg.getNRetry())
				return TMapErrorResult_BAD_CONNECTION;

			TClientPool<StrList32ScoreService.Client> pool = getClientPool();

			StrList32ScoreService.Client cli = pool.borrowClient();
			if(cli == null)
				return TMapErrorResult_NO_CONNECTION;

			try {
				TMapErrorResult ret = cli.syn_multiPut(
					bCfg.getOpHandle(), 
					listData,
					pp
				);
				pool.returnClient(cli);
				return ret;
			} catch(TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				retry += 1;			} catch(TException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TMapErrorResult_BAD_REQUEST;			} catch(Exception ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TMapErrorResult_BAD_REQUEST;
			}
		}
	}

	/**
	 * Same batching and merge rules as syn_mmultiPut, for key removal through syn_multiRemove.
	 */
	public TMapErrorResult syn_mmultiRemove(List<String> listKey)
	{
		TClientPool.BizzConfig bCfg = getBizzCfg();

		if(listKey.size() <= bCfg.getMaxWrAtime())
			return syn_multiRemove(listKey);

		List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();

		List<List<String>> listListKeys = ZUtil.splitList(
			listKey,
			bCfg.getMaxWrAtime()
		);

		for(List<String> subListKeys : listListKeys) {
			TMapErrorResult aresult = syn_multiRemove(subListKeys);
			if(ZErrorHelper.isCustomError(aresult.error))
				return aresult;	// Return first custom error encountered

			listResults.add(aresult);
		}

		return MergeMapErrorResult(listResults);
	}

	/**
	 * Removes all keys in one request and returns the service's per-key error map, or a shared
	 * constant.
	 */
	public TMapErrorResult syn_multiRemove(List<String> listKey)
	{
		TClientPool.BizzConfig bCfg = getBizzCfg();

		int retry = 0;
		while(true) {
			if(retry >= bCfg.getNRetry())
				return TMapErrorResult_BAD_CONNECTION;

			TClientPool<StrList32ScoreService.Client> pool = getClientPool();

			StrList32ScoreService.Client cli = pool.borrowClient();
			if(cli == null)
				return TMapErrorResult_NO_CONNECTION;

			try {
				TMapErrorResult ret = cli.syn_multiRemove(
					bCfg.getOpHandle(), 
					listKey
				);
				pool.returnClient(cli);
				return ret;
			} catch(TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				retry += 1;			} catch(TException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TMapErrorResult_BAD_REQUEST;			} catch(Exception ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TMapErrorResult_BAD_REQUEST;
			}
		}
	}

	/**
	 * Batches by getMaxWrAtime(), not the read limit, and merges with MergeMapDataResult so popped
	 * data from every chunk lands in one dataMap. A custom error returns only that chunk's result,
	 * and earlier chunks' dataMap entries are then not part of what comes back.
	 */
	public TMapDataResult syn_mmultiPop(List<String> listKey)
	{
		TClientPool.BizzConfig bCfg = getBizzCfg();

		if(listKey.size() <= bCfg.getMaxWrAtime())
			return syn_multiPop(listKey);

		List<TMapDataResult> listResults = new LinkedList<TMapDataResult>();

		List<List<String>> listListKeys = ZUtil.splitList(
			listKey,
			bCfg.getMaxWrAtime()
		);

		for(List<String> subListKeys : listListKeys) {
			TMapDataResult aresult = syn_multiPop(subListKeys);
			if(ZErrorHelper.isCustomError(aresult.error))
				return aresult;	// Return first custom error encountered

			listResults.add(aresult);
		}

		return MergeMapDataResult(listResults);
	}

	/**
	 * One syn_multiPop request for all keys; the data map on success comes straight from the
	 * service.
	 */
	public TMapDataResult syn_multiPop(List<String> listKey)
	{
		TClientPool.BizzConfig bCfg = getBizzCfg();

		int retry = 0;
		while(true) {
			if(retry >= bCfg.getNRetry())
				return TMapDataResult_BAD_CONNECTION;

			TClientPool<StrList32ScoreService.Client> pool = getClientPool();

			StrList32ScoreService.Client cli = pool.borrowClient();
			if(cli == null)
				return TMapDataResult_NO_CONNECTION;

			try {
				TMapDataResult ret = cli.syn_multiPop(
					bCfg.getOpHandle(), 
					listKey
				);
				pool.returnClient(cli);
				return ret;
			} catch(TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				retry += 1;			} catch(TException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TMapDataResult_BAD_REQUEST;			} catch(Exception ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TMapDataResult_BAD_REQUEST;
			}
		}
	}

	/**
	 * Read-limited: chunks are cut by getMaxRdAtime() and merged with MergeMapErrorResult.
	 */
	public TMapErrorResult syn_mmultiLoad(List<String> listKey)
	{
		TClientPool.BizzConfig bCfg = getBizzCfg();

		if(listKey.size() <= bCfg.getMaxRdAtime())
			return syn_multiLoad(listKey);

		List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();

		List<List<String>> listListKeys = ZUtil.splitList(
			listKey,
			bCfg.getMaxRdAtime()
		);

		for(List<String> subListKeys : listListKeys) {
			TMapErrorResult aresult = syn_multiLoad(subListKeys);
			if(ZErrorHelper.isCustomError(aresult.error))
				return aresult;	// Return first custom error encountered

			listResults.add(aresult);
		}

		return MergeMapErrorResult(listResults);
	}

	/**
	 * A single syn_multiLoad request, with TMapErrorResult constants standing for local failures.
	 */
	public TMapErrorResult syn_multiLoad(List<String> listKey)
	{
		TClientPool.BizzConfig bCfg = getBizzCfg();

		int retry = 0;
		while(true) {
			if(retry >= bCfg.getNRetry())
				return TMapErrorResult_BAD_CONNECTION;

			TClientPool<StrList32ScoreService.Client> pool = getClientPool();

			StrList32ScoreService.Client cli = pool.borrowClient();
			if(cli == null)
				return TMapErrorResult_NO_CONNECTION;

			try {
				TMapErrorResult ret = cli.syn_multiLoad(
					bCfg.getOpHandle(), 
					listKey
				);
				pool.returnClient(cli);
				return ret;
			} catch(TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				retry += 1;			} catch(TException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TMapErrorResult_BAD_REQUEST;			} catch(Exception ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TMapErrorResult_BAD_REQUEST;
			}
		}
	}

	/**
	 * Pair swaps batched by getMaxWrAtime() with swapNull shared; the per-chunk error maps merge
	 * into one.
	 */
	public TMapErrorResult syn_mmultiSwapKey(List<TPairKey> listPairKey, 
		boolean swapNull)
	{
		TClientPool.BizzConfig bCfg = getBizzCfg();

		if(listPairKey.size() <= bCfg.getMaxWrAtime())
			return syn_multiSwapKey(listPairKey, swapNull);

		List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();

		List<List<TPairKey>> listListPairKey = ZUtil.splitList(
			listPairKey,
			bCfg.getMaxWrAtime()
		);

		for(List<TPairKey> subListPairKey : listListPairKey) {
			TMapErrorResult aresult = syn_multiSwapKey(subListPairKey, swapNull);
			if(ZErrorHelper.isCustomError(aresult.error))
				return aresult;	// Return first custom error encountered

			listResults.add(aresult);
		}

		return MergeMapErrorResult(listResults);
	}

	/**
	 * Pair copies batched by getMaxWrAtime(). policy and remIfNull apply to each chunk, and a
	 * custom error ends the run with that chunk's result.
	 */
	public TMapErrorResult syn_mmultiCopyKey(List<TPairKey> listPairKey, 
		PutPolicy policy, 
		boolean remIfNull)
	{
		TClientPool.BizzConfig bCfg = getBizzCfg();

		if(listPairKey.size() <= bCfg.getMaxWrAtime())
			return syn_multiCopyKey(listPairKey, policy, remIfNull);

		List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();

		List<List<TPairKey>> listListPairKey = ZUtil.splitList(
			listPairKey,
			bCfg.getMaxWrAtime()
		);

		for(List<TPairKey> subListPairKey : listListPairKey) {
			TMapErrorResult aresult = syn_multiCopyKey(subListPairKey, policy, remIfNull);
			if(ZErrorHelper.isCustomError(aresult.error))
				return aresult;	// Return first custom error encountered

			listResults.add(aresult);
		}

		return MergeMapErrorResult(listResults);
	}

	/**
	 * All pairs in one syn_multiSwapKey request; the per-pair error map comes back as the service
	 * built it.
	 */
	public TMapErrorResult syn_multiSwapKey(List<TPairKey> listPairKey, 
		boolean swapNull)
	{
		TClientPool.BizzConfig bCfg = getBizzCfg();

		int retry = 0;
		while(true) {
			if(retry >= bCfg.getNRetry())
				return TMapErrorResult_BAD_CONNECTION;

			TClientPool<StrList32ScoreService.Client> pool = getClientPool();

			StrList32ScoreService.Client cli = pool.borrowClient();
			if(cli == null)
				return TMapErrorResult_NO_CONNECTION;

			try {
				TMapErrorResult ret = cli.syn_multiSwapKey(
					bCfg.getOpHandle(), 
					listPairKey, 
					swapNull
				);
				pool.returnClient(cli);
				return ret;
			} catch(TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				retry += 1;			} catch(TException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TMapErrorResult_BAD_REQUEST;			} catch(Exception ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TMapErrorResult_BAD_REQUEST;
			}
		}
	}

	/**
	 * All pairs in one syn_multiCopyKey request with the shared policy and remIfNull.
	 */
	public TMapErrorResult syn_multiCopyKey(List<TPairKey> listPairKey, 
		PutPolicy policy, 
		boolean remIfNull)
	{
		TClientPool.BizzConfig bCfg = getBizzCfg();

		int retry = 0;
		while(true) {
			if(retry >= bCfg.getNRetry())
				return TMapErrorResult_BAD_CONNECTION;

			TClientPool<StrList32ScoreService.Client> pool = getClientPool();

			StrList32ScoreService.Client cli = pool.borrowClient();
			if(cli == null)
				return TMapErrorResult_NO_CONNECTION;

			try {
				TMapErrorResult ret = cli.syn_multiCopyKey(
					bCfg.getOpHandle(), 
					listPairKey, 
					policy, 
					remIfNull
				);
				pool.returnClient(cli);
				return ret;
			} catch(TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				retry += 1;			} catch(TException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TMapErrorResult_BAD_REQUEST;			} catch(Exception ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TMapErrorResult_BAD_REQUEST;
			}
		}
	}

	/**
	 * syn_removeCache for one key, returning the service's int or a local code.
	 */
	public int syn_removeCache(String key)
	{
		TClientPool.BizzConfig bCfg = getBizzCfg();

		int retry = 0;
		while(true) {
			if(retry >= bCfg.getNRetry())
				return -1002;

			TClientPool<StrList32ScoreService.Client> pool = getClientPool();

			StrList32ScoreService.Client cli = pool.borrowClient();
			if(cli == null)
				return -1001;	// -1001 == NO_CONN

			try {
				int ret = cli.syn_removeCache(
					bCfg.getOpHandle(), 
					key
				);
				pool.returnClient(cli);
				return ret;
			} catch(TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				retry += 1;			} catch(TException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;			} catch(Exception ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;	// -1003 == BAD_REQUEST
			}
		}
	}

	/**
	 * Batches keys by getMaxWrAtime() into syn_multiRemoveCache calls and merges their error maps
	 * in chunk order.
	 */
	public TMapErrorResult syn_mmultiRemoveCache(List<String> listKey)
	{
		TClientPool.BizzConfig bCfg = getBizzCfg();

		if(listKey.size() <= bCfg.getMaxWrAtime())
			return syn_multiRemoveCache(listKey);

		List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();

		List<List<String>> listListKeys = ZUtil.splitList(
			listKey,
			bCfg.getMaxWrAtime()
		);

		for(List<String> subListKeys : listListKeys) {
			TMapErrorResult aresult = syn_multiRemoveCache(subListKeys);
			if(ZErrorHelper.isCustomError(aresult.error))
				return aresult;	// Return first custom error encountered

			listResults.add(aresult);
		}

		return MergeMapErrorResult(listResults);
	}

	/**
	 * One request for every key, with constants for the three local failure kinds.
	 */
	public TMapErrorResult syn_multiRemoveCache(List<String> listKey)
	{
		TClientPool.BizzConfig bCfg = getBizzCfg();

		int retry = 0;
		while(true) {
			if(retry >= bCfg.getNRetry())
				return TMapErrorResult_BAD_CONNECTION;

			TClientPool<StrList32ScoreService.Client> pool = getClientPool();

			StrList32ScoreService.Client cli = pool.borrowClient();
			if(cli == null)
				return TMapErrorResult_NO_CONNECTION;

			try {
				TMapErrorResult ret = cli.syn_multiRemoveCache(
					bCfg.getOpHandle(), 
					listKey
				);
				pool.returnClient(cli);
				return ret;
			} catch(TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				retry += 1;			} catch(TException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TMapErrorResult_BAD_REQUEST;			} catch(Exception ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TMapErrorResult_BAD_REQUEST;
			}
		}
	}

	/**
	 * Reads one key's value. Transport failures retry, and every failure path returns a shared
	 * TValueResult constant rather than null.
	 */
	public TValueResult get(String key)
	{
		TClientPool.BizzConfig bCfg = getBizzCfg();

		int retry = 0;
		while(true) {
			if(retry >= bCfg.getNRetry())
				return TValueResult_BAD_CONNECTION;

			TClientPool<StrList32ScoreService.Client> pool = getClientPool();

			StrList32ScoreService.Client cli = pool.borrowClient();
			if(cli == null)
				return TValueResult_NO_CONNECTION;

			try {
				TValueResult ret = cli.get(
					bCfg.getOpHandle(), 
					key
				);
				pool.returnClient(cli);
				return ret;
			} catch(TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				retry += 1;			} catch(TException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TValueResult_BAD_REQUEST;			} catch(Exception ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TValueResult_BAD_REQUEST;
			}
		}
	}

	/**
	 * Returns the service's int for exist or a local code; the retry loop is the same one the
	 * writes use.
	 */
	public int exist(String key)
	{
		TClientPool.BizzConfig bCfg = getBizzCfg();

		int retry = 0;
		while(true) {
			if(retry >= bCfg.getNRetry())
				return -1002;

			TClientPool<StrList32ScoreService.Client> pool = getClientPool();

			StrList32ScoreService.Client cli = pool.borrowClient();
			if(cli == null)
				return -1001;	// -1001 == NO_CONN

			try {
				int ret = cli.exist(
					bCfg.getOpHandle(), 
					key
				);
				pool.returnClient(cli);
				return ret;
			} catch(TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				retry += 1;			} catch(TException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;			} catch(Exception ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;	// -1003 == BAD_REQUEST
			}
		}
	}

	/**
	 * Splits by getMaxRdAtime() and merges the per-chunk data maps, so keys from all chunks end up
	 * in one dataMap. A key listed twice may land in different chunks, and how its entries combine
	 * is then up to ZUtil.mergeMap.
	 */
	public TMapDataResult mmultiGet(List<String> listKey)
	{
		TClientPool.BizzConfig bCfg = getBizzCfg();

		if(listKey.size() <= bCfg.getMaxRdAtime())
			return multiGet(listKey);

		List<TMapDataResult> listResults = new LinkedList<TMapDataResult>();

		List<List<String>> listListKeys = ZUtil.splitList(
			listKey,
			bCfg.getMaxRdAtime()
		);

		for(List<String> subListKeys : listListKeys) {
			TMapDataResult aresult = multiGet(subListKeys);
			// The merge waits until every chunk has answered, so a custom error returns before any
			// data is merged.
			if(ZErrorHelper.isCustomError(aresult.error))
				return aresult;	// Return first custom error encountered

			listResults.add(aresult);
		}

		return MergeMapDataResult(listResults);
	}

	/**
	 * One multiGet request for all keys, with no size check.
	 */
	public TMapDataResult multiGet(List<String> listKey)
	{
		TClientPool.BizzConfig bCfg = getBizzCfg();

		int retry = 0;
		while(true) {
			if(retry >= bCfg.getNRetry())
				return TMapDataResult_BAD_CONNECTION;

			TClientPool<StrList32ScoreService.Client> pool = getClientPool();

			StrList32ScoreService.Client cli = pool.borrowClient();
			if(cli == null)
				return TMapDataResult_NO_CONNECTION;

			try {
				TMapDataResult ret = cli.multiGet(
					bCfg.getOpHandle(), 
					listKey
				);
				pool.returnClient(cli);
				return ret;
			} catch(TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				retry += 1;			} catch(TException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TMapDataResult_BAD_REQUEST;			} catch(Exception ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TMapDataResult_BAD_REQUEST;
			}
		}
	}

	/**
	 * Splits by getMaxRdAtime() and rejoins the per-key error maps with MergeMapErrorResult.
	 */
	public TMapErrorResult mmultiExist(List<String> listKey)
	{
		TClientPool.BizzConfig bCfg = getBizzCfg();

		if(listKey.size() <= bCfg.getMaxRdAtime())
			return multiExist(listKey);

		List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();

		List<List<String>> listListKeys = ZUtil.splitList(
			listKey,
			bCfg.getMaxRdAtime()
		);

		for(List<String> subListKeys : listListKeys) {
			TMapErrorResult aresult = multiExist(subListKeys);
			if(ZErrorHelper.isCustomError(aresult.error))
				return aresult;	// Return first custom error encountered

			listResults.add(aresult);
		}

		return MergeMapErrorResult(listResults);
	}

	/**
	 * One multiExist request; the per-key error map comes from the service.
	 */
	public TMapErrorResult multiExist(List<String> listKey)
	{
		TClientPool.BizzConfig bCfg = getBizzCfg();

		int retry = 0;
		while(true) {
			if(retry >= bCfg.getNRetry())
				return TMapErrorResult_BAD_CONNECTION;

			TClientPool<StrList32ScoreService.Client> pool = getClientPool();

			StrList32ScoreService.Client cli = pool.borrowClient();
			if(cli == null)
				return TMapErrorResult_NO_CONNECTION;

			try {
				TMapErrorResult ret = cli.multiExist(
					bCfg.getOpHandle(), 
					listKey
				);
				pool.returnClient(cli);
				return ret;
			} catch(TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				retry += 1;			} catch(TException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TMapErrorResult_BAD_REQUEST;			} catch(Exception ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TMapErrorResult_BAD_REQUEST;
			}
		}
	}

	/**
	 * Like get, but forwards the useCache flag to the service unchanged.
	 */
	public TValueResult getCache(String key, boolean useCache)
	{
		TClientPool.BizzConfig bCfg = getBizzCfg();

		int retry = 0;
		while(true) {
			if(retry >= bCfg.getNRetry())
				return TValueResult_BAD_CONNECTION;

			TClientPool<StrList32ScoreService.Client> pool = getClientPool();

			StrList32ScoreService.Client cli = pool.borrowClient();
			if(cli == null)
				return TValueResult_NO_CONNECTION;

			try {
				TValueResult ret = cli.getCache(
					bCfg.getOpHandle(), 
					key, 
					useCache
				);
				pool.returnClient(cli);
				return ret;
			} catch(TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				retry += 1;			} catch(TException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TValueResult_BAD_REQUEST;			} catch(Exception ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TValueResult_BAD_REQUEST;
			}
		}
	}

	/**
	 * Read-limited batching for multiGetCache, with useCache the same for every chunk.
	 */
	public TMapDataResult mmultiGetCache(List<String> listKey, 
		boolean useCache)
	{
		TClientPool.BizzConfig bCfg = getBizzCfg();

		if(listKey.size() <= bCfg.getMaxRdAtime())
			return multiGetCache(listKey, useCache);

		List<TMapDataResult> listResults = new LinkedList<TMapDataResult>();

		List<List<String>> listListKeys = ZUtil.splitList(
			listKey,
			bCfg.getMaxRdAtime()
		);

		for(List<String> subListKeys : listListKeys) {
			TMapDataResult aresult = multiGetCache(subListKeys, useCache);
			if(ZErrorHelper.isCustomError(aresult.error))
				return aresult;	// Return first custom error encountered

			listResults.add(aresult);
		}

		return MergeMapDataResult(listResults);
	}

	/**
	 * One multiGetCache request, with useCache forwarded as given.
	 */
	public TMapDataResult multiGetCache(List<String> listKey, 
		boolean useCache)
	{
		TClientPool.BizzConfig bCfg = getBizzCfg();

		int retry = 0;
		while(true) {
			if(retry >= bCfg.getNRetry())
				return TMapDataResult_BAD_CONNECTION;

			TClientPool<StrList32ScoreService.Client> pool = getClientPool();

			StrList32ScoreService.Client cli = pool.borrowClient();
			if(cli == null)
				return TMapDataResult_NO_CONNECTION;

			try {
				TMapDataResult ret = cli.multiGetCache(
					bCfg.getOpHandle(), 
					listKey, 
					useCache
				);
				pool.returnClient(cli);
				return ret;
			} catch(TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				retry += 1;			} catch(TException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TMapDataResult_BAD_REQUEST;			} catch(Exception ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TMapDataResult_BAD_REQUEST;
			}
		}
	}

	/**
	 * Sends one entry with its PutEntryOption for the key. The remote method returns nothing, so 0
	 * only means completion.
	 */
	public int ow_putEntry(String key, 
		TValueEntry entry, 
		PutEntryOption option)
	{
		TClientPool.BizzConfig bCfg = getBizzCfg();

		int retry = 0;
		while(true) {
			if(retry >= bCfg.getNRetry())
				return -1002;

			TClientPool<StrList32ScoreService.Client> pool = getClientPool();

			StrList32ScoreService.Client cli = pool.borrowClient();
			if(cli == null)
				return -1001;	// -1001 == NO_CONN

			try {
				cli.ow_putEntry(
					bCfg.getOpHandle(), 
					key, 
					entry, 
					option
				);
				pool.returnClient(cli);
				return 0;	// 0 == SUCCEEDED (all cases)
			} catch(TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				retry += 1;			} catch(TException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;			} catch(Exception ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;	// -1003 == BAD_REQUEST
			}
		}
	}

	/**
	 * Chunks key-entry pairs by getMaxWrAtime(). Each TKeyEntry stays within one chunk, and option
	 * applies to all of them.
	 */
	public int ow_mmultiPutEntry(List<TKeyEntry> listKeyEntry, 
		PutEntryOption option)
	{
		TClientPool.BizzConfig bCfg = getBizzCfg();

		if(listKeyEntry.size() <= bCfg.getMaxWrAtime())
			return ow_multiPutEntry(listKeyEntry, option);

		int lastError = 0;

		List<List<TKeyEntry>> listListKeyEntries = ZUtil.splitList(
			listKeyEntry,
			bCfg.getMaxWrAtime()
		);

		for(List<TKeyEntry> subListKeyEntries : listListKeyEntries) {
			// Later chunks are sent only while no custom error has appeared.
			int error = ow_multiPutEntry(subListKeyEntries, option);
			if(ZErrorHelper.isCustomError(error))
				return error;	// Return the first custom error encountered
			else if(ZErrorHelper.isFail(error))
				lastError = error;
		}

		return lastError;
	}

	/**
	 * All key entries in one request; a transport failure on the final allowed attempt yields
	 * -1002.
	 */
	public int ow_multiPutEntry(List<TKeyEntry> listKeyEntry, 
		PutEntryOption option)
	{
		TClientPool.BizzConfig bCfg = getBizzCfg();

		int retry = 0;
		while(true) {
			if(retry >= bCfg.getNRetry())
				return -1002;

			TClientPool<StrList32ScoreService.Client> pool = getClientPool();

			StrList32ScoreService.Client cli = pool.borrowClient();
			if(cli == null)
				return -1001;	// -1001 == NO_CONN

			try {
				cli.ow_multiPutEntry(
					bCfg.getOpHandle(), 
					listKeyEntry, 
					option
				);
				pool.returnClient(cli);
				return 0;	// 0 == SUCCEEDED (all cases)
			} catch(TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				retry += 1;			} catch(TException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;			} catch(Exception ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;	// -1003 == BAD_REQUEST
			}
		}
	}

	/**
	 * Removes an entry matched according to the FindMed argument, which is forwarded unchanged. It
	 * reports only completion or a local code.
	 */
	public int ow_removeEntry(String key, 
		TValueEntry entry, 
		FindMed medFind)
	{
		TClientPool.BizzConfig bCfg = getBizzCfg();

		int retry = 0;
		while(true) {
			if(retry >= bCfg.getNRetry())
				return -1002;

			TClientPool<StrList32ScoreService.Client> pool = getClientPool();

			StrList32ScoreService.Client cli = pool.borrowClient();
			if(cli == null)
				return -1001;	// -1001 == NO_CONN

			try {
				cli.ow_removeEntry(
					bCfg.getOpHandle(), 
					key, 
					entry, 
					medFind
				);
				pool.returnClient(cli);
				return 0;	// 0 == SUCCEEDED (all cases)
			} catch(TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				retry += 1;			} catch(TException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;			} catch(Exception ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;	// -1003 == BAD_REQUEST
			}
		}
	}

	/**
	 * Batches removals by getMaxWrAtime(), with the same medFind for every chunk.
	 */
	public int ow_mmultiRemoveEntry(List<TKeyEntry> listKeyEntry, 
		FindMed medFind)
	{
		TClientPool.BizzConfig bCfg = getBizzCfg();

		if(listKeyEntry.size() <= bCfg.getMaxWrAtime())
			return ow_multiRemoveEntry(listKeyEntry, medFind);

		int lastError = 0;

		List<List<TKeyEntry>> listListKeyEntries = ZUtil.splitList(
			listKeyEntry,
			bCfg.getMaxWrAtime()
		);

		for(List<TKeyEntry> subListKeyEntries : listListKeyEntries) {
			int error = ow_multiRemoveEntry(subListKeyEntries, medFind);
			if(ZErrorHelper.isCustomError(error))
				return error;	// Return the first custom error encountered
			else if(ZErrorHelper.isFail(error))
				lastError = error;
		}

		return lastError;
	}

	/**
	 * One request for all key entries and the shared medFind.
	 */
	public int ow_multiRemoveEntry(List<TKeyEntry> listKeyEntry, 
		FindMed medFind)
	{
		TClientPool.BizzConfig bCfg = getBizzCfg();

		int retry = 0;
		while(true) {
			if(retry >= bCfg.getNRetry())
				return -1002;

			TClientPool<StrList32ScoreService.Client> pool = getClientPool();

			StrList32ScoreService.Client cli = pool.borrowClient();
			if(cli == null)
				return -1001;	// -1001 == NO_CONN

			try {
				cli.ow_multiRemoveEntry(
					bCfg.getOpHandle(), 
					listKeyEntry, 
					medFind
				);
				pool.returnClient(cli);
				return 0;	// 0 == SUCCEEDED (all cases)
			} catch(TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				retry += 1;			} catch(TException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;			} catch(Exception ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;	// -1003 == BAD_REQUEST
			}
		}
	}

	/**
	 * Sends sortDir for one key. No result is reported beyond completion.
	 */
	public int ow_sort(String key, 
		SortDir sortDir)
	{
		TClientPool.BizzConfig bCfg = getBizzCfg();

		int retry = 0;
		while(true) {
			if(retry >= bCfg.getNRetry())
				return -1002;

			TClientPool<StrList32ScoreService.Client> pool = getClientPool();

			StrList32ScoreService.Client cli = pool.borrowClient();
			if(cli == null)
				return -1001;	// -1001 == NO_CONN

			try {
				cli.ow_sort(
					bCfg.getOpHandle(), 
					key, 
					sortDir
				);
				pool.returnClient(cli);
				return 0;	// 0 == SUCCEEDED (all cases)
			} catch(TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				retry += 1;			} catch(TException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;			} catch(Exception ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;	// -1003 == BAD_REQUEST
			}
		}
	}

	/**
	 * Sorting batched over keys by getMaxWrAtime(), with sortDir applied to every chunk.
	 */
	public int ow_mmultiSort(List<String> keys, 
		SortDir sortDir)
	{
		TClientPool.BizzConfig bCfg = getBizzCfg();

		if(keys.size() <= bCfg.getMaxWrAtime())
			return ow_multiSort(keys, sortDir);

		int lastError = 0;

		List<List<String>> listListKeys = ZUtil.splitList(
			keys,
			bCfg.getMaxWrAtime()
		);

		for(List<String> subListKeys : listListKeys) {
			int error = ow_multiSort(subListKeys, sortDir);
			if(ZErrorHelper.isCustomError(error))
				return error;	// Return the first custom error encountered
			else if(ZErrorHelper.isFail(error))
				lastError = error;
		}

		return lastError;
	}

	/**
	 * Sends all keys with one sortDir in a single request.
	 */
	public int ow_multiSort(List<String> keys, 
		SortDir sortDir)
	{
		TClientPool.BizzConfig bCfg = getBizzCfg();

		int retry = 0;
		while(true) {
			if(retry >= bCfg.getNRetry())
				return -1002;

			TClientPool<StrList32ScoreService.Client> pool = getClientPool();

			StrList32ScoreService.Client cli = pool.borrowClient();
			if(cli == null)
				return -1001;	// -1001 == NO_CONN

			try {
				cli.ow_multiSort(
					bCfg.getOpHandle(), 
					keys, 
					sortDir
				);
				pool.returnClient(cli);
				return 0;	// 0 == SUCCEEDED (all cases)
			} catch(TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				retry += 1;			} catch(TException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;			} catch(Exception ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;	// -1003 == BAD_REQUEST
			}
		}
	}

	/**
	 * Places an entry at pos, forwarding isUpdate. pos is not range-checked here.
	 */
	public int ow_putEntryAt(String key, 
		TValueEntry entry, 
		int pos, 
		boolean isUpdate)
	{
		TClientPool.BizzConfig bCfg = getBizzCfg();

		int retry = 0;
		while(true) {
			if(retry >= bCfg.getNRetry())
				return -1002;

			TClientPool<StrList32ScoreService.Client> pool = getClientPool();

			StrList32ScoreService.Client cli = pool.borrowClient();
			if(cli == null)
				return -1001;	// -1001 == NO_CONN

			try {
				cli.ow_putEntryAt(
					bCfg.getOpHandle(), 
					key, 
					entry, 
					pos, 
					isUpdate
				);
				pool.returnClient(cli);
				return 0;	// 0 == SUCCEEDED (all cases)
			} catch(TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				retry += 1;			} catch(TException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;			} catch(Exception ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;	// -1003 == BAD_REQUEST
			}
		}
	}

	/**
	 * Removes the entry at pos for a key; pos goes to the service unchecked.
	 */
	public int ow_removeEntryAt(String key, 
		int pos)
	{
		TClientPool.BizzConfig bCfg = getBizzCfg();

		int retry = 0;
		while(true) {
			if(retry >= bCfg.getNRetry())
				return -1002;

			TClientPool<StrList32ScoreService.Client> pool = getClientPool();

			StrList32ScoreService.Client cli = pool.borrowClient();
			if(cli == null)
				return -1001;	// -1001 == NO_CONN

			try {
				cli.ow_removeEntryAt(
					bCfg.getOpHandle(), 
					key, 
					pos
				);
				pool.returnClient(cli);
				return 0;	// 0 == SUCCEEDED (all cases)
			} catch(TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				retry += 1;			} catch(TException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;			} catch(Exception ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;	// -1003 == BAD_REQUEST
			}
		}
	}

	/**
	 * Long-returning putEntry: the service's value on success and a local code otherwise.
	 */
	public long putEntry(String key, 
		TValueEntry entry, 
		PutEntryOption option)
	{
		TClientPool.BizzConfig bCfg = getBizzCfg();

		int retry = 0;
		while(true) {
			if(retry >= bCfg.getNRetry())
				return -1002;

			TClientPool<StrList32ScoreService.Client> pool = getClientPool();

			StrList32ScoreService.Client cli = pool.borrowClient();
			if(cli == null)
				return -1001;	// -1001 == NO_CONN

			try {
				long ret = cli.putEntry(
					bCfg.getOpHandle(), 
					key, 
					entry, 
					option
				);
				pool.returnClient(cli);
				return ret;
			} catch(TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				retry += 1;			} catch(TException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;			} catch(Exception ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;	// -1003 == BAD_REQUEST
			}
		}
	}

	/**
	 * Batches key entries by getMaxWrAtime(). A split list reports 0, the first custom error or
	 * the last failure, as in mmultiPut.
	 */
	public long mmultiPutEntry(List<TKeyEntry> listKeyEntry, 
		PutEntryOption option)
	{
		TClientPool.BizzConfig bCfg = getBizzCfg();

		if(listKeyEntry.size() <= bCfg.getMaxWrAtime())
			return multiPutEntry(listKeyEntry, option);

		long lastError = 0;

		List<List<TKeyEntry>> listListKeyEntries = ZUtil.splitList(
			listKeyEntry,
			bCfg.getMaxWrAtime()
		);

		for(List<TKeyEntry> subListKeyEntries : listListKeyEntries) {
			long error = multiPutEntry(subListKeyEntries, option);
			if(ZErrorHelper.isCustomError(error))
				return error;	// Return the first custom error encountered
			else if(ZErrorHelper.isFail(error))
				lastError = error;
		}

		return lastError;
	}

	/**
	 * All key entries in one multiPutEntry request, returning the service's long.
	 */
	public long multiPutEntry(List<TKeyEntry> listKeyEntry, 
		PutEntryOption option)
	{
		TClientPool.BizzConfig bCfg = getBizzCfg();

		int retry = 0;
		while(true) {
			if(retry >= bCfg.getNRetry())
				return -1002;

			TClientPool<StrList32ScoreService.Client> pool = getClientPool();

			StrList32ScoreService.Client cli = pool.borrowClient();
			if(cli == null)
				return -1001;	// -1001 == NO_CONN

			try {
				long ret = cli.multiPutEntry(
					bCfg.getOpHandle(), 
					listKeyEntry, 
					option
				);
				pool.returnClient(cli);
				return ret;
			} catch(TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				retry += 1;			} catch(TException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;			} catch(Exception ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;	// -1003 == BAD_REQUEST
			}
		}
	}

	/**
	 * Long-returning entry removal, with medFind forwarded on each attempt.
	 */
	public long removeEntry(String key, 
		TValueEntry entry, 
		FindMed medFind)
	{
		TClientPool.BizzConfig bCfg = getBizzCfg();

		int retry = 0;
		while(true) {
			if(retry >= bCfg.getNRetry())
				return -1002;

			TClientPool<StrList32ScoreService.Client> pool = getClientPool();

			StrList32ScoreService.Client cli = pool.borrowClient();
			if(cli == null)
				return -1001;	// -1001 == NO_CONN

			try {
				long ret = cli.removeEntry(
					bCfg.getOpHandle(), 
					key, 
					entry, 
					medFind
				);
				pool.returnClient(cli);
				return ret;
			} catch(TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				retry += 1;			} catch(TException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;			} catch(Exception ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;	// -1003 == BAD_REQUEST
			}
		}
	}

	/**
	 * Removal batching by getMaxWrAtime(), with medFind shared by each chunk.
	 */
	public long mmultiRemoveEntry(List<TKeyEntry> listKeyEntry, 
		FindMed medFind)
	{
		TClientPool.BizzConfig bCfg = getBizzCfg();

		if(listKeyEntry.size() <= bCfg.getMaxWrAtime())
			return multiRemoveEntry(listKeyEntry, medFind);

		long lastError = 0;

		List<List<TKeyEntry>> listListKeyEntries = ZUtil.splitList(
			listKeyEntry,
			bCfg.getMaxWrAtime()
		);

		for(List<TKeyEntry> subListKeyEntries : listListKeyEntries) {
			long error = multiRemoveEntry(subListKeyEntries, medFind);
			if(ZErrorHelper.isCustomError(error))
				return error;	// Return the first custom error encountered
			else if(ZErrorHelper.isFail(error))
				lastError = error;
		}

		return lastError;
	}

	/**
	 * One request for all removals, passing back the service's long.
	 */
	public long multiRemoveEntry(List<TKeyEntry> listKeyEntry, 
		FindMed medFind)
	{
		TClientPool.BizzConfig bCfg = getBizzCfg();

		int retry = 0;
		while(true) {
			if(retry >= bCfg.getNRetry())
				return -1002;

			TClientPool<StrList32ScoreService.Client> pool = getClientPool();

			StrList32ScoreService.Client cli = pool.borrowClient();
			if(cli == null)
				return -1001;	// -1001 == NO_CONN

			try {
				long ret = cli.multiRemoveEntry(
					bCfg.getOpHandle(), 
					listKeyEntry, 
					medFind
				);
				pool.returnClient(cli);
				return ret;
			} catch(TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				retry += 1;			} catch(TException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;			} catch(Exception ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;	// -1003 == BAD_REQUEST
			}
		}
	}

	/**
	 * Long-returning sort for one key with sortDir.
	 */
	public long sort(String key, 
		SortDir sortDir)
	{
		TClientPool.BizzConfig bCfg = getBizzCfg();

		int retry = 0;
		while(true) {
			if(retry >= bCfg.getNRetry())
				return -1002;

			TClientPool<StrList32ScoreService.Client> pool = getClientPool();

			StrList32ScoreService.Client cli = pool.borrowClient();
			if(cli == null)
				return -1001;	// -1001 == NO_CONN

			try {
				long ret = cli.sort(
					bCfg.getOpHandle(), 
					key, 
					sortDir
				);
				pool.returnClient(cli);
				return ret;
			} catch(TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				retry += 1;			} catch(TException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;			} catch(Exception ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;	// -1003 == BAD_REQUEST
			}
		}
	}

	/**
	 * Sort batching by getMaxWrAtime(); the long results follow the split rules of mmultiPut.
	 */
	public long mmultiSort(List<String> keys, 
		SortDir sortDir)
	{
		TClientPool.BizzConfig bCfg = getBizzCfg();

		if(keys.size() <= bCfg.getMaxWrAtime())
			return multiSort(keys, sortDir);

		long lastError = 0;

		List<List<String>> listListKeys = ZUtil.splitList(
			keys,
			bCfg.getMaxWrAtime()
		);

		for(List<String> subListKeys : listListKeys) {
			long error = multiSort(subListKeys, sortDir);
			if(ZErrorHelper.isCustomError(error))
				return error;	// Return the first custom error encountered
			else if(ZErrorHelper.isFail(error))
				lastError = error;
		}

		return lastError;
	}

	/**
	 * All keys sorted in one request, returning the service's long.
	 */
	public long multiSort(List<String> keys, 
		SortDir sortDir)
	{
		TClientPool.BizzConfig bCfg = getBizzCfg();

		int retry = 0;
		while(true) {
			if(retry >= bCfg.getNRetry())
				return -1002;

			TClientPool<StrList32ScoreService.Client> pool = getClientPool();

			StrList32ScoreService.Client cli = pool.borrowClient();
			if(cli == null)
				return -1001;	// -1001 == NO_CONN

			try {
				long ret = cli.multiSort(
					bCfg.getOpHandle(), 
					keys, 
					sortDir
				);
				pool.returnClient(cli);
				return ret;
			} catch(TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				retry += 1;			} catch(TException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;			} catch(Exception ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;	// -1003 == BAD_REQUEST
			}
		}
	}

	/**
	 * Long-returning putEntryAt, with pos and isUpdate forwarded unchanged.
	 */
	public long putEntryAt(String key, 
		TValueEntry entry, 
		int pos, 
		boolean isUpdate)
	{
		TClientPool.BizzConfig bCfg = getBizzCfg();

		int retry = 0;
		while(true) {
			if(retry >= bCfg.getNRetry())
				return -1002;

			TClientPool<StrList32ScoreService.Client> pool = getClientPool();

			StrList32ScoreService.Client cli = pool.borrowClient();
			if(cli == null)
				return -1001;	// -1001 == NO_CONN

			try {
				long ret = cli.putEntryAt(
					bCfg.getOpHandle(), 
					key, 
					entry, 
					pos, 
					isUpdate
				);
				pool.returnClient(cli);
				return ret;
			} catch(TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				retry += 1;			} catch(TException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;			} catch(Exception ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;	// -1003 == BAD_REQUEST
			}
		}
	}

	/**
	 * Long-returning removeEntryAt, with pos forwarded unchanged.
	 */
	public long removeEntryAt(String key, 
		int pos)
	{
		TClientPool.BizzConfig bCfg = getBizzCfg();

		int retry = 0;
		while(true) {
			if(retry >= bCfg.getNRetry())
				return -1002;

			TClientPool<StrList32ScoreService.Client> pool = getClientPool();

			StrList32ScoreService.Client cli = pool.borrowClient();
			if(cli == null)
				return -1001;	// -1001 == NO_CONN

			try {
				long ret = cli.removeEntryAt(
					bCfg.getOpHandle(), 
					key, 
					pos
				);
				pool.returnClient(cli);
				return ret;
			} catch(TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				retry += 1;			} catch(TException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;			} catch(Exception ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;	// -1003 == BAD_REQUEST
			}
		}
	}

	/**
	 * syn_putEntry returns the service's int, using the standard retry loop.
	 */
	public int syn_putEntry(String key, 
		TValueEntry entry, 
		PutEntryOption option)
	{
		TClientPool.BizzConfig bCfg = getBizzCfg();

		int retry = 0;
		while(true) {
			if(retry >= bCfg.getNRetry())
				return -1002;

			TClientPool<StrList32ScoreService.Client> pool = getClientPool();

			StrList32ScoreService.Client cli = pool.borrowClient();
			if(cli == null)
				return -1001;	// -1001 == NO_CONN

			try {
				int ret = cli.syn_putEntry(
					bCfg.getOpHandle(), 
					key, 
					entry, 
					option
				);
				pool.returnClient(cli);
				return ret;
			} catch(TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				retry += 1;			} catch(TException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;			} catch(Exception ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;	// -1003 == BAD_REQUEST
			}
		}
	}

	/**
	 * Batches by getMaxWrAtime() and merges the per-chunk error maps; a custom error returns only
	 * that chunk's result.
	 */
	public TMapErrorResult syn_mmultiPutEntry(List<TKeyEntry> listKeyEntry, 
		PutEntryOption option)
	{
		TClientPool.BizzConfig bCfg = getBizzCfg();

		if(listKeyEntry.size() <= bCfg.getMaxWrAtime())
			return syn_multiPutEntry(listKeyEntry, option);

		List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();

		List<List<TKeyEntry>> listListKeyEntries = ZUtil.splitList(
			listKeyEntry,
			bCfg.getMaxWrAtime()
		);

		for(List<TKeyEntry> subListKeyEntries : listListKeyEntries) {
			TMapErrorResult aresult = syn_multiPutEntry(subListKeyEntries, option);
			if(ZErrorHelper.isCustomError(aresult.error))
				return aresult;	// Return first custom error encountered

			listResults.add(aresult);
		}

		return MergeMapErrorResult(listResults);
	}

	/**
	 * One syn_multiPutEntry request for all key entries.
	 */
	public TMapErrorResult syn_multiPutEntry(List<TKeyEntry> listKeyEntry, 
		PutEntryOption option)
	{
		TClientPool.BizzConfig bCfg = getBizzCfg();

		int retry = 0;
		while(true) {
			if(retry >= bCfg.getNRetry())
				return TMapErrorResult_BAD_CONNECTION;

			TClientPool<StrList32ScoreService.Client> pool = getClientPool();

			StrList32ScoreService.Client cli = pool.borrowClient();
			if(cli == null)
				return TMapErrorResult_NO_CONNECTION;

			try {
				TMapErrorResult ret = cli.syn_multiPutEntry(
					bCfg.getOpHandle(), 
					listKeyEntry, 
					option
				);
				pool.returnClient(cli);
				return ret;
			} catch(TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				retry += 1;			} catch(TException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TMapErrorResult_BAD_REQUEST;			} catch(Exception ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TMapErrorResult_BAD_REQUEST;
			}
		}
	}

	/**
	 * syn_removeEntry returns the service's int, with medFind forwarded.
	 */
	public int syn_removeEntry(String key, 
		TValueEntry entry, 
		FindMed medFind)
	{
		TClientPool.BizzConfig bCfg = getBizzCfg();

		int retry = 0;
		while(true) {
			if(retry >= bCfg.getNRetry())
				return -1002;

			TClientPool<StrList32ScoreService.Client> pool = getClientPool();

			StrList32ScoreService.Client cli = pool.borrowClient();
			if(cli == null)
				return -1001;	// -1001 == NO_CONN

			try {
				int ret = cli.syn_removeEntry(
					bCfg.getOpHandle(), 
					key, 
					entry, 
					medFind
				);
				pool.returnClient(cli);
				return ret;
			} catch(TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				retry += 1;			} catch(TException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;			} catch(Exception ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;	// -1003 == BAD_REQUEST
			}
		}
	}

	/**
	 * Removal batching with a merge of error maps, using the same stop rule as syn_mmultiPut.
	 */
	public TMapErrorResult syn_mmultiRemoveEntry(List<TKeyEntry> listKeyEntry, 
		FindMed medFind)
	{
		TClientPool.BizzConfig bCfg = getBizzCfg();

		if(listKeyEntry.size() <= bCfg.getMaxWrAtime())
			return syn_multiRemoveEntry(listKeyEntry, medFind);

		List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();

		List<List<TKeyEntry>> listListKeyEntries = ZUtil.splitList(
			listKeyEntry,
			bCfg.getMaxWrAtime()
		);

		for(List<TKeyEntry> subListKeyEntries : listListKeyEntries) {
			TMapErrorResult aresult = syn_multiRemoveEntry(subListKeyEntries, medFind);
			if(ZErrorHelper.isCustomError(aresult.error))
				return aresult;	// Return first custom error encountered

			listResults.add(aresult);
		}

		return MergeMapErrorResult(listResults);
	}

	/**
	 * One syn_multiRemoveEntry request for all key entries.
	 */
	public TMapErrorResult syn_multiRemoveEntry(List<TKeyEntry> listKeyEntry, 
		FindMed medFind)
	{
		TClientPool.BizzConfig bCfg = getBizzCfg();

		int retry = 0;
		while(true) {
			if(retry >= bCfg.getNRetry())
				return TMapErrorResult_BAD_CONNECTION;

			TClientPool<StrList32ScoreService.Client> pool = getClientPool();

			StrList32ScoreService.Client cli = pool.borrowClient();
			if(cli == null)
				return TMapErrorResult_NO_CONNECTION;

			try {
				TMapErrorResult ret = cli.syn_multiRemoveEntry(
					bCfg.getOpHandle(), 
					listKeyEntry, 
					medFind
				);
				pool.returnClient(cli);
				return ret;
			} catch(TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				retry += 1;			} catch(TException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TMapErrorResult_BAD_REQUEST;			} catch(Exception ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TMapErrorResult_BAD_REQUEST;
			}
		}
	}

	/**
	 * syn_sort returns the service's int for one key.
	 */
	public int syn_sort(String key, 
		SortDir sortDir)
	{
		TClientPool.BizzConfig bCfg = getBizzCfg();

		int retry = 0;
		while(true) {
			if(retry >= bCfg.getNRetry())
				return -1002;

			TClientPool<StrList32ScoreService.Client> pool = getClientPool();

			StrList32ScoreService.Client cli = pool.borrowClient();
			if(cli == null)
				return -1001;	// -1001 == NO_CONN

			try {
				int ret = cli.syn_sort(
					bCfg.getOpHandle(), 
					key, 
					sortDir
				);
				pool.returnClient(cli);
				return ret;
			} catch(TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				retry += 1;			} catch(TException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;			} catch(Exception ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;	// -1003 == BAD_REQUEST
			}
		}
	}

	/**
	 * Sort batching by getMaxWrAtime(), merging each chunk's error map.
	 */
	public TMapErrorResult syn_mmultiSort(List<String> keys, 
		SortDir sortDir)
	{
		TClientPool.BizzConfig bCfg = getBizzCfg();

		if(keys.size() <= bCfg.getMaxWrAtime())
			return syn_multiSort(keys, sortDir);

		List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();

		List<List<String>> listListKeys = ZUtil.splitList(
			keys,
			bCfg.getMaxWrAtime()
		);

		for(List<String> subListKeys : listListKeys) {
			TMapErrorResult aresult = syn_multiSort(subListKeys, sortDir);
			if(ZErrorHelper.isCustomError(aresult.error))
				return aresult;	// Return first custom error encountered

			listResults.add(aresult);
		}

		return MergeMapErrorResult(listResults);
	}

	/**
	 * One syn_multiSort request with the shared sortDir.
	 */
	public TMapErrorResult syn_multiSort(List<String> keys, 
		SortDir sortDir)
	{
		TClientPool.BizzConfig bCfg = getBizzCfg();

		int retry = 0;
		while(true) {
			if(retry >= bCfg.getNRetry())
				return TMapErrorResult_BAD_CONNECTION;

			TClientPool<StrList32ScoreService.Client> pool = getClientPool();

			StrList32ScoreService.Client cli = pool.borrowClient();
			if(cli == null)
				return TMapErrorResult_NO_CONNECTION;

			try {
				TMapErrorResult ret = cli.syn_multiSort(
					bCfg.getOpHandle(), 
					keys, 
					sortDir
				);
				pool.returnClient(cli);
				return ret;
			} catch(TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				retry += 1;			} catch(TException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TMapErrorResult_BAD_REQUEST;			} catch(Exception ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TMapErrorResult_BAD_REQUEST;
			}
		}
	}

	/**
	 * syn_putEntryAt returns the service's int, with pos and isUpdate forwarded.
	 */
	public int syn_putEntryAt(String key, 
		TValueEntry entry, 
		int pos, 
		boolean isUpdate)
	{
		TClientPool.BizzConfig bCfg = getBizzCfg();

		int retry = 0;
		while(true) {
			if(retry >= bCfg.getNRetry())
				return -1002;

			TClientPool<StrList32ScoreService.Client> pool = getClientPool();

			StrList32ScoreService.Client cli = pool.borrowClient();
			if(cli == null)
				return -1001;	// -1001 == NO_CONN

			try {
				int ret = cli.syn_putEntryAt(
					bCfg.getOpHandle(), 
					key, 
					entry, 
					pos, 
					isUpdate
				);
				pool.returnClient(cli);
				return ret;
			} catch(TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				retry += 1;			} catch(TException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;			} catch(Exception ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;	// -1003 == BAD_REQUEST
			}
		}
	}

	/**
	 * syn_removeEntryAt returns the service's int; pos is forwarded unchanged.
	 */
	public int syn_removeEntryAt(String key, 
		int pos)
	{
		TClientPool.BizzConfig bCfg = getBizzCfg();

		int retry = 0;
		while(true) {
			if(retry >= bCfg.getNRetry())
				return -1002;

			TClientPool<StrList32ScoreService.Client> pool = getClientPool();

			StrList32ScoreService.Client cli = pool.borrowClient();
			if(cli == null)
				return -1001;	// -1001 == NO_CONN

			try {
				int ret = cli.syn_removeEntryAt(
					bCfg.getOpHandle(), 
					key, 
					pos
				);
				pool.returnClient(cli);
				return ret;
			} catch(TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				retry += 1;			} catch(TException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;			} catch(Exception ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;	// -1003 == BAD_REQUEST
			}
		}
	}

	/**
	 * Returns a TEntryResult from the service, or one of the shared TEntryResult constants on a
	 * local failure.
	 */
	public TEntryResult syn_popEntryAt(String key, 
		int pos)
	{
		TClientPool.BizzConfig bCfg = getBizzCfg();

		int retry = 0;
		while(true) {
			if(retry >= bCfg.getNRetry())
				return TEntryResult_BAD_CONNECTION;

			TClientPool<StrList32ScoreService.Client> pool = getClientPool();

			StrList32ScoreService.Client cli = pool.borrowClient();
			if(cli == null)
				return TEntryResult_NO_CONNECTION;

			try {
				TEntryResult ret = cli.syn_popEntryAt(
					bCfg.getOpHandle(), 
					key, 
					pos
				);
				pool.returnClient(cli);
				return ret;
			} catch(TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				retry += 1;			} catch(TException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TEntryResult_BAD_REQUEST;			} catch(Exception ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TEntryResult_BAD_REQUEST;
			}
		}
	}

	/**
	 * Fetches a slice of one key's list as a TValueResult. pos and count are forwarded with no
	 * range check here.
	 */
	public TValueResult getSlice(String key, 
		int pos, 
		int count)
	{
		TClientPool.BizzConfig bCfg = getBizzCfg();

		int retry = 0;
		while(true) {
			if(retry >= bCfg.getNRetry())
				return TValueResult_BAD_CONNECTION;

			TClientPool<StrList32ScoreService.Client> pool = getClientPool();

			StrList32ScoreService.Client cli = pool.borrowClient();
			if(cli == null)
				return TValueResult_NO_CONNECTION;

			try {
				TValueResult ret = cli.getSlice(
					bCfg.getOpHandle(), 
					key, 
					pos, 
					count
				);
				pool.returnClient(cli);
				return ret;
			} catch(TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				retry += 1;			} catch(TException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TValueResult_BAD_REQUEST;			} catch(Exception ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TValueResult_BAD_REQUEST;
			}
		}
	}

	/**
	 * The rgetSlice counterpart of getSlice, with the same arguments and failure constants.
	 */
	public TValueResult rgetSlice(String key, 
		int pos, 
		int count)
	{
		TClientPool.BizzConfig bCfg = getBizzCfg();

		int retry = 0;
		while(true) {
			if(retry >= bCfg.getNRetry())
				return TValueResult_BAD_CONNECTION;

			TClientPool<StrList32ScoreService.Client> pool = getClientPool();

			StrList32ScoreService.Client cli = pool.borrowClient();
			if(cli == null)
				return TValueResult_NO_CONNECTION;

			try {
				TValueResult ret = cli.rgetSlice(
					bCfg.getOpHandle(), 
					key, 
					pos, 
					count
				);
				pool.returnClient(cli);
				return ret;
			} catch(TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				retry += 1;			} catch(TException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TValueResult_BAD_REQUEST;			} catch(Exception ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TValueResult_BAD_REQUEST;
			}
		}
	}

	/**
	 * A slice that also takes an entry along with pos and count, all forwarded unchanged.
	 */
	public TValueResult getSliceFrom(String key, 
		TValueEntry entry, 
		int pos, 
		int count)
	{
		TClientPool.BizzConfig bCfg = getBizzCfg();

		int retry = 0;
		while(true) {
			if(retry >= bCfg.getNRetry())
				return TValueResult_BAD_CONNECTION;

			TClientPool<StrList32ScoreService.Client> pool = getClientPool();

			StrList32ScoreService.Client cli = pool.borrowClient();
			if(cli == null)
				return TValueResult_NO_CONNECTION;

			try {
				TValueResult ret = cli.getSliceFrom(
					bCfg.getOpHandle(), 
					key, 
					entry, 
					pos, 
					count
				);
				pool.returnClient(cli);
				return ret;
			} catch(TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				retry += 1;			} catch(TException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TValueResult_BAD_REQUEST;			} catch(Exception ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TValueResult_BAD_REQUEST;
			}
		}
	}

	/**
	 * The rgetSliceFrom counterpart of getSliceFrom.
	 */
	public TValueResult rgetSliceFrom(String key, 
		TValueEntry entry, 
		int pos, 
		int count)
	{
		TClientPool.BizzConfig bCfg = getBizzCfg();

		int retry = 0;
		while(true) {
			if(retry >= bCfg.getNRetry())
				return TValueResult_BAD_CONNECTION;

			TClientPool<StrList32ScoreService.Client> pool = getClientPool();

			StrList32ScoreService.Client cli = pool.borrowClient();
			if(cli == null)
				return TValueResult_NO_CONNECTION;

			try {
				TValueResult ret = cli.rgetSliceFrom(
					bCfg.getOpHandle(), 
					key, 
					entry, 
					pos, 
					count
				);
				pool.returnClient(cli);
				return ret;
			} catch(TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				retry += 1;			} catch(TException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TValueResult_BAD_REQUEST;			} catch(Exception ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TValueResult_BAD_REQUEST;
			}
		}
	}

	/**
	 * Returns the service's int for hasEntry on the key and entry, or a local code.
	 */
	public int hasEntry(String key, 
		TValueEntry entry)
	{
		TClientPool.BizzConfig bCfg = getBizzCfg();

		int retry = 0;
		while(true) {
			if(retry >= bCfg.getNRetry())
				return -1002;

			TClientPool<StrList32ScoreService.Client> pool = getClientPool();

			StrList32ScoreService.Client cli = pool.borrowClient();
			if(cli == null)
				return -1001;	// -1001 == NO_CONN

			try {
				int ret = cli.hasEntry(
					bCfg.getOpHandle(), 
					key, 
					entry
				);
				pool.returnClient(cli);
				return ret;
			} catch(TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				retry += 1;			} catch(TException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;			} catch(Exception ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;	// -1003 == BAD_REQUEST
			}
		}
	}

	/**
	 * The entry count and the -1001, -1002 and -1003 codes share one int return value.
	 */
	public int getCountEntries(String key)
	{
		TClientPool.BizzConfig bCfg = getBizzCfg();

		int retry = 0;
		while(true) {
			if(retry >= bCfg.getNRetry())
				return -1002;

			TClientPool<StrList32ScoreService.Client> pool = getClientPool();

			StrList32ScoreService.Client cli = pool.borrowClient();
			if(cli == null)
				return -1001;	// -1001 == NO_CONN

			try {
				int ret = cli.getCountEntries(
					bCfg.getOpHandle(), 
					key
				);
				pool.returnClient(cli);
				return ret;
			} catch(TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				retry += 1;			} catch(TException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;			} catch(Exception ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;	// -1003 == BAD_REQUEST
			}
		}
	}

	/**
	 * A slice taking entry, count and beforeCount, returned as a TValueResult.
	 */
	public TValueResult getSliceGreaterFrom(String key, 
		TValueEntry entry, 
		int count, 
		int beforeCount)
	{
		TClientPool.BizzConfig bCfg = getBizzCfg();

		int retry = 0;
		while(true) {
			if(retry >= bCfg.getNRetry())
				return TValueResult_BAD_CONNECTION;

			TClientPool<StrList32ScoreService.Client> pool = getClientPool();

			StrList32ScoreService.Client cli = pool.borrowClient();
			if(cli == null)
				return TValueResult_NO_CONNECTION;

			try {
				TValueResult ret = cli.getSliceGreaterFrom(
					bCfg.getOpHandle(), 
					key, 
					entry, 
					count, 
					beforeCount
				);
				pool.returnClient(cli);
				return ret;
			} catch(TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				retry += 1;			} catch(TException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TValueResult_BAD_REQUEST;			} catch(Exception ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TValueResult_BAD_REQUEST;
			}
		}
	}

	/**
	 * Returns the service's long for getUpdatedDttm, or a local code in the same long.
	 */
	public long getUpdatedDttm(String key)
	{
		TClientPool.BizzConfig bCfg = getBizzCfg();

		int retry = 0;
		while(true) {
			if(retry >= bCfg.getNRetry())
				return -1002;

			TClientPool<StrList32ScoreService.Client> pool = getClientPool();

			StrList32ScoreService.Client cli = pool.borrowClient();
			if(cli == null)
				return -1001;	// -1001 == NO_CONN

			try {
				long ret = cli.getUpdatedDttm(
					bCfg.getOpHandle(), 
					key
				);
				pool.returnClient(cli);
				return ret;
			} catch(TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				retry += 1;			} catch(TException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;			} catch(Exception ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;	// -1003 == BAD_REQUEST
			}
		}
	}

	/**
	 * Read-limited batching over keys. pos and count apply to every key, and the per-chunk data
	 * maps are merged.
	 */
	public TMapDataResult mmultiGetSlice(List<String> keys, 
		int pos, 
		int count)
	{
		TClientPool.BizzConfig bCfg = getBizzCfg();

		if(keys.size() <= bCfg.getMaxRdAtime())
			return multiGetSlice(keys, pos, count);

		List<TMapDataResult> listResults = new LinkedList<TMapDataResult>();

		List<List<String>> listListKeys = ZUtil.splitList(
			keys,
			bCfg.getMaxRdAtime()
		);

		for(List<String> subListKeys : listListKeys) {
			TMapDataResult aresult = multiGetSlice(subListKeys, pos, count);
			if(ZErrorHelper.isCustomError(aresult.error))
				return aresult;	// Return first custom error encountered

			listResults.add(aresult);
		}

		return MergeMapDataResult(listResults);
	}

	/**
	 * One multiGetSlice request for all keys with the shared pos and count.
	 */
	public TMapDataResult multiGetSlice(List<String> keys, 
		int pos, 
		int count)
	{
		TClientPool.BizzConfig bCfg = getBizzCfg();

		int retry = 0;
		while(true) {
			if(retry >= bCfg.getNRetry())
				return TMapDataResult_BAD_CONNECTION;

			TClientPool<StrList32ScoreService.Client> pool = getClientPool();

			StrList32ScoreService.Client cli = pool.borrowClient();
			if(cli == null)
				return TMapDataResult_NO_CONNECTION;

			try {
				TMapDataResult ret = cli.multiGetSlice(
					bCfg.getOpHandle(), 
					keys, 
					pos, 
					count
				);
				pool.returnClient(cli);
				return ret;
			} catch(TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				retry += 1;			} catch(TException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TMapDataResult_BAD_REQUEST;			} catch(Exception ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TMapDataResult_BAD_REQUEST;
			}
		}
	}

	/**
	 * rmultiGetSlice batching with the same split, stop and merge rules as mmultiGetSlice.
	 */
	public TMapDataResult rmmultiGetSlice(List<String> keys, 
		int pos, 
		int count)
	{
		TClientPool.BizzConfig bCfg = getBizzCfg();

		if(keys.size() <= bCfg.getMaxRdAtime())
			return rmultiGetSlice(keys, pos, count);

		List<TMapDataResult> listResults = new LinkedList<TMapDataResult>();

		List<List<String>> listListKeys = ZUtil.splitList(
			keys,
			bCfg.getMaxRdAtime()
		);

		for(List<String> subListKeys : listListKeys) {
			TMapDataResult aresult = rmultiGetSlice(subListKeys, pos, count);
			if(ZErrorHelper.isCustomError(aresult.error))
				return aresult;	// Return first custom error encountered

			listResults.add(aresult);
		}

		return MergeMapDataResult(listResults);
	}

	/**
	 * One rmultiGetSlice request for all keys.
	 */
	public TMapDataResult rmultiGetSlice(List<String> keys, 
		int pos, 
		int count)
	{
		TClientPool.BizzConfig bCfg = getBizzCfg();

		int retry = 0;
		while(true) {
			if(retry >= bCfg.getNRetry())
				return TMapDataResult_BAD_CONNECTION;

			TClientPool<StrList32ScoreService.Client> pool = getClientPool();

			StrList32ScoreService.Client cli = pool.borrowClient();
			if(cli == null)
				return TMapDataResult_NO_CONNECTION;

			try {
				TMapDataResult ret = cli.rmultiGetSlice(
					bCfg.getOpHandle(), 
					keys, 
					pos, 
					count
				);
				pool.returnClient(cli);
				return ret;
			} catch(TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				retry += 1;			} catch(TException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TMapDataResult_BAD_REQUEST;			} catch(Exception ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TMapDataResult_BAD_REQUEST;
			}
		}
	}

	/**
	 * Splits the entries of a single key, not a key list, by getMaxRdAtime() and calls hasEntries
	 * for each chunk; MergeValueResult then joins the answers in chunk order. Example with a limit
	 * of 50 and 120 entries: the list goes to ZUtil.splitList with 50, and each chunk is checked
	 * against the same key.
	 */
	public TValueResult hasMEntries(String key, 
		List<TValueEntry> entries)
	{
		TClientPool.BizzConfig bCfg = getBizzCfg();

		if(entries.size() <= bCfg.getMaxRdAtime())
			return hasEntries(key, entries);

		List<TValueResult> listResults = new LinkedList<TValueResult>();

		List<List<TValueEntry>> listEntries = ZUtil.splitList(
			entries,
			bCfg.getMaxRdAtime()
		);

		for(List<TValueEntry> subEntries : listEntries) {
			TValueResult aresult = hasEntries(key, subEntries);
			// A custom error here returns that chunk's TValueResult alone, without the entries
			// from earlier chunks.
			if(ZErrorHelper.isCustomError(aresult.error))
				return aresult;	// Return first custom error encountered

			listResults.add(aresult);
		}

		return MergeValueResult(listResults);
	}

	/**
	 * One hasEntries request for the key and all entries.
	 */
	public TValueResult hasEntries(String key, 
		List<TValueEntry> entries)
	{
		TClientPool.BizzConfig bCfg = getBizzCfg();

		int retry = 0;
		while(true) {
			if(retry >= bCfg.getNRetry())
				return TValueResult_BAD_CONNECTION;

			TClientPool<StrList32ScoreService.Client> pool = getClientPool();

			StrList32ScoreService.Client cli = pool.borrowClient();
			if(cli == null)
				return TValueResult_NO_CONNECTION;

			try {
				TValueResult ret = cli.hasEntries(
					bCfg.getOpHandle(), 
					key, 
					entries
				);
				pool.returnClient(cli);
				return ret;
			} catch(TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				retry += 1;			} catch(TException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TValueResult_BAD_REQUEST;			} catch(Exception ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TValueResult_BAD_REQUEST;
			}
		}
	}

	/**
	 * Read-limited batching of entry counts; MergeMapCountResult joins the per-key count maps.
	 */
	public TMapCountResult mmultiGetCountEntries(List<String> keys)
	{
		TClientPool.BizzConfig bCfg = getBizzCfg();

		if(keys.size() <= bCfg.getMaxRdAtime())
			return multiGetCountEntries(keys);

		List<TMapCountResult> listResults = new LinkedList<TMapCountResult>();

		List<List<String>> listListKeys = ZUtil.splitList(
			keys,
			bCfg.getMaxRdAtime()
		);

		for(List<String> subListKeys : listListKeys) {
			TMapCountResult aresult = multiGetCountEntries(subListKeys);
			if(ZErrorHelper.isCustomError(aresult.error))
				return aresult;	// Return first custom error encountered

			listResults.add(aresult);
		}

		return MergeMapCountResult(listResults);
	}

	/**
	 * One multiGetCountEntries request for all keys.
	 */
	public TMapCountResult multiGetCountEntries(List<String> keys)
	{
		TClientPool.BizzConfig bCfg = getBizzCfg();

		int retry = 0;
		while(true) {
			if(retry >= bCfg.getNRetry())
				return TMapCountResult_BAD_CONNECTION;

			TClientPool<StrList32ScoreService.Client> pool = getClientPool();

			StrList32ScoreService.Client cli = pool.borrowClient();
			if(cli == null)
				return TMapCountResult_NO_CONNECTION;

			try {
				TMapCountResult ret = cli.multiGetCountEntries(
					bCfg.getOpHandle(), 
					keys
				);
				pool.returnClient(cli);
				return ret;
			} catch(TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				retry += 1;			} catch(TException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TMapCountResult_BAD_REQUEST;			} catch(Exception ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TMapCountResult_BAD_REQUEST;
			}
		}
	}

	/**
	 * Splits keys by getMaxRdAtime() and calls hasEntryInKeys with the same entry for each chunk.
	 * MergeListKeyResult concatenates the returned key lists in chunk order.
	 */
	public TListKeyResult hasEntryInMKeys(TValueEntry entry, 
		List<String> keys)
	{
		TClientPool.BizzConfig bCfg = getBizzCfg();

		if(keys.size() <= bCfg.getMaxRdAtime())
			return hasEntryInKeys(entry, keys);

		List<TListKeyResult> listResults = new LinkedList<TListKeyResult>();

		List<List<String>> listListKeys = ZUtil.splitList(
			keys,
			bCfg.getMaxRdAtime()
		);

		for(List<String> subListKeys : listListKeys) {
			TListKeyResult aresult = hasEntryInKeys(entry, subListKeys);
			if(ZErrorHelper.isCustomError(aresult.error))
				return aresult;	// Return first custom error encountered

			listResults.add(aresult);
		}

		return MergeListKeyResult(listResults);
	}

	/**
	 * One hasEntryInKeys request, checking the same entry for all keys.
	 */
	public TListKeyResult hasEntryInKeys(TValueEntry entry, 
		List<String> keys)
	{
		TClientPool.BizzConfig bCfg = getBizzCfg();

		int retry = 0;
		while(true) {
			if(retry >= bCfg.getNRetry())
				return TListKeyResult_BAD_CONNECTION;

			TClientPool<StrList32ScoreService.Client> pool = getClientPool();

			StrList32ScoreService.Client cli = pool.borrowClient();
			if(cli == null)
				return TListKeyResult_NO_CONNECTION;

			try {
				TListKeyResult ret = cli.hasEntryInKeys(
					bCfg.getOpHandle(), 
					entry, 
					keys
				);
				pool.returnClient(cli);
				return ret;
			} catch(TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				retry += 1;			} catch(TException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TListKeyResult_BAD_REQUEST;			} catch(Exception ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TListKeyResult_BAD_REQUEST;
			}
		}
	}

	/**
	 * Returns a slice as a TListEntryIDResult, with pos and count forwarded.
	 */
	public TListEntryIDResult getSliceId(String key, 
		int pos, 
		int count)
	{
		TClientPool.BizzConfig bCfg = getBizzCfg();

		int retry = 0;
		while(true) {
			if(retry >= bCfg.getNRetry())
				return TListEntryIDResult_BAD_CONNECTION;

			TClientPool<StrList32ScoreService.Client> pool = getClientPool();

			StrList32ScoreService.Client cli = pool.borrowClient();
			if(cli == null)
				return TListEntryIDResult_NO_CONNECTION;

			try {
				TListEntryIDResult ret = cli.getSliceId(
					bCfg.getOpHandle(), 
					key, 
					pos, 
					count
				);
				pool.returnClient(cli);
				return ret;
			} catch(TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				retry += 1;			} catch(TException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TListEntryIDResult_BAD_REQUEST;			} catch(Exception ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TListEntryIDResult_BAD_REQUEST;
			}
		}
	}

	/**
	 * The rgetSliceId counterpart of getSliceId.
	 */
	public TListEntryIDResult rgetSliceId(String key, 
		int pos, 
		int count)
	{
		TClientPool.BizzConfig bCfg = getBizzCfg();

		int retry = 0;
		while(true) {
			if(retry >= bCfg.getNRetry())
				return TListEntryIDResult_BAD_CONNECTION;

			TClientPool<StrList32ScoreService.Client> pool = getClientPool();

			StrList32ScoreService.Client cli = pool.borrowClient();
			if(cli == null)
				return TListEntryIDResult_NO_CONNECTION;

			try {
				TListEntryIDResult ret = cli.rgetSliceId(
					bCfg.getOpHandle(), 
					key, 
					pos, 
					count
				);
				pool.returnClient(cli);
				return ret;
			} catch(TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				retry += 1;			} catch(TException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TListEntryIDResult_BAD_REQUEST;			} catch(Exception ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TListEntryIDResult_BAD_REQUEST;
			}
		}
	}

	/**
	 * An id slice that also takes an entry, with pos and count forwarded.
	 */
	public TListEntryIDResult getSliceIdFrom(String key, 
		TValueEntry entry, 
		int pos, 
		int count)
	{
		TClientPool.BizzConfig bCfg = getBizzCfg();

		int retry = 0;
		while(true) {
			if(retry >= bCfg.getNRetry())
				return TListEntryIDResult_BAD_CONNECTION;

			TClientPool<StrList32ScoreService.Client> pool = getClientPool();

			StrList32ScoreService.Client cli = pool.borrowClient();
			if(cli == null)
				return TListEntryIDResult_NO_CONNECTION;

			try {
				TListEntryIDResult ret = cli.getSliceIdFrom(
					bCfg.getOpHandle(), 
					key, 
					entry, 
					pos, 
					count
				);
				pool.returnClient(cli);
				return ret;
			} catch(TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				retry += 1;			} catch(TException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TListEntryIDResult_BAD_REQUEST;			} catch(Exception ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TListEntryIDResult_BAD_REQUEST;
			}
		}
	}

	/**
	 * The rgetSliceIdFrom counterpart of getSliceIdFrom.
	 */
	public TListEntryIDResult rgetSliceIdFrom(String key, 
		TValueEntry entry, 
		int pos, 
		int count)
	{
		TClientPool.BizzConfig bCfg = getBizzCfg();

		int retry = 0;
		while(true) {
			if(retry >= bCfg.getNRetry())
				return TListEntryIDResult_BAD_CONNECTION;

			TClientPool<StrList32ScoreService.Client> pool = getClientPool();

			StrList32ScoreService.Client cli = pool.borrowClient();
			if(cli == null)
				return TListEntryIDResult_NO_CONNECTION;

			try {
				TListEntryIDResult ret = cli.rgetSliceIdFrom(
					bCfg.getOpHandle(), 
					key, 
					entry, 
					pos, 
					count
				);
				pool.returnClient(cli);
				return ret;
			} catch(TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				retry += 1;			} catch(TException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TListEntryIDResult_BAD_REQUEST;			} catch(Exception ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TListEntryIDResult_BAD_REQUEST;
			}
		}
	}

	/**
	 * Read-limited batching; each chunk's id map is merged with MergeMapListEntryIDResult.
	 */
	public TMapListEntryIDResult mmultiGetSliceId(List<String> keys, 
		int pos, 
		int count)
	{
		TClientPool.BizzConfig bCfg = getBizzCfg();

		if(keys.size() <= bCfg.getMaxRdAtime())
			return multiGetSliceId(keys, pos, count);

		List<TMapListEntryIDResult> listResults = new LinkedList<TMapListEntryIDResult>();

		List<List<String>> listListKeys = ZUtil.splitList(
			keys,
			bCfg.getMaxRdAtime()
		);

		for(List<String> subListKeys : listListKeys) {
			TMapListEntryIDResult aresult = multiGetSliceId(subListKeys, pos, count);
			if(ZErrorHelper.isCustomError(aresult.error))
				return aresult;	// Return first custom error encountered

			listResults.add(aresult);
		}

		return MergeMapListEntryIDResult(listResults);
	}

	/**
	 * One multiGetSliceId request for all keys.
	 */
	public TMapListEntryIDResult multiGetSliceId(List<String> keys, 
		int pos, 
		int count)
	{
		TClientPool.BizzConfig bCfg = getBizzCfg();

		int retry = 0;
		while(true) {
			if(retry >= bCfg.getNRetry())
				return TMapListEntryIDResult_BAD_CONNECTION;

			TClientPool<StrList32ScoreService.Client> pool = getClientPool();

			StrList32ScoreService.Client cli = pool.borrowClient();
			if(cli == null)
				return TMapListEntryIDResult_NO_CONNECTION;

			try {
				TMapListEntryIDResult ret = cli.multiGetSliceId(
					bCfg.getOpHandle(), 
					keys, 
					pos, 
					count
				);
				pool.returnClient(cli);
				return ret;
			} catch(TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				retry += 1;			} catch(TException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TMapListEntryIDResult_BAD_REQUEST;			} catch(Exception ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TMapListEntryIDResult_BAD_REQUEST;
			}
		}
	}

	/**
	 * rmultiGetSliceId batching with the split, stop and merge rules of mmultiGetSliceId.
	 */
	public TMapListEntryIDResult rmmultiGetSliceId(List<String> keys, 
		int pos, 
		int count)
	{
		TClientPool.BizzConfig bCfg = getBizzCfg();

		if(keys.size() <= bCfg.getMaxRdAtime())
			return rmultiGetSliceId(keys, pos, count);

		List<TMapListEntryIDResult> listResults = new LinkedList<TMapListEntryIDResult>();

		List<List<String>> listListKeys = ZUtil.splitList(
			keys,
			bCfg.getMaxRdAtime()
		);

		for(List<String> subListKeys : listListKeys) {
			TMapListEntryIDResult aresult = rmultiGetSliceId(subListKeys, pos, count);
			if(ZErrorHelper.isCustomError(aresult.error))
				return aresult;	// Return first custom error encountered

			listResults.add(aresult);
		}

		return MergeMapListEntryIDResult(listResults);
	}

	/**
	 * One rmultiGetSliceId request for all keys.
	 */
	public TMapListEntryIDResult rmultiGetSliceId(List<String> keys, 
		int pos, 
		int count)
	{
		TClientPool.BizzConfig bCfg = getBizzCfg();

		int retry = 0;
		while(true) {
			if(retry >= bCfg.getNRetry())
				return TMapListEntryIDResult_BAD_CONNECTION;

			TClientPool<StrList32ScoreService.Client> pool = getClientPool();

			StrList32ScoreService.Client cli = pool.borrowClient();
			if(cli == null)
				return TMapListEntryIDResult_NO_CONNECTION;

			try {
				TMapListEntryIDResult ret = cli.rmultiGetSliceId(
					bCfg.getOpHandle(), 
					keys, 
					pos, 
					count
				);
				pool.returnClient(cli);
				return ret;
			} catch(TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				retry += 1;			} catch(TException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TMapListEntryIDResult_BAD_REQUEST;			} catch(Exception ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TMapListEntryIDResult_BAD_REQUEST;
			}
		}
	}
}
