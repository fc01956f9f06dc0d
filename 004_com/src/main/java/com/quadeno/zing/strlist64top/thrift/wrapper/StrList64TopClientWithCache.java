/*
 * Wraps a remote list-value client with a local in-process cache of whole TValue records keyed by
 * string. Reads go to the cache first; on a miss, the load callbacks fetch from the wrapped client
 * and fill the cache. Writes go to the remote client first, and only after it reports success are
 * the touched keys evicted, so the next loading read fetches the stored server value. The
 * constructor must build the client before the cache, because the cache's load callbacks hold that
 * client. Write calls come in three families: syn_ returning int or per-key TMapErrorResult, plain
 * returning long, and ow_ returning int.
 */
package com.quadeno.zing.strlist64top.thrift.wrapper;

import com.quadeno.zing.common.CompressMed;
import com.quadeno.zing.common.IZStructor;
import com.quadeno.zing.common.ZPair;
import com.quadeno.zing.common.ZRef;
import com.quadeno.zing.common.ZUtil;
import com.quadeno.zing.jni.zicache.ZCacheBase;
import com.quadeno.zing.jni.zicache.ZiCache;
import com.quadeno.zing.logger.ZLogger;
import com.quadeno.zing.storage.MapDataResult;
import com.quadeno.zing.storage.ValueResult;
import com.quadeno.zing.strlist64top.thrift.FindMed;
import com.quadeno.zing.strlist64top.thrift.PutEntryOption;
import com.quadeno.zing.strlist64top.thrift.SortDir;
import com.quadeno.zing.strlist64top.thrift.TData;
import com.quadeno.zing.strlist64top.thrift.TEntryResult;
import com.quadeno.zing.strlist64top.thrift.TKeyEntry;
import com.quadeno.zing.strlist64top.thrift.TMapDataResult;
import com.quadeno.zing.strlist64top.thrift.TMapErrorResult;
import com.quadeno.zing.strlist64top.thrift.TPairKey;
import com.quadeno.zing.strlist64top.thrift.TValue;
import com.quadeno.zing.strlist64top.thrift.TValueEntry;
import com.quadeno.zing.strlist64top.thrift.TValueResult;
import com.quadeno.zing.zcommon.thrift.ECode;
import com.quadeno.zing.zcommon.thrift.PutPolicy;

import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

import static com.quadeno.zing.common.ZErrorHelper.isCustomError;
import static com.quadeno.zing.common.ZErrorHelper.isSuccess;
import static com.quadeno.zing.common.ZErrorHelper.mkFail;

/**
 * Every write method repeats the same call-then-evict pattern, so a new write operation must evict
 * each key whose stored value it can change. If it does not, loading reads keep serving the old
 * cached TValue until that entry expires.
 */
@SuppressWarnings("Duplicates")
public class StrList64TopClientWithCache {

    /**
     * Used only as the logger handed to the cache at init; no method here logs through it.
     */
    private static final Logger _Logger = ZLogger.getLogger(StrList64TopClientWithCache.class);

    /**
     * Value factory for the cache; initCache hands it over through _valueStructor so the cache can
     * construct TValue instances of its own.
     */
    public static class TValueStructor implements IZStructor<TValue> {

        @Override
        public TValue ctor() {
            return new  TValue();
        }

    }

    /**
     * Single-key loader the cache runs on a miss in the getaLoad family; each call makes one
     * remote get.
     */
    public static class TValueLoadCb implements ZCacheBase.ILoadCallback<String, TValue> {

        private final StrList64TopClient _client;

        public TValueLoadCb(StrList64TopClient client) {
            _client = client;
            // Checked only when assertions are on; otherwise a null client fails later, on the
            // first load.
            assert _client != null;
        }

        @Override
        public ValueResult<TValue> perform(ZCacheBase.LoadWorker<String, TValue> sender, String key) {
            final TValueResult vr = _client.get(key);
            // When the server result carries no value, null is passed along with the server error
            // code, so the cache and the WithEC readers still see why the load failed.
            return ValueResult.ctor(vr.isSetValue() ? vr.value : null, vr.error);
        }

    }

    /**
     * Batch loader the cache runs for the multiGetaLoad family; one remote mmultiGet covers all
     * missed keys.
     */
    public static class TValueMultiLoadCb implements ZCacheBase.IMultiLoadCallback<String, TValue> {

        private final StrList64TopClient _client;

        public TValueMultiLoadCb(StrList64TopClient client) {
            _client = client;
            assert _client != null;
        }

