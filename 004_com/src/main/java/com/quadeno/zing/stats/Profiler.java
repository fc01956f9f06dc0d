/*
 * Keeps per-thread profilers and named request statistics for the whole process, all in static
 * state. A thread calls createThreadProfiler to take a profiler, reused by thread id or taken from
 * a free pool, and to bump its named ThreadStat. It reaches that profiler anywhere through
 * getThreadProfiler. It then calls closeThreadProfiler, which folds the timing into the stat, may
 * raise a high-processing-time alert, and pools the profiler again. Each new stat name is handed
 * to one of five SubmitStatWorker loops, which write finished minute stats to the STAT_CATE log.
 * Readers copy current or per-period history stats out by name.
 */
package com.quadeno.zing.stats;

import com.quadeno.zing.common.ZLoopWorker;
import com.quadeno.zing.common.ZStringBuilderPool;
import com.quadeno.zing.common.ZUtil;
import com.quadeno.zing.configer.ZConfig;
import com.quadeno.zing.exception.ZRuntimeException;
import com.quadeno.zing.logger.ZLogger;
import com.quadeno.zing.stats.dt.ApiStat;
import com.quadeno.zing.stats.dt.ApiStatHist;
import com.quadeno.zing.stats.dt.ApiStatMinute;
import com.quadeno.zing.stats.dt.ApiStatPeriod;
import com.quadeno.zing.stats.dt.Period;
import com.quadeno.zing.stats.dt.ScopeStat;
import com.quadeno.zing.stats.dt.ThreadStat;
import com.quadeno.zing.stats.monitor.servers.HServers;
import com.quadeno.zing.zscribe.ZScribeUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;
import org.cliffc.high_scale_lib.NonBlockingHashMap;
import org.cliffc.high_scale_lib.NonBlockingHashMapLong;

//--------------------------------------------------------------------------------------------------
public class Profiler {
    
    private static final Logger _logger = ZLogger.getLogger(Profiler.class);
    
    private static final long _bootstrap = ZUtil.timeMillisInDTZFromHiRTimeNanos(0);
    
    //==============================================================================================
    // some search keys
    
    private static final String INST_NAME = "main";
    
    // some category names
    public static final String STAT_CATE = ZUtil.getClassSimpleName(Profiler.class) + ".Stat";
    public static final String ALERT_CATE = ZUtil.getClassSimpleName(Profiler.class) + ".Alert";
    
    //==============================================================================================
    // some configuration
    
    // If this feature is enabled, the per-period history of thread stats is updated on close.
    public static final boolean HIST_STAT_ENABLE = ZConfig.Instance.getBoolean(Profiler.class, INST_NAME, "histStatEnable", true);
    public static final boolean NW_HIST_STAT_ENABLE = ZConfig.Instance.getBoolean(Profiler.class, 
            INST_NAME, "nwHistStatEnable", false);
    
    public static final boolean ALWAY_DEBUG = ZConfig.Instance.getBoolean(Profiler.class, 
            INST_NAME, "alwayDebug", true);
    
    // If this feature is enabled, the stat submitting worker threads are launched.
    public static final boolean SUBMIT_STAT_ENABLE = ZConfig.Instance.getBoolean(Profiler.class, 
            INST_NAME, "submitStatEnable", true);
    
    /**
     * Gates the alert call in closeThreadProfiler; when off, over-threshold requests are still
     * marked with setDump but nothing is logged.
     */
    public static final boolean ALERT_STAT_ENABLE = ZConfig.Instance.getBoolean(Profiler.class, 
            INST_NAME, "alertStatEnable", true);
    
    // If this feature is enabled, the alert message with its logged objects is written to the local log.
    public static final boolean LOCAL_LOG_STAT = ZConfig.Instance.getBoolean(Profiler.class, 
            INST_NAME, "localLogStat", true);
    
    /**
     * Compared with the rate from checkToDump. The alert prints rate/100 with two decimals, so the
     * default 200 appears as "2.00".
     */
    public static final int ALERT_THRESHOLD = ZConfig.Instance.getInt(Profiler.class, 
            INST_NAME, "alertThreshold", 200);
    
    //==============================================================================================
    // some constant parameters 
    private static final String CSV_ROW_DELIM = "" + ZScribeUtil.FIELD_DELIM;
    /**
     * In an alert message, rows are separated by the scribe field delimiter, and a name is
     * separated from its value by ": ".
     */
    private static final String CSV_FIELD_DELIM = ": ";

