/*
 * Puts a local ZiCache of TValue objects, keyed by string, in front of a StrList32Client for one
 * named service. Reads that go through the cache fetch missing values via two load callbacks that
 * call the client's get and mmultiGet. Writes go to the client first; when the result counts as
 * success, the keys it touched are removed from the cache so a later load fetches the stored
 * value. The constructor must build the client before the cache, because the callbacks capture it.
 * The same client serves both the load path and every write or exist call.
 */
package com.quadeno.zing.strlist32.thrift.wrapper;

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
import com.quadeno.zing.strlist32.thrift.FindMed;
import com.quadeno.zing.strlist32.thrift.PutEntryOption;
import com.quadeno.zing.strlist32.thrift.SortDir;
import com.quadeno.zing.strlist32.thrift.TData;
import com.quadeno.zing.strlist32.thrift.TEntryResult;
import com.quadeno.zing.strlist32.thrift.TKeyEntry;
import com.quadeno.zing.strlist32.thrift.TMapDataResult;
import com.quadeno.zing.strlist32.thrift.TMapErrorResult;
import com.quadeno.zing.strlist32.thrift.TPairKey;
import com.quadeno.zing.strlist32.thrift.TValue;
import com.quadeno.zing.strlist32.thrift.TValueResult;
import com.quadeno.zing.zcommon.thrift.ECode;
import com.quadeno.zing.zcommon.thrift.PutPolicy;

import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Both _innerClient and _innerCache are set by the constructor, and every public method reads one
 * of them. Write wrappers never store the written value in the cache. They only evict, so after a
 * write the cache either misses or reloads from the service.
 */
public class StrList32ClientWithCache {

    /**
     * Passed to ZUtil.doInitZiCache as well as used by this class, so cache set-up messages go to
     * this class's logger.
     */
    private static final Logger _Logger = ZLogger.getLogger(StrList32ClientWithCache.class);

    // name of the component (service) used for the client and the cache
    protected final String _name;

    // ziCache
    protected ZiCache<String, TValue> _innerCache;
    /**
     * Created once in initClient. The load callbacks in _innerCache hold this same reference, so
     * replacing the field alone would leave the cache loading through the old client.
     */
    protected StrList32Client _innerClient;

    /**
     * Given to the cache at init so it can construct key and value instances of the right types.
     */
    protected final IZStructor<String> _keyStructor = new IZStructor.StringStructor();
    protected final IZStructor<TValue> _valueStructor = new TValueStructor();

    /**
     * Lets the cache make an empty TValue when it needs a fresh value object to fill.
     */
    public static class TValueStructor implements IZStructor<TValue> {
        @Override
        public TValue ctor() {
            // Returns a new instance on each call, so no two cache entries share one empty value.
            return new TValue();
        }
    }

    /**
     * Single-key loader that the cache calls with a missing key; it turns the service reply into a
     * ValueResult the cache understands.
     */
    public static class TValueLoadCb implements ZCacheBase.ILoadCallback<String, TValue> {

        private final StrList32Client _client;

        public TValueLoadCb(StrList32Client client) {
            _client = client;
            // Holds only when assertions are enabled; without -ea a null client shows up as a
            // NullPointerException on the first load.
            assert _client != null;
        }

        public ValueResult<TValue> perform(ZCacheBase.LoadWorker<String, TValue> sender, String key) {
            final TValueResult vr = _client.get(key);
            // When the reply has no value set, the cache gets a null value together with the
            // reply's error code. For example, a key the service does not hold yields (null,
            // error) instead of an empty TValue being cached.
            return ValueResult.ctor(vr.isSetValue() ? vr.value : null, vr.error);
        }        
    }

    /**
     * Batch loader: one mmultiGet round trip for all keys the cache asks for at once.
     */
    public static class TValueMultiLoadCb implements ZCacheBase.IMultiLoadCallback<String, TValue> {

        private final StrList32Client _client;

