/*
 * Starts a Thrift server on a free loopback port whose processor prints every entry it receives
 * into an in-memory buffer, then points the client named "gz" at that port with GZIP compression
 * and sets the field-row format for category "gzcat". One synchronous log call must return OK, and
 * the buffer must hold exactly the one line the server wrote for it. The configuration goes into
 * the shared ZConfig.Instance before the client is built, so the client sees it when constructed.
 */
package com.quadeno.zing.zscribe.thrift.wrapper;

import static org.junit.Assert.assertEquals;

import com.quadeno.zing.configer.ZConfig;
import com.quadeno.zing.log4z.standin.Log4zStandIn;
import com.quadeno.zing.thriftserver.LoopbackServer;
import com.quadeno.zing.zscribe.standin.ZScribeStandIn;
import com.quadeno.zing.zscribe.thrift.FormatRowOption;
import com.quadeno.zing.zscribe.thrift.ResultCode;
import com.quadeno.zing.zscribe.thrift.ZScribeService;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.apache.thrift.server.TServer;
import org.junit.Test;

/**
 * With compressMed set, ZScribeClient sends its entries serialized and compressed (LogBinary), and
 * the server reads back the same lines.
 */
public class ZScribeClientTest {

    @Test
    public void compressedEntriesArriveWhole() throws Exception {
        ByteArrayOutputStream received = new ByteArrayOutputStream();
        int port = LoopbackServer.freePort();
        // Log4zStandIn.serve starts the server on its own thread and polls up to 500 times at 10
        // ms, so it returns once the server is serving or after about 5 s at most.
        TServer server = Log4zStandIn.serve(new ZScribeService.Processor<ZScribeStandIn>(new ZScribeStandIn(new PrintStream(received, true))), port);
        try {
            ZConfig.Instance.setProperty(ZScribeClient.class, "gz", "host", "127.0.0.1:" + port);
            ZConfig.Instance.setProperty(ZScribeClient.class, "gz", "compressMed", "GZIP");
            ZConfig.Instance.setProperty("ZScribe.categories.gzcat.formatOption", String.valueOf(FormatRowOption.FIELDS.getValue()));

            // The message "x\ty" carries a tab on purpose, to show how the field format treats a
            // separator that appears inside a field.
            assertEquals(ResultCode.OK.getValue(), new ZScribeClient("gz").syn_Log("gzcat", "x\ty", 42L));
            // Expected line: category, message and the number 42 joined by tabs, where the tab
            // inside the message has become a space.
            assertEquals("gzcat\tx y\t42\n", received.toString());
        } finally {
            // The server's thread is not a daemon, so it is stopped in finally, which also covers
            // a failed assertion.
            server.stop();
        }
    }
}
