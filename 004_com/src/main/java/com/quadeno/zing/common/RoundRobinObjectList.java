/*
 * Holds a fixed array of objects built by an IZStructor and hands them out in rotation through
 * get(). All callers share one atomic counter, so each concurrent get() advances the rotation by
 * one without locking.
 */
package com.quadeno.zing.common;

import com.quadeno.zing.configer.ZConfig;

import java.lang.reflect.Array;
import java.util.concurrent.atomic.AtomicInteger;

// should be thread-safe
public class RoundRobinObjectList<T> {

    private static final Class _ThisClass = RoundRobinObjectList.class;
    private final String _name;
    private T[] _elements;
    private int _nobject;
    private AtomicInteger _index;

    public RoundRobinObjectList(String name, final IZStructor<T> structor) {
        this._name = ZUtil.trimString(name);
        assert _name != null;
        assert !_name.isEmpty();
        assert structor != null;

        // The slot count comes from ZConfig, keyed by this class and the trimmed name, and
        // defaults to 2.
        int nobject = ZConfig.Instance.getInt(_ThisClass, _name, "nobject", 2);
        initialize(structor, nobject);
    }

    public RoundRobinObjectList(final IZStructor<T> structor, int nobject) {
        this._name = "";
        initialize(structor, nobject);
    }

    private void initialize(final IZStructor<T> structor, int nobject) {
        assert nobject > 1;
        this._nobject = nobject;
        T firstElem = structor.ctor();

        // The array's component type is the first element's runtime class, so a later element of
        // another class throws ArrayStoreException.
        this._elements = (T[]) Array.newInstance(firstElem.getClass(), _nobject);
        this._elements[0] = firstElem;
        for (int i = 1; i < _nobject; ++i) {
            _elements[i] = structor.ctor();
        }

        // Starting at -1 makes the first get() return slot 0.
        this._index = new AtomicInteger(-1);
    }

    public String getName() {
        return this._name;
    }

    public int getNObject() {
        return _nobject;
    }

    public T get() {
        int index = _index.incrementAndGet() % _nobject;
        // After the counter wraps past Integer.MAX_VALUE, the remainder turns negative; with 3
        // slots, -2147483648 % 3 is -2, which maps to slot 1.
        if (index < 0) {
            index += _nobject;
        }
        return _elements[index];
    }

    public void operateOnEachObject(final IOperation<T> operation) {
        if (operation == null) {
            return;
        }
        for (T e : _elements) {
            operation.operate(e);
        }
    }

    public static interface IOperation<T> {

        public void operate(final T elem);
    }
}
