package com.quadeno.zing.counter64.thrift.wrapper;

import com.quadeno.zing.common.CompressMed;
import com.quadeno.zing.common.IZStructor;
import com.quadeno.zing.common.ZErrorHelper;
import com.quadeno.zing.common.ZPair;
import com.quadeno.zing.common.ZRef;
import com.quadeno.zing.common.ZUtil;
import com.quadeno.zing.counter64.thrift.TData;
import com.quadeno.zing.counter64.thrift.TMapDataResult;
import com.quadeno.zing.counter64.thrift.TMapErrorResult;
import com.quadeno.zing.counter64.thrift.TPairKey;
import com.quadeno.zing.counter64.thrift.TValueResult;
import com.quadeno.zing.jni.zicache.ZCacheBase;
import com.quadeno.zing.jni.zicache.ZiCache;
import com.quadeno.zing.logger.ZLogger;
import com.quadeno.zing.storage.MapDataResult;
import com.quadeno.zing.storage.ValueResult;
import com.quadeno.zing.zcommon.thrift.ECode;
import com.quadeno.zing.zcommon.thrift.PutPolicy;
import com.quadeno.zing.zcommon_dt.thrift.TI64Holder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

public class Counter64ClientWithCache {
	private static final Logger _Logger = ZLogger.getLogger(Counter64ClientWithCache.class);

	protected final String _name;
	protected Counter64Client _innerClient; // Inner client
	protected ZiCache<Long, TI64Holder> _innerCache; // Inner cache
	protected final IZStructor<Long> _keyStructor = new IZStructor.LongStructor();
	protected final IZStructor<TI64Holder> _valueStructor = new TValueStructor();

	/**
	 * To TI64Holder from Long
	 *
	 * @param value
	 *
	 * @return
	 */
	public static TI64Holder valueToHolder(Long value) {
		if (value == null) {
			return null;
		}

		final TI64Holder ret = new TI64Holder();
		ret.setValue(value);
		return ret;
	}

	/**
	 * To map TI64Holder from map Long
	 *
	 * @param values
	 *
	 * @return
	 */
	public static Map<Long, TI64Holder> valueToHolder(Map<Long, Long> values) {
		if (values == null) {
			return null;
		}

		final Map<Long, TI64Holder> ret = new HashMap<Long, TI64Holder>(values.size());
		final Set<Long> keySet = values.keySet();
		for (Long key : keySet) {
			final Long value = values.get(key);
			if (value == null) {
				ret.put(key, null);
			} else {
				final TI64Holder holder = new TI64Holder();
				holder.setValue(value);
				ret.put(key, holder);
			}
		}
		return ret;
	}

	/**
	 * To Long from TI64Holder
	 *
	 * @param holder
	 *
	 * @return
	 */
	public static Long holderToValue(TI64Holder holder) {
		if (holder == null) {
			return null;
		}
		return holder.value;
	}

	/**
	 * To map Long from map TI64Holder
	 *
	 * @param holders
	 *
	 * @return
	 */
	public static Map<Long, Long> holderToValue(Map<Long, TI64Holder> holders) {
		if (holders == null) {
			return null;
		}

		final Map<Long, Long> ret = new HashMap<Long, Long>(holders.size());
		final Set<Long> keySet = holders.keySet();
		for (Long key : keySet) {
			final TI64Holder holder = holders.get(key);
			if (holder == null) {
				ret.put(key, null);
			} else {
				ret.put(key, holder.value);
			}
		}
		return ret;
	}

	/**
	 * Supplies empty TI64Holder instances to the cache, which fills them when deserializing stored
	 * values.
	 */
	public static class TValueStructor implements IZStructor<TI64Holder> {
		@Override
		public TI64Holder ctor() {
			return new TI64Holder();
		}
	}

	/**
	 * LoadCallback
	 */
	public static class TValueLoadCb implements ZCacheBase.ILoadCallback<Long, TI64Holder> {
		private final Counter64Client _client;

		/**
		 * Must have a client to call to server
		 *
		 * @param client
		 */
		public TValueLoadCb(Counter64Client client) {
			_client = client;
			assert (_client != null);
		}

		@Override
		public ValueResult<TI64Holder> perform(ZCacheBase.LoadWorker<Long, TI64Holder> sender, Long key) {
			// Runs on a cache load worker when a key is missing. An unset value becomes a null
			// holder, so the cache receives the server error code with no data.
			final TValueResult vr = _client.get(key);
			return ValueResult.ctor((vr.isSetValue() ? valueToHolder(Long.valueOf(vr.value)) : null), vr.error);
		}
	}

	/**
	 * MultiLoadCallback
	 */
	public static class TValueMultiLoadCb implements ZCacheBase.IMultiLoadCallback<Long, TI64Holder> {
		private final Counter64Client _client;

		/**
		 * Must have a client to call to server
		 *
		 * @param client
		 */
		public TValueMultiLoadCb(Counter64Client client) {
			_client = client;
			assert (_client != null);
		}

