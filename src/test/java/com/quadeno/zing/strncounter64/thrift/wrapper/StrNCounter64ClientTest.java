/*
 * Drives StrNCounter64Client and its cached and queued variants against StrNCounter64StandIn
 * served on loopback, so stored counters persist across calls within a test. Each test opens its
 * own server in try-with-resources and closes it at the end. The date-based checks build today's
 * TDate from the current Calendar at DAY_IN_MONTH granularity.
 */
package com.quadeno.zing.strncounter64.thrift.wrapper;

import static org.junit.Assert.assertEquals;

import com.quadeno.zing.common.ZErrorDef;
import com.quadeno.zing.strncounter64.thrift.DateTimeBitField;
import com.quadeno.zing.strncounter64.thrift.StrNCounter64Service;
import com.quadeno.zing.strncounter64.thrift.StrNCounter64StandIn;
import com.quadeno.zing.strncounter64.thrift.TDate;
import com.quadeno.zing.thriftserver.AnsweringHandler;
import com.quadeno.zing.thriftserver.LoopbackServer;
import com.quadeno.zing.zcommon.thrift.PutPolicy;

import java.util.Arrays;
import java.util.Calendar;

import org.junit.Test;

/**
 * StrNCounter64Client's counter jobs, plain and by date, and its cache and queues, through the
 * pool and the wire to the strncounter64 stand-in.
 */
public class StrNCounter64ClientTest {

    @Test
    public void countsComeBackPerSlotAndPerDate() throws Exception {
        try (LoopbackServer server = LoopbackServer.serve(StrNCounter64Service.Iface.class, new StrNCounter64StandIn())) {
            server.pointAt(StrNCounter64Client.class, "counters");
            StrNCounter64Client cli = new StrNCounter64Client("counters");
            // Adding 5 at slot 2 of an empty key gives [0, 0, 5], with the lower slots filled with
            // 0.
            assertEquals(Arrays.asList(0L, 0L, 5L), cli.syn_increase("k", 5, 2, true).value);
            assertEquals(0, cli.syn_increaseByDate("k", false, false, true, false, 7, 1, true).error);
            // The third flag of increaseByDate counted by day, so today's entry holds 7 at slot 1:
            // [0, 7].
            assertEquals(Arrays.asList(0L, 7L),
                    cli.getByDate("k", StrNCounter64Client.buildTDate(Calendar.getInstance(), DateTimeBitField.DAY_IN_MONTH)).value);
        }
    }

    @Test
    public void noServerGivesNoConnection() throws Exception {
        AnsweringHandler.pointAtNothing(StrNCounter64Client.class, "none");
        // Only the result's error code is checked here.
        assertEquals(ZErrorDef.NO_CONNECTION, new StrNCounter64Client("none").get("k").error);
    }

    @Test
    public void withQueueCountsReachTheServer() throws Exception {
        StrNCounter64StandIn standIn = new StrNCounter64StandIn();
        try (LoopbackServer server = LoopbackServer.serve(StrNCounter64Service.Iface.class, standIn)) {
            server.pointAt(StrNCounter64Client.class, "queued");
            new StrNCounter64ClientWithQueue("queued").count("k", 4L, 1);
            new StrNCounter64ClientByDateWithQueue("queued").count("k", false, false, true, false, 6L, 0);
            TDate today = StrNCounter64Client.buildTDate(Calendar.getInstance(), DateTimeBitField.DAY_IN_MONTH);
            StrNCounter64Client cli = new StrNCounter64Client("queued");
            // The queued counts arrive later, so this polls up to 100 × 50 ms until both the plain
            // key and today's entry are present.
            for (int i = 0; i < 100 && (standIn.get("k") == null || !cli.getByDate("k", today).isSetValue()); i++) {
                Thread.sleep(50);
            }
            assertEquals(Arrays.asList(0L, 4L), cli.get("k").value);
            // 4 at slot 1 gives [0, 4]; 6 at slot 0 gives [6].
            assertEquals(Arrays.asList(6L), cli.getByDate("k", today).value);
        }
    }

    @Test
    public void withCacheServesTheSecondReadFromTheCache() throws Exception {
        StrNCounter64StandIn standIn = new StrNCounter64StandIn();
        try (LoopbackServer server = LoopbackServer.serve(StrNCounter64Service.Iface.class, standIn)) {
            server.pointAt(StrNCounter64Client.class, "cached");
            StrNCounter64ClientWithCache cli = new StrNCounter64ClientWithCache("cached");
            standIn.put("k", Arrays.asList(1L), PutPolicy.ADD);
            assertEquals(Arrays.asList(1L), cli.getaLoad("k"));
            standIn.put("k", Arrays.asList(2L), PutPolicy.UPDATE);
            assertEquals(Arrays.asList(1L), cli.getaLoad("k"));
        }
    }
}
