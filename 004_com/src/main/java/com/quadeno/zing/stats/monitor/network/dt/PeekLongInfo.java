/*
 * Holds a peak long value with the nanosecond time it was reached. The minute and hour slots use
 * it for their highest per-second and per-minute byte totals. A static pool supplies instances
 * that its build hook resets through clear().
 */
package com.quadeno.zing.stats.monitor.network.dt;

import com.quadeno.zing.common.IZObjectBuilder;
import com.quadeno.zing.common.IZStructor;
import com.quadeno.zing.common.ZSimpleObjectPool;

public class PeekLongInfo {
    public volatile long value;
    public volatile long timestampNanos; // peak occurance time in ns
    
    public PeekLongInfo() {
        this.value = 0L;
        this.timestampNanos = 0l;
    }
    public void clear() {
        this.value = 0L;
        this.timestampNanos = 0l;
    }
    /**
     * Writes value and then timestampNanos into the given instance, which must not be null. The
     * caller's own object is reused, so nothing is allocated.
     */
    public void copyTo(PeekLongInfo peekInfo)
    {
        peekInfo.value = this.value;
        peekInfo.timestampNanos = this.timestampNanos;
    }
    
    //// STATIC MEMBERS
    public static final ZSimpleObjectPool<PeekLongInfo> ObjectPool = new ZSimpleObjectPool<PeekLongInfo>("PeekLongInfoPool", 0,
            new IZStructor<PeekLongInfo>() {
                @Override
                public PeekLongInfo ctor() {
                    return new PeekLongInfo();
                }
            },
            new IZObjectBuilder<PeekLongInfo>() {
                @Override
                public PeekLongInfo build(PeekLongInfo obj) {
                    obj.clear();
                    return obj;
                }
            }
            );
}
