/*
 * Provides the shared layer for key-value stores that fill missing entries through a user-supplied
 * load callback, either on the calling thread or in the background through a string-keyed queue
 * served by a pool of worker threads. Callers reach the loader through the getaLoad and
 * multiGetaLoad families, which load now and store with ADD_OR_UDP, or through getaLoadBg, loadBg
 * and multiLoadBg, which queue the key and return at once. A concurrent loading map marks keys
 * between enqueue and load so the same key is not queued twice, and loadProc and multiLoadProc
 * clear those marks once the callback returns or throws. The queue and threads are created lazily
 * on the first background request, and the multi-key helpers are built from the subclass's
 * single-key get, put, remove, pop and exist.
 */
package com.quadeno.zing.jni.kcdb;

import com.quadeno.zing.common.PutPolicy;
import com.quadeno.zing.common.ZUtil;
import com.quadeno.zing.configer.ZConfig;
import com.quadeno.zing.jni.znfqueue.ZNfQueueGeneric;
import com.quadeno.zing.logger.ZLogger;
import com.quadeno.zing.storage.IZStorage;
import com.quadeno.zing.storage.MapDataResult;
import com.quadeno.zing.storage.ValueResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import org.cliffc.high_scale_lib.NonBlockingHashMap;


public abstract class KcdbBase<_KType,_VType> implements IZStorage<_KType,_VType>
{
    /**
     * Store name, used as the configuration scope, the load queue's name and part of each worker
     * thread's name.
     */
    protected final String _name;
    /**
     * Keys currently marked for a background load; every value stored is Boolean.TRUE, so only
     * presence matters. Backed by a lock-free map sized for 1024 entries so callers and worker
     * threads can mark and unmark keys without a shared lock.
     */
    protected final ConcurrentMap<_KType,Boolean> __loadingMap = new NonBlockingHashMap<_KType,Boolean>(1024);

    protected final void clearLoadingMap() {
        __loadingMap.clear();
    }

    /**
     * Claims the loading mark for a key: putIfAbsent returns null only for the caller that
     * inserted it, so of two concurrent calls for key K exactly one gets true and the other gets
     * false and is counted as a duplicate. A null key is never marked.
     */
    protected final boolean setLoading(_KType key) {
        if (key==null) return false;

        Object old = __loadingMap.putIfAbsent(key, Boolean.TRUE);

        return (old==null);
    }

    /**
     * Releases the mark so the key can be queued again; removing a key that is not marked does
     * nothing.
     */
    protected final void unsetLoading(_KType key) {
        if (key==null) return;

        __loadingMap.remove(key);
    }
    
    /**
     * Monitoring counters for load callback calls and the keys passed to them, getaLoad calls and
     * keys requested, and background enqueue attempts along with those rejected as duplicates or
     * refused by the queue. Each is an AtomicLong so caller and worker threads can bump them
     * without locking.
     */
    public static class Stat
    {
        protected final AtomicLong _nloadCb = new AtomicLong();
        protected final AtomicLong _nmultiLoadCb = new AtomicLong();
        protected final AtomicLong _nkeyLoadCb = new AtomicLong();
        
        protected final AtomicLong _ngetaLoad = new AtomicLong();
        protected final AtomicLong _nmultiGetaLoad = new AtomicLong();
        protected final AtomicLong _nkeyGetaLoad = new AtomicLong();

        protected final AtomicLong _nkeyGet = new AtomicLong();
        protected final AtomicLong _nkeyGetMiss = new AtomicLong();

        protected final AtomicLong _nkeyEnqueLoad = new AtomicLong();
        protected final AtomicLong _nkeyEnqueLoadDup = new AtomicLong();
        protected final AtomicLong _nkeyEnqueLoadOver = new AtomicLong();
        
        /**
         * Resets the counters one at a time, so a reader running at the same moment may see some
         * already zeroed and others not yet.
         */
        public void clear()
        {
            _nloadCb.set(0);
            _nmultiLoadCb.set(0);
            _nkeyLoadCb.set(0);
            _ngetaLoad.set(0);
            _nmultiGetaLoad.set(0);
            _nkeyGetaLoad.set(0);
            _nkeyGet.set(0);
            _nkeyGetMiss.set(0);
            _nkeyEnqueLoad.set(0);
            _nkeyEnqueLoadDup.set(0);
            _nkeyEnqueLoadOver.set(0);
        }
        
        /**
         * Takes a snapshot by copying each counter separately; the copy does not follow later
         * updates, but it is not one atomic view across all counters.
         */
        @Override
        public Stat clone()
        {
            Stat ret = new Stat();
            
            ret._nloadCb.set(_nloadCb.get());
            ret._nmultiLoadCb.set(_nmultiLoadCb.get());
            ret._nkeyLoadCb.set(_nkeyLoadCb.get());

            ret._ngetaLoad.set(_ngetaLoad.get());
            ret._nmultiGetaLoad.set(_nmultiGetaLoad.get());
            ret._nkeyGetaLoad.set(_nkeyGetaLoad.get());

            ret._nkeyGet.set(_nkeyGet.get());
            ret._nkeyGetMiss.set(_nkeyGetMiss.get());

            ret._nkeyEnqueLoad.set(_nkeyEnqueLoad.get());
            ret._nkeyEnqueLoadDup.set(_nkeyEnqueLoadDup.get());
            ret._nkeyEnqueLoadOver.set(_nkeyEnqueLoadOver.get());
            
            return ret;
        }

