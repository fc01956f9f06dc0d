/*
 * Abstract base for a job queue served by a pool of worker threads. Subclasses supply storage
 * through doEnqueue and doEnqueueUrgent, plus the waitDequeue, dequeue, clear and wakeUpAll
 * operations this class calls. The first enqueue lazily creates the workers. Each Worker loops
 * taking a job with a timed wait and tops it up into a batch, then hands it to jobProc or
 * multiJobProc. Those call the user-set callbacks, put LATER jobs back with doEnqueue, retry REDO
 * jobs up to _nmaxRedo times and update the shared Stat counters. stopThreads stops and joins the
 * workers, and startThreads can create a fresh set afterwards.
 */
package com.quadeno.zing.jni.znfqueue;

import com.quadeno.zing.common.ZPair2;
import com.quadeno.zing.common.ZUtil;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import org.apache.log4j.Logger;

/**
 * This class used to implement more common functions and encapsulate them to allow us
 * to reuse common things.
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public abstract class ZQueueBase<_EType> implements IZQueue<_EType> {
    private static final Logger _logger = ZUtil.getLogger(ZQueueBase.class);

    // members

    protected final Object _thrdLock = new Object();
    // Timeout passed to waitDequeue by each worker. It is read on every loop iteration, so a
    // change applies without restarting threads.
    protected final AtomicLong _waitDequeMilisecs = new AtomicLong(100L);
    // Batch size, read per iteration. A value of 1 or less makes workers process one job at a
    // time.
    protected final AtomicInteger _njobsAtime = new AtomicInteger(50);
    // Retries allowed after the first attempt. For example, with 3 the callback can run 4 times (i
    // = 0..3) before the job counts as failed.
    protected final AtomicInteger _nmaxRedo = new AtomicInteger(3);
    // Number of workers created by initThreads or startThreads. Changing it affects only threads
    // created later.
    protected final AtomicInteger _nthreads = new AtomicInteger(16);

    //<editor-fold defaultstate="collapsed" desc="class Worker">
    static public class Worker<__EType> implements Runnable {
        private final ZQueueBase<__EType> _zqueue;
        /**
         * Set by requestStop and polled at the top of each run loop and inside multiJobProc.
         * Cleared when run exits, so the same Worker could run again.
         */
        private final AtomicBoolean _isRqStop = new AtomicBoolean(false);
        private final AtomicBoolean _isRunning = new AtomicBoolean(false);

        public Worker(ZQueueBase<__EType> zqueue) {
            assert zqueue != null;
            _zqueue = zqueue;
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
            List<__EType> jobs = new LinkedList<>();

            __EType job;
            int numJobs;

            // The stop flag is checked only here, between jobs, so a worker finishes its current
            // job or batch before exiting.
            while (true) {
                if (isStopping()) {
                    break;
                }

                try {
                    job = _zqueue.waitDequeue(_zqueue._waitDequeMilisecs.get());

                    // continue if null
                    if (job == null) {
                        continue;
                    }

                    // multi-job processing
                    if ((numJobs = _zqueue._njobsAtime.get()) > 1) {
                        jobs.clear();
                        for (int i = 1; i < numJobs; i++) {
                            final __EType tmp = _zqueue.dequeue();
                            if (tmp == null) {
                                break;
                            }

                            // The first job is added lazily, only once a second job exists. That
                            // way jobs.size() > 1 exactly when at least one extra job was found,
                            // and a lone job takes the single-job path.
                            if (jobs.isEmpty()) {
                                jobs.add(job);
                            }

                            jobs.add(tmp);
                        }

                        if (jobs.size() > 1) {
                            _zqueue.multiJobProc(this, jobs);
                        } else {
                            _zqueue.jobProc(this, job);
                        }
                    }

                    // normal job processing
                    else {
                        // proc
                        _zqueue.jobProc(this, job);
                    }
                } catch (Exception ex) {
                    // Any exception from dequeuing or a callback is logged here and the worker
                    // moves on to its next iteration.
                    _logger.error("Fail job proc", ex);
                }
            }

            // Both flags are reset on exit, which lets isRunning report false and clears a stop
            // request already served.
            _isRunning.set(false);
            _isRqStop.set(false);
        }
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="class Stat">
    static public class Stat {
        /**
         * Counts successful enqueue and enqueueUrgent calls through onEnqueue. LATER re-queues
         * call doEnqueue directly and are not counted again.
         */
        protected final AtomicLong _nJob = new AtomicLong();
        protected final AtomicLong _nJobDone = new AtomicLong();
        protected final AtomicLong _nJobFail = new AtomicLong();

        public void clear() {
            _nJob.set(0L);
            _nJobDone.set(0L);
            _nJobFail.set(0L);
        }

        @Override
        public Stat clone() {
            // Each counter is copied with a separate read, so while workers run the three values
            // may come from slightly different moments.
            Stat another = new Stat();
            another._nJob.set(_nJob.get());
            another._nJobDone.set(_nJobDone.get());
            another._nJobFail.set(_nJobFail.get());
            return another;
        }

        //<editor-fold defaultstate="collapsed" desc="Acquire">
        public long nJob() {
            return _nJob.get();
        }

        public long nJobDone() {
            return _nJobDone.get();
        }

        public long nJobFail() {
            return _nJobFail.get();
        }
        //</editor-fold>
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="interface IJobCallback">
    public static enum JobResult {
        DONE(0), // success and done with this job.
        REDO(1), // failure and redo it.
        LATER(2); // don't do it now but later.
        public final int value;
        JobResult(int v) {
            value = v;
        }
    }

    static public interface IJobCallback<__EType> {
        /**
         * jobProc treats a null return the same as DONE.
         */
        JobResult perform(final Worker<__EType> worker, __EType job);
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="interface IMultiJobCallback">
    static public interface IMultiJobCallback<__EType> {
        /**
         * Returns per-job results. Jobs absent from the list, or paired with a null result, are
         * counted as done because multiJobProc starts from the full batch size.
         */
        List<ZPair2<__EType, JobResult>> perform(final Worker<__EType> worker, final List<__EType> jobs);
    }
    //</editor-fold>

    protected List<Thread> _threads;
    protected List<Worker<_EType>> _workers;

    protected final Object _cbLock = new Object();
    // Writes go through _cbLock, but the getters and jobProc read these fields without taking it.
    protected IJobCallback<_EType> _jobCallback;
    protected IMultiJobCallback<_EType> _multiJobCallback;

    protected final Stat _stat = new Stat();

    //<editor-fold defaultstate="collapsed" desc="implementation">
    @SuppressWarnings("unchecked")
    protected void initThreads() {
        if (_threads == null) {
            synchronized (_thrdLock) {
                if (_threads == null) {
                    _threads = new LinkedList<>();
                    _workers = new LinkedList<>();
                    Worker<_EType> worker;
                    Thread thread;
                    for (int i = 0, n = _nthreads.get(); i < n; i++) {
                        worker = new Worker<>(this);
                        thread = new Thread(worker);
                        _threads.add(thread);
                        _workers.add(worker);
                        thread.start();
                    }
                }
            }
        }
    }
    
    @SuppressWarnings("unchecked")
    public boolean startThreads() {
        if (_threads == null)
            return false;

        synchronized (_thrdLock) {
            if (_threads == null)   // check again
                return false;
            assert _workers != null;
            
            if (!_threads.isEmpty()) {
                return false;
            }
            
            _workers.clear();
            
            Worker worker;
            Thread thread;
            for (int i = 0, n = _nthreads.get(); i < n; i++) {
                worker = new Worker<>(this);
                thread = new Thread(worker);
                _threads.add(thread);
                _workers.add(worker);
                thread.start();
            }
            return true;
        }
    }

    // Order matters: every worker is flagged first, then wakeUpAll releases workers blocked in
    // waitDequeue so they reach the flag check. Each thread is then interrupted and joined, which
    // blocks the caller until every run loop exits.
    public void stopThreads() {
        if (_threads == null)
            return;

        synchronized (_thrdLock) {
            if (_threads == null)   // check again
                return;
            assert _workers != null;
            
            if (!_workers.isEmpty()) {
                for (Worker worker: _workers) {
                    if (worker == null)
                        continue;
                    worker.requestStop();
                }
            }
            
            // skip if no thread
            if (!_threads.isEmpty()) {
                // wake up all threads
                wakeUpAll();

                for (Thread worker: _threads) {
                    if (worker == null) {
                        continue;
                    }

                    worker.interrupt();
                    try {
                        worker.join();
                    } catch (InterruptedException ex) {
                        // This catch is reached when the calling thread is interrupted during
                        // join; the loop goes on to the next thread.
                        System.err.println("Could not join a loading thread!");
                    }
                }
            }
            
            // The lists are emptied, not nulled, so startThreads can refill them.
            _threads.clear();
            _workers.clear();
        }
    }
    
    public void setJobCallback(IJobCallback<_EType> cb) {
        synchronized (_cbLock) {
            _jobCallback = cb;
        }
    }

    public IJobCallback<_EType> getJobCallback() {
        return _jobCallback;
    }

    public void setMultiJobCallback(IMultiJobCallback<_EType> cb) {
        synchronized (_cbLock) {
            _multiJobCallback = cb;
        }
    }

    public IMultiJobCallback<_EType> getMultiJobCallback() {
        return _multiJobCallback;
    }

    public void setNumJobsAtime(int n) {
        // The assert only checks the value when assertions are enabled; otherwise any value is
        // stored.
        assert n > 0;
        _njobsAtime.set(n);
    }

    public int getNumJobsAtime() {
        return _njobsAtime.get();
    }

    public void setMaxRedo(int n) {
        assert n >= 0;
        _nmaxRedo.set(n);
    }

    public int getMaxRedo() {
        return _nmaxRedo.get();
    }

    public void setNumThreads(int n) {
        assert n > 0;
        _nthreads.set(n);
    }

    public int getNumThreads() {
        return _nthreads.get();
    }

    public void clearAll() {
        // Waking all waiters after clearing lets workers blocked on the emptied queue return to
        // their loop.
        clear();
        wakeUpAll();
    }

    public Stat getStat() {
        return _stat;
    }

    public void clearStat() {
        _stat.clear();
    }
    //</editor-fold>

    // protected functions

    protected void jobProc(final Worker<_EType> worker, final _EType job) {
        if (job == null) {
            return;  // skip nulls
        }

        // skip if callback is not specified
        final IJobCallback cb = _jobCallback;
        if (cb == null) {
            return;
        }

        // invoke callback and determine if we need to reproc it later
        JobResult rs;
        boolean reproc;

        // Counts attempts for this one job and is compared against _nmaxRedo.
        int i = 0;

        do {
            reproc = false;
            rs = cb.perform(worker, job);
            if (rs == null) {   // suppose we're done with this job.
                _stat._nJobDone.incrementAndGet();

            } else if (rs == JobResult.DONE) {
                _stat._nJobDone.incrementAndGet();

            } else if (rs == JobResult.LATER) {
                // A LATER job goes back into the queue without touching the done or fail counters,
                // and the loop ends.
                doEnqueue(job);

            } else if (rs == JobResult.REDO) {
                // Trace with max 3: REDO results at i = 0, 1 and 2 retry, and a REDO at i = 3
                // increments _nJobFail.
                if (i >= _nmaxRedo.get()) {
                    _stat._nJobFail.incrementAndGet();
                } else {
                    reproc = true;
                }
            }

            i++;    // increase counter
        } while (reproc);
    }

    protected void multiJobProc(final Worker<_EType> worker, final List<_EType> jobs) {
        if (jobs == null) {
            return;
        }

        // skip if callback is not specified
        final IMultiJobCallback cb = _multiJobCallback;
        // Without a batch callback, each job goes through jobProc. Once the worker is stopping,
        // the remaining jobs are put back in the queue instead.
        if (cb == null) {
            // no multi-job callback, call job one by one.
            for (Object job : jobs) {
                if (job == null) {
                    continue;
                }

                if (worker != null && worker.isStopping()) {
                    doEnqueue((_EType) job);
                    continue;
                }

                jobProc(worker, (_EType) job);
            }

        } else {
            // invoke callback and determine if we need to reproc it later
            List<ZPair2<_EType, JobResult>> rss;
            boolean reproc;

            int i = 0;
            // Accounting example: a batch of 5 where one job returns LATER and one exhausts its
            // REDO retries gives ndone = 5 - 1 - 1 = 3.
            int ndone = jobs.size();    // keep track number of done of jobs, supposing all jobs done
            int nlater = 0;
            int nfail = 0;

            List<_EType> tmp = jobs;

            do {
                // Stopping between rounds leaves the pending jobs in tmp; they go back to the queue
                // below.
                if (worker != null && worker.isStopping()) {
                    break;
                }

                reproc = false;
                rss = cb.perform(worker, tmp);
                // From here tmp collects only this round's REDO jobs, so each retry round re-sends
                // just those.
                tmp = null; // no need this anymore :)

                if (rss != null) {
                    for (ZPair2<_EType, JobResult> rs: rss) {
                        if (rs == null) {   // skip null
                            continue;
                        }

                        final _EType job = rs.getFirst();
                        final JobResult jr = rs.getSecond();
                        if (job == null || jr == null) {
                            continue;
                        }

                        // DONE needs no action because the job is already counted in the initial
                        // ndone.
                        if (jr == JobResult.DONE) {
                        } else if (jr == JobResult.LATER) {
                            nlater++;
                            doEnqueue(job);
                        } else if (jr == JobResult.REDO) {
                            // i counts rounds for the whole batch, so a job first asking REDO in a
                            // later round gets fewer retries.
                            if (i >= _nmaxRedo.get()) {
                                nfail++;
                            } else {
                                reproc = true;

                                if (tmp == null) {
                                    tmp = new LinkedList<>();
                                }

                                tmp.add(job);
                            }
                        }
                    } // end for (xrs...)
                }

                i ++;
            } while (reproc);

            // tmp is non-null here only after the stop break. If that happens before the first
            // round, tmp is still the whole batch, so all of it is re-queued and ndone ends at 0.
            if (tmp != null) {
                for (_EType job : tmp) {
                    nlater++;
                    doEnqueue(job);
                }
            }

            // now fix it.
            ndone = ndone - nfail - nlater;
            if (ndone > 0)
                _stat._nJobDone.addAndGet(ndone);
            if (nfail > 0)
                _stat._nJobFail.addAndGet(nfail);
        }
    }

    // abstract methods those must be implemented

    //<editor-fold defaultstate="collapsed" desc="abstract method doEnqueue">
    abstract protected boolean doEnqueue(final _EType et);
    // Stores the element and returns false to reject it. It is used both by the public enqueue and
    // directly for re-queuing LATER or unfinished jobs.
    abstract protected boolean doEnqueueUrgent(final _EType et);
    //</editor-fold>

    // overriden methods

    //<editor-fold defaultstate="collapsed" desc="overriden event handlers methods">
    @Override
    public final boolean enqueue(final _EType et) {
        // Null is rejected before any threads start. Workers are created before the element is
        // stored, and stats are updated only if doEnqueue succeeds.
        if (et == null) {
            return false;
        }

        initThreads();
        if (!doEnqueue(et)) {
            return false;
        }

        onEnqueue();
        return true;
    }

    @Override
    public final boolean enqueueUrgent(final _EType et) {
        // Takes the same path as enqueue but stores through doEnqueueUrgent.
        if (et == null) {
            return false;
        }

        initThreads();
        if (!doEnqueueUrgent(et)) {
            return false;
        }

        onEnqueueUrgent();
        return true;
    }
    //</editor-fold>

    // overrideable methods

    //<editor-fold defaultstate="collapsed" desc="overrideable event handlers methods">
    protected void onEnqueue() {
        // A subclass overriding this drops the _nJob increment unless it calls super.
        _stat._nJob.incrementAndGet();
    }

    protected void onEnqueueUrgent() {
        _stat._nJob.incrementAndGet();
    }
    //</editor-fold>
}
