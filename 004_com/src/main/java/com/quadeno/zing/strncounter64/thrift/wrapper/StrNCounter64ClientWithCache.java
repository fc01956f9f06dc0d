/*
 * Puts a local ZiCache in front of a StrNCounter64Client, where each string key maps to a list of
 * 64-bit counters stored in a TListI64Holder. Reads that load go through the cache, whose single
 * and multi load callbacks call the client's get and mmultiGet and turn the results into holders.
 * Mutating calls go straight to the client, and when the returned code says success the affected
 * keys are removed from the local cache, so a later loading read fetches them again. The
 * constructor must create the client before the cache, because the load callbacks capture that
 * client. Every public method converts between List<Long> and TListI64Holder at the boundary,
 * passing null through as null.
 */
package com.quadeno.zing.strncounter64.thrift.wrapper;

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
import com.quadeno.zing.strncounter64.thrift.TCountsParam;
import com.quadeno.zing.strncounter64.thrift.TData;
import com.quadeno.zing.strncounter64.thrift.TMapDataResult;
import com.quadeno.zing.strncounter64.thrift.TMapErrorResult;
import com.quadeno.zing.strncounter64.thrift.TPairIndexValue;
import com.quadeno.zing.strncounter64.thrift.TPairKey;
import com.quadeno.zing.strncounter64.thrift.TValueResult;
import com.quadeno.zing.zcommon.thrift.ECode;
import com.quadeno.zing.zcommon.thrift.PutPolicy;
import com.quadeno.zing.zcommon_dtlist.thrift.TListI64Holder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Holds one client and one cache, both built in the constructor; the proxy methods below
 * dereference _innerCache directly, so they rely on initCache having run.
 */
public class StrNCounter64ClientWithCache {
    private static final Logger _Logger = ZLogger.getLogger(StrNCounter64ClientWithCache.class);
    protected final String _name;

    /**
     * Values are kept as TListI64Holder rather than List<Long>, so each public method converts
     * with valueToHolder or holderToValue on the way in and out.
     */
    protected ZiCache<String, TListI64Holder> _innerCache;
    protected StrNCounter64Client _innerClient;

    /**
     * Gives the cache a factory for empty TListI64Holder values; an instance is handed to
     * ZUtil.doInitZiCache through _valueStructor.
     */
    public static class TValueStructor implements IZStructor<TListI64Holder> {
        @Override
        public TListI64Holder ctor() {
            return new TListI64Holder();
        }
    }

    /**
     * Both structors are passed to ZUtil.doInitZiCache in initCache, together with the two load
     * callbacks.
     */
    protected final IZStructor<String> _keyStructor = new IZStructor.StringStructor();
    protected final IZStructor<TListI64Holder> _valueStructor = new TValueStructor();

    /**
     * A null list returns null instead of an empty holder, so a missing value stays
     * distinguishable from an empty counter list.
     */
    public static TListI64Holder valueToHolder(List<Long> value) {
        if (value == null)
            return null;
        TListI64Holder ret = new TListI64Holder();
        ret.setValue(value);
        return ret;
    }

    /**
     * Returns null for a null map; otherwise keeps every key, mapping null values to null holders
     * instead of dropping them, e.g. {"a":[1,2],"b":null} becomes {"a":holder([1,2]),"b":null}.
     */
    public static Map<String, TListI64Holder> valueToHolder(Map<String, List<Long>> values) {
        if (values == null)
            return null;
        // Presized to the input size because the output has exactly one entry per input key.
        Map<String, TListI64Holder> ret = new HashMap<>(values.size());
        final Set<String> keySet = values.keySet();
        for (final String key : keySet) {
            final List<Long> value = values.get(key);
            if (value == null) {
                ret.put(key, null);
                continue;
            }
            TListI64Holder holder = new TListI64Holder();
            holder.setValue(value);
            ret.put(key, holder);
        }
        return ret;
    }

    /**
     * Returns the holder's value field itself; a null holder gives null.
     */
    public static List<Long> holderToValue(TListI64Holder holder) {
        if (holder == null)
            return null;
        return holder.value;
    }

