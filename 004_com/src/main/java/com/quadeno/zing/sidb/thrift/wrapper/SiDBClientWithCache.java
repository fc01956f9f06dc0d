/*
 * Keeps a local ZiCache of TValue objects keyed by string in front of a SiDBClient with the same
 * name. The constructor builds the client first and then the cache. The cache receives two load
 * callbacks that fetch single keys and key batches from that client. Most public methods either
 * forward to the cache (tuning, statistics, dump, archive and restore, local reads and writes) or
 * forward to the client. Each client write wrapper evicts the affected keys from the cache after
 * the client reports success, so the next cached read cannot serve the value from before the
 * write.
 */
package com.quadeno.zing.sidb.thrift.wrapper;

import com.quadeno.zing.common.CompressMed;
import com.quadeno.zing.common.IZStructor;
import com.quadeno.zing.common.ZErrorHelper;
import com.quadeno.zing.common.ZPair;
import com.quadeno.zing.common.ZRef;
import com.quadeno.zing.common.ZUtil;
import com.quadeno.zing.jni.zicache.ZCacheBase;
import com.quadeno.zing.jni.zicache.ZiCache;
import com.quadeno.zing.logger.ZLogger;
import com.quadeno.zing.sidb.thrift.TData;
import com.quadeno.zing.sidb.thrift.TMapDataResult;
import com.quadeno.zing.sidb.thrift.TMapErrorResult;
import com.quadeno.zing.sidb.thrift.TPairKey;
import com.quadeno.zing.sidb.thrift.TValue;
import com.quadeno.zing.sidb.thrift.TValueResult;
import com.quadeno.zing.storage.MapDataResult;
import com.quadeno.zing.storage.ValueResult;
import com.quadeno.zing.zcommon.thrift.ECode;
import com.quadeno.zing.zcommon.thrift.PutPolicy;

