/*
 * Wraps a List32Client with a ZiCache keyed by Integer that holds TValue lists, so reads can be
 * served from the cache and writes reach the backend. Loading reads go through the getaLoad
 * family, where the cache holds TValueLoadCb and TValueMultiLoadCb, which fetch through the client
 * with get or mmultiGet. Each backend write calls the client first and then, depending on the
 * result, evicts the affected keys rather than updating them, so a later loading read can fetch
 * fresh data. syn_multiPut, syn_multiRemove, syn_multiSwapKey and syn_multiCopyKey also consult
 * the per-key error map before evicting. Configuration, statistics, dump, archive and restore
 * calls pass straight to the cache, while exist and multiExist go straight to the client.
 */
package com.quadeno.zing.list32.thrift.wrapper;

import com.quadeno.zing.common.CompressMed;
import com.quadeno.zing.common.IZStructor;
import com.quadeno.zing.common.ZErrorHelper;
import com.quadeno.zing.common.ZPair;
import com.quadeno.zing.common.ZRef;
import com.quadeno.zing.common.ZUtil;
import com.quadeno.zing.jni.zicache.ZCacheBase;
import com.quadeno.zing.jni.zicache.ZiCache;
import com.quadeno.zing.list32.thrift.FindMed;
import com.quadeno.zing.list32.thrift.PutEntryOption;
import com.quadeno.zing.list32.thrift.SortDir;
import com.quadeno.zing.list32.thrift.TData;
import com.quadeno.zing.list32.thrift.TEntryResult;
import com.quadeno.zing.list32.thrift.TKeyEntry;
import com.quadeno.zing.list32.thrift.TMapDataResult;
import com.quadeno.zing.list32.thrift.TMapErrorResult;
import com.quadeno.zing.list32.thrift.TPairKey;
import com.quadeno.zing.list32.thrift.TValue;
import com.quadeno.zing.list32.thrift.TValueResult;
import com.quadeno.zing.logger.ZLogger;
import com.quadeno.zing.storage.MapDataResult;
import com.quadeno.zing.storage.ValueResult;
import com.quadeno.zing.zcommon.thrift.ECode;
import com.quadeno.zing.zcommon.thrift.PutPolicy;

import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.apache.thrift.TBase;

/**
 * Builds one client and one cache from the same name; the cache's loaders and the write methods
 * use that one client instance.
 */
public class List32ClientWithCache
{
	/**
	 * Used only when building the cache, which receives it in initCache.
	 */
	private static final Logger _Logger = ZLogger.getLogger(List32ClientWithCache.class);

	/**
	 * Factory handed to the cache as _valueStructor; each ctor call returns a new empty TValue.
	 */
	public static class TValueStructor implements IZStructor<TValue>
	{
		@Override
		public TValue ctor()
		{
			return new TValue();
		}
	}

	/**
	 * Single-key loader handed to the cache at init; it reads one key through the client.
	 */
	public static class TValueLoadCb implements ZCacheBase.ILoadCallback<Integer, TValue>
	{
		/**
		 * Set once in the constructor and never reassigned, so the loader keeps this client even
		 * if the wrapper's field is replaced later.
		 */
		private final List32Client _client;

		public TValueLoadCb(List32Client client)
		{
			_client = client;
			assert _client != null;
		}

		@Override
		public ValueResult<TValue> perform(ZCacheBase.LoadWorker<Integer, TValue> sender, Integer key)
		{
			TValueResult vr = _client.get(key);
			return ValueResult.ctor(vr.isSetValue() ? vr.value : null, vr.error);
		}
	};

	/**
	 * Batch loader handed to the cache; each perform makes one mmultiGet call for all the given
	 * keys.
	 */
	public static class TValueMultiLoadCb implements ZCacheBase.IMultiLoadCallback<Integer, TValue>
	{
		private final List32Client _client;

		public TValueMultiLoadCb(List32Client client)
		{
			_client = client;
			assert _client != null;
		}

		@Override
		public MapDataResult<Integer, TValue> perform(ZCacheBase.LoadWorker<Integer, TValue> sender, Map<Integer, Integer> _errorMap, List<Integer> keys)
		{
			TMapDataResult mdr = _client.mmultiGet(keys);
			// Per-key errors are copied only when the caller gave a map and the result has at
			// least one. For example, keys [5, 6] with errorMap {6: e} puts 6 to e into _errorMap,
			// and 5 is left to the data map.
			if (_errorMap != null && mdr.errorMap != null && !mdr.errorMap.isEmpty())
			{
				_errorMap.putAll(mdr.errorMap);
			}
			// The data map is passed on only if its Thrift field is set, else null; the top-level
			// error is kept either way.
			return MapDataResult.ctor(mdr.isSetDataMap() ? mdr.dataMap : null, mdr.error);
		}
	};

