/*
 * Benchmarks batched multiGetaLoad calls on keys missing from the cache. multiGetaLoadRange splits
 * a range into key lists capped at getListKeyMaxSize, and multiGetaLoadVectorListKey calls
 * multiGetaLoad on each list, timed by a Tick. onRun first writes all keys and clears only the
 * cache. It then times three cases where keys are present in storage, absent from it, or mixed.
 * Before each case it clears the cache again so nothing is cached when the run starts.
 */
package com.quadeno.zing.jni.test.benchmark;

import com.quadeno.zing.jni.test.util.TestUtil;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

public class BenchmarkTest08 extends BenchmarkTestBase {
    public BenchmarkTest08() {
        super(BenchmarkTest08.class.getSimpleName());
    }

    void multiGetaLoadRange(String label, int start, int end, int step) {
        // Passing false gives multiGetaLoad a null failed-key list.
        multiGetaLoadRange(label, start, end, step, false);
    }

    void multiGetaLoadRange(String label, int start, int end, int step, boolean isTestGetFailedKeys) {
        Vector<TestUtil.TListKey> vListKey = new Vector<TestUtil.TListKey>();
        TestUtil.makeVectorListKey(start, end, step, TestUtil.getListKeyMaxSize(), vListKey, false);
        multiGetaLoadVectorListKey(label, vListKey, isTestGetFailedKeys);
    }

    void multiGetaLoadVectorListKey(String label, Vector<TestUtil.TListKey> vListKey, boolean isTestGetFailedKeys) {
        List<Integer> listFailedKeys = null;
        if (isTestGetFailedKeys)
            listFailedKeys = new LinkedList<Integer>();
        
        // Tick counts batches, not keys. _loopTime stays at the base default of 1, so e.g. 40
        // lists give 40.
        TestUtil.Tick _t = new TestUtil.Tick(label, vListKey.size() * _loopTime);
        for (int lLoop = 0; lLoop < _loopTime; ++lLoop) {
            for (Iterator<TestUtil.TListKey> it = vListKey.iterator(); it.hasNext();) {
                TestUtil.TListKey listKey = it.next();
                _cache.multiGetaLoad(listFailedKeys, listKey);
            }
        }
        _t.finalize();
    }

    public void onRun() {
        {
            // 1.a not exist in cache, exist in storage
            int lBeg1a = -1;
            int lEnd1a = -1;
            int step1a = 1;
            {
                // Writing everything and then clearing only the cache leaves the data in storage
                // for case 1.a.
                TestUtil.putRange(null, _cache, -1, -1, 1); // putall
                _cache.clear(); // clear cache only
                multiGetaLoadRange("multiGetaLoad - Not Exist in cache, Exist in storage", lBeg1a, lEnd1a, step1a);                
            }

            // 1.b not exist in cache, not exist in storage
            int sizeExceedEnd1b = TestUtil.getTestKeyEnd() * 2;
            int lBeg1b = TestUtil.getTestKeyEnd();
            int lEnd1b = sizeExceedEnd1b;
            int step1b = 1;
            {
                _cache.clear(); // clear cache only
                multiGetaLoadRange("multiGetaLoad - Not Exist in cache, Not Exist in storage", lBeg1b, lEnd1b, step1b);
            }

            // 1.c not exist in cache, mix in storage
            int lBeg1c = -1; 
            // Case 1.c keeps the default begin but the doubled end, so its range spans both 1.a
            // and 1.b keys.
            int lEnd1c = sizeExceedEnd1b;
            int step1c = 1;
            {
                _cache.clear(); // clear cache only
                multiGetaLoadRange("multiGetaLoad - Not Exist in cache, Mix in storage - No Get Failed keys", lBeg1c, lEnd1c, step1c);
                
                // Cleared again so the failed-keys run also starts with an empty cache, as its
                // label states, and not with whatever the first run left there.
                _cache.clear(); // clear cache only
                multiGetaLoadRange("multiGetaLoad - Not Exist in cache, Mix in storage - Get Failed keys", lBeg1c, lEnd1c, step1c, true);
            }
            
            uninitCache();
        }
    }
}
