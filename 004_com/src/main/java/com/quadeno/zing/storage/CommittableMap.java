/*
 * An in-memory sorted map that records, per key, whether it was added, updated or deleted since
 * the last commit, so a commit handler receives only the net changes. Public mutators record these
 * states, while the helpers on load, commit and flush handlers change data without recording. One
 * lock guards both the entries and the change states. A handler reaches the map only through
 * _outer, which load, commit and flush set for the length of the callback and then restore.
 */
package com.quadeno.zing.storage;

import com.quadeno.zing.common.PutPolicy;

import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

public class CommittableMap<_KType, _VType> implements IZStorage<_KType, _VType> {
    /**
     * Handler helpers pass changeState false, so data loaded or written inside a callback is not
     * reported to the next commit. Its clear also drops pending change states.
     */
    private static abstract class EventHandler<_KType, _VType> {
        protected abstract CommittableMap<_KType, _VType> getOuter();

        protected final long size() {
            return getOuter().size();
        }

        protected final void clear() {
            getOuter().doClear(false);
        }

        protected final _VType get(_KType key) {
            return getOuter().get(key);
        }

        protected final boolean exist(_KType key) {
            return getOuter().exist(key);
        }

        protected final boolean put(_KType key, _VType value, PutPolicy policy) {
            return getOuter().doPut(key, value, policy, false);
        }

        protected final _VType pop(_KType key) {
            return getOuter().doDelete(key, false);
        }

        protected final boolean remove(_KType key) {
            return getOuter().doDelete(key, false) != null;
        }
    }

    /**
     * _outer is bound only while flush runs, so the inherited helpers reach a map only inside
     * onFlush.
     */
    public static abstract class FlushEventHandler<_KType, _VType> extends EventHandler<_KType, _VType> {
        private CommittableMap<_KType, _VType> _outer;

        public FlushEventHandler() {
            super();
        }

        @Override
        protected CommittableMap<_KType, _VType> getOuter() {
            return _outer;
        }

        protected abstract void onFlush(Object args, Set<_KType> all);
    }

    public static abstract class CommitEventHandler<_KType, _VType> extends EventHandler<_KType, _VType> {
        private CommittableMap<_KType, _VType> _outer;

        public CommitEventHandler() {
            super();
        }

        @Override
        protected CommittableMap<_KType, _VType> getOuter() {
            return _outer;
        }

        protected abstract void onCommit(Object args, Map<_KType, _VType> changedEntries, Set<_KType> deletedKeys);
    }

    public static abstract class LoadEventHandler<_KType, _VType> extends EventHandler<_KType, _VType> {
        private CommittableMap<_KType, _VType> _outer;

        public LoadEventHandler() {
            super();
        }

        @Override
        protected CommittableMap<_KType, _VType> getOuter() {
            return _outer;
        }

        protected abstract void onLoad(Object args);
    }

    /**
     * State of a key relative to the last commit or flush. A key with no entry is unchanged.
     */
    public static enum ChangeState {
        Added,
        Updated,
        Deleted
    }

    /**
     * The wrapper lets doAdd put its value back in place after an add that found an existing key.
     */
    private class ValueWappper {
        ValueWappper(_VType value) {
            this.value = value;
        }

        _VType value;
    }

    private final Object _inmemDataLock;
    /**
     * Keys must be non-null and mutually comparable, since both maps are TreeMaps.
     */
    private final Map<_KType, ValueWappper> _entries;
    private final Map<_KType, ChangeState> _changedKeys;
    private LoadEventHandler<_KType, _VType> _loadHandler;
    private CommitEventHandler<_KType, _VType> _commitHandler;

    public CommittableMap() {
        _inmemDataLock = new Object();
        _entries = new TreeMap<_KType, ValueWappper>();
        _changedKeys = new TreeMap<_KType, ChangeState>();
    }

    /**
     * Used only in asserts. A present key may be unchanged, Added or Updated, and an absent key
     * may be unchanged or Deleted.
     */
    private boolean _verifyKeyState(_KType key) {
        boolean exist = _entries.containsKey(key);
        ChangeState state = _changedKeys.get(key);
        if (exist) {
            return state == null || state == ChangeState.Added || state == ChangeState.Updated;
        }
        return state == null || state == ChangeState.Deleted;
    }

