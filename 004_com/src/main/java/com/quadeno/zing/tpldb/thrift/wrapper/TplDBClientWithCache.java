/*
 * Puts an in-process ZiCache of TValue entries, keyed by Long, in front of a TplDBClient. Reads go
 * through the cache, whose single-key and batch load callbacks call the client's get and
 * mmultiGet. Writes go to the client first. Only if the client reports success are the affected
 * cache entries removed; they are never overwritten, so the next load fetches the stored value
 * again. The constructor must build the client before the cache, because the load callbacks
 * capture that client instance. Configuration, statistics, dump and restore calls are passed
 * straight through to the cache.
 */
package com.quadeno.zing.tpldb.thrift.wrapper;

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
import com.quadeno.zing.tpldb.thrift.TData;
import com.quadeno.zing.tpldb.thrift.TMapDataResult;
import com.quadeno.zing.tpldb.thrift.TMapErrorResult;
import com.quadeno.zing.tpldb.thrift.TPairKey;
import com.quadeno.zing.tpldb.thrift.TValue;
import com.quadeno.zing.tpldb.thrift.TValueResult;
import com.quadeno.zing.zcommon.thrift.ECode;
import com.quadeno.zing.zcommon.thrift.PutPolicy;

import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * After construction both _innerClient and _innerCache are set. Nearly every public method
 * dereferences one of them with no null check.
 */
public class TplDBClientWithCache {

    private static final Logger _Logger = ZLogger.getLogger(TplDBClientWithCache.class);

    protected final String _name;

    /**
     * Set by initCache and cleared by uninitCache. The delegating methods below throw
     * NullPointerException if this is null, for example after uninitCache has run.
     */
    protected ZiCache<Long, TValue> _innerCache;

    /**
     * The load callbacks capture this same instance when the cache is built. Assigning a new
     * client here later would not change where the cache loads from, unless initCache is run
     * again.
     */
    protected TplDBClient _innerClient;

    /**
     * Handed to the cache so it can construct Long keys.
     */
    protected final IZStructor<Long> _keyStructor = new IZStructor.LongStructor();

    /**
     * Handed to the cache so it can construct empty TValue instances.
     */
    protected final IZStructor<TValue> _valueStructor = new TValueStructor();

    /**
     * Returns a new, empty TValue on each call. Instances are never shared.
     */
    public static class TValueStructor implements IZStructor<TValue> {
        @Override
        public TValue ctor() {
            return new TValue();
        }
    }

    /**
     * Single-key loader that the cache calls. It turns the client's TValueResult into the cache's
     * ValueResult form.
     */
    public static class TValueLoadCb implements ZCacheBase.ILoadCallback<Long, TValue> {
        private final TplDBClient _client;

        public TValueLoadCb(TplDBClient client) {
            _client = client;
            // The assert only runs when assertions are enabled. Without them a null client is
            // accepted here and fails at the first load.
            assert _client != null;
        }

        @Override
        public ValueResult<TValue> perform(ZCacheBase.LoadWorker<Long, TValue> sender, Long key) {
            // If the result has no value set, null is passed as the value. The error code is
            // forwarded unchanged in either case.
            TValueResult vr = _client.get(key);
            return ValueResult.ctor(vr.isSetValue() ? vr.value : null, vr.error);
        }
    }

    /**
     * Batch loader: a single mmultiGet call serves the whole key list handed over by the cache.
     */
    public static class TValueMultiLoadCb implements ZCacheBase.IMultiLoadCallback<Long, TValue> {
        private final TplDBClient _client;

        public TValueMultiLoadCb(TplDBClient client) {
            _client = client;
            assert _client != null;
        }