        @Override
        public MapDataResult<String, TValue> perform(ZCacheBase.LoadWorker<String, TValue> sender, Map<String, Integer> _errorMap, List<String> keys) {
            final TMapDataResult mdr = _client.mmultiGet(keys);
            // A caller that passes no error map loses the per-key codes and keeps only the
            // call-level error in the result. An empty or absent server map adds nothing, so
            // earlier entries in _errorMap are kept.
            if (_errorMap != null) {
                if (mdr.errorMap != null && !mdr.errorMap.isEmpty()) {
                    _errorMap.putAll(mdr.errorMap);
                }
            }
            // An unset dataMap becomes null rather than an empty map, and the top-level error is
            // passed through unchanged.
            return MapDataResult.ctor(mdr.isSetDataMap() ? mdr.dataMap : null, mdr.error);
        }

    }

    /**
     * Not final because uninitCache clears it and initCache replaces it.
     */
    protected ZiCache<String, TValue> _innerCache;
    protected final String _name;
    /**
     * Shared by the load callbacks and every write method, so reads and writes reach the same
     * server through one client.
     */
    protected StrList64TopClient _innerClient;
    /**
     * Key and value factories passed to the cache at init; both are built at field initialisation,
     * so they are ready before the constructor body runs initCache.
     */
    protected final IZStructor<String> _keyStructor = new IZStructor.StringStructor();
    protected final IZStructor<TValue> _valueStructor = new TValueStructor();

    /**
     * Order matters: initCache asserts that the client exists and wraps it in the load callbacks.
     * Swapping these two calls would hand null clients to both callbacks.
     */
    public StrList64TopClientWithCache(String name) {
        _name = name;
        initClient();
        initCache();
    }

    public String getName() {
        return this._name;
    }

    public StrList64TopClient getInnerClient() {
        return this._innerClient;
    }

    /**
     * The same name is given to both the client and the cache, tying the two together.
     */
    private void initClient() {
        this._innerClient = new StrList64TopClient(this._name);
    }

    /**
     * The cache is created with its name, the two factories, a fixed type string and both load
     * callbacks, so every miss is filled through the wrapped client.
     */
    private void initCache() {
        assert(this._innerClient != null);
        // Stops any previous cache's load threads before replacing it; in the constructor the
        // field is still null and this does nothing.
        uninitCache();
        this._innerCache = ZUtil.doInitZiCache (
                StrList64TopClientWithCache.class,
                this._name,
                this._keyStructor,
                this._valueStructor,
                "strlist64top",
                new TValueLoadCb(this._innerClient),
                new TValueMultiLoadCb(this._innerClient),
                _Logger
        );
    }

    /**
     * Stops loading threads before dropping the reference so that no load keeps running against a
     * cache no longer reachable here.
     */
    private void uninitCache() {
        if (this._innerCache != null) {
            this._innerCache.stopThreadsLoad();
            this._innerCache = null;
        }
    }

    /**
     * From here to getPurgeCount, each method forwards to the cache and affects only local caching
     * (size limits, load batching, expiry, compression, dumping, purging), never the server. Each
     * needs initCache to have run.
     */
    public void setMaxNfSize(long maxNfSize) { this._innerCache.setMaxNfSize(maxNfSize); }
    public long getMaxNfSize() { return this._innerCache.getMaxNfSize(); }
    public long queueLoadSize() { return this._innerCache.queueLoadSize(); }
    public void setNumLoadsAtime(int nloadsAtime) { this._innerCache.setNumLoadsAtime(nloadsAtime); }
    public int getNumLoadsAtime() { return this._innerCache.getNumLoadsAtime(); }
    public void clearAll() { this._innerCache.clearAll(); }
    public ZCacheBase.Stat getStat() { return this._innerCache.getStat(); }
    public void clearStat() { this._innerCache.clearStat(); }
    public long getTblSize() { return  this._innerCache.getTblSize(); }
    public long getLruSize() { return  this._innerCache.getLruSize(); }
    public void setExpTime(int expSeconds) { this._innerCache.setExpTime(expSeconds); }
    public int getExpTime() { return this._innerCache.getExpTime(); }
    public void setCompressMed(CompressMed compressMed) { this._innerCache.setCompressMed(compressMed); }
    public CompressMed getCompressMed() { return this._innerCache.getCompressMed(); }
    public void setThresholdComp(int thresholdComp) { this._innerCache.setThresholdComp(thresholdComp); }
    public int getThresholdComp() { return this._innerCache.getThresholdComp(); }
    public void setCopyOnGet(boolean copyOnGet) { this._innerCache.setCopyOnGet(copyOnGet); }
    public boolean getCopyOnGet() { return this._innerCache.getCopyOnGet(); }
    /**
     * The second argument is always true here; callers cannot choose the other value.
     */
    public void setAutoDump(boolean autoDump) { this._innerCache.setAutoDump(autoDump, true); }
    public boolean getAutoDump() { return this._innerCache.getAutoDump(); }
    public void setAutoDumpRestSecs(int autoDumpRestSecs) { this._innerCache.setAutoDumpRestSecs(autoDumpRestSecs); }
    public int getAutoDumpRestSecs() { return this._innerCache.getAutoDumpRestSecs(); }
    public void setDumpSleepMicrosecs(int dumpSleepMicrosecs) { this._innerCache.setDumpSleepMicrosecs(dumpSleepMicrosecs); }
    public int getDumpSleepMicrosecs() { return this._innerCache.getDumpSleepMicrosecs(); }
    public Boolean getRestoreFlag() { return this._innerCache.getRestoreFlag(); }
    public int getAutoRestorationSecs() { return this._innerCache.getAutoRestorationSecs(); }
    public void setPurgeCount(int purgeCount) { this._innerCache.setPurgeCount(purgeCount); }
    public int getPurgeCount() { return this._innerCache.getPurgeCount(); }

