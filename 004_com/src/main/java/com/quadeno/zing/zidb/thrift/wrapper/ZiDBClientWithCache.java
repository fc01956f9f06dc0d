/*
 * Puts a local ZiCache of TValue entries, keyed by ByteBuffer, in front of a ZiDBClient. The
 * constructor builds the client first, then the cache. The cache receives two load callbacks, and
 * these are where its misses turn into client get and mmultiGet calls. Cache-only methods forward
 * straight to _innerCache. The write methods in the syn_, plain and ow_ families call the client
 * first and then evict each affected key from the cache, so no stale copy stays in memory. exist
 * and multiExist bypass the cache and query the client directly.
 */
package com.quadeno.zing.zidb.thrift.wrapper;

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
import com.quadeno.zing.zidb.thrift.TData;
import com.quadeno.zing.zidb.thrift.TMapDataResult;
import com.quadeno.zing.zidb.thrift.TMapErrorResult;
import com.quadeno.zing.zidb.thrift.TPairKey;
import com.quadeno.zing.zidb.thrift.TValue;
import com.quadeno.zing.zidb.thrift.TValueResult;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class ZiDBClientWithCache
{
    /**
     * Value factory handed to the cache through _valueStructor; each ctor call returns a fresh
     * empty TValue rather than a shared instance.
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
     * Single-key load callback given to the cache in initCache; it turns one client get into the
     * cache's ValueResult form.
     */
    public static class TValueLoadCb implements ZCacheBase.ILoadCallback<ByteBuffer, TValue>
    {
        public TValueLoadCb(ZiDBClient client)
        {
            _client = client;
            // This check runs only when the JVM has assertions enabled; otherwise a null client
            // shows up later as an exception inside perform.
            assert _client != null;
        }

        @Override
        public ValueResult<TValue> perform(ZCacheBase.LoadWorker<ByteBuffer, TValue> sender, ByteBuffer key)
        {
            // When the reply has no value set, the cache receives null together with vr.error, so
            // a missing key arrives as null plus the server's code rather than a stale field.
            TValueResult vr = _client.get(key);
            return ValueResult.ctor(vr.isSetValue() ? vr.value : null, vr.error);
        }

        private final ZiDBClient _client;
    }

    /**
     * Batch load callback given to the cache in initCache; it fetches all requested keys in one
     * mmultiGet call.
     */
    public static class TValueMultiLoadCb implements ZCacheBase.IMultiLoadCallback<ByteBuffer, TValue>
    {
        public TValueMultiLoadCb(ZiDBClient client)
        {
            _client = client;
            assert _client != null;
        }

        @Override
        public MapDataResult<ByteBuffer, TValue> perform(ZCacheBase.LoadWorker<ByteBuffer, TValue> sender,
                                                         Map<ByteBuffer, Integer> _errorMap, List<ByteBuffer> keys)
        {
            TMapDataResult mdr = _client.mmultiGet(keys);
            // Per-key errors are copied only if the caller passed a map and the reply has a
            // non-empty errorMap, so a null _errorMap just discards them.
            if (_errorMap != null && mdr.errorMap != null && !mdr.errorMap.isEmpty())
                _errorMap.putAll(mdr.errorMap);
            // As in the single-key callback, an unset dataMap becomes null and only the overall
            // error code is kept.
            return MapDataResult.ctor(mdr.isSetDataMap() ? mdr.dataMap : null, mdr.error);
        }

        private final ZiDBClient _client;
    }

    /**
     * The order matters: initCache asserts that _innerClient exists, and both load callbacks
     * capture it, so the client must be built before the cache.
     */
    public ZiDBClientWithCache(String name)
    {
        _name = name;
        initClient();
        initCache();
    }

    public String getName()
    {
        return _name;
    }

    public ZiDBClient getInnerClient()
    {
        return _innerClient;
    }

    /**
     * Creates the backend client under the same name as this wrapper; it is the object that every
     * load callback and write method uses.
     */
    private void initClient()
    {
        _innerClient = new ZiDBClient(_name);
    }

    /**
     * Can be called again; it first stops any existing cache's load threads, then builds a new
     * cache whose callbacks hold the client present at this moment.
     */
    private void initCache()
    {
        assert _innerClient != null;
        uninitCache();
        // The key and value structors are field initializers, so they are already set when the
        // constructor body reaches this call; the same static logger is passed on to the cache.
        _innerCache = ZUtil.doInitZiCache(ZiDBClientWithCache.class, _name, _keyStructor, _valueStructor,
                "zidb", new TValueLoadCb(_innerClient), new TValueMultiLoadCb(_innerClient), _Logger);
    }

    /**
     * Load threads are stopped before the reference is dropped. The null check makes this a no-op
     * on the first initCache call.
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
     * This setter and the getters and setters after it forward unchanged to _innerCache, which the
     * constructor has already created; none of them touch the backend client.
     */
    @SuppressWarnings("unchecked")
    public void setMaxNfSize(long maxNfSize)
    {
        _innerCache.setMaxNfSize(maxNfSize);
    }

    @SuppressWarnings("unchecked")
    public long getMaxNfSize()
    {
        return _innerCache.getMaxNfSize();
    }

    @SuppressWarnings("unchecked")
    public long queueLoadSize()
    {
        return _innerCache.queueLoadSize();
    }

    @SuppressWarnings("unchecked")
    public void setNumLoadsAtime(int nloadsAtime)
    {
        _innerCache.setNumLoadsAtime(nloadsAtime);
    }

    @SuppressWarnings("unchecked")
    public int getNumLoadsAtime()
    {
        return _innerCache.getNumLoadsAtime();
    }

    /**
     * Empties only the local cache; the backend store keeps its data, and later load calls fetch
     * it again.
     */
    @SuppressWarnings("unchecked")
    public void clearAll()
    {
        _innerCache.clearAll();
    }

    @SuppressWarnings("unchecked")
    public ZCacheBase.Stat getStat()
    {
        return _innerCache.getStat();
    }

    @SuppressWarnings("unchecked")
    public void clearStat()
    {
        _innerCache.clearStat();
    }

    @SuppressWarnings("unchecked")
    public long getTblSize()
    {
        return _innerCache.getTblSize();
    }

    @SuppressWarnings("unchecked")
    public long getLruSize()
    {
        return _innerCache.getLruSize();
    }

    @SuppressWarnings("unchecked")
    public void setExpTime(int expSeconds)
    {
        _innerCache.setExpTime(expSeconds);
    }

    @SuppressWarnings("unchecked")
    public int getExpTime()
    {
        return _innerCache.getExpTime();
    }

    @SuppressWarnings("unchecked")
    public void setCompressMed(CompressMed compressMed)
    {
        _innerCache.setCompressMed(compressMed);
    }

    @SuppressWarnings("unchecked")
    public CompressMed getCompressMed()
    {
        return _innerCache.getCompressMed();
    }

    @SuppressWarnings("unchecked")
    public void setThresholdComp(int thresholdComp)
    {
        _innerCache.setThresholdComp(thresholdComp);
    }

    @SuppressWarnings("unchecked")
    public int getThresholdComp()
    {
        return _innerCache.getThresholdComp();
    }

    @SuppressWarnings("unchecked")
    public void setCopyOnGet(boolean copyOnGet)
    {
        _innerCache.setCopyOnGet(copyOnGet);
    }

    @SuppressWarnings("unchecked")
    public boolean getCopyOnGet()
    {
        return _innerCache.getCopyOnGet();
    }

    /**
     * Always passes true as the second cache argument, so callers can set only the flag itself.
     */
    @SuppressWarnings("unchecked")
    public void setAutoDump(boolean autoDump)
    {
        _innerCache.setAutoDump(autoDump, true);
    }

    @SuppressWarnings("unchecked")
    public boolean getAutoDump()
    {
        return _innerCache.getAutoDump();
    }

    @SuppressWarnings("unchecked")
    public void setAutoDumpRestSecs(int autoDumpRestSecs)
    {
        _innerCache.setAutoDumpRestSecs(autoDumpRestSecs);
    }

    @SuppressWarnings("unchecked")
    public int getAutoDumpRestSecs()
    {
        return _innerCache.getAutoDumpRestSecs();
    }

    @SuppressWarnings("unchecked")
    public void setDumpSleepMicrosecs(int dumpSleepMicrosecs)
    {
        _innerCache.setDumpSleepMicrosecs(dumpSleepMicrosecs);
    }

    @SuppressWarnings("unchecked")
    public int getDumpSleepMicrosecs()
    {
        return _innerCache.getDumpSleepMicrosecs();
    }

    @SuppressWarnings("unchecked")
    public Boolean getRestoreFlag()
    {
        return _innerCache.getRestoreFlag();
    }

    @SuppressWarnings("unchecked")
    public int getAutoRestorationSecs()
    {
        return _innerCache.getAutoRestorationSecs();
    }

    @SuppressWarnings("unchecked")
    public void setPurgeCount(int purgeCount)
    {
        _innerCache.setPurgeCount(purgeCount);
    }

    @SuppressWarnings("unchecked")
    public int getPurgeCount()
    {
        return _innerCache.getPurgeCount();
    }

    @SuppressWarnings("unchecked")
    public long size()
    {
        return _innerCache.size();
    }

    /**
     * Item expiry is queried and extended in the cache only; the backend record has no part in it.
     */
    @SuppressWarnings("unchecked")
    public int getItemTimeExp(ByteBuffer key)
    {
        return _innerCache.getItemTimeExp(key);
    }

    @SuppressWarnings("unchecked")
    public boolean extItemTimeExp(ByteBuffer key, int expSeconds)
    {
        return _innerCache.extItemTimeExp(key, expSeconds);
    }

    /**
     * Plain cache lookup with no load step, so a key that is not cached returns whatever the cache
     * gives for a miss, without asking the client.
     */
    @SuppressWarnings("unchecked")
    public TValue getCache(ByteBuffer key)
    {
        return _innerCache.get(key);
    }

    /**
     * The cache's exist is called with its second argument fixed to true.
     */
    @SuppressWarnings("unchecked")
    public boolean existCache(ByteBuffer key)
    {
        return _innerCache.exist(key, true);
    }

    @SuppressWarnings("unchecked")
    public Map<ByteBuffer, TValue> multiGetCache(List<ByteBuffer> keys)
    {
        return _innerCache.multiGet(keys);
    }

    /**
     * Overloads with _outFailKeys hand that caller-supplied list to the cache together with the
     * keys; the caller reads it after the call.
     */
    @SuppressWarnings("unchecked")
    public Map<ByteBuffer, TValue> multiGetCache(List<ByteBuffer> _outFailKeys, List<ByteBuffer> keys)
    {
        return _innerCache.multiGet(_outFailKeys, keys);
    }

    @SuppressWarnings("unchecked")
    public List<ByteBuffer> multiExistCache(List<ByteBuffer> keys)
    {
        return _innerCache.multiExist(keys);
    }

    @SuppressWarnings("unchecked")
    public List<ByteBuffer> multiExistCache(List<ByteBuffer> _outFailKeys, List<ByteBuffer> keys)
    {
        return _innerCache.multiExist(_outFailKeys, keys);
    }

    /**
     * The load-style methods below rely on the cache, which was set up with TValueLoadCb and
     * TValueMultiLoadCb; those callbacks are where these reads reach the client.
     */
    @SuppressWarnings("unchecked")
    public TValue getaLoad(ByteBuffer key)
    {
        return _innerCache.getaLoad(key);
    }

    @SuppressWarnings("unchecked")
    public TValue getaLoad(ByteBuffer key, boolean reload)
    {
        return _innerCache.getaLoad(key, reload);
    }

    /**
     * WithEC variants return a ValueResult, the same type TValueLoadCb builds, so the server error
     * code can travel back to the caller.
     */
    @SuppressWarnings("unchecked")
    public ValueResult<TValue> getaLoadWithEC(ByteBuffer key)
    {
        return _innerCache.getaLoadWithEC(key);
    }

    @SuppressWarnings("unchecked")
    public ValueResult<TValue> getaLoadWithEC(ByteBuffer key, boolean reload)
    {
        return _innerCache.getaLoadWithEC(key, reload);
    }

    @SuppressWarnings("unchecked")
    public Map<ByteBuffer, TValue> multiGetaLoad(List<ByteBuffer> keys)
    {
        return _innerCache.multiGetaLoad(keys);
    }

    @SuppressWarnings("unchecked")
    public Map<ByteBuffer, TValue> multiGetaLoad(List<ByteBuffer> _outFailKeys, List<ByteBuffer> keys)
    {
        return _innerCache.multiGetaLoad(_outFailKeys, keys);
    }

    @SuppressWarnings("unchecked")
    public Map<ByteBuffer, TValue> multiGetaLoad(List<ByteBuffer> _outFailKeys, List<ByteBuffer> keys, boolean reload)
    {
        return _innerCache.multiGetaLoad(_outFailKeys, keys, reload);
    }

    /**
     * Takes an error map and a key list, like TValueMultiLoadCb.perform, which is where per-key
     * server errors are merged into such a map.
     */
    @SuppressWarnings("unchecked")
    public MapDataResult<ByteBuffer, TValue> multiGetaLoadWithEC(Map<ByteBuffer, Integer> _errorMap,
                                                                 List<ByteBuffer> keys)
    {
        return _innerCache.multiGetaLoadWithEC(_errorMap, keys);
    }

    @SuppressWarnings("unchecked")
    public MapDataResult<ByteBuffer, TValue> multiGetaLoadWithEC(Map<ByteBuffer, Integer> _errorMap,
                                                                 List<ByteBuffer> keys, boolean reload)
    {
        return _innerCache.multiGetaLoadWithEC(_errorMap, keys, reload);
    }

    /**
     * Bg variants forward to the cache's background-load methods; loadBg and multiLoadBg return
     * only a boolean from the cache.
     */
    @SuppressWarnings("unchecked")
    public TValue getaLoadBg(ByteBuffer key)
    {
        return _innerCache.getaLoadBg(key);
    }

    @SuppressWarnings("unchecked")
    public Map<ByteBuffer, TValue> multiGetaLoadBg(List<ByteBuffer> keys)
    {
        return _innerCache.multiGetaLoadBg(keys);
    }

    @SuppressWarnings("unchecked")
    public Map<ByteBuffer, TValue> multiGetaLoadBg(List<ByteBuffer> _outFailKeys, List<ByteBuffer> keys)
    {
        return _innerCache.multiGetaLoadBg(_outFailKeys, keys);
    }

    @SuppressWarnings("unchecked")
    public boolean loadBg(ByteBuffer key)
    {
        return _innerCache.loadBg(key);
    }

    @SuppressWarnings("unchecked")
    public boolean multiLoadBg(List<ByteBuffer> keys)
    {
        return _innerCache.multiLoadBg(keys);
    }

    /**
     * Writes to the cache only, not to the backend. The Thrift PutPolicy is turned into the common
     * PutPolicy type through fromTPutPolicy.
     */
    @SuppressWarnings("unchecked")
    public boolean putCache(ByteBuffer key, TValue value, PutPolicy policy)
    {
        return _innerCache.put(key, value, com.quadeno.zing.common.PutPolicy.fromTPutPolicy(policy));
    }

    /**
     * Same as the three-argument putCache, but with true and a per-entry expiry in seconds passed
     * through to the cache.
     */
    @SuppressWarnings("unchecked")
    public boolean putCache(ByteBuffer key, TValue value, int expSeconds, PutPolicy policy)
    {
        return _innerCache.put(key, value, true, expSeconds,
                               com.quadeno.zing.common.PutPolicy.fromTPutPolicy(policy));
    }

    /**
     * Pop and remove act on cached entries only; removeCache is also the eviction step used by
     * every write method below.
     */
    @SuppressWarnings("unchecked")
    public TValue popCache(ByteBuffer key)
    {
        return _innerCache.pop(key);
    }

    @SuppressWarnings("unchecked")
    public boolean removeCache(ByteBuffer key)
    {
        return _innerCache.remove(key);
    }

    @SuppressWarnings("unchecked")
    public boolean multiPutCache(Map<ByteBuffer, TValue> dtMap, PutPolicy policy)
    {
        return _innerCache.multiPut(dtMap, com.quadeno.zing.common.PutPolicy.fromTPutPolicy(policy));
    }

    @SuppressWarnings("unchecked")
    public boolean multiPutCache(List<ByteBuffer> _outFailKeys, Map<ByteBuffer, TValue> dtMap, PutPolicy policy)
    {
        return _innerCache.multiPut(_outFailKeys, dtMap, com.quadeno.zing.common.PutPolicy.fromTPutPolicy(policy));
    }

    @SuppressWarnings("unchecked")
    public boolean multiRemoveCache(List<ByteBuffer> keys)
    {
        return _innerCache.multiRemove(keys);
    }

    @SuppressWarnings("unchecked")
    public boolean multiRemoveCache(List<ByteBuffer> _outFailKeys, List<ByteBuffer> keys)
    {
        return _innerCache.multiRemove(_outFailKeys, keys);
    }

    @SuppressWarnings("unchecked")
    public Map<ByteBuffer, TValue> multiPopCache(List<ByteBuffer> keys)
    {
        return _innerCache.multiPop(keys);
    }

    @SuppressWarnings("unchecked")
    public Map<ByteBuffer, TValue> multiPopCache(List<ByteBuffer> _outFailKeys, List<ByteBuffer> keys)
    {
        return _innerCache.multiPop(_outFailKeys, keys);
    }

    /**
     * Dump, archive, unarchive and restore methods forward to the cache's own persistence calls;
     * the ZRef overloads let the cache report a directory back through the reference.
     */
    @SuppressWarnings("unchecked")
    public boolean dumpCache()
    {
        return _innerCache.dump();
    }

    @SuppressWarnings("unchecked")
    public boolean isCacheDumping()
    {
        return _innerCache.isDumping();
    }

    @SuppressWarnings("unchecked")
    public ZCacheBase.DumpingType getCacheDumpingType()
    {
        return _innerCache.getDumpingType();
    }

    @SuppressWarnings("unchecked")
    public float getCacheDumpProgressPercent()
    {
        return _innerCache.getDumpProgressPercent();
    }

    @SuppressWarnings("unchecked")
    public boolean isNearLastDumpCache()
    {
        return _innerCache.isNearLastDump();
    }

    @SuppressWarnings("unchecked")
    public long getCacheLastDumpTime()
    {
        return _innerCache.getLastDumpTime();
    }

    @SuppressWarnings("unchecked")
    public boolean isCacheNameDuplicated()
    {
        return _innerCache.isCacheNameDuplicated();
    }

    @SuppressWarnings("unchecked")
    public boolean archiveCache()
    {
        return _innerCache.archive();
    }

    @SuppressWarnings("unchecked")
    public boolean archiveCache(ZRef<String> archiveDirRet)
    {
        return _innerCache.archive(archiveDirRet);
    }

    @SuppressWarnings("unchecked")
    public boolean unarchiveCache()
    {
        return _innerCache.unarchive();
    }

    @SuppressWarnings("unchecked")
    public boolean unarchiveCache(ZRef<String> cacheDirRet)
    {
        return _innerCache.unarchive(cacheDirRet);
    }

    @SuppressWarnings("unchecked")
    public boolean restoreCache()
    {
        return _innerCache.restore();
    }

    @SuppressWarnings("unchecked")
    public boolean isRestoringCache()
    {
        return _innerCache.isRestoring();
    }

    @SuppressWarnings("unchecked")
    public boolean isRestoringCache(ZPair<ZCacheBase.RestoredType, String> info)
    {
        return _innerCache.isRestoring(info);
    }

    /**
     * Asks the backend directly, so the result does not depend on whether the key is cached.
     */
    public int exist(ByteBuffer key)
    {
        return _innerClient.exist(key);
    }

    @SuppressWarnings("unchecked")
    public TMapErrorResult multiExist(List<ByteBuffer> listKey)
    {
        // Batch existence check, also sent straight to the client through mmultiExist.
        return _innerClient.mmultiExist(listKey);
    }

    /**
     * The syn_ single-key writes evict the key only when the backend reports success; on failure
     * the cached entry is left as it was.
     */
    @SuppressWarnings("unchecked")
    public int syn_put(ByteBuffer key, TValue tvalue, PutPolicy pp)
    {
        int ret = _innerClient.syn_put(key, tvalue, pp);
        if (ZErrorHelper.isSuccess(ret))
            removeCache(key);
        return ret;
    }

    @SuppressWarnings("unchecked")
    public int syn_remove(ByteBuffer key)
    {
        // Removal evicts too, so a later load call asks the backend instead of returning the
        // deleted value.
        int ret = _innerClient.syn_remove(key);
        if (ZErrorHelper.isSuccess(ret))
            removeCache(key);
        return ret;
    }

    @SuppressWarnings("unchecked")
    public int syn_swapKey(ByteBuffer key1, ByteBuffer key2, boolean swapNull)
    {
        // A swap changes the values under both keys, so both are evicted.
        int ret = _innerClient.syn_swapKey(key1, key2, swapNull);
        if (ZErrorHelper.isSuccess(ret))
        {
            removeCache(key1);
            removeCache(key2);
        }
        return ret;
    }

    @SuppressWarnings("unchecked")
    public int syn_copyKey(ByteBuffer key1, ByteBuffer key2, PutPolicy policy, boolean remIfNull)
    {
        // && binds tighter than ||, so key2 is evicted on success, or when remIfNull is true and
        // the call returned mkFail(NOT_EXIST). For example, remIfNull=false with a NOT_EXIST
        // result leaves key2 cached, while remIfNull=true evicts it. key1 is never evicted here.
        int ret = _innerClient.syn_copyKey(key1, key2, policy, remIfNull);
        if (ZErrorHelper.isSuccess(ret) || remIfNull && ret == ZErrorHelper.mkFail(ECode.NOT_EXIST))
            removeCache(key2);
        return ret;
    }

    @SuppressWarnings("unchecked")
    public TMapErrorResult syn_multiPut(List<TData> listData, PutPolicy pp)
    {
        // Nothing is evicted if the reply is null or its overall error is flagged by
        // isCustomError. Otherwise each key absent from errorMap is evicted. Example: keys A, B, C
        // with errorMap {B: code} evict A and C only.
        TMapErrorResult ret = _innerClient.syn_mmultiPut(listData, pp);
        if (ret != null && !ZErrorHelper.isCustomError(ret.error))
        {
            for (TData data: listData)
            {
                if (ret.errorMap != null && ret.errorMap.containsKey(data.first))
                    continue;
                removeCache(data.first);
            }
        }
        return ret;
    }

    @SuppressWarnings("unchecked")
    public TMapErrorResult syn_multiRemove(List<ByteBuffer> listKey)
    {
        // Same rule as syn_multiPut: keys listed in errorMap keep their cached entries, and a null
        // errorMap means every key is evicted.
        TMapErrorResult ret = _innerClient.syn_mmultiRemove(listKey);
        if (ret != null && !ZErrorHelper.isCustomError(ret.error))
        {
            for (ByteBuffer key: listKey)
            {
                if (ret.errorMap != null && ret.errorMap.containsKey(key))
                    continue;
                removeCache(key);
            }
        }
        return ret;
    }

    @SuppressWarnings("unchecked")
    public TMapErrorResult syn_multiSwapKey(List<TPairKey> listPairKey, boolean swapNull)
    {
        // errorMap is checked by pairKey.first only. If first has an entry, neither key of that
        // pair is evicted; otherwise both are.
        TMapErrorResult ret = _innerClient.syn_mmultiSwapKey(listPairKey, swapNull);
        if (ret != null && !ZErrorHelper.isCustomError(ret.error))
        {
            for (TPairKey pairKey: listPairKey)
            {
                if (ret.errorMap != null && ret.errorMap.containsKey(pairKey.first))
                    continue;
                removeCache(pairKey.first);
                removeCache(pairKey.second);
            }
        }
        return ret;
    }

    @SuppressWarnings("unchecked")
    public TMapErrorResult syn_multiCopyKey(List<TPairKey> listPairKey, PutPolicy policy,
                                            boolean remIfNull)
    {
        TMapErrorResult ret = _innerClient.syn_mmultiCopyKey(listPairKey, policy, remIfNull);
        if (ret != null && !ZErrorHelper.isCustomError(ret.error))
        {
            for (TPairKey pairKey: listPairKey)
            {
                // Only the destination pairKey.second is checked and evicted. It is skipped when
                // it has an error entry and either remIfNull is false or the code is not
                // mkFail(NOT_EXIST). Example: remIfNull=true and {D: NOT_EXIST fail} evicts D; {D:
                // any other code} skips it.
                if (ret.errorMap != null && ret.errorMap.containsKey(pairKey.second) &&
                    (!remIfNull ||
                     ret.errorMap.get(pairKey.second).intValue() != ZErrorHelper.mkFail(ECode.NOT_EXIST)))
                {
                    continue;
                }
                removeCache(pairKey.second);
            }
        }
        return ret;
    }

    @SuppressWarnings("unchecked")
    public int syn_setFields(ByteBuffer key, TValue tvalue)
    {
        // The cache holds whole TValue objects, so after a field update on the backend the entry
        // is evicted rather than patched; the next load fetches the merged value.
        int ret = _innerClient.syn_setFields(key, tvalue);
        if (ZErrorHelper.isSuccess(ret))
            removeCache(key);
        return ret;
    }

    @SuppressWarnings("unchecked")
    public TMapErrorResult syn_multiSetFields(List<TData> listData)
    {
        // Same eviction rule as syn_multiPut, applied to the TData keys after the per-key field
        // update.
        TMapErrorResult ret = _innerClient.syn_mmultiSetFields(listData);
        if (ret != null && !ZErrorHelper.isCustomError(ret.error))
        {
            for (TData data: listData)
            {
                if (ret.errorMap != null && ret.errorMap.containsKey(data.first))
                    continue;
                removeCache(data.first);
            }
        }
        return ret;
    }

    @SuppressWarnings("unchecked")
    public TMapErrorResult syn_multiSetSameFields(List<ByteBuffer> listKey, TValue tvalue)
    {
        // One TValue is applied to every listed key; each key without an errorMap entry is
        // evicted.
        TMapErrorResult ret = _innerClient.syn_mmultiSetSameFields(listKey, tvalue);
        if (ret != null && !ZErrorHelper.isCustomError(ret.error))
        {
            for (ByteBuffer key: listKey)
            {
                if (ret.errorMap != null && ret.errorMap.containsKey(key))
                    continue;
                removeCache(key);
            }
        }

        return ret;
    }

    /**
     * The plain family returns a single long code with no per-key map: on success every affected
     * key is evicted, and on failure none is.
     */
    @SuppressWarnings("unchecked")
    public long put(ByteBuffer key, TValue tvalue, PutPolicy pp)
    {
        long ret = _innerClient.put(key, tvalue, pp);
        if (ZErrorHelper.isSuccess(ret))
            removeCache(key);
        return ret;
    }

    @SuppressWarnings("unchecked")
    public long remove(ByteBuffer key)
    {
        long ret = _innerClient.remove(key);
        if (ZErrorHelper.isSuccess(ret))
            removeCache(key);
        return ret;
    }

    @SuppressWarnings("unchecked")
    public long swapKey(ByteBuffer key1, ByteBuffer key2, boolean swapNull)
    {
        // Both keys are evicted on success because each now holds the other's value.
        long ret = _innerClient.swapKey(key1, key2, swapNull);
        if (ZErrorHelper.isSuccess(ret))
        {
            removeCache(key1);
            removeCache(key2);
        }
        return ret;
    }

    @SuppressWarnings("unchecked")
    public long copyKey(ByteBuffer key1, ByteBuffer key2, PutPolicy policy, boolean remIfNull)
    {
        // Unlike syn_copyKey, a NOT_EXIST result never causes eviction here; only success evicts
        // key2.
        long ret = _innerClient.copyKey(key1, key2, policy, remIfNull);
        if (ZErrorHelper.isSuccess(ret))
            removeCache(key2);
        return ret;
    }

    @SuppressWarnings("unchecked")
    public long multiPut(List<TData> listData, PutPolicy pp)
    {
        // With only an overall code, success means each TData key is evicted; any failure code
        // leaves all of them cached.
        long ret = _innerClient.mmultiPut(listData, pp);
        if (ZErrorHelper.isSuccess(ret))
        {
            for (TData data: listData)
                removeCache(data.first);
        }
        return ret;
    }

    @SuppressWarnings("unchecked")
    public long multiRemove(List<ByteBuffer> listKey)
    {
        long ret = _innerClient.mmultiRemove(listKey);
        if (ZErrorHelper.isSuccess(ret))
        {
            for (ByteBuffer key: listKey)
                removeCache(key);
        }
        return ret;
    }

    @SuppressWarnings("unchecked")
    public long multiSwapKey(List<TPairKey> listPairKey, boolean swapNull)
    {
        // On success both keys of every pair are evicted, with no per-pair checks.
        long ret = _innerClient.mmultiSwapKey(listPairKey, swapNull);
        if (ZErrorHelper.isSuccess(ret))
        {
            for (TPairKey pairKey: listPairKey)
            {
                removeCache(pairKey.first);
                removeCache(pairKey.second);
            }
        }
        return ret;
    }

    @SuppressWarnings("unchecked")
    public long multiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull)
    {
        // Only each pair's destination key is evicted; sources are read and unchanged.
        long ret = _innerClient.mmultiCopyKey(listPairKey, policy, remIfNull);
        if (ZErrorHelper.isSuccess(ret))
        {
            for (TPairKey pairKey: listPairKey)
                removeCache(pairKey.second);
        }
        return ret;
    }

    @SuppressWarnings("unchecked")
    public long setFields(ByteBuffer key, TValue tvalue)
    {
        long ret = _innerClient.setFields(key, tvalue);
        if (ZErrorHelper.isSuccess(ret))
            removeCache(key);
        return ret;
    }

    @SuppressWarnings("unchecked")
    public long multiSetFields(List<TData> listData)
    {
        // On success every listed key is evicted, so a cached full TValue never mixes old and new
        // fields.
        long ret = _innerClient.mmultiSetFields(listData);
        if (ZErrorHelper.isSuccess(ret))
        {
            for (TData data: listData)
                removeCache(data.first);
        }
        return ret;
    }

    @SuppressWarnings("unchecked")
    public long multiSetSameFields(List<ByteBuffer> listKey, TValue tvalue)
    {
        // Same all-or-nothing eviction, applied to keys that all received the same fields.
        long ret = _innerClient.mmultiSetSameFields(listKey, tvalue);
        if (ZErrorHelper.isSuccess(ret))
        {
            for (ByteBuffer key: listKey)
                removeCache(key);
        }
        return ret;
    }

    /**
     * The ow_ family returns an int code and follows the plain family's rule: evict on success
     * only, with no per-key errors.
     */
    @SuppressWarnings("unchecked")
    public int ow_put(ByteBuffer key, TValue tvalue, PutPolicy pp)
    {
        int ret = _innerClient.ow_put(key, tvalue, pp);
        if (ZErrorHelper.isSuccess(ret))
            removeCache(key);
        return ret;
    }

    @SuppressWarnings("unchecked")
    public int ow_remove(ByteBuffer key)
    {
        int ret = _innerClient.ow_remove(key);
        if (ZErrorHelper.isSuccess(ret))
            removeCache(key);
        return ret;
    }

    @SuppressWarnings("unchecked")
    public int ow_swapKey(ByteBuffer key1, ByteBuffer key2, boolean swapNull)
    {
        // Both keys are evicted on success, as in the other swap variants.
        int ret = _innerClient.ow_swapKey(key1, key2, swapNull);
        if (ZErrorHelper.isSuccess(ret))
        {
            removeCache(key1);
            removeCache(key2);
        }
        return ret;
    }

    @SuppressWarnings("unchecked")
    public int ow_copyKey(ByteBuffer key1, ByteBuffer key2, PutPolicy policy, boolean remIfNull)
    {
        // Only key2 is evicted, and only on success; a NOT_EXIST code with remIfNull leaves it
        // cached, unlike syn_copyKey.
        int ret = _innerClient.ow_copyKey(key1, key2, policy, remIfNull);
        if (ZErrorHelper.isSuccess(ret))
            removeCache(key2);
        return ret;
    }

    @SuppressWarnings("unchecked")
    public int ow_multiPut(List<TData> listData, PutPolicy pp)
    {
        // The whole batch is evicted on success, key by key, in list order.
        int ret = _innerClient.ow_mmultiPut(listData, pp);
        if (ZErrorHelper.isSuccess(ret))
        {
            for (TData data: listData)
                removeCache(data.first);
        }
        return ret;
    }

    @SuppressWarnings("unchecked")
    public int ow_multiRemove(List<ByteBuffer> listKey)
    {
        int ret = _innerClient.ow_mmultiRemove(listKey);
        if (ZErrorHelper.isSuccess(ret))
        {
            for (ByteBuffer key: listKey)
                removeCache(key);
        }
        return ret;
    }

    @SuppressWarnings("unchecked")
    public int ow_multiSwapKey(List<TPairKey> listPairKey, boolean swapNull)
    {
        // Both sides of every pair are evicted on success.
        int ret = _innerClient.ow_mmultiSwapKey(listPairKey, swapNull);
        if (ZErrorHelper.isSuccess(ret))
        {
            for (TPairKey pairKey: listPairKey)
            {
                removeCache(pairKey.first);
                removeCache(pairKey.second);
            }
        }
        return ret;
    }

    @SuppressWarnings("unchecked")
    public int ow_multiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull)
    {
        // Only destinations are evicted, as in multiCopyKey.
        int ret = _innerClient.ow_mmultiCopyKey(listPairKey, policy, remIfNull);
        if (ZErrorHelper.isSuccess(ret))
        {
            for (TPairKey pairKey: listPairKey)
                removeCache(pairKey.second);
        }
        return ret;
    }

    @SuppressWarnings("unchecked")
    public int ow_setFields(ByteBuffer key, TValue tvalue)
    {
        // The entry is evicted so that the next read loads the whole updated value from the
        // backend.
        int ret = _innerClient.ow_setFields(key, tvalue);
        if (ZErrorHelper.isSuccess(ret))
            removeCache(key);
        return ret;
    }

    @SuppressWarnings("unchecked")
    public int ow_multiSetFields(List<TData> listData)
    {
        // All TData keys are evicted on success; on failure none are.
        int ret = _innerClient.ow_mmultiSetFields(listData);
        if (ZErrorHelper.isSuccess(ret))
        {
            for (TData data: listData)
                removeCache(data.first);
        }
        return ret;
    }

    @SuppressWarnings("unchecked")
    public int ow_multiSetSameFields(List<ByteBuffer> listKey, TValue tvalue)
    {
        // Every key that shared the update is evicted on success.
        int ret = _innerClient.ow_mmultiSetSameFields(listKey, tvalue);
        if (ZErrorHelper.isSuccess(ret))
        {
            for (ByteBuffer key: listKey)
                removeCache(key);
        }
        return ret;
    }

    /**
     * Cache name, also used for the backend client; it is final and set once in the constructor.
     */
    protected final String _name;
    /**
     * Replaced by each initCache call and set to null in uninitCache; every cache-forwarding
     * method assumes it is non-null.
     */
    protected ZiCache<ByteBuffer, TValue> _innerCache;
    /**
     * Created once by initClient; the load callbacks keep the instance that existed when the cache
     * was built.
     */
    protected ZiDBClient _innerClient;
    /**
     * Key and value factories passed to doInitZiCache; as field initializers they run before the
     * constructor body.
     */
    protected final IZStructor<ByteBuffer> _keyStructor = new IZStructor.ByteBufferStructor();
    protected final IZStructor<TValue> _valueStructor = new TValueStructor();

    /**
     * One logger shared by all instances and passed to the cache during initialization.
     */
    final private static Logger _Logger = ZLogger.getLogger(ZiDBClientWithCache.class);
}