    //==============================================================================================
    private static final Object _commonLock = new Object();
    /**
     * Created and started in the static initializer, so loading Profiler starts it.
     */
    private static final HServers _hServers;
    
    //----------------------------------------------------------------------------------------------
    private static final ConcurrentMap<Long, ThreadProfilerImpl> _profilermap = new NonBlockingHashMapLong();
    /**
     * LIFO pool of closed profilers, guarded by its own monitor.
     */
    private static final ArrayList<ThreadProfilerImpl> _freeProfilers = new ArrayList<ThreadProfilerImpl>();
    
    /**
     * One ThreadStat per trimmed profiler name; no code here removes entries.
     */
    private static final ConcurrentMap<String, ThreadStat> _threadStatmap = new NonBlockingHashMap<String, ThreadStat>();
    /**
     * Sorted copies of the map keys. They are added only under the write lock of _statKeysLock,
     * and readers see them through the unmodifiable views below.
     */
    private static final Set<String> _threadStatKeys = new TreeSet<String>();
    private static final Set<String> _readOnlyThreadStatKeys = Collections.unmodifiableSet(_threadStatKeys);
    
    private static final ConcurrentMap<String, ApiStatHist> _apiStatmap = new NonBlockingHashMap<String, ApiStatHist>();
    private static final Set<String> _apiStatKeys = new TreeSet<String>();
    private static final Set<String> _readOnlyApiStatKeys = Collections.unmodifiableSet(_apiStatKeys);
    
    /**
     * The write lock is held only while a key is added. The read lock is held by callers of the
     * get...ForReading methods until they call unaccessStatKeys.
     */
    private static final ReentrantReadWriteLock _statKeysLock = new ReentrantReadWriteLock(); 
    
    //----------------------------------------------------------------------------------------------
    // Periodically submits the minute stats of its assigned keys, tracking a cursor per key.
    private static class SubmitStatWorker extends ZLoopWorker {

        /**
         * cursor is the last minute-slot count already submitted for a key, or -1 before any;
         * isThread picks which map submitStat reads.
         */
        static class Info {
            int cursor;
            boolean isThread;
            Info(int cursor, boolean isThread) {
                this.cursor = cursor;
                this.isThread = isThread;
            }
        }
        
        /**
         * statKeys' monitor guards both collections, and runOne holds it for a whole pass.
         */
        final Set<String> statKeys = new TreeSet<String>();
        final Map<String, Info> statCursors = new HashMap<String, Info>();
        
        SubmitStatWorker(String name) {
            super(name, 1000, false); 
        }
        
        /**
         * Returns false for a key already present, leaving its existing cursor untouched.
         */
        boolean addStatKey(boolean isThread, String statKey) {
            assert statKey != null;
            
            boolean ret = false;
            synchronized (statKeys) {
                ret = statKeys.add(statKey);
                if (ret) {
                    // Starting at -1 makes the first submit begin at slot 0.
                    Info old = statCursors.put(statKey, new Info(-1, isThread));
                    assert old == null;
                }
            }
            return ret;
        }
        
        @Override
        protected boolean runOne() {
            long timeNanos = System.nanoTime();
            long timeMillisInDTZ = ZUtil.timeMillisInDTZFromHiRTimeNanos(timeNanos);
            
            synchronized (statKeys) {
                for (String statKey : statKeys) {
                    Info info = statCursors.get(statKey);
                    assert info != null;
                    
                    final int newCursor = submitStat(statKey, info.isThread, info.cursor, timeMillisInDTZ);
                    assert newCursor >= info.cursor;
                    // The cursor only ever moves forward, so a slot is not logged twice.
                    if (newCursor > info.cursor) {
                        info.cursor = newCursor;
                    }
                }
            }
            
            return true; // we must return true
        }
    }
    
    /**
     * Names are spread over these workers by hash, so each key is submitted by a single worker.
     */
    private static final int NUM_SUBMIT_STAT_WORKERS = 5;
    private static final SubmitStatWorker[] _submitStatWorkers = new SubmitStatWorker[NUM_SUBMIT_STAT_WORKERS];
    
