package com.quadeno.zing.strlist32.thrift.wrapper;

import static org.junit.Assert.assertEquals;

import com.quadeno.zing.strlist32.thrift.StrList32Service;
import com.quadeno.zing.strlist32.thrift.TValue;
import com.quadeno.zing.strlist32.thrift.TValueResult;
import com.quadeno.zing.configer.ZConfig;
import com.quadeno.zing.thriftserver.LoopbackServer;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

/**
 * StrList32Client and StrList32ClientWithCache through the pool and the wire to a service on loopback.
 */
public class StrList32ClientTest {

    static final List<Integer> ENTRIES = Arrays.asList(7, 8);

    /** get and getSlice answer ENTRIES; gets counts the get calls. */
    static StrList32Service.Iface handler(AtomicInteger gets) {
        return (StrList32Service.Iface) Proxy.newProxyInstance(StrList32ClientTest.class.getClassLoader(),
                new Class[]{StrList32Service.Iface.class}, (p, m, a) -> {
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
        try (LoopbackServer server = LoopbackServer.serve(StrList32Service.Iface.class, handler(new AtomicInteger()))) {
            server.pointAt(StrList32Client.class, "slice");
            assertEquals(ENTRIES, new StrList32Client("slice").getSlice("k", 0, 2).value.entries);
        }
    }

    @Test
    public void noServerGivesNoConnection() throws Exception {
        ZConfig.Instance.setProperty(StrList32Client.class, "noserver", "host", "127.0.0.1:" + LoopbackServer.freePort());
        assertEquals(-1001, new StrList32Client("noserver").getSlice("k", 0, 2).error);
    }

    @Test
    public void secondReadComesFromTheCache() throws Exception {
        AtomicInteger gets = new AtomicInteger();
        try (LoopbackServer server = LoopbackServer.serve(StrList32Service.Iface.class, handler(gets))) {
            server.pointAt(StrList32Client.class, "cached");
            StrList32ClientWithCache cli = new StrList32ClientWithCache("cached");
            assertEquals(ENTRIES, cli.getaLoad("k").entries);
            assertEquals(ENTRIES, cli.getaLoad("k").entries);
            assertEquals(1, gets.get());
        }
    }
}
