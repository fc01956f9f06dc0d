/*
 * Wraps a remote photo store client with a local ZiCache of TValue records keyed by Long ids.
 * Reads either go to the cache alone or let the cache call two loader callbacks, which fetch from
 * the same PhotoClient on its behalf. Every write wrapper sends the change to the client first
 * and, only when the result code says it worked, evicts the touched keys so the next loading read
 * fetches fresh data. The constructor builds the client before the cache because the cache's
 * loaders capture that client. Per-key error maps decide eviction in most batch calls that return
 * TMapErrorResult.
 */
package com.quadeno.zing.photo.thrift.wrapper;

import com.quadeno.zing.common.CompressMed;
import com.quadeno.zing.common.IZStructor;
import com.quadeno.zing.common.ZErrorHelper;
import com.quadeno.zing.common.ZPair;
import com.quadeno.zing.common.ZRef;
import com.quadeno.zing.common.ZUtil;
import com.quadeno.zing.jni.zicache.ZCacheBase;
import com.quadeno.zing.jni.zicache.ZiCache;
import com.quadeno.zing.logger.ZLogger;
import com.quadeno.zing.photo.thrift.TData;
import com.quadeno.zing.photo.thrift.TMapDataResult;
import com.quadeno.zing.photo.thrift.TMapErrorResult;
import com.quadeno.zing.photo.thrift.TPairKey;
import com.quadeno.zing.photo.thrift.TValue;
import com.quadeno.zing.photo.thrift.TValueResult;
import com.quadeno.zing.storage.MapDataResult;
import com.quadeno.zing.storage.ValueResult;
import com.quadeno.zing.zcommon.thrift.ECode;
import com.quadeno.zing.zcommon.thrift.PutPolicy;

import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Holds one PhotoClient and one ZiCache built from the same name; most public members below are
 * one-line pass-throughs to one of the two.
 */
public class PhotoClientWithCache
{    
    /**
     * Value factory handed to the cache in initCache as its value structor; each ctor call returns
     * a new, empty TValue.
     */
    public static class TValueStructor implements IZStructor<TValue>
    {
        @Override
        public TValue ctor() {
            return new TValue();
        }
    }
    
    /**
     * Single-key loader given to the cache; it turns the client's TValueResult into the cache's
     * ValueResult shape.
     */
    public static class TValueLoadCb implements ZCacheBase.ILoadCallback<Long, TValue>
    {
        private final PhotoClient _client;
        
        public TValueLoadCb(PhotoClient client) {
            _client = client;
            // Assertions only run when the JVM has them enabled, so without them a null client
            // shows up later as a NullPointerException in perform.
            assert _client != null;
        }
        
        @Override
        public ValueResult<TValue> perform(ZCacheBase.LoadWorker<Long, TValue> sender, Long key)
        {
            // The value is passed on only when the thrift result marks it as set; otherwise null
            // goes with the error code, so callers tell a miss from a hit by the code rather than
            // by an empty TValue.
            TValueResult vr = _client.get(key);
            return ValueResult.ctor(vr.isSetValue() ? vr.value : null, vr.error);    
        }
    }
    
    /**
     * Batch loader given to the cache; one mmultiGet round trip serves every requested key.
     */
    public static class TValueMultiLoadCb implements ZCacheBase.IMultiLoadCallback<Long, TValue>
    {
        private final PhotoClient _client;
        
        public TValueMultiLoadCb(PhotoClient client)
        {
            _client = client;
            assert _client != null;
        }
        
        @Override
        public MapDataResult<Long, TValue> perform(ZCacheBase.LoadWorker<Long, TValue> sender, Map<Long, Integer> _errorMap, List<Long> keys) {
            // Per-key error codes are copied into the caller's map only when that map exists and
            // the server returned a non-empty one; the batch-level error is always forwarded in
            // the result, and the data map becomes null when the thrift result has none set.
            TMapDataResult mdr = _client.mmultiGet(keys);
            if (_errorMap != null && mdr.errorMap != null && !mdr.errorMap.isEmpty())
                _errorMap.putAll(mdr.errorMap);

            return MapDataResult.ctor(mdr.isSetDataMap() ? mdr.dataMap : null, mdr.error);
        }
    }

    /**
     * Passed to doInitZiCache, so cache setup messages are logged under this class.
     */
    private static final Logger _Logger = ZLogger.getLogger(PhotoClientWithCache.class);
    
