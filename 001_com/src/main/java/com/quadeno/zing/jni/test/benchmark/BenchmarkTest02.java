/*
 * Benchmarks batched multiGet calls on the cache. onRun stores the even-step range, then times
 * multiGet over batches of keys that are stored, not stored, and mixed. The mixed case runs twice,
 * with and without collecting failed keys. multiGetRange splits a range into key lists no larger
 * than getListKeyMaxSize, and multiGetVectorListKey replays every list _loopTime times between
 * creating a Tick and calling its finalize.
 */
package com.quadeno.zing.jni.test.benchmark;

import com.quadeno.zing.jni.test.util.TestUtil;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

public class BenchmarkTest02 extends BenchmarkTestBase {
    public BenchmarkTest02() {
        super(BenchmarkTest02.class.getSimpleName());
        _loopTime = 20;
    }

    void multiGetRange(String label, int start, int end, int step) {
        // The four-argument form passes false, so multiGet is given no failed-key list.
        multiGetRange(label, start, end, step, false);
    }

    void multiGetRange(String label, int start, int end, int step, boolean isTestGetFailedKeys) {
        Vector<TestUtil.TListKey> vListKey = new Vector<TestUtil.TListKey>();
        TestUtil.makeVectorListKey(start, end, step, TestUtil.getListKeyMaxSize(), vListKey, false);
        multiGetVectorListKey(label, vListKey, isTestGetFailedKeys);
    }

    void multiGetVectorListKey(String label, Vector<TestUtil.TListKey> vListKey, boolean isTestGetFailedKeys) {
        List<Integer> listFailedKeys = null;
        // Without the flag null is passed, so the two Mix runs differ only in whether failed keys
        // are collected.
        if (isTestGetFailedKeys)
            listFailedKeys = new LinkedList<Integer>();
        
        // Tick counts multiGet calls, one per key list, not individual keys: e.g. 25 lists with
        // _loopTime 20 gives 500.
        TestUtil.Tick _t = new TestUtil.Tick(label, vListKey.size() * _loopTime);
        for (int lLoop = 0; lLoop < _loopTime; ++lLoop) {
            for (Iterator<TestUtil.TListKey> it = vListKey.iterator(); it.hasNext();) {
                TestUtil.TListKey listKey = it.next();
                _cache.multiGet(listFailedKeys, listKey);
            }
        }
        _t.finalize();
    }

    public void onRun() {
        // MultiGet random keys in range and test it
        {
            // 50% of 1st random keys are already cached
            int lBeg0even = TestUtil.getTestKeyBegEven();
            int lEnd0even = -1;
            int step0even = 2; // even key-s
            
            int lBeg0odd = TestUtil.getTestKeyBegOdd();

            // Only the even-step range is stored. The Exist run reads from the same even begin and
            // step, and the Not Exist run starts at the odd begin.
            TestUtil.putRange(null, _cache, lBeg0even, lEnd0even, step0even);
            multiGetRange("multiGet - Exist", lBeg0even, -1, 2);
            multiGetRange("multiGet - Not Exist", lBeg0odd, -1, 2);
            multiGetRange("multiGet - Mix - No Get Failed keys", -1, -1, 1);
            multiGetRange("multiGet - Mix - Get Failed keys", -1, -1, 1, true);
            
            uninitCache();
        }
    }
}
