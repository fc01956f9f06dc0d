/*
 * Pairs a StrListStrClient with a local ZiCache of String keys to TValue values, and builds both
 * from the same name in the constructor. The cache gets two load callbacks. One fetches a single
 * key through the client's get, and the other fetches a batch through mmultiGet. Cache-control and
 * cache-data methods forward straight to the cache, while exist and multiExist ask the client
 * directly. Each write-style method calls the client first and then evicts, with removeCache, the
 * keys its result shows may have changed. A later loading read then fetches the server's current
 * value instead of a stale cached one.
 */
package com.quadeno.zing.strliststr.thrift.wrapper;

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
import com.quadeno.zing.strliststr.thrift.FindMed;
import com.quadeno.zing.strliststr.thrift.PutEntryOption;
import com.quadeno.zing.strliststr.thrift.SortDir;
import com.quadeno.zing.strliststr.thrift.TData;
import com.quadeno.zing.strliststr.thrift.TEntryResult;
import com.quadeno.zing.strliststr.thrift.TKeyEntry;
import com.quadeno.zing.strliststr.thrift.TMapDataResult;
import com.quadeno.zing.strliststr.thrift.TMapErrorResult;
import com.quadeno.zing.strliststr.thrift.TPairKey;
import com.quadeno.zing.strliststr.thrift.TValue;
import com.quadeno.zing.strliststr.thrift.TValueResult;
import com.quadeno.zing.zcommon.thrift.ECode;
import com.quadeno.zing.zcommon.thrift.PutPolicy;

import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

@SuppressWarnings({"unused"})
public class StrListStrClientWithCache
{
    // Class-wide logger, handed to ZUtil.doInitZiCache when each instance builds its cache.
    private static final Logger _Logger = ZLogger.getLogger(StrListStrClientWithCache.class);

    //region *Structor
    public static class TValueStructor implements IZStructor<TValue>
    {
        /**
         * Returns a new empty TValue on every call; initCache passes it to the cache as the value
         * structor.
         */
        @Override
        public TValue ctor()
        {
            return new TValue();
        }
    }
    //endregion

    //region *LoadCallback
    public static class TValueLoadCb implements ZCacheBase.ILoadCallback<String, TValue>
    {
        /**
         * The client this loader reads through. initCache passes the same _innerClient the wrapper
         * writes through, so loads and writes reach the same server.
         */
        private final StrListStrClient _client;

        public TValueLoadCb(StrListStrClient client)
        {
            _client = client;
            // The assert only runs with assertions enabled; otherwise a null client is first
            // noticed when perform calls _client.get.
            assert (_client != null);
        }

        /**
         * Loads one key for the cache with a single get call. If the result's value field is
         * unset, the value becomes null, and vr.error is passed on unchanged. So the returned
         * ValueResult carries both the value, or null, and the server's error code.
         */
        @Override
        public ValueResult<TValue> perform(ZCacheBase.LoadWorker<String, TValue> sender, String key)
        {
            final TValueResult vr = _client.get(key);
            return ValueResult.ctor(vr.isSetValue() ? vr.value : null, vr.error);
        }
    }

    public static class TValueMultiLoadCb implements ZCacheBase.IMultiLoadCallback<String, TValue>
    {
        private final StrListStrClient _client;

        public TValueMultiLoadCb(StrListStrClient client)
        {
            _client = client;
            // Same check as the single-key loader; with assertions off, a null client fails at the
            // first mmultiGet.
            assert (_client != null);
        }

        /**
         * Loads a batch of keys with one mmultiGet call, so the server is contacted once per batch
         * rather than once per key. An unset data map becomes null, and the overall error is
         * passed on in the MapDataResult.
         */
        @Override
        public MapDataResult<String, TValue> perform(ZCacheBase.LoadWorker<String, TValue> sender,
                Map<String, Integer> _errorMap, List<String> keys)
        {
            final TMapDataResult mdr = _client.mmultiGet(keys);
            // Per-key errors are copied only when the caller gave a map and the server sent a
            // non-empty one. With a null _errorMap they are dropped, and an empty server map
            // leaves the caller's map untouched.
            if (_errorMap != null && mdr.errorMap != null && !mdr.errorMap.isEmpty()) {
                _errorMap.putAll(mdr.errorMap);
            }
            return MapDataResult.ctor(mdr.isSetDataMap() ? mdr.dataMap : null, mdr.error);
        }
    }
    //endregion

