/*
 * Runs ZiDBClient and ZiDBClientWithCache against one KeyValueStandIn for zidb, which is started
 * on a system-chosen port and stopped in finally, and checks the fixed result returned when no
 * server is there.
 */
package com.quadeno.zing.zidb.thrift.wrapper;

import static org.junit.Assert.assertEquals;

import com.quadeno.zing.configer.ZConfig;
import com.quadeno.zing.thriftserver.AnsweringHandler;
import com.quadeno.zing.thriftserver.standin.KeyValueStandIn;
import com.quadeno.zing.zcommon.thrift.PutPolicy;
import com.quadeno.zing.zidb.thrift.TValue;

import java.nio.ByteBuffer;

import org.junit.Test;

/**
 * ZiDBClient against the zidb stand-in on loopback: a value put under a binary key is read back
 * through the pool and the wire, and ZiDBClientWithCache serves a second read from its cache.
 */
public class ZiDBClientTest {

    private static final ByteBuffer KEY = ByteBuffer.wrap(new byte[]{4, 2});
    private static final TValue VALUE = new TValue().setFlag(3).setData(new byte[]{1, 3});

    @Test
    public void putValueIsReadBackAndThenFromTheCache() throws Exception {
        KeyValueStandIn standIn = new KeyValueStandIn("zidb");
        ZConfig.Instance.setProperty(ZiDBClient.class, "rw", "host", "127.0.0.1:" + standIn.start(0));
        try {
            ZiDBClient cli = new ZiDBClient("rw");
            cli.put(KEY, VALUE, PutPolicy.ADD_OR_UDP);
            // A fresh buffer with the same bytes finds the value, so the key matches by content
            // and not by the KEY object.
            assertEquals(VALUE, cli.get(ByteBuffer.wrap(new byte[]{4, 2})).value);

            ZiDBClientWithCache cached = new ZiDBClientWithCache("rw");
            assertEquals(VALUE, cached.getaLoad(KEY));
            cli.remove(KEY);
            // After remove, the cache still returns VALUE, while the server now answers with a
            // null value.
            assertEquals(VALUE, cached.getaLoad(KEY));
            assertEquals(null, cli.get(KEY).value);
        } finally {
            standIn.stop();
        }
    }

    @Test
    public void noServerGivesNoConnection() throws Exception {
        AnsweringHandler.pointAtNothing(ZiDBClient.class, "none");
        // The whole result equals the shared TValueResult_NO_CONNECTION constant.
        assertEquals(ZiDBClient.TValueResult_NO_CONNECTION, new ZiDBClient("none").get(KEY));
    }
}
