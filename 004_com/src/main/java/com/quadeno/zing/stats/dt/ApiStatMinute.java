/*
 * Minute slot: adds a requests-per-second peak, which ApiStatHist.onRequest fills from the current
 * second's count, and reports the average rate per second over 60 seconds. clear() and copyTo()
 * chain to the parent before handling the extra peak.
 */
package com.quadeno.zing.stats.dt;

import com.quadeno.zing.common.IZObjectBuilder;
import com.quadeno.zing.common.IZStructor;
import com.quadeno.zing.common.ZSimpleObjectPool;

public class ApiStatMinute extends ApiStatPeriod
{
    // more peak info
    public final PeakInfo peakReqRateSecond = new PeakInfo();    // max Req/sec

    // real-time methods
    @Override
    public float getAvgReqRate() {
        // Always divides by 60, so a minute still in progress reads low; e.g. 120 requests give
        // 2.0.
        return (float) (totalReq * 1.0 / 60);
    }

    // normal methods .................................
    @Override
    public void clear() {
        super.clear();
        this.peakReqRateSecond.clear();
    }

    @Override
    public void copyTo(final ApiStatPeriod stat) {
        super.copyTo(stat);
        // A plain ApiStatPeriod target receives only the parent's fields.
        if (stat instanceof ApiStatMinute) {
            this.peakReqRateSecond.copyTo(((ApiStatMinute) stat).peakReqRateSecond);
        }
    }

    // object-pool methods
    protected final static ZSimpleObjectPool<ApiStatMinute> ApiStatMinutePool =
            new ZSimpleObjectPool<ApiStatMinute>(
                    ApiStatMinute.class.getSimpleName() + "Pool", // poolName
                    0, // maxNumObjects
                    new IZStructor<ApiStatMinute>() {

                        @Override
                        public ApiStatMinute ctor() {
                            return new ApiStatMinute();
                        }
                    }
                    , new IZObjectBuilder<ApiStatMinute>() {

                @Override
                public ApiStatMinute build(ApiStatMinute o) {
                    o.clear();
                    return o;
                }
            }
            );

}
