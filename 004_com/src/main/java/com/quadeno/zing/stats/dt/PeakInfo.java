/*
 * Pairs a peak value with the time it was reached. The stat classes embed these as final fields
 * and raise them only on a strictly larger value, so after clear() sets it to 0 any positive value
 * sets the next peak.
 */
package com.quadeno.zing.stats.dt;

import com.quadeno.zing.common.IZObjectBuilder;
import com.quadeno.zing.common.IZStructor;
import com.quadeno.zing.common.ZSimpleObjectPool;

public class PeakInfo
{
    public volatile int value = 0;
    public volatile long timestamp = 0;

    // normal methods ...........................................
    public void clear() {
        value = 0;
        timestamp = 0;
    }

    /**
     * Writes into the given object, leaving this one unchanged.
     */
    public void copyTo(PeakInfo peekInfo) {
        peekInfo.value = this.value;
        peekInfo.timestamp = this.timestamp;
    }

    // object-pool methods
    public final static ZSimpleObjectPool<PeakInfo> ObjectPool =
            new ZSimpleObjectPool<PeakInfo>(
                    PeakInfo.class.getSimpleName() + "Pool", // poolName
                    0, // maxNumObjects
                    new IZStructor<PeakInfo>() {

                        @Override
                        public PeakInfo ctor() {
                            return new PeakInfo();
                        }
                    }
                    , new IZObjectBuilder<PeakInfo>() {

                // The builder clears each object it receives.
                @Override
                public PeakInfo build(PeakInfo o) {
                    o.clear();
                    return o;
                }
            });
}
