/*
 * Records socket opens and closes and byte reads and writes into three rings of slots: per second,
 * per minute and per hour. Every event method drops an event older than the last accepted one. It
 * then calls checkAndResetNewDataSlot, which moves each ring to a fresh slot when the time crosses
 * a second, minute or hour boundary. It then updates the current slot of each ring and the peak
 * fields in the minute and hour slots. timestampNanos, inherited from SocketGroupStat, is the
 * shared clock that both the stale-event filter and the boundary check read.
 */
package com.quadeno.zing.stats.monitor.network.dt;

import com.quadeno.zing.common.ZUtil;

/**
 *  hist stats (time series)
 */
public class SocketGroupStatHist extends SocketGroupStat {
    
    /**
     * Ring sizes are 120 second slots, 120 minute slots and 7*24*2 = 336 hour slots. A slot is
     * always addressed as counter % size, so the oldest slot is reused once a counter passes its
     * ring size.
     */
    public static final int NSTATS_SECOND = 120;
    public static final int NSTATS_MINUTE = 120;
    public static final int NSTATS_HOUR = 7 * 24 * 2;
    
    /**
     * Every slot is created once in the constructor and reused afterwards through clear(int), so
     * the event methods and copyTo never allocate.
     */
    public final SocketGroupStatPeriod[] statsSecond = new SocketGroupStatPeriod[NSTATS_SECOND];
    public final SocketGroupStatMinute[] statsMinute = new SocketGroupStatMinute[NSTATS_MINUTE];
    public final SocketGroupStatHour[]   statsHour   = new SocketGroupStatHour[NSTATS_HOUR];
    
    /**
     * Number of slides each ring has made, not the number of filled slots. The current slot is
     * counter % size. These counters only grow between calls to clear().
     */
    public volatile int nstatsSecond;
    public volatile int nstatsMinute;
    public volatile int nstatsHour;


    /**
     * Fills every array position before any event arrives. The event methods and copyTo
     * dereference slots without null checks.
     */
    public SocketGroupStatHist() {
        this.nstatsSecond = 0;
        this.nstatsMinute = 0;
        this.nstatsHour = 0;
        for (int i = 0; i < statsSecond.length; i++) {
            statsSecond[i] = new SocketGroupStatPeriod();
        }
        for (int i = 0; i < statsMinute.length; i++) {
            statsMinute[i] = new SocketGroupStatMinute();
        }
        for (int i = 0; i < statsHour.length; i++) {
            statsHour[i] = new SocketGroupStatHour();
        }
    }
    
    @Override
    public void clear() {
        // Resets the inherited fields, including timestampNanos = 0. That makes the next event
        // skip the boundary check and write into slot 0 of each ring.
        super.clear();
        for (int i = 0; i < statsSecond.length; i++) {
            statsSecond[i].clear();
        }
        for (int i = 0; i < statsMinute.length; i++) {
            statsMinute[i].clear();
        }
        for (int i = 0; i < statsHour.length; i++) {
            statsHour[i].clear();
        }
        this.nstatsSecond = 0;
        this.nstatsMinute = 0;
        this.nstatsHour = 0;
    }
    
    /**
     * Copies into the target's existing slot objects element by element. Any SocketGroupStatHist
     * target has the same array sizes, so the indexes line up.
     */
    @Override
    public void copyTo(SocketGroupStat stat) {
        super.copyTo(stat);
        // A plain SocketGroupStat target gets only the four base fields from super.copyTo.
        if (!(stat instanceof SocketGroupStatHist)) { // type-safe
            return;
        }
        SocketGroupStatHist tstat = (SocketGroupStatHist)stat;
        tstat.nstatsSecond = this.nstatsSecond;
        tstat.nstatsMinute = this.nstatsMinute;
        tstat.nstatsHour = this.nstatsHour;
        // Each slot's copyTo is chosen by its runtime type, so minute and hour slots also copy
        // their peak fields.
        for (int i = 0; i < statsSecond.length; i++) {
            statsSecond[i].copyTo(tstat.statsSecond[i]);
        }
        for (int i = 0; i < statsMinute.length; i++) {
            statsMinute[i].copyTo(tstat.statsMinute[i]);
        }
        for (int i = 0; i < statsHour.length; i++) {
            statsHour[i].copyTo(tstat.statsHour[i]);
        }
    }
    
