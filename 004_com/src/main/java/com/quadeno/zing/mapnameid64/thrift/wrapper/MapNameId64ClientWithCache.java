/*
 * Gives string keys 64-bit Long values through a remote MapNameId64Client, with a local ZiCache in
 * front of it that stores each value wrapped in a TI64Holder. Reads either hit only the cache or
 * go through the cache's load methods. On a miss those call TValueLoadCb or TValueMultiLoadCb,
 * which fetch from the same client instance and wrap the results. Writes go straight to the
 * client, and when it reports success the touched keys are removed from the cache, so the next
 * load reads the fresh server value. The static valueToHolder and holderToValue helpers convert
 * between Long and TI64Holder on every path in and out of the cache.
 */
package com.quadeno.zing.mapnameid64.thrift.wrapper;

import com.quadeno.zing.common.CompressMed;
import com.quadeno.zing.common.IZStructor;
import com.quadeno.zing.common.ZErrorHelper;
import com.quadeno.zing.common.ZPair;
import com.quadeno.zing.common.ZRef;
import com.quadeno.zing.common.ZUtil;
import com.quadeno.zing.jni.zicache.ZCacheBase;
import com.quadeno.zing.jni.zicache.ZiCache;
import com.quadeno.zing.logger.ZLogger;
import com.quadeno.zing.mapnameid64.thrift.TData;
import com.quadeno.zing.mapnameid64.thrift.TMapDataResult;
import com.quadeno.zing.mapnameid64.thrift.TMapErrorResult;
import com.quadeno.zing.mapnameid64.thrift.TPairKey;
import com.quadeno.zing.mapnameid64.thrift.TValueResult;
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

public class MapNameId64ClientWithCache {
    // =============================================================
    private final static Logger _Logger = ZLogger.getLogger(MapNameId64ClientWithCache.class);
    // =============================================================

    protected final String _name;
    /**
     * Local cache of holders keyed by the same strings the client uses; it is built in initCache
     * after _innerClient exists, and every cache-control and write method below dereferences it
     * without a null check.
     */
    protected ZiCache<String, TI64Holder> _innerCache;
    /**
     * Remote client shared by the public write methods and by both load callbacks registered with
     * the cache, so cache misses and direct writes reach the same backend.
     */
    protected MapNameId64Client _innerClient;

    // =============================================================
    // structor
    // =============================================================

    protected final IZStructor<String> _keyStructor = new IZStructor.StringStructor();

    /**
     * Lets the cache create empty TI64Holder instances; passed with _keyStructor to
     * ZUtil.doInitZiCache.
     */
    protected final IZStructor<TI64Holder> _valueStructor = new TValueStructor();

    /**
     * Wraps a Long for cache storage; a null value gives a null holder rather than a holder with
     * an unset value.
     */
    public static TI64Holder valueToHolder(final Long value) {
        if ( value == null ) return null;

        final TI64Holder ret = new TI64Holder();
        ret.setValue(value);

        return ret;
    }

    /**
     * Builds a new map of the same size hint, keeping every key; keys whose value is null map to
     * null, so {a=5, b=null} becomes {a=holder(5), b=null}. A null input map returns null.
     */
    public static Map<String,TI64Holder> valueToHolder(final Map<String,Long> values) {
        if ( values == null ) return null;

        final Map<String,TI64Holder> ret = new HashMap<String, TI64Holder>(values.size());

        final Set<String> keySet = values.keySet();
        for (String key : keySet) {
            final Long value = values.get(key);
            // Null values are kept as null entries instead of being dropped, so callers still see
            // the key.
            if ( value == null ) {
                ret.put(key, null);
            }
            else {
                final TI64Holder holder = new TI64Holder();
                holder.setValue(value);
                ret.put(key, holder);
            }
        }

        return ret;
    }