    public long size() { return this._innerCache.size(); }

    /**
     * Expiry is per cached item; extItemTimeExp changes only the local entry's lifetime, not the
     * server record.
     */
    public int getItemTimeExp(String key) { return this._innerCache.getItemTimeExp(key); }
    public boolean extItemTimeExp(String key, int expSeconds) { return this._innerCache.extItemTimeExp(key, expSeconds);}

    /**
     * Cache-only reads: these never contact the server, so a miss is simply absent from the
     * result. Use the getaLoad family when missing keys must be fetched.
     */
    public TValue getCache(String key) { return this._innerCache.get(key); }
    /**
     * The extra true argument is fixed by this wrapper for every existence check.
     */
    public boolean existCache(String key) { return this._innerCache.exist(key, true); }
    public Map<String, TValue> multiGetCache(List<String> keys) {
        return this._innerCache.multiGet(keys);
    }
    /**
     * The _outFailKeys overloads let the cache report failed keys through the caller's list
     * instead of only omitting them.
     */
    public Map<String, TValue> multiGetCache(List<String> _outFailKeys, List<String> keys) {
        return this._innerCache.multiGet(_outFailKeys, keys);
    }
    public List<String> multiExistCache(List<String> keys) {
        return this._innerCache.multiExist(keys);
    }
    public List<String> multiExistCache(List<String> _outFailKeys, List<String> keys) {
        return this._innerCache.multiExist(_outFailKeys, keys);
    }

    /**
     * Loading reads: on a miss the cache runs TValueLoadCb or TValueMultiLoadCb, which call the
     * server. The reload flag is passed through to the cache unchanged.
     */
    public TValue getaLoad(String key) { return this._innerCache.getaLoad(key);}
    public TValue getaLoad(String key, boolean reload) { return this._innerCache.getaLoad(key, reload); }
    /**
     * The WithEC forms return the ValueResult built by TValueLoadCb, so a failed load carries the
     * server's error code instead of a bare null.
     */
    public ValueResult<TValue> getaLoadWithEC(String key) { return this._innerCache.getaLoadWithEC(key); }
    public ValueResult<TValue> getaLoadWithEC(String key, boolean reload) { return this._innerCache.getaLoadWithEC(key, reload); }
    public Map<String, TValue> multiGetaLoad(List<String> keys) {
        return this._innerCache.multiGetaLoad(keys);
    }
    public Map<String, TValue> multiGetaLoad(List<String> _outFailKeys, List<String> keys) {
        return this._innerCache.multiGetaLoad(_outFailKeys, keys);
    }
    public Map<String, TValue> multiGetaLoad(List<String> _outFailKeys, List<String> keys, boolean reload) {
        return this._innerCache.multiGetaLoad(_outFailKeys, keys, reload);
    }
    /**
     * _errorMap is the map TValueMultiLoadCb fills with per-key server errors when keys are loaded
     * from the server; a null map drops those codes.
     */
    public MapDataResult<String, TValue> multiGetaLoadWithEC(Map<String, Integer> _errorMap, List<String> keys) {
        return this._innerCache.multiGetaLoadWithEC(_errorMap, keys);
    }
    public MapDataResult<String, TValue> multiGetaLoadWithEC(Map<String, Integer> _errorMap, List<String> keys, boolean reload) {
        return this._innerCache.multiGetaLoadWithEC(_errorMap, keys, reload);
    }
    /**
     * The Bg forms forward to the cache's background-load calls; queueLoadSize and
     * setNumLoadsAtime above report and tune the load queue they use.
     */
    public TValue getaLoadBg(String key) { return this._innerCache.getaLoadBg(key);}
    public Map<String, TValue> multiGetaLoadBg(List<String> keys) {
        return this._innerCache.multiGetaLoadBg(keys);
    }
    public Map<String, TValue> multiGetaLoadBg(List<String> _outFailKeys, List<String> keys) {
        return this._innerCache.multiGetaLoadBg(_outFailKeys, keys);
    }
    public boolean loadBg(String key) { return this._innerCache.loadBg(key); }
    public boolean multiLoadBg(List<String> keys) { return this._innerCache.multiLoadBg(keys); }