	protected final String _name;
	/**
	 * The loaders capture this reference in initCache, so assigning a new client here later would
	 * not redirect them.
	 */
	protected List32Client _innerClient;
	/**
	 * Null only after uninitCache; every cache delegate below dereferences it without a check.
	 */
	protected ZiCache<Integer, TValue> _innerCache;
	/**
	 * Field initializers run before the constructor body, so both factories exist when initCache
	 * passes them to the cache.
	 */
	protected final IZStructor<Integer> _keyStructor = new IZStructor.IntegerStructor();
	protected final IZStructor<TValue> _valueStructor = new TValueStructor();

	public List32ClientWithCache(String name)
	{
		_name = name;

		// initClient must run first: initCache asserts the client is set and builds both loaders
		// around it.
		initClient();
		initCache();
	}

	public String getName()
	{
		return _name;
	}

	/**
	 * Writes made directly through the returned client skip the eviction done by this class, so
	 * the cache can keep older entries for those keys.
	 */
	public List32Client getInnerClient()
	{
		return _innerClient;
	}

	private void initClient()
	{
		_innerClient = new List32Client(_name);
	}

	private void initCache()
	{
		// The assert only fires when assertions are enabled; otherwise a null client reaches the
		// loaders unchecked.
		assert _innerClient != null;

		// Stops the load threads of any cache built earlier before replacing it; during
		// construction the field is still null and this does nothing.
		uninitCache();

		// The returned cache becomes the one all delegates below use; any previous one was already
		// stopped above.
		_innerCache = ZUtil.doInitZiCache(List32ClientWithCache.class, _name, _keyStructor, _valueStructor, "list32",
		        new TValueLoadCb(_innerClient), new TValueMultiLoadCb(_innerClient), _Logger);
	}

	private void uninitCache()
	{
		if (_innerCache != null)
		{
			// Threads are stopped before the field is cleared; after this, every cache delegate
			// here throws NullPointerException until initCache runs again.
			_innerCache.stopThreadsLoad();
			_innerCache = null;
		}
	}

	/**
	 * From here on, configuration, size and statistics calls pass straight to the cache and never
	 * touch the client.
	 */
	public void setMaxNfSize(long maxNfSize)
	{
		_innerCache.setMaxNfSize(maxNfSize);
	}

	public long getMaxNfSize()
	{
		return _innerCache.getMaxNfSize();
	}

	public long queueLoadSize()
	{
		return _innerCache.queueLoadSize();
	}

	public void setNumLoadsAtime(int nloadsAtime)
	{
		_innerCache.setNumLoadsAtime(nloadsAtime);
	}

	public int getNumLoadsAtime()
	{
		return _innerCache.getNumLoadsAtime();
	}

	/**
	 * Empties the cache only; the client is not called.
	 */
	public void clearAll()
	{
		_innerCache.clearAll();
	}

	public ZCacheBase.Stat getStat()
	{
		return _innerCache.getStat();
	}

	public void clearStat()
	{
		_innerCache.clearStat();
	}

	public long getTblSize()
	{
		return _innerCache.getTblSize();
	}

	public long getLruSize()
	{
		return _innerCache.getLruSize();
	}

	public void setExpTime(int expSeconds)
	{
		_innerCache.setExpTime(expSeconds);
	}

	public int getExpTime()
	{
		return _innerCache.getExpTime();
	}

	public void setCompressMed(CompressMed compressMed)
	{
		_innerCache.setCompressMed(compressMed);
	}

	public CompressMed getCompressMed()
	{
		return _innerCache.getCompressMed();
	}

	public void setThresholdComp(int thresholdComp)
	{
		_innerCache.setThresholdComp(thresholdComp);
	}

	public int getThresholdComp()
	{
		return _innerCache.getThresholdComp();
	}

	public void setCopyOnGet(boolean copyOnGet)
	{
		_innerCache.setCopyOnGet(copyOnGet);
	}

	public boolean getCopyOnGet()
	{
		return _innerCache.getCopyOnGet();
	}

	public void setAutoDump(boolean autoDump)
	{
		// The second argument is always true here; callers cannot choose it.
		_innerCache.setAutoDump(autoDump, true);
	}

