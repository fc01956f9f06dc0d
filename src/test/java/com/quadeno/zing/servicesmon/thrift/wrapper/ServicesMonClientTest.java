/*
 * Checks ServicesMonClient.get with a string key through a loopback server whose AnsweringHandler
 * replies with a fixed TValueResult. It also checks that ServicesMonClientWithCache asks the
 * server once for two reads of "k", and that a section with no server yields the NO_CONNECTION
 * result.
 */
package com.quadeno.zing.servicesmon.thrift.wrapper;

import static org.junit.Assert.assertEquals;

import com.quadeno.zing.servicesmon.thrift.ServicesMonService;
import com.quadeno.zing.servicesmon.thrift.TValue;
import com.quadeno.zing.servicesmon.thrift.TValueResult;
import com.quadeno.zing.thriftserver.AnsweringHandler;

import java.util.Arrays;

import org.junit.Test;

/**
 * ServicesMonClient.get through the pool and the wire to a loopback server, and ServicesMonClientWithCache
 * serving a second read from its cache.
 */
public class ServicesMonClientTest {

    /**
     * Two fields are set so that equality after the trip checks real content, not an empty struct.
     */
    private static final TValue VALUE = new TValue().setAppName("app").setCfgPort(9000);

    private static AnsweringHandler<ServicesMonService.Iface> answeringGet() {
        return new AnsweringHandler<>(ServicesMonService.Iface.class, "get", new TValueResult(0).setValue(VALUE));
    }

    @Test
    public void getAnswersWhatTheServerSends() throws Exception {
        AnsweringHandler<ServicesMonService.Iface> h = answeringGet();
        TValueResult r = h.call(ServicesMonClient.class, "get", name -> new ServicesMonClient(name).get("k"));
        assertEquals(VALUE, r.value);
        // The key "k" is expected unchanged at index 1 of the first recorded call.
        assertEquals("k", h.calls.get(0)[1]);
    }

    @Test
    public void secondReadComesFromTheCache() throws Exception {
        AnsweringHandler<ServicesMonService.Iface> h = answeringGet();
        Object reads = h.call(ServicesMonClient.class, "cached", name -> {
            ServicesMonClientWithCache c = new ServicesMonClientWithCache(name);
            return Arrays.asList(c.getaLoad("k"), c.getaLoad("k"));
        });
        assertEquals(Arrays.asList(VALUE, VALUE), reads);
        // Only one call reached the server; the second read came from the cache.
        assertEquals(1, h.calls.size());
    }

    @Test
    public void noServerGivesNoConnection() throws Exception {
        AnsweringHandler.pointAtNothing(ServicesMonClient.class, "none");
        // The client returns the NO_CONNECTION constant itself rather than throwing.
        assertEquals(ServicesMonClient.TValueResult_NO_CONNECTION, new ServicesMonClient("none").get("k"));
    }
}
