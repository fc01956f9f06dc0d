/*
 * Tracks network traffic per peer group: each socket or channel is mapped to a group key, and each
 * key maps to one SocketGroupStatHist holding socket count, byte totals and per-second, per-minute
 * and per-hour ring buffers. Subclasses supply pooled key objects and registration;
 * doNewSocketType, doRead, doWrite and doClose update a group's history while holding that
 * history's monitor. The copy methods read a time window back out of a ring buffer into caller
 * arrays or export objects. The sorted set of groups is guarded by a read-write lock, so
 * getSocketGroupsForReading must always be paired with unaccessSocketGroups, typically in a
 * finally block.
 */
package com.quadeno.zing.stats.monitor.network;

import com.quadeno.zing.common.ZPair;
import com.quadeno.zing.common.ZStringBuilderPool;
import com.quadeno.zing.common.ZUtil;
import com.quadeno.zing.logger.ZLogger;
import com.quadeno.zing.stats.dt.Period;
import com.quadeno.zing.stats.monitor.network.dt.SocketGroupExportStat;
import com.quadeno.zing.stats.monitor.network.dt.SocketGroupStatHist;
import com.quadeno.zing.stats.monitor.network.dt.SocketGroupStatPeriod;

import java.net.SocketAddress;
import java.nio.channels.spi.AbstractSelectableChannel;
import java.util.Calendar;
import java.util.Collections;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.apache.log4j.Logger;
import org.cliffc.high_scale_lib.NonBlockingHashMap;

/**
 * <SocketType, SocketChannelType extends AbstractSelectableChannel>:
 * the socket types being tracked, ie. java.net.Socket / java.nio channels.
 *
 * <SocketGroupInfo>: the peer address that sockets are grouped by.
 */
public abstract class NetworkStatsBase<SocketType, SocketChannelType extends AbstractSelectableChannel, SocketGroupInfo> {

    /**
     * Host and port of a peer, used as a group key; equals and hashCode both use the two fields,
     * and equals also matches a "host:port" string.
     */
    public static class RemoteInfo {

        public String remoteHost;
        public int remotePort;

        /**
         * Returns false if the address cannot be parsed or the port is negative; in the second
         * case the fields have already been overwritten.
         */
        protected boolean init(final SocketAddress remoteAddress) {
            final ZPair<String, Integer> remoteInfo = parseHostPort(remoteAddress);
            if (remoteInfo == null) {
                return false;
            }
            this.remoteHost = remoteInfo.getFirst();
            this.remotePort = remoteInfo.getSecond();
            if (this.remotePort < 0) {
                return false;
            }
            return true;
        }

        public void clear() {
            this.remoteHost = null;
            this.remotePort = 0;
        }

        /**
         * Orders by host text, then by port; a null argument sorts before this object, and a null
         * host sorts before any non-null host.
         */
        public int compareTo(RemoteInfo o) {
            if (o == null) {
                return 1;
            }
            if (remoteHost == null) {
                if (o.remoteHost != null) {
                    return -1;
                }
                return 0;
            }
            final int ret = remoteHost.compareTo(o.remoteHost);
            if (ret != 0) {
                return ret;
            }
            return Integer.compare(remotePort, o.remotePort);
        }

        @Override
        public int hashCode() {
            int hash = 7;
            hash = 67 * hash + (this.remoteHost != null ? this.remoteHost.hashCode() : 0);
            hash = 67 * hash + this.remotePort;
            return hash;
        }

        @Override
        public boolean equals(final Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null) {
                return false;
            }
            // A String argument is compared as "host:port" text through equals(String); any other
            // foreign type is unequal.
            if (getClass() != obj.getClass()) {
                if (obj instanceof String) {
                    return equals((String) obj);
                }
                return false;
            }
            final RemoteInfo other = (RemoteInfo) obj;
            if (this.remotePort != other.remotePort) {
                return false;
            }
            if ((this.remoteHost == null) ? (other.remoteHost != null) : !this.remoteHost.equals(other.remoteHost)) {
                return false;
            }
            return true;
        }

