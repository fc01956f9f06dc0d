/*
 * Serves a status page that links the stats pages of busy local ports and is rebuilt in the
 * background. The constructor starts a worker that calls getServiceList each configured period.
 * That call builds an HTML table with a header iframe on the stats port, then one row per in-use
 * TCP port from 65001 to 65199, each an iframe on that port's /bi page. The finished page is
 * swapped into _respContent under a lock. process serves it with the host placeholder replaced, or
 * lists the embedded ports for /sc/out/data.
 */
package com.quadeno.zing.stats.monitor.model;

import com.quadeno.zing.common.ZLoopWorker;
import com.quadeno.zing.common.ZStringBuilderPool;
import com.quadeno.zing.common.ZUtil;
import com.quadeno.zing.configer.ZConfig;
import com.quadeno.zing.jettyserver.WebServers;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.server.Request;

public class StatsCtrlModel extends BaseModel {
    public static final StatsCtrlModel Instance = new StatsCtrlModel();

    public static int getStatsPort() {
        return _statsPort;
    }

    /**
     * Only the first call takes effect, since later calls find _statsPort no longer -1. Pages
     * built before it is set point the header iframe at port -1.
     */
    public static void setStatsPort(int port) {
        if(_statsPort == -1) {
            _statsPort = port;
        }
    }

    private class Worker extends ZLoopWorker {

        public Worker(int periodTime) {
            super(periodTime);
        }

        @Override
        protected boolean runOne() {
            StatsCtrlModel.Instance.getServiceList();
            return true;
        }
    }

    /**
     * Constructing the singleton starts the refresh thread, so loading this class begins periodic
     * port scanning. The period is read from config under the class's simple name as given by
     * ZUtil plus .period, defaulting to 5000.
     */
    private StatsCtrlModel() {
        int periodTime = ZConfig.Instance.getInt(WebServers.class,"StatCtrlServer",
                ZUtil.getClassSimpleName(StatsCtrlModel.class) + ".period",5000);
        Thread thread = new Thread(new StatsCtrlModel.Worker(periodTime),
                "StatsCtrlModel-Worker");
        thread.start();
    }

    @Override
    public void process(String target, Request baseRequest,
                        HttpServletRequest req, HttpServletResponse resp) {
        prepareHeaderHtml(baseRequest, resp);
        if(target.equalsIgnoreCase("/") || target.equalsIgnoreCase("/sc")) {
            String content = null;
            // Only the reference is read under the lock. The string is immutable, so the replace
            // below works on a stable snapshot; before the first build it is empty.
            synchronized(_respContentLock) {
                content = _respContent;
            }
            // Each placeholder becomes the host name the client requested, so every iframe loads
            // from that same host.
            out(req, resp, content.replace(_domainTag,
                    req.getServerName()),
                    true);
        }
        else if(target.equalsIgnoreCase("/sc/out/data")) {
            printStatCtrlOutData(req, resp);
        }
        else {
            out(req, resp, "<h1>StatsCtrlModel</h1>", true);
        }
    }