    /**
     * Unwraps the primitive long field of the holder; only a null holder gives null.
     */
    public static Long holderToValue(final TI64Holder holder) {
        if ( holder == null ) return null;
        
        return holder.value;
    }

    /**
     * Inverse of the map form of valueToHolder: null holders stay as null entries, and a null map
     * returns null.
     */
    public static Map<String,Long> holderToValue(final Map<String,TI64Holder> holders) {
        if ( holders == null ) return null;

        final Map<String,Long> ret = new HashMap<String,Long>(holders.size());

        final Set<String> keySet = holders.keySet();
        for (String key : keySet) {
            final TI64Holder holder = holders.get(key);
            if ( holder == null ) {
                ret.put(key,null);
            }
            else {
                ret.put(key,holder.value);
            }
        }

        return ret;
    }

    // =============================================================
    // callback
    // =============================================================

    public static class TValueStructor implements IZStructor<TI64Holder> {
        /**
         * Gives the cache a fresh empty holder each time it needs a value instance to fill.
         */
        @Override
        public TI64Holder ctor() {
            return new TI64Holder();
        }
    }

    /**
     * Single-key load callback the cache runs on a miss; it asks the client for the key and turns
     * the Thrift result into a ValueResult of holders.
     */
    public static class TValueLoadCb implements ZCacheBase.ILoadCallback<String, TI64Holder> {
        private final MapNameId64Client _client;

        public TValueLoadCb(final MapNameId64Client client) {
            _client = client;
            assert(_client != null);
        }

        @Override
        public ValueResult<TI64Holder> perform(final ZCacheBase.LoadWorker<String, TI64Holder> sender, final String key) {
            // The client result is read directly, so this path expects get to return a non-null
            // TValueResult.
            final TValueResult vr = _client.get(key);
            // When the result has no value set, the holder is null and only the error code is
            // passed back to the cache.
            return ValueResult.ctor(vr.isSetValue() ? valueToHolder(vr.value) : null, vr.error);
        }
    }

    /**
     * Batch load callback: fetches all missing keys in one client call and reports per-key errors
     * back to the cache through the caller's error map.
     */
    public static class TValueMultiLoadCb implements ZCacheBase.IMultiLoadCallback<String, TI64Holder> {
        private final MapNameId64Client _client;

        public TValueMultiLoadCb(final MapNameId64Client client) {
            _client = client;
            assert (_client != null);
        }

        @Override
        public MapDataResult<String, TI64Holder> perform(final ZCacheBase.LoadWorker<String, TI64Holder> sender, final Map<String, Integer> _errorMap, final List<String> keys) {
            // One remote round trip covers the whole key list the cache asks for.
            final TMapDataResult mdr = _client.mmultiGet(keys);

            // Per-key errors are copied into the caller's map only when that map exists and the
            // server returned at least one error entry.
            if (_errorMap != null && mdr.errorMap != null && !mdr.errorMap.isEmpty()) {
                _errorMap.putAll(mdr.errorMap);
            }

            // If the server result carries no data map, a null map is returned together with the
            // overall error code.
            return MapDataResult.ctor(mdr.isSetDataMap() ? valueToHolder(mdr.dataMap) : null, mdr.error);
        }
    }

    // =============================================================
    // constructors
    // =============================================================
    public MapNameId64ClientWithCache(final String name) {
        // initClient must run before initCache, because the cache's load callbacks capture
        // _innerClient when they are built and initCache asserts it is set.
        _name = name;
        initClient();
        initCache();
    }
    // =============================================================
    // getters, setters
    // =============================================================

    public String getName() { return _name; }

    public MapNameId64Client getInnerClient() { return _innerClient; }

    // =============================================================
    // cache controllers
    // =============================================================
    private void initClient() {
        // The client is built from the same name as the cache, so one name selects both the
        // backend and the cache configuration.
        _innerClient = new MapNameId64Client(_name);
    }

