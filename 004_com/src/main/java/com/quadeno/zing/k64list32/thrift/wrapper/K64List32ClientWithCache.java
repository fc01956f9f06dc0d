/*
 * Puts a local ZiCache of TValue records keyed by Long in front of a K64List32Client, so reads can
 * come from memory while writes still go to the remote store. Cache misses are filled by two load
 * callbacks that call the client's get and mmultiGet, so the client must exist before the cache is
 * built. Each write method calls the client first and then, under its own success test, evicts
 * every key it may have changed instead of writing the new value into the cache, so the next
 * cached read fetches fresh data. The remaining methods pass straight through to the cache for
 * tuning, statistics, dumps, archives and restores.
 */
package com.quadeno.zing.k64list32.thrift.wrapper;

import com.quadeno.zing.common.ZErrorHelper;
import com.quadeno.zing.common.ZPair;
import com.quadeno.zing.common.ZRef;
import com.quadeno.zing.jni.zicache.ZCacheBase;
import com.quadeno.zing.k64list32.thrift.FindMed;
import com.quadeno.zing.k64list32.thrift.PutEntryOption;
import com.quadeno.zing.k64list32.thrift.SortDir;
import com.quadeno.zing.k64list32.thrift.TData;
import com.quadeno.zing.k64list32.thrift.TEntryResult;
import com.quadeno.zing.k64list32.thrift.TKeyEntry;
import com.quadeno.zing.k64list32.thrift.TMapDataResult;
import com.quadeno.zing.k64list32.thrift.TMapErrorResult;
import com.quadeno.zing.k64list32.thrift.TPairKey;
import com.quadeno.zing.k64list32.thrift.TValue;
import com.quadeno.zing.k64list32.thrift.TValueResult;
import com.quadeno.zing.storage.MapDataResult;
import com.quadeno.zing.zcommon.thrift.ECode;
import com.quadeno.zing.zcommon.thrift.PutPolicy;

import java.util.List;
import java.util.Map;

/**
 * Holds exactly one client and one cache, both built in the constructor under the same name; the
 * private init methods are called only from there, so nothing in this class replaces them later.
 */
public class K64List32ClientWithCache{
    /**
     * Used only as the logger handed to the cache when it is built in initCache.
     */
    private static final org.apache.log4j.Logger _Logger = com.quadeno.zing.logger.ZLogger.getLogger(K64List32ClientWithCache.class);
    
    /**
     * Passed to the cache in initCache as the way to create an empty TValue, paired with
     * LongStructor for the Long keys.
     */
    public static class TValueStructor implements com.quadeno.zing.common.IZStructor<TValue> { 
        @Override
        public TValue ctor() {
            return new TValue();
        }
    }

    /**
     * Single-key loader given to the cache: it asks the remote client for one key and converts the
     * Thrift result into the storage ValueResult type.
     */
    public static class TValueLoadCb implements com.quadeno.zing.jni.zicache.ZCacheBase.ILoadCallback<Long, TValue> { 
        private final K64List32Client _client;

        public TValueLoadCb(K64List32Client client) {
            _client = client;
            // The assert runs only with assertions enabled; otherwise a null client surfaces on
            // the first load, as a NullPointerException from _client.get.
            assert _client != null;
        }

        @Override
        public com.quadeno.zing.storage.ValueResult<TValue> perform(com.quadeno.zing.jni.zicache.ZCacheBase.LoadWorker<Long, TValue> sender, Long key) {
            // A missing value and a remote failure both yield a null value, so the two cases are
            // told apart only by vr.error, which is passed on unchanged.
            TValueResult vr = _client.get(key);
            return com.quadeno.zing.storage.ValueResult.ctor(vr.isSetValue() ? vr.value : null, vr.error);
        }
    }

    /**
     * Batch loader given to the cache: one mmultiGet call covers every key in the list, and
     * per-key failures are reported through the caller's error map.
     */
    public static class TValueMultiLoadCb implements com.quadeno.zing.jni.zicache.ZCacheBase.IMultiLoadCallback<Long, TValue> { 
        private final K64List32Client _client;

        public TValueMultiLoadCb(K64List32Client client) {
            _client = client;
            assert _client != null;
        }

        @Override
        public com.quadeno.zing.storage.MapDataResult<Long, TValue> perform(com.quadeno.zing.jni.zicache.ZCacheBase.LoadWorker<Long, TValue> sender, java.util.Map<Long, Integer> _errorMap, java.util.List<Long> keys) {
            // _errorMap is an out-parameter owned by the caller; remote per-key errors are copied
            // into it only when both maps exist and the remote one is non-empty, so a null
            // _errorMap just drops the per-key detail.
            TMapDataResult mdr = _client.mmultiGet(keys);
            if (_errorMap != null && mdr.errorMap != null && !mdr.errorMap.isEmpty()) {
                _errorMap.putAll(mdr.errorMap);
            }
            // When the remote result has no data map set, null is passed as the data, while the
            // overall error code is still carried through.
            return com.quadeno.zing.storage.MapDataResult.ctor(mdr.isSetDataMap() ? mdr.dataMap : null, mdr.error);
        }
    }

