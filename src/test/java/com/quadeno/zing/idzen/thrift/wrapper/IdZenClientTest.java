/*
 * Runs IdZenClient against a KeyValueStandIn on loopback, and against a configured name with no
 * server behind it.
 */
package com.quadeno.zing.idzen.thrift.wrapper;

import static org.junit.Assert.assertEquals;

import com.quadeno.zing.configer.ZConfig;
import com.quadeno.zing.thriftserver.AnsweringHandler;
import com.quadeno.zing.thriftserver.standin.KeyValueStandIn;

import org.junit.Test;

/**
 * IdZenClient.gnext against the idzen stand-in on loopback: each call gives the name's next id.
 */
public class IdZenClientTest {

    @Test
    public void gnextGivesTheNextIdOfTheName() throws Exception {
        KeyValueStandIn standIn = new KeyValueStandIn("idzen");
        // start(0) binds a free port and returns it, and the client named ids reads its host from
        // this property.
        ZConfig.Instance.setProperty(IdZenClient.class, "ids", "host", "127.0.0.1:" + standIn.start(0));
        try {
            IdZenClient cli = new IdZenClient("ids");
            assertEquals(1L, cli.gnext("test").value);
            assertEquals(2L, cli.gnext("test").value);
            // Each name keeps its own counter, so other starts again at 1.
            assertEquals(1L, cli.gnext("other").value);
            // get reads the current value without advancing it, so test stays at 2 after two gnext
            // calls.
            assertEquals(2L, cli.get("test").value);
        } finally {
            standIn.stop();
        }
    }

    @Test
    public void noServerGivesNoConnection() throws Exception {
        AnsweringHandler.pointAtNothing(IdZenClient.class, "none");
        // With nothing listening, gnext returns the shared NO_CONNECTION result instead of
        // throwing.
        assertEquals(IdZenClient.TValueResult_NO_CONNECTION, new IdZenClient("none").gnext("test"));
    }
}
