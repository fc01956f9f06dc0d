/*
 * Groups event listeners by key, keeping one ZListEventListeners per key in a concurrent map so
 * that each key's events reach only its own listeners. Adding creates the per-key list on demand,
 * while removing and raising never create one. Every raise wraps the key and parameter in a
 * PairKeyParameter, so a listener registered under several keys can tell which one fired. This
 * object's raising type, not the per-key list's, picks the delivery path.
 */
package com.quadeno.zing.common;

import java.util.concurrent.ConcurrentMap;

import org.cliffc.high_scale_lib.NonBlockingHashMap;

public class ZMapListEventListeners 
{
    public static class PairKeyParameter {
        public final Object key;
        public final Object parameter;

        public PairKeyParameter(Object key_, Object parameter_) {
            key = key_;
            parameter = parameter_;
        }
    }

    /**
     * Null keys are rejected before they reach the map.
     */
    private final ConcurrentMap<Object, ZListEventListeners> _mapListEventListeners;
    protected ZListEventListeners.RaisingType _raisingType;

    public ZMapListEventListeners() {
        _mapListEventListeners = new NonBlockingHashMap<Object, ZListEventListeners>();
        _raisingType = ZListEventListeners.RaisingType.BLOCKING_SYNC;
    }

    public ZMapListEventListeners(ZListEventListeners.RaisingType raisingType) {
        _mapListEventListeners = new NonBlockingHashMap<Object, ZListEventListeners>();
        _raisingType = raisingType;
    }

    public ZListEventListeners.RaisingType getRaisingType() {
        return _raisingType;
    }

    public void setRaisingType(ZListEventListeners.RaisingType raisingType)
    {
        _raisingType = raisingType;
    }

    /**
     * If two threads create a list for the same key at once, putIfAbsent keeps the first and drops
     * the other instance, so both listeners land in one list. The dropped instance has already
     * built its own thread pool.
     */
    private ZListEventListeners getListEventListeners(Object key, boolean autoCreate) {
        if (key == null) {
            return null;
        }

        ZListEventListeners ret = _mapListEventListeners.get(key);

        if (ret == null && autoCreate) {
            // The new list copies the current raising type, so later setRaisingType calls leave
            // existing per-key lists unchanged.
            ret = new ZListEventListeners(_raisingType);

            ZListEventListeners olel = _mapListEventListeners.putIfAbsent(key, ret);
            if (olel != null) {
                ret = olel;
            }
        }

        return ret;
    }

    public boolean add(Object key, ZEventListener listener) {
        if ((key == null) || (listener == null)) {
            return false;
        }

        ZListEventListeners lel = getListEventListeners(key, true);
        assert(lel != null);

        return lel.add(listener);
    }

    public boolean remove(Object key, ZEventListener listener) {
        if ((key == null) || (listener == null)) {
            return false;
        }

        ZListEventListeners lel = getListEventListeners(key, false);
        // Lists emptied by remove stay in the map.
        if (lel == null) {
            return false;
        }

        return lel.remove(listener);
    }

    public void raise(Object sender, Object key, Object parameter) {
        // Null falls back to blocking delivery, as in ZListEventListeners.
        if (_raisingType == null) {
            blockingRaiseSync(sender, key, parameter);
        } else if (_raisingType == ZListEventListeners.RaisingType.SYNC) {
            raiseSync(sender, key, parameter);
        } else if (_raisingType == ZListEventListeners.RaisingType.BLOCKING_SYNC) {
            blockingRaiseSync(sender, key, parameter);
        } else if (_raisingType == ZListEventListeners.RaisingType.ASYNC) {
            raiseAsync(sender, key, parameter);
        }
    }

    public void raiseSync(Object sender, Object key, Object parameter) {
        ZListEventListeners lel = getListEventListeners(key, false);
        // If no listener was ever added for this key, nothing is raised and no entry is created.
        if (lel == null) {
            return;
        }

        lel.raiseSync(sender, new PairKeyParameter(key, parameter));
    }

    public void blockingRaiseSync(Object sender, Object key, Object parameter) {
        ZListEventListeners lel = getListEventListeners(key, false);
        if (lel == null) {
            return;
        }

        lel.blockingRaiseSync(sender, new PairKeyParameter(key, parameter));
    }

    public void raiseAsync(Object sender, Object key, Object parameter) {
        ZListEventListeners lel = getListEventListeners(key, false);
        if (lel == null) {
            return;
        }

        lel.raiseAsync(sender, new PairKeyParameter(key, parameter));
    }
}
