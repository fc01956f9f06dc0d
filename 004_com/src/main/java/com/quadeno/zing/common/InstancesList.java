package com.quadeno.zing.common;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Weak references to the live instances of a class, for the stats pages. Instances that were
 * collected stay as empty references until cleanUp.
 */
public class InstancesList<T> {

    private final List<WeakReference<T>> _list = new ArrayList<WeakReference<T>>();
    /**
     * A view, not a copy: readers see later adds, which is why it is handed out only under the
     * read lock.
     */
    private final List<WeakReference<T>> _roList = Collections.unmodifiableList(_list);
    private final ReentrantReadWriteLock _lock = new ReentrantReadWriteLock();

    public void add(T o) {
        if (o == null) {
            return;
        }
        _lock.writeLock().lock();
        try {
            _list.add(new WeakReference<T>(o));
        } finally {
            _lock.writeLock().unlock();
        }
    }

    /**
     * Takes the read lock and returns with it held; each call must be paired with unaccessList().
     */
    public List<WeakReference<T>> getListForReading() {
        // The read lock cannot be upgraded, so a holder that calls add or cleanUp blocks forever.
        _lock.readLock().lock();
        return _roList;
    }

    public void unaccessList() {
        _lock.readLock().unlock();
    }

    /**
     * Drops the references whose instance was collected.
     */
    public void cleanUp() {
        _lock.writeLock().lock();
        try {
            for (Iterator<WeakReference<T>> it = _list.iterator(); it.hasNext();) {
                // get() is null once the instance has been collected.
                if (it.next().get() == null) {
                    it.remove();
                }
            }
        } finally {
            _lock.writeLock().unlock();
        }
    }

    public int size() {
        _lock.readLock().lock();
        try {
            // Counts collected references too, until cleanUp runs.
            return _list.size();
        } finally {
            _lock.readLock().unlock();
        }
    }
}
