/*
 * Checks SiDBClient.get with a string key through a loopback server whose AnsweringHandler replies
 * with a fixed TValueResult. It also checks that SiDBClientWithCache asks the server once for two
 * reads, and that a section with no server yields the NO_CONNECTION result.
 */
package com.quadeno.zing.sidb.thrift.wrapper;

import static org.junit.Assert.assertEquals;

import com.quadeno.zing.sidb.thrift.SiDBService;
import com.quadeno.zing.sidb.thrift.TValue;
import com.quadeno.zing.sidb.thrift.TValueResult;
import com.quadeno.zing.thriftserver.AnsweringHandler;

import java.util.Arrays;

import org.junit.Test;

/**
 * SiDBClient.get through the pool and the wire to a loopback server, and SiDBClientWithCache
 * serving a second read from its cache.
 */
public class SiDBClientTest {

    /**
     * An empty TValue is enough, since the tests compare it by equality after the trip.
     */
    private static final TValue VALUE = new TValue();

    private static AnsweringHandler<SiDBService.Iface> answeringGet() {
        return new AnsweringHandler<>(SiDBService.Iface.class, "get", new TValueResult(0).setValue(VALUE));
    }

    @Test
    public void getAnswersWhatTheServerSends() throws Exception {
        AnsweringHandler<SiDBService.Iface> h = answeringGet();
        TValueResult r = h.call(SiDBClient.class, "get", name -> new SiDBClient(name).get("k"));
        assertEquals(VALUE, r.value);
        // The key "k" is expected unchanged at index 1 of the first recorded call.
        assertEquals("k", h.calls.get(0)[1]);
    }

    @Test
    public void secondReadComesFromTheCache() throws Exception {
        AnsweringHandler<SiDBService.Iface> h = answeringGet();
        Object reads = h.call(SiDBClient.class, "cached", name -> {
            SiDBClientWithCache c = new SiDBClientWithCache(name);
            return Arrays.asList(c.getaLoad("k"), c.getaLoad("k"));
        });
        assertEquals(Arrays.asList(VALUE, VALUE), reads);
        // Two reads but one recorded call: the second getaLoad was served from the cache.
        assertEquals(1, h.calls.size());
    }

    @Test
    public void noServerGivesNoConnection() throws Exception {
        AnsweringHandler.pointAtNothing(SiDBClient.class, "none");
        // get hands back the NO_CONNECTION constant itself instead of throwing.
        assertEquals(SiDBClient.TValueResult_NO_CONNECTION, new SiDBClient("none").get("k"));
    }
}
