/*
 * Tests the stats web pages from end to end. The setup profiles a single call, which makes the
 * Profiler start its stats servers on loopback. It then waits until StatsCtrlModel reports a port
 * and stores it in _port, which every later get depends on. Two tests fetch pages over HTTP and
 * check their HTML. The third builds a network chart body in memory and checks it directly.
 */
package com.quadeno.zing.stats.monitor.model;

import static org.junit.Assert.*;

import com.quadeno.zing.configer.ZConfig;
import com.quadeno.zing.jettyserver.WebServers;
import com.quadeno.zing.stats.Profiler;
import com.quadeno.zing.stats.ThreadProfiler;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Through the stats server that the Profiler starts (HServers, on loopback).
 */
public class StatsModelTest
{
    /**
     * Holds the port StatsCtrlModel reports once the setup's wait ends; if the wait ran out, it
     * holds whatever value was reported then, even a negative one.
     */
    private static int _port;

    @BeforeClass
    public static void profileOneCall() throws Exception
    {
        for (String server : new String[]{"StatCtrlServer", "StatServer"})
        {
            ZConfig.Instance.setProperty(WebServers.class, server, "host", "127.0.0.1", false);
        }
        // Pushing and popping one method records StatsModelTest.apiCall, which
        // profiledCallShowsInTheApiTable later looks for in the API table.
        Profiler.createThreadProfiler("StatsModelTest", false);
        ThreadProfiler profiler = Profiler.getThreadProfiler();
        profiler.push(StatsModelTest.class, "apiCall");
        profiler.pop(StatsModelTest.class, "apiCall");
        Profiler.closeThreadProfiler();
        // Polls at most 200 times at 50 ms, so it waits up to 10 seconds for a non-negative port.
        for (int i = 0; i < 200 && StatsCtrlModel.getStatsPort() < 0; i++)
        {
            Thread.sleep(50);
        }
        _port = StatsCtrlModel.getStatsPort();
    }

    private static String get(String target) throws Exception
    {
        // target is a path plus an optional query; any status other than 200 fails the test with
        // the target as the message.
        HttpURLConnection conn = (HttpURLConnection) new URL("http://127.0.0.1:" + _port + target).openConnection();
        assertEquals(target, 200, conn.getResponseCode());
        try (InputStream in = conn.getInputStream())
        {
            // Reads the whole body and decodes it as UTF-8 so the tests can search it as text.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void profiledCallShowsInTheApiTable() throws Exception
    {
        String page = get("/st");
        // The call name must come after the API table heading, not just anywhere on the page; the
        // surrounding angle brackets make it match a whole cell text.
        int apiTable = page.indexOf("API(s) Profiling");
        assertTrue(page, apiTable > 0 && page.indexOf(">StatsModelTest.apiCall<", apiTable) > 0);
    }

    @Test
    public void historyChartPageLoadsTheShippedScripts() throws Exception
    {
        // The chart page for the profiled key must contain both the chart setup call and the axis
        // callback that chart.js defines.
        String chart = get("/hs/chart?charttype=0&key=StatsModelTest.apiCall&threadstat=false&field=0");
        assertTrue(chart, chart.contains("$('#container').highcharts({") && chart.contains("return secXAxis(this);"));
        // Each pair is a script file name and a text its body must hold: the chart page must
        // reference the file under static/js, and the server must serve it with that text.
        for (String[] script : new String[][]{{"jquery.js", "jQuery JavaScript Library v1.12.4"},
            {"highcharts.js", "Highcharts JS v5.0.14"}, {"exporting.js", "Exporting module"}})
        {
            assertTrue(chart.contains("static/js/" + script[0]));
            assertTrue(script[0], get("/hs/static/js/" + script[0]).contains(script[1]));
        }
        assertTrue(get("/hs/static/js/chart.js").contains("function secXAxis("));
    }

    @Test
    public void hourChartOfPeakConnectionsIsDrawn() throws Exception
    {
        Calendar today = Calendar.getInstance();
        StringBuilder chart = new StringBuilder();
        NetworkHistoryStatsPrinter.Instance.prepareNHSChartContent(chart, "127.0.0.1:1", false, true,
                NetworkHistoryStatsPrinter.NHSField.PeekConn, NetworkHistoryStatsPrinter.NHSChart.HourChart,
                new StatsModel.SelectedDay(today.get(Calendar.DATE), today.get(Calendar.MONTH)), null);
        assertTrue(chart.toString(), chart.indexOf("['0h 00:00', 0]") > 0 && chart.indexOf("['23h 00:00', 0]") > 0);
    }
}