    /**
     * Rebuilds the cache: any earlier cache is stopped first, then a new one is created with the
     * key and value structors, the "mapnameid64" string and both load callbacks bound to the
     * current client.
     */
    private void initCache() {
        assert(_innerClient != null);

        // Stops load threads of a previous cache before the field is overwritten; on first
        // construction _innerCache is still null and this does nothing.
        uninitCache();
        _innerCache = ZUtil.doInitZiCache(MapNameId64ClientWithCache.class, _name,
                _keyStructor, _valueStructor, "mapnameid64",
                new TValueLoadCb(_innerClient),
                new TValueMultiLoadCb(_innerClient),
                _Logger);
    }

    /**
     * Releases the cache by stopping its load threads before dropping the reference.
     */
    private void uninitCache() {
        if ( _innerCache != null ) {
            // Stopping threads first keeps in-flight loads from running against a cache this
            // object no longer holds.
            _innerCache.stopThreadsLoad();
            _innerCache = null;
        }
    }

    /// max NotFound size
    public void setMaxNfSize(final long maxNfSize) {
        // This and the following setters and getters forward tuning values straight to the cache;
        // they fail with a NullPointerException if the cache was never initialised.
        _innerCache.setMaxNfSize(maxNfSize);
    }
    public long getMaxNfSize() {
        return _innerCache.getMaxNfSize();
    }
    public long queueLoadSize() {
        return _innerCache.queueLoadSize();
    }
    /// num AloadAtime
    public void setNumLoadsAtime(final int nloadsAtime) {
        _innerCache.setNumLoadsAtime(nloadsAtime);
    }
    public int getNumLoadsAtime() {
        return _innerCache.getNumLoadsAtime();
    }
    /// clear all
    public void clearAll() {
        // Empties the local cache only; values held by the remote client are untouched.
        _innerCache.clearAll();
    }
    /// stat
    public ZCacheBase.Stat getStat() {
        return _innerCache.getStat();
    }
    public void clearStat() {
        _innerCache.clearStat();
    }
    /// table size
    public long getTblSize() {
        return _innerCache.getTblSize();
    }
    /// lru size
    public long getLruSize() {
        return _innerCache.getLruSize();
    }
    /// expiration time
    public void setExpTime(final int expSeconds) {
        _innerCache.setExpTime(expSeconds);
    }
    public int getExpTime() {
        return _innerCache.getExpTime();
    }
    /// compress med
    public void setCompressMed(final CompressMed compressMed) {
        _innerCache.setCompressMed(compressMed);
    }
    public CompressMed getCompressMed() {
        return _innerCache.getCompressMed();
    }
    /// threshold comp
    public void setThresholdComp(final int thresholdComp) {
        _innerCache.setThresholdComp(thresholdComp);
    }
    public int getThresholdComp() {
        return _innerCache.getThresholdComp();
    }
    /// copy on GET
    public void setCopyOnGet(final boolean copyOnGet) {
        _innerCache.setCopyOnGet(copyOnGet);
    }
    public boolean getCopyOnGet() {
        return _innerCache.getCopyOnGet();
    }
    /// auto dump
    public void setAutoDump(final boolean autoDump) {
        _innerCache.setAutoDump(autoDump, true);
    }
    public boolean getAutoDump() {
        return _innerCache.getAutoDump();
    }
    /// auto dump rest secs
    public void setAutoDumpRestSecs(final int autoDumpRestSecs) {
        _innerCache.setAutoDumpRestSecs(autoDumpRestSecs);
    }
    public int getAutoDumpRestSecs() {
        return _innerCache.getAutoDumpRestSecs();
    }
    /// dump sleep microsecs
    public void setDumpSleepMicrosecs(final int dumpSleepMicrosecs) {
        _innerCache.setDumpSleepMicrosecs(dumpSleepMicrosecs);
    }
    public int getDumpSleepMicrosecs() {
        return _innerCache.getDumpSleepMicrosecs();
    }
    /// restore flag
    public Boolean getRestoreFlag() {
        return _innerCache.getRestoreFlag();
    }
    /// auto restoration
    public int getAutoRestorationSecs() {
        return _innerCache.getAutoRestorationSecs();
    }

