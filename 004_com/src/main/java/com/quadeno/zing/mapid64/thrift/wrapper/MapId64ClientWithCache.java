/*
 * Fronts a MapId64Client with a local ZiCache whose keys are Long and whose values are TI64Holder,
 * so callers can read from the cache and write through the client. Reads that miss the cache go to
 * the client through the TValueLoadCb and TValueMultiLoadCb callbacks, which are bound to the same
 * inner client. Writes go to the client first, and the key or keys they touched are then evicted
 * from the cache so the next read reloads them. Cached values are not updated in place. Plain Long
 * values are wrapped into TI64Holder on the way in and unwrapped on the way out by the static
 * converters.
 */
package com.quadeno.zing.mapid64.thrift.wrapper;

import com.quadeno.zing.common.CompressMed;
import com.quadeno.zing.common.IZStructor;
import com.quadeno.zing.common.ZErrorHelper;
import com.quadeno.zing.common.ZPair;
import com.quadeno.zing.common.ZRef;
import com.quadeno.zing.common.ZUtil;
import com.quadeno.zing.jni.zicache.ZCacheBase;
import com.quadeno.zing.jni.zicache.ZiCache;
import com.quadeno.zing.logger.ZLogger;
import com.quadeno.zing.mapid64.thrift.TData;
import com.quadeno.zing.mapid64.thrift.TMapDataResult;
import com.quadeno.zing.mapid64.thrift.TMapErrorResult;
import com.quadeno.zing.mapid64.thrift.TPairKey;
import com.quadeno.zing.mapid64.thrift.TValueResult;
import com.quadeno.zing.storage.MapDataResult;
import com.quadeno.zing.storage.ValueResult;
import com.quadeno.zing.zcommon.thrift.ECode;
import com.quadeno.zing.zcommon.thrift.PutPolicy;
import com.quadeno.zing.zcommon_dt.thrift.TI64Holder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * The cache is built in the constructor after the client, and most public methods delegate to
 * either _innerCache or _innerClient.
 */
public class MapId64ClientWithCache {
    private static final Logger _Logger = ZLogger.getLogger(MapId64ClientWithCache.class);

    ///////////////////
    //key and value structor
    protected final IZStructor<Long> _keyStructor = new IZStructor.LongStructor();

    /**
     * Creates the value objects the cache needs, each a fresh TI64Holder with no value set.
     */
    public static class TValueStructor implements IZStructor<TI64Holder> {

        @Override
        public TI64Holder ctor() {
            return new TI64Holder();
        }
    }
    /**
     * Wraps a single Long. A null value gives a null holder rather than a holder with no value, so
     * a missing value stays missing in both directions.
     */
    public static TI64Holder valueToHolder(Long value) {
        if(value==null) {
            return null;
        }
        TI64Holder ret = new TI64Holder();
        ret.setValue(value);
        return ret;
    }
    /**
     * Wraps every entry of a map into a new HashMap sized to the input. A null map returns null.
     * Each null value keeps its key with a null holder, so {1:5, 2:null} becomes {1:holder(5),
     * 2:null}; keys are never dropped.
     */
    public static Map<Long, TI64Holder> valueToHolder(Map<Long, Long> values) {
        if(values==null) {
            return null;
        }
        Map<Long, TI64Holder> ret = new HashMap<Long, TI64Holder>(values.size());
        Set<Long> keySet = values.keySet();
        for(Long key : keySet) {
            Long value = values.get(key);
            if(value==null) {
                ret.put(key, null);
                continue;
            }
            TI64Holder holder = new TI64Holder();
            holder.setValue(value);
            ret.put(key, holder);
        }
        return ret;
    }

