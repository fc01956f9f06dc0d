/*
 * Wraps a list of memcached clients built from an MCZiCacheConfig and exposes cache operations on
 * it: get, put under an add, replace or set policy, pop, remove and batched multi-get, plus
 * getters for the pool settings. Every operation first takes a client from `_clients` through
 * getClient and runs a single client call on it. size() caches the item count reported by the
 * servers, guarded by `_sizeLock`, and asks the servers again only once the sync interval has
 * passed. shutdown stops each client's socket pool and sets `_clients` to null, after which every
 * getClient-based call throws a NullPointerException.
 */
package com.quadeno.zing.jni.zicache;

import com.quadeno.zing.common.IZStructor;
import com.quadeno.zing.common.PutPolicy;
import com.quadeno.zing.common.RoundRobinObjectList;
import com.quadeno.zing.common.ZErrorHelper;
import com.quadeno.zing.common.ZPair;
import com.quadeno.zing.common.ZUtil;
import com.quadeno.zing.common.ZValueResult;
import com.quadeno.zing.logger.ZLogger;
import com.quadeno.zing.memcached.adapter.MapDataResult;
import com.quadeno.zing.memcached.whalin.MemCached.MemCachedClient;
import com.quadeno.zing.memcached.whalin.MemCached.SockIOPool;
import com.quadeno.zing.zcommon.thrift.ECode;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.log4j.Logger;

public class MCZiCacheClient {

	final private static Class _ThisClass = MCZiCacheClient.class;
	final private static Logger _Logger = ZLogger.getLogger(_ThisClass);

	/**
	 * Set to null by shutdown; every method that goes through getClient needs it to be non-null.
	 */
	protected RoundRobinObjectList<MemCachedClient> _clients;
	protected final boolean _useReadyForGet;
	/**
	 * Atomic so a value stored by setExpTime is seen by later put calls without taking a lock.
	 */
	protected final AtomicInteger _expSeconds;
	/**
	 * Largest key count one multiGet call accepts; mmultiGet splits larger lists into chunks by
	 * this limit.
	 */
	protected final int _maxRdAtime;
	/**
	 * Guards `_size`, `_syncSizeIntervalSeconds` and `_nextSyncTime` together.
	 */
	protected final Object _sizeLock;
	protected int _size;
	protected int _syncSizeIntervalSeconds;
	/**
	 * Epoch milliseconds after which size() asks the servers again; -1 makes the first call always
	 * query them.
	 */
	protected long _nextSyncTime;

	public MCZiCacheClient(MCZiCacheConfig config) {
		this._clients = MCZiCacheConfig.CreateClientList(config);
		this._useReadyForGet = config.useReadyForGet;
		// Starts at the config's expSeconds; setExpTime changes it later.
		this._expSeconds = new AtomicInteger(config.expSeconds);
		this._maxRdAtime = config.maxRdAtime;
		this._sizeLock = new Object();
		this._size = 0;
		this._syncSizeIntervalSeconds = config.syncSizeIntervalSeconds;
		this._nextSyncTime = -1;
	}

	@Override
	public void finalize() {
		shutdown();
	}

	/**
	 * Synchronized, and the null check makes a second call (for example from finalize after an
	 * explicit shutdown) do nothing; an exception from one pool is logged and does not stop the
	 * remaining pools.
	 */
	public synchronized void shutdown() {
		if (_clients == null) {
			return;
		}
		_clients.operateOnEachObject(new RoundRobinObjectList.IOperation<MemCachedClient>() {
			@Override
			public void operate(MemCachedClient cli) {
				SockIOPool p = SockIOPool.getInstance(cli.getPoolName(), cli.getSocketType());
				try {
					p.shutDown();
				} catch (Exception ex) {
					_Logger.error("", ex);
				}
			}
		});

		_clients = null;
	}

	private MemCachedClient getClient() {
		return _clients.get();
	}

	/**
	 * Folds the error codes and maps of every part into one result, starting from an empty result
	 * with error 0; null input gives null, and an empty list gives that empty result.
	 */
	public static MapDataResult<Object> MergeMapDataResult(List<MapDataResult<Object>> listResults) {
		if (listResults == null) {
			return null;
		}
		MapDataResult<Object> ret = new MapDataResult<Object>(0);
		for (MapDataResult<Object> aresult : listResults) {
			ret.er = ZUtil.mergeError(ret.er, aresult.er);
			ret.dataMap = ZUtil.mergeMap(ret.dataMap, aresult.dataMap);
			ret.errorMap = ZUtil.mergeMap(ret.errorMap, aresult.errorMap);
		}
		return ret;
	}

////////////////////// pool attributes /////////////////////////
	public String[] getHosts() {
		MemCachedClient cli = getClient();
		return cli.getServers();
	}

	public Integer[] getWeights() {
		MemCachedClient cli = getClient();
		return cli.getWeights();
	}

	public String getPoolName() {
		MemCachedClient cli = getClient();
		return cli.getPoolName();
	}

	public int getReadBufferSize() {
		MemCachedClient cli = getClient();
		return cli.getReadBufferSize();
	}

