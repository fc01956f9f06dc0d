/*
 * Shared harness for queue tests: a TValue producer-consumer queue plus a concurrent map from job
 * value to two counters, which the job callbacks receive. config resets the queue, its statistics
 * and the map, applies the limits, installs fresh callbacks bound to the map and asserts the
 * result. The check methods then compare the counters, and uninit releases the queue last.
 */
package com.quadeno.zing.jni.test.logic;

import com.quadeno.zing.common.ZPair2;
import com.quadeno.zing.testbase.AutoTest;
import com.quadeno.zing.jni.test.MyJobCb;
import com.quadeno.zing.jni.test.MyMultiJobCb;
import com.quadeno.zing.jni.test.TValue;
import com.quadeno.zing.jni.test.TValueStructor;
import com.quadeno.zing.jni.znfqueue.ProducerConsumerQueue;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.thrift.TBase;

public abstract class LogicTestPCQBase extends AutoTest {
    ProducerConsumerQueue _queue;
    ConcurrentHashMap<TBase, ZPair2<AtomicInteger, AtomicInteger>> _doneTimes;

    protected LogicTestPCQBase(String name) {
        super(name);
        init();
    }

    protected void init() {
        _queue = new ProducerConsumerQueue<TValue>(new TValueStructor());
        _doneTimes = new ConcurrentHashMap<TBase, ZPair2<AtomicInteger, AtomicInteger>>();
    }

    protected void config(int maxRedo, int numJobsAtime, int jobArg1, int jobArg2, int multiArg1, int multiArg2) {
        _queue.clear();
        _queue.clearStat();
        // The same map object is reused, so the callbacks built below receive the instance that
        // subclasses fill.
        _doneTimes.clear();
        _queue.setMaxRedo(maxRedo);
        _queue.setNumJobsAtime(numJobsAtime);
        _queue.setJobCallback(new MyJobCb(jobArg1, jobArg2, _doneTimes));
        _queue.setMultiJobCallback(new MyMultiJobCb(multiArg1, multiArg2, _doneTimes));
        Assert(_queue.size() == 0);
        Assert(_doneTimes.isEmpty());
        Assert(_queue.getMaxRedo() == maxRedo);
        Assert(_queue.getNumJobsAtime() == numJobsAtime);
    }

    protected void check(int multiTimes) {
        for (ZPair2<AtomicInteger, AtomicInteger> p : _doneTimes.values()) {
            // Compares the second counter of each entry; with an empty map nothing is asserted.
            int first = p.getSecond().get();
            Assert(first == multiTimes, String.valueOf(first));
        }
    }

    protected void check(int multi2Times, int multi3Times) {
        for (ZPair2<AtomicInteger, AtomicInteger> p : _doneTimes.values()) {
            int first = p.getFirst().get();
            int second = p.getSecond().get();
            // The first counter selects the expectation: 1 expects a second counter of 1, 2
            // expects multi2Times, 3 expects multi3Times, and any other value throws.
            if(first == 1) {
                Assert(second == 1, String.valueOf(second));
            } else if(first == 2) {
                Assert(second == multi2Times, String.valueOf(second));
            } else if(first == 3) {
                Assert(second == multi3Times, String.valueOf(second));
            } else {
                throw new RuntimeException("Wrong type");
            }
        }
    }

    protected void uninit() {
        _doneTimes.clear();
        _queue.clearAll();
        _queue.finalize();
        // Any later config, check of the queue or uninit call would hit a null queue.
        _queue = null;
    }

    @Override
    public void onAssertFalse(Object arg) {
    }
}
