/*
 * Holds a GenericObjectPool of Cassandra clients made by CassandraClientObjectFactory for one host
 * and port. Callers borrow a client, then return it after a successful call or invalidate it after
 * a failure so the pool discards it.
 */
package com.quadeno.zing.cassandra;

import org.apache.cassandra.thrift.Cassandra;
import org.apache.commons.pool.ObjectPool;
import org.apache.commons.pool.impl.GenericObjectPool;
import org.apache.log4j.Logger;

public class CassandraClientPool {

    private static Logger logger = Logger.getLogger(CassandraClientPool.class);
    private ObjectPool pool;

    /**
     * Create a new pool 
     * @param host
     * @param port
     */
    public CassandraClientPool(String host, int port) {
        CassandraClientObjectFactory factory = new CassandraClientObjectFactory(host, port);
        GenericObjectPool.Config poolCfg = new GenericObjectPool.Config();
        poolCfg.minIdle = 0;
        // A negative maxActive leaves active clients uncapped, so the block-on-exhaustion and
        // endless-wait settings below never come into play.
        poolCfg.maxActive = -1;


        poolCfg.maxWait = -1;
        poolCfg.whenExhaustedAction = GenericObjectPool.WHEN_EXHAUSTED_BLOCK;
        poolCfg.testOnBorrow = false;
        poolCfg.testOnReturn = false;
        poolCfg.testWhileIdle = true;
        // Every 10 s the evictor validates idle clients; a negative test count checks all of them,
        // and a client idle for 3600000 ms (one hour) is evicted.
        poolCfg.timeBetweenEvictionRunsMillis = 10000;
        poolCfg.numTestsPerEvictionRun = -1;
        poolCfg.minEvictableIdleTimeMillis = 3600000;
        poolCfg.softMinEvictableIdleTimeMillis = -1;
        // FIFO order hands out the longest-idle client first.
        poolCfg.lifo = false;

        pool = new GenericObjectPool(factory, poolCfg);
    }

    /**
     * Get a available client inside the pool, or make a new client.
     * @return
     * @throws Exception
     */
    public Cassandra.Client borrowClient() throws Exception {

        Cassandra.Client client = (Cassandra.Client) pool.borrowObject();


        return client;
    }

    public void returnClient(Cassandra.Client client) throws Exception {
        pool.returnObject(client);

    }

    public void invalidClient(Cassandra.Client client) {
        try {
            pool.invalidateObject(client);
        } catch (Exception ex) {
            // Failures are logged and swallowed so callers can invalidate from their own catch
            // blocks without throwing again.
            logger.error("Error in validateObject",ex);
        }
    }
}
