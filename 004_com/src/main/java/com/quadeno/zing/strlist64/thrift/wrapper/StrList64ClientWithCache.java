/*
 * Puts a String-keyed ZiCache of TValue in front of a StrList64Client. Reads either hit only the
 * cache, or go through the cache with loading, where misses fall back to the client through
 * TValueLoadCb and TValueMultiLoadCb, or go straight to the client. Writes go to the client first,
 * and only when its result shows the write took effect are the affected keys evicted from the
 * cache, so the next loading read fetches fresh data from the store. The constructor must build
 * the client before the cache, because both load callbacks capture that client instance. Cache
 * tuning, statistics and dump/archive/restore calls are forwarded to the cache unchanged.
 */
package com.quadeno.zing.strlist64.thrift.wrapper;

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
import com.quadeno.zing.strlist64.thrift.FindMed;
import com.quadeno.zing.strlist64.thrift.PutEntryOption;
import com.quadeno.zing.strlist64.thrift.SortDir;
import com.quadeno.zing.strlist64.thrift.TData;
import com.quadeno.zing.strlist64.thrift.TEntryResult;
import com.quadeno.zing.strlist64.thrift.TKeyEntry;
import com.quadeno.zing.strlist64.thrift.TMapDataResult;
import com.quadeno.zing.strlist64.thrift.TMapErrorResult;
import com.quadeno.zing.strlist64.thrift.TPairKey;
import com.quadeno.zing.strlist64.thrift.TValue;
import com.quadeno.zing.strlist64.thrift.TValueResult;
import com.quadeno.zing.zcommon.thrift.ECode;
import com.quadeno.zing.zcommon.thrift.PutPolicy;

import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.apache.thrift.TBase;

public class StrList64ClientWithCache
{
    /**
     * Value factory handed to the cache alongside the String key structor; each ctor call yields a
     * fresh, empty TValue for the cache to fill.
     */
    public static class TValueStructor implements IZStructor<TValue> {
        @Override
        public TValue ctor() {
            return new TValue();
        }
    }
    
    /**
     * Single-key loader the cache invokes when a loading read misses. It calls the client's get
     * and repackages the Thrift result as a ValueResult, passing the error code through as is. The
     * value is null whenever the result has no value set, so callers of getaLoadWithEC must check
     * the error code rather than rely on a non-null value.
     */
    public static class TValueLoadCb implements ZCacheBase.ILoadCallback<String, TValue> {
        /**
         * Same client instance as the wrapper's _innerClient, captured when initCache builds the
         * callback.
         */
        private final StrList64Client _client;
        
        public TValueLoadCb(StrList64Client client) {
            this._client = client;
            
            // Checked only when the JVM runs with assertions enabled; otherwise a null client
            // surfaces on the first cache miss.
            assert this._client != null;
        }
        
        @Override
		public ValueResult<TValue> perform(ZCacheBase.LoadWorker<String, TValue> sender, String key) {
            TValueResult vr = this._client.get(key);
            return ValueResult.ctor(vr.isSetValue() ? vr.value : null, vr.error);
		}
    }
    
    /**
     * Batch loader used by the cache's multi-key loading reads; one mmultiGet round trip serves
     * all missing keys.
     */
    public static class TValueMultiLoadCb implements ZCacheBase.IMultiLoadCallback<String, TValue> {
        private final StrList64Client _client;
        
        public TValueMultiLoadCb(StrList64Client client) {
            this._client = client;
            
            assert this._client != null;
        }
        
        @Override
		public MapDataResult<String, TValue> perform(ZCacheBase.LoadWorker<String, TValue> sender, Map<String, Integer> _errorMap, List<String> keys) {
            TMapDataResult mdr = this._client.mmultiGet(keys);

            // _errorMap is an optional out-parameter: a null map means the caller does not want
            // per-key errors, and an empty or absent errorMap in the reply leaves it untouched.
            // Per-key codes from the reply are merged in, overwriting any entry for the same key.
            if(_errorMap != null && mdr.errorMap != null && !mdr.errorMap.isEmpty()) {
                _errorMap.putAll(mdr.errorMap);
            }
            
            // dataMap is passed only when set, so an unset map becomes null; the top-level error
            // travels separately in the MapDataResult.
            return MapDataResult.ctor(mdr.isSetDataMap() ? mdr.dataMap : null, mdr.error);
		}
    }
    
	private static final Logger _Logger = ZLogger.getLogger(StrList64ClientWithCache.class);
	protected final String _name;
	/**
	 * Created once by initClient and shared with both load callbacks; all the pass-through read
	 * methods below and every write method use it directly.
	 */
	protected StrList64Client _innerClient;
    protected final IZStructor<String> _keyStructor = new IZStructor.StringStructor();
    protected final IZStructor<TValue> _valueStructor = new TValueStructor();
    /**
     * Assigned by initCache and cleared by uninitCache; every cache-facing method below
     * dereferences it without a null check.
     */
    protected ZiCache<String, TValue> _innerCache;

