/*
 * Runs the same checks for the zsessiondb2 service. ZSessionDB2Client.getSessionWithCheckIP and
 * ZSessionDB2V2Client.getSession must both return the fixed answer that the handler gives for
 * getSession. The second argument of the recorded call shows the request type (CHECK_IP or
 * NORMAL), the session id and, for the IP check, the user IP. The name "none" is set up through
 * pointAtNothing, and a lookup there must give ZSessionDB2Client's NO_CONNECTION constant.
 */
package com.quadeno.zing.zsessiondb2.thrift.wrapper;

import static org.junit.Assert.assertEquals;

import com.quadeno.zing.zsessiondb2.thrift.ZSessionDB2Service;
import com.quadeno.zing.zsessiondb2.thrift.GetSessionType;
import com.quadeno.zing.zsessiondb2.thrift.ZSession;
import com.quadeno.zing.zsessiondb2.thrift.ZSessionGettingInfo;
import com.quadeno.zing.zsessiondb2.thrift.ZSessionResult;
import com.quadeno.zing.thriftserver.AnsweringHandler;

import org.junit.Test;

/**
 * The session lookups of ZSessionDB2Client and ZSessionDB2V2Client through the pool and the wire to a loopback server.
 */
public class ZSessionDB2ClientTest {

    /**
     * One fixed answer for both tests, so each assertEquals checks that the client passes the
     * server's struct through unchanged.
     */
    private static final ZSessionResult ANSWER = new ZSessionResult(0).setSession(new ZSession().setUserName("u").setUserIp("10.0.0.1"));

    private static AnsweringHandler<ZSessionDB2Service.Iface> answeringGetSession() {
        // Only getSession is answered, so the test can pass only if the IP check reaches the
        // service as getSession.
        return new AnsweringHandler<>(ZSessionDB2Service.Iface.class, "getSession", ANSWER);
    }

    @Test
    public void getSessionWithCheckIPSendsTheSessionAndIP() throws Exception {
        AnsweringHandler<ZSessionDB2Service.Iface> h = answeringGetSession();
        assertEquals(ANSWER, h.call(ZSessionDB2Client.class, "ip", name -> new ZSessionDB2Client(name).getSessionWithCheckIP("sid", "10.0.0.1")));
        // The request is read from the first recorded call, at argument index 1.
        ZSessionGettingInfo info = (ZSessionGettingInfo) h.calls.get(0)[1];
        assertEquals(GetSessionType.CHECK_IP, info.type);
        assertEquals("sid", info.sessionId);
        // The IP is expected inside the request's checkingInfo, not as a call argument of its own.
        assertEquals("10.0.0.1", info.checkingInfo.userIp);
    }

    @Test
    public void ZSessionDB2V2ClientGetSessionSendsTheSession() throws Exception {
        AnsweringHandler<ZSessionDB2Service.Iface> h = answeringGetSession();
        assertEquals(ANSWER, h.call(ZSessionDB2V2Client.class, "plain", name -> new ZSessionDB2V2Client(name).getSession("sid")));
        ZSessionGettingInfo info = (ZSessionGettingInfo) h.calls.get(0)[1];
        assertEquals(GetSessionType.NORMAL, info.type);
        assertEquals("sid", info.sessionId);
    }

    @Test
    public void noServerGivesNoConnection() throws Exception {
        AnsweringHandler.pointAtNothing(ZSessionDB2Client.class, "none");
        // Expects the result constant, not an exception, when no server answers.
        assertEquals(ZSessionDB2Client.ZSessionResult_NO_CONNECTION, new ZSessionDB2Client("none").getSession("sid"));
    }
}
