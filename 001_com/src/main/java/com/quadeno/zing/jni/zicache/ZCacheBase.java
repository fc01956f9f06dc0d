package com.quadeno.zing.jni.zicache;

import com.quadeno.zing.common.PutPolicy;
import com.quadeno.zing.common.ZUtil;
import com.quadeno.zing.jni.znfqueue.ZNfQueueGeneric;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import org.apache.log4j.Logger;

/**
 * Base for the cache engines. Loading goes through three paths: synchronous getaLoad, background
 * loadBg through a queue drained by LoadWorker threads, and the callbacks that actually fetch
 * values. Queue and threads are created lazily on the first background load.
 */
public abstract class ZCacheBase<_KType, _VType> implements IZCache<_KType, _VType> {
    private static final Logger _logger = ZUtil.getLogger(ZCacheBase.class);

    // some configs
    protected final AtomicInteger _expSeconds = new AtomicInteger(3600);

    /**
     * Guards creation of _queueLoad. Reads outside the lock rely on the double check in
     * initQueueLoad.
     */
    protected final Object _queLdLock = new Object();
    /**
     * Desired queue capacity. After the queue exists this mirrors what the queue actually
     * accepted, which may differ from the requested value.
     */
    protected final AtomicLong _maxNfSize = new AtomicLong(500000);
    protected volatile ZNfQueueGeneric _queueLoad;

    /**
     * Guards _threadsLoad and _workersLoad. Start, stop and lazy init all change both lists
     * together under this lock so they stay the same length.
     */
    protected final Object _thrdLdLock = new Object();
    protected final AtomicLong _waitDequeMilisecs = new AtomicLong(100);
    /**
     * Upper bound of keys a worker takes from the queue per batch, counting the key it waited for.
     * For example, 50 means one blocking dequeue plus up to 49 non-blocking ones.
     */
    protected final AtomicInteger _nloadsAtime = new AtomicInteger(50);
    protected final AtomicInteger _nthreadsLoad = new AtomicInteger(16);
    protected List<Thread> _threadsLoad;
    protected List<LoadWorker<_KType, _VType>> _workersLoad;

    protected final Object _ldCbLock = new Object();
    protected ILoadCallback<_KType, _VType> _loadCallback;
    protected IMultiLoadCallback<_KType, _VType> _multiLoadCallback;

    protected final Stat _stat = new Stat();

    protected ZNfQueueGeneric getQueueLoad() {
        return _queueLoad;
    }

    protected void initQueueLoad() {
        if (_queueLoad != null) {
            return;
        }
        synchronized (_queLdLock) {
            if (_queueLoad != null) {
                return;
            }
            final ZNfQueueGeneric que = new ZNfQueueGeneric();
            // need set config before init threads
            que.setMaxNfSize(_maxNfSize.get());
            // Read back the capacity the queue kept so getMaxNfSize reports the effective value.
            _maxNfSize.set(que.getMaxNfSize());
            _queueLoad = que;

            // start threads load
            initThreadsLoad();
        }
    }

    /**
     * Set maximum number of loading keys the background load queue could hold.
     *
     * @param maxNfSize:
     *            maximum number of keys handle load in background
     */
    public void setMaxNfSize(long maxNfSize) {
        // Before the queue exists only the stored value changes; initQueueLoad applies it later.
        final ZNfQueueGeneric que = getQueueLoad();
        if (que != null) {
            que.setMaxNfSize(maxNfSize);
            _maxNfSize.set(que.getMaxNfSize());
        } else {
            _maxNfSize.set(maxNfSize);
        }
    }

    /**
     * Get maximum number of keys handle load in background
     *
     * @return maximum number of keys
     */
    public long getMaxNfSize() {
        return _maxNfSize.get();
    }

    /**
     * Get number of loading keys current in loading engine
     *
     * @return -1 if queue does not init yet, otherwise return count of key in load queue
     */
    public long queueLoadSize() {
        final ZNfQueueGeneric que = getQueueLoad();
        if (que == null) {
            return -1L;
        }
        return que.size();
    }

