/*
 * Wraps a pooled TplListService Thrift client behind a facade keyed by a name. The constructor
 * registers pool defaults and list pools for that name and caches its BizzConfig. Every call then
 * borrows a Client, makes one remote call, and either gives the client back or invalidates it.
 * Data calls pass the config's op handle first and retry up to getNRetry() times, but only after
 * transport failures. Failures come back as the codes -1001, -1002 and -1003, or as shared result
 * objects holding them. The mmulti variants cut long lists by the read or write limit, call the
 * matching multi method per piece, and fold the pieces with the static Merge helpers.
 */
package com.quadeno.zing.tpllist.thrift.wrapper;

import com.quadeno.zing.common.ZErrorHelper;
import com.quadeno.zing.common.ZUtil;
import com.quadeno.zing.logger.ZLogger;
import com.quadeno.zing.thriftpool.TClientPool;
import com.quadeno.zing.thriftpool.TClientPool.BizzConfig;
import com.quadeno.zing.thriftpool.ZClientPoolUtil;
import com.quadeno.zing.tpllist.thrift.FindMed;
import com.quadeno.zing.tpllist.thrift.PutEntryOption;
import com.quadeno.zing.tpllist.thrift.SortDir;
import com.quadeno.zing.tpllist.thrift.TData;
import com.quadeno.zing.tpllist.thrift.TEntryResult;
import com.quadeno.zing.tpllist.thrift.TKeyEntry;
import com.quadeno.zing.tpllist.thrift.TListEntryIDResult;
import com.quadeno.zing.tpllist.thrift.TListKeyResult;
import com.quadeno.zing.tpllist.thrift.TMapCountResult;
import com.quadeno.zing.tpllist.thrift.TMapDataResult;
import com.quadeno.zing.tpllist.thrift.TMapErrorResult;
import com.quadeno.zing.tpllist.thrift.TMapListEntryIDResult;
import com.quadeno.zing.tpllist.thrift.TPairKey;
import com.quadeno.zing.tpllist.thrift.TValue;
import com.quadeno.zing.tpllist.thrift.TValueEntry;
import com.quadeno.zing.tpllist.thrift.TValueResult;
import com.quadeno.zing.tpllist.thrift.TplListService;
import com.quadeno.zing.tpllist.thrift.TplListService.Client;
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

public class TplListClient
{
	/**
	 * Used together with _name as the key under which ZClientPoolUtil stores defaults, pools and
	 * the business config for this wrapper.
	 */
	private static final Class _ThisClass = TplListClient.class;
	/**
	 * One logger shared by every instance, so failures from all names land in the same category.
	 */
	private static final Logger _Logger = ZLogger.getLogger(_ThisClass);

	/**
	 * Set once in the constructor and never changed. Every pool lookup and config lookup uses it,
	 * so two wrappers built with the same name share the same pools.
	 */
	private final String _name;
	/**
	 * Read once by _initialize and never refreshed afterwards. Each data call takes its retry
	 * count, op handle and batch limits from this cached object.
	 */
	private BizzConfig _bizzCfg;
	private TplListService.Client _aclient;//Dummy

	public TplListClient(String name)
	{
		// Plain Java assert, checked only when the JVM runs with assertions enabled. Without them,
		// a null or empty name goes straight on to ZClientPoolUtil.
		assert (name != null && !name.isEmpty());
		_name = name;
		// Runs inside the constructor, so _bizzCfg is filled before any API method can read it
		// through getBizzCfg.
		_initialize();
	}

	/**
	 * Returns the name this wrapper was built with. That name is the key for its pools and config.
	 */
	public String getName()
	{
		return _name;
	}

	/**
	 * Sets up in a fixed order: default pool properties first, then the pools for this name, then
	 * the business config. All three calls use the same class and name key.
	 */
	private void _initialize()
	{
		// Registers defaults for this class and name before the pools are requested below. The
		// numeric arguments are passed through as written.
		ZClientPoolUtil.SetDefaultPoolProp(_ThisClass, _name, null, null, 5000, 3, 50, 10);
		// Client.Factory is the Thrift-generated factory, which lets the pool create
		// TplListService clients for the pools under this key.
		ZClientPoolUtil.GetListPools(_ThisClass, _name, new Client.Factory());
		// Cached here so the API methods can read it without asking ZClientPoolUtil again on every
		// call.
		_bizzCfg = ZClientPoolUtil.GetBizzCfg(_ThisClass, _name);
	}

	/**
	 * Asks ZClientPoolUtil for the pool on every call instead of holding it in a field. The cast
	 * to TClientPool<Client> is unchecked and relies on the pools having been built with
	 * Client.Factory.
	 */
	private TClientPool<Client> getClientPool()
	{
		return (TClientPool<Client>) ZClientPoolUtil.GetPool(_ThisClass, _name);
	}

	/**
	 * Returns the cached config, never a freshly loaded one. The retry loops read getNRetry() from
	 * it on each iteration of their loop test.
	 */
	private BizzConfig getBizzCfg()
	{
		return _bizzCfg;
	}

	/**
	 * Returned when the pool hands out no client. There is one instance per result type, shared by
	 * every caller and every wrapper, so callers must only read it.
	 */
	public static final TValueResult TValueResult_NO_CONNECTION
		= new TValueResult(-1001);

	public static final TMapErrorResult TMapErrorResult_NO_CONNECTION
		= new TMapErrorResult(-1001);

	public static final TMapDataResult TMapDataResult_NO_CONNECTION
		= new TMapDataResult(-1001);

	/**
	 * Returned once every attempt has ended in a transport exception, or when the retry count
	 * allows no attempt at all.
	 */
	public static final TValueResult TValueResult_BAD_CONNECTION
		= new TValueResult(-1002);

	public static final TMapErrorResult TMapErrorResult_BAD_CONNECTION
		= new TMapErrorResult(-1002);

	public static final TMapDataResult TMapDataResult_BAD_CONNECTION
		= new TMapDataResult(-1002);

	/**
	 * Returned at once when the remote call throws a TException that is not a transport exception,
	 * or any other exception. No retry follows.
	 */
	public static final TValueResult TValueResult_BAD_REQUEST
		= new TValueResult(-1003);

	public static final TMapErrorResult TMapErrorResult_BAD_REQUEST
		= new TMapErrorResult(-1003);

	public static final TMapDataResult TMapDataResult_BAD_REQUEST
		= new TMapDataResult(-1003);


	////////////////////////////////////////////////////////////////////////////
	///////////////////////// HELPER's //////////////////////////////////
	////////////////////////////////////////////////////////////////////////////
	private static void Log(Priority level, Throwable t)
	{
		// Passes a null message, so only the throwable and its stack trace appear in the log.
		_Logger.log(level, null, t);
	}

