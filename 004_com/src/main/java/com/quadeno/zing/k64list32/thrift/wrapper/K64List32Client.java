/*
 * Forwards K64List32Service Thrift calls through a client pool registered under this instance's
 * name, and reports failures as negative codes, null or shared error-result objects instead of
 * throwing Thrift exceptions. The constructor registers pool defaults, builds the pools and caches
 * a BizzConfig whose retry count, read and write batch limits and op handle the data calls read.
 * Every data call runs the same loop: borrow a client, call it, return it on success or invalidate
 * it on failure, and go round again only after a transport error. The mmulti-style methods split
 * lists longer than a limit, call the matching multi method per chunk and combine the chunk
 * outcomes.
 */
package com.quadeno.zing.k64list32.thrift.wrapper;

import com.quadeno.zing.common.ZErrorHelper;
import com.quadeno.zing.common.ZUtil;
import com.quadeno.zing.k64list32.thrift.FindMed;
import com.quadeno.zing.k64list32.thrift.K64List32Service;
import com.quadeno.zing.k64list32.thrift.PutEntryOption;
import com.quadeno.zing.k64list32.thrift.SortDir;
import com.quadeno.zing.k64list32.thrift.TData;
import com.quadeno.zing.k64list32.thrift.TEntryResult;
import com.quadeno.zing.k64list32.thrift.TKeyEntry;
import com.quadeno.zing.k64list32.thrift.TListKeyResult;
import com.quadeno.zing.k64list32.thrift.TMapCountResult;
import com.quadeno.zing.k64list32.thrift.TMapDataResult;
import com.quadeno.zing.k64list32.thrift.TMapErrorResult;
import com.quadeno.zing.k64list32.thrift.TPairKey;
import com.quadeno.zing.k64list32.thrift.TValue;
import com.quadeno.zing.k64list32.thrift.TValueResult;
import com.quadeno.zing.logger.ZLogger;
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
import org.apache.thrift.TServiceClientFactory;
import org.apache.thrift.transport.TTransportException;

/**
 * Wrapper giúp tự mượn/trả kết nối với K64List32 từ pool, tự retry những lỗi về kết nối (transport exception).
 *
 */
public class K64List32Client {
	/**
	 * Passed together with _name as the lookup key to every ZClientPoolUtil call, and used as the
	 * logger's category.
	 */
	private static final Class _ThisClass = K64List32Client.class;
	/**
	 * One logger shared by all instances; both Log overloads write every caught exception here.
	 */
	private static final Logger _Logger = ZLogger.getLogger(_ThisClass);

	/**
	 * Key under which this instance's pool defaults, pool list and BizzConfig are registered and
	 * fetched; two instances built with the same name pass identical keys to ZClientPoolUtil.
	 */
	private final String _name;
	/**
	 * Filled once by _initialize from the constructor and never reassigned afterwards; the retry
	 * count, the read and write batch limits and the op handle are read from this object on every
	 * data call.
	 */
	private BizzConfig _bizzCfg;
	private K64List32Service.Client _aclient;

	/**
	 * The assert only runs when the JVM has assertions enabled with -ea; otherwise a null or empty
	 * name goes straight into _initialize and becomes part of the registry key.
	 */
	public K64List32Client(String name) {
		assert (name != null && !name.isEmpty());
		_name = name;
		this._initialize();
	}

	public String getName() {
		return _name;
	}

	/**
	 * Makes three registry calls with the same class and name key: default pool properties first,
	 * then the pool list built with a K64List32Service client factory, then the BizzConfig, which
	 * is cached in _bizzCfg for the lifetime of the instance.
	 */
	private void _initialize() {
		ZClientPoolUtil.SetDefaultPoolProp(_ThisClass, _name, null, null, 5000, 3, 50, 10);
		// The factory goes in as a raw TServiceClientFactory, so the pool's element type is only
		// recovered by the unchecked cast in getClientPool.
		ZClientPoolUtil.GetListPools(_ThisClass, _name, (TServiceClientFactory) new K64List32Service.Client.Factory());
		_bizzCfg = ZClientPoolUtil.GetBizzCfg(_ThisClass, _name);
	}

	/**
	 * Looks the pool up in the registry on each call instead of caching it; the retry loops call
	 * this once per attempt, so every retry asks the registry again. The raw cast is unchecked and
	 * relies on the factory registered in _initialize.
	 */
	private TClientPool<K64List32Service.Client> getClientPool() {
		return (TClientPool) ZClientPoolUtil.GetPool(_ThisClass, _name);
	}

	private BizzConfig getBizzCfg() {
		return _bizzCfg;
	}
//<editor-fold defaultstate="collapsed" desc="DEFINITIONS">
	public static final TValueResult TValueResult_NO_CONNECTION = new TValueResult(-1001);
	/**
	 * These static instances are returned as-is by the wrappers: -1001 when the pool hands out no
	 * client, -1002 when the retry loop ends, -1003 after any other exception. Every caller
	 * receives the same object, so changing a field of one changes what every later failure
	 * returns.
	 */
	public static final TMapErrorResult TMapErrorResult_NO_CONNECTION = new TMapErrorResult(-1001);
	public static final TMapDataResult TMapDataResult_NO_CONNECTION = new TMapDataResult(-1001);

	/**
	 * Returned only when the retry loop exits, which happens after getNRetry() transport
	 * exceptions in a row or at once when getNRetry() is zero or less and no call is made.
	 */
	public static final TValueResult TValueResult_BAD_CONNECTION = new TValueResult(-1002);
	public static final TMapErrorResult TMapErrorResult_BAD_CONNECTION = new TMapErrorResult(-1002);
	public static final TMapDataResult TMapDataResult_BAD_CONNECTION = new TMapDataResult(-1002);

	/**
	 * Returned after a non-transport TException or any other exception on a single attempt; that
	 * path makes no further attempt.
	 */
	public static final TValueResult TValueResult_BAD_REQUEST = new TValueResult(-1003);
	public static final TMapErrorResult TMapErrorResult_BAD_REQUEST = new TMapErrorResult(-1003);
	public static final TMapDataResult TMapDataResult_BAD_REQUEST = new TMapDataResult(-1003);

	//<editor-fold defaultstate="collapsed" desc="LOGGING AND MERGE DATA...">
	private static void Log(Priority level, Throwable t) {
		// Passes a null message so only the throwable's own text and stack trace are logged; used
		// by the single-attempt status calls, which have no retry count to report.
		_Logger.log(level, null, t);
	}

	/**
	 * The retry argument is the zero-based attempt index, passed before it is incremented: attempt
	 * 0 logs the bare exception, while attempt 2 logs "Request's still failed at retry 2" with it.
	 */
	private static void Log(Priority level, Throwable t, int retry) {
		if (retry > 0) {
			String msg = "Request's still failed at retry " + retry;
			_Logger.log(level, msg, t);
		} else {
			_Logger.log(level, null, t);
		}
	}

	/**
	 * Folds the chunk results of the mmulti data reads into one result, combining error codes
	 * pairwise through ZUtil.mergeError and both maps through ZUtil.mergeMap, in list order. A
	 * null list gives null; an empty list gives a fresh result with error 0 into which nothing was
	 * merged.
	 */
	public static TMapDataResult MergeMapDataResult(List<TMapDataResult> listResults) {
		if (listResults == null) {
			return null;
		}
		TMapDataResult ret = new TMapDataResult();
		// The accumulator is set to 0 explicitly so the first mergeError call combines the first
		// chunk's code with zero rather than with whatever the constructor left.
		ret.error = 0; // MUST!
		// Each element is dereferenced, so a null entry in the list throws a NullPointerException
		// instead of being skipped.
		for (TMapDataResult aresult : listResults) {
			ret.error = ZUtil.mergeError(ret.error, aresult.error);
			ret.dataMap = ZUtil.mergeMap(ret.dataMap, aresult.dataMap);
			ret.errorMap = ZUtil.mergeMap(ret.errorMap, aresult.errorMap);
		}
		return ret;
	}

	/**
	 * Same fold as MergeMapDataResult for results that carry only an error code and a per-key
	 * error map; the syn_ splitting methods and mmultiExist use it to combine chunk answers.
	 */
	public static TMapErrorResult MergeMapErrorResult(List<TMapErrorResult> listResults) {
		if (listResults == null) {
			return null;
		}
		// Starts from a fresh object, so the chunk results passed in are read but never modified.
		TMapErrorResult ret = new TMapErrorResult();
		ret.error = 0; // MUST!
		for (TMapErrorResult aresult : listResults) {
			ret.error = ZUtil.mergeError(ret.error, aresult.error);
			ret.errorMap = ZUtil.mergeMap(ret.errorMap, aresult.errorMap);
		}
		return ret;
	}

	/**
	 * The same three codes for the entry, count and key-list result types, returned by
	 * syn_popEntryAt, multiGetCountEntries and hasEntryInKeys respectively.
	 */
	public static final TEntryResult TEntryResult_NO_CONNECTION = new TEntryResult(-1001);
	public static final TMapCountResult TMapCountResult_NO_CONNECTION = new TMapCountResult(-1001);
	public static final TListKeyResult TListKeyResult_NO_CONNECTION = new TListKeyResult(-1001);

	public static final TEntryResult TEntryResult_BAD_CONNECTION = new TEntryResult(-1002);
	public static final TMapCountResult TMapCountResult_BAD_CONNECTION = new TMapCountResult(-1002);
	public static final TListKeyResult TListKeyResult_BAD_CONNECTION = new TListKeyResult(-1002);

	public static final TEntryResult TEntryResult_BAD_REQUEST = new TEntryResult(-1003);
	public static final TMapCountResult TMapCountResult_BAD_REQUEST = new TMapCountResult(-1003);
	public static final TListKeyResult TListKeyResult_BAD_REQUEST = new TListKeyResult(-1003);

	/**
	 * Combines chunk answers for mmultiGetCountEntries: error codes through mergeError starting
	 * from 0, dataMap and errorMap through mergeMap in chunk order.
	 */
	public static TMapCountResult MergeMapCountResult(List<TMapCountResult> listResults) {
		if (listResults == null) {
			return null;
		}
		TMapCountResult ret = new TMapCountResult();
		ret.error = 0; // MUST!
		for (TMapCountResult aresult : listResults) {
			ret.error = ZUtil.mergeError(ret.error, aresult.error);
			ret.dataMap = ZUtil.mergeMap(ret.dataMap, aresult.dataMap);
			ret.errorMap = ZUtil.mergeMap(ret.errorMap, aresult.errorMap);
		}
		return ret;
	}

	// Appends the entries of dataList to out, creating out when needed
	public static TValue MergeValueEntries(TValue out, TValue dataList) {
		// Null or empty input leaves out untouched and hands it back, which may still be null, so
		// merging nothing into nothing returns null. With out null and three incoming entries, a
		// new TValue gets an ArrayList sized 3 holding those three entries in their original
		// order.
		if (dataList != null && dataList.entries != null && !dataList.entries.isEmpty()) {
			if (out == null) {
				out = new TValue();
			}
			if (out.entries == null) {
				out.setEntries(new ArrayList<>(dataList.entries.size()));
			}
			// Appends rather than replaces, so repeated calls concatenate the chunks in the order
			// they are merged; duplicates are kept.
			out.entries.addAll(dataList.entries);
		}
		return out;
	}

	/**
	 * Concatenates the entries of every chunk's value through MergeValueEntries, giving
	 * hasMEntries its chunk answers in chunk order; the merged value stays null if no chunk
	 * returned any entries. Errors combine through mergeError from 0.
	 */
	public static TValueResult MergeValueResult(List<TValueResult> listResults) {
		if (listResults == null) {
			return null;
		}
		TValueResult ret = new TValueResult();
		ret.error = 0; // MUST!
		for (TValueResult aresult : listResults) {
			ret.error = ZUtil.mergeError(ret.error, aresult.error);
			ret.value = MergeValueEntries(ret.value, aresult.value);
		}
		return ret;
	}

	/**
	 * Joins the key lists through ZUtil.mergeList and the error maps through mergeMap, combining
	 * hasEntryInKeys chunk answers for hasEntryInMKeys.
	 */
	public static TListKeyResult MergeListKeyResult(List<TListKeyResult> listResults) {
		if (listResults == null) {
			return null;
		}
		TListKeyResult ret = new TListKeyResult();
		ret.error = 0; // MUST!
		for (TListKeyResult aresult : listResults) {
			ret.error = ZUtil.mergeError(ret.error, aresult.error);
			ret.keys = ZUtil.mergeList(ret.keys, aresult.keys);
			ret.errorMap = ZUtil.mergeMap(ret.errorMap, aresult.errorMap);
		}
		return ret;
	}
//</editor-fold>
//</editor-fold>

//<editor-fold defaultstate="collapsed" desc="THRIFT INTERFACE">
	public int ping() {
		// Makes one attempt with no op handle and no retry: -1001 when no client can be borrowed,
		// 0 on success, -1002 on a transport error and -1003 on any other Thrift exception. Only
		// Thrift exceptions are caught here.
		TClientPool<K64List32Service.Client> pool = this.getClientPool();
		K64List32Service.Client cli = pool.borrowClient();
		// No client was borrowed, so there is nothing to return or invalidate, and this path logs
		// nothing.
		if (cli == null) {
			return -1001;
		}
		try {
			cli.ping();
			// The client goes back to the pool only on success; both failure branches pass it to
			// invalidateClient instead, so a client that failed is not handed out again through
			// returnClient.
			pool.returnClient(cli);
			return 0;
		} catch (TTransportException ex) {
			// TTransportException extends TException, so its catch must come first; that order is
			// what gives connection faults the separate -1002 code.
			pool.invalidateClient(cli, ex);
			K64List32Client.Log(Priority.ERROR, ex);
			return -1002;
		} catch (TException ex) {
			pool.invalidateClient(cli, ex);
			K64List32Client.Log(Priority.ERROR, ex);
			return -1003;
		}
	}

	/**
	 * Same single attempt as ping, but every failure yields null, so the caller cannot tell an
	 * empty pool from a failed call by the return value; only the two exception cases are logged.
	 */
	public String getIfSig() {
		TClientPool<K64List32Service.Client> pool = this.getClientPool();
		K64List32Service.Client cli = pool.borrowClient();
		if (cli == null) {
			return null;
		}
		try {
			String ret = cli.getIfSig();
			pool.returnClient(cli);
			return ret;
		} catch (TTransportException ex) {
			pool.invalidateClient(cli, ex);
			K64List32Client.Log(Priority.ERROR, ex);
			return null;
		} catch (TException ex) {
			pool.invalidateClient(cli, ex);
			K64List32Client.Log(Priority.ERROR, ex);
			return null;
		}
	}

