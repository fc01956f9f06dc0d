package com.quadeno.zing.stats.dt;

import com.quadeno.zing.common.IZObjectBuilder;
import com.quadeno.zing.common.IZStructor;
import com.quadeno.zing.common.ZSimpleObjectPool;

public class ThreadStat extends ApiStatHist
    {
    // used for detect Slow Service
    // dump number J-stacks of Thread in a period
    public volatile int ndumps = 0;
    public volatile long lastTimeDump = 0;  //first: 0, init. value, so first dump always succeeds

    @Override
    public void clear() {
        super.clear();
        ndumps = 0;
        lastTimeDump = 0;
    }

    @Override
    public void copyTo(ApiStat stat) {
        super.copyTo(stat);
        if (stat instanceof ThreadStat) {
            final ThreadStat tstat = (ThreadStat) stat;
            tstat.ndumps = this.ndumps;
            tstat.lastTimeDump = this.lastTimeDump;
        }
    }

    // methods
    public void setDump() {
        // This only increments. checkToDump resets the count when a period passes, and it never
        // calls this itself.
        this.ndumps++;
    }

    /**
     *
     * @param timeNanos nSecs from start-app
     * @return last time-proc as a percentage of the recent average time-proc
     *         (100 = equal to average), 0 if not checked
     */
    public int checkToDump(final long timeNanos) {
        // fine-tuning params
        final int PERIOD_MINS = 1;
        // Allows 30 dumps per 1-minute period, with the average taken over the last 3 minute
        // slots.
        final int MAX_DUMPS_IN_PERIOD = PERIOD_MINS * 30;
        final int NDATA_2CAL_AVG = 3;
        final int PERIOD_MINS_2CAL_AVG = NDATA_2CAL_AVG * 1;
        final int NREQS_MIN = 5;

        // limit the number of dumps per period
        final boolean continueCond;
        {
            // snapshot of volatile fields
            final long lastTimeDump_t = this.lastTimeDump;
            final int ndumps_t = this.ndumps;

            // exceeding 1 minute? ==> reset
            if ((timeNanos - lastTimeDump_t) >= PERIOD_MINS * 60L * 1000000000L) {
                this.lastTimeDump = timeNanos;
                this.ndumps = 0;

                continueCond = true;
            } else if (ndumps_t < MAX_DUMPS_IN_PERIOD) {
                continueCond = true;
            } else {
                continueCond = false;
            }
        }

        int condPercent = 0;

        if (continueCond) {
            // NSTATS in ApiStatHist
            final int NSTATS = ApiStatHist.NSTATS_MINUTE;

            // last timeproc
            final int lastTimeProc_t = this.lastTimeProc; // latest timeproc

            int totalReq_t = 0;
            long totalTimeProc_t = 0;

            final ApiStatPeriod[] statsArr = this.statsMinute;
            // Starts at the current minute slot and walks back, wrapping from 0 to 119.
            int cursor = this.nstatsMinute % NSTATS;

            // sum the last NDATA_2CAL_AVG minute-stats that are within PERIOD_MINS_2CAL_AVG minutes
            for (int i = 0; i < NDATA_2CAL_AVG; i++) {
                if (statsArr[cursor].timestamp > 0) {
                    final long nanos = timeNanos - statsArr[cursor].timestamp;
                    // Slots stamped after timeNanos, or 3 or more minutes old, are ignored.
                    if (nanos >= 0 && nanos < PERIOD_MINS_2CAL_AVG * 60L * 1000000000L) {
                        totalReq_t += statsArr[cursor].totalReq;
                        totalTimeProc_t += statsArr[cursor].totalTimeProc;
                    }
                }

                // move to the previous slot (ring buffer)
                cursor = (cursor > 0) ? (cursor - 1) : (NSTATS - 1);
            }

            // exclude the last (current) request from the average
            totalReq_t--;
            // This assumes onRequest has already recorded the current request in the current slot.
            // If no slot qualifies, totalReq_t becomes -1 and the result stays 0.
            totalTimeProc_t -= lastTimeProc_t;

            if (totalReq_t < NREQS_MIN) {
                // too few requests to compute a meaningful average
            } else {
                final int avgTimeProc = (int) (totalTimeProc_t / totalReq_t);
                // average of 0 but a non-zero last time-proc counts as maximal slowness
                if (avgTimeProc > 0) {
                    // E.g. a last time of 300 against an average of 100 gives 300.
                    condPercent = lastTimeProc_t * 100 / avgTimeProc;
                } else if (lastTimeProc_t > 0) {
                    condPercent = Integer.MAX_VALUE;
                }
            }

        } // if (continueCond)

        return condPercent;
    }

    // object-pool methods
    protected final static ZSimpleObjectPool<ThreadStat> ThreadStatPool =
            new ZSimpleObjectPool<ThreadStat>(
                    ThreadStat.class.getSimpleName() + "Pool", // poolName
                    0, // maxNumObjects
                    new IZStructor<ThreadStat>() {

                        @Override
                        public ThreadStat ctor() {
                            return new ThreadStat();
                        }
                    }
                    , new IZObjectBuilder<ThreadStat>() {

                @Override
                public ThreadStat build(ThreadStat o) {
                    o.clear();
                    return o;
                }
            }
            );
}
