package com.quadeno.zing.cassandra;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;

import org.apache.cassandra.thrift.Cassandra;
import org.apache.cassandra.thrift.ColumnOrSuperColumn;
import org.apache.cassandra.thrift.ColumnParent;
import org.apache.cassandra.thrift.ColumnPath;
import org.apache.cassandra.thrift.ConsistencyLevel;
import org.apache.cassandra.thrift.InvalidRequestException;
import org.apache.cassandra.thrift.KeyRange;
import org.apache.cassandra.thrift.KeySlice;
import org.apache.cassandra.thrift.Mutation;
import org.apache.cassandra.thrift.NotFoundException;
import org.apache.cassandra.thrift.SlicePredicate;
import org.apache.cassandra.thrift.TimedOutException;
import org.apache.cassandra.thrift.UnavailableException;
import org.apache.log4j.Logger;
import org.apache.thrift.TException;
import org.cliffc.high_scale_lib.NonBlockingHashMap;

/**
 * Manages pooled Cassandra clients, one instance per host and port.
 * 
 */
public class CassandraClientManager {

    /**
     * One manager per "host_port" name, shared by all callers; the concurrent map allows lock-free
     * reads on the fast path.
     */
    private static Map<String, CassandraClientManager> instances = new NonBlockingHashMap<String, CassandraClientManager>();
    private static Logger logger = Logger.getLogger(CassandraClientManager.class);
    private CassandraClientPool pool;
    private String host;
    private int port;

    /**
     * Get the instance for the given host and port, creating it if needed
     *
     * @param host
     * @param port
     * @return
     */
    public static CassandraClientManager getInstance(String host, int port) {

        // Host and port are joined with "_", so "db1" and 9160 give the key "db1_9160".
        String name = host + "_" + port;

        CassandraClientManager instance = instances.get(name);
        if (instance == null) {
            // Double-checked creation: the second lookup under the class lock stops two threads
            // that both missed from each making and storing a manager.
            synchronized (CassandraClientManager.class) {
                instance = instances.get(name);
                if (instance == null) {

                    // The new manager has no pool yet; callers must call init() before any data
                    // call, or pool is null and each call fails.
                    instance = new CassandraClientManager(host, port);
                    instances.put(name, instance);


                }
            }
        }
        return instance;
    }

    /**
     * Store host and port; the pool is created by init()
     * @param host
     * @param port
     */
    private CassandraClientManager(String host, int port) {

        this.host = host;
        this.port = port;
    }

    /**
     * Each call replaces the pool, and clients held by the old pool are not closed here; call this
     * once per manager.
     */
    public void init() {
        pool = new CassandraClientPool(host, port);
    }

    /**
     * Get the object ColumnorSupercolumn from cassandra
     * 
     * @param keyspace
     * @param family   
     * @param cp
     * @param cl
     * @return
     * @throws InvalidRequestException
     * @throws NotFoundException
     * @throws UnavailableException
     * @throws TimedOutException
     * @throws TException
     */
    public ColumnOrSuperColumn get(String keyspace, String family, ColumnPath cp, ConsistencyLevel cl) throws InvalidRequestException, NotFoundException, UnavailableException, TimedOutException, TException {
        // Stays null when anything fails, so null means either an error or no result.
        ColumnOrSuperColumn result = null;
        Cassandra.Client client = null;
        try {
            // Every exception, including the declared Thrift ones, is caught below, so none
            // reaches the caller despite the throws clause.
            client = pool.borrowClient();
            result = client.get(keyspace, family, cp, cl);
            // Returned only after a successful call; on failure the client is invalidated instead,
            // because its connection state is unknown.
            pool.returnClient(client);
        } catch (Exception e) {
            // Logs the name of the method at the top of the exception's stack, which may be a
            // library method rather than this one.
            logger.error("Exception in " + e.getStackTrace()[0].getMethodName(), e);
            // If borrowing itself failed, client is still null here and is passed on as null.
            pool.invalidClient(client);
        }
        return result;
    }

