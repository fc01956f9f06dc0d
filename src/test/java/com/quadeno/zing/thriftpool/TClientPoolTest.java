/*
 * Checks the client pool through the Notifier wrapper against EventBusNotifyService handlers
 * served on LoopbackServers. The cases are a plain answered call, no server, failover from a dead
 * master to a slave, and a dropped connection. Pool state is read back with
 * ZClientPoolUtil.GetPool under the same class and instance name the Notifier was built with.
 */
package com.quadeno.zing.thriftpool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.quadeno.zing.common.ZErrorDef;
import com.quadeno.zing.configer.ZConfig;
import com.quadeno.zing.thriftserver.LoopbackServer;
import com.quadeno.zing.zeventbus.Notifier;
import com.quadeno.zing.zeventbus.thrift.EventBusNotifyService;
import com.quadeno.zing.zeventbus.thrift.TEventEntry;

import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.thrift.transport.TMemoryInputTransport;
import org.junit.Test;

/**
 * The pool's jobs through a service wrapper (Notifier) against ThriftServers on loopback.
 */
public class TClientPoolTest {

    /**
     * A handler whose notify records the entry and answers the given value.
     */
    static EventBusNotifyService.Iface handler(List<TEventEntry> got, long answer) {
        // Dynamic proxy: notify records its second argument and returns answer, and any other
        // method returns 0L when it returns long, else null.
        return (EventBusNotifyService.Iface) Proxy.newProxyInstance(TClientPoolTest.class.getClassLoader(),
                new Class[]{EventBusNotifyService.Iface.class}, (proxy, m, args) -> {
                    if (m.getName().equals("notify")) {
                        got.add((TEventEntry) args[1]);
                        return answer;
                    }
                    return m.getReturnType() == long.class ? 0L : null;
                });
    }

    @Test
    public void callGetsItsAnswer() throws Exception {
        // A thread-safe list, filled on the server side and read by the test.
        List<TEventEntry> got = new CopyOnWriteArrayList<>();
        try (LoopbackServer server = LoopbackServer.serve(EventBusNotifyService.Iface.class, handler(got, 42))) {
            server.pointAt(Notifier.class, "answer");
            assertEquals(42, new Notifier("answer").notify("ev", 7));
        }
        assertEquals("ev", got.get(0).getEventName());
        ByteBuffer data = got.get(0).bufferForEventData();
        // The event data starts with a 4-byte type id, read by absolute index so the position
        // stays put. The transport covers the bytes after it, offset by arrayOffset so a slice of
        // a larger array also works.
        int typeId = data.getInt(data.position());
        TMemoryInputTransport trans = new TMemoryInputTransport(data.array(),
                data.arrayOffset() + data.position() + 4, data.remaining() - 4);
        // Decoding through the type id's Holder gives back the 7 sent.
        assertEquals(7, Notifier.Holder.fromTypeId(typeId).drop(trans));
    }

    @Test
    public void noServerGivesNoConnection() throws Exception {
        ZConfig.Instance.setProperty(Notifier.class, "noserver", "host", "127.0.0.1:" + LoopbackServer.freePort());
        assertEquals(ZErrorDef.NO_CONNECTION, new Notifier("noserver").notify("ev", 1));
        // The failed connect leaves the pool marked not alive.
        assertFalse(ZClientPoolUtil.GetPool(Notifier.class, "noserver").isAlive());
    }

    @Test
    public void deadMasterFailsOverToTheSlave() throws Exception {
        try (LoopbackServer slave = LoopbackServer.serve(EventBusNotifyService.Iface.class, handler(new CopyOnWriteArrayList<>(), 3))) {
            ZConfig.Instance.setProperty(Notifier.class, "failover", "host",
                    "127.0.0.1:" + LoopbackServer.freePort() + ",127.0.0.1:" + slave.getPort());
            Notifier notifier = new Notifier("failover");
            // The first call, to the dead master, fails with NO_CONNECTION; only the next call
            // goes to the slave, which answers 3.
            assertEquals(ZErrorDef.NO_CONNECTION, notifier.notify("ev", 1));
            assertEquals(3, notifier.notify("ev", 1));
        }
    }

    @Test
    public void droppedConnectionIsInvalidatedAndRetried() throws Exception {
        List<TEventEntry> got = new CopyOnWriteArrayList<>();
        Notifier notifier;
        int port;
        try (LoopbackServer first = LoopbackServer.serve(EventBusNotifyService.Iface.class, handler(got, 1))) {
            first.pointAt(Notifier.class, "dropped");
            port = first.getPort();
            notifier = new Notifier("dropped");
            assertEquals(1, notifier.notify("ev", 1));
        }
        // A new server on the same port, while the Notifier's pooled connection to the closed
        // first server is stale.
        try (LoopbackServer second = LoopbackServer.serve(EventBusNotifyService.Iface.class, handler(got, 2), port, null)) {
            assertEquals(2, notifier.notify("ev", 2));
        }
        TClientPoolBase pool = ZClientPoolUtil.GetPool(Notifier.class, "dropped");
        // The stale connection was invalidated once, the call still got through, and the pool
        // stays alive.
        assertEquals(1, pool.getInvalidCount());
        assertTrue(pool.isAlive());
    }
}
