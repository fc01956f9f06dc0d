/*
 * Wraps a pooled Thrift session-service client so callers get plain results instead of exceptions.
 * Every remote-call method borrows a client from the pool registered under this class and the
 * instance name, makes one remote call, returns the client on success or invalidates it on
 * failure, and maps failures to sentinel codes: -1001 when no client could be borrowed, -1002 when
 * transport failures use up the retries, and -1003 for any other failure. The constructor sets up
 * the pools and caches the business config whose retry count bounds every loop. ping makes a
 * single attempt with no retry.
 */
package com.quadeno.zing.zsession2.thrift.wrapper;

import com.quadeno.zing.logger.ZLogger;
import com.quadeno.zing.thriftpool.TClientPool;
import com.quadeno.zing.thriftpool.ZClientPoolUtil;

import org.apache.log4j.Logger;
import org.apache.log4j.Priority;
import org.apache.thrift.TException;
import org.apache.thrift.transport.TTransportException;

import zsession2.ZSession2Result;
import zsession2.ZSession2Service;
import zsession2.ZSourceLoginResult;

public class ZSession2Client {

    /**
     * Used together with _name as the key for every ZClientPoolUtil lookup, so all instances share
     * one logger and one pool namespace, split only by name.
     */
    private static final Class _ThisClass = ZSession2Client.class;
    private static final Logger _Logger = ZLogger.getLogger(_ThisClass);

    /**
     * Second half of the pool key; two instances built with the same name look up the same pool
     * and config.
     */
    private final String _name;

    /**
     * Set once in _initialize and read by every retrying method; its getNRetry value is the
     * maximum number of attempts, not the number of extra retries.
     */
    private TClientPool.BizzConfig _bizzCfg;

    private ZSession2Service.Client _aclient;

    /**
     * The assert runs only when the JVM has assertions enabled, so a null or empty name can
     * otherwise reach _initialize and be used as a pool key.
     */
    public ZSession2Client(String name) {
        assert ((name != null) && (!name.isEmpty()));
        _name = name;
        _initialize();
    }

    public String getName() {
        return _name;
    }

    private void _initialize() {
        // Registers default pool properties for this class and name before the pools are listed
        // and the config is read; the numeric arguments are passed through as given.
        ZClientPoolUtil.SetDefaultPoolProp(_ThisClass, _name, null, null, 5000, 3, 50, 10);
        // Pools are built with the generated Thrift client factory, so borrowed clients are
        // ZSession2Service.Client instances, which the unchecked cast in getClientPool relies on.
        ZClientPoolUtil.GetListPools(_ThisClass, _name, new ZSession2Service.Client.Factory());
        // Must run after the two calls above, since the retry loops read _bizzCfg without a null
        // check.
        _bizzCfg = ZClientPoolUtil.GetBizzCfg(_ThisClass, _name);
    }

    /**
     * Looked up by class and name on every call rather than cached in a field; the cast is
     * unchecked and depends on the factory given in _initialize.
     */
    private TClientPool<ZSession2Service.Client> getClientPool() {
        return (TClientPool<ZSession2Service.Client>) ZClientPoolUtil.GetPool(_ThisClass, _name);
    }

    private TClientPool.BizzConfig getBizzCfg() {
        return _bizzCfg;
    }
    //Request's Connection Result Values
    public static final ZSession2Result TValueResult_NO_CONNECTION;
    public static final ZSession2Result TValueResult_BAD_CONNECTION;
    public static final ZSession2Result TValueResult_BAD_REQUEST;

    static {
        TValueResult_NO_CONNECTION = new ZSession2Result(-1001);
        TValueResult_BAD_CONNECTION = new ZSession2Result(-1002);
        TValueResult_BAD_REQUEST = new ZSession2Result(-1003);
    }

    /**
     * Same three codes for the source-login result type, returned only by GetSourceLogin.
     */
    public static final ZSourceLoginResult TValueSLResult_NO_CONNECTION;
    public static final ZSourceLoginResult TValueSLResult_BAD_CONNECTION;
    public static final ZSourceLoginResult TValueSLResult_BAD_REQUEST;