    //region *Fields
    protected final String _name;
    // Replaced by initCache; every cache-control and cache-data method dereferences it directly.
    protected ZiCache<String, TValue> _innerCache;
    // Set by initClient and captured by both load callbacks in initCache, so it must be non-null
    // before the cache is built.
    protected StrListStrClient _innerClient;

    // Key and value structors handed to the cache at init: String keys and TValue values made by
    // TValueStructor.
    protected final IZStructor<String> _keyStructor = new IZStructor.StringStructor();
    protected final IZStructor<TValue> _valueStructor = new TValueStructor();
    //endregion

    //region *Constructors
    public StrListStrClientWithCache(String name)
    {
        // _name is set first because both init methods build from it: the client name and the
        // cache name.
        this._name = name;
        // initClient must run before initCache, which asserts the client exists and passes it into
        // both load callbacks.
        initClient();
        initCache();
    }
    //endregion

    //region *Common members
    public String getName()
    {
        return _name;
    }

    // Writes made straight through this client skip the removeCache step that this class's write
    // methods do. Cached entries for those keys can then keep old values.
    public StrListStrClient getInnerClient()
    {
        return _innerClient;
    }
    //endregion

    //region *Initializer
    private void initClient()
    {
        _innerClient = new StrListStrClient(_name);
    }

    // Builds the cache named after _name under the "strliststr" label, with the single and batch
    // load callbacks over _innerClient. It calls uninitCache first, so any cache already held has
    // its load threads stopped before the field is overwritten.
    private void initCache()
    {
        assert (_innerClient != null);
        uninitCache();
        _innerCache = ZUtil.doInitZiCache(
                StrListStrClientWithCache.class, _name, _keyStructor, _valueStructor,
                "strliststr", new TValueLoadCb(_innerClient), new TValueMultiLoadCb(_innerClient), _Logger);
    }

    // Stops the loader threads before dropping the reference, so load work is not left running for
    // a cache this wrapper no longer holds. A null field is skipped.
    private void uninitCache()
    {
        if (_innerCache != null) {
            _innerCache.stopThreadsLoad();
            _innerCache = null;
        }
    }
    //endregion

