/*
 * Starts a WebServers instance on a free loopback port, sends one HTTP request through
 * ParamHandler, and checks the instance registry and that a second server on a taken port fails to
 * start. Each server reads host, thread counts and port from ZConfig properties under its own
 * name, so configure runs before the constructor. The calls go setup, start, and finally stop then
 * destroy.
 */
package com.quadeno.zing.jettyserver;

import static org.junit.Assert.*;

import com.quadeno.zing.common.HReqParam;
import com.quadeno.zing.configer.ZConfig;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.server.Request;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.server.handler.AbstractHandler;
import org.junit.Test;

public class WebServersTest {

    static class ParamHandler extends AbstractHandler {
        @Override
        public void handle(String target, Request baseRequest, HttpServletRequest req, HttpServletResponse resp)
                throws IOException {
            resp.setContentType("text/plain");
            // submit=1 reads as true and n=42 as 42, while the parameter absent, never sent,
            // prints as null: the request below yields /st true 42 null.
            resp.getWriter().print(target + " " + HReqParam.getBoolean(req, "submit", false)
                    + " " + HReqParam.getIntExl(req, "n") + " " + HReqParam.getStringExl(req, "absent"));
            // Marking the request handled tells Jetty that the response is complete.
            baseRequest.setHandled(true);
        }
    }

    private static void configure(String name, int port) {
        ZConfig.Instance.setProperty(WebServers.class, name, "host", "127.0.0.1", false);
        ZConfig.Instance.setProperty(WebServers.class, name, "nminThreads", "2", false);
        ZConfig.Instance.setProperty(WebServers.class, name, "nmaxThreads", "10", false);
        ZConfig.Instance.setProperty(WebServers.class, name, "port", "" + port, false);
    }

    @Test
    public void servesHandlerOnItsConfiguredPort() throws Exception {
        configure("WebServersTest", 0);
        WebServers servers = new WebServers("WebServersTest");
        assertTrue(servers.setup(new ParamHandler()));
        assertTrue(servers.start());
        try {
            assertTrue(servers.isRunning());
            // Port 0 was configured, so the port actually bound is read back from the first
            // connector.
            int port = ((ServerConnector) servers.getServer().getConnectors()[0]).getLocalPort();
            HttpURLConnection conn = (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/st?submit=1&n=42").openConnection();
            try (InputStream in = conn.getInputStream()) {
                assertEquals("/st true 42 null", new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
            assertTrue(listed(servers));

            // a second server on the same port cannot start, as HServers expects when it moves on
            configure("WebServersTest2", port);
            WebServers second = new WebServers("WebServersTest2");
            assertTrue(second.setup(new ParamHandler()));
            // The port is already bound, and start reports that by returning false rather than
            // throwing.
            assertFalse(second.start());
            second.destroy();
            // destroy drops the server, so getServer returns null afterwards.
            assertNull(second.getServer());
        } finally {
            servers.stop();
            servers.destroy();
        }
        assertFalse(servers.isRunning());
    }

    private static boolean listed(WebServers servers) {
        try {
            // Each getListForReading is paired with unaccessList in finally, so the list is
            // released even on the early return from inside the loop.
            for (WeakReference<WebServers> ref : WebServers.Instances.getListForReading()) {
                if (ref.get() == servers) {
                    return true;
                }
            }
            return false;
        } finally {
            WebServers.Instances.unaccessList();
        }
    }
}