    /**
     * Merges a new change into the pending one. If nothing is pending, the new state is stored.
     * Added then Deleted drops the entry, since the key never reached a commit. Updated then
     * Deleted becomes Deleted. Deleted then Added becomes Updated, because the key existed at the
     * last commit. Any other pair keeps the old state, so Added then Updated stays Added. Returns
     * the resulting state, or null once the entry is dropped.
     */
    private ChangeState _changeStateKey(_KType key, ChangeState _newState) {
        ChangeState _oldState = _changedKeys.get(key);
        if (_oldState == null) {
            _changedKeys.put(key, _newState);
            return _newState;
        }
        if (_oldState == ChangeState.Added) {
            if (_newState == ChangeState.Deleted) {
                _changedKeys.remove(key);
                return null;
            }
        } else if (_oldState == ChangeState.Updated) {
            if (_newState == ChangeState.Deleted) {
                _changedKeys.put(key, ChangeState.Deleted);
                return ChangeState.Deleted;
            }
        } else if (_oldState == ChangeState.Deleted) {
            if (_newState == ChangeState.Added) {
                _changedKeys.put(key, ChangeState.Updated);
                return ChangeState.Updated;
            }
        }
        return _oldState;
    }

    /**
     * Uses one put instead of a lookup followed by a put. If a value was already there, the new
     * wrapper is filled with the old value, so the map is unchanged and false is returned.
     */
    private boolean doAdd(_KType key, _VType value, boolean changeState) {
        if (key == null || value == null) {
            return false;
        }

        synchronized (_inmemDataLock) {
            ValueWappper _new = new ValueWappper(value);
            ValueWappper _old = _entries.put(key, _new);
            if (_old != null) {//undo
                _new.value = _old.value;
                return false;
            }
            if (changeState) {
                _changeStateKey(key, ChangeState.Added);
            }
            assert _verifyKeyState(key);
            return true;
        }
    }

    /**
     * Returns the previous value, or null when an argument is null or the key is absent.
     */
    private _VType doUpdate(_KType key, _VType value, boolean changeState) {
        if (key == null || value == null) {
            return null;
        }

        synchronized (_inmemDataLock) {
            if (!_entries.containsKey(key)) {
                return null;
            }

            ValueWappper _old = _entries.put(key, new ValueWappper(value));
            if (changeState) {
                _changeStateKey(key, ChangeState.Updated);
            }
            assert _verifyKeyState(key);
            return _old.value;
        }
    }

    /**
     * Returns the previous value, or null when the key was new or an argument was null.
     */
    private _VType doAddOrUpdate(_KType key, _VType value, boolean changeState) {
        if (key == null || value == null) {
            return null;
        }

        synchronized (_inmemDataLock) {
            ValueWappper _old = _entries.put(key, new ValueWappper(value));
            if (_old == null) {
                if (changeState) {
                    _changeStateKey(key, ChangeState.Added);
                }
                assert _verifyKeyState(key);
                return null;
            }

            if (changeState) {
                _changeStateKey(key, ChangeState.Updated);
            }
            assert _verifyKeyState(key);
            return _old.value;
        }
    }

    /**
     * UPDATE reports true only when a previous value existed, since stored values are never null.
     * ADD_OR_UDP always reports true once the null checks pass.
     */
    private boolean doPut(_KType key, _VType value, PutPolicy policy, boolean changeState) {
        if (key == null || value == null || policy == null) {
            return false;
        }
        if (policy == PutPolicy.ADD) {
            return doAdd(key, value, changeState);
        } else if (policy == PutPolicy.UPDATE) {
            return doUpdate(key, value, changeState) != null;
        } else if (policy == PutPolicy.ADD_OR_UDP) {
            doAddOrUpdate(key, value, changeState);
            return true;
        } else return false;
    }

    private _VType doDelete(_KType key, boolean changeState) {
        if (key == null) {
            return null;
        }
        synchronized (_inmemDataLock) {
            ValueWappper _old = _entries.remove(key);
            if (_old == null) {
                return null;
            }
            if (changeState) {
                _changeStateKey(key, ChangeState.Deleted);
            }
            assert _verifyKeyState(key);
            return _old.value;
        }
    }

