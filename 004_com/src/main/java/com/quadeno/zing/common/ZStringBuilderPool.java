/*
 * Pools StringBuilder objects in 31 size classes, where pool i holds builders made with capacity 2
 * to the power i. A borrow rounds the requested size up to a class and takes an idle builder from
 * that class or any larger one, creating a builder only if none is idle. A return empties the
 * builder and files it by its current capacity. Counters in Stat record allocations, borrows and
 * return outcomes, and every instance registers itself in a static list that readers access under
 * a read lock.
 */
package com.quadeno.zing.common;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class ZStringBuilderPool {

    /**
     * An inner class, so getNumIdle reads the live idle count of the enclosing pool instead of
     * keeping its own counter.
     */
    public class Stat {

        protected final AtomicLong nalloc = new AtomicLong();
        protected final AtomicLong nborrow = new AtomicLong();
        protected final AtomicLong nreturn = new AtomicLong();
        protected final AtomicLong ninvalidate = new AtomicLong();
        protected final AtomicLong ndestroy = new AtomicLong();
        protected final AtomicLong nevictUnused = new AtomicLong();
        protected final AtomicLong nevictExpired = new AtomicLong();

        protected void clear() {
            nalloc.set(0L);
            nborrow.set(0L);
            nreturn.set(0L);
            ninvalidate.set(0L);
            ndestroy.set(0L);
            nevictUnused.set(0L);
            nevictExpired.set(0L);
        }

        /**
         * Each counter is read and written separately, so the copy is not taken as one atomic
         * snapshot.
         */
        public void copyTo(Stat o) {
            if (o == null) {
                return;
            }
            o.nalloc.set(nalloc.get());
            o.nborrow.set(nborrow.get());
            o.nreturn.set(nreturn.get());
            o.ninvalidate.set(ninvalidate.get());
            o.ndestroy.set(ndestroy.get());
            o.nevictUnused.set(nevictUnused.get());
            o.nevictExpired.set(nevictExpired.get());
        }

        public long getNalloc()       { return nalloc.get(); }
        public long getNborrow()      { return nborrow.get(); }
        public long getNreturn()      { return nreturn.get(); }
        public long getNinvalidate()  { return ninvalidate.get(); }
        public long getNdestroy()     { return ndestroy.get(); }
        public long getNevictUnused() { return nevictUnused.get(); }
        public long getNevictExpired(){ return nevictExpired.get(); }
        public long getNumIdle()      { return ZStringBuilderPool.this.getNumIdle(); }
    }
    private static final List<ZStringBuilderPool> _PoolList = new ArrayList<ZStringBuilderPool>();
    private static final List<ZStringBuilderPool> __RoPoolList = Collections.unmodifiableList(_PoolList);
    private static final ReentrantReadWriteLock _poolListLock = new ReentrantReadWriteLock();

    /**
     * Acquires the read lock and returns while still holding it. Each call must be followed by
     * unaccessPoolList on the same thread to release the lock; otherwise new pools cannot
     * register.
     */
    public static List<ZStringBuilderPool> getPoolListForReading() {
        _poolListLock.readLock().lock();
        return __RoPoolList;
    }

    public static void unaccessPoolList() {
        _poolListLock.readLock().unlock();
    }
    protected final String _name;
    protected final Stat _stat = new Stat();
    protected Class _objectClass;
    private static final int NUM_POOLS = 31;
    private final ZSimpleObjectPool<StringBuilder>[] _poolArr = new ZSimpleObjectPool[NUM_POOLS];
    public static final ZStringBuilderPool Instance = new ZStringBuilderPool("main");

    public ZStringBuilderPool(String name) {
        for (int i = 0; i < NUM_POOLS; ++i) {
            // Pool i creates builders with initial capacity 1 << i, from 1 up to 1 << 30 for i =
            // 30.
            final int sz = (1 << i);
            _poolArr[i] = new ZSimpleObjectPool<StringBuilder>(name + "-StringBuilderPool-" + sz, 0,
                    new IZStructor<StringBuilder>() {
                        @Override
                        public StringBuilder ctor() {
                            StringBuilder ret = new StringBuilder(sz);
                            _stat.nalloc.incrementAndGet();
                            return ret;
                        }
                    }, null, null);
        }
        addPoolToList();
        _name = name;
    }

    protected void addPoolToList() {
        _poolListLock.writeLock().lock();
        try {
            _PoolList.add(this);
        } finally {
            _poolListLock.writeLock().unlock();
        }
    }

    public String getName() {
        return _name;
    }

    public Stat getStat() {
        return _stat;
    }

    public Class getObjectClass() {
        return _objectClass;
    }

    /**
     * Returns the fixed number of size classes, not the number of idle builders.
     */
    public int size() {
        return NUM_POOLS;
    }

    public void clear() {
        for (int i = 0; i < NUM_POOLS; ++i) {
            _poolArr[i].clear();
        }
    }

    /**
     * Always reports non-empty, even when no builder is idle.
     */
    public boolean isEmpty() {
        return false;
    }

    public StringBuilder borrowObject(int sz) {
        assert sz >= 0;
        // Sizes below 32 are raised to 32, so borrows never take from the five smallest pools.
        if (sz < 32) {
            sz = 32;
        }
        int poolIdx = ZUtil.binLoga(sz);
        // Example: if binLoga(100) is 6, then 100 > 64 moves the request to index 7, the 128 pool.
        if (sz > (1 << poolIdx)) {
            // round up to the next power-of-two pool
            ++poolIdx;
        }
        StringBuilder ret = null;
        // Scans from the matching class upward and takes the first idle builder found, which may
        // be larger than needed.
        for (int i = poolIdx; i < NUM_POOLS; ++i) {
            ret = _poolArr[i].borrowObjectWoCtor();
            if (ret != null) {
                break;
            }
        }
        if (ret == null) {
            // When nothing is idle, a new builder is created in the matching class. Above 1 << 30
            // there is no class, so the largest pool is asked for a builder with capacity of at
            // least sz, and a new one of exactly sz is made if none is returned.
            if (poolIdx < NUM_POOLS) {
                ret = _poolArr[poolIdx].borrowObject();
            } else {
                // Borrow from pool NUM_POOLS - 1
                final int minCapacity = sz;
                ret = _poolArr[NUM_POOLS - 1].borrowObject(new IZMatcher<StringBuilder>() {
                    @Override
                    public boolean match(StringBuilder o) {
                        return o.capacity() >= minCapacity;
                    }
                }, false);
                if (ret == null) {
                    ret = new StringBuilder(sz);
                    _stat.nalloc.incrementAndGet();
                }
            }
        }

        if (ret != null) {
            _stat.nborrow.incrementAndGet();
            // Records the runtime class of the first builder handed out. Later borrows skip the
            // lock once it is set.
            if (_objectClass == null) {
                synchronized (this) {
                    _objectClass = ret.getClass();
                }
            }
        }
        return ret;
    }

    public void returnObject(StringBuilder o) {
        if (o == null) {
            return;
        }
        // Clears the content but keeps the capacity. The pool is picked from the capacity, so a
        // builder that grew while borrowed is filed under its larger class, and capacities beyond
        // the last class go to the largest pool.
        o.setLength(0);
        int cap = o.capacity();
        int poolIdx = ZUtil.binLoga(cap);
        ZSimpleObjectPool.ReturnResult ret;
        if (poolIdx < NUM_POOLS) {
            ret = _poolArr[poolIdx].returnObject(o);
        } else {
            ret = _poolArr[NUM_POOLS - 1].returnObject(o);
        }
        // Only these four outcomes are counted; any other result leaves the counters unchanged.
        switch (ret) {
            case NULL_BY_DTOR: {
                _stat.ndestroy.incrementAndGet();
                break;
            }
            case SUCCESS: {
                _stat.nreturn.incrementAndGet();
                break;
            }
            case EVICT_UNUSED: {
                _stat.nevictUnused.incrementAndGet();
                break;
            }
            case EVICT_EXPIRED: {
                _stat.nevictExpired.incrementAndGet();
                break;
            }
            default:
                break;
        }
    }

    public int getNumIdle() {
        int ret = 0;
        for (int i = 0; i < NUM_POOLS; ++i) {
            ret += _poolArr[i].getNumIdle();
        }
        return ret;
    }
}
