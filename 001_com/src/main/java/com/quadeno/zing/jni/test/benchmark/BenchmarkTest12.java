package com.quadeno.zing.jni.test.benchmark;

import com.quadeno.zing.jni.test.util.TestUtil;

import java.util.Iterator;
import java.util.Vector;

/**
 * Benchmarks multiLoadBg over key batches for stored, missing and mixed keys, with no failed-key
 * list.
 */
public class BenchmarkTest12 extends BenchmarkTestBase {

    public BenchmarkTest12() {
        super(BenchmarkTest12.class.getSimpleName());
    }

    /**
     * Batches hold at most getListKeyMaxSize keys, and each batch is one timed call.
     */
    void multiLoadBgRange(String label, int start, int end, int step) {
        Vector<TestUtil.TListKey> vListKey = new Vector<TestUtil.TListKey>();
        TestUtil.makeVectorListKey(start, end, step, TestUtil.getListKeyMaxSize(), vListKey, false);
        multiLoadBgVectorListKey(label, vListKey);
    }

    void multiLoadBgVectorListKey(String label, Vector<TestUtil.TListKey> vListKey) {
        // The rate is counted per batch call.
        TestUtil.Tick _t = new TestUtil.Tick(label, vListKey.size() * _loopTime);
        for (int lLoop = 0; lLoop < _loopTime; ++lLoop) {
            for (Iterator<TestUtil.TListKey> it = vListKey.iterator(); it.hasNext();) {
                TestUtil.TListKey listKey = it.next();
                _cache.multiLoadBg(listKey);
            }
        }
        _t.finalize();
    }

    public void onRun() {
        {
            int lEnd = TestUtil.getTestKeyEnd();
            int step = 1;

            // Keys from lEnd up to twice it were never stored, for example 50000 to 100000.
            int sizeExceedEnd = TestUtil.getTestKeyEnd() * 2;
            int _lBegNotExistInCache = lEnd;
            int _lEndNotExistInCache = sizeExceedEnd;

            // LOAD BG for key ranges, cache cleared before each run
            {
                // 1.a not exist in cache, exist in storage
                {
                    // Writes all keys, then clear() empties only the cache so the loads must reach
                    // storage.
                    TestUtil.putRange(null, _cache, -1, -1, 1); // putall
                    _cache.clear(); // clear cache only
                    multiLoadBgRange("multiLoadBg - Exist", -1, -1, step);
                }

                // 1.b not exist in cache, not exist in storage
                {
                    // Clears keys loaded in the case above, which could otherwise make loads skip.
                    _cache.clear(); // clear cache only
                    multiLoadBgRange("multiLoadBg - Not Exist", _lBegNotExistInCache, _lEndNotExistInCache, step);
                }

                // 1.c not exist in cache, mix in storage
                {
                    _cache.clear(); // clear cache only
                    // Running from the default start to twice the end mixes stored and missing
                    // keys.
                    multiLoadBgRange("multiLoadBg - Mix", -1, _lEndNotExistInCache, step);
                }
            }

            // Frees the cache after all cases.
            uninitCache();
        }
    }
}
