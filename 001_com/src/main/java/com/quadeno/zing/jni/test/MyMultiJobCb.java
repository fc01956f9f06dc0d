/*
 * Runs MyJobCb over each job of a batch in order and returns only the jobs that got REDO or LATER,
 * each paired with its result. One MyJobCb is kept, so counts and mode-4 choices carry over
 * between batches through the same map.
 */
package com.quadeno.zing.jni.test;

import com.quadeno.zing.common.ZPair;
import com.quadeno.zing.common.ZPair2;
import com.quadeno.zing.jni.znfqueue.ZQueueBase;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.thrift.TBase;

public class MyMultiJobCb implements ZQueueBase.IMultiJobCallback<TBase> {
    private MyJobCb _jobCb;
    
    public MyMultiJobCb(final int type,
        final int doTime,
        final ConcurrentHashMap<TBase, ZPair2<AtomicInteger, AtomicInteger>> doneTimes)
    {
        _jobCb = new MyJobCb(type, doTime, doneTimes);
    }

    @Override
    public List<ZPair<TBase, ZQueueBase.JobResult>> perform(final ZQueueBase.Worker<TBase> wor,
        final List<TBase> jobList)
    {
        List<ZPair<TBase, ZQueueBase.JobResult>> todo = new LinkedList<ZPair<TBase, ZQueueBase.JobResult>>();

        for (TBase i : jobList) {
            ZQueueBase.JobResult result = _jobCb.perform(wor, i);
            
            // DONE and null both leave the job out of the list.
            if (result != null && result != ZQueueBase.JobResult.DONE) {
                todo.add(new ZPair<TBase, ZQueueBase.JobResult>(i, result));
            }
        }

        return todo;
    }
}
