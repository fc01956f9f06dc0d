/*
 * Tests TplDBClient against KeyValueStandIn servers on loopback. serve starts one server per call
 * on a system-chosen port and records it in _standIns, which the @After method stops, so each test
 * cleans up every server it started. client writes the host list into a TplDBClient section and
 * then builds the client, so any other setting in that section has to be written before the call.
 */
package com.quadeno.zing.tpldb.thrift.wrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quadeno.zing.configer.ZConfig;
import com.quadeno.zing.thriftserver.AnsweringHandler;
import com.quadeno.zing.thriftserver.standin.KeyValueStandIn;
import com.quadeno.zing.tpldb.thrift.TValue;
import com.quadeno.zing.tpldb.thrift.TValueResult;
import com.quadeno.zing.zcommon.thrift.ECode;
import com.quadeno.zing.zcommon.thrift.PutPolicy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Test;

/**
 * TplDBClient against tpldb stand-ins on loopback: a value put is read back through the pool and the
 * wire, TplDBClientWithCache takes its section's auto-dump settings and serves a second read from
 * its cache, a balancing pool spreads reads over its hosts, and a master/slave pool goes on with the
 * slave when the master stops.
 */
public class TplDBClientTest {

    private static final TValue VALUE = new TValue(15).setB_(true).setS_("s_").setSample_("sample_");

    private final List<KeyValueStandIn> _standIns = new ArrayList<KeyValueStandIn>();

    /** Starts a tpldb stand-in on a free loopback port; returns its host. */
    private String serve() throws Exception {
        KeyValueStandIn standIn = new KeyValueStandIn("tpldb");
        _standIns.add(standIn);
        // start(0) asks for any free port, and its return value is used as the bound port.
        return "127.0.0.1:" + standIn.start(0);
    }

    private static TplDBClient client(String name, String hosts) {
        ZConfig.Instance.setProperty(TplDBClient.class, name, "host", hosts);
        return new TplDBClient(name);
    }

    @After
    public void stopStandIns() {
        _standIns.forEach(KeyValueStandIn::stop);
    }

    @Test
    public void putValueIsReadBackAndThenFromTheCache() throws Exception {
        TplDBClient cli = client("rw", serve());
        cli.put(8L, VALUE, PutPolicy.ADD_OR_UDP);
        assertEquals(VALUE, cli.get(8L).value);
        // A missing key comes back as an error equal to the negated NOT_EXIST code.
        assertEquals(-ECode.NOT_EXIST.getValue(), cli.get(9L).error);

        ZConfig.Instance.setProperty(TplDBClientWithCache.class, "rw", "auto_dump", "true", false);
        ZConfig.Instance.setProperty(TplDBClientWithCache.class, "rw", "auto_dump_rest_secs", "120", false);
        TplDBClientWithCache cached = new TplDBClientWithCache("rw");
        // The cache class reads the auto_dump settings from its own section named rw, which is
        // separate from the TplDBClient section of the same name.
        assertTrue(cached.getAutoDump());
        assertEquals(120, cached.getAutoDumpRestSecs());
        cached.setAutoDump(false);
        assertEquals(VALUE, cached.getaLoad(8L));
        cli.remove(8L);
        // The key was removed on the server but VALUE still comes back, so this second getaLoad is
        // served from the cache.
        assertEquals(VALUE, cached.getaLoad(8L));
    }

    @Test
    public void balancingPoolReadsFromEveryHost() throws Exception {
        String first = serve();
        client("first", first).put(8L, VALUE, PutPolicy.ADD_OR_UDP);
        // scaleMode 2 is set before the client is built. Over 40 reads both hosts are reached: the
        // first host has key 8 and gives error 0, the second gives -NOT_EXIST, so the set holds
        // exactly those two codes.
        ZConfig.Instance.setProperty(TplDBClient.class, "both", "scaleMode", "2");
        TplDBClient both = client("both", first + "," + serve());
        Set<Integer> errors = new HashSet<Integer>();
        for (int i = 0; i < 40; i++) {
            errors.add(both.get(8L).error);
        }
        assertEquals(new HashSet<Integer>(Arrays.asList(0, -ECode.NOT_EXIST.getValue())), errors);
    }

    @Test
    public void masterSlavePoolGoesOnWhenTheMasterStops() throws Exception {
        String master = serve();
        String slave = serve();
        client("master", master).put(8L, VALUE, PutPolicy.ADD_OR_UDP);
        client("slave", slave).put(8L, new TValue(16), PutPolicy.ADD_OR_UDP);
        TplDBClient pair = client("pair", master + "," + slave);
        // Master and slave hold different values under key 8, so getting VALUE shows that the pair
        // reads from the master while both are up.
        assertEquals(VALUE, pair.get(8L).value);

        // Index 0 is the master, because it was served first.
        _standIns.get(0).stop();
        TValueResult r = pair.get(8L);
        // Retries every 100 ms, up to 50 times (about 5 s), until a read succeeds; the value read
        // then is the slave's TValue(16).
        for (int i = 0; i < 50 && r.error != 0; i++) {
            Thread.sleep(100);
            r = pair.get(8L);
        }
        assertEquals(new TValue(16), r.value);
    }

    @Test
    public void noServerGivesNoConnection() throws Exception {
        AnsweringHandler.pointAtNothing(TplDBClient.class, "none");
        // The whole result is compared with the shared TValueResult_NO_CONNECTION constant.
        assertEquals(TplDBClient.TValueResult_NO_CONNECTION, new TplDBClient("none").get(8L));
    }
}
