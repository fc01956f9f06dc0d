/*
 * Extends the running totals with three ring buffers of per-second, per-minute and per-hour slots,
 * each paired with a counter whose value modulo the ring size names the current slot. onRequest is
 * the write path. When a request falls in a new second, minute or hour, it moves that counter
 * forward and clears the slot it lands on. It then adds the request to the current slot of all
 * three rings and updates the peak rates that link them. clear() and copyTo() walk every slot, so
 * a pooled or copied object carries no stale history.
 */
package com.quadeno.zing.stats.dt;

import com.quadeno.zing.common.IZObjectBuilder;
import com.quadeno.zing.common.IZStructor;
import com.quadeno.zing.common.ZSimpleObjectPool;
import com.quadeno.zing.common.ZUtil;

/**
 * Dung de luu tru thong ke thay doi theo thoi gian cua 1 hoac nhieu service,
 * chia theo giay/phut/gio trong cac mang vong (ring buffer)
 */
public class ApiStatHist extends ApiStat {
    public static final int NSTATS_SECOND = 120;
    public static final int NSTATS_MINUTE = 120;
    public static final int NSTATS_HOUR = 336;
    /**
     * Slots are created once in the constructor and reused; clear() and copyTo() work on the
     * existing slot objects and never replace them.
     */
    public final ApiStatPeriod[] statsSecond = new ApiStatPeriod[NSTATS_SECOND];
    public final ApiStatMinute[] statsMinute = new ApiStatMinute[NSTATS_MINUTE];
    public final ApiStatHour[] statsHour = new ApiStatHour[ NSTATS_HOUR]; // 336 gio = 2 week
    // slot counters; current slot = counter % array size
    public volatile int nstatsSecond = 0;
    public volatile int nstatsMinute = 0;
    public volatile int nstatsHour = 0;

    // Ctor
    public ApiStatHist() {
        for (int i = 0; i < NSTATS_SECOND; i++) {
            statsSecond[i] = new ApiStatPeriod();
        }
        for (int i = 0; i < NSTATS_MINUTE; i++) {
            statsMinute[i] = new ApiStatMinute();
        }
        for (int i = 0; i < NSTATS_HOUR; i++) {
            statsHour[i] = new ApiStatHour();
        }
    }

    @Override
    public void clear() {
        super.clear();
        for (int i = 0; i < NSTATS_SECOND; i++) {
            statsSecond[i].clear();
        }
        for (int i = 0; i < NSTATS_MINUTE; i++) {
            statsMinute[i].clear();
        }
        for (int i = 0; i < NSTATS_HOUR; i++) {
            statsHour[i].clear();
        }
        nstatsSecond = 0;
        nstatsMinute = 0;
        nstatsHour = 0;
    }

    @Override
    public void copyTo(ApiStat stat) {
        super.copyTo(stat);
        // Only an ApiStatHist target receives the rings; a plain ApiStat target gets just the base
        // fields. Slots are copied value by value into the target's own slot objects rather than
        // shared.
        if (stat instanceof ApiStatHist) {
            final ApiStatHist tstat = (ApiStatHist) stat;
            tstat.nstatsSecond = this.nstatsSecond;
            tstat.nstatsMinute = this.nstatsMinute;
            tstat.nstatsHour = this.nstatsHour;
            for (int i = 0; i < NSTATS_SECOND; i++) {
                this.statsSecond[i].copyTo(tstat.statsSecond[i]);
            }
            for (int i = 0; i < NSTATS_MINUTE; i++) {
                this.statsMinute[i].copyTo(tstat.statsMinute[i]);
            }
            for (int i = 0; i < NSTATS_HOUR; i++) {
                this.statsHour[i].copyTo(tstat.statsHour[i]);
            }
        }
    }