        public long nloadCb() { return _nloadCb.get(); }
        public long nmultiLoadCb() { return _nmultiLoadCb.get(); }
        public long nkeyLoadCb() { return _nkeyLoadCb.get(); }

        public long ngetaLoad() { return _ngetaLoad.get(); }
        public long nmultiGetaLoad() { return _nmultiGetaLoad.get(); }
        public long nkeyGetaLoad() { return _nkeyGetaLoad.get(); }

        public long nkeyGet() { return _nkeyGet.get(); }
        public long nkeyGetMiss() { return _nkeyGetMiss.get(); }

        public long nkeyEnqueLoad() { return _nkeyEnqueLoad.get(); }
        public long nkeyEnqueLoadDup() { return _nkeyEnqueLoadDup.get(); }
        public long nkeyEnqueLoadOver() { return _nkeyEnqueLoadOver.get(); }
    }
    
    /**
     * Body of one background loader thread: it blocks on the store's load queue, gathers up to the
     * configured batch size of keys and hands them to the store's warmup methods. The stop flag is
     * checked only between dequeues, which is why stopThreadsLoad also wakes the queue and
     * interrupts the thread.
     */
    public static class LoadWorker<__KType,__VType> implements Runnable
    {
        private final KcdbBase<__KType,__VType> _zdb;
        private final AtomicBoolean _isRqStop = new AtomicBoolean(false);
        private final AtomicBoolean _isRunning = new AtomicBoolean(false);

        public LoadWorker(KcdbBase<__KType,__VType> zdb)
        {
            // Requires the store's queue to exist before any worker is built; workers are created
            // only by initThreadsLoad, reached from initQueueLoad after the queue is set, or by
            // startThreadsLoad, which needs that pool to exist.
            assert(zdb!=null);

            _zdb = zdb;
            
            assert(_zdb._queueLoad!=null);
        }
        
        public boolean isStopping() { return _isRqStop.get(); }
        public boolean isRunning() { return _isRunning.get(); }

        public void requestStop()
        {
            _isRqStop.set(true);
        }
        
        @Override
        public void run() {
            _isRunning.set(true);

            // Reused for every batch and cleared before each one.
            final List<__KType> keys = new LinkedList<__KType>();
            
            while (!_isRqStop.get())
            {
                try
                {
                    // Waits at most _waitDequeMilisecs, 100 ms by default, for a key; null means a
                    // timeout or wake-up, so the loop goes back and rechecks the stop flag.
                    String strKey1 = _zdb._queueLoad.waitDequeueAsString(_zdb._waitDequeMilisecs.get());
                    if (strKey1==null) continue;

                    // Read on every round, so a change made with setNumLoadsAtime applies from the
                    // next batch.
                    int loadsAtime = _zdb._nloadsAtime.get();
                    if (loadsAtime>1)
                    {
                        keys.clear();
                        
                        // batch up further queued keys behind the first one
                        for (int i=1; i<loadsAtime; ++i)
                        {
                            String strKey2 = _zdb._queueLoad.dequeueAsString();
                            if (strKey2==null) break;
                            
                            // The first key joins the batch only once a second key is found, so a
                            // lone key leaves the list empty. With loadsAtime 50 and the queue
                            // holding A, B, C, the batch becomes [A, B, C] and the loop ends at
                            // the first null dequeue; with only A queued the list stays empty and
                            // A goes to warmupProc.
                            if (keys.isEmpty()) keys.add(_zdb.keyFromString(strKey1));
                            keys.add(_zdb.keyFromString(strKey2));
                        }
                        
                        if (keys.size()>1)
                        {
                            _zdb.multiWarmupProc(this,null,keys);
                        }
                        else
                        {
                            _zdb.warmupProc(this,_zdb.keyFromString(strKey1));
                        }
                    }
                    else
                    {
                        _zdb.warmupProc(this,_zdb.keyFromString(strKey1));
                    }
                }
                catch (Exception ex)
                {
                    // A failing load is logged and the loop continues, so one bad key does not end
                    // the thread.
                    ZLogger.getLogger(KcdbBase.class).error("Fail load proc", ex);
                }
            }
            
            // Resetting the stop request on exit leaves this worker ready to be run again.
            _isRunning.set(false);
            _isRqStop.set(false);
        }
    }
    
