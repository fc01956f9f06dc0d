/*
 * Renders network socket statistics as HTML: one table each for TCP listen, TCP connect and UDP
 * socket groups, preceded by a summary table of their totals. print drives the flow, and
 * printSocketGroupsTable walks one stats source's groups. For each group it writes a row through a
 * per-kind IGroupInfoPrinter and adds the row's numbers into a NetworkStatRowData accumulator.
 * Speeds come from comparing each group's cumulative byte totals with the totals saved at the
 * previous print, kept in static per-kind maps, over the time since the shared _timestamp was last
 * set. The group tables are built in a scratch builder first, because the summary printed above
 * them needs their sums.
 */
package com.quadeno.zing.stats.monitor.model;

import com.quadeno.zing.common.ZStringBuilderPool;
import com.quadeno.zing.common.ZUtil;
import com.quadeno.zing.stats.monitor.network.NetworkStatsBase;
import com.quadeno.zing.stats.monitor.network.TCPConnectStats;
import com.quadeno.zing.stats.monitor.network.TCPListenStats;
import com.quadeno.zing.stats.monitor.network.UDPStats;
import com.quadeno.zing.stats.monitor.network.dt.SocketGroupExportStat;

import java.util.Calendar;
import java.util.Set;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.atomic.AtomicLong;

import org.cliffc.high_scale_lib.NonBlockingHashMap;

/**
 * A singleton with no instance fields. All state carried between calls lives in the static
 * _timestamp and the three baseline maps, so every caller shares it.
 */
public class NetworkStatsPrinter {
    public static final NetworkStatsPrinter Instance = new NetworkStatsPrinter();

    private NetworkStatsPrinter() {
    }

    /**
     * Appends the summary table, a break, then the three group tables to sb. Slots 0 to 2 of
     * totalStats collect the TCP listen, TCP connect and UDP sums in that order. Slot 3 is left at
     * zero here and becomes the grand total in printTotalTable.
     */
    void print(StringBuilder sb) {
        // Pooled scratch builder for the group tables. Its text is copied into sb before it goes
        // back to the pool.
        StringBuilder sbSub = ZStringBuilderPool.Instance.borrowObject(65536);
        NetworkStatRowData[] totalStats = new NetworkStatRowData[4];
        for (int i = 0; i < totalStats.length; ++i) {
            totalStats[i] = new NetworkStatRowData();
        }

        printSocketGroupsTable(sbSub, totalStats[0], "TCP Listen Sockets",
                TCPListenStats.Instance, _tcpListenStatMap,
                TCPListenGroupInfoPrinter.Instance
        );
        sbSub.append("<br/>");
        printSocketGroupsTable(sbSub, totalStats[1], "TCP Connect Sockets",
                TCPConnectStats.Instance, _tcpConnectStatMap,
                TCPConnectGroupInfoPrinter.Instance
        );
        sbSub.append("<br/>");
        printSocketGroupsTable(sbSub, totalStats[2], "UDP Sockets",
                UDPStats.Instance, _udpStatMap,
                UDPGroupInfoPrinter.Instance
                );
        // Set only after all three tables are rendered, so every group in one call measures its
        // window from the end of the previous call. The first call counts from class load, when
        // the field was initialised.
        _timestamp.set(System.nanoTime() / 1000);

        printTotalTable(sb, "Total Network", totalStats,
                TotalInfoPrinter.Instance);
        sb.append("<br/>");
        sb.append(sbSub);
        ZStringBuilderPool.Instance.returnObject(sbSub);
    }

    /**
     * Mutable accumulator for one summary row. The counters start at zero, so a table with no
     * printed groups contributes an all-zero row.
     */
    class NetworkStatRowData {

        public String name;
        public int socketCount = 0;
        public long inThoughtputInHourBytes = 0;
        public long outThoughtputInHourBytes = 0;
        public long inThoughtputInMinuteBytes = 0;
        public long outThoughtputInMinuteBytes = 0;
        /**
         * Bits per second, summed from the per-group speeds rather than recomputed from bytes.
         */
        public long inSpeedInBit = 0;
        public long outSpeedInBit = 0;
    }

