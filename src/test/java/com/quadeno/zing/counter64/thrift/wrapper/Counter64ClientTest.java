/*
 * Each test gives Counter64Client, or its cached or queued variant, a config name that
 * AnsweringHandler points at a server replying with a fixed result. It then checks both the result
 * the client returns and the arguments the server recorded. Recorded calls are arrays whose method
 * arguments start at index 1.
 */
package com.quadeno.zing.counter64.thrift.wrapper;

import static org.junit.Assert.assertEquals;

import com.quadeno.zing.common.ZErrorDef;
import com.quadeno.zing.counter64.thrift.Counter64Service;
import com.quadeno.zing.counter64.thrift.TValueResult;
import com.quadeno.zing.thriftserver.AnsweringHandler;

import java.util.Arrays;

import org.junit.Test;

/**
 * Counter64Client.syn_increase through the pool and the wire to a loopback server.
 */
public class Counter64ClientTest {

    @Test
    public void syn_increaseAnswersWhatTheServerSends() throws Exception {
        AnsweringHandler<Counter64Service.Iface> h = new AnsweringHandler<>(Counter64Service.Iface.class, "syn_increase", new TValueResult(0).setValue(12));
        TValueResult r = h.call(Counter64Client.class, "syn_increase", name -> new Counter64Client(name).syn_increase(5L, 2));
        assertEquals(12, r.value);
        // The int 2 is recorded as a Long, so the count travels as a 64-bit value.
        assertEquals(5L, h.calls.get(0)[1]);
        assertEquals(2L, h.calls.get(0)[2]);
    }

    @Test
    public void noServerGivesNoConnection() throws Exception {
        AnsweringHandler.pointAtNothing(Counter64Client.class, "none");
        // With nothing listening, the client reports the NO_CONNECTION error in its result instead
        // of throwing.
        assertEquals(ZErrorDef.NO_CONNECTION, new Counter64Client("none").syn_increase(5L, 2).error);
    }

    @Test
    public void withCacheServesTheSecondReadFromTheCache() throws Exception {
        AnsweringHandler<Counter64Service.Iface> h = new AnsweringHandler<>(Counter64Service.Iface.class, "get", new TValueResult(0).setValue(8L));
        assertEquals(Arrays.asList(8L, 8L), h.readTwice(Counter64Client.class, "cached", name -> {
            Counter64ClientWithCache cli = new Counter64ClientWithCache(name);
            return () -> cli.getaLoad(5L);
        }));
        // There were two reads but only one recorded call, so the second 8 came from the client's
        // cache.
        assertEquals(1, h.calls.size());
    }

    @Test
    public void withQueueDeliversAQueuedCount() throws Exception {
        AnsweringHandler<Counter64Service.Iface> h = new AnsweringHandler<>(Counter64Service.Iface.class, "ow_increaseWithCreateKey", null);
        h.call(Counter64Client.class, "queued", name -> {
            new Counter64ClientWithQueue(name).count(5L, 4L);
            // count returns before the queued call reaches the server, so the lambda waits for one
            // call before the recorded calls are read.
            return h.await(1);
        });
        // Only the key and the count are compared, at indexes 1 and 2.
        assertEquals(Arrays.asList(5L, 4L), Arrays.asList(h.calls.get(0)).subList(1, 3));
    }
}