    /**
     * Called only from initQueueLoad, so _queueLoad is already set when workers are built. The
     * LoadWorker constructor asserts this.
     */
    protected void initThreadsLoad() {
        if (_threadsLoad != null) {
            return;
        }
        synchronized (_thrdLdLock) {
            if (_threadsLoad != null) {
                return;
            }
            _threadsLoad = new LinkedList<>();
            _workersLoad = new LinkedList<>();
            int i, cnt = _nthreadsLoad.get();
            for (i = 0; i < cnt; ++i) {
                final LoadWorker<_KType, _VType> worker = new LoadWorker<>(this);
                final Thread thread = new Thread(worker);
                _threadsLoad.add(thread);
                _workersLoad.add(worker);
                thread.start();
            }
        }
    }

    /**
     * Start threads support loading key background if all loading threads were
     * stopped, otherwise do nothing. This is suitable case that threads
     * are stopped and need start them again after the queue load was initialized.
     *
     * @return false if loading threads were never initialized or are still present,
     *         otherwise return true.
     */
    public boolean startThreadsLoad() {
        if (_threadsLoad == null) {
            return false;
        }
        synchronized (_thrdLdLock) {
            if (_threadsLoad == null) {
                return false;
            }
            assert (_workersLoad != null);
            // Refuses to restart while any thread is still recorded. stopThreadsLoad must have
            // emptied the list first.
            if (!_threadsLoad.isEmpty()) {
                return false;
            }
            _workersLoad.clear();
            // Uses the current _nthreadsLoad, so a setNumThreadsLoad between stop and start
            // changes the worker count.
            int i, cnt = _nthreadsLoad.get();
            for (i = 0; i < cnt; ++i) {
                final LoadWorker<_KType, _VType> worker = new LoadWorker<>(this);
                final Thread thread = new Thread(worker);
                _threadsLoad.add(thread);
                _workersLoad.add(worker);
                thread.start();
            }
            return true;
        }
    }

    /**
     * Stop all running loading threads.
     */
    public void stopThreadsLoad() {
        if (_threadsLoad == null) {
            return;
        }
        synchronized (_thrdLdLock) {
            if (_threadsLoad == null) {
                return;
            }
            assert (_workersLoad != null && _queueLoad != null);
            // Stop flags are set on every worker before any join, so all of them leave their loop
            // together instead of one at a time.
            if (!_workersLoad.isEmpty()) {
                for (LoadWorker<_KType, _VType> worker : _workersLoad) {
                    if (worker == null) {
                        continue;
                    }
                    worker.requestStop();
                }
            }
            if (!_threadsLoad.isEmpty()) {
                // Wakes workers blocked in waitDequeueAsString so they can see the stop flag
                // without waiting out the dequeue timeout.
                _queueLoad.wakeUpAll();
                for (Thread thread : _threadsLoad) {
                    if (thread == null) {
                        continue;
                    }
                    thread.interrupt();
                    try {
                        // Blocks the caller until each worker finishes its current load, including
                        // any callback in progress.
                        thread.join();
                    } catch (InterruptedException ex) {
                        System.err.println("Could not join a loading thread!");
                    }
                }
            }
            // Emptying the lists is what lets startThreadsLoad start new workers later.
            _threadsLoad.clear();
            _workersLoad.clear();
        }
    }

    /**
     * Set callback for case one key need load. By default, there is no single key
     * load callback, if one key need load, you have to load it from outside and put
     * back to cache.
     *
     * @param loadCallback:
     *            callback
     */
    public void setLoadCallback(ILoadCallback<_KType, _VType> loadCallback) {
        synchronized (_ldCbLock) {
            this._loadCallback = loadCallback;
        }
    }

    /**
     * Get load callback
     *
     * @return maybe null if there is no load callback
     */
    public ILoadCallback<_KType, _VType> getLoadCallback() {
        // Read without _ldCbLock, so a reader may see an older callback right after a set.
        return _loadCallback;
    }