    /**
     * The same name is given to the remote client and to the cache, so both are bound to one
     * configuration entry.
     */
    protected final String _name;
    /**
     * Non-null after construction; every cache pass-through below dereferences it without a check.
     */
    protected com.quadeno.zing.jni.zicache.ZiCache<Long, TValue> _innerCache;
    /**
     * Shared by both load callbacks and by every write method, so cache fills and writes reach the
     * same remote client.
     */
    protected K64List32Client _innerClient;
    
    /**
     * Key and value constructors handed to the cache when it is built.
     */
    protected final com.quadeno.zing.common.IZStructor<Long> _keyStructor = new com.quadeno.zing.common.IZStructor.LongStructor();
    protected final com.quadeno.zing.common.IZStructor<TValue> _valueStructor = new TValueStructor();

    /**
     * initClient must run before initCache: initCache asserts the client is non-null and wraps it
     * in both load callbacks.
     */
    public K64List32ClientWithCache(String name){
        _name = name;
        initClient();
        initCache();
    }
    
    public String getName(){
        return _name;
    }
    
    public K64List32Client getInnerClient(){
        return _innerClient;
    }
    
    private void initClient(){
        _innerClient = new K64List32Client(_name);
    }
    
    private void initCache(){
        assert _innerClient != null;
        // Nothing happens here on first construction, since _innerCache is still null; if a cache
        // already exists, its load threads are stopped before it is replaced.
        uninitCache();
        // Both callbacks wrap the same _innerClient instance, so single and batch loads share one
        // remote connection object.
        _innerCache = com.quadeno.zing.common.ZUtil.doInitZiCache(K64List32ClientWithCache.class, _name, 
                _keyStructor, _valueStructor, 
                "k64list32", new TValueLoadCb(_innerClient),  
                new TValueMultiLoadCb(_innerClient), 
                _Logger);
    }
    
    private void uninitCache(){
        if(_innerCache != null){
            // Load threads are stopped before the reference is cleared, because once the field is
            // null this object can no longer reach the old cache to stop them.
            _innerCache.stopThreadsLoad();
            _innerCache = null;
        }
    }
    
    //zicache methods //////////////////////////////////
    
    public void setMaxNfSize(long maxNfSize){
        // From here to the end of this section each method only forwards to _innerCache and adds
        // no logic of its own.
        _innerCache.setMaxNfSize(maxNfSize);
    }
    
    public long getMaxNfSize(){
        return _innerCache.getMaxNfSize();
    }
    
    public long queueLoadSize(){
        return _innerCache.queueLoadSize();
    }
    
    public void setNumLoadsAtime(int nloadsAtime){
        _innerCache.setNumLoadsAtime(nloadsAtime);
    }
    
    public int getNumLoadsAtime(){
        return _innerCache.getNumLoadsAtime();
    }
    
    public void clearAll(){
        // Clears only the local cache; the remote store is not called.
        _innerCache.clearAll();
    }
    
    public com.quadeno.zing.jni.zicache.ZCacheBase.Stat getStat(){
        return _innerCache.getStat();
    }
    
    public void clearStat(){
        _innerCache.clearStat();
    }
    
    public long getTblSize(){
        return _innerCache.getTblSize();
    }
    
    public long getLruSize(){
        return _innerCache.getLruSize();
    }
    
    public void setExpTime(int expSeconds){
        _innerCache.setExpTime(expSeconds);
    }
    
    public int getExpTime(){
        return _innerCache.getExpTime();
    }
    
    public void setCompressMed(com.quadeno.zing.common.CompressMed compressMed){
        _innerCache.setCompressMed(compressMed);
    }
    
    public com.quadeno.zing.common.CompressMed getCompressMed(){
        return _innerCache.getCompressMed();
    }
    
    public void setThresholdComp(int thresholdComp){
        _innerCache.setThresholdComp(thresholdComp);
    }
    
    public int getThresholdComp(){
        return _innerCache.getThresholdComp();
    }
    
    public void setCopyOnGet(boolean copyOnGet){
        _innerCache.setCopyOnGet(copyOnGet);
    }
    
    public boolean getCopyOnGet(){
        return _innerCache.getCopyOnGet();
    }
    
    public void setAutoDump(boolean autoDump){
        // The second argument is always passed as true; callers cannot choose it through this
        // method.
        _innerCache.setAutoDump(autoDump, true);
    }
    
    public boolean getAutoDump(){
        return _innerCache.getAutoDump();
    }
    