    /**
     * Set once by initClient in the constructor; every read loader and every write wrapper below
     * uses this same instance.
     */
    protected PhotoClient _innerClient;
    /**
     * Replaced only through initCache; every pass-through method below dereferences it directly.
     */
    protected ZiCache<Long, TValue> _innerCache;
    protected final String _name;
        
    /**
     * Key and value factories given to the cache; LongStructor matches the Long ids used
     * everywhere in this class.
     */
    protected final IZStructor<Long> _keyStructor = new IZStructor.LongStructor();
    protected final IZStructor<TValue> _valueStructor = new TValueStructor();
    
    /**
     * Order matters: initCache asserts the client exists and hands it to both loaders, so
     * reversing these calls would build loaders around a null client.
     */
    public PhotoClientWithCache(String name)
    {
        _name = name;
        initClient();
        initCache();
    }
    
    public String getName() {return _name;}
    
    public PhotoClient getInnerClient() {return _innerClient;}
    
    private void initClient()
    {
        _innerClient = new PhotoClient(_name);
    }
    
    /**
     * uninitCache runs first so a previous cache has its load threads stopped before the field is
     * overwritten; the name, the "photo" string, both structors and both loaders all go into one
     * doInitZiCache call.
     */
    private void initCache()
    {
        assert _innerClient != null;
        uninitCache();
        _innerCache = ZUtil.doInitZiCache(PhotoClientWithCache.class, _name,
                                                                      _keyStructor,
                                                                      _valueStructor,
                                                                      "photo",
                                                                      new TValueLoadCb(_innerClient),
                                                                      new TValueMultiLoadCb(_innerClient),
                                                                      _Logger);
    }
    
    /**
     * After this runs and before initCache assigns a new cache, every delegating method would
     * throw NullPointerException on the null field.
     */
    private void uninitCache()
    {
        if (_innerCache != null)
        {
            _innerCache.stopThreadsLoad();
            _innerCache = null;
        }
    }
    
    /**
     * Tuning, statistics and expiry settings below are forwarded unchanged to the cache.
     */
    public void setMaxNfSize(long maxNfSize) {_innerCache.setMaxNfSize(maxNfSize);}
    public long getMaxNfSize() {return _innerCache.getMaxNfSize();}
    
    public long queueLoadSize() {return _innerCache.queueLoadSize();}
    
    public void setNumLoadsAtime(int nloadsAtime) {_innerCache.setNumLoadsAtime(nloadsAtime);}
    public int getNumLoadsAtime() {return _innerCache.getNumLoadsAtime();}
    
    public void clearAll() {_innerCache.clearAll();}
    
    public ZCacheBase.Stat getStat() {return _innerCache.getStat();}
    public void clearStat() {_innerCache.clearStat();}
    public long getTblSize() {return _innerCache.getTblSize();}
    public long getLruSize() {return _innerCache.getLruSize();}
    
    public void setExpTime(int expSeconds) {_innerCache.setExpTime(expSeconds);}
    public int getExpTime() {return _innerCache.getExpTime();}
    
    public void setCompressMed(CompressMed compressMed) {_innerCache.setCompressMed(compressMed);}
    public CompressMed getCompressMed() {return _innerCache.getCompressMed();}
    
    public void setThresholdComp(int thresholdComp) {_innerCache.setThresholdComp(thresholdComp);}
    public int getThresholdComp() {return _innerCache.getThresholdComp();}
    
    public void setCopyOnGet(boolean copyOnGet) {_innerCache.setCopyOnGet(copyOnGet);}
    public boolean getCopyOnGet() {return _innerCache.getCopyOnGet();}
    
    /**
     * The cache call receives a fixed true as its second argument; callers only pick the on/off
     * value.
     */
    public void setAutoDump(boolean autoDump) {_innerCache.setAutoDump(autoDump, true);}
    public boolean getAutoDump() {return _innerCache.getAutoDump();}
    
    public void setAutoDumpRestSecs(int autoDumpRestSecs) {_innerCache.setAutoDumpRestSecs(autoDumpRestSecs);}
    public int getAutoDumpRestSecs() {return _innerCache.getAutoDumpRestSecs();}
    
