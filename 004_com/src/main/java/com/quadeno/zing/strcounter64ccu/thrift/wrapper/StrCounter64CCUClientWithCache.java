/*
 * Wraps a StrCounter64CCU backend client with a local ZiCache of Long counters keyed by String,
 * storing each value boxed in a TI64Holder. The constructor builds the client first and then the
 * cache. The cache's single-key and multi-key load callbacks pull missing values from that same
 * client. Cache reads and writes convert between Long and TI64Holder through the static
 * valueToHolder and holderToValue helpers. Each backend write method (synchronous syn_, plain, or
 * one-way ow_) forwards to the client and then evicts the touched keys from the cache instead of
 * updating them, so the next loading read fetches the fresh value.
 */
package com.quadeno.zing.strcounter64ccu.thrift.wrapper;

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
import com.quadeno.zing.strcounter64ccu.thrift.TData;
import com.quadeno.zing.strcounter64ccu.thrift.TMapDataResult;
import com.quadeno.zing.strcounter64ccu.thrift.TMapErrorResult;
import com.quadeno.zing.strcounter64ccu.thrift.TPairKey;
import com.quadeno.zing.strcounter64ccu.thrift.TValueResult;
import com.quadeno.zing.zcommon.thrift.ECode;
import com.quadeno.zing.zcommon.thrift.PutPolicy;
import com.quadeno.zing.zcommon_dt.thrift.TI64Holder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Holds one backend client and one cache under a shared name. The cache is the only local state,
 * and each cache-facing method reaches it through _innerCache.
 */
public class StrCounter64CCUClientWithCache {
    /**
     * Handed to ZUtil.doInitZiCache so the cache logs under this class.
     */
    private static final Logger _Logger = ZLogger.getLogger(StrCounter64CCUClientWithCache.class);

    /**
     * Boxes a single counter for cache storage. A null Long yields null rather than an empty
     * holder, so an absent value stays absent.
     */
    public static TI64Holder valueToHolder(Long value) {
        if (value == null) {
            return null;
        }
        final TI64Holder ret = new TI64Holder();
        ret.setValue(value);
        return ret;
    }

    /**
     * Converts a whole map and keeps every key: a null value maps to a null holder instead of
     * being dropped. For example, {"a"=5, "b"=null} becomes {"a"=holder(5), "b"=null}. A null map
     * returns null, and any other input produces a new HashMap sized to the input.
     */
    public static Map<String, TI64Holder> valueToHolder(Map<String, Long> values) {
        if (values == null) {
            return null;
        }
        final Map<String, TI64Holder> ret = new HashMap<String, TI64Holder>(values.size());
        Set<String> keySet = values.keySet();
        for (String key : keySet) {
            Long value = values.get(key);
            if (value == null) {
                ret.put(key, null);
                continue;
            }
            TI64Holder holder = new TI64Holder();
            holder.setValue(value);
            ret.put(key, holder);
        }
        return ret;
    }

    /**
     * Inverse of valueToHolder. It reads the holder's public value field directly and maps a null
     * holder to null.
     */
    public static Long holderToValue(TI64Holder holder) {
        if (holder == null) {
            return null;
        }
        return holder.value;
    }

    /**
     * Unboxes a map of holders key by key, keeping null holders as null entries. Every multi-key
     * cache read below passes its result through here, so a null map from the cache comes back as
     * null.
     */
    public static Map<String, Long> holderToValue(Map<String, TI64Holder> holders) {
        if (holders == null) {
            return null;
        }
        final Map<String, Long> ret = new HashMap<String, Long>(holders.size());
        Set<String> keySet = holders.keySet();
        for (String key : keySet) {
            TI64Holder holder = holders.get(key);
            if (holder == null) {
                ret.put(key, null);
                continue;
            }
            ret.put(key, holder.value);
        }
        return ret;
    }