        public TValueMultiLoadCb(StrList32Client client) {
            _client = client;
            assert _client != null;
        }

        /**
         * _errorMap is owned by the caller and may be null; keys that failed are reported through
         * it, while loaded ones come back in the result map.
         */
        public MapDataResult<String, TValue> perform(ZCacheBase.LoadWorker<String, TValue> sender, Map<String, Integer> _errorMap, List<String> keys) {
            final TMapDataResult mdr = _client.mmultiGet(keys);
            // Copies only when the caller gave a map and the service sent at least one per-key
            // error, so the caller's map is left as it was in every other case.
            if (_errorMap != null && mdr.errorMap != null && !mdr.errorMap.isEmpty()) {
                _errorMap.putAll(mdr.errorMap);
            }
            // A reply without a data map gives the cache a null map with the overall error,
            // mirroring the single-key case.
            return MapDataResult.ctor(mdr.isSetDataMap() ? mdr.dataMap : null, mdr.error);
        }
    }

    /**
     * The order matters: initCache asserts _innerClient is set and hands it to both load
     * callbacks, so swapping these two calls would build loaders around a null client.
     */
    public StrList32ClientWithCache(String name) {
        _name = name;

        initClient();
        initCache();
    }

    public String getName() {
        return _name;
    }

    public StrList32Client getInnerClient() {
        return _innerClient;
    }

    /**
     * Builds the client for the same service name the cache is registered under.
     */
    private void initClient() {
        _innerClient = new StrList32Client(_name);
    }

    /**
     * Builds the cache named after _name under the "strlist32" group and wires in the two loaders
     * around the current client.
     */
    private void initCache() {

        assert _innerClient != null;

        // Stops and drops any earlier cache before a new one is made, so two caches never run load
        // threads for this wrapper at once. On the first call from the constructor there is
        // nothing to stop.
        uninitCache();
        _innerCache = ZUtil.doInitZiCache(
                StrList32ClientWithCache.class,
                _name,
                _keyStructor,
                _valueStructor,
                "strlist32",
                new TValueLoadCb(_innerClient),
                new TValueMultiLoadCb(_innerClient),
                _Logger);
    }

    /**
     * Sets the field to null after stopping its load threads; any cache method called before
     * initCache assigns a new one would fail with a NullPointerException.
     */
    private void uninitCache() {
        if (_innerCache != null) {
            _innerCache.stopThreadsLoad();
            _innerCache = null;
        }
    }

