/*
 * Wraps a pooled SiDBService Thrift client behind a named configuration, registering pool
 * defaults, pools and a business config with ZClientPoolUtil under this class and the instance
 * name when the object is built. Each remote method borrows a client, makes one call, returns the
 * client to the pool on success and invalidates it on any caught exception. The data methods loop
 * up to getNRetry() times, retrying only after a TTransportException, while the status methods
 * make one attempt. Failures come back as -1001 when no client is available, -1002 for transport
 * failure and -1003 for any other failure, or as shared result objects carrying those codes. The
 * mmulti methods split a list longer than the read or write limit with ZUtil.splitList, call the
 * matching multi method per chunk, and either keep the last failing code or merge the map results.
 */
package com.quadeno.zing.sidb.thrift.wrapper;

import com.quadeno.zing.common.ZErrorHelper;
import com.quadeno.zing.common.ZUtil;
import com.quadeno.zing.logger.ZLogger;
import com.quadeno.zing.sidb.thrift.SiDBService;
import com.quadeno.zing.sidb.thrift.TData;
import com.quadeno.zing.sidb.thrift.TMapDataResult;
import com.quadeno.zing.sidb.thrift.TMapErrorResult;
import com.quadeno.zing.sidb.thrift.TPairKey;
import com.quadeno.zing.sidb.thrift.TValue;
import com.quadeno.zing.sidb.thrift.TValueFields;
import com.quadeno.zing.sidb.thrift.TValueResult;
import com.quadeno.zing.thriftpool.TClientPool;
import com.quadeno.zing.thriftpool.ZClientPoolUtil;
import com.quadeno.zing.zcommon.thrift.PutPolicy;
import com.quadeno.zing.zcommon.thrift.TAppConnInfo;
import com.quadeno.zing.zcommon.thrift.TAppInfo;
import com.quadeno.zing.zcommon.thrift.TServiceState;

import java.util.LinkedList;
import java.util.List;

import org.apache.log4j.Logger;
import org.apache.log4j.Priority;
import org.apache.thrift.TException;
import org.apache.thrift.transport.TTransportException;

/**
 * Instances keep no per-call state beyond the cached config; the pool is fetched from
 * ZClientPoolUtil on every attempt, so a call uses whatever pool is registered for this class and
 * name at that moment.
 */
public class SiDBClient {

  /**
   * Paired with _name as the key for every ZClientPoolUtil call, so pool defaults, pools and
   * business config are all looked up per class and name.
   */
  private static final Class _ThisClass = SiDBClient.class;
  private static final Logger _Logger = ZLogger.getLogger(_ThisClass);

  /**
   * Non-empty by the constructor's assertion; with _ThisClass it forms the lookup key, so
   * instances sharing a name also share the registry entries under that key.
   */
  private final String _name;
  /**
   * Captured once by _initialize and handed out unchanged by getBizzCfg; every data call reads its
   * retry count, op handle and chunk limit from this object.
   */
  private TClientPool.BizzConfig _bizzCfg;
  private SiDBService.Client _aclient;

  public SiDBClient(String name) {
    // Checked only when the JVM runs with assertions enabled; otherwise a null or empty name
    // reaches ZClientPoolUtil as given.
    assert name != null && !name.isEmpty();
    this._name = name;
    // Runs during construction so that _bizzCfg is set before any data method dereferences it at
    // its first line.
    this._initialize();
  }

  // <editor-fold defaultstate="collapsed" desc="Configs & Pools">
  public String getName() {
    // The name given at construction, which is also half of the pool lookup key.
    return _name;
  }

  private void _initialize() {
    // Registers default pool properties for this class and name ahead of the pool creation on the
    // next line; the numeric arguments are passed to ZClientPoolUtil as they stand.
    ZClientPoolUtil.SetDefaultPoolProp(_ThisClass, _name, null, null, 5000, 3, 50, 10);
    // Pools are built with a SiDBService.Client factory, which is what lets getClientPool treat
    // the registered pool as a pool of SiDBService clients.
    ZClientPoolUtil.GetListPools(_ThisClass, _name, new SiDBService.Client.Factory());
    // Read after the pools exist and kept for the life of the instance; nothing in this class
    // reads it again.
    _bizzCfg = ZClientPoolUtil.GetBizzCfg(_ThisClass, _name);
  }

  private TClientPool<SiDBService.Client> getClientPool() {
    // The lookup happens on every call rather than once; the raw cast is unchecked and rests on
    // the factory passed in _initialize.
    return (TClientPool) ZClientPoolUtil.GetPool(_ThisClass, this._name);
  }

  private TClientPool.BizzConfig getBizzCfg() {
    // Returns the object cached in _initialize, not a fresh lookup.
    return this._bizzCfg;
  }

  /**
   * Returned by the result-typed methods when borrowClient yields null; the same static instance
   * goes to every caller, and its code matches the plain -1001 used by the int and long methods.
   */
  public static final TValueResult TValueResult_NO_CONNECTION = new TValueResult(-1001);
  public static final TMapErrorResult TMapErrorResult_NO_CONNECTION = new TMapErrorResult(-1001);
  public static final TMapDataResult TMapDataResult_NO_CONNECTION = new TMapDataResult(-1001);

  /**
   * Returned once every attempt has ended in a TTransportException, or when the retry count allows
   * no attempt at all; the code matches the plain -1002.
   */
  public static final TValueResult TValueResult_BAD_CONNECTION = new TValueResult(-1002);
  public static final TMapErrorResult TMapErrorResult_BAD_CONNECTION = new TMapErrorResult(-1002);
  public static final TMapDataResult TMapDataResult_BAD_CONNECTION = new TMapDataResult(-1002);

  /**
   * Returned when a call fails with a TException that is not a transport one, or with another
   * Exception; no retry follows, and the code matches the plain -1003.
   */
  public static final TValueResult TValueResult_BAD_REQUEST = new TValueResult(-1003);
  public static final TMapErrorResult TMapErrorResult_BAD_REQUEST = new TMapErrorResult(-1003);
  public static final TMapDataResult TMapDataResult_BAD_REQUEST = new TMapDataResult(-1003);
  // </editor-fold>

  // <editor-fold defaultstate="collapsed" desc="Log & Helpers">
  private static void Log(Priority level, Throwable t) {
    // Logs only the throwable with a null message; the status methods use this form because they
    // make a single attempt.
    _Logger.log(level, null, t);
  }

  private static void Log(Priority level, Throwable t, int retry) {
    // Attempt zero is the first try and is logged without text; with a retry count of 3, the
    // second and third failures log "Request's still failed at retry 1" and "at retry 2".
    if (retry > 0) {
      String message = "Request's still failed at retry " + retry;
      _Logger.log(level, message, t);
    } else {
      _Logger.log(level, null, t);
    }
  }

  /**
   * Folds the results collected from the chunks of an mmulti read, pop or cache read into one
   * TMapDataResult.
   */
  public static TMapDataResult MergeMapDataResult(List<TMapDataResult> listResults) {
    if (listResults == null) {
      // A null list gives null rather than an error result; the callers in this class always pass
      // a list they have just filled.
      return null;
    }
    TMapDataResult ret = new TMapDataResult();
    // The fold starts from 0, so an empty list returns error 0 with no merge calls made.
    ret.error = 0;
    for (TMapDataResult aresult : listResults) {
      // Each chunk's error is combined with the running error through ZUtil.mergeError, in list
      // order; which code wins is decided there.
      ret.error = ZUtil.mergeError(ret.error, aresult.error);
      // Data and error maps are accumulated with ZUtil.mergeMap, starting from the maps of the
      // freshly built result, so entries from every chunk end up in a single pair of maps.
      ret.dataMap = ZUtil.mergeMap(ret.dataMap, aresult.dataMap);
      ret.errorMap = ZUtil.mergeMap(ret.errorMap, aresult.errorMap);
    }
    return ret;
  }