    public void setPurgeCount(final int purgeCount) {
        _innerCache.setPurgeCount(purgeCount);
    }
    public int getPurgeCount() {
        return _innerCache.getPurgeCount();
    }
    /// size
    public long size() {
        return _innerCache.size();
    }
    /// item time exp
    public int getItemTimeExp(final String key) {
        return _innerCache.getItemTimeExp(key);
    }
    public boolean extItemTimeExp(final String key, final int expSeconds) {
        return _innerCache.extItemTimeExp(key, expSeconds);
    }
    /// data traffic
    public Long getCache(final String key) {
        // Reads the cache alone without loading from the client; a miss gives null, the same as a
        // stored null holder.
        return holderToValue(_innerCache.get(key));
    }
    /**
     * Checks presence in the local cache only; it does not consult the server.
     */
    public boolean existCache(final String key) {
        return _innerCache.exist(key, true);
    }
    public Map<String,Long> multiGetCache(final List<String> keys) {
        return holderToValue(_innerCache.multiGet(keys));
    }
    /**
     * Overloads taking _outFailKeys pass that list to the cache, which fills it with the keys it
     * could not serve; the returned map is still unwrapped from holders.
     */
    public Map<String,Long> multiGetCache(final List<String> _outFailKeys, final List<String> keys) {
        return holderToValue(_innerCache.multiGet(_outFailKeys, keys));
    }
    public List<String> multiExistCache(List<String> keys) {
        return _innerCache.multiExist(keys);
    }
    public List<String> multiExistCache(List<String> _outFailKeys, List<String> keys) {
        return _innerCache.multiExist(_outFailKeys, keys);
    }
    /// load more traffic
    public Long getaLoad(final String key) {
        // Load-through read: on a miss the cache runs TValueLoadCb, so this may block on a remote
        // call.
        return holderToValue(_innerCache.getaLoad(key));
    }
    public Long getaLoad(final String key, final boolean reload) {
        return holderToValue(_innerCache.getaLoad(key, reload));
    }
    /**
     * Same load-through read, but also returns the error code so callers can tell a missing key
     * from a failed load.
     */
    public ValueResult<Long> getaLoadWithEC(final String key) {
        final ValueResult<TI64Holder> vr = _innerCache.getaLoadWithEC(key);
        // A null result from the cache is passed on as null instead of a ValueResult with a null
        // value.
        if ( vr == null ) return null;

        return ValueResult.ctor(holderToValue(vr.value), vr.error);
    }
    public ValueResult<Long> getaLoadWithEC(final String key, final boolean reload) {
        final ValueResult<TI64Holder> vr = _innerCache.getaLoadWithEC(key, reload);
        if ( vr == null ) return null;

        return ValueResult.ctor(holderToValue(vr.value), vr.error);
    }
    /**
     * Batch load-through read: missing keys are fetched together through TValueMultiLoadCb and the
     * whole map is unwrapped.
     */
    public Map<String,Long> multiGetaLoad(final List<String> keys) {
        return holderToValue(_innerCache.multiGetaLoad(keys));
    }
    public Map<String,Long> multiGetaLoad(final List<String> _outFailKeys, final List<String> keys) {
        return holderToValue(_innerCache.multiGetaLoad(_outFailKeys, keys));
    }
    public Map<String,Long> multiGetaLoad(final List<String> _outFailKeys, final List<String> keys, final boolean reload) {
        return holderToValue(_innerCache.multiGetaLoad(_outFailKeys, keys, reload));
    }
    /**
     * Per-key load errors land in the caller's _errorMap via TValueMultiLoadCb; the overall error
     * is kept and the data map is converted from holders to Longs.
     */
    public MapDataResult<String,Long> multiGetaLoadWithEC(final Map<String, Integer> _errorMap, final List<String> keys) {
        final MapDataResult<String, TI64Holder> mdr = _innerCache.multiGetaLoadWithEC(_errorMap, keys);
        if ( mdr == null ) return null;

        return MapDataResult.ctor(holderToValue(mdr.dataMap), mdr.error);
    }
    public MapDataResult<String,Long> multiGetaLoadWithEC(final Map<String, Integer> _errorMap, final List<String> keys, final boolean reload) {
        final MapDataResult<String, TI64Holder> mdr = _innerCache.multiGetaLoadWithEC(_errorMap, keys, reload);
        if ( mdr == null ) return null;

        return MapDataResult.ctor(holderToValue(mdr.dataMap), mdr.error);
    }
    /// background load
    public Long getaLoadBg(final String key) {
        // Background variants ask the cache to load missing keys asynchronously and return only
        // what is cached now.
        return holderToValue(_innerCache.getaLoadBg(key));
    }
    public Map<String,Long> multiGetaLoadBg(final List<String> keys) {
        return holderToValue(_innerCache.multiGetaLoadBg(keys));
    }
    public Map<String,Long> multiGetaLoadBg(final List<String> _outFailKeys, final List<String> keys) {
        return holderToValue(_innerCache.multiGetaLoadBg(_outFailKeys, keys));
    }
    /**
     * Queues a background load for the key; the boolean is the cache's own status.
     */
    public boolean loadBg(final String key) {
        return _innerCache.loadBg(key);
    }
    public boolean multiLoadBg(final List<String> keys) {
        return _innerCache.multiLoadBg(keys);
    }
    /// data put controller
    public boolean putCache(final String key, final Long value, final PutPolicy policy) {
        // Writes only to the local cache, converting the Thrift PutPolicy to the common PutPolicy
        // the cache expects; the server is not updated.
        return _innerCache.put(key, valueToHolder(value), com.quadeno.zing.common.PutPolicy.fromTPutPolicy(policy));
    }
    public boolean putCache(final String key, final Long value, final int expSeconds, final PutPolicy policy) {
        // Same local-only write, but with a per-item expiry in seconds.
        return _innerCache.put(key, valueToHolder(value), true, expSeconds, com.quadeno.zing.common.PutPolicy.fromTPutPolicy(policy));
    }
    /**
     * Removes the key from the local cache and returns its former value, or null if it had none.
     */
    public Long popCache(final String key) {
        return holderToValue(_innerCache.pop(key));
    }
    public boolean removeCache(final String key) {
        return _innerCache.remove(key);
    }
    public boolean multiPutCache(final Map<String,Long> dtMap, final PutPolicy policy) {
        // Batch local-only write; null values in dtMap are stored as null holders because
        // valueToHolder keeps null entries.
        return _innerCache.multiPut(valueToHolder(dtMap), com.quadeno.zing.common.PutPolicy.fromTPutPolicy(policy));
    }
    public boolean multiPutCache(final List<String> _outFailKeys, final Map<String,Long> dtMap, final PutPolicy policy) {
        return _innerCache.multiPut(_outFailKeys, valueToHolder(dtMap), com.quadeno.zing.common.PutPolicy.fromTPutPolicy(policy));
    }
    public boolean multiRemoveCache(final List<String> keys) {
        return _innerCache.multiRemove(keys);
    }
    public boolean multiRemoveCache(final List<String> _outFailKeys, final List<String> keys) {
        return _innerCache.multiRemove(_outFailKeys, keys);
    }
    /**
     * Batch remove from the local cache, returning the removed values as Longs.
     */
    public Map<String,Long> multiPopCache(final List<String> keys) {
        return holderToValue(_innerCache.multiPop(keys));
    }
    public Map<String,Long> multiPopCache(final List<String> _outFailKeys, final List<String> keys) {
        return holderToValue(_innerCache.multiPop(_outFailKeys, keys));
    }
    /// dump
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
    /// duplicated cache name
    public boolean isCacheNameDuplicated() {
        return _innerCache.isCacheNameDuplicated();
    }
    /// storage-disk
    public boolean archiveCache() {
        return _innerCache.archive();
    }
    public boolean archiveCache(final ZRef<String> archiveDirRet) {
        return _innerCache.archive(archiveDirRet);
    }
    public boolean unarchiveCache() {
        return _innerCache.unarchive();
    }
    public boolean unarchiveCache(final ZRef<String> cacheDirRet) {
        return _innerCache.unarchive(cacheDirRet);
    }
    public boolean restoreCache() {
        return _innerCache.restore();
    }
    public boolean isRestoringCache() {
        return _innerCache.isRestoring();
    }
    public boolean isRestoringCache(final ZPair<ZCacheBase.RestoredType, String> info) {
        return _innerCache.isRestoring(info);
    }

