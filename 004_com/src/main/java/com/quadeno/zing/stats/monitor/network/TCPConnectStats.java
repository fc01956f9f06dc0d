/*
 * Specializes the base statistics for TCP sockets and channels opened by connecting: each connect
 * hook parses the peer address into a pooled TCPConnectGroupInfo and registers it through
 * doNewSocketType. doRegister lets a socket first seen at read or write time be registered on the
 * fly, skipping any whose acceptedByServer field is true. A single shared Instance holds all the
 * state.
 */
package com.quadeno.zing.stats.monitor.network;

import com.quadeno.zing.common.IZObjectBuilder;
import com.quadeno.zing.common.IZStructor;
import com.quadeno.zing.common.ZSimpleObjectPool;
import com.quadeno.zing.common.ZUtil;
import com.quadeno.zing.logger.ZLogger;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketAddress;
import java.nio.channels.SocketChannel;
import java.util.concurrent.ConcurrentMap;

import org.apache.log4j.Logger;

/**
 * Stats of TCP sockets opened by connecting; sockets accepted by a server are
 * not registered here.
 */
public class TCPConnectStats extends TCPStatsBase<TCPConnectStats.TCPConnectGroupInfo> {

    private static final Logger _Logger = ZLogger.getLogger(TCPListenStats.class);
    public static final TCPConnectStats Instance = new TCPConnectStats();

    @Override
    protected TCPConnectGroupInfo borrowInfoObject() {
        return TCPConnectGroupInfo.ObjectPool.borrowObject();
    }

    /**
     * Gives a key back to the shared pool so a later borrowInfoObject can reuse it.
     */
    protected void returnInfoObject(TCPConnectGroupInfo info) {
        TCPConnectGroupInfo.ObjectPool.returnObject(info);
    }

    protected TCPConnectGroupInfo cloneObject(TCPConnectGroupInfo info) {
        return info.clone();
    }

    /**
     * @param <SocketType>
     * @param st should be an Java.net.Socket (client/connect socket) only or
     * Java.nio.channels.SocketChannel (client/connect socket) only
     */
    protected <SocketType> TCPConnectGroupInfo doRegister(SocketType st, ConcurrentMap<SocketType, TCPConnectGroupInfo> infoMap) {
        // acceptedByServer is read reflectively through ZUtil; only sockets not accepted by a
        // server go through connect, and the key is read back from the map, which stays null if
        // address parsing failed. Any exception yields null, and so does a type other than Socket
        // or SocketChannel.
        if (st instanceof java.net.Socket) {
            final Boolean acceptedByServer = (Boolean) ZUtil.getInstanceValue(st, "acceptedByServer");
            if (!acceptedByServer) {
                try {
                    final java.net.Socket socket = (java.net.Socket) st;
                    connect(socket, socket.getRemoteSocketAddress(), socket.getSoTimeout());
                    return infoMap.get(st);
                } catch (Exception e) {
                    return null;
                }
            }
        } else if (st instanceof java.nio.channels.SocketChannel) {
            final Boolean acceptedByServer = (Boolean) ZUtil.getInstanceValue(st, "acceptedByServer");
            if (!acceptedByServer) {
                try {
                    final SocketChannel sc = (SocketChannel) st;
                    connect(sc, sc.getRemoteAddress());
                    return infoMap.get(st);
                } catch (Exception e) {
                    return null;
                }
            }
        }
        return null;
    }

    @Override
    public void connect(java.net.Socket socket, SocketAddress address, int timeout) {
        final TCPConnectGroupInfo info = borrowInfoObject();
        if (!info.init(socket)) {
            returnInfoObject(info);
            return;
        }
        doNewSocketType(socket, info, _socketToInfoMap);
    }

    @Override
    public void connect(SocketChannel sc, SocketAddress address) {
        final TCPConnectGroupInfo info = borrowInfoObject();
        if (!info.init(sc)) {
            returnInfoObject(info);
            return;
        }
        doNewSocketType(sc, info, _socketChannelToInfoMap);
    }

    /**
     * Peer host and port used as the group key for connect sockets; Comparable so it can be kept
     * in the base class's TreeSet.
     */
    public static class TCPConnectGroupInfo extends RemoteInfo
            implements Comparable<TCPConnectGroupInfo>
    {

        protected boolean init(java.net.Socket socket) {
            return init(socket.getRemoteSocketAddress());
        }

        /**
         * getRemoteAddress can throw IOException, for example on a closed channel, and that case
         * reports failure instead of registering.
         */
        protected boolean init(SocketChannel sc) {
            final SocketAddress remoteAddress;
            try {
                remoteAddress = sc.getRemoteAddress();
            } catch (IOException ex) {
                return false;
            }
            return init(remoteAddress);
        }

        @Override
        protected TCPConnectGroupInfo clone() {
            final TCPConnectGroupInfo ret = new TCPConnectGroupInfo();
            ret.remoteHost = this.remoteHost;
            ret.remotePort = this.remotePort;
            return ret;
        }

        @Override
        public int compareTo(TCPConnectGroupInfo o) {
            return super.compareTo(o);
        }
        /**
         * Pool starting with 0 objects; new objects come from the plain constructor, and the
         * builder clears host and port so a reused key carries no previous peer.
         */
        public static final ZSimpleObjectPool<TCPConnectGroupInfo> ObjectPool = new ZSimpleObjectPool<>(
                "TCPConnectGroupInfoPool",
                0, new IZStructor<TCPConnectGroupInfo>() {

            @Override
            public TCPConnectGroupInfo ctor() {
                return new TCPConnectGroupInfo();
            }
        }, new IZObjectBuilder<TCPConnectGroupInfo>() {

            @Override
            public TCPConnectGroupInfo build(TCPConnectGroupInfo o) {
                o.clear();
                return o;
            }
        });
    }
}