	/**
	 * One attempt to fetch the service's TAppInfo; null when no client is available or a Thrift
	 * exception occurs, with only the exceptions logged.
	 */
	public TAppInfo getAppInfo() {
		TClientPool<K64List32Service.Client> pool = this.getClientPool();
		K64List32Service.Client cli = pool.borrowClient();
		if (cli == null) {
			return null;
		}
		try {
			TAppInfo ret = cli.getAppInfo();
			pool.returnClient(cli);
			return ret;
		} catch (TTransportException ex) {
			pool.invalidateClient(cli, ex);
			K64List32Client.Log(Priority.ERROR, ex);
			return null;
		} catch (TException ex) {
			pool.invalidateClient(cli, ex);
			K64List32Client.Log(Priority.ERROR, ex);
			return null;
		}
	}

	/**
	 * One attempt for the connection-info struct, with the same null-on-failure rule as
	 * getAppInfo.
	 */
	public TAppConnInfo getAppConnInfo() {
		TClientPool<K64List32Service.Client> pool = this.getClientPool();
		K64List32Service.Client cli = pool.borrowClient();
		if (cli == null) {
			return null;
		}
		try {
			TAppConnInfo ret = cli.getAppConnInfo();
			pool.returnClient(cli);
			return ret;
		} catch (TTransportException ex) {
			pool.invalidateClient(cli, ex);
			K64List32Client.Log(Priority.ERROR, ex);
			return null;
		} catch (TException ex) {
			pool.invalidateClient(cli, ex);
			K64List32Client.Log(Priority.ERROR, ex);
			return null;
		}
	}

	/**
	 * The status calls, from ping through getDequeSeq, never read BizzConfig, so their behaviour
	 * does not depend on the configured retry count or op handle.
	 */
	public TServiceState getServiceState() {
		TClientPool<K64List32Service.Client> pool = this.getClientPool();
		K64List32Service.Client cli = pool.borrowClient();
		if (cli == null) {
			return null;
		}
		try {
			TServiceState ret = cli.getServiceState();
			pool.returnClient(cli);
			return ret;
		} catch (TTransportException ex) {
			pool.invalidateClient(cli, ex);
			K64List32Client.Log(Priority.ERROR, ex);
			return null;
		} catch (TException ex) {
			pool.invalidateClient(cli, ex);
			K64List32Client.Log(Priority.ERROR, ex);
			return null;
		}
	}

	/**
	 * Returns the server's long on success, otherwise -1001L, -1002L or -1003L on the same
	 * single-attempt paths as ping.
	 */
	public long getReqSeq() {
		TClientPool<K64List32Service.Client> pool = this.getClientPool();
		K64List32Service.Client cli = pool.borrowClient();
		if (cli == null) {
			return -1001L;
		}
		try {
			long ret = cli.getReqSeq();
			pool.returnClient(cli);
			return ret;
		} catch (TTransportException ex) {
			pool.invalidateClient(cli, ex);
			K64List32Client.Log(Priority.ERROR, ex);
			return -1002L;
		} catch (TException ex) {
			pool.invalidateClient(cli, ex);
			K64List32Client.Log(Priority.ERROR, ex);
			return -1003L;
		}
	}

	/**
	 * Same single-attempt pattern and codes as getReqSeq, forwarding to getEnqueSeq.
	 */
	public long getEnqueSeq() {
		TClientPool<K64List32Service.Client> pool = this.getClientPool();
		K64List32Service.Client cli = pool.borrowClient();
		if (cli == null) {
			return -1001L;
		}
		try {
			long ret = cli.getEnqueSeq();
			pool.returnClient(cli);
			return ret;
		} catch (TTransportException ex) {
			pool.invalidateClient(cli, ex);
			K64List32Client.Log(Priority.ERROR, ex);
			return -1002L;
		} catch (TException ex) {
			pool.invalidateClient(cli, ex);
			K64List32Client.Log(Priority.ERROR, ex);
			return -1003L;
		}
	}

	/**
	 * Same single-attempt pattern and codes as getReqSeq, forwarding to getDequeSeq.
	 */
	public long getDequeSeq() {
		TClientPool<K64List32Service.Client> pool = this.getClientPool();
		K64List32Service.Client cli = pool.borrowClient();
		if (cli == null) {
			return -1001L;
		}
		try {
			long ret = cli.getDequeSeq();
			pool.returnClient(cli);
			return ret;
		} catch (TTransportException ex) {
			pool.invalidateClient(cli, ex);
			K64List32Client.Log(Priority.ERROR, ex);
			return -1002L;
		} catch (TException ex) {
			pool.invalidateClient(cli, ex);
			K64List32Client.Log(Priority.ERROR, ex);
			return -1003L;
		}
	}

	// ----------------------------------------------
	public int ow_put(Long key, TValue tvalue, PutPolicy pp) {
		// Retried write that keeps no reply and returns 0 once the call completes: -1001 if no
		// client, -1003 on a request-level exception, -1002 after getNRetry() transport failures
		// in a row. With getNRetry() of 3, three transport errors make attempts 0, 1 and 2, then
		// the loop check fails and -1002 is returned.
		BizzConfig bCfg = this.getBizzCfg();
		int retry = 0;
		// The counter only grows on transport errors and every other outcome returns from inside
		// the loop, so the body runs at most getNRetry() times, and not at all when that is zero
		// or less.
		while (retry < bCfg.getNRetry()) {
			// Fetched per attempt, so a retry borrows from whatever pool the registry holds at
			// that moment.
			TClientPool<K64List32Service.Client> pool = this.getClientPool();
			K64List32Service.Client cli = pool.borrowClient();
			// An empty borrow ends the method with -1001 even on a later attempt; this path is not
			// retried.
			if (cli == null) {
				return -1001;
			}
			try {
				// The op handle from the cached BizzConfig goes first in every data call; the key,
				// value and policy are forwarded unchanged.
				cli.ow_put(bCfg.getOpHandle(), key, tvalue, pp);
				// Handed back before returning so the client is not left checked out on the
				// success path.
				pool.returnClient(cli);
				return 0;
			} catch (TTransportException ex) {
				// The client that failed is invalidated, and the next pass of the loop borrows
				// afresh instead of reusing it.
				pool.invalidateClient(cli, ex);
				// Logged with the count before increment, so the first failure is logged without
				// the "still failed" text.
				K64List32Client.Log(Priority.ERROR, ex, retry);
				// Only this branch continues the loop; it is the sole retry path.
				retry++;
			} catch (TException ex) {
				// A non-transport Thrift exception is not retried; the method returns -1003 on the
				// first one.
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return -1003;
			} catch (Exception ex) {
				// Catches anything else the call throws, such as a runtime exception, and treats
				// it like a request error: invalidate, log, return -1003.
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return -1003;
			}
		}
		// Reached only when the loop ran out: after getNRetry() transport failures, or at once if
		// getNRetry() is not positive.
		return -1002;
	}

