/*
 * Puts a local ZiCache of TValue entries, keyed by Long, in front of a remote SiDB64Client. The
 * constructor builds the client first and then the cache, whose single-key and multi-key load
 * callbacks send misses to that same client. Cache-only operations and tuning settings pass
 * straight through to the cache. Each write, remove, swap, copy or field update goes to the client
 * first; when the reply shows the key was changed, that key is removed from the cache so the next
 * loading read fetches the new value instead of returning the old one.
 */
package com.quadeno.zing.sidb64.thrift.wrapper;

import com.quadeno.zing.common.CompressMed;
import com.quadeno.zing.common.IZStructor;
import com.quadeno.zing.common.ZErrorHelper;
import com.quadeno.zing.common.ZPair;
import com.quadeno.zing.common.ZRef;
import com.quadeno.zing.common.ZUtil;
import com.quadeno.zing.jni.zicache.ZCacheBase;
import com.quadeno.zing.jni.zicache.ZiCache;
import com.quadeno.zing.logger.ZLogger;
import com.quadeno.zing.sidb64.thrift.TData;
import com.quadeno.zing.sidb64.thrift.TMapDataResult;
import com.quadeno.zing.sidb64.thrift.TMapErrorResult;
import com.quadeno.zing.sidb64.thrift.TPairKey;
import com.quadeno.zing.sidb64.thrift.TValue;
import com.quadeno.zing.sidb64.thrift.TValueResult;
import com.quadeno.zing.storage.MapDataResult;
import com.quadeno.zing.storage.ValueResult;
import com.quadeno.zing.zcommon.thrift.ECode;
import com.quadeno.zing.zcommon.thrift.PutPolicy;

import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Holds one client and one cache built from the same name; the cache's loaders and this class's
 * write methods share that client.
 */
public class SiDB64ClientWithCache
{
	/**
	 * Handed to ZUtil.doInitZiCache along with the callbacks, so cache setup logs under this
	 * class.
	 */
	private static final Logger _Logger = ZLogger.getLogger(SiDB64ClientWithCache.class);
	
	/**
	 * Value factory handed to the cache together with IZStructor.LongStructor for keys; each call
	 * returns a new, empty TValue.
	 */
	public static class TValueStructor implements IZStructor<TValue> 
	{
		public TValue ctor() { return new TValue(); }		
	}
	
	/**
	 * Single-key loader given to the cache; it reads one key through the client captured at
	 * construction, and the assert rejects a null client when assertions are enabled.
	 */
	public static class TValueLoadCb implements ZCacheBase.ILoadCallback<Long, TValue>
	{
		private final SiDB64Client _client;
		public TValueLoadCb(SiDB64Client client) { _client = client; assert(_client != null); }
		@Override
		public ValueResult<TValue> perform(ZCacheBase.LoadWorker<Long, TValue> sender, Long key) 
		{
			TValueResult vr = _client.get(key);
			// When the thrift result has no value set, the value passed on is null while vr.error
			// is still carried, so the cache caller can tell a failed load from a missing one by
			// the error code.
			return ValueResult.ctor(vr.isSetValue()? vr.value : null, vr.error);
		}		 
	}	
	
	/**
	 * Multi-key loader given to the cache; it fetches the whole key list in one mmultiGet call on
	 * the client.
	 */
	public static class TValueMultiLoadCb implements ZCacheBase.IMultiLoadCallback<Long, TValue>
	{
		private final SiDB64Client _client;
		public TValueMultiLoadCb(SiDB64Client client) { _client = client; assert(_client != null); }
		
		@Override
		public MapDataResult<Long, TValue> perform(ZCacheBase.LoadWorker<Long, TValue> sender, Map<Long, Integer> _errorMap, List<Long> keys) 
		{
			TMapDataResult mdr = _client.mmultiGet(keys);
			// Per-key errors reach the caller only when the caller supplied a map and the client
			// reported at least one; with a null _errorMap those per-key codes are dropped and
			// only mdr.error survives.
			if(_errorMap != null && mdr.errorMap != null && !mdr.errorMap.isEmpty()) {
				_errorMap.putAll(mdr.errorMap);
			}
			// As in the single-key loader, an unset dataMap becomes null while the overall error
			// code is kept.
			return MapDataResult.ctor(mdr.isSetDataMap()? mdr.dataMap : null, mdr.error);				
		}
	}
	
