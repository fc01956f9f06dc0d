/*
 * Routes the TCP socket and socket-channel monitor callbacks to the inherited doRead, doWrite and
 * doClose helpers, each paired with the map for its socket kind. The accept and connect callbacks
 * do nothing here, so a subclass decides which connections are tracked by overriding them.
 */
package com.quadeno.zing.stats.monitor.network;

import com.quadeno.zing.instrumentation.network.ISocketChannelMonitor;
import com.quadeno.zing.instrumentation.network.ISocketMonitor;

import java.net.Socket;
import java.net.SocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;

public abstract class TCPStatsBase<SocketGroupInfo>
        extends NetworkStatsBase<Socket, SocketChannel, SocketGroupInfo>
        implements ISocketMonitor, ISocketChannelMonitor {

    //<editor-fold defaultstate="collapsed" desc="ISocketMonitor">
    @Override
    public void accepted(Socket socket) {
    }

    @Override
    public void connect(Socket socket, SocketAddress address, int timeout) {
    }

    @Override
    public void read(Socket socket, int data) {
        // The int form moves one byte, so the count is 1 whatever value data holds.
        doRead(socket, _socketToInfoMap, 1L);
    }

    @Override
    public void read(Socket socket, byte[] bytes, int off, int len) {
        // Counts len bytes; off only positions the data within the array.
        doRead(socket, _socketToInfoMap, len);
    }

    @Override
    public void write(Socket socket, int data) {
        doWrite(socket, _socketToInfoMap, 1L);
    }

    @Override
    public void write(Socket socket, byte[] bytes, int off, int len) {
        doWrite(socket, _socketToInfoMap, len);
    }

    @Override
    public void close(Socket socket) {
        doClose(socket, _socketToInfoMap);
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="ISocketChannelMonitor">
    @Override
    public void accepted(SocketChannel sc) {
    }

    @Override
    public void connect(SocketChannel sc, SocketAddress address) {
    }

    @Override
    public void read(SocketChannel sc, ByteBuffer bb, int nread) {
        doRead(sc, _socketChannelToInfoMap, nread);
    }

    @Override
    public void read(SocketChannel sc, ByteBuffer[] bbs, int pos, int len, long nread) {
        // The scatter/gather forms pass the total nread; len there is a buffer count, not a byte
        // count.
        doRead(sc, _socketChannelToInfoMap, nread);
    }

    @Override
    public void write(SocketChannel sc, ByteBuffer bb, int nwrite) {
        doWrite(sc, _socketChannelToInfoMap, nwrite);
    }

    @Override
    public void write(SocketChannel sc, ByteBuffer[] bbs, int pos, int len, long nwrite) {
        doWrite(sc, _socketChannelToInfoMap, nwrite);
    }

    @Override
    public void close(SocketChannel sc) {
        doClose(sc, _socketChannelToInfoMap);
    }
    //</editor-fold>

}
