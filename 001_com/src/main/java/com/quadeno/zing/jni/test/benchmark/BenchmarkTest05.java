/*
 * Benchmarks single-entry put calls under two put policies. putRange builds one map of key and
 * value entries and putListData writes every entry with the given policy, timed by a Tick. onRun
 * runs ADD first and then UPDATE with the same range arguments before releasing the cache.
 */
package com.quadeno.zing.jni.test.benchmark;

import com.quadeno.zing.common.PutPolicy;
import com.quadeno.zing.jni.test.util.TestUtil;

import java.util.Iterator;
import java.util.Map;

import org.apache.thrift.TBase;

public class BenchmarkTest05 extends BenchmarkTestBase {
    public BenchmarkTest05() {
        // _loopTime is not set here, so every entry is written once per run.
        super(BenchmarkTest05.class.getSimpleName());
    }

    void putRange(String label, int start, int end, int step, 
            PutPolicy putPolicy, int sizeRange) {
        TestUtil.TListData listData = new TestUtil.TListData();
        TestUtil.make1ListData(start, end, step, false, false, listData, sizeRange);
        putListData(label, listData, putPolicy);
    }

    void putListData(String label, TestUtil.TListData listData, PutPolicy putPolicy) {
        // The Tick count equals the number of put calls: entries times _loopTime, e.g. 500 entries
        // times 1 gives 500.
        TestUtil.Tick _t = new TestUtil.Tick(label, listData.size() * _loopTime);
        for (int lLoop = 0; lLoop < _loopTime; ++lLoop) {
            for (Iterator it = listData.entrySet().iterator(); it.hasNext();) {
                Map.Entry entry = (Map.Entry) it.next();
                // Values are cast to TBase, so the data map must hold Thrift objects.
                _cache.put(entry.getKey(), (TBase) entry.getValue(), putPolicy);
            }
        }
        _t.finalize();
    }

    public void onRun() {
        {
            final int sizeRange0 = 5;
            putRange("put - Not Exist - ADD", -1, -1, 1, PutPolicy.ADD, sizeRange0);
            // UPDATE runs after ADD and gets a random size range between 10 and 500, while the ADD
            // run uses 5.
            putRange("put - Exist - UPDATE", -1, -1, 1, PutPolicy.UPDATE, 
                    TestUtil.random_num(10, 500));
            
            uninitCache();
        }
    }
}
