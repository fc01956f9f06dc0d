/*
 * Holds the totals of one time slot: request count, summed processing time, latest request time
 * and two peaks. Its rate and average getters return 0 rather than divide by zero. ApiStatMinute
 * and ApiStatHour extend it and override getAvgReqRate, clear and copyTo. borrowObject and
 * returnObject route between the three classes' pools, by Period on the way out and by runtime
 * class on the way back.
 */
package com.quadeno.zing.stats.dt;

import com.quadeno.zing.common.IZObjectBuilder;
import com.quadeno.zing.common.IZStructor;
import com.quadeno.zing.common.ZSimpleObjectPool;

public class ApiStatPeriod
{
    // request,proc-data
    public volatile int totalReq = 0;
    public volatile long totalTimeProc = 0;
    public volatile long timestamp = 0;

    // peak info
    public final PeakInfo peakTimeProc = new PeakInfo();      // max time-proc
    public final PeakInfo peakPendingReq = new PeakInfo();    // max pending Request

    // real-time get methods
    public final float getProcRate() {
        if (totalTimeProc == 0) // avoid ArithmeticException: Division by zero
        {
            return 0;
        }
        return (float) (totalReq * 1000000.0 / totalTimeProc);
    }

    /**
     * Truncating division: 90 over 4 gives 22.
     */
    public final int getAvgTimeProc() {
        if (totalReq == 0) // avoid ArithmeticException: Division by zero
        {
            return 0;
        }
        return (int) (totalTimeProc / totalReq);
    }

    /**
     * A one-second slot's count is already its per-second rate; subclasses divide by their slot
     * length.
     */
    public float getAvgReqRate() {
        return totalReq;
    }

    // normal methods ...........................................
    public void clear() {
        totalReq = 0;
        totalTimeProc = 0;
        timestamp = 0;
        peakTimeProc.clear();
        peakPendingReq.clear();
    }

    /**
     * Copies into the target's own PeakInfo objects, which are final fields and never replaced.
     */
    public void copyTo(final ApiStatPeriod stat) {
        stat.totalReq = this.totalReq;
        stat.totalTimeProc = this.totalTimeProc;
        stat.timestamp = this.timestamp;
        this.peakTimeProc.copyTo(stat.peakTimeProc);
        this.peakPendingReq.copyTo(stat.peakPendingReq);
    }

    // object-pool methods
    protected final static ZSimpleObjectPool<ApiStatPeriod> ApiStatPeriodPool =
            new ZSimpleObjectPool<ApiStatPeriod>(
                    ApiStatPeriod.class.getSimpleName() + "Pool", // poolName
                    0, // maxNumObjects
                    new IZStructor<ApiStatPeriod>() {

                        @Override
                        public ApiStatPeriod ctor() {
                            return new ApiStatPeriod();
                        }
                    }
                    , new IZObjectBuilder<ApiStatPeriod>() {

                @Override
                public ApiStatPeriod build(ApiStatPeriod o) {
                    o.clear();
                    return o;
                }
            }
            );

    @SuppressWarnings("unchecked")
    public static final <T extends ApiStatPeriod> T borrowObject(Period period) {
        if (period == Period.SECOND)
            return (T) ApiStatPeriod.ApiStatPeriodPool.borrowObject();
        else if (period == Period.MINUTE)
            return (T) ApiStatMinute.ApiStatMinutePool.borrowObject();
        else if (period == Period.HOUR)
            return (T) ApiStatHour.ApiStatHourPool.borrowObject();
        // A null period, or any value other than the three checked, yields null.
        return null;
    }

    public static final void returnObject(ApiStatPeriod stat) {
        if (stat == null)
            return;
        // ApiStatHour extends ApiStatMinute, so it is tested first; otherwise hour slots would go
        // to the minute pool.
        if (stat instanceof ApiStatHour) {
            ApiStatHour.ApiStatHourPool.returnObject((ApiStatHour) stat);
        } else if (stat instanceof ApiStatMinute) {
            ApiStatMinute.ApiStatMinutePool.returnObject((ApiStatMinute) stat);
        } else {
            ApiStatPeriod.ApiStatPeriodPool.returnObject(stat);
        }
    }
}