	/**
	 * initClient must run before initCache: initCache asserts the client exists and hands it to
	 * the load callbacks.
	 */
	public StrList64ClientWithCache(String name) {
		_name = name;
        this.initClient();
        this.initCache();
	}

	public String getName() {
		return _name;
	}
    
    public StrList64Client getInnerClient() {
        return this._innerClient;
    }
    
    private void initClient() {
        this._innerClient = new StrList64Client(this._name);
    }
    
    /**
     * Calls uninitCache first so that a repeated initialisation stops the previous cache's load
     * threads before replacing it. The wrapper's name, both structors, the two loaders and the
     * logger are all passed to ZUtil.doInitZiCache, which builds the cache.
     */
    private void initCache() {
        assert this._innerClient != null;
        
        this.uninitCache();
        
        this._innerCache = ZUtil.doInitZiCache(StrList64ClientWithCache.class, this._name, this._keyStructor, this._valueStructor, "strlist64", 
                new TValueLoadCb(this._innerClient), new TValueMultiLoadCb(this._innerClient), _Logger);        
    }
    
    /**
     * Stops the load threads before dropping the reference, so no loader keeps calling the client
     * for a cache that is no longer reachable from here.
     */
    private void uninitCache() {
        if(this._innerCache != null) {
            this._innerCache.stopThreadsLoad();
            this._innerCache = null;
        }
    }    
    
    public void setMaxNfSize(long maxNfSize) {
        this._innerCache.setMaxNfSize(maxNfSize);
    }
    
    public long getMaxNfSize() {
        return this._innerCache.getMaxNfSize();
    }
    
    public long queueLoadSize() {
        return this._innerCache.queueLoadSize();
    }

    public void setNumLoadsAtime(int nloadsAtime) {
        this._innerCache.setNumLoadsAtime(nloadsAtime);
    }
    
    public int getNumLoadsAtime() {
        return this._innerCache.getNumLoadsAtime();
    }    
    
    public void clearAll() {
        this._innerCache.clearAll();
    }
    
    public ZCacheBase.Stat getStat() {
        return this._innerCache.getStat();
    }
    
    public void clearStat() {
        this._innerCache.clearStat();
    }

    public long getTblSize() {
        return this._innerCache.getTblSize();
    }
    
    public long getLruSize() {
        return this._innerCache.getLruSize();
    }
    
    public void setExpTime(int expSeconds) {
        this._innerCache.setExpTime(expSeconds);
    }
    
    public int getExpTime() {
        return this._innerCache.getExpTime();
    }
    
    public void setCompressMed(CompressMed compressMed) {
        this._innerCache.setCompressMed(compressMed);
    }
    
    public CompressMed getCompressMed() {
        return this._innerCache.getCompressMed();
    }    
    
    public void setThresholdComp(int thresholdComp) {
        this._innerCache.setThresholdComp(thresholdComp);
    }

    public int getThresholdComp() {
        return this._innerCache.getThresholdComp();
    }
    
    public void setCopyOnGet(boolean copyOnGet) {
        this._innerCache.setCopyOnGet(copyOnGet);
    }
    
    public boolean getCopyOnGet() {
        return this._innerCache.getCopyOnGet();
    }

    /**
     * Always passes true as the second argument of the cache's setAutoDump; callers of this
     * wrapper cannot choose that flag.
     */
    public void setAutoDump(boolean autoDump) {
        this._innerCache.setAutoDump(autoDump, true);
    }
    
    public boolean getAutoDump() {
        return this._innerCache.getAutoDump();
    }
    
    public void setAutoDumpRestSecs(int autoDumpRestSecs) {
        this._innerCache.setAutoDumpRestSecs(autoDumpRestSecs);
    }
    
    public int getAutoDumpRestSecs() {
        return this._innerCache.getAutoDumpRestSecs();
    }
    
    public void setDumpSleepMicrosecs(int dumpSleepMicrosecs) {
        this._innerCache.setDumpSleepMicrosecs(dumpSleepMicrosecs);
    }
    
    public int getDumpSleepMicrosecs() {
        return this._innerCache.getDumpSleepMicrosecs();
    }
    
    public Boolean getRestoreFlag() {
        return this._innerCache.getRestoreFlag();
    }
    
    public int getAutoRestorationSecs() {
        return this._innerCache.getAutoRestorationSecs();
    }
    
    public void setPurgeCount(int purgeCount) {
        this._innerCache.setPurgeCount(purgeCount);
    }
    
