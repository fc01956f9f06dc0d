/*
 * Declares the callbacks for DatagramChannel events: connect, bind, disconnect and close, plus
 * read, write, receive and send, each given the channel, the buffer or buffer array and an int or
 * long count. NetworkEventListenerWrapper implements it and forwards every call to an installed
 * implementation.
 */
package com.quadeno.zing.instrumentation.network;

import java.net.SocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.DatagramChannel;

public interface IDatagramChannelMonitor {
    void connect(DatagramChannel dc, SocketAddress remote);

    void read(DatagramChannel dc, ByteBuffer bb, int nread);

    void read(DatagramChannel dc, ByteBuffer[] bbs, int pos, int len, long nread);

    void write(DatagramChannel dc, ByteBuffer bb, int nwrite);

    void write(DatagramChannel dc, ByteBuffer[] bbs, int pos, int len, long nwrite);

    void disconnect(DatagramChannel dc);

    void bind(DatagramChannel dc, SocketAddress local);

    void receive(DatagramChannel dc, ByteBuffer bb, SocketAddress remote, int nread);

    void send(DatagramChannel dc, ByteBuffer bb, SocketAddress remote, int nwrite);

    void close(DatagramChannel dc);
}