    public void setAutoDumpRestSecs(int autoDumpRestSecs){
        _innerCache.setAutoDumpRestSecs(autoDumpRestSecs);
    }
    
    public int getAutoDumpRestSecs(){
        return _innerCache.getAutoDumpRestSecs();
    }
    
    public void setDumpSleepMicrosecs(int dumpSleepMicrosecs){
        _innerCache.setDumpSleepMicrosecs(dumpSleepMicrosecs);
    }
    
    public int getDumpSleepMicrosecs(){
        return _innerCache.getDumpSleepMicrosecs();
    }
    
    public Boolean getRestoreFlag(){
        return _innerCache.getRestoreFlag();
    }
    
    public int getAutoRestorationSecs(){
        return _innerCache.getAutoRestorationSecs();
    }
    
    public void setPurgeCount(int purgeCount){
        _innerCache.setPurgeCount(purgeCount);
    }
    
    public int getPurgeCount(){
        return _innerCache.getPurgeCount();
    }
    
    public long size(){
        return _innerCache.size();
    }
    
    public int getItemTimeExp(Long key){
        return _innerCache.getItemTimeExp(key);
    }
    
    public boolean extItemTimeExp(Long key, int expSeconds){
        return _innerCache.extItemTimeExp(key, expSeconds);
    }
    
    public TValue getCache(Long key){
        // Reads only through the cache object; this class makes no client call here, so any fill
        // on a miss depends on the cache and the callbacks registered in initCache.
        return _innerCache.get(key);
    }
    
    public boolean existCache(Long key){
        // The extra flag is always true here, so callers cannot switch it off.
        return _innerCache.exist(key, true);
    }
    
    public Map<Long, TValue> multiGetCache(List<Long> keys){
        return _innerCache.multiGet(keys);
    }
    
    public Map<Long, TValue> multiGetCache(List<Long> _outFailKeys, List<Long> keys){
        return _innerCache.multiGet(_outFailKeys, keys);
    }
    
    public List<Long> multiExistCache(List<Long> keys){
        return _innerCache.multiExist(keys);
    }
    
    public List<Long> multiExistCache(List<Long> _outFailKeys, List<Long> keys){
        return _innerCache.multiExist(_outFailKeys, keys);
    }
    
    public TValue getaLoad(Long key){
        return _innerCache.getaLoad(key);
    }
    
    public TValue getaLoad(Long key, boolean reload){
        return _innerCache.getaLoad(key, reload);
    }
    
    public com.quadeno.zing.storage.ValueResult<TValue> getaLoadWithEC(Long key){
        return _innerCache.getaLoadWithEC(key);
    }
    
    public com.quadeno.zing.storage.ValueResult<TValue> getaLoadWithEC(Long key, boolean reload){
        return _innerCache.getaLoadWithEC(key, reload);
    }
    
    public java.util.Map<Long, TValue> multiGetaLoad(java.util.List<Long> keys){
        return _innerCache.multiGetaLoad(keys);
    }
    
    public java.util.Map<Long, TValue> multiGetaLoad(java.util.List<Long> _outFailKeys, java.util.List<Long> keys){
        return _innerCache.multiGetaLoad(_outFailKeys, keys);
    }
    
    public java.util.Map<Long, TValue> multiGetaLoad(java.util.List<Long> _outFailKeys, java.util.List<Long> keys, boolean reload){
        return _innerCache.multiGetaLoad(_outFailKeys, keys, reload);
    }
    
    public MapDataResult<Long, TValue> multiGetaLoadWithEC(Map<Long, Integer> _errorMap, List<Long> keys){
        return _innerCache.multiGetaLoadWithEC(_errorMap, keys);
    }
    
    public MapDataResult<Long, TValue> multiGetaLoadWithEC(Map<Long, Integer> _errorMap, List<Long> keys, boolean reload){
        return _innerCache.multiGetaLoadWithEC(_errorMap, keys, reload);
    }
    
    public TValue getaLoadBg(Long key){
        return _innerCache.getaLoadBg(key);
    }
    
    public Map<Long, TValue> multiGetaLoadBg(List<Long> keys){
        return _innerCache.multiGetaLoadBg(keys);
    }
    
    public Map<Long, TValue> multiGetaLoadBg(List<Long> _outFailKeys, List<Long> keys){
        return _innerCache.multiGetaLoadBg(_outFailKeys, keys);
    }
    
    public boolean loadBg(Long key){
        return _innerCache.loadBg(key);
    }
    
    public boolean multiLoadBg(List<Long> keys){
        return _innerCache.multiLoadBg(keys);
    }
    
    public boolean putCache(Long key, TValue value, PutPolicy policy){
        // The Thrift PutPolicy is converted to the common PutPolicy type before the cache sees it;
        // the value is written only to the local cache, not to the remote store.
        return _innerCache.put(key, value, com.quadeno.zing.common.PutPolicy.fromTPutPolicy(policy));
    }
    
