/*
 * Tracks UDP traffic per remote endpoint for both DatagramSocket and DatagramChannel, keyed by
 * remote host and port in pooled UDPGroupInfo objects. A DatagramSocket has no fixed peer here, so
 * each send and receive re-registers it from the packet's address before counting the packet's
 * length. Channel send and receive re-register the same way from the given remote address. A
 * connected channel is registered through connect() and then counted directly on read and write.
 * Registration keeps one entry per socket, and a change of peer closes the old entry before
 * starting a new one.
 */
package com.quadeno.zing.stats.monitor.network;

import com.quadeno.zing.common.IZObjectBuilder;
import com.quadeno.zing.common.IZStructor;
import com.quadeno.zing.common.ZSimpleObjectPool;
import com.quadeno.zing.instrumentation.network.IDatagramChannelMonitor;
import com.quadeno.zing.instrumentation.network.IDatagramSocketMonitor;
import com.quadeno.zing.logger.ZLogger;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.DatagramChannel;
import java.util.concurrent.ConcurrentMap;

import org.apache.log4j.Logger;

public class UDPStats extends NetworkStatsBase<DatagramSocket, DatagramChannel, UDPStats.UDPGroupInfo>
        implements IDatagramSocketMonitor, IDatagramChannelMonitor {

    private final static Logger _Logger = ZLogger.getLogger(UDPStats.class);

    public final static UDPStats Instance = new UDPStats();

    @Override
    protected UDPGroupInfo borrowInfoObject() {
        return UDPGroupInfo.ObjectPool.borrowObject();
    }

    protected void returnInfoObject(UDPGroupInfo info) {
        UDPGroupInfo.ObjectPool.returnObject(info);
    }

    protected UDPGroupInfo cloneObject(UDPGroupInfo info) {
        return info.clone();
    }

    /**
     * Lets the base class attach a channel that is already connected: connect() runs with its
     * current remote address, and the stored entry is returned. Unconnected channels, an
     * IOException and every DatagramSocket yield null.
     */
    protected <SocketType> UDPGroupInfo doRegister(SocketType st, ConcurrentMap<SocketType, UDPGroupInfo> infoMap) {
        if (st instanceof DatagramChannel) {
            DatagramChannel dc = (DatagramChannel) st;
            if (dc.isConnected()) {
                try {
                    connect(dc, dc.getRemoteAddress());
                    return infoMap.get(st);
                } catch (IOException ex) {
                    return null;
                }
            }
        }

        return null;
    }

    //<editor-fold defaultstate="collapsed" desc="DatagramSocket">
    @Override
    public void bind(DatagramSocket ds) {
    }

    /**
     * Builds a key from the packet's address and port, then defers to the three-way register
     * below. A false result means the packet had no usable peer, and the caller counts nothing.
     */
    protected <SocketType> boolean register(SocketType st, DatagramPacket dp, ConcurrentMap<SocketType, UDPGroupInfo> infoMap) {
        UDPGroupInfo info = borrowInfoObject();
        if (!info.init(dp)) {
            return false;
        }

        return register(st, info, infoMap);
    }

    protected <SocketType> boolean register(SocketType st, SocketAddress sa, ConcurrentMap<SocketType, UDPGroupInfo> infoMap) {
        UDPGroupInfo info = borrowInfoObject();
        if (!info.init(sa)) {
            return false;
        }

        return register(st, info, infoMap);
    }

    /**
     * Covers three cases. With no entry yet, it starts one. An equal entry makes the borrowed key
     * a duplicate, and the key goes back to the pool. A different peer is closed with doClose and
     * then started afresh. Example: a socket that sends to peer A and then to peer B closes A's
     * entry and starts B's on the second send. It returns true in every case.
     */
    protected <SocketType> boolean register(SocketType st, UDPGroupInfo info, ConcurrentMap<SocketType, UDPGroupInfo> infoMap) {
        UDPGroupInfo oldInfo = infoMap.get(st);

        if (oldInfo == null) {
            doNewSocketType(st, info, infoMap);
        } else if (info.equals(oldInfo)) {
            returnInfoObject(info);
        } else {
            doClose(st, infoMap);

            doNewSocketType(st, info, infoMap);
        }

        return true;
    }

    @Override
    public void receive(DatagramSocket ds, DatagramPacket dp) {
        if (!register(ds, dp, _socketToInfoMap)) {
            return;
        }

        doRead(ds, _socketToInfoMap, dp.getLength());
    }

    @Override
    public void send(DatagramSocket ds, DatagramPacket dp) {
        if (!register(ds, dp, _socketToInfoMap)) {
            return;
        }

        doWrite(ds, _socketToInfoMap, dp.getLength());
    }

    @Override
    public void close(DatagramSocket ds) {
        doClose(ds, _socketToInfoMap);
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="DatagramChannel">
    @Override
    public void connect(DatagramChannel dc, SocketAddress remote) {
        // Reads the peer from dc itself rather than from the remote argument. If that fails, the
        // key goes back to the pool and the channel stays untracked.
        UDPGroupInfo info = borrowInfoObject();
        if (!info.init(dc)) {
            returnInfoObject(info);
            return;
        }

        doNewSocketType(dc, info, _socketChannelToInfoMap);
    }

    @Override
    public void read(DatagramChannel dc, ByteBuffer bb, int nread) {
        doRead(dc, _socketChannelToInfoMap, nread);
    }

    @Override
    public void read(DatagramChannel dc, ByteBuffer[] bbs, int pos, int len, long nread) {
        doRead(dc, _socketChannelToInfoMap, nread);
    }

    @Override
    public void write(DatagramChannel dc, ByteBuffer bb, int nwrite) {
        doWrite(dc, _socketChannelToInfoMap, nwrite);
    }

    @Override
    public void write(DatagramChannel dc, ByteBuffer[] bbs, int pos, int len, long nwrite) {
        doWrite(dc, _socketChannelToInfoMap, nwrite);
    }

    @Override
    public void disconnect(DatagramChannel dc) {
        // Disconnecting ends the channel's peer, so its entry is closed just as on close().
        doClose(dc, _socketChannelToInfoMap);
    }

    @Override
    public void bind(DatagramChannel dc, SocketAddress local) {
    }

    @Override
    public void receive(DatagramChannel dc, ByteBuffer bb, SocketAddress remote, int nread) {
        if (!register(dc, remote, _socketChannelToInfoMap)) {
            return;
        }

        doRead(dc, _socketChannelToInfoMap, nread);
    }

    @Override
    public void send(DatagramChannel dc, ByteBuffer bb, SocketAddress remote, int nwrite) {
        if (!register(dc, remote, _socketChannelToInfoMap)) {
            return;
        }

        doWrite(dc, _socketChannelToInfoMap, nwrite);
    }

    @Override
    public void close(DatagramChannel dc) {
        doClose(dc, _socketChannelToInfoMap);
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="UDPGroupInfo">
    public static class UDPGroupInfo extends NetworkStatsBase.RemoteInfo implements Comparable<UDPGroupInfo> {

        protected boolean init(DatagramPacket dp) {
            // A packet with no address set is rejected. A negative port is rejected too;
            // DatagramPacket.getPort gives -1 when no port is set.
            InetAddress address = dp.getAddress();
            if (address == null) {
                return false;
            }
            remoteHost = address.getHostAddress();
            if (remoteHost == null) {
                return false;
            }
            remotePort = dp.getPort();
            if (remotePort < 0) {
                return false;
            }

            return true;
        }

        protected boolean init(DatagramChannel dc) {
            SocketAddress remoteAddress;
            // A closed channel throws IOException from getRemoteAddress and is rejected. Otherwise
            // the inherited init(SocketAddress) parses the address.
            try {
                remoteAddress = dc.getRemoteAddress();
            } catch (IOException ex) {
                return false;
            }

            return init(remoteAddress);
        }

        @Override
        protected UDPGroupInfo clone() {
            UDPGroupInfo ret = new UDPGroupInfo();
            ret.remoteHost = remoteHost;
            ret.remotePort = remotePort;

            return ret;
        }

        @Override
        public int compareTo(UDPGroupInfo o) {
            return super.compareTo(o);
        }

        /**
         * The builder hook calls clear() so a recycled key carries no earlier peer.
         */
        public final static ZSimpleObjectPool<UDPGroupInfo> ObjectPool
                = new ZSimpleObjectPool<>("UDPGroupInfoPool", 0,
                        new IZStructor<UDPGroupInfo>() {

                    @Override
                    public UDPGroupInfo ctor() {
                        return new UDPGroupInfo();
                    }
                }, new IZObjectBuilder<UDPGroupInfo>() {
                    @Override
                    public UDPGroupInfo build(UDPGroupInfo o) {
                        o.clear();
                        return o;
                    }
                });
    }
    //</editor-fold>

}
