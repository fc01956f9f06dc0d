/*
 * Keeps a local ZiCache of TValue lists keyed by String in front of a TplSortableListClient, and
 * makes writes go through the client and then invalidate the cache. The constructor creates the
 * client first and the cache second, because the cache's two load callbacks capture that client.
 * Those callbacks are the only path from the cache to the server: a load ends in _innerClient.get
 * or mmultiGet. Cache-only methods forward straight to _innerCache. Every mutating method calls
 * the client and, when the result reports success, removes the affected keys from the cache so the
 * next loading read fetches fresh data instead of a stale list.
 */
package com.quadeno.zing.tplsortablelist.thrift.wrapper;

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
import com.quadeno.zing.tplsortablelist.thrift.FindMed;
import com.quadeno.zing.tplsortablelist.thrift.PutEntryOption;
import com.quadeno.zing.tplsortablelist.thrift.SortDir;
import com.quadeno.zing.tplsortablelist.thrift.TData;
import com.quadeno.zing.tplsortablelist.thrift.TEntryResult;
import com.quadeno.zing.tplsortablelist.thrift.TKeyEntry;
import com.quadeno.zing.tplsortablelist.thrift.TMapDataResult;
import com.quadeno.zing.tplsortablelist.thrift.TMapErrorResult;
import com.quadeno.zing.tplsortablelist.thrift.TPairKey;
import com.quadeno.zing.tplsortablelist.thrift.TValue;
import com.quadeno.zing.tplsortablelist.thrift.TValueEntry;
import com.quadeno.zing.tplsortablelist.thrift.TValueResult;
import com.quadeno.zing.zcommon.thrift.ECode;
import com.quadeno.zing.zcommon.thrift.PutPolicy;

