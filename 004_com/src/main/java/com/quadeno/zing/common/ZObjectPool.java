/*
 * Pools reusable objects built by a commons-pool factory and registers every pool in a global list
 * guarded by a read-write lock. Idle objects sit in a deque under the pool's monitor: returns go
 * to the front and borrows take from the back, so the longest-idle object is reused first. Factory
 * calls that create or destroy objects run outside the lock, and only the factory's makeObject and
 * destroyObject are used. Stat counts allocations, borrows, returns and invalidations with atomic
 * counters that are read without the pool lock.
 */
package com.quadeno.zing.common;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.apache.commons.pool.ObjectPool;
import org.apache.commons.pool.PoolableObjectFactory;

/**
 * A thread-safe implementation of ObjectPool.
 */
@SuppressWarnings("unchecked")
public class ZObjectPool implements ObjectPool
{
    /**
     * All ZObjectPool instances.
     */
    private static final List<ZObjectPool>              _PoolList = new ArrayList<ZObjectPool>();
    private static final List<ZObjectPool> __RoPoolList = Collections.unmodifiableList(_PoolList);
    private static final ReentrantReadWriteLock         _poolListLock = new ReentrantReadWriteLock();
    
    /**
     * Takes the read lock and keeps it. Every call must be matched by unaccessPoolList on the same
     * thread, otherwise constructing a new pool blocks on the write lock.
     */
    public static List<ZObjectPool> getPoolListForReading()
    {
        _poolListLock.readLock().lock();
        return __RoPoolList;
    }
    
    public static void unaccessPoolList()
    {
        _poolListLock.readLock().unlock();
    }
    
    /**
     * Inner class bound to its pool; getNumIdle reads that pool's deque size.
     */
    public class Stat
    {
        protected final AtomicLong nalloc = new AtomicLong(); // #alloc
        protected final AtomicLong nborrow = new AtomicLong(); // #borrow
        protected final AtomicLong nreturn = new AtomicLong(); // #return
        protected final AtomicLong ninvalidate = new AtomicLong(); // #invalidate

        protected void clear()
        {
            nalloc.set(0);
            nborrow.set(0);
            nreturn.set(0);
            ninvalidate.set(0);
        }
        
        /**
         * Copies each counter separately, so the four values are not one consistent snapshot while
         * the pool is in use.
         */
        public void copyTo(Stat o)
        {
            if (o == null) {
                return;
            }
            
            o.nalloc.set(nalloc.get());
            o.nborrow.set(nborrow.get());
            o.nreturn.set(nreturn.get());
            o.ninvalidate.set(ninvalidate.get());
        }

        public long getNalloc()
        {
            return nalloc.get();
        }

        public long getNborrow()
        {
            return nborrow.get();
        }

        public long getNreturn()
        {
            return nreturn.get();
        }

        public long getNinvalidate()
        {
            return ninvalidate.get();
        }
        
        public long getNumIdle()
        {
            return ZObjectPool.this.getNumIdle();
        }
    }

    /**
     * The name of pool.
     */
    private final String _name;
    
    /**
     * The statistic of this pool.
     */
    private final Stat _stat = new Stat();

    /**
     * The class of created objects. This field set after calling to
     * ObjectPool.borrowObject for the first time
     */
    private Class _objectClass;

    /**
     * The default maximum number of idle objects kept.
     */
    public static final int DEFAULT_MAX_IDLE = 0;

    /**
     * The factory used to create new objects.
     */
    private final PoolableObjectFactory _factory;

    /**
     * The maximum number of idle objects that may be kept.
     */
    private final int _maxIdle;

    /**
     * Pool of idle objects.
     */
    private ArrayDeque _deque = null;

    ////////////////////////////////////////////////////////////////////////////

    /**
     * Create new pool with specified factory and default max-idle
     *
     * @param name
     * @param factory The factory to be used to create new objects.
     */
    public ZObjectPool(String name, PoolableObjectFactory factory)
    {
        this(name, factory, DEFAULT_MAX_IDLE);
    }

