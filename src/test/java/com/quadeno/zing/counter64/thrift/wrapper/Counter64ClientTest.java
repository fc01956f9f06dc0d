package com.quadeno.zing.counter64.thrift.wrapper;

import static org.junit.Assert.assertEquals;

import com.quadeno.zing.counter64.thrift.Counter64Service;
import com.quadeno.zing.counter64.thrift.TValueResult;
import com.quadeno.zing.thriftserver.AnsweringHandler;

import org.junit.Test;

/**
 * Counter64Client.syn_increase through the pool and the wire to a loopback server.
 */
public class Counter64ClientTest {

    @Test
    public void syn_increaseAnswersWhatTheServerSends() throws Exception {
        AnsweringHandler<Counter64Service.Iface> h = new AnsweringHandler<>(Counter64Service.Iface.class, "syn_increase", new TValueResult(0).setValue(12));
        TValueResult r = h.call(Counter64Client.class, "syn_increase", name -> new Counter64Client(name).syn_increase(5L, 2));
        assertEquals(12, r.value);
        assertEquals(5L, h.calls.get(0)[1]);
        assertEquals(2L, h.calls.get(0)[2]);
    }

    @Test
    public void noServerGivesNoConnection() throws Exception {
        AnsweringHandler.pointAtNothing(Counter64Client.class, "none");
        assertEquals(-1001, new Counter64Client("none").syn_increase(5L, 2).error);
    }
}
