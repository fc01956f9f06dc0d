/*
 * Callbacks for Socket events: accept, connect with address and timeout, close, and read or write
 * of one int or a byte array with off and len.
 */
package com.quadeno.zing.instrumentation.network;

import java.net.Socket;
import java.net.SocketAddress;

public interface ISocketMonitor {
    
    void accepted(Socket s);
    
    void connect(Socket s, SocketAddress remote, int timeout);

    void read(Socket s, int data);

    void read(Socket s, byte[] data, int off, int len);

    void write(Socket s, int data);

    void write(Socket s, byte[] data, int off, int len);

    void close(Socket s);
}
