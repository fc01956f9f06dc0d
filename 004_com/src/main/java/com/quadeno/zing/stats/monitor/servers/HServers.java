/*
 * Starts two background launcher threads that bring up embedded Jetty web servers: a control
 * server on the fixed port 65000 and a stats server on the first port in [65001, 65200) where it
 * starts. Each launcher's runOne returns false once its server has started and true otherwise, and
 * that result goes to the ZLoopWorker base. Before setup, each server's settings are written into
 * ZConfig under its instance name ("StatCtrlServer" or "StatServer"). The stats server serves
 * classpath static files under two context paths with long-lived cache headers, passes other
 * requests to StatsHandler, and gzips every response.
 */
package com.quadeno.zing.stats.monitor.servers;

import com.quadeno.zing.common.ZLoopWorker;
import com.quadeno.zing.common.ZUtil;
import com.quadeno.zing.common.tls.TLSUtil;
import com.quadeno.zing.configer.ZConfig;
import com.quadeno.zing.instrumentation.network.NetworkEventListener;
import com.quadeno.zing.jettyserver.WebServers;
import com.quadeno.zing.logger.ZLogger;
import com.quadeno.zing.stats.monitor.handlers.StatsCtrlHandler;
import com.quadeno.zing.stats.monitor.handlers.StatsHandler;
import com.quadeno.zing.stats.monitor.model.StatsCtrlModel;

import java.io.IOException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.server.Handler;
import org.eclipse.jetty.server.Request;
import org.eclipse.jetty.server.handler.ContextHandler;
import org.eclipse.jetty.server.handler.HandlerList;
import org.eclipse.jetty.server.handler.ResourceHandler;
import org.eclipse.jetty.server.handler.gzip.GzipHandler;

public class HServers {

    /**
     * Each attempt probes only port 65000 and builds a fresh WebServers instance.
     */
    private class StatsCtrlHServerLauncher extends ZLoopWorker {
        public StatsCtrlHServerLauncher(int periodTime) {
            super(periodTime);
        }

        @Override
        protected boolean runOne() {
            // Probing first means nothing is created while another process holds 65000, and runOne
            // reports true.
            boolean isFree = ZUtil.isTcpPortFree(65000);
            if (isFree) {
                _statsCtrlServers = new WebServers("StatCtrlServer");
                setConfig("StatCtrlServer",65000);
                _statsCtrlServers.setup(new StatsCtrlHandler());
                if (_statsCtrlServers.start()) {
                    return false;
                } else {
                    // The failed instance is destroyed and the shared field is reset to null, so
                    // the next attempt starts from a clean object.
                    _statsCtrlServers.destroy();
                    _statsCtrlServers = null;
                }
            }
            return true;
        }
    }

    private static WebServers _statsCtrlServers;

    /**
     * The inited flag makes the network event listener start once per launcher, however many times
     * runOne runs.
     */
    private class StatsHServerLauncher extends ZLoopWorker {
        boolean inited;

        public StatsHServerLauncher(int periodTime) {
            super(periodTime);
            inited = false;
        }

        private void init(){
            if(inited){
                return;
            }
            NetworkEventListener.initNetworkEventListener();
            inited=true;
        }

        @Override
        protected boolean runOne() {
            init();
            // The WebServers object is kept between runOne calls, so base settings are written
            // only when it is first created.
            if (_statsServers == null) {
                _statsServers = new WebServers("StatServer");
                setConfig("StatServer");
            }
            URL url = this.getClass().getClassLoader().getResource("com/quadeno/zing/stats/monitor/static/");
            String resourceDir = url.toExternalForm();
            int servePort = 65001;
            // Each pass asks for the next free port at or above servePort, and a result of 65200
            // means the range is used up. For example, if 65001 is free but start fails there,
            // servePort becomes 65002 and the search goes on from that port.
            while (true) {
                servePort = ZUtil.getFreeTcpPortInRange(servePort, 65200);
                if (servePort == 65200) {
                    ZLogger.getLogger(HServers.class).error("There is no free port in range [65001, 65200)");
                    return true;
                }
                setPort("StatServer",servePort);
                // Both context paths serve the same static resource directory.
                ContextHandler resHandlerwrapper = new StaticContextHandler("/hs/static");
                resHandlerwrapper.setResourceBase(resourceDir);
                resHandlerwrapper.setHandler(new ResourceHandler());

                ContextHandler resHandlerwrapper2 = new StaticContextHandler("/nhs/static");
                resHandlerwrapper2.setResourceBase(resourceDir);
                resHandlerwrapper2.setHandler(new ResourceHandler());

                // HandlerList tries the handlers in order, so the two static contexts come first
                // and StatsHandler gets the remaining paths.
                HandlerList handlers = new HandlerList();
                handlers.setHandlers(new Handler[]{
                        resHandlerwrapper,
                        resHandlerwrapper2,
                        new StatsHandler()
                });

                GzipHandler gzipHander = new GzipHandler();
                gzipHander.setHandler(handlers);
                // A minimum size of 0 compresses responses of any length.
                gzipHander.setMinGzipSize(0);

                _statsServers.setup(gzipHander);

                if (_statsServers.start()) {
                    // The chosen port is published to StatsCtrlModel only after start succeeds.
                    StatsCtrlModel.setStatsPort(servePort);
                    return false;
                } else {
                    // The field is not cleared here, so the same object is set up again on the
                    // next port.
                    _statsServers.destroy();
                    servePort++;
                }
            }

        }
    }

