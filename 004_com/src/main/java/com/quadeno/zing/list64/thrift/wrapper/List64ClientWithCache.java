/*
 * Puts a local ZiCache of TValue keyed by Long in front of a List64Client, and registers with that
 * cache two load callbacks that read single keys or batches from the same client. The constructor
 * builds the client first and the cache second, because both callbacks hold the client. Cache
 * tuning, statistics, dump, archive and restore calls go straight to the cache, while exist and
 * multiExist go straight to the client. Every write method sends the change to the client first
 * and then evicts the affected keys from the cache instead of storing the new value. Which keys
 * are evicted depends on the result type: int or long codes evict only on success, while
 * TMapErrorResult batches consult the per-key errorMap.
 */
package com.quadeno.zing.list64.thrift.wrapper;

import com.quadeno.zing.common.CompressMed;
import com.quadeno.zing.common.IZStructor;
import com.quadeno.zing.common.ZErrorHelper;
import com.quadeno.zing.common.ZPair;
import com.quadeno.zing.common.ZRef;
import com.quadeno.zing.common.ZUtil;
import com.quadeno.zing.jni.zicache.ZCacheBase;
import com.quadeno.zing.jni.zicache.ZiCache;
import com.quadeno.zing.list64.thrift.FindMed;
import com.quadeno.zing.list64.thrift.PutEntryOption;
import com.quadeno.zing.list64.thrift.SortDir;
import com.quadeno.zing.list64.thrift.TData;
import com.quadeno.zing.list64.thrift.TEntryResult;
import com.quadeno.zing.list64.thrift.TKeyEntry;
import com.quadeno.zing.list64.thrift.TMapDataResult;
import com.quadeno.zing.list64.thrift.TMapErrorResult;
import com.quadeno.zing.list64.thrift.TPairKey;
import com.quadeno.zing.list64.thrift.TValue;
import com.quadeno.zing.list64.thrift.TValueResult;
import com.quadeno.zing.logger.ZLogger;
import com.quadeno.zing.storage.MapDataResult;
import com.quadeno.zing.storage.ValueResult;
import com.quadeno.zing.zcommon.thrift.ECode;
import com.quadeno.zing.zcommon.thrift.PutPolicy;

import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * One instance owns one client and one cache, both created under the same name; every cache
 * delegate below assumes initCache has already run, which the constructor ensures.
 */
public class List64ClientWithCache {
    /**
     * Also handed to doInitZiCache, so the cache logs through this class's logger.
     */
    private static final Logger _Logger = ZLogger.getLogger(List64ClientWithCache.class);
    
    /**
     * Given to the cache as the value structor; each ctor call returns a new, empty TValue.
     */
    public static class TValueStructor implements IZStructor<TValue> {
        @Override public TValue ctor() {
            return new TValue();
        }
    }
    /**
     * Single-key loader: asks the client for one key and converts the thrift TValueResult into the
     * ValueResult shape the cache expects.
     */
    public static class TValueLoadCb implements ZCacheBase.ILoadCallback<Long, TValue> {
        private final List64Client _client;

        public TValueLoadCb(List64Client dalClient) {
            _client = dalClient;
            // Checked only when the JVM runs with assertions enabled.
            assert _client != null;
        }
        
        @Override public ValueResult<TValue> perform(ZCacheBase.LoadWorker<Long, TValue> sender, Long key) {
            TValueResult vr = _client.get(key);
            // An unset value field becomes null, so the cache sees no value, while the error code
            // is passed through unchanged.
            return ValueResult.ctor(vr.isSetValue() ? vr.value : null,
                    vr.error);
        }
    }
    /**
     * Batch loader: fetches a list of keys in one client call and converts the thrift
     * TMapDataResult into a MapDataResult.
     */
    public static class TValueMultiLoadCb implements ZCacheBase.IMultiLoadCallback<Long, TValue> {
        private final List64Client _client;

        public TValueMultiLoadCb(List64Client dalClient) {
            _client = dalClient;
            assert _client != null;
        }