	public boolean getAutoDump()
	{
		return _innerCache.getAutoDump();
	}

	public void setAutoDumpRestSecs(int autoDumpRestSecs)
	{
		_innerCache.setAutoDumpRestSecs(autoDumpRestSecs);
	}

	public int getAutoDumpRestSecs()
	{
		return _innerCache.getAutoDumpRestSecs();
	}

	public void setDumpSleepMicrosecs(int dumpSleepMicrosecs)
	{
		_innerCache.setDumpSleepMicrosecs(dumpSleepMicrosecs);
	}

	public int getDumpSleepMicrosecs()
	{
		return _innerCache.getDumpSleepMicrosecs();
	}

	public Boolean getRestoreFlag()
	{
		return _innerCache.getRestoreFlag();
	}

	public int getAutoRestorationSecs()
	{
		return _innerCache.getAutoRestorationSecs();
	}

	public void setPurgeCount(int purgeCount)
	{
		_innerCache.setPurgeCount(purgeCount);
	}

	public int getPurgeCount()
	{
		return _innerCache.getPurgeCount();
	}

	public long size()
	{
		return _innerCache.size();
	}

	public int getItemTimeExp(Integer key)
	{
		return _innerCache.getItemTimeExp(key);
	}

	public boolean extItemTimeExp(Integer key, int expSeconds)
	{
		return _innerCache.extItemTimeExp(key, expSeconds);
	}

	public TValue getCache(Integer key)
	{
		return _innerCache.get(key);
	}

	public boolean existCache(Integer key)
	{
		// The second argument is always true here; callers cannot choose it.
		return _innerCache.exist(key, true);
	}

	public Map<Integer, TValue> multiGetCache(List<Integer> keys)
	{
		return _innerCache.multiGet(keys);
	}

	public Map<Integer, TValue> multiGetCache(List<Integer> _outFailKeys, List<Integer> keys)
	{
		return _innerCache.multiGet(_outFailKeys, keys);
	}

	public List<Integer> multiExistCache(List<Integer> keys)
	{
		return _innerCache.multiExist(keys);
	}

	public List<Integer> multiExistCache(List<Integer> _outFailKeys, List<Integer> keys)
	{
		return _innerCache.multiExist(_outFailKeys, keys);
	}

	/**
	 * Loading reads: the cache was built with the two loaders above, so these are the calls that
	 * can reach the client; reload is passed through unchanged.
	 */
	public TValue getaLoad(Integer key)
	{
		return _innerCache.getaLoad(key);
	}

	public TValue getaLoad(Integer key, boolean reload)
	{
		return _innerCache.getaLoad(key, reload);
	}

	public ValueResult<TValue> getaLoadWithEC(Integer key)
	{
		return _innerCache.getaLoadWithEC(key);
	}

	public ValueResult<TValue> getaLoadWithEC(Integer key, boolean reload)
	{
		return _innerCache.getaLoadWithEC(key, reload);
	}

	public Map<Integer, TValue> multiGetaLoad(List<Integer> keys)
	{
		return _innerCache.multiGetaLoad(keys);
	}

	public Map<Integer, TValue> multiGetaLoad(List<Integer> _outFailKeys, List<Integer> keys)
	{
		return _innerCache.multiGetaLoad(_outFailKeys, keys);
	}

	public Map<Integer, TValue> multiGetaLoad(List<Integer> _outFailKeys, List<Integer> keys, boolean reload)
	{
		return _innerCache.multiGetaLoad(_outFailKeys, keys, reload);
	}

	public MapDataResult<Integer, TValue> multiGetaLoadWithEC(Map<Integer, Integer> _errorMap, List<Integer> keys)
	{
		return _innerCache.multiGetaLoadWithEC(_errorMap, keys);
	}

	public MapDataResult<Integer, TValue> multiGetaLoadWithEC(Map<Integer, Integer> _errorMap, List<Integer> keys, boolean reload)
	{
		return _innerCache.multiGetaLoadWithEC(_errorMap, keys, reload);
	}

	public TValue getaLoadBg(Integer key)
	{
		return _innerCache.getaLoadBg(key);
	}

	public Map<Integer, TValue> multiGetaLoadBg(List<Integer> keys)
	{
		return _innerCache.multiGetaLoadBg(keys);
	}

	public Map<Integer, TValue> multiGetaLoadBg(List<Integer> _outFailKeys, List<Integer> keys)
	{
		return _innerCache.multiGetaLoadBg(_outFailKeys, keys);
	}

