/*
 * Checks StrList64ScoreClient and StrList64ScoreClientWithCache against an AnsweringHandler served
 * on loopback that answers get with VALUE and logs the arguments of every get. A fresh handler per
 * test keeps the call log empty at the start. noServerGivesNoConnection instead aims its config at
 * a free port nothing listens on.
 */
package com.quadeno.zing.strlist64score.thrift.wrapper;

import static org.junit.Assert.assertEquals;

import com.quadeno.zing.strlist64score.thrift.StrList64ScoreService;
import com.quadeno.zing.strlist64score.thrift.TValue;
import com.quadeno.zing.strlist64score.thrift.TValueEntry;
import com.quadeno.zing.strlist64score.thrift.TValueResult;
import com.quadeno.zing.thriftserver.AnsweringHandler;

import java.util.Arrays;

import org.junit.Test;

/**
 * StrList64ScoreClient.get through the pool and the wire to a loopback server, and StrList64ScoreClientWithCache
 * serving a second read from its cache.
 */
public class StrList64ScoreClientTest {

    /**
     * Long ids 7L and 3L in that order, so equality also shows the order sent is kept.
     */
    private static final TValue VALUE = new TValue().setEntries(Arrays.asList(new TValueEntry(7L).setScore(70L), new TValueEntry(3L).setScore(30L)));

    private static AnsweringHandler<StrList64ScoreService.Iface> answeringGet() {
        return new AnsweringHandler<>(StrList64ScoreService.Iface.class, "get", new TValueResult(0).setValue(VALUE));
    }

    @Test
    public void getAnswersWhatTheServerSends() throws Exception {
        AnsweringHandler<StrList64ScoreService.Iface> h = answeringGet();
        TValueResult r = h.call(StrList64ScoreClient.class, "get", name -> new StrList64ScoreClient(name).get("k"));
        assertEquals(VALUE, r.value);
        // Index 1 of the recorded arguments holds the key passed to get.
        assertEquals("k", h.calls.get(0)[1]);
    }

    @Test
    public void secondReadComesFromTheCache() throws Exception {
        AnsweringHandler<StrList64ScoreService.Iface> h = answeringGet();
        // The cached client is built inside the lambda, while the loopback server is up.
        Object reads = h.call(StrList64ScoreClient.class, "cached", name -> {
            StrList64ScoreClientWithCache c = new StrList64ScoreClientWithCache(name);
            return Arrays.asList(c.getaLoad("k"), c.getaLoad("k"));
        });
        assertEquals(Arrays.asList(VALUE, VALUE), reads);
        // Exactly one call reached the server, so the second read came from the cache.
        assertEquals(1, h.calls.size());
    }

    @Test
    public void noServerGivesNoConnection() throws Exception {
        AnsweringHandler.pointAtNothing(StrList64ScoreClient.class, "none");
        assertEquals(StrList64ScoreClient.TValueResult_NO_CONNECTION, new StrList64ScoreClient("none").get("k"));
    }
}
