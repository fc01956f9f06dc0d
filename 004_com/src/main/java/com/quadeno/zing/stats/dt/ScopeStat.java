/*
 * Binds an ApiStatHist to a name and a begin time, with timeEnd starting at 0. Pooled instances
 * come from the private constructor with empty fields, and rebuild() fills them in place.
 */
package com.quadeno.zing.stats.dt;

import com.quadeno.zing.common.IZStructor;
import com.quadeno.zing.common.ZSimpleObjectPool;

public class ScopeStat
{
    public ApiStatHist stat;
    public String name;
    public long timeBeg;
    public long timeEnd;

    private ScopeStat() {
    }

    public ScopeStat(ApiStatHist stat, String name, long timeBeg) {
        this.stat = stat;
        this.name = name;
        this.timeBeg = timeBeg;
        this.timeEnd = 0;
    }

    /**
     * Sets all four fields, so nothing from an earlier use survives; the pool below has no builder
     * that would reset them. Returns this so it can be chained after borrowing.
     */
    public ScopeStat rebuild(ApiStatHist stat, String name, long timeBeg) {
        this.stat = stat;
        this.name = name;
        this.timeBeg = timeBeg;
        this.timeEnd = 0;
        return this;
    }

    // object-pool methods
    public final static ZSimpleObjectPool<ScopeStat> ObjectPool =
            new ZSimpleObjectPool<ScopeStat>(
                    ScopeStat.class.getSimpleName() + "Pool", // poolName
                    0, // maxNumObjects
                    new IZStructor<ScopeStat>() {

                        @Override
                        public ScopeStat ctor() {
                            return new ScopeStat();
                        }
                    });
}
