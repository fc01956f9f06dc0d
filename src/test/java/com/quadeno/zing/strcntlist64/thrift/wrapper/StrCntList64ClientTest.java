package com.quadeno.zing.strcntlist64.thrift.wrapper;

import static org.junit.Assert.assertEquals;

import com.quadeno.zing.strcntlist64.thrift.StrCntList64Service;
import com.quadeno.zing.strcntlist64.thrift.TValue;
import com.quadeno.zing.strcntlist64.thrift.TValueResult;
import com.quadeno.zing.configer.ZConfig;
import com.quadeno.zing.thriftserver.LoopbackServer;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

/**
 * StrCntList64Client and StrCntList64ClientWithCache through the pool and the wire to a service on loopback.
 */
public class StrCntList64ClientTest {

    static final List<Long> ENTRIES = Arrays.asList(7L, 8L);

    /** get and getSlice answer ENTRIES; gets counts the get calls. */
    static StrCntList64Service.Iface handler(AtomicInteger gets) {
        return (StrCntList64Service.Iface) Proxy.newProxyInstance(StrCntList64ClientTest.class.getClassLoader(),
                new Class[]{StrCntList64Service.Iface.class}, (p, m, a) -> {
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
        try (LoopbackServer server = LoopbackServer.serve(StrCntList64Service.Iface.class, handler(new AtomicInteger()))) {
            server.pointAt(StrCntList64Client.class, "slice");
            assertEquals(ENTRIES, new StrCntList64Client("slice").getSlice("k", 0, 2).value.entries);
        }
    }

    @Test
    public void noServerGivesNoConnection() throws Exception {
        ZConfig.Instance.setProperty(StrCntList64Client.class, "noserver", "host", "127.0.0.1:" + LoopbackServer.freePort());
        assertEquals(-1001, new StrCntList64Client("noserver").getSlice("k", 0, 2).error);
    }

    @Test
    public void secondReadComesFromTheCache() throws Exception {
        AtomicInteger gets = new AtomicInteger();
        try (LoopbackServer server = LoopbackServer.serve(StrCntList64Service.Iface.class, handler(gets))) {
            server.pointAt(StrCntList64Client.class, "cached");
            StrCntList64ClientWithCache cli = new StrCntList64ClientWithCache("cached");
            assertEquals(ENTRIES, cli.getaLoad("k").entries);
            assertEquals(ENTRIES, cli.getaLoad("k").entries);
            assertEquals(1, gets.get());
        }
    }
}
