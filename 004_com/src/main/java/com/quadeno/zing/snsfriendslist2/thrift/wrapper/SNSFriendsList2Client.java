/*
 * Wraps a pooled Thrift client for the SNSFriendsList2 service so that remote failures come back
 * as return codes or shared sentinel results, not as exceptions. Each call looks up the named
 * pool, borrows a client, makes one remote call, and then either returns the client to the pool or
 * invalidates it. The retrying calls repeat only after a transport error, up to the BizzConfig
 * attempt count. Failures report -1001 when no client can be borrowed, -1002 when every attempt
 * hit a transport error, and -1003 for any other error. The mmulti methods split large lists by
 * the configured read or write limit and combine the per-chunk results.
 */
package com.quadeno.zing.snsfriendslist2.thrift.wrapper;

import com.quadeno.zing.common.ZErrorHelper;
import com.quadeno.zing.common.ZUtil;
import com.quadeno.zing.logger.ZLogger;
import com.quadeno.zing.snsfriendslist2.thrift.FindMed;
import com.quadeno.zing.snsfriendslist2.thrift.PutEntryOption;
import com.quadeno.zing.snsfriendslist2.thrift.SNSFriendsList2Service;
import com.quadeno.zing.snsfriendslist2.thrift.SortDir;
import com.quadeno.zing.snsfriendslist2.thrift.TData;
import com.quadeno.zing.snsfriendslist2.thrift.TDataResult_v1;
import com.quadeno.zing.snsfriendslist2.thrift.TEntryResult;
import com.quadeno.zing.snsfriendslist2.thrift.TKeyEntry;
import com.quadeno.zing.snsfriendslist2.thrift.TMapDataResult;
import com.quadeno.zing.snsfriendslist2.thrift.TMapErrorResult;
import com.quadeno.zing.snsfriendslist2.thrift.TValue;
import com.quadeno.zing.snsfriendslist2.thrift.TValueResult;
import com.quadeno.zing.thriftpool.TClientPool;
import com.quadeno.zing.thriftpool.TClientPool.BizzConfig;
import com.quadeno.zing.thriftpool.ZClientPoolUtil;
import com.quadeno.zing.zcommon.thrift.PutPolicy;
import com.quadeno.zing.zcommon.thrift.TAppConnInfo;
import com.quadeno.zing.zcommon.thrift.TAppInfo;
import com.quadeno.zing.zcommon.thrift.TServiceState;

import java.util.LinkedList;
import java.util.List;

import org.apache.log4j.Logger;
import org.apache.log4j.Priority;
import org.apache.thrift.TException;
import org.apache.thrift.transport.TTransportException;

/**
 * An instance keeps only its pool name and a cached BizzConfig. The client pool is not stored in a
 * field; it is fetched from ZClientPoolUtil by this class and the name on every request. Every
 * remote method borrows and releases its own client within one call, so no client is held between
 * calls and no lock is taken here.
 */
public class SNSFriendsList2Client
{
	/**
	 * Serves as the first key for every ZClientPoolUtil call, together with _name, and also
	 * obtains the logger. Pool properties, the pool list and the BizzConfig are therefore all
	 * registered and looked up under this class.
	 */
	private static final Class _ThisClass = SNSFriendsList2Client.class;
	private static final Logger _Logger = ZLogger.getLogger(_ThisClass);

	/**
	 * Pool name given to the constructor. It selects which pool and BizzConfig ZClientPoolUtil
	 * hands back, and it is fixed for the life of the instance.
	 */
	private final String _name;
	/**
	 * Read once in _initialize and never refreshed. The attempt count, operation handle and batch
	 * limits therefore stay as they were when the instance was built, even if the configuration
	 * held by ZClientPoolUtil changes later.
	 */
	private BizzConfig _bizzCfg;
	private SNSFriendsList2Service.Client _aclient;

	/**
	 * Building an instance has side effects. It registers default pool properties, requests the
	 * pool list for the name and caches the BizzConfig, all before any remote method can run.
	 */
	public SNSFriendsList2Client(String name)
	{
		// Checked only when the JVM runs with assertions enabled (-ea). Otherwise a null or empty
		// name passes straight on to _initialize and the pool utilities.
		assert (name != null) && !name.isEmpty();
		_name = name;
		_initialize();
	}

	public String getName()
	{
		return _name;
	}

	/**
	 * Order matters. The default pool properties are set first. The pools are then requested with
	 * a factory that builds SNSFriendsList2Service.Client objects. Only after that is the
	 * BizzConfig read, so getClientPool and getBizzCfg work on entries this method has already set
	 * up for the same class and name.
	 */
	private void _initialize()
	{
		// The two nulls and the four numbers are defaults handed to ZClientPoolUtil for this class
		// and name. Their meaning is defined by that utility, not by this class.
		ZClientPoolUtil.SetDefaultPoolProp(_ThisClass, _name, null, null, 5000, 3, 50, 10);
		ZClientPoolUtil.GetListPools(_ThisClass, _name, new SNSFriendsList2Service.Client.Factory());
		_bizzCfg = ZClientPoolUtil.GetBizzCfg(_ThisClass, _name);
	}

	/**
	 * Looks the pool up on every call instead of caching it, so each retry attempt below asks
	 * ZClientPoolUtil afresh. The raw TClientPool cast is unchecked at compile time; its element
	 * type rests on the client factory passed in _initialize.
	 */
	private TClientPool<SNSFriendsList2Service.Client> getClientPool()
	{
		return (TClientPool) ZClientPoolUtil.GetPool(_ThisClass, _name);
	}

	/**
	 * Returns the object cached by _initialize. Unlike getClientPool, it makes no fresh lookup.
	 */
	private BizzConfig getBizzCfg()
	{
		return _bizzCfg;
	}

	/**
	 * Shared failure results. -1001 means no client could be borrowed, -1002 means every attempt
	 * ended in a transport error, and -1003 means any other failure. Each is a single static
	 * instance returned to every caller that hits that case, so a caller that changes its fields
	 * changes them for all later callers too.
	 */
	public static final TValueResult TValueResult_NO_CONNECTION = new TValueResult(-1001);
	public static final TMapErrorResult TMapErrorResult_NO_CONNECTION = new TMapErrorResult(-1001);
	public static final TMapDataResult TMapDataResult_NO_CONNECTION = new TMapDataResult(-1001);
	public static final TValueResult TValueResult_BAD_CONNECTION = new TValueResult(-1002);
	public static final TMapErrorResult TMapErrorResult_BAD_CONNECTION = new TMapErrorResult(-1002);
	public static final TMapDataResult TMapDataResult_BAD_CONNECTION = new TMapDataResult(-1002);
	public static final TValueResult TValueResult_BAD_REQUEST = new TValueResult(-1003);
	public static final TMapErrorResult TMapErrorResult_BAD_REQUEST = new TMapErrorResult(-1003);
	public static final TMapDataResult TMapDataResult_BAD_REQUEST = new TMapDataResult(-1003);
	/**
	 * The TDataResult_v1 sentinels carry the same three codes. Only getData, fr_GetSlice and
	 * fr_CheckListFriends return them, since those are the calls that return this type.
	 */
	public static final TDataResult_v1 TDataResult_v1_NO_CONNECTION = new TDataResult_v1(-1001);
	public static final TDataResult_v1 TDataResult_v1_BAD_CONNECTION = new TDataResult_v1(-1002);
	public static final TDataResult_v1 TDataResult_v1_BAD_REQUEST = new TDataResult_v1(-1003);

	/**
	 * Logs the throwable with no message text. The single-attempt methods such as ping use it
	 * because they have no attempt counter to report.
	 */
	private static void Log(Priority level, Throwable t)
	{
		_Logger.log(level, null, t);
	}
	
	/**
	 * Adds the attempt number to the log line only from the second attempt on. For example, retry
	 * 0 logs just the exception, while retry 2 logs "Request's still failed at retry 2" with it.
	 * This lets the first failure of a call be told apart from its repeats in the log.
	 */
	private static void Log(Priority level, Throwable t, int retry)
	{
		if (retry>0) {
			String message = "Request's still failed at retry "+retry;
			_Logger.log(level, message, t);
		} else {
			_Logger.log(level, null, t);
		}
	}

	// ---------------------------------------------------------
	// MERGE

	public static TMapDataResult MergeMapDataResult(List<TMapDataResult> listResults)
	{
		// Folds the per-chunk data results of the mmulti read and pop methods into one. A null
		// list gives null. An empty list gives a new result with error 0 and both maps left as the
		// constructor made them, because the loop body never runs.
		if (listResults == null) {
			return null;
		}

		// A fresh object serves as the accumulator instead of the first chunk's result. Its error
		// starts at 0 before the first chunk's code is folded in.
		TMapDataResult ret = new TMapDataResult();
		ret.error = 0;

		// Every element must be non-null, since its fields are read directly. Chunks are folded in
		// list order: error through ZUtil.mergeError and each map through ZUtil.mergeMap, always
		// with the running value as the first argument. How clashes between chunks are settled is
		// left to those two helpers.
		for (TMapDataResult aresult : listResults) {
			ret.error = ZUtil.mergeError(ret.error, aresult.error);
			ret.dataMap = ZUtil.mergeMap(ret.dataMap, aresult.dataMap);
			ret.errorMap = ZUtil.mergeMap(ret.errorMap, aresult.errorMap);
		}

		return ret;
	}

	/**
	 * Same fold as MergeMapDataResult, for results that carry only an error code and an error map.
	 * The syn_mmulti write, pop-free load and existence methods use it. A null input gives null;
	 * an empty list gives error 0 with errorMap untouched.
	 */
	public static TMapErrorResult MergeMapErrorResult(List<TMapErrorResult> listResults)
	{
		if (listResults == null) {
			return null;
		}

		TMapErrorResult ret = new TMapErrorResult();
		ret.error = 0;

		// Elements must be non-null. A chunk whose error ZErrorHelper.isCustomError flags never
		// reaches this loop, because the syn_mmulti callers return such a chunk on its own before
		// merging.
		for (TMapErrorResult aresult : listResults) {
			ret.error = ZUtil.mergeError(ret.error, aresult.error);
			ret.errorMap = ZUtil.mergeMap(ret.errorMap, aresult.errorMap);
		}

		return ret;
	}

