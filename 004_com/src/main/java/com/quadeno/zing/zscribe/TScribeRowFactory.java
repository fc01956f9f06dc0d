/*
 * Serves as both the commons-pool factory and a static front end over one shared pool of
 * TScribeRow objects. Borrow passes on pool failures, while BorrowExless returns null instead.
 * Return clears a row before putting it back, and ignores null and any error.
 */
package com.quadeno.zing.zscribe;

import com.quadeno.zing.common.ZObjectPool;
import com.quadeno.zing.zscribe.thrift.TScribeRow;

import org.apache.commons.pool.PoolableObjectFactory;

class TScribeRowFactory implements PoolableObjectFactory {

    private static final ZObjectPool InnerPool
            = new ZObjectPool("ScribeRowPool", new TScribeRowFactory());

    public static TScribeRow Borrow() throws Exception {
        final TScribeRow ret = (TScribeRow) InnerPool.borrowObject();
        return ret;
    }

    /**
     * Any exception from the pool turns into null, so callers must check for it.
     */
    public static TScribeRow BorrowExless() {
        try {
            final TScribeRow ret = (TScribeRow) InnerPool.borrowObject();
            return ret;
        } catch (Exception ex) {
        }
        return null;
    }

    public static void Return(TScribeRow obj) {
        try {
            if (obj == null) {
                return;
            }
            // The hooks below leave rows untouched and validation always returns true, so clearing
            // here is what keeps a reused row from carrying stale fields.
            obj.clear();
            InnerPool.returnObject(obj);
        } catch (Exception e) {
        }
    }

    public TScribeRowFactory() {
    }

    @Override
    public Object makeObject() throws Exception {
        return new TScribeRow();
    }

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