    protected final Object _queLdLock = new Object();
    /**
     * Queue capacity limit, one million by default; once the queue exists it holds the value the
     * queue reports back rather than the value requested.
     */
    protected final AtomicLong _maxNfSize = new AtomicLong(1000000);
    /**
     * Assigned once by initQueueLoad and not replaced afterwards; volatile so threads reading it
     * outside the lock see the fully configured queue.
     */
    protected volatile ZNfQueueGeneric _queueLoad;
    
    protected final Object _thrdLdLock = new Object();
    /**
     * Timeout of each worker's blocking dequeue, and so the longest an idle worker waits before
     * rechecking its stop flag.
     */
    protected final AtomicLong _waitDequeMilisecs = new AtomicLong(100);
    /**
     * Batch size per worker round and, below, number of worker threads; both are read at use, so a
     * change applies to the next batch or the next pool start.
     */
    protected final AtomicInteger _nloadsAtime = new AtomicInteger(50);
    protected final AtomicInteger _nthreadsLoad = new AtomicInteger(16);
    /**
     * Both lists are built, filled and cleared only while holding _thrdLdLock; a null _threadsLoad
     * means the pool was never created.
     */
    protected List<Thread> _threadsLoad;
    protected List<LoadWorker<_KType,_VType>> _workersLoad;
    
    public interface ILoadCallback<__KType,__VType>
    {
        /**
         * Loads one key; a null result or a result with a null value means nothing is stored.
         * sender is the worker doing the load, or null for a load on the caller's thread.
         */
        ValueResult<__VType> perform(LoadWorker<__KType,__VType> sender, __KType key);
    }

    public interface IMultiLoadCallback<__KType,__VType>
    {
        /**
         * Loads many keys in one call and may record per-key error codes in errorMap, which can be
         * null. Only entries in the returned dataMap are stored.
         */
        MapDataResult<__KType,__VType> perform(LoadWorker<__KType,__VType> sender, Map<__KType,Integer> errorMap, List<__KType> keys);
    }

    /**
     * Guards assignment of the two callbacks; loadProc and multiLoadProc read the fields directly
     * without taking it.
     */
    protected final Object _ldCbLock = new Object();
    protected ILoadCallback<_KType, _VType> _loadCallback;
    protected IMultiLoadCallback<_KType, _VType> _multiLoadCallback;

    protected final Stat _stat = new Stat();
    
    /**
     * Overrides the defaults with configuration looked up by the runtime class and the store name.
     * The queue does not exist yet, so setMaxNfSize only records the limit for initQueueLoad to
     * apply later.
     */
    KcdbBase(String name)
    {
        _name = name;
        
        setMaxNfSize(
            ZConfig.Instance.getLong(
                    this.getClass(), _name,
                    "max_size_queue_load",
                    _maxNfSize.get()));
        
        setNumLoadsAtime(
            ZConfig.Instance.getInt(
                    this.getClass(), _name,
                    "nloads_atime",
                    _nloadsAtime.get()));
        
        setNumThreadsLoad(
            ZConfig.Instance.getInt(
                    this.getClass(), _name,
                    "nthreads_load",
                    _nthreadsLoad.get()));
    }
    
    public String getName()
    {
        return _name;
    }
    
    protected ZNfQueueGeneric getQueueLoad()
    {
        return _queueLoad;
    }
    
    /**
     * Double-checked lazy start: the first background load creates the queue and then the worker
     * threads. _queueLoad is volatile and set only once the queue is configured, so a thread
     * passing the outer null check sees a ready queue.
     */
    protected void initQueueLoad()
    {
        if (_queueLoad==null)
        {
            synchronized (_queLdLock)
            {
                if (_queueLoad==null)
                {
                    ZNfQueueGeneric que = new ZNfQueueGeneric(_name);
                    que.setMaxNfSize(_maxNfSize.get());
                    // Reads the limit back so _maxNfSize reflects what the queue applied.
                    _maxNfSize.set(que.getMaxNfSize());
                    _queueLoad = que;
                }
                
                // Reached on every pass through this lock, even when the queue was already there;
                // initThreadsLoad does nothing once the pool exists, so repeat calls start no
                // extra threads. The lock order is always _queLdLock, then _thrdLdLock.
                initThreadsLoad();
            }
        }
    }
    
    /**
     * Before the queue exists only the stored value changes; afterwards the limit goes to the live
     * queue and the accepted value is read back.
     */
    public void setMaxNfSize(long maxNfSize)
    {
        ZNfQueueGeneric queueLoad = getQueueLoad();
        
        if (queueLoad!=null)
        {
            queueLoad.setMaxNfSize(maxNfSize);
            _maxNfSize.set(queueLoad.getMaxNfSize());
        }
        else
        {
            _maxNfSize.set(maxNfSize);
        }
    }

    public long getMaxNfSize() { return _maxNfSize.get(); }
    
    /**
     * Returns -1 while no background load has created the queue, which tells that state apart from
     * an empty queue of size 0.
     */
    public long queueLoadSize()
    {
        ZNfQueueGeneric queueLoad = getQueueLoad();
        
        if (queueLoad==null) return -1;
        
        return queueLoad.size();
    }
    