        /**
         * _errorMap is the caller's per-key error sink and may be null; keys is the batch the
         * cache wants loaded.
         */
        @Override public MapDataResult<Long, TValue> perform(ZCacheBase.LoadWorker<Long, TValue> sender, Map<Long, Integer> _errorMap, List<Long> keys) {
            TMapDataResult mdr = _client.mmultiGet(keys);
            // Per-key codes are merged only when the caller supplied a map and the client reported
            // at least one; e.g. keys [1, 2] with client errorMap {2: code} adds key 2's code to
            // _errorMap, leaving key 1 to the data map.
            if (_errorMap != null && mdr.errorMap != null && !mdr.errorMap.isEmpty())
                _errorMap.putAll(mdr.errorMap);
            // An unset dataMap is passed on as null, with the overall error code alongside.
            return MapDataResult.ctor(mdr.isSetDataMap() ? mdr.dataMap : null, mdr.error);
        }
    }
    
    
    //---------- mem fields ----------
    protected final String _name;
    /**
     * Created once by initClient and shared with both load callbacks.
     */
    protected List64Client _innerClient;
    /**
     * Set by initCache; uninitCache stops its load threads and sets it to null.
     */
    protected ZiCache<Long, TValue> _innerCache;
    /**
     * Key and value structors passed to doInitZiCache so the cache can build Long keys and TValue
     * instances itself.
     */
    protected final IZStructor<Long> _keyStructor = new IZStructor.LongStructor();
    protected final IZStructor<TValue> _valueStructor = new TValueStructor();
    
    /**
     * initClient must run before initCache: the load callbacks capture _innerClient, and initCache
     * asserts it is non-null.
     */
    public List64ClientWithCache(String name) {
        _name = name;
        initClient();
        initCache();
    }
    
    public String getName() { return _name; }
    public List64Client getInnerClient() { return _innerClient; }

    //---------- private methods ----------------
    private void initClient() {
        // The client uses the same name as the cache.
        _innerClient = new List64Client(_name);
    }
    
    private void initCache() {
        // Guards the ordering rule from the constructor.
        assert _innerClient != null;
        // Releases any earlier cache first, so re-initialising never leaves an old cache's load
        // threads running.
        uninitCache();
        //init _innerCache
        _innerCache = ZUtil.doInitZiCache(
                List64ClientWithCache.class,
                _name,
                _keyStructor,
                _valueStructor, 
                "list64",
                new TValueLoadCb(_innerClient), 
                new TValueMultiLoadCb(_innerClient),
                _Logger);
    }
    
