/*
 * Keeps TDeserializer instances in one static pool, with this class as that pool's factory.
 * Callers take one with Borrow, or with BorrowExless, which returns null instead of throwing. Each
 * one goes back with Return.
 */
package com.quadeno.zing.common;

import org.apache.commons.pool.PoolableObjectFactory;
import org.apache.thrift.TDeserializer;

public class TDeserializerFactory implements PoolableObjectFactory {

    private static final ZObjectPool DeserializerPool =
            new ZObjectPool("DeserializerPool", new TDeserializerFactory());

    public static TDeserializer Borrow() throws Exception {
        return (TDeserializer) DeserializerPool.borrowObject();
    }

    public static TDeserializer BorrowExless() {
        try {
            return (TDeserializer) DeserializerPool.borrowObject();
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Any exception from the pool is swallowed, so a failed return is silent.
     */
    public static void Return(TDeserializer deser) {
        try {
            DeserializerPool.returnObject(deser);
        } catch (Exception e) {
        }
    }

    @Override
    public Object makeObject() throws Exception {
        return new TDeserializer();
    }

    /**
     * Pool lifecycle hooks do nothing, and validation accepts every object, so an instance is
     * reused as it is.
     */
    @Override
    public void destroyObject(Object o) throws Exception {}

    @Override
    public boolean validateObject(Object o) {
        return true;
    }

    @Override
    public void activateObject(Object o) throws Exception {}

    @Override
    public void passivateObject(Object o) throws Exception {}
}
