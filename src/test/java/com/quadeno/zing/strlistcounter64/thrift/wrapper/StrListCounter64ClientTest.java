/*
 * Checks the StrListCounter64 client family against AnsweringHandlers on loopback: the synchronous
 * increase, the failure result with no server, the cached read and the two queued counters. The
 * queued tests wait inside the call lambda with await. The count leaves the client later, and the
 * server must still be up to record it.
 */
package com.quadeno.zing.strlistcounter64.thrift.wrapper;

import static org.junit.Assert.assertEquals;

import com.quadeno.zing.common.ZErrorDef;
import com.quadeno.zing.strlistcounter64.thrift.DateTimeBitField;
import com.quadeno.zing.strlistcounter64.thrift.StrListCounter64Service;
import com.quadeno.zing.strlistcounter64.thrift.TValue;
import com.quadeno.zing.strlistcounter64.thrift.TValueResult;
import com.quadeno.zing.thriftserver.AnsweringHandler;

import java.util.Arrays;

import org.junit.Test;

/**
 * StrListCounter64Client.syn_increase through the pool and the wire to a loopback server.
 */
public class StrListCounter64ClientTest {

    @Test
    public void syn_increaseAnswersWhatTheServerSends() throws Exception {
        TValue counters = new TValue().setCounters(Arrays.asList(0L, 5L));
        AnsweringHandler<StrListCounter64Service.Iface> h = new AnsweringHandler<>(StrListCounter64Service.Iface.class,
                "syn_increase", new TValueResult(0).setValue(counters));
        TValueResult r = h.call(StrListCounter64Client.class, "syn_increase",
                name -> new StrListCounter64Client(name).syn_increase("k", 5, 1, true));
        assertEquals(counters, r.value);
        // Argument 0 is skipped. The int 5 must arrive as 5L, since a Long and an Integer never
        // compare equal, while 1 stays an int.
        assertEquals(Arrays.asList("k", 5L, 1, true), Arrays.asList(h.calls.get(0)).subList(1, 5));
    }

    @Test
    public void noServerGivesNoConnection() throws Exception {
        AnsweringHandler.pointAtNothing(StrListCounter64Client.class, "none");
        // Here only the error code is checked, against ZErrorDef.NO_CONNECTION.
        assertEquals(ZErrorDef.NO_CONNECTION, new StrListCounter64Client("none").syn_increase("k", 5, 1, true).error);
    }

    @Test
    public void withCacheServesTheSecondReadFromTheCache() throws Exception {
        AnsweringHandler<StrListCounter64Service.Iface> h = new AnsweringHandler<>(StrListCounter64Service.Iface.class, "get", new TValueResult(0).setValue(new TValue().setCounters(Arrays.asList(8L))));
        assertEquals(Arrays.asList(new TValue().setCounters(Arrays.asList(8L)), new TValue().setCounters(Arrays.asList(8L))), h.readTwice(StrListCounter64Client.class, "cached", name -> {
            StrListCounter64ClientWithCache cli = new StrListCounter64ClientWithCache(name);
            return () -> cli.getaLoad("k");
        }));
        // One recorded get shows the second getaLoad was served from the cache.
        assertEquals(1, h.calls.size());
    }

    @Test
    public void withQueueDeliversAQueuedCount() throws Exception {
        AnsweringHandler<StrListCounter64Service.Iface> h = new AnsweringHandler<>(StrListCounter64Service.Iface.class, "ow_increase", null);
        h.call(StrListCounter64Client.class, "queued", name -> {
            new StrListCounter64ClientWithQueue(name).count("k", 4L, 2);
            // await polls up to 5 seconds for the queued call; its boolean result is returned but
            // not asserted.
            return h.await(1);
        });
        // count(k, 4L, 2) reaches the server with true appended as the fourth argument.
        assertEquals(Arrays.asList("k", 4L, 2, true), Arrays.asList(h.calls.get(0)).subList(1, 5));
    }

    @Test
    public void byDateWithQueueDeliversAQueuedCount() throws Exception {
        AnsweringHandler<StrListCounter64Service.Iface> h = new AnsweringHandler<>(StrListCounter64Service.Iface.class, "ow_increaseByDate", null);
        h.call(StrListCounter64Client.class, "queuedByDate", name -> {
            new StrListCounter64ClientByDateWithQueue(name).count("k", true, false, false, true, 4L, 2);
            return h.await(1);
        });
        // The expected flag byte ORs the MONTH and HOUR bits, so the first and fourth boolean
        // flags of count map to those fields.
        byte monthAndHour = (byte) (DateTimeBitField.MONTH.getValue() | DateTimeBitField.HOUR.getValue());
        assertEquals(Arrays.asList("k", monthAndHour, 4L, 2, true), Arrays.asList(h.calls.get(0)).subList(1, 6));
    }
}