    /**
     * Does nothing when no cache exists; otherwise stops the load threads before dropping the
     * reference.
     */
    private void uninitCache() {
        if (_innerCache != null) {
            _innerCache.stopThreadsLoad();
            _innerCache = null;
        }
    }
    /**
     * Tuning, size and statistics accessors are pure delegations; all of this state lives in
     * _innerCache, not in this wrapper.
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
     * Always passes true as the second argument of the cache's setAutoDump.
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
    
    /**
     * Size of cache
     */
    public long size() { return _innerCache.size(); }
    /**
     * Get expTime of one entry
     */
    public int getItemTimeExp(Long key) { return _innerCache.getItemTimeExp(key); }
    /**
     * Change exp time of specific entry
     */
    public boolean extItemTimeExp(Long key, int expSeconds) { return _innerCache.extItemTimeExp(key, expSeconds); }
    /**
     * Reads only the cache; no call here reaches _innerClient.
     */
    public TValue getCache(Long key) { return _innerCache.get(key); }
    /**
     * Passes true as the second argument of the cache's exist.
     */
    public boolean existCache(Long key) { return _innerCache.exist(key, true); }
    public Map<Long, TValue> multiGetCache(List<Long> keys) { return _innerCache.multiGet(keys); }
    /**
     * The _outFailKeys overloads hand the caller's list through to the matching cache call
     * unchanged.
     */
    public Map<Long, TValue> multiGetCache(List<Long> _outFailKeys, List<Long> keys) { 
        return _innerCache.multiGet(_outFailKeys, keys);
    }
    public List<Long> multiExistCache(List<Long> keys) { return _innerCache.multiExist(keys); }
    public List<Long> multiExistCache(List<Long> _outFailKeys, List<Long> keys) { 
        return _innerCache.multiExist(_outFailKeys, keys);
    }
    /**
     * Unlike getCache, these call the cache's loading variants, which have the two callbacks from
     * initCache registered; the reload flag is passed as given.
     */
    public TValue getaLoad(Long key) { return _innerCache.getaLoad(key); }
    public TValue getaLoad(Long key, boolean reload) { return _innerCache.getaLoad(key, reload); }
    public ValueResult<TValue> getaLoadWithEC(Long key) { return _innerCache.getaLoadWithEC(key); }
    public ValueResult<TValue> getaLoadWithEC(Long key, boolean reload) { return _innerCache.getaLoadWithEC(key, reload); }
    public Map<Long, TValue> multiGetaLoad(List<Long> keys) { return _innerCache.multiGetaLoad(keys); }
    public Map<Long, TValue> multiGetaLoad(List<Long> _outFailKeys, List<Long> keys) { 
        return _innerCache.multiGetaLoad(_outFailKeys, keys);
    }
    public Map<Long, TValue> multiGetaLoad(List<Long> _outFailKeys, List<Long> keys, boolean reload) { 
        return _innerCache.multiGetaLoad(_outFailKeys, keys, reload);
    }
    /**
     * The caller's _errorMap reaches the cache call, and from there can reach
     * TValueMultiLoadCb.perform, which merges the client's per-key codes into it.
     */
    public MapDataResult<Long, TValue> multiGetaLoadWithEC(Map<Long, Integer> _errorMap, List<Long> keys) { 
        return _innerCache.multiGetaLoadWithEC(_errorMap, keys);
    }
    public MapDataResult<Long, TValue> multiGetaLoadWithEC(Map<Long, Integer> _errorMap, List<Long> keys, boolean reload) { 
        return _innerCache.multiGetaLoadWithEC(_errorMap, keys, reload);
    }
    /**
     * Background variants, delegated as is.
     */
    public TValue getaLoadBg(Long key) { return _innerCache.getaLoadBg(key); }
    public Map<Long, TValue> multiGetaLoadBg(List<Long> keys) { return _innerCache.multiGetaLoadBg(keys); }
    public Map<Long, TValue> multiGetaLoadBg(List<Long> _outFailKeys, List<Long> keys) { 
        return _innerCache.multiGetaLoadBg(_outFailKeys, keys);
    }
    public boolean loadBg(Long key) { return _innerCache.loadBg(key); }
    public boolean multiLoadBg(List<Long> keys) { return _innerCache.multiLoadBg(keys); }
    /**
     * Writes only into the cache; the store behind _innerClient is not touched. The thrift
     * PutPolicy is converted with fromTPutPolicy first.
     */
    public boolean putCache(Long key, TValue value, PutPolicy policy) { 
        return _innerCache.put(key, value, com.quadeno.zing.common.PutPolicy.fromTPutPolicy(policy));
    }
    public boolean putCache(Long key, TValue value, int expSeconds, PutPolicy policy) { 
        // Passes true and the per-entry expSeconds along with the converted policy.
        return _innerCache.put(key, value, true, expSeconds, com.quadeno.zing.common.PutPolicy.fromTPutPolicy(policy));
    }
    public TValue popCache(Long key) { return _innerCache.pop(key); }
    /**
     * removeCache is also the eviction step that every write method further down runs after a
     * successful store write.
     */
    public boolean removeCache(Long key) { return _innerCache.remove(key); }
    public boolean multiPutCache(Map<Long, TValue> dtMap, PutPolicy policy) { 
        return _innerCache.multiPut(dtMap, com.quadeno.zing.common.PutPolicy.fromTPutPolicy(policy));
    }
    public boolean multiPutCache(List<Long> _outFailKeys, Map<Long, TValue> dtMap, PutPolicy policy) { 
        return _innerCache.multiPut(_outFailKeys, dtMap, com.quadeno.zing.common.PutPolicy.fromTPutPolicy(policy));
    }
    public boolean multiRemoveCache(List<Long> keys) { return _innerCache.multiRemove(keys); }
    public boolean multiRemoveCache(List<Long> _outFailKeys, List<Long> keys) { 
        return _innerCache.multiRemove(_outFailKeys, keys);
    }
    public Map<Long, TValue> multiPopCache(List<Long> keys) { return _innerCache.multiPop(keys); }
    public Map<Long, TValue> multiPopCache(List<Long> _outFailKeys, List<Long> keys) { 
        return _innerCache.multiPop(_outFailKeys, keys);
    }
    /**
     * Dump, archive and restore operations act on the cache's persisted copy and are delegated
     * unchanged.
     */
    public boolean dumpCache() { return _innerCache.dump(); }
    public boolean isCacheDumping() { return _innerCache.isDumping(); }
    public ZCacheBase.DumpingType getCacheDumpingType() { return _innerCache.getDumpingType(); }
    public float getCacheDumpProgressPercent() { return _innerCache.getDumpProgressPercent(); }
    public boolean isNearLastDumpCache() { return _innerCache.isNearLastDump(); }
    public long getCacheLastDumpTime() { return _innerCache.getLastDumpTime(); }
    public boolean isCacheNameDuplicated() { return _innerCache.isCacheNameDuplicated(); }
    public boolean archiveCache() { return _innerCache.archive(); }
    /**
     * The ZRef overloads pass the caller's reference through to the cache call.
     */
    public boolean archiveCache(ZRef<String> archiveDirRet) { return _innerCache.archive(archiveDirRet); }
    public boolean unarchiveCache() { return _innerCache.unarchive(); }
    public boolean unarchiveCache(ZRef<String> cacheDirRet) { return _innerCache.unarchive(cacheDirRet); }
    public boolean restoreCache() { return _innerCache.restore(); }
    public boolean isRestoringCache() { return _innerCache.isRestoring(); }
    public boolean isRestoringCache(ZPair<ZCacheBase.RestoredType, String> info) { return _innerCache.isRestoring(info); }
    
