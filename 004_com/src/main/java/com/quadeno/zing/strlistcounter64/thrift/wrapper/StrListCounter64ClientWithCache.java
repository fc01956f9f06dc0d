/*
 * Wraps a StrListCounter64Client with an in-process ZiCache of TValue entries keyed by string, so
 * reads can be served from memory and writes still reach the store. The cache is filled from the
 * client through two load callbacks, TValueLoadCb for single keys and TValueMultiLoadCb for
 * batches, which initCache registers. Every mutating call goes to the client first and, only when
 * the result reports success, evicts the affected keys so the next loading read fetches fresh
 * data. The constructor must create the client before the cache, because both callbacks hold that
 * client. Cache-only methods pass straight through to _innerCache.
 */
package com.quadeno.zing.strlistcounter64.thrift.wrapper;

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
import com.quadeno.zing.strlistcounter64.thrift.TCountsParam;
import com.quadeno.zing.strlistcounter64.thrift.TData;
import com.quadeno.zing.strlistcounter64.thrift.TMapDataResult;
import com.quadeno.zing.strlistcounter64.thrift.TMapErrorResult;
import com.quadeno.zing.strlistcounter64.thrift.TPairIndexValue;
import com.quadeno.zing.strlistcounter64.thrift.TPairKey;
import com.quadeno.zing.strlistcounter64.thrift.TValue;
import com.quadeno.zing.strlistcounter64.thrift.TValueResult;
import com.quadeno.zing.zcommon.thrift.ECode;
import com.quadeno.zing.zcommon.thrift.PutPolicy;