	protected final String _name;
	protected final IZStructor<Long> _keyStructor = new IZStructor.LongStructor();
	protected final IZStructor<TValue> _valueStructor = new TValueStructor();
	
	/**
	 * Not final because initCache replaces it; uninitCache sets it to null, and initCache assigns
	 * a new cache straight after.
	 */
	protected ZiCache<Long, TValue> _innerCache;	
	protected SiDB64Client _innerClient;
	
	public SiDB64ClientWithCache(String name) 
	{
		_name = name;
		
		// Order matters: the load callbacks capture _innerClient when initCache runs, and
		// initCache asserts it is already non-null.
		initClient();
		initCache();
	}

	public String getName() { return _name; }	
	public SiDB64Client getInnerClient() { return _innerClient; }
	
	private void initClient()
	{
		_innerClient = new SiDB64Client(_name);
	}
	
	private void initCache()
	{
		assert(_innerClient != null);
		// Any previous cache has its load threads stopped first; on the first call from the
		// constructor _innerCache is still null, so this does nothing.
		uninitCache();
		// Both callbacks wrap the same _innerClient that the write methods below use, so loaded
		// values and invalidated keys refer to one store.
		_innerCache = ZUtil.doInitZiCache(SiDB64ClientWithCache.class, _name, _keyStructor, 
				_valueStructor, "sidb64", new TValueLoadCb(_innerClient), new TValueMultiLoadCb(_innerClient), _Logger);
	}
	
	private void uninitCache()
	{
		if(_innerCache != null) {
			// Load threads are stopped before the reference is dropped, so the field is never
			// cleared while its loaders are still running.
			_innerCache.stopThreadsLoad();
			_innerCache = null;
		}
	}
	
	/**
	 * Tuning and statistics calls delegate unchanged; _innerCache is set in the constructor and
	 * only replaced inside initCache, so these carry no null check.
	 */
	public void setMaxNfSize(long maxNfSize) { _innerCache.setMaxNfSize(maxNfSize); }
	public long getMaxNfSize() { return _innerCache.getMaxNfSize(); }
	public long queueLoadSize() { return _innerCache.queueLoadSize(); }
	
	public void setNumLoadsAtime(int nloadsAtime) { _innerCache.setNumLoadsAtime(nloadsAtime); }
	public int getNumLoadsAtime() { return _innerCache.getNumLoadsAtime(); }
		
	public void clearAll() { _innerCache.clearAll(); }
	
	public ZCacheBase.Stat getStat() { return _innerCache.getStat(); }
	public void clearStat() { _innerCache.clearStat(); }
	
	public long getTblSize() { return _innerCache.getTblSize(); }
	public long getLruSize() { return _innerCache.getLruSize(); }
	
	public void setExpTime(int expSeconds) { _innerCache.setExpTime(expSeconds); }
	public int getExpTime() { return _innerCache.getExpTime(); }
	
	public void setCompressMed(CompressMed compressMed) { _innerCache.setCompressMed(compressMed); }
	public CompressMed getCompressMed() { return _innerCache.getCompressMed(); }
	
	public void setThresholdComp(int thresholdComp) { _innerCache.setThresholdComp(thresholdComp); }
	public int getThresholdComp() { return _innerCache.getThresholdComp(); }
	
	public void setCopyOnGet(boolean copyOnGet) { _innerCache.setCopyOnGet(copyOnGet); }
	public boolean getCopyOnGet() { return _innerCache.getCopyOnGet(); }
	
	/**
	 * The second argument to the cache is fixed to true on every call; callers can only switch
	 * autoDump on or off.
	 */
	public void setAutoDump(boolean autoDump) { _innerCache.setAutoDump(autoDump, true); }
	public boolean getAutoDump() { return _innerCache.getAutoDump(); }
	public void setAutoDumpRestSecs(int autoDumpRestSecs) { _innerCache.setAutoDumpRestSecs(autoDumpRestSecs); }
	public int getAutoDumpRestSecs() { return _innerCache.getAutoDumpRestSecs(); }
	public void setDumpSleepMicrosecs(int dumpSleepMicrosecs) { _innerCache.setDumpSleepMicrosecs(dumpSleepMicrosecs); }
	public int getDumpSleepMicrosecs() { return _innerCache.getDumpSleepMicrosecs(); }
	
