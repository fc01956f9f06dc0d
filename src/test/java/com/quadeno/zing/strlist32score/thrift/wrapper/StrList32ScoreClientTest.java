/*
 * Checks StrList32ScoreClient and its caching variant against an AnsweringHandler served on
 * loopback, which answers get with VALUE and records each call's arguments. Each test builds its
 * own handler, so the recorded calls start empty. The last test instead points its config at a
 * port with no listener.
 */
package com.quadeno.zing.strlist32score.thrift.wrapper;

import static org.junit.Assert.assertEquals;

import com.quadeno.zing.strlist32score.thrift.StrList32ScoreService;
import com.quadeno.zing.strlist32score.thrift.TValue;
import com.quadeno.zing.strlist32score.thrift.TValueEntry;
import com.quadeno.zing.strlist32score.thrift.TValueResult;
import com.quadeno.zing.thriftserver.AnsweringHandler;

import java.util.Arrays;

import org.junit.Test;

/**
 * StrList32ScoreClient.get through the pool and the wire to a loopback server, and StrList32ScoreClientWithCache
 * serving a second read from its cache.
 */
public class StrList32ScoreClientTest {

    /**
     * Entries are given 7 before 3, so equality shows the list comes back in the order sent.
     */
    private static final TValue VALUE = new TValue().setEntries(Arrays.asList(new TValueEntry(7).setScore(70L), new TValueEntry(3).setScore(30L)));

    private static AnsweringHandler<StrList32ScoreService.Iface> answeringGet() {
        return new AnsweringHandler<>(StrList32ScoreService.Iface.class, "get", new TValueResult(0).setValue(VALUE));
    }

    @Test
    public void getAnswersWhatTheServerSends() throws Exception {
        AnsweringHandler<StrList32ScoreService.Iface> h = answeringGet();
        TValueResult r = h.call(StrList32ScoreClient.class, "get", name -> new StrList32ScoreClient(name).get("k"));
        assertEquals(VALUE, r.value);
        // The key travels as the second recorded argument of get.
        assertEquals("k", h.calls.get(0)[1]);
    }

    @Test
    public void secondReadComesFromTheCache() throws Exception {
        AnsweringHandler<StrList32ScoreService.Iface> h = answeringGet();
        Object reads = h.call(StrList32ScoreClient.class, "cached", name -> {
            StrList32ScoreClientWithCache c = new StrList32ScoreClientWithCache(name);
            return Arrays.asList(c.getaLoad("k"), c.getaLoad("k"));
        });
        assertEquals(Arrays.asList(VALUE, VALUE), reads);
        // A single recorded call means the second getaLoad never reached the server.
        assertEquals(1, h.calls.size());
    }

    @Test
    public void noServerGivesNoConnection() throws Exception {
        AnsweringHandler.pointAtNothing(StrList32ScoreClient.class, "none");
        // Compared by equals against the client's NO_CONNECTION constant.
        assertEquals(StrList32ScoreClient.TValueResult_NO_CONNECTION, new StrList32ScoreClient("none").get("k"));
    }
}