    static {
        // Workers are built eagerly here, but their threads are launched lazily by
        // lazyCreateSubmitStatThreads.
        for (int i = 0; i < NUM_SUBMIT_STAT_WORKERS; ++i) {
            _submitStatWorkers[i] = new SubmitStatWorker("SubmitStatWorker-" + i);
        }
        
        _hServers = new HServers();
        _hServers.setupAndStart();
    }

    //----------------------------------------------------------------------------------------------
    protected static ThreadStat getThreadStat(String name, boolean putIfAbsent) {
        ThreadStat ret = _threadStatmap.get(name);
        if (ret == null && putIfAbsent) {
            ret = new ThreadStat();
            
            ThreadStat old = _threadStatmap.putIfAbsent(name, ret);
            if (old != null) {
                ret = old;
            } else {
                _statKeysLock.writeLock().lock();
                try {
                    _threadStatKeys.add(name);
                } finally {
                    _statKeysLock.writeLock().unlock();
                }
                
                // For example, a name whose hash is 12 goes to worker 12 % 5 = 2.
                int widx = Math.abs(name.hashCode()) % NUM_SUBMIT_STAT_WORKERS;
                _submitStatWorkers[widx].addStatKey(true, name);
                _logger.info("" + name + " profiler is just added to worker "
                        + widx + " for submitting stats");
            }
        }
        return ret;
    }
    
    //----------------------------------------------------------------------------------------------
    protected static ApiStatHist getApiStat(String name, boolean putIfAbsent) {
        ApiStatHist ret = _apiStatmap.get(name);
        if (ret == null && putIfAbsent) {
            ret = new ApiStatHist();
            
            ApiStatHist old = _apiStatmap.putIfAbsent(name, ret);
            if (old != null) {
                ret = old;
            } else {
                 _statKeysLock.writeLock().lock();
                try {
                    _apiStatKeys.add(name);
                } finally {
                    _statKeysLock.writeLock().unlock();
                }
                
                int widx = Math.abs(name.hashCode()) % NUM_SUBMIT_STAT_WORKERS;
                _submitStatWorkers[widx].addStatKey(false, name);
                _logger.info("" + name + " profiler is just added to worker "
                        + widx + " for submitting stats");
            }
        }
        return ret;
    }
    
    //----------------------------------------------------------------------------------------------
    private static Thread[] _submitStatThreads = null;
    
    /**
     * Launches the worker threads on the first createThreadProfiler call, and does nothing when
     * SUBMIT_STAT_ENABLE is off. The second null check inside the lock keeps concurrent first
     * callers from launching them twice.
     */
    static void lazyCreateSubmitStatThreads() {
        if (!SUBMIT_STAT_ENABLE) return;
        if (_submitStatThreads == null) {
            synchronized (_commonLock) {
                if (_submitStatThreads == null) {
                    _submitStatThreads = new Thread[NUM_SUBMIT_STAT_WORKERS];
                    for (int i = 0; i < NUM_SUBMIT_STAT_WORKERS; ++i) {
                        _submitStatThreads[i] = ZLoopWorker.launch(_submitStatWorkers[i]);
                    }
                }
            }
        }
    }
    
    //=====================================================================================================================
    public static ThreadProfiler createThreadProfilerInHttpProc(String name, HttpServletRequest htpReq) {
        // Without a request the profiler is never in debug mode.
        if (htpReq == null) {
            return createThreadProfiler(name, false);
        } else {
            String debugKey_t = htpReq.getParameter("zdebug");
            // Debug is on only when the request's zdebug parameter equals the configured key; a
            // missing parameter is null and never matches.
            String debugKey = ZConfig.Instance.getString(Profiler.class, INST_NAME, "zdebug", "zdebug-key-placeholder");
            return createThreadProfiler(name, debugKey.equals(debugKey_t));
        }
    }
    