    /**
     * Creates and starts the worker pool once, sized by _nthreadsLoad at that moment. Thread names
     * join the class's simple name, the store name and a value from ZUtil.nextGID so threads of
     * different stores can be told apart.
     */
    protected void initThreadsLoad()
    {
        if (_threadsLoad==null)
        {
            synchronized (_thrdLdLock)
            {
                if (_threadsLoad==null)
                {
                    _threadsLoad = new LinkedList<Thread>();
                    _workersLoad = new LinkedList<LoadWorker<_KType,_VType>>();
                    
                    for (int i=0, nthreadsLoad=_nthreadsLoad.get(); i<nthreadsLoad; ++i)
                    {
                        LoadWorker<_KType,_VType> worker = new LoadWorker<_KType,_VType>(this);
                        Thread thrd = 
                            new Thread(worker, ZUtil.getClassSimpleName(this.getClass())
                                                + "-"
                                                + _name
                                                + "-"
                                                +  ZUtil.nextGID());
                        _threadsLoad.add(thrd);
                        _workersLoad.add(worker);
                        thrd.start();
                    }
                }
            }
        }
    }
    
    /**
     * Rebuilds the pool after stopThreadsLoad. Returns false when initQueueLoad never created the
     * pool or when threads are still registered, so it never starts a second pool beside a running
     * one; otherwise it starts _nthreadsLoad fresh workers and returns true.
     */
    public boolean startThreadsLoad()
    {
        if (_threadsLoad==null) return false;
            
        synchronized (_thrdLdLock)
        {
            if (_threadsLoad==null) return false;
            
            assert(_workersLoad!=null);
            
            if (!_threadsLoad.isEmpty()) return false;
            
            _workersLoad.clear();
                    
            for (int i=0, nthreadsLoad=_nthreadsLoad.get(); i<nthreadsLoad; ++i)
            {
                LoadWorker<_KType,_VType> worker = new LoadWorker<_KType,_VType>(this);
                Thread thrd = 
                    new Thread(worker, ZUtil.getClassSimpleName(this.getClass())
                                        + "-"
                                        + _name
                                        + "-"
                                        +  ZUtil.nextGID());
                _threadsLoad.add(thrd);
                _workersLoad.add(worker);
                thrd.start();
            }

            return true;
        }
    }

    /**
     * Stops the pool in three steps: flag every worker to stop, wake all waiters on the queue,
     * then interrupt and join each thread in turn. The flags go first because a woken worker loops
     * back and checks its flag; each join blocks the caller until that thread has left run. The
     * lists are cleared at the end so startThreadsLoad can build a new pool.
     */
    public void stopThreadsLoad()
    {
        if (_threadsLoad==null) return;
            
        synchronized (_thrdLdLock)
        {
            if (_threadsLoad==null) return;
            
            assert(_workersLoad!=null && _queueLoad!=null);
            
            if (!_workersLoad.isEmpty())
            {
                for (Iterator<LoadWorker<_KType,_VType>> workerIt = _workersLoad.iterator(); workerIt.hasNext();)
                {
                    LoadWorker<_KType,_VType> worker = workerIt.next();
                    
                    if (worker==null) continue;
                    
                    worker.requestStop();
                }
            }

            if (!_threadsLoad.isEmpty())
            {
                _queueLoad.wakeUpAll();
                
                for (Iterator<Thread> thrdIt = _threadsLoad.iterator(); thrdIt.hasNext();)
                {
                    Thread thrd = thrdIt.next();
                    
                    if (thrd==null) continue;
                    
                    thrd.interrupt();

                    try
                    {
                        thrd.join();
                    }
                    catch (InterruptedException ex)
                    {
                        System.err.println("Could not join a loading thread!");
                    }
                }
            }

            _threadsLoad.clear();
            _workersLoad.clear();
        }
    }
    
    public void setLoadCallback(ILoadCallback<_KType,_VType> loadCallback)
    {
        synchronized (_ldCbLock)
        {
            _loadCallback = loadCallback;
        }
    }
    
    public ILoadCallback<_KType,_VType> getLoadCallback()
    {
        return _loadCallback;
    }
    
    public void setMultiLoadCallback(IMultiLoadCallback<_KType,_VType> multiLoadCallback)
    {
        synchronized (_ldCbLock)
        {
            _multiLoadCallback = multiLoadCallback;
        }
    }
    
    public IMultiLoadCallback<_KType,_VType> getMultiLoadCallback()
    {
        return _multiLoadCallback;
    }
    
    /**
     * The positive-value rule here and in setNumThreadsLoad is checked by assert only.
     */
    public void setNumLoadsAtime(int nloadsAtime)
    {
        assert(nloadsAtime>0);
        _nloadsAtime.set(nloadsAtime);
    }

    public int getNumLoadsAtime()
    {
        return _nloadsAtime.get();
    }
    
    public void setNumThreadsLoad(int nthreadsLoad)
    {
        assert(nthreadsLoad>0);
        _nthreadsLoad.set(nthreadsLoad);
    }
    
