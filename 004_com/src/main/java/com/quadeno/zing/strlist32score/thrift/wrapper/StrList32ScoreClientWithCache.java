/*
 * Puts a local ZiCache of TValue objects, keyed by String, in front of a remote
 * StrList32ScoreClient, and exposes cache-level and server-level operations side by side. The
 * constructor creates the inner client first and then the cache, because the cache's single-key
 * and multi-key load callbacks capture that client and fetch through its get and mmultiGet. A
 * large block of methods forwards tuning, statistics, dump, archive and restore calls straight to
 * _innerCache. Each server-side write calls the inner client first and evicts keys only once the
 * returned code or error map shows success. Values therefore reach the cache only through the load
 * callbacks or the explicit putCache methods.
 */
package com.quadeno.zing.strlist32score.thrift.wrapper;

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
import com.quadeno.zing.strlist32score.thrift.FindMed;
import com.quadeno.zing.strlist32score.thrift.PutEntryOption;
import com.quadeno.zing.strlist32score.thrift.SortDir;
import com.quadeno.zing.strlist32score.thrift.TData;
import com.quadeno.zing.strlist32score.thrift.TEntryResult;
import com.quadeno.zing.strlist32score.thrift.TKeyEntry;
import com.quadeno.zing.strlist32score.thrift.TMapDataResult;
import com.quadeno.zing.strlist32score.thrift.TMapErrorResult;
import com.quadeno.zing.strlist32score.thrift.TPairKey;
import com.quadeno.zing.strlist32score.thrift.TValue;
import com.quadeno.zing.strlist32score.thrift.TValueEntry;
import com.quadeno.zing.strlist32score.thrift.TValueResult;
import com.quadeno.zing.zcommon.thrift.ECode;
import com.quadeno.zing.zcommon.thrift.PutPolicy;

import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * @desc: StrList32ScoreClient with LOCAL cache. Inner cache stores data
 *        fetched from the inner StrList32ScoreClient. Every MODIFY function
 *        (putX, removeX, swapKeyX, copyKeyX, entry and sort functions) removes
 *        the affected keys from the inner cache when the remote call succeeds,
 *        so the cache is only filled by loading from the inner client.
 */
public class StrList32ScoreClientWithCache
{
    /**
     * Logger handed to ZUtil.doInitZiCache when the cache is built; nothing else in this class
     * writes to it.
     */
    private final static Logger _Logger = ZLogger.getLogger(StrList32ScoreClientWithCache.class);
    /**
     * Name shared by the inner client and the cache, both created from it during construction.
     */
    protected final String _name;
    /**
     * Not final, because initCache replaces it and uninitCache nulls it; every delegating method
     * dereferences it directly, so they may only run after the constructor's initCache has
     * completed.
     */
    protected ZiCache<String, TValue> _innerCache;
    /**
     * Set once by initClient and passed to both load callbacks, so cache loads and the
     * write-through methods below talk to the server through the same client object.
     */
    protected StrList32ScoreClient _innerClient;
    /**
     * Key and value structors handed to the cache at initialisation; the value structor is the
     * TValueStructor defined below.
     */
    protected final IZStructor<String> _keyStructor = new IZStructor.StringStructor();
    protected final IZStructor<TValue> _valueStructor = new TValueStructor();

    ///////////////////////////////////////////////////////////////////////////

    public static class TValueStructor implements IZStructor<TValue>
    {
        /**
         * Produces a fresh, empty TValue on every call; it reaches the cache through
         * _valueStructor.
         */
        public TValue ctor()
        {
            return new TValue();
        }
    }

    //////////////////////////////////////

    public static class TValueLoadCb implements ZCacheBase.ILoadCallback<String, TValue>
    {
        /**
         * The assert only runs when assertions are enabled; otherwise a null client is stored and
         * the failure shows up at the first perform call.
         */
        public TValueLoadCb(final StrList32ScoreClient client)
        {
            _client = client;
            assert _client != null;
        }

        /**
         * Fetches one key from the server for the cache; the sender argument is not used.
         */
        @Override
        public ValueResult<TValue> perform(
                final ZCacheBase.LoadWorker<String, TValue> sender,
                final String key)
        {
            TValueResult vr = _client.get(key);
            // An unset value becomes null while the error code is forwarded unchanged, so a server
            // miss with code E yields a ValueResult of (null, E) rather than an empty TValue.
            return ValueResult.ctor(vr.isSetValue() ? vr.value : null, vr.error);
        }