    /**
     * Set multi loading key callback. This is good for case multi keys need load.
     *
     * @param multiLoadCallback:
     *            callback
     */
    public void setMultiLoadCallback(IMultiLoadCallback<_KType, _VType> multiLoadCallback) {
        synchronized (_ldCbLock) {
            this._multiLoadCallback = multiLoadCallback;
        }
    }

    /**
     * Get multi load callback
     *
     * @return maybe null if there is no multi load callback
     */
    public IMultiLoadCallback<_KType, _VType> getMultiLoadCallback() {
        return _multiLoadCallback;
    }

    /**
     * Set number of loading keys in one time. This config is useful when multi load
     * callback set or multi load background
     *
     * @param nloadsAtime:
     *            number of loads
     */
    public void setNumLoadsAtime(int nloadsAtime) {
        // Checked only when assertions are enabled. Otherwise a value of 1 or less makes workers
        // load one key at a time.
        assert (nloadsAtime > 0);
        _nloadsAtime.set(nloadsAtime);
    }

    public int getNumLoadsAtime() {
        return _nloadsAtime.get();
    }

    /**
     * Set number loading threads for reading load data from queue. This method
     * could use before or after call startThreadsLoad or stop one.
     *
     * @param nthreadsLoad:
     *            number of threads
     */
    public void setNumThreadsLoad(int nthreadsLoad) {
        assert (nthreadsLoad > 0);
        _nthreadsLoad.set(nthreadsLoad);
    }

    public int getNumThreadsLoad() {
        return _nthreadsLoad.get();
    }

    /**
     * Clear all content in cache engine and queue load if existed.
     */
    public void clearAll() {
        // The queue is cleared first, so pending keys are dropped. Their null placeholders, put by
        // loadBg, stay in the cache until they expire.
        if (_queueLoad != null) {
            _queueLoad.clear();
            // also wakeup best effort
            _queueLoad.wakeUpAll();
        }
        clear();
    }

    /**
     * Get statistics
     *
     * @return the live statistics object
     */
    public Stat getStat() {
        return _stat;
    }

    /**
     * Clear current statistics values
     */
    public void clearStat() {
        _stat.clear();
    }

    /**
     * Get expire time state of an item in cache.
     *
     * @param key:
     *            item's key
     * @return expire time state of the item
     */
    public abstract int getItemTimeExp(_KType key);

    /**
     * Set expire time for an item.
     *
     * @param key:
     *            item 's key
     * @param expSeconds:
     *            time to expire
     * @return true if ok
     */
    public abstract boolean extItemTimeExp(_KType key, int expSeconds);

    /**
     * Check a key is existed or not.
     *
     * @param key:
     *            which is unique.
     * @param updExpTime:
     *            whether need update expire time
     * @return return false if key is null or key is not existed in caching pool.
     */
    public abstract boolean exist(_KType key, boolean updExpTime);

    /**
     * Put a pair key-value into cache according to the put policy.
     *
     * @param key
     *            load key
     * @param value
     *            value
     * @param updExpTime
     *            if set, expire time update by expSeconds
     * @param expSeconds
     *            time out
     * @param policy
     *            put policy
     * @return false if the put fails
     */
    public abstract boolean put(_KType key, _VType value, boolean updExpTime, int expSeconds, PutPolicy policy);

    /**
     * multi put
     *
     * @param keyvals:
     *            key-val pairs
     * @param policy
     *            put policy
     * @return false if keyvals is null or any put fails
     */
    public boolean multiPut(Map<_KType, _VType> keyvals, PutPolicy policy) {
        return multiPut(null, keyvals, policy);
    }

