package com.quadeno.zing.jni.test.benchmark;

import com.quadeno.zing.jni.test.util.TestUtil;

import java.util.Iterator;

/**
 * Benchmarks loadBg alone, without a cache read, for stored, missing and mixed keys.
 */
public class BenchmarkTest11 extends BenchmarkTestBase {
    public BenchmarkTest11() {
        super(BenchmarkTest11.class.getSimpleName());
    }

    /**
     * LOAD BG for 1 random keys in range and test it
     */
    void loadBgRange(String label, int lBeg, int lEnd, int step) {
        TestUtil.TListKey listKey = new TestUtil.TListKey();
        TestUtil.make1ListKey(lBeg, lEnd, step, listKey, false);
        loadBgListKey(label, listKey);
    }

    void loadBgListKey(String label, TestUtil.TListKey listKey) {
        // Ticks are keys times _loopTime, here the base default of 1.
        TestUtil.Tick _t = new TestUtil.Tick(label, listKey.size() * _loopTime);
        for (int lLoop = 0; lLoop < _loopTime; ++lLoop) {
            for (Iterator it = listKey.iterator(); it.hasNext();) {
                Object key = it.next();
                _cache.loadBg(key);
            }
        }
        _t.finalize();
    }

    public void onRun() {
        // LOAD BG for 1 random keys in range
        {
            // 1.a not exist in cache, exist in storage
            int lBeg1a = -1;
            int lEnd1a = -1;
            int step1a = 1;
            {
                // Stores every key, then clear() drops only the cache, so loads have data to
                // fetch.
                TestUtil.putRange(null, _cache, -1, -1, 1); // putall
                // The loads run in the background, so the tick may measure little more than
                // queueing them.
                _cache.clear(); // clear cache only
                loadBgRange("loadBg - Not Exist in cache, Exist in storage", lBeg1a, lEnd1a, step1a);                
            }

            // 1.b not exist in cache, not exist in storage
            int sizeExceedEnd1b = TestUtil.getTestKeyEnd() * 2;
            int lBeg1b = TestUtil.getTestKeyEnd();
            int lEnd1b = sizeExceedEnd1b;
            int step1b = 1;
            {
                // Clears keys loaded by the previous case so this one starts cold.
                _cache.clear(); // clear cache only
                loadBgRange("loadBg - Not Exist in cache, Not Exist in storage", lBeg1b, lEnd1b, step1b);
            }

            // 1.c not exist in cache, mix in storage
            int lBeg1c = -1; 
            int lEnd1c = sizeExceedEnd1b;
            int step1c = 1;
            {
                _cache.clear(); // clear cache only
                loadBgRange("loadBg - Not Exist in cache, Mix in storage", lBeg1c, lEnd1c, step1c);
            }
            
            // Frees the cache after all cases.
            uninitCache();
        }
    }
}
