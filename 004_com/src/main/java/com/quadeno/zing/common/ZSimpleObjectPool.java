package com.quadeno.zing.common;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * A thread-safe pool of idle objects with optional hooks: the structor makes a new object when no
 * idle one is left, the builder prepares an idle object again on borrow, and the destructor
 * cleans an object on return (a null from it drops the object). A maxNumObjects above 0 caps the
 * number of idle objects kept; 0 or less keeps every returned object. Every instance registers
 * itself in a static list.
 */
public class ZSimpleObjectPool<T> {

    public static enum ReturnResult {
        /** The object is idle in the pool again. */
        SUCCESS,
        /** A null was returned; nothing changes. */
        NULL_OBJECT,
        /** The destructor gave null, so the object was dropped. */
        NULL_BY_DTOR,
        /** The pool already held maxNumObjects idle objects, so the object was dropped. */
        EVICT_UNUSED,
        /** Dropped as too old. This pool does not age its objects, so it never gives this. */
        EVICT_EXPIRED,
    }

    /**
     * Inner class so getNumIdle reaches its own pool; the counters are atomic because they are
     * bumped outside the idle lock.
     */
    public class Stat {

        protected final AtomicLong nalloc = new AtomicLong();
        protected final AtomicLong nborrow = new AtomicLong();
        protected final AtomicLong nreturn = new AtomicLong();
        protected final AtomicLong ninvalidate = new AtomicLong();
        protected final AtomicLong ndestroy = new AtomicLong();
        protected final AtomicLong nevictUnused = new AtomicLong();
        protected final AtomicLong nevictExpired = new AtomicLong();

        public long getNalloc()       { return nalloc.get(); }
        public long getNborrow()      { return nborrow.get(); }
        public long getNreturn()      { return nreturn.get(); }
        public long getNinvalidate()  { return ninvalidate.get(); }
        public long getNdestroy()     { return ndestroy.get(); }
        public long getNevictUnused() { return nevictUnused.get(); }
        public long getNevictExpired(){ return nevictExpired.get(); }
        public long getNumIdle()      { return ZSimpleObjectPool.this.getNumIdle(); }
    }

    private static final List<ZSimpleObjectPool> _PoolList = new ArrayList<ZSimpleObjectPool>();
    private static final List<ZSimpleObjectPool> __RoPoolList = Collections.unmodifiableList(_PoolList);
    private static final ReentrantReadWriteLock _poolListLock = new ReentrantReadWriteLock();

    /**
     * Takes the read lock and returns with it still held; each call must be paired with
     * unaccessPoolList().
     */
    public static List<ZSimpleObjectPool> getPoolListForReading() {
        _poolListLock.readLock().lock();
        return __RoPoolList;
    }

    public static void unaccessPoolList() {
        _poolListLock.readLock().unlock();
    }

    protected final String _name;
    protected final int _maxNumObjects;
    protected final IZStructor<T> _ctor;
    protected final IZObjectBuilder<T> _obder;
    protected final IZDestructor<T> _dtor;
    protected final Stat _stat = new Stat();
    /**
     * Set by the first object the structor makes; stays null while objects only come back through
     * returnObject.
     */
    protected volatile Class _objectClass;
    /**
     * Guarded by synchronizing on itself, and used as a stack.
     */
    private final ArrayDeque<T> _idle = new ArrayDeque<T>();

    public ZSimpleObjectPool(String name, int maxNumObjects, IZStructor<T> ctor) {
        this(name, maxNumObjects, ctor, null, null);
    }

    public ZSimpleObjectPool(String name, int maxNumObjects, IZStructor<T> ctor, IZObjectBuilder<T> obder) {
        this(name, maxNumObjects, ctor, obder, null);
    }

    public ZSimpleObjectPool(String name, int maxNumObjects, IZStructor<T> ctor, IZObjectBuilder<T> obder,
            IZDestructor<T> dtor) {
        _name = name;
        _maxNumObjects = maxNumObjects;
        _ctor = ctor;
        _obder = obder;
        _dtor = dtor;
        // Every field is set before this point, so a reader of the pool list never sees a
        // half-built pool.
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

    public int getNumIdle() {
        synchronized (_idle) {
            return _idle.size();
        }
    }

    /**
     * An idle object (through the builder), else a new one from the structor; null only when
     * the structor gives null.
     */
    public T borrowObject() {
        T ret = borrowObjectWoCtor();
        if (ret == null) {
            ret = construct();
        }
        return ret;
    }

    /**
     * An idle object (through the builder), or null when none is idle.
     */
    public T borrowObjectWoCtor() {
        T ret;
        synchronized (_idle) {
            // pollFirst together with addFirst in returnObject makes reuse last-in first-out: the
            // most recently returned object comes back first.
            ret = _idle.pollFirst();
        }
        // The builder runs outside the lock, so a slow builder does not hold up other borrowers.
        return ret == null ? null : reuse(ret);
    }

    /**
     * The first idle object that matches; when none does, a new one if ctorIfNotMatched, else
     * null.
     */
    public T borrowObject(IZMatcher<T> matcher, boolean ctorIfNotMatched) {
        T ret = null;
        synchronized (_idle) {
            for (Iterator<T> it = _idle.iterator(); it.hasNext();) {
                T o = it.next();
                // The matcher runs with the idle lock held; it must not return objects to this
                // pool, which would change the deque mid-iteration.
                if (matcher.match(o)) {
                    it.remove();
                    ret = o;
                    break;
                }
            }
        }
        if (ret != null) {
            return reuse(ret);
        }
        return ctorIfNotMatched ? construct() : null;
    }

    public ReturnResult returnObject(T o) {
        if (o == null) {
            return ReturnResult.NULL_OBJECT;
        }
        if (_dtor != null) {
            // The destructor runs before the lock is taken and may hand back a different object,
            // which is the one kept.
            o = _dtor.dtor(o);
            if (o == null) {
                _stat.ndestroy.incrementAndGet();
                return ReturnResult.NULL_BY_DTOR;
            }
        }
        synchronized (_idle) {
            // With maxNumObjects 2 and two idle objects, a third return is dropped; 0 or less
            // never drops.
            if (_maxNumObjects > 0 && _idle.size() >= _maxNumObjects) {
                _stat.nevictUnused.incrementAndGet();
                return ReturnResult.EVICT_UNUSED;
            }
            _idle.addFirst(o);
        }
        // Counted only when the object is kept; drops have their own counters.
        _stat.nreturn.incrementAndGet();
        return ReturnResult.SUCCESS;
    }

    /**
     * Drops every idle object.
     */
    public void clear() {
        synchronized (_idle) {
            // Only idle objects go; borrowed ones and the counters are untouched, and borrowed
            // ones can still be returned.
            _idle.clear();
        }
    }

    private T reuse(T o) {
        if (_obder != null) {
            // The caller gets whatever the builder gives back, even if it is another object.
            o = _obder.build(o);
        }
        _stat.nborrow.incrementAndGet();
        return o;
    }

    private T construct() {
        // With no structor this gives null, and nothing is counted.
        T ret = (_ctor != null) ? _ctor.ctor() : null;
        if (ret != null) {
            _stat.nalloc.incrementAndGet();
            // A constructed object counts as both an allocation and a borrow.
            _stat.nborrow.incrementAndGet();
            if (_objectClass == null) {
                _objectClass = ret.getClass();
            }
        }
        return ret;
    }
}
