package com.quadeno.zing.zidb64.thrift.wrapper;

import com.quadeno.zing.common.ZErrorHelper;
import com.quadeno.zing.common.ZUtil;
import com.quadeno.zing.logger.ZLogger;
import com.quadeno.zing.thriftpool.TClientPool;
import com.quadeno.zing.thriftpool.ZClientPoolUtil;
import com.quadeno.zing.zcommon.thrift.PutPolicy;
import com.quadeno.zing.zcommon.thrift.TAppConnInfo;
import com.quadeno.zing.zcommon.thrift.TAppInfo;
import com.quadeno.zing.zcommon.thrift.TServiceState;
import com.quadeno.zing.zidb64.thrift.TData;
import com.quadeno.zing.zidb64.thrift.TMapDataResult;
import com.quadeno.zing.zidb64.thrift.TMapErrorResult;
import com.quadeno.zing.zidb64.thrift.TPairKey;
import com.quadeno.zing.zidb64.thrift.TValue;
import com.quadeno.zing.zidb64.thrift.TValueFields;
import com.quadeno.zing.zidb64.thrift.TValueResult;
import com.quadeno.zing.zidb64.thrift.ZiDB64Service;

import java.util.LinkedList;
import java.util.List;

import org.apache.log4j.Logger;
import org.apache.log4j.Priority;
import org.apache.thrift.TException;
import org.apache.thrift.transport.TTransportException;

/**
 * Pooled Thrift client wrapper for ZiDB64Service. Every call borrows a client from the pool
 * registered under this client's name and reports failures as codes (-1001, -1002, -1003) or as
 * the shared result constants, instead of throwing.
 */
public class ZiDB64Client
{
  private static final Class _ThisClass = ZiDB64Client.class;
  private static final Logger _Logger = ZLogger.getLogger(_ThisClass);
  private final String _name;
  private TClientPool.BizzConfig _bizzCfg;
  private ZiDB64Service.Client _aclient;

  /**
   * The name keys both the pool and the business config, so two instances built with the same name
   * share them.
   */
  public ZiDB64Client(String name)
  {
    // This check runs only when assertions are enabled; without them a null or empty name goes on
    // into pool setup.
    assert name != null && !name.isEmpty();
    _name = name;
    _initialize();
  }

  public String getName()
  {
    return _name;
  }

  /**
   * Order matters here: the defaults are registered before the pools are built, and the business
   * config is read after that under the same class and name.
   */
  private void _initialize()
  {
    // Register the default pool settings, build the pools and read the business config
    ZClientPoolUtil.SetDefaultPoolProp(_ThisClass, _name, null, null, 5000, 3, 50, 10);
    ZClientPoolUtil.GetListPools(_ThisClass, _name, new ZiDB64Service.Client.Factory());
    // The config is read once and kept; every operation after this reads its retry count, op
    // handle and chunk sizes from this object.
    _bizzCfg = ZClientPoolUtil.GetBizzCfg(_ThisClass, _name);
  }

  /**
   * The pool is looked up by class and name on every call rather than cached, so each retry
   * attempt fetches it again.
   */
  private TClientPool<ZiDB64Service.Client> getClientPool()
  {
    return (TClientPool<ZiDB64Service.Client>) ZClientPoolUtil.GetPool(_ThisClass, _name);
  }

  private TClientPool.BizzConfig getBizzCfg()
  {
    return _bizzCfg;
  }

  /**
   * These result objects are single shared instances returned to every caller. A caller that
   * changes their fields changes them for all later callers, so treat them as read-only.
   */
  public static final TValueResult TValueResult_NO_CONNECTION = new TValueResult(-1001);
  public static final TMapErrorResult TMapErrorResult_NO_CONNECTION = new TMapErrorResult(-1001);
  public static final TMapDataResult TMapDataResult_NO_CONNECTION = new TMapDataResult(-1001);
  public static final TValueResult TValueResult_BAD_CONNECTION = new TValueResult(-1002);
  public static final TMapErrorResult TMapErrorResult_BAD_CONNECTION = new TMapErrorResult(-1002);
  public static final TMapDataResult TMapDataResult_BAD_CONNECTION = new TMapDataResult(-1002);
  public static final TValueResult TValueResult_BAD_REQUEST = new TValueResult(-1003);
  public static final TMapErrorResult TMapErrorResult_BAD_REQUEST = new TMapErrorResult(-1003);
  public static final TMapDataResult TMapDataResult_BAD_REQUEST = new TMapDataResult(-1003);

  //    Log Error:
  private static void Log(Priority level, Throwable t)
  {
    _Logger.log(level, null, t);
  }

  /**
   * Attempt 0 logs the exception with no message. Attempts from 1 up add the retry count, so the
   * log shows how many transport failures came before this one.
   */
  private static void Log(Priority level, Throwable t, int retry)
  {
    if (retry > 0) // Later attempts also note the retry count
    {
      String message = "Request's still failed at retry " + retry;
      _Logger.log(level, message, t);
    } else {
      _Logger.log(level, null, t);
    }
  }

  //  Merge functions:
  public static TMapDataResult MergeMapDataResult(List<TMapDataResult> listResults)
  {
    if (listResults == null) {
      return null;
    }
    TMapDataResult ret = new TMapDataResult();
    // The merge starts from 0 so that the first chunk's error decides the result; ZUtil.mergeError
    // combines the chunk errors from there.
    ret.error = 0;
    for (TMapDataResult aresult : listResults) {
      ret.error = ZUtil.mergeError(ret.error, aresult.error);
      ret.dataMap = ZUtil.mergeMap(ret.dataMap, aresult.dataMap);
      ret.errorMap = ZUtil.mergeMap(ret.errorMap, aresult.errorMap);
    }
    return ret;
  }

  /**
   * Same as MergeMapDataResult, but with no data map. A null list gives null, and each element
   * must be non-null.
   */
  public static TMapErrorResult MergeMapErrorResult(List<TMapErrorResult> listResults)
  {
    if (listResults == null) {
      return null;
    }
    TMapErrorResult ret = new TMapErrorResult();
    ret.error = 0;
    for (TMapErrorResult aresult : listResults) {
      ret.error = ZUtil.mergeError(ret.error, aresult.error);
      ret.errorMap = ZUtil.mergeMap(ret.errorMap, aresult.errorMap);
    }
    return ret;
  }

  //1. Mgmt:
//`-1001`: No available client from the pool
//`-1002`: Client can't communicate to the server normally
//`-1003`: Client's request failed with another thrift error
  public int ping()
  {
    TClientPool<ZiDB64Service.Client> pool = this.getClientPool();
    ZiDB64Service.Client cli = pool.borrowClient();
    if (cli == null) {
      return -1001;
    }
    try {
      cli.ping();
      pool.returnClient(cli);
      return 0;
    } catch (TTransportException ex) {
      pool.invalidateClient(cli, ex);
      Log(Priority.ERROR, ex);
      return -1002;
    } catch (TException ex) {
      pool.invalidateClient(cli, ex);
      Log(Priority.ERROR, ex);
      return -1003;
    }
  }

//`null`: Client can't communicate to the server normally or server's response is null
//`String(ifSig)`: Get successfully the service's signature as a string

  public String getIfSig()
  {
    TClientPool<ZiDB64Service.Client> pool = this.getClientPool();
    ZiDB64Service.Client cli = pool.borrowClient();
    if (cli == null) {
      return null;
    }
    try {
      String ret = cli.getIfSig();
      pool.returnClient(cli);
      return ret;
    } catch (TTransportException ex) {
      pool.invalidateClient(cli, ex);
      Log(Priority.ERROR, ex);
      return null;
    } catch (TException ex) {
      pool.invalidateClient(cli, ex);
      Log(Priority.ERROR, ex);
      return null;
    }
  }

//`null`: Client can't communicate to the server normally or server's response is null
//Otherwise: the server's app info
  public TAppInfo getAppInfo()
  {
    TClientPool<ZiDB64Service.Client> pool = this.getClientPool();
    ZiDB64Service.Client cli = pool.borrowClient();
    if (cli == null) {
      return null;
    }
    try {
      TAppInfo ret = cli.getAppInfo();
      pool.returnClient(cli);
      return ret;
    } catch (TTransportException ex) {
      pool.invalidateClient(cli, ex);
      Log(Priority.ERROR, ex);
      return null;
    } catch (TException ex) {
      pool.invalidateClient(cli, ex);
      Log(Priority.ERROR, ex);
      return null;
    }
  }

//`null`: Client can't communicate to the server normally or server's response is null
//Otherwise: the server's connection info
  public TAppConnInfo getAppConnInfo()
  {
    TClientPool<ZiDB64Service.Client> pool = this.getClientPool();
    ZiDB64Service.Client cli = pool.borrowClient();
    if (cli == null) {
      return null;
    }
    try {
      TAppConnInfo ret = cli.getAppConnInfo();
      pool.returnClient(cli);
      return ret;
    } catch (TTransportException ex) {
      pool.invalidateClient(cli, ex);
      Log(Priority.ERROR, ex);
      return null;
    } catch (TException ex) {
      pool.invalidateClient(cli, ex);
      Log(Priority.ERROR, ex);
      return null;
    }
  }

//`null`: Client can't communicate to the server normally or server's response is null
//Otherwise: the server's service state
  public TServiceState getServiceState()
  {
    TClientPool<ZiDB64Service.Client> pool = this.getClientPool();
    ZiDB64Service.Client cli = pool.borrowClient();
    if (cli == null) {
      return null;
    }
    try {
      TServiceState ret = cli.getServiceState();
      pool.returnClient(cli);
      return ret;
    } catch (TTransportException ex) {
      pool.invalidateClient(cli, ex);
      Log(Priority.ERROR, ex);
      return null;
    } catch (TException ex) {
      pool.invalidateClient(cli, ex);
      Log(Priority.ERROR, ex);
      return null;
    }
  }

//`-1001`: No available client from the pool
//`-1002`: Client can't communicate to the server normally
//`-1003`: Client's request failed with another thrift error
//Otherwise: the sequence number returned by the server
  public long getReqSeq()
  {
    TClientPool<ZiDB64Service.Client> pool = this.getClientPool();
    ZiDB64Service.Client cli = pool.borrowClient();
    if (cli == null) {
      return -1001;
    }
    try {
      long ret = cli.getReqSeq();
      pool.returnClient(cli);
      return ret;
    } catch (TTransportException ex) {
      pool.invalidateClient(cli, ex);
      Log(Priority.ERROR, ex);
      return -1002;
    } catch (TException ex) {
      pool.invalidateClient(cli, ex);
      Log(Priority.ERROR, ex);
      return -1003;
    }
  }

//`-1001`: No available client from the pool
//`-1002`: Client can't communicate to the server normally
//`-1003`: Client's request failed with another thrift error
//Otherwise: the sequence number returned by the server
  public long getEnqueSeq()
  {
    TClientPool<ZiDB64Service.Client> pool = this.getClientPool();
    ZiDB64Service.Client cli = pool.borrowClient();
    if (cli == null) {
      return -1001;
    }
    try {
      long ret = cli.getEnqueSeq();
      pool.returnClient(cli);
      return ret;
    } catch (TTransportException ex) {
      pool.invalidateClient(cli, ex);
      Log(Priority.ERROR, ex);
      return -1002;
    } catch (TException ex) {
      pool.invalidateClient(cli, ex);
      Log(Priority.ERROR, ex);
      return -1003;
    }
  }

//`-1001`: No available client from the pool
//`-1002`: Client can't communicate to the server normally
//`-1003`: Client's request failed with another thrift error
//Otherwise: the sequence number returned by the server
  public long getDequeSeq()
  {
    TClientPool<ZiDB64Service.Client> pool = this.getClientPool();
    ZiDB64Service.Client cli = pool.borrowClient();
    if (cli == null) {
      return -1001;
    }
    try {
      long ret = cli.getDequeSeq();
      pool.returnClient(cli);
      return ret;
    } catch (TTransportException ex) {
      pool.invalidateClient(cli, ex);
      Log(Priority.ERROR, ex);
      return -1002;
    } catch (TException ex) {
      pool.invalidateClient(cli, ex);
      Log(Priority.ERROR, ex);
      return -1003;
    }
  }