    public int getNumThreadsLoad()
    {
        return _nthreadsLoad.get();
    }

    /**
     * Empties everything in order: loading marks, queued keys, a wake-up so waiting workers return
     * to their loop, and finally the storage itself through clear(). A key a worker has already
     * taken still finishes loading and may be stored after this returns.
     */
    public void clearAll()
    {
        clearLoadingMap();

        if (_queueLoad!=null)
        {
            _queueLoad.clear();
            _queueLoad.wakeUpAll();
        }
        
        clear();
    }
    
    public Stat getStat() { return _stat; }
    public void clearStat() { _stat.clear(); }

    /**
     * Convert keys to and from the strings held in the load queue; keyFromString must invert
     * keyToString for a worker to load the key that was queued.
     */
    protected abstract _KType keyFromString(String str);
    protected abstract String keyToString(_KType key);
    
    public abstract boolean open();
    public abstract void close();
    public abstract boolean isOpen();

    public abstract boolean isContiguous();
    
    public boolean multiPut(Map<_KType,_VType> dtMap, PutPolicy policy)
    {
        return multiPut(null, dtMap, policy);
    }
    
    /**
     * Puts each entry on its own, with the policy defaulting to ADD_OR_UDP. Every entry is tried
     * even after a failure; the result is false if any put failed, and failed keys are appended to
     * _outFailKeys when it is given. A null map gives false, an empty map true.
     */
    public boolean multiPut(List<_KType> _outFailKeys, Map<_KType,_VType> dtMap, PutPolicy policy)
    {
        if (dtMap==null) return false;
        
        if (policy==null) policy = PutPolicy.ADD_OR_UDP;
        
        boolean lastEr = true;
        
        Set<Map.Entry<_KType,_VType>> entries = dtMap.entrySet();
        for (Iterator<Map.Entry<_KType,_VType>> iter=entries.iterator(); iter.hasNext();)
        {
            Map.Entry<_KType,_VType> entry = iter.next();
            if (entry==null) continue;
            
            boolean er = put(entry.getKey(), entry.getValue(), policy);
            if (!er)
            {
                lastEr = er;
                if (_outFailKeys!=null)
                {
                    _outFailKeys.add(entry.getKey());
                }
            }
        }

        return lastEr;
    }
    
    public boolean multiRemove(List<_KType> keys)
    {
        return multiRemove(null, keys);
    }
    
    /**
     * Same pattern as multiPut: null keys are skipped, every key is tried, and one failed remove
     * makes the result false.
     */
    public boolean multiRemove(List<_KType> _outFailKeys, List<_KType> keys)
    {
        if (keys==null) return false;
        
        boolean lastEr = true;
        
        for (Iterator<_KType> iter=keys.iterator(); iter.hasNext();)
        {
            _KType key = iter.next();
            if (key==null) continue;
            
            boolean er = remove(key);
            if (!er)
            {
                lastEr = er;
                if (_outFailKeys!=null)
                {
                    _outFailKeys.add(key);
                }
            }
        }

        return lastEr;
    }
    
    public Map<_KType,_VType> multiPop(List<_KType> keys)
    {
        return multiPop(null, keys);
    }
    
    /**
     * Pops each key on its own; a null value counts as a missing key and is reported in
     * _outFailKeys. Returns only the keys actually popped, or null for a null list.
     */
    public Map<_KType,_VType> multiPop(List<_KType> _outFailKeys, List<_KType> keys)
    {
        if (keys==null) return null;
        
        Map<_KType,_VType> ret = new HashMap<_KType,_VType>(keys.size());
        
        for (Iterator<_KType> iter=keys.iterator(); iter.hasNext();)
        {
            _KType key = iter.next();
            if (key==null) continue;
            
            _VType value = pop(key);
            if (value==null)
            {
                if (_outFailKeys!=null)
                {
                    _outFailKeys.add(key);
                }
                
                continue;
            }
            
            ret.put(key, value);
        }

        return ret;
    }
    
    public Map<_KType,_VType> multiGet(List<_KType> keys)
    {
        return multiGet(null, keys);
    }
    
    /**
     * Reads each key with get; keys with no value go to _outFailKeys and are left out of the map.
     * multiGetaLoad and multiGetaLoadBg use this list to learn which keys to load.
     */
    public Map<_KType,_VType> multiGet(List<_KType> _outFailKeys, List<_KType> keys)
    {
        if (keys==null) return null;
        
        Map<_KType,_VType> ret = new HashMap<_KType,_VType>(keys.size());
        
        for (Iterator<_KType> iter=keys.iterator(); iter.hasNext();)
        {
            _KType key = iter.next();
            if (key==null) continue;
            
            _VType value = get(key);
            if (value==null)
            {
                if (_outFailKeys!=null)
                {
                    _outFailKeys.add(key);
                }
                
                continue;
            }

            ret.put(key, value);
        }

        return ret;
    }
    
