/*
 * Pings a real THREAD_POOL server and then an HSHA server, and checks the read-buffer count each
 * one reports.
 */
package com.quadeno.zing.thriftserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quadeno.zing.thriftpool.ZClientPoolUtil;
import com.quadeno.zing.zeventbus.Notifier;
import com.quadeno.zing.zeventbus.thrift.EventBusNotifyService;

import java.lang.reflect.Proxy;

import org.junit.Test;

public class ThriftServersTest {

    @Test
    public void eachServerTypeServesAndReportsItsReadBuffer() throws Exception {
        // A dynamic proxy answers every call with null, so no real handler class is needed.
        EventBusNotifyService.Iface handler = (EventBusNotifyService.Iface) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{EventBusNotifyService.Iface.class}, (proxy, m, args) -> null);
        // Each type string is also the Notifier instance name and the assertion message.
        for (String type : new String[]{"THREAD_POOL", "HSHA"}) {
            try (LoopbackServer server = LoopbackServer.serve(EventBusNotifyService.Iface.class, handler, LoopbackServer.freePort(), type)) {
                server.pointAt(Notifier.class, type);
                assertEquals(type, 0, new Notifier(type).ping());
                // The THREAD_POOL server reports -1, while HSHA reports a count of zero or more.
                if (type.equals("THREAD_POOL")) {
                    assertEquals(-1, server.getServers().getReadBufferAllocated());
                } else {
                    assertTrue(server.getServers().getReadBufferAllocated() >= 0);
                }
                // Drops the pooled connection, which holds a worker of the blocking server.
                ZClientPoolUtil.GetPool(Notifier.class, type).clear();
            }
        }
    }
}
