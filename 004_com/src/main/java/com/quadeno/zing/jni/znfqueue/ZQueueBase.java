/*
 * Runs a pool of worker threads that take elements from storage and pass them to user callbacks,
 * then count each one as done, failed, retried or queued again according to the JobResult the
 * callback returns. Storage sits behind the abstract doEnqueue family and the dequeue calls the
 * Worker makes. The public enqueue methods reject nulls, start the pool on first use and add
 * accepted elements to the shared Stat. Each Worker waits for one element, then takes up to the
 * batch size more without waiting, and sends a batch to multiJobProc or a single element to
 * jobProc. startThreads can rebuild the pool only after stopThreads has emptied it.
 */
package com.quadeno.zing.jni.znfqueue;

import com.quadeno.zing.common.ZPair;
import com.quadeno.zing.common.ZUtil;
import com.quadeno.zing.logger.ZLogger;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public abstract class ZQueueBase<_EType> implements IZQueue<_EType> {

    //--------------------------------------------------------------------------
    // nested types
    //--------------------------------------------------------------------------
    public static interface IJobCallback<__EType> {

        /**
         * Returns the outcome for one element; jobProc treats a null return the same as DONE.
         */
        public JobResult perform(ZQueueBase.Worker<__EType> sender, __EType data);
    }

    public static interface IMultiJobCallback<__EType> {

        /**
         * Returns one pair per element with its outcome. A single pair with a null element and a
         * non-null result applies to the whole batch, and elements left out of the list end up
         * counted as done.
         */
        public List<ZPair<__EType, JobResult>> perform(ZQueueBase.Worker<__EType> sender, List<__EType> datas);
    }

    /**
     * Counters shared by all workers: _nJob counts accepted enqueues, and the other two count
     * finished elements. getStat returns this live object, not a copy.
     */
    public static class Stat {

        protected final AtomicLong _nJob = new AtomicLong();
        protected final AtomicLong _nJobDone = new AtomicLong();
        protected final AtomicLong _nJobFail = new AtomicLong();

        public void clear() {
            _nJob.set(0L);
            _nJobDone.set(0L);
            _nJobFail.set(0L);
        }

        /**
         * Reads each counter separately, so the snapshot can mix values from before and after a
         * concurrent update.
         */
        public Stat clone() {
            Stat ret = new Stat();
            ret._nJob.set(_nJob.get());
            ret._nJobDone.set(_nJobDone.get());
            ret._nJobFail.set(_nJobFail.get());
            return ret;
        }

        public long nJob() {
            return _nJob.get();
        }

        public long nJobDone() {
            return _nJobDone.get();
        }

        public long nJobFail() {
            return _nJobFail.get();
        }
    }

    /**
     * Loop run by one pool thread. The stop flag is checked only between jobs, so a job in
     * progress always finishes first.
     */
    public static class Worker<__EType> implements Runnable {

        private final ZQueueBase<__EType> _zqueue;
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
            // The batch list is created once and cleared for each batch, so no new list is made
            // per batch.
            List<__EType> dats = new LinkedList<__EType>();
            while (!_isRqStop.get()) {
                try {
                    // A null result just loops again, so the stop flag is checked again after
                    // every empty wait.
                    __EType dat1 = _zqueue.waitDequeue(_zqueue._waitDequeMilisecs.get());
                    if (dat1 == null) {
                        continue;
                    } else {
                        // Read for each element, so a call to setNumJobsAtime affects the next
                        // batch the worker builds.
                        int jobsAtime = _zqueue._njobsAtime.get();
                        if (jobsAtime > 1) {
                            __EType dat2;
                            dats.clear();
                            // Takes up to jobsAtime-1 more elements without waiting. With the
                            // default 50, a batch holds at most 50 elements, and it stops early at
                            // the first null.
                            for (int i = 1; i < jobsAtime; i++) {
                                dat2 = _zqueue.dequeue();
                                if (dat2 == null) {
                                    break;
                                } else {
                                    // dat1 goes in only once a second element turns up, so a lone
                                    // element never forms a one-item batch.
                                    if (dats.isEmpty()) {
                                        dats.add(dat1);
                                    }
                                    dats.add(dat2);
                                }
                            }
                            if (dats.size() > 1) {
                                _zqueue.multiJobProc(this, dats);
                            } else {
                                _zqueue.jobProc(this, dat1);
                            }
                        } else {
                            _zqueue.jobProc(this, dat1);
                        }
                    }
                } catch (Exception ex) {
                    ZLogger.getLogger(ZQueueBase.class).error("Fail job proc", ex);
                }
            }
            // Both flags are reset on exit, so the same Worker could be started again later.
            _isRunning.set(false);
            _isRqStop.set(false);
        }
    }

    /**
     * The numeric value fixes a code for each outcome: 0 done, 1 redo, 2 later, 3 fail.
     */
    public enum JobResult {

        /**
         * Job has been done.
         */
        DONE(0),
        /**
         * Do the job again soon.
         */
        REDO(1),
        /**
         * Do the job again later.
         */
        LATER(2),
        /**
         * Job fail.
         */
        FAIL(3);
        public final int value;

        JobResult(int value) {
            this.value = value;
        }
    }

    final protected String _name;
    final protected Object _thrdLock = new Object();
    /**
     * These settings are atomics that are read each time they are used. The thread count is read
     * only when threads are created, so a change to it takes effect at the next initThreads or
     * startThreads.
     */
    final protected AtomicLong _waitDequeMilisecs = new AtomicLong(100);
    final protected AtomicInteger _njobsAtime = new AtomicInteger(50);
    final protected AtomicInteger _nmaxRedo = new AtomicInteger(3);
    final protected AtomicInteger _nthreads = new AtomicInteger(16);
    /**
     * Stays null until the first enqueue; startThreads and stopThreads do nothing before then.
     */
    protected List<Thread> _threads;
    protected List<Worker<_EType>> _workers;
    final protected Object _cbLock = new Object();
    protected IJobCallback<_EType> _jobCallback;
    protected IMultiJobCallback<_EType> _multiJobCallback;
    final protected Stat _stat = new Stat();

    //--------------------------------------------------------------------------
    // Construction
    //--------------------------------------------------------------------------
    ZQueueBase(final String name) {
        assert name != null;
        _name = name;
    }

    //--------------------------------------------------------------------------
    // Property
    //--------------------------------------------------------------------------
    public String getName() {
        return _name;
    }

    //--------------------------------------------------------------------------
    // Thread controls
    //--------------------------------------------------------------------------
    protected void initThreads() {
        // Double-checked creation under _thrdLock, so if several enqueues race, only one of them
        // builds the pool.
        if (_threads == null) {
            synchronized (_thrdLock) {
                if (_threads == null) {
                    _threads = new LinkedList<Thread>();
                    _workers = new LinkedList<Worker<_EType>>();
                    final int nthreads = _nthreads.get();
                    for (int i = 0; i < nthreads; i++) {
                        final Worker<_EType> worker = new Worker<_EType>(this);
                        // The thread name joins the class simple name, the queue name and a
                        // generated id, so threads from different queues can be told apart.
                        final Thread thrd = new Thread(worker, ZUtil.getClassSimpleName(getClass()) + "-" + _name + "-" + ZUtil.nextGID());
                        _threads.add(thrd);
                        _workers.add(worker);
                        thrd.start();
                    }
                }
            }
        }
    }

    /**
     * Returns true only when the pool exists and is empty, as stopThreads leaves it. It returns
     * false before the first enqueue and while threads are running.
     */
    public boolean startThreads() {
        if (_threads != null) {
            synchronized (_thrdLock) {
                if (_threads != null) {
                    assert _workers != null;
                    if (_threads.isEmpty()) {
                        Worker<_EType> worker;
                        Thread thrd;
                        _workers.clear();
                        final int nthreads = _nthreads.get();
                        for (int i = 0; i < nthreads; i++) {
                            worker = new Worker<_EType>(this);
                            // Names made here leave out the queue name, unlike the ones from
                            // initThreads.
                            thrd = new Thread(worker, ZUtil.getClassSimpleName(getClass()) + "-" + ZUtil.nextGID());
                            _threads.add(thrd);
                            _workers.add(worker);
                            thrd.start();
                        }
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public void stopThreads() {
        if (_threads != null) {
            Thread thrd;
            Worker<_EType> worker;
            Iterator<Thread> thrdIt;
            Iterator<Worker<_EType>> workerIt;
            synchronized (_thrdLock) {
                if (_threads != null) {
                    assert _workers != null;
                    // All stop flags are set before any thread is interrupted, so each worker
                    // leaves its loop once its current wait or job returns.
                    if (!_workers.isEmpty()) {
                        workerIt = _workers.iterator();
                        while (workerIt.hasNext()) {
                            worker = workerIt.next();
                            if (worker == null) {
                                continue;
                            }
                            worker.requestStop();
                        }
                    }
                    if (!_threads.isEmpty()) {
                        wakeUpAll();
                        thrdIt = _threads.iterator();
                        while (thrdIt.hasNext()) {
                            thrd = thrdIt.next();
                            if (thrd == null) {
                                continue;
                            }
                            thrd.interrupt();
                            try {
                                // The join happens while _thrdLock is held, so initThreads and
                                // startThreads block until every worker has ended.
                                thrd.join();
                            } catch (InterruptedException ex) {
                                System.err.println("Could not join a loading thread!");
                            }
                        }
                    }
                    // The lists are emptied, not set to null, which is what lets startThreads
                    // rebuild the pool later.
                    _threads.clear();
                    _workers.clear();
                }
            }
        }
    }

    //--------------------------------------------------------------------------
    // Callbacks
    //--------------------------------------------------------------------------
    public void setJobCallback(IJobCallback<_EType> jobCallback) {
        synchronized (_cbLock) {
            _jobCallback = jobCallback;
        }
    }

    /**
     * The getters read the fields without the lock. jobProc and multiJobProc each copy the field
     * once, so a single job uses one callback from start to finish.
     */
    public IJobCallback<_EType> getJobCallback() {
        return _jobCallback;
    }

    public void setMultiJobCallback(IMultiJobCallback<_EType> multiJobCallback) {
        synchronized (_cbLock) {
            _multiJobCallback = multiJobCallback;
        }
    }

    public IMultiJobCallback<_EType> getMultiJobCallback() {
        return _multiJobCallback;
    }

    //--------------------------------------------------------------------------
    // job executions
    //--------------------------------------------------------------------------
    public void setNumJobsAtime(int njobsAtime) {
        // The bound is checked only by an assert, so with assertions off a value of 0 or less
        // makes every element go to jobProc.
        assert njobsAtime > 0;
        _njobsAtime.set(njobsAtime);
    }

    public int getNumJobsAtime() {
        return _njobsAtime.get();
    }

    public void setMaxRedo(int maxRedo) {
        assert maxRedo >= 0;
        _nmaxRedo.set(maxRedo);
    }

    public int getMaxRedo() {
        return _nmaxRedo.get();
    }

    public void setNumThreads(int nthreads) {
        assert nthreads > 0;
        _nthreads.set(nthreads);
    }

    public int getNumThreads() {
        return _nthreads.get();
    }

    /**
     * Clears the stored elements, then calls wakeUpAll. Stat counters are left untouched.
     */
    public void clearAll() {
        clear();
        wakeUpAll();
    }

    public Stat getStat() {
        return _stat;
    }

    public void clearStat() {
        _stat.clear();
    }

    //--------------------------------------------------------------------------
    // Job controls
    //--------------------------------------------------------------------------
    protected void jobProc(final Worker<_EType> sender, final _EType dat) {
        // If no single callback is set, the element is neither processed nor counted.
        if (dat == null) {
            return;
        }
        final IJobCallback<_EType> jobCallback = _jobCallback;
        JobResult result;
        boolean redo;
        // The call count starts at 0, so with the default maximum of 3 an element that keeps
        // returning REDO is performed 4 times: 3 redos, then on the fourth REDO nredo is 3 and the
        // element counts as failed.
        int nredo = 0;
        if (jobCallback != null) {
            do {
                redo = false;
                result = jobCallback.perform(sender, dat);
                if (result == null) {
                    _stat._nJobDone.incrementAndGet();
                } else if (result == JobResult.DONE) {
                    _stat._nJobDone.incrementAndGet();
                } else if (result == JobResult.FAIL) {
                    _stat._nJobFail.incrementAndGet();
                } else if (result == JobResult.LATER) {
                    // The element goes back through doEnqueue, not enqueue, so _nJob is not
                    // counted a second time and the element is neither done nor failed yet.
                    doEnqueue(dat);
                } else if (result == JobResult.REDO) {
                    if (nredo >= _nmaxRedo.get()) {
                        _stat._nJobFail.incrementAndGet();
                    } else {
                        redo = true;
                    }
                }
                nredo++;
            } while (redo);
        }
    }

    protected void multiJobProc(final Worker<_EType> sender, List<_EType> dats) {
        if (dats == null) {
            return;
        }
        // Each round calls the callback with only the elements still pending. ntotal keeps the
        // first batch size, so done is worked out once at the end as ntotal minus fail minus
        // later.
        final IMultiJobCallback<_EType> multiJobCallback = _multiJobCallback;
        if (multiJobCallback != null) {
            final int ntotal = dats.size();
            int nfail = 0;
            int nlater = 0;
            int nredo = 0;
            // A null sender never stops the loop. Otherwise a stop request ends the retries
            // between rounds.
            while (sender == null || !sender.isStopping()) {
                final List<ZPair<_EType, JobResult>> results = multiJobCallback.perform(sender, dats);
                // dats is set to null so that a round with no REDO elements, or with a null result
                // list, ends the loop.
                final List<_EType> oldDats = dats;
                dats = null;
                if (results != null) {
                    _EType dat = null;
                    JobResult result = null;
                    int nresults = 0;
                    for (ZPair<_EType, JobResult> pair : results) {
                        nresults++;
                        if (pair == null) {
                            continue;
                        }
                        dat = pair.getFirst();
                        result = pair.getSecond();
                        if (dat == null || result == null) {
                            // a single pair with no element applies its result to the whole batch
                            continue;
                        } else {
                            // DONE needs no branch here. The element is simply not added to the
                            // next round, and the final subtraction counts it as done.
                            if (result == JobResult.FAIL) {
                                nfail++;
                                dat = null;
                                result = null;
                            } else if (result == JobResult.LATER) {
                                doEnqueue(dat);
                                nlater++;
                                dat = null;
                                result = null;
                            } else if (result == JobResult.REDO) {
                                // nredo counts rounds, not elements, so every retried element
                                // shares the same budget. With a maximum of 3, a fourth REDO round
                                // counts the element as failed.
                                if (nredo >= _nmaxRedo.get()) {
                                    nfail++;
                                    dat = null;
                                    result = null;
                                    continue;
                                } else {
                                    if (dats == null) {
                                        dats = new LinkedList<_EType>();
                                    }
                                    dats.add(dat);
                                    dat = null;
                                    result = null;
                                }
                            }
                        }
                    }
                    // dat and result stay set only when the one pair returned carried a null
                    // element, as the comment above describes. A DONE pair with a null element
                    // leaves the batch counted as done.
                    if (nresults == 1 && dat == null && result != null) {
                        final int oldSz = oldDats.size();
                        if (result == JobResult.FAIL) {
                            nfail += oldSz;
                        } else if (result == JobResult.LATER) {
                            Iterator<_EType> iter = oldDats.iterator();
                            while (iter.hasNext()) {
                                doEnqueue(iter.next());
                            }
                            nlater += oldSz;
                        } else if (result == JobResult.REDO) {
                            if (nredo >= _nmaxRedo.get()) {
                                nfail += oldSz;
                            } else {
                                dats = oldDats;
                            }
                        }
                    }
                }
                // Counts finished rounds. A REDO in round n is checked against n-1 earlier rounds.
                nredo++;
                if (dats == null) {
                    break;
                }
            }
            // Elements still pending when the sender stops go back to storage for a later round.
            if (dats != null) {
                for (_EType dat : dats) {
                    doEnqueue(dat);
                    nlater++;
                }
            }
            // Example: a batch of 10 in which 2 fail and 3 return LATER adds 5 to done. Elements
            // handed back at stop count as later, so they add to neither counter.
            final int ndone = ntotal - nfail - nlater;
            if (ndone > 0) {
                _stat._nJobDone.addAndGet(ndone);
            }
            if (nfail > 0) {
                _stat._nJobFail.addAndGet(nfail);
            }
        } else {
            // Fall back to the single job callback
            for (_EType dat : dats) {
                if (dat == null) {
                    continue;
                }
                // The fallback stops between elements once the worker is asked to stop. The
                // remaining elements go back to storage for a later round.
                if (sender != null && sender.isStopping()) {
                    // The element goes back through doEnqueue, so it is not counted again in _nJob
                    // and takes no part in this round's stats.
                    doEnqueue(dat);
                    continue;
                }
                jobProc(sender, dat);
            }
        }
    }

    //--------------------------------------------------------------------------
    // protected's
    //--------------------------------------------------------------------------
    protected abstract boolean doEnqueue(_EType elem);

    /**
     * The urgent variants are reached only through enqueueUrgent and multiEnqueueUrgent. The base
     * class leaves the difference from normal storage to subclasses.
     */
    protected abstract boolean doEnqueueUrgent(_EType elem);

    /**
     * Returns how many elements were stored. multiEnqueue adds exactly that number to _nJob, and 0
     * means nothing is counted.
     */
    protected abstract int doMultiEnqueue(final List<_EType> elems);

    protected abstract int doMultiEnqueueUrgent(final List<_EType> elems);

    //--------------------------------------------------------------------------
    // IZQueue's
    //--------------------------------------------------------------------------
    @Override
    public final boolean enqueue(_EType elem) {
        if (elem == null) {
            return false;
        }
        // The worker pool is built on the first enqueue, so no threads exist before an element is
        // offered.
        initThreads();
        if (doEnqueue(elem)) {
            // The hook runs only when storage accepted the element, so rejected elements never add
            // to _nJob.
            onEnqueue();
            return true;
        }
        return false;
    }

    @Override
    public final boolean enqueueUrgent(_EType elem) {
        if (elem == null) {
            return false;
        }
        initThreads();
        if (doEnqueueUrgent(elem)) {
            onEnqueueUrgent();
            return true;
        }
        return false;
    }

    protected void onEnqueue() {
        _stat._nJob.incrementAndGet();
    }

    protected void onEnqueueUrgent() {
        _stat._nJob.incrementAndGet();
    }

    /**
     * A null or empty list returns 0 without starting the pool.
     */
    public final int multiEnqueue(final List<_EType> elems) {
        if (elems == null || elems.isEmpty()) {
            return 0;
        }
        initThreads();
        final int en = doMultiEnqueue(elems);
        if (en == 0) {
            return 0;
        }
        onMultiEnqueue(en);
        return en;
    }

    public final int multiEnqueueUrgent(final List<_EType> elems) {
        if (elems == null || elems.isEmpty()) {
            return 0;
        }
        initThreads();
        final int en = doMultiEnqueueUrgent(elems);
        if (en == 0) {
            return 0;
        }
        onMultiEnqueueUrgent(en);
        return en;
    }

    /**
     * Subclasses may override these hooks. The base versions only add to _nJob, so an override
     * that skips super.onMultiEnqueue stops the counting.
     */
    protected void onMultiEnqueue(int size) {
        _stat._nJob.addAndGet(size);
    }

    protected void onMultiEnqueueUrgent(int size) {
        _stat._nJob.addAndGet(size);
    }
}