	public Boolean getRestoreFlag() { return _innerCache.getRestoreFlag(); }
	public int getAutoRestorationSecs() { return _innerCache.getAutoRestorationSecs(); }
	
	public void setPurgeCount(int purgeCount) { _innerCache.setPurgeCount(purgeCount); } 
	public int getPurgeCount() { return _innerCache.getPurgeCount(); }
	
	public long size() { return _innerCache.size(); }
	
	public int getItemTimeExp(Long key) { return _innerCache.getItemTimeExp(key); }
	public boolean extItemTimeExp(Long key, int expSeconds) { return _innerCache.extItemTimeExp(key, expSeconds); }
	
	/**
	 * The methods ending in Cache go only to the local cache; none of them calls _innerClient
	 * directly.
	 */
	public TValue getCache(Long key) { return _innerCache.get(key); }
	/**
	 * The cache's exist is always called with true as its second argument.
	 */
	public boolean existCache(Long key) { return _innerCache.exist(key, true); }
	
	public Map<Long, TValue> multiGetCache(List<Long> keys) { return _innerCache.multiGet(keys); }
	public Map<Long, TValue> multiGetCache(List<Long> _outFailKeys, List<Long> keys) { return _innerCache.multiGet(_outFailKeys, keys); }
	public List<Long> multiExistCache(List<Long> keys) { return _innerCache.multiExist(keys); }
	public List<Long> multiExistCache(List<Long> _outFailKeys, List<Long> keys) { return _innerCache.multiExist(_outFailKeys, keys); }

	/**
	 * These forward to the cache's loading reads; in this class the only path from them to the
	 * remote store is through the loaders registered in initCache.
	 */
	public TValue getaLoad(Long key) { return _innerCache.getaLoad(key); }
	public TValue getaLoad(Long key, boolean reload) { return _innerCache.getaLoad(key, reload); }
	public ValueResult<TValue> getaLoadWithEC(Long key) { return _innerCache.getaLoadWithEC(key); }
	public ValueResult<TValue> getaLoadWithEC(Long key, boolean reload) { return _innerCache.getaLoadWithEC(key, reload); }
	
	public Map<Long, TValue> multiGetaLoad(List<Long> keys) { return _innerCache.multiGetaLoad(keys); }
	public Map<Long, TValue> multiGetaLoad(List<Long> _outFailKeys, List<Long> keys) { return _innerCache.multiGetaLoad(_outFailKeys, keys); }
	public Map<Long, TValue> multiGetaLoad(List<Long> _outFailKeys, List<Long> keys, boolean reload) { return _innerCache.multiGetaLoad(_outFailKeys, keys, reload); }
	public MapDataResult<Long, TValue> multiGetaLoadWithEC(Map<Long, Integer> _errorMap, List<Long> keys) { return _innerCache.multiGetaLoadWithEC(_errorMap, keys); }
	public MapDataResult<Long, TValue> multiGetaLoadWithEC(Map<Long, Integer> _errorMap, List<Long> keys, boolean reload) { return _innerCache.multiGetaLoadWithEC(_errorMap, keys, reload); }
	
	public TValue getaLoadBg(Long key) { return _innerCache.getaLoadBg(key); }
	public Map<Long, TValue> multiGetaLoadBg(List<Long> keys) { return _innerCache.multiGetaLoadBg(keys); }
	public Map<Long, TValue> multiGetaLoadBg(List<Long> _outFailKeys, List<Long> keys) { return _innerCache.multiGetaLoadBg(_outFailKeys, keys); }
	public boolean loadBg(Long key) { return _innerCache.loadBg(key); }	
	public boolean multiLoadBg(List<Long> keys) { return _innerCache.multiLoadBg(keys); }	
	
	/**
	 * Writes only the local cache and leaves the remote store untouched; the thrift PutPolicy is
	 * converted to the common PutPolicy type the cache expects.
	 */
	public boolean putCache(Long key, TValue value, PutPolicy policy) { return _innerCache.put(key, value, com.quadeno.zing.common.PutPolicy.fromTPutPolicy(policy)); }
	/**
	 * Same as the previous overload, but passes true and a per-entry expiry in seconds to the
	 * cache.
	 */
	public boolean putCache(Long key, TValue value, int expSeconds, PutPolicy policy) { return _innerCache.put(key, value, true, expSeconds, com.quadeno.zing.common.PutPolicy.fromTPutPolicy(policy)); }
	public TValue popCache(Long key) { return _innerCache.pop(key); }
	public boolean removeCache(Long key) { return _innerCache.remove(key); }
	
