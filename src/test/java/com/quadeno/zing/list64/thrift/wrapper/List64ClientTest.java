/*
 * Checks List64Client.get through a loopback server whose AnsweringHandler replies with one fixed
 * TValueResult. It also checks that List64ClientWithCache goes to the server once for two reads of
 * a key, and that a section with no server yields the NO_CONNECTION result.
 */
package com.quadeno.zing.list64.thrift.wrapper;

import static org.junit.Assert.assertEquals;

import com.quadeno.zing.list64.thrift.List64Service;
import com.quadeno.zing.list64.thrift.TValue;
import com.quadeno.zing.list64.thrift.TValueResult;
import com.quadeno.zing.thriftserver.AnsweringHandler;

import java.util.Arrays;

import org.junit.Test;

/**
 * List64Client.get through the pool and the wire to a loopback server, and List64ClientWithCache
 * serving a second read from its cache.
 */
public class List64ClientTest {

    private static final TValue VALUE = new TValue().setEntries(Arrays.asList(7L, 8L));

    private static AnsweringHandler<List64Service.Iface> answeringGet() {
        return new AnsweringHandler<>(List64Service.Iface.class, "get", new TValueResult(0).setValue(VALUE));
    }

    @Test
    public void getAnswersWhatTheServerSends() throws Exception {
        AnsweringHandler<List64Service.Iface> h = answeringGet();
        TValueResult r = h.call(List64Client.class, "get", name -> new List64Client(name).get(5L));
        assertEquals(VALUE, r.value);
        // The key is 5L, not 5: the recorded argument is a boxed Long, and an Integer would not
        // equal it under assertEquals(Object, Object).
        assertEquals(5L, h.calls.get(0)[1]);
    }

    @Test
    public void secondReadComesFromTheCache() throws Exception {
        AnsweringHandler<List64Service.Iface> h = answeringGet();
        Object reads = h.call(List64Client.class, "cached", name -> {
            List64ClientWithCache c = new List64ClientWithCache(name);
            return Arrays.asList(c.getaLoad(5L), c.getaLoad(5L));
        });
        assertEquals(Arrays.asList(VALUE, VALUE), reads);
        // One recorded call for two getaLoad reads means the second read came from the cache.
        assertEquals(1, h.calls.size());
    }

    @Test
    public void noServerGivesNoConnection() throws Exception {
        AnsweringHandler.pointAtNothing(List64Client.class, "none");
        // get returns the NO_CONNECTION constant itself instead of throwing when the section leads
        // nowhere.
        assertEquals(List64Client.TValueResult_NO_CONNECTION, new List64Client("none").get(5L));
    }
}
