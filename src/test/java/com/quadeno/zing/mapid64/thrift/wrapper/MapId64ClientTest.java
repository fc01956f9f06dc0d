/*
 * Checks MapId64Client.getI32 through a loopback server whose AnsweringHandler replies with a
 * fixed result, and the error code the client reports with no server. It also checks that
 * MapId64ClientWithCache reaches the server once for two reads.
 */
package com.quadeno.zing.mapid64.thrift.wrapper;

import static org.junit.Assert.assertEquals;

import com.quadeno.zing.common.ZErrorDef;
import com.quadeno.zing.mapid64.thrift.MapId64Service;
import com.quadeno.zing.mapid64.thrift.TValueResult;
import com.quadeno.zing.mapid64.thrift.TValueResultI32;
import com.quadeno.zing.thriftserver.AnsweringHandler;

import java.util.Arrays;

import org.junit.Test;

/**
 * MapId64Client.getI32 through the pool and the wire to a loopback server.
 */
public class MapId64ClientTest {

    @Test
    public void getI32AnswersWhatTheServerSends() throws Exception {
        AnsweringHandler<MapId64Service.Iface> h = new AnsweringHandler<>(MapId64Service.Iface.class, "getI32", new TValueResultI32(0).setValue(9));
        TValueResultI32 r = h.call(MapId64Client.class, "getI32", name -> new MapId64Client(name).getI32(77L));
        assertEquals(9, r.value);
        // The key 77L is expected as a Long at index 1 of the first recorded call.
        assertEquals(77L, h.calls.get(0)[1]);
    }

    @Test
    public void noServerGivesNoConnection() throws Exception {
        AnsweringHandler.pointAtNothing(MapId64Client.class, "none");
        // Without a server the failure comes back in the result's error field, not as an
        // exception.
        assertEquals(ZErrorDef.NO_CONNECTION, new MapId64Client("none").getI32(77L).error);
    }

    @Test
    public void withCacheServesTheSecondReadFromTheCache() throws Exception {
        // The handler answers get, the call getaLoad is expected to make when it first loads key
        // 5.
        AnsweringHandler<MapId64Service.Iface> h = new AnsweringHandler<>(MapId64Service.Iface.class, "get", new TValueResult(0).setValue(8L));
        assertEquals(Arrays.asList(8L, 8L), h.readTwice(MapId64Client.class, "cached", name -> {
            MapId64ClientWithCache cli = new MapId64ClientWithCache(name);
            return () -> cli.getaLoad(5L);
        }));
        // Two reads of 8L with one recorded call: the second read was cached.
        assertEquals(1, h.calls.size());
    }
}