    /**
     * Writes one complete table for a stats source and adds every printed group into totalStat.
     * totalStat's name is set to the table name, so it labels the matching summary row.
     */
    public <GroupInfo> void printSocketGroupsTable(StringBuilder sb, NetworkStatRowData totalStat,
                                                   String tableName, NetworkStatsBase<?, ?, GroupInfo> ns,
                                                   ConcurrentMap<GroupInfo, LastTotalThroughput> lastTotalThroughputMap,
                                                   IGroupInfoPrinter<GroupInfo> printer) {
        totalStat.name = tableName;
        // Every getSocketGroupsForReading call is paired with unaccessSocketGroups in the finally
        // block, so the pairing holds even when rendering throws. Rows follow the set's iteration
        // order.
        Set<GroupInfo> sortedGroupInfoList  = ns.getSocketGroupsForReading();
        try {
            sb.append("<table style=\"border-collapse:collapse;\" border=1 cellpadding=5 cellspacing=5 width=\"98%\">");
            printSocketGroupsTableHeader(sb, tableName, printer);
            printSocketGroupsTableBody(sb, totalStat, ns, sortedGroupInfoList, lastTotalThroughputMap, printer);
            sb.append("</table>");
        }
        finally {
            sortedGroupInfoList = ns.unaccessSocketGroups();
        }
    }

    /**
     * The header has two rows. The first holds No and the printer's columns, each spanning both
     * rows, plus three two-column titles. The second row splits each title into In and Out.
     */
    private <GroupInfo> void printSocketGroupsTableHeader(StringBuilder sb, String tableName,
                                                          IGroupInfoPrinter<GroupInfo> printer) {
        sb.append("<thead>");
        // The title spans one No cell, six value cells and the printer's columns. For the TCP
        // listen table that is 7 + 4 = 11.
        sb.append("<tr><th colspan=\"").append(7 + printer.getColumnCount()).append("\" style=\"background-color:aliceblue;\">").append(tableName).append("</th></tr>");
        sb.append("<tr style=\"background-color: paleturquoise\">");
        sb.append("<th rowspan=\"2\">No</th>");
        printer.printHeader(sb);
        sb.append("<th colspan=\"2\">Throughput in Hour</th>");
        sb.append("<th colspan=\"2\">Throughput in Minute</th>");
        sb.append("<th colspan=\"2\">Speed</th>");
        sb.append("</tr>");
        sb.append("<tr style=\"background-color: paleturquoise\">");
        sb.append("<th>In</th>");
        sb.append("<th>Out</th>");
        sb.append("<th>In</th>");
        sb.append("<th>Out</th>");
        sb.append("<th>In</th>");
        sb.append("<th>Out</th>");
        sb.append("</tr>");
        sb.append("</thead>");
    }

    private <GroupInfo> void printSocketGroupsTableBody(StringBuilder sb, NetworkStatRowData totalStat,
                                                        NetworkStatsBase<?, ?, GroupInfo> ns,
                                                        Set<GroupInfo> sortedGroupInfoList,
                                                        ConcurrentMap<GroupInfo, LastTotalThroughput> lastTotalThroughputMap,
                                                        IGroupInfoPrinter<GroupInfo> printer) {
        sb.append("<tbody style=\"text-align: right\">");
        int i = 1;
        // One Calendar is taken for the whole table and passed to every copySocketGroupStat call,
        // so all rows use the same time.
        Calendar now = Calendar.getInstance();
        // One pooled stat object serves every row, and each row reads it right after
        // copySocketGroupStat is called with it. The finally block returns it to the pool even if
        // a row throws.
        SocketGroupExportStat stat = SocketGroupExportStat.ObjectPool.borrowObject();
        try {
            for (GroupInfo groupInfo : sortedGroupInfoList) {
                printSocketGroupsStatsData(sb, totalStat, ns, i, groupInfo, stat, now, lastTotalThroughputMap, printer);
                // Numbering advances for every group, including groups that
                // printSocketGroupsStatsData skips, so the No column can show gaps.
                ++i;
            }
        }
        finally {
            SocketGroupExportStat.ObjectPool.returnObject(stat);
        }
        sb.append("</tbody>");
    }

