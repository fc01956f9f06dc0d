/*
 * Checks ZNfQueueGeneric ordering, where urgent entries are taken before older normal ones. It
 * also checks the timed blocking dequeue, which returns null when nothing arrives and wakes when
 * another thread enqueues.
 */
package com.quadeno.zing.jni.znfqueue;

import static org.junit.Assert.*;

import org.junit.Test;

public class ZNfQueueGenericTest {
    @Test
    public void fifoWithUrgentFrontAndBlockingWait() throws Exception {
        ZNfQueueGeneric q = new ZNfQueueGeneric("ZNfQueueGenericTest");
        assertTrue(q.enqueueString("1"));
        assertTrue(q.enqueueString("2"));
        assertTrue(q.enqueueUrgentString("u"));
        // u was added last but comes out first.
        assertEquals("u", q.dequeueAsString());
        assertEquals("1", q.dequeueAsString());
        assertEquals("2", q.dequeueAsString());
        assertNull(q.waitDequeueAsBinary(50));
        Thread t = new Thread(() -> { try { Thread.sleep(100); } catch (InterruptedException e) { } q.enqueueString("late"); });
        t.start();
        // The enqueue comes about 100 ms later, well inside the 5000 wait.
        assertEquals("late", new String(q.waitDequeueAsBinary(5000)));
        t.join();
    }
}
