/*
 * Keeps a millisecond time value refreshed by a background worker, so readers get a cached clock.
 * Job.runOne stores ZUtil.currentTimeMillisInDTZ into time, and start() runs Job on its own
 * thread.
 */
package com.quadeno.zing.common;

public class SecondTimer {

    public static final SecondTimer Instance = new SecondTimer(250);
    private final Job tmJob;
    private Thread tmTh;

    private static class Job extends ZLoopWorker {

        public long time = 0;

        public Job(int restTimeMillis) {
            super(restTimeMillis, false);
        }

        @Override
        protected boolean runOne() {
            time = ZUtil.currentTimeMillisInDTZ();
            return true;
        }
    }

    public SecondTimer(int updateIntervalMillis) {
        this.tmJob = new Job(updateIntervalMillis);
    }

    public long getTimeMillis() {
        // Stays 0 until start() has run the job at least once.
        return tmJob.time;
    }

    public void start() {
        // Double-checked under the instance lock, so at most one thread is started.
        if (tmTh == null) {
            synchronized (this) {
                if (tmTh == null) {
                    tmTh = new Thread(tmJob, ZUtil.getClassSimpleName(getClass()) + '-' + ZUtil.nextGID());
                    tmTh.start();
                }
            }
        }
    }
}