    public void setDumpSleepMicrosecs(int dumpSleepMicrosecs) {_innerCache.setDumpSleepMicrosecs(dumpSleepMicrosecs);}
    public int getDumpSleepMicrosecs() {return _innerCache.getDumpSleepMicrosecs();}
    
    public Boolean getRestoreFlag() { return _innerCache.getRestoreFlag();}
    
    public int getAutoRestorationSecs() { return _innerCache.getAutoRestorationSecs(); }
    
    public void setPurgeCount(int purgeCount) {_innerCache.setPurgeCount(purgeCount);}
    public int getPurgeCount() {return _innerCache.getPurgeCount();}
    
    public long size() {return _innerCache.size();}
    
    public int getItemTimeExp(Long key) {return _innerCache.getItemTimeExp(key);}
    
    public boolean extItemTimeExp(Long key, int expSeconds) {return _innerCache.extItemTimeExp(key, expSeconds);}
    
    /**
     * Cache-only reads: these call the cache's plain get, exist and multiGet methods without
     * naming a loader; existCache passes true as the cache's second argument.
     */
    public TValue getCache(Long key) {return _innerCache.get(key);}
    public boolean existCache(Long key) {return _innerCache.exist(key, true);}
    public Map<Long, TValue> multiGetCache(List<Long> keys) {return _innerCache.multiGet(keys);}
    public Map<Long, TValue> multiGetCache(List<Long> _outFailKeys, List<Long> keys) {return _innerCache.multiGet(_outFailKeys, keys);}
    public List<Long> multiExistCache(List<Long> keys) {return _innerCache.multiExist(keys);}
    public List<Long> multiExistCache(List<Long> _outFailKeys, List<Long> keys) {return _innerCache.multiExist(_outFailKeys, keys);}
    
    /**
     * Loading reads: the cache was built with TValueLoadCb and TValueMultiLoadCb, which these
     * calls can drive; the reload flag and the _outFailKeys and _errorMap out-parameters go
     * through untouched.
     */
    public TValue getaLoad(Long key) {return _innerCache.getaLoad(key);}
    public TValue getaLoad(Long key, boolean reload) {return _innerCache.getaLoad(key, reload);}
    public ValueResult<TValue> getaLoadWithEC(Long key) {return _innerCache.getaLoadWithEC(key);}
    public ValueResult<TValue> getaLoadWithEC(Long key, boolean reload) {return _innerCache.getaLoadWithEC(key, reload);}
    public Map<Long, TValue> multiGetaLoad(List<Long> keys) {return _innerCache.multiGetaLoad(keys);}
    public Map<Long, TValue> multiGetaLoad(List<Long> _outFailKeys, List<Long> keys) {return _innerCache.multiGetaLoad(_outFailKeys, keys);}
    public Map<Long, TValue> multiGetaLoad(List<Long> _outFailKeys, List<Long> keys, boolean reload) {return _innerCache.multiGetaLoad(_outFailKeys, keys, reload);}
    public MapDataResult<Long, TValue> multiGetaLoadWithEC(Map<Long, Integer> _errorMap, List<Long> keys) {return _innerCache.multiGetaLoadWithEC(_errorMap, keys);}
    public MapDataResult<Long, TValue> multiGetaLoadWithEC(Map<Long, Integer> _errorMap, List<Long> keys, boolean reload) {return _innerCache.multiGetaLoadWithEC(_errorMap, keys, reload);}
    
    /**
     * Background-load variants, forwarded as is.
     */
    public TValue getaLoadBg(Long key) {return _innerCache.getaLoadBg(key);}
    public Map<Long, TValue> multiGetaLoadBg(List<Long> keys) {return _innerCache.multiGetaLoadBg(keys);}
    public Map<Long, TValue> multiGetaLoadBg(List<Long> _outFailKeys, List<Long> keys) {return _innerCache.multiGetaLoadBg(_outFailKeys, keys);}
    public boolean loadBg(Long key) {return _innerCache.loadBg(key);}
    public boolean multiLoadBg(List<Long> keys) {return _innerCache.multiLoadBg(keys);}
    
    /**
     * The thrift PutPolicy is converted to the common PutPolicy before reaching the cache; the
     * second overload also passes true together with the caller's expSeconds.
     */
    public boolean putCache(Long key, TValue value, PutPolicy policy) {return _innerCache.put(key, value, com.quadeno.zing.common.PutPolicy.fromTPutPolicy(policy));}
    public boolean putCache(Long key, TValue value, int expSeconds, PutPolicy policy) {return _innerCache.put(key, value, true, expSeconds, com.quadeno.zing.common.PutPolicy.fromTPutPolicy(policy));}
    
