package com.quadeno.zing.credits.report.mail;

import com.quadeno.jcore.common.Config;
import com.quadeno.jcore.common.LogUtil;
import com.quadeno.zing.credits.report.mail.controller.AutoReport;
import com.quadeno.zing.credits.report.mail.controller.LogIn;
import com.quadeno.zing.credits.report.mail.model.AutoDailyReporter;

import java.net.URI;
import java.util.Date;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletContextHandler;

/**
 * The report mail web app: an embedded Jetty on config WEB {host, port} serving the mailing-list
 * page at the path of REPORT.app_url and the login page under it at "/login", with this server
 * registered as an MBean; main also starts the daily report monitor.
 */
public class ZAppServer implements ZAppServerMBean {

    private final String startTime = new Date().toString();

    @Override
    public String getStartTime() {
        return startTime;
    }

    /** Starts the pages on host:port (port 0: a free one). */
    public static Server start(String host, int port) throws Exception {
        String base = URI.create(Config.getParam("REPORT", "app_url")).getPath().replaceAll("/+$", "");
        // SESSIONS turns on HTTP sessions, which hold the login state the pages check.
        ServletContextHandler context = new ServletContextHandler(ServletContextHandler.SESSIONS);
        // With no path, the list page takes "/" and login is at "/login".
        context.addServlet(AutoReport.class, base.isEmpty() ? "/" : base);
        context.addServlet(LogIn.class, base + "/login");
        return com.quadeno.zing.credits.tranxfilter.ZAppServer.start(host, port, context, new ZAppServer(),
                "com.quadeno.zing.credits.report.mail");
    }

    public static void main(String[] args) throws Exception {
        LogUtil.init();
        Server server = start(Config.getParam("WEB", "host"), Integer.parseInt(Config.getParam("WEB", "port")));
        // The monitor starts after the server is up. join then keeps main running until the server
        // stops.
        AutoDailyReporter.monitor();
        server.join();
    }
}