    // =============================================================
    // data traffic
    // =============================================================

    public int exist(final String key) {
        // Existence checks bypass the cache and always ask the server.
        return this._innerClient.exist(key);
    }

    public TMapErrorResult multiExist(final List<String> listKey) {
        return this._innerClient.mmultiExist(listKey);
    }

    /**
     * Synchronous put on the server; the cached copy is dropped only after success, so a failed
     * write leaves the cache untouched.
     */
    public int syn_put(final String key, final Long tvalue, final PutPolicy pp) {
        final int ret = this._innerClient.syn_put(key,tvalue,pp);

        // The cache is invalidated rather than updated with tvalue, so the next load-through read
        // fetches what the server actually holds.
        if (ZErrorHelper.isSuccess(ret)) {
            removeCache(key);
        }

        return ret;
    }

    public int syn_remove(final String key) {
        final int ret = this._innerClient.syn_remove(key);

        if (ZErrorHelper.isSuccess(ret)) {
            removeCache(key);
        }

        return ret;
    }

    /**
     * Both keys of a swap change value, so both are evicted after success.
     */
    public int syn_swapKey(final String key1, final String key2, final boolean swapNull) {
        final int ret = this._innerClient.syn_swapKey(key1,key2,swapNull);

        if (ZErrorHelper.isSuccess(ret)) {
            removeCache(key1);
            removeCache(key2);
        }

        return ret;
    }