    /**
     * Mirror of the map form of valueToHolder: null map gives null, and a key with a null holder
     * keeps a null list, so the key set is preserved.
     */
    public static Map<String, List<Long>> holderToValue(Map<String, TListI64Holder> holders) {
        if (holders == null)
            return null;
        Map<String, List<Long>> ret = new HashMap<>(holders.size());
        final Set<String> keySet = holders.keySet();
        for (final String key : keySet) {
            final TListI64Holder holder = holders.get(key);
            if (holder == null) {
                ret.put(key, null);
                continue;
            }
            ret.put(key, holder.value);
        }
        return ret;
    }

    /**
     * Single-key loader registered with the cache in initCache; it fetches one key from the
     * service through the wrapped client.
     */
    public static class TValueLoadCb implements ZCacheBase.ILoadCallback<String, TListI64Holder> {
        private final StrNCounter64Client _client;

        public TValueLoadCb(final StrNCounter64Client client) {
            _client = client;
            // The assert only fires when assertions are enabled; otherwise a null client shows up
            // later as a NullPointerException in perform.
            assert (_client != null);
        }

        @Override
        public ValueResult<TListI64Holder> perform(ZCacheBase.LoadWorker<String, TListI64Holder> sender, String key) {
            TValueResult vr = _client.get(key);
            // When the service result carries no value, the cache gets a null value plus the
            // service error code, so it can tell the failure apart from a loaded value.
            return ValueResult.ctor(vr.isSetValue() ? valueToHolder(vr.value) : null, vr.error);
        }
    }

    /**
     * Batch loader registered with the cache; one mmultiGet call covers all requested keys.
     */
    public static class TValueMultiLoadCb implements ZCacheBase.IMultiLoadCallback<String, TListI64Holder> {
        private final StrNCounter64Client _client;

        public TValueMultiLoadCb(final StrNCounter64Client client) {
            _client = client;
            assert (_client != null);
        }

        @Override
        public MapDataResult<String, TListI64Holder> perform(ZCacheBase.LoadWorker<String, TListI64Holder> sender, Map<String, Integer> _errorMap,
                List<String> keys) {
            TMapDataResult mdr = _client.mmultiGet(keys);
            // Per-key service errors are copied into the caller's map only when both maps exist
            // and the service reported at least one; otherwise _errorMap is left as it was.
            if (null != _errorMap && null != mdr.errorMap && !mdr.errorMap.isEmpty())
                _errorMap.putAll(mdr.errorMap);
            // An unset dataMap becomes a null map; the overall service error is passed on with it.
            return MapDataResult.ctor(mdr.isSetDataMap() ? valueToHolder(mdr.dataMap) : null, mdr.error);
        }
    }

    /**
     * The order matters: initClient must run first, because initCache asserts the client is
     * non-null and wires _innerClient into both load callbacks.
     */
    public StrNCounter64ClientWithCache(final String name) {
        _name = name;
        initClient();
        initCache();
    }

    public String getName() {
        return _name;
    }

    public StrNCounter64Client getInnerClient() {
        return _innerClient;
    }

    private void initClient() {
        _innerClient = new StrNCounter64Client(_name);
    }

    private void initCache() {
        assert (_innerClient != null);
        // Stops the load threads of any earlier cache before a new one replaces it; on the first
        // call _innerCache is null and this does nothing.
        uninitCache();
        // Builds the cache from this class, the instance name, the two structors, a fixed label,
        // the single and batch loaders and the class logger.
        _innerCache = ZUtil.doInitZiCache(StrNCounter64ClientWithCache.class, _name, _keyStructor, _valueStructor, "strncounter64",
                new TValueLoadCb(_innerClient), new TValueMultiLoadCb(_innerClient), _Logger);
    }

    /**
     * Stops the cache's load threads before dropping the reference; calling it again is a no-op
     * because the field is then null.
     */
    private void uninitCache() {
        if (_innerCache != null) {
            _innerCache.stopThreadsLoad();
            _innerCache = null;
        }
    }

    ////////// -- Cache proxy methods

