/*
 * Runs TimestampClient and TimestampClientWithCache against an AnsweringHandler, and
 * TimestampClient against a host with no server.
 */
package com.quadeno.zing.timestamp.thrift.wrapper;

import static org.junit.Assert.assertEquals;

import com.quadeno.zing.common.ZErrorDef;
import com.quadeno.zing.thriftserver.AnsweringHandler;
import com.quadeno.zing.timestamp.thrift.TTDataResult;
import com.quadeno.zing.timestamp.thrift.TValue;
import com.quadeno.zing.timestamp.thrift.TValueResult;
import com.quadeno.zing.timestamp.thrift.TimestampService;

import java.util.Arrays;

import org.junit.Test;

/**
 * TimestampClient.getData through the pool and the wire to a loopback server.
 */
public class TimestampClientTest {

    @Test
    public void getDataAnswersWhatTheServerSends() throws Exception {
        AnsweringHandler<TimestampService.Iface> h = new AnsweringHandler<>(TimestampService.Iface.class, "getData", new TTDataResult(0).setData(1700000000L));
        // call runs the lambda with a client instance name and returns its result; the handler
        // keeps each call's arguments, and argument 0 of the first call is the 42 passed here.
        TTDataResult r = h.call(TimestampClient.class, "getData", name -> new TimestampClient(name).getData(42));
        assertEquals(1700000000L, r.data);
        assertEquals(42, h.calls.get(0)[0]);
    }

    @Test
    public void noServerGivesNoConnection() throws Exception {
        // pointAtNothing leaves no server at the configured host, so getData comes back with a
        // result whose error is ZErrorDef.NO_CONNECTION.
        AnsweringHandler.pointAtNothing(TimestampClient.class, "none");
        assertEquals(ZErrorDef.NO_CONNECTION, new TimestampClient("none").getData(42).error);
    }

    @Test
    public void withCacheServesTheSecondReadFromTheCache() throws Exception {
        AnsweringHandler<TimestampService.Iface> h = new AnsweringHandler<>(TimestampService.Iface.class, "get", new TValueResult(0).setValue(new TValue().setTimestamp(8L)));
        // readTwice runs the returned supplier twice; both reads give timestamp 8, yet the handler
        // logs one call, so the second read is served from the cache.
        assertEquals(Arrays.asList(new TValue().setTimestamp(8L), new TValue().setTimestamp(8L)), h.readTwice(TimestampClient.class, "cached", name -> {
            TimestampClientWithCache cli = new TimestampClientWithCache(name);
            return () -> cli.getaLoad(42);
        }));
        assertEquals(1, h.calls.size());
    }
}