		@Override
		public MapDataResult<Long, TI64Holder> perform(ZCacheBase.LoadWorker<Long, TI64Holder> sender,
		                                               Map<Long, Integer> _errorMap,
		                                               List<Long> keys) {
			// Per-key server errors are copied into the caller-supplied map only when both maps
			// exist and the server reported at least one entry; an empty or null errorMap leaves
			// _errorMap unchanged.
			final TMapDataResult mdr = _client.mmultiGet(keys);
			if (_errorMap != null && mdr.errorMap != null && !mdr.errorMap.isEmpty()) {
				_errorMap.putAll(mdr.errorMap);
			}
			// A result with no data map is passed on as a null map with the server error, rather
			// than as an empty map.
			return MapDataResult.ctor((mdr.isSetDataMap() ? valueToHolder(mdr.dataMap) : null), mdr.error);
		}
	}

	/**
	 * Construtor to init inner client and cache
	 *
	 * @param name
	 */
	public Counter64ClientWithCache(String name) {
		_name = name;
		initClient();
		initCache();
	}

	/**
	 * @return client name
	 */
	public String getName() {
		return _name;
	}

	/**
	 * @return inner client
	 */
	public Counter64Client getInnerClient() {
		return _innerClient;
	}

	/**
	 * init inner client
	 */
	private void initClient() {
		_innerClient = new Counter64Client(_name);
	}

	/**
	 * init inner cache
	 */
	private void initCache() {
		assert (_innerClient != null);

		// Stops the load threads of any previous cache before building a new one, so two caches
		// never load for the same instance at the same time.
		uninitCache();

		final String shortName = "counter64";
		// The cache is keyed by Long and stores TI64Holder values, and it loads misses through the
		// single-key and multi-key callbacks, both of which call the inner client.
		_innerCache = ZUtil.doInitZiCache(Counter64ClientWithCache.class, _name, _keyStructor, _valueStructor, shortName,
				new TValueLoadCb(_innerClient),
				new TValueMultiLoadCb(_innerClient), _Logger);
	}

	/**
	 * stop and uninit inner cache
	 */
	private void uninitCache() {
		if (_innerCache != null) {
			_innerCache.stopThreadsLoad();
			_innerCache = null;
		}
	}

	public void setMaxNfSize(final long maxNfSize) {
		_innerCache.setMaxNfSize(maxNfSize);
	}

	public long getMaxNfSize() {
		return _innerCache.getMaxNfSize();
	}

	public long queueLoadSize() {
		return _innerCache.queueLoadSize();
	}

	public void setNumLoadsAtime(final int nloadsAtime) {
		_innerCache.setNumLoadsAtime(nloadsAtime);
	}

	public int getNumLoadsAtime() {
		return _innerCache.getNumLoadsAtime();
	}

	/**
	 * Clear all data and statistics information
	 */
	public void clearAll() {
		_innerCache.clearAll();
	}

	/**
	 * Gets statistics information
	 *
	 * @return
	 */
	public ZCacheBase.Stat getStat() {
		return _innerCache.getStat();
	}

	/**
	 * Clear statistics information
	 */
	public void clearStat() {
		_innerCache.clearStat();
	}

	/**
	 * Gets table size
	 *
	 * @return
	 */
	public long getTblSize() {
		return _innerCache.getTblSize();
	}

	/**
	 * Gets LRU size
	 *
	 * @return
	 */
	public long getLruSize() {
		return _innerCache.getLruSize();
	}

	/**
	 * Set expire time
	 *
	 * @param expSeconds
	 */
	public void setExpTime(final int expSeconds) {
		_innerCache.setExpTime(expSeconds);
	}

	/**
	 * Gets expire time
	 *
	 * @return
	 */
	public int getExpTime() {
		return _innerCache.getExpTime();
	}

	/**
	 * Set compress method
	 *
	 * @param compressMed
	 */
	public void setCompressMed(CompressMed compressMed) {
		_innerCache.setCompressMed(compressMed);
	}

	/**
	 * Gets compress method
	 *
	 * @return
	 */
	public CompressMed getCompressMed() {
		return _innerCache.getCompressMed();
	}

	public void setThresholdComp(final int thresholdComp) {
		_innerCache.setThresholdComp(thresholdComp);
	}

	public int getThresholdComp() {
		return _innerCache.getThresholdComp();
	}

	/**
	 * Set copy on get
	 *
	 * @param copyOnGet
	 */
	public void setCopyOnGet(boolean copyOnGet) {
		_innerCache.setCopyOnGet(copyOnGet);
	}

	/**
	 * Gets copy on get
	 *
	 * @return
	 */
	public boolean getCopyOnGet() {
		return _innerCache.getCopyOnGet();
	}

	/**
	 * The second argument is always passed as true, so callers cannot choose the other mode.
	 */
	public void setAutoDump(boolean autoDump) {
		_innerCache.setAutoDump(autoDump, true);
	}

	public boolean getAutoDump() {
		return _innerCache.getAutoDump();
	}

	public void setAutoDumpRestSecs(final int autoDumpRestSecs) {
		_innerCache.setAutoDumpRestSecs(autoDumpRestSecs);
	}

	public int getAutoDumpRestSecs() {
		return _innerCache.getAutoDumpRestSecs();
	}

	public void setDumpSleepMicrosecs(final int dumpSleepMicrosecs) {
		_innerCache.setDumpSleepMicrosecs(dumpSleepMicrosecs);
	}