    public void setMaxNfSize(long maxNfSize) {
        // This block forwards settings and statistics straight to _innerCache with no conversion
        // or checks.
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

    public void setExpTime(int _expSeconds) {
        _innerCache.setExpTime(_expSeconds);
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
        // Always forwards true as the second argument; callers cannot choose it through this
        // wrapper.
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

    public void setPurgeCount(int purge) {
        _innerCache.setPurgeCount(purge);
    }

    public int getPurgeCount() {
        return _innerCache.getPurgeCount();
    }

    public long size() {
        return _innerCache.size();
    }

    public int getItemTimeExp(final String _key) {
        return _innerCache.getItemTimeExp(_key);
    }

    public boolean extItemTimeExp(final String _key, final int _expSeconds) {
        return _innerCache.extItemTimeExp(_key, _expSeconds);
    }

    /**
     * Local-only read: it passes _key to the cache's get rather than a loading method, and a null
     * holder from the cache comes back as null.
     */
    public List<Long> getCache(final String _key) {
        return holderToValue(_innerCache.get(_key));
    }

    public boolean existCache(final String _key) {
        // Forwards a fixed true flag along with the key.
        return _innerCache.exist(_key, true);
    }

    /**
     * A key whose cached holder is null comes back with a null list, because holderToValue keeps
     * the key set.
     */
    public Map<String, List<Long>> multiGetCache(final List<String> _keys) {
        return holderToValue(_innerCache.multiGet(_keys));
    }

    /**
     * _outFailKeys is an output list that the cache fills; it is passed through untouched.
     */
    public Map<String, List<Long>> multiGetCache(final List<String> _outFailKeys, final List<String> _keys) {
        return holderToValue(_innerCache.multiGet(_outFailKeys, _keys));
    }

    public List<String> multiExistCache(final List<String> _keys) {
        return _innerCache.multiExist(_keys);
    }

    public List<String> multiExistCache(final List<String> _outFailKeys, final List<String> _keys) {
        return _innerCache.multiExist(_outFailKeys, _keys);
    }

    /**
     * Loading read: the cache was built with TValueLoadCb, so loading goes to the service through
     * the client's get; the result is unwrapped to a plain list.
     */
    public List<Long> getaLoad(final String _key) {
        return holderToValue(_innerCache.getaLoad(_key));
    }

    public List<Long> getaLoad(final String _key, final boolean _reload) {
        // Same as the single-key form, with _reload forwarded to the cache as given.
        return holderToValue(_innerCache.getaLoad(_key, _reload));
    }

    public ValueResult<List<Long>> getaLoadWithEC(final String _key) {
        // Keeps the error code from the cache or loader while swapping the holder for its list.
        ValueResult<TListI64Holder> vr = _innerCache.getaLoadWithEC(_key);
        // A null result from the cache is returned as null rather than wrapped in an empty result.
        if (vr == null)
            return null;
        return ValueResult.<List<Long>>ctor(holderToValue(vr.value), vr.error);
    }

    public ValueResult<List<Long>> getaLoadWithEC(final String _key, final boolean _reload) {
        // Same conversion as the single-argument form, with _reload forwarded as given.
        ValueResult<TListI64Holder> vr = _innerCache.getaLoadWithEC(_key, _reload);
        if (vr == null)
            return null;
        return ValueResult.<List<Long>>ctor(holderToValue(vr.value), vr.error);
    }

    public Map<String, List<Long>> multiGetaLoad(final List<String> _keys) {
        // The cache's batch loader is TValueMultiLoadCb, which does a single mmultiGet for the
        // keys it is given.
        return holderToValue(_innerCache.multiGetaLoad(_keys));
    }

    public Map<String, List<Long>> multiGetaLoad(final List<String> _outFailKeys, final List<String> _keys) {
        return holderToValue(_innerCache.multiGetaLoad(_outFailKeys, _keys));
    }

    public Map<String, List<Long>> multiGetaLoad(final List<String> _outFailKeys, final List<String> _keys, final boolean _reload) {
        return holderToValue(_innerCache.multiGetaLoad(_outFailKeys, _keys, _reload));
    }

    /**
     * _errorMap is handed to the cache; the batch loader copies per-key service error codes into
     * the error map the cache gives it.
     */
    public MapDataResult<String, List<Long>> multiGetaLoadWithEC(final Map<String, Integer> _errorMap, final List<String> _keys) {
        MapDataResult<String, TListI64Holder> mdr = _innerCache.multiGetaLoadWithEC(_errorMap, _keys);
        // A null result passes through as null; otherwise the map is converted and the overall
        // error kept.
        if (mdr == null)
            return null;
        return MapDataResult.ctor(holderToValue(mdr.dataMap), mdr.error);
    }

    public MapDataResult<String, List<Long>> multiGetaLoadWithEC(final Map<String, Integer> _errorMap, final List<String> _keys, final boolean _reload) {
        MapDataResult<String, TListI64Holder> mdr = _innerCache.multiGetaLoadWithEC(_errorMap, _keys, _reload);
        if (mdr == null)
            return null;
        return MapDataResult.ctor(holderToValue(mdr.dataMap), mdr.error);
    }

    public List<Long> getaLoadBg(final String _key) {
        // Background variant: the holder returned by the cache is unwrapped the same way as in
        // getaLoad.
        return holderToValue(_innerCache.getaLoadBg(_key));
    }

    public Map<String, List<Long>> multiGetaLoadBg(final List<String> _keys) {
        return holderToValue(_innerCache.multiGetaLoadBg(_keys));
    }

    public Map<String, List<Long>> multiGetaLoadBg(final List<String> _outFailKeys, final List<String> _keys) {
        return holderToValue(_innerCache.multiGetaLoadBg(_outFailKeys, _keys));
    }

    public boolean loadBg(final String _key) {
        // Returns the cache's boolean result unchanged.
        return _innerCache.loadBg(_key);
    }

    public boolean multiLoadBg(final List<String> _keys) {
        return _innerCache.multiLoadBg(_keys);
    }

    public boolean putCache(final String _key, final List<Long> _value, final PutPolicy _policy) {
        // Writes only to the local cache, not to the service; the Thrift PutPolicy is converted to
        // the common PutPolicy type first.
        return _innerCache.put(_key, valueToHolder(_value), com.quadeno.zing.common.PutPolicy.fromTPutPolicy(_policy));
    }

    public boolean putCache(final String _key, final List<Long> _value, final int _expSeconds, final PutPolicy _policy) {
        // Passes true together with a per-entry expiry in seconds, so this entry does not use the
        // default set through setExpTime.
        return _innerCache.put(_key, valueToHolder(_value), true, _expSeconds, com.quadeno.zing.common.PutPolicy.fromTPutPolicy(_policy));
    }

    public List<Long> popCache(final String _key) {
        // Returns the removed value as a list; a null holder gives null.
        return holderToValue(_innerCache.pop(_key));
    }

    public boolean removeCache(final String _key) {
        return _innerCache.remove(_key);
    }

    public boolean multiPutCache(final Map<String, List<Long>> _dtMap, final PutPolicy _policy) {
        // Null values in _dtMap are passed to the cache as null holders, since valueToHolder keeps
        // every key.
        return _innerCache.multiPut(valueToHolder(_dtMap), com.quadeno.zing.common.PutPolicy.fromTPutPolicy(_policy));
    }

    public boolean multiPutCache(final List<String> _outFailKeys, final Map<String, List<Long>> _dtMap, final PutPolicy _policy) {
        return _innerCache.multiPut(_outFailKeys, valueToHolder(_dtMap), com.quadeno.zing.common.PutPolicy.fromTPutPolicy(_policy));
    }

    public boolean multiRemoveCache(final List<String> _keys) {
        // Local invalidation only; the service data is not touched.
        return _innerCache.multiRemove(_keys);
    }

    public boolean multiRemoveCache(final List<String> _outFailKeys, final List<String> _keys) {
        return _innerCache.multiRemove(_outFailKeys, _keys);
    }

    public Map<String, List<Long>> multiPopCache(final List<String> _keys) {
        return holderToValue(_innerCache.multiPop(_keys));
    }

    public Map<String, List<Long>> multiPopCache(final List<String> _outFailKeys, final List<String> _keys) {
        return holderToValue(_innerCache.multiPop(_outFailKeys, _keys));
    }

    public boolean dumpCache() {
        // This group forwards dump, archive and restore controls to the cache; ZRef and ZPair
        // arguments are output holders filled by the cache.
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

    public boolean archiveCache(ZRef<String> _archiveDirRet) {
        return _innerCache.archive(_archiveDirRet);
    }

    public boolean unarchiveCache() {
        return _innerCache.unarchive();
    }

    public boolean unarchiveCache(ZRef<String> _cacheDirRet) {
        return _innerCache.unarchive(_cacheDirRet);
    }

    public boolean restoreCache() {
        return _innerCache.restore();
    }

    public boolean isRestoringCache() {
        return _innerCache.isRestoring();
    }

    public boolean isRestoringCache(ZPair<ZCacheBase.RestoredType, String> _info) {
        return _innerCache.isRestoring(_info);
    }

    /**
     * Bypasses the cache and asks the service directly, so the answer does not depend on what is
     * cached locally.
     */
    public int exist(String key) {
        return _innerClient.exist(key);
    }

    public TMapErrorResult multiExist(List<String> listKey) {
        // Also goes straight to the service; returns the service's per-key error result unchanged.
        return _innerClient.mmultiExist(listKey);
    }

    public int syn_put(String key, List<java.lang.Long> tvalue, PutPolicy pp) {
        // The service write happens first and the local entry is removed afterwards, so a load
        // that ran during the write and cached the old value is cleared too; on failure the cached
        // entry is kept.
        int ret = _innerClient.syn_put(key, tvalue, pp);
        if (ZErrorHelper.isSuccess(ret))
            removeCache(key);
        return ret;
    }

    public int syn_remove(String key) {
        int ret = _innerClient.syn_remove(key);
        if (ZErrorHelper.isSuccess(ret))
            removeCache(key);
        return ret;
    }

    /**
     * A swap changes both keys, so both are removed from the cache when the service reports
     * success.
     */
    public int syn_swapKey(String key1, String key2, boolean swapNull) {
        int ret = _innerClient.syn_swapKey(key1, key2, swapNull);
        if (ZErrorHelper.isSuccess(ret)) {
            removeCache(key1);
            removeCache(key2);
        }
        return ret;
    }

    public int syn_copyKey(String key1, String key2, PutPolicy policy, boolean remIfNull) {
        int ret = _innerClient.syn_copyKey(key1, key2, policy, remIfNull);
        // Only the destination changes. With remIfNull, a NOT_EXIST failure code also removes key2
        // from the cache, so a stale destination value is not served, e.g. copy "a"->"b" with "a"
        // missing.
        if (ZErrorHelper.isSuccess(ret) || (remIfNull && ret == ZErrorHelper.mkFail(ECode.NOT_EXIST)))
            removeCache(key2);
        return ret;
    }

    public TMapErrorResult syn_multiPut(List<TData> listData, PutPolicy pp) {
        // Nothing is removed when the result is null or its error is a custom error; otherwise
        // each key missing from errorMap is removed, e.g. put a,b,c with errorMap {b} removes a
        // and c and keeps b cached.
        TMapErrorResult ret = _innerClient.syn_mmultiPut(listData, pp);
        // The loop has no braces; the whole for statement is the body of this if.
        if (ret != null && !ZErrorHelper.isCustomError(ret.error))
            for (final TData data : listData) {
                if (ret.errorMap != null && ret.errorMap.containsKey(data.first))
                    continue;
                removeCache(data.first);
            }
        return ret;
    }

    public TMapErrorResult syn_multiRemove(List<String> listKey) {
        // Same partial-success rule as syn_multiPut: each key not named in errorMap is removed
        // from the cache.
        TMapErrorResult ret = _innerClient.syn_mmultiRemove(listKey);
        if (ret != null && !ZErrorHelper.isCustomError(ret.error))
            for (final String key : listKey) {
                if (ret.errorMap != null && ret.errorMap.containsKey(key))
                    continue;
                removeCache(key);
            }
        return ret;
    }

    public TMapErrorResult syn_multiSwapKey(List<TPairKey> listPairKey, boolean swapNull) {
        TMapErrorResult ret = _innerClient.syn_mmultiSwapKey(listPairKey, swapNull);
        if (ret != null && !ZErrorHelper.isCustomError(ret.error))
            for (final TPairKey pairKey : listPairKey) {
                // Failures are looked up by the pair's first key only; when that key is not
                // listed, both keys are removed.
                if (ret.errorMap != null && ret.errorMap.containsKey(pairKey.first))
                    continue;
                removeCache(pairKey.first);
                removeCache(pairKey.second);
            }
        return ret;
    }

    public TMapErrorResult syn_multiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull) {
        TMapErrorResult ret = _innerClient.syn_mmultiCopyKey(listPairKey, policy, remIfNull);
        if (ret != null && !ZErrorHelper.isCustomError(ret.error))
            for (final TPairKey pairKey : listPairKey) {
                // Failures are looked up by the destination key. A listed destination is skipped
                // unless remIfNull is set and its code equals mkFail(NOT_EXIST), in which case it
                // is still removed.
                if (ret.errorMap != null && ret.errorMap.containsKey(pairKey.second)) {
                    if (!remIfNull || ret.errorMap.get(pairKey.second) != ZErrorHelper.mkFail(ECode.NOT_EXIST))
                        continue;
                }
                removeCache(pairKey.second);
            }
        return ret;
    }

    public long put(String key, List<java.lang.Long> tvalue, PutPolicy pp) {
        // Same as syn_put but with a long result code; success is judged on that code.
        long ret = _innerClient.put(key, tvalue, pp);
        if (ZErrorHelper.isSuccess(ret))
            removeCache(key);
        return ret;
    }

    public long remove(String key) {
        long ret = _innerClient.remove(key);
        if (ZErrorHelper.isSuccess(ret))
            removeCache(key);
        return ret;
    }

    public long swapKey(String key1, String key2, boolean swapNull) {
        long ret = _innerClient.swapKey(key1, key2, swapNull);
        if (ZErrorHelper.isSuccess(ret)) {
            removeCache(key1);
            removeCache(key2);
        }
        return ret;
    }

    public long copyKey(String key1, String key2, PutPolicy policy, boolean remIfNull) {
        // Only success removes key2; unlike syn_copyKey, a NOT_EXIST result here does not remove
        // it even when remIfNull is set.
        long ret = _innerClient.copyKey(key1, key2, policy, remIfNull);
        if (ZErrorHelper.isSuccess(ret))
            removeCache(key2);
        return ret;
    }

    public long multiPut(List<TData> listData, PutPolicy pp) {
        long ret = _innerClient.mmultiPut(listData, pp);
        // All-or-nothing: the keys are removed only when the whole batch reports success; on any
        // failure code every cached entry in the batch is kept.
        if (ZErrorHelper.isSuccess(ret))
            for (final TData data : listData)
                removeCache(data.first);
        return ret;
    }

    public long multiRemove(List<String> listKey) {
        long ret = _innerClient.mmultiRemove(listKey);
        if (ZErrorHelper.isSuccess(ret))
            for (final String key : listKey)
                removeCache(key);
        return ret;
    }

    public long multiSwapKey(List<TPairKey> listPairKey, boolean swapNull) {
        // On success both keys of every pair are removed, since each swap changes both sides.
        long ret = _innerClient.mmultiSwapKey(listPairKey, swapNull);
        if (ZErrorHelper.isSuccess(ret))
            for (final TPairKey pairKey : listPairKey) {
                removeCache(pairKey.first);
                removeCache(pairKey.second);
            }
        return ret;
    }

    public long multiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull) {
        long ret = _innerClient.mmultiCopyKey(listPairKey, policy, remIfNull);
        // Only the destination (second) key of each pair is removed on success.
        if (ZErrorHelper.isSuccess(ret))
            for (final TPairKey pairKey : listPairKey)
                removeCache(pairKey.second);
        return ret;
    }

    public int ow_put(String key, List<java.lang.Long> tvalue, PutPolicy pp) {
        // Same pattern as syn_put, using the ow_ call and its int result code.
        int ret = _innerClient.ow_put(key, tvalue, pp);
        if (ZErrorHelper.isSuccess(ret))
            removeCache(key);
        return ret;
    }

    public int ow_remove(String key) {
        int ret = _innerClient.ow_remove(key);
        if (ZErrorHelper.isSuccess(ret))
            removeCache(key);
        return ret;
    }

    public int ow_swapKey(String key1, String key2, boolean swapNull) {
        int ret = _innerClient.ow_swapKey(key1, key2, swapNull);
        if (ZErrorHelper.isSuccess(ret)) {
            removeCache(key1);
            removeCache(key2);
        }
        return ret;
    }

    public int ow_copyKey(String key1, String key2, PutPolicy policy, boolean remIfNull) {
        int ret = _innerClient.ow_copyKey(key1, key2, policy, remIfNull);
        if (ZErrorHelper.isSuccess(ret))
            removeCache(key2);
        return ret;
    }

    public int ow_multiPut(List<TData> listData, PutPolicy pp) {
        // Like multiPut, the whole batch is removed only when the single result code is success.
        int ret = _innerClient.ow_mmultiPut(listData, pp);
        if (ZErrorHelper.isSuccess(ret))
            for (final TData data : listData)
                removeCache(data.first);
        return ret;
    }

    public int ow_multiRemove(List<String> listKey) {
        int ret = _innerClient.ow_mmultiRemove(listKey);
        if (ZErrorHelper.isSuccess(ret))
            for (final String key : listKey)
                removeCache(key);
        return ret;
    }

    public int ow_multiSwapKey(List<TPairKey> listPairKey, boolean swapNull) {
        int ret = _innerClient.ow_mmultiSwapKey(listPairKey, swapNull);
        if (ZErrorHelper.isSuccess(ret))
            for (final TPairKey pairKey : listPairKey) {
                removeCache(pairKey.first);
                removeCache(pairKey.second);
            }
        return ret;
    }

    public int ow_multiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull) {
        int ret = _innerClient.ow_mmultiCopyKey(listPairKey, policy, remIfNull);
        if (ZErrorHelper.isSuccess(ret))
            for (final TPairKey pairKey : listPairKey)
                removeCache(pairKey.second);
        return ret;
    }

