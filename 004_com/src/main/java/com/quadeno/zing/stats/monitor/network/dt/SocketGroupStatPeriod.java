/*
 * Base time slot: socket count, in and out byte totals, last update time and a peak socket count.
 * It is seeded through clear(int) when SocketGroupStatHist moves a ring onto it. Minute and hour
 * subclasses add byte peaks. borrowObject and returnObject route objects to the one static pool
 * matching the period or the runtime class.
 */
package com.quadeno.zing.stats.monitor.network.dt;

import com.quadeno.zing.common.IZObjectBuilder;
import com.quadeno.zing.common.IZStructor;
import com.quadeno.zing.common.ZSimpleObjectPool;
import com.quadeno.zing.stats.dt.Period;

public class SocketGroupStatPeriod {
    
    public volatile int socketCount;
    public volatile long totalInThoughtputBytes;
    public volatile long totalOutThoughtputBytes;
    public volatile long timestampNanos;

    /**
     * Final and created with the slot, so clear and copyTo reuse it instead of replacing it.
     */
    public final PeekInfo peakSocketCount = new PeekInfo(); // HIST

    public SocketGroupStatPeriod() {
    }
    
    public void clear() {
        clear(0);
    }
    
    /**
     * A fresh slot starts with socketCount sockets, and its peak starts at that same count, with
     * the time and byte totals at zero.
     */
    public void clear(int socketCount) {
        this.socketCount = socketCount;
        this.totalInThoughtputBytes = 0;
        this.totalOutThoughtputBytes = 0;
        this.timestampNanos = 0;
        this.peakSocketCount.clear(socketCount);
    }    
    
    /**
     * Copies into an existing target, including its peak object. Subclass overrides call this
     * first and then copy their own peaks when the target type allows.
     */
    public void copyTo(SocketGroupStatPeriod stat) {
        stat.socketCount = this.socketCount;
        stat.totalInThoughtputBytes = this.totalInThoughtputBytes;
        stat.totalOutThoughtputBytes = this.totalOutThoughtputBytes;
        stat.timestampNanos = this.timestampNanos;
        this.peakSocketCount.copyTo(stat.peakSocketCount);
    }
    
    //// STATIC MEMBERS
    protected static final ZSimpleObjectPool<SocketGroupStatPeriod> SocketGroupStatPeriodPool = new ZSimpleObjectPool<SocketGroupStatPeriod>("SocketGroupStatPeriodPool", 0,
            new IZStructor<SocketGroupStatPeriod>() {
                @Override
                public SocketGroupStatPeriod ctor() {
                    return new SocketGroupStatPeriod();
                }
            },
            new IZObjectBuilder<SocketGroupStatPeriod>() {
                @Override
                public SocketGroupStatPeriod build(SocketGroupStatPeriod obj) {
                    obj.clear();
                    return obj;
                }
            }
            );    
    
    /**
     * SECOND, MINUTE and HOUR map to the period, minute and hour pools; any other period returns
     * null. T is chosen by the caller and the cast is unchecked, so asking for a minute slot with
     * Period.SECOND fails only at the caller's assignment.
     */
    @SuppressWarnings("unchecked")
    public static final <T extends SocketGroupStatPeriod> T borrowObject(Period period) {
        if (period == Period.SECOND) {
            return (T) SocketGroupStatPeriod.SocketGroupStatPeriodPool.borrowObject();
        } else if (period == Period.MINUTE) {
            return (T) SocketGroupStatMinute.SocketGroupStatMinutePool.borrowObject();
        } else if (period == Period.HOUR) {
            return (T) SocketGroupStatHour.SocketGroupStatHourPool.borrowObject();
        } else {
            // invalid period
            return null;
        }
    }
    
    /**
     * Null is ignored. Hour is tested before minute because SocketGroupStatHour extends
     * SocketGroupStatMinute; in the reverse order, hour objects would enter the minute pool.
     */
    public static final void returnObject(SocketGroupStatPeriod o) {
        if (o == null) {
            return;
        } else if (o instanceof SocketGroupStatHour) {
            // Anything that is neither an hour nor a minute slot falls through to the base period
            // pool.
            SocketGroupStatHour.SocketGroupStatHourPool.returnObject((SocketGroupStatHour) o);
        } else if (o instanceof SocketGroupStatMinute) {
            SocketGroupStatMinute.SocketGroupStatMinutePool.returnObject((SocketGroupStatMinute) o);
        } else {
            // SocketGroupStatPeriod
            SocketGroupStatPeriod.SocketGroupStatPeriodPool.returnObject(o);
        }
    }
}
