/*
 * Wraps a pooled Thrift StrListStrService client so that callers get result codes or result
 * objects instead of exceptions. Each single-request method borrows a client from the pool found
 * under this class and the instance name, makes one remote call, then hands the client back on
 * success or invalidates it on any caught failure. Failures map to -1001 when no client can be
 * borrowed, -1002 for transport errors (after the retry budget, in the retrying methods) and -1003
 * for other errors, with shared prebuilt objects for structured result types. Batch variants split
 * their input by the read or write limit in the cached BizzConfig and combine the chunk outcomes,
 * using the static Merge helpers for structured results. The constructor must finish pool setup
 * before any call is made.
 */
package com.quadeno.zing.strliststr.thrift.wrapper;

import com.quadeno.zing.common.ZErrorHelper;
import com.quadeno.zing.common.ZUtil;
import com.quadeno.zing.logger.ZLogger;
import com.quadeno.zing.strliststr.thrift.FindMed;
import com.quadeno.zing.strliststr.thrift.PutEntryOption;
import com.quadeno.zing.strliststr.thrift.SortDir;
import com.quadeno.zing.strliststr.thrift.StrListStrService;
import com.quadeno.zing.strliststr.thrift.TData;
import com.quadeno.zing.strliststr.thrift.TEntryResult;
import com.quadeno.zing.strliststr.thrift.TKeyEntry;
import com.quadeno.zing.strliststr.thrift.TListKeyResult;
import com.quadeno.zing.strliststr.thrift.TMapCountResult;
import com.quadeno.zing.strliststr.thrift.TMapDataResult;
import com.quadeno.zing.strliststr.thrift.TMapErrorResult;
import com.quadeno.zing.strliststr.thrift.TPairKey;
import com.quadeno.zing.strliststr.thrift.TValue;
import com.quadeno.zing.strliststr.thrift.TValueResult;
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
 * Keeps no per-call state beyond the cached configuration. Each attempt looks its pool up again by
 * this class and _name rather than holding a pool reference, so the pool registered under that
 * pair is whatever ZClientPoolUtil returns at call time.
 */
public class StrListStrClient {

	/**
	 * Serves as the first half of the lookup key in every ZClientPoolUtil call, and also selects
	 * the logger below.
	 */
	private static final Class _ThisClass = StrListStrClient.class;
	/**
	 * Shared by all instances; the two static Log helpers are the only writers.
	 */
	private static final Logger _Logger = ZLogger.getLogger(_ThisClass);            

	/**
	 * Pool name and second half of every lookup key. It is final, and the only check on it is an
	 * assertion, which is active only when the JVM enables assertions.
	 */
	private final String _name;
	/**
	 * Assigned once in _initialize and read afterwards through getBizzCfg. Supplies the retry
	 * count, the operation handle sent as the first argument of every retrying call, and the read
	 * and write batch limits.
	 */
	private BizzConfig _bizzCfg;
	private StrListStrService.Client _aclient;
	

	/**
	 * All pool setup runs eagerly here, so the client can be used as soon as construction returns.
	 * With assertions off, a null or empty name is not rejected here and goes on to the pool
	 * utilities unchanged.
	 */
	public StrListStrClient( String name ) {
		// Skipped entirely unless the JVM runs with -ea, so it does not guard production calls.
		assert( name != null && !name.isEmpty() );

		_name = name;
		// _name must already be set at this point, because every setup step inside _initialize
		// keys on it.
		_initialize();
	}

	public String getName() {
		return _name;
	}
	
	/**
	 * Performs three setup steps against ZClientPoolUtil, all keyed on this class and _name:
	 * register default pool properties, build the pools with a StrListStrService client factory,
	 * then fetch the business configuration. The last step's result is the only thing stored on
	 * the instance.
	 */
	private void _initialize() {
		ZClientPoolUtil.SetDefaultPoolProp( _ThisClass, _name, null, null, 5000, 3, 50, 10 );
		// The factory given here creates the StrListStrService.Client objects that every method
		// later borrows, which is what makes the cast in getClientPool line up with the pool
		// contents.
		ZClientPoolUtil.GetListPools( _ThisClass, _name, new StrListStrService.Client.Factory() );
		// This is the only assignment of _bizzCfg. The retry loops, handles and batch limits used
		// by all later calls come from this one reference.
		_bizzCfg = ZClientPoolUtil.GetBizzCfg( _ThisClass, _name );
	}

	/**
	 * Looked up on every call rather than cached, so each retry attempt goes through
	 * ZClientPoolUtil.GetPool again. The raw cast relies on the pool under this key having been
	 * built with the StrListStrService factory in _initialize.
	 */
	private TClientPool< StrListStrService.Client > getClientPool() {
		return (TClientPool) ZClientPoolUtil.GetPool( _ThisClass, _name );
	}

	/**
	 * Returns the cached reference with no null check. Every retrying method reads it once at
	 * entry and uses that same object for all of its attempts.
	 */
	private BizzConfig getBizzCfg() {
		return _bizzCfg;
	}

	/**
	 * Prebuilt failure results, one per result type and kind, carrying -1001 for no borrowable
	 * client. Each failing call of a given kind returns the same shared instance, so a change a
	 * caller makes to a returned object is seen by every later caller that gets it.
	 */
	public static final TValueResult TValueResult_NO_CONNECTION = new TValueResult( -1001 );
	public static final TMapErrorResult TMapErrorResult_NO_CONNECTION = new TMapErrorResult( -1001 );
	public static final TMapDataResult TMapDataResult_NO_CONNECTION = new TMapDataResult( -1001 );
	
	/**
	 * Carry -1002. They are returned only after the retry loop ends with every attempt stopped by
	 * a TTransportException.
	 */
	public static final TValueResult TValueResult_BAD_CONNECTION = new TValueResult( -1002 );
	public static final TMapErrorResult TMapErrorResult_BAD_CONNECTION = new TMapErrorResult( -1002 );
	public static final TMapDataResult TMapDataResult_BAD_CONNECTION = new TMapDataResult( -1002 );

	/**
	 * Carry -1003. They are returned on the first non-transport TException or other Exception,
	 * with no further attempts.
	 */
	public static final TValueResult TValueResult_BAD_REQUEST = new TValueResult( -1003 );
	public static final TMapErrorResult TMapErrorResult_BAD_REQUEST = new TMapErrorResult( -1003 );
	public static final TMapDataResult TMapDataResult_BAD_REQUEST = new TMapDataResult( -1003 );
	
	/**
	 * Logs the throwable with no message text. Only the non-retrying informational calls such as
	 * ping use this form.
	 */
	private static void Log( Priority level, Throwable t ) {
		_Logger.log( level, null, t );
	}

	/**
	 * Adds a message only from the second attempt onward. For example, retry 0 logs the bare
	 * exception, while retry 2 logs "Request's still failed at retry 2" together with the
	 * throwable.
	 */
	private static void Log( Priority level, Throwable t, int retry ) {
		if( retry > 0 ) {
			String message = "Request's still failed at retry " + retry;
			_Logger.log( level, message, t );
		}
		else {
			_Logger.log( level, null, t );
		}
	}

	/**
	 * Folds chunk results into one new object. Errors are combined pairwise with ZUtil.mergeError
	 * starting from 0, and dataMap and errorMap are accumulated with ZUtil.mergeMap in list order.
	 * A null list gives null. An empty list gives error 0 with both maps never assigned. Each
	 * element must be non-null, since its fields are read directly.
	 */
	public static TMapDataResult MergeMapDataResult( List< TMapDataResult > listResults ) {
		if( listResults == null ) return null; 
		// The explicit 0 is the seed for mergeError. A one-element list therefore yields
		// mergeError(0, e) rather than e itself, so any effect of 0 on the merge is ZUtil's to
		// define.
		TMapDataResult ret = new TMapDataResult(); ret.error = 0; 
		for( TMapDataResult aresult: listResults ) {
			ret.error = ZUtil.mergeError( ret.error, aresult.error );
			// The accumulator is passed first and starts out null, so the first chunk's map
			// reaches mergeMap alongside a null accumulator. How null is handled is up to
			// ZUtil.mergeMap.
			ret.dataMap = ZUtil.mergeMap( ret.dataMap, aresult.dataMap );
			ret.errorMap = ZUtil.mergeMap( ret.errorMap, aresult.errorMap );
		}
		return ret;
	}
	
	/**
	 * Same fold as MergeMapDataResult, but only error codes and errorMap are carried, since
	 * TMapErrorResult has no data map here. The chunked syn_, exist and load batch methods use it
	 * to rebuild one result from per-chunk replies.
	 */
	public static TMapErrorResult MergeMapErrorResult( List< TMapErrorResult > listResults ) {
		if( listResults == null ) return null; 
		TMapErrorResult ret = new TMapErrorResult(); ret.error = 0; 
		for( TMapErrorResult aresult: listResults ) {
			ret.error = ZUtil.mergeError( ret.error, aresult.error );
			// Errors from every chunk, failed ones included, are folded in, because callers add
			// each non-custom-error chunk result to the list before merging.
			ret.errorMap = ZUtil.mergeMap( ret.errorMap, aresult.errorMap );
		}
		return ret;
	}

	/**
	 * The same three failure kinds as above, for the entry, count and key-list result types used
	 * by syn_popEntryAt, the count batch methods and hasEntryInKeys.
	 */
	public static final TEntryResult TEntryResult_NO_CONNECTION = new TEntryResult( -1001 );
	public static final TMapCountResult TMapCountResult_NO_CONNECTION = new TMapCountResult( -1001 );
	public static final TListKeyResult TListKeyResult_NO_CONNECTION = new TListKeyResult( -1001 );
	
	public static final TEntryResult TEntryResult_BAD_CONNECTION = new TEntryResult( -1002 );
	public static final TMapCountResult TMapCountResult_BAD_CONNECTION = new TMapCountResult( -1002 );
	public static final TListKeyResult TListKeyResult_BAD_CONNECTION = new TListKeyResult( -1002 );

	public static final TEntryResult TEntryResult_BAD_REQUEST = new TEntryResult( -1003 );
	public static final TMapCountResult TMapCountResult_BAD_REQUEST = new TMapCountResult( -1003 );
	public static final TListKeyResult TListKeyResult_BAD_REQUEST = new TListKeyResult( -1003 );

	/**
	 * Merges count results exactly like MergeMapDataResult merges data results: error via
	 * mergeError from a 0 seed, and both maps via mergeMap in list order. mmultiGetCountEntries is
	 * the only caller.
	 */
	public static TMapCountResult MergeMapCountResult( List< TMapCountResult > listResults ) {
		if( listResults == null ) return null; 
		TMapCountResult ret = new TMapCountResult(); ret.error = 0; 
		for( TMapCountResult aresult: listResults ) {
			ret.error = ZUtil.mergeError( ret.error, aresult.error );
			ret.dataMap = ZUtil.mergeMap( ret.dataMap, aresult.dataMap );
			ret.errorMap = ZUtil.mergeMap( ret.errorMap, aresult.errorMap );
		}
		return ret;
	}

	/**
	 * Appends dataList's entries to out and returns out, creating it when needed. The out object
	 * is changed in place, not copied. For example, out null and dataList [a, b] gives a new
	 * TValue holding [a, b]; passing that result back with dataList [c] gives the same object
	 * holding [a, b, c].
	 */
	public static TValue MergeValueEntries( TValue out, TValue dataList ) {
		// A null dataList, a null entries list or an empty entries list returns out untouched,
		// which may still be null. Callers must therefore accept a null result when every chunk
		// was empty.
		if( dataList == null || dataList.entries == null || dataList.entries.isEmpty() ) return out;
		// Creating out only after the emptiness check means no TValue is allocated when there is
		// nothing to add.
		if( out == null ) out = new TValue(); 
		// The list is sized to the incoming batch, because the first non-empty chunk is the first
		// thing added to it.
		if( out.entries == null ) out.setEntries( new ArrayList<>( dataList.entries.size() ) );
		// Keeps order and duplicates. For example, out [a] with dataList [a, b] becomes [a, a, b].
		out.entries.addAll( dataList.entries );
		return out;
	}

	/**
	 * Combines value results by folding errors with mergeError from 0 and concatenating each
	 * chunk's value entries through MergeValueEntries. hasMEntries relies on this to rebuild a
	 * single answer across entry chunks, in chunk order.
	 */
	public static TValueResult MergeValueResult( List< TValueResult > listResults ) {
		if( listResults == null ) return null; 
		TValueResult ret = new TValueResult(); ret.error = 0; 
		for( TValueResult aresult: listResults ) {
			ret.error = ZUtil.mergeError( ret.error, aresult.error );
			// ret.value starts null, so it stays null until some chunk contributes a non-empty
			// entries list.
			ret.value = MergeValueEntries( ret.value, aresult.value );
		}
		return ret;
	}

	/**
	 * Combines key-list results: errors are folded with mergeError from 0, keys are joined with
	 * ZUtil.mergeList in chunk order, and errorMap is joined with mergeMap. hasEntryInMKeys is the
	 * only caller.
	 */
	public static TListKeyResult MergeListKeyResult( List< TListKeyResult > listResults ) {
		if( listResults == null ) return null; 
		TListKeyResult ret = new TListKeyResult(); ret.error = 0; 
		for( TListKeyResult aresult: listResults ) {
			ret.error = ZUtil.mergeError( ret.error, aresult.error );
			ret.keys = ZUtil.mergeList( ret.keys, aresult.keys );
			ret.errorMap = ZUtil.mergeMap( ret.errorMap, aresult.errorMap );
		}
		return ret;
	}
	/**
	 * A single attempt with no retry loop and no BizzConfig. It returns 0 on success, -1001 when
	 * no client is available, -1002 on a transport error and -1003 on any other Thrift error.
	 * Exceptions other than TException are not caught here and reach the caller.
	 */
	public int ping() {
		TClientPool< StrListStrService.Client > pool = getClientPool();
		StrListStrService.Client cli = pool.borrowClient();
		// A null borrow means the pool had nothing to hand out, so no remote call is attempted.
		if( cli == null ) return -1001; // NO_CONNECTION
		try {
			cli.ping();
			// The client goes back to the pool only after the call has completed without throwing.
			pool.returnClient( cli );
			return 0;
		} catch( TTransportException ex ) {
			pool.invalidateClient( cli, ex );
			Log( Priority.ERROR, ex );
			return -1002; // BAD_CONNECTION
		} catch( TException ex ) {
			pool.invalidateClient( cli, ex );
			Log( Priority.ERROR, ex );
			return -1003; // BAD_REQUEST
		}
	}

	/**
	 * Single attempt like ping. Every failure, including an empty pool, yields null, so a caller
	 * cannot tell the three failure kinds apart from the return value.
	 */
	public java.lang.String getIfSig() {
		TClientPool< StrListStrService.Client > pool = getClientPool();
		StrListStrService.Client cli = pool.borrowClient();
		if( cli == null ) return null; // NO_CONNECTION
		try {
			java.lang.String ret = cli.getIfSig();
			pool.returnClient( cli );
			return ret;
		} catch( TTransportException ex ) {
			pool.invalidateClient( cli, ex );
			Log( Priority.ERROR, ex );
			return null; // BAD_CONNECTION
		} catch( TException ex ) {
			pool.invalidateClient( cli, ex );
			Log( Priority.ERROR, ex );
			return null; // BAD_REQUEST
		}
	}

	/**
	 * Same single-attempt shape as getIfSig, returning the service's TAppInfo or null on any
	 * caught failure.
	 */
	public TAppInfo getAppInfo() {
		TClientPool< StrListStrService.Client > pool = getClientPool();
		StrListStrService.Client cli = pool.borrowClient();
		if( cli == null ) return null; // NO_CONNECTION
		try {
			TAppInfo ret = cli.getAppInfo();
			pool.returnClient( cli );
			return ret;
		} catch( TTransportException ex ) {
			pool.invalidateClient( cli, ex );
			Log( Priority.ERROR, ex );
			return null; // BAD_CONNECTION
		} catch( TException ex ) {
			pool.invalidateClient( cli, ex );
			Log( Priority.ERROR, ex );
			return null; // BAD_REQUEST
		}
	}

