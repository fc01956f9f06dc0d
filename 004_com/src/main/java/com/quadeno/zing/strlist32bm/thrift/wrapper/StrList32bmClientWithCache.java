/*
 * Wraps a remote client for string-keyed TValue data with a local ZiCache of String to TValue, and
 * exposes both through one object. The constructor builds the client first and then the cache. The
 * cache is given single-key and multi-key load callbacks, and both read through that same client.
 * Cache settings, lookups, puts and dump/restore/archive calls are forwarded unchanged to
 * _innerCache. Each method that writes through the client sends the write first and then removes
 * the affected keys from the cache only when the reply reports success (for the syn_combin family,
 * only when the change was also applied). A later load-based read then fetches the stored data
 * from the server.
 */
package com.quadeno.zing.strlist32bm.thrift.wrapper;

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
import com.quadeno.zing.strlist32bm.thrift.SetOp;
import com.quadeno.zing.strlist32bm.thrift.TByteArrMapDataResult;
import com.quadeno.zing.strlist32bm.thrift.TByteArrResult;
import com.quadeno.zing.strlist32bm.thrift.TData;
import com.quadeno.zing.strlist32bm.thrift.TKeyEntry;
import com.quadeno.zing.strlist32bm.thrift.TMapDataResult;
import com.quadeno.zing.strlist32bm.thrift.TMapErrorResult;
import com.quadeno.zing.strlist32bm.thrift.TValue;
import com.quadeno.zing.strlist32bm.thrift.TValueResult;
import com.quadeno.zing.zcommon.thrift.PutPolicy;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.apache.thrift.TBase;

public class StrList32bmClientWithCache
{
    /**
     * Shared logger. It is handed to ZUtil.doInitZiCache when the cache is built.
     */
    private static final Logger _Logger = ZLogger.getLogger(StrList32bmClientWithCache.class);

    // for ZiCache
    public static class TValueStructor implements IZStructor<TValue>
    {
        /**
         * Value structor given to doInitZiCache; each call returns a new, empty TValue.
         */
        @Override
        public TValue ctor() { return new TValue(); }
    }
    
    /**
     * Single-key loader handed to the cache. It turns one client get into the ValueResult shape
     * that ZCacheBase expects.
     */
    public static class TValueLoadCb implements ZCacheBase.ILoadCallback<String, TValue>
    {
        /**
         * Client used for every load. It is the same instance the wrapper writes through.
         */
        private final StrList32bmClient _client;
        
        public TValueLoadCb(StrList32bmClient client)
        {
            _client = client;
            // This check runs only when assertions are enabled. Without them, a null client fails
            // later, on the first load.
            assert _client != null;
        }

        @Override
        public ValueResult<TValue> perform(ZCacheBase.LoadWorker<String, TValue> sender, String key)
        {
            // When the reply has no value set, the callback returns a null value paired with the
            // server's error code. For example, a reply with value unset and error E becomes
            // ValueResult(null, E).
            TValueResult vr = _client.get(key);
            return ValueResult.ctor(vr.isSetValue() ? vr.value : null, vr.error);
        }
    }
    
    /**
     * Multi-key loader handed to the cache. It issues one mmultiGet for the whole key list.
     */
    public static class TValueMultiLoadCb implements ZCacheBase.IMultiLoadCallback<String, TValue>
    {
        private final StrList32bmClient _client;
        
        public TValueMultiLoadCb(StrList32bmClient client)
        {
            _client = client;
            assert _client != null;
        }
        
        @Override
        public MapDataResult<String, TValue> perform(ZCacheBase.LoadWorker<String, TValue> sender, Map<String, Integer> _errorMap, 
            List<String> keys)
        {
            // Per-key errors from the server are copied into the caller's map only when that map
            // is non-null and the server map has entries. An empty or null server map leaves
            // _errorMap untouched.
            TMapDataResult mdr = _client.mmultiGet(keys);
            if (_errorMap != null && (mdr.errorMap != null && !mdr.errorMap.isEmpty()))
                _errorMap.putAll(mdr.errorMap);
            // An unset dataMap is passed on as null, together with the overall error code.
            return MapDataResult.ctor(mdr.isSetDataMap() ? mdr.dataMap : null, mdr.error);
        }
    }

