package org.apache.cassandra.thrift;

import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.TreeMap;

import org.apache.thrift.TBaseHelper;
import org.apache.thrift.server.TServer;
import org.apache.thrift.server.TThreadPoolServer;
import org.apache.thrift.transport.TServerSocket;
import org.apache.thrift.transport.TTransportException;

/**
 * Stand-in for a Cassandra 0.6 server, which can't be had here: serves the Cassandra interface
 * (003_com/src/main/thrift/cassandra.thrift) on 127.0.0.1, port -Dcassandra.port (default 9160),
 * with the data held in memory by one node.
 * Keyspaces, column families and rows come into being on their first write; a column family holds
 * super columns when its first write names a super column. Column names sort as unsigned bytes, row
 * keys as strings. A write replaces a column of no newer timestamp; a removal drops what is no newer
 * than its timestamp and keeps no tombstone. The consistency level is taken and ignored.
 */
public class CassandraStandIn implements Cassandra.Iface {

    /** Rows of one column family: row key to column name to Column, or, in a super family, to the
     * super column's own name-to-Column map. */
    private static class Family {
        final boolean isSuper;
        final TreeMap<String, TreeMap<byte[], Object>> rows = new TreeMap<String, TreeMap<byte[], Object>>();

        Family(boolean isSuper) {
            this.isSuper = isSuper;
        }
    }

    private final Map<String, Map<String, Family>> keyspaces = new HashMap<String, Map<String, Family>>();
    private TServer server;
    private Thread thread;

    /**
     * Listens on 127.0.0.1:port (0 takes a free port) and serves on a daemon thread.
     * @return the port bound
     */
    public int start(int port) throws TTransportException {
        TServerSocket socket = new TServerSocket(new InetSocketAddress("127.0.0.1", port));
        server = new TThreadPoolServer(new TThreadPoolServer.Args(socket).processor(new Cassandra.Processor<CassandraStandIn>(this)));
        thread = new Thread(server::serve, "cassandra-stand-in");
        thread.setDaemon(true);
        thread.start();
        return socket.getServerSocket().getLocalPort();
    }

    public void stop() {
        server.stop();
    }

    public static void main(String[] args) throws Exception {
        CassandraStandIn standIn = new CassandraStandIn();
        System.out.println("Cassandra stand-in on 127.0.0.1:" + standIn.start(Integer.getInteger("cassandra.port", 9160)));
        standIn.thread.join();
    }

    private static TreeMap<byte[], Object> names() {
        return new TreeMap<byte[], Object>(Arrays::compareUnsigned);
    }

    /** The family; made when isSuper is given and it is not there yet, which must then be of that kind. */
    private Family family(String keyspace, String cf, Boolean isSuper) throws InvalidRequestException {
        if (keyspace == null || cf == null) {
            throw new InvalidRequestException("keyspace and column_family are required");
        }
        Map<String, Family> families = keyspaces.get(keyspace);
        if (families == null && isSuper != null) {
            families = new HashMap<String, Family>();
            keyspaces.put(keyspace, families);
        }
        Family f = families == null ? null : families.get(cf);
        if (f == null && isSuper != null) {
            f = new Family(isSuper);
            families.put(cf, f);
        }
        if (f != null && isSuper != null && f.isSuper != isSuper) {
            throw new InvalidRequestException(cf + (f.isSuper ? " is a super" : " is a standard") + " column family");
        }
        return f;
    }

    /** The columns of a row, or of one super column in it; null if there are none. */
    @SuppressWarnings("unchecked")
    private TreeMap<byte[], Object> find(String keyspace, String key, String cf, byte[] sc) throws InvalidRequestException {
        Family f = family(keyspace, cf, null);
        if (f != null && sc != null && !f.isSuper) {
            throw new InvalidRequestException(cf + " is a standard column family");
        }
        TreeMap<byte[], Object> row = f == null ? null : f.rows.get(key);
        return row == null || sc == null ? row : (TreeMap<byte[], Object>) row.get(sc);
    }

