/*
 * Hour slot: the minute slot's fields plus peak per-minute in and out byte totals.
 * SocketGroupStatHist fills these and SocketGroupStatPeriod.borrowObject hands them out from a
 * protected static pool. clear and copyTo extend the parent's versions so the added peaks are
 * reset and copied along with the inherited state.
 */
package com.quadeno.zing.stats.monitor.network.dt;

import com.quadeno.zing.common.IZObjectBuilder;
import com.quadeno.zing.common.IZStructor;
import com.quadeno.zing.common.ZSimpleObjectPool;

public class SocketGroupStatHour extends SocketGroupStatMinute {
    

    public SocketGroupStatHour() {
    }
    
    public void clear() {
        // Delegates to clear(int) with zero, so one reset path covers both the pool hook and a
        // fresh ring slot.
        clear(0);
    }
    
    public void clear(int socketCount) {
        // The parent resets the counts, the socket peak seeded with socketCount, and the
        // per-second byte peaks. The per-minute peaks then start at zero.
        super.clear(socketCount);
        this.peakInSpeedMinute.clear();
        this.peakOutSpeedMinute.clear();
    }
    
    public final PeekLongInfo peakInSpeedMinute = new PeekLongInfo(); // HIST
    public final PeekLongInfo peakOutSpeedMinute = new PeekLongInfo(); // HIST    
    
    @Override
    public void copyTo(SocketGroupStatPeriod stat) {
        super.copyTo(stat);
        // Non-hour targets receive only what the parent copies. An hour target also gets both
        // per-minute peaks.
        if (!(stat instanceof SocketGroupStatHour)) { // type-safe
            return;
        }
        this.peakInSpeedMinute.copyTo(((SocketGroupStatHour)stat).peakInSpeedMinute);
        this.peakOutSpeedMinute.copyTo(((SocketGroupStatHour)stat).peakOutSpeedMinute);
    }    
    
    //// STATIC MEMBERS
    protected static final ZSimpleObjectPool<SocketGroupStatHour> SocketGroupStatHourPool = new ZSimpleObjectPool<SocketGroupStatHour>("SocketGroupStatHourPool", 0,
            new IZStructor<SocketGroupStatHour>() {
                // Pool constructor hook. The build hook below clears each object before returning
                // it, via clear(0).
                @Override
                public SocketGroupStatHour ctor() {
                    return new SocketGroupStatHour();
                }
            },
            new IZObjectBuilder<SocketGroupStatHour>() {
                @Override
                public SocketGroupStatHour build(SocketGroupStatHour obj) {
                    obj.clear();
                    return obj;
                }
            }
            );     
}
