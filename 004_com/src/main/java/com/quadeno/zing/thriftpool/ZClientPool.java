/*
 * Pools Thrift service clients of one type. Each constructor builds a TClientFactory from the
 * service client factory and connection settings, then wraps it in a ZObjectPool that is capped by
 * the inherited maxIdle setting. Borrow, return, invalidate and sizing calls pass straight to that
 * inner pool, and the counter getters read its stat object. The "Exless" variants catch any
 * exception, print its stack trace and return null or false instead. Callers borrow a client, then
 * either return it or invalidate it, so the inner pool's counts stay balanced.
 */
package com.quadeno.zing.thriftpool;

import com.quadeno.zing.common.ZObjectPool;

import java.util.NoSuchElementException;

import org.apache.commons.pool.PoolableObjectFactory;
import org.apache.commons.pool.impl.GenericObjectPool;
import org.apache.thrift.TServiceClient;
import org.apache.thrift.TServiceClientFactory;
import org.apache.thrift.protocol.TProtocolFactory;

@Deprecated
public class ZClientPool<_TServiceClient extends TServiceClient>
        extends TClientPoolBase {

    /**
     * Holds the pooled clients and their usage counters; every pool operation in this class goes
     * through it.
     */
    protected final ZObjectPool _innerPool;
    protected final TClientFactory<_TServiceClient> _cliFactory;

    public ZClientPool(String name,
            TServiceClientFactory<_TServiceClient> proxy,
            TClientPoolConfig.ConnConfig connCfg,
            GenericObjectPool.Config poolConfig
    ) {
        super(name, poolConfig);

        _cliFactory = new TClientFactory<>(proxy, connCfg);
        // _poolCfg is inherited and is read only after super(name, poolConfig) has run, so the
        // idle cap follows the poolConfig passed in.
        _innerPool = new ZObjectPool(name, _cliFactory, _poolCfg.maxIdle);
    }

    public ZClientPool(String name,
            TProtocolFactory protocolFactory,
            TServiceClientFactory<_TServiceClient> proxy,
            TClientPoolConfig.ConnConfig connCfg,
            GenericObjectPool.Config poolConfig
    ) {
        super(name, poolConfig);
        // Same as the other constructor, but the given protocol factory is also passed to the
        // client factory.
        _cliFactory = new TClientFactory<>(protocolFactory, proxy, connCfg);
        _innerPool = new ZObjectPool(name, _cliFactory, _poolCfg.maxIdle);

    }

    @Override
    public String toString() {
        return "ZClientPool{" + "cliFactory=" + _cliFactory + '}';
    }

    ////////////
    //////////// Simple wrappers for stats and misc
    ////////////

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
    public long getInvalidCount() {
        return _innerPool.getStat().getNinvalidate();
    }

    @Override
    public long getReturnCount() {
        return _innerPool.getStat().getNreturn();
    }

    @Override
    public boolean isAlive() {
        // Always reports alive; the state of the inner pool is not checked.
        return true;
    }

    ////////////
    //////////// Generic Object interface
    ////////////
    /**
     *
     * @return a client instance
     * @deprecated USE BORROWCLIENT INSTEAD
     */
    @Deprecated

    public Object borrowObject()
            throws Exception, NoSuchElementException, IllegalStateException {
        return _innerPool.borrowObject();
    }

    /**
     *
     * @return a client instance, or null if borrowing failed
     */
    @Deprecated
    public Object borrowObjExless() {
        try {
            // Any failure, including running out of clients, is swallowed here, so a null result
            // is the only sign of failure.
            return this.borrowObject();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    public void returnObject(Object obj) throws Exception {
        // A null client is ignored without error, so returnObjExless(null) still returns true.
        if (obj == null)
            return;
        _innerPool.returnObject(obj);
    }

    /**
     *
     * @param obj
     * @return true if success
     */
    public boolean returnObjExless(Object obj) {
        try {
            this.returnObject(obj);
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    public void invalidateObject(Object obj) throws Exception {
        if (obj == null)
            return;
        // Writes each invalidation to standard output before the inner pool discards the client.
        System.out.println("invalidateObject " + obj + " in pool " + this.toString());
        _innerPool.invalidateObject(obj);
    }

    /**
     *
     * @param obj
     * @return true if success
     */
    public boolean invalidObjExless(Object obj) {
        try {
            // Like returnObjExless, a null argument returns early and the result is true.
            this.invalidateObject(obj);
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    public void addObject() throws Exception, IllegalStateException, UnsupportedOperationException {
        _innerPool.addObject();
    }

    @Override
    public int getNumIdle()
            throws UnsupportedOperationException {
        return _innerPool.getNumIdle();
    }

    public int getNumActive()
            throws UnsupportedOperationException {
        return _innerPool.getNumActive();
    }

    public void clear() throws Exception, UnsupportedOperationException {
        _innerPool.clear();
    }

    /**
     *
     * @throws Exception in case closing the pool failed
     */
    public void close() throws Exception {
        _innerPool.close();
    }

    @Deprecated
    public void setFactory(PoolableObjectFactory factory)
            throws IllegalStateException, UnsupportedOperationException {
        // Replaces the factory inside the inner pool only; _cliFactory keeps its reference, so
        // getClientClass and getClientFactory still report the old factory.
        _innerPool.setFactory(factory);
    }

    ////////////
    //////////// Typed client interface
    ////////////
    public _TServiceClient borrowClient()
            throws Exception, NoSuchElementException, IllegalStateException {
        // Unchecked cast of the inner pool's object to the client type; a failed cast would show
        // up here as a ClassCastException.
        return (_TServiceClient) borrowObject();
    }

    public _TServiceClient borrowCliExless() {
        // When borrowing fails, the null from borrowObjExless passes through the cast unchanged,
        // so callers must check for null.
        return (_TServiceClient) borrowObjExless();
    }
}