    public boolean putCache(Long key, TValue value, int expSeconds, PutPolicy policy){
        // Same as the three-argument form but with a per-item expiry in seconds and a fixed true
        // flag passed to the cache.
        return _innerCache.put(key, value, true, expSeconds, com.quadeno.zing.common.PutPolicy.fromTPutPolicy(policy));
    }
    
    public TValue popCache(Long key){
        // Takes the value out of the local cache only; the remote store keeps its copy.
        return _innerCache.pop(key);
    }
    
    public boolean removeCache(Long key){
        // Every write method below relies on this to evict keys after a remote change; it touches
        // only the local cache.
        return _innerCache.remove(key);
    }
    
    public boolean multiPutCache(Map<Long, TValue> dtMap, PutPolicy policy){
        // Writes the whole map into the local cache under one converted policy; nothing is sent to
        // the remote client.
        return _innerCache.multiPut(dtMap, com.quadeno.zing.common.PutPolicy.fromTPutPolicy(policy));
    }
    
    public boolean multiPutCache(List<Long> _outFailKeys, Map<Long, TValue> dtMap, PutPolicy policy){
        return _innerCache.multiPut(_outFailKeys, dtMap, com.quadeno.zing.common.PutPolicy.fromTPutPolicy(policy));
    }
    
    public boolean multiRemoveCache(List<Long> keys){
        return _innerCache.multiRemove(keys);
    }
    
    public boolean multiRemoveCache(List<Long> _outFailKeys, List<Long> keys){
        return _innerCache.multiRemove(_outFailKeys, keys);
    }
    
    public Map<Long, TValue> multiPopCache(List<Long> keys){
        return _innerCache.multiPop(keys);
    }
    
    public Map<Long, TValue> multiPopCache(List<Long> _outFailKeys, List<Long> keys){
        return _innerCache.multiPop(_outFailKeys, keys);
    }
    
    public boolean dumpCache(){
        return _innerCache.dump();
    }
    
    public boolean isCacheDumping(){
        return _innerCache.isDumping();
    }
    
    public com.quadeno.zing.jni.zicache.ZCacheBase.DumpingType getCacheDumpingType(){
        return _innerCache.getDumpingType();
    }
    
    public float getCacheDumpProgressPercent(){
        return _innerCache.getDumpProgressPercent();
    }
    
    public boolean isNearLastDumpCache(){
        return _innerCache.isNearLastDump();
    }
    
    public long getCacheLastDumpTime(){
        return _innerCache.getLastDumpTime();
    }
    
    public boolean isCacheNameDuplicated(){
        return _innerCache.isCacheNameDuplicated();
    }
    
    public boolean archiveCache(){
        return _innerCache.archive();
    }
    
    public boolean archiveCache(com.quadeno.zing.common.ZRef<String> archiveDirRet){
        // archiveDirRet is handed to the cache unchanged as an out-reference.
        return _innerCache.archive(archiveDirRet);
    }
    
    public boolean unarchiveCache(){
        return _innerCache.unarchive();
    }
    
    public boolean unarchiveCache(ZRef<String> cacheDirRet){
        return _innerCache.unarchive(cacheDirRet);
    }
    
    public boolean restoreCache(){
        return _innerCache.restore();
    }
    
    public boolean isRestoringCache(){
        return _innerCache.isRestoring();
    }
    
    /**
     * info is handed to the cache unchanged as an out-reference.
     */
    public boolean isRestoringCache(ZPair<ZCacheBase.RestoredType, String> info){
        return _innerCache.isRestoring(info);
    }
    
    //zicache methods //////////////////////////////////

    //zcache methods //////////////////////////////////
    
    public int exist(Long key){
        // Goes straight to the remote client and never consults the cache, so a key that exists
        // only in the local cache is not reported by this call.
        return _innerClient.exist(key);
    }
    
    public TMapErrorResult multiExist(List<Long> listKey){
        // Batch existence check against the remote store only, through the client's mmultiExist.
        return _innerClient.mmultiExist(listKey);
    }
    
    public int syn_put(Long key, TValue tvalue, PutPolicy pp){
        // The cache entry is dropped instead of being overwritten with tvalue, so the next cached
        // read loads whatever the store now holds; on a failure code the cache is left untouched.
        int ret = _innerClient.syn_put(key, tvalue, pp);
        if(ZErrorHelper.isSuccess(ret)){
            this.removeCache(key);
        }
        return ret;
    }
    
    public int syn_remove(Long key){
        int ret = _innerClient.syn_remove(key);
        if(ZErrorHelper.isSuccess(ret)){
            this.removeCache(key);
        }
        return ret;
    }
    
