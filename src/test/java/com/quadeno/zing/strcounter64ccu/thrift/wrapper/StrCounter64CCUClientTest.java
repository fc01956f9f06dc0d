/*
 * Tests StrCounter64CCUClient and its cached and queued variants against AnsweringHandler
 * instances. Each answers one method with a fixed result, or with none for the one-way queued
 * call. The tests check results, the arguments sent, how many calls arrive, and NO_CONNECTION when
 * no server is there.
 */
package com.quadeno.zing.strcounter64ccu.thrift.wrapper;

import static org.junit.Assert.assertEquals;

import com.quadeno.zing.common.ZErrorDef;
import com.quadeno.zing.strcounter64ccu.thrift.StrCounter64CCUService;
import com.quadeno.zing.strcounter64ccu.thrift.TCCUResult;
import com.quadeno.zing.strcounter64ccu.thrift.TValueResult;
import com.quadeno.zing.thriftserver.AnsweringHandler;

import java.util.Arrays;

import org.junit.Test;

/**
 * StrCounter64CCUClient.getCCU through the pool and the wire to a loopback server.
 */
public class StrCounter64CCUClientTest {

    @Test
    public void getCCUAnswersWhatTheServerSends() throws Exception {
        AnsweringHandler<StrCounter64CCUService.Iface> h = new AnsweringHandler<>(StrCounter64CCUService.Iface.class, "getCCU", new TCCUResult(0).setCcu(3));
        TCCUResult r = h.call(StrCounter64CCUClient.class, "getCCU", name -> new StrCounter64CCUClient(name).getCCU("room", "k"));
        assertEquals(3, r.ccu);
        // The arguments start at index 1 of the recorded array: room first, then the key.
        assertEquals("room", h.calls.get(0)[1]);
        assertEquals("k", h.calls.get(0)[2]);
    }

    @Test
    public void noServerGivesNoConnection() throws Exception {
        AnsweringHandler.pointAtNothing(StrCounter64CCUClient.class, "none");
        assertEquals(ZErrorDef.NO_CONNECTION, new StrCounter64CCUClient("none").getCCU("room", "k").error);
    }

    @Test
    public void withCacheServesTheSecondReadFromTheCache() throws Exception {
        AnsweringHandler<StrCounter64CCUService.Iface> h = new AnsweringHandler<>(StrCounter64CCUService.Iface.class, "get", new TValueResult(0).setValue(8L));
        // readTwice gets a factory that returns the read. The two reads must both give 8, and only
        // one get may reach the handler.
        assertEquals(Arrays.asList(8L, 8L), h.readTwice(StrCounter64CCUClient.class, "cached", name -> {
            StrCounter64CCUClientWithCache cli = new StrCounter64CCUClientWithCache(name);
            return () -> cli.getaLoad("k");
        }));
        assertEquals(1, h.calls.size());
    }

    @Test
    public void withQueueDeliversAQueuedCount() throws Exception {
        // The answer is null because ow_increaseWithCreateKey is answered with no result.
        AnsweringHandler<StrCounter64CCUService.Iface> h = new AnsweringHandler<>(StrCounter64CCUService.Iface.class, "ow_increaseWithCreateKey", null);
        // count only queues the work, so the lambda returns h.await(1) to wait for the first
        // recorded call before the assertions read calls.
        h.call(StrCounter64CCUClient.class, "queued", name -> {
            new StrCounter64CCUClientWithQueue(name).count("k", 4L);
            return h.await(1);
        });
        // Elements 1 and 2 of the first call are the key and the amount that were queued.
        assertEquals(Arrays.asList("k", 4L), Arrays.asList(h.calls.get(0)).subList(1, 3));
    }
}
