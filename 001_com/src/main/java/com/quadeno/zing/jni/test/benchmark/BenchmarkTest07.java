package com.quadeno.zing.jni.test.benchmark;

import com.quadeno.zing.jni.test.util.TestUtil;

import java.util.Iterator;

/**
 * Benchmarks getaLoad with cold cache entries whose keys are present in storage, absent from it,
 * or mixed.
 */
public class BenchmarkTest07 extends BenchmarkTestBase {
    public BenchmarkTest07() {
        super(BenchmarkTest07.class.getSimpleName());
    }

    /**
     * Get All in LOAD for 1 random keys in range and test it
     */
    void getaLoadRange(String label, int lBeg, int lEnd, int step) {
        TestUtil.TListKey listKey = new TestUtil.TListKey();
        TestUtil.make1ListKey(lBeg, lEnd, step, listKey, false);
        getaLoadListKey(label, listKey);
    }

    void getaLoadListKey(String label, TestUtil.TListKey listKey) {
        // Ticks are keys times _loopTime, here 1 at the base default.
        TestUtil.Tick _t = new TestUtil.Tick(label, listKey.size() * _loopTime);
        for (int lLoop = 0; lLoop < _loopTime; ++lLoop) {
            for (Iterator it = listKey.iterator(); it.hasNext();) {
                Object key = it.next();
                _cache.getaLoad(key);
            }
        }
        _t.finalize();
    }

    public void onRun() {
        // Get All in LOAD for 1 random keys in range
        {
            // 1.a not exist in cache, exist in storage
            int lBeg1a = -1;
            int lEnd1a = -1;
            int step1a = 1;
            {
                // Writes every key through, then clear() empties only the cache, so the loads must
                // reach storage.
                TestUtil.putRange(null, _cache, -1, -1, 1); // putall
                // Only the first pass misses the cache, since getaLoad may fill it again on later
                // loops.
                _cache.clear(); // clear cache only
                getaLoadRange("getaLoad - Not Exist in cache, Exist in storage", lBeg1a, lEnd1a, step1a);                
            }

            // 1.b not exist in cache, not exist in storage
            int sizeExceedEnd1b = TestUtil.getTestKeyEnd() * 2;
            int lBeg1b = TestUtil.getTestKeyEnd();
            int lEnd1b = sizeExceedEnd1b;
            int step1b = 1;
            {
                // Clears the entries loaded by the previous case so this run starts cold.
                _cache.clear(); // clear cache only
                getaLoadRange("getaLoad - Not Exist in cache, Not Exist in storage", lBeg1b, lEnd1b, step1b);
            }

            // 1.c not exist in cache, mix in storage
            int lBeg1c = -1; 
            int lEnd1c = sizeExceedEnd1b;
            int step1c = 1;
            {
                _cache.clear(); // clear cache only
                getaLoadRange("getaLoad - Not Exist in cache, Mix in storage", lBeg1c, lEnd1c, step1c);
            }
            
            // Frees the cache after all three cases.
            uninitCache();
        }
    }
}
