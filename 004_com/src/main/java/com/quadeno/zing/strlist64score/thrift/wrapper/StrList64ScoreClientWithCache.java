/*
 * Puts a string-keyed local cache of TValue lists in front of a remote StrList64ScoreClient. The
 * cache is created with two loader callbacks, one for single keys and one for batches, both bound
 * to the same inner client, so a cache read that misses fetches from the backend. Writes never
 * update the cache: each one is sent to the inner client first, and only when the reported result
 * allows it are the affected keys evicted, so the next cached read reloads fresh data. The
 * constructor must create the client before the cache, because the loaders capture it.
 */
package com.quadeno.zing.strlist64score.thrift.wrapper;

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
import com.quadeno.zing.strlist64score.thrift.FindMed;
import com.quadeno.zing.strlist64score.thrift.PutEntryOption;
import com.quadeno.zing.strlist64score.thrift.SortDir;
import com.quadeno.zing.strlist64score.thrift.TData;
import com.quadeno.zing.strlist64score.thrift.TEntryResult;
import com.quadeno.zing.strlist64score.thrift.TKeyEntry;
import com.quadeno.zing.strlist64score.thrift.TMapDataResult;
import com.quadeno.zing.strlist64score.thrift.TMapErrorResult;
import com.quadeno.zing.strlist64score.thrift.TPairKey;
import com.quadeno.zing.strlist64score.thrift.TValue;
import com.quadeno.zing.strlist64score.thrift.TValueEntry;
import com.quadeno.zing.strlist64score.thrift.TValueResult;
import com.quadeno.zing.zcommon.thrift.ECode;
import com.quadeno.zing.zcommon.thrift.PutPolicy;