	public int getDumpSleepMicrosecs() {
		return _innerCache.getDumpSleepMicrosecs();
	}

	public Boolean getRestoreFlag() {
		return _innerCache.getRestoreFlag();
	}

	public int getAutoRestorationSecs() {
		return _innerCache.getAutoRestorationSecs();
	}

	public void setPurgeCount(final int purgeCount) {
		_innerCache.setPurgeCount(purgeCount);
	}

	public int getPurgeCount() {
		return _innerCache.getPurgeCount();
	}

	public long size() {
		return _innerCache.size();
	}

	/**
	 * Get timeStamp expire
	 *
	 * @param key
	 *
	 * @return
	 */
	public int getItemTimeExp(Long key) {
		return _innerCache.getItemTimeExp(key);
	}

	/**
	 * Extend time expire if value found return true else return false
	 *
	 * @param key
	 * @param expSeconds
	 *
	 * @return
	 */
	public boolean extItemTimeExp(Long key, int expSeconds) {
		return _innerCache.extItemTimeExp(key, expSeconds);
	}

	/**
	 * Get value from cache
	 * Return data if value found, otherwise return null
	 *
	 * @param key
	 *
	 * @return
	 */
	public Long getCache(Long key) {
		return holderToValue(_innerCache.get(key));
	}

	/**
	 * Check cache item value exist or not
	 *
	 * @param key
	 *
	 * @return
	 */
	public boolean existCache(Long key) {
		return _innerCache.exist(key, true);
	}

	/**
	 * Get multi value from cache
	 * Return map data
	 *
	 * @param keys
	 *
	 * @return
	 */
	public Map<Long, Long> multiGetCache(List<Long> keys) {
		return holderToValue(_innerCache.multiGet(keys));
	}

	/**
	 * Get multi value from cache
	 * Return map data, _outFailKeys is set of key that don't exist or other some errors for each key
	 *
	 * @param _outFailKeys
	 * @param keys
	 *
	 * @return
	 */
	public Map<Long, Long> multiGetCache(List<Long> _outFailKeys, List<Long> keys) {
		return holderToValue(_innerCache.multiGet(_outFailKeys, keys));
	}

	/**
	 * Check cache item value exist or not
	 *
	 * @param keys
	 *
	 * @return
	 */
	public List<Long> multiExistCache(List<Long> keys) {
		return _innerCache.multiExist(keys);
	}

	/**
	 * Check cache item value exist or not
	 *
	 * @param _outFailKeys
	 * @param keys
	 *
	 * @return
	 */
	public List<Long> multiExistCache(List<Long> _outFailKeys, List<Long> keys) {
		return _innerCache.multiExist(_outFailKeys, keys);
	}

	/**
	 * Get value, loading it if needed
	 *
	 * @param key
	 *
	 * @return
	 */
	public Long getaLoad(Long key) {
		return holderToValue(_innerCache.getaLoad(key));
	}

	/**
	 * Get value if data exist in cache
	 * else call reload if reload is true
	 *
	 * @param key
	 * @param reload
	 *
	 * @return
	 */
	public Long getaLoad(Long key, boolean reload) {
		return holderToValue(_innerCache.getaLoad(key, reload));
	}

	/**
	 * Get value with error code, loading it if needed
	 *
	 * @param key
	 *
	 * @return
	 */
	public ValueResult<Long> getaLoadWithEC(Long key) {
		final ValueResult<TI64Holder> vr = _innerCache.getaLoadWithEC(key);
		// A null result from the cache is passed back as null, not wrapped in a ValueResult.
		if (vr == null) {
			return null;
		}
		return ValueResult.ctor(holderToValue(vr.value), vr.error);
	}

	/**
	 * Get value if data exist in cache
	 * else call reload if reload is true
	 *
	 * @param key
	 * @param reload
	 *
	 * @return
	 */
	public ValueResult<Long> getaLoadWithEC(Long key, boolean reload) {
		final ValueResult<TI64Holder> vr = _innerCache.getaLoadWithEC(key, reload);
		if (vr == null) {
			return null;
		}
		return ValueResult.ctor(holderToValue(vr.value), vr.error);
	}

	/**
	 * Get multi value, loading them if needed
	 *
	 * @param keys
	 *
	 * @return
	 */
	public Map<Long, Long> multiGetaLoad(List<Long> keys) {
		return holderToValue(_innerCache.multiGetaLoad(keys));
	}

	/**
	 * Get multi value if data exist in cache
	 * else call reload
	 *
	 * @param _outFailKeys
	 * @param keys
	 *
	 * @return
	 */
	public Map<Long, Long> multiGetaLoad(List<Long> _outFailKeys, List<Long> keys) {
		return holderToValue(_innerCache.multiGetaLoad(_outFailKeys, keys));
	}

	/**
	 * Get multi value if data exist in cache
	 * else call reload if reload is true
	 *
	 * @param _outFailKeys
	 * @param keys
	 * @param reload
	 *
	 * @return
	 */
	public Map<Long, Long> multiGetaLoad(List<Long> _outFailKeys, List<Long> keys, boolean reload) {
		return holderToValue(_innerCache.multiGetaLoad(_outFailKeys, keys, reload));
	}

