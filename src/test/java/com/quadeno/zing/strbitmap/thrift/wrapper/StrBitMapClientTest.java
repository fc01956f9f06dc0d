/*
 * Tests StrBitMapClient against an AnsweringHandler. One test serves a fixed getb result and
 * checks that the client returns it and sent the key. The other points the client at no server and
 * expects NO_CONNECTION as the result's error.
 */
package com.quadeno.zing.strbitmap.thrift.wrapper;

import static org.junit.Assert.assertEquals;

import com.quadeno.zing.bitmap.thrift.MultiBool;
import com.quadeno.zing.bitmap.thrift.StrBitMapService;
import com.quadeno.zing.bitmap.thrift.TMBValueResult;
import com.quadeno.zing.common.ZErrorDef;
import com.quadeno.zing.thriftserver.AnsweringHandler;

import org.junit.Test;

/**
 * StrBitMapClient.getb through the pool and the wire to a loopback server.
 */
public class StrBitMapClientTest {

    @Test
    public void getbAnswersWhatTheServerSends() throws Exception {
        AnsweringHandler<StrBitMapService.Iface> h = new AnsweringHandler<>(StrBitMapService.Iface.class, "getb", new TMBValueResult(0).setValue(MultiBool.MB_TRUE));
        TMBValueResult r = h.call(StrBitMapClient.class, "getb", name -> new StrBitMapClient(name).getb("u1"));
        assertEquals(MultiBool.MB_TRUE, r.value);
        // The key "u1" is at index 1 of the first recorded call's argument array.
        assertEquals("u1", h.calls.get(0)[1]);
    }

    @Test
    public void noServerGivesNoConnection() throws Exception {
        // Instance "none" has no server behind it, so getb reports NO_CONNECTION in the result.
        AnsweringHandler.pointAtNothing(StrBitMapClient.class, "none");
        assertEquals(ZErrorDef.NO_CONNECTION, new StrBitMapClient("none").getb("u1").error);
    }
}
