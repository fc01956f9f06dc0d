/*
 * Checks how StrZSessionDBClient and StrZSessionDB2Client turn session lookups into getSession
 * calls. An AnsweringHandler served on loopback answers getSession with ANSWER and records the
 * ZSessionGettingInfo each call sends.
 */
package com.quadeno.zing.strzsessiondb.thrift.wrapper;

import static org.junit.Assert.assertEquals;

import com.quadeno.zing.strzsessiondb.thrift.StrZSessionDBService;
import com.quadeno.zing.strzsessiondb.thrift.GetSessionType;
import com.quadeno.zing.strzsessiondb.thrift.ZSession;
import com.quadeno.zing.strzsessiondb.thrift.ZSessionGettingInfo;
import com.quadeno.zing.strzsessiondb.thrift.ZSessionResult;
import com.quadeno.zing.thriftserver.AnsweringHandler;

import org.junit.Test;

/**
 * The session lookups of StrZSessionDBClient and StrZSessionDB2Client through the pool and the wire to a loopback server.
 */
public class StrZSessionDBClientTest {

    private static final ZSessionResult ANSWER = new ZSessionResult(0).setSession(new ZSession().setUserName("u").setUserIp("10.0.0.1"));

    private static AnsweringHandler<StrZSessionDBService.Iface> answeringGetSession() {
        return new AnsweringHandler<>(StrZSessionDBService.Iface.class, "getSession", ANSWER);
    }

    @Test
    public void getSessionWithCheckIPSendsTheSessionAndIP() throws Exception {
        AnsweringHandler<StrZSessionDBService.Iface> h = answeringGetSession();
        assertEquals(ANSWER, h.call(StrZSessionDBClient.class, "ip", name -> new StrZSessionDBClient(name).getSessionWithCheckIP("sid", "10.0.0.1")));
        // getSessionWithCheckIP sends one ZSessionGettingInfo as argument 1, typed CHECK_IP and
        // carrying both the session id and the IP.
        ZSessionGettingInfo info = (ZSessionGettingInfo) h.calls.get(0)[1];
        assertEquals(GetSessionType.CHECK_IP, info.type);
        assertEquals("sid", info.sessionId);
        assertEquals("10.0.0.1", info.checkingInfo.userIp);
    }

    @Test
    public void StrZSessionDB2ClientGetSessionSendsTheSession() throws Exception {
        AnsweringHandler<StrZSessionDBService.Iface> h = answeringGetSession();
        // Configured under StrZSessionDB2Client's own class and the name plain.
        assertEquals(ANSWER, h.call(StrZSessionDB2Client.class, "plain", name -> new StrZSessionDB2Client(name).getSession("sid")));
        // The plain getSession of StrZSessionDB2Client sends type NORMAL; only the session id is
        // checked besides.
        ZSessionGettingInfo info = (ZSessionGettingInfo) h.calls.get(0)[1];
        assertEquals(GetSessionType.NORMAL, info.type);
        assertEquals("sid", info.sessionId);
    }

    @Test
    public void noServerGivesNoConnection() throws Exception {
        AnsweringHandler.pointAtNothing(StrZSessionDBClient.class, "none");
        // getSession with no listener yields the ZSessionResult NO_CONNECTION constant, compared
        // by equals.
        assertEquals(StrZSessionDBClient.ZSessionResult_NO_CONNECTION, new StrZSessionDBClient("none").getSession("sid"));
    }
}
