package com.quadeno.zing.k64list32.thrift.wrapper;

import static org.junit.Assert.assertEquals;

import com.quadeno.zing.k64list32.thrift.K64List32Service;
import com.quadeno.zing.k64list32.thrift.TValue;
import com.quadeno.zing.k64list32.thrift.TValueResult;
import com.quadeno.zing.configer.ZConfig;
import com.quadeno.zing.thriftserver.LoopbackServer;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

/**
 * K64List32Client and K64List32ClientWithCache through the pool and the wire to a service on loopback.
 */
public class K64List32ClientTest {

    static final List<Integer> ENTRIES = Arrays.asList(7, 8);

    /** get and getSlice answer ENTRIES; gets counts the get calls. */
    static K64List32Service.Iface handler(AtomicInteger gets) {
        return (K64List32Service.Iface) Proxy.newProxyInstance(K64List32ClientTest.class.getClassLoader(),
                new Class[]{K64List32Service.Iface.class}, (p, m, a) -> {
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
        try (LoopbackServer server = LoopbackServer.serve(K64List32Service.Iface.class, handler(new AtomicInteger()))) {
            server.pointAt(K64List32Client.class, "slice");
            assertEquals(ENTRIES, new K64List32Client("slice").getSlice(5L, 0, 2).value.entries);
        }
    }

    @Test
    public void noServerGivesNoConnection() throws Exception {
        ZConfig.Instance.setProperty(K64List32Client.class, "noserver", "host", "127.0.0.1:" + LoopbackServer.freePort());
        assertEquals(-1001, new K64List32Client("noserver").getSlice(5L, 0, 2).error);
    }

    @Test
    public void secondReadComesFromTheCache() throws Exception {
        AtomicInteger gets = new AtomicInteger();
        try (LoopbackServer server = LoopbackServer.serve(K64List32Service.Iface.class, handler(gets))) {
            server.pointAt(K64List32Client.class, "cached");
            K64List32ClientWithCache cli = new K64List32ClientWithCache("cached");
            assertEquals(ENTRIES, cli.getaLoad(5L).entries);
            assertEquals(ENTRIES, cli.getaLoad(5L).entries);
            assertEquals(1, gets.get());
        }
    }
}
