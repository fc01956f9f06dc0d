/*
 * Stands in for the Notify2 push service (an outside server that can't be had here): a Thrift server
 * on loopback (framed transport, binary protocol, as Notify2ServiceClient connects) that gives each
 * pushed notification the next id, answers the ids and prints what it received.
 * Run: java -cp ... com.quadeno.zing.notify2.standin.Notify2StandIn PORT
 */
package com.quadeno.zing.notify2.standin;

import com.quadeno.zing.notify2.object.NotificationObject;
import com.quadeno.zing.notify2.service.thrift.Notify2Service;

import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import org.apache.thrift.server.TServer;
import org.apache.thrift.server.TThreadPoolServer;
import org.apache.thrift.transport.TServerSocket;
import org.apache.thrift.transport.TTransportException;
import org.apache.thrift.transport.layered.TFramedTransport;

public class Notify2StandIn implements Notify2Service.Iface {

    private final AtomicLong lastId = new AtomicLong();
    private final PrintStream out;
    private TServer server;

    public Notify2StandIn(PrintStream out) {
        this.out = out;
    }

    /** Serves on 127.0.0.1:port (0: a free one) from a daemon thread; returns the port. */
    public int start(int port) throws TTransportException {
        TServerSocket socket = new TServerSocket(new InetSocketAddress("127.0.0.1", port));
        server = new TThreadPoolServer(new TThreadPoolServer.Args(socket).minWorkerThreads(1).maxWorkerThreads(8)
                .transportFactory(new TFramedTransport.Factory())
                .processor(new Notify2Service.Processor<Notify2StandIn>(this)));
        Thread thread = new Thread(server::serve, "notify2-stand-in");
        thread.setDaemon(true);
        thread.start();
        return socket.getServerSocket().getLocalPort();
    }

    public void stop() {
        server.stop();
    }

    @Override
    public void ping() {
    }

    @Override
    public void ow_Push(NotificationObject obj) {
        Push(obj);
    }

    @Override
    public void ow_MultiPush(List<NotificationObject> objs) {
        MultiPush(objs);
    }

    @Override
    public long Push(NotificationObject obj) {
        long id = lastId.incrementAndGet();
        out.println("notification " + id + ": " + obj);
        return id;
    }

    @Override
    public List<Long> MultiPush(List<NotificationObject> objs) {
        List<Long> ids = new ArrayList<Long>(objs.size());
        for (NotificationObject obj : objs) {
            ids.add(Push(obj));
        }
        return ids;
    }

    @Override
    public void turnAppId(short appId) {
        out.println("turn app " + appId);
    }

    @Override
    public void turnActId(short actId) {
        out.println("turn action " + actId);
    }

    public static void main(String[] args) throws Exception {
        Notify2StandIn standIn = new Notify2StandIn(System.out);
        System.out.println("Notify2 stand-in on 127.0.0.1:" + standIn.start(Integer.parseInt(args[0])));
        Thread.currentThread().join();
    }
}