	public int getWriteBufferSize() {
		MemCachedClient cli = getClient();
		return cli.getWriteBufferSize();
	}

	public int getHashAlgorithm() {
		MemCachedClient cli = getClient();
		return cli.getHashAlgorithm();
	}

	public long getMaintSleep() {
		MemCachedClient cli = getClient();
		return cli.getMaintSleep();
	}

	public long getMaxBusyTime() {
		MemCachedClient cli = getClient();
		return cli.getMaxBusyTime();
	}

	public long getMaxWait() {
		MemCachedClient cli = getClient();
		return cli.getMaxWait();
	}

	public int getMaxIdle() {
		MemCachedClient cli = getClient();
		return cli.getMaxIdle();
	}

	public int getMaxConn() {
		MemCachedClient cli = getClient();
		return cli.getMaxConn();
	}

	public int getMinConn() {
		MemCachedClient cli = getClient();
		return cli.getMinConn();
	}

	public boolean getNagle() {
		MemCachedClient cli = getClient();
		return cli.getNagle();
	}

	public int getConnectTimeout() {
		MemCachedClient cli = getClient();
		return cli.getConnectTimeout();
	}

	public int getTimeout() {
		MemCachedClient cli = getClient();
		return cli.getTimeout();
	}

	public boolean getFailover() {
		MemCachedClient cli = getClient();
		return cli.getFailover();
	}

	public boolean isAlive() {
		MemCachedClient cli = getClient();
		return cli.isAlive();
	}

	public MemCachedClient.SocketType getSocketType() {
		MemCachedClient cli = getClient();
		return cli.getSocketType();
	}

	public MemCachedClient.ProtocolType getProtocolType() {
		MemCachedClient cli = getClient();
		return cli.getProtocolType();
	}

	public int getClientListSize() {
		return _clients.getNObject();
	}

	public boolean getUseReadyForGet() {
		return _useReadyForGet;
	}

	public int getMaxRdAtime() {
		return _maxRdAtime;
	}

	/**
	 * Sums the active and idle connection counts of every client in the list into one pair.
	 */
	public ZPair<Integer, Integer> getActiveIdleConnCount() {
		final ZPair<Integer, Integer> ret = new ZPair<Integer, Integer>(0, 0);
		_clients.operateOnEachObject(new RoundRobinObjectList.IOperation<MemCachedClient>() {
			@Override
			public void operate(MemCachedClient cli) {
				com.quadeno.zing.memcached.adapter.ZPair<Integer, Integer> ret_t = cli.getActiveIdleConnCount();
				ret.setFirst(ret.getFirst() + ret_t.getKey());
				ret.setSecond(ret.getSecond() + ret_t.getValue());
			}
		});
		return ret;
	}

	////////////////////// advanced feature ///////////////////
	public void setExpTime(int expSeconds) {
		_expSeconds.set(expSeconds);
	}

	public int getExpTime() {
		return _expSeconds.get();
	}

	public void setSyncSizeIntervalSeconds(int syncSizeIntervalSeconds) {
		synchronized (_sizeLock) {
			_syncSizeIntervalSeconds = syncSizeIntervalSeconds;
		}
	}

	public int getSyncSizeIntervalSeconds() {
		synchronized (_sizeLock) {
			return _syncSizeIntervalSeconds;
		}
	}

	/**
	 * The first locked block returns the cached value while the interval is positive and the
	 * deadline has not passed; the server query then runs outside the lock, so two callers may
	 * both query. With an interval of 900 s, a refresh at time T sets the deadline to T + 900000
	 * ms.
	 */
	public long size() {
		synchronized (_sizeLock) {
			if (_syncSizeIntervalSeconds > 0 && System.currentTimeMillis() < _nextSyncTime) {
				// cached size is still valid until the next sync time
				return _size;
			}
		}
		int size = getServerSize();

		synchronized (_sizeLock) {
			_size = size;
			if (_syncSizeIntervalSeconds > 0) {
				_nextSyncTime = System.currentTimeMillis() + _syncSizeIntervalSeconds * 1000;
			}
			return _size;
		}
	}

	/**
	 * Adds up every value in every server's stats-size map, parsed with Integer.parseInt, which
	 * throws on non-numeric text; on a failed call the error code itself is returned as the size.
	 */
	protected int getServerSize() {
		MemCachedClient cli = getClient();
		MapDataResult<Map<String, String>> ret = cli.statsSize();
		if (ZErrorHelper.isFail(ret.er)) {
			return ret.er;
		}
		if (ret.dataMap == null || ret.dataMap.isEmpty()) {
			return 0;
		}
		int size = 0;
		for (Map<String, String> valueOfAServer : ret.dataMap.values()) {
			for (String ssize : valueOfAServer.values()) {
				size += Integer.parseInt(ssize);
			}
		}
		return size;
	}

	public void clear() {
		MemCachedClient cli = getClient();
		cli.flushAll();
	}

	public int getItemTimeExp(String key) {
		return -1;
	}

	public boolean extItemTimeExp(String key, int expSeconds) {
		return false;
	}