	/**
	 * The retry index is zero-based. On the first attempt (retry 0) the throwable is logged bare.
	 * On later attempts the text names the index, for example "Request's still failed at retry 2"
	 * on the third attempt.
	 */
	private static void Log(Priority level, Throwable t, int retry)
	{
		if (retry > 0)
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
	 * Folds chunk results from mmultiGet, mmultiGetCache, mmultiGetSlice, rmmultiGetSlice and
	 * syn_mmultiPop into one new result. A null list gives null. An empty list skips the loop, so
	 * error stays 0 and the maps keep whatever the no-argument constructor gave them.
	 */
	public static TMapDataResult MergeMapDataResult(List<TMapDataResult> listResults)
	{
		if (listResults == null)
		{
			return null;
		}//if
		TMapDataResult ret = new TMapDataResult();
		// Starts the fold at 0. Each element's error is then combined in list order through
		// ZUtil.mergeError with the value built so far.
		ret.error = 0;
		for (TMapDataResult aresult : listResults)
		{
			ret.error = ZUtil.mergeError(ret.error, aresult.error);
			// The accumulated map is passed first, so the first element merges into the
			// still-unset map of the fresh result. How keys are combined is up to ZUtil.mergeMap.
			ret.dataMap = ZUtil.mergeMap(ret.dataMap, aresult.dataMap);
			ret.errorMap = ZUtil.mergeMap(ret.errorMap, aresult.errorMap);
		}//for
		return ret;
	}

	/**
	 * Same fold as MergeMapDataResult, but there is only an errorMap to merge. It combines the
	 * chunk results of every syn_mmulti method and of mmultiExist.
	 */
	public static TMapErrorResult MergeMapErrorResult(List<TMapErrorResult> listResults)
	{
		if (listResults == null)
		{
			return null;
		}//if
		TMapErrorResult ret = new TMapErrorResult();
		// The fold begins at 0, so the outcome depends only on what ZUtil.mergeError makes of the
		// element errors in order.
		ret.error = 0;
		for (TMapErrorResult aresult : listResults)
		{
			ret.error = ZUtil.mergeError(ret.error, aresult.error);
			ret.errorMap = ZUtil.mergeMap(ret.errorMap, aresult.errorMap);
		}//for
		return ret;
	}

	/**
	 * A second set of shared constants for the entry, count, key-list and entry-ID result types.
	 * It uses the same three codes as the first set.
	 */
	public static final TEntryResult TEntryResult_NO_CONNECTION
		= new TEntryResult(-1001);

	public static final TMapCountResult TMapCountResult_NO_CONNECTION
		= new TMapCountResult(-1001);

	public static final TListKeyResult TListKeyResult_NO_CONNECTION
		= new TListKeyResult(-1001);

	public static final TListEntryIDResult TListEntryIDResult_NO_CONNECTION
		= new TListEntryIDResult(-1001);

	public static final TMapListEntryIDResult TMapListEntryIDResult_NO_CONNECTION
		= new TMapListEntryIDResult(-1001);

	/**
	 * Returned by the entry, count, key-list and ID methods after all attempts have ended in
	 * transport exceptions.
	 */
	public static final TEntryResult TEntryResult_BAD_CONNECTION
		= new TEntryResult(-1002);

	public static final TMapCountResult TMapCountResult_BAD_CONNECTION
		= new TMapCountResult(-1002);

	public static final TListKeyResult TListKeyResult_BAD_CONNECTION
		= new TListKeyResult(-1002);

	public static final TListEntryIDResult TListEntryIDResult_BAD_CONNECTION
		= new TListEntryIDResult(-1002);

	public static final TMapListEntryIDResult TMapListEntryIDResult_BAD_CONNECTION
		= new TMapListEntryIDResult(-1002);

	/**
	 * Returned by the entry, count, key-list and ID methods on any non-transport exception. It is
	 * the same instance for all callers.
	 */
	public static final TEntryResult TEntryResult_BAD_REQUEST
		= new TEntryResult(-1003);

	public static final TMapCountResult TMapCountResult_BAD_REQUEST
		= new TMapCountResult(-1003);

	public static final TListKeyResult TListKeyResult_BAD_REQUEST
		= new TListKeyResult(-1003);

	public static final TListEntryIDResult TListEntryIDResult_BAD_REQUEST
		= new TListEntryIDResult(-1003);

	public static final TMapListEntryIDResult TMapListEntryIDResult_BAD_REQUEST
		= new TMapListEntryIDResult(-1003);

	/**
	 * Combines TMapCountResult chunks for mmultiGetCountEntries. Both dataMap and errorMap pass
	 * through ZUtil.mergeMap, and a null input list returns null.
	 */
	public static TMapCountResult MergeMapCountResult(List<TMapCountResult> listResults)
	{
		if (listResults == null)
		{
			return null;
		}//if
		TMapCountResult ret = new TMapCountResult();
		ret.error = 0;
		for (TMapCountResult aresult : listResults)
		{
			ret.error = ZUtil.mergeError(ret.error, aresult.error);
			ret.dataMap = ZUtil.mergeMap(ret.dataMap, aresult.dataMap);
			ret.errorMap = ZUtil.mergeMap(ret.errorMap, aresult.errorMap);
		}//for
		return ret;
	}

	/**
	 * Combines TListKeyResult chunks for hasEntryInMKeys. The keys lists are joined by
	 * ZUtil.mergeList in chunk order, and error maps and codes are folded as in the other Merge
	 * helpers.
	 */
	public static TListKeyResult MergeListKeyResult(List<TListKeyResult> listResults)
	{
		if (listResults == null)
		{
			return null;
		}//if
		TListKeyResult ret = new TListKeyResult();
		ret.error = 0;
		for (TListKeyResult aresult : listResults)
		{
			ret.error = ZUtil.mergeError(ret.error, aresult.error);
			ret.keys = ZUtil.mergeList(ret.keys, aresult.keys);
			ret.errorMap = ZUtil.mergeMap(ret.errorMap, aresult.errorMap);
		}//for
		return ret;
	}

	/**
	 * Appends dataList's entries onto out and returns out. It creates out, or its list, on demand.
	 * Example: out null and dataList with 3 entries gives a new TValue holding those 3. A second
	 * call with 2 entries then gives 5.
	 */
	public static TValue MergeValueEntries(TValue out, TValue dataList)
	{
		// A null dataList, a null entry list or an empty entry list leaves out untouched. In that
		// case out may still be null when it is returned.
		if ((dataList != null) && (dataList.entries != null) && (!dataList.entries.isEmpty()))
		{
			if (out == null)
			{
				out = new TValue();
			}
			if (out.entries == null)
			{
				// The list is sized to the first non-empty batch. Later batches grow it through
				// addAll.
				out.setEntries(new ArrayList(dataList.entries.size()));
			}
			// Adds the same entry objects by reference. No entry is copied, so changing an entry
			// later shows up in both values.
			out.entries.addAll(dataList.entries);
		}//if
		return out;
	}

	/**
	 * Folds hasEntries chunk results for hasMEntries. Codes go through ZUtil.mergeError, and
	 * values are joined in chunk order by MergeValueEntries. If no chunk carries entries,
	 * ret.value stays null.
	 */
	public static TValueResult MergeValueResult(List<TValueResult> listResults)
	{
		if (listResults == null)
		{
			return null;
		}//if
		TValueResult ret = new TValueResult();
		ret.error = 0;
		for (TValueResult aresult : listResults)
		{
			ret.error = ZUtil.mergeError(ret.error, aresult.error);
			ret.value = MergeValueEntries(ret.value, aresult.value);
		}//for
		return ret;
	}

	/**
	 * Combines TMapListEntryIDResult chunks for mmultiGetSliceId and rmmultiGetSliceId. It follows
	 * the same null-in, null-out and fold-from-0 rules as the other map merges.
	 */
	public static TMapListEntryIDResult MergeMapListEntryIDResult(List<
		TMapListEntryIDResult> listResults)
	{
		if (listResults == null)
		{
			return null;
		}//if
		TMapListEntryIDResult ret = new TMapListEntryIDResult();
		ret.error = 0;
		for (TMapListEntryIDResult aresult : listResults)
		{
			ret.error = ZUtil.mergeError(ret.error, aresult.error);
			ret.dataMap = ZUtil.mergeMap(ret.dataMap, aresult.dataMap);
			ret.errorMap = ZUtil.mergeMap(ret.errorMap, aresult.errorMap);
		}//for
		return ret;
	}



	////////////////////////////////////////////////////////////////////////////
	///////////////////////// SYSTEM API'S //////////////////////////////////
	////////////////////////////////////////////////////////////////////////////

	public int ping()
	{
		TClientPool<Client> pool = getClientPool();
		// The borrowed client belongs to this call until it is given back or invalidated below.
		// Each exit path that catches does exactly one of the two.
		Client cli = pool.borrowClient();
		if (cli == null)
		{
			return -1001;
		}
		try
		{
			cli.ping();
			// Handed back only after the remote call has finished. A client that threw is never
			// given back to the pool.
			pool.returnClient(cli);
			return 0;
		}
		catch (TTransportException ex)
		{
			// Invalidated instead of returned, so the pool does not hand this broken connection to
			// the next borrower.
			pool.invalidateClient(cli, ex);
			Log(Priority.ERROR, ex);
			return -1002;
		}
		catch (TException ex)
		{
			// For a non-transport TException the client is also discarded, not reused.
			pool.invalidateClient(cli, ex);
			Log(Priority.ERROR, ex);
			return -1003;
		}
	}

	/**
	 * Makes a single attempt. Null is returned for a missing client and for both kinds of Thrift
	 * failure, so only the log tells the causes apart.
	 */
	public String getIfSig()
	{
		TClientPool<Client> pool = getClientPool();
		Client cli = pool.borrowClient();
		if (cli == null)
		{
			return null;
		}
		try
		{
			// The signature string comes straight from the server and is passed on unchanged.
			String ret = cli.getIfSig();
			pool.returnClient(cli);
			return ret;
		}
		catch (TTransportException ex)
		{
			pool.invalidateClient(cli, ex);
			Log(Priority.ERROR, ex);
			return null;
		}
		catch (TException ex)
		{
			pool.invalidateClient(cli, ex);
			Log(Priority.ERROR, ex);
			return null;
		}
	}

	/**
	 * Makes a single attempt. It returns the server's TAppInfo, or null when no client is
	 * available or a Thrift exception occurs. Only Thrift exceptions are caught here.
	 */
	public TAppInfo getAppInfo()
	{
		TClientPool<Client> pool = getClientPool();
		Client cli = pool.borrowClient();
		if (cli == null)
		{
			return null;
		}
		try
		{
			TAppInfo ret = cli.getAppInfo();
			pool.returnClient(cli);
			return ret;
		}
		catch (TTransportException ex)
		{
			pool.invalidateClient(cli, ex);
			Log(Priority.ERROR, ex);
			return null;
		}
		catch (TException ex)
		{
			pool.invalidateClient(cli, ex);
			Log(Priority.ERROR, ex);
			return null;
		}
	}

	/**
	 * Works like getAppInfo but fetches connection information. The client goes back to the pool
	 * only when the call succeeds.
	 */
	public TAppConnInfo getAppConnInfo()
	{
		TClientPool<Client> pool = getClientPool();
		Client cli = pool.borrowClient();
		if (cli == null)
		{
			return null;
		}
		try
		{
			TAppConnInfo ret = cli.getAppConnInfo();
			pool.returnClient(cli);
			return ret;
		}
		catch (TTransportException ex)
		{
			pool.invalidateClient(cli, ex);
			Log(Priority.ERROR, ex);
			return null;
		}
		catch (TException ex)
		{
			pool.invalidateClient(cli, ex);
			Log(Priority.ERROR, ex);
			return null;
		}
	}

	/**
	 * Fetches the service state in one attempt. Callers must check for null, because every failure
	 * path yields null instead of a state value.
	 */
	public TServiceState getServiceState()
	{
		TClientPool<Client> pool = getClientPool();
		Client cli = pool.borrowClient();
		if (cli == null)
		{
			return null;
		}
		try
		{
			TServiceState ret = cli.getServiceState();
			pool.returnClient(cli);
			return ret;
		}
		catch (TTransportException ex)
		{
			pool.invalidateClient(cli, ex);
			Log(Priority.ERROR, ex);
			return null;
		}
		catch (TException ex)
		{
			pool.invalidateClient(cli, ex);
			Log(Priority.ERROR, ex);
			return null;
		}
	}

	/**
	 * Makes a single attempt and returns the sequence as a long. The codes -1001, -1002 and -1003
	 * come back through the same return value.
	 */
	public long getReqSeq()
	{
		TClientPool<Client> pool = getClientPool();
		Client cli = pool.borrowClient();
		if (cli == null)
		{
			return -1001;
		}
		try
		{
			// The value comes from the server. The pool's client is given back only once it has
			// been read successfully.
			long ret = cli.getReqSeq();
			pool.returnClient(cli);
			return ret;
		}
		catch (TTransportException ex)
		{
			pool.invalidateClient(cli, ex);
			Log(Priority.ERROR, ex);
			return -1002;
		}
		catch (TException ex)
		{
			pool.invalidateClient(cli, ex);
			Log(Priority.ERROR, ex);
			return -1003;
		}
	}

	/**
	 * Works like getReqSeq but reads the enqueue sequence. It makes no retry, and failures are
	 * mapped to the same three negative codes.
	 */
	public long getEnqueSeq()
	{
		TClientPool<Client> pool = getClientPool();
		Client cli = pool.borrowClient();
		if (cli == null)
		{
			return -1001;
		}
		try
		{
			long ret = cli.getEnqueSeq();
			pool.returnClient(cli);
			return ret;
		}
		catch (TTransportException ex)
		{
			pool.invalidateClient(cli, ex);
			Log(Priority.ERROR, ex);
			return -1002;
		}
		catch (TException ex)
		{
			pool.invalidateClient(cli, ex);
			Log(Priority.ERROR, ex);
			return -1003;
		}
	}

	/**
	 * Reads the dequeue sequence in one attempt. It uses the same borrow, call, and
	 * return-or-invalidate pattern as the other system calls.
	 */
	public long getDequeSeq()
	{
		TClientPool<Client> pool = getClientPool();
		Client cli = pool.borrowClient();
		if (cli == null)
		{
			return -1001;
		}
		try
		{
			long ret = cli.getDequeSeq();
			pool.returnClient(cli);
			return ret;
		}
		catch (TTransportException ex)
		{
			pool.invalidateClient(cli, ex);
			Log(Priority.ERROR, ex);
			return -1002;
		}
		catch (TException ex)
		{
			pool.invalidateClient(cli, ex);
			Log(Priority.ERROR, ex);
			return -1003;
		}
	}


	////////////////////////////////////////////////////////////////////////////
	///////////////////////// COMMON API'S //////////////////////////////////
	////////////////////////////////////////////////////////////////////////////

	public int ow_put(String key, TValue tvalue, PutPolicy pp)
	{
		BizzConfig bCfg = getBizzCfg();
		// If getNRetry() is 0 or negative the body never runs. The method then returns -1002
		// without contacting the server.
		for (int retry = 0; retry < bCfg.getNRetry(); retry++)
		{
			// The pool is looked up again on each attempt, so a retry always borrows through the
			// current lookup result.
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			// A missing client ends the whole call at once with -1001, even in the middle of the
			// retries. Earlier transport failures in the same call are not reported.
			if (cli == null)
			{
				return -1001;
			}
			try
			{
				// The op handle from the config is always the first argument. This remote method
				// returns nothing, so success is reported as the literal 0.
				cli.ow_put(bCfg.getOpHandle(), key, tvalue, pp);
				pool.returnClient(cli);
				return 0;
			}
			catch (TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch (TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
			catch (Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
		}//for
		// Reached only when every attempt ended in a transport exception, or when no attempt was
		// made.
		return -1002;
	}

	/**
	 * Removes a key through the one-way style call. The result is 0 when the call returns, and the
	 * server sends no status back.
	 */
	public int ow_remove(String key)
	{
		BizzConfig bCfg = getBizzCfg();
		for (int retry = 0; retry < bCfg.getNRetry(); retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if (cli == null)
			{
				return -1001;
			}
			try
			{
				cli.ow_remove(bCfg.getOpHandle(), key);
				pool.returnClient(cli);
				return 0;
			}
			catch (TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch (TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
			catch (Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
		}//for
		return -1002;
	}

	/**
	 * Sends a load request for one key using the same retry loop. Success is 0 because the remote
	 * method returns void.
	 */
	public int ow_load(String key)
	{
		BizzConfig bCfg = getBizzCfg();
		for (int retry = 0; retry < bCfg.getNRetry(); retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if (cli == null)
			{
				return -1001;
			}
			try
			{
				cli.ow_load(bCfg.getOpHandle(), key);
				pool.returnClient(cli);
				return 0;
			}
			catch (TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch (TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
			catch (Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
		}//for
		return -1002;
	}

	/**
	 * Forwards both keys and swapNull unchanged. The wrapper adds only retries and the mapping of
	 * errors to codes.
	 */
	public int ow_swapKey(String key1, String key2, boolean swapNull)
	{
		BizzConfig bCfg = getBizzCfg();
		for (int retry = 0; retry < bCfg.getNRetry(); retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if (cli == null)
			{
				return -1001;
			}
			try
			{
				cli.ow_swapKey(bCfg.getOpHandle(), key1, key2, swapNull);
				pool.returnClient(cli);
				return 0;
			}
			catch (TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch (TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
			catch (Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
		}//for
		return -1002;
	}

	/**
	 * Passes the source key, target key, put policy and remIfNull through unchanged. The result is
	 * 0 once the call completes without an exception.
	 */
	public int ow_copyKey(String key1, String key2, PutPolicy policy, boolean remIfNull)
	{
		BizzConfig bCfg = getBizzCfg();
		for (int retry = 0; retry < bCfg.getNRetry(); retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if (cli == null)
			{
				return -1001;
			}
			try
			{
				cli.ow_copyKey(bCfg.getOpHandle(), key1, key2, policy, remIfNull);
				pool.returnClient(cli);
				return 0;
			}
			catch (TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch (TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
			catch (Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
		}//for
		return -1002;
	}

	/**
	 * Sends a list of TData in pieces no larger than getMaxWrAtime(). Example with codes: if the
	 * pieces return 0, A and then 0, where A fails isFail but not isCustomError, the result is A.
	 */
	public int ow_mmultiPut(List<TData> listData, PutPolicy pp)
	{
		BizzConfig bCfg = getBizzCfg();
		// Lists at or under the limit, including an empty list, make a single ow_multiPut call. A
		// null listData throws NullPointerException here before any request is sent.
		if (listData.size() <= bCfg.getMaxWrAtime())
		{
			return ow_multiPut(listData, pp);
		}//if
		// Stays 0 unless some piece reports a failure. Only the most recent failing code is kept.
		int lastError = 0;
		// The write limit is handed to ZUtil.splitList. Each sublist it yields is sent in order,
		// one after another, on the calling thread.
		List<List<TData>> listListData = ZUtil.splitList(listData, bCfg.getMaxWrAtime());
		for (List<TData> subListData : listListData)
		{
			int error = ow_multiPut(subListData, pp);
			// A code for which ZErrorHelper.isCustomError holds stops the loop. Pieces already
			// sent remain applied on the server, and the rest are never sent.
			if (ZErrorHelper.isCustomError(error))
			{
				return error;
			}
			else if (ZErrorHelper.isFail(error))
			{
				lastError = error;
			}
		}//for
		// Gives 0 only when no piece failed. If pieces 1 and 3 failed with A and B, the caller
		// sees B only.
		return lastError;
	}

	/**
	 * Sends one whole list in a single remote request, with the usual transport-only retry.
	 * ow_mmultiPut calls it once per piece.
	 */
	public int ow_multiPut(List<TData> listData, PutPolicy pp)
	{
		BizzConfig bCfg = getBizzCfg();
		for (int retry = 0; retry < bCfg.getNRetry(); retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if (cli == null)
			{
				return -1001;
			}
			try
			{
				cli.ow_multiPut(bCfg.getOpHandle(), listData, pp);
				pool.returnClient(cli);
				return 0;
			}
			catch (TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch (TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
			catch (Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
		}//for
		return -1002;
	}

	/**
	 * Same splitting scheme as ow_mmultiPut, applied to keys and capped by the write limit. An
	 * early stop leaves some keys removed and others untouched.
	 */
	public int ow_mmultiRemove(List<String> listKey)
	{
		BizzConfig bCfg = getBizzCfg();
		if (listKey.size() <= bCfg.getMaxWrAtime())
		{
			// The fast path makes one call with the whole key list, with no splitting and no
			// lastError bookkeeping.
			return ow_multiRemove(listKey);
		}//if
		int lastError = 0;
		List<List<String>> listListKeys
			= ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
		for (List<String> subListKeys : listListKeys)
		{
			int error = ow_multiRemove(subListKeys);
			if (ZErrorHelper.isCustomError(error))
			{
				return error;
			}
			else if (ZErrorHelper.isFail(error))
			{
				lastError = error;
			}
		}//for
		return lastError;
	}

	/**
	 * Removes every key in listKey in one request. It returns 0, -1001, -1002 or -1003 according
	 * to the standard retry rules.
	 */
	public int ow_multiRemove(List<String> listKey)
	{
		BizzConfig bCfg = getBizzCfg();
		for (int retry = 0; retry < bCfg.getNRetry(); retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if (cli == null)
			{
				return -1001;
			}
			try
			{
				cli.ow_multiRemove(bCfg.getOpHandle(), listKey);
				pool.returnClient(cli);
				return 0;
			}
			catch (TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch (TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
			catch (Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
		}//for
		return -1002;
	}

	/**
	 * Loads are capped by getMaxRdAtime(), not the write limit. The same list can therefore be cut
	 * differently here than in ow_mmultiRemove.
	 */
	public int ow_mmultiLoad(List<String> listKey)
	{
		BizzConfig bCfg = getBizzCfg();
		if (listKey.size() <= bCfg.getMaxRdAtime())
		{
			return ow_multiLoad(listKey);
		}//if
		int lastError = 0;
		List<List<String>> listListKeys
			= ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
		for (List<String> subListKeys : listListKeys)
		{
			int error = ow_multiLoad(subListKeys);
			// Stops at the first piece whose code is a custom error. Other failing codes keep the
			// loop running.
			if (ZErrorHelper.isCustomError(error))
			{
				return error;
			}
			else if (ZErrorHelper.isFail(error))
			{
				lastError = error;
			}
		}//for
		return lastError;
	}

	/**
	 * Sends a batch load request. The server returns nothing, so the 0 only means that the Thrift
	 * call completed.
	 */
	public int ow_multiLoad(List<String> listKey)
	{
		BizzConfig bCfg = getBizzCfg();
		for (int retry = 0; retry < bCfg.getNRetry(); retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if (cli == null)
			{
				return -1001;
			}
			try
			{
				cli.ow_multiLoad(bCfg.getOpHandle(), listKey);
				pool.returnClient(cli);
				return 0;
			}
			catch (TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch (TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
			catch (Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
		}//for
		return -1002;
	}

	/**
	 * Each TPairKey is one swap. Pairs are split by the write limit, and swapNull applies to every
	 * piece alike.
	 */
	public int ow_mmultiSwapKey(List<TPairKey> listPairKey, boolean swapNull)
	{
		BizzConfig bCfg = getBizzCfg();
		if (listPairKey.size() <= bCfg.getMaxWrAtime())
		{
			return ow_multiSwapKey(listPairKey, swapNull);
		}//if
		int lastError = 0;
		List<List<TPairKey>> listListPairKey
			= ZUtil.splitList(listPairKey, bCfg.getMaxWrAtime());
		for (List<TPairKey> subListPairKey : listListPairKey)
		{
			int error = ow_multiSwapKey(subListPairKey, swapNull);
			if (ZErrorHelper.isCustomError(error))
			{
				return error;
			}
			else if (ZErrorHelper.isFail(error))
			{
				lastError = error;
			}
		}//for
		return lastError;
	}

	/**
	 * Copies many key pairs in write-limited pieces. policy and remIfNull are passed unchanged to
	 * every piece.
	 */
	public int ow_mmultiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull)
	{
		BizzConfig bCfg = getBizzCfg();
		if (listPairKey.size() <= bCfg.getMaxWrAtime())
		{
			return ow_multiCopyKey(listPairKey, policy, remIfNull);
		}//if
		int lastError = 0;
		List<List<TPairKey>> listListPairKey
			= ZUtil.splitList(listPairKey, bCfg.getMaxWrAtime());
		for (List<TPairKey> subListPairKey : listListPairKey)
		{
			int error = ow_multiCopyKey(subListPairKey, policy, remIfNull);
			if (ZErrorHelper.isCustomError(error))
			{
				return error;
			}
			else if (ZErrorHelper.isFail(error))
			{
				lastError = error;
			}
		}//for
		return lastError;
	}

	/**
	 * Sends all pairs in one one-way request with the standard retries. ow_mmultiSwapKey calls it
	 * per piece.
	 */
	public int ow_multiSwapKey(List<TPairKey> listPairKey, boolean swapNull)
	{
		BizzConfig bCfg = getBizzCfg();
		for (int retry = 0; retry < bCfg.getNRetry(); retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if (cli == null)
			{
				return -1001;
			}
			try
			{
				cli.ow_multiSwapKey(bCfg.getOpHandle(), listPairKey, swapNull);
				pool.returnClient(cli);
				return 0;
			}
			catch (TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch (TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
			catch (Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
		}//for
		return -1002;
	}

	/**
	 * Single-request form of the pair copy. A transport failure retries the whole list, not just
	 * some pairs.
	 */
	public int ow_multiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull)
	{
		BizzConfig bCfg = getBizzCfg();
		for (int retry = 0; retry < bCfg.getNRetry(); retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if (cli == null)
			{
				return -1001;
			}
			try
			{
				cli.ow_multiCopyKey(bCfg.getOpHandle(), listPairKey, policy, remIfNull);
				pool.returnClient(cli);
				return 0;
			}
			catch (TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch (TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
			catch (Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
		}//for
		return -1002;
	}

	/**
	 * Removes one key's cache entry through the one-way call. The codes follow the same retry
	 * rules as ow_remove.
	 */
	public int ow_removeCache(String key)
	{
		BizzConfig bCfg = getBizzCfg();
		for (int retry = 0; retry < bCfg.getNRetry(); retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if (cli == null)
			{
				return -1001;
			}
			try
			{
				cli.ow_removeCache(bCfg.getOpHandle(), key);
				pool.returnClient(cli);
				return 0;
			}
			catch (TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch (TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
			catch (Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
		}//for
		return -1002;
	}

	/**
	 * Splits cache removals by the write limit. A custom error on any piece ends the call with
	 * that code.
	 */
	public int ow_mmultiRemoveCache(List<String> listKey)
	{
		BizzConfig bCfg = getBizzCfg();
		if (listKey.size() <= bCfg.getMaxWrAtime())
		{
			return ow_multiRemoveCache(listKey);
		}//if
		int lastError = 0;
		List<List<String>> listListKeys
			= ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
		for (List<String> subListKeys : listListKeys)
		{
			int error = ow_multiRemoveCache(subListKeys);
			if (ZErrorHelper.isCustomError(error))
			{
				return error;
			}
			else if (ZErrorHelper.isFail(error))
			{
				lastError = error;
			}
		}//for
		return lastError;
	}

	/**
	 * Sends the whole cache-removal list at once. A transport failure resends the full list on the
	 * next attempt.
	 */
	public int ow_multiRemoveCache(List<String> listKey)
	{
		BizzConfig bCfg = getBizzCfg();
		for (int retry = 0; retry < bCfg.getNRetry(); retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if (cli == null)
			{
				return -1001;
			}
			try
			{
				cli.ow_multiRemoveCache(bCfg.getOpHandle(), listKey);
				pool.returnClient(cli);
				return 0;
			}
			catch (TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch (TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
			catch (Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
		}//for
		return -1002;
	}

	/**
	 * Unlike ow_put, passes the server's long return value straight to the caller. Only when the
	 * wrapper itself fails does it put -1001, -1002 or -1003 in its place.
	 */
	public long put(String key, TValue tvalue, PutPolicy pp)
	{
		BizzConfig bCfg = getBizzCfg();
		for (int retry = 0; retry < bCfg.getNRetry(); retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if (cli == null)
			{
				return -1001;
			}
			try
			{
				// The server's value is read before the client goes back to the pool. An exception
				// here skips the return and goes to the catches.
				long ret = cli.put(bCfg.getOpHandle(), key, tvalue, pp);
				pool.returnClient(cli);
				return ret;
			}
			catch (TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch (TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
			catch (Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
		}//for
		return -1002;
	}

	/**
	 * Returns the server's long for the removal. A transport failure on every one of getNRetry()
	 * attempts gives -1002.
	 */
	public long remove(String key)
	{
		BizzConfig bCfg = getBizzCfg();
		for (int retry = 0; retry < bCfg.getNRetry(); retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if (cli == null)
			{
				return -1001;
			}
			try
			{
				long ret = cli.remove(bCfg.getOpHandle(), key);
				pool.returnClient(cli);
				return ret;
			}
			catch (TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch (TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
			catch (Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
		}//for
		return -1002;
	}

	/**
	 * Forwards a load for one key and returns the server's long. Retries happen only for transport
	 * exceptions.
	 */
	public long load(String key)
	{
		BizzConfig bCfg = getBizzCfg();
		for (int retry = 0; retry < bCfg.getNRetry(); retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if (cli == null)
			{
				return -1001;
			}
			try
			{
				long ret = cli.load(bCfg.getOpHandle(), key);
				pool.returnClient(cli);
				return ret;
			}
			catch (TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch (TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
			catch (Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
		}//for
		return -1002;
	}

	/**
	 * Returns the server's long for the swap of key1 and key2. swapNull is passed through without
	 * being read here.
	 */
	public long swapKey(String key1, String key2, boolean swapNull)
	{
		BizzConfig bCfg = getBizzCfg();
		for (int retry = 0; retry < bCfg.getNRetry(); retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if (cli == null)
			{
				return -1001;
			}
			try
			{
				long ret = cli.swapKey(bCfg.getOpHandle(), key1, key2, swapNull);
				pool.returnClient(cli);
				return ret;
			}
			catch (TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch (TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
			catch (Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
		}//for
		return -1002;
	}

	/**
	 * Returns the server's result of copying key1 to key2 under the given policy. The usual codes
	 * replace it only when the wrapper fails.
	 */
	public long copyKey(String key1, String key2, PutPolicy policy, boolean remIfNull)
	{
		BizzConfig bCfg = getBizzCfg();
		for (int retry = 0; retry < bCfg.getNRetry(); retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if (cli == null)
			{
				return -1001;
			}
			try
			{
				long ret = cli.copyKey(bCfg.getOpHandle(), key1, key2, policy, remIfNull);
				pool.returnClient(cli);
				return ret;
			}
			catch (TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch (TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
			catch (Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
		}//for
		return -1002;
	}

	/**
	 * Long-valued counterpart of ow_mmultiPut. A piece's return value becomes lastError only when
	 * ZErrorHelper.isFail accepts it. Other values, including successful ones, are dropped, so a
	 * fully successful split call returns 0, not any server value.
	 */
	public long mmultiPut(List<TData> listData, PutPolicy pp)
	{
		BizzConfig bCfg = getBizzCfg();
		if (listData.size() <= bCfg.getMaxWrAtime())
		{
			// Unsplit lists return multiPut's own long unchanged, success values included.
			return multiPut(listData, pp);
		}//if
		long lastError = 0;
		List<List<TData>> listListData = ZUtil.splitList(listData, bCfg.getMaxWrAtime());
		for (List<TData> subListData : listListData)
		{
			long error = multiPut(subListData, pp);
			if (ZErrorHelper.isCustomError(error))
			{
				return error;
			}
			else if (ZErrorHelper.isFail(error))
			{
				lastError = error;
			}
		}//for
		return lastError;
	}

	/**
	 * One request for the full list. The server's long comes back as it is, unlike ow_multiPut,
	 * which discards it.
	 */
	public long multiPut(List<TData> listData, PutPolicy pp)
	{
		BizzConfig bCfg = getBizzCfg();
		for (int retry = 0; retry < bCfg.getNRetry(); retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if (cli == null)
			{
				return -1001;
			}
			try
			{
				long ret = cli.multiPut(bCfg.getOpHandle(), listData, pp);
				pool.returnClient(cli);
				return ret;
			}
			catch (TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch (TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
			catch (Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
		}//for
		return -1002;
	}

	/**
	 * Splits key removals by the write limit. Only custom errors end the loop early, and the
	 * result is the last failing code or 0.
	 */
	public long mmultiRemove(List<String> listKey)
	{
		BizzConfig bCfg = getBizzCfg();
		if (listKey.size() <= bCfg.getMaxWrAtime())
		{
			return multiRemove(listKey);
		}//if
		long lastError = 0;
		List<List<String>> listListKeys
			= ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
		for (List<String> subListKeys : listListKeys)
		{
			long error = multiRemove(subListKeys);
			if (ZErrorHelper.isCustomError(error))
			{
				return error;
			}
			else if (ZErrorHelper.isFail(error))
			{
				lastError = error;
			}
		}//for
		return lastError;
	}

	/**
	 * Removes all given keys in one request and returns the server's long.
	 */
	public long multiRemove(List<String> listKey)
	{
		BizzConfig bCfg = getBizzCfg();
		for (int retry = 0; retry < bCfg.getNRetry(); retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if (cli == null)
			{
				return -1001;
			}
			try
			{
				long ret = cli.multiRemove(bCfg.getOpHandle(), listKey);
				pool.returnClient(cli);
				return ret;
			}
			catch (TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch (TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
			catch (Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
		}//for
		return -1002;
	}

	/**
	 * Uses the read limit for splitting, like ow_mmultiLoad, but works with long codes.
	 */
	public long mmultiLoad(List<String> listKey)
	{
		BizzConfig bCfg = getBizzCfg();
		if (listKey.size() <= bCfg.getMaxRdAtime())
		{
			return multiLoad(listKey);
		}//if
		long lastError = 0;
		List<List<String>> listListKeys
			= ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
		for (List<String> subListKeys : listListKeys)
		{
			// Each piece goes through multiLoad, which has its own retry loop. A piece can
			// therefore take up to getNRetry() attempts before its code is judged.
			long error = multiLoad(subListKeys);
			if (ZErrorHelper.isCustomError(error))
			{
				return error;
			}
			else if (ZErrorHelper.isFail(error))
			{
				lastError = error;
			}
		}//for
		return lastError;
	}

	/**
	 * Loads all given keys in one request. Retries resend the same list on a freshly borrowed
	 * client.
	 */
	public long multiLoad(List<String> listKey)
	{
		BizzConfig bCfg = getBizzCfg();
		for (int retry = 0; retry < bCfg.getNRetry(); retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if (cli == null)
			{
				return -1001;
			}
			try
			{
				long ret = cli.multiLoad(bCfg.getOpHandle(), listKey);
				pool.returnClient(cli);
				return ret;
			}
			catch (TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch (TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
			catch (Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
		}//for
		return -1002;
	}

	/**
	 * Splits pair swaps by the write limit. When pieces fail, earlier pieces' swaps are not
	 * undone.
	 */
	public long mmultiSwapKey(List<TPairKey> listPairKey, boolean swapNull)
	{
		BizzConfig bCfg = getBizzCfg();
		if (listPairKey.size() <= bCfg.getMaxWrAtime())
		{
			return multiSwapKey(listPairKey, swapNull);
		}//if
		long lastError = 0;
		List<List<TPairKey>> listListPairKey
			= ZUtil.splitList(listPairKey, bCfg.getMaxWrAtime());
		for (List<TPairKey> subListPairKey : listListPairKey)
		{
			long error = multiSwapKey(subListPairKey, swapNull);
			if (ZErrorHelper.isCustomError(error))
			{
				return error;
			}
			else if (ZErrorHelper.isFail(error))
			{
				lastError = error;
			}
		}//for
		return lastError;
	}

	/**
	 * Splits pair copies by the write limit, and each piece carries the same policy and remIfNull
	 * flag.
	 */
	public long mmultiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull)
	{
		BizzConfig bCfg = getBizzCfg();
		if (listPairKey.size() <= bCfg.getMaxWrAtime())
		{
			return multiCopyKey(listPairKey, policy, remIfNull);
		}//if
		long lastError = 0;
		List<List<TPairKey>> listListPairKey
			= ZUtil.splitList(listPairKey, bCfg.getMaxWrAtime());
		for (List<TPairKey> subListPairKey : listListPairKey)
		{
			long error = multiCopyKey(subListPairKey, policy, remIfNull);
			if (ZErrorHelper.isCustomError(error))
			{
				return error;
			}
			else if (ZErrorHelper.isFail(error))
			{
				lastError = error;
			}
		}//for
		return lastError;
	}

	/**
	 * Single-request pair swap that returns the server's long.
	 */
	public long multiSwapKey(List<TPairKey> listPairKey, boolean swapNull)
	{
		BizzConfig bCfg = getBizzCfg();
		for (int retry = 0; retry < bCfg.getNRetry(); retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if (cli == null)
			{
				return -1001;
			}
			try
			{
				long ret = cli.multiSwapKey(bCfg.getOpHandle(), listPairKey, swapNull);
				pool.returnClient(cli);
				return ret;
			}
			catch (TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch (TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
			catch (Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
		}//for
		return -1002;
	}

	/**
	 * Single-request pair copy. The result is the server's long, or -1001, -1002 or -1003 from the
	 * wrapper.
	 */
	public long multiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull)
	{
		BizzConfig bCfg = getBizzCfg();
		for (int retry = 0; retry < bCfg.getNRetry(); retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if (cli == null)
			{
				return -1001;
			}
			try
			{
				long ret = cli.multiCopyKey(bCfg.getOpHandle(), listPairKey, policy, remIfNull);
				pool.returnClient(cli);
				return ret;
			}
			catch (TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch (TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
			catch (Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
		}//for
		return -1002;
	}

	/**
	 * Drops one key's cache and returns the server's long, unlike ow_removeCache, which reports 0.
	 */
	public long removeCache(String key)
	{
		BizzConfig bCfg = getBizzCfg();
		for (int retry = 0; retry < bCfg.getNRetry(); retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if (cli == null)
			{
				return -1001;
			}
			try
			{
				long ret = cli.removeCache(bCfg.getOpHandle(), key);
				pool.returnClient(cli);
				return ret;
			}
			catch (TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch (TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
			catch (Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
		}//for
		return -1002;
	}

	/**
	 * Splits cache removals by the write limit, using long codes and the same stop-on-custom-error
	 * rule.
	 */
	public long mmultiRemoveCache(List<String> listKey)
	{
		BizzConfig bCfg = getBizzCfg();
		if (listKey.size() <= bCfg.getMaxWrAtime())
		{
			return multiRemoveCache(listKey);
		}//if
		long lastError = 0;
		List<List<String>> listListKeys
			= ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
		for (List<String> subListKeys : listListKeys)
		{
			long error = multiRemoveCache(subListKeys);
			if (ZErrorHelper.isCustomError(error))
			{
				return error;
			}
			else if (ZErrorHelper.isFail(error))
			{
				lastError = error;
			}
		}//for
		return lastError;
	}

	/**
	 * Sends the whole cache-removal list in one request and returns the server's long.
	 */
	public long multiRemoveCache(List<String> listKey)
	{
		BizzConfig bCfg = getBizzCfg();
		for (int retry = 0; retry < bCfg.getNRetry(); retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if (cli == null)
			{
				return -1001;
			}
			try
			{
				long ret = cli.multiRemoveCache(bCfg.getOpHandle(), listKey);
				pool.returnClient(cli);
				return ret;
			}
			catch (TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch (TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
			catch (Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
		}//for
		return -1002;
	}

	/**
	 * syn_ calls return the server's int status instead of a fixed 0. A negative status from the
	 * server reaches the caller just like the wrapper's own codes do.
	 */
	public int syn_put(String key, TValue tvalue, PutPolicy pp)
	{
		BizzConfig bCfg = getBizzCfg();
		for (int retry = 0; retry < bCfg.getNRetry(); retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if (cli == null)
			{
				return -1001;
			}
			try
			{
				int ret = cli.syn_put(bCfg.getOpHandle(), key, tvalue, pp);
				pool.returnClient(cli);
				return ret;
			}
			catch (TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch (TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
			catch (Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
		}//for
		return -1002;
	}

	/**
	 * Removes one key and returns the server's int. The retry and error mapping are the same as
	 * for the other scalar calls.
	 */
	public int syn_remove(String key)
	{
		BizzConfig bCfg = getBizzCfg();
		for (int retry = 0; retry < bCfg.getNRetry(); retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if (cli == null)
			{
				return -1001;
			}
			try
			{
				int ret = cli.syn_remove(bCfg.getOpHandle(), key);
				pool.returnClient(cli);
				return ret;
			}
			catch (TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch (TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
			catch (Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
		}//for
		return -1002;
	}

	/**
	 * Returns the server's TValueResult. On failure it returns one of the shared TValueResult
	 * constants, whose error field holds the code. A retried transport failure could repeat a pop
	 * that the server had already carried out before the connection broke.
	 */
	public TValueResult syn_pop(String key)
	{
		BizzConfig bCfg = getBizzCfg();
		for (int retry = 0; retry < bCfg.getNRetry(); retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if (cli == null)
			{
				// The shared NO_CONNECTION instance is returned, not a new object. Writing to it
				// would change what every later caller sees.
				return TValueResult_NO_CONNECTION;
			}
			try
			{
				TValueResult ret = cli.syn_pop(bCfg.getOpHandle(), key);
				pool.returnClient(cli);
				return ret;
			}
			catch (TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch (TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TValueResult_BAD_REQUEST;
			}
			catch (Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TValueResult_BAD_REQUEST;
			}
		}//for
		return TValueResult_BAD_CONNECTION;
	}

	/**
	 * Loads one key and returns the server's int status.
	 */
	public int syn_load(String key)
	{
		BizzConfig bCfg = getBizzCfg();
		for (int retry = 0; retry < bCfg.getNRetry(); retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if (cli == null)
			{
				return -1001;
			}
			try
			{
				int ret = cli.syn_load(bCfg.getOpHandle(), key);
				pool.returnClient(cli);
				return ret;
			}
			catch (TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch (TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
			catch (Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
		}//for
		return -1002;
	}

	/**
	 * Swaps two keys and returns the server's int. swapNull is passed through unchanged.
	 */
	public int syn_swapKey(String key1, String key2, boolean swapNull)
	{
		BizzConfig bCfg = getBizzCfg();
		for (int retry = 0; retry < bCfg.getNRetry(); retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if (cli == null)
			{
				return -1001;
			}
			try
			{
				int ret = cli.syn_swapKey(bCfg.getOpHandle(), key1, key2, swapNull);
				pool.returnClient(cli);
				return ret;
			}
			catch (TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch (TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
			catch (Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
		}//for
		return -1002;
	}

	/**
	 * Copies key1 to key2 under the policy and returns the server's int status.
	 */
	public int syn_copyKey(String key1, String key2, PutPolicy policy, boolean remIfNull)
	{
		BizzConfig bCfg = getBizzCfg();
		for (int retry = 0; retry < bCfg.getNRetry(); retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if (cli == null)
			{
				return -1001;
			}
			try
			{
				int ret = cli.syn_copyKey(bCfg.getOpHandle(), key1, key2, policy, remIfNull);
				pool.returnClient(cli);
				return ret;
			}
			catch (TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch (TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
			catch (Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
		}//for
		return -1002;
	}

	/**
	 * Splits a put batch by the write limit and merges the per-piece results with
	 * MergeMapErrorResult. A piece with a custom error is returned on its own, and earlier pieces'
	 * error maps are thrown away.
	 */
	public TMapErrorResult syn_mmultiPut(List<TData> listData, PutPolicy pp)
	{
		BizzConfig bCfg = getBizzCfg();
		if (listData.size() <= bCfg.getMaxWrAtime())
		{
			// Small lists return syn_multiPut's result directly. That may be one of the shared
			// constants, not a merged copy.
			return syn_multiPut(listData, pp);
		}//if
		// Keeps the piece results in order so that the merge folds errors and maps in the order
		// the pieces were sent.
		List<TMapErrorResult> listResults = new LinkedList();
		List<List<TData>> listListData = ZUtil.splitList(listData, bCfg.getMaxWrAtime());
		for (List<TData> subListData : listListData)
		{
			TMapErrorResult aresult = syn_multiPut(subListData, pp);
			// Reads the error field of whatever came back, including shared constants. A null
			// result from the server would throw here.
			if (ZErrorHelper.isCustomError(aresult.error))
			{
				return aresult;
			}
			listResults.add(aresult);
		}//for
		// Reached only when no piece had a custom error. The merged object is always newly built,
		// so a later change to it cannot touch the shared constants.
		return MergeMapErrorResult(listResults);
	}

	/**
	 * One batch put. Every failure maps to a shared TMapErrorResult constant, whose error field
	 * carries the code.
	 */
	public TMapErrorResult syn_multiPut(List<TData> listData, PutPolicy pp)
	{
		BizzConfig bCfg = getBizzCfg();
		for (int retry = 0; retry < bCfg.getNRetry(); retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if (cli == null)
			{
				return TMapErrorResult_NO_CONNECTION;
			}
			try
			{
				TMapErrorResult ret = cli.syn_multiPut(bCfg.getOpHandle(), listData, pp);
				pool.returnClient(cli);
				return ret;
			}
			catch (TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch (TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TMapErrorResult_BAD_REQUEST;
			}
			catch (Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TMapErrorResult_BAD_REQUEST;
			}
		}//for
		return TMapErrorResult_BAD_CONNECTION;
	}

	/**
	 * Splits key removals by the write limit. It stops on a custom error and otherwise returns one
	 * merged TMapErrorResult.
	 */
	public TMapErrorResult syn_mmultiRemove(List<String> listKey)
	{
		BizzConfig bCfg = getBizzCfg();
		if (listKey.size() <= bCfg.getMaxWrAtime())
		{
			return syn_multiRemove(listKey);
		}//if
		List<TMapErrorResult> listResults = new LinkedList();
		List<List<String>> listListKeys
			= ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
		for (List<String> subListKeys : listListKeys)
		{
			TMapErrorResult aresult = syn_multiRemove(subListKeys);
			if (ZErrorHelper.isCustomError(aresult.error))
			{
				return aresult;
			}
			listResults.add(aresult);
		}//for
		return MergeMapErrorResult(listResults);
	}

	/**
	 * Removes all keys in one request and passes the server's TMapErrorResult through unchanged.
	 */
	public TMapErrorResult syn_multiRemove(List<String> listKey)
	{
		BizzConfig bCfg = getBizzCfg();
		for (int retry = 0; retry < bCfg.getNRetry(); retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if (cli == null)
			{
				return TMapErrorResult_NO_CONNECTION;
			}
			try
			{
				TMapErrorResult ret = cli.syn_multiRemove(bCfg.getOpHandle(), listKey);
				pool.returnClient(cli);
				return ret;
			}
			catch (TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch (TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TMapErrorResult_BAD_REQUEST;
			}
			catch (Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TMapErrorResult_BAD_REQUEST;
			}
		}//for
		return TMapErrorResult_BAD_CONNECTION;
	}

	/**
	 * Pop is split by the write limit, not the read limit, although it returns data. Merged
	 * results combine dataMap and errorMap across pieces.
	 */
	public TMapDataResult syn_mmultiPop(List<String> listKey)
	{
		BizzConfig bCfg = getBizzCfg();
		if (listKey.size() <= bCfg.getMaxWrAtime())
		{
			return syn_multiPop(listKey);
		}//if
		List<TMapDataResult> listResults = new LinkedList();
		List<List<String>> listListKeys
			= ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
		for (List<String> subListKeys : listListKeys)
		{
			TMapDataResult aresult = syn_multiPop(subListKeys);
			if (ZErrorHelper.isCustomError(aresult.error))
			{
				return aresult;
			}
			listResults.add(aresult);
		}//for
		return MergeMapDataResult(listResults);
	}

	/**
	 * One batch pop. As with syn_pop, a transport retry resends the whole key list.
	 */
	public TMapDataResult syn_multiPop(List<String> listKey)
	{
		BizzConfig bCfg = getBizzCfg();
		for (int retry = 0; retry < bCfg.getNRetry(); retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if (cli == null)
			{
				return TMapDataResult_NO_CONNECTION;
			}
			try
			{
				TMapDataResult ret = cli.syn_multiPop(bCfg.getOpHandle(), listKey);
				pool.returnClient(cli);
				return ret;
			}
			catch (TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch (TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TMapDataResult_BAD_REQUEST;
			}
			catch (Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TMapDataResult_BAD_REQUEST;
			}
		}//for
		return TMapDataResult_BAD_CONNECTION;
	}

	/**
	 * Load batches use the read limit. The per-piece error results are merged into one.
	 */
	public TMapErrorResult syn_mmultiLoad(List<String> listKey)
	{
		BizzConfig bCfg = getBizzCfg();
		if (listKey.size() <= bCfg.getMaxRdAtime())
		{
			return syn_multiLoad(listKey);
		}//if
		List<TMapErrorResult> listResults = new LinkedList();
		List<List<String>> listListKeys
			= ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
		for (List<String> subListKeys : listListKeys)
		{
			TMapErrorResult aresult = syn_multiLoad(subListKeys);
			if (ZErrorHelper.isCustomError(aresult.error))
			{
				return aresult;
			}
			listResults.add(aresult);
		}//for
		return MergeMapErrorResult(listResults);
	}

	/**
	 * Loads all listed keys in one request and returns the server's error map result.
	 */
	public TMapErrorResult syn_multiLoad(List<String> listKey)
	{
		BizzConfig bCfg = getBizzCfg();
		for (int retry = 0; retry < bCfg.getNRetry(); retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if (cli == null)
			{
				return TMapErrorResult_NO_CONNECTION;
			}
			try
			{
				TMapErrorResult ret = cli.syn_multiLoad(bCfg.getOpHandle(), listKey);
				pool.returnClient(cli);
				return ret;
			}
			catch (TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch (TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TMapErrorResult_BAD_REQUEST;
			}
			catch (Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TMapErrorResult_BAD_REQUEST;
			}
		}//for
		return TMapErrorResult_BAD_CONNECTION;
	}

	/**
	 * Splits pair swaps by the write limit and merges the error maps. A custom error returns that
	 * piece's own result.
	 */
	public TMapErrorResult syn_mmultiSwapKey(List<TPairKey> listPairKey, boolean swapNull)
	{
		BizzConfig bCfg = getBizzCfg();
		if (listPairKey.size() <= bCfg.getMaxWrAtime())
		{
			return syn_multiSwapKey(listPairKey, swapNull);
		}//if
		List<TMapErrorResult> listResults = new LinkedList();
		List<List<TPairKey>> listListPairKey
			= ZUtil.splitList(listPairKey, bCfg.getMaxWrAtime());
		for (List<TPairKey> subListPairKey : listListPairKey)
		{
			TMapErrorResult aresult = syn_multiSwapKey(subListPairKey, swapNull);
			if (ZErrorHelper.isCustomError(aresult.error))
			{
				return aresult;
			}
			listResults.add(aresult);
		}//for
		return MergeMapErrorResult(listResults);
	}

	/**
	 * Splits pair copies by the write limit, with the same merge and early-return rules as
	 * syn_mmultiSwapKey.
	 */
	public TMapErrorResult syn_mmultiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull)
	{
		BizzConfig bCfg = getBizzCfg();
		if (listPairKey.size() <= bCfg.getMaxWrAtime())
		{
			return syn_multiCopyKey(listPairKey, policy, remIfNull);
		}//if
		List<TMapErrorResult> listResults = new LinkedList();
		List<List<TPairKey>> listListPairKey
			= ZUtil.splitList(listPairKey, bCfg.getMaxWrAtime());
		for (List<TPairKey> subListPairKey : listListPairKey)
		{
			TMapErrorResult aresult = syn_multiCopyKey(subListPairKey, policy, remIfNull);
			if (ZErrorHelper.isCustomError(aresult.error))
			{
				return aresult;
			}
			listResults.add(aresult);
		}//for
		return MergeMapErrorResult(listResults);
	}

	/**
	 * Single-request pair swap returning a TMapErrorResult. Failures yield the shared constants.
	 */
	public TMapErrorResult syn_multiSwapKey(List<TPairKey> listPairKey, boolean swapNull)
	{
		BizzConfig bCfg = getBizzCfg();
		for (int retry = 0; retry < bCfg.getNRetry(); retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if (cli == null)
			{
				return TMapErrorResult_NO_CONNECTION;
			}
			try
			{
				TMapErrorResult ret = cli.syn_multiSwapKey(bCfg.getOpHandle(), listPairKey, swapNull);
				pool.returnClient(cli);
				return ret;
			}
			catch (TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch (TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TMapErrorResult_BAD_REQUEST;
			}
			catch (Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TMapErrorResult_BAD_REQUEST;
			}
		}//for
		return TMapErrorResult_BAD_CONNECTION;
	}

	/**
	 * Single-request pair copy. policy and remIfNull go to the server unchanged.
	 */
	public TMapErrorResult syn_multiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull)
	{
		BizzConfig bCfg = getBizzCfg();
		for (int retry = 0; retry < bCfg.getNRetry(); retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if (cli == null)
			{
				return TMapErrorResult_NO_CONNECTION;
			}
			try
			{
				TMapErrorResult ret = cli.syn_multiCopyKey(bCfg.getOpHandle(), listPairKey, policy, remIfNull);
				pool.returnClient(cli);
				return ret;
			}
			catch (TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch (TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TMapErrorResult_BAD_REQUEST;
			}
			catch (Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TMapErrorResult_BAD_REQUEST;
			}
		}//for
		return TMapErrorResult_BAD_CONNECTION;
	}

	/**
	 * Drops one key's cache and returns the server's int status.
	 */
	public int syn_removeCache(String key)
	{
		BizzConfig bCfg = getBizzCfg();
		for (int retry = 0; retry < bCfg.getNRetry(); retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if (cli == null)
			{
				return -1001;
			}
			try
			{
				int ret = cli.syn_removeCache(bCfg.getOpHandle(), key);
				pool.returnClient(cli);
				return ret;
			}
			catch (TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch (TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
			catch (Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
		}//for
		return -1002;
	}

	/**
	 * Splits cache removals by the write limit and merges the per-piece error maps.
	 */
	public TMapErrorResult syn_mmultiRemoveCache(List<String> listKey)
	{
		BizzConfig bCfg = getBizzCfg();
		if (listKey.size() <= bCfg.getMaxWrAtime())
		{
			return syn_multiRemoveCache(listKey);
		}//if
		List<TMapErrorResult> listResults = new LinkedList();
		List<List<String>> listListKeys
			= ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
		for (List<String> subListKeys : listListKeys)
		{
			TMapErrorResult aresult = syn_multiRemoveCache(subListKeys);
			if (ZErrorHelper.isCustomError(aresult.error))
			{
				return aresult;
			}
			listResults.add(aresult);
		}//for
		return MergeMapErrorResult(listResults);
	}

	/**
	 * Removes the cache for all keys in one request and returns the server's TMapErrorResult.
	 */
	public TMapErrorResult syn_multiRemoveCache(List<String> listKey)
	{
		BizzConfig bCfg = getBizzCfg();
		for (int retry = 0; retry < bCfg.getNRetry(); retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if (cli == null)
			{
				return TMapErrorResult_NO_CONNECTION;
			}
			try
			{
				TMapErrorResult ret = cli.syn_multiRemoveCache(bCfg.getOpHandle(), listKey);
				pool.returnClient(cli);
				return ret;
			}
			catch (TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch (TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TMapErrorResult_BAD_REQUEST;
			}
			catch (Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TMapErrorResult_BAD_REQUEST;
			}
		}//for
		return TMapErrorResult_BAD_CONNECTION;
	}

	/**
	 * Reads one key's value and returns it. On wrapper failure it returns a shared TValueResult
	 * constant whose value is not set by this class.
	 */
	public TValueResult get(String key)
	{
		BizzConfig bCfg = getBizzCfg();
		for (int retry = 0; retry < bCfg.getNRetry(); retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if (cli == null)
			{
				return TValueResult_NO_CONNECTION;
			}
			try
			{
				TValueResult ret = cli.get(bCfg.getOpHandle(), key);
				pool.returnClient(cli);
				return ret;
			}
			catch (TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch (TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TValueResult_BAD_REQUEST;
			}
			catch (Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TValueResult_BAD_REQUEST;
			}
		}//for
		return TValueResult_BAD_CONNECTION;
	}

	/**
	 * Returns the server's int answer for the key. The wrapper's negative codes come back through
	 * the same return value.
	 */
	public int exist(String key)
	{
		BizzConfig bCfg = getBizzCfg();
		for (int retry = 0; retry < bCfg.getNRetry(); retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if (cli == null)
			{
				return -1001;
			}
			try
			{
				int ret = cli.exist(bCfg.getOpHandle(), key);
				pool.returnClient(cli);
				return ret;
			}
			catch (TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch (TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
			catch (Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
		}//for
		return -1002;
	}

	/**
	 * Reads are split by getMaxRdAtime(). Pieces are fetched in order and their dataMap and
	 * errorMap are merged into one result.
	 */
	public TMapDataResult mmultiGet(List<String> listKey)
	{
		BizzConfig bCfg = getBizzCfg();
		if (listKey.size() <= bCfg.getMaxRdAtime())
		{
			// The fast path returns multiGet's result itself, with no merge applied.
			return multiGet(listKey);
		}//if
		List<TMapDataResult> listResults = new LinkedList();
		List<List<String>> listListKeys
			= ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
		for (List<String> subListKeys : listListKeys)
		{
			// Each piece is a full multiGet with its own retries. A missing client in one piece
			// yields the NO_CONNECTION constant, whose error decides what happens next.
			TMapDataResult aresult = multiGet(subListKeys);
			if (ZErrorHelper.isCustomError(aresult.error))
			{
				return aresult;
			}
			listResults.add(aresult);
		}//for
		return MergeMapDataResult(listResults);
	}

	/**
	 * Fetches all given keys in one request.
	 */
	public TMapDataResult multiGet(List<String> listKey)
	{
		BizzConfig bCfg = getBizzCfg();
		for (int retry = 0; retry < bCfg.getNRetry(); retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if (cli == null)
			{
				return TMapDataResult_NO_CONNECTION;
			}
			try
			{
				TMapDataResult ret = cli.multiGet(bCfg.getOpHandle(), listKey);
				pool.returnClient(cli);
				return ret;
			}
			catch (TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch (TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TMapDataResult_BAD_REQUEST;
			}
			catch (Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TMapDataResult_BAD_REQUEST;
			}
		}//for
		return TMapDataResult_BAD_CONNECTION;
	}

	/**
	 * Splits existence checks by the read limit. The error maps are merged into one
	 * TMapErrorResult.
	 */
	public TMapErrorResult mmultiExist(List<String> listKey)
	{
		BizzConfig bCfg = getBizzCfg();
		if (listKey.size() <= bCfg.getMaxRdAtime())
		{
			return multiExist(listKey);
		}//if
		List<TMapErrorResult> listResults = new LinkedList();
		List<List<String>> listListKeys
			= ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
		for (List<String> subListKeys : listListKeys)
		{
			TMapErrorResult aresult = multiExist(subListKeys);
			if (ZErrorHelper.isCustomError(aresult.error))
			{
				return aresult;
			}
			listResults.add(aresult);
		}//for
		return MergeMapErrorResult(listResults);
	}

	/**
	 * Checks all keys in one request and returns the server's TMapErrorResult.
	 */
	public TMapErrorResult multiExist(List<String> listKey)
	{
		BizzConfig bCfg = getBizzCfg();
		for (int retry = 0; retry < bCfg.getNRetry(); retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if (cli == null)
			{
				return TMapErrorResult_NO_CONNECTION;
			}
			try
			{
				TMapErrorResult ret = cli.multiExist(bCfg.getOpHandle(), listKey);
				pool.returnClient(cli);
				return ret;
			}
			catch (TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch (TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TMapErrorResult_BAD_REQUEST;
			}
			catch (Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TMapErrorResult_BAD_REQUEST;
			}
		}//for
		return TMapErrorResult_BAD_CONNECTION;
	}

	/**
	 * Passes key and bln to the server's cache read unchanged. Failures return the shared
	 * TValueResult constants.
	 */
	public TValueResult getCache(String key, boolean bln)
	{
		BizzConfig bCfg = getBizzCfg();
		for (int retry = 0; retry < bCfg.getNRetry(); retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if (cli == null)
			{
				return TValueResult_NO_CONNECTION;
			}
			try
			{
				TValueResult ret = cli.getCache(bCfg.getOpHandle(), key, bln);
				pool.returnClient(cli);
				return ret;
			}
			catch (TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch (TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TValueResult_BAD_REQUEST;
			}
			catch (Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TValueResult_BAD_REQUEST;
			}
		}//for
		return TValueResult_BAD_CONNECTION;
	}

	/**
	 * Splits cache reads by the read limit. bln is passed to every piece, and the data results are
	 * merged.
	 */
	public TMapDataResult mmultiGetCache(List<String> listKey, boolean bln)
	{
		BizzConfig bCfg = getBizzCfg();
		if (listKey.size() <= bCfg.getMaxRdAtime())
		{
			return multiGetCache(listKey, bln);
		}//if
		List<TMapDataResult> listResults = new LinkedList();
		List<List<String>> listListKeys
			= ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
		for (List<String> subListKeys : listListKeys)
		{
			TMapDataResult aresult = multiGetCache(subListKeys, bln);
			if (ZErrorHelper.isCustomError(aresult.error))
			{
				return aresult;
			}
			listResults.add(aresult);
		}//for
		return MergeMapDataResult(listResults);
	}

	/**
	 * Reads the cache for all keys in one request and returns the server's TMapDataResult.
	 */
	public TMapDataResult multiGetCache(List<String> listKey, boolean bln)
	{
		BizzConfig bCfg = getBizzCfg();
		for (int retry = 0; retry < bCfg.getNRetry(); retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if (cli == null)
			{
				return TMapDataResult_NO_CONNECTION;
			}
			try
			{
				TMapDataResult ret = cli.multiGetCache(bCfg.getOpHandle(), listKey, bln);
				pool.returnClient(cli);
				return ret;
			}
			catch (TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch (TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TMapDataResult_BAD_REQUEST;
			}
			catch (Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TMapDataResult_BAD_REQUEST;
			}
		}//for
		return TMapDataResult_BAD_CONNECTION;
	}

	/**
	 * One-way entry insert. The remote method gives nothing back, so success is the literal 0.
	 */
	public int ow_putEntry(String key, TValueEntry entry, PutEntryOption option)
	{
		BizzConfig bCfg = getBizzCfg();
		for (int retry = 0; retry < bCfg.getNRetry(); retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if (cli == null)
			{
				return -1001;
			}
			try
			{
				cli.ow_putEntry(bCfg.getOpHandle(), key, entry, option);
				pool.returnClient(cli);
				return 0;
			}
			catch (TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch (TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
			catch (Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
		}//for
		return -1002;
	}

	/**
	 * Splits key-entry pairs by the write limit. It stops on a custom error and otherwise reports
	 * the last failing code.
	 */
	public int ow_mmultiPutEntry(List<TKeyEntry> listKeyEntry, PutEntryOption option)
	{
		BizzConfig bCfg = getBizzCfg();
		if (listKeyEntry.size() <= bCfg.getMaxWrAtime())
		{
			return ow_multiPutEntry(listKeyEntry, option);
		}//if
		int lastError = 0;
		List<List<TKeyEntry>> listListKeyEntries
			= ZUtil.splitList(listKeyEntry, bCfg.getMaxWrAtime());
		for (List<TKeyEntry> subListKeyEntries : listListKeyEntries)
		{
			int error = ow_multiPutEntry(subListKeyEntries, option);
			if (ZErrorHelper.isCustomError(error))
			{
				return error;
			}
			else if (ZErrorHelper.isFail(error))
			{
				lastError = error;
			}
		}//for
		return lastError;
	}

	/**
	 * Sends every key-entry pair in one one-way request with the standard retries.
	 */
	public int ow_multiPutEntry(List<TKeyEntry> listKeyEntry, PutEntryOption option)
	{
		BizzConfig bCfg = getBizzCfg();
		for (int retry = 0; retry < bCfg.getNRetry(); retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if (cli == null)
			{
				return -1001;
			}
			try
			{
				cli.ow_multiPutEntry(bCfg.getOpHandle(), listKeyEntry, option);
				pool.returnClient(cli);
				return 0;
			}
			catch (TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch (TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
			catch (Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
		}//for
		return -1002;
	}

	/**
	 * One-way removal of a single entry, matched by medFind. It returns 0 once the call completes.
	 */
	public int ow_removeEntry(String key, TValueEntry entry, FindMed medFind)
	{
		BizzConfig bCfg = getBizzCfg();
		for (int retry = 0; retry < bCfg.getNRetry(); retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if (cli == null)
			{
				return -1001;
			}
			try
			{
				cli.ow_removeEntry(bCfg.getOpHandle(), key, entry, medFind);
				pool.returnClient(cli);
				return 0;
			}
			catch (TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch (TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
			catch (Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
		}//for
		return -1002;
	}

	/**
	 * Splits entry removals by the write limit. medFind applies to every piece alike.
	 */
	public int ow_mmultiRemoveEntry(List<TKeyEntry> listKeyEntry, FindMed medFind)
	{
		BizzConfig bCfg = getBizzCfg();
		if (listKeyEntry.size() <= bCfg.getMaxWrAtime())
		{
			return ow_multiRemoveEntry(listKeyEntry, medFind);
		}//if
		int lastError = 0;
		List<List<TKeyEntry>> listListKeyEntries
			= ZUtil.splitList(listKeyEntry, bCfg.getMaxWrAtime());
		for (List<TKeyEntry> subListKeyEntries : listListKeyEntries)
		{
			int error = ow_multiRemoveEntry(subListKeyEntries, medFind);
			if (ZErrorHelper.isCustomError(error))
			{
				return error;
			}
			else if (ZErrorHelper.isFail(error))
			{
				lastError = error;
			}
		}//for
		return lastError;
	}

	/**
	 * Removes all listed key entries in one one-way request.
	 */
	public int ow_multiRemoveEntry(List<TKeyEntry> listKeyEntry, FindMed medFind)
	{
		BizzConfig bCfg = getBizzCfg();
		for (int retry = 0; retry < bCfg.getNRetry(); retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if (cli == null)
			{
				return -1001;
			}
			try
			{
				cli.ow_multiRemoveEntry(bCfg.getOpHandle(), listKeyEntry, medFind);
				pool.returnClient(cli);
				return 0;
			}
			catch (TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch (TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
			catch (Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
		}//for
		return -1002;
	}

	/**
	 * One-way sort of one key in the given direction. It returns 0 on completion.
	 */
	public int ow_sort(String key, SortDir sortDir)
	{
		BizzConfig bCfg = getBizzCfg();
		for (int retry = 0; retry < bCfg.getNRetry(); retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if (cli == null)
			{
				return -1001;
			}
			try
			{
				cli.ow_sort(bCfg.getOpHandle(), key, sortDir);
				pool.returnClient(cli);
				return 0;
			}
			catch (TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch (TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
			catch (Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
		}//for
		return -1002;
	}

	/**
	 * Splits sort requests by the write limit. A custom error leaves the keys in later pieces
	 * unsorted.
	 */
	public int ow_mmultiSort(List<String> keys, SortDir sortDir)
	{
		BizzConfig bCfg = getBizzCfg();
		if (keys.size() <= bCfg.getMaxWrAtime())
		{
			return ow_multiSort(keys, sortDir);
		}//if
		int lastError = 0;
		List<List<String>> listListKeys
			= ZUtil.splitList(keys, bCfg.getMaxWrAtime());
		for (List<String> subListKeys : listListKeys)
		{
			int error = ow_multiSort(subListKeys, sortDir);
			if (ZErrorHelper.isCustomError(error))
			{
				return error;
			}
			else if (ZErrorHelper.isFail(error))
			{
				lastError = error;
			}
		}//for
		return lastError;
	}

	/**
	 * Sorts all given keys in one one-way request.
	 */
	public int ow_multiSort(List<String> keys, SortDir sortDir)
	{
		BizzConfig bCfg = getBizzCfg();
		for (int retry = 0; retry < bCfg.getNRetry(); retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if (cli == null)
			{
				return -1001;
			}
			try
			{
				cli.ow_multiSort(bCfg.getOpHandle(), keys, sortDir);
				pool.returnClient(cli);
				return 0;
			}
			catch (TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch (TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
			catch (Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
		}//for
		return -1002;
	}

	/**
	 * One-way insert at position pos. Whether it updates in place depends on isUpdate, which is
	 * passed through unchanged, and the result is 0 on completion.
	 */
	public int ow_putEntryAt(String key, TValueEntry entry, int pos, boolean isUpdate)
	{
		BizzConfig bCfg = getBizzCfg();
		for (int retry = 0; retry < bCfg.getNRetry(); retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if (cli == null)
			{
				return -1001;
			}
			try
			{
				cli.ow_putEntryAt(bCfg.getOpHandle(), key, entry, pos, isUpdate);
				pool.returnClient(cli);
				return 0;
			}
			catch (TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch (TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
			catch (Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
		}//for
		return -1002;
	}

	/**
	 * One-way removal of the entry at pos for one key.
	 */
	public int ow_removeEntryAt(String key, int pos)
	{
		BizzConfig bCfg = getBizzCfg();
		for (int retry = 0; retry < bCfg.getNRetry(); retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if (cli == null)
			{
				return -1001;
			}
			try
			{
				cli.ow_removeEntryAt(bCfg.getOpHandle(), key, pos);
				pool.returnClient(cli);
				return 0;
			}
			catch (TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch (TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
			catch (Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
		}//for
		return -1002;
	}

	/**
	 * Entry insert that returns the server's long, unlike ow_putEntry, which always reports 0.
	 */
	public long putEntry(String key, TValueEntry entry, PutEntryOption option)
	{
		BizzConfig bCfg = getBizzCfg();
		for (int retry = 0; retry < bCfg.getNRetry(); retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if (cli == null)
			{
				return -1001;
			}
			try
			{
				long ret = cli.putEntry(bCfg.getOpHandle(), key, entry, option);
				pool.returnClient(cli);
				return ret;
			}
			catch (TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch (TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
			catch (Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
		}//for
		return -1002;
	}

	/**
	 * Splits key-entry inserts by the write limit using long codes. Server success values from the
	 * pieces are not kept, so success returns 0.
	 */
	public long mmultiPutEntry(List<TKeyEntry> listKeyEntry, PutEntryOption option)
	{
		BizzConfig bCfg = getBizzCfg();
		if (listKeyEntry.size() <= bCfg.getMaxWrAtime())
		{
			return multiPutEntry(listKeyEntry, option);
		}//if
		long lastError = 0;
		List<List<TKeyEntry>> listListKeyEntries
			= ZUtil.splitList(listKeyEntry, bCfg.getMaxWrAtime());
		for (List<TKeyEntry> subListKeyEntries : listListKeyEntries)
		{
			long error = multiPutEntry(subListKeyEntries, option);
			if (ZErrorHelper.isCustomError(error))
			{
				return error;
			}
			else if (ZErrorHelper.isFail(error))
			{
				lastError = error;
			}
		}//for
		return lastError;
	}

	/**
	 * Inserts all key entries in one request and returns the server's long.
	 */
	public long multiPutEntry(List<TKeyEntry> listKeyEntry, PutEntryOption option)
	{
		BizzConfig bCfg = getBizzCfg();
		for (int retry = 0; retry < bCfg.getNRetry(); retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if (cli == null)
			{
				return -1001;
			}
			try
			{
				long ret = cli.multiPutEntry(bCfg.getOpHandle(), listKeyEntry, option);
				pool.returnClient(cli);
				return ret;
			}
			catch (TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch (TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
			catch (Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
		}//for
		return -1002;
	}

	/**
	 * Removes one entry found by medFind and returns the server's long.
	 */
	public long removeEntry(String key, TValueEntry entry, FindMed medFind)
	{
		BizzConfig bCfg = getBizzCfg();
		for (int retry = 0; retry < bCfg.getNRetry(); retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if (cli == null)
			{
				return -1001;
			}
			try
			{
				long ret = cli.removeEntry(bCfg.getOpHandle(), key, entry, medFind);
				pool.returnClient(cli);
				return ret;
			}
			catch (TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch (TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
			catch (Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
		}//for
		return -1002;
	}

	/**
	 * Splits entry removals by the write limit. It returns the first custom error or the last
	 * failing code.
	 */
	public long mmultiRemoveEntry(List<TKeyEntry> listKeyEntry, FindMed medFind)
	{
		BizzConfig bCfg = getBizzCfg();
		if (listKeyEntry.size() <= bCfg.getMaxWrAtime())
		{
			return multiRemoveEntry(listKeyEntry, medFind);
		}//if
		long lastError = 0;
		List<List<TKeyEntry>> listListKeyEntries
			= ZUtil.splitList(listKeyEntry, bCfg.getMaxWrAtime());
		for (List<TKeyEntry> subListKeyEntries : listListKeyEntries)
		{
			long error = multiRemoveEntry(subListKeyEntries, medFind);
			if (ZErrorHelper.isCustomError(error))
			{
				return error;
			}
			else if (ZErrorHelper.isFail(error))
			{
				lastError = error;
			}
		}//for
		return lastError;
	}

	/**
	 * Removes all listed key entries in one request and returns the server's long.
	 */
	public long multiRemoveEntry(List<TKeyEntry> listKeyEntry, FindMed medFind)
	{
		BizzConfig bCfg = getBizzCfg();
		for (int retry = 0; retry < bCfg.getNRetry(); retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if (cli == null)
			{
				return -1001;
			}
			try
			{
				long ret = cli.multiRemoveEntry(bCfg.getOpHandle(), listKeyEntry, medFind);
				pool.returnClient(cli);
				return ret;
			}
			catch (TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch (TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
			catch (Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
		}//for
		return -1002;
	}

	/**
	 * Sorts one key and returns the server's long.
	 */
	public long sort(String key, SortDir sortDir)
	{
		BizzConfig bCfg = getBizzCfg();
		for (int retry = 0; retry < bCfg.getNRetry(); retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if (cli == null)
			{
				return -1001;
			}
			try
			{
				long ret = cli.sort(bCfg.getOpHandle(), key, sortDir);
				pool.returnClient(cli);
				return ret;
			}
			catch (TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch (TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
			catch (Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
		}//for
		return -1002;
	}

	/**
	 * Splits sort requests by the write limit, with long codes.
	 */
	public long mmultiSort(List<String> keys, SortDir sortDir)
	{
		BizzConfig bCfg = getBizzCfg();
		if (keys.size() <= bCfg.getMaxWrAtime())
		{
			return multiSort(keys, sortDir);
		}//if
		long lastError = 0;
		List<List<String>> listListKeys
			= ZUtil.splitList(keys, bCfg.getMaxWrAtime());
		for (List<String> subListKeys : listListKeys)
		{
			long error = multiSort(subListKeys, sortDir);
			if (ZErrorHelper.isCustomError(error))
			{
				return error;
			}
			else if (ZErrorHelper.isFail(error))
			{
				lastError = error;
			}
		}//for
		return lastError;
	}

	/**
	 * Sorts all given keys in one request and returns the server's long.
	 */
	public long multiSort(List<String> keys, SortDir sortDir)
	{
		BizzConfig bCfg = getBizzCfg();
		for (int retry = 0; retry < bCfg.getNRetry(); retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if (cli == null)
			{
				return -1001;
			}
			try
			{
				long ret = cli.multiSort(bCfg.getOpHandle(), keys, sortDir);
				pool.returnClient(cli);
				return ret;
			}
			catch (TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch (TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
			catch (Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
		}//for
		return -1002;
	}

	/**
	 * Inserts or updates the entry at pos, depending on isUpdate, and returns the server's long.
	 */
	public long putEntryAt(String key, TValueEntry entry, int pos, boolean isUpdate)
	{
		BizzConfig bCfg = getBizzCfg();
		for (int retry = 0; retry < bCfg.getNRetry(); retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if (cli == null)
			{
				return -1001;
			}
			try
			{
				long ret = cli.putEntryAt(bCfg.getOpHandle(), key, entry, pos, isUpdate);
				pool.returnClient(cli);
				return ret;
			}
			catch (TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch (TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
			catch (Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
		}//for
		return -1002;
	}

	/**
	 * Removes the entry at pos and returns the server's long.
	 */
	public long removeEntryAt(String key, int pos)
	{
		BizzConfig bCfg = getBizzCfg();
		for (int retry = 0; retry < bCfg.getNRetry(); retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if (cli == null)
			{
				return -1001;
			}
			try
			{
				long ret = cli.removeEntryAt(bCfg.getOpHandle(), key, pos);
				pool.returnClient(cli);
				return ret;
			}
			catch (TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch (TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
			catch (Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
		}//for
		return -1002;
	}

	/**
	 * Entry insert that returns the server's int status.
	 */
	public int syn_putEntry(String key, TValueEntry entry, PutEntryOption option)
	{
		BizzConfig bCfg = getBizzCfg();
		for (int retry = 0; retry < bCfg.getNRetry(); retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if (cli == null)
			{
				return -1001;
			}
			try
			{
				int ret = cli.syn_putEntry(bCfg.getOpHandle(), key, entry, option);
				pool.returnClient(cli);
				return ret;
			}
			catch (TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch (TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
			catch (Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
		}//for
		return -1002;
	}

	/**
	 * Splits key-entry inserts by the write limit and merges the per-piece error maps with
	 * MergeMapErrorResult.
	 */
	public TMapErrorResult syn_mmultiPutEntry(List<TKeyEntry> listKeyEntry, PutEntryOption option)
	{
		BizzConfig bCfg = getBizzCfg();
		if (listKeyEntry.size() <= bCfg.getMaxWrAtime())
		{
			return syn_multiPutEntry(listKeyEntry, option);
		}//if
		List<TMapErrorResult> listResults = new LinkedList();
		List<List<TKeyEntry>> listListKeyEntries
			= ZUtil.splitList(listKeyEntry, bCfg.getMaxWrAtime());
		for (List<TKeyEntry> subListKeyEntries : listListKeyEntries)
		{
			TMapErrorResult aresult = syn_multiPutEntry(subListKeyEntries, option);
			if (ZErrorHelper.isCustomError(aresult.error))
			{
				return aresult;
			}
			listResults.add(aresult);
		}//for
		return MergeMapErrorResult(listResults);
	}

	/**
	 * Inserts all key entries in one request and returns the server's TMapErrorResult.
	 */
	public TMapErrorResult syn_multiPutEntry(List<TKeyEntry> listKeyEntry, PutEntryOption option)
	{
		BizzConfig bCfg = getBizzCfg();
		for (int retry = 0; retry < bCfg.getNRetry(); retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if (cli == null)
			{
				return TMapErrorResult_NO_CONNECTION;
			}
			try
			{
				TMapErrorResult ret = cli.syn_multiPutEntry(bCfg.getOpHandle(), listKeyEntry, option);
				pool.returnClient(cli);
				return ret;
			}
			catch (TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch (TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TMapErrorResult_BAD_REQUEST;
			}
			catch (Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TMapErrorResult_BAD_REQUEST;
			}
		}//for
		return TMapErrorResult_BAD_CONNECTION;
	}

	/**
	 * Removes one entry found by medFind and returns the server's int status.
	 */
	public int syn_removeEntry(String key, TValueEntry entry, FindMed medFind)
	{
		BizzConfig bCfg = getBizzCfg();
		for (int retry = 0; retry < bCfg.getNRetry(); retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if (cli == null)
			{
				return -1001;
			}
			try
			{
				int ret = cli.syn_removeEntry(bCfg.getOpHandle(), key, entry, medFind);
				pool.returnClient(cli);
				return ret;
			}
			catch (TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch (TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
			catch (Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
		}//for
		return -1002;
	}

	/**
	 * Splits entry removals by the write limit, returning early on a custom error and otherwise
	 * merging the error maps.
	 */
	public TMapErrorResult syn_mmultiRemoveEntry(List<TKeyEntry> listKeyEntry, FindMed medFind)
	{
		BizzConfig bCfg = getBizzCfg();
		if (listKeyEntry.size() <= bCfg.getMaxWrAtime())
		{
			return syn_multiRemoveEntry(listKeyEntry, medFind);
		}//if
		List<TMapErrorResult> listResults = new LinkedList();
		List<List<TKeyEntry>> listListKeyEntries
			= ZUtil.splitList(listKeyEntry, bCfg.getMaxWrAtime());
		for (List<TKeyEntry> subListKeyEntries : listListKeyEntries)
		{
			TMapErrorResult aresult = syn_multiRemoveEntry(subListKeyEntries, medFind);
			if (ZErrorHelper.isCustomError(aresult.error))
			{
				return aresult;
			}
			listResults.add(aresult);
		}//for
		return MergeMapErrorResult(listResults);
	}

	/**
	 * Removes all listed key entries in one request. Failures map to the shared TMapErrorResult
	 * constants.
	 */
	public TMapErrorResult syn_multiRemoveEntry(List<TKeyEntry> listKeyEntry, FindMed medFind)
	{
		BizzConfig bCfg = getBizzCfg();
		for (int retry = 0; retry < bCfg.getNRetry(); retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if (cli == null)
			{
				return TMapErrorResult_NO_CONNECTION;
			}
			try
			{
				TMapErrorResult ret = cli.syn_multiRemoveEntry(bCfg.getOpHandle(), listKeyEntry, medFind);
				pool.returnClient(cli);
				return ret;
			}
			catch (TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch (TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TMapErrorResult_BAD_REQUEST;
			}
			catch (Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TMapErrorResult_BAD_REQUEST;
			}
		}//for
		return TMapErrorResult_BAD_CONNECTION;
	}

	/**
	 * Sorts one key and returns the server's int status.
	 */
	public int syn_sort(String key, SortDir sortDir)
	{
		BizzConfig bCfg = getBizzCfg();
		for (int retry = 0; retry < bCfg.getNRetry(); retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if (cli == null)
			{
				return -1001;
			}
			try
			{
				int ret = cli.syn_sort(bCfg.getOpHandle(), key, sortDir);
				pool.returnClient(cli);
				return ret;
			}
			catch (TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch (TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
			catch (Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
		}//for
		return -1002;
	}

	/**
	 * Splits sort requests by the write limit and merges the per-piece TMapErrorResult objects.
	 */
	public TMapErrorResult syn_mmultiSort(List<String> keys, SortDir sortDir)
	{
		BizzConfig bCfg = getBizzCfg();
		if (keys.size() <= bCfg.getMaxWrAtime())
		{
			return syn_multiSort(keys, sortDir);
		}//if
		List<TMapErrorResult> listResults = new LinkedList();
		List<List<String>> listListKeys
			= ZUtil.splitList(keys, bCfg.getMaxWrAtime());
		for (List<String> subListKeys : listListKeys)
		{
			TMapErrorResult aresult = syn_multiSort(subListKeys, sortDir);
			if (ZErrorHelper.isCustomError(aresult.error))
			{
				return aresult;
			}
			listResults.add(aresult);
		}//for
		return MergeMapErrorResult(listResults);
	}

	/**
	 * Sorts all given keys in one request and returns the server's error map.
	 */
	public TMapErrorResult syn_multiSort(List<String> keys, SortDir sortDir)
	{
		BizzConfig bCfg = getBizzCfg();
		for (int retry = 0; retry < bCfg.getNRetry(); retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if (cli == null)
			{
				return TMapErrorResult_NO_CONNECTION;
			}
			try
			{
				TMapErrorResult ret = cli.syn_multiSort(bCfg.getOpHandle(), keys, sortDir);
				pool.returnClient(cli);
				return ret;
			}
			catch (TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch (TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TMapErrorResult_BAD_REQUEST;
			}
			catch (Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TMapErrorResult_BAD_REQUEST;
			}
		}//for
		return TMapErrorResult_BAD_CONNECTION;
	}

	/**
	 * Inserts or updates at pos, as isUpdate says, and returns the server's int status.
	 */
	public int syn_putEntryAt(String key, TValueEntry entry, int pos, boolean isUpdate)
	{
		BizzConfig bCfg = getBizzCfg();
		for (int retry = 0; retry < bCfg.getNRetry(); retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if (cli == null)
			{
				return -1001;
			}
			try
			{
				int ret = cli.syn_putEntryAt(bCfg.getOpHandle(), key, entry, pos, isUpdate);
				pool.returnClient(cli);
				return ret;
			}
			catch (TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch (TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
			catch (Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
		}//for
		return -1002;
	}

	/**
	 * Removes the entry at pos and returns the server's int status.
	 */
	public int syn_removeEntryAt(String key, int pos)
	{
		BizzConfig bCfg = getBizzCfg();
		for (int retry = 0; retry < bCfg.getNRetry(); retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if (cli == null)
			{
				return -1001;
			}
			try
			{
				int ret = cli.syn_removeEntryAt(bCfg.getOpHandle(), key, pos);
				pool.returnClient(cli);
				return ret;
			}
			catch (TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch (TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
			catch (Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
		}//for
		return -1002;
	}

	/**
	 * Returns the server's TEntryResult. Failures use the shared TEntryResult constants. As with
	 * syn_pop, a transport retry resends the pop request.
	 */
	public TEntryResult syn_popEntryAt(String key, int pos)
	{
		BizzConfig bCfg = getBizzCfg();
		for (int retry = 0; retry < bCfg.getNRetry(); retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if (cli == null)
			{
				return TEntryResult_NO_CONNECTION;
			}
			try
			{
				TEntryResult ret = cli.syn_popEntryAt(bCfg.getOpHandle(), key, pos);
				pool.returnClient(cli);
				return ret;
			}
			catch (TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch (TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TEntryResult_BAD_REQUEST;
			}
			catch (Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TEntryResult_BAD_REQUEST;
			}
		}//for
		return TEntryResult_BAD_CONNECTION;
	}

	/**
	 * Reads count entries of one key starting at pos, passed through unchanged. Failures return
	 * the shared TValueResult constants.
	 */
	public TValueResult getSlice(String key, int pos, int count)
	{
		BizzConfig bCfg = getBizzCfg();
		for (int retry = 0; retry < bCfg.getNRetry(); retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if (cli == null)
			{
				return TValueResult_NO_CONNECTION;
			}
			try
			{
				TValueResult ret = cli.getSlice(bCfg.getOpHandle(), key, pos, count);
				pool.returnClient(cli);
				return ret;
			}
			catch (TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch (TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TValueResult_BAD_REQUEST;
			}
			catch (Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TValueResult_BAD_REQUEST;
			}
		}//for
		return TValueResult_BAD_CONNECTION;
	}

	/**
	 * Works like getSlice but calls the server's rgetSlice. pos and count are passed through
	 * without any checks here.
	 */
	public TValueResult rgetSlice(String key, int pos, int count)
	{
		BizzConfig bCfg = getBizzCfg();
		for (int retry = 0; retry < bCfg.getNRetry(); retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if (cli == null)
			{
				return TValueResult_NO_CONNECTION;
			}
			try
			{
				TValueResult ret = cli.rgetSlice(bCfg.getOpHandle(), key, pos, count);
				pool.returnClient(cli);
				return ret;
			}
			catch (TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch (TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TValueResult_BAD_REQUEST;
			}
			catch (Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TValueResult_BAD_REQUEST;
			}
		}//for
		return TValueResult_BAD_CONNECTION;
	}

	/**
	 * Reads a slice positioned by an entry, pos and count. The wrapper does no checking of its
	 * own.
	 */
	public TValueResult getSliceFrom(String key, TValueEntry entry, int pos, int count)
	{
		BizzConfig bCfg = getBizzCfg();
		for (int retry = 0; retry < bCfg.getNRetry(); retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if (cli == null)
			{
				return TValueResult_NO_CONNECTION;
			}
			try
			{
				TValueResult ret = cli.getSliceFrom(bCfg.getOpHandle(), key, entry, pos, count);
				pool.returnClient(cli);
				return ret;
			}
			catch (TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch (TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TValueResult_BAD_REQUEST;
			}
			catch (Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TValueResult_BAD_REQUEST;
			}
		}//for
		return TValueResult_BAD_CONNECTION;
	}

	/**
	 * Calls the server's rgetSliceFrom with the same arguments as getSliceFrom and returns its
	 * result.
	 */
	public TValueResult rgetSliceFrom(String key, TValueEntry entry, int pos, int count)
	{
		BizzConfig bCfg = getBizzCfg();
		for (int retry = 0; retry < bCfg.getNRetry(); retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if (cli == null)
			{
				return TValueResult_NO_CONNECTION;
			}
			try
			{
				TValueResult ret = cli.rgetSliceFrom(bCfg.getOpHandle(), key, entry, pos, count);
				pool.returnClient(cli);
				return ret;
			}
			catch (TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch (TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TValueResult_BAD_REQUEST;
			}
			catch (Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TValueResult_BAD_REQUEST;
			}
		}//for
		return TValueResult_BAD_CONNECTION;
	}

	/**
	 * Returns the server's int answer for whether the key holds the entry. Wrapper failures give
	 * -1001 to -1003 instead.
	 */
	public int hasEntry(String key, TValueEntry entry)
	{
		BizzConfig bCfg = getBizzCfg();
		for (int retry = 0; retry < bCfg.getNRetry(); retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if (cli == null)
			{
				return -1001;
			}
			try
			{
				int ret = cli.hasEntry(bCfg.getOpHandle(), key, entry);
				pool.returnClient(cli);
				return ret;
			}
			catch (TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch (TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
			catch (Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
		}//for
		return -1002;
	}

	/**
	 * Returns the server's entry count for one key. Counts and the wrapper's negative codes share
	 * the same int return value.
	 */
	public int getCountEntries(String key)
	{
		BizzConfig bCfg = getBizzCfg();
		for (int retry = 0; retry < bCfg.getNRetry(); retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if (cli == null)
			{
				return -1001;
			}
			try
			{
				int ret = cli.getCountEntries(bCfg.getOpHandle(), key);
				pool.returnClient(cli);
				return ret;
			}
			catch (TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch (TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
			catch (Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return -1003;
			}
		}//for
		return -1002;
	}

	/**
	 * Passes entry, count and beforeCount to the server's getSliceGreaterFrom and returns its
	 * TValueResult.
	 */
	public TValueResult getSliceGreaterFrom(String key, TValueEntry entry, int count, int beforeCount)
	{
		BizzConfig bCfg = getBizzCfg();
		for (int retry = 0; retry < bCfg.getNRetry(); retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if (cli == null)
			{
				return TValueResult_NO_CONNECTION;
			}
			try
			{
				TValueResult ret = cli.getSliceGreaterFrom(bCfg.getOpHandle(), key, entry, count, beforeCount);
				pool.returnClient(cli);
				return ret;
			}
			catch (TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch (TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TValueResult_BAD_REQUEST;
			}
			catch (Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TValueResult_BAD_REQUEST;
			}
		}//for
		return TValueResult_BAD_CONNECTION;
	}

	/**
	 * Splits keys by the read limit. pos and count apply to every key in every piece, and the
	 * merged dataMap holds each piece's slices.
	 */
	public TMapDataResult mmultiGetSlice(List<String> keys, int pos, int count)
	{
		BizzConfig bCfg = getBizzCfg();
		if (keys.size() <= bCfg.getMaxRdAtime())
		{
			return multiGetSlice(keys, pos, count);
		}//if
		List<TMapDataResult> listResults = new LinkedList();
		List<List<String>> listListKeys
			= ZUtil.splitList(keys, bCfg.getMaxRdAtime());
		for (List<String> subListKeys : listListKeys)
		{
			TMapDataResult aresult = multiGetSlice(subListKeys, pos, count);
			if (ZErrorHelper.isCustomError(aresult.error))
			{
				return aresult;
			}
			listResults.add(aresult);
		}//for
		return MergeMapDataResult(listResults);
	}

	/**
	 * Fetches slices for all keys in one request.
	 */
	public TMapDataResult multiGetSlice(List<String> keys, int pos, int count)
	{
		BizzConfig bCfg = getBizzCfg();
		for (int retry = 0; retry < bCfg.getNRetry(); retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if (cli == null)
			{
				return TMapDataResult_NO_CONNECTION;
			}
			try
			{
				TMapDataResult ret = cli.multiGetSlice(bCfg.getOpHandle(), keys, pos, count);
				pool.returnClient(cli);
				return ret;
			}
			catch (TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch (TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TMapDataResult_BAD_REQUEST;
			}
			catch (Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TMapDataResult_BAD_REQUEST;
			}
		}//for
		return TMapDataResult_BAD_CONNECTION;
	}

	/**
	 * Calls rmultiGetSlice per read-limited piece and merges the results with MergeMapDataResult.
	 */
	public TMapDataResult rmmultiGetSlice(List<String> keys, int pos, int count)
	{
		BizzConfig bCfg = getBizzCfg();
		if (keys.size() <= bCfg.getMaxRdAtime())
		{
			return rmultiGetSlice(keys, pos, count);
		}//if
		List<TMapDataResult> listResults = new LinkedList();
		List<List<String>> listListKeys
			= ZUtil.splitList(keys, bCfg.getMaxRdAtime());
		for (List<String> subListKeys : listListKeys)
		{
			TMapDataResult aresult = rmultiGetSlice(subListKeys, pos, count);
			if (ZErrorHelper.isCustomError(aresult.error))
			{
				return aresult;
			}
			listResults.add(aresult);
		}//for
		return MergeMapDataResult(listResults);
	}

	/**
	 * Single-request form of rmmultiGetSlice, returning the server's TMapDataResult.
	 */
	public TMapDataResult rmultiGetSlice(List<String> keys, int pos, int count)
	{
		BizzConfig bCfg = getBizzCfg();
		for (int retry = 0; retry < bCfg.getNRetry(); retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if (cli == null)
			{
				return TMapDataResult_NO_CONNECTION;
			}
			try
			{
				TMapDataResult ret = cli.rmultiGetSlice(bCfg.getOpHandle(), keys, pos, count);
				pool.returnClient(cli);
				return ret;
			}
			catch (TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch (TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TMapDataResult_BAD_REQUEST;
			}
			catch (Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TMapDataResult_BAD_REQUEST;
			}
		}//for
		return TMapDataResult_BAD_CONNECTION;
	}

	/**
	 * Splits the entries of one key, not a list of keys, by the read limit. The pieces' values are
	 * joined by MergeValueResult, so the answer lists matches from every piece in order.
	 */
	public TValueResult hasMEntries(String key, List<TValueEntry> entries)
	{
		BizzConfig bCfg = getBizzCfg();
		if (entries.size() <= bCfg.getMaxRdAtime())
		{
			// At or under the limit the result is hasEntries' own, which may be a shared constant.
			return hasEntries(key, entries);
		}//if
		List<TValueResult> listResults = new LinkedList();
		List<List<TValueEntry>> listEntries
			= ZUtil.splitList(entries, bCfg.getMaxRdAtime());
		for (List<TValueEntry> subEntries : listEntries)
		{
			TValueResult aresult = hasEntries(key, subEntries);
			if (ZErrorHelper.isCustomError(aresult.error))
			{
				return aresult;
			}
			listResults.add(aresult);
		}//for
		// Returns a new object. Its value collects the entry lists that each piece returned.
		return MergeValueResult(listResults);
	}

	/**
	 * Checks all given entries of one key in one request.
	 */
	public TValueResult hasEntries(String key, List<TValueEntry> entries)
	{
		BizzConfig bCfg = getBizzCfg();
		for (int retry = 0; retry < bCfg.getNRetry(); retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if (cli == null)
			{
				return TValueResult_NO_CONNECTION;
			}
			try
			{
				TValueResult ret = cli.hasEntries(bCfg.getOpHandle(), key, entries);
				pool.returnClient(cli);
				return ret;
			}
			catch (TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch (TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TValueResult_BAD_REQUEST;
			}
			catch (Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TValueResult_BAD_REQUEST;
			}
		}//for
		return TValueResult_BAD_CONNECTION;
	}

	/**
	 * Splits count requests by the read limit and merges the count maps with MergeMapCountResult.
	 */
	public TMapCountResult mmultiGetCountEntries(List<String> keys)
	{
		BizzConfig bCfg = getBizzCfg();
		if (keys.size() <= bCfg.getMaxRdAtime())
		{
			return multiGetCountEntries(keys);
		}//if
		List<TMapCountResult> listResults = new LinkedList();
		List<List<String>> listListKeys
			= ZUtil.splitList(keys, bCfg.getMaxRdAtime());
		for (List<String> subListKeys : listListKeys)
		{
			TMapCountResult aresult = multiGetCountEntries(subListKeys);
			if (ZErrorHelper.isCustomError(aresult.error))
			{
				return aresult;
			}
			listResults.add(aresult);
		}//for
		return MergeMapCountResult(listResults);
	}

	/**
	 * Counts the entries of all given keys in one request. Failures use the shared TMapCountResult
	 * constants.
	 */
	public TMapCountResult multiGetCountEntries(List<String> keys)
	{
		BizzConfig bCfg = getBizzCfg();
		for (int retry = 0; retry < bCfg.getNRetry(); retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if (cli == null)
			{
				return TMapCountResult_NO_CONNECTION;
			}
			try
			{
				TMapCountResult ret = cli.multiGetCountEntries(bCfg.getOpHandle(), keys);
				pool.returnClient(cli);
				return ret;
			}
			catch (TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch (TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TMapCountResult_BAD_REQUEST;
			}
			catch (Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TMapCountResult_BAD_REQUEST;
			}
		}//for
		return TMapCountResult_BAD_CONNECTION;
	}

	/**
	 * Looks for one entry across many keys. Keys are split by the read limit, and the key lists
	 * the pieces return are joined by MergeListKeyResult.
	 */
	public TListKeyResult hasEntryInMKeys(TValueEntry entry, List<String> keys)
	{
		BizzConfig bCfg = getBizzCfg();
		if (keys.size() <= bCfg.getMaxRdAtime())
		{
			return hasEntryInKeys(entry, keys);
		}//if
		List<TListKeyResult> listResults = new LinkedList();
		List<List<String>> listListKeys
			= ZUtil.splitList(keys, bCfg.getMaxRdAtime());
		for (List<String> subListKeys : listListKeys)
		{
			TListKeyResult aresult = hasEntryInKeys(entry, subListKeys);
			if (ZErrorHelper.isCustomError(aresult.error))
			{
				return aresult;
			}
			listResults.add(aresult);
		}//for
		return MergeListKeyResult(listResults);
	}

	/**
	 * Checks the entry against all given keys in one request and returns the server's
	 * TListKeyResult.
	 */
	public TListKeyResult hasEntryInKeys(TValueEntry entry, List<String> keys)
	{
		BizzConfig bCfg = getBizzCfg();
		for (int retry = 0; retry < bCfg.getNRetry(); retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if (cli == null)
			{
				return TListKeyResult_NO_CONNECTION;
			}
			try
			{
				TListKeyResult ret = cli.hasEntryInKeys(bCfg.getOpHandle(), entry, keys);
				pool.returnClient(cli);
				return ret;
			}
			catch (TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch (TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TListKeyResult_BAD_REQUEST;
			}
			catch (Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TListKeyResult_BAD_REQUEST;
			}
		}//for
		return TListKeyResult_BAD_CONNECTION;
	}

	/**
	 * Reads the IDs of a slice. The result type is TListEntryIDResult, and failures use its own
	 * shared constants.
	 */
	public TListEntryIDResult getSliceId(String key, int pos, int count)
	{
		BizzConfig bCfg = getBizzCfg();
		for (int retry = 0; retry < bCfg.getNRetry(); retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if (cli == null)
			{
				return TListEntryIDResult_NO_CONNECTION;
			}
			try
			{
				TListEntryIDResult ret = cli.getSliceId(bCfg.getOpHandle(), key, pos, count);
				pool.returnClient(cli);
				return ret;
			}
			catch (TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch (TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TListEntryIDResult_BAD_REQUEST;
			}
			catch (Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TListEntryIDResult_BAD_REQUEST;
			}
		}//for
		return TListEntryIDResult_BAD_CONNECTION;
	}

	/**
	 * Calls the server's rgetSliceId with pos and count unchanged.
	 */
	public TListEntryIDResult rgetSliceId(String key, int pos, int count)
	{
		BizzConfig bCfg = getBizzCfg();
		for (int retry = 0; retry < bCfg.getNRetry(); retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if (cli == null)
			{
				return TListEntryIDResult_NO_CONNECTION;
			}
			try
			{
				TListEntryIDResult ret = cli.rgetSliceId(bCfg.getOpHandle(), key, pos, count);
				pool.returnClient(cli);
				return ret;
			}
			catch (TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch (TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TListEntryIDResult_BAD_REQUEST;
			}
			catch (Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TListEntryIDResult_BAD_REQUEST;
			}
		}//for
		return TListEntryIDResult_BAD_CONNECTION;
	}

	/**
	 * ID slice positioned by an entry, pos and count. It returns the server's TListEntryIDResult.
	 */
	public TListEntryIDResult getSliceIdFrom(String key, TValueEntry entry, int pos, int count)
	{
		BizzConfig bCfg = getBizzCfg();
		for (int retry = 0; retry < bCfg.getNRetry(); retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if (cli == null)
			{
				return TListEntryIDResult_NO_CONNECTION;
			}
			try
			{
				TListEntryIDResult ret = cli.getSliceIdFrom(bCfg.getOpHandle(), key, entry, pos, count);
				pool.returnClient(cli);
				return ret;
			}
			catch (TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch (TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TListEntryIDResult_BAD_REQUEST;
			}
			catch (Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TListEntryIDResult_BAD_REQUEST;
			}
		}//for
		return TListEntryIDResult_BAD_CONNECTION;
	}

	/**
	 * Calls the server's rgetSliceIdFrom with the same arguments as getSliceIdFrom.
	 */
	public TListEntryIDResult rgetSliceIdFrom(String key, TValueEntry entry, int pos, int count)
	{
		BizzConfig bCfg = getBizzCfg();
		for (int retry = 0; retry < bCfg.getNRetry(); retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if (cli == null)
			{
				return TListEntryIDResult_NO_CONNECTION;
			}
			try
			{
				TListEntryIDResult ret = cli.rgetSliceIdFrom(bCfg.getOpHandle(), key, entry, pos, count);
				pool.returnClient(cli);
				return ret;
			}
			catch (TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch (TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TListEntryIDResult_BAD_REQUEST;
			}
			catch (Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TListEntryIDResult_BAD_REQUEST;
			}
		}//for
		return TListEntryIDResult_BAD_CONNECTION;
	}

	/**
	 * Splits keys by the read limit, reads the ID slices for each piece, and merges them with
	 * MergeMapListEntryIDResult.
	 */
	public TMapListEntryIDResult mmultiGetSliceId(List<String> keys, int pos, int count)
	{
		BizzConfig bCfg = getBizzCfg();
		if (keys.size() <= bCfg.getMaxRdAtime())
		{
			return multiGetSliceId(keys, pos, count);
		}//if
		List<TMapListEntryIDResult> listResults = new LinkedList();
		List<List<String>> listListKeys
			= ZUtil.splitList(keys, bCfg.getMaxRdAtime());
		for (List<String> subListKeys : listListKeys)
		{
			TMapListEntryIDResult aresult = multiGetSliceId(subListKeys, pos, count);
			if (ZErrorHelper.isCustomError(aresult.error))
			{
				return aresult;
			}
			listResults.add(aresult);
		}//for
		return MergeMapListEntryIDResult(listResults);
	}

	/**
	 * Fetches ID slices for all keys in one request and returns the server's
	 * TMapListEntryIDResult.
	 */
	public TMapListEntryIDResult multiGetSliceId(List<String> keys, int pos, int count)
	{
		BizzConfig bCfg = getBizzCfg();
		for (int retry = 0; retry < bCfg.getNRetry(); retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if (cli == null)
			{
				return TMapListEntryIDResult_NO_CONNECTION;
			}
			try
			{
				TMapListEntryIDResult ret = cli.multiGetSliceId(bCfg.getOpHandle(), keys, pos, count);
				pool.returnClient(cli);
				return ret;
			}
			catch (TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch (TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TMapListEntryIDResult_BAD_REQUEST;
			}
			catch (Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TMapListEntryIDResult_BAD_REQUEST;
			}
		}//for
		return TMapListEntryIDResult_BAD_CONNECTION;
	}

	/**
	 * Calls rmultiGetSliceId once per read-limited piece. A custom error returns that piece's
	 * result, and otherwise the pieces are merged.
	 */
	public TMapListEntryIDResult rmmultiGetSliceId(List<String> keys, int pos, int count)
	{
		BizzConfig bCfg = getBizzCfg();
		if (keys.size() <= bCfg.getMaxRdAtime())
		{
			return rmultiGetSliceId(keys, pos, count);
		}//if
		List<TMapListEntryIDResult> listResults = new LinkedList();
		List<List<String>> listListKeys
			= ZUtil.splitList(keys, bCfg.getMaxRdAtime());
		for (List<String> subListKeys : listListKeys)
		{
			TMapListEntryIDResult aresult = rmultiGetSliceId(subListKeys, pos, count);
			if (ZErrorHelper.isCustomError(aresult.error))
			{
				return aresult;
			}
			listResults.add(aresult);
		}//for
		return MergeMapListEntryIDResult(listResults);
	}

	/**
	 * Single-request form of rmmultiGetSliceId. Failures map to the shared TMapListEntryIDResult
	 * constants.
	 */
	public TMapListEntryIDResult rmultiGetSliceId(List<String> keys, int pos, int count)
	{
		BizzConfig bCfg = getBizzCfg();
		for (int retry = 0; retry < bCfg.getNRetry(); retry++)
		{
			TClientPool<Client> pool = getClientPool();
			Client cli = pool.borrowClient();
			if (cli == null)
			{
				return TMapListEntryIDResult_NO_CONNECTION;
			}
			try
			{
				TMapListEntryIDResult ret = cli.rmultiGetSliceId(bCfg.getOpHandle(), keys, pos, count);
				pool.returnClient(cli);
				return ret;
			}
			catch (TTransportException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
			}
			catch (TException ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TMapListEntryIDResult_BAD_REQUEST;
			}
			catch (Exception ex)
			{
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return TMapListEntryIDResult_BAD_REQUEST;
			}
		}//for
		return TMapListEntryIDResult_BAD_CONNECTION;
	}


}//TplListClient