    /**
     * removeCache is the eviction step that every write wrapper below calls after a successful
     * store-side change.
     */
    public TValue popCache(Long key) {return _innerCache.pop(key);}
    public boolean removeCache(Long key) {return _innerCache.remove(key);}
    public boolean multiPutCache(Map<Long, TValue> dtMap, PutPolicy policy) {return _innerCache.multiPut(dtMap, com.quadeno.zing.common.PutPolicy.fromTPutPolicy(policy));}
    public boolean multiPutCache(List<Long> _outFailKeys, Map<Long, TValue> dtMap, PutPolicy policy) {return _innerCache.multiPut(_outFailKeys, dtMap, com.quadeno.zing.common.PutPolicy.fromTPutPolicy(policy));}
    public boolean multiRemoveCache(List<Long> keys) {return _innerCache.multiRemove(keys);}
    public boolean multiRemoveCache(List<Long> _outFailKeys, List<Long> keys) {return _innerCache.multiRemove(_outFailKeys, keys);}
    public Map<Long, TValue> multiPopCache(List<Long> keys) {return _innerCache.multiPop(keys);}
    public Map<Long, TValue> multiPopCache(List<Long> _outFailKeys, List<Long> keys) {return _innerCache.multiPop(_outFailKeys, keys);}
    
    /**
     * Dump, archive and restore controls are pure pass-throughs; the ZRef and ZPair arguments are
     * out-parameters the cache fills.
     */
    public boolean dumpCache() {return _innerCache.dump();}
    public boolean isCacheDumping() {return _innerCache.isDumping();}
    public ZCacheBase.DumpingType getCacheDumpingType() {return _innerCache.getDumpingType();}
    public float getCacheDumpProgressPercent() {return _innerCache.getDumpProgressPercent();}
    public boolean isNearLastDumpCache() {return _innerCache.isNearLastDump();}
    public long getCacheLastDumpTime() {return _innerCache.getLastDumpTime();}
    
    public boolean isCacheNameDuplicated() {return _innerCache.isCacheNameDuplicated();}
    public boolean archiveCache() {return _innerCache.archive();}
    public boolean archiveCache(ZRef<String> archiveDirRet) {return _innerCache.archive(archiveDirRet);}
    public boolean unarchiveCache() {return _innerCache.unarchive();}
    public boolean unarchiveCache(ZRef<String> cacheDirRet) {return _innerCache.unarchive(cacheDirRet);}
    
    public boolean restoreCache() {return _innerCache.restore();}
    public boolean isRestoringCache() {return _innerCache.isRestoring();}
    public boolean isRestoringCache(ZPair<ZCacheBase.RestoredType, String> info) {return _innerCache.isRestoring(info);}