        /**
         * Captured at construction; the same instance as the wrapper's _innerClient.
         */
        private final StrList32ScoreClient _client;
    }

    //////////////////////////////////////

    public static class TValueMultiLoadCb implements ZCacheBase.IMultiLoadCallback<String, TValue>
    {
        /**
         * Same null-client behaviour as TValueLoadCb when assertions are disabled.
         */
        public TValueMultiLoadCb(final StrList32ScoreClient client)
        {
            _client = client;
            assert _client != null;
        }

        /**
         * Fetches a batch of keys in one mmultiGet call and reports per-key failures through the
         * caller's _errorMap as well as the returned result.
         */
        @Override
        public MapDataResult<String, TValue> perform(
                final ZCacheBase.LoadWorker<String, TValue> sender,
                final Map<String, Integer> _errorMap,
                final List<String> keys)
        {
            TMapDataResult mdr = _client.mmultiGet(keys);
            // Per-key errors are copied only when the caller supplied a map and the server
            // returned a non-empty one; for example a server errorMap of {"b": code} is merged
            // into _errorMap, while a null or empty one leaves it untouched.
            if (_errorMap != null && mdr.errorMap != null && !mdr.errorMap.isEmpty())
                _errorMap.putAll(mdr.errorMap);
            // As in the single-key callback, an unset dataMap is returned as null together with
            // the overall error.
            return MapDataResult.ctor(mdr.isSetDataMap() ? mdr.dataMap : null, mdr.error);
        }

        /**
         * Captured at construction; the same instance as the wrapper's _innerClient.
         */
        private final StrList32ScoreClient _client;
    }

    ///////////////////////////////////////////////////////////////////////////
    // constructors

    public StrList32ScoreClientWithCache(final String name)
    {
        // Order matters: initCache asserts _innerClient is set and gives it to both callbacks, so
        // calling initCache first would hand them null.
        _name = name;
        initClient();
        initCache();
    }

    ///////////////////////////////////////////////////////////////////////////
    public String getName()
    {
        return _name;
    }

    /**
     * Calls made directly on the returned client skip the eviction done by this wrapper's write
     * methods, so the cache can keep stale values for keys changed that way.
     */
    public StrList32ScoreClient getInnerClient()
    {
        return _innerClient;
    }

    private void initClient()
    {
        // Runs once from the constructor; nothing here replaces the client later.
        _innerClient = new StrList32ScoreClient(_name);
    }

    private void initCache()
    {
        assert _innerClient != null;
        // Stops and drops any previous cache first, so a repeated call does not leave an older
        // cache's load threads running.
        uninitCache();

        // Builds the cache from the class, name, structors, the "strlist32score" literal and both
        // load callbacks bound to the current inner client.
        _innerCache = ZUtil.doInitZiCache(
                StrList32ScoreClientWithCache.class,
                _name,
                _keyStructor,
                _valueStructor,
                "strlist32score",
                new TValueLoadCb(_innerClient),
                new TValueMultiLoadCb(_innerClient),
                _Logger);
    }

    private void uninitCache()
    {
        // The null check makes this a no-op on the first call from initCache, before any cache
        // exists.
        if (_innerCache != null)
        {
            // Load threads are stopped before the reference is cleared, so the old cache is not
            // left loading in the background after it is dropped.
            _innerCache.stopThreadsLoad();
            _innerCache = null;
        }
    }

    /**
     * From here to purge count, each accessor forwards one tuning or statistics call to
     * _innerCache unchanged.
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

    public void setExpTime(int expSeconds)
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

    public void setAutoDump(boolean autoDump)
    {
        // The second argument is always passed as true; callers of this wrapper cannot choose it.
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

    /**
     * Reports the cache's own size, not the number of keys on the server.
     */
    public long size()
    {
        return _innerCache.size();
    }

    /**
     * Per-key expiry helpers, forwarded to the cache with the key and seconds unchanged.
     */
    public int getItemTimeExp(String key)
    {
        return _innerCache.getItemTimeExp(key);
    }

    public boolean extItemTimeExp(String key, int expSeconds)
    {
        return _innerCache.extItemTimeExp(key, expSeconds);
    }