    /**
     * multi put
     *
     * @param failKeys   out:
     *                   list of fail keys
     * @param keyvals    in:
     *                   key-val pairs
     * @param policy     put policy
     * @return false if keyvals is null or any put fails
     */
    public boolean multiPut(List<_KType> failKeys, Map<_KType, _VType> keyvals, PutPolicy policy) {
        // A null policy falls back to ADD_OR_UDP. Null keys and values are passed to put
        // unchanged.
        if (keyvals == null) {
            return false;
        }
        if (policy == null) {
            policy = PutPolicy.ADD_OR_UDP;
        }
        boolean isok = true;
        for (Map.Entry<_KType, _VType> entry : keyvals.entrySet()) {
            if (entry == null) {
                continue;
            }
            final boolean eachOk = put(entry.getKey(), entry.getValue(), policy);
            if (!eachOk) {
                // One failure makes the whole result false, but the remaining entries are still
                // put.
                isok = eachOk;
                if (failKeys != null) {
                    failKeys.add(entry.getKey());
                }
            }
        }
        return isok;
    }

    /**
     * Remove multi keys
     *
     * @param keys: multi input keys
     * @return false if keys is null or any remove fails
     */
    public boolean multiRemove(List<_KType> keys) {
        return multiRemove(null, keys);
    }

    /**
     * Remove multi keys
     *
     * @param failKeys   out:
     *                   list of fail keys
     * @param keys       in:
     *                   multi input keys
     * @return false if keys is null or any remove fails
     */
    public boolean multiRemove(List<_KType> failKeys, List<_KType> keys) {
        if (keys == null) {
            return false;
        }
        boolean isok = true;
        for (_KType key : keys) {
            if (key == null) {
                continue;
            }
            final boolean eachOk = remove(key);
            if (!eachOk) {
                isok = eachOk;
                if (failKeys != null) {
                    failKeys.add(key);
                }
            }
        }
        return isok;
    }

    /**
     * Multi pop
     *
     * @param keys       in:
     *                   list of keys
     * @return null if keys is null. Non-exist keys are considered failure to pop
     */
    public Map<_KType, _VType> multiPop(List<_KType> keys) {
        return multiPop(null, keys);
    }

    /**
     * Multi pop
     *
     * @param failKeys   out:
     *                   list of fail keys
     * @param keys       in:
     *                   list of keys
     * @return null if keys is null. Non-exist keys are considered failure to pop
     */
    public Map<_KType, _VType> multiPop(List<_KType> failKeys, List<_KType> keys) {
        if (keys == null) {
            return null;
        }
        // Sized for the input list. Duplicate keys in the list collapse to one entry.
        Map<_KType, _VType> ouputs = new HashMap<>(keys.size());
        for (_KType key : keys) {
            if (key == null) {
                continue;
            }
            final _VType hit = pop(key);
            if (hit == null) {
                if (failKeys != null) {
                    failKeys.add(key);
                }
            } else {
                ouputs.put(key, hit);
            }
        }
        return ouputs;
    }

    /**
     * Multi get a list of keys.
     *
     * @param keys:
     *            a list of keys
     * @return null if keys is null. In normal case it returns a map
     *         with number of value-pair could 0 up to num input keys
     */
    public Map<_KType, _VType> multiGet(List<_KType> keys) {
        return multiGet(null, keys);
    }

    /**
     * Multi get
     *
     * @param failKeys   out:
     *                   list of fail keys
     * @param keys       in:
     *                   list of keys
     * @return null if keys is null. Non-exist keys are considered failure to get
     */
    public Map<_KType, _VType> multiGet(List<_KType> failKeys, List<_KType> keys) {
        if (keys == null) {
            return null;
        }
        Map<_KType, _VType> ouputs = new HashMap<>(keys.size());
        for (_KType key : keys) {
            if (key == null) {
                continue;
            }
            final _VType hit = get(key);
            if (hit == null) {
                if (failKeys != null) {
                    failKeys.add(key);
                }
            } else {
                ouputs.put(key, hit);
            }
        }
        return ouputs;
    }

    /**
     * Multi check which keys of a list exist in the cache.
     *
     * @param keys:
     *            a list of keys
     * @return null if keys is null. In normal case it returns a list
     *         of existing keys
     */
    public List<_KType> multiExist(List<_KType> keys) {
        return multiExist(null, keys);
    }

