package com.quadeno.zing.strliststrscore.thrift.wrapper;

import static org.junit.Assert.assertEquals;

import com.quadeno.zing.strliststrscore.thrift.StrListStrScoreService;
import com.quadeno.zing.strliststrscore.thrift.TValue;
import com.quadeno.zing.strliststrscore.thrift.TValueEntry;
import com.quadeno.zing.strliststrscore.thrift.TValueResult;
import com.quadeno.zing.thriftserver.AnsweringHandler;

import java.util.Arrays;

import org.junit.Test;

/**
 * StrListStrScoreClient.get through the pool and the wire to a loopback server, and StrListStrScoreClientWithCache
 * serving a second read from its cache.
 */
public class StrListStrScoreClientTest {

    /**
     * Two entries with different scores, so the round trip has to keep both the order and each
     * score.
     */
    private static final TValue VALUE = new TValue().setEntries(Arrays.asList(new TValueEntry("a").setScore(70L), new TValueEntry("b").setScore(30L)));

    private static AnsweringHandler<StrListStrScoreService.Iface> answeringGet() {
        return new AnsweringHandler<>(StrListStrScoreService.Iface.class, "get", new TValueResult(0).setValue(VALUE));
    }

    @Test
    public void getAnswersWhatTheServerSends() throws Exception {
        AnsweringHandler<StrListStrScoreService.Iface> h = answeringGet();
        TValueResult r = h.call(StrListStrScoreClient.class, "get", name -> new StrListStrScoreClient(name).get("k"));
        // Equality covers every entry and its score, not just the key list.
        assertEquals(VALUE, r.value);
        // The key arrives as the second argument of the server-side get.
        assertEquals("k", h.calls.get(0)[1]);
    }

    @Test
    public void secondReadComesFromTheCache() throws Exception {
        AnsweringHandler<StrListStrScoreService.Iface> h = answeringGet();
        Object reads = h.call(StrListStrScoreClient.class, "cached", name -> {
            StrListStrScoreClientWithCache c = new StrListStrScoreClientWithCache(name);
            // Both reads go through one client instance, whose cache serves the second one.
            return Arrays.asList(c.getaLoad("k"), c.getaLoad("k"));
        });
        assertEquals(Arrays.asList(VALUE, VALUE), reads);
        // Exactly one server call for two reads; a second call would mean the cache missed.
        assertEquals(1, h.calls.size());
    }

    @Test
    public void noServerGivesNoConnection() throws Exception {
        // The port is free but nothing listens on it, so the connect fails.
        AnsweringHandler.pointAtNothing(StrListStrScoreClient.class, "none");
        // The failure comes back as the NO_CONNECTION result constant, not as an exception.
        assertEquals(StrListStrScoreClient.TValueResult_NO_CONNECTION, new StrListStrScoreClient("none").get("k"));
    }
}
