/*
 * Two checks of ZSession2Client: a call to GetSessionWithCheckIP on a handler that answers with a
 * fixed result must return that result and must have sent the session id and IP as its arguments,
 * and a client whose name is set up through pointAtNothing must return the NO_CONNECTION constant
 * instead of throwing.
 */
package com.quadeno.zing.zsession2.thrift.wrapper;

import static org.junit.Assert.assertEquals;

import com.quadeno.zing.thriftserver.AnsweringHandler;

import java.util.Arrays;

import org.junit.Test;

import zsession2.ZSession2Result;
import zsession2.ZSession2Service;

/**
 * ZSession2Client's session lookup through the pool and the wire to a loopback server.
 */
public class ZSession2ClientTest {

    @Test
    public void getSessionWithCheckIPSendsTheSessionAndIP() throws Exception {
        ZSession2Result answer = new ZSession2Result(0).setUin(7).setUserIp("10.0.0.1");
        AnsweringHandler<ZSession2Service.Iface> h = new AnsweringHandler<>(ZSession2Service.Iface.class, "GetSessionWithCheckIP", answer);
        assertEquals(answer, h.call(ZSession2Client.class, "ip", name -> new ZSession2Client(name).GetSessionWithCheckIP("sid", "10.0.0.1")));
        // The first recorded call's arguments must be exactly the session id and the IP, in that
        // order.
        assertEquals(Arrays.asList("sid", "10.0.0.1"), Arrays.asList(h.calls.get(0)));
    }

    @Test
    public void noServerGivesNoConnection() throws Exception {
        AnsweringHandler.pointAtNothing(ZSession2Client.class, "none");
        assertEquals(ZSession2Client.TValueResult_NO_CONNECTION, new ZSession2Client("none").GetSession("sid"));
    }
}
