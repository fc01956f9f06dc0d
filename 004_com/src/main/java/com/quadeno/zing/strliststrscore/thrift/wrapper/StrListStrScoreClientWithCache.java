/*
 * Wraps a StrListStrScoreClient with a local ZiCache from String keys to TValue values, both
 * created under the same name. The cache fills itself through two callbacks that call the client's
 * get and mmultiGet. Writes go straight to the client, and only when the client reports success
 * are the keys they touch removed from the cache, so the next cached read fetches the server's
 * current value. The constructor builds the client before the cache because both callbacks hold
 * that client. Most remaining public methods forward one to one to the cache's settings,
 * statistics, lookup, dump, archive and restore operations.
 */
package com.quadeno.zing.strliststrscore.thrift.wrapper;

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
import com.quadeno.zing.strliststrscore.thrift.FindMed;
import com.quadeno.zing.strliststrscore.thrift.PutEntryOption;
import com.quadeno.zing.strliststrscore.thrift.SortDir;
import com.quadeno.zing.strliststrscore.thrift.TData;
import com.quadeno.zing.strliststrscore.thrift.TEntryResult;
import com.quadeno.zing.strliststrscore.thrift.TKeyEntry;
import com.quadeno.zing.strliststrscore.thrift.TMapDataResult;
import com.quadeno.zing.strliststrscore.thrift.TMapErrorResult;
import com.quadeno.zing.strliststrscore.thrift.TPairKey;
import com.quadeno.zing.strliststrscore.thrift.TValue;
import com.quadeno.zing.strliststrscore.thrift.TValueEntry;
import com.quadeno.zing.strliststrscore.thrift.TValueResult;
import com.quadeno.zing.zcommon.thrift.ECode;
import com.quadeno.zing.zcommon.thrift.PutPolicy;

