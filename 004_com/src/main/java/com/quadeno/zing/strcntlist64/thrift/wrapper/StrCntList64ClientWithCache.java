/*
 * Wraps a StrCntList64Client with an in-memory ZiCache of String keys to TValue, so reads can be
 * served from the cache and loaded from the backend on a miss. The constructor builds the client
 * first and then the cache; the cache's two load callbacks hold that same client and call its get
 * and mmultiGet. Tuning, dump, archive and restore methods pass straight through to _innerCache.
 * Every write method calls the matching client method first and, only when the result reports
 * success, removes the touched keys from the cache, so a later loading read fetches the backend's
 * current value.
 */
package com.quadeno.zing.strcntlist64.thrift.wrapper;

import com.quadeno.zing.common.CompressMed;
import com.quadeno.zing.common.IZStructor;
import com.quadeno.zing.common.ZErrorHelper;
import com.quadeno.zing.common.ZPair;
import com.quadeno.zing.common.ZRef;
import com.quadeno.zing.common.ZUtil;
import com.quadeno.zing.jni.zicache.ZCacheBase;
import com.quadeno.zing.jni.zicache.ZiCache;
import com.quadeno.zing.logger.ZLogger;
import com.quadeno.zing.storage.MapDataResult;
import com.quadeno.zing.storage.ValueResult;
import com.quadeno.zing.strcntlist64.thrift.FindMed;
import com.quadeno.zing.strcntlist64.thrift.PutEntryOption;
import com.quadeno.zing.strcntlist64.thrift.SortDir;
import com.quadeno.zing.strcntlist64.thrift.TData;
import com.quadeno.zing.strcntlist64.thrift.TEntryResult;
import com.quadeno.zing.strcntlist64.thrift.TKeyEntry;
import com.quadeno.zing.strcntlist64.thrift.TMapDataResult;
import com.quadeno.zing.strcntlist64.thrift.TMapErrorResult;
import com.quadeno.zing.strcntlist64.thrift.TPairKey;
import com.quadeno.zing.strcntlist64.thrift.TValue;
import com.quadeno.zing.strcntlist64.thrift.TValueResult;
import com.quadeno.zing.zcommon.thrift.ECode;
import com.quadeno.zing.zcommon.thrift.PutPolicy;