    @SuppressWarnings("unchecked")
    private static ColumnOrSuperColumn cosc(byte[] name, Object o) {
        if (o instanceof Column) {
            return new ColumnOrSuperColumn().setColumn((Column) o);
        }
        List<Column> columns = new ArrayList<Column>();
        for (Object c : ((TreeMap<byte[], Object>) o).values()) {
            columns.add((Column) c);
        }
        return new ColumnOrSuperColumn().setSuper_column(new SuperColumn(ByteBuffer.wrap(name), columns));
    }

    private static List<ColumnOrSuperColumn> coscs(List<Map.Entry<byte[], Object>> entries) {
        List<ColumnOrSuperColumn> out = new ArrayList<ColumnOrSuperColumn>();
        for (Map.Entry<byte[], Object> e : entries) {
            out.add(cosc(e.getKey(), e.getValue()));
        }
        return out;
    }

    /** The entries of cols the predicate picks, in the order asked. */
    private static List<Map.Entry<byte[], Object>> slice(TreeMap<byte[], Object> cols, SlicePredicate p) throws InvalidRequestException {
        List<Map.Entry<byte[], Object>> out = new ArrayList<Map.Entry<byte[], Object>>();
        if (p == null || !p.isSetColumn_names() && !p.isSetSlice_range()) {
            throw new InvalidRequestException("predicate needs column_names or slice_range");
        }
        if (cols == null) {
            return out;
        }
        if (p.isSetColumn_names()) {
            for (ByteBuffer b : p.getColumn_names()) {
                byte[] name = TBaseHelper.byteBufferToByteArray(b);
                if (cols.containsKey(name)) {
                    out.add(new SimpleEntry<byte[], Object>(name, cols.get(name)));
                }
            }
            return out;
        }
        SliceRange r = p.getSlice_range();
        byte[] start = r.getStart(), finish = r.getFinish();
        NavigableMap<byte[], Object> m = r.isReversed() ? cols.descendingMap() : cols;
        if (start.length > 0 && finish.length > 0) {
            if (m.comparator().compare(start, finish) > 0) {
                throw new InvalidRequestException("range finish must come after start in the order asked");
            }
            m = m.subMap(start, true, finish, true);
        } else if (start.length > 0) {
            m = m.tailMap(start, true);
        } else if (finish.length > 0) {
            m = m.headMap(finish, true);
        }
        for (Map.Entry<byte[], Object> e : m.entrySet()) {
            if (out.size() >= r.getCount()) {
                break;
            }
            out.add(e);
        }
        return out;
    }

    private ColumnOrSuperColumn lookup(String keyspace, String key, ColumnPath cp) throws InvalidRequestException {
        byte[] sc = cp.getSuper_column(), name = cp.getColumn();
        if (name == null) {
            if (sc == null) {
                throw new InvalidRequestException("column_path needs a column or super_column");
            }
            TreeMap<byte[], Object> sub = find(keyspace, key, cp.getColumn_family(), sc);
            return sub == null ? null : cosc(sc, sub);
        }
        TreeMap<byte[], Object> cols = find(keyspace, key, cp.getColumn_family(), sc);
        Object o = cols == null ? null : cols.get(name);
        return o == null ? null : cosc(name, o);
    }

    private List<KeySlice> range(String keyspace, ColumnParent cp, SlicePredicate p, String start, boolean startIncluded, String end, int count) throws InvalidRequestException {
        List<KeySlice> out = new ArrayList<KeySlice>();
        Family f = family(keyspace, cp.getColumn_family(), null);
        if (f == null) {
            return out;
        }
        boolean hasStart = start != null && !start.isEmpty(), hasEnd = end != null && !end.isEmpty();
        if (hasStart && hasEnd && start.compareTo(end) > 0) {
            throw new InvalidRequestException("start key must not come after the end key");
        }
        NavigableMap<String, TreeMap<byte[], Object>> rows = f.rows;
        if (hasStart && hasEnd) {
            rows = rows.subMap(start, startIncluded, end, true);
        } else if (hasStart) {
            rows = rows.tailMap(start, startIncluded);
        } else if (hasEnd) {
            rows = rows.headMap(end, true);
        }
        for (String key : rows.keySet()) {
            if (out.size() >= count) {
                break;
            }
            out.add(new KeySlice(key, coscs(slice(find(keyspace, key, cp.getColumn_family(), cp.getSuper_column()), p))));
        }
        return out;
    }