    /**
     * Multi check which keys of a list exist in the cache.
     *
     * @param failKeys   out:
     *                   list of non-existing keys
     * @param keys       in:
     *                   a list of keys
     * @return null if keys is null. In normal case it returns a list
     *         of existing keys
     */
    public List<_KType> multiExist(List<_KType> failKeys, List<_KType> keys) {
        if (keys == null) {
            return null;
        }
        List<_KType> ouputs = new LinkedList<>();
        for (_KType key : keys) {
            if (key == null) {
                continue;
            }
            final boolean isok = exist(key);
            if (!isok) {
                if (failKeys != null) {
                    failKeys.add(key);
                }
            } else {
                ouputs.add(key);
            }
        }
        return ouputs;
    }

    protected abstract _KType keyFromString(String key);

    protected abstract String keyToString(_KType key);

    /**
     * Load a single key through the load callback and return its value.
     *
     * @param worker
     *            a thread worker, may null
     * @param key
     *            load key
     * @return result or null if there is no load callback
     */
    protected _VType loadProc(LoadWorker<_KType, _VType> worker, _KType key) {
        // Both counters go up only when a single-key callback exists, so a missing callback leaves
        // the stats unchanged.
        if (key == null) {
            return null;
        }
        if (_loadCallback != null) {
            _stat._nloadCb.incrementAndGet();
            _stat._nkeyLoadCb.incrementAndGet();
            return _loadCallback.perform(worker, key);
        } else {
            return null;
        }
    }

    /**
     * Load multi keys
     *
     * @param worker
     *            a thread worker, may null
     * @param failKeys
     *            fault keys
     * @param keys
     *            load keys
     * @return loaded key-values, or null if keys is null
     */
    protected Map<_KType, _VType> multiLoadProc(LoadWorker<_KType, _VType> worker, List<_KType> failKeys,
            List<_KType> keys) {
        if (keys == null) {
            return null;
        }
        if (_multiLoadCallback != null) {
            _stat._nmultiLoadCb.incrementAndGet();
            // Counts every listed key, including nulls the callback may skip.
            _stat._nkeyLoadCb.addAndGet(keys.size());
            // When a multi callback is set, it alone decides the result and failKeys; the per-key
            // loop below is skipped.
            return _multiLoadCallback.perform(worker, failKeys, keys);
        }
        Map<_KType, _VType> ouputs = new HashMap<>(keys.size());
        for (_KType key : keys) {
            if (key == null) {
                continue;
            }
            // Lets stopThreadsLoad end a long batch early. Keys not reached are neither returned
            // nor added to failKeys.
            if (worker != null && worker.isStopping()) {
                break;
            }
            final _VType hit = loadProc(worker, key);
            if (hit == null) {
                if (failKeys != null) {
                    failKeys.add(key);
                }
            } else {
                ouputs.put(key, hit);
            }
        }
        return ouputs;
    }

    /**
     * Warm-up a key: load it through the load callback and put it into cache.
     *
     * @param worker worker
     * @param key    key
     * @return true if loaded and put
     */
    protected boolean warmupProc(LoadWorker<_KType, _VType> worker, _KType key) {
        if (key == null) {
            return false;
        }
        _VType value = loadProc(worker, key);
        if (value != null) {
            return put(key, value, PutPolicy.ADD_OR_UDP);
        }
        return false;
    }

    /**
     * Warm-up multi keys: load them and put them into cache.
     *
     * @param worker   internal arg
     * @param failKeys out:
     *                 some fault keys those could not be loaded
     * @param keys     in:
     *                 some keys came from queue by threads
     * @return true if ok
     */
    protected boolean multiWarmupProc(LoadWorker<_KType, _VType> worker, List<_KType> failKeys, List<_KType> keys) {
        if (keys == null) {
            return false;
        }
        final Map<_KType, _VType> keyvals = multiLoadProc(worker, failKeys, keys);
        if (keyvals == null) {
            return false;
        }
        // A callback returning null fails the whole warmup. Keys it leaves out are not put.
        return multiPut(keyvals, PutPolicy.ADD_OR_UDP);
    }