import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class SiDBClientWithCache {

	private static final Logger _Logger = ZLogger.getLogger(SiDBClientWithCache.class);

	/**
	 * Used as the name for both the inner client and the cache built in initCache.
	 */
	protected final String _name;
	/**
	 * Created once in the constructor. The load callbacks keep their own reference to this same
	 * instance, so reassigning the field later would not change which client fills the cache.
	 */
	protected SiDBClient _innerClient;
	/**
	 * Every cache method below dereferences this without a null check. It is null only between
	 * uninitCache and the reassignment that follows it in initCache.
	 */
	protected ZiCache<String, TValue> _innerCache; // set up by initCache()

	/**
	 * Passed to doInitZiCache together with _valueStructor, so the cache has factories for its key
	 * and value types.
	 */
	protected final IZStructor<String> _keyStructor = new IZStructor.StringStructor();
	protected final IZStructor<TValue> _valueStructor = new TValueStructor();

	/**
	 * Factory whose ctor returns a new, empty TValue on every call.
	 */
	public static class TValueStructor implements IZStructor<TValue> {
		@Override
		public TValue ctor() {
			return new TValue();
		}
	}

	/**
	 * Load callback for one key: fetches the key from the client with get and converts the Thrift
	 * TValueResult into the storage ValueResult.
	 */
	public static class TValueLoadCb implements ZCacheBase.ILoadCallback<String, TValue> {
		private final SiDBClient _client;

		public TValueLoadCb(SiDBClient client) {
			assert client != null;
			_client = client;
		}

		@Override
		public ValueResult<TValue> perform(ZCacheBase.LoadWorker<String, TValue> sender, String key) {
			TValueResult vr = _client.get(key);
			// The value is taken only when isSetValue reports it present, otherwise null. The
			// error code is passed on unchanged either way, so a result with no value and a
			// success code yields a null value with that code.
			return ValueResult.ctor(vr.isSetValue() ? vr.value : null, vr.error);
		}
	}

	/**
	 * Batch load callback: fetches all requested keys in one mmultiGet call and converts the
	 * TMapDataResult into a MapDataResult.
	 */
	public static class TValueMultiLoadCb implements ZCacheBase.IMultiLoadCallback<String, TValue> {
		private final SiDBClient _client;

		public TValueMultiLoadCb(SiDBClient client) {
			assert client != null;
			_client = client;
		}

		@Override
		public MapDataResult<String, TValue> perform(ZCacheBase.LoadWorker<String, TValue> sender, Map<String, Integer> errorMap, List<String> keys) {
			TMapDataResult mdr = _client.mmultiGet(keys);
			// Per-key errors from the server are copied into the caller's errorMap only when that
			// map is non-null and the server map is non-null and non-empty. A null errorMap simply
			// drops them.
			if (errorMap != null && mdr.errorMap != null && !mdr.errorMap.isEmpty()) {
				errorMap.putAll(mdr.errorMap);
			}
			// As in the single-key case, the data map is used only when isSetDataMap is true, and
			// the overall error code is passed through as is.
			return MapDataResult.ctor(mdr.isSetDataMap() ? mdr.dataMap : null, mdr.error);
		}
	}

	/**
	 * The order matters: initCache asserts that the client exists and hands it to both load
	 * callbacks, so initClient must run first.
	 */
	public SiDBClientWithCache(String name) {
		_name = name;
		initClient();
		initCache();
	}

	public String getName() {
		return _name;
	}

	public SiDBClient getInnerClient() {
		return _innerClient;
	}

	private void initClient() {
		_innerClient = new SiDBClient(_name);
	}

	private void initCache() {
		assert _innerClient != null;

		// Tears down any earlier cache first, so a repeated call would stop that cache's load
		// threads before the field is replaced.
		uninitCache();

		// The new cache gets this class, the name, both structors, the "sidb" argument, one
		// single-key and one batch load callback bound to _innerClient, and the class logger.
		_innerCache = ZUtil.doInitZiCache(
				SiDBClientWithCache.class,
				_name, _keyStructor, _valueStructor, "sidb",
				new TValueLoadCb(_innerClient),
				new TValueMultiLoadCb(_innerClient),
				_Logger);
	}

	private void uninitCache() {
		if (_innerCache != null) {
			// Load threads are stopped before the reference is dropped. Otherwise the old cache's
			// loaders could keep calling the client with nothing referring to the cache.
			_innerCache.stopThreadsLoad();
			_innerCache = null;
		}
	}

	/**
	 * Sets max non free size
	 *
	 * @param maxNfSize max non free size (in bytes)
	 */
	public void setMaxNfSize(long maxNfSize) {
		// This and the setters below forward the value unchanged; no range check is done here.
		_innerCache.setMaxNfSize(maxNfSize);
	}

	/**
	 * Gets max non free size
	 *
	 * @return max non free size (in bytes)
	 */
	public long getMaxNfSize() {
		return _innerCache.getMaxNfSize();
	}

	/**
	 * Gets queue load size
	 *
	 * @return queue load size
	 */
	public long queueLoadSize() {
		return _innerCache.queueLoadSize();
	}

	/**
	 * Sets number of loads a time
	 *
	 * @param nloadsAtime Number of loads a time
	 */
	public void setNumLoadsAtime(int nloadsAtime) {
		_innerCache.setNumLoadsAtime(nloadsAtime);
	}

	/**
	 * Gets number of loads a time
	 *
	 * @return Number of loads a time
	 */
	public int getNumLoadsAtime() {
		return _innerCache.getNumLoadsAtime();
	}

	/**
	 * Clears all data
	 */
	public void clearAll() {
		_innerCache.clearAll();
	}

	/**
	 * Gets statistic
	 *
	 * @return statistic
	 */
	public ZCacheBase.Stat getStat() {
		return _innerCache.getStat();
	}

	/**
	 * Clears all statistic
	 */
	public void clearStat() {
		_innerCache.clearStat();
	}

	/**
	 * Gets total size of allocated items table
	 *
	 * @return total size of allocated items table (in items)
	 */
	public long getTblSize() {
		return _innerCache.getTblSize();
	}

	/**
	 * Gets total size of allocated items lru (in items)
	 *
	 * @return total size of allocated items lru (in items)
	 */
	public long getLruSize() {
		return _innerCache.getLruSize();
	}

	/**
	 * Sets expiration time for cache items (in seconds)
	 *
	 * @param expSeconds expiration time in seconds
	 */
	public void setExpTime(int expSeconds) {
		_innerCache.setExpTime(expSeconds);
	}

	/**
	 * Gets expiration time for cache items
	 *
	 * @return expiration time in seconds
	 */
	public int getExpTime() {
		return _innerCache.getExpTime();
	}



	/**
	 * Sets compression method
	 */
	public void setCompressMed(CompressMed comp) {
		_innerCache.setCompressMed(comp);
	}

	/**
	 * Gets compression method
	 */
	public CompressMed getCompressMed() {
		return _innerCache.getCompressMed();
	}

	/**
	 * Set minimum compression threshold (in bytes)
	 *
	 * @param thresholdComp Minimum compression threshold (in bytes)
	 */
	public void setThresholdComp(int thresholdComp) {
		_innerCache.setThresholdComp(thresholdComp);
	}

	/**
	 * Gets minimum compression threshold (in bytes)
	 *
	 * @return Minimum compression threshold (in bytes)
	 */
	public int getThresholdComp() {
		return _innerCache.getThresholdComp();
	}

	/**
	 * Sets copy-on-get
	 *
	 * @param copyOnGet True to copy data on get.
	 */
	public void setCopyOnGet(boolean copyOnGet) {
		_innerCache.setCopyOnGet(copyOnGet);
	}

	/**
	 * Returns copy-on-get
	 *
	 * @return True if copying data on get
	 */
	public boolean getCopyOnGet() {
		return _innerCache.getCopyOnGet();
	}

	/**
	 * Sets auto dump
	 */
	public void setAutoDump(boolean autoDump) {
		// The second argument to the cache is always true; callers cannot choose it through this
		// wrapper.
		_innerCache.setAutoDump(autoDump, true);
	}

	/**
	 * Gets auto dump
	 *
	 * @return auto dump
	 */
	public boolean getAutoDump() {
		return _innerCache.getAutoDump();
	}

	/**
	 * Set rest seconds after a dump session
	 */
	public void setAutoDumpRestSecs(int autoDumpRestSecs) {
		_innerCache.setAutoDumpRestSecs(autoDumpRestSecs);
	}

	/**
	 * Gets rest seconds after a dump session
	 *
	 * @return rest seconds after a dump session
	 */
	public int getAutoDumpRestSecs() {
		return _innerCache.getAutoDumpRestSecs();
	}

	/**
	 * Sets sleep microseconds on dump session
	 *
	 * @param dumpSleepMicrosecs sleep microseconds on dump session
	 */
	public void setDumpSleepMicrosecs(int dumpSleepMicrosecs) {
		_innerCache.setDumpSleepMicrosecs(dumpSleepMicrosecs);
	}

	/**
	 * Gets sleep microseconds on dump session
	 *
	 * @return sleep microseconds on dump session
	 */
	public int getDumpSleepMicrosecs() {
		return _innerCache.getDumpSleepMicrosecs();
	}

	/**
	 * Gets restore flag
	 *
	 * @return restore flag
	 */
	public Boolean getRestoreFlag() {
		return _innerCache.getRestoreFlag();
	}

	/**
	 * Gets AutoRestorationSecs
	 */
	public int getAutoRestorationSecs() {
		return _innerCache.getAutoRestorationSecs();
	}

	/**
	 * Sets number of purged items on clean
	 */
	public void setPurgeCount(int purgeCount) {
		_innerCache.setPurgeCount(purgeCount);
	}

	/**
	 * Gets number of purged items when clean
	 *
	 * @return number of purged items
	 */
	public int getPurgeCount() {
		return _innerCache.getPurgeCount();
	}

	public long size() {
		return _innerCache.size();
	}

	public int getItemTimeExp(String key) {
		return _innerCache.getItemTimeExp(key);
	}

	public boolean extItemTimeExp(String key, int expSeconds) {
		return _innerCache.extItemTimeExp(key, expSeconds);
	}

	/**
	 * Reads only what is already cached; no load callback is involved at this call site.
	 */
	public TValue getCache(String key) {
		return _innerCache.get(key);
	}

	/**
	 * Passes true as the second argument to exist on every call.
	 */
	public boolean existCache(String key) {
		return _innerCache.exist(key, true);
	}

	public Map<String, TValue> multiGetCache(List<String> keys) {
		return _innerCache.multiGet(keys);
	}

	/**
	 * The overloads taking _outFailKeys pass the caller's list straight to the cache, which fills
	 * in the keys it could not serve.
	 */
	public Map<String, TValue> multiGetCache(List<String> _outFailKeys, List<String> keys) {
		return _innerCache.multiGet(_outFailKeys, keys);
	}

	public List<String> multiExistCache(List<String> keys) {
		return _innerCache.multiExist(keys);
	}

	public List<String> multiExistCache(List<String> _outFailKeys, List<String> keys) {
		return _innerCache.multiExist(_outFailKeys, keys);
	}

	/**
	 * Goes through the cache's getaLoad path, which in this instance is wired to TValueLoadCb and
	 * through it to _innerClient.get.
	 */
	public TValue getaLoad(String key) {
		return _innerCache.getaLoad(key);
	}

	public TValue getaLoad(String key, boolean reload) {
		return _innerCache.getaLoad(key, reload);
	}

	public ValueResult<TValue> getaLoadWithEC(String key) {
		return _innerCache.getaLoadWithEC(key);
	}

	public ValueResult<TValue> getaLoadWithEC(String key, boolean reload) {
		return _innerCache.getaLoadWithEC(key, reload);
	}

	public Map<String, TValue> multiGetaLoad(List<String> keys) {
		return _innerCache.multiGetaLoad(keys);
	}

	public Map<String, TValue> multiGetaLoad(List<String> _outFailKeys, List<String> keys) {
		return _innerCache.multiGetaLoad(_outFailKeys, keys);
	}

	public Map<String, TValue> multiGetaLoad(List<String> _outFailKeys, List<String> keys, boolean reload) {
		return _innerCache.multiGetaLoad(_outFailKeys, keys, reload);
	}

	/**
	 * The caller's _errorMap reaches TValueMultiLoadCb only if the cache passes it on. That
	 * callback copies the server's per-key errors into it.
	 */
	public MapDataResult<String, TValue> multiGetaLoadWithEC(Map<String, Integer> _errorMap, List<String> keys) {
		return _innerCache.multiGetaLoadWithEC(_errorMap, keys);
	}

	public MapDataResult<String, TValue> multiGetaLoadWithEC(Map<String, Integer> _errorMap, List<String> keys, boolean reload) {
		return _innerCache.multiGetaLoadWithEC(_errorMap, keys, reload);
	}

	public TValue getaLoadBg(String key) {
		return _innerCache.getaLoadBg(key);
	}

	public Map<String, TValue> multiGetaLoadBg(List<String> keys) {
		return _innerCache.multiGetaLoadBg(keys);
	}

	public Map<String, TValue> multiGetaLoadBg(List<String> _outFailKeys, List<String> keys) {
		return _innerCache.multiGetaLoadBg(_outFailKeys, keys);
	}

	public boolean loadBg(String key) {
		return _innerCache.loadBg(key);
	}

	public boolean multiLoadBg(List<String> keys) {
		return _innerCache.multiLoadBg(keys);
	}

	/**
	 * Writes to the local cache only, not to the store. The Thrift PutPolicy is converted to the
	 * common PutPolicy type with fromTPutPolicy.
	 */
	public boolean putCache(String key, TValue value, PutPolicy policy) {
		return _innerCache.put(key, value, com.quadeno.zing.common.PutPolicy.fromTPutPolicy(policy));
	}

	public boolean putCache(String key, TValue value, int expSeconds, PutPolicy policy) {
		// Passes true together with expSeconds, so the cached item gets its own expiry value.
		return _innerCache.put(key, value, true, expSeconds, com.quadeno.zing.common.PutPolicy.fromTPutPolicy(policy));
	}

	public TValue popCache(String key) {
		return _innerCache.pop(key);
	}

	public boolean removeCache(String key) {
		return _innerCache.remove(key);
	}

	public boolean multiPutCache(Map<String, TValue> dtMap, PutPolicy policy) {
		return _innerCache.multiPut(dtMap, com.quadeno.zing.common.PutPolicy.fromTPutPolicy(policy));
	}

	public boolean multiPutCache(List<String> _outFailKeys, Map<String, TValue> dtMap, PutPolicy policy) {
		return _innerCache.multiPut(_outFailKeys, dtMap, com.quadeno.zing.common.PutPolicy.fromTPutPolicy(policy));
	}

	public boolean multiRemoveCache(List<String> keys) {
		return _innerCache.multiRemove(keys);
	}

	public boolean multiRemoveCache(List<String> _outFailKeys, List<String> keys) {
		return _innerCache.multiRemove(_outFailKeys, keys);
	}

	public Map<String, TValue> multiPopCache(List<String> keys) {
		return _innerCache.multiPop(keys);
	}

	public Map<String, TValue> multiPopCache(List<String> _outFailKeys, List<String> keys) {
		return _innerCache.multiPop(_outFailKeys, keys);
	}

	public boolean dumpCache() {
		return _innerCache.dump();
	}

	public boolean isCacheDumping() {
		return _innerCache.isDumping();
	}

	public ZCacheBase.DumpingType getCacheDumpingType() {
		return _innerCache.getDumpingType();
	}

	public float getCacheDumpProgressPercent() {
		return _innerCache.getDumpProgressPercent();
	}

	public boolean isNearLastDumpCache() {
		return _innerCache.isNearLastDump();
	}

	public long getCacheLastDumpTime() {
		return _innerCache.getLastDumpTime();
	}

	public boolean isCacheNameDuplicated() {
		return _innerCache.isCacheNameDuplicated();
	}

	public boolean archiveCache() {
		return _innerCache.archive();
	}

	public boolean archiveCache(ZRef<String> archiveDirRet) {
		return _innerCache.archive(archiveDirRet);
	}

	public boolean unarchiveCache() {
		return _innerCache.unarchive();
	}

	public boolean unarchiveCache(ZRef<String> cacheDirRet) {
		return _innerCache.unarchive(cacheDirRet);
	}

	public boolean restoreCache() {
		return _innerCache.restore();
	}

	public boolean isRestoringCache() {
		return _innerCache.isRestoring();
	}

	public boolean isRestoringCache(ZPair<ZCacheBase.RestoredType, String> info) {
		return _innerCache.isRestoring(info);
	}

	/**inner call {@link SiDBClient#exist}*/
	public int exist(String key) {
		return _innerClient.exist(key);
	}

	/**inner call {@link SiDBClient#mmultiExist}*/
	public TMapErrorResult multiExist(List<String> listKey) {
		return _innerClient.mmultiExist(listKey);
	}

	/**inner call {@link SiDBClient#syn_put}*/
	public int syn_put(String key, TValue tvalue, PutPolicy pp) {
		// The write runs first and the eviction only after the client reports success. A later
		// load through TValueLoadCb then fetches the stored value. On failure the cached entry is
		// left as it is.
		int ret = _innerClient.syn_put(key, tvalue, pp);
		if (ZErrorHelper.isSuccess(ret)) {
			removeCache(key);
		}
		return ret;
	}

	/**inner call {@link SiDBClient#syn_remove}*/
	public int syn_remove(String key) {
		int ret = _innerClient.syn_remove(key);
		if (ZErrorHelper.isSuccess(ret)) {
			removeCache(key);
		}
		return ret;
	}

	/**inner call {@link SiDBClient#syn_swapKey}*/
	public int syn_swapKey(String key1, String key2, boolean swapNull) {
		int ret = _innerClient.syn_swapKey(key1, key2, swapNull);
		if (ZErrorHelper.isSuccess(ret)) { // isOK
			// A swap changes the values under both keys, so both entries are evicted.
			removeCache(key1);
			removeCache(key2);
		}
		return ret;
	}

	/**inner call {@link SiDBClient#syn_copyKey}*/
	public int syn_copyKey(String key1, String key2, PutPolicy policy, boolean remIfNull) {
		int ret = _innerClient.syn_copyKey(key1, key2, policy, remIfNull);
		// Only key2, the destination, is evicted; key1 is only read from. Besides success, a
		// result equal to mkFail(NOT_EXIST) while remIfNull is set also counts as having changed
		// key2 and evicts it.
		if (ZErrorHelper.isSuccess(ret) || (remIfNull && ret == ZErrorHelper.mkFail(ECode.NOT_EXIST))) {
			removeCache(key2);
		}
		return ret;
	}

	/**inner call {@link SiDBClient#syn_mmultiPut}*/
	public TMapErrorResult syn_multiPut(List<TData> listData, PutPolicy pp) {
		TMapErrorResult ret = _innerClient.syn_mmultiPut(listData, pp);
		// If the result is null, or ZErrorHelper classes its overall error as a custom error,
		// nothing is evicted. Otherwise every key not listed in errorMap is evicted. Example: for
		// keys a, b and c with errorMap {b}, the entries for a and c are removed and b is kept.
		if (ret != null && !ZErrorHelper.isCustomError(ret.error)) {
			for (TData data : listData) {
				if (ret.errorMap != null && ret.errorMap.containsKey(data.first)) {
					continue;
				}
				removeCache(data.first);
			}
		}
		return ret;
	}

	/**inner call {@link SiDBClient#syn_mmultiRemove}*/
	public TMapErrorResult syn_multiRemove(List<String> listKey) {
		TMapErrorResult ret = _innerClient.syn_mmultiRemove(listKey);
		// The same rule as syn_multiPut: keys that appear in the server's errorMap stay cached,
		// and all other keys in listKey are evicted.
		if (ret != null && !ZErrorHelper.isCustomError(ret.error)) {
			for (String key : listKey) {
				if (ret.errorMap != null && ret.errorMap.containsKey(key)) {
					continue;
				}
				removeCache(key);
			}
		}
		return ret;
	}

	/**inner call {@link SiDBClient#syn_mmultiSwapKey}*/
	public TMapErrorResult syn_multiSwapKey(List<TPairKey> listPairKey, boolean swapNull) {
		TMapErrorResult ret = _innerClient.syn_mmultiSwapKey(listPairKey, swapNull);
		if (ret != null && !ZErrorHelper.isCustomError(ret.error)) {
			for (TPairKey pairKey : listPairKey) {
				// Failure is looked up only by the pair's first key. A pair whose first key is in
				// errorMap keeps both entries, and any other pair has both first and second
				// evicted.
				if (ret.errorMap != null && ret.errorMap.containsKey(pairKey.first)) {
					continue;
				}
				removeCache(pairKey.first);
				removeCache(pairKey.second);
			}
		}
		return ret;
	}

	/**inner call {@link SiDBClient#syn_mmultiCopyKey}*/
	public TMapErrorResult syn_multiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull) {
		TMapErrorResult ret = _innerClient.syn_mmultiCopyKey(listPairKey, policy, remIfNull);
		if (ret != null && !ZErrorHelper.isCustomError(ret.error)) {
			for (TPairKey pairKey : listPairKey) {
				// A destination is skipped only if it is in errorMap and either remIfNull is false
				// or its code differs from mkFail(NOT_EXIST). Example: with remIfNull true and
				// errorMap {k2: mkFail(NOT_EXIST)}, k2 is still evicted; with remIfNull false it
				// is kept.
				if (ret.errorMap != null && ret.errorMap.containsKey(pairKey.second)
						&& (!remIfNull || ret.errorMap.get(pairKey.second).intValue() != ZErrorHelper.mkFail(ECode.NOT_EXIST))) {
					continue;
				}
				removeCache(pairKey.second);
			}
		}
		return ret;
	}

	/**inner call {@link SiDBClient#syn_setFields}*/
	public int syn_setFields(String key, TValue tvalue) {
		int ret = _innerClient.syn_setFields(key, tvalue);
		if (ZErrorHelper.isSuccess(ret)) {
			removeCache(key);
		}
		return ret;
	}

	/**inner call {@link SiDBClient#syn_mmultiSetFields}*/
	public TMapErrorResult syn_multiSetFields(List<TData> listData) {
		TMapErrorResult ret = _innerClient.syn_mmultiSetFields(listData);
		// Follows the batch rule of syn_multiPut: evict each key whose TData is not named in
		// errorMap.
		if (ret != null && !ZErrorHelper.isCustomError(ret.error)) {
			for (TData data : listData) {
				if (ret.errorMap != null && ret.errorMap.containsKey(data.first)) {
					continue;
				}
				removeCache(data.first);
			}
		}
		return ret;
	}

	/**inner call {@link SiDBClient#syn_mmultiSetSameFields}*/
	public TMapErrorResult syn_multiSetSameFields(List<String> listKey, TValue tvalue) {
		TMapErrorResult ret = _innerClient.syn_mmultiSetSameFields(listKey, tvalue);
		// The same TValue is applied to every key, and only the keys without a per-key error are
		// evicted.
		if (ret != null && !ZErrorHelper.isCustomError(ret.error)) {
			for (String key : listKey) {
				if (ret.errorMap != null && ret.errorMap.containsKey(key)) {
					continue;
				}
				removeCache(key);
			}
		}
		return ret;
	}

	/**inner call {@link SiDBClient#put}*/
	public long put(String key, TValue tvalue, PutPolicy pp) {
		// The result is a long here, and ZErrorHelper.isSuccess is called with that long.
		long ret = _innerClient.put(key, tvalue, pp);
		if (ZErrorHelper.isSuccess(ret)) {
			removeCache(key);
		}
		return ret;
	}

	/**inner call {@link SiDBClient#remove}*/
	public long remove(String key) {
		long ret = _innerClient.remove(key);
		if (ZErrorHelper.isSuccess(ret)) {
			removeCache(key);
		}
		return ret;
	}

	/**inner call {@link SiDBClient#swapKey}*/
	public long swapKey(String key1, String key2, boolean swapNull) {
		// As in syn_swapKey, both keys are evicted on success.
		long ret = _innerClient.swapKey(key1, key2, swapNull);
		if (ZErrorHelper.isSuccess(ret)) { // isOK
			removeCache(key1);
			removeCache(key2);
		}
		return ret;
	}

	/**inner call {@link SiDBClient#copyKey}*/
	public long copyKey(String key1, String key2, PutPolicy policy, boolean remIfNull) {
		long ret = _innerClient.copyKey(key1, key2, policy, remIfNull);
		// Unlike syn_copyKey, only plain success evicts key2; a NOT_EXIST result with remIfNull
		// set leaves the cache unchanged.
		if (ZErrorHelper.isSuccess(ret)) {
			removeCache(key2);
		}
		return ret;
	}

	/**inner call {@link SiDBClient#mmultiPut}*/
	public long multiPut(List<TData> listData, PutPolicy pp) {
		// The client returns one code for the whole batch, with no per-key errors. Success evicts
		// every key in listData, and any other code evicts none.
		long ret = _innerClient.mmultiPut(listData, pp);
		if (ZErrorHelper.isSuccess(ret)) {
			for (TData data : listData) {
				removeCache(data.first);
			}
		}
		return ret;
	}

	/**inner call {@link SiDBClient#mmultiRemove}*/
	public long multiRemove(List<String> listKey) {
		long ret = _innerClient.mmultiRemove(listKey);
		// All-or-nothing eviction based on the single code returned by mmultiRemove.
		if (ZErrorHelper.isSuccess(ret)) {
			for (String key : listKey) {
				removeCache(key);
			}
		}
		return ret;
	}

	/**inner call {@link SiDBClient#mmultiSwapKey}*/
	public long multiSwapKey(List<TPairKey> listPairKey, boolean swapNull) {
		long ret = _innerClient.mmultiSwapKey(listPairKey, swapNull);
		// On success both keys of every pair are evicted.
		if (ZErrorHelper.isSuccess(ret)) {
			for (TPairKey pairKey : listPairKey) {
				removeCache(pairKey.first);
				removeCache(pairKey.second);
			}
		}
		return ret;
	}

	/**inner call {@link SiDBClient#mmultiCopyKey}*/
	public long multiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull) {
		long ret = _innerClient.mmultiCopyKey(listPairKey, policy, remIfNull);
		// Only each pair's second key is evicted, and only when the whole batch succeeds.
		if (ZErrorHelper.isSuccess(ret)) {
			for (TPairKey pairKey : listPairKey) {
				removeCache(pairKey.second);
			}
		}
		return ret;
	}

	/**inner call {@link SiDBClient#setFields}*/
	public long setFields(String key, TValue tvalue) {
		long ret = _innerClient.setFields(key, tvalue);
		if (ZErrorHelper.isSuccess(ret)) {
			removeCache(key);
		}
		return ret;
	}

	/**inner call {@link SiDBClient#mmultiSetFields}*/
	public long multiSetFields(List<TData> listData) {
		// Each TData's first element is the key that gets evicted after a successful batch.
		long ret = _innerClient.mmultiSetFields(listData);
		if (ZErrorHelper.isSuccess(ret)) {
			for (TData data : listData) {
				removeCache(data.first);
			}
		}
		return ret;
	}

	/**inner call {@link SiDBClient#mmultiSetSameFields}*/
	public long multiSetSameFields(List<String> listKey, TValue tvalue) {
		// All keys in listKey are evicted when the single result code is success.
		long ret = _innerClient.mmultiSetSameFields(listKey, tvalue);
		if (ZErrorHelper.isSuccess(ret)) {
			for (String key : listKey) {
				removeCache(key);
			}
		}
		return ret;
	}

	/**inner call {@link SiDBClient#ow_put}*/
	public int ow_put(String key, TValue tvalue, PutPolicy pp) {
		// The ow_ wrappers return int codes but use the same rule as the others: write first, then
		// evict only if isSuccess holds.
		int ret = _innerClient.ow_put(key, tvalue, pp);
		if (ZErrorHelper.isSuccess(ret)) {
			removeCache(key);
		}
		return ret;
	}

	/**inner call {@link SiDBClient#ow_remove}*/
	public int ow_remove(String key) {
		int ret = _innerClient.ow_remove(key);
		if (ZErrorHelper.isSuccess(ret)) {
			removeCache(key);
		}
		return ret;
	}

	/**inner call {@link SiDBClient#ow_swapKey}*/
	public int ow_swapKey(String key1, String key2, boolean swapNull) {
		// Both keys are evicted after a successful swap.
		int ret = _innerClient.ow_swapKey(key1, key2, swapNull);
		if (ZErrorHelper.isSuccess(ret)) { // isOK
			removeCache(key1);
			removeCache(key2);
		}
		return ret;
	}

	/**inner call {@link SiDBClient#ow_copyKey}*/
	public int ow_copyKey(String key1, String key2, PutPolicy policy, boolean remIfNull) {
		int ret = _innerClient.ow_copyKey(key1, key2, policy, remIfNull);
		// As with copyKey, only key2 is evicted and only on success; the NOT_EXIST case is not
		// treated specially here.
		if (ZErrorHelper.isSuccess(ret)) {
			removeCache(key2);
		}
		return ret;
	}

	/**inner call {@link SiDBClient#ow_mmultiPut}*/
	public int ow_multiPut(List<TData> listData, PutPolicy pp) {
		// A single int code covers the batch, so eviction is either every key in listData or none.
		int ret = _innerClient.ow_mmultiPut(listData, pp);
		if (ZErrorHelper.isSuccess(ret)) {
			for (TData data : listData) {
				removeCache(data.first);
			}
		}
		return ret;
	}

	/**inner call {@link SiDBClient#ow_mmultiRemove}*/
	public int ow_multiRemove(List<String> listKey) {
		int ret = _innerClient.ow_mmultiRemove(listKey);
		if (ZErrorHelper.isSuccess(ret)) {
			for (String key : listKey) {
				removeCache(key);
			}
		}
		return ret;
	}

	/**inner call {@link SiDBClient#ow_mmultiSwapKey}*/
	public int ow_multiSwapKey(List<TPairKey> listPairKey, boolean swapNull) {
		int ret = _innerClient.ow_mmultiSwapKey(listPairKey, swapNull);
		// A successful swap batch evicts the first and second key of each pair.
		if (ZErrorHelper.isSuccess(ret)) {
			for (TPairKey pairKey : listPairKey) {
				removeCache(pairKey.first);
				removeCache(pairKey.second);
			}
		}
		return ret;
	}

	/**inner call {@link SiDBClient#ow_mmultiCopyKey}*/
	public int ow_multiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull) {
		int ret = _innerClient.ow_mmultiCopyKey(listPairKey, policy, remIfNull);
		// Eviction covers the destination of each pair and happens only when the whole batch
		// reports success.
		if (ZErrorHelper.isSuccess(ret)) {
			for (TPairKey pairKey : listPairKey) {
				removeCache(pairKey.second);
			}
		}
		return ret;
	}

	/**inner call {@link SiDBClient#ow_setFields}*/
	public int ow_setFields(String key, TValue tvalue) {
		int ret = _innerClient.ow_setFields(key, tvalue);
		if (ZErrorHelper.isSuccess(ret)) {
			removeCache(key);
		}
		return ret;
	}

	/**inner call {@link SiDBClient#ow_mmultiSetFields}*/
	public int ow_multiSetFields(List<TData> listData) {
		// On success every TData key is evicted; on any other code the cache is left as it is.
		int ret = _innerClient.ow_mmultiSetFields(listData);
		if (ZErrorHelper.isSuccess(ret)) {
			for (TData data : listData) {
				removeCache(data.first);
			}
		}
		return ret;
	}

	/**inner call {@link SiDBClient#ow_mmultiSetSameFields}*/
	public int ow_multiSetSameFields(List<String> listKey, TValue tvalue) {
		// The same TValue goes to every key in listKey, and all of them are evicted after a
		// successful result.
		int ret = _innerClient.ow_mmultiSetSameFields(listKey, tvalue);
		if (ZErrorHelper.isSuccess(ret)) {
			for (String key : listKey) {
				removeCache(key);
			}
		}
		return ret;
	}

}