	/**
	 * Single attempt returning the service's TAppConnInfo, or null for no client, a transport
	 * error or another Thrift error.
	 */
	public TAppConnInfo getAppConnInfo() {
		TClientPool< StrListStrService.Client > pool = getClientPool();
		StrListStrService.Client cli = pool.borrowClient();
		if( cli == null ) return null; // NO_CONNECTION
		try {
			TAppConnInfo ret = cli.getAppConnInfo();
			pool.returnClient( cli );
			return ret;
		} catch( TTransportException ex ) {
			pool.invalidateClient( cli, ex );
			Log( Priority.ERROR, ex );
			return null; // BAD_CONNECTION
		} catch( TException ex ) {
			pool.invalidateClient( cli, ex );
			Log( Priority.ERROR, ex );
			return null; // BAD_REQUEST
		}
	}

	/**
	 * Single attempt returning the service's TServiceState, or null on any caught failure, without
	 * retrying even on transport errors.
	 */
	public TServiceState getServiceState() {
		TClientPool< StrListStrService.Client > pool = getClientPool();
		StrListStrService.Client cli = pool.borrowClient();
		if( cli == null ) return null; // NO_CONNECTION
		try {
			TServiceState ret = cli.getServiceState();
			pool.returnClient( cli );
			return ret;
		} catch( TTransportException ex ) {
			pool.invalidateClient( cli, ex );
			Log( Priority.ERROR, ex );
			return null; // BAD_CONNECTION
		} catch( TException ex ) {
			pool.invalidateClient( cli, ex );
			Log( Priority.ERROR, ex );
			return null; // BAD_REQUEST
		}
	}

	/**
	 * Single attempt. The remote long is returned as is on success, and the failure codes come
	 * back through the same long.
	 */
	public long getReqSeq() {
		TClientPool< StrListStrService.Client > pool = getClientPool();
		StrListStrService.Client cli = pool.borrowClient();
		if( cli == null ) return -1001; // NO_CONNECTION
		try {
			long ret = cli.getReqSeq();
			pool.returnClient( cli );
			return ret;
		} catch( TTransportException ex ) {
			pool.invalidateClient( cli, ex );
			Log( Priority.ERROR, ex );
			return -1002; // BAD_CONNECTION
		} catch( TException ex ) {
			pool.invalidateClient( cli, ex );
			Log( Priority.ERROR, ex );
			return -1003; // BAD_REQUEST
		}
	}

	/**
	 * Same shape as getReqSeq, forwarding getEnqueSeq: either the remote long or -1001, -1002 or
	 * -1003.
	 */
	public long getEnqueSeq() {
		TClientPool< StrListStrService.Client > pool = getClientPool();
		StrListStrService.Client cli = pool.borrowClient();
		if( cli == null ) return -1001; // NO_CONNECTION
		try {
			long ret = cli.getEnqueSeq();
			pool.returnClient( cli );
			return ret;
		} catch( TTransportException ex ) {
			pool.invalidateClient( cli, ex );
			Log( Priority.ERROR, ex );
			return -1002; // BAD_CONNECTION
		} catch( TException ex ) {
			pool.invalidateClient( cli, ex );
			Log( Priority.ERROR, ex );
			return -1003; // BAD_REQUEST
		}
	}

	/**
	 * Same shape as getReqSeq, forwarding getDequeSeq with no retry and no operation handle.
	 */
	public long getDequeSeq() {
		TClientPool< StrListStrService.Client > pool = getClientPool();
		StrListStrService.Client cli = pool.borrowClient();
		if( cli == null ) return -1001; // NO_CONNECTION
		try {
			long ret = cli.getDequeSeq();
			pool.returnClient( cli );
			return ret;
		} catch( TTransportException ex ) {
			pool.invalidateClient( cli, ex );
			Log( Priority.ERROR, ex );
			return -1002; // BAD_CONNECTION
		} catch( TException ex ) {
			pool.invalidateClient( cli, ex );
			Log( Priority.ERROR, ex );
			return -1003; // BAD_REQUEST
		}
	}

	/**
	 * The template for every retrying method. Up to getNRetry() attempts are made; only a
	 * TTransportException leads to another attempt, and each failed attempt invalidates its client
	 * before the next borrow. Success gives 0, an empty pool gives -1001 at once, a non-transport
	 * failure gives -1003 at once, and running out of attempts gives -1002.
	 */
	public int ow_put( java.lang.String key, TValue tvalue, PutPolicy pp ) {
		BizzConfig bCfg = getBizzCfg();
		// If getNRetry() is 0 or negative the body never runs, and the method returns -1002
		// without contacting the service.
		for( int retry = 0; retry < bCfg.getNRetry(); ++retry ) {
			// The pool is fetched again on each attempt, so the next borrow goes through
			// ZClientPoolUtil after the failed client has been invalidated.
			TClientPool< StrListStrService.Client > pool = getClientPool();
			StrListStrService.Client cli = pool.borrowClient();
			// This check runs on every attempt. If a borrow returns null after an earlier
			// transport failure, the method reports -1001 rather than -1002.
			if( cli == null ) return -1001; // NO_CONNECTION
			try {
				// The operation handle from the config is always the first argument, followed by
				// the caller's key, value and put policy unchanged.
				cli.ow_put( bCfg.getOpHandle(), key, tvalue, pp );
				pool.returnClient( cli );
				// Any result of the remote call is not read; reaching this point is reported as 0.
				return 0; // SUCCESS
			} catch( TTransportException ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
			} catch( TException ex ) {
				// A non-transport Thrift error is not retried: the client is dropped and the
				// request is reported as bad.
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return -1003; // BAD_REQUEST
			} catch( Exception ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return -1003; // BAD_REQUEST
			}
		}
		// Reached only after every attempt ended in a TTransportException. For example, with
		// getNRetry() at 3, attempts 0, 1 and 2 each log, the last two with the retry message, and
		// then -1002 is returned.
		return -1002; // BAD_CONNECTION
	}

	/**
	 * Same retry and code scheme as ow_put, sending the handle and key to ow_remove; success is
	 * reported as 0.
	 */
	public int ow_remove( java.lang.String key ) {
		BizzConfig bCfg = getBizzCfg();
		for( int retry = 0; retry < bCfg.getNRetry(); ++retry ) {
			TClientPool< StrListStrService.Client > pool = getClientPool();
			StrListStrService.Client cli = pool.borrowClient();
			if( cli == null ) return -1001; // NO_CONNECTION
			try {
				cli.ow_remove( bCfg.getOpHandle(), key );
				pool.returnClient( cli );
				return 0; // SUCCESS
			} catch( TTransportException ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
			} catch( TException ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return -1003; // BAD_REQUEST
			} catch( Exception ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return -1003; // BAD_REQUEST
			}
		}
		return -1002; // BAD_CONNECTION
	}

	/**
	 * Same retry scheme as ow_put, forwarding the key to ow_load. Any value from the call is
	 * ignored, and success returns 0.
	 */
	public int ow_load( java.lang.String key ) {
		BizzConfig bCfg = getBizzCfg();
		for( int retry = 0; retry < bCfg.getNRetry(); ++retry ) {
			TClientPool< StrListStrService.Client > pool = getClientPool();
			StrListStrService.Client cli = pool.borrowClient();
			if( cli == null ) return -1001; // NO_CONNECTION
			try {
				cli.ow_load( bCfg.getOpHandle(), key );
				pool.returnClient( cli );
				return 0; // SUCCESS
			} catch( TTransportException ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
			} catch( TException ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return -1003; // BAD_REQUEST
			} catch( Exception ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return -1003; // BAD_REQUEST
			}
		}
		return -1002; // BAD_CONNECTION
	}

	/**
	 * Retrying wrapper sending key1, key2 and swapNull to ow_swapKey in that order. It returns 0,
	 * -1001, -1002 or -1003 exactly as ow_put does.
	 */
	public int ow_swapKey( java.lang.String key1, java.lang.String key2, boolean swapNull ) {
		BizzConfig bCfg = getBizzCfg();
		for( int retry = 0; retry < bCfg.getNRetry(); ++retry ) {
			TClientPool< StrListStrService.Client > pool = getClientPool();
			StrListStrService.Client cli = pool.borrowClient();
			if( cli == null ) return -1001; // NO_CONNECTION
			try {
				cli.ow_swapKey( bCfg.getOpHandle(), key1, key2, swapNull );
				pool.returnClient( cli );
				return 0; // SUCCESS
			} catch( TTransportException ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
			} catch( TException ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return -1003; // BAD_REQUEST
			} catch( Exception ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return -1003; // BAD_REQUEST
			}
		}
		return -1002; // BAD_CONNECTION
	}

	/**
	 * Retrying wrapper passing key1, key2, the put policy and remIfNull to ow_copyKey in that
	 * order, with the same four possible outcomes as ow_put.
	 */
	public int ow_copyKey( java.lang.String key1, java.lang.String key2, PutPolicy policy, boolean remIfNull ) {
		BizzConfig bCfg = getBizzCfg();
		for( int retry = 0; retry < bCfg.getNRetry(); ++retry ) {
			TClientPool< StrListStrService.Client > pool = getClientPool();
			StrListStrService.Client cli = pool.borrowClient();
			if( cli == null ) return -1001; // NO_CONNECTION
			try {
				cli.ow_copyKey( bCfg.getOpHandle(), key1, key2, policy, remIfNull );
				pool.returnClient( cli );
				return 0; // SUCCESS
			} catch( TTransportException ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
			} catch( TException ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return -1003; // BAD_REQUEST
			} catch( Exception ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return -1003; // BAD_REQUEST
			}
		}
		return -1002; // BAD_CONNECTION
	}

	/**
	 * Splits large batches by the write limit. At or under getMaxWrAtime() items it makes one
	 * ow_multiPut call; above it, each sub-list is sent in order. The list must be non-null, since
	 * size() is called on it.
	 */
	public int ow_mmultiPut( List< TData > listData, PutPolicy pp ) {
		BizzConfig bCfg = getBizzCfg();
		// The boundary is inclusive. For example, with a limit of 100, 100 items go in one call
		// while 101 take the split path.
		if( listData.size() <= bCfg.getMaxWrAtime() ) return ow_multiPut( listData, pp );

		int lastError = 0;
		// The sub-lists come from ZUtil.splitList using the same write limit, and they are sent
		// one at a time, in the order that splitList returns them.
		List< List< TData > > listListData = ZUtil.splitList( listData, bCfg.getMaxWrAtime() );
		for( List< TData > subListData: listListData ) {
			int error = ow_multiPut( subListData, pp );
			// A chunk whose code ZErrorHelper.isCustomError accepts stops the batch at once and
			// returns that code, so later chunks are never sent.
			if( ZErrorHelper.isCustomError(error) ) return error;
			// Other failing codes are remembered, but the loop goes on. For example, with three
			// chunks where only the second fails by isFail, the third is still sent and the
			// second's code is returned.
			if( ZErrorHelper.isFail(error) ) lastError = error;
		}
		// 0 when no chunk failed by isFail; otherwise the code of the last failing chunk. Earlier
		// failing codes are overwritten.
		return lastError;
	}

	/**
	 * Single-request form behind ow_mmultiPut. The whole list goes to ow_multiPut in one call
	 * under the ow_put retry scheme, regardless of size.
	 */
	public int ow_multiPut( List< TData > listData, PutPolicy pp ) {
		BizzConfig bCfg = getBizzCfg();
		for( int retry = 0; retry < bCfg.getNRetry(); ++retry ) {
			TClientPool< StrListStrService.Client > pool = getClientPool();
			StrListStrService.Client cli = pool.borrowClient();
			if( cli == null ) return -1001; // NO_CONNECTION
			try {
				cli.ow_multiPut( bCfg.getOpHandle(), listData, pp );
				pool.returnClient( cli );
				return 0; // SUCCESS
			} catch( TTransportException ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
			} catch( TException ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return -1003; // BAD_REQUEST
			} catch( Exception ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return -1003; // BAD_REQUEST
			}
		}
		return -1002; // BAD_CONNECTION
	}

	/**
	 * Write-limit splitter for ow_multiRemove, with the same early stop on a custom error and the
	 * same last-failure reporting as ow_mmultiPut.
	 */
	public int ow_mmultiRemove( List< java.lang.String > listKey ) {
		BizzConfig bCfg = getBizzCfg();
		if( listKey.size() <= bCfg.getMaxWrAtime() ) return ow_multiRemove( listKey );

		int lastError = 0;
		List< List< java.lang.String > > listListKeys = ZUtil.splitList( listKey, bCfg.getMaxWrAtime() );
		for( List< java.lang.String > subListKeys: listListKeys ) {
			int error = ow_multiRemove( subListKeys );
			if( ZErrorHelper.isCustomError(error) ) return error;
			if( ZErrorHelper.isFail(error) ) lastError = error;
		}
		return lastError;
	}

	/**
	 * Sends every key in one ow_multiRemove request. It retries only on transport errors and
	 * reports 0 on success.
	 */
	public int ow_multiRemove( List< java.lang.String > listKey ) {
		BizzConfig bCfg = getBizzCfg();
		for( int retry = 0; retry < bCfg.getNRetry(); ++retry ) {
			TClientPool< StrListStrService.Client > pool = getClientPool();
			StrListStrService.Client cli = pool.borrowClient();
			if( cli == null ) return -1001; // NO_CONNECTION
			try {
				cli.ow_multiRemove( bCfg.getOpHandle(), listKey );
				pool.returnClient( cli );
				return 0; // SUCCESS
			} catch( TTransportException ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
			} catch( TException ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return -1003; // BAD_REQUEST
			} catch( Exception ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return -1003; // BAD_REQUEST
			}
		}
		return -1002; // BAD_CONNECTION
	}

	/**
	 * Differs from the other ow_ batch splitters by using getMaxRdAtime() for both the size check
	 * and the split, so its chunk size follows the read limit.
	 */
	public int ow_mmultiLoad( List< java.lang.String > listKey ) {
		BizzConfig bCfg = getBizzCfg();
		if( listKey.size() <= bCfg.getMaxRdAtime() ) return ow_multiLoad( listKey );

		int lastError = 0;
		List< List< java.lang.String > > listListKeys = ZUtil.splitList( listKey, bCfg.getMaxRdAtime() );
		for( List< java.lang.String > subListKeys: listListKeys ) {
			int error = ow_multiLoad( subListKeys );
			if( ZErrorHelper.isCustomError(error) ) return error;
			if( ZErrorHelper.isFail(error) ) lastError = error;
		}
		return lastError;
	}

	/**
	 * One ow_multiLoad request for all the given keys under the standard retry scheme; callers
	 * wanting size limits go through ow_mmultiLoad.
	 */
	public int ow_multiLoad( List< java.lang.String > listKey ) {
		BizzConfig bCfg = getBizzCfg();
		for( int retry = 0; retry < bCfg.getNRetry(); ++retry ) {
			TClientPool< StrListStrService.Client > pool = getClientPool();
			StrListStrService.Client cli = pool.borrowClient();
			if( cli == null ) return -1001; // NO_CONNECTION
			try {
				cli.ow_multiLoad( bCfg.getOpHandle(), listKey );
				pool.returnClient( cli );
				return 0; // SUCCESS
			} catch( TTransportException ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
			} catch( TException ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return -1003; // BAD_REQUEST
			} catch( Exception ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return -1003; // BAD_REQUEST
			}
		}
		return -1002; // BAD_CONNECTION
	}

	/**
	 * Splits key pairs by the write limit and calls ow_multiSwapKey per chunk, passing the same
	 * swapNull flag to every chunk.
	 */
	public int ow_mmultiSwapKey( List< TPairKey > listPairKey, boolean swapNull ) {
		BizzConfig bCfg = getBizzCfg();
		if( listPairKey.size() <= bCfg.getMaxWrAtime() ) return ow_multiSwapKey( listPairKey, swapNull );

		int lastError = 0;
		List< List< TPairKey > > listListPairKey = ZUtil.splitList( listPairKey, bCfg.getMaxWrAtime() );
		for( List< TPairKey > subListPairKey: listListPairKey ) {
			int error = ow_multiSwapKey( subListPairKey, swapNull );
			if( ZErrorHelper.isCustomError(error) ) return error;
			if( ZErrorHelper.isFail(error) ) lastError = error;
		}
		return lastError;
	}

	/**
	 * Splits key pairs by the write limit. Each chunk goes to ow_multiCopyKey with the same policy
	 * and remIfNull, and the batch stops at the first custom error.
	 */
	public int ow_mmultiCopyKey( List< TPairKey > listPairKey, PutPolicy policy, boolean remIfNull ) {
		BizzConfig bCfg = getBizzCfg();
		if( listPairKey.size() <= bCfg.getMaxWrAtime() ) return ow_multiCopyKey( listPairKey, policy, remIfNull );

		int lastError = 0;
		List< List< TPairKey > > listListPairKey = ZUtil.splitList( listPairKey, bCfg.getMaxWrAtime() );
		for( List< TPairKey > subListPairKey: listListPairKey ) {
			int error = ow_multiCopyKey( subListPairKey, policy, remIfNull );
			if( ZErrorHelper.isCustomError(error) ) return error;
			if( ZErrorHelper.isFail(error) ) lastError = error;
		}
		return lastError;
	}

