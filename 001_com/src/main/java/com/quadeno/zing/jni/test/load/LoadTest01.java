/*
 * Drives a load test in which worker threads loop on random cache reads and writes until the user
 * types q. onRun starts every thread, waits on console input, then calls finalize, which runs
 * stop. stop flags every worker, joins every thread, empties both lists and releases the cache,
 * and its flag makes any later call return at once.
 */
package com.quadeno.zing.jni.test.load;

import com.quadeno.zing.jni.test.util.TestUtil;
import com.quadeno.zing.jni.zicache.ZiCache;

import java.util.Vector;
import java.util.concurrent.atomic.AtomicBoolean;

public class LoadTest01 extends LoadTestBase {
    static class Worker implements Runnable {
        /**
         * Atomic so that a stopWorker call made from another thread is seen by the run loop.
         */
        protected AtomicBoolean _stop = new AtomicBoolean(false);
        protected ZiCache _cache;
        
        protected Worker(ZiCache cache) {
            _cache = cache;
        }
        
        public void stopWorker() {
            _stop.set(true);
        }
        
        public void run() {
            try {
                while(!_stop.get()) {
                    // An even random number picks a read test, an odd one a write test.
                    if (TestUtil.random_num()%2 == 0) {
                        TestUtil.randTestR(_cache);
                    } else {
                        TestUtil.randTestW(_cache);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    
    private boolean _stop = false;
    final private int _nworkers;
    /**
     * Index-paired with _threads: worker i runs inside thread i.
     */
    Vector<Worker> _workers = new Vector<Worker>();
    Vector<Thread> _threads = new Vector<Thread>();
    
    public LoadTest01() {
        super(LoadTest01.class.getSimpleName());
        _nworkers = TestUtil.getNWorkers();
        for (int i = 0; i < _nworkers; ++i) {
            Worker t = new Worker(_cache);
            _workers.add(t);
            _threads.add(new Thread(t, "Worker"));
        }     
    }
    
    @Override
    protected synchronized void finalize() {
        stop();
    }
    
    public void onRun() {
        start();
        // keep prompting after a read error until 'q' or 'Q' is entered
        while (true) {
            try {
                System.out.print("Press 'q' then enter to stop test: ");
                // Each byte is checked on its own, so typing "ab" then enter prints the prompt
                // three more times.
                int b = System.in.read();
                if (b == 'q' || b == 'Q')
                    break;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        finalize();
    }

    void start() {
        if (!_threads.isEmpty()) {
            for (int i = 0, sz = _threads.size(); i < sz; ++i) {
                _threads.get(i).start();
            }
            System.out.println("All tests are started");
        }
    }

    void stop() {
        if (_stop)
            return;
        _stop = true;
        if (!_threads.isEmpty()) {
            // Every worker is flagged before the first join, so they all wind down together
            // instead of one after another.
            for (int i = 0, sz = _workers.size(); i < sz; ++i) {
                _workers.get(i).stopWorker();
            }
            for (int i = 0, sz = _threads.size(); i < sz; ++i) {
                try {
                    _threads.get(i).join();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            _workers.clear();
            _threads.clear();
            System.out.println("All tests are stopped");
        } else {
            System.out.println("No test is started");
        }
        // Comes after the joins so no worker is still using the cache, and runs even when no
        // thread was started.
        uninitCache();
        System.out.flush();
    }
}