    /**
     * A single name used for both the client constructor and the cache created by doInitZiCache.
     */
    protected final String _name;
    /**
     * Key and value structors are final fields, so every cache this object builds uses the same
     * instances.
     */
    protected final IZStructor<String> _keyStructor = new IZStructor.StringStructor();
    protected final IZStructor<TValue> _valueStructor = new TValueStructor();

    /**
     * Set only in initCache. Every forwarding method below dereferences it with no null test.
     */
    protected ZiCache<String, TValue> _innerCache;
    /**
     * Shared by the wrapper's write methods and by both load callbacks.
     */
    protected StrList32bmClient _innerClient;

    /**
     * Order matters here. initCache asserts _innerClient is non-null and passes it to both
     * callbacks, so initClient must run first.
     */
    public StrList32bmClientWithCache(String name)
    {
        _name = name;
        initClient();
        initCache();
    }

    /**
     * Returns the name given to the constructor.
     */
    public String getName() { return _name; }
    /**
     * Gives direct access to the client. Writes made through it skip the cache invalidation done
     * by this class's write methods.
     */
    public StrList32bmClient getInnerClient() { return _innerClient; }

    /**
     * A new client is created for each wrapper, named after the cache.
     */
    private void initClient() { _innerClient = new StrList32bmClient(_name); }
    private void initCache()
    {
        assert _innerClient != null;
        // Stops and drops any earlier cache before a new one is built. During construction
        // _innerCache is still null, so this does nothing.
        uninitCache();
        // Both callbacks share _innerClient. The string literal and the class are passed through
        // to doInitZiCache as given.
        _innerCache = ZUtil.doInitZiCache(
            StrList32bmClientWithCache.class, _name, _keyStructor, _valueStructor, "strlist32bm", 
            new StrList32bmClientWithCache.TValueLoadCb(_innerClient), new StrList32bmClientWithCache.TValueMultiLoadCb(_innerClient), _Logger);
    }
    private void uninitCache()
    {
        if (_innerCache != null)
        {
            // Load threads are stopped before the reference is cleared, so an unreachable cache
            // does not keep loading.
            _innerCache.stopThreadsLoad();
            _innerCache = null;
        }
    }

    // from ZiCache
    public void    setMaxNfSize(long maxNfSize)                 { _innerCache.setMaxNfSize(maxNfSize); }
    /**
     * The getters and setters from here down are one-line forwards to _innerCache with no added
     * logic.
     */
    public long    getMaxNfSize()                               { return _innerCache.getMaxNfSize(); }
    public long    queueLoadSize()                              { return _innerCache.queueLoadSize(); }
    public void    setNumLoadsAtime(int nloadsAtime)            { _innerCache.setNumLoadsAtime(nloadsAtime); }
    public int     getNumLoadsAtime()                           { return _innerCache.getNumLoadsAtime(); }
    public void    clearAll()                                   { _innerCache.clearAll(); }
    public ZCacheBase.Stat getStat()                            { return _innerCache.getStat(); }
    public void    clearStat()                                  { _innerCache.clearStat(); }
    public long    getTblSize()                                 { return _innerCache.getTblSize(); }
    public long    getLruSize()                                 { return _innerCache.getLruSize(); }
    public void    setExpTime(int expSeconds)                   { _innerCache.setExpTime(expSeconds); }
    public int     getExpTime()                                 { return _innerCache.getExpTime(); }
    public void    setCompressMed(CompressMed compressMed)      { _innerCache.setCompressMed(compressMed); }
    public CompressMed getCompressMed()                         { return _innerCache.getCompressMed(); }
    public void    setThresholdComp(int thresholdComp)          { _innerCache.setThresholdComp(thresholdComp); }
    public int     getThresholdComp()                           { return _innerCache.getThresholdComp(); }
    public void    setCopyOnGet(boolean copyOnGet)              { _innerCache.setCopyOnGet(copyOnGet); }
    public boolean getCopyOnGet()                               { return _innerCache.getCopyOnGet(); }
    /**
     * The second argument is fixed at true; callers of this wrapper cannot pass any other value.
     */
    public void    setAutoDump(boolean autoDump)                { _innerCache.setAutoDump(autoDump, true); }
    public boolean getAutoDump()                                { return _innerCache.getAutoDump(); }
    public void    setAutoDumpRestSecs(int autoDumpRestSecs)    { _innerCache.setAutoDumpRestSecs(autoDumpRestSecs); }
    public int     getAutoDumpRestSecs()                        { return _innerCache.getAutoDumpRestSecs(); }
    public void    setDumpSleepMicrosecs(int dumpSleepMicrosecs){ _innerCache.setDumpSleepMicrosecs(dumpSleepMicrosecs); }
    public int     getDumpSleepMicrosecs()                      { return _innerCache.getDumpSleepMicrosecs(); }
    public Boolean getRestoreFlag()                             { return _innerCache.getRestoreFlag(); }
    public int     getAutoRestorationSecs()                     { return _innerCache.getAutoRestorationSecs(); }
    public void    setPurgeCount(int purgeCount)                { _innerCache.setPurgeCount(purgeCount); }
    public int     getPurgeCount()                              { return _innerCache.getPurgeCount(); }
    public long    size()                                       { return _innerCache.size(); }
    public int     getItemTimeExp(String key)                   { return _innerCache.getItemTimeExp(key); }
    public boolean extItemTimeExp(String key, int expSeconds)   { return _innerCache.extItemTimeExp(key, expSeconds); }
    