	/**
	 * One ow_multiSwapKey request carrying the handle, all pairs and swapNull, retried only on
	 * transport errors.
	 */
	public int ow_multiSwapKey( List< TPairKey > listPairKey, boolean swapNull ) {
		BizzConfig bCfg = getBizzCfg();
		for( int retry = 0; retry < bCfg.getNRetry(); ++retry ) {
			TClientPool< StrListStrService.Client > pool = getClientPool();
			StrListStrService.Client cli = pool.borrowClient();
			if( cli == null ) return -1001; // NO_CONNECTION
			try {
				cli.ow_multiSwapKey( bCfg.getOpHandle(), listPairKey, swapNull );
				pool.returnClient( cli );
				return 0; // SUCCESS
			} catch( TTransportException ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
			} catch( TException ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return -1003; // BAD_REQUEST
			} catch( Exception ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return -1003; // BAD_REQUEST
			}
		}
		return -1002; // BAD_CONNECTION
	}

	/**
	 * One ow_multiCopyKey request with the handle, pairs, policy and remIfNull. Success returns 0,
	 * and failures map as in ow_put.
	 */
	public int ow_multiCopyKey( List< TPairKey > listPairKey, PutPolicy policy, boolean remIfNull ) {
		BizzConfig bCfg = getBizzCfg();
		for( int retry = 0; retry < bCfg.getNRetry(); ++retry ) {
			TClientPool< StrListStrService.Client > pool = getClientPool();
			StrListStrService.Client cli = pool.borrowClient();
			if( cli == null ) return -1001; // NO_CONNECTION
			try {
				cli.ow_multiCopyKey( bCfg.getOpHandle(), listPairKey, policy, remIfNull );
				pool.returnClient( cli );
				return 0; // SUCCESS
			} catch( TTransportException ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
			} catch( TException ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return -1003; // BAD_REQUEST
			} catch( Exception ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return -1003; // BAD_REQUEST
			}
		}
		return -1002; // BAD_CONNECTION
	}

	/**
	 * Standard retrying wrapper for ow_removeCache on a single key, with 0 for success.
	 */
	public int ow_removeCache( java.lang.String key ) {
		BizzConfig bCfg = getBizzCfg();
		for( int retry = 0; retry < bCfg.getNRetry(); ++retry ) {
			TClientPool< StrListStrService.Client > pool = getClientPool();
			StrListStrService.Client cli = pool.borrowClient();
			if( cli == null ) return -1001; // NO_CONNECTION
			try {
				cli.ow_removeCache( bCfg.getOpHandle(), key );
				pool.returnClient( cli );
				return 0; // SUCCESS
			} catch( TTransportException ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
			} catch( TException ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return -1003; // BAD_REQUEST
			} catch( Exception ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return -1003; // BAD_REQUEST
			}
		}
		return -1002; // BAD_CONNECTION
	}

	/**
	 * Write-limit splitter for ow_multiRemoveCache. It returns a custom error immediately,
	 * otherwise the last failing code, otherwise 0.
	 */
	public int ow_mmultiRemoveCache( List< java.lang.String > listKey ) {
		BizzConfig bCfg = getBizzCfg();
		if( listKey.size() <= bCfg.getMaxWrAtime() ) return ow_multiRemoveCache( listKey );

		int lastError = 0;
		List< List< java.lang.String > > listListKeys = ZUtil.splitList( listKey, bCfg.getMaxWrAtime() );
		for( List< java.lang.String > subListKeys: listListKeys ) {
			int error = ow_multiRemoveCache( subListKeys );
			if( ZErrorHelper.isCustomError(error) ) return error;
			if( ZErrorHelper.isFail(error) ) lastError = error;
		}
		return lastError;
	}

	/**
	 * One ow_multiRemoveCache request for the whole list under the standard retry scheme.
	 */
	public int ow_multiRemoveCache( List< java.lang.String > listKey ) {
		BizzConfig bCfg = getBizzCfg();
		for( int retry = 0; retry < bCfg.getNRetry(); ++retry ) {
			TClientPool< StrListStrService.Client > pool = getClientPool();
			StrListStrService.Client cli = pool.borrowClient();
			if( cli == null ) return -1001; // NO_CONNECTION
			try {
				cli.ow_multiRemoveCache( bCfg.getOpHandle(), listKey );
				pool.returnClient( cli );
				return 0; // SUCCESS
			} catch( TTransportException ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
			} catch( TException ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return -1003; // BAD_REQUEST
			} catch( Exception ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return -1003; // BAD_REQUEST
			}
		}
		return -1002; // BAD_CONNECTION
	}

	/**
	 * Same retry scheme as ow_put, but the service's long reply is returned on success instead of
	 * 0. A reply of -1001, -1002 or -1003 from the service would look the same as a local failure
	 * code.
	 */
	public long put( java.lang.String key, TValue tvalue, PutPolicy pp ) {
		BizzConfig bCfg = getBizzCfg();
		for( int retry = 0; retry < bCfg.getNRetry(); ++retry ) {
			TClientPool< StrListStrService.Client > pool = getClientPool();
			StrListStrService.Client cli = pool.borrowClient();
			if( cli == null ) return -1001; // NO_CONNECTION
			try {
				long ret = cli.put( bCfg.getOpHandle(), key, tvalue, pp );
				pool.returnClient( cli );
				// Here the value comes from the service, so success is not necessarily 0.
				return ret; // SUCCESS
			} catch( TTransportException ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
			} catch( TException ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return -1003; // BAD_REQUEST
			} catch( Exception ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return -1003; // BAD_REQUEST
			}
		}
		return -1002; // BAD_CONNECTION
	}

	/**
	 * Retrying wrapper returning the service's long from remove, or a local -1001, -1002 or -1003.
	 */
	public long remove( java.lang.String key ) {
		BizzConfig bCfg = getBizzCfg();
		for( int retry = 0; retry < bCfg.getNRetry(); ++retry ) {
			TClientPool< StrListStrService.Client > pool = getClientPool();
			StrListStrService.Client cli = pool.borrowClient();
			if( cli == null ) return -1001; // NO_CONNECTION
			try {
				long ret = cli.remove( bCfg.getOpHandle(), key );
				pool.returnClient( cli );
				return ret; // SUCCESS
			} catch( TTransportException ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
			} catch( TException ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return -1003; // BAD_REQUEST
			} catch( Exception ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return -1003; // BAD_REQUEST
			}
		}
		return -1002; // BAD_CONNECTION
	}

	/**
	 * Retrying wrapper returning the long produced by the remote load call for the key.
	 */
	public long load( java.lang.String key ) {
		BizzConfig bCfg = getBizzCfg();
		for( int retry = 0; retry < bCfg.getNRetry(); ++retry ) {
			TClientPool< StrListStrService.Client > pool = getClientPool();
			StrListStrService.Client cli = pool.borrowClient();
			if( cli == null ) return -1001; // NO_CONNECTION
			try {
				long ret = cli.load( bCfg.getOpHandle(), key );
				pool.returnClient( cli );
				return ret; // SUCCESS
			} catch( TTransportException ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
			} catch( TException ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return -1003; // BAD_REQUEST
			} catch( Exception ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return -1003; // BAD_REQUEST
			}
		}
		return -1002; // BAD_CONNECTION
	}

	/**
	 * Retrying wrapper forwarding key1, key2 and swapNull to swapKey and returning its long.
	 */
	public long swapKey( java.lang.String key1, java.lang.String key2, boolean swapNull ) {
		BizzConfig bCfg = getBizzCfg();
		for( int retry = 0; retry < bCfg.getNRetry(); ++retry ) {
			TClientPool< StrListStrService.Client > pool = getClientPool();
			StrListStrService.Client cli = pool.borrowClient();
			if( cli == null ) return -1001; // NO_CONNECTION
			try {
				long ret = cli.swapKey( bCfg.getOpHandle(), key1, key2, swapNull );
				pool.returnClient( cli );
				return ret; // SUCCESS
			} catch( TTransportException ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
			} catch( TException ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return -1003; // BAD_REQUEST
			} catch( Exception ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return -1003; // BAD_REQUEST
			}
		}
		return -1002; // BAD_CONNECTION
	}

	/**
	 * Retrying wrapper forwarding both keys, the policy and remIfNull to copyKey and returning its
	 * long.
	 */
	public long copyKey( java.lang.String key1, java.lang.String key2, PutPolicy policy, boolean remIfNull ) {
		BizzConfig bCfg = getBizzCfg();
		for( int retry = 0; retry < bCfg.getNRetry(); ++retry ) {
			TClientPool< StrListStrService.Client > pool = getClientPool();
			StrListStrService.Client cli = pool.borrowClient();
			if( cli == null ) return -1001; // NO_CONNECTION
			try {
				long ret = cli.copyKey( bCfg.getOpHandle(), key1, key2, policy, remIfNull );
				pool.returnClient( cli );
				return ret; // SUCCESS
			} catch( TTransportException ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
			} catch( TException ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return -1003; // BAD_REQUEST
			} catch( Exception ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return -1003; // BAD_REQUEST
			}
		}
		return -1002; // BAD_CONNECTION
	}

	/**
	 * Long-returning write-limit splitter over multiPut. Non-failing chunk replies are not summed
	 * or kept: unless a chunk fails by isFail or isCustomError, the result is 0 even when each
	 * chunk replied with a positive value.
	 */
	public long mmultiPut( List< TData > listData, PutPolicy pp ) {
		BizzConfig bCfg = getBizzCfg();
		if( listData.size() <= bCfg.getMaxWrAtime() ) return multiPut( listData, pp );

		// A long accumulator is used so that a failing chunk's long reply is kept whole.
		long lastError = 0;
		List< List< TData > > listListData = ZUtil.splitList( listData, bCfg.getMaxWrAtime() );
		for( List< TData > subListData: listListData ) {
			long error = multiPut( subListData, pp );
			// The custom-error check receives the full long reply from multiPut, whether it was
			// produced remotely or locally.
			if( ZErrorHelper.isCustomError(error) ) return error;
			if( ZErrorHelper.isFail(error) ) lastError = error;
		}
		return lastError;
	}

	/**
	 * One multiPut request carrying every TData item; the service's long reply is returned as is.
	 */
	public long multiPut( List< TData > listData, PutPolicy pp ) {
		BizzConfig bCfg = getBizzCfg();
		for( int retry = 0; retry < bCfg.getNRetry(); ++retry ) {
			TClientPool< StrListStrService.Client > pool = getClientPool();
			StrListStrService.Client cli = pool.borrowClient();
			if( cli == null ) return -1001; // NO_CONNECTION
			try {
				long ret = cli.multiPut( bCfg.getOpHandle(), listData, pp );
				pool.returnClient( cli );
				return ret; // SUCCESS
			} catch( TTransportException ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
			} catch( TException ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return -1003; // BAD_REQUEST
			} catch( Exception ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return -1003; // BAD_REQUEST
			}
		}
		return -1002; // BAD_CONNECTION
	}

	/**
	 * Write-limit splitter over multiRemove. It returns the first custom-error chunk reply,
	 * otherwise the last failing reply, otherwise 0.
	 */
	public long mmultiRemove( List< java.lang.String > listKey ) {
		BizzConfig bCfg = getBizzCfg();
		if( listKey.size() <= bCfg.getMaxWrAtime() ) return multiRemove( listKey );

		long lastError = 0;
		List< List< java.lang.String > > listListKeys = ZUtil.splitList( listKey, bCfg.getMaxWrAtime() );
		for( List< java.lang.String > subListKeys: listListKeys ) {
			long error = multiRemove( subListKeys );
			if( ZErrorHelper.isCustomError(error) ) return error;
			if( ZErrorHelper.isFail(error) ) lastError = error;
		}
		return lastError;
	}

	/**
	 * One multiRemove request for all keys, returning the remote long or a local failure code.
	 */
	public long multiRemove( List< java.lang.String > listKey ) {
		BizzConfig bCfg = getBizzCfg();
		for( int retry = 0; retry < bCfg.getNRetry(); ++retry ) {
			TClientPool< StrListStrService.Client > pool = getClientPool();
			StrListStrService.Client cli = pool.borrowClient();
			if( cli == null ) return -1001; // NO_CONNECTION
			try {
				long ret = cli.multiRemove( bCfg.getOpHandle(), listKey );
				pool.returnClient( cli );
				return ret; // SUCCESS
			} catch( TTransportException ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
			} catch( TException ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return -1003; // BAD_REQUEST
			} catch( Exception ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return -1003; // BAD_REQUEST
			}
		}
		return -1002; // BAD_CONNECTION
	}

	/**
	 * Uses getMaxRdAtime() for both the check and the split, the same limit as ow_mmultiLoad, and
	 * combines chunk replies by the usual last-failure rule.
	 */
	public long mmultiLoad( List< java.lang.String > listKey ) {
		BizzConfig bCfg = getBizzCfg();
		if( listKey.size() <= bCfg.getMaxRdAtime() ) return multiLoad( listKey );

		long lastError = 0;
		List< List< java.lang.String > > listListKeys = ZUtil.splitList( listKey, bCfg.getMaxRdAtime() );
		for( List< java.lang.String > subListKeys: listListKeys ) {
			long error = multiLoad( subListKeys );
			if( ZErrorHelper.isCustomError(error) ) return error;
			if( ZErrorHelper.isFail(error) ) lastError = error;
		}
		return lastError;
	}

	/**
	 * One multiLoad request for the whole key list under the retry scheme.
	 */
	public long multiLoad( List< java.lang.String > listKey ) {
		BizzConfig bCfg = getBizzCfg();
		for( int retry = 0; retry < bCfg.getNRetry(); ++retry ) {
			TClientPool< StrListStrService.Client > pool = getClientPool();
			StrListStrService.Client cli = pool.borrowClient();
			if( cli == null ) return -1001; // NO_CONNECTION
			try {
				long ret = cli.multiLoad( bCfg.getOpHandle(), listKey );
				pool.returnClient( cli );
				return ret; // SUCCESS
			} catch( TTransportException ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
			} catch( TException ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return -1003; // BAD_REQUEST
			} catch( Exception ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return -1003; // BAD_REQUEST
			}
		}
		return -1002; // BAD_CONNECTION
	}

	/**
	 * Write-limit splitter over multiSwapKey, passing the same swapNull to every chunk.
	 */
	public long mmultiSwapKey( List< TPairKey > listPairKey, boolean swapNull ) {
		BizzConfig bCfg = getBizzCfg();
		if( listPairKey.size() <= bCfg.getMaxWrAtime() ) return multiSwapKey( listPairKey, swapNull );

		long lastError = 0;
		List< List< TPairKey > > listListPairKey = ZUtil.splitList( listPairKey, bCfg.getMaxWrAtime() );
		for( List< TPairKey > subListPairKey: listListPairKey ) {
			long error = multiSwapKey( subListPairKey, swapNull );
			if( ZErrorHelper.isCustomError(error) ) return error;
			if( ZErrorHelper.isFail(error) ) lastError = error;
		}
		return lastError;
	}

	/**
	 * Write-limit splitter over multiCopyKey. The policy and remIfNull are shared by all chunks,
	 * and the batch stops early on a custom error.
	 */
	public long mmultiCopyKey( List< TPairKey > listPairKey, PutPolicy policy, boolean remIfNull ) {
		BizzConfig bCfg = getBizzCfg();
		if( listPairKey.size() <= bCfg.getMaxWrAtime() ) return multiCopyKey( listPairKey, policy, remIfNull );

		long lastError = 0;
		List< List< TPairKey > > listListPairKey = ZUtil.splitList( listPairKey, bCfg.getMaxWrAtime() );
		for( List< TPairKey > subListPairKey: listListPairKey ) {
			long error = multiCopyKey( subListPairKey, policy, remIfNull );
			if( ZErrorHelper.isCustomError(error) ) return error;
			if( ZErrorHelper.isFail(error) ) lastError = error;
		}
		return lastError;
	}

