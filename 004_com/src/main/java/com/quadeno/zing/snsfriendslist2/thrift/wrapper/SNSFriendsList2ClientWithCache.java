/*
 * Wraps a remote friends-list client with a local Integer-to-TValue cache, and routes both reads
 * and writes through one of the two. The constructor builds the client first and then the cache,
 * because the cache's single-key and multi-key load callbacks hold that client and call it on a
 * miss. Methods named ...Cache act on the cache alone; the getaLoad family reads the cache and
 * falls back to those loaders; exist and multiExist skip the cache. Each write method calls the
 * client and then evicts the affected keys instead of storing the written value, so the next
 * getaLoad fetches fresh data from the server.
 */
package com.quadeno.zing.snsfriendslist2.thrift.wrapper;

import com.quadeno.zing.common.CompressMed;
import com.quadeno.zing.common.IZStructor;
import com.quadeno.zing.common.ZErrorHelper;
import com.quadeno.zing.common.ZPair;
import com.quadeno.zing.common.ZRef;
import com.quadeno.zing.common.ZUtil;
import com.quadeno.zing.jni.zicache.ZCacheBase;
import com.quadeno.zing.jni.zicache.ZiCache;
import com.quadeno.zing.logger.ZLogger;
import com.quadeno.zing.snsfriendslist2.thrift.FindMed;
import com.quadeno.zing.snsfriendslist2.thrift.PutEntryOption;
import com.quadeno.zing.snsfriendslist2.thrift.SortDir;
import com.quadeno.zing.snsfriendslist2.thrift.TData;
import com.quadeno.zing.snsfriendslist2.thrift.TEntryResult;
import com.quadeno.zing.snsfriendslist2.thrift.TKeyEntry;
import com.quadeno.zing.snsfriendslist2.thrift.TMapDataResult;
import com.quadeno.zing.snsfriendslist2.thrift.TMapErrorResult;
import com.quadeno.zing.snsfriendslist2.thrift.TValue;
import com.quadeno.zing.snsfriendslist2.thrift.TValueResult;
import com.quadeno.zing.storage.MapDataResult;
import com.quadeno.zing.storage.ValueResult;
import com.quadeno.zing.zcommon.thrift.PutPolicy;

import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/// Combines SNSFriendsList2Client with a ZiCache; writes invalidate the cached entries on success
public class SNSFriendsList2ClientWithCache
{
  /// static

  public static class TValueStructor implements IZStructor<TValue>
  {
    /**
     * Each call hands back a new, empty TValue; an instance of this class reaches the cache setup
     * through _valueStructor.
     */
    @Override
    public TValue ctor()
    {
      return new TValue();
    }
  }

  /**
   * Single-key loader the cache runs for a getaLoad miss; it turns the client's TValueResult into
   * the storage ValueResult the cache expects.
   */
  public static class TValueLoadCb implements ZCacheBase.ILoadCallback<Integer, TValue>
  {
    private final SNSFriendsList2Client _client;

    public TValueLoadCb(SNSFriendsList2Client client)
    {
      _client = client;
      // The assert only fires when assertions are enabled; otherwise a null client is stored and
      // the first load fails instead.
      assert _client != null;
    }

    @Override
    public ValueResult<TValue> perform(ZCacheBase.LoadWorker<Integer, TValue> sender, Integer key)
    {
      TValueResult vr = _client.get(key);
      // When the result has no value set, null goes up together with the error code, so the cache
      // gets no value rather than an empty TValue plus the error.
      return ValueResult.ctor(vr.isSetValue() ? vr.value : null, vr.error);
    }
  }

  /**
   * Multi-key loader the cache runs for a batch of missing keys, using the client's mmultiGet in
   * one round trip.
   */
  public static class TValueMultiLoadCb implements ZCacheBase.IMultiLoadCallback<Integer, TValue>
  {
    private final SNSFriendsList2Client _client;

    public TValueMultiLoadCb(SNSFriendsList2Client client)
    {
      _client = client;
      assert _client != null;
    }