    /**
     * Binds a profiler to the calling thread and opens it under the given name, counting the
     * request as pending in that name's ThreadStat.
     */
    public static ThreadProfiler createThreadProfiler(String name, boolean debug) {
        assert name != null;

        lazyCreateSubmitStatThreads();
        
        // Trimming makes " api" and "api" share one stat.
        name = name.trim();

        Long tid = Thread.currentThread().getId();
        // A thread that never called closeThreadProfiler still has its profiler in the map and
        // gets the same one back.
        ThreadProfilerImpl ret = _profilermap.get(tid);
        if (ret == null) {
            synchronized (_freeProfilers) {
                int n = _freeProfilers.size();
                if (n > 0) {
                    // Taking from the end keeps the removal O(1).
                    ret = _freeProfilers.remove(n - 1);
                }
            }
            
            if (ret == null) {
                ret = new ThreadProfilerImpl();
            }
            
            ThreadProfilerImpl old = _profilermap.putIfAbsent(tid, ret);
            if (old != null) {
                ret = old;
            }
        }
        
        final ApiStatHist threadstat = getThreadStat(name, true); // not null if putIfAbsent is true
        assert threadstat != null;
        
        // pendingReq stays raised until closeThreadProfiler lowers it. If the reused profiler is
        // still open from an earlier create with no close, that earlier request counts as errored.
        synchronized (threadstat) {
            ++ threadstat.pendingReq;
            if (ret.isOpenning()) {
                ++ threadstat.errored;
            }
        }
        
        // Opened only after the counters are updated, because isOpenning above must still reflect
        // the previous state.
        ret.open(name, debug, threadstat);

        return ret;
    }
    
    //----------------------------------------------------------------------------------------------
    public static ThreadProfiler getThreadProfiler() {
        Long tid = Thread.currentThread().getId();
        ThreadProfilerImpl ret = _profilermap.get(tid);
        
        if (ret != null && ret.isOpenning()) {
            return ret;
        } else {
            return NullThreadProfiler.Instance;
        }
    }
    
    //----------------------------------------------------------------------------------------------
    public static void closeThreadProfiler() {
        Long tid = Thread.currentThread().getId();
        final ThreadProfilerImpl tp = _profilermap.remove(tid);
        if (tp != null) {
            final int stackSz = tp.getStackSize();
            final List<ScopeStat> stack = tp.getStackAsList();
            
            // Only update thread stats here.
            final ThreadStat threadstat = getThreadStat(tp.getName(), false);
            
            int lastTimeProc = 0;
            long now = 0;
            long nowMillis = 0;
            boolean trace = false;
            int rate = 0;
            
            assert threadstat == tp.getThreadStat();
            
            if (threadstat != null) {
                now = System.nanoTime();
                nowMillis = ZUtil.timeMillisInDTZFromHiRTimeNanos(now);
                
                synchronized (threadstat) {
                    ++ threadstat.totalReq;
                    -- threadstat.pendingReq;
                    
                    // Elapsed time since creation in microseconds; for example, 250,000,000 ns
                    // gives 250000.
                    lastTimeProc = (int)((now - tp.getTimeCreated()) / 1000);
                    threadstat.lastTimeProc = lastTimeProc;
                    threadstat.totalTimeProc += lastTimeProc;
                    
                    if (HIST_STAT_ENABLE) threadstat.onRequest(now);
                    
                    // A non-empty scope stack at close means pushes and pops did not balance, so
                    // the request counts as errored.
                    if (stackSz != 0) {
                        ++ threadstat.errored;
                    }
                    
                    if (stack != null) {
                        // checkToDump yields a rate; only a rate above ALERT_THRESHOLD marks the
                        // stat with setDump and triggers the alert.
                        rate = threadstat.checkToDump(now);
                        if (rate > ALERT_THRESHOLD) {
                            trace = true;
                            
                            threadstat.setDump();
                        }
                    }
                }
            } else {
                _logger.error("Wrong thread profiler name: " + tp.getName(), new ZRuntimeException());
            }
            
            // The alert is built outside the stat's lock and before close, because it reads the
            // profiler's stack and logged objects.
            if (trace && ALERT_STAT_ENABLE) {
                logThreadProfiler(tp, nowMillis, lastTimeProc, rate);
            }
            
            // Closed before pooling, so a profiler taken from the pool always starts closed.
            tp.close();
            
            synchronized (_freeProfilers) {
                _freeProfilers.add(tp);
            }
        } else {
            _logger.error("Thread profiler not exist", new ZRuntimeException());
        }
    }
    
    //==============================================================================================
    
    public static Set<String> unaccessStatKeys() {
        // Releases the read lock taken by getThreadStatKeysForReading or getApiStatKeysForReading,
        // and returns null. Each of those calls must be paired with exactly one call here;
        // otherwise new names block in getThreadStat waiting for the write lock.
        _statKeysLock.readLock().unlock();
        return null;
    }
    
    /**
     * Takes the read lock and returns a live read-only view, which can be iterated safely until
     * unaccessStatKeys.
     */
    public static Set<String> getThreadStatKeysForReading() { 
        _statKeysLock.readLock().lock();
        return _readOnlyThreadStatKeys;
    }
    