    public int ow_increase(String key, long value, int counterIndex, boolean autoCreateKey) {
        // A counter change alters the stored list for key, so the cached list is removed on
        // success and reloaded on the next loading read.
        int ret = _innerClient.ow_increase(key, value, counterIndex, autoCreateKey);
        if (ZErrorHelper.isSuccess(ret))
            removeCache(key);
        return ret;
    }

    public int ow_decrease(String key, long value, int counterIndex) {
        int ret = _innerClient.ow_decrease(key, value, counterIndex);
        if (ZErrorHelper.isSuccess(ret))
            removeCache(key);
        return ret;
    }

    public int ow_counts(String key, List<TPairIndexValue> indexValues, boolean autoCreateKey) {
        int ret = _innerClient.ow_counts(key, indexValues, autoCreateKey);
        if (ZErrorHelper.isSuccess(ret))
            removeCache(key);
        return ret;
    }

    public int ow_multiCounts(List<TCountsParam> listParams, boolean autoCreateKey) {
        // Each parameter's key is removed on success; keys named twice are simply removed twice.
        int ret = _innerClient.ow_multiCounts(listParams, autoCreateKey);
        if (ZErrorHelper.isSuccess(ret))
            for (final TCountsParam param : listParams)
                removeCache(param.key);
        return ret;
    }