	/**
	 * One multiSwapKey request returning the service's long.
	 */
	public long multiSwapKey( List< TPairKey > listPairKey, boolean swapNull ) {
		BizzConfig bCfg = getBizzCfg();
		for( int retry = 0; retry < bCfg.getNRetry(); ++retry ) {
			TClientPool< StrListStrService.Client > pool = getClientPool();
			StrListStrService.Client cli = pool.borrowClient();
			if( cli == null ) return -1001; // NO_CONNECTION
			try {
				long ret = cli.multiSwapKey( bCfg.getOpHandle(), listPairKey, swapNull );
				pool.returnClient( cli );
				return ret; // SUCCESS
			} catch( TTransportException ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
			} catch( TException ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return -1003; // BAD_REQUEST
			} catch( Exception ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return -1003; // BAD_REQUEST
			}
		}
		return -1002; // BAD_CONNECTION
	}

	/**
	 * One multiCopyKey request returning the service's long or a local failure code.
	 */
	public long multiCopyKey( List< TPairKey > listPairKey, PutPolicy policy, boolean remIfNull ) {
		BizzConfig bCfg = getBizzCfg();
		for( int retry = 0; retry < bCfg.getNRetry(); ++retry ) {
			TClientPool< StrListStrService.Client > pool = getClientPool();
			StrListStrService.Client cli = pool.borrowClient();
			if( cli == null ) return -1001; // NO_CONNECTION
			try {
				long ret = cli.multiCopyKey( bCfg.getOpHandle(), listPairKey, policy, remIfNull );
				pool.returnClient( cli );
				return ret; // SUCCESS
			} catch( TTransportException ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
			} catch( TException ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return -1003; // BAD_REQUEST
			} catch( Exception ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return -1003; // BAD_REQUEST
			}
		}
		return -1002; // BAD_CONNECTION
	}

	/**
	 * Retrying wrapper for removeCache on one key, returning the remote long.
	 */
	public long removeCache( java.lang.String key ) {
		BizzConfig bCfg = getBizzCfg();
		for( int retry = 0; retry < bCfg.getNRetry(); ++retry ) {
			TClientPool< StrListStrService.Client > pool = getClientPool();
			StrListStrService.Client cli = pool.borrowClient();
			if( cli == null ) return -1001; // NO_CONNECTION
			try {
				long ret = cli.removeCache( bCfg.getOpHandle(), key );
				pool.returnClient( cli );
				return ret; // SUCCESS
			} catch( TTransportException ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
			} catch( TException ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return -1003; // BAD_REQUEST
			} catch( Exception ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return -1003; // BAD_REQUEST
			}
		}
		return -1002; // BAD_CONNECTION
	}

	/**
	 * Write-limit splitter over multiRemoveCache with the usual early stop and last-failure
	 * result.
	 */
	public long mmultiRemoveCache( List< java.lang.String > listKey ) {
		BizzConfig bCfg = getBizzCfg();
		if( listKey.size() <= bCfg.getMaxWrAtime() ) return multiRemoveCache( listKey );

		long lastError = 0;
		List< List< java.lang.String > > listListKeys = ZUtil.splitList( listKey, bCfg.getMaxWrAtime() );
		for( List< java.lang.String > subListKeys: listListKeys ) {
			long error = multiRemoveCache( subListKeys );
			if( ZErrorHelper.isCustomError(error) ) return error;
			if( ZErrorHelper.isFail(error) ) lastError = error;
		}
		return lastError;
	}

	/**
	 * One multiRemoveCache request for all keys.
	 */
	public long multiRemoveCache( List< java.lang.String > listKey ) {
		BizzConfig bCfg = getBizzCfg();
		for( int retry = 0; retry < bCfg.getNRetry(); ++retry ) {
			TClientPool< StrListStrService.Client > pool = getClientPool();
			StrListStrService.Client cli = pool.borrowClient();
			if( cli == null ) return -1001; // NO_CONNECTION
			try {
				long ret = cli.multiRemoveCache( bCfg.getOpHandle(), listKey );
				pool.returnClient( cli );
				return ret; // SUCCESS
			} catch( TTransportException ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
			} catch( TException ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return -1003; // BAD_REQUEST
			} catch( Exception ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return -1003; // BAD_REQUEST
			}
		}
		return -1002; // BAD_CONNECTION
	}

	/**
	 * Retrying wrapper whose int result is the service's syn_put reply on success. It shares the
	 * int range with the local codes -1001, -1002 and -1003.
	 */
	public int syn_put( java.lang.String key, TValue tvalue, PutPolicy pp ) {
		BizzConfig bCfg = getBizzCfg();
		for( int retry = 0; retry < bCfg.getNRetry(); ++retry ) {
			TClientPool< StrListStrService.Client > pool = getClientPool();
			StrListStrService.Client cli = pool.borrowClient();
			if( cli == null ) return -1001; // NO_CONNECTION
			try {
				int ret = cli.syn_put( bCfg.getOpHandle(), key, tvalue, pp );
				pool.returnClient( cli );
				return ret; // SUCCESS
			} catch( TTransportException ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
			} catch( TException ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return -1003; // BAD_REQUEST
			} catch( Exception ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return -1003; // BAD_REQUEST
			}
		}
		return -1002; // BAD_CONNECTION
	}

	/**
	 * Retrying wrapper returning the service's int from syn_remove, or a local failure code.
	 */
	public int syn_remove( java.lang.String key ) {
		BizzConfig bCfg = getBizzCfg();
		for( int retry = 0; retry < bCfg.getNRetry(); ++retry ) {
			TClientPool< StrListStrService.Client > pool = getClientPool();
			StrListStrService.Client cli = pool.borrowClient();
			if( cli == null ) return -1001; // NO_CONNECTION
			try {
				int ret = cli.syn_remove( bCfg.getOpHandle(), key );
				pool.returnClient( cli );
				return ret; // SUCCESS
			} catch( TTransportException ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
			} catch( TException ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return -1003; // BAD_REQUEST
			} catch( Exception ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return -1003; // BAD_REQUEST
			}
		}
		return -1002; // BAD_CONNECTION
	}

	/**
	 * Structured counterpart of syn_remove. Failures return the shared TValueResult constants
	 * instead of bare ints, so the caller checks the error field of whatever comes back.
	 */
	public TValueResult syn_pop( java.lang.String key ) {
		BizzConfig bCfg = getBizzCfg();
		for( int retry = 0; retry < bCfg.getNRetry(); ++retry ) {
			TClientPool< StrListStrService.Client > pool = getClientPool();
			StrListStrService.Client cli = pool.borrowClient();
			// Returns the shared -1001 object, not a new one, so identity comparison with
			// TValueResult_NO_CONNECTION works.
			if( cli == null ) return TValueResult_NO_CONNECTION; // NO_CONNECTION
			try {
				TValueResult ret = cli.syn_pop( bCfg.getOpHandle(), key );
				pool.returnClient( cli );
				return ret; // SUCCESS
			} catch( TTransportException ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
			} catch( TException ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return TValueResult_BAD_REQUEST; // BAD_REQUEST
			} catch( Exception ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return TValueResult_BAD_REQUEST; // BAD_REQUEST
			}
		}
		// Reached after all attempts hit transport errors; getNRetry() of 0 or less also lands
		// here directly.
		return TValueResult_BAD_CONNECTION; // BAD_CONNECTION
	}

	/**
	 * Retrying wrapper returning syn_load's int reply.
	 */
	public int syn_load( java.lang.String key ) {
		BizzConfig bCfg = getBizzCfg();
		for( int retry = 0; retry < bCfg.getNRetry(); ++retry ) {
			TClientPool< StrListStrService.Client > pool = getClientPool();
			StrListStrService.Client cli = pool.borrowClient();
			if( cli == null ) return -1001; // NO_CONNECTION
			try {
				int ret = cli.syn_load( bCfg.getOpHandle(), key );
				pool.returnClient( cli );
				return ret; // SUCCESS
			} catch( TTransportException ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
			} catch( TException ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return -1003; // BAD_REQUEST
			} catch( Exception ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return -1003; // BAD_REQUEST
			}
		}
		return -1002; // BAD_CONNECTION
	}

	/**
	 * Retrying wrapper sending both keys and swapNull to syn_swapKey and returning its int.
	 */
	public int syn_swapKey( java.lang.String key1, java.lang.String key2, boolean swapNull ) {
		BizzConfig bCfg = getBizzCfg();
		for( int retry = 0; retry < bCfg.getNRetry(); ++retry ) {
			TClientPool< StrListStrService.Client > pool = getClientPool();
			StrListStrService.Client cli = pool.borrowClient();
			if( cli == null ) return -1001; // NO_CONNECTION
			try {
				int ret = cli.syn_swapKey( bCfg.getOpHandle(), key1, key2, swapNull );
				pool.returnClient( cli );
				return ret; // SUCCESS
			} catch( TTransportException ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
			} catch( TException ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return -1003; // BAD_REQUEST
			} catch( Exception ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return -1003; // BAD_REQUEST
			}
		}
		return -1002; // BAD_CONNECTION
	}

	/**
	 * Retrying wrapper for syn_copyKey with the policy and remIfNull, returning its int.
	 */
	public int syn_copyKey( java.lang.String key1, java.lang.String key2, PutPolicy policy, boolean remIfNull ) {
		BizzConfig bCfg = getBizzCfg();
		for( int retry = 0; retry < bCfg.getNRetry(); ++retry ) {
			TClientPool< StrListStrService.Client > pool = getClientPool();
			StrListStrService.Client cli = pool.borrowClient();
			if( cli == null ) return -1001; // NO_CONNECTION
			try {
				int ret = cli.syn_copyKey( bCfg.getOpHandle(), key1, key2, policy, remIfNull );
				pool.returnClient( cli );
				return ret; // SUCCESS
			} catch( TTransportException ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
			} catch( TException ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return -1003; // BAD_REQUEST
			} catch( Exception ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return -1003; // BAD_REQUEST
			}
		}
		return -1002; // BAD_CONNECTION
	}

	/**
	 * Write-limit splitter whose result is one TMapErrorResult. At or under the limit, the single
	 * reply is returned untouched; above it, chunk replies are collected in order and merged with
	 * MergeMapErrorResult. The list must be non-null.
	 */
	public TMapErrorResult syn_mmultiPut( List< TData > listData, PutPolicy pp ) {
		BizzConfig bCfg = getBizzCfg();
		if( listData.size() <= bCfg.getMaxWrAtime() ) return syn_multiPut( listData, pp );

		// A LinkedList keeps chunk replies in send order, which is the order MergeMapErrorResult
		// folds them.
		List< TMapErrorResult > listResults = new LinkedList<>();
		List< List< TData > > listListData = ZUtil.splitList( listData, bCfg.getMaxWrAtime() );
		for( List< TData > subListData: listListData ) {
			TMapErrorResult aresult = syn_multiPut( subListData, pp );
			// A custom-error chunk is returned on its own; replies already collected from earlier
			// chunks are dropped.
			if( ZErrorHelper.isCustomError( aresult.error ) ) return aresult;
			// Failed chunks that are not custom errors are still added, so their errors and
			// errorMap entries reach the merged result.
			listResults.add( aresult );
		}
		// For example, three chunks with errorMaps {a}, {} and {b} merge into one result whose
		// errorMap is whatever mergeMap builds from those in that order, with the three error
		// codes folded by mergeError.
		return MergeMapErrorResult( listResults );
	}

	/**
	 * One syn_multiPut request returning the service's TMapErrorResult, or a shared constant on
	 * failure.
	 */
	public TMapErrorResult syn_multiPut( List< TData > listData, PutPolicy pp ) {
		BizzConfig bCfg = getBizzCfg();
		for( int retry = 0; retry < bCfg.getNRetry(); ++retry ) {
			TClientPool< StrListStrService.Client > pool = getClientPool();
			StrListStrService.Client cli = pool.borrowClient();
			if( cli == null ) return TMapErrorResult_NO_CONNECTION; // NO_CONNECTION
			try {
				TMapErrorResult ret = cli.syn_multiPut( bCfg.getOpHandle(), listData, pp );
				pool.returnClient( cli );
				return ret; // SUCCESS
			} catch( TTransportException ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
			} catch( TException ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return TMapErrorResult_BAD_REQUEST; // BAD_REQUEST
			} catch( Exception ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return TMapErrorResult_BAD_REQUEST; // BAD_REQUEST
			}
		}
		return TMapErrorResult_BAD_CONNECTION; // BAD_CONNECTION
	}

	/**
	 * Write-limit splitter over syn_multiRemove that merges non-custom-error chunk replies with
	 * MergeMapErrorResult.
	 */
	public TMapErrorResult syn_mmultiRemove( List< java.lang.String > listKey ) {
		BizzConfig bCfg = getBizzCfg();
		if( listKey.size() <= bCfg.getMaxWrAtime() ) return syn_multiRemove( listKey );

		List< TMapErrorResult > listResults = new LinkedList<>();
		List< List< java.lang.String > > listListKeys = ZUtil.splitList( listKey, bCfg.getMaxWrAtime() );
		for( List< java.lang.String > subListKeys: listListKeys ) {
			TMapErrorResult aresult = syn_multiRemove( subListKeys );
			if( ZErrorHelper.isCustomError( aresult.error ) ) return aresult;
			listResults.add( aresult );
		}
		return MergeMapErrorResult( listResults );
	}

	/**
	 * One syn_multiRemove request for all keys, with shared TMapErrorResult constants for
	 * failures.
	 */
	public TMapErrorResult syn_multiRemove( List< java.lang.String > listKey ) {
		BizzConfig bCfg = getBizzCfg();
		for( int retry = 0; retry < bCfg.getNRetry(); ++retry ) {
			TClientPool< StrListStrService.Client > pool = getClientPool();
			StrListStrService.Client cli = pool.borrowClient();
			if( cli == null ) return TMapErrorResult_NO_CONNECTION; // NO_CONNECTION
			try {
				TMapErrorResult ret = cli.syn_multiRemove( bCfg.getOpHandle(), listKey );
				pool.returnClient( cli );
				return ret; // SUCCESS
			} catch( TTransportException ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
			} catch( TException ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return TMapErrorResult_BAD_REQUEST; // BAD_REQUEST
			} catch( Exception ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return TMapErrorResult_BAD_REQUEST; // BAD_REQUEST
			}
		}
		return TMapErrorResult_BAD_CONNECTION; // BAD_CONNECTION
	}

	/**
	 * Although it returns data, it splits by getMaxWrAtime() rather than the read limit. Chunk
	 * replies, data maps included, are merged with MergeMapDataResult.
	 */
	public TMapDataResult syn_mmultiPop( List< java.lang.String > listKey ) {
		BizzConfig bCfg = getBizzCfg();
		if( listKey.size() <= bCfg.getMaxWrAtime() ) return syn_multiPop( listKey );

		List< TMapDataResult > listResults = new LinkedList<>();
		List< List< java.lang.String > > listListKeys = ZUtil.splitList( listKey, bCfg.getMaxWrAtime() );
		for( List< java.lang.String > subListKeys: listListKeys ) {
			TMapDataResult aresult = syn_multiPop( subListKeys );
			if( ZErrorHelper.isCustomError( aresult.error ) ) return aresult;
			listResults.add( aresult );
		}
		// Each chunk's dataMap and errorMap are combined through ZUtil.mergeMap, so keys from all
		// chunks end up in the one returned object.
		return MergeMapDataResult( listResults );
	}

	/**
	 * One syn_multiPop request returning the service's TMapDataResult, or a shared TMapDataResult
	 * constant.
	 */
	public TMapDataResult syn_multiPop( List< java.lang.String > listKey ) {
		BizzConfig bCfg = getBizzCfg();
		for( int retry = 0; retry < bCfg.getNRetry(); ++retry ) {
			TClientPool< StrListStrService.Client > pool = getClientPool();
			StrListStrService.Client cli = pool.borrowClient();
			if( cli == null ) return TMapDataResult_NO_CONNECTION; // NO_CONNECTION
			try {
				TMapDataResult ret = cli.syn_multiPop( bCfg.getOpHandle(), listKey );
				pool.returnClient( cli );
				return ret; // SUCCESS
			} catch( TTransportException ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
			} catch( TException ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return TMapDataResult_BAD_REQUEST; // BAD_REQUEST
			} catch( Exception ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return TMapDataResult_BAD_REQUEST; // BAD_REQUEST
			}
		}
		return TMapDataResult_BAD_CONNECTION; // BAD_CONNECTION
	}