	public Object get(String key, IZStructor valueStructor) {
		MemCachedClient cli = getClient();
		ZValueResult<Object> ret = cli.get(key, null, false, valueStructor);
		return ret.value;
	}

	public boolean exist(String key, boolean checkItemFlag) {
		MemCachedClient cli = getClient();
		int ret = cli.keyExists(key, checkItemFlag);
		return ZErrorHelper.isSuccess(ret);
	}

	/**
	 * A non-positive expSeconds passes a null expiry; 1000L keeps the product in long arithmetic,
	 * so 3000000 s becomes 3000000000 ms instead of overflowing an int. ADD maps to add, UPDATE to
	 * replace and ADD_OR_UDP to set; any other policy, null included, returns false without a
	 * server call.
	 */
	public boolean put(String key, Object value, boolean readyForGet, int expSeconds, PutPolicy policy) {
		Date expiry = null;
		if (expSeconds > 0) {
			expiry = new Date(System.currentTimeMillis() + expSeconds * 1000L);
		}
		MemCachedClient cli = getClient();
		if (policy == PutPolicy.ADD) {
			int ret = cli.add(key, value, readyForGet, expiry, null);
			if (ZErrorHelper.isFail(ret)) {
				return false;
			}
		} else if (policy == PutPolicy.UPDATE) {
			int ret = cli.replace(key, value, readyForGet, expiry, null);
			if (ZErrorHelper.isFail(ret)) {
				return false;
			}
		} else if (policy == PutPolicy.ADD_OR_UDP) {
			int ret = cli.set(key, value, readyForGet, expiry, null);
			if (ZErrorHelper.isFail(ret)) {
				return false;
			}
		} else {
			return false;
		}
		return true;
	}

	/**
	 * The read and the delete are two separate calls on the same client, so another caller can
	 * read the key between them.
	 */
	public Object pop(String key, IZStructor valueStructor) {
		MemCachedClient cli = getClient();
		ZValueResult<Object> ret = cli.get(key, null, false, valueStructor);
		if (ret.value != null) {
			cli.delete(key); // delete only when a value was read
		}
		return ret.value;
	}

	/**
	 * A delete that succeeds with NOT_EXIST is turned into a failure, so removing a missing key
	 * returns false.
	 */
	public boolean remove(String key) {
		MemCachedClient cli = getClient();
		int ret = cli.delete(key);
		if (ret == ZErrorHelper.mkSuccess(ECode.NOT_EXIST)) {
			ret = (int) ZErrorHelper.mkFail(ret);
		}
		return ZErrorHelper.isSuccess(ret);
	}

	/**
	 * With a limit of 200, a list of 200 keys takes one multiGet call, while 450 keys go through
	 * the split path. The first chunk whose error is a custom error is returned on its own, and
	 * the results of earlier chunks are dropped.
	 */
	public MapDataResult<Object> mmultiGet(List<String> keys, IZStructor valueStructor) {
		if (keys.size() <= _maxRdAtime) {
			return multiGet(keys, valueStructor);
		} else {
			List<MapDataResult<Object>> listResults = new LinkedList<MapDataResult<Object>>();
			List<List<String>> listListKeys = ZUtil.splitList(keys, _maxRdAtime);
			for (List<String> subListKeys : listListKeys) {
				MapDataResult<Object> aresult = multiGet(subListKeys, valueStructor);
				if (ZErrorHelper.isCustomError(aresult.er)) {
					return aresult;
				} else {
					listResults.add(aresult);
				}
			}
			return MergeMapDataResult(listResults);
		}
	}

	/**
	 * Empty lists fail with C_EMPTY and lists above the limit fail with REACH_MAX, in both cases
	 * without contacting a server.
	 */
	public MapDataResult<Object> multiGet(List<String> keys, IZStructor valueStructor) {
		if (keys.isEmpty()) {
			return new MapDataResult<Object>((int) ZErrorHelper.mkFail(ECode.C_EMPTY));
		}
		if (keys.size() > _maxRdAtime) {
			return new MapDataResult<Object>((int) ZErrorHelper.mkFail(ECode.REACH_MAX));
		}
		MemCachedClient cli = getClient();
		return cli.getMulti(keys.toArray(new String[keys.size()]), null, valueStructor);
	}

	public Object get(String key) {
		return get(key, null);
	}

	public boolean exist(String key) {
		return exist(key, false);
	}

	public boolean put(String key, Object value, PutPolicy policy) {
		// Uses the runtime expiry (the config value unless changed by setExpTime), and always
		// sets readyForGet to true.
		return put(key, value, true, _expSeconds.get(), policy);
	}

	/**
	 * Same as the three-argument put, but with a caller-chosen expiry in place of the runtime
	 * default.
	 */
	public boolean put(String key, Object value, int expSeconds, PutPolicy policy) {
		return put(key, value, true, expSeconds, policy);
	}

	public Object pop(String key) {
		return pop(key, null);
	}

	public MapDataResult<Object> mmultiGet(List<String> keys) {
		return mmultiGet(keys, null);
	}
}
