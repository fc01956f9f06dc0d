/*
 * Wraps a remote services-monitor client with a local cache of TValue items keyed by string. The
 * constructor builds the client first and then the cache, handing the cache a single-key and a
 * multi-key load callback that both read through that same client. Cache methods pass straight
 * through to the cache. Write methods go to the client first, and when the server reports success
 * they evict the affected keys instead of updating them. The next load-on-read therefore fetches
 * the server's current value. Session methods and existence checks go to the client only and never
 * touch the cache.
 */
package com.quadeno.zing.servicesmon.thrift.wrapper;

import com.quadeno.zing.common.CompressMed;
import com.quadeno.zing.common.IZStructor;
import com.quadeno.zing.common.ZErrorHelper;
import com.quadeno.zing.common.ZPair;
import com.quadeno.zing.common.ZRef;
import com.quadeno.zing.common.ZUtil;
import com.quadeno.zing.jni.zicache.ZCacheBase;
import com.quadeno.zing.jni.zicache.ZiCache;
import com.quadeno.zing.logger.ZLogger;
import com.quadeno.zing.servicesmon.thrift.TData;
import com.quadeno.zing.servicesmon.thrift.TMapDataResult;
import com.quadeno.zing.servicesmon.thrift.TMapErrorResult;
import com.quadeno.zing.servicesmon.thrift.TValue;
import com.quadeno.zing.servicesmon.thrift.TValueResult;
import com.quadeno.zing.storage.MapDataResult;
import com.quadeno.zing.storage.ValueResult;
import com.quadeno.zing.zcommon.thrift.PutPolicy;