    /**
     * These read _innerCache only. Unlike exist and multiExist further down, they never call
     * _innerClient directly.
     */
    public TValue  getCache(String key)        { return _innerCache.get(key); }
    /**
     * The inner exist call always receives true as its second argument.
     */
    public boolean existCache(String key)      { return _innerCache.exist(key, true); }

    public Map<String, TValue> multiGetCache(List<String> keys) { return _innerCache.multiGet(keys); }
    /**
     * _outFailKeys is an out-parameter supplied by the caller and handed straight to the cache.
     */
    public Map<String, TValue> multiGetCache(List<String> _outFailKeys, List<String> keys) { return _innerCache.multiGet(_outFailKeys, keys); }
    public List<String>        multiExistCache(List<String> keys) { return _innerCache.multiExist(keys); }
    public List<String>        multiExistCache(List<String> _outFailKeys, List<String> keys) { return _innerCache.multiExist(_outFailKeys, keys); }

    // get, allows load data, then put cache
    public TValue  getaLoad(String key)                         { return _innerCache.getaLoad(key); }
    /**
     * reload is passed through unchanged. The one-argument form leaves the choice to the cache's
     * own default overload.
     */
    public TValue  getaLoad(String key, boolean reload)         { return _innerCache.getaLoad(key, reload); }
    public ValueResult<TValue> getaLoadWithEC(String key)       { return _innerCache.getaLoadWithEC(key); }
    public ValueResult<TValue> getaLoadWithEC(String key, boolean reload) { return _innerCache.getaLoadWithEC(key, reload); }

    // mget, allows load data, then put cache
    public Map<String, TValue> multiGetaLoad(List<String> keys) { return _innerCache.multiGetaLoad(keys); }
    public Map<String, TValue> multiGetaLoad(List<String> _outFailKeys, List<String> keys) { return _innerCache.multiGetaLoad(_outFailKeys, keys); }
    public Map<String, TValue> multiGetaLoad(List<String> _outFailKeys, List<String> keys, boolean reload) { return _innerCache.multiGetaLoad(_outFailKeys, keys, reload); }
    /**
     * The caller's _errorMap and key list are forwarded as given.
     */
    public MapDataResult<String, TValue> multiGetaLoadWithEC(Map<String, Integer> _errorMap, List<String> keys) { return _innerCache.multiGetaLoadWithEC(_errorMap, keys); }
    public MapDataResult<String, TValue> multiGetaLoadWithEC(Map<String, Integer> _errorMap, List<String> keys, boolean reload) { return _innerCache.multiGetaLoadWithEC(_errorMap, keys, reload); }

    // get, allow load data, then put cache in background
    public TValue  getaLoadBg(String key)                      { return _innerCache.getaLoadBg(key); }
    /**
     * These background variants forward to the cache's own Bg methods.
     */
    public Map<String, TValue> multiGetaLoadBg(List<String> keys) { return _innerCache.multiGetaLoadBg(keys); }
    public Map<String, TValue> multiGetaLoadBg(List<String> _outFailKeys, List<String> keys) { return _innerCache.multiGetaLoadBg(_outFailKeys, keys); }
    
    // load async to cache with callback, no get
    public boolean loadBg(String key) { return _innerCache.loadBg(key); }
    /**
     * Returns the cache's boolean result for queuing the keys.
     */
    public boolean multiLoadBg(List<String> keys) { return _innerCache.multiLoadBg(keys); }

