/*
 * Wraps a pooled Thrift client of the StrZSessionDB service so that callers get plain codes or
 * result structs instead of exceptions. The methods that call the service borrow a client from the
 * pool kept under this class and the instance name, make one remote call, and then either return
 * the client to the pool on success or invalidate it on an exception. Calls that read the shared
 * BizzConfig pass its op handle as the first argument and retry only after transport errors, up to
 * its retry count. The mmulti and syn_mmulti methods split long lists by the configured read or
 * write limit, then keep either the last failing code or a merged map result. The session methods
 * build a version-2 creating, getting or removing info and pass it to a protected Thrift call.
 */
package com.quadeno.zing.strzsessiondb.thrift.wrapper;

import com.quadeno.zing.common.ZErrorHelper;
import com.quadeno.zing.common.ZUtil;
import com.quadeno.zing.logger.ZLogger;
import com.quadeno.zing.strzsessiondb.thrift.CreateSessionType;
import com.quadeno.zing.strzsessiondb.thrift.GetSessionType;
import com.quadeno.zing.strzsessiondb.thrift.RemoveSessionType;
import com.quadeno.zing.strzsessiondb.thrift.StrZSessionDBService.Client;
import com.quadeno.zing.strzsessiondb.thrift.StrZSessionDBVersion;
import com.quadeno.zing.strzsessiondb.thrift.TData;
import com.quadeno.zing.strzsessiondb.thrift.TMapDataResult;
import com.quadeno.zing.strzsessiondb.thrift.TMapErrorResult;
import com.quadeno.zing.strzsessiondb.thrift.TPairKey;
import com.quadeno.zing.strzsessiondb.thrift.TValue;
import com.quadeno.zing.strzsessiondb.thrift.TValueFields;
import com.quadeno.zing.strzsessiondb.thrift.TValueResult;
import com.quadeno.zing.strzsessiondb.thrift.ZSession;
import com.quadeno.zing.strzsessiondb.thrift.ZSessionCreatingInfo;
import com.quadeno.zing.strzsessiondb.thrift.ZSessionGettingInfo;
import com.quadeno.zing.strzsessiondb.thrift.ZSessionIDResult;
import com.quadeno.zing.strzsessiondb.thrift.ZSessionRemovingInfo;
import com.quadeno.zing.strzsessiondb.thrift.ZSessionResult;
import com.quadeno.zing.thriftpool.TClientPool;
import com.quadeno.zing.thriftpool.TClientPool.BizzConfig;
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

public class StrZSessionDB2Client {

  /**
   * Key used together with _name each time ZClientPoolUtil sets default pool properties, builds
   * the pools, looks up a pool or reads the business config.
   */
  private static final Class _ThisClass = StrZSessionDB2Client.class;
  private static final Logger _Logger = ZLogger.getLogger(_ThisClass);

  /**
   * Set once in the constructor. It is the second half of the pool key, so an instance always
   * addresses the pool registered under this name.
   */
  private final String _name;
  /**
   * Filled once by _initialize. Every data method reads from it the retry count, the op handle
   * sent as the first argument of each call, and the read and write batch limits.
   */
  private BizzConfig _bizzCfg;

  private Client _aclient;

  /**
   * The assert runs only when assertions are enabled. Without them, a null or empty name reaches
   * the pool setup in _initialize unchecked.
   */
  public StrZSessionDB2Client(String name) {
    assert (name != null && !name.isEmpty());

    _name = name;
    // Runs inside the constructor, so the pool and _bizzCfg are in place before any call method
    // can be reached on this instance.
    _initialize();
  }

  public String getName() {
    return _name;
  }

  /**
   * Runs three steps in a fixed order: register default pool properties for this class and name,
   * build the pool list with a factory that creates StrZSessionDBService clients, then read the
   * business config that the same key now resolves to.
   */
  private void _initialize() {
    ZClientPoolUtil.SetDefaultPoolProp(_ThisClass, _name, null, null, 5000, 3, 50, 10);
    ZClientPoolUtil.GetListPools(_ThisClass, _name, new Client.Factory());

    // Read after the pools are built and kept in a field. The retry loops read it through
    // getBizzCfg and never look it up again.
    _bizzCfg = ZClientPoolUtil.GetBizzCfg(_ThisClass, _name);
  }

  /**
   * The pool is looked up again on every call rather than cached, and each retry attempt repeats
   * the lookup. The cast is unchecked and depends on the pool having been built with
   * Client.Factory in _initialize.
   */
  private TClientPool<Client> getClientPool() {
    return (TClientPool<Client>) ZClientPoolUtil.GetPool(_ThisClass, _name);
  }

  /**
   * Each data method calls this once on entry and uses the returned object for all of its attempts
   * and batches.
   */
  private BizzConfig getBizzCfg() {
    return this._bizzCfg;
  }

  /**
   * Shared results for calls that return structs. -1001 means the pool gave out no client, so no
   * remote call was made. The same instance is handed to every caller, so a change to its public
   * fields would be seen by every later caller.
   */
  public static final TValueResult TValueResult_NO_CONNECTION = new TValueResult(-1001);
  public static final TMapErrorResult TMapErrorResult_NO_CONNECTION = new TMapErrorResult(-1001);
  public static final TMapDataResult TMapDataResult_NO_CONNECTION = new TMapDataResult(-1001);

  /**
   * -1002 is returned only after every retry attempt ended in a TTransportException, or when the
   * configured retry count is zero or less and no attempt was made.
   */
  public static final TValueResult TValueResult_BAD_CONNECTION = new TValueResult(-1002);
  public static final TMapErrorResult TMapErrorResult_BAD_CONNECTION = new TMapErrorResult(-1002);
  public static final TMapDataResult TMapDataResult_BAD_CONNECTION = new TMapDataResult(-1002);

  /**
   * -1003 marks the first TException that is not a transport error, or any other Exception. These
   * failures end the method at once without a retry.
   */
  public static final TValueResult TValueResult_BAD_REQUEST = new TValueResult(-1003);
  public static final TMapErrorResult TMapErrorResult_BAD_REQUEST = new TMapErrorResult(-1003);
  public static final TMapDataResult TMapDataResult_BAD_REQUEST = new TMapDataResult(-1003);

  /**
   * Logs the throwable with a null message. Only the single-attempt methods such as ping use this
   * overload, since they have no attempt counter.
   */
  private static void Log(Priority level, Throwable t) {
    _Logger.log(level, null, t);
  }

  /**
   * The first attempt (retry 0) is logged like the plain overload. Later attempts add their index:
   * for example, a failure on the third attempt (retry 2) logs "Request's still failed at retry 2"
   * with the throwable.
   */
  private static void Log(Priority level, Throwable t, int retry) {
    if (retry > 0) {
      String message = "Request's still failed at retry " + retry;
      _Logger.log(level, message, t);
    } else {
      _Logger.log(level, null, t);
    }
  }

  /**
   * Folds per-batch results in list order into a new result. The error starts at 0 and goes
   * through ZUtil.mergeError with each batch's error, while dataMap and errorMap each go through
   * ZUtil.mergeMap, starting from the new result's own fields. A null list gives null. An empty
   * list gives error 0 and untouched maps. A null element throws NullPointerException.
   */
  public static TMapDataResult MergeMapDataResult(List<TMapDataResult> listResults) {
    if (listResults == null) {
      return null;
    }
    TMapDataResult ret = new TMapDataResult();
    // Set explicitly so that the first mergeError call starts from 0 rather than from whatever the
    // no-argument constructor leaves.
    ret.error = 0;
    for (TMapDataResult aresult : listResults) {
      // Because merging writes only into ret, a shared error constant in the list, such as
      // TMapDataResult_BAD_CONNECTION, is read but never changed.
      ret.error = ZUtil.mergeError(ret.error, aresult.error);
      ret.dataMap = ZUtil.mergeMap(ret.dataMap, aresult.dataMap);
      ret.errorMap = ZUtil.mergeMap(ret.errorMap, aresult.errorMap);
    }
    return ret;
  }