    /**
     * Writes only the local cache, never the server, so the entry can differ from the stored value
     * until it is evicted or expires. The thrift PutPolicy is converted to the cache's own
     * PutPolicy type.
     */
    public boolean putCache(String key, TValue value, PutPolicy policy) {
        return this._innerCache.put(key, value, com.quadeno.zing.common.PutPolicy.fromTPutPolicy(policy));
    }
    /**
     * Passes true and expSeconds so this entry gets its own lifetime instead of the default from
     * setExpTime.
     */
    public boolean putCache(String key, TValue value, int expSeconds, PutPolicy policy) {
        return this._innerCache.put(key, value, true, expSeconds, com.quadeno.zing.common.PutPolicy.fromTPutPolicy(policy));
    }
    /**
     * Pop and remove act on the local copy only; the server record stays as it is.
     */
    public TValue popCache(String key) {
        return this._innerCache.pop(key);
    }
    public boolean removeCache(String key)
    {
        return this._innerCache.remove(key);
    }
    /**
     * Batch local writes; the policy conversion is the same as in putCache, and _outFailKeys
     * collects keys the cache could not store.
     */
    public boolean multiPutCache(Map<String, TValue> dtMap, PutPolicy policy) {
        return this._innerCache.multiPut(dtMap, com.quadeno.zing.common.PutPolicy.fromTPutPolicy(policy));
    }
    public boolean multiPutCache(List<String> _outFailKeys, Map<String, TValue> dtMap, PutPolicy policy) {
        return this._innerCache.multiPut(_outFailKeys, dtMap, com.quadeno.zing.common.PutPolicy.fromTPutPolicy(policy));
    }
    public boolean multiRemoveCache(List<String> keys) {
        return this._innerCache.multiRemove(keys);
    }
    public boolean multiRemoveCache(List<String> _outFailKeys, List<String> keys) {
        return this._innerCache.multiRemove(_outFailKeys, keys);
    }
    public Map<String, TValue> multiPopCache(List<String> keys) {
        return this._innerCache.multiPop(keys);
    }
    public Map<String, TValue> multiPopCache(List<String> _outFailKeys, List<String> keys) {
        return this._innerCache.multiPop(_outFailKeys, keys);
    }

    /**
     * Dump, archive and restore operations pass straight to the cache and touch only its persisted
     * state, not the server.
     */
    public boolean dumpCache() {return this._innerCache.dump();}
    public boolean isCacheDumping() {return this._innerCache.isDumping();}
    public ZCacheBase.DumpingType getCacheDumpingType() {return  this._innerCache.getDumpingType();}
    public float getCacheDumpProgressPercent() {return this._innerCache.getDumpProgressPercent(); }
    public boolean isNearLastDumpCache() {return this._innerCache.isNearLastDump(); }
    public long getCacheLastDumpTime() {return this._innerCache.getLastDumpTime(); }
    public boolean isCacheNameDuplicated() {return this._innerCache.isCacheNameDuplicated();}
    public boolean archiveCache() {return this._innerCache.archive();}
    /**
     * The ZRef parameters receive a directory string from the cache for the caller to read after
     * the call.
     */
    public boolean archiveCache(ZRef<String> archiveDirRet) {return this._innerCache.archive(archiveDirRet);}
    public boolean unarchiveCache() {return this._innerCache.unarchive();}
    public boolean unarchiveCache(ZRef<String> cacheDirRet) {return this._innerCache.unarchive(cacheDirRet);}
    public boolean restoreCache() {return this._innerCache.restore();}
    public boolean isRestoringCache() {return this._innerCache.isRestoring();}
    public boolean isRestoringCache(ZPair<ZCacheBase.RestoredType, String> info) {return this._innerCache.isRestoring(info);}

