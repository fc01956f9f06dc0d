/*
 * Checks PhotoClient.get through a loopback server whose AnsweringHandler replies with a fixed
 * result. It also checks that PhotoClientWithCache reads a key from the server once, and that an
 * unreachable section gives the NO_CONNECTION result.
 */
package com.quadeno.zing.photo.thrift.wrapper;

import static org.junit.Assert.assertEquals;

import com.quadeno.zing.photo.thrift.PhotoService;
import com.quadeno.zing.photo.thrift.TValue;
import com.quadeno.zing.photo.thrift.TValueResult;
import com.quadeno.zing.thriftserver.AnsweringHandler;

import java.util.Arrays;

import org.junit.Test;

/**
 * PhotoClient.get through the pool and the wire to a loopback server, and PhotoClientWithCache
 * serving a second read from its cache.
 */
public class PhotoClientTest {

    /**
     * An empty TValue is enough, since the tests compare it by equality after the trip.
     */
    private static final TValue VALUE = new TValue();

    private static AnsweringHandler<PhotoService.Iface> answeringGet() {
        return new AnsweringHandler<>(PhotoService.Iface.class, "get", new TValueResult(0).setValue(VALUE));
    }

    @Test
    public void getAnswersWhatTheServerSends() throws Exception {
        AnsweringHandler<PhotoService.Iface> h = answeringGet();
        TValueResult r = h.call(PhotoClient.class, "get", name -> new PhotoClient(name).get(5L));
        assertEquals(VALUE, r.value);
        // A Long key is expected at index 1 of the first recorded call; 5L boxes to Long to match
        // it.
        assertEquals(5L, h.calls.get(0)[1]);
    }

    @Test
    public void secondReadComesFromTheCache() throws Exception {
        AnsweringHandler<PhotoService.Iface> h = answeringGet();
        Object reads = h.call(PhotoClient.class, "cached", name -> {
            PhotoClientWithCache c = new PhotoClientWithCache(name);
            return Arrays.asList(c.getaLoad(5L), c.getaLoad(5L));
        });
        assertEquals(Arrays.asList(VALUE, VALUE), reads);
        // Two getaLoad reads but one call on the server: the second read came from the cache.
        assertEquals(1, h.calls.size());
    }

    @Test
    public void noServerGivesNoConnection() throws Exception {
        AnsweringHandler.pointAtNothing(PhotoClient.class, "none");
        // get hands back the constant itself, not an exception.
        assertEquals(PhotoClient.TValueResult_NO_CONNECTION, new PhotoClient("none").get(5L));
    }
}