    public int syn_copyKey(final String key1, final String key2, final PutPolicy policy, final boolean remIfNull) {
        final int ret = this._innerClient.syn_copyKey(key1, key2, policy, remIfNull);

        // Besides plain success, a NOT_EXIST failure with remIfNull set also evicts key2, because
        // this path counts that outcome as one where key2 may have changed.
        if (ZErrorHelper.isSuccess(ret) || (remIfNull && ret == ZErrorHelper.mkFail(ECode.NOT_EXIST))) {
            removeCache(key2);
        }

        return ret;
    }

    /**
     * Batch synchronous put: the result has an overall error plus a per-key error map.
     */
    public TMapErrorResult syn_multiPut(final List<TData> listData, final PutPolicy pp) {
        final TMapErrorResult ret = this._innerClient.syn_mmultiPut(listData, pp);

        // Eviction is skipped when the call returned null or its overall error is a custom error;
        // otherwise keys are evicted one by one.
        if (ret != null && !ZErrorHelper.isCustomError(ret.error)) {
            for (TData data : listData) {
                // Keys listed in errorMap failed on the server and keep their cached value; for
                // keys a, b, c with errorMap {b}, only a and c are evicted.
                if (ret.errorMap != null && ret.errorMap.containsKey(data.first)) continue;
                removeCache(data.first);
            }
        }

        return ret;
    }

