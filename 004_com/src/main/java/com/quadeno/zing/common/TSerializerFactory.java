/*
 * Keeps TSerializer instances in one static pool, with this class as that pool's factory. Callers
 * take one with Borrow, or with BorrowExless, which returns null instead of throwing. Each one
 * goes back with Return.
 */
package com.quadeno.zing.common;

import org.apache.commons.pool.PoolableObjectFactory;
import org.apache.thrift.TSerializer;

public class TSerializerFactory implements PoolableObjectFactory {

    private static final ZObjectPool SerializerPool =
            new ZObjectPool("SerializerPool", new TSerializerFactory());

    public static TSerializer Borrow() throws Exception {
        return (TSerializer) SerializerPool.borrowObject();
    }

    public static TSerializer BorrowExless() {
        try {
            return (TSerializer) SerializerPool.borrowObject();
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Any exception from the pool is swallowed, so a failed return is silent.
     */
    public static void Return(TSerializer ser) {
        try {
            SerializerPool.returnObject(ser);
        } catch (Exception e) {
        }
    }

    @Override
    public Object makeObject() throws Exception {
        return new TSerializer();
    }

    /**
     * Pool lifecycle hooks do nothing, and validation accepts every object, so an instance is
     * reused as it is.
     */
    @Override
    public void destroyObject(Object o) throws Exception {
    }

    @Override
    public boolean validateObject(Object o) {
        return true;
    }

    @Override
    public void activateObject(Object o) throws Exception {
    }

    @Override
    public void passivateObject(Object o) throws Exception {
    }
}