    public long increase(String key, long value, int counterIndex, boolean autoCreateKey) {
        // Long-returning form of ow_increase with the same removal rule.
        long ret = _innerClient.increase(key, value, counterIndex, autoCreateKey);
        if (ZErrorHelper.isSuccess(ret))
            removeCache(key);
        return ret;
    }

    public long decrease(String key, long value, int counterIndex) {
        long ret = _innerClient.decrease(key, value, counterIndex);
        if (ZErrorHelper.isSuccess(ret))
            removeCache(key);
        return ret;
    }

    public long counts(String key, List<TPairIndexValue> indexValues, boolean autoCreateKey) {
        long ret = _innerClient.counts(key, indexValues, autoCreateKey);
        if (ZErrorHelper.isSuccess(ret))
            removeCache(key);
        return ret;
    }

    public long multiCounts(List<TCountsParam> listParams, boolean autoCreateKey) {
        // All keys in listParams are removed only when the single result code is success.
        long ret = _innerClient.multiCounts(listParams, autoCreateKey);
        if (ZErrorHelper.isSuccess(ret))
            for (final TCountsParam param : listParams)
                removeCache(param.key);
        return ret;
    }

    public TValueResult syn_increase(String key, long value, int counterIndex, boolean autoCreateKey) {
        // Success is judged from ret.error, and ret is used without a null check, so the client is
        // expected to return a result object.
        TValueResult ret = _innerClient.syn_increase(key, value, counterIndex, autoCreateKey);
        if (ZErrorHelper.isSuccess(ret.error))
            removeCache(key);
        return ret;
    }