    /**
     * Get range slice columns of one column family
     *
     * @param keyspace
     * @param key
     * @param cp
     * @param sp
     * @param cl
     * @return
     * @throws InvalidRequestException
     * @throws UnavailableException
     * @throws TimedOutException
     * @throws TException
     */
    public List<ColumnOrSuperColumn> get_slice(String keyspace, String key, ColumnParent cp, SlicePredicate sp, ConsistencyLevel cl) throws InvalidRequestException, UnavailableException, TimedOutException, TException {
        // Null on any failure, which callers must tell apart from an empty slice.
        List<ColumnOrSuperColumn> result = null;
        Cassandra.Client client = null;
        try {
            client = pool.borrowClient();
            result = client.get_slice(keyspace, key, cp, sp, cl);
            pool.returnClient(client);
        } catch (Exception e) {
            logger.error("Exception in " + e.getStackTrace()[0].getMethodName(), e);
            pool.invalidClient(client);
        }
        
        return result;
    }

    /**
     * Get the column at the given path for each of a set of keys
     *
     * @param keyspace
     * @param keys
     * @param cp
     * @param cl
     * @return Map
     */
    public Map<String, ColumnOrSuperColumn> multiget(String keyspace, List<String> keys, ColumnPath cp, ConsistencyLevel cl) throws InvalidRequestException, UnavailableException, TimedOutException, TException {

        // Null on failure; a key with no column may be absent from a successful map.
        Map<String, ColumnOrSuperColumn> result = null;
        Cassandra.Client client = null;
        try {
            client = pool.borrowClient();
            result = client.multiget(keyspace, keys, cp, cl);
            pool.returnClient(client);
        } catch (Exception e) {
            logger.error("Exception in " + e.getStackTrace()[0].getMethodName(), e);
            pool.invalidClient(client);

        }
        
        return result;
    }

    /**
     * Fetches a slice for each key over one connection; returns null when the call fails.
     */
    public Map<String, List<ColumnOrSuperColumn>> multiget_slice(String keyspace, List<String> keys, ColumnParent cp, SlicePredicate sp, ConsistencyLevel cl) throws InvalidRequestException, UnavailableException, TimedOutException, TException {
        Map<String, List<ColumnOrSuperColumn>> result = null;
        Cassandra.Client client = null;
        try {
            client = pool.borrowClient();
            result = client.multiget_slice(keyspace, keys, cp, sp, cl);
            pool.returnClient(client);
        } catch (Exception e) {
            logger.error("Exception in " + e.getStackTrace()[0].getMethodName(), e);
            pool.invalidClient(client);
        }
        
        return result;
    }

    /**
     * Returns the row's column count, or -1 when the call fails.
     */
    public int get_count(String keyspace, String key, ColumnParent cp, ConsistencyLevel cl) throws InvalidRequestException, UnavailableException, TimedOutException, TException {
        int result = -1;
        Cassandra.Client client = null;
        try {
            client = pool.borrowClient();
            result = client.get_count(keyspace, key, cp, cl);
            pool.returnClient(client);
        } catch (Exception e) {
            logger.error("Exception in " + e.getStackTrace()[0].getMethodName(), e);
            pool.invalidClient(client);
        }
        return result;
    }

    /**
     * Get a range of rows between startKey and finishKey
     * @param keyspace
     * @param cp
     * @param sp
     * @param startKey
     * @param finishKey
     * @param rowCount
     * @param cl
     * @return
     * @throws InvalidRequestException
     * @throws UnavailableException
     * @throws TimedOutException
     * @throws TException
     */
    public List<KeySlice> get_range_slice(String keyspace, ColumnParent cp, SlicePredicate sp, String startKey, String finishKey, int rowCount, ConsistencyLevel cl) throws InvalidRequestException, UnavailableException, TimedOutException, TException {
        // Null on failure; rowCount caps how many rows the server returns.
        List<KeySlice> result = null;
        Cassandra.Client client = null;
        try {
            client = pool.borrowClient();
            result = client.get_range_slice(keyspace, cp, sp, startKey, finishKey, rowCount, cl);
            pool.returnClient(client);
        } catch (Exception e) {
            logger.error("Exception in " + e.getStackTrace()[0].getMethodName(), e);
            pool.invalidClient(client);
        }
        return result;
    }

