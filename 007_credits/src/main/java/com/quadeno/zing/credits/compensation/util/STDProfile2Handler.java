/*
 * Gives the process one shared client for a profile lookup service reached over Thrift,
 * implementing the service's read interface so callers can use it like the service itself.
 * getMainInstance lazily builds a single instance, which owns a static pool of service clients
 * made by STDProfile2Factory. Each supported call wraps one remote request in a Command and passes
 * it to exec. exec borrows a client, runs the request and hands the client back, falling back to a
 * default result on any failure. Only get and getUID reach the service; every other interface
 * method throws UnsupportedOperationException.
 */
package com.quadeno.zing.credits.compensation.util;

import com.quadeno.zing.stdprofile2.thrift.StdProfile2Service_Rd;
import com.quadeno.zing.stdprofile2.thrift.TMapDataResult;
import com.quadeno.zing.stdprofile2.thrift.TMapErrorResult;
import com.quadeno.zing.stdprofile2.thrift.TMapNameDataResult;
import com.quadeno.zing.stdprofile2.thrift.TMapNameIDResult;
import com.quadeno.zing.stdprofile2.thrift.TUIDResult;
import com.quadeno.zing.stdprofile2.thrift.TValueResult;
import com.quadeno.zing.zcommon.thrift.OpHandle;
import com.quadeno.zing.zcommon.thrift.TAppInfo;
import com.quadeno.zing.zcommon.thrift.TServiceState;
import com.quadeno.zing.zcommon.thrift.ZException;

import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

import org.apache.commons.pool.impl.GenericObjectPool;
import org.apache.log4j.Logger;
import org.apache.thrift.TException;

import vng.zingme.payment.bo.thrift.Command;
import vng.zingme.payment.common.TClientPoolConfig;
import vng.zingme.util.LogUtil;

public class STDProfile2Handler implements StdProfile2Service_Rd.Iface {

    /**
     * Serializes the borrowObject calls made through getClient on this instance; returning and
     * invalidating clients in exec happen outside it.
     */
    private ReentrantLock locker = new ReentrantLock();
    private static STDProfile2Handler _mainInstance;
    private static Object lockObj = new Object();
    /**
     * Static, yet assigned in the private constructor, so it holds the pool of whichever instance
     * was built; getMainInstance builds at most one under lockObj.
     */
    private static GenericObjectPool _adminClient;
    private final Logger log = Logger.getLogger("appActions");

    /**
     * Each pooled object comes from an STDProfile2Factory bound to this host and port.
     */
    private STDProfile2Handler(String host, int port) {
        _adminClient = new GenericObjectPool(new STDProfile2Factory(host, port),
                TClientPoolConfig.ClonePoolConfig(TClientPoolConfig.DefaultPoolConfig));
    }

    /**
     * Reads the endpoint from the system properties adminHost and adminPort, defaulting to
     * localhost and 10114; a non-numeric adminPort makes Integer.parseInt throw
     * NumberFormatException. The second null check inside the lock keeps concurrent first callers
     * from building two instances.
     */
    public static STDProfile2Handler getMainInstance() {
        if (_mainInstance == null) {
            synchronized (lockObj) {
                if (_mainInstance == null) {
                    String adHost = System.getProperty("adminHost", "localhost");
                    int adPort = Integer.parseInt(System.getProperty("adminPort", "10114"));
                    _mainInstance = new STDProfile2Handler(adHost, adPort);
                }
            }
        }
        return _mainInstance;
    }

    /**
     * Host and port only matter on the call that builds the instance; once either overload has
     * built it, the arguments are ignored and the existing instance is returned.
     */
    public static STDProfile2Handler getMainInstance(String host, int port) {
        if (_mainInstance == null) {
            synchronized (lockObj) {
                if (_mainInstance == null) {
                    _mainInstance = new STDProfile2Handler(host, port);
                }
            }
        }
        return _mainInstance;
    }