    public TValueResult syn_decrease(String key, long value, int counterIndex) {
        TValueResult ret = _innerClient.syn_decrease(key, value, counterIndex);
        if (ZErrorHelper.isSuccess(ret.error))
            removeCache(key);
        return ret;
    }

    public TValueResult syn_counts(String key, List<TPairIndexValue> indexValues, boolean autoCreateKey) {
        TValueResult ret = _innerClient.syn_counts(key, indexValues, autoCreateKey);
        if (ZErrorHelper.isSuccess(ret.error))
            removeCache(key);
        return ret;
    }

    public TMapDataResult syn_multiCounts(List<TCountsParam> listParams, boolean autoCreateKey) {
        TMapDataResult ret = _innerClient.syn_multiCounts(listParams, autoCreateKey);
        // Removes every key in listParams on overall success; per-key entries in the result are
        // not looked at.
        if (ZErrorHelper.isSuccess(ret.error))
            for (final TCountsParam param : listParams)
                removeCache(param.key);
        return ret;
    }

    public TMapDataResult syn_increaseByDate(String key, boolean incMonth, boolean incWeek, boolean incDay, boolean incHour, long value,
            int counterIndex, boolean autoCreateKey) {
        TMapDataResult ret = _innerClient.syn_increaseByDate(key, incMonth, incWeek, incDay, incHour, value, counterIndex, autoCreateKey);
        // The keys removed come from the returned dataMap, not from the key argument, so the
        // argument key is removed only if the service lists it in dataMap.
        if (ZErrorHelper.isSuccess(ret.error))
            for (final String successfulKey : ret.dataMap.keySet())
                removeCache(successfulKey);
        return ret;
    }