	/**
	 * Read-limit splitter over syn_multiLoad, merging chunk replies with MergeMapErrorResult
	 * unless one reports a custom error.
	 */
	public TMapErrorResult syn_mmultiLoad( List< java.lang.String > listKey ) {
		BizzConfig bCfg = getBizzCfg();
		if( listKey.size() <= bCfg.getMaxRdAtime() ) return syn_multiLoad( listKey );

		List< TMapErrorResult > listResults = new LinkedList<>();
		List< List< java.lang.String > > listListKeys = ZUtil.splitList( listKey, bCfg.getMaxRdAtime() );
		for( List< java.lang.String > subListKeys: listListKeys ) {
			TMapErrorResult aresult = syn_multiLoad( subListKeys );
			if( ZErrorHelper.isCustomError( aresult.error ) ) return aresult;
			listResults.add( aresult );
		}
		return MergeMapErrorResult( listResults );
	}

	/**
	 * One syn_multiLoad request for all keys under the standard retry scheme.
	 */
	public TMapErrorResult syn_multiLoad( List< java.lang.String > listKey ) {
		BizzConfig bCfg = getBizzCfg();
		for( int retry = 0; retry < bCfg.getNRetry(); ++retry ) {
			TClientPool< StrListStrService.Client > pool = getClientPool();
			StrListStrService.Client cli = pool.borrowClient();
			if( cli == null ) return TMapErrorResult_NO_CONNECTION; // NO_CONNECTION
			try {
				TMapErrorResult ret = cli.syn_multiLoad( bCfg.getOpHandle(), listKey );
				pool.returnClient( cli );
				return ret; // SUCCESS
			} catch( TTransportException ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
			} catch( TException ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return TMapErrorResult_BAD_REQUEST; // BAD_REQUEST
			} catch( Exception ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return TMapErrorResult_BAD_REQUEST; // BAD_REQUEST
			}
		}
		return TMapErrorResult_BAD_CONNECTION; // BAD_CONNECTION
	}

	/**
	 * Write-limit splitter over syn_multiSwapKey. Every chunk gets the same swapNull, and the
	 * replies are merged into one TMapErrorResult.
	 */
	public TMapErrorResult syn_mmultiSwapKey( List< TPairKey > listPairKey, boolean swapNull ) {
		BizzConfig bCfg = getBizzCfg();
		if( listPairKey.size() <= bCfg.getMaxWrAtime() ) return syn_multiSwapKey( listPairKey, swapNull );

		List< TMapErrorResult > listResults = new LinkedList<>();
		List< List< TPairKey > > listListPairKey = ZUtil.splitList( listPairKey, bCfg.getMaxWrAtime() );
		for( List< TPairKey > subListPairKey: listListPairKey ) {
			TMapErrorResult aresult = syn_multiSwapKey( subListPairKey, swapNull );
			if( ZErrorHelper.isCustomError( aresult.error ) ) return aresult;
			listResults.add( aresult );
		}
		return MergeMapErrorResult( listResults );
	}

	/**
	 * Write-limit splitter over syn_multiCopyKey with a shared policy and remIfNull, merging
	 * replies unless a custom error ends the batch.
	 */
	public TMapErrorResult syn_mmultiCopyKey( List< TPairKey > listPairKey, PutPolicy policy, boolean remIfNull ) {
		BizzConfig bCfg = getBizzCfg();
		if( listPairKey.size() <= bCfg.getMaxWrAtime() ) return syn_multiCopyKey( listPairKey, policy, remIfNull );

		List< TMapErrorResult > listResults = new LinkedList<>();
		List< List< TPairKey > > listListPairKey = ZUtil.splitList( listPairKey, bCfg.getMaxWrAtime() );
		for( List< TPairKey > subListPairKey: listListPairKey ) {
			TMapErrorResult aresult = syn_multiCopyKey( subListPairKey, policy, remIfNull );
			if( ZErrorHelper.isCustomError( aresult.error ) ) return aresult;
			listResults.add( aresult );
		}
		return MergeMapErrorResult( listResults );
	}

	/**
	 * One syn_multiSwapKey request returning a TMapErrorResult.
	 */
	public TMapErrorResult syn_multiSwapKey( List< TPairKey > listPairKey, boolean swapNull ) {
		BizzConfig bCfg = getBizzCfg();
		for( int retry = 0; retry < bCfg.getNRetry(); ++retry ) {
			TClientPool< StrListStrService.Client > pool = getClientPool();
			StrListStrService.Client cli = pool.borrowClient();
			if( cli == null ) return TMapErrorResult_NO_CONNECTION; // NO_CONNECTION
			try {
				TMapErrorResult ret = cli.syn_multiSwapKey( bCfg.getOpHandle(), listPairKey, swapNull );
				pool.returnClient( cli );
				return ret; // SUCCESS
			} catch( TTransportException ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
			} catch( TException ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return TMapErrorResult_BAD_REQUEST; // BAD_REQUEST
			} catch( Exception ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return TMapErrorResult_BAD_REQUEST; // BAD_REQUEST
			}
		}
		return TMapErrorResult_BAD_CONNECTION; // BAD_CONNECTION
	}

	/**
	 * One syn_multiCopyKey request returning a TMapErrorResult, or a shared constant on failure.
	 */
	public TMapErrorResult syn_multiCopyKey( List< TPairKey > listPairKey, PutPolicy policy, boolean remIfNull ) {
		BizzConfig bCfg = getBizzCfg();
		for( int retry = 0; retry < bCfg.getNRetry(); ++retry ) {
			TClientPool< StrListStrService.Client > pool = getClientPool();
			StrListStrService.Client cli = pool.borrowClient();
			if( cli == null ) return TMapErrorResult_NO_CONNECTION; // NO_CONNECTION
			try {
				TMapErrorResult ret = cli.syn_multiCopyKey( bCfg.getOpHandle(), listPairKey, policy, remIfNull );
				pool.returnClient( cli );
				return ret; // SUCCESS
			} catch( TTransportException ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
			} catch( TException ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return TMapErrorResult_BAD_REQUEST; // BAD_REQUEST
			} catch( Exception ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return TMapErrorResult_BAD_REQUEST; // BAD_REQUEST
			}
		}
		return TMapErrorResult_BAD_CONNECTION; // BAD_CONNECTION
	}

	/**
	 * Retrying wrapper returning syn_removeCache's int reply for one key.
	 */
	public int syn_removeCache( java.lang.String key ) {
		BizzConfig bCfg = getBizzCfg();
		for( int retry = 0; retry < bCfg.getNRetry(); ++retry ) {
			TClientPool< StrListStrService.Client > pool = getClientPool();
			StrListStrService.Client cli = pool.borrowClient();
			if( cli == null ) return -1001; // NO_CONNECTION
			try {
				int ret = cli.syn_removeCache( bCfg.getOpHandle(), key );
				pool.returnClient( cli );
				return ret; // SUCCESS
			} catch( TTransportException ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
			} catch( TException ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return -1003; // BAD_REQUEST
			} catch( Exception ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return -1003; // BAD_REQUEST
			}
		}
		return -1002; // BAD_CONNECTION
	}

	/**
	 * Write-limit splitter over syn_multiRemoveCache that merges chunk replies through
	 * MergeMapErrorResult.
	 */
	public TMapErrorResult syn_mmultiRemoveCache( List< java.lang.String > listKey ) {
		BizzConfig bCfg = getBizzCfg();
		if( listKey.size() <= bCfg.getMaxWrAtime() ) return syn_multiRemoveCache( listKey );

		List< TMapErrorResult > listResults = new LinkedList<>();
		List< List< java.lang.String > > listListKeys = ZUtil.splitList( listKey, bCfg.getMaxWrAtime() );
		for( List< java.lang.String > subListKeys: listListKeys ) {
			TMapErrorResult aresult = syn_multiRemoveCache( subListKeys );
			if( ZErrorHelper.isCustomError( aresult.error ) ) return aresult;
			listResults.add( aresult );
		}
		return MergeMapErrorResult( listResults );
	}

	/**
	 * One syn_multiRemoveCache request for the whole list.
	 */
	public TMapErrorResult syn_multiRemoveCache( List< java.lang.String > listKey ) {
		BizzConfig bCfg = getBizzCfg();
		for( int retry = 0; retry < bCfg.getNRetry(); ++retry ) {
			TClientPool< StrListStrService.Client > pool = getClientPool();
			StrListStrService.Client cli = pool.borrowClient();
			if( cli == null ) return TMapErrorResult_NO_CONNECTION; // NO_CONNECTION
			try {
				TMapErrorResult ret = cli.syn_multiRemoveCache( bCfg.getOpHandle(), listKey );
				pool.returnClient( cli );
				return ret; // SUCCESS
			} catch( TTransportException ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
			} catch( TException ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return TMapErrorResult_BAD_REQUEST; // BAD_REQUEST
			} catch( Exception ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return TMapErrorResult_BAD_REQUEST; // BAD_REQUEST
			}
		}
		return TMapErrorResult_BAD_CONNECTION; // BAD_CONNECTION
	}

	/**
	 * Retrying read of one key. The service's TValueResult is passed through, or one of the shared
	 * TValueResult constants is returned on failure.
	 */
	public TValueResult get( java.lang.String key ) {
		BizzConfig bCfg = getBizzCfg();
		for( int retry = 0; retry < bCfg.getNRetry(); ++retry ) {
			TClientPool< StrListStrService.Client > pool = getClientPool();
			StrListStrService.Client cli = pool.borrowClient();
			if( cli == null ) return TValueResult_NO_CONNECTION; // NO_CONNECTION
			try {
				TValueResult ret = cli.get( bCfg.getOpHandle(), key );
				pool.returnClient( cli );
				return ret; // SUCCESS
			} catch( TTransportException ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
			} catch( TException ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return TValueResult_BAD_REQUEST; // BAD_REQUEST
			} catch( Exception ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return TValueResult_BAD_REQUEST; // BAD_REQUEST
			}
		}
		return TValueResult_BAD_CONNECTION; // BAD_CONNECTION
	}

	/**
	 * Retrying wrapper returning the service's int from exist. Callers must tell its reply apart
	 * from the local -1001, -1002 and -1003 codes.
	 */
	public int exist( java.lang.String key ) {
		BizzConfig bCfg = getBizzCfg();
		for( int retry = 0; retry < bCfg.getNRetry(); ++retry ) {
			TClientPool< StrListStrService.Client > pool = getClientPool();
			StrListStrService.Client cli = pool.borrowClient();
			if( cli == null ) return -1001; // NO_CONNECTION
			try {
				int ret = cli.exist( bCfg.getOpHandle(), key );
				pool.returnClient( cli );
				return ret; // SUCCESS
			} catch( TTransportException ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
			} catch( TException ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return -1003; // BAD_REQUEST
			} catch( Exception ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return -1003; // BAD_REQUEST
			}
		}
		return -1002; // BAD_CONNECTION
	}

	/**
	 * Read-limit splitter over multiGet. Chunk replies are merged with MergeMapDataResult, so the
	 * caller sees one data map covering every chunk.
	 */
	public TMapDataResult mmultiGet( List< java.lang.String > listKey ) {
		BizzConfig bCfg = getBizzCfg();
		if( listKey.size() <= bCfg.getMaxRdAtime() ) return multiGet( listKey );

		List< TMapDataResult > listResults = new LinkedList<>();
		List< List< java.lang.String > > listListKeys = ZUtil.splitList( listKey, bCfg.getMaxRdAtime() );
		for( List< java.lang.String > subListKeys: listListKeys ) {
			TMapDataResult aresult = multiGet( subListKeys );
			// A custom error returns that chunk's reply alone, so data already fetched from
			// earlier chunks is not returned.
			if( ZErrorHelper.isCustomError( aresult.error ) ) return aresult;
			listResults.add( aresult );
		}
		return MergeMapDataResult( listResults );
	}

	/**
	 * One multiGet request for all keys, returning the service's TMapDataResult or a shared
	 * constant.
	 */
	public TMapDataResult multiGet( List< java.lang.String > listKey ) {
		BizzConfig bCfg = getBizzCfg();
		for( int retry = 0; retry < bCfg.getNRetry(); ++retry ) {
			TClientPool< StrListStrService.Client > pool = getClientPool();
			StrListStrService.Client cli = pool.borrowClient();
			if( cli == null ) return TMapDataResult_NO_CONNECTION; // NO_CONNECTION
			try {
				TMapDataResult ret = cli.multiGet( bCfg.getOpHandle(), listKey );
				pool.returnClient( cli );
				return ret; // SUCCESS
			} catch( TTransportException ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
			} catch( TException ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return TMapDataResult_BAD_REQUEST; // BAD_REQUEST
			} catch( Exception ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return TMapDataResult_BAD_REQUEST; // BAD_REQUEST
			}
		}
		return TMapDataResult_BAD_CONNECTION; // BAD_CONNECTION
	}

	/**
	 * Read-limit splitter over multiExist that merges error maps with MergeMapErrorResult.
	 */
	public TMapErrorResult mmultiExist( List< java.lang.String > listKey ) {
		BizzConfig bCfg = getBizzCfg();
		if( listKey.size() <= bCfg.getMaxRdAtime() ) return multiExist( listKey );

		List< TMapErrorResult > listResults = new LinkedList<>();
		List< List< java.lang.String > > listListKeys = ZUtil.splitList( listKey, bCfg.getMaxRdAtime() );
		for( List< java.lang.String > subListKeys: listListKeys ) {
			TMapErrorResult aresult = multiExist( subListKeys );
			if( ZErrorHelper.isCustomError( aresult.error ) ) return aresult;
			listResults.add( aresult );
		}
		return MergeMapErrorResult( listResults );
	}

	/**
	 * One multiExist request for all keys.
	 */
	public TMapErrorResult multiExist( List< java.lang.String > listKey ) {
		BizzConfig bCfg = getBizzCfg();
		for( int retry = 0; retry < bCfg.getNRetry(); ++retry ) {
			TClientPool< StrListStrService.Client > pool = getClientPool();
			StrListStrService.Client cli = pool.borrowClient();
			if( cli == null ) return TMapErrorResult_NO_CONNECTION; // NO_CONNECTION
			try {
				TMapErrorResult ret = cli.multiExist( bCfg.getOpHandle(), listKey );
				pool.returnClient( cli );
				return ret; // SUCCESS
			} catch( TTransportException ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
			} catch( TException ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return TMapErrorResult_BAD_REQUEST; // BAD_REQUEST
			} catch( Exception ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return TMapErrorResult_BAD_REQUEST; // BAD_REQUEST
			}
		}
		return TMapErrorResult_BAD_CONNECTION; // BAD_CONNECTION
	}

	/**
	 * Retrying wrapper passing the key and flag to getCache and returning its TValueResult.
	 */
	public TValueResult getCache( java.lang.String key, boolean flag ) {
		BizzConfig bCfg = getBizzCfg();
		for( int retry = 0; retry < bCfg.getNRetry(); ++retry ) {
			TClientPool< StrListStrService.Client > pool = getClientPool();
			StrListStrService.Client cli = pool.borrowClient();
			if( cli == null ) return TValueResult_NO_CONNECTION; // NO_CONNECTION
			try {
				TValueResult ret = cli.getCache( bCfg.getOpHandle(), key, flag );
				pool.returnClient( cli );
				return ret; // SUCCESS
			} catch( TTransportException ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
			} catch( TException ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return TValueResult_BAD_REQUEST; // BAD_REQUEST
			} catch( Exception ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return TValueResult_BAD_REQUEST; // BAD_REQUEST
			}
		}
		return TValueResult_BAD_CONNECTION; // BAD_CONNECTION
	}

	/**
	 * Read-limit splitter over multiGetCache. The same flag goes to every chunk, and the replies
	 * are merged with MergeMapDataResult.
	 */
	public TMapDataResult mmultiGetCache( List< java.lang.String > listKey, boolean flag ) {
		BizzConfig bCfg = getBizzCfg();
		if( listKey.size() <= bCfg.getMaxRdAtime() ) return multiGetCache( listKey, flag );

		List< TMapDataResult > listResults = new LinkedList<>();
		List< List< java.lang.String > > listListKeys = ZUtil.splitList( listKey, bCfg.getMaxRdAtime() );
		for( List< java.lang.String > subListKeys: listListKeys ) {
			TMapDataResult aresult = multiGetCache( subListKeys, flag );
			if( ZErrorHelper.isCustomError( aresult.error ) ) return aresult;
			listResults.add( aresult );
		}
		return MergeMapDataResult( listResults );
	}

