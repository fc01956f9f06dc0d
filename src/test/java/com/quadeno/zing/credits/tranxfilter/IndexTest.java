/*
 * Seeds the shared transaction tables, starts the transaction-filter web app on a free port, and
 * checks that the page for one day lists only that day's finished transaction.
 */
package com.quadeno.zing.credits.tranxfilter;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.quadeno.zing.credits.CreditsDb;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import org.eclipse.jetty.server.NetworkConnector;
import org.eclipse.jetty.server.Server;
import org.junit.Test;

public class IndexTest {

    @Test
    public void listsOnlyTheDaysSuccessfulTransactions() throws Exception {
        CreditsDb.seedMarch2024();
        // Set after seeding, which pointed config at the credits file, and before start, so the
        // server reads the filter's config.
        System.setProperty("config", "009_tranxfilter/conf/tranxfilter.ini");
        Server server = ZAppServer.start("127.0.0.1", 0);
        try {
            int port = ((NetworkConnector) server.getConnectors()[0]).getLocalPort();
            // Day and month are sent unpadded; the page must echo them zero-padded.
            HttpURLConnection http = (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/?time=5/3/2024").openConnection();
            InputStream in = http.getInputStream();
            String page = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
            assertTrue(page, page.contains("value=\"05/03/2024\""));
            assertTrue(page, page.contains("<td>app1</td><td>1709632800</td><td>1</td>"));
            // Transactions 2 and 17971598 are unfinished and 3 falls on the next day, so none of
            // their items may show.
            assertFalse(page, page.contains("itemB") || page.contains("itemC") || page.contains("itemD"));
        } finally {
            server.stop();
        }
    }
}
