/*
 * Wraps a pooled Thrift ZSessionDB2Service client so that remote failures come back as return
 * values rather than exceptions. Each remote method borrows a client from the pool registered
 * under this instance's name and makes one remote call. It then returns the client to the pool, or
 * invalidates it after an exception. Transport errors are retried up to the configured count where
 * a retry loop exists; other errors end the call with a bad-request code or result object. The
 * mmulti methods cut long lists into chunks by a configured read or write limit, send each chunk
 * through the matching multi method, and reduce the chunk results to one code or one merged map
 * result. Session helpers build typed getting, creating or removing requests and send them through
 * a few protected calls.
 */
package com.quadeno.zing.zsessiondb2.thrift.wrapper;

import com.quadeno.zing.common.ZErrorHelper;
import com.quadeno.zing.common.ZUtil;
import com.quadeno.zing.logger.ZLogger;
import com.quadeno.zing.thriftpool.TClientPool;
import com.quadeno.zing.thriftpool.ZClientPoolUtil;
import com.quadeno.zing.zcommon.thrift.PutPolicy;
import com.quadeno.zing.zcommon.thrift.TAppConnInfo;
import com.quadeno.zing.zcommon.thrift.TAppInfo;
import com.quadeno.zing.zcommon.thrift.TServiceState;
import com.quadeno.zing.zsessiondb2.thrift.CreateSessionType;
import com.quadeno.zing.zsessiondb2.thrift.GetSessionType;
import com.quadeno.zing.zsessiondb2.thrift.RemoveSessionType;
import com.quadeno.zing.zsessiondb2.thrift.TData;
import com.quadeno.zing.zsessiondb2.thrift.TMapDataResult;
import com.quadeno.zing.zsessiondb2.thrift.TMapErrorResult;
import com.quadeno.zing.zsessiondb2.thrift.TPairKey;
import com.quadeno.zing.zsessiondb2.thrift.TValue;
import com.quadeno.zing.zsessiondb2.thrift.TValueFields;
import com.quadeno.zing.zsessiondb2.thrift.TValueResult;
import com.quadeno.zing.zsessiondb2.thrift.ZSession;
import com.quadeno.zing.zsessiondb2.thrift.ZSessionCreatingInfo;
import com.quadeno.zing.zsessiondb2.thrift.ZSessionDB2Service;
import com.quadeno.zing.zsessiondb2.thrift.ZSessionDB2Version;
import com.quadeno.zing.zsessiondb2.thrift.ZSessionGettingInfo;
import com.quadeno.zing.zsessiondb2.thrift.ZSessionIDResult;
import com.quadeno.zing.zsessiondb2.thrift.ZSessionRemovingInfo;
import com.quadeno.zing.zsessiondb2.thrift.ZSessionResult;

import java.util.LinkedList;
import java.util.List;

import org.apache.log4j.Logger;
import org.apache.log4j.Priority;
import org.apache.thrift.TException;
import org.apache.thrift.transport.TTransportException;

/**
 * One instance serves one pool name; the constructor does all pool setup, so an instance is usable
 * as soon as it is built. Per-call state lives in locals, and the only instance field read after
 * construction is the cached business config.
 */
public class ZSessionDB2V2Client
{
    /**
     * Key passed with _name to every ZClientPoolUtil call, so pools and config are looked up per
     * class plus name.
     */
    private static final Class _ThisClass = ZSessionDB2V2Client.class;
    /**
     * Shared by all instances, so log lines from every named client go to the same logger.
     */
    private static final Logger _Logger = ZLogger.getLogger(_ThisClass);
    
    /**
     * Pool key; two instances built with the same name resolve to the same pool through
     * ZClientPoolUtil.
     */
    private final String _name;
    
    /**
     * Read once in _initialize and reused by every retrying call for the retry count, the op
     * handle sent with each request, and the read and write batch limits; config changes after
     * construction are not picked up here.
     */
    private TClientPool.BizzConfig _bizzCfg;
    
    private ZSessionDB2Service.Client _aclient;

    /**
     * The assert only runs when assertions are enabled, so a null or empty name is not rejected
     * otherwise. Pool setup happens inside the constructor, before it returns.
     */
    public ZSessionDB2V2Client(String name)
    {
        assert name != null && !name.isEmpty();
        
        _name = name;
        _initialize();
    }

    public String getName()
    {
        return _name;
    }

    /**
     * Runs three ZClientPoolUtil steps keyed by class and name: set default pool properties, set
     * up the pools with a factory for ZSessionDB2Service clients, then read and cache the business
     * config. The defaults are set first, before the pools for this name are set up.
     */
    private void _initialize()
    {
        
// The numeric arguments are passed as given; their meaning is defined by ZClientPoolUtil, not
// here.
ZClientPoolUtil.SetDefaultPoolProp(_ThisClass, _name, null, null, 5000, 3, 50, 10);

        // The factory is what the pool uses to build ZSessionDB2Service.Client instances for
        // borrowClient.
        ZClientPoolUtil.GetListPools(_ThisClass, _name,
                new ZSessionDB2Service.Client.Factory());
        // Cached into _bizzCfg; getBizzCfg hands back this same object for the life of the
        // instance.
        _bizzCfg = ZClientPoolUtil.GetBizzCfg(_ThisClass,
                _name);
    }

    /**
     * Looked up through ZClientPoolUtil on every call rather than held in a field, and every retry
     * attempt calls it again. The raw TClientPool cast is an unchecked conversion to the typed
     * pool.
     */
    private TClientPool<ZSessionDB2Service.Client> getClientPool()
    {
        return (TClientPool) ZClientPoolUtil.GetPool(_ThisClass, _name);
    }

    /**
     * Returns the config cached at construction; there is no reload path in this class.
     */
    private TClientPool.BizzConfig getBizzCfg()
    {
        return _bizzCfg;
    }
    
    /**
     * Codes shared by every method: -1001 is returned when borrowClient yields null, -1002 when
     * transport exceptions end the call (at once for single-attempt calls, after the last retry
     * otherwise), and -1003 for any other exception. These objects carry -1001 for calls whose
     * return type is a result struct.
     */
    public static final TValueResult TValueResult_NO_CONNECTION = new TValueResult(-1001);
    public static final TMapErrorResult TMapErrorResult_NO_CONNECTION = new TMapErrorResult(-1001);
    public static final TMapDataResult TMapDataResult_NO_CONNECTION = new TMapDataResult(-1001);
    
    /**
     * Returned by struct-valued calls once every retry attempt failed with a TTransportException,
     * matching the -1002 int code.
     */
    public static final TValueResult TValueResult_BAD_CONNECTION = new TValueResult(-1002);
    public static final TMapErrorResult TMapErrorResult_BAD_CONNECTION = new TMapErrorResult(-1002);
    public static final TMapDataResult TMapDataResult_BAD_CONNECTION = new TMapDataResult(-1002);
    
    /**
     * Returned by struct-valued calls when a TException that is not a transport error, or any
     * other Exception, ends the attempt, matching -1003.
     */
    public static final TValueResult TValueResult_BAD_REQUEST = new TValueResult(-1003);
    public static final TMapErrorResult TMapErrorResult_BAD_REQUEST = new TMapErrorResult(-1003);
    public static final TMapDataResult TMapDataResult_BAD_REQUEST = new TMapDataResult(-1003);
    
	/**
	 * Logs only the throwable with a null message; used by the single-attempt calls, which have no
	 * retry count to report.
	 */
	private static void Log(Priority level, Throwable t)
	{
		_Logger.log(level, null, t);
	}
	
	/**
	 * A retry count of 0 logs like the plain overload; above 0 a message names the attempt. With
	 * three allowed attempts that all fail on transport, the first failure logs with a null
	 * message and the next two log "Request's still failed at retry 1" and "... retry 2".
	 */
	private static void Log(Priority level, Throwable t, int retry)
	{
		if (retry > 0) {
			String message = "Request's still failed at retry " + retry;
			_Logger.log(level, message, t);
		} else {
			_Logger.log(level, null, t);
		}
	}
    
    /**
     * Folds per-chunk data results into one: a null list gives null, otherwise the fold starts
     * from a fresh result with error 0. Each chunk's error is combined with ZUtil.mergeError, and
     * its data and error maps are combined with ZUtil.mergeMap, in list order.
     */
    public static TMapDataResult MergeMapDataResult(List<TMapDataResult> listResults) {
        if (listResults == null) {
            return null;
        }
		TMapDataResult ret = new TMapDataResult();
		ret.error = 0;
		// Iteration order is the chunk order the callers appended in, so if mergeMap resolves
		// duplicate keys by order, later chunks are the ones folded in last.
		for (TMapDataResult aresult : listResults) {
			ret.error = ZUtil.mergeError(ret.error, aresult.error);
			ret.dataMap = ZUtil.mergeMap(ret.dataMap, aresult.dataMap);
			ret.errorMap = ZUtil.mergeMap(ret.errorMap, aresult.errorMap);
		}
		return ret;
	}
	
