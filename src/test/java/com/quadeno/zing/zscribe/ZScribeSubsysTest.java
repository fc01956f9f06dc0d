/*
 * Starts a ZScribeService server through Log4zStandIn.serve on a free port, with a ZScribeStandIn
 * printing into a byte buffer, and points the main ZScribeClient at it. It sets a format option
 * for the categories jobs and pay, sends one row through ZScribeSubsys.Instance.log and one
 * through ZLogger.scribe, then polls the buffer for both expected lines.
 */
package com.quadeno.zing.zscribe;

import static org.junit.Assert.assertTrue;

import com.quadeno.zing.configer.ZConfig;
import com.quadeno.zing.log4z.standin.Log4zStandIn;
import com.quadeno.zing.logger.ZLogger;
import com.quadeno.zing.logger.object.LogJobV2;
import com.quadeno.zing.thriftserver.LoopbackServer;
import com.quadeno.zing.zscribe.standin.ZScribeStandIn;
import com.quadeno.zing.zscribe.thrift.FormatRowOption;
import com.quadeno.zing.zscribe.thrift.ZScribeService;
import com.quadeno.zing.zscribe.thrift.wrapper.ZScribeClient;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Pattern;

import org.apache.thrift.server.TServer;
import org.junit.Test;

/**
 * Rows queued by ZScribeSubsys (and ZLogger.scribe) reach the scribe server (the stand-in) as one
 * line each, with the header their category's FormatRowOption asks for.
 */
public class ZScribeSubsysTest {

    @Test
    public void rowArrivesFormattedAsItsOption() throws Exception {
        ByteArrayOutputStream received = new ByteArrayOutputStream();
        int port = LoopbackServer.freePort();
        TServer server = Log4zStandIn.serve(new ZScribeService.Processor<ZScribeStandIn>(new ZScribeStandIn(new PrintStream(received, true))), port);
        try {
            ZConfig.Instance.setProperty(ZScribeClient.class, "main", "host", "127.0.0.1:" + port);
            ZConfig.Instance.setProperty("ZScribe.categories.jobs.formatOption", String.valueOf(FormatRowOption.FIELDS.getValue()));
            ZConfig.Instance.setProperty("ZScribe.categories.pay.formatOption", String.valueOf(FormatRowOption.TIME_SOURCE_FIELDS.getValue()));

            ZScribeSubsys.Instance.log("jobs", new LogJobV2("127.0.0.1", 7, 8, "get", "one", 0, 1000, 25, "p", "web", "1.2", null));
            ZLogger.scribe("pay", "a\tb", null, 3);

            // With FIELDS, the line is the category followed by each field, all tab-separated,
            // with a null field printed as <null>.
            String jobs = "jobs\t127.0.0.1\t7\t8\tget\tone\t0\t1000\t25\tp\tweb\t1.2\t<null>\n";
            // With TIME_SOURCE_FIELDS, a millisecond timestamp and the source app name and profile
            // follow the category, and the tab inside a b arrives as a space. Pattern.quote keeps
            // the source values literal in the regex.
            String pay = "pay\t\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d\\.\\d{3}\t" + Pattern.quote(ZScribeUtil.SOURCE_APPNAME + "\t" + ZScribeUtil.SOURCE_APPPROF) + "\ta b\t<null>\t3\n";
            // Polls every 20 ms, up to 500 times (about 10 s), because the rows may arrive later.
            // (?s) lets .* match across lines.
            for (int i = 0; i < 500 && !(received.toString().contains(jobs) && received.toString().matches("(?s).*" + pay + ".*")); i++) {
                Thread.sleep(20);
            }
            assertTrue(received.toString(), received.toString().contains(jobs));
            assertTrue(received.toString(), received.toString().matches("(?s).*" + pay + ".*"));
        } finally {
            server.stop();
        }
    }
}