	/**
	 * Get multi value with error codes, loading them if needed
	 *
	 * @param _errorMap
	 * @param keys
	 *
	 * @return
	 */
	public MapDataResult<Long, Long> multiGetaLoadWithEC(Map<Long, Integer> _errorMap, List<Long> keys) {
		// Per-key errors go into the caller's _errorMap, and only the data map is converted from
		// holders to Long.
		final MapDataResult<Long, TI64Holder> mdr = _innerCache.multiGetaLoadWithEC(_errorMap, keys);
		if (mdr == null) {
			return null;
		}
		return MapDataResult.ctor(holderToValue(mdr.dataMap), mdr.error);
	}

	/**
	 * Get multi value if data exist in cache
	 * else call reload if reload is true
	 *
	 * @param _errorMap
	 * @param keys
	 * @param reload
	 *
	 * @return
	 */
	public MapDataResult<Long, Long> multiGetaLoadWithEC(Map<Long, Integer> _errorMap, List<Long> keys,
	                                                     boolean reload) {
		final MapDataResult<Long, TI64Holder> mdr = _innerCache.multiGetaLoadWithEC(_errorMap, keys, reload);
		if (mdr == null) {
			return null;
		}
		return MapDataResult.ctor(holderToValue(mdr.dataMap), mdr.error);
	}

	/**
	 * Get value and load in background
	 *
	 * @param key
	 *
	 * @return
	 */
	public Long getaLoadBg(Long key) {
		return holderToValue(_innerCache.getaLoadBg(key));
	}

	/**
	 * Get multi value and load in background
	 *
	 * @param keys
	 *
	 * @return
	 */
	public Map<Long, Long> multiGetaLoadBg(List<Long> keys) {
		return holderToValue(_innerCache.multiGetaLoadBg(keys));
	}

	/**
	 * Get multi value and load in background
	 *
	 * @param _outFailKeys
	 * @param keys
	 *
	 * @return
	 */
	public Map<Long, Long> multiGetaLoadBg(List<Long> _outFailKeys, List<Long> keys) {
		return holderToValue(_innerCache.multiGetaLoadBg(_outFailKeys, keys));
	}

	/**
	 * Load data for key in background
	 *
	 * @param key
	 *
	 * @return
	 */
	public boolean loadBg(Long key) {
		return _innerCache.loadBg(key);
	}

	/**
	 * Load data for multi key in background
	 *
	 * @param keys
	 *
	 * @return
	 */
	public boolean multiLoadBg(List<Long> keys) {
		return _innerCache.multiLoadBg(keys);
	}

	/**
	 * Put a data into cache
	 *
	 * @param key
	 * @param value
	 * @param policy
	 *
	 * @return
	 */
	public boolean putCache(final Long key, Long value, final PutPolicy policy) {
		// A null value is passed to the cache as a null holder.
		return _innerCache.put(key, valueToHolder(value), com.quadeno.zing.common.PutPolicy.fromTPutPolicy(policy));
	}

	/**
	 * Put a data into cache with specified expire time
	 *
	 * @param key
	 * @param value
	 * @param expSeconds
	 * @param policy
	 *
	 * @return
	 */
	public boolean putCache(final Long key, Long value, final int expSeconds, final PutPolicy policy) {
		// The true flag makes the cache use expSeconds for this entry instead of the cache-wide
		// expire time.
		return _innerCache.put(key, valueToHolder(value), true, expSeconds,
				com.quadeno.zing.common.PutPolicy.fromTPutPolicy(policy));
	}

	/**
	 * Pop (get and then remove) item
	 * Return data if value found, otherwise return null
	 *
	 * @param key
	 *
	 * @return
	 */
	public Long popCache(Long key) {
		return holderToValue(_innerCache.pop(key));
	}

	/**
	 * Remove item from cache
	 *
	 * @param key
	 */
	public boolean removeCache(Long key) {
		return _innerCache.remove(key);
	}

	/**
	 * Put multi data into cache
	 *
	 * @param dtMap
	 * @param policy
	 *
	 * @return
	 */
	public boolean multiPutCache(Map<Long, Long> dtMap, final PutPolicy policy) {
		return _innerCache.multiPut(valueToHolder(dtMap), com.quadeno.zing.common.PutPolicy.fromTPutPolicy(policy));
	}

	/**
	 * Put multi data into cache, collecting failed keys
	 *
	 * @param _outFailKeys
	 * @param dtMap
	 * @param policy
	 *
	 * @return
	 */
	public boolean multiPutCache(List<Long> _outFailKeys, Map<Long, Long> dtMap, final PutPolicy policy) {
		return _innerCache.multiPut(_outFailKeys, valueToHolder(dtMap),
				com.quadeno.zing.common.PutPolicy.fromTPutPolicy(policy));
	}

	/**
	 * Remove multi data from cache
	 *
	 * @param keys
	 */
	public boolean multiRemoveCache(List<Long> keys) {
		return _innerCache.multiRemove(keys);
	}