    public TMapErrorResult syn_multiRemove(final List<String> listKey) {
        final TMapErrorResult ret = this._innerClient.syn_mmultiRemove(listKey);

        // Same rule as syn_multiPut: evict each key that has no entry in the per-key error map.
        if (ret != null && !ZErrorHelper.isCustomError(ret.error)) {
            for (String key : listKey) {
                if (ret.errorMap != null && ret.errorMap.containsKey(key)) continue;
                removeCache(key);
            }
        }

        return ret;
    }

    public TMapErrorResult syn_multiSwapKey(final List<TPairKey> listPairKey, final boolean swapNull) {
        final TMapErrorResult ret = this._innerClient.syn_mmultiSwapKey(listPairKey, swapNull);

        if (ret != null && !ZErrorHelper.isCustomError(ret.error)) {
            for (TPairKey pairKey : listPairKey) {
                // The skip check looks only at pairKey.first; when it has no error entry, both
                // keys of the pair are evicted.
                if (ret.errorMap != null && ret.errorMap.containsKey(pairKey.first)) continue;
                removeCache(pairKey.first);
                removeCache(pairKey.second);
            }
        }

        return ret;
    }

    /**
     * Only the destination key, pairKey.second, is ever evicted after a batch copy.
     */
    public TMapErrorResult syn_multiCopyKey(final List<TPairKey> listPairKey, final PutPolicy policy, final boolean remIfNull) {
        final TMapErrorResult ret = this._innerClient.syn_mmultiCopyKey(listPairKey, policy, remIfNull);

        if (ret != null && !ZErrorHelper.isCustomError(ret.error)) {
            for (TPairKey pairKey : listPairKey) {
                // A pair is skipped only when its destination has an error entry that does not
                // count as a change; with remIfNull set, a NOT_EXIST failure on the destination
                // still leads to eviction, just as in syn_copyKey.
                if (ret.errorMap != null
                        && ret.errorMap.containsKey(pairKey.second)
                        && (!remIfNull
                        || ret.errorMap.get(pairKey.second).intValue() != ZErrorHelper.mkFail(ECode.NOT_EXIST)))
                    continue;

                removeCache(pairKey.second);
            }
        }

        return ret;
    }

    /**
     * Non-prefixed writes return a long status code and evict the key only when isSuccess holds
     * for that code.
     */
    public long put(final String key, final Long tvalue, final PutPolicy pp) {
        final long ret = this._innerClient.put(key,tvalue,pp);

        if (ZErrorHelper.isSuccess(ret)) {
            removeCache(key);
        }

        return ret;
    }

    public long remove(final String key) {
        final long ret = this._innerClient.remove(key);

        if (ZErrorHelper.isSuccess(ret)) {
            removeCache(key);
        }

        return ret;
    }

    public long swapKey(final String key1, final String key2, final boolean swapNull) {
        final long ret = this._innerClient.swapKey(key1, key2, swapNull);

        if (ZErrorHelper.isSuccess(ret)) {
            removeCache(key1);
            removeCache(key2);
        }

        return ret;
    }

    public long copyKey(final String key1, final String key2, final PutPolicy policy, final boolean remIfNull) {
        final long ret = this._innerClient.copyKey(key1, key2, policy, remIfNull);

        // Unlike syn_copyKey, only plain success evicts key2 here.
        if (ZErrorHelper.isSuccess(ret)) {
            removeCache(key2);
        }

        return ret;
    }

    /**
     * Batch put with a single status code: success evicts every key in listData, and any failure
     * leaves all cached values in place.
     */
    public long multiPut(final List<TData> listData, final PutPolicy pp) {
        final long ret = this._innerClient.mmultiPut(listData, pp);

        // No per-key error detail is available here, so eviction is all-or-nothing.
        if (ZErrorHelper.isSuccess(ret)) {
            for (TData data : listData) {
                removeCache(data.first);
            }
        }

        return ret;
    }