	/**
	 * One multiGetCache request with the handle, keys and flag.
	 */
	public TMapDataResult multiGetCache( List< java.lang.String > listKey, boolean flag ) {
		BizzConfig bCfg = getBizzCfg();
		for( int retry = 0; retry < bCfg.getNRetry(); ++retry ) {
			TClientPool< StrListStrService.Client > pool = getClientPool();
			StrListStrService.Client cli = pool.borrowClient();
			if( cli == null ) return TMapDataResult_NO_CONNECTION; // NO_CONNECTION
			try {
				TMapDataResult ret = cli.multiGetCache( bCfg.getOpHandle(), listKey, flag );
				pool.returnClient( cli );
				return ret; // SUCCESS
			} catch( TTransportException ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
			} catch( TException ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return TMapDataResult_BAD_REQUEST; // BAD_REQUEST
			} catch( Exception ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return TMapDataResult_BAD_REQUEST; // BAD_REQUEST
			}
		}
		return TMapDataResult_BAD_CONNECTION; // BAD_CONNECTION
	}

	/**
	 * Retrying wrapper sending key, entry and option to ow_putEntry. Any result is ignored and
	 * success returns 0.
	 */
	public int ow_putEntry( java.lang.String key, java.lang.String entry, PutEntryOption option ) {
		BizzConfig bCfg = getBizzCfg();
		for( int retry = 0; retry < bCfg.getNRetry(); ++retry ) {
			TClientPool< StrListStrService.Client > pool = getClientPool();
			StrListStrService.Client cli = pool.borrowClient();
			if( cli == null ) return -1001; // NO_CONNECTION
			try {
				cli.ow_putEntry( bCfg.getOpHandle(), key, entry, option );
				pool.returnClient( cli );
				return 0; // SUCCESS
			} catch( TTransportException ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
			} catch( TException ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return -1003; // BAD_REQUEST
			} catch( Exception ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return -1003; // BAD_REQUEST
			}
		}
		return -1002; // BAD_CONNECTION
	}

	/**
	 * Write-limit splitter over ow_multiPutEntry. It returns the first custom error, otherwise the
	 * last failing code, otherwise 0.
	 */
	public int ow_mmultiPutEntry( List< TKeyEntry > listKeyEntry, PutEntryOption option ) {
		BizzConfig bCfg = getBizzCfg();
		if( listKeyEntry.size() <= bCfg.getMaxWrAtime() ) return ow_multiPutEntry( listKeyEntry, option );

		int lastError = 0;
		List< List< TKeyEntry > > listListKeyEntries = ZUtil.splitList( listKeyEntry, bCfg.getMaxWrAtime() );
		for( List< TKeyEntry > subListKeyEntries: listListKeyEntries ) {
			int error = ow_multiPutEntry( subListKeyEntries, option );
			if( ZErrorHelper.isCustomError(error) ) return error;
			if( ZErrorHelper.isFail(error) ) lastError = error;
		}
		return lastError;
	}

	/**
	 * One ow_multiPutEntry request for all key-entry pairs, with 0 on success.
	 */
	public int ow_multiPutEntry( List< TKeyEntry > listKeyEntry, PutEntryOption option ) {
		BizzConfig bCfg = getBizzCfg();
		for( int retry = 0; retry < bCfg.getNRetry(); ++retry ) {
			TClientPool< StrListStrService.Client > pool = getClientPool();
			StrListStrService.Client cli = pool.borrowClient();
			if( cli == null ) return -1001; // NO_CONNECTION
			try {
				cli.ow_multiPutEntry( bCfg.getOpHandle(), listKeyEntry, option );
				pool.returnClient( cli );
				return 0; // SUCCESS
			} catch( TTransportException ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
			} catch( TException ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return -1003; // BAD_REQUEST
			} catch( Exception ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return -1003; // BAD_REQUEST
			}
		}
		return -1002; // BAD_CONNECTION
	}

	/**
	 * Retrying wrapper forwarding key, entry and medFind to ow_removeEntry, with 0 on success.
	 */
	public int ow_removeEntry( java.lang.String key, java.lang.String entry, FindMed medFind ) {
		BizzConfig bCfg = getBizzCfg();
		for( int retry = 0; retry < bCfg.getNRetry(); ++retry ) {
			TClientPool< StrListStrService.Client > pool = getClientPool();
			StrListStrService.Client cli = pool.borrowClient();
			if( cli == null ) return -1001; // NO_CONNECTION
			try {
				cli.ow_removeEntry( bCfg.getOpHandle(), key, entry, medFind );
				pool.returnClient( cli );
				return 0; // SUCCESS
			} catch( TTransportException ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
			} catch( TException ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return -1003; // BAD_REQUEST
			} catch( Exception ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return -1003; // BAD_REQUEST
			}
		}
		return -1002; // BAD_CONNECTION
	}

	/**
	 * Write-limit splitter over ow_multiRemoveEntry, passing the same medFind to every chunk.
	 */
	public int ow_mmultiRemoveEntry( List< TKeyEntry > listKeyEntry, FindMed medFind ) {
		BizzConfig bCfg = getBizzCfg();
		if( listKeyEntry.size() <= bCfg.getMaxWrAtime() ) return ow_multiRemoveEntry( listKeyEntry, medFind );

		int lastError = 0;
		List< List< TKeyEntry > > listListKeyEntries = ZUtil.splitList( listKeyEntry, bCfg.getMaxWrAtime() );
		for( List< TKeyEntry > subListKeyEntries: listListKeyEntries ) {
			int error = ow_multiRemoveEntry( subListKeyEntries, medFind );
			if( ZErrorHelper.isCustomError(error) ) return error;
			if( ZErrorHelper.isFail(error) ) lastError = error;
		}
		return lastError;
	}

	/**
	 * One ow_multiRemoveEntry request carrying all pairs and medFind.
	 */
	public int ow_multiRemoveEntry( List< TKeyEntry > listKeyEntry, FindMed medFind ) {
		BizzConfig bCfg = getBizzCfg();
		for( int retry = 0; retry < bCfg.getNRetry(); ++retry ) {
			TClientPool< StrListStrService.Client > pool = getClientPool();
			StrListStrService.Client cli = pool.borrowClient();
			if( cli == null ) return -1001; // NO_CONNECTION
			try {
				cli.ow_multiRemoveEntry( bCfg.getOpHandle(), listKeyEntry, medFind );
				pool.returnClient( cli );
				return 0; // SUCCESS
			} catch( TTransportException ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
			} catch( TException ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return -1003; // BAD_REQUEST
			} catch( Exception ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return -1003; // BAD_REQUEST
			}
		}
		return -1002; // BAD_CONNECTION
	}

	/**
	 * Retrying wrapper forwarding key and sortDir to ow_sort, with 0 on success.
	 */
	public int ow_sort( java.lang.String key, SortDir sortDir ) {
		BizzConfig bCfg = getBizzCfg();
		for( int retry = 0; retry < bCfg.getNRetry(); ++retry ) {
			TClientPool< StrListStrService.Client > pool = getClientPool();
			StrListStrService.Client cli = pool.borrowClient();
			if( cli == null ) return -1001; // NO_CONNECTION
			try {
				cli.ow_sort( bCfg.getOpHandle(), key, sortDir );
				pool.returnClient( cli );
				return 0; // SUCCESS
			} catch( TTransportException ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
			} catch( TException ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return -1003; // BAD_REQUEST
			} catch( Exception ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return -1003; // BAD_REQUEST
			}
		}
		return -1002; // BAD_CONNECTION
	}

	/**
	 * Write-limit splitter over ow_multiSort using the shared sortDir. A null keys list fails on
	 * size() before any request is sent.
	 */
	public int ow_mmultiSort( List< java.lang.String > keys, SortDir sortDir ) {
		BizzConfig bCfg = getBizzCfg();
		if( keys.size() <= bCfg.getMaxWrAtime() ) return ow_multiSort( keys, sortDir );

		int lastError = 0;
		List< List< java.lang.String > > listListKeys = ZUtil.splitList( keys, bCfg.getMaxWrAtime() );
		for( List< java.lang.String > subListKeys: listListKeys ) {
			int error = ow_multiSort( subListKeys, sortDir );
			if( ZErrorHelper.isCustomError(error) ) return error;
			if( ZErrorHelper.isFail(error) ) lastError = error;
		}
		return lastError;
	}

	/**
	 * One ow_multiSort request for all keys.
	 */
	public int ow_multiSort( List< java.lang.String > keys, SortDir sortDir ) {
		BizzConfig bCfg = getBizzCfg();
		for( int retry = 0; retry < bCfg.getNRetry(); ++retry ) {
			TClientPool< StrListStrService.Client > pool = getClientPool();
			StrListStrService.Client cli = pool.borrowClient();
			if( cli == null ) return -1001; // NO_CONNECTION
			try {
				cli.ow_multiSort( bCfg.getOpHandle(), keys, sortDir );
				pool.returnClient( cli );
				return 0; // SUCCESS
			} catch( TTransportException ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
			} catch( TException ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return -1003; // BAD_REQUEST
			} catch( Exception ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return -1003; // BAD_REQUEST
			}
		}
		return -1002; // BAD_CONNECTION
	}

	/**
	 * Retrying wrapper sending key, entry, pos and isUpdate to ow_putEntryAt. pos is passed
	 * through without any range check on this side.
	 */
	public int ow_putEntryAt( java.lang.String key, java.lang.String entry, int pos, boolean isUpdate ) {
		BizzConfig bCfg = getBizzCfg();
		for( int retry = 0; retry < bCfg.getNRetry(); ++retry ) {
			TClientPool< StrListStrService.Client > pool = getClientPool();
			StrListStrService.Client cli = pool.borrowClient();
			if( cli == null ) return -1001; // NO_CONNECTION
			try {
				cli.ow_putEntryAt( bCfg.getOpHandle(), key, entry, pos, isUpdate );
				pool.returnClient( cli );
				return 0; // SUCCESS
			} catch( TTransportException ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
			} catch( TException ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return -1003; // BAD_REQUEST
			} catch( Exception ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return -1003; // BAD_REQUEST
			}
		}
		return -1002; // BAD_CONNECTION
	}

	/**
	 * Retrying wrapper for ow_removeEntryAt. pos is forwarded unchecked, and success returns 0.
	 */
	public int ow_removeEntryAt( java.lang.String key, int pos ) {
		BizzConfig bCfg = getBizzCfg();
		for( int retry = 0; retry < bCfg.getNRetry(); ++retry ) {
			TClientPool< StrListStrService.Client > pool = getClientPool();
			StrListStrService.Client cli = pool.borrowClient();
			if( cli == null ) return -1001; // NO_CONNECTION
			try {
				cli.ow_removeEntryAt( bCfg.getOpHandle(), key, pos );
				pool.returnClient( cli );
				return 0; // SUCCESS
			} catch( TTransportException ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
			} catch( TException ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return -1003; // BAD_REQUEST
			} catch( Exception ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return -1003; // BAD_REQUEST
			}
		}
		return -1002; // BAD_CONNECTION
	}

	/**
	 * Retrying wrapper returning the service's long from putEntry.
	 */
	public long putEntry( java.lang.String key, java.lang.String entry, PutEntryOption option ) {
		BizzConfig bCfg = getBizzCfg();
		for( int retry = 0; retry < bCfg.getNRetry(); ++retry ) {
			TClientPool< StrListStrService.Client > pool = getClientPool();
			StrListStrService.Client cli = pool.borrowClient();
			if( cli == null ) return -1001; // NO_CONNECTION
			try {
				long ret = cli.putEntry( bCfg.getOpHandle(), key, entry, option );
				pool.returnClient( cli );
				return ret; // SUCCESS
			} catch( TTransportException ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
			} catch( TException ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return -1003; // BAD_REQUEST
			} catch( Exception ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return -1003; // BAD_REQUEST
			}
		}
		return -1002; // BAD_CONNECTION
	}

	/**
	 * Write-limit splitter over multiPutEntry. As with mmultiPut, non-failing chunk replies are
	 * discarded and the result is 0 unless some chunk fails.
	 */
	public long mmultiPutEntry( List< TKeyEntry > listKeyEntry, PutEntryOption option ) {
		BizzConfig bCfg = getBizzCfg();
		if( listKeyEntry.size() <= bCfg.getMaxWrAtime() ) return multiPutEntry( listKeyEntry, option );

		long lastError = 0;
		List< List< TKeyEntry > > listListKeyEntries = ZUtil.splitList( listKeyEntry, bCfg.getMaxWrAtime() );
		for( List< TKeyEntry > subListKeyEntries: listListKeyEntries ) {
			long error = multiPutEntry( subListKeyEntries, option );
			if( ZErrorHelper.isCustomError(error) ) return error;
			if( ZErrorHelper.isFail(error) ) lastError = error;
		}
		return lastError;
	}

	/**
	 * One multiPutEntry request returning the remote long.
	 */
	public long multiPutEntry( List< TKeyEntry > listKeyEntry, PutEntryOption option ) {
		BizzConfig bCfg = getBizzCfg();
		for( int retry = 0; retry < bCfg.getNRetry(); ++retry ) {
			TClientPool< StrListStrService.Client > pool = getClientPool();
			StrListStrService.Client cli = pool.borrowClient();
			if( cli == null ) return -1001; // NO_CONNECTION
			try {
				long ret = cli.multiPutEntry( bCfg.getOpHandle(), listKeyEntry, option );
				pool.returnClient( cli );
				return ret; // SUCCESS
			} catch( TTransportException ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
			} catch( TException ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return -1003; // BAD_REQUEST
			} catch( Exception ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return -1003; // BAD_REQUEST
			}
		}
		return -1002; // BAD_CONNECTION
	}

	/**
	 * Retrying wrapper returning removeEntry's long for key, entry and medFind.
	 */
	public long removeEntry( java.lang.String key, java.lang.String entry, FindMed medFind ) {
		BizzConfig bCfg = getBizzCfg();
		for( int retry = 0; retry < bCfg.getNRetry(); ++retry ) {
			TClientPool< StrListStrService.Client > pool = getClientPool();
			StrListStrService.Client cli = pool.borrowClient();
			if( cli == null ) return -1001; // NO_CONNECTION
			try {
				long ret = cli.removeEntry( bCfg.getOpHandle(), key, entry, medFind );
				pool.returnClient( cli );
				return ret; // SUCCESS
			} catch( TTransportException ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
			} catch( TException ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return -1003; // BAD_REQUEST
			} catch( Exception ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return -1003; // BAD_REQUEST
			}
		}
		return -1002; // BAD_CONNECTION
	}

	/**
	 * Write-limit splitter over multiRemoveEntry with the usual early stop and last-failure
	 * result.
	 */
	public long mmultiRemoveEntry( List< TKeyEntry > listKeyEntry, FindMed medFind ) {
		BizzConfig bCfg = getBizzCfg();
		if( listKeyEntry.size() <= bCfg.getMaxWrAtime() ) return multiRemoveEntry( listKeyEntry, medFind );

		long lastError = 0;
		List< List< TKeyEntry > > listListKeyEntries = ZUtil.splitList( listKeyEntry, bCfg.getMaxWrAtime() );
		for( List< TKeyEntry > subListKeyEntries: listListKeyEntries ) {
			long error = multiRemoveEntry( subListKeyEntries, medFind );
			if( ZErrorHelper.isCustomError(error) ) return error;
			if( ZErrorHelper.isFail(error) ) lastError = error;
		}
		return lastError;
	}

	/**
	 * One multiRemoveEntry request returning the remote long.
	 */
	public long multiRemoveEntry( List< TKeyEntry > listKeyEntry, FindMed medFind ) {
		BizzConfig bCfg = getBizzCfg();
		for( int retry = 0; retry < bCfg.getNRetry(); ++retry ) {
			TClientPool< StrListStrService.Client > pool = getClientPool();
			StrListStrService.Client cli = pool.borrowClient();
			if( cli == null ) return -1001; // NO_CONNECTION
			try {
				long ret = cli.multiRemoveEntry( bCfg.getOpHandle(), listKeyEntry, medFind );
				pool.returnClient( cli );
				return ret; // SUCCESS
			} catch( TTransportException ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
			} catch( TException ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return -1003; // BAD_REQUEST
			} catch( Exception ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return -1003; // BAD_REQUEST
			}
		}
		return -1002; // BAD_CONNECTION
	}

