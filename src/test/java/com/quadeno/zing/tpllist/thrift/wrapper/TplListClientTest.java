/*
 * Checks TplListClient.get and TplListClientWithCache.getaLoad against an AnsweringHandler that
 * answers get with VALUE, and the result when no server is there.
 */
package com.quadeno.zing.tpllist.thrift.wrapper;

import static org.junit.Assert.assertEquals;

import com.quadeno.zing.tpllist.thrift.TplListService;
import com.quadeno.zing.tpllist.thrift.TValue;
import com.quadeno.zing.tpllist.thrift.TValueEntry;
import com.quadeno.zing.tpllist.thrift.TValueResult;
import com.quadeno.zing.thriftserver.AnsweringHandler;

import java.util.Arrays;

import org.junit.Test;

/**
 * TplListClient.get through the pool and the wire to a loopback server, and TplListClientWithCache
 * serving a second read from its cache.
 */
public class TplListClientTest {

    /**
     * VALUE has two entries: id 7 with both string fields, and id 3 with the boolean set. A round
     * trip must keep the list order and each entry's fields.
     */
    private static final TValue VALUE = new TValue().setEntries(Arrays.asList(new TValueEntry(7L).setS_("S7").setSample_("Sp7"), new TValueEntry(3L).setB_(true)));

    private static AnsweringHandler<TplListService.Iface> answeringGet() {
        return new AnsweringHandler<>(TplListService.Iface.class, "get", new TValueResult(0).setValue(VALUE));
    }

    @Test
    public void getAnswersWhatTheServerSends() throws Exception {
        AnsweringHandler<TplListService.Iface> h = answeringGet();
        TValueResult r = h.call(TplListClient.class, "get", name -> new TplListClient(name).get("k"));
        assertEquals(VALUE, r.value);
        // The key arrives at the handler as argument 1 of the first call.
        assertEquals("k", h.calls.get(0)[1]);
    }

    @Test
    public void secondReadComesFromTheCache() throws Exception {
        AnsweringHandler<TplListService.Iface> h = answeringGet();
        // Two loads of the same key both give VALUE while the handler logs one call, so the second
        // load is served from the cache.
        Object reads = h.call(TplListClient.class, "cached", name -> {
            TplListClientWithCache c = new TplListClientWithCache(name);
            return Arrays.asList(c.getaLoad("k"), c.getaLoad("k"));
        });
        assertEquals(Arrays.asList(VALUE, VALUE), reads);
        assertEquals(1, h.calls.size());
    }

    @Test
    public void noServerGivesNoConnection() throws Exception {
        AnsweringHandler.pointAtNothing(TplListClient.class, "none");
        // With no server, the whole result equals the shared TValueResult_NO_CONNECTION constant.
        assertEquals(TplListClient.TValueResult_NO_CONNECTION, new TplListClient("none").get("k"));
    }
}