    /**
     * Factory the cache uses to create empty TI64Holder values, paired with the string key factory
     * declared further down.
     */
    public static class TValueStructor implements IZStructor<TI64Holder> {

        @Override
        public TI64Holder ctor() {
            return new TI64Holder();
        }
    }

    /**
     * Single-key loader the cache invokes on a miss. It asks the backend client for the key and
     * returns the boxed value together with the backend's error code.
     */
    public static class TValueLoadCb implements ZCacheBase.ILoadCallback<String, TI64Holder> {

        private final StrCounter64CCUClient _client;

        public TValueLoadCb(StrCounter64CCUClient client) {
            _client = client;
            // The assertion runs only with assertions enabled. The field is final, so the loader
            // stays bound to the client it was built with.
            assert (_client != null);
        }

        @Override
        public ValueResult<TI64Holder> perform(ZCacheBase.LoadWorker<String, TI64Holder> sender, String key) {
            // When the backend result has no value set, the holder is null and only the error code
            // is passed on. A missing key is therefore reported through the error rather than as a
            // zero counter.
            TValueResult vr = _client.get(key);
            return ValueResult.ctor(vr.isSetValue() ? StrCounter64CCUClientWithCache.valueToHolder(vr.value) : null,
                                    vr.error);
        }
    }

    /**
     * Batch loader the cache invokes for several missed keys, using a single mmultiGet call on the
     * backend.
     */
    public static class TValueMultiLoadCb implements ZCacheBase.IMultiLoadCallback<String, TI64Holder> {

        private final StrCounter64CCUClient _client;

        public TValueMultiLoadCb(StrCounter64CCUClient client) {
            _client = client;
            assert (_client != null);
        }

        @Override
        public MapDataResult<String, TI64Holder> perform(ZCacheBase.LoadWorker<String, TI64Holder> sender,
                                                         Map<String, Integer> _errorMap, List<String> keys) {
            TMapDataResult mdr = _client.mmultiGet(keys);
            // Per-key errors are merged into the caller-supplied map only when both maps exist and
            // the backend reported at least one error. The caller's map may be null.
            if (_errorMap != null && mdr.errorMap != null && !mdr.errorMap.isEmpty()) {
                _errorMap.putAll(mdr.errorMap);
            }
            // A backend result without a data map yields a null map, which MapDataResult carries
            // alongside the overall error code.
            return MapDataResult.ctor(mdr.isSetDataMap() ? StrCounter64CCUClientWithCache.valueToHolder(mdr.dataMap)
                    : null, mdr.error);
        }
    }

    /**
     * Key and value factories handed to the cache. Field initializers run before the constructor
     * body, so both exist by the time initCache uses them.
     */
    protected final IZStructor<String> _keyStructor = new IZStructor.StringStructor();
    protected final IZStructor<TI64Holder> _valueStructor = new TValueStructor();

    /**
     * Used to build both the backend client and the cache.
     */
    protected final String _name;
    /**
     * Set by initCache. Every cache method below dereferences it without a null check.
     */
    protected ZiCache<String, TI64Holder> _innerCache;
    protected StrCounter64CCUClient _innerClient;

    /**
     * Order matters: initCache asserts that the client exists and binds it into both load
     * callbacks, so initClient must run first.
     */
    public StrCounter64CCUClientWithCache(String name) {
        _name = name;
        initClient();
        initCache();
    }

    /**
     * Returns the name given to the constructor.
     */
    public String getName() {
        return _name;
    }

    /**
     * Exposes the backend client directly. Writes made through it skip the cache eviction that
     * this class's write methods perform.
     */
    public StrCounter64CCUClient getInnerClient() {
        return _innerClient;
    }

    /**
     * Creates the backend client from the name; it is called only from the constructor.
     */
    private void initClient() {
        _innerClient = new StrCounter64CCUClient(_name);
    }

