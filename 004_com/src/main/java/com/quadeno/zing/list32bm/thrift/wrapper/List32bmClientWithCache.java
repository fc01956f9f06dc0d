/*
 * Puts a local ZiCache of TValue objects keyed by Integer in front of a List32bmClient that talks
 * to the list32bm service. Reads through the cache load missing keys with TValueLoadCb and
 * TValueMultiLoadCb, which call the inner client's get and mmultiGet. Write, entry and combine
 * calls go straight to the inner client, and their results decide which local keys are evicted, so
 * a later load fetches fresh data. The constructor must build the client before the cache because
 * both loaders capture it. Most remaining members forward to _innerCache unchanged.
 */
package com.quadeno.zing.list32bm.thrift.wrapper;

import com.quadeno.zing.common.CompressMed;
import com.quadeno.zing.common.IZStructor;
import com.quadeno.zing.common.ZErrorHelper;
import com.quadeno.zing.common.ZPair;
import com.quadeno.zing.common.ZRef;
import com.quadeno.zing.common.ZUtil;
import com.quadeno.zing.jni.zicache.ZCacheBase;
import com.quadeno.zing.jni.zicache.ZiCache;
import com.quadeno.zing.list32bm.thrift.SetOp;
import com.quadeno.zing.list32bm.thrift.TByteArrMapDataResult;
import com.quadeno.zing.list32bm.thrift.TByteArrResult;
import com.quadeno.zing.list32bm.thrift.TData;
import com.quadeno.zing.list32bm.thrift.TKeyEntry;
import com.quadeno.zing.list32bm.thrift.TMapDataResult;
import com.quadeno.zing.list32bm.thrift.TMapErrorResult;
import com.quadeno.zing.list32bm.thrift.TValue;
import com.quadeno.zing.list32bm.thrift.TValueResult;
import com.quadeno.zing.logger.ZLogger;
import com.quadeno.zing.storage.MapDataResult;
import com.quadeno.zing.storage.ValueResult;
import com.quadeno.zing.zcommon.thrift.PutPolicy;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.apache.thrift.TBase;

public class List32bmClientWithCache
{
    /**
     * Passed to ZUtil.doInitZiCache as well as serving this class, so the cache setup logs under
     * this class.
     */
    private static final Logger _Logger = ZLogger.getLogger(List32bmClientWithCache.class);
    
    /**
     * The same name builds the inner client and identifies the cache in doInitZiCache.
     */
    protected final String _name;
    /**
     * Null until initCache runs; every cache accessor below dereferences it without a check.
     */
    protected ZiCache<Integer, TValue> _innerCache;
    /**
     * Shared by the two loaders and by the write methods, so cache loads and direct calls reach
     * the same client instance.
     */
    protected List32bmClient _innerClient;
    
    /**
     * The structors are handed to the cache so it can create Integer keys and empty TValue
     * instances itself.
     */
    protected final IZStructor<Integer> _keyStructor = new IZStructor.IntegerStructor();
    protected final IZStructor<TValue> _valueStructor = new TValueStructor();
    
    /**
     * The cache uses this to obtain a fresh, empty TValue whenever it needs a value object to
     * fill.
     */
    public static class TValueStructor implements IZStructor<TValue>
    {
        @Override
        public TValue ctor()
        {
            return new TValue();
        }
    }
    
    /**
     * Single-key loader the cache calls for one missing key. It turns the Thrift TValueResult into
     * the storage ValueResult the cache expects.
     */
    public static class TValueLoadCb implements ZCacheBase.ILoadCallback<Integer, TValue>
    {
        private final List32bmClient _client;

        public TValueLoadCb(List32bmClient client)
        {
            this._client = client;
            // The check runs only when assertions are enabled; otherwise a null client is stored
            // and fails later on the first load.
            assert this._client != null;
        }
        
        @Override
        public ValueResult<TValue> perform(ZCacheBase.LoadWorker<Integer, TValue> sender, Integer key)
        {
            // If the server reply has no value set, for example a key with nothing stored, the
            // result carries a null value together with vr.error, so the cache sees the error code
            // and not an empty TValue.
            TValueResult vr = this._client.get(key);
            return ValueResult.ctor(
                    vr.isSetValue() ? vr.value : null, 
                    vr.error);
        }
    }
    