    static {
        TValueSLResult_NO_CONNECTION = new ZSourceLoginResult(-1001);
        TValueSLResult_BAD_CONNECTION = new ZSourceLoginResult(-1002);
        TValueSLResult_BAD_REQUEST = new ZSourceLoginResult(-1003);
    }

    /**
     * Logs only the throwable, with no message text.
     */
    private static void Log(Priority level, Throwable t) {
        _Logger.log(level, null, t);
    }

    /**
     * A failure at retry 0 is logged with no message; later ones add the attempt index, e.g. the
     * third transport failure logs "Request's still failed at retry 2".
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
     * Makes exactly one attempt: 0 on success, -1001 if no client could be borrowed, -1002 on a
     * transport error and -1003 on any other Thrift error; exceptions that are not TException are
     * not caught here and propagate to the caller.
     */
    public int ping() {
        //Define Result, Client, Connection Pool
        int ret;
        ZSession2Service.Client cli;

        TClientPool<ZSession2Service.Client> pool = getClientPool();

        // Borrow client
        cli = pool.borrowClient();

        if (cli != null) {
            //Connection still live
            try {
                cli.ping();
                // The client goes back to the pool only after a successful call; both failure
                // paths invalidate it instead.
                pool.returnClient(cli);
                ret = 0;
            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex);
                ret = -1002;
            } catch (TException ex) {
                pool.invalidateClient(cli, ex);
                Log(Priority.ERROR, ex);
                ret = -1003;
            }
        } else {
            //Connection error
            ret = -1001;
        }