    /**
     * First get data in cache, if not exist then use load callback to do
     *
     * @param key key
     * @return cached value, or the value loaded synchronously and put into cache, or null
     */
    public _VType getaLoad(_KType key) {
        if (key == null) {
            return null;
        }
        _stat._ngetaLoad.incrementAndGet();
        _stat._nkeyGetaLoad.incrementAndGet();
        _VType value = get(key);
        if (value != null) {
            return value;
        }
        // The null worker means this synchronous load cannot be cut short by a stop request.
        value = loadProc(null, key); // no worker stoppable flag
        if (value == null) {
            return null;
        }
        put(key, value, PutPolicy.ADD_OR_UDP);
        return value;
    }

    /**
     * First get data in cache, if not exist then use load callback to do
     *
     * @param keys keys
     * @return cached and synchronously loaded key-values
     */
    public Map<_KType, _VType> multiGetaLoad(List<_KType> keys) {
        return multiGetaLoad(null, keys);
    }

    /**
     * First get data in cache, if not exist then use load callback to do
     *
     * @param failKeys out:
     *                 some fault keys those could not be loaded
     * @param keys     in:
     *                 some loading keys
     * @return keyvals, or null if keys is null
     */
    public Map<_KType, _VType> multiGetaLoad(List<_KType> failKeys, List<_KType> keys) {
        if (keys == null) {
            return null;
        }
        _stat._nmultiGetaLoad.incrementAndGet();
        _stat._nkeyGetaLoad.addAndGet(keys.size());
        List<_KType> loadKeys = new LinkedList<>();
        // loadKeys collects every miss, so only those keys reach the load callbacks.
        Map<_KType, _VType> ouputs = multiGet(loadKeys, keys);
        Map<_KType, _VType> loadVals = null;
        if (loadKeys.size() > 0) {
            loadVals = multiLoadProc(null, failKeys, loadKeys); // no worker stoppable flag
        }
        if (loadVals != null && ouputs != null) {
            ouputs.putAll(loadVals);
        }
        // The loaded values are written back to the cache after they are merged into the result.
        // When nothing was missing, loadVals is null and multiPut returns false without putting
        // anything.
        multiPut(loadVals, PutPolicy.ADD_OR_UDP);
        return ouputs;
    }

    /**
     * Get data in cache, if not exist then request a background load
     *
     * @param key key
     * @return cached value or null
     */
    public _VType getaLoadBg(_KType key) {
        if (key == null) {
            return null;
        }
        _stat._ngetaLoad.incrementAndGet();
        _stat._nkeyGetaLoad.incrementAndGet();
        _VType value = get(key);
        if (value != null) {
            return value;
        }
        // The caller still gets null on a miss. The value appears in the cache only after a worker
        // loads it.
        loadBg(key);
        return value;
    }

    /**
     * Get data in cache, missing keys are requested for background load
     *
     * @param keys keys
     * @return cached key-values
     */
    public Map<_KType, _VType> multiGetaLoadBg(List<_KType> keys) {
        return multiGetaLoadBg(null, keys);
    }

    /**
     * Get data in cache, missing keys are requested for background load
     *
     * @param failKeys out:
     *                 keys not found in cache
     * @param keys     in:
     *                 some loading keys
     * @return cached keyvals, or null if keys is null
     */
    public Map<_KType, _VType> multiGetaLoadBg(List<_KType> failKeys, List<_KType> keys) {
        if (keys == null) {
            return null;
        }
        _stat._nmultiGetaLoad.incrementAndGet();
        _stat._nkeyGetaLoad.addAndGet(keys.size());
        List<_KType> loadKeys = new LinkedList<>();
        Map<_KType, _VType> ouputs = multiGet(loadKeys, keys);
        if (loadKeys.size() > 0) {
            if (!multiLoadBg(loadKeys)) {
                System.err.println("multiGetaLoadBg: multiLoadBg fail since unsupported or overload!");
            }
            if (failKeys != null) {
                // Every miss is reported even if it was already pending or the queue refused it.
                failKeys.addAll(loadKeys);
            }
        }
        return ouputs;
    }