import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class StrCntList64ClientWithCache
{
	/**
	 * One logger shared by all instances; it is also handed to ZUtil.doInitZiCache, so cache setup
	 * logs go to the same place.
	 */
	private static final Logger _Logger = ZLogger.getLogger(StrCntList64ClientWithCache.class);
	
	/**
	 * The one name drives both halves: it builds the StrCntList64Client and names the cache in
	 * doInitZiCache, so the two stay paired.
	 */
	protected final String _name;
	/**
	 * Set once by initClient in the constructor; both load callbacks keep their own reference to
	 * this same object.
	 */
	protected StrCntList64Client _innerClient;
    /**
     * Replaced wholesale by initCache; every cache-side method below dereferences it without a
     * null check.
     */
    protected ZiCache<String, TValue> _innerCache;
	
    /**
     * Key and value structors are passed to doInitZiCache together with the load callbacks.
     */
    protected final IZStructor<String> _keyStructor = new IZStructor.StringStructor();
	protected final IZStructor<TValue> _valueStructor = new TValueStructor();
    /**
     * Supplies a new, empty TValue on each ctor call, for the cache to use through the IZStructor
     * interface.
     */
    public static class TValueStructor implements IZStructor<TValue>
    {
    	public TValue ctor() { return new TValue(); }
    }
    
    /**
     * Single-key loader: turns one backend get into the ValueResult form the cache expects.
     */
    public static class TValueLoadCb implements ZCacheBase.ILoadCallback<String, TValue>
    {
    	private final StrCntList64Client _client;
    	public TValueLoadCb(StrCntList64Client client) 
    	{
    		_client = client;
            assert _client != null;
    	}
		@Override
		public ValueResult<TValue> perform(ZCacheBase.LoadWorker<String, TValue> sender, String key)
		{
			// The backend call runs on whatever thread the cache uses to invoke perform; no cache
			// state is touched here.
			TValueResult vr = _client.get(key);
			// An unset value becomes null while the error code is still passed along, so a missing
			// key and a failed read are both reported as a null value plus vr.error rather than as
			// an empty TValue.
			return ValueResult.ctor(vr.isSetValue() ? vr.value : null, vr.error);
		}
    }
    
	/**
	 * Batch loader: one mmultiGet round trip for a whole list of missed keys.
	 */
	public static class TValueMultiLoadCb implements ZCacheBase.IMultiLoadCallback<String, TValue>
	{
		private final StrCntList64Client _client;
    	public TValueMultiLoadCb(StrCntList64Client client) 
    	{
    		_client = client;
            assert _client != null;
    	}
    	
		@Override
		public MapDataResult<String, TValue> perform(ZCacheBase.LoadWorker<String, TValue> sender,
			Map<String, Integer> _errorMap, List<String> keys)
		{
			TMapDataResult mdr = _client.mmultiGet(keys);
			// Per-key errors are copied into the caller-supplied map only when both maps exist and
			// the backend reported at least one; with a null _errorMap the per-key errors are
			// dropped and only mdr.error survives.
			if (_errorMap != null && mdr.errorMap != null && !mdr.errorMap.isEmpty())
				_errorMap.putAll(mdr.errorMap);
            // As in the single loader, an unset dataMap is reported as null rather than an empty
            // map.
            return MapDataResult.ctor(mdr.isSetDataMap() ? mdr.dataMap : null, mdr.error);
		}
	}
    
	/**
	 * The order matters: initCache asserts _innerClient is set and passes it to both load
	 * callbacks, so swapping these two calls would give the loaders a null client.
	 */
	public StrCntList64ClientWithCache(String name)
	{
		_name = name;
		initClient();
		initCache();
	}
	
	public String getName()
	{
		return _name;
	}
	
	public StrCntList64Client getInnerClient()
	{
		return _innerClient;
	}
	
	private void initClient()
	{
		_innerClient = new StrCntList64Client(_name);
	}
	private void initCache()
	{
        // Checked only when assertions are enabled; without them a null client would surface only
        // when a loader first runs.
        assert _innerClient != null;
        
        // Stops the load threads of any cache that is already there before it is replaced, so old
        // loader threads do not keep running against a dropped cache.
        uninitCache();
        // The literal "strcntlist64" and the class are handed to the shared init helper together
        // with _name; the callbacks created here are the only route from cache misses to the
        // backend.
        _innerCache = ZUtil.doInitZiCache(StrCntList64ClientWithCache.class, _name, _keyStructor, _valueStructor,
            "strcntlist64", new TValueLoadCb(_innerClient), new TValueMultiLoadCb(_innerClient), _Logger);
	}
    /**
     * Private and called only from initCache; in the constructor path _innerCache is still null,
     * so it does nothing there.
     */
    private void uninitCache()
    {
        if (_innerCache != null)
        {        
            _innerCache.stopThreadsLoad();
            _innerCache = null;
        }
    }
	
    /**
     * This and the accessors below up to purge count pass settings straight to _innerCache and add
     * no validation or state of their own.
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
    /**
     * The second argument to the cache is fixed at true; callers cannot choose it.
     */
    public void setAutoDump(boolean autoDump)
    {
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
    /**
     * Per-item expiry is read and extended in the cache only; the backend record is not touched.
     */
    public int getItemTimeExp(String key)
    {
        return _innerCache.getItemTimeExp(key);
    }
    public boolean extItemTimeExp(String key, int expSeconds)
    {
        return _innerCache.extItemTimeExp(key, expSeconds);
    }
    
    /**
     * Unlike exist and multiExist further down, which ask the backend client, everything from here
     * to restore works on _innerCache.
     */
    public TValue getCache(String key)
    {
        return _innerCache.get(key);
    }
    public boolean existCache(String key)
    {
        // The second argument to the cache's exist is fixed at true.
        return _innerCache.exist(key, true);
    }
    
    public Map<String, TValue> multiGetCache(List<String> keys)
    {
        return _innerCache.multiGet(keys);
    }
    /**
     * The overloads taking _outFailKeys pass that list to the cache unchanged, as an output
     * parameter.
     */
    public Map<String, TValue> multiGetCache(List<String> _outFailKeys, List<String> keys)
    {
        return _innerCache.multiGet(_outFailKeys, keys);
    }
    public List<String> multiExistCache(List<String> keys)
    {
        return _innerCache.multiExist(keys);
    }
    public List<String> multiExistCache(List<String> _outFailKeys, List<String> keys)
    {
        return _innerCache.multiExist(_outFailKeys, keys);
    }
    
    /**
     * The getaLoad family is where the cache can invoke TValueLoadCb and TValueMultiLoadCb; reload
     * is forwarded unchanged.
     */
    public TValue getaLoad(String key)
    {
        return _innerCache.getaLoad(key);
    }
    public TValue getaLoad(String key, boolean reload)
    {
        return _innerCache.getaLoad(key, reload);
    }
    /**
     * The WithEC forms return the error code together with the value, matching what
     * TValueLoadCb.perform builds from the backend result.
     */
    public ValueResult<TValue> getaLoadWithEC(String key)
    {
        return _innerCache.getaLoadWithEC(key);
    }
    public ValueResult<TValue> getaLoadWithEC(String key, boolean reload)
    {
        return _innerCache.getaLoadWithEC(key, reload);
    }
    
    public Map<String, TValue> multiGetaLoad(List<String> keys)
    {
        return _innerCache.multiGetaLoad(keys);
    }
    public Map<String, TValue> multiGetaLoad(List<String> _outFailKeys, List<String> keys)
    {
        return _innerCache.multiGetaLoad(_outFailKeys, keys);
    }
    public Map<String, TValue> multiGetaLoad(List<String> _outFailKeys, List<String> keys, boolean reload)
    {
        return _innerCache.multiGetaLoad(_outFailKeys, keys, reload);
    }
    /**
     * The caller's _errorMap is passed straight to the cache, which has the same parameter type
     * that TValueMultiLoadCb.perform fills from mdr.errorMap.
     */
    public MapDataResult<String, TValue> multiGetaLoadWithEC(Map<String, Integer> _errorMap, List<String> keys)
    {
        return _innerCache.multiGetaLoadWithEC(_errorMap, keys);
    }
    public MapDataResult<String, TValue> multiGetaLoadWithEC(Map<String, Integer> _errorMap, List<String> keys, boolean reload)
    {
        return _innerCache.multiGetaLoadWithEC(_errorMap, keys, reload);
    }

    public TValue getaLoadBg(String key)
    {
        return _innerCache.getaLoadBg(key);
    }
    public Map<String, TValue> multiGetaLoadBg(List<String> keys)
    {
        return _innerCache.multiGetaLoadBg(keys);
    }
    public Map<String, TValue> multiGetaLoadBg(List<String> _outFailKeys, List<String> keys)
    {
        return _innerCache.multiGetaLoadBg(_outFailKeys, keys);
    }

    public boolean loadBg(String key)
    {
        return _innerCache.loadBg(key);
    }
    public boolean multiLoadBg(List<String> keys)
    {
        return _innerCache.multiLoadBg(keys);
    }

    /**
     * Writes only to the cache, never to the backend; the Thrift PutPolicy is converted to the
     * common PutPolicy type the cache takes.
     */
    public boolean putCache(String key, TValue value, PutPolicy policy)
    {
        return _innerCache.put(key, value, com.quadeno.zing.common.PutPolicy.fromTPutPolicy(policy));
    }
    public boolean putCache(String key, TValue value, int expSeconds, PutPolicy policy)
    {
        // The expiring form passes true plus expSeconds to the cache, keeping the cache's
        // four-argument put for per-item expiry.
        return _innerCache.put(key, value, true, expSeconds, com.quadeno.zing.common.PutPolicy.fromTPutPolicy(policy));
    }
    /**
     * Removes and returns the cached value; the backend copy stays untouched.
     */
    public TValue popCache(String key)
    {
        return _innerCache.pop(key);
    }
    public boolean removeCache(String key)
    {
        return _innerCache.remove(key);
    }
    
    /**
     * Cache-only batch write, with the same policy conversion as putCache.
     */
    public boolean multiPutCache(Map<String, TValue> dtMap, PutPolicy policy)
    {
        return _innerCache.multiPut(dtMap, com.quadeno.zing.common.PutPolicy.fromTPutPolicy(policy));
    }
    public boolean multiPutCache(List<String> _outFailKeys, Map<String, TValue> dtMap, PutPolicy policy)
    {
        return _innerCache.multiPut(_outFailKeys, dtMap, com.quadeno.zing.common.PutPolicy.fromTPutPolicy(policy));
    }
    
    public boolean multiRemoveCache(List<String> keys)
    {
        return _innerCache.multiRemove(keys);
    }
    public boolean multiRemoveCache(List<String> _outFailKeys, List<String> keys)
    {
        return _innerCache.multiRemove(_outFailKeys, keys);
    }
    
    public Map<String, TValue> multiPopCache(List<String> keys)
    {
        return _innerCache.multiPop(keys);
    }
    public Map<String, TValue> multiPopCache(List<String> _outFailKeys, List<String> keys)
    {
        return _innerCache.multiPop(_outFailKeys, keys);
    }
    
    /**
     * Dump, archive and restore below are cache-only operations with no backend counterpart.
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
     * Goes to the backend client and never consults the cache, so it reflects the stored state
     * even for keys that are cached.
     */
    public int exist(String key)
    {
        return _innerClient.exist(key); 
    }

    /**
     * Batch backend existence check; the per-key outcome comes back in a TMapErrorResult.
     */
    public TMapErrorResult multiExist(List<String> listKey)
    {
        return _innerClient.mmultiExist(listKey);
    }
    
	/**
	 * The syn_ methods return an int code; the key is evicted only when that code is success, so a
	 * failed write leaves the cached value in place. Example: syn_put("a") succeeds, "a" is
	 * removed, and the next getaLoad("a") misses and TValueLoadCb fetches it again.
	 */
	public int syn_put(String key, TValue tvalue, PutPolicy pp)
    {
		int ret = _innerClient.syn_put(key, tvalue, pp);
		if (ZErrorHelper.isSuccess(ret))
			removeCache(key);
		return ret;
    }
    public int syn_remove(String key)
    {
    	int ret = _innerClient.syn_remove(key);
		if (ZErrorHelper.isSuccess(ret))
			removeCache(key);
		return ret;
    }
    /**
     * A swap changes both keys, so both cached values are evicted.
     */
    public int syn_swapKey(String key1, String key2, boolean swapNull)
    {
    	int ret = _innerClient.syn_swapKey(key1, key2, swapNull);
		if (ZErrorHelper.isSuccess(ret))
		{
			removeCache(key1);
			removeCache(key2);
		}
		return ret;
    }
    /**
     * Only the destination changes, so only key2 is evicted. With remIfNull a NOT_EXIST failure is
     * also treated as a change, since key2 may then have been removed because key1 was absent.
     */
    public int syn_copyKey(String key1, String key2, PutPolicy policy, boolean remIfNull)
    {
        int ret = _innerClient.syn_copyKey(key1, key2, policy, remIfNull);
        // The comparison is against ZErrorHelper.mkFail(ECode.NOT_EXIST), the same code form the
        // client returns, not against the raw ECode value.
        if (ZErrorHelper.isSuccess(ret)
        	|| (remIfNull && ret == ZErrorHelper.mkFail(ECode.NOT_EXIST)))
			removeCache(key2);
        return ret;
    }
    /**
     * Per-key eviction: a null result evicts nothing, and a custom error on the whole call evicts
     * nothing. Otherwise each key is evicted unless it appears in errorMap. Example: keys a, b, c
     * with only b in errorMap evicts a and c and leaves b cached.
     */
    public TMapErrorResult syn_multiPut(List<TData> listData, PutPolicy pp)
    {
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
    /**
     * Same rule as syn_multiPut, applied to plain keys.
     */
    public TMapErrorResult syn_multiRemove(List<String> listKey)
    {
    	TMapErrorResult ret = _innerClient.syn_mmultiRemove(listKey);
    	if (ret != null && !ZErrorHelper.isCustomError(ret.error))
		{
    		for (String key : listKey)
    		{
    			if (ret.errorMap != null && ret.errorMap.containsKey(key))
					continue;
    			removeCache(key);
    		}
		}
        return ret;
    }
    /**
     * Only pairKey.first is looked up in errorMap; if it is absent, both keys of the pair are
     * evicted, and if it is present, neither is.
     */
    public TMapErrorResult syn_multiSwapKey(List<TPairKey> listPairKey, boolean swapNull)
    {
    	TMapErrorResult ret = _innerClient.syn_mmultiSwapKey(listPairKey, swapNull);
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
    /**
     * Only destinations (pairKey.second) are evicted. A pair is skipped when its destination is in
     * errorMap, except when remIfNull is set and that error is the NOT_EXIST failure. Example:
     * remIfNull true and second mapped to NOT_EXIST, so it is still evicted.
     */
    public TMapErrorResult syn_multiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull)
    {
        TMapErrorResult ret = _innerClient.syn_mmultiCopyKey(listPairKey, policy, remIfNull);
        if (ret != null && !ZErrorHelper.isCustomError(ret.error))
        {
        	for (TPairKey pairKey : listPairKey)
        	{
        		if (ret.errorMap != null && ret.errorMap.containsKey(pairKey.second)
        			&& ((!remIfNull) || ret.errorMap.get(pairKey.second) != ZErrorHelper.mkFail(ECode.NOT_EXIST)))
        			continue;
    			removeCache(pairKey.second);
			}
        }
        return ret;
    }
    /**
     * The plain methods return a long code but follow the same evict-on-success rule as the syn_
     * single-key forms.
     */
    public long put(String key, TValue tvalue, PutPolicy pp)
    {
    	long ret = _innerClient.put(key, tvalue, pp);
		if (ZErrorHelper.isSuccess(ret))
			removeCache(key);
		return ret;
    }
    public long remove(String key)
    {
    	long ret = _innerClient.remove(key);
		if (ZErrorHelper.isSuccess(ret))
			removeCache(key);
		return ret;
    }
    public long swapKey(String key1, String key2, boolean swapNull)
    {
    	long ret = _innerClient.swapKey(key1, key2, swapNull);
		if (ZErrorHelper.isSuccess(ret))
		{			
			removeCache(key1);
			removeCache(key2);
		}
		return ret;
    }
    /**
     * Unlike syn_copyKey, a NOT_EXIST result here never evicts key2, even when remIfNull is set.
     */
    public long copyKey(String key1, String key2, PutPolicy policy, boolean remIfNull)
    {
        long ret = _innerClient.copyKey(key1, key2, policy, remIfNull);
        if (ZErrorHelper.isSuccess(ret))
			removeCache(key2);
        return ret;
    }
    /**
     * The batch result is a single code: on success every listed key is evicted, and on any
     * failure none is.
     */
    public long multiPut(List<TData> listData, PutPolicy pp)
    {
    	long ret = _innerClient.mmultiPut(listData, pp);
    	if (ZErrorHelper.isSuccess(ret))
        {
        	for (TData data : listData)
        		removeCache(data.first);
        }
        return ret;
    }
    public long multiRemove(List<String> listKey)
    {
    	long ret = _innerClient.mmultiRemove(listKey);
    	if (ZErrorHelper.isSuccess(ret))
        {
        	for (String key : listKey)
        		removeCache(key);
        }
        return ret;
    }
    /**
     * Both keys of every pair are evicted, as in the single swap.
     */
    public long multiSwapKey(List<TPairKey> listPairKey, boolean swapNull)
    {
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
    /**
     * Only destinations are evicted; remIfNull is forwarded but does not affect eviction here.
     */
    public long multiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull)
    {
        long ret = _innerClient.mmultiCopyKey(listPairKey, policy, remIfNull);
        if (ZErrorHelper.isSuccess(ret))
        {
        	for (TPairKey pairKey : listPairKey)
        	{
    			removeCache(pairKey.second);
        	}
        }
        return ret;
    }
    /**
     * The ow_ methods mirror the syn_ single-key forms with the same int return and
     * evict-on-success rule.
     */
    public int ow_put(String key, TValue tvalue, PutPolicy pp)
    {
    	int ret = _innerClient.ow_put(key, tvalue, pp);
		if (ZErrorHelper.isSuccess(ret))
			removeCache(key);
		return ret;
    }
    public int ow_remove(String key)
    {
    	int ret = _innerClient.ow_remove(key);
		if (ZErrorHelper.isSuccess(ret))
			removeCache(key);
		return ret;
    }
    public int ow_swapKey(String key1, String key2, boolean swapNull)
    {
    	int ret = _innerClient.ow_swapKey(key1, key2, swapNull);
		if (ZErrorHelper.isSuccess(ret))
		{			
			removeCache(key1);
			removeCache(key2);
		}
		return ret;
    }
    /**
     * Like copyKey, only an outright success evicts key2.
     */
    public int ow_copyKey(String key1, String key2, PutPolicy policy, boolean remIfNull)
    {
    	int ret = _innerClient.ow_copyKey(key1, key2, policy, remIfNull);
		if (ZErrorHelper.isSuccess(ret))
			removeCache(key2);
		return ret;
    }
    /**
     * All-or-nothing eviction from one int code, as in multiPut.
     */
    public int ow_multiPut(List<TData> listData, PutPolicy pp)
    {
    	int ret = _innerClient.ow_mmultiPut(listData, pp);
		if (ZErrorHelper.isSuccess(ret))
		{
			for (TData data : listData)
				removeCache(data.first);
		}
		return ret;
    }
    public int ow_multiRemove(List<String> listKey)
    {
    	int ret = _innerClient.ow_mmultiRemove(listKey);
		if (ZErrorHelper.isSuccess(ret))
		{
			for (String key : listKey)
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
    /**
     * The cache holds a whole TValue per key, so changing one entry makes the entire cached value
     * stale and the key is evicted.
     */
    public int ow_putEntry(String key, Long entry, PutEntryOption option)
    {
    	int ret = _innerClient.ow_putEntry(key, entry, option);
    	if (ZErrorHelper.isSuccess(ret))
			removeCache(key);
		return ret;    	
    }
    /**
     * TKeyEntry.key is the cache key; a key listed more than once is simply removed again.
     */
    public int ow_multiPutEntry(List<TKeyEntry> listKeyEntry, PutEntryOption option)
    {
    	int ret = _innerClient.ow_mmultiPutEntry(listKeyEntry, option);
    	if (ZErrorHelper.isSuccess(ret))
		{
            for (TKeyEntry keyEntry : listKeyEntry)
            	removeCache(keyEntry.key);
        }
        return ret;
    }
    public int ow_removeEntry(String key, Long entry, FindMed medFind)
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
    /**
     * Sorting reorders the stored value, so the cached copy is evicted too.
     */
    public int ow_sort(String key, SortDir sortDir)
    {
    	int ret = _innerClient.ow_sort(key, sortDir);
    	if (ZErrorHelper.isSuccess(ret))
			removeCache(key);
		return ret;    	
    }
    public int ow_multiSort(List<String> keys, SortDir sortDir)
    {
    	int ret = _innerClient.ow_mmultiSort(keys, sortDir);
    	if (ZErrorHelper.isSuccess(ret))
		{
    		for (String akey : keys)
        		removeCache(akey);
		}
		return ret;
    }
    /**
     * Positional insert or update changes the stored value; pos and isUpdate only matter to the
     * backend.
     */
    public int ow_putEntryAt(String key, Long entry, int pos, boolean isUpdate)
    {
    	int ret = _innerClient.ow_putEntryAt(key, entry, pos, isUpdate);
    	if (ZErrorHelper.isSuccess(ret))
			removeCache(key);
		return ret;    	
    }
    public int ow_removeEntryAt(String key, int pos)
    {
    	int ret = _innerClient.ow_removeEntryAt(key, pos);
    	if (ZErrorHelper.isSuccess(ret))
			removeCache(key);
		return ret;    	
    }
    /**
     * Plain long-returning entry methods use the same key-level eviction as their ow_
     * counterparts.
     */
    public long putEntry(String key, Long entry, PutEntryOption option)
    {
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
    public long removeEntry(String key, Long entry, FindMed medFind)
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
    /**
     * Sort also evicts on success, since the cached order would differ from the backend.
     */
    public long sort(String key, SortDir sortDir)
    {
    	long ret = _innerClient.sort(key, sortDir);
    	if (ZErrorHelper.isSuccess(ret))
			removeCache(key);
		return ret;    	
    }
    public long multiSort(List<String> keys, SortDir sortDir)
    {
    	long ret = _innerClient.mmultiSort(keys, sortDir);
    	if (ZErrorHelper.isSuccess(ret))
		{
    		for (String akey : keys)
        		removeCache(akey);
		}
		return ret;
    }
    public long putEntryAt(String key, Long entry, int pos, boolean isUpdate)
    {
    	long ret = _innerClient.putEntryAt(key, entry, pos, isUpdate);
    	if (ZErrorHelper.isSuccess(ret))
			removeCache(key);
		return ret;    	
    }
    public long removeEntryAt(String key, int pos)
    {
    	long ret = _innerClient.removeEntryAt(key, pos);
    	if (ZErrorHelper.isSuccess(ret))
			removeCache(key);
		return ret;    	
    }
    /**
     * Entry edits in the syn_ family evict the whole key on success, like ow_putEntry.
     */
    public int syn_putEntry(String key, Long entry, PutEntryOption option)
    {
    	int ret = _innerClient.syn_putEntry(key, entry, option);
    	if (ZErrorHelper.isSuccess(ret))
			removeCache(key);
		return ret;    	
    }
    public TMapErrorResult syn_multiPutEntry(List<TKeyEntry> listKeyEntry, PutEntryOption option)
    {
    	TMapErrorResult ret = _innerClient.syn_mmultiPutEntry(listKeyEntry, option);
    	// Unlike the syn_multiPut family, this checks ret.error directly. A null ret therefore
    	// throws here. Unless the whole call has a custom error, every listed key is evicted, also
    	// one in errorMap, whose other entries may be written.
    	if (!ZErrorHelper.isCustomError(ret.error))
		{
            for (TKeyEntry keyEntry : listKeyEntry)
            	removeCache(keyEntry.key);
        }
        return ret;
    }
    public int syn_removeEntry(String key, Long entry, FindMed medFind)
    {
    	int ret = _innerClient.syn_removeEntry(key, entry, medFind);
    	if (ZErrorHelper.isSuccess(ret))
			removeCache(key);
		return ret;    	
    }
    public TMapErrorResult syn_multiRemoveEntry(List<TKeyEntry> listKeyEntry, FindMed medFind)
    {
    	TMapErrorResult ret = _innerClient.syn_mmultiRemoveEntry(listKeyEntry, medFind);
    	// Same eviction rule as syn_multiPutEntry: a direct read of ret.error, and no skipping of
    	// keys in errorMap.
    	if (!ZErrorHelper.isCustomError(ret.error))
		{
            for (TKeyEntry keyEntry : listKeyEntry)
            	removeCache(keyEntry.key);
        }
        return ret;
    }
    public int syn_sort(String key, SortDir sortDir)
    {
    	int ret = _innerClient.syn_sort(key, sortDir);
    	if (ZErrorHelper.isSuccess(ret))
			removeCache(key);
		return ret;    	
    }
    public TMapErrorResult syn_multiSort(List<String> keys, SortDir sortDir)
    {
    	TMapErrorResult ret = _innerClient.syn_mmultiSort(keys, sortDir);
    	// Same rule again: every listed key is evicted unless the whole call reports a custom
    	// error.
    	if (!ZErrorHelper.isCustomError(ret.error))
		{
    		for (String akey : keys)
        		removeCache(akey);
		}
		return ret;
    }
    public int syn_putEntryAt(String key, Long entry, int pos, boolean isUpdate)
    {
    	int ret = _innerClient.syn_putEntryAt(key, entry, pos, isUpdate);
    	if (ZErrorHelper.isSuccess(ret))
			removeCache(key);
		return ret;    	
    }
    public int syn_removeEntryAt(String key, int pos)
    {
    	int ret = _innerClient.syn_removeEntryAt(key, pos);
    	if (ZErrorHelper.isSuccess(ret))
			removeCache(key);
		return ret;    	
    }
    /**
     * The result carries both the popped entry and an error field; success is judged from
     * ret.error, so a null result throws before any eviction.
     */
    public TEntryResult syn_popEntryAt(String key, int pos)
    {
    	TEntryResult ret = _innerClient.syn_popEntryAt(key, pos);
    	if (ZErrorHelper.isSuccess(ret.error))
			removeCache(key);
    	return ret;
    }
}
