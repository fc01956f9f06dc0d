/*
 * Tests StrList32Client and StrList32ClientWithCache against an AnsweringHandler that answers get
 * with a fixed list of two ints. The tests check the value returned, the key sent, that a repeated
 * cached read makes one call, and the result when no server is there.
 */
package com.quadeno.zing.strlist32.thrift.wrapper;

import static org.junit.Assert.assertEquals;

import com.quadeno.zing.strlist32.thrift.StrList32Service;
import com.quadeno.zing.strlist32.thrift.TValue;
import com.quadeno.zing.strlist32.thrift.TValueResult;
import com.quadeno.zing.thriftserver.AnsweringHandler;

import java.util.Arrays;

import org.junit.Test;

/**
 * StrList32Client.get through the pool and the wire to a loopback server, and StrList32ClientWithCache
 * serving a second read from its cache.
 */
public class StrList32ClientTest {

    private static final TValue VALUE = new TValue().setEntries(Arrays.asList(7, 8));

    /**
     * Each test gets a fresh handler, so its call list counts only that test's calls.
     */
    private static AnsweringHandler<StrList32Service.Iface> answeringGet() {
        return new AnsweringHandler<>(StrList32Service.Iface.class, "get", new TValueResult(0).setValue(VALUE));
    }

    @Test
    public void getAnswersWhatTheServerSends() throws Exception {
        AnsweringHandler<StrList32Service.Iface> h = answeringGet();
        TValueResult r = h.call(StrList32Client.class, "get", name -> new StrList32Client(name).get("k"));
        assertEquals(VALUE, r.value);
        assertEquals("k", h.calls.get(0)[1]);
    }

    @Test
    public void secondReadComesFromTheCache() throws Exception {
        AnsweringHandler<StrList32Service.Iface> h = answeringGet();
        // Both getaLoad calls use the same client instance; the second is served by its cache, so
        // the handler records one call.
        Object reads = h.call(StrList32Client.class, "cached", name -> {
            StrList32ClientWithCache c = new StrList32ClientWithCache(name);
            return Arrays.asList(c.getaLoad("k"), c.getaLoad("k"));
        });
        assertEquals(Arrays.asList(VALUE, VALUE), reads);
        assertEquals(1, h.calls.size());
    }

    @Test
    public void noServerGivesNoConnection() throws Exception {
        AnsweringHandler.pointAtNothing(StrList32Client.class, "none");
        // With no server, get returns a result equal to the client's TValueResult_NO_CONNECTION
        // constant.
        assertEquals(StrList32Client.TValueResult_NO_CONNECTION, new StrList32Client("none").get("k"));
    }
}
