package com.quadeno.zing.thriftserver;

import com.quadeno.zing.configer.ZConfig;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;
import java.util.function.Supplier;

/**
 * Test helper: a handler for any generated XService.Iface that answers one method with a given
 * value and records the arguments of each call to it; other methods answer 0, false or null.
 * Serve it with LoopbackServer.serve(iface, handler.iface()).
 */
public final class AnsweringHandler<I> {

    /**
     * Server worker threads add to this while test threads read it, hence the copy-on-write list.
     */
    public final List<Object[]> calls = new CopyOnWriteArrayList<Object[]>();
    private final Class<I> _ifaceClass;
    private final I _iface;

    public AnsweringHandler(Class<I> ifaceClass, String method, Object answer) {
        _ifaceClass = ifaceClass;
        // The proxy implements the whole interface, so any generated Iface can be served without
        // writing a handler.
        _iface = ifaceClass.cast(Proxy.newProxyInstance(ifaceClass.getClassLoader(), new Class[]{ifaceClass},
                (proxy, m, args) -> {
                    if (m.getName().equals(method)) {
                        // The raw argument array is kept, so tests can index into it by position.
                        calls.add(args);
                        return answer;
                    }
                    Class<?> t = m.getReturnType();
                    // Primitive returns need non-null defaults; returning null for them would fail
                    // on unboxing.
                    return t == long.class ? (Object) 0L : t == int.class ? (Object) 0 : t == boolean.class ? (Object) false : null;
                }));
    }

    public I iface() {
        return _iface;
    }

    /**
     * Waits (at most 5 s) until the answered method has been called n times; true if it was.
     */
    public boolean await(int n) {
        // That is at most 100 polls of 50 ms each, 5 s in all.
        for (int i = 0; i < 100 && calls.size() < n; i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException ex) {
                // Interruption ends the wait early and reports false.
                return false;
            }
        }
        return calls.size() >= n;
    }

    /**
     * Serves this handler on loopback, points the client config clazzOfCfg/instName at it and
     * returns what call (given instName) returns.
     */
    public <R> R call(Class clazzOfCfg, String instName, Function<String, R> call) throws Exception {
        // The server closes once call returns, so every wire call must happen inside call.
        try (LoopbackServer server = LoopbackServer.serve(_ifaceClass, _iface)) {
            server.pointAt(clazzOfCfg, instName);
            return call.apply(instName);
        }
    }

    /**
     * Like call, for a reader that make builds for instName: reads twice and returns both results.
     */
    public <R> List<R> readTwice(Class clazzOfCfg, String instName, Function<String, Supplier<R>> make) throws Exception {
        return call(clazzOfCfg, instName, name -> {
            Supplier<R> read = make.apply(name);
            // Both reads use the one supplier, so a caching reader built by make can serve the
            // second.
            return Arrays.asList(read.get(), read.get());
        });
    }

    /**
     * Points the client config clazzOfCfg/instName at a loopback port nothing listens on.
     */
    public static void pointAtNothing(Class clazzOfCfg, String instName) throws Exception {
        // The port was free when chosen, and nothing here binds it.
        ZConfig.Instance.setProperty(clazzOfCfg, instName, "host", "127.0.0.1:" + LoopbackServer.freePort());
    }
}