    /**
     * Returns false only when the new time converts to a negative millisecond value; the caller
     * then drops the event. Otherwise it returns true, having slid any ring whose whole-unit time
     * changed.
     */
    private boolean checkAndResetNewDataSlot(long timeNanos, int socketCountFix) {
        // check for second/minute/hour slides
        if (
            this.timestampNanos > 0 // first data point, so that check is ignored
            ) {
            // Both times go through the same ZUtil conversion, so the second, minute and hour
            // boundaries follow its millisecond clock rather than raw nanoseconds.
            long timeMillis = ZUtil.timeMillisInDTZFromHiRTimeNanos(timeNanos);
            if (timeMillis < 0) {
                // invalid time
                
                return false;
            }
            long timeSecs = timeMillis / 1000l;
            long timeMins = timeSecs / 60l;
            long timeHours = timeMins / 60l;
            
            long oldTimeMillis = ZUtil.timeMillisInDTZFromHiRTimeNanos(this.timestampNanos);
            // Holds for any stored time, because a time only becomes timestampNanos after passing
            // the negative check above.
            assert(oldTimeMillis >= 0);
            long oldTimeSecs = oldTimeMillis / 1000l;
            long oldTimeMins = oldTimeSecs / 60l;
            long oldTimeHours = oldTimeMins / 60l;
            // Example: old 59,900 ms and new 60,100 ms give seconds 59 and 60, minutes 0 and 1,
            // and hours 0 and 0. So the second and minute rings slide and the hour ring does not.
            if (timeSecs != oldTimeSecs) {
                this.nstatsSecond++;
                // The fresh slot is seeded with the group socketCount plus socketCountFix: -1 from
                // onNewSocket, +1 from onCloseSocket and 0 from reads and writes. Each ring moves
                // one slot per call, however many units have elapsed.
                this.statsSecond[this.nstatsSecond % NSTATS_SECOND].clear(this.socketCount + socketCountFix);
            }
            if (timeMins != oldTimeMins) {
                this.nstatsMinute++;
                this.statsMinute[this.nstatsMinute % NSTATS_MINUTE].clear(this.socketCount + socketCountFix);
            }
            if (timeHours != oldTimeHours) {
                this.nstatsHour++;
                this.statsHour[this.nstatsHour % NSTATS_HOUR].clear(this.socketCount + socketCountFix);
            }
        }
        return true;
    }
    
    public void onNewSocket(long timeNanos) {
        // check and filter out old data (not counted)
        if (timeNanos < this.timestampNanos) {
            return;
        }

        // The socket-count fix is -1 here; see checkAndResetNewDataSlot.
        if (!checkAndResetNewDataSlot(timeNanos, -1)) {
            return;
        }
        // Stored after the boundary check, because that check compares against the previous time.
        this.timestampNanos = timeNanos;
        
        // notify
        SocketGroupStatPeriod stat = this.statsSecond[this.nstatsSecond % NSTATS_SECOND];
        stat.timestampNanos = timeNanos;
        // Each ring's current slot counts one more socket. The group-level socketCount is not
        // changed by this method.
        stat.socketCount++;
        // The peak compares the group socketCount, not the slot's own counter. Only a strictly
        // greater value moves the peak and its timestamp.
        if (this.socketCount > stat.peakSocketCount.value) {
            stat.peakSocketCount.value = this.socketCount;
            stat.peakSocketCount.timestampNanos = timeNanos;
        }

        stat = this.statsMinute[this.nstatsMinute % NSTATS_MINUTE];
        stat.timestampNanos = timeNanos;
        stat.socketCount++;
        if (this.socketCount > stat.peakSocketCount.value) {
            stat.peakSocketCount.value = this.socketCount;
            stat.peakSocketCount.timestampNanos = timeNanos;
        }

        stat = this.statsHour[this.nstatsHour % NSTATS_HOUR];
        stat.timestampNanos = timeNanos;
        stat.socketCount++;
        if (this.socketCount > stat.peakSocketCount.value) {
            stat.peakSocketCount.value = this.socketCount;
            stat.peakSocketCount.timestampNanos = timeNanos;
        }
        stat = null;
    }
    
    /**
     * Same filtering and sliding as onNewSocket, with a fix of +1. It decrements each current
     * slot's socketCount and leaves the peaks untouched.
     */
    public void onCloseSocket(long timeNanos) {
        // check and filter out old data (not counted)
        if (timeNanos < this.timestampNanos) {
            return;
        }

        if (!checkAndResetNewDataSlot(timeNanos, 1)) {
            return;
        }
        this.timestampNanos = timeNanos;
        
        // notify
        SocketGroupStatPeriod stat = this.statsSecond[this.nstatsSecond % NSTATS_SECOND];
        stat.timestampNanos = timeNanos;
        stat.socketCount--;

        stat = this.statsMinute[this.nstatsMinute % NSTATS_MINUTE];
        stat.timestampNanos = timeNanos;
        stat.socketCount--;
        
        stat = this.statsHour[this.nstatsHour % NSTATS_HOUR];
        stat.timestampNanos = timeNanos;
        stat.socketCount--;
        stat = null;
    }
    