    /**
     * Get a range of rows, Need a range of token
     *
     * @param keyspace
     * @param cp
     * @param sp
     * @param kr
     * @param cl
     * @return
     * @throws InvalidRequestException
     * @throws UnavailableException
     * @throws TimedOutException
     * @throws TException
     */
    public List<KeySlice> get_range_slices(String keyspace, ColumnParent cp, SlicePredicate sp, KeyRange kr, ConsistencyLevel cl) throws InvalidRequestException, UnavailableException, TimedOutException, TException {
        // Null on failure; the KeyRange decides the bounds and row count.
        List<KeySlice> result = null;
        Cassandra.Client client = null;
        try {
            client = pool.borrowClient();
            result = client.get_range_slices(keyspace, cp, sp, kr, cl);
            pool.returnClient(client);
        } catch (Exception e) {
            logger.error("Exception in " + e.getStackTrace()[0].getMethodName(), e);
            pool.invalidClient(client);
        }


        return result;
    }

    /**
     * Insert a column at column family , keyspace
     * @param keyspace
     * @param key
     * @param cp
     * @param bb
     * @param timestamp
     * @param cl
     * @return
     * @throws InvalidRequestException
     * @throws UnavailableException
     * @throws TimedOutException
     * @throws TException
     */
    public int insert(String keyspace, String key, ColumnPath cp, ByteBuffer bb, long timestamp, ConsistencyLevel cl) throws InvalidRequestException, UnavailableException, TimedOutException, TException {
        // Returns 1 on success and -1 on any failure; exceptions are not rethrown.
        Cassandra.Client client = null;
        try {
            client = pool.borrowClient();
            client.insert(keyspace, key, cp, bb, timestamp, cl);
            pool.returnClient(client);
            // Reached only after the client went back to the pool.
            return 1;
        } catch (Exception e) {
            logger.error("Exception in " + e.getStackTrace()[0].getMethodName(), e);
            pool.invalidClient(client);
        }
        return -1;
    }

    /**
     * Insert a set of columns to one row key, map<key,column>
     * @param keysace
     * @param key
     * @param map
     * @param cl
     * @return
     * @throws InvalidRequestException
     * @throws UnavailableException
     * @throws TimedOutException
     * @throws TException
     */
    public int batch_insert(String keysace, String key, Map<String, List<ColumnOrSuperColumn>> map, ConsistencyLevel cl) throws InvalidRequestException, UnavailableException, TimedOutException, TException {

        // Writes several columns to one row; 1 on success, -1 on failure.
        Cassandra.Client client = null;
        try {
            client = pool.borrowClient();
            client.batch_insert(keysace, key, map, cl);
            pool.returnClient(client);
            return 1;
        } catch (Exception e) {
            logger.error("Exception in " + e.getStackTrace()[0].getMethodName(), e);
            pool.invalidClient(client);
        }
        return -1;
    }

    /**
     * Remove object
     * 
     * @param keyspace
     * @param key
     * @param cp
     * @param l
     * @param cl
     * @return
     * @throws InvalidRequestException
     * @throws UnavailableException
     * @throws TimedOutException
     * @throws TException
     */
    public int remove(String keyspace, String key, ColumnPath cp, long l, ConsistencyLevel cl) throws InvalidRequestException, UnavailableException, TimedOutException, TException {

        // The long is passed as the removal timestamp; 1 on success, -1 on failure.
        Cassandra.Client client = null;
        try {
            client = pool.borrowClient();
            client.remove(keyspace, key, cp, l, cl);
            pool.returnClient(client);
            return 1;
        } catch (Exception e) {
            logger.error("Exception in " + e.getStackTrace()[0].getMethodName(), e);
            pool.invalidClient(client);
        }
        return -1;

    }

    /**
     * Applies all mutations over one connection; returns 1 on success and -1 on failure, with the
     * error only logged.
     */
    public int batch_mutate(String keyspace, Map<String, Map<String, List<Mutation>>> map, ConsistencyLevel cl) throws InvalidRequestException, UnavailableException, TimedOutException, TException {

        Cassandra.Client client = null;
        try {
            client = pool.borrowClient();
            client.batch_mutate(keyspace, map, cl);
            pool.returnClient(client);
            return 1;
        } catch (Exception e) {
            logger.error("Exception in " + e.getStackTrace()[0].getMethodName(), e);
            pool.invalidClient(client);
        }
        return -1;
    }
}