  /**
   * Same fold as MergeMapDataResult for results that carry only an error code and an error map, as
   * the write, load and exist operations return.
   */
  public static TMapErrorResult MergeMapErrorResult(List<TMapErrorResult> listResults) {
    if (listResults == null) {
      return null;
    }
    TMapErrorResult ret = new TMapErrorResult();
    ret.error = 0;
    for (TMapErrorResult aresult : listResults) {
      // Errors and error maps merge pairwise in list order, exactly as in the data variant; no
      // data map is touched.
      ret.error = ZUtil.mergeError(ret.error, aresult.error);
      ret.errorMap = ZUtil.mergeMap(ret.errorMap, aresult.errorMap);
    }
    return ret;
  }
  // </editor-fold>

  public int ping() {
    TClientPool<SiDBService.Client> pool = this.getClientPool();
    SiDBService.Client cli = pool.borrowClient();
    if (cli == null) {
      return -1001;
    }
    try {
      cli.ping();
      // The client goes back to the pool only after the call succeeds; both failure branches pass
      // it to invalidateClient with the cause instead.
      pool.returnClient(cli);
      return 0;
    } catch (TTransportException ex) {
      // TTransportException is caught before its parent TException, which is what lets transport
      // failures map to -1002 apart from -1003.
      pool.invalidateClient(cli, ex);
      Log(Priority.ERROR, ex);
      return -1002;
    } catch (TException ex) {
      pool.invalidateClient(cli, ex);
      Log(Priority.ERROR, ex);
      return -1003;
    }
  }