    /**
     * A swap changes the values under both keys, so both are evicted after success.
     */
    public int syn_swapKey(Long key1, Long key2, boolean swapNull){
        int ret = _innerClient.syn_swapKey(key1, key2, swapNull);
        if(ZErrorHelper.isSuccess(ret)){
            this.removeCache(key1);
            this.removeCache(key2);
        }
        return ret;
    }
    
    public int syn_copyKey(Long key1, Long key2, PutPolicy policy, boolean remIfNull){
        int ret = _innerClient.syn_copyKey(key1, key2, policy, remIfNull);
        // Only the target key2 is evicted, since the source key1 is unchanged. For example,
        // syn_copyKey(5, 9, p, true) with key 5 absent returns mkFail(NOT_EXIST) and still evicts
        // 9; with remIfNull false the same return code leaves 9 cached.
        if(ZErrorHelper.isSuccess(ret) || (remIfNull && ret == ZErrorHelper.mkFail(ECode.NOT_EXIST))){
            this.removeCache(key2);
        }
        return ret;
    }
    
    public TMapErrorResult syn_multiPut(List<TData> listData, PutPolicy pp){
        // A null result or a custom overall error evicts nothing; otherwise each key not named in
        // errorMap is evicted. For keys 1, 2 and 3 with errorMap holding only 2, keys 1 and 3 are
        // evicted and 2 keeps its cached value.
        TMapErrorResult ret = _innerClient.syn_mmultiPut(listData, pp);
        if (ret != null && !ZErrorHelper.isCustomError(ret.error)) {
            for (TData data : listData) {
                if (ret.errorMap != null && ret.errorMap.containsKey(data.first)) {
                    continue;
                }
                this.removeCache(data.first);
            }
        }
        return ret;
    }
    
    public TMapErrorResult syn_multiRemove(List<Long> listKey){
        TMapErrorResult ret = _innerClient.syn_mmultiRemove(listKey);
        // Same rule as syn_multiPut: a null result or a custom overall error skips eviction, and
        // keys listed in errorMap keep their cache entries.
        if(ret != null && !ZErrorHelper.isCustomError(ret.error)){
            for(Long key : listKey){
                if(ret.errorMap != null && ret.errorMap.containsKey(key)){
                    continue;
                }
                this.removeCache(key);
            }
        }
        return ret;
    }
    
    public TMapErrorResult syn_multiSwapKey(List<TPairKey> listPairKey, boolean swapNull){
        TMapErrorResult ret = _innerClient.syn_mmultiSwapKey(listPairKey, swapNull);
        // errorMap is looked up only by pairKey.first, and a hit skips both keys of the pair. For
        // pairs (1,2) and (3,4) with errorMap holding 1, only keys 3 and 4 are evicted.
        if(ret != null && !ZErrorHelper.isCustomError(ret.error)){            
            for(TPairKey pairKey: listPairKey){
                if(ret.errorMap != null && ret.errorMap.containsKey(pairKey.first)){
                    continue;
                }            
                this.removeCache(pairKey.first);
                this.removeCache(pairKey.second);
            }
        }
        return ret;
    }
    
