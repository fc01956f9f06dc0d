/*
 * Checks StrPhotoClient and StrPhotoClientWithCache against an AnsweringHandler on loopback that
 * answers get with VALUE and records every get's arguments. A fresh handler per test keeps the log
 * empty at the start.
 */
package com.quadeno.zing.strphoto.thrift.wrapper;

import static org.junit.Assert.assertEquals;

import com.quadeno.zing.strphoto.thrift.StrPhotoService;
import com.quadeno.zing.strphoto.thrift.TValue;
import com.quadeno.zing.strphoto.thrift.TValueResult;
import com.quadeno.zing.thriftserver.AnsweringHandler;

import java.util.Arrays;

import org.junit.Test;

/**
 * StrPhotoClient.get through the pool and the wire to a loopback server, and StrPhotoClientWithCache
 * serving a second read from its cache.
 */
public class StrPhotoClientTest {

    /**
     * A TValue with nothing set on it; equality after the round trip still has to hold.
     */
    private static final TValue VALUE = new TValue();

    private static AnsweringHandler<StrPhotoService.Iface> answeringGet() {
        return new AnsweringHandler<>(StrPhotoService.Iface.class, "get", new TValueResult(0).setValue(VALUE));
    }

    @Test
    public void getAnswersWhatTheServerSends() throws Exception {
        AnsweringHandler<StrPhotoService.Iface> h = answeringGet();
        TValueResult r = h.call(StrPhotoClient.class, "get", name -> new StrPhotoClient(name).get("k"));
        assertEquals(VALUE, r.value);
        // The key is recorded as argument 1.
        assertEquals("k", h.calls.get(0)[1]);
    }

    @Test
    public void secondReadComesFromTheCache() throws Exception {
        AnsweringHandler<StrPhotoService.Iface> h = answeringGet();
        Object reads = h.call(StrPhotoClient.class, "cached", name -> {
            StrPhotoClientWithCache c = new StrPhotoClientWithCache(name);
            return Arrays.asList(c.getaLoad("k"), c.getaLoad("k"));
        });
        assertEquals(Arrays.asList(VALUE, VALUE), reads);
        // One get recorded in all shows the second getaLoad was answered from the cache.
        assertEquals(1, h.calls.size());
    }

    @Test
    public void noServerGivesNoConnection() throws Exception {
        AnsweringHandler.pointAtNothing(StrPhotoClient.class, "none");
        // Nothing listens on the port, so get returns the NO_CONNECTION constant.
        assertEquals(StrPhotoClient.TValueResult_NO_CONNECTION, new StrPhotoClient("none").get("k"));
    }
}
