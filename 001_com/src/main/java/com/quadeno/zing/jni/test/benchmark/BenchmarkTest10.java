/*
 * Benchmarks batched multiGetaLoadBg calls on keys missing from the cache. multiGetaLoadBgRange
 * splits a range into key lists capped at getListKeyMaxSize, and multiGetaLoadBgVectorListKey
 * calls multiGetaLoadBg on each list, timed by a Tick. onRun writes all keys, clears only the
 * cache, and then times keys present in storage, absent from it, and mixed. It clears the cache
 * before each timed run.
 */
package com.quadeno.zing.jni.test.benchmark;

import com.quadeno.zing.jni.test.util.TestUtil;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

public class BenchmarkTest10 extends BenchmarkTestBase {
    public BenchmarkTest10() {
        super(BenchmarkTest10.class.getSimpleName());
    }

    void multiGetaLoadBgRange(String label, int start, int end, int step) {
        // Passing false gives multiGetaLoadBg a null failed-key list.
        multiGetaLoadBgRange(label, start, end, step, false);
    }

    void multiGetaLoadBgRange(String label, int start, int end, int step, boolean isTestGetFailedKeys) {
        Vector<TestUtil.TListKey> vListKey = new Vector<TestUtil.TListKey>();
        TestUtil.makeVectorListKey(start, end, step, TestUtil.getListKeyMaxSize(), vListKey, false);
        multiGetaLoadBgVectorListKey(label, vListKey, isTestGetFailedKeys);
    }

    void multiGetaLoadBgVectorListKey(String label, Vector<TestUtil.TListKey> vListKey, boolean isTestGetFailedKeys) {
        List<Integer> listFailedKeys = null;
        if (isTestGetFailedKeys)
            listFailedKeys = new LinkedList<Integer>();
        
        // Tick counts batches, not keys. _loopTime is the base default of 1, so e.g. 40 lists give
        // 40.
        TestUtil.Tick _t = new TestUtil.Tick(label, vListKey.size() * _loopTime);
        for (int lLoop = 0; lLoop < _loopTime; ++lLoop) {
            for (Iterator<TestUtil.TListKey> it = vListKey.iterator(); it.hasNext();) {
                TestUtil.TListKey listKey = it.next();
                _cache.multiGetaLoadBg(listFailedKeys, listKey);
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
                // Writing all keys and then clearing only the cache leaves them in storage, so
                // case 1.a loads them from there.
                TestUtil.putRange(null, _cache, -1, -1, 1); // putall
                _cache.clear(); // clear cache only
                multiGetaLoadBgRange("multiGetaLoadBg - Not Exist in cache, Exist in storage", lBeg1a, lEnd1a, step1a);                
            }

            // 1.b not exist in cache, not exist in storage
            int sizeExceedEnd1b = TestUtil.getTestKeyEnd() * 2;
            int lBeg1b = TestUtil.getTestKeyEnd();
            int lEnd1b = sizeExceedEnd1b;
            int step1b = 1;
            {
                _cache.clear(); // clear cache only
                multiGetaLoadBgRange("multiGetaLoadBg - Not Exist in cache, Not Exist in storage", lBeg1b, lEnd1b, step1b);
            }

            // 1.c not exist in cache, mix in storage
            int lBeg1c = -1; 
            // Case 1.c pairs the default begin with the doubled end, spanning the ranges of both
            // 1.a and 1.b.
            int lEnd1c = sizeExceedEnd1b;
            int step1c = 1;
            {
                _cache.clear(); // clear cache only
                multiGetaLoadBgRange("multiGetaLoadBg - Not Exist in cache, Mix in storage - No Get Failed keys", lBeg1c, lEnd1c, step1c);
                
                // Cleared again so the failed-keys run also begins with an empty cache and not
                // with what the previous run left.
                _cache.clear(); // clear cache only
                multiGetaLoadBgRange("multiGetaLoadBg - Not Exist in cache, Mix in storage - Get Failed keys", lBeg1c, lEnd1c, step1c, true);
            }
            
            // _cache becomes null, so this instance cannot run another cache call.
            uninitCache();
        }
    }
}