  //2. Operators:
  
  /**
     * Put some values to a key.
     * @param  key                 a key [bigInt]
     * @param  tvalue             the value
     * @param  pp                 the put policy
     * @return 0: normal
     *              -1001: abnormal error *
     *              -1002: abnormal error *
     *              -1003: abnormal error
     */
  public int ow_put(Long key, TValue tvalue, PutPolicy pp)
  {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
      TClientPool<ZiDB64Service.Client> pool = this.getClientPool();
      ZiDB64Service.Client cli = pool.borrowClient();
      // A null borrow ends the whole call with -1001, even after earlier transport failures, and
      // the remaining attempts are dropped.
      if (cli == null) {
        return -1001;
      }
      try {
        // Every request carries the op handle from the business config.
        cli.ow_put(bCfg.getOpHandle(), key, tvalue, pp);
        // The client goes back to the pool only on success. On every failure it is invalidated
        // instead, so a connection in an unknown state is never reused.
        pool.returnClient(cli);
        return 0;
      } catch (TTransportException ex) {
        // No return here: control falls to the next iteration, which borrows a fresh client.
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
      } catch (TException ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return -1003;
      } catch (Exception ex) { // Sometimes, non-TException is thrown out of the box
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return -1003;
      }
    } // Out of retry loop
    return -1002;
  }

  /**
     * Remove one key and its values.
     * @param  key                 a key [bigInt]
     * @return 0: normal
     *              -1001: abnormal error *
     *              -1002: abnormal error *
     *              -1003: abnormal error
     */
  public int ow_remove(Long key)
  {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
      TClientPool<ZiDB64Service.Client> pool = this.getClientPool();
      ZiDB64Service.Client cli = pool.borrowClient();
      if (cli == null) {
        return -1001;
      }
      try {
        cli.ow_remove(bCfg.getOpHandle(), key);
        pool.returnClient(cli);
        return 0;
      } catch (TTransportException ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
      } catch (TException ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return -1003;
      } catch (Exception ex) { // Sometimes, non-TException is thrown out of the box
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return -1003;
      }
    } // Out of retry loop
    return -1002;
  }

  /**
     * Load one key.
     * @param  key                 a key [bigInt]
     * @return 0: normal
     *              -1001: abnormal error *
     *              -1002: abnormal error *
     *              -1003: abnormal error
     */
  public int ow_load(Long key)
  {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
      TClientPool<ZiDB64Service.Client> pool = this.getClientPool();
      ZiDB64Service.Client cli = pool.borrowClient();
      if (cli == null) {
        return -1001;
      }
      try {
        cli.ow_load(bCfg.getOpHandle(), key);
        pool.returnClient(cli);
        return 0;
      } catch (TTransportException ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
      } catch (TException ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return -1003;
      } catch (Exception ex) { // Sometimes, non-TException is thrown out of the box
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return -1003;
      }
    } // Out of retry loop
    return -1002;
  }

  /**
     * Swap the values of two keys.
     * @param  key1                first key [bigInt]
     * @param  key2                second key [bigInt]
     * @param  swapNull            whether to swap when a value is null
     * @return 0: normal
     *              -1001: abnormal error *
     *              -1002: abnormal error *
     *              -1003: abnormal error
     */
  public int ow_swapKey(Long key1, Long key2, boolean swapNull)
  {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
      TClientPool<ZiDB64Service.Client> pool = this.getClientPool();
      ZiDB64Service.Client cli = pool.borrowClient();
      if (cli == null) {
        return -1001;
      }
      try {
        cli.ow_swapKey(bCfg.getOpHandle(), key1, key2, swapNull);
        pool.returnClient(cli);
        return 0;
      } catch (TTransportException ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
      } catch (TException ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return -1003;
      } catch (Exception ex) { // Sometimes, non-TException is thrown out of the box
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return -1003;
      }
    } // Out of retry loop
    return -1002;
  }

  /**
     * Copy (clone) a key (value 1 to value 2)
     * @param  key1                key source [bigInt]
     * @param  key2                key destination [bigInt]
     * @param  policy              the put policy
     * @param  remIfNull           if source value is null then destination will be also removed
     * @return 0: normal
     *              -1001: abnormal error *
     *              -1002: abnormal error *
     *              -1003: abnormal error
     */
  public int ow_copyKey(Long key1, Long key2, PutPolicy policy, boolean remIfNull)
  {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
      TClientPool<ZiDB64Service.Client> pool = this.getClientPool();
      ZiDB64Service.Client cli = pool.borrowClient();
      if (cli == null) {
        return -1001;
      }
      try {
        cli.ow_copyKey(bCfg.getOpHandle(), key1, key2, policy, remIfNull);
        pool.returnClient(cli);
        return 0;
      } catch (TTransportException ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
      } catch (TException ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return -1003;
      } catch (Exception ex) { // Sometimes, non-TException is thrown out of the box
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return -1003;
      }
    } // Out of retry loop
    return -1002;
  }

  /**
     * Heavy batch of multiple keys with values, sent in chunks.
     * @param  listData            a list of keys with their values
     * @param  pp                  the put policy
     * @return 0: normal
     *              -1001: abnormal error *
     *              -1002: abnormal error *
     *              -1003: abnormal error
     */
  public int ow_mmultiPut(List<TData> listData, PutPolicy pp)
  {
    // Write batches are cut at getMaxWrAtime(). For example, 2500 items with a limit of 1000 are
    // sent as 1000, 1000 and 500. A list at or under the limit goes in one call. listData must not
    // be null, because size() is called on it.
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    if (listData.size() <= bCfg.getMaxWrAtime()) {
      return this.ow_multiPut(listData, pp);
    }
    int error;
    int lastError = 0;
    List<List<TData>> listListData = ZUtil.splitList(listData, bCfg.getMaxWrAtime());
    for (List<TData> subListData : listListData) {
      error = this.ow_multiPut(subListData, pp);
      // A custom error ends the batch right away. Chunks already sent stay applied, and later
      // chunks are never sent.
      if (ZErrorHelper.isCustomError(error)) // Stop at the first custom error
      {
        return error;
      }
      // Any other failure does not stop the loop. Only the last such code survives, so earlier
      // failures are overwritten and a later success does not clear one.
      if (ZErrorHelper.isFail(error)) // Remember the last failure
      {
        lastError = error;
      }
    }
    return lastError;
  }

  public int ow_multiPut(List<TData> listData, PutPolicy pp)
  {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
      TClientPool<ZiDB64Service.Client> pool = this.getClientPool();
      ZiDB64Service.Client cli = pool.borrowClient();
      if (cli == null) {
        return -1001;
      }
      try {
        cli.ow_multiPut(bCfg.getOpHandle(), listData, pp);
        pool.returnClient(cli);
        return 0;
      } catch (TTransportException ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
      } catch (TException ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return -1003;
      } catch (Exception ex) { // Sometimes, non-TException is thrown out of the box
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return -1003;
      }
    } // Out of retry loop
    return -1002;
  }

  /**
     * Heavy batch of multiple keys to remove.
     * @param  listKey            a list of keys [bigint]
     * @return 0: normal
     *              -1001: abnormal error *
     *              -1002: abnormal error *
     *              -1003: abnormal error
     */
  public int ow_mmultiRemove(List<Long> listKey)
  {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    if (listKey.size() <= bCfg.getMaxWrAtime()) {
      return this.ow_multiRemove(listKey);
    }
    int error;
    int lastError = 0;
    List<List<Long>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
    for (List<Long> subListKeys : listListKeys) {
      error = this.ow_multiRemove(subListKeys);
      if (ZErrorHelper.isCustomError(error)) // Stop at the first custom error
      {
        return error;
      }
      if (ZErrorHelper.isFail(error)) // Remember the last failure
      {
        lastError = error;
      }
    }
    return lastError;
  }

  public int ow_multiRemove(List<Long> listKey)
  {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
      TClientPool<ZiDB64Service.Client> pool = this.getClientPool();
      ZiDB64Service.Client cli = pool.borrowClient();
      if (cli == null) {
        return -1001;
      }
      try {
        cli.ow_multiRemove(bCfg.getOpHandle(), listKey);
        pool.returnClient(cli);
        return 0;
      } catch (TTransportException ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
      } catch (TException ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return -1003;
      } catch (Exception ex) { // Sometimes, non-TException is thrown out of the box
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return -1003;
      }
    } // Out of retry loop
    return -1002;
  }

  /**
     * Heavy batch of multiple keys to load.
     * @param  listKey            a list of keys [bigint]
     * @return 0: normal
     *              -1001: abnormal error *
     *              -1002: abnormal error *
     *              -1003: abnormal error
     */
  public int ow_mmultiLoad(List<Long> listKey)
  {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    // Loads are chunked by the read limit, getMaxRdAtime(), not the write limit.
    if (listKey.size() <= bCfg.getMaxRdAtime()) {
      return this.ow_multiLoad(listKey);
    }
    int error;
    int lastError = 0;
    List<List<Long>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
    for (List<Long> subListKeys : listListKeys) {
      error = this.ow_multiLoad(subListKeys);
      if (ZErrorHelper.isCustomError(error)) // Stop at the first custom error
      {
        return error;
      }
      if (ZErrorHelper.isFail(error)) // Remember the last failure
      {
        lastError = error;
      }
    }
    return lastError;
  }

  public int ow_multiLoad(List<Long> listKey)
  {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
      TClientPool<ZiDB64Service.Client> pool = this.getClientPool();
      ZiDB64Service.Client cli = pool.borrowClient();
      if (cli == null) {
        return -1001;
      }
      try {
        cli.ow_multiLoad(bCfg.getOpHandle(), listKey);
        pool.returnClient(cli);
        return 0;
      } catch (TTransportException ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
      } catch (TException ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return -1003;
      } catch (Exception ex) { // Sometimes, non-TException is thrown out of the box
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return -1003;
      }
    } // Out of retry loop
    return -1002;
  }

  /**
     * Heavy batch of multiple key pairs to swap.
     * @param  listPairKey         a list of key pairs [bigint]
     * @param  swapNull            whether to swap when a value is null
     * @return 0: normal
     *              -1001: abnormal error *
     *              -1002: abnormal error *
     *              -1003: abnormal error
     */
  public int ow_mmultiSwapKey(List<TPairKey> listPairKey, boolean swapNull)
  {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    if (listPairKey.size() <= bCfg.getMaxWrAtime()) {
      return this.ow_multiSwapKey(listPairKey, swapNull);
    }
    int error;
    int lastError = 0;
    List<List<TPairKey>> listListPairKey = ZUtil.splitList(listPairKey, bCfg.getMaxWrAtime());
    for (List<TPairKey> subListPairKey : listListPairKey) {
      error = this.ow_multiSwapKey(subListPairKey, swapNull);
      if (ZErrorHelper.isCustomError(error)) // Stop at the first custom error
      {
        return error;
      }
      if (ZErrorHelper.isFail(error)) // Remember the last failure
      {
        lastError = error;
      }
    }
    return lastError;
  }

  /**
     * Heavy batch of multiple key pairs to copy.
     * @param  listPairKey         a list of source and destination keys [bigint]
     * @param  policy              the put policy
     * @param  remIfNull           if source value is null then destination will be also removed
     * @return 0: normal
     *              -1001: abnormal error *
     *              -1002: abnormal error *
     *              -1003: abnormal error
     */
  public int ow_mmultiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull)
  {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    if (listPairKey.size() <= bCfg.getMaxWrAtime()) {
      return this.ow_multiCopyKey(listPairKey, policy, remIfNull);
    }
    int error;
    int lastError = 0;
    List<List<TPairKey>> listListPairKey = ZUtil.splitList(listPairKey, bCfg.getMaxWrAtime());
    for (List<TPairKey> subListPairKey : listListPairKey) {
      error = this.ow_multiCopyKey(subListPairKey, policy, remIfNull);
      if (ZErrorHelper.isCustomError(error)) // Stop at the first custom error
      {
        return error;
      }
      if (ZErrorHelper.isFail(error)) // Remember the last failure
      {
        lastError = error;
      }
    }
    return lastError;
  }

  public int ow_multiSwapKey(List<TPairKey> listPairKey, boolean swapNull)
  {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
      TClientPool<ZiDB64Service.Client> pool = this.getClientPool();
      ZiDB64Service.Client cli = pool.borrowClient();
      if (cli == null) {
        return -1001;
      }
      try {
        cli.ow_multiSwapKey(bCfg.getOpHandle(), listPairKey, swapNull);
        pool.returnClient(cli);
        return 0;
      } catch (TTransportException ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
      } catch (TException ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return -1003;
      } catch (Exception ex) { // Sometimes, non-TException is thrown out of the box
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return -1003;
      }
    } // Out of retry loop
    return -1002;
  }

  public int ow_multiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull)
  {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
      TClientPool<ZiDB64Service.Client> pool = this.getClientPool();
      ZiDB64Service.Client cli = pool.borrowClient();
      if (cli == null) {
        return -1001;
      }
      try {
        cli.ow_multiCopyKey(bCfg.getOpHandle(), listPairKey, policy, remIfNull);
        pool.returnClient(cli);
        return 0;
      } catch (TTransportException ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
      } catch (TException ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return -1003;
      } catch (Exception ex) { // Sometimes, non-TException is thrown out of the box
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return -1003;
      }
    } // Out of retry loop
    return -1002;
  }

  /**
     * Only Remove one key cache.
     * @param  key                 a key [bigInt]
     * @return 0: normal
     *              -1001: abnormal error *
     *              -1002: abnormal error *
     *              -1003: abnormal error
     */
  public int ow_removeCache(Long key)
  {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
      TClientPool<ZiDB64Service.Client> pool = this.getClientPool();
      ZiDB64Service.Client cli = pool.borrowClient();
      if (cli == null) {
        return -1001;
      }
      try {
        cli.ow_removeCache(bCfg.getOpHandle(), key);
        pool.returnClient(cli);
        return 0;
      } catch (TTransportException ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
      } catch (TException ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return -1003;
      } catch (Exception ex) { // Sometimes, non-TException is thrown out of the box
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return -1003;
      }
    } // Out of retry loop
    return -1002;
  }

  /**
     * Heavy batch of multiple keys to be removed cache.
     * @param  listKey            a list of keys [bigint]
     * @return 0: normal
     *              -1001: abnormal error *
     *              -1002: abnormal error *
     *              -1003: abnormal error
     */
  public int ow_mmultiRemoveCache(List<Long> listKey)
  {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    if (listKey.size() <= bCfg.getMaxWrAtime()) {
      return this.ow_multiRemoveCache(listKey);
    }
    int error;
    int lastError = 0;
    List<List<Long>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
    for (List<Long> subListKeys : listListKeys) {
      error = this.ow_multiRemoveCache(subListKeys);
      if (ZErrorHelper.isCustomError(error)) // Stop at the first custom error
      {
        return error;
      }
      if (ZErrorHelper.isFail(error)) // Remember the last failure
      {
        lastError = error;
      }
    }
    return lastError;
  }

  public int ow_multiRemoveCache(List<Long> listKey)
  {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
      TClientPool<ZiDB64Service.Client> pool = this.getClientPool();
      ZiDB64Service.Client cli = pool.borrowClient();
      if (cli == null) {
        return -1001;
      }
      try {
        cli.ow_multiRemoveCache(bCfg.getOpHandle(), listKey);
        pool.returnClient(cli);
        return 0;
      } catch (TTransportException ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
      } catch (TException ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return -1003;
      } catch (Exception ex) { // Sometimes, non-TException is thrown out of the box
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return -1003;
      }
    } // Out of retry loop
    return -1002;
  }

  /**
     * Set some fields of a key.
     * @param  key                 a key [bigInt]
     * @param  tvalue             the fields to set
     * @return 0: normal
     *              -1001: abnormal error *
     *              -1002: abnormal error *
     *              -1003: abnormal error
     */
  public int ow_setFields(Long key, TValue tvalue)
  {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
      TClientPool<ZiDB64Service.Client> pool = this.getClientPool();
      ZiDB64Service.Client cli = pool.borrowClient();
      if (cli == null) {
        return -1001;
      }
      try {
        cli.ow_setFields(bCfg.getOpHandle(), key, tvalue);
        pool.returnClient(cli);
        return 0;
      } catch (TTransportException ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
      } catch (TException ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return -1003;
      } catch (Exception ex) { // Sometimes, non-TException is thrown out of the box
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return -1003;
      }
    } // Out of retry loop
    return -1002;
  }

  /**
     * Heavy batch of multiple keys, each with its own fields to set.
     * @param  listData           a list of keys with their fields
     * @return 0: normal
     *              -1001: abnormal error *
     *              -1002: abnormal error *
     *              -1003: abnormal error
     */
  public int ow_mmultiSetFields(List<TData> listData)
  {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    if (listData.size() <= bCfg.getMaxWrAtime()) {
      return this.ow_multiSetFields(listData);
    }
    int error;
    int lastError = 0;
    List<List<TData>> listListData = ZUtil.splitList(listData, bCfg.getMaxWrAtime());
    for (List<TData> subListData : listListData) {
      error = this.ow_multiSetFields(subListData);
      if (ZErrorHelper.isCustomError(error)) // Stop at the first custom error
      {
        return error;
      }
      if (ZErrorHelper.isFail(error)) // Remember the last failure
      {
        lastError = error;
      }
    }
    return lastError;
  }

  public int ow_multiSetFields(List<TData> listData)
  {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
      TClientPool<ZiDB64Service.Client> pool = this.getClientPool();
      ZiDB64Service.Client cli = pool.borrowClient();
      if (cli == null) {
        return -1001;
      }
      try {
        cli.ow_multiSetFields(bCfg.getOpHandle(), listData);
        pool.returnClient(cli);
        return 0;
      } catch (TTransportException ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
      } catch (TException ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return -1003;
      } catch (Exception ex) { // Sometimes, non-TException is thrown out of the box
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return -1003;
      }
    } // Out of retry loop
    return -1002;
  }

  /**
     * Heavy batch of multiple keys, all set with the same fields.
     * @param  listKey            a list of keys [bigint]
     * @param  tvalue             the fields to set
     * @return 0: normal
     *              -1001: abnormal error *
     *              -1002: abnormal error *
     *              -1003: abnormal error
     */
  public int ow_mmultiSetSameFields(List<Long> listKey, TValue tvalue)
  {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    if (listKey.size() <= bCfg.getMaxWrAtime()) {
      return this.ow_multiSetSameFields(listKey, tvalue);
    }
    int error;
    int lastError = 0;
    List<List<Long>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
    for (List<Long> subListKeys : listListKeys) {
      error = this.ow_multiSetSameFields(subListKeys, tvalue);
      if (ZErrorHelper.isCustomError(error)) // Stop at the first custom error
      {
        return error;
      }
      if (ZErrorHelper.isFail(error)) // Remember the last failure
      {
        lastError = error;
      }
    }
    return lastError;
  }

  public int ow_multiSetSameFields(List<Long> listKey, TValue tvalue)
  {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
      TClientPool<ZiDB64Service.Client> pool = this.getClientPool();
      ZiDB64Service.Client cli = pool.borrowClient();
      if (cli == null) {
        return -1001;
      }
      try {
        cli.ow_multiSetSameFields(bCfg.getOpHandle(), listKey, tvalue);
        pool.returnClient(cli);
        return 0;
      } catch (TTransportException ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
      } catch (TException ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return -1003;
      } catch (Exception ex) { // Sometimes, non-TException is thrown out of the box
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return -1003;
      }
    } // Out of retry loop
    return -1002;
  }

  /**
     * Put some values to a key.
     * @param  key                 a key [bigInt]
     * @param  tvalue             the value
     * @param  pp                 the put policy
     * @return the server's result, or
     *              -1001: abnormal error *
     *              -1002: abnormal error *
     *              -1003: abnormal error
     */
  public long put(Long key, TValue tvalue, PutPolicy pp)
  {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
      TClientPool<ZiDB64Service.Client> pool = this.getClientPool();
      ZiDB64Service.Client cli = pool.borrowClient();
      if (cli == null) {
        return -1001;
      }
      try {
        long ret = cli.put(bCfg.getOpHandle(), key, tvalue, pp);
        pool.returnClient(cli);
        return ret;
      } catch (TTransportException ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
      } catch (TException ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return -1003;
      } catch (Exception ex) { // Sometimes, non-TException is thrown out of the box
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return -1003;
      }
    } // Out of retry loop
    return -1002;
  }

  /**
     * Remove one key and its values.
     * @param  key                 a key [bigInt]
     * @return the server's result, or
     *              -1001: abnormal error *
     *              -1002: abnormal error *
     *              -1003: abnormal error
     */
  public long remove(Long key)
  {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
      TClientPool<ZiDB64Service.Client> pool = this.getClientPool();
      ZiDB64Service.Client cli = pool.borrowClient();
      if (cli == null) {
        return -1001;
      }
      try {
        long ret = cli.remove(bCfg.getOpHandle(), key);
        pool.returnClient(cli);
        return ret;
      } catch (TTransportException ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
      } catch (TException ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return -1003;
      } catch (Exception ex) { // Sometimes, non-TException is thrown out of the box
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return -1003;
      }
    } // Out of retry loop
    return -1002;
  }

  /**
     * Load one key.
     * @param  key                 a key [bigInt]
     * @return the server's result, or
     *              -1001: abnormal error *
     *              -1002: abnormal error *
     *              -1003: abnormal error
     */
  public long load(Long key)
  {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
      TClientPool<ZiDB64Service.Client> pool = this.getClientPool();
      ZiDB64Service.Client cli = pool.borrowClient();
      if (cli == null) {
        return -1001;
      }
      try {
        long ret = cli.load(bCfg.getOpHandle(), key);
        pool.returnClient(cli);
        return ret;
      } catch (TTransportException ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
      } catch (TException ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return -1003;
      } catch (Exception ex) { // Sometimes, non-TException is thrown out of the box
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return -1003;
      }
    } // Out of retry loop
    return -1002;
  }

  /**
     * Swap the values of two keys.
     * @param  key1                first key [bigInt]
     * @param  key2                second key [bigInt]
     * @param  swapNull            whether to swap when a value is null
     * @return the server's result, or
     *              -1001: abnormal error *
     *              -1002: abnormal error *
     *              -1003: abnormal error
     */
  public long swapKey(Long key1, Long key2, boolean swapNull)
  {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
      TClientPool<ZiDB64Service.Client> pool = this.getClientPool();
      ZiDB64Service.Client cli = pool.borrowClient();
      if (cli == null) {
        return -1001;
      }
      try {
        long ret = cli.swapKey(bCfg.getOpHandle(), key1, key2, swapNull);
        pool.returnClient(cli);
        return ret;
      } catch (TTransportException ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
      } catch (TException ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return -1003;
      } catch (Exception ex) { // Sometimes, non-TException is thrown out of the box
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return -1003;
      }
    } // Out of retry loop
    return -1002;
  }

  /**
     * Copy (clone) a key (value 1 to value 2)
     * @param  key1                key source [bigInt]
     * @param  key2                key destination [bigInt]
     * @param  policy              the put policy
     * @param  remIfNull           if source value is null then destination will be also removed
     * @return the server's result, or
     *              -1001: abnormal error *
     *              -1002: abnormal error *
     *              -1003: abnormal error
     */
  public long copyKey(Long key1, Long key2, PutPolicy policy, boolean remIfNull)
  {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
      TClientPool<ZiDB64Service.Client> pool = this.getClientPool();
      ZiDB64Service.Client cli = pool.borrowClient();
      if (cli == null) {
        return -1001;
      }
      try {
        long ret = cli.copyKey(bCfg.getOpHandle(), key1, key2, policy, remIfNull);
        pool.returnClient(cli);
        return ret;
      } catch (TTransportException ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
      } catch (TException ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return -1003;
      } catch (Exception ex) { // Sometimes, non-TException is thrown out of the box
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return -1003;
      }
    } // Out of retry loop
    return -1002;
  }

  /**
     * Heavy batch of multiple keys with values, sent in chunks.
     * @param  listData            a list of keys with their values
     * @param  pp                  the put policy
     * @return 0 or the server's result, or
     *              -1001: abnormal error *
     *              -1002: abnormal error *
     *              -1003: abnormal error
     */
  public long mmultiPut(List<TData> listData, PutPolicy pp)
  {
    // Same chunking as ow_mmultiPut, widened to long. A chunk result is kept as lastError only
    // when ZErrorHelper counts it as a failure, so on full success this returns 0, not the
    // server's per-chunk value.
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    if (listData.size() <= bCfg.getMaxWrAtime()) {
      return this.multiPut(listData, pp);
    }
    long error;
    long lastError = 0;
    List<List<TData>> listListData = ZUtil.splitList(listData, bCfg.getMaxWrAtime());
    for (List<TData> subListData : listListData) {
      error = this.multiPut(subListData, pp);
      if (ZErrorHelper.isCustomError(error)) // Stop at the first custom error
      {
        return error;
      }
      if (ZErrorHelper.isFail(error)) // Remember the last failure
      {
        lastError = error;
      }
    }
    return lastError;
  }

  public long multiPut(List<TData> listData, PutPolicy pp)
  {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
      TClientPool<ZiDB64Service.Client> pool = this.getClientPool();
      ZiDB64Service.Client cli = pool.borrowClient();
      if (cli == null) {
        return -1001;
      }
      try {
        long ret = cli.multiPut(bCfg.getOpHandle(), listData, pp);
        pool.returnClient(cli);
        return ret;
      } catch (TTransportException ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
      } catch (TException ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return -1003;
      } catch (Exception ex) { // Sometimes, non-TException is thrown out of the box
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return -1003;
      }
    } // Out of retry loop
    return -1002;
  }

  /**
     * Heavy batch of multiple keys to remove.
     * @param  listKey            a list of keys [bigint]
     * @return 0 or the server's result, or
     *              -1001: abnormal error *
     *              -1002: abnormal error *
     *              -1003: abnormal error
     */
  public long mmultiRemove(List<Long> listKey)
  {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    if (listKey.size() <= bCfg.getMaxWrAtime()) {
      return this.multiRemove(listKey);
    }
    long error;
    long lastError = 0;
    List<List<Long>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
    for (List<Long> subListKeys : listListKeys) {
      error = this.multiRemove(subListKeys);
      if (ZErrorHelper.isCustomError(error)) // Stop at the first custom error
      {
        return error;
      }
      if (ZErrorHelper.isFail(error)) // Remember the last failure
      {
        lastError = error;
      }
    }
    return lastError;
  }

  public long multiRemove(List<Long> listKey)
  {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
      TClientPool<ZiDB64Service.Client> pool = this.getClientPool();
      ZiDB64Service.Client cli = pool.borrowClient();
      if (cli == null) {
        return -1001;
      }
      try {
        long ret = cli.multiRemove(bCfg.getOpHandle(), listKey);
        pool.returnClient(cli);
        return ret;
      } catch (TTransportException ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
      } catch (TException ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return -1003;
      } catch (Exception ex) { // Sometimes, non-TException is thrown out of the box
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return -1003;
      }
    } // Out of retry loop
    return -1002;
  }

  /**
     * Heavy batch of multiple keys to load.
     * @param  listKey            a list of keys [bigint]
     * @return 0 or the server's result, or
     *              -1001: abnormal error *
     *              -1002: abnormal error *
     *              -1003: abnormal error
     */
  public long mmultiLoad(List<Long> listKey)
  {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    // Read-limit chunking, the same as ow_mmultiLoad.
    if (listKey.size() <= bCfg.getMaxRdAtime()) {
      return this.multiLoad(listKey);
    }
    long error;
    long lastError = 0;
    List<List<Long>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
    for (List<Long> subListKeys : listListKeys) {
      error = this.multiLoad(subListKeys);
      if (ZErrorHelper.isCustomError(error)) // Stop at the first custom error
      {
        return error;
      }
      if (ZErrorHelper.isFail(error)) // Remember the last failure
      {
        lastError = error;
      }
    }
    return lastError;
  }

  public long multiLoad(List<Long> listKey)
  {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
      TClientPool<ZiDB64Service.Client> pool = this.getClientPool();
      ZiDB64Service.Client cli = pool.borrowClient();
      if (cli == null) {
        return -1001;
      }
      try {
        long ret = cli.multiLoad(bCfg.getOpHandle(), listKey);
        pool.returnClient(cli);
        return ret;
      } catch (TTransportException ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
      } catch (TException ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return -1003;
      } catch (Exception ex) { // Sometimes, non-TException is thrown out of the box
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return -1003;
      }
    } // Out of retry loop
    return -1002;
  }

  /**
     * Heavy batch of multiple key pairs to swap.
     * @param  listPairKey         a list of key pairs [bigint]
     * @param  swapNull            whether to swap when a value is null
     * @return 0 or the server's result, or
     *              -1001: abnormal error *
     *              -1002: abnormal error *
     *              -1003: abnormal error
     */
  public long mmultiSwapKey(List<TPairKey> listPairKey, boolean swapNull)
  {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    if (listPairKey.size() <= bCfg.getMaxWrAtime()) {
      return this.multiSwapKey(listPairKey, swapNull);
    }
    long error;
    long lastError = 0;
    List<List<TPairKey>> listListPairKey = ZUtil.splitList(listPairKey, bCfg.getMaxWrAtime());
    for (List<TPairKey> subListPairKey : listListPairKey) {
      error = this.multiSwapKey(subListPairKey, swapNull);
      if (ZErrorHelper.isCustomError(error)) // Stop at the first custom error
      {
        return error;
      }
      if (ZErrorHelper.isFail(error)) // Remember the last failure
      {
        lastError = error;
      }
    }
    return lastError;
  }

  /**
     * Heavy batch of multiple key pairs to copy.
     * @param  listPairKey         a list of source and destination keys [bigint]
     * @param  policy              the put policy
     * @param  remIfNull           if source value is null then destination will be also removed
     * @return 0 or the server's result, or
     *              -1001: abnormal error *
     *              -1002: abnormal error *
     *              -1003: abnormal error
     */
  public long mmultiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull)
  {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    if (listPairKey.size() <= bCfg.getMaxWrAtime()) {
      return this.multiCopyKey(listPairKey, policy, remIfNull);
    }
    long error;
    long lastError = 0;
    List<List<TPairKey>> listListPairKey = ZUtil.splitList(listPairKey, bCfg.getMaxWrAtime());
    for (List<TPairKey> subListPairKey : listListPairKey) {
      error = this.multiCopyKey(subListPairKey, policy, remIfNull);
      if (ZErrorHelper.isCustomError(error)) // Stop at the first custom error
      {
        return error;
      }
      if (ZErrorHelper.isFail(error)) // Remember the last failure
      {
        lastError = error;
      }
    }
    return lastError;
  }

  public long multiSwapKey(List<TPairKey> listPairKey, boolean swapNull)
  {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
      TClientPool<ZiDB64Service.Client> pool = this.getClientPool();
      ZiDB64Service.Client cli = pool.borrowClient();
      if (cli == null) {
        return -1001;
      }
      try {
        long ret = cli.multiSwapKey(bCfg.getOpHandle(), listPairKey, swapNull);
        pool.returnClient(cli);
        return ret;
      } catch (TTransportException ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
      } catch (TException ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return -1003;
      } catch (Exception ex) { // Sometimes, non-TException is thrown out of the box
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return -1003;
      }
    } // Out of retry loop
    return -1002;
  }

  public long multiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull)
  {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
      TClientPool<ZiDB64Service.Client> pool = this.getClientPool();
      ZiDB64Service.Client cli = pool.borrowClient();
      if (cli == null) {
        return -1001;
      }
      try {
        long ret = cli.multiCopyKey(bCfg.getOpHandle(), listPairKey, policy, remIfNull);
        pool.returnClient(cli);
        return ret;
      } catch (TTransportException ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
      } catch (TException ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return -1003;
      } catch (Exception ex) { // Sometimes, non-TException is thrown out of the box
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return -1003;
      }
    } // Out of retry loop
    return -1002;
  }

  /**
     * Only Remove one key cache.
     * @param  key                 a key [bigInt]
     * @return the server's result, or
     *              -1001: abnormal error *
     *              -1002: abnormal error *
     *              -1003: abnormal error
     */
  public long removeCache(Long key)
  {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
      TClientPool<ZiDB64Service.Client> pool = this.getClientPool();
      ZiDB64Service.Client cli = pool.borrowClient();
      if (cli == null) {
        return -1001;
      }
      try {
        long ret = cli.removeCache(bCfg.getOpHandle(), key);
        pool.returnClient(cli);
        return ret;
      } catch (TTransportException ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
      } catch (TException ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return -1003;
      } catch (Exception ex) { // Sometimes, non-TException is thrown out of the box
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return -1003;
      }
    } // Out of retry loop
    return -1002;
  }

  /**
     * Heavy batch of multiple keys to be removed cache.
     * @param  listKey            a list of keys [bigint]
     * @return 0 or the server's result, or
     *              -1001: abnormal error *
     *              -1002: abnormal error *
     *              -1003: abnormal error
     */
  public long mmultiRemoveCache(List<Long> listKey)
  {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    if (listKey.size() <= bCfg.getMaxWrAtime()) {
      return this.multiRemoveCache(listKey);
    }
    long error;
    long lastError = 0;
    List<List<Long>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
    for (List<Long> subListKeys : listListKeys) {
      error = this.multiRemoveCache(subListKeys);
      if (ZErrorHelper.isCustomError(error)) // Stop at the first custom error
      {
        return error;
      }
      if (ZErrorHelper.isFail(error)) // Remember the last failure
      {
        lastError = error;
      }
    }
    return lastError;
  }

  public long multiRemoveCache(List<Long> listKey)
  {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
      TClientPool<ZiDB64Service.Client> pool = this.getClientPool();
      ZiDB64Service.Client cli = pool.borrowClient();
      if (cli == null) {
        return -1001;
      }
      try {
        long ret = cli.multiRemoveCache(bCfg.getOpHandle(), listKey);
        pool.returnClient(cli);
        return ret;
      } catch (TTransportException ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
      } catch (TException ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return -1003;
      } catch (Exception ex) { // Sometimes, non-TException is thrown out of the box
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return -1003;
      }
    } // Out of retry loop
    return -1002;
  }

  /**
     * Set some fields of a key.
     * @param  key                 a key [bigInt]
     * @param  tvalue             the fields to set
     * @return the server's result, or
     *              -1001: abnormal error *
     *              -1002: abnormal error *
     *              -1003: abnormal error
     */
  public long setFields(Long key, TValue tvalue)
  {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
      TClientPool<ZiDB64Service.Client> pool = this.getClientPool();
      ZiDB64Service.Client cli = pool.borrowClient();
      if (cli == null) {
        return -1001;
      }
      try {
        long ret = cli.setFields(bCfg.getOpHandle(), key, tvalue);
        pool.returnClient(cli);
        return ret;
      } catch (TTransportException ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
      } catch (TException ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return -1003;
      } catch (Exception ex) { // Sometimes, non-TException is thrown out of the box
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return -1003;
      }
    } // Out of retry loop
    return -1002;
  }

  /**
     * Heavy batch of multiple keys, each with its own fields to set.
     * @param  listData           a list of keys with their fields
     * @return 0 or the server's result, or
     *              -1001: abnormal error *
     *              -1002: abnormal error *
     *              -1003: abnormal error
     */
  public long mmultiSetFields(List<TData> listData)
  {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    if (listData.size() <= bCfg.getMaxWrAtime()) {
      return this.multiSetFields(listData);
    }
    long error;
    long lastError = 0;
    List<List<TData>> listListData = ZUtil.splitList(listData, bCfg.getMaxWrAtime());
    for (List<TData> subListData : listListData) {
      error = this.multiSetFields(subListData);
      if (ZErrorHelper.isCustomError(error)) // Stop at the first custom error
      {
        return error;
      }
      if (ZErrorHelper.isFail(error)) // Remember the last failure
      {
        lastError = error;
      }
    }
    return lastError;
  }

  public long multiSetFields(List<TData> listData)
  {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
      TClientPool<ZiDB64Service.Client> pool = this.getClientPool();
      ZiDB64Service.Client cli = pool.borrowClient();
      if (cli == null) {
        return -1001;
      }
      try {
        long ret = cli.multiSetFields(bCfg.getOpHandle(), listData);
        pool.returnClient(cli);
        return ret;
      } catch (TTransportException ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
      } catch (TException ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return -1003;
      } catch (Exception ex) { // Sometimes, non-TException is thrown out of the box
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return -1003;
      }
    } // Out of retry loop
    return -1002;
  }

  /**
     * Heavy batch of multiple keys, all set with the same fields.
     * @param  listKey            a list of keys [bigint]
     * @param  tvalue             the fields to set
     * @return 0 or the server's result, or
     *              -1001: abnormal error *
     *              -1002: abnormal error *
     *              -1003: abnormal error
     */
  public long mmultiSetSameFields(List<Long> listKey, TValue tvalue)
  {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    if (listKey.size() <= bCfg.getMaxWrAtime()) {
      return this.multiSetSameFields(listKey, tvalue);
    }
    long error;
    long lastError = 0;
    List<List<Long>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
    for (List<Long> subListKeys : listListKeys) {
      error = this.multiSetSameFields(subListKeys, tvalue);
      if (ZErrorHelper.isCustomError(error)) // Stop at the first custom error
      {
        return error;
      }
      if (ZErrorHelper.isFail(error)) // Remember the last failure
      {
        lastError = error;
      }
    }
    return lastError;
  }

  public long multiSetSameFields(List<Long> listKey, TValue tvalue)
  {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
      TClientPool<ZiDB64Service.Client> pool = this.getClientPool();
      ZiDB64Service.Client cli = pool.borrowClient();
      if (cli == null) {
        return -1001;
      }
      try {
        long ret = cli.multiSetSameFields(bCfg.getOpHandle(), listKey, tvalue);
        pool.returnClient(cli);
        return ret;
      } catch (TTransportException ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
      } catch (TException ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return -1003;
      } catch (Exception ex) { // Sometimes, non-TException is thrown out of the box
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return -1003;
      }
    } // Out of retry loop
    return -1002;
  }

  /**
     * Put some values to a key and wait for the server's result.
     * @param  key                 a key [bigInt]
     * @param  tvalue             the value
     * @param  pp                 the put policy
     * @return 0: normal
     *              other values: error from the server
     *              -1001: abnormal error *
     *              -1002: abnormal error *
     *              -1003: abnormal error
     */
  public int syn_put(Long key, TValue tvalue, PutPolicy pp)
  {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
      TClientPool<ZiDB64Service.Client> pool = this.getClientPool();
      ZiDB64Service.Client cli = pool.borrowClient();
      if (cli == null) {
        return -1001;
      }
      try {
        int ret = cli.syn_put(bCfg.getOpHandle(), key, tvalue, pp);
        pool.returnClient(cli);
        return ret;
      } catch (TTransportException ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
      } catch (TException ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return -1003;
      } catch (Exception ex) { // Sometimes, non-TException is thrown out of the box
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return -1003;
      }
    } // Out of retry loop
    return -1002;
  }

  /**
     * Remove one key and its values and wait for the server's result.
     * @param  key                 a key [bigInt]
     * @return 0: normal
     *              other values: error from the server
     *              -1001: abnormal error *
     *              -1002: abnormal error *
     *              -1003: abnormal error
     */
  public int syn_remove(Long key)
  {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
      TClientPool<ZiDB64Service.Client> pool = this.getClientPool();
      ZiDB64Service.Client cli = pool.borrowClient();
      if (cli == null) {
        return -1001;
      }
      try {
        int ret = cli.syn_remove(bCfg.getOpHandle(), key);
        pool.returnClient(cli);
        return ret;
      } catch (TTransportException ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
      } catch (TException ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return -1003;
      } catch (Exception ex) { // Sometimes, non-TException is thrown out of the box
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return -1003;
      }
    } // Out of retry loop
    return -1002;
  }

  /**
     * Pop one key: get its value and remove it, waiting for the server's result.
     * @param  key                 a key [bigInt]
     * @return TValueResult
   * + error
   * -1001: abnormal error
   * -1002: abnormal error
   * -1003: abnormal error
   * Otherwise: the server's result
     */
  public TValueResult syn_pop(Long key)
  {
    // Returns the shared TValueResult constants on local failure (see their declaration); do not
    // modify what comes back.
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
      TClientPool<ZiDB64Service.Client> pool = this.getClientPool();
      ZiDB64Service.Client cli = pool.borrowClient();
      if (cli == null) {
        return TValueResult_NO_CONNECTION;
      }
      try {
        // If a transport error hits after the server has already applied the pop, the retry sends
        // the same pop again.
        TValueResult ret = cli.syn_pop(bCfg.getOpHandle(), key);
        pool.returnClient(cli);
        return ret;
      } catch (TTransportException ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
      } catch (TException ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return TValueResult_BAD_REQUEST;
      } catch (Exception ex) { // Sometimes, non-TException is thrown out of the box
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return TValueResult_BAD_REQUEST;
      }
    } // Out of retry loop
    return TValueResult_BAD_CONNECTION;
  }

  /**
     * Load one key and wait for the server's result.
     * @param  key                 a key [bigInt]
     * @return 0: normal
     *              other values: error from the server
     *              -1001: abnormal error *
     *              -1002: abnormal error *
     *              -1003: abnormal error
     */
  public int syn_load(Long key)
  {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
      TClientPool<ZiDB64Service.Client> pool = this.getClientPool();
      ZiDB64Service.Client cli = pool.borrowClient();
      if (cli == null) {
        return -1001;
      }
      try {
        int ret = cli.syn_load(bCfg.getOpHandle(), key);
        pool.returnClient(cli);
        return ret;
      } catch (TTransportException ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
      } catch (TException ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return -1003;
      } catch (Exception ex) { // Sometimes, non-TException is thrown out of the box
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return -1003;
      }
    } // Out of retry loop
    return -1002;
  }

  /**
     * Swap the values of two keys and wait for the server's result.
     * @param  key1                first key [bigInt]
     * @param  key2                second key [bigInt]
     * @param  swapNull            whether to swap when a value is null
     * @return 0: normal
     *              other values: error from the server
     *              -1001: abnormal error *
     *              -1002: abnormal error *
     *              -1003: abnormal error
     */
  public int syn_swapKey(Long key1, Long key2, boolean swapNull)
  {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
      TClientPool<ZiDB64Service.Client> pool = this.getClientPool();
      ZiDB64Service.Client cli = pool.borrowClient();
      if (cli == null) {
        return -1001;
      }
      try {
        int ret = cli.syn_swapKey(bCfg.getOpHandle(), key1, key2, swapNull);
        pool.returnClient(cli);
        return ret;
      } catch (TTransportException ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
      } catch (TException ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return -1003;
      } catch (Exception ex) { // Sometimes, non-TException is thrown out of the box
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return -1003;
      }
    } // Out of retry loop
    return -1002;
  }

  /**
     * Copy (clone) a key (value 1 to value 2) and wait for the server's result.
     * @param  key1                key source [bigInt]
     * @param  key2                key destination [bigInt]
     * @param  policy              the put policy
     * @param  remIfNull           if source value is null then destination will be also removed
     * @return 0: normal
     *              other values: error from the server
     *              -1001: abnormal error *
     *              -1002: abnormal error *
     *              -1003: abnormal error
     */
  public int syn_copyKey(Long key1, Long key2, PutPolicy policy, boolean remIfNull)
  {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
      TClientPool<ZiDB64Service.Client> pool = this.getClientPool();
      ZiDB64Service.Client cli = pool.borrowClient();
      if (cli == null) {
        return -1001;
      }
      try {
        int ret = cli.syn_copyKey(bCfg.getOpHandle(), key1, key2, policy, remIfNull);
        pool.returnClient(cli);
        return ret;
      } catch (TTransportException ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
      } catch (TException ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return -1003;
      } catch (Exception ex) { // Sometimes, non-TException is thrown out of the box
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return -1003;
      }
    } // Out of retry loop
    return -1002;
  }

  /**
     * Heavy batch of multiple keys with values, waiting for the server's result.
     * @param  listData            a list of keys with their values
     * @param  pp                  the put policy
     * @return TMapErrorResult
   * + errorMap + error (merged over the chunks)
   * -1001: abnormal error *
   * -1002: abnormal error *
   * -1003: abnormal error
   * 0: normal
     */
  public TMapErrorResult syn_mmultiPut(List<TData> listData, PutPolicy pp)
  {
    // Chunk results are collected and merged. If any chunk has a custom error, only that chunk's
    // result is returned, and the results of earlier chunks, which were already applied, are
    // dropped.
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    if (listData.size() <= bCfg.getMaxWrAtime()) {
      return this.syn_multiPut(listData, pp);
    }
    List<TMapErrorResult> listResults = new LinkedList<>();
    List<List<TData>> listListData = ZUtil.splitList(listData, bCfg.getMaxWrAtime());
    for (List<TData> subListData : listListData) {
      TMapErrorResult aresult = this.syn_multiPut(subListData, pp);
      // aresult is never null on the local paths, but a null reply from the server would throw
      // here.
      if (ZErrorHelper.isCustomError(aresult.error)) // Stop at the first custom error
      {
        return aresult;
      }
      listResults.add(aresult);
    }
    // The merged error comes from ZUtil.mergeError over all chunks, and the errorMaps are combined
    // through mergeMap.
    return MergeMapErrorResult(listResults);
  }

  public TMapErrorResult syn_multiPut(List<TData> listData, PutPolicy pp)
  {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
      TClientPool<ZiDB64Service.Client> pool = this.getClientPool();
      ZiDB64Service.Client cli = pool.borrowClient();
      if (cli == null) {
        return TMapErrorResult_NO_CONNECTION;
      }
      try {
        TMapErrorResult ret = cli.syn_multiPut(bCfg.getOpHandle(), listData, pp);
        pool.returnClient(cli);
        return ret;
      } catch (TTransportException ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
      } catch (TException ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return TMapErrorResult_BAD_REQUEST;
      } catch (Exception ex) { // Sometimes, non-TException is thrown out of the box
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return TMapErrorResult_BAD_REQUEST;
      }
    } // Out of retry loop
    return TMapErrorResult_BAD_CONNECTION;
  }

  /**
     * Heavy batch of multiple keys to remove, waiting for the server's result.
     * @param  listKey            a list of keys [bigint]
     * @return TMapErrorResult
   * + errorMap + error (merged over the chunks)
   * -1001: abnormal error *
   * -1002: abnormal error *
   * -1003: abnormal error
   * 0: normal
     */
  public TMapErrorResult syn_mmultiRemove(List<Long> listKey)
  {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    if (listKey.size() <= bCfg.getMaxWrAtime()) {
      return this.syn_multiRemove(listKey);
    }
    List<TMapErrorResult> listResults = new LinkedList<>();
    List<List<Long>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
    for (List<Long> subListKeys : listListKeys) {
      TMapErrorResult aresult = this.syn_multiRemove(subListKeys);
      if (ZErrorHelper.isCustomError(aresult.error)) // Stop at the first custom error
      {
        return aresult;
      }
      listResults.add(aresult);
    }
    return MergeMapErrorResult(listResults);
  }

  public TMapErrorResult syn_multiRemove(List<Long> listKey)
  {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
      TClientPool<ZiDB64Service.Client> pool = this.getClientPool();
      ZiDB64Service.Client cli = pool.borrowClient();
      if (cli == null) {
        return TMapErrorResult_NO_CONNECTION;
      }
      try {
        TMapErrorResult ret = cli.syn_multiRemove(bCfg.getOpHandle(), listKey);
        pool.returnClient(cli);
        return ret;
      } catch (TTransportException ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
      } catch (TException ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return TMapErrorResult_BAD_REQUEST;
      } catch (Exception ex) { // Sometimes, non-TException is thrown out of the box
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return TMapErrorResult_BAD_REQUEST;
      }
    } // Out of retry loop
    return TMapErrorResult_BAD_CONNECTION;
  }

  /**
     * Heavy batch of multiple keys to pop, waiting for the server's result.
     * @param  listKey            a list of keys [bigint]
     * @return TMapDataResult
   * + dataMap
   * the popped values by key
   * + errorMap + error (merged over the chunks)
   * -1001: abnormal error *
   * -1002: abnormal error *
   * -1003: abnormal error
   * 0: normal
     */
  public TMapDataResult syn_mmultiPop(List<Long> listKey)
  {
    // Pops are chunked by the write limit, because a pop removes data.
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    if (listKey.size() <= bCfg.getMaxWrAtime()) {
      return this.syn_multiPop(listKey);
    }
    List<TMapDataResult> listResults = new LinkedList<>();
    List<List<Long>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
    for (List<Long> subListKeys : listListKeys) {
      TMapDataResult aresult = this.syn_multiPop(subListKeys);
      if (ZErrorHelper.isCustomError(aresult.error)) // Stop at the first custom error
      {
        return aresult;
      }
      listResults.add(aresult);
    }
    // dataMap holds the popped values from every chunk that completed. An early return on a custom
    // error loses the values popped in earlier chunks.
    return MergeMapDataResult(listResults);
  }

  public TMapDataResult syn_multiPop(List<Long> listKey)
  {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
      TClientPool<ZiDB64Service.Client> pool = this.getClientPool();
      ZiDB64Service.Client cli = pool.borrowClient();
      if (cli == null) {
        return TMapDataResult_NO_CONNECTION;
      }
      try {
        TMapDataResult ret = cli.syn_multiPop(bCfg.getOpHandle(), listKey);
        pool.returnClient(cli);
        return ret;
      } catch (TTransportException ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
      } catch (TException ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return TMapDataResult_BAD_REQUEST;
      } catch (Exception ex) { // Sometimes, non-TException is thrown out of the box
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return TMapDataResult_BAD_REQUEST;
      }
    } // Out of retry loop
    return TMapDataResult_BAD_CONNECTION;
  }

  /**
     * Heavy batch of multiple keys to load, waiting for the server's result.
     * @param  listKey            a list of keys [bigint]
     * @return TMapErrorResult
   * + errorMap + error (merged over the chunks)
   * -1001: abnormal error *
   * -1002: abnormal error *
   * -1003: abnormal error
   * 0: normal
     */
  public TMapErrorResult syn_mmultiLoad(List<Long> listKey)
  {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    if (listKey.size() <= bCfg.getMaxRdAtime()) {
      return this.syn_multiLoad(listKey);
    }
    List<TMapErrorResult> listResults = new LinkedList<>();
    List<List<Long>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
    for (List<Long> subListKeys : listListKeys) {
      TMapErrorResult aresult = this.syn_multiLoad(subListKeys);
      if (ZErrorHelper.isCustomError(aresult.error)) // Stop at the first custom error
      {
        return aresult;
      }
      listResults.add(aresult);
    }
    return MergeMapErrorResult(listResults);
  }

  public TMapErrorResult syn_multiLoad(List<Long> listKey)
  {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
      TClientPool<ZiDB64Service.Client> pool = this.getClientPool();
      ZiDB64Service.Client cli = pool.borrowClient();
      if (cli == null) {
        return TMapErrorResult_NO_CONNECTION;
      }
      try {
        TMapErrorResult ret = cli.syn_multiLoad(bCfg.getOpHandle(), listKey);
        pool.returnClient(cli);
        return ret;
      } catch (TTransportException ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
      } catch (TException ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return TMapErrorResult_BAD_REQUEST;
      } catch (Exception ex) { // Sometimes, non-TException is thrown out of the box
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return TMapErrorResult_BAD_REQUEST;
      }
    } // Out of retry loop
    return TMapErrorResult_BAD_CONNECTION;
  }

  /**
     * Heavy batch of multiple key pairs to swap, waiting for the server's result.
     * @param  listPairKey         a list of key pairs [bigint]
     * @param  swapNull            whether to swap when a value is null
     * @return TMapErrorResult
   * + errorMap + error (merged over the chunks)
   * -1001: abnormal error *
   * -1002: abnormal error *
   * -1003: abnormal error
   * 0: normal
     */
  public TMapErrorResult syn_mmultiSwapKey(List<TPairKey> listPairKey, boolean swapNull)
  {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    if (listPairKey.size() <= bCfg.getMaxWrAtime()) {
      return this.syn_multiSwapKey(listPairKey, swapNull);
    }
    List<TMapErrorResult> listResults = new LinkedList<>();
    List<List<TPairKey>> listListPairKey = ZUtil.splitList(listPairKey, bCfg.getMaxWrAtime());
    for (List<TPairKey> subListPairKey : listListPairKey) {
      TMapErrorResult aresult = this.syn_multiSwapKey(subListPairKey, swapNull);
      if (ZErrorHelper.isCustomError(aresult.error)) // Stop at the first custom error
      {
        return aresult;
      }
      listResults.add(aresult);
    }
    return MergeMapErrorResult(listResults);
  }

  /**
     * Heavy batch of multiple key pairs to copy, waiting for the server's result.
     * @param  listPairKey         a list of source and destination keys [bigint]
     * @param  policy              the put policy
     * @param  remIfNull           if source value is null then destination will be also removed
     * @return TMapErrorResult
   * + errorMap + error (merged over the chunks)
   * -1001: abnormal error *
   * -1002: abnormal error *
   * -1003: abnormal error
   * 0: normal
     */
  public TMapErrorResult syn_mmultiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull)
  {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    if (listPairKey.size() <= bCfg.getMaxWrAtime()) {
      return this.syn_multiCopyKey(listPairKey, policy, remIfNull);
    }
    List<TMapErrorResult> listResults = new LinkedList<>();
    List<List<TPairKey>> listListPairKey = ZUtil.splitList(listPairKey, bCfg.getMaxWrAtime());
    for (List<TPairKey> subListPairKey : listListPairKey) {
      TMapErrorResult aresult = this.syn_multiCopyKey(subListPairKey, policy, remIfNull);
      if (ZErrorHelper.isCustomError(aresult.error)) // Stop at the first custom error
      {
        return aresult;
      }
      listResults.add(aresult);
    }
    return MergeMapErrorResult(listResults);
  }

  public TMapErrorResult syn_multiSwapKey(List<TPairKey> listPairKey, boolean swapNull)
  {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
      TClientPool<ZiDB64Service.Client> pool = this.getClientPool();
      ZiDB64Service.Client cli = pool.borrowClient();
      if (cli == null) {
        return TMapErrorResult_NO_CONNECTION;
      }
      try {
        TMapErrorResult ret = cli.syn_multiSwapKey(bCfg.getOpHandle(), listPairKey, swapNull);
        pool.returnClient(cli);
        return ret;
      } catch (TTransportException ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
      } catch (TException ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return TMapErrorResult_BAD_REQUEST;
      } catch (Exception ex) { // Sometimes, non-TException is thrown out of the box
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return TMapErrorResult_BAD_REQUEST;
      }
    } // Out of retry loop
    return TMapErrorResult_BAD_CONNECTION;
  }

  public TMapErrorResult syn_multiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull)
  {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
      TClientPool<ZiDB64Service.Client> pool = this.getClientPool();
      ZiDB64Service.Client cli = pool.borrowClient();
      if (cli == null) {
        return TMapErrorResult_NO_CONNECTION;
      }
      try {
        TMapErrorResult ret = cli.syn_multiCopyKey(bCfg.getOpHandle(), listPairKey, policy, remIfNull);
        pool.returnClient(cli);
        return ret;
      } catch (TTransportException ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
      } catch (TException ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return TMapErrorResult_BAD_REQUEST;
      } catch (Exception ex) { // Sometimes, non-TException is thrown out of the box
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return TMapErrorResult_BAD_REQUEST;
      }
    } // Out of retry loop
    return TMapErrorResult_BAD_CONNECTION;
  }

  /**
     * Only Remove one key cache and wait for the server's result.
     * @param  key                 a key [bigInt]
     * @return 0: normal
     *              other values: error from the server
     *              -1001: abnormal error *
     *              -1002: abnormal error *
     *              -1003: abnormal error
     */
  public int syn_removeCache(Long key)
  {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
      TClientPool<ZiDB64Service.Client> pool = this.getClientPool();
      ZiDB64Service.Client cli = pool.borrowClient();
      if (cli == null) {
        return -1001;
      }
      try {
        int ret = cli.syn_removeCache(bCfg.getOpHandle(), key);
        pool.returnClient(cli);
        return ret;
      } catch (TTransportException ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
      } catch (TException ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return -1003;
      } catch (Exception ex) { // Sometimes, non-TException is thrown out of the box
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return -1003;
      }
    } // Out of retry loop
    return -1002;
  }

  /**
     * Heavy batch of multiple keys to be removed cache, waiting for the server's result.
     * @param  listKey            a list of keys [bigint]
     * @return TMapErrorResult
   * + errorMap + error (merged over the chunks)
   * -1001: abnormal error *
   * -1002: abnormal error *
   * -1003: abnormal error
   * 0: normal
     */
  public TMapErrorResult syn_mmultiRemoveCache(List<Long> listKey)
  {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    if (listKey.size() <= bCfg.getMaxWrAtime()) {
      return this.syn_multiRemoveCache(listKey);
    }
    List<TMapErrorResult> listResults = new LinkedList<>();
    List<List<Long>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
    for (List<Long> subListKeys : listListKeys) {
      TMapErrorResult aresult = this.syn_multiRemoveCache(subListKeys);
      if (ZErrorHelper.isCustomError(aresult.error)) // Stop at the first custom error
      {
        return aresult;
      }
      listResults.add(aresult);
    }
    return MergeMapErrorResult(listResults);
  }

  public TMapErrorResult syn_multiRemoveCache(List<Long> listKey)
  {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
      TClientPool<ZiDB64Service.Client> pool = this.getClientPool();
      ZiDB64Service.Client cli = pool.borrowClient();
      if (cli == null) {
        return TMapErrorResult_NO_CONNECTION;
      }
      try {
        TMapErrorResult ret = cli.syn_multiRemoveCache(bCfg.getOpHandle(), listKey);
        pool.returnClient(cli);
        return ret;
      } catch (TTransportException ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
      } catch (TException ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return TMapErrorResult_BAD_REQUEST;
      } catch (Exception ex) { // Sometimes, non-TException is thrown out of the box
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return TMapErrorResult_BAD_REQUEST;
      }
    } // Out of retry loop
    return TMapErrorResult_BAD_CONNECTION;
  }

  /**
     * Set some fields of a key and wait for the server's result.
     * @param  key                 a key [bigInt]
     * @param  tvalue             the fields to set
     * @return 0: normal
     *              other values: error from the server
     *              -1001: abnormal error *
     *              -1002: abnormal error *
     *              -1003: abnormal error
     */
  public int syn_setFields(Long key, TValue tvalue)
  {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
      TClientPool<ZiDB64Service.Client> pool = this.getClientPool();
      ZiDB64Service.Client cli = pool.borrowClient();
      if (cli == null) {
        return -1001;
      }
      try {
        int ret = cli.syn_setFields(bCfg.getOpHandle(), key, tvalue);
        pool.returnClient(cli);
        return ret;
      } catch (TTransportException ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
      } catch (TException ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return -1003;
      } catch (Exception ex) { // Sometimes, non-TException is thrown out of the box
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return -1003;
      }
    } // Out of retry loop
    return -1002;
  }

  /**
     * Heavy batch of multiple keys, each with its own fields to set, waiting for the server's result.
     * @param  listData           a list of keys with their fields
     * @return TMapErrorResult
   * + errorMap + error (merged over the chunks)
   * -1001: abnormal error *
   * -1002: abnormal error *
   * -1003: abnormal error
   * 0: normal
     */
  public TMapErrorResult syn_mmultiSetFields(List<TData> listData)
  {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    if (listData.size() <= bCfg.getMaxWrAtime()) {
      return this.syn_multiSetFields(listData);
    }
    List<TMapErrorResult> listResults = new LinkedList<>();
    List<List<TData>> listListData = ZUtil.splitList(listData, bCfg.getMaxWrAtime());
    for (List<TData> subListData : listListData) {
      TMapErrorResult aresult = this.syn_multiSetFields(subListData);
      if (ZErrorHelper.isCustomError(aresult.error)) // Stop at the first custom error
      {
        return aresult;
      }
      listResults.add(aresult);
    }
    return MergeMapErrorResult(listResults);
  }

  public TMapErrorResult syn_multiSetFields(List<TData> listData)
  {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
      TClientPool<ZiDB64Service.Client> pool = this.getClientPool();
      ZiDB64Service.Client cli = pool.borrowClient();
      if (cli == null) {
        return TMapErrorResult_NO_CONNECTION;
      }
      try {
        TMapErrorResult ret = cli.syn_multiSetFields(bCfg.getOpHandle(), listData);
        pool.returnClient(cli);
        return ret;
      } catch (TTransportException ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
      } catch (TException ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return TMapErrorResult_BAD_REQUEST;
      } catch (Exception ex) { // Sometimes, non-TException is thrown out of the box
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return TMapErrorResult_BAD_REQUEST;
      }
    } // Out of retry loop
    return TMapErrorResult_BAD_CONNECTION;
  }

  /**
     * Heavy batch of multiple keys, all set with the same fields, waiting for the server's result.
     * @param  listKey            a list of keys [bigint]
     * @param  tvalue             the fields to set
     * @return TMapErrorResult
   * + errorMap + error (merged over the chunks)
   * -1001: abnormal error *
   * -1002: abnormal error *
   * -1003: abnormal error
   * 0: normal
     */
  public TMapErrorResult syn_mmultiSetSameFields(List<Long> listKey, TValue tvalue)
  {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    if (listKey.size() <= bCfg.getMaxWrAtime()) {
      return this.syn_multiSetSameFields(listKey, tvalue);
    }
    List<TMapErrorResult> listResults = new LinkedList<>();
    List<List<Long>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());
    for (List<Long> subListKeys : listListKeys) {
      TMapErrorResult aresult = this.syn_multiSetSameFields(subListKeys, tvalue);
      if (ZErrorHelper.isCustomError(aresult.error)) // Stop at the first custom error
      {
        return aresult;
      }
      listResults.add(aresult);
    }
    return MergeMapErrorResult(listResults);
  }

  public TMapErrorResult syn_multiSetSameFields(List<Long> listKey, TValue tvalue)
  {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
      TClientPool<ZiDB64Service.Client> pool = this.getClientPool();
      ZiDB64Service.Client cli = pool.borrowClient();
      if (cli == null) {
        return TMapErrorResult_NO_CONNECTION;
      }
      try {
        TMapErrorResult ret = cli.syn_multiSetSameFields(bCfg.getOpHandle(), listKey, tvalue);
        pool.returnClient(cli);
        return ret;
      } catch (TTransportException ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
      } catch (TException ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return TMapErrorResult_BAD_REQUEST;
      } catch (Exception ex) { // Sometimes, non-TException is thrown out of the box
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return TMapErrorResult_BAD_REQUEST;
      }
    } // Out of retry loop
    return TMapErrorResult_BAD_CONNECTION;
  }

  /**
     * Get one key and its values.
     * + error
     * -1001: abnormal error *
     * -1002: abnormal error *
     * -1003: abnormal error
     * Otherwise: the server's result
     * @param  key                 a key [bigInt]
     * @return TValueResult
     */
  public TValueResult get(Long key)
  {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
      TClientPool<ZiDB64Service.Client> pool = this.getClientPool();
      ZiDB64Service.Client cli = pool.borrowClient();
      if (cli == null) {
        return TValueResult_NO_CONNECTION;
      }
      try {
        TValueResult ret = cli.get(bCfg.getOpHandle(), key);
        pool.returnClient(cli);
        return ret;
      } catch (TTransportException ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
      } catch (TException ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return TValueResult_BAD_REQUEST;
      } catch (Exception ex) { // Sometimes, non-TException is thrown out of the box
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return TValueResult_BAD_REQUEST;
      }
    } // Out of retry loop
    return TValueResult_BAD_CONNECTION;
  }

  /**
     * Check if one key exists.
     * @param  key                 a key [bigInt]
     * @return the server's result, or
     *              -1001: abnormal error *
     *              -1002: abnormal error *
     *              -1003: abnormal error
     */
  public int exist(Long key)
  {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
      TClientPool<ZiDB64Service.Client> pool = this.getClientPool();
      ZiDB64Service.Client cli = pool.borrowClient();
      if (cli == null) {
        return -1001;
      }
      try {
        int ret = cli.exist(bCfg.getOpHandle(), key);
        pool.returnClient(cli);
        return ret;
      } catch (TTransportException ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
      } catch (TException ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return -1003;
      } catch (Exception ex) { // Sometimes, non-TException is thrown out of the box
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return -1003;
      }
    } // Out of retry loop
    return -1002;
  }

  /**
     * Heavy batch of multiple keys to fetch their values.
     * @param  listKey            a list of keys [bigint]
     * @return TMapDataResult
   * + dataMap
   * the values by key
   * + errorMap + error (merged over the chunks)
   * -1001: abnormal error *
   * -1002: abnormal error *
   * -1003: abnormal error
   * 0: normal
     */
  public TMapDataResult mmultiGet(List<Long> listKey)
  {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    // Multi-gets use the read limit. A custom error in any chunk discards the data already fetched
    // from earlier chunks.
    if (listKey.size() <= bCfg.getMaxRdAtime()) {
      return this.multiGet(listKey);
    }
    List<TMapDataResult> listResults = new LinkedList<>();
    List<List<Long>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
    for (List<Long> subListKeys : listListKeys) {
      TMapDataResult aresult = this.multiGet(subListKeys);
      if (ZErrorHelper.isCustomError(aresult.error)) // Stop at the first custom error
      {
        return aresult;
      }
      listResults.add(aresult);
    }
    return MergeMapDataResult(listResults);
  }

  public TMapDataResult multiGet(List<Long> listKey)
  {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
      TClientPool<ZiDB64Service.Client> pool = this.getClientPool();
      ZiDB64Service.Client cli = pool.borrowClient();
      if (cli == null) {
        return TMapDataResult_NO_CONNECTION;
      }
      try {
        TMapDataResult ret = cli.multiGet(bCfg.getOpHandle(), listKey);
        pool.returnClient(cli);
        return ret;
      } catch (TTransportException ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
      } catch (TException ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return TMapDataResult_BAD_REQUEST;
      } catch (Exception ex) { // Sometimes, non-TException is thrown out of the box
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return TMapDataResult_BAD_REQUEST;
      }
    } // Out of retry loop
    return TMapDataResult_BAD_CONNECTION;
  }

  /**
     * Heavy batch of multiple keys to check for existence.
     * @param  listKey            a list of keys [bigint]
     * @return TMapErrorResult
   * + errorMap + error (merged over the chunks)
   * -1001: abnormal error *
   * -1002: abnormal error *
   * -1003: abnormal error
     */
  public TMapErrorResult mmultiExist(List<Long> listKey)
  {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    if (listKey.size() <= bCfg.getMaxRdAtime()) {
      return this.multiExist(listKey);
    }
    List<TMapErrorResult> listResults = new LinkedList<>();
    List<List<Long>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
    for (List<Long> subListKeys : listListKeys) {
      TMapErrorResult aresult = this.multiExist(subListKeys);
      if (ZErrorHelper.isCustomError(aresult.error)) // Stop at the first custom error
      {
        return aresult;
      }
      listResults.add(aresult);
    }
    return MergeMapErrorResult(listResults);
  }

  public TMapErrorResult multiExist(List<Long> listKey)
  {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
      TClientPool<ZiDB64Service.Client> pool = this.getClientPool();
      ZiDB64Service.Client cli = pool.borrowClient();
      if (cli == null) {
        return TMapErrorResult_NO_CONNECTION;
      }
      try {
        TMapErrorResult ret = cli.multiExist(bCfg.getOpHandle(), listKey);
        pool.returnClient(cli);
        return ret;
      } catch (TTransportException ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
      } catch (TException ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return TMapErrorResult_BAD_REQUEST;
      } catch (Exception ex) { // Sometimes, non-TException is thrown out of the box
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return TMapErrorResult_BAD_REQUEST;
      }
    } // Out of retry loop
    return TMapErrorResult_BAD_CONNECTION;
  }

  /**
     * Only get one key cache.
     * @param  key                a key [bigInt]
     * @return TValueResult
     */
  public TValueResult getCache(Long key, boolean forReal)
  {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
      TClientPool<ZiDB64Service.Client> pool = this.getClientPool();
      ZiDB64Service.Client cli = pool.borrowClient();
      if (cli == null) {
        return TValueResult_NO_CONNECTION;
      }
      try {
        TValueResult ret = cli.getCache(bCfg.getOpHandle(), key, forReal);
        pool.returnClient(cli);
        return ret;
      } catch (TTransportException ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
      } catch (TException ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return TValueResult_BAD_REQUEST;
      } catch (Exception ex) { // Sometimes, non-TException is thrown out of the box
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return TValueResult_BAD_REQUEST;
      }
    } // Out of retry loop
    return TValueResult_BAD_CONNECTION;
  }

  /**
     * Heavy batch of multiple keys to get cache keys.
     * @param  listKey            a list of keys [bigint]
     * @return TMapDataResult
     */
  public TMapDataResult mmultiGetCache(List<Long> listKey, boolean forReal)
  {
    // Read-limit chunking; forReal is the same for every chunk.
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    if (listKey.size() <= bCfg.getMaxRdAtime()) {
      return this.multiGetCache(listKey, forReal);
    }
    List<TMapDataResult> listResults = new LinkedList<>();
    List<List<Long>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
    for (List<Long> subListKeys : listListKeys) {
      TMapDataResult aresult = this.multiGetCache(subListKeys, forReal);
      if (ZErrorHelper.isCustomError(aresult.error)) // Stop at the first custom error
      {
        return aresult;
      }
      listResults.add(aresult);
    }
    return MergeMapDataResult(listResults);
  }

  public TMapDataResult multiGetCache(List<Long> listKey, boolean forReal)
  {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
      TClientPool<ZiDB64Service.Client> pool = this.getClientPool();
      ZiDB64Service.Client cli = pool.borrowClient();
      if (cli == null) {
        return TMapDataResult_NO_CONNECTION;
      }
      try {
        TMapDataResult ret = cli.multiGetCache(bCfg.getOpHandle(), listKey, forReal);
        pool.returnClient(cli);
        return ret;
      } catch (TTransportException ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
      } catch (TException ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return TMapDataResult_BAD_REQUEST;
      } catch (Exception ex) { // Sometimes, non-TException is thrown out of the box
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return TMapDataResult_BAD_REQUEST;
      }
    } // Out of retry loop
    return TMapDataResult_BAD_CONNECTION;
  }

  /**
     * Get some fields of one key.
     * + error
     * -1001: abnormal error *
     * -1002: abnormal error *
     * -1003: abnormal error
     * Otherwise: the server's result
     * @param  key                 a key [bigInt]
     * @param  tvf                 the fields to get
     * @return TValueResult
     */
  public TValueResult getFields(Long key, TValueFields tvf)
  {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
      TClientPool<ZiDB64Service.Client> pool = this.getClientPool();
      ZiDB64Service.Client cli = pool.borrowClient();
      if (cli == null) {
        return TValueResult_NO_CONNECTION;
      }
      try {
        TValueResult ret = cli.getFields(bCfg.getOpHandle(), key, tvf);
        pool.returnClient(cli);
        return ret;
      } catch (TTransportException ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
      } catch (TException ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return TValueResult_BAD_REQUEST;
      } catch (Exception ex) { // Sometimes, non-TException is thrown out of the box
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return TValueResult_BAD_REQUEST;
      }
    } // Out of retry loop
    return TValueResult_BAD_CONNECTION;
  }

  /**
     * Heavy batch of multiple keys to fetch some fields of each.
     * @param  listKey            a list of keys [bigint]
     * @param  tvf                the fields to get
     * @return TMapDataResult
   * + dataMap
   * the values by key
   * + errorMap + error (merged over the chunks)
   * -1001: abnormal error *
   * -1002: abnormal error *
   * -1003: abnormal error
   * 0: normal
     */
  public TMapDataResult mmultiGetFields(List<Long> listKey, TValueFields tvf)
  {
    // The same tvf is sent with every chunk, so every key is asked for the same fields.
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    if (listKey.size() <= bCfg.getMaxRdAtime()) {
      return this.multiGetFields(listKey, tvf);
    }
    List<TMapDataResult> listResults = new LinkedList<>();
    List<List<Long>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
    for (List<Long> subListKeys : listListKeys) {
      TMapDataResult aresult = this.multiGetFields(subListKeys, tvf);
      if (ZErrorHelper.isCustomError(aresult.error)) // Stop at the first custom error
      {
        return aresult;
      }
      listResults.add(aresult);
    }
    return MergeMapDataResult(listResults);
  }

  public TMapDataResult multiGetFields(List<Long> listKey, TValueFields tvf)
  {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
      TClientPool<ZiDB64Service.Client> pool = this.getClientPool();
      ZiDB64Service.Client cli = pool.borrowClient();
      if (cli == null) {
        return TMapDataResult_NO_CONNECTION;
      }
      try {
        TMapDataResult ret = cli.multiGetFields(bCfg.getOpHandle(), listKey, tvf);
        pool.returnClient(cli);
        return ret;
      } catch (TTransportException ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
      } catch (TException ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return TMapDataResult_BAD_REQUEST;
      } catch (Exception ex) { // Sometimes, non-TException is thrown out of the box
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return TMapDataResult_BAD_REQUEST;
      }
    } // Out of retry loop
    return TMapDataResult_BAD_CONNECTION;
  }

  /**
     * Get some fields of one key cache.
     * @param  key                a key [bigInt]
     * @param  tvf                the fields to get
     * @return TValueResult
     */
  public TValueResult getCacheFields(Long key, TValueFields tvf, boolean forReal)
  {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
      TClientPool<ZiDB64Service.Client> pool = this.getClientPool();
      ZiDB64Service.Client cli = pool.borrowClient();
      if (cli == null) {
        return TValueResult_NO_CONNECTION;
      }
      try {
        TValueResult ret = cli.getCacheFields(bCfg.getOpHandle(), key, tvf, forReal);
        pool.returnClient(cli);
        return ret;
      } catch (TTransportException ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
      } catch (TException ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return TValueResult_BAD_REQUEST;
      } catch (Exception ex) { // Sometimes, non-TException is thrown out of the box
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return TValueResult_BAD_REQUEST;
      }
    } // Out of retry loop
    return TValueResult_BAD_CONNECTION;
  }

  /**
     * Heavy batch of multiple keys to get some fields of each from cache.
     * @param  listKey            a list of keys [bigint]
     * @param  tvf                the fields to get
     * @return TMapDataResult
     */
  public TMapDataResult mmultiGetCacheFields(List<Long> listKey, TValueFields tvf, boolean forReal)
  {
    // Read-limit chunking with tvf and forReal repeated for each chunk. The merge follows the same
    // rules as mmultiGet.
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    if (listKey.size() <= bCfg.getMaxRdAtime()) {
      return this.multiGetCacheFields(listKey, tvf, forReal);
    }
    List<TMapDataResult> listResults = new LinkedList<>();
    List<List<Long>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());
    for (List<Long> subListKeys : listListKeys) {
      TMapDataResult aresult = this.multiGetCacheFields(subListKeys, tvf, forReal);
      if (ZErrorHelper.isCustomError(aresult.error)) // Stop at the first custom error
      {
        return aresult;
      }
      listResults.add(aresult);
    }
    return MergeMapDataResult(listResults);
  }

  public TMapDataResult multiGetCacheFields(List<Long> listKey, TValueFields tvf, boolean forReal)
  {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
      TClientPool<ZiDB64Service.Client> pool = this.getClientPool();
      ZiDB64Service.Client cli = pool.borrowClient();
      if (cli == null) {
        return TMapDataResult_NO_CONNECTION;
      }
      try {
        TMapDataResult ret = cli.multiGetCacheFields(bCfg.getOpHandle(), listKey, tvf, forReal);
        pool.returnClient(cli);
        return ret;
      } catch (TTransportException ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
      } catch (TException ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return TMapDataResult_BAD_REQUEST;
      } catch (Exception ex) { // Sometimes, non-TException is thrown out of the box
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return TMapDataResult_BAD_REQUEST;
      }
    } // Out of retry loop
    return TMapDataResult_BAD_CONNECTION;
  }
}