    public List<_KType> multiExist(List<_KType> keys)
    {
        return multiExist(null, keys);
    }
    
    /**
     * Returns the keys that exist, in input order; missing keys go to _outFailKeys.
     */
    public List<_KType> multiExist(List<_KType> _outFailKeys, List<_KType> keys)
    {
        if (keys==null) return null;
        
        List<_KType> ret = new LinkedList<_KType>();
        
        for (Iterator<_KType> iter=keys.iterator(); iter.hasNext();)
        {
            _KType key = iter.next();
            if (key==null) continue;
            
            boolean er = exist(key);
            if (!er)
            {
                if (_outFailKeys!=null)
                {
                    _outFailKeys.add(key);
                }
                
                continue;
            }
            
            ret.add(key);
        }

        return ret;
    }

    public _VType getaLoad(_KType key)
    {
        return getaLoad(key,false);
    }
    
    /**
     * Read-through for one key: unless reload forces a fresh load, a stored value is returned
     * directly; otherwise the load callback runs on this thread and a loaded value is stored with
     * ADD_OR_UDP before it is returned. Gives null when there is no callback, the callback returns
     * null, or it returns no value.
     */
    public _VType getaLoad(_KType key, boolean reload)
    {
        if (key==null) return null;
        
        _stat._ngetaLoad.incrementAndGet();
        _stat._nkeyGetaLoad.incrementAndGet();
        
        if (!reload)
        {
            _VType value = get(key);
            if (value!=null)
            {
                return value;
            }
        }
        
        ValueResult<_VType> vr = loadProc(null, key);
        if (vr==null || vr.value==null) return null;
        
        put(key,vr.value,PutPolicy.ADD_OR_UDP);
        
        return vr.value;
    }

    public ValueResult<_VType> getaLoadWithEC(_KType key)
    {
        return getaLoadWithEC(key,false);
    }

    /**
     * Like getaLoad but returns the ValueResult so a failed load's error code reaches the caller;
     * a stored value is wrapped with error 0, and a result without a value is passed back
     * unchanged and nothing is stored.
     */
    public ValueResult<_VType> getaLoadWithEC(_KType key, boolean reload)
    {
        if (key==null) return null;
        
        _stat._ngetaLoad.incrementAndGet();
        _stat._nkeyGetaLoad.incrementAndGet();

        if (!reload)
        {
            _VType value = get(key);
            if (value!=null)
            {
                return new ValueResult<_VType>(value,0);
            }
        }
        
        ValueResult<_VType> vr = loadProc(null, key);
        if (vr==null) return null;
        
        if (vr.value==null) return vr;
        
        put(key,vr.value,PutPolicy.ADD_OR_UDP);
        
        return vr;
    }

    /**
     * Worker-side load of one key; returns whether the loaded value was stored, and false when
     * nothing was loaded.
     */
    protected boolean warmupProc(LoadWorker<_KType,_VType> sender, _KType key)
    {
        if (key==null) return false;

        ValueResult<_VType> vr = loadProc(sender, key);
        if (vr==null || vr.value==null) return false;
        
        return put(key, vr.value, PutPolicy.ADD_OR_UDP);
    }
    
    public Map<_KType,_VType> multiGetaLoad(List<_KType> keys)
    {
        return multiGetaLoad(null, keys);
    }
    
    public Map<_KType,_VType> multiGetaLoad(List<_KType> _outFailKeys, List<_KType> keys)
    {
        return multiGetaLoad(_outFailKeys, keys, false);
    }
    
    /**
     * Batch read-through. With reload every key counts as missed and the result starts empty;
     * otherwise multiGet fills the result and collects the misses. Only missed keys go to the
     * loader, and loaded entries are merged into the result and stored. Example: keys [A, B, C]
     * with A stored gives missedKeys [B, C]; if the loader returns only B the result is {A, B}.
     * _outFailKeys receives only keys the loader put in its error map, not every miss.
     */
    public Map<_KType,_VType> multiGetaLoad(List<_KType> _outFailKeys, List<_KType> keys, boolean reload)
    {
        if (keys==null) return null;
        
        _stat._nmultiGetaLoad.incrementAndGet();
        _stat._nkeyGetaLoad.addAndGet(keys.size());

        List<_KType> missedKeys;
        Map<_KType,_VType> ret;

        if (reload)
        {
            missedKeys = new ArrayList<_KType>(keys);
            ret = new HashMap<_KType,_VType>();
        }
        else
        {
            missedKeys = new LinkedList<_KType>();
            ret = multiGet(missedKeys, keys);
        }
        
        Map<_KType,_VType> ldDtMap = null;
        if (missedKeys.size()>0)
        {
            MapDataResult<_KType,_VType> mdr = null;
            
            if (_outFailKeys!=null)
            {
                Map<_KType,Integer> _errorMap = new HashMap<_KType,Integer>();
                
                mdr = multiLoadProc(null, _errorMap, missedKeys);
                
                _outFailKeys.addAll(_errorMap.keySet());
            }
            else
            {
                mdr = multiLoadProc(null, null, missedKeys);
            }
        
            if (mdr!=null)
            {
                ldDtMap = mdr.dataMap;
            }
        }

        if (ldDtMap!=null && ret!=null) ret.putAll(ldDtMap);
        
        // When nothing was missed or loaded, ldDtMap is null and multiPut just returns false, so
        // nothing is stored.
        multiPut(ldDtMap, PutPolicy.ADD_OR_UDP);
        
        return ret;
    }
    