    /**
     * Batch loader the cache calls with a list of missing keys. It fetches them in one mmultiGet
     * round trip and returns the found values as one map.
     */
    public static class TValueMultiLoadCb implements ZCacheBase.IMultiLoadCallback<Integer, TValue>
    {
        private final List32bmClient _client;

        public TValueMultiLoadCb(List32bmClient client)
        {
            this._client = client;
            assert this._client != null;
        }
        
        @Override
        public MapDataResult<Integer, TValue> perform(ZCacheBase.LoadWorker<Integer, TValue> sender, Map<Integer, Integer> _errorMap, List<Integer> keys)
        {
            TMapDataResult mdr = this._client.mmultiGet(keys);
            // Per-key errors are copied only when the caller supplied a map and the server
            // reported at least one failure. A null _errorMap means the caller does not collect
            // them, and a null or empty server map has nothing to copy.
            if (_errorMap != null && mdr.errorMap != null && !mdr.errorMap.isEmpty()) {
                _errorMap.putAll(mdr.errorMap);
            }
            
            // As in the single-key loader, an unset dataMap becomes null, so the cache receives
            // the overall error code without an empty map.
            return MapDataResult.ctor(
                    mdr.isSetDataMap() ? mdr.dataMap : null, 
                    mdr.error);
        }
    }
    
    public List32bmClientWithCache(String name)
    {
        this._name = name;
        
        // Order matters: initCache asserts that _innerClient exists and hands it to both loaders,
        // so the client is created first.
        this.initClient();
        this.initCache();
    }

    public String getName() { return _name; }
    
    public List32bmClient getInnerClient() { return _innerClient; }

    private void initClient()
    {
        // One client per wrapper. Both the loaders and the write methods use this instance.
        this._innerClient = new List32bmClient(_name);
    }
    
    private void initCache()
    {
        assert this._innerClient != null;
        
        // Stops the load threads of any previous cache before the reference is replaced. On the
        // first call from the constructor _innerCache is still null, so nothing happens.
        this.uninitCache();
        // The fixed string "list32bm" and the two loaders are passed with the name and structors,
        // so any load this cache performs reaches the server through _innerClient.
        this._innerCache = ZUtil.doInitZiCache(
                List32bmClientWithCache.class, 
                this._name, 
                this._keyStructor, this._valueStructor, 
                "list32bm", 
                new TValueLoadCb(this._innerClient),
                new TValueMultiLoadCb(this._innerClient),
                _Logger);
    }
    
    private void uninitCache()
    {
        if (this._innerCache != null) {
            // Load threads are stopped before the reference is cleared, so the old cache's workers
            // are not left running with nothing pointing to them.
            this._innerCache.stopThreadsLoad();
            this._innerCache = null;
        }
    }
    
    /**
     * The tuning and statistics accessors from here on pass their arguments straight to
     * _innerCache and return its result unchanged.
     */
    public void setMaxNfSize(long maxNfSize) {
        this._innerCache.setMaxNfSize(maxNfSize);
    }

    public long getMaxNfSize() {
        return this._innerCache.getMaxNfSize();
    }

    public long queueLoadSize() {
        return this._innerCache.queueLoadSize();
    }

    public void setNumLoadsAtime(int nloadsAtime) {
        this._innerCache.setNumLoadsAtime(nloadsAtime);
    }

    public int getNumLoadsAtime() {
        return this._innerCache.getNumLoadsAtime();
    }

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

    public void setExpTime(int expSeconds) {
        this._innerCache.setExpTime(expSeconds);
    }

    public int getExpTime() {
        return this._innerCache.getExpTime();
    }

    public void setCompressMed(CompressMed compressMed) {
        this._innerCache.setCompressMed(compressMed);
    }

    public CompressMed getCompressMed() {
        return this._innerCache.getCompressMed();
    }

    public void setThresholdComp(int thresholdComp) {
        this._innerCache.setThresholdComp(thresholdComp);
    }

    public int getThresholdComp() {
        return this._innerCache.getThresholdComp();
    }

    public void setCopyOnGet(boolean copyOnGet) {
        this._innerCache.setCopyOnGet(copyOnGet);
    }

    public boolean getCopyOnGet() {
        return this._innerCache.getCopyOnGet();
    }