    /**
     * Renders one group's row and adds it into totalStat, or does nothing when copySocketGroupStat
     * returns null. Hour and minute throughput are taken straight from stat, while the speed
     * columns are derived here from the change in cumulative totals.
     */
    private <GroupInfo> void printSocketGroupsStatsData(StringBuilder sb, NetworkStatRowData totalStat,
                                                        NetworkStatsBase<?, ?, GroupInfo> ns, int i,
                                                        GroupInfo groupInfo, SocketGroupExportStat stat,
                                                        Calendar time,
                                                        ConcurrentMap<GroupInfo, LastTotalThroughput> lastTotalThroughputMap,
                                                        IGroupInfoPrinter<GroupInfo> printer) {
        if(ns.copySocketGroupStat(stat, groupInfo, time) == null) {
            return;
        }
        // Microseconds since the previous print finished. It is read per row, so later rows in a
        // slow render see a slightly longer window.
        long deltaTimeinMicroSec = System.nanoTime() / 1000 - _timestamp.get();
        LastTotalThroughput lastTotalThroughput = lastTotalThroughputMap.get(groupInfo);
        // Two printers may both create an entry. Keeping whatever putIfAbsent left in the map
        // makes both update one object. A new entry starts at the group's current totals, so a
        // group's first speed is zero.
        if(lastTotalThroughput == null) {
            lastTotalThroughput = new LastTotalThroughput();
            lastTotalThroughput.totalInThoughtputBytes = stat.totalInThoughtputBytes;
            lastTotalThroughput.totalOutThoughtputBytes = stat.totalOutThoughtputBytes;
            LastTotalThroughput old = lastTotalThroughputMap.putIfAbsent(groupInfo, lastTotalThroughput);
            if(old != null) {
                lastTotalThroughput = old;
            }
        }
        long deltaTotalInThoughtputInByte;
        long deltaTotalOutThoughtputInByte;
        // Locking the shared entry makes reading the old totals and storing the new ones a single
        // step. Two concurrent printers therefore never compute a delta against the same old
        // totals.
        synchronized(lastTotalThroughput) {
            deltaTotalInThoughtputInByte = stat.totalInThoughtputBytes - lastTotalThroughput.totalInThoughtputBytes;
            lastTotalThroughput.totalInThoughtputBytes = stat.totalInThoughtputBytes;

            deltaTotalOutThoughtputInByte = stat.totalOutThoughtputBytes - lastTotalThroughput.totalOutThoughtputBytes;
            lastTotalThroughput.totalOutThoughtputBytes = stat.totalOutThoughtputBytes;
        }

        // Converts bytes per window to bits per second: multiply by 8, then by one million to
        // scale from microseconds, dividing last to keep precision. Example: 1,250,000 bytes over
        // 500,000 microseconds gives 1,250,000 * 8 * 1,000,000 / 500,000 = 20,000,000. A zero
        // window yields zero instead of dividing by zero.
        long inSpeedInBit = deltaTimeinMicroSec == 0 ? 0 :
                deltaTotalInThoughtputInByte * 8 * 1_000_000 / deltaTimeinMicroSec;
        long outSpeedInBit = deltaTimeinMicroSec == 0 ? 0 :
                deltaTotalOutThoughtputInByte * 8 * 1_000_000 / deltaTimeinMicroSec;

        // Row colour priority: a printer-supplied attribute string wins; otherwise even-numbered
        // rows get beige striping.
        String specialRowStyle = printer.getSpecialRowStyle(groupInfo);
        if(specialRowStyle != null) {
            sb.append("<tr ").append(specialRowStyle).append(">");
        }
        else if (i % 2 == 0) {
            sb.append("<tr style=\"background-color: beige\">");
        }
        else {
            sb.append("<tr>");
        }
        sb.append("<td style=\"text-align: center\">").append(i).append("</td>");
        // Each printer writes exactly getColumnCount cells here, so the row lines up with the
        // header.
        printer.printData(sb, groupInfo, stat.socketCount);
        sb.append("<td>").append(ZUtil.formatByteSizeInBit(stat.inThoughtputInHourBytes, true)).append("</td>");
        sb.append("<td>").append(ZUtil.formatByteSizeInBit(stat.outThoughtputInHourBytes, true)).append("</td>");
        sb.append("<td>").append(ZUtil.formatByteSizeInBit(stat.inThoughtputInMinuteBytes, true)).append("</td>");
        sb.append("<td>").append(ZUtil.formatByteSizeInBit(stat.outThoughtputInMinuteBytes, true)).append("</td>");
        sb.append("<td>").append(ZUtil.formatBitSize(inSpeedInBit, true)).append("ps</td>");
        sb.append("<td>").append(ZUtil.formatBitSize(outSpeedInBit, true)).append("ps</td>");
        sb.append("</tr>");
        // Only rows that were actually printed reach the totals, and speeds are summed as already
        // computed.
        totalStat.socketCount += stat.socketCount;
        totalStat.inThoughtputInHourBytes += stat.inThoughtputInHourBytes;
        totalStat.outThoughtputInHourBytes += stat.outThoughtputInHourBytes;
        totalStat.inThoughtputInMinuteBytes += stat.inThoughtputInMinuteBytes;
        totalStat.outThoughtputInMinuteBytes += stat.outThoughtputInMinuteBytes;
        totalStat.inSpeedInBit += inSpeedInBit;
        totalStat.outSpeedInBit += outSpeedInBit;
    }