import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class StrList64ScoreClientWithCache
{
    /**
     * Handed to the cache at creation, so cache-side messages are logged under this class.
     */
    private static final Logger _Logger = ZLogger.getLogger(StrList64ScoreClientWithCache.class);

    /**
     * Value factory passed to doInitZiCache together with the string key factory, so the cache can
     * obtain empty TValue instances of its own.
     */
    public static class TValueStructor implements IZStructor<TValue>
    {
        @Override
        public TValue ctor() { return new TValue(); }
    }

    /**
     * Cache loader for one key: fetches the value from the backend whenever the cache calls for a
     * load of that key.
     */
    public static class TValueLoadCb implements ZCacheBase.ILoadCallback<String,TValue>
    {
        private final StrList64ScoreClient _client;

        public TValueLoadCb(StrList64ScoreClient client)
        {
            _client = client;
            assert(_client!=null);
        }

        @Override
        public ValueResult<TValue> perform(ZCacheBase.LoadWorker<String, TValue> sender, String key)
        {
            // The backend's error code travels with the result. If no value was set, null is
            // returned with that code, so the cache sees a miss and the reason for it rather than
            // an empty TValue.
            TValueResult vr = _client.get(key);
            return ValueResult.ctor(vr.isSetValue() ? vr.value : null, vr.error);
        }
    }

    /**
     * Cache loader for a batch of keys, used by the multi-get-and-load family; a single round trip
     * serves every key passed in.
     */
    public static class TValueMultiLoadCb implements ZCacheBase.IMultiLoadCallback<String,TValue>
    {
        private final StrList64ScoreClient _client;

        public TValueMultiLoadCb(StrList64ScoreClient client)
        {
            _client = client;
            assert(_client!=null);
        }

        @Override
        public MapDataResult<String, TValue> perform(ZCacheBase.LoadWorker<String, TValue> sender, Map<String,Integer> _errorMap, List<String> keys)
        {
            TMapDataResult mdr = _client.mmultiGet(keys);
            // Per-key errors are copied only when the caller supplied a map and the backend
            // reported at least one key. For example, keys [a,b] with backend errorMap {b: code}
            // leaves the caller's map holding b only, while a arrives through the data map.
            if(_errorMap!=null && mdr.errorMap!=null && !mdr.errorMap.isEmpty()) {
                _errorMap.putAll(mdr.errorMap);
            }
            // An unset data map becomes null instead of an empty map, and the overall error is
            // kept alongside it.
            return MapDataResult.ctor(mdr.isSetDataMap() ? mdr.dataMap : null, mdr.error);
        }
    }

    /**
     * Backend client. It is created once in the constructor and shared with both loader callbacks.
     */
    protected StrList64ScoreClient _innerClient;
    /**
     * Local cache. Every cache-facing method below dereferences it without a null check, so it
     * must stay set after construction.
     */
    protected ZiCache<String,TValue> _innerCache;
    /**
     * Passed to both the client and the cache, so both are configured under this same name.
     */
    protected final String _name;
    public String getName() { return _name; }
    //======================================

    protected final IZStructor<String> _keyStructor = new IZStructor.StringStructor();
    protected final IZStructor<TValue> _valueStructor = new TValueStructor();
    //======================================

    public StrList64ScoreClientWithCache(String name)
    {
        _name = name;
        initClient();
        initCache();
    }

    public StrList64ScoreClient getInnerClient() { return _innerClient; }

    private void initClient()
    {
        _innerClient = new StrList64ScoreClient(_name);
    }

    /**
     * Rebuilds the cache from scratch. Any earlier cache's load threads are stopped first, so a
     * second call does not leave two caches loading in parallel.
     */
    private void initCache()
    {
        assert(_innerClient!=null);
        uninitCache();
        // Both loaders receive the same client instance the write methods use, so reads and writes
        // go to one backend.
        _innerCache = ZUtil.doInitZiCache(StrList64ScoreClientWithCache.class,
                _name, _keyStructor, _valueStructor,
                "strlist64score", new TValueLoadCb(_innerClient), new TValueMultiLoadCb(_innerClient), _Logger);
    }

    /**
     * The null check makes this a no-op on the first call from the constructor. After stopping the
     * load threads the field is cleared, so it is only valid when initCache re-assigns it
     * immediately.
     */
    private void uninitCache()
    {
        if(_innerCache!=null){
            _innerCache.stopThreadsLoad();
            _innerCache = null;
        }
    }
    //======================================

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
     * The extra true argument is fixed here, so callers of this wrapper cannot choose it.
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
     * Reads the local cache only; a miss returns whatever the cache returns and never triggers a
     * backend load.
     */
    public TValue getCache(String key) { return _innerCache.get(key); }
    /**
     * Checks presence in the local cache only, with the second argument fixed to true.
     */
    public boolean existCache(String key) { return _innerCache.exist(key, true); }

    /**
     * The overloads taking _outFailKeys let the cache report keys it could not serve. The others
     * drop that detail.
     */
    public Map<String, TValue> multiGetCache(List<String> keys) { return _innerCache.multiGet(keys); }
    public Map<String, TValue> multiGetCache(List<String> _outFailKeys, List<String> keys) { return _innerCache.multiGet(_outFailKeys, keys); }
    public List<String> multiExistCache(List<String> keys) { return _innerCache.multiExist(keys); }
    public List<String> multiExistCache(List<String> _outFailKeys, List<String> keys) { return _innerCache.multiExist(_outFailKeys, keys); }

    /**
     * Read-through access: on a miss the cache runs TValueLoadCb, which calls the backend get. The
     * reload flag is forwarded as given.
     */
    public TValue getaLoad(String key) { return _innerCache.getaLoad(key); }
    public TValue getaLoad(String key, boolean reload) { return _innerCache.getaLoad(key, reload); }
    public ValueResult<TValue> getaLoadWithEC(String key) { return _innerCache.getaLoadWithEC(key); }
    public ValueResult<TValue> getaLoadWithEC(String key, boolean reload) { return _innerCache.getaLoadWithEC(key, reload); }
    public Map<String, TValue> multiGetaLoad(List<String> keys) { return _innerCache.multiGetaLoad(keys); }
    public Map<String, TValue> multiGetaLoad(List<String> _outFailKeys, List<String> keys) { return _innerCache.multiGetaLoad(_outFailKeys, keys); }
    public Map<String, TValue> multiGetaLoad(List<String> _outFailKeys, List<String> keys, boolean reload) { return _innerCache.multiGetaLoad(_outFailKeys, keys, reload); }
    /**
     * Error-reporting batch load. Per-key backend errors reach the caller's _errorMap through
     * TValueMultiLoadCb, which copies them in only when the map is non-null.
     */
    public MapDataResult<String, TValue> multiGetaLoadWithEC(Map<String,Integer> _errorMap, List<String> keys) { return _innerCache.multiGetaLoadWithEC(_errorMap, keys); }
    public MapDataResult<String, TValue> multiGetaLoadWithEC(Map<String,Integer> _errorMap, List<String> keys, boolean reload) { return _innerCache.multiGetaLoadWithEC(_errorMap, keys, reload); }

    /**
     * Background variants hand loading to the cache's load threads. The queue length can be read
     * from queueLoadSize.
     */
    public TValue getaLoadBg(String key) { return _innerCache.getaLoadBg(key); }
    public Map<String, TValue> multiGetaLoadBg(List<String> keys) { return _innerCache.multiGetaLoadBg(keys); }
    public Map<String, TValue> multiGetaLoadBg(List<String> _outFailKeys, List<String> keys) { return _innerCache.multiGetaLoadBg(_outFailKeys, keys); }
    public boolean loadBg(String key) { return _innerCache.loadBg(key); }
    public boolean multiLoadBg(List<String> keys) { return _innerCache.multiLoadBg(keys); }

    /**
     * Writes to the local cache only, never to the backend. The thrift PutPolicy is converted to
     * the common PutPolicy the cache expects.
     */
    public boolean putCache(String key, TValue value, PutPolicy policy) {
        return _innerCache.put(key, value, com.quadeno.zing.common.PutPolicy.fromTPutPolicy(policy)); }
    public boolean putCache(String key, TValue value, int expSeconds, PutPolicy policy) {
        // Same as above, but with a per-item expiry in seconds; the true argument is fixed.
        return _innerCache.put(key, value, true, expSeconds, com.quadeno.zing.common.PutPolicy.fromTPutPolicy(policy)); }
    public TValue popCache(String key) { return _innerCache.pop(key); }
    public boolean removeCache(String key) { return _innerCache.remove(key); }

    public boolean multiPutCache(Map<String, TValue> dtMap, PutPolicy policy) {
        return _innerCache.multiPut(dtMap, com.quadeno.zing.common.PutPolicy.fromTPutPolicy(policy)); }
    public boolean multiPutCache(List<String> _outFailKeys, Map<String, TValue> dtMap, PutPolicy policy) {
        return _innerCache.multiPut(_outFailKeys, dtMap, com.quadeno.zing.common.PutPolicy.fromTPutPolicy(policy)); }
    public boolean multiRemoveCache(List<String> keys) { return _innerCache.multiRemove(keys); }
    public boolean multiRemoveCache(List<String> _outFailKeys, List<String> keys) {
        return _innerCache.multiRemove(_outFailKeys, keys); }

    public Map<String, TValue> multiPopCache(List<String> keys) { return _innerCache.multiPop(keys); }
    public Map<String, TValue> multiPopCache(List<String> _outFailKeys, List<String> keys) {
        return _innerCache.multiPop(_outFailKeys, keys); }

    /**
     * Dump, archive and restore controls delegate to the cache. The ZRef and ZPair overloads let
     * the cache hand back a directory or restore details.
     */
    public boolean dumpCache() { return _innerCache.dump(); }
    public boolean isCacheDumping() { return _innerCache.isDumping(); }
    public ZCacheBase.DumpingType getCacheDumpingType() { return _innerCache.getDumpingType(); }
    public float getCacheDumpProgressPercent() { return _innerCache.getDumpProgressPercent(); }
    public boolean isNearLastDumpCache() { return _innerCache.isNearLastDump(); }
    public long getCacheLastDumpTime() { return _innerCache.getLastDumpTime(); }

    public boolean isCacheNameDuplicated() { return _innerCache.isCacheNameDuplicated(); }

    public boolean archiveCache() { return _innerCache.archive(); }
    public boolean archiveCache(ZRef<String> archiveDirRet) {
        return _innerCache.archive(archiveDirRet); }
    public boolean unarchiveCache() { return _innerCache.unarchive(); }
    public boolean unarchiveCache(ZRef<String> cacheDirRet) {
        return _innerCache.unarchive(cacheDirRet); }

    public boolean restoreCache() { return _innerCache.restore(); }
    public boolean isRestoringCache() { return _innerCache.isRestoring(); }
    public boolean isRestoringCache(ZPair<ZCacheBase.RestoredType, String> info) {
        return _innerCache.isRestoring(info); }
    //======================================

    public int exist(String key) {
        return _innerClient.exist(key);
    }

    public TMapErrorResult multiExist(List<String> listKey) {
        return _innerClient.mmultiExist(listKey);
    }

    /**
     * Backend write first. The cached copy is evicted only on success, so a failed write leaves
     * the cache as it was and a successful one forces the next read to reload.
     */
    public int syn_put(String key, TValue tvalue, PutPolicy pp) {
        final int ret = _innerClient.syn_put(key, tvalue, pp);
        if(ZErrorHelper.isSuccess(ret)) removeCache(key);
        return ret;
    }

    public int syn_remove(String key) {
        final int ret = _innerClient.syn_remove(key);
        if(ZErrorHelper.isSuccess(ret)) removeCache(key);
        return ret;
    }

    /**
     * A swap changes both keys, so both are evicted, but only if the backend reports success.
     */
    public int syn_swapKey(String key1, String key2, boolean swapNull) {
        final int ret = _innerClient.syn_swapKey(key1, key2, swapNull);
        if(ZErrorHelper.isSuccess(ret)) {
            removeCache(key1);
            removeCache(key2);
        }
        return ret;
    }

    /**
     * Only the destination key changes. Because && binds tighter than ||, key2 is evicted when the
     * call succeeds, or when remIfNull is set and the code equals mkFail(NOT_EXIST). For example,
     * with remIfNull=false a NOT_EXIST failure leaves key2 cached.
     */
    public int syn_copyKey(String key1, String key2, PutPolicy policy, boolean remIfNull) {
        final int ret = _innerClient.syn_copyKey(key1, key2, policy, remIfNull);
        if(ZErrorHelper.isSuccess(ret) || remIfNull && ret == ZErrorHelper.mkFail(ECode.NOT_EXIST)) removeCache(key2);
        return ret;
    }

    /**
     * Per-key eviction. Nothing is evicted when the result is null or its overall error is a
     * custom error. Otherwise every key absent from errorMap is evicted. For example, puts for a,
     * b and c with errorMap {b: code} evict a and c and keep b's cached value.
     */
    public TMapErrorResult syn_multiPut(List<TData> listData, PutPolicy pp) {
        final TMapErrorResult ret = _innerClient.syn_mmultiPut(listData, pp);
        if(ret!=null && !ZErrorHelper.isCustomError(ret.error)) {
            for(TData data : listData) {
                if(ret.errorMap==null || !ret.errorMap.containsKey(data.first)) {
                    removeCache(data.first);
                }
            }
        }
        return ret;
    }

    public TMapErrorResult syn_multiRemove(List<String> listKey) {
        final TMapErrorResult ret = _innerClient.syn_mmultiRemove(listKey);
        // Same rule as syn_multiPut: a key is evicted when errorMap is null or does not mention
        // it.
        if(ret!=null && !ZErrorHelper.isCustomError(ret.error)) {
            for(String key : listKey) {
                if(ret.errorMap==null || !ret.errorMap.containsKey(key)) {
                    removeCache(key);
                }
            }
        }
        return ret;
    }

    /**
     * Failures are looked up by the first key of each pair only. When that key is absent from
     * errorMap, both keys of the pair are evicted, since a swap changes both.
     */
    public TMapErrorResult syn_multiSwapKey(List<TPairKey> listPairKey, boolean swapNull) {
        final TMapErrorResult ret = _innerClient.syn_mmultiSwapKey(listPairKey, swapNull);
        if(ret!=null && !ZErrorHelper.isCustomError(ret.error)) {
            for(TPairKey pairKey : listPairKey) {
                if(ret.errorMap==null || !ret.errorMap.containsKey(pairKey.first)) {
                    removeCache(pairKey.first);
                    removeCache(pairKey.second);
                }
            }
        }
        return ret;
    }

    /**
     * Only each pair's destination (second) key is checked and evicted. It is evicted when
     * errorMap is null, does not list it, or, with remIfNull set, lists it with the
     * mkFail(NOT_EXIST) code. For example, remIfNull=true and errorMap {dst: NOT_EXIST fail} still
     * evicts dst.
     */
    public TMapErrorResult syn_multiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull) {
        final TMapErrorResult ret = _innerClient.syn_mmultiCopyKey(listPairKey, policy, remIfNull);
        if(ret!=null && !ZErrorHelper.isCustomError(ret.error)) {
            for(TPairKey pairKey : listPairKey) {
                if(ret.errorMap==null
                        || !ret.errorMap.containsKey(pairKey.second)
                        || (remIfNull && ret.errorMap.get(pairKey.second) == ZErrorHelper.mkFail(ECode.NOT_EXIST)))
                {
                    removeCache(pairKey.second);
                }
            }
        }
        return ret;
    }

    /**
     * The long-result variants follow the same evict-on-success rule. Their batch forms below have
     * no per-key error map, so they evict every key only when the whole call succeeds and none
     * otherwise.
     */
    public long put(String key, TValue tvalue, PutPolicy pp) {
        final long ret = _innerClient.put(key, tvalue, pp);
        if(ZErrorHelper.isSuccess(ret)) removeCache(key);
        return ret;
    }

    public long remove(String key) {
        final long ret = _innerClient.remove(key);
        if(ZErrorHelper.isSuccess(ret)) removeCache(key);
        return ret;
    }

    public long swapKey(String key1, String key2, boolean swapNull) {
        final long ret = _innerClient.swapKey(key1, key2, swapNull);
        if(ZErrorHelper.isSuccess(ret)) {
            removeCache(key1);
            removeCache(key2);
        }
        return ret;
    }

    /**
     * Evicts key2 only when the result is a success; no other return code leads to eviction here.
     */
    public long copyKey(String key1, String key2, PutPolicy policy, boolean remIfNull) {
        final long ret = _innerClient.copyKey(key1, key2, policy, remIfNull);
        if(ZErrorHelper.isSuccess(ret)) removeCache(key2);
        return ret;
    }

    /**
     * All-or-nothing: one non-success result means no key of listData is evicted.
     */
    public long multiPut(List<TData> listData, PutPolicy pp) {
        final long ret = _innerClient.mmultiPut(listData, pp);
        if(ZErrorHelper.isSuccess(ret)) {
            for(TData data : listData) {
                removeCache(data.first);
            }
        }
        return ret;
    }

    public long multiRemove(List<String> listKey) {
        final long ret = _innerClient.mmultiRemove(listKey);
        if(ZErrorHelper.isSuccess(ret)) {
            for(String key : listKey) {
                removeCache(key);
            }
        }
        return ret;
    }

    /**
     * Both keys of every pair are evicted after a successful batch swap.
     */
    public long multiSwapKey(List<TPairKey> listPairKey, boolean swapNull) {
        final long ret = _innerClient.mmultiSwapKey(listPairKey, swapNull);
        if(ZErrorHelper.isSuccess(ret)) {
            for(TPairKey pairKey : listPairKey) {
                removeCache(pairKey.first);
                removeCache(pairKey.second);
            }
        }
        return ret;
    }

    /**
     * Only each pair's second key is evicted, matching the single copyKey.
     */
    public long multiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull) {
        final long ret = _innerClient.mmultiCopyKey(listPairKey, policy, remIfNull);
        if(ZErrorHelper.isSuccess(ret)) {
            for(TPairKey pairKey : listPairKey) {
                removeCache(pairKey.second);
            }
        }
        return ret;
    }

    /**
     * The ow_ variants return int codes and follow the same rule: backend call first, then
     * eviction of the affected keys only when isSuccess holds.
     */
    public int ow_put(String key, TValue tvalue, PutPolicy pp) {
        final int ret = _innerClient.ow_put(key, tvalue, pp);
        if(ZErrorHelper.isSuccess(ret)) removeCache(key);
        return ret;
    }

    public int ow_remove(String key) {
        final int ret = _innerClient.ow_remove(key);
        if(ZErrorHelper.isSuccess(ret)) removeCache(key);
        return ret;
    }

    public int ow_swapKey(String key1, String key2, boolean swapNull) {
        final int ret = _innerClient.ow_swapKey(key1, key2, swapNull);
        if(ZErrorHelper.isSuccess(ret)) {
            removeCache(key1);
            removeCache(key2);
        }
        return ret;
    }

    public int ow_copyKey(String key1, String key2, PutPolicy policy, boolean remIfNull) {
        final int ret = _innerClient.ow_copyKey(key1, key2, policy, remIfNull);
        if(ZErrorHelper.isSuccess(ret)) removeCache(key2);
        return ret;
    }

    /**
     * Batch form is all-or-nothing, like multiPut: every key is evicted only when the single
     * returned code is a success.
     */
    public int ow_multiPut(List<TData> listData, PutPolicy pp) {
        final int ret = _innerClient.ow_mmultiPut(listData, pp);
        if(ZErrorHelper.isSuccess(ret)) {
            for(TData data : listData) {
                removeCache(data.first);
            }
        }
        return ret;
    }

    public int ow_multiRemove(List<String> listKey) {
        final int ret = _innerClient.ow_mmultiRemove(listKey);
        if(ZErrorHelper.isSuccess(ret)) {
            for(String key : listKey) {
                removeCache(key);
            }
        }
        return ret;
    }

    public int ow_multiSwapKey(List<TPairKey> listPairKey, boolean swapNull) {
        final int ret = _innerClient.ow_mmultiSwapKey(listPairKey, swapNull);
        if(ZErrorHelper.isSuccess(ret)) {
            for(TPairKey pairKey : listPairKey) {
                removeCache(pairKey.first);
                removeCache(pairKey.second);
            }
        }
        return ret;
    }

    public int ow_multiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull) {
        final int ret = _innerClient.ow_mmultiCopyKey(listPairKey, policy, remIfNull);
        if(ZErrorHelper.isSuccess(ret)) {
            for(TPairKey pairKey : listPairKey) {
                removeCache(pairKey.second);
            }
        }
        return ret;
    }

    /**
     * Entry-level changes alter the list stored under the key, so the whole cached value under
     * that key is evicted rather than patched.
     */
    public int ow_putEntry(String key, TValueEntry entry, PutEntryOption option) {
        final int ret = _innerClient.ow_putEntry(key, entry, option);
        if(ZErrorHelper.isSuccess(ret)) removeCache(key);
        return ret;
    }

    /**
     * Keys repeated across entries are simply evicted more than once; removing an already-evicted
     * key has no further effect on what the next read loads.
     */
    public int ow_multiPutEntry(List<TKeyEntry> listKeyEntry, PutEntryOption option) {
        final int ret = _innerClient.ow_mmultiPutEntry(listKeyEntry, option);
        if(ZErrorHelper.isSuccess(ret)) {
            for(TKeyEntry keyEntry : listKeyEntry) {
                removeCache(keyEntry.key);
            }
        }
        return ret;
    }

    public int ow_removeEntry(String key, TValueEntry entry, FindMed medFind) {
        final int ret = _innerClient.ow_removeEntry(key, entry, medFind);
        if(ZErrorHelper.isSuccess(ret)) removeCache(key);
        return ret;
    }

    public int ow_multiRemoveEntry(List<TKeyEntry> listKeyEntry, FindMed medFind) {
        final int ret = _innerClient.ow_mmultiRemoveEntry(listKeyEntry, medFind);
        if(ZErrorHelper.isSuccess(ret)) {
            for(TKeyEntry keyEntry : listKeyEntry) {
                removeCache(keyEntry.key);
            }
        }
        return ret;
    }

    /**
     * Sorting reorders the stored list, so the cached copy under the old order is evicted on
     * success.
     */
    public int ow_sort(String key, SortDir sortDir) {
        final int ret = _innerClient.ow_sort(key, sortDir);
        if(ZErrorHelper.isSuccess(ret)) removeCache(key);
        return ret;
    }

    public int ow_multiSort(List<String> keys, SortDir sortDir) {
        final int ret = _innerClient.ow_mmultiSort(keys, sortDir);
        if(ZErrorHelper.isSuccess(ret)) {
            for(String akey : keys) {
                removeCache(akey);
            }
        }
        return ret;
    }

    /**
     * The position and isUpdate flag only affect the backend. The cache side just evicts the key
     * on success.
     */
    public int ow_putEntryAt(String key, TValueEntry entry, int pos, boolean isUpdate) {
        final int ret = _innerClient.ow_putEntryAt(key, entry, pos, isUpdate);
        if(ZErrorHelper.isSuccess(ret)) removeCache(key);
        return ret;
    }

    public int ow_removeEntryAt(String key, int pos) {
        final int ret = _innerClient.ow_removeEntryAt(key, pos);
        if(ZErrorHelper.isSuccess(ret)) removeCache(key);
        return ret;
    }

    /**
     * The long-result entry operations below repeat the ow_ entry pattern with long codes checked
     * by isSuccess.
     */
    public long putEntry(String key, TValueEntry entry, PutEntryOption option) {
        final long ret = _innerClient.putEntry(key, entry, option);
        if(ZErrorHelper.isSuccess(ret)) removeCache(key);
        return ret;
    }

    /**
     * All-or-nothing over listKeyEntry, like multiPut.
     */
    public long multiPutEntry(List<TKeyEntry> listKeyEntry, PutEntryOption option) {
        final long ret = _innerClient.mmultiPutEntry(listKeyEntry, option);
        if(ZErrorHelper.isSuccess(ret)) {
            for(TKeyEntry keyEntry : listKeyEntry) {
                removeCache(keyEntry.key);
            }
        }
        return ret;
    }

    public long removeEntry(String key, TValueEntry entry, FindMed medFind) {
        final long ret = _innerClient.removeEntry(key, entry, medFind);
        if(ZErrorHelper.isSuccess(ret)) removeCache(key);
        return ret;
    }

    public long multiRemoveEntry(List<TKeyEntry> listKeyEntry, FindMed medFind) {
        final long ret = _innerClient.mmultiRemoveEntry(listKeyEntry, medFind);
        if(ZErrorHelper.isSuccess(ret)) {
            for(TKeyEntry keyEntry : listKeyEntry) {
                removeCache(keyEntry.key);
            }
        }
        return ret;
    }

    public long sort(String key, SortDir sortDir) {
        final long ret = _innerClient.sort(key, sortDir);
        if(ZErrorHelper.isSuccess(ret)) removeCache(key);
        return ret;
    }

    /**
     * Every listed key is evicted when the batch sort succeeds and none when it does not.
     */
    public long multiSort(List<String> keys, SortDir sortDir) {
        final long ret = _innerClient.mmultiSort(keys, sortDir);
        if(ZErrorHelper.isSuccess(ret)) {
            for(String akey : keys) {
                removeCache(akey);
            }
        }
        return ret;
    }

    public long putEntryAt(String key, TValueEntry entry, int pos, boolean isUpdate) {
        final long ret = _innerClient.putEntryAt(key, entry, pos, isUpdate);
        if(ZErrorHelper.isSuccess(ret)) removeCache(key);
        return ret;
    }

    public long removeEntryAt(String key, int pos) {
        final long ret = _innerClient.removeEntryAt(key, pos);
        if(ZErrorHelper.isSuccess(ret)) removeCache(key);
        return ret;
    }

    /**
     * The syn_ entry operations below use the same evict-on-success rule for single keys; the
     * batch forms judge only the overall error.
     */
    public int syn_putEntry(String key, TValueEntry entry, PutEntryOption option) {
        final int ret = _innerClient.syn_putEntry(key, entry, option);
        if(ZErrorHelper.isSuccess(ret)) removeCache(key);
        return ret;
    }

    public TMapErrorResult syn_multiPutEntry(List<TKeyEntry> listKeyEntry, PutEntryOption option) {
        final TMapErrorResult ret = _innerClient.syn_mmultiPutEntry(listKeyEntry, option);
        // Only the overall error is checked here, so unless it is a custom error every listed key is
        // dropped, including ones the server may have rejected individually. Dropping extra keys
        // only costs a reload.
        if(!ZErrorHelper.isCustomError(ret.error)) {
            for(TKeyEntry keyEntry : listKeyEntry) {
                removeCache(keyEntry.key);
            }
        }
        return ret;
    }

    public int syn_removeEntry(String key, TValueEntry entry, FindMed medFind) {
        final int ret = _innerClient.syn_removeEntry(key, entry, medFind);
        if(ZErrorHelper.isSuccess(ret)) removeCache(key);
        return ret;
    }

    /**
     * As in syn_multiPutEntry, errorMap is not consulted: every listed key is evicted unless the
     * overall error is a custom error.
     */
    public TMapErrorResult syn_multiRemoveEntry(List<TKeyEntry> listKeyEntry, FindMed medFind) {
        final TMapErrorResult ret = _innerClient.syn_mmultiRemoveEntry(listKeyEntry, medFind);
        if(!ZErrorHelper.isCustomError(ret.error)) {
            for(TKeyEntry keyEntry : listKeyEntry) {
                removeCache(keyEntry.key);
            }
        }
        return ret;
    }

    public int syn_sort(String key, SortDir sortDir) {
        final int ret = _innerClient.syn_sort(key, sortDir);
        if(ZErrorHelper.isSuccess(ret)) removeCache(key);
        return ret;
    }

    /**
     * Same overall-error rule: when it is not a custom error, every key in keys is evicted,
     * whatever the per-key outcome.
     */
    public TMapErrorResult syn_multiSort(List<String> keys, SortDir sortDir) {
        final TMapErrorResult ret = _innerClient.syn_mmultiSort(keys, sortDir);
        if(!ZErrorHelper.isCustomError(ret.error)) {
            for(String akey : keys) {
                removeCache(akey);
            }
        }
        return ret;
    }

    public int syn_putEntryAt(String key, TValueEntry entry, int pos, boolean isUpdate) {
        final int ret = _innerClient.syn_putEntryAt(key, entry, pos, isUpdate);
        if(ZErrorHelper.isSuccess(ret)) removeCache(key);
        return ret;
    }

    public int syn_removeEntryAt(String key, int pos) {
        final int ret = _innerClient.syn_removeEntryAt(key, pos);
        if(ZErrorHelper.isSuccess(ret)) removeCache(key);
        return ret;
    }

    /**
     * The result carries the popped entry, so success is judged by its error field. The key is
     * evicted because the list under it has lost an element.
     */
    public TEntryResult syn_popEntryAt(String key, int pos) {
        final TEntryResult ret = _innerClient.syn_popEntryAt(key, pos);
        if(ZErrorHelper.isSuccess(ret.error)) removeCache(key);
        return ret;
    }

    //======================================
}