    /**
     * Replaces any existing cache, stopping its load threads first. It then creates a new cache
     * under the name with the fixed "strcounter64ccu" argument and both loaders bound to the
     * current client.
     */
    private void initCache() {
        assert (_innerClient != null);
        uninitCache();
        _innerCache = ZUtil.doInitZiCache(StrCounter64CCUClientWithCache.class, _name, _keyStructor, _valueStructor,
                                          "strcounter64ccu", new TValueLoadCb(_innerClient),
                                          new TValueMultiLoadCb(_innerClient), _Logger);
    }

    /**
     * Does nothing when no cache exists yet, as on the first call from the constructor. Otherwise
     * it stops the load threads and drops the reference.
     */
    private void uninitCache() {
        if (_innerCache != null) {
            _innerCache.stopThreadsLoad();
            _innerCache = null;
        }
    }

    /**
     * The setters and getters from here on forward straight to the cache with no value conversion.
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
     * Passes a fixed true as the cache's second autodump argument.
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

    public int getItemTimeExp(String key) {
        return _innerCache.getItemTimeExp(key);
    }

    public boolean extItemTimeExp(String key, int expSeconds) {
        return _innerCache.extItemTimeExp(key, expSeconds);
    }

    /**
     * Reads through the cache's get and unboxes the holder; a null holder becomes null.
     */
    public Long getCache(String key) {
        return holderToValue(_innerCache.get(key));
    }

    /**
     * Checks the cache only, forwarding a fixed true to the cache's exist.
     */
    public boolean existCache(String key) {
        return _innerCache.exist(key, true);
    }

    /**
     * Unboxes the cache's multiGet map, keeping null entries as null.
     */
    public Map<String, Long> multiGetCache(List<String> keys) {
        return holderToValue(_innerCache.multiGet(keys));
    }

    public Map<String, Long> multiGetCache(List<String> _outFailKeys, List<String> keys) {
        return holderToValue(_innerCache.multiGet(_outFailKeys, keys));
    }

    /**
     * Returns the cache's list as is; no conversion is needed because only keys come back.
     */
    public List<String> multiExistCache(List<String> keys) {
        return _innerCache.multiExist(keys);
    }

    public List<String> multiExistCache(List<String> _outFailKeys, List<String> keys) {
        return _innerCache.multiExist(_outFailKeys, keys);
    }

    /**
     * Unlike getCache, this goes through the cache's getaLoad, whose registered loader is
     * TValueLoadCb bound to the backend client.
     */
    public Long getaLoad(String key) {
        return holderToValue(_innerCache.getaLoad(key));
    }

    public Long getaLoad(String key, boolean reload) {
        return holderToValue(_innerCache.getaLoad(key, reload));
    }

    /**
     * Keeps the error code from the cache result and unboxes only the value. A null result from
     * the cache is returned as null rather than wrapped.
     */
    public ValueResult<Long> getaLoadWithEC(String key) {
        ValueResult<TI64Holder> vr = _innerCache.getaLoadWithEC(key);
        if (vr == null) {
            return null;
        }
        return ValueResult.ctor(holderToValue(vr.value), vr.error);
    }

    public ValueResult<Long> getaLoadWithEC(String key, boolean reload) {
        ValueResult<TI64Holder> vr = _innerCache.getaLoadWithEC(key, reload);
        if (vr == null) {
            return null;
        }
        return ValueResult.ctor(holderToValue(vr.value), vr.error);
    }

    public Map<String, Long> multiGetaLoad(List<String> keys) {
        return holderToValue(_innerCache.multiGetaLoad(keys));
    }

    public Map<String, Long> multiGetaLoad(List<String> _outFailKeys, List<String> keys) {
        return holderToValue(_innerCache.multiGetaLoad(_outFailKeys, keys));
    }

    public Map<String, Long> multiGetaLoad(List<String> _outFailKeys, List<String> keys, boolean reload) {
        return holderToValue(_innerCache.multiGetaLoad(_outFailKeys, keys, reload));
    }