    // puts to cache
    public boolean putCache(String key, TValue value, PutPolicy policy) { return _innerCache.put(key, value, com.quadeno.zing.common.PutPolicy.fromTPutPolicy(policy)); }
    /**
     * Same as the form above, but also passes true and an explicit per-item expiry in seconds.
     */
    public boolean putCache(String key, TValue value, int expSeconds, PutPolicy policy) { return _innerCache.put(key, value, true, expSeconds, com.quadeno.zing.common.PutPolicy.fromTPutPolicy(policy)); }

    // pop data from cache
    public TValue popCache(String key) { return _innerCache.pop(key); }
    
    /**
     * The invalidation step used by every server write wrapper below. Its boolean result is
     * ignored there.
     */
    public boolean removeCache(String key) { return _innerCache.remove(key); }
    /**
     * Cache-only bulk put, with the same policy conversion as putCache.
     */
    public boolean multiPutCache(Map<String, TValue> dtMap, PutPolicy policy) { return _innerCache.multiPut(dtMap, com.quadeno.zing.common.PutPolicy.fromTPutPolicy(policy)); }
    public boolean multiPutCache(List<String> _outFailKeys, Map<String, TValue> dtMap, PutPolicy policy) { return _innerCache.multiPut(_outFailKeys, dtMap, com.quadeno.zing.common.PutPolicy.fromTPutPolicy(policy)); }
    public boolean multiRemoveCache(List<String> keys) { return _innerCache.multiRemove(keys); }
    public boolean multiRemoveCache(List<String> _outFailKeys, List<String> keys) { return _innerCache.multiRemove(_outFailKeys, keys); }

    /**
     * Returns the removed entries, as given by the cache's multiPop.
     */
    public Map<String, TValue> multiPopCache(List<String> keys) { return _innerCache.multiPop(keys); }
    public Map<String, TValue> multiPopCache(List<String> _outFailKeys, List<String> keys) { return _innerCache.multiPop(_outFailKeys, keys); }
    
    // Dumps Cache
    public boolean dumpCache() { return _innerCache.dump(); }
    public boolean isCacheDumping(){ return _innerCache.isDumping(); }
    public ZCacheBase.DumpingType getCacheDumpingType() { return _innerCache.getDumpingType(); }
    public float getCacheDumpProgressPercent() { return _innerCache.getDumpProgressPercent(); }
    public boolean isNearLastDumpCache(){ return _innerCache.isNearLastDump(); }
    public long  getCacheLastDumpTime() { return _innerCache.getLastDumpTime(); }
    /**
     * Reports the cache's own check of whether its name is a duplicate.
     */
    public boolean isCacheNameDuplicated() { return _innerCache.isCacheNameDuplicated(); }

    // archives Cache
    public boolean archiveCache() { return _innerCache.archive(); }
    public boolean archiveCache(ZRef<String> archiveDirRet) { return _innerCache.archive(archiveDirRet); }

    // Unarchives Cache
    public boolean unarchiveCache() { return _innerCache.unarchive(); }
    public boolean unarchiveCache(ZRef<String> cacheDirRet) { return _innerCache.unarchive(cacheDirRet); }

    // Restores dumped Cache
    public boolean restoreCache() { return _innerCache.restore(); }
    public boolean isRestoringCache() { return _innerCache.isRestoring(); }
    public boolean isRestoringCache(ZPair<ZCacheBase.RestoredType, String> info) { return _innerCache.isRestoring(info); }