    public void setAutoDump(boolean autoDump) {
        // The second argument is fixed at true, so callers of this wrapper cannot pass any other
        // value for it.
        this._innerCache.setAutoDump(autoDump, true);
    }

    public boolean getAutoDump() {
        return this._innerCache.getAutoDump();
    }

    public void setAutoDumpRestSecs(int autoDumpRestSecs) {
        this._innerCache.setAutoDumpRestSecs(autoDumpRestSecs);
    }

    public int getAutoDumpRestSecs() {
        return this._innerCache.getAutoDumpRestSecs();
    }

    public void setDumpSleepMicrosecs(int dumpSleepMicrosecs) {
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

    public void setPurgeCount(int purgeCount) {
        this._innerCache.setPurgeCount(purgeCount);
    }

    public int getPurgeCount() {
        return this._innerCache.getPurgeCount();
    }

    public long size() {
        return this._innerCache.size();
    }

    public int getItemTimeExp(Integer key) {
        return this._innerCache.getItemTimeExp(key);
    }

    public boolean extItemTimeExp(Integer key, int expSeconds) {
        return this._innerCache.extItemTimeExp(key, expSeconds);
    }

    /**
     * The direct cache accessors hand keys and values to _innerCache as given. This wrapper makes
     * no direct server call here.
     */
    public TValue getCache(Integer key) {
        return this._innerCache.get(key);
    }

    public boolean existCache(Integer key) {
        // The cache's exist is always called with true as its second argument. Callers cannot
        // choose it.
        return this._innerCache.exist(key, true);
    }

    public Map<Integer, TValue> multiGetCache(List<Integer> keys) {
        return this._innerCache.multiGet(keys);
    }

    public Map<Integer, TValue> multiGetCache(List<Integer> _outFailKeys, List<Integer> keys) {
        return this._innerCache.multiGet(_outFailKeys, keys);
    }

    public List<Integer> multiExistCache(List<Integer> keys) {
        return this._innerCache.multiExist(keys);
    }

    public List<Integer> multiExistCache(List<Integer> _outFailKeys, List<Integer> keys) {
        return this._innerCache.multiExist(_outFailKeys, keys);
    }

    /**
     * Any load these calls trigger runs through the loaders registered in initCache, so a miss
     * reaches the server through get or mmultiGet.
     */
    public TValue getaLoad(Integer key) {
        return this._innerCache.getaLoad(key);
    }

    public TValue getaLoad(Integer key, boolean reload) {
        return this._innerCache.getaLoad(key, reload);
    }

    public ValueResult<TValue> getaLoadWithEC(Integer key) {
        return this._innerCache.getaLoadWithEC(key);
    }

    public ValueResult<TValue> getaLoadWithEC(Integer key, boolean reload) {
        return this._innerCache.getaLoadWithEC(key, reload);
    }

    public Map<Integer, TValue> multiGetaLoad(List<Integer> keys) {
        return this._innerCache.multiGetaLoad(keys);
    }

    public Map<Integer, TValue> multiGetaLoad(List<Integer> _outFailKeys, List<Integer> keys) {
        return this._innerCache.multiGetaLoad(_outFailKeys, keys);
    }

    public Map<Integer, TValue> multiGetaLoad(List<Integer> _outFailKeys, List<Integer> keys, boolean reload) {
        return this._innerCache.multiGetaLoad(_outFailKeys, keys, reload);
    }

    public MapDataResult<Integer, TValue> multiGetaLoadWithEC(Map<Integer, Integer> _errorMap, List<Integer> keys) {
        // When a batch load happens, TValueMultiLoadCb adds the server's per-key error codes to
        // this _errorMap, provided the map is not null.
        return this._innerCache.multiGetaLoadWithEC(_errorMap, keys);
    }

    public MapDataResult<Integer, TValue> multiGetaLoadWithEC(Map<Integer, Integer> _errorMap, List<Integer> keys, boolean reload) {
        return this._innerCache.multiGetaLoadWithEC(_errorMap, keys, reload);
    }

    public TValue getaLoadBg(Integer key) {
        return this._innerCache.getaLoadBg(key);
    }

    public Map<Integer, TValue> multiGetaLoadBg(List<Integer> keys) {
        return this._innerCache.multiGetaLoadBg(keys);
    }

    public Map<Integer, TValue> multiGetaLoadBg(List<Integer> _outFailKeys, List<Integer> keys) {
        return this._innerCache.multiGetaLoadBg(_outFailKeys, keys);
    }

    public boolean loadBg(Integer key) {
        return this._innerCache.loadBg(key);
    }

    public boolean multiLoadBg(List<Integer> keys) {
        return this._innerCache.multiLoadBg(keys);
    }

    public boolean putCache(Integer key, TValue dt, PutPolicy policy) {
        // The Thrift PutPolicy is converted to the common PutPolicy that the cache expects.
        return this._innerCache.put(key, dt, com.quadeno.zing.common.PutPolicy.fromTPutPolicy(policy));
    }

    public boolean putCache(Integer key, TValue dt, int expSeconds, PutPolicy policy) {
        // Unlike the variant above, this passes true with an explicit expiry in seconds, and the
        // Thrift PutPolicy is converted the same way.
        return this._innerCache.put(key, dt, true, expSeconds, com.quadeno.zing.common.PutPolicy.fromTPutPolicy(policy));
    }

    public TValue popCache(Integer key) {
        return this._innerCache.pop(key);
    }

    /**
     * Every write method below evicts through this method and ignores the boolean it returns.
     */
    public boolean removeCache(Integer key) {
        return this._innerCache.remove(key);
    }

    public boolean multiPutCache(Map<Integer, TValue> dtMap, PutPolicy policy) {
        return this._innerCache.multiPut(dtMap, com.quadeno.zing.common.PutPolicy.fromTPutPolicy(policy));
    }

    public boolean multiPutCache(List<Integer> _outFailKeys, Map<Integer, TValue> dtMap, PutPolicy policy) {
        return this._innerCache.multiPut(_outFailKeys, dtMap, com.quadeno.zing.common.PutPolicy.fromTPutPolicy(policy));
    }

    public boolean multiRemoveCache(List<Integer> keys) {
        return this._innerCache.multiRemove(keys);
    }

    public boolean multiRemoveCache(List<Integer> _outFailKeys, List<Integer> keys) {
        return this._innerCache.multiRemove(_outFailKeys, keys);
    }

    public Map<Integer, TValue> multiPopCache(List<Integer> keys) {
        return this._innerCache.multiPop(keys);
    }

    public Map<Integer, TValue> multiPopCache(List<Integer> _outFailKeys, List<Integer> keys) {
        return this._innerCache.multiPop(_outFailKeys, keys);
    }

    public boolean dumpCache() {
        // The dump, archive and restore calls forward to the cache. The ZRef and ZPair arguments
        // are passed through for the cache to fill.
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

    public boolean archiveCache(ZRef<String> archiveDirRet) {
        return this._innerCache.archive(archiveDirRet);
    }

    public boolean unarchiveCache() {
        return this._innerCache.unarchive();
    }

    public boolean unarchiveCache(ZRef<String> cacheDirRet) {
        return this._innerCache.unarchive(cacheDirRet);
    }

    public boolean restoreCache() {
        return this._innerCache.restore();
    }

    public boolean isRestoringCache() {
        return this._innerCache.isRestoring();
    }

    public boolean isRestoringCache(ZPair<ZCacheBase.RestoredType, String> info) {
        return this._innerCache.isRestoring(info);
    }
    
    //CONTROLLER
    public int exist(Integer key)
    {
        // The existence checks ask the server directly through _innerClient. A key held only in
        // the local cache does not affect the answer.
        return this._innerClient.exist(key);
    }

    public TMapErrorResult multiExist(List<Integer> listKey)
    {
        return this._innerClient.mmultiExist(listKey);
    }

    public int syn_put(Integer key, TValue tvalue, PutPolicy pp)
    {
        // Writes use one pattern: call the server first, then evict the key locally only if the
        // returned code counts as success, so the next getaLoad fetches the new value.
        int ret = this._innerClient.syn_put(key, tvalue, pp);
        // On a failed write the cached value is left in place, because the server copy did not
        // change.
        if (ZErrorHelper.isSuccess(ret))
            this.removeCache(key);
        return ret;
    }
    
    public int syn_remove(Integer key)
    {
        int ret = this._innerClient.syn_remove(key);
        if (ZErrorHelper.isSuccess(ret))
            this.removeCache(key);
        return ret;
    }
    
    /**
     * Batch synchronous put. Nothing is evicted when the result is null or carries a custom error.
     * Otherwise each key not listed in errorMap is evicted: with keys 1, 2 and 3 and errorMap {2:
     * code}, keys 1 and 3 are evicted and 2 stays cached.
     */
    public com.quadeno.zing.list32bm.thrift.TMapErrorResult syn_multiPut(List<TData> listData, PutPolicy pp)
    {
        TMapErrorResult ret = this._innerClient.syn_mmultiPut(listData, pp);
        if (ret != null && !ZErrorHelper.isCustomError(ret.error))
            for (TData data : listData) {
                // A null errorMap means no per-key failures were reported, so every key in
                // listData is evicted.
                if (ret.errorMap != null && ret.errorMap.containsKey(data.first)) continue;
                this.removeCache(data.first);
            }
        return ret;
    }
    
    public com.quadeno.zing.list32bm.thrift.TMapErrorResult syn_multiRemove(List<Integer> listKey)
    {
        // Same eviction rule as syn_multiPut, applied to the plain key list.
        TMapErrorResult ret = this._innerClient.syn_mmultiRemove(listKey);
        if (ret != null && !ZErrorHelper.isCustomError(ret.error))
            for (Integer key : listKey) {
                if (ret.errorMap != null && ret.errorMap.containsKey(key)) continue;
                this.removeCache(key);
            }
        return ret;
    }

    public long put(Integer key, TValue tvalue, PutPolicy pp)
    {
        // The long-returning variants follow the same rule, using the isSuccess overload that
        // takes a long.
        long ret = this._innerClient.put(key, tvalue, pp);
        if (ZErrorHelper.isSuccess(ret))
            this.removeCache(key);
        return ret;
    }
    
    public long remove(Integer key)
    {
        long ret = this._innerClient.remove(key);
        if (ZErrorHelper.isSuccess(ret))
            this.removeCache(key);
        return ret;
    }
    
    public long multiPut(List<TData> listData, PutPolicy pp)
    {
        // The batch result is a single code, so eviction is all or nothing. On success every
        // data.first is evicted, and on failure none is, even if some items were written.
        long ret = this._innerClient.mmultiPut(listData, pp);
        if (ZErrorHelper.isSuccess(ret))
            for (TData data : listData)
                this.removeCache(data.first);
        return ret;
    }
    
    public long multiRemove(List<Integer> listKey)
    {
        // All or nothing again. A key listed twice is simply evicted twice.
        long ret = this._innerClient.mmultiRemove(listKey);
        if (ZErrorHelper.isSuccess(ret))
            for (Integer key : listKey)
                this.removeCache(key);
        return ret;
    }
    
    public int ow_put(Integer key, TValue tvalue, PutPolicy pp)
    {
        // The ow_ variants return int codes and use the same write-then-evict-on-success rule.
        int ret = this._innerClient.ow_put(key, tvalue, pp);
        if (ZErrorHelper.isSuccess(ret))
            this.removeCache(key);
        return ret;
    }
    
    public int ow_remove(Integer key)
    {
        int ret = this._innerClient.ow_remove(key);
        if (ZErrorHelper.isSuccess(ret))
            this.removeCache(key);
        return ret;
    }
    
    public int ow_multiPut(List<TData> listData, PutPolicy pp)
    {
        // As with multiPut, one success code decides whether every key in listData is evicted.
        int ret = this._innerClient.ow_mmultiPut(listData, pp);
        if (ZErrorHelper.isSuccess(ret))
            for (TData data : listData)
                this.removeCache(data.first);
        return ret;
    }
    
    public int ow_multiRemove(List<Integer> listKey)
    {
        int ret = this._innerClient.ow_mmultiRemove(listKey);
        if (ZErrorHelper.isSuccess(ret))
            for (Integer key : listKey)
                this.removeCache(key);
        return ret;
    }
    
    public int ow_putEntry(Integer key, Integer entry)
    {
        // The cache holds one TValue per key, so changing a single entry invalidates that key's
        // whole cached value.
        int ret = this._innerClient.ow_putEntry(key, entry);
        if (ZErrorHelper.isSuccess(ret))
            this.removeCache(key);
        return ret;
    }

    public int ow_multiPutEntry(List<TKeyEntry> listKeyEntry)
    {
        // Each TKeyEntry contributes its key. Several entries for one key cause repeated evictions
        // of that key.
        int ret = this._innerClient.ow_mmultiPutEntry(listKeyEntry);
        if (ZErrorHelper.isSuccess(ret))
            for (TKeyEntry keyEntry : listKeyEntry)
                this.removeCache(keyEntry.key);
        return ret;
    }    
    
    public int ow_removeEntry(Integer key, Integer entry)
    {
        // Removing an entry also changes the key's whole TValue, so the key is evicted on success.
        int ret = this._innerClient.ow_removeEntry(key, entry);
        if (ZErrorHelper.isSuccess(ret))
            this.removeCache(key);
        return ret;
    }
    
    public int ow_multiRemoveEntry(List<TKeyEntry> listKeyEntry)
    {
        // Eviction happens only when the single batch code counts as success.
        int ret = this._innerClient.ow_mmultiRemoveEntry(listKeyEntry);
        if (ZErrorHelper.isSuccess(ret))
            for (TKeyEntry keyEntry : listKeyEntry)
                this.removeCache(keyEntry.key);
        return ret;        
    }
    
    
    public long putEntry(Integer key, Integer entry)
    {
        // The long-returning entry variants repeat the int rules: on success evict the key, on
        // failure keep it.
        long ret = this._innerClient.putEntry(key, entry);
        if (ZErrorHelper.isSuccess(ret))
            this.removeCache(key);
        return ret;
    }
   
    
    public long multiPutEntry(List<TKeyEntry> listKeyEntry)
    {
        // On success, each TKeyEntry.key is evicted.
        long ret = this._innerClient.mmultiPutEntry(listKeyEntry);
        if (ZErrorHelper.isSuccess(ret))
            for (TKeyEntry keyEntry : listKeyEntry)
                this.removeCache(keyEntry.key);
        return ret;
    }
    
    
    public long removeEntry(Integer key, Integer entry)
    {
        // On success only, the key whose list lost the entry is evicted.
        long ret = this._innerClient.removeEntry(key, entry);
        if (ZErrorHelper.isSuccess(ret))
            this.removeCache(key);
        return ret;
    }
    
    
    public long multiRemoveEntry(List<TKeyEntry> listKeyEntry)
    {
        // All or nothing: one success code decides eviction for every listed key.
        long ret = this._innerClient.mmultiRemoveEntry(listKeyEntry);
        if (ZErrorHelper.isSuccess(ret))
            for (TKeyEntry keyEntry : listKeyEntry)
                this.removeCache(keyEntry.key);
        return ret;
    }
    
    public int syn_putEntry(Integer key, Integer entry)
    {
        // The synchronous single-entry put uses the same success check as syn_put.
        int ret = this._innerClient.syn_putEntry(key, entry);
        if (ZErrorHelper.isSuccess(ret))
            this.removeCache(key);
        return ret;
    }
    
    public TMapErrorResult syn_multiPutEntry(List<TKeyEntry> listKeyEntry)
    {
        TMapErrorResult ret = this._innerClient.syn_mmultiPutEntry(listKeyEntry);
        // Unlike syn_multiPut, there is no null check and errorMap is ignored. A null result
        // throws, and unless it is a custom error every key is evicted, including keys the server
        // listed as failed.
        if (!ZErrorHelper.isCustomError(ret.error))
            for (TKeyEntry keyEntry : listKeyEntry)
                this.removeCache(keyEntry.key);
        return ret;
    }
    
    public int syn_removeEntry(Integer key, Integer entry)
    {
        // Evicts the key only when the server reports success.
        int ret = this._innerClient.syn_removeEntry(key, entry);
        if (ZErrorHelper.isSuccess(ret))
            this.removeCache(key);
        return ret;
    }
    
    public TMapErrorResult syn_multiRemoveEntry(List<TKeyEntry> listKeyEntry)
    {
        TMapErrorResult ret = this._innerClient.syn_mmultiRemoveEntry(listKeyEntry);
        // Same as syn_multiPutEntry. Unless it is a custom error every key in the list is evicted,
        // regardless of errorMap.
        if (!ZErrorHelper.isCustomError(ret.error))
            for (TKeyEntry keyEntry : listKeyEntry)
                this.removeCache(keyEntry.key);
        return ret;
    }
    
    public int ow_combin(Integer key, ByteBuffer ba, SetOp op)
    {
        // The combine calls send a ByteBuffer or a list of entries together with a SetOp, and on
        // success evict the key whose stored value the call targets.
        int ret = this._innerClient.ow_combin(key, ba, op);
        if (ZErrorHelper.isSuccess(ret))
            this.removeCache(key);
        return ret;
    }
    

    public int ow_combinWithL32(Integer key, List<Integer> entries, SetOp op)
    {
        // Same as ow_combin, but the operand is given as a list of Integer entries.
        int ret = this._innerClient.ow_combinWithL32(key, entries, op);
        if (ZErrorHelper.isSuccess(ret))
            this.removeCache(key);
        return ret;
    }
    
    public int ow_combinKeys(Integer key1, Integer key2, SetOp op)
    {
        // Only key1 is evicted on success. Whatever is cached for key2 stays as it is.
        int ret = this._innerClient.ow_combinKeys(key1, key2, op);
        if (ZErrorHelper.isSuccess(ret))
            this.removeCache(key1);
        return ret;
    }
    

    public long combin(Integer key, ByteBuffer ba, SetOp op)
    {
        // Long-returning form of ow_combin with the same eviction rule.
        long ret = this._innerClient.combin(key, ba, op);
        if (ZErrorHelper.isSuccess(ret))
            this.removeCache(key);
        return ret;
    }
    
    
    public long combinWithL32(Integer key, List<Integer> entries, SetOp op)
    {
        // Long-returning form of ow_combinWithL32. The key is evicted only on success.
        long ret = this._innerClient.combinWithL32(key, entries, op);
        if (ZErrorHelper.isSuccess(ret))
            this.removeCache(key);
        return ret;
    }
    
    public long combinKeys(Integer key1, Integer key2, SetOp op)
    {
        // As in ow_combinKeys, only key1 is evicted on success.
        long ret = this._innerClient.combinKeys(key1, key2, op);
        if (ZErrorHelper.isSuccess(ret))
            this.removeCache(key1);
        return ret;
    } 
    
    public TByteArrResult syn_combin(Integer key, ByteBuffer ba, SetOp op, boolean applyChange)
    {
        // Eviction needs both a successful error code and applyChange. When applyChange is false
        // the result is still returned, but the cached value is kept. For example, success with
        // applyChange false leaves key cached.
        TByteArrResult ret = this._innerClient.syn_combin(key, ba, op, applyChange);
        if (ZErrorHelper.isSuccess(ret.error) && applyChange)
            this.removeCache(key);
        return ret;
    }

    public TValueResult syn_combinWithL32(Integer key, List<Integer> entries, SetOp op, boolean applyChange)
    {
        // Same two-part condition as syn_combin, with a TValueResult returned.
        TValueResult ret = this._innerClient.syn_combinWithL32(key, entries, op, applyChange);
        if (ZErrorHelper.isSuccess(ret.error) && applyChange)
            this.removeCache(key);
        return ret;
    }
    
    public TByteArrResult syn_combinKeys(Integer key1, Integer key2, SetOp op, boolean applyChange)
    {
        TByteArrResult ret = this._innerClient.syn_combinKeys(key1, key2, op, applyChange);
        // Both conditions must hold, and as in the other combineKeys calls, only key1 is evicted.
        if (ZErrorHelper.isSuccess(ret.error) && applyChange)
            this.removeCache(key1);
        return ret;
    }
    
    TByteArrResult getAsByteArray(Integer key)
    {
        // The byte-array reads and transforms go straight to _innerClient. They neither read nor
        // change the local cache.
        return this._innerClient.getAsByteArray(key);
    }
    
    TByteArrMapDataResult multiGetAsByteArray(List<Integer> listKey)
    {
        // Batch byte-array read through mmultiGetAsByteArray. The local cache is not consulted.
        return this._innerClient.mmultiGetAsByteArray(listKey);
    }
    
    TValueResult transByteArray(ByteBuffer ba)
    {
        // Hands the buffer to the inner client's transByteArray and returns its TValueResult as
        // is.
        return this._innerClient.transByteArray(ba);
    }
    TMapDataResult multiTransByteArray(Map<Integer, ByteBuffer> dataMap)
    {
        // Batch form: each Integer is paired with its ByteBuffer, and the map goes to the inner
        // client in one call.
        return this._innerClient.multiTransByteArray(dataMap);
    }
}
