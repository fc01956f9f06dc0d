/*
 * Holds a socket count and in and out byte totals per hour, per minute and overall, as plain
 * non-volatile fields meant to be filled and read by one party at a time. A static pool supplies
 * instances, and its build hook calls clear() so a reused object starts at zero like a new one.
 */
package com.quadeno.zing.stats.monitor.network.dt;

import com.quadeno.zing.common.IZObjectBuilder;
import com.quadeno.zing.common.IZStructor;
import com.quadeno.zing.common.ZSimpleObjectPool;

/* exportable statistics */
public class SocketGroupExportStat {
    
    public int socketCount;
    /**
     * Byte counts for an hour window; the matching minute fields and the overall totals follow.
     * Only the constructor and clear() set them in this class, both to zero.
     */
    public long inThoughtputInHourBytes;
    public long outThoughtputInHourBytes;

    public long inThoughtputInMinuteBytes;
    public long outThoughtputInMinuteBytes;
    public long totalInThoughtputBytes;
    public long totalOutThoughtputBytes;

    public SocketGroupExportStat() {
        this.socketCount = 0;
        this.inThoughtputInHourBytes = 0; 
        this.outThoughtputInHourBytes = 0; 
        this.inThoughtputInMinuteBytes = 0; 
        this.outThoughtputInMinuteBytes = 0; 
        this.totalInThoughtputBytes = 0;
        this.totalOutThoughtputBytes = 0;
    }
    
    /**
     * Resets every field to the same zeros the constructor sets, so a pooled instance cannot carry
     * counts from an earlier use.
     */
    public void clear()
    {
        this.socketCount = 0;
        this.inThoughtputInHourBytes = 0; 
        this.outThoughtputInHourBytes = 0; 
        this.inThoughtputInMinuteBytes = 0; 
        this.outThoughtputInMinuteBytes = 0; 
        this.totalInThoughtputBytes = 0;
        this.totalOutThoughtputBytes = 0;
    }
    
    //// STATIC MEMBERS
    public static final ZSimpleObjectPool<SocketGroupExportStat> ObjectPool = new ZSimpleObjectPool<SocketGroupExportStat>("SocketGroupExportStatPool", 0,
            new IZStructor<SocketGroupExportStat>() {
                @Override
                public SocketGroupExportStat ctor() {
                    return new SocketGroupExportStat();
                }
            },
            new IZObjectBuilder<SocketGroupExportStat>() {
                // Pool build hook: it clears the object it is given and returns that same
                // instance, not a copy.
                @Override
                public SocketGroupExportStat build(SocketGroupExportStat obj) {
                    obj.clear();
                    return obj;
                }
            }
            );         
}