    /**
     * Existence checks skip the cache and always ask the server, so they reflect writes not yet
     * reloaded into the cache.
     */
    public int exist(String key) {
        return this._innerClient.exist(key);
    }

    public TMapErrorResult multiExist(List<String> listKey) {
        return this._innerClient.mmultiExist(listKey);
    }

    /**
     * Eviction rather than writing tvalue into the cache keeps the cache equal to what the server
     * stored, since the put policy decides the stored result. On failure the cached entry is left
     * as is.
     */
    public int syn_put(String key, TValue tvalue, PutPolicy pp) {
        int ret = this._innerClient.syn_put(key, tvalue, pp);
        if (isSuccess(ret)) {
            removeCache(key);
        }
        return ret;
    }

    public int syn_remove(String key) {
        int ret = this._innerClient.syn_remove(key);
        if (isSuccess(ret)) {
            removeCache(key);
        }
        return ret;
    }

    /**
     * A swap changes both records, so both keys are evicted; if either were left, it would still
     * hold the other key's old value.
     */
    public int syn_swapKey(String key1, String key2, boolean swapNull) {
        int ret = this._innerClient.syn_swapKey(key1, key2, swapNull);
        if (isSuccess(ret)) {
            removeCache(key1);
            removeCache(key2);
        }
        return ret;
    }

    /**
     * Only the target changes in a copy, so only key2 is evicted and key1 stays cached.
     */
    public int syn_copyKey(String key1, String key2, PutPolicy policy, boolean remIfNull) {
        int ret = this._innerClient.syn_copyKey(key1, key2, policy, remIfNull);
        // A failure code equal to mkFail(ECode.NOT_EXIST) with remIfNull set still counts as a
        // change to key2, so key2 is evicted in that case too.
        if (isSuccess(ret) || (remIfNull && ret == mkFail(ECode.NOT_EXIST))) {
            removeCache(key2);
        }
        return ret;
    }

    /**
     * Per-key eviction: nothing is evicted if ret is null or ret.error is a custom error.
     * Otherwise each key without an errorMap entry is evicted. Example: keys a, b and c with
     * errorMap holding only b evicts a and c, while b keeps its cached value.
     */
    public TMapErrorResult syn_multiPut(List<TData> listData, PutPolicy pp) {
        TMapErrorResult ret = this._innerClient.syn_mmultiPut(listData, pp);
        if (ret != null && !isCustomError(ret.error)) {
            for (TData data : listData) {
                if (ret.errorMap != null && ret.errorMap.containsKey(data.first)) {
                    continue;
                }
                removeCache(data.first);
            }
        }
        return ret;
    }

