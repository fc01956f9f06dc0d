/*
 * Checks that the network agent counts a loopback TCP connection on both the connecting and the
 * accepting side. The test method runs this same class's main in a child JVM started with the
 * agent, a patched java.base and opened java.net and sun.nio.ch packages. It passes only if the
 * child exits within 60 seconds and prints both flags true. main does the socket work inside the
 * child and reports what the stats saw.
 */
package com.quadeno.zing.stats.monitor.network;

import static org.junit.Assert.*;

import com.quadeno.zing.instrumentation.network.NetworkEventListener;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class TCPConnectStatsTest
{
    /**
     * Runs main in a JVM started with the network agent (target/zing-agent.jar) and reads what it
     * saw.
     */
    @Test
    public void socketOpenedUnderTheAgentIsCounted() throws Exception
    {
        // Uses the java binary of the running JVM, and the child gets the same class path so it
        // can load this class.
        String javaBin = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        Process p = new ProcessBuilder(javaBin, "-javaagent:target/zing-agent.jar",
                "--patch-module", "java.base=target/java.base",
                "--add-opens", "java.base/java.net=ALL-UNNAMED", "--add-opens", "java.base/sun.nio.ch=ALL-UNNAMED",
                "-cp", System.getProperty("java.class.path"), TCPConnectStatsTest.class.getName())
                .redirectErrorStream(true).start();
        // waitFor returns false on timeout, which fails the test; the output, with stderr merged
        // in, is read only after the child has exited.
        assertTrue(p.waitFor(60, TimeUnit.SECONDS));
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(out, out.contains("connect=true listen=true"));
    }

    /**
     * Connects to a loopback server and prints whether the connecting side shows in
     * TCPConnectStats (grouped by the server's address) and the accepted side in TCPListenStats.
     */
    public static void main(String[] args) throws Exception
    {
        // The listener is initialised before any socket is opened in this process.
        NetworkEventListener.initNetworkEventListener();
        // Port 0 lets the system pick a free port; the server is bound to the loopback address
        // with a backlog of 5.
        try (ServerSocket server = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
             Socket client = new Socket())
        {
            client.connect(new InetSocketAddress(InetAddress.getLoopbackAddress(), server.getLocalPort()), 5000);
            try (Socket accepted = server.accept())
            {
                // Three bytes go from client to accepted socket so the connection carries data
                // before the stats are checked.
                client.getOutputStream().write(new byte[]{1, 2, 3});
                accepted.getInputStream().read(new byte[3]);
                String group = "127.0.0.1:" + server.getLocalPort();
                boolean connect = false, listen = false;
                // Polls at most 100 times at 50 ms, about 5 seconds, and stops early once both
                // flags are true.
                for (int i = 0; i < 100 && !(connect && listen); i++)
                {
                    Thread.sleep(50);
                    connect = TCPConnectStats.Instance.containsSocketGroupInfo(group);
                    // The listen side only checks that some group is present. Each
                    // getSocketGroupsForReading is followed by unaccessSocketGroups.
                    listen = !TCPListenStats.Instance.getSocketGroupsForReading().isEmpty();
                    TCPListenStats.Instance.unaccessSocketGroups();
                }
                System.out.println("connect=" + connect + " listen=" + listen);
            }
        }
        // System.exit ends the child JVM even if other non-daemon threads are still running.
        System.exit(0);
    }
}
