package com.quadeno.zing.strcounter64.thrift.wrapper;

import static org.junit.Assert.assertEquals;

import com.quadeno.zing.strcounter64.thrift.StrCounter64Service;
import com.quadeno.zing.strcounter64.thrift.StrCounter64StandIn;
import com.quadeno.zing.thriftserver.AnsweringHandler;
import com.quadeno.zing.thriftserver.LoopbackServer;
import com.quadeno.zing.zcommon.thrift.PutPolicy;

import org.junit.Test;

/**
 * StrCounter64Client's counter jobs through the pool and the wire to the strcounter64 stand-in.
 */
public class StrCounter64ClientTest {

    @Test
    public void countersKeepTheirValuesAcrossCalls() throws Exception {
        try (LoopbackServer server = LoopbackServer.serve(StrCounter64Service.Iface.class, new StrCounter64StandIn())) {
            server.pointAt(StrCounter64Client.class, "counters");
            StrCounter64Client cli = new StrCounter64Client("counters");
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
}