    //---------- public methods ----------------
    public int exist(Long key) {
        // Asks the store directly; the cache is neither read nor filled.
        return _innerClient.exist(key);
    }
    
    public TMapErrorResult multiExist(List<Long> listKey) {
        // Batch existence check, likewise bypassing the cache.
        return _innerClient.mmultiExist(listKey);
    }
    
    
    /**
     * syn_ methods return int codes; on success the key is evicted rather than overwritten, so the
     * next loading read fetches the stored value.
     */
    public int syn_put(Long key, TValue tvalue, PutPolicy pp) {
        int ret = _innerClient.syn_put(key, tvalue,pp);
        if (ZErrorHelper.isSuccess(ret))
            removeCache(key);
        return ret;
    }
    
    public int syn_remove(Long key) {
        int ret = _innerClient.syn_remove(key);
        if (ZErrorHelper.isSuccess(ret))
            removeCache(key);
        return ret;
    }
    
    /**
     * A swap changes both keys, so both are evicted.
     */
    public int syn_swapKey(Long key1, Long key2, boolean swapNull) {
        int ret = _innerClient.syn_swapKey(key1, key2, swapNull);
        if (ZErrorHelper.isSuccess(ret)) {
            removeCache(key1);
            removeCache(key2);
        }
        return ret;
    }
    
    public int syn_copyKey(Long key1, Long key2, PutPolicy policy, boolean remIfNull) {
        int ret = _innerClient.syn_copyKey(key1, key2, policy, remIfNull);
        // Evicts key2 on success and also when remIfNull is set and the call fails with NOT_EXIST;
        // any other failure leaves the cache alone.
        if (ZErrorHelper.isSuccess(ret) || (remIfNull && ret == ZErrorHelper.mkFail(ECode.NOT_EXIST)))
            removeCache(key2);
        return ret;
    }
    
