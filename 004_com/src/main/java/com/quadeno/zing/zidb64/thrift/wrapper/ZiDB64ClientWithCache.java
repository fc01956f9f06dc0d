/*
 * Wraps a ZiDB64Client with a local ZiCache from Long keys to TValue values, and the constructor
 * creates both under the same name. The cache is built with two load callbacks that fetch one
 * value or a batch through the client and turn its Thrift results into ValueResult and
 * MapDataResult. Writes go to the client in three forms: synchronous calls returning an int or a
 * TMapErrorResult, asynchronous calls returning a long, and one-way calls returning an int. After
 * a write that ZErrorHelper reports as successful, the affected keys are removed from the cache
 * rather than updated there. Cache tuning, dump, archive and restore calls and direct cache reads
 * and writes pass straight through to the inner cache.
 */
package com.quadeno.zing.zidb64.thrift.wrapper;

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
import com.quadeno.zing.zcommon.thrift.ECode;
import com.quadeno.zing.zcommon.thrift.PutPolicy;
import com.quadeno.zing.zidb64.thrift.TData;
import com.quadeno.zing.zidb64.thrift.TMapDataResult;
import com.quadeno.zing.zidb64.thrift.TMapErrorResult;
import com.quadeno.zing.zidb64.thrift.TPairKey;
import com.quadeno.zing.zidb64.thrift.TValue;
import com.quadeno.zing.zidb64.thrift.TValueResult;

