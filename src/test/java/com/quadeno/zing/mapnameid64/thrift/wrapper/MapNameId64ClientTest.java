/*
 * Checks MapNameId64Client.get by name through a loopback server that answers with a fixed id, and
 * the NO_CONNECTION error code when there is no server. It also checks that
 * MapNameId64ClientWithCache makes one server call for two reads of the same name.
 */
package com.quadeno.zing.mapnameid64.thrift.wrapper;

import static org.junit.Assert.assertEquals;

import com.quadeno.zing.common.ZErrorDef;
import com.quadeno.zing.mapnameid64.thrift.MapNameId64Service;
import com.quadeno.zing.mapnameid64.thrift.TValueResult;
import com.quadeno.zing.thriftserver.AnsweringHandler;

import java.util.Arrays;

import org.junit.Test;

/**
 * MapNameId64Client.get through the pool and the wire to a loopback server.
 */
public class MapNameId64ClientTest {

    @Test
    public void getAnswersWhatTheServerSends() throws Exception {
        AnsweringHandler<MapNameId64Service.Iface> h = new AnsweringHandler<>(MapNameId64Service.Iface.class, "get", new TValueResult(0).setValue(1234L));
        TValueResult r = h.call(MapNameId64Client.class, "get", name -> new MapNameId64Client(name).get("lan"));
        assertEquals(1234L, r.value);
        // The name "lan" must arrive unchanged at index 1 of the first recorded call.
        assertEquals("lan", h.calls.get(0)[1]);
    }

    @Test
    public void noServerGivesNoConnection() throws Exception {
        AnsweringHandler.pointAtNothing(MapNameId64Client.class, "none");
        // No exception is expected; the failure is carried in the error field.
        assertEquals(ZErrorDef.NO_CONNECTION, new MapNameId64Client("none").get("lan").error);
    }

    @Test
    public void withCacheServesTheSecondReadFromTheCache() throws Exception {
        AnsweringHandler<MapNameId64Service.Iface> h = new AnsweringHandler<>(MapNameId64Service.Iface.class, "get", new TValueResult(0).setValue(8L));
        // Both reads must give 8L while the handler records one call, so the second read is served
        // from the cache.
        assertEquals(Arrays.asList(8L, 8L), h.readTwice(MapNameId64Client.class, "cached", name -> {
            MapNameId64ClientWithCache cli = new MapNameId64ClientWithCache(name);
            return () -> cli.getaLoad("lan");
        }));
        assertEquals(1, h.calls.size());
    }
}
