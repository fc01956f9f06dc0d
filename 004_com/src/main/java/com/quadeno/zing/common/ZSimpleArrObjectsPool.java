/*
 * Pools arrays of _Type by length. Each distinct length gets its own ZSimpleObjectPool, created on
 * first borrow and kept in a concurrent map keyed by that length. The element constructor, builder
 * and destructor set on this object are applied to every element when an array is created, built
 * and returned. The pool learns the element class by calling the constructor once, so it can
 * create arrays with the right runtime component type. Without a constructor, no array can be
 * created.
 */
package com.quadeno.zing.common;

import java.lang.reflect.Array;
import java.util.concurrent.ConcurrentMap;

import org.cliffc.high_scale_lib.NonBlockingHashMapLong;

public class ZSimpleArrObjectsPool<_Type> {

    /**
     * Keyed by array length widened to long. It holds pools only for lengths that have been
     * borrowed.
     */
    protected final ConcurrentMap<Long, ZSimpleObjectPool<_Type[]>> _poolmap = new NonBlockingHashMapLong<ZSimpleObjectPool<_Type[]>>();
    private IZStructor<_Type> _ctor;
    private IZObjectBuilder<_Type> _obder;
    private IZDestructor<_Type> _dtor;
    private Class _cls;
    private final String _name;

    public ZSimpleArrObjectsPool(String name, IZStructor<_Type> ctor, IZObjectBuilder<_Type> obder, IZDestructor<_Type> dtor) {
        _obder = obder;
        _setObjectCtor(ctor);
        _dtor = dtor;
        _name = name;
    }

    public ZSimpleArrObjectsPool(String name, IZStructor<_Type> ctor, IZObjectBuilder<_Type> obder) {
        _obder = obder;
        _setObjectCtor(ctor);
        _name = name;
    }

    public ZSimpleArrObjectsPool(String name, IZStructor<_Type> ctor) {
        _setObjectCtor(ctor);
        _name = name;
    }

    public ZSimpleArrObjectsPool(String name) {
        _name = name;
    }

    public String getName() {
        return _name;
    }

    public IZStructor<_Type> getObjectCtor() {
        synchronized (this) {
            return _ctor;
        }
    }

    /**
     * Calls ctor once only to read the runtime class of what it makes, and the test object is then
     * discarded. A null ctor or a null result leaves _cls null.
     */
    private void _setObjectCtor(IZStructor<_Type> ctor) {
        _ctor = ctor;
        _cls = null;
        if (_ctor != null) {
            _Type test = _ctor.ctor();
            if (test != null) {
                _cls = test.getClass();
            }
        }
    }

    public void setObjectCtor(IZStructor<_Type> ctor) {
        synchronized (this) {
            _setObjectCtor(ctor);
        }
    }

    public IZObjectBuilder<_Type> getObjectBuilder() {
        synchronized (this) {
            return _obder;
        }
    }

    public void setObjectBuilder(IZObjectBuilder<_Type> obder) {
        synchronized (this) {
            _obder = obder;
        }
    }

    public IZDestructor<_Type> getObjectDtor() {
        synchronized (this) {
            return _dtor;
        }
    }

    public void setObjectDtor(IZDestructor<_Type> dtor) {
        synchronized (this) {
            _dtor = dtor;
        }
    }

    /**
     * Counts the distinct array lengths that have a pool, not the pooled arrays.
     */
    public int size() {
        return _poolmap.size();
    }

    public void clear() {
        _poolmap.clear();
    }

    public boolean isEmpty() {
        return _poolmap.isEmpty();
    }

    protected ZSimpleObjectPool<_Type[]> newPool(final int sz) {
        assert sz >= 0;
        final IZStructor<_Type> ctor;
        final IZObjectBuilder<_Type> obder;
        final IZDestructor<_Type> dtor;
        final Class cls;
        // Copies the settings under the lock, and the new pool's callbacks capture these copies.
        // Changing ctor, builder or dtor later therefore affects only pools created after the
        // change.
        synchronized (this) {
            ctor = _ctor;
            obder = _obder;
            dtor = _dtor;
            cls = _cls;
        }
        return new ZSimpleObjectPool<_Type[]>(_name + "-ArrObjectsPool-" + sz, 0,
                new IZStructor<_Type[]>() {
                    @Override
                    public _Type[] ctor() {
                        // With no known element class no array can be made, so the pool's
                        // constructor yields null.
                        if (cls == null) {
                            return null;
                        }
                        // Array.newInstance uses the element class learned from ctor. For example,
                        // sz 4 gives a new array of four slots of that class, each filled by ctor
                        // if one is set and otherwise left null.
                        _Type[] ret = (_Type[]) Array.newInstance(cls, sz);
                        if (ctor != null) {
                            for (int i = 0; i < sz; ++i) {
                                ret[i] = ctor.ctor();
                            }
                        }
                        return ret;
                    }
                },
                new IZObjectBuilder<_Type[]>() {
                    @Override
                    public _Type[] build(_Type[] o) {
                        if (obder != null) {
                            for (int i = 0; i < o.length; ++i) {
                                o[i] = obder.build(o[i]);
                            }
                        }
                        return o;
                    }
                },
                new IZDestructor<_Type[]>() {
                    @Override
                    public _Type[] dtor(_Type[] o) {
                        if (dtor != null) {
                            for (int i = 0; i < o.length; ++i) {
                                o[i] = dtor.dtor(o[i]);
                            }
                        }
                        return o;
                    }
                });
    }

    protected ZSimpleObjectPool<_Type[]> getPool(final int sz, boolean putIfAbsent) {
        assert sz >= 0;
        ZSimpleObjectPool<_Type[]> ret = _poolmap.get((long) sz);
        if (ret == null && putIfAbsent) {
            ret = newPool(sz);
            // Two threads may both build a pool for the same length. putIfAbsent keeps the first
            // one stored, and the other is dropped.
            ZSimpleObjectPool<_Type[]> old = _poolmap.putIfAbsent((long) sz, ret);
            if (old != null) {
                ret = old;
            }
        }
        return ret;
    }

    public _Type[] borrowObject(int sz) {
        assert sz >= 0;
        return getPool(sz, true).borrowObject();
    }

    public void returnObject(_Type[] o) {
        if (o == null) {
            return;
        }
        int sz = o.length;
        // Does not create a pool, so an array whose length was never borrowed is not pooled and is
        // simply dropped.
        ZSimpleObjectPool<_Type[]> pool = getPool(sz, false);
        if (pool == null) {
            return;
        }
        pool.returnObject(o);
    }
}
