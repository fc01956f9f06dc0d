/*
 * Drives the mailing-list report web app over HTTP. A server on a free port is started once for
 * the class, against an emptied report_mailinglist table, and each test logs in through a session
 * cookie before sending commands. The http helper leaves redirects unfollowed, so a login's 302
 * and Location can be checked. It passes the cookie along and takes a new one whenever the server
 * sets it. Commands are form posts whose replies are JSON with error and message fields.
 */
package com.quadeno.zing.credits.report.mail.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quadeno.zing.credits.CreditsDb;
import com.quadeno.zing.credits.report.mail.ZAppServer;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import org.eclipse.jetty.server.NetworkConnector;
import org.eclipse.jetty.server.Server;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class AutoReportTest {

    static Server server;
    static String base;

    @BeforeClass
    public static void start() throws Exception {
        CreditsDb.schema("008_mail/conf/mail.ini", "com/quadeno/zing/credits/report/mail/creditsmail.sql");
        CreditsDb.exec("DELETE FROM report_mailinglist");
        // Port 0 takes any free port; the real port is read back from the first connector.
        server = ZAppServer.start("127.0.0.1", 0);
        base = "http://127.0.0.1:" + ((NetworkConnector) server.getConnectors()[0]).getLocalPort() + "/report";
    }

    @AfterClass
    public static void stop() throws Exception {
        server.stop();
    }

    /** Sends the request (a POST when form is given) with the cookie; returns {status, Location, Set-Cookie, body}. */
    static String[] http(String url, String cookie, String... form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // Redirects are returned rather than followed, so callers see the 302 and where it points.
        c.setInstanceFollowRedirects(false);
        if (cookie != null) {
            c.setRequestProperty("Cookie", cookie);
        }
        if (form.length > 0) {
            StringBuilder body = new StringBuilder();
            for (int i = 0; i < form.length; i += 2) {
                // Only values are URL-encoded. form must alternate name and value, or the read at
                // i + 1 goes out of bounds.
                body.append(i > 0 ? "&" : "").append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], "UTF-8"));
            }
            // Sending a body turns the request into a POST.
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        // HttpURLConnection throws from getInputStream on a status of 400 or above, so only
        // successful bodies are returned. The \A delimiter reads the whole body as one token, and
        // an empty body yields no token, hence the hasNext check.
        Scanner in = new Scanner(c.getInputStream(), StandardCharsets.UTF_8.name()).useDelimiter("\\A");
        String text = in.hasNext() ? in.next() : "";
        String setCookie = c.getHeaderField("Set-Cookie");
        // Set-Cookie is cut at the first semicolon to keep only name=value.
        return new String[]{String.valueOf(c.getResponseCode()), c.getHeaderField("Location"),
            setCookie == null ? cookie : setCookie.split(";")[0], text};
    }

    static String login(String user, String password) throws Exception {
        // A first GET opens a session and yields its cookie.
        String cookie = http(base + "/login", null)[2];
        String[] r = http(base + "/login", cookie, "username", user, "password", password);
        assertEquals("302", r[0]);
        // Both success and failure redirect; only a Location ending in /report counts as logged
        // in, and then the possibly renewed cookie is returned.
        return r[1].endsWith("/report") ? r[2] : null;
    }

    @Test
    public void loginAcceptsOnlyTheConfiguredAdmin() throws Exception {
        assertEquals(null, login("admin", "wrong"));
        assertEquals(null, login("root", "changeme"));
        String cookie = login("admin", "changeme");
        assertTrue(http(base, cookie)[3].contains("Report mailing lists"));
        // Loading the login page again takes the session's access away.
        http(base + "/login", cookie);
        assertEquals("Access Deny!", http(base, cookie)[3]);
    }

    @Test
    public void registerThenUpdateAMailingList() throws Exception {
        String cookie = login("admin", "changeme");
        JSONObject js = new JSONObject(http(base, cookie, "command", "register", "title", "Daily",
                "applist", "app1@App One\napp2@App Two", "to", "boss@example.com", "cc", "", "bcc", "", "active", "1")[3]);
        assertEquals(0, js.getInt("error"));
        String page = http(base, cookie)[3];
        assertTrue(page, page.contains("app1@App One<br/>app2@App Two"));
        // The greedy leading .* picks the last rp_id on the page; the table holds only the list
        // registered just above.
        String id = page.replaceAll("(?s).*name=\"rp_id\" value=\"(\\d+)\".*", "$1");

        js = new JSONObject(http(base, cookie, "command", "update", "rp_id", id, "title", "Daily",
                "applist", "app1@App One", "to", "boss@example.com\nops@example.com", "cc", "", "bcc", "")[3]);
        assertEquals(0, js.getInt("error"));
        js = new JSONObject(http(base, cookie, "command", "info", "rp_id", id)[3]);
        assertEquals("boss@example.com<br/>ops@example.com", js.getString("to"));
        assertEquals("app1@App One", js.getString("applist"));
        // active was left out of the update form, so it reads back as false.
        assertEquals(false, js.getBoolean("active"));

        js = new JSONObject(http(base, cookie, "command", "update", "rp_id", id, "applist", "no-at-sign", "to", "")[3]);
        // An application entry without an @ is rejected.
        assertEquals("Invalid Application List", js.getString("message"));

        js = new JSONObject(http(base, cookie, "command", "update", "rp_id", "0", "title", "Daily", "applist", "app1@App One")[3]);
        // ID 0 matches no list.
        assertEquals("Repport Mailing List's ID does not exist!", js.getString("message"));
    }
}
