/*
 * Holds a peak int value, such as a socket count, with the nanosecond timestamp at which it was
 * reached. A static pool hands out instances that its build hook resets through clear().
 */
package com.quadeno.zing.stats.monitor.network.dt;

import com.quadeno.zing.common.IZObjectBuilder;
import com.quadeno.zing.common.IZStructor;
import com.quadeno.zing.common.ZSimpleObjectPool;

public class PeekInfo {
    public volatile int value;
    public volatile long timestampNanos; // peak occurance time in ns
    
    public PeekInfo() {
        this.value = 0;
        this.timestampNanos = 0l;
    }
    public void clear() {
        this.value = 0;
        this.timestampNanos = 0l;
    }
    /**
     * Seeds the peak with initValue rather than zero. SocketGroupStatPeriod.clear(int) uses this
     * so a fresh slot starting with 5 sockets keeps 5 until a later count above 5 replaces it.
     */
    public void clear(int initValue) {
        this.value = initValue;
        this.timestampNanos = 0l;
    }
    /**
     * Copies both fields into the target one at a time; the target must not be null.
     */
    public void copyTo(PeekInfo peekInfo)
    {
        peekInfo.value = this.value;
        peekInfo.timestampNanos = this.timestampNanos;
    }
    
    //// STATIC MEMBERS
    public static final ZSimpleObjectPool<PeekInfo> ObjectPool = new ZSimpleObjectPool<PeekInfo>("PeekInfoPool", 0,
            new IZStructor<PeekInfo>() {
                @Override
                public PeekInfo ctor() {
                    return new PeekInfo();
                }
            },
            new IZObjectBuilder<PeekInfo>() {
                @Override
                public PeekInfo build(PeekInfo obj) {
                    obj.clear();
                    return obj;
                }
            }
            );
}
