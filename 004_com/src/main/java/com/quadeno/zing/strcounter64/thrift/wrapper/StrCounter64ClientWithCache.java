/*
 * Puts a string-keyed ZiCache of 64-bit counter values in front of a StrCounter64Client. Cached
 * values are boxed in TI64Holder and converted to and from Long at each public boundary. On a
 * miss, the cache calls back into the same inner client through the two load callbacks. Writes go
 * straight to the inner client. When a write reports success, the keys it touched are removed from
 * the cache so the next read reloads them from the store. The constructor must build the client
 * before the cache, because both callbacks capture that client.
 */
package com.quadeno.zing.strcounter64.thrift.wrapper;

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
import com.quadeno.zing.strcounter64.thrift.TData;
import com.quadeno.zing.strcounter64.thrift.TMapDataResult;
import com.quadeno.zing.strcounter64.thrift.TMapErrorResult;
import com.quadeno.zing.strcounter64.thrift.TPairKey;
import com.quadeno.zing.strcounter64.thrift.TValueResult;
import com.quadeno.zing.zcommon.thrift.ECode;
import com.quadeno.zing.zcommon.thrift.PutPolicy;
import com.quadeno.zing.zcommon_dt.thrift.TI64Holder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

@SuppressWarnings({"UnusedDeclaration", "WeakerAccess"})
public class StrCounter64ClientWithCache {

    private static final Logger _Logger = ZLogger.getLogger(StrCounter64ClientWithCache.class);

    // Factory the cache uses to create an empty TI64Holder whenever it needs a fresh value object,
    // for example to rebuild an entry it has stored.
    public static class TValueStructor implements IZStructor<TI64Holder> {

        @Override
        public TI64Holder ctor() {
            return new TI64Holder();
        }
    }

    // A null Long maps to a null holder rather than a holder set to zero, so an absent value stays
    // absent in the cache.
    public static TI64Holder valueToHolder(final Long value) {
        if (value == null) {
            return null;
        }
        final TI64Holder ret = new TI64Holder();
        ret.setValue(value);
        return ret;
    }

    // Converts map by map and keeps every key. A key whose value is null is stored with a null
    // holder instead of being dropped, so the caller can still see that the key was asked for. For
    // example, {"a":5, "b":null} becomes {"a":holder(5), "b":null}. The result map is presized to
    // the input size.
    public static Map<String, TI64Holder> valueToHolder(final Map<String, Long> values) {
        if (values == null) {
            return null;
        }
        final Map<String, TI64Holder> ret = new HashMap<String, TI64Holder>(values.size());
        final Set<String> keySet = values.keySet();
        for (String key : keySet) {
            final Long value = values.get(key);
            if (value == null) {
                ret.put(key, null);
                continue;
            }
            final TI64Holder holder = new TI64Holder();
            holder.setValue(value);
            ret.put(key, holder);
        }
        return ret;
    }

    // Mirror of valueToHolder: a null holder gives a null Long, and otherwise the holder's value
    // field is returned as is.
    public static Long holderToValue(final TI64Holder holder) {
        if (holder == null) {
            return null;
        }
        return holder.value;
    }

    // Keeps every key, including those whose holder is null; those map to a null Long. A null
    // input map gives null, not an empty map.
    public static Map<String, Long> holderToValue(final Map<String, TI64Holder> holders) {
        if (holders == null) {
            return null;
        }
        final Map<String, Long> ret = new HashMap<String, Long>(holders.size());
        final Set<String> keySet = holders.keySet();
        for (String key : keySet) {
            final TI64Holder holder = holders.get(key);
            if (holder == null) {
                ret.put(key, null);
                continue;
            }
            ret.put(key, holder.value);
        }
        return ret;
    }

    // Single-key loader the cache calls on a miss. It asks the inner client for the key and
    // converts the value into a holder. When the result has no value set, it hands back a null
    // holder, and the error code is passed through unchanged either way.
    public static class TValueLoadCb implements ZCacheBase.ILoadCallback<String, TI64Holder> {

        public TValueLoadCb(final StrCounter64Client client) {
            _client = client;
            assert (_client != null);
        }

