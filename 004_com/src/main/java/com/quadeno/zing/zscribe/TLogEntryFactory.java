/*
 * Serves as both the commons-pool factory and a static front end over one shared pool of TLogEntry
 * objects. Borrow passes on pool failures, while BorrowExless returns null instead. Return clears
 * an entry before putting it back, and ignores null and any error.
 */
package com.quadeno.zing.zscribe;

import com.quadeno.zing.common.ZObjectPool;
import com.quadeno.zing.zscribe.thrift.TLogEntry;

import org.apache.commons.pool.PoolableObjectFactory;

class TLogEntryFactory implements PoolableObjectFactory {

    private static final ZObjectPool InnerPool
            = new ZObjectPool("LogEntryPool", new TLogEntryFactory());

    public static TLogEntry Borrow() throws Exception {
        final TLogEntry ret = (TLogEntry) InnerPool.borrowObject();
        return ret;
    }

    /**
     * Any exception from the pool turns into null, so callers must check for it.
     */
    public static TLogEntry BorrowExless() {
        try {
            final TLogEntry ret = (TLogEntry) InnerPool.borrowObject();
            return ret;
        } catch (Exception ex) {
        }
        return null;
    }

    public static void Return(TLogEntry obj) {
        try {
            if (obj == null) {
                return;
            }
            // The lifecycle hooks below do nothing and validation always passes, so this clear is
            // the only reset an entry gets before reuse.
            obj.clear();
            InnerPool.returnObject(obj);
        } catch (Exception e) {
        }
    }

    public TLogEntryFactory() {
    }

    @Override
    public Object makeObject() throws Exception {
        return new TLogEntry();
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