	// ----------------------------------------------
	public int ow_remove(Long key) {
		// Retried removal of one key; 0 means the call completed without exception, and nothing
		// the service replies is kept.
		BizzConfig bCfg = this.getBizzCfg();
		int retry = 0;
		while (retry < bCfg.getNRetry()) {
			TClientPool<K64List32Service.Client> pool = this.getClientPool();
			K64List32Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return -1001;
			}
			try {
				cli.ow_remove(bCfg.getOpHandle(), key);
				pool.returnClient(cli);
				return 0;
			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				retry++;
			} catch (TException ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return -1003;
			} catch (Exception ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return -1003;
			}
		}
		return -1002;
	}

	// ----------------------------------------------
	public int ow_load(Long key) {
		// Retried ow_load for one key with the ow_put codes; 0 only means no exception reached the
		// wrapper.
		BizzConfig bCfg = this.getBizzCfg();
		int retry = 0;
		while (retry < bCfg.getNRetry()) {
			TClientPool<K64List32Service.Client> pool = this.getClientPool();
			K64List32Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return -1001;
			}
			try {
				cli.ow_load(bCfg.getOpHandle(), key);
				pool.returnClient(cli);
				return 0;
			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				retry++;
			} catch (TException ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return -1003;
			} catch (Exception ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return -1003;
			}
		}
		return -1002;
	}

	// ----------------------------------------------
	public int ow_swapKey(Long key1, Long key2, boolean swapNull) {
		// Sends both keys and the swapNull flag in one retried call; the wrapper returns 0 on any
		// completed call, whatever the service did with missing keys.
		BizzConfig bCfg = this.getBizzCfg();
		int retry = 0;
		while (retry < bCfg.getNRetry()) {
			TClientPool<K64List32Service.Client> pool = this.getClientPool();
			K64List32Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return -1001;
			}
			try {
				cli.ow_swapKey(bCfg.getOpHandle(), key1, key2, swapNull);
				pool.returnClient(cli);
				return 0;
			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				retry++;
			} catch (TException ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return -1003;
			} catch (Exception ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return -1003;
			}
		}
		return -1002;
	}

	// ----------------------------------------------
	public int ow_copyKey(Long key1, Long key2, PutPolicy policy, boolean remIfNull) {
		// Forwards key1, key2, the put policy and remIfNull in one retried call; failure codes
		// follow ow_put.
		BizzConfig bCfg = this.getBizzCfg();
		int retry = 0;
		while (retry < bCfg.getNRetry()) {
			TClientPool<K64List32Service.Client> pool = this.getClientPool();
			K64List32Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return -1001;
			}
			try {
				cli.ow_copyKey(bCfg.getOpHandle(), key1, key2, policy, remIfNull);
				pool.returnClient(cli);
				return 0;
			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				retry++;
			} catch (TException ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return -1003;
			} catch (Exception ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return -1003;
			}
		}
		return -1002;
	}

	// ----------------------------------------------
	public int ow_mmultiPut(List<TData> listData, PutPolicy pp) {
		// Splits a long data list into write-limit chunks for ow_multiPut. With getMaxWrAtime() of
		// 100, a list of 100 goes out in one call, while 101 items take the split path. A null
		// list throws on size() before any call.
		BizzConfig bCfg = this.getBizzCfg();
		// The test is inclusive: a list exactly at the limit is sent whole, and an empty list is
		// sent as one call with an empty list.
		if (listData.size() <= bCfg.getMaxWrAtime()) {
			return this.ow_multiPut(listData, pp);
		}
		int lastError = 0;
		// Chunks go out one after another in the order splitList returns them, each through its
		// own retry loop and its own borrowed client.
		List<List<TData>> listListData = ZUtil.splitList(listData, bCfg.getMaxWrAtime());
		for (List<TData> subListData : listListData) {
			int error = this.ow_multiPut(subListData, pp);
			// A code that isCustomError accepts stops at once and is returned as is; chunks
			// already sent are not undone and later chunks are not sent.
			if (ZErrorHelper.isCustomError(error)) { // FAIL IMMEDIATELY!!
				return error;
			}
			// Other failing codes do not stop the loop; each one overwrites lastError, so if chunk
			// 2 fails with code A and chunk 4 with code B, B is returned.
			if (ZErrorHelper.isFail(error)) {
				lastError = error;
			}
		}
		// 0 when no chunk's code was flagged by isFail.
		return lastError;
	}

	/**
	 * Sends the whole list in one retried call with no size check; ow_mmultiPut is the variant
	 * that applies getMaxWrAtime(). Codes follow ow_put.
	 */
	public int ow_multiPut(List<TData> listData, PutPolicy pp) {
		BizzConfig bCfg = this.getBizzCfg();
		int retry = 0;
		while (retry < bCfg.getNRetry()) {
			TClientPool<K64List32Service.Client> pool = this.getClientPool();
			K64List32Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return -1001;
			}
			try {
				cli.ow_multiPut(bCfg.getOpHandle(), listData, pp);
				pool.returnClient(cli);
				return 0;
			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				retry++;
			} catch (TException ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return -1003;
			} catch (Exception ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return -1003;
			}
		}
		return -1002;
	}

	// ----------------------------------------------
	public int ow_mmultiRemove(List<Long> listKey) {
		// Same chunking as ow_mmultiPut over keys with the write limit, reporting through
		// ow_multiRemove's codes and stopping early on a custom error.
		BizzConfig bCfg = this.getBizzCfg();
		if (listKey.size() <= bCfg.getMaxWrAtime()) {
			return this.ow_multiRemove(listKey);
		}
		int lastError = 0;
		List<List<Long>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
		for (List<Long> subListKeys : listListKeys) {
			int error = this.ow_multiRemove(subListKeys);
			if (ZErrorHelper.isCustomError(error)) { // FAIL IMMEDIATELY!!
				return error;
			}
			if (ZErrorHelper.isFail(error)) {
				lastError = error;
			}
		}
		return lastError;
	}

	/**
	 * One retried call removing every listed key; a transport retry resends the whole list.
	 */
	public int ow_multiRemove(List<Long> listKey) {
		BizzConfig bCfg = this.getBizzCfg();
		int retry = 0;
		while (retry < bCfg.getNRetry()) {
			TClientPool<K64List32Service.Client> pool = this.getClientPool();
			K64List32Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return -1001;
			}
			try {
				cli.ow_multiRemove(bCfg.getOpHandle(), listKey);
				pool.returnClient(cli);
				return 0;
			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				retry++;
			} catch (TException ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return -1003;
			} catch (Exception ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return -1003;
			}
		}
		return -1002;
	}

	// ----------------------------------------------
	public int ow_mmultiLoad(List<Long> listKey) {
		// Chunks by getMaxRdAtime() rather than the write limit, unlike the other ow_ splitters;
		// otherwise the early-exit and last-failure rules match ow_mmultiPut.
		BizzConfig bCfg = this.getBizzCfg();
		if (listKey.size() <= bCfg.getMaxRdAtime()) {
			return this.ow_multiLoad(listKey);
		}
		int lastError = 0;
		List<List<Long>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
		for (List<Long> subListKeys : listListKeys) {
			int error = this.ow_multiLoad(subListKeys);
			if (ZErrorHelper.isCustomError(error)) { // FAIL IMMEDIATELY!!
				return error;
			}
			if (ZErrorHelper.isFail(error)) {
				lastError = error;
			}
		}
		return lastError;
	}

	/**
	 * One retried call for the whole key list; 0 once it completes.
	 */
	public int ow_multiLoad(List<Long> listKey) {
		BizzConfig bCfg = this.getBizzCfg();
		int retry = 0;
		while (retry < bCfg.getNRetry()) {
			TClientPool<K64List32Service.Client> pool = this.getClientPool();
			K64List32Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return -1001;
			}
			try {
				cli.ow_multiLoad(bCfg.getOpHandle(), listKey);
				pool.returnClient(cli);
				return 0;
			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				retry++;
			} catch (TException ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return -1003;
			} catch (Exception ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return -1003;
			}
		}
		return -1002;
	}

	// ---------------------------------------
	public int ow_mmultiSwapKey(List<TPairKey> listPairKey, boolean swapNull) {
		// Chunks the pairs by the write limit and passes the same swapNull flag to every chunk;
		// each TPairKey is one list element, so the two keys of a pair always travel in the same
		// chunk.
		BizzConfig bCfg = this.getBizzCfg();
		if (listPairKey.size() <= bCfg.getMaxWrAtime()) {
			return this.ow_multiSwapKey(listPairKey, swapNull);
		}
		int lastError = 0;
		List<List<TPairKey>> listListPairKey = ZUtil.splitList(listPairKey, bCfg.getMaxWrAtime());
		for (List<TPairKey> subListPairKey : listListPairKey) {
			int error = this.ow_multiSwapKey(subListPairKey, swapNull);
			if (ZErrorHelper.isCustomError(error)) { // FAIL IMMEDIATELY!!
				return error;
			}
			if (ZErrorHelper.isFail(error)) {
				lastError = error;
			}
		}
		return lastError;
	}

	// ---------------------------------------
	public int ow_mmultiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull) {
		// Same chunking as ow_mmultiSwapKey, passing policy and remIfNull unchanged to each
		// ow_multiCopyKey call.
		BizzConfig bCfg = this.getBizzCfg();
		if (listPairKey.size() <= bCfg.getMaxWrAtime()) {
			return this.ow_multiCopyKey(listPairKey, policy, remIfNull);
		}
		int lastError = 0;
		List<List<TPairKey>> listListPairKey = ZUtil.splitList(listPairKey, bCfg.getMaxWrAtime());
		for (List<TPairKey> subListPairKey : listListPairKey) {
			int error = this.ow_multiCopyKey(subListPairKey, policy, remIfNull);
			if (ZErrorHelper.isCustomError(error)) { // FAIL IMMEDIATELY!!
				return error;
			}
			if (ZErrorHelper.isFail(error)) {
				lastError = error;
			}
		}
		return lastError;
	}

	/**
	 * One retried call carrying every pair and the swapNull flag, with no size check.
	 */
	public int ow_multiSwapKey(List<TPairKey> listPairKey, boolean swapNull) {
		BizzConfig bCfg = this.getBizzCfg();
		int retry = 0;
		while (retry < bCfg.getNRetry()) {
			TClientPool<K64List32Service.Client> pool = this.getClientPool();
			K64List32Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return -1001;
			}
			try {
				cli.ow_multiSwapKey(bCfg.getOpHandle(), listPairKey, swapNull);
				pool.returnClient(cli);
				return 0;
			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				retry++;
			} catch (TException ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return -1003;
			} catch (Exception ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return -1003;
			}
		}
		return -1002;
	}

	/**
	 * One retried call carrying every pair plus policy and remIfNull, with no size check.
	 */
	public int ow_multiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull) {
		BizzConfig bCfg = this.getBizzCfg();
		int retry = 0;
		while (retry < bCfg.getNRetry()) {
			TClientPool<K64List32Service.Client> pool = this.getClientPool();
			K64List32Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return -1001;
			}
			try {
				cli.ow_multiCopyKey(bCfg.getOpHandle(), listPairKey, policy, remIfNull);
				pool.returnClient(cli);
				return 0;
			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				retry++;
			} catch (TException ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return -1003;
			} catch (Exception ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return -1003;
			}
		}
		return -1002;
	}

	// ---------------------------------------
	public int ow_removeCache(Long key) {
		// Retried single-key ow_removeCache call; 0 only means the call raised nothing.
		BizzConfig bCfg = this.getBizzCfg();
		int retry = 0;
		while (retry < bCfg.getNRetry()) {
			TClientPool<K64List32Service.Client> pool = this.getClientPool();
			K64List32Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return -1001;
			}
			try {
				cli.ow_removeCache(bCfg.getOpHandle(), key);
				pool.returnClient(cli);
				return 0;
			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				retry++;
			} catch (TException ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return -1003;
			} catch (Exception ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return -1003;
			}
		}
		return -1002;
	}

	// ---------------------------------------
	public int ow_mmultiRemoveCache(List<Long> listKey) {
		// Write-limit chunking over ow_multiRemoveCache, returning a custom error at once and
		// otherwise the last failing code or 0.
		BizzConfig bCfg = this.getBizzCfg();
		if (listKey.size() <= bCfg.getMaxWrAtime()) {
			return this.ow_multiRemoveCache(listKey);
		}
		int lastError = 0;
		List<List<Long>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
		for (List<Long> subListKeys : listListKeys) {
			int error = this.ow_multiRemoveCache(subListKeys);
			if (ZErrorHelper.isCustomError(error)) { // FAIL IMMEDIATELY!!
				return error;
			}
			if (ZErrorHelper.isFail(error)) {
				lastError = error;
			}
		}
		return lastError;
	}

	/**
	 * One retried call over the whole key list; a transport retry resends all of it.
	 */
	public int ow_multiRemoveCache(List<Long> listKey) {
		BizzConfig bCfg = this.getBizzCfg();
		int retry = 0;
		while (retry < bCfg.getNRetry()) {
			TClientPool<K64List32Service.Client> pool = this.getClientPool();
			K64List32Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return -1001;
			}
			try {
				cli.ow_multiRemoveCache(bCfg.getOpHandle(), listKey);
				pool.returnClient(cli);
				return 0;
			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				retry++;
			} catch (TException ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return -1003;
			} catch (Exception ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return -1003;
			}
		}
		return -1002;
	}

	// ----------------------------------------------
	public long put(Long key, TValue tvalue, PutPolicy pp) {
		// Unlike ow_put, returns the service's long reply on success; the failure codes are
		// -1001L, -1002L and -1003L, on the same retry rules as ow_put.
		BizzConfig bCfg = this.getBizzCfg();
		int retry = 0;
		while (retry < bCfg.getNRetry()) {
			TClientPool<K64List32Service.Client> pool = this.getClientPool();
			K64List32Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return -1001L;
			}
			try {
				long ret = cli.put(bCfg.getOpHandle(), key, tvalue, pp);
				pool.returnClient(cli);
				return ret;
			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				retry++;
			} catch (TException ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return -1003L;
			} catch (Exception ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return -1003L;
			}
		}
		return -1002L;
	}

	// ----------------------------------------------
	public long remove(Long key) {
		// Retried removal returning the service's long reply, or -1001L with no client, -1003L on
		// a request error, -1002L once the loop runs out.
		BizzConfig bCfg = this.getBizzCfg();
		int retry = 0;
		while (retry < bCfg.getNRetry()) {
			TClientPool<K64List32Service.Client> pool = this.getClientPool();
			K64List32Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return -1001L;
			}
			try {
				long ret = cli.remove(bCfg.getOpHandle(), key);
				pool.returnClient(cli);
				return ret;
			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				retry++;
			} catch (TException ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return -1003L;
			} catch (Exception ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return -1003L;
			}
		}
		return -1002L;
	}

	// ----------------------------------------------
	public long load(Long key) {
		// Retried load returning the service's long reply, with the same failure codes as remove.
		BizzConfig bCfg = this.getBizzCfg();
		int retry = 0;
		while (retry < bCfg.getNRetry()) {
			TClientPool<K64List32Service.Client> pool = this.getClientPool();
			K64List32Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return -1001L;
			}
			try {
				long ret = cli.load(bCfg.getOpHandle(), key);
				pool.returnClient(cli);
				return ret;
			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				retry++;
			} catch (TException ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return -1003L;
			} catch (Exception ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return -1003L;
			}
		}
		return -1002L;
	}

	// ----------------------------------------------
	public long swapKey(Long key1, Long key2, boolean swapNull) {
		// Passes swapNull unchanged and returns whatever long the service replies; a request error
		// on any attempt returns -1003L with no further attempt.
		BizzConfig bCfg = this.getBizzCfg();
		int retry = 0;
		while (retry < bCfg.getNRetry()) {
			TClientPool<K64List32Service.Client> pool = this.getClientPool();
			K64List32Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return -1001L;
			}
			try {
				long ret = cli.swapKey(bCfg.getOpHandle(), key1, key2, swapNull);
				pool.returnClient(cli);
				return ret;
			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				retry++;
			} catch (TException ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return -1003L;
			} catch (Exception ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return -1003L;
			}
		}
		return -1002L;
	}

	// ----------------------------------------------
	public long copyKey(Long key1, Long key2, PutPolicy policy, boolean remIfNull) {
		// Forwards policy and remIfNull and returns the service's long reply, or the put failure
		// codes.
		BizzConfig bCfg = this.getBizzCfg();
		int retry = 0;
		while (retry < bCfg.getNRetry()) {
			TClientPool<K64List32Service.Client> pool = this.getClientPool();
			K64List32Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return -1001L;
			}
			try {
				long ret = cli.copyKey(bCfg.getOpHandle(), key1, key2, policy, remIfNull);
				pool.returnClient(cli);
				return ret;
			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				retry++;
			} catch (TException ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return -1003L;
			} catch (Exception ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return -1003L;
			}
		}
		return -1002L;
	}

	// ----------------------------------------------
	public long mmultiPut(List<TData> listData, PutPolicy pp) {
		// Long-typed counterpart of ow_mmultiPut. A list at or under the limit returns multiPut's
		// raw reply; a longer list returns a custom-error reply at once, otherwise the last reply
		// isFail flags, or 0 when none is flagged. Successful chunk replies are not summed or
		// kept.
		BizzConfig bCfg = this.getBizzCfg();
		if (listData.size() <= bCfg.getMaxWrAtime()) {
			return this.multiPut(listData, pp);
		}
		long lastError = 0;
		List<List<TData>> listListData = ZUtil.splitList(listData, bCfg.getMaxWrAtime());
		for (List<TData> subListData : listListData) {
			long error = this.multiPut(subListData, pp);
			if (ZErrorHelper.isCustomError(error)) { // FAIL IMMEDIATELY!!
				return error;
			}
			if (ZErrorHelper.isFail(error)) {
				lastError = error;
			}
		}
		return lastError;
	}

	/**
	 * One retried call returning the service's long reply for the whole list, with no size check.
	 */
	public long multiPut(List<TData> listData, PutPolicy pp) {
		BizzConfig bCfg = this.getBizzCfg();
		int retry = 0;
		while (retry < bCfg.getNRetry()) {
			TClientPool<K64List32Service.Client> pool = this.getClientPool();
			K64List32Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return -1001L;
			}
			try {
				long ret = cli.multiPut(bCfg.getOpHandle(), listData, pp);
				pool.returnClient(cli);
				return ret;
			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				retry++;
			} catch (TException ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return -1003L;
			} catch (Exception ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return -1003L;
			}
		}
		return -1002L;
	}

	// ----------------------------------------------
	public long mmultiRemove(List<Long> listKey) {
		// Splits keys by the write limit over multiRemove, with the same reply rules as mmultiPut.
		BizzConfig bCfg = this.getBizzCfg();
		if (listKey.size() <= bCfg.getMaxWrAtime()) {
			return this.multiRemove(listKey);
		}
		long lastError = 0;
		List<List<Long>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
		for (List<Long> subListKeys : listListKeys) {
			long error = this.multiRemove(subListKeys);
			if (ZErrorHelper.isCustomError(error)) { // FAIL IMMEDIATELY!!
				return error;
			}
			if (ZErrorHelper.isFail(error)) {
				lastError = error;
			}
		}
		return lastError;
	}

	/**
	 * One retried removal for the whole list, returning the service's long reply or a failure
	 * code.
	 */
	public long multiRemove(List<Long> listKey) {
		BizzConfig bCfg = this.getBizzCfg();
		int retry = 0;
		while (retry < bCfg.getNRetry()) {
			TClientPool<K64List32Service.Client> pool = this.getClientPool();
			K64List32Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return -1001L;
			}
			try {
				long ret = cli.multiRemove(bCfg.getOpHandle(), listKey);
				pool.returnClient(cli);
				return ret;
			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				retry++;
			} catch (TException ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return -1003L;
			} catch (Exception ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return -1003L;
			}
		}
		return -1002L;
	}

	// ----------------------------------------------
	public long mmultiLoad(List<Long> listKey) {
		// Splits keys by the read limit over multiLoad; a list at or under the limit returns
		// multiLoad's reply directly.
		BizzConfig bCfg = this.getBizzCfg();
		if (listKey.size() <= bCfg.getMaxRdAtime()) {
			return this.multiLoad(listKey);
		}
		long lastError = 0;
		List<List<Long>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
		for (List<Long> subListKeys : listListKeys) {
			long error = this.multiLoad(subListKeys);
			if (ZErrorHelper.isCustomError(error)) { // FAIL IMMEDIATELY!!
				return error;
			}
			if (ZErrorHelper.isFail(error)) {
				lastError = error;
			}
		}
		return lastError;
	}

	/**
	 * One retried load for the whole list, returning the service's long reply or a failure code.
	 */
	public long multiLoad(List<Long> listKey) {
		BizzConfig bCfg = this.getBizzCfg();
		int retry = 0;
		while (retry < bCfg.getNRetry()) {
			TClientPool<K64List32Service.Client> pool = this.getClientPool();
			K64List32Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return -1001L;
			}
			try {
				long ret = cli.multiLoad(bCfg.getOpHandle(), listKey);
				pool.returnClient(cli);
				return ret;
			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				retry++;
			} catch (TException ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return -1003L;
			} catch (Exception ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return -1003L;
			}
		}
		return -1002L;
	}

	// ---------------------------------------
	public long mmultiSwapKey(List<TPairKey> listPairKey, boolean swapNull) {
		// Splits pairs by the write limit and passes swapNull to every multiSwapKey call; early
		// exit on a custom error.
		BizzConfig bCfg = this.getBizzCfg();
		if (listPairKey.size() <= bCfg.getMaxWrAtime()) {
			return this.multiSwapKey(listPairKey, swapNull);
		}
		long lastError = 0;
		List<List<TPairKey>> listListPairKey = ZUtil.splitList(listPairKey, bCfg.getMaxWrAtime());
		for (List<TPairKey> subListPairKey : listListPairKey) {
			long error = this.multiSwapKey(subListPairKey, swapNull);
			if (ZErrorHelper.isCustomError(error)) { // FAIL IMMEDIATELY!!
				return error;
			}
			if (ZErrorHelper.isFail(error)) {
				lastError = error;
			}
		}
		return lastError;
	}

	// ---------------------------------------
	public long mmultiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull) {
		// Splits pairs by the write limit and passes policy and remIfNull to every multiCopyKey
		// call.
		BizzConfig bCfg = this.getBizzCfg();
		if (listPairKey.size() <= bCfg.getMaxWrAtime()) {
			return this.multiCopyKey(listPairKey, policy, remIfNull);
		}
		long lastError = 0;
		List<List<TPairKey>> listListPairKey = ZUtil.splitList(listPairKey, bCfg.getMaxWrAtime());
		for (List<TPairKey> subListPairKey : listListPairKey) {
			long error = this.multiCopyKey(subListPairKey, policy, remIfNull);
			if (ZErrorHelper.isCustomError(error)) { // FAIL IMMEDIATELY!!
				return error;
			}
			if (ZErrorHelper.isFail(error)) {
				lastError = error;
			}
		}
		return lastError;
	}

	/**
	 * One retried call for every pair, returning the service's long reply.
	 */
	public long multiSwapKey(List<TPairKey> listPairKey, boolean swapNull) {
		BizzConfig bCfg = this.getBizzCfg();
		int retry = 0;
		while (retry < bCfg.getNRetry()) {
			TClientPool<K64List32Service.Client> pool = this.getClientPool();
			K64List32Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return -1001L;
			}
			try {
				long ret = cli.multiSwapKey(bCfg.getOpHandle(), listPairKey, swapNull);
				pool.returnClient(cli);
				return ret;
			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				retry++;
			} catch (TException ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return -1003L;
			} catch (Exception ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return -1003L;
			}
		}
		return -1002L;
	}

	/**
	 * One retried copy call for every pair, returning the service's long reply or a failure code.
	 */
	public long multiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull) {
		BizzConfig bCfg = this.getBizzCfg();
		int retry = 0;
		while (retry < bCfg.getNRetry()) {
			TClientPool<K64List32Service.Client> pool = this.getClientPool();
			K64List32Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return -1001L;
			}
			try {
				long ret = cli.multiCopyKey(bCfg.getOpHandle(), listPairKey, policy, remIfNull);
				pool.returnClient(cli);
				return ret;
			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				retry++;
			} catch (TException ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return -1003L;
			} catch (Exception ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return -1003L;
			}
		}
		return -1002L;
	}

	// ---------------------------------------
	public long removeCache(Long key) {
		// Retried single-key removeCache returning the service's long reply or a failure code.
		BizzConfig bCfg = this.getBizzCfg();
		int retry = 0;
		while (retry < bCfg.getNRetry()) {
			TClientPool<K64List32Service.Client> pool = this.getClientPool();
			K64List32Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return -1001L;
			}
			try {
				long ret = cli.removeCache(bCfg.getOpHandle(), key);
				pool.returnClient(cli);
				return ret;
			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				retry++;
			} catch (TException ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return -1003L;
			} catch (Exception ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return -1003L;
			}
		}
		return -1002L;
	}

	// ---------------------------------------
	public long mmultiRemoveCache(List<Long> listKey) {
		// Splits keys by the write limit over multiRemoveCache, keeping only the last flagged
		// reply when no custom error stops it.
		BizzConfig bCfg = this.getBizzCfg();
		if (listKey.size() <= bCfg.getMaxWrAtime()) {
			return this.multiRemoveCache(listKey);
		}
		long lastError = 0;
		List<List<Long>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
		for (List<Long> subListKeys : listListKeys) {
			long error = this.multiRemoveCache(subListKeys);
			if (ZErrorHelper.isCustomError(error)) { // FAIL IMMEDIATELY!!
				return error;
			}
			if (ZErrorHelper.isFail(error)) {
				lastError = error;
			}
		}
		return lastError;
	}

	/**
	 * One retried call over the whole list, returning the service's long reply.
	 */
	public long multiRemoveCache(List<Long> listKey) {
		BizzConfig bCfg = this.getBizzCfg();
		int retry = 0;
		while (retry < bCfg.getNRetry()) {
			TClientPool<K64List32Service.Client> pool = this.getClientPool();
			K64List32Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return -1001L;
			}
			try {
				long ret = cli.multiRemoveCache(bCfg.getOpHandle(), listKey);
				pool.returnClient(cli);
				return ret;
			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				retry++;
			} catch (TException ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return -1003L;
			} catch (Exception ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return -1003L;
			}
		}
		return -1002L;
	}

	// ----------------------------------------------
	public int syn_put(Long key, TValue tvalue, PutPolicy pp) {
		// Returns the service's int reply from syn_put; the failure codes -1001, -1002 and -1003
		// share that int return.
		BizzConfig bCfg = this.getBizzCfg();
		int retry = 0;
		while (retry < bCfg.getNRetry()) {
			TClientPool<K64List32Service.Client> pool = this.getClientPool();
			K64List32Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return -1001;
			}
			try {
				int ret = cli.syn_put(bCfg.getOpHandle(), key, tvalue, pp);
				pool.returnClient(cli);
				return ret;
			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				retry++;
			} catch (TException ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return -1003;
			} catch (Exception ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return -1003;
			}
		}
		return -1002;
	}

	// ----------------------------------------------
	public int syn_remove(Long key) {
		// Retried syn_remove returning the service's int reply or a failure code.
		BizzConfig bCfg = this.getBizzCfg();
		int retry = 0;
		while (retry < bCfg.getNRetry()) {
			TClientPool<K64List32Service.Client> pool = this.getClientPool();
			K64List32Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return -1001;
			}
			try {
				int ret = cli.syn_remove(bCfg.getOpHandle(), key);
				pool.returnClient(cli);
				return ret;
			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				retry++;
			} catch (TException ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return -1003;
			} catch (Exception ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return -1003;
			}
		}
		return -1002;
	}

	// ----------------------------------------------
	public TValueResult syn_pop(Long key) {
		// Returns the service's TValueResult, or one of the shared TValueResult constants on
		// failure; callers must not modify the returned object on failure, since the constant is
		// the same instance for all of them.
		BizzConfig bCfg = this.getBizzCfg();
		int retry = 0;
		while (retry < bCfg.getNRetry()) {
			TClientPool<K64List32Service.Client> pool = this.getClientPool();
			K64List32Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return K64List32Client.TValueResult_NO_CONNECTION;
			}
			try {
				TValueResult ret = cli.syn_pop(bCfg.getOpHandle(), key);
				pool.returnClient(cli);
				return ret;
			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				retry++;
			} catch (TException ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return K64List32Client.TValueResult_BAD_REQUEST;
			} catch (Exception ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return K64List32Client.TValueResult_BAD_REQUEST;
			}
		}
		return K64List32Client.TValueResult_BAD_CONNECTION;
	}

	// ----------------------------------------------
	public int syn_load(Long key) {
		// Retried syn_load returning the service's int reply or a failure code.
		BizzConfig bCfg = this.getBizzCfg();
		int retry = 0;
		while (retry < bCfg.getNRetry()) {
			TClientPool<K64List32Service.Client> pool = this.getClientPool();
			K64List32Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return -1001;
			}
			try {
				int ret = cli.syn_load(bCfg.getOpHandle(), key);
				pool.returnClient(cli);
				return ret;
			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				retry++;
			} catch (TException ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return -1003;
			} catch (Exception ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return -1003;
			}
		}
		return -1002;
	}

	// ----------------------------------------------
	public int syn_swapKey(Long key1, Long key2, boolean swapNull) {
		// Retried syn_swapKey with swapNull forwarded, returning the service's int reply.
		BizzConfig bCfg = this.getBizzCfg();
		int retry = 0;
		while (retry < bCfg.getNRetry()) {
			TClientPool<K64List32Service.Client> pool = this.getClientPool();
			K64List32Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return -1001;
			}
			try {
				int ret = cli.syn_swapKey(bCfg.getOpHandle(), key1, key2, swapNull);
				pool.returnClient(cli);
				return ret;
			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				retry++;
			} catch (TException ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return -1003;
			} catch (Exception ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return -1003;
			}
		}
		return -1002;
	}

	// ----------------------------------------------
	public int syn_copyKey(Long key1, Long key2, PutPolicy policy, boolean remIfNull) {
		// Retried syn_copyKey with policy and remIfNull forwarded, returning the service's int
		// reply.
		BizzConfig bCfg = this.getBizzCfg();
		int retry = 0;
		while (retry < bCfg.getNRetry()) {
			TClientPool<K64List32Service.Client> pool = this.getClientPool();
			K64List32Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return -1001;
			}
			try {
				int ret = cli.syn_copyKey(bCfg.getOpHandle(), key1, key2, policy, remIfNull);
				pool.returnClient(cli);
				return ret;
			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				retry++;
			} catch (TException ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return -1003;
			} catch (Exception ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return -1003;
			}
		}
		return -1002;
	}

	// ----------------------------------------------
	public TMapErrorResult syn_mmultiPut(List<TData> listData, PutPolicy pp) {
		// Result-carrying split: each chunk's TMapErrorResult is kept in order and folded by
		// MergeMapErrorResult. With a limit of 100, a list of 100 returns syn_multiPut's own
		// result; 101 or more give a freshly merged one. A chunk whose error isCustomError accepts
		// is returned alone, dropping earlier chunk results.
		BizzConfig bCfg = this.getBizzCfg();
		if (listData.size() <= bCfg.getMaxWrAtime()) {
			return this.syn_multiPut(listData, pp);
		}
		// Only appended to and then iterated once by the merge.
		List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
		List<List<TData>> listListData = ZUtil.splitList(listData, bCfg.getMaxWrAtime());
		for (List<TData> subListData : listListData) {
			TMapErrorResult aresult = this.syn_multiPut(subListData, pp);
			if (ZErrorHelper.isCustomError(aresult.error)) { // FAIL IMMEDIATELY!!
				return aresult;
			}
			listResults.add(aresult);
		}
		// Failing codes that are not custom errors are not returned directly; they reach the
		// caller only through mergeError's combination of the chunk codes.
		return K64List32Client.MergeMapErrorResult(listResults);
	}

	/**
	 * One retried call; failures come back as the shared TMapErrorResult constants, so a caller
	 * checks the error field rather than testing for null.
	 */
	public TMapErrorResult syn_multiPut(List<TData> listData, PutPolicy pp) {
		BizzConfig bCfg = this.getBizzCfg();
		int retry = 0;
		while (retry < bCfg.getNRetry()) {
			TClientPool<K64List32Service.Client> pool = this.getClientPool();
			K64List32Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return K64List32Client.TMapErrorResult_NO_CONNECTION;
			}
			try {
				TMapErrorResult ret = cli.syn_multiPut(bCfg.getOpHandle(), listData, pp);
				pool.returnClient(cli);
				return ret;
			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				retry++;
			} catch (TException ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return K64List32Client.TMapErrorResult_BAD_REQUEST;
			} catch (Exception ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return K64List32Client.TMapErrorResult_BAD_REQUEST;
			}
		}
		return K64List32Client.TMapErrorResult_BAD_CONNECTION;
	}

	// ----------------------------------------------
	public TMapErrorResult syn_mmultiRemove(List<Long> listKey) {
		// Splits keys by the write limit over syn_multiRemove and merges the per-chunk error maps;
		// a custom error returns that chunk's result alone.
		BizzConfig bCfg = this.getBizzCfg();
		if (listKey.size() <= bCfg.getMaxWrAtime()) {
			return this.syn_multiRemove(listKey);
		}
		List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
		List<List<Long>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
		for (List<Long> subListKeys : listListKeys) {
			TMapErrorResult aresult = this.syn_multiRemove(subListKeys);
			if (ZErrorHelper.isCustomError(aresult.error)) { // FAIL IMMEDIATELY!!
				return aresult;
			}
			listResults.add(aresult);
		}
		return K64List32Client.MergeMapErrorResult(listResults);
	}

	/**
	 * One retried call returning the service's per-key error result, or a shared constant on
	 * failure.
	 */
	public TMapErrorResult syn_multiRemove(List<Long> listKey) {
		BizzConfig bCfg = this.getBizzCfg();
		int retry = 0;
		while (retry < bCfg.getNRetry()) {
			TClientPool<K64List32Service.Client> pool = this.getClientPool();
			K64List32Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return K64List32Client.TMapErrorResult_NO_CONNECTION;
			}
			try {
				TMapErrorResult ret = cli.syn_multiRemove(bCfg.getOpHandle(), listKey);
				pool.returnClient(cli);
				return ret;
			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				retry++;
			} catch (TException ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return K64List32Client.TMapErrorResult_BAD_REQUEST;
			} catch (Exception ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return K64List32Client.TMapErrorResult_BAD_REQUEST;
			}
		}
		return K64List32Client.TMapErrorResult_BAD_CONNECTION;
	}

	// ----------------------------------------------
	public TMapDataResult syn_mmultiPop(List<Long> listKey) {
		// Batches by getMaxWrAtime() although it returns data, so pops are chunked like writes. If
		// a later chunk returns a custom error, only that chunk's result comes back and the data
		// popped by earlier chunks is not in the returned result.
		BizzConfig bCfg = this.getBizzCfg();
		if (listKey.size() <= bCfg.getMaxWrAtime()) {
			return this.syn_multiPop(listKey);
		}
		List<TMapDataResult> listResults = new LinkedList<TMapDataResult>();
		List<List<Long>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
		for (List<Long> subListKeys : listListKeys) {
			TMapDataResult aresult = this.syn_multiPop(subListKeys);
			if (ZErrorHelper.isCustomError(aresult.error)) { // FAIL IMMEDIATELY!!
				return aresult;
			}
			listResults.add(aresult);
		}
		return K64List32Client.MergeMapDataResult(listResults);
	}

	/**
	 * One retried pop over the whole list, returning the service's data result or a shared
	 * TMapDataResult constant.
	 */
	public TMapDataResult syn_multiPop(List<Long> listKey) {
		BizzConfig bCfg = this.getBizzCfg();
		int retry = 0;
		while (retry < bCfg.getNRetry()) {
			TClientPool<K64List32Service.Client> pool = this.getClientPool();
			K64List32Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return K64List32Client.TMapDataResult_NO_CONNECTION;
			}
			try {
				TMapDataResult ret = cli.syn_multiPop(bCfg.getOpHandle(), listKey);
				pool.returnClient(cli);
				return ret;
			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				retry++;
			} catch (TException ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return K64List32Client.TMapDataResult_BAD_REQUEST;
			} catch (Exception ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return K64List32Client.TMapDataResult_BAD_REQUEST;
			}
		}
		return K64List32Client.TMapDataResult_BAD_CONNECTION;
	}

	// ----------------------------------------------
	public TMapErrorResult syn_mmultiLoad(List<Long> listKey) {
		// Splits keys by the read limit over syn_multiLoad and merges the error maps of the
		// chunks.
		BizzConfig bCfg = this.getBizzCfg();
		if (listKey.size() <= bCfg.getMaxRdAtime()) {
			return this.syn_multiLoad(listKey);
		}
		List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
		List<List<Long>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
		for (List<Long> subListKeys : listListKeys) {
			TMapErrorResult aresult = this.syn_multiLoad(subListKeys);
			if (ZErrorHelper.isCustomError(aresult.error)) { // FAIL IMMEDIATELY!!
				return aresult;
			}
			listResults.add(aresult);
		}
		return K64List32Client.MergeMapErrorResult(listResults);
	}

	/**
	 * One retried call returning the service's per-key error result for the loads.
	 */
	public TMapErrorResult syn_multiLoad(List<Long> listKey) {
		BizzConfig bCfg = this.getBizzCfg();
		int retry = 0;
		while (retry < bCfg.getNRetry()) {
			TClientPool<K64List32Service.Client> pool = this.getClientPool();
			K64List32Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return K64List32Client.TMapErrorResult_NO_CONNECTION;
			}
			try {
				TMapErrorResult ret = cli.syn_multiLoad(bCfg.getOpHandle(), listKey);
				pool.returnClient(cli);
				return ret;
			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				retry++;
			} catch (TException ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return K64List32Client.TMapErrorResult_BAD_REQUEST;
			} catch (Exception ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return K64List32Client.TMapErrorResult_BAD_REQUEST;
			}
		}
		return K64List32Client.TMapErrorResult_BAD_CONNECTION;
	}

	// ----------------------------------------------
	public TMapErrorResult syn_mmultiSwapKey(List<TPairKey> listPairKey, boolean swapNull) {
		// Splits pairs by the write limit, passes swapNull to each chunk and merges their error
		// maps.
		BizzConfig bCfg = this.getBizzCfg();
		if (listPairKey.size() <= bCfg.getMaxWrAtime()) {
			return this.syn_multiSwapKey(listPairKey, swapNull);
		}
		List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
		List<List<TPairKey>> listListPairKey = ZUtil.splitList(listPairKey, bCfg.getMaxWrAtime());
		for (List<TPairKey> subListPairKey : listListPairKey) {
			TMapErrorResult aresult = this.syn_multiSwapKey(subListPairKey, swapNull);
			if (ZErrorHelper.isCustomError(aresult.error)) { // FAIL IMMEDIATELY!!
				return aresult;
			}
			listResults.add(aresult);
		}
		return K64List32Client.MergeMapErrorResult(listResults);
	}

	// ----------------------------------------------
	public TMapErrorResult syn_mmultiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull) {
		// Splits pairs by the write limit, passes policy and remIfNull to each chunk and merges
		// their error maps.
		BizzConfig bCfg = this.getBizzCfg();
		if (listPairKey.size() <= bCfg.getMaxWrAtime()) {
			return this.syn_multiCopyKey(listPairKey, policy, remIfNull);
		}
		List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
		List<List<TPairKey>> listListPairKey = ZUtil.splitList(listPairKey, bCfg.getMaxWrAtime());
		for (List<TPairKey> subListPairKey : listListPairKey) {
			TMapErrorResult aresult = this.syn_multiCopyKey(subListPairKey, policy, remIfNull);
			if (ZErrorHelper.isCustomError(aresult.error)) { // FAIL IMMEDIATELY!!
				return aresult;
			}
			listResults.add(aresult);
		}
		return K64List32Client.MergeMapErrorResult(listResults);
	}

	/**
	 * One retried call for every pair, returning the service's error result or a shared constant.
	 */
	public TMapErrorResult syn_multiSwapKey(List<TPairKey> listPairKey, boolean swapNull) {
		BizzConfig bCfg = this.getBizzCfg();
		int retry = 0;
		while (retry < bCfg.getNRetry()) {
			TClientPool<K64List32Service.Client> pool = this.getClientPool();
			K64List32Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return K64List32Client.TMapErrorResult_NO_CONNECTION;
			}
			try {
				TMapErrorResult ret = cli.syn_multiSwapKey(bCfg.getOpHandle(), listPairKey, swapNull);
				pool.returnClient(cli);
				return ret;
			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				retry++;
			} catch (TException ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return K64List32Client.TMapErrorResult_BAD_REQUEST;
			} catch (Exception ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return K64List32Client.TMapErrorResult_BAD_REQUEST;
			}
		}
		return K64List32Client.TMapErrorResult_BAD_CONNECTION;
	}

	/**
	 * One retried copy call for every pair, returning the service's error result or a shared
	 * constant.
	 */
	public TMapErrorResult syn_multiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull) {
		BizzConfig bCfg = this.getBizzCfg();
		int retry = 0;
		while (retry < bCfg.getNRetry()) {
			TClientPool<K64List32Service.Client> pool = this.getClientPool();
			K64List32Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return K64List32Client.TMapErrorResult_NO_CONNECTION;
			}
			try {
				TMapErrorResult ret = cli.syn_multiCopyKey(bCfg.getOpHandle(), listPairKey, policy, remIfNull);
				pool.returnClient(cli);
				return ret;
			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				retry++;
			} catch (TException ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return K64List32Client.TMapErrorResult_BAD_REQUEST;
			} catch (Exception ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return K64List32Client.TMapErrorResult_BAD_REQUEST;
			}
		}
		return K64List32Client.TMapErrorResult_BAD_CONNECTION;
	}

	// ----------------------------------------------
	public int syn_removeCache(Long key) {
		// Retried syn_removeCache for one key, returning the service's int reply or a failure
		// code.
		BizzConfig bCfg = this.getBizzCfg();
		int retry = 0;
		while (retry < bCfg.getNRetry()) {
			TClientPool<K64List32Service.Client> pool = this.getClientPool();
			K64List32Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return -1001;
			}
			try {
				int ret = cli.syn_removeCache(bCfg.getOpHandle(), key);
				pool.returnClient(cli);
				return ret;
			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				retry++;
			} catch (TException ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return -1003;
			} catch (Exception ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return -1003;
			}
		}
		return -1002;
	}

	// ----------------------------------------------
	public TMapErrorResult syn_mmultiRemoveCache(List<Long> listKey) {
		// Splits keys by the write limit over syn_multiRemoveCache and merges the chunk error
		// maps.
		BizzConfig bCfg = this.getBizzCfg();
		if (listKey.size() <= bCfg.getMaxWrAtime()) {
			return this.syn_multiRemoveCache(listKey);
		}
		List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
		List<List<Long>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
		for (List<Long> subListKeys : listListKeys) {
			TMapErrorResult aresult = this.syn_multiRemoveCache(subListKeys);
			if (ZErrorHelper.isCustomError(aresult.error)) { // FAIL IMMEDIATELY!!
				return aresult;
			}
			listResults.add(aresult);
		}
		return K64List32Client.MergeMapErrorResult(listResults);
	}

	/**
	 * One retried call over the whole key list, returning the service's error result or a shared
	 * constant.
	 */
	public TMapErrorResult syn_multiRemoveCache(List<Long> listKey) {
		BizzConfig bCfg = this.getBizzCfg();
		int retry = 0;
		while (retry < bCfg.getNRetry()) {
			TClientPool<K64List32Service.Client> pool = this.getClientPool();
			K64List32Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return K64List32Client.TMapErrorResult_NO_CONNECTION;
			}
			try {
				TMapErrorResult ret = cli.syn_multiRemoveCache(bCfg.getOpHandle(), listKey);
				pool.returnClient(cli);
				return ret;
			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				retry++;
			} catch (TException ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return K64List32Client.TMapErrorResult_BAD_REQUEST;
			} catch (Exception ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return K64List32Client.TMapErrorResult_BAD_REQUEST;
			}
		}
		return K64List32Client.TMapErrorResult_BAD_CONNECTION;
	}

	// ----------------------------------------------
	public TValueResult get(Long key) {
		// Retried read of one key's value; failures return the shared TValueResult constants with
		// error -1001, -1002 or -1003.
		BizzConfig bCfg = this.getBizzCfg();
		int retry = 0;
		while (retry < bCfg.getNRetry()) {
			TClientPool<K64List32Service.Client> pool = this.getClientPool();
			K64List32Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return K64List32Client.TValueResult_NO_CONNECTION;
			}
			try {
				TValueResult ret = cli.get(bCfg.getOpHandle(), key);
				pool.returnClient(cli);
				return ret;
			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				retry++;
			} catch (TException ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return K64List32Client.TValueResult_BAD_REQUEST;
			} catch (Exception ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return K64List32Client.TValueResult_BAD_REQUEST;
			}
		}
		return K64List32Client.TValueResult_BAD_CONNECTION;
	}

	// ----------------------------------------------
	public int exist(Long key) {
		// Retried exist check returning the service's int reply; the failure codes come back
		// through the same int.
		BizzConfig bCfg = this.getBizzCfg();
		int retry = 0;
		while (retry < bCfg.getNRetry()) {
			TClientPool<K64List32Service.Client> pool = this.getClientPool();
			K64List32Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return -1001;
			}
			try {
				int ret = cli.exist(bCfg.getOpHandle(), key);
				pool.returnClient(cli);
				return ret;
			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				retry++;
			} catch (TException ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return -1003;
			} catch (Exception ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return -1003;
			}
		}
		return -1002;
	}

	// ----------------------------------------------
	public TMapDataResult mmultiGet(List<Long> listKey) {
		// Splits keys by getMaxRdAtime() over multiGet and merges dataMap and errorMap across
		// chunks. With a limit of 50, 50 keys return multiGet's own result while 51 take the split
		// path; a custom-error chunk is returned alone, without the data already fetched.
		BizzConfig bCfg = this.getBizzCfg();
		if (listKey.size() <= bCfg.getMaxRdAtime()) {
			return this.multiGet(listKey);
		}
		List<TMapDataResult> listResults = new LinkedList<TMapDataResult>();
		List<List<Long>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
		for (List<Long> subListKeys : listListKeys) {
			TMapDataResult aresult = this.multiGet(subListKeys);
			if (ZErrorHelper.isCustomError(aresult.error)) { // FAIL IMMEDIATELY!!
				return aresult;
			}
			listResults.add(aresult);
		}
		return K64List32Client.MergeMapDataResult(listResults);
	}

	/**
	 * One retried read of all keys, returning the service's TMapDataResult or a shared constant.
	 */
	public TMapDataResult multiGet(List<Long> listKey) {
		BizzConfig bCfg = this.getBizzCfg();
		int retry = 0;
		while (retry < bCfg.getNRetry()) {
			TClientPool<K64List32Service.Client> pool = this.getClientPool();
			K64List32Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return K64List32Client.TMapDataResult_NO_CONNECTION;
			}
			try {
				TMapDataResult ret = cli.multiGet(bCfg.getOpHandle(), listKey);
				pool.returnClient(cli);
				return ret;
			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				retry++;
			} catch (TException ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return K64List32Client.TMapDataResult_BAD_REQUEST;
			} catch (Exception ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return K64List32Client.TMapDataResult_BAD_REQUEST;
			}
		}
		return K64List32Client.TMapDataResult_BAD_CONNECTION;
	}

	// ----------------------------------------------
	public TMapErrorResult mmultiExist(List<Long> listKey) {
		// Splits keys by the read limit over multiExist and merges the chunk error maps.
		BizzConfig bCfg = this.getBizzCfg();
		if (listKey.size() <= bCfg.getMaxRdAtime()) {
			return this.multiExist(listKey);
		}
		List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
		List<List<Long>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
		for (List<Long> subListKeys : listListKeys) {
			TMapErrorResult aresult = this.multiExist(subListKeys);
			if (ZErrorHelper.isCustomError(aresult.error)) { // FAIL IMMEDIATELY!!
				return aresult;
			}
			listResults.add(aresult);
		}
		return K64List32Client.MergeMapErrorResult(listResults);
	}

	/**
	 * One retried exist check for all keys, returning the service's error-map result.
	 */
	public TMapErrorResult multiExist(List<Long> listKey) {
		BizzConfig bCfg = this.getBizzCfg();
		int retry = 0;
		while (retry < bCfg.getNRetry()) {
			TClientPool<K64List32Service.Client> pool = this.getClientPool();
			K64List32Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return K64List32Client.TMapErrorResult_NO_CONNECTION;
			}
			try {
				TMapErrorResult ret = cli.multiExist(bCfg.getOpHandle(), listKey);
				pool.returnClient(cli);
				return ret;
			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				retry++;
			} catch (TException ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return K64List32Client.TMapErrorResult_BAD_REQUEST;
			} catch (Exception ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return K64List32Client.TMapErrorResult_BAD_REQUEST;
			}
		}
		return K64List32Client.TMapErrorResult_BAD_CONNECTION;
	}

	// ----------------------------------------------
	public TValueResult getCache(Long key, boolean isPop) {
		// Forwards isPop unchanged with the key; a transport retry repeats the call with the same
		// flag.
		BizzConfig bCfg = this.getBizzCfg();
		int retry = 0;
		while (retry < bCfg.getNRetry()) {
			TClientPool<K64List32Service.Client> pool = this.getClientPool();
			K64List32Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return K64List32Client.TValueResult_NO_CONNECTION;
			}
			try {
				TValueResult ret = cli.getCache(bCfg.getOpHandle(), key, isPop);
				pool.returnClient(cli);
				return ret;
			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				retry++;
			} catch (TException ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return K64List32Client.TValueResult_BAD_REQUEST;
			} catch (Exception ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return K64List32Client.TValueResult_BAD_REQUEST;
			}
		}
		return K64List32Client.TValueResult_BAD_CONNECTION;
	}

	// ----------------------------------------------
	public TMapDataResult mmultiGetCache(List<Long> listKey, boolean isPop) {
		// Uses the read limit even when isPop is true; with isPop set, a custom-error chunk
		// returns alone and the values popped by earlier chunks are not in the returned result.
		BizzConfig bCfg = this.getBizzCfg();
		if (listKey.size() <= bCfg.getMaxRdAtime()) {
			return this.multiGetCache(listKey, isPop);
		}
		List<TMapDataResult> listResults = new LinkedList<TMapDataResult>();
		List<List<Long>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
		for (List<Long> subListKeys : listListKeys) {
			TMapDataResult aresult = this.multiGetCache(subListKeys, isPop);
			if (ZErrorHelper.isCustomError(aresult.error)) { // FAIL IMMEDIATELY!!
				return aresult;
			}
			listResults.add(aresult);
		}
		return K64List32Client.MergeMapDataResult(listResults);
	}

	/**
	 * One retried call for all keys with isPop forwarded, returning the service's data result.
	 */
	public TMapDataResult multiGetCache(List<Long> listKey, boolean isPop) {
		BizzConfig bCfg = this.getBizzCfg();
		int retry = 0;
		while (retry < bCfg.getNRetry()) {
			TClientPool<K64List32Service.Client> pool = this.getClientPool();
			K64List32Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return K64List32Client.TMapDataResult_NO_CONNECTION;
			}
			try {
				TMapDataResult ret = cli.multiGetCache(bCfg.getOpHandle(), listKey, isPop);
				pool.returnClient(cli);
				return ret;
			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				retry++;
			} catch (TException ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return K64List32Client.TMapDataResult_BAD_REQUEST;
			} catch (Exception ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return K64List32Client.TMapDataResult_BAD_REQUEST;
			}
		}
		return K64List32Client.TMapDataResult_BAD_CONNECTION;
	}

	// ----------------------------------------------
	public int ow_putEntry(Long key, Integer entry, PutEntryOption option) {
		// Retried one-way insert of a single entry under key with the given option; 0 once the
		// call completes.
		BizzConfig bCfg = this.getBizzCfg();
		int retry = 0;
		while (retry < bCfg.getNRetry()) {
			TClientPool<K64List32Service.Client> pool = this.getClientPool();
			K64List32Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return -1001;
			}
			try {
				cli.ow_putEntry(bCfg.getOpHandle(), key, entry, option);
				pool.returnClient(cli);
				return 0;
			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				retry++;
			} catch (TException ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return -1003;
			} catch (Exception ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return -1003;
			}
		}
		return -1002;
	}

	// ----------------------------------------------
	public int ow_mmultiPutEntry(List<TKeyEntry> listKeyEntry, PutEntryOption option) {
		// Splits key-entry items by the write limit over ow_multiPutEntry, passing the same option
		// to each chunk; a custom error stops the loop.
		BizzConfig bCfg = this.getBizzCfg();
		if (listKeyEntry.size() <= bCfg.getMaxWrAtime()) {
			return this.ow_multiPutEntry(listKeyEntry, option);
		}
		int lastError = 0;
		List<List<TKeyEntry>> listListKeyEntries = ZUtil.splitList(listKeyEntry, bCfg.getMaxWrAtime());
		for (List<TKeyEntry> subListKeyEntries : listListKeyEntries) {
			int error = this.ow_multiPutEntry(subListKeyEntries, option);
			if (ZErrorHelper.isCustomError(error)) { // FAIL IMMEDIATELY!!
				return error;
			}
			if (ZErrorHelper.isFail(error)) {
				lastError = error;
			}
		}
		return lastError;
	}

	/**
	 * One retried call with every key-entry item, with no size check.
	 */
	public int ow_multiPutEntry(List<TKeyEntry> listKeyEntry, PutEntryOption option) {
		BizzConfig bCfg = this.getBizzCfg();
		int retry = 0;
		while (retry < bCfg.getNRetry()) {
			TClientPool<K64List32Service.Client> pool = this.getClientPool();
			K64List32Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return -1001;
			}
			try {
				cli.ow_multiPutEntry(bCfg.getOpHandle(), listKeyEntry, option);
				pool.returnClient(cli);
				return 0;
			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				retry++;
			} catch (TException ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return -1003;
			} catch (Exception ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return -1003;
			}
		}
		return -1002;
	}

	// ----------------------------------------------
	public int ow_removeEntry(Long key, Integer entry, FindMed medFind) {
		// Retried one-way entry removal with the medFind argument forwarded; 0 once the call
		// completes.
		BizzConfig bCfg = this.getBizzCfg();
		int retry = 0;
		while (retry < bCfg.getNRetry()) {
			TClientPool<K64List32Service.Client> pool = this.getClientPool();
			K64List32Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return -1001;
			}
			try {
				cli.ow_removeEntry(bCfg.getOpHandle(), key, entry, medFind);
				pool.returnClient(cli);
				return 0;
			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				retry++;
			} catch (TException ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return -1003;
			} catch (Exception ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return -1003;
			}
		}
		return -1002;
	}

	// ----------------------------------------------
	public int ow_mmultiRemoveEntry(List<TKeyEntry> listKeyEntry, FindMed medFind) {
		// Splits key-entry items by the write limit over ow_multiRemoveEntry with medFind
		// unchanged for each chunk.
		BizzConfig bCfg = this.getBizzCfg();
		if (listKeyEntry.size() <= bCfg.getMaxWrAtime()) {
			return this.ow_multiRemoveEntry(listKeyEntry, medFind);
		}
		int lastError = 0;
		List<List<TKeyEntry>> listListKeyEntries = ZUtil.splitList(listKeyEntry, bCfg.getMaxWrAtime());
		for (List<TKeyEntry> subListKeyEntries : listListKeyEntries) {
			int error = this.ow_multiRemoveEntry(subListKeyEntries, medFind);
			if (ZErrorHelper.isCustomError(error)) { // FAIL IMMEDIATELY!!
				return error;
			}
			if (ZErrorHelper.isFail(error)) {
				lastError = error;
			}
		}
		return lastError;
	}

	/**
	 * One retried call removing every listed key-entry item.
	 */
	public int ow_multiRemoveEntry(List<TKeyEntry> listKeyEntry, FindMed medFind) {
		BizzConfig bCfg = this.getBizzCfg();
		int retry = 0;
		while (retry < bCfg.getNRetry()) {
			TClientPool<K64List32Service.Client> pool = this.getClientPool();
			K64List32Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return -1001;
			}
			try {
				cli.ow_multiRemoveEntry(bCfg.getOpHandle(), listKeyEntry, medFind);
				pool.returnClient(cli);
				return 0;
			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				retry++;
			} catch (TException ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return -1003;
			} catch (Exception ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return -1003;
			}
		}
		return -1002;
	}

	// ----------------------------------------------
	public int ow_sort(Long key, SortDir sortDir) {
		// Retried one-way sort of one key in the given direction; 0 once the call completes.
		BizzConfig bCfg = this.getBizzCfg();
		int retry = 0;
		while (retry < bCfg.getNRetry()) {
			TClientPool<K64List32Service.Client> pool = this.getClientPool();
			K64List32Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return -1001;
			}
			try {
				cli.ow_sort(bCfg.getOpHandle(), key, sortDir);
				pool.returnClient(cli);
				return 0;
			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				retry++;
			} catch (TException ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return -1003;
			} catch (Exception ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return -1003;
			}
		}
		return -1002;
	}

	// ----------------------------------------------
	public int ow_mmultiSort(List<Long> keys, SortDir sortDir) {
		// Splits keys by the write limit over ow_multiSort, using the same direction for every
		// chunk.
		BizzConfig bCfg = this.getBizzCfg();
		if (keys.size() <= bCfg.getMaxWrAtime()) {
			return this.ow_multiSort(keys, sortDir);
		}
		int lastError = 0;
		List<List<Long>> listListKeys = ZUtil.splitList(keys, bCfg.getMaxWrAtime());
		for (List<Long> subListKeys : listListKeys) {
			int error = this.ow_multiSort(subListKeys, sortDir);
			if (ZErrorHelper.isCustomError(error)) { // FAIL IMMEDIATELY!!
				return error;
			}
			if (ZErrorHelper.isFail(error)) {
				lastError = error;
			}
		}
		return lastError;
	}

	/**
	 * One retried sort call for the whole key list.
	 */
	public int ow_multiSort(List<Long> keys, SortDir sortDir) {
		BizzConfig bCfg = this.getBizzCfg();
		int retry = 0;
		while (retry < bCfg.getNRetry()) {
			TClientPool<K64List32Service.Client> pool = this.getClientPool();
			K64List32Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return -1001;
			}
			try {
				cli.ow_multiSort(bCfg.getOpHandle(), keys, sortDir);
				pool.returnClient(cli);
				return 0;
			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				retry++;
			} catch (TException ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return -1003;
			} catch (Exception ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return -1003;
			}
		}
		return -1002;
	}

	// ------------------------------
	public int ow_putEntryAt(Long key, Integer entry, int pos, boolean isUpdate) {
		// Forwards pos and isUpdate unchanged; nothing here checks the position range, so any int
		// reaches the service.
		BizzConfig bCfg = this.getBizzCfg();
		int retry = 0;
		while (retry < bCfg.getNRetry()) {
			TClientPool<K64List32Service.Client> pool = this.getClientPool();
			K64List32Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return -1001;
			}
			try {
				cli.ow_putEntryAt(bCfg.getOpHandle(), key, entry, pos, isUpdate);
				pool.returnClient(cli);
				return 0;
			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				retry++;
			} catch (TException ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return -1003;
			} catch (Exception ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return -1003;
			}
		}
		return -1002;
	}

	/**
	 * Retried one-way removal at pos; like ow_putEntryAt, the position is not checked locally.
	 */
	public int ow_removeEntryAt(Long key, int pos) {
		BizzConfig bCfg = this.getBizzCfg();
		int retry = 0;
		while (retry < bCfg.getNRetry()) {
			TClientPool<K64List32Service.Client> pool = this.getClientPool();
			K64List32Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return -1001;
			}
			try {
				cli.ow_removeEntryAt(bCfg.getOpHandle(), key, pos);
				pool.returnClient(cli);
				return 0;
			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				retry++;
			} catch (TException ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return -1003;
			} catch (Exception ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return -1003;
			}
		}
		return -1002;
	}

	// ----------------------------------------------
	public long putEntry(Long key, Integer entry, PutEntryOption option) {
		// Retried putEntry returning the service's long reply, or -1001L, -1002L, -1003L on the
		// usual failure paths.
		BizzConfig bCfg = this.getBizzCfg();
		int retry = 0;
		while (retry < bCfg.getNRetry()) {
			TClientPool<K64List32Service.Client> pool = this.getClientPool();
			K64List32Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return -1001L;
			}
			try {
				long ret = cli.putEntry(bCfg.getOpHandle(), key, entry, option);
				pool.returnClient(cli);
				return ret;
			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				retry++;
			} catch (TException ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return -1003L;
			} catch (Exception ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return -1003L;
			}
		}
		return -1002L;
	}

	// ----------------------------------------------
	public long mmultiPutEntry(List<TKeyEntry> listKeyEntry, PutEntryOption option) {
		// Splits key-entry items by the write limit over multiPutEntry; below the limit the raw
		// reply is returned, above it only a custom error, the last flagged reply or 0.
		BizzConfig bCfg = this.getBizzCfg();
		if (listKeyEntry.size() <= bCfg.getMaxWrAtime()) {
			return this.multiPutEntry(listKeyEntry, option);
		}
		long lastError = 0;
		List<List<TKeyEntry>> listListKeyEntries = ZUtil.splitList(listKeyEntry, bCfg.getMaxWrAtime());
		for (List<TKeyEntry> subListKeyEntries : listListKeyEntries) {
			long error = this.multiPutEntry(subListKeyEntries, option);
			if (ZErrorHelper.isCustomError(error)) { // FAIL IMMEDIATELY!!
				return error;
			}
			if (ZErrorHelper.isFail(error)) {
				lastError = error;
			}
		}
		return lastError;
	}

	/**
	 * One retried call for all key-entry items, returning the service's long reply.
	 */
	public long multiPutEntry(List<TKeyEntry> listKeyEntry, PutEntryOption option) {
		BizzConfig bCfg = this.getBizzCfg();
		int retry = 0;
		while (retry < bCfg.getNRetry()) {
			TClientPool<K64List32Service.Client> pool = this.getClientPool();
			K64List32Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return -1001L;
			}
			try {
				long ret = cli.multiPutEntry(bCfg.getOpHandle(), listKeyEntry, option);
				pool.returnClient(cli);
				return ret;
			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				retry++;
			} catch (TException ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return -1003L;
			} catch (Exception ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return -1003L;
			}
		}
		return -1002L;
	}

	// ----------------------------------------------
	public long removeEntry(Long key, Integer entry, FindMed medFind) {
		// Retried removeEntry with medFind forwarded, returning the service's long reply.
		BizzConfig bCfg = this.getBizzCfg();
		int retry = 0;
		while (retry < bCfg.getNRetry()) {
			TClientPool<K64List32Service.Client> pool = this.getClientPool();
			K64List32Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return -1001L;
			}
			try {
				long ret = cli.removeEntry(bCfg.getOpHandle(), key, entry, medFind);
				pool.returnClient(cli);
				return ret;
			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				retry++;
			} catch (TException ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return -1003L;
			} catch (Exception ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return -1003L;
			}
		}
		return -1002L;
	}

	// ----------------------------------------------
	public long mmultiRemoveEntry(List<TKeyEntry> listKeyEntry, FindMed medFind) {
		// Splits key-entry items by the write limit over multiRemoveEntry, same reply rules as
		// mmultiPutEntry.
		BizzConfig bCfg = this.getBizzCfg();
		if (listKeyEntry.size() <= bCfg.getMaxWrAtime()) {
			return this.multiRemoveEntry(listKeyEntry, medFind);
		}
		long lastError = 0;
		List<List<TKeyEntry>> listListKeyEntries = ZUtil.splitList(listKeyEntry, bCfg.getMaxWrAtime());
		for (List<TKeyEntry> subListKeyEntries : listListKeyEntries) {
			long error = this.multiRemoveEntry(subListKeyEntries, medFind);
			if (ZErrorHelper.isCustomError(error)) { // FAIL IMMEDIATELY!!
				return error;
			}
			if (ZErrorHelper.isFail(error)) {
				lastError = error;
			}
		}
		return lastError;
	}

	/**
	 * One retried call for all items, returning the service's long reply.
	 */
	public long multiRemoveEntry(List<TKeyEntry> listKeyEntry, FindMed medFind) {
		BizzConfig bCfg = this.getBizzCfg();
		int retry = 0;
		while (retry < bCfg.getNRetry()) {
			TClientPool<K64List32Service.Client> pool = this.getClientPool();
			K64List32Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return -1001L;
			}
			try {
				long ret = cli.multiRemoveEntry(bCfg.getOpHandle(), listKeyEntry, medFind);
				pool.returnClient(cli);
				return ret;
			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				retry++;
			} catch (TException ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return -1003L;
			} catch (Exception ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return -1003L;
			}
		}
		return -1002L;
	}

	// ----------------------------------------------
	public long sort(Long key, SortDir sortDir) {
		// Retried sort returning the service's long reply or a failure code.
		BizzConfig bCfg = this.getBizzCfg();
		int retry = 0;
		while (retry < bCfg.getNRetry()) {
			TClientPool<K64List32Service.Client> pool = this.getClientPool();
			K64List32Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return -1001L;
			}
			try {
				long ret = cli.sort(bCfg.getOpHandle(), key, sortDir);
				pool.returnClient(cli);
				return ret;
			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				retry++;
			} catch (TException ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return -1003L;
			} catch (Exception ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return -1003L;
			}
		}
		return -1002L;
	}

	// ----------------------------------------------
	public long mmultiSort(List<Long> keys, SortDir sortDir) {
		// Splits keys by the write limit over multiSort with one shared direction; below the limit
		// the raw reply comes back.
		BizzConfig bCfg = this.getBizzCfg();
		if (keys.size() <= bCfg.getMaxWrAtime()) {
			return this.multiSort(keys, sortDir);
		}
		long lastError = 0;
		List<List<Long>> listListKeys = ZUtil.splitList(keys, bCfg.getMaxWrAtime());
		for (List<Long> subListKeys : listListKeys) {
			long error = this.multiSort(subListKeys, sortDir);
			if (ZErrorHelper.isCustomError(error)) { // FAIL IMMEDIATELY!!
				return error;
			}
			if (ZErrorHelper.isFail(error)) {
				lastError = error;
			}
		}
		return lastError;
	}

	/**
	 * One retried sort of all keys, returning the service's long reply.
	 */
	public long multiSort(List<Long> keys, SortDir sortDir) {
		BizzConfig bCfg = this.getBizzCfg();
		int retry = 0;
		while (retry < bCfg.getNRetry()) {
			TClientPool<K64List32Service.Client> pool = this.getClientPool();
			K64List32Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return -1001L;
			}
			try {
				long ret = cli.multiSort(bCfg.getOpHandle(), keys, sortDir);
				pool.returnClient(cli);
				return ret;
			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				retry++;
			} catch (TException ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return -1003L;
			} catch (Exception ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return -1003L;
			}
		}
		return -1002L;
	}

	// ------------------------------
	public long putEntryAt(Long key, Integer entry, int pos, boolean isUpdate) {
		// Forwards entry, pos and isUpdate and returns the service's long reply or a failure code.
		BizzConfig bCfg = this.getBizzCfg();
		int retry = 0;
		while (retry < bCfg.getNRetry()) {
			TClientPool<K64List32Service.Client> pool = this.getClientPool();
			K64List32Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return -1001L;
			}
			try {
				long ret = cli.putEntryAt(bCfg.getOpHandle(), key, entry, pos, isUpdate);
				pool.returnClient(cli);
				return ret;
			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				retry++;
			} catch (TException ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return -1003L;
			} catch (Exception ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return -1003L;
			}
		}
		return -1002L;
	}

	/**
	 * Retried removal at pos returning the service's long reply or a failure code.
	 */
	public long removeEntryAt(Long key, int pos) {
		BizzConfig bCfg = this.getBizzCfg();
		int retry = 0;
		while (retry < bCfg.getNRetry()) {
			TClientPool<K64List32Service.Client> pool = this.getClientPool();
			K64List32Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return -1001L;
			}
			try {
				long ret = cli.removeEntryAt(bCfg.getOpHandle(), key, pos);
				pool.returnClient(cli);
				return ret;
			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				retry++;
			} catch (TException ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return -1003L;
			} catch (Exception ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return -1003L;
			}
		}
		return -1002L;
	}

	// ----------------------------------------------
	public int syn_putEntry(Long key, Integer entry, PutEntryOption option) {
		// Retried syn_putEntry returning the service's int reply or a failure code.
		BizzConfig bCfg = this.getBizzCfg();
		int retry = 0;
		while (retry < bCfg.getNRetry()) {
			TClientPool<K64List32Service.Client> pool = this.getClientPool();
			K64List32Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return -1001;
			}
			try {
				int ret = cli.syn_putEntry(bCfg.getOpHandle(), key, entry, option);
				pool.returnClient(cli);
				return ret;
			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				retry++;
			} catch (TException ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return -1003;
			} catch (Exception ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return -1003;
			}
		}
		return -1002;
	}

	// ----------------------------------------------
	public TMapErrorResult syn_mmultiPutEntry(List<TKeyEntry> listKeyEntry, PutEntryOption option) {
		// Splits key-entry items by the write limit over syn_multiPutEntry and merges the chunk
		// error maps; a custom error returns that chunk alone.
		BizzConfig bCfg = this.getBizzCfg();
		if (listKeyEntry.size() <= bCfg.getMaxWrAtime()) {
			return this.syn_multiPutEntry(listKeyEntry, option);
		}
		List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
		List<List<TKeyEntry>> listListKeyEntries = ZUtil.splitList(listKeyEntry, bCfg.getMaxWrAtime());
		for (List<TKeyEntry> subListKeyEntries : listListKeyEntries) {
			TMapErrorResult aresult = this.syn_multiPutEntry(subListKeyEntries, option);
			if (ZErrorHelper.isCustomError(aresult.error)) { // FAIL IMMEDIATELY!!
				return aresult;
			}
			listResults.add(aresult);
		}
		return K64List32Client.MergeMapErrorResult(listResults);
	}

	/**
	 * One retried call for all items, returning the service's error-map result or a shared
	 * constant.
	 */
	public TMapErrorResult syn_multiPutEntry(List<TKeyEntry> listKeyEntry, PutEntryOption option) {
		BizzConfig bCfg = this.getBizzCfg();
		int retry = 0;
		while (retry < bCfg.getNRetry()) {
			TClientPool<K64List32Service.Client> pool = this.getClientPool();
			K64List32Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return K64List32Client.TMapErrorResult_NO_CONNECTION;
			}
			try {
				TMapErrorResult ret = cli.syn_multiPutEntry(bCfg.getOpHandle(), listKeyEntry, option);
				pool.returnClient(cli);
				return ret;
			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				retry++;
			} catch (TException ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return K64List32Client.TMapErrorResult_BAD_REQUEST;
			} catch (Exception ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return K64List32Client.TMapErrorResult_BAD_REQUEST;
			}
		}
		return K64List32Client.TMapErrorResult_BAD_CONNECTION;
	}

	// ----------------------------------------------
	public int syn_removeEntry(Long key, Integer entry, FindMed medFind) {
		// Retried syn_removeEntry with medFind forwarded, returning the service's int reply.
		BizzConfig bCfg = this.getBizzCfg();
		int retry = 0;
		while (retry < bCfg.getNRetry()) {
			TClientPool<K64List32Service.Client> pool = this.getClientPool();
			K64List32Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return -1001;
			}
			try {
				int ret = cli.syn_removeEntry(bCfg.getOpHandle(), key, entry, medFind);
				pool.returnClient(cli);
				return ret;
			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				retry++;
			} catch (TException ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return -1003;
			} catch (Exception ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return -1003;
			}
		}
		return -1002;
	}

	// ----------------------------------------------
	public TMapErrorResult syn_mmultiRemoveEntry(List<TKeyEntry> listKeyEntry, FindMed medFind) {
		// Splits key-entry items by the write limit over syn_multiRemoveEntry and merges the chunk
		// error maps.
		BizzConfig bCfg = this.getBizzCfg();
		if (listKeyEntry.size() <= bCfg.getMaxWrAtime()) {
			return this.syn_multiRemoveEntry(listKeyEntry, medFind);
		}
		List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
		List<List<TKeyEntry>> listListKeyEntries = ZUtil.splitList(listKeyEntry, bCfg.getMaxWrAtime());
		for (List<TKeyEntry> subListKeyEntries : listListKeyEntries) {
			TMapErrorResult aresult = this.syn_multiRemoveEntry(subListKeyEntries, medFind);
			if (ZErrorHelper.isCustomError(aresult.error)) { // FAIL IMMEDIATELY!!
				return aresult;
			}
			listResults.add(aresult);
		}
		return K64List32Client.MergeMapErrorResult(listResults);
	}

	/**
	 * One retried call for all items, returning the service's error result or a shared constant.
	 */
	public TMapErrorResult syn_multiRemoveEntry(List<TKeyEntry> listKeyEntry, FindMed medFind) {
		BizzConfig bCfg = this.getBizzCfg();
		int retry = 0;
		while (retry < bCfg.getNRetry()) {
			TClientPool<K64List32Service.Client> pool = this.getClientPool();
			K64List32Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return K64List32Client.TMapErrorResult_NO_CONNECTION;
			}
			try {
				TMapErrorResult ret = cli.syn_multiRemoveEntry(bCfg.getOpHandle(), listKeyEntry, medFind);
				pool.returnClient(cli);
				return ret;
			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				retry++;
			} catch (TException ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return K64List32Client.TMapErrorResult_BAD_REQUEST;
			} catch (Exception ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return K64List32Client.TMapErrorResult_BAD_REQUEST;
			}
		}
		return K64List32Client.TMapErrorResult_BAD_CONNECTION;
	}

	// ----------------------------------------------
	public int syn_sort(Long key, SortDir sortDir) {
		// Retried syn_sort returning the service's int reply or a failure code.
		BizzConfig bCfg = this.getBizzCfg();
		int retry = 0;
		while (retry < bCfg.getNRetry()) {
			TClientPool<K64List32Service.Client> pool = this.getClientPool();
			K64List32Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return -1001;
			}
			try {
				int ret = cli.syn_sort(bCfg.getOpHandle(), key, sortDir);
				pool.returnClient(cli);
				return ret;
			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				retry++;
			} catch (TException ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return -1003;
			} catch (Exception ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return -1003;
			}
		}
		return -1002;
	}

	// ----------------------------------------------
	public TMapErrorResult syn_mmultiSort(List<Long> keys, SortDir sortDir) {
		// Splits keys by the write limit over syn_multiSort with one direction for all chunks,
		// merging the error maps.
		BizzConfig bCfg = this.getBizzCfg();
		if (keys.size() <= bCfg.getMaxWrAtime()) {
			return this.syn_multiSort(keys, sortDir);
		}
		List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
		List<List<Long>> listListKeys = ZUtil.splitList(keys, bCfg.getMaxWrAtime());
		for (List<Long> subListKeys : listListKeys) {
			TMapErrorResult aresult = this.syn_multiSort(subListKeys, sortDir);
			if (ZErrorHelper.isCustomError(aresult.error)) { // FAIL IMMEDIATELY!!
				return aresult;
			}
			listResults.add(aresult);
		}
		return K64List32Client.MergeMapErrorResult(listResults);
	}

	/**
	 * One retried sort of all keys, returning the service's error result or a shared constant.
	 */
	public TMapErrorResult syn_multiSort(List<Long> keys, SortDir sortDir) {
		BizzConfig bCfg = this.getBizzCfg();
		int retry = 0;
		while (retry < bCfg.getNRetry()) {
			TClientPool<K64List32Service.Client> pool = this.getClientPool();
			K64List32Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return K64List32Client.TMapErrorResult_NO_CONNECTION;
			}
			try {
				TMapErrorResult ret = cli.syn_multiSort(bCfg.getOpHandle(), keys, sortDir);
				pool.returnClient(cli);
				return ret;
			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				retry++;
			} catch (TException ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return K64List32Client.TMapErrorResult_BAD_REQUEST;
			} catch (Exception ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return K64List32Client.TMapErrorResult_BAD_REQUEST;
			}
		}
		return K64List32Client.TMapErrorResult_BAD_CONNECTION;
	}

	// ---------------------------------------
	public int syn_putEntryAt(Long key, Integer entry, int pos, boolean isUpdate) {
		// Retried syn_putEntryAt with pos and isUpdate forwarded, returning the service's int
		// reply.
		BizzConfig bCfg = this.getBizzCfg();
		int retry = 0;
		while (retry < bCfg.getNRetry()) {
			TClientPool<K64List32Service.Client> pool = this.getClientPool();
			K64List32Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return -1001;
			}
			try {
				int ret = cli.syn_putEntryAt(bCfg.getOpHandle(), key, entry, pos, isUpdate);
				pool.returnClient(cli);
				return ret;
			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				retry++;
			} catch (TException ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return -1003;
			} catch (Exception ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return -1003;
			}
		}
		return -1002;
	}

	/**
	 * Retried syn_removeEntryAt returning the service's int reply or a failure code.
	 */
	public int syn_removeEntryAt(Long key, int pos) {
		BizzConfig bCfg = this.getBizzCfg();
		int retry = 0;
		while (retry < bCfg.getNRetry()) {
			TClientPool<K64List32Service.Client> pool = this.getClientPool();
			K64List32Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return -1001;
			}
			try {
				int ret = cli.syn_removeEntryAt(bCfg.getOpHandle(), key, pos);
				pool.returnClient(cli);
				return ret;
			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				retry++;
			} catch (TException ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return -1003;
			} catch (Exception ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return -1003;
			}
		}
		return -1002;
	}

	// ---------------------------------------
	public TEntryResult syn_popEntryAt(Long key, int pos) {
		// Returns the service's TEntryResult, or a shared TEntryResult constant on failure; the
		// constant is one instance for all callers.
		BizzConfig bCfg = this.getBizzCfg();
		int retry = 0;
		while (retry < bCfg.getNRetry()) {
			TClientPool<K64List32Service.Client> pool = this.getClientPool();
			K64List32Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return K64List32Client.TEntryResult_NO_CONNECTION;
			}
			try {
				TEntryResult ret = cli.syn_popEntryAt(bCfg.getOpHandle(), key, pos);
				pool.returnClient(cli);
				return ret;
			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				retry++;
			} catch (TException ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return K64List32Client.TEntryResult_BAD_REQUEST;
			} catch (Exception ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return K64List32Client.TEntryResult_BAD_REQUEST;
			}
		}
		return K64List32Client.TEntryResult_BAD_CONNECTION;
	}

	// ---------------------------------------
	public TValueResult getSlice(Long key, int pos, int count) {
		// Forwards pos and count unchanged and returns the service's TValueResult; negative or
		// oversized values are not checked here.
		BizzConfig bCfg = this.getBizzCfg();
		int retry = 0;
		while (retry < bCfg.getNRetry()) {
			TClientPool<K64List32Service.Client> pool = this.getClientPool();
			K64List32Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return K64List32Client.TValueResult_NO_CONNECTION;
			}
			try {
				TValueResult ret = cli.getSlice(bCfg.getOpHandle(), key, pos, count);
				pool.returnClient(cli);
				return ret;
			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				retry++;
			} catch (TException ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return K64List32Client.TValueResult_BAD_REQUEST;
			} catch (Exception ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return K64List32Client.TValueResult_BAD_REQUEST;
			}
		}
		return K64List32Client.TValueResult_BAD_CONNECTION;
	}

	/**
	 * Same as getSlice but calls rgetSlice; arguments and failure constants are identical.
	 */
	public TValueResult rgetSlice(Long key, int pos, int count) {
		BizzConfig bCfg = this.getBizzCfg();
		int retry = 0;
		while (retry < bCfg.getNRetry()) {
			TClientPool<K64List32Service.Client> pool = this.getClientPool();
			K64List32Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return K64List32Client.TValueResult_NO_CONNECTION;
			}
			try {
				TValueResult ret = cli.rgetSlice(bCfg.getOpHandle(), key, pos, count);
				pool.returnClient(cli);
				return ret;
			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				retry++;
			} catch (TException ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return K64List32Client.TValueResult_BAD_REQUEST;
			} catch (Exception ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return K64List32Client.TValueResult_BAD_REQUEST;
			}
		}
		return K64List32Client.TValueResult_BAD_CONNECTION;
	}

	// ----------------------------------
	public TValueResult getSliceFrom(Long key, Integer entry, int pos, int count) {
		// Passes entry along with pos and count in one retried call; failures return the shared
		// TValueResult constants.
		BizzConfig bCfg = this.getBizzCfg();
		int retry = 0;
		while (retry < bCfg.getNRetry()) {
			TClientPool<K64List32Service.Client> pool = this.getClientPool();
			K64List32Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return K64List32Client.TValueResult_NO_CONNECTION;
			}
			try {
				TValueResult ret = cli.getSliceFrom(bCfg.getOpHandle(), key, entry, pos, count);
				pool.returnClient(cli);
				return ret;
			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				retry++;
			} catch (TException ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return K64List32Client.TValueResult_BAD_REQUEST;
			} catch (Exception ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return K64List32Client.TValueResult_BAD_REQUEST;
			}
		}
		return K64List32Client.TValueResult_BAD_CONNECTION;
	}

	/**
	 * Same shape as getSliceFrom, calling rgetSliceFrom.
	 */
	public TValueResult rgetSliceFrom(Long key, Integer entry, int pos, int count) {
		BizzConfig bCfg = this.getBizzCfg();
		int retry = 0;
		while (retry < bCfg.getNRetry()) {
			TClientPool<K64List32Service.Client> pool = this.getClientPool();
			K64List32Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return K64List32Client.TValueResult_NO_CONNECTION;
			}
			try {
				TValueResult ret = cli.rgetSliceFrom(bCfg.getOpHandle(), key, entry, pos, count);
				pool.returnClient(cli);
				return ret;
			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				retry++;
			} catch (TException ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return K64List32Client.TValueResult_BAD_REQUEST;
			} catch (Exception ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return K64List32Client.TValueResult_BAD_REQUEST;
			}
		}
		return K64List32Client.TValueResult_BAD_CONNECTION;
	}

	// ----------------------------------------------
	public int hasEntry(Long key, Integer entry) {
		// Retried hasEntry returning the service's int reply; the failure codes share that int.
		BizzConfig bCfg = this.getBizzCfg();
		int retry = 0;
		while (retry < bCfg.getNRetry()) {
			TClientPool<K64List32Service.Client> pool = this.getClientPool();
			K64List32Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return -1001;
			}
			try {
				int ret = cli.hasEntry(bCfg.getOpHandle(), key, entry);
				pool.returnClient(cli);
				return ret;
			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				retry++;
			} catch (TException ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return -1003;
			} catch (Exception ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return -1003;
			}
		}
		return -1002;
	}

	// ----------------------------------------------
	public int getCountEntries(Long key) {
		// Retried entry count for one key; a negative return may be one of the wrapper's failure
		// codes.
		BizzConfig bCfg = this.getBizzCfg();
		int retry = 0;
		while (retry < bCfg.getNRetry()) {
			TClientPool<K64List32Service.Client> pool = this.getClientPool();
			K64List32Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return -1001;
			}
			try {
				int ret = cli.getCountEntries(bCfg.getOpHandle(), key);
				pool.returnClient(cli);
				return ret;
			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				retry++;
			} catch (TException ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return -1003;
			} catch (Exception ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return -1003;
			}
		}
		return -1002;
	}

	// ---------------------------------------
	public TValueResult getSliceGreaterFrom(Long key, Integer entry, int count, int beforeCount) {
		// Forwards entry, count and beforeCount unchanged in one retried call, returning the
		// service's TValueResult.
		BizzConfig bCfg = this.getBizzCfg();
		int retry = 0;
		while (retry < bCfg.getNRetry()) {
			TClientPool<K64List32Service.Client> pool = this.getClientPool();
			K64List32Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return K64List32Client.TValueResult_NO_CONNECTION;
			}
			try {
				TValueResult ret = cli.getSliceGreaterFrom(bCfg.getOpHandle(), key, entry, count, beforeCount);
				pool.returnClient(cli);
				return ret;
			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				retry++;
			} catch (TException ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return K64List32Client.TValueResult_BAD_REQUEST;
			} catch (Exception ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return K64List32Client.TValueResult_BAD_REQUEST;
			}
		}
		return K64List32Client.TValueResult_BAD_CONNECTION;
	}

	// ---------------------------------------
	public TMapDataResult mmultiGetSlice(List<Long> keys, int pos, int count) {
		// Splits keys by the read limit over multiGetSlice; pos and count are passed unchanged to
		// every chunk, and data maps are merged across chunks.
		BizzConfig bCfg = this.getBizzCfg();
		if (keys.size() <= bCfg.getMaxRdAtime()) {
			return this.multiGetSlice(keys, pos, count);
		}
		List<TMapDataResult> listResults = new LinkedList<TMapDataResult>();
		List<List<Long>> listListKeys = ZUtil.splitList(keys, bCfg.getMaxRdAtime());
		for (List<Long> subListKeys : listListKeys) {
			TMapDataResult aresult = this.multiGetSlice(subListKeys, pos, count);
			if (ZErrorHelper.isCustomError(aresult.error)) { // FAIL IMMEDIATELY!!
				return aresult;
			}
			listResults.add(aresult);
		}
		return K64List32Client.MergeMapDataResult(listResults);
	}

	/**
	 * One retried call for all keys with the same pos and count.
	 */
	public TMapDataResult multiGetSlice(List<Long> keys, int pos, int count) {
		BizzConfig bCfg = this.getBizzCfg();
		int retry = 0;
		while (retry < bCfg.getNRetry()) {
			TClientPool<K64List32Service.Client> pool = this.getClientPool();
			K64List32Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return K64List32Client.TMapDataResult_NO_CONNECTION;
			}
			try {
				TMapDataResult ret = cli.multiGetSlice(bCfg.getOpHandle(), keys, pos, count);
				pool.returnClient(cli);
				return ret;
			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				retry++;
			} catch (TException ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return K64List32Client.TMapDataResult_BAD_REQUEST;
			} catch (Exception ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return K64List32Client.TMapDataResult_BAD_REQUEST;
			}
		}
		return K64List32Client.TMapDataResult_BAD_CONNECTION;
	}

	// ---------------------------------------
	public TMapDataResult rmmultiGetSlice(List<Long> keys, int pos, int count) {
		// Same splitting as mmultiGetSlice, calling rmultiGetSlice per chunk.
		BizzConfig bCfg = this.getBizzCfg();
		if (keys.size() <= bCfg.getMaxRdAtime()) {
			return this.rmultiGetSlice(keys, pos, count);
		}
		List<TMapDataResult> listResults = new LinkedList<TMapDataResult>();
		List<List<Long>> listListKeys = ZUtil.splitList(keys, bCfg.getMaxRdAtime());
		for (List<Long> subListKeys : listListKeys) {
			TMapDataResult aresult = this.rmultiGetSlice(subListKeys, pos, count);
			if (ZErrorHelper.isCustomError(aresult.error)) { // FAIL IMMEDIATELY!!
				return aresult;
			}
			listResults.add(aresult);
		}
		return K64List32Client.MergeMapDataResult(listResults);
	}

	/**
	 * One retried rmultiGetSlice call for all keys.
	 */
	public TMapDataResult rmultiGetSlice(List<Long> keys, int pos, int count) {
		BizzConfig bCfg = this.getBizzCfg();
		int retry = 0;
		while (retry < bCfg.getNRetry()) {
			TClientPool<K64List32Service.Client> pool = this.getClientPool();
			K64List32Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return K64List32Client.TMapDataResult_NO_CONNECTION;
			}
			try {
				TMapDataResult ret = cli.rmultiGetSlice(bCfg.getOpHandle(), keys, pos, count);
				pool.returnClient(cli);
				return ret;
			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				retry++;
			} catch (TException ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return K64List32Client.TMapDataResult_BAD_REQUEST;
			} catch (Exception ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return K64List32Client.TMapDataResult_BAD_REQUEST;
			}
		}
		return K64List32Client.TMapDataResult_BAD_CONNECTION;
	}

	// ---------------------------------------
	public TValueResult hasMEntries(Long key, List<Integer> entries) {
		// Splits the entries, not keys: every chunk asks about the same key, and MergeValueResult
		// concatenates the answer entries in chunk order. With a read limit of 100 and 150
		// entries, the split path is taken and the answers come back as one list.
		BizzConfig bCfg = this.getBizzCfg();
		if (entries.size() <= bCfg.getMaxRdAtime()) {
			return this.hasEntries(key, entries);
		}
		List<TValueResult> listResults = new LinkedList<TValueResult>();
		List<List<Integer>> listEntries = ZUtil.splitList(entries, bCfg.getMaxRdAtime());
		for (List<Integer> subEntries : listEntries) {
			TValueResult aresult = this.hasEntries(key, subEntries);
			if (ZErrorHelper.isCustomError(aresult.error)) { // FAIL IMMEDIATELY!!
				return aresult;
			}
			listResults.add(aresult);
		}
		return K64List32Client.MergeValueResult(listResults);
	}

	/**
	 * One retried call for all entries of one key, returning the service's TValueResult.
	 */
	public TValueResult hasEntries(Long key, List<Integer> entries) {
		BizzConfig bCfg = this.getBizzCfg();
		int retry = 0;
		while (retry < bCfg.getNRetry()) {
			TClientPool<K64List32Service.Client> pool = this.getClientPool();
			K64List32Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return K64List32Client.TValueResult_NO_CONNECTION;
			}
			try {
				TValueResult ret = cli.hasEntries(bCfg.getOpHandle(), key, entries);
				pool.returnClient(cli);
				return ret;
			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				retry++;
			} catch (TException ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return K64List32Client.TValueResult_BAD_REQUEST;
			} catch (Exception ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return K64List32Client.TValueResult_BAD_REQUEST;
			}
		}
		return K64List32Client.TValueResult_BAD_CONNECTION;
	}

	// ---------------------------------------
	public TMapCountResult mmultiGetCountEntries(List<Long> keys) {
		// Splits keys by the read limit over multiGetCountEntries and merges the count maps and
		// error maps of the chunks.
		BizzConfig bCfg = this.getBizzCfg();
		if (keys.size() <= bCfg.getMaxRdAtime()) {
			return this.multiGetCountEntries(keys);
		}
		List<TMapCountResult> listResults = new LinkedList<TMapCountResult>();
		List<List<Long>> listListKeys = ZUtil.splitList(keys, bCfg.getMaxRdAtime());
		for (List<Long> subListKeys : listListKeys) {
			TMapCountResult aresult = this.multiGetCountEntries(subListKeys);
			if (ZErrorHelper.isCustomError(aresult.error)) { // FAIL IMMEDIATELY!!
				return aresult;
			}
			listResults.add(aresult);
		}
		return K64List32Client.MergeMapCountResult(listResults);
	}

	/**
	 * One retried count call for all keys; failures return the shared TMapCountResult constants.
	 */
	public TMapCountResult multiGetCountEntries(List<Long> keys) {
		BizzConfig bCfg = this.getBizzCfg();
		int retry = 0;
		while (retry < bCfg.getNRetry()) {
			TClientPool<K64List32Service.Client> pool = this.getClientPool();
			K64List32Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return K64List32Client.TMapCountResult_NO_CONNECTION;
			}
			try {
				TMapCountResult ret = cli.multiGetCountEntries(bCfg.getOpHandle(), keys);
				pool.returnClient(cli);
				return ret;
			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				retry++;
			} catch (TException ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return K64List32Client.TMapCountResult_BAD_REQUEST;
			} catch (Exception ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return K64List32Client.TMapCountResult_BAD_REQUEST;
			}
		}
		return K64List32Client.TMapCountResult_BAD_CONNECTION;
	}

	// ---------------------------------------
	public TListKeyResult hasEntryInMKeys(Integer entry, List<Long> keys) {
		// Splits the keys by the read limit while asking about the same entry in each chunk;
		// MergeListKeyResult joins the returned key lists in chunk order.
		BizzConfig bCfg = this.getBizzCfg();
		if (keys.size() <= bCfg.getMaxRdAtime()) {
			return this.hasEntryInKeys(entry, keys);
		}
		List<TListKeyResult> listResults = new LinkedList<TListKeyResult>();
		List<List<Long>> listListKeys = ZUtil.splitList(keys, bCfg.getMaxRdAtime());
		for (List<Long> subListKeys : listListKeys) {
			TListKeyResult aresult = this.hasEntryInKeys(entry, subListKeys);
			if (ZErrorHelper.isCustomError(aresult.error)) { // FAIL IMMEDIATELY!!
				return aresult;
			}
			listResults.add(aresult);
		}
		return K64List32Client.MergeListKeyResult(listResults);
	}

	/**
	 * One retried call checking the entry across all keys, returning the service's TListKeyResult
	 * or a shared constant.
	 */
	public TListKeyResult hasEntryInKeys(Integer entry, List<Long> keys) {
		BizzConfig bCfg = this.getBizzCfg();
		int retry = 0;
		while (retry < bCfg.getNRetry()) {
			TClientPool<K64List32Service.Client> pool = this.getClientPool();
			K64List32Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return K64List32Client.TListKeyResult_NO_CONNECTION;
			}
			try {
				TListKeyResult ret = cli.hasEntryInKeys(bCfg.getOpHandle(), entry, keys);
				pool.returnClient(cli);
				return ret;
			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				retry++;
			} catch (TException ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return K64List32Client.TListKeyResult_BAD_REQUEST;
			} catch (Exception ex) {
				pool.invalidateClient(cli, ex);
				K64List32Client.Log(Priority.ERROR, ex, retry);
				return K64List32Client.TListKeyResult_BAD_REQUEST;
			}
		}
		return K64List32Client.TListKeyResult_BAD_CONNECTION;
	}

//</editor-fold>
}
