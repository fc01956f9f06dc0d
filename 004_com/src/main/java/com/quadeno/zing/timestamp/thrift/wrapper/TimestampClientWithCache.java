/*
 * Puts a local ZiCache of Integer keys to TValue in front of a TimestampClient built from the same
 * name. The constructor creates the client first and then the cache, handing the cache two load
 * callbacks that fetch from that client with get and mmultiGet. Cache methods forward to
 * _innerCache. Client methods forward to _innerClient and, after a write the client reports as
 * successful, evict the affected keys locally. Eviction rather than storing the written value
 * means a later loading read fetches the stored value again.
 */
package com.quadeno.zing.timestamp.thrift.wrapper;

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
import com.quadeno.zing.timestamp.thrift.TData;
import com.quadeno.zing.timestamp.thrift.TMapDataResult;
import com.quadeno.zing.timestamp.thrift.TMapErrorResult;
import com.quadeno.zing.timestamp.thrift.TValue;
import com.quadeno.zing.timestamp.thrift.TValueResult;
import com.quadeno.zing.zcommon.thrift.PutPolicy;

import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class TimestampClientWithCache {
    /**
     * One logger for all instances; it is handed to the cache when initCache builds it.
     */
    private static final Logger _Logger = ZLogger.getLogger(TimestampClientWithCache.class);

    // <editor-fold defaultstate="collapsed" desc="Internal Classes">
    public static class TValueStructor implements IZStructor<TValue> {
        public TValueStructor() {}
        /**
         * Returns a new empty TValue on each call; this structor is passed to the cache together
         * with _keyStructor.
         */
        public TValue ctor() { return new TValue(); }
    }

    /**
     * Single-key loader given to the cache; each call makes one client get for the requested key.
     */
    public static class TValueLoadCb implements ZCacheBase.ILoadCallback<Integer, TValue> {
        private final TimestampClient _client;
        public TValueLoadCb(TimestampClient client) {
            _client = client;
            // Asserts run only with -ea, so without it a null client goes unnoticed here and fails
            // with a NullPointerException on the first perform.
            assert(_client != null);
        }
        public ValueResult<TValue> perform(ZCacheBase.LoadWorker<Integer, TValue> sender, Integer key) {
            TValueResult vr = _client.get(key);
            // When the result has no value set, the value is null and the client's error code is
            // kept, so a missing key gives (null, error) rather than an empty TValue.
            return ValueResult.ctor(vr.isSetValue() ? vr.value : null, vr.error);
        }
    }

    /**
     * Multi-key loader given to the cache; a batch of keys becomes one mmultiGet call on the
     * client.
     */
    public static class TValueMultiLoadCb implements ZCacheBase.IMultiLoadCallback<Integer, TValue> {
        private final TimestampClient _client;
        public TValueMultiLoadCb(TimestampClient client) {
            _client = client;
            assert(_client != null);
        }
        public MapDataResult<Integer, TValue> perform(ZCacheBase.LoadWorker<Integer, TValue> _sender, Map<Integer, Integer> _errorMap, List<Integer> keys) {
            TMapDataResult mdr = _client.mmultiGet(keys);
            // The error map is optional: per-key errors are copied only when the caller passed a
            // map and the server reported at least one. putAll overwrites any earlier codes for
            // the same keys.
            if(_errorMap != null) {
                if(mdr.errorMap != null && !mdr.errorMap.isEmpty()) {
                    _errorMap.putAll(mdr.errorMap);
                }
            }
            // An unset dataMap becomes null, and the batch-level error code is passed through
            // unchanged.
            return MapDataResult.ctor(mdr.isSetDataMap() ? mdr.dataMap : null, mdr.error);
        }
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Field(s)">
    protected final String _name;
    /**
     * Not final because uninitCache sets it to null and initCache assigns a new cache.
     */
    protected ZiCache<Integer, TValue> _innerCache;
    /**
     * Set once in the constructor; both load callbacks and every wrapped client method use this
     * same instance.
     */
    protected TimestampClient _innerClient;
    /**
     * Integer structor matching the cache key type, passed to doInitZiCache along with
     * _valueStructor.
     */
    protected final IZStructor<Integer> _keyStructor = new IZStructor.IntegerStructor();
    protected final IZStructor<TValue> _valueStructor = new TValueStructor();
    // </editor-fold>

    public TimestampClientWithCache(String name) {
        _name = name;
        // Must run before initCache, which asserts the client exists and captures it in the load
        // callbacks.
        initClient();
        initCache();
    }

    public String getName() { return _name; }
    public TimestampClient getInnerClient() { return _innerClient; }
    private void initClient() { _innerClient = new TimestampClient(_name); }

    // <editor-fold defaultstate="collapsed" desc="Cache Methods">
    private void initCache() {
        assert(_innerClient != null);
        // Stops the load threads of any earlier cache before it is replaced; in the constructor
        // _innerCache is still null, so this returns at once.
        uninitCache();
        // Builds the cache from this class, the instance name, both structors, the "timestamp"
        // string, both load callbacks and the logger.
        _innerCache = ZUtil.doInitZiCache(
                TimestampClientWithCache.class,
                _name,
                _keyStructor,
                _valueStructor,
                "timestamp",
                new TValueLoadCb(_innerClient),
                new TValueMultiLoadCb(_innerClient),
                _Logger
        );
    }
    private void uninitCache() {
        // Calling it again is harmless, because a null cache returns here.
        if(_innerCache == null) return;
        // Load threads are stopped before the reference is dropped. Afterwards every
        // cache-forwarding method, and every client write that evicts, throws a
        // NullPointerException until initCache runs again.
        _innerCache.stopThreadsLoad();
        _innerCache = null;
    }

    /**
     * From here to the end of the cache section, each method forwards to _innerCache with the same
     * arguments unless noted.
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

    public void setAutoDump(boolean autoDump) {
        // Always passes true as the second argument; callers of this wrapper cannot choose that
        // flag.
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

    public long size() {
        return _innerCache.size();
    }

    /**
     * The key is passed as a boxed Integer; unboxing, if any, happens inside the cache.
     */
    public int getItemTimeExp(Integer key) {
        return _innerCache.getItemTimeExp(key);
    }

    public boolean extItemTimeExp(Integer key, int expSeconds) {
        return _innerCache.extItemTimeExp(key, expSeconds);
    }

    public TValue getCache(Integer key) {
        return _innerCache.get(key);
    }

    public boolean existCache(Integer key) {
        // Always passes true as the second argument to exist.
        return _innerCache.exist(key, true);
    }

    public Map<Integer, TValue> multiGetCache(List<Integer> keys) {
        return _innerCache.multiGet(keys);
    }

    /**
     * The caller's _outFailKeys list is passed as given; whatever the cache does with it is
     * visible to the caller.
     */
    public Map<Integer, TValue> multiGetCache(List<Integer> _outFailKeys, List<Integer> keys) {
        return _innerCache.multiGet(_outFailKeys, keys);
    }

    public List<Integer> multiExistCache(List<Integer> keys) {
        return _innerCache.multiExist(keys);
    }

    public List<Integer> multiExistCache(List<Integer> _outFailKeys, List<Integer> keys) {
        return _innerCache.multiExist(_outFailKeys, keys);
    }

    public TValue getaLoad(Integer key) {
        // The cache holds TValueLoadCb, which calls the client get for this key.
        return _innerCache.getaLoad(key);
    }

    public TValue getaLoad(Integer key, boolean reload) {
        return _innerCache.getaLoad(key, reload);
    }

    public ValueResult<TValue> getaLoadWithEC(Integer key) {
        return _innerCache.getaLoadWithEC(key);
    }

    public ValueResult<TValue> getaLoadWithEC(Integer key, boolean reload) {
        return _innerCache.getaLoadWithEC(key, reload);
    }

    public Map<Integer, TValue> multiGetaLoad(List<Integer> keys) {
        // The cache holds TValueMultiLoadCb, which calls the client mmultiGet for these keys.
        return _innerCache.multiGetaLoad(keys);
    }

    public Map<Integer, TValue> multiGetaLoad(List<Integer> _outFailKeys, List<Integer> keys) {
        return _innerCache.multiGetaLoad(_outFailKeys, keys);
    }

    public Map<Integer, TValue> multiGetaLoad(List<Integer> _outFailKeys, List<Integer> keys, boolean reload) {
        return _innerCache.multiGetaLoad(_outFailKeys, keys, reload);
    }

    public MapDataResult<Integer, TValue> multiGetaLoadWithEC(Map<Integer, Integer> _errorMap, List<Integer> keys) {
        // The caller's _errorMap reaches TValueMultiLoadCb.perform when the cache calls it with
        // that map; there per-key server errors are merged in.
        return _innerCache.multiGetaLoadWithEC(_errorMap, keys);
    }

    public MapDataResult<Integer, TValue> multiGetaLoadWithEC(Map<Integer, Integer> _errorMap, List<Integer> keys, boolean reload) {
        return _innerCache.multiGetaLoadWithEC(_errorMap, keys, reload);
    }

    public TValue getaLoadBg(Integer key) {
        return _innerCache.getaLoadBg(key);
    }

    public Map<Integer, TValue> multiGetaLoadBg(List<Integer> keys) {
        return _innerCache.multiGetaLoadBg(keys);
    }

    public Map<Integer, TValue> multiGetaLoadBg(List<Integer> _outFailKeys, List<Integer> keys) {
        return _innerCache.multiGetaLoadBg(_outFailKeys, keys);
    }

    public boolean loadBg(Integer key) {
        return _innerCache.loadBg(key);
    }

    public boolean multiLoadBg(List<Integer> keys) {
        return _innerCache.multiLoadBg(keys);
    }

    public boolean putCache(Integer key, TValue value, PutPolicy policy) {
        // Converts the Thrift PutPolicy into the common PutPolicy with fromTPutPolicy before the
        // local put. This writes only to the local cache, never to the client.
        return _innerCache.put(key, value, com.quadeno.zing.common.PutPolicy.fromTPutPolicy(policy));
    }

    public boolean putCache(Integer key, TValue value, int expSeconds, PutPolicy policy) {
        // Passes true together with expSeconds, giving this entry its own expiry instead of the
        // cache-wide setExpTime value.
        return _innerCache.put(key, value, true, expSeconds, com.quadeno.zing.common.PutPolicy.fromTPutPolicy(policy));
    }

    public TValue popCache(Integer key) {
        return _innerCache.pop(key);
    }

    public boolean removeCache(Integer key) {
        return _innerCache.remove(key);
    }

    public boolean multiPutCache(Map<Integer, TValue> dtMap, PutPolicy policy) {
        // Same PutPolicy conversion as putCache; the batch goes only to the local cache.
        return _innerCache.multiPut(dtMap, com.quadeno.zing.common.PutPolicy.fromTPutPolicy(policy));
    }

    public boolean multiPutCache(List<Integer> _outFailKeys, Map<Integer, TValue> dtMap, PutPolicy policy) {
        return _innerCache.multiPut(_outFailKeys, dtMap, com.quadeno.zing.common.PutPolicy.fromTPutPolicy(policy));
    }

    public boolean multiRemoveCache(List<Integer> keys) {
        return _innerCache.multiRemove(keys);
    }

    public boolean multiRemoveCache(List<Integer> _outFailKeys, List<Integer> keys) {
        return _innerCache.multiRemove(_outFailKeys, keys);
    }

    public Map<Integer, TValue> multiPopCache(List<Integer> keys) {
        return _innerCache.multiPop(keys);
    }

    public Map<Integer, TValue> multiPopCache(List<Integer> _outFailKeys, List<Integer> keys) {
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
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Wrapped Client Methods">
    public int exist(Integer key) {
        // Read-only checks go straight to the client and bypass the cache, so nothing is evicted
        // or filled.
        return _innerClient.exist(key);
    }

    public TMapErrorResult multiExist(List<Integer> listKey) {
        return _innerClient.mmultiExist(listKey);
    }

    public int syn_put(Integer key, TValue tvalue, PutPolicy pp) {
        // The cached entry is evicted only when the client returns success; on failure the local
        // copy is left as it was.
        int ret = _innerClient.syn_put(key, tvalue, pp);
        if(ZErrorHelper.isSuccess(ret)) {
            removeCache(key);
        }
        return ret;
    }

    public int syn_remove(Integer key) {
        // A successful remote delete also evicts locally, so a later cache read does not return
        // the deleted value.
        int ret = _innerClient.syn_remove(key);
        if(ZErrorHelper.isSuccess(ret)) {
            removeCache(key);
        }
        return ret;
    }

    public TMapErrorResult syn_multiPut(List<TData> listData, PutPolicy pp) {
        // A null result skips all eviction. A batch-level custom error also skips it, and any
        // other result evicts per key.
        TMapErrorResult ret = _innerClient.syn_mmultiPut(listData, pp);
        if(ret != null) {
            // Per-key eviction runs only when the batch error is not a custom error; the keys are
            // then filtered through errorMap.
            if(!ZErrorHelper.isCustomError(ret.error)) {
                for(TData data : listData) {
                    // Keys listed in errorMap failed remotely and keep their cached value. For
                    // example, with keys 1, 2 and 3 and errorMap {2: code}, only 1 and 3 are
                    // evicted.
                    if((ret.errorMap != null) && ret.errorMap.containsKey(data.first)) {
                        continue;
                    }
                    removeCache(data.first);
                }
            }
        }
        return ret;
    }

    public TMapErrorResult syn_multiRemove(List<Integer> listKey) {
        // Follows the same null, custom-error and errorMap rules as syn_multiPut, using the keys
        // directly instead of each TData's first field.
        TMapErrorResult ret = _innerClient.syn_mmultiRemove(listKey);
        if(ret != null) {
            if(!ZErrorHelper.isCustomError(ret.error)) {
                for(Integer key : listKey) {
                    if((ret.errorMap != null) && ret.errorMap.containsKey(key)) {
                        continue;
                    }
                    removeCache(key);
                }
            }
        }
        return ret;
    }

    public int syn_setFields(Integer key, TValue tvalue) {
        // Eviction drops the whole cached TValue, not just the fields that were set, so the next
        // load fetches the full record.
        int ret = _innerClient.syn_setFields(key, tvalue);
        if(ZErrorHelper.isSuccess(ret)) {
            removeCache(key);
        }
        return ret;
    }

    public TMapErrorResult syn_multiSetFields(List<TData> listData) {
        // Uses the same filtering as syn_multiPut, keyed by each TData's first field.
        TMapErrorResult ret = _innerClient.syn_mmultiSetFields(listData);
        if(ret != null) {
            if(!ZErrorHelper.isCustomError(ret.error)) {
                for(TData data : listData) {
                    if((ret.errorMap != null) && ret.errorMap.containsKey(data.first)) {
                        continue;
                    }
                    removeCache(data.first);
                }
            }
        }
        return ret;
    }

    public TMapErrorResult syn_multiSetSameFields(List<Integer> listKey, TValue tvalue) {
        // The same tvalue is applied to every key; keys absent from errorMap are evicted under the
        // same rules as syn_multiRemove.
        TMapErrorResult ret = _innerClient.syn_mmultiSetSameFields(listKey, tvalue);
        if(ret != null) {
            if(!ZErrorHelper.isCustomError(ret.error)) {
                for(Integer key : listKey) {
                    if((ret.errorMap != null) && ret.errorMap.containsKey(key)) {
                        continue;
                    }
                    removeCache(key);
                }
            }
        }
        return ret;
    }

    public long put(Integer key, TValue tvalue, PutPolicy pp) {
        // This family returns long codes, which are checked with the same isSuccess helper.
        long ret = _innerClient.put(key, tvalue, pp);
        if(ZErrorHelper.isSuccess(ret)) {
            removeCache(key);
        }
        return ret;
    }

    public long remove(Integer key) {
        long ret = _innerClient.remove(key);
        if(ZErrorHelper.isSuccess(ret)) {
            removeCache(key);
        }
        return ret;
    }

    public long multiPut(List<TData> listData, PutPolicy pp) {
        // There is no per-key error map here: on success every key in listData is evicted, and on
        // any failure code none are.
        long ret = _innerClient.mmultiPut(listData, pp);
        if(ZErrorHelper.isSuccess(ret)) {
            for(TData data : listData) {
                removeCache(data.first);
            }
        }
        return ret;
    }

    public long multiRemove(List<Integer> listKey) {
        // All-or-nothing eviction, as in multiPut; the loop runs over the caller's list, so a null
        // list throws only on success.
        long ret = _innerClient.mmultiRemove(listKey);
        if(ZErrorHelper.isSuccess(ret)) {
            for(Integer key : listKey) {
                removeCache(key);
            }
        }
        return ret;
    }

    public long setFields(Integer key, TValue tvalue) {
        // On success the whole entry is evicted, even though only some fields changed.
        long ret = _innerClient.setFields(key, tvalue);
        if(ZErrorHelper.isSuccess(ret)) {
            removeCache(key);
        }
        return ret;
    }

    public long multiSetFields(List<TData> listData) {
        // Every TData's first key is evicted only when the whole batch reports success.
        long ret = _innerClient.mmultiSetFields(listData);
        if(ZErrorHelper.isSuccess(ret)) {
            for(TData data : listData) {
                removeCache(data.first);
            }
        }
        return ret;
    }

    public long multiSetSameFields(List<Integer> listKey, TValue tvalue) {
        // On success every listed key is evicted, because tvalue's fields were applied to all of
        // them.
        long ret = _innerClient.mmultiSetSameFields(listKey, tvalue);
        if(ZErrorHelper.isSuccess(ret)) {
            for(Integer key : listKey) {
                removeCache(key);
            }
        }
        return ret;
    }

    public int ow_put(Integer key, TValue tvalue, PutPolicy pp) {
        // ow_ methods return int codes and follow the same evict-on-success rule as put and
        // syn_put.
        int ret = _innerClient.ow_put(key, tvalue, pp);
        if(ZErrorHelper.isSuccess(ret)) {
            removeCache(key);
        }
        return ret;
    }

    public int ow_remove(Integer key) {
        // A successful ow_remove evicts the key, just as remove and syn_remove do.
        int ret = _innerClient.ow_remove(key);
        if(ZErrorHelper.isSuccess(ret)) {
            removeCache(key);
        }
        return ret;
    }

    public int ow_multiPut(List<TData> listData, PutPolicy pp) {
        // Eviction is all-or-nothing on the single returned code, as in multiPut.
        int ret = _innerClient.ow_mmultiPut(listData, pp);
        if(ZErrorHelper.isSuccess(ret)) {
            for(TData data : listData) {
                removeCache(data.first);
            }
        }
        return ret;
    }

    public int ow_multiRemove(List<Integer> listKey) {
        // Every listed key is evicted only when the batch returns success.
        int ret = _innerClient.ow_mmultiRemove(listKey);
        if(ZErrorHelper.isSuccess(ret)) {
            for(Integer key : listKey) {
                removeCache(key);
            }
        }
        return ret;
    }

    public int ow_setFields(Integer key, TValue tvalue) {
        // On success the whole cached entry is evicted.
        int ret = _innerClient.ow_setFields(key, tvalue);
        if(ZErrorHelper.isSuccess(ret)) {
            removeCache(key);
        }
        return ret;
    }

    public int ow_multiSetFields(List<TData> listData) {
        // Eviction uses each TData's first key, and only when the single returned code is a
        // success.
        int ret = _innerClient.ow_mmultiSetFields(listData);
        if(ZErrorHelper.isSuccess(ret)) {
            for(TData data : listData) {
                removeCache(data.first);
            }
        }
        return ret;
    }

    public int ow_multiSetSameFields(List<Integer> listKey, TValue tvalue) {
        // The last wrapped write follows the same rule: every key is evicted on success and none
        // on failure.
        int ret = _innerClient.ow_mmultiSetSameFields(listKey, tvalue);
        if(ZErrorHelper.isSuccess(ret)) {
            for(Integer key : listKey) {
                removeCache(key);
            }
        }
        return ret;
    }
    // </editor-fold>
}
