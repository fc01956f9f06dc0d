/*
 * Tests StrCounter64Client and its cached and queued variants over a LoopbackServer that serves
 * StrCounter64StandIn. Unlike AnsweringHandler's fixed answer, StrCounter64StandIn keeps counter
 * values between calls. pointAt connects a client instance name to the server, and
 * try-with-resources closes the server after each test.
 */
package com.quadeno.zing.strcounter64.thrift.wrapper;

import static org.junit.Assert.assertEquals;

import com.quadeno.zing.strcounter64.thrift.StrCounter64Service;
import com.quadeno.zing.strcounter64.thrift.StrCounter64StandIn;
import com.quadeno.zing.thriftserver.AnsweringHandler;
import com.quadeno.zing.thriftserver.LoopbackServer;
import com.quadeno.zing.zcommon.thrift.PutPolicy;

import org.junit.Test;

/**
 * StrCounter64Client's counter jobs, and its cache and queue, through the pool and the wire to the
 * strcounter64 stand-in.
 */
public class StrCounter64ClientTest {

    @Test
    public void countersKeepTheirValuesAcrossCalls() throws Exception {
        try (LoopbackServer server = LoopbackServer.serve(StrCounter64Service.Iface.class, new StrCounter64StandIn())) {
            server.pointAt(StrCounter64Client.class, "counters");
            StrCounter64Client cli = new StrCounter64Client("counters");
            // put returns 0 and sets 10; increasing by 3 gives 13, and a later get reads the same
            // 13.
            assertEquals(0, cli.syn_put("a", 10L, PutPolicy.ADD));
            assertEquals(13L, cli.syn_increase("a", 3).value);
            assertEquals(13L, cli.get("a").value);
        }
    }

    @Test
    public void noServerGivesNoConnection() throws Exception {
        AnsweringHandler.pointAtNothing(StrCounter64Client.class, "none");
        assertEquals(StrCounter64Client.TValueResult_NO_CONNECTION, new StrCounter64Client("none").get("a"));
    }

    @Test
    public void withCacheServesTheSecondReadFromTheCache() throws Exception {
        StrCounter64StandIn standIn = new StrCounter64StandIn();
        try (LoopbackServer server = LoopbackServer.serve(StrCounter64Service.Iface.class, standIn)) {
            server.pointAt(StrCounter64Client.class, "cached");
            StrCounter64ClientWithCache cli = new StrCounter64ClientWithCache("cached");
            // The value is written straight into StrCounter64StandIn, so the client's cache first
            // learns it through getaLoad.
            standIn.put("a", 10L, PutPolicy.ADD);
            assertEquals(10L, cli.getaLoad("a").longValue());
            // The server value changes to 11, but the second getaLoad still returns the cached 10.
            standIn.put("a", 11L, PutPolicy.UPDATE);
            assertEquals(10L, cli.getaLoad("a").longValue());
        }
    }

    @Test
    public void withQueueCountsReachTheServer() throws Exception {
        StrCounter64StandIn standIn = new StrCounter64StandIn();
        try (LoopbackServer server = LoopbackServer.serve(StrCounter64Service.Iface.class, standIn)) {
            server.pointAt(StrCounter64Client.class, "queued");
            StrCounter64ClientWithQueue cli = new StrCounter64ClientWithQueue("queued");
            // count only queues the amount: 4 + 2 must add up to 6 on the server. The loop polls
            // up to 100 times at 50 ms, about 5 seconds, before reading 6 back over the wire.
            cli.count("a", 4L);
            cli.count("a", 2L);
            for (int i = 0; i < 100 && !Long.valueOf(6L).equals(standIn.get("a")); i++) {
                Thread.sleep(50);
            }
            assertEquals(6L, cli.getInnerClient().get("a").value);
        }
    }
}