        @Override
        public MapDataResult<Long, TValue> perform(ZCacheBase.LoadWorker<Long, TValue> sender, Map<Long, Integer> _errorMap, List<Long> keys) {
            TMapDataResult mdr = _client.mmultiGet(keys);
            // Per-key errors are copied into the caller's map only when that map was supplied and
            // the client returned a non-empty errorMap. Existing entries for the same keys are
            // overwritten by putAll.
            if (_errorMap != null) {
                if (mdr.errorMap != null && !mdr.errorMap.isEmpty()) {
                    _errorMap.putAll(mdr.errorMap);
                }
            }
            // An unset dataMap becomes null. mdr.error carries the whole-batch code separately
            // from the per-key errors.
            return MapDataResult.ctor(mdr.isSetDataMap() ? mdr.dataMap : null, mdr.error);
        }
    }

    /**
     * The order matters: initCache asserts a non-null client and passes it to both callbacks, so
     * initClient must run first.
     */
    public TplDBClientWithCache(String name) {
        _name = name;
        initClient();
        initCache();
    }

    public String getName() {
        return _name;
    }

    public TplDBClient getInnerClient() {
        return _innerClient;
    }

    private void initClient() {
        _innerClient = new TplDBClient(_name);
    }

    /**
     * Any cache already held is stopped and dropped before the new one is built. This means
     * calling it again does not leave the old load threads running. The name, both structors, the
     * fixed string "tpldb", both loaders and the class logger are passed to ZUtil.doInitZiCache.
     */
    private void initCache() {
        assert _innerClient != null;
        uninitCache();
        _innerCache = ZUtil.doInitZiCache(TplDBClientWithCache.class,
                _name,
                _keyStructor,
                _valueStructor,
                "tpldb",
                new TValueLoadCb(_innerClient),
                new TValueMultiLoadCb(_innerClient),
                _Logger
        );
    }

    private void uninitCache() {
        // Load threads are stopped before the reference is dropped, so no loader keeps calling the
        // client through a cache that is no longer reachable.
        if (_innerCache != null) {
            _innerCache.stopThreadsLoad();
            _innerCache = null;
        }
    }

    /**
     * This and the getters and setters that follow, down to getPurgeCount, pass cache tuning and
     * statistics calls straight to _innerCache and do nothing else.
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
     * The second argument to the cache is always true; callers of this wrapper cannot choose it.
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

    /**
     * Delegates to the cache; the count comes from _innerCache, not from the store behind the
     * client.
     */
    public long size() {
        return _innerCache.size();
    }

    public int getItemTimeExp(Long key) {
        return _innerCache.getItemTimeExp(key);
    }

    public boolean extItemTimeExp(Long key, int expSeconds) {
        return _innerCache.extItemTimeExp(key, expSeconds);
    }

    /**
     * Reads only what is already in _innerCache. Nothing here calls the client.
     */
    public TValue getCache(Long key) {
        return _innerCache.get(key);
    }

    public boolean existCache(Long key) {
        // The second argument passed to exist is fixed at true.
        return _innerCache.exist(key, true);
    }

    public Map<Long, TValue> multiGetCache(List<Long> keys) {
        return _innerCache.multiGet(keys);
    }

    /**
     * This and the other overloads that take _outFailKeys hand the list to the cache unchanged, to
     * receive the keys the cache reports as failed.
     */
    public Map<Long, TValue> multiGetCache(List<Long> _outFailKeys, List<Long> keys) {
        return _innerCache.multiGet(_outFailKeys, keys);
    }

    public List<Long> multiExistCache(List<Long> keys) {
        return _innerCache.multiExist(keys);
    }

    public List<Long> multiExistCache(List<Long> _outFailKeys, List<Long> keys) {
        return _innerCache.multiExist(_outFailKeys, keys);
    }

    /**
     * The getaLoad, multiGetaLoad and loadBg methods go to _innerCache, whose loaders are
     * TValueLoadCb and TValueMultiLoadCb. Those loaders are the only route here by which the cache
     * reaches the client.
     */
    public TValue getaLoad(Long key) {
        return _innerCache.getaLoad(key);
    }

    public TValue getaLoad(Long key, boolean reload) {
        return _innerCache.getaLoad(key, reload);
    }