    public int getPurgeCount() {
        return this._innerCache.getPurgeCount();
    }
    
    public long size() {
        return this._innerCache.size();
    }
    
    public int getItemTimeExp(String key) {
        return this._innerCache.getItemTimeExp(key);
    }
    
    public boolean extItemTimeExp(String key, int expSeconds) {
        return this._innerCache.extItemTimeExp(key, expSeconds);
    }    
    
    /**
     * Reads only the cache: a miss returns whatever the cache returns and never triggers a load
     * from the client.
     */
    public TValue getCache(String key) {
        return this._innerCache.get(key);
    }
    
    /**
     * Checks presence in the cache only, passing true as the cache's second argument; the store is
     * not consulted, unlike exist below.
     */
    public boolean existCache(String key) {
        return this._innerCache.exist(key, true);
    }
    
    public Map<String, TValue> multiGetCache(List<String> keys) {
        return this._innerCache.multiGet(keys);
    }
    
    /**
     * _outFailKeys is an out-parameter the cache fills with keys it could not serve.
     */
    public Map<String, TValue> multiGetCache(List<String> _outFailKeys, List<String> keys) {
        return this._innerCache.multiGet(_outFailKeys, keys);
    }

    public List<String> multiExistCache(List<String> keys) {
        return this._innerCache.multiExist(keys);
    }

    public List<String> multiExistCache(List<String> _outFailKeys, List<String> keys) {
        return this._innerCache.multiExist(_outFailKeys, keys);
    }
    
    /**
     * Loading read: a miss calls TValueLoadCb, which fetches from the client.
     */
    public TValue getaLoad(String key) {
        return this._innerCache.getaLoad(key);
    }
    
    /**
     * reload is forwarded as given to the cache's getaLoad.
     */
    public TValue getaLoad(String key, boolean reload) {
        return this._innerCache.getaLoad(key, reload);
    }
    
    /**
     * Like getaLoad, but returns the error code with the value, so a missing key and a failed load
     * can be told apart.
     */
    public ValueResult<TValue> getaLoadWithEC(String key) {
        return this._innerCache.getaLoadWithEC(key);
    }
    
    public ValueResult<TValue> getaLoadWithEC(String key, boolean reload) {
        return this._innerCache.getaLoadWithEC(key, reload);
    }

    public Map<String, TValue> multiGetaLoad(List<String> keys) {
        return this._innerCache.multiGetaLoad(keys);
    }

    public Map<String, TValue> multiGetaLoad(List<String> _outFailKeys, List<String> keys) {
        return this._innerCache.multiGetaLoad(_outFailKeys, keys);
    }
    
    public Map<String, TValue> multiGetaLoad(List<String> _outFailKeys, List<String> keys, boolean reload) {
        return this._innerCache.multiGetaLoad(_outFailKeys, keys, reload);
    }
    
    /**
     * The cache runs TValueMultiLoadCb for missing keys, which copies per-key error codes from the
     * client into _errorMap.
     */
    public MapDataResult<String, TValue> multiGetaLoadWithEC(Map<String, Integer> _errorMap, List<String> keys) {
        return this._innerCache.multiGetaLoadWithEC(_errorMap, keys);
    }
    
    public MapDataResult<String, TValue> multiGetaLoadWithEC(Map<String, Integer> _errorMap, List<String> keys, boolean reload) {
        return this._innerCache.multiGetaLoadWithEC(_errorMap, keys, reload);
    }
    
    public TValue getaLoadBg(String key) {
        return this._innerCache.getaLoadBg(key);
    }
    
    public Map<String, TValue> multiGetaLoadBg(List<String> keys) {
        return this._innerCache.multiGetaLoadBg(keys);
    }

    public Map<String, TValue> multiGetaLoadBg(List<String> _outFailKeys, List<String> keys) {
        return this._innerCache.multiGetaLoadBg(_outFailKeys, keys);
    }    
    
    public boolean loadBg(String key) {
        return this._innerCache.loadBg(key);
    }

    public boolean multiLoadBg(List<String> keys) {
        return this._innerCache.multiLoadBg(keys);
    }

	/**
	 * Writes only to the cache, not to the store. The Thrift PutPolicy is converted to the common
	 * PutPolicy type, and the value is passed as a TBase.
	 */
	public boolean putCache(String key, TValue value, PutPolicy policy) {
		return this._innerCache.put(key, (TBase) value, com.quadeno.zing.common.PutPolicy.fromTPutPolicy(policy));
	}

	/**
	 * Same as the three-argument putCache, but passes true and an explicit per-item expiry in
	 * seconds to the cache's put.
	 */
	public boolean putCache(String key, TValue value, int expSeconds, PutPolicy policy) {
        return this._innerCache.put(key, (TBase) value, true, expSeconds, com.quadeno.zing.common.PutPolicy.fromTPutPolicy(policy));
	}
	
