/*
 * Puts a local ZiCache of TValue records, keyed by String, in front of a StrPhotoClient and keeps
 * the two consistent. Cache reads and the getaLoad family go to _innerCache. That cache is built
 * with two callbacks that fetch single or batched values through the same client. exist and
 * multiExist skip the cache and ask the client directly. Each write (put, remove, swap, copy, set
 * fields, mark delete or ban, in plain, syn_ and ow_ forms) is sent to the client first, then the
 * keys it changed are evicted from the cache according to the returned code; the cache is never
 * refilled with the written value. The constructor must create the client before the cache,
 * because the callbacks hold that client.
 */
package com.quadeno.zing.strphoto.thrift.wrapper;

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
import com.quadeno.zing.strphoto.thrift.TData;
import com.quadeno.zing.strphoto.thrift.TMapDataResult;
import com.quadeno.zing.strphoto.thrift.TMapErrorResult;
import com.quadeno.zing.strphoto.thrift.TPairKey;
import com.quadeno.zing.strphoto.thrift.TValue;
import com.quadeno.zing.strphoto.thrift.TValueResult;
import com.quadeno.zing.zcommon.thrift.ECode;
import com.quadeno.zing.zcommon.thrift.PutPolicy;

import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * An instance owns one client and one cache, both opened under the same _name. _innerCache is set
 * to null only inside initCache, just before it is replaced, so the delegating methods below
 * assume it is present.
 */
public class StrPhotoClientWithCache {
    
	/**
	 * Also handed to ZUtil.doInitZiCache for the cache it builds.
	 */
	private static final Logger _Logger = ZLogger.getLogger(StrPhotoClientWithCache.class);
    
    /**
     * Value factory passed to the cache as _valueStructor; ctor returns a new TValue on every
     * call, so no instance is shared between callers.
     */
    public static class TValueStructor implements IZStructor<TValue> {
        
        @Override
        public TValue ctor() {
        	return new TValue();
        }
    }
    
    /**
     * Single-key loader given to the cache. It fetches one key through StrPhotoClient.get and
     * adapts the Thrift result into a ValueResult.
     */
    public static class TValueLoadCb implements ZCacheBase.ILoadCallback<String, TValue> {
        
        private final StrPhotoClient _client;
        
        public TValueLoadCb(StrPhotoClient client) {
            _client = client; 
            // This check runs only when JVM assertions are enabled; without them a null client is
            // stored and perform fails with a NullPointerException at the get call.
            assert _client != null; 
        }
        
        @Override
        public ValueResult<TValue> perform(ZCacheBase.LoadWorker<String, TValue> sender, 
                String key) {
            TValueResult vr = _client.get(key);
            // When the Thrift result has no value set, null is passed as the value and the error
            // code is carried over unchanged. A miss or failure therefore reaches the cache as
            // (null, error) rather than as an empty TValue.
            return ValueResult.ctor(vr.isSetValue() ? vr.value : null, vr.error);
        }
    }
    
    /**
     * Batch counterpart of TValueLoadCb for multi-key loads. It returns the values found and can
     * copy per-key error codes into a map supplied by the caller.
     */
    public static class TValueMultiLoadCb implements ZCacheBase.IMultiLoadCallback<String, TValue> {
        
        private final StrPhotoClient _client;
        
        public TValueMultiLoadCb(StrPhotoClient client) {
            _client = client; 
            // As in TValueLoadCb, enforced only with assertions enabled.
            assert _client != null; 
        }
        
        @Override
        public MapDataResult<String, TValue> perform(
                ZCacheBase.LoadWorker<String, TValue> sender, 
                Map<String, Integer> _errorMap, List<String> keys) {
            // One mmultiGet round trip covers every key in the list.
            TMapDataResult mdr = _client.mmultiGet(keys);
            // Per-key errors are merged only when the caller supplied a map and the response holds
            // at least one entry. For example, a response errorMap {k2: code} is added to
            // _errorMap, and putAll overwrites any k2 entry already there.
            if (_errorMap != null && mdr.errorMap != null && !mdr.errorMap.isEmpty()) {
                _errorMap.putAll(mdr.errorMap);
            }
            // As in the single-key loader, an unset dataMap becomes null while the batch error
            // code is passed through.
            return MapDataResult.ctor(mdr.isSetDataMap() ? mdr.dataMap : null, mdr.error);
        }
    }
    
