/*
 * Tests how ProducerConsumerQueue treats callback results. DONE finishes a job, REDO retries it up
 * to maxRedo more times before counting a failure, and LATER retries without that bound. The
 * second test calls multiJobProc directly with a worker that asks to stop while answering REDO,
 * and checks that the batch goes back to the queue in order.
 */
package com.quadeno.zing.jni.znfqueue;

import static org.junit.Assert.*;

import com.quadeno.zing.common.ZPair;
import com.quadeno.zing.jni.test.TValue;
import com.quadeno.zing.jni.test.TValueStructor;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;

public class ProducerConsumerQueueTest {
    /** Job id 1 answers DONE, 2 answers REDO always, 3 answers LATER until its 4th run. */
    @Test
    public void doneRedoLaterRule() throws Exception {
        ProducerConsumerQueue<TValue> q = new ProducerConsumerQueue<>("ProducerConsumerQueueTest", new TValueStructor());
        Map<Integer, AtomicInteger> runs = new ConcurrentHashMap<>();
        q.setMaxRedo(2);
        // With maxRedo 2 and one job at a time, job 2 runs exactly 1 + 2 = 3 times.
        q.setNumJobsAtime(1);
        q.setJobCallback((w, job) -> {
            // Callbacks run on worker threads, so runs per job id are kept in a concurrent map of
            // atomic counters.
            int n = runs.computeIfAbsent(job.getId(), k -> new AtomicInteger()).incrementAndGet();
            if (job.getId() == 2) return ZQueueBase.JobResult.REDO;
            // Job 3 sees n = 1, 2 and 3 as LATER and n = 4 as DONE.
            if (job.getId() == 3 && n < 4) return ZQueueBase.JobResult.LATER;
            return ZQueueBase.JobResult.DONE;
        });
        for (int id = 1; id <= 3; id++) {
            TValue v = new TValue();
            v.setId(id);
            v.setName("job");
            assertTrue(q.enqueue(v));
        }
        // Polls up to 500 times, 10 ms apart, until all three jobs have ended as done or failed.
        for (int i = 0; i < 500 && q.getStat().nJobDone() + q.getStat().nJobFail() < 3; i++) Thread.sleep(10);
        q.stopThreads();
        assertEquals(1, runs.get(1).get());
        assertEquals("REDO runs once plus maxRedo times", 3, runs.get(2).get());
        assertEquals("LATER is not bounded by maxRedo", 4, runs.get(3).get());
        assertEquals(2, q.getStat().nJobDone());
        assertEquals(1, q.getStat().nJobFail());
    }

    /** A stop that comes while a batch is answered REDO sends the batch back to the queue. */
    @Test
    public void stopDuringRedoKeepsTheBatch() throws Exception {
        ProducerConsumerQueue<TValue> q = new ProducerConsumerQueue<>("ProducerConsumerQueueTestStop", new TValueStructor());
        ZQueueBase.Worker<TValue> worker = new ZQueueBase.Worker<>(q);
        q.setMultiJobCallback((w, jobs) -> {
            // Asking to stop inside the callback means the stop is already set when the REDO
            // answers are handled.
            w.requestStop();
            List<ZPair<TValue, ZQueueBase.JobResult>> results = new ArrayList<>();
            for (TValue job : jobs) results.add(new ZPair<>(job, ZQueueBase.JobResult.REDO));
            return results;
        });
        List<TValue> jobs = new ArrayList<>();
        for (int id = 1; id <= 2; id++) {
            TValue v = new TValue();
            v.setId(id);
            v.setName("job");
            jobs.add(v);
        }
        q.multiJobProc(worker, jobs);
        assertEquals(2, q.size());
        // Job 1 is at the head, so the batch was requeued in its original order.
        assertEquals(1, q.dequeue().getId());
        assertEquals(0, q.getStat().nJobDone());
        q.finalize();
    }
}
