/*
 * Makes thrift clients for a commons-pool pool. makeObject opens a socket to the ConnConfig host
 * and port, may wrap it in a framed transport, and builds a client through the given
 * TServiceClientFactory over a protocol from the protocol factory. validateObject checks that the
 * output transport is still open, destroyObject closes the client's transports, and activate and
 * passivate do nothing. The client class is found once, in the constructor, by building a client
 * over the null protocol.
 */
package com.quadeno.zing.thriftpool;

import org.apache.commons.pool.PoolableObjectFactory;
import org.apache.thrift.TServiceClient;
import org.apache.thrift.TServiceClientFactory;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TProtocolFactory;
import org.apache.thrift.transport.TSocket;
import org.apache.thrift.transport.TTransport;
import org.apache.thrift.transport.layered.TFastFramedTransport;
import org.apache.thrift.transport.layered.TFramedTransport;

/**
 * Makes service clients, each over its own open connection to the host of the ConnConfig.
 */
public class TClientFactory<_TServiceClient extends TServiceClient> implements PoolableObjectFactory {

    private final TProtocolFactory _protFactory;
    private final TServiceClientFactory<_TServiceClient> _proxy;
    private final TClientPoolConfig.ConnConfig _connCfg;
    private final Class _clientClass;

    /**
     * Defaults to the binary protocol.
     */
    public TClientFactory(TServiceClientFactory<_TServiceClient> proxy, TClientPoolConfig.ConnConfig connCfg) {
        this(new TBinaryProtocol.Factory(), proxy, connCfg);
    }

    public TClientFactory(TProtocolFactory protocolFactory, TServiceClientFactory<_TServiceClient> proxy, TClientPoolConfig.ConnConfig connCfg) {
        _protFactory = protocolFactory;
        _proxy = proxy;
        _connCfg = connCfg;
        // A client built over the null transport tells the class without a connection.
        _clientClass = proxy.getClient(new TNullProtocol(new TNullTransport())).getClass();
    }

    public Class getClientClass() {
        return _clientClass;
    }

    public TClientPoolConfig.ConnConfig getConnCfg() {
        return _connCfg;
    }

    @Override
    public Object makeObject() throws Exception {
        TTransport trans = new TSocket(_connCfg.host, _connCfg.port, _connCfg.timeout);
        // When both flags are set, fast_framed wins. Either framed transport caps frames at
        // max_frame_size.
        if (_connCfg.fast_framed) {
            trans = new TFastFramedTransport(trans, TFastFramedTransport.DEFAULT_BUF_CAPACITY, _connCfg.max_frame_size);
        } else if (_connCfg.framed) {
            trans = new TFramedTransport(trans, _connCfg.max_frame_size);
        }
        // Opening here makes a failed connect throw from makeObject, so the pool never receives an
        // unconnected client.
        trans.open();
        return _proxy.getClient(_protFactory.getProtocol(trans));
    }

    @Override
    public void destroyObject(Object obj) throws Exception {
        TServiceClient cli = (TServiceClient) obj;
        // Both transports are closed. For clients from makeObject they are the same transport,
        // because one protocol serves input and output.
        cli.getInputProtocol().getTransport().close();
        cli.getOutputProtocol().getTransport().close();
    }

    @Override
    public boolean validateObject(Object obj) {
        // A client counts as valid only while its output transport reports open.
        return ((TServiceClient) obj).getOutputProtocol().getTransport().isOpen();
    }

    @Override
    public void activateObject(Object obj) throws Exception {
    }

    @Override
    public void passivateObject(Object obj) throws Exception {
    }

    @Override
    public String toString() {
        return "TClientFactory{clientClass=" + _clientClass.getName() + ", connCfg=" + _connCfg + '}';
    }
}