    /** Stores c in the row (under super column sc if given) unless a newer one is there. */
    @SuppressWarnings("unchecked")
    private void put(String keyspace, String key, String cf, byte[] sc, Column c) throws InvalidRequestException {
        TreeMap<byte[], Object> cols = family(keyspace, cf, sc != null).rows.computeIfAbsent(key, k -> names());
        if (sc != null) {
            cols = (TreeMap<byte[], Object>) cols.computeIfAbsent(sc, k -> names());
        }
        Column old = (Column) cols.get(c.getName());
        if (old == null || old.getTimestamp() <= c.getTimestamp()) {
            cols.put(c.getName(), c.deepCopy());
        }
    }

    private void write(String keyspace, String key, String cf, ColumnOrSuperColumn c) throws InvalidRequestException {
        if (c.isSetColumn()) {
            put(keyspace, key, cf, null, c.getColumn());
        } else if (c.isSetSuper_column()) {
            for (Column col : c.getSuper_column().getColumns()) {
                put(keyspace, key, cf, c.getSuper_column().getName(), col);
            }
        } else {
            throw new InvalidRequestException("ColumnOrSuperColumn needs a column or super_column");
        }
    }

    /** Drops from cols the named entries (all if names is null) no newer than timestamp; a super
     * column goes once none of its columns is left. */
    @SuppressWarnings("unchecked")
    private static void drop(TreeMap<byte[], Object> cols, List<byte[]> names, long timestamp) {
        for (byte[] name : names == null ? new ArrayList<byte[]>(cols.keySet()) : names) {
            Object o = cols.get(name);
            if (o instanceof Column) {
                if (((Column) o).getTimestamp() <= timestamp) {
                    cols.remove(name);
                }
            } else if (o != null) {
                TreeMap<byte[], Object> sub = (TreeMap<byte[], Object>) o;
                drop(sub, null, timestamp);
                if (sub.isEmpty()) {
                    cols.remove(name);
                }
            }
        }
    }

    /** Deletes what the predicate picks from the row or from super column sc; with no predicate,
     * the whole super column sc or the whole row. */
    private void delete(String keyspace, String key, String cf, byte[] sc, SlicePredicate p, long timestamp) throws InvalidRequestException {
        TreeMap<byte[], Object> cols = find(keyspace, key, cf, sc);
        if (cols == null) {
            return;
        }
        Family f = family(keyspace, cf, null);
        TreeMap<byte[], Object> row = f.rows.get(key);
        List<byte[]> names = null;
        if (p != null) {
            names = new ArrayList<byte[]>();
            for (Map.Entry<byte[], Object> e : slice(cols, p)) {
                names.add(e.getKey());
            }
        } else if (sc != null) {
            cols = row;
            names = Collections.singletonList(sc);
        }
        drop(cols, names, timestamp);
        if (cols != row && cols.isEmpty()) {
            row.remove(sc);
        }
        if (row.isEmpty()) {
            f.rows.remove(key);
        }
    }

    @Override
    public synchronized ColumnOrSuperColumn get(String keyspace, String key, ColumnPath column_path, ConsistencyLevel consistency_level) throws InvalidRequestException, NotFoundException {
        ColumnOrSuperColumn c = lookup(keyspace, key, column_path);
        if (c == null) {
            throw new NotFoundException();
        }
        return c;
    }

    @Override
    public synchronized List<ColumnOrSuperColumn> get_slice(String keyspace, String key, ColumnParent column_parent, SlicePredicate predicate, ConsistencyLevel consistency_level) throws InvalidRequestException {
        return coscs(slice(find(keyspace, key, column_parent.getColumn_family(), column_parent.getSuper_column()), predicate));
    }

    @Override
    public synchronized Map<String, ColumnOrSuperColumn> multiget(String keyspace, List<String> keys, ColumnPath column_path, ConsistencyLevel consistency_level) throws InvalidRequestException {
        Map<String, ColumnOrSuperColumn> out = new LinkedHashMap<String, ColumnOrSuperColumn>();
        for (String key : keys) {
            ColumnOrSuperColumn c = lookup(keyspace, key, column_path);
            if (c != null) {
                out.put(key, c);
            }
        }
        return out;
    }