    //region *Cache Control
    public void setMaxNfSize(long maxNfSize)
    {
        // The cache-control methods below forward to _innerCache and keep no state of their own in
        // this class.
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

    public void setAutoDump(boolean autoDump)
    {
        // The second argument to the cache is fixed at true; callers cannot choose it through this
        // wrapper.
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
    //endregion

    //region *Cache Data
    public int getItemTimeExp(String key)
    {
        // Methods in this region call _innerCache only and never _innerClient, so the server is
        // reached from here only through the load callbacks registered in initCache.
        return _innerCache.getItemTimeExp(key);
    }

    public boolean extItemTimeExp(String key, int expSeconds)
    {
        return _innerCache.extItemTimeExp(key, expSeconds);
    }

    public TValue getCache(String key)
    {
        return _innerCache.get(key);
    }

    public boolean existCache(String key)
    {
        // The second argument to exist is fixed at true.
        return _innerCache.exist(key, true);
    }

    public Map<String, TValue> multiGetCache(List<String> keys)
    {
        return _innerCache.multiGet(keys);
    }

    public Map<String, TValue> multiGetCache(List<String> _outFailKeys, List<String> keys)
    {
        return _innerCache.multiGet(_outFailKeys, keys);
    }

    public List<String> multiExistCache(List<String> keys)
    {
        return _innerCache.multiExist(keys);
    }

    public List<String> multiExistCache(List<String> _outFailKeys, List<String> keys)
    {
        return _innerCache.multiExist(_outFailKeys, keys);
    }

    public TValue getaLoad(String key)
    {
        return _innerCache.getaLoad(key);
    }

    public TValue getaLoad(String key, boolean reload)
    {
        return _innerCache.getaLoad(key, reload);
    }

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

    public Map<String, TValue> multiGetaLoad(List<String> _outFailKeys, List<String> keys)
    {
        return _innerCache.multiGetaLoad(_outFailKeys, keys);
    }

    public Map<String, TValue> multiGetaLoad(List<String> _outFailKeys, List<String> keys, boolean reload)
    {
        return _innerCache.multiGetaLoad(_outFailKeys, keys, reload);
    }

    public MapDataResult<String, TValue> multiGetaLoadWithEC(Map<String, Integer> _errorMap, List<String> keys)
    {
        return _innerCache.multiGetaLoadWithEC(_errorMap, keys);
    }

    public MapDataResult<String, TValue> multiGetaLoadWithEC(Map<String, Integer> _errorMap, List<String> keys,
            boolean reload)
    {
        return _innerCache.multiGetaLoadWithEC(_errorMap, keys, reload);
    }

    public TValue getaLoadBg(String key)
    {
        return _innerCache.getaLoadBg(key);
    }

    public Map<String, TValue> multiGetaLoadBg(List<String> keys)
    {
        return _innerCache.multiGetaLoadBg(keys);
    }

    public Map<String, TValue> multiGetaLoadBg(List<String> _outFailKeys, List<String> keys)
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

    public boolean putCache(String key, TValue value, PutPolicy policy)
    {
        // Converts the Thrift PutPolicy to the common PutPolicy the cache takes, via
        // fromTPutPolicy.
        return _innerCache.put(key, value, com.quadeno.zing.common.PutPolicy.fromTPutPolicy(policy));
    }

    public boolean putCache(String key, TValue value, int expSeconds, PutPolicy policy)
    {
        // Same policy conversion, with expSeconds and a fixed true flag passed to the cache.
        return _innerCache.put(key, value, true, expSeconds, com.quadeno.zing.common.PutPolicy.fromTPutPolicy(policy));
    }

    public TValue popCache(String key)
    {
        return _innerCache.pop(key);
    }

    public boolean removeCache(String key)
    {
        // This is the eviction step that every write method in the server region uses after a
        // change.
        return _innerCache.remove(key);
    }

    public boolean multiPutCache(Map<String, TValue> dtMap, PutPolicy policy)
    {
        return _innerCache.multiPut(dtMap, com.quadeno.zing.common.PutPolicy.fromTPutPolicy(policy));
    }

    public boolean multiPutCache(List<String> _outFailKeys, Map<String, TValue> dtMap, PutPolicy policy)
    {
        return _innerCache.multiPut(_outFailKeys, dtMap, com.quadeno.zing.common.PutPolicy.fromTPutPolicy(policy));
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

    public Map<String, TValue> multiPopCache(List<String> _outFailKeys, List<String> keys)
    {
        return _innerCache.multiPop(_outFailKeys, keys);
    }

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

    public boolean isRestoringCache(ZPair<ZCacheBase.RestoredType, String> info)
    {
        return _innerCache.isRestoring(info);
    }
    //endregion

    //region *Cached Server Members
    public int exist(String key)
    {
        // Asks the server directly and bypasses the cache, so the answer reflects server state
        // whether or not the key is cached.
        return _innerClient.exist(key);
    }

    public TMapErrorResult multiExist(List<String> listKey)
    {
        // Batch existence check on the server; the cache is neither read nor updated.
        return _innerClient.mmultiExist(listKey);
    }

    // Writes through the client and evicts the key only on a success code. Evicting, rather than
    // storing tvalue in the cache, means the next loading read fetches what the server now holds.
    // On failure the cached entry is left as it was.
    public int syn_put(String key, TValue tvalue, PutPolicy pp)
    {
        final int ret = _innerClient.syn_put(key, tvalue, pp);
        if (ZErrorHelper.isSuccess(ret)) {
            removeCache(key);
        }
        return ret;
    }

    public int syn_remove(String key)
    {
        final int ret = _innerClient.syn_remove(key);
        if (ZErrorHelper.isSuccess(ret)) {
            removeCache(key);
        }
        return ret;
    }

    // Both keys are evicted, because a swap changes the values under both.
    public int syn_swapKey(String key1, String key2, boolean swapNull)
    {
        final int ret = _innerClient.syn_swapKey(key1, key2, swapNull);
        if (ZErrorHelper.isSuccess(ret)) {
            removeCache(key1);
            removeCache(key2);
        }
        return ret;
    }

    // Only key2 is evicted, because key1 is read but not changed by a copy. key2 is also evicted
    // when remIfNull is set and the result equals the NOT_EXIST failure code, so that outcome is
    // treated as a change to key2.
    public int syn_copyKey(String key1, String key2, PutPolicy policy, boolean remIfNull)
    {
        final int ret = _innerClient.syn_copyKey(key1, key2, policy, remIfNull);
        if (ZErrorHelper.isSuccess(ret)
                || (remIfNull && ret == ZErrorHelper.mkFail(ECode.NOT_EXIST))) {
            removeCache(key2);
        }
        return ret;
    }

    // Nothing is evicted when ret is null or its overall error is a custom error. Otherwise each
    // key in listData is evicted unless errorMap names it, so keys the server reports as failed
    // keep their cached value. Example: for keys a, b and c with errorMap {b: code}, a and c are
    // evicted and b stays.
    public TMapErrorResult syn_multiPut(List<TData> listData, PutPolicy pp)
    {
        final TMapErrorResult ret = _innerClient.syn_mmultiPut(listData, pp);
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

    // Same rule as syn_multiPut: a null or custom-error result evicts nothing, and otherwise every
    // key missing from errorMap is evicted.
    public TMapErrorResult syn_multiRemove(List<String> listKey)
    {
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

    // errorMap is looked up only by each pair's first key. A pair whose first key is listed keeps
    // both cached entries; any other pair has both keys evicted.
    public TMapErrorResult syn_multiSwapKey(List<TPairKey> listPairKey, boolean swapNull)
    {
        final TMapErrorResult ret = _innerClient.syn_mmultiSwapKey(listPairKey, swapNull);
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

    // errorMap is looked up by each pair's destination key, and a pair's source key is never
    // evicted.
    public TMapErrorResult syn_multiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull)
    {
        final TMapErrorResult ret = _innerClient.syn_mmultiCopyKey(listPairKey, policy, remIfNull);
        if (ret != null && !ZErrorHelper.isCustomError(ret.error)) {
            for (TPairKey pairKey : listPairKey) {
                if (ret.errorMap != null && ret.errorMap.containsKey(pairKey.second)) {
                    // A listed destination is skipped unless remIfNull is set and its code equals
                    // the NOT_EXIST failure, the same rule syn_copyKey applies. Example: with
                    // remIfNull true and errorMap {k2: NOT_EXIST failure}, k2 is still evicted.
                    if (!remIfNull || ret.errorMap.get(pairKey.second) != ZErrorHelper.mkFail(ECode.NOT_EXIST)) {
                        continue;
                    }
                }
                removeCache(pairKey.second);
            }
        }
        return ret;
    }

    // The long-returning variants use the same rule as the syn_ single-key ones: evict only on
    // success.
    public long put(String key, TValue tvalue, PutPolicy pp)
    {
        final long ret = _innerClient.put(key, tvalue, pp);
        if (ZErrorHelper.isSuccess(ret)) {
            removeCache(key);
        }
        return ret;
    }

    public long remove(String key)
    {
        final long ret = _innerClient.remove(key);
        if (ZErrorHelper.isSuccess(ret)) {
            removeCache(key);
        }
        return ret;
    }

    public long swapKey(String key1, String key2, boolean swapNull)
    {
        final long ret = _innerClient.swapKey(key1, key2, swapNull);
        if (ZErrorHelper.isSuccess(ret)) {
            removeCache(key1);
            removeCache(key2);
        }
        return ret;
    }

    // Unlike syn_copyKey, a NOT_EXIST result never evicts key2 here, even with remIfNull set.
    public long copyKey(String key1, String key2, PutPolicy policy, boolean remIfNull)
    {
        final long ret = _innerClient.copyKey(key1, key2, policy, remIfNull);
        if (ZErrorHelper.isSuccess(ret)) {
            removeCache(key2);
        }
        return ret;
    }

    // Evicts every listed key only when the whole call reports success. There is no per-key detail
    // here, so on any failure code no key is evicted.
    public long multiPut(List<TData> listData, PutPolicy pp)
    {
        final long ret = _innerClient.mmultiPut(listData, pp);
        if (ZErrorHelper.isSuccess(ret)) {
            for (TData data : listData) {
                removeCache(data.first);
            }
        }
        return ret;
    }

    // All-or-nothing eviction, as in multiPut.
    public long multiRemove(List<String> listKey)
    {
        final long ret = _innerClient.mmultiRemove(listKey);
        if (ZErrorHelper.isSuccess(ret)) {
            for (String key : listKey) {
                removeCache(key);
            }
        }
        return ret;
    }

    // On success both keys of every pair are evicted; on failure none are.
    public long multiSwapKey(List<TPairKey> listPairKey, boolean swapNull)
    {
        final long ret = _innerClient.mmultiSwapKey(listPairKey, swapNull);
        if (ZErrorHelper.isSuccess(ret)) {
            for (TPairKey pairKey : listPairKey) {
                removeCache(pairKey.first);
                removeCache(pairKey.second);
            }
        }
        return ret;
    }

    // On success only each pair's destination key is evicted, since sources are not changed by a
    // copy.
    public long multiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull)
    {
        final long ret = _innerClient.mmultiCopyKey(listPairKey, policy, remIfNull);
        if (ZErrorHelper.isSuccess(ret)) {
            for (TPairKey pairKey : listPairKey) {
                removeCache(pairKey.second);
            }
        }
        return ret;
    }

    // The ow_ variants return an int code and evict on success, the same way the long variants do.
    public int ow_put(String key, TValue tvalue, PutPolicy pp)
    {
        final int ret = _innerClient.ow_put(key, tvalue, pp);
        if (ZErrorHelper.isSuccess(ret)) {
            removeCache(key);
        }
        return ret;
    }

    public int ow_remove(String key)
    {
        final int ret = _innerClient.ow_remove(key);
        if (ZErrorHelper.isSuccess(ret)) {
            removeCache(key);
        }
        return ret;
    }

    public int ow_swapKey(String key1, String key2, boolean swapNull)
    {
        final int ret = _innerClient.ow_swapKey(key1, key2, swapNull);
        if (ZErrorHelper.isSuccess(ret)) {
            removeCache(key1);
            removeCache(key2);
        }
        return ret;
    }

    // Only key2 is evicted, and only on success; a NOT_EXIST result does not trigger eviction
    // here.
    public int ow_copyKey(String key1, String key2, PutPolicy policy, boolean remIfNull)
    {
        final int ret = _innerClient.ow_copyKey(key1, key2, policy, remIfNull);
        if (ZErrorHelper.isSuccess(ret)) {
            removeCache(key2);
        }
        return ret;
    }

    // Evicts every key in listData on overall success and none otherwise.
    public int ow_multiPut(List<TData> listData, PutPolicy pp)
    {
        final int ret = _innerClient.ow_mmultiPut(listData, pp);
        if (ZErrorHelper.isSuccess(ret)) {
            for (TData data : listData) {
                removeCache(data.first);
            }
        }
        return ret;
    }

    public int ow_multiRemove(List<String> listKey)
    {
        final int ret = _innerClient.ow_mmultiRemove(listKey);
        if (ZErrorHelper.isSuccess(ret)) {
            for (String key : listKey) {
                removeCache(key);
            }
        }
        return ret;
    }

    // On success both keys of every pair are evicted.
    public int ow_multiSwapKey(List<TPairKey> listPairKey, boolean swapNull)
    {
        final int ret = _innerClient.ow_mmultiSwapKey(listPairKey, swapNull);
        if (ZErrorHelper.isSuccess(ret)) {
            for (TPairKey pairKey : listPairKey) {
                removeCache(pairKey.first);
                removeCache(pairKey.second);
            }
        }
        return ret;
    }

    // On success each pair's second key is evicted; first keys keep their cached values.
    public int ow_multiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull)
    {
        final int ret = _innerClient.ow_mmultiCopyKey(listPairKey, policy, remIfNull);
        if (ZErrorHelper.isSuccess(ret)) {
            for (TPairKey pairKey : listPairKey) {
                removeCache(pairKey.second);
            }
        }
        return ret;
    }

    // Changing one entry still evicts the whole cached TValue for key, because the cache holds a
    // whole value per key and is not patched in place.
    public int ow_putEntry(String key, String entry, PutEntryOption option)
    {
        final int ret = _innerClient.ow_putEntry(key, entry, option);
        if (ZErrorHelper.isSuccess(ret)) {
            removeCache(key);
        }
        return ret;
    }

    // A key that appears in several TKeyEntry items is evicted once for each occurrence; repeat
    // removals have no further effect on the result returned here.
    public int ow_multiPutEntry(List<TKeyEntry> listKeyEntry, PutEntryOption option)
    {
        final int ret = _innerClient.ow_mmultiPutEntry(listKeyEntry, option);
        if (ZErrorHelper.isSuccess(ret)) {
            for (TKeyEntry keyEntry : listKeyEntry) {
                removeCache(keyEntry.key);
            }
        }
        return ret;
    }

    // Same whole-value eviction as ow_putEntry, applied after a successful entry removal.
    public int ow_removeEntry(String key, String entry, FindMed medFind)
    {
        final int ret = _innerClient.ow_removeEntry(key, entry, medFind);
        if (ZErrorHelper.isSuccess(ret)) {
            removeCache(key);
        }
        return ret;
    }

    public int ow_multiRemoveEntry(List<TKeyEntry> listKeyEntry, FindMed medFind)
    {
        final int ret = _innerClient.ow_mmultiRemoveEntry(listKeyEntry, medFind);
        if (ZErrorHelper.isSuccess(ret)) {
            for (TKeyEntry keyEntry : listKeyEntry) {
                removeCache(keyEntry.key);
            }
        }
        return ret;
    }

    // Sorting rewrites the value under key, so the cached copy is evicted on success.
    public int ow_sort(String key, SortDir sortDir)
    {
        final int ret = _innerClient.ow_sort(key, sortDir);
        if (ZErrorHelper.isSuccess(ret)) {
            removeCache(key);
        }
        return ret;
    }

    // On success every key in keys is evicted; on failure none are.
    public int ow_multiSort(List<String> keys, SortDir sortDir)
    {
        final int ret = _innerClient.ow_mmultiSort(keys, sortDir);
        if (ZErrorHelper.isSuccess(ret)) {
            for (String akey : keys) {
                removeCache(akey);
            }
        }
        return ret;
    }

    // Positional entry writes evict the whole cached value for key on success, like the other
    // entry operations.
    public int ow_putEntryAt(String key, String entry, int pos, boolean isUpdate)
    {
        final int ret = _innerClient.ow_putEntryAt(key, entry, pos, isUpdate);
        if (ZErrorHelper.isSuccess(ret)) {
            removeCache(key);
        }
        return ret;
    }

    public int ow_removeEntryAt(String key, int pos)
    {
        final int ret = _innerClient.ow_removeEntryAt(key, pos);
        if (ZErrorHelper.isSuccess(ret)) {
            removeCache(key);
        }
        return ret;
    }

    // The long entry variants below follow the same success-then-evict rule as the ow_ ones.
    public long putEntry(String key, String entry, PutEntryOption option)
    {
        final long ret = _innerClient.putEntry(key, entry, option);
        if (ZErrorHelper.isSuccess(ret)) {
            removeCache(key);
        }
        return ret;
    }

    // All-or-nothing: every entry's key is evicted only when the whole batch reports success.
    public long multiPutEntry(List<TKeyEntry> listKeyEntry, PutEntryOption option)
    {
        final long ret = _innerClient.mmultiPutEntry(listKeyEntry, option);
        if (ZErrorHelper.isSuccess(ret)) {
            for (TKeyEntry keyEntry : listKeyEntry) {
                removeCache(keyEntry.key);
            }
        }
        return ret;
    }

    public long removeEntry(String key, String entry, FindMed medFind)
    {
        final long ret = _innerClient.removeEntry(key, entry, medFind);
        if (ZErrorHelper.isSuccess(ret)) {
            removeCache(key);
        }
        return ret;
    }

    public long multiRemoveEntry(List<TKeyEntry> listKeyEntry, FindMed medFind)
    {
        final long ret = _innerClient.mmultiRemoveEntry(listKeyEntry, medFind);
        if (ZErrorHelper.isSuccess(ret)) {
            for (TKeyEntry keyEntry : listKeyEntry) {
                removeCache(keyEntry.key);
            }
        }
        return ret;
    }

    // Evicts the key after a successful sort so the reordered value is loaded fresh.
    public long sort(String key, SortDir sortDir)
    {
        final long ret = _innerClient.sort(key, sortDir);
        if (ZErrorHelper.isSuccess(ret)) {
            removeCache(key);
        }
        return ret;
    }

    // All-or-nothing eviction over keys, as in the other long multi variants.
    public long multiSort(List<String> keys, SortDir sortDir)
    {
        final long ret = _innerClient.mmultiSort(keys, sortDir);
        if (ZErrorHelper.isSuccess(ret)) {
            for (String akey : keys) {
                removeCache(akey);
            }
        }
        return ret;
    }

    public long putEntryAt(String key, String entry, int pos, boolean isUpdate)
    {
        final long ret = _innerClient.putEntryAt(key, entry, pos, isUpdate);
        if (ZErrorHelper.isSuccess(ret)) {
            removeCache(key);
        }
        return ret;
    }

    public long removeEntryAt(String key, int pos)
    {
        final long ret = _innerClient.removeEntryAt(key, pos);
        if (ZErrorHelper.isSuccess(ret)) {
            removeCache(key);
        }
        return ret;
    }

    // The syn_ entry operations below evict on success in the same way.
    public int syn_putEntry(String key, String entry, PutEntryOption option)
    {
        final int ret = _innerClient.syn_putEntry(key, entry, option);
        if (ZErrorHelper.isSuccess(ret)) {
            removeCache(key);
        }
        return ret;
    }

    public TMapErrorResult syn_multiPutEntry(List<TKeyEntry> listKeyEntry, PutEntryOption option)
    {
        final TMapErrorResult ret = _innerClient.syn_mmultiPutEntry(listKeyEntry, option);
        // Any overall error but a custom one evicts keys here; per-key results in errorMap are not
        // consulted, so every listed key is dropped.
        if (!ZErrorHelper.isCustomError(ret.error)) {
            for (TKeyEntry keyEntry : listKeyEntry) {
                removeCache(keyEntry.key);
            }
        }
        return ret;
    }

    public int syn_removeEntry(String key, String entry, FindMed medFind)
    {
        final int ret = _innerClient.syn_removeEntry(key, entry, medFind);
        if (ZErrorHelper.isSuccess(ret)) {
            removeCache(key);
        }
        return ret;
    }

    public TMapErrorResult syn_multiRemoveEntry(List<TKeyEntry> listKeyEntry, FindMed medFind)
    {
        final TMapErrorResult ret = _innerClient.syn_mmultiRemoveEntry(listKeyEntry, medFind);
        // Same all-or-nothing rule as syn_multiPutEntry, keyed by each TKeyEntry's key; errorMap
        // is not read.
        if (!ZErrorHelper.isCustomError(ret.error)) {
            for (TKeyEntry keyEntry : listKeyEntry) {
                removeCache(keyEntry.key);
            }
        }
        return ret;
    }

    public int syn_sort(String key, SortDir sortDir)
    {
        final int ret = _innerClient.syn_sort(key, sortDir);
        if (ZErrorHelper.isSuccess(ret)) {
            removeCache(key);
        }
        return ret;
    }

    public TMapErrorResult syn_multiSort(List<String> keys, SortDir sortDir)
    {
        final TMapErrorResult ret = _innerClient.syn_mmultiSort(keys, sortDir);
        // Every key in keys is evicted unless the overall error is a custom error; per-key errors
        // are ignored.
        if (!ZErrorHelper.isCustomError(ret.error)) {
            for (String akey : keys) {
                removeCache(akey);
            }
        }
        return ret;
    }

    public int syn_putEntryAt(String key, String entry, int pos, boolean isUpdate)
    {
        final int ret = _innerClient.syn_putEntryAt(key, entry, pos, isUpdate);
        if (ZErrorHelper.isSuccess(ret)) {
            removeCache(key);
        }
        return ret;
    }

    public int syn_removeEntryAt(String key, int pos)
    {
        final int ret = _innerClient.syn_removeEntryAt(key, pos);
        if (ZErrorHelper.isSuccess(ret)) {
            removeCache(key);
        }
        return ret;
    }

    // The result is a TEntryResult rather than a bare code, so success is judged from its error
    // field. On success the key's cached value is evicted.
    public TEntryResult syn_popEntryAt(String key, int pos)
    {
        final TEntryResult ret = _innerClient.syn_popEntryAt(key, pos);
        if (ZErrorHelper.isSuccess(ret.error)) {
            removeCache(key);
        }
        return ret;
    }
    //endregion
}