        @Override
        public ValueResult<TI64Holder> perform(
            final ZCacheBase.LoadWorker<String, TI64Holder> sender, final String key) {
            // The result is dereferenced straight away, so this relies on the client returning a
            // non-null TValueResult.
            final TValueResult vr = _client.get(key);
            return ValueResult.ctor(vr.isSetValue()?valueToHolder(vr.value):null, vr.error);
        }

        private final StrCounter64Client _client;
    }

    // Batch loader the cache calls for several missing keys in a single round trip to the inner
    // client.
    public static class TValueMultiLoadCb implements ZCacheBase.IMultiLoadCallback<String, TI64Holder> {

        public TValueMultiLoadCb(final StrCounter64Client client) {
            _client = client;
            assert (_client != null);
        }

        @Override
        public MapDataResult<String, TI64Holder> perform(
            final ZCacheBase.LoadWorker<String, TI64Holder> sender, final Map<String,Integer> _errorMap, final List<String> keys) {
            // Per-key errors are copied into the caller-supplied map only when that map exists and
            // the store actually reported some errors. Any entries already in the map are kept,
            // and keys that match are overwritten by putAll.
            final TMapDataResult mdr = _client.mmultiGet(keys);
            if ((_errorMap != null) && (mdr.errorMap != null) && !mdr.errorMap.isEmpty()) {
                _errorMap.putAll(mdr.errorMap);
            }
            // As in the single loader, a result without a data map yields a null map, and the
            // batch error code is forwarded.
            return MapDataResult.ctor(mdr.isSetDataMap()?valueToHolder(mdr.dataMap):null, mdr.error);
        }

        private final StrCounter64Client _client;
    }

    // Order matters: initCache asserts that the client exists and passes it to both loaders, so
    // initClient has to run first.
    public StrCounter64ClientWithCache(final String name) {
        _name = name;
        initClient();
        initCache();
    }

    public String getName() {
        return _name;
    }

    public StrCounter64Client getInnerClient() {
        return _innerClient;
    }

    private void initClient() {
        _innerClient = new StrCounter64Client(_name);
    }

    // The assertion only fires when JVM assertions are enabled. Otherwise a null client would go
    // unnoticed until a load callback ran.
    private void initCache() {
        assert (_innerClient != null);
        // Stops the load threads of any cache already held before a new one is built. From the
        // constructor _innerCache is still null, so this step does nothing there.
        uninitCache();
        _innerCache = ZUtil.doInitZiCache(StrCounter64ClientWithCache.class, _name, 
            _keyStructor, _valueStructor, "strcounter64",
            new TValueLoadCb(_innerClient), new TValueMultiLoadCb(_innerClient), 
            _Logger);
    }

    // Stops the load threads before dropping the reference, so no loader keeps calling the client
    // for a cache that is no longer held.
    private void uninitCache() {
        if (_innerCache != null) {
            _innerCache.stopThreadsLoad();
            _innerCache = null;
        }
    }

    // The name identifies both the inner client and the cache built for it.
    protected final String _name;
    // Every cache-facing method below dereferences this field without a null check, so it must be
    // set by initCache before any of them is called.
    protected ZiCache<String, TI64Holder> _innerCache;
    protected StrCounter64Client _innerClient;

    // Key and value structors are handed to the cache when it is built. The value structor is the
    // TValueStructor defined above.
    protected final IZStructor<String> _keyStructor = new IZStructor.StringStructor();
    protected final IZStructor<TI64Holder> _valueStructor = new TValueStructor();

    // Pass-through settings and counters. Each one reads or sets the same property on the inner
    // cache with no extra logic.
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

    public void setCompressMed(final CompressMed compressMed) { _innerCache.setCompressMed(compressMed); }
    public CompressMed getCompressMed() { return _innerCache.getCompressMed(); }
    public void setThresholdComp(final int thresholdComp) { _innerCache.setThresholdComp(thresholdComp); }
    public int getThresholdComp() { return _innerCache.getThresholdComp(); }

    public void setCopyOnGet(final boolean copyOnGet) { _innerCache.setCopyOnGet(copyOnGet); }
    public boolean getCopyOnGet() { return _innerCache.getCopyOnGet(); }