    /**
     * Used as the name of both the client and the cache; doInitZiCache receives it together with
     * the fixed "strphoto" label.
     */
    protected final String _name;
    
    /**
     * Not final because initClient assigns it from the constructor body; the write methods call it
     * before touching the cache.
     */
    protected StrPhotoClient _innerClient;
    
    /**
     * Read by every cache delegate below; it is replaced only through initCache.
     */
    protected ZiCache<String, TValue> _innerCache;
    /**
     * Field initialisers run before the constructor body, so both structors already exist when
     * initCache passes them to doInitZiCache.
     */
    protected final IZStructor<String> _keyStructor = new IZStructor.StringStructor();
    protected final IZStructor<TValue> _valueStructor = new TValueStructor();
    
    /**
     * The order is required: initCache asserts that _innerClient is set and builds both load
     * callbacks from it, so initClient must run first.
     */
    public StrPhotoClientWithCache(String name) {
        _name = name;
        initClient();
        initCache();
    }
    
    public String getName() { return _name; }
    
    public StrPhotoClient getInnerClient() { return _innerClient; }
    
    private void initClient() {
        // The client gets the same name as the wrapper.
        _innerClient = new StrPhotoClient(_name);
    }
    
    private void initCache() {
        assert _innerClient != null;
        // Stops the load threads of any cache already held before the field is overwritten. On the
        // constructor path _innerCache is still null, so this does nothing.
        uninitCache();
        // Both callbacks share the single _innerClient, so cache loads and direct client calls go
        // through the same instance.
        _innerCache = ZUtil.doInitZiCache(StrPhotoClientWithCache.class, _name, 
                _keyStructor, _valueStructor,
                "strphoto", new TValueLoadCb(_innerClient), new TValueMultiLoadCb(_innerClient), 
                _Logger);
    }
    
    private void uninitCache() {
        if (_innerCache != null) {
            // Load threads are stopped before the reference is dropped, so none keeps loading into
            // a cache that is no longer reachable from this wrapper.
            _innerCache.stopThreadsLoad();
            _innerCache = null;
        }
    }
    
    /**
     * Tuning, statistics and size accessors pass straight through to _innerCache. Each throws a
     * NullPointerException if the cache is absent.
     */
    public void setMaxNfSize(final long maxNfSize) { _innerCache.setMaxNfSize(maxNfSize); }
    public long getMaxNfSize() { return _innerCache.getMaxNfSize(); }
    public long queueLoadSize() { return _innerCache.queueLoadSize(); }
    public void setNumLoadsAtime(final int nloadsAtime) { _innerCache.setNumLoadsAtime(nloadsAtime); }
    public int getNumLoadsAtime() { return _innerCache.getNumLoadsAtime(); }
    public void clearAll() { _innerCache.clearAll(); }
    public ZCacheBase.Stat getStat() { return _innerCache.getStat(); }
    public void clearStat() { _innerCache.clearStat(); }
    public long getTblSize() { return _innerCache.getTblSize(); }
    public long getLruSize() { return _innerCache.getLruSize(); }
    public void setExpTime(final int expSeconds) { _innerCache.setExpTime(expSeconds); }
    public int getExpTime() { return _innerCache.getExpTime(); }
    
    public void setCompressMed(CompressMed compressMed) { 
        _innerCache.setCompressMed(compressMed); 
    }
    public CompressMed getCompressMed() { return _innerCache.getCompressMed(); }
    public void setThresholdComp(final int thresholdComp) { _innerCache.setThresholdComp(thresholdComp); }
    public int getThresholdComp() { return _innerCache.getThresholdComp(); }
    public void setCopyOnGet(boolean copyOnGet) { _innerCache.setCopyOnGet(copyOnGet); }
    public boolean getCopyOnGet() { return _innerCache.getCopyOnGet(); }
    
