package com.quadeno.zing.list32bm.thrift.wrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.quadeno.zing.list32bm.thrift.SetOp;
import com.quadeno.zing.list32bm.thrift.TValue;
import com.quadeno.zing.configer.ZConfig;
import com.quadeno.zing.standin.BitmapListStandIn;
import com.quadeno.zing.thriftserver.AnsweringHandler;
import com.quadeno.zing.zcommon.thrift.PutPolicy;

import java.util.Arrays;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * List32bmClient and List32bmClientWithCache through the pool and the wire to the list32bm stand-in.
 */
public class List32bmClientTest {

    static BitmapListStandIn server;

    @BeforeClass
    public static void start() throws Exception {
        // Port 0 is passed, and the actual port is then read back with getPort for the client
        // config.
        server = BitmapListStandIn.start("list32bm", 0);
        ZConfig.Instance.setProperty(List32bmClient.class, "bm", "host", "127.0.0.1:" + server.getPort());
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    static TValue value(Integer... entries) {
        return new TValue().setEntries(Arrays.asList(entries));
    }

    /**
     * Half-open range: range(5, 10) is [5, 6, 7, 8, 9]. A from greater than to gives a negative
     * array size and throws.
     */
    static List<Integer> range(int from, int to) {
        Integer[] r = new Integer[to - from];
        for (int i = from; i < to; i++) {
            r[i - from] = i;
        }
        return Arrays.asList(r);
    }

    /** FenbeliaCorelib's checks: OR of two keys stored in the first; AND with a list, returned and then stored. */
    @Test
    public void setOperationsOfKeysAndLists() {
        List32bmClient cli = new List32bmClient("bm");
        cli.put(10, new TValue().setEntries(range(0, 10)), PutPolicy.ADD_OR_UDP);
        cli.put(11, new TValue().setEntries(range(5, 15)), PutPolicy.ADD_OR_UDP);
        // Key 10 holds 0..9 and key 11 holds 5..14, so their OR stored in key 10 is 0..14, which
        // is range(0, 15).
        cli.combinKeys(10, 11, SetOp.C_OR);
        assertEquals(range(0, 15), cli.get(10).value.entries);

        // AND of key 11 (5..14) with 0..9 is 5..9. With the last flag false the result is only
        // returned and key 11 stays 5..14; with true it is stored.
        assertEquals(range(5, 10), cli.syn_combinWithL32(11, range(0, 10), SetOp.C_AND, false).value.entries);
        assertEquals(range(5, 15), cli.get(11).value.entries);
        cli.syn_combinWithL32(11, range(0, 10), SetOp.C_AND, true);
        assertEquals(range(5, 10), cli.get(11).value.entries);
    }

    /** Entries put one by one come back sorted, in slices and counts; the complement counts the rest of the 32-bit range. */
    @Test
    public void entriesSlicesAndComplement() {
        List32bmClient cli = new List32bmClient("bm");
        cli.syn_put(12, value(), PutPolicy.ADD_OR_UDP);
        for (int e : new int[]{9, 3, 7, 1}) {
            cli.putEntry(12, e);
        }
        cli.removeEntry(12, 7);
        // Entries 9, 3, 7, 1, less 7, are kept sorted as 1, 3, 9. The slice from position 1 asks
        // for up to 5, is cut at the list's end and gives 3, 9.
        assertEquals(Arrays.asList(3, 9), cli.getSlice(12, 1, 5).value.entries);
        assertEquals(3, cli.getCountEntries(12));
        // The byte-array form converts back to the same sorted entries.
        assertEquals(Arrays.asList(1, 3, 9), cli.transByteArray(cli.getAsByteArray(12).value).value.entries);
        cli.syn_operatV2(12, SetOp.C_NOT, false, new com.quadeno.zing.list32bm.thrift.ChangeTypeOption(
                com.quadeno.zing.list32bm.thrift.ChangeType.ASSIGN_FIRST));
        // The expected count is (2^32 - 1) - 3 = 4294967292, which wrapped to 32 bits is -4;
        // adding 2^32 to the reported count undoes that wrap.
        assertEquals((1L << 32) - 1 - 3, cli.getCountEntries(12) + (1L << 32));
        // The complement's smallest members are 0, 2, 4, since 1 and 3 were in the list.
        assertEquals(Arrays.asList(0, 2, 4), cli.getSlice(12, 0, 3).value.entries);
    }

    @Test
    public void noServerGivesNoConnection() throws Exception {
        AnsweringHandler.pointAtNothing(List32bmClient.class, "none");
        assertEquals(List32bmClient.TValueResult_NO_CONNECTION, new List32bmClient("none").get(10));
    }

    @Test
    public void secondReadComesFromTheCache() {
        List32bmClientWithCache cached = new List32bmClientWithCache("bm");
        List32bmClient cli = new List32bmClient("bm");
        cli.syn_put(13, value(4, 2), PutPolicy.ADD_OR_UDP);
        assertEquals(Arrays.asList(2, 4), cached.getaLoad(13).entries);
        cli.syn_remove(13);
        assertNull(cli.get(13).value);
        // The key is gone on the server, yet the cached client still returns the copy it loaded,
        // sorted from the 4, 2 that was put.
        assertEquals(Arrays.asList(2, 4), cached.getaLoad(13).entries);
    }
}
