/*
 * Tests Notify2ServiceClient against a LoopbackServer backed by a reflective proxy. The proxy
 * answers Push with 1000 + objId and any other method with a list of such ids. Clients come either
 * from an ini section named by the "config" system property or straight from host, port and
 * timeout. A port with nothing listening covers the failure path.
 */
package com.quadeno.zing.notify2.service.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.quadeno.zing.notify2.object.NotificationObject;
import com.quadeno.zing.notify2.service.thrift.Notify2Service;
import com.quadeno.zing.thriftserver.LoopbackServer;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.thrift.transport.TTransportException;
import org.junit.Test;

/**
 * The push client against a loopback server whose ids are 1000 + the object's objId.
 */
public class Notify2ServiceClientTest {

    static Notify2Service.Iface handler() {
        return (Notify2Service.Iface) Proxy.newProxyInstance(Notify2ServiceClientTest.class.getClassLoader(),
                new Class[]{Notify2Service.Iface.class}, (proxy, m, args) -> {
                    // Only Push gets a single id. Any other method is treated as taking a list of
                    // objects first, which fits MultiPush.
                    if (m.getName().equals("Push")) {
                        return 1000 + ((NotificationObject) args[0]).getObjId();
                    }
                    List<Long> ids = new ArrayList<>();
                    for (NotificationObject obj : (List<NotificationObject>) args[0]) {
                        ids.add(1000 + obj.getObjId());
                    }
                    return ids;
                });
    }

    static NotificationObject obj(long objId) {
        // Only objId varies between test objects; the other constructor arguments are fixed.
        return new NotificationObject(0, (short) 19, (short) 190, 5L, objId, 1, 2, "{}", 1L, (byte) 1);
    }

    @Test
    public void pushFromConfigSectionReturnsServerId() throws Exception {
        File ini = File.createTempFile("notify2", ".ini");
        ini.deleteOnExit();
        // The previous "config" value is kept so finally can restore it, or clear it if there was
        // none, leaving other tests unaffected.
        String old = System.getProperty("config");
        try (LoopbackServer server = LoopbackServer.serve(Notify2Service.Iface.class, handler())) {
            Files.write(ini.toPath(), ("[notify2]\nhost=127.0.0.1\nport=" + server.getPort() + "\ntimeout=2000\n").getBytes());
            System.setProperty("config", ini.getPath());
            // objId 7 comes back from the proxy as 1007.
            assertEquals(1007, Notify2ServiceClient.getInstance("notify2").Push(obj(7)));
        } finally {
            if (old == null) {
                System.clearProperty("config");
            } else {
                System.setProperty("config", old);
            }
        }
    }

    @Test
    public void multiPushKeepsOrder() throws Exception {
        try (LoopbackServer server = LoopbackServer.serve(Notify2Service.Iface.class, handler())) {
            Notify2ServiceClient cli = Notify2ServiceClient.getInstance("127.0.0.1", server.getPort(), 2000);
            // Objects sent as 3, 1, 2 come back as 1003, 1001, 1002: the ids follow the input
            // order.
            assertEquals(Arrays.asList(1003L, 1001L, 1002L), cli.MultiPush(Arrays.asList(obj(3), obj(1), obj(2))));
        }
    }

    @Test
    public void pushWithNoServerRethrowsConnectFailure() throws Exception {
        // No server is started on this port, so the connect fails and Push is expected to rethrow
        // the TTransportException.
        Notify2ServiceClient cli = Notify2ServiceClient.getInstance("127.0.0.1", LoopbackServer.freePort(), 200);
        try {
            cli.Push(obj(1));
            fail("pushed with no server");
        } catch (TTransportException expected) {
        }
    }
}
