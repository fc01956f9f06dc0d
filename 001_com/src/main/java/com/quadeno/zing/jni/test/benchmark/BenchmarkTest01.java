/*
 * Benchmarks single-key get calls on the cache. onRun first stores the even-step range, then times
 * gets over key lists that are stored, not stored, and mixed, and finally releases the cache.
 * getRange builds one key list and hands it to getListKey, which replays it _loopTime times
 * between creating a Tick and calling its finalize.
 */
package com.quadeno.zing.jni.test.benchmark;

import com.quadeno.zing.jni.test.util.TestUtil;

import java.util.Iterator;

public class BenchmarkTest01 extends BenchmarkTestBase {
    public BenchmarkTest01() {
        super(BenchmarkTest01.class.getSimpleName());
        // Each key list is replayed 20 times per measurement instead of the base default of 1.
        _loopTime = 20;
    }

    /**
     * Get 1 random keys in range and test it
     */
    void getRange(String label, int lBeg, int lEnd, int step) {
        TestUtil.TListKey listKey = new TestUtil.TListKey();
        TestUtil.make1ListKey(lBeg, lEnd, step, listKey, false);
        getListKey(label, listKey);
    }

    void getListKey(String label, TestUtil.TListKey listKey) {
        // The count given to Tick is every get call made, e.g. 1000 keys with _loopTime 20 gives
        // 20000.
        TestUtil.Tick _t = new TestUtil.Tick(label, listKey.size() * _loopTime);
        for (int lLoop = 0; lLoop < _loopTime; ++lLoop) {
            for (Iterator it = listKey.iterator(); it.hasNext();) {
                Object key = it.next();
                _cache.get(key);
            }
        }
        _t.finalize();
    }

    public void onRun() {
        // Get 1 random keys in range and test it
        {
            // 50% of 1st random keys are already cached
            int lBeg0even = TestUtil.getTestKeyBegEven();
            int lEnd0even = -1;
            int step0even = 2; // even key-s
            
            int lBeg0odd = TestUtil.getTestKeyBegOdd();

            TestUtil.putRange(null, _cache, lBeg0even, lEnd0even, step0even);
            getRange("get - Exist", lBeg0even, -1, 2);
            getRange("get - Not Exist", lBeg0odd, -1, 2);
            getRange("get - Mix", -1, -1, 1);
            
            // _cache is null afterwards, so no cache call may follow in this instance.
            uninitCache();
        }
    }
}