    /**
     * Keys travel through the queue as strings, so keyToString and keyFromString must round-trip
     * exactly for workers to load the right key.
     */
    protected boolean _loadBg(_KType key) {
        return _queueLoad.enqueueString(keyToString(key));
    }

    /**
     * Background async load to put.
     *
     * @param key key
     * @return false if key is null or already pending in cache or the load queue is full, otherwise true
     */
    public boolean loadBg(_KType key) {
        if (key == null) {
            return false;
        }
        initQueueLoad();
        _stat._nkeyEnqueLoad.incrementAndGet();
        // put dummy
        if (!put(key, null, false, _expSeconds.get(), PutPolicy.ADD)) {
            _stat._nkeyEnqueLoadDup.incrementAndGet();
            return false;
        }
        // put to queue
        boolean isok = _loadBg(key);
        // When the queue refuses the key, its placeholder is removed and false returned.
        if (!isok) {
            _stat._nkeyEnqueLoadOver.incrementAndGet();
            System.err.println("loadBg: overload!");
            remove(key);
        }
        return isok;
    }

    /**
     * Background async multi load to put. Keys already pending in cache are skipped.
     *
     * @param keys keys
     * @return false if keys is null or the load queue is overloaded
     */
    public boolean multiLoadBg(List<_KType> keys) {
        if (keys == null) {
            return false;
        }
        initQueueLoad();
        boolean isok = true;
        int expSecs = _expSeconds.get();
        for (_KType key : keys) {
            if (key == null) {
                continue;
            }
            _stat._nkeyEnqueLoad.incrementAndGet();
            // put dummy
            if (!put(key, null, false, expSecs, PutPolicy.ADD)) {
                _stat._nkeyEnqueLoadDup.incrementAndGet();
                continue;
            }
            // put to queue
            isok = _loadBg(key);
            if (!isok) {
                _stat._nkeyEnqueLoadOver.incrementAndGet();
                remove(key);
                // Stops at the first key the queue refuses. That key's placeholder is removed, and
                // later keys are not attempted.
                break;
            }
        }
        // Keys skipped as duplicates leave isok unchanged, so false only means the queue refused a
        // key.
        return isok;
    }

    public interface ILoadCallback<__KType, __VType> {
        __VType perform(LoadWorker<__KType, __VType> worker, __KType key);
    }

    public interface IMultiLoadCallback<__KType, __VType> {
        Map<__KType, __VType> perform(LoadWorker<__KType, __VType> worker, List<__KType> failKeys, List<__KType> keys);
    }

    // thread safe
    public static class LoadWorker<__KType, __VType> implements Runnable {
        private final ZCacheBase<__KType, __VType> _zcache;
        // runtime state
        private final AtomicBoolean _isRqStop = new AtomicBoolean(false);
        private final AtomicBoolean _isRunning = new AtomicBoolean(false);

        public LoadWorker(ZCacheBase<__KType, __VType> zcache) {
            assert (zcache != null);
            this._zcache = zcache;
            assert (_zcache._queueLoad != null);
        }

        public boolean isStopping() {
            return _isRqStop.get();
        }

        public boolean isRunning() {
            return _isRunning.get();
        }

        public void requestStop() {
            _isRqStop.set(true);
        }