	public boolean multiPutCache(Map<Long, TValue> dtMap, PutPolicy policy) { return _innerCache.multiPut(dtMap, com.quadeno.zing.common.PutPolicy.fromTPutPolicy(policy)); }
	public boolean multiPutCache(List<Long> _outFailKeys, Map<Long, TValue> dtMap, PutPolicy policy) { return _innerCache.multiPut(_outFailKeys, dtMap, com.quadeno.zing.common.PutPolicy.fromTPutPolicy(policy)); }
	public boolean multiRemoveCache(List<Long> keys) { return _innerCache.multiRemove(keys); }
	public boolean multiRemoveCache(List<Long> _outFailKeys, List<Long> keys) { return _innerCache.multiRemove(_outFailKeys, keys); }
	public Map<Long, TValue> multiPopCache(List<Long> keys) { return _innerCache.multiPop(keys); }
	public Map<Long, TValue> multiPopCache(List<Long> _outFailKeys, List<Long> keys) { return _innerCache.multiPop(_outFailKeys, keys); }
	
	public boolean dumpCache() { return _innerCache.dump(); }
	public boolean isCacheDumping() { return _innerCache.isDumping(); }
	public ZCacheBase.DumpingType getCacheDumpingType() { return _innerCache.getDumpingType(); }
	public float getCacheDumpProgressPercent() { return _innerCache.getDumpProgressPercent(); }
	public boolean isNearLastDumpCache() { return _innerCache.isNearLastDump(); }
	public long getCacheLastDumpTime() { return _innerCache.getLastDumpTime(); }
	public boolean isCacheNameDuplicated() { return _innerCache.isCacheNameDuplicated(); }
	
	public boolean archiveCache() { return _innerCache.archive(); }
	public boolean archiveCache(ZRef<String> archiveDirRet) { return _innerCache.archive(archiveDirRet); }
	
	public boolean unarchiveCache() { return _innerCache.unarchive(); }
	public boolean unarchiveCache(ZRef<String> cacheDirRet) { return _innerCache.unarchive(cacheDirRet); }
	
	public boolean restoreCache() { return _innerCache.restore(); }
	public boolean isRestoringCache() { return _innerCache.isRestoring(); }
	public boolean isRestoringCache(ZPair<ZCacheBase.RestoredType, String> info) { return _innerCache.isRestoring(info); }
	
	/**
	 * Existence checks go straight to the client and never consult or fill the cache.
	 */
	public int exist(Long key) { return _innerClient.exist(key); }
	public TMapErrorResult multiExist(List<Long> listKey) { return _innerClient.mmultiExist(listKey); }	
		
	/**
	 * Invalidate-after-write: if the client put succeeds the cached entry is removed, so a later
	 * getaLoad reloads from the store; on failure the cache keeps whatever it held.
	 */
	public int syn_put(Long key, TValue tvalue, PutPolicy pp) 
	{ 
		int ret = _innerClient.syn_put(key, tvalue, pp);
		if(ZErrorHelper.isSuccess(ret)) { removeCache(key); }
		return ret;
	}
		
	public int syn_remove(Long key)
	{
		int ret = _innerClient.syn_remove(key);
		if(ZErrorHelper.isSuccess(ret)) { removeCache(key); }
		return ret;
	}
	
	/**
	 * A swap changes the values under both keys, so both entries are dropped from the cache.
	 */
	public int syn_swapKey(Long key1, Long key2, boolean swapNull)
	{
		int ret = _innerClient.syn_swapKey(key1, key2, swapNull);
		if(ZErrorHelper.isSuccess(ret)) { removeCache(key1); removeCache(key2); }
		return ret;
	}
	
	/**
	 * Only the target of a copy changes, so key1 stays cached and only key2 is dropped.
	 */
	public int syn_copyKey(Long key1, Long key2, PutPolicy policy, boolean remIfNull)
	{
		int ret = _innerClient.syn_copyKey(key1, key2, policy, remIfNull);
		// with remIfNull a missing source also removes the target
		if(ZErrorHelper.isSuccess(ret)
			|| (remIfNull && (ret == ZErrorHelper.mkFail(ECode.NOT_EXIST))))
		{
			removeCache(key2);
		}
		return ret;
	}
	