	/**
	 * Retrying wrapper returning sort's long for the key and sortDir.
	 */
	public long sort( java.lang.String key, SortDir sortDir ) {
		BizzConfig bCfg = getBizzCfg();
		for( int retry = 0; retry < bCfg.getNRetry(); ++retry ) {
			TClientPool< StrListStrService.Client > pool = getClientPool();
			StrListStrService.Client cli = pool.borrowClient();
			if( cli == null ) return -1001; // NO_CONNECTION
			try {
				long ret = cli.sort( bCfg.getOpHandle(), key, sortDir );
				pool.returnClient( cli );
				return ret; // SUCCESS
			} catch( TTransportException ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
			} catch( TException ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return -1003; // BAD_REQUEST
			} catch( Exception ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return -1003; // BAD_REQUEST
			}
		}
		return -1002; // BAD_CONNECTION
	}

	/**
	 * Write-limit splitter over multiSort sharing sortDir across chunks.
	 */
	public long mmultiSort( List< java.lang.String > keys, SortDir sortDir ) {
		BizzConfig bCfg = getBizzCfg();
		if( keys.size() <= bCfg.getMaxWrAtime() ) return multiSort( keys, sortDir );

		long lastError = 0;
		List< List< java.lang.String > > listListKeys = ZUtil.splitList( keys, bCfg.getMaxWrAtime() );
		for( List< java.lang.String > subListKeys: listListKeys ) {
			long error = multiSort( subListKeys, sortDir );
			if( ZErrorHelper.isCustomError(error) ) return error;
			if( ZErrorHelper.isFail(error) ) lastError = error;
		}
		return lastError;
	}

	/**
	 * One multiSort request returning the remote long.
	 */
	public long multiSort( List< java.lang.String > keys, SortDir sortDir ) {
		BizzConfig bCfg = getBizzCfg();
		for( int retry = 0; retry < bCfg.getNRetry(); ++retry ) {
			TClientPool< StrListStrService.Client > pool = getClientPool();
			StrListStrService.Client cli = pool.borrowClient();
			if( cli == null ) return -1001; // NO_CONNECTION
			try {
				long ret = cli.multiSort( bCfg.getOpHandle(), keys, sortDir );
				pool.returnClient( cli );
				return ret; // SUCCESS
			} catch( TTransportException ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
			} catch( TException ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return -1003; // BAD_REQUEST
			} catch( Exception ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return -1003; // BAD_REQUEST
			}
		}
		return -1002; // BAD_CONNECTION
	}

	/**
	 * Retrying wrapper returning putEntryAt's long, with pos and isUpdate passed through
	 * unchanged.
	 */
	public long putEntryAt( java.lang.String key, java.lang.String entry, int pos, boolean isUpdate ) {
		BizzConfig bCfg = getBizzCfg();
		for( int retry = 0; retry < bCfg.getNRetry(); ++retry ) {
			TClientPool< StrListStrService.Client > pool = getClientPool();
			StrListStrService.Client cli = pool.borrowClient();
			if( cli == null ) return -1001; // NO_CONNECTION
			try {
				long ret = cli.putEntryAt( bCfg.getOpHandle(), key, entry, pos, isUpdate );
				pool.returnClient( cli );
				return ret; // SUCCESS
			} catch( TTransportException ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
			} catch( TException ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return -1003; // BAD_REQUEST
			} catch( Exception ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return -1003; // BAD_REQUEST
			}
		}
		return -1002; // BAD_CONNECTION
	}

	/**
	 * Retrying wrapper returning removeEntryAt's long for the key and position.
	 */
	public long removeEntryAt( java.lang.String key, int pos ) {
		BizzConfig bCfg = getBizzCfg();
		for( int retry = 0; retry < bCfg.getNRetry(); ++retry ) {
			TClientPool< StrListStrService.Client > pool = getClientPool();
			StrListStrService.Client cli = pool.borrowClient();
			if( cli == null ) return -1001; // NO_CONNECTION
			try {
				long ret = cli.removeEntryAt( bCfg.getOpHandle(), key, pos );
				pool.returnClient( cli );
				return ret; // SUCCESS
			} catch( TTransportException ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
			} catch( TException ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return -1003; // BAD_REQUEST
			} catch( Exception ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return -1003; // BAD_REQUEST
			}
		}
		return -1002; // BAD_CONNECTION
	}

	/**
	 * Retrying wrapper returning syn_putEntry's int.
	 */
	public int syn_putEntry( java.lang.String key, java.lang.String entry, PutEntryOption option ) {
		BizzConfig bCfg = getBizzCfg();
		for( int retry = 0; retry < bCfg.getNRetry(); ++retry ) {
			TClientPool< StrListStrService.Client > pool = getClientPool();
			StrListStrService.Client cli = pool.borrowClient();
			if( cli == null ) return -1001; // NO_CONNECTION
			try {
				int ret = cli.syn_putEntry( bCfg.getOpHandle(), key, entry, option );
				pool.returnClient( cli );
				return ret; // SUCCESS
			} catch( TTransportException ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
			} catch( TException ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return -1003; // BAD_REQUEST
			} catch( Exception ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return -1003; // BAD_REQUEST
			}
		}
		return -1002; // BAD_CONNECTION
	}

	/**
	 * Write-limit splitter over syn_multiPutEntry, merging chunk replies with MergeMapErrorResult.
	 */
	public TMapErrorResult syn_mmultiPutEntry( List< TKeyEntry > listKeyEntry, PutEntryOption option ) {
		BizzConfig bCfg = getBizzCfg();
		if( listKeyEntry.size() <= bCfg.getMaxWrAtime() ) return syn_multiPutEntry( listKeyEntry, option );

		List< TMapErrorResult > listResults = new LinkedList<>();
		List< List< TKeyEntry > > listListKeyEntries = ZUtil.splitList( listKeyEntry, bCfg.getMaxWrAtime() );
		for( List< TKeyEntry > subListKeyEntries: listListKeyEntries ) {
			TMapErrorResult aresult = syn_multiPutEntry( subListKeyEntries, option );
			if( ZErrorHelper.isCustomError( aresult.error ) ) return aresult;
			listResults.add( aresult );
		}
		return MergeMapErrorResult( listResults );
	}

	/**
	 * One syn_multiPutEntry request returning a TMapErrorResult.
	 */
	public TMapErrorResult syn_multiPutEntry( List< TKeyEntry > listKeyEntry, PutEntryOption option ) {
		BizzConfig bCfg = getBizzCfg();
		for( int retry = 0; retry < bCfg.getNRetry(); ++retry ) {
			TClientPool< StrListStrService.Client > pool = getClientPool();
			StrListStrService.Client cli = pool.borrowClient();
			if( cli == null ) return TMapErrorResult_NO_CONNECTION; // NO_CONNECTION
			try {
				TMapErrorResult ret = cli.syn_multiPutEntry( bCfg.getOpHandle(), listKeyEntry, option );
				pool.returnClient( cli );
				return ret; // SUCCESS
			} catch( TTransportException ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
			} catch( TException ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return TMapErrorResult_BAD_REQUEST; // BAD_REQUEST
			} catch( Exception ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return TMapErrorResult_BAD_REQUEST; // BAD_REQUEST
			}
		}
		return TMapErrorResult_BAD_CONNECTION; // BAD_CONNECTION
	}

	/**
	 * Retrying wrapper returning syn_removeEntry's int for key, entry and medFind.
	 */
	public int syn_removeEntry( java.lang.String key, java.lang.String entry, FindMed medFind ) {
		BizzConfig bCfg = getBizzCfg();
		for( int retry = 0; retry < bCfg.getNRetry(); ++retry ) {
			TClientPool< StrListStrService.Client > pool = getClientPool();
			StrListStrService.Client cli = pool.borrowClient();
			if( cli == null ) return -1001; // NO_CONNECTION
			try {
				int ret = cli.syn_removeEntry( bCfg.getOpHandle(), key, entry, medFind );
				pool.returnClient( cli );
				return ret; // SUCCESS
			} catch( TTransportException ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
			} catch( TException ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return -1003; // BAD_REQUEST
			} catch( Exception ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return -1003; // BAD_REQUEST
			}
		}
		return -1002; // BAD_CONNECTION
	}

	/**
	 * Write-limit splitter over syn_multiRemoveEntry with a shared medFind, merging replies unless
	 * a custom error ends the batch.
	 */
	public TMapErrorResult syn_mmultiRemoveEntry( List< TKeyEntry > listKeyEntry, FindMed medFind ) {
		BizzConfig bCfg = getBizzCfg();
		if( listKeyEntry.size() <= bCfg.getMaxWrAtime() ) return syn_multiRemoveEntry( listKeyEntry, medFind );

		List< TMapErrorResult > listResults = new LinkedList<>();
		List< List< TKeyEntry > > listListKeyEntries = ZUtil.splitList( listKeyEntry, bCfg.getMaxWrAtime() );
		for( List< TKeyEntry > subListKeyEntries: listListKeyEntries ) {
			TMapErrorResult aresult = syn_multiRemoveEntry( subListKeyEntries, medFind );
			if( ZErrorHelper.isCustomError( aresult.error ) ) return aresult;
			listResults.add( aresult );
		}
		return MergeMapErrorResult( listResults );
	}

	/**
	 * One syn_multiRemoveEntry request returning a TMapErrorResult or a shared constant.
	 */
	public TMapErrorResult syn_multiRemoveEntry( List< TKeyEntry > listKeyEntry, FindMed medFind ) {
		BizzConfig bCfg = getBizzCfg();
		for( int retry = 0; retry < bCfg.getNRetry(); ++retry ) {
			TClientPool< StrListStrService.Client > pool = getClientPool();
			StrListStrService.Client cli = pool.borrowClient();
			if( cli == null ) return TMapErrorResult_NO_CONNECTION; // NO_CONNECTION
			try {
				TMapErrorResult ret = cli.syn_multiRemoveEntry( bCfg.getOpHandle(), listKeyEntry, medFind );
				pool.returnClient( cli );
				return ret; // SUCCESS
			} catch( TTransportException ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
			} catch( TException ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return TMapErrorResult_BAD_REQUEST; // BAD_REQUEST
			} catch( Exception ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return TMapErrorResult_BAD_REQUEST; // BAD_REQUEST
			}
		}
		return TMapErrorResult_BAD_CONNECTION; // BAD_CONNECTION
	}

	/**
	 * Retrying wrapper returning syn_sort's int for the key and sortDir.
	 */
	public int syn_sort( java.lang.String key, SortDir sortDir ) {
		BizzConfig bCfg = getBizzCfg();
		for( int retry = 0; retry < bCfg.getNRetry(); ++retry ) {
			TClientPool< StrListStrService.Client > pool = getClientPool();
			StrListStrService.Client cli = pool.borrowClient();
			if( cli == null ) return -1001; // NO_CONNECTION
			try {
				int ret = cli.syn_sort( bCfg.getOpHandle(), key, sortDir );
				pool.returnClient( cli );
				return ret; // SUCCESS
			} catch( TTransportException ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
			} catch( TException ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return -1003; // BAD_REQUEST
			} catch( Exception ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return -1003; // BAD_REQUEST
			}
		}
		return -1002; // BAD_CONNECTION
	}

	/**
	 * Write-limit splitter over syn_multiSort, merging chunk replies with MergeMapErrorResult.
	 */
	public TMapErrorResult syn_mmultiSort( List< java.lang.String > keys, SortDir sortDir ) {
		BizzConfig bCfg = getBizzCfg();
		if( keys.size() <= bCfg.getMaxWrAtime() ) return syn_multiSort( keys, sortDir );

		List< TMapErrorResult > listResults = new LinkedList<>();
		List< List< java.lang.String > > listListKeys = ZUtil.splitList( keys, bCfg.getMaxWrAtime() );
		for( List< java.lang.String > subListKeys: listListKeys ) {
			TMapErrorResult aresult = syn_multiSort( subListKeys, sortDir );
			if( ZErrorHelper.isCustomError( aresult.error ) ) return aresult;
			listResults.add( aresult );
		}
		return MergeMapErrorResult( listResults );
	}

	/**
	 * One syn_multiSort request for all keys.
	 */
	public TMapErrorResult syn_multiSort( List< java.lang.String > keys, SortDir sortDir ) {
		BizzConfig bCfg = getBizzCfg();
		for( int retry = 0; retry < bCfg.getNRetry(); ++retry ) {
			TClientPool< StrListStrService.Client > pool = getClientPool();
			StrListStrService.Client cli = pool.borrowClient();
			if( cli == null ) return TMapErrorResult_NO_CONNECTION; // NO_CONNECTION
			try {
				TMapErrorResult ret = cli.syn_multiSort( bCfg.getOpHandle(), keys, sortDir );
				pool.returnClient( cli );
				return ret; // SUCCESS
			} catch( TTransportException ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
			} catch( TException ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return TMapErrorResult_BAD_REQUEST; // BAD_REQUEST
			} catch( Exception ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return TMapErrorResult_BAD_REQUEST; // BAD_REQUEST
			}
		}
		return TMapErrorResult_BAD_CONNECTION; // BAD_CONNECTION
	}

	/**
	 * Retrying wrapper returning syn_putEntryAt's int, forwarding pos and isUpdate as given.
	 */
	public int syn_putEntryAt( java.lang.String key, java.lang.String entry, int pos, boolean isUpdate ) {
		BizzConfig bCfg = getBizzCfg();
		for( int retry = 0; retry < bCfg.getNRetry(); ++retry ) {
			TClientPool< StrListStrService.Client > pool = getClientPool();
			StrListStrService.Client cli = pool.borrowClient();
			if( cli == null ) return -1001; // NO_CONNECTION
			try {
				int ret = cli.syn_putEntryAt( bCfg.getOpHandle(), key, entry, pos, isUpdate );
				pool.returnClient( cli );
				return ret; // SUCCESS
			} catch( TTransportException ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
			} catch( TException ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return -1003; // BAD_REQUEST
			} catch( Exception ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return -1003; // BAD_REQUEST
			}
		}
		return -1002; // BAD_CONNECTION
	}

	/**
	 * Retrying wrapper returning syn_removeEntryAt's int for the key and pos.
	 */
	public int syn_removeEntryAt( java.lang.String key, int pos ) {
		BizzConfig bCfg = getBizzCfg();
		for( int retry = 0; retry < bCfg.getNRetry(); ++retry ) {
			TClientPool< StrListStrService.Client > pool = getClientPool();
			StrListStrService.Client cli = pool.borrowClient();
			if( cli == null ) return -1001; // NO_CONNECTION
			try {
				int ret = cli.syn_removeEntryAt( bCfg.getOpHandle(), key, pos );
				pool.returnClient( cli );
				return ret; // SUCCESS
			} catch( TTransportException ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
			} catch( TException ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return -1003; // BAD_REQUEST
			} catch( Exception ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return -1003; // BAD_REQUEST
			}
		}
		return -1002; // BAD_CONNECTION
	}

	/**
	 * Retrying wrapper returning the service's TEntryResult from syn_popEntryAt, or a shared
	 * TEntryResult constant on failure.
	 */
	public TEntryResult syn_popEntryAt( java.lang.String key, int pos ) {
		BizzConfig bCfg = getBizzCfg();
		for( int retry = 0; retry < bCfg.getNRetry(); ++retry ) {
			TClientPool< StrListStrService.Client > pool = getClientPool();
			StrListStrService.Client cli = pool.borrowClient();
			if( cli == null ) return TEntryResult_NO_CONNECTION; // NO_CONNECTION
			try {
				TEntryResult ret = cli.syn_popEntryAt( bCfg.getOpHandle(), key, pos );
				pool.returnClient( cli );
				return ret; // SUCCESS
			} catch( TTransportException ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
			} catch( TException ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return TEntryResult_BAD_REQUEST; // BAD_REQUEST
			} catch( Exception ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return TEntryResult_BAD_REQUEST; // BAD_REQUEST
			}
		}
		return TEntryResult_BAD_CONNECTION; // BAD_CONNECTION
	}

	/**
	 * Retrying wrapper forwarding key, pos and count to getSlice. Neither number is checked here,
	 * so any range handling is left to the service.
	 */
	public TValueResult getSlice( java.lang.String key, int pos, int count ) {
		BizzConfig bCfg = getBizzCfg();
		for( int retry = 0; retry < bCfg.getNRetry(); ++retry ) {
			TClientPool< StrListStrService.Client > pool = getClientPool();
			StrListStrService.Client cli = pool.borrowClient();
			if( cli == null ) return TValueResult_NO_CONNECTION; // NO_CONNECTION
			try {
				TValueResult ret = cli.getSlice( bCfg.getOpHandle(), key, pos, count );
				pool.returnClient( cli );
				return ret; // SUCCESS
			} catch( TTransportException ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
			} catch( TException ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return TValueResult_BAD_REQUEST; // BAD_REQUEST
			} catch( Exception ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return TValueResult_BAD_REQUEST; // BAD_REQUEST
			}
		}
		return TValueResult_BAD_CONNECTION; // BAD_CONNECTION
	}