	/**
	 * Remove multi data from cache, collecting failed keys
	 *
	 * @param _outFailKeys
	 * @param keys
	 */
	public boolean multiRemoveCache(List<Long> _outFailKeys, List<Long> keys) {
		return _innerCache.multiRemove(_outFailKeys, keys);
	}

	/**
	 * Pop (get and then remove) multi item
	 * Return map of data if value found
	 *
	 * @param keys
	 *
	 * @return
	 */
	public Map<Long, Long> multiPopCache(List<Long> keys) {
		return holderToValue(_innerCache.multiPop(keys));
	}

	/**
	 * Pop (get and then remove) multi item, collecting failed keys
	 *
	 * @param _outFailKeys
	 * @param keys
	 *
	 * @return
	 */
	public Map<Long, Long> multiPopCache(List<Long> _outFailKeys, List<Long> keys) {
		return holderToValue(_innerCache.multiPop(_outFailKeys, keys));
	}

	/**
	 * Dump cache data
	 *
	 * @return
	 */
	public boolean dumpCache() {
		return _innerCache.dump();
	}

	/**
	 * Check is dumping
	 *
	 * @return
	 */
	public boolean isCacheDumping() {
		return _innerCache.isDumping();
	}

	/**
	 * Get current dumping type
	 *
	 * @return
	 */
	public ZCacheBase.DumpingType getCacheDumpingType() {
		return _innerCache.getDumpingType();
	}

	/**
	 * Gets current dump percent
	 *
	 * @return
	 */
	public float getCacheDumpProgressPercent() {
		return _innerCache.getDumpProgressPercent();
	}

	/**
	 * Check is near the last dump
	 *
	 * @return
	 */
	public boolean isNearLastDumpCache() {
		return _innerCache.isNearLastDump();
	}

	/**
	 * Get last dump time
	 *
	 * @return
	 */
	public long getCacheLastDumpTime() {
		return _innerCache.getLastDumpTime();
	}

	/**
	 * Check cache name duplicated
	 *
	 * @return
	 */
	public boolean isCacheNameDuplicated() {
		return _innerCache.isCacheNameDuplicated();
	}

	/**
	 * Archive the last dumped data
	 *
	 * @return
	 */
	public boolean archiveCache() {
		return _innerCache.archive();
	}

	/**
	 * Archive the last dumped data and get archive dir if archived
	 *
	 * @param archiveDirRet
	 *
	 * @return
	 */
	public boolean archiveCache(ZRef<String> archiveDirRet) {
		return _innerCache.archive(archiveDirRet);
	}

	/**
	 * Unarchive the lastest archived dumped data
	 *
	 * @return
	 */
	public boolean unarchiveCache() {
		return _innerCache.unarchive();
	}

	/**
	 * Unarchive the lastest archived dumped data
	 * and get out the restored cache dir if restored
	 *
	 * @param cacheDirRet
	 *
	 * @return
	 */
	public boolean unarchiveCache(ZRef<String> cacheDirRet) {
		return _innerCache.unarchive(cacheDirRet);
	}

	/**
	 * Restore data that was last dumped
	 *
	 * @return
	 */
	public boolean restoreCache() {
		return _innerCache.restore();
	}

	/**
	 * Check is restoring
	 *
	 * @return
	 */
	public boolean isRestoringCache() {
		return _innerCache.isRestoring();
	}

	/**
	 * Check is restoring and get current restoring type
	 *
	 * @param info
	 *
	 * @return
	 */
	public boolean isRestoringCache(ZPair<ZCacheBase.RestoredType, String> info) {
		return _innerCache.isRestoring(info);
	}

	/**
	 * Checks an value key in remote server if exist
	 * Return status value
	 *
	 * @param key
	 *
	 * @return
	 */
	public int exist(Long key) {
		// Queries the server directly and bypasses the cache.
		return _innerClient.exist(key);
	}

	/**
	 * Checks multi key value in remote server if they exist
	 * Return map of status of data
	 *
	 * @param listKey
	 *
	 * @return
	 */
	public TMapErrorResult multiExist(List<Long> listKey) {
		return _innerClient.mmultiExist(listKey);
	}

	/**
	 * Syncrhonize put an data to remote server
	 *
	 * @param key
	 * @param tvalue
	 * @param pp
	 *
	 * @return
	 */
	public int syn_put(Long key, Long tvalue, final PutPolicy pp) {
		// The cache is invalidated rather than updated with tvalue, so the next getaLoad fetches
		// the value actually stored by the server. This matters when the put policy may leave the
		// old value in place.
		final int ret = _innerClient.syn_put(key, tvalue, pp);
		if (ZErrorHelper.isSuccess(ret)) {
			removeCache(key);
		}
		return ret;
	}

	/**
	 * Syncrhonize remove key
	 *
	 * @param key
	 *
	 * @return
	 */
	public int syn_remove(Long key) {
		final int ret = _innerClient.syn_remove(key);
		if (ZErrorHelper.isSuccess(ret)) {
			removeCache(key);
		}
		return ret;
	}

