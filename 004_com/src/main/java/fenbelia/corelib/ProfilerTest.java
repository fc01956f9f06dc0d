/*
 * Runs the thread profiler from five workers that loop forever, each opening a profiler for its
 * thread, walking a recursive chain of pushed and popped frames with sleeps, and closing the
 * profiler again. handler1 creates the profiler for the current thread, so api1 can fetch it with
 * getThreadProfiler at every level. Each push in api1 is matched by a pop on the way back up. Four
 * workers get their own threads, and the fifth runs on the calling thread, so run never returns.
 */
package fenbelia.corelib;

import com.quadeno.zing.common.ZUtil;
import com.quadeno.zing.jni.ClassLoaderUtil;
import com.quadeno.zing.stats.Profiler;
import com.quadeno.zing.stats.ThreadProfiler;

public class ProfilerTest {
    /**
     * Frame labels indexed by recursion level; a level of 1024 or more would throw
     * ArrayIndexOutOfBoundsException in api1, and the largest level used here is 500.
     */
    static String[] apiNames = new String[1024];

    static {
        int N = 1024;

        for (int i = 0; i < N; i++) {
            apiNames[i] = "handler1foo" + i;
        }
    }

    static void handler1(int level, String name, long sleepMillis) {
        Profiler.createThreadProfiler(name, true);

        // The close sits in finally so the thread's profiler is closed even if api1 throws.
        try {
            api1(level, name, sleepMillis);
        } finally {
            Profiler.closeThreadProfiler();
        }
    }

    static void api1(int level, String name, long sleepMillis) {
        ThreadProfiler profiler = Profiler.getThreadProfiler();

        // Pushing before the sleep and recursion makes this level's frame enclose all deeper ones:
        // level 3 pushes handler1foo3, handler1foo2 and handler1foo1, then pops them in reverse
        // order.
        profiler.push(ProfilerTest.class, apiNames[level]);

        // Recursion stops at level 1; any level of 1 or less takes the else branch and sleeps
        // once.
        if (level > 1) {
            ZUtil.sleep(sleepMillis);
            api1(level - 1, name, sleepMillis);
        } else {
            ZUtil.sleep(sleepMillis);

            // Only the worker named handler1 attaches the current thread and its stack trace to
            // the profile.
            if (name.equals("handler1")) {
                profiler.logObject("testKey1", Thread.currentThread());
                profiler.logObject("testKey2", Thread.currentThread().getStackTrace());
            }
        }

        profiler.pop(ProfilerTest.class, apiNames[level]);
    }

    static class Worker implements Runnable {
        final int level;
        final String name;
        final long sleepMillis;

        Worker(int level, String name, long sleepMillis) {
            this.level = level;
            this.name = name;
            this.sleepMillis = sleepMillis;
        }

        @Override
        public void run() {
            while (true) {
                handler1(level, name, sleepMillis);
            }
        }
    }

    void run() throws InterruptedException {
        Thread th1 = new Thread(new Worker(3, "handler1", 0));
        Thread th2 = new Thread(new Worker(20, "handler2", 1));
        Thread th4 = new Thread(new Worker(5, "handler4", 2));
        Thread th5 = new Thread(new Worker(5, "handler5", 5));

        th1.start();
        th2.start();
        th4.start();
        th5.start();

        // This worker runs on the calling thread, so its endless loop blocks run and main.
        Worker w3 = new Worker(500, "handler3", 0);

        w3.run();
    }

    public static void main(String[] args) throws InterruptedException {
        ClassLoaderUtil.loadCommonLibs();

        ProfilerTest app = new ProfilerTest();

        app.run();
    }
}