    // The wrapper always passes true as the cache's second autoDump argument; callers cannot
    // choose it.
    public void setAutoDump(final boolean autoDump) { _innerCache.setAutoDump(autoDump, true); }
    public boolean getAutoDump() { return _innerCache.getAutoDump(); }
    public void setAutoDumpRestSecs(final int autoDumpRestSecs) { _innerCache.setAutoDumpRestSecs(autoDumpRestSecs); }
    public int getAutoDumpRestSecs() { return _innerCache.getAutoDumpRestSecs(); }
    public void setDumpSleepMicrosecs(final int dumpSleepMicrosecs) { _innerCache.setDumpSleepMicrosecs(dumpSleepMicrosecs); }
    public int getDumpSleepMicrosecs() { return _innerCache.getDumpSleepMicrosecs(); }

    public Boolean getRestoreFlag() { return _innerCache.getRestoreFlag(); }
    public int getAutoRestorationSecs() { return _innerCache.getAutoRestorationSecs(); }

    public void setPurgeCount(final int purgeCount) { _innerCache.setPurgeCount(purgeCount); }
    public int getPurgeCount() { return _innerCache.getPurgeCount(); }

    public long size() { return _innerCache.size(); }

    public int getItemTimeExp(final String key) { return _innerCache.getItemTimeExp(key); }
    public boolean extItemTimeExp(final String key, final int expSeconds) { return _innerCache.extItemTimeExp(key, expSeconds); }

    // Reads the cache entry and converts the holder to a Long, so a missing entry or a null holder
    // both come back as null.
    public Long getCache(final String key) { return holderToValue(_innerCache.get(key)); }
    // Always passes true as the second argument of the cache's exist check.
    public boolean existCache(final String key) { return _innerCache.exist(key, true); }
    public Map<String, Long> multiGetCache(final List<String> keys) { return holderToValue(_innerCache.multiGet(keys)); }
    // The overloads taking _outFailKeys forward that list to the cache so it can fill it. The
    // returned maps are converted with holderToValue, which keeps keys whose values are null.
    public Map<String, Long> multiGetCache(final List<String> _outFailKeys, final List<String> keys) { return holderToValue(_innerCache.multiGet(_outFailKeys, keys)); }
    public List<String> multiExistCache(final List<String> keys) { return _innerCache.multiExist(keys); }
    public List<String> multiExistCache(final List<String> _outFailKeys, final List<String> keys) { return _innerCache.multiExist(_outFailKeys, keys); }

    // The getaLoad family goes through the cache with the load callbacks above attached, so values
    // the cache fetches come from TValueLoadCb or TValueMultiLoadCb.
    public Long getaLoad(final String key) { return holderToValue(_innerCache.getaLoad(key)); }
    public Long getaLoad(final String key, final boolean reload) { return holderToValue(_innerCache.getaLoad(key, reload)); }
    // A null result from the cache is returned as null rather than wrapped. Otherwise the value is
    // converted and the error code is kept.
    public ValueResult<Long> getaLoadWithEC(final String key) {
        final ValueResult<TI64Holder> vr = _innerCache.getaLoadWithEC(key);
        if (vr == null) {
            return null;
        }
        return ValueResult.ctor(holderToValue(vr.value), vr.error);
    }
    public ValueResult<Long> getaLoadWithEC(final String key, final boolean reload) {
        final ValueResult<TI64Holder> vr = _innerCache.getaLoadWithEC(key, reload);
        if (vr == null) {
            return null;
        }
        return ValueResult.ctor(holderToValue(vr.value), vr.error);
    }
    public Map<String, Long> multiGetaLoad(final List<String> keys) { return holderToValue(_innerCache.multiGetaLoad(keys)); }
    public Map<String, Long> multiGetaLoad(final List<String> _outFailKeys, final List<String> keys) { return holderToValue(_innerCache.multiGetaLoad(_outFailKeys, keys)); }
    public Map<String, Long> multiGetaLoad(final List<String> _outFailKeys, final List<String> keys, final boolean reload) { return holderToValue(_innerCache.multiGetaLoad(_outFailKeys, keys, reload)); }
    // Per-key errors are written into _errorMap through the cache, which reaches the same map
    // passed to TValueMultiLoadCb. The data map is converted and the batch error code is carried
    // over.
    public MapDataResult<String, Long> multiGetaLoadWithEC(final Map<String, Integer> _errorMap, final List<String> keys) {
        final MapDataResult<String, TI64Holder> mdr = _innerCache.multiGetaLoadWithEC(_errorMap, keys);
        if (mdr == null) {
            return null;
        }
        return MapDataResult.ctor(holderToValue(mdr.dataMap), mdr.error);
    }
    public MapDataResult<String, Long> multiGetaLoadWithEC(final Map<String, Integer> _errorMap, final List<String> keys, final boolean reload) {
        final MapDataResult<String, TI64Holder> mdr = _innerCache.multiGetaLoadWithEC(_errorMap, keys, reload);
        if (mdr == null) {
            return null;
        }
        return MapDataResult.ctor(holderToValue(mdr.dataMap), mdr.error);
    }

