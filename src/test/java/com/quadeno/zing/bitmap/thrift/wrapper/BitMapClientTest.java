/*
 * Exercises BitMapClient.get against an AnsweringHandler that records each call and replies with a
 * fixed result, and also with no server listening.
 */
package com.quadeno.zing.bitmap.thrift.wrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quadeno.zing.bitmap.thrift.BitMapService;
import com.quadeno.zing.bitmap.thrift.TValueResult;
import com.quadeno.zing.common.ZErrorDef;
import com.quadeno.zing.thriftserver.AnsweringHandler;

import org.junit.Test;

/**
 * BitMapClient.get through the pool and the wire to a loopback server.
 */
public class BitMapClientTest {

    @Test
    public void getAnswersWhatTheServerSends() throws Exception {
        AnsweringHandler<BitMapService.Iface> h = new AnsweringHandler<>(BitMapService.Iface.class, "get", new TValueResult(0).setValue(true));
        TValueResult r = h.call(BitMapClient.class, "get", name -> new BitMapClient(name).get(3L));
        assertTrue(r.value);
        // The second argument recorded for the first call is 3, so the key reached the server
        // unchanged.
        assertEquals(3L, h.calls.get(0)[1]);
    }

    @Test
    public void noServerGivesNoConnection() throws Exception {
        AnsweringHandler.pointAtNothing(BitMapClient.class, "none");
        // With nothing listening, get returns a result carrying NO_CONNECTION instead of throwing.
        assertEquals(ZErrorDef.NO_CONNECTION, new BitMapClient("none").get(3L).error);
    }
}