    public TMapErrorResult syn_multiRemove(List<String> listKey) {
        TMapErrorResult ret = this._innerClient.syn_mmultiRemove(listKey);
        if (ret != null && !isCustomError(ret.error)) {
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
     * Failure is looked up by pairKey.first only; when that key is in errorMap both sides of the
     * pair are skipped, and otherwise both are evicted.
     */
    public TMapErrorResult syn_multiSwapKey(List<TPairKey> listPairKey, boolean swapNull) {
        TMapErrorResult ret = this._innerClient.syn_mmultiSwapKey(listPairKey, swapNull);
        if (ret != null && !isCustomError(ret.error)) {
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
     * Copy results are keyed by the target, so errorMap is checked against pairKey.second and only
     * targets are evicted.
     */
    public TMapErrorResult syn_multiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull) {
        TMapErrorResult ret = this._innerClient.syn_mmultiCopyKey(listPairKey, policy, remIfNull);
        if (ret != null && !isCustomError(ret.error)) {
            for (TPairKey pairKey : listPairKey) {
                // failed targets stay cached, unless the source was missing and remIfNull removed the target
                if (ret.errorMap != null && ret.errorMap.containsKey(pairKey.second)
                        && !(remIfNull && ret.errorMap.get(pairKey.second) == mkFail(ECode.NOT_EXIST))) {
                    continue;
                }
                removeCache(pairKey.second);
            }
        }
        return ret;
    }

    /**
     * Plain family: the server returns a long code and isSuccess judges it. On success the key is
     * evicted, exactly as syn_put does for its int result.
     */
    public long put(String key, TValue tvalue, PutPolicy pp) {
        long ret = this._innerClient.put(key, tvalue, pp);
        if (isSuccess(ret)) {
            removeCache(key);
        }
        return ret;
    }

    public long remove(String key) {
        long ret = this._innerClient.remove(key);
        if (isSuccess(ret)) {
            removeCache(key);
        }
        return ret;
    }

    public long swapKey(String key1, String key2, boolean swapNull) {
        long ret = this._innerClient.swapKey(key1, key2, swapNull);
        if (isSuccess(ret)) {
            removeCache(key1);
            removeCache(key2);
        }
        return ret;
    }

    /**
     * Unlike syn_copyKey, eviction here depends only on isSuccess(ret); no NOT_EXIST case is
     * examined.
     */
    public long copyKey(String key1, String key2, PutPolicy policy, boolean remIfNull) {
        long ret = this._innerClient.copyKey(key1, key2, policy, remIfNull);
        if (isSuccess(ret)) {
            removeCache(key2);
        }
        return ret;
    }

    /**
     * One code covers the whole batch: on success every key in listData is evicted, and on any
     * failure code none is.
     */
    public long multiPut(List<TData> listData, PutPolicy pp) {
        long ret = this._innerClient.mmultiPut(listData, pp);
        if (isSuccess(ret)) {
            for (TData data : listData) {
                removeCache(data.first);
            }
        }
        return ret;
    }

    public long multiRemove(List<String> listKey) {
        long ret = this._innerClient.mmultiRemove(listKey);
        if (isSuccess(ret)) {
            for (String key : listKey) {
                removeCache(key);
            }
        }
        return ret;
    }

    /**
     * Both sides of every pair are evicted on success, for the same reason as swapKey.
     */
    public long multiSwapKey(List<TPairKey> listPairKey, boolean swapNull) {
        long ret = this._innerClient.mmultiSwapKey(listPairKey, swapNull);
        if (isSuccess(ret)) {
            for (TPairKey pairKey : listPairKey) {
                removeCache(pairKey.first);
                removeCache(pairKey.second);
            }
        }
        return ret;
    }

    public long multiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull) {
        long ret = this._innerClient.mmultiCopyKey(listPairKey, policy, remIfNull);
        if (isSuccess(ret)) {
            for (TPairKey pairKey : listPairKey) {
                removeCache(pairKey.second);
            }
        }
        return ret;
    }

    /**
     * ow_ family: same evict-on-success rule as the other families, with an int result from the
     * server's ow_ call.
     */
    public int ow_put(String key, TValue tvalue, PutPolicy pp) {
        int ret = this._innerClient.ow_put(key, tvalue, pp);
        if (isSuccess(ret)) {
            removeCache(key);
        }
        return ret;
    }

    public int ow_remove(String key) {
        int ret = this._innerClient.ow_remove(key);
        if (isSuccess(ret)) {
            removeCache(key);
        }
        return ret;
    }

    public int ow_swapKey(String key1, String key2, boolean swapNull) {
        int ret = this._innerClient.ow_swapKey(key1, key2, swapNull);
        if (isSuccess(ret)) {
            removeCache(key1);
            removeCache(key2);
        }
        return ret;
    }

    /**
     * Only key2 is evicted on success, matching copyKey.
     */
    public int ow_copyKey(String key1, String key2, PutPolicy policy, boolean remIfNull) {
        int ret = this._innerClient.ow_copyKey(key1, key2, policy, remIfNull);
        if (isSuccess(ret)) {
            removeCache(key2);
        }
        return ret;
    }

    /**
     * One code for the batch, so eviction is all or nothing here as well.
     */
    public int ow_multiPut(List<TData> listData, PutPolicy pp) {
        int ret = this._innerClient.ow_mmultiPut(listData, pp);
        if (isSuccess(ret)) {
            for (TData data : listData) {
                removeCache(data.first);
            }
        }
        return ret;
    }

    public int ow_multiRemove(List<String> listKey) {
        int ret = this._innerClient.ow_mmultiRemove(listKey);
        if (isSuccess(ret)) {
            for (String key : listKey) {
                removeCache(key);
            }
        }
        return ret;
    }

    public int ow_multiSwapKey(List<TPairKey> listPairKey, boolean swapNull) {
        int ret = this._innerClient.ow_mmultiSwapKey(listPairKey, swapNull);
        if (isSuccess(ret)) {
            for (TPairKey pairKey : listPairKey) {
                removeCache(pairKey.first);
                removeCache(pairKey.second);
            }
        }
        return ret;
    }

    public int ow_multiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull) {
        int ret = this._innerClient.ow_mmultiCopyKey(listPairKey, policy, remIfNull);
        if (isSuccess(ret)) {
            for (TPairKey pairKey : listPairKey) {
                removeCache(pairKey.second);
            }
        }
        return ret;
    }

    /**
     * Entry operations change one element inside the stored list. The cache holds the whole TValue
     * per key, so the key is evicted rather than patched, and the next loading read fetches the
     * full updated list.
     */
    public int ow_putEntry(String key, TValueEntry entry, PutEntryOption option) {
        int ret = this._innerClient.ow_putEntry(key, entry, option);
        if (isSuccess(ret)) {
            removeCache(key);
        }
        return ret;
    }

    /**
     * A key named by several entries in listKeyEntry is evicted once per entry; the boolean result
     * of removeCache is not used.
     */
    public int ow_multiPutEntry(List<TKeyEntry> listKeyEntry, PutEntryOption option) {
        int ret = this._innerClient.ow_mmultiPutEntry(listKeyEntry, option);
        if (isSuccess(ret)) {
            for (TKeyEntry keyEntry : listKeyEntry) {
                removeCache(keyEntry.key);
            }
        }
        return ret;
    }

    public int ow_removeEntry(String key, TValueEntry entry, FindMed medFind) {
        int ret = this._innerClient.ow_removeEntry(key, entry, medFind);
        if (isSuccess(ret)) {
            removeCache(key);
        }
        return ret;
    }

    public int ow_multiRemoveEntry(List<TKeyEntry> listKeyEntry, FindMed medFind) {
        int ret = this._innerClient.ow_mmultiRemoveEntry(listKeyEntry, medFind);
        if (isSuccess(ret)) {
            for (TKeyEntry keyEntry : listKeyEntry) {
                removeCache(keyEntry.key);
            }
        }
        return ret;
    }

    /**
     * Sorting reorders the stored list, which changes the TValue, so the cached copy is evicted on
     * success.
     */
    public int ow_sort(String key, SortDir sortDir) {
        int ret = this._innerClient.ow_sort(key, sortDir);
        if (isSuccess(ret)) {
            removeCache(key);
        }
        return ret;
    }

    public int ow_multiSort(List<String> keys, SortDir sortDir) {
        int ret = this._innerClient.ow_mmultiSort(keys, sortDir);
        if (isSuccess(ret)) {
            for (String akey : keys) {
                removeCache(akey);
            }
        }
        return ret;
    }

    /**
     * pos and isUpdate are passed to the server untouched; the cache never sees the position and
     * drops the whole key.
     */
    public int ow_putEntryAt(String key, TValueEntry entry, int pos, boolean isUpdate) {
        int ret = this._innerClient.ow_putEntryAt(key, entry, pos, isUpdate);
        if (isSuccess(ret)) {
            removeCache(key);
        }
        return ret;
    }

    public int ow_removeEntryAt(String key, int pos) {
        int ret = this._innerClient.ow_removeEntryAt(key, pos);
        if (isSuccess(ret)) {
            removeCache(key);
        }
        return ret;
    }

    /**
     * Plain-family entry operations use long results but evict on the same rule as their ow_
     * forms.
     */
    public long putEntry(String key, TValueEntry entry, PutEntryOption option) {
        long ret = this._innerClient.putEntry(key, entry, option);
        if (isSuccess(ret)) {
            removeCache(key);
        }
        return ret;
    }

    public long multiPutEntry(List<TKeyEntry> listKeyEntry, PutEntryOption option) {
        long ret = this._innerClient.mmultiPutEntry(listKeyEntry, option);
        if (isSuccess(ret)) {
            for (TKeyEntry keyEntry : listKeyEntry) {
                removeCache(keyEntry.key);
            }
        }
        return ret;

    }

    public long removeEntry(String key, TValueEntry entry, FindMed medFind) {
        long ret = this._innerClient.removeEntry(key, entry, medFind);
        if (isSuccess(ret)) {
            removeCache(key);
        }
        return ret;

    }

    /**
     * All keys in listKeyEntry are evicted on success, including keys repeated across entries.
     */
    public long multiRemoveEntry(List<TKeyEntry> listKeyEntry, FindMed medFind) {
        long ret = this._innerClient.mmultiRemoveEntry(listKeyEntry, medFind);
        if (isSuccess(ret)) {
            for (TKeyEntry keyEntry : listKeyEntry) {
                removeCache(keyEntry.key);
            }
        }
        return ret;
    }

    /**
     * Single-key sort in the plain family; the whole cached list is dropped on success.
     */
    public long sort(String key, SortDir sortDir) {
        long ret = this._innerClient.sort(key, sortDir);
        if (isSuccess(ret)) {
            removeCache(key);
        }
        return ret;
    }

    public long multiSort(List<String> keys, SortDir sortDir) {
        long ret = this._innerClient.mmultiSort(keys, sortDir);
        if (isSuccess(ret)) {
            for (String akey : keys) {
                removeCache(akey);
            }
        }
        return ret;
    }

    public long putEntryAt(String key, TValueEntry entry, int pos, boolean isUpdate) {
        long ret = this._innerClient.putEntryAt(key, entry, pos, isUpdate);
        if (isSuccess(ret)) {
            removeCache(key);
        }
        return ret;
    }

    public long removeEntryAt(String key, int pos) {
        long ret = this._innerClient.removeEntryAt(key, pos);
        if (isSuccess(ret)) {
            removeCache(key);
        }
        return ret;
    }

    /**
     * syn_ entry operations use int codes and evict on success like syn_put.
     */
    public int syn_putEntry(String key, TValueEntry entry, PutEntryOption option) {
        int ret = this._innerClient.syn_putEntry(key, entry, option);
        if (isSuccess(ret)) {
            removeCache(key);
        }
        return ret;
    }

    /**
     * Returns the server's per-key result as is, with eviction settled by the check below.
     */
    public TMapErrorResult syn_multiPutEntry(List<TKeyEntry> listKeyEntry, PutEntryOption option) {
        TMapErrorResult ret = this._innerClient.syn_mmultiPutEntry(listKeyEntry, option);
        // ret is dereferenced without a null check, unlike the other syn_ batch calls. Keys are
        // evicted unless the whole call has a custom error, and errorMap is not consulted.
        if (!isCustomError(ret.error)) {
            // A key that appears in several entries is evicted once per entry.
            for (TKeyEntry keyEntry : listKeyEntry) {
                removeCache(keyEntry.key);
            }
        }
        return ret;

    }

    public int syn_removeEntry(String key, TValueEntry entry, FindMed medFind) {
        int ret = this._innerClient.syn_removeEntry(key, entry, medFind);
        if (isSuccess(ret)) {
            removeCache(key);
        }
        return ret;
    }

    /**
     * Same rule as syn_multiPutEntry: ret.error alone decides, and keys listed in ret.errorMap are
     * still evicted.
     */
    public TMapErrorResult syn_multiRemoveEntry(List<TKeyEntry> listKeyEntry, FindMed medFind) {
        TMapErrorResult ret = this._innerClient.syn_mmultiRemoveEntry(listKeyEntry, medFind);
        if (!isCustomError(ret.error)) {
            for (TKeyEntry keyEntry : listKeyEntry) {
                removeCache(keyEntry.key);
            }
        }
        return ret;
    }

    public int syn_sort(String key, SortDir sortDir) {
        int ret = this._innerClient.syn_sort(key, sortDir);
        if (isSuccess(ret)) {
            removeCache(key);
        }
        return ret;
    }

    /**
     * Every key in keys is evicted unless the call-level error is custom; per-key errors are not
     * consulted.
     */
    public TMapErrorResult syn_multiSort(List<String> keys, SortDir sortDir) {
        TMapErrorResult ret = this._innerClient.syn_mmultiSort(keys, sortDir);
        if (!isCustomError(ret.error)) {
            for (String akey : keys) {
                removeCache(akey);
            }
        }
        return ret;
    }

    /**
     * Position-based put in the syn_ family; on success the whole key is evicted, whatever pos and
     * isUpdate were.
     */
    public int syn_putEntryAt(String key, TValueEntry entry, int pos, boolean isUpdate) {
        int ret = this._innerClient.syn_putEntryAt(key, entry, pos, isUpdate);
        if (isSuccess(ret)) {
            removeCache(key);
        }
        return ret;
    }

    public int syn_removeEntryAt(String key, int pos) {
        int ret = this._innerClient.syn_removeEntryAt(key, pos);
        if (isSuccess(ret)) {
            removeCache(key);
        }
        return ret;
    }

    /**
     * Pop returns the removed entry in a TEntryResult, so success is judged from ret.error.
     * Removing the entry changes the list, so the key is evicted.
     */
    public TEntryResult syn_popEntryAt(String key, int pos) {
        TEntryResult ret = this._innerClient.syn_popEntryAt(key, pos);
        if (isSuccess(ret.error)) {
            removeCache(key);
        }
        return ret;
    }

}
