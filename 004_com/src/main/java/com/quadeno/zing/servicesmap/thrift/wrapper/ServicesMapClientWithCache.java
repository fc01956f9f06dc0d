/*
 * Keeps a local ZiCache of TValue entries, keyed by string, in front of a ServicesMapClient, and
 * exposes both through one object. Loading reads go through the cache, which is given TValueLoadCb
 * and TValueMultiLoadCb; these fetch from the client with get and mmultiGet. Writes go to the
 * client first, and only the keys the client reports as written are removed from the cache, so no
 * stale copy of those keys stays cached. The client must exist before the cache is built, because
 * both callbacks hold it. Most remaining methods pass straight through to the cache (settings,
 * dump, archive, restore) or to the client (existence, change and agent calls).
 */
package com.quadeno.zing.servicesmap.thrift.wrapper;

import com.quadeno.zing.common.CompressMed;
import com.quadeno.zing.common.IZStructor;
import com.quadeno.zing.common.ZErrorHelper;
import com.quadeno.zing.common.ZPair;
import com.quadeno.zing.common.ZRef;
import com.quadeno.zing.common.ZUtil;
import com.quadeno.zing.jni.zicache.ZCacheBase;
import com.quadeno.zing.jni.zicache.ZiCache;
import com.quadeno.zing.logger.ZLogger;
import com.quadeno.zing.servicesmap.thrift.TAgentInfo;
import com.quadeno.zing.servicesmap.thrift.TData;
import com.quadeno.zing.servicesmap.thrift.TMapChangeResult;
import com.quadeno.zing.servicesmap.thrift.TMapDataResult;
import com.quadeno.zing.servicesmap.thrift.TMapErrorResult;
import com.quadeno.zing.servicesmap.thrift.TRegisterInfo;
import com.quadeno.zing.servicesmap.thrift.TValue;
import com.quadeno.zing.servicesmap.thrift.TValueResult;
import com.quadeno.zing.storage.MapDataResult;
import com.quadeno.zing.storage.ValueResult;
import com.quadeno.zing.zcommon.thrift.PutPolicy;