    /**
     * The caller's _errorMap goes to the cache unchanged. The data map is unboxed, the overall
     * error is kept, and a null result stays null.
     */
    public MapDataResult<String, Long> multiGetaLoadWithEC(Map<String, Integer> _errorMap, List<String> keys) {
        MapDataResult<String, TI64Holder> mdr = _innerCache.multiGetaLoadWithEC(_errorMap, keys);
        if (mdr == null) {
            return null;
        }
        return MapDataResult.ctor(holderToValue(mdr.dataMap), mdr.error);
    }

    public MapDataResult<String, Long> multiGetaLoadWithEC(Map<String, Integer> _errorMap, List<String> keys,
                                                           boolean reload) {
        MapDataResult<String, TI64Holder> mdr = _innerCache.multiGetaLoadWithEC(_errorMap, keys, reload);
        if (mdr == null) {
            return null;
        }
        return MapDataResult.ctor(holderToValue(mdr.dataMap), mdr.error);
    }

    /**
     * Unboxes whatever the cache's background variant returns.
     */
    public Long getaLoadBg(String key) {
        return holderToValue(_innerCache.getaLoadBg(key));
    }

    public Map<String, Long> multiGetaLoadBg(List<String> keys) {
        return holderToValue(_innerCache.multiGetaLoadBg(keys));
    }

    public Map<String, Long> multiGetaLoadBg(List<String> _outFailKeys, List<String> keys) {
        return holderToValue(_innerCache.multiGetaLoadBg(_outFailKeys, keys));
    }

    public boolean loadBg(String key) {
        return _innerCache.loadBg(key);
    }

    public boolean multiLoadBg(List<String> keys) {
        return _innerCache.multiLoadBg(keys);
    }

    /**
     * Stores the value in the local cache only; the backend is not written. The thrift PutPolicy
     * is translated to the common PutPolicy that the cache takes.
     */
    public boolean putCache(String key, Long value, PutPolicy policy) {
        return _innerCache.put(key, valueToHolder(value), com.quadeno.zing.common.PutPolicy.fromTPutPolicy(policy));
    }

    /**
     * Same as the overload above, with a per-entry expiry in seconds and a fixed true argument
     * passed through to the cache.
     */
    public boolean putCache(String key, Long value, int expSeconds, PutPolicy policy) {
        return _innerCache.put(key, valueToHolder(value), true, expSeconds,
                               com.quadeno.zing.common.PutPolicy.fromTPutPolicy(policy));
    }

    /**
     * Removes the entry from the cache and returns the unboxed value that was there.
     */
    public Long popCache(String key) {
        return holderToValue(_innerCache.pop(key));
    }

    public boolean removeCache(String key) {
        return _innerCache.remove(key);
    }

    /**
     * Boxes the whole map first, so null values reach the cache as null holders.
     */
    public boolean multiPutCache(Map<String, Long> dtMap, PutPolicy policy) {
        return _innerCache.multiPut(valueToHolder(dtMap), com.quadeno.zing.common.PutPolicy.fromTPutPolicy(policy));
    }

    public boolean multiPutCache(List<String> _outFailKeys, Map<String, Long> dtMap, PutPolicy policy) {
        return _innerCache.multiPut(_outFailKeys, valueToHolder(dtMap),
                                    com.quadeno.zing.common.PutPolicy.fromTPutPolicy(policy));
    }

    public boolean multiRemoveCache(List<String> keys) {
        return _innerCache.multiRemove(keys);
    }

    public boolean multiRemoveCache(List<String> _outFailKeys, List<String> keys) {
        return _innerCache.multiRemove(_outFailKeys, keys);
    }

    public Map<String, Long> multiPopCache(List<String> keys) {
        return holderToValue(_innerCache.multiPop(keys));
    }

    public Map<String, Long> multiPopCache(List<String> _outFailKeys, List<String> keys) {
        return holderToValue(_innerCache.multiPop(_outFailKeys, keys));
    }