    /**
     * Evicts the key of each TData whose key is absent from errorMap; e.g. keys 1, 2, 3 with
     * errorMap {2: code} evict 1 and 3.
     */
    public TMapErrorResult syn_multiPut(List<TData> listData, PutPolicy pp) {
        TMapErrorResult ret = _innerClient.syn_mmultiPut(listData, pp);
        // A null result or a custom overall error skips eviction entirely.
        if (ret == null || ZErrorHelper.isCustomError(ret.error))
            return ret;
        for (TData data : listData) {
            if (ret.errorMap != null && ret.errorMap.containsKey(data.first))
                continue;
            removeCache(data.first);
        }
        return ret;
    }
    
    public TMapErrorResult syn_multiRemove(List<Long> listKey) {
        TMapErrorResult ret = _innerClient.syn_mmultiRemove(listKey);
        if (ret == null || ZErrorHelper.isCustomError(ret.error))
            return ret;
        for (Long key : listKey) {
            if (ret.errorMap != null && ret.errorMap.containsKey(key))
                continue;
            removeCache(key);
        }
        return ret;
    }
    
    /**
     * Same per-key rule as syn_multiPut, applied to pairs.
     */
    public TMapErrorResult syn_multiSwapKey(List<TPairKey> listPairKey, boolean swapNull) {
        TMapErrorResult ret = _innerClient.syn_mmultiSwapKey(listPairKey, swapNull);
        if (ret == null || ZErrorHelper.isCustomError(ret.error))
            return ret;
        for (TPairKey pairKey : listPairKey) {
            // Only the first key of a pair is looked up in errorMap; when it is absent both keys
            // of the pair are evicted.
            if (ret.errorMap != null && ret.errorMap.containsKey(pairKey.first))
                continue;
            removeCache(pairKey.first);
            removeCache(pairKey.second);
        }
        return ret;
    }
    