    protected void getServiceList() {
        StringBuilder strBuilder = ZStringBuilderPool.Instance.borrowObject(
                64 * 1024);
        String ipAddr = ZUtil.getIpAddr();
        strBuilder.append("<head>");
        strBuilder.append("<title>").append(ipAddr).append("</title>");

        strBuilder.append("</head>");
        strBuilder.append("<body>");
        strBuilder.append("<center><h3>").append(ipAddr).append("</h3></center>");
        strBuilder.append("<table width=\"95%\" style=\"border-collapse:collapse;\" border=1 cellpadding=5 cellspacing=5>");
        strBuilder.append("<thead>");
        strBuilder.append("<tr><th colspan=\"2\" style=\"background-color:aliceblue;\">StatsCtrl</th></tr>");
        strBuilder.append("<tr style=\"background-color: PaleTurquoise\">");
        strBuilder.append("<th width=\"7%\">No</th>");
        strBuilder.append("<th style=\"padding:0px\">");
        // The placeholder stays in the cached page and is replaced on each request.
        strBuilder.append("<iframe src=\"").append("http://").append(_domainTag).append(":").append(_statsPort)
                .append("/bi")
                .append("?header=1&data=0\"");
        strBuilder.append(
                " width=\"100%\" scrolling=\"no\" height=\"25px\" style=\"border-style:none\">");
        strBuilder.append("</iframe>");
        strBuilder.append("</th>");

        strBuilder.append("</tr>");
        strBuilder.append("</thead>");
        strBuilder.append("<tbody>");
        ScanForInfo(strBuilder);
        strBuilder.append("</tbody>");
        strBuilder.append("</table>");
        strBuilder.append("</body>");
        // Publishing the finished string under the lock that readers use makes a newly built page
        // visible to request threads.
        synchronized(_respContentLock) {
            _respContent = strBuilder.toString();
        }
        ZStringBuilderPool.Instance.returnObject(strBuilder);
    }

    protected void ScanForInfo(StringBuilder strBuilder) {
        // Capacity reserved for each listed port before its row is appended.
        int estimateAddedLength = 786;
        int order = 1;
        for(int port = 65001; port < 65200; ++port) {
            // Ports that ZUtil.isTcpPortFree reports as free are skipped. order counts only listed
            // ports, so the row numbers have no gaps.
            if(ZUtil.isTcpPortFree(port)) {
                continue;
            }
            strBuilder.ensureCapacity(strBuilder.length() + estimateAddedLength);
            if(order % 2 == 0) {
                strBuilder.append("<tr style=\"background-color: beige\">");
            }
            else {
                strBuilder.append("<tr>");
            }
            strBuilder.append("<td align=\"center\">").append(order).append("</td>");
            strBuilder.append("<td style=\"padding:0\">");
            strBuilder.append("<iframe src=\"").append("http://").append(_domainTag).append(":").append(port).append("/bi")
                    .append("?header=0&data=1\"");
            strBuilder.append(
                    " width=\"100%\" scrolling=\"no\" height=\"25px\" style=\"border-style:none\">");
            strBuilder.append("</iframe>");
            strBuilder.append("</td>");
            strBuilder.append("</tr>");
            ++order;
        }
    }

    /**
     * Walks the cached page for each iframe source on the placeholder host and copies the text
     * between the colon and the next slash, which is the port. Example: a header iframe followed
     * by rows for 65001 and 65003 gives 65001,65003. An empty page yields an empty response.
     */
    private void printStatCtrlOutData(HttpServletRequest req, HttpServletResponse resp) {
        String content = null;
        synchronized(_respContentLock) {
            content = _respContent;
        }
        StringBuilder strBuilder = ZStringBuilderPool.Instance.borrowObject(
                64 * 1024);
        String beforePortPart = "<iframe src=\"http://" + _domainTag + ":";
        String afterPortPart = "/";
        int index;
        int startIndex;
        int endIndex = 0;
        boolean firstTime = true;
        do {
            index = content.indexOf(beforePortPart, endIndex);
            // indexOf returns -1 once no match remains, which ends the loop. A built page begins
            // with the head tag, so real matches never sit at index 0.
            if (index > 0) {
                startIndex = index + beforePortPart.length();
                endIndex = content.indexOf(afterPortPart, startIndex);
                // the first iframe is the header on the stats port; only the scanned ports are listed
                if(firstTime) {
                    firstTime = false;
                }
                else {
                    strBuilder.append(",").append(content, startIndex, endIndex);
                }
            }
        } while (index > 0);
        // Drops the comma that precedes the first listed port.
        out(req, resp, strBuilder.length() > 0 ? strBuilder.substring(",".length()) : "", true);
        ZStringBuilderPool.Instance.returnObject(strBuilder);
    }

    private static final Object _respContentLock = new Object();
    private static String _respContent = "";
    private static final String _domainTag = "__LO__";

    private static int _statsPort = -1;
}
