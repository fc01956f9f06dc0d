/*
 * Checks that a queue rejects null and empty payloads, then that the cache returns stored values
 * through a blocking load and a background load, and returns values for keys near the end of the
 * test key range that were never put.
 */
package com.quadeno.zing.jni.test.logic;

import com.quadeno.zing.common.PutPolicy;
import com.quadeno.zing.common.ZUtil;
import com.quadeno.zing.jni.test.TValue;
import com.quadeno.zing.jni.test.util.TestUtil;
import com.quadeno.zing.jni.znfqueue.ZNfQueueGeneric;

import java.nio.ByteBuffer;

public class LogicTest1 extends LogicTestBase {
    public LogicTest1() {
        super(LogicTest1.class.getSimpleName());
    }
    
    @Override
    public void onRun() {
        {
            // Scoped so the queue is out of reach once its threads are stopped.
            ZNfQueueGeneric q = new ZNfQueueGeneric(); 
            Assert(!q.enqueueBinary(null));
            Assert(!q.enqueueBinary(new byte[0]));
            Assert(!q.enqueue(ByteBuffer.wrap(new byte[0])));
            q.stopThreads();
        }
        final int SZ = 1024;
        Integer i = 1;
        _cache.put(i.toString(), TestUtil.createValue(i, SZ), PutPolicy.ADD_OR_UDP);
        Assert(TestUtil.equalValue((TValue)_cache.getaLoad(i.toString()), TestUtil.createValue(i, SZ)));
        i = 2;
        _cache.put(i.toString(), TestUtil.createValue(i, SZ), PutPolicy.ADD_OR_UDP);
        // The background call may return null, so the loop polls with plain get, sleeping between
        // tries, until the value shows up.
        TValue v = (TValue)_cache.getaLoadBg(i.toString());
        TValue v2 = TestUtil.createValue(i, SZ);
        while(v == null) {
            v = (TValue)_cache.get(i.toString());
            ZUtil.sleepExless(1);
        }
        Assert(TestUtil.equalValue(v, v2));
        
        i = TestUtil.getTestKeyEnd()-3;
        Assert(TestUtil.equalValue((TValue)_cache.getaLoad(i.toString()), TestUtil.createValue(i)));
        i = TestUtil.getTestKeyEnd()-2;
        v = (TValue)_cache.getaLoadBg(i.toString());
        v2 = TestUtil.createValue(i);
        // This key was never put, so the background call must return null at once.
        Assert(v == null);
        while(v == null) {
            v = (TValue)_cache.get(i.toString());
            ZUtil.sleepExless(1);
        }
        Assert(TestUtil.equalValue(v, v2));
        
        {
            i = TestUtil.getTestKeyEnd()-1;
            // The result of this UPDATE put on a key never put here is not checked.
            _cache.put(i.toString(), TestUtil.createValue(i, SZ), PutPolicy.UPDATE);
        }
        uninitCache();
    }
}