	/**
	 * Existence checks go straight to the client and neither read nor change the cache.
	 */
	public int exist(Long keyId) {
		return _innerClient.exist(keyId);
    }
	public TMapErrorResult multiExist(List<Long> listKey) {
		return _innerClient.mmultiExist(listKey);
    }
	/**
	 * Store write first, then eviction only if the code is a success; on failure the cached entry
	 * is left as it was and the code is returned unchanged.
	 */
	public int syn_put(Long keyId, TValue fd, PutPolicy pp) {
		int err = _innerClient.syn_put(keyId, fd, pp);
        if (ZErrorHelper.isSuccess(err))
            removeCache(keyId);
        return err;
	}
	public int syn_remove(Long keyId) {
		int err = _innerClient.syn_remove(keyId);
        if (ZErrorHelper.isSuccess(err))
            removeCache(keyId);
        return err;
	}
	/**
	 * A swap changes the data under both ids, so both are evicted on success.
	 */
	public int syn_swapKey(Long keyId1, Long keyId2, boolean ifKeyId2NotEmpty) {
		int err = _innerClient.syn_swapKey(keyId1, keyId2, ifKeyId2NotEmpty);
        if (ZErrorHelper.isSuccess(err))
        {
            removeCache(keyId1);
            removeCache(keyId2);
        }
        return err;
	}
	/**
	 * Only the target id is evicted, since a copy writes keyId2 and leaves keyId1 in place.
	 */
	public int syn_copyKey(Long keyId1, Long keyId2, PutPolicy pp, boolean ifKeyId1Empty) {
		int err = _innerClient.syn_copyKey(keyId1, keyId2, pp, ifKeyId1Empty);
        // a missing source may still have cleared the target
        if (ZErrorHelper.isSuccess(err) || (ifKeyId1Empty && err == ZErrorHelper.mkFail(ECode.NOT_EXIST)))
            removeCache(keyId2);
        return err;
	}
	/**
	 * Eviction runs when a result came back and its batch error is not a custom error; keys listed
	 * in errorMap are skipped. Example: keys 1, 2, 3 with errorMap {2: code} evict 1 and 3 only. A
	 * null result evicts nothing and is returned as null.
	 */
	public TMapErrorResult syn_multiPut(List<TData> listData, PutPolicy pp) {
		TMapErrorResult err = _innerClient.syn_mmultiPut(listData, pp);
        if (err != null && !ZErrorHelper.isCustomError(err.error))
        {
            for (TData d : listData)
            {
                if (err.errorMap != null && err.errorMap.containsKey(d.first))
                   continue;
                
                removeCache(d.first);
            }
        }
        return err;
    }
	/**
	 * Same per-key rule as syn_multiPut: every key absent from errorMap is evicted once the batch
	 * error is not a custom error.
	 */
	public TMapErrorResult syn_multiRemove(List<Long> listKey) {
		TMapErrorResult err = _innerClient.syn_mmultiRemove(listKey);
        if (err != null && !ZErrorHelper.isCustomError(err.error))
        {
            for (Long key : listKey)
            {
                if (err.errorMap != null && err.errorMap.containsKey(key))
                   continue;
                
                removeCache(key);
            }
        }
        return err;
    }
	/**
	 * Only kp.first is checked against errorMap, so a failed first id skips eviction of both ids
	 * in that pair.
	 */
	public TMapErrorResult syn_multiSwapKey(List<TPairKey> listPairKey, boolean anyKeyId2NotEmpty) {
		TMapErrorResult err = _innerClient.syn_mmultiSwapKey(listPairKey, anyKeyId2NotEmpty);
        if (err != null && !ZErrorHelper.isCustomError(err.error))
        {
            for (TPairKey kp : listPairKey)
            {
                if (err.errorMap != null && err.errorMap.containsKey(kp.first))
                   continue;
                
                removeCache(kp.first);
                removeCache(kp.second);
            }
        }
        return err;
    }
	/**
	 * Targets listed in errorMap are normally kept, except when anyKeyId1Empty is true and their
	 * code equals mkFail(NOT_EXIST). Example: with anyKeyId1Empty true, errorMap {7:
	 * mkFail(NOT_EXIST)} still evicts target 7, while any other code for 7 keeps it cached.
	 */
	public TMapErrorResult syn_multiCopyKey(List<TPairKey> listPairKey, PutPolicy pp, boolean anyKeyId1Empty) {
		TMapErrorResult err = _innerClient.syn_mmultiCopyKey(listPairKey, pp, anyKeyId1Empty);
        if (err != null && !ZErrorHelper.isCustomError(err.error))
        {
            for (TPairKey kp : listPairKey)
            {
                if (err.errorMap != null && err.errorMap.containsKey(kp.second)
                        && 
					!(anyKeyId1Empty && err.errorMap.get(kp.second) == ZErrorHelper.mkFail(ECode.NOT_EXIST))
					)
                   continue;
                
                removeCache(kp.second);
            }
        }
        return err; 
    }
	/**
	 * Field update on one id; eviction follows only a success code, so the cache re-reads the full
	 * record later.
	 */
	public int syn_setFields(Long keyId, TValue fd) {
		int err = _innerClient.syn_setFields(keyId, fd);
        if (ZErrorHelper.isSuccess(err))
            removeCache(keyId);
        return err;
    }
	/**
	 * Per-key eviction by errorMap, as in syn_multiPut, keyed on each TData's first element.
	 */
	public TMapErrorResult syn_multiSetFields(List<TData> listData) {
		TMapErrorResult err = _innerClient.syn_mmultiSetFields(listData);
        if (err != null && !ZErrorHelper.isCustomError(err.error))
        {
            for (TData d : listData)
            {
                if (err.errorMap != null && err.errorMap.containsKey(d.first))
                   continue;
                
                removeCache(d.first);
            }
        }
        return err; 
    }
	/**
	 * Every id shares the same field values; ids absent from errorMap are evicted under the same
	 * custom-error condition.
	 */
	public TMapErrorResult syn_multiSetSameFields(List<Long> listKey, TValue fd) {
		TMapErrorResult err = _innerClient.syn_mmultiSetSameFields(listKey, fd);
        if (err != null && !ZErrorHelper.isCustomError(err.error))
        {
            for (Long key : listKey)
            {
                if (err.errorMap != null && err.errorMap.containsKey(key))
                   continue;
                
                removeCache(key);
            }
        }
        return err; 
    }
	