        @Override
        public void run() {
            _isRunning.set(true);
            List<__KType> keys = new LinkedList<>();
            while (!_isRqStop.get()) {
                try {
                    // The timed wait lets the loop check the stop flag at least every
                    // _waitDequeMilisecs.
                    String key = _zcache._queueLoad.waitDequeueAsString(_zcache._waitDequeMilisecs.get());
                    if (key == null) {
                        // wait timeout
                        continue;
                    }
                    // nloads is read per batch, so setNumLoadsAtime takes effect without
                    // restarting workers.
                    int i, nloads = _zcache._nloadsAtime.get();
                    if (nloads > 1) {
                        // clear keys before use
                        keys.clear();
                        for (i = 1; i < nloads; i++) {
                            String key2 = _zcache._queueLoad.dequeueAsString();
                            if (key2 == null) {
                                // no more member in queue
                                break;
                            }
                            // The first key is added only after a second one is found, so keys
                            // stays empty and the single-load path runs when the queue holds just
                            // one key.
                            if (keys.isEmpty()) {
                                // valid first key
                                keys.add(_zcache.keyFromString(key));
                            }
                            keys.add(_zcache.keyFromString(key2));
                        }
                        if (keys.size() > 1) {
                            // multi-load
                            _zcache.multiWarmupProc(this, null, keys);
                        } else {
                            // single-load
                            _zcache.warmupProc(this, _zcache.keyFromString(key));
                        }
                    } else {
                        // single-load
                        _zcache.warmupProc(this, _zcache.keyFromString(key));
                    }
                } catch (Exception ex) {
                    // since this is thread code
                    _logger.error("Fail load proc", ex);
                }
            } // end while
            _isRunning.set(false);
            // The stop flag is reset on exit. A worker object from an earlier run could run again,
            // although startThreadsLoad creates new ones.
            _isRqStop.set(false);
        }
    }

    /**
     * Load and enqueue counters. Each is atomic on its own, but clear and clone do not take a
     * consistent snapshot across all fields.
     */
    public static class Stat {
        protected final AtomicLong _nloadCb = new AtomicLong();
        protected final AtomicLong _nmultiLoadCb = new AtomicLong();
        protected final AtomicLong _nkeyLoadCb = new AtomicLong();
        protected final AtomicLong _ngetaLoad = new AtomicLong();
        protected final AtomicLong _nmultiGetaLoad = new AtomicLong();
        protected final AtomicLong _nkeyGetaLoad = new AtomicLong();
        protected final AtomicLong _nkeyEnqueLoad = new AtomicLong();
        protected final AtomicLong _nkeyEnqueLoadDup = new AtomicLong();
        protected final AtomicLong _nkeyEnqueLoadOver = new AtomicLong();

        public void clear() {
            _nloadCb.set(0);
            _nmultiLoadCb.set(0);
            _nkeyLoadCb.set(0);
            _ngetaLoad.set(0);
            _nmultiGetaLoad.set(0);
            _nkeyGetaLoad.set(0);
            _nkeyEnqueLoad.set(0);
            _nkeyEnqueLoadDup.set(0);
            _nkeyEnqueLoadOver.set(0);
        }

        @Override
        public Stat clone() {
            Stat other = new Stat();
            other._nloadCb.set(_nloadCb.get());
            other._nmultiLoadCb.set(_nmultiLoadCb.get());
            other._nkeyLoadCb.set(_nkeyLoadCb.get());
            other._ngetaLoad.set(_ngetaLoad.get());
            other._nmultiGetaLoad.set(_nmultiGetaLoad.get());
            other._nkeyGetaLoad.set(_nkeyGetaLoad.get());
            other._nkeyEnqueLoad.set(_nkeyEnqueLoad.get());
            other._nkeyEnqueLoadDup.set(_nkeyEnqueLoadDup.get());
            other._nkeyEnqueLoadOver.set(_nkeyEnqueLoadOver.get());
            return other;
        }

        public long nloadCb() {
            return _nloadCb.get();
        }

        public long nmultiLoadCb() {
            return _nmultiLoadCb.get();
        }

        public long nkeyLoadCb() {
            return _nkeyLoadCb.get();
        }

        public long ngetaLoad() {
            return _ngetaLoad.get();
        }

        public long nmultiGetaLoad() {
            return _nmultiGetaLoad.get();
        }

        public long nkeyGetaLoad() {
            return _nkeyGetaLoad.get();
        }

        public long nkeyEnqueLoad() {
            return _nkeyEnqueLoad.get();
        }

        public long nkeyEnqueLoadDup() {
            return _nkeyEnqueLoadDup.get();
        }

        public long nkeyEnqueLoadOver() {
            return _nkeyEnqueLoadOver.get();
        }
    }
}