        @Override
        public String toString() {
            // The builder comes from a shared pool and goes back in finally, so it is returned
            // even if an append throws; toString copies the text out before that return.
            final StringBuilder sb = ZStringBuilderPool.Instance.borrowObject(128);
            try {
                sb.append(remoteHost).append(":").append(remotePort);
                return sb.toString();
            } finally {
                ZStringBuilderPool.Instance.returnObject(sb);
            }
        }

        public boolean equals(String name) {
            final StringBuilder sremotePort = ZStringBuilderPool.Instance.borrowObject(16);
            try {
                final int remoteHostLen = this.remoteHost.length();
                sremotePort.append(this.remotePort);
                final int sremotePortLen = sremotePort.length();
                // The length check comes first so the later charAt calls can never run past the
                // end of name.
                if (name.length() != remoteHostLen + sremotePortLen + 1) {
                    return false;
                }
                int nameIdx = 0;
                for (int i = 0; i < remoteHostLen; ++i) {
                    if (this.remoteHost.charAt(i) != name.charAt(nameIdx)) {
                        return false;
                    }
                    ++nameIdx;
                }
                if (name.charAt(nameIdx++) != ':') {
                    return false;
                }
                for (int i = 0; i < sremotePortLen; ++i) {
                    if (sremotePort.charAt(i) != name.charAt(nameIdx)) {
                        return false;
                    }
                    ++nameIdx;
                }
                return true;
            } finally {
                ZStringBuilderPool.Instance.returnObject(sremotePort);
            }
        }
    }

    private static final Logger _Logger = ZLogger.getLogger(NetworkStatsBase.class);

    protected static ZPair<String, Integer> parseHostPort(SocketAddress sa) {
        if (sa == null) {
            return null;
        }
        final String[] parts = sa.toString().split("[/:]");
        if (parts.length != 3) {
            return null;
        }
        final ZPair<String, Integer> ret = new ZPair<String, Integer>();
        ret.setFirst(parts[1]);
        try {
            ret.setSecond(Integer.valueOf(parts[2]));
        } catch (Exception ex) {
            return null;
        }
        return ret;
    }

    /**
     * Same split as parseHostPort, returning only the address part.
     */
    protected static String parseHost(SocketAddress sa) {
        if (sa == null) {
            return null;
        }
        final String[] parts = sa.toString().split("[/:]");
        if (parts.length != 3) {
            return null;
        }
        return parts[1];
    }

    /**
     * Maps each live socket to its pooled group key; the key is handed back to the pool when the
     * socket closes.
     */
    protected final ConcurrentMap<SocketType, SocketGroupInfo> _socketToInfoMap = new NonBlockingHashMap<SocketType, SocketGroupInfo>(128);
    protected final ConcurrentMap<SocketChannelType, SocketGroupInfo> _socketChannelToInfoMap = new NonBlockingHashMap<SocketChannelType, SocketGroupInfo>(128);
    /**
     * Keys here are clones made in doNewSocketType, so they outlive the pooled per-socket keys
     * that are recycled on close.
     */
    protected final ConcurrentMap<SocketGroupInfo, SocketGroupStatHist> _statMap = new NonBlockingHashMap<SocketGroupInfo, SocketGroupStatHist>(32);

    /**
     * TreeSet is not thread-safe, so this lock guards _socketGroups; the read-only view is what
     * readers receive while holding the read lock.
     */
    protected final ReentrantReadWriteLock _socketGroupsLock = new ReentrantReadWriteLock();
    protected final Set<SocketGroupInfo> _socketGroups = new TreeSet<SocketGroupInfo>();
    protected final Set<SocketGroupInfo> _readOnlySocketGroups = Collections.<SocketGroupInfo>unmodifiableSet(_socketGroups);

    protected abstract SocketGroupInfo borrowInfoObject();

    protected abstract void returnInfoObject(SocketGroupInfo info);

    protected abstract SocketGroupInfo cloneObject(SocketGroupInfo info);

    /**
     * Takes the read lock and leaves it held on return; each call needs exactly one matching
     * unaccessSocketGroups, or writers in doNewSocketType will block.
     */
    public Set<SocketGroupInfo> getSocketGroupsForReading() {
        _socketGroupsLock.readLock().lock();
        return _readOnlySocketGroups;
    }

    /**
     * Releases the read lock taken by getSocketGroupsForReading; returning null lets callers clear
     * their local reference in the same statement.
     */
    public Set<SocketGroupInfo> unaccessSocketGroups() {
        _socketGroupsLock.readLock().unlock();
        return null;
    }

    /**
     * Linear scan that relies on the key's equals accepting a "host:port" string, as RemoteInfo
     * does.
     */
    public boolean containsSocketGroupInfo(String name) {
        Set<SocketGroupInfo> sortedGroupInfos = getSocketGroupsForReading();
        try {
            for (SocketGroupInfo info : sortedGroupInfos) {
                if (info.equals(name)) {
                    return true;
                }
            }
            return false;
        } finally {
            sortedGroupInfos = unaccessSocketGroups();
        }
    }

    /**
     * The history is fetched while the read lock is still held, before the finally block releases
     * it.
     */
    private SocketGroupStatHist getSocketGroupStatHist(String name) {
        Set<SocketGroupInfo> sortedGroupInfos = getSocketGroupsForReading();
        try {
            for (SocketGroupInfo info : sortedGroupInfos) {
                if (info.equals(name)) {
                    return _statMap.get(info);
                }
            }
            return null;
        } finally {
            sortedGroupInfos = unaccessSocketGroups();
        }
    }

    /**
     * @param info
     * @param period
     * @param lenOfSum
     * @param timeMillisInDTZ millisseconds since 1970-1-1 00:00:00, in default
     * timestamp zone
     * @return [inThroughputBytes, outThroughputBytes]
     */
    public ZPair<Long, Long> copyHistStatThroughput(SocketGroupInfo info, Period period, int lenOfSum, long timeMillisInDTZ) {
        // Returns null for missing arguments, a negative time, an unknown group, or a period other
        // than second, minute or hour.
        if (info == null || period == null || timeMillisInDTZ < 0) {
            return null;
        }
        final SocketGroupStatHist srcStat = _statMap.get(info);
        if (srcStat == null) {
            return null;
        }
        // Each period picks its bucket width in milliseconds and its ring capacity: 120 seconds,
        // 120 minutes, or 336 hours.
        final int TIME_RESOL, NSTATS;
        final SocketGroupStatPeriod[] srcStatsArr;
        final int nstats;
        if (period == Period.SECOND) {
            TIME_RESOL = 1000;
            NSTATS = 120;
            srcStatsArr = srcStat.statsSecond;
            nstats = srcStat.nstatsSecond;
        } else if (period == Period.MINUTE) {
            TIME_RESOL = 1000 * 60;
            NSTATS = 120;
            srcStatsArr = srcStat.statsMinute;
            nstats = srcStat.nstatsMinute;
        } else if (period == Period.HOUR) {
            TIME_RESOL = 1000 * 60 * 60;
            NSTATS = 336;
            srcStatsArr = srcStat.statsHour;
            nstats = srcStat.nstatsHour;
        } else {
            return null;
        }

        // The window is the lenOfSum buckets ending with the one containing the given time.
        // Example: minute period, time bucket 1000, lenOfSum 5 gives timeBase 996, so buckets 996
        // to 1000 are summed; lenOfSum 1 sums only bucket 1000.
        final long time = timeMillisInDTZ / TIME_RESOL;
        final long timeBase = time >= lenOfSum ? (1 + time - lenOfSum) : 0;
        // The walk starts at slot nstats % NSTATS and steps backward, wrapping from 0 to NSTATS -
        // 1, so one lap visits every slot.
        int cursor = nstats % NSTATS;
        int i = cursor;
        long inThroughputBytes = 0, outThroughputBytes = 0;
        boolean fin = false;
        while (true) {
            final long timestampNanos = srcStatsArr[i].timestampNanos;
            // The loop returns at the first empty slot or the first slot older than timeBase, so
            // it relies on entries getting older as it walks backward; slots newer than the window
            // are skipped but do not end the walk.
            if (timestampNanos > 0) {
                final long srcTime = ZUtil.timeMillisInDTZFromHiRTimeNanos(timestampNanos) / TIME_RESOL;
                if (srcTime >= timeBase) {
                    if (srcTime <= time) {
                        int idx = (int) (srcTime - timeBase);
                        assert (idx < lenOfSum);
                        inThroughputBytes += srcStatsArr[i].totalInThoughtputBytes;
                        outThroughputBytes += srcStatsArr[i].totalOutThoughtputBytes;
                    }
                    // Once the walk has come back round to the cursor, fin is set and the next
                    // slot that reaches this point ends the loop.
                    if (!fin) {
                        i = i > 0 ? i - 1 : NSTATS - 1;
                        if (i == cursor) {
                            fin = true;
                        }
                        continue;
                    }
                }
            }
            return new ZPair<Long, Long>(inThroughputBytes, outThroughputBytes);
        }
    }

    /**
     * @param info
     * @param period
     * @param lenOfSum
     * @param month 0-based
     */
    public ZPair<Long, Long> copyHistStatThroughput(SocketGroupInfo info, Period period, int lenOfSum, int year, int month /*(0-based)*/, int dayOfMonth, int hourOfDay, int minute, int second) {
        // Month is 0-based like Calendar.MONTH; the fields are turned into milliseconds by ZUtil
        // and passed to the overload above.
        return copyHistStatThroughput(info, period, lenOfSum, ZUtil.timeMillisInDTZ(year, month, dayOfMonth, hourOfDay, minute, second, 0));
    }

    /**
     * Fills the caller's export object with socket count, byte totals, and the sums for the single
     * minute and single hour bucket containing time, using -1 when no sum is available. Returns
     * null if stat is null or the group is unknown.
     */
    public SocketGroupExportStat copySocketGroupStat(final SocketGroupExportStat stat, SocketGroupInfo info, Calendar time) {
        if (stat == null) {
            return null;
        }
        final SocketGroupStatHist innerStat = _statMap.get(info);
        if (innerStat == null) {
            return null;
        }
        // These fields are read without synchronizing on the history, while writers update them
        // under its monitor.
        stat.socketCount = innerStat.socketCount;

        stat.totalInThoughtputBytes = innerStat.totalInThoughtputBytes;
        stat.totalOutThoughtputBytes = innerStat.totalOutThoughtputBytes;

        // lenOfSum 1 restricts the sum to the one bucket that contains time.
        final ZPair<Long, Long> throughputInMinute = copyHistStatThroughput(info, Period.MINUTE, 1, time.get(Calendar.YEAR), time.get(Calendar.MONTH), time.get(Calendar.DAY_OF_MONTH), time.get(Calendar.HOUR_OF_DAY), time.get(Calendar.MINUTE), time.get(Calendar.SECOND));
        if (throughputInMinute == null) {
            stat.outThoughtputInMinuteBytes = stat.inThoughtputInMinuteBytes = -1;
        } else {
            stat.inThoughtputInMinuteBytes = throughputInMinute.getFirst();
            stat.outThoughtputInMinuteBytes = throughputInMinute.getSecond();
        }

        final ZPair<Long, Long> throughputInHour = copyHistStatThroughput(info, Period.HOUR, 1, time.get(Calendar.YEAR), time.get(Calendar.MONTH), time.get(Calendar.DAY_OF_MONTH), time.get(Calendar.HOUR_OF_DAY), time.get(Calendar.MINUTE), time.get(Calendar.SECOND));
        if (throughputInMinute == null) {
            stat.outThoughtputInHourBytes = stat.inThoughtputInHourBytes = -1;
        } else {
            stat.inThoughtputInHourBytes = throughputInHour.getFirst();
            stat.outThoughtputInHourBytes = throughputInHour.getSecond();
        }
        return stat;
    }

    /**
     * @param stats
     * @param key
     * @param period
     * @param timeMillisInDTZ millisseconds since 1970-1-1 00:00:00, in default
     * timestamp zone
     */
    public SocketGroupStatPeriod[] copyHistStat(SocketGroupStatPeriod[] stats, String key, Period period, long timeMillisInDTZ) {
        // Writes bucket srcTime into stats[srcTime - timeBase], so the last entry holds the bucket
        // containing time and earlier buckets sit at lower indexes; null entries and buckets with
        // no data leave the array untouched. Example: length 60, minute bucket 1000 gives timeBase
        // 941, so bucket 990 lands in stats[49].
        if (stats == null || stats.length <= 0 || key == null || period == null || timeMillisInDTZ < 0) {
            return null;
        }
        // The group is found by its "host:port" string, not by a key object.
        final SocketGroupStatHist srcStat = getSocketGroupStatHist(key);
        if (srcStat == null) {
            return null;
        }
        final int TIME_RESOL, NSTATS;
        final SocketGroupStatPeriod[] srcStatsArr;
        final int nstats;
        if (period == Period.SECOND) {
            TIME_RESOL = 1000;
            NSTATS = 120;
            srcStatsArr = srcStat.statsSecond;
            nstats = srcStat.nstatsSecond;
        } else if (period == Period.MINUTE) {
            TIME_RESOL = 1000 * 60;
            NSTATS = 120;
            srcStatsArr = srcStat.statsMinute;
            nstats = srcStat.nstatsMinute;
        } else if (period == Period.HOUR) {
            TIME_RESOL = 1000 * 60 * 60;
            NSTATS = 336;
            srcStatsArr = srcStat.statsHour;
            nstats = srcStat.nstatsHour;
        } else {
            return null;
        }

        final long time = timeMillisInDTZ / TIME_RESOL;
        final long timeBase = time >= stats.length ? (1 + time - stats.length) : 0;
        int cursor = nstats % NSTATS;
        int i = cursor;
        boolean fin = false;
        while (true) {
            final long timestampNanos = srcStatsArr[i].timestampNanos;
            // An empty slot or one older than the window ends the walk, as in
            // copyHistStatThroughput.
            if (timestampNanos <= 0) {
                return stats;
            }
            final long srcTime = ZUtil.timeMillisInDTZFromHiRTimeNanos(timestampNanos) / TIME_RESOL;
            if (srcTime < timeBase) {
                return stats;
            }
            if (srcTime <= time) {
                final int idx = (int) (srcTime - timeBase);
                assert (idx < stats.length);
                final SocketGroupStatPeriod astatPeriod = stats[idx];
                if (astatPeriod != null) {
                    srcStatsArr[i].copyTo(astatPeriod);
                }
            }
            // After a full lap fin is set, and the loop breaks once the following slot has been
            // handled.
            if (fin) {
                break;
            }
            i = i > 0 ? i - 1 : NSTATS - 1;
            if (i == cursor) {
                fin = true;
            }
        }
        return stats;
    }

    /**
     * @param year
     * @param month 0-based
     * @param dayOfMonth
     * @param hourOfDay
     * @param minute
     * @param second
     */
    public SocketGroupStatPeriod[] copyHistStat(SocketGroupStatPeriod[] stats, String key, Period period, int year, int month /*(0-based)*/, int dayOfMonth, int hourOfDay, int minute, int second) {
        return copyHistStat(stats, key, period, ZUtil.timeMillisInDTZ(year, month, dayOfMonth, hourOfDay, minute, second, 0));
    }

    /**
     * Registers a new socket under a borrowed key; putIfAbsent lets only the first registration
     * win, and a duplicate hands the borrowed key back to the pool and logs an error. The method's
     * type parameter shadows the class's SocketType.
     */
    protected <SocketType> void doNewSocketType(SocketType st, SocketGroupInfo info, ConcurrentMap<SocketType, SocketGroupInfo> infoMap) {
        final SocketGroupInfo oldInfo = infoMap.putIfAbsent(st, info);
        if (oldInfo != null) {
            returnInfoObject(info);
            info = oldInfo;
            _Logger.error("New but duplicate with an existing connection " + st + ", old info" + info);
            assert (false);
            return;
        }

        SocketGroupStatHist stat = _statMap.get(info);
        if (stat == null) {
            // The history is stored under a clone because the borrowed key goes back to the pool
            // when the socket closes; putIfAbsent settles races so each group gets one history,
            // and only the thread that inserted it adds the clone to the sorted set under the
            // write lock.
            final SocketGroupInfo cloned = cloneObject(info);
            stat = new SocketGroupStatHist();
            final SocketGroupStatHist old = _statMap.putIfAbsent(cloned, stat);
            if (old == null) {
                _socketGroupsLock.writeLock().lock();
                try {
                    _socketGroups.add(cloned);
                } finally {
                    _socketGroupsLock.writeLock().unlock();
                }
            } else {
                stat = old;
            }
        }
        // Count and onNewSocket change under the history's monitor, the same lock doRead, doWrite
        // and doClose take.
        synchronized (stat) {
            ++stat.socketCount;

            stat.onNewSocket(System.nanoTime());
        }
    }

    /**
     * @param <SocketType>
     * @param st
     * @return
     */
    protected abstract <SocketType> SocketGroupInfo doRegister(SocketType st, ConcurrentMap<SocketType, SocketGroupInfo> infoMap);

    /**
     * Looks up the socket's key, optionally registering an unknown socket through the subclass's
     * doRegister; returns null if there is still no key, and logs when a key has no history.
     */
    protected <SocketType> SocketGroupStatHist getStat(SocketType st, ConcurrentMap<SocketType, SocketGroupInfo> infoMap, boolean registerIfNew) {
        SocketGroupInfo info = infoMap.get(st);
        if (info == null && registerIfNew) {
            info = doRegister(st, infoMap);
        }
        if (info == null) {
            return null;
        }
        final SocketGroupStatHist stat = _statMap.get(info);
        if (stat == null) {
            ZLogger.getLogger(getClass()).info("Group " + info + " has no stat!");
        }
        return stat;
    }

    /**
     * Registers unknown sockets on first traffic, so bytes on a socket that was never seen at
     * connect time still reach its group.
     */
    protected <SocketType> void doRead(SocketType st, ConcurrentMap<SocketType, SocketGroupInfo> infoMap, long dataLenBytes) {
        final SocketGroupStatHist stat = getStat(st, infoMap, true);
        if (stat == null) {
            return;
        }
        synchronized (stat) {
            stat.totalInThoughtputBytes += dataLenBytes;

            stat.onRead(System.nanoTime(), dataLenBytes);
        }
    }

    protected <SocketType> void doWrite(SocketType st, ConcurrentMap<SocketType, SocketGroupInfo> infoMap, long dataLenBytes) {
        final SocketGroupStatHist stat = getStat(st, infoMap, true);
        if (stat == null) {
            return;
        }
        synchronized (stat) {
            stat.totalOutThoughtputBytes += dataLenBytes;

            stat.onWrite(System.nanoTime(), dataLenBytes);
        }
    }

    /**
     * Does not register unknown sockets; the socket's mapping is removed and its pooled key
     * returned whether or not a history exists.
     */
    protected <SocketType> void doClose(SocketType st, ConcurrentMap<SocketType, SocketGroupInfo> infoMap) {
        final SocketGroupStatHist stat = getStat(st, infoMap, false);
        if (stat == null) {
            returnInfoObject(infoMap.remove(st));
            return;
        }
        synchronized (stat) {
            --stat.socketCount;

            stat.onCloseSocket(System.nanoTime());
        }
        returnInfoObject(infoMap.remove(st));
    }
}