    @Override
    public MapDataResult<Integer, TValue> perform(ZCacheBase.LoadWorker<Integer, TValue> sender, Map<Integer, Integer> _errorMap, List<Integer> keys)
    {
      TMapDataResult mdr = _client.mmultiGet(keys);
      // Per-key errors are copied only when the caller passed a map and the server reported at
      // least one; otherwise _errorMap is left as it was.
      if (_errorMap != null && mdr.errorMap != null && !mdr.errorMap.isEmpty())
      {
        _errorMap.putAll(mdr.errorMap);
      }
      // A result without dataMap set yields a null map next to the batch error code, as in the
      // single-key loader.
      return MapDataResult.ctor(mdr.isSetDataMap() ? mdr.dataMap : null, mdr.error);
    }
  }

  /**
   * Shared by all instances and passed to the cache setup in initCache.
   */
  private static final Logger _Logger = ZLogger.getLogger(SNSFriendsList2ClientWithCache.class);

  /**
   * The same name goes to the client constructor and to the cache setup, so both are configured
   * under one name.
   */
  protected final String _name;
  /**
   * Key and value factories passed to the cache setup; the key side uses the shared Integer
   * factory.
   */
  protected final IZStructor<Integer> _keyStructor = new IZStructor.IntegerStructor();
  protected final IZStructor<TValue> _valueStructor = new TValueStructor();
  /**
   * Assigned once by initClient; the loaders built in initCache capture this reference, so it must
   * be set before the cache is created.
   */
  protected SNSFriendsList2Client _innerClient;
  /**
   * Not final because initCache replaces it; every cache method below dereferences it without a
   * check.
   */
  protected ZiCache<Integer, TValue> _innerCache;

  public SNSFriendsList2ClientWithCache(String name)
  {
    _name = name;
    // Order matters: initCache asserts the client exists and hands it to both loaders, so swapping
    // these calls would give the loaders a null client.
    initClient();
    initCache();
  }

  public String getName()
  {
    return _name;
  }

  public SNSFriendsList2Client getInnerClient()
  {
    return _innerClient;
  }

  private void initClient()
  {
    _innerClient = new SNSFriendsList2Client(_name);
  }

  private void initCache()
  {
    assert _innerClient != null;
    // Stops the load threads of any previous cache before a new one is built; during construction
    // _innerCache is still null, so this does nothing.
    uninitCache();

    // Builds the cache from the class, name, factories, the fixed label string, both loaders and
    // the logger; the result becomes the single cache all later methods use.
    _innerCache = ZUtil.doInitZiCache(SNSFriendsList2ClientWithCache.class, _name, _keyStructor, _valueStructor,
                                      "snsfriendslist2",
                                      new TValueLoadCb(_innerClient),
                                      new TValueMultiLoadCb(_innerClient),
                                      _Logger);
  }

  private void uninitCache()
  {
    if (_innerCache != null)
    {
      // Load threads are stopped before the reference is dropped so no loader keeps running
      // against a cache that is no longer reachable.
      _innerCache.stopThreadsLoad();
      _innerCache = null;
    }
  }

  /**
   * This setter and the accessors that follow, down to getStat, forward to _innerCache with no
   * logic of their own.
   */
  public void setMaxNfSize(long maxNfSize)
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

  public void setNumLoadsAtime(int nloadsAtime)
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

  public void setCompressMed(CompressMed compressMed)
  {
    _innerCache.setCompressMed(compressMed);
  }

  public CompressMed getCompressMed()
  {
    return _innerCache.getCompressMed();
  }

  public void setThresholdComp(int thresholdComp)
  {
    _innerCache.setThresholdComp(thresholdComp);
  }

  public int getThresholdComp()
  {
    return _innerCache.getThresholdComp();
  }

  public void setCopyOnGet(boolean copyOnGet)
  {
    _innerCache.setCopyOnGet(copyOnGet);
  }

  public boolean getCopyOnGet()
  {
    return _innerCache.getCopyOnGet();
  }

