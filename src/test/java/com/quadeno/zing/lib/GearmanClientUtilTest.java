/*
 * Starts a local gearmand, submits a background job through GearmanClientUtil, and then acts as a
 * worker over a raw socket to grab the job and check its function name and payload.
 * GearmanClientUtil is pointed at gearmand through an ini file named by the config system
 * property, written before getInstance is called.
 */
package com.quadeno.zing.lib;

import static org.junit.Assert.*;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;

public class GearmanClientUtilTest {

    /** Sends one gearman request packet; returns the type and data of the next response when asked. */
    private static byte[] packet(Socket s, int type, String data, boolean answer) throws Exception {
        DataOutputStream out = new DataOutputStream(s.getOutputStream());
        out.write("\0REQ".getBytes(StandardCharsets.ISO_8859_1));
        out.writeInt(type);
        // The length written is data.length(), which equals the byte count because ISO-8859-1
        // encodes each character in one byte.
        out.writeInt(data.length());
        out.write(data.getBytes(StandardCharsets.ISO_8859_1));
        if (!answer) {
            return null;
        }
        DataInputStream in = new DataInputStream(s.getInputStream());
        // Skips the response magic; type 11 is JOB_ASSIGN in the gearman protocol.
        in.readInt();
        assertEquals(11, in.readInt());
        byte[] body = new byte[in.readInt()];
        in.readFully(body);
        return body;
    }

    @Test
    public void pushQueuesABackgroundJobForWorkers() throws Exception {
        int port;
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        Process gearmand = new ProcessBuilder("/usr/sbin/gearmand", "--listen=127.0.0.1", "--port=" + port, "--log-file=none").start();
        try {
            File config = File.createTempFile("lib", ".ini");
            config.deleteOnExit();
            Files.write(config.toPath(), ("[gm]\nhost=127.0.0.1\nport=" + port + "\n").getBytes());
            System.setProperty("config", config.getPath());
            // Waits up to 50 tries, 100 ms apart, for gearmand to accept connections; the loop
            // ends either way.
            for (int i = 0; i < 50; i++) {
                try (Socket probe = new Socket("127.0.0.1", port)) {
                    break;
                } catch (java.io.IOException notYet) {
                    Thread.sleep(100);
                }
            }
            GearmanClientUtil.getInstance("gm").push("job data".getBytes(), "resize");
            try (Socket worker = new Socket("127.0.0.1", port)) {
                worker.setSoTimeout(5000);
                // Type 1, CAN_DO, registers this worker for resize and gets no reply.
                packet(worker, 1, "resize", false);
                // Type 9, GRAB_JOB, fetches the queued job. The assignment body ends with the
                // function name and payload, each preceded by a null byte.
                String assign = new String(packet(worker, 9, "", true), StandardCharsets.ISO_8859_1);
                assertTrue(assign, assign.endsWith("\0resize\0job data"));
            }
        } finally {
            gearmand.destroy();
        }
    }
}
