/*
 * Read-through cache in front of a TplListClient: string keys map to TValue lists held in a
 * ZiCache, and its single and multi load callbacks fetch missing values from the client. Methods
 * ending in Cache act on the local cache only. The getaLoad family loads misses through the
 * callbacks. exist and multiExist go straight to the client. Each write method sends the change to
 * the client first and, when the returned code counts as success, evicts every affected key so the
 * next load reads the stored value instead of a stale copy; the constructor must build the client
 * before the cache because the callbacks capture it.
 */
package com.quadeno.zing.tpllist.thrift.wrapper;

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
import com.quadeno.zing.tpllist.thrift.FindMed;
import com.quadeno.zing.tpllist.thrift.PutEntryOption;
import com.quadeno.zing.tpllist.thrift.SortDir;
import com.quadeno.zing.tpllist.thrift.TData;
import com.quadeno.zing.tpllist.thrift.TEntryResult;
import com.quadeno.zing.tpllist.thrift.TKeyEntry;
import com.quadeno.zing.tpllist.thrift.TMapDataResult;
import com.quadeno.zing.tpllist.thrift.TMapErrorResult;
import com.quadeno.zing.tpllist.thrift.TPairKey;
import com.quadeno.zing.tpllist.thrift.TValue;
import com.quadeno.zing.tpllist.thrift.TValueEntry;
import com.quadeno.zing.tpllist.thrift.TValueResult;
import com.quadeno.zing.zcommon.thrift.ECode;
import com.quadeno.zing.zcommon.thrift.PutPolicy;