	/**
	 * Batch invalidation: when the result is null or ret.error is a custom error, no key is
	 * removed; otherwise each key missing from errorMap is removed. Example: keys 1, 2, 3 with
	 * errorMap {2: code} removes 1 and 3 and leaves 2 cached; a null errorMap removes all three.
	 */
	public TMapErrorResult syn_multiPut(List<TData> listData, PutPolicy pp)
	{
		TMapErrorResult ret =  _innerClient.syn_mmultiPut(listData, pp);
		
		if((ret != null) && !ZErrorHelper.isCustomError(ret.error)) {
			for(TData data : listData) {
				if(!((ret.errorMap != null) && ret.errorMap.containsKey(data.first))) {
					removeCache(data.first);
				}
			}
		}
		
		return ret;
	}
	
	
	/**
	 * Same per-key rule as syn_multiPut, applied to the listed keys.
	 */
	public TMapErrorResult syn_multiRemove(List<Long> listKey)
	{
		TMapErrorResult ret =  _innerClient.syn_mmultiRemove(listKey);
		
		if((ret != null) && !ZErrorHelper.isCustomError(ret.error)) {
			for(Long key : listKey) {
				if(!((ret.errorMap != null) && ret.errorMap.containsKey(key))) {
					removeCache(key);
				}
			}
		}
		
		return ret;
	}
	
	/**
	 * Only pairKey.first is looked up in errorMap; when it is absent, both keys of the pair are
	 * removed because a swap changes both.
	 */
	public TMapErrorResult syn_multiSwapKey(List<TPairKey> listPairKey, boolean swapNull)
	{
		TMapErrorResult ret =  _innerClient.syn_mmultiSwapKey(listPairKey, swapNull);
		
		if((ret != null) && !ZErrorHelper.isCustomError(ret.error)) {
			for(TPairKey pairKey : listPairKey) {
				if(!((ret.errorMap != null) && ret.errorMap.containsKey(pairKey.first))) {
					removeCache(pairKey.first);
					removeCache(pairKey.second);
				}
			}
		}
		
		return ret;		
	}
	