    /**
     * Fills the last slot of totalStats with the sum of the slots before it, then renders all
     * slots with the grand total last, using the group tables' header layout. Example: socket
     * counts 3, 5 and 2 give a grand total of 10. The last slot must start at zero, as print
     * supplies it, or its old values would be added in.
     */
    private void printTotalTable(StringBuilder sb, String tableName,
                                 NetworkStatRowData[] totalStats,
                                 IGroupInfoPrinter printer) {
        NetworkStatRowData totalAllStat = totalStats[totalStats.length - 1];

        // The label contains HTML, so the name cell renders in bold.
        totalAllStat.name = "<b>--Total--</b>";
        for (int i = 0; i < totalStats.length - 1; ++i) {
            totalAllStat.socketCount += totalStats[i].socketCount;
            totalAllStat.inThoughtputInHourBytes += totalStats[i].inThoughtputInHourBytes;
            totalAllStat.outThoughtputInHourBytes += totalStats[i].outThoughtputInHourBytes;
            totalAllStat.inThoughtputInMinuteBytes += totalStats[i].inThoughtputInMinuteBytes;
            totalAllStat.outThoughtputInMinuteBytes += totalStats[i].outThoughtputInMinuteBytes;
            totalAllStat.inSpeedInBit += totalStats[i].inSpeedInBit;
            totalAllStat.outSpeedInBit += totalStats[i].outSpeedInBit;
        }
        sb.append("<table style=\"border-collapse:collapse;\" border=1 cellpadding=5 cellspacing=5 width=\"98%\">");
        printSocketGroupsTableHeader(sb, tableName, printer);
        printTotalTableBody(sb, totalStats, printer);
        sb.append("</table>");
    }

    /**
     * Unlike group rows, these rows never take a special style; striping alone decides their
     * colour.
     */
    private void printTotalTableBody(StringBuilder sb,
                                 NetworkStatRowData[] totalStats,
                                     IGroupInfoPrinter printer) {
        sb.append("<tbody style=\"text-align: right\">");
        int i = 1;
        for(NetworkStatRowData totalStat : totalStats) {
            if (i % 2 == 0) {
                sb.append("<tr style=\"background-color: beige\">");
            }
            else {
                sb.append("<tr>");
            }
            sb.append("<td style=\"text-align: center\">").append(i).append("</td>");
            // TotalInfoPrinter ignores the connNumber argument and reads socketCount from the row
            // itself.
            printer.printData(sb, totalStat, totalStat.socketCount);
            sb.append("<td>").append(ZUtil.formatByteSizeInBit(totalStat.inThoughtputInHourBytes, true)).append("</td>");
            sb.append("<td>").append(ZUtil.formatByteSizeInBit(totalStat.outThoughtputInHourBytes, true)).append("</td>");
            sb.append("<td>").append(ZUtil.formatByteSizeInBit(totalStat.inThoughtputInMinuteBytes, true)).append("</td>");
            sb.append("<td>").append(ZUtil.formatByteSizeInBit(totalStat.outThoughtputInMinuteBytes, true)).append("</td>");
            sb.append("<td>").append(ZUtil.formatBitSize(totalStat.inSpeedInBit, true)).append("ps</td>");
            sb.append("<td>").append(ZUtil.formatBitSize(totalStat.outSpeedInBit, true)).append("ps</td>");
            sb.append("</tr>");
            ++i;
        }
        sb.append("</tbody>");
    }

