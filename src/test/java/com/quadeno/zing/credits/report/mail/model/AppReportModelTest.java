/*
 * Sends one daily report mail for app1 to a GreenMail SMTP server, then checks its table row, its
 * attached chart and the chart file left on disk. The shipped mail config is copied with the SMTP
 * port and the chart folder swapped, and CreditsDb.schema points the config property at that copy,
 * so the report reads its settings from it. Transactions are dated yesterday, and the expected row
 * carries yesterday's date.
 */
package com.quadeno.zing.credits.report.mail.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;
import com.quadeno.zing.credits.CreditsDb;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import org.junit.Test;

import vng.zingme.payment.paymentreport.PaymentReportModel;
import vng.zingme.payment.thrift.T_ReportTransaction;

public class AppReportModelTest {

    @Test
    public void dailyReportMailsTheRowsWithTheChart() throws Exception {
        int port;
        // Binds and releases port 0 to learn a free port for the SMTP server.
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        Path charts = Files.createTempDirectory("charts");
        // the shipped config, with the SMTP sink's port and a chart folder of the test's own
        String ini = new String(Files.readAllBytes(Paths.get("008_mail/conf/mail.ini")), "UTF-8")
                .replace("port=2525", "port=" + port).replace("chart_dir=/tmp/", "chart_dir=" + charts + "/");
        Path config = charts.resolve("mail.ini");
        Files.write(config, ini.getBytes("UTF-8"));
        CreditsDb.schema(config.toString(), "com/quadeno/zing/credits/report/mail/creditsmail.sql");
        CreditsDb.exec("DELETE FROM app_mailinglist");

        ReportMailingList ml = new ReportMailingList();
        ml.setId("app1");
        ml.setAppList("App One");
        ml.setTo("boss@example.com");
        ml.setCc("");
        ml.setBcc("");
        ml.setActive(true);
        // addMailingList reports 1 for the one list stored.
        assertEquals(1, AutoDailyReporter.addMailingList(ml));
        Date yesterday = new Date(System.currentTimeMillis() - 86400000L);
        String day = new SimpleDateFormat("yyyy-MM-dd").format(yesterday);
        // app1 gets three rows, one of them failed; the row of app2 must stay out of app1's
        // report.
        PaymentReportModel.add(new T_ReportTransaction("app1", 11, day + " 10:00:00", 10, PaymentReportModel.SUCCESS));
        PaymentReportModel.add(new T_ReportTransaction("app1", 12, day + " 11:00:00", 20, PaymentReportModel.SUCCESS));
        PaymentReportModel.add(new T_ReportTransaction("app1", 12, day + " 12:00:00", 5, -1));
        PaymentReportModel.add(new T_ReportTransaction("app2", 13, day + " 12:00:00", 7, PaymentReportModel.SUCCESS));

        // The server is started before report() so the mail has somewhere to go, and it is stopped
        // in finally even when an assertion fails.
        GreenMail smtp = new GreenMail(new ServerSetup(port, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
        smtp.start();
        try {
            new AppReportModel(AutoDailyReporter.getAppMailingList("app1")).report();
            assertTrue(smtp.waitForIncomingEmail(5000, 1));
            MimeMessage[] mails = smtp.getReceivedMessages();
            assertEquals(1, mails.length);
            assertEquals("App One - Daily Report", mails[0].getSubject());
            MimeMultipart parts = (MimeMultipart) mails[0].getContent();
            String html = (String) parts.getBodyPart(0).getContent();
            // 3 counts all of app1's rows, and 30.0 sums the two successful amounts 10 and 20,
            // leaving the failed 5 out.
            String row = "<td>" + new SimpleDateFormat("dd-MM-yyyy").format(yesterday)
                    + "</td><td align=\"right\">3</td><td align=\"right\">2</td><td align=\"right\">1</td><td align=\"right\">30.0</td>";
            assertTrue(html, html.contains(row));
            // The chart travels as the second part, with Content-ID <image> and a PNG type.
            assertEquals("<image>", parts.getBodyPart(1).getHeader("Content-ID")[0]);
            assertTrue(parts.getBodyPart(1).getContentType().startsWith("image/png"));
            // Exactly one chart, named with the app ID as prefix, was written to the test's own
            // folder.
            assertEquals(1, new File(charts.toString()).list((d, n) -> n.startsWith("app1-") && n.endsWith(".png")).length);
        } finally {
            smtp.stop();
        }
    }
}