    /**
     * Create new pool with specified factory and given max-idle
     *
     * @param name 
     * @param factory The factory to be used to create new objects.
     * @param maxIdle The maximum number of idle instances in the pool.
     */
    public ZObjectPool(String name, PoolableObjectFactory factory, int maxIdle)
    {
        _factory = factory;
        _maxIdle = maxIdle;

        // initialize pool
        _deque = _allocDeque();
        // Registers under the write lock, so construction waits while any reader holds the list.
        addPoolToList();
        _name = name;
    }

    ////////////////////////////////////////////////////////////////////////////

    private void addPoolToList()
    {
        _poolListLock.writeLock().lock();
        
        try {
            _PoolList.add(this);
        } finally {
            _poolListLock.writeLock().unlock();
        }
    }
    
    public String getName()
    {
        return _name;
    }

    public Stat getStat()
    {
        return _stat;
    }

    public Class getObjectClass()
    {
        return _objectClass;
    }

    ////////////////////////////////////////////////////////////////////////////

    protected ArrayDeque _allocDeque()
    {
        // A non-positive max-idle means no cap, so the deque starts at default capacity and grows
        // as needed.
        if (_maxIdle <= 0) {
            return new ArrayDeque();
        } else {
            return new ArrayDeque(_maxIdle);
        }
    }

    public Object borrowObject() throws Exception
    {
        boolean ctored = false;
        Object ret = null;

        synchronized (this) {
            ret = _deque.pollLast();
        }

        // The object is created outside the pool lock so a slow factory does not block other
        // borrowers; nalloc counts only these new objects.
        if (ret == null) {
            ret = _factory.makeObject();
            ctored = true;
        }

        if (ret != null) {
            if (ctored) {
                _stat.nalloc.incrementAndGet();
            }

            _stat.nborrow.incrementAndGet();

            // Records the class of the first borrowed object; later borrows never change it.
            if (_objectClass == null) {
                synchronized (this) {
                    _objectClass = ret.getClass();
                }
            }
        }

        return ret;
    }

    public void returnObject(Object o) throws Exception
    {
        if (o == null) {
            return;
        }
        
        _stat.nreturn.incrementAndGet();

        boolean isDestroy = false;
        
        synchronized (this) {
            // Example with max-idle 2: when two idle objects are already held, a third return is
            // destroyed instead. A max-idle of 0 keeps every returned object, and nreturn also
            // counts returns that get destroyed.
            if (_maxIdle > 0 && _deque.size() >= _maxIdle) {
                isDestroy = true;
            } else {
                _deque.addFirst(o);
            }
        }

        if (isDestroy) {
            _factory.destroyObject(o);
        }
    }
        
    public void invalidateObject(Object o) throws Exception
    {
        if (o != null) {
            _stat.ninvalidate.incrementAndGet();
            _factory.destroyObject(o);
        }
    }

    public void addObject() throws Exception
    {
        // Goes through returnObject, so it counts as a return rather than an allocation and may be
        // destroyed at once if the pool is full.
        returnObject(_factory.makeObject());
    }

    @Override
    public int getNumIdle()
    {
        int size = 0;
        
        synchronized (this) {
            size = _deque.size();
        }

        return size;
    }

    public int getNumActive()
    {
        // Active objects are not tracked, and -1 reports that.
        return -1;
    }

    public void clear()
    {
        // Swaps in an empty deque under the lock, then destroys the old objects outside it. A
        // failing destroy is ignored so the rest are still destroyed.
        ArrayDeque oldQue = _allocDeque();
        
        synchronized (this) {
            final ArrayDeque tmpQue = _deque;
            _deque = oldQue;
            oldQue = tmpQue;
        }

        Iterator it = oldQue.iterator();

        while (it.hasNext()) {
            try {
                Object o = it.next();
                _factory.destroyObject(o);
            } catch (Exception e) {
            }
        }
    }

    public void close() throws Exception
    {
        // Only empties the pool; it stays registered in the global list and can still lend
        // objects.
        clear();
    }

    public void setFactory(PoolableObjectFactory pof)
            throws UnsupportedOperationException
    {
        throw new UnsupportedOperationException("Not supported yet.");
    }
}
