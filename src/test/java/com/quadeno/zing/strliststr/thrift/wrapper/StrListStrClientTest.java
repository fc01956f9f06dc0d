package com.quadeno.zing.strliststr.thrift.wrapper;

import static org.junit.Assert.assertEquals;

import com.quadeno.zing.strliststr.thrift.StrListStrService;
import com.quadeno.zing.strliststr.thrift.TValue;
import com.quadeno.zing.strliststr.thrift.TValueResult;
import com.quadeno.zing.configer.ZConfig;
import com.quadeno.zing.thriftserver.LoopbackServer;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

/**
 * StrListStrClient and StrListStrClientWithCache through the pool and the wire to a service on loopback.
 */
public class StrListStrClientTest {

    static final List<String> ENTRIES = Arrays.asList("a", "b");

    /** get and getSlice answer ENTRIES; gets counts the get calls. */
    static StrListStrService.Iface handler(AtomicInteger gets) {
        return (StrListStrService.Iface) Proxy.newProxyInstance(StrListStrClientTest.class.getClassLoader(),
                new Class[]{StrListStrService.Iface.class}, (p, m, a) -> {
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
        try (LoopbackServer server = LoopbackServer.serve(StrListStrService.Iface.class, handler(new AtomicInteger()))) {
            server.pointAt(StrListStrClient.class, "slice");
            assertEquals(ENTRIES, new StrListStrClient("slice").getSlice("k", 0, 2).value.entries);
        }
    }

    @Test
    public void noServerGivesNoConnection() throws Exception {
        ZConfig.Instance.setProperty(StrListStrClient.class, "noserver", "host", "127.0.0.1:" + LoopbackServer.freePort());
        assertEquals(-1001, new StrListStrClient("noserver").getSlice("k", 0, 2).error);
    }

    @Test
    public void secondReadComesFromTheCache() throws Exception {
        AtomicInteger gets = new AtomicInteger();
        try (LoopbackServer server = LoopbackServer.serve(StrListStrService.Iface.class, handler(gets))) {
            server.pointAt(StrListStrClient.class, "cached");
            StrListStrClientWithCache cli = new StrListStrClientWithCache("cached");
            assertEquals(ENTRIES, cli.getaLoad("k").entries);
            assertEquals(ENTRIES, cli.getaLoad("k").entries);
            assertEquals(1, gets.get());
        }
    }
}