    public TMapDataResult syn_decreaseByDate(String key, boolean decMonth, boolean decWeek, boolean decDay, boolean decHour, long value,
            int counterIndex) {
        TMapDataResult ret = _innerClient.syn_decreaseByDate(key, decMonth, decWeek, decDay, decHour, value, counterIndex);
        // Same rule as syn_increaseByDate: only keys present in the returned dataMap are removed.
        if (ZErrorHelper.isSuccess(ret.error))
            for (final String successfulKey : ret.dataMap.keySet())
                removeCache(successfulKey);
        return ret;
    }

    public TMapDataResult syn_countsByDate(String key, boolean cntMonth, boolean cntWeek, boolean cntDay, boolean cntHour,
            List<TPairIndexValue> indexValues, boolean autoCreateKey) {
        TMapDataResult ret = _innerClient.syn_countsByDate(key, cntMonth, cntWeek, cntDay, cntHour, indexValues, autoCreateKey);
        // Removal follows the returned dataMap keys; with an empty dataMap nothing is removed even
        // on success.
        if (ZErrorHelper.isSuccess(ret.error))
            for (final String successfulKey : ret.dataMap.keySet())
                removeCache(successfulKey);
        return ret;
    }

    public TMapDataResult syn_multiCountsByDate(List<StrNCounter64Client.TupleKeyTimeIndexValues> listParams, boolean autoCreateKey) {
        // Keys to remove come only from the result's dataMap; the keys inside listParams are not
        // used for removal here.
        TMapDataResult ret = _innerClient.syn_multiCountsByDate(listParams, autoCreateKey);
        if (ZErrorHelper.isSuccess(ret.error))
            for (final String successfulKey : ret.dataMap.keySet())
                removeCache(successfulKey);
        return ret;
    }
}