    public Long getaLoadBg(final String key) { return holderToValue(_innerCache.getaLoadBg(key)); }
    public Map<String, Long> multiGetaLoadBg(final List<String> keys) { return holderToValue(_innerCache.multiGetaLoadBg(keys)); }
    public Map<String, Long> multiGetaLoadBg(final List<String> _outFailKeys, final List<String> keys) { return holderToValue(_innerCache.multiGetaLoadBg(_outFailKeys, keys)); }

    public boolean loadBg(final String key) { return _innerCache.loadBg(key); }
    public boolean multiLoadBg(final List<String> keys) { return _innerCache.multiLoadBg(keys); }

    // The thrift PutPolicy is converted to the cache's own PutPolicy type before the call. A null
    // value is stored as a null holder.
    public boolean putCache(final String key, final Long value, final PutPolicy policy) {
        return _innerCache.put(key, valueToHolder(value), com.quadeno.zing.common.PutPolicy.fromTPutPolicy(policy));
    }
    // This overload passes true together with expSeconds, so the entry is stored with the given
    // lifetime in seconds.
    public boolean putCache(final String key, final Long value, final int expSeconds, final PutPolicy policy) {
        return _innerCache.put(key, valueToHolder(value), true, expSeconds, com.quadeno.zing.common.PutPolicy.fromTPutPolicy(policy));
    }
    public Long popCache(final String key) { return holderToValue(_innerCache.pop(key)); }

    public boolean removeCache(final String key) { return _innerCache.remove(key); }

    // The whole map is converted first. Keys with null values go in with null holders rather than
    // being skipped.
    public boolean multiPutCache(final Map<String, Long> dtMap, final PutPolicy policy) {
        return _innerCache.multiPut(valueToHolder(dtMap), com.quadeno.zing.common.PutPolicy.fromTPutPolicy(policy));
    }
    public boolean multiPutCache(final List<String> _outFailKeys, final Map<String, Long> dtMap, final PutPolicy policy) {
        return _innerCache.multiPut(_outFailKeys, valueToHolder(dtMap), com.quadeno.zing.common.PutPolicy.fromTPutPolicy(policy));
    }

    public boolean multiRemoveCache(final List<String> keys) { return _innerCache.multiRemove(keys); }
    public boolean multiRemoveCache(final List<String> _outFailKeys, final List<String> keys) { return _innerCache.multiRemove(_outFailKeys, keys); }
    public Map<String, Long> multiPopCache(final List<String> keys) { return holderToValue(_innerCache.multiPop(keys)); }
    public Map<String, Long> multiPopCache(final List<String> _outFailKeys, final List<String> keys) { return holderToValue(_innerCache.multiPop(_outFailKeys, keys)); }