  /**
   * Same fold as MergeMapDataResult, but only the error code and errorMap are combined. Null input
   * returns null, and an empty list returns error 0.
   */
  public static TMapErrorResult MergeMapErrorResult(List<TMapErrorResult> listResults) {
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

  /**
   * Session-call counterparts of the error results above, with the same codes: -1001 no client,
   * -1002 transport retries used up, -1003 other failure. They are also single shared instances.
   */
  public static final ZSessionIDResult ZSessionIDResult_NO_CONNECTION = new ZSessionIDResult(-1001);
  public static final ZSessionResult ZSessionResult_NO_CONNECTION = new ZSessionResult(-1001);

  public static final ZSessionIDResult ZSessionIDResult_BAD_CONNECTION = new ZSessionIDResult(-1002);
  public static final ZSessionResult ZSessionResult_BAD_CONNECTION = new ZSessionResult(-1002);

  public static final ZSessionIDResult ZSessionIDResult_BAD_REQUEST = new ZSessionIDResult(-1003);
  public static final ZSessionResult ZSessionResult_BAD_REQUEST = new ZSessionResult(-1003);

  /**
   * Thrift method <code>ping</code>
   *
   */
  public int ping() {

    // A single attempt: this method does not read BizzConfig, so it has no retry count and sends
    // no op handle.
    TClientPool<Client> pool = this.getClientPool();
    Client cli = pool.borrowClient();
    if (cli == null) {
      // No client was available, so no remote call was made. -1001 matches the NO_CONNECTION
      // constants.
      return -1001;
    }

    try {
      cli.ping();
      // The client goes back to the pool only after the call succeeds. On an exception it is
      // invalidated instead, so a failed connection is not handed out again.
      pool.returnClient(cli);
      return 0;
    } catch (TTransportException ex) {
      pool.invalidateClient(cli, ex);
      Log(Priority.ERROR, ex);
      // With only one attempt, a transport failure becomes -1002 at once, not after a number of
      // retries.
      return -1002;
    } catch (TException ex) {
      pool.invalidateClient(cli, ex);
      Log(Priority.ERROR, ex);
      // Exceptions that are not TException have no catch here and reach the caller.
      return -1003;
    }
  }

  /**
   * Thrift method <code>getIfSig</code>
   *
   */
  public String getIfSig() {

    TClientPool<Client> pool = this.getClientPool();
    Client cli = pool.borrowClient();
    if (cli == null) {
      // Every failure path returns null, so a caller cannot tell a missing client from a transport
      // or request failure.
      return null;
    }

    try {
      // The server's string is returned as received, and the client is returned to the pool first.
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
   * Thrift method <code>getAppInfo</code>
   *
   */
  public TAppInfo getAppInfo() {

    // Follows the same single-attempt pattern as getIfSig: no BizzConfig and no retry, and null on
    // every failure.
    TClientPool<Client> pool = this.getClientPool();
    Client cli = pool.borrowClient();
    if (cli == null) {
      return null;
    }

    try {
      // The pooled client is returned only after the struct has been read, because a failure while
      // reading goes to the catch branches.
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
   * Thrift method <code>getAppConnInfo</code>
   *
   */
  public TAppConnInfo getAppConnInfo() {

    // Single attempt with no op handle. Every failure, including an empty pool, gives null.
    TClientPool<Client> pool = this.getClientPool();
    Client cli = pool.borrowClient();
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
   * Thrift method <code>getServiceState</code>
   *
   */
  public TServiceState getServiceState() {

    // Same single-attempt pattern. A null result cannot tell which of the three failures happened.
    TClientPool<Client> pool = this.getClientPool();
    Client cli = pool.borrowClient();
    if (cli == null) {
      return null;
    }

    try {
      // The state struct is passed through unchanged. This wrapper does not inspect it.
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
   * Thrift method <code>getReqSeq</code>
   *
   */
  public long getReqSeq() {

    TClientPool<Client> pool = this.getClientPool();
    Client cli = pool.borrowClient();
    if (cli == null) {
      // The sequence value and the failure codes -1001, -1002 and -1003 share one long return
      // value. The codes are int literals widened to long.
      return -1001;
    }

    try {
      long ret = cli.getReqSeq();
      pool.returnClient(cli);
      return ret;
    } catch (TTransportException ex) {
      pool.invalidateClient(cli, ex);
      Log(Priority.ERROR, ex);
      // A transport failure returns -1002 at once, since these sequence getters make only one
      // attempt.
      return -1002;
    } catch (TException ex) {
      pool.invalidateClient(cli, ex);
      Log(Priority.ERROR, ex);
      return -1003;
    }
  }

  /**
   * Thrift method <code>getEnqueSeq</code>
   *
   */
  public long getEnqueSeq() {

    // Same single-attempt pattern as getReqSeq, with negative codes for failures.
    TClientPool<Client> pool = this.getClientPool();
    Client cli = pool.borrowClient();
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

  /**
   * Thrift method <code>getDequeSeq</code>
   *
   */
  public long getDequeSeq() {

    // Same single-attempt pattern as getReqSeq and getEnqueSeq.
    TClientPool<Client> pool = this.getClientPool();
    Client cli = pool.borrowClient();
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

  /**
   * Thrift method <code>ow_put</code>
   *
   * @param key
   * @param tvalue
   * @param pp
   */
  public int ow_put(String key, TValue tvalue, PutPolicy pp) {
    // Read once, so every attempt uses the same retry count and op handle.
    final BizzConfig bCfg = this.getBizzCfg();

    // Runs getNRetry() times at most. With a count of zero or less the body never runs and -1002
    // is returned without a call. Only the TTransportException branch lets the loop go on.
    for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
      TClientPool<Client> pool = this.getClientPool();
      // Each attempt borrows a new client, because the client from a failed attempt has already
      // been invalidated.
      Client cli = pool.borrowClient();
      if (cli == null) {
        // An empty pool ends the method at once, even on a later attempt after earlier transport
        // failures.
        return -1001;
      }

      try {
        // The call's return value, if any, is not used. Success is reported as 0.
        cli.ow_put(bCfg.getOpHandle(), key, tvalue, pp);
        pool.returnClient(cli);
        return 0;
      } catch (TTransportException ex) {
        pool.invalidateClient(cli, ex);
        // No return here, so control moves to the next attempt. For example, with getNRetry() = 3
        // and three transport failures, attempts 0, 1 and 2 are logged, then -1002 is returned.
        Log(Priority.ERROR, ex, retry);
      } catch (TException ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        // A Thrift error that is not a transport error is treated as a failed request and is not
        // retried.
        return -1003;
      } catch (Exception ex) {
        // Catches runtime exceptions as well, so the borrowed client is invalidated instead of
        // staying out of the pool.
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return -1003;
      }
    }
    // Reached only when every attempt ended in a transport failure, or when no attempt ran.
    return -1002;
  }

  /**
   * Thrift method <code>ow_remove</code>
   *
   * @param key
   */
  public int ow_remove(String key) {
    final BizzConfig bCfg = this.getBizzCfg();

    // Same retry pattern as ow_put: only transport errors move on to the next attempt.
    for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
      TClientPool<Client> pool = this.getClientPool();
      Client cli = pool.borrowClient();
      if (cli == null) {
        // -1001 is returned without retrying, whether or not earlier attempts ran.
        return -1001;
      }

      try {
        // The key is sent with the op handle from BizzConfig. Any reply value is dropped and 0 is
        // returned.
        cli.ow_remove(bCfg.getOpHandle(), key);
        pool.returnClient(cli);
        return 0;
      } catch (TTransportException ex) {
        pool.invalidateClient(cli, ex);
        // Logged with the attempt index. The next loop pass borrows a new client.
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
    // Transport failures on all getNRetry() attempts, or a retry count of zero or less.
    return -1002;
  }

  /**
   * Thrift method <code>ow_load</code>
   *
   * @param key
   */
  public int ow_load(String key) {
    final BizzConfig bCfg = this.getBizzCfg();

    for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
      TClientPool<Client> pool = this.getClientPool();
      Client cli = pool.borrowClient();
      if (cli == null) {
        return -1001;
      }

      try {
        // Success is reported as 0 whatever the service replies.
        cli.ow_load(bCfg.getOpHandle(), key);
        pool.returnClient(cli);
        return 0;
      } catch (TTransportException ex) {
        pool.invalidateClient(cli, ex);
        // For example, a first attempt that fails on transport and a second that succeeds returns
        // 0, and only one error line, without an attempt message, is logged.
        Log(Priority.ERROR, ex, retry);
      } catch (TException ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        // No retry for this kind of error. The client is already invalidated.
        return -1003;
      } catch (Exception ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return -1003;
      }
    }
    // Same exit as the other ow_ calls when the retry loop runs out.
    return -1002;
  }

  /**
   * Thrift method <code>ow_swapKey</code>
   *
   * @param key1
   * @param key2
   * @param swapNull
   */
  public int ow_swapKey(String key1, String key2, boolean swapNull) {
    final BizzConfig bCfg = this.getBizzCfg();

    for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
      TClientPool<Client> pool = this.getClientPool();
      Client cli = pool.borrowClient();
      if (cli == null) {
        return -1001;
      }

      try {
        // Both keys and the swapNull flag go out unchanged in one call. Whether the swap happened
        // is not reported back, only 0 for a completed call.
        cli.ow_swapKey(bCfg.getOpHandle(), key1, key2, swapNull);
        pool.returnClient(cli);
        return 0;
      } catch (TTransportException ex) {
        pool.invalidateClient(cli, ex);
        // Transport failure: log and try again with a new client if attempts remain.
        Log(Priority.ERROR, ex, retry);
      } catch (TException ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        // -1003 ends the method at the first non-transport Thrift error.
        return -1003;
      } catch (Exception ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return -1003;
      }
    }
    // Every attempt failed on transport.
    return -1002;
  }

  /**
   * Thrift method <code>ow_copyKey</code>
   *
   * @param key1
   * @param key2
   * @param policy
   * @param remIfNull
   */
  public int ow_copyKey(String key1, String key2, PutPolicy policy, boolean remIfNull) {
    final BizzConfig bCfg = this.getBizzCfg();

    for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
      TClientPool<Client> pool = this.getClientPool();
      Client cli = pool.borrowClient();
      if (cli == null) {
        return -1001;
      }

      try {
        // The copy arguments go out in one call. The service's reply is not read and success is
        // reported as 0.
        cli.ow_copyKey(bCfg.getOpHandle(), key1, key2, policy, remIfNull);
        pool.returnClient(cli);
        return 0;
      } catch (TTransportException ex) {
        pool.invalidateClient(cli, ex);
        // This branch alone keeps the loop going.
        Log(Priority.ERROR, ex, retry);
      } catch (TException ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return -1003;
      } catch (Exception ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        // Runtime exceptions are reported as -1003, the same code as a rejected Thrift request.
        return -1003;
      }
    }
    // All attempts ended in transport errors.
    return -1002;
  }

  /**
   * Calls <code>ow_multiPut</code> in batches of at most the configured write size.
   *
   * @param listData
   * @param pp
   */
  public int ow_mmultiPut(List<TData> listData, PutPolicy pp) {
    final BizzConfig bCfg = this.getBizzCfg();

    // A list at or below the write limit goes out as one ow_multiPut. With a limit of 100, a list
    // of 100 items takes this path and a list of 101 takes the split path. A null list throws
    // NullPointerException here.
    if (listData.size() <= bCfg.getMaxWrAtime()) {
      return this.ow_multiPut(listData, pp);
    }

    int lastError = 0;
    // Batches are sent one after another in list order, each through ow_multiPut with its own
    // retry loop.
    final List<List<TData>> listListData = ZUtil.splitList(listData, bCfg.getMaxWrAtime());

    for (List<TData> subListData : listListData) {
      final int error = this.ow_multiPut(subListData, pp);
      // A code that ZErrorHelper counts as a custom error stops the loop and is returned as is.
      // Earlier batches have already been sent, and later ones are never sent.
      if (ZErrorHelper.isCustomError(error)) {
        return error;
      }
      // Other failing codes are remembered while the loop goes on. For example, if only the second
      // of three batches fails with code e, the method returns e.
      if (ZErrorHelper.isFail(error)) {
        lastError = error;
      }
    }

    // 0 when no batch failed. Otherwise the code of the last failing batch, with earlier failing
    // codes overwritten.
    return lastError;
  }

  /**
   * Thrift method <code>ow_multiPut</code>
   *
   * @param listData
   * @param pp
   */
  public int ow_multiPut(List<TData> listData, PutPolicy pp) {
    final BizzConfig bCfg = this.getBizzCfg();

    // Same retry loop as the single-key ow_ calls, applied to the whole list in one request.
    for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
      TClientPool<Client> pool = this.getClientPool();
      Client cli = pool.borrowClient();
      if (cli == null) {
        return -1001;
      }

      try {
        // The whole list goes in one call. Splitting by size is done only in ow_mmultiPut, so a
        // long list passed here is sent in full.
        cli.ow_multiPut(bCfg.getOpHandle(), listData, pp);
        pool.returnClient(cli);
        return 0;
      } catch (TTransportException ex) {
        pool.invalidateClient(cli, ex);
        // A transport failure resends the same list on the next attempt.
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

    // Transport failures on every attempt.
    return -1002;
  }

  /**
   * Calls <code>ow_multiRemove</code> in batches of at most the configured write size.
   *
   * @param listKey
   */
  public int ow_mmultiRemove(List<String> listKey) {
    final BizzConfig bCfg = this.getBizzCfg();

    // At or below the write limit, one ow_multiRemove handles the whole list.
    if (listKey.size() <= bCfg.getMaxWrAtime()) {
      return this.ow_multiRemove(listKey);
    }

    int lastError = 0;
    // Split by the write limit. Each batch is a separate remote request with its own retries.
    final List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());

    for (List<String> subListKeys : listListKeys) {
      final int error = this.ow_multiRemove(subListKeys);
      // A custom error ends the loop and is returned, leaving the rest of the keys unsent.
      if (ZErrorHelper.isCustomError(error)) {
        return error;
      }
      if (ZErrorHelper.isFail(error)) {
        // A non-custom failure is kept, and the loop goes on to the next batch.
        lastError = error;
      }
    }

    // 0 or the last non-custom failing code.
    return lastError;
  }

  /**
   * Thrift method <code>ow_multiRemove</code>
   *
   * @param listKey
   */
  public int ow_multiRemove(List<String> listKey) {
    final BizzConfig bCfg = this.getBizzCfg();

    for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
      TClientPool<Client> pool = this.getClientPool();
      // A missing client ends the method with -1001. There is no wait and no retry here.
      Client cli = pool.borrowClient();
      if (cli == null) {
        return -1001;
      }

      try {
        // All keys in one request. The reply value is not used.
        cli.ow_multiRemove(bCfg.getOpHandle(), listKey);
        pool.returnClient(cli);
        return 0;
      } catch (TTransportException ex) {
        pool.invalidateClient(cli, ex);
        // Logs the attempt index and moves to the next pass with a new client.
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

    // Every attempt ended in a transport error.
    return -1002;
  }

  /**
   * Calls <code>ow_multiLoad</code> in batches of at most the configured read size.
   *
   * @param listKey
   */
  public int ow_mmultiLoad(List<String> listKey) {
    final BizzConfig bCfg = this.getBizzCfg();

    // Unlike the other ow_mmulti methods, this one uses the read limit, getMaxRdAtime, for both
    // the size check and the split.
    if (listKey.size() <= bCfg.getMaxRdAtime()) {
      return this.ow_multiLoad(listKey);
    }

    int lastError = 0;
    // Batches are cut at the read limit.
    final List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());

    for (List<String> subListKeys : listListKeys) {
      final int error = this.ow_multiLoad(subListKeys);
      if (ZErrorHelper.isCustomError(error)) {
        // Stops at the first custom error and returns it.
        return error;
      }
      if (ZErrorHelper.isFail(error)) {
        lastError = error;
      }
    }

    // 0 or the last non-custom failure across all batches.
    return lastError;
  }

  /**
   * Thrift method <code>ow_multiLoad</code>
   *
   * @param listKey
   */
  public int ow_multiLoad(List<String> listKey) {
    final BizzConfig bCfg = this.getBizzCfg();

    // Retries only on transport errors, up to getNRetry() attempts.
    for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
      TClientPool<Client> pool = this.getClientPool();
      Client cli = pool.borrowClient();
      if (cli == null) {
        return -1001;
      }

      try {
        // The whole list goes in one request. Only ow_mmultiLoad splits it.
        cli.ow_multiLoad(bCfg.getOpHandle(), listKey);
        pool.returnClient(cli);
        return 0;
      } catch (TTransportException ex) {
        pool.invalidateClient(cli, ex);
        // The same list is resent on the next attempt.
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

    // Transport failures on all attempts.
    return -1002;
  }

  /**
   * Calls <code>ow_multiSwapKey</code> in batches of at most the configured write size.
   *
   * @param listPairKey
   * @param swapNull
   */
  public int ow_mmultiSwapKey(List<TPairKey> listPairKey, boolean swapNull) {
    final BizzConfig bCfg = this.getBizzCfg();

    // Write limit, as for the other key-changing batch calls. One request when the list fits.
    if (listPairKey.size() <= bCfg.getMaxWrAtime()) {
      return this.ow_multiSwapKey(listPairKey, swapNull);
    }

    int lastError = 0;
    // Each pair list batch reuses the same swapNull flag.
    final List<List<TPairKey>> listListPairKey = ZUtil.splitList(listPairKey, bCfg.getMaxWrAtime());

    for (List<TPairKey> subListPairKey : listListPairKey) {
      final int error = this.ow_multiSwapKey(subListPairKey, swapNull);
      if (ZErrorHelper.isCustomError(error)) {
        // A custom error returns at once, and the remaining pairs are not sent.
        return error;
      }
      if (ZErrorHelper.isFail(error)) {
        lastError = error;
      }
    }

    // 0 or the last non-custom failing code.
    return lastError;
  }

  /**
   * Calls <code>ow_multiCopyKey</code> in batches of at most the configured write size.
   *
   * @param listPairKey
   * @param policy
   * @param remIfNull
   */
  public int ow_mmultiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull) {
    final BizzConfig bCfg = this.getBizzCfg();

    // Pairs at or below the write limit take a single ow_multiCopyKey.
    if (listPairKey.size() <= bCfg.getMaxWrAtime()) {
      return this.ow_multiCopyKey(listPairKey, policy, remIfNull);
    }

    int lastError = 0;
    final List<List<TPairKey>> listListPairKey = ZUtil.splitList(listPairKey, bCfg.getMaxWrAtime());

    for (List<TPairKey> subListPairKey : listListPairKey) {
      final int error = this.ow_multiCopyKey(subListPairKey, policy, remIfNull);
      if (ZErrorHelper.isCustomError(error)) {
        // A custom error from any batch ends the loop with that code.
        return error;
      }
      if (ZErrorHelper.isFail(error)) {
        lastError = error;
      }
    }

    // Same reduction as ow_mmultiSwapKey: the last non-custom failure, or 0.
    return lastError;
  }

  /**
   * Thrift method <code>ow_multiSwapKey</code>
   *
   * @param listPairKey
   * @param swapNull
   */
  public int ow_multiSwapKey(List<TPairKey> listPairKey, boolean swapNull) {
    final BizzConfig bCfg = this.getBizzCfg();

    for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
      TClientPool<Client> pool = this.getClientPool();
      Client cli = pool.borrowClient();
      if (cli == null) {
        return -1001;
      }

      try {
        // The whole pair list and flag go out in one call. The reply is ignored and 0 is returned
        // on success.
        cli.ow_multiSwapKey(bCfg.getOpHandle(), listPairKey, swapNull);
        pool.returnClient(cli);
        return 0;
      } catch (TTransportException ex) {
        pool.invalidateClient(cli, ex);
        // Transport failure: try again while attempts remain.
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

    // Every attempt failed on transport.
    return -1002;
  }

  /**
   * Thrift method <code>ow_multiCopyKey</code>
   *
   * @param listPairKey
   * @param policy
   * @param remIfNull
   */
  public int ow_multiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull) {
    final BizzConfig bCfg = this.getBizzCfg();

    for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
      TClientPool<Client> pool = this.getClientPool();
      Client cli = pool.borrowClient();
      if (cli == null) {
        return -1001;
      }

      try {
        // One call for all pairs. No splitting happens here.
        cli.ow_multiCopyKey(bCfg.getOpHandle(), listPairKey, policy, remIfNull);
        pool.returnClient(cli);
        return 0;
      } catch (TTransportException ex) {
        pool.invalidateClient(cli, ex);
        // Logged with the attempt index. The next attempt borrows a new client.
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

    // All attempts failed on transport.
    return -1002;
  }

  /**
   * Thrift method <code>ow_removeCache</code>
   *
   * @param key
   */
  public int ow_removeCache(String key) {
    final BizzConfig bCfg = this.getBizzCfg();

    for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
      TClientPool<Client> pool = this.getClientPool();
      Client cli = pool.borrowClient();
      if (cli == null) {
        // -1001 at once if the pool has no client to lend.
        return -1001;
      }

      try {
        // The reply is not used, and success is reported as 0.
        cli.ow_removeCache(bCfg.getOpHandle(), key);
        pool.returnClient(cli);
        return 0;
      } catch (TTransportException ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
      } catch (TException ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        // A non-transport Thrift error ends the method with -1003.
        return -1003;
      } catch (Exception ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return -1003;
      }
    }
    // Transport errors used up every attempt.
    return -1002;
  }

  /**
   * Calls <code>ow_multiRemoveCache</code> in batches of at most the configured write size.
   *
   * @param listKey
   */
  public int ow_mmultiRemoveCache(List<String> listKey) {
    final BizzConfig bCfg = this.getBizzCfg();

    // At or below the write limit, one ow_multiRemoveCache call handles it.
    if (listKey.size() <= bCfg.getMaxWrAtime()) {
      return this.ow_multiRemoveCache(listKey);
    }

    int lastError = 0;
    // Batches are cut at the write limit and sent in order.
    final List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());

    for (List<String> subListKeys : listListKeys) {
      final int error = this.ow_multiRemoveCache(subListKeys);
      if (ZErrorHelper.isCustomError(error)) {
        return error;
      }
      if (ZErrorHelper.isFail(error)) {
        // The last non-custom failing code is kept. A custom error would already have returned.
        lastError = error;
      }
    }

    return lastError;
  }

  /**
   * Thrift method <code>ow_multiRemoveCache</code>
   *
   * @param listKey
   */
  public int ow_multiRemoveCache(List<String> listKey) {
    final BizzConfig bCfg = this.getBizzCfg();

    for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
      TClientPool<Client> pool = this.getClientPool();
      Client cli = pool.borrowClient();
      if (cli == null) {
        return -1001;
      }

      try {
        // All keys in one request, with the op handle from BizzConfig.
        cli.ow_multiRemoveCache(bCfg.getOpHandle(), listKey);
        pool.returnClient(cli);
        return 0;
      } catch (TTransportException ex) {
        pool.invalidateClient(cli, ex);
        // Transport failure: the loop continues if attempts remain.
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
   * Thrift method <code>ow_setFields</code>
   *
   * @param key
   * @param tvalue
   */
  public int ow_setFields(String key, TValue tvalue) {
    final BizzConfig bCfg = this.getBizzCfg();

    for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
      TClientPool<Client> pool = this.getClientPool();
      Client cli = pool.borrowClient();
      if (cli == null) {
        return -1001;
      }

      try {
        // Key and value go out together. The reply is ignored and 0 means the call completed.
        cli.ow_setFields(bCfg.getOpHandle(), key, tvalue);
        pool.returnClient(cli);
        return 0;
      } catch (TTransportException ex) {
        pool.invalidateClient(cli, ex);
        // Only transport errors are retried.
        Log(Priority.ERROR, ex, retry);
      } catch (TException ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return -1003;
      } catch (Exception ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        // Runtime exceptions end the method with -1003, like request errors.
        return -1003;
      }
    }
    return -1002;
  }

  /**
   * Calls <code>ow_multiSetFields</code> in batches of at most the configured write size.
   *
   * @param listData
   */
  public int ow_mmultiSetFields(List<TData> listData) {
    final BizzConfig bCfg = this.getBizzCfg();

    // One ow_multiSetFields call when the list fits the write limit.
    if (listData.size() <= bCfg.getMaxWrAtime()) {
      return this.ow_multiSetFields(listData);
    }

    int lastError = 0;
    final List<List<TData>> listListData = ZUtil.splitList(listData, bCfg.getMaxWrAtime());

    for (List<TData> subListData : listListData) {
      final int error = this.ow_multiSetFields(subListData);
      // The first custom error is returned, and later batches are not sent.
      if (ZErrorHelper.isCustomError(error)) {
        return error;
      }
      if (ZErrorHelper.isFail(error)) {
        lastError = error;
      }
    }

    // 0 when every batch succeeded. Otherwise the last non-custom failing code.
    return lastError;
  }

  /**
   * Thrift method <code>ow_multiSetFields</code>
   *
   * @param listData
   */
  public int ow_multiSetFields(List<TData> listData) {
    final BizzConfig bCfg = this.getBizzCfg();

    for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
      TClientPool<Client> pool = this.getClientPool();
      Client cli = pool.borrowClient();
      if (cli == null) {
        return -1001;
      }

      try {
        // The whole list goes in one request.
        cli.ow_multiSetFields(bCfg.getOpHandle(), listData);
        pool.returnClient(cli);
        return 0;
      } catch (TTransportException ex) {
        pool.invalidateClient(cli, ex);
        // Logged with the attempt index before the next attempt.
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

    // Every attempt ended in a transport error.
    return -1002;
  }

  /**
   * Calls <code>ow_multiSetSameFields</code> in batches of at most the configured write size.
   *
   * @param listKey
   * @param tvalue
   */
  public int ow_mmultiSetSameFields(List<String> listKey, TValue tvalue) {
    final BizzConfig bCfg = this.getBizzCfg();

    // Keys at or below the write limit go in one call. Each batch sends the same tvalue.
    if (listKey.size() <= bCfg.getMaxWrAtime()) {
      return this.ow_multiSetSameFields(listKey, tvalue);
    }

    int lastError = 0;
    final List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());

    for (List<String> subListKeys : listListKeys) {
      // The same TValue object goes with every batch.
      final int error = this.ow_multiSetSameFields(subListKeys, tvalue);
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
   * Thrift method <code>ow_multiSetSameFields</code>
   *
   * @param listKey
   * @param tvalue
   */
  public int ow_multiSetSameFields(List<String> listKey, TValue tvalue) {
    final BizzConfig bCfg = this.getBizzCfg();

    for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
      TClientPool<Client> pool = this.getClientPool();
      Client cli = pool.borrowClient();
      if (cli == null) {
        return -1001;
      }

      try {
        // One request applies the same value to every key in the list.
        cli.ow_multiSetSameFields(bCfg.getOpHandle(), listKey, tvalue);
        pool.returnClient(cli);
        return 0;
      } catch (TTransportException ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
      } catch (TException ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        // Not retried: -1003 is returned on the first request-level failure.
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
   * Thrift method <code>put</code>
   *
   * @param key
   * @param tvalue
   * @param pp
   */
  public long put(String key, TValue tvalue, PutPolicy pp) {
    // The long variants keep the same retry and error mapping as the ow_ calls, but return the
    // service's reply.
    final BizzConfig bCfg = this.getBizzCfg();

    for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
      TClientPool<Client> pool = this.getClientPool();
      Client cli = pool.borrowClient();
      if (cli == null) {
        return -1001;
      }

      try {
        // Declared inside the try so the reply is returned only when the call and the pool return
        // both succeeded.
        long ret; 
        ret = cli.put(bCfg.getOpHandle(), key, tvalue, pp);
        pool.returnClient(cli);
        // The service's long is passed through unchanged and shares the return value with this
        // wrapper's own codes -1001 to -1003.
        return ret;
      } catch (TTransportException ex) {
        pool.invalidateClient(cli, ex);
        // Transport failure: log and move to the next attempt.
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
    // Reached only after transport failures on every attempt.
    return -1002;
  }

  /**
   * Thrift method <code>remove</code>
   *
   * @param key
   */
  public long remove(String key) {
    final BizzConfig bCfg = this.getBizzCfg();

    for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
      TClientPool<Client> pool = this.getClientPool();
      Client cli = pool.borrowClient();
      if (cli == null) {
        return -1001;
      }

      try {
        long ret;
        // The reply of remove is returned as received.
        ret = cli.remove(bCfg.getOpHandle(), key);
        pool.returnClient(cli);
        return ret;
      } catch (TTransportException ex) {
        pool.invalidateClient(cli, ex);
        // Retry after a transport failure, with a new client.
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
    // Every attempt failed on transport.
    return -1002;
  }

  /**
   * Thrift method <code>load</code>
   *
   * @param key
   */
  public long load(String key) {
    final BizzConfig bCfg = this.getBizzCfg();

    for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
      TClientPool<Client> pool = this.getClientPool();
      Client cli = pool.borrowClient();
      if (cli == null) {
        return -1001;
      }

      try {
        long ret;
        // The load reply is returned as received.
        ret = cli.load(bCfg.getOpHandle(), key);
        pool.returnClient(cli);
        return ret;
      } catch (TTransportException ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
      } catch (TException ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        // A non-transport failure returns -1003 without retrying.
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
   * Thrift method <code>swapKey</code>
   *
   * @param key1
   * @param key2
   * @param swapNull
   */
  public long swapKey(String key1, String key2, boolean swapNull) {
    final BizzConfig bCfg = this.getBizzCfg();

    for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
      TClientPool<Client> pool = this.getClientPool();
      Client cli = pool.borrowClient();
      if (cli == null) {
        return -1001;
      }

      try {
        long ret;
        // Returns the service's swap result. Transport errors are retried first.
        ret = cli.swapKey(bCfg.getOpHandle(), key1, key2, swapNull);
        pool.returnClient(cli);
        return ret;
      } catch (TTransportException ex) {
        pool.invalidateClient(cli, ex);
        // The next attempt sends the same keys and flag.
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
   * Thrift method <code>copyKey</code>
   *
   * @param key1
   * @param key2
   * @param policy
   * @param remIfNull
   */
  public long copyKey(String key1, String key2, PutPolicy policy, boolean remIfNull) {
    final BizzConfig bCfg = this.getBizzCfg();

    for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
      TClientPool<Client> pool = this.getClientPool();
      Client cli = pool.borrowClient();
      if (cli == null) {
        return -1001;
      }

      try {
        long ret;
        // The copy result is returned as received.
        ret = cli.copyKey(bCfg.getOpHandle(), key1, key2, policy, remIfNull);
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
    // Transport failures on all attempts.
    return -1002;
  }

  /**
   * Calls <code>multiPut</code> in batches of at most the configured write size.
   *
   * @param listData
   * @param pp
   */
  public long mmultiPut(List<TData> listData, PutPolicy pp) {
    final BizzConfig bCfg = this.getBizzCfg();

    // One multiPut when the list fits the write limit. Its long reply is returned directly,
    // without being checked.
    if (listData.size() <= bCfg.getMaxWrAtime()) {
      return this.multiPut(listData, pp);
    }

    // A long, since multiPut returns long codes. It stays 0 unless a batch fails.
    long lastError = 0;
    final List<List<TData>> listListData = ZUtil.splitList(listData, bCfg.getMaxWrAtime());

    for (List<TData> subListData : listListData) {
      final long error = this.multiPut(subListData, pp);
      // A custom error from a batch is returned at once, and the remaining batches are not sent.
      if (ZErrorHelper.isCustomError(error)) {
        return error;
      }
      if (ZErrorHelper.isFail(error)) {
        // Non-custom failures are kept, each one replacing the previous.
        lastError = error;
      }
    }

    // When batches are sent, only a failure code or 0 comes back. A success value returned by the
    // service for a batch is not passed on.
    return lastError;
  }

  /**
   * Thrift method <code>multiPut</code>
   *
   * @param listData
   * @param pp
   */
  public long multiPut(List<TData> listData, PutPolicy pp) {
    final BizzConfig bCfg = this.getBizzCfg();

    for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
      TClientPool<Client> pool = this.getClientPool();
      Client cli = pool.borrowClient();
      if (cli == null) {
        return -1001;
      }

      try {
        long ret;
        // The whole list goes in one request, and the service's reply is returned.
        ret = cli.multiPut(bCfg.getOpHandle(), listData, pp);
        pool.returnClient(cli);
        return ret;
      } catch (TTransportException ex) {
        // The same list is resent on the next attempt.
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
   * Calls <code>multiRemove</code> in batches of at most the configured write size.
   *
   * @param listKey
   */
  public long mmultiRemove(List<String> listKey) {
    final BizzConfig bCfg = this.getBizzCfg();

    // One multiRemove when the keys fit the write limit.
    if (listKey.size() <= bCfg.getMaxWrAtime()) {
      return this.multiRemove(listKey);
    }

    long lastError = 0;
    final List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());

    for (List<String> subListKeys : listListKeys) {
      // Each batch gets its own retry loop inside multiRemove.
      final long error = this.multiRemove(subListKeys);
      if (ZErrorHelper.isCustomError(error)) {
        return error;
      }
      if (ZErrorHelper.isFail(error)) {
        lastError = error;
      }
    }

    // 0 or the last non-custom failing code from the batches.
    return lastError;
  }

  /**
   * Thrift method <code>multiRemove</code>
   *
   * @param listKey
   */
  public long multiRemove(List<String> listKey) {
    final BizzConfig bCfg = this.getBizzCfg();

    for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
      TClientPool<Client> pool = this.getClientPool();
      Client cli = pool.borrowClient();
      if (cli == null) {
        return -1001;
      }

      try {
        long ret;
        // All keys in one request. The long reply is passed through.
        ret = cli.multiRemove(bCfg.getOpHandle(), listKey);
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

    // Every attempt ended in a transport error.
    return -1002;
  }

  /**
   * Calls <code>multiLoad</code> in batches of at most the configured read size.
   *
   * @param listKey
   */
  public long mmultiLoad(List<String> listKey) {
    final BizzConfig bCfg = this.getBizzCfg();

    // Uses the read limit for the size check and the split, like ow_mmultiLoad.
    if (listKey.size() <= bCfg.getMaxRdAtime()) {
      return this.multiLoad(listKey);
    }

    long lastError = 0;
    final List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());

    for (List<String> subListKeys : listListKeys) {
      // A custom error from a read-sized batch returns at once.
      final long error = this.multiLoad(subListKeys);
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
   * Thrift method <code>multiLoad</code>
   *
   * @param listKey
   */
  public long multiLoad(List<String> listKey) {
    final BizzConfig bCfg = this.getBizzCfg();

    for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
      TClientPool<Client> pool = this.getClientPool();
      Client cli = pool.borrowClient();
      if (cli == null) {
        return -1001;
      }

      try {
        long ret;
        // One request for all keys. The reply is returned unchanged.
        ret = cli.multiLoad(bCfg.getOpHandle(), listKey);
        pool.returnClient(cli);
        return ret;
      } catch (TTransportException ex) {
        pool.invalidateClient(cli, ex);
        // Transport failure: next attempt with a new client.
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
   * Calls <code>multiSwapKey</code> in batches of at most the configured write size.
   *
   * @param listPairKey
   * @param swapNull
   */
  public long mmultiSwapKey(List<TPairKey> listPairKey, boolean swapNull) {
    final BizzConfig bCfg = this.getBizzCfg();

    // One multiSwapKey when the pairs fit the write limit.
    if (listPairKey.size() <= bCfg.getMaxWrAtime()) {
      return this.multiSwapKey(listPairKey, swapNull);
    }

    long lastError = 0;
    final List<List<TPairKey>> listListPairKey = ZUtil.splitList(listPairKey, bCfg.getMaxWrAtime());

    for (List<TPairKey> subListPairKey : listListPairKey) {
      final long error = this.multiSwapKey(subListPairKey, swapNull);
      // Stops on the first custom error, leaving later pairs unsent.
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
   * Calls <code>multiCopyKey</code> in batches of at most the configured write size.
   *
   * @param listPairKey
   * @param policy
   * @param remIfNull
   */
  public long mmultiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull) {
    final BizzConfig bCfg = this.getBizzCfg();

    // One multiCopyKey when the pairs fit the write limit.
    if (listPairKey.size() <= bCfg.getMaxWrAtime()) {
      return this.multiCopyKey(listPairKey, policy, remIfNull);
    }

    long lastError = 0;
    final List<List<TPairKey>> listListPairKey = ZUtil.splitList(listPairKey, bCfg.getMaxWrAtime());

    for (List<TPairKey> subListPairKey : listListPairKey) {
      final long error = this.multiCopyKey(subListPairKey, policy, remIfNull);
      if (ZErrorHelper.isCustomError(error)) {
        return error;
      }
      if (ZErrorHelper.isFail(error)) {
        // Keeps the last non-custom failure. A success code from a batch is not kept.
        lastError = error;
      }
    }

    return lastError;
  }

  /**
   * Thrift method <code>multiSwapKey</code>
   *
   * @param listPairKey
   * @param swapNull
   */
  public long multiSwapKey(List<TPairKey> listPairKey, boolean swapNull) {
    final BizzConfig bCfg = this.getBizzCfg();

    for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
      TClientPool<Client> pool = this.getClientPool();
      Client cli = pool.borrowClient();
      if (cli == null) {
        return -1001;
      }

      try {
        long ret;
        // All pairs in one request. Only multiSwapKey's batch caller splits.
        ret = cli.multiSwapKey(bCfg.getOpHandle(), listPairKey, swapNull);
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
   * Thrift method <code>multiCopyKey</code>
   *
   * @param listPairKey
   * @param policy
   * @param remIfNull
   */
  public long multiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull) {
    final BizzConfig bCfg = this.getBizzCfg();

    for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
      TClientPool<Client> pool = this.getClientPool();
      Client cli = pool.borrowClient();
      if (cli == null) {
        return -1001;
      }

      try {
        long ret;
        // The whole pair list and options go in one request.
        ret = cli.multiCopyKey(bCfg.getOpHandle(), listPairKey, policy, remIfNull);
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
   * Thrift method <code>removeCache</code>
   *
   * @param key
   */
  public long removeCache(String key) {
    final BizzConfig bCfg = this.getBizzCfg();

    for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
      TClientPool<Client> pool = this.getClientPool();
      Client cli = pool.borrowClient();
      if (cli == null) {
        return -1001;
      }

      try {
        long ret;
        // The service's reply for the cache removal is returned as received.
        ret = cli.removeCache(bCfg.getOpHandle(), key);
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
    // Every attempt failed on transport.
    return -1002;
  }

  /**
   * Calls <code>multiRemoveCache</code> in batches of at most the configured write size.
   *
   * @param listKey
   */
  public long mmultiRemoveCache(List<String> listKey) {
    final BizzConfig bCfg = this.getBizzCfg();

    // One multiRemoveCache when the keys fit the write limit.
    if (listKey.size() <= bCfg.getMaxWrAtime()) {
      return this.multiRemoveCache(listKey);
    }

    long lastError = 0;
    final List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());

    for (List<String> subListKeys : listListKeys) {
      final long error = this.multiRemoveCache(subListKeys);
      if (ZErrorHelper.isCustomError(error)) {
        return error;
      }
      if (ZErrorHelper.isFail(error)) {
        // The last non-custom failing batch code wins.
        lastError = error;
      }
    }

    return lastError;
  }

  /**
   * Thrift method <code>multiRemoveCache</code>
   *
   * @param listKey
   */
  public long multiRemoveCache(List<String> listKey) {
    final BizzConfig bCfg = this.getBizzCfg();

    for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
      TClientPool<Client> pool = this.getClientPool();
      Client cli = pool.borrowClient();
      if (cli == null) {
        return -1001;
      }

      try {
        long ret;
        // All keys in one request. The reply is passed through.
        ret = cli.multiRemoveCache(bCfg.getOpHandle(), listKey);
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
   * Thrift method <code>setFields</code>
   *
   * @param key
   * @param tvalue
   */
  public long setFields(String key, TValue tvalue) {
    final BizzConfig bCfg = this.getBizzCfg();

    for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
      TClientPool<Client> pool = this.getClientPool();
      Client cli = pool.borrowClient();
      if (cli == null) {
        return -1001;
      }

      try {
        long ret;
        // The reply of setFields is returned as received.
        ret = cli.setFields(bCfg.getOpHandle(), key, tvalue);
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
   * Calls <code>multiSetFields</code> in batches of at most the configured write size.
   *
   * @param listData
   */
  public long mmultiSetFields(List<TData> listData) {
    final BizzConfig bCfg = this.getBizzCfg();

    // One multiSetFields when the list fits the write limit.
    if (listData.size() <= bCfg.getMaxWrAtime()) {
      return this.multiSetFields(listData);
    }

    long lastError = 0;
    final List<List<TData>> listListData = ZUtil.splitList(listData, bCfg.getMaxWrAtime());

    for (List<TData> subListData : listListData) {
      final long error = this.multiSetFields(subListData);
      if (ZErrorHelper.isCustomError(error)) {
        return error;
      }
      if (ZErrorHelper.isFail(error)) {
        lastError = error;
      }
    }

    // 0 or the last non-custom failing code.
    return lastError;
  }

  /**
   * Thrift method <code>multiSetFields</code>
   *
   * @param listData
   */
  public long multiSetFields(List<TData> listData) {
    final BizzConfig bCfg = this.getBizzCfg();

    for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
      TClientPool<Client> pool = this.getClientPool();
      Client cli = pool.borrowClient();
      if (cli == null) {
        return -1001;
      }

      try {
        long ret;
        // The whole list in one request.
        ret = cli.multiSetFields(bCfg.getOpHandle(), listData);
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
   * Calls <code>multiSetSameFields</code> in batches of at most the configured write size.
   *
   * @param listKey
   * @param tvalue
   */
  public long mmultiSetSameFields(List<String> listKey, TValue tvalue) {
    final BizzConfig bCfg = this.getBizzCfg();

    // One multiSetSameFields when the keys fit the write limit. Each batch sends the same tvalue.
    if (listKey.size() <= bCfg.getMaxWrAtime()) {
      return this.multiSetSameFields(listKey, tvalue);
    }

    long lastError = 0;
    final List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());

    for (List<String> subListKeys : listListKeys) {
      // The same value object goes with every key batch.
      final long error = this.multiSetSameFields(subListKeys, tvalue);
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
   * Thrift method <code>multiSetSameFields</code>
   *
   * @param listKey
   * @param tvalue
   */
  public long multiSetSameFields(List<String> listKey, TValue tvalue) {
    final BizzConfig bCfg = this.getBizzCfg();

    for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
      TClientPool<Client> pool = this.getClientPool();
      Client cli = pool.borrowClient();
      if (cli == null) {
        return -1001;
      }

      try {
        long ret;
        // One request applies tvalue to all listed keys.
        ret = cli.multiSetSameFields(bCfg.getOpHandle(), listKey, tvalue);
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
   * Thrift method <code>syn_put</code>
   *
   * @param key
   * @param tvalue
   * @param pp
   */
  public int syn_put(String key, TValue tvalue, PutPolicy pp) {

    // The syn_ int calls use the same retry and error mapping, and return the service's int reply.
    final BizzConfig bCfg = this.getBizzCfg();

    for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
      TClientPool<Client> pool = this.getClientPool();
      Client cli = pool.borrowClient();
      if (cli == null) {
        return -1001;
      }

      try {
        int ret;
        // The reply is kept as is. The client goes back to the pool before it is returned.
        ret = cli.syn_put(bCfg.getOpHandle(), key, tvalue, pp);
        pool.returnClient(cli);
        return ret;
      } catch (TTransportException ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
      } catch (TException ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        // A rejected request is reported as -1003, with no retry.
        return -1003;
      } catch (Exception ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return -1003;
      }
    }
    // Transport failures on every attempt.
    return -1002;
  }

  /**
   * Thrift method <code>syn_remove</code>
   *
   * @param key
   */
  public int syn_remove(String key) {

    final BizzConfig bCfg = this.getBizzCfg();

    for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
      TClientPool<Client> pool = this.getClientPool();
      Client cli = pool.borrowClient();
      if (cli == null) {
        return -1001;
      }

      try {
        int ret;
        // The service's int reply for the removal is returned unchanged.
        ret = cli.syn_remove(bCfg.getOpHandle(), key);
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
   * Thrift method <code>syn_pop</code>
   *
   * @param key
   */
  public TValueResult syn_pop(String key) {

    final BizzConfig bCfg = this.getBizzCfg();

    for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
      TClientPool<Client> pool = this.getClientPool();
      Client cli = pool.borrowClient();
      if (cli == null) {
        // Returns the shared NO_CONNECTION instance, not a new result, so every caller sees the
        // same object.
        return TValueResult_NO_CONNECTION;
      }

      try {
        TValueResult ret;
        // The popped value comes back inside the result struct, whose error field a caller can
        // check.
        ret = cli.syn_pop(bCfg.getOpHandle(), key);
        pool.returnClient(cli);
        return ret;
      } catch (TTransportException ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
      } catch (TException ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        // The shared BAD_REQUEST result. No retry is made.
        return TValueResult_BAD_REQUEST;
      } catch (Exception ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return TValueResult_BAD_REQUEST;
      }
    }

    // The shared BAD_CONNECTION result after transport failures on all attempts.
    return TValueResult_BAD_CONNECTION;
  }

  /**
   * Thrift method <code>syn_load</code>
   *
   * @param key
   */
  public int syn_load(String key) {

    final BizzConfig bCfg = this.getBizzCfg();

    for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
      TClientPool<Client> pool = this.getClientPool();
      Client cli = pool.borrowClient();
      if (cli == null) {
        return -1001;
      }

      try {
        int ret;
        // Returns the service's int reply for the load.
        ret = cli.syn_load(bCfg.getOpHandle(), key);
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
   * Thrift method <code>syn_swapKey</code>
   *
   * @param key1
   * @param key2
   * @param swapNull
   */
  public int syn_swapKey(String key1, String key2, boolean swapNull) {

    final BizzConfig bCfg = this.getBizzCfg();

    for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
      TClientPool<Client> pool = this.getClientPool();
      Client cli = pool.borrowClient();
      if (cli == null) {
        return -1001;
      }

      try {
        int ret;
        // Returns the service's int reply. Transport errors are retried before this point.
        ret = cli.syn_swapKey(bCfg.getOpHandle(), key1, key2, swapNull);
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
   * Thrift method <code>syn_copyKey</code>
   *
   * @param key1
   * @param key2
   * @param policy
   * @param remIfNull
   */
  public int syn_copyKey(String key1, String key2, PutPolicy policy, boolean remIfNull) {

    final BizzConfig bCfg = this.getBizzCfg();

    for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
      TClientPool<Client> pool = this.getClientPool();
      Client cli = pool.borrowClient();
      if (cli == null) {
        return -1001;
      }

      try {
        int ret;
        // Returns the service's int reply for the copy.
        ret = cli.syn_copyKey(bCfg.getOpHandle(), key1, key2, policy, remIfNull);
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
   * Calls <code>syn_multiPut</code> in batches of at most the configured write size and merges the results.
   *
   * @param listData
   * @param pp
   */
  public TMapErrorResult syn_mmultiPut(List<TData> listData, PutPolicy pp) {

    final BizzConfig bCfg = this.getBizzCfg();

    // A list that fits the write limit gets the syn_multiPut result directly, including any shared
    // error constant.
    if (listData.size() <= bCfg.getMaxWrAtime()) {
      return this.syn_multiPut(listData, pp);
    }

    // Collects per-batch results in send order. They are merged only if no batch reports a custom
    // error.
    List<TMapErrorResult> listResults = new LinkedList();
    final List<List<TData>> listListData = ZUtil.splitList(listData, bCfg.getMaxWrAtime());

    for (List<TData> subListData : listListData) {
      final TMapErrorResult aresult = this.syn_multiPut(subListData, pp);
      // On a custom error the caller gets that batch's result alone. Earlier batches were sent,
      // but their maps are left out of the answer.
      if (ZErrorHelper.isCustomError(aresult.error)) {
        return aresult;
      }
      // Non-custom failures, including shared BAD_REQUEST or BAD_CONNECTION results, are added for
      // merging like successful ones.
      listResults.add(aresult);
    }

    // The merged result holds the error codes combined through ZUtil.mergeError and the union of
    // the batch error maps built by ZUtil.mergeMap.
    return MergeMapErrorResult(listResults);
  }

  /**
   * Thrift method <code>syn_multiPut</code>
   *
   * @param listData
   * @param pp
   */
  public TMapErrorResult syn_multiPut(List<TData> listData, PutPolicy pp) {

    final BizzConfig bCfg = this.getBizzCfg();

    for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
      TClientPool<Client> pool = this.getClientPool();
      Client cli = pool.borrowClient();
      if (cli == null) {
        // Shared constant for an empty pool. No call was made.
        return TMapErrorResult_NO_CONNECTION;
      }

      try {
        TMapErrorResult ret;
        // The result struct from the service is returned as received.
        ret = cli.syn_multiPut(bCfg.getOpHandle(), listData, pp);
        pool.returnClient(cli);
        return ret;
      } catch (TTransportException ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
      } catch (TException ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        // The shared BAD_REQUEST result. Not retried.
        return TMapErrorResult_BAD_REQUEST;
      } catch (Exception ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return TMapErrorResult_BAD_REQUEST;
      }
    }

    // Transport failures on every attempt.
    return TMapErrorResult_BAD_CONNECTION;
  }

  /**
   * Calls <code>syn_multiRemove</code> in batches of at most the configured write size and merges the results.
   *
   * @param listKey
   */
  public TMapErrorResult syn_mmultiRemove(List<String> listKey) {

    final BizzConfig bCfg = this.getBizzCfg();

    // One syn_multiRemove call when the keys fit the write limit.
    if (listKey.size() <= bCfg.getMaxWrAtime()) {
      return this.syn_multiRemove(listKey);
    }

    List<TMapErrorResult> listResults = new LinkedList();
    final List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());

    for (List<String> subListKeys : listListKeys) {
      final TMapErrorResult aresult = this.syn_multiRemove(subListKeys);
      // A custom error returns that batch's result and drops the collected ones.
      if (ZErrorHelper.isCustomError(aresult.error)) {
        return aresult;
      }
      listResults.add(aresult);
    }

    // Merges the error maps of all batches into one new result.
    return MergeMapErrorResult(listResults);
  }

  /**
   * Thrift method <code>syn_multiRemove</code>
   *
   * @param listKey
   */
  public TMapErrorResult syn_multiRemove(List<String> listKey) {

    final BizzConfig bCfg = this.getBizzCfg();

    for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
      TClientPool<Client> pool = this.getClientPool();
      Client cli = pool.borrowClient();
      if (cli == null) {
        // The shared NO_CONNECTION result, returned without a retry.
        return TMapErrorResult_NO_CONNECTION;
      }

      try {
        TMapErrorResult ret;
        // All keys in one request. The result struct is passed through.
        ret = cli.syn_multiRemove(bCfg.getOpHandle(), listKey);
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
   * Calls <code>syn_multiPop</code> in batches of at most the configured write size and merges the results.
   *
   * @param listKey
   */
  public TMapDataResult syn_mmultiPop(List<String> listKey) {

    final BizzConfig bCfg = this.getBizzCfg();

    // Uses the write limit, even though the popped data comes back in the results.
    if (listKey.size() <= bCfg.getMaxWrAtime()) {
      return this.syn_multiPop(listKey);
    }

    List<TMapDataResult> listResults = new LinkedList();
    final List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());

    for (List<String> subListKeys : listListKeys) {
      final TMapDataResult aresult = this.syn_multiPop(subListKeys);
      // A custom error returns that batch's result. Data popped by earlier batches is left out of
      // the answer.
      if (ZErrorHelper.isCustomError(aresult.error)) {
        return aresult;
      }
      listResults.add(aresult);
    }

    // Merges dataMap and errorMap from every batch into one new TMapDataResult.
    return MergeMapDataResult(listResults);
  }

  /**
   * Thrift method <code>syn_multiPop</code>
   *
   * @param listKey
   */
  public TMapDataResult syn_multiPop(List<String> listKey) {

    final BizzConfig bCfg = this.getBizzCfg();

    for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
      TClientPool<Client> pool = this.getClientPool();
      Client cli = pool.borrowClient();
      if (cli == null) {
        // The shared TMapDataResult_NO_CONNECTION.
        return TMapDataResult_NO_CONNECTION;
      }

      try {
        TMapDataResult ret;
        // The popped data map comes back as received.
        ret = cli.syn_multiPop(bCfg.getOpHandle(), listKey);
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

    // Transport failures on all attempts.
    return TMapDataResult_BAD_CONNECTION;
  }

  /**
   * Calls <code>syn_multiLoad</code> in batches of at most the configured read size and merges the results.
   *
   * @param listKey
   */
  public TMapErrorResult syn_mmultiLoad(List<String> listKey) {

    final BizzConfig bCfg = this.getBizzCfg();

    // The read limit is used for both the size check and the split.
    if (listKey.size() <= bCfg.getMaxRdAtime()) {
      return this.syn_multiLoad(listKey);
    }

    List<TMapErrorResult> listResults = new LinkedList();
    final List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());

    for (List<String> subListKeys : listListKeys) {
      final TMapErrorResult aresult = this.syn_multiLoad(subListKeys);
      // Stops on the first custom error and returns that batch's result.
      if (ZErrorHelper.isCustomError(aresult.error)) {
        return aresult;
      }
      listResults.add(aresult);
    }

    return MergeMapErrorResult(listResults);
  }

  /**
   * Thrift method <code>syn_multiLoad</code>
   *
   * @param listKey
   */
  public TMapErrorResult syn_multiLoad(List<String> listKey) {

    final BizzConfig bCfg = this.getBizzCfg();

    for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
      TClientPool<Client> pool = this.getClientPool();
      Client cli = pool.borrowClient();
      if (cli == null) {
        return TMapErrorResult_NO_CONNECTION;
      }

      try {
        TMapErrorResult ret;
        // All keys in one request. The error map comes back unchanged.
        ret = cli.syn_multiLoad(bCfg.getOpHandle(), listKey);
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
   * Calls <code>syn_multiSwapKey</code> in batches of at most the configured write size and merges the results.
   *
   * @param listPairKey
   * @param swapNull
   */
  public TMapErrorResult syn_mmultiSwapKey(List<TPairKey> listPairKey, boolean swapNull) {

    final BizzConfig bCfg = this.getBizzCfg();

    // One syn_multiSwapKey when the pairs fit the write limit.
    if (listPairKey.size() <= bCfg.getMaxWrAtime()) {
      return this.syn_multiSwapKey(listPairKey, swapNull);
    }

    List<TMapErrorResult> listResults = new LinkedList();
    final List<List<TPairKey>> listListPairKey = ZUtil.splitList(listPairKey, bCfg.getMaxWrAtime());

    for (List<TPairKey> subListPairKey : listListPairKey) {
      final TMapErrorResult aresult = this.syn_multiSwapKey(subListPairKey, swapNull);
      // A custom error returns that batch's result, and later pairs are not sent.
      if (ZErrorHelper.isCustomError(aresult.error)) {
        return aresult;
      }
      listResults.add(aresult);
    }

    return MergeMapErrorResult(listResults);
  }

  /**
   * Calls <code>syn_multiCopyKey</code> in batches of at most the configured write size and merges the results.
   *
   * @param listPairKey
   * @param policy
   * @param remIfNull
   */
  public TMapErrorResult syn_mmultiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull) {

    final BizzConfig bCfg = this.getBizzCfg();

    // One syn_multiCopyKey when the pairs fit the write limit.
    if (listPairKey.size() <= bCfg.getMaxWrAtime()) {
      return this.syn_multiCopyKey(listPairKey, policy, remIfNull);
    }

    List<TMapErrorResult> listResults = new LinkedList();
    final List<List<TPairKey>> listListPairKey = ZUtil.splitList(listPairKey, bCfg.getMaxWrAtime());

    for (List<TPairKey> subListPairKey : listListPairKey) {
      final TMapErrorResult aresult = this.syn_multiCopyKey(subListPairKey, policy, remIfNull);
      if (ZErrorHelper.isCustomError(aresult.error)) {
        return aresult;
      }
      listResults.add(aresult);
    }

    // Combined result of all batches when none reported a custom error.
    return MergeMapErrorResult(listResults);
  }

  /**
   * Thrift method <code>syn_multiSwapKey</code>
   *
   * @param listPairKey
   * @param swapNull
   */
  public TMapErrorResult syn_multiSwapKey(List<TPairKey> listPairKey, boolean swapNull) {

    final BizzConfig bCfg = this.getBizzCfg();

    for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
      TClientPool<Client> pool = this.getClientPool();
      Client cli = pool.borrowClient();
      if (cli == null) {
        return TMapErrorResult_NO_CONNECTION;
      }

      try {
        TMapErrorResult ret;
        // All pairs and the flag in one request.
        ret = cli.syn_multiSwapKey(bCfg.getOpHandle(), listPairKey, swapNull);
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
   * Thrift method <code>syn_multiCopyKey</code>
   *
   * @param listPairKey
   * @param policy
   * @param remIfNull
   */
  public TMapErrorResult syn_multiCopyKey(List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull) {

    final BizzConfig bCfg = this.getBizzCfg();

    for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
      TClientPool<Client> pool = this.getClientPool();
      Client cli = pool.borrowClient();
      if (cli == null) {
        return TMapErrorResult_NO_CONNECTION;
      }

      try {
        TMapErrorResult ret;
        // All pairs and options in one request. The error map is returned as received.
        ret = cli.syn_multiCopyKey(bCfg.getOpHandle(), listPairKey, policy, remIfNull);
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
   * Thrift method <code>syn_removeCache</code>
   *
   * @param key
   */
  public int syn_removeCache(String key) {

    final BizzConfig bCfg = this.getBizzCfg();

    for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
      TClientPool<Client> pool = this.getClientPool();
      Client cli = pool.borrowClient();
      if (cli == null) {
        return -1001;
      }

      try {
        int ret;
        // Returns the service's int reply for the cache removal.
        ret = cli.syn_removeCache(bCfg.getOpHandle(), key);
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
   * Calls <code>syn_multiRemoveCache</code> in batches of at most the configured write size and merges the results.
   *
   * @param listKey
   */
  public TMapErrorResult syn_mmultiRemoveCache(List<String> listKey) {

    final BizzConfig bCfg = this.getBizzCfg();

    // One syn_multiRemoveCache when the keys fit the write limit.
    if (listKey.size() <= bCfg.getMaxWrAtime()) {
      return this.syn_multiRemoveCache(listKey);
    }

    List<TMapErrorResult> listResults = new LinkedList();
    final List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());

    for (List<String> subListKeys : listListKeys) {
      final TMapErrorResult aresult = this.syn_multiRemoveCache(subListKeys);
      // A custom error ends the loop with that batch's result.
      if (ZErrorHelper.isCustomError(aresult.error)) {
        return aresult;
      }
      listResults.add(aresult);
    }

    return MergeMapErrorResult(listResults);
  }

  /**
   * Thrift method <code>syn_multiRemoveCache</code>
   *
   * @param listKey
   */
  public TMapErrorResult syn_multiRemoveCache(List<String> listKey) {

    final BizzConfig bCfg = this.getBizzCfg();

    for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
      TClientPool<Client> pool = this.getClientPool();
      Client cli = pool.borrowClient();
      if (cli == null) {
        return TMapErrorResult_NO_CONNECTION;
      }

      try {
        TMapErrorResult ret;
        // All keys in one request.
        ret = cli.syn_multiRemoveCache(bCfg.getOpHandle(), listKey);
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
   * Thrift method <code>syn_setFields</code>
   *
   * @param key
   * @param tvalue
   */
  public int syn_setFields(String key, TValue tvalue) {

    final BizzConfig bCfg = this.getBizzCfg();

    for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
      TClientPool<Client> pool = this.getClientPool();
      Client cli = pool.borrowClient();
      if (cli == null) {
        return -1001;
      }

      try {
        int ret;
        // Returns the service's int reply for the field update.
        ret = cli.syn_setFields(bCfg.getOpHandle(), key, tvalue);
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
   * Calls <code>syn_multiSetFields</code> in batches of at most the configured write size and merges the results.
   *
   * @param listData
   */
  public TMapErrorResult syn_mmultiSetFields(List<TData> listData) {

    final BizzConfig bCfg = this.getBizzCfg();

    // One syn_multiSetFields when the list fits the write limit.
    if (listData.size() <= bCfg.getMaxWrAtime()) {
      return this.syn_multiSetFields(listData);
    }

    List<TMapErrorResult> listResults = new LinkedList();
    final List<List<TData>> listListData = ZUtil.splitList(listData, bCfg.getMaxWrAtime());

    for (List<TData> subListData : listListData) {
      final TMapErrorResult aresult = this.syn_multiSetFields(subListData);
      // A custom error returns at once, and later batches are not sent.
      if (ZErrorHelper.isCustomError(aresult.error)) {
        return aresult;
      }
      listResults.add(aresult);
    }

    return MergeMapErrorResult(listResults);
  }

  /**
   * Thrift method <code>syn_multiSetFields</code>
   *
   * @param listData
   */
  public TMapErrorResult syn_multiSetFields(List<TData> listData) {

    final BizzConfig bCfg = this.getBizzCfg();

    for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
      TClientPool<Client> pool = this.getClientPool();
      Client cli = pool.borrowClient();
      if (cli == null) {
        return TMapErrorResult_NO_CONNECTION;
      }

      try {
        TMapErrorResult ret;
        // The whole list in one request.
        ret = cli.syn_multiSetFields(bCfg.getOpHandle(), listData);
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
   * Calls <code>syn_multiSetSameFields</code> in batches of at most the configured write size and merges the results.
   *
   * @param listKey
   * @param tvalue
   */
  public TMapErrorResult syn_mmultiSetSameFields(List<String> listKey, TValue tvalue) {

    final BizzConfig bCfg = this.getBizzCfg();

    // One syn_multiSetSameFields when the keys fit the write limit.
    if (listKey.size() <= bCfg.getMaxWrAtime()) {
      return this.syn_multiSetSameFields(listKey, tvalue);
    }

    List<TMapErrorResult> listResults = new LinkedList();
    final List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxWrAtime());

    for (List<String> subListKeys : listListKeys) {
      // Each batch carries the same tvalue.
      final TMapErrorResult aresult = this.syn_multiSetSameFields(subListKeys, tvalue);
      if (ZErrorHelper.isCustomError(aresult.error)) {
        return aresult;
      }
      listResults.add(aresult);
    }

    return MergeMapErrorResult(listResults);
  }

  /**
   * Thrift method <code>syn_multiSetSameFields</code>
   *
   * @param listKey
   * @param tvalue
   */
  public TMapErrorResult syn_multiSetSameFields(List<String> listKey, TValue tvalue) {

    final BizzConfig bCfg = this.getBizzCfg();

    for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
      TClientPool<Client> pool = this.getClientPool();
      Client cli = pool.borrowClient();
      if (cli == null) {
        return TMapErrorResult_NO_CONNECTION;
      }

      try {
        TMapErrorResult ret;
        // One request applies tvalue to every listed key.
        ret = cli.syn_multiSetSameFields(bCfg.getOpHandle(), listKey, tvalue);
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
   * Thrift method <code>get</code>
   *
   * @param key
   */
  public TValueResult get(String key) {

    final BizzConfig bCfg = this.getBizzCfg();

    for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
      TClientPool<Client> pool = this.getClientPool();
      Client cli = pool.borrowClient();
      if (cli == null) {
        // Returns the shared NO_CONNECTION result when the pool lends no client.
        return TValueResult_NO_CONNECTION;
      }

      try {
        TValueResult ret;
        // The value and its error field come from the service unchanged.
        ret = cli.get(bCfg.getOpHandle(), key);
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

    // Shared BAD_CONNECTION result after transport failures on every attempt.
    return TValueResult_BAD_CONNECTION;
  }

  /**
   * Thrift method <code>exist</code>
   *
   * @param key
   */
  public int exist(String key) {

    final BizzConfig bCfg = this.getBizzCfg();

    for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
      TClientPool<Client> pool = this.getClientPool();
      Client cli = pool.borrowClient();
      if (cli == null) {
        return -1001;
      }

      try {
        int ret;
        // The int reply of exist is returned as received. The wrapper's failure codes are -1001 to
        // -1003.
        ret = cli.exist(bCfg.getOpHandle(), key);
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
   * Calls <code>multiGet</code> in batches of at most the configured read size and merges the results.
   *
   * @param listKey
   */
  public TMapDataResult mmultiGet(List<String> listKey) {

    final BizzConfig bCfg = this.getBizzCfg();

    // One multiGet when the keys fit the read limit.
    if (listKey.size() <= bCfg.getMaxRdAtime()) {
      return this.multiGet(listKey);
    }

    List<TMapDataResult> listResults = new LinkedList();
    final List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());

    for (List<String> subListKeys : listListKeys) {
      final TMapDataResult aresult = this.multiGet(subListKeys);
      // A custom error returns that batch's result. Data read by earlier batches is not part of
      // the answer.
      if (ZErrorHelper.isCustomError(aresult.error)) {
        return aresult;
      }
      listResults.add(aresult);
    }

    // Merges dataMap and errorMap of every batch into a new TMapDataResult.
    return MergeMapDataResult(listResults);
  }

  /**
   * Thrift method <code>multiGet</code>
   *
   * @param listKey
   */
  public TMapDataResult multiGet(List<String> listKey) {

    final BizzConfig bCfg = this.getBizzCfg();

    for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
      TClientPool<Client> pool = this.getClientPool();
      Client cli = pool.borrowClient();
      if (cli == null) {
        return TMapDataResult_NO_CONNECTION;
      }

      try {
        TMapDataResult ret;
        // All keys in one request.
        ret = cli.multiGet(bCfg.getOpHandle(), listKey);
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
   * Calls <code>multiExist</code> in batches of at most the configured read size and merges the results.
   *
   * @param listKey
   */
  public TMapErrorResult mmultiExist(List<String> listKey) {

    final BizzConfig bCfg = this.getBizzCfg();

    // One multiExist when the keys fit the read limit.
    if (listKey.size() <= bCfg.getMaxRdAtime()) {
      return this.multiExist(listKey);
    }

    List<TMapErrorResult> listResults = new LinkedList();
    final List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());

    for (List<String> subListKeys : listListKeys) {
      final TMapErrorResult aresult = this.multiExist(subListKeys);
      if (ZErrorHelper.isCustomError(aresult.error)) {
        return aresult;
      }
      listResults.add(aresult);
    }

    // Merges the per-batch error maps and codes into one new result.
    return MergeMapErrorResult(listResults);
  }

  /**
   * Thrift method <code>multiExist</code>
   *
   * @param listKey
   */
  public TMapErrorResult multiExist(List<String> listKey) {

    final BizzConfig bCfg = this.getBizzCfg();

    for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
      TClientPool<Client> pool = this.getClientPool();
      Client cli = pool.borrowClient();
      if (cli == null) {
        return TMapErrorResult_NO_CONNECTION;
      }

      try {
        TMapErrorResult ret;
        // All keys in one request. The error map is passed through.
        ret = cli.multiExist(bCfg.getOpHandle(), listKey);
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
   * Thrift method <code>getCache</code>
   *
   * @param key
   * @param useCache
   */
  public TValueResult getCache(String key, boolean useCache) {

    final BizzConfig bCfg = this.getBizzCfg();

    for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
      TClientPool<Client> pool = this.getClientPool();
      Client cli = pool.borrowClient();
      if (cli == null) {
        return TValueResult_NO_CONNECTION;
      }

      try {
        TValueResult ret;
        // The useCache flag is sent as given. The result is returned unchanged.
        ret = cli.getCache(bCfg.getOpHandle(), key, useCache);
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
   * Calls <code>multiGetCache</code> in batches of at most the configured read size and merges the results.
   *
   * @param listKey
   * @param useCache
   */
  public TMapDataResult mmultiGetCache(List<String> listKey, boolean useCache) {

    final BizzConfig bCfg = this.getBizzCfg();

    // One multiGetCache when the keys fit the read limit. The same useCache flag goes with every
    // batch.
    if (listKey.size() <= bCfg.getMaxRdAtime()) {
      return this.multiGetCache(listKey, useCache);
    }

    List<TMapDataResult> listResults = new LinkedList();
    final List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());

    for (List<String> subListKeys : listListKeys) {
      // Each batch repeats the useCache flag.
      final TMapDataResult aresult = this.multiGetCache(subListKeys, useCache);
      if (ZErrorHelper.isCustomError(aresult.error)) {
        return aresult;
      }
      listResults.add(aresult);
    }

    return MergeMapDataResult(listResults);
  }

  /**
   * Thrift method <code>multiGetCache</code>
   *
   * @param listKey
   * @param useCache
   */
  public TMapDataResult multiGetCache(List<String> listKey, boolean useCache) {

    final BizzConfig bCfg = this.getBizzCfg();

    for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
      TClientPool<Client> pool = this.getClientPool();
      Client cli = pool.borrowClient();
      if (cli == null) {
        return TMapDataResult_NO_CONNECTION;
      }

      try {
        TMapDataResult ret;
        // All keys and the flag in one request.
        ret = cli.multiGetCache(bCfg.getOpHandle(), listKey, useCache);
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
   * Thrift method <code>getFields</code>
   *
   * @param key
   * @param tvf
   */
  public TValueResult getFields(String key, TValueFields tvf) {

    final BizzConfig bCfg = this.getBizzCfg();

    for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
      TClientPool<Client> pool = this.getClientPool();
      Client cli = pool.borrowClient();
      if (cli == null) {
        return TValueResult_NO_CONNECTION;
      }

      try {
        TValueResult ret;
        // The field selector tvf goes with the key. The result comes back unchanged.
        ret = cli.getFields(bCfg.getOpHandle(), key, tvf);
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
   * Calls <code>multiGetFields</code> in batches of at most the configured read size and merges the results.
   *
   * @param listKey
   * @param tvf
   */
  public TMapDataResult mmultiGetFields(List<String> listKey, TValueFields tvf) {

    final BizzConfig bCfg = this.getBizzCfg();

    // One multiGetFields when the keys fit the read limit. Every batch uses the same tvf.
    if (listKey.size() <= bCfg.getMaxRdAtime()) {
      return this.multiGetFields(listKey, tvf);
    }

    List<TMapDataResult> listResults = new LinkedList();
    final List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());

    for (List<String> subListKeys : listListKeys) {
      final TMapDataResult aresult = this.multiGetFields(subListKeys, tvf);
      if (ZErrorHelper.isCustomError(aresult.error)) {
        return aresult;
      }
      listResults.add(aresult);
    }

    return MergeMapDataResult(listResults);
  }

  /**
   * Thrift method <code>multiGetFields</code>
   *
   * @param listKey
   * @param tvf
   */
  public TMapDataResult multiGetFields(List<String> listKey, TValueFields tvf) {

    final BizzConfig bCfg = this.getBizzCfg();

    for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
      TClientPool<Client> pool = this.getClientPool();
      Client cli = pool.borrowClient();
      if (cli == null) {
        return TMapDataResult_NO_CONNECTION;
      }

      try {
        TMapDataResult ret;
        // All keys and the selector in one request.
        ret = cli.multiGetFields(bCfg.getOpHandle(), listKey, tvf);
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
   * Thrift method <code>getCacheFields</code>
   *
   * @param key
   * @param tvf
   * @param useCache
   */
  public TValueResult getCacheFields(String key, TValueFields tvf, boolean useCache) {

    final BizzConfig bCfg = this.getBizzCfg();

    for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
      TClientPool<Client> pool = this.getClientPool();
      Client cli = pool.borrowClient();
      if (cli == null) {
        return TValueResult_NO_CONNECTION;
      }

      try {
        TValueResult ret;
        // Key, selector and cache flag in one call. The result is returned unchanged.
        ret = cli.getCacheFields(bCfg.getOpHandle(), key, tvf, useCache);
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
   * Calls <code>multiGetCacheFields</code> in batches of at most the configured read size and merges the results.
   *
   * @param listKey
   * @param tvf
   * @param useCache
   */
  public TMapDataResult mmultiGetCacheFields(List<String> listKey, TValueFields tvf, boolean useCache) {

    final BizzConfig bCfg = this.getBizzCfg();

    // One multiGetCacheFields when the keys fit the read limit.
    if (listKey.size() <= bCfg.getMaxRdAtime()) {
      return this.multiGetCacheFields(listKey, tvf, useCache);
    }

    List<TMapDataResult> listResults = new LinkedList();
    final List<List<String>> listListKeys = ZUtil.splitList(listKey, bCfg.getMaxRdAtime());

    for (List<String> subListKeys : listListKeys) {
      final TMapDataResult aresult = this.multiGetCacheFields(subListKeys, tvf, useCache);
      if (ZErrorHelper.isCustomError(aresult.error)) {
        return aresult;
      }
      listResults.add(aresult);
    }

    // Merged data and error maps from every read-sized batch.
    return MergeMapDataResult(listResults);
  }

  /**
   * Thrift method <code>multiGetCacheFields</code>
   *
   * @param listKey
   * @param tvf
   * @param useCache
   */
  public TMapDataResult multiGetCacheFields(List<String> listKey, TValueFields tvf, boolean useCache) {

    final BizzConfig bCfg = this.getBizzCfg();

    for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
      TClientPool<Client> pool = this.getClientPool();
      Client cli = pool.borrowClient();
      if (cli == null) {
        return TMapDataResult_NO_CONNECTION;
      }

      try {
        TMapDataResult ret;
        // All keys with the same selector and flag in one request.
        ret = cli.multiGetCacheFields(bCfg.getOpHandle(), listKey, tvf, useCache);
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
   * Thrift method <code>ow_removeSession</code>
   *
   * @param info
   */
  protected int ow_removeSession(ZSessionRemovingInfo info) {

    // Protected. The public String overloads below build the removing info and call this.
    final BizzConfig bCfg = this.getBizzCfg();

    for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
      TClientPool<Client> pool = this.getClientPool();
      Client cli = pool.borrowClient();
      if (cli == null) {
        return -1001;
      }

      try {
        // The info is sent as built by the caller. The reply, if any, is not used and success is
        // reported as 0.
        cli.ow_removeSession(bCfg.getOpHandle(), info);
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

    // Every attempt failed on transport.
    return -1002;
  }

  /**
   * Removes one session through Thrift method <code>ow_removeSession</code>.
   *
   * @param sessionId
   */
  public int ow_removeSession(String sessionId) {
    // Every info built in this class carries StrZSessionDBVersion.VERSION_2. NORMAL removal
    // identifies the session by its id.
    ZSessionRemovingInfo info = new ZSessionRemovingInfo(RemoveSessionType.NORMAL, StrZSessionDBVersion.VERSION_2);
    info.setSessionId(sessionId);
    return this.ow_removeSession(info);
  }

  /**
   * Builds a CLEAR_ALL removal for a user and sends it through the ow_removeSession path, so it
   * shares that method's retry loop and codes.
   */
  public int ow_removeUser(String uid) {
    ZSessionRemovingInfo info = new ZSessionRemovingInfo(RemoveSessionType.CLEAR_ALL, StrZSessionDBVersion.VERSION_2);
    // The uid goes into the key field, not the session id field used by the NORMAL removal.
    info.setKey(uid);
    return this.ow_removeSession(info);
  }

  /**
   * Thrift method <code>removeSession</code>
   *
   * @param info
   */
  protected long removeSession(ZSessionRemovingInfo info) {

    final BizzConfig bCfg = this.getBizzCfg();

    for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
      TClientPool<Client> pool = this.getClientPool();
      Client cli = pool.borrowClient();
      if (cli == null) {
        return -1001;
      }

      try {
        long ret;
        // The service's long reply for the removal is returned unchanged.
        ret = cli.removeSession(bCfg.getOpHandle(), info);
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
   * Removes one session through Thrift method <code>removeSession</code>.
   *
   * @param sessionId
   */
  public long removeSession(String sessionId) {
    // NORMAL, version-2 removal by session id. The long reply comes from the protected
    // removeSession.
    ZSessionRemovingInfo info = new ZSessionRemovingInfo(RemoveSessionType.NORMAL, StrZSessionDBVersion.VERSION_2);
    info.setSessionId(sessionId);
    return this.removeSession(info);
  }

  /**
   * CLEAR_ALL removal with the uid in the key field, sent through the protected removeSession and
   * returning its long reply.
   */
  public long removeUser(String uid) {
    ZSessionRemovingInfo info = new ZSessionRemovingInfo(RemoveSessionType.CLEAR_ALL, StrZSessionDBVersion.VERSION_2);
    info.setKey(uid);
    return this.removeSession(info);
  }

  /**
   * Thrift method <code>syn_createSession</code>
   *
   * @param info
   */
  protected ZSessionIDResult syn_createSession(ZSessionCreatingInfo info) {

    final BizzConfig bCfg = this.getBizzCfg();

    for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
      TClientPool<Client> pool = this.getClientPool();
      Client cli = pool.borrowClient();
      if (cli == null) {
        return ZSessionIDResult_NO_CONNECTION;
      }

      try {
        ZSessionIDResult ret;
        // The ZSessionIDResult from the service is returned as received. Failures map to the
        // shared ZSessionIDResult constants.
        ret = cli.syn_createSession(bCfg.getOpHandle(), info);
        pool.returnClient(cli);
        return ret;
      } catch (TTransportException ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
      } catch (TException ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return ZSessionIDResult_BAD_REQUEST;
      } catch (Exception ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return ZSessionIDResult_BAD_REQUEST;
      }
    }

    // Shared ZSessionIDResult_BAD_CONNECTION after transport failures on every attempt.
    return ZSessionIDResult_BAD_CONNECTION;
  }

  /**
   * Creates a session through Thrift method <code>syn_createSession</code>.
   *
   * @param uin
   * @param uid
   * @param userName
   * @param userIp
   * @param userAgent
   * @param longSession
   * @param srcLogin
   * @param srcId
   * @param loginFrom
   */
  public ZSessionIDResult syn_createSession(String uin, String uid, String userName, String userIp, String userAgent,
          boolean longSession, short srcLogin, String srcId, short loginFrom) {
    // NORMAL creation, version 2.
    ZSessionCreatingInfo info = new ZSessionCreatingInfo(CreateSessionType.NORMAL, StrZSessionDBVersion.VERSION_2);
    // Chained setters work because each generated Thrift setter returns the same ZSession. Only
    // the fields passed to this method are set.
    info.setSessionInfo(new ZSession().setUin(uin).setUid(uid).setUserName(userName).setUserIp(userIp).
            setUserAgent(userAgent).setLongSession(longSession).setSrcLogin(srcLogin).setSrcId(srcId).setLoginFrom(loginFrom));

    // Delegates to the protected overload, which holds the retry loop.
    return this.syn_createSession(info);
  }

  /**
   * Builds a FROM_APP creating info. Apart from the type and the application field, it is the same
   * as syn_createSession.
   */
  public ZSessionIDResult syn_createSessionFromApp(String uin, String uid, String userName, String userIp,
          String userAgent,
          boolean longSession, short srcLogin, String srcId, short loginFrom, short application) {
    ZSessionCreatingInfo info = new ZSessionCreatingInfo(CreateSessionType.FROM_APP, StrZSessionDBVersion.VERSION_2);
    info.setSessionInfo(new ZSession().setUin(uin).setUid(uid).setUserName(userName).setUserIp(userIp).
            setUserAgent(userAgent).setLongSession(longSession).setSrcLogin(srcLogin).setSrcId(srcId).setLoginFrom(loginFrom));
    // Only this variant sets the application field. The ZSession built above has the same fields
    // as in syn_createSession.
    info.setApplication(application);
    // Same retry and error handling as syn_createSession, through the protected overload.
    return this.syn_createSession(info);
  }

  /**
   * Thrift method <code>syn_removeSession</code>
   *
   * @param info
   */
  protected int syn_removeSession(ZSessionRemovingInfo info) {

    final BizzConfig bCfg = this.getBizzCfg();

    for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
      TClientPool<Client> pool = this.getClientPool();
      Client cli = pool.borrowClient();
      if (cli == null) {
        return -1001;
      }

      try {
        int ret;
        // The service's int reply is returned as received.
        ret = cli.syn_removeSession(bCfg.getOpHandle(), info);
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
   * Removes one session through Thrift method <code>syn_removeSession</code>.
   *
   * @param sessionId
   */
  public int syn_removeSession(String sessionId) {
    // NORMAL, version-2 removal by session id, sent through the protected syn_removeSession.
    ZSessionRemovingInfo info = new ZSessionRemovingInfo(RemoveSessionType.NORMAL, StrZSessionDBVersion.VERSION_2);
    info.setSessionId(sessionId);
    return this.syn_removeSession(info);
  }

  /**
   * CLEAR_ALL removal with the uid in the key field. It returns syn_removeSession's int reply.
   */
  public int syn_removeUser(String uid) {
    ZSessionRemovingInfo info = new ZSessionRemovingInfo(RemoveSessionType.CLEAR_ALL, StrZSessionDBVersion.VERSION_2);
    info.setKey(uid);
    return this.syn_removeSession(info);
  }

  /**
   * Thrift method <code>getSession</code>
   *
   * @param info
   */
  protected ZSessionResult getSession(ZSessionGettingInfo info) {

    final BizzConfig bCfg = this.getBizzCfg();

    for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
      TClientPool<Client> pool = this.getClientPool();
      Client cli = pool.borrowClient();
      if (cli == null) {
        // Shared ZSessionResult_NO_CONNECTION when no client is available.
        return ZSessionResult_NO_CONNECTION;
      }

      try {
        ZSessionResult ret;
        // The session result is returned unchanged. Any check named by the info's type is carried
        // out by the service, not here.
        ret = cli.getSession(bCfg.getOpHandle(), info);
        pool.returnClient(cli);
        return ret;
      } catch (TTransportException ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
      } catch (TException ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return ZSessionResult_BAD_REQUEST;
      } catch (Exception ex) {
        pool.invalidateClient(cli, ex);
        Log(Priority.ERROR, ex, retry);
        return ZSessionResult_BAD_REQUEST;
      }
    }

    // Shared ZSessionResult_BAD_CONNECTION after transport failures on every attempt.
    return ZSessionResult_BAD_CONNECTION;
  }

  /**
   * Thrift method <code>getSession</code> without extra checks.
   *
   * @param sessionId
   */
  public ZSessionResult getSession(String sessionId) {
    // NORMAL get sets only the session id and no checking info.
    ZSessionGettingInfo info = new ZSessionGettingInfo(GetSessionType.NORMAL, StrZSessionDBVersion.VERSION_2);
    info.setSessionId(sessionId);
    return this.getSession(info);
  }

  /**
   * Thrift method <code>getSession</code>, checking the user IP.
   *
   * @param sessionId
   * @param userIP
   */
  public ZSessionResult getSessionWithCheckIP(String sessionId, String userIP) {
    ZSessionGettingInfo info = new ZSessionGettingInfo(GetSessionType.CHECK_IP, StrZSessionDBVersion.VERSION_2);
    info.setSessionId(sessionId);
    // The checking info holds only userIP. The other ZSession fields stay unset.
    info.setCheckingInfo(new ZSession().setUserIp(userIP));
    return this.getSession(info);
  }

  /**
   * Thrift method <code>getSession</code>, checking the user agent.
   *
   * @param sessionId
   * @param userAgent
   */
  public ZSessionResult getSessionWithCheckBrowser(String sessionId, String userAgent) {
    ZSessionGettingInfo info = new ZSessionGettingInfo(GetSessionType.CHECK_BROWSER, StrZSessionDBVersion.VERSION_2);
    info.setSessionId(sessionId);
    // The checking info holds only the user agent.
    info.setCheckingInfo(new ZSession().setUserAgent(userAgent));
    return this.getSession(info);
  }

  /**
   * Thrift method <code>getSession</code>, checking the user IP and user agent.
   *
   * @param sessionId
   * @param userIP
   * @param userAgent
   */
  public ZSessionResult getSessionWithCheckIPBrowser(String sessionId, String userIP, String userAgent) {
    ZSessionGettingInfo info = new ZSessionGettingInfo(GetSessionType.CHECK_IP_BROWSER, StrZSessionDBVersion.VERSION_2);
    info.setSessionId(sessionId);
    // The checking info holds both the IP and the user agent, with the type CHECK_IP_BROWSER.
    info.setCheckingInfo(new ZSession().setUserIp(userIP).setUserAgent(userAgent));
    return this.getSession(info);
  }

  /**
   * Thrift method <code>getSession</code>, checking all given user fields.
   *
   * @param sessionId
   * @param uin
   * @param uid
   * @param userName
   * @param userIP
   * @param userAgent
   */
  public ZSessionResult getSessionWithFullCheck(String sessionId, String uin, String uid, String userName, String userIP, String userAgent) {
    ZSessionGettingInfo info = new ZSessionGettingInfo(GetSessionType.CHECK_ALL, StrZSessionDBVersion.VERSION_2);
    info.setSessionId(sessionId);
    // The checking info carries uin, uid, user name, IP and user agent together, with the type
    // CHECK_ALL.
    info.setCheckingInfo(new ZSession().setUin(uin).setUid(uid).setUserName(userName).setUserIp(userIP).setUserAgent(userAgent));
    return this.getSession(info);
  }

  /**
   * Thrift method <code>getSession</code>, asking for the login source.
   *
   * @param sessionId
   */
  public ZSessionResult getSourceLogin(String sessionId) {
    // SRC_LOGIN type with only the session id set and no checking info.
    ZSessionGettingInfo info = new ZSessionGettingInfo(GetSessionType.SRC_LOGIN, StrZSessionDBVersion.VERSION_2);
    info.setSessionId(sessionId);
    return this.getSession(info);
  }

}
