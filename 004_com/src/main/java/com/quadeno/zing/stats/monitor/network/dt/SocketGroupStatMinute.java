/*
 * Minute slot: the base period fields plus the highest per-second in and out byte totals reached
 * within the minute. Instances come from SocketGroupStatHist's minute ring or from a protected
 * static pool reached through SocketGroupStatPeriod.borrowObject. clear and copyTo extend the
 * parent's versions so the added peaks are reset and copied too.
 */
package com.quadeno.zing.stats.monitor.network.dt;

import com.quadeno.zing.common.IZObjectBuilder;
import com.quadeno.zing.common.IZStructor;
import com.quadeno.zing.common.ZSimpleObjectPool;

public class SocketGroupStatMinute extends SocketGroupStatPeriod {
    

    public SocketGroupStatMinute() {
    }
    
    public void clear() {
        // Routes through clear(int) with zero. Since clear(int) is virtual, an hour slot calling
        // this also resets its per-minute peaks.
        clear(0);
    }
    
    public void clear(int socketCount) {
        // The parent seeds the count and socket peak with socketCount. The byte peaks always start
        // from zero, because bytes do not carry over between slots.
        super.clear(socketCount);
        this.peakInSpeedSecond.clear();
        this.peakOutSpeedSecond.clear();
    }
    
    /**
     * These fields are initialized after the parent constructor returns. The parent constructor is
     * empty and never calls clear, so they are never touched while still null.
     */
    public final PeekLongInfo peakInSpeedSecond = new PeekLongInfo(); // HIST
    public final PeekLongInfo peakOutSpeedSecond = new PeekLongInfo(); // HIST    
    
    @Override
    public void copyTo(SocketGroupStatPeriod stat) {
        super.copyTo(stat);
        // A plain period target gets only the base fields. Minute and hour targets also receive
        // the per-second peaks.
        if (!(stat instanceof SocketGroupStatMinute)) { // type-safe
            return;
        }
        this.peakInSpeedSecond.copyTo(((SocketGroupStatMinute)stat).peakInSpeedSecond);
        this.peakOutSpeedSecond.copyTo(((SocketGroupStatMinute)stat).peakOutSpeedSecond);
    }    
    
    //// STATIC MEMBERS
    protected static final ZSimpleObjectPool<SocketGroupStatMinute> SocketGroupStatMinutePool = new ZSimpleObjectPool<SocketGroupStatMinute>("SocketGroupStatMinutePool", 0,
            new IZStructor<SocketGroupStatMinute>() {
                @Override
                public SocketGroupStatMinute ctor() {
                    return new SocketGroupStatMinute();
                }
            },
            new IZObjectBuilder<SocketGroupStatMinute>() {
                // The build hook calls clear() on the given object, resetting any counts left by
                // an earlier use, and returns the same instance.
                @Override
                public SocketGroupStatMinute build(SocketGroupStatMinute obj) {
                    obj.clear();
                    return obj;
                }
            }
            );     
}