    /**
     * This setting and the tuning, statistics, dump and restore methods below it forward straight
     * to _innerCache with the same arguments and return its result unchanged.
     */
    public void setMaxNfSize(long maxNfSize) {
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

    /**
     * The second argument is always true here; callers of this wrapper cannot pass a different
     * value.
     */
    public void setAutoDump(boolean autoDump) {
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
     * Reads the expiry of the cached item only; the service's copy is not consulted.
     */
    public int getItemTimeExp(String key) {
        return _innerCache.getItemTimeExp(key);
    }

    public boolean extItemTimeExp(String key, int expSeconds) {
        return _innerCache.extItemTimeExp(key, expSeconds);
    }

    /**
     * Works on cached data only. The cache-only methods up to multiExistCache never call the
     * service themselves.
     */
    public TValue getCache(String key) {
        return _innerCache.get(key);
    }

    public boolean existCache(String key) {
        return _innerCache.exist(key, true);
    }

    public Map<String, TValue> multiGetCache(List<String> keys) {
        return _innerCache.multiGet(keys);
    }

    /**
     * _outFailKeys is supplied by the caller and filled by the cache; the returned map holds only
     * the keys that were found.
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
     * The getaLoad and multiGetaLoad methods below also forward to the cache. The loaders
     * registered in initCache are the only code here that reads from the service for it.
     */
    public TValue getaLoad(String key) {
        return _innerCache.getaLoad(key);
    }

    public TValue getaLoad(String key, boolean reload) {
        return _innerCache.getaLoad(key, reload);
    }

    /**
     * The WithEC forms return the value together with an error code; for a load through
     * TValueLoadCb that code is the service's vr.error.
     */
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
     * Per-key codes from a batch load reach _errorMap through TValueMultiLoadCb, which merges the
     * service's errorMap into the map it is handed.
     */
    public MapDataResult<String, TValue> multiGetaLoadWithEC(Map<String, Integer> _errorMap, List<String> keys) {
        return _innerCache.multiGetaLoadWithEC(_errorMap, keys);
    }

    public MapDataResult<String, TValue> multiGetaLoadWithEC(Map<String, Integer> _errorMap, List<String> keys, boolean reload) {
        return _innerCache.multiGetaLoadWithEC(_errorMap, keys, reload);
    }
    
    /**
     * The Bg getters and loadBg methods forward to the cache's background load calls; any loading
     * still goes through the two callbacks.
     */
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
     * Converts the thrift PutPolicy into the common PutPolicy the cache accepts. The value is
     * stored only locally; the service is not written.
     */
    public boolean putCache(String key, TValue value, PutPolicy policy) {
        return _innerCache.put(key, value, com.quadeno.zing.common.PutPolicy.fromTPutPolicy(policy));
    }

    /**
     * Same conversion as above, plus a per-item expiry in seconds; the literal true is fixed by
     * this wrapper.
     */
    public boolean putCache(String key, TValue value, int expSeconds, PutPolicy policy) {
        return _innerCache.put(key, value, true, expSeconds, com.quadeno.zing.common.PutPolicy.fromTPutPolicy(policy));
    }

    /**
     * Removes the key from the cache and returns what it held there; the service copy is
     * untouched.
     */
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

    /**
     * The dump, archive, unarchive and restore methods below operate on the cache's own persisted
     * state and pass the result straight back.
     */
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

    /**
     * Skips the cache and asks the service directly, so a key that is cached but was removed on
     * the service is reported by the service's answer.
     */
    public int exist(String key) {
        return _innerClient.exist(key);
    }

    /**
     * Also goes directly to the service through mmultiExist; the cache is neither read nor
     * updated.
     */
    public TMapErrorResult multiExist(List<String> listKey) {
        return _innerClient.mmultiExist(listKey);
    }

    /**
     * Write-then-evict: the service is written first and the key is dropped from the cache only if
     * the int result counts as success. On failure the cached value, if any, stays as it was.
     */
    public int syn_put(String key, TValue tvalue, PutPolicy pp) {
        final int ret = _innerClient.syn_put(key, tvalue, pp);

        if (ZErrorHelper.isSuccess(ret)) {
            removeCache(key);
        }

        return ret;
    }

    public int syn_remove(String key) {
        final int ret = _innerClient.syn_remove(key);

        if (ZErrorHelper.isSuccess(ret)) {
            removeCache(key);
        }

        return ret;
    }

    /**
     * A swap changes the contents of both keys, so both are evicted on success.
     */
    public int syn_swapKey(String key1, String key2, boolean swapNull) {
        final int ret = _innerClient.syn_swapKey(key1, key2, swapNull);

        if (ZErrorHelper.isSuccess(ret)) {
            removeCache(key1);
            removeCache(key2);
        }

        return ret;
    }

    /**
     * Only the destination key2 changes in a copy, so key1 keeps its cached value.
     */
    public int syn_copyKey(String key1, String key2, PutPolicy policy, boolean remIfNull) {
        final int ret = _innerClient.syn_copyKey(key1, key2, policy, remIfNull);

        // Besides success, the code also evicts key2 when remIfNull is set and the result equals
        // the failure code built from NOT_EXIST. With remIfNull false, that same code leaves key2
        // cached.
        if (ZErrorHelper.isSuccess(ret) || (remIfNull && ret == ZErrorHelper.mkFail(ECode.NOT_EXIST))) {
            removeCache(key2);
        }

        return ret;
    }

    /**
     * The int result is replaced by a TMapErrorResult, so eviction is decided per key from its
     * errorMap instead of from one code.
     */
    public TMapErrorResult syn_multiPut(List<TData> listData, PutPolicy pp) {
        final TMapErrorResult ret = _innerClient.syn_mmultiPut(listData, pp);

        // Nothing is evicted when the reply is null or carries a custom error. Otherwise each key
        // without an entry in errorMap is dropped. For example, keys a, b and c with errorMap {b}
        // evict a and c and keep b.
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

    public TMapErrorResult syn_multiRemove(List<String> listKey) {
        final TMapErrorResult ret = _innerClient.syn_mmultiRemove(listKey);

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
     * Same per-key rule as syn_multiPut, applied to pairs.
     */
    public TMapErrorResult syn_multiSwapKey(List<TPairKey> listPairKey, boolean swapNull) {
        final TMapErrorResult ret = _innerClient.syn_mmultiSwapKey(listPairKey, swapNull);

        if (ret != null && !ZErrorHelper.isCustomError(ret.error)) {
            for (TPairKey pairKey : listPairKey) {
                // Only pairKey.first is looked up in errorMap. When it is listed, neither key of
                // that pair is evicted, even if only the second one failed.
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
     * errorMap is read by destination key here, since a copy only changes pairKey.second.
     */
    public TMapErrorResult syn_multiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull) {
        final TMapErrorResult ret = _innerClient.syn_mmultiCopyKey(listPairKey, policy, remIfNull);

        if (ret != null && !ZErrorHelper.isCustomError(ret.error)) {
            for (TPairKey pairKey : listPairKey) {

                if (ret.errorMap != null && ret.errorMap.containsKey(pairKey.second)) {
                    // A listed destination is skipped unless remIfNull is set and its code equals
                    // the NOT_EXIST failure. For example, with remIfNull true, pairs (a,b),(c,d)
                    // and errorMap {d: NOT_EXIST failure} evict b and d; with remIfNull false only
                    // b is evicted.
                    if (!remIfNull || (ret.errorMap.get(pairKey.second) != ZErrorHelper.mkFail(ECode.NOT_EXIST))) {
                        continue;
                    }
                }

                removeCache(pairKey.second);
            }
        }

        return ret;
    }

    /**
     * The methods without a prefix call the client's long-returning forms and judge the whole call
     * by one code; success evicts and failure leaves the cache alone.
     */
    public long put(String key, TValue tvalue, PutPolicy pp) {
        final long ret = _innerClient.put(key, tvalue, pp);

        if (ZErrorHelper.isSuccess(ret)) {
            removeCache(key);
        }

        return ret;
    }

    public long remove(String key) {
        final long ret = _innerClient.remove(key);

        if (ZErrorHelper.isSuccess(ret)) {
            removeCache(key);
        }

        return ret;
    }

    public long swapKey(String key1, String key2, boolean swapNull) {
        final long ret = _innerClient.swapKey(key1, key2, swapNull);

        if (ZErrorHelper.isSuccess(ret)) {
            removeCache(key1);
            removeCache(key2);
        }

        return ret;
    }

    /**
     * Unlike syn_copyKey, only plain success evicts key2; a NOT_EXIST result with remIfNull leaves
     * it cached.
     */
    public long copyKey(String key1, String key2, PutPolicy policy, boolean remIfNull) {
        final long ret = _innerClient.copyKey(key1, key2, policy, remIfNull);

        if (ZErrorHelper.isSuccess(ret)) {
            removeCache(key2);
        }

        return ret;
    }

    /**
     * One code covers the whole batch: on success every key in listData is evicted, and on any
     * failure none is, since no per-key result is returned.
     */
    public long multiPut(List<TData> listData, PutPolicy pp) {
        final long ret = _innerClient.mmultiPut(listData, pp);

        if (ZErrorHelper.isSuccess(ret)) {
            for (TData data : listData) {
                removeCache(data.first);
            }
        }

        return ret;
    }

    /**
     * Same all-or-nothing rule as multiPut, keyed by the strings in listKey.
     */
    public long multiRemove(List<String> listKey) {
        final long ret = _innerClient.mmultiRemove(listKey);

        if (ZErrorHelper.isSuccess(ret)) {
            for (String key : listKey) {
                removeCache(key);
            }
        }

        return ret;
    }

    /**
     * On success both keys of every pair are evicted.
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
     * On success only the destination of each pair is evicted; sources keep their cached values.
     */
    public long multiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull) {
        final long ret = _innerClient.mmultiCopyKey(listPairKey, policy, remIfNull);

        if (ZErrorHelper.isSuccess(ret)) {
            for (TPairKey pairKey : listPairKey) {
                removeCache(pairKey.second);
            }
        }

        return ret;
    }

    /**
     * The ow_ methods follow the same write-then-evict pattern with an int result: the client call
     * runs first and eviction depends only on ZErrorHelper.isSuccess of that code.
     */
    public int ow_put(String key, TValue tvalue, PutPolicy pp) {
        final int ret = _innerClient.ow_put(key, tvalue, pp);

        if (ZErrorHelper.isSuccess(ret)) {
            removeCache(key);
        }

        return ret;
    }

    public int ow_remove(String key) {
        final int ret = _innerClient.ow_remove(key);

        if (ZErrorHelper.isSuccess(ret)) {
            removeCache(key);
        }

        return ret;
    }

    public int ow_swapKey(String key1, String key2, boolean swapNull) {
        final int ret = _innerClient.ow_swapKey(key1, key2, swapNull);

        if (ZErrorHelper.isSuccess(ret)) {
            removeCache(key1);
            removeCache(key2);
        }

        return ret;
    }

    public int ow_copyKey(String key1, String key2, PutPolicy policy, boolean remIfNull) {
        final int ret = _innerClient.ow_copyKey(key1, key2, policy, remIfNull);

        if (ZErrorHelper.isSuccess(ret)) {
            removeCache(key2);
        }

        return ret;
    }

    /**
     * Batch ow_ calls return one code, so eviction is again all keys or none.
     */
    public int ow_multiPut(List<TData> listData, PutPolicy pp) {
        final int ret = _innerClient.ow_mmultiPut(listData, pp);

        if (ZErrorHelper.isSuccess(ret)) {
            for (TData data : listData) {
                removeCache(data.first);
            }
        }

        return ret;
    }

    public int ow_multiRemove(List<String> listKey) {
        final int ret = _innerClient.ow_mmultiRemove(listKey);

        if (ZErrorHelper.isSuccess(ret)) {
            for (String key : listKey) {
                removeCache(key);
            }
        }

        return ret;
    }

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
     * The cache holds one TValue per key, so adding, removing, sorting or placing a single entry
     * evicts the whole cached value for that key.
     */
    public int ow_putEntry(String key, Integer entry, PutEntryOption option) {
        final int ret = _innerClient.ow_putEntry(key, entry, option);

        if (ZErrorHelper.isSuccess(ret)) {
            removeCache(key);
        }

        return ret;
    }

    /**
     * Keys may appear more than once in listKeyEntry; a repeated key is simply evicted again,
     * which has no further effect.
     */
    public int ow_multiPutEntry(List<TKeyEntry> listKeyEntry, PutEntryOption option) {
        final int ret = _innerClient.ow_mmultiPutEntry(listKeyEntry, option);

        if (ZErrorHelper.isSuccess(ret)) {
            for (TKeyEntry keyEntry : listKeyEntry) {
                removeCache(keyEntry.key);
            }
        }

        return ret;
    }

    /**
     * The entry to remove is located according to medFind on the service side; here only the key
     * matters, and it is evicted on success.
     */
    public int ow_removeEntry(String key, Integer entry, FindMed medFind) {
        final int ret = _innerClient.ow_removeEntry(key, entry, medFind);

        if (ZErrorHelper.isSuccess(ret)) {
            removeCache(key);
        }

        return ret;
    }

    public int ow_multiRemoveEntry(List<TKeyEntry> listKeyEntry, FindMed medFind) {
        final int ret = _innerClient.ow_mmultiRemoveEntry(listKeyEntry, medFind);

        if (ZErrorHelper.isSuccess(ret)) {
            for (TKeyEntry keyEntry : listKeyEntry) {
                removeCache(keyEntry.key);
            }
        }

        return ret;
    }

    public int ow_sort(String key, SortDir sortDir) {
        final int ret = _innerClient.ow_sort(key, sortDir);

        if (ZErrorHelper.isSuccess(ret)) {
            removeCache(key);
        }

        return ret;
    }

    /**
     * Each key in keys is evicted after a successful batch sort.
     */
    public int ow_multiSort(List<String> keys, SortDir sortDir) {
        final int ret = _innerClient.ow_mmultiSort(keys, sortDir);

        if (ZErrorHelper.isSuccess(ret)) {
            for (String akey : keys) {
                removeCache(akey);
            }
        }

        return ret;
    }

    /**
     * pos and isUpdate are passed to the service unchanged; the cache never sees the new position
     * and simply drops the key.
     */
    public int ow_putEntryAt(String key, Integer entry, int pos, boolean isUpdate) {
        final int ret = _innerClient.ow_putEntryAt(key, entry, pos, isUpdate);

        if (ZErrorHelper.isSuccess(ret)) {
            removeCache(key);
        }

        return ret;
    }

    public int ow_removeEntryAt(String key, int pos) {
        final int ret = _innerClient.ow_removeEntryAt(key, pos);

        if (ZErrorHelper.isSuccess(ret)) {
            removeCache(key);
        }

        return ret;
    }

    /**
     * Long-returning entry operations: one success code evicts the key, any other code leaves the
     * cache as it was.
     */
    public long putEntry(String key, Integer entry, PutEntryOption option) {
        final long ret = _innerClient.putEntry(key, entry, option);

        if (ZErrorHelper.isSuccess(ret)) {
            removeCache(key);
        }

        return ret;
    }

    /**
     * All keys named in listKeyEntry are evicted together, only after the whole batch reports
     * success.
     */
    public long multiPutEntry(List<TKeyEntry> listKeyEntry, PutEntryOption option) {
        final long ret = _innerClient.mmultiPutEntry(listKeyEntry, option);

        if (ZErrorHelper.isSuccess(ret)) {
            for (TKeyEntry keyEntry : listKeyEntry) {
                removeCache(keyEntry.key);
            }
        }

        return ret;
    }

    public long removeEntry(String key, Integer entry, FindMed medFind) {
        final long ret = _innerClient.removeEntry(key, entry, medFind);

        if (ZErrorHelper.isSuccess(ret)) {
            removeCache(key);
        }

        return ret;
    }

    public long multiRemoveEntry(List<TKeyEntry> listKeyEntry, FindMed medFind) {
        final long ret = _innerClient.mmultiRemoveEntry(listKeyEntry, medFind);

        if (ZErrorHelper.isSuccess(ret)) {
            for (TKeyEntry keyEntry : listKeyEntry) {
                removeCache(keyEntry.key);
            }
        }

        return ret;
    }

    /**
     * Evicts the sorted key only after the service reports success.
     */
    public long sort(String key, SortDir sortDir) {
        final long ret = _innerClient.sort(key, sortDir);

        if (ZErrorHelper.isSuccess(ret)) {
            removeCache(key);
        }

        return ret;
    }

    public long multiSort(List<String> keys, SortDir sortDir) {
        final long ret = _innerClient.mmultiSort(keys, sortDir);

        if (ZErrorHelper.isSuccess(ret)) {
            for (String akey : keys) {
                removeCache(akey);
            }
        }

        return ret;
    }

    public long putEntryAt(String key, Integer entry, int pos, boolean isUpdate) {
        final long ret = _innerClient.putEntryAt(key, entry, pos, isUpdate);

        if (ZErrorHelper.isSuccess(ret)) {
            removeCache(key);
        }

        return ret;
    }

    public long removeEntryAt(String key, int pos) {
        final long ret = _innerClient.removeEntryAt(key, pos);

        if (ZErrorHelper.isSuccess(ret)) {
            removeCache(key);
        }

        return ret;
    }

    /**
     * The syn_ entry operations with an int result use the same write-then-evict rule as syn_put.
     */
    public int syn_putEntry(String key, Integer entry, PutEntryOption option) {
        final int ret = _innerClient.syn_putEntry(key, entry, option);

        if (ZErrorHelper.isSuccess(ret)) {
            removeCache(key);
        }

        return ret;
    }

    public TMapErrorResult syn_multiPutEntry(List<TKeyEntry> listKeyEntry, PutEntryOption option) {
        final TMapErrorResult ret = _innerClient.syn_mmultiPutEntry(listKeyEntry, option);

        // Unlike syn_multiPut, this checks ret.error only and does not test ret for null. Any
        // error code but a custom one drops every key in the list, including ones reported in
        // errorMap.
        if (!ZErrorHelper.isCustomError(ret.error)) {
            for (TKeyEntry keyEntry : listKeyEntry) {
                removeCache(keyEntry.key);
            }
        }

        return ret;
    }

    public int syn_removeEntry(String key, Integer entry, FindMed medFind) {
        final int ret = _innerClient.syn_removeEntry(key, entry, medFind);

        if (ZErrorHelper.isSuccess(ret)) {
            removeCache(key);
        }

        return ret;
    }

    /**
     * Same rule as syn_multiPutEntry above: the decision rests on ret.error alone, and any
     * non-custom code evicts every key in listKeyEntry.
     */
    public TMapErrorResult syn_multiRemoveEntry(List<TKeyEntry> listKeyEntry, FindMed medFind) {
        final TMapErrorResult ret = _innerClient.syn_mmultiRemoveEntry(listKeyEntry, medFind);

        if (!ZErrorHelper.isCustomError(ret.error)) {
            for (TKeyEntry keyEntry : listKeyEntry) {
                removeCache(keyEntry.key);
            }
        }

        return ret;
    }

    public int syn_sort(String key, SortDir sortDir) {
        final int ret = _innerClient.syn_sort(key, sortDir);

        if (ZErrorHelper.isSuccess(ret)) {
            removeCache(key);
        }

        return ret;
    }

    /**
     * Same rule again for sorting: a non-custom overall error evicts each key in keys, whatever
     * errorMap lists.
     */
    public TMapErrorResult syn_multiSort(List<String> keys, SortDir sortDir) {
        final TMapErrorResult ret = _innerClient.syn_mmultiSort(keys, sortDir);

        if (!ZErrorHelper.isCustomError(ret.error)) {
            for (String akey : keys) {
                removeCache(akey);
            }
        }

        return ret;
    }

    public int syn_putEntryAt(String key, Integer entry, int pos, boolean isUpdate) {
        final int ret = _innerClient.syn_putEntryAt(key, entry, pos, isUpdate);

        if (ZErrorHelper.isSuccess(ret)) {
            removeCache(key);
        }

        return ret;
    }

    public int syn_removeEntryAt(String key, int pos) {
        final int ret = _innerClient.syn_removeEntryAt(key, pos);

        if (ZErrorHelper.isSuccess(ret)) {
            removeCache(key);
        }

        return ret;
    }

    /**
     * The popped entry comes back in the TEntryResult; success is read from its error field, and
     * the key is evicted because the list it holds has lost that entry.
     */
    public TEntryResult syn_popEntryAt(String key, int pos) {
        final TEntryResult ret = _innerClient.syn_popEntryAt(key, pos);

        if (ZErrorHelper.isSuccess(ret.error)) {
            removeCache(key);
        }

        return ret;
    }
}