    public TMapErrorResult syn_multiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull){
        TMapErrorResult ret = _innerClient.syn_mmultiCopyKey(listPairKey, policy, remIfNull);
        if (ret != null && !ZErrorHelper.isCustomError(ret.error)) {
            // errorMap is checked by the target pairKey.second. For pairs (1,10) and (2,20) with
            // errorMap {20: NOT_EXIST}, remIfNull true evicts 10 and 20, while remIfNull false
            // evicts only 10.
            for (TPairKey pairKey : listPairKey) {
                // with remIfNull, a missing source still clears the target, so its cache entry is dropped too
                if (ret.errorMap != null && ret.errorMap.containsKey(pairKey.second) && 
                        (!remIfNull || ret.errorMap.get(pairKey.second) != ZErrorHelper.mkFail(ECode.NOT_EXIST))) {
                    continue;
                }
                this.removeCache(pairKey.second);
            }
        }
        return ret;
    }
    
    /**
     * These plain forms return a long code and evict only on success, checked through the long
     * overload of isSuccess.
     */
    public long put(Long key, TValue tvalue, PutPolicy pp){
        long ret = _innerClient.put(key, tvalue, pp);
        if(ZErrorHelper.isSuccess(ret)){
            this.removeCache(key);
        }
        return ret;
    }
    
    public long remove(Long key){
        long ret = _innerClient.remove(key);
        if(ZErrorHelper.isSuccess(ret)){
            this.removeCache(key);
        }
        return ret;
    }
    
    public long swapKey(Long key1, Long key2, boolean swapNull){
        long ret = _innerClient.swapKey(key1, key2, swapNull);
        if(ZErrorHelper.isSuccess(ret)){
            this.removeCache(key1);
            this.removeCache(key2);
        }
        return ret;
    }

    /**
     * Unlike syn_copyKey, only a success code evicts key2 here; a NOT_EXIST failure leaves it
     * cached even when remIfNull is set.
     */
    public long copyKey(Long key1, Long key2, PutPolicy policy, boolean remIfNull){
        long ret = _innerClient.copyKey(key1, key2, policy, remIfNull);
        if(ZErrorHelper.isSuccess(ret)){
            this.removeCache(key2);
        }
        return ret;
    }

    public long multiPut(List<TData> listData, PutPolicy pp){
        // The batch returns one code for the whole list, so either every key is evicted or none
        // is; no per-key errors are available to narrow it down.
        long ret = _innerClient.mmultiPut(listData, pp);
        if(ZErrorHelper.isSuccess(ret)){            
            for(TData data: listData){
                this.removeCache(data.first);
            }
        }
        return ret;
    }
    
    public long multiRemove(List<Long> listKey){
        long ret = _innerClient.mmultiRemove(listKey);
        if(ZErrorHelper.isSuccess(ret)){
            for(Long key : listKey){
                this.removeCache(key);
            }
        }
        return ret;
    }

    public long multiSwapKey(List<TPairKey> listPairKey, boolean swapNull){
        // On success both keys of every pair are evicted, because each swap changes two values.
        long ret = _innerClient.mmultiSwapKey(listPairKey, swapNull);
        if(ZErrorHelper.isSuccess(ret)){
            for(TPairKey pairKey: listPairKey){
                this.removeCache(pairKey.first);
                this.removeCache(pairKey.second);
            }
        }
        return ret;
    }

    public long multiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull){
        // Only the target of each pair is evicted; the sources keep their cached values.
        long ret = _innerClient.mmultiCopyKey(listPairKey, policy, remIfNull);
        if(ZErrorHelper.isSuccess(ret)){
            for(TPairKey pairKey: listPairKey){
                this.removeCache(pairKey.second);
            }
        }
        return ret;
    }

    public int ow_put(Long key, TValue tvalue, PutPolicy pp){
        // The ow_ forms return an int code and follow the same evict-on-success rule as the plain
        // forms.
        int ret = _innerClient.ow_put(key, tvalue, pp);
        if(ZErrorHelper.isSuccess(ret)){
            this.removeCache(key);
        }
        return ret;
    }
    
   public int ow_remove(Long key){
        int ret = _innerClient.ow_remove(key);
        if(ZErrorHelper.isSuccess(ret)){
            this.removeCache(key);
        }        
        return ret;
    }

    public int ow_swapKey(Long key1, Long key2, boolean swapNull){
        int ret = _innerClient.ow_swapKey(key1, key2, swapNull);
        if(ZErrorHelper.isSuccess(ret)){
            this.removeCache(key1);
            this.removeCache(key2);
        }
        return ret;
    }

    public int ow_copyKey(Long key1, Long key2, PutPolicy policy, boolean remIfNull){
        int ret = _innerClient.ow_copyKey(key1, key2, policy, remIfNull);
        if(ZErrorHelper.isSuccess(ret)){
            this.removeCache(key2);
        }
        return ret;
    }

    public int ow_multiPut(List<TData> listData, PutPolicy pp){
        // All keys in listData are evicted together on success, and none when the single result
        // code is a failure.
        int ret = _innerClient.ow_mmultiPut(listData, pp);
        if(ZErrorHelper.isSuccess(ret)){            
            for(TData data: listData){
                this.removeCache(data.first);
            }
        }
        return ret;
    }
    
    public int ow_multiRemove(List<Long> listKey){
        int ret = _innerClient.ow_mmultiRemove(listKey);
        if(ZErrorHelper.isSuccess(ret)){
            for(Long key : listKey){
                this.removeCache(key);
            }
        }
        return ret;
    }

    public int ow_multiSwapKey(List<TPairKey> listPairKey, boolean swapNull){
        // Both keys of each pair are evicted when the single result code is a success.
        int ret = _innerClient.ow_mmultiSwapKey(listPairKey, swapNull);
        if(ZErrorHelper.isSuccess(ret)){
            for(TPairKey pairKey: listPairKey){
                this.removeCache(pairKey.first);
                this.removeCache(pairKey.second);
            }
        }
        return ret;
    }

    public int ow_multiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull){
        // Only each pair's target is evicted; a NOT_EXIST failure evicts nothing here, whatever
        // remIfNull is.
        int ret = _innerClient.ow_mmultiCopyKey(listPairKey, policy, remIfNull);
        if(ZErrorHelper.isSuccess(ret)){
            for(TPairKey pairKey: listPairKey){
                this.removeCache(pairKey.second);
            }
        }
        return ret;
    }

    //zcache methods //////////////////////////////////
    
    //list methods //////////////////////////////////
    
    public int ow_putEntry(Long key, Integer entry, PutEntryOption option){
        // The cache holds one whole TValue per key, so a change to a single list entry is handled
        // by evicting the whole key rather than patching the cached value.
        int ret = _innerClient.ow_putEntry(key, entry, option);
        if(ZErrorHelper.isSuccess(ret)){
            this.removeCache(key);
        }
        return ret;
    }
    
    public int ow_multiPutEntry(List<TKeyEntry> listKeyEntry, PutEntryOption option){
        // A key listed in several TKeyEntry items is evicted once per item; repeat evictions
        // simply remove nothing further.
        int ret = _innerClient.ow_mmultiPutEntry(listKeyEntry, option);
        if(ZErrorHelper.isSuccess(ret)){            
            for(TKeyEntry keyEntry: listKeyEntry){
                this.removeCache(keyEntry.key);
            }            
        }
        return ret;
    }
    
    public int ow_removeEntry(Long key, Integer entry, FindMed medFind){
        int ret = _innerClient.ow_removeEntry(key, entry, medFind);
        if(ZErrorHelper.isSuccess(ret)){
            this.removeCache(key);
        }
        return ret;
    }
    
    public int ow_multiRemoveEntry(List<TKeyEntry> listKeyEntry, FindMed medFind){
        // Every key in the batch is evicted on success, even when a given entry was not present in
        // its list.
        int ret = _innerClient.ow_mmultiRemoveEntry(listKeyEntry, medFind);
        if(ZErrorHelper.isSuccess(ret)){            
            for(TKeyEntry keyEntry: listKeyEntry){
                this.removeCache(keyEntry.key);
            }            
        }
        return ret;
    }
    
    public int ow_sort(Long key, SortDir sortDir){
        // Sorting changes the order stored under the key, so the cached value is evicted after
        // success.
        int ret = _innerClient.ow_sort(key, sortDir);
        if(ZErrorHelper.isSuccess(ret)){
            this.removeCache(key);
        }
        return ret;
    }
    
    public int ow_multiSort(List<Long> keys, SortDir sortDir){
        // One result code covers all keys, so either the whole list of keys is evicted or none is.
        int ret = _innerClient.ow_mmultiSort(keys, sortDir);
        if(ZErrorHelper.isSuccess(ret)){            
            for(Long akey: keys){
                this.removeCache(akey);
            }            
        }
        return ret;
    }

    public int ow_putEntryAt(Long key, Integer entry, int pos, boolean isUpdate) {
        // pos and isUpdate are passed on unchanged; this class does not check the range of pos.
        int ret = _innerClient.ow_putEntryAt(key, entry, pos, isUpdate);
        if(ZErrorHelper.isSuccess(ret)){
            this.removeCache(key);
        }
        return ret;
    }

    public int ow_removeEntryAt(Long key, int pos) {
        // pos is passed on unchanged, and the key is evicted only on success.
        int ret = _innerClient.ow_removeEntryAt(key, pos);
        if(ZErrorHelper.isSuccess(ret)){
            this.removeCache(key);
        }
        return ret;
    }

       public long putEntry(Long key, Integer entry, PutEntryOption option){
        // Long-code form of ow_putEntry with the same eviction rule.
        long ret = _innerClient.putEntry(key, entry, option);
        if(ZErrorHelper.isSuccess(ret)){
            this.removeCache(key);
        }
        return ret;
    }
    
    public long multiPutEntry(List<TKeyEntry> listKeyEntry, PutEntryOption option){
        // One long result code decides eviction for the whole batch.
        long ret = _innerClient.mmultiPutEntry(listKeyEntry, option);
        if(ZErrorHelper.isSuccess(ret)){            
            for(TKeyEntry keyEntry: listKeyEntry){
                this.removeCache(keyEntry.key);
            }            
        }
        return ret;
    }
    
    public long removeEntry(Long key, Integer entry, FindMed medFind){
        // Same eviction rule as ow_removeEntry, tested with the long overload of isSuccess.
        long ret = _innerClient.removeEntry(key, entry, medFind);
        if(ZErrorHelper.isSuccess(ret)){
            this.removeCache(key);
        }
        return ret;
    }
    
    public long multiRemoveEntry(List<TKeyEntry> listKeyEntry, FindMed medFind){
        // Evicts every listed key on success; a failure code leaves them all cached.
        long ret = _innerClient.mmultiRemoveEntry(listKeyEntry, medFind);
        if(ZErrorHelper.isSuccess(ret)){            
            for(TKeyEntry keyEntry: listKeyEntry){
                this.removeCache(keyEntry.key);
            }            
        }
        return ret;
    }
    
    public long sort(Long key, SortDir sortDir){
        // Same as ow_sort but returns the client's long code.
        long ret = _innerClient.sort(key, sortDir);
        if(ZErrorHelper.isSuccess(ret)){
            this.removeCache(key);
        }
        return ret;
    }
    
    public long multiSort(List<Long> keys, SortDir sortDir){
        // Evicts every listed key on success, none on failure.
        long ret = _innerClient.mmultiSort(keys, sortDir);
        if(ZErrorHelper.isSuccess(ret)){            
            for(Long akey: keys){
                this.removeCache(akey);
            }            
        }
        return ret;
    }

    public long putEntryAt(Long key, Integer entry, int pos, boolean isUpdate) {
        // Same as ow_putEntryAt, returning a long code.
        long ret = _innerClient.putEntryAt(key, entry, pos, isUpdate);
        if(ZErrorHelper.isSuccess(ret)){
            this.removeCache(key);
        }
        return ret;
    }

    public long removeEntryAt(Long key, int pos) {
        // Same as ow_removeEntryAt, returning a long code.
        long ret = _innerClient.removeEntryAt(key, pos);
        if(ZErrorHelper.isSuccess(ret)){
            this.removeCache(key);
        }
        return ret;
    }
    
       public int syn_putEntry(Long key, Integer entry, PutEntryOption option){
        // A single int code decides eviction, as in the other syn_ single-key calls.
        int ret = _innerClient.syn_putEntry(key, entry, option);
        if(ZErrorHelper.isSuccess(ret)){
            this.removeCache(key);
        }
        return ret;
    }

    /**
     * Unless the whole call reports a custom error, every listed key is evicted, also one in
     * errorMap, whose other entries may be written. ret is dereferenced without a null check.
     */
    public TMapErrorResult syn_multiPutEntry(List<TKeyEntry> listKeyEntry, PutEntryOption option){
        TMapErrorResult ret = _innerClient.syn_mmultiPutEntry(listKeyEntry, option);
        if(!ZErrorHelper.isCustomError(ret.error)){            
            for(TKeyEntry keyEntry: listKeyEntry){
                this.removeCache(keyEntry.key);
            }            
        }
        return ret;
    }

    public int syn_removeEntry(Long key, Integer entry, FindMed medFind){
        // Evicts the key only when the remote removal reports success.
        int ret = _innerClient.syn_removeEntry(key, entry, medFind);
        if(ZErrorHelper.isSuccess(ret)){
            this.removeCache(key);
        }
        return ret;
    }

    /**
     * Unless the overall error is a custom error, every listed key is evicted.
     */
    public TMapErrorResult syn_multiRemoveEntry(List<TKeyEntry> listKeyEntry, FindMed medFind){
        TMapErrorResult ret = _innerClient.syn_mmultiRemoveEntry(listKeyEntry, medFind);
        if(!ZErrorHelper.isCustomError(ret.error)){            
            for(TKeyEntry keyEntry: listKeyEntry){
                this.removeCache(keyEntry.key);
            }            
        }
        return ret;
    }

    public int syn_sort(Long key, SortDir sortDir){
        // Evicts the key only when the remote sort reports success.
        int ret = _innerClient.syn_sort(key, sortDir);
        if(ZErrorHelper.isSuccess(ret)){
            this.removeCache(key);
        }
        return ret;
    }

    /**
     * Every key is evicted unless the overall error is a custom error.
     */
    public TMapErrorResult syn_multiSort(List<Long> keys, SortDir sortDir){
        TMapErrorResult ret = _innerClient.syn_mmultiSort(keys, sortDir);
        if(!ZErrorHelper.isCustomError(ret.error)){            
            for(Long akey: keys){
                this.removeCache(akey);
            }            
        }
        return ret;
    }

    public int syn_putEntryAt(Long key, Integer entry, int pos, boolean isUpdate){
        // pos and isUpdate go to the client unchanged; the key is evicted only on success.
        int ret = _innerClient.syn_putEntryAt(key, entry, pos, isUpdate);
        if(ZErrorHelper.isSuccess(ret)){
            this.removeCache(key);
        }
        return ret;
    }

    public int syn_removeEntryAt(Long key, int pos){
        // Evicts the key only when the remote call reports success; this class does not check pos.
        int ret = _innerClient.syn_removeEntryAt(key, pos);
        if(ZErrorHelper.isSuccess(ret)){
            this.removeCache(key);
        }
        return ret;
    }

    public TEntryResult syn_popEntryAt(Long key, int pos){
        // Success is read from the error field of TEntryResult, so ret must be non-null here; the
        // result, including the entry it carries, is returned unchanged after the key is evicted.
        TEntryResult ret = _innerClient.syn_popEntryAt(key, pos);
        if(ZErrorHelper.isSuccess(ret.error)){
            this.removeCache(key);
        }
        return ret;
    }
    
    //list methods //////////////////////////////////
}
