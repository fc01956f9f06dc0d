/*
 * Drives K64List32Client and K64List32ClientWithCache over the wire against a loopback server that
 * answers through AnsweringHandler, which records each call it receives. The tests check the
 * answered value and argument, and that a repeated cached read reaches the server once. They also
 * check that a batch put with one failed key evicts the cached key that was written, and that no
 * server yields the NO_CONNECTION result.
 */
package com.quadeno.zing.k64list32.thrift.wrapper;

import static org.junit.Assert.assertEquals;

import com.quadeno.zing.common.ZErrorHelper;
import com.quadeno.zing.k64list32.thrift.K64List32Service;
import com.quadeno.zing.k64list32.thrift.TKeyEntry;
import com.quadeno.zing.k64list32.thrift.TMapErrorResult;
import com.quadeno.zing.k64list32.thrift.TValue;
import com.quadeno.zing.k64list32.thrift.TValueResult;
import com.quadeno.zing.thriftserver.AnsweringHandler;
import com.quadeno.zing.thriftserver.LoopbackServer;
import com.quadeno.zing.zcommon.thrift.ECode;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

/**
 * K64List32Client.get through the pool and the wire to a loopback server, and K64List32ClientWithCache
 * serving a second read from its cache.
 */
public class K64List32ClientTest {

    /**
     * Entries 7 and 8 form the value that every get is answered with.
     */
    private static final TValue VALUE = new TValue().setEntries(Arrays.asList(7, 8));

    private static AnsweringHandler<K64List32Service.Iface> answeringGet() {
        return new AnsweringHandler<>(K64List32Service.Iface.class, "get", new TValueResult(0).setValue(VALUE));
    }

    @Test
    public void getAnswersWhatTheServerSends() throws Exception {
        AnsweringHandler<K64List32Service.Iface> h = answeringGet();
        TValueResult r = h.call(K64List32Client.class, "get", name -> new K64List32Client(name).get(5L));
        assertEquals(VALUE, r.value);
        // Element 1 of the first recorded call is the key the client sent.
        assertEquals(5L, h.calls.get(0)[1]);
    }

    @Test
    public void secondReadComesFromTheCache() throws Exception {
        AnsweringHandler<K64List32Service.Iface> h = answeringGet();
        Object reads = h.call(K64List32Client.class, "cached", name -> {
            K64List32ClientWithCache c = new K64List32ClientWithCache(name);
            return Arrays.asList(c.getaLoad(5L), c.getaLoad(5L));
        });
        assertEquals(Arrays.asList(VALUE, VALUE), reads);
        assertEquals(1, h.calls.size());
    }

    @Test
    public void batchEntryPutWithAFailedKeyEvictsTheWrittenKey() throws Exception {
        int fail = (int) ZErrorHelper.mkFail(ECode.NOT_EXIST);
        // The same failure code serves as the overall result and as key 6's entry in the error
        // map, so only key 6 is reported failed.
        TMapErrorResult partial = new TMapErrorResult(fail).setErrorMap(Collections.singletonMap(6L, fail));
        AnsweringHandler<K64List32Service.Iface> h = answeringGet();
        K64List32Service.Iface iface = (K64List32Service.Iface) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{K64List32Service.Iface.class},
                (proxy, m, args) -> m.getName().equals("syn_multiPutEntry") ? partial : m.invoke(h.iface(), args));
        try (LoopbackServer server = LoopbackServer.serve(K64List32Service.Iface.class, iface)) {
            server.pointAt(K64List32Client.class, "partial");
            K64List32ClientWithCache c = new K64List32ClientWithCache("partial");
            // This first read loads key 5 into the cache.
            c.getaLoad(5L);
            c.syn_multiPutEntry(Arrays.asList(new TKeyEntry(5L, 9), new TKeyEntry(6L, 9)), null);
            c.getaLoad(5L);
        }
        // Both reads reached h, so the put evicted key 5 from the cache even though only key 6
        // failed.
        assertEquals(2, h.calls.size());
    }

    @Test
    public void noServerGivesNoConnection() throws Exception {
        AnsweringHandler.pointAtNothing(K64List32Client.class, "none");
        // pointAtNothing leaves no server at the configured address, so get returns the
        // NO_CONNECTION constant.
        assertEquals(K64List32Client.TValueResult_NO_CONNECTION, new K64List32Client("none").get(5L));
    }
}
