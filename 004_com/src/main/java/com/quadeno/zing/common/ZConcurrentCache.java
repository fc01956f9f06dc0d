/*
 * Concurrent key-value store that wraps a ConcurrentMap and notifies listeners when its contents
 * change. The default map is a NonBlockingHashMap with asynchronous event raising. Public methods
 * reject null arguments with a ZRuntimeException wrapping InvalidParamException, then delegate to
 * protected underscore methods. Those methods change the map and call _onChangeValue only when the
 * change took effect. Listeners receive the cache, the key and the new value.
 */
package com.quadeno.zing.common;

import com.quadeno.zing.exception.InvalidParamException;
import com.quadeno.zing.exception.ZRuntimeException;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentMap;

import org.cliffc.high_scale_lib.NonBlockingHashMap;

public class ZConcurrentCache<K, V> {

    protected final ConcurrentMap<K, V> _dataMap;

    /**
     * Shared raw-typed instance built by the default constructor.
     */
    public static final ZConcurrentCache Instance = new ZConcurrentCache();
    public final ZMapListEventListeners dataChangedEventListeners =
            new ZMapListEventListeners();

    public ZConcurrentCache(ConcurrentMap<K, V> innerDataMap,
            ZListEventListeners.RaisingType evRaisingType)
    {

        assert (innerDataMap != null && evRaisingType != null);

        _dataMap = innerDataMap;
        dataChangedEventListeners.setRaisingType(evRaisingType);
    }

    public ZConcurrentCache() {

        // Initial capacity is 1024 entries.
        _dataMap = new NonBlockingHashMap<K, V>(1024);
        dataChangedEventListeners.setRaisingType(ZListEventListeners.RaisingType.ASYNC);
    }

    /**
     * Passes the cache, key and new value to the listeners and drops oldVal; for a removal the new
     * value is null.
     */
    protected void _onChangeValue(K key, V oldVal, V newVal) {
        dataChangedEventListeners.raise(this, key, newVal);
    }

    protected V _removeWithEv(final K key) {

        assert (key != null);

        // Removing an absent key returns null and raises no event.
        V oldVal = _dataMap.remove(key);
        boolean changed = oldVal != null;
        if (changed) {
            _onChangeValue(key, oldVal, null);
        }

        return oldVal;
    }

    protected void _clear() {

        // An already empty cache raises no event.
        if (_dataMap.isEmpty()) {
            return;
        }

        _dataMap.clear();

        // A clear is signalled with a null key and a null value, not one event per removed entry.
        _onChangeValue(null, null, null);
    }

    protected V _putWithEv(final K key, final V value, final PutPolicy pp) {

        assert (key != null && value != null && pp != null);

        V oldVal;

        // ADD stores only if the key is absent, UPDATE only if it is present, and any other policy
        // overwrites unconditionally.
        if (pp == PutPolicy.ADD) {
            oldVal = _dataMap.putIfAbsent(key, value);
        } else if (pp == PutPolicy.UPDATE) {
            oldVal = _dataMap.replace(key, value);
        } else {
            oldVal = _dataMap.put(key, value);
        }

        // Compares references. Failed ADD returns the existing value and failed UPDATE returns
        // null; the map did not change in either case, so no event fires.
        boolean changed = pp == PutPolicy.ADD ? oldVal == null
                : oldVal != value && (oldVal != null || pp != PutPolicy.UPDATE);
        // With an overwriting policy, putting the very object already mapped gives oldVal ==
        // value, so no event fires.
        if (changed) {
            _onChangeValue(key, oldVal, value);
        }

        return oldVal;
    }

    protected boolean _multiPutWithEv(Map<? extends K, ? extends V> tvmap,
            final PutPolicy pp)
    {
        assert (tvmap != null && pp != null);

        boolean changed = false;

        Set keys_ = tvmap.keySet();

        // Entries are put one at a time, so the batch is not atomic, and each changed entry raises
        // its own event.
        for (Object key_ : keys_) {
            // Null keys and null values are skipped silently rather than rejected.
            if (key_ == null) {
                continue;
            }

            Object value_ = tvmap.get(key_);
            if (value_ == null) {
                continue;
            }

            // Records whether the returned previous value differs by reference from the value just
            // offered.
            changed |= _putWithEv((K) key_, (V) value_, pp) != value_;
        }

        return changed;
    }

    public V put(final K key, final V value, final PutPolicy pp) {

        // Null key, value or policy is rejected before the map is touched.
        if (key == null || value == null || pp == null) {
            throw new ZRuntimeException(new InvalidParamException("null parameter"));
        }

        return _putWithEv(key, value, pp);
    }

    public V remove(final K key) {

        if (key == null) {
            throw new ZRuntimeException(new InvalidParamException("null parameter"));
        }

        return _removeWithEv(key);
    }

    public int size() {
        return _dataMap.size();
    }

    public boolean isEmpty() {
        return _dataMap.isEmpty();
    }

    public boolean containsKey(final K key) {

        if (key == null) {
            throw new ZRuntimeException(new InvalidParamException("null parameter"));
        }

        return _dataMap.containsKey(key);
    }

    public V get(final K key) {

        if (key == null) {
            throw new ZRuntimeException(new InvalidParamException("null parameter"));
        }

        return _dataMap.get(key);
    }

    public void putAll(Map<? extends K, ? extends V> m,
            final PutPolicy pp)
    {
        if (m == null || pp == null) {
            throw new ZRuntimeException(new InvalidParamException("null parameter"));
        }

        // The changed flag returned by _multiPutWithEv is ignored here.
        _multiPutWithEv(m, pp);
    }

    public void clear() {
        _clear();
    }
}