    public long multiRemove(final List<String> listKey) {
        final long ret = this._innerClient.mmultiRemove(listKey);

        if (ZErrorHelper.isSuccess(ret)) {
            for (String key : listKey) {
                removeCache(key);
            }
        }

        return ret;
    }

    public long multiSwapKey(final List<TPairKey> listPairKey, final boolean swapNull) {
        final long ret = this._innerClient.mmultiSwapKey(listPairKey, swapNull);

        // On success both keys of every pair are evicted, since a swap changes both.
        if (ZErrorHelper.isSuccess(ret)) {
            for (TPairKey pairKey : listPairKey) {
                removeCache(pairKey.first);
                removeCache(pairKey.second);
            }
        }

        return ret;
    }

    public long multiCopyKey(final List<TPairKey> listPairKey, final PutPolicy policy, final boolean remIfNull) {
        final long ret = this._innerClient.mmultiCopyKey(listPairKey, policy, remIfNull);

        if (ZErrorHelper.isSuccess(ret)) {
            for (TPairKey pairKey : listPairKey) {
                removeCache(pairKey.second);
            }
        }

        return ret;
    }

    /**
     * ow_ variants follow the same pattern with int status codes: call the server, then evict the
     * touched keys when the call reports success.
     */
    public int ow_put(final String key, final Long tvalue, final PutPolicy pp) {
        final int ret = this._innerClient.ow_put(key,tvalue,pp);

        if (ZErrorHelper.isSuccess(ret)) {
            removeCache(key);
        }

        return ret;
    }

    public int ow_remove(final String key) {
        final int ret = this._innerClient.ow_remove(key);

        if (ZErrorHelper.isSuccess(ret)) {
            removeCache(key);
        }

        return ret;
    }

    public int ow_swapKey(final String key1, final String key2, final boolean swapNull) {
        final int ret = this._innerClient.ow_swapKey(key1, key2, swapNull);

        if (ZErrorHelper.isSuccess(ret)) {
            removeCache(key1);
            removeCache(key2);
        }

        return ret;
    }

    public int ow_copyKey(final String key1, final String key2, final PutPolicy policy, final boolean remIfNull) {
        final int ret = this._innerClient.ow_copyKey(key1, key2, policy, remIfNull);

        if (ZErrorHelper.isSuccess(ret)) {
            removeCache(key2);
        }

        return ret;
    }

    public int ow_multiPut(final List<TData> listData, final PutPolicy pp) {
        final int ret = this._innerClient.ow_mmultiPut(listData, pp);

        // All-or-nothing eviction, as in multiPut.
        if (ZErrorHelper.isSuccess(ret)) {
            for (TData data : listData) {
                removeCache(data.first);
            }
        }

        return ret;
    }

    public int ow_multiRemove(final List<String> listKey) {
        final int ret = this._innerClient.ow_mmultiRemove(listKey);

        if (ZErrorHelper.isSuccess(ret)) {
            for (String key : listKey) {
                removeCache(key);
            }
        }

        return ret;
    }

    public int ow_multiSwapKey(final List<TPairKey> listPairKey, final boolean swapNull) {
        final int ret = this._innerClient.ow_mmultiSwapKey(listPairKey, swapNull);

        if (ZErrorHelper.isSuccess(ret)) {
            for (TPairKey pairKey : listPairKey) {
                removeCache(pairKey.first);
                removeCache(pairKey.second);
            }
        }

        return ret;
    }

    public int ow_multiCopyKey(final List<TPairKey> listPairKey, final PutPolicy policy, final boolean remIfNull) {
        final int ret = this._innerClient.ow_mmultiCopyKey(listPairKey, policy, remIfNull);

        // Only destination keys are evicted after a successful batch copy.
        if (ZErrorHelper.isSuccess(ret)) {
            for (TPairKey pairKey : listPairKey) {
                removeCache(pairKey.second);
            }
        }

        return ret;
    }
};
