/*
 * Tests StrCntList64Client and StrCntList64ClientWithCache against an AnsweringHandler that
 * answers get with a fixed two-entry list. The tests check the returned value, the key sent, how
 * many calls reach the handler, and the result when no server is there.
 */
package com.quadeno.zing.strcntlist64.thrift.wrapper;

import static org.junit.Assert.assertEquals;

import com.quadeno.zing.strcntlist64.thrift.StrCntList64Service;
import com.quadeno.zing.strcntlist64.thrift.TValue;
import com.quadeno.zing.strcntlist64.thrift.TValueResult;
import com.quadeno.zing.thriftserver.AnsweringHandler;

import java.util.Arrays;

import org.junit.Test;

/**
 * StrCntList64Client.get through the pool and the wire to a loopback server, and StrCntList64ClientWithCache
 * serving a second read from its cache.
 */
public class StrCntList64ClientTest {

    private static final TValue VALUE = new TValue().setEntries(Arrays.asList(7L, 8L));

    /**
     * Each test gets a fresh handler, so call counts from one test do not add to another's.
     */
    private static AnsweringHandler<StrCntList64Service.Iface> answeringGet() {
        return new AnsweringHandler<>(StrCntList64Service.Iface.class, "get", new TValueResult(0).setValue(VALUE));
    }

    @Test
    public void getAnswersWhatTheServerSends() throws Exception {
        AnsweringHandler<StrCntList64Service.Iface> h = answeringGet();
        TValueResult r = h.call(StrCntList64Client.class, "get", name -> new StrCntList64Client(name).get("k"));
        assertEquals(VALUE, r.value);
        assertEquals("k", h.calls.get(0)[1]);
    }

    @Test
    public void secondReadComesFromTheCache() throws Exception {
        AnsweringHandler<StrCntList64Service.Iface> h = answeringGet();
        // Both reads use one client instance, so the second is served by its cache and only one
        // get reaches the handler.
        Object reads = h.call(StrCntList64Client.class, "cached", name -> {
            StrCntList64ClientWithCache c = new StrCntList64ClientWithCache(name);
            return Arrays.asList(c.getaLoad("k"), c.getaLoad("k"));
        });
        assertEquals(Arrays.asList(VALUE, VALUE), reads);
        assertEquals(1, h.calls.size());
    }

    @Test
    public void noServerGivesNoConnection() throws Exception {
        AnsweringHandler.pointAtNothing(StrCntList64Client.class, "none");
        // With no server, get returns a result equal to the client's TValueResult_NO_CONNECTION
        // constant.
        assertEquals(StrCntList64Client.TValueResult_NO_CONNECTION, new StrCntList64Client("none").get("k"));
    }
}