import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class ZiDB64ClientWithCache
{
    /**
     * Handed to ZUtil.doInitZiCache along with the other cache settings when the cache is built.
     */
    final private static Logger _Logger = ZLogger.getLogger(ZiDB64ClientWithCache.class);
    
    /**
     * Supplies fresh empty TValue instances and is given to the cache as its value structor.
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
     * Both structors go to ZUtil.doInitZiCache; field initializers run before the constructor
     * body, so they are already set when initCache reads them.
     */
    final protected IZStructor<Long> _keyStructor = new IZStructor.LongStructor();
    final protected IZStructor<TValue> _valueStructor = new TValueStructor();
    
    /**
     * Created once in initClient; initCache passes this reference into both load callbacks, which
     * then keep it even if the field is reassigned later.
     */
    protected ZiDB64Client _innerClient;
    /**
     * Set by initCache and cleared by uninitCache; every delegating method below dereferences it
     * without a null check.
     */
    protected ZiCache<Long, TValue> _innerCache;
    /**
     * One name serves as the name of both the remote client and the cache.
     */
    final protected String _name;
    
    //<editor-fold defaultstate="collapsed" desc="Load Callbacks">
    public static class TValueLoadCb implements ZCacheBase.ILoadCallback<Long, TValue>
    {
        /**
         * The assert only runs with assertions enabled (-ea); without them a null client is
         * accepted here and fails later, on the first call to perform.
         */
        final private ZiDB64Client _client;
        public TValueLoadCb(ZiDB64Client client) 
        { 
            _client = client; 
            assert _client != null;
        }
        
        /**
         * Makes one client get per key; when the result has no value set, null is passed as the
         * value along with the result's error, so the cache gets the error code and no data.
         */
        @Override
        public ValueResult<TValue> perform(ZCacheBase.LoadWorker<Long, TValue> sender, Long key)
        {
            final TValueResult vr = _client.get(key);
            return ValueResult.ctor(vr.isSetValue() ? vr.value : null, vr.error);
        }
    }
    
    public static class TValueMultiLoadCb implements ZCacheBase.IMultiLoadCallback<Long, TValue>
    {
        /**
         * Same client handling as the single-key callback; the assert guards only when assertions
         * are enabled.
         */
        final private ZiDB64Client _client;
        public TValueMultiLoadCb(ZiDB64Client client) 
        { 
            _client = client; 
            assert _client != null;
        }
        
        /**
         * Makes one mmultiGet for the whole batch and copies per-key errors into the caller's
         * _errorMap, but only when that map is given and the result's errorMap is non-empty.
         * putAll overwrites any entry already there for the same key. Example: keys [1,2]
         * returning dataMap {1: v} and errorMap {2: some code} put key 2 into _errorMap and return
         * {1: v}. An unset dataMap is returned as null.
         */
        @Override
        public MapDataResult<Long, TValue> perform(ZCacheBase.LoadWorker<Long, TValue> sender, Map<Long, Integer> _errorMap, List<Long> keys)
        {
            final TMapDataResult mdr = _client.mmultiGet(keys);
            if (_errorMap != null && mdr.errorMap != null && !mdr.errorMap.isEmpty()) {
                _errorMap.putAll(mdr.errorMap);
            }
            return MapDataResult.ctor(mdr.isSetDataMap() ? mdr.dataMap : null, mdr.error);
        }
    }
    //</editor-fold>
     
    public ZiDB64ClientWithCache(String name)
    {
        // The client must be created first: initCache asserts it is non-null and hands it to both
        // callbacks, so swapping these two calls would give the callbacks a null client.
        _name = name;
        initClient();
        initCache();
    }
    
    public String getName()
    {
        return _name;
    }
    
    public ZiDB64Client getInnerClient()
    {
        return _innerClient;
    }
    
    private void initClient()
    {
        // Uses the same name as the cache.
        _innerClient = new ZiDB64Client(_name);
    }
    
    //<editor-fold defaultstate="collapsed" desc="Cache">
    private void initCache()
    {
        assert _innerClient != null;
        
        // Stops any earlier cache's load threads before the field is replaced; on the first call
        // _innerCache is null and this does nothing.
        uninitCache();
        
        // Builds the cache from this class, the shared name, both structors, the fixed tag
        // "zidb64", a single and a batch load callback over the same client, and the logger.
        _innerCache = ZUtil.doInitZiCache(
                ZiDB64ClientWithCache.class, 
                _name, 
                _keyStructor, 
                _valueStructor, 
                "zidb64", 
                new TValueLoadCb(_innerClient), 
                new TValueMultiLoadCb(_innerClient),
                _Logger);
    }
    
    private void uninitCache()
    {
        if (_innerCache != null) {
            // The load threads are stopped before the reference is dropped, because once the field
            // is null nothing here can reach that cache to stop them.
            _innerCache.stopThreadsLoad();
            _innerCache = null;
        }
    }
    
    // Cache Configs
    public void setMaxNfSize(long maxNfSize) { _innerCache.setMaxNfSize(maxNfSize); }
    /**
     * These accessors each forward directly to _innerCache with no added logic.
     */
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
     * Always passes true as the second argument to the cache's setAutoDump.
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
    public boolean extItemTimeExp(Long key, int expTime) { return _innerCache.extItemTimeExp(key, expTime); }
    
    /**
     * The *Cache reads forward to the cache's plain get, exist and multiGet calls, and the
     * getaLoad family below forwards to the cache's load variants; the two families are not mixed.
     */
    public TValue getCache(Long key) { return _innerCache.get(key); }
    /**
     * Always passes true as the second argument to the cache's exist.
     */
    public boolean existCache(Long key) { return _innerCache.exist(key, true); }
    public Map<Long, TValue> multiGetCache(List<Long> keys) { return _innerCache.multiGet(keys); }
    public Map<Long, TValue> multiGetCache(List<Long> _outFailKeys, List<Long> keys) { return _innerCache.multiGet(_outFailKeys, keys); }
    public List<Long> multiExistCache(List<Long> keys) { return _innerCache.multiExist(keys); }
    public List<Long> multiExistCache(List<Long> _outFailKeys, List<Long> keys) { return _innerCache.multiExist(_outFailKeys, keys); }
    
    public TValue getaLoad(Long key) { return _innerCache.getaLoad(key); }
    public TValue getaLoad(Long key, boolean reload) { return _innerCache.getaLoad(key, reload); }
    /**
     * The WithEC form returns a ValueResult carrying an error code instead of a bare TValue.
     */
    public ValueResult<TValue> getaLoadWithEC(Long key) { return _innerCache.getaLoadWithEC(key); }
    public ValueResult<TValue> getaLoadWithEC(Long key, boolean reload) { return _innerCache.getaLoadWithEC(key, reload); }
    
    public Map<Long, TValue> multiGetaLoad(List<Long> keys) { return _innerCache.multiGetaLoad(keys); }
    public Map<Long, TValue> multiGetaLoad(List<Long> _outFailKeys, List<Long> keys) { return _innerCache.multiGetaLoad(_outFailKeys, keys); }
    public Map<Long, TValue> multiGetaLoad(List<Long> _outFailKeys, List<Long> keys, boolean reload) { return _innerCache.multiGetaLoad(_outFailKeys, keys, reload); }
    /**
     * Callers pass their own _errorMap, which the cache call can fill with per-key error codes.
     */
    public MapDataResult<Long, TValue> multiGetaLoadWithEC(Map<Long, Integer> _errorMap, List<Long> keys) { return _innerCache.multiGetaLoadWithEC(_errorMap, keys); }
    public MapDataResult<Long, TValue> multiGetaLoadWithEC(Map<Long, Integer> _errorMap, List<Long> keys, boolean reload) { return _innerCache.multiGetaLoadWithEC(_errorMap, keys, reload); }
    
    public TValue getaLoadBg(Long key) { return _innerCache.getaLoadBg(key); }
    public Map<Long, TValue> multiGetaLoadBg(List<Long> keys) { return _innerCache.multiGetaLoadBg(keys); }
    public Map<Long, TValue> multiGetaLoadBg(List<Long> _outFailKeys, List<Long> keys) { return _innerCache.multiGetaLoadBg(_outFailKeys, keys); }
    public boolean loadBg(Long key) { return _innerCache.loadBg(key); }
    public boolean multiLoadBg(List<Long> keys) { return  _innerCache.multiLoadBg(keys); }
    
    /**
     * The Thrift PutPolicy is converted to the common PutPolicy that the cache takes.
     */
    public boolean putCache(Long key, TValue value, PutPolicy policy)
    {
        return _innerCache.put(key, value, com.quadeno.zing.common.PutPolicy.fromTPutPolicy(policy));
    }
    /**
     * Passes true and the given expSeconds so this entry gets its own expiry time.
     */
    public boolean putCache(Long key, TValue value, int expSeconds, PutPolicy policy)
    {
        return _innerCache.put(key, value, true, expSeconds, com.quadeno.zing.common.PutPolicy.fromTPutPolicy(policy));
    }
    public TValue popCache(Long key) { return _innerCache.pop(key); }
    public boolean removeCache(Long key) { return _innerCache.remove(key); }
    public boolean multiPutCache(Map<Long,TValue> dtMap, PutPolicy policy)
    {
        return _innerCache.multiPut(dtMap, com.quadeno.zing.common.PutPolicy.fromTPutPolicy(policy));
    }
    public boolean multiPutCache(List<Long> _outFailKeys, Map<Long,TValue> dtMap, PutPolicy policy)
    {
        return _innerCache.multiPut(_outFailKeys, dtMap, com.quadeno.zing.common.PutPolicy.fromTPutPolicy(policy));
    }
    public boolean multiRemoveCache(List<Long> keys) { return _innerCache.multiRemove(keys); }
    public boolean multiRemoveCache(List<Long> _outFailKeys, List<Long> keys) { return _innerCache.multiRemove(_outFailKeys, keys); }
    public Map<Long, TValue> multiPopCache(List<Long> keys) { return _innerCache.multiPop(keys); }
    public Map<Long, TValue> multiPopCache(List<Long> _outFailKeys, List<Long> keys) { return _innerCache.multiPop(_outFailKeys, keys); }
    
    public boolean dumpCache() { return _innerCache.dump(); }
    public boolean isCacheDumping() { return _innerCache.isDumping(); }
    public ZCacheBase.DumpingType getCacheDumpingType() { return _innerCache.getDumpingType();  }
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
    //</editor-fold>
    
    public int exist(Long key)
    {
        // Asks the remote store directly; the cache is not consulted.
        return _innerClient.exist(key);
    }
    
    //<editor-fold defaultstate="collapsed" desc="sync functions">
    public TMapErrorResult multiExist(List<Long> listKey)
    {
        // Batch existence check that also goes straight to the client and leaves the cache
        // untouched.
        return _innerClient.mmultiExist(listKey);
    }
    
    /**
     * Write then invalidate: on success the key's cached copy is dropped so a later cache read
     * cannot return the value held before the put; on failure the cache is left as it was.
     */
    public int syn_put(Long key, TValue tvalue, PutPolicy pp)
    {
        int ret = _innerClient.syn_put(key, tvalue, pp);
        if (ZErrorHelper.isSuccess(ret)) removeCache(key);
        return ret;
    }
    
    public int syn_remove(Long key)
    {
        int ret = _innerClient.syn_remove(key);
        if (ZErrorHelper.isSuccess(ret)) removeCache(key);
        return ret;
    }
    
    public int syn_swapKey(Long key1, Long key2, boolean swapNull)
    {
        // A swap changes both keys, so both cached copies are dropped.
        int ret = _innerClient.syn_swapKey(key1, key2, swapNull);
        if (ZErrorHelper.isSuccess(ret)) { removeCache(key1); removeCache(key2); }
        return ret;
    }
    
    public int syn_copyKey(Long key1, Long key2, PutPolicy policy, boolean remIfNull)
    {
        int ret = _innerClient.syn_copyKey(key1, key2, policy, remIfNull);
        // Besides success, a NOT_EXIST result with remIfNull set also drops key2's cached copy;
        // any other failure leaves the cache untouched. key1 is never removed here.
        if (ZErrorHelper.isSuccess(ret) || (remIfNull && ret == ZErrorHelper.mkFail(ECode.NOT_EXIST)))
            removeCache(key2);
        return ret;
    }
    
    public TMapErrorResult syn_multiPut(List<TData> listData, PutPolicy pp)
    {
        final TMapErrorResult ret = _innerClient.syn_mmultiPut(listData, pp);
        // The batch rule skips all invalidation when ret is null or its overall error counts as a
        // custom error. Otherwise every key without an entry in errorMap is treated as written and
        // dropped. Example: keys [1,2,3] with errorMap {2: code} remove 1 and 3 and keep 2 cached.
        if (ret != null && !ZErrorHelper.isCustomError(ret.error)) {
            for (TData data : listData) {
                if (ret.errorMap == null || !ret.errorMap.containsKey(data.first))
                    removeCache(data.first);
            }
        }
        return ret;
    }
    
    public TMapErrorResult syn_multiRemove(List<Long> listKey)
    {
        // Same per-key rule as syn_multiPut, applied to the listed keys.
        final TMapErrorResult ret = _innerClient.syn_mmultiRemove(listKey);
        if (ret != null && !ZErrorHelper.isCustomError(ret.error)) {
            for (Long key : listKey) {
                if (ret.errorMap == null || !ret.errorMap.containsKey(key))
                    removeCache(key);
            }
        }
        return ret;
    }
    
    public TMapErrorResult syn_multiSwapKey(List<TPairKey> listPairKey, boolean swapNull)
    {
        final TMapErrorResult ret = _innerClient.syn_mmultiSwapKey(listPairKey, swapNull);
        if (ret != null && !ZErrorHelper.isCustomError(ret.error)) {
            for (TPairKey pairKey : listPairKey) {
                // The errorMap is checked by the first key of each pair only, but both keys of a
                // pair that passes are dropped.
                if (ret.errorMap == null || !ret.errorMap.containsKey(pairKey.first)) {
                    removeCache(pairKey.first);
                    removeCache(pairKey.second);
                }
            }
        }
        return ret;
    }
    
    public TMapErrorResult syn_multiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull)
    {
        final TMapErrorResult ret = _innerClient.syn_mmultiCopyKey(listPairKey, policy, remIfNull);
        if (ret != null && !ZErrorHelper.isCustomError(ret.error)) {
            for (TPairKey pairKey : listPairKey) {
                // Short-circuiting means the second test runs only when errorMap is non-null and
                // has the destination key, so get never reads a null map. Example: with remIfNull
                // true and errorMap {k2: mkFail(NOT_EXIST)}, k2 is still removed; with any other
                // code it stays cached.
                if ((ret.errorMap == null || !ret.errorMap.containsKey(pairKey.second))
                    || (remIfNull && ret.errorMap.get(pairKey.second) == ZErrorHelper.mkFail(ECode.NOT_EXIST)))
                    removeCache(pairKey.second);
            }
        }
        return ret;
    }
    
    public int syn_setFields(Long key, TValue tvalue)
    {
        // Same success-then-drop pattern as syn_put.
        int ret = _innerClient.syn_setFields(key, tvalue);
        if (ZErrorHelper.isSuccess(ret)) removeCache(key);
        return ret;
    }
    
    public TMapErrorResult syn_multiSetFields(List<TData> listData)
    {
        // Keys are taken from each TData's first, with the same errorMap rule as syn_multiPut.
        final TMapErrorResult ret = _innerClient.syn_mmultiSetFields(listData);
        if (ret != null && !ZErrorHelper.isCustomError(ret.error)) {
            for (TData data : listData) {
                if (ret.errorMap == null || !ret.errorMap.containsKey(data.first))
                    removeCache(data.first);
            }
        }
        return ret;
    }
    
    public TMapErrorResult syn_multiSetSameFields(List<Long> listKey, TValue tvalue)
    {
        // One tvalue is applied to every listed key; keys absent from errorMap are dropped.
        final TMapErrorResult ret = _innerClient.syn_mmultiSetSameFields(listKey, tvalue);
        if (ret != null && !ZErrorHelper.isCustomError(ret.error)) {
            for (Long key : listKey) {
                if (ret.errorMap == null || !ret.errorMap.containsKey(key))
                    removeCache(key);
            }
        }
        return ret;
    }
    //</editor-fold>
    
    //<editor-fold defaultstate="collapsed" desc="async functions">
    public long put(Long key, TValue tvalue, PutPolicy pp)
    {
        // The asynchronous form returns a long, which is passed to isSuccess; on success the key
        // is dropped just as in the synchronous form.
        long retReq = _innerClient.put(key, tvalue, pp);
        if (ZErrorHelper.isSuccess(retReq)) removeCache(key);
        return retReq;
    }
    
    public long remove(Long key)
    {
        // Same success-then-drop pattern as put, keyed by the removed key.
        long retReq = _innerClient.remove(key);
        if (ZErrorHelper.isSuccess(retReq)) removeCache(key);
        return retReq;
    }
    
    public long swapKey(Long key1, Long key2, boolean swapNull)
    {
        // Both keys are dropped on success, as in the synchronous swap.
        long retReq = _innerClient.swapKey(key1, key2, swapNull);
        if (ZErrorHelper.isSuccess(retReq)) { removeCache(key1); removeCache(key2); }
        return retReq;
    }
    
    public long copyKey(Long key1, Long key2, PutPolicy policy, boolean remIfNull)
    {
        // Only a successful result drops key2; no NOT_EXIST case is checked in this form.
        long retReq = _innerClient.copyKey(key1, key2, policy, remIfNull);
        if (ZErrorHelper.isSuccess(retReq)) removeCache(key2);
        return retReq;
    }
    
    public long multiPut(List<TData> listData, PutPolicy pp)
    {
        // A long result carries no per-key errors, so on success every key in listData is dropped,
        // unlike the synchronous batch, which spares keys listed in errorMap.
        long retReq = _innerClient.mmultiPut(listData, pp);
        if (ZErrorHelper.isSuccess(retReq)) {
            for (TData data : listData)
                removeCache(data.first);
        }
        return retReq;
    }
    
    public long multiRemove(List<Long> listKey)
    {
        // Same all-or-nothing invalidation over listKey.
        long retReq = _innerClient.mmultiRemove(listKey);
        if (ZErrorHelper.isSuccess(retReq)) {
            for (Long key : listKey)
                removeCache(key);
        }
        return retReq;
    }
    
    public long multiSwapKey(List<TPairKey> listPairKey, boolean swapNull)
    {
        // On success both keys of every pair are dropped.
        long retReq = _innerClient.mmultiSwapKey(listPairKey, swapNull);
        if (ZErrorHelper.isSuccess(retReq)) {
            for (TPairKey pairKey : listPairKey) {
                removeCache(pairKey.first);
                removeCache(pairKey.second);
            }
        }
        return retReq;
    }
    
    public long multiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull)
    {
        // Only the second key of each pair is dropped; the first keys stay cached.
        long retReq = _innerClient.mmultiCopyKey(listPairKey, policy, remIfNull);
        if (ZErrorHelper.isSuccess(retReq)) {
            for (TPairKey pairKey : listPairKey)
                removeCache(pairKey.second);
        }
        return retReq;
    }
    
    public long setFields(Long key, TValue tvalue)
    {
        // Same success-then-drop pattern for a fields update.
        long retReq = _innerClient.setFields(key, tvalue);
        if (ZErrorHelper.isSuccess(retReq)) removeCache(key);
        return retReq;
    }
    
    public long multiSetFields(List<TData> listData)
    {
        // All keys named in listData are dropped when the request reports success.
        long retReq = _innerClient.mmultiSetFields(listData);
        if (ZErrorHelper.isSuccess(retReq)) {
            for (TData data : listData)
                removeCache(data.first);
        }
        return retReq;
    }
    
    public long multiSetSameFields(List<Long> listKey, TValue tvalue)
    {
        // The shared tvalue goes to every key, and every key in listKey is dropped on success.
        long retReq = _innerClient.mmultiSetSameFields(listKey, tvalue);
        if (ZErrorHelper.isSuccess(retReq)) {
            for (Long key : listKey)
                removeCache(key);
        }
        return retReq;
    }
    //</editor-fold>
    
    //<editor-fold defaultstate="collapsed" desc="one-way functions">
    public int ow_put(Long key, TValue tvalue, PutPolicy pp)
    {
        // The one-way form returns an int that is checked with isSuccess the same way; on success
        // the key is dropped.
        int ret = _innerClient.ow_put(key, tvalue, pp);
        if (ZErrorHelper.isSuccess(ret)) removeCache(key);
        return ret;
    }
    
    public int ow_remove(Long key)
    {
        // Same success-then-drop pattern as ow_put.
        int ret = _innerClient.ow_remove(key);
        if (ZErrorHelper.isSuccess(ret)) removeCache(key);
        return ret;
    }
    
    public int ow_swapKey(Long key1, Long key2, boolean swapNull)
    {
        // Both keys are dropped after a successful one-way swap.
        int ret = _innerClient.ow_swapKey(key1, key2, swapNull);
        if (ZErrorHelper.isSuccess(ret)) { removeCache(key1); removeCache(key2); }
        return ret;
    }
    
    public int ow_copyKey(Long key1, Long key2, PutPolicy policy, boolean remIfNull)
    {
        // As in the asynchronous form, only success drops key2.
        int ret = _innerClient.ow_copyKey(key1, key2, policy, remIfNull);
        if (ZErrorHelper.isSuccess(ret)) removeCache(key2);
        return ret;
    }
    
    public int ow_multiPut(List<TData> listData, PutPolicy pp)
    {
        // One-way batches have no error map either, so every key is dropped on success.
        int ret = _innerClient.ow_mmultiPut(listData, pp);
        if (ZErrorHelper.isSuccess(ret)) {
            for (TData data : listData)
                removeCache(data.first);
        }
        return ret;
    }
    
    public int ow_multiRemove(List<Long> listKey)
    {
        // Each key in listKey is dropped on success.
        int ret = _innerClient.ow_mmultiRemove(listKey);
        if (ZErrorHelper.isSuccess(ret)) {
            for (Long key : listKey)
                removeCache(key);
        }
        return ret;
    }
    
    public int ow_multiSwapKey(List<TPairKey> listPairKey, boolean swapNull)
    {
        // Both keys of every pair are dropped on success.
        int ret = _innerClient.ow_mmultiSwapKey(listPairKey, swapNull);
        if (ZErrorHelper.isSuccess(ret)) {
            for (TPairKey pairKey : listPairKey) {
                removeCache(pairKey.first);
                removeCache(pairKey.second);
            }
        }
        return ret;
    }
    
    public int ow_multiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull)
    {
        // Only the second key of each pair is dropped.
        int ret = _innerClient.ow_mmultiCopyKey(listPairKey, policy, remIfNull);
        if (ZErrorHelper.isSuccess(ret)) {
            for (TPairKey pairKey : listPairKey)
                removeCache(pairKey.second);
        }
        return ret;
    }
    
    public int ow_setFields(Long key, TValue tvalue)
    {
        // Same success-then-drop pattern for a one-way fields update.
        int ret = _innerClient.ow_setFields(key, tvalue);
        if (ZErrorHelper.isSuccess(ret)) removeCache(key);
        return ret;
    }
    
    public int ow_multiSetFields(List<TData> listData)
    {
        // Every key named in listData is dropped on success.
        int ret = _innerClient.ow_mmultiSetFields(listData);
        if (ZErrorHelper.isSuccess(ret)) {
            for (TData data : listData)
                removeCache(data.first);
        }
        return ret;
    }
    
    public int ow_multiSetSameFields(List<Long> listKey, TValue tvalue)
    {
        // Every key in listKey is dropped on success; tvalue itself never enters the cache.
        int ret = _innerClient.ow_mmultiSetSameFields(listKey, tvalue);
        if (ZErrorHelper.isSuccess(ret)) {
            for (Long key : listKey)
                removeCache(key);
        }
        return ret;
    }
    //</editor-fold>
}
