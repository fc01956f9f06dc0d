package com.quadeno.zing.thriftpool;

import com.quadeno.zing.common.ZObjectPool;
import com.quadeno.zing.logger.ZLogger;
import com.quadeno.zing.zcommon.thrift.OpHandle;

import java.util.NoSuchElementException;

import org.apache.commons.pool.PoolableObjectFactory;
import org.apache.commons.pool.impl.GenericObjectPool;
import org.apache.log4j.Logger;
import org.apache.thrift.TServiceClient;
import org.apache.thrift.TServiceClientFactory;
import org.apache.thrift.protocol.TProtocolFactory;
import org.apache.thrift.transport.TTransportException;

/**
 * Pool of clients to one host. A pool is dead from a failed connect or a transport failure until
 * a client can be had again.
 */
public class TClientPool<_TServiceClient extends TServiceClient>
        extends TClientPoolBase {

    private static final Logger _Log = ZLogger.getLogger(TClientPool.class);

    /**
     * What the wrappers need for each call: the operation handle sent first, the number of tries,
     * and the most keys a read or a write takes at a time.
     */
    public static class BizzConfig {

        public OpHandle oh;
        public int nretry;
        public int maxRdAtime;
        public int maxWrAtime;

        public OpHandle getOpHandle() {
            return oh;
        }

        public int getNRetry() {
            return nretry;
        }

        public int getMaxRdAtime() {
            return maxRdAtime;
        }

        public int getMaxWrAtime() {
            return maxWrAtime;
        }
    }

    protected final ZObjectPool _innerPool;
    protected final TClientFactory<_TServiceClient> _cliFactory;
    protected final BizzConfig _bizzCfg;
    private volatile boolean _alive = true;

    public TClientPool(String name,
            TProtocolFactory protocolFactory,
            TServiceClientFactory<_TServiceClient> proxy,
            TClientPoolConfig.ConnConfig connCfg,
            GenericObjectPool.Config poolConfig,
            BizzConfig bizzCfg
    ) {
        super(name, poolConfig);
        _cliFactory = new TClientFactory<>(protocolFactory, proxy, connCfg);
        _innerPool = new ZObjectPool(name, _cliFactory, _poolCfg.maxIdle);
        _bizzCfg = bizzCfg;
    }

    @Override
    public String toString() {
        return "TClientPool{" + "cliFactory=" + _cliFactory + '}';
    }

    ////////////
    //////////// Typed client interface
    ////////////
    /**
     * @return a client, or null if none can be had (the host can't be reached)
     */
    public _TServiceClient borrowClient() {
        try {
            _TServiceClient ret = (_TServiceClient) _innerPool.borrowObject();
            _alive = true;
            return ret;
        } catch (Exception ex) {
            _alive = false;
            _Log.error("Can't get a client from pool " + _name + " " + _cliFactory.getConnCfg(), ex);
            return null;
        }
    }

    public void returnClient(_TServiceClient cli) {
        try {
            _innerPool.returnObject(cli);
        } catch (Exception ex) {
            _Log.error(null, ex);
        }
    }

    /**
     * Drops the client after a failed call. A transport failure also marks the pool dead and drops
     * its idle clients, whose connections went to the same host.
     */
    public void invalidateClient(_TServiceClient cli, Exception cause) {
        if (cause instanceof TTransportException) {
            _alive = false;
            _innerPool.clear();
        }
        try {
            _innerPool.invalidateObject(cli);
        } catch (Exception ex) {
            _Log.error(null, ex);
        }
    }

    public int getNRetry() {
        return _bizzCfg.getNRetry();
    }

    public int getMaxWrAtime() {
        return _bizzCfg.getMaxWrAtime();
    }

    ////////////
    //////////// Simple wrappers for stats and misc
    ////////////
    @Override
    public boolean isAlive() {
        return _alive;
    }

    @Override
    public Class getClientClass() {
        return _cliFactory.getClientClass();
    }

    @Override
    public TClientFactory<?> getClientFactory() {
        return _cliFactory;
    }

    @Override
    public long getAllocCount() {
        return _innerPool.getStat().getNalloc();
    }

    @Override
    public long getBorrowCount() {
        return _innerPool.getStat().getNborrow();
    }

    @Override
    public long getReturnCount() {
        return _innerPool.getStat().getNreturn();
    }

    @Override
    public long getInvalidCount() {
        return _innerPool.getStat().getNinvalidate();
    }

    ////////////
    //////////// Generic Object interface
    ////////////
    public Object borrowObject()
            throws Exception, NoSuchElementException, IllegalStateException {
        return _innerPool.borrowObject();
    }

    public void returnObject(Object obj) throws Exception {
        _innerPool.returnObject(obj);
    }

    public void invalidateObject(Object obj) throws Exception {
        _innerPool.invalidateObject(obj);
    }

    public void addObject() throws Exception, IllegalStateException, UnsupportedOperationException {
        _innerPool.addObject();
    }

    @Override
    public int getNumIdle() throws UnsupportedOperationException {
        return _innerPool.getNumIdle();
    }

    public int getNumActive() throws UnsupportedOperationException {
        return _innerPool.getNumActive();
    }

    public void clear() throws Exception, UnsupportedOperationException {
        _innerPool.clear();
    }

    public void close() throws Exception {
        _innerPool.close();
    }

    public void setFactory(PoolableObjectFactory factory)
            throws IllegalStateException, UnsupportedOperationException {
        _innerPool.setFactory(factory);
    }
}