    public MapDataResult<_KType,_VType> multiGetaLoadWithEC(Map<_KType,Integer> _errorMap, List<_KType> keys)
    {
        return multiGetaLoadWithEC(_errorMap, keys, false);
    }
    
    /**
     * Same flow as multiGetaLoad, but per-key errors go straight into the caller's _errorMap and
     * the result carries one code: 0 when nothing was missed, the loader's own code, or -1004 when
     * the loader returned no result at all.
     */
    public MapDataResult<_KType,_VType> multiGetaLoadWithEC(Map<_KType,Integer> _errorMap, List<_KType> keys, boolean reload)
    {
        if (keys==null) return null;
        
        _stat._nmultiGetaLoad.incrementAndGet();
        _stat._nkeyGetaLoad.addAndGet(keys.size());
        
        List<_KType> missedKeys;
        Map<_KType,_VType> ret;

        if (reload)
        {
            missedKeys = new ArrayList<_KType>(keys);
            ret = new HashMap<_KType,_VType>();
        }
        else
        {
            missedKeys = new LinkedList<_KType>();
            ret = multiGet(missedKeys, keys);
        }

        int lastEr = 0;
        
        Map<_KType,_VType> ldDtMap = null;
        if (missedKeys.size()>0)
        {
            MapDataResult<_KType,_VType> mdr = multiLoadProc(null, _errorMap, missedKeys);
            if (mdr!=null)
            {
                lastEr = mdr.error;
                ldDtMap = mdr.dataMap;
            }
            else
            {
                lastEr = -1004;
            }
        }
        
        if (ldDtMap!=null && ret!=null)
        {
            ret.putAll(ldDtMap);
        }
        
        multiPut(ldDtMap, PutPolicy.ADD_OR_UDP);
        
        return new MapDataResult<_KType,_VType>(ret,lastEr);
    }

    /**
     * Batch form of warmupProc for workers: loads the keys and stores what came back, giving false
     * when no data map was returned or any put failed.
     */
    protected boolean multiWarmupProc(LoadWorker<_KType,_VType> sender, List<_KType> _outFailKeys, List<_KType> keys)
    {
        if (keys==null) return false;
        
        Map<_KType,_VType> ldDtMap = null;
        MapDataResult<_KType,_VType> mdr = null;
        if (_outFailKeys!=null)
        {
            Map<_KType,Integer> _errorMap = new HashMap<_KType,Integer>();
            
            mdr = multiLoadProc(sender, _errorMap, keys);
            
            _outFailKeys.addAll(_errorMap.keySet());
        }
        else
        {
            mdr = multiLoadProc(sender, null, keys);
        }
        
        if (mdr!=null)
        {
            ldDtMap = mdr.dataMap;
        }
        
        if (ldDtMap==null) return false;
        
        return multiPut(ldDtMap, PutPolicy.ADD_OR_UDP);
    }

    /**
     * Non-blocking read: returns the stored value, or on a miss queues the key for a worker and
     * returns null, so the caller must read again later to see the loaded value. Whether the key
     * was actually queued does not change the result.
     */
    public _VType getaLoadBg(_KType key)
    {
        if (key==null) return null;
        
        _stat._ngetaLoad.incrementAndGet();
        _stat._nkeyGetaLoad.incrementAndGet();

        _VType value = get(key);
        if (value!=null) return value;
        
        if (!loadBg(key))
        {
        }
        
        return value;
    }
    
    public Map<_KType,_VType> multiGetaLoadBg(List<_KType> keys)
    {
        return multiGetaLoadBg(null, keys);
    }

    /**
     * Non-blocking batch read: returns what is stored now and queues the misses. Every missed key
     * goes to _outFailKeys whether or not it was queued, and multiLoadBg stops at the first
     * refusal, so some misses may stay unqueued.
     */
    public Map<_KType,_VType> multiGetaLoadBg(List<_KType> _outFailKeys, List<_KType> keys)
    {
        if (keys==null) return null;
        
        _stat._nmultiGetaLoad.incrementAndGet();
        _stat._nkeyGetaLoad.addAndGet(keys.size());

        List<_KType> missedKeys = new LinkedList<_KType>();
        Map<_KType,_VType> ret = multiGet(missedKeys, keys);
        
        if (missedKeys.size()>0)
        {
            if (!multiLoadBg(missedKeys))
            {
                System.err.println("multiGetaLoadBg: multiLoadBg fail since unsupported or overload!");
            }
            
            if (_outFailKeys!=null)
            {
                _outFailKeys.addAll(missedKeys);
            }
        }
        
        return ret;
    }
    
