/*
 * Checks ZiDB64Client.get against an AnsweringHandler that answers get with an empty TValue,
 * checks the cached client's second load, and checks the fixed result returned when no server is
 * there.
 */
package com.quadeno.zing.zidb64.thrift.wrapper;

import static org.junit.Assert.assertEquals;

import com.quadeno.zing.zidb64.thrift.ZiDB64Service;
import com.quadeno.zing.zidb64.thrift.TValue;
import com.quadeno.zing.zidb64.thrift.TValueResult;
import com.quadeno.zing.thriftserver.AnsweringHandler;

import java.util.Arrays;

import org.junit.Test;

/**
 * ZiDB64Client.get through the pool and the wire to a loopback server, and ZiDB64ClientWithCache
 * serving a second read from its cache.
 */
public class ZiDB64ClientTest {

    /**
     * An empty TValue; the tests check only that it arrives equal, not any of its fields.
     */
    private static final TValue VALUE = new TValue();

    private static AnsweringHandler<ZiDB64Service.Iface> answeringGet() {
        return new AnsweringHandler<>(ZiDB64Service.Iface.class, "get", new TValueResult(0).setValue(VALUE));
    }

    @Test
    public void getAnswersWhatTheServerSends() throws Exception {
        AnsweringHandler<ZiDB64Service.Iface> h = answeringGet();
        TValueResult r = h.call(ZiDB64Client.class, "get", name -> new ZiDB64Client(name).get(5L));
        assertEquals(VALUE, r.value);
        // Key 5 arrives at the handler as argument 1 of the first call.
        assertEquals(5L, h.calls.get(0)[1]);
    }

    @Test
    public void secondReadComesFromTheCache() throws Exception {
        AnsweringHandler<ZiDB64Service.Iface> h = answeringGet();
        Object reads = h.call(ZiDB64Client.class, "cached", name -> {
            ZiDB64ClientWithCache c = new ZiDB64ClientWithCache(name);
            // Both loads give VALUE yet the handler logs one call, so the second load comes from
            // the cache.
            return Arrays.asList(c.getaLoad(5L), c.getaLoad(5L));
        });
        assertEquals(Arrays.asList(VALUE, VALUE), reads);
        assertEquals(1, h.calls.size());
    }

    @Test
    public void noServerGivesNoConnection() throws Exception {
        AnsweringHandler.pointAtNothing(ZiDB64Client.class, "none");
        // With no server, the whole result is compared with the shared TValueResult_NO_CONNECTION
        // constant.
        assertEquals(ZiDB64Client.TValueResult_NO_CONNECTION, new ZiDB64Client("none").get(5L));
    }
}