import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class StrListStrScoreClientWithCache {

    /**
     * Shared by every instance and handed to ZUtil.doInitZiCache when each cache is created.
     */
    private final static Logger _Logger = ZLogger.getLogger(StrListStrScoreClientWithCache.class);

    /**
     * Gives the cache a way to make empty TValue objects; it is passed as the value structor next
     * to the String key structor.
     */
    public static class TValueStructor implements IZStructor<TValue> {

        public TValue ctor() {
            return new TValue();
        }

    }

    /**
     * Single-key loader given to the cache. Each call turns into one client get for the requested
     * key.
     */
    public static class TValueLoadCb implements ZCacheBase.ILoadCallback<String, TValue> {

        private final StrListStrScoreClient _client;

        public TValueLoadCb(final StrListStrScoreClient client) {
            this._client = client;
            // The assert only runs when the JVM enables assertions; otherwise a null client shows
            // up later as a NullPointerException inside perform.
            assert (this._client != null);
        }

        /**
         * Turns the thrift TValueResult into a ValueResult. When the server result has no value
         * set, the value passed on is null and only the error code tells a miss from a failure.
         */
        public ValueResult<TValue> perform(final ZCacheBase.LoadWorker<String, TValue> sender, final String k) {
            final TValueResult vr = this._client.get(k);
            return ValueResult.ctor((vr.isSetValue() ? vr.value : null), vr.error);
        }

    }

    /**
     * Batch loader given to the cache. One call sends all requested keys to the client's mmultiGet
     * in a single request.
     */
    public static class TValueMultiLoadCb implements ZCacheBase.IMultiLoadCallback<String, TValue> {

        private final StrListStrScoreClient _client;

        public TValueMultiLoadCb(final StrListStrScoreClient client) {
            this._client = client;
            assert (this._client != null);
        }

        /**
         * Per-key errors from the server are copied into the caller's _errorMap, so a key that
         * failed can be told apart from a key that was simply absent.
         */
        public MapDataResult<String, TValue> perform(final ZCacheBase.LoadWorker<String, TValue> sender, final Map<String, Integer> _errorMap, final List<String> keys) {
            final TMapDataResult mdr = this._client.mmultiGet(keys);
            // The copy is skipped when the caller passed no map or the server reported no per-key
            // errors. For example, a null _errorMap drops the server's {k1: err} while the data
            // map is still returned.
            if (null != _errorMap && null != mdr.errorMap && !mdr.errorMap.isEmpty()) {
                _errorMap.putAll(mdr.errorMap);
            }
            // An unset dataMap becomes null rather than an empty map, and the overall error
            // travels alongside it.
            return MapDataResult.ctor((mdr.isSetDataMap() ? mdr.dataMap : null), mdr.error);
        }

    }

    /**
     * Used both as the client's name and as the cache's name; it never changes after construction.
     */
    protected final String _name;
    /**
     * Key and value structors are fixed per instance and only reach the cache through initCache.
     */
    protected final IZStructor<String> _keyStructor = new IZStructor.StringStructor();
    protected final IZStructor<TValue> _valueStructor = new TValueStructor();
    /**
     * Set by initCache and cleared only by uninitCache. Every cache-forwarding method below
     * dereferences it without a null check.
     */
    protected ZiCache<String, TValue> _innerCache;
    /**
     * Set once in initClient. The write wrappers use it for the server call, and the load
     * callbacks receive it for cache misses.
     */
    protected StrListStrScoreClient _innerClient;

    /**
     * Order matters: initCache asserts on _innerClient and passes it into both callbacks, so
     * initClient must run first.
     */
    public StrListStrScoreClientWithCache(final String name) {
        this._name = name;
        this.initClient();
        this.initCache();
    }

    public String getName() {
        return this._name;
    }

    public StrListStrScoreClient getInnerClient() {
        return this._innerClient;
    }

    private void initClient() {
        this._innerClient = new StrListStrScoreClient(this._name);
    }

    /**
     * Any existing cache is torn down first so its load threads stop before the field is replaced.
     * When called from the constructor the field is still null, and uninitCache does nothing.
     */
    private void initCache() {
        assert (this._innerClient != null);
        this.uninitCache();
        // The cache is keyed by this class and _name, and gets both loaders bound to the same
        // client plus the shared logger.
        this._innerCache = ZUtil.doInitZiCache(StrListStrScoreClientWithCache.class,
                this._name,
                this._keyStructor,
                this._valueStructor,
                "strliststrscore",
                new TValueLoadCb(this._innerClient),
                new TValueMultiLoadCb(this._innerClient),
                _Logger);
    }

    /**
     * Stops the cache's load threads and then drops the reference. Until initCache runs again,
     * every forwarding method would throw a NullPointerException.
     */
    private void uninitCache() {
        if (null != this._innerCache) {
            this._innerCache.stopThreadsLoad();
            this._innerCache = null;
        }
    }

    /**
     * This method and the getters and setters that follow change or read the cache's settings
     * directly; none of them touch the client.
     */
    public void setMaxNfSize(final long maxNfSize) {
        this._innerCache.setMaxNfSize(maxNfSize);
    }

    public long getMaxNfSize() {
        return this._innerCache.getMaxNfSize();
    }

    /**
     * Reports the size of the cache's load queue, which the load callbacks work through.
     */
    public long queueLoadSize() {
        return this._innerCache.queueLoadSize();
    }

    public void setNumLoadsAtime(final int nloadsAtime) {
        this._innerCache.setNumLoadsAtime(nloadsAtime);
    }

    public int getNumLoadsAtime() {
        return this._innerCache.getNumLoadsAtime();
    }

    /**
     * Empties only the local cache; server data is untouched, and later loads refill from the
     * client.
     */
    public void clearAll() {
        this._innerCache.clearAll();
    }

    public ZCacheBase.Stat getStat() {
        return this._innerCache.getStat();
    }

    public void clearStat() {
        this._innerCache.clearStat();
    }

    public long getTblSize() {
        return this._innerCache.getTblSize();
    }

    public long getLruSize() {
        return this._innerCache.getLruSize();
    }

    public void setExpTime(final int expSeconds) {
        this._innerCache.setExpTime(expSeconds);
    }

    public int getExpTime() {
        return this._innerCache.getExpTime();
    }

    public void setCompressMed(final CompressMed compressMed) {
        this._innerCache.setCompressMed(compressMed);
    }

    public CompressMed getCompressMed() {
        return this._innerCache.getCompressMed();
    }

    public void setThresholdComp(final int thresholdComp) {
        this._innerCache.setThresholdComp(thresholdComp);
    }

    public int getThresholdComp() {
        return this._innerCache.getThresholdComp();
    }

    public void setCopyOnGet(final boolean copyOnGet) {
        this._innerCache.setCopyOnGet(copyOnGet);
    }

    public boolean getCopyOnGet() {
        return this._innerCache.getCopyOnGet();
    }

    /**
     * Always passes true as the cache's second argument; callers can only choose the flag itself.
     */
    public void setAutoDump(final boolean autoDump) {
        this._innerCache.setAutoDump(autoDump, true);
    }

    public boolean getAutoDump() {
        return this._innerCache.getAutoDump();
    }

    public void setAutoDumpRestSecs(final int autoDumpRestSecs) {
        this._innerCache.setAutoDumpRestSecs(autoDumpRestSecs);
    }

    public int getAutoDumpRestSecs() {
        return this._innerCache.getAutoDumpRestSecs();
    }

    public void setDumpSleepMicrosecs(final int dumpSleepMicrosecs) {
        this._innerCache.setDumpSleepMicrosecs(dumpSleepMicrosecs);
    }

    public int getDumpSleepMicrosecs() {
        return this._innerCache.getDumpSleepMicrosecs();
    }

    public Boolean getRestoreFlag() {
        return this._innerCache.getRestoreFlag();
    }

    public int getAutoRestorationSecs() {
        return this._innerCache.getAutoRestorationSecs();
    }

    public void setPurgeCount(final int purgeCount) {
        this._innerCache.setPurgeCount(purgeCount);
    }

    public int getPurgeCount() {
        return this._innerCache.getPurgeCount();
    }

    /**
     * Counts items held in the local cache only, not on the server.
     */
    public long size() {
        return this._innerCache.size();
    }

    public int getItemTimeExp(final String key) {
        return this._innerCache.getItemTimeExp(key);
    }

    /**
     * Extends one cached item's expiry. The returned boolean is the cache's own answer, presumably
     * false for keys it does not hold.
     */
    public boolean extItemTimeExp(final String key, final int expSeconds) {
        return this._innerCache.extItemTimeExp(key, expSeconds);
    }

    /**
     * Reads the local cache directly with one key. This wrapper makes no client call of its own.
     */
    public TValue getCache(final String key) {
        return this._innerCache.get(key);
    }

    /**
     * Always passes true as the second argument to the cache's exist.
     */
    public boolean existCache(final String key) {
        return this._innerCache.exist(key, true);
    }

    public Map<String, TValue> multiGetCache(final List<String> keys) {
        return this._innerCache.multiGet(keys);
    }

    /**
     * The extra list is passed to the cache unchanged, together with the keys, for the cache to
     * report keys it could not serve.
     */
    public Map<String, TValue> multiGetCache(final List<String> _outFailKeys, final List<String> keys) {
        return this._innerCache.multiGet(_outFailKeys, keys);
    }

    public List<String> multiExistCache(final List<String> keys) {
        return this._innerCache.multiExist(keys);
    }

    public List<String> multiExistCache(final List<String> _outFailKeys, final List<String> keys) {
        return this._innerCache.multiExist(_outFailKeys, keys);
    }

    /**
     * The getaLoad family asks the cache, which holds TValueLoadCb and TValueMultiLoadCb to fetch
     * from the client.
     */
    public TValue getaLoad(final String key) {
        return this._innerCache.getaLoad(key);
    }

    public TValue getaLoad(final String key, final boolean reload) {
        return this._innerCache.getaLoad(key, reload);
    }

    /**
     * Returns the cache's ValueResult, the same shape TValueLoadCb.perform builds: a possibly null
     * value together with an error code.
     */
    public ValueResult<TValue> getaLoadWithEC(final String key) {
        return this._innerCache.getaLoadWithEC(key);
    }

    public ValueResult<TValue> getaLoadWithEC(final String key, final boolean reload) {
        return this._innerCache.getaLoadWithEC(key, reload);
    }

    public Map<String, TValue> multiGetaLoad(final List<String> keys) {
        return this._innerCache.multiGetaLoad(keys);
    }

    public Map<String, TValue> multiGetaLoad(final List<String> _outFailKeys, final List<String> keys) {
        return this._innerCache.multiGetaLoad(_outFailKeys, keys);
    }

    public Map<String, TValue> multiGetaLoad(final List<String> _outFailKeys, final List<String> keys, final boolean reload) {
        return this._innerCache.multiGetaLoad(_outFailKeys, keys, reload);
    }

    /**
     * _errorMap is the kind of map TValueMultiLoadCb.perform fills with the server's per-key error
     * codes.
     */
    public MapDataResult<String, TValue> multiGetaLoadWithEC(final Map<String, Integer> _errorMap, final List<String> keys) {
        return this._innerCache.multiGetaLoadWithEC(_errorMap, keys);
    }

    public MapDataResult<String, TValue> multiGetaLoadWithEC(final Map<String, Integer> _errorMap, final List<String> keys, final boolean reload) {
        return this._innerCache.multiGetaLoadWithEC(_errorMap, keys, reload);
    }

    /**
     * Background-load variants forward directly; how and when the loaded value appears is decided
     * inside the cache.
     */
    public TValue getaLoadBg(final String key) {
        return this._innerCache.getaLoadBg(key);
    }

    public Map<String, TValue> multiGetaLoadBg(final List<String> keys) {
        return this._innerCache.multiGetaLoadBg(keys);
    }

    public Map<String, TValue> multiGetaLoadBg(final List<String> _outFailKeys, final List<String> keys) {
        return this._innerCache.multiGetaLoadBg(_outFailKeys, keys);
    }

    public boolean loadBg(final String key) {
        return this._innerCache.loadBg(key);
    }

    public boolean multiLoadBg(final List<String> keys) {
        return this._innerCache.multiLoadBg(keys);
    }

    /**
     * Converts the thrift PutPolicy to the common PutPolicy with fromTPutPolicy before writing.
     * This method updates the local cache only, with no client write.
     */
    public boolean putCache(final String key, final TValue value, final PutPolicy policy) {
        return this._innerCache.put(key, value, com.quadeno.zing.common.PutPolicy.fromTPutPolicy(policy));
    }

    /**
     * Same as the policy-only overload, but also passes true and an explicit per-item expiry in
     * seconds.
     */
    public boolean putCache(final String key, final TValue value, final int expSeconds, final PutPolicy policy) {
        return this._innerCache.put(key, value, true, expSeconds, com.quadeno.zing.common.PutPolicy.fromTPutPolicy(policy));
    }

    public TValue popCache(final String key) {
        return this._innerCache.pop(key);
    }

    /**
     * The invalidation step every server write wrapper below calls after a successful write. Its
     * boolean result is ignored there.
     */
    public boolean removeCache(final String key) {
        return this._innerCache.remove(key);
    }

    /**
     * Applies one converted policy to every entry of dtMap in the local cache.
     */
    public boolean multiPutCache(final Map<String, TValue> dtMap, final PutPolicy policy) {
        return this._innerCache.multiPut(dtMap, com.quadeno.zing.common.PutPolicy.fromTPutPolicy(policy));
    }

    public boolean multiPutCache(final List<String> _outFailKeys, final Map<String, TValue> dtMap, final PutPolicy policy) {
        return this._innerCache.multiPut(_outFailKeys, dtMap, com.quadeno.zing.common.PutPolicy.fromTPutPolicy(policy));
    }

    public boolean multiRemoveCache(final List<String> keys) {
        return this._innerCache.multiRemove(keys);
    }

    public boolean multiRemoveCache(final List<String> _outFailKeys, final List<String> keys) {
        return this._innerCache.multiRemove(_outFailKeys, keys);
    }

    public Map<String, TValue> multiPopCache(final List<String> keys) {
        return this._innerCache.multiPop(keys);
    }

    public Map<String, TValue> multiPopCache(final List<String> _outFailKeys, final List<String> keys) {
        return this._innerCache.multiPop(_outFailKeys, keys);
    }

    /**
     * Dump, archive and restore calls act on the cache's own persisted copy and do not involve the
     * client.
     */
    public boolean dumpCache() {
        return this._innerCache.dump();
    }

    public boolean isCacheDumping() {
        return this._innerCache.isDumping();
    }

    public ZCacheBase.DumpingType getCacheDumpingType() {
        return this._innerCache.getDumpingType();
    }

    public float getCacheDumpProgressPercent() {
        return this._innerCache.getDumpProgressPercent();
    }

    public boolean isNearLastDumpCache() {
        return this._innerCache.isNearLastDump();
    }

    public long getCacheLastDumpTime() {
        return this._innerCache.getLastDumpTime();
    }

    public boolean isCacheNameDuplicated() {
        return this._innerCache.isCacheNameDuplicated();
    }

    public boolean archiveCache() {
        return this._innerCache.archive();
    }

    /**
     * archiveDirRet is a ZRef the cache may fill with the archive directory it used.
     */
    public boolean archiveCache(final ZRef<String> archiveDirRet) {
        return this._innerCache.archive(archiveDirRet);
    }

    public boolean unarchiveCache() {
        return this._innerCache.unarchive();
    }

    /**
     * cacheDirRet is a ZRef the cache may fill with the directory it unarchived into.
     */
    public boolean unarchiveCache(final ZRef<String> cacheDirRet) {
        return this._innerCache.unarchive(cacheDirRet);
    }

    public boolean restoreCache() {
        return this._innerCache.restore();
    }

    public boolean isRestoringCache() {
        return this._innerCache.isRestoring();
    }

    /**
     * info is a ZPair passed through for the cache to describe the restore in progress.
     */
    public boolean isRestoringCache(final ZPair<ZCacheBase.RestoredType, String> info) {
        return this._innerCache.isRestoring(info);
    }

    /**
     *
     * @param key
     *
     * @return error code
     */
    public int exist(String key) {
        // Asks the server directly and bypasses the cache, so a locally cached key that the server
        // has lost is reported as the server sees it.
        return this._innerClient.exist(key);
    }

    /**
     * Server-side batch existence check through mmultiExist; the cache is not consulted.
     */
    public TMapErrorResult multiExist(List<String> listKey) {
        return this._innerClient.mmultiExist(listKey);
    }

    /**
     * Server write first, then invalidation. Dropping the key only after success means a failed
     * write leaves the cached value, which still matches the server. Removing the entry rather
     * than storing tvalue makes the next load fetch what the server actually holds.
     */
    public int syn_put(String key, TValue tvalue, PutPolicy pp) {
        int ret = this._innerClient.syn_put(key, tvalue, pp);
        if (ZErrorHelper.isSuccess(ret)) {
            this.removeCache(key);
        }
        return ret;
    }

    public int syn_remove(String key) {
        int ret = this._innerClient.syn_remove(key);
        if (ZErrorHelper.isSuccess(ret)) {
            this.removeCache(key);
        }
        return ret;
    }

    /**
     * Both keys change on a swap, so both cached entries are dropped.
     */
    public int syn_swapKey(String key1, String key2, boolean swapNull) {
        int ret = this._innerClient.syn_swapKey(key1, key2, swapNull);
        if (ZErrorHelper.isSuccess(ret)) {
            this.removeCache(key1);
            this.removeCache(key2);
        }
        return ret;
    }

    /**
     * Only the destination key2 can change, so the source stays cached.
     */
    public int syn_copyKey(String key1, String key2, PutPolicy policy, boolean remIfNull) {
        int ret = this._innerClient.syn_copyKey(key1, key2, policy, remIfNull);
        // Also drops key2 when remIfNull is set and the server answers mkFail(NOT_EXIST). For
        // example, with remIfNull true that code clears key2; with remIfNull false the same code
        // leaves key2 cached.
        if (ZErrorHelper.isSuccess(ret) || (remIfNull && ret == ZErrorHelper.mkFail(ECode.NOT_EXIST))) {
            this.removeCache(key2);
        }
        return ret;
    }

    /**
     * When the result is null or its overall error is a custom error, nothing is invalidated.
     * Otherwise each key is dropped unless it appears in errorMap: writing a, b and c with
     * errorMap {b: code} removes a and c and leaves b cached.
     */
    public TMapErrorResult syn_multiPut(List<TData> listData, PutPolicy pp) {
        TMapErrorResult ret = this._innerClient.syn_mmultiPut(listData, pp);
        if (null != ret && !ZErrorHelper.isCustomError(ret.error)) {
            for (TData data : listData) {
                // errorMap is keyed by each TData's first field, the same key removed below.
                if (null != ret.errorMap && ret.errorMap.containsKey(data.first)) {
                    continue;
                }

                this.removeCache(data.first);
            }
        }
        return ret;
    }

    /**
     * Same per-key rule as syn_multiPut: keys listed in errorMap keep their cached value, and all
     * others are dropped.
     */
    public TMapErrorResult syn_multiRemove(List<String> listKey) {
        TMapErrorResult ret = this._innerClient.syn_mmultiRemove(listKey);
        if (null != ret && !ZErrorHelper.isCustomError(ret.error)) {
            for (String key : listKey) {
                if (null != ret.errorMap && ret.errorMap.containsKey(key)) {
                    continue;
                }
                this.removeCache(key);
            }
        }
        return ret;
    }

    /**
     * Per-key errors are looked up by each pair's first key only. When it is absent from errorMap,
     * both sides of the pair are invalidated.
     */
    public TMapErrorResult syn_multiSwapKey(List<TPairKey> listPairKey, boolean swapNull) {
        TMapErrorResult ret = this._innerClient.syn_mmultiSwapKey(listPairKey, swapNull);
        if (null != ret && !ZErrorHelper.isCustomError(ret.error)) {
            for (TPairKey pairKey : listPairKey) {
                if (null != ret.errorMap && ret.errorMap.containsKey(pairKey.first)) {
                    continue;
                }
                this.removeCache(pairKey.first);
                this.removeCache(pairKey.second);
            }
        }
        return ret;
    }

    /**
     * Here errorMap is checked by each pair's destination key, the second field, because only
     * destinations are invalidated.
     */
    public TMapErrorResult syn_multiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull) {
        TMapErrorResult ret = this._innerClient.syn_mmultiCopyKey(listPairKey, policy, remIfNull);
        if (null != ret && !ZErrorHelper.isCustomError(ret.error)) {
            // A pair is skipped when its destination has a per-key error, unless remIfNull is set
            // and that error equals mkFail(NOT_EXIST). For example, remIfNull true with {dst:
            // NOT_EXIST} still clears dst, while {dst: any other code} keeps it.
            for (TPairKey pairKey : listPairKey) {
                // a missing source with remIfNull still clears the destination
                if (null != ret.errorMap && ret.errorMap.containsKey(pairKey.second) && (!remIfNull || ret.errorMap.get(pairKey.second) != ZErrorHelper.mkFail(ECode.NOT_EXIST))) {
                    continue;
                }
                this.removeCache(pairKey.second);
            }
        }
        return ret;
    }

    /**
     * The long-returning variants use the same write-then-invalidate pattern, judged by
     * ZErrorHelper.isSuccess on the long result.
     */
    public long put(String key, TValue tvalue, PutPolicy pp) {
        long ret = this._innerClient.put(key, tvalue, pp);
        if (ZErrorHelper.isSuccess(ret)) {
            this.removeCache(key);
        }
        return ret;
    }

    public long remove(String key) {
        long ret = this._innerClient.remove(key);
        if (ZErrorHelper.isSuccess(ret)) {
            this.removeCache(key);
        }
        return ret;
    }

    /**
     * After a successful swap both keys are invalidated, since each now holds the other's former
     * value.
     */
    public long swapKey(String key1, String key2, boolean swapNull) {
        long ret = this._innerClient.swapKey(key1, key2, swapNull);
        if (ZErrorHelper.isSuccess(ret)) {
            this.removeCache(key1);
            this.removeCache(key2);
        }
        return ret;
    }

    /**
     * Only key2 is invalidated, and only when isSuccess holds for the returned code.
     */
    public long copyKey(String key1, String key2, PutPolicy policy, boolean remIfNull) {
        long ret = this._innerClient.copyKey(key1, key2, policy, remIfNull);
        if (ZErrorHelper.isSuccess(ret)) {
            this.removeCache(key2);
        }
        return ret;
    }

    /**
     * Only the single overall result is checked. On success every listed key is dropped; otherwise
     * none is.
     */
    public long multiPut(List<TData> listData, PutPolicy pp) {
        long ret = this._innerClient.mmultiPut(listData, pp);
        if (ZErrorHelper.isSuccess(ret)) {
            for (TData data : listData) {
                this.removeCache(data.first);
            }
        }
        return ret;
    }

    /**
     * All-or-nothing like multiPut: one overall success check decides whether every listed key is
     * invalidated.
     */
    public long multiRemove(List<String> listKey) {
        long ret = this._innerClient.mmultiRemove(listKey);
        if (ZErrorHelper.isSuccess(ret)) {
            for (String key : listKey) {
                this.removeCache(key);
            }
        }
        return ret;
    }

    /**
     * On overall success both keys of every pair are dropped.
     */
    public long multiSwapKey(List<TPairKey> listPairKey, boolean swapNull) {
        long ret = this._innerClient.mmultiSwapKey(listPairKey, swapNull);
        if (ZErrorHelper.isSuccess(ret)) {
            for (TPairKey pairKey : listPairKey) {
                this.removeCache(pairKey.first);
                this.removeCache(pairKey.second);
            }
        }
        return ret;
    }

    /**
     * On overall success only each pair's destination (second) is dropped; sources remain cached.
     */
    public long multiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull) {
        long ret = this._innerClient.mmultiCopyKey(listPairKey, policy, remIfNull);
        if (ZErrorHelper.isSuccess(ret)) {
            for (TPairKey pairKey : listPairKey) {
                this.removeCache(pairKey.second);
            }
        }
        return ret;
    }

    /**
     * The ow_ variants return int codes and use the same pattern: a client call, then invalidation
     * only if isSuccess holds.
     */
    public int ow_put(String key, TValue tvalue, PutPolicy pp) {
        int ret = this._innerClient.ow_put(key, tvalue, pp);
        if (ZErrorHelper.isSuccess(ret)) {
            this.removeCache(key);
        }
        return ret;
    }

    public int ow_remove(String key) {
        int ret = this._innerClient.ow_remove(key);
        if (ZErrorHelper.isSuccess(ret)) {
            this.removeCache(key);
        }
        return ret;
    }

    /**
     * Both swapped keys are dropped after a successful ow_swapKey.
     */
    public int ow_swapKey(String key1, String key2, boolean swapNull) {
        int ret = this._innerClient.ow_swapKey(key1, key2, swapNull);
        if (ZErrorHelper.isSuccess(ret)) {
            this.removeCache(key1);
            this.removeCache(key2);
        }
        return ret;
    }

    /**
     * Only the destination key2 is invalidated.
     */
    public int ow_copyKey(String key1, String key2, PutPolicy policy, boolean remIfNull) {
        int ret = this._innerClient.ow_copyKey(key1, key2, policy, remIfNull);
        if (ZErrorHelper.isSuccess(ret)) {
            this.removeCache(key2);
        }
        return ret;
    }

    /**
     * One overall check decides for the whole batch; a failure code leaves every listed key
     * cached.
     */
    public int ow_multiPut(List<TData> listData, PutPolicy pp) {
        int ret = this._innerClient.ow_mmultiPut(listData, pp);
        if (ZErrorHelper.isSuccess(ret)) {
            for (TData data : listData) {
                this.removeCache(data.first);
            }
        }
        return ret;
    }

    public int ow_multiRemove(List<String> listKey) {
        int ret = this._innerClient.ow_mmultiRemove(listKey);
        if (ZErrorHelper.isSuccess(ret)) {
            for (String key : listKey) {
                this.removeCache(key);
            }
        }
        return ret;
    }

    /**
     * On success both keys of every pair are invalidated.
     */
    public int ow_multiSwapKey(List<TPairKey> listPairKey, boolean swapNull) {
        int ret = this._innerClient.ow_mmultiSwapKey(listPairKey, swapNull);
        if (ZErrorHelper.isSuccess(ret)) {
            for (TPairKey pairKey : listPairKey) {
                this.removeCache(pairKey.first);
                this.removeCache(pairKey.second);
            }
        }
        return ret;
    }

    /**
     * On success only the destination of each pair is invalidated.
     */
    public int ow_multiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull) {
        int ret = this._innerClient.ow_mmultiCopyKey(listPairKey, policy, remIfNull);
        if (ZErrorHelper.isSuccess(ret)) {
            for (TPairKey pairKey : listPairKey) {
                this.removeCache(pairKey.second);
            }
        }
        return ret;
    }

    /**
     * An entry-level change still drops the whole cached TValue for that key, because the cache
     * stores one complete value per key.
     */
    public int ow_putEntry(String key, TValueEntry entry, PutEntryOption option) {
        int ret = this._innerClient.ow_putEntry(key, entry, option);
        if (ZErrorHelper.isSuccess(ret)) {
            this.removeCache(key);
        }
        return ret;
    }

    /**
     * Each TKeyEntry's key is invalidated. A key listed several times is simply removed again, and
     * the ignored result makes that harmless here.
     */
    public int ow_multiPutEntry(List<TKeyEntry> listKeyEntry, PutEntryOption option) {
        int ret = this._innerClient.ow_mmultiPutEntry(listKeyEntry, option);
        if (ZErrorHelper.isSuccess(ret)) {
            for (TKeyEntry keyEntry : listKeyEntry) {
                this.removeCache(keyEntry.key);
            }
        }
        return ret;
    }

    /**
     * Removing one entry changes the key's stored list, so the whole cached value for key is
     * dropped.
     */
    public int ow_removeEntry(String key, TValueEntry entry, FindMed medFind) {
        int ret = this._innerClient.ow_removeEntry(key, entry, medFind);
        if (ZErrorHelper.isSuccess(ret)) {
            this.removeCache(key);
        }
        return ret;
    }

    /**
     * On overall success every key named in listKeyEntry is invalidated.
     */
    public int ow_multiRemoveEntry(List<TKeyEntry> listKeyEntry, FindMed medFind) {
        int ret = this._innerClient.ow_mmultiRemoveEntry(listKeyEntry, medFind);
        if (ZErrorHelper.isSuccess(ret)) {
            for (TKeyEntry keyEntry : listKeyEntry) {
                this.removeCache(keyEntry.key);
            }
        }
        return ret;
    }

    /**
     * Sorting reorders the stored list, so the cached copy would be stale and is dropped.
     */
    public int ow_sort(String key, SortDir sortDir) {
        int ret = this._innerClient.ow_sort(key, sortDir);
        if (ZErrorHelper.isSuccess(ret)) {
            this.removeCache(key);
        }
        return ret;
    }

    /**
     * On success every listed key is dropped; failure keeps them all.
     */
    public int ow_multiSort(List<String> keys, SortDir sortDir) {
        int ret = this._innerClient.ow_mmultiSort(keys, sortDir);
        if (ZErrorHelper.isSuccess(ret)) {
            for (String akey : keys) {
                this.removeCache(akey);
            }
        }
        return ret;
    }

    /**
     * Position-based writes invalidate the key on success; pos and isUpdate are only passed
     * through.
     */
    public int ow_putEntryAt(String key, TValueEntry entry, int pos, boolean isUpdate) {
        int ret = this._innerClient.ow_putEntryAt(key, entry, pos, isUpdate);
        if (ZErrorHelper.isSuccess(ret)) {
            this.removeCache(key);
        }
        return ret;
    }

    /**
     * Removing at pos changes the list, so the cached value is dropped on success.
     */
    public int ow_removeEntryAt(String key, int pos) {
        int ret = this._innerClient.ow_removeEntryAt(key, pos);
        if (ZErrorHelper.isSuccess(ret)) {
            this.removeCache(key);
        }
        return ret;
    }

    /**
     * Long-returning entry operations repeat the single-key rule: invalidate key only when
     * isSuccess holds.
     */
    public long putEntry(String key, TValueEntry entry, PutEntryOption option) {
        long ret = this._innerClient.putEntry(key, entry, option);
        if (ZErrorHelper.isSuccess(ret)) {
            this.removeCache(key);
        }
        return ret;
    }

    /**
     * One overall long result decides whether every entry's key is dropped.
     */
    public long multiPutEntry(List<TKeyEntry> listKeyEntry, PutEntryOption option) {
        long ret = this._innerClient.mmultiPutEntry(listKeyEntry, option);
        if (ZErrorHelper.isSuccess(ret)) {
            for (TKeyEntry keyEntry : listKeyEntry) {
                this.removeCache(keyEntry.key);
            }
        }
        return ret;
    }

    /**
     * On success the key's whole cached value is dropped.
     */
    public long removeEntry(String key, TValueEntry entry, FindMed medFind) {
        long ret = this._innerClient.removeEntry(key, entry, medFind);
        if (ZErrorHelper.isSuccess(ret)) {
            this.removeCache(key);
        }
        return ret;
    }

    /**
     * On success every key named in listKeyEntry is invalidated.
     */
    public long multiRemoveEntry(List<TKeyEntry> listKeyEntry, FindMed medFind) {
        long ret = this._innerClient.mmultiRemoveEntry(listKeyEntry, medFind);
        if (ZErrorHelper.isSuccess(ret)) {
            for (TKeyEntry keyEntry : listKeyEntry) {
                this.removeCache(keyEntry.key);
            }
        }
        return ret;
    }

    /**
     * A successful sort invalidates the key because its order changed.
     */
    public long sort(String key, SortDir sortDir) {
        long ret = this._innerClient.sort(key, sortDir);
        if (ZErrorHelper.isSuccess(ret)) {
            this.removeCache(key);
        }
        return ret;
    }

    /**
     * One overall result decides whether all listed keys are invalidated.
     */
    public long multiSort(List<String> keys, SortDir sortDir) {
        long ret = this._innerClient.mmultiSort(keys, sortDir);
        if (ZErrorHelper.isSuccess(ret)) {
            for (String akey : keys) {
                this.removeCache(akey);
            }
        }
        return ret;
    }

    /**
     * pos and isUpdate are passed straight to the client; the key is dropped on success.
     */
    public long putEntryAt(String key, TValueEntry entry, int pos, boolean isUpdate) {
        long ret = this._innerClient.putEntryAt(key, entry, pos, isUpdate);
        if (ZErrorHelper.isSuccess(ret)) {
            this.removeCache(key);
        }
        return ret;
    }

    /**
     * After a successful positional removal the key is dropped.
     */
    public long removeEntryAt(String key, int pos) {
        long ret = this._innerClient.removeEntryAt(key, pos);
        if (ZErrorHelper.isSuccess(ret)) {
            this.removeCache(key);
        }
        return ret;
    }

    /**
     * Same single-key rule as ow_putEntry, but using the syn_ client call and its int result.
     */
    public int syn_putEntry(String key, TValueEntry entry, PutEntryOption option) {
        int ret = this._innerClient.syn_putEntry(key, entry, option);
        if (ZErrorHelper.isSuccess(ret)) {
            this.removeCache(key);
        }
        return ret;
    }

    /**
     * Only the overall error is checked. Any per-key errors in the result are ignored, and all
     * keys are invalidated unless the call as a whole has a custom error.
     */
    public TMapErrorResult syn_multiPutEntry(List<TKeyEntry> listKeyEntry, PutEntryOption option) {
        TMapErrorResult ret = this._innerClient.syn_mmultiPutEntry(listKeyEntry, option);
        if (!ZErrorHelper.isCustomError(ret.error)) {
            for (TKeyEntry keyEntry : listKeyEntry) {
                this.removeCache(keyEntry.key);
            }
        }
        return ret;
    }

    /**
     * A successful syn_removeEntry drops the key's cached value.
     */
    public int syn_removeEntry(String key, TValueEntry entry, FindMed medFind) {
        int ret = this._innerClient.syn_removeEntry(key, entry, medFind);
        if (ZErrorHelper.isSuccess(ret)) {
            this.removeCache(key);
        }
        return ret;
    }

    /**
     * Same rule as syn_multiPutEntry: per-key errors are ignored, and every listed key is
     * invalidated unless the overall error is a custom error.
     */
    public TMapErrorResult syn_multiRemoveEntry(List<TKeyEntry> listKeyEntry, FindMed medFind) {
        TMapErrorResult ret = this._innerClient.syn_mmultiRemoveEntry(listKeyEntry, medFind);
        if (!ZErrorHelper.isCustomError(ret.error)) {
            for (TKeyEntry keyEntry : listKeyEntry) {
                this.removeCache(keyEntry.key);
            }
        }
        return ret;
    }

    /**
     * A successful syn_sort invalidates the key.
     */
    public int syn_sort(String key, SortDir sortDir) {
        int ret = this._innerClient.syn_sort(key, sortDir);
        if (ZErrorHelper.isSuccess(ret)) {
            this.removeCache(key);
        }
        return ret;
    }

    /**
     * All listed keys are invalidated unless the overall error is a custom error.
     */
    public TMapErrorResult syn_multiSort(List<String> keys, SortDir sortDir) {
        TMapErrorResult ret = this._innerClient.syn_mmultiSort(keys, sortDir);
        if (!ZErrorHelper.isCustomError(ret.error)) {
            for (String akey : keys) {
                this.removeCache(akey);
            }
        }
        return ret;
    }

    /**
     * The key is dropped when isSuccess holds for the int result.
     */
    public int syn_putEntryAt(String key, TValueEntry entry, int pos, boolean isUpdate) {
        int ret = this._innerClient.syn_putEntryAt(key, entry, pos, isUpdate);
        if (ZErrorHelper.isSuccess(ret)) {
            this.removeCache(key);
        }
        return ret;
    }

    /**
     * The key is dropped after a successful positional removal.
     */
    public int syn_removeEntryAt(String key, int pos) {
        int ret = this._innerClient.syn_removeEntryAt(key, pos);
        if (ZErrorHelper.isSuccess(ret)) {
            this.removeCache(key);
        }
        return ret;
    }

    /**
     * Success is judged from the error field of the returned TEntryResult. The popped entry goes
     * back to the caller while the shortened list's cached copy is dropped.
     */
    public TEntryResult syn_popEntryAt(String key, int pos) {
        TEntryResult ret = this._innerClient.syn_popEntryAt(key, pos);
        if (ZErrorHelper.isSuccess(ret.error)) {
            this.removeCache(key);
        }
        return ret;
    }

}