        return ret;
    }

    /**
     * Returns the session string from the service, or "" on every failure, so callers cannot tell
     * a missing client, a rejected request and exhausted retries apart.
     */
    public String Create(int uin, int uid, String userName, String userIp, String userAgent, boolean longSession,
            short srcLogin, String srcId, short loginFrom) {
        //Define Result, Client, Connection Pool
        String ret;
        ZSession2Service.Client cli;
        int retry = 0;

        TClientPool.BizzConfig bCfg = getBizzCfg();

        // Only transport errors advance retry. With getNRetry() of 3 and three transport failures
        // the attempts run at retry 0, 1 and 2, then the loop ends and "" is returned; with 0 or
        // less the service is never called.
        while (retry < bCfg.getNRetry()) {
            // The pool is fetched again on each attempt, after the failed client was invalidated.
            TClientPool<ZSession2Service.Client> pool = getClientPool();

            // Borrow client
            cli = pool.borrowClient();

            // A null borrow ends the call at once, without using the remaining retries.
            if (cli != null) {
                //Connection still live
                try {
                    ret = cli.Create(uin, uid, userName, userIp, userAgent, longSession, srcLogin, srcId, loginFrom);
                    pool.returnClient(cli);
                    return ret;
                } catch (TTransportException ex) {
                    pool.invalidateClient(cli, ex);
                    Log(Priority.ERROR, ex, retry);
                    retry++;
                } catch (TException ex) {
                    pool.invalidateClient(cli, ex);
                    Log(Priority.ERROR, ex, retry);
                    return "";
                } catch (Exception ex) {
                    pool.invalidateClient(cli, ex);
                    Log(Priority.ERROR, ex, retry);
                    return "";
                }
            } else {
                //Connection error
                return "";
            }
        }

        return "";
    }

    /**
     * Same retry and failure handling as Create, passing the extra application value through;
     * every failure yields "".
     */
    public String CreateFromApp(int uin, int uid, String userName, String userIp, String userAgent, boolean longSession,
            short srcLogin, String srcId, short loginFrom, short application) {
        //Define Result, Client, Connection Pool
        String ret;
        ZSession2Service.Client cli;
        int retry = 0;

        TClientPool.BizzConfig bCfg = getBizzCfg();

        while (retry < bCfg.getNRetry()) {
            TClientPool<ZSession2Service.Client> pool = getClientPool();

            // Borrow client
            cli = pool.borrowClient();

            if (cli != null) {
                //Connection still live
                try {
                    ret = cli.CreateFromApp(uin, uid, userName, userIp, userAgent, longSession, srcLogin, srcId, loginFrom, application);
                    pool.returnClient(cli);
                    return ret;
                } catch (TTransportException ex) {
                    pool.invalidateClient(cli, ex);
                    Log(Priority.ERROR, ex, retry);
                    retry++;
                } catch (TException ex) {
                    pool.invalidateClient(cli, ex);
                    Log(Priority.ERROR, ex, retry);
                    return "";
                } catch (Exception ex) {
                    pool.invalidateClient(cli, ex);
                    Log(Priority.ERROR, ex, retry);
                    return "";
                }
            } else {
                //Connection error
                return "";
            }
        }

        return "";
    }

    /**
     * Returns the service's own int result on success; otherwise -1001 for no client, -1003 for a
     * non-transport failure, and -1002 once transport failures exhaust the retries.
     */
    public int Remove(String sessionId) {
        //Define Result, Client, Connection Pool
        int ret;
        ZSession2Service.Client cli;
        int retry = 0;

        TClientPool.BizzConfig bCfg = getBizzCfg();

        // If getNRetry() is 0 or less the loop is skipped and -1002 is returned without any call
        // being made.
        while (retry < bCfg.getNRetry()) {
            TClientPool<ZSession2Service.Client> pool = getClientPool();

            // Borrow client
            cli = pool.borrowClient();

            if (cli != null) {
                //Connection still live
                try {
                    ret = cli.Remove(sessionId);
                    pool.returnClient(cli);
                    return ret;
                } catch (TTransportException ex) {
                    pool.invalidateClient(cli, ex);
                    Log(Priority.ERROR, ex, retry);
                    retry++;
                } catch (TException ex) {
                    pool.invalidateClient(cli, ex);
                    Log(Priority.ERROR, ex, retry);
                    return -1003;
                } catch (Exception ex) {
                    pool.invalidateClient(cli, ex);
                    Log(Priority.ERROR, ex, retry);
                    return -1003;
                }
            } else {
                //Connection error
                return -1001;
            }
        }

        // Reached only after the loop ends, i.e. after getNRetry() transport failures in a row, or
        // no attempt at all.
        return -1002;
    }

    /**
     * Same codes and retry rules as Remove, keyed by uin instead of a session id.
     */
    public int RemoveUser(int uin) {
        //Define Result, Client, Connection Pool
        int ret;
        ZSession2Service.Client cli;
        int retry = 0;

        TClientPool.BizzConfig bCfg = getBizzCfg();

        while (retry < bCfg.getNRetry()) {
            TClientPool<ZSession2Service.Client> pool = getClientPool();

            // Borrow client
            cli = pool.borrowClient();

            if (cli != null) {
                //Connection still live
                try {
                    ret = cli.RemoveUser(uin);
                    pool.returnClient(cli);
                    return ret;
                } catch (TTransportException ex) {
                    pool.invalidateClient(cli, ex);
                    Log(Priority.ERROR, ex, retry);
                    retry++;
                } catch (TException ex) {
                    pool.invalidateClient(cli, ex);
                    Log(Priority.ERROR, ex, retry);
                    return -1003;
                } catch (Exception ex) {
                    pool.invalidateClient(cli, ex);
                    Log(Priority.ERROR, ex, retry);
                    return -1003;
                }
            } else {
                //Connection error
                return -1001;
            }
        }

        return -1002;
    }

    /**
     * Failures return the shared TValueResult sentinels: NO_CONNECTION when no client is borrowed,
     * BAD_REQUEST for non-transport errors, and BAD_CONNECTION once transport failures exhaust the
     * retries.
     */
    public ZSession2Result GetSession(String sessionId) {
        //Define Result, Client, Connection Pool
        ZSession2Result ret;
        ZSession2Service.Client cli;
        int retry = 0;

        TClientPool.BizzConfig bCfg = getBizzCfg();

        while (retry < bCfg.getNRetry()) {
            TClientPool<ZSession2Service.Client> pool = getClientPool();

            // Borrow client
            cli = pool.borrowClient();

            if (cli != null) {
                //Connection still live
                try {
                    // The result object from the service is returned as is; its code is not
                    // checked here.
                    ret = cli.GetSession(sessionId);
                    pool.returnClient(cli);
                    return ret;
                } catch (TTransportException ex) {
                    pool.invalidateClient(cli, ex);
                    Log(Priority.ERROR, ex, retry);
                    retry++;
                } catch (TException ex) {
                    pool.invalidateClient(cli, ex);
                    Log(Priority.ERROR, ex, retry);
                    return TValueResult_BAD_REQUEST;
                } catch (Exception ex) {
                    pool.invalidateClient(cli, ex);
                    Log(Priority.ERROR, ex, retry);
                    return TValueResult_BAD_REQUEST;
                }
            } else {
                //Connection error
                return TValueResult_NO_CONNECTION;
            }
        }

        // Also returned when getNRetry() is 0 or less, since the loop then never runs.
        return TValueResult_BAD_CONNECTION;
    }

    /**
     * Same retry loop and sentinel mapping as GetSession, adding the user IP to the remote call.
     */
    public ZSession2Result GetSessionWithCheckIP(String sessionId, String userIp) {
        //Define Result, Client, Connection Pool
        ZSession2Result ret;
        ZSession2Service.Client cli;
        int retry = 0;

        TClientPool.BizzConfig bCfg = getBizzCfg();

        while (retry < bCfg.getNRetry()) {
            TClientPool<ZSession2Service.Client> pool = getClientPool();

            // Borrow client
            cli = pool.borrowClient();

            if (cli != null) {
                //Connection still live
                try {
                    ret = cli.GetSessionWithCheckIP(sessionId, userIp);
                    pool.returnClient(cli);
                    return ret;
                } catch (TTransportException ex) {
                    pool.invalidateClient(cli, ex);
                    Log(Priority.ERROR, ex, retry);
                    retry++;
                } catch (TException ex) {
                    pool.invalidateClient(cli, ex);
                    Log(Priority.ERROR, ex, retry);
                    return TValueResult_BAD_REQUEST;
                } catch (Exception ex) {
                    pool.invalidateClient(cli, ex);
                    Log(Priority.ERROR, ex, retry);
                    return TValueResult_BAD_REQUEST;
                }
            } else {
                //Connection error
                return TValueResult_NO_CONNECTION;
            }
        }

        return TValueResult_BAD_CONNECTION;
    }

    /**
     * Same retry loop and sentinel mapping as GetSession, passing both the user IP and the user
     * agent.
     */
    public ZSession2Result GetSessionWithCheckIPBrowser(String sessionId, String userIp, String userAgent) {
        //Define Result, Client, Connection Pool
        ZSession2Result ret;
        ZSession2Service.Client cli;
        int retry = 0;

        TClientPool.BizzConfig bCfg = getBizzCfg();

        while (retry < bCfg.getNRetry()) {
            TClientPool<ZSession2Service.Client> pool = getClientPool();

            // Borrow client
            cli = pool.borrowClient();

            if (cli != null) {
                //Connection still live
                try {
                    ret = cli.GetSessionWithCheckIPBrowser(sessionId, userIp, userAgent);
                    pool.returnClient(cli);
                    return ret;
                } catch (TTransportException ex) {
                    pool.invalidateClient(cli, ex);
                    Log(Priority.ERROR, ex, retry);
                    retry++;
                } catch (TException ex) {
                    pool.invalidateClient(cli, ex);
                    Log(Priority.ERROR, ex, retry);
                    return TValueResult_BAD_REQUEST;
                } catch (Exception ex) {
                    pool.invalidateClient(cli, ex);
                    Log(Priority.ERROR, ex, retry);
                    return TValueResult_BAD_REQUEST;
                }
            } else {
                //Connection error
                return TValueResult_NO_CONNECTION;
            }
        }

        return TValueResult_BAD_CONNECTION;
    }

    /**
     * Same retry loop and sentinel mapping as GetSession, passing the user agent but no IP.
     */
    public ZSession2Result GetSessionWithCheckBrowser(String sessionId, String userAgent) {
        //Define Result, Client, Connection Pool
        ZSession2Result ret;
        ZSession2Service.Client cli;
        int retry = 0;

        TClientPool.BizzConfig bCfg = getBizzCfg();

        while (retry < bCfg.getNRetry()) {
            TClientPool<ZSession2Service.Client> pool = getClientPool();

            // Borrow client
            cli = pool.borrowClient();

            if (cli != null) {
                //Connection still live
                try {
                    ret = cli.GetSessionWithCheckBrowser(sessionId, userAgent);
                    pool.returnClient(cli);
                    return ret;
                } catch (TTransportException ex) {
                    pool.invalidateClient(cli, ex);
                    Log(Priority.ERROR, ex, retry);
                    retry++;
                } catch (TException ex) {
                    pool.invalidateClient(cli, ex);
                    Log(Priority.ERROR, ex, retry);
                    return TValueResult_BAD_REQUEST;
                } catch (Exception ex) {
                    pool.invalidateClient(cli, ex);
                    Log(Priority.ERROR, ex, retry);
                    return TValueResult_BAD_REQUEST;
                }
            } else {
                //Connection error
                return TValueResult_NO_CONNECTION;
            }
        }

        return TValueResult_BAD_CONNECTION;
    }

    /**
     * Same retry loop and sentinel mapping as GetSession; all six arguments are passed to the
     * service unchanged, with no checks here.
     */
    public ZSession2Result GetSessionWithFullCheck(String sessionId, int uin, int uid, String userIp, String userAgent, String fingerprint) {
        //Define Result, Client, Connection Pool
        ZSession2Result ret;
        ZSession2Service.Client cli;
        int retry = 0;

        TClientPool.BizzConfig bCfg = getBizzCfg();

        while (retry < bCfg.getNRetry()) {
            TClientPool<ZSession2Service.Client> pool = getClientPool();

            // Borrow client
            cli = pool.borrowClient();

            if (cli != null) {
                //Connection still live
                try {
                    ret = cli.GetSessionWithFullCheck(sessionId, uin, uid, userIp, userAgent, fingerprint);
                    pool.returnClient(cli);
                    return ret;
                } catch (TTransportException ex) {
                    pool.invalidateClient(cli, ex);
                    Log(Priority.ERROR, ex, retry);
                    retry++;
                } catch (TException ex) {
                    pool.invalidateClient(cli, ex);
                    Log(Priority.ERROR, ex, retry);
                    return TValueResult_BAD_REQUEST;
                } catch (Exception ex) {
                    pool.invalidateClient(cli, ex);
                    Log(Priority.ERROR, ex, retry);
                    return TValueResult_BAD_REQUEST;
                }
            } else {
                //Connection error
                return TValueResult_NO_CONNECTION;
            }
        }

        return TValueResult_BAD_CONNECTION;
    }

    /**
     * Same retry loop as the other lookups, but failures return the TValueSLResult sentinels
     * because the result type differs.
     */
    public ZSourceLoginResult GetSourceLogin(String sessionId) {
        //Define Result, Client, Connection Pool
        ZSourceLoginResult ret;
        ZSession2Service.Client cli;
        int retry = 0;

        TClientPool.BizzConfig bCfg = getBizzCfg();

        while (retry < bCfg.getNRetry()) {
            TClientPool<ZSession2Service.Client> pool = getClientPool();

            // Borrow client
            cli = pool.borrowClient();

            if (cli != null) {
                //Connection still live
                try {
                    ret = cli.GetSourceLogin(sessionId);
                    pool.returnClient(cli);
                    return ret;
                } catch (TTransportException ex) {
                    pool.invalidateClient(cli, ex);
                    Log(Priority.ERROR, ex, retry);
                    retry++;
                } catch (TException ex) {
                    pool.invalidateClient(cli, ex);
                    Log(Priority.ERROR, ex, retry);
                    return TValueSLResult_BAD_REQUEST;
                } catch (Exception ex) {
                    pool.invalidateClient(cli, ex);
                    Log(Priority.ERROR, ex, retry);
                    return TValueSLResult_BAD_REQUEST;
                }
            } else {
                //Connection error
                return TValueSLResult_NO_CONNECTION;
            }
        }

        // Returned after getNRetry() transport failures, or at once when the retry count is 0 or
        // less.
        return TValueSLResult_BAD_CONNECTION;
    }
}
