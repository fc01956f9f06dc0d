/*
 * Tests CassandraClientManager against a local Thrift server that is started once for the whole
 * class on a free port and stopped at the end. One manager is shared by every test, so each test
 * writes under its own row keys to keep the others' data out of its results. The tests cover
 * ordered and reversed slices, multiget skipping keys that were never written, removal by a later
 * timestamp, and batch writes and deletes inside a super column. A second manager pointed at a
 * port where nothing listens shows that failed calls return null or -1 rather than throwing.
 */
package com.quadeno.zing.cassandra;

import static org.junit.Assert.*;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.cassandra.thrift.CassandraStandIn;
import org.apache.cassandra.thrift.Column;
import org.apache.cassandra.thrift.ColumnOrSuperColumn;
import org.apache.cassandra.thrift.ColumnParent;
import org.apache.cassandra.thrift.ColumnPath;
import org.apache.cassandra.thrift.ConsistencyLevel;
import org.apache.cassandra.thrift.Deletion;
import org.apache.cassandra.thrift.Mutation;
import org.apache.cassandra.thrift.SlicePredicate;
import org.apache.cassandra.thrift.SliceRange;
import org.apache.cassandra.thrift.SuperColumn;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class CassandraClientManagerTest
{
    private static final String KS = "Keyspace1";
    private static final ConsistencyLevel ONE = ConsistencyLevel.ONE;
    private static CassandraStandIn standIn;
    private static CassandraClientManager manager;

    @BeforeClass
    public static void setUp() throws Exception
    {
        standIn = new CassandraStandIn();
        // Port 0 lets the server pick a free port, and the port it returns is the one the manager
        // connects to.
        manager = CassandraClientManager.getInstance("127.0.0.1", standIn.start(0));
        // init must run before any call on the manager.
        manager.init();
    }

    @AfterClass
    public static void tearDown()
    {
        standIn.stop();
    }

    private static ByteBuffer b(String s)
    {
        return ByteBuffer.wrap(s.getBytes(StandardCharsets.UTF_8));
    }

    private static String s(byte[] b)
    {
        return new String(b, StandardCharsets.UTF_8);
    }

    private static ColumnPath path(String cf, String column)
    {
        return new ColumnPath(cf).setColumn(b(column));
    }

    private static SlicePredicate all(boolean reversed, int count)
    {
        // Empty start and finish leave the range open at both ends, so the slice covers the whole
        // row up to count columns, walking backwards when reversed is true.
        return new SlicePredicate().setSlice_range(new SliceRange(b(""), b(""), reversed, count));
    }

    @Test
    public void insertThenGetAndGetSlice() throws Exception
    {
        assertEquals(1, manager.insert(KS, "row1", path("Standard1", "b"), b("vb"), 1, ONE));
        // "a" is written after "b" so that the slice order below can only come from column names,
        // not from insertion order.
        assertEquals(1, manager.insert(KS, "row1", path("Standard1", "a"), b("va"), 1, ONE));
        assertEquals("vb", s(manager.get(KS, "row1", path("Standard1", "b"), ONE).getColumn().getValue()));

        List<ColumnOrSuperColumn> slice = manager.get_slice(KS, "row1", new ColumnParent("Standard1"), all(false, 10), ONE);
        assertEquals(2, slice.size());
        // Slices come back sorted by column name, so "a" is first even though it was inserted
        // second.
        assertEquals("a", s(slice.get(0).getColumn().getName()));
        // Reversed with count 1 returns only the last column by name, which is "b".
        slice = manager.get_slice(KS, "row1", new ColumnParent("Standard1"), all(true, 1), ONE);
        assertEquals("b", s(slice.get(0).getColumn().getName()));
    }

    @Test
    public void multigetAcrossKeys() throws Exception
    {
        manager.insert(KS, "m1", path("Standard1", "c"), b("1"), 1, ONE);
        manager.insert(KS, "m2", path("Standard1", "c"), b("2"), 1, ONE);
        // "m3" was never written, so the map holds just the two keys that have the column.
        Map<String, ColumnOrSuperColumn> got = manager.multiget(KS, Arrays.asList("m1", "m2", "m3"), path("Standard1", "c"), ONE);
        assertEquals(2, got.size());
        assertEquals("2", s(got.get("m2").getColumn().getValue()));
    }

    @Test
    public void removeDropsTheColumn() throws Exception
    {
        manager.insert(KS, "r1", path("Standard1", "c"), b("v"), 1, ONE);
        // Timestamp 2 is later than the insert's 1, so the delete takes effect.
        assertEquals(1, manager.remove(KS, "r1", path("Standard1", "c"), 2, ONE));
        assertNull(manager.get(KS, "r1", path("Standard1", "c"), ONE));
    }

    @Test
    public void batchMutateWritesAndDeletesSuperColumns() throws Exception
    {
        // Builds one super column "sc" holding two subcolumns, "x" and "y".
        SuperColumn sc = new SuperColumn(b("sc"), Arrays.asList(new Column(b("x"), b("1"), 1), new Column(b("y"), b("2"), 1)));
        Mutation write = new Mutation().setColumn_or_supercolumn(new ColumnOrSuperColumn().setSuper_column(sc));
        Map<String, Map<String, List<Mutation>>> map = new HashMap<String, Map<String, List<Mutation>>>();
        map.put("u1", Collections.singletonMap("Super1", Collections.singletonList(write)));
        assertEquals(1, manager.batch_mutate(KS, map, ONE));

        // The deletion is scoped to super column "sc" and names only "x", at timestamp 2 so it
        // beats the write at 1.
        Deletion del = new Deletion(2).setSuper_column(b("sc")).setPredicate(new SlicePredicate().setColumn_names(Arrays.asList(b("x"))));
        // Replaces the write for "u1" in the same map, so the second batch carries only the
        // deletion.
        map.put("u1", Collections.singletonMap("Super1", Collections.singletonList(new Mutation().setDeletion(del))));
        assertEquals(1, manager.batch_mutate(KS, map, ONE));
        // Setting the super column on the parent slices inside "sc", and its subcolumns come back
        // as plain columns.
        List<ColumnOrSuperColumn> cols = manager.get_slice(KS, "u1", new ColumnParent("Super1").setSuper_column(b("sc")), all(false, 10), ONE);
        assertEquals(1, cols.size());
        assertEquals("y", s(cols.get(0).getColumn().getName()));
    }

    @Test
    public void callsWithNoServerAnswerNullOrMinusOne() throws Exception
    {
        int port;
        // Binding port 0 finds a free port, and closing the socket at once leaves nothing
        // listening there.
        try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = free.getLocalPort();
        }
        CassandraClientManager down = CassandraClientManager.getInstance("127.0.0.1", port);
        down.init();
        // With no server, reads give null while insert and get_count give -1.
        assertNull(down.get(KS, "row1", path("Standard1", "a"), ONE));
        assertEquals(-1, down.insert(KS, "row1", path("Standard1", "a"), b("v"), 1, ONE));
        assertEquals(-1, down.get_count(KS, "row1", new ColumnParent("Standard1"), ONE));
    }
}
