/*
 * Builds and tears down Thrift clients for commons-pool. makeObject opens a TSocket to the stored
 * host and port and wraps it in a binary-protocol Cassandra client, and destroyObject closes that
 * client's transports; activation and passivation do nothing.
 */
package com.quadeno.zing.cassandra;

import org.apache.cassandra.thrift.Cassandra;
import org.apache.commons.pool.PoolableObjectFactory;
import org.apache.log4j.Logger;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.transport.TSocket;
import org.apache.thrift.transport.TTransport;

public class CassandraClientObjectFactory implements PoolableObjectFactory {

    private static final Logger logger = Logger.getLogger(CassandraClientObjectFactory.class);
    private String host;
    private int port;

    public CassandraClientObjectFactory(String host, int port) {
        this.host = host;
        this.port = port;
    }

    @Override
    public void activateObject(Object obj) throws Exception {
    }

    @Override
    public void destroyObject(Object obj) throws Exception {
        Cassandra.Client client = (Cassandra.Client) obj;
        // Both protocols wrap the one socket opened in makeObject.
        client.getInputProtocol().getTransport().close();
        client.getOutputProtocol().getTransport().close();
    }

    @Override
    public Object makeObject() throws Exception {

        System.out.println("makeObject");
        TTransport socket = new TSocket(host, port);
        TProtocol protocol = new TBinaryProtocol(socket);
        // The socket is opened before the client is built, so a failed connect throws here and
        // surfaces from the pool's borrowObject.
        socket.open();
        Cassandra.Client client = new Cassandra.Client(protocol);
        return client;



    }

    @Override
    public void passivateObject(Object obj) throws Exception {
    }

    @Override
    public boolean validateObject(Object obj) {
        try {
            // Only the cast is checked: any Cassandra.Client is reported valid, and an object of
            // another type fails the cast and yields false.
            Cassandra.Client client = (Cassandra.Client) obj;
                return true;
        } catch (Exception ex) {
            logger.error("Exception in validateObject",ex);
        }
        return false;
    }
}