	/**
	 * Same as getSlice but calls rgetSlice with the same arguments and failure constants.
	 */
	public TValueResult rgetSlice( java.lang.String key, int pos, int count ) {
		BizzConfig bCfg = getBizzCfg();
		for( int retry = 0; retry < bCfg.getNRetry(); ++retry ) {
			TClientPool< StrListStrService.Client > pool = getClientPool();
			StrListStrService.Client cli = pool.borrowClient();
			if( cli == null ) return TValueResult_NO_CONNECTION; // NO_CONNECTION
			try {
				TValueResult ret = cli.rgetSlice( bCfg.getOpHandle(), key, pos, count );
				pool.returnClient( cli );
				return ret; // SUCCESS
			} catch( TTransportException ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
			} catch( TException ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return TValueResult_BAD_REQUEST; // BAD_REQUEST
			} catch( Exception ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return TValueResult_BAD_REQUEST; // BAD_REQUEST
			}
		}
		return TValueResult_BAD_CONNECTION; // BAD_CONNECTION
	}

	/**
	 * Retrying wrapper forwarding key, entry, pos and count to getSliceFrom and returning its
	 * TValueResult.
	 */
	public TValueResult getSliceFrom( java.lang.String key, java.lang.String entry, int pos, int count ) {
		BizzConfig bCfg = getBizzCfg();
		for( int retry = 0; retry < bCfg.getNRetry(); ++retry ) {
			TClientPool< StrListStrService.Client > pool = getClientPool();
			StrListStrService.Client cli = pool.borrowClient();
			if( cli == null ) return TValueResult_NO_CONNECTION; // NO_CONNECTION
			try {
				TValueResult ret = cli.getSliceFrom( bCfg.getOpHandle(), key, entry, pos, count );
				pool.returnClient( cli );
				return ret; // SUCCESS
			} catch( TTransportException ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
			} catch( TException ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return TValueResult_BAD_REQUEST; // BAD_REQUEST
			} catch( Exception ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return TValueResult_BAD_REQUEST; // BAD_REQUEST
			}
		}
		return TValueResult_BAD_CONNECTION; // BAD_CONNECTION
	}

	/**
	 * Forwards the same four arguments to rgetSliceFrom and returns its TValueResult or a shared
	 * constant.
	 */
	public TValueResult rgetSliceFrom( java.lang.String key, java.lang.String entry, int pos, int count ) {
		BizzConfig bCfg = getBizzCfg();
		for( int retry = 0; retry < bCfg.getNRetry(); ++retry ) {
			TClientPool< StrListStrService.Client > pool = getClientPool();
			StrListStrService.Client cli = pool.borrowClient();
			if( cli == null ) return TValueResult_NO_CONNECTION; // NO_CONNECTION
			try {
				TValueResult ret = cli.rgetSliceFrom( bCfg.getOpHandle(), key, entry, pos, count );
				pool.returnClient( cli );
				return ret; // SUCCESS
			} catch( TTransportException ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
			} catch( TException ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return TValueResult_BAD_REQUEST; // BAD_REQUEST
			} catch( Exception ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return TValueResult_BAD_REQUEST; // BAD_REQUEST
			}
		}
		return TValueResult_BAD_CONNECTION; // BAD_CONNECTION
	}

	/**
	 * Retrying wrapper returning hasEntry's int. The service reply and the local failure codes
	 * share one int range.
	 */
	public int hasEntry( java.lang.String key, java.lang.String entry ) {
		BizzConfig bCfg = getBizzCfg();
		for( int retry = 0; retry < bCfg.getNRetry(); ++retry ) {
			TClientPool< StrListStrService.Client > pool = getClientPool();
			StrListStrService.Client cli = pool.borrowClient();
			if( cli == null ) return -1001; // NO_CONNECTION
			try {
				int ret = cli.hasEntry( bCfg.getOpHandle(), key, entry );
				pool.returnClient( cli );
				return ret; // SUCCESS
			} catch( TTransportException ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
			} catch( TException ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return -1003; // BAD_REQUEST
			} catch( Exception ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return -1003; // BAD_REQUEST
			}
		}
		return -1002; // BAD_CONNECTION
	}

	/**
	 * Retrying wrapper returning getCountEntries' int. A local failure shows up as -1001, -1002 or
	 * -1003 instead of a count.
	 */
	public int getCountEntries( java.lang.String key ) {
		BizzConfig bCfg = getBizzCfg();
		for( int retry = 0; retry < bCfg.getNRetry(); ++retry ) {
			TClientPool< StrListStrService.Client > pool = getClientPool();
			StrListStrService.Client cli = pool.borrowClient();
			if( cli == null ) return -1001; // NO_CONNECTION
			try {
				int ret = cli.getCountEntries( bCfg.getOpHandle(), key );
				pool.returnClient( cli );
				return ret; // SUCCESS
			} catch( TTransportException ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
			} catch( TException ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return -1003; // BAD_REQUEST
			} catch( Exception ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return -1003; // BAD_REQUEST
			}
		}
		return -1002; // BAD_CONNECTION
	}

	/**
	 * Retrying wrapper forwarding key, entry, count and beforeCount to getSliceGreaterFrom.
	 */
	public TValueResult getSliceGreaterFrom( java.lang.String key, java.lang.String entry, int count, int beforeCount ) {
		BizzConfig bCfg = getBizzCfg();
		for( int retry = 0; retry < bCfg.getNRetry(); ++retry ) {
			TClientPool< StrListStrService.Client > pool = getClientPool();
			StrListStrService.Client cli = pool.borrowClient();
			if( cli == null ) return TValueResult_NO_CONNECTION; // NO_CONNECTION
			try {
				TValueResult ret = cli.getSliceGreaterFrom( bCfg.getOpHandle(), key, entry, count, beforeCount );
				pool.returnClient( cli );
				return ret; // SUCCESS
			} catch( TTransportException ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
			} catch( TException ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return TValueResult_BAD_REQUEST; // BAD_REQUEST
			} catch( Exception ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return TValueResult_BAD_REQUEST; // BAD_REQUEST
			}
		}
		return TValueResult_BAD_CONNECTION; // BAD_CONNECTION
	}

	/**
	 * Read-limit splitter over multiGetSlice. The same pos and count apply to every key in every
	 * chunk, and the replies are merged with MergeMapDataResult.
	 */
	public TMapDataResult mmultiGetSlice( List< java.lang.String > keys, int pos, int count ) {
		BizzConfig bCfg = getBizzCfg();
		if( keys.size() <= bCfg.getMaxRdAtime() ) return multiGetSlice( keys, pos, count );

		List< TMapDataResult > listResults = new LinkedList<>();
		List< List< java.lang.String > > listListKeys = ZUtil.splitList( keys, bCfg.getMaxRdAtime() );
		for( List< java.lang.String > subListKeys: listListKeys ) {
			TMapDataResult aresult = multiGetSlice( subListKeys, pos, count );
			if( ZErrorHelper.isCustomError( aresult.error ) ) return aresult;
			listResults.add( aresult );
		}
		return MergeMapDataResult( listResults );
	}

	/**
	 * One multiGetSlice request carrying all keys with a shared pos and count.
	 */
	public TMapDataResult multiGetSlice( List< java.lang.String > keys, int pos, int count ) {
		BizzConfig bCfg = getBizzCfg();
		for( int retry = 0; retry < bCfg.getNRetry(); ++retry ) {
			TClientPool< StrListStrService.Client > pool = getClientPool();
			StrListStrService.Client cli = pool.borrowClient();
			if( cli == null ) return TMapDataResult_NO_CONNECTION; // NO_CONNECTION
			try {
				TMapDataResult ret = cli.multiGetSlice( bCfg.getOpHandle(), keys, pos, count );
				pool.returnClient( cli );
				return ret; // SUCCESS
			} catch( TTransportException ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
			} catch( TException ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return TMapDataResult_BAD_REQUEST; // BAD_REQUEST
			} catch( Exception ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return TMapDataResult_BAD_REQUEST; // BAD_REQUEST
			}
		}
		return TMapDataResult_BAD_CONNECTION; // BAD_CONNECTION
	}

	/**
	 * Read-limit splitter over rmultiGetSlice, the reverse-named counterpart of mmultiGetSlice,
	 * with the same merge and early stop.
	 */
	public TMapDataResult rmmultiGetSlice( List< java.lang.String > keys, int pos, int count ) {
		BizzConfig bCfg = getBizzCfg();
		if( keys.size() <= bCfg.getMaxRdAtime() ) return rmultiGetSlice( keys, pos, count );

		List< TMapDataResult > listResults = new LinkedList<>();
		List< List< java.lang.String > > listListKeys = ZUtil.splitList( keys, bCfg.getMaxRdAtime() );
		for( List< java.lang.String > subListKeys: listListKeys ) {
			TMapDataResult aresult = rmultiGetSlice( subListKeys, pos, count );
			if( ZErrorHelper.isCustomError( aresult.error ) ) return aresult;
			listResults.add( aresult );
		}
		return MergeMapDataResult( listResults );
	}

	/**
	 * One rmultiGetSlice request for all keys.
	 */
	public TMapDataResult rmultiGetSlice( List< java.lang.String > keys, int pos, int count ) {
		BizzConfig bCfg = getBizzCfg();
		for( int retry = 0; retry < bCfg.getNRetry(); ++retry ) {
			TClientPool< StrListStrService.Client > pool = getClientPool();
			StrListStrService.Client cli = pool.borrowClient();
			if( cli == null ) return TMapDataResult_NO_CONNECTION; // NO_CONNECTION
			try {
				TMapDataResult ret = cli.rmultiGetSlice( bCfg.getOpHandle(), keys, pos, count );
				pool.returnClient( cli );
				return ret; // SUCCESS
			} catch( TTransportException ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
			} catch( TException ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return TMapDataResult_BAD_REQUEST; // BAD_REQUEST
			} catch( Exception ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return TMapDataResult_BAD_REQUEST; // BAD_REQUEST
			}
		}
		return TMapDataResult_BAD_CONNECTION; // BAD_CONNECTION
	}

	/**
	 * Splits the entries list, not a key list, by the read limit; each chunk asks hasEntries about
	 * the same key. The replies are merged with MergeValueResult, so the returned value's entries
	 * are the chunks' entries concatenated in chunk order.
	 */
	public TValueResult hasMEntries( java.lang.String key, List< java.lang.String > entries ) {
		BizzConfig bCfg = getBizzCfg();
		// For example, with a read limit of 2 and entries [x, y, z], this check fails; splitList
		// then produces the chunks and each one triggers its own hasEntries call.
		if( entries.size() <= bCfg.getMaxRdAtime() ) return hasEntries( key, entries );

		List< TValueResult > listResults = new LinkedList<>();
		List< List< java.lang.String > > listEntries = ZUtil.splitList( entries, bCfg.getMaxRdAtime() );
		for( List< java.lang.String > subEntries: listEntries ) {
			TValueResult aresult = hasEntries( key, subEntries );
			if( ZErrorHelper.isCustomError( aresult.error ) ) return aresult;
			listResults.add( aresult );
		}
		return MergeValueResult( listResults );
	}

	/**
	 * One hasEntries request for the key and all the given entries.
	 */
	public TValueResult hasEntries( java.lang.String key, List< java.lang.String > entries ) {
		BizzConfig bCfg = getBizzCfg();
		for( int retry = 0; retry < bCfg.getNRetry(); ++retry ) {
			TClientPool< StrListStrService.Client > pool = getClientPool();
			StrListStrService.Client cli = pool.borrowClient();
			if( cli == null ) return TValueResult_NO_CONNECTION; // NO_CONNECTION
			try {
				TValueResult ret = cli.hasEntries( bCfg.getOpHandle(), key, entries );
				pool.returnClient( cli );
				return ret; // SUCCESS
			} catch( TTransportException ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
			} catch( TException ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return TValueResult_BAD_REQUEST; // BAD_REQUEST
			} catch( Exception ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return TValueResult_BAD_REQUEST; // BAD_REQUEST
			}
		}
		return TValueResult_BAD_CONNECTION; // BAD_CONNECTION
	}

	/**
	 * Read-limit splitter over multiGetCountEntries, merging count maps and error maps through
	 * MergeMapCountResult.
	 */
	public TMapCountResult mmultiGetCountEntries( List< java.lang.String > keys ) {
		BizzConfig bCfg = getBizzCfg();
		if( keys.size() <= bCfg.getMaxRdAtime() ) return multiGetCountEntries( keys );

		List< TMapCountResult > listResults = new LinkedList<>();
		List< List< java.lang.String > > listListKeys = ZUtil.splitList( keys, bCfg.getMaxRdAtime() );
		for( List< java.lang.String > subListKeys: listListKeys ) {
			TMapCountResult aresult = multiGetCountEntries( subListKeys );
			if( ZErrorHelper.isCustomError( aresult.error ) ) return aresult;
			listResults.add( aresult );
		}
		return MergeMapCountResult( listResults );
	}

	/**
	 * One multiGetCountEntries request returning a TMapCountResult, or a shared TMapCountResult
	 * constant on failure.
	 */
	public TMapCountResult multiGetCountEntries( List< java.lang.String > keys ) {
		BizzConfig bCfg = getBizzCfg();
		for( int retry = 0; retry < bCfg.getNRetry(); ++retry ) {
			TClientPool< StrListStrService.Client > pool = getClientPool();
			StrListStrService.Client cli = pool.borrowClient();
			if( cli == null ) return TMapCountResult_NO_CONNECTION; // NO_CONNECTION
			try {
				TMapCountResult ret = cli.multiGetCountEntries( bCfg.getOpHandle(), keys );
				pool.returnClient( cli );
				return ret; // SUCCESS
			} catch( TTransportException ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
			} catch( TException ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return TMapCountResult_BAD_REQUEST; // BAD_REQUEST
			} catch( Exception ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return TMapCountResult_BAD_REQUEST; // BAD_REQUEST
			}
		}
		return TMapCountResult_BAD_CONNECTION; // BAD_CONNECTION
	}

	/**
	 * Splits keys by the read limit and asks each chunk whether the one entry is present. The
	 * chunk key lists are joined by MergeListKeyResult in chunk order, unless a custom error ends
	 * the batch early.
	 */
	public TListKeyResult hasEntryInMKeys( java.lang.String entry, List< java.lang.String > keys ) {
		BizzConfig bCfg = getBizzCfg();
		if( keys.size() <= bCfg.getMaxRdAtime() ) return hasEntryInKeys( entry, keys );

		List< TListKeyResult > listResults = new LinkedList<>();
		List< List< java.lang.String > > listListKeys = ZUtil.splitList( keys, bCfg.getMaxRdAtime() );
		for( List< java.lang.String > subListKeys: listListKeys ) {
			TListKeyResult aresult = hasEntryInKeys( entry, subListKeys );
			if( ZErrorHelper.isCustomError( aresult.error ) ) return aresult;
			listResults.add( aresult );
		}
		return MergeListKeyResult( listResults );
	}

	/**
	 * One hasEntryInKeys request sending the entry and the whole key list, with shared
	 * TListKeyResult constants for failures.
	 */
	public TListKeyResult hasEntryInKeys( java.lang.String entry, List< java.lang.String > keys ) {
		BizzConfig bCfg = getBizzCfg();
		for( int retry = 0; retry < bCfg.getNRetry(); ++retry ) {
			TClientPool< StrListStrService.Client > pool = getClientPool();
			StrListStrService.Client cli = pool.borrowClient();
			if( cli == null ) return TListKeyResult_NO_CONNECTION; // NO_CONNECTION
			try {
				TListKeyResult ret = cli.hasEntryInKeys( bCfg.getOpHandle(), entry, keys );
				pool.returnClient( cli );
				return ret; // SUCCESS
			} catch( TTransportException ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
			} catch( TException ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return TListKeyResult_BAD_REQUEST; // BAD_REQUEST
			} catch( Exception ex ) {
				pool.invalidateClient( cli, ex );
				Log( Priority.ERROR, ex, retry );
				return TListKeyResult_BAD_REQUEST; // BAD_REQUEST
			}
		}
		return TListKeyResult_BAD_CONNECTION; // BAD_CONNECTION
	}

}