    /**
     * The dump, archive and restore operations below forward to the cache and return its results
     * unchanged.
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
     * Queries the backend directly; the cache is neither consulted nor updated.
     */
    public int exist(String key) {
        return _innerClient.exist(key);
    }

    public TMapErrorResult multiExist(List<String> listKey) {
        return _innerClient.mmultiExist(listKey);
    }

    /**
     * Write pattern repeated by the backend write methods below: call the backend first, then
     * evict the key only if the returned code counts as success. Evicting instead of storing
     * tvalue leaves the next getaLoad to reload whatever the backend now holds. If the backend
     * fails, the cached copy is kept.
     */
    public int syn_put(String key, Long tvalue, PutPolicy pp) {
        int ret = _innerClient.syn_put(key, tvalue, pp);
        if (ZErrorHelper.isSuccess(ret)) {
            removeCache(key);
        }
        return ret;
    }

    public int syn_remove(String key) {
        int ret = _innerClient.syn_remove(key);
        if (ZErrorHelper.isSuccess(ret)) {
            removeCache(key);
        }
        return ret;
    }

    /**
     * A swap changes both keys, so both are evicted.
     */
    public int syn_swapKey(String key1, String key2, boolean swapNull) {
        int ret = _innerClient.syn_swapKey(key1, key2, swapNull);
        if (ZErrorHelper.isSuccess(ret)) {
            removeCache(key1);
            removeCache(key2);
        }
        return ret;
    }

    /**
     * Only key2, the copy target, changes, so key1's cache entry is kept.
     */
    public int syn_copyKey(String key1, String key2, PutPolicy policy, boolean remIfNull) {
        int ret = _innerClient.syn_copyKey(key1, key2, policy, remIfNull);
        // a missing source with remIfNull also changes the target
        if (ZErrorHelper.isSuccess(ret) || (remIfNull && ret == ZErrorHelper.mkFail(ECode.NOT_EXIST))) {
            removeCache(key2);
        }
        return ret;
    }

