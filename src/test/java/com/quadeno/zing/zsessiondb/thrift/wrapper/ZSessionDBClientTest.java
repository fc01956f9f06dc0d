/*
 * Checks that ZSessionDBClient.getSessionWithCheckIP and ZSessionDB2Client.getSession both reach
 * the service's getSession. Each test answers with one fixed result and checks that the client
 * hands back an equal value. It then reads the ZSessionGettingInfo from the recorded call to check
 * the lookup type, the session id and, for the IP check, the IP. A last test expects the
 * NO_CONNECTION constant from a client whose name was set up through pointAtNothing.
 */
package com.quadeno.zing.zsessiondb.thrift.wrapper;

import static org.junit.Assert.assertEquals;

import com.quadeno.zing.zsessiondb.thrift.ZSessionDBService;
import com.quadeno.zing.zsessiondb.thrift.GetSessionType;
import com.quadeno.zing.zsessiondb.thrift.ZSession;
import com.quadeno.zing.zsessiondb.thrift.ZSessionGettingInfo;
import com.quadeno.zing.zsessiondb.thrift.ZSessionResult;
import com.quadeno.zing.thriftserver.AnsweringHandler;

import org.junit.Test;

/**
 * The session lookups of ZSessionDBClient and ZSessionDB2Client through the pool and the wire to a loopback server.
 */
public class ZSessionDBClientTest {

    /**
     * Shared by both answering tests and compared with equals, so the client's return value must
     * equal this struct.
     */
    private static final ZSessionResult ANSWER = new ZSessionResult(0).setSession(new ZSession().setUserName("u").setUserIp("10.0.0.1"));

    /**
     * Both lookups are answered on getSession: the IP check is expected to travel as getSession
     * with a CHECK_IP request, not as a separate service method.
     */
    private static AnsweringHandler<ZSessionDBService.Iface> answeringGetSession() {
        return new AnsweringHandler<>(ZSessionDBService.Iface.class, "getSession", ANSWER);
    }

    @Test
    public void getSessionWithCheckIPSendsTheSessionAndIP() throws Exception {
        AnsweringHandler<ZSessionDBService.Iface> h = answeringGetSession();
        assertEquals(ANSWER, h.call(ZSessionDBClient.class, "ip", name -> new ZSessionDBClient(name).getSessionWithCheckIP("sid", "10.0.0.1")));
        // Index 1 is the second argument of the recorded getSession call, the request describing
        // the lookup.
        ZSessionGettingInfo info = (ZSessionGettingInfo) h.calls.get(0)[1];
        assertEquals(GetSessionType.CHECK_IP, info.type);
        assertEquals("sid", info.sessionId);
        assertEquals("10.0.0.1", info.checkingInfo.userIp);
    }

    @Test
    public void ZSessionDB2ClientGetSessionSendsTheSession() throws Exception {
        AnsweringHandler<ZSessionDBService.Iface> h = answeringGetSession();
        assertEquals(ANSWER, h.call(ZSessionDB2Client.class, "plain", name -> new ZSessionDB2Client(name).getSession("sid")));
        ZSessionGettingInfo info = (ZSessionGettingInfo) h.calls.get(0)[1];
        // A plain lookup is expected to be sent as NORMAL, with no checking info asserted.
        assertEquals(GetSessionType.NORMAL, info.type);
        assertEquals("sid", info.sessionId);
    }

    @Test
    public void noServerGivesNoConnection() throws Exception {
        AnsweringHandler.pointAtNothing(ZSessionDBClient.class, "none");
        // With no server to reach, getSession returns the class's NO_CONNECTION result constant.
        assertEquals(ZSessionDBClient.ZSessionResult_NO_CONNECTION, new ZSessionDBClient("none").getSession("sid"));
    }
}
