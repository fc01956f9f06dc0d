/*
 * Holds a group's socket count, in and out byte totals and the time of the last update. Its
 * volatile fields can be read from other threads. SocketGroupStatHist extends it with time-series
 * rings.
 */
package com.quadeno.zing.stats.monitor.network.dt;

/* socket group stats */
public class SocketGroupStat {
    
    public volatile int socketCount;
    public volatile long totalInThoughtputBytes;
    public volatile long totalOutThoughtputBytes;
    public volatile long timestampNanos;

    public SocketGroupStat() {
        this.socketCount = 0;
        this.totalInThoughtputBytes = 0;
        this.totalOutThoughtputBytes = 0;
        this.timestampNanos = 0;
    }
    
    public void clear()
    {
        this.socketCount = 0;
        this.totalOutThoughtputBytes = 0;
        this.totalInThoughtputBytes = 0;
        this.timestampNanos = 0;
    }
    
    /**
     * Copies the four fields into stat. SocketGroupStatHist overrides this and calls it first, so
     * these fields are copied whatever the target's type.
     */
    public void copyTo(SocketGroupStat stat) {
        stat.socketCount = this.socketCount;
        stat.totalInThoughtputBytes = this.totalInThoughtputBytes;
        stat.totalOutThoughtputBytes = this.totalOutThoughtputBytes;
        stat.timestampNanos = this.timestampNanos;
    }
}