    /**
     * When recording, every present key is marked Deleted first, so keys added since the last
     * commit simply vanish from tracking. Otherwise the change history is wiped along with the
     * data.
     */
    private void doClear(boolean changeState) {
        if (changeState) {
            synchronized (_inmemDataLock) {
                Set<_KType> keys = _entries.keySet();
                for (_KType key : keys) {
                    _changeStateKey(key, ChangeState.Deleted);
                }
                _entries.clear();
            }
        } else {
            synchronized (_inmemDataLock) {
                _changedKeys.clear();
                _entries.clear();
            }
        }
    }

    /**
     * No lock is held during onLoad. Each helper call takes the lock separately.
     */
    public void load(LoadEventHandler<_KType, _VType> handler, Object args) {
        if (handler != null) {
            CommittableMap<_KType, _VType> oldOuter = handler._outer;
            handler._outer = this;
            handler.onLoad(args);
            handler._outer = oldOuter;
        }
    }

    /**
     * Change states are copied and cleared under the lock before onCommit runs, so later writes
     * belong to the next commit. Empty results are passed as null. Example: if A is added and then
     * updated, and an existing B is removed, the handler gets changedEntries {A: latest value} and
     * deletedKeys {B}.
     */
    public void commit(CommitEventHandler<_KType, _VType> handler, Object args) {
        if (handler != null) {
            CommittableMap<_KType, _VType> oldOuter = handler._outer;
            handler._outer = this;
            Set<_KType> deletedKeys = new TreeSet<_KType>();
            Map<_KType, _VType> changedEntries = new TreeMap<_KType, _VType>();

            synchronized (_inmemDataLock) {
                Set<Map.Entry<_KType, ChangeState>> kss = _changedKeys.entrySet();
                for (Map.Entry<_KType, ChangeState> ks : kss) {
                    _KType key = ks.getKey();
                    ChangeState state = ks.getValue();
                    if (state == ChangeState.Added || state == ChangeState.Updated) {
                        ValueWappper vw = _entries.get(key);
                        assert vw != null && vw.value != null;
                        changedEntries.put(key, vw.value);
                    } else if (state == ChangeState.Deleted) {
                        assert !_entries.containsKey(key);
                        deletedKeys.add(key);
                    }
                }
                _changedKeys.clear();
            }
            if (deletedKeys.isEmpty()) deletedKeys = null;
            if (changedEntries.isEmpty()) changedEntries = null;
            handler.onCommit(args, changedEntries, deletedKeys);
            handler._outer = oldOuter;
        }
    }

    /**
     * Discards pending change states and gives the handler a snapshot of every current key, not a
     * diff.
     */
    public void flush(FlushEventHandler<_KType, _VType> handler, Object args) {
        if (handler != null) {
            CommittableMap<_KType, _VType> oldOuter = handler._outer;
            handler._outer = this;
            final Set<_KType> keys = new TreeSet<_KType>();
            synchronized (_inmemDataLock) {
                keys.addAll(_entries.keySet());
                _changedKeys.clear();
            }
            handler.onFlush(args, keys);
            handler._outer = oldOuter;
        }
    }

    @Override
    public long size() {
        synchronized (_inmemDataLock) {
            return _entries.size();
        }
    }

    /**
     * Unlike the handler's clear, this records a deletion for each existing key.
     */
    @Override
    public void clear() {
        doClear(true);
    }

    @Override
    public _VType get(_KType key) {
        synchronized (_inmemDataLock) {
            ValueWappper vw = _entries.get(key);
            if (vw == null) {
                return null;
            }
            return vw.value;
        }
    }

    @Override
    public boolean exist(_KType key) {
        synchronized (_inmemDataLock) {
            return _entries.containsKey(key);
        }
    }

    /**
     * Writes through the public interface record change states for the next commit.
     */
    @Override
    public boolean put(_KType key, _VType value, PutPolicy policy) {
        return doPut(key, value, policy, true);
    }

    @Override
    public _VType pop(_KType key) {
        return doDelete(key, true);
    }

    @Override
    public boolean remove(_KType key) {
        return doDelete(key, true) != null;
    }
}