  /**
   * Single attempt like ping, but every failure, including no client, yields null, so a null
   * result does not say which failure happened.
   */
  public String getIfSig() {
    TClientPool<SiDBService.Client> pool = this.getClientPool();
    SiDBService.Client cli = pool.borrowClient();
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

  /**
   * Fetches the server's app info in one attempt; null stands for no client, a transport failure
   * or any other Thrift failure alike.
   */
  public TAppInfo getAppInfo() {
    TClientPool<SiDBService.Client> pool = this.getClientPool();
    SiDBService.Client cli = pool.borrowClient();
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

  /**
   * Same single-attempt shape as getAppInfo for connection info; each caught exception is logged
   * at ERROR before null is returned.
   */
  public TAppConnInfo getAppConnInfo() {
    TClientPool<SiDBService.Client> pool = this.getClientPool();
    SiDBService.Client cli = pool.borrowClient();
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

  /**
   * Returns the server's TServiceState or null; no op handle is sent, unlike the data methods
   * further down.
   */
  public TServiceState getServiceState() {
    TClientPool<SiDBService.Client> pool = this.getClientPool();
    SiDBService.Client cli = pool.borrowClient();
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

  /**
   * Single attempt returning the server's request sequence as a long; failures come back as
   * -1001L, -1002L or -1003L.
   */
  public long getReqSeq() {
    TClientPool<SiDBService.Client> pool = this.getClientPool();
    SiDBService.Client cli = pool.borrowClient();
    if (cli == null) {
      return -1001L;
    }
    try {
      long ret = cli.getReqSeq();
      pool.returnClient(cli);
      return ret;
    } catch (TTransportException ex) {
      pool.invalidateClient(cli, ex);
      Log(Priority.ERROR, ex);
      return -1002L;
    } catch (TException ex) {
      pool.invalidateClient(cli, ex);
      Log(Priority.ERROR, ex);
      return -1003L;
    }
  }

  /**
   * Counterpart of getReqSeq for the enqueue sequence, with the same three failure codes and no
   * retry.
   */
  public long getEnqueSeq() {
    TClientPool<SiDBService.Client> pool = this.getClientPool();
    SiDBService.Client cli = pool.borrowClient();
    if (cli == null) {
      return -1001L;
    }
    try {
      long ret = cli.getEnqueSeq();
      pool.returnClient(cli);
      return ret;
    } catch (TTransportException ex) {
      pool.invalidateClient(cli, ex);
      Log(Priority.ERROR, ex);
      return -1002L;
    } catch (TException ex) {
      pool.invalidateClient(cli, ex);
      Log(Priority.ERROR, ex);
      return -1003L;
    }
  }

  /**
   * Counterpart of getReqSeq for the dequeue sequence; the failed client is invalidated with its
   * exception before the code is returned.
   */
  public long getDequeSeq() {
    TClientPool<SiDBService.Client> pool = this.getClientPool();
    SiDBService.Client cli = pool.borrowClient();
    if (cli == null) {
      return -1001L;
    }
    try {
      long ret = cli.getDequeSeq();
      pool.returnClient(cli);
      return ret;
    } catch (TTransportException ex) {
      pool.invalidateClient(cli, ex);
      Log(Priority.ERROR, ex);
      return -1002L;
    } catch (TException ex) {
      pool.invalidateClient(cli, ex);
      Log(Priority.ERROR, ex);
      return -1003L;
    }
  }

  /**
   * Sends a put whose server result is not read: success returns 0. Up to getNRetry() attempts are
   * made; with 3, three transport failures in a row end in -1002, while one transport failure
   * followed by success returns 0 on the second attempt.
   */
  public int ow_put(String key, TValue tvalue, PutPolicy pp) {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    // retry counts attempts from zero; a count of zero or less skips the loop and returns -1002
    // without contacting the server.
    for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
      // The pool is looked up again on each attempt, so an attempt after a failure borrows from
      // whatever pool is registered at that time.
      TClientPool<SiDBService.Client> pool = this.getClientPool();
      SiDBService.Client cli = pool.borrowClient();
      // No client ends the call at once with -1001; running out of clients is not retried.
      if (cli == null) {
        return -1001;
      }
      try {
        // The op handle from the business config is the first argument of every data call.
        cli.ow_put(bCfg.getOpHandle(), key, tvalue, pp);
        pool.returnClient(cli);
        return 0;
      } catch (TTransportException ex) {
        // This branch does not return, so after invalidating the client and logging, the loop
        // moves on to the next attempt.
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
      } catch (TException ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        // A Thrift failure that is not a transport one ends the call without a retry.
        return -1003;
      } catch (Exception ex) {
        // Catches runtime failures thrown by the call or by returnClient inside the try, so they
        // become -1003 instead of reaching the caller.
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return -1003;
      }
    }
    // Reached only after every attempt ended in a TTransportException, or when no attempt was
    // allowed.
    return -1002;
  }

  /**
   * Same retry rules as ow_put for removing one key; the server's answer is not read and success
   * is 0.
   */
  public int ow_remove(String key) {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
      TClientPool<SiDBService.Client> pool = this.getClientPool();
      SiDBService.Client cli = pool.borrowClient();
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
      } catch (Exception ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return -1003;
      }
    }
    return -1002;
  }

  /**
   * Sends a load request for one key under the same retry rules, reporting only 0 or a failure
   * code; no data comes back through this method.
   */
  public int ow_load(String key) {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
      TClientPool<SiDBService.Client> pool = this.getClientPool();
      SiDBService.Client cli = pool.borrowClient();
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
      } catch (Exception ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return -1003;
      }
    }
    return -1002;
  }

  /**
   * Forwards both keys and the swapNull flag in one call; like every ow_ method here, it can only
   * return 0, -1001, -1002 or -1003.
   */
  public int ow_swapKey(String key1, String key2, boolean swapNull) {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
      TClientPool<SiDBService.Client> pool = this.getClientPool();
      SiDBService.Client cli = pool.borrowClient();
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
      } catch (Exception ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return -1003;
      }
    }
    return -1002;
  }

  /**
   * Forwards source and target keys with the put policy and remIfNull flag as given; a retry after
   * a transport failure sends the same arguments again.
   */
  public int ow_copyKey(String key1, String key2, PutPolicy policy, boolean remIfNull) {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
      TClientPool<SiDBService.Client> pool = this.getClientPool();
      SiDBService.Client cli = pool.borrowClient();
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
      } catch (Exception ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return -1003;
      }
    }
    return -1002;
  }

  /**
   * Writes a list of TData, splitting it when it is longer than getMaxWrAtime(). With a limit of
   * 100, a list of 100 goes in one ow_multiPut call, while 101 items go through ZUtil.splitList
   * and one call per chunk.
   */
  public int ow_mmultiPut(List<TData> listData, PutPolicy pp) {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    // At or under the limit the single call's code is returned directly, so the chunk rules below
    // do not apply.
    if (listData.size() <= bCfg.getMaxWrAtime()) {
      return this.ow_multiPut(listData, pp);
    }

    // Stays 0 unless a chunk fails; a later failing chunk overwrites an earlier one and a
    // succeeding chunk never resets it.
    int lastError = 0;
    List<List<TData>> listListData = ZUtil.<TData>splitList(listData, bCfg.getMaxWrAtime());
    for (List<TData> subListData : listListData) {
      int error = this.ow_multiPut(subListData, pp);
      // A custom error stops the loop, so later chunks are not sent while chunks already sent are
      // not undone.
      if (ZErrorHelper.isCustomError(error)) {
        return error;
      }
      // Other failures are recorded and the remaining chunks are still sent; if the second of
      // three chunks fails this way and the third succeeds, the second chunk's code is returned.
      if (ZErrorHelper.isFail(error)) {
        lastError = error;
      }
    }
    return lastError;
  }

  /**
   * One-call write of the whole list under the retry rules of ow_put; the list is sent as is, with
   * no check against the write limit.
   */
  public int ow_multiPut(List<TData> listData, PutPolicy pp) {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
      TClientPool<SiDBService.Client> pool = this.getClientPool();
      SiDBService.Client cli = pool.borrowClient();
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
      } catch (Exception ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return -1003;
      }
    }
    return -1002;
  }

  /**
   * Chunked removal by key sized by the write limit; codes combine as in ow_mmultiPut.
   */
  public int ow_mmultiRemove(List<String> listKey) {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    if (listKey.size() <= bCfg.getMaxWrAtime()) {
      return this.ow_multiRemove(listKey);
    }

    int lastError = 0;
    List<List<String>> listListKeys = ZUtil.<String>splitList(listKey, bCfg.getMaxWrAtime());
    for (List<String> subListKeys : listListKeys) {
      int error = this.ow_multiRemove(subListKeys);
      if (ZErrorHelper.isCustomError(error)) {
        return error;
      }
      if (ZErrorHelper.isFail(error)) {
        lastError = error;
      }
    }
    return lastError;
  }

  /**
   * Sends all keys in one call; on a transport retry the same full list is sent again.
   */
  public int ow_multiRemove(List<String> listKey) {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
      TClientPool<SiDBService.Client> pool = this.getClientPool();
      SiDBService.Client cli = pool.borrowClient();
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
      } catch (Exception ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return -1003;
      }
    }
    return -1002;
  }

  /**
   * Chunked load that uses getMaxRdAtime() rather than the write limit, while its codes combine
   * exactly as in the write-side mmulti methods.
   */
  public int ow_mmultiLoad(List<String> listKey) {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    if (listKey.size() <= bCfg.getMaxRdAtime()) {
      return this.ow_multiLoad(listKey);
    }

    int lastError = 0;
    List<List<String>> listListKeys = ZUtil.<String>splitList(listKey, bCfg.getMaxRdAtime());
    for (List<String> subListKeys : listListKeys) {
      int error = this.ow_multiLoad(subListKeys);
      if (ZErrorHelper.isCustomError(error)) {
        return error;
      }
      if (ZErrorHelper.isFail(error)) {
        lastError = error;
      }
    }
    return lastError;
  }

  /**
   * Single load request for all keys; only 0 or a failure code comes back, never loaded data.
   */
  public int ow_multiLoad(List<String> listKey) {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
      TClientPool<SiDBService.Client> pool = this.getClientPool();
      SiDBService.Client cli = pool.borrowClient();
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
      } catch (Exception ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return -1003;
      }
    }
    return -1002;
  }

  /**
   * Chunks the pair list by the write limit; the same swapNull flag goes with every chunk.
   */
  public int ow_mmultiSwapKey(List<TPairKey> listPairKey, boolean swapNull) {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    if (listPairKey.size() <= bCfg.getMaxWrAtime()) {
      return this.ow_multiSwapKey(listPairKey, swapNull);
    }

    int lastError = 0;
    List<List<TPairKey>> listListPairKey = ZUtil.<TPairKey>splitList(listPairKey, bCfg.getMaxWrAtime());
    for (List<TPairKey> subListPairKey : listListPairKey) {
      int error = this.ow_multiSwapKey(subListPairKey, swapNull);
      if (ZErrorHelper.isCustomError(error)) {
        return error;
      }
      if (ZErrorHelper.isFail(error)) {
        lastError = error;
      }
    }
    return lastError;
  }

  /**
   * Chunks the pair list by the write limit and passes one policy and one remIfNull flag to all
   * chunks; a custom error halts the remaining pairs.
   */
  public int ow_mmultiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull) {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    if (listPairKey.size() <= bCfg.getMaxWrAtime()) {
      return this.ow_multiCopyKey(listPairKey, policy, remIfNull);
    }

    int lastError = 0;
    List<List<TPairKey>> listListPairKey = ZUtil.<TPairKey>splitList(listPairKey, bCfg.getMaxWrAtime());
    for (List<TPairKey> subListPairKey : listListPairKey) {
      int error = this.ow_multiCopyKey(subListPairKey, policy, remIfNull);
      if (ZErrorHelper.isCustomError(error)) {
        return error;
      }
      if (ZErrorHelper.isFail(error)) {
        lastError = error;
      }
    }
    return lastError;
  }

  /**
   * Sends every pair in one call under the shared retry loop; a pair list longer than the write
   * limit is not split here.
   */
  public int ow_multiSwapKey(List<TPairKey> listPairKey, boolean swapNull) {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
      TClientPool<SiDBService.Client> pool = this.getClientPool();
      SiDBService.Client cli = pool.borrowClient();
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
      } catch (Exception ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return -1003;
      }
    }
    return -1002;
  }

  /**
   * Sends every pair with the given policy in one call; -1003 means the call threw something other
   * than a transport error and was not retried.
   */
  public int ow_multiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull) {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
      TClientPool<SiDBService.Client> pool = this.getClientPool();
      SiDBService.Client cli = pool.borrowClient();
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
      } catch (Exception ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return -1003;
      }
    }
    return -1002;
  }

  /**
   * Single-key cache removal with the ow_ return codes, following the same path as ow_remove with
   * a different remote call.
   */
  public int ow_removeCache(String key) {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
      TClientPool<SiDBService.Client> pool = this.getClientPool();
      SiDBService.Client cli = pool.borrowClient();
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
      } catch (Exception ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return -1003;
      }
    }
    return -1002;
  }

  /**
   * Chunked cache removal sized by the write limit, with the early stop on custom errors.
   */
  public int ow_mmultiRemoveCache(List<String> listKey) {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    if (listKey.size() <= bCfg.getMaxWrAtime()) {
      return this.ow_multiRemoveCache(listKey);
    }

    int lastError = 0;
    List<List<String>> listListKeys = ZUtil.<String>splitList(listKey, bCfg.getMaxWrAtime());
    for (List<String> subListKeys : listListKeys) {
      int error = this.ow_multiRemoveCache(subListKeys);
      if (ZErrorHelper.isCustomError(error)) {
        return error;
      }
      if (ZErrorHelper.isFail(error)) {
        lastError = error;
      }
    }
    return lastError;
  }

  /**
   * One cache-removal call for all keys; a transport failure resends the whole key list.
   */
  public int ow_multiRemoveCache(List<String> listKey) {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
      TClientPool<SiDBService.Client> pool = this.getClientPool();
      SiDBService.Client cli = pool.borrowClient();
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
      } catch (Exception ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return -1003;
      }
    }
    return -1002;
  }

  /**
   * Forwards a key and a TValue to set fields; the same TValue object is passed on every attempt.
   */
  public int ow_setFields(String key, TValue tvalue) {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
      TClientPool<SiDBService.Client> pool = this.getClientPool();
      SiDBService.Client cli = pool.borrowClient();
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
      } catch (Exception ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return -1003;
      }
    }
    return -1002;
  }

  /**
   * Chunked field setting over TData items, sized by the write limit, keeping the last non-custom
   * failure code.
   */
  public int ow_mmultiSetFields(List<TData> listData) {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    if (listData.size() <= bCfg.getMaxWrAtime()) {
      return this.ow_multiSetFields(listData);
    }

    int lastError = 0;
    List<List<TData>> listListData = ZUtil.<TData>splitList(listData, bCfg.getMaxWrAtime());
    for (List<TData> subListData : listListData) {
      int error = this.ow_multiSetFields(subListData);
      if (ZErrorHelper.isCustomError(error)) {
        return error;
      }
      if (ZErrorHelper.isFail(error)) {
        lastError = error;
      }
    }
    return lastError;
  }

  /**
   * Sends every TData in one set-fields call and reports only 0 or a failure code.
   */
  public int ow_multiSetFields(List<TData> listData) {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
      TClientPool<SiDBService.Client> pool = this.getClientPool();
      SiDBService.Client cli = pool.borrowClient();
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
      } catch (Exception ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return -1003;
      }
    }
    return -1002;
  }

  /**
   * Applies one TValue to many keys, chunking the key list by the write limit; every chunk
   * receives the same TValue instance.
   */
  public int ow_mmultiSetSameFields(List<String> listKey, TValue tvalue) {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    if (listKey.size() <= bCfg.getMaxWrAtime()) {
      return this.ow_multiSetSameFields(listKey, tvalue);
    }

    int lastError = 0;
    List<List<String>> listListKeys = ZUtil.<String>splitList(listKey, bCfg.getMaxWrAtime());
    for (List<String> subListKeys : listListKeys) {
      int error = this.ow_multiSetSameFields(subListKeys, tvalue);
      if (ZErrorHelper.isCustomError(error)) {
        return error;
      }
      if (ZErrorHelper.isFail(error)) {
        lastError = error;
      }
    }
    return lastError;
  }

  /**
   * One call setting the same TValue on all given keys, under the shared retry loop.
   */
  public int ow_multiSetSameFields(List<String> listKey, TValue tvalue) {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
      TClientPool<SiDBService.Client> pool = this.getClientPool();
      SiDBService.Client cli = pool.borrowClient();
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
      } catch (Exception ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return -1003;
      }
    }
    return -1002;
  }

  /**
   * Long-returning put: on success the server's long result is passed back untouched, so unlike
   * ow_put a caller sees the server's own status. Failures come back as the long codes -1001L,
   * -1002L and -1003L.
   */
  public long put(String key, TValue tvalue, PutPolicy pp) {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
      TClientPool<SiDBService.Client> pool = this.getClientPool();
      SiDBService.Client cli = pool.borrowClient();
      if (cli == null) {
        return -1001L;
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
        return -1003L;
      } catch (Exception ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return -1003L;
      }
    }
    return -1002L;
  }

  /**
   * Removes one key and returns the server's long result; retry and failure codes follow put.
   */
  public long remove(String key) {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
      TClientPool<SiDBService.Client> pool = this.getClientPool();
      SiDBService.Client cli = pool.borrowClient();
      if (cli == null) {
        return -1001L;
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
        return -1003L;
      } catch (Exception ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return -1003L;
      }
    }
    return -1002L;
  }

  /**
   * Sends a load request for one key and returns the server's long result, with put's retry rules.
   */
  public long load(String key) {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
      TClientPool<SiDBService.Client> pool = this.getClientPool();
      SiDBService.Client cli = pool.borrowClient();
      if (cli == null) {
        return -1001L;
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
        return -1003L;
      } catch (Exception ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return -1003L;
      }
    }
    return -1002L;
  }

  /**
   * Swaps two keys with the swapNull flag and returns the server's long result.
   */
  public long swapKey(String key1, String key2, boolean swapNull) {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
      TClientPool<SiDBService.Client> pool = this.getClientPool();
      SiDBService.Client cli = pool.borrowClient();
      if (cli == null) {
        return -1001L;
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
        return -1003L;
      } catch (Exception ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return -1003L;
      }
    }
    return -1002L;
  }

  /**
   * Copies one key to another under the given policy and remIfNull flag, returning the server's
   * long result.
   */
  public long copyKey(String key1, String key2, PutPolicy policy, boolean remIfNull) {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
      TClientPool<SiDBService.Client> pool = this.getClientPool();
      SiDBService.Client cli = pool.borrowClient();
      if (cli == null) {
        return -1001L;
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
        return -1003L;
      } catch (Exception ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return -1003L;
      }
    }
    return -1002L;
  }

  /**
   * Chunked form of multiPut working in long codes. A list at or under the write limit returns the
   * single multiPut result as is, but once chunked only failure codes are kept, so full success
   * returns 0L rather than any server value.
   */
  public long mmultiPut(List<TData> listData, PutPolicy pp) {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    if (listData.size() <= bCfg.getMaxWrAtime()) {
      return this.multiPut(listData, pp);
    }

    long lastError = 0L;
    List<List<TData>> listListData = ZUtil.<TData>splitList(listData, bCfg.getMaxWrAtime());
    for (List<TData> subListData : listListData) {
      // Each chunk's long result is judged by ZErrorHelper; a chunk result that counts as neither
      // custom error nor failure is dropped.
      long error = this.multiPut(subListData, pp);
      if (ZErrorHelper.isCustomError(error)) {
        return error;
      }
      if (ZErrorHelper.isFail(error)) {
        lastError = error;
      }
    }
    return lastError;
  }

  /**
   * One multiPut call for the whole list, returning the server's long result or a long failure
   * code.
   */
  public long multiPut(List<TData> listData, PutPolicy pp) {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
      TClientPool<SiDBService.Client> pool = this.getClientPool();
      SiDBService.Client cli = pool.borrowClient();
      if (cli == null) {
        return -1001L;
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
        return -1003L;
      } catch (Exception ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return -1003L;
      }
    }
    return -1002L;
  }

  /**
   * Chunked multiRemove by the write limit; a custom error returns that chunk's long code at once.
   */
  public long mmultiRemove(List<String> listKey) {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    if (listKey.size() <= bCfg.getMaxWrAtime()) {
      return this.multiRemove(listKey);
    }

    long lastError = 0L;
    List<List<String>> listListKeys = ZUtil.<String>splitList(listKey, bCfg.getMaxWrAtime());
    for (List<String> subListKeys : listListKeys) {
      long error = this.multiRemove(subListKeys);
      if (ZErrorHelper.isCustomError(error)) {
        return error;
      }
      if (ZErrorHelper.isFail(error)) {
        lastError = error;
      }
    }
    return lastError;
  }

  /**
   * Removes all keys in one call and returns the server's long result.
   */
  public long multiRemove(List<String> listKey) {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
      TClientPool<SiDBService.Client> pool = this.getClientPool();
      SiDBService.Client cli = pool.borrowClient();
      if (cli == null) {
        return -1001L;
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
        return -1003L;
      } catch (Exception ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return -1003L;
      }
    }
    return -1002L;
  }

  /**
   * Chunked multiLoad sized by getMaxRdAtime(), with the same long-code combining as mmultiPut.
   */
  public long mmultiLoad(List<String> listKey) {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    if (listKey.size() <= bCfg.getMaxRdAtime()) {
      return this.multiLoad(listKey);
    }

    long lastError = 0L;
    List<List<String>> listListKeys = ZUtil.<String>splitList(listKey, bCfg.getMaxRdAtime());
    for (List<String> subListKeys : listListKeys) {
      long error = this.multiLoad(subListKeys);
      if (ZErrorHelper.isCustomError(error)) {
        return error;
      }
      if (ZErrorHelper.isFail(error)) {
        lastError = error;
      }
    }
    return lastError;
  }

  /**
   * One load call for all keys, returning the server's long result under the shared retry loop.
   */
  public long multiLoad(List<String> listKey) {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
      TClientPool<SiDBService.Client> pool = this.getClientPool();
      SiDBService.Client cli = pool.borrowClient();
      if (cli == null) {
        return -1001L;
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
        return -1003L;
      } catch (Exception ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return -1003L;
      }
    }
    return -1002L;
  }

  /**
   * Chunks pairs by the write limit for multiSwapKey, passing swapNull to each chunk.
   */
  public long mmultiSwapKey(List<TPairKey> listPairKey, boolean swapNull) {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    if (listPairKey.size() <= bCfg.getMaxWrAtime()) {
      return this.multiSwapKey(listPairKey, swapNull);
    }

    long lastError = 0L;
    List<List<TPairKey>> listListPairKey = ZUtil.<TPairKey>splitList(listPairKey, bCfg.getMaxWrAtime());
    for (List<TPairKey> subListPairKey : listListPairKey) {
      long error = this.multiSwapKey(subListPairKey, swapNull);
      if (ZErrorHelper.isCustomError(error)) {
        return error;
      }
      if (ZErrorHelper.isFail(error)) {
        lastError = error;
      }
    }
    return lastError;
  }

  /**
   * Chunks pairs by the write limit for multiCopyKey with one policy and remIfNull flag for all
   * chunks.
   */
  public long mmultiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull) {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    if (listPairKey.size() <= bCfg.getMaxWrAtime()) {
      return this.multiCopyKey(listPairKey, policy, remIfNull);
    }

    long lastError = 0L;
    List<List<TPairKey>> listListPairKey = ZUtil.<TPairKey>splitList(listPairKey, bCfg.getMaxWrAtime());
    for (List<TPairKey> subListPairKey : listListPairKey) {
      long error = this.multiCopyKey(subListPairKey, policy, remIfNull);
      if (ZErrorHelper.isCustomError(error)) {
        return error;
      }
      if (ZErrorHelper.isFail(error)) {
        lastError = error;
      }
    }
    return lastError;
  }

  /**
   * Swaps all pairs in one call and returns the server's long result.
   */
  public long multiSwapKey(List<TPairKey> listPairKey, boolean swapNull) {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
      TClientPool<SiDBService.Client> pool = this.getClientPool();
      SiDBService.Client cli = pool.borrowClient();
      if (cli == null) {
        return -1001L;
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
        return -1003L;
      } catch (Exception ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return -1003L;
      }
    }
    return -1002L;
  }

  /**
   * Copies all pairs in one call and returns the server's long result or a long failure code.
   */
  public long multiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull) {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
      TClientPool<SiDBService.Client> pool = this.getClientPool();
      SiDBService.Client cli = pool.borrowClient();
      if (cli == null) {
        return -1001L;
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
        return -1003L;
      } catch (Exception ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return -1003L;
      }
    }
    return -1002L;
  }

  /**
   * Removes one key from the cache and returns the server's long result, retrying only on
   * transport failures.
   */
  public long removeCache(String key) {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
      TClientPool<SiDBService.Client> pool = this.getClientPool();
      SiDBService.Client cli = pool.borrowClient();
      if (cli == null) {
        return -1001L;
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
        return -1003L;
      } catch (Exception ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return -1003L;
      }
    }
    return -1002L;
  }

  /**
   * Chunked multiRemoveCache sized by the write limit; a clean run returns 0L.
   */
  public long mmultiRemoveCache(List<String> listKey) {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    if (listKey.size() <= bCfg.getMaxWrAtime()) {
      return this.multiRemoveCache(listKey);
    }

    long lastError = 0L;
    List<List<String>> listListKeys = ZUtil.<String>splitList(listKey, bCfg.getMaxWrAtime());
    for (List<String> subListKeys : listListKeys) {
      long error = this.multiRemoveCache(subListKeys);
      if (ZErrorHelper.isCustomError(error)) {
        return error;
      }
      if (ZErrorHelper.isFail(error)) {
        lastError = error;
      }
    }
    return lastError;
  }

  /**
   * One cache-removal call for all keys, returning the server's long result.
   */
  public long multiRemoveCache(List<String> listKey) {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
      TClientPool<SiDBService.Client> pool = this.getClientPool();
      SiDBService.Client cli = pool.borrowClient();
      if (cli == null) {
        return -1001L;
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
        return -1003L;
      } catch (Exception ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return -1003L;
      }
    }
    return -1002L;
  }

  /**
   * Sets fields of one key from a TValue and returns the server's long result.
   */
  public long setFields(String key, TValue tvalue) {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
      TClientPool<SiDBService.Client> pool = this.getClientPool();
      SiDBService.Client cli = pool.borrowClient();
      if (cli == null) {
        return -1001L;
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
        return -1003L;
      } catch (Exception ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return -1003L;
      }
    }
    return -1002L;
  }

  /**
   * Chunked multiSetFields by the write limit, keeping the last failing long code.
   */
  public long mmultiSetFields(List<TData> listData) {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    if (listData.size() <= bCfg.getMaxWrAtime()) {
      return this.multiSetFields(listData);
    }

    long lastError = 0L;
    List<List<TData>> listListData = ZUtil.<TData>splitList(listData, bCfg.getMaxWrAtime());
    for (List<TData> subListData : listListData) {
      long error = this.multiSetFields(subListData);
      if (ZErrorHelper.isCustomError(error)) {
        return error;
      }
      if (ZErrorHelper.isFail(error)) {
        lastError = error;
      }
    }
    return lastError;
  }

  /**
   * Sends all TData items in one set-fields call and returns the server's long result.
   */
  public long multiSetFields(List<TData> listData) {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
      TClientPool<SiDBService.Client> pool = this.getClientPool();
      SiDBService.Client cli = pool.borrowClient();
      if (cli == null) {
        return -1001L;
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
        return -1003L;
      } catch (Exception ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return -1003L;
      }
    }
    return -1002L;
  }

  /**
   * Chunks keys by the write limit and sets the same TValue on each chunk through
   * multiSetSameFields.
   */
  public long mmultiSetSameFields(List<String> listKey, TValue tvalue) {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    if (listKey.size() <= bCfg.getMaxWrAtime()) {
      return this.multiSetSameFields(listKey, tvalue);
    }

    long lastError = 0L;
    List<List<String>> listListKeys = ZUtil.<String>splitList(listKey, bCfg.getMaxWrAtime());
    for (List<String> subListKeys : listListKeys) {
      long error = this.multiSetSameFields(subListKeys, tvalue);
      if (ZErrorHelper.isCustomError(error)) {
        return error;
      }
      if (ZErrorHelper.isFail(error)) {
        lastError = error;
      }
    }
    return lastError;
  }

  /**
   * Sets one TValue on every given key in a single call, returning the server's long result.
   */
  public long multiSetSameFields(List<String> listKey, TValue tvalue) {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
      TClientPool<SiDBService.Client> pool = this.getClientPool();
      SiDBService.Client cli = pool.borrowClient();
      if (cli == null) {
        return -1001L;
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
        return -1003L;
      } catch (Exception ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return -1003L;
      }
    }
    return -1002L;
  }

  /**
   * Int-returning put that hands back the server's int result on success; -1001, -1002 and -1003
   * report failures as in the ow_ methods.
   */
  public int syn_put(String key, TValue tvalue, PutPolicy pp) {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
      TClientPool<SiDBService.Client> pool = this.getClientPool();
      SiDBService.Client cli = pool.borrowClient();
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
      } catch (Exception ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return -1003;
      }
    }
    return -1002;
  }

  /**
   * Removes one key and returns the server's int result, with syn_put's failure codes.
   */
  public int syn_remove(String key) {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
      TClientPool<SiDBService.Client> pool = this.getClientPool();
      SiDBService.Client cli = pool.borrowClient();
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
      } catch (Exception ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return -1003;
      }
    }
    return -1002;
  }

  /**
   * Sends a pop request for one key and returns the server's TValueResult; failures return the
   * shared TValueResult constants, so a caller reads the outcome from the result's error code.
   */
  public TValueResult syn_pop(String key) {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
      TClientPool<SiDBService.Client> pool = this.getClientPool();
      SiDBService.Client cli = pool.borrowClient();
      if (cli == null) {
        return TValueResult_NO_CONNECTION;
      }
      try {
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
      } catch (Exception ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return TValueResult_BAD_REQUEST;
      }
    }
    return TValueResult_BAD_CONNECTION;
  }

  /**
   * Sends a load request for one key and returns the server's int result.
   */
  public int syn_load(String key) {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
      TClientPool<SiDBService.Client> pool = this.getClientPool();
      SiDBService.Client cli = pool.borrowClient();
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
      } catch (Exception ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return -1003;
      }
    }
    return -1002;
  }

  /**
   * Swaps two keys with the swapNull flag and returns the server's int result.
   */
  public int syn_swapKey(String key1, String key2, boolean swapNull) {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
      TClientPool<SiDBService.Client> pool = this.getClientPool();
      SiDBService.Client cli = pool.borrowClient();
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
      } catch (Exception ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return -1003;
      }
    }
    return -1002;
  }

  /**
   * Copies one key to another under the given policy and remIfNull flag, returning the server's
   * int result.
   */
  public int syn_copyKey(String key1, String key2, PutPolicy policy, boolean remIfNull) {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
      TClientPool<SiDBService.Client> pool = this.getClientPool();
      SiDBService.Client cli = pool.borrowClient();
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
      } catch (Exception ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return -1003;
      }
    }
    return -1002;
  }

  /**
   * Chunks by the write limit and merges each chunk's TMapErrorResult with MergeMapErrorResult. A
   * chunk whose error is custom is returned alone, so with chunks A, B and C where B has a custom
   * error, the caller gets only B's result and C is never sent.
   */
  public TMapErrorResult syn_mmultiPut(List<TData> listData, PutPolicy pp) {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    if (listData.size() <= bCfg.getMaxWrAtime()) {
      return this.syn_multiPut(listData, pp);
    }

    // Collects chunk results in sending order for the merge.
    List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
    List<List<TData>> listListData = ZUtil.<TData>splitList(listData, bCfg.getMaxWrAtime());
    for (List<TData> subListData : listListData) {
      TMapErrorResult aresult = this.syn_multiPut(subListData, pp);
      if (ZErrorHelper.isCustomError(aresult.error)) {
        return aresult;
      }
      listResults.add(aresult);
    }

    // Reached when no chunk had a custom error; failing chunks that are not custom still go into
    // the merge.
    return SiDBClient.MergeMapErrorResult(listResults);
  }

  /**
   * One call for the whole list, returning the server's TMapErrorResult or one of the
   * TMapErrorResult constants.
   */
  public TMapErrorResult syn_multiPut(List<TData> listData, PutPolicy pp) {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
      TClientPool<SiDBService.Client> pool = this.getClientPool();
      SiDBService.Client cli = pool.borrowClient();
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
      } catch (Exception ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return TMapErrorResult_BAD_REQUEST;
      }
    }
    return TMapErrorResult_BAD_CONNECTION;
  }

  /**
   * Chunked syn_multiRemove sized by the write limit, merging error maps unless a chunk reports a
   * custom error.
   */
  public TMapErrorResult syn_mmultiRemove(List<String> listKey) {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    if (listKey.size() <= bCfg.getMaxWrAtime()) {
      return this.syn_multiRemove(listKey);
    }

    List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
    List<List<String>> listListKeys = ZUtil.<String>splitList(listKey, bCfg.getMaxWrAtime());
    for (List<String> subListKeys : listListKeys) {
      TMapErrorResult aresult = this.syn_multiRemove(subListKeys);
      if (ZErrorHelper.isCustomError(aresult.error)) {
        return aresult;
      }
      listResults.add(aresult);
    }

    return SiDBClient.MergeMapErrorResult(listResults);
  }

  /**
   * Removes all keys in one call; failures map to the TMapErrorResult constants.
   */
  public TMapErrorResult syn_multiRemove(List<String> listKey) {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
      TClientPool<SiDBService.Client> pool = this.getClientPool();
      SiDBService.Client cli = pool.borrowClient();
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
      } catch (Exception ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return TMapErrorResult_BAD_REQUEST;
      }
    }
    return TMapErrorResult_BAD_CONNECTION;
  }

  /**
   * Pop is chunked by the write limit, not the read limit, and its TMapDataResult chunks are
   * merged with MergeMapDataResult.
   */
  public TMapDataResult syn_mmultiPop(List<String> listKey) {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    if (listKey.size() <= bCfg.getMaxWrAtime()) {
      return this.syn_multiPop(listKey);
    }

    List<TMapDataResult> listResults = new LinkedList<TMapDataResult>();
    List<List<String>> listListKeys = ZUtil.<String>splitList(listKey, bCfg.getMaxWrAtime());
    for (List<String> subListKeys : listListKeys) {
      TMapDataResult aresult = this.syn_multiPop(subListKeys);
      if (ZErrorHelper.isCustomError(aresult.error)) {
        return aresult;
      }
      listResults.add(aresult);
    }

    return SiDBClient.MergeMapDataResult(listResults);
  }

  /**
   * Pops all keys in one call, returning the server's TMapDataResult or a TMapDataResult constant.
   */
  public TMapDataResult syn_multiPop(List<String> listKey) {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
      TClientPool<SiDBService.Client> pool = this.getClientPool();
      SiDBService.Client cli = pool.borrowClient();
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
      } catch (Exception ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return TMapDataResult_BAD_REQUEST;
      }
    }
    return TMapDataResult_BAD_CONNECTION;
  }

  /**
   * Chunked syn_multiLoad sized by getMaxRdAtime(), merging the error results of all chunks.
   */
  public TMapErrorResult syn_mmultiLoad(List<String> listKey) {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    if (listKey.size() <= bCfg.getMaxRdAtime()) {
      return this.syn_multiLoad(listKey);
    }

    List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
    List<List<String>> listListKeys = ZUtil.<String>splitList(listKey, bCfg.getMaxRdAtime());
    for (List<String> subListKeys : listListKeys) {
      TMapErrorResult aresult = this.syn_multiLoad(subListKeys);
      if (ZErrorHelper.isCustomError(aresult.error)) {
        return aresult;
      }
      listResults.add(aresult);
    }

    return SiDBClient.MergeMapErrorResult(listResults);
  }

  /**
   * Sends one load request for all keys and returns the server's TMapErrorResult.
   */
  public TMapErrorResult syn_multiLoad(List<String> listKey) {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
      TClientPool<SiDBService.Client> pool = this.getClientPool();
      SiDBService.Client cli = pool.borrowClient();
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
      } catch (Exception ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return TMapErrorResult_BAD_REQUEST;
      }
    }
    return TMapErrorResult_BAD_CONNECTION;
  }

  /**
   * Chunks pairs by the write limit for syn_multiSwapKey and merges their error maps.
   */
  public TMapErrorResult syn_mmultiSwapKey(List<TPairKey> listPairKey, boolean swapNull) {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    if (listPairKey.size() <= bCfg.getMaxWrAtime()) {
      return this.syn_multiSwapKey(listPairKey, swapNull);
    }

    List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
    List<List<TPairKey>> listListPairKey = ZUtil.<TPairKey>splitList(listPairKey, bCfg.getMaxWrAtime());
    for (List<TPairKey> subListPairKey : listListPairKey) {
      TMapErrorResult aresult = this.syn_multiSwapKey(subListPairKey, swapNull);
      if (ZErrorHelper.isCustomError(aresult.error)) {
        return aresult;
      }
      listResults.add(aresult);
    }

    return SiDBClient.MergeMapErrorResult(listResults);
  }

  /**
   * Chunks pairs by the write limit for syn_multiCopyKey, passing one policy and remIfNull flag to
   * each chunk before merging.
   */
  public TMapErrorResult syn_mmultiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull) {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    if (listPairKey.size() <= bCfg.getMaxWrAtime()) {
      return this.syn_multiCopyKey(listPairKey, policy, remIfNull);
    }

    List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
    List<List<TPairKey>> listListPairKey = ZUtil.<TPairKey>splitList(listPairKey, bCfg.getMaxWrAtime());
    for (List<TPairKey> subListPairKey : listListPairKey) {
      TMapErrorResult aresult = this.syn_multiCopyKey(subListPairKey, policy, remIfNull);
      if (ZErrorHelper.isCustomError(aresult.error)) {
        return aresult;
      }
      listResults.add(aresult);
    }

    return SiDBClient.MergeMapErrorResult(listResults);
  }

  /**
   * Swaps all pairs in one call and returns the server's TMapErrorResult.
   */
  public TMapErrorResult syn_multiSwapKey(List<TPairKey> listPairKey, boolean swapNull) {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
      TClientPool<SiDBService.Client> pool = this.getClientPool();
      SiDBService.Client cli = pool.borrowClient();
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
      } catch (Exception ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return TMapErrorResult_BAD_REQUEST;
      }
    }
    return TMapErrorResult_BAD_CONNECTION;
  }

  /**
   * Copies all pairs in one call; a non-transport failure returns TMapErrorResult_BAD_REQUEST at
   * once.
   */
  public TMapErrorResult syn_multiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull) {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
      TClientPool<SiDBService.Client> pool = this.getClientPool();
      SiDBService.Client cli = pool.borrowClient();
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
      } catch (Exception ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return TMapErrorResult_BAD_REQUEST;
      }
    }
    return TMapErrorResult_BAD_CONNECTION;
  }

  /**
   * Removes one key from the cache, returning the server's int result or an int failure code.
   */
  public int syn_removeCache(String key) {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
      TClientPool<SiDBService.Client> pool = this.getClientPool();
      SiDBService.Client cli = pool.borrowClient();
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
      } catch (Exception ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return -1003;
      }
    }
    return -1002;
  }

  /**
   * Chunked cache removal by the write limit with merged error maps.
   */
  public TMapErrorResult syn_mmultiRemoveCache(List<String> listKey) {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    if (listKey.size() <= bCfg.getMaxWrAtime()) {
      return this.syn_multiRemoveCache(listKey);
    }

    List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
    List<List<String>> listListKeys = ZUtil.<String>splitList(listKey, bCfg.getMaxWrAtime());
    for (List<String> subListKeys : listListKeys) {
      TMapErrorResult aresult = this.syn_multiRemoveCache(subListKeys);
      if (ZErrorHelper.isCustomError(aresult.error)) {
        return aresult;
      }
      listResults.add(aresult);
    }

    return SiDBClient.MergeMapErrorResult(listResults);
  }

  /**
   * Removes all keys from the cache in one call and returns the server's TMapErrorResult.
   */
  public TMapErrorResult syn_multiRemoveCache(List<String> listKey) {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
      TClientPool<SiDBService.Client> pool = this.getClientPool();
      SiDBService.Client cli = pool.borrowClient();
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
      } catch (Exception ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return TMapErrorResult_BAD_REQUEST;
      }
    }
    return TMapErrorResult_BAD_CONNECTION;
  }

  /**
   * Sets fields of one key from a TValue and returns the server's int result.
   */
  public int syn_setFields(String key, TValue tvalue) {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
      TClientPool<SiDBService.Client> pool = this.getClientPool();
      SiDBService.Client cli = pool.borrowClient();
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
      } catch (Exception ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return -1003;
      }
    }
    return -1002;
  }

  /**
   * Chunks TData items by the write limit for syn_multiSetFields and merges their error results.
   */
  public TMapErrorResult syn_mmultiSetFields(List<TData> listData) {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    if (listData.size() <= bCfg.getMaxWrAtime()) {
      return this.syn_multiSetFields(listData);
    }

    List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
    List<List<TData>> listListData = ZUtil.<TData>splitList(listData, bCfg.getMaxWrAtime());
    for (List<TData> subListData : listListData) {
      TMapErrorResult aresult = this.syn_multiSetFields(subListData);
      if (ZErrorHelper.isCustomError(aresult.error)) {
        return aresult;
      }
      listResults.add(aresult);
    }

    return SiDBClient.MergeMapErrorResult(listResults);
  }

  /**
   * Sets fields for all TData items in one call, returning the server's TMapErrorResult.
   */
  public TMapErrorResult syn_multiSetFields(List<TData> listData) {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
      TClientPool<SiDBService.Client> pool = this.getClientPool();
      SiDBService.Client cli = pool.borrowClient();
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
      } catch (Exception ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return TMapErrorResult_BAD_REQUEST;
      }
    }
    return TMapErrorResult_BAD_CONNECTION;
  }

  /**
   * Chunks keys by the write limit and sets the same TValue through syn_multiSetSameFields,
   * merging error results.
   */
  public TMapErrorResult syn_mmultiSetSameFields(List<String> listKey, TValue tvalue) {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    if (listKey.size() <= bCfg.getMaxWrAtime()) {
      return this.syn_multiSetSameFields(listKey, tvalue);
    }

    List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
    List<List<String>> listListKeys = ZUtil.<String>splitList(listKey, bCfg.getMaxWrAtime());
    for (List<String> subListKeys : listListKeys) {
      TMapErrorResult aresult = this.syn_multiSetSameFields(subListKeys, tvalue);
      if (ZErrorHelper.isCustomError(aresult.error)) {
        return aresult;
      }
      listResults.add(aresult);
    }

    return SiDBClient.MergeMapErrorResult(listResults);
  }

  /**
   * Sets one TValue on every given key in a single call and returns the server's TMapErrorResult.
   */
  public TMapErrorResult syn_multiSetSameFields(List<String> listKey, TValue tvalue) {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
      TClientPool<SiDBService.Client> pool = this.getClientPool();
      SiDBService.Client cli = pool.borrowClient();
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
      } catch (Exception ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return TMapErrorResult_BAD_REQUEST;
      }
    }
    return TMapErrorResult_BAD_CONNECTION;
  }

  /**
   * Reads one key, retrying on transport failures; success returns the server's TValueResult,
   * failures the shared TValueResult constants.
   */
  public TValueResult get(String key) {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
      TClientPool<SiDBService.Client> pool = this.getClientPool();
      SiDBService.Client cli = pool.borrowClient();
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
      } catch (Exception ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return TValueResult_BAD_REQUEST;
      }
    }
    return TValueResult_BAD_CONNECTION;
  }

  /**
   * Returns the server's int answer for one key; the failure codes -1001, -1002 and -1003 come
   * back in the same int.
   */
  public int exist(String key) {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
      TClientPool<SiDBService.Client> pool = this.getClientPool();
      SiDBService.Client cli = pool.borrowClient();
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
      } catch (Exception ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return -1003;
      }
    }
    return -1002;
  }

  /**
   * Chunked multiGet sized by getMaxRdAtime(); data and error maps from all chunks are merged
   * unless a chunk has a custom error.
   */
  public TMapDataResult mmultiGet(List<String> listKey) {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    if (listKey.size() <= bCfg.getMaxRdAtime()) {
      return this.multiGet(listKey);
    }

    List<TMapDataResult> listResults = new LinkedList<TMapDataResult>();
    List<List<String>> listListKeys = ZUtil.<String>splitList(listKey, bCfg.getMaxRdAtime());
    for (List<String> subListKeys : listListKeys) {
      TMapDataResult aresult = this.multiGet(subListKeys);
      if (ZErrorHelper.isCustomError(aresult.error)) {
        return aresult;
      }
      listResults.add(aresult);
    }

    return SiDBClient.MergeMapDataResult(listResults);
  }

  /**
   * Reads all keys in one call and returns the server's TMapDataResult or a TMapDataResult
   * constant.
   */
  public TMapDataResult multiGet(List<String> listKey) {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
      TClientPool<SiDBService.Client> pool = this.getClientPool();
      SiDBService.Client cli = pool.borrowClient();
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
      } catch (Exception ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return TMapDataResult_BAD_REQUEST;
      }
    }
    return TMapDataResult_BAD_CONNECTION;
  }

  /**
   * Exist checks on many keys are chunked by the read limit and gathered as error maps, not data
   * maps.
   */
  public TMapErrorResult mmultiExist(List<String> listKey) {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    if (listKey.size() <= bCfg.getMaxRdAtime()) {
      return this.multiExist(listKey);
    }

    List<TMapErrorResult> listResults = new LinkedList<TMapErrorResult>();
    List<List<String>> listListKeys = ZUtil.<String>splitList(listKey, bCfg.getMaxRdAtime());
    for (List<String> subListKeys : listListKeys) {
      TMapErrorResult aresult = this.multiExist(subListKeys);
      if (ZErrorHelper.isCustomError(aresult.error)) {
        return aresult;
      }
      listResults.add(aresult);
    }

    return SiDBClient.MergeMapErrorResult(listResults);
  }

  /**
   * Checks all keys in one call and returns the server's TMapErrorResult.
   */
  public TMapErrorResult multiExist(List<String> listKey) {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
      TClientPool<SiDBService.Client> pool = this.getClientPool();
      SiDBService.Client cli = pool.borrowClient();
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
      } catch (Exception ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return TMapErrorResult_BAD_REQUEST;
      }
    }
    return TMapErrorResult_BAD_CONNECTION;
  }

  /**
   * Reads one key from the cache, passing the flag to the server unchanged.
   */
  public TValueResult getCache(String key, boolean flag) {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
      TClientPool<SiDBService.Client> pool = this.getClientPool();
      SiDBService.Client cli = pool.borrowClient();
      if (cli == null) {
        return TValueResult_NO_CONNECTION;
      }
      try {
        TValueResult ret = cli.getCache(bCfg.getOpHandle(), key, flag);
        pool.returnClient(cli);
        return ret;
      } catch (TTransportException ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
      } catch (TException ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return TValueResult_BAD_REQUEST;
      } catch (Exception ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return TValueResult_BAD_REQUEST;
      }
    }
    return TValueResult_BAD_CONNECTION;
  }

  /**
   * Chunks keys by the read limit for multiGetCache, sending the same flag with every chunk.
   */
  public TMapDataResult mmultiGetCache(List<String> listKey, boolean flag) {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    if (listKey.size() <= bCfg.getMaxRdAtime()) {
      return this.multiGetCache(listKey, flag);
    }

    List<TMapDataResult> listResults = new LinkedList<TMapDataResult>();
    List<List<String>> listListKeys = ZUtil.<String>splitList(listKey, bCfg.getMaxRdAtime());
    for (List<String> subListKeys : listListKeys) {
      TMapDataResult aresult = this.multiGetCache(subListKeys, flag);
      if (ZErrorHelper.isCustomError(aresult.error)) {
        return aresult;
      }
      listResults.add(aresult);
    }

    return SiDBClient.MergeMapDataResult(listResults);
  }

  /**
   * Reads all keys from the cache in one call, returning the server's TMapDataResult.
   */
  public TMapDataResult multiGetCache(List<String> listKey, boolean flag) {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
      TClientPool<SiDBService.Client> pool = this.getClientPool();
      SiDBService.Client cli = pool.borrowClient();
      if (cli == null) {
        return TMapDataResult_NO_CONNECTION;
      }
      try {
        TMapDataResult ret = cli.multiGetCache(bCfg.getOpHandle(), listKey, flag);
        pool.returnClient(cli);
        return ret;
      } catch (TTransportException ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
      } catch (TException ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return TMapDataResult_BAD_REQUEST;
      } catch (Exception ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return TMapDataResult_BAD_REQUEST;
      }
    }
    return TMapDataResult_BAD_CONNECTION;
  }

  /**
   * Reads the fields named by tvf for one key and returns the server's TValueResult.
   */
  public TValueResult getFields(String key, TValueFields tvf) {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
      TClientPool<SiDBService.Client> pool = this.getClientPool();
      SiDBService.Client cli = pool.borrowClient();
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
      } catch (Exception ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return TValueResult_BAD_REQUEST;
      }
    }
    return TValueResult_BAD_CONNECTION;
  }

  /**
   * Chunks keys by the read limit for multiGetFields, sending the same tvf with each chunk.
   */
  public TMapDataResult mmultiGetFields(List<String> listKey, TValueFields tvf) {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    if (listKey.size() <= bCfg.getMaxRdAtime()) {
      return this.multiGetFields(listKey, tvf);
    }

    List<TMapDataResult> listResults = new LinkedList<TMapDataResult>();
    List<List<String>> listListKeys = ZUtil.<String>splitList(listKey, bCfg.getMaxRdAtime());
    for (List<String> subListKeys : listListKeys) {
      TMapDataResult aresult = this.multiGetFields(subListKeys, tvf);
      if (ZErrorHelper.isCustomError(aresult.error)) {
        return aresult;
      }
      listResults.add(aresult);
    }

    return SiDBClient.MergeMapDataResult(listResults);
  }

  /**
   * Reads the selected fields for all keys in one call, returning the server's TMapDataResult.
   */
  public TMapDataResult multiGetFields(List<String> listKey, TValueFields tvf) {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
      TClientPool<SiDBService.Client> pool = this.getClientPool();
      SiDBService.Client cli = pool.borrowClient();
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
      } catch (Exception ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return TMapDataResult_BAD_REQUEST;
      }
    }
    return TMapDataResult_BAD_CONNECTION;
  }

  /**
   * Reads selected fields of one key from the cache, forwarding tvf and flag together.
   */
  public TValueResult getCacheFields(String key, TValueFields tvf, boolean flag) {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
      TClientPool<SiDBService.Client> pool = this.getClientPool();
      SiDBService.Client cli = pool.borrowClient();
      if (cli == null) {
        return TValueResult_NO_CONNECTION;
      }
      try {
        TValueResult ret = cli.getCacheFields(bCfg.getOpHandle(), key, tvf, flag);
        pool.returnClient(cli);
        return ret;
      } catch (TTransportException ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
      } catch (TException ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return TValueResult_BAD_REQUEST;
      } catch (Exception ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return TValueResult_BAD_REQUEST;
      }
    }
    return TValueResult_BAD_CONNECTION;
  }

  /**
   * Chunks keys by the read limit for multiGetCacheFields, passing the same tvf and flag to every
   * chunk before merging data results.
   */
  public TMapDataResult mmultiGetCacheFields(List<String> listKey, TValueFields tvf, boolean flag) {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    if (listKey.size() <= bCfg.getMaxRdAtime()) {
      return this.multiGetCacheFields(listKey, tvf, flag);
    }

    List<TMapDataResult> listResults = new LinkedList<TMapDataResult>();
    List<List<String>> listListKeys = ZUtil.<String>splitList(listKey, bCfg.getMaxRdAtime());
    for (List<String> subListKeys : listListKeys) {
      TMapDataResult aresult = this.multiGetCacheFields(subListKeys, tvf, flag);
      if (ZErrorHelper.isCustomError(aresult.error)) {
        return aresult;
      }
      listResults.add(aresult);
    }

    return SiDBClient.MergeMapDataResult(listResults);
  }

  /**
   * Reads selected cached fields for all keys in one call; like every data method here, it retries
   * only after a TTransportException.
   */
  public TMapDataResult multiGetCacheFields(List<String> listKey, TValueFields tvf, boolean flag) {
    TClientPool.BizzConfig bCfg = this.getBizzCfg();
    for (int retry = 0; retry < bCfg.getNRetry(); retry++) {
      TClientPool<SiDBService.Client> pool = this.getClientPool();
      SiDBService.Client cli = pool.borrowClient();
      if (cli == null) {
        return TMapDataResult_NO_CONNECTION;
      }
      try {
        TMapDataResult ret = cli.multiGetCacheFields(bCfg.getOpHandle(), listKey, tvf, flag);
        pool.returnClient(cli);
        return ret;
      } catch (TTransportException ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
      } catch (TException ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return TMapDataResult_BAD_REQUEST;
      } catch (Exception ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return TMapDataResult_BAD_REQUEST;
      }
    }
    return TMapDataResult_BAD_CONNECTION;
  }
}