	/**
	 * Same fold as MergeMapDataResult but with only the error code and error map; used to join the
	 * TMapErrorResult chunks from the syn_ and exist batch calls.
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
     * Session-call counterparts of the codes above, with the same meaning: no client borrowed,
     * transport failure, other failure.
     */
    public static final ZSessionIDResult ZSessionIDResult_NO_CONNECTION = new ZSessionIDResult(-1001);
    public static final ZSessionResult ZSessionResult_NO_CONNECTION = new ZSessionResult(-1001);

    public static final ZSessionIDResult ZSessionIDResult_BAD_CONNECTION = new ZSessionIDResult(-1002);
    public static final ZSessionResult ZSessionResult_BAD_CONNECTION = new ZSessionResult(-1002);

    public static final ZSessionIDResult ZSessionIDResult_BAD_REQUEST = new ZSessionIDResult(-1003);
    public static final ZSessionResult ZSessionResult_BAD_REQUEST = new ZSessionResult(-1003);
    
    /**
     * Single attempt with no retry loop and no business config. Success returns 0, no client
     * returns -1001, a transport error returns -1002 and any other TException returns -1003. Only
     * Thrift exceptions are caught here.
     */
    public int ping() {
        TClientPool<ZSessionDB2Service.Client> pool = getClientPool();
        // A null borrow is reported before any remote call, so nothing has to be returned to the
        // pool on that path.
        ZSessionDB2Service.Client cli = pool.borrowClient();
        if (cli == null) {
            return -1001;
        }
        try {
			cli.ping();
			// The client goes back to the pool only after the remote call succeeded; the catch
			// blocks invalidate it instead.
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
     * Single attempt returning the server's interface signature string. All three failure paths
     * (no client, transport error, other TException) yield null, so a null result cannot tell them
     * apart.
     */
    public String getIfSig() {
        TClientPool<ZSessionDB2Service.Client> pool = getClientPool();
        ZSessionDB2Service.Client cli = pool.borrowClient();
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
     * Single attempt; null on no client or any Thrift error, otherwise the server's TAppInfo as
     * received.
     */
    public TAppInfo getAppInfo() {
        TClientPool<ZSessionDB2Service.Client> pool = getClientPool();
        ZSessionDB2Service.Client cli = pool.borrowClient();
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
     * Same single-attempt pattern as getAppInfo, for connection info; a null return covers all
     * failure cases.
     */
    public TAppConnInfo getAppConnInfo() {
        TClientPool<ZSessionDB2Service.Client> pool = getClientPool();
        ZSessionDB2Service.Client cli = pool.borrowClient();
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
     * Same single-attempt pattern, returning the service state struct or null on failure.
     */
    public TServiceState getServiceState() {
        TClientPool<ZSessionDB2Service.Client> pool = getClientPool();
        ZSessionDB2Service.Client cli = pool.borrowClient();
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
     * Single attempt returning the server's request sequence as a long, or -1001, -1002 or -1003
     * on failure. The codes share the long return value with the sequence itself.
     */
    public long getReqSeq() {
        TClientPool<ZSessionDB2Service.Client> pool = getClientPool();
        ZSessionDB2Service.Client cli = pool.borrowClient();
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
     * Same single-attempt shape as getReqSeq for the enqueue sequence; failures come back as the
     * same negative codes.
     */
    public long getEnqueSeq() {
        TClientPool<ZSessionDB2Service.Client> pool = getClientPool();
        ZSessionDB2Service.Client cli = pool.borrowClient();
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
     * Same single-attempt shape as getReqSeq for the dequeue sequence.
     */
    public long getDequeSeq() {
        TClientPool<ZSessionDB2Service.Client> pool = getClientPool();
        ZSessionDB2Service.Client cli = pool.borrowClient();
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
     * Template for every retrying call below. The loop allows getNRetry attempts; only a
     * TTransportException leads to another attempt, with a freshly borrowed client, since the
     * failed one was invalidated. Any other exception ends the call at once with -1003, and a null
     * borrow returns -1001 even on a later attempt. With getNRetry of 3 and three transport
     * failures the result is -1002; with getNRetry of 0 or less the loop never runs and -1002 is
     * returned with no remote call. The remote call's outcome is not read: success reports 0.
     */
    public int ow_put(String key, TValue tvalue, PutPolicy pp) {
		TClientPool.BizzConfig bCfg = getBizzCfg();
		int retry = 0;
		// retry counts transport failures only, so it also is the attempt number passed to Log.
		while (retry < bCfg.getNRetry()) {
			TClientPool<ZSessionDB2Service.Client> pool = getClientPool();
			// Borrowed inside the loop so that each attempt after a transport failure works on a
			// different client from the invalidated one.
			ZSessionDB2Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return -1001;
			}
			try {
				// The op handle from the cached config is sent as the first argument of every
				// retrying remote call.
				cli.ow_put(bCfg.getOpHandle(), key, tvalue, pp);
				pool.returnClient(cli);
				return 0;
			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				++retry;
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
		// Reached only after getNRetry transport failures in a row, or at once when getNRetry is
		// not positive.
		return -1002;
	}
    
    /**
     * Same retry template as ow_put for a single-key remove; 0 only means the request went out
     * without an exception.
     */
    public int ow_remove(String key) {
		TClientPool.BizzConfig bCfg = getBizzCfg();
		int retry = 0;
		while (retry < bCfg.getNRetry()) {
			TClientPool<ZSessionDB2Service.Client> pool = getClientPool();
			ZSessionDB2Service.Client cli = pool.borrowClient();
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
				++retry;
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
     * Same retry template as ow_put for a single-key load request.
     */
    public int ow_load(String key) {
		TClientPool.BizzConfig bCfg = getBizzCfg();
		int retry = 0;
		while (retry < bCfg.getNRetry()) {
			TClientPool<ZSessionDB2Service.Client> pool = getClientPool();
			ZSessionDB2Service.Client cli = pool.borrowClient();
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
				++retry;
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
     * Same retry template as ow_put; both keys and swapNull are sent unchanged on every attempt.
     */
    public int ow_swapKey(String key1, String key2, boolean swapNull) {
		TClientPool.BizzConfig bCfg = getBizzCfg();
		int retry = 0;
		while (retry < bCfg.getNRetry()) {
			TClientPool<ZSessionDB2Service.Client> pool = getClientPool();
			ZSessionDB2Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return -1001;
			}
			try {
				cli.ow_swapKey(bCfg.getOpHandle(), key1, key2, swapNull);
				pool.returnClient(cli);
				return 0;
			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				++retry;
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
     * Same retry template as ow_put; the policy and remIfNull flag are passed through untouched.
     */
    public int ow_copyKey(String key1, String key2, PutPolicy policy, boolean remIfNull) {
		TClientPool.BizzConfig bCfg = getBizzCfg();
		int retry = 0;
		while (retry < bCfg.getNRetry()) {
			TClientPool<ZSessionDB2Service.Client> pool = getClientPool();
			ZSessionDB2Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return -1001;
			}
			try {
				cli.ow_copyKey(bCfg.getOpHandle(), key1, key2, policy, remIfNull);
				pool.returnClient(cli);
				return 0;
			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				++retry;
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
     * Template for the int-valued batch calls. A list no longer than getMaxWrAtime goes in one
     * ow_multiPut call and its code is returned as is; 100 items with a limit of 100 take that
     * path, 101 items take the split path. An empty list also takes the direct path and still
     * makes one remote call. listData must not be null, since size() is read first.
     */
    public int ow_mmultiPut(List<TData> listData, PutPolicy pp) {
		TClientPool.BizzConfig bCfg = getBizzCfg();
		if (listData.size() <= bCfg.getMaxWrAtime()) {
			return ow_multiPut(listData, pp);
		}
		int lastError = 0;
		// ZUtil.splitList cuts the list using the same write limit, and the chunks are sent one
		// after another in list order.
		List<List<TData>> listListData = ZUtil.splitList(listData, bCfg.getMaxWrAtime());
		for (List<TData> subListData : listListData) {
			int error = ow_multiPut(subListData, pp);
			// A custom error stops the batch: chunks already sent are not undone and the remaining
			// chunks are not sent.
			if (ZErrorHelper.isCustomError(error)) {
				return error;
			}
			// Only the last failing chunk's code is kept. If two chunks fail with -1002 and then
			// -1003 and neither counts as custom, the result is -1003; if every chunk succeeds it
			// stays 0.
			if (ZErrorHelper.isFail(error)) {
				lastError = error;
			}
		}
		return lastError;
	}
    
    /**
     * One remote batch put under the ow_ retry template; the whole list is resent on each attempt
     * after a transport failure, so a retry may resend items the server already received.
     */
    public int ow_multiPut(List<TData> listData, PutPolicy pp) {
		TClientPool.BizzConfig bCfg = getBizzCfg();
		int retry = 0;
		while (retry < bCfg.getNRetry()) {
			TClientPool<ZSessionDB2Service.Client> pool = getClientPool();
			ZSessionDB2Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return -1001;
			}
			try {
				cli.ow_multiPut(bCfg.getOpHandle(), listData, pp);
				pool.returnClient(cli);
				return 0;
			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				++retry;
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
     * Batch template of ow_mmultiPut over keys, chunked by the write limit and sent through
     * ow_multiRemove.
     */
    public int ow_mmultiRemove(List<String> listKey) {
		TClientPool.BizzConfig bCfg = getBizzCfg();
		if (listKey.size() <= bCfg.getMaxWrAtime()) {
			return ow_multiRemove(listKey);
		}
		int lastError = 0;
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
     * Whole key list resent on each transport retry; reports 0 or a code exactly like ow_put.
     */
    public int ow_multiRemove(List<String> listKey) {
		TClientPool.BizzConfig bCfg = getBizzCfg();
		int retry = 0;
		while (retry < bCfg.getNRetry()) {
			TClientPool<ZSessionDB2Service.Client> pool = getClientPool();
			ZSessionDB2Service.Client cli = pool.borrowClient();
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
				++retry;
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
     * Same batch template, but chunked by getMaxRdAtime, the read limit, since it fans out to
     * ow_multiLoad.
     */
    public int ow_mmultiLoad(List<String> listKey) {
		TClientPool.BizzConfig bCfg = getBizzCfg();
		if (listKey.size() <= bCfg.getMaxRdAtime()) {
			return ow_multiLoad(listKey);
		}
		int lastError = 0;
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
     * Single remote batch load under the ow_ retry template; the outcome of the remote call is not
     * returned.
     */
    public int ow_multiLoad(List<String> listKey) {
		TClientPool.BizzConfig bCfg = getBizzCfg();
		int retry = 0;
		while (retry < bCfg.getNRetry()) {
			TClientPool<ZSessionDB2Service.Client> pool = getClientPool();
			ZSessionDB2Service.Client cli = pool.borrowClient();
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
				++retry;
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
     * Batch template over key pairs, chunked by the write limit; swapNull applies to every chunk.
     */
    public int ow_mmultiSwapKey(List<TPairKey> listPairKey, boolean swapNull) {
		TClientPool.BizzConfig bCfg = getBizzCfg();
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
     * Batch template over key pairs; policy and remIfNull are the same for all chunks.
     */
    public int ow_mmultiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull) {
		TClientPool.BizzConfig bCfg = getBizzCfg();
		if (listPairKey.size() <= bCfg.getMaxWrAtime()) {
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
     * Retrying single remote call for a list of key pairs; returns 0, -1001, -1002 or -1003.
     */
    public int ow_multiSwapKey(List<TPairKey> listPairKey, boolean swapNull) {
		TClientPool.BizzConfig bCfg = getBizzCfg();
		int retry = 0;
		while (retry < bCfg.getNRetry()) {
			TClientPool<ZSessionDB2Service.Client> pool = getClientPool();
			ZSessionDB2Service.Client cli = pool.borrowClient();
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
				++retry;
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
     * Retrying single remote call for a list of key pairs with a shared put policy.
     */
    public int ow_multiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull) {
		TClientPool.BizzConfig bCfg = getBizzCfg();
		int retry = 0;
		while (retry < bCfg.getNRetry()) {
			TClientPool<ZSessionDB2Service.Client> pool = getClientPool();
			ZSessionDB2Service.Client cli = pool.borrowClient();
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
				++retry;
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
     * Retrying remote call that sends one key to the server's removeCache operation; reports 0 or
     * a code.
     */
    public int ow_removeCache(String key) {
		TClientPool.BizzConfig bCfg = getBizzCfg();
		int retry = 0;
		while (retry < bCfg.getNRetry()) {
			TClientPool<ZSessionDB2Service.Client> pool = getClientPool();
			ZSessionDB2Service.Client cli = pool.borrowClient();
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
				++retry;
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
     * Batch template over keys by the write limit, through ow_multiRemoveCache.
     */
    public int ow_mmultiRemoveCache(List<String> listKey) {
		TClientPool.BizzConfig bCfg = getBizzCfg();
		if (listKey.size() <= bCfg.getMaxWrAtime()) {
			return ow_multiRemoveCache(listKey);
		}
		int lastError = 0;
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
     * Retrying single remote call; the whole key list is one request per attempt.
     */
    public int ow_multiRemoveCache(List<String> listKey) {
		TClientPool.BizzConfig bCfg = getBizzCfg();
		int retry = 0;
		while (retry < bCfg.getNRetry()) {
			TClientPool<ZSessionDB2Service.Client> pool = getClientPool();
			ZSessionDB2Service.Client cli = pool.borrowClient();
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
				++retry;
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
     * Retrying call that sends a partial TValue for one key; success is 0 regardless of what the
     * server did with the fields.
     */
    public int ow_setFields(String key, TValue tvalue) {
		TClientPool.BizzConfig bCfg = getBizzCfg();
		int retry = 0;
		while (retry < bCfg.getNRetry()) {
			TClientPool<ZSessionDB2Service.Client> pool = getClientPool();
			ZSessionDB2Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return -1001;
			}
			try {
				cli.ow_setFields(bCfg.getOpHandle(), key, tvalue);
				pool.returnClient(cli);
				return 0;
			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				++retry;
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
     * Batch template over TData items by the write limit, through ow_multiSetFields.
     */
    public int ow_mmultiSetFields(List<TData> listData) {
		TClientPool.BizzConfig bCfg = getBizzCfg();
		if (listData.size() <= bCfg.getMaxWrAtime()) {
			return ow_multiSetFields(listData);
		}
		int lastError = 0;
		List<List<TData>> listListData = ZUtil.splitList(listData, bCfg.getMaxWrAtime());
		for (List<TData> subListData : listListData) {
			int error = ow_multiSetFields(subListData);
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
     * Retrying single remote call for a list of TData; reports 0 or a code.
     */
    public int ow_multiSetFields(List<TData> listData) {
		TClientPool.BizzConfig bCfg = getBizzCfg();
		int retry = 0;
		while (retry < bCfg.getNRetry()) {
			TClientPool<ZSessionDB2Service.Client> pool = getClientPool();
			ZSessionDB2Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return -1001;
			}
			try {
				cli.ow_multiSetFields(bCfg.getOpHandle(), listData);
				pool.returnClient(cli);
				return 0;
			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				++retry;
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
     * Batch template over keys; the same tvalue object is passed with every chunk.
     */
    public int ow_mmultiSetSameFields(List<String> listKey, TValue tvalue) {
		TClientPool.BizzConfig bCfg = getBizzCfg();
		if (listKey.size() <= bCfg.getMaxWrAtime()) {
			return ow_multiSetSameFields(listKey, tvalue);
		}
		int lastError = 0;
		List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
		for (List<String> subListKeys : listListKeys) {
			int error = ow_multiSetSameFields(subListKeys, tvalue);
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
     * Retrying single remote call applying one TValue to every listed key.
     */
    public int ow_multiSetSameFields(List<String> listKey, TValue tvalue) {
		TClientPool.BizzConfig bCfg = getBizzCfg();
		int retry = 0;
		while (retry < bCfg.getNRetry()) {
			TClientPool<ZSessionDB2Service.Client> pool = getClientPool();
			ZSessionDB2Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return -1001;
			}
			try {
				cli.ow_multiSetSameFields(bCfg.getOpHandle(), listKey, tvalue);
				pool.returnClient(cli);
				return 0;
			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				++retry;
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
     * Unlike ow_put, the long returned by the server is passed back to the caller. Local failure
     * codes come back in the same long, so a caller reading a negative value cannot tell by type
     * alone whether it came from the server or from this wrapper.
     */
    public long put(String key, TValue tvalue, PutPolicy pp) {
		TClientPool.BizzConfig bCfg = getBizzCfg();
		int retry = 0;
		while (retry < bCfg.getNRetry()) {
			TClientPool<ZSessionDB2Service.Client> pool = getClientPool();
			ZSessionDB2Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return -1001;
			}
			try {
				long ret = cli.put(bCfg.getOpHandle(), key, tvalue, pp);
				pool.returnClient(cli);
				return ret;
			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				++retry;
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
     * Retrying call returning the server's long result for a single-key remove, or a local -1001,
     * -1002 or -1003.
     */
    public long remove(String key) {
		TClientPool.BizzConfig bCfg = getBizzCfg();
		int retry = 0;
		while (retry < bCfg.getNRetry()) {
			TClientPool<ZSessionDB2Service.Client> pool = getClientPool();
			ZSessionDB2Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return -1001;
			}
			try {
				long ret = cli.remove(bCfg.getOpHandle(), key);
				pool.returnClient(cli);
				return ret;
			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				++retry;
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
     * Retrying call returning the server's long result for a single-key load.
     */
    public long load(String key) {
		TClientPool.BizzConfig bCfg = getBizzCfg();
		int retry = 0;
		while (retry < bCfg.getNRetry()) {
			TClientPool<ZSessionDB2Service.Client> pool = getClientPool();
			ZSessionDB2Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return -1001;
			}
			try {
				long ret = cli.load(bCfg.getOpHandle(), key);
				pool.returnClient(cli);
				return ret;
			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				++retry;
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
     * Retrying call returning the server's long result for a key swap.
     */
    public long swapKey(String key1, String key2, boolean swapNull) {
		TClientPool.BizzConfig bCfg = getBizzCfg();
		int retry = 0;
		while (retry < bCfg.getNRetry()) {
			TClientPool<ZSessionDB2Service.Client> pool = getClientPool();
			ZSessionDB2Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return -1001;
			}
			try {
				long ret = cli.swapKey(bCfg.getOpHandle(), key1, key2, swapNull);
				pool.returnClient(cli);
				return ret;
			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				++retry;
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
     * Retrying call returning the server's long result for a key copy under the given policy.
     */
    public long copyKey(String key1, String key2, PutPolicy policy, boolean remIfNull) {
		TClientPool.BizzConfig bCfg = getBizzCfg();
		int retry = 0;
		while (retry < bCfg.getNRetry()) {
			TClientPool<ZSessionDB2Service.Client> pool = getClientPool();
			ZSessionDB2Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return -1001;
			}
			try {
				long ret = cli.copyKey(bCfg.getOpHandle(), key1, key2, policy, remIfNull);
				pool.returnClient(cli);
				return ret;
			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				++retry;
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
     * Long-valued version of the batch template: chunks by the write limit through multiPut, stops
     * on the first custom error, and otherwise returns the last failing chunk's value or 0. A
     * server value that isFail does not flag is dropped, so chunk results other than failures are
     * not passed back.
     */
    public long mmultiPut(List<TData> listData, PutPolicy pp) {
		TClientPool.BizzConfig bCfg = getBizzCfg();
		if (listData.size() <= bCfg.getMaxWrAtime()) {
			return multiPut(listData, pp);
		}
		long lastError = 0;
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
     * One retrying remote batch put; the server's long comes back when the call succeeds.
     */
    public long multiPut(List<TData> listData, PutPolicy pp) {
		TClientPool.BizzConfig bCfg = getBizzCfg();
		int retry = 0;
		while (retry < bCfg.getNRetry()) {
			TClientPool<ZSessionDB2Service.Client> pool = getClientPool();
			ZSessionDB2Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return -1001;
			}
			try {
				long ret = cli.multiPut(bCfg.getOpHandle(), listData, pp);
				pool.returnClient(cli);
				return ret;
			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				++retry;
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
     * Long-valued batch template over keys by the write limit, through multiRemove.
     */
    public long mmultiRemove(List<String> listKey) {
		TClientPool.BizzConfig bCfg = getBizzCfg();
		if (listKey.size() <= bCfg.getMaxWrAtime()) {
			return multiRemove(listKey);
		}
		long lastError = 0;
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
     * One retrying remote batch remove returning the server's long.
     */
    public long multiRemove(List<String> listKey) {
		TClientPool.BizzConfig bCfg = getBizzCfg();
		int retry = 0;
		while (retry < bCfg.getNRetry()) {
			TClientPool<ZSessionDB2Service.Client> pool = getClientPool();
			ZSessionDB2Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return -1001;
			}
			try {
				long ret = cli.multiRemove(bCfg.getOpHandle(), listKey);
				pool.returnClient(cli);
				return ret;
			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				++retry;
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
     * Long-valued batch template chunked by the read limit, through multiLoad.
     */
    public long mmultiLoad(List<String> listKey) {
		TClientPool.BizzConfig bCfg = getBizzCfg();
		if (listKey.size() <= bCfg.getMaxRdAtime()) {
			return multiLoad(listKey);
		}
		long lastError = 0;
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
     * One retrying remote batch load returning the server's long.
     */
    public long multiLoad(List<String> listKey) {
		TClientPool.BizzConfig bCfg = getBizzCfg();
		int retry = 0;
		while (retry < bCfg.getNRetry()) {
			TClientPool<ZSessionDB2Service.Client> pool = getClientPool();
			ZSessionDB2Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return -1001;
			}
			try {
				long ret = cli.multiLoad(bCfg.getOpHandle(), listKey);
				pool.returnClient(cli);
				return ret;
			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				++retry;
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
     * Long-valued batch template over key pairs by the write limit, through multiSwapKey.
     */
    public long mmultiSwapKey(List<TPairKey> listPairKey, boolean swapNull) {
		TClientPool.BizzConfig bCfg = getBizzCfg();
		if (listPairKey.size() <= bCfg.getMaxWrAtime()) {
			return multiSwapKey(listPairKey, swapNull);
		}
		long lastError = 0;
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
     * Long-valued batch template over key pairs by the write limit, through multiCopyKey with one
     * policy for all chunks.
     */
    public long mmultiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull) {
		TClientPool.BizzConfig bCfg = getBizzCfg();
		if (listPairKey.size() <= bCfg.getMaxWrAtime()) {
			return multiCopyKey(listPairKey, policy, remIfNull);
		}
		long lastError = 0;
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
     * One retrying remote multi-swap returning the server's long.
     */
    public long multiSwapKey(List<TPairKey> listPairKey, boolean swapNull) {
		TClientPool.BizzConfig bCfg = getBizzCfg();
		int retry = 0;
		while (retry < bCfg.getNRetry()) {
			TClientPool<ZSessionDB2Service.Client> pool = getClientPool();
			ZSessionDB2Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return -1001;
			}
			try {
				long ret = cli.multiSwapKey(bCfg.getOpHandle(), listPairKey, swapNull);
				pool.returnClient(cli);
				return ret;
			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				++retry;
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
     * One retrying remote multi-copy returning the server's long.
     */
    public long multiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull) {
		TClientPool.BizzConfig bCfg = getBizzCfg();
		int retry = 0;
		while (retry < bCfg.getNRetry()) {
			TClientPool<ZSessionDB2Service.Client> pool = getClientPool();
			ZSessionDB2Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return -1001;
			}
			try {
				long ret = cli.multiCopyKey(bCfg.getOpHandle(), listPairKey, policy, remIfNull);
				pool.returnClient(cli);
				return ret;
			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				++retry;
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
     * Retrying single-key cache removal returning the server's long.
     */
    public long removeCache(String key) {
		TClientPool.BizzConfig bCfg = getBizzCfg();
		int retry = 0;
		while (retry < bCfg.getNRetry()) {
			TClientPool<ZSessionDB2Service.Client> pool = getClientPool();
			ZSessionDB2Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return -1001;
			}
			try {
				long ret = cli.removeCache(bCfg.getOpHandle(), key);
				pool.returnClient(cli);
				return ret;
			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				++retry;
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
     * Long-valued batch template over keys by the write limit, through multiRemoveCache.
     */
    public long mmultiRemoveCache(List<String> listKey) {
		TClientPool.BizzConfig bCfg = getBizzCfg();
		if (listKey.size() <= bCfg.getMaxWrAtime()) {
			return multiRemoveCache(listKey);
		}
		long lastError = 0;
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
     * One retrying remote batch cache removal returning the server's long.
     */
    public long multiRemoveCache(List<String> listKey) {
		TClientPool.BizzConfig bCfg = getBizzCfg();
		int retry = 0;
		while (retry < bCfg.getNRetry()) {
			TClientPool<ZSessionDB2Service.Client> pool = getClientPool();
			ZSessionDB2Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return -1001;
			}
			try {
				long ret = cli.multiRemoveCache(bCfg.getOpHandle(), listKey);
				pool.returnClient(cli);
				return ret;
			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				++retry;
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
     * Retrying single-key field update returning the server's long.
     */
    public long setFields(String key, TValue tvalue) {
		TClientPool.BizzConfig bCfg = getBizzCfg();
		int retry = 0;
		while (retry < bCfg.getNRetry()) {
			TClientPool<ZSessionDB2Service.Client> pool = getClientPool();
			ZSessionDB2Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return -1001;
			}
			try {
				long ret = cli.setFields(bCfg.getOpHandle(), key, tvalue);
				pool.returnClient(cli);
				return ret;
			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				++retry;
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
     * Long-valued batch template over TData by the write limit, through multiSetFields.
     */
    public long mmultiSetFields(List<TData> listData) {
		TClientPool.BizzConfig bCfg = getBizzCfg();
		if (listData.size() <= bCfg.getMaxWrAtime()) {
			return multiSetFields(listData);
		}
		long lastError = 0;
		List<List<TData>> listListData = ZUtil.splitList(listData, bCfg.getMaxWrAtime());
		for (List<TData> subListData : listListData) {
			long error = multiSetFields(subListData);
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
     * One retrying remote batch field update returning the server's long.
     */
    public long multiSetFields(List<TData> listData) {
		TClientPool.BizzConfig bCfg = getBizzCfg();
		int retry = 0;
		while (retry < bCfg.getNRetry()) {
			TClientPool<ZSessionDB2Service.Client> pool = getClientPool();
			ZSessionDB2Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return -1001;
			}
			try {
				long ret = cli.multiSetFields(bCfg.getOpHandle(), listData);
				pool.returnClient(cli);
				return ret;
			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				++retry;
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
     * Long-valued batch template over keys with one shared tvalue, through multiSetSameFields.
     */
    public long mmultiSetSameFields(List<String> listKey, TValue tvalue) {
		TClientPool.BizzConfig bCfg = getBizzCfg();
		if (listKey.size() <= bCfg.getMaxWrAtime()) {
			return multiSetSameFields(listKey, tvalue);
		}
		long lastError = 0;
		List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
		for (List<String> subListKeys : listListKeys) {
			long error = multiSetSameFields(subListKeys, tvalue);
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
     * One retrying remote call setting the same fields on every listed key; returns the server's
     * long.
     */
    public long multiSetSameFields(List<String> listKey, TValue tvalue) {
		TClientPool.BizzConfig bCfg = getBizzCfg();
		int retry = 0;
		while (retry < bCfg.getNRetry()) {
			TClientPool<ZSessionDB2Service.Client> pool = getClientPool();
			ZSessionDB2Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return -1001;
			}
			try {
				long ret = cli.multiSetSameFields(bCfg.getOpHandle(), listKey, tvalue);
				pool.returnClient(cli);
				return ret;
			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				++retry;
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
     * syn_ calls use the same retry template but return the server's int, so a success value is
     * whatever the server sends rather than a fixed 0.
     */
    public int syn_put(String key, TValue tvalue, PutPolicy pp) {
		TClientPool.BizzConfig bCfg = getBizzCfg();
		int retry = 0;
		while (retry < bCfg.getNRetry()) {
			TClientPool<ZSessionDB2Service.Client> pool = getClientPool();
			ZSessionDB2Service.Client cli = pool.borrowClient();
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
				++retry;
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
     * Retrying single-key remove returning the server's int or a local code.
     */
    public int syn_remove(String key) {
		TClientPool.BizzConfig bCfg = getBizzCfg();
		int retry = 0;
		while (retry < bCfg.getNRetry()) {
			TClientPool<ZSessionDB2Service.Client> pool = getClientPool();
			ZSessionDB2Service.Client cli = pool.borrowClient();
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
				++retry;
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
     * Struct-valued retry template: failures return the shared TValueResult constants with -1001,
     * -1002 or -1003 in place of a server result, so callers check the result's error field
     * instead of testing for null.
     */
    public TValueResult syn_pop(String key) {
		TClientPool.BizzConfig bCfg = getBizzCfg();
		int retry = 0;
		while (retry < bCfg.getNRetry()) {
			TClientPool<ZSessionDB2Service.Client> pool = getClientPool();
			ZSessionDB2Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return TValueResult_NO_CONNECTION;
			}
			try {
				TValueResult ret = cli.syn_pop(bCfg.getOpHandle(), key);
				pool.returnClient(cli);
				return ret;
			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				++retry;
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
     * Retrying single-key load returning the server's int.
     */
    public int syn_load(String key) {
		TClientPool.BizzConfig bCfg = getBizzCfg();
		int retry = 0;
		while (retry < bCfg.getNRetry()) {
			TClientPool<ZSessionDB2Service.Client> pool = getClientPool();
			ZSessionDB2Service.Client cli = pool.borrowClient();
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
				++retry;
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
     * Retrying key swap returning the server's int.
     */
    public int syn_swapKey(String key1, String key2, boolean swapNull) {
		TClientPool.BizzConfig bCfg = getBizzCfg();
		int retry = 0;
		while (retry < bCfg.getNRetry()) {
			TClientPool<ZSessionDB2Service.Client> pool = getClientPool();
			ZSessionDB2Service.Client cli = pool.borrowClient();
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
				++retry;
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
     * Retrying key copy returning the server's int.
     */
    public int syn_copyKey(String key1, String key2, PutPolicy policy, boolean remIfNull) {
		TClientPool.BizzConfig bCfg = getBizzCfg();
		int retry = 0;
		while (retry < bCfg.getNRetry()) {
			TClientPool<ZSessionDB2Service.Client> pool = getClientPool();
			ZSessionDB2Service.Client cli = pool.borrowClient();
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
				++retry;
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
     * Batch template for map results: a short list goes straight to syn_multiPut, a long one is
     * chunked by the write limit and the per-chunk results are merged with MergeMapErrorResult. A
     * custom error in any chunk returns that chunk's result alone and drops the results already
     * gathered.
     */
    public TMapErrorResult syn_mmultiPut(List<TData> listData, PutPolicy pp) {
		TClientPool.BizzConfig bCfg = getBizzCfg();
		if (listData.size() <= bCfg.getMaxWrAtime()) {
			return syn_multiPut(listData, pp);
		}
		// Holds the chunk results in send order so the merge sees them in the same order as the
		// input list.
		List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
		List<List<TData>> listListData = ZUtil.splitList(listData, bCfg.getMaxWrAtime());
		for (List<TData> subListData : listListData) {
			TMapErrorResult aresult = syn_multiPut(subListData, pp);
			if (ZErrorHelper.isCustomError(aresult.error)) {
				return aresult;
			}
			listResults.add(aresult);
		}
		// Every chunk result reaches the merge, failed ones included, so their error codes and
		// error maps are folded in too.
		return ZSessionDB2V2Client.MergeMapErrorResult(listResults);
	}
    
    /**
     * One retrying remote batch put; on failure one of the TMapErrorResult constants is returned
     * in place of a server map.
     */
    public TMapErrorResult syn_multiPut(List<TData> listData, PutPolicy pp) {
		TClientPool.BizzConfig bCfg = getBizzCfg();
		int retry = 0;
		while (retry < bCfg.getNRetry()) {
			TClientPool<ZSessionDB2Service.Client> pool = getClientPool();
			ZSessionDB2Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return TMapErrorResult_NO_CONNECTION;
			}
			try {
				TMapErrorResult ret = cli.syn_multiPut(bCfg.getOpHandle(), listData, pp);
				pool.returnClient(cli);
				return ret;
			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				++retry;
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
     * Map-result batch template over keys by the write limit, through syn_multiRemove.
     */
    public TMapErrorResult syn_mmultiRemove(List<String> listKey) {
		TClientPool.BizzConfig bCfg = getBizzCfg();
		if (listKey.size() <= bCfg.getMaxWrAtime()) {
			return syn_multiRemove(listKey);
		}
		List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
		List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
		for (List<String> subListKeys : listListKeys) {
			TMapErrorResult aresult = syn_multiRemove(subListKeys);
			if (ZErrorHelper.isCustomError(aresult.error)) {
				return aresult;
			}
			listResults.add(aresult);
		}
		return ZSessionDB2V2Client.MergeMapErrorResult(listResults);
	}
    
    /**
     * One retrying remote batch remove returning the server's error map, or a constant on failure.
     */
    public TMapErrorResult syn_multiRemove(List<String> listKey) {
		TClientPool.BizzConfig bCfg = getBizzCfg();
		int retry = 0;
		while (retry < bCfg.getNRetry()) {
			TClientPool<ZSessionDB2Service.Client> pool = getClientPool();
			ZSessionDB2Service.Client cli = pool.borrowClient();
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
				++retry;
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
     * Map-result batch template chunked by the write limit, not the read limit; each chunk's
     * popped data and errors are joined with MergeMapDataResult. An early custom error drops the
     * data of chunks already popped.
     */
    public TMapDataResult syn_mmultiPop(List<String> listKey) {
		TClientPool.BizzConfig bCfg = getBizzCfg();
		if (listKey.size() <= bCfg.getMaxWrAtime()) {
			return syn_multiPop(listKey);
		}
		List<TMapDataResult> listResults = new LinkedList<TMapDataResult>();
		List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
		for (List<String> subListKeys : listListKeys) {
			TMapDataResult aresult = syn_multiPop(subListKeys);
			if (ZErrorHelper.isCustomError(aresult.error)) {
				return aresult;
			}
			listResults.add(aresult);
		}
		return ZSessionDB2V2Client.MergeMapDataResult(listResults);
	}
    
    /**
     * One retrying remote batch pop returning a TMapDataResult; a transport retry resends the same
     * keys.
     */
    public TMapDataResult syn_multiPop(List<String> listKey) {
		TClientPool.BizzConfig bCfg = getBizzCfg();
		int retry = 0;
		while (retry < bCfg.getNRetry()) {
			TClientPool<ZSessionDB2Service.Client> pool = getClientPool();
			ZSessionDB2Service.Client cli = pool.borrowClient();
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
				++retry;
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
     * Map-result batch template chunked by the read limit, through syn_multiLoad, merged with
     * MergeMapErrorResult.
     */
    public TMapErrorResult syn_mmultiLoad(List<String> listKey) {
		TClientPool.BizzConfig bCfg = getBizzCfg();
		if (listKey.size() <= bCfg.getMaxRdAtime()) {
			return syn_multiLoad(listKey);
		}
		List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
		List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
		for (List<String> subListKeys : listListKeys) {
			TMapErrorResult aresult = syn_multiLoad(subListKeys);
			if (ZErrorHelper.isCustomError(aresult.error)) {
				return aresult;
			}
			listResults.add(aresult);
		}
		return ZSessionDB2V2Client.MergeMapErrorResult(listResults);
	}
    
    /**
     * One retrying remote batch load returning the server's error map.
     */
    public TMapErrorResult syn_multiLoad(List<String> listKey) {
		TClientPool.BizzConfig bCfg = getBizzCfg();
		int retry = 0;
		while (retry < bCfg.getNRetry()) {
			TClientPool<ZSessionDB2Service.Client> pool = getClientPool();
			ZSessionDB2Service.Client cli = pool.borrowClient();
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
				++retry;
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
     * Map-result batch template over key pairs by the write limit, through syn_multiSwapKey.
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
		return ZSessionDB2V2Client.MergeMapErrorResult(listResults);
	}
    
    /**
     * Map-result batch template over key pairs by the write limit; policy and remIfNull are the
     * same for every chunk.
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
		return ZSessionDB2V2Client.MergeMapErrorResult(listResults);
	}
    
    /**
     * One retrying remote multi-swap returning the server's error map.
     */
    public TMapErrorResult syn_multiSwapKey(List<TPairKey> listPairKey, boolean swapNull) {
		TClientPool.BizzConfig bCfg = getBizzCfg();
		int retry = 0;
		while (retry < bCfg.getNRetry()) {
			TClientPool<ZSessionDB2Service.Client> pool = getClientPool();
			ZSessionDB2Service.Client cli = pool.borrowClient();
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
				++retry;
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
     * One retrying remote multi-copy returning the server's error map.
     */
    public TMapErrorResult syn_multiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull) {
		TClientPool.BizzConfig bCfg = getBizzCfg();
		int retry = 0;
		while (retry < bCfg.getNRetry()) {
			TClientPool<ZSessionDB2Service.Client> pool = getClientPool();
			ZSessionDB2Service.Client cli = pool.borrowClient();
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
				++retry;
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
     * Retrying single-key cache removal returning the server's int.
     */
    public int syn_removeCache(String key) {
		TClientPool.BizzConfig bCfg = getBizzCfg();
		int retry = 0;
		while (retry < bCfg.getNRetry()) {
			TClientPool<ZSessionDB2Service.Client> pool = getClientPool();
			ZSessionDB2Service.Client cli = pool.borrowClient();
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
				++retry;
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
     * Map-result batch template over keys by the write limit, through syn_multiRemoveCache.
     */
    public TMapErrorResult syn_mmultiRemoveCache(List<String> listKey) {
		TClientPool.BizzConfig bCfg = getBizzCfg();
		if (listKey.size() <= bCfg.getMaxWrAtime()) {
			return syn_multiRemoveCache(listKey);
		}
		List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
		List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
		for (List<String> subListKeys : listListKeys) {
			TMapErrorResult aresult = syn_multiRemoveCache(subListKeys);
			if (ZErrorHelper.isCustomError(aresult.error)) {
				return aresult;
			}
			listResults.add(aresult);
		}
		return ZSessionDB2V2Client.MergeMapErrorResult(listResults);
	}
    
    /**
     * One retrying remote batch cache removal returning the server's error map.
     */
    public TMapErrorResult syn_multiRemoveCache(List<String> listKey) {
		TClientPool.BizzConfig bCfg = getBizzCfg();
		int retry = 0;
		while (retry < bCfg.getNRetry()) {
			TClientPool<ZSessionDB2Service.Client> pool = getClientPool();
			ZSessionDB2Service.Client cli = pool.borrowClient();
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
				++retry;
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
     * Retrying single-key field update returning the server's int.
     */
    public int syn_setFields(String key, TValue tvalue) {
		TClientPool.BizzConfig bCfg = getBizzCfg();
		int retry = 0;
		while (retry < bCfg.getNRetry()) {
			TClientPool<ZSessionDB2Service.Client> pool = getClientPool();
			ZSessionDB2Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return -1001;
			}
			try {
				int ret = cli.syn_setFields(bCfg.getOpHandle(), key, tvalue);
				pool.returnClient(cli);
				return ret;
			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				++retry;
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
     * Map-result batch template over TData by the write limit, through syn_multiSetFields.
     */
    public TMapErrorResult syn_mmultiSetFields(List<TData> listData) {
		TClientPool.BizzConfig bCfg = getBizzCfg();
		if (listData.size() <= bCfg.getMaxWrAtime()) {
			return syn_multiSetFields(listData);
		}
		List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
		List<List<TData>> listListData = ZUtil.splitList(listData, bCfg.getMaxWrAtime());
		for (List<TData> subListData : listListData) {
			TMapErrorResult aresult = syn_multiSetFields(subListData);
			if (ZErrorHelper.isCustomError(aresult.error)) {
				return aresult;
			}
			listResults.add(aresult);
		}
		return ZSessionDB2V2Client.MergeMapErrorResult(listResults);
	}
    
    /**
     * One retrying remote batch field update returning the server's error map.
     */
    public TMapErrorResult syn_multiSetFields(List<TData> listData) {
		TClientPool.BizzConfig bCfg = getBizzCfg();
		int retry = 0;
		while (retry < bCfg.getNRetry()) {
			TClientPool<ZSessionDB2Service.Client> pool = getClientPool();
			ZSessionDB2Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return TMapErrorResult_NO_CONNECTION;
			}
			try {
				TMapErrorResult ret = cli.syn_multiSetFields(bCfg.getOpHandle(), listData);
				pool.returnClient(cli);
				return ret;
			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				++retry;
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
     * Map-result batch template over keys with one shared tvalue, through syn_multiSetSameFields.
     */
    public TMapErrorResult syn_mmultiSetSameFields(List<String> listKey, TValue tvalue) {
		TClientPool.BizzConfig bCfg = getBizzCfg();
		if (listKey.size() <= bCfg.getMaxWrAtime()) {
			return syn_multiSetSameFields(listKey, tvalue);
		}
		List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
		List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
		for (List<String> subListKeys : listListKeys) {
			TMapErrorResult aresult = syn_multiSetSameFields(subListKeys, tvalue);
			if (ZErrorHelper.isCustomError(aresult.error)) {
				return aresult;
			}
			listResults.add(aresult);
		}
		return ZSessionDB2V2Client.MergeMapErrorResult(listResults);
	}
    
    /**
     * One retrying remote call applying one TValue to each key, returning the server's error map.
     */
    public TMapErrorResult syn_multiSetSameFields(List<String> listKey, TValue tvalue) {
		TClientPool.BizzConfig bCfg = getBizzCfg();
		int retry = 0;
		while (retry < bCfg.getNRetry()) {
			TClientPool<ZSessionDB2Service.Client> pool = getClientPool();
			ZSessionDB2Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return TMapErrorResult_NO_CONNECTION;
			}
			try {
				TMapErrorResult ret = cli.syn_multiSetSameFields(bCfg.getOpHandle(), listKey, tvalue);
				pool.returnClient(cli);
				return ret;
			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				++retry;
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
     * Retrying single-key read; the server's TValueResult comes back as received, and failures
     * return the shared TValueResult constants.
     */
    public TValueResult get(String key) {
		TClientPool.BizzConfig bCfg = getBizzCfg();
		int retry = 0;
		while (retry < bCfg.getNRetry()) {
			TClientPool<ZSessionDB2Service.Client> pool = getClientPool();
			ZSessionDB2Service.Client cli = pool.borrowClient();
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
				++retry;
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
     * Retrying existence check returning the server's int, so the same int carries either the
     * server's answer or a local -1001, -1002 or -1003.
     */
    public int exist(String key) {
		TClientPool.BizzConfig bCfg = getBizzCfg();
		int retry = 0;
		while (retry < bCfg.getNRetry()) {
			TClientPool<ZSessionDB2Service.Client> pool = getClientPool();
			ZSessionDB2Service.Client cli = pool.borrowClient();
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
				++retry;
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
     * Read batch template: chunks by getMaxRdAtime through multiGet and merges the data maps with
     * MergeMapDataResult. For 250 keys with a read limit of 100 the split path runs; a custom
     * error in any chunk returns only that chunk's result.
     */
    public TMapDataResult mmultiGet(List<String> listKey) {
		TClientPool.BizzConfig bCfg = getBizzCfg();
		if (listKey.size() <= bCfg.getMaxRdAtime()) {
			return multiGet(listKey);
		}
		List<TMapDataResult> listResults = new LinkedList<TMapDataResult>();
		List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
		for (List<String> subListKeys : listListKeys) {
			TMapDataResult aresult = multiGet(subListKeys);
			if (ZErrorHelper.isCustomError(aresult.error)) {
				return aresult;
			}
			listResults.add(aresult);
		}
		return ZSessionDB2V2Client.MergeMapDataResult(listResults);
	}
    
    /**
     * One retrying remote multi-get; the whole key list is resent on each transport retry, which
     * only repeats a read.
     */
    public TMapDataResult multiGet(List<String> listKey) {
		TClientPool.BizzConfig bCfg = getBizzCfg();
		int retry = 0;
		while (retry < bCfg.getNRetry()) {
			TClientPool<ZSessionDB2Service.Client> pool = getClientPool();
			ZSessionDB2Service.Client cli = pool.borrowClient();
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
				++retry;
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
     * Read batch template through multiExist, merged with MergeMapErrorResult, so per-key answers
     * arrive in the merged error map.
     */
    public TMapErrorResult mmultiExist(List<String> listKey) {
		TClientPool.BizzConfig bCfg = getBizzCfg();
		if (listKey.size() <= bCfg.getMaxRdAtime()) {
			return multiExist(listKey);
		}
		List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
		List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
		for (List<String> subListKeys : listListKeys) {
			TMapErrorResult aresult = multiExist(subListKeys);
			if (ZErrorHelper.isCustomError(aresult.error)) {
				return aresult;
			}
			listResults.add(aresult);
		}
		return ZSessionDB2V2Client.MergeMapErrorResult(listResults);
	}
    
    /**
     * One retrying remote existence check for a key list, returning the server's error map.
     */
    public TMapErrorResult multiExist(List<String> listKey) {
		TClientPool.BizzConfig bCfg = getBizzCfg();
		int retry = 0;
		while (retry < bCfg.getNRetry()) {
			TClientPool<ZSessionDB2Service.Client> pool = getClientPool();
			ZSessionDB2Service.Client cli = pool.borrowClient();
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
				++retry;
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
     * Retrying single-key read with the useCache flag passed to the server unchanged.
     */
    public TValueResult getCache(String key, boolean useCache) {
		TClientPool.BizzConfig bCfg = getBizzCfg();
		int retry = 0;
		while (retry < bCfg.getNRetry()) {
			TClientPool<ZSessionDB2Service.Client> pool = getClientPool();
			ZSessionDB2Service.Client cli = pool.borrowClient();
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
				++retry;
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
     * Read batch template through multiGetCache; the same useCache flag is sent with every chunk.
     */
    public TMapDataResult mmultiGetCache(List<String> listKey, boolean useCache) {
		TClientPool.BizzConfig bCfg = getBizzCfg();
		if (listKey.size() <= bCfg.getMaxRdAtime()) {
			return multiGetCache(listKey, useCache);
		}
		List<TMapDataResult> listResults = new LinkedList<TMapDataResult>();
		List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
		for (List<String> subListKeys : listListKeys) {
			TMapDataResult aresult = multiGetCache(subListKeys, useCache);
			if (ZErrorHelper.isCustomError(aresult.error)) {
				return aresult;
			}
			listResults.add(aresult);
		}
		return ZSessionDB2V2Client.MergeMapDataResult(listResults);
	}
    
    /**
     * One retrying remote cached multi-get returning the server's data map.
     */
    public TMapDataResult multiGetCache(List<String> listKey, boolean useCache) {
		TClientPool.BizzConfig bCfg = getBizzCfg();
		int retry = 0;
		while (retry < bCfg.getNRetry()) {
			TClientPool<ZSessionDB2Service.Client> pool = getClientPool();
			ZSessionDB2Service.Client cli = pool.borrowClient();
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
				++retry;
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
     * Retrying single-key read of the fields named in tvf.
     */
    public TValueResult getFields(String key, TValueFields tvf) {
		TClientPool.BizzConfig bCfg = getBizzCfg();
		int retry = 0;
		while (retry < bCfg.getNRetry()) {
			TClientPool<ZSessionDB2Service.Client> pool = getClientPool();
			ZSessionDB2Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return TValueResult_NO_CONNECTION;
			}
			try {
				TValueResult ret = cli.getFields(bCfg.getOpHandle(), key, tvf);
				pool.returnClient(cli);
				return ret;
			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				++retry;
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
     * Read batch template through multiGetFields; the same tvf is sent with every chunk.
     */
    public TMapDataResult mmultiGetFields(List<String> listKey, TValueFields tvf) {
		TClientPool.BizzConfig bCfg = getBizzCfg();
		if (listKey.size() <= bCfg.getMaxRdAtime()) {
			return multiGetFields(listKey, tvf);
		}
		List<TMapDataResult> listResults = new LinkedList<TMapDataResult>();
		List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
		for (List<String> subListKeys : listListKeys) {
			TMapDataResult aresult = multiGetFields(subListKeys, tvf);
			if (ZErrorHelper.isCustomError(aresult.error)) {
				return aresult;
			}
			listResults.add(aresult);
		}
		return ZSessionDB2V2Client.MergeMapDataResult(listResults);
	}
    
    /**
     * One retrying remote multi-get limited to the fields in tvf.
     */
    public TMapDataResult multiGetFields(List<String> listKey, TValueFields tvf) {
		TClientPool.BizzConfig bCfg = getBizzCfg();
		int retry = 0;
		while (retry < bCfg.getNRetry()) {
			TClientPool<ZSessionDB2Service.Client> pool = getClientPool();
			ZSessionDB2Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return TMapDataResult_NO_CONNECTION;
			}
			try {
				TMapDataResult ret = cli.multiGetFields(bCfg.getOpHandle(), listKey, tvf);
				pool.returnClient(cli);
				return ret;
			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				++retry;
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
     * Retrying single-key field read with both tvf and useCache passed through.
     */
    public TValueResult getCacheFields(String key, TValueFields tvf, boolean useCache) {
		TClientPool.BizzConfig bCfg = getBizzCfg();
		int retry = 0;
		while (retry < bCfg.getNRetry()) {
			TClientPool<ZSessionDB2Service.Client> pool = getClientPool();
			ZSessionDB2Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return TValueResult_NO_CONNECTION;
			}
			try {
				TValueResult ret = cli.getCacheFields(bCfg.getOpHandle(), key, tvf, useCache);
				pool.returnClient(cli);
				return ret;
			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				++retry;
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
     * Read batch template through multiGetCacheFields, sharing tvf and useCache across chunks.
     */
    public TMapDataResult mmultiGetCacheFields(List<String> listKey, TValueFields tvf, boolean useCache) {
		TClientPool.BizzConfig bCfg = getBizzCfg();
		if (listKey.size() <= bCfg.getMaxRdAtime()) {
			return multiGetCacheFields(listKey, tvf, useCache);
		}
		List<TMapDataResult> listResults = new LinkedList<TMapDataResult>();
		List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
		for (List<String> subListKeys : listListKeys) {
			TMapDataResult aresult = multiGetCacheFields(subListKeys, tvf, useCache);
			if (ZErrorHelper.isCustomError(aresult.error)) {
				return aresult;
			}
			listResults.add(aresult);
		}
		return ZSessionDB2V2Client.MergeMapDataResult(listResults);
	}
    
    /**
     * One retrying remote call combining a field selection with the cache flag for a key list.
     */
    public TMapDataResult multiGetCacheFields(List<String> listKey, TValueFields tvf, boolean useCache) {
		TClientPool.BizzConfig bCfg = getBizzCfg();
		int retry = 0;
		while (retry < bCfg.getNRetry()) {
			TClientPool<ZSessionDB2Service.Client> pool = getClientPool();
			ZSessionDB2Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return TMapDataResult_NO_CONNECTION;
			}
			try {
				TMapDataResult ret = cli.multiGetCacheFields(bCfg.getOpHandle(), listKey, tvf, useCache);
				pool.returnClient(cli);
				return ret;
			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				++retry;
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
	 * Shared ow_ path for both session-removal helpers below: sends the prepared request under the
	 * retry template and reports 0 or a code. Protected, so only subclasses can send a hand-built
	 * removal request.
	 */
	protected int ow_removeSession(ZSessionRemovingInfo info) {
		TClientPool.BizzConfig bCfg = getBizzCfg();
		int retry = 0;
		while (retry < bCfg.getNRetry()) {
			TClientPool<ZSessionDB2Service.Client> pool = getClientPool();
			ZSessionDB2Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return -1001;
			}
			try {
				cli.ow_removeSession(bCfg.getOpHandle(), info);
				pool.returnClient(cli);
				return 0;
			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				++retry;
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
	 * Builds a NORMAL removal request tagged VERSION_2 that names one session id, then sends it
	 * through the protected ow_removeSession.
	 */
	public int ow_removeSession(String sessionId) {
		ZSessionRemovingInfo info = new ZSessionRemovingInfo(RemoveSessionType.NORMAL, ZSessionDB2Version.VERSION_2);
		info.setSessionId(sessionId);
		return ow_removeSession(info);
	}

	/**
	 * Builds a CLEAR_ALL removal request tagged VERSION_2 that names a uid and app id instead of a
	 * session id; the setters chain on the same request object.
	 */
	public int ow_removeUserApp(int uid, int appId) {
		ZSessionRemovingInfo info = new ZSessionRemovingInfo(RemoveSessionType.CLEAR_ALL, ZSessionDB2Version.VERSION_2);
		info.setUid(uid).setAppId(appId);
		return ow_removeSession(info);
	}

	/**
	 * Long-returning counterpart of ow_removeSession(info): the server's result is passed back
	 * instead of a fixed 0.
	 */
	protected long removeSession(ZSessionRemovingInfo info) {
		TClientPool.BizzConfig bCfg = getBizzCfg();
		int retry = 0;
		while (retry < bCfg.getNRetry()) {
			TClientPool<ZSessionDB2Service.Client> pool = getClientPool();
			ZSessionDB2Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return -1001;
			}
			try {
				long ret = cli.removeSession(bCfg.getOpHandle(), info);
				pool.returnClient(cli);
				return ret;
			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				++retry;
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
	 * Same NORMAL request as ow_removeSession(String), sent through the long-returning path.
	 */
	public long removeSession(String sessionId) {
		ZSessionRemovingInfo info = new ZSessionRemovingInfo(RemoveSessionType.NORMAL, ZSessionDB2Version.VERSION_2);
		info.setSessionId(sessionId);
		return removeSession(info);
	}

	/**
	 * Same CLEAR_ALL request as ow_removeUserApp, sent through the long-returning path.
	 */
	public long removeUserApp(int uid, int appId) {
		ZSessionRemovingInfo info = new ZSessionRemovingInfo(RemoveSessionType.CLEAR_ALL, ZSessionDB2Version.VERSION_2);
		info.setUid(uid).setAppId(appId);
		return removeSession(info);
	}

	/**
	 * Shared path for both session-creating helpers; returns the server's ZSessionIDResult or one
	 * of the ZSessionIDResult constants on failure. A transport retry resends the same request
	 * object.
	 */
	protected ZSessionIDResult syn_createSession(ZSessionCreatingInfo info) {
		TClientPool.BizzConfig bCfg = getBizzCfg();
		int retry = 0;
		while (retry < bCfg.getNRetry()) {
			TClientPool<ZSessionDB2Service.Client> pool = getClientPool();
			ZSessionDB2Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return ZSessionIDResult_NO_CONNECTION;
			}
			try {
				ZSessionIDResult ret = cli.syn_createSession(bCfg.getOpHandle(), info);
				pool.returnClient(cli);
				return ret;
			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				++retry;
			} catch (TException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return ZSessionIDResult_BAD_REQUEST;
			} catch (Exception ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return ZSessionIDResult_BAD_REQUEST;
			}
		}
		return ZSessionIDResult_BAD_CONNECTION;
	}

	/**
	 * Packs every argument into one ZSession and wraps it in a NORMAL creating request tagged
	 * VERSION_2. Nothing is checked locally; null strings are passed on to the setters as given.
	 */
	public ZSessionIDResult syn_createSession(int uin, int uid, int appId, String userName, String userIp, String userAgent,
		boolean longSession, short srcLogin, String srcId, short loginFrom) {
		ZSessionCreatingInfo info = new ZSessionCreatingInfo(CreateSessionType.NORMAL, ZSessionDB2Version.VERSION_2);
		info.setSessionInfo(new ZSession().setUin(uin).setUid(uid).setAppId(appId).setUserName(userName).setUserIp(userIp).setUserAgent(userAgent).setLongSession(longSession).setSrcLogin(srcLogin).setSrcId(srcId).setLoginFrom(loginFrom));
		return syn_createSession(info);
	}

	/**
	 * Identical to syn_createSession except for the FROM_APP create type.
	 */
	public ZSessionIDResult syn_createSessionFromApp(int uin, int uid, int appId, String userName, String userIp, String userAgent,
		boolean longSession, short srcLogin, String srcId, short loginFrom) {
		ZSessionCreatingInfo info = new ZSessionCreatingInfo(CreateSessionType.FROM_APP, ZSessionDB2Version.VERSION_2);
		info.setSessionInfo(new ZSession().setUin(uin).setUid(uid).setAppId(appId).setUserName(userName).setUserIp(userIp).setUserAgent(userAgent).setLongSession(longSession).setSrcLogin(srcLogin).setSrcId(srcId).setLoginFrom(loginFrom));
		return syn_createSession(info);
	}

	/**
	 * Int-returning removal path; unlike ow_removeSession it hands back the server's own int.
	 */
	protected int syn_removeSession(ZSessionRemovingInfo info) {
		TClientPool.BizzConfig bCfg = getBizzCfg();
		int retry = 0;
		while (retry < bCfg.getNRetry()) {
			TClientPool<ZSessionDB2Service.Client> pool = getClientPool();
			ZSessionDB2Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return -1001;
			}
			try {
				int ret = cli.syn_removeSession(bCfg.getOpHandle(), info);
				pool.returnClient(cli);
				return ret;
			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				++retry;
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
	 * NORMAL removal by session id through the int-returning syn_ path.
	 */
	public int syn_removeSession(String sessionId) {
		ZSessionRemovingInfo info = new ZSessionRemovingInfo(RemoveSessionType.NORMAL, ZSessionDB2Version.VERSION_2);
		info.setSessionId(sessionId);
		return syn_removeSession(info);
	}

	/**
	 * CLEAR_ALL removal by uid and app id through the int-returning syn_ path.
	 */
	public int syn_removeUserApp(int uid, int appId) {
		ZSessionRemovingInfo info = new ZSessionRemovingInfo(RemoveSessionType.CLEAR_ALL, ZSessionDB2Version.VERSION_2);
		info.setUid(uid).setAppId(appId);
		return syn_removeSession(info);
	}

	/**
	 * Shared path for every lookup variant below; returns the server's ZSessionResult or one of
	 * the ZSessionResult constants on failure.
	 */
	protected ZSessionResult getSession(ZSessionGettingInfo info) {
		TClientPool.BizzConfig bCfg = getBizzCfg();
		int retry = 0;
		while (retry < bCfg.getNRetry()) {
			TClientPool<ZSessionDB2Service.Client> pool = getClientPool();
			ZSessionDB2Service.Client cli = pool.borrowClient();
			if (cli == null) {
				return ZSessionResult_NO_CONNECTION;
			}
			try {
				ZSessionResult ret = cli.getSession(bCfg.getOpHandle(), info);
				pool.returnClient(cli);
				return ret;
			} catch (TTransportException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				++retry;
			} catch (TException ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return ZSessionResult_BAD_REQUEST;
			} catch (Exception ex) {
				pool.invalidateClient(cli, ex);
				Log(Priority.ERROR, ex, retry);
				return ZSessionResult_BAD_REQUEST;
			}
		}
		return ZSessionResult_BAD_CONNECTION;
	}

	/**
	 * NORMAL lookup with only the session id set and no checking info.
	 */
	public ZSessionResult getSession(String sessionId)
	{
		ZSessionGettingInfo info = new ZSessionGettingInfo(GetSessionType.NORMAL, ZSessionDB2Version.VERSION_2);
		info.setSessionId(sessionId);
		return getSession(info);
	}

	/**
	 * CHECK_IP lookup: the checking info is a ZSession with only the user IP set.
	 */
	public ZSessionResult getSessionWithCheckIP(String sessionId, String userIp) {
		ZSessionGettingInfo info = new ZSessionGettingInfo(GetSessionType.CHECK_IP, ZSessionDB2Version.VERSION_2);
		info.setSessionId(sessionId);
		info.setCheckingInfo(
			new ZSession().setUserIp(userIp)
		);
		return getSession(info);
	}

	/**
	 * CHECK_BROWSER lookup: the checking info carries only the user agent.
	 */
	public ZSessionResult getSessionWithCheckBrowser(String sessionId, String userAgent) {
		ZSessionGettingInfo info = new ZSessionGettingInfo(GetSessionType.CHECK_BROWSER, ZSessionDB2Version.VERSION_2);
		info.setSessionId(sessionId);
		info.setCheckingInfo(
			new ZSession().setUserAgent(userAgent)
		);
		return getSession(info);
	}

	/**
	 * CHECK_IP_BROWSER lookup: the checking info carries both IP and user agent.
	 */
	public ZSessionResult getSessionWithCheckIPBrowser(String sessionId, String userIp, String userAgent) {
		ZSessionGettingInfo info = new ZSessionGettingInfo(GetSessionType.CHECK_IP_BROWSER, ZSessionDB2Version.VERSION_2);
		info.setSessionId(sessionId);
		info.setCheckingInfo(
			new ZSession().setUserIp(userIp).setUserAgent(userAgent)
		);
		return getSession(info);
	}

	/**
	 * CHECK_ALL lookup: the checking info carries uin, uid, app id, user name, IP and user agent.
	 */
	public ZSessionResult getSessionWithFullCheck(String sessionId, int uin, int uid, int appId, String userName, String userIp, String userAgent) {
		ZSessionGettingInfo info = new ZSessionGettingInfo(GetSessionType.CHECK_ALL, ZSessionDB2Version.VERSION_2);
		info.setSessionId(sessionId);
		info.setCheckingInfo(
			new ZSession().setUin(uin).setUid(uid).setAppId(appId).setUserName(userName).setUserIp(userIp).setUserAgent(userAgent)
		);
		return getSession(info);
	}

	/**
	 * SRC_LOGIN lookup by session id, sent through the same getSession path with no checking info.
	 */
	public ZSessionResult getSourceLogin(String sessionId) {
		ZSessionGettingInfo info = new ZSessionGettingInfo(GetSessionType.SRC_LOGIN, ZSessionDB2Version.VERSION_2);
		info.setSessionId(sessionId);
		return getSession(info);
	}
}