    public boolean dumpCache() { return _innerCache.dump(); }
    public boolean isCacheDumping() { return _innerCache.isDumping(); }
    public ZCacheBase.DumpingType getCacheDumpingType() { return _innerCache.getDumpingType(); }
    public float getCacheDumpProgressPercent() { return _innerCache.getDumpProgressPercent(); }
    public boolean isNearLastDumpCache() { return _innerCache.isNearLastDump(); }
    public long getCacheLastDumpTime() { return _innerCache.getLastDumpTime(); }
    public boolean isCacheNameDuplicated() { return _innerCache.isCacheNameDuplicated(); }

    public boolean archiveCache() { return _innerCache.archive(); }
    public boolean archiveCache(final ZRef<String> archiveDirRet) { return _innerCache.archive(archiveDirRet); }

    public boolean unarchiveCache() { return _innerCache.unarchive(); }
    public boolean unarchiveCache(final ZRef<String> cacheDirRet) { return _innerCache.unarchive(cacheDirRet); }

    public boolean restoreCache() { return _innerCache.restore(); }
    public boolean isRestoringCache() { return _innerCache.isRestoring(); }
    public boolean isRestoringCache(final ZPair<ZCacheBase.RestoredType, String> info) { return _innerCache.isRestoring(info); }

    // Both exist and multiExist skip the cache and ask the inner client directly, so they reflect
    // the store even when an entry is cached.
    public int exist(final String key) {
        return _innerClient.exist(key);
    }

    public TMapErrorResult multiExist(final List<String> listKey) {
        return _innerClient.mmultiExist(listKey);
    }

