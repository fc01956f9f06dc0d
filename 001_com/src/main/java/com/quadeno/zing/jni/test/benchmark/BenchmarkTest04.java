/*
 * Benchmarks batched multiExist calls on the cache. onRun stores the even-step range, then times
 * multiExist over batches of keys that are stored, not stored, and mixed. The mixed case runs
 * twice, with and without a failed-key list. multiExistRange splits a range into key lists capped
 * at getListKeyMaxSize, and multiExistVectorListKey replays all lists _loopTime times between
 * creating a Tick and calling its finalize.
 */
package com.quadeno.zing.jni.test.benchmark;

import com.quadeno.zing.jni.test.util.TestUtil;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

public class BenchmarkTest04 extends BenchmarkTestBase {
    public BenchmarkTest04() {
        super(BenchmarkTest04.class.getSimpleName());
        _loopTime = 20;
    }

    void multiExistRange(String label, int start, int end, int step) {
        // Passing false means multiExist receives null instead of a failed-key list.
        multiExistRange(label, start, end, step, false);
    }

    void multiExistRange(String label, int start, int end, int step, boolean isTestGetFailedKeys) {
        Vector<TestUtil.TListKey> vListKey = new Vector<TestUtil.TListKey>();
        TestUtil.makeVectorListKey(start, end, step, TestUtil.getListKeyMaxSize(), vListKey, false);
        multiExistVectorListKey(label, vListKey, isTestGetFailedKeys);
    }

    void multiExistVectorListKey(String label, Vector<TestUtil.TListKey> vListKey, boolean isTestGetFailedKeys) {
        List<Integer> listFailedKeys = null;
        // The list is created only when requested, so the two Mix runs differ only in failed-key
        // collection.
        if (isTestGetFailedKeys)
            listFailedKeys = new LinkedList<Integer>();
        
        // Tick counts multiExist calls, one per key list, not keys: e.g. 25 lists with _loopTime
        // 20 gives 500.
        TestUtil.Tick _t = new TestUtil.Tick(label, vListKey.size() * _loopTime);
        for (int lLoop = 0; lLoop < _loopTime; ++lLoop) {
            for (Iterator<TestUtil.TListKey> it = vListKey.iterator(); it.hasNext();) {
                TestUtil.TListKey listKey = it.next();
                _cache.multiExist(listFailedKeys, listKey);
            }
        }
        _t.finalize();
    }

    public void onRun() {
        // MultiExist random keys in range and test it
        {
            // 50% of 1st random keys are already cached
            int lBeg0even = TestUtil.getTestKeyBegEven();
            int lEnd0even = -1;
            int step0even = 2; // even key-s
            
            int lBeg0odd = TestUtil.getTestKeyBegOdd();

            // Only even-step keys are stored, which gives the Exist, Not Exist and Mix runs their
            // different hit patterns.
            TestUtil.putRange(null, _cache, lBeg0even, lEnd0even, step0even);
            multiExistRange("multiExist - Exist", lBeg0even, -1, 2);
            multiExistRange("multiExist - Not Exist", lBeg0odd, -1, 2);
            multiExistRange("multiExist - Mix - No Get Failed keys", -1, -1, 1);
            multiExistRange("multiExist - Mix - Get Failed keys", -1, -1, 1, true);
            
            uninitCache();
        }
    }
}