    /**
     * The second argument is fixed to true here, so callers cannot change it through this wrapper.
     */
    public void setAutoDump(boolean autoDump) { _innerCache.setAutoDump(autoDump, true); }
    public boolean getAutoDump() { return _innerCache.getAutoDump(); }
    public void setAutoDumpRestSecs(int autoDumpRestSecs) { _innerCache.setAutoDumpRestSecs(autoDumpRestSecs); }
    public int getAutoDumpRestSecs() { return _innerCache.getAutoDumpRestSecs(); }
    public void setDumpSleepMicrosecs(int dumpSleepMicrosecs) { _innerCache.setDumpSleepMicrosecs(dumpSleepMicrosecs); }
    public int getDumpSleepMicrosecs() { return _innerCache.getDumpSleepMicrosecs(); }
    /**
     * Returns a boxed Boolean as given by the cache, not a primitive.
     */
    public Boolean getRestoreFlag() { return _innerCache.getRestoreFlag(); }
    public int getAutoRestorationSecs() { return _innerCache.getAutoRestorationSecs(); }
    
    public void setPurgeCount(int purgeCount) { _innerCache.setPurgeCount(purgeCount); }
    public int getPurgeCount() { return _innerCache.getPurgeCount(); }
    
    public long size() { return _innerCache.size(); }
    
    /**
     * Per-item expiry is read or extended directly in the cache; the store itself is not involved.
     */
    public int getItemTimeExp(final String key) { return _innerCache.getItemTimeExp(key); }
    public boolean extItemTimeExp(final String key, final int expSeconds) { return _innerCache.extItemTimeExp(key, expSeconds); }
    
    /**
     * Cache-only reads: answered by _innerCache, and none of them calls _innerClient in this
     * class. In the _outFailKeys overloads, the caller passes a list that is used as an output
     * parameter.
     */
    public TValue getCache(final String key) { return _innerCache.get(key); }
    /**
     * Always passes true as the second argument to the cache's exist.
     */
    public boolean existCache(final String key) { return _innerCache.exist(key, true); }
    public Map<String, TValue> multiGetCache(final List<String> keys) { return _innerCache.multiGet(keys); }
    public Map<String, TValue> multiGetCache(List<String> _outFailKeys, final List<String> keys) { 
        return _innerCache.multiGet(_outFailKeys, keys); 
    }
    public List<String> multiExistCache(final List<String> keys) { return _innerCache.multiExist(keys); }
    public List<String> multiExistCache(List<String> _outFailKeys, final List<String> keys) { 
        return _innerCache.multiExist(_outFailKeys, keys); 
    }
    
    /**
     * The cache was built with TValueLoadCb and TValueMultiLoadCb, which are the only code here
     * that reads StrPhotoClient on the cache's behalf. The reload flag is forwarded unchanged.
     */
    public TValue getaLoad(final String key) { return _innerCache.getaLoad(key); }
    public TValue getaLoad(final String key, final boolean reload) { return _innerCache.getaLoad(key, reload); }
    /**
     * The WithEC forms return ValueResult and MapDataResult, the same types the load callbacks
     * build from the client's responses.
     */
    public ValueResult<TValue> getaLoadWithEC(final String key) { return _innerCache.getaLoadWithEC(key); }
    public ValueResult<TValue> getaLoadWithEC(final String key, boolean reload) { 
        return _innerCache.getaLoadWithEC(key, reload); 
    }
    public Map<String, TValue> multiGetaLoad(final List<String> keys) { 
        return _innerCache.multiGetaLoad(keys); 
    }
    public Map<String, TValue> multiGetaLoad(List<String> _outFailKeys, final List<String> keys) { 
        return _innerCache.multiGetaLoad(_outFailKeys, keys); 
    }
    public Map<String, TValue> multiGetaLoad(List<String> _outFailKeys, final List<String> keys, final boolean reload) {
        return _innerCache.multiGetaLoad(_outFailKeys, keys, reload);
    }
    public MapDataResult<String, TValue> multiGetaLoadWithEC(Map<String, Integer> _errorMap, final List<String> keys) { 
        return _innerCache.multiGetaLoadWithEC(_errorMap, keys); 
    }
    public MapDataResult<String, TValue> multiGetaLoadWithEC(Map<String, Integer> _errorMap, final List<String> keys, 
            final boolean reload) {
        return _innerCache.multiGetaLoadWithEC(_errorMap, keys, reload);
    }
    
