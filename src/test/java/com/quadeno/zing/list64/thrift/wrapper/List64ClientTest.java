package com.quadeno.zing.list64.thrift.wrapper;

import static org.junit.Assert.assertEquals;

import com.quadeno.zing.list64.thrift.List64Service;
import com.quadeno.zing.list64.thrift.TValue;
import com.quadeno.zing.list64.thrift.TValueResult;
import com.quadeno.zing.configer.ZConfig;
import com.quadeno.zing.thriftserver.LoopbackServer;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

/**
 * List64Client and List64ClientWithCache through the pool and the wire to a service on loopback.
 */
public class List64ClientTest {

    static final List<Long> ENTRIES = Arrays.asList(7L, 8L);

    /** get and getSlice answer ENTRIES; gets counts the get calls. */
    static List64Service.Iface handler(AtomicInteger gets) {
        return (List64Service.Iface) Proxy.newProxyInstance(List64ClientTest.class.getClassLoader(),
                new Class[]{List64Service.Iface.class}, (p, m, a) -> {
                    if (m.getName().equals("get")) {
                        gets.incrementAndGet();
                    } else if (!m.getName().equals("getSlice")) {
                        return null;
                    }
                    return new TValueResult(0).setValue(new TValue().setEntries(ENTRIES));
                });
    }

    @Test
    public void getSliceReturnsTheServersEntries() throws Exception {
        try (LoopbackServer server = LoopbackServer.serve(List64Service.Iface.class, handler(new AtomicInteger()))) {
            server.pointAt(List64Client.class, "slice");
            assertEquals(ENTRIES, new List64Client("slice").getSlice(5L, 0, 2).value.entries);
        }
    }

    @Test
    public void noServerGivesNoConnection() throws Exception {
        ZConfig.Instance.setProperty(List64Client.class, "noserver", "host", "127.0.0.1:" + LoopbackServer.freePort());
        assertEquals(-1001, new List64Client("noserver").getSlice(5L, 0, 2).error);
    }

    @Test
    public void secondReadComesFromTheCache() throws Exception {
        AtomicInteger gets = new AtomicInteger();
        try (LoopbackServer server = LoopbackServer.serve(List64Service.Iface.class, handler(gets))) {
            server.pointAt(List64Client.class, "cached");
            List64ClientWithCache cli = new List64ClientWithCache("cached");
            assertEquals(ENTRIES, cli.getaLoad(5L).entries);
            assertEquals(ENTRIES, cli.getaLoad(5L).entries);
            assertEquals(1, gets.get());
        }
    }
}