    /**
     * Only the destination key (second) of each pair can be evicted, mirroring syn_copyKey.
     */
    public TMapErrorResult syn_multiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull) {
        TMapErrorResult ret = _innerClient.syn_mmultiCopyKey(listPairKey, policy, remIfNull);
        if (ret == null || ZErrorHelper.isCustomError(ret.error))
            return ret;
        for (TPairKey pairKey : listPairKey) {
            // A pair whose second key has an error is skipped, unless remIfNull is set and that
            // error equals the NOT_EXIST failure code; e.g. with remIfNull, errorMap {7: NOT_EXIST
            // fail} still evicts 7, while any other code for 7 skips it.
            if (ret.errorMap != null && ret.errorMap.containsKey(pairKey.second)) {
                if (remIfNull) {
                    if (ret.errorMap.get(pairKey.second) != ZErrorHelper.mkFail(ECode.NOT_EXIST))
                        continue;
                } else
                    continue;
            }
            removeCache(pairKey.second);
        }
        return ret;
    }
    
    /**
     * Long-result variants follow the same evict-on-success pattern as the syn_ ones.
     */
    public long put(Long key, TValue tvalue, PutPolicy pp) {
        long ret = _innerClient.put(key, tvalue, pp);
        if (ZErrorHelper.isSuccess(ret))
            removeCache(key);
        return ret;
    }
    
    public long remove(Long key) {
        long ret = _innerClient.remove(key);
        if (ZErrorHelper.isSuccess(ret))
            removeCache(key);
        return ret;
    }
    
    public long swapKey(Long key1, Long key2, boolean swapNull) {
        long ret = _innerClient.swapKey(key1, key2, swapNull);
        if (ZErrorHelper.isSuccess(ret)) {
            removeCache(key1);
            removeCache(key2);
        }
        return ret;
    }
    
    /**
     * Evicts key2 only on success; there is no NOT_EXIST exception here, unlike syn_copyKey.
     */
    public long copyKey(Long key1, Long key2, PutPolicy policy, boolean remIfNull) {
        long ret = _innerClient.copyKey(key1, key2, policy, remIfNull);
        if (ZErrorHelper.isSuccess(ret))
            removeCache(key2);
        return ret;
    }
    
    /**
     * Long-result batches have no per-key errors, so eviction is all or nothing: a non-success
     * code evicts no key at all.
     */
    public long multiPut(List<TData> listData, PutPolicy pp) {
        long ret = _innerClient.mmultiPut(listData, pp);
        if (!ZErrorHelper.isSuccess(ret))
            return ret;
        for (TData data : listData) {
            removeCache(data.first);
        }
        return ret;
    }
    
    public long multiRemove(List<Long> listKey) {
        long ret = _innerClient.mmultiRemove(listKey);
        if (!ZErrorHelper.isSuccess(ret))
            return ret;
        for (Long key : listKey) {
            removeCache(key);
        }
        return ret;
    }
    
    /**
     * Both keys of every pair are evicted once the whole call succeeds.
     */
    public long multiSwapKey(List<TPairKey> listPairKey, boolean swapNull) {
        long ret = _innerClient.mmultiSwapKey(listPairKey, swapNull);
        if (!ZErrorHelper.isSuccess(ret))
            return ret;
        for (TPairKey pairKey : listPairKey) {
            removeCache(pairKey.first);
            removeCache(pairKey.second);
        }
        return ret;
    }
    
    /**
     * Only the destination key of each pair is evicted.
     */
    public long multiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull) {
        long ret = _innerClient.mmultiCopyKey(listPairKey, policy, remIfNull);
        if (!ZErrorHelper.isSuccess(ret))
            return ret;
        for (TPairKey pairKey : listPairKey) {
            removeCache(pairKey.second);
        }
        return ret;
    }
    
    /**
     * ow_ variants return int codes and use the same evict-on-success pattern.
     */
    public int ow_put(Long key, TValue tvalue, PutPolicy pp) {
        int ret = _innerClient.ow_put(key, tvalue, pp);
        if (ZErrorHelper.isSuccess(ret))
            removeCache(key);
        return ret;
    }
    
    public int ow_remove(Long key) {
        int ret = _innerClient.ow_remove(key);
        if (ZErrorHelper.isSuccess(ret))
            removeCache(key);
        return ret;
    }
    
    public int ow_swapKey(Long key1, Long key2, boolean swapNull) {
        int ret = _innerClient.ow_swapKey(key1, key2, swapNull);
        if (ZErrorHelper.isSuccess(ret)) {
            removeCache(key1);
            removeCache(key2);
        }
        return ret;
    }
    
    public int ow_copyKey(Long key1, Long key2, PutPolicy policy, boolean remIfNull) {
        int ret = _innerClient.ow_copyKey(key1, key2, policy, remIfNull);
        if (ZErrorHelper.isSuccess(ret))
            removeCache(key2);
        return ret;
    }
    
    /**
     * As with the long batches, any non-success code evicts nothing.
     */
    public int ow_multiPut(List<TData> listData, PutPolicy pp) {
        int ret = _innerClient.ow_mmultiPut(listData, pp);
        if (!ZErrorHelper.isSuccess(ret))
            return ret;
        for (TData data : listData) {
            removeCache(data.first);
        }
        return ret;
    }
    
    public int ow_multiRemove(List<Long> listKey) {
        int ret = _innerClient.ow_mmultiRemove(listKey);
        if (!ZErrorHelper.isSuccess(ret))
            return ret;
        for (Long key : listKey) {
            removeCache(key);
        }
        return ret;
    }
    
    public int ow_multiSwapKey(List<TPairKey> listPairKey, boolean swapNull) {
        int ret = _innerClient.ow_mmultiSwapKey(listPairKey, swapNull);
        if (!ZErrorHelper.isSuccess(ret))
            return ret;
        for (TPairKey pairKey : listPairKey) {
            removeCache(pairKey.first);
            removeCache(pairKey.second);
        }
        return ret;
    }
    
    public int ow_multiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull) {
        int ret = _innerClient.ow_mmultiCopyKey(listPairKey, policy, remIfNull);
        if (!ZErrorHelper.isSuccess(ret))
            return ret;
        for (TPairKey pairKey : listPairKey) {
            removeCache(pairKey.second);
        }
        return ret;
    }
    
    
    /**
     * Entry operations change the list stored under key, so the whole cached TValue for that key
     * is evicted.
     */
    public int ow_putEntry(Long key, Long entry, PutEntryOption option) {
        int ret = _innerClient.ow_putEntry(key, entry, option);
        if (ZErrorHelper.isSuccess(ret))
            removeCache(key);
        return ret;
    }
    
    /**
     * Each TKeyEntry names its list by key; a key listed twice is simply evicted twice.
     */
    public int ow_multiPutEntry(List<TKeyEntry> listKeyEntry, PutEntryOption option) {
        int ret = _innerClient.ow_mmultiPutEntry(listKeyEntry, option);
        if (!ZErrorHelper.isSuccess(ret))
            return ret;
        for (TKeyEntry keyEntry : listKeyEntry) {
            removeCache(keyEntry.key);
        }
        return ret;
    }
    
    public int ow_removeEntry(Long key, Long entry, FindMed medFind) {
        int ret = _innerClient.ow_removeEntry(key, entry, medFind);
        if (ZErrorHelper.isSuccess(ret))
            removeCache(key);
        return ret;
    }
    
    public int ow_multiRemoveEntry(List<TKeyEntry> listKeyEntry, FindMed medFind) {
        int ret = _innerClient.ow_mmultiRemoveEntry(listKeyEntry, medFind);
        if (!ZErrorHelper.isSuccess(ret))
            return ret;
        for (TKeyEntry keyEntry : listKeyEntry) {
            removeCache(keyEntry.key);
        }
        return ret;
    }
    
    /**
     * Sorting rewrites the stored order, so the cached copy is evicted.
     */
    public int ow_sort(Long key, SortDir sortDir) {
        int ret = _innerClient.ow_sort(key, sortDir);
        if (ZErrorHelper.isSuccess(ret))
            removeCache(key);
        return ret;
    }
    
    public int ow_multiSort(List<Long> keys, SortDir sortDir) {
        int ret = _innerClient.ow_mmultiSort(keys, sortDir);
        if (!ZErrorHelper.isSuccess(ret))
            return ret;
        for (Long akey : keys) {
            removeCache(akey);
        }
        return ret;
    }
    
    /**
     * Positional insert or update, handled like any other entry change.
     */
    public int ow_putEntryAt(Long key, Long entry, int pos, boolean isUpdate) {
        int ret = _innerClient.ow_putEntryAt(key, entry, pos, isUpdate);
        if (ZErrorHelper.isSuccess(ret))
            removeCache(key);
        return ret;
    }
    
    public int ow_removeEntryAt(Long key, int pos) {
        int ret = _innerClient.ow_removeEntryAt(key, pos);
        if (ZErrorHelper.isSuccess(ret))
            removeCache(key);
        return ret;
    }
    
    /**
     * Long-result entry operations, same eviction rule as their ow_ counterparts.
     */
    public long putEntry(Long key, Long entry, PutEntryOption option) {
        long ret = _innerClient.putEntry(key, entry, option);
        if (ZErrorHelper.isSuccess(ret))
            removeCache(key);
        return ret;
    }
    
    public long multiPutEntry(List<TKeyEntry> listKeyEntry, PutEntryOption option) {
        long ret = _innerClient.mmultiPutEntry(listKeyEntry, option);
        if (!ZErrorHelper.isSuccess(ret))
            return ret;
        for (TKeyEntry keyEntry : listKeyEntry) {
            removeCache(keyEntry.key);
        }
        return ret;
    }
    
    public long removeEntry(Long key, Long entry, FindMed medFind) {
        long ret = _innerClient.removeEntry(key, entry, medFind);
        if (ZErrorHelper.isSuccess(ret))
            removeCache(key);
        return ret;
    }
    
    public long multiRemoveEntry(List<TKeyEntry> listKeyEntry, FindMed medFind) {
        long ret = _innerClient.mmultiRemoveEntry(listKeyEntry, medFind);
        if (!ZErrorHelper.isSuccess(ret))
            return ret;
        for (TKeyEntry keyEntry : listKeyEntry) {
            removeCache(keyEntry.key);
        }
        return ret;
    }
    
    public long sort(Long key, SortDir sortDir) {
        long ret = _innerClient.sort(key, sortDir);
        if (ZErrorHelper.isSuccess(ret))
            removeCache(key);
        return ret;
    }
    
    public long multiSort(List<Long> keys, SortDir sortDir) {
        long ret = _innerClient.mmultiSort(keys, sortDir);
        if (!ZErrorHelper.isSuccess(ret))
            return ret;
        for (Long akey : keys) {
            removeCache(akey);
        }
        return ret;
    }
    
    public long putEntryAt(Long key, Long entry, int pos, boolean isUpdate) {
        long ret = _innerClient.putEntryAt(key, entry, pos, isUpdate);
        if (ZErrorHelper.isSuccess(ret))
            removeCache(key);
        return ret;
    }
    
    public long removeEntryAt(Long key, int pos) {
        long ret = _innerClient.removeEntryAt(key, pos);
        if (ZErrorHelper.isSuccess(ret))
            removeCache(key);
        return ret;
    }
    
    /**
     * syn_ entry operations with int codes evict on success.
     */
    public int syn_putEntry(Long key, Long entry, PutEntryOption option) {
        int ret = _innerClient.syn_putEntry(key, entry, option);
        if (ZErrorHelper.isSuccess(ret))
            removeCache(key);
        return ret;
    }
    
    public TMapErrorResult syn_multiPutEntry(List<TKeyEntry> listKeyEntry, PutEntryOption option) {
        TMapErrorResult ret = _innerClient.syn_mmultiPutEntry(listKeyEntry, option);
        // Unlike syn_multiPut, this evicts unless the overall error is a custom error, and then
        // evicts every key, even ones listed in errorMap. A null result here throws.
        if (ZErrorHelper.isCustomError(ret.error))
            return ret;
        for (TKeyEntry keyEntry : listKeyEntry) {
            removeCache(keyEntry.key);
        }
        return ret;
    }
    
    public int syn_removeEntry(Long key, Long entry, FindMed medFind) {
        int ret = _innerClient.syn_removeEntry(key, entry, medFind);
        if (ZErrorHelper.isSuccess(ret))
            removeCache(key);
        return ret;
    }
    
    /**
     * Follows the same custom-error-only rule as syn_multiPutEntry above, ignoring errorMap.
     */
    public TMapErrorResult syn_multiRemoveEntry(List<TKeyEntry> listKeyEntry, FindMed medFind) {
        TMapErrorResult ret = _innerClient.syn_mmultiRemoveEntry(listKeyEntry, medFind);
        if (ZErrorHelper.isCustomError(ret.error))
            return ret;
        for (TKeyEntry keyEntry : listKeyEntry) {
            removeCache(keyEntry.key);
        }
        return ret;
    }
    
    public int syn_sort(Long key, SortDir sortDir) {
        int ret = _innerClient.syn_sort(key, sortDir);
        if (ZErrorHelper.isSuccess(ret))
            removeCache(key);
        return ret;
    }
    
    /**
     * Same rule again: unless the overall error is custom, every key in keys is evicted.
     */
    public TMapErrorResult syn_multiSort(List<Long> keys, SortDir sortDir) {
        TMapErrorResult ret = _innerClient.syn_mmultiSort(keys, sortDir);
        if (ZErrorHelper.isCustomError(ret.error))
            return ret;
        for (Long akey : keys) {
            removeCache(akey);
        }
        return ret;
    }
    
    public int syn_putEntryAt(Long key, Long entry, int pos, boolean isUpdate) {
        int ret = _innerClient.syn_putEntryAt(key, entry, pos, isUpdate);
        if (ZErrorHelper.isSuccess(ret))
            removeCache(key);
        return ret;
    }
    
    public int syn_removeEntryAt(Long key, int pos) {
        int ret = _innerClient.syn_removeEntryAt(key, pos);
        if (ZErrorHelper.isSuccess(ret))
            removeCache(key);
        return ret;
    }
    
    /**
     * The pop result carries its code in the error field; only when that is a success is the key
     * evicted.
     */
    public TEntryResult syn_popEntryAt(Long key, int pos) {
        TEntryResult ret = _innerClient.syn_popEntryAt(key, pos);
        if (ZErrorHelper.isSuccess(ret.error))
            removeCache(key);
        return ret;
    }
}