    /**
     * Runs the single-key callback on the caller's or a worker's thread. The finally block clears
     * the loading mark on every path, including a missing callback or a thrown exception, so a key
     * queued by loadBg can be queued again once its load has ended.
     */
    protected ValueResult<_VType> loadProc(LoadWorker<_KType,_VType> sender, _KType key)
    {
        if (key==null) return null;

        try
        {
            // Counters are bumped only when a callback exists.
            if (_loadCallback==null) return null;
            
            _stat._nloadCb.incrementAndGet();
            _stat._nkeyLoadCb.incrementAndGet();
            
            return _loadCallback.perform(sender,key);
        }
        finally
        {
            // release the loading mark set when the key was queued
            unsetLoading(key);
        }
    }
    
    protected MapDataResult<_KType,_VType> multiLoadProc(LoadWorker<_KType,_VType> sender, Map<_KType,Integer> _errorMap, List<_KType> keys)
    {
        if (keys==null) return null;

        // With a batch callback all keys go to it in one call, and every key's mark is cleared
        // afterwards even if it throws.
        if (_multiLoadCallback!=null)
        {
            _stat._nmultiLoadCb.incrementAndGet();
            _stat._nkeyLoadCb.addAndGet(keys.size());
            
            try
            {
                return _multiLoadCallback.perform(sender, _errorMap, keys);
            }
            finally
            {
                for (Iterator<_KType> iter=keys.iterator(); iter.hasNext();)
                {
                    _KType key = iter.next();
                    unsetLoading(key);
                }
            }
        }

        // multi load via single load
        int lastEr = 0;
        
        // Otherwise each key goes through loadProc. No result records -1004 and a result without a
        // value records its own error, so lastEr ends as the code of the last failed key. Example:
        // keys [A, B] where A loads and B returns error e gives {A}, lastEr e and errorMap {B: e}.
        Map<_KType,_VType> ret = new HashMap<_KType,_VType>(keys.size());
        
        for (Iterator<_KType> iter=keys.iterator(); iter.hasNext();)
        {
            _KType key = iter.next();
            if (key==null) continue;
            
            // A stopping worker abandons the rest of the list; keys after this point get neither a
            // value nor an error entry.
            if (sender!=null && sender.isStopping()) break;
            
            ValueResult<_VType> vr = loadProc(sender, key);
            if (vr==null)
            {
                lastEr = -1004;
                
                if (_errorMap!=null) _errorMap.put(key, lastEr);
                
                continue;
            }
            
            if (vr.value==null)
            {
                lastEr = vr.error;

                if (_errorMap!=null) _errorMap.put(key, lastEr);
                
                continue;
            }
            
            ret.put(key, vr.value);
        }
            
        return new MapDataResult<_KType,_VType>(ret,lastEr);
    }
    
    /**
     * Expects initQueueLoad to have run; enqueueString returning false means the queue refused the
     * key, which the callers count as overload.
     */
    protected boolean _loadBg(_KType key)
    {
        return _queueLoad.enqueueString(keyToString(key));
    }
    
    /**
     * Queues one key for background loading. Order matters: the queue is created first, then the
     * key is marked, then enqueued; an already marked key returns false as a duplicate, and a
     * failed enqueue drops the mark so a later call can retry. Returns true only when this call
     * queued the key.
     */
    public boolean loadBg(_KType key)
    {
        if (key==null) return false;
        
        initQueueLoad();
        
        _stat._nkeyEnqueLoad.incrementAndGet();
        
        if (!setLoading(key))
        {
            _stat._nkeyEnqueLoadDup.incrementAndGet();
            
            return false;
        }
        
        if (!_loadBg(key))
        {
            unsetLoading(key);
            
            _stat._nkeyEnqueLoadOver.incrementAndGet();
            
            System.err.println("loadBg: overload!");
            
            return false;
        }
        
        return true;
    }
    
    /**
     * Queues many keys with the same steps as loadBg. Duplicates are counted and skipped without
     * affecting the result, but the first refused enqueue ends the loop and returns false, leaving
     * the remaining keys unqueued and unmarked.
     */
    public boolean multiLoadBg(List<_KType> keys)
    {
        if (keys==null) return false;
        
        initQueueLoad();
        
        boolean lastEr = true;

        for (Iterator<_KType> iter=keys.iterator(); iter.hasNext();)
        {
            _KType key = iter.next();
            if (key==null) continue;
            
            _stat._nkeyEnqueLoad.incrementAndGet();
            
            if (!setLoading(key))
            {
                _stat._nkeyEnqueLoadDup.incrementAndGet();
                
                continue;
            }

            boolean er = _loadBg(key);
            if (!er)
            {
                unsetLoading(key);
                
                _stat._nkeyEnqueLoadOver.incrementAndGet();
                
                lastEr = er;
            
                break;
            }
        }

        return lastEr;
    }
}