    // Write methods; each drops the cached entries of the keys it touched on success
    public int syn_put(final String key, final Long tvalue, final PutPolicy pp) {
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
    // A swap changes both keys in the store, so both cached entries are dropped.
    public int syn_swapKey(final String key1, final String key2, final boolean swapNull) {
        final int ret = _innerClient.syn_swapKey(key1, key2, swapNull);
        if (ZErrorHelper.isSuccess(ret)) {
            removeCache(key1);
            removeCache(key2);
        }
        return ret;
    }
    // Only key2 is written by a copy, so only key2 is dropped. It is also dropped when remIfNull
    // is set and the call fails with exactly the NOT_EXIST fail code from mkFail, since in that
    // case key2 may have been removed from the store even though the copy itself failed.
    public int syn_copyKey(final String key1, final String key2, final PutPolicy policy, final boolean remIfNull) {
        final int ret = _innerClient.syn_copyKey(key1, key2, policy, remIfNull);
        if (ZErrorHelper.isSuccess(ret) || (remIfNull && (ret == ZErrorHelper.mkFail(ECode.NOT_EXIST)))) {
            removeCache(key2);
        }
        return ret;
    }

    // Nothing is invalidated when the result is null or its error is a custom error. Otherwise
    // every key is dropped except those listed in errorMap. For example, if keys a, b and c are
    // sent and errorMap holds only b, then a and c are removed from the cache and b's entry stays.
    public TMapErrorResult syn_multiPut(final List<TData> listData, final PutPolicy pp) {
        final TMapErrorResult ret = _innerClient.syn_mmultiPut(listData, pp);
        if ((ret != null) && !ZErrorHelper.isCustomError(ret.error)) {
            for (TData data : listData) {
                // A null errorMap means no key is skipped, so every key in the batch is dropped.
                if ((ret.errorMap != null) && ret.errorMap.containsKey(data.first)) {
                    continue;
                }
                removeCache(data.first);
            }
        }
        return ret;
    }
    // Uses the same filtering as syn_multiPut: keys that appear in errorMap keep their cached
    // entries, and all others are dropped.
    public TMapErrorResult syn_multiRemove(final List<String> listKey) {
        final TMapErrorResult ret = _innerClient.syn_mmultiRemove(listKey);
        if ((ret != null) && !ZErrorHelper.isCustomError(ret.error)) {
            for (String key : listKey) {
                if ((ret.errorMap != null) && ret.errorMap.containsKey(key)) {
                    continue;
                }
                removeCache(key);
            }
        }
        return ret;
    }
    // A pair is skipped when its first key appears in errorMap. Otherwise both keys of the pair
    // are dropped, as in the single-key swap.
    public TMapErrorResult syn_multiSwapKey(final List<TPairKey> listPairKey, final boolean swapNull) {
        final TMapErrorResult ret = _innerClient.syn_mmultiSwapKey(listPairKey, swapNull);
        if ((ret != null) && !ZErrorHelper.isCustomError(ret.error)) {
            for (TPairKey pairKey : listPairKey) {
                if ((ret.errorMap != null) && ret.errorMap.containsKey(pairKey.first)) {
                    continue;
                }
                removeCache(pairKey.first);
                removeCache(pairKey.second);
            }
        }
        return ret;
    }
    // The destination key is dropped if errorMap is null, if errorMap does not list it, or if
    // remIfNull is set and its error equals the NOT_EXIST fail code. For example, with remIfNull
    // true and errorMap {d: mkFail(NOT_EXIST)}, the pair (s, d) still removes d from the cache.
    public TMapErrorResult syn_multiCopyKey(final List<TPairKey> listPairKey, final PutPolicy policy, final boolean remIfNull) {
        final TMapErrorResult ret = _innerClient.syn_mmultiCopyKey(listPairKey, policy, remIfNull);
        if ((ret != null) && !ZErrorHelper.isCustomError(ret.error)) {
            for (TPairKey pairKey : listPairKey) {
                // The first clause guards the later errorMap.get: the map is read only when it is
                // non-null and contains the key, so the Integer it returns is never null when it
                // is compared.
                if (((ret.errorMap == null) || !ret.errorMap.containsKey(pairKey.second)) || (remIfNull && 
                        (ret.errorMap.get(pairKey.second) == ZErrorHelper.mkFail(ECode.NOT_EXIST)))) {
                    removeCache(pairKey.second);
                }
            }
        }
        return ret;
    }

    // These variants return a long code from the inner client and check it with the long overload
    // of isSuccess. Invalidation works as in the syn_ methods.
    public long put(final String key, final Long tvalue, final PutPolicy pp) {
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
    public long swapKey(final String key1, final String key2, final boolean swapNull) {
        final long ret = _innerClient.swapKey(key1, key2, swapNull);
        if (ZErrorHelper.isSuccess(ret)) {
            removeCache(key1);
            removeCache(key2);
        }
        return ret;
    }
    // Unlike syn_copyKey, this one drops key2 only on success. remIfNull is forwarded but has no
    // effect on invalidation here.
    public long copyKey(final String key1, final String key2, final PutPolicy policy, final boolean remIfNull) {
        final long ret = _innerClient.copyKey(key1, key2, policy, remIfNull);
        if (ZErrorHelper.isSuccess(ret)) {
            removeCache(key2);
        }
        return ret;
    }

    // This batch form returns one code, with no per-key error map. The whole batch is invalidated
    // only when that code is success, and nothing is invalidated otherwise, even for keys the
    // store may already have written.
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
    // On success both keys of every pair are dropped, because each swap changes both sides.
    public long multiSwapKey(final List<TPairKey> listPairKey, final boolean swapNull) {
        final long ret = _innerClient.mmultiSwapKey(listPairKey, swapNull);
        if (ZErrorHelper.isSuccess(ret)) {
            for (TPairKey pairKey : listPairKey) {
                removeCache(pairKey.first);
                removeCache(pairKey.second);
            }
        }
        return ret;
    }
    // Only the second key of each pair is a copy destination, so only those entries are dropped.
    public long multiCopyKey(final List<TPairKey> listPairKey, final PutPolicy policy, final boolean remIfNull) {
        final long ret = _innerClient.mmultiCopyKey(listPairKey, policy, remIfNull);
        if (ZErrorHelper.isSuccess(ret)) {
            for (TPairKey pairKey : listPairKey) {
                removeCache(pairKey.second);
            }
        }
        return ret;
    }

    // The ow_ methods return an int code and invalidate the same keys on success as their syn_ and
    // long counterparts.
    public int ow_put(final String key, final Long tvalue, final PutPolicy pp) {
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
    public int ow_swapKey(final String key1, final String key2, final boolean swapNull) {
        final int ret = _innerClient.ow_swapKey(key1, key2, swapNull);
        if (ZErrorHelper.isSuccess(ret)) {
            removeCache(key1);
            removeCache(key2);
        }
        return ret;
    }
    public int ow_copyKey(final String key1, final String key2, final PutPolicy policy, final boolean remIfNull) {
        final int ret = _innerClient.ow_copyKey(key1, key2, policy, remIfNull);
        if (ZErrorHelper.isSuccess(ret)) {
            removeCache(key2);
        }
        return ret;
    }

    // Like multiPut, this batch form has a single result code, so every key is dropped on success
    // and no key is dropped on failure.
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
    public int ow_multiSwapKey(final List<TPairKey> listPairKey, final boolean swapNull) {
        final int ret = _innerClient.ow_mmultiSwapKey(listPairKey, swapNull);
        if (ZErrorHelper.isSuccess(ret)) {
            for (TPairKey pairKey : listPairKey) {
                removeCache(pairKey.first);
                removeCache(pairKey.second);
            }
        }
        return ret;
    }
    public int ow_multiCopyKey(final List<TPairKey> listPairKey, final PutPolicy policy, final boolean remIfNull) {
        final int ret = _innerClient.ow_mmultiCopyKey(listPairKey, policy, remIfNull);
        if (ZErrorHelper.isSuccess(ret)) {
            for (TPairKey pairKey : listPairKey) {
                removeCache(pairKey.second);
            }
        }
        return ret;
    }

    // The counter changes in the store, so the cached entry is removed rather than adjusted
    // locally. The next read reloads the new total instead of adding value to a possibly stale
    // copy.
    public int ow_increase(final String key, final long value) {
        final int ret = _innerClient.ow_increase(key, value);
        if (ZErrorHelper.isSuccess(ret)) {
            removeCache(key);
        }
        return ret;
    }
    // Invalidation is the same as for ow_increase. The key name is all the cache needs, whether or
    // not the store had to create it.
    public int ow_increaseWithCreateKey(final String key, final long value) {
        final int ret = _innerClient.ow_increaseWithCreateKey(key, value);
        if (ZErrorHelper.isSuccess(ret)) {
            removeCache(key);
        }
        return ret;
    }
    public int ow_decrease(final String key, final long value) {
        final int ret = _innerClient.ow_decrease(key, value);
        if (ZErrorHelper.isSuccess(ret)) {
            removeCache(key);
        }
        return ret;
    }

    // These counter variants return a long code from the inner client. Success is checked on that
    // code, and then the key's cached entry is dropped.
    public long increase(final String key, final long value) {
        final long ret = _innerClient.increase(key, value);
        if (ZErrorHelper.isSuccess(ret)) {
            removeCache(key);
        }
        return ret;
    }
    public long increaseWithCreateKey(final String key, final long value) {
        final long ret = _innerClient.increaseWithCreateKey(key, value);
        if (ZErrorHelper.isSuccess(ret)) {
            removeCache(key);
        }
        return ret;
    }
    public long decrease(final String key, final long value) {
        final long ret = _innerClient.decrease(key, value);
        if (ZErrorHelper.isSuccess(ret)) {
            removeCache(key);
        }
        return ret;
    }

    // Success is read from the error field of the result, which is dereferenced without a null
    // check. The TValueResult from the inner client is returned to the caller unchanged.
    public TValueResult syn_increase(final String key, final long value) {
        final TValueResult ret = _innerClient.syn_increase(key, value);
        if (ZErrorHelper.isSuccess(ret.error)) {
            removeCache(key);
        }
        return ret;
    }
    public TValueResult syn_increaseWithCreateKey(final String key, final long value) {
        final TValueResult ret = _innerClient.syn_increaseWithCreateKey(key, value);
        if (ZErrorHelper.isSuccess(ret.error)) {
            removeCache(key);
        }
        return ret;
    }
    // Works like syn_increase: the cached entry is dropped only when the result's error reports
    // success, so a failed decrease leaves it in place.
    public TValueResult syn_decrease(final String key, final long value) {
        final TValueResult ret = _innerClient.syn_decrease(key, value);
        if (ZErrorHelper.isSuccess(ret.error)) {
            removeCache(key);
        }
        return ret;
    }

}