    public ValueResult<TValue> getaLoadWithEC(Long key) {
        return _innerCache.getaLoadWithEC(key);
    }

    public ValueResult<TValue> getaLoadWithEC(Long key, boolean reload) {
        return _innerCache.getaLoadWithEC(key, reload);
    }

    public Map<Long, TValue> multiGetaLoad(List<Long> keys) {
        return _innerCache.multiGetaLoad(keys);
    }

    public Map<Long, TValue> multiGetaLoad(List<Long> _outFailKeys, List<Long> keys) {
        return _innerCache.multiGetaLoad(_outFailKeys, keys);
    }

    public Map<Long, TValue> multiGetaLoad(List<Long> _outFailKeys, List<Long> keys, boolean reload) {
        return _innerCache.multiGetaLoad(_outFailKeys, keys, reload);
    }

    /**
     * Per-key error codes reach _errorMap through TValueMultiLoadCb, which copies the client's
     * errorMap into it.
     */
    public MapDataResult<Long, TValue> multiGetaLoadWithEC(Map<Long, Integer> _errorMap, List<Long> keys) {
        return _innerCache.multiGetaLoadWithEC(_errorMap, keys);
    }

    public MapDataResult<Long, TValue> multiGetaLoadWithEC(Map<Long, Integer> _errorMap, List<Long> keys, boolean reload) {
        return _innerCache.multiGetaLoadWithEC(_errorMap, keys, reload);
    }

    public TValue getaLoadBg(Long key) {
        return _innerCache.getaLoadBg(key);
    }

    public Map<Long, TValue> multiGetaLoadBg(List<Long> keys) {
        return _innerCache.multiGetaLoadBg(keys);
    }

    public Map<Long, TValue> multiGetaLoadBg(List<Long> _outFailKeys, List<Long> keys) {
        return _innerCache.multiGetaLoadBg(_outFailKeys, keys);
    }

    public boolean loadBg(Long key) {
        return _innerCache.loadBg(key);
    }

    public boolean multiLoadBg(List<Long> keys) {
        return _innerCache.multiLoadBg(keys);
    }

    /**
     * The Thrift PutPolicy is converted with fromTPutPolicy before it reaches the cache. This
     * writes only the cache, never the store behind the client.
     */
    public boolean putCache(Long key, TValue value, PutPolicy policy) {
        return _innerCache.put(key, value, com.quadeno.zing.common.PutPolicy.fromTPutPolicy(policy));
    }

    public boolean putCache(Long key, TValue value, int expSeconds, PutPolicy policy) {
        // Passes true together with expSeconds, so this overload carries its own expiry value
        // instead of using only the policy.
        return _innerCache.put(key, value, true, expSeconds, com.quadeno.zing.common.PutPolicy.fromTPutPolicy(policy));
    }

    public TValue popCache(Long key) {
        return _innerCache.pop(key);
    }

    public boolean removeCache(Long key) {
        return _innerCache.remove(key);
    }

    public boolean multiPutCache(Map<Long, TValue> dtMap, PutPolicy policy) {
        return _innerCache.multiPut(dtMap, com.quadeno.zing.common.PutPolicy.fromTPutPolicy(policy));
    }

    public boolean multiPutCache(List<Long> _outFailKeys, Map<Long, TValue> dtMap, PutPolicy policy) {
        return _innerCache.multiPut(_outFailKeys, dtMap, com.quadeno.zing.common.PutPolicy.fromTPutPolicy(policy));
    }

    public boolean multiRemoveCache(List<Long> keys) {
        return _innerCache.multiRemove(keys);
    }

    public boolean multiRemoveCache(List<Long> _outFailKeys, List<Long> keys) {
        return _innerCache.multiRemove(_outFailKeys, keys);
    }

    public Map<Long, TValue> multiPopCache(List<Long> keys) {
        return _innerCache.multiPop(keys);
    }

