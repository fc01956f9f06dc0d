/*
 * Runs fifteen queue configurations in turn. For each one, a counter pair is created per job,
 * every job is enqueued, and after the queue drains the counters are compared with the expected
 * counts.
 */
package com.quadeno.zing.jni.test.logic;

import com.quadeno.zing.common.ZPair2;
import com.quadeno.zing.testbase.TestUnsupportedException;
import com.quadeno.zing.jni.test.util.TestUtil;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.thrift.TBase;

public class LogicTestPCQ01 extends LogicTestPCQBase {
    public LogicTestPCQ01(){
        super(LogicTestPCQ01.class.getSimpleName());
    }
    
    protected void putToQueue(int numJob) {
        for (int i = 0; i < numJob; ++i) {
            // Each job value keys its own counter pair, with both counters starting at zero.
            _doneTimes.put(TestUtil.createValue(i), new ZPair2<AtomicInteger, AtomicInteger>(
                    new AtomicInteger(0), new AtomicInteger(0)));
        }
        
        Iterator<TBase> it = _doneTimes.keySet().iterator();
        while(it.hasNext()) {
            _queue.enqueue(it.next());
        }
        // Polls until every job has left the queue, then waits numJob*10 more, e.g. 5000 for 500
        // jobs, so jobs still running can finish.
        while (_queue.size() > 0) {
            TestUtil.sleep(100);
        }
        TestUtil.sleep(numJob*10);
    }
    
    @Override
    public void onRun() {
        // The largest run below creates job values 0 to 499.
        if (TestUtil.getTestKeyEnd() < 500)
        {
            throw new TestUnsupportedException("keyEnd < 500"); 
        }
        
        {
            // Arguments are maxRedo, numJobsAtime, jobArg1, jobArg2, multiArg1, multiArg2.
            final int maxRedo=0,numJobsAtime=1;
            final int jobArg1=1,jobArg2=1;
            config(maxRedo, numJobsAtime, jobArg1, jobArg2, 1, 1);
            putToQueue(100);
            check(1);
            
            config(0, 1, 2, 100, 2, 100);
            putToQueue(100);
            check(1);
            
            // With a redo limit of 5 and arg2 of 100, each job's count is 5+1; when arg2 is
            // smaller, as with 3 below, the count equals arg2 instead.
            config(5, 1, 2, 100, 2, 100);
            putToQueue(100);
            check(5+1);
            
            config(5, 1, 2, 3, 2, 3);
            putToQueue(100);
            check(3);
            
            config(0, 1, 3, 100, 3, 100);
            putToQueue(100);
            check(100);
            
            // The same cases rerun taking 30 jobs at a time over 500 jobs, with the same expected
            // counts.
            config(0, 30, 2, 100, 2, 100);
            putToQueue(500);
            check(1);
            
            config(5, 30, 2, 100, 2, 100);
            putToQueue(500);
            check(5+1);
            
            config(10, 30, 2, 8, 2, 8);
            putToQueue(500);
            check(8);
            
            config(0, 30, 3, 100, 3, 100);
            putToQueue(500);
            check(100);
            
            // With arg 4 the two-count check applies: jobs whose first counter is 2 expect the
            // first value, and those whose first counter is 3 expect the second.
            config(0, 1, 4, 100, 4, 100);
            putToQueue(100);
            check(1,100);
            
            config(10, 1, 4, 100, 4, 100);
            putToQueue(100);
            check(1+10,100);
            
            config(15, 1, 4, 8, 4, 8);
            putToQueue(100);
            check(8,8);
            
            config(0, 30, 4, 100, 4, 100);
            putToQueue(500);
            check(1,100);
            
            config(10, 30, 4, 100, 4, 100);
            putToQueue(500);
            check(1+10,100);
            
            config(15, 30, 4, 8, 4, 8);
            putToQueue(500);
            check(8,8);
        }
        
        uninit();
    }
}