    /**
     * Asks the server directly and never consults the cache. The int result is the client's reply
     * code.
     */
    public int  exist(String k) {return _innerClient.exist(k);}
    /**
     * Bulk existence check, also sent straight to the server through mmultiExist.
     */
    public TMapErrorResult  multiExist(List<String> listKey) {return _innerClient.mmultiExist(listKey);}
    /**
     * The cache entry is removed, not replaced with tvalue, so the next load-based read fetches
     * what the server actually stored. On a failure code the cached entry is kept.
     */
    public int  syn_put(java.lang.String k, TValue tvalue, PutPolicy  pp){
        int ret = _innerClient.syn_put(k, tvalue, pp);
        if(ZErrorHelper.isSuccess(ret)){
            removeCache(k);
        }
        return ret;
    }
    public int  syn_remove(java.lang.String k){
        int ret = _innerClient.syn_remove(k);
        if(ZErrorHelper.isSuccess(ret)){
            removeCache(k);
        }
        return ret;
    }
    /**
     * No invalidation happens when ret is null or ret.error is a custom error. Otherwise, each key
     * missing from errorMap is removed. Example: keys a, b, c with errorMap {b} remove a and c and
     * keep b.
     */
    public TMapErrorResult  syn_multiPut(List<TData> data, PutPolicy pp){
        TMapErrorResult ret = _innerClient.syn_mmultiPut(data, pp);
        if(ret != null && !ZErrorHelper.isCustomError(ret.error)){
            for(TData d : data){
                if(ret.errorMap != null && ret.errorMap.containsKey(d.first)){
                    continue;
                }else{
                    removeCache(d.first);
                }
            }
        }
        return ret;
    }
    /**
     * Same per-key rule as syn_multiPut, applied to listKey. A null errorMap means every key is
     * removed.
     */
    public TMapErrorResult  syn_multiRemove(List<String> listKey){
        TMapErrorResult ret = _innerClient.syn_mmultiRemove(listKey);
        if(ret != null && !ZErrorHelper.isCustomError(ret.error)){
            for(String k : listKey){
                if(ret.errorMap != null && ret.errorMap.containsKey(k)){
                    continue;
                }else{
                    removeCache(k);
                }
            }
        }
        return ret;
    }
    /**
     * Long-returning variant. Success is judged with ZErrorHelper.isSuccess on the long code.
     */
    public long  put(java.lang.String k, TValue tvalue, PutPolicy pp){
        long ret = _innerClient.put(k, tvalue, pp);
        if(ZErrorHelper.isSuccess(ret)){
            removeCache(k);
        }
        return ret;
    }
    /**
     * A successful server remove also drops the local copy of k.
     */
    public long  remove(java.lang.String k){
        long ret = _innerClient.remove(k);
        if(ZErrorHelper.isSuccess(ret)){
            removeCache(k);
        }
        return ret;
    }
    /**
     * The reply is one overall code with no per-key result. On success every key in data is
     * removed from the cache; on failure none is.
     */
    public long  multiPut(List<TData> data, PutPolicy pp){
        long ret = _innerClient.mmultiPut(data, pp);
        if(ZErrorHelper.isSuccess(ret)){
            for(TData d : data){
                removeCache(d.first);
            }
        }
        return ret;
    }
    /**
     * Same all-or-nothing invalidation as multiPut, over listKey.
     */
    public long  multiRemove(List<String> listKey){
        long ret = _innerClient.mmultiRemove(listKey);
        if(ZErrorHelper.isSuccess(ret)){
            for(String k : listKey){
                removeCache(k);
            }
        }
        return ret;
    }
    /**
     * Int-returning ow_ variant, with the same success-then-remove rule as put.
     */
    public int  ow_put(java.lang.String k, TValue tvalue, PutPolicy pp){
        int ret = _innerClient.ow_put(k, tvalue, pp);
        if(ZErrorHelper.isSuccess(ret)){
            removeCache(k);
        }
        return ret;
    }
    /**
     * On a failure code the cached entry for k is kept.
     */
    public int  ow_remove(java.lang.String k){
        int ret = _innerClient.ow_remove(k);
        if(ZErrorHelper.isSuccess(ret)){
            removeCache(k);
        }
        return ret;
    }
    /**
     * One overall code decides for the whole list. Success removes every d.first.
     */
    public int  ow_multiPut(List<TData> data, PutPolicy pp){
        int ret = _innerClient.ow_mmultiPut(data, pp);
        if(ZErrorHelper.isSuccess(ret)){
            for(TData d : data){
                removeCache(d.first);
            }
        }
        return ret;
    }
    /**
     * All keys in listKey are removed only when the overall code is a success.
     */
    public int  ow_multiRemove(List<String> listKey){
        int ret = _innerClient.ow_mmultiRemove(listKey);
        if(ZErrorHelper.isSuccess(ret)){
            for(String k : listKey){
                removeCache(k);
            }
        }
        return ret;
    }
    /**
     * Entry-level changes still remove the whole cached TValue for k, not just one entry.
     */
    public int  ow_putEntry(java.lang.String k, Integer entry){
        int ret = _innerClient.ow_putEntry(k, entry);
        if(ZErrorHelper.isSuccess(ret)){
            removeCache(k);
        }
        return ret;
    }
    /**
     * Several TKeyEntry items with the same key just remove that key more than once.
     */
    public int  ow_multiPutEntry(List<TKeyEntry> listKeyEntry){
        int ret = _innerClient.ow_mmultiPutEntry(listKeyEntry);
        if(ZErrorHelper.isSuccess(ret)){
            for(TKeyEntry ke : listKeyEntry){
                removeCache(ke.key);
            }
        }
        return ret;
    }
    /**
     * Same rule as ow_putEntry: the whole value for k is removed on success.
     */
    public int  ow_removeEntry(java.lang.String k, Integer entry){
        int ret = _innerClient.ow_removeEntry(k, entry);
        if(ZErrorHelper.isSuccess(ret)){
            removeCache(k);
        }
        return ret;
    }
    /**
     * Invalidates every ke.key after one overall success code.
     */
    public int  ow_multiRemoveEntry(List<TKeyEntry> listKeyEntry){
        int ret = _innerClient.ow_mmultiRemoveEntry(listKeyEntry);
        if(ZErrorHelper.isSuccess(ret)){
            for(TKeyEntry ke : listKeyEntry){
                removeCache(ke.key);
            }
        }
        return ret;
    }
    /**
     * Long-returning entry put; k is removed on success.
     */
    public long  putEntry(java.lang.String k, Integer entry){
        long ret = _innerClient.putEntry(k, entry);
        if(ZErrorHelper.isSuccess(ret)){
            removeCache(k);
        }
        return ret;
    }
    /**
     * All keys in listKeyEntry are removed only on overall success.
     */
    public long  multiPutEntry(List<TKeyEntry> listKeyEntry){
        long ret = _innerClient.mmultiPutEntry(listKeyEntry);
        if(ZErrorHelper.isSuccess(ret)){
            for(TKeyEntry ke : listKeyEntry){
                removeCache(ke.key);
            }
        }
        return ret;
    }
    /**
     * Long-returning entry remove, with the same invalidation rule.
     */
    public long  removeEntry(java.lang.String k, Integer entry){
        long ret = _innerClient.removeEntry(k, entry);
        if(ZErrorHelper.isSuccess(ret)){
            removeCache(k);
        }
        return ret;
    }
    /**
     * Bulk entry remove; every ke.key is removed after a success code.
     */
    public long  multiRemoveEntry(List<TKeyEntry> listKeyEntry){
        long ret = _innerClient.mmultiRemoveEntry(listKeyEntry);
        if(ZErrorHelper.isSuccess(ret)){
            for(TKeyEntry ke : listKeyEntry){
                removeCache(ke.key);
            }
        }
        return ret;
    }