	/**
	 * Sentinels for syn_popEntryAt. They carry the same -1001, -1002 and -1003 meanings and share
	 * one instance per case, like the other sentinels.
	 */
	public static final TEntryResult TEntryResult_NO_CONNECTION = new TEntryResult(-1001);
	public static final TEntryResult TEntryResult_BAD_CONNECTION = new TEntryResult(-1002);
	public static final TEntryResult TEntryResult_BAD_REQUEST = new TEntryResult(-1003);

	/**
	 * Makes exactly one attempt and does not read the BizzConfig, so it neither retries nor passes
	 * an operation handle. It returns 0 when the remote ping completes, -1001 when no client can
	 * be borrowed, -1002 on a transport error and -1003 on any other Thrift error. Exceptions that
	 * are not TExceptions are not caught here and reach the caller.
	 */
	public int ping()
	{
		TClientPool<SNSFriendsList2Service.Client> pool = getClientPool();
		SNSFriendsList2Service.Client cli = pool.borrowClient();
		// A null borrow means the pool supplied no client. Nothing was taken, so there is nothing
		// to return or invalidate before reporting -1001.
		if (cli == null) {
			return -1001;
		}

		try {
			cli.ping();
			// The client is handed back through returnClient only after the remote call completes
			// without throwing. On any caught error it goes to invalidateClient instead.
			pool.returnClient(cli);
			return 0;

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
	 * Makes one attempt only. Every failure — no client, a transport error or another Thrift error
	 * — comes back as null, so a null result cannot tell these cases apart. On success the
	 * service's string is returned unchanged.
	 */
	public String getIfSig()
	{
		TClientPool<SNSFriendsList2Service.Client> pool = getClientPool();
		SNSFriendsList2Service.Client cli = pool.borrowClient();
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
	 * Same single-attempt pattern as getIfSig. It returns the service's TAppInfo on success and
	 * null on every caught failure.
	 */
	public TAppInfo getAppInfo()
	{
		TClientPool<SNSFriendsList2Service.Client> pool = getClientPool();
		SNSFriendsList2Service.Client cli = pool.borrowClient();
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
	 * Single-attempt call for the connection info. It returns null on every caught failure, so
	 * callers null-check before using the result.
	 */
	public TAppConnInfo getAppConnInfo()
	{
		TClientPool<SNSFriendsList2Service.Client> pool = getClientPool();
		SNSFriendsList2Service.Client cli = pool.borrowClient();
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
	 * Single-attempt call for the service state. As with the other info getters, a transport error
	 * and any other Thrift error both give null.
	 */
	public TServiceState getServiceState()
	{
		TClientPool<SNSFriendsList2Service.Client> pool = getClientPool();
		SNSFriendsList2Service.Client cli = pool.borrowClient();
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
	 * Makes one attempt and returns the service's sequence value as a long, or -1001L, -1002L or
	 * -1003L on failure. The error codes travel on the same channel as the sequence value. Unlike
	 * the retrying methods, a transport error here is reported at once as -1002L.
	 */
	public long getReqSeq()
	{
		TClientPool<SNSFriendsList2Service.Client> pool = getClientPool();
		SNSFriendsList2Service.Client cli = pool.borrowClient();
		if (cli == null) {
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
	 * Same as getReqSeq, for the enqueue sequence. It makes one attempt, uses no operation handle,
	 * and returns -1001L, -1002L or -1003L on failure.
	 */
	public long getEnqueSeq()
	{
		TClientPool<SNSFriendsList2Service.Client> pool = getClientPool();
		SNSFriendsList2Service.Client cli = pool.borrowClient();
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
	 * Same as getReqSeq, for the dequeue sequence. There is no retry, even after a transport
	 * error.
	 */
	public long getDequeSeq()
	{
		TClientPool<SNSFriendsList2Service.Client> pool = getClientPool();
		SNSFriendsList2Service.Client cli = pool.borrowClient();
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
	 * Retrying write whose remote result is not read, so success is reported as 0. An attempt is
	 * repeated only after a transport error. It returns -1001 as soon as a borrow gives null,
	 * -1003 after any other exception, and -1002 once every allowed attempt has ended in a
	 * transport error. The retrying methods below all use this loop; they differ only in the
	 * remote call and the value they return.
	 */
	public int ow_put(Integer key, TValue tvalue, PutPolicy pp)
	{
		BizzConfig bCfg = getBizzCfg();
		// getNRetry is the total number of attempts, not the number of extra ones. With a value of
		// 3, the loop tries at retry 0, 1 and 2. If it is 0 or negative, no client is ever
		// borrowed and the method falls straight through to -1002.
		for (int retry=0; retry<bCfg.getNRetry(); ++retry) {
			// The pool is fetched and a client borrowed again inside the loop, so an attempt after
			// a transport error borrows anew instead of reusing the client just invalidated.
			TClientPool<SNSFriendsList2Service.Client> pool = getClientPool();
			SNSFriendsList2Service.Client cli = pool.borrowClient();
			// A null borrow ends the whole loop at once, even on a later attempt. A call that met
			// a transport error and then found no client therefore reports -1001, not -1002.
			if (cli == null) {
				return -1001;
			}

			try {
				// The operation handle from the cached BizzConfig goes first in every call that
				// takes one. key, tvalue and pp are passed on untouched.
				cli.ow_put(bCfg.getOpHandle(), key, tvalue, pp);
				pool.returnClient(cli);
				return 0;

			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				continue;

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

		// Reached only when the loop runs out. That happens when every attempt ended in a
		// transport error, or when getNRetry allowed no attempts.
		return -1002;
	}

	/**
	 * Retrying remove by key using the ow_put loop. It returns 0 once the remote call completes,
	 * since the call's result is not read.
	 */
	public int ow_remove(Integer key)
	{
		BizzConfig bCfg = getBizzCfg();
		for (int retry=0; retry<bCfg.getNRetry(); ++retry) {
			TClientPool<SNSFriendsList2Service.Client> pool = getClientPool();
			SNSFriendsList2Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return -1001;
			}

			try {
				cli.ow_remove(bCfg.getOpHandle(), key);
				pool.returnClient(cli);
				return 0;

			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				continue;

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
	 * Retrying load by key with the same codes as ow_put: 0, -1001, -1002 or -1003.
	 */
	public int ow_load(Integer key)
	{
		BizzConfig bCfg = getBizzCfg();
		for (int retry=0; retry<bCfg.getNRetry(); ++retry) {
			TClientPool<SNSFriendsList2Service.Client> pool = getClientPool();
			SNSFriendsList2Service.Client cli = pool.borrowClient();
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
				continue;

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
	 * Batch put that keeps each remote request within the BizzConfig write limit by sending chunks
	 * to ow_multiPut one after another. The first chunk whose code ZErrorHelper.isCustomError
	 * flags is returned at once. Otherwise the method returns the last failing chunk's code, or 0
	 * if none failed.
	 */
	public int ow_mmultiPut(List<TData> listData, PutPolicy pp)
	{
		BizzConfig bCfg = getBizzCfg();
		// listData must not be null, since size() is called on it. A list at or under the limit,
		// including an empty one, goes out as a single ow_multiPut call, and that call's code is
		// returned directly.
		if (listData.size() <= bCfg.getMaxWrAtime()) {
			return ow_multiPut(listData, pp);
		}

		int lastError = 0;

		// Example: with a write limit of 100 and 250 items, 250 <= 100 is false, so the list goes
		// to ZUtil.splitList. Each resulting sublist is then sent by its own ow_multiPut call, in
		// order, each with its own retry loop.
		List<List<TData>> listListData = ZUtil.splitList(listData, bCfg.getMaxWrAtime());
		for (List<TData> subListData : listListData) {
			int error = ow_multiPut(subListData, pp);
			// Stops before the remaining chunks are sent. Chunks already sent are not undone, so
			// stopping partway leaves the earlier writes done and the later ones never attempted.
			if (ZErrorHelper.isCustomError(error)) {
				return error;
			}
			// Failures that are not custom errors do not stop the batch. Each one overwrites
			// lastError, so if two chunks fail with -1002 and then -1003, the method returns
			// -1003.
			if (ZErrorHelper.isFail(error)) {
				lastError = error;
			}
		}

		return lastError;
	}

	/**
	 * One remote multi-put with retries and no size check. ow_mmultiPut calls this once per chunk.
	 * Called directly, it sends the whole list in one request whatever its size.
	 */
	public int ow_multiPut(List<TData> listData, PutPolicy pp)
	{
		BizzConfig bCfg = getBizzCfg();
		for (int retry=0; retry<bCfg.getNRetry(); ++retry) {
			TClientPool<SNSFriendsList2Service.Client> pool = getClientPool();
			SNSFriendsList2Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return -1001;
			}

			try {
				// listData and pp go out unchanged. On a repeat attempt the same list object is
				// sent again.
				cli.ow_multiPut(bCfg.getOpHandle(), listData, pp);
				pool.returnClient(cli);
				return 0;

			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				continue;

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
	 * Same chunking as ow_mmultiPut, applied to keys to remove, using the write limit and
	 * ow_multiRemove. listKey must be non-null.
	 */
	public int ow_mmultiRemove(List<Integer> listKey)
	{
		BizzConfig bCfg = getBizzCfg();
		if (listKey.size() <= bCfg.getMaxWrAtime()) {
			return ow_multiRemove(listKey);
		}

		int lastError = 0;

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
	 * Remote multi-remove with the ow_put retry loop. The whole key list goes in one request.
	 */
	public int ow_multiRemove(List<Integer> listKey)
	{
		BizzConfig bCfg = getBizzCfg();
		for (int retry=0; retry<bCfg.getNRetry(); ++retry) {
			TClientPool<SNSFriendsList2Service.Client> pool = getClientPool();
			SNSFriendsList2Service.Client cli = pool.borrowClient();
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
				continue;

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
	 * Chunked load that splits by the read limit getMaxRdAtime, not the write limit, so loads and
	 * writes can batch at different sizes. It follows the same stop-on-custom-error and
	 * last-failure rules as ow_mmultiPut.
	 */
	public int ow_mmultiLoad(List<Integer> listKey)
	{
		BizzConfig bCfg = getBizzCfg();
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
	 * Remote multi-load of the given keys with retries. It returns 0 once the call completes.
	 */
	public int ow_multiLoad(List<Integer> listKey)
	{
		BizzConfig bCfg = getBizzCfg();
		for (int retry=0; retry<bCfg.getNRetry(); ++retry) {
			TClientPool<SNSFriendsList2Service.Client> pool = getClientPool();
			SNSFriendsList2Service.Client cli = pool.borrowClient();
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
				continue;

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
	 * Retrying cache removal for one key. The loop and return codes match ow_put.
	 */
	public int ow_removeCache(Integer key)
	{
		BizzConfig bCfg = getBizzCfg();
		for (int retry=0; retry<bCfg.getNRetry(); ++retry) {
			TClientPool<SNSFriendsList2Service.Client> pool = getClientPool();
			SNSFriendsList2Service.Client cli = pool.borrowClient();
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
				continue;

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
	 * Chunked cache removal using the write limit. It returns the first custom error at once,
	 * otherwise the last failing code or 0.
	 */
	public int ow_mmultiRemoveCache(List<Integer> listKey)
	{
		BizzConfig bCfg = getBizzCfg();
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
	 * Remote cache removal for a key list in one request, repeated only after transport errors.
	 */
	public int ow_multiRemoveCache(List<Integer> listKey)
	{
		BizzConfig bCfg = getBizzCfg();
		for (int retry=0; retry<bCfg.getNRetry(); ++retry) {
			TClientPool<SNSFriendsList2Service.Client> pool = getClientPool();
			SNSFriendsList2Service.Client cli = pool.borrowClient();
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
				continue;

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
	 * Retrying put that returns the long the service sends back, not a fixed 0. On failure it
	 * returns -1001L, -1002L or -1003L on that same long channel.
	 */
	public long put(Integer key, TValue tvalue, PutPolicy pp)
	{
		BizzConfig bCfg = getBizzCfg();
		for (int retry=0; retry<bCfg.getNRetry(); ++retry) {
			TClientPool<SNSFriendsList2Service.Client> pool = getClientPool();
			SNSFriendsList2Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return -1001L;
			}

			try {
				long ret = cli.put(bCfg.getOpHandle(), key, tvalue, pp);
				pool.returnClient(cli);
				return ret;

			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				continue;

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
	 * Retrying remove by key. It returns the service's long result, or the negative pool and
	 * transport codes on failure.
	 */
	public long remove(Integer key)
	{
		BizzConfig bCfg = getBizzCfg();
		for (int retry=0; retry<bCfg.getNRetry(); ++retry) {
			TClientPool<SNSFriendsList2Service.Client> pool = getClientPool();
			SNSFriendsList2Service.Client cli = pool.borrowClient();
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
				continue;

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
	 * Retrying load that returns the service's long result. It gives -1001L when no client can be
	 * borrowed, -1003L at once on a non-transport error, and -1002L after all attempts fail on
	 * transport.
	 */
	public long load(Integer key)
	{
		BizzConfig bCfg = getBizzCfg();
		for (int retry=0; retry<bCfg.getNRetry(); ++retry) {
			TClientPool<SNSFriendsList2Service.Client> pool = getClientPool();
			SNSFriendsList2Service.Client cli = pool.borrowClient();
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
				continue;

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
	 * long counterpart of ow_mmultiPut. It splits by the write limit, calls multiPut per chunk,
	 * and returns a custom error at once, otherwise the last failing value or 0L.
	 */
	public long mmultiPut(List<TData> listData, PutPolicy pp)
	{
		BizzConfig bCfg = getBizzCfg();
		if (listData.size() <= bCfg.getMaxWrAtime()) {
			return multiPut(listData, pp);
		}

		// Starts at 0L and changes only when isFail is true. A batch whose chunks all pass is
		// therefore reported as 0L, even if multiPut returned other non-failing values for those
		// chunks. Only the single-call path returns such a value.
		long lastError = 0L;

		List<List<TData>> listListData = ZUtil.splitList(listData, bCfg.getMaxWrAtime());
		for (List<TData> subListData : listListData) {
			long error = multiPut(subListData, pp);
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
	 * Remote multi-put in one request with retries, returning the service's long result.
	 */
	public long multiPut(List<TData> listData, PutPolicy pp)
	{
		BizzConfig bCfg = getBizzCfg();
		for (int retry=0; retry<bCfg.getNRetry(); ++retry) {
			TClientPool<SNSFriendsList2Service.Client> pool = getClientPool();
			SNSFriendsList2Service.Client cli = pool.borrowClient();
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
				continue;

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
	 * Chunked multiRemove split by the write limit, with the same stop and record rules as
	 * mmultiPut.
	 */
	public long mmultiRemove(List<Integer> listKey)
	{
		BizzConfig bCfg = getBizzCfg();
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
	 * Remote multi-remove returning the service's long result, repeated only after transport
	 * errors.
	 */
	public long multiRemove(List<Integer> listKey)
	{
		BizzConfig bCfg = getBizzCfg();
		for (int retry=0; retry<bCfg.getNRetry(); ++retry) {
			TClientPool<SNSFriendsList2Service.Client> pool = getClientPool();
			SNSFriendsList2Service.Client cli = pool.borrowClient();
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
				continue;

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
	 * Chunked multiLoad split by the read limit. As in mmultiPut, non-failing chunk values are
	 * never returned on the split path; the result is 0L or a failing code.
	 */
	public long mmultiLoad(List<Integer> listKey)
	{
		BizzConfig bCfg = getBizzCfg();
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
	 * Remote multi-load in one request with retries. The whole list is sent whatever its size.
	 */
	public long multiLoad(List<Integer> listKey)
	{
		BizzConfig bCfg = getBizzCfg();
		for (int retry=0; retry<bCfg.getNRetry(); ++retry) {
			TClientPool<SNSFriendsList2Service.Client> pool = getClientPool();
			SNSFriendsList2Service.Client cli = pool.borrowClient();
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
				continue;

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
	 * Retrying cache removal for one key, returning the service's long result.
	 */
	public long removeCache(Integer key)
	{
		BizzConfig bCfg = getBizzCfg();
		for (int retry=0; retry<bCfg.getNRetry(); ++retry) {
			TClientPool<SNSFriendsList2Service.Client> pool = getClientPool();
			SNSFriendsList2Service.Client cli = pool.borrowClient();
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
				continue;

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
	 * Chunked multiRemoveCache split by the write limit. Example: with a limit of 50, a list of 50
	 * keys passes 50 <= 50 and makes one call, while 51 keys take the split path.
	 */
	public long mmultiRemoveCache(List<Integer> listKey)
	{
		BizzConfig bCfg = getBizzCfg();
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
	 * Remote cache removal for a key list in one request, repeated only after transport errors.
	 */
	public long multiRemoveCache(List<Integer> listKey)
	{
		BizzConfig bCfg = getBizzCfg();
		for (int retry=0; retry<bCfg.getNRetry(); ++retry) {
			TClientPool<SNSFriendsList2Service.Client> pool = getClientPool();
			SNSFriendsList2Service.Client cli = pool.borrowClient();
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
				continue;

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
	 * Retrying put that returns the service's int result, where ow_put reports a fixed 0. The
	 * failure codes -1001, -1002 and -1003 share that int.
	 */
	public int syn_put(Integer key, TValue tvalue, PutPolicy pp)
	{
		BizzConfig bCfg = getBizzCfg();
		for (int retry=0; retry<bCfg.getNRetry(); ++retry) {
			TClientPool<SNSFriendsList2Service.Client> pool = getClientPool();
			SNSFriendsList2Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return -1001;
			}

			try {
				int ret = cli.syn_put(bCfg.getOpHandle(), key, tvalue, pp);
				pool.returnClient(cli);
				return ret;

			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				continue;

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
	 * Retrying remove that returns the service's int result or one of the three failure codes.
	 */
	public int syn_remove(Integer key)
	{
		BizzConfig bCfg = getBizzCfg();
		for (int retry=0; retry<bCfg.getNRetry(); ++retry) {
			TClientPool<SNSFriendsList2Service.Client> pool = getClientPool();
			SNSFriendsList2Service.Client cli = pool.borrowClient();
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
				continue;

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
	 * Retrying pop that returns the service's TValueResult. On failure it returns one of the
	 * shared sentinels: NO_CONNECTION, BAD_REQUEST or BAD_CONNECTION. Callers tell success from
	 * failure by the error field, since the method never returns null.
	 */
	public TValueResult syn_pop(Integer key)
	{
		BizzConfig bCfg = getBizzCfg();
		for (int retry=0; retry<bCfg.getNRetry(); ++retry) {
			TClientPool<SNSFriendsList2Service.Client> pool = getClientPool();
			SNSFriendsList2Service.Client cli = pool.borrowClient();
			if (cli == null) {
				// On this path nothing was sent, so no value has been popped on the service side
				// by this call.
				return SNSFriendsList2Client.TValueResult_NO_CONNECTION;
			}

			try {
				TValueResult ret = cli.syn_pop(bCfg.getOpHandle(), key);
				pool.returnClient(cli);
				return ret;

			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				continue;

			} catch (TException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return SNSFriendsList2Client.TValueResult_BAD_REQUEST;

			} catch (Exception ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return SNSFriendsList2Client.TValueResult_BAD_REQUEST;
			}
		}

		return SNSFriendsList2Client.TValueResult_BAD_CONNECTION;
	}

	/**
	 * Retrying load that returns the service's int result.
	 */
	public int syn_load(Integer key)
	{
		BizzConfig bCfg = getBizzCfg();
		for (int retry=0; retry<bCfg.getNRetry(); ++retry) {
			TClientPool<SNSFriendsList2Service.Client> pool = getClientPool();
			SNSFriendsList2Service.Client cli = pool.borrowClient();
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
				continue;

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
	 * Batch write that returns per-key errors. Chunks cut by the write limit go through
	 * syn_multiPut, and their TMapErrorResults are merged. A chunk that isCustomError flags is
	 * returned alone at once, and the results already gathered from earlier chunks are dropped.
	 */
	public TMapErrorResult syn_mmultiPut(List<TData> listData, PutPolicy pp)
	{
		BizzConfig bCfg = getBizzCfg();
		// Small lists skip merging and return syn_multiPut's result as it is, which may be one of
		// the shared sentinel instances. Large lists give a freshly merged object unless a custom
		// error stops them first.
		if (listData.size() <= bCfg.getMaxWrAtime()) {
			return syn_multiPut(listData, pp);
		}

		// Collects the kept chunk results, in order, for the single merge pass at the end.
		List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();

		List<List<TData>> listListData = ZUtil.splitList(listData, bCfg.getMaxWrAtime());
		for (List<TData> subListData : listListData) {
			TMapErrorResult aresult = syn_multiPut(subListData, pp);
			// A failing chunk that isCustomError does not flag is kept and merged. Its code
			// therefore reaches the overall error through ZUtil.mergeError instead of stopping the
			// batch.
			if (ZErrorHelper.isCustomError(aresult.error)) {
				return aresult;
			}
			listResults.add(aresult);
		}

		// Merges in chunk order through MergeMapErrorResult. The list here is never null, so the
		// merged result is not null either.
		return MergeMapErrorResult(listResults);
	}

	/**
	 * One remote syn_multiPut with retries. It returns the service's TMapErrorResult on success or
	 * a shared sentinel on failure.
	 */
	public TMapErrorResult syn_multiPut(List<TData> listData, PutPolicy pp)
	{
		BizzConfig bCfg = getBizzCfg();
		for (int retry=0; retry<bCfg.getNRetry(); ++retry) {
			TClientPool<SNSFriendsList2Service.Client> pool = getClientPool();
			SNSFriendsList2Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return SNSFriendsList2Client.TMapErrorResult_NO_CONNECTION;
			}

			try {
				TMapErrorResult ret = cli.syn_multiPut(bCfg.getOpHandle(), listData, pp);
				pool.returnClient(cli);
				return ret;

			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				continue;

			} catch (TException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return SNSFriendsList2Client.TMapErrorResult_BAD_REQUEST;

			} catch (Exception ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return SNSFriendsList2Client.TMapErrorResult_BAD_REQUEST;
			}
		}

		return SNSFriendsList2Client.TMapErrorResult_BAD_CONNECTION;
	}

	/**
	 * Chunked syn_multiRemove split by the write limit. On a custom error it drops earlier
	 * results, as syn_mmultiPut does.
	 */
	public TMapErrorResult syn_mmultiRemove(List<Integer> listKey)
	{
		BizzConfig bCfg = getBizzCfg();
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
	 * Remote remove for a key list that returns per-key errors, repeated only after transport
	 * errors.
	 */
	public TMapErrorResult syn_multiRemove(List<Integer> listKey)
	{
		BizzConfig bCfg = getBizzCfg();
		for (int retry=0; retry<bCfg.getNRetry(); ++retry) {
			TClientPool<SNSFriendsList2Service.Client> pool = getClientPool();
			SNSFriendsList2Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return SNSFriendsList2Client.TMapErrorResult_NO_CONNECTION;
			}

			try {
				TMapErrorResult ret = cli.syn_multiRemove(bCfg.getOpHandle(), listKey);
				pool.returnClient(cli);
				return ret;

			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				continue;

			} catch (TException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return SNSFriendsList2Client.TMapErrorResult_BAD_REQUEST;

			} catch (Exception ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return SNSFriendsList2Client.TMapErrorResult_BAD_REQUEST;
			}
		}

		return SNSFriendsList2Client.TMapErrorResult_BAD_CONNECTION;
	}

	/**
	 * Chunked pop that splits by the write limit even though it returns data. It merges both the
	 * data and error maps of the per-chunk TMapDataResults with MergeMapDataResult.
	 */
	public TMapDataResult syn_mmultiPop(List<Integer> listKey)
	{
		BizzConfig bCfg = getBizzCfg();
		if (listKey.size() <= bCfg.getMaxWrAtime()) {
			return syn_multiPop(listKey);
		}

		List<TMapDataResult> listResults = new LinkedList<TMapDataResult>();

		List<List<Integer>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
		for (List<Integer> subListKeys : listListKeys) {
			TMapDataResult aresult = syn_multiPop(subListKeys);
			// On a custom error, the results of chunks already popped are not returned to the
			// caller, and later chunks are never popped.
			if (ZErrorHelper.isCustomError(aresult.error)) {
				return aresult;
			}
			listResults.add(aresult);
		}

		return MergeMapDataResult(listResults);
	}

	/**
	 * Remote pop for a key list, returning data and errors per key. It is repeated only after
	 * transport errors.
	 */
	public TMapDataResult syn_multiPop(List<Integer> listKey)
	{
		BizzConfig bCfg = getBizzCfg();
		for (int retry=0; retry<bCfg.getNRetry(); ++retry) {
			TClientPool<SNSFriendsList2Service.Client> pool = getClientPool();
			SNSFriendsList2Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return SNSFriendsList2Client.TMapDataResult_NO_CONNECTION;
			}

			try {
				TMapDataResult ret = cli.syn_multiPop(bCfg.getOpHandle(), listKey);
				pool.returnClient(cli);
				return ret;

			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				continue;

			} catch (TException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return SNSFriendsList2Client.TMapDataResult_BAD_REQUEST;

			} catch (Exception ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return SNSFriendsList2Client.TMapDataResult_BAD_REQUEST;
			}
		}

		return SNSFriendsList2Client.TMapDataResult_BAD_CONNECTION;
	}

	/**
	 * Chunked load with per-key errors, split by the read limit and merged with
	 * MergeMapErrorResult.
	 */
	public TMapErrorResult syn_mmultiLoad(List<Integer> listKey)
	{
		BizzConfig bCfg = getBizzCfg();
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
	 * Remote load for a key list that returns per-key errors.
	 */
	public TMapErrorResult syn_multiLoad(List<Integer> listKey)
	{
		BizzConfig bCfg = getBizzCfg();
		for (int retry=0; retry<bCfg.getNRetry(); ++retry) {
			TClientPool<SNSFriendsList2Service.Client> pool = getClientPool();
			SNSFriendsList2Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return SNSFriendsList2Client.TMapErrorResult_NO_CONNECTION;
			}

			try {
				TMapErrorResult ret = cli.syn_multiLoad(bCfg.getOpHandle(), listKey);
				pool.returnClient(cli);
				return ret;

			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				continue;

			} catch (TException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return SNSFriendsList2Client.TMapErrorResult_BAD_REQUEST;

			} catch (Exception ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return SNSFriendsList2Client.TMapErrorResult_BAD_REQUEST;
			}
		}

		return SNSFriendsList2Client.TMapErrorResult_BAD_CONNECTION;
	}

	/**
	 * Retrying single-key cache removal that returns the service's int result.
	 */
	public int syn_removeCache(Integer key)
	{
		BizzConfig bCfg = getBizzCfg();
		for (int retry=0; retry<bCfg.getNRetry(); ++retry) {
			TClientPool<SNSFriendsList2Service.Client> pool = getClientPool();
			SNSFriendsList2Service.Client cli = pool.borrowClient();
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
				continue;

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
	 * Chunked cache removal with per-key errors, split by the write limit.
	 */
	public TMapErrorResult syn_mmultiRemoveCache(List<Integer> listKey)
	{
		BizzConfig bCfg = getBizzCfg();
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
	 * Remote cache removal for a key list that returns per-key errors, with one request per
	 * attempt.
	 */
	public TMapErrorResult syn_multiRemoveCache(List<Integer> listKey)
	{
		BizzConfig bCfg = getBizzCfg();
		for (int retry=0; retry<bCfg.getNRetry(); ++retry) {
			TClientPool<SNSFriendsList2Service.Client> pool = getClientPool();
			SNSFriendsList2Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return SNSFriendsList2Client.TMapErrorResult_NO_CONNECTION;
			}

			try {
				TMapErrorResult ret = cli.syn_multiRemoveCache(bCfg.getOpHandle(), listKey);
				pool.returnClient(cli);
				return ret;

			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				continue;

			} catch (TException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return SNSFriendsList2Client.TMapErrorResult_BAD_REQUEST;

			} catch (Exception ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return SNSFriendsList2Client.TMapErrorResult_BAD_REQUEST;
			}
		}

		return SNSFriendsList2Client.TMapErrorResult_BAD_CONNECTION;
	}

	/**
	 * Retrying read of one key's value. If every attempt hits a transport error, it returns
	 * TValueResult_BAD_CONNECTION rather than null, so callers check the error field instead of
	 * testing for null.
	 */
	public TValueResult get(Integer key)
	{
		BizzConfig bCfg = getBizzCfg();
		for (int retry=0; retry<bCfg.getNRetry(); ++retry) {
			TClientPool<SNSFriendsList2Service.Client> pool = getClientPool();
			SNSFriendsList2Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return SNSFriendsList2Client.TValueResult_NO_CONNECTION;
			}

			try {
				TValueResult ret = cli.get(bCfg.getOpHandle(), key);
				pool.returnClient(cli);
				return ret;

			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				continue;

			} catch (TException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return SNSFriendsList2Client.TValueResult_BAD_REQUEST;

			} catch (Exception ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return SNSFriendsList2Client.TValueResult_BAD_REQUEST;
			}
		}

		return SNSFriendsList2Client.TValueResult_BAD_CONNECTION;
	}

	/**
	 * Retrying existence check that returns the service's int. The failure codes -1001 to -1003
	 * share that int, so callers compare against them before reading the value as an answer.
	 */
	public int exist(Integer key)
	{
		BizzConfig bCfg = getBizzCfg();
		for (int retry=0; retry<bCfg.getNRetry(); ++retry) {
			TClientPool<SNSFriendsList2Service.Client> pool = getClientPool();
			SNSFriendsList2Service.Client cli = pool.borrowClient();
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
				continue;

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
	 * Chunked read split by the read limit, merging both data and error maps. Example: with a
	 * limit of 200 and 450 keys, the split path runs and each sublist's multiGet result is merged
	 * in order.
	 */
	public TMapDataResult mmultiGet(List<Integer> listKey)
	{
		BizzConfig bCfg = getBizzCfg();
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

		return MergeMapDataResult(listResults);
	}

	/**
	 * Remote read of many keys in one request, repeated only after transport errors.
	 */
	public TMapDataResult multiGet(List<Integer> listKey)
	{
		BizzConfig bCfg = getBizzCfg();
		for (int retry=0; retry<bCfg.getNRetry(); ++retry) {
			TClientPool<SNSFriendsList2Service.Client> pool = getClientPool();
			SNSFriendsList2Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return SNSFriendsList2Client.TMapDataResult_NO_CONNECTION;
			}

			try {
				TMapDataResult ret = cli.multiGet(bCfg.getOpHandle(), listKey);
				pool.returnClient(cli);
				return ret;

			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				continue;

			} catch (TException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return SNSFriendsList2Client.TMapDataResult_BAD_REQUEST;

			} catch (Exception ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return SNSFriendsList2Client.TMapDataResult_BAD_REQUEST;
			}
		}

		return SNSFriendsList2Client.TMapDataResult_BAD_CONNECTION;
	}

	/**
	 * Chunked existence check split by the read limit, merging the per-key error maps.
	 */
	public TMapErrorResult mmultiExist(List<Integer> listKey)
	{
		BizzConfig bCfg = getBizzCfg();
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
	 * Remote existence check for a key list, with one request per attempt.
	 */
	public TMapErrorResult multiExist(List<Integer> listKey)
	{
		BizzConfig bCfg = getBizzCfg();
		for (int retry=0; retry<bCfg.getNRetry(); ++retry) {
			TClientPool<SNSFriendsList2Service.Client> pool = getClientPool();
			SNSFriendsList2Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return SNSFriendsList2Client.TMapErrorResult_NO_CONNECTION;
			}

			try {
				TMapErrorResult ret = cli.multiExist(bCfg.getOpHandle(), listKey);
				pool.returnClient(cli);
				return ret;

			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				continue;

			} catch (TException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return SNSFriendsList2Client.TMapErrorResult_BAD_REQUEST;

			} catch (Exception ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return SNSFriendsList2Client.TMapErrorResult_BAD_REQUEST;
			}
		}

		return SNSFriendsList2Client.TMapErrorResult_BAD_CONNECTION;
	}

	/**
	 * Retrying cache read. flag is passed through untouched, and its effect is decided by the
	 * service.
	 */
	public TValueResult getCache(Integer key, boolean flag)
	{
		BizzConfig bCfg = getBizzCfg();
		for (int retry=0; retry<bCfg.getNRetry(); ++retry) {
			TClientPool<SNSFriendsList2Service.Client> pool = getClientPool();
			SNSFriendsList2Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return SNSFriendsList2Client.TValueResult_NO_CONNECTION;
			}

			try {
				TValueResult ret = cli.getCache(bCfg.getOpHandle(), key, flag);
				pool.returnClient(cli);
				return ret;

			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				continue;

			} catch (TException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return SNSFriendsList2Client.TValueResult_BAD_REQUEST;

			} catch (Exception ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return SNSFriendsList2Client.TValueResult_BAD_REQUEST;
			}
		}

		return SNSFriendsList2Client.TValueResult_BAD_CONNECTION;
	}

	/**
	 * Chunked cache read split by the read limit. The same flag goes with every chunk.
	 */
	public TMapDataResult mmultiGetCache(List<Integer> listKey, boolean flag)
	{
		BizzConfig bCfg = getBizzCfg();
		if (listKey.size() <= bCfg.getMaxRdAtime()) {
			return multiGetCache(listKey, flag);
		}

		List<TMapDataResult> listResults = new LinkedList<TMapDataResult>();

		List<List<Integer>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
		for (List<Integer> subListKeys : listListKeys) {
			TMapDataResult aresult = multiGetCache(subListKeys, flag);
			if (ZErrorHelper.isCustomError(aresult.error)) {
				return aresult;
			}
			listResults.add(aresult);
		}

		return MergeMapDataResult(listResults);
	}

	/**
	 * Remote cache read for a key list in one request, with flag passed through.
	 */
	public TMapDataResult multiGetCache(List<Integer> listKey, boolean flag)
	{
		BizzConfig bCfg = getBizzCfg();
		for (int retry=0; retry<bCfg.getNRetry(); ++retry) {
			TClientPool<SNSFriendsList2Service.Client> pool = getClientPool();
			SNSFriendsList2Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return SNSFriendsList2Client.TMapDataResult_NO_CONNECTION;
			}

			try {
				TMapDataResult ret = cli.multiGetCache(bCfg.getOpHandle(), listKey, flag);
				pool.returnClient(cli);
				return ret;

			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				continue;

			} catch (TException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return SNSFriendsList2Client.TMapDataResult_BAD_REQUEST;

			} catch (Exception ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return SNSFriendsList2Client.TMapDataResult_BAD_REQUEST;
			}
		}

		return SNSFriendsList2Client.TMapDataResult_BAD_CONNECTION;
	}

	/**
	 * Retrying single-entry write under a key. The remote call's result is not read, so success is
	 * 0 and failures are -1001, -1002 or -1003.
	 */
	public int ow_putEntry(Integer key, Integer entry, PutEntryOption option)
	{
		BizzConfig bCfg = getBizzCfg();
		for (int retry=0; retry<bCfg.getNRetry(); ++retry) {
			TClientPool<SNSFriendsList2Service.Client> pool = getClientPool();
			SNSFriendsList2Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return -1001;
			}

			try {
				cli.ow_putEntry(bCfg.getOpHandle(), key, entry, option);
				pool.returnClient(cli);
				return 0;

			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				continue;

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
	 * Writes many key-entry pairs in one request. Unlike the key-list writes there is no mmulti
	 * wrapper, so the whole list goes out at once regardless of the write limit.
	 */
	public int ow_multiPutEntry(List<TKeyEntry> listKeyEntry, PutEntryOption option)
	{
		BizzConfig bCfg = getBizzCfg();
		for (int retry=0; retry<bCfg.getNRetry(); ++retry) {
			TClientPool<SNSFriendsList2Service.Client> pool = getClientPool();
			SNSFriendsList2Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return -1001;
			}

			try {
				cli.ow_multiPutEntry(bCfg.getOpHandle(), listKeyEntry, option);
				pool.returnClient(cli);
				return 0;

			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				continue;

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
	 * Retrying entry removal. medFind is passed through unchanged, and success is reported as 0.
	 */
	public int ow_removeEntry(Integer key, Integer entry, FindMed medFind)
	{
		BizzConfig bCfg = getBizzCfg();
		for (int retry=0; retry<bCfg.getNRetry(); ++retry) {
			TClientPool<SNSFriendsList2Service.Client> pool = getClientPool();
			SNSFriendsList2Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return -1001;
			}

			try {
				cli.ow_removeEntry(bCfg.getOpHandle(), key, entry, medFind);
				pool.returnClient(cli);
				return 0;

			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				continue;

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
	 * Removes many key-entry pairs in one request with retries and without chunking.
	 */
	public int ow_multiRemoveEntry(List<TKeyEntry> listKeyEntry, FindMed medFind)
	{
		BizzConfig bCfg = getBizzCfg();
		for (int retry=0; retry<bCfg.getNRetry(); ++retry) {
			TClientPool<SNSFriendsList2Service.Client> pool = getClientPool();
			SNSFriendsList2Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return -1001;
			}

			try {
				cli.ow_multiRemoveEntry(bCfg.getOpHandle(), listKeyEntry, medFind);
				pool.returnClient(cli);
				return 0;

			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				continue;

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
	 * Retrying sort of one key's list in the sortDir direction. It returns 0 once the call
	 * completes.
	 */
	public int ow_sort(Integer key, SortDir sortDir)
	{
		BizzConfig bCfg = getBizzCfg();
		for (int retry=0; retry<bCfg.getNRetry(); ++retry) {
			TClientPool<SNSFriendsList2Service.Client> pool = getClientPool();
			SNSFriendsList2Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return -1001;
			}

			try {
				cli.ow_sort(bCfg.getOpHandle(), key, sortDir);
				pool.returnClient(cli);
				return 0;

			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				continue;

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
	 * Sorts the lists of several keys in one request, without splitting by the batch limit.
	 */
	public int ow_multiSort(List<Integer> keys, SortDir sortDir)
	{
		BizzConfig bCfg = getBizzCfg();
		for (int retry=0; retry<bCfg.getNRetry(); ++retry) {
			TClientPool<SNSFriendsList2Service.Client> pool = getClientPool();
			SNSFriendsList2Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return -1001;
			}

			try {
				cli.ow_multiSort(bCfg.getOpHandle(), keys, sortDir);
				pool.returnClient(cli);
				return 0;

			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				continue;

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
	 * Retrying positional write. pos and isUpdate go to the service unchanged; pos is not
	 * range-checked here.
	 */
	public int ow_putEntryAt(Integer key, Integer entry, int pos, boolean isUpdate)
	{
		BizzConfig bCfg = getBizzCfg();
		for (int retry=0; retry<bCfg.getNRetry(); ++retry) {
			TClientPool<SNSFriendsList2Service.Client> pool = getClientPool();
			SNSFriendsList2Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return -1001;
			}

			try {
				cli.ow_putEntryAt(bCfg.getOpHandle(), key, entry, pos, isUpdate);
				pool.returnClient(cli);
				return 0;

			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				continue;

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
	 * Retrying positional removal. pos is not checked here, so any bounds handling belongs to the
	 * service.
	 */
	public int ow_removeEntryAt(Integer key, int pos)
	{
		BizzConfig bCfg = getBizzCfg();
		for (int retry=0; retry<bCfg.getNRetry(); ++retry) {
			TClientPool<SNSFriendsList2Service.Client> pool = getClientPool();
			SNSFriendsList2Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return -1001;
			}

			try {
				cli.ow_removeEntryAt(bCfg.getOpHandle(), key, pos);
				pool.returnClient(cli);
				return 0;

			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				continue;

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
	 * Retrying entry write that returns the service's long result, where ow_putEntry reports a
	 * fixed 0.
	 */
	public long putEntry(Integer key, Integer entry, PutEntryOption option)
	{
		BizzConfig bCfg = getBizzCfg();
		for (int retry=0; retry<bCfg.getNRetry(); ++retry) {
			TClientPool<SNSFriendsList2Service.Client> pool = getClientPool();
			SNSFriendsList2Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return -1001L;
			}

			try {
				long ret = cli.putEntry(bCfg.getOpHandle(), key, entry, option);
				pool.returnClient(cli);
				return ret;

			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				continue;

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
	 * Multi-entry write in one request that returns the service's long result, with no chunking.
	 */
	public long multiPutEntry(List<TKeyEntry> listKeyEntry, PutEntryOption option)
	{
		BizzConfig bCfg = getBizzCfg();
		for (int retry=0; retry<bCfg.getNRetry(); ++retry) {
			TClientPool<SNSFriendsList2Service.Client> pool = getClientPool();
			SNSFriendsList2Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return -1001L;
			}

			try {
				long ret = cli.multiPutEntry(bCfg.getOpHandle(), listKeyEntry, option);
				pool.returnClient(cli);
				return ret;

			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				continue;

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
	 * Retrying entry removal that returns the service's long result or -1001L, -1002L or -1003L.
	 */
	public long removeEntry(Integer key, Integer entry, FindMed medFind)
	{
		BizzConfig bCfg = getBizzCfg();
		for (int retry=0; retry<bCfg.getNRetry(); ++retry) {
			TClientPool<SNSFriendsList2Service.Client> pool = getClientPool();
			SNSFriendsList2Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return -1001L;
			}

			try {
				long ret = cli.removeEntry(bCfg.getOpHandle(), key, entry, medFind);
				pool.returnClient(cli);
				return ret;

			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				continue;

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
	 * Multi-entry removal in one request that returns the service's long result.
	 */
	public long multiRemoveEntry(List<TKeyEntry> listKeyEntry, FindMed medFind)
	{
		BizzConfig bCfg = getBizzCfg();
		for (int retry=0; retry<bCfg.getNRetry(); ++retry) {
			TClientPool<SNSFriendsList2Service.Client> pool = getClientPool();
			SNSFriendsList2Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return -1001L;
			}

			try {
				long ret = cli.multiRemoveEntry(bCfg.getOpHandle(), listKeyEntry, medFind);
				pool.returnClient(cli);
				return ret;

			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				continue;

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
	 * Retrying sort that returns the service's long result.
	 */
	public long sort(Integer key, SortDir sortDir)
	{
		BizzConfig bCfg = getBizzCfg();
		for (int retry=0; retry<bCfg.getNRetry(); ++retry) {
			TClientPool<SNSFriendsList2Service.Client> pool = getClientPool();
			SNSFriendsList2Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return -1001L;
			}

			try {
				long ret = cli.sort(bCfg.getOpHandle(), key, sortDir);
				pool.returnClient(cli);
				return ret;

			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				continue;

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
	 * Multi-key sort in one request that returns the service's long result.
	 */
	public long multiSort(List<Integer> keys, SortDir sortDir)
	{
		BizzConfig bCfg = getBizzCfg();
		for (int retry=0; retry<bCfg.getNRetry(); ++retry) {
			TClientPool<SNSFriendsList2Service.Client> pool = getClientPool();
			SNSFriendsList2Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return -1001L;
			}

			try {
				long ret = cli.multiSort(bCfg.getOpHandle(), keys, sortDir);
				pool.returnClient(cli);
				return ret;

			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				continue;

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
	 * Positional write that returns the service's long result. pos and isUpdate pass through
	 * unchanged.
	 */
	public long putEntryAt(Integer key, Integer entry, int pos, boolean isUpdate)
	{
		BizzConfig bCfg = getBizzCfg();
		for (int retry=0; retry<bCfg.getNRetry(); ++retry) {
			TClientPool<SNSFriendsList2Service.Client> pool = getClientPool();
			SNSFriendsList2Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return -1001L;
			}

			try {
				long ret = cli.putEntryAt(bCfg.getOpHandle(), key, entry, pos, isUpdate);
				pool.returnClient(cli);
				return ret;

			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				continue;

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
	 * Positional removal that returns the service's long result.
	 */
	public long removeEntryAt(Integer key, int pos)
	{
		BizzConfig bCfg = getBizzCfg();
		for (int retry=0; retry<bCfg.getNRetry(); ++retry) {
			TClientPool<SNSFriendsList2Service.Client> pool = getClientPool();
			SNSFriendsList2Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return -1001L;
			}

			try {
				long ret = cli.removeEntryAt(bCfg.getOpHandle(), key, pos);
				pool.returnClient(cli);
				return ret;

			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				continue;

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
	 * Retrying entry write that returns the service's int result.
	 */
	public int syn_putEntry(Integer key, Integer entry, PutEntryOption option)
	{
		BizzConfig bCfg = getBizzCfg();
		for (int retry=0; retry<bCfg.getNRetry(); ++retry) {
			TClientPool<SNSFriendsList2Service.Client> pool = getClientPool();
			SNSFriendsList2Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return -1001;
			}

			try {
				int ret = cli.syn_putEntry(bCfg.getOpHandle(), key, entry, option);
				pool.returnClient(cli);
				return ret;

			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				continue;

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
	 * Multi-entry write that returns per-pair errors in a TMapErrorResult. It is sent in one
	 * request and never split.
	 */
	public TMapErrorResult syn_multiPutEntry(List<TKeyEntry> listKeyEntry, PutEntryOption option)
	{
		BizzConfig bCfg = getBizzCfg();
		for (int retry=0; retry<bCfg.getNRetry(); ++retry) {
			TClientPool<SNSFriendsList2Service.Client> pool = getClientPool();
			SNSFriendsList2Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return SNSFriendsList2Client.TMapErrorResult_NO_CONNECTION;
			}

			try {
				TMapErrorResult ret = cli.syn_multiPutEntry(bCfg.getOpHandle(), listKeyEntry, option);
				pool.returnClient(cli);
				return ret;

			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				continue;

			} catch (TException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return SNSFriendsList2Client.TMapErrorResult_BAD_REQUEST;

			} catch (Exception ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return SNSFriendsList2Client.TMapErrorResult_BAD_REQUEST;
			}
		}

		return SNSFriendsList2Client.TMapErrorResult_BAD_CONNECTION;
	}

	/**
	 * Retrying entry removal that returns the service's int result. medFind passes through
	 * unchanged.
	 */
	public int syn_removeEntry(Integer key, Integer entry, FindMed medFind)
	{
		BizzConfig bCfg = getBizzCfg();
		for (int retry=0; retry<bCfg.getNRetry(); ++retry) {
			TClientPool<SNSFriendsList2Service.Client> pool = getClientPool();
			SNSFriendsList2Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return -1001;
			}

			try {
				int ret = cli.syn_removeEntry(bCfg.getOpHandle(), key, entry, medFind);
				pool.returnClient(cli);
				return ret;

			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				continue;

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
	 * Multi-entry removal with per-pair errors in one request. Failures return the shared
	 * TMapErrorResult sentinels.
	 */
	public TMapErrorResult syn_multiRemoveEntry(List<TKeyEntry> listKeyEntry, FindMed medFind)
	{
		BizzConfig bCfg = getBizzCfg();
		for (int retry=0; retry<bCfg.getNRetry(); ++retry) {
			TClientPool<SNSFriendsList2Service.Client> pool = getClientPool();
			SNSFriendsList2Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return SNSFriendsList2Client.TMapErrorResult_NO_CONNECTION;
			}

			try {
				TMapErrorResult ret = cli.syn_multiRemoveEntry(bCfg.getOpHandle(), listKeyEntry, medFind);
				pool.returnClient(cli);
				return ret;

			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				continue;

			} catch (TException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return SNSFriendsList2Client.TMapErrorResult_BAD_REQUEST;

			} catch (Exception ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return SNSFriendsList2Client.TMapErrorResult_BAD_REQUEST;
			}
		}

		return SNSFriendsList2Client.TMapErrorResult_BAD_CONNECTION;
	}

	/**
	 * Retrying single-key sort that returns the service's int result.
	 */
	public int syn_sort(Integer key, SortDir sortDir)
	{
		BizzConfig bCfg = getBizzCfg();
		for (int retry=0; retry<bCfg.getNRetry(); ++retry) {
			TClientPool<SNSFriendsList2Service.Client> pool = getClientPool();
			SNSFriendsList2Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return -1001;
			}

			try {
				int ret = cli.syn_sort(bCfg.getOpHandle(), key, sortDir);
				pool.returnClient(cli);
				return ret;

			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				continue;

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
	 * Multi-key sort that returns per-key errors in one request, without chunking.
	 */
	public TMapErrorResult syn_multiSort(List<Integer> keys, SortDir sortDir)
	{
		BizzConfig bCfg = getBizzCfg();
		for (int retry=0; retry<bCfg.getNRetry(); ++retry) {
			TClientPool<SNSFriendsList2Service.Client> pool = getClientPool();
			SNSFriendsList2Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return SNSFriendsList2Client.TMapErrorResult_NO_CONNECTION;
			}

			try {
				TMapErrorResult ret = cli.syn_multiSort(bCfg.getOpHandle(), keys, sortDir);
				pool.returnClient(cli);
				return ret;

			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				continue;

			} catch (TException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return SNSFriendsList2Client.TMapErrorResult_BAD_REQUEST;

			} catch (Exception ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return SNSFriendsList2Client.TMapErrorResult_BAD_REQUEST;
			}
		}

		return SNSFriendsList2Client.TMapErrorResult_BAD_CONNECTION;
	}

	/**
	 * Retrying positional write that returns the service's int result.
	 */
	public int syn_putEntryAt(Integer key, Integer entry, int pos, boolean isUpdate)
	{
		BizzConfig bCfg = getBizzCfg();
		for (int retry=0; retry<bCfg.getNRetry(); ++retry) {
			TClientPool<SNSFriendsList2Service.Client> pool = getClientPool();
			SNSFriendsList2Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return -1001;
			}

			try {
				int ret = cli.syn_putEntryAt(bCfg.getOpHandle(), key, entry, pos, isUpdate);
				pool.returnClient(cli);
				return ret;

			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				continue;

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
	 * Retrying positional removal that returns the service's int result.
	 */
	public int syn_removeEntryAt(Integer key, int pos)
	{
		BizzConfig bCfg = getBizzCfg();
		for (int retry=0; retry<bCfg.getNRetry(); ++retry) {
			TClientPool<SNSFriendsList2Service.Client> pool = getClientPool();
			SNSFriendsList2Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return -1001;
			}

			try {
				int ret = cli.syn_removeEntryAt(bCfg.getOpHandle(), key, pos);
				pool.returnClient(cli);
				return ret;

			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				continue;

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
	 * Retrying pop at a position that returns a TEntryResult. Failures return the TEntryResult
	 * sentinels declared after the merge helpers.
	 */
	public TEntryResult syn_popEntryAt(Integer key, int pos)
	{
		BizzConfig bCfg = getBizzCfg();
		for (int retry=0; retry<bCfg.getNRetry(); ++retry) {
			TClientPool<SNSFriendsList2Service.Client> pool = getClientPool();
			SNSFriendsList2Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return SNSFriendsList2Client.TEntryResult_NO_CONNECTION;
			}

			try {
				// On a transport error the pop may or may not have happened on the service side
				// before the connection failed. The next attempt sends the same key and pos again.
				TEntryResult ret = cli.syn_popEntryAt(bCfg.getOpHandle(), key, pos);
				pool.returnClient(cli);
				return ret;

			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				continue;

			} catch (TException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return SNSFriendsList2Client.TEntryResult_BAD_REQUEST;

			} catch (Exception ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return SNSFriendsList2Client.TEntryResult_BAD_REQUEST;
			}
		}

		return SNSFriendsList2Client.TEntryResult_BAD_CONNECTION;
	}

	/**
	 * Retrying read of count entries starting at pos. Neither value is validated here.
	 */
	public TValueResult getSlice(Integer key, int pos, int count)
	{
		BizzConfig bCfg = getBizzCfg();
		for (int retry=0; retry<bCfg.getNRetry(); ++retry) {
			TClientPool<SNSFriendsList2Service.Client> pool = getClientPool();
			SNSFriendsList2Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return SNSFriendsList2Client.TValueResult_NO_CONNECTION;
			}

			try {
				TValueResult ret = cli.getSlice(bCfg.getOpHandle(), key, pos, count);
				pool.returnClient(cli);
				return ret;

			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				continue;

			} catch (TException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return SNSFriendsList2Client.TValueResult_BAD_REQUEST;

			} catch (Exception ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return SNSFriendsList2Client.TValueResult_BAD_REQUEST;
			}
		}

		return SNSFriendsList2Client.TValueResult_BAD_CONNECTION;
	}

	/**
	 * Same as getSlice but calls the service's rgetSlice. Arguments and failure handling are
	 * identical.
	 */
	public TValueResult rgetSlice(Integer key, int pos, int count)
	{
		BizzConfig bCfg = getBizzCfg();
		for (int retry=0; retry<bCfg.getNRetry(); ++retry) {
			TClientPool<SNSFriendsList2Service.Client> pool = getClientPool();
			SNSFriendsList2Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return SNSFriendsList2Client.TValueResult_NO_CONNECTION;
			}

			try {
				TValueResult ret = cli.rgetSlice(bCfg.getOpHandle(), key, pos, count);
				pool.returnClient(cli);
				return ret;

			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				continue;

			} catch (TException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return SNSFriendsList2Client.TValueResult_BAD_REQUEST;

			} catch (Exception ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return SNSFriendsList2Client.TValueResult_BAD_REQUEST;
			}
		}

		return SNSFriendsList2Client.TValueResult_BAD_CONNECTION;
	}

	/**
	 * Slice read that is anchored at entry as well as pos and count, all passed through unchanged.
	 */
	public TValueResult getSliceFrom(Integer key, Integer entry, int pos, int count)
	{
		BizzConfig bCfg = getBizzCfg();
		for (int retry=0; retry<bCfg.getNRetry(); ++retry) {
			TClientPool<SNSFriendsList2Service.Client> pool = getClientPool();
			SNSFriendsList2Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return SNSFriendsList2Client.TValueResult_NO_CONNECTION;
			}

			try {
				TValueResult ret = cli.getSliceFrom(bCfg.getOpHandle(), key, entry, pos, count);
				pool.returnClient(cli);
				return ret;

			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				continue;

			} catch (TException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return SNSFriendsList2Client.TValueResult_BAD_REQUEST;

			} catch (Exception ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return SNSFriendsList2Client.TValueResult_BAD_REQUEST;
			}
		}

		return SNSFriendsList2Client.TValueResult_BAD_CONNECTION;
	}

	/**
	 * rgetSliceFrom counterpart of getSliceFrom, with the same failure sentinels.
	 */
	public TValueResult rgetSliceFrom(Integer key, Integer entry, int pos, int count)
	{
		BizzConfig bCfg = getBizzCfg();
		for (int retry=0; retry<bCfg.getNRetry(); ++retry) {
			TClientPool<SNSFriendsList2Service.Client> pool = getClientPool();
			SNSFriendsList2Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return SNSFriendsList2Client.TValueResult_NO_CONNECTION;
			}

			try {
				TValueResult ret = cli.rgetSliceFrom(bCfg.getOpHandle(), key, entry, pos, count);
				pool.returnClient(cli);
				return ret;

			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				continue;

			} catch (TException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return SNSFriendsList2Client.TValueResult_BAD_REQUEST;

			} catch (Exception ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return SNSFriendsList2Client.TValueResult_BAD_REQUEST;
			}
		}

		return SNSFriendsList2Client.TValueResult_BAD_CONNECTION;
	}

	/**
	 * Retrying membership check of entry under key. It returns the service's int or a failure
	 * code.
	 */
	public int hasEntry(Integer key, Integer entry)
	{
		BizzConfig bCfg = getBizzCfg();
		for (int retry=0; retry<bCfg.getNRetry(); ++retry) {
			TClientPool<SNSFriendsList2Service.Client> pool = getClientPool();
			SNSFriendsList2Service.Client cli = pool.borrowClient();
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
				continue;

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
	 * Retrying count for one key. The failure codes -1001 to -1003 share the int with the count.
	 */
	public int getCountEntries(Integer key)
	{
		BizzConfig bCfg = getBizzCfg();
		for (int retry=0; retry<bCfg.getNRetry(); ++retry) {
			TClientPool<SNSFriendsList2Service.Client> pool = getClientPool();
			SNSFriendsList2Service.Client cli = pool.borrowClient();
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
				continue;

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
	 * Reads a slice of each key's list in one request. There is no mmulti wrapper, so the key list
	 * is not split by the read limit.
	 */
	public TMapDataResult multiGetSlice(List<Integer> keys, int pos, int count)
	{
		BizzConfig bCfg = getBizzCfg();
		for (int retry=0; retry<bCfg.getNRetry(); ++retry) {
			TClientPool<SNSFriendsList2Service.Client> pool = getClientPool();
			SNSFriendsList2Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return SNSFriendsList2Client.TMapDataResult_NO_CONNECTION;
			}

			try {
				TMapDataResult ret = cli.multiGetSlice(bCfg.getOpHandle(), keys, pos, count);
				pool.returnClient(cli);
				return ret;

			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				continue;

			} catch (TException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return SNSFriendsList2Client.TMapDataResult_BAD_REQUEST;

			} catch (Exception ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return SNSFriendsList2Client.TMapDataResult_BAD_REQUEST;
			}
		}

		return SNSFriendsList2Client.TMapDataResult_BAD_CONNECTION;
	}

	/**
	 * rmultiGetSlice counterpart of multiGetSlice, with the same single request and failure
	 * sentinels.
	 */
	public TMapDataResult rmultiGetSlice(List<Integer> keys, int pos, int count)
	{
		BizzConfig bCfg = getBizzCfg();
		for (int retry=0; retry<bCfg.getNRetry(); ++retry) {
			TClientPool<SNSFriendsList2Service.Client> pool = getClientPool();
			SNSFriendsList2Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return SNSFriendsList2Client.TMapDataResult_NO_CONNECTION;
			}

			try {
				TMapDataResult ret = cli.rmultiGetSlice(bCfg.getOpHandle(), keys, pos, count);
				pool.returnClient(cli);
				return ret;

			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				continue;

			} catch (TException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return SNSFriendsList2Client.TMapDataResult_BAD_REQUEST;

			} catch (Exception ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return SNSFriendsList2Client.TMapDataResult_BAD_REQUEST;
			}
		}

		return SNSFriendsList2Client.TMapDataResult_BAD_CONNECTION;
	}

	/**
	 * Checks several entries under one key in one request. It returns a TValueResult or a shared
	 * sentinel.
	 */
	public TValueResult hasEntries(Integer key, List<Integer> entries)
	{
		BizzConfig bCfg = getBizzCfg();
		for (int retry=0; retry<bCfg.getNRetry(); ++retry) {
			TClientPool<SNSFriendsList2Service.Client> pool = getClientPool();
			SNSFriendsList2Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return SNSFriendsList2Client.TValueResult_NO_CONNECTION;
			}

			try {
				TValueResult ret = cli.hasEntries(bCfg.getOpHandle(), key, entries);
				pool.returnClient(cli);
				return ret;

			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				continue;

			} catch (TException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return SNSFriendsList2Client.TValueResult_BAD_REQUEST;

			} catch (Exception ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return SNSFriendsList2Client.TValueResult_BAD_REQUEST;
			}
		}

		return SNSFriendsList2Client.TValueResult_BAD_CONNECTION;
	}

	/**
	 * Retrying getMutuals call on two keys. It returns the service's TValueResult or a shared
	 * sentinel.
	 */
	public TValueResult getMutuals(Integer key1, Integer key2)
	{
		BizzConfig bCfg = getBizzCfg();
		for (int retry=0; retry<bCfg.getNRetry(); ++retry) {
			TClientPool<SNSFriendsList2Service.Client> pool = getClientPool();
			SNSFriendsList2Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return SNSFriendsList2Client.TValueResult_NO_CONNECTION;
			}

			try {
				TValueResult ret = cli.getMutuals(bCfg.getOpHandle(), key1, key2);
				pool.returnClient(cli);
				return ret;

			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				continue;

			} catch (TException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return SNSFriendsList2Client.TValueResult_BAD_REQUEST;

			} catch (Exception ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return SNSFriendsList2Client.TValueResult_BAD_REQUEST;
			}
		}

		return SNSFriendsList2Client.TValueResult_BAD_CONNECTION;
	}

	/**
	 * Retrying getSliceMutuals on two keys, with pos and count passed through unchanged.
	 */
	public TValueResult getSliceMutuals(Integer key1, Integer key2, int pos, int count)
	{
		BizzConfig bCfg = getBizzCfg();
		for (int retry=0; retry<bCfg.getNRetry(); ++retry) {
			TClientPool<SNSFriendsList2Service.Client> pool = getClientPool();
			SNSFriendsList2Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return SNSFriendsList2Client.TValueResult_NO_CONNECTION;
			}

			try {
				TValueResult ret = cli.getSliceMutuals(bCfg.getOpHandle(), key1, key2, pos, count);
				pool.returnClient(cli);
				return ret;

			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				continue;

			} catch (TException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return SNSFriendsList2Client.TValueResult_BAD_REQUEST;

			} catch (Exception ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return SNSFriendsList2Client.TValueResult_BAD_REQUEST;
			}
		}

		return SNSFriendsList2Client.TValueResult_BAD_CONNECTION;
	}

	/**
	 * Retrying getSliceMutualsFrom, with the two keys, entry, pos and count all passed through
	 * unchanged.
	 */
	public TValueResult getSliceMutualsFrom(Integer key1, Integer key2, Integer entry, int pos, int count)
	{
		BizzConfig bCfg = getBizzCfg();
		for (int retry=0; retry<bCfg.getNRetry(); ++retry) {
			TClientPool<SNSFriendsList2Service.Client> pool = getClientPool();
			SNSFriendsList2Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return SNSFriendsList2Client.TValueResult_NO_CONNECTION;
			}

			try {
				TValueResult ret = cli.getSliceMutualsFrom(bCfg.getOpHandle(), key1, key2, entry, pos, count);
				pool.returnClient(cli);
				return ret;

			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				continue;

			} catch (TException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return SNSFriendsList2Client.TValueResult_BAD_REQUEST;

			} catch (Exception ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return SNSFriendsList2Client.TValueResult_BAD_REQUEST;
			}
		}

		return SNSFriendsList2Client.TValueResult_BAD_CONNECTION;
	}

	/**
	 * Retrying count for two keys. The failure codes share the int with the service's answer.
	 */
	public int getCountMutuals(Integer key1, Integer key2)
	{
		BizzConfig bCfg = getBizzCfg();
		for (int retry=0; retry<bCfg.getNRetry(); ++retry) {
			TClientPool<SNSFriendsList2Service.Client> pool = getClientPool();
			SNSFriendsList2Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return -1001;
			}

			try {
				int ret = cli.getCountMutuals(bCfg.getOpHandle(), key1, key2);
				pool.returnClient(cli);
				return ret;

			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				continue;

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
	 * Retrying check of one entry against two keys. It returns the service's int or -1001, -1002
	 * or -1003.
	 */
	public int hasMutualEntry(Integer key1, Integer key2, Integer entry)
	{
		BizzConfig bCfg = getBizzCfg();
		for (int retry=0; retry<bCfg.getNRetry(); ++retry) {
			TClientPool<SNSFriendsList2Service.Client> pool = getClientPool();
			SNSFriendsList2Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return -1001;
			}

			try {
				int ret = cli.hasMutualEntry(bCfg.getOpHandle(), key1, key2, entry);
				pool.returnClient(cli);
				return ret;

			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				continue;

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
	 * Unlike the calls above, getData passes only the key, with no operation handle from
	 * BizzConfig, though it still uses the config's attempt count. Failures return the
	 * TDataResult_v1 sentinels.
	 */
	public TDataResult_v1 getData(Integer key)
	{
		BizzConfig bCfg = getBizzCfg();
		for (int retry=0; retry<bCfg.getNRetry(); ++retry) {
			TClientPool<SNSFriendsList2Service.Client> pool = getClientPool();
			SNSFriendsList2Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return SNSFriendsList2Client.TDataResult_v1_NO_CONNECTION;
			}

			try {
				TDataResult_v1 ret = cli.getData(key);
				pool.returnClient(cli);
				return ret;

			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				continue;

			} catch (TException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return SNSFriendsList2Client.TDataResult_v1_BAD_REQUEST;

			} catch (Exception ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return SNSFriendsList2Client.TDataResult_v1_BAD_REQUEST;
			}
		}

		return SNSFriendsList2Client.TDataResult_v1_BAD_CONNECTION;
	}

	/**
	 * Slice read through the fr_ call, which, like getData, takes no operation handle. The locals
	 * are final, but the flow matches the other retry loops.
	 */
	public TDataResult_v1 fr_GetSlice(Integer key, int pos, int count)
	{
		final BizzConfig bCfg = getBizzCfg();
		for (int retry=0; retry<bCfg.getNRetry(); ++retry) {
			final TClientPool<SNSFriendsList2Service.Client> pool = getClientPool();
			final SNSFriendsList2Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return SNSFriendsList2Client.TDataResult_v1_NO_CONNECTION;
			}

			try {
				final TDataResult_v1 ret = cli.fr_GetSlice(key, pos, count);
				pool.returnClient(cli);
				return ret;

			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				continue;

			} catch (TException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return SNSFriendsList2Client.TDataResult_v1_BAD_REQUEST;

			} catch (Exception ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return SNSFriendsList2Client.TDataResult_v1_BAD_REQUEST;
			}
		}

		return SNSFriendsList2Client.TDataResult_v1_BAD_CONNECTION;
	}

	/**
	 * Returns a boxed Boolean so that null can stand for every failure: no client, exhausted
	 * transport attempts, or any other exception. true and false come only from a completed remote
	 * call, so callers check for null before unboxing.
	 */
	public Boolean fr_IsFriend(Integer key, Integer entry)
	{
		final BizzConfig bCfg = getBizzCfg();
		for (int retry=0; retry<bCfg.getNRetry(); ++retry) {
			final TClientPool<SNSFriendsList2Service.Client> pool = getClientPool();
			final SNSFriendsList2Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return null;
			}

			try {
				boolean ret = cli.fr_IsFriend(key, entry);
				pool.returnClient(cli);
				// The primitive result from the service is autoboxed here; it is returned only
				// after the client is back in the pool.
				return ret;

			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				continue;

			} catch (TException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return null;

			} catch (Exception ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return null;
			}
		}

		return null;
	}

	/**
	 * Checks a list of entries against one key in one request, without splitting by the read
	 * limit. Failures give the TDataResult_v1 sentinels.
	 */
	public TDataResult_v1 fr_CheckListFriends(Integer key, List<Integer> listEntry)
	{
		final BizzConfig bCfg = getBizzCfg();
		for (int retry=0; retry<bCfg.getNRetry(); ++retry) {
			final TClientPool<SNSFriendsList2Service.Client> pool = getClientPool();
			final SNSFriendsList2Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return SNSFriendsList2Client.TDataResult_v1_NO_CONNECTION;
			}

			try {
				final TDataResult_v1 ret = cli.fr_CheckListFriends(key, listEntry);
				pool.returnClient(cli);
				return ret;

			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				continue;

			} catch (TException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return SNSFriendsList2Client.TDataResult_v1_BAD_REQUEST;

			} catch (Exception ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return SNSFriendsList2Client.TDataResult_v1_BAD_REQUEST;
			}
		}

		return SNSFriendsList2Client.TDataResult_v1_BAD_CONNECTION;
	}

	/**
	 * Retrying friend count with no operation handle. It returns the service's int or -1001, -1002
	 * or -1003, which share the int with the count.
	 */
	public int fr_GetFriendsCount(Integer key)
	{
		BizzConfig bCfg = getBizzCfg();
		for (int retry=0; retry<bCfg.getNRetry(); ++retry) {
			TClientPool<SNSFriendsList2Service.Client> pool = getClientPool();
			SNSFriendsList2Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return -1001;
			}

			try {
				int ret = cli.fr_GetFriendsCount(key);
				pool.returnClient(cli);
				return ret;

			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				continue;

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
}