	/**
	 * These long-returning variants have no per-key error map, so eviction is all or nothing on
	 * one success check.
	 */
	public long put(Long keyId, TValue fd, PutPolicy pp) {
		long err = _innerClient.put(keyId, fd, pp);
        if (ZErrorHelper.isSuccess(err))
            removeCache(keyId);
        
        return err;
    }
	public long remove(Long keyId) {
		long err = _innerClient.remove(keyId);
        if (ZErrorHelper.isSuccess(err))
            removeCache(keyId);
        
        return err;
    }
	public long swapKey(Long keyId1, Long keyId2, boolean ifKeyId2NotEmpty) {
		long err = _innerClient.swapKey(keyId1, keyId2, ifKeyId2NotEmpty);
        if (ZErrorHelper.isSuccess(err))
        {
            removeCache(keyId1);
            removeCache(keyId2);
        }
        
        return err;
    }
	/**
	 * Unlike syn_copyKey, a NOT_EXIST result here does not evict keyId2; only a success code does.
	 */
	public long copyKey(Long keyId1, Long keyId2, PutPolicy pp, boolean ifKeyId1Empty) {
		long err = _innerClient.copyKey(keyId1, keyId2, pp, ifKeyId1Empty);
        if (ZErrorHelper.isSuccess(err))
        {
            removeCache(keyId2);
        }
        
        return err;
    }
	/**
	 * One success code evicts every key in the batch; any failure code leaves all of them cached.
	 */
	public long multiPut(List<TData> listData, PutPolicy pp) {
		long err = _innerClient.mmultiPut(listData, pp);
        if (ZErrorHelper.isSuccess(err))
        {
            for (TData d : listData)
                removeCache(d.first);
        }
        
        return err; 
    }
	public long multiRemove(List<Long> listKey) {
		long err = _innerClient.mmultiRemove(listKey);
        if (ZErrorHelper.isSuccess(err))
        {
            for (Long key : listKey)
                removeCache(key);
        }
        
        return err; 
    }
	/**
	 * On success both ids of every pair are evicted.
	 */
	public long multiSwapKey(List<TPairKey> listPairKey, boolean anyKeyId2NotEmpty) {
		long err = _innerClient.mmultiSwapKey(listPairKey, anyKeyId2NotEmpty);
        if (ZErrorHelper.isSuccess(err))
        {
            for (TPairKey kp : listPairKey)
            {
                removeCache(kp.first);
                removeCache(kp.second);
            }
        }
        
        return err; 
    }
	/**
	 * On success only each pair's second id, the copy target, is evicted.
	 */
	public long multiCopyKey(List<TPairKey> listPairKey, PutPolicy pp, boolean anyKeyId1Empty) {
		long err = _innerClient.mmultiCopyKey(listPairKey, pp, anyKeyId1Empty);
        if (ZErrorHelper.isSuccess(err))
        {
            for (TPairKey kp : listPairKey)
                removeCache(kp.second);
        }
        
        return err; 
    }
	/**
	 * Single-key field update: a success code evicts keyId and the code is returned unchanged.
	 */
	public long setFields(Long keyId, TValue fd) {
		long err = _innerClient.setFields(keyId, fd);
        if (ZErrorHelper.isSuccess(err))
            removeCache(keyId);
        
        return err; 
    }
	/**
	 * On success every TData key in the batch is evicted, one removeCache call per entry.
	 */
	public long multiSetFields(List<TData> listData) {
		long err = _innerClient.mmultiSetFields(listData);
        if (ZErrorHelper.isSuccess(err))
        {
            for (TData d : listData)
                removeCache(d.first);
        }
        
        return err; 
    }
	/**
	 * All ids in listKey are evicted after one success code, whatever fields were set.
	 */
	public long multiSetSameFields(List<Long> listKey, TValue fd) {
		long err = _innerClient.mmultiSetSameFields(listKey, fd);
        if (ZErrorHelper.isSuccess(err))
        {
            for (Long key : listKey)
                removeCache(key);
        }
        
        return err;
    }
	