	/**
	 * Entries are matched by the target key, pairKey.second, since only targets change. Example:
	 * pair (5, 9) with errorMap {9: mkFail(NOT_EXIST)} removes 9 when remIfNull is true and leaves
	 * it cached when false.
	 */
	public TMapErrorResult syn_multiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull)
	{
		TMapErrorResult ret =  _innerClient.syn_mmultiCopyKey(listPairKey, policy, remIfNull);
		
		if((ret != null) && !ZErrorHelper.isCustomError(ret.error)) {
			for(TPairKey pairKey : listPairKey) {
				// When errorMap is null the left operand is already true, so errorMap.get is never
				// reached.
				if(!((ret.errorMap != null) && ret.errorMap.containsKey(pairKey.second))
					|| ((remIfNull && (ret.errorMap.get(pairKey.second) == ZErrorHelper.mkFail(ECode.NOT_EXIST)))))
				{
					removeCache(pairKey.second);
				}
			}
		}
		
		return ret;		
	}
		
	/**
	 * Field updates change the stored value, so the whole cached entry is dropped rather than
	 * patched.
	 */
	public int syn_setFields(Long key, TValue tvalue) 
	{ 
		int ret = _innerClient.syn_setFields(key, tvalue);
		if(ZErrorHelper.isSuccess(ret)) { removeCache(key); }
		return ret;
	}
		
	/**
	 * Same per-key rule as syn_multiPut, keyed by data.first.
	 */
	public TMapErrorResult syn_multiSetFields(List<TData> listData)
	{
		TMapErrorResult ret =  _innerClient.syn_mmultiSetFields(listData);
		
		if((ret != null) && !ZErrorHelper.isCustomError(ret.error)) {
			for(TData data : listData) {
				if(!((ret.errorMap != null) && ret.errorMap.containsKey(data.first))) {
					removeCache(data.first);
				}
			}
		}
		
		return ret;
	}
	
	/**
	 * One TValue applied to many keys; each key absent from errorMap is removed from the cache.
	 */
	public TMapErrorResult syn_multiSetSameFields(List<Long> listKey, TValue tvalue)
	{
		TMapErrorResult ret =  _innerClient.syn_mmultiSetSameFields(listKey, tvalue);
		
		if((ret != null) && !ZErrorHelper.isCustomError(ret.error)) {
			for(Long key : listKey) {
				if(!((ret.errorMap != null) && ret.errorMap.containsKey(key))) {
					removeCache(key);
				}
			}
		}
		
		return ret;
	}
	
	/**
	 * The client returns a long here, and the same success test decides whether the cached entry
	 * is removed.
	 */
	public long put(Long key, TValue tvalue, PutPolicy pp) 
	{
		long ret = _innerClient.put(key, tvalue, pp);
		if(ZErrorHelper.isSuccess(ret)) { removeCache(key); }
		return ret;
	}
		
	public long remove(Long key) 
	{
		long ret = _innerClient.remove(key);
		if(ZErrorHelper.isSuccess(ret)) { removeCache(key); }
		return ret;
	}
	
	public long swapKey(Long key1, Long key2, boolean swapNull)
	{
		long ret = _innerClient.swapKey(key1, key2, swapNull);
		if(ZErrorHelper.isSuccess(ret)) { removeCache(key1); removeCache(key2); }
		return ret;
	}
	
	/**
	 * Only key2 is dropped, and only on a success result; no other return code removes anything
	 * here.
	 */
	public long copyKey(Long key1, Long key2, PutPolicy policy, boolean remIfNull)
	{
		long ret = _innerClient.copyKey(key1, key2, policy, remIfNull);
		if(ZErrorHelper.isSuccess(ret))
		{
			removeCache(key2);
		}
		return ret;
	}
	
	/**
	 * The batch returns one code with no per-key errors, so invalidation is all or nothing: on
	 * success every data.first is removed, on any other result none are.
	 */
	public long multiPut(List<TData> listData, PutPolicy pp)
	{
		long ret =  _innerClient.mmultiPut(listData, pp);
				
		if(ZErrorHelper.isSuccess(ret)) {
			for(TData data : listData) {
				removeCache(data.first);
			}
		}
		
		return ret;
	}
	
	/**
	 * All-or-nothing invalidation over listKey, decided by the single returned code.
	 */
	public long multiRemove(List<Long> listKey)
	{
		long ret =  _innerClient.mmultiRemove(listKey);
		if(ZErrorHelper.isSuccess(ret)) {
			for(Long key : listKey) {
				removeCache(key);
			}
		}
		
		return ret;
	}
	
	/**
	 * On success both keys of every pair are removed; otherwise the cache is left unchanged.
	 */
	public long multiSwapKey(List<TPairKey> listPairKey, boolean swapNull)
	{
		long ret =  _innerClient.mmultiSwapKey(listPairKey, swapNull);
		
		if(ZErrorHelper.isSuccess(ret)) {
			for(TPairKey pairKey : listPairKey) {
				removeCache(pairKey.first);
				removeCache(pairKey.second);
			}
		}
		
		return ret;		
	}
	
	/**
	 * On success only each pair's target key is removed; source keys stay cached.
	 */
	public long multiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull)
	{
		long ret =  _innerClient.mmultiCopyKey(listPairKey, policy, remIfNull);
		
		if(ZErrorHelper.isSuccess(ret)) {
			for(TPairKey pairKey : listPairKey) {
				removeCache(pairKey.second);
			}
		}
		
		return ret;		
	}
	
	/**
	 * Same invalidate-on-success rule as put, for a field update on one key.
	 */
	public long setFields(Long key, TValue tvalue) 
	{ 
		long ret = _innerClient.setFields(key, tvalue);
		if(ZErrorHelper.isSuccess(ret)) { removeCache(key); }
		return ret;
	}
		
	/**
	 * All-or-nothing invalidation keyed by data.first, following multiPut.
	 */
	public long multiSetFields(List<TData> listData)
	{
		long ret =  _innerClient.mmultiSetFields(listData);
		
		if(ZErrorHelper.isSuccess(ret)) {
			for(TData data : listData) {
				removeCache(data.first);
			}
		}
		
		return ret;
	}
	
	/**
	 * On success every listed key is removed, since all of them received the same fields.
	 */
	public long multiSetSameFields(List<Long> listKey, TValue tvalue)
	{
		long ret =  _innerClient.mmultiSetSameFields(listKey, tvalue);
		
		if(ZErrorHelper.isSuccess(ret)) {
			for(Long key : listKey) {
				removeCache(key);
			}
		}
		
		return ret;
	}
		
	/**
	 * The ow_ methods return int and follow the same invalidate-on-success rule as the
	 * long-returning methods above.
	 */
	public int ow_put(Long key, TValue tvalue, PutPolicy pp) 
	{ 
		int ret = _innerClient.ow_put(key, tvalue, pp);
		if(ZErrorHelper.isSuccess(ret)) { removeCache(key); }
		return ret;
	}
		
	public int ow_remove(Long key)
	{
		int ret = _innerClient.ow_remove(key);
		if(ZErrorHelper.isSuccess(ret)) { removeCache(key); }
		return ret;
	}
	
	/**
	 * Both swapped keys are removed on success.
	 */
	public int ow_swapKey(Long key1, Long key2, boolean swapNull)
	{
		int ret = _innerClient.ow_swapKey(key1, key2, swapNull);
		if(ZErrorHelper.isSuccess(ret)) { removeCache(key1); removeCache(key2); }
		return ret;
	}
	
	/**
	 * Only key2 is removed, and only on success.
	 */
	public int ow_copyKey(Long key1, Long key2, PutPolicy policy, boolean remIfNull)
	{
		int ret = _innerClient.ow_copyKey(key1, key2, policy, remIfNull);
		if(ZErrorHelper.isSuccess(ret)) { removeCache(key2); }
		return ret;
	}
	
	/**
	 * One code for the whole batch: all data.first keys are removed on success, none otherwise.
	 */
	public int ow_multiPut(List<TData> listData, PutPolicy pp)
	{
		int ret =  _innerClient.ow_mmultiPut(listData, pp);
		
		if(ZErrorHelper.isSuccess(ret)) {
			for(TData data : listData) {
				removeCache(data.first);
			}
		}
		
		return ret;
	}
	
	/**
	 * All-or-nothing removal from the cache, decided by the single returned code.
	 */
	public int ow_multiRemove(List<Long> listKey)
	{
		int ret =  _innerClient.ow_mmultiRemove(listKey);
				
		if(ZErrorHelper.isSuccess(ret)) {
			for(Long key : listKey) {
				removeCache(key);
			}
		}
		
		return ret;
	}
	
	/**
	 * On success both keys of every pair are removed.
	 */
	public int ow_multiSwapKey(List<TPairKey> listPairKey, boolean swapNull)
	{
		int ret =  _innerClient.ow_mmultiSwapKey(listPairKey, swapNull);
		
		if(ZErrorHelper.isSuccess(ret)) {
			for(TPairKey pairKey : listPairKey) {
				removeCache(pairKey.first);
				removeCache(pairKey.second);
			}
		}
		
		return ret;		
	}
	
	/**
	 * On success only each pair's target key, pairKey.second, is removed.
	 */
	public int ow_multiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull)
	{
		int ret =  _innerClient.ow_mmultiCopyKey(listPairKey, policy, remIfNull);
		
		if(ZErrorHelper.isSuccess(ret)) {
			for(TPairKey pairKey : listPairKey) {
				removeCache(pairKey.second);
			}
		}
				
		return ret;		
	}
	
	/**
	 * A field update on success drops the cached entry, so the next loading read fetches the
	 * merged value.
	 */
	public int ow_setFields(Long key, TValue tvalue) 
	{ 
		int ret = _innerClient.ow_setFields(key, tvalue);
		if(ZErrorHelper.isSuccess(ret)) { removeCache(key); }
		return ret;
	}
		
	/**
	 * All-or-nothing invalidation keyed by data.first.
	 */
	public int ow_multiSetFields(List<TData> listData)
	{
		int ret =  _innerClient.ow_mmultiSetFields(listData);
		
		if(ZErrorHelper.isSuccess(ret)) {
			for(TData data : listData) {
				removeCache(data.first);
			}
		}
		
		return ret;
	}
	
	/**
	 * On success every listed key is removed; on any other code the cache is not touched.
	 */
	public int ow_multiSetSameFields(List<Long> listKey, TValue tvalue)
	{
		int ret =  _innerClient.ow_mmultiSetSameFields(listKey, tvalue);
		
		if(ZErrorHelper.isSuccess(ret)) {
			for(Long key : listKey) {
				removeCache(key);
			}
		}
				
		return ret;
	}
	
}