  public void setAutoDump(boolean autoDump)
  {
    // The second argument is fixed to true, so callers cannot choose the other mode through this
    // wrapper.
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

  public void setDumpSleepMicrosecs(int dumpSleepMicrosecs)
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

  public void setPurgeCount(int purgeCount)
  {
    _innerCache.setPurgeCount(purgeCount);
  }

  public int getPurgeCount()
  {
    return _innerCache.getPurgeCount();
  }

  /**
   * Accessors from here to getRestoreFlag's neighbours pass straight through; size reports what
   * the cache holds, not the server.
   */
  public long size()
  {
    return _innerCache.size();
  }

  public int getItemTimeExp(Integer key)
  {
    return _innerCache.getItemTimeExp(key);
  }

  public boolean extItemTimeExp(final Integer key, int expSeconds)
  {
    return _innerCache.extItemTimeExp(key, expSeconds);
  }

  public TValue getCache(final Integer key)
  {
    return _innerCache.get(key);
  }

  public boolean existCache(final Integer key)
  {
    // The true flag is always passed; the bare existCache form exposes no way to change it.
    return _innerCache.exist(key, true);
  }

  public Map<Integer, TValue> multiGetCache(final List<Integer> keys)
  {
    return _innerCache.multiGet(keys);
  }

  /**
   * Overloads with _outFailKeys let the cache report keys it could not serve into the caller's
   * list; the plain forms drop that detail.
   */
  public Map<Integer, TValue> multiGetCache(List<Integer> _outFailKeys, final List<Integer> keys)
  {
    return _innerCache.multiGet(_outFailKeys, keys);
  }

  public List<Integer> multiExistCache(final List<Integer> keys)
  {
    return _innerCache.multiExist(keys);
  }

  public List<Integer> multiExistCache(List<Integer> _outFailKeys, final List<Integer> keys)
  {
    return _innerCache.multiExist(_outFailKeys, keys);
  }

  /**
   * Unlike getCache, a miss here runs TValueLoadCb against the server; the reload overload passes
   * its flag through unchanged.
   */
  public TValue getaLoad(final Integer key)
  {
    return _innerCache.getaLoad(key);
  }

  public TValue getaLoad(final Integer key, boolean reload)
  {
    return _innerCache.getaLoad(key, reload);
  }

  public ValueResult<TValue> getaLoadWithEC(final Integer key)
  {
    return _innerCache.getaLoadWithEC(key);
  }

  public ValueResult<TValue> getaLoadWithEC(final Integer key, boolean reload)
  {
    return _innerCache.getaLoadWithEC(key, reload);
  }

  public Map<Integer, TValue> multiGetaLoad(final List<Integer> keys)
  {
    return _innerCache.multiGetaLoad(keys);
  }

  public Map<Integer, TValue> multiGetaLoad(List<Integer> _outFailKeys, final List<Integer> keys)
  {
    return _innerCache.multiGetaLoad(_outFailKeys, keys);
  }

  public Map<Integer, TValue> multiGetaLoad(List<Integer> _outFailKeys, final List<Integer> keys, boolean reload)
  {
    return _innerCache.multiGetaLoad(_outFailKeys, keys, reload);
  }

  /**
   * The caller's _errorMap is forwarded down to TValueMultiLoadCb, which fills it with the
   * server's per-key errors.
   */
  public MapDataResult<Integer, TValue> multiGetaLoadWithEC(Map<Integer, Integer> _errorMap, final List<Integer> keys)
  {
    return _innerCache.multiGetaLoadWithEC(_errorMap, keys);
  }

  public MapDataResult<Integer, TValue> multiGetaLoadWithEC(Map<Integer, Integer> _errorMap, final List<Integer> keys, boolean reload)
  {
    return _innerCache.multiGetaLoadWithEC(_errorMap, keys, reload);
  }

  /**
   * Background variants forward to the cache's Bg methods; what they return on a miss is decided
   * by the cache, not here.
   */
  public TValue getaLoadBg(final Integer key)
  {
    return _innerCache.getaLoadBg(key);
  }

  public Map<Integer, TValue> multiGetaLoadBg(final List<Integer> keys)
  {
    return _innerCache.multiGetaLoadBg(keys);
  }

  public Map<Integer, TValue> multiGetaLoadBg(List<Integer> _outFailKeys, final List<Integer> keys)
  {
    return _innerCache.multiGetaLoadBg(_outFailKeys, keys);
  }

  public boolean loadBg(final Integer key)
  {
    return _innerCache.loadBg(key);
  }

  public boolean multiLoadBg(final List<Integer> keys)
  {
    return _innerCache.multiLoadBg(keys);
  }

  public boolean putCache(final Integer key, TValue value, PutPolicy policy)
  {
    // The Thrift PutPolicy is converted to the common PutPolicy the cache takes; the conversion
    // runs on every put.
    return _innerCache.put(key, value, com.quadeno.zing.common.PutPolicy.fromTPutPolicy(policy));
  }

  public boolean putCache(final Integer key, TValue value, int expSeconds, PutPolicy policy)
  {
    // This overload passes true with the caller's expSeconds, so the entry gets its own expiry
    // instead of the cache-wide setting.
    return _innerCache.put(key, value, true, expSeconds, com.quadeno.zing.common.PutPolicy.fromTPutPolicy(policy));
  }

  /**
   * Pop and remove act on the local cache only; the server copy is untouched.
   */
  public TValue popCache(final Integer key)
  {
    return _innerCache.pop(key);
  }

  public boolean removeCache(final Integer key)
  {
    return _innerCache.remove(key);
  }

  public boolean multiPutCache(final Map<Integer, TValue> dtMap, PutPolicy policy)
  {
    return _innerCache.multiPut(dtMap, com.quadeno.zing.common.PutPolicy.fromTPutPolicy(policy));
  }

  public boolean multiPutCache(List<Integer> _outFailKeys, final Map<Integer, TValue> dtMap, PutPolicy policy)
  {
    return _innerCache.multiPut(_outFailKeys, dtMap, com.quadeno.zing.common.PutPolicy.fromTPutPolicy(policy));
  }

  public boolean multiRemoveCache(final List<Integer> keys)
  {
    return _innerCache.multiRemove(keys);
  }

  public boolean multiRemoveCache(List<Integer> _outFailKeys, final List<Integer> keys)
  {
    return _innerCache.multiRemove(_outFailKeys, keys);
  }

  public Map<Integer, TValue> multiPopCache(final List<Integer> keys)
  {
    return _innerCache.multiPop(keys);
  }

  public Map<Integer, TValue> multiPopCache(List<Integer> _outFailKeys, final List<Integer> keys)
  {
    return _innerCache.multiPop(_outFailKeys, keys);
  }

  /**
   * Dump, archive and restore calls forward to the cache's persistence methods and report their
   * success flags unchanged.
   */
  public boolean dumpCache()
  {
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
    return _innerCache.isRestoring(info);
  }

  /**
   * Asks the server directly; a key present only in the cache, or stale there, does not affect the
   * answer.
   */
  public int exist(Integer key)
  {
    return _innerClient.exist(key);
  }

  /**
   * The client's mmultiExist answers this batch form, again bypassing the cache.
   */
  public TMapErrorResult multiExist(List<Integer> listKey)
  {
    return _innerClient.mmultiExist(listKey);
  }

  public int syn_put(Integer key, TValue tvalue, PutPolicy pp)
  {
    // The server write happens first; eviction follows only on success, so a failed put leaves
    // whatever was cached in place.
    int ret = _innerClient.syn_put(key, tvalue, pp);
    if (ZErrorHelper.isSuccess(ret))
    {
      removeCache(key);
    }
   return ret;
  }

  public int syn_remove(Integer key)
  {
    int ret = _innerClient.syn_remove(key);
    if (ZErrorHelper.isSuccess(ret))
    {
      removeCache(key);
    }
   return ret;
  }

  /// Keys reported in errorMap keep their cache entries
  public TMapErrorResult syn_multiPut(List<TData> listData, PutPolicy pp)
  {
    // For listData keys 1, 2, 3 with an errorMap holding 2 and a non-custom batch error, keys 1
    // and 3 are evicted and 2 stays cached; a custom error or a null result evicts nothing.
    TMapErrorResult ret = _innerClient.syn_mmultiPut(listData, pp);
    if (ret != null && !ZErrorHelper.isCustomError(ret.error))
    {
      for (TData data : listData)
      {
        if (ret.errorMap != null && ret.errorMap.containsKey(data.first))
        {
          // do nothing
        }
        else
        {
          removeCache(data.first);
        }
      }
    }
    return ret;
  }

  /// Keys reported in errorMap keep their cache entries
  public TMapErrorResult syn_multiRemove(List<Integer> listKey)
  {
    // Same rule as syn_multiPut: for keys 4 and 5 with only 5 in errorMap, 4 is evicted and 5
    // stays cached.
    TMapErrorResult ret = _innerClient.syn_mmultiRemove(listKey);
    if (ret != null && !ZErrorHelper.isCustomError(ret.error))
    {
      for (Integer key : listKey)
      {
        if (ret.errorMap != null && ret.errorMap.containsKey(key))
        {
          // do nothing
        }
        else
        {
          removeCache(key);
        }
      }
    }
    return ret;
  }

  public long put(Integer key, TValue tvalue, PutPolicy pp)
  {
    // The long-returning variants use the long overload of isSuccess; the pattern is the same as
    // syn_put.
    long ret = _innerClient.put(key, tvalue, pp);
    if (ZErrorHelper.isSuccess(ret))
    {
      removeCache(key);
    }
   return ret;
  }

  public long remove(Integer key)
  {
    // A successful server remove evicts the key, so a later getaLoad reloads it from the server
    // instead of returning the removed value.
    long ret = _innerClient.remove(key);
    if (ZErrorHelper.isSuccess(ret))
    {
      removeCache(key);
    }
   return ret;
  }

  public long multiPut(List<TData> listData, PutPolicy pp)
  {
    // One return code governs the whole batch: on success every key in listData is evicted, on
    // failure none are, with no per-key breakdown.
    long ret = _innerClient.mmultiPut(listData, pp);
    if (ZErrorHelper.isSuccess(ret))
    {
      for (TData data : listData)
      {
        removeCache(data.first);
      }
    }
    return ret;
  }

  public long multiRemove(List<Integer> listKey)
  {
    // Same all-or-nothing eviction as multiPut, keyed by listKey.
    long ret = _innerClient.mmultiRemove(listKey);
    if (ZErrorHelper.isSuccess(ret))
    {
      for (Integer key : listKey)
      {
        removeCache(key);
      }
    }
    return ret;
  }

  public int ow_put(Integer key, TValue tvalue, PutPolicy pp)
  {
    // The ow_ methods follow the same pattern with int codes: call the matching ow_ client method,
    // then evict on success.
    int ret = _innerClient.ow_put(key, tvalue, pp);
    if (ZErrorHelper.isSuccess(ret))
    {
      removeCache(key);
    }
    return ret;
  }

  public int ow_remove(Integer key)
  {
    int ret = _innerClient.ow_remove(key);
    if (ZErrorHelper.isSuccess(ret))
    {
      removeCache(key);
    }
    return ret;
  }

  public int ow_multiPut(List<TData> listData, PutPolicy pp)
  {
    // Batch ow_ writes evict every listed key only when the single returned code is a success.
    int ret = _innerClient.ow_mmultiPut(listData, pp);
    if (ZErrorHelper.isSuccess(ret))
    {
      for (TData data : listData)
      {
        removeCache(data.first);
      }
    }
    return ret;
  }

  public int ow_multiRemove(List<Integer> listKey)
  {
    int ret = _innerClient.ow_mmultiRemove(listKey);
    if (ZErrorHelper.isSuccess(ret))
    {
      for (Integer key : listKey)
      {
        removeCache(key);
      }
    }
    return ret;
  }

  public int ow_putEntry(Integer key, Integer entry, PutEntryOption option)
  {
    // Although only one entry changes on the server, the whole cached TValue for the key is
    // evicted, since the cache stores one value per key.
    int ret = _innerClient.ow_putEntry(key, entry, option);
    if (ZErrorHelper.isSuccess(ret))
    {
      removeCache(key);
    }
    return ret;
  }

  public int ow_multiPutEntry(List<TKeyEntry> listKeyEntry, PutEntryOption option)
  {
    // Each TKeyEntry names its key in keyEntry.key; several entries for one key just evict that
    // key more than once.
    int ret = _innerClient.ow_multiPutEntry(listKeyEntry, option);
    if (ZErrorHelper.isSuccess(ret))
    {
      for (TKeyEntry keyEntry : listKeyEntry)
      {
        removeCache(keyEntry.key);
      }
    }
    return ret;
  }

  public int ow_removeEntry(Integer key, Integer entry, FindMed medFind)
  {
    // Entry removal evicts the owning key's whole cached value, as with ow_putEntry.
    int ret = _innerClient.ow_removeEntry(key, entry, medFind);
    if (ZErrorHelper.isSuccess(ret))
    {
      removeCache(key);
    }
    return ret;
  }

  public int ow_multiRemoveEntry(List<TKeyEntry> listKeyEntry, FindMed medFind)
  {
    // Eviction covers the key of every listed entry once the batch code reports success.
    int ret = _innerClient.ow_multiRemoveEntry(listKeyEntry, medFind);
    if (ZErrorHelper.isSuccess(ret))
    {
      for (TKeyEntry keyEntry : listKeyEntry)
      {
        removeCache(keyEntry.key);
      }
    }
    return ret;
  }

  public int ow_sort(Integer key, SortDir sortDir)
  {
    // A server-side sort reorders the stored value, so the cached copy is evicted to avoid serving
    // the old order.
    int ret = _innerClient.ow_sort(key, sortDir);
    if (ZErrorHelper.isSuccess(ret))
    {
      removeCache(key);
    }
    return ret;
  }

  public int ow_multiSort(List<Integer> keys, SortDir sortDir)
  {
    // All keys in the list are evicted together only when the single batch code is a success.
    int ret = _innerClient.ow_multiSort(keys, sortDir);
    if (ZErrorHelper.isSuccess(ret))
    {
      for (Integer akey : keys)
      {
        removeCache(akey);
      }
    }
    return ret;
  }

  public int ow_putEntryAt(Integer key, Integer entry, int pos, boolean isUpdate)
  {
    // Positional insert or update; pos and isUpdate go to the server unchanged, and the cached
    // value is evicted on success.
    int ret = _innerClient.ow_putEntryAt(key, entry, pos, isUpdate);
    if (ZErrorHelper.isSuccess(ret))
    {
      removeCache(key);
    }
    return ret;
  }

  public int ow_removeEntryAt(Integer key, int pos)
  {
    // Positional removal with the same evict-on-success rule.
    int ret = _innerClient.ow_removeEntryAt(key, pos);
    if (ZErrorHelper.isSuccess(ret))
    {
      removeCache(key);
    }
    return ret;
  }

  public long putEntry(Integer key, Integer entry, PutEntryOption option)
  {
    // The long-returning entry methods below mirror the ow_ entry methods, using the long success
    // check.
    long ret = _innerClient.putEntry(key, entry, option);
    if (ZErrorHelper.isSuccess(ret))
    {
      removeCache(key);
    }
    return ret;
  }

  public long multiPutEntry(List<TKeyEntry> listKeyEntry, PutEntryOption option)
  {
    // Every listed entry's key is evicted when the batch succeeds.
    long ret = _innerClient.multiPutEntry(listKeyEntry, option);
    if (ZErrorHelper.isSuccess(ret))
    {
      for (TKeyEntry keyEntry : listKeyEntry)
      {
        removeCache(keyEntry.key);
      }
    }
    return ret;
  }

  public long removeEntry(Integer key, Integer entry, FindMed medFind)
  {
    // Removal by entry with medFind forwarded unchanged; eviction follows success.
    long ret = _innerClient.removeEntry(key, entry, medFind);
    if (ZErrorHelper.isSuccess(ret))
    {
      removeCache(key);
    }
    return ret;
  }

  public long multiRemoveEntry(List<TKeyEntry> listKeyEntry, FindMed medFind)
  {
    // Batch entry removal evicts every listed key only on a successful batch code.
    long ret = _innerClient.multiRemoveEntry(listKeyEntry, medFind);
    if (ZErrorHelper.isSuccess(ret))
    {
      for (TKeyEntry keyEntry : listKeyEntry)
      {
        removeCache(keyEntry.key);
      }
    }
    return ret;
  }

  public long sort(Integer key, SortDir sortDir)
  {
    // Sorting evicts the key so a later load sees the new order.
    long ret = _innerClient.sort(key, sortDir);
    if (ZErrorHelper.isSuccess(ret))
    {
      removeCache(key);
    }
    return ret;
  }

  public long multiSort(List<Integer> keys, SortDir sortDir)
  {
    // All keys are evicted together on success.
    long ret = _innerClient.multiSort(keys, sortDir);
    if (ZErrorHelper.isSuccess(ret))
    {
      for (Integer akey : keys)
      {
        removeCache(akey);
      }
    }
    return ret;
  }

  public long putEntryAt(Integer key, Integer entry, int pos, boolean isUpdate)
  {
    // Positional insert or update forwarded as given; the key is evicted on success.
    long ret = _innerClient.putEntryAt(key, entry, pos, isUpdate);
    if (ZErrorHelper.isSuccess(ret))
    {
      removeCache(key);
    }
    return ret;
  }

  public long removeEntryAt(Integer key, int pos)
  {
    // Positional removal; the key is evicted on success.
    long ret = _innerClient.removeEntryAt(key, pos);
    if (ZErrorHelper.isSuccess(ret))
    {
      removeCache(key);
    }
    return ret;
  }
  public int syn_putEntry(Integer key, Integer entry, PutEntryOption option)
  {
    // The syn_ single-key entry methods return int codes and evict the key on success, as syn_put
    // does.
    int ret = _innerClient.syn_putEntry(key, entry, option);
    if (ZErrorHelper.isSuccess(ret))
    {
      removeCache(key);
    }
   return ret;
  }

  public TMapErrorResult syn_multiPutEntry(List<TKeyEntry> listKeyEntry, PutEntryOption option)
  {
    TMapErrorResult ret = _innerClient.syn_multiPutEntry(listKeyEntry, option);
    // Unlike syn_multiPut, this ignores errorMap, so unless ret.error is a custom error every key
    // in the list is evicted, including keys the server reported as failed.
    // Dereferences ret without a null check.
    if (!ZErrorHelper.isCustomError(ret.error))
    {
      for (TKeyEntry keyEntry : listKeyEntry)
      {
        removeCache(keyEntry.key);
      }
    }
    return ret;
  }

  public int syn_removeEntry(Integer key, Integer entry, FindMed medFind)
  {
    // Single-key entry removal through the syn_ client call; the key is evicted on success.
    int ret = _innerClient.syn_removeEntry(key, entry, medFind);
    if (ZErrorHelper.isSuccess(ret))
    {
      removeCache(key);
    }
   return ret;
  }

  public TMapErrorResult syn_multiRemoveEntry(List<TKeyEntry> listKeyEntry, FindMed medFind)
  {
    TMapErrorResult ret = _innerClient.syn_multiRemoveEntry(listKeyEntry, medFind);
    // Evicts every key in listKeyEntry unless ret.error is a custom error, whatever errorMap
    // holds; ret is dereferenced without a null check.
    if (!ZErrorHelper.isCustomError(ret.error))
    {
      for (TKeyEntry keyEntry : listKeyEntry)
      {
        removeCache(keyEntry.key);
      }
    }
    return ret;
  }

  public int syn_sort(Integer key, SortDir sortDir)
  {
    // A successful syn_ sort evicts the cached value so the new order is loaded next time.
    int ret = _innerClient.syn_sort(key, sortDir);
    if (ZErrorHelper.isSuccess(ret))
    {
      removeCache(key);
    }
   return ret;
  }

  public TMapErrorResult syn_multiSort(List<Integer> keys, SortDir sortDir)
  {
    TMapErrorResult ret = _innerClient.syn_multiSort(keys, sortDir);
    // Evicts every key unless ret.error is a custom error and ignores per-key errors; ret is
    // dereferenced without a null check.
    if (!ZErrorHelper.isCustomError(ret.error))
    {
      for (Integer akey : keys)
      {
        removeCache(akey);
      }
    }
    return ret;
  }

  public int syn_putEntryAt(Integer key, Integer entry, int pos, boolean isUpdate)
  {
    // Positional syn_ insert or update; eviction follows a success code.
    int ret = _innerClient.syn_putEntryAt(key, entry, pos, isUpdate);
    if (ZErrorHelper.isSuccess(ret))
    {
      removeCache(key);
    }
   return ret;
  }

  public int syn_removeEntryAt(Integer key, int pos)
  {
    // Positional syn_ removal; eviction follows a success code.
    int ret = _innerClient.syn_removeEntryAt(key, pos);
    if (ZErrorHelper.isSuccess(ret))
    {
      removeCache(key);
    }
   return ret;
  }

  public TEntryResult syn_popEntryAt(Integer key, int pos)
  {
    TEntryResult ret = _innerClient.syn_popEntryAt(key, pos);
    // Success is read from the error field of the returned TEntryResult rather than from a bare
    // code; on success the key is evicted and ret, with the popped entry, goes back to the caller.
    if (ZErrorHelper.isSuccess(ret.error))
    {
      removeCache(key);
    }
   return ret;
  }

} /// SNSFriendsList2ClientWithCache