	/**
	 * Removes the key from the cache and returns the value it held; the store is not touched.
	 */
	public TValue popCache(String key) {
		return this._innerCache.pop(key);
	}

	/**
	 * Every write method below funnels its eviction through this call, so each cache-side removal
	 * goes through the cache's remove.
	 */
	public boolean removeCache(String key) {
		return this._innerCache.remove(key);
	}

	/**
	 * The cache fills _outFailKeys in the overload below with the keys it could not put.
	 */
	public boolean multiPutCache(Map<String, TValue> dtMap, PutPolicy policy) {
		return this._innerCache.multiPut(dtMap, com.quadeno.zing.common.PutPolicy.fromTPutPolicy(policy));
	}

	public boolean multiPutCache(List<String> _outFailKeys, Map<String, TValue> dtMap, PutPolicy policy) {
		return this._innerCache.multiPut(_outFailKeys, dtMap, com.quadeno.zing.common.PutPolicy.fromTPutPolicy(policy));
	}

	public boolean multiRemoveCache(List<String> keys) {
		return this._innerCache.multiRemove(keys);
	}

	public boolean multiRemoveCache(List<String> _outFailKeys, List<String> keys) {
		return this._innerCache.multiRemove(_outFailKeys, keys);
	}

	public Map<String, TValue> multiPopCache(List<String> keys) {
		return this._innerCache.multiPop(keys);
	}
	
	public Map<String, TValue> multiPopCache(List<String> _outFailKeys, List<String> keys) {
		return this._innerCache.multiPop(_outFailKeys, keys);
	}

	/**
	 * The following dump, archive and restore methods act on the cache's own persistence and have
	 * no effect on the remote store.
	 */
	public boolean dumpCache() {
		return this._innerCache.dump();
	}

	public boolean isCacheDumping() {
		return this._innerCache.isDumping();
	}

    public ZCacheBase.DumpingType getCacheDumpingType() {
        return this._innerCache.getDumpingType();
    }

	public float getCacheDumpProgressPercent() {
		return this._innerCache.getDumpProgressPercent();
	}

	public boolean isNearLastDumpCache() {
		return this._innerCache.isNearLastDump();
	}

	public long getCacheLastDumpTime() {
		return this._innerCache.getLastDumpTime();
	}	

	public boolean isCacheNameDuplicated() {
		return this._innerCache.isCacheNameDuplicated();
	}
	
	public boolean archiveCache() {
		return this._innerCache.archive();
	}
	
	/**
	 * archiveCache and unarchiveCache with a ZRef pass that reference to the cache's archive or
	 * unarchive call unchanged.
	 */
	public boolean archiveCache(ZRef<String> archiveDirRet) {
		return this._innerCache.archive(archiveDirRet);
	}
	
	public boolean unarchiveCache() {
		return this._innerCache.unarchive();
	}
	
	public boolean unarchiveCache(ZRef<String> cacheDirRet) {
		return this._innerCache.unarchive(cacheDirRet);
	}
	
	public boolean restoreCache() {
		return this._innerCache.restore();
	}
	
	public boolean isRestoringCache() {
		return this._innerCache.isRestoring();
	}	
	
	/**
	 * info is passed to the cache's isRestoring along with the call.
	 */
	public boolean isRestoringCache(ZPair<ZCacheBase.RestoredType, String> info) {
		return this._innerCache.isRestoring(info);
	}
    
    /**
     * Goes straight to the client and bypasses the cache; it returns the client's int result
     * unchanged.
     */
    public int exist(String key) {
        return this._innerClient.exist(key);
    }

    public TMapErrorResult multiExist(List<String> listKey) {
        return this._innerClient.mmultiExist(listKey);
    }

    /**
     * Write-then-evict: the new value is not put into the cache. The stale copy is removed so the
     * next loading read reloads it from the store. If the write fails, the cached copy is left as
     * it was.
     */
    public int syn_put(String key, TValue tvalue, PutPolicy pp) {
        int ret = this._innerClient.syn_put(key, tvalue, pp);
        if(ZErrorHelper.isSuccess(ret)) {
            this.removeCache(key);
        }
        return ret;
    }

    public int syn_remove(String key) {
        int ret = this._innerClient.syn_remove(key);
        if(ZErrorHelper.isSuccess(ret)) {
            this.removeCache(key);
        }
        return ret;
    }

    /**
     * A swap changes the values under both keys, so both are evicted.
     */
    public int syn_swapKey(String key1, String key2, boolean swapNull) {
        int ret = this._innerClient.syn_swapKey(key1, key2, swapNull);
        if(ZErrorHelper.isSuccess(ret)) {
            this.removeCache(key1);
            this.removeCache(key2);
        }
        return ret;
    }
    
