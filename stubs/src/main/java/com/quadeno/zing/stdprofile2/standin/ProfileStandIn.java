/*
 * Stands in for the StdProfile2 read service (an outside profile service that can't be had here):
 * a Thrift server on loopback (plain socket, binary protocol) answering get and getUID from the
 * users it was given; the other calls are not served.
 * Run: java -cp ... com.quadeno.zing.stdprofile2.standin.ProfileStandIn PORT ID=NAME...
 */
package com.quadeno.zing.stdprofile2.standin;

import com.quadeno.zing.stdprofile2.thrift.StdProfile2Service_Rd;
import com.quadeno.zing.stdprofile2.thrift.TMapDataResult;
import com.quadeno.zing.stdprofile2.thrift.TMapErrorResult;
import com.quadeno.zing.stdprofile2.thrift.TMapNameDataResult;
import com.quadeno.zing.stdprofile2.thrift.TMapNameIDResult;
import com.quadeno.zing.stdprofile2.thrift.TUIDResult;
import com.quadeno.zing.stdprofile2.thrift.TValue;
import com.quadeno.zing.stdprofile2.thrift.TValueResult;
import com.quadeno.zing.zcommon.thrift.OpHandle;
import com.quadeno.zing.zcommon.thrift.TAppInfo;
import com.quadeno.zing.zcommon.thrift.TServiceState;

import java.net.InetSocketAddress;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.thrift.TException;
import org.apache.thrift.server.TServer;
import org.apache.thrift.server.TThreadPoolServer;
import org.apache.thrift.transport.TServerSocket;
import org.apache.thrift.transport.TTransportException;

public class ProfileStandIn implements StdProfile2Service_Rd.Iface {

    /** The error code of an unknown user. */
    public static final int NOT_EXIST = -1;
    private final Map<Integer, String> names = new ConcurrentHashMap<Integer, String>();
    private TServer server;

    public void put(int id, String name) {
        names.put(id, name);
    }

    /** Serves on 127.0.0.1:port (0: a free one) from a daemon thread; returns the port. */
    public int start(int port) throws TTransportException {
        TServerSocket socket = new TServerSocket(new InetSocketAddress("127.0.0.1", port));
        server = new TThreadPoolServer(new TThreadPoolServer.Args(socket).minWorkerThreads(1).maxWorkerThreads(8)
                .processor(new StdProfile2Service_Rd.Processor<ProfileStandIn>(this)));
        Thread thread = new Thread(server::serve, "profile-stand-in");
        thread.setDaemon(true);
        thread.start();
        return socket.getServerSocket().getLocalPort();
    }

    public void stop() {
        server.stop();
    }

    @Override
    public TValueResult get(OpHandle oh, int id) {
        String name = names.get(id);
        if (name == null) {
            return new TValueResult(NOT_EXIST);
        }
        TValue value = new TValue();
        value.setUID(id);
        value.setUserName(name);
        return new TValueResult(0).setValue(value);
    }

    @Override
    public TUIDResult getUID(OpHandle oh, String name) {
        for (Map.Entry<Integer, String> e : names.entrySet()) {
            if (e.getValue().equals(name)) {
                return new TUIDResult(0).setValue(e.getKey());
            }
        }
        return new TUIDResult(NOT_EXIST);
    }

    private static TException notServed() {
        return new TException("not served by the stand-in");
    }

    @Override
    public int exist(OpHandle oh, int id) throws TException {
        throw notServed();
    }

    @Override
    public TMapDataResult multiGet(OpHandle oh, List<Integer> ids) throws TException {
        throw notServed();
    }

    @Override
    public TMapErrorResult multiExist(OpHandle oh, List<Integer> ids) throws TException {
        throw notServed();
    }

    @Override
    public TValueResult getFrom(OpHandle oh, int ziid, String name) throws TException {
        throw notServed();
    }

    @Override
    public TMapDataResult multiGetFrom(OpHandle oh, List<Integer> ziid, String name) throws TException {
        throw notServed();
    }

    @Override
    public TMapNameIDResult multiGetUID(OpHandle oh, List<String> name) throws TException {
        throw notServed();
    }

    @Override
    public TValueResult getByName(OpHandle oh, String name) throws TException {
        throw notServed();
    }

    @Override
    public TMapNameDataResult multiGetByName(OpHandle oh, List<String> name) throws TException {
        throw notServed();
    }

    @Override
    public TValueResult getNameAvatar(OpHandle oh, int id) throws TException {
        throw notServed();
    }

    @Override
    public TMapDataResult multiGetNameAvatar(OpHandle oh, List<Integer> id) throws TException {
        throw notServed();
    }

    @Override
    public void ping() {
    }

    @Override
    public String getIfSig() throws TException {
        throw notServed();
    }

    @Override
    public TAppInfo getAppInfo() throws TException {
        throw notServed();
    }

    @Override
    public TServiceState getServiceState() throws TException {
        throw notServed();
    }

    @Override
    public TValueResult getCertNameAvatar(OpHandle oh, int ziid) throws TException {
        throw notServed();
    }

    @Override
    public TMapDataResult multiGetCertNameAvatar(OpHandle oh, List<Integer> ziid) throws TException {
        throw notServed();
    }

    public static void main(String[] args) throws Exception {
        ProfileStandIn standIn = new ProfileStandIn();
        for (int i = 1; i < args.length; i++) {
            String[] user = args[i].split("=", 2);
            standIn.put(Integer.parseInt(user[0]), user[1]);
        }
        System.out.println("Profile stand-in on 127.0.0.1:" + standIn.start(Integer.parseInt(args[0])));
        Thread.currentThread().join();
    }
}
