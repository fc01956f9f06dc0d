/*
 * Replaces the profile read service's master/slave client pool (built on an outside Astyanax fork
 * that can't be had here): master and slave are "host:port"; each call opens a connection to the
 * master (plain socket, binary protocol) and goes to the slave when the master can't be reached.
 */
package com.quadeno.zing.stdprofile2.thrift;

import com.quadeno.zing.zcommon.thrift.OpHandle;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.transport.TSocket;
import org.apache.thrift.transport.TTransportException;

public class StdProfile2Service_RdUPool {

    private static final Map<String, StdProfile2Service_RdUPool> instances = new ConcurrentHashMap<String, StdProfile2Service_RdUPool>();
    private final String[] hosts;

    private interface Call<R> {

        R exec(StdProfile2Service_Rd.Client client) throws TException;
    }

    private StdProfile2Service_RdUPool(String master, String slave) {
        hosts = new String[]{master, slave};
    }

    public static StdProfile2Service_RdUPool getInstance(String serviceName, String master, String slave) {
        return instances.computeIfAbsent(serviceName + "|" + master + "|" + slave, k -> new StdProfile2Service_RdUPool(master, slave));
    }

    private <R> R call(Call<R> call) throws TException {
        TTransportException failure = new TTransportException("no profile service host set");
        for (String host : hosts) {
            if (host == null || host.isEmpty()) {
                continue;
            }
            int colon = host.lastIndexOf(':');
            TSocket socket = new TSocket(host.substring(0, colon), Integer.parseInt(host.substring(colon + 1)), 5000);
            try {
                socket.open();
            } catch (TTransportException ex) {
                failure = ex;
                continue;
            }
            try {
                return call.exec(new StdProfile2Service_Rd.Client(new TBinaryProtocol(socket)));
            } finally {
                socket.close();
            }
        }
        throw failure;
    }

    public TValueResult get(OpHandle oh, int id) throws TException {
        return call(c -> c.get(oh, id));
    }

    public TMapDataResult multiGet(OpHandle oh, List<Integer> ids) throws TException {
        return call(c -> c.multiGet(oh, ids));
    }

    public TValueResult getByName(OpHandle oh, String name) throws TException {
        return call(c -> c.getByName(oh, name));
    }

    public TUIDResult getUID(OpHandle oh, String name) throws TException {
        return call(c -> c.getUID(oh, name));
    }

    public TMapNameIDResult multiGetUID(OpHandle oh, List<String> names) throws TException {
        return call(c -> c.multiGetUID(oh, names));
    }
}