	/**
	 * Syncrhonize swap value key: key1 -> key2, key1 -> null
	 *
	 * @param key1
	 * @param key2
	 * @param swapNull
	 *
	 * @return
	 */
	public int syn_swapKey(Long key1, Long key2, boolean swapNull) {
		// A swap can change the values of both keys, so both are evicted. On failure the cached
		// entries are kept as they were.
		final int ret = _innerClient.syn_swapKey(key1, key2, swapNull);
		if (ZErrorHelper.isSuccess(ret)) {
			removeCache(key1);
			removeCache(key2);
		}
		return ret;
	}

	/**
	 * Syncrhonize copy an data from an key to another key
	 *
	 * @param key1
	 * @param key2
	 * @param policy
	 * @param remIfNull
	 *
	 * @return
	 */
	public int syn_copyKey(Long key1, Long key2, final PutPolicy policy, boolean remIfNull) {
		final int ret = _innerClient.syn_copyKey(key1, key2, policy, remIfNull);
		// Invalidates key2 on success, and also when remIfNull is set and the server reports key1
		// as NOT_EXIST, because in that case the server may have removed key2 instead of copying
		// to it, so a cached key2 would be stale.
		if (ZErrorHelper.isSuccess(ret) || (remIfNull && ret == ZErrorHelper.mkFail(ECode.NOT_EXIST))) {
			removeCache(key2);
		}
		return ret;
	}

	/**
	 * Syncrhonize put multi value of multi key
	 *
	 * @param listData
	 * @param pp
	 *
	 * @return
	 */
	public TMapErrorResult syn_multiPut(List<TData> listData, final PutPolicy pp) {
		final TMapErrorResult ret = _innerClient.syn_mmultiPut(listData, pp);
		// A null result or a whole-call custom error leaves the cache untouched. Otherwise every
		// key without its own entry in errorMap is taken as written and evicted, so a later load
		// reads the new value from the server.
		if ((ret != null) && !ZErrorHelper.isCustomError(ret.error)) {
			for (TData data : listData) {
				if (ret.errorMap != null && ret.errorMap.containsKey(data.first)) {
					continue;
				}

				removeCache(data.first);
			}
		}
		return ret;
	}

	/**
	 * Syncrhonize remove multi key
	 *
	 * @param listKey
	 *
	 * @return
	 */
	public TMapErrorResult syn_multiRemove(List<Long> listKey) {
		final TMapErrorResult ret = _innerClient.syn_mmultiRemove(listKey);
		// Same per-key rule as syn_multiPut: keys listed in errorMap keep their cached entries,
		// all other keys are evicted.
		if ((ret != null) && !ZErrorHelper.isCustomError(ret.error)) {
			for (Long key : listKey) {
				if (ret.errorMap != null && ret.errorMap.containsKey(key)) {
					continue;
				}

				removeCache(key);
			}
		}
		return ret;
	}

	/**
	 * Syncrhonize swap multi key -> key: key1 -> key2, key1 -> null
	 *
	 * @param listPairKey
	 * @param swapNull
	 *
	 * @return
	 */
	public TMapErrorResult syn_multiSwapKey(List<TPairKey> listPairKey, boolean swapNull) {
		final TMapErrorResult ret = _innerClient.syn_mmultiSwapKey(listPairKey, swapNull);
		if ((ret != null) && !ZErrorHelper.isCustomError(ret.error)) {
			for (TPairKey pairKey : listPairKey) {
				// Only pairKey.first is checked against the error map, so a pair whose first key
				// succeeded has both of its keys evicted, since a swap changes both sides.
				if (ret.errorMap != null && ret.errorMap.containsKey(pairKey.first)) {
					continue;
				}

				removeCache(pairKey.first);
				removeCache(pairKey.second);
			}
		}
		return ret;
	}

	/**
	 * Syncrhonize copy multi key -> key
	 *
	 * @param listPairKey
	 * @param policy
	 * @param remIfNull
	 *
	 * @return
	 */
	public TMapErrorResult syn_multiCopyKey(List<TPairKey> listPairKey, final PutPolicy policy, boolean remIfNull) {
		final TMapErrorResult ret = _innerClient.syn_mmultiCopyKey(listPairKey, policy, remIfNull);
		if ((ret != null) && !ZErrorHelper.isCustomError(ret.error)) {
			for (TPairKey pairKey : listPairKey) {
				// A pair is skipped only when key2 has its own error entry, unless remIfNull is
				// set and that entry equals the NOT_EXIST failure code, which means key2 may have
				// been removed on the server and must also be evicted here.
				if ((ret.errorMap != null && ret.errorMap.containsKey(pairKey.second))
						&& !(remIfNull && ret.errorMap.get(pairKey.second) == ZErrorHelper
						.mkFail(ECode.NOT_EXIST))) {
					continue;
				}
				removeCache(pairKey.second);
			}
		}
		return ret;
	}

	/**
	 * Put an data to remote server
	 *
	 * @param key
	 * @param tvalue
	 * @param pp
	 *
	 * @return
	 */
	public long put(Long key, Long tvalue, final PutPolicy pp) {
		final long ret = _innerClient.put(key, tvalue, pp);
		if (ZErrorHelper.isSuccess(ret)) {
			removeCache(key);
		}
		return ret;
	}

	/**
	 * Remove key
	 *
	 * @param key
	 *
	 * @return
	 */
	public long remove(Long key) {
		final long ret = _innerClient.remove(key);
		if (ZErrorHelper.isSuccess(ret)) {
			removeCache(key);
		}
		return ret;
	}