    /**
     * Reads the holder's public value field directly. A null holder gives null, so a cache miss
     * reaches the caller as null.
     */
    public static Long holderToValue(TI64Holder holder) {
        if(holder==null) {
            return null;
        }
        return holder.value;
    }
    /**
     * Mirror of the map valueToHolder: a null map gives null, and a null holder keeps its key with
     * a null value. The result is a new map, so changing it does not touch the cache's map.
     */
    public static Map<Long, Long> holderToValue(Map<Long, TI64Holder> holders) {
        if(holders==null) {
            return null;
        }
        Map<Long, Long> ret = new HashMap<Long, Long>(holders.size());
        Set<Long> keySet = holders.keySet();
        for(Long key : keySet) {
            TI64Holder holder = holders.get(key);
            if(holder==null) {
                ret.put(key, null);
                continue;
            }
            ret.put(key, holder.value);
        }
        return ret;
    }
    
    /**
     * Paired with _keyStructor when the cache is created in initCache.
     */
    protected final IZStructor<TI64Holder> _valueStructor = new TValueStructor();

    ///////////////////
    //load

    //perform() loads a value from the client into the cache
    public static class TValueLoadCb implements ZCacheBase.ILoadCallback<Long, TI64Holder> {
        /**
         * The client whose get is called for each single-key load. It is fixed at construction and
         * checked non-null by the assert, which fires only when assertions are enabled.
         */
        private final MapId64Client _client;

        public TValueLoadCb(MapId64Client client) {
            _client = client;
            assert(_client!=null);
        }

        @Override
        public ValueResult<TI64Holder> perform(ZCacheBase.LoadWorker<Long, TI64Holder> sender, Long key) {
            // When the client result has no value set, the holder is null but vr.error is still
            // passed on. For example, a missing key gives a null value together with the client's
            // error code.
            TValueResult vr = _client.get(key);
            return
                    ValueResult.ctor(
                            vr.isSetValue() ? valueToHolder(vr.value) : null,
                            vr.error
                    );
        }

    }

    //perform() loads multiple values from the client into the cache
    public static class TValueMultiLoadCb implements ZCacheBase.IMultiLoadCallback<Long, TI64Holder> {
        /**
         * Fixed at construction like in TValueLoadCb; both callbacks share the client built in
         * initClient.
         */
        private final MapId64Client _client;

        public TValueMultiLoadCb(MapId64Client client) {
            _client = client;
            assert(_client!=null);
        }

        @Override
        public MapDataResult<Long, TI64Holder> perform(ZCacheBase.LoadWorker<Long, TI64Holder> sender, Map<Long, Integer> _errorMap, List<Long> keys) {
            // All the keys asked for go to the client in one mmultiGet call.
            TMapDataResult mdr = _client.mmultiGet(keys);
            // Per-key errors are copied into the caller's map only when the caller gave one and
            // the client returned a non-empty errorMap. An existing entry for the same key is
            // overwritten by putAll.
            if(_errorMap!=null) {
                if(mdr.errorMap!=null && !mdr.errorMap.isEmpty()) {
                    _errorMap.putAll(mdr.errorMap);
                }
            }
            // A result with no dataMap set becomes a null map, while the overall error is always
            // passed on.
            return MapDataResult.ctor(
                    mdr.isSetDataMap() ? valueToHolder(mdr.dataMap) : null,
                    mdr.error
            );
        }

    }

    //////////////////////
    //constructors
    
    public MapId64ClientWithCache(String name) {
        // The order matters: initCache asserts that _innerClient exists and hands it to both load
        // callbacks, so the client must be built first.
        _name = name;
        initClient();
        initCache();
    }

    private void initClient() {
        // Replaces any earlier client reference. Callbacks built before this keep the old client,
        // so initCache has to run again after it.
        _innerClient = new MapId64Client(_name);
    }
    /**
     * Builds a new cache tied to the current client. The class, name, both structors, the
     * "mapid64" string, both load callbacks and the logger are all passed to ZUtil.doInitZiCache.
     */
    private void initCache() {
        assert(_innerClient!=null);
        // Runs before the new cache is created, so a cache from an earlier call has its load
        // threads stopped and is not left running beside the new one.
        uninitCache();
        _innerCache = ZUtil.doInitZiCache(
                MapId64ClientWithCache.class,
                _name,
                _keyStructor,
                _valueStructor,
                "mapid64",
                new TValueLoadCb(_innerClient),
                new TValueMultiLoadCb(_innerClient),
                _Logger
        );
    }
    /**
     * Does nothing when no cache exists yet, as on the first initCache call from the constructor.
     */
    private void uninitCache() {
        if(_innerCache!=null) {
            _innerCache.stopThreadsLoad();
            _innerCache = null;
        }
    }