    private static WebServers _statsServers;

    /**
     * Context handler that adds caching headers to every static response before normal handling.
     */
    private static class StaticContextHandler extends ContextHandler {
        static final String DATE_FORMAT = "E, dd MMM yyyy HH:mm:ss";
        /**
         * Computed once at class load: the current local time minus the zone's raw offset,
         * formatted and suffixed with " GMT".
         */
        static final String LAST_MODIFIED;
        static {
            SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT);
            Calendar cal = Calendar.getInstance();
            int diffTimeInMillisecs = cal.getTimeZone().getRawOffset();
            cal.add(Calendar.MILLISECOND,-diffTimeInMillisecs);
            LAST_MODIFIED = dateFormat.format(cal.getTime())+" GMT";
        }

        public StaticContextHandler(String contextPath) {
            super(contextPath);
        }

        @Override
        public void doHandle(String path,
                             Request request,
                             HttpServletRequest httpServletRequest,
                             HttpServletResponse httpServletResponse)
                throws IOException, ServletException {

            // 7776000 seconds is 90 days, which matches the Expires date set 90 days ahead below.
            httpServletResponse.setHeader("Cache-Control", "max-age=7776000");
            httpServletResponse.setHeader("Connection", "close");
            SimpleDateFormat dateFormat = TLSUtil.getSimpleDateFormat(DATE_FORMAT);
            Calendar cal = Calendar.getInstance();
            int diffTimeInMillisecs = cal.getTimeZone().getRawOffset();
            cal.add(Calendar.MILLISECOND,-diffTimeInMillisecs);
            cal.add(Calendar.DATE,90);
            String expires = dateFormat.format(cal.getTime())+" GMT";
            httpServletResponse.setHeader("Expires",expires);
            super.doHandle(path, request, httpServletRequest, httpServletResponse);
        }
    }


    /**
     * Both threads are started and true is returned at once, without waiting for either server.
     * Periods come from config and default to 5000 ms and 30000 ms.
     */
    public boolean setupAndStart() {
        int period = ZConfig.Instance.getInt(WebServers.class, "StatCtrlServer", "period", 5 * 1000);
        Thread statsCtrlLauncher = new Thread(new StatsCtrlHServerLauncher(period), ZUtil.getClassSimpleName(this.getClass()) + "-CheckStatsCtrlPortFree-" + ZUtil.nextGID());
        statsCtrlLauncher.start();
        period = ZConfig.Instance.getInt(WebServers.class, "StatServer", "period", 30 * 1000);
        Thread statsLauncher = new Thread(new StatsHServerLauncher(period), ZUtil.getClassSimpleName(this.getClass()) + "-CheckStatsPortFree-" + ZUtil.nextGID());
        statsLauncher.start();
        return true;
    }

    protected void setConfig(String instName){
        if (ZConfig.Instance.getString(WebServers.class, instName, "host", null) == null) {
            ZConfig.Instance.setProperty(WebServers.class, instName, "host", "0.0.0.0", false);
        }
        ZConfig.Instance.setProperty(WebServers.class, instName, "nconnectors", "1", false);
        ZConfig.Instance.setProperty(WebServers.class, instName, "nacceptors", "2", false);
        ZConfig.Instance.setProperty(WebServers.class, instName, "acceptQueueSize", "50", false);
        ZConfig.Instance.setProperty(WebServers.class, instName, "nminThreads", "2", false);
        ZConfig.Instance.setProperty(WebServers.class, instName, "nmaxThreads", "20", false);
    }

    protected void setPort(String instName, int port){
        ZConfig.Instance.setProperty(WebServers.class, instName, "port", port + "", false);
    }

    protected void setConfig(String instName, int port){
        setConfig(instName);
        setPort(instName,port);
    }

}