import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class StrListCounter64ClientWithCache {
    /**
     * Passed into ZUtil.doInitZiCache, so cache setup messages are logged under this class.
     */
    private final static Logger _Logger = ZLogger.getLogger(StrListCounter64ClientWithCache.class);

    /**
     * Names both the inner client and the cache, and is fixed at construction.
     */
    protected final String _name;
    /**
     * Replaced on each initCache call; every cache method below dereferences it without a null
     * check.
     */
    protected ZiCache<String, TValue> _innerCache;
    /**
     * Must be set before initCache runs, since the load callbacks capture this reference at
     * construction.
     */
    protected StrListCounter64Client _innerClient;
    /**
     * Factory the cache uses to build key instances.
     */
    protected final IZStructor<String> _keyStructor = new IZStructor.StringStructor();
    /**
     * Factory the cache uses to build value instances, backed by TValueStructor.
     */
    protected final IZStructor<TValue> _valueStructor = new TValueStructor();

    /**
     * Returns a new empty TValue on each ctor call, so every instance the cache builds is its own
     * object and none is shared.
     */
    public static class TValueStructor implements IZStructor<TValue> {
        @Override
        public TValue ctor() {
            return new TValue();
        }
    }

    /**
     * Single-key loader the cache calls to fill one entry from the client.
     */
    public static class TValueLoadCb implements ZCacheBase.ILoadCallback<String, TValue>
    {
        private final StrListCounter64Client _client;

        public TValueLoadCb(StrListCounter64Client client) {
            this._client = client;
            // Java only checks this assert when assertions are enabled; otherwise a null client is
            // accepted here and fails later inside perform.
            assert _client != null;
        }
        @Override
        public ValueResult<TValue> perform(ZCacheBase.LoadWorker<String, TValue> sender, String key) {
            // One client get per key; the thrift result is turned into the cache's ValueResult on
            // the next line.
            TValueResult vr = _client.get(key);
            // When the thrift result has no value set, the cache receives null together with the
            // client's error code, so a miss or failure carries its code instead of an empty
            // TValue.
            return ValueResult.ctor(vr.isSetValue()? vr.value: null, vr.error);
        }
    }

    /**
     * Batch loader the cache calls to fill several entries with one client round trip.
     */
    public static class TValueMultiLoadCb implements ZCacheBase.IMultiLoadCallback<String, TValue>
    {
        private final StrListCounter64Client _client;

        public TValueMultiLoadCb(StrListCounter64Client client) {
            this._client = client;
            assert _client != null;
        }
        @Override
        public MapDataResult<String, TValue> perform(ZCacheBase.LoadWorker<String, TValue> sender, Map<String, Integer> _errorMap, List<String> keys) {
            // Uses the client's mmultiGet, so all keys go out in one request instead of one get
            // per key.
            TMapDataResult mdr = _client.mmultiGet(keys);
            // Per-key errors are copied into the caller's map only when that map exists and the
            // client returned at least one; otherwise _errorMap is left untouched.
            if(_errorMap != null && mdr.errorMap != null && !mdr.errorMap.isEmpty())
                _errorMap.putAll(mdr.errorMap);
            // As in the single-key loader, an unset dataMap becomes null and the batch error code
            // is passed through.
            return MapDataResult.ctor(mdr.isSetDataMap()? mdr.dataMap: null, mdr.error);
        }
    }

    /**
     * Order matters: initCache asserts and uses _innerClient, so swapping these two calls would
     * hand null clients to the load callbacks.
     */
    public StrListCounter64ClientWithCache(String name) {
        this._name = name;
        initClient();
        initCache();
    }

    public String getName() {
        return _name;
    }
    public StrListCounter64Client getInnerClient() {
        return _innerClient;
    }

    private void initClient() {
        _innerClient = new StrListCounter64Client(_name);
    }

    /**
     * Callable more than once: uninitCache first stops the previous cache's load threads, then a
     * new cache is built with fresh callbacks bound to the current client.
     */
    private void initCache() {
        assert _innerClient != null;
        uninitCache();
        // The callbacks built here are, apart from putCache and multiPutCache, the only route in
        // this class by which client data enters the cache.
        _innerCache = ZUtil.doInitZiCache(
                StrListCounter64ClientWithCache.class,
                _name,
                _keyStructor,
                _valueStructor,
                "strlistcounter64",
                new TValueLoadCb(_innerClient),
                new TValueMultiLoadCb(_innerClient),
                _Logger
        );
    }
    /**
     * Stops loader threads before dropping the reference, so no loads keep running on a cache
     * object that is no longer used.
     */
    private void uninitCache() {
        if(_innerCache != null) {
            _innerCache.stopThreadsLoad();
            _innerCache = null;
        }
    }

    ///////////// Cache API ///////////
    public void setMaxNfSize(long maxNfSize) {
        // This method and the others down to extItemTimeExp forward unchanged to _innerCache and
        // inherit its behaviour.
        _innerCache.setMaxNfSize(maxNfSize);
    }

    public long getMaxNfSize() {
        return _innerCache.getMaxNfSize();
    }

    public long queueLoadSize() {
        return _innerCache.queueLoadSize();
    }

    public void setNumLoadsAtime(int nloadsAtime) {
        _innerCache.setNumLoadsAtime(nloadsAtime);
    }

    public int getNumLoadsAtime() {
        return _innerCache.getNumLoadsAtime();
    }

    public void clearAll() {
        _innerCache.clearAll();
    }

    public ZCacheBase.Stat getStat() {
        return _innerCache.getStat();
    }

    public void clearStat() {
        _innerCache.clearStat();
    }

    public long getTblSize() {
        return _innerCache.getTblSize();
    }

    public long getLruSize() {
        return _innerCache.getLruSize();
    }

    public void setExpTime(int expSeconds) {
        _innerCache.setExpTime(expSeconds);
    }

    public int getExpTime() {
        return _innerCache.getExpTime();
    }

    public void setCompressMed(CompressMed compressMed) {
        _innerCache.setCompressMed(compressMed);
    }

    public CompressMed getCompressMed() {
        return _innerCache.getCompressMed();
    }

    public void setThresholdComp(int thresholdComp) {
        _innerCache.setThresholdComp(thresholdComp);
    }

    public int getThresholdComp() {
        return _innerCache.getThresholdComp();
    }

    public void setCopyOnGet(boolean copyOnGet) {
        _innerCache.setCopyOnGet(copyOnGet);
    }

    public boolean getCopyOnGet() {
        return _innerCache.getCopyOnGet();
    }

    public void setAutoDump(boolean autoDump) {
        // Always passes true as the second argument; callers of this wrapper cannot choose that
        // flag.
        _innerCache.setAutoDump(autoDump, true);
    }

    public boolean getAutoDump() {
        return _innerCache.getAutoDump();
    }

    public void setAutoDumpRestSecs(int autoDumpRestSecs) {
        _innerCache.setAutoDumpRestSecs(autoDumpRestSecs);
    }

    public int getAutoDumpRestSecs() {
        return _innerCache.getAutoDumpRestSecs();
    }

    public void setDumpSleepMicrosecs(int dumpSleepMicrosecs) {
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

    public void setPurgeCount(int purgeCount) {
        _innerCache.setPurgeCount(purgeCount);
    }

    public int getPurgeCount() {
        return _innerCache.getPurgeCount();
    }

    public long size() {
        return _innerCache.size();
    }
    /**
     * Per-key expiry, separate from the cache-wide value set by setExpTime.
     */
    public int getItemTimeExp(String key) {
        return _innerCache.getItemTimeExp(key);
    }
    public boolean extItemTimeExp(String key, int expSeconds) {
        return _innerCache.extItemTimeExp(key, expSeconds);
    }

    ///////////// Cache custom API ///////////

    public TValue getCache(String key) {
        // Reads only what is already cached and, unlike the getaLoad family, does not go through
        // the load callbacks.
        return _innerCache.get(key);
    }

    public boolean existCache(String key) {
        return _innerCache.exist(key, true);
    }

    /**
     * The overloads taking _outFailKeys let the cache report keys it could not serve into the
     * caller's list.
     */
    public Map<String, TValue> multiGetCache(List<String> keys) {
        return _innerCache.multiGet(keys);
    }

    public Map<String, TValue> multiGetCache(List<String> _outFailKeys, List<String> keys) {
        return _innerCache.multiGet(_outFailKeys, keys);
    }

    public List<String> multiExistCache(List<String> keys) {
        return _innerCache.multiExist(keys);
    }

    public List<String> multiExistCache(List<String> _outFailKeys, List<String> keys) {
        return _innerCache.multiExist(_outFailKeys, keys);
    }

    public TValue getaLoad(String key) {
        // The getaLoad family is the read path that can fall back to TValueLoadCb and
        // TValueMultiLoadCb on a miss; the reload flag is forwarded as given.
        return _innerCache.getaLoad(key);
    }

    public TValue  getaLoad(String key, boolean reload) {
        return _innerCache.getaLoad(key, reload);
    }

    public ValueResult<TValue> getaLoadWithEC(String key) {
        // The WithEC forms return a ValueResult, so the error code set by TValueLoadCb reaches the
        // caller instead of a bare null.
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

    public MapDataResult<String, TValue> multiGetaLoadWithEC(Map<String, Integer> _errorMap, List<String> keys) {
        // Per-key client errors gathered by TValueMultiLoadCb are put into _errorMap when the
        // caller supplies one.
        return _innerCache.multiGetaLoadWithEC(_errorMap, keys);
    }

    public MapDataResult<String, TValue> multiGetaLoadWithEC(Map<String, Integer> _errorMap, List<String> keys, boolean reload) {
        return _innerCache.multiGetaLoadWithEC(_errorMap, keys, reload);
    }

    public TValue getaLoadBg(String key) {
        // Bg variants return immediately with whatever the cache holds and hand loading to the
        // cache's load threads, whose count per pass is set by setNumLoadsAtime.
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

    public boolean putCache(String key, TValue value, PutPolicy policy) {
        // Converts the thrift PutPolicy into the common PutPolicy type the cache API accepts; the
        // same conversion is used by every put below.
        return _innerCache.put(key, value, com.quadeno.zing.common.PutPolicy.fromTPutPolicy(policy));
    }

    public boolean putCache(String key, TValue value, int expSeconds, PutPolicy policy) {
        // expSeconds sets the expiry for this entry only.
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

    public boolean isRestoringCache(ZPair<ZCacheBase.RestoredType, String> info)  {
        return _innerCache.isRestoring(info);
    }

    ///////////// original API ///////////

    public int exist(String key)
    {
        // Goes straight to the client and never consults or fills the cache, so its answer
        // reflects the store, not cached state.
        return _innerClient.exist(key);
    }

    public TMapErrorResult multiExist(List<String> listKey)
    {
        // Also bypasses the cache; the result comes from the client's mmultiExist.
        return _innerClient.mmultiExist(listKey);
    }

    public int syn_put(
        String key,
        TValue tvalue,
        PutPolicy pp)
    {
        // Write-then-evict: the store is updated first and the cached copy is dropped only on
        // success, so a failed write leaves the old cached value, which still matches the store.
        int ret = _innerClient.syn_put(key, tvalue, pp);
        if(ZErrorHelper.isSuccess(ret)) this.removeCache(key);
        return ret;
    }

    public int syn_remove(String key)
    {
        int ret = _innerClient.syn_remove(key);
        if(ZErrorHelper.isSuccess(ret)) this.removeCache(key);
        return ret;
    }

    public int syn_swapKey(
        String key1,
        String key2,
        boolean swapNull)
    {
        // A swap changes both keys, so on success both cached entries are evicted.
        int ret = _innerClient.syn_swapKey(key1, key2, swapNull);
        if(ZErrorHelper.isSuccess(ret)) {
            this.removeCache(key1);
            this.removeCache(key2);
        }
        return ret;
    }

    public int syn_copyKey(
        String key1,
        String key2,
        PutPolicy policy,
        boolean remIfNull)
    {
        // Only key2, the destination, is changed by a copy, so key1 stays cached.
        int ret = _innerClient.syn_copyKey(key1, key2, policy, remIfNull);
        // Besides success, the destination is also evicted when remIfNull is set and the call
        // returns exactly mkFail(NOT_EXIST). For example, copying a missing key1 with remIfNull
        // true gives that code and key2 is dropped from the cache; with remIfNull false the same
        // code leaves key2 cached.
        if(ZErrorHelper.isSuccess(ret) || (remIfNull && ret == ZErrorHelper.mkFail(ECode.NOT_EXIST)))
            this.removeCache(key2);
        return ret;
    }

    public TMapErrorResult syn_multiPut(List<TData> listData, PutPolicy pp)
    {
        // Batch result carries an overall error plus an errorMap of the keys that failed
        // individually.
        TMapErrorResult ret = _innerClient.syn_mmultiPut(listData, pp);
        // A null result or a custom error on the whole batch skips all evictions; otherwise keys
        // are evicted one by one.
        if(ret != null && !ZErrorHelper.isCustomError(ret.error)) {
            for(TData data: listData) {
                // Keys listed in errorMap were not written, so their cached values are kept. For
                // example, puts for a, b and c with errorMap {b} evict a and c only.
                if(ret.errorMap != null && ret.errorMap.containsKey(data.first))
                    continue;
                this.removeCache(data.first);
            }
        }
        return ret;
    }

    public TMapErrorResult syn_multiRemove(List<String> listKey)
    {
        // Same per-key rule as syn_multiPut: with keys [a, b, c] and errorMap {c}, a and b are
        // evicted.
        TMapErrorResult ret = _innerClient.syn_mmultiRemove(listKey);
        if(ret != null && !ZErrorHelper.isCustomError(ret.error)) {
            for(String key: listKey) {
                if(ret.errorMap != null && ret.errorMap.containsKey(key))
                    continue;
                this.removeCache(key);
            }
        }
        return ret;
    }

    public TMapErrorResult syn_multiSwapKey(
        List<TPairKey> listPairKey,
        boolean swapNull)
    {
        TMapErrorResult ret = _innerClient.syn_mmultiSwapKey(listPairKey, swapNull);
        if(ret != null && !ZErrorHelper.isCustomError(ret.error)) {
            for(TPairKey pairKey: listPairKey) {
                // The errorMap lookup uses the first key of each pair; when it is absent, both
                // sides of the pair are evicted.
                if(ret.errorMap != null && ret.errorMap.containsKey(pairKey.first))
                    continue;
                this.removeCache(pairKey.first);
                this.removeCache(pairKey.second);
            }
        }
        return ret;
    }

    public TMapErrorResult syn_multiCopyKey(
        List<TPairKey> listPairKey,
        PutPolicy policy,
        boolean remIfNull)
    {
        // For copies the errorMap is checked by destination key, the only key a copy changes.
        TMapErrorResult ret = _innerClient.syn_mmultiCopyKey(listPairKey, policy, remIfNull);
        if(ret != null && !ZErrorHelper.isCustomError(ret.error)) {
            for(TPairKey pairKey: listPairKey) {
                if(ret.errorMap != null && ret.errorMap.containsKey(pairKey.second)) {
                    // a missing source with remIfNull still clears the destination, so evict it too
                    if(remIfNull && ret.errorMap.get(pairKey.second) == ZErrorHelper.mkFail(ECode.NOT_EXIST))
                        ;
                    else
                        continue;
                }
                // Reached for destinations with no entry in errorMap, and for those whose error
                // equals mkFail(NOT_EXIST) while remIfNull is set.
                this.removeCache(pairKey.second);
            }
        }
        return ret;
    }

    public long put(String key, TValue tvalue, PutPolicy pp)
    {
        // Same write-then-evict pattern as syn_put, with a long result that ZErrorHelper.isSuccess
        // judges.
        long ret = _innerClient.put(key, tvalue, pp);
        if(ZErrorHelper.isSuccess(ret)) this.removeCache(key);
        return ret;
    }

    public long remove(String key)
    {
        long ret = _innerClient.remove(key);
        if(ZErrorHelper.isSuccess(ret)) this.removeCache(key);
        return ret;
    }

    public long swapKey(
        String key1,
        String key2,
        boolean swapNull)
    {
        long ret = _innerClient.swapKey(key1, key2, swapNull);
        if(ZErrorHelper.isSuccess(ret)) {
            this.removeCache(key1);
            this.removeCache(key2);
        }
        return ret;
    }

    public long copyKey(
        String key1,
        String key2,
        PutPolicy policy,
        boolean remIfNull)
    {
        long ret = _innerClient.copyKey(key1, key2, policy, remIfNull);
        // Only plain success evicts the destination here; other codes leave key2 cached.
        if(ZErrorHelper.isSuccess(ret))
            this.removeCache(key2);
        return ret;
    }

    public long multiPut(List<TData> listData, PutPolicy pp)
    {
        // Whole-batch rule: the long result has no per-key detail, so all keys are evicted on
        // overall success and none on failure.
        long ret = _innerClient.mmultiPut(listData, pp);
        if(ZErrorHelper.isSuccess(ret)) {
            for(TData data: listData) {
                this.removeCache(data.first);
            }
        }
        return ret;
    }

    public long multiRemove(List<String> listKey)
    {
        // As in multiPut, every listed key is evicted or none is, depending on the single result
        // code.
        long ret = _innerClient.mmultiRemove(listKey);
        if(ZErrorHelper.isSuccess(ret)) {
            for(String key: listKey) {
                this.removeCache(key);
            }
        }
        return ret;
    }

    public long multiSwapKey(List<TPairKey> listPairKey, boolean swapNull)
    {
        long ret = _innerClient.mmultiSwapKey(listPairKey, swapNull);
        // Both keys of every pair are evicted on overall success.
        if(ZErrorHelper.isSuccess(ret)) {
            for(TPairKey pairKey: listPairKey) {
                this.removeCache(pairKey.first);
                this.removeCache(pairKey.second);
            }
        }
        return ret;
    }

    public long multiCopyKey(
        List<TPairKey> listPairKey,
        PutPolicy policy,
        boolean remIfNull)
    {
        long ret = _innerClient.mmultiCopyKey(listPairKey, policy, remIfNull);
        // Only destinations are evicted, because a copy does not change its source key.
        if(ZErrorHelper.isSuccess(ret)) {
            for(TPairKey pairKey: listPairKey) {
                this.removeCache(pairKey.second);
            }
        }
        return ret;
    }

    public int ow_put(
        String key,
        TValue tvalue,
        PutPolicy pp)
    {
        // The ow_ family follows the same evict-on-success rule with an int result code.
        int ret = _innerClient.ow_put(key, tvalue, pp);
        if(ZErrorHelper.isSuccess(ret)) this.removeCache(key);
        return ret;
    }

    public int ow_remove(String key)
    {
        int ret = _innerClient.ow_remove(key);
        if(ZErrorHelper.isSuccess(ret)) this.removeCache(key);
        return ret;
    }

    public int ow_swapKey(
        String key1,
        String key2,
        boolean swapNull)
    {
        // Both keys of the swap are evicted on success, as in syn_swapKey.
        int ret = _innerClient.ow_swapKey(key1, key2, swapNull);
        if(ZErrorHelper.isSuccess(ret)) {
            this.removeCache(key1);
            this.removeCache(key2);
        }
        return ret;
    }

    public int ow_copyKey(
        String key1,
        String key2,
        PutPolicy policy,
        boolean remIfNull)
    {
        // As in copyKey, only success evicts the destination.
        int ret = _innerClient.ow_copyKey(key1, key2, policy, remIfNull);
        if(ZErrorHelper.isSuccess(ret))
            this.removeCache(key2);
        return ret;
    }

    public int ow_multiPut(List<TData> listData, PutPolicy pp)
    {
        // Whole-batch eviction as in multiPut: all keys on overall success, none otherwise.
        int ret = _innerClient.ow_mmultiPut(listData, pp);
        if(ZErrorHelper.isSuccess(ret)) {
            for(TData data: listData) {
                this.removeCache(data.first);
            }
        }
        return ret;
    }

    public int ow_multiRemove(List<String> listKey)
    {
        // Every listed key is evicted only when the single int result reports success.
        int ret = _innerClient.ow_mmultiRemove(listKey);
        if(ZErrorHelper.isSuccess(ret)) {
            for(String key: listKey) {
                this.removeCache(key);
            }
        }
        return ret;
    }

    public int ow_multiSwapKey(List<TPairKey> listPairKey, boolean swapNull)
    {
        // Both keys of each pair are evicted on overall success.
        int ret = _innerClient.ow_mmultiSwapKey(listPairKey, swapNull);
        if(ZErrorHelper.isSuccess(ret)) {
            for(TPairKey pairKey: listPairKey) {
                this.removeCache(pairKey.first);
                this.removeCache(pairKey.second);
            }
        }
        return ret;
    }

    public int ow_multiCopyKey(
        List<TPairKey> listPairKey,
        PutPolicy policy,
        boolean remIfNull)
    {
        // Only the destination of each pair is evicted on overall success.
        int ret = _innerClient.ow_mmultiCopyKey(listPairKey, policy, remIfNull);
        if(ZErrorHelper.isSuccess(ret)) {
            for(TPairKey pairKey: listPairKey) {
                this.removeCache(pairKey.second);
            }
        }
        return ret;
    }

    public int ow_increase(String key,
                          long value,
                          int counterIndex,
                          boolean autoCreateKey)
    {
        // A counter change rewrites the key's TValue, so the cached copy is evicted on success and
        // the next loading read picks up the new counts.
        int ret = _innerClient.ow_increase(key, value, counterIndex, autoCreateKey);
        if(ZErrorHelper.isSuccess(ret)) this.removeCache(key);
        return ret;
    }

    public int ow_decrease(String key, long value, int counterIndex)
    {
        // Same eviction as ow_increase.
        int ret = _innerClient.ow_decrease(key, value, counterIndex);
        if(ZErrorHelper.isSuccess(ret)) this.removeCache(key);
        return ret;
    }

    public int ow_counts(String key, List<TPairIndexValue> indexValues, boolean autoCreateKey)
    {
        // Several counter indexes of one key may change in a single call, but there is still only
        // one cached entry to evict.
        int ret = _innerClient.ow_counts(key, indexValues, autoCreateKey);
        if(ZErrorHelper.isSuccess(ret)) this.removeCache(key);
        return ret;
    }

    public int ow_multiCounts(List<TCountsParam> listParams, boolean autoCreateKey)
    {
        // Evicts each param's key on overall success; duplicate keys in listParams just repeat a
        // harmless removal.
        int ret = _innerClient.ow_multiCounts(listParams, autoCreateKey);
        if(ZErrorHelper.isSuccess(ret)) {
            for(TCountsParam param: listParams) {
                this.removeCache(param.key);
            }
        }
        return ret;
    }

    public long increase(String key,
                         long value,
                         int counterIndex,
                         boolean autoCreateKey)
    {
        // Same evict-on-success rule as ow_increase, judged on the long result.
        long ret = _innerClient.increase(key, value, counterIndex, autoCreateKey);
        if(ZErrorHelper.isSuccess(ret)) this.removeCache(key);
        return ret;
    }

    public long decrease(String key, long value, int counterIndex)
    {
        // Same eviction as increase.
        long ret = _innerClient.decrease(key, value, counterIndex);
        if(ZErrorHelper.isSuccess(ret)) this.removeCache(key);
        return ret;
    }

    public long counts(String key, List<TPairIndexValue> indexValues, boolean autoCreateKey)
    {
        // Same eviction as increase.
        long ret = _innerClient.counts(key, indexValues, autoCreateKey);
        if(ZErrorHelper.isSuccess(ret)) this.removeCache(key);
        return ret;
    }

    public long multiCounts(List<TCountsParam> listParams, boolean autoCreateKey)
    {
        // Each param's key is evicted only when the whole call succeeds.
        long ret = _innerClient.multiCounts(listParams, autoCreateKey);
        if(ZErrorHelper.isSuccess(ret)) {
            for(TCountsParam param: listParams) {
                this.removeCache(param.key);
            }
        }
        return ret;
    }

    public TValueResult syn_increase(String key,
                                     long value,
                                     int counterIndex,
                                     boolean autoCreateKey)
    {
        // The result is a TValueResult, so success is judged on its error field rather than on a
        // bare code.
        TValueResult ret = _innerClient.syn_increase(key, value, counterIndex, autoCreateKey);
        if(ZErrorHelper.isSuccess(ret.error))
            this.removeCache(key);
        return ret;
    }

    public TValueResult syn_decrease(String key, long value, int counterIndex)
    {
        // Same rule as syn_increase.
        TValueResult ret = _innerClient.syn_decrease(key, value, counterIndex);
        if(ZErrorHelper.isSuccess(ret.error))
            this.removeCache(key);
        return ret;
    }

    public TValueResult syn_counts(String key, List<TPairIndexValue> indexValues, boolean autoCreateKey)
    {
        // Same rule as syn_increase.
        TValueResult ret = _innerClient.syn_counts(key, indexValues, autoCreateKey);
        if(ZErrorHelper.isSuccess(ret.error))
            this.removeCache(key);
        return ret;
    }

    public TMapDataResult syn_multiCounts(List<TCountsParam> listParams, boolean autoCreateKey)
    {
        // Success is read from the batch error field; on success every param key is evicted,
        // whatever per-key detail dataMap holds.
        TMapDataResult ret = _innerClient.syn_multiCounts(listParams, autoCreateKey);
        if(ZErrorHelper.isSuccess(ret.error)) {
            for(TCountsParam param: listParams) {
                this.removeCache(param.key);
            }
        }
        return ret;
    }

    public TMapDataResult syn_increaseByDate(String key,
                                          boolean incMonth, boolean incWeek, boolean incDay, boolean incHour,
                                          long value, int counterIndex, boolean autoCreateKey)
    {
        // One call can update several keys, chosen by the month, week, day and hour flags, and
        // their names come back as the keys of dataMap.
        TMapDataResult ret = _innerClient.syn_increaseByDate(key,
                                                       incMonth, incWeek, incDay, incHour,
                                                       value, counterIndex, autoCreateKey);
        if(ZErrorHelper.isSuccess(ret.error)) {
            // Evicts the keys the client reports in dataMap, which can differ from the key
            // argument, rather than the key argument itself.
            for(String successfulKey: ret.dataMap.keySet()) {
                this.removeCache(successfulKey);
            }
        }
        return ret;
    }

    public TMapDataResult syn_decreaseByDate(String key,
                                          boolean decMonth, boolean decWeek, boolean decDay, boolean decHour,
                                          long value, int counterIndex)
    {
        // Mirrors syn_increaseByDate: on success, each key returned in dataMap is evicted.
        TMapDataResult ret = _innerClient.syn_decreaseByDate(key,
                                                       decMonth, decWeek, decDay, decHour,
                                                       value, counterIndex);
        if(ZErrorHelper.isSuccess(ret.error)) {
            for(String successfulKey: ret.dataMap.keySet()) {
                this.removeCache(successfulKey);
            }
        }
        return ret;
    }

    public TMapDataResult syn_countsByDate(String key,
                                          boolean cntMonth, boolean cntWeek, boolean cntDay, boolean cntHour,
                                          List<TPairIndexValue> indexValues, boolean autoCreateKey)
    {
        // Same shape as syn_increaseByDate, applying a list of index/value changes to each
        // selected key.
        TMapDataResult ret = _innerClient.syn_countsByDate(key,
                                                       cntMonth, cntWeek, cntDay, cntHour,
                                                       indexValues, autoCreateKey);
        if(ZErrorHelper.isSuccess(ret.error)) {
            for(String successfulKey: ret.dataMap.keySet()) {
                this.removeCache(successfulKey);
            }
        }
        return ret;
    }

    public TMapDataResult syn_multiCountsByDate(List<StrListCounter64Client.TupleKeyTimeIndexValues> listParams, boolean autoCreateKey)
    {
        // On success, every key reported in dataMap is evicted, which may cover more keys than
        // listParams names directly.
        TMapDataResult ret = _innerClient.syn_multiCountsByDate(listParams, autoCreateKey);
        if(ZErrorHelper.isSuccess(ret.error)) {
            for(String successfulKey: ret.dataMap.keySet()) {
                this.removeCache(successfulKey);
            }
        }
        return ret;
    }
}