	/**
	 * Swap value key: key1 -> key2, key1 -> null
	 *
	 * @param key1
	 * @param key2
	 * @param swapNull
	 *
	 * @return
	 */
	public long swapKey(Long key1, Long key2, boolean swapNull) {
		final long ret = _innerClient.swapKey(key1, key2, swapNull);
		if (ZErrorHelper.isSuccess(ret)) {
			removeCache(key1);
			removeCache(key2);
		}
		return ret;
	}

	/**
	 * Copy an data from an key to another key
	 *
	 * @param key1
	 * @param key2
	 * @param policy
	 * @param remIfNull
	 *
	 * @return
	 */
	public long copyKey(Long key1, Long key2, final PutPolicy policy, boolean remIfNull) {
		// Only key2 is evicted because a copy changes only the destination. Unlike syn_copyKey, a
		// NOT_EXIST result does not trigger eviction here.
		final long ret = _innerClient.copyKey(key1, key2, policy, remIfNull);
		if (ZErrorHelper.isSuccess(ret)) {
			removeCache(key2);
		}
		return ret;
	}

	/**
	 * Put multi value of multi key
	 *
	 * @param listData
	 * @param pp
	 *
	 * @return
	 */
	public long multiPut(List<TData> listData, final PutPolicy pp) {
		final long ret = _innerClient.mmultiPut(listData, pp);
		// The whole-call code decides invalidation here: on success every key in listData is
		// evicted, and on failure none is, even if the server applied some of the writes.
		if (ZErrorHelper.isSuccess(ret)) {
			for (TData data : listData) {
				removeCache(data.first);
			}
		}
		return ret;
	}

	/**
	 * Remove multi key
	 *
	 * @param listKey
	 *
	 * @return
	 */
	public long multiRemove(List<Long> listKey) {
		final long ret = _innerClient.mmultiRemove(listKey);
		if (ZErrorHelper.isSuccess(ret)) {
			for (Long key : listKey) {
				removeCache(key);
			}
		}
		return ret;
	}

	/**
	 * Swap multi key -> key: key1 -> key2, key1 -> null
	 *
	 * @param listPairKey
	 * @param swapNull
	 *
	 * @return
	 */
	public long multiSwapKey(List<TPairKey> listPairKey, boolean swapNull) {
		final long ret = _innerClient.mmultiSwapKey(listPairKey, swapNull);
		if (ZErrorHelper.isSuccess(ret)) {
			for (TPairKey pairKey : listPairKey) {
				removeCache(pairKey.first);
				removeCache(pairKey.second);
			}
		}
		return ret;
	}