    public Map<Long, TValue> multiPopCache(List<Long> _outFailKeys, List<Long> keys) {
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

    public boolean isRestoringCache(ZPair<ZCacheBase.RestoredType, String> info) {
        return _innerCache.isRestoring(info);
    }

    /**
     * Both exist methods skip the cache and ask the client directly, so their answer never comes
     * from cached data.
     */
    public int exist(Long key) {
        return _innerClient.exist(key);
    }

    public TMapErrorResult multiExist(List<Long> listKey) {
        return _innerClient.mmultiExist(listKey);
    }

    /**
     * This is the write-then-invalidate pattern every write method below follows. The cache entry
     * is removed only after the client returns success, so a failed write leaves the cached copy
     * in place. The client's code is returned unchanged.
     */
    public int syn_put(Long key, TValue tvalue, PutPolicy pp) {
        int ret = _innerClient.syn_put(key, tvalue, pp);
        if (ZErrorHelper.isSuccess(ret)) {
            removeCache(key);
        }
        return ret;
    }

    public int syn_remove(Long key) {
        int ret = _innerClient.syn_remove(key);
        if (ZErrorHelper.isSuccess(ret)) {
            removeCache(key);
        }
        return ret;
    }

    /**
     * A swap changes both keys, so both cache entries are dropped.
     */
    public int syn_swapKey(Long key1, Long key2, boolean swapNull) {
        int ret = _innerClient.syn_swapKey(key1, key2, swapNull);
        if (ZErrorHelper.isSuccess(ret)) {
            removeCache(key1);
            removeCache(key2);
        }
        return ret;
    }

    /**
     * Only key2 is written, so key1 stays cached. With remIfNull, a NOT_EXIST failure also drops
     * key2. For example, if remIfNull is true and key1 is absent, the client returns
     * mkFail(NOT_EXIST) and key2's entry is removed even though the call did not succeed.
     */
    public int syn_copyKey(Long key1, Long key2, PutPolicy policy, boolean remIfNull) {
        int ret = _innerClient.syn_copyKey(key1, key2, policy, remIfNull);
        if (ZErrorHelper.isSuccess(ret) || (remIfNull && ret == ZErrorHelper.mkFail(ECode.NOT_EXIST))) {
            removeCache(key2);
        }
        return ret;
    }

    /**
     * Nothing is invalidated when ret is null or ret.error is a custom error. Otherwise every key
     * missing from errorMap is invalidated. Example: for keys 1, 2 and 3 with errorMap {2: code},
     * the entries for 1 and 3 are removed and 2 stays cached. A null errorMap means all keys are
     * removed.
     */
    public TMapErrorResult syn_multiPut(List<TData> listData, PutPolicy pp) {
        TMapErrorResult ret = _innerClient.syn_mmultiPut(listData, pp);
        if (ret != null && !ZErrorHelper.isCustomError(ret.error)) {
            // If a key appears more than once in listData it is removed more than once. The second
            // removal finds nothing and changes nothing.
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
     * Follows the same per-key rule as syn_multiPut, applied to a plain key list.
     */
    public TMapErrorResult syn_multiRemove(List<Long> listKey) {
        TMapErrorResult ret = _innerClient.syn_mmultiRemove(listKey);
        if (ret != null && !ZErrorHelper.isCustomError(ret.error)) {
            for (Long key : listKey) {
                if (ret.errorMap != null && ret.errorMap.containsKey(key)) {
                    continue;
                }
                removeCache(key);
            }
        }
        return ret;
    }

    /**
     * Each pair is skipped only when its first key has an errorMap entry. The second key is not
     * checked, and when a pair is not skipped both of its entries are removed.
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
     * Since the destination is the key that gets written, errorMap is looked up by pairKey.second,
     * and the source key is never invalidated.
     */
    public TMapErrorResult syn_multiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull) {
        TMapErrorResult ret = _innerClient.syn_mmultiCopyKey(listPairKey, policy, remIfNull);
        if (ret != null && !ZErrorHelper.isCustomError(ret.error)) {
            for (TPairKey pairKey : listPairKey) {
                if (ret.errorMap != null && ret.errorMap.containsKey(pairKey.second)) {
                    // A failed destination is still invalidated when remIfNull is set and its code
                    // equals mkFail(NOT_EXIST). This matches the single-key syn_copyKey. Any other
                    // error code, or remIfNull false, skips the pair.
                    if (!remIfNull || ret.errorMap.get(pairKey.second) != ZErrorHelper.mkFail(ECode.NOT_EXIST)) {
                        continue;
                    }
                }
                removeCache(pairKey.second);
            }
        }
        return ret;
    }

    /**
     * A partial field update still changes the stored value, so the whole cached TValue is dropped
     * instead of being patched.
     */
    public int syn_setFields(Long key, TValue tvalue) {
        int ret = _innerClient.syn_setFields(key, tvalue);
        if (ZErrorHelper.isSuccess(ret)) {
            removeCache(key);
        }
        return ret;
    }

    public TMapErrorResult syn_multiSetFields(List<TData> listData) {
        TMapErrorResult ret = _innerClient.syn_mmultiSetFields(listData);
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
     * One tvalue is applied to every key, and invalidation follows the same errorMap rule as the
     * other syn_multi methods.
     */
    public TMapErrorResult syn_multiSetSameFields(List<Long> listKey, TValue tvalue) {
        TMapErrorResult ret = _innerClient.syn_mmultiSetSameFields(listKey, tvalue);
        if (ret != null && !ZErrorHelper.isCustomError(ret.error)) {
            for (Long key : listKey) {
                if (ret.errorMap != null && ret.errorMap.containsKey(key)) {
                    continue;
                }
                removeCache(key);
            }
        }
        return ret;
    }

    /**
     * The long-returning variants decide only on the client's single result code. Success removes
     * the key's entry; any failure leaves the cache untouched.
     */
    public long put(Long key, TValue tvalue, PutPolicy pp) {
        long ret = _innerClient.put(key, tvalue, pp);
        if (ZErrorHelper.isSuccess(ret)) {
            removeCache(key);
        }
        return ret;
    }

    public long remove(Long key) {
        long ret = _innerClient.remove(key);
        if (ZErrorHelper.isSuccess(ret)) {
            removeCache(key);
        }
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
     * Only success invalidates key2 here. Unlike syn_copyKey, a NOT_EXIST result causes no
     * removal.
     */
    public long copyKey(Long key1, Long key2, PutPolicy policy, boolean remIfNull) {
        long ret = _innerClient.copyKey(key1, key2, policy, remIfNull);
        if (ZErrorHelper.isSuccess(ret)) {
            removeCache(key2);
        }
        return ret;
    }

    /**
     * There is no per-key error map, so invalidation is all-or-nothing. Success removes every key
     * in listData, and failure removes none, even if the store applied some of the writes.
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

    /**
     * Uses the same all-or-nothing rule over listKey.
     */
    public long multiRemove(List<Long> listKey) {
        long ret = _innerClient.mmultiRemove(listKey);
        if (ZErrorHelper.isSuccess(ret)) {
            for (Long key : listKey) {
                removeCache(key);
            }
        }
        return ret;
    }

    /**
     * On success both keys of every pair are invalidated.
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
     * On success only the destination of each pair is invalidated. A failed result drops nothing,
     * whatever remIfNull is.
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

    public long setFields(Long key, TValue tvalue) {
        long ret = _innerClient.setFields(key, tvalue);
        if (ZErrorHelper.isSuccess(ret)) {
            removeCache(key);
        }
        return ret;
    }

    /**
     * Uses the same all-or-nothing rule, keyed by each TData's first field.
     */
    public long multiSetFields(List<TData> listData) {
        long ret = _innerClient.mmultiSetFields(listData);
        if (ZErrorHelper.isSuccess(ret)) {
            for (TData data : listData) {
                removeCache(data.first);
            }
        }
        return ret;
    }

    /**
     * The same tvalue goes to all keys, and all of them are invalidated only if the single result
     * code is a success.
     */
    public long multiSetSameFields(List<Long> listKey, TValue tvalue) {
        long ret = _innerClient.mmultiSetSameFields(listKey, tvalue);
        if (ZErrorHelper.isSuccess(ret)) {
            for (Long key : listKey) {
                removeCache(key);
            }
        }
        return ret;
    }

    /**
     * The ow_ variants repeat the same pattern with an int code from the matching ow_ client call.
     * The entry is removed only when that returned code counts as a success.
     */
    public int ow_put(Long key, TValue tvalue, PutPolicy pp) {
        int ret = _innerClient.ow_put(key, tvalue, pp);
        if (ZErrorHelper.isSuccess(ret)) {
            removeCache(key);
        }
        return ret;
    }

    public int ow_remove(Long key) {
        int ret = _innerClient.ow_remove(key);
        if (ZErrorHelper.isSuccess(ret)) {
            removeCache(key);
        }
        return ret;
    }

    /**
     * On success both swapped keys are removed, as in the other swap variants.
     */
    public int ow_swapKey(Long key1, Long key2, boolean swapNull) {
        int ret = _innerClient.ow_swapKey(key1, key2, swapNull);
        if (ZErrorHelper.isSuccess(ret)) {
            removeCache(key1);
            removeCache(key2);
        }
        return ret;
    }

    /**
     * As with copyKey, only a success result drops key2, and no NOT_EXIST case is handled.
     */
    public int ow_copyKey(Long key1, Long key2, PutPolicy policy, boolean remIfNull) {
        int ret = _innerClient.ow_copyKey(key1, key2, policy, remIfNull);
        if (ZErrorHelper.isSuccess(ret)) {
            removeCache(key2);
        }
        return ret;
    }

    /**
     * Every key in listData is invalidated on success and none otherwise, because the ow_ batch
     * calls return one code for the whole list.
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

    public int ow_multiRemove(List<Long> listKey) {
        int ret = _innerClient.ow_mmultiRemove(listKey);
        if (ZErrorHelper.isSuccess(ret)) {
            for (Long key : listKey) {
                removeCache(key);
            }
        }
        return ret;
    }

    /**
     * On success both keys of every pair are dropped.
     */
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

    /**
     * Only each pair's second key is dropped, and only when the whole call reports success.
     */
    public int ow_multiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull) {
        int ret = _innerClient.ow_mmultiCopyKey(listPairKey, policy, remIfNull);
        if (ZErrorHelper.isSuccess(ret)) {
            for (TPairKey pairKey : listPairKey) {
                removeCache(pairKey.second);
            }
        }
        return ret;
    }

    public int ow_setFields(Long key, TValue tvalue) {
        int ret = _innerClient.ow_setFields(key, tvalue);
        if (ZErrorHelper.isSuccess(ret)) {
            removeCache(key);
        }
        return ret;
    }

    /**
     * The invalidation here is all-or-nothing, keyed by each TData's first field.
     */
    public int ow_multiSetFields(List<TData> listData) {
        int ret = _innerClient.ow_mmultiSetFields(listData);
        if (ZErrorHelper.isSuccess(ret)) {
            for (TData data : listData) {
                removeCache(data.first);
            }
        }
        return ret;
    }

    /**
     * The shared tvalue is applied across listKey, and every key is invalidated only on a success
     * result.
     */
    public int ow_multiSetSameFields(List<Long> listKey, TValue tvalue) {
        int ret = _innerClient.ow_mmultiSetSameFields(listKey, tvalue);
        if (ZErrorHelper.isSuccess(ret)) {
            for (Long key : listKey) {
                removeCache(key);
            }
        }
        return ret;
    }

}
