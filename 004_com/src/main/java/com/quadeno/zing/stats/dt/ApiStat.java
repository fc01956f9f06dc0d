/*
 * Keeps running totals for one or more services: request count, pending count, summed and last
 * processing time, last timestamp and error count. Callers update these volatile public fields
 * directly, and two getters derive a rate and an average from them. Instances come from per-type
 * object pools. borrowObject picks the pool by StatType, and returnObject picks it by runtime
 * class, so each object goes back to the pool of its own class.
 */
package com.quadeno.zing.stats.dt;

import com.quadeno.zing.common.IZObjectBuilder;
import com.quadeno.zing.common.IZStructor;
import com.quadeno.zing.common.ZSimpleObjectPool;

/**
 * Dung de luu tru thong ke thay doi theo thoi gian cua 1 hoac nhieu service
 */
public class ApiStat
{
    // type
    public enum StatType {
        TApiStat,
        TApiStatHist,
        TThreadStat
    }

    // data
    public volatile long totalReq = 0;
    public volatile int pendingReq = 0;
    public volatile long totalTimeProc = 0;
    public volatile int lastTimeProc = 0;
    public volatile long timestamp = 0;
    public volatile int errored = 0;

    // Getters
    public float getProcRate() {
        if (totalTimeProc == 0) // avoid ArithmeticException: Division by zero
            return 0;
        // Scales requests per unit of processing time by 1,000,000; e.g. totalReq 50 and
        // totalTimeProc 2,000,000 give 25.0.
        return (float) (totalReq * 1000000.0 / totalTimeProc);
    }

    public int getAvgTimeProc() {
        if (totalReq == 0) // avoid ArithmeticException: Division by zero
            return 0;
        // Long division truncates: 2,000,030 over 50 gives 40,000.
        return (int) (totalTimeProc / totalReq);
    }

    // methods
    public void clear() {
        totalReq = 0;
        pendingReq = 0;
        totalTimeProc = 0;
        lastTimeProc = 0;
        timestamp = 0;
        errored = 0;
    }

    public void copyTo(ApiStat stat) {
        stat.totalReq = this.totalReq;
        stat.pendingReq = this.pendingReq;
        stat.totalTimeProc = this.totalTimeProc;
        stat.lastTimeProc = this.lastTimeProc;
        stat.timestamp = this.timestamp;
        stat.errored = this.errored;
    }

    // object-pool methods
    protected final static ZSimpleObjectPool<ApiStat> ApiStatPool =
            new ZSimpleObjectPool<ApiStat>(
                    ApiStat.class.getSimpleName() + "Pool", // poolName
                    0, // maxNumObjects
                    new IZStructor<ApiStat>() {

                        @Override
                        public ApiStat ctor() {
                            return new ApiStat();
                        }
                    }
                    , new IZObjectBuilder<ApiStat>() {

                @Override
                public ApiStat build(ApiStat o) {
                    o.clear();
                    return o;
                }
            }
            );

    /**
     * The cast is unchecked, so the caller's T must match statType; a null or TApiStat value falls
     * through to the plain ApiStat pool.
     */
    @SuppressWarnings("unchecked")
    public static final <T extends ApiStat> T borrowObject(StatType statType) {
        if (statType == StatType.TThreadStat)
            return (T) ThreadStat.ThreadStatPool.borrowObject();
        else if (statType == StatType.TApiStatHist)
            return (T) ApiStatHist.ApiStatHistPool.borrowObject();
        return (T) ApiStat.ApiStatPool.borrowObject();
    }

    public static final void returnObject(final ApiStat stat) {
        if (stat == null)
            return;

        // ThreadStat extends ApiStatHist, so it must be tested first; swapping the branches would
        // send ThreadStat objects to the ApiStatHist pool.
        if (stat instanceof ThreadStat)
            ThreadStat.ThreadStatPool.returnObject((ThreadStat) stat);
        else if (stat instanceof ApiStatHist)
            ApiStatHist.ApiStatHistPool.returnObject((ApiStatHist) stat);
        else
            ApiStat.ApiStatPool.returnObject(stat);
    }
}