import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class ServicesMapClientWithCache
{
    private static final Logger _Logger = ZLogger.getLogger(ServicesMapClientWithCache.class);
    
    /**
     * The same name identifies both the client, in initClient, and the cache, in initCache.
     */
    protected final String _name;
    /**
     * Null until initCache runs and again after uninitCache. The cache methods below use it
     * without a null check, so they need a built cache.
     */
    protected ZiCache<String, TValue> _innerCache;
    protected ServicesMapClient _innerClient;
    
    /**
     * Both structors are handed to ZUtil.doInitZiCache; they give the cache its key and value
     * types.
     */
    protected final IZStructor<String> _keyStructor = new IZStructor.StringStructor();
    protected final IZStructor<TValue> _valueStructor = new TValueStructor();
    
    /**
     * Factory the cache calls through ctor(); each call returns a new, empty TValue.
     */
    public static class TValueStructor
            implements IZStructor<TValue>
    {
        @Override
        public TValue ctor()
        {
            return new TValue();
        }
    }
    
    /**
     * Single-key loader the cache calls with the key to fetch. It turns the client's TValueResult
     * into the storage ValueResult the cache expects.
     */
    public static class TValueLoadCb
            implements ZCacheBase.ILoadCallback<String, TValue>
    {
        private final ServicesMapClient _client;

        public TValueLoadCb(ServicesMapClient client)
        {
            _client = client;
            assert(_client != null);
        }
        
        @Override
        public ValueResult<TValue> perform(
                ZCacheBase.LoadWorker<String, TValue> sender,
                String key)
        {
            // When the result has no value set, a null value is passed on. The client's error code
            // is kept as it is, so the caller can tell a failed lookup from an empty one.
            TValueResult vr = _client.get(key);
            return ValueResult.ctor(
                    (vr.isSetValue() ? vr.value : null),
                    vr.error);
        }
    }
    
    /**
     * Batch loader: one mmultiGet call covers the whole key list.
     */
    public static class TValueMultiLoadCb
            implements ZCacheBase.IMultiLoadCallback<String, TValue>
    {
        private final ServicesMapClient _client;

        public TValueMultiLoadCb(ServicesMapClient client)
        {
            _client = client;
            assert(_client != null);
        }
        
        @Override
        public MapDataResult<String, TValue> perform(
                ZCacheBase.LoadWorker<String, TValue> sender,
                Map<String, Integer> _errorMap, List<String> keys)
        {
            TMapDataResult mdr = _client.mmultiGet(keys);
            // Per-key errors are copied only when the caller gave a map and the client sent a
            // non-empty errorMap. For example, if keys [a, b] come back with errorMap {b: code},
            // b's code lands in _errorMap and a's data is in dataMap.
            if (_errorMap != null &&
                    mdr.errorMap != null &&
                    !mdr.errorMap.isEmpty())
            {
                _errorMap.putAll(mdr.errorMap);
            }
            
            // An unset dataMap becomes null rather than an empty map; the batch-level error code
            // is passed on unchanged.
            return MapDataResult.ctor(
                    (mdr.isSetDataMap() ? mdr.dataMap : null),
                    mdr.error);
        }
    }

    /**
     * The order matters: initCache asserts that _innerClient is set and passes it to both load
     * callbacks, so initClient has to run first.
     */
    public ServicesMapClientWithCache(String name)
    {
        _name = name;
        initClient();
        initCache();
    }

    public String getName()
    {
        return _name;
    }

    public ServicesMapClient getInnerClient()
    {
        return _innerClient;
    }
    
    private void initClient()
    {
        _innerClient = new ServicesMapClient(_name);
    }
    
    /**
     * uninitCache runs first so that any earlier cache stops its load threads before the field is
     * replaced. The loaders wrap the client created by initClient.
     */
    private void initCache()
    {
        assert(_innerClient != null);
        
        uninitCache();
        
        _innerCache = ZUtil.doInitZiCache(
                ServicesMapClientWithCache.class,
                _name,
                _keyStructor,
                _valueStructor,
                "servicesmap",
                new TValueLoadCb(_innerClient),
                new TValueMultiLoadCb(_innerClient),
                _Logger);
    }
    
    /**
     * Does nothing when no cache exists. Otherwise it stops the load threads and then drops the
     * reference, which leaves the cache-backed methods with a null field until initCache runs
     * again.
     */
    private void uninitCache()
    {
        if (_innerCache != null)
        {
            _innerCache.stopThreadsLoad();
            _innerCache = null;
        }
    }
    
    /**
     * From here to size(), each method reads or sets one setting or counter on the cache, with no
     * checks of its own.
     */
    public void setMaxNfSize(long maxNfSize)
    {
        _innerCache.setMaxNfSize(maxNfSize);
    }

    public long getMaxNfSize()
    {
        return _innerCache.getMaxNfSize();
    }
    
    public long queueLoadSize()
    {
        return _innerCache.queueLoadSize();
    }

    public void setNumLoadsAtime(int nloadsAtime)
    {
        _innerCache.setNumLoadsAtime(nloadsAtime);
    }

    public int getNumLoadsAtime()
    {
        return _innerCache.getNumLoadsAtime();
    }
    
    public void clearAll()
    {
        _innerCache.clearAll();
    }
    
    public ZCacheBase.Stat getStat()
    {
        return _innerCache.getStat();
    }
    
    public void clearStat()
    {
        _innerCache.clearStat();
    }

    public long getTblSize()
    {
        return _innerCache.getTblSize();
    }

    public long getLruSize()
    {
        return _innerCache.getLruSize();
    }

    public void setExpTime(int expSeconds)
    {
        _innerCache.setExpTime(expSeconds);
    }

    public int getExpTime()
    {
        return _innerCache.getExpTime();
    }

    public void setCompressMed(CompressMed compressMed)
    {
        _innerCache.setCompressMed(compressMed);
    }

    public CompressMed getCompressMed()
    {
        return _innerCache.getCompressMed();
    }

    public void setThresholdComp(int thresholdComp)
    {
        _innerCache.setThresholdComp(thresholdComp);
    }

    public int getThresholdComp()
    {
        return _innerCache.getThresholdComp();
    }

    public void setCopyOnGet(boolean copyOnGet)
    {
        _innerCache.setCopyOnGet(copyOnGet);
    }

    public boolean getCopyOnGet()
    {
        return _innerCache.getCopyOnGet();
    }

    /**
     * The caller's flag is passed on, and the second argument is always true.
     */
    public void setAutoDump(boolean autoDump)
    {
        _innerCache.setAutoDump(autoDump, true);
    }

    public boolean getAutoDump()
    {
        return _innerCache.getAutoDump();
    }

    public void setAutoDumpRestSecs(int autoDumpRestSecs)
    {
        _innerCache.setAutoDumpRestSecs(autoDumpRestSecs);
    }

    public int getAutoDumpRestSecs()
    {
        return _innerCache.getAutoDumpRestSecs();
    }

    public void setDumpSleepMicrosecs(int dumpSleepMicrosecs)
    {
        _innerCache.setDumpSleepMicrosecs(dumpSleepMicrosecs);
    }

    public int getDumpSleepMicrosecs()
    {
        return _innerCache.getDumpSleepMicrosecs();
    }

    public Boolean getRestoreFlag()
    {
        return _innerCache.getRestoreFlag();
    }

    public int getAutoRestorationSecs()
    {
        return _innerCache.getAutoRestorationSecs();
    }

    public void setPurgeCount(int purgeCount)
    {
        _innerCache.setPurgeCount(purgeCount);
    }

    public int getPurgeCount()
    {
        return _innerCache.getPurgeCount();
    }

    public long size()
    {
        return _innerCache.size();
    }
    
    public int getItemTimeExp(String key)
    {
        return _innerCache.getItemTimeExp(key);
    }
    
    public boolean extItemTimeExp(String key, int expSeconds)
    {
        return _innerCache.extItemTimeExp(key, expSeconds);
    }
    
    /**
     * Looks only in the cache: this class makes no client call here, unlike getaLoad.
     */
    public TValue getCache(String key)
    {
        return _innerCache.get(key);
    }
    
    /**
     * The second argument is fixed to true for every call from this wrapper.
     */
    public boolean existCache(String key)
    {
        return _innerCache.exist(key, true);
    }
    
    public Map<String, TValue> multiGetCache(List<String> keys)
    {
        return _innerCache.multiGet(keys);
    }
    
    /**
     * _outFailKeys is an output list handed straight to the cache; this wrapper does not fill it
     * itself.
     */
    public Map<String, TValue> multiGetCache(List<String> _outFailKeys,
            List<String> keys)
    {
        return _innerCache.multiGet(_outFailKeys, keys);
    }
    
    public List<String> multiExistCache(List<String> keys)
    {
        return _innerCache.multiExist(keys);
    }
    
    public List<String> multiExistCache(List<String> _outFailKeys,
            List<String> keys)
    {
        return _innerCache.multiExist(_outFailKeys, keys);
    }
    
    /**
     * Reads through the cache, which holds the TValueLoadCb set in initCache, so the fallback
     * fetch uses this object's client.
     */
    public TValue getaLoad(String key)
    {
        return _innerCache.getaLoad(key);
    }
    
    public TValue getaLoad(String key, boolean reload)
    {
        return _innerCache.getaLoad(key, reload);
    }
    
    /**
     * Returns a ValueResult instead of a bare value, so the error code TValueLoadCb takes from the
     * client can reach the caller.
     */
    public ValueResult<TValue> getaLoadWithEC(String key)
    {
        return _innerCache.getaLoadWithEC(key);
    }
    
    public ValueResult<TValue> getaLoadWithEC(String key, boolean reload)
    {
        return _innerCache.getaLoadWithEC(key, reload);
    }
    
    public Map<String, TValue> multiGetaLoad(List<String> keys)
    {
        return _innerCache.multiGetaLoad(keys);
    }
    
    public Map<String, TValue> multiGetaLoad(List<String> _outFailKeys,
            List<String> keys)
    {
        return _innerCache.multiGetaLoad(_outFailKeys, keys);
    }
    
    public Map<String, TValue> multiGetaLoad(List<String> _outFailKeys,
            List<String> keys, boolean reload)
    {
        return _innerCache.multiGetaLoad(_outFailKeys, keys, reload);
    }
    
    /**
     * _errorMap is passed down; TValueMultiLoadCb copies the client's per-key errors into the map
     * it receives.
     */
    public MapDataResult<String, TValue> multiGetaLoadWithEC(
            Map<String, Integer> _errorMap, List<String> keys)
    {
        return _innerCache.multiGetaLoadWithEC(_errorMap, keys);
    }
    
    public MapDataResult<String, TValue> multiGetaLoadWithEC(
            Map<String, Integer> _errorMap, List<String> keys, boolean reload)
    {
        return _innerCache.multiGetaLoadWithEC(_errorMap, keys, reload);
    }
    
    /**
     * Background variants of the loading reads above, all delegated unchanged to the cache.
     */
    public TValue getaLoadBg(String key)
    {
        return _innerCache.getaLoadBg(key);
    }
    
    public Map<String, TValue> multiGetaLoadBg(List<String> keys)
    {
        return _innerCache.multiGetaLoadBg(keys);
    }
    
    public Map<String, TValue> multiGetaLoadBg(List<String> _outFailKeys,
            List<String> keys)
    {
        return _innerCache.multiGetaLoadBg(_outFailKeys, keys);
    }
    
    public boolean loadBg(String key)
    {
        return _innerCache.loadBg(key);
    }
    
    public boolean multiLoadBg(List<String> keys)
    {
        return _innerCache.multiLoadBg(keys);
    }
    
    /**
     * Writes to the local cache only; the remote service is not touched. The Thrift PutPolicy is
     * converted to the common PutPolicy before the call.
     */
    public boolean putCache(String key, TValue value, PutPolicy policy)
    {
        return _innerCache.put(
                key,
                value,
                com.quadeno.zing.common.PutPolicy.fromTPutPolicy(policy));
    }
    
    /**
     * Same as the overload above, but with true and a per-entry expiry in seconds passed to the
     * cache.
     */
    public boolean putCache(
            String key, TValue value, int expSeconds, PutPolicy policy)
    {
        return _innerCache.put(
                key,
                value,
                true,
                expSeconds,
                com.quadeno.zing.common.PutPolicy.fromTPutPolicy(policy));
    }
    
    /**
     * Like removeCache, these pop and remove calls act only on the cache and leave the client's
     * data alone.
     */
    public TValue popCache(String key)
    {
        return _innerCache.pop(key);
    }
    
    public boolean removeCache(String key)
    {
        return _innerCache.remove(key);
    }
    
    /**
     * Batch cache-only put; the same policy, converted once, applies to every entry in dtMap.
     */
    public boolean multiPutCache(Map<String, TValue> dtMap, PutPolicy policy)
    {
        return _innerCache.multiPut(
                dtMap,
                com.quadeno.zing.common.PutPolicy.fromTPutPolicy(policy));
    }
    
    public boolean multiPutCache(List<String> _outFailKeys,
            Map<String, TValue> dtMap, PutPolicy policy)
    {
        return _innerCache.multiPut(
                _outFailKeys,
                dtMap,
                com.quadeno.zing.common.PutPolicy.fromTPutPolicy(policy));
    }
    
    public boolean multiRemoveCache(List<String> keys)
    {
        return _innerCache.multiRemove(keys);
    }
    
    public boolean multiRemoveCache(List<String> _outFailKeys, List<String> keys)
    {
        return _innerCache.multiRemove(_outFailKeys, keys);
    }
    
    public Map<String, TValue> multiPopCache(List<String> keys)
    {
        return _innerCache.multiPop(keys);
    }
    
    public Map<String, TValue> multiPopCache(List<String> _outFailKeys,
            List<String> keys)
    {
        return _innerCache.multiPop(_outFailKeys, keys);
    }
    
    /**
     * The dump, archive and restore methods below are cache-only operations; the ZRef and ZPair
     * arguments are outputs the cache fills.
     */
    public boolean dumpCache()
    {
        return _innerCache.dump();
    }
    
    public boolean isCacheDumping()
    {
        return _innerCache.isDumping();
    }
    
    public ZCacheBase.DumpingType getCacheDumpingType()
    {
        return _innerCache.getDumpingType();
    }
    
    public float getCacheDumpProgressPercent()
    {
        return _innerCache.getDumpProgressPercent();
    }
    
    public boolean isNearLastDumpCache()
    {
        return _innerCache.isNearLastDump();
    }
    
    public long getCacheLastDumpTime()
    {
        return _innerCache.getLastDumpTime();
    }
    
    public boolean isCacheNameDuplicated()
    {
        return _innerCache.isCacheNameDuplicated();
    }
    
    public boolean archiveCache()
    {
        return _innerCache.archive();
    }
    
    public boolean archiveCache(ZRef<String> /*out*/ archiveDirRet)
    {
        return _innerCache.archive(archiveDirRet);
    }
    
    public boolean unarchiveCache()
    {
        return _innerCache.unarchive();
    }
    
    public boolean unarchiveCache(ZRef<String> /*out*/ cacheDirRet)
    {
        return _innerCache.unarchive(cacheDirRet);
    }
    
    public boolean restoreCache()
    {
        return _innerCache.restore();
    }
    
    public boolean isRestoringCache()
    {
        return _innerCache.isRestoring();
    }
    
    public boolean isRestoringCache(
            ZPair<ZCacheBase.RestoredType, String> /*out*/ info)
    {
        return _innerCache.isRestoring(info);
    }
    
    /**
     * Goes straight to the client and skips the cache, so it reflects the remote state even for
     * keys that are cached.
     */
    public int exist(String key)
    {
        return _innerClient.exist(key);
    }
    
    public TMapErrorResult multiExist(List<String> listKey)
    {
        return _innerClient.mmultiExist(listKey);
    }
    
    /**
     * Write first, then evict: the cache entry is removed only when the client returns a success
     * code. On failure the cached value, if any, stays as it was.
     */
    public int syn_put(String key, TValue tvalue, PutPolicy pp)
    {
        int ret = _innerClient.syn_put(key, tvalue, pp);
        if(ZErrorHelper.isSuccess(ret))
        {
            removeCache(key);
        }
        return ret;
    }
    
    public int syn_remove(String key)
    {
        int ret = _innerClient.syn_remove(key);
        if(ZErrorHelper.isSuccess(ret))
        {
            removeCache(key);
        }
        return ret;
    }
    
    /**
     * If the result is null or carries a custom error, nothing is evicted. Otherwise only keys
     * missing from errorMap are evicted; for example, with keys [a, b, c] and errorMap {b: code},
     * a and c are removed and b's cached value stays.
     */
    public TMapErrorResult syn_multiPut(List<TData> listData, PutPolicy pp)
    {
        TMapErrorResult ret = _innerClient.syn_mmultiPut(listData, pp);
        if(ret == null || ZErrorHelper.isCustomError(ret.error))
        {
            return ret;
        }
        // TData.first is used as the key for each entry.
        for(TData data : listData)
        {
            if(ret.errorMap != null && ret.errorMap.containsKey(data.first))
            {
                continue;
            }
            removeCache(data.first);
        }
        return ret;
    }
    
    /**
     * Same partial-eviction rule as syn_multiPut, but applied to plain keys.
     */
    public TMapErrorResult syn_multiRemove(List<String> listKey)
    {
        TMapErrorResult ret = _innerClient.syn_mmultiRemove(listKey);
        if(ret == null || ZErrorHelper.isCustomError(ret.error))
        {
            return ret;
        }
        for(String key : listKey)
        {
            if(ret.errorMap != null && ret.errorMap.containsKey(key))
            {
                continue;
            }
            removeCache(key);
        }
        return ret;
    }
    
    /**
     * Updating fields makes the whole cached TValue stale, so on success the key is evicted rather
     * than patched.
     */
    public int syn_setFields(String key, TValue tvalue)
    {
        int ret = _innerClient.syn_setFields(key,tvalue);
        if(ZErrorHelper.isSuccess(ret))
        {
            removeCache(key);
        }
        return ret;
    }
    
    /**
     * Same partial-eviction rule as syn_multiPut, with keys taken from each TData.first.
     */
    public TMapErrorResult syn_multiSetFields(List<TData> listData)
    {
        TMapErrorResult ret = _innerClient.syn_mmultiSetFields(listData);
        if(ret == null || ZErrorHelper.isCustomError(ret.error))
        {
            return ret;
        }
        for(TData data : listData)
        {
            if(ret.errorMap != null && ret.errorMap.containsKey(data.first))
            {
                continue;
            }
            removeCache(data.first);
        }
        return ret;
    }
    
    /**
     * One TValue is applied to every key; the keys the client reports as succeeding are evicted,
     * and the failed ones keep their cached value.
     */
    public TMapErrorResult syn_multiSetSameFields(
            List<String> listKey, TValue tvalue)
    {
        TMapErrorResult ret = _innerClient.syn_mmultiSetSameFields(
                listKey,
                tvalue);
        if(ret == null || ZErrorHelper.isCustomError(ret.error))
        {
            return ret;
        }
        for(String key : listKey)
        {
            if(ret.errorMap != null && ret.errorMap.containsKey(key))
            {
                continue;
            }
            removeCache(key);
        }
        return ret;
    }
    
    
    /**
     * The long result is checked the same way as the int results above; the key is evicted only on
     * success.
     */
    public long put(String key, TValue tvalue, PutPolicy pp)
    {
        long ret = _innerClient.put(key, tvalue, pp);
        if(ZErrorHelper.isSuccess(ret))
        {
            removeCache(key);
        }
        return ret;
    }
    
    public long remove(String key)
    {
        long ret = _innerClient.remove(key);
        if(ZErrorHelper.isSuccess(ret))
        {
            removeCache(key);
        }
        return ret;
    }
    
    /**
     * Unlike syn_multiPut, the result here is one code for the whole batch. On success every key
     * in listData is evicted, and on failure none are, even if the client wrote some of them.
     */
    public long multiPut(List<TData> listData, PutPolicy pp)
    {
        long ret = _innerClient.mmultiPut(listData, pp);
        if(ZErrorHelper.isSuccess(ret))
        {
            for(TData data : listData)
            {
                removeCache(data.first);
            }
        }
        return ret;
    }
    
    /**
     * All-or-nothing eviction, the same as multiPut.
     */
    public long multiRemove(List<String> listKey)
    {
        long ret = _innerClient.mmultiRemove(listKey);
        if(ZErrorHelper.isSuccess(ret))
        {
            for(String key : listKey)
            {
                removeCache(key);
            }
        }
        return ret;
    }
        
    /**
     * On success the key is evicted, not updated with the new fields.
     */
    public long setFields(String key, TValue tvalue)
    {
        long ret = _innerClient.setFields(key,tvalue);
        if(ZErrorHelper.isSuccess(ret))
        {
            removeCache(key);
        }
        return ret;
    }
    
    /**
     * Same all-or-nothing eviction, keyed by each TData.first.
     */
    public long multiSetFields(List<TData> listData)
    {
        long ret = _innerClient.mmultiSetFields(listData);
        if(ZErrorHelper.isSuccess(ret))
        {
            for(TData data : listData)
            {
                removeCache(data.first);
            }
        }
        return ret;
    }
    
    /**
     * Every key in listKey is evicted when the shared update succeeds.
     */
    public long multiSetSameFields(
            List<String> listKey, TValue tvalue)
    {
        long ret = _innerClient.mmultiSetSameFields(
                listKey,
                tvalue);
        if(ZErrorHelper.isSuccess(ret))
        {
            for(String key : listKey)
            {
                removeCache(key);
            }
        }
        return ret;
    }
    
    /**
     * The ow_ methods follow the same rule as the others: eviction happens only on a success
     * return from the matching client call.
     */
    public int ow_put(String key, TValue tvalue, PutPolicy pp)
    {
        int ret = _innerClient.ow_put(key,tvalue,pp);
        if(ZErrorHelper.isSuccess(ret))
        {
            removeCache(key);
        }
        return ret;
    }
    
    public int ow_remove(String key)
    {
        int ret = _innerClient.ow_remove(key);
        if(ZErrorHelper.isSuccess(ret))
        {
            removeCache(key);
        }
        return ret;
    }
    
    /**
     * A single success code evicts every key in listData.
     */
    public int ow_multiPut(List<TData> listData, PutPolicy pp)
    {
        int ret = _innerClient.ow_mmultiPut(listData,pp);
        if(ZErrorHelper.isSuccess(ret))
        {
            for(TData data : listData)
            {
                removeCache(data.first);
            }
        }
        return ret;
    }
    
    /**
     * A single success code evicts every key in listKey.
     */
    public int ow_multiRemove(List<String> listKey)
    {
        int ret = _innerClient.ow_mmultiRemove(listKey);
        if(ZErrorHelper.isSuccess(ret))
        {
            for(String key : listKey)
            {
                removeCache(key);
            }
        }
        return ret;
    }
        
    /**
     * On success the key is evicted rather than patched.
     */
    public int ow_setFields(String key, TValue tvalue)
    {
        int ret = _innerClient.ow_setFields(key,tvalue);
        if(ZErrorHelper.isSuccess(ret))
        {
            removeCache(key);
        }
        return ret;
    }
    
    /**
     * Batch field update; on a success code every TData.first key is evicted.
     */
    public int ow_multiSetFields(List<TData> listData)
    {
        int ret = _innerClient.ow_mmultiSetFields(listData);
        if(ZErrorHelper.isSuccess(ret))
        {
            for(TData data : listData)
            {
                removeCache(data.first);
            }
        }
        return ret;
    }
    
    /**
     * All keys in listKey are evicted together on success.
     */
    public int ow_multiSetSameFields(
            List<String> listKey, TValue tvalue)
    {
        int ret = _innerClient.ow_mmultiSetSameFields(
                listKey,
                tvalue);
        if(ZErrorHelper.isSuccess(ret))
        {
            for(String key : listKey)
            {
                removeCache(key);
            }
        }
        return ret;
    }
    
    /**
     * Change queries go to the client only and do not read or change the cache.
     */
    public TMapChangeResult multiGetChange(List<String> keys,long version)
    {
        return _innerClient.mmultiGetChange(keys, version);
    }
    
    public TMapChangeResult multiGetFullChange(List<String> keys,long version)
    {
        return _innerClient.mmultiGetFullChange(keys, version);
    }
    
    /**
     * Agent registration and unregistration are passed to the client as they are; the cache is not
     * involved.
     */
    public TRegisterInfo registerAgent(TAgentInfo tai)
    {
        return _innerClient.registerAgent(tai);
    }
    
    public int unRegisterAgent(long agentId)
    {
        return _innerClient.unRegisterAgent(agentId);
    }
}