	public boolean loadBg(Integer key)
	{
		return _innerCache.loadBg(key);
	}

	public boolean multiLoadBg(List<Integer> keys)
	{
		return _innerCache.multiLoadBg(keys);
	}

	public boolean putCache(Integer key, TValue value, PutPolicy policy)
	{
		// The Thrift PutPolicy is converted to the common PutPolicy first; this changes only the
		// cache, never the backend.
		return _innerCache.put(key, value, com.quadeno.zing.common.PutPolicy.fromTPutPolicy(policy));
	}

	public boolean putCache(Integer key, TValue value, int expSeconds, PutPolicy policy)
	{
		// Unlike the three-argument form, this one also passes true and expSeconds to the cache.
		return _innerCache.put(key, value, true, expSeconds, com.quadeno.zing.common.PutPolicy.fromTPutPolicy(policy));
	}

	/**
	 * popCache and removeCache act only on the cache; every backend write below uses removeCache
	 * for eviction.
	 */
	public TValue popCache(Integer key)
	{
		return _innerCache.pop(key);
	}

	public boolean removeCache(Integer key)
	{
		return _innerCache.remove(key);
	}

	public boolean multiPutCache(Map<Integer, TValue> dtMap, PutPolicy policy)
	{
		return _innerCache.multiPut(dtMap, com.quadeno.zing.common.PutPolicy.fromTPutPolicy(policy));
	}

	public boolean multiPutCache(List<Integer> _outFailKeys, Map<Integer, TValue> dtMap, PutPolicy policy)
	{
		return _innerCache.multiPut(_outFailKeys, dtMap, com.quadeno.zing.common.PutPolicy.fromTPutPolicy(policy));
	}

	public boolean multiRemoveCache(List<Integer> keys)
	{
		return _innerCache.multiRemove(keys);
	}

	public boolean multiRemoveCache(List<Integer> _outFailKeys, List<Integer> keys)
	{
		return _innerCache.multiRemove(_outFailKeys, keys);
	}

	public Map<Integer, TValue> multiPopCache(List<Integer> keys)
	{
		return _innerCache.multiPop(keys);
	}

	public Map<Integer, TValue> multiPopCache(List<Integer> _outFailKeys, List<Integer> keys)
	{
		return _innerCache.multiPop(_outFailKeys, keys);
	}

	/**
	 * Dump, archive and restore calls go only to the cache; this class adds nothing around them.
	 */
	public boolean dumpCache()
	{
		return _innerCache.dump();
	}

	public boolean isCacheDumping()
	{
		return _innerCache.isDumping();
	}

	public ZCacheBase.DumpingType getCacheDumpingType()
	{
		return _innerCache.getDumpingType();
	}

	public float getCacheDumpProgressPercent()
	{
		return _innerCache.getDumpProgressPercent();
	}

	public boolean isNearLastDumpCache()
	{
		return _innerCache.isNearLastDump();
	}

	public long getCacheLastDumpTime()
	{
		return _innerCache.getLastDumpTime();
	}

	public boolean isCacheNameDuplicated()
	{
		return _innerCache.isCacheNameDuplicated();
	}

	public boolean archiveCache()
	{
		return _innerCache.archive();
	}

	public boolean archiveCache(ZRef<String> archiveDirRet)
	{
		return _innerCache.archive(archiveDirRet);
	}

	public boolean unarchiveCache()
	{
		return _innerCache.unarchive();
	}

	public boolean unarchiveCache(ZRef<String> cacheDirRet)
	{
		return _innerCache.unarchive(cacheDirRet);
	}

	public boolean restoreCache()
	{
		return _innerCache.restore();
	}

	public boolean isRestoringCache()
	{
		return _innerCache.isRestoring();
	}

	public boolean isRestoringCache(ZPair<ZCacheBase.RestoredType, String> info)
	{
		return _innerCache.isRestoring(info);
	}

	/**
	 * exist and multiExist skip the cache and query the client, so they report the backend state
	 * even when the cache holds an older entry.
	 */
	public int exist(Integer key)
	{
		return _innerClient.exist(key);
	}

	public TMapErrorResult multiExist(List<Integer> listKey)
	{
		return _innerClient.mmultiExist(listKey);
	}