    /**
     * Int-returning syn_ entry put; k is removed only on a success code.
     */
    public int  syn_putEntry(java.lang.String k, Integer entry){
        int ret = _innerClient.syn_putEntry(k, entry);
        if(ZErrorHelper.isSuccess(ret)){
            removeCache(k);
        }
        return ret;
    }
    public TMapErrorResult  syn_multiPutEntry(List<TKeyEntry> listKeyEntry){
        TMapErrorResult ret = _innerClient.syn_mmultiPutEntry(listKeyEntry);
        // The whole batch is invalidated unless the overall error is a custom error. A partial
        // result gives no per-key exclusion here.
        if(!ZErrorHelper.isCustomError(ret.error)){
            for(TKeyEntry ke : listKeyEntry){
                removeCache(ke.key);
            }
        }
        return ret;
    }
    /**
     * k is removed only when the int code is a success.
     */
    public int  syn_removeEntry(java.lang.String k, Integer entry){
        int ret = _innerClient.syn_removeEntry(k, entry);
        if(ZErrorHelper.isSuccess(ret)){
            removeCache(k);
        }
        return ret;
    }
    /**
     * Same whole-batch rule as syn_multiPutEntry. Every ke.key is removed unless ret.error is a
     * custom error, and errorMap is not consulted.
     */
    public TMapErrorResult  syn_multiRemoveEntry(List<TKeyEntry> listKeyEntry){
        TMapErrorResult ret = _innerClient.syn_mmultiRemoveEntry(listKeyEntry);
        if(!ZErrorHelper.isCustomError(ret.error)){
            for(TKeyEntry ke : listKeyEntry){
                removeCache(ke.key);
            }
        }
        return ret;
    }
    /**
     * Only k is removed from the cache, after a success code.
     */
    public int  ow_combin(java.lang.String k, ByteBuffer ba, SetOp op) {
        int ret = _innerClient.ow_combin(k, ba, op);
        if(ZErrorHelper.isSuccess(ret)){
            removeCache(k);
        }
        return ret;
    }
    /**
     * The integer list operand does not change which key is invalidated; only k is.
     */
    public int  ow_combinWithL32(java.lang.String k, List<Integer> list32bm, SetOp op) {
        int ret = _innerClient.ow_combinWithL32(k, list32bm, op);
        if(ZErrorHelper.isSuccess(ret)){
            removeCache(k);
        }
        return ret;
    }
    /**
     * Only k is removed. The cached entry for key2 is left untouched even on success.
     */
    public int  ow_combinKeys(java.lang.String k, java.lang.String key2, SetOp op) {
        int ret = _innerClient.ow_combinKeys(k, key2, op);
        if(ZErrorHelper.isSuccess(ret)){
            removeCache(k);
        }
        return ret;
    }