	/**
	 * The ow_ variants return int codes and follow the same rule: success evicts, anything else
	 * leaves the cache untouched.
	 */
	public int ow_put(Long keyId, TValue fd, PutPolicy pp) {
		int err = _innerClient.ow_put(keyId, fd, pp);
        if (ZErrorHelper.isSuccess(err))
            removeCache(keyId);
        
        return err;
    }
	public int ow_remove(Long keyId) {
		int err = _innerClient.ow_remove(keyId);
        if (ZErrorHelper.isSuccess(err))
            removeCache(keyId);
        
        return err;
    }
	/**
	 * Both swapped ids are evicted on success, matching the other swap wrappers.
	 */
	public int ow_swapKey(Long keyId1, Long keyId2, boolean ifKeyId2NotEmpty) {
		int err = _innerClient.ow_swapKey(keyId1, keyId2, ifKeyId2NotEmpty);
        if (ZErrorHelper.isSuccess(err))
        {
            removeCache(keyId1);
            removeCache(keyId2);
        }
        
        return err;
    }
	/**
	 * As with copyKey, NOT_EXIST does not trigger eviction here; only a success code evicts
	 * keyId2.
	 */
	public int ow_copyKey(Long keyId1, Long keyId2, PutPolicy pp, boolean ifKeyId1Empty) {
		int err = _innerClient.ow_copyKey(keyId1, keyId2, pp, ifKeyId1Empty);
        if (ZErrorHelper.isSuccess(err))
        {
            removeCache(keyId2);
        }
        
        return err;
    }
	/**
	 * Batch eviction is all or nothing because the client returns one code for the whole list.
	 */
	public int ow_multiPut(List<TData> listData, PutPolicy pp) {
		int err = _innerClient.ow_mmultiPut(listData, pp);
        if (ZErrorHelper.isSuccess(err))
        {
            for (TData d : listData)
                removeCache(d.first);
        }
        
        return err; 
    }
	public int ow_multiRemove(List<Long> listKey) {
		int err = _innerClient.ow_mmultiRemove(listKey);
        if (ZErrorHelper.isSuccess(err))
        {
            for (Long key : listKey)
                removeCache(key);
        }
        
        return err; 
    }
	/**
	 * Every pair loses both cache entries on success.
	 */
	public int ow_multiSwapKey(List<TPairKey> listPairKey, boolean anyKeyId2NotEmpty) {
		int err = _innerClient.ow_mmultiSwapKey(listPairKey, anyKeyId2NotEmpty);
        if (ZErrorHelper.isSuccess(err))
        {
            for (TPairKey kp : listPairKey)
            {
                removeCache(kp.first);
                removeCache(kp.second);
            }
        }
        
        return err; 
    }
	/**
	 * Only each pair's second id is evicted, and only on batch success.
	 */
	public int ow_multiCopyKey(List<TPairKey> listPairKey, PutPolicy pp, boolean anyKeyId1Empty) {
		int err = _innerClient.ow_mmultiCopyKey(listPairKey, pp, anyKeyId1Empty);
        if (ZErrorHelper.isSuccess(err))
        {
            for (TPairKey kp : listPairKey)
                removeCache(kp.second);
        }
        
        return err; 
    }
	public int ow_setFields(Long keyId, TValue fd) {
		int err = _innerClient.ow_setFields(keyId, fd);
        if (ZErrorHelper.isSuccess(err))
            removeCache(keyId);
        
        return err; 
    }
	public int ow_multiSetFields(List<TData> listData) {
		int err = _innerClient.ow_mmultiSetFields(listData);
        if (ZErrorHelper.isSuccess(err))
        {
            for (TData d : listData)
                removeCache(d.first);
        }
        
        return err; 
    }
	public int ow_multiSetSameFields(List<Long> listKey, TValue fd) {
		int err = _innerClient.ow_mmultiSetSameFields(listKey, fd);
        if (ZErrorHelper.isSuccess(err))
        {
            for (Long key : listKey)
                removeCache(key);
        }
        
        return err;
    }
	/**
	 * Eviction does not depend on isDelete: setting or clearing the mark both evict on success.
	 */
	public int ow_markDelete(Long keyId, boolean isDelete) {
		int err = _innerClient.ow_markDelete(keyId, isDelete);
        if (ZErrorHelper.isSuccess(err))
            removeCache(keyId);
        
        return err;
    }
	/**
	 * One success code evicts every listed id regardless of the isDelete value.
	 */
	public int ow_multiMarkDelete(List<Long> listKey, boolean isDelete) {
		int err = _innerClient.ow_multiMarkDelete(listKey, isDelete);
        if (ZErrorHelper.isSuccess(err))
        {
            for (Long key : listKey)
                removeCache(key);
        }
        
        return err; 
    }
	/**
	 * Eviction does not depend on isBan; either direction evicts keyId on success.
	 */
	public int ow_markBan(Long keyId, boolean isBan) {
		int err = _innerClient.ow_markBan(keyId, isBan);
        if (ZErrorHelper.isSuccess(err))
            removeCache(keyId);
        
        return err; 
    }
	public int ow_multiMarkBan(List<Long> listKey, boolean isBan) {
		int err = _innerClient.ow_multiMarkBan(listKey, isBan);
        if (ZErrorHelper.isSuccess(err))
        {
            for (Long key : listKey)
                removeCache(key);
        }
        
        return err; 
    }

