/*
 * Test job callback for ZQueueBase that counts every call per job in a shared map and chooses the
 * result by a mode number. Each job must already be a key of the map. Its pair holds a result code
 * for mode 4 first and the call count second. A missing key makes perform throw
 * NullPointerException. Whenever no REDO or LATER is returned, a coin flip gives DONE or null.
 */
package com.quadeno.zing.jni.test;

import com.quadeno.zing.common.ZPair2;
import com.quadeno.zing.testbase.AutoTest;
import com.quadeno.zing.jni.test.util.TestUtil;
import com.quadeno.zing.jni.znfqueue.ZQueueBase;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.thrift.TBase;

public class MyJobCb implements ZQueueBase.IJobCallback<TBase> {
    private int _type;
    private int _doTime;
    private ConcurrentHashMap<TBase, ZPair2<AtomicInteger, AtomicInteger>> _doneTimes;
    
    public MyJobCb(final int type,
        final int doTime,
        ConcurrentHashMap<TBase, ZPair2<AtomicInteger, AtomicInteger>> doneTimes)
    {
        // Every perform call reads this map, so a null one is rejected at construction.
        AutoTest.Assert(doneTimes != null);
        
        _type = type;
        _doTime = doTime;
        _doneTimes = doneTimes;
    }

    @Override
    public ZQueueBase.JobResult perform(final ZQueueBase.Worker<TBase> wor, final TBase job) {        
        AtomicInteger numPerform = _doneTimes.get(job).getSecond();
        // The count is raised before the mode is checked. With doTime 3 in mode 2, calls 1 and 2
        // return REDO and call 3 goes on to the coin flip.
        int newValue = numPerform.incrementAndGet();

        switch (_type) {
            case 2: {
                if (newValue < _doTime) {
                    return ZQueueBase.JobResult.REDO;
                }
                break;
            }
            case 3: {
                if (newValue < _doTime) {
                    return ZQueueBase.JobResult.LATER;
                }
                break;
            }
            case 4: {
                int expectedJobResult = _doneTimes.get(job).getFirst().get();
                
                if (expectedJobResult == 2 && newValue < _doTime) {
                    return ZQueueBase.JobResult.REDO;
                }
                if (expectedJobResult == 3 && newValue < _doTime) {
                    return ZQueueBase.JobResult.LATER;
                }
                
                // Code 0 means no choice yet. The first call picks 2 (redo), 3 (later) or 1
                // (neither) and stores it, so later calls for that job repeat the same kind.
                if (expectedJobResult == 0) {
                    int choosenChoice = TestUtil.random_num() % 3;

                    if (choosenChoice == 0) {
                        _doneTimes.get(job).getFirst().set(2);
                        if (newValue < _doTime) {
                            return ZQueueBase.JobResult.REDO;
                        }
                    } else if (choosenChoice == 1) {
                        _doneTimes.get(job).getFirst().set(3);
                        if (newValue < _doTime) {
                            return ZQueueBase.JobResult.LATER;
                        }
                    } else {
                        _doneTimes.get(job).getFirst().set(1);
                        // do not redo, nor later-ed.
                    }
                }

                break;
            }
        }
        
        int diceRoll = (TestUtil.random_num() % 2);
        if (diceRoll != 0) {
            return null;
        }

        return ZQueueBase.JobResult.DONE;
    }
}
