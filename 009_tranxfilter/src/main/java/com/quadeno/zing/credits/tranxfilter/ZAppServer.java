package com.quadeno.zing.credits.tranxfilter;

import com.quadeno.jcore.common.Config;
import com.quadeno.jcore.common.LogUtil;
import com.quadeno.zing.credits.tranxfilter.controller.Index;

import java.lang.management.ManagementFactory;
import java.net.InetSocketAddress;
import java.util.Date;

import javax.management.MBeanServer;
import javax.management.ObjectName;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletContextHandler;

/**
 * The transaction filter web app: an embedded Jetty on config WEB {host, port} serving Index at
 * "/", with this server registered as an MBean.
 */
public class ZAppServer implements ZAppServerMBean {

    private final String startTime = new Date().toString();

    @Override
    public String getStartTime() {
        return startTime;
    }

    /** Starts the handler on host:port (port 0: a free one) and registers mbean under domain:type=ZAppServer. */
    public static Server start(String host, int port, ServletContextHandler handler, Object mbean, String domain)
            throws Exception {
        // host picks the interface that listens. Port 0 gets a free port from the system.
        Server server = new Server(new InetSocketAddress(host, port));
        server.setHandler(handler);
        // The server starts before the MBean is registered, so a failed start leaves no MBean
        // behind.
        server.start();
        MBeanServer mbs = ManagementFactory.getPlatformMBeanServer();
        ObjectName name = new ObjectName(domain + ":type=ZAppServer");
        // A name left from an earlier start in the same JVM is replaced instead of failing with
        // InstanceAlreadyExistsException.
        if (mbs.isRegistered(name)) {
            mbs.unregisterMBean(name);
        }
        mbs.registerMBean(mbean, name);
        return server;
    }

    public static Server start(String host, int port) throws Exception {
        // No sessions here, because these pages are allowed by client address.
        ServletContextHandler context = new ServletContextHandler();
        context.addServlet(Index.class, "/");
        return start(host, port, context, new ZAppServer(), "com.quadeno.zing.credits.tranxfilter");
    }

    public static void main(String[] args) throws Exception {
        LogUtil.init();
        start(Config.getParam("WEB", "host"), Integer.parseInt(Config.getParam("WEB", "port"))).join();
    }
}