    /**
     * Background variants are forwarded unchanged, and their results are whatever the cache
     * returns.
     */
    public TValue getaLoadBg(final String key) { return _innerCache.getaLoadBg(key); }
    public Map<String, TValue> multiGetaLoadBg(final List<String> keys) { return _innerCache.multiGetaLoadBg(keys); }
    public Map<String, TValue> multiGetaLoadBg(List<String> _outFailKeys, final List<String> keys) { 
        return _innerCache.multiGetaLoadBg(_outFailKeys, keys); 
    }
    
    public boolean loadBg(final String key) { return _innerCache.loadBg(key); }
    public boolean multiLoadBg(final List<String> keys) { return _innerCache.multiLoadBg(keys); }
    
    /**
     * Converts the Thrift PutPolicy to the common PutPolicy through fromTPutPolicy. The write goes
     * to the cache only; the backing store is not changed.
     */
    public boolean putCache(final String key, final TValue value, 
    		final PutPolicy policy) {
        return _innerCache.put(key, value, com.quadeno.zing.common.PutPolicy.fromTPutPolicy(policy));
    }
    /**
     * Passes true together with expSeconds to the cache's put overload, again without contacting
     * the client.
     */
    public boolean putCache(final String key, final TValue value, 
    		final int expSeconds, 
            final PutPolicy policy) {
        return _innerCache.put(key, value, true, expSeconds, com.quadeno.zing.common.PutPolicy.fromTPutPolicy(policy));
    }
    /**
     * Cache-local pop and removal. removeCache is also the eviction step every write method below
     * uses after a successful store call.
     */
    public TValue popCache(final String key) { return _innerCache.pop(key); }
    public boolean removeCache(final String key) { return _innerCache.remove(key); }
    
    /**
     * Batch cache-only puts apply the same policy conversion as putCache.
     */
    public boolean multiPutCache(final Map<String, TValue> dtMap, 
    		final PutPolicy policy) {
        return _innerCache.multiPut(dtMap, com.quadeno.zing.common.PutPolicy.fromTPutPolicy(policy));
    }
    public boolean multiPutCache(List<String> _outFailKeys, final Map<String, TValue> dtMap, 
    		final PutPolicy policy) {
        return _innerCache.multiPut(_outFailKeys, dtMap, com.quadeno.zing.common.PutPolicy.fromTPutPolicy(policy));
    }
    public boolean multiRemoveCache(final List<String> keys) { return _innerCache.multiRemove(keys); }
    public boolean multiRemoveCache(List<String> _outFailKeys, final List<String> keys) {
        return _innerCache.multiRemove(_outFailKeys, keys);
    }
    public Map<String, TValue> multiPopCache(final List<String> keys) { return _innerCache.multiPop(keys); }
    public Map<String, TValue> multiPopCache(List<String> _outFailKeys, final List<String> keys) {
        return _innerCache.multiPop(_outFailKeys, keys);
    }
    
    /**
     * Dump, archive and restore act on the cache's own persistence and are delegated as-is; ZRef
     * parameters receive directory names from the cache.
     */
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
    public boolean isRestoringCache(ZPair<ZCacheBase.RestoredType, String> info) { 
        return _innerCache.isRestoring(info); 
    }
    
    /**
     * Bypasses the cache: the answer comes from the client, so entries held only in _innerCache do
     * not affect it.
     */
    public int exist(final String key) {
        return _innerClient.exist(key);
    }
    
    /**
     * Batch existence check through mmultiExist; per-key codes come back in the TMapErrorResult.
     */
    public TMapErrorResult multiExist(final List<String> listKey) {
        return _innerClient.mmultiExist(listKey);
    }
    