    // methods
    /**
     *
     * @param timeNanos from System.nanoTime()
     */
    public void onRequest(final long timeNanos) {
        // A time equal to the last one passes; only strictly older requests are dropped without
        // being counted.
        if (timeNanos < timestamp) {
            // older than the last recorded request
            return;
        }

        // On the first request timestamp is still 0, so no boundary check runs and the request
        // goes into slot 0 of each ring.
        if (timestamp > 0) {
            // get current ts in millis
            long timeMillis = ZUtil.timeMillisInDTZFromHiRTimeNanos(timeNanos);
            // A failed conversion drops the request entirely, leaving timestamp and all counters
            // unchanged.
            if (timeMillis < 0) {
                // cannot convert timeNanos (=System.nanoTime()) --> millis
                return;
            }

            // Bucket numbers come from integer division: 125,500 ms gives second 125, minute 2,
            // hour 0.
            final long timeSecs = timeMillis / 1000L;
            final long timeMins = timeSecs / 60L;
            final long timeHours = timeMins / 60L;

            // get old-ts (timestamp) in millis
            long oldTimeMillis = ZUtil.timeMillisInDTZFromHiRTimeNanos(timestamp);
            assert (oldTimeMillis >= 0); //otherwise cannot convert System.nanoTime() --> millis

            final long oldTimeSecs = oldTimeMillis / 1000L;
            final long oldTimeMins = oldTimeSecs / 60L;
            final long oldTimeHours = oldTimeMins / 60L;

            // new second
            if (timeSecs != oldTimeSecs) {
                // new index
                this.nstatsSecond++;
                // Each counter moves by one per request however long the gap, so a slot stands for
                // a second that saw requests; e.g. requests 5 seconds apart land in adjacent
                // slots.
                final ApiStatPeriod st = this.statsSecond[nstatsSecond % NSTATS_SECOND];
                // clear old data, for write new data
                st.clear();
            }

            // new minute
            if (timeMins != oldTimeMins) {
                // new index
                this.nstatsMinute++;
                final ApiStatMinute st = this.statsMinute[nstatsMinute % NSTATS_MINUTE];
                // clear old data, for write new data
                st.clear();
            }

            // new hour
            if (timeHours != oldTimeHours) {
                // new index
                this.nstatsHour++;
                final ApiStatHour st = this.statsHour[nstatsHour % NSTATS_HOUR];
                // clear old data, for write new data
                st.clear();
            }
        } // if

        // update ts
        timestamp = timeNanos;

        // current data ..................................
        ApiStatPeriod stat;

        // update stat      [for cur ApiStatHist's data(1)]
        stat = this.statsSecond[this.nstatsSecond % NSTATS_SECOND];
        stat.timestamp = timeNanos; // important: set greater ts
        stat.totalReq++;
        // lastTimeProc and pendingReq are read from the base fields as they stand, so the caller
        // sets them for this request before calling onRequest.
        stat.totalTimeProc += lastTimeProc;
        // Strict comparison keeps the earliest timestamp when a later request only ties the peak.
        if (lastTimeProc > stat.peakTimeProc.value) {
            stat.peakTimeProc.value = lastTimeProc;
            stat.peakTimeProc.timestamp = timeNanos;
        }
        if (pendingReq > stat.peakPendingReq.value) {
            stat.peakPendingReq.value = pendingReq;
            stat.peakPendingReq.timestamp = timeNanos;
        }
        final ApiStatPeriod statSecond = stat;

        // update stat      [for cur ApiStatHist's data(2)]
        stat = this.statsMinute[this.nstatsMinute % NSTATS_MINUTE];
        stat.timestamp = timeNanos; // important: set greater ts
        stat.totalReq++;
        stat.totalTimeProc += lastTimeProc;
        if (lastTimeProc > stat.peakTimeProc.value) {
            stat.peakTimeProc.value = lastTimeProc;
            stat.peakTimeProc.timestamp = timeNanos;
        }
        if (pendingReq > stat.peakPendingReq.value) {
            stat.peakPendingReq.value = pendingReq;
            stat.peakPendingReq.timestamp = timeNanos;
        }
        // The casts hold because the minute and hour rings are declared with ApiStatMinute and
        // ApiStatHour elements.
        final ApiStatMinute statMinute = (ApiStatMinute) stat;

        // update stat      [for cur ApiStatHist's data(3)]
        stat = this.statsHour[this.nstatsHour % NSTATS_HOUR];
        stat.timestamp = timeNanos; // important: set greater ts
        stat.totalReq++;
        stat.totalTimeProc += lastTimeProc;
        if (lastTimeProc > stat.peakTimeProc.value) {
            stat.peakTimeProc.value = lastTimeProc;
            stat.peakTimeProc.timestamp = timeNanos;
        }
        if (pendingReq > stat.peakPendingReq.value) {
            stat.peakPendingReq.value = pendingReq;
            stat.peakPendingReq.timestamp = timeNanos;
        }
        final ApiStatHour statHour = (ApiStatHour) stat;
        stat = null;

        // stat for s/m/h
        if (statSecond.totalReq > statMinute.peakReqRateSecond.value) {
            statMinute.peakReqRateSecond.value = statSecond.totalReq;
            statMinute.peakReqRateSecond.timestamp = timeNanos;
        }
        if (statSecond.totalReq > statHour.peakReqRateSecond.value) {
            statHour.peakReqRateSecond.value = statSecond.totalReq;
            statHour.peakReqRateSecond.timestamp = timeNanos;
        }
        // Same idea one level up: the running count of the current minute feeds the hour's
        // requests-per-minute peak.
        if (statMinute.totalReq > statHour.peakReqRateMinute.value) {
            statHour.peakReqRateMinute.value = statMinute.totalReq;
            statHour.peakReqRateMinute.timestamp = timeNanos;
        }
    }

    // object-pool methods
    protected final static ZSimpleObjectPool<ApiStatHist> ApiStatHistPool =
            new ZSimpleObjectPool<ApiStatHist>(
                    ApiStatHist.class.getSimpleName() + "Pool", // poolName
                    0, // maxNumObjects
                    new IZStructor<ApiStatHist>() {

                        @Override
                        public ApiStatHist ctor() {
                            return new ApiStatHist();
                        }
                    }
                    , new IZObjectBuilder<ApiStatHist>() {

                @Override
                public ApiStatHist build(ApiStatHist o) {
                    o.clear();
                    return o;
                }
            }
            );
}
