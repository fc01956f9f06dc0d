package com.quadeno.zing.jettyserver;

import com.quadeno.zing.common.InstancesList;
import com.quadeno.zing.common.ZUtil;
import com.quadeno.zing.configer.ZConfig;
import com.quadeno.zing.logger.ZLogger;

import org.apache.log4j.Logger;
import org.eclipse.jetty.server.Handler;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.util.thread.QueuedThreadPool;

/**
 * An embedded Jetty server set up from the config of its name (ZConfig keys of WebServers.name):
 * host (default 0.0.0.0), port (required), nconnectors (selector threads of the connector,
 * default 1), nacceptors (acceptor threads, default 1), acceptQueueSize (default 0: the system's),
 * nminThreads (default 8) and nmaxThreads (default 200) of its thread pool.
 */
public class WebServers {

    /**
     * Each server joins this list once, on its first successful setup, and stays listed after
     * destroy.
     */
    public static final InstancesList<WebServers> Instances = new InstancesList<WebServers>();

    private static final Logger _Log = ZLogger.getLogger(WebServers.class);

    protected final String _name;
    protected Server _server;
    protected QueuedThreadPool _threadPool;
    protected Class _serverClass;
    protected String _info;
    /**
     * Keeps a setup that follows destroy from adding this object to Instances a second time.
     */
    private boolean _listed;

    /**
     * Null or empty names become "main"; others are trimmed.
     */
    public WebServers(String name) {
        if (ZUtil.isStringNullOrEmpty(name)) {
            _name = "main";
        } else {
            _name = name.trim();
        }
    }

    public final String getName() {
        return _name;
    }

    public final Server getServer() {
        return _server;
    }

    public final Class getServerClass() {
        return _serverClass;
    }

    public final QueuedThreadPool getThreadPool() {
        return _threadPool;
    }

    public final String getInfo() {
        return _info;
    }

    public final boolean isRunning() {
        // The field is read once because this method is not synchronized and destroy may null it
        // in between.
        Server server = _server;
        return server != null && server.isRunning();
    }

    /**
     * Jobs waiting for a thread of the pool.
     */
    public final int getNWaitingJob() {
        QueuedThreadPool threadPool = _threadPool;
        return threadPool == null ? 0 : threadPool.getQueueSize();
    }

    /**
     * Reads the config and builds the server with handler, without starting it; true at once
     * when a server is already built, false with the error logged on any failure.
     */
    public synchronized boolean setup(Handler handler) {
        // The config is not read again here, so a changed config takes effect only after destroy
        // and a new setup.
        if (_server != null) {
            _Log.warn("Server was already setup, dont need to setup again");
            return true;
        }
        try {
            String host = ZConfig.Instance.getString(WebServers.class, _name, "host", "0.0.0.0");
            int port = ZConfig.Instance.getInt(WebServers.class, _name, "port", -1);
            int nconnectors = ZConfig.Instance.getInt(WebServers.class, _name, "nconnectors", 1);
            int nacceptors = ZConfig.Instance.getInt(WebServers.class, _name, "nacceptors", 1);
            int acceptQueueSize = ZConfig.Instance.getInt(WebServers.class, _name, "acceptQueueSize", 0);
            int nminThreads = ZConfig.Instance.getInt(WebServers.class, _name, "nminThreads", 8);
            int nmaxThreads = ZConfig.Instance.getInt(WebServers.class, _name, "nmaxThreads", 200);
            // The -1 default makes a missing port fail here; port 0 passes this check.
            if (port < 0 || port > 65535) {
                _Log.error("No valid port configured for web server " + _name);
                return false;
            }

            // QueuedThreadPool takes the maximum first and the minimum second.
            QueuedThreadPool threadPool = new QueuedThreadPool(nmaxThreads, nminThreads);
            // Threads are named after the runtime class and _name, so a subclass names its threads
            // after itself.
            threadPool.setName(ZUtil.getClassSimpleName(getClass()) + '-' + _name);
            Server server = new Server(threadPool);
            // nacceptors goes in as the acceptor count and nconnectors as the selector count.
            ServerConnector connector = new ServerConnector(server, nacceptors, nconnectors);
            connector.setHost(host);
            connector.setPort(port);
            connector.setAcceptQueueSize(acceptQueueSize);
            server.addConnector(connector);
            server.setHandler(handler);

            // The fields are set only after every step above has succeeded, so a failure leaves
            // _server null and setup can be called again.
            _threadPool = threadPool;
            _server = server;
            _serverClass = server.getClass();
            // The thread pool sizes are not part of _info.
            _info = "host=" + host + ", port=" + port + ", nconnectors=" + nconnectors
                    + ", nacceptors=" + nacceptors + ", acceptQueueSize=" + acceptQueueSize
                    + ", handler=" + (handler != null ? handler.getClass().getName() : "null");
            if (!_listed) {
                _listed = true;
                Instances.add(this);
            }
            return true;
        } catch (Exception ex) {
            _Log.error(null, ex);
            return false;
        }
    }

    /**
     * Starts the built server; false when none is built or it cannot start (e.g. the port is
     * taken).
     */
    public synchronized boolean start() {
        if (_server == null) {
            return false;
        }
        try {
            _server.start();
            _Log.info("Web server " + _name + " started: " + _info);
            return true;
        } catch (Exception ex) {
            _Log.error("Web server " + _name + " cannot start: " + _info, ex);
            return false;
        }
    }

    public synchronized void stop() {
        if (_server == null) {
            return;
        }
        try {
            // A failed stop is only logged, so destroy still goes on to free the server.
            _server.stop();
        } catch (Exception ex) {
            _Log.error(null, ex);
        }
    }

    /**
     * Stops and frees the server; setup may build a new one afterwards.
     */
    public synchronized void destroy() {
        if (_server == null) {
            return;
        }
        // _serverClass and _info keep their values after destroy.
        stop();
        _server.destroy();
        _server = null;
        _threadPool = null;
    }
}