    /**
     * Write-then-invalidate: the value is written through the client, and the cached copy of key
     * is dropped only if the int code is a success. On failure the cache keeps whatever it had,
     * and the written tvalue is never placed into the cache.
     */
    public int syn_put(final String key, final TValue tvalue, 
           final PutPolicy pp) {
        final int ret = _innerClient.syn_put(key, tvalue, pp);
        if (ZErrorHelper.isSuccess(ret)) {
            removeCache(key);
        }
        return ret;
    }
    
    public int syn_remove(final String key) {
        final int ret = _innerClient.syn_remove(key);
        if (ZErrorHelper.isSuccess(ret)) {
            removeCache(key);
        }
        return ret;
    }
    
    /**
     * A successful swap changes both keys, so both are evicted.
     */
    public int syn_swapKey(final String key1, final String key2, boolean swapNull) {
        final int ret = _innerClient.syn_swapKey(key1, key2, swapNull);
        if (ZErrorHelper.isSuccess(ret)) {
            removeCache(key1);
            removeCache(key2);
        }
        return ret;
    }
    
    public int syn_copyKey(final String key1, final String key2, 
            final PutPolicy policy, boolean remIfNull) {
        final int ret = _innerClient.syn_copyKey(key1, key2, policy, remIfNull);
        // Besides success, a NOT_EXIST failure also evicts key2 when remIfNull is set. For
        // example, remIfNull=true with ret equal to mkFail(NOT_EXIST) evicts key2, while
        // remIfNull=false with the same ret leaves the cache untouched. key1 is only read here and
        // stays cached.
        if (ZErrorHelper.isSuccess(ret) || 
            (remIfNull && ret == ZErrorHelper.mkFail(ECode.NOT_EXIST))) {
            removeCache(key2);
        }
        return ret;
    }
    