    ////////////////
    public String getName() { return _name; }

    /**
     * Used both to name the inner client and as the cache name, so the client and cache of one
     * wrapper share it.
     */
    protected final String _name;
    /**
     * Set only by initClient. The load callbacks and every client API below use this same
     * instance.
     */
    protected MapId64Client _innerClient;

    /**
     * Calls made directly on the returned client skip the cache eviction the wrapper's write
     * methods perform.
     */
    public MapId64Client getInnerClient() {
        return _innerClient;
    }

    //////////////
    //cache properties

    protected ZiCache<Long, TI64Holder> _innerCache;

    /**
     * The getters and setters from here down to getPurgeCount pass straight through to the current
     * _innerCache and add no checks of their own.
     */
    public void setMaxNfSize(long maxNfSize) { _innerCache.setMaxNfSize(maxNfSize); }
    public long getMaxNfSize() { return _innerCache.getMaxNfSize(); }
    public long queueLoadSize() { return _innerCache.queueLoadSize(); }
    public void setNumLoadsAtime(int nloadsAtime) { _innerCache.setNumLoadsAtime(nloadsAtime);}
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
     * Always passes true as the second argument of the cache's setAutoDump; callers cannot choose
     * that flag.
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
    
    ////////////////////
    //cache APIs

    public long size() { return _innerCache.size(); }
    /**
     * Cache-only operations start here: they work on the local cache and call the client only
     * through the load callbacks the cache was given.
     */
    public int getItemTimeExp(Long key) { return _innerCache.getItemTimeExp(key); }
    public boolean extItemTimeExp(Long key, int expSeconds) { return _innerCache.extItemTimeExp(key, expSeconds); }
    /**
     * A key that is absent, or that maps to a null holder, comes back as null, so callers cannot
     * tell those two cases apart from this value.
     */
    public Long getCache(Long key) { return holderToValue(_innerCache.get(key)); }
    public boolean existCache(Long key) { return _innerCache.exist(key, true); }
    /**
     * The cache's holder map is unwrapped into a new Long map, and a null map from the cache gives
     * null.
     */
    public Map<Long, Long> multiGetCache(List<Long> keys) { return holderToValue(_innerCache.multiGet(keys)); }
    public Map<Long, Long> multiGetCache(List<Long> _outFailKeys, List<Long> keys) {
        return holderToValue(_innerCache.multiGet(_outFailKeys, keys));
    }
    public List<Long> multiExistCache(List<Long> keys) { return _innerCache.multiExist(keys); }
    public List<Long> multiExistCache(List<Long> _outFailKeys, List<Long> keys) {
        return _innerCache.multiExist(_outFailKeys, keys);
    }
    /**
     * Asks the cache for the key and lets it load the key if needed; any load goes through
     * TValueLoadCb.
     */
    public Long getaLoad(Long key) { return holderToValue(_innerCache.getaLoad(key)); }
    public Long getaLoad(Long key, boolean reload) { return holderToValue(_innerCache.getaLoad(key, reload)); }
    /**
     * A null result from the cache is returned as null instead of being wrapped, so callers must
     * check before reading value or error.
     */
    public ValueResult<Long> getaLoadWithEC(Long key) {
        ValueResult<TI64Holder> vr = _innerCache.getaLoadWithEC(key);
        if(vr==null) {
            return null;
        }
        return ValueResult.ctor(holderToValue(vr.value), vr.error);
    }
    /**
     * Same as the one-argument form, with the reload flag passed on to the cache.
     */
    public ValueResult<Long> getaLoadWithEC(Long key, boolean reload) {
        ValueResult<TI64Holder> vr = _innerCache.getaLoadWithEC(key, reload);
        if(vr==null) {
            return null;
        }
        return ValueResult.ctor(holderToValue(vr.value), vr.error);
    }
    public Map<Long, Long> multiGetaLoad(List<Long> keys) { return holderToValue(_innerCache.multiGetaLoad(keys)); }
    public Map<Long, Long> multiGetaLoad(List<Long> _outFailKeys, List<Long> keys) {
        return holderToValue(_innerCache.multiGetaLoad(_outFailKeys, keys));
    }
    public Map<Long, Long> multiGetaLoad(List<Long> _outFailKeys, List<Long> keys, boolean reload) {
        return holderToValue(_innerCache.multiGetaLoad(_outFailKeys, keys, reload));
    }
    /**
     * The caller's _errorMap is handed to the cache, which can pass it on to TValueMultiLoadCb,
     * where the client's per-key errors are added to it.
     */
    public MapDataResult<Long, Long> multiGetaLoadWithEC(Map<Long, Integer> _errorMap, List<Long> keys) {
        MapDataResult<Long, TI64Holder> mdr = _innerCache.multiGetaLoadWithEC(_errorMap, keys);
        if(mdr==null) {
            return null;
        }
        return MapDataResult.ctor(holderToValue(mdr.dataMap), mdr.error);
    }
    /**
     * Same as the two-argument form, with the reload flag passed on to the cache.
     */
    public MapDataResult<Long, Long> multiGetaLoadWithEC(
            Map<Long, Integer> _errorMap,
            List<Long> keys,
            boolean reload
    ) {
        MapDataResult<Long, TI64Holder> mdr = _innerCache.multiGetaLoadWithEC(_errorMap, keys, reload);
        if(mdr==null) {
            return null;
        }
        return MapDataResult.ctor(holderToValue(mdr.dataMap), mdr.error);
    }
    /**
     * Background-load variants start here; each converts whatever holders the cache returns
     * straight away.
     */
    public Long getaLoadBg(Long key) { return holderToValue(_innerCache.getaLoadBg(key)); }
    public Map<Long, Long> multiGetaLoadBg(List<Long> keys) { return holderToValue(_innerCache.multiGetaLoadBg(keys)); }
    public Map<Long, Long> multiGetaLoadBg(List<Long> _outFailKeys, List<Long> keys) {
        return holderToValue(_innerCache.multiGetaLoadBg(_outFailKeys, keys));
    }
    public boolean loadBg(Long key) { return _innerCache.loadBg(key); }
    public boolean multiLoadBg(List<Long> keys) { return _innerCache.multiLoadBg(keys); }
    /**
     * Converts the Thrift PutPolicy to the common PutPolicy the cache takes. The value is written
     * only to the cache, not to the client.
     */
    public boolean putCache(Long key, Long value, PutPolicy policy) {
        return _innerCache.put(
                key,
                valueToHolder(value),
                com.quadeno.zing.common.PutPolicy.fromTPutPolicy(policy)
        );
    }
    /**
     * Passes true together with expSeconds to the cache's put. Like the other form, it writes only
     * to the local cache.
     */
    public boolean putCache(Long key, Long value, int expSeconds, PutPolicy policy) {
        return _innerCache.put(
                key,
                valueToHolder(value),
                true,
                expSeconds,
                com.quadeno.zing.common.PutPolicy.fromTPutPolicy(policy)
        );
    }
    /**
     * Returns the unwrapped value the cache's pop gives back, or null when that holder is null.
     */
    public Long popCache(Long key) { return holderToValue(_innerCache.pop(key)); }
    public boolean removeCache(Long key) { return _innerCache.remove(key); }
    /**
     * The whole map is wrapped with valueToHolder before the call, and null values stay as null
     * holders.
     */
    public boolean multiPutCache(Map<Long, Long> dtMap, PutPolicy policy) {
        return _innerCache.multiPut(
                valueToHolder(dtMap),
                com.quadeno.zing.common.PutPolicy.fromTPutPolicy(policy)
        );
    }
    public boolean multiPutCache(List<Long> _outFailKeys, Map<Long, Long> dtMap, PutPolicy policy) {
        return _innerCache.multiPut(
                _outFailKeys,
                valueToHolder(dtMap),
                com.quadeno.zing.common.PutPolicy.fromTPutPolicy(policy)
        );
    }
    public boolean multiRemoveCache(List<Long> keys) { return _innerCache.multiRemove(keys); }
    public boolean multiRemoveCache(List<Long> _outFailKeys, List<Long> keys) {
        return _innerCache.multiRemove(_outFailKeys, keys);
    }
    public Map<Long, Long> multiPopCache(List<Long> keys) { return holderToValue(_innerCache.multiPop(keys)); }
    public Map<Long, Long> multiPopCache(List<Long> _outFailKeys, List<Long> keys) {
        return holderToValue(_innerCache.multiPop(_outFailKeys, keys));
    }
    /**
     * Dump, archive and restore calls below are plain pass-throughs to the cache.
     */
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

