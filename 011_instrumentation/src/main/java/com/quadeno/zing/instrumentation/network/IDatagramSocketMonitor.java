/*
 * Callbacks for DatagramSocket bind, receive, send and close; receive and send also get the
 * packet.
 */
package com.quadeno.zing.instrumentation.network;

import java.net.DatagramPacket;
import java.net.DatagramSocket;

public interface IDatagramSocketMonitor {
    void bind(DatagramSocket ds);

    void receive(DatagramSocket ds, DatagramPacket dp);

    void send(DatagramSocket ds, DatagramPacket dp);

    void close(DatagramSocket ds);
}