	public int syn_put(Integer key, TValue tvalue, PutPolicy pp)
	{
		// The backend is written first and the cached entry is then evicted rather than
		// overwritten, and only on success, so a failed write leaves the cache as it was.
		int ret = _innerClient.syn_put(key, tvalue, pp);
		if (ZErrorHelper.isSuccess(ret))
			removeCache(key);
		return ret;
	}

	public int syn_remove(Integer key)
	{
		int ret = _innerClient.syn_remove(key);
		if (ZErrorHelper.isSuccess(ret))
			removeCache(key);
		return ret;
	}

	public int syn_swapKey(Integer key1, Integer key2, boolean swapNull)
	{
		// A swap changes both keys, so both are evicted.
		int ret = _innerClient.syn_swapKey(key1, key2, swapNull);
		if (ZErrorHelper.isSuccess(ret))
		{
			removeCache(key1);
			removeCache(key2);
		}
		return ret;
	}

	public int syn_copyKey(Integer key1, Integer key2, PutPolicy policy, boolean remIfNull)
	{
		int ret = _innerClient.syn_copyKey(key1, key2, policy, remIfNull);
		// Evicts key2 on success and also when remIfNull is set and ret equals mkFail(NOT_EXIST):
		// remIfNull true with that ret evicts key2, while remIfNull false with the same ret leaves
		// the cache untouched. key1 is never evicted here.
		if (ZErrorHelper.isSuccess(ret) || (remIfNull && ret == ZErrorHelper.mkFail(ECode.NOT_EXIST)))
			removeCache(key2);
		return ret;
	}

	public TMapErrorResult syn_multiPut(List<TData> listData, PutPolicy pp)
	{
		// A null result or a custom top-level error evicts nothing; otherwise each key absent from
		// errorMap is evicted. Example: keys 1, 2, 3 with errorMap {2: e} evicts 1 and 3 and keeps
		// 2.
		TMapErrorResult ret = _innerClient.syn_mmultiPut(listData, pp);
		if (ret != null && !ZErrorHelper.isCustomError(ret.error))
		{
			for (TData data : listData)
			{
				if (ret.errorMap != null && ret.errorMap.containsKey(data.first))
					continue;
				removeCache(data.first);
			}
		}
		return ret;
	}

	public TMapErrorResult syn_multiRemove(List<Integer> listKey)
	{
		// Same rule as syn_multiPut, applied to the plain key list.
		TMapErrorResult ret = _innerClient.syn_mmultiRemove(listKey);
		if (ret != null && !ZErrorHelper.isCustomError(ret.error))
		{
			for (Integer key : listKey)
			{
				if (ret.errorMap != null && ret.errorMap.containsKey(key))
					continue;
				removeCache(key);
			}
		}
		return ret;
	}

	public TMapErrorResult syn_multiSwapKey(List<TPairKey> listPairKey, boolean swapNull)
	{
		TMapErrorResult ret = _innerClient.syn_mmultiSwapKey(listPairKey, swapNull);
		// errorMap is checked by the first key only: if it lists pairKey.first, neither key of
		// that pair is evicted; otherwise both are.
		if (ret != null && !ZErrorHelper.isCustomError(ret.error))
		{
			for (TPairKey pairKey : listPairKey)
			{
				if (ret.errorMap != null && ret.errorMap.containsKey(pairKey.first))
					continue;
				removeCache(pairKey.first);
				removeCache(pairKey.second);
			}
		}
		return ret;
	}

