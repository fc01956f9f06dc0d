/*
 * Tests List32Client.get against an AnsweringHandler that replies with one fixed TValueResult. It
 * also checks that the cached client reads a key once for two calls, and that a section with no
 * server yields the NO_CONNECTION result. The get and cached tests each build their own handler
 * through answeringGet, so the recorded calls they count are theirs alone.
 */
package com.quadeno.zing.list32.thrift.wrapper;

import static org.junit.Assert.assertEquals;

import com.quadeno.zing.list32.thrift.List32Service;
import com.quadeno.zing.list32.thrift.TValue;
import com.quadeno.zing.list32.thrift.TValueResult;
import com.quadeno.zing.thriftserver.AnsweringHandler;

import java.util.Arrays;

import org.junit.Test;

/**
 * List32Client.get through the pool and the wire to a loopback server, and List32ClientWithCache
 * serving a second read from its cache.
 */
public class List32ClientTest {

    private static final TValue VALUE = new TValue().setEntries(Arrays.asList(7, 8));

    private static AnsweringHandler<List32Service.Iface> answeringGet() {
        return new AnsweringHandler<>(List32Service.Iface.class, "get", new TValueResult(0).setValue(VALUE));
    }

    @Test
    public void getAnswersWhatTheServerSends() throws Exception {
        AnsweringHandler<List32Service.Iface> h = answeringGet();
        TValueResult r = h.call(List32Client.class, "get", name -> new List32Client(name).get(5));
        assertEquals(VALUE, r.value);
        // The key must reach the server unchanged, as the argument at index 1 of the first
        // recorded call; 5 boxes to Integer here, so an Integer is expected.
        assertEquals(5, h.calls.get(0)[1]);
    }

    @Test
    public void secondReadComesFromTheCache() throws Exception {
        AnsweringHandler<List32Service.Iface> h = answeringGet();
        Object reads = h.call(List32Client.class, "cached", name -> {
            List32ClientWithCache c = new List32ClientWithCache(name);
            return Arrays.asList(c.getaLoad(5), c.getaLoad(5));
        });
        assertEquals(Arrays.asList(VALUE, VALUE), reads);
        // Two reads and one recorded call mean the second getaLoad was answered from the cache.
        assertEquals(1, h.calls.size());
    }

    @Test
    public void noServerGivesNoConnection() throws Exception {
        AnsweringHandler.pointAtNothing(List32Client.class, "none");
        // get hands back the NO_CONNECTION constant itself rather than throwing.
        assertEquals(List32Client.TValueResult_NO_CONNECTION, new List32Client("none").get(5));
    }
}
