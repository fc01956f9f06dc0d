/*
 * Keeps an ordered list of listeners and delivers each raised event to all of them, either on the
 * caller's thread or on a thread pool owned by this instance. Add, remove and the read methods
 * synchronize on the list, and raise picks a delivery path from the current raising type.
 * Synchronous delivery iterates either a snapshot or the live list under its lock, while
 * asynchronous delivery hands a snapshot to EventTask on the pool. A listener that throws is
 * logged, and the remaining listeners still run.
 */
package com.quadeno.zing.common;

import com.quadeno.zing.logger.ZLogger;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ZListEventListeners
{
    /**
     * SYNC calls listeners on a copy without holding the lock, BLOCKING_SYNC calls them while
     * holding it, and ASYNC runs them on the pool.
     */
    public static enum RaisingType {
        SYNC, BLOCKING_SYNC, ASYNC
    }

    /**
     * Runs one event over a list owned by this task, so it needs no locking; listeners run in list
     * order on a single pool thread.
     */
    public static class EventTask implements Runnable {

        private final List<ZEventListener> _listListeners;
        private final Object _sender;
        private final Object _parameter;

        public EventTask(List<ZEventListener> listListeners, Object sender, Object parameter) {
            assert (listListeners != null);

            _listListeners = listListeners;
            _sender = sender;
            _parameter = parameter;
        }

        public void run() {
            for (ZEventListener listener : _listListeners) {
                try {
                    listener.perform(_sender, _parameter);
                } catch (Exception ex) {
                    ZLogger.getLogger(EventTask.class).error(null, ex);
                }
            }
        }
    }

    protected final List<ZEventListener> _listListeners;
    /**
     * Keeps 16 core threads and allows up to 200, with idle extras retiring after 300 s. Extra
     * threads start only once the 100-slot queue is full, and a task that arrives when both limits
     * are reached is rejected.
     */
    protected final ThreadPoolExecutor _threadPool;
    protected RaisingType _raisingType;

    public ZListEventListeners() {

        _listListeners = new LinkedList<ZEventListener>();
        _threadPool = new ThreadPoolExecutor(16, 200, 300L, TimeUnit.SECONDS,
                new LinkedBlockingDeque<Runnable>(100),
                new ZThreadFactory("ListEventExecutors"));

        _raisingType = RaisingType.BLOCKING_SYNC;
    }

    public ZListEventListeners(RaisingType raisingType) {
        _listListeners = new LinkedList<ZEventListener>();
        _threadPool = new ThreadPoolExecutor(16, 200, 300L, TimeUnit.SECONDS,
                new LinkedBlockingDeque<Runnable>(100),
                new ZThreadFactory("ListEventExecutors"));

        _raisingType = raisingType;
    }

    public RaisingType getRaisingType() {
        return _raisingType;
    }

    public void setRaisingType(RaisingType raisingType) {
        _raisingType = raisingType;
    }

    public boolean add(ZEventListener listener) {
        if (listener == null) {
            return false;
        }

        synchronized (_listListeners) {
            return _listListeners.add(listener);
        }
    }

    public boolean remove(ZEventListener listener) {
        if (listener == null) {
            return false;
        }

        synchronized (_listListeners) {
            return _listListeners.remove(listener);
        }
    }

    public void clear() {
        synchronized (_listListeners) {
            _listListeners.clear();
        }
    }

    public boolean isEmpty() {
        synchronized (_listListeners) {
            return _listListeners.isEmpty();
        }
    }

    public int size() {
        synchronized (_listListeners) {
            return _listListeners.size();
        }
    }

    /**
     * The copy shares the listener objects but gets its own pool and the default BLOCKING_SYNC
     * type, not this object's raising type.
     */
    @Override
    public ZListEventListeners clone() {
        ZListEventListeners ret = new ZListEventListeners();

        synchronized (_listListeners) {
            ret._listListeners.addAll(_listListeners);
        }

        return ret;
    }

    public List<ZEventListener> copyListListeners() {
        List<ZEventListener> ret = new LinkedList<ZEventListener>();

        synchronized (_listListeners) {
            ret.addAll(_listListeners);
        }

        return ret;
    }

    public void raise(Object sender, Object parameter) {
        // A null raising type falls back to blocking delivery.
        if (_raisingType == null) {
            blockingRaiseSync(sender, parameter);
        } else if (_raisingType == RaisingType.SYNC) {
            raiseSync(sender, parameter);
        } else if (_raisingType == RaisingType.BLOCKING_SYNC) {
            blockingRaiseSync(sender, parameter);
        } else if (_raisingType == RaisingType.ASYNC) {
            raiseAsync(sender, parameter);
        }
    }

    public void raiseSync(Object sender, Object parameter) {
        // Iterating a copy lets listeners add or remove on this object during a callback, and lets
        // other threads do so meanwhile.
        List<ZEventListener> listListeners = copyListListeners();

        for (ZEventListener listener : listListeners) {
            try {
                listener.perform(sender, parameter);
            } catch (Exception ex) {
                ZLogger.getLogger(ZListEventListeners.class).error(null, ex);
            }
        }
    }

    public void blockingRaiseSync(Object sender, Object parameter) {
        // Threads calling add, remove or the other locking methods wait until every listener has
        // returned. Callbacks must not change this list, because it is iterated in place.
        synchronized (_listListeners) {
            for (ZEventListener listener : _listListeners) {
                try {
                    listener.perform(sender, parameter);
                } catch (Exception ex) {
                    ZLogger.getLogger(ZListEventListeners.class).error(null, ex);
                }
            }
        }
    }

    public void raiseAsync(Object sender, Object parameter) {
        final List<ZEventListener> listListeners = copyListListeners();

        if (listListeners == null || listListeners.isEmpty()) {
            return;
        }

        try {
            // A rejected or failed submission is logged, and the event then reaches no listener.
            _threadPool.execute(new EventTask(listListeners, sender, parameter));
        } catch (Exception ex) {
            ZLogger.getLogger(ZListEventListeners.class).error(null, ex);
        }
    }
}