    @Override
    public synchronized Map<String, List<ColumnOrSuperColumn>> multiget_slice(String keyspace, List<String> keys, ColumnParent column_parent, SlicePredicate predicate, ConsistencyLevel consistency_level) throws InvalidRequestException {
        Map<String, List<ColumnOrSuperColumn>> out = new LinkedHashMap<String, List<ColumnOrSuperColumn>>();
        for (String key : keys) {
            out.put(key, get_slice(keyspace, key, column_parent, predicate, consistency_level));
        }
        return out;
    }

    @Override
    public synchronized int get_count(String keyspace, String key, ColumnParent column_parent, ConsistencyLevel consistency_level) throws InvalidRequestException {
        TreeMap<byte[], Object> cols = find(keyspace, key, column_parent.getColumn_family(), column_parent.getSuper_column());
        return cols == null ? 0 : cols.size();
    }

    @Override
    public synchronized List<KeySlice> get_range_slice(String keyspace, ColumnParent column_parent, SlicePredicate predicate, String start_key, String finish_key, int row_count, ConsistencyLevel consistency_level) throws InvalidRequestException {
        return range(keyspace, column_parent, predicate, start_key, true, finish_key, row_count);
    }

    /** Keys bound the range inclusively; tokens (the keys themselves, in order) exclude the start. */
    @Override
    public synchronized List<KeySlice> get_range_slices(String keyspace, ColumnParent column_parent, SlicePredicate predicate, KeyRange range, ConsistencyLevel consistency_level) throws InvalidRequestException {
        if (range.isSetStart_key() || range.isSetEnd_key()) {
            return range(keyspace, column_parent, predicate, range.getStart_key(), true, range.getEnd_key(), range.getCount());
        }
        return range(keyspace, column_parent, predicate, range.getStart_token(), false, range.getEnd_token(), range.getCount());
    }

    @Override
    public synchronized void insert(String keyspace, String key, ColumnPath column_path, ByteBuffer value, long timestamp, ConsistencyLevel consistency_level) throws InvalidRequestException {
        if (!column_path.isSetColumn()) {
            throw new InvalidRequestException("column_path needs a column to insert");
        }
        put(keyspace, key, column_path.getColumn_family(), column_path.getSuper_column(), new Column(column_path.bufferForColumn(), value, timestamp));
    }

    @Override
    public synchronized void batch_insert(String keyspace, String key, Map<String, List<ColumnOrSuperColumn>> cfmap, ConsistencyLevel consistency_level) throws InvalidRequestException {
        for (Map.Entry<String, List<ColumnOrSuperColumn>> e : cfmap.entrySet()) {
            for (ColumnOrSuperColumn c : e.getValue()) {
                write(keyspace, key, e.getKey(), c);
            }
        }
    }

    @Override
    public synchronized void remove(String keyspace, String key, ColumnPath column_path, long timestamp, ConsistencyLevel consistency_level) throws InvalidRequestException {
        SlicePredicate p = column_path.isSetColumn() ? new SlicePredicate().setColumn_names(Collections.singletonList(column_path.bufferForColumn())) : null;
        delete(keyspace, key, column_path.getColumn_family(), column_path.getSuper_column(), p, timestamp);
    }

    @Override
    public synchronized void batch_mutate(String keyspace, Map<String, Map<String, List<Mutation>>> mutation_map, ConsistencyLevel consistency_level) throws InvalidRequestException {
        for (Map.Entry<String, Map<String, List<Mutation>>> row : mutation_map.entrySet()) {
            for (Map.Entry<String, List<Mutation>> cf : row.getValue().entrySet()) {
                for (Mutation m : cf.getValue()) {
                    if (m.isSetColumn_or_supercolumn()) {
                        write(keyspace, row.getKey(), cf.getKey(), m.getColumn_or_supercolumn());
                    } else if (m.isSetDeletion()) {
                        Deletion d = m.getDeletion();
                        // A deletion whose predicate has a slice_range is carried out here.
                        // Cassandra 0.6 rejects such a deletion with InvalidRequestException and
                        // accepts only column_names in a deletion predicate.
                        delete(keyspace, row.getKey(), cf.getKey(), d.getSuper_column(), d.getPredicate(), d.getTimestamp());
                    } else {
                        throw new InvalidRequestException("Mutation needs column_or_supercolumn or deletion");
                    }
                }
            }
        }
    }
}
