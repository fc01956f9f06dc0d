/*
 * Base for named client pools that keeps its own copy of the pool settings and exposes a Stat view
 * whose getters forward to the subclass's counters and to the pool's idle count. Subclasses supply
 * liveness, the client class, the factory and the four counters; the connection settings are read
 * from that factory.
 */
package com.quadeno.zing.thriftpool;

import org.apache.commons.pool.ObjectPool;
import org.apache.commons.pool.impl.GenericObjectPool;

/**
 * <p/>
 * Abstract - Client pool object wrapper over pool of
 * generic object pool connection.
 * <p/>
 * <code>myPool.borrowObject()</code> and
 * <code>myPool.returnObject(client)</code>
 * can be used to access the client object.
 *
 */

public abstract class TClientPoolBase implements ObjectPool {

    /**
     * Stat is an inner class, so each getter reads live values from this pool instead of storing
     * snapshots.
     */
    final protected Stat _stat = new Stat();
    final protected String _name;
    final protected GenericObjectPool.Config _poolCfg;

    protected TClientPoolBase(String name, GenericObjectPool.Config poolCfg) {
        assert name != null && poolCfg != null;
        // The name is trimmed before the emptiness check, so a blank name like "  " fails the
        // assertion when assertions are enabled.
        name = name.trim();
        assert !name.isEmpty();
        this._name = name;

        // The settings are copied here and again in getPoolCfg, so changes made by callers to
        // either object never reach the stored settings.
        this._poolCfg = TClientPoolConfig.ClonePoolConfig(poolCfg);
    }

    abstract public boolean isAlive();

    final public Stat getStat() {
        return _stat;
    }

    final public String getName() {
        return _name;
    }

    final public TClientPoolConfig.ConnConfig getConnCfg() {
        return getClientFactory().getConnCfg();
    }

    final public GenericObjectPool.Config getPoolCfg() {
        return TClientPoolConfig.ClonePoolConfig(_poolCfg);
    }

    abstract public Class getClientClass();

    abstract public TClientFactory<?> getClientFactory();

    abstract public long getAllocCount();

    abstract public long getBorrowCount();

    abstract public long getReturnCount();

    abstract public long getInvalidCount();

    /**
     * total pool stat
     */
    public class Stat {

        public long getNalloc() {
            return getAllocCount();
        }

        public long getNborrow() {
            return getBorrowCount();
        }

        public long getNreturn() {
            return getReturnCount();
        }

        public long getNinvalidate() {
            return getInvalidCount();
        }

        public long getNumIdle() {
            // The qualified this calls the enclosing pool's ObjectPool getNumIdle rather than
            // recursing into this getter.
            return TClientPoolBase.this.getNumIdle();
        }
    }

}
