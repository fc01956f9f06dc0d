/*
 * Runs StrList64TopClient and StrList64TopClientWithCache through the pool to an AnsweringHandler
 * on loopback whose get answers with VALUE, recording the arguments of each get. Every test
 * creates its own handler, so calls is empty when the test starts.
 */
package com.quadeno.zing.strlist64top.thrift.wrapper;

import static org.junit.Assert.assertEquals;

import com.quadeno.zing.strlist64top.thrift.StrList64TopService;
import com.quadeno.zing.strlist64top.thrift.TValue;
import com.quadeno.zing.strlist64top.thrift.TValueEntry;
import com.quadeno.zing.strlist64top.thrift.TValueResult;
import com.quadeno.zing.thriftserver.AnsweringHandler;

import java.util.Arrays;

import org.junit.Test;

/**
 * StrList64TopClient.get through the pool and the wire to a loopback server, and StrList64TopClientWithCache
 * serving a second read from its cache.
 */
public class StrList64TopClientTest {

    /**
     * Sent over the wire and compared by value, so the ids, scores and their order must survive
     * the round trip.
     */
    private static final TValue VALUE = new TValue().setEntries(Arrays.asList(new TValueEntry(7L).setScore(70L), new TValueEntry(3L).setScore(30L)));

    private static AnsweringHandler<StrList64TopService.Iface> answeringGet() {
        return new AnsweringHandler<>(StrList64TopService.Iface.class, "get", new TValueResult(0).setValue(VALUE));
    }

    @Test
    public void getAnswersWhatTheServerSends() throws Exception {
        AnsweringHandler<StrList64TopService.Iface> h = answeringGet();
        TValueResult r = h.call(StrList64TopClient.class, "get", name -> new StrList64TopClient(name).get("k"));
        assertEquals(VALUE, r.value);
        // Argument 1 of the first recorded get is the key.
        assertEquals("k", h.calls.get(0)[1]);
    }

    @Test
    public void secondReadComesFromTheCache() throws Exception {
        AnsweringHandler<StrList64TopService.Iface> h = answeringGet();
        Object reads = h.call(StrList64TopClient.class, "cached", name -> {
            StrList64TopClientWithCache c = new StrList64TopClientWithCache(name);
            return Arrays.asList(c.getaLoad("k"), c.getaLoad("k"));
        });
        assertEquals(Arrays.asList(VALUE, VALUE), reads);
        // The size 1 proves the second getaLoad was served without a second get.
        assertEquals(1, h.calls.size());
    }

    @Test
    public void noServerGivesNoConnection() throws Exception {
        AnsweringHandler.pointAtNothing(StrList64TopClient.class, "none");
        // Nothing listens on the configured port, so get returns the client's NO_CONNECTION
        // constant.
        assertEquals(StrList64TopClient.TValueResult_NO_CONNECTION, new StrList64TopClient("none").get("k"));
    }
}