	/**
	 * Copy multi key -> key
	 *
	 * @param listPairKey
	 * @param policy
	 * @param remIfNull
	 *
	 * @return
	 */
	public long multiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull) {
		final long ret = _innerClient.mmultiCopyKey(listPairKey, policy, remIfNull);
		if (ZErrorHelper.isSuccess(ret)) {
			for (TPairKey pairKey : listPairKey) {
				// Only destination keys are evicted, and only when the whole call succeeds.
				removeCache(pairKey.second);
			}
		}
		return ret;
	}

	/**
	 * One way put an data to remote server
	 *
	 * @param key
	 * @param tvalue
	 * @param pp
	 *
	 * @return
	 */
	public int ow_put(Long key, Long tvalue, final PutPolicy pp) {
		// Eviction depends only on the code returned locally by the one-way call, because no
		// server reply is awaited. A write the server later rejects still evicts the key, which
		// costs only a reload.
		final int ret = _innerClient.ow_put(key, tvalue, pp);
		if (ZErrorHelper.isSuccess(ret)) {
			removeCache(key);
		}
		return ret;
	}

	/**
	 * One way remove key
	 *
	 * @param key
	 *
	 * @return
	 */
	public int ow_remove(Long key) {
		final int ret = _innerClient.ow_remove(key);
		if (ZErrorHelper.isSuccess(ret)) {
			removeCache(key);
		}
		return ret;
	}

	/**
	 * One way swap value key: key1 -> key2, key1 -> null
	 *
	 * @param key1
	 * @param key2
	 * @param swapNull
	 *
	 * @return
	 */
	public int ow_swapKey(Long key1, Long key2, boolean swapNull) {
		final int ret = _innerClient.ow_swapKey(key1, key2, swapNull);
		if (ZErrorHelper.isSuccess(ret)) {
			removeCache(key1);
			removeCache(key2);
		}
		return ret;
	}

	/**
	 * One way copy an data from an key to another key
	 *
	 * @param key1
	 * @param key2
	 * @param policy
	 * @param remIfNull
	 *
	 * @return
	 */
	public int ow_copyKey(Long key1, Long key2, final PutPolicy policy, boolean remIfNull) {
		final int ret = _innerClient.ow_copyKey(key1, key2, policy, remIfNull);
		if (ZErrorHelper.isSuccess(ret)) {
			removeCache(key2);
		}
		return ret;
	}

	/**
	 * One way put multi value of multi key
	 *
	 * @param listData
	 * @param pp
	 *
	 * @return
	 */
	public int ow_multiPut(List<TData> listData, final PutPolicy pp) {
		final int ret = _innerClient.ow_mmultiPut(listData, pp);
		if (ZErrorHelper.isSuccess(ret)) {
			for (TData data : listData) {
				removeCache(data.first);
			}
		}
		return ret;
	}

	/**
	 * One way remove multi key
	 *
	 * @param listKey
	 *
	 * @return
	 */
	public int ow_multiRemove(List<Long> listKey) {
		final int ret = _innerClient.ow_mmultiRemove(listKey);
		if (ZErrorHelper.isSuccess(ret)) {
			for (Long key : listKey) {
				removeCache(key);
			}
		}
		return ret;
	}

	/**
	 * One way swap multi key -> key: key1 -> key2, key1 -> null
	 *
	 * @param listPairKey
	 * @param swapNull
	 *
	 * @return
	 */
	public int ow_multiSwapKey(List<TPairKey> listPairKey, boolean swapNull) {
		final int ret = _innerClient.ow_mmultiSwapKey(listPairKey, swapNull);
		if (ZErrorHelper.isSuccess(ret)) {
			for (TPairKey pairKey : listPairKey) {
				removeCache(pairKey.first);
				removeCache(pairKey.second);
			}
		}
		return ret;
	}

	/**
	 * One way copy multi key -> key
	 *
	 * @param listPairKey
	 * @param policy
	 * @param remIfNull
	 *
	 * @return
	 */
	public int ow_multiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull) {
		final int ret = _innerClient.ow_mmultiCopyKey(listPairKey, policy, remIfNull);
		if (ZErrorHelper.isSuccess(ret)) {
			for (TPairKey pairKey : listPairKey) {
				removeCache(pairKey.second);
			}
		}
		return ret;
	}

	/**
	 * One-way increase value
	 *
	 * @param key
	 * @param value
	 *
	 * @return
	 */
	public int ow_increase(Long key, long value) {
		final int ret = _innerClient.ow_increase(key, value);
		if (ZErrorHelper.isSuccess(ret)) {
			removeCache(key);
		}
		return ret;
	}

	/**
	 * One-way increase with create key and value value
	 *
	 * @param key
	 * @param value
	 *
	 * @return
	 */
	public int ow_increaseWithCreateKey(Long key, long value) {
		final int ret = _innerClient.ow_increaseWithCreateKey(key, value);
		if (ZErrorHelper.isSuccess(ret)) {
			removeCache(key);
		}
		return ret;
	}

	/**
	 * One-way decrease value
	 *
	 * @param key
	 * @param value
	 *
	 * @return
	 */
	public int ow_decrease(Long key, long value) {
		final int ret = _innerClient.ow_decrease(key, value);
		if (ZErrorHelper.isSuccess(ret)) {
			removeCache(key);
		}
		return ret;
	}

	/**
	 * Increase value
	 *
	 * @param key
	 * @param value
	 *
	 * @return
	 */
	public long increase(Long key, long value) {
		final long ret = _innerClient.increase(key, value);
		// A change to a counter evicts the cached value instead of applying the delta locally, so
		// the cached value never drifts from the server value.
		if (ZErrorHelper.isSuccess(ret)) {
			removeCache(key);
		}
		return ret;
	}

	/**
	 * Increase with create key and value value
	 *
	 * @param key
	 * @param value
	 *
	 * @return
	 */
	public long increaseWithCreateKey(Long key, long value) {
		final long ret = _innerClient.increaseWithCreateKey(key, value);
		if (ZErrorHelper.isSuccess(ret)) {
			removeCache(key);
		}
		return ret;
	}

	/**
	 * Decrease value
	 *
	 * @param key
	 * @param value
	 *
	 * @return
	 */
	public long decrease(Long key, long value) {
		final long ret = _innerClient.decrease(key, value);
		if (ZErrorHelper.isSuccess(ret)) {
			removeCache(key);
		}
		return ret;
	}

	/**
	 * Syncrhonize increase value
	 *
	 * @param key
	 * @param value
	 *
	 * @return
	 */
	public TValueResult syn_increase(Long key, long value) {
		final TValueResult ret = _innerClient.syn_increase(key, value);
		// ret is dereferenced without a null check, so the inner client must always return a
		// result object here.
		if (ZErrorHelper.isSuccess(ret.error)) {
			removeCache(key);
		}
		return ret;
	}

	/**
	 * Syncrhonize increase with create key and value value
	 *
	 * @param key
	 * @param value
	 *
	 * @return
	 */
	public TValueResult syn_increaseWithCreateKey(Long key, long value) {
		final TValueResult ret = _innerClient.syn_increaseWithCreateKey(key, value);
		if (ZErrorHelper.isSuccess(ret.error)) {
			removeCache(key);
		}
		return ret;
	}

	/**
	 * Syncrhonize decrease value
	 *
	 * @param key
	 * @param value
	 *
	 * @return
	 */
	public TValueResult syn_decrease(Long key, long value) {
		final TValueResult ret = _innerClient.syn_decrease(key, value);
		if (ZErrorHelper.isSuccess(ret.error)) {
			removeCache(key);
		}
		return ret;
	}
}