    /**
     * Long-returning combin; the same success-then-remove rule for k.
     */
    public long  combin(java.lang.String k, ByteBuffer ba, SetOp op)
    {
        long ret = _innerClient.combin(k, ba, op);
        if(ZErrorHelper.isSuccess(ret)){
            removeCache(k);
        }
        return ret;
    }
    /**
     * Removes only k, after a success code.
     */
    public long  combinWithL32(java.lang.String k, List<Integer> list32bm, SetOp op)
    {
        long ret = _innerClient.combinWithL32(k, list32bm, op);
        if(ZErrorHelper.isSuccess(ret)){
            removeCache(k);
        }
        return ret;
    }
    /**
     * As with ow_combinKeys, key2 is never removed from the cache here.
     */
    public long  combinKeys(java.lang.String k, java.lang.String key2, SetOp op)
    {
        long ret = _innerClient.combinKeys(k, key2, op);
        if(ZErrorHelper.isSuccess(ret)){
            removeCache(k);
        }
        return ret;
    }
    
    /**
     * Invalidation needs both a success code in ret.error and applyChange set to true. With
     * applyChange false, the cached entry for k stays even on success.
     */
    public TByteArrResult  syn_combin(java.lang.String k, ByteBuffer ba, SetOp op, boolean applyChange)
    {
        TByteArrResult ret = _innerClient.syn_combin(k, ba, op, applyChange);
        if(ZErrorHelper.isSuccess(ret.error) && applyChange){
            removeCache(k);
        }
        return ret;
    }
    
    /**
     * Returns a TValueResult rather than bytes; the invalidation rule is the same as syn_combin.
     */
    public TValueResult  syn_combinWithL32(java.lang.String k, List<Integer> list32bm, SetOp op, boolean applyChange)
    {
        TValueResult ret = _innerClient.syn_combinWithL32(k, list32bm, op, applyChange);
        if(ZErrorHelper.isSuccess(ret.error) && applyChange){
            removeCache(k);
        }
        return ret;
    }
    
    /**
     * Only k can be invalidated, and only when applyChange is true and ret.error is a success.
     */
    public TByteArrResult  syn_combinKeys(java.lang.String k, java.lang.String key2, SetOp op, boolean applyChange)
    {
        TByteArrResult ret = _innerClient.syn_combinKeys(k, key2, op, applyChange);
        if(ZErrorHelper.isSuccess(ret.error) && applyChange){
            removeCache(k);
        }
        return ret;
    }

    /**
     * Package-private pass-through to the client. The cache is neither read nor filled.
     */
    TByteArrResult  getAsByteArray(java.lang.String k) {
        return _innerClient.getAsByteArray(k);
    }
    /**
     * Bulk byte-array read, sent straight to the client through mmultiGetAsByteArray.
     */
    TByteArrMapDataResult   multiGetAsByteArray(List<String> listKey) {
        return _innerClient.mmultiGetAsByteArray(listKey);
    }
    
    /**
     * Forwards the buffer to the client and returns its TValueResult; the cache is not touched.
     */
    TValueResult transByteArray(ByteBuffer ba) {
        return _innerClient.transByteArray(ba);
    }
    /**
     * Bulk form of transByteArray, also a direct client call with no cache step.
     */
    TMapDataResult multiTransByteArray(Map<String, ByteBuffer> dataMap) {
        return _innerClient.multiTransByteArray(dataMap);
    }
}
