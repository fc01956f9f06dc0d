package com.quadeno.zing.strliststr.thrift.wrapper;

import static org.junit.Assert.assertEquals;

import com.quadeno.zing.strliststr.thrift.StrListStrService;
import com.quadeno.zing.strliststr.thrift.TValue;
import com.quadeno.zing.strliststr.thrift.TValueResult;
import com.quadeno.zing.thriftserver.AnsweringHandler;

import java.util.Arrays;

import org.junit.Test;

/**
 * StrListStrClient.get through the pool and the wire to a loopback server, and StrListStrClientWithCache
 * serving a second read from its cache.
 */
public class StrListStrClientTest {

    /**
     * Every answering handler below returns this value, and the reads are compared with it by
     * equals.
     */
    private static final TValue VALUE = new TValue().setEntries(Arrays.asList("a", "b"));

    private static AnsweringHandler<StrListStrService.Iface> answeringGet() {
        return new AnsweringHandler<>(StrListStrService.Iface.class, "get", new TValueResult(0).setValue(VALUE));
    }

    @Test
    public void getAnswersWhatTheServerSends() throws Exception {
        AnsweringHandler<StrListStrService.Iface> h = answeringGet();
        // The client gets its answer only by the wire: the handler is served on loopback and the
        // config of "get" points at it.
        TValueResult r = h.call(StrListStrClient.class, "get", name -> new StrListStrClient(name).get("k"));
        assertEquals(VALUE, r.value);
        // The key arrives as the second argument of the server-side get.
        assertEquals("k", h.calls.get(0)[1]);
    }

    @Test
    public void secondReadComesFromTheCache() throws Exception {
        AnsweringHandler<StrListStrService.Iface> h = answeringGet();
        Object reads = h.call(StrListStrClient.class, "cached", name -> {
            StrListStrClientWithCache c = new StrListStrClientWithCache(name);
            // Both reads use the same client, so the second can only come from that client's
            // cache.
            return Arrays.asList(c.getaLoad("k"), c.getaLoad("k"));
        });
        assertEquals(Arrays.asList(VALUE, VALUE), reads);
        // One server call for two reads proves the second getaLoad never left the cache.
        assertEquals(1, h.calls.size());
    }

    @Test
    public void noServerGivesNoConnection() throws Exception {
        // Nothing listens on the configured port, so get returns the NO_CONNECTION result constant
        // instead of throwing.
        AnsweringHandler.pointAtNothing(StrListStrClient.class, "none");
        assertEquals(StrListStrClient.TValueResult_NO_CONNECTION, new StrListStrClient("none").get("k"));
    }
}