    /**
     * getCache through multiExistCache read cached state through the matching ZiCache calls; none
     * of them call _innerClient directly.
     */
    public TValue getCache(String key)
    {
        return _innerCache.get(key);
    }

    public boolean existCache(String key)
    {
        // The second argument to exist is always true here.
        return _innerCache.exist(key, true);
    }

    public Map<String, TValue> multiGetCache(final List<String> keys)
    {
        return _innerCache.multiGet(keys);
    }

    /**
     * Overloads taking _outFailKeys pass that list to the cache as an output argument alongside
     * the input keys.
     */
    public Map<String, TValue> multiGetCache(final List<String> _outFailKeys, final List<String> keys)
    {
        return _innerCache.multiGet(_outFailKeys, keys);
    }

    public List<String> multiExistCache(final List<String> keys)
    {
        return _innerCache.multiExist(keys);
    }

    public List<String> multiExistCache(final List<String> _outFailKeys, final List<String> keys)
    {
        return _innerCache.multiExist(_outFailKeys, keys);
    }

    /**
     * The getaLoad family and its background variants forward to the cache, whose loading goes
     * through the TValueLoadCb and TValueMultiLoadCb built in initCache.
     */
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
        // The WithEC variants return a ValueResult or MapDataResult so a caller can see the error
        // code as well as the value.
        return _innerCache.getaLoadWithEC(key);
    }

    public ValueResult<TValue> getaLoadWithEC(String key, boolean reload)
    {
        return _innerCache.getaLoadWithEC(key, reload);
    }

    public Map<String, TValue> multiGetaLoad(final List<String> keys)
    {
        return _innerCache.multiGetaLoad(keys);
    }

    public Map<String, TValue> multiGetaLoad(final List<String> _outFailKeys, final List<String> keys)
    {
        return _innerCache.multiGetaLoad(_outFailKeys, keys);
    }

    public Map<String, TValue> multiGetaLoad(final List<String> _outFailKeys, final List<String> keys, boolean reload)
    {
        return _innerCache.multiGetaLoad(_outFailKeys, keys, reload);
    }

    /**
     * _errorMap is handed through to the cache; the multi-load callback above fills it from the
     * server's per-key errors.
     */
    public MapDataResult<String, TValue> multiGetaLoadWithEC(final Map<String, Integer> _errorMap, final List<String> keys)
    {
        return _innerCache.multiGetaLoadWithEC(_errorMap, keys);
    }

    public MapDataResult<String, TValue> multiGetaLoadWithEC(final Map<String, Integer> _errorMap, final List<String> keys, boolean reload)
    {
        return _innerCache.multiGetaLoadWithEC(_errorMap, keys, reload);
    }

    public TValue getaLoadBg(String key)
    {
        return _innerCache.getaLoadBg(key);
    }

    public Map<String, TValue> multiGetaLoadBg(final List<String> keys)
    {
        return _innerCache.multiGetaLoadBg(keys);
    }

    public Map<String, TValue> multiGetaLoadBg(final List<String> _outFailKeys, final List<String> keys)
    {
        return _innerCache.multiGetaLoadBg(_outFailKeys, keys);
    }

    /**
     * loadBg and multiLoadBg forward to the cache and return only its boolean result.
     */
    public boolean loadBg(String key)
    {
        return _innerCache.loadBg(key);
    }

    public boolean multiLoadBg(final List<String> keys)
    {
        return _innerCache.multiLoadBg(keys);
    }

    /**
     * Writes only to the local cache, converting the thrift PutPolicy with
     * PutPolicy.fromTPutPolicy; the server is not touched, so the cached value can differ from it
     * until a write method or removeCache evicts the key.
     */
    public boolean putCache(final String key, final TValue value, PutPolicy policy)
    {
        return _innerCache.put(key, value, com.quadeno.zing.common.PutPolicy.fromTPutPolicy(policy));
    }

    public boolean putCache(final String key, final TValue value, int expSeconds, PutPolicy policy)
    {
        // Same local-only write with a per-item expiry in seconds; the third argument is always
        // true.
        return _innerCache.put(key, value, true, expSeconds, com.quadeno.zing.common.PutPolicy.fromTPutPolicy(policy));
    }

    public TValue popCache(String key)
    {
        // Removes and returns the cached value locally without any server call.
        return _innerCache.pop(key);
    }

    public boolean removeCache(String key)
    {
        // Shared by every write method below for eviction; those callers ignore its boolean
        // result.
        return _innerCache.remove(key);
    }

    public boolean multiPutCache(final Map<String, TValue> dtMap, PutPolicy policy)
    {
        // Local-only batch write; the same PutPolicy conversion as putCache applies.
        return _innerCache.multiPut(dtMap, com.quadeno.zing.common.PutPolicy.fromTPutPolicy(policy));
    }

    public boolean multiPutCache(final List<String> _outFailKeys, final Map<String, TValue> dtMap, PutPolicy policy)
    {
        return _innerCache.multiPut(_outFailKeys, dtMap, com.quadeno.zing.common.PutPolicy.fromTPutPolicy(policy));
    }

    public boolean multiRemoveCache(final List<String> keys)
    {
        // Local-only batch eviction; the server keeps its data.
        return _innerCache.multiRemove(keys);
    }

    public boolean multiRemoveCache(final List<String> _outFailKeys, final List<String> keys)
    {
        return _innerCache.multiRemove(_outFailKeys, keys);
    }

    public Map<String, TValue> multiPopCache(final List<String> keys)
    {
        return _innerCache.multiPop(keys);
    }

    public Map<String, TValue> multiPopCache(final List<String> _outFailKeys, final List<String> keys)
    {
        return _innerCache.multiPop(_outFailKeys, keys);
    }

    public boolean dumpCache()
    {
        // Dump, archive and restore methods all forward to the cache and return its results as
        // they are.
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
        // The ZRef argument receives an output directory string from the cache.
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
        // The pair argument receives restore details from the cache.
        return _innerCache.isRestoring(info);
    }

    ///////////////////////////////////////////////////////////////////////////
    // functions

    public int exist(String key)
    {
        // Answered by the server, not the cache, so the result reflects the remote state even when
        // a cached copy exists.
        return _innerClient.exist(key);
    }

    public TMapErrorResult multiExist(List<String> listKey)
    {
        // Also answered by the server through mmultiExist.
        return _innerClient.mmultiExist(listKey);
    }

    public int syn_put(String key, TValue tvalue, PutPolicy pp)
    {

        // The cached copy is evicted only when the server reports success; on a failure code the
        // cache keeps whatever value it already held.
        final int ret = _innerClient.syn_put(key, tvalue, pp);
        if (ZErrorHelper.isSuccess(ret))
            removeCache(key);
        return ret;
    }

    public int syn_remove(String key)
    {

        int ret = _innerClient.syn_remove(key);
        if (ZErrorHelper.isSuccess(ret))
            removeCache(key);
        return ret;
    }

    public int syn_swapKey(String key1, String key2, boolean swapNull)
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

    public int syn_copyKey(String key1, String key2, PutPolicy policy, boolean remIfNull)
    {

        // Only key2 is written by a copy, so key1's cached value stays.
        int ret = _innerClient.syn_copyKey(key1, key2, policy, remIfNull);
        // With remIfNull set, a return equal to mkFail(ECode.NOT_EXIST) also evicts key2, so that
        // outcome is handled as one in which key2 may have changed.
        if (ZErrorHelper.isSuccess(ret) ||
                (remIfNull && ret == ZErrorHelper.mkFail(ECode.NOT_EXIST)))
            removeCache(key2);
        return ret;
    }

    public TMapErrorResult syn_multiPut(
      List<TData> listData,
      PutPolicy pp)
    {
        // A null result or a custom overall error evicts nothing; otherwise each key missing from
        // errorMap is evicted, and a null errorMap evicts all of them.
        TMapErrorResult ret = _innerClient.syn_mmultiPut(listData, pp);
        if (ret != null && !ZErrorHelper.isCustomError(ret.error))
        {
            for (TData data : listData)
            {
                // Example: writing keys a, b, c with errorMap {b: code} evicts a and c and leaves
                // b cached.
                if (ret.errorMap  == null ||
                      !ret.errorMap.containsKey(data.first))
                    removeCache(data.first);
            }
        }
        return ret;
    }

    public TMapErrorResult syn_multiRemove(
      List<String> listKey)
    {
        // Same per-key eviction rule as syn_multiPut, applied to plain key strings.
        TMapErrorResult ret = _innerClient.syn_mmultiRemove(listKey);
        if (ret != null && !ZErrorHelper.isCustomError(ret.error))
        {
            for (String key : listKey)
            {
                if (ret.errorMap  == null ||
                      !ret.errorMap.containsKey(key))
                    removeCache(key);
            }
        }
        return ret;
    }

    public TMapErrorResult syn_multiSwapKey(
      List<TPairKey> listPairKey,
      boolean swapNull)
    {
        // The error map is checked by pair.first only; when that key is absent, both keys of the
        // pair are evicted.
        TMapErrorResult ret = _innerClient.syn_mmultiSwapKey(listPairKey, swapNull);
        if (ret != null && !ZErrorHelper.isCustomError(ret.error))
        {
            for (TPairKey pairKey : listPairKey)
            {
                if (ret.errorMap  == null ||
                      !ret.errorMap.containsKey(pairKey.first))
                {
                    removeCache(pairKey.first);
                    removeCache(pairKey.second);
                }
            }
        }
        return ret;
    }

    public TMapErrorResult syn_multiCopyKey(
      List<TPairKey> listPairKey,
      PutPolicy policy,
      boolean remIfNull)
    {
        // Error entries are keyed by pair.second, the copy target, which is the only key evicted.
        TMapErrorResult ret = _innerClient.syn_mmultiCopyKey(listPairKey, policy, remIfNull);
        if (ret != null && !ZErrorHelper.isCustomError(ret.error))
        {
            for (TPairKey pairKey : listPairKey)
            {
                // key2 is evicted when it has no entry, or when remIfNull is set and its entry
                // equals mkFail(NOT_EXIST); for pairs (a,x),(b,y) with errorMap {y: NOT_EXIST
                // fail} and remIfNull true, both x and y are evicted.
                if (ret.errorMap  == null ||
                      !ret.errorMap.containsKey(pairKey.second) ||
                      (remIfNull && ret.errorMap.get(pairKey.second) == ZErrorHelper.mkFail(ECode.NOT_EXIST)))
                    removeCache(pairKey.second);
            }
        }
        return ret;
    }

    public long put(String key, TValue tvalue, PutPolicy pp)
    {

        // Variants returning long follow the same rule: one success test on the returned code,
        // then eviction.
        final long ret = _innerClient.put(key, tvalue, pp);
        if (ZErrorHelper.isSuccess(ret))
            removeCache(key);
        return ret;
    }

    public long remove(String key)
    {

        final long ret = _innerClient.remove(key);
        if (ZErrorHelper.isSuccess(ret))
            removeCache(key);
        return ret;
    }

    public long swapKey(String key1, String key2, boolean swapNull)
    {

        final long ret = _innerClient.swapKey(key1, key2, swapNull);
        if (ZErrorHelper.isSuccess(ret))
        {
            removeCache(key1);
            removeCache(key2);
        }
        return ret;
    }

    public long copyKey(String key1, String key2, PutPolicy policy, boolean remIfNull)
    {

        // Unlike syn_copyKey, a NOT_EXIST result does not evict key2 here; only success does.
        final long ret = _innerClient.copyKey(key1, key2, policy, remIfNull);
        if (ZErrorHelper.isSuccess(ret))
            removeCache(key2);
        return ret;
    }

    public long multiPut(
      List<TData> listData,
      PutPolicy pp)
    {

        // One overall code decides: on a non-success code none of the listed keys are evicted, and
        // no per-key error map is consulted.
        final long ret = _innerClient.mmultiPut(listData, pp);
        if (ZErrorHelper.isSuccess(ret))
        {
            for (TData data : listData)
                removeCache(data.first);
        }
        return ret;
    }

    public long multiRemove(
      List<String> listKey)
    {

        final long ret = _innerClient.mmultiRemove(listKey);
        if (ZErrorHelper.isSuccess(ret))
        {
            for (String key : listKey)
                removeCache(key);
        }
        return ret;
    }

    public long multiSwapKey(
      List<TPairKey> listPairKey,
      boolean swapNull)
    {

        // Both keys of every pair are evicted after a successful batch swap.
        final long ret = _innerClient.mmultiSwapKey(listPairKey, swapNull);
        if (ZErrorHelper.isSuccess(ret))
        {
            for (TPairKey pairKey : listPairKey)
            {
                removeCache(pairKey.first);
                removeCache(pairKey.second);
            }
        }
        return ret;
    }

    public long multiCopyKey(
      List<TPairKey> listPairKey,
      PutPolicy policy,
      boolean remIfNull)
    {

        // Only each pair's second key is evicted, matching single-key copyKey.
        final long ret = _innerClient.mmultiCopyKey(listPairKey, policy, remIfNull);
        if (ZErrorHelper.isSuccess(ret))
        {
            for (TPairKey pairKey : listPairKey)
                removeCache(pairKey.second);
        }
        return ret;
    }

    public int ow_put(String key, TValue tvalue, PutPolicy pp)
    {

        // The ow_ methods return int codes and apply the same success-then-evict pattern as the
        // put, remove, swap and copy methods above.
        final int ret = _innerClient.ow_put(key, tvalue, pp);
        if (ZErrorHelper.isSuccess(ret))
            removeCache(key);
        return ret;
    }

    public int ow_remove(String key)
    {

        final int ret = _innerClient.ow_remove(key);
        if (ZErrorHelper.isSuccess(ret))
            removeCache(key);
        return ret;
    }

    public int ow_swapKey(String key1, String key2, boolean swapNull)
    {

        final int ret = _innerClient.ow_swapKey(key1, key2, swapNull);
        if (ZErrorHelper.isSuccess(ret))
        {
            removeCache(key1);
            removeCache(key2);
        }
        return ret;
    }

    public int ow_copyKey(String key1, String key2, PutPolicy policy, boolean remIfNull)
    {

        final int ret = _innerClient.ow_copyKey(key1, key2, policy, remIfNull);
        if (ZErrorHelper.isSuccess(ret))
            removeCache(key2);
        return ret;
    }

    public int ow_multiPut(List<TData> listData, PutPolicy pp)
    {
        // Batch form: one success code evicts every data.first in the list.
        final int ret = _innerClient.ow_mmultiPut(listData, pp);
        if (ZErrorHelper.isSuccess(ret))
        {
            for (TData data : listData)
                removeCache(data.first);
        }
        return ret;
    }

    public int ow_multiRemove(List<String> listKey)
    {

        final int ret = _innerClient.ow_mmultiRemove(listKey);
        if (ZErrorHelper.isSuccess(ret))
        {
            for (String key : listKey)
                removeCache(key);
        }
        return ret;
    }

    public int ow_multiSwapKey(
      List<TPairKey> listPairKey,
      boolean swapNull)
    {
        // Both keys of each pair are evicted on success.
        final int ret = _innerClient.ow_mmultiSwapKey(listPairKey, swapNull);
        if (ZErrorHelper.isSuccess(ret))
        {
            for (TPairKey pairKey : listPairKey)
            {
                removeCache(pairKey.first);
                removeCache(pairKey.second);
            }
        }

        return ret;
    }

    public int ow_multiCopyKey(
      List<TPairKey> listPairKey,
      PutPolicy policy,
      boolean remIfNull)
    {

        // Only the copy target, pair.second, is evicted on success.
        final int ret = _innerClient.ow_mmultiCopyKey(listPairKey, policy, remIfNull);
        if (ZErrorHelper.isSuccess(ret))
        {
            for (TPairKey pairKey : listPairKey)
                removeCache(pairKey.second);
        }
        return ret;

    }

    public int ow_putEntry(
       String key,
       TValueEntry entry,
       PutEntryOption option)
    {
        // An entry-level change still evicts the whole cached TValue for the key, because the
        // cache stores one value per key.
        final int ret = _innerClient.ow_putEntry(key, entry, option);
        if (ZErrorHelper.isSuccess(ret))
            removeCache(key);
        return ret;
    }

    public int ow_multiPutEntry(
      List<TKeyEntry> listKeyEntry,
      PutEntryOption option)
    {

        // A key listed in several entries is simply passed to removeCache again.
        final int ret = _innerClient.ow_mmultiPutEntry(listKeyEntry, option);
        if (ZErrorHelper.isSuccess(ret))
        {
            for (TKeyEntry keyEntry : listKeyEntry)
                removeCache(keyEntry.key);
        }
        return ret;
    }

    public int ow_removeEntry(String key,
      TValueEntry entry,
      FindMed medFind)
    {
        // Removal by entry evicts the same way as putEntry.
        final int ret = _innerClient.ow_removeEntry(key, entry, medFind);
        if (ZErrorHelper.isSuccess(ret))
            removeCache(key);
        return ret;
    }

    public int ow_multiRemoveEntry(List<TKeyEntry> listKeyEntry,
      FindMed medFind)
    {
        final int ret = _innerClient.ow_mmultiRemoveEntry(listKeyEntry, medFind);
        if (ZErrorHelper.isSuccess(ret))
        {
            for (TKeyEntry keyEntry : listKeyEntry)
                removeCache(keyEntry.key);
        }
        return ret;
    }

    public int ow_sort(String key,
      SortDir sortDir)
    {
        // Sorting rewrites the stored value, so a successful sort evicts the key.
        final int ret = _innerClient.ow_sort(key, sortDir);
        if (ZErrorHelper.isSuccess(ret))
            removeCache(key);
        return ret;
    }

    public int ow_multiSort(List<String> keys,
      SortDir sortDir)
    {
        // Every listed key is evicted after one overall success code.
        final int ret = _innerClient.ow_mmultiSort(keys, sortDir);
        if (ZErrorHelper.isSuccess(ret))
        {
            for (String akey : keys)
                removeCache(akey);
        }
        return ret;
    }

    public int ow_putEntryAt(String key,
      TValueEntry entry,
      int pos,
      boolean isUpdate)
    {
        // Positional insert or update; pos and isUpdate go to the server unchanged and only the
        // key is evicted.
        final int ret = _innerClient.ow_putEntryAt(key, entry, pos, isUpdate);
        if (ZErrorHelper.isSuccess(ret))
            removeCache(key);
        return ret;
    }

    public int ow_removeEntryAt(String key,
      int pos)
    {
        // Positional removal evicts the key on success.
        final int ret =_innerClient.ow_removeEntryAt(key, pos);
        if (ZErrorHelper.isSuccess(ret))
            removeCache(key);
        return ret;
    }

    public long putEntry(
      String key,
      TValueEntry entry,
      PutEntryOption option)
    {
        // long-returning entry methods mirror the ow_ entry methods above.
        final long ret = _innerClient.putEntry(key, entry, option);
        if (ZErrorHelper.isSuccess(ret))
            removeCache(key);
        return ret;
    }

    public long multiPutEntry(List<TKeyEntry> listKeyEntry,
      PutEntryOption option)
    {
        // One overall success code evicts every keyEntry.key.
        final long ret = _innerClient.mmultiPutEntry(listKeyEntry, option);
        if (ZErrorHelper.isSuccess(ret))
        {
            for (TKeyEntry keyEntry : listKeyEntry)
                removeCache(keyEntry.key);
        }
        return ret;
    }

    public long removeEntry(String key,
      TValueEntry entry,
      FindMed medFind)
    {
        // Same eviction rule as putEntry.
        final long ret = _innerClient.removeEntry(key, entry, medFind);
        if (ZErrorHelper.isSuccess(ret))
            removeCache(key);
        return ret;
    }

    public long multiRemoveEntry(List<TKeyEntry> listKeyEntry,
      FindMed medFind)
    {
        // Batch form evicts each keyEntry.key once the whole call succeeds.
        final long ret = _innerClient.mmultiRemoveEntry(listKeyEntry, medFind);
        if (ZErrorHelper.isSuccess(ret))
        {
            for (TKeyEntry keyEntry : listKeyEntry)
                removeCache(keyEntry.key);
        }
        return ret;
    }

    public long sort(String key,
      SortDir sortDir)
    {
        // Successful sort evicts the key.
        final long ret = _innerClient.sort(key, sortDir);
        if (ZErrorHelper.isSuccess(ret))
            removeCache(key);
        return ret;
    }

    public long multiSort(List<String> keys,
      SortDir sortDir)
    {
        // All listed keys are evicted after one overall success code.
        final long ret = _innerClient.mmultiSort(keys, sortDir);
        if (ZErrorHelper.isSuccess(ret))
        {
            for (String akey : keys)
                removeCache(akey);
        }
        return ret;
    }

    public long putEntryAt(
      String key,
      TValueEntry entry,
      int pos,
      boolean isUpdate)
    {
        // Positional write evicts the key on success.
        final long ret = _innerClient.putEntryAt(key, entry, pos, isUpdate);
        if (ZErrorHelper.isSuccess(ret))
            removeCache(key);
        return ret;
    }

    public long removeEntryAt(String key, int pos)
    {
        // Positional removal evicts the key on success.
        final long ret = _innerClient.removeEntryAt(key, pos);
        if (ZErrorHelper.isSuccess(ret))
            removeCache(key);
        return ret;
    }

    public int syn_putEntry(
      String key,
      TValueEntry entry,
      PutEntryOption option)
    {
        // syn_ single-key entry methods use the same int success test as syn_put.
        final int ret = _innerClient.syn_putEntry(key, entry, option);
        if (ZErrorHelper.isSuccess(ret))
            removeCache(key);
        return ret;
    }

    public TMapErrorResult syn_multiPutEntry(List<TKeyEntry> listKeyEntry,
      PutEntryOption option)
    {

        final TMapErrorResult ret = _innerClient.syn_mmultiPutEntry(listKeyEntry, option);
        // Unlike syn_multiPut, this reads ret.error without a null check and evicts every listed
        // key unless the whole call reports a custom error. Per-key entries in errorMap are not
        // consulted here.
        if (!ZErrorHelper.isCustomError(ret.error))
        {
            // Each entry's key is evicted, with repeats handled by calling removeCache again.
            for (TKeyEntry keyEntry : listKeyEntry)
                removeCache(keyEntry.key);
        }
        return ret;
    }

    public int syn_removeEntry(String key,
      TValueEntry entry,
      FindMed medFind)
    {
        // Single-key removal by entry evicts on success.
        final int ret = _innerClient.syn_removeEntry(key, entry, medFind);
        if (ZErrorHelper.isSuccess(ret))
            removeCache(key);
        return ret;
    }

    public TMapErrorResult  syn_multiRemoveEntry(List<TKeyEntry> listKeyEntry,
      FindMed medFind)
    {
        final TMapErrorResult ret = _innerClient.syn_mmultiRemoveEntry(listKeyEntry, medFind);
        // Same as syn_multiPutEntry: ret.error is read without a null check, and all keys are
        // evicted unless the overall error is a custom error.
        if (!ZErrorHelper.isCustomError(ret.error))
        {
            for (TKeyEntry keyEntry : listKeyEntry)
                removeCache(keyEntry.key);
        }
        return ret;
    }

    public int syn_sort(String key,
      SortDir sortDir)
    {
        // Successful sort evicts the key.
        final int ret = _innerClient.syn_sort(key, sortDir);
        if (ZErrorHelper.isSuccess(ret))
            removeCache(key);
        return ret;
    }

    public TMapErrorResult syn_multiSort(List<String> keys,
      SortDir sortDir)
    {
        // Follows the rule of the syn_ entry batches above: ret.error is read directly, and every
        // listed key is evicted unless the overall error is custom, whatever per-key errors
        // report.
        final TMapErrorResult ret= _innerClient.syn_mmultiSort(keys, sortDir);
        if (!ZErrorHelper.isCustomError(ret.error))
        {
            for (String akey : keys)
                removeCache(akey);
        }
        return ret;
    }

    public int syn_putEntryAt(
      String key,
      TValueEntry entry,
      int pos,
      boolean isUpdate)
    {
        // Positional write evicts the key on success.
        final int ret = _innerClient.syn_putEntryAt(key, entry, pos, isUpdate);
        if (ZErrorHelper.isSuccess(ret))
            removeCache(key);
        return ret;
    }

    public int syn_removeEntryAt(String key, int pos)
    {
        // Positional removal evicts the key on success.
        final int ret = _innerClient.syn_removeEntryAt(key, pos);
        if (ZErrorHelper.isSuccess(ret))
            removeCache(key);
        return ret;
    }

    public TEntryResult syn_popEntryAt(String key, int pos)
    {
        // Success is judged from the error field of the returned TEntryResult; the popped entry is
        // passed back to the caller as it is, and only the key's cached value is dropped.
        final TEntryResult ret = _innerClient.syn_popEntryAt(key, pos);
        if (ZErrorHelper.isSuccess(ret.error))
            removeCache(key);
        return ret;
    }

}