import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class ServicesMonClientWithCache
{
    /**
     * Builds an empty TValue on demand; the cache receives it as its value structor alongside the
     * string key structor.
     */
    public static class TValueStructor implements IZStructor<TValue>
    {
        @Override
        public TValue ctor() { return new TValue(); }
    }

    /**
     * Single-key load callback: each call makes one client get for the key and turns the Thrift
     * result into a ValueResult for the cache.
     */
    public static class TValueLoadCb implements ZCacheBase.ILoadCallback<String, TValue>
    {
        private final ServicesMonClient _client;

        public TValueLoadCb(ServicesMonClient client)
        {
            _client = client;
            // The assert only runs with assertions enabled; without them a null client is not
            // caught here and fails at the first perform call instead.
            assert (null != _client);
        }

        @Override
        public ValueResult<TValue> perform(ZCacheBase.LoadWorker<String, TValue> sender, String key)
        {
            TValueResult vr = _client.get(key);
            // When the result has no value set, the value becomes null and vr.error is passed
            // through unchanged, so a miss or failed read keeps its code rather than looking like
            // a stored null.
            return ValueResult.ctor(vr.isSetValue() ? vr.value : null, vr.error);
        }
    }

    /**
     * Multi-key load callback: the whole key list goes to the server in one mmultiGet call rather
     * than one get per key.
     */
    public static class TValueMultiLoadCb implements ZCacheBase.IMultiLoadCallback<String, TValue>
    {
        private final ServicesMonClient _client;

        public TValueMultiLoadCb(ServicesMonClient client)
        {
            _client = client;
            assert (null != _client);
        }

        @Override
        public MapDataResult<String, TValue> perform(
                ZCacheBase.LoadWorker<String, TValue> sender, Map<String, Integer> _errorMap, List<String> keys)
        {
            TMapDataResult mdr = _client.mmultiGet(keys);
            // Per-key error codes are copied into the caller's map only when the caller supplied
            // one and the server returned at least one entry; with a null _errorMap those codes
            // are dropped and only mdr.error reaches the cache.
            if (null != _errorMap && null != mdr.errorMap && !mdr.errorMap.isEmpty())
            {
                _errorMap.putAll(mdr.errorMap);
            }
            // An unset dataMap becomes null, and the overall error code is carried through,
            // mirroring the single-key callback.
            return MapDataResult.ctor(mdr.isSetDataMap() ? mdr.dataMap : null, mdr.error);
        }
    }

    private final static Logger _Logger = ZLogger.getLogger(ServicesMonClientWithCache.class);

    protected final String _name;
    /**
     * Not final because initClient assigns it after construction begins; both load callbacks hold
     * this same client, so the cache and the write methods talk to one connection object.
     */
    protected ServicesMonClient _innerClient;
    /**
     * Replaced or cleared only by initCache and uninitCache; every cache pass-through method below
     * dereferences it directly.
     */
    protected ZiCache<String, TValue> _innerCache;

    protected final IZStructor<String> _keyStructor = new IZStructor.StringStructor();
    protected final IZStructor<TValue> _valueStructor = new TValueStructor();

    public ServicesMonClientWithCache(String name)
    {
        _name = name;
        // The order matters: initCache asserts the client exists and passes it to both load
        // callbacks, so creating the cache first would give them a null client.
        initClient();
        initCache();
    }

    public String getName() { return _name; }
    public ServicesMonClient getInnerClient() { return _innerClient; }

    private void initClient() { _innerClient = new ServicesMonClient(_name); }

    private void initCache()
    {
        assert (null != _innerClient);
        // Stops the load threads of any earlier cache before a new one is built; during
        // construction _innerCache is still null, so this step does nothing there.
        uninitCache();

        // The cache is set up under this wrapper's _name, so two wrappers built with the same name
        // share that identifier; isCacheNameDuplicated reports on it.
        _innerCache = ZUtil.doInitZiCache(ServicesMonClientWithCache.class, _name,
            _keyStructor, _valueStructor,
            "servicesmon", new TValueLoadCb(_innerClient),
            new TValueMultiLoadCb(_innerClient), _Logger);
    }

    private void uninitCache()
    {
        if (null != _innerCache)
        {
            // Load threads are stopped before the reference is dropped, so no worker keeps calling
            // the client through a cache this object no longer tracks.
            _innerCache.stopThreadsLoad();
            _innerCache = null;
        }
    }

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
     * The second argument to the cache is always true here; callers cannot choose its value
     * through this wrapper.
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
    public int getItemTimeExp(String key) { return _innerCache.getItemTimeExp(key); }
    public boolean extItemTimeExp(String key, int expSeconds) { return _innerCache.extItemTimeExp(key, expSeconds); }

    /**
     * Reads the cache only; on a miss nothing is fetched, unlike getaLoad below.
     */
    public TValue getCache(String key) { return _innerCache.get(key); }
    /**
     * Passes true as the second argument on every call, so callers cannot change it through this
     * method.
     */
    public boolean existCache(String key) { return _innerCache.exist(key, true); }
    public Map<String, TValue> multiGetCache(List<String> keys) { return _innerCache.multiGet(keys); }
    /**
     * The _outFailKeys overloads take a caller-supplied list as an output parameter for keys the
     * cache could not serve.
     */
    public Map<String, TValue> multiGetCache(List<String> _outFailKeys, List<String> keys) { return _innerCache.multiGet(_outFailKeys, keys); }
    public List<String> multiExistCache(List<String> keys) { return _innerCache.multiExist(keys); }
    public List<String> multiExistCache(List<String> _outFailKeys, List<String> keys) { return _innerCache.multiExist(_outFailKeys, keys); }

    /**
     * Falls back to TValueLoadCb on a miss; the reload overloads pass the caller's reload flag on
     * to the cache.
     */
    public TValue getaLoad(String key) { return _innerCache.getaLoad(key); }
    public TValue getaLoad(String key, boolean reload) { return _innerCache.getaLoad(key, reload); }
    public ValueResult<TValue> getaLoadWithEC(String key) { return _innerCache.getaLoadWithEC(key); }
    public ValueResult<TValue> getaLoadWithEC(String key, boolean reload) { return _innerCache.getaLoadWithEC(key, reload); }
    public Map<String, TValue> multiGetaLoad(List<String> keys) { return _innerCache.multiGetaLoad(keys); }
    public Map<String, TValue> multiGetaLoad(List<String> _outFailKeys, List<String> keys) { return _innerCache.multiGetaLoad(_outFailKeys, keys); }
    public Map<String, TValue> multiGetaLoad(List<String> _outFailKeys, List<String> keys, boolean reload) { return _innerCache.multiGetaLoad(_outFailKeys, keys, reload); }
    /**
     * The caller's _errorMap is what TValueMultiLoadCb may fill with per-key server error codes
     * during the batch load.
     */
    public MapDataResult<String, TValue> multiGetaLoadWithEC(Map<String, Integer> _errorMap, List<String> keys) { return _innerCache.multiGetaLoadWithEC(_errorMap, keys); }
    public MapDataResult<String, TValue> multiGetaLoadWithEC(Map<String, Integer> _errorMap, List<String> keys, boolean reload) { return _innerCache.multiGetaLoadWithEC(_errorMap, keys, reload); }

    public TValue getaLoadBg(String key) { return _innerCache.getaLoadBg(key); }
    public Map<String, TValue> multiGetaLoadBg(List<String> keys) { return _innerCache.multiGetaLoadBg(keys); }
    public Map<String, TValue> multiGetaLoadBg(List<String> _outFailKeys, List<String> keys) { return _innerCache.multiGetaLoadBg(_outFailKeys, keys); }
    public boolean loadBg(String key) { return _innerCache.loadBg(key); }
    public boolean multiLoadBg(List<String> keys) { return _innerCache.multiLoadBg(keys); }

    /**
     * The Thrift PutPolicy is converted to the common PutPolicy type before the cache sees it,
     * since the cache takes the latter.
     */
    public boolean putCache(String key, TValue value, PutPolicy policy) { return _innerCache.put(key, value, com.quadeno.zing.common.PutPolicy.fromTPutPolicy(policy)); }
    /**
     * Passes true with the expiry so the given expSeconds is applied to this item rather than the
     * cache's default from setExpTime.
     */
    public boolean putCache(String key, TValue value, int expSeconds, PutPolicy policy) { return _innerCache.put(key, value, true, expSeconds, com.quadeno.zing.common.PutPolicy.fromTPutPolicy(policy)); }

    public TValue popCache(String key) { return _innerCache.pop(key); }
    public boolean removeCache(String key) { return _innerCache.remove(key); }
    public boolean multiPutCache(Map<String, TValue> dtMap, PutPolicy policy) { return _innerCache.multiPut(dtMap, com.quadeno.zing.common.PutPolicy.fromTPutPolicy(policy)); }
    public boolean multiPutCache(List<String> _outFailKeys, Map<String, TValue> dtMap, PutPolicy policy) { return _innerCache.multiPut(_outFailKeys, dtMap, com.quadeno.zing.common.PutPolicy.fromTPutPolicy(policy)); }
    public boolean multiRemoveCache(List<String> keys) { return _innerCache.multiRemove(keys); }
    public boolean multiRemoveCache(List<String> _outFailKeys, List<String> keys) { return _innerCache.multiRemove(_outFailKeys, keys); }
    public Map<String, TValue> multiPopCache(List<String> keys) { return _innerCache.multiPop(keys); }
    public Map<String, TValue> multiPopCache(List<String> _outFailKeys, List<String> keys) { return _innerCache.multiPop(_outFailKeys, keys); }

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
    public boolean isRestoringCache(ZPair<ZCacheBase.RestoredType, String> info) { return _innerCache.isRestoring(info); }

    //inner client
    public int exist(String key) { return _innerClient.exist(key); }
    /**
     * Existence checks go to the server directly and do not consult or fill the cache.
     */
    public TMapErrorResult multiExist(List<String> listKey) { return _innerClient.mmultiExist(listKey); }

    /**
     * On success the key is evicted, not overwritten with tvalue, so the cached copy is always
     * whatever the server returns on the next load; on failure the cache is left alone.
     */
    public int syn_put(String key, TValue tvalue, PutPolicy pp) {
        int ret = _innerClient.syn_put(key, tvalue, pp);
        if (ZErrorHelper.isSuccess(ret)) removeCache(key);
        return ret;
    }

    public int syn_remove(String key) {
        int ret = _innerClient.syn_remove(key);
        if (ZErrorHelper.isSuccess(ret)) removeCache(key);
        return ret;
    }

    /**
     * Per-key batch: a null result or a custom error is returned without touching the cache.
     * Otherwise every key absent from errorMap is evicted; for keys a, b, c with errorMap holding
     * only b, a and c are removed and b keeps its cached value.
     */
    public TMapErrorResult syn_multiPut(List<TData> listData, PutPolicy pp) {
        TMapErrorResult ret = _innerClient.syn_mmultiPut(listData, pp);
        if (null == ret || ZErrorHelper.isCustomError(ret.error)) return ret;

        for (TData data : listData) {
            // A null errorMap means no key is skipped, so every key in listData is evicted.
            if (null != ret.errorMap && ret.errorMap.containsKey(data.first)) continue;
            removeCache(data.first);
        }
        return ret;
    }

    /**
     * Same per-key rule as syn_multiPut, applied to plain key strings.
     */
    public TMapErrorResult syn_multiRemove(List<String> listKey) {
        TMapErrorResult ret = _innerClient.syn_mmultiRemove(listKey);
        if (null == ret || ZErrorHelper.isCustomError(ret.error)) return ret;

        for (String key : listKey) {
            if (null != ret.errorMap && ret.errorMap.containsKey(key)) continue;
            removeCache(key);
        }
        return ret;
    }

    /**
     * Same evict-on-success rule as syn_put, for a partial field update.
     */
    public int syn_setFields(String key, TValue tvalue) {
        int ret = _innerClient.syn_setFields(key, tvalue);
        if (ZErrorHelper.isSuccess(ret)) removeCache(key);
        return ret;
    }

    /**
     * Per-key eviction as in syn_multiPut: keys listed in errorMap keep their cached values.
     */
    public TMapErrorResult syn_multiSetFields(List<TData> listData) {
        TMapErrorResult ret = _innerClient.syn_mmultiSetFields(listData);
        if (null == ret || ZErrorHelper.isCustomError(ret.error)) return ret;

        for (TData data : listData) {
            if (null != ret.errorMap && ret.errorMap.containsKey(data.first)) continue;
            removeCache(data.first);
        }
        return ret;
    }

    /**
     * One TValue is applied to every key; eviction follows the same per-key rule as the other syn_
     * batch methods.
     */
    public TMapErrorResult syn_multiSetSameFields(List<String> listKey, TValue tvalue) {
        TMapErrorResult ret = _innerClient.syn_mmultiSetSameFields(listKey, tvalue);
        if (null == ret || ZErrorHelper.isCustomError(ret.error)) return ret;

        for (String key : listKey) {
            if (null != ret.errorMap && ret.errorMap.containsKey(key)) continue;
            removeCache(key);
        }
        return ret;
    }

    /**
     * Returns the client's long code unchanged; eviction happens only when ZErrorHelper.isSuccess
     * accepts it.
     */
    public long put(String key, TValue tvalue, PutPolicy pp) {
        long ret = _innerClient.put(key, tvalue, pp);
        if (ZErrorHelper.isSuccess(ret)) removeCache(key);
        return ret;
    }

    /**
     * Evicts only on success, so a failed remove leaves the cached value readable.
     */
    public long remove(String key) {
        long ret = _innerClient.remove(key);
        if (ZErrorHelper.isSuccess(ret)) removeCache(key);
        return ret;
    }

    /**
     * Batch with a single status: if the whole call succeeds, every key in listData is evicted; on
     * any non-success code no key is evicted at all.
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
     * All-or-nothing eviction as in multiPut.
     */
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
     * Same evict-on-success rule as put, for a partial field update.
     */
    public long setFields(String key, TValue tvalue) {
        long ret = _innerClient.setFields(key, tvalue);
        if (ZErrorHelper.isSuccess(ret)) removeCache(key);
        return ret;
    }

    /**
     * All-or-nothing eviction as in multiPut.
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
     * All-or-nothing eviction as in multiPut, applied to every key given the shared tvalue.
     */
    public long multiSetSameFields(List<String> listKey, TValue tvalue) {
        long ret = _innerClient.mmultiSetSameFields(listKey, tvalue);
        if (ZErrorHelper.isSuccess(ret)) {
            for (String key : listKey) {
                removeCache(key);
            }
        }
        return ret;
    }

    /**
     * The ow_ family returns int codes and uses the same evict-on-success rule as the
     * long-returning methods above.
     */
    public int ow_put(String key, TValue tvalue, PutPolicy pp) {
        int ret = _innerClient.ow_put(key, tvalue, pp);
        if (ZErrorHelper.isSuccess(ret)) removeCache(key);
        return ret;
    }

    public int ow_remove(String key) {
        int ret = _innerClient.ow_remove(key);
        if (ZErrorHelper.isSuccess(ret)) removeCache(key);
        return ret;
    }

    /**
     * Single status for the batch: either every key is evicted or none is.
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

    /**
     * All-or-nothing eviction, as in ow_multiPut.
     */
    public int ow_multiRemove(List<String> listKey) {
        int ret = _innerClient.ow_mmultiRemove(listKey);
        if (ZErrorHelper.isSuccess(ret)) {
            for (String key : listKey) {
                removeCache(key);
            }
        }
        return ret;
    }

    /**
     * Same evict-on-success rule as ow_put, for a partial field update.
     */
    public int ow_setFields(String key, TValue tvalue) {
        int ret = _innerClient.ow_setFields(key, tvalue);
        if (ZErrorHelper.isSuccess(ret)) removeCache(key);
        return ret;
    }

    /**
     * All-or-nothing eviction, as in ow_multiPut.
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
     * All-or-nothing eviction, as in ow_multiPut.
     */
    public int ow_multiSetSameFields(List<String> listKey, TValue tvalue) {
        int ret = _innerClient.ow_mmultiSetSameFields(listKey, tvalue);
        if (ZErrorHelper.isSuccess(ret)) {
            for (String key : listKey) {
                removeCache(key);
            }
        }
        return ret;
    }

    /**
     * Service registration and session calls pass straight to the client and neither read nor
     * evict cached items.
     */
    public long regService(TValue tvalue) { return _innerClient.regService(tvalue); }
    public long reregService(TValue tvalue) { return _innerClient.reregService(tvalue); }
    public long unregService(long session) { return _innerClient.unregService(session); }
    public long pingService(long session) { return _innerClient.pingService(session); }
}