    /**
     * A borrowed client must go back through returnObject or invalidateObject, which exec does on
     * its success and failure paths.
     */
    private StdProfile2Service_Rd.Client getClient() throws Exception {
        StdProfile2Service_Rd.Client client = null;
        locker.lock();
        try {
            client = (StdProfile2Service_Rd.Client) _adminClient.borrowObject();
        } finally {
            locker.unlock();
        }
        return client;
    }

    /**
     * Any exception, from borrowing or from the command, is logged and swallowed and defaultValue
     * is returned. Callers therefore can't tell a failure from a real result equal to the default.
     */
    public <T, K> T exec(Command<T, StdProfile2Service_Rd.Client> command, T defaultValue) {
        StdProfile2Service_Rd.Client client = null;
        try {
            client = getClient();
            T o = command.exec(client);
            _adminClient.returnObject(client);
            return o;
        } catch (Exception e) {
            log.warn(LogUtil.stackTrace(e));
            try {
                // drop the failed client, then borrow and drop the other active ones
                _adminClient.invalidateObject(client);
                // Takes the active count left after dropping the failed client, minus one; for
                // example, if getNumActive reports 4, the loop borrows and invalidates 3 clients.
                int invalidCount = _adminClient.getNumActive() - 1;
                for (int i = 0; i < invalidCount; i++) {
                    client = this.getClient();
                    _adminClient.invalidateObject(client);
                }
            } catch (Exception ex) {
                // An error while flushing is logged at info and ends the loop early; the caller
                // still gets defaultValue.
                log.info(ex.getMessage());
            }
        }
        return defaultValue;
    }

    /**
     * ZException and TException from the remote call never reach the caller here, because exec
     * turns any failure into a freshly constructed TValueResult.
     */
    @Override
    public TValueResult get(final OpHandle oh, final int id) throws ZException, TException {
        Command<TValueResult, StdProfile2Service_Rd.Client> command = new Command<TValueResult, StdProfile2Service_Rd.Client>() {
            public TValueResult exec(StdProfile2Service_Rd.Client client) throws Exception {
                return client.get(oh, id);
            }
        };

        return this.exec(command, new TValueResult());
    }

    @Override
    public int exist(OpHandle oh, int id) throws ZException, TException {
        // Like every other method below except getUID, this throws UnsupportedOperationException
        // without contacting the service.
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public TMapDataResult multiGet(OpHandle oh, List<Integer> ids) throws ZException, TException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public TMapErrorResult multiExist(OpHandle oh, List<Integer> ids) throws ZException, TException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public TValueResult getFrom(OpHandle oh, int ziid, String name) throws ZException, TException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public TMapDataResult multiGetFrom(OpHandle oh, List<Integer> ziid, String name) throws ZException, TException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public TUIDResult getUID(final OpHandle oh, final String name) throws ZException, TException {
        Command<TUIDResult, StdProfile2Service_Rd.Client> command = new Command<TUIDResult, StdProfile2Service_Rd.Client>() {
            public TUIDResult exec(StdProfile2Service_Rd.Client client) throws Exception {
                return client.getUID(oh, name);
            }
        };

        // On failure the caller gets a freshly constructed TUIDResult rather than an exception.
        return this.exec(command, new TUIDResult());
    }

    @Override
    public TMapNameIDResult multiGetUID(OpHandle oh, List<String> name) throws ZException, TException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public TValueResult getByName(OpHandle oh, String name) throws ZException, TException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public TMapNameDataResult multiGetByName(OpHandle oh, List<String> name) throws ZException, TException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public TValueResult getNameAvatar(OpHandle oh, int id) throws ZException, TException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public TMapDataResult multiGetNameAvatar(OpHandle oh, List<Integer> id) throws ZException, TException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void ping() throws TException {
        // ping throws rather than testing the connection, so it can't serve as a health check
        // through this class.
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public String getIfSig() throws TException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public TAppInfo getAppInfo() throws TException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public TServiceState getServiceState() throws TException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public TValueResult getCertNameAvatar(OpHandle oh, int ziid) throws ZException, TException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public TMapDataResult multiGetCertNameAvatar(OpHandle oh, List<Integer> ziid) throws ZException, TException {
        throw new UnsupportedOperationException("Not supported yet.");
    }
}