    /**
     * Evicts per key. Nothing is evicted when the result is null or carries a custom error;
     * otherwise each key not listed in errorMap is evicted. For keys a, b and c with errorMap {b},
     * the cache loses a and c and keeps b.
     */
    public TMapErrorResult syn_multiPut(List<TData> listData, PutPolicy pp) {
        TMapErrorResult ret = _innerClient.syn_mmultiPut(listData, pp);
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

    /**
     * Applies the same per-key rule as syn_multiPut to the plain key list.
     */
    public TMapErrorResult syn_multiRemove(List<String> listKey) {
        TMapErrorResult ret = _innerClient.syn_mmultiRemove(listKey);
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
     * Only the first key of each pair is looked up in errorMap. When it is absent, both keys of
     * the pair are evicted.
     */
    public TMapErrorResult syn_multiSwapKey(List<TPairKey> listPairKey, boolean swapNull) {
        TMapErrorResult ret = _innerClient.syn_mmultiSwapKey(listPairKey, swapNull);
        if (ret != null && !ZErrorHelper.isCustomError(ret.error)) {
            for (TPairKey pairKey : listPairKey) {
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
     * Only the second key of each pair, the copy target, can change, so it alone is evicted.
     */
    public TMapErrorResult syn_multiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull) {
        TMapErrorResult ret = _innerClient.syn_mmultiCopyKey(listPairKey, policy, remIfNull);
        if (ret != null && !ZErrorHelper.isCustomError(ret.error)) {
            for (TPairKey pairKey : listPairKey) {
                // failed copies keep their cache, except a missing source with remIfNull
                if (ret.errorMap != null && ret.errorMap.containsKey(pairKey.second) &&
                    (!remIfNull || ret.errorMap.get(pairKey.second) != ZErrorHelper.mkFail(ECode.NOT_EXIST))) {
                    continue;
                }
                // For example, with remIfNull true and errorMap {y = NOT_EXIST failure} on pair
                // (x, y), the skip condition is false and y is evicted. With any other error on y,
                // or with remIfNull false, y is kept.
                removeCache(pairKey.second);
            }
        }
        return ret;
    }

    /**
     * Plain variants return a long code. On success the key is evicted exactly as in the syn_
     * form.
     */
    public long put(String key, Long tvalue, PutPolicy pp) {
        long ret = _innerClient.put(key, tvalue, pp);
        if (ZErrorHelper.isSuccess(ret)) {
            removeCache(key);
        }
        return ret;
    }

    public long remove(String key) {
        long ret = _innerClient.remove(key);
        if (ZErrorHelper.isSuccess(ret)) {
            removeCache(key);
        }
        return ret;
    }

    public long swapKey(String key1, String key2, boolean swapNull) {
        long ret = _innerClient.swapKey(key1, key2, swapNull);
        if (ZErrorHelper.isSuccess(ret)) {
            removeCache(key1);
            removeCache(key2);
        }
        return ret;
    }

    /**
     * Evicts key2 only when the code counts as success.
     */
    public long copyKey(String key1, String key2, PutPolicy policy, boolean remIfNull) {
        long ret = _innerClient.copyKey(key1, key2, policy, remIfNull);
        if (ZErrorHelper.isSuccess(ret)) {
            removeCache(key2);
        }
        return ret;
    }

    /**
     * All-or-nothing eviction: every key in listData loses its cache entry only when the overall
     * code is success. No per-key errors come back, so on failure every entry is kept.
     */
    public long multiPut(List<TData> listData, PutPolicy pp) {
        long ret = _innerClient.mmultiPut(listData, pp);
        if (ZErrorHelper.isSuccess(ret)) {
            for (TData data : listData) {
                removeCache(data.first);
            }
        }
        return ret;
    }

    public long multiRemove(List<String> listKey) {
        long ret = _innerClient.mmultiRemove(listKey);
        if (ZErrorHelper.isSuccess(ret)) {
            for (String key : listKey) {
                removeCache(key);
            }
        }
        return ret;
    }

    /**
     * On success, both keys of every pair are evicted.
     */
    public long multiSwapKey(List<TPairKey> listPairKey, boolean swapNull) {
        long ret = _innerClient.mmultiSwapKey(listPairKey, swapNull);
        if (ZErrorHelper.isSuccess(ret)) {
            for (TPairKey pairKey : listPairKey) {
                removeCache(pairKey.first);
                removeCache(pairKey.second);
            }
        }
        return ret;
    }

    /**
     * On success, only each pair's target key is evicted.
     */
    public long multiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull) {
        long ret = _innerClient.mmultiCopyKey(listPairKey, policy, remIfNull);
        if (ZErrorHelper.isSuccess(ret)) {
            for (TPairKey pairKey : listPairKey) {
                removeCache(pairKey.second);
            }
        }
        return ret;
    }

    /**
     * The ow_ variants return an int code and follow the same evict-on-success rule.
     */
    public int ow_put(String key, Long tvalue, PutPolicy pp) {
        int ret = _innerClient.ow_put(key, tvalue, pp);
        if (ZErrorHelper.isSuccess(ret)) {
            removeCache(key);
        }
        return ret;
    }

    public int ow_remove(String key) {
        int ret = _innerClient.ow_remove(key);
        if (ZErrorHelper.isSuccess(ret)) {
            removeCache(key);
        }
        return ret;
    }

    public int ow_swapKey(String key1, String key2, boolean swapNull) {
        int ret = _innerClient.ow_swapKey(key1, key2, swapNull);
        if (ZErrorHelper.isSuccess(ret)) {
            removeCache(key1);
            removeCache(key2);
        }
        return ret;
    }

    public int ow_copyKey(String key1, String key2, PutPolicy policy, boolean remIfNull) {
        int ret = _innerClient.ow_copyKey(key1, key2, policy, remIfNull);
        if (ZErrorHelper.isSuccess(ret)) {
            removeCache(key2);
        }
        return ret;
    }

    /**
     * As with multiPut, a failing int code leaves every key cached.
     */
    public int ow_multiPut(List<TData> listData, PutPolicy pp) {
        int ret = _innerClient.ow_mmultiPut(listData, pp);
        if (ZErrorHelper.isSuccess(ret)) {
            for (TData data : listData) {
                removeCache(data.first);
            }
        }
        return ret;
    }

    public int ow_multiRemove(List<String> listKey) {
        int ret = _innerClient.ow_mmultiRemove(listKey);
        if (ZErrorHelper.isSuccess(ret)) {
            for (String key : listKey) {
                removeCache(key);
            }
        }
        return ret;
    }

    public int ow_multiSwapKey(List<TPairKey> listPairKey, boolean swapNull) {
        int ret = _innerClient.ow_mmultiSwapKey(listPairKey, swapNull);
        if (ZErrorHelper.isSuccess(ret)) {
            for (TPairKey pairKey : listPairKey) {
                removeCache(pairKey.first);
                removeCache(pairKey.second);
            }
        }
        return ret;
    }

    public int ow_multiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull) {
        int ret = _innerClient.ow_mmultiCopyKey(listPairKey, policy, remIfNull);
        if (ZErrorHelper.isSuccess(ret)) {
            for (TPairKey pairKey : listPairKey) {
                removeCache(pairKey.second);
            }
        }
        return ret;
    }

    /**
     * Counter changes are evicted rather than adjusted in the cache, so a cached value is never
     * incremented locally.
     */
    public int ow_increase(String key, long value) {
        int ret = _innerClient.ow_increase(key, value);
        if (ZErrorHelper.isSuccess(ret)) {
            removeCache(key);
        }
        return ret;
    }

    public int ow_increaseWithCreateKey(String key, long value) {
        int ret = _innerClient.ow_increaseWithCreateKey(key, value);
        if (ZErrorHelper.isSuccess(ret)) {
            removeCache(key);
        }
        return ret;
    }

    public int ow_decrease(String key, long value) {
        int ret = _innerClient.ow_decrease(key, value);
        if (ZErrorHelper.isSuccess(ret)) {
            removeCache(key);
        }
        return ret;
    }

    /**
     * Same eviction as ow_increase, with a long code.
     */
    public long increase(String key, long value) {
        long ret = _innerClient.increase(key, value);
        if (ZErrorHelper.isSuccess(ret)) {
            removeCache(key);
        }
        return ret;
    }

    public long increaseWithCreateKey(String key, long value) {
        long ret = _innerClient.increaseWithCreateKey(key, value);
        if (ZErrorHelper.isSuccess(ret)) {
            removeCache(key);
        }
        return ret;
    }

    public long decrease(String key, long value) {
        long ret = _innerClient.decrease(key, value);
        if (ZErrorHelper.isSuccess(ret)) {
            removeCache(key);
        }
        return ret;
    }

    /**
     * Success is judged from the result's error field rather than a return code. The backend's
     * TValueResult is returned to the caller unchanged.
     */
    public TValueResult syn_increase(String key, long value) {
        TValueResult ret = _innerClient.syn_increase(key, value);
        if (ZErrorHelper.isSuccess(ret.error)) {
            removeCache(key);
        }
        return ret;
    }

    public TValueResult syn_increaseWithCreateKey(String key, long value) {
        TValueResult ret = _innerClient.syn_increaseWithCreateKey(key, value);
        if (ZErrorHelper.isSuccess(ret.error)) {
            removeCache(key);
        }
        return ret;
    }

    public TValueResult syn_decrease(String key, long value) {
        TValueResult ret = _innerClient.syn_decrease(key, value);
        if (ZErrorHelper.isSuccess(ret.error)) {
            removeCache(key);
        }
        return ret;
    }
}