    /**
     * Listen groups get four columns: local host, local port, remote host and connection count.
     */
    private static class TCPListenGroupInfoPrinter
            implements
            IGroupInfoPrinter<TCPListenStats.TCPListenGroupInfo> {
        public static final TCPListenGroupInfoPrinter Instance = new TCPListenGroupInfoPrinter();
        private static final String _GrayStyle = "style=\"color: gray\"";

        @Override
        public String getSpecialRowStyle(TCPListenStats.TCPListenGroupInfo groupInfo) {
            // Rows for local port 65000, or for the port recorded through
            // StatsCtrlModel.setStatsPort, are shown in grey.
            if(groupInfo.localPort == 65000 || groupInfo.localPort == StatsCtrlModel.getStatsPort()) {
                return _GrayStyle;
            }
            return null;
        }

        @Override
        public int getColumnCount() {
            return 4;
        }

        @Override
        public StringBuilder printHeader(StringBuilder sb) {
            sb.append("<th rowspan=\"2\">Local Host</th>");
            sb.append("<th rowspan=\"2\">Local Port</th>");
            sb.append("<th rowspan=\"2\">Remote Host</th>");
            sb.append("<th rowspan=\"2\">Num of<br/>Connection</th>");
            return sb;
        }

        @Override
        public StringBuilder printData(StringBuilder sb,
                                       TCPListenStats.TCPListenGroupInfo groupInfo, int connNumber) {
            sb.append("<td>").append(groupInfo.localHost).append("</td>");
            sb.append("<td>").append(groupInfo.localPort).append("</td>");
            sb.append("<td>").append(groupInfo.remoteHost).append("</td>");
            sb.append("<td>").append(ZUtil.formatNum(connNumber)).append("</td>");
            return sb;
        }
    };

    /**
     * Outbound TCP groups are shown by remote host and remote port, with a connection count.
     */
    private static class TCPConnectGroupInfoPrinter
            implements IGroupInfoPrinter<TCPConnectStats.TCPConnectGroupInfo> {
        public static final TCPConnectGroupInfoPrinter Instance = new TCPConnectGroupInfoPrinter();

        @Override
        public String getSpecialRowStyle(
                TCPConnectStats.TCPConnectGroupInfo groupInfo) {
            return null;
        }

        @Override
        public int getColumnCount() {
            return 3;
        }

        @Override
        public StringBuilder printHeader(StringBuilder sb) {
            sb.append("<th rowspan=\"2\">Remote Host</th>");
            sb.append("<th rowspan=\"2\">Remote Port</th>");
            sb.append("<th rowspan=\"2\">Num of<br/>Connection</th>");
            return sb;
        }

        @Override
        public StringBuilder printData(StringBuilder sb,
                                   TCPConnectStats.TCPConnectGroupInfo groupInfo, int connNumber) {
            // Remote hosts that ZUtil.isLocalHost reports as local get a leading asterisk.
            boolean isLocalHost = ZUtil.isLocalHost(groupInfo.remoteHost);
            sb.append("<td>").append(isLocalHost ? "*" : "").append(groupInfo.remoteHost).append("</td>");
            sb.append("<td>").append(groupInfo.remotePort).append("</td>");
            sb.append("<td>").append(ZUtil.formatNum(connNumber)).append("</td>");
            return sb;
        }

    };