    public static Set<String> getApiStatKeysForReading() {
        _statKeysLock.readLock().lock();
        return _readOnlyApiStatKeys;
    }
    
    /**
     * Fills the caller's object from the named thread stat; returns null if that object is null or
     * the name is unknown.
     */
    public static ApiStat copyThreadStat(ApiStat stat, String name)  {
        if (stat == null) return null;
        
        // @NOTE: Should we explicitly put stat here? For now, just return null as safe, fast response.
        
        ThreadStat srcStat = _threadStatmap.get(name);
        if (srcStat == null)  return null;
        
        srcStat.copyTo(stat);
        
        return stat;
    }
    
    public static ApiStat copyApiStat(ApiStat stat, String name)  {
        if (stat == null) return null;
        
        // @NOTE: Should we explicitly put stat here? For now, just return null as safe, fast response.
        
        ApiStatHist srcStat = _apiStatmap.get(name);
        if (srcStat == null)  return null;
        
        srcStat.copyTo(stat);
        
        return stat;
    }
    
    public static boolean containsThreadStat(String name) {
        return _threadStatmap.containsKey(name);
    }
    
    public static boolean containsApiStat(String name) {
        return _apiStatmap.containsKey(name);
    }
    
    //----------------------------------------------------------------------------------------------
    public static ApiStatPeriod[] copyHistStat(ApiStatPeriod[] stats, String name,
            boolean isThreadStat, Period period, long timeMillisInDTZ) {
        if (stats == null || stats.length <= 0 || name == null || period == null || timeMillisInDTZ < 0) {
            return null;
        }
        
        ApiStatHist srcStat = isThreadStat ? _threadStatmap.get(name) : _apiStatmap.get(name);
        if (srcStat == null)  return null;
        
        int TIME_RESOL = 0;
        int NSTATS = 0;
        
        ApiStatPeriod[] srcStatsArr = null;
        int nstats = 0;
        
        // The SECOND and MINUTE rings are read as 120 entries and HOUR as 336, which is 14 days of
        // hours.
        if (period == Period.SECOND) {
            TIME_RESOL = 1000;
            NSTATS = 120;
            
            srcStatsArr = srcStat.statsSecond;
            nstats = srcStat.nstatsSecond;
        } else if (period == Period.MINUTE) {
            TIME_RESOL = 60 * 1000;
            NSTATS = 120;
            
            srcStatsArr = srcStat.statsMinute;
            nstats = srcStat.nstatsMinute;
        } else if (period == Period.HOUR) {
            TIME_RESOL = 60 * 60 * 1000;
            NSTATS = 336;
            
            srcStatsArr = srcStat.statsHour;
            nstats = srcStat.nstatsHour;
        } else {
            return null;
        }
        
        // For example, with MINUTE, time 1000 and 60 slots, timeBase is 941. A source entry at
        // minute 997 lands in slot 56, and one at minute 940 ends the walk.
        long time = timeMillisInDTZ / TIME_RESOL;
        long timeBase = 0;
        if (time >= stats.length) {
            timeBase = time + 1 - stats.length;
        } else {
            timeBase = 0;
        }
        
        // walk the ring buffer backwards from the newest entry
        int cursor = nstats % NSTATS;
        // Starts at nstats % NSTATS and steps backward with wraparound. It stops at an empty
        // timestamp, at an entry older than the window, or once it is back at the start.
        int i = cursor;
        boolean fin = false;
        while (true) {
            final long timestamp = srcStatsArr[i].timestamp;
            if (timestamp <= 0) break;
            final long srcTime = ZUtil.timeMillisInDTZFromHiRTimeNanos(timestamp) / TIME_RESOL;
            if (srcTime < timeBase) break;
            // Entries newer than the requested time are skipped, but the walk continues past them.
            if (srcTime <= time) {
                final int idx = (int)(srcTime - timeBase);
                assert idx < stats.length;
                ApiStatPeriod astatPeriod = stats[idx];
                if (astatPeriod != null) {
                    srcStatsArr[i].copyTo(astatPeriod);
                }
            }
            if (fin) break;
            i = (i > 0 ? i - 1 : NSTATS - 1);
            if (i == cursor) fin = true;
        }
        
        return stats;
    }
    
