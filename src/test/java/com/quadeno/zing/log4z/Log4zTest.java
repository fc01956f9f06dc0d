package com.quadeno.zing.log4z;

import static org.junit.Assert.assertTrue;

import com.quadeno.zing.configer.ZConfig;
import com.quadeno.zing.log4z.standin.Log4zStandIn;
import com.quadeno.zing.log4z.thrift.Log4zService;
import com.quadeno.zing.log4z.thrift.wrapper.Log4zClient;
import com.quadeno.zing.logger.ZLogger;
import com.quadeno.zing.thriftserver.LoopbackServer;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Properties;

import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;
import org.apache.thrift.server.TServer;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * log4j events (Log4zAppender) and alerts (ZLogger) reach the log4z server (the stand-in) through
 * Log4zSubsys' queue and Log4zClient.
 */
public class Log4zTest {

    /**
     * Both tests share this buffer. The PrintStream over it has autoflush on, so printed text is
     * not held back in its buffer.
     */
    private static final ByteArrayOutputStream Received = new ByteArrayOutputStream();
    private static TServer Server;

    @BeforeClass
    public static void serve() throws Exception {
        int port = LoopbackServer.freePort();
        Server = Log4zStandIn.serve(new Log4zService.Processor<Log4zStandIn>(new Log4zStandIn(new PrintStream(Received, true))), port);
        ZConfig.Instance.setProperty(Log4zClient.class, "main", "host", "127.0.0.1:" + port);
    }

    @AfterClass
    public static void stop() {
        Server.stop();
    }

    static void assertArrives(String line) throws InterruptedException {
        // Waits up to 500 × 20 ms, about ten seconds, and stops early once the line appears; on
        // failure the final assert shows the whole buffer.
        for (int i = 0; i < 500 && !Received.toString().contains(line); i++) {
            Thread.sleep(20);
        }
        assertTrue(Received.toString(), Received.toString().contains(line));
    }

    @Test
    public void log4jEventArrivesWithLevelCategoryAndLocation() throws Exception {
        Properties props = new Properties();
        props.setProperty("log4j.logger.log4ztest", "DEBUG, z");
        props.setProperty("log4j.appender.z", Log4zAppender.class.getName());
        // Only the "log4ztest" category is routed to Log4zAppender, at DEBUG and above.
        PropertyConfigurator.configure(props);

        Logger.getLogger("log4ztest").warn("over quota");
        // The location in the expected text is where the warn call sits in this file, so adding or
        // removing lines above that call changes it.
        assertArrives(" WARN  log4ztest [main] com.quadeno.zing.log4z.Log4zTest.log4jEventArrivesWithLevelCategoryAndLocation(Log4zTest.java:58) - over quota");
    }

    @Test
    public void alertGoesAsAlertLog() throws Exception {
        ZLogger.alertHigh("billing", "  disk full ", "sda1");
        // The name is trimmed: "  disk full " arrives as "disk full".
        assertArrives("ALERT_LOG HIGH billing name=disk full - sda1");
    }
}
