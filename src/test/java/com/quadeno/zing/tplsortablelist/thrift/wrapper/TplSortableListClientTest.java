/*
 * Runs TplSortableListClient against a TplSortableListStandIn served by LoopbackServer. It puts
 * three entries, checks the order the server keeps and lookups by id, moves one entry and reads
 * slices in both directions. It then checks that TplSortableListClientWithCache keeps its loaded
 * value after the key is removed.
 */
package com.quadeno.zing.tplsortablelist.thrift.wrapper;

import static org.junit.Assert.assertEquals;

import com.quadeno.zing.thriftserver.AnsweringHandler;
import com.quadeno.zing.thriftserver.LoopbackServer;
import com.quadeno.zing.tplsortablelist.thrift.PutEntryOption;
import com.quadeno.zing.tplsortablelist.thrift.TValue;
import com.quadeno.zing.tplsortablelist.thrift.TValueEntry;
import com.quadeno.zing.tplsortablelist.thrift.TplSortableListService;
import com.quadeno.zing.tplsortablelist.thrift.TplSortableListStandIn;
import com.quadeno.zing.zcommon.thrift.ECode;
import com.quadeno.zing.zcommon.thrift.PutPolicy;

import java.util.Arrays;

import org.junit.Test;

/**
 * TplSortableListClient's sorted-list jobs through the pool and the wire to the tplsortablelist
 * stand-in, and TplSortableListClientWithCache serving a second read from its cache.
 */
public class TplSortableListClientTest {

    private static TValueEntry entry(long id, String s, String sample) {
        return new TValueEntry(id).setS_(s).setSample_(sample);
    }

    @Test
    public void listStaysSortedAndEntriesAreFoundById() throws Exception {
        try (LoopbackServer server = LoopbackServer.serve(TplSortableListService.Iface.class, new TplSortableListStandIn().iface())) {
            server.pointAt(TplSortableListClient.class, "sorted");
            TplSortableListClient cli = new TplSortableListClient("sorted");
            TValueEntry a = entry(1, "S2", "Sp1");
            TValueEntry b = entry(2, "S1", "Sp1");
            TValueEntry c = entry(3, "S1", "Sp2");
            cli.put("k", new TValue().setEntries(Arrays.asList(a, b, c)), PutPolicy.ADD_OR_UDP);
            // The entries are put as a, b, c but read back as c, b, a: a, with S2, comes after
            // both S1 entries, and c comes before b.
            assertEquals(Arrays.asList(c, b, a), cli.get("k").value.entries);
            // An entry carrying only id 2 is found and gives 0. Id 2 with sample Sp2, which
            // differs from b's Sp1, gives the negated NOT_FOUND code.
            assertEquals(0, cli.hasEntry("k", new TValueEntry(2)));
            assertEquals(-ECode.NOT_FOUND.getValue(), cli.hasEntry("k", entry(2, "S1", "Sp2")));

            TValueEntry moved = entry(3, "S3", "Sp2");
            cli.putEntry("k", moved, new PutEntryOption());
            // Giving entry 3 the string S3 moves it to the end: b, a, moved.
            assertEquals(Arrays.asList(b, a, moved), cli.get("k").value.entries);
            // Reading forward from entry 1 gives a and moved; the backward read from moved gives a
            // then b, without moved itself.
            assertEquals(Arrays.asList(a, moved), cli.getSliceFrom("k", new TValueEntry(1), -1, 5).value.entries);
            assertEquals(Arrays.asList(a, b), cli.rgetSliceFrom("k", moved, 0, 5).value.entries);

            TplSortableListClientWithCache cached = new TplSortableListClientWithCache("sorted");
            TValue first = cached.getaLoad("k");
            cli.remove("k");
            // After remove, the cached read still equals the first load, while the server reports
            // NOT_EXIST.
            assertEquals(first, cached.getaLoad("k"));
            assertEquals(-ECode.NOT_EXIST.getValue(), cli.get("k").error);
        }
    }

    @Test
    public void noServerGivesNoConnection() throws Exception {
        AnsweringHandler.pointAtNothing(TplSortableListClient.class, "none");
        assertEquals(TplSortableListClient.TValueResult_NO_CONNECTION, new TplSortableListClient("none").get("k"));
    }
}
