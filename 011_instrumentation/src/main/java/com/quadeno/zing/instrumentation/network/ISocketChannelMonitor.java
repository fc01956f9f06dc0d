/*
 * Callbacks for SocketChannel events, each given the channel: accept, connect with the remote
 * address, close, and read and write with a single buffer or a buffer array with pos and len plus
 * a count.
 */
package com.quadeno.zing.instrumentation.network;

import java.net.SocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;

public interface ISocketChannelMonitor {
    void accepted(SocketChannel sc);

    void connect(SocketChannel sc, SocketAddress remote);

    void read(SocketChannel sc, ByteBuffer bb, int nread);

    void read(SocketChannel sc, ByteBuffer[] bbs, int pos, int len, long nread);

    void write(SocketChannel sc, ByteBuffer bb, int nwrite);

    void write(SocketChannel sc, ByteBuffer[] bbs, int pos, int len, long nwrite);

    void close(SocketChannel sc);
}
