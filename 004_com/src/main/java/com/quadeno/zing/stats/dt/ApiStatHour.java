/*
 * Hourly slot: adds a requests-per-minute peak on top of the minute fields and reports its average
 * rate per second over a full hour. It has its own object pool, which ApiStatPeriod.borrowObject
 * reaches through Period.HOUR.
 */
package com.quadeno.zing.stats.dt;

import com.quadeno.zing.common.IZObjectBuilder;
import com.quadeno.zing.common.IZStructor;
import com.quadeno.zing.common.ZSimpleObjectPool;

public class ApiStatHour extends ApiStatMinute {
    // peak: Req/minute
    public final PeakInfo peakReqRateMinute = new PeakInfo();    // max Req/min

    // realtime

    @Override
    public float getAvgReqRate() {
        // Divides by the full 3600 seconds even while the hour is still filling; e.g. 7,200
        // requests give 2.0.
        return (float) (totalReq * 1.0 / 3600);
    }

    // methods
    @Override
    public void clear() {
        super.clear();
        this.peakReqRateMinute.clear();
    }

    @Override
    public void copyTo(final ApiStatPeriod stat) {
        super.copyTo(stat);
        // The extra peak is copied only when the target is also an hour slot.
        if (stat instanceof ApiStatHour) {
            this.peakReqRateMinute.copyTo(((ApiStatHour) stat).peakReqRateMinute);
        }
    }

    protected final static ZSimpleObjectPool<ApiStatHour> ApiStatHourPool =
            new ZSimpleObjectPool<ApiStatHour>(
                    ApiStatHour.class.getSimpleName() + "Pool", // poolName
                    0, // maxNumObjects
                    new IZStructor<ApiStatHour>() {

                        @Override
                        public ApiStatHour ctor() {
                            return new ApiStatHour();
                        }
                    }
                    , new IZObjectBuilder<ApiStatHour>() {

                @Override
                public ApiStatHour build(ApiStatHour o) {
                    o.clear();
                    return o;
                }
            }
            );
}