import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class TplSortableListClientWithCache {
    /**
     * Supplies a new empty TValue on each ctor call; one instance is held in _valueStructor and
     * handed to the cache in initCache next to the String key structor.
     */
    public static class TValueStructor implements IZStructor<TValue> {
        @Override
        public TValue ctor() { return new TValue(); }
    }

    /**
     * Single-key loader installed in the cache: turns one server get into the ValueResult shape
     * the cache expects.
     */
    public static class TValueLoadCb implements ZCacheBase.ILoadCallback<String, TValue> {
        private final TplSortableListClient _client;
        public TValueLoadCb(TplSortableListClient client) {
            _client = client;
            assert _client != null;
        }

        @Override
        public ValueResult<TValue> perform(ZCacheBase.LoadWorker<String, TValue> sender, String key) {
            // The value is passed on only when the thrift result marks it as set, otherwise null;
            // the server error code is passed through unchanged in both cases.
            final TValueResult vr = _client.get(key);
            return ValueResult.ctor(vr.isSetValue() ? vr.value : null, vr.error);
        }
    }

    /**
     * Batch loader installed in the cache: one mmultiGet round trip for a whole key list.
     */
    public static class TValueMultiLoadCb implements ZCacheBase.IMultiLoadCallback<String, TValue> {
        private final TplSortableListClient _client;
        public TValueMultiLoadCb(TplSortableListClient client) {
            _client = client;
            assert _client != null;
        }

        @Override
        public MapDataResult<String, TValue> perform(ZCacheBase.LoadWorker<String, TValue> sender,
                Map<String, Integer> _errorMap, List<String> keys)
        {
            final TMapDataResult mdr = _client.mmultiGet(keys);
            // Per-key server errors are merged into the caller's map only when that map is
            // non-null and the server returned a non-empty errorMap; a null _errorMap simply drops
            // them.
            if (_errorMap != null && mdr.errorMap != null && !mdr.errorMap.isEmpty())
                _errorMap.putAll(mdr.errorMap);
            // An unset dataMap becomes null rather than an empty map, alongside the top-level
            // error code.
            return MapDataResult.ctor(mdr.isSetDataMap() ? mdr.dataMap : null, mdr.error);
        }
    }

    /**
     * Shared by all instances; passed into the cache setup in initCache.
     */
    private static final Logger _Logger = ZLogger.getLogger(TplSortableListClientWithCache.class);

    /**
     * Used both as the client name and as the cache name, so two wrappers built with the same name
     * share a cache name (see isCacheNameDuplicated).
     */
    protected final String _name;
    /**
     * Created in initCache; every cache-forwarding method below dereferences it directly.
     */
    protected ZiCache<String, TValue> _innerCache;
    /**
     * Set once in initClient before the cache exists; the load callbacks keep their own reference
     * to this same object.
     */
    protected TplSortableListClient _innerClient;
    protected final IZStructor<String> _keyStructor = new IZStructor.StringStructor();
    protected final IZStructor<TValue> _valueStructor = new TValueStructor();

    /**
     * initClient must run before initCache: initCache asserts the client exists and builds the
     * load callbacks from it.
     */
    public TplSortableListClientWithCache(String name) {
        _name = name;
        initClient();
        initCache();
    }

    public String getName() { return _name; }
    public TplSortableListClient getInnerClient() { return _innerClient; }

    private void initClient() {
        _innerClient = new TplSortableListClient(_name);
    }

    /**
     * Any previous cache is stopped first. From the constructor _innerCache is still null, so
     * uninitCache does nothing, and the new cache is then built with both structors, the fixed
     * "tplsortablelist" string and both load callbacks.
     */
    private void initCache() {
        assert(_innerClient != null);
        uninitCache();
        _innerCache = ZUtil.doInitZiCache(
                TplSortableListClientWithCache.class,
                _name, _keyStructor, _valueStructor,
                "tplsortablelist",
                new TValueLoadCb(_innerClient),
                new TValueMultiLoadCb(_innerClient),
                _Logger
        );
    }

    /**
     * Stops the cache's load threads before dropping the reference, so no background load is left
     * running against a cache that is no longer held here.
     */
    private void uninitCache() {
        if (_innerCache != null) {
            _innerCache.stopThreadsLoad();
            _innerCache = null;
        }
    }

    // ------------------------------------------------------------------------------------------------
    // for ziCache

    // options
    public void setMaxNfSize(long maxNfSize) { _innerCache.setMaxNfSize(maxNfSize); }
    /**
     * Each option accessor is a one-line pass-through to _innerCache with the same argument. They
     * change only local cache behaviour and never contact the inner client.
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
     * The cache's setAutoDump always receives true as its second argument here; callers can set
     * only the first.
     */
    public void setAutoDump(boolean autoDump) { _innerCache.setAutoDump(autoDump, true); }
    public boolean getAutoDump() { return _innerCache.getAutoDump(); }
    public void setAutoDumpRestSecs(int autoDumpRestSecs) { _innerCache.setAutoDumpRestSecs(autoDumpRestSecs); }
    public int getAutoDumpRestSecs() { return _innerCache.getAutoDumpRestSecs(); }
    public void setDumpSleepMicrosecs(int dumpSleepMicrosecs) { _innerCache.setDumpSleepMicrosecs(dumpSleepMicrosecs); }
    public int getDumpSleepMicrosecs() { return _innerCache.getDumpSleepMicrosecs(); }
    /**
     * Returns the cache's boxed Boolean as is.
     */
    public Boolean getRestoreFlag() { return _innerCache.getRestoreFlag(); }
    public int getAutoRestorationSecs() { return _innerCache.getAutoRestorationSecs(); }
    public void setPurgeCount(int purgeCount) { _innerCache.setPurgeCount(purgeCount); }
    public int getPurgeCount() { return _innerCache.getPurgeCount(); }

    // misc
    public long size() { return _innerCache.size(); }
    /**
     * Expiry is read and extended per cached key; extItemTimeExp reports whether the cache
     * accepted the new expSeconds.
     */
    public int getItemTimeExp(String key) { return _innerCache.getItemTimeExp(key); }
    public boolean extItemTimeExp(String key, int expSeconds) { return _innerCache.extItemTimeExp(key, expSeconds); }

    // cache operations
    public TValue getCache(String key) { return _innerCache.get(key); }
    /**
     * The second argument to exist is always true here.
     */
    public boolean existCache(String key) { return _innerCache.exist(key, true); }
    /**
     * The cache reaches the server only through TValueLoadCb and TValueMultiLoadCb. Any load these
     * getaLoad and Bg forwards trigger therefore ends in _innerClient.get or mmultiGet.
     */
    public Map<String, TValue> multiGetCache(List<String> keys) { return _innerCache.multiGet(keys); }
    /**
     * Overloads taking _outFailKeys hand the caller's list to the cache as an extra output
     * argument; the plain overload omits it.
     */
    public Map<String, TValue> multiGetCache(List<String> _outFailKeys, List<String> keys) { return _innerCache.multiGet(_outFailKeys, keys); }
    public List<String> multiExistCache(List<String> keys) { return _innerCache.multiExist(keys); }
    public List<String> multiExistCache(List<String> _outFailKeys, List<String> keys) { return _innerCache.multiExist(_outFailKeys, keys); }
    public TValue getaLoad(String key) { return _innerCache.getaLoad(key); }
    public TValue getaLoad(String key, boolean reload) { return _innerCache.getaLoad(key, reload); }
    public ValueResult<TValue> getaLoadWithEC(String key) { return _innerCache.getaLoadWithEC(key); }
    public ValueResult<TValue> getaLoadWithEC(String key, boolean reload) { return _innerCache.getaLoadWithEC(key, reload); }
    public Map<String, TValue> multiGetaLoad(List<String> keys) { return _innerCache.multiGetaLoad(keys); }
    public Map<String, TValue> multiGetaLoad(List<String> _outFailKeys, List<String> keys) { return _innerCache.multiGetaLoad(_outFailKeys, keys); }
    public Map<String, TValue> multiGetaLoad(List<String> _outFailKeys, List<String> keys, boolean reload) { return _innerCache.multiGetaLoad(_outFailKeys, keys, reload); }
    /**
     * When the batch loader runs with a non-null error map, TValueMultiLoadCb merges the server's
     * per-key codes into it.
     */
    public MapDataResult<String, TValue> multiGetaLoadWithEC(Map<String, Integer> _errorMap, List<String> keys) { return _innerCache.multiGetaLoadWithEC(_errorMap, keys); }
    public MapDataResult<String, TValue> multiGetaLoadWithEC(Map<String, Integer> _errorMap, List<String> keys, boolean reload) { return _innerCache.multiGetaLoadWithEC(_errorMap, keys, reload); }
    public TValue getaLoadBg(String key) { return _innerCache.getaLoadBg(key); }
    public Map<String, TValue> multiGetaLoadBg(List<String> keys) { return _innerCache.multiGetaLoadBg(keys); }
    public Map<String, TValue> multiGetaLoadBg(List<String> _outFailKeys, List<String> keys) { return _innerCache.multiGetaLoadBg(_outFailKeys, keys); }
    public boolean loadBg(String key) { return _innerCache.loadBg(key); }
    public boolean multiLoadBg(List<String> keys) { return _innerCache.multiLoadBg(keys); }
    /**
     * Writes only into the local cache and never to the server. The thrift PutPolicy is converted
     * with fromTPutPolicy because the cache takes the common PutPolicy type.
     */
    public boolean putCache(String key, TValue value, PutPolicy policy) { return _innerCache.put(key, value, com.quadeno.zing.common.PutPolicy.fromTPutPolicy(policy)); }
    /**
     * Same as the overload above, but passes true plus an explicit expSeconds to the cache's put.
     */
    public boolean putCache(String key, TValue value, int expSeconds, PutPolicy policy) { return _innerCache.put(key, value, true, expSeconds, com.quadeno.zing.common.PutPolicy.fromTPutPolicy(policy)); }
    /**
     * popCache and multiPopCache return the cached values while taking them out of the cache; the
     * server copy is untouched.
     */
    public TValue popCache(String key) { return _innerCache.pop(key); }
    public boolean removeCache(String key) { return _innerCache.remove(key); }
    public boolean multiPutCache(Map<String, TValue> dtMap, PutPolicy policy) { return _innerCache.multiPut(dtMap, com.quadeno.zing.common.PutPolicy.fromTPutPolicy(policy)); }
    public boolean multiPutCache(List<String> _outFailKeys, Map<String, TValue> dtMap, PutPolicy policy) { return _innerCache.multiPut(_outFailKeys, dtMap, com.quadeno.zing.common.PutPolicy.fromTPutPolicy(policy)); }
    public boolean multiRemoveCache(List<String> keys) { return _innerCache.multiRemove(keys); }
    public boolean multiRemoveCache(List<String> _outFailKeys, List<String> keys) { return _innerCache.multiRemove(_outFailKeys, keys); }
    public Map<String, TValue> multiPopCache(List<String> keys) { return _innerCache.multiPop(keys); }
    public Map<String, TValue> multiPopCache(List<String> _outFailKeys, List<String> keys) { return _innerCache.multiPop(_outFailKeys, keys); }

    // persistence
    public boolean dumpCache() { return _innerCache.dump(); }
    public boolean isCacheDumping() { return _innerCache.isDumping(); }
    public ZCacheBase.DumpingType getCacheDumpingType() { return _innerCache.getDumpingType(); }
    public float getCacheDumpProgressPercent() { return _innerCache.getDumpProgressPercent(); }
    public boolean isNearLastDumpCache() { return _innerCache.isNearLastDump(); }
    public long getCacheLastDumpTime() { return _innerCache.getLastDumpTime(); }
    /**
     * Relevant because _name doubles as the cache name.
     */
    public boolean isCacheNameDuplicated() { return _innerCache.isCacheNameDuplicated(); }
    public boolean archiveCache() { return _innerCache.archive(); }
    /**
     * The ZRef overloads hand the caller's reference to the cache, which may fill it with the
     * archive or cache directory.
     */
    public boolean archiveCache(ZRef<String> archiveDirRet) { return _innerCache.archive(archiveDirRet); }
    public boolean unarchiveCache() { return _innerCache.unarchive(); }
    public boolean unarchiveCache(ZRef<String> cacheDirRet) { return _innerCache.unarchive(cacheDirRet); }
    public boolean restoreCache() { return _innerCache.restore(); }
    public boolean isRestoringCache() { return _innerCache.isRestoring(); }
    /**
     * The ZPair overload hands the caller's pair to the cache, which may fill it with the restore
     * type and a text detail.
     */
    public boolean isRestoringCache(ZPair<ZCacheBase.RestoredType, String> info) { return _innerCache.isRestoring(info); }

    // ------------------------------------------------------------------------------------------------
    // synchronized with inner client

    // ##### FINDING #####

    public int exist(String key) {
        // Existence checks bypass the cache and always ask the server.
        return _innerClient.exist(key);
    }

    public TMapErrorResult multiExist(List<String> listKey) {
        // Batch existence also goes straight to the server and returns its per-key error map.
        return _innerClient.mmultiExist(listKey);
    }

    // ##### misc #####

    public int syn_put(String key, TValue tvalue, PutPolicy pp) {
        // Write-then-invalidate: the new value goes to the server and the cached copy is removed,
        // not replaced with tvalue, so the next loading read fetches what the server actually
        // stored. On failure the cache is left as it was.
        int ret = _innerClient.syn_put(key, tvalue, pp);
        if (ZErrorHelper.isSuccess(ret))
            removeCache(key);
        return ret;
    }

    public int syn_remove(String key) {
        int ret = _innerClient.syn_remove(key);
        if (ZErrorHelper.isSuccess(ret))
            removeCache(key);
        return ret;
    }

    /**
     * A swap changes both keys, so on success both are evicted.
     */
    public int syn_swapKey(String key1, String key2, boolean swapNull) {
        int ret = _innerClient.syn_swapKey(key1, key2, swapNull);
        if (ZErrorHelper.isSuccess(ret)) {
            removeCache(key1);
            removeCache(key2);
        }
        return ret;
    }

    public int syn_copyKey(String key1, String key2, PutPolicy policy, boolean remIfNull) {
        int ret = _innerClient.syn_copyKey(key1, key2, policy, remIfNull);
        // Only the destination key2 changes, so key1 stays cached. With remIfNull, a result equal
        // to mkFail(NOT_EXIST) is also treated as having changed key2 and evicts it.
        if (ZErrorHelper.isSuccess(ret) || (remIfNull && (ret == ZErrorHelper.mkFail(ECode.NOT_EXIST))))
            removeCache(key2);
        return ret;
    }

    public TMapErrorResult syn_multiPut(List<TData> listData, PutPolicy pp) {
        TMapErrorResult ret = _innerClient.syn_mmultiPut(listData, pp);
        // Eviction runs only when a result came back and its top-level error is not a custom
        // error. Each key is then evicted unless errorMap lists it; a null errorMap evicts every
        // key. Example: keys a, b, c with errorMap {b: code} evicts a and c and keeps b cached.
        if (ret != null && !ZErrorHelper.isCustomError(ret.error)) {
            for (TData data : listData) {
                if (ret.errorMap == null || !ret.errorMap.containsKey(data.first))
                    removeCache(data.first);
            }
        }
        return ret;
    }

    public TMapErrorResult syn_multiRemove(List<String> listKey) {
        TMapErrorResult ret = _innerClient.syn_mmultiRemove(listKey);
        // Same per-key rule as syn_multiPut: keys absent from errorMap, or all keys when errorMap
        // is null, are evicted.
        if (ret != null && !ZErrorHelper.isCustomError(ret.error)) {
            for (String key : listKey) {
                if (ret.errorMap == null || !ret.errorMap.containsKey(key))
                    removeCache(key);
            }
        }
        return ret;
    }

    public TMapErrorResult syn_multiSwapKey(List<TPairKey> listPairKey, boolean swapNull) {
        TMapErrorResult ret = _innerClient.syn_mmultiSwapKey(listPairKey, swapNull);
        if (ret != null && !ZErrorHelper.isCustomError(ret.error)) {
            for (TPairKey pairKey : listPairKey) {
                // The error map is checked by the pair's first key only. When that key has no
                // error, both keys of the pair are evicted.
                if (ret.errorMap == null || !ret.errorMap.containsKey(pairKey.first)) {
                    removeCache(pairKey.first);
                    removeCache(pairKey.second);
                }
            }
        }
        return ret;
    }

    public TMapErrorResult syn_multiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull) {
        TMapErrorResult ret = _innerClient.syn_mmultiCopyKey(listPairKey, policy, remIfNull);
        if (ret != null && !ZErrorHelper.isCustomError(ret.error)) {
            for (TPairKey pairKey : listPairKey) {
                // The error map is checked by the destination key. A pair's second key is evicted
                // when it has no error, or when remIfNull is set and its code equals
                // mkFail(NOT_EXIST). Example: remIfNull true, errorMap {y: NOT_EXIST fail} for
                // pair (x, y) still evicts y.
                if (ret.errorMap == null || !ret.errorMap.containsKey(pairKey.second) || (remIfNull && (ret.errorMap.get(pairKey.second) == ZErrorHelper.mkFail(ECode.NOT_EXIST))))
                    removeCache(pairKey.second);
            }
        }
        return ret;
    }

    public long put(String key, TValue tvalue, PutPolicy pp) {
        // The long-returning forms follow the same evict-on-success pattern, with success judged
        // on the long value.
        long ret = _innerClient.put(key, tvalue, pp);
        if (ZErrorHelper.isSuccess(ret))
            removeCache(key);
        return ret;
    }

    public long remove(String key) {
        long ret = _innerClient.remove(key);
        if (ZErrorHelper.isSuccess(ret))
            removeCache(key);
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

    public long copyKey(String key1, String key2, PutPolicy policy, boolean remIfNull) {
        long ret = _innerClient.copyKey(key1, key2, policy, remIfNull);
        if (ZErrorHelper.isSuccess(ret))
            removeCache(key2);
        return ret;
    }

    public long multiPut(List<TData> listData, PutPolicy pp) {
        // The batch call returns one overall status, so eviction is all or nothing: on success
        // every listed key is evicted, on failure none is.
        long ret = _innerClient.mmultiPut(listData, pp);
        if (ZErrorHelper.isSuccess(ret))
            for (TData data : listData)
                removeCache(data.first);
        return ret;
    }

    public long multiRemove(List<String> listKey) {
        long ret = _innerClient.mmultiRemove(listKey);
        if (ZErrorHelper.isSuccess(ret))
            for (String key : listKey)
                removeCache(key);
        return ret;
    }

    /**
     * On success both keys of every pair are evicted.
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

    public long multiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull) {
        // Only each pair's second key is evicted, and only on overall success. The remIfNull
        // NOT_EXIST case that syn_copyKey handles is not considered here.
        long ret = _innerClient.mmultiCopyKey(listPairKey, policy, remIfNull);
        if (ZErrorHelper.isSuccess(ret))
            for (TPairKey pairKey : listPairKey)
                removeCache(pairKey.second);
        return ret;
    }

    // ##### others #####

    public int ow_put(String key, TValue tvalue, PutPolicy pp) {
        // The ow_ forms return int and use the same rule: evict the touched keys only when the
        // server reports success.
        int ret = _innerClient.ow_put(key, tvalue, pp);
        if (ZErrorHelper.isSuccess(ret))
            removeCache(key);
        return ret;
    }

    public int ow_remove(String key) {
        int ret = _innerClient.ow_remove(key);
        if (ZErrorHelper.isSuccess(ret))
            removeCache(key);
        return ret;
    }

    public int ow_swapKey(String key1, String key2, boolean swapNull) {
        // Both keys are evicted on success, as in the other swap forms.
        int ret = _innerClient.ow_swapKey(key1, key2, swapNull);
        if (ZErrorHelper.isSuccess(ret)) {
            removeCache(key1);
            removeCache(key2);
        }
        return ret;
    }

    public int ow_copyKey(String key1, String key2, PutPolicy policy, boolean remIfNull) {
        int ret = _innerClient.ow_copyKey(key1, key2, policy, remIfNull);
        // Only the destination key2 is evicted; the source is unchanged by a copy.
        if (ZErrorHelper.isSuccess(ret))
            removeCache(key2);
        return ret;
    }

    public int ow_multiPut(List<TData> listData, PutPolicy pp) {
        int ret = _innerClient.ow_mmultiPut(listData, pp);
        // One status for the whole batch; on success every listed key is evicted.
        if (ZErrorHelper.isSuccess(ret))
            for (TData data : listData)
                removeCache(data.first);
        return ret;
    }

    public int ow_multiRemove(List<String> listKey) {
        int ret = _innerClient.ow_mmultiRemove(listKey);
        if (ZErrorHelper.isSuccess(ret))
            for (String key : listKey)
                removeCache(key);
        return ret;
    }

    public int ow_multiSwapKey(List<TPairKey> listPairKey, boolean swapNull) {
        // On success both keys of each pair are evicted.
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
        // Only the second key of each pair is evicted, on overall success.
        int ret = _innerClient.ow_mmultiCopyKey(listPairKey, policy, remIfNull);
        if (ZErrorHelper.isSuccess(ret))
            for (TPairKey pairKey : listPairKey)
                removeCache(pairKey.second);
        return ret;
    }

    public int ow_putEntry(String key, TValueEntry entry, PutEntryOption option) {
        // The cache holds whole TValue lists, so changing one entry removes the whole cached list
        // for the key.
        int ret = _innerClient.ow_putEntry(key, entry, option);
        if (ZErrorHelper.isSuccess(ret))
            removeCache(key);
        return ret;
    }

    public int ow_multiPutEntry(List<TKeyEntry> listKeyEntry, PutEntryOption option) {
        // Each TKeyEntry's key is evicted on success; a key listed more than once is simply
        // removed more than once.
        int ret = _innerClient.ow_mmultiPutEntry(listKeyEntry, option);
        if (ZErrorHelper.isSuccess(ret))
            for (TKeyEntry keyEntry : listKeyEntry)
                removeCache(keyEntry.key);
        return ret;
    }

    public int ow_removeEntry(String key, TValueEntry entry, FindMed medFind) {
        // Removing one entry from a list evicts the whole cached list for that key.
        int ret = _innerClient.ow_removeEntry(key, entry, medFind);
        if (ZErrorHelper.isSuccess(ret))
            removeCache(key);
        return ret;
    }

    public int ow_multiRemoveEntry(List<TKeyEntry> listKeyEntry, FindMed medFind) {
        int ret = _innerClient.ow_mmultiRemoveEntry(listKeyEntry, medFind);
        if (ZErrorHelper.isSuccess(ret))
            for (TKeyEntry keyEntry : listKeyEntry)
                removeCache(keyEntry.key);
        return ret;
    }

    public int ow_sort(String key, SortDir sortDir) {
        // Sorting reorders the stored list, so the cached copy is evicted on success.
        int ret = _innerClient.ow_sort(key, sortDir);
        if (ZErrorHelper.isSuccess(ret))
            removeCache(key);
        return ret;
    }

    public int ow_multiSort(List<String> keys, SortDir sortDir) {
        // Every key in the caller's list is evicted on overall success.
        int ret = _innerClient.ow_mmultiSort(keys, sortDir);
        if (ZErrorHelper.isSuccess(ret))
            for (String akey : keys)
                removeCache(akey);
        return ret;
    }

    public int ow_putEntryAt(String key, TValueEntry entry, int pos, boolean isUpdate) {
        // A positional insert or update still evicts the whole cached list for the key.
        int ret = _innerClient.ow_putEntryAt(key, entry, pos, isUpdate);
        if (ZErrorHelper.isSuccess(ret))
            removeCache(key);
        return ret;
    }

    public int ow_removeEntryAt(String key, int pos) {
        // Removing at a position evicts the whole cached list for the key.
        int ret = _innerClient.ow_removeEntryAt(key, pos);
        if (ZErrorHelper.isSuccess(ret))
            removeCache(key);
        return ret;
    }

    public long putEntry(String key, TValueEntry entry, PutEntryOption option) {
        // The long-returning entry forms repeat the ow_ pattern, with success judged on the long
        // value.
        long ret = _innerClient.putEntry(key, entry, option);
        if (ZErrorHelper.isSuccess(ret))
            removeCache(key);
        return ret;
    }

    public long multiPutEntry(List<TKeyEntry> listKeyEntry, PutEntryOption option) {
        // Every listed key is evicted on overall success; failure leaves the cache untouched.
        long ret = _innerClient.mmultiPutEntry(listKeyEntry, option);
        if (ZErrorHelper.isSuccess(ret))
            for (TKeyEntry keyEntry : listKeyEntry)
                removeCache(keyEntry.key);
        return ret;
    }

    public long removeEntry(String key, TValueEntry entry, FindMed medFind) {
        long ret = _innerClient.removeEntry(key, entry, medFind);
        if (ZErrorHelper.isSuccess(ret))
            removeCache(key);
        return ret;
    }

    public long multiRemoveEntry(List<TKeyEntry> listKeyEntry, FindMed medFind) {
        // Every listed key is evicted on overall success.
        long ret = _innerClient.mmultiRemoveEntry(listKeyEntry, medFind);
        if (ZErrorHelper.isSuccess(ret))
            for (TKeyEntry keyEntry : listKeyEntry)
                removeCache(keyEntry.key);
        return ret;
    }

    public long sort(String key, SortDir sortDir) {
        // Evicts the sorted key's cached list on success.
        long ret = _innerClient.sort(key, sortDir);
        if (ZErrorHelper.isSuccess(ret))
            removeCache(key);
        return ret;
    }

    public long multiSort(List<String> keys, SortDir sortDir) {
        // Every key in keys is evicted on overall success.
        long ret = _innerClient.mmultiSort(keys, sortDir);
        if (ZErrorHelper.isSuccess(ret))
            for (String akey : keys)
                removeCache(akey);
        return ret;
    }

    public long putEntryAt(String key, TValueEntry entry, int pos, boolean isUpdate) {
        // Evicts the key's whole cached list on success.
        long ret = _innerClient.putEntryAt(key, entry, pos, isUpdate);
        if (ZErrorHelper.isSuccess(ret))
            removeCache(key);
        return ret;
    }

    public long removeEntryAt(String key, int pos) {
        // Evicts the key's whole cached list on success.
        long ret = _innerClient.removeEntryAt(key, pos);
        if (ZErrorHelper.isSuccess(ret))
            removeCache(key);
        return ret;
    }

    // ##### synchronous #####

    public int syn_putEntry(String key, TValueEntry entry, PutEntryOption option) {
        // The synchronous single-entry forms evict the key only when the int result reports
        // success.
        int ret = _innerClient.syn_putEntry(key, entry, option);
        if (ZErrorHelper.isSuccess(ret))
            removeCache(key);
        return ret;
    }

    public TMapErrorResult syn_multiPutEntry(List<TKeyEntry> listKeyEntry, PutEntryOption option) {
        TMapErrorResult ret = _innerClient.syn_mmultiPutEntry(listKeyEntry, option);
        // The synchronous batch-entry forms gate eviction on the top-level error only. Unless it is
        // a custom error every listed key is evicted, with no per-key check against errorMap.
        if (!ZErrorHelper.isCustomError(ret.error))
            for (TKeyEntry keyEntry : listKeyEntry)
                removeCache(keyEntry.key);
        return ret;
    }

    public int syn_removeEntry(String key, TValueEntry entry, FindMed medFind) {
        // Evicts the key's cached list only on success.
        int ret = _innerClient.syn_removeEntry(key, entry, medFind);
        if (ZErrorHelper.isSuccess(ret))
            removeCache(key);
        return ret;
    }

    public TMapErrorResult syn_multiRemoveEntry(List<TKeyEntry> listKeyEntry, FindMed medFind) {
        TMapErrorResult ret = _innerClient.syn_mmultiRemoveEntry(listKeyEntry, medFind);
        // Uses the same top-level rule as syn_multiPutEntry: every listed key is evicted unless
        // the top-level error is a custom error.
        if (!ZErrorHelper.isCustomError(ret.error))
            for (TKeyEntry keyEntry : listKeyEntry)
                removeCache(keyEntry.key);
        return ret;
    }

    public int syn_sort(String key, SortDir sortDir) {
        // Evicts the key's cached list only on success.
        int ret = _innerClient.syn_sort(key, sortDir);
        if (ZErrorHelper.isSuccess(ret))
            removeCache(key);
        return ret;
    }

    public TMapErrorResult syn_multiSort(List<String> keys, SortDir sortDir) {
        TMapErrorResult ret = _innerClient.syn_mmultiSort(keys, sortDir);
        // Every key is evicted unless the top-level error is a custom error; per-key errors do not
        // hold any key back.
        if (!ZErrorHelper.isCustomError(ret.error))
            for (String akey : keys)
                removeCache(akey);
        return ret;
    }

    public int syn_putEntryAt(String key, TValueEntry entry, int pos, boolean isUpdate) {
        // Evicts the key's cached list only on success.
        int ret = _innerClient.syn_putEntryAt(key, entry, pos, isUpdate);
        if (ZErrorHelper.isSuccess(ret))
            removeCache(key);
        return ret;
    }

    public int syn_removeEntryAt(String key, int pos) {
        // Evicts the key's cached list only on success.
        int ret = _innerClient.syn_removeEntryAt(key, pos);
        if (ZErrorHelper.isSuccess(ret))
            removeCache(key);
        return ret;
    }

    public TEntryResult syn_popEntryAt(String key, int pos) {
        // Success is read from the result's error field. The popped entry goes back to the caller
        // while the key's cached list is evicted, so later loading reads no longer show that
        // entry.
        TEntryResult ret = _innerClient.syn_popEntryAt(key, pos);
        if (ZErrorHelper.isSuccess(ret.error))
            removeCache(key);
        return ret;
    }
}