    /**
     * Adds dataLenBytes to the in totals of the current second, minute and hour slots. It then
     * raises the peaks stored in the minute and hour slots. An event with the same timestamp as
     * the last one is still accepted.
     */
    public void onRead(long timeNanos, long dataLenBytes) {
        // check and filter out old data (not counted)
        if (timeNanos < this.timestampNanos) {
            return;
        }

        if (!checkAndResetNewDataSlot(timeNanos, 0)) {
            return;
        }
        
        // Recorded before the slot updates so the next event measures its boundary from this read.
        this.timestampNanos = timeNanos;
        
        // notify
        SocketGroupStatPeriod statSecond = this.statsSecond[this.nstatsSecond % NSTATS_SECOND];
        statSecond.timestampNanos = timeNanos;
        statSecond.totalInThoughtputBytes += dataLenBytes;
        
        SocketGroupStatMinute statMinute = this.statsMinute[this.nstatsMinute % NSTATS_MINUTE];
        statMinute.timestampNanos = timeNanos;
        statMinute.totalInThoughtputBytes += dataLenBytes;
        
        SocketGroupStatHour statHour = this.statsHour[this.nstatsHour % NSTATS_HOUR];
        statHour.timestampNanos = timeNanos;
        statHour.totalInThoughtputBytes += dataLenBytes;

        // notify peeks
        if (statSecond.totalInThoughtputBytes > statMinute.peakInSpeedSecond.value) {
            // The minute slot keeps the highest per-second in total seen during its minute.
            // Example: 500 bytes already in this second plus a 300-byte read gives 800; a stored
            // peak of 700 becomes 800 with this timestamp.
            statMinute.peakInSpeedSecond.value = statSecond.totalInThoughtputBytes;
            statMinute.peakInSpeedSecond.timestampNanos = timeNanos;
        }
        if (statSecond.totalInThoughtputBytes > statHour.peakInSpeedSecond.value) {
            statHour.peakInSpeedSecond.value = statSecond.totalInThoughtputBytes;
            statHour.peakInSpeedSecond.timestampNanos = timeNanos;
        }
        if (statMinute.totalInThoughtputBytes > statHour.peakInSpeedMinute.value) {
            // The hour slot also keeps the highest running per-minute in total, updated as the
            // minute's sum grows rather than when it closes.
            statHour.peakInSpeedMinute.value = statMinute.totalInThoughtputBytes;
            statHour.peakInSpeedMinute.timestampNanos = timeNanos;
        }
    }
    
    /**
     * Mirrors onRead for outgoing bytes, feeding the out totals and the peakOut fields of the
     * minute and hour slots.
     */
    public void onWrite(long timeNanos, long dataLenBytes) {
        // check and filter out old data (not counted)
        if (timeNanos < this.timestampNanos) {
            return;
        }

        if (!checkAndResetNewDataSlot(timeNanos, 0)) {
            return;
        }
        this.timestampNanos = timeNanos;
        
        // notify
        SocketGroupStatPeriod statSecond = this.statsSecond[this.nstatsSecond % NSTATS_SECOND];
        statSecond.timestampNanos = timeNanos;        
        statSecond.totalOutThoughtputBytes += dataLenBytes;
        
        SocketGroupStatMinute statMinute = this.statsMinute[this.nstatsMinute % NSTATS_MINUTE];
        statMinute.timestampNanos = timeNanos;        
        statMinute.totalOutThoughtputBytes += dataLenBytes;
        
        SocketGroupStatHour statHour = this.statsHour[this.nstatsHour % NSTATS_HOUR];
        statHour.timestampNanos = timeNanos;        
        statHour.totalOutThoughtputBytes += dataLenBytes;

        // notify peeks
        if (statSecond.totalOutThoughtputBytes > statMinute.peakOutSpeedSecond.value) {
            statMinute.peakOutSpeedSecond.value = statSecond.totalOutThoughtputBytes;
            statMinute.peakOutSpeedSecond.timestampNanos = timeNanos;
        }
        if (statSecond.totalOutThoughtputBytes > statHour.peakOutSpeedSecond.value) {
            statHour.peakOutSpeedSecond.value = statSecond.totalOutThoughtputBytes;
            statHour.peakOutSpeedSecond.timestampNanos = timeNanos;
        }
        if (statMinute.totalOutThoughtputBytes > statHour.peakOutSpeedMinute.value) {
            statHour.peakOutSpeedMinute.value = statMinute.totalOutThoughtputBytes;
            statHour.peakOutSpeedMinute.timestampNanos = timeNanos;
        }
    }
}