    public TMapErrorResult syn_multiPut(final List<TData> listData, final PutPolicy pp) {
        final TMapErrorResult ret = _innerClient.syn_mmultiPut(listData, pp);
        // A null result or a custom error in ret.error skips eviction entirely. Otherwise each key
        // absent from errorMap is evicted: keys a, b, c with errorMap {b: code} evict a and c and
        // leave b cached. A null errorMap evicts every key.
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
    
    public TMapErrorResult syn_multiRemove(final List<String> listKey) {
        final TMapErrorResult ret = _innerClient.syn_mmultiRemove(listKey);
        // Same per-key rule as syn_multiPut: keys reported in errorMap keep their cached entries.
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
    
    public TMapErrorResult syn_multiSwapKey(final List<TPairKey> listPairKey, boolean swapNull) {
        final TMapErrorResult ret = _innerClient.syn_mmultiSwapKey(listPairKey, swapNull);
        if (ret != null && !ZErrorHelper.isCustomError(ret.error)) {
            for (TPairKey pairKey : listPairKey) {
                // The failure lookup uses only pairKey.first. When first has no error entry, both
                // keys of the pair are evicted.
                if (ret.errorMap != null && ret.errorMap.containsKey(pairKey.first)) {
                    continue;
                }
                removeCache(pairKey.first);
                removeCache(pairKey.second);
            }
        }
        return ret;
    }
    
    public TMapErrorResult syn_multiCopyKey(final List<TPairKey> listPairKey, 
            final PutPolicy policy, boolean remIfNull) {
        final TMapErrorResult ret = _innerClient.syn_mmultiCopyKey(listPairKey, policy, remIfNull);
        if (ret != null && !ZErrorHelper.isCustomError(ret.error)) {
            for (TPairKey pairKey : listPairKey) {
                // second is kept cached only when it has an error entry and either remIfNull is
                // false or its code is not NOT_EXIST. Trace: remIfNull=true, errorMap {d:
                // mkFail(NOT_EXIST)} evicts d; remIfNull=false with the same map keeps d; any
                // other code keeps d.
                if (ret.errorMap != null && ret.errorMap.containsKey(pairKey.second) &&
                    (!remIfNull || 
                     ret.errorMap.get(pairKey.second).intValue() != ZErrorHelper.mkFail(ECode.NOT_EXIST))) {
                    continue;
                }
                removeCache(pairKey.second);
            }
        }
        return ret;
    }
    
    /**
     * Field updates are invalidated like full puts: the whole cached TValue for key is dropped on
     * success.
     */
    public int syn_setFields(final String key, final TValue tvalue) {
        final int ret = _innerClient.syn_setFields(key, tvalue);
        if (ZErrorHelper.isSuccess(ret)) {
            removeCache(key);
        }
        return ret;
    }
    
    public TMapErrorResult syn_multiSetFields(final List<TData> listData) {
        final TMapErrorResult ret = _innerClient.syn_mmultiSetFields(listData);
        // Per-key rule as in syn_multiPut, keyed on data.first.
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
    
    public TMapErrorResult syn_multiSetSameFields(final List<String> listKey, 
            final TValue tvalue) {
        final TMapErrorResult ret = _innerClient.syn_mmultiSetSameFields(listKey, tvalue);
        // The same tvalue applies to every key; eviction skips only the keys listed in errorMap.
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
    
    /**
     * The long-code forms test one success code for the whole call and have no per-key error map.
     */
    public long put(final String key, final TValue tvalue, 
            final PutPolicy pp) {
        final long ret = _innerClient.put(key, tvalue, pp);
        if (ZErrorHelper.isSuccess(ret)) {
            removeCache(key);
        }
        return ret;
    }
    
    public long remove(final String key) {
        final long ret = _innerClient.remove(key);
        if (ZErrorHelper.isSuccess(ret)) {
            removeCache(key);
        }
        return ret;
    }
    
    public long swapKey(final String key1, final String key2, boolean swapNull) {
        final long ret = _innerClient.swapKey(key1, key2, swapNull);
        if (ZErrorHelper.isSuccess(ret)) {
            removeCache(key1);
            removeCache(key2);
        }
        return ret;
    }
    
    /**
     * Evicts key2 only on success. Unlike syn_copyKey, a NOT_EXIST result with remIfNull set
     * leaves the cache as it was.
     */
    public long copyKey(final String key1, final String key2, 
            final PutPolicy policy, boolean remIfNull) {
        final long ret = _innerClient.copyKey(key1, key2, policy, remIfNull);
        if (ZErrorHelper.isSuccess(ret)) {
            removeCache(key2);
        }
        return ret;
    }
    
    /**
     * One code covers the whole batch, so either every data.first is evicted or none is; with an
     * empty list nothing is evicted.
     */
    public long multiPut(final List<TData> listData, final PutPolicy pp) {
        final long ret = _innerClient.mmultiPut(listData, pp);
        if (ZErrorHelper.isSuccess(ret)) {
            for (TData data : listData) {
                removeCache(data.first);
            }
        }
        return ret;
    }
    
    public long multiRemove(final List<String> listKey) {
        final long ret = _innerClient.mmultiRemove(listKey);
        if (ZErrorHelper.isSuccess(ret)) {
            for (String key : listKey) {
                removeCache(key);
            }
        }
        return ret;
    }
    
    /**
     * Both keys of every pair are evicted when the batch succeeds.
     */
    public long multiSwapKey(final List<TPairKey> listPairKey, boolean swapNull) {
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
     * Only the destination of each pair is evicted; sources stay cached.
     */
    public long multiCopyKey(final List<TPairKey> listPairKey, 
            final PutPolicy policy, boolean remIfNull) {
        final long ret = _innerClient.mmultiCopyKey(listPairKey, policy, remIfNull);
        if (ZErrorHelper.isSuccess(ret)) {
            for (TPairKey pairKey : listPairKey) {
                removeCache(pairKey.second);
            }
        }
        return ret;
    }
    
    public long setFields(final String key, final TValue tvalue) {
        final long ret = _innerClient.setFields(key, tvalue);
        if (ZErrorHelper.isSuccess(ret)) {
            removeCache(key);
        }
        return ret;
    }
    
    public long multiSetFields(final List<TData> listData) {
        final long ret = _innerClient.mmultiSetFields(listData);
        if (ZErrorHelper.isSuccess(ret)) {
            for (TData data : listData) {
                removeCache(data.first);
            }
        }
        return ret;
    }
    
    public long multiSetSameFields(final List<String> listKey, 
            final TValue tvalue) {
        final long ret = _innerClient.mmultiSetSameFields(listKey, tvalue);
        if (ZErrorHelper.isSuccess(ret)) {
            for (String key : listKey) {
                removeCache(key);
            }
        }
        return ret;
    }
    
    /**
     * The ow_ variants follow the same pattern with int codes: call the client, then evict only on
     * success.
     */
    public int ow_put(final String key, final TValue tvalue, 
          final PutPolicy pp) {
        final int ret = _innerClient.ow_put(key, tvalue, pp);
        if (ZErrorHelper.isSuccess(ret)) {
            removeCache(key);
        }
        return ret;
    }
    
    public int ow_remove(final String key) {
        final int ret = _innerClient.ow_remove(key);
        if (ZErrorHelper.isSuccess(ret)) {
            removeCache(key);
        }
        return ret;
    }
    
    public int ow_swapKey(final String key1, final String key2, 
            boolean swapNull) {
        final int ret = _innerClient.ow_swapKey(key1, key2, swapNull);
        if (ZErrorHelper.isSuccess(ret)) {
            removeCache(key1);
            removeCache(key2);
        }
        return ret;
    }
    
    /**
     * Same rule as copyKey: only a successful code evicts key2.
     */
    public int ow_copyKey(final String key1, final String key2, 
            final PutPolicy policy, boolean remIfNull) {
        final int ret = _innerClient.ow_copyKey(key1, key2, policy, remIfNull);
        if (ZErrorHelper.isSuccess(ret)) {
            removeCache(key2);
        }
        return ret;
    }
    
    /**
     * The batch succeeds or fails as a whole, so all listed keys are evicted together.
     */
    public int ow_multiPut(final List<TData> listData, final PutPolicy pp) {
        final int ret = _innerClient.ow_mmultiPut(listData, pp);
        if (ZErrorHelper.isSuccess(ret)) {
            for (TData data : listData) {
                removeCache(data.first);
            }
        }
        return ret;
    }
    
    public int ow_multiRemove(final List<String> listKey) {
        final int ret = _innerClient.ow_mmultiRemove(listKey);
        if (ZErrorHelper.isSuccess(ret)) {
            for (String key : listKey) {
                removeCache(key);
            }
        }
        return ret;
    }
    
    /**
     * Both keys of each pair are evicted after a successful batch.
     */
    public int ow_multiSwapKey(final List<TPairKey> listPairKey, 
            boolean swapNull) {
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
     * Evicts only each pair's second key.
     */
    public int ow_multiCopyKey(final List<TPairKey> listPairKey, 
            final PutPolicy policy, boolean remIfNull) {
        final int ret = _innerClient.ow_mmultiCopyKey(listPairKey, policy, remIfNull);
        if (ZErrorHelper.isSuccess(ret)) {
            for (TPairKey pairKey : listPairKey) {
                removeCache(pairKey.second);
            }
        }
        return ret;
    }
    
    public int ow_setFields(final String key, final TValue tvalue) {
        final int ret = _innerClient.ow_setFields(key, tvalue);
        if (ZErrorHelper.isSuccess(ret)) {
            removeCache(key);
        }
        return ret;
    }
    
    public int ow_multiSetFields(final List<TData> listData) {
        final int ret = _innerClient.ow_mmultiSetFields(listData);
        if (ZErrorHelper.isSuccess(ret)) {
            for (TData data : listData) {
                removeCache(data.first);
            }
        }
        return ret;
    }
    
    public int ow_multiSetSameFields(final List<String> listKey, 
            final TValue tvalue) {
        final int ret = _innerClient.ow_mmultiSetSameFields(listKey, tvalue);
        if (ZErrorHelper.isSuccess(ret)) {
            for (String key : listKey) {
                removeCache(key);
            }
        }
        return ret;
    }
    
    /**
     * Marking a key deleted or banned is treated like a write: the cached copy is evicted on
     * success, whatever isDel or isBan was.
     */
    public int ow_markDelete(final String key, boolean isDel) {
        final int ret = _innerClient.ow_markDelete(key, isDel);
        if (ZErrorHelper.isSuccess(ret)) {
            removeCache(key);
        }
        return ret;
    }
    
    /**
     * Every key in listKey is evicted when the single result code is a success.
     */
    public int ow_multiMarkDelete(final List<String> listKey, boolean isDel) {
        final int ret = _innerClient.ow_multiMarkDelete(listKey, isDel);
        if (ZErrorHelper.isSuccess(ret)) {
            for (String key : listKey) {
                removeCache(key);
            }
        }
        return ret;
    }
    
    public int ow_markBan(final String key, boolean isBan) {
        final int ret = _innerClient.ow_markBan(key, isBan);
        if (ZErrorHelper.isSuccess(ret)) {
            removeCache(key);
        }
        return ret;
    }
    
    public int ow_multiMarkBan(final List<String> listKey, boolean isBan) {
        final int ret = _innerClient.ow_multiMarkBan(listKey, isBan);
        if (ZErrorHelper.isSuccess(ret)) {
            for (String key : listKey) {
                removeCache(key);
            }
        }
        return ret;
    }
    
    /**
     * Long-code mark operations follow the same evict-on-success rule as the ow_ forms.
     */
    public long markDelete(final String key, boolean isDel) {
        final long ret = _innerClient.markDelete(key, isDel);
        if (ZErrorHelper.isSuccess(ret)) {
            removeCache(key);
        }
        return ret;
    }
    
    public long multiMarkDelete(final List<String> listKey, boolean isDel) {
        final long ret = _innerClient.multiMarkDelete(listKey, isDel);
        if (ZErrorHelper.isSuccess(ret)) {
            for (String key : listKey) {
                removeCache(key);
            }
        }
        return ret;
    }
    
    public long markBan(final String key, boolean isBan) {
        final long ret = _innerClient.markBan(key, isBan);
        if (ZErrorHelper.isSuccess(ret)) {
            removeCache(key);
        }
        return ret;
    }
    
    public long multiMarkBan(final List<String> listKey, boolean isBan) {
        final long ret = _innerClient.multiMarkBan(listKey, isBan);
        if (ZErrorHelper.isSuccess(ret)) {
            for (String key : listKey) {
                removeCache(key);
            }
        }
        return ret;
    }
    
    /**
     * Single-key syn_ marks evict key only when the int code is a success.
     */
    public int syn_markDelete(final String key, boolean isDel) {
        final int ret = _innerClient.syn_markDelete(key, isDel);
        if (ZErrorHelper.isSuccess(ret)) {
            removeCache(key);
        }
        return ret;
    }
    
    public TMapErrorResult syn_multiMarkDelete(final List<String> listKey, boolean isDel) {
        final TMapErrorResult ret = _innerClient.syn_multiMarkDelete(listKey, isDel);
        // Unlike the other syn_multi methods, eviction here depends only on ret.error. On success
        // every key in listKey is evicted and errorMap is never consulted, so a key reported as
        // failed in the map is evicted as well.
        if (ZErrorHelper.isSuccess(ret.error)) {
            for (String key : listKey) {
                removeCache(key);
            }
        }
        return ret;
    }
    
    public int syn_markBan(final String key, boolean isBan) {
        final int ret = _innerClient.syn_markBan(key, isBan);
        if (ZErrorHelper.isSuccess(ret)) {
            removeCache(key);
        }
        return ret;
    }
    
    public TMapErrorResult syn_multiMarkBan(final List<String> listKey, boolean isBan) {
        final TMapErrorResult ret = _innerClient.syn_multiMarkBan(listKey, isBan);
        // Same rule as syn_multiMarkDelete: one success check on ret.error, then all keys in
        // listKey are evicted.
        if (ZErrorHelper.isSuccess(ret.error)) {
            for (String key : listKey) {
                removeCache(key);
            }
        }
        return ret;
    }
}