    /**
     * Converts the calendar fields to DTZ milliseconds and delegates.
     */
    public static ApiStatPeriod[] copyHistStat(ApiStatPeriod[] stats, String name, boolean isThreadStat, 
            Period period, int year, int month, int day, int hour, int minute, int second) {
        return copyHistStat(stats, name, isThreadStat, period, 
                ZUtil.timeMillisInDTZ(year, month, day, hour, minute, second, 0));
    }
    
    //==============================================================================================
    
    static int submitStat(String statKey, boolean isThread, int cursor, long timeMillisInDTZ) {
        if (statKey == null || timeMillisInDTZ < 0) {
            return cursor;
        }
        
        ApiStatHist srcStat = isThread ? _threadStatmap.get(statKey) : _apiStatmap.get(statKey);
        if (srcStat == null) return cursor;
        
        final long srcTimestamp = srcStat.timestamp;
        int srcCursor = srcStat.nstatsMinute;
        if (srcTimestamp <= 0) return cursor;
        final long srcTimeMillis = ZUtil.timeMillisInDTZFromHiRTimeNanos(srcTimestamp);
        
        final ApiStatMinute[] srcStatArr = srcStat.statsMinute;
        final int NSTATS = 120;
        final int TIME_RESOL = 60 * 1000;
        
        // the current minute is still being filled, so leave it for the next round
        if (timeMillisInDTZ - srcTimeMillis < TIME_RESOL) {
            // For example, with cursor 4, nstatsMinute 7 and a last update 30 s ago, srcCursor
            // becomes 6. Slots 5 and 6 are logged, and 7 waits for a later round.
            -- srcCursor;
        }
        
        for (int i = 1 + cursor; i <= srcCursor; ++i) {
            // The slot index wraps at 120 while the cursor keeps growing.
            int idx = i % NSTATS;
            
        	logStat(ZUtil.timeMillisInDTZFromHiRTimeNanos(srcStatArr[idx].timestamp), isThread, statKey,
        			srcStatArr[idx].totalReq, srcStatArr[idx].totalTimeProc, 
        			srcStatArr[idx].peakTimeProc.value, srcStatArr[idx].peakPendingReq.value, 
        			srcStatArr[idx].peakReqRateSecond.value);
        }
        
        return srcCursor;
    }
    
    //==============================================================================================
    
    static void logStat(long timeMillis, boolean isThread, String statKey, int totalReq, 
        long totalTimeProc, int peakTimeProc, int peakPendingReq, int peakReqRateSecond) {
        
            // The type field is "1" for a thread stat and "2" for an API stat.
            ZLogger.rtlogAsScribe(STAT_CATE, timeMillis, (isThread ? "1" : "2"), statKey,
                    totalReq, totalTimeProc, peakTimeProc, peakPendingReq, peakReqRateSecond);
    }
    
    //==============================================================================================
    
    static void logAlert(String message) { 
        ZLogger.rtlog(ALERT_CATE, message);
    }
    
    //----------------------------------------------------------------------------------------------
    static void logThreadProfiler(ThreadProfilerImpl tp, long nowMillis, int lastTimeProc, int rate) {
        StringBuilder message = ZStringBuilderPool.Instance.borrowObject(4*1024);
        message.append("HighProcTime");
        
        final int rateDiv100 = rate / 100;
        final int rateMod100 = rate % 100;
        // Prints rate/100 with two decimals: 257 becomes "2.57", and 205 becomes "2" + ".0" + "5"
        // = "2.05".
        message.append(CSV_ROW_DELIM).append(rateDiv100).append(rateMod100 < 10 ? ".0" : ".").append(rateMod100);
        
        message.append(CSV_ROW_DELIM).append(nowMillis);
        message.append(CSV_ROW_DELIM).append(tp.getName()).append(CSV_FIELD_DELIM).append(lastTimeProc);
            tp.exportStackCsv(message, CSV_FIELD_DELIM, CSV_ROW_DELIM);
        logAlert(message.toString());
        
        if (LOCAL_LOG_STAT) {
            // The local log reuses the same builder, so it holds the alert followed by the logged
            // objects, one per line.
            tp.exportLogObjecsCsv(message, CSV_FIELD_DELIM, "\n");
            _logger.debug(message.toString());
        }
        
        // Returned to the pool only after both uses of the builder.
        ZStringBuilderPool.Instance.returnObject(message);
    }
}