    //////////////////////
    //client APIs
    public int exist(Long key) {
        // The client APIs start here. Existence checks go straight to the client and neither read
        // nor change the cache.
        return _innerClient.exist(key);
    }
    public TMapErrorResult multiExist(List<Long> listKey) {
        return _innerClient.mmultiExist(listKey);
    }
    /**
     * The cache is evicted only after the client reports success. A failed write leaves the cached
     * value alone, and a successful one drops it so it is not served stale.
     */
    public int syn_put(Long key, Long tvalue, PutPolicy pp) {
        int ret = _innerClient.syn_put(key, tvalue, pp);
        if(ZErrorHelper.isSuccess(ret)) {
            // The key is removed rather than set to tvalue, so the next read takes the value from
            // the client through the load callback.
            removeCache(key);
        }
        return ret;
    }
    public int syn_remove(Long key) {
        int ret = _innerClient.syn_remove(key);
        if(ZErrorHelper.isSuccess(ret)) {
            removeCache(key);
        }
        return ret;
    }
    /**
     * A swap changes both keys, so both are evicted after a successful call.
     */
    public int syn_swapKey(Long key1, Long key2, boolean swapNull) {
        int ret = _innerClient.syn_swapKey(key1, key2, swapNull);
        if(ZErrorHelper.isSuccess(ret)) {
            removeCache(key1);
            removeCache(key2);
        }
        return ret;
    }
    /**
     * Only key2, the copy target, is evicted. It is also evicted when remIfNull is set and the
     * result equals the NOT_EXIST failure code, since the code treats that case as one that can
     * also change key2.
     */
    public int syn_copyKey(Long key1, Long key2, PutPolicy policy, boolean remIfNull) {
        int ret = _innerClient.syn_copyKey(key1, key2, policy, remIfNull);
        if(ZErrorHelper.isSuccess(ret) || (remIfNull && ret==ZErrorHelper.mkFail(ECode.NOT_EXIST))) {
            removeCache(key2);
        }
        return ret;
    }
    /**
     * Nothing is evicted when the result is null or its error is a custom error. Otherwise every
     * key without an entry in errorMap is evicted. For example, with keys 1, 2 and 3 and an
     * errorMap of {2:e}, only 1 and 3 are evicted.
     */
    public TMapErrorResult syn_multiPut(List<TData> listData, PutPolicy pp) {
        TMapErrorResult ret = _innerClient.syn_mmultiPut(listData, pp);
        if(ret!=null && !ZErrorHelper.isCustomError(ret.error)) {
            for(TData data : listData) {
                if(ret.errorMap!=null && ret.errorMap.containsKey(data.first)) {
                    continue;
                }
                removeCache(data.first);
            }
        }
        return ret;
    }
    /**
     * Uses the same rule as syn_multiPut: keys listed in errorMap keep their cache entries and the
     * rest are evicted.
     */
    public TMapErrorResult syn_multiRemove(List<Long> listKey) {
        TMapErrorResult ret = _innerClient.syn_mmultiRemove(listKey);
        if(ret!=null && !ZErrorHelper.isCustomError(ret.error)) {
            for(Long key : listKey) {
                if(ret.errorMap!=null && ret.errorMap.containsKey(key)) {
                    continue;
                }
                removeCache(key);
            }
        }
        return ret;
    }
    /**
     * Whether a pair is skipped depends only on whether pairKey.first is in errorMap. A pair that
     * is not skipped has both of its keys evicted.
     */
    public TMapErrorResult syn_multiSwapKey(List<TPairKey> listPairKey, boolean swapNull) {
        TMapErrorResult ret = _innerClient.syn_mmultiSwapKey(listPairKey, swapNull);
        if(ret!=null && !ZErrorHelper.isCustomError(ret.error)) {
            for(TPairKey pairKey : listPairKey) {
                if(ret.errorMap!=null && ret.errorMap.containsKey(pairKey.first)) {
                    continue;
                }
                removeCache(pairKey.first);
                removeCache(pairKey.second);
            }
        }
        return ret;
    }
    /**
     * Errors are looked up by pairKey.second, the copy target. A pair that has an error is still
     * evicted when remIfNull is set and the error equals the NOT_EXIST failure code. Any other
     * error, or any error without remIfNull, skips the pair.
     */
    public TMapErrorResult syn_multiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull) {
        TMapErrorResult ret = _innerClient.syn_mmultiCopyKey(listPairKey, policy, remIfNull);
        if(ret!=null && !ZErrorHelper.isCustomError(ret.error)) {
            for(TPairKey pairKey : listPairKey) {
                if(ret.errorMap!=null && ret.errorMap.containsKey(pairKey.second)) {
                    if(!remIfNull) {
                        continue;
                    }
                    // Unboxes the errorMap entry to an int so it can be compared with the
                    // NOT_EXIST failure code.
                    int errVal = ret.errorMap.get(pairKey.second);
                    if(errVal!=ZErrorHelper.mkFail(ECode.NOT_EXIST)) {
                        continue;
                    }
                }
                removeCache(pairKey.second);
            }
        }
        return ret;
    }
    /**
     * The long-result versions follow the evict-on-success rule, with the success check done on a
     * long.
     */
    public long put(Long key, Long tvalue, PutPolicy pp) {
        long ret = _innerClient.put(key, tvalue, pp);
        if(ZErrorHelper.isSuccess(ret)) {
            removeCache(key);
        }
        return ret;
    }
    public long remove(Long key) {
        long ret = _innerClient.remove(key);
        if(ZErrorHelper.isSuccess(ret)) {
            removeCache(key);
        }
        return ret;
    }
    /**
     * Both swapped keys are evicted only when the client reports success.
     */
    public long swapKey(Long key1, Long key2, boolean swapNull) {
        long ret = _innerClient.swapKey(key1, key2, swapNull);
        if(ZErrorHelper.isSuccess(ret)) {
            removeCache(key1);
            removeCache(key2);
        }
        return ret;
    }
    /**
     * Unlike syn_copyKey, this version evicts key2 only on success, with no remIfNull case.
     */
    public long copyKey(Long key1, Long key2, PutPolicy policy, boolean remIfNull) {
        long ret = _innerClient.copyKey(key1, key2, policy, remIfNull);
        if(ZErrorHelper.isSuccess(ret)) {
            removeCache(key2);
        }
        return ret;
    }
    /**
     * Success applies to the whole batch: with no per-key error map, every key in listData is
     * evicted, or none are.
     */
    public long multiPut(List<TData> listData, PutPolicy pp) {
        long ret = _innerClient.mmultiPut(listData, pp);
        if(ZErrorHelper.isSuccess(ret)) {
            for(TData data : listData) {
                removeCache(data.first);
            }
        }
        return ret;
    }
    /**
     * All the listed keys are evicted after a successful batch remove, and none after a failure.
     */
    public long multiRemove(List<Long> listKey) {
        long ret = _innerClient.mmultiRemove(listKey);
        if(ZErrorHelper.isSuccess(ret)) {
            for(Long key : listKey) {
                removeCache(key);
            }
        }
        return ret;
    }
    /**
     * Both keys of every pair are evicted after a successful batch swap.
     */
    public long multiSwapKey(List<TPairKey> listPairKey, boolean swapNull) {
        long ret = _innerClient.mmultiSwapKey(listPairKey, swapNull);
        if(ZErrorHelper.isSuccess(ret)) {
            for(TPairKey pairKey : listPairKey) {
                removeCache(pairKey.first);
                removeCache(pairKey.second);
            }
        }
        return ret;
    }
    /**
     * Only the target key of each pair is evicted, and only when the whole batch succeeds.
     */
    public long multiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull) {
        long ret = _innerClient.mmultiCopyKey(listPairKey, policy, remIfNull);
        if(ZErrorHelper.isSuccess(ret)) {
            for(TPairKey pairKey : listPairKey) {
                removeCache(pairKey.second);
            }
        }
        return ret;
    }
    /**
     * The ow_ versions check the int result from the client the same way and evict the key on
     * success.
     */
    public int ow_put(Long key, Long tvalue, PutPolicy pp) {
        int ret = _innerClient.ow_put(key, tvalue, pp);
        if(ZErrorHelper.isSuccess(ret)) {
            removeCache(key);
        }
        return ret;
    }
    public int ow_remove(Long key) {
        int ret = _innerClient.ow_remove(key);
        if(ZErrorHelper.isSuccess(ret)) {
            removeCache(key);
        }
        return ret;
    }
    /**
     * Evicts both keys on success, like the other swap methods.
     */
    public int ow_swapKey(Long key1, Long key2, boolean swapNull) {
        int ret = _innerClient.ow_swapKey(key1, key2, swapNull);
        if(ZErrorHelper.isSuccess(ret)) {
            removeCache(key1);
            removeCache(key2);
        }
        return ret;
    }
    /**
     * Only key2 is evicted, and only on success.
     */
    public int ow_copyKey(Long key1, Long key2, PutPolicy policy, boolean remIfNull) {
        int ret = _innerClient.ow_copyKey(key1, key2, policy, remIfNull);
        if(ZErrorHelper.isSuccess(ret)) {
            removeCache(key2);
        }
        return ret;
    }
    /**
     * Every key in listData is evicted after a successful batch, as in multiPut.
     */
    public int ow_multiPut(List<TData> listData, PutPolicy pp) {
        int ret = _innerClient.ow_mmultiPut(listData, pp);
        if(ZErrorHelper.isSuccess(ret)) {
            for(TData data : listData) {
                removeCache(data.first);
            }
        }
        return ret;
    }
    /**
     * All the listed keys are evicted on success.
     */
    public int ow_multiRemove(List<Long> listKey) {
        int ret = _innerClient.ow_mmultiRemove(listKey);
        if(ZErrorHelper.isSuccess(ret)) {
            for(Long key : listKey) {
                removeCache(key);
            }
        }
        return ret;
    }
    /**
     * Both keys of every pair are evicted on success.
     */
    public int ow_multiSwapKey(List<TPairKey> listPairKey, boolean swapNull) {
        int ret = _innerClient.ow_mmultiSwapKey(listPairKey, swapNull);
        if(ZErrorHelper.isSuccess(ret)) {
            for(TPairKey pairKey : listPairKey) {
                removeCache(pairKey.first);
                removeCache(pairKey.second);
            }
        }
        return ret;
    }
    /**
     * Only the second key of each pair is evicted, and only when the batch succeeds.
     */
    public int ow_multiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull) {
        int ret = _innerClient.ow_mmultiCopyKey(listPairKey, policy, remIfNull);
        if(ZErrorHelper.isSuccess(ret)) {
            for(TPairKey pairKey : listPairKey) {
                removeCache(pairKey.second);
            }
        }
        return ret;
    }
}
