package com.quadeno.zing.thriftserver;

import com.quadeno.zing.configer.ZConfig;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.thrift.TProcessor;

/**
 * Test helper: serves a generated service's handler (any XService.Iface) through ThriftServers on
 * 127.0.0.1, and points a client config (class + instance name) at it.
 */
public final class LoopbackServer implements AutoCloseable {

    /**
     * Numbers the config sections, so each server started in one JVM gets its own name, such as
     * loopback1 and then loopback2.
     */
    private static final AtomicInteger Seq = new AtomicInteger();

    private final ThriftServers _server;
    private final int _port;

    private LoopbackServer(ThriftServers server, int port) {
        _server = server;
        _port = port;
    }

    /**
     * Binds port 0 so the system picks an unused port, then closes the socket and returns that
     * number for the caller to bind.
     */
    public static int freePort() throws IOException {
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }

    /**
     * Serves the handler on a free port with the default server type.
     */
    public static <I> LoopbackServer serve(Class<I> ifaceClass, I handler) throws Exception {
        return serve(ifaceClass, handler, freePort(), null);
    }

    /**
     * @param serverType THREAD_POOL, HSHA or THREADED_SELECTOR; null for ThriftServers' default
     */
    public static <I> LoopbackServer serve(Class<I> ifaceClass, I handler, int port, String serverType) throws Exception {
        // The Iface must be nested in a generated service class; its sibling nested class
        // Processor is loaded and built with the constructor that takes the Iface type.
        Class<?> processorClass = Class.forName(ifaceClass.getDeclaringClass().getName() + "$Processor");
        TProcessor processor = (TProcessor) processorClass.getConstructor(ifaceClass).newInstance(handler);

        String name = "loopback" + Seq.incrementAndGet();
        ZConfig.Instance.setProperty(ThriftServers.class, name, "host", "127.0.0.1");
        ZConfig.Instance.setProperty(ThriftServers.class, name, "port", String.valueOf(port));
        ZConfig.Instance.setProperty(ThriftServers.class, name, "ncoreThreads", "2");
        ZConfig.Instance.setProperty(ThriftServers.class, name, "nselectorThreads", "1");
        if (serverType != null) {
            ZConfig.Instance.setProperty(ThriftServers.class, name, "serverType", serverType);
        }
        ThriftServers server = new ThriftServers(name);
        if (!server.setup(processor) || !server.start()) {
            throw new IllegalStateException("server " + name + " did not start");
        }
        // Waits up to 500 × 10 ms, about 5 s, for the server to accept calls, then returns even if
        // it is not yet serving.
        for (int i = 0; i < 500 && !server.getServer().isServing(); i++) {
            Thread.sleep(10);
        }
        return new LoopbackServer(server, port);
    }

    /**
     * Points the client config of clazzOfCfg/instName at this server.
     */
    public void pointAt(Class clazzOfCfg, String instName) {
        // The client section keeps host and port in one host value, while the server section above
        // keeps them as separate properties.
        ZConfig.Instance.setProperty(clazzOfCfg, instName, "host", "127.0.0.1:" + _port);
    }

    public int getPort() {
        return _port;
    }

    public ThriftServers getServers() {
        return _server;
    }

    @Override
    public void close() throws InterruptedException {
        _server.stop();
        // Like serve, waits up to about 5 s and then returns whether or not the server has stopped
        // running.
        for (int i = 0; i < 500 && _server.isRunning(); i++) {
            Thread.sleep(10);
        }
    }
}