    /**
     * Only key2 receives data, so only key2 is evicted; key1 keeps its cached copy. With remIfNull
     * true, a NOT_EXIST failure also evicts key2. For example, remIfNull=true and ret ==
     * mkFail(NOT_EXIST) evicts key2, while the same ret with remIfNull=false leaves it cached.
     */
    public int syn_copyKey(String key1, String key2, PutPolicy policy, boolean remIfNull) {
        int ret = this._innerClient.syn_copyKey(key1, key2, policy, remIfNull);
        if(ZErrorHelper.isSuccess(ret) || (remIfNull && (ret == ZErrorHelper.mkFail(ECode.NOT_EXIST)))) {
            this.removeCache(key2);
        }
        return ret;
    }
    
    /**
     * Per-key eviction. When the reply is non-null and its top-level error is not a custom error,
     * every key not listed in errorMap is evicted. For example, with keys a, b and c and errorMap
     * {b: code}, a and c are evicted and b keeps its cached value. A custom top-level error evicts
     * nothing.
     */
    public TMapErrorResult syn_multiPut(List<TData> listData, PutPolicy pp) {
        TMapErrorResult ret = this._innerClient.syn_mmultiPut(listData, pp);
        if((ret != null) && !ZErrorHelper.isCustomError(ret.error)) {
            for(TData data : listData) {
                if((ret.errorMap != null) && ret.errorMap.containsKey(data.first)) {
                    continue;
                }
                this.removeCache(data.first);
            }
        }
        return ret;
    }

    /**
     * Same rule as syn_multiPut, applied to the listed keys.
     */
    public TMapErrorResult syn_multiRemove(List<String> listKey) {
        TMapErrorResult ret = this._innerClient.syn_mmultiRemove(listKey);
        if((ret != null) && !ZErrorHelper.isCustomError(ret.error)) {
            for(String key : listKey) {
                if((ret.errorMap != null) && ret.errorMap.containsKey(key)) {
                    continue;
                }
                this.removeCache(key);
            }
        }
        return ret;
    }

    /**
     * errorMap is looked up by the pair's first key only; a pair whose first key is absent from it
     * has both of its keys evicted.
     */
    public TMapErrorResult syn_multiSwapKey(List<TPairKey> listPairKey, boolean swapNull) {
        TMapErrorResult ret = this._innerClient.syn_mmultiSwapKey(listPairKey, swapNull);
        if((ret != null) && !ZErrorHelper.isCustomError(ret.error)) {
            for(TPairKey pairKey : listPairKey) {
                if((ret.errorMap != null) && ret.errorMap.containsKey(pairKey.first)) {
                    continue;
                }
                this.removeCache(pairKey.first);
                this.removeCache(pairKey.second);
            }
        }
        return ret;
    }
    