    /**
     * Same layout as the TCP connect printer, except the count column is headed as sockets.
     */
    private static class UDPGroupInfoPrinter
            implements IGroupInfoPrinter<UDPStats.UDPGroupInfo> {

        public static final UDPGroupInfoPrinter Instance = new UDPGroupInfoPrinter();

        @Override
        public String getSpecialRowStyle(
                UDPStats.UDPGroupInfo groupInfo) {
            return null;
        }

        @Override
        public int getColumnCount() {
            return 3;
        }

        @Override
        public StringBuilder printHeader(StringBuilder sb) {
            sb.append("<th rowspan=\"2\">Remote Host</th>");
            sb.append("<th rowspan=\"2\">Remote Port</th>");
            sb.append("<th rowspan=\"2\">Num of<br/>Socket</th>");
            return sb;
        }

        @Override
        public StringBuilder printData(StringBuilder sb,
                                       UDPStats.UDPGroupInfo groupInfo, int connNumber) {
            boolean isLocalHost = ZUtil.isLocalHost(groupInfo.remoteHost);
            sb.append("<td>").append(isLocalHost ? "*" : "").append(groupInfo.remoteHost).append("</td>");
            sb.append("<td>").append(groupInfo.remotePort).append("</td>");
            sb.append("<td>").append(ZUtil.formatNum(connNumber)).append("</td>");
            return sb;
        }
    };

    /**
     * Treats each NetworkStatRowData as a group, showing its name and socket count. This lets the
     * summary reuse the group table's header and row code.
     */
    private static class TotalInfoPrinter
            implements IGroupInfoPrinter<NetworkStatRowData> {
        public static final TotalInfoPrinter Instance = new TotalInfoPrinter();

        @Override
        public String getSpecialRowStyle(
                NetworkStatRowData groupInfo) {
            return null;
        }

        @Override
        public int getColumnCount() {
            return 2;
        }

        @Override
        public StringBuilder printHeader(StringBuilder sb) {
            sb.append("<th rowspan=\"2\">Name</th>");
            sb.append("<th rowspan=\"2\">Num of<br/>Socket</th>");
            return sb;
        }

        @Override
        public StringBuilder printData(StringBuilder sb,
                                       NetworkStatRowData groupInfo, int connNumber) {
            sb.append("<td>").append(groupInfo.name).append("</td>");
            sb.append("<td>").append(ZUtil.formatNum(groupInfo.socketCount)).append("</td>");
            return sb;
        }

    };

    /**
     * Per-kind hooks for the shared table code. getColumnCount must match the cells written by
     * printHeader and printData, or the title span and rows misalign. getSpecialRowStyle returns a
     * raw attribute string placed inside the tr tag, or null for default striping.
     */
    private interface IGroupInfoPrinter<GroupInfo> {
        String getSpecialRowStyle(GroupInfo groupInfo);
        int getColumnCount();
        StringBuilder printHeader(StringBuilder sb);
        StringBuilder printData(StringBuilder sb, GroupInfo groupInfo, int connNumber);
    }
    /**
     * Cumulative byte totals a group had at the previous print. Their difference from the current
     * totals is the traffic of the last window.
     */
    private static class LastTotalThroughput {
        long totalInThoughtputBytes = 0;
        long totalOutThoughtputBytes = 0;
    }
    /**
     * Microsecond timestamp for the end of the last print, shared by all three group kinds.
     */
    private static final AtomicLong _timestamp = new AtomicLong(System.nanoTime() / 1000);
    /**
     * Per-kind baselines keyed by group info, so the keys' equals and hashCode decide which groups
     * share a baseline. Entries are only ever added, so they last as long as the class.
     */
    private static final ConcurrentMap<TCPListenStats.TCPListenGroupInfo, LastTotalThroughput> _tcpListenStatMap = new NonBlockingHashMap<>();
    private static final ConcurrentMap<TCPConnectStats.TCPConnectGroupInfo, LastTotalThroughput> _tcpConnectStatMap = new NonBlockingHashMap<>(512);
    private static final ConcurrentMap<UDPStats.UDPGroupInfo, LastTotalThroughput> _udpStatMap = new NonBlockingHashMap<>();


}