import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class  TplListClientWithCache
{
    /**
     * Factory the cache uses to create empty TValue instances; it is handed to doInitZiCache as
     * the value structor, and each call returns a new object.
     */
    public static class TValueStructor implements IZStructor<TValue>
    {
        @Override
        public TValue ctor() {
            return new TValue();
        }
    }

    /**
     * Single-key loader that the cache runs when a key must be loaded: it calls the client's get
     * and turns the thrift TValueResult into a storage ValueResult.
     */
    public static class TValueLoadCb implements ZCacheBase.ILoadCallback<String, TValue>
    {
        /**
         * The client is required, but the assert only fires when assertions are enabled, so a null
         * client would otherwise surface later in perform.
         */
        public TValueLoadCb(final TplListClient client)
        {
            _client = client;
            assert _client != null;
        }

        @Override
        public com.quadeno.zing.storage.ValueResult<TValue> perform(ZCacheBase.LoadWorker<String, TValue> sender, String key) {
            // The sender worker is not used; the key goes to the client unchanged.
            final TValueResult vr = _client.get(key);
            // When the thrift result has no value set, null is passed on together with the
            // client's error code, so the cache gets null plus an error rather than an empty
            // TValue.
            return com.quadeno.zing.storage.ValueResult.ctor(vr.isSetValue() ? vr.value : null, vr.error);
        }

        private final TplListClient _client;
    }

    /**
     * Batch loader for multi-key loads, built on the client's mmultiGet so a whole key list costs
     * one client call.
     */
    public static class TValueMultiLoadCb implements ZCacheBase.IMultiLoadCallback<String, TValue>
    {
        public TValueMultiLoadCb(final TplListClient client)
        {
            _client = client;
            assert _client != null;
        }

        @Override
        public com.quadeno.zing.storage.MapDataResult<String, TValue> perform(ZCacheBase.LoadWorker<String, TValue> sender, Map<String, Integer> _errorMap, List<String> keys) {
            final TMapDataResult mdr = _client.mmultiGet(keys);
            // Per-key errors are copied into the caller's map only when that map exists and the
            // client reported any; e.g. keys [a, b] with client errorMap {b: code} puts b with its
            // code into _errorMap, and the data map is returned as the client built it.
            if(_errorMap != null && mdr.errorMap != null && !mdr.errorMap.isEmpty())
                _errorMap.putAll(mdr.errorMap);
            // An unset dataMap yields null data with the overall error code, matching the
            // single-key loader's handling of an unset value.
            return com.quadeno.zing.storage.MapDataResult.ctor(mdr.isSetDataMap() ? mdr.dataMap : null, mdr.error);
        }

        private final TplListClient _client;
    }

    /**
     * Builds the client, then the cache; swapping the two calls would trip the assert in initCache
     * and bind the load callbacks to a null client.
     */
    public TplListClientWithCache(final String name)
    {
        _name = name;
        initClient();
        initCache();
    }

    public String getName(){ return _name; }

    /**
     * Writes made directly through the returned client skip the evictions done by this class's
     * write methods, so cached values for those keys stay as they were until removed or expired.
     */
    public TplListClient getInnerClient()
    {
        return _innerClient;
    }

    private void initClient()
    {
        _innerClient = new TplListClient(_name);
    }

    private void initCache()
    {
        assert _innerClient != null;

        // Stops the load threads of any earlier cache before replacing it, so the old cache no
        // longer loads through its callbacks; on the first call _innerCache is null and this does
        // nothing.
        uninitCache();

        // The cache gets this class, the name, the key and value factories, the literal "tpllist",
        // the two loaders bound to the current client, and the class logger.
        _innerCache = ZUtil.doInitZiCache(
                TplListClientWithCache.class,
                _name,
                _keyStructor,
                _valueStructor,
                "tpllist",
                new TValueLoadCb(_innerClient),
                new TValueMultiLoadCb(_innerClient),
                _Logger);
    }

    /**
     * Stops the cache's load threads and drops the reference; after this, each delegating method
     * below would dereference a null _innerCache until initCache runs again.
     */
    private void uninitCache()
    {
        if(_innerCache != null)
        {
            _innerCache.stopThreadsLoad();
            _innerCache = null;
        }
    }

    /**
     * Tuning, statistics, expiry and dump settings from here on forward one to one to _innerCache
     * with no checks or conversions of their own.
     */
    public void setMaxNfSize(final long maxNfSize)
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
    public void setNumLoadsAtime(final int nloadsAtime)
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
    public void setExpTime(final int expSeconds)
    {
        _innerCache.setExpTime(expSeconds);
    }
    public int getExpTime()
    {
        return _innerCache.getExpTime();
    }
    public void setCompressMed(final CompressMed compressMed)
    {
        _innerCache.setCompressMed(compressMed);
    }
    public CompressMed getCompressMed()
    {
        return _innerCache.getCompressMed();
    }
    public void setThresholdComp(final int thresholdComp)
    {
        _innerCache.setThresholdComp(thresholdComp);
    }
    public int getThresholdComp()
    {
        return _innerCache.getThresholdComp();
    }
    public void setCopyOnGet(final boolean copyOnGet)
    {
        _innerCache.setCopyOnGet(copyOnGet);
    }
    public boolean getCopyOnGet()
    {
        return _innerCache.getCopyOnGet();
    }
    public void setAutoDump(final boolean autoDump)
    {
        // The second argument is fixed to true here; callers of this wrapper cannot choose it.
        _innerCache.setAutoDump(autoDump, true);
    }
    public boolean getAutoDump()
    {
        return _innerCache.getAutoDump();
    }
    public void setAutoDumpRestSecs(final int autoDumpRestSecs)
    {
        _innerCache.setAutoDumpRestSecs(autoDumpRestSecs);
    }
    public int getAutoDumpRestSecs()
    {
        return _innerCache.getAutoDumpRestSecs();
    }
    public void setDumpSleepMicrosecs(final int dumpSleepMicrosecs)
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
    public void setPurgeCount(final int purgeCount)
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
    /**
     * Item expiry queries and extensions act on the cached copy only; the backend value is not
     * touched.
     */
    public int getItemTimeExp(final String key)
    {
        return _innerCache.getItemTimeExp(key);
    }
    public boolean extItemTimeExp(final String key, final int expSeconds)
    {
        return _innerCache.extItemTimeExp(key, expSeconds);
    }
    /**
     * Cache-only reads; the variants that load misses through the callbacks are the getaLoad
     * family further down.
     */
    public TValue getCache(final String key)
    {
        return _innerCache.get(key);
    }
    public boolean existCache(final String key)
    {
        // The second argument to exist is fixed to true; this asks the cache only, unlike
        // exist(String) below which asks the client.
        return _innerCache.exist(key, true);
    }
    public Map<String, TValue> multiGetCache(final List<String> keys)
    {
        return _innerCache.multiGet(keys);
    }
    public Map<String, TValue> multiGetCache(List<String> _outFailKeys, final List<String> keys)
    {
        return _innerCache.multiGet(_outFailKeys, keys);
    }
    public List<String> multiExistCache(final List<String> keys)
    {
        return _innerCache.multiExist(keys);
    }
    public List<String> multiExistCache(List<String> _outFailKeys, final List<String> keys)
    {
        return _innerCache.multiExist(_outFailKeys, keys);
    }
    /**
     * Loading reads: when a key has to be loaded, the cache calls the TValueLoadCb or
     * TValueMultiLoadCb set up in initCache, so each such load costs a client get or mmultiGet.
     */
    public TValue getaLoad(final String key)
    {
        return _innerCache.getaLoad(key);
    }
    public TValue getaLoad(final String key, final boolean reload)
    {
        return _innerCache.getaLoad(key, reload);
    }
    /**
     * WithEC variants return the ValueResult built in TValueLoadCb, carrying the client's error
     * code alongside a possibly null value.
     */
    public ValueResult<TValue> getaLoadWithEC(final String key)
    {
        return _innerCache.getaLoadWithEC(key);
    }
    public ValueResult<TValue> getaLoadWithEC(final String key, final boolean reload)
    {
        return _innerCache.getaLoadWithEC(key, reload);
    }
    public Map<String, TValue> multiGetaLoad(final List<String> keys)
    {
        return _innerCache.multiGetaLoad(keys);
    }
    public Map<String, TValue> multiGetaLoad(List<String> _outFailKeys, final List<String> keys)
    {
        return _innerCache.multiGetaLoad(_outFailKeys, keys);
    }
    public Map<String, TValue> multiGetaLoad(List<String> _outFailKeys, final List<String> keys, final boolean reload)
    {
        return _innerCache.multiGetaLoad(_outFailKeys, keys, reload);
    }
    /**
     * The caller's _errorMap is the map that TValueMultiLoadCb fills with the client's per-key
     * errors when a batch load runs.
     */
    public com.quadeno.zing.storage.MapDataResult<String, TValue> multiGetaLoadWithEC(Map<String, Integer> _errorMap, final List<String> keys)
    {
        return _innerCache.multiGetaLoadWithEC(_errorMap, keys);
    }
    public com.quadeno.zing.storage.MapDataResult<String, TValue> multiGetaLoadWithEC(Map<String, Integer> _errorMap, final List<String> keys, final boolean reload)
    {
        return _innerCache.multiGetaLoadWithEC(_errorMap, keys, reload);
    }
    public TValue getaLoadBg(final String key)
    {
        return _innerCache.getaLoadBg(key);
    }
    public Map<String, TValue> multiGetaLoadBg(final List<String> keys)
    {
        return _innerCache.multiGetaLoadBg(keys);
    }
    public Map<String, TValue> multiGetaLoadBg(List<String> _outFailKeys, final List<String> keys)
    {
        return _innerCache.multiGetaLoadBg(_outFailKeys, keys);
    }
    public boolean loadBg(final String key)
    {
        return _innerCache.loadBg(key);
    }
    public boolean multiLoadBg(final List<String> keys)
    {
        return _innerCache.multiLoadBg(keys);
    }
    /**
     * Direct cache writes: the thrift PutPolicy is converted to the common PutPolicy before
     * reaching ZiCache, and nothing is sent to the backend, so a value put here can differ from
     * the stored one until it is evicted or expires.
     */
    public boolean putCache(final String key, final TValue value, final PutPolicy policy)
    {
        return _innerCache.put(key, value, com.quadeno.zing.common.PutPolicy.fromTPutPolicy(policy));
    }
    public boolean putCache(final String key, final TValue value, final int expSeconds, final PutPolicy policy)
    {
        // The third argument is fixed to true and is passed along with the caller's expSeconds.
        return _innerCache.put(key, value, true, expSeconds, com.quadeno.zing.common.PutPolicy.fromTPutPolicy(policy));
    }
    public TValue popCache(final String key)
    {
        return _innerCache.pop(key);
    }
    public boolean removeCache(final String key)
    {
        return _innerCache.remove(key);
    }
    public boolean multiPutCache(final Map<String, TValue> dtMap, final PutPolicy policy)
    {
        return _innerCache.multiPut(dtMap, com.quadeno.zing.common.PutPolicy.fromTPutPolicy(policy));
    }
    public boolean multiPutCache(List<String> _outFailKeys, final Map<String, TValue> dtMap, final PutPolicy policy)
    {
        return _innerCache.multiPut(_outFailKeys, dtMap, com.quadeno.zing.common.PutPolicy.fromTPutPolicy(policy));
    }
    public boolean multiRemoveCache(final List<String> keys)
    {
        return _innerCache.multiRemove(keys);
    }
    public boolean multiRemoveCache(List<String> _outFailKeys, final List<String> keys)
    {
        return _innerCache.multiRemove(_outFailKeys, keys);
    }
    public Map<String, TValue> multiPopCache(List<String> keys)
    {
        return _innerCache.multiPop(keys);
    }
    public Map<String, TValue> multiPopCache(List<String> _outFailKeys, List<String> keys)
    {
        return _innerCache.multiPop(_outFailKeys, keys);
    }
    /**
     * Dump, archive and restore work on the cache's own contents and are independent of the
     * backend client.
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
    public boolean archiveCache(ZRef<String> archiveDirRet)
    {
        return _innerCache.archive(archiveDirRet);
    }
    public boolean unarchiveCache()
    {
        return _innerCache.unarchive();
    }
    public boolean unarchiveCache(ZRef<String> cacheDirRet)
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
    public boolean isRestoringCache(final ZPair<ZCacheBase.RestoredType, String> info)
    {
        return _innerCache.isRestoring(info);
    }

    /**
     * Existence checks bypass the cache and ask the client on every call, so they reflect the
     * backend even for keys already cached.
     */
    public int exist(final String key)
    {
        return _innerClient.exist(key);
    }
    public TMapErrorResult multiExist(List<String> listKey)
    {
        return _innerClient.mmultiExist(listKey);
    }
    /**
     * Backend write followed by eviction; the cached entry for key is removed only when isSuccess
     * accepts the code, so a failed put leaves the previous cached value in place.
     */
    public int syn_put(final String key, final com.quadeno.zing.tpllist.thrift.TValue tvalue, final PutPolicy pp)
    {
        final int result = _innerClient.syn_put(key, tvalue, pp);
        // Evicting instead of storing tvalue in the cache lets the next getaLoad read the value as
        // the backend stored it after applying pp.
        if(ZErrorHelper.isSuccess(result)) removeCache(key);
        return result;
    }
    public int syn_remove(final String key)
    {
        final int result = _innerClient.syn_remove(key);
        if(ZErrorHelper.isSuccess(result)) removeCache(key);
        return result;
    }
    /**
     * A swap changes the values under both keys, so both are evicted on success.
     */
    public int syn_swapKey(final String key1, final String key2, final boolean swapNull)
    {
        final int result = _innerClient.syn_swapKey(key1, key2, swapNull);
        if(ZErrorHelper.isSuccess(result))
        {
            removeCache(key1);
            removeCache(key2);
        }

        return result;
    }
    /**
     * A copy changes only the destination key2; key1 keeps its cached value.
     */
    public int syn_copyKey(final String key1, final String key2, final PutPolicy policy, final boolean remIfNull)
    {
        final int result = _innerClient.syn_copyKey(key1, key2, policy, remIfNull);
        // With remIfNull, a NOT_EXIST failure still changed key2 by removing it, so key2 is
        // evicted too; e.g. copying a missing key1 onto key2 with remIfNull true returns
        // mkFail(NOT_EXIST) and drops key2 from the cache, while the same failure with remIfNull
        // false leaves it cached.
        if(ZErrorHelper.isSuccess(result) || (remIfNull && result == ZErrorHelper.mkFail(ECode.NOT_EXIST)))
        {
            removeCache(key2);
        }

        return result;
    }
    /**
     * Batch put with per-key results: keys that the client lists in errorMap are treated as not
     * written and stay cached, and every other key in listData is evicted.
     */
    public TMapErrorResult syn_multiPut(List<com.quadeno.zing.tpllist.thrift.TData> listData, PutPolicy pp)
    {
        final TMapErrorResult result = _innerClient.syn_mmultiPut(listData, pp);
        // A null result or an overall error that isCustomError accepts skips eviction entirely;
        // otherwise, e.g. data for a, b, c with errorMap {b: code} evicts a and c and keeps b.
        if(result != null && !ZErrorHelper.isCustomError(result.error))
        {
            for(final com.quadeno.zing.tpllist.thrift.TData e : listData)
            {
                if(result.errorMap != null && result.errorMap.containsKey(e.first))
                    continue;

                removeCache(e.first);
            }
        }

        return result;
    }
    /**
     * Applies the same per-key rule as syn_multiPut: only keys absent from errorMap are evicted.
     */
    public TMapErrorResult syn_multiRemove(List<String> listKey)
    {
        final TMapErrorResult result = _innerClient.syn_mmultiRemove(listKey);
        if(result != null && !ZErrorHelper.isCustomError(result.error))
        {
            for(final String key : listKey)
            {
                if(result.errorMap != null && result.errorMap.containsKey(key))
                    continue;

                removeCache(key);
            }
        }

        return result;
    }
    /**
     * errorMap is looked up by each pair's first key only; a pair whose first key is not listed
     * has both its keys evicted, and a listed pair keeps both cached.
     */
    public TMapErrorResult syn_multiSwapKey(List<TPairKey> listPairKey, boolean swapNull)
    {
        final TMapErrorResult result = _innerClient.syn_mmultiSwapKey(listPairKey, swapNull);
        if(result != null && !ZErrorHelper.isCustomError(result.error))
        {
            for(final TPairKey p : listPairKey)
            {
                if(result.errorMap != null && result.errorMap.containsKey(p.first))
                    continue;

                removeCache(p.first);
                removeCache(p.second);
            }
        }

        return result;
    }
    /**
     * Evicts each pair's destination p.second unless errorMap marks it with a code other than the
     * NOT_EXIST failure allowed when remIfNull is set.
     */
    public TMapErrorResult syn_multiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull)
    {
        final TMapErrorResult result = _innerClient.syn_mmultiCopyKey(listPairKey, policy, remIfNull);
        if(result != null && !ZErrorHelper.isCustomError(result.error))
        {
            for(final TPairKey p : listPairKey)
            {
                // the destination also changed when it was removed because its source did not exist
                if(result.errorMap != null && result.errorMap.containsKey(p.second) &&
                        !(remIfNull && result.errorMap.get(p.second) == ZErrorHelper.mkFail(ECode.NOT_EXIST))
                        )
                    continue;

                // e.g. with remIfNull true, errorMap {d: mkFail(NOT_EXIST)} for destination d
                // still evicts d, while {d: any other code} keeps d cached; with remIfNull false
                // any listed destination stays cached.
                removeCache(p.second);
            }
        }

        return result;
    }
    /**
     * Variants returning long keep the same write-then-evict rule, checking the long code with the
     * isSuccess overload.
     */
    public long put(final String key, final com.quadeno.zing.tpllist.thrift.TValue tvalue, final PutPolicy pp)
    {
        final long result = _innerClient.put(key, tvalue, pp);
        if(ZErrorHelper.isSuccess(result)) removeCache(key);
        return result;

    }
    public long remove(final String key)
    {
        final long result = _innerClient.remove(key);
        if(ZErrorHelper.isSuccess(result)) removeCache(key);
        return result;
    }
    /**
     * Both swapped keys are evicted on success, as in syn_swapKey.
     */
    public long swapKey(final String key1, final String key2, final boolean swapNull)
    {
        final long result = _innerClient.swapKey(key1, key2, swapNull);
        if(ZErrorHelper.isSuccess(result))
        {
            removeCache(key1);
            removeCache(key2);
        }

        return result;
    }
    /**
     * Evicts key2 only when isSuccess accepts the code; unlike syn_copyKey, a NOT_EXIST failure
     * leads to no eviction here.
     */
    public long copyKey(final String key1, final String key2, final PutPolicy policy, final boolean remIfNull)
    {
        final long result = _innerClient.copyKey(key1, key2, policy, remIfNull);
        if(ZErrorHelper.isSuccess(result))
            removeCache(key2);

        return result;
    }
    /**
     * The batch returns one code: on success every key in listData is evicted, and on failure none
     * is, since there is no per-key error map to consult.
     */
    public long multiPut(List<com.quadeno.zing.tpllist.thrift.TData> listData, PutPolicy pp)
    {
        final long result = _innerClient.mmultiPut(listData, pp);
        if(ZErrorHelper.isSuccess(result))
        {
            for(final com.quadeno.zing.tpllist.thrift.TData e : listData)
            {
                removeCache(e.first);
            }
        }
        return result;
    }
    /**
     * Same all-or-nothing rule as multiPut, applied to the removed keys.
     */
    public long multiRemove(List<String> listKey)
    {
        final long result = _innerClient.mmultiRemove(listKey);
        if(ZErrorHelper.isSuccess(result))
        {
            for(final String key : listKey)
            {
                removeCache(key);
            }
        }
        return result;
    }
    /**
     * On success both keys of every pair are evicted.
     */
    public long multiSwapKey(List<TPairKey> listPairKey, boolean swapNull)
    {
        final long result = _innerClient.mmultiSwapKey(listPairKey, swapNull);
        if(ZErrorHelper.isSuccess(result))
        {
            for(final TPairKey p : listPairKey)
            {
                removeCache(p.first);
                removeCache(p.second);
            }
        }
        return result;
    }
    /**
     * On success only each pair's destination p.second is evicted; sources keep their cached
     * values.
     */
    public long multiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull)
    {
        final long result = _innerClient.mmultiCopyKey(listPairKey, policy, remIfNull);
        if(ZErrorHelper.isSuccess(result))
        {
            for(final TPairKey p : listPairKey)
            {
                removeCache(p.second);
            }
        }
        return result;
    }
    /**
     * The ow_ variants return int codes and follow the same rule: write through the client, then
     * evict the affected keys only when isSuccess accepts the code.
     */
    public int ow_put(final String key, final com.quadeno.zing.tpllist.thrift.TValue tvalue, final PutPolicy pp)
    {
        final int result = _innerClient.ow_put(key, tvalue, pp);
        if(ZErrorHelper.isSuccess(result)) removeCache(key);
        return result;
    }
    public int ow_remove(final String key)
    {
        final int result = _innerClient.ow_remove(key);
        if(ZErrorHelper.isSuccess(result)) removeCache(key);
        return result;
    }
    public int ow_swapKey(final String key1, final String key2, final boolean swapNull)
    {
        final int result = _innerClient.ow_swapKey(key1, key2, swapNull);
        if(ZErrorHelper.isSuccess(result))
        {
            removeCache(key1);
            removeCache(key2);
        }

        return result;
    }
    /**
     * Only the destination key2 is evicted, and only on success.
     */
    public int ow_copyKey(final String key1, final String key2, final PutPolicy policy, final boolean remIfNull)
    {
        final int result = _innerClient.ow_copyKey(key1, key2, policy, remIfNull);
        if(ZErrorHelper.isSuccess(result))
            removeCache(key2);

        return result;
    }
    /**
     * One code for the whole batch, so success evicts every listed key and failure evicts none.
     */
    public int ow_multiPut(List<com.quadeno.zing.tpllist.thrift.TData> listData, PutPolicy pp)
    {
        final int result = _innerClient.ow_mmultiPut(listData, pp);
        if(ZErrorHelper.isSuccess(result))
        {
            for(final com.quadeno.zing.tpllist.thrift.TData e : listData)
            {
                removeCache(e.first);
            }
        }
        return result;
    }
    public int ow_multiRemove(List<String> listKey)
    {
        final int result = _innerClient.ow_mmultiRemove(listKey);
        if(ZErrorHelper.isSuccess(result))
        {
            for(final String key : listKey)
            {
                removeCache(key);
            }
        }
        return result;
    }
    /**
     * On success both keys of every pair are evicted.
     */
    public int ow_multiSwapKey(List<TPairKey> listPairKey, boolean swapNull)
    {
        final int result = _innerClient.ow_mmultiSwapKey(listPairKey, swapNull);
        if(ZErrorHelper.isSuccess(result))
        {
            for(final TPairKey p : listPairKey)
            {
                removeCache(p.first);
                removeCache(p.second);
            }
        }
        return result;
    }
    /**
     * Evicts each destination p.second on success, leaving the sources cached.
     */
    public int ow_multiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull)
    {
        final int result = _innerClient.ow_mmultiCopyKey(listPairKey, policy, remIfNull);
        if(ZErrorHelper.isSuccess(result))
        {
            for(final com.quadeno.zing.tpllist.thrift.TPairKey p : listPairKey)
            {
                removeCache(p.second);
            }
        }
        return result;
    }
    /**
     * Entry-level changes edit part of a list, but the cache holds the whole TValue per key, so
     * the key's entire cached value is evicted on success.
     */
    public int ow_putEntry(final String key, final TValueEntry entry, final PutEntryOption option)
    {
        final int result = _innerClient.ow_putEntry(key, entry, option);
        if(ZErrorHelper.isSuccess(result)) removeCache(key);
        return result;
    }
    /**
     * Each TKeyEntry names its key in e.key; a key that appears in several entries is evicted once
     * per occurrence.
     */
    public int ow_multiPutEntry(List<com.quadeno.zing.tpllist.thrift.TKeyEntry> listKeyEntry, PutEntryOption option)
    {
        final int result = _innerClient.ow_mmultiPutEntry(listKeyEntry, option);
        if(ZErrorHelper.isSuccess(result))
        {
            for(final com.quadeno.zing.tpllist.thrift.TKeyEntry e : listKeyEntry)
            {
                removeCache(e.key);
            }
        }

        return result;
    }
    /**
     * Removing an entry found with medFind changes the stored list, so the whole cached value is
     * evicted on success.
     */
    public int ow_removeEntry(final String key, final com.quadeno.zing.tpllist.thrift.TValueEntry entry, final FindMed medFind)
    {
        final int result = _innerClient.ow_removeEntry(key, entry, medFind);
        if(ZErrorHelper.isSuccess(result)) removeCache(key);
        return result;
    }
    public int ow_multiRemoveEntry(List<com.quadeno.zing.tpllist.thrift.TKeyEntry> listKeyEntry, FindMed medFind)
    {
        final int result = _innerClient.ow_mmultiRemoveEntry(listKeyEntry, medFind);
        if(ZErrorHelper.isSuccess(result))
        {
            for(final com.quadeno.zing.tpllist.thrift.TKeyEntry e : listKeyEntry)
            {
                removeCache(e.key);
            }
        }

        return result;
    }
    /**
     * Sorting reorders the stored list, so the cached copy would be out of order and is evicted on
     * success.
     */
    public int ow_sort(final String key, final SortDir sortDir)
    {
        final int result = _innerClient.ow_sort(key, sortDir);
        if(ZErrorHelper.isSuccess(result)) removeCache(key);
        return result;
    }
    /**
     * All keys are evicted on success and none on failure.
     */
    public int ow_multiSort(List<String> keys, SortDir sortDir)
    {
        final int result = _innerClient.ow_mmultiSort(keys, sortDir);
        if(ZErrorHelper.isSuccess(result))
        {
            for(final String k : keys)
                removeCache(k);
        }
        return result;
    }
    /**
     * pos and isUpdate go to the client unchecked; this wrapper only evicts key afterwards.
     */
    public int ow_putEntryAt(final String key, final com.quadeno.zing.tpllist.thrift.TValueEntry entry, final int pos, final boolean isUpdate)
    {
        final int result = _innerClient.ow_putEntryAt(key, entry, pos, isUpdate);
        if(ZErrorHelper.isSuccess(result)) removeCache(key);
        return result;
    }

    public int ow_removeEntryAt(final String key, final int pos)
    {
        final int result = _innerClient.ow_removeEntryAt(key, pos);
        if(ZErrorHelper.isSuccess(result)) removeCache(key);
        return result;
    }
    /**
     * long-result entry operations follow the same write-then-evict rule as the ow_ entry
     * operations.
     */
    public long putEntry(final String key, final TValueEntry entry, final PutEntryOption option)
    {
        final long result = _innerClient.putEntry(key, entry, option);
        if(ZErrorHelper.isSuccess(result)) removeCache(key);
        return result;
    }
    /**
     * One code for the batch: success evicts the key of every listed entry.
     */
    public long multiPutEntry(List<com.quadeno.zing.tpllist.thrift.TKeyEntry> listKeyEntry, PutEntryOption option)
    {
        final long result = _innerClient.mmultiPutEntry(listKeyEntry, option);
        if(ZErrorHelper.isSuccess(result))
        {
            for(final com.quadeno.zing.tpllist.thrift.TKeyEntry e : listKeyEntry)
            {
                removeCache(e.key);
            }
        }

        return result;
    }
    public long removeEntry(final String key, final com.quadeno.zing.tpllist.thrift.TValueEntry entry, final FindMed medFind)
    {
        final long result = _innerClient.removeEntry(key, entry, medFind);
        if(ZErrorHelper.isSuccess(result)) removeCache(key);
        return result;
    }
    public long multiRemoveEntry(List<com.quadeno.zing.tpllist.thrift.TKeyEntry> listKeyEntry, FindMed medFind)
    {
        final long result = _innerClient.mmultiRemoveEntry(listKeyEntry, medFind);
        if(ZErrorHelper.isSuccess(result))
        {
            for(final com.quadeno.zing.tpllist.thrift.TKeyEntry e : listKeyEntry)
            {
                removeCache(e.key);
            }
        }

        return result;
    }
    /**
     * The reordered list replaces the cached order only by eviction; the next getaLoad reloads it.
     */
    public long sort(final String key, final SortDir sortDir)
    {
        final long result = _innerClient.sort(key, sortDir);
        if(ZErrorHelper.isSuccess(result)) removeCache(key);
        return result;
    }
    public long multiSort(List<String> keys, SortDir sortDir)
    {
        final long result = _innerClient.mmultiSort(keys, sortDir);
        if(ZErrorHelper.isSuccess(result))
        {
            for(final String k : keys)
                removeCache(k);
        }
        return result;
    }
    public long putEntryAt(final String key, final com.quadeno.zing.tpllist.thrift.TValueEntry entry, final int pos, final boolean isUpdate)
    {
        final long result = _innerClient.putEntryAt(key, entry, pos, isUpdate);
        if(ZErrorHelper.isSuccess(result)) removeCache(key);
        return result;
    }
    public long removeEntryAt(final String key, final int pos)
    {
        final long result = _innerClient.removeEntryAt(key, pos);
        if(ZErrorHelper.isSuccess(result)) removeCache(key);
        return result;
    }
    /**
     * The syn_ entry operations with int codes evict the key when isSuccess accepts the result.
     */
    public int syn_putEntry(final String key, final TValueEntry entry, final PutEntryOption option)
    {
        final int result = _innerClient.syn_putEntry(key, entry, option);
        if(ZErrorHelper.isSuccess(result)) removeCache(key);
        return result;
    }
    public TMapErrorResult syn_multiPutEntry(List<com.quadeno.zing.tpllist.thrift.TKeyEntry> listKeyEntry, PutEntryOption option)
    {
        final TMapErrorResult result = _innerClient.syn_mmultiPutEntry(listKeyEntry, option);
        // Unlike syn_multiPut, this ignores errorMap. Unless the overall error is a custom error,
        // every listed key is dropped, also one that errorMap lists, whose other entries may be
        // written.
        if(!ZErrorHelper.isCustomError(result.error))
        {
            for(final com.quadeno.zing.tpllist.thrift.TKeyEntry e : listKeyEntry)
            {
                removeCache(e.key);
            }
        }

        return result;
    }
    public int syn_removeEntry(final String key, final com.quadeno.zing.tpllist.thrift.TValueEntry entry, final FindMed medFind)
    {
        final int result = _innerClient.syn_removeEntry(key, entry, medFind);
        if(ZErrorHelper.isSuccess(result)) removeCache(key);
        return result;
    }
    /**
     * Like syn_multiPutEntry, every listed key is evicted unless isCustomError accepts the overall
     * error; errorMap is not consulted.
     */
    public TMapErrorResult syn_multiRemoveEntry(List<com.quadeno.zing.tpllist.thrift.TKeyEntry> listKeyEntry, FindMed medFind)
    {
        final TMapErrorResult result = _innerClient.syn_mmultiRemoveEntry(listKeyEntry, medFind);
        if(!ZErrorHelper.isCustomError(result.error))
        {
            for(final com.quadeno.zing.tpllist.thrift.TKeyEntry e : listKeyEntry)
            {
                removeCache(e.key);
            }
        }

        return result;
    }
    public int syn_sort(final String key, final SortDir sortDir)
    {
        final int result = _innerClient.syn_sort(key, sortDir);
        if(ZErrorHelper.isSuccess(result)) removeCache(key);
        return result;
    }
    /**
     * Uses the same rule as syn_multiRemoveEntry: all listed keys are evicted unless the overall
     * error is a custom error.
     */
    public TMapErrorResult syn_multiSort(List<String> keys, SortDir sortDir)
    {
        final TMapErrorResult result = _innerClient.syn_mmultiSort(keys, sortDir);
        if(!ZErrorHelper.isCustomError(result.error))
        {
            for(final String k : keys)
                removeCache(k);
        }
        return result;
    }
    public int syn_putEntryAt(final String key, final com.quadeno.zing.tpllist.thrift.TValueEntry entry, final int pos, final boolean isUpdate)
    {
        final int result = _innerClient.syn_putEntryAt(key, entry, pos, isUpdate);
        if(ZErrorHelper.isSuccess(result)) removeCache(key);
        return result;
    }
    public int syn_removeEntryAt(final String key, final int pos)
    {
        final int result = _innerClient.syn_removeEntryAt(key, pos);
        if(ZErrorHelper.isSuccess(result)) removeCache(key);
        return result;
    }
    /**
     * The popped entry comes back in a TEntryResult, so success is read from its error field; the
     * list lost an entry, so the key is evicted.
     */
    public TEntryResult syn_popEntryAt(final String key, final int pos)
    {
        final TEntryResult result = _innerClient.syn_popEntryAt(key, pos);
        if(ZErrorHelper.isSuccess(result.error)) removeCache(key);
        return result;
    }

    /**
     * Name shared by the backend client and the cache initialization.
     */
    protected final String _name;
    /**
     * Key and value factories handed to doInitZiCache so the cache can create empty String keys
     * and TValue values.
     */
    protected final IZStructor<String> _keyStructor = new IZStructor.StringStructor();
    protected final IZStructor<TValue> _valueStructor = new TValueStructor();

    /**
     * Not final because initCache replaces it; the constructor sets it once.
     */
    protected ZiCache<String, TValue> _innerCache;
    /**
     * Set by initClient; the load callbacks keep the instance that was current when initCache ran.
     */
    protected TplListClient _innerClient;

    /**
     * One logger for all instances, also passed to the cache at initialization.
     */
    private static final Logger _Logger = ZLogger.getLogger(TplListClientWithCache.class);
}
