package com.quadeno.zing.strcounter64ccu.thrift.wrapper;

import static org.junit.Assert.assertEquals;

import com.quadeno.zing.strcounter64ccu.thrift.StrCounter64CCUService;
import com.quadeno.zing.strcounter64ccu.thrift.TCCUResult;
import com.quadeno.zing.thriftserver.AnsweringHandler;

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
        assertEquals("room", h.calls.get(0)[1]);
        assertEquals("k", h.calls.get(0)[2]);
    }

    @Test
    public void noServerGivesNoConnection() throws Exception {
        AnsweringHandler.pointAtNothing(StrCounter64CCUClient.class, "none");
        assertEquals(-1001, new StrCounter64CCUClient("none").getCCU("room", "k").error);
    }
}