	public TMapErrorResult syn_multiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull)
	{
		TMapErrorResult ret = _innerClient.syn_mmultiCopyKey(listPairKey, policy, remIfNull);
		if (ret != null && !ZErrorHelper.isCustomError(ret.error))
		{
			for (TPairKey pairKey : listPairKey)
			{
				// with remIfNull, a missing source still clears the cached target
				if (ret.errorMap != null && (ret.errorMap.containsKey(pairKey.second)))
				{
					// Trace for pair (7, 8): errorMap {8: mkFail(NOT_EXIST)} evicts 8 only if
					// remIfNull is true; any other error for 8, or remIfNull false, keeps 8
					// cached, and 8 absent from errorMap evicts it.
					if (!remIfNull || ret.errorMap.get(pairKey.second) != ZErrorHelper.mkFail(ECode.NOT_EXIST))
						continue;
				}
				removeCache(pairKey.second);
			}
		}
		return ret;
	}

	public long put(Integer key, TValue tvalue, PutPolicy pp)
	{
		// The long-returning forms use the same evict-on-success rule, testing the long result.
		long ret = _innerClient.put(key, tvalue, pp);
		if (ZErrorHelper.isSuccess(ret))
			removeCache(key);
		return ret;
	}

	public long remove(Integer key)
	{
		long ret = _innerClient.remove(key);
		if (ZErrorHelper.isSuccess(ret))
			removeCache(key);
		return ret;
	}

	public long swapKey(Integer key1, Integer key2, boolean swapNull)
	{
		long ret = _innerClient.swapKey(key1, key2, swapNull);
		if (ZErrorHelper.isSuccess(ret))
		{
			removeCache(key1);
			removeCache(key2);
		}
		return ret;
	}

	public long copyKey(Integer key1, Integer key2, PutPolicy policy, boolean remIfNull)
	{
		long ret = _innerClient.copyKey(key1, key2, policy, remIfNull);
		// Only success is tested here; remIfNull is passed to the client but does not affect
		// eviction.
		if (ZErrorHelper.isSuccess(ret))
			removeCache(key2);
		return ret;
	}

	public long multiPut(List<TData> listData, PutPolicy pp)
	{
		long ret = _innerClient.mmultiPut(listData, pp);
		// Eviction is all or nothing for the batch: a single non-success result evicts none of the
		// listed keys.
		if (ZErrorHelper.isSuccess(ret))
		{
			for (TData data : listData)
				removeCache(data.first);
		}
		return ret;
	}

	public long multiRemove(List<Integer> listKey)
	{
		long ret = _innerClient.mmultiRemove(listKey);
		if (ZErrorHelper.isSuccess(ret))
		{
			for (Integer key : listKey)
				removeCache(key);
		}
		return ret;
	}

	public long multiSwapKey(List<TPairKey> listPairKey, boolean swapNull)
	{
		// On success both keys of every pair are evicted.
		long ret = _innerClient.mmultiSwapKey(listPairKey, swapNull);
		if (ZErrorHelper.isSuccess(ret))
		{
			for (TPairKey pairKey : listPairKey)
			{
				removeCache(pairKey.first);
				removeCache(pairKey.second);
			}
		}
		return ret;
	}

	public long multiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull)
	{
		// Only the target of each pair is evicted; sources stay cached.
		long ret = _innerClient.mmultiCopyKey(listPairKey, policy, remIfNull);
		if (ZErrorHelper.isSuccess(ret))
		{
			for (TPairKey pairKey : listPairKey)
				removeCache(pairKey.second);
		}
		return ret;
	}

	public int ow_put(Integer key, TValue tvalue, PutPolicy pp)
	{
		// The ow_ forms repeat the single-key pattern with int results: eviction only on success.
		int ret = _innerClient.ow_put(key, tvalue, pp);
		if (ZErrorHelper.isSuccess(ret))
			removeCache(key);
		return ret;
	}

	public int ow_remove(Integer key)
	{
		int ret = _innerClient.ow_remove(key);
		if (ZErrorHelper.isSuccess(ret))
			removeCache(key);
		return ret;
	}

	public int ow_swapKey(Integer key1, Integer key2, boolean swapNull)
	{
		int ret = _innerClient.ow_swapKey(key1, key2, swapNull);
		if (ZErrorHelper.isSuccess(ret))
		{
			removeCache(key1);
			removeCache(key2);
		}
		return ret;
	}

	public int ow_copyKey(Integer key1, Integer key2, PutPolicy policy, boolean remIfNull)
	{
		int ret = _innerClient.ow_copyKey(key1, key2, policy, remIfNull);
		if (ZErrorHelper.isSuccess(ret))
			removeCache(key2);
		return ret;
	}

	public int ow_multiPut(List<TData> listData, PutPolicy pp)
	{
		// As with multiPut, one int result decides eviction for every key in the batch.
		int ret = _innerClient.ow_mmultiPut(listData, pp);
		if (ZErrorHelper.isSuccess(ret))
		{
			for (TData data : listData)
				removeCache(data.first);
		}
		return ret;
	}

	public int ow_multiRemove(List<Integer> listKey)
	{
		int ret = _innerClient.ow_mmultiRemove(listKey);
		if (ZErrorHelper.isSuccess(ret))
		{
			for (Integer key : listKey)
				removeCache(key);
		}
		return ret;
	}

	public int ow_multiSwapKey(List<TPairKey> listPairKey, boolean swapNull)
	{
		int ret = _innerClient.ow_mmultiSwapKey(listPairKey, swapNull);
		if (ZErrorHelper.isSuccess(ret))
		{
			for (TPairKey pairKey : listPairKey)
			{
				removeCache(pairKey.first);
				removeCache(pairKey.second);
			}
		}
		return ret;
	}

	public int ow_multiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull)
	{
		int ret = _innerClient.ow_mmultiCopyKey(listPairKey, policy, remIfNull);
		if (ZErrorHelper.isSuccess(ret))
		{
			for (TPairKey pairKey : listPairKey)
				removeCache(pairKey.second);
		}
		return ret;
	}

	public int ow_putEntry(Integer key, Integer entry, PutEntryOption option)
	{
		// A change to one entry alters the whole cached TValue for key, so the key is evicted
		// rather than patched.
		int ret = _innerClient.ow_putEntry(key, entry, option);
		if (ZErrorHelper.isSuccess(ret))
			removeCache(key);
		return ret;
	}

	public int ow_multiPutEntry(List<TKeyEntry> listKeyEntry, PutEntryOption option)
	{
		int ret = _innerClient.ow_mmultiPutEntry(listKeyEntry, option);
		if (ZErrorHelper.isSuccess(ret))
		{
			// A key named by several entries is evicted once per entry, each time through
			// removeCache.
			for (TKeyEntry keyEntry : listKeyEntry)
				removeCache(keyEntry.key);
		}
		return ret;
	}

	public int ow_removeEntry(Integer key, Integer entry, FindMed medFind)
	{
		int ret = _innerClient.ow_removeEntry(key, entry, medFind);
		if (ZErrorHelper.isSuccess(ret))
			removeCache(key);
		return ret;
	}

	public int ow_multiRemoveEntry(List<TKeyEntry> listKeyEntry, FindMed medFind)
	{
		int ret = _innerClient.ow_mmultiRemoveEntry(listKeyEntry, medFind);
		if (ZErrorHelper.isSuccess(ret))
		{
			for (TKeyEntry keyEntry : listKeyEntry)
				removeCache(keyEntry.key);
		}
		return ret;
	}

	public int ow_sort(Integer key, SortDir sortDir)
	{
		// A successful sort changes the stored list, so the cached copy for key is evicted.
		int ret = _innerClient.ow_sort(key, sortDir);
		if (ZErrorHelper.isSuccess(ret))
			removeCache(key);
		return ret;
	}

	public int ow_multiSort(List<Integer> keys, SortDir sortDir)
	{
		int ret = _innerClient.ow_mmultiSort(keys, sortDir);
		if (ZErrorHelper.isSuccess(ret))
		{
			for (Integer akey : keys)
				removeCache(akey);
		}
		return ret;
	}

	public int ow_putEntryAt(Integer key, Integer entry, int pos, boolean isUpdate)
	{
		// Positional inserts and removals change the stored list; the key is evicted on success.
		int ret = _innerClient.ow_putEntryAt(key, entry, pos, isUpdate);
		if (ZErrorHelper.isSuccess(ret))
			removeCache(key);
		return ret;
	}

	public int ow_removeEntryAt(Integer key, int pos)
	{
		int ret = _innerClient.ow_removeEntryAt(key, pos);
		if (ZErrorHelper.isSuccess(ret))
			removeCache(key);
		return ret;
	}

	public long putEntry(Integer key, Integer entry, PutEntryOption option)
	{
		// The long-result entry forms evict on success in the same way as the ow_ entry forms.
		long ret = _innerClient.putEntry(key, entry, option);
		if (ZErrorHelper.isSuccess(ret))
			removeCache(key);
		return ret;
	}

	public long multiPutEntry(List<TKeyEntry> listKeyEntry, PutEntryOption option)
	{
		long ret = _innerClient.mmultiPutEntry(listKeyEntry, option);
		if (ZErrorHelper.isSuccess(ret))
		{
			for (TKeyEntry keyEntry : listKeyEntry)
				removeCache(keyEntry.key);
		}
		return ret;
	}

	public long removeEntry(Integer key, Integer entry, FindMed medFind)
	{
		long ret = _innerClient.removeEntry(key, entry, medFind);
		if (ZErrorHelper.isSuccess(ret))
			removeCache(key);
		return ret;
	}

	public long multiRemoveEntry(List<TKeyEntry> listKeyEntry, FindMed medFind)
	{
		long ret = _innerClient.mmultiRemoveEntry(listKeyEntry, medFind);
		if (ZErrorHelper.isSuccess(ret))
		{
			for (TKeyEntry keyEntry : listKeyEntry)
				removeCache(keyEntry.key);
		}
		return ret;
	}

	public long sort(Integer key, SortDir sortDir)
	{
		long ret = _innerClient.sort(key, sortDir);
		if (ZErrorHelper.isSuccess(ret))
			removeCache(key);
		return ret;
	}

	public long multiSort(List<Integer> keys, SortDir sortDir)
	{
		long ret = _innerClient.mmultiSort(keys, sortDir);
		if (ZErrorHelper.isSuccess(ret))
		{
			for (Integer akey : keys)
				removeCache(akey);
		}
		return ret;
	}

	public long putEntryAt(Integer key, Integer entry, int pos, boolean isUpdate)
	{
		long ret = _innerClient.putEntryAt(key, entry, pos, isUpdate);
		if (ZErrorHelper.isSuccess(ret))
			removeCache(key);
		return ret;
	}

	public long removeEntryAt(Integer key, int pos)
	{
		long ret = _innerClient.removeEntryAt(key, pos);
		if (ZErrorHelper.isSuccess(ret))
			removeCache(key);
		return ret;
	}

	public int syn_putEntry(Integer key, Integer entry, PutEntryOption option)
	{
		// Single-entry syn_ forms test the int result the same way syn_put does.
		int ret = _innerClient.syn_putEntry(key, entry, option);
		if (ZErrorHelper.isSuccess(ret))
			removeCache(key);
		return ret;
	}

	/**
	 * Unlike syn_multiPut, this checks only the top-level error. Every listed key is evicted
	 * unless it is a custom error, whatever errorMap holds.
	 */
	public TMapErrorResult syn_multiPutEntry(List<TKeyEntry> listKeyEntry, PutEntryOption option)
	{
		TMapErrorResult ret = _innerClient.syn_mmultiPutEntry(listKeyEntry, option);
		if (!ZErrorHelper.isCustomError(ret.error))
		{
			for (TKeyEntry keyEntry : listKeyEntry)
				removeCache(keyEntry.key);
		}
		return ret;
	}

	public int syn_removeEntry(Integer key, Integer entry, FindMed medFind)
	{
		int ret = _innerClient.syn_removeEntry(key, entry, medFind);
		if (ZErrorHelper.isSuccess(ret))
			removeCache(key);
		return ret;
	}

	public TMapErrorResult syn_multiRemoveEntry(List<TKeyEntry> listKeyEntry, FindMed medFind)
	{
		// Same rule as syn_multiPutEntry: only a custom top-level error stops every listed key
		// from being evicted.
		TMapErrorResult ret = _innerClient.syn_mmultiRemoveEntry(listKeyEntry, medFind);
		if (!ZErrorHelper.isCustomError(ret.error))
		{
			for (TKeyEntry keyEntry : listKeyEntry)
				removeCache(keyEntry.key);
		}
		return ret;
	}

	public int syn_sort(Integer key, SortDir sortDir)
	{
		int ret = _innerClient.syn_sort(key, sortDir);
		if (ZErrorHelper.isSuccess(ret))
			removeCache(key);
		return ret;
	}

	/**
	 * Same rule as syn_multiPutEntry, applied to the sorted keys.
	 */
	public TMapErrorResult syn_multiSort(List<Integer> keys, SortDir sortDir)
	{
		TMapErrorResult ret = _innerClient.syn_mmultiSort(keys, sortDir);
		if (!ZErrorHelper.isCustomError(ret.error))
		{
			for (Integer akey : keys)
				removeCache(akey);
		}
		return ret;
	}

	public int syn_putEntryAt(Integer key, Integer entry, int pos, boolean isUpdate)
	{
		int ret = _innerClient.syn_putEntryAt(key, entry, pos, isUpdate);
		if (ZErrorHelper.isSuccess(ret))
			removeCache(key);
		return ret;
	}

	public int syn_removeEntryAt(Integer key, int pos)
	{
		int ret = _innerClient.syn_removeEntryAt(key, pos);
		if (ZErrorHelper.isSuccess(ret))
			removeCache(key);
		return ret;
	}

	public TEntryResult syn_popEntryAt(Integer key, int pos)
	{
		// The result is a struct rather than a code, so success is read from ret.error; the popped
		// entry returns to the caller in ret.
		TEntryResult ret = _innerClient.syn_popEntryAt(key, pos);
		if (ZErrorHelper.isSuccess(ret.error))
			removeCache(key);
		return ret;
	}
}