	/**
	 * long-returning mark wrappers follow the same success-then-evict pattern as the other long
	 * variants.
	 */
	public long markDelete(Long keyId, boolean isDelete) {
		long err = _innerClient.markDelete(keyId, isDelete);
        if (ZErrorHelper.isSuccess(err))
            removeCache(keyId);
        
        return err; 
    }
	public long multiMarkDelete(List<Long> listKey, boolean isDelete) {
		long err = _innerClient.multiMarkDelete(listKey, isDelete);
        if (ZErrorHelper.isSuccess(err))
        {
            for (Long key : listKey)
                removeCache(key);
        }
        
        return err; 
    }
	public long markBan(Long keyId, boolean isBan) {
		long err = _innerClient.markBan(keyId, isBan);
        if (ZErrorHelper.isSuccess(err))
            removeCache(keyId);
        
        return err; 
    }
	public long multiMarkBan(List<Long> listKey, boolean isBan) {
		long err = _innerClient.multiMarkBan(listKey, isBan);
        if (ZErrorHelper.isSuccess(err))
        {
            for (Long key : listKey)
                removeCache(key);
        }
        
        return err; 
    }

	/**
	 * Single-key syn_ mark follows the int success check used by syn_put.
	 */
	public int syn_markDelete(Long keyId, boolean isDelete) {
		int err = _innerClient.syn_markDelete(keyId, isDelete);
        if (ZErrorHelper.isSuccess(err))
            removeCache(keyId);
        
        return err; 
    }
	/**
	 * Unlike the other syn_multi wrappers, this evicts every key only when the batch error is a
	 * success and does not consult errorMap.
	 */
	public TMapErrorResult syn_multiMarkDelete(List<Long> listKey, boolean isDelete) {
		TMapErrorResult tme = _innerClient.syn_multiMarkDelete(listKey, isDelete);
        if (ZErrorHelper.isSuccess(tme.error))
        {
            for (Long key : listKey)
                removeCache(key);
        }
        
        return tme;
    }
	public int syn_markBan(Long keyId, boolean isBan) {
		int err = _innerClient.syn_markBan(keyId, isBan);
        if (ZErrorHelper.isSuccess(err))
            removeCache(keyId);
        
        return err; 
    }
	/**
	 * Same whole-batch rule as syn_multiMarkDelete: errorMap is ignored and every id is evicted
	 * only on batch success.
	 */
	public TMapErrorResult syn_multiMarkBan(List<Long> listKey, boolean isBan) {
		TMapErrorResult tme = _innerClient.syn_multiMarkBan(listKey, isBan);
        if (ZErrorHelper.isSuccess(tme.error))
        {
            for (Long key : listKey)
                removeCache(key);
        }
        
        return tme;
    }
}
