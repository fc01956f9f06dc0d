/*
 * Replaces gearman-java's job server connection (not served by any registry): a blocking socket to
 * a gearman job server (Debian's gearman-job-server) speaking the binary request/response packets.
 */
package org.gearman.common;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public class GearmanNIOJobServerConnection {

    private final String host;
    private final int port;
    private Socket socket;

    public GearmanNIOJobServerConnection(String host, int port) {
        this.host = host;
        this.port = port;
    }

    /** Sends one request packet and returns the data of the response of the wanted type. */
    public synchronized byte[] request(int type, byte[] data, int responseType) throws IOException {
        if (socket == null) {
            socket = new Socket(host, port);
            socket.setSoTimeout(10000);
        }
        DataOutputStream out = new DataOutputStream(socket.getOutputStream());
        out.write("\0REQ".getBytes(StandardCharsets.ISO_8859_1));
        out.writeInt(type);
        out.writeInt(data.length);
        out.write(data);
        out.flush();
        DataInputStream in = new DataInputStream(socket.getInputStream());
        in.readInt();
        int type2 = in.readInt();
        byte[] body = new byte[in.readInt()];
        in.readFully(body);
        if (type2 != responseType) {
            throw new IOException("gearman answered packet type " + type2 + ": " + new String(body, StandardCharsets.UTF_8));
        }
        return body;
    }

    public synchronized void close() {
        try {
            if (socket != null) {
                socket.close();
            }
        } catch (IOException ex) {
        }
        socket = null;
    }
}
