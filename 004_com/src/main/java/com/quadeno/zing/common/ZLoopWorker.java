/*
 * Base for a thread body that calls runOne repeatedly, resting between calls, until runOne returns
 * false, a stop is requested or an exception ends the loop. Subclasses supply runOne and may hook
 * preRun and postRun around the loop, and launch starts the worker on a new named thread. Two
 * atomic flags are shared between the worker thread and callers: reqStop sets the stop flag, and
 * isRunning reads the running flag that run sets. An optional lock-free job queue lets other
 * threads hand work to the loop.
 */
package com.quadeno.zing.common;

import com.quadeno.zing.logger.ZLogger;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

abstract public class ZLoopWorker implements Runnable
{
    private String                      _name;
    private final int                   _restTime;
    private final boolean               _breakOnException;
    private AtomicBoolean               _running = new AtomicBoolean(false);
    private AtomicBoolean               _reqStop = new AtomicBoolean(false);
    /**
     * Exists only when constructed with useQueue true; enqueue and dequeue require that.
     */
    private ConcurrentLinkedQueue<Runnable> _queue = null;

    ////////////////////////////////////////////////////////////////////////////

    protected ZLoopWorker(int restTimeInMillis)
    {
        this(null, restTimeInMillis, false, false);
    }

    protected ZLoopWorker(int restTimeInMillis, boolean breakOnException)
    {
        this(null, restTimeInMillis, breakOnException, false);
    }

    protected ZLoopWorker(String name, int restTimeInMillis)
    {
        // Unlike the unnamed short form, this one ends the loop on the first exception from
        // runOne.
        this(name, restTimeInMillis, true, false);
    }

    protected ZLoopWorker(String name, int restTimeInMillis, boolean breakOnException)
    {
        this(name, restTimeInMillis, breakOnException, false);
    }

    protected ZLoopWorker(String name, int restTimeInMillis, boolean breakOnException, boolean useQueue)
    {
        _name = name;
        _restTime = restTimeInMillis;
        _breakOnException = breakOnException;
        _queue = useQueue ? new ConcurrentLinkedQueue<Runnable>() : null;
    }

    ////////////////////////////////////////////////////////////////////////////

    public String getName()
    {
        return (_name == null ? "" : _name);
    }

    /**
     * Sets the name only while none has been given, and returns false once a name exists.
     */
    protected boolean setName(String name)
    {
        if (_name == null) {
            _name = name;
            return true;
        }

        return false;
    }

    ////////////////////////////////////////////////////////////////////////////

    final public void run()
    {
        // Because the flag is cleared here, a reqStop issued before the thread enters run is
        // discarded.
        _reqStop.set(false);
        _running.set(true);

        try {
            if (preRun()) {
                while (!_reqStop.get()) {
                    try {
                        if (runOne()) {
                            // A negative rest time runs the loop with no pause, while zero still
                            // goes through sleep.
                            if (_restTime >= 0) {
                                sleep(_restTime);
                            }                            
                        } else {
                            break;
                        }
                    } catch (InterruptedException e) {
                        ZLogger.getLogger(ZLoopWorker.class).error(
                                "An error occurred while executing worker " + this.getName() + ": " + e.getMessage(),
                                e);
                        break;
                    } catch (Exception e) {
                        ZLogger.getLogger(ZLoopWorker.class).error(
                                "An error occurred while executing worker " + this.getName() + ": " + e.getMessage(),
                                e);
                        if (_breakOnException) {
                            break;
                        }
                    }
                }

                // Reached after any loop exit, since the inner catches handle every Exception; it
                // is skipped only when preRun returns false or throws.
                postRun();
            }
        } catch (Exception e) {
            ZLogger.getLogger(ZLoopWorker.class).error(
                    "An error occurred while executing worker " + this.getName() + ": " + e.getMessage(),
                    e);            
        }

        _running.set(false);
    }

    protected boolean preRun()
    {
        return true;
    }

    protected void postRun()
    {
    }

    protected abstract boolean runOne();

    final public void reqStop()
    {
        _reqStop.set(true);
    }

    final public boolean isRunning()
    {
        return _running.get();
    }

    /**
     * Sleeps in 100 ms slices so that a stop request is noticed within about one slice. Example: a
     * 250 ms rest sleeps 100, then 100, then 50, and once a stop is requested the remaining time
     * is skipped. Always returns 0.
     */
    protected final int sleep(int millis) throws InterruptedException
    {
        int SLEEP1 = 100;
        while (millis > SLEEP1 && (!_reqStop.get())) {
            try
            {
                Thread.sleep(SLEEP1);
                millis -= SLEEP1;
            }
            catch (InterruptedException e)
            {
                ZLogger.getLogger(ZLoopWorker.class).error("sleep:" + e.getMessage(), e);
                throw e;
            }
        }

        if (millis >= 0 && (!_reqStop.get())) {
            try
            {
                Thread.sleep(millis);
            }
            catch (InterruptedException e)
            {
                ZLogger.getLogger(ZLoopWorker.class).error("sleep:" + e.getMessage(), e);
                throw e;
            }
        }

        return 0;
    }

    protected final boolean isReqStop()
    {
        return _reqStop.get();
    }

    protected final int getRestTime()
    {
        return _restTime;
    }

    public boolean enqueue(Runnable job)
    {
        return _queue.add(job);
    }

    protected Runnable dequeue()
    {
        return _queue.poll();
    }

    ////////////////////////////////////////////////////////////////////////////

    public static Thread launch(ZLoopWorker w)
    {
        // Returns null for a null worker or one whose run is already under way; the running flag
        // is set by run on the new thread, not here.
        if (w == null) {
            return null;
        }

        if (w.isRunning()) {
            return null;
        }

        String threadName = w.getName();
        // An unnamed worker gets its class simple name plus a ZUtil.nextGID value.
        if (threadName == null || threadName.isEmpty()) {
            threadName = ZUtil.getClassSimpleName(w.getClass()) + "-" + ZUtil.nextGID();
        }
        Thread thread = new Thread(w, threadName);

        thread.start();

        return thread;
    }
}
