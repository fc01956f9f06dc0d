/*
 * Benchmarks batched multiPut calls under ADD and UPDATE policies. multiPutRange splits a range
 * into data maps capped at getListKeyMaxSize, and multiPutVectorListKey writes each map with the
 * given policy, timed by a Tick. onRun first runs plain ADD and UPDATE. It then clears the cache
 * and stores the even-step range, so later runs meet a mix of present and absent keys. Each mixed
 * case runs with and without collecting failed keys. The order of the calls in onRun sets what
 * each run finds in the cache.
 */
package com.quadeno.zing.jni.test.benchmark;

import com.quadeno.zing.common.PutPolicy;
import com.quadeno.zing.jni.test.util.TestUtil;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

public class BenchmarkTest06 extends BenchmarkTestBase {

    public BenchmarkTest06() {
        super(BenchmarkTest06.class.getSimpleName());
    }

    void multiPutRange(String label, int start, int end, int step, PutPolicy putPolicy, int sizeRange) {
        // Passing false gives multiPut a null failed-key list.
        multiPutRange(label, start, end, step, putPolicy, sizeRange, false);
    }

    void multiPutRange(String label, int start, int end, int step, PutPolicy putPolicy, int sizeRange, boolean isTestPutFailedKeys) {
        Vector<TestUtil.TListData> vListData = new Vector<TestUtil.TListData>();
        TestUtil.makeVectorListData(start, end, step, TestUtil.getListKeyMaxSize(), vListData, sizeRange);
        multiPutVectorListKey(label, vListData, putPolicy, isTestPutFailedKeys);
    }

    void multiPutVectorListKey(String label, Vector<TestUtil.TListData> vListData, PutPolicy putPolicy, boolean isTestPutFailedKeys) {
        List<Integer> listFailedKeys = null;
        // The list exists only when requested; otherwise multiPut receives null.
        if (isTestPutFailedKeys)
            listFailedKeys = new LinkedList<Integer>();
        
        // Tick counts multiPut calls, one per data map: e.g. 50 maps with the default _loopTime of
        // 1 gives 50.
        TestUtil.Tick _t = new TestUtil.Tick(label, vListData.size() * _loopTime);
        for (int lLoop = 0; lLoop < _loopTime; ++lLoop) {
            for (Iterator<TestUtil.TListData> it = vListData.iterator(); it.hasNext();) {
                TestUtil.TListData listData = it.next();
                _cache.multiPut(listFailedKeys, listData, putPolicy);
            }
        }
        _t.finalize();
    }

    public void onRun() {
        {
            final int sizeRange0 = 5;
            // Chosen once, so every UPDATE and Mix run uses the same size range.
            final int sizeRange1 = TestUtil.random_num(10, 500);

            multiPutRange("multiPut - Not Exist - ADD", -1, -1, 1, PutPolicy.ADD, sizeRange0); // test add

            multiPutRange("multiPut - Exist - UPDATE", -1, -1, 1, PutPolicy.UPDATE, sizeRange1); // test update
            
            // Put Failed
            // UPDATE - No Keys to update
            _cache.clearAll();
            // Clears cache and storage, then stores only the even-step range before the UPDATE Mix
            // runs.
            TestUtil.putRange(null, _cache, -1, -1, 2); // Loading even key data, the odd keys is no key data
            multiPutRange("multiPut - Mix - UPDATE - No Get Failed keys", -1, -1, 1, PutPolicy.UPDATE, sizeRange1);
            multiPutRange("multiPut - Mix - UPDATE - Get Failed keys", -1, -1, 1, PutPolicy.UPDATE, sizeRange1, true);

            // ADD - Already keys exists
            multiPutRange("multiPut - Mix - ADD - No Get Failed keys", -1, -1, 1, PutPolicy.ADD, sizeRange1);
            _cache.clearAll();
            // Cleared and reloaded again so the ADD run with failed keys starts from the same
            // even-only data, not from what the ADD run before it left.
            TestUtil.putRange(null, _cache, -1, -1, 2); // Loading even key data, the odd keys is no key data
            multiPutRange("multiPut - Mix - ADD - Get Failed keys", -1, -1, 1, PutPolicy.ADD, sizeRange1, true);
            
            uninitCache();
        }
    }
}