    /**
     * errorMap is looked up by the destination, second, key. A pair is skipped when its
     * destination has an error, unless remIfNull is set and that error equals mkFail(NOT_EXIST).
     * For example, with remIfNull=true, errorMap {k2: NOT_EXIST fail} still evicts k2, while {k2:
     * any other code} keeps it cached.
     */
    public TMapErrorResult syn_multiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull) {
        TMapErrorResult ret = this._innerClient.syn_mmultiCopyKey(listPairKey, policy, remIfNull);
        if((ret != null) && !ZErrorHelper.isCustomError(ret.error)) {
            for(TPairKey pairKey : listPairKey) {
                if((ret.errorMap != null) && ret.errorMap.containsKey(pairKey.second)) {
                    if(!remIfNull || (ret.errorMap.get(pairKey.second) != ZErrorHelper.mkFail(ECode.NOT_EXIST))) {
                        continue;
                    }
                }
                this.removeCache(pairKey.second);
            }
        }
        return ret;
    }    
    
    /**
     * Same write-then-evict pattern as syn_put, but with the client's long result. The
     * long-returning multi variants below evict every key only when the whole batch reports
     * success, because there is no per-key error map to consult.
     */
    public long put(String key, TValue tvalue, PutPolicy pp) {
        long ret = this._innerClient.put(key, tvalue, pp);
        if(ZErrorHelper.isSuccess(ret)) {
            this.removeCache(key);
        }
        return ret;
    }

    public long remove(String key) {
        long ret = this._innerClient.remove(key);
        if(ZErrorHelper.isSuccess(ret)) {
            this.removeCache(key);
        }
        return ret;
    }

    /**
     * Both keys change, so both are evicted once the swap succeeds.
     */
    public long swapKey(String key1, String key2, boolean swapNull) {
        long ret = this._innerClient.swapKey(key1, key2, swapNull);
        if(ZErrorHelper.isSuccess(ret)) {
            this.removeCache(key1);
            this.removeCache(key2);
        }
        return ret;
    }
    
    /**
     * Unlike syn_copyKey, a NOT_EXIST result never evicts key2 here, whatever remIfNull is.
     */
    public long copyKey(String key1, String key2, PutPolicy policy, boolean remIfNull) {
        long ret = this._innerClient.copyKey(key1, key2, policy, remIfNull);
        if(ZErrorHelper.isSuccess(ret)) {
            this.removeCache(key2);
        }
        return ret;
    }
    
    /**
     * All-or-nothing eviction: on any non-success result, no key in listData is evicted.
     */
    public long multiPut(List<TData> listData, PutPolicy pp) {
        long ret = this._innerClient.mmultiPut(listData, pp);
        if(ZErrorHelper.isSuccess(ret)) {
            for(TData data : listData) {
                this.removeCache(data.first);
            }
        }
        return ret;
    }

    public long multiRemove(List<String> listKey) {
        long ret = this._innerClient.mmultiRemove(listKey);
        if(ZErrorHelper.isSuccess(ret)) {
            for(String key : listKey) {
                this.removeCache(key);
            }
        }
        return ret;
    }

    public long multiSwapKey(List<TPairKey> listPairKey, boolean swapNull) {
        long ret = this._innerClient.mmultiSwapKey(listPairKey, swapNull);
        if(ZErrorHelper.isSuccess(ret)) {
            for(TPairKey pairKey : listPairKey) {
                this.removeCache(pairKey.first);
                this.removeCache(pairKey.second);
            }
        }
        return ret;
    }
    
    /**
     * Only the destination keys are evicted; the source keys stay cached.
     */
    public long multiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull) {
        long ret = this._innerClient.mmultiCopyKey(listPairKey, policy, remIfNull);
        if(ZErrorHelper.isSuccess(ret)) {
            for(TPairKey pairKey : listPairKey) {
                this.removeCache(pairKey.second);
            }
        }
        return ret;
    }

    /**
     * The ow_ methods repeat the same rule with the client's int result: evict the touched keys
     * only when isSuccess holds.
     */
    public int ow_put(String key, TValue tvalue, PutPolicy pp) {
        int ret = this._innerClient.ow_put(key, tvalue, pp);
        if(ZErrorHelper.isSuccess(ret)) {
            this.removeCache(key);
        }
        return ret;
    }

    public int ow_remove(String key) {
        int ret = this._innerClient.ow_remove(key);
        if(ZErrorHelper.isSuccess(ret)) {
            this.removeCache(key);
        }
        return ret;
    }

    public int ow_swapKey(String key1, String key2, boolean swapNull) {
        int ret = this._innerClient.ow_swapKey(key1, key2, swapNull);
        if(ZErrorHelper.isSuccess(ret)) {
            this.removeCache(key1);
            this.removeCache(key2);
        }
        return ret;
    }
    
    /**
     * As with copyKey, only key2 is evicted, and only on success.
     */
    public int ow_copyKey(String key1, String key2, PutPolicy policy, boolean remIfNull) {
        int ret = this._innerClient.ow_copyKey(key1, key2, policy, remIfNull);
        if(ZErrorHelper.isSuccess(ret)) {
            this.removeCache(key2);
        }
        return ret;
    }       
    
    /**
     * Evicts every key in listData when the single batch result is a success, and none otherwise.
     */
    public int ow_multiPut(List<TData> listData, PutPolicy pp) {
        int ret = this._innerClient.ow_mmultiPut(listData, pp);
        if(ZErrorHelper.isSuccess(ret)) {
            for(TData data : listData) {
                this.removeCache(data.first);
            }
        }
        return ret;
    }

    public int ow_multiRemove(List<String> listKey) {
        int ret = this._innerClient.ow_mmultiRemove(listKey);
        if(ZErrorHelper.isSuccess(ret)) {
            for(String key : listKey) {
                this.removeCache(key);
            }
        }
        return ret;
    }

    public int ow_multiSwapKey(List<TPairKey> listPairKey, boolean swapNull) {
        int ret = this._innerClient.ow_mmultiSwapKey(listPairKey, swapNull);
        if(ZErrorHelper.isSuccess(ret)) {
            for(TPairKey pairKey : listPairKey) {
                this.removeCache(pairKey.first);
                this.removeCache(pairKey.second);
            }
        }
        return ret;
    }
    
    public int ow_multiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull) {
        int ret = this._innerClient.ow_mmultiCopyKey(listPairKey, policy, remIfNull);
        if(ZErrorHelper.isSuccess(ret)) {
            for(TPairKey pairKey : listPairKey) {
                this.removeCache(pairKey.second);
            }
        }
        return ret;
    }    

    /**
     * Entry-level edits change the list stored under key, and the cache holds the whole TValue for
     * that key, so the entire cached value is evicted rather than patched.
     */
    public int ow_putEntry(String key, Long entry, PutEntryOption option) {
        int ret = this._innerClient.ow_putEntry(key, entry, option);
        if(ZErrorHelper.isSuccess(ret)) {
            this.removeCache(key);
        }
        return ret;
    }

    /**
     * Each TKeyEntry's key is evicted; a key that appears in several entries is simply removed
     * again, which is harmless.
     */
    public int ow_multiPutEntry(List<TKeyEntry> listKeyEntry, PutEntryOption option) {
        int ret = this._innerClient.ow_mmultiPutEntry(listKeyEntry, option);
        if(ZErrorHelper.isSuccess(ret)) {
            for(TKeyEntry keyEntry : listKeyEntry) {
                this.removeCache(keyEntry.key);
            }
        }
        return ret;
    }

    public int ow_removeEntry(String key, Long entry, FindMed medFind) {
        int ret = this._innerClient.ow_removeEntry(key, entry, medFind);
        if(ZErrorHelper.isSuccess(ret)) {
            this.removeCache(key);
        }
        return ret;
    }

    public int ow_multiRemoveEntry(List<TKeyEntry> listKeyEntry, FindMed medFind) {
        int ret = this._innerClient.ow_mmultiRemoveEntry(listKeyEntry, medFind);
        if(ZErrorHelper.isSuccess(ret)) {
            for(TKeyEntry keyEntry : listKeyEntry) {
                this.removeCache(keyEntry.key);
            }
        }
        return ret;
    }
    
    /**
     * Sorting reorders the stored list, so the cached TValue for key no longer matches and is
     * evicted.
     */
    public int ow_sort(String key, SortDir sortDir) {
        int ret = this._innerClient.ow_sort(key, sortDir);
        if(ZErrorHelper.isSuccess(ret)) {
            this.removeCache(key);
        }
        return ret;
    }
    
    public int ow_multiSort(List<String> keys, SortDir sortDir) {
        int ret = this._innerClient.ow_mmultiSort(keys, sortDir);
        if(ZErrorHelper.isSuccess(ret)) {
            for(String akey : keys) {
                this.removeCache(akey);
            }
        }
        return ret;
    }
    
    /**
     * Evicts key after any successful positional insert or update; pos and isUpdate do not affect
     * which key is evicted.
     */
    public int ow_putEntryAt(String key, Long entry, int pos, boolean isUpdate) {
        int ret = this._innerClient.ow_putEntryAt(key, entry, pos, isUpdate);
        if(ZErrorHelper.isSuccess(ret)) {
            this.removeCache(key);
        }
        return ret;
    }
    
    public int ow_removeEntryAt(String key, int pos) {
        int ret = this._innerClient.ow_removeEntryAt(key, pos);
        if(ZErrorHelper.isSuccess(ret)) {
            this.removeCache(key);
        }
        return ret;
    }
    
    /**
     * The long-result entry operations below follow the same success-gated eviction as their ow_
     * counterparts.
     */
    public long putEntry(String key, Long entry, PutEntryOption option) {
        long ret = this._innerClient.putEntry(key, entry, option);
        if(ZErrorHelper.isSuccess(ret)) {
            this.removeCache(key);
        }
        return ret;
    }

    public long multiPutEntry(List<TKeyEntry> listKeyEntry, PutEntryOption option) {
        long ret = this._innerClient.mmultiPutEntry(listKeyEntry, option);
        if(ZErrorHelper.isSuccess(ret)) {
            for(TKeyEntry keyEntry : listKeyEntry) {
                this.removeCache(keyEntry.key);
            }
        }
        return ret;
    }

    public long removeEntry(String key, Long entry, FindMed medFind) {
        long ret = this._innerClient.removeEntry(key, entry, medFind);
        if(ZErrorHelper.isSuccess(ret)) {
            this.removeCache(key);
        }
        return ret;
    }

    /**
     * Every key in listKeyEntry is evicted when the batch succeeds, and none when it fails.
     */
    public long multiRemoveEntry(List<TKeyEntry> listKeyEntry, FindMed medFind) {
        long ret = this._innerClient.mmultiRemoveEntry(listKeyEntry, medFind);
        if(ZErrorHelper.isSuccess(ret)) {
            for(TKeyEntry keyEntry : listKeyEntry) {
                this.removeCache(keyEntry.key);
            }
        }
        return ret;
    }
    
    public long sort(String key, SortDir sortDir) {
        long ret = this._innerClient.sort(key, sortDir);
        if(ZErrorHelper.isSuccess(ret)) {
            this.removeCache(key);
        }
        return ret;
    }
   
    /**
     * All keys are evicted together, and only when the whole sort batch succeeds.
     */
    public long multiSort(List<String> keys, SortDir sortDir) {
        long ret = this._innerClient.mmultiSort(keys, sortDir);
        if(ZErrorHelper.isSuccess(ret)) {
            for(String akey : keys) {
                this.removeCache(akey);
            }
        }
        return ret;
    }
    
    public long putEntryAt(String key, Long entry, int pos, boolean isUpdate) {
        long ret = this._innerClient.putEntryAt(key, entry, pos, isUpdate);
        if(ZErrorHelper.isSuccess(ret)) {
            this.removeCache(key);
        }
        return ret;
    }
    
    public long removeEntryAt(String key, int pos) {
        long ret = this._innerClient.removeEntryAt(key, pos);
        if(ZErrorHelper.isSuccess(ret)) {
            this.removeCache(key);
        }
        return ret;
    }

    /**
     * The syn_ single-key entry operations use the same success-gated eviction.
     */
    public int syn_putEntry(String key, Long entry, PutEntryOption option) {
        int ret = this._innerClient.syn_putEntry(key, entry, option);
        if(ZErrorHelper.isSuccess(ret)) {
            this.removeCache(key);
        }
        return ret;
    }

    public TMapErrorResult syn_multiPutEntry(List<TKeyEntry> listKeyEntry, PutEntryOption option) {
        TMapErrorResult ret = this._innerClient.syn_mmultiPutEntry(listKeyEntry, option);
        // Unlike syn_multiPut, this ignores errorMap. Unless the top-level error is a custom error,
        // every key is evicted, including keys that failed individually. This costs an extra
        // reload at worst. Here ret is dereferenced without a null check.
        if(!ZErrorHelper.isCustomError(ret.error)) {
            for(TKeyEntry keyEntry : listKeyEntry) {
                this.removeCache(keyEntry.key);
            }
        }
        return ret;
    }

    public int syn_removeEntry(String key, Long entry, FindMed medFind) {
        int ret = this._innerClient.syn_removeEntry(key, entry, medFind);
        if(ZErrorHelper.isSuccess(ret)) {
            this.removeCache(key);
        }
        return ret;
    }

    /**
     * Same eviction rule as syn_multiPutEntry: unless the top-level error is a custom error, every
     * listed key is evicted, regardless of errorMap.
     */
    public TMapErrorResult syn_multiRemoveEntry(List<TKeyEntry> listKeyEntry, FindMed medFind) {
        TMapErrorResult ret = this._innerClient.syn_mmultiRemoveEntry(listKeyEntry, medFind);
        if(!ZErrorHelper.isCustomError(ret.error)) {
            for(TKeyEntry keyEntry : listKeyEntry) {
                this.removeCache(keyEntry.key);
            }
        }
        return ret;
    }
    
    public int syn_sort(String key, SortDir sortDir) {
        int ret = this._innerClient.syn_sort(key, sortDir);
        if(ZErrorHelper.isSuccess(ret)) {
            this.removeCache(key);
        }
        return ret;
    }
    
    /**
     * Also ignores errorMap: every key in keys is evicted unless the top-level error is a custom
     * error.
     */
    public TMapErrorResult syn_multiSort(List<String> keys, SortDir sortDir) {
        TMapErrorResult ret = this._innerClient.syn_mmultiSort(keys, sortDir);
        if(!ZErrorHelper.isCustomError(ret.error)) {
            for(String akey : keys) {
                this.removeCache(akey);
            }
        }
       return ret;
    }
    
    public int syn_putEntryAt(String key, Long entry, int pos, boolean isUpdate) {
        int ret = this._innerClient.syn_putEntryAt(key, entry, pos, isUpdate);
        if(ZErrorHelper.isSuccess(ret)) {
            this.removeCache(key);
        }
        return ret;
    }
    
    public int syn_removeEntryAt(String key, int pos) {
        int ret = this._innerClient.syn_removeEntryAt(key, pos);
        if(ZErrorHelper.isSuccess(ret)) {
            this.removeCache(key);
        }
        return ret;
    }
    
    /**
     * Success is read from the TEntryResult's error field. On success the popped entry is returned
     * to the caller, and the cached list for key is evicted because it still holds that entry.
     */
    public TEntryResult syn_popEntryAt(String key, int pos) {
        TEntryResult ret = this._innerClient.syn_popEntryAt(key, pos);
        if(ZErrorHelper.isSuccess(ret.error)) {
            this.removeCache(key);
        }
        return ret;
    }
}
