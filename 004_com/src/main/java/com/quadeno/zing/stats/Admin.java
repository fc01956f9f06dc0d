/*
 * Registers named admin pages and renders them into a caller-supplied StringBuilder, and provides
 * a built-in page for inspecting and operating native-backed caches. Admin keeps handlers in a
 * concurrent map and their names in a sorted set guarded by a read-write lock. getHandlerContent
 * looks up a handler by name and either renders its overview (prepareContent) or handles a request
 * (processRequest). The cache page walks the weak-reference registries of ZiCache, NumZiCache and
 * JZiCache, sorts the caches, and emits HTML with buttons whose generated JavaScript calls back
 * with a task parameter. Manual dumps run on a fixed-size pool and are tracked in two collections
 * under one lock, so a cache is not queued twice and a progress page can report pending, running
 * and finished dumps.
 */
package com.quadeno.zing.stats;

import com.quadeno.zing.common.HReqParam;
import com.quadeno.zing.common.PutPolicy;
import com.quadeno.zing.common.ZPair;
import com.quadeno.zing.common.ZStringBuilderPool;
import com.quadeno.zing.common.ZSystemProp;
import com.quadeno.zing.common.ZThreadFactory;
import com.quadeno.zing.common.ZUtil;
import com.quadeno.zing.configer.ZConfig;
import com.quadeno.zing.jni.zicache.JZiCache;
import com.quadeno.zing.jni.zicache.NumZiCache;
import com.quadeno.zing.jni.zicache.ZCacheBase;
import com.quadeno.zing.jni.zicache.ZiCache;
import com.quadeno.zing.logger.ZLogger;
import com.quadeno.zing.stats.monitor.model.BaseModel;

import java.lang.management.ManagementFactory;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;
import org.cliffc.high_scale_lib.NonBlockingHashMap;

/**
 * All members are static, so the class acts as one process-wide registry of admin pages.
 */
public class Admin {
    /**
     * Maps handler name to handler. getHandlerContent reads it without _lock, since the map is
     * itself concurrent. Only addHandler and the static block below write to it.
     */
    private final static ConcurrentMap<String, IAdminHandler> _adminHandlers = new NonBlockingHashMap();
    /**
     * Sorted names of handlers added through addHandler, written only under _lock's write lock.
     * The built-in cache-dump page is not in this set; it is reported through commonAdminNames
     * instead.
     */
    private final static Set<String> _adminNames = new TreeSet();
    /**
     * Read-only but live view of _adminNames handed to readers, so it must still be read under the
     * read lock.
     */
    private final static Set<String> _roAdminNames = Collections.unmodifiableSet(_adminNames);
    private final static ReentrantReadWriteLock _lock = new ReentrantReadWriteLock();

    static {
        // Loads Profiler only when it is not yet loaded; calling its static method triggers class
        // initialisation, and the returned value is discarded.
        if (!ZUtil.isClassLoaded("com.quadeno.zing.stats.Profiler"))
                // Initialize Profiler as early as possible.
                Profiler.getThreadProfiler();
    }

    /**
     * Contract for an admin page. prepareContent appends the page body for a plain view, and
     * processRequest appends the response to a request; both write into the caller's builder
     * rather than returning text.
     */
    public static interface IAdminHandler {

        public void prepareContent(StringBuilder sb);

        public void processRequest(StringBuilder sb, HttpServletRequest req, HttpServletResponse resp);
    }

    /**
     * Serves as the handler's registry key, the name parameter in the generated JavaScript and
     * redirect URL, and the function part of page titles.
     */
    public final static String CacheDump = "Cache Dump";
    /**
     * Built-in page names that hasAdmin, hasHandler and getDefaultHandlerName report without
     * consulting the lock-guarded set.
     */
    public final static String[] commonAdminNames = new String[]{
        CacheDump
    };

    static {
        // Registered directly in the map, bypassing addHandler, so this name never enters
        // _adminNames.
        _adminHandlers.put(commonAdminNames[0], new CacheDumpAdminHandler());
    }

    /**
     * Formats a percentage with one decimal, e.g. 42.37f gives "42.4%".
     */
    public static String formatRate(float rate) {
        return String.format("%.1f%%", rate);
    }

    /**
     * Lets long file names wrap in HTML by putting a word-break tag before each '_' and '.', e.g.
     * "a_b.dat" becomes "a<wbr/>_b<wbr/>.dat". The builder comes from a shared pool and is
     * returned in finally, after toString has already produced the result.
     */
    public static String buildFileName(String fileName) {
        String WorkBreakOpportunity = "<wbr/>";
        // The capacity hint allows for five break points; more simply grow the builder.
        StringBuilder sb = ZStringBuilderPool.Instance.borrowObject(fileName.length() + WorkBreakOpportunity.length() * 5);
        try {
            for (int i = 0, len = fileName.length(); i < len; ++i) {
                char c = fileName.charAt(i);
                if (c == '_' || c == '.')
                        sb.append(WorkBreakOpportunity);
                sb.append(c);
            }
            return sb.toString();
        } finally {
            ZStringBuilderPool.Instance.returnObject(sb);
        }
    }

    /**
     * commonAdminNames has a fixed length of one, so this returns true at once; the locked check
     * is reached only if that array were empty.
     */
    public static boolean hasAdmin() {
        if (commonAdminNames.length > 0) {
            return true;
        }
        boolean ret = false;
        _lock.readLock().lock();
        try {
            ret = !_roAdminNames.isEmpty();
        } finally {
            _lock.readLock().unlock();
        }
        return ret;
    }

    /**
     * Checks built-in names first without locking, then the registered names under the read lock.
     * Matching is exact and case-sensitive.
     */
    public static boolean hasHandler(String name) {
        for (String can : commonAdminNames) {
            if (can.equals(name)) {
                return true;
            }
        }
        boolean ret = false;
        _lock.readLock().lock();
        try {
            ret = _roAdminNames.contains(name);
        } finally {
            _lock.readLock().unlock();
        }
        return ret;
    }

    /**
     * Picks the alphabetically first registered name, since the TreeSet iterates in order. Falls
     * back to the built-in "Cache Dump" only when nothing was registered through addHandler.
     */
    public static String getDefaultHandlerName() {
        String ret = null;
        _lock.readLock().lock();
        try {
            for (String name : _roAdminNames) {
                ret = name;
                break;
            }
        } finally {
            _lock.readLock().unlock();
        }
        if (ret == null && commonAdminNames.length > 0) {
            ret = commonAdminNames[0];
        }
        return ret;
    }

    /**
     * Acquires the read lock and returns with it still held, so the caller can iterate the live
     * view. The caller must then call unaccessHandlerNames from the same thread; until it does,
     * writers in addHandler stay blocked.
     */
    public static Set<String> getHandlerNamesForReading() {
        _lock.readLock().lock();
        return _roAdminNames;
    }

    /**
     * Releases the read lock taken by getHandlerNamesForReading. If the calling thread holds no
     * read lock, ReentrantReadWriteLock throws IllegalMonitorStateException. The return value is
     * always null.
     */
    public static Set<String> unaccessHandlerNames() {
        _lock.readLock().unlock();
        return null;
    }

    /**
     * Renders the named page into sb: a request of true delegates to processRequest, and false or
     * null delegates to prepareContent. Returns false for a null, empty or unknown name. Any
     * exception from the handler is caught and written as HTML, so the output may hold partial
     * page content followed by the trace.
     */
    public static boolean getHandlerContent(StringBuilder sb, String name, Boolean request, HttpServletRequest req, HttpServletResponse resp) {
        try {
            if (name == null || name.isEmpty()) {
                return false;
            }
            IAdminHandler handler = _adminHandlers.get(name);
            if (handler == null) {
                return false;
            }
            if (request != null && request) {
                handler.processRequest(sb, req, resp);
            } else {
                handler.prepareContent(sb);
            }
            return true;
        } catch (Exception e) {
            // Reserves about 100 characters per stack frame plus one line for the exception text,
            // e.g. 20 frames reserve 2100 more characters.
            sb.ensureCapacity(sb.length() + 100 * (e.getStackTrace().length + 1));
            sb.append(e.toString()).append("<br/>");
            for (StackTraceElement element : e.getStackTrace()) {
                sb.append("at ").append(element).append("<br/>");
            }
        }
        return false;
    }

    /**
     * Names are trimmed before use, so " Stats " and "Stats" are the same entry, and a blank name
     * is rejected. Replacing an existing handler also returns true but leaves the name set
     * untouched, because the name is already there.
     */
    public static boolean addHandler(String name, IAdminHandler handler) {
        if (handler == null || name == null || name.isEmpty()) {
            return false;
        }
        name = name.trim();
        if (name.isEmpty()) {
            return false;
        }
        // The put happens outside the lock, so a reader may briefly find the handler in the map
        // before its name appears in the set.
        IAdminHandler old = _adminHandlers.put(name, handler);
        if (old == null) {
            _lock.writeLock().lock();
            try {
                _adminNames.add(name);
            } finally {
                _lock.writeLock().unlock();
            }
        }
        return true;
    }

    /**
     * Built-in page that lists caches of the three native cache types and runs dump, archive,
     * unarchive and restore tasks on them. Instance state tracks manual dumps so that repeated
     * clicks do not queue the same cache again.
     */
    private static class CacheDumpAdminHandler implements IAdminHandler {

        /**
         * Orders caches for display and for the bulk tasks. Caches with usable names come first,
         * then those of a dumpable class, then those whose newest dump file is freshest, then by
         * display name. Nulls sort first.
         */
        public static class ZCacheBaseCmptor implements Comparator<ZCacheBase> {

            @Override
            public int compare(ZCacheBase o1, ZCacheBase o2) {
                if (o1 == null) {
                    if (o2 == null) {
                        return 0;
                    }
                    return -1;
                }
                if (o2 == null) {
                    return 1;
                }
                // Scores the name state: 0 for a usable name, -2 for an empty one, -3 for a
                // duplicated one. An empty name scores -2 even when it is also duplicated.
                int dumpableValue1 = o1.getCacheName().isEmpty() ? -2 : o1.isCacheNameDuplicated() ? -3 : 0;
                int dumpableValue2 = o2.getCacheName().isEmpty() ? -2 : o2.isCacheNameDuplicated() ? -3 : 0;
                int diff = dumpableValue1 - dumpableValue2;
                if (diff != 0) {
                    // Negated so that higher scores sort first. For example, usable (0) against
                    // empty (-2) gives diff 2 and a result of -2, which places the usable cache
                    // first; empty then precedes duplicated.
                    return -diff;
                }
                // Uses exact class comparison, so subclasses of ZiCache or NumZiCache score 0
                // here.
                int dumpSupportedValue1 = (o1.getClass() == ZiCache.class || o1.getClass() == NumZiCache.class) ? 1 : 0;
                int dumpSupportedValue2 = (o2.getClass() == ZiCache.class || o2.getClass() == NumZiCache.class) ? 1 : 0;
                diff = dumpSupportedValue1 - dumpSupportedValue2;
                if (diff != 0) {
                    return -diff;
                }
                int maxRatingValue1 = getMaxRatingValue(o1);
                int maxRatingValue2 = getMaxRatingValue(o2);
                diff = maxRatingValue1 - maxRatingValue2;
                if (diff != 0) {
                    return -diff;
                }
                // Uses the display name, which prefers getName over getCacheName, so ties are
                // broken by the text the page shows.
                String name1 = CacheDumpAdminHandler.getCacheName(o1);
                String name2 = CacheDumpAdminHandler.getCacheName(o2);
                return name1.compareTo(name2);
            }

            /**
             * Rates only the first entry of the dump-file list. It returns -1 when there is none,
             * so caches without dumps sort after caches with a 0-star old dump. The list access is
             * released in finally, also on the early return.
             */
            private int getMaxRatingValue(ZCacheBase cache) {
                List<ZCacheBase.DumpFile> dumpFilesList = cache.getDumpFilesListForReading();
                try {
                    if (dumpFilesList == null || dumpFilesList.isEmpty()) {
                        return -1;
                    }
                    return getRatingValue(dumpFilesList.get(0).getCreatedTime());
                } finally {
                    cache.unaccessDumpFilesList();
                }
            }
        }

        private static final Logger _Logger = ZLogger.getLogger(CacheDumpAdminHandler.class);
        /**
         * Always true, so JZiCache instances get disabled buttons and an "(unsupported)" mark, are
         * skipped by dump-all and archive-all, and are reported as unsupported on the progress
         * page.
         */
        private final static boolean NotSupportJZiCacheDump = true;
        // method-parameter names
        private final static String TaskP = "task";
        private final static String CacheClazzP = "cacheClazz";
        private final static String CacheNameP = "cacheName";
        private final static String RedirectP = "redirect"; // redirect page to view dump progress.
        private final static String CachesP = "caches";
        private final static String AutoRefreshPeriodP = "refresh"; // in seconds
        // dump tasks
        private final static String DumpTask = "dump";
        private final static String ArchiveTask = "archive";
        private final static String UnarchiveTask = "unarchive";
        private final static String RestoreTask = "restore";
        private final static String DumpAllTask = "dumpAll";
        private final static String ArchiveAllTask = "archiveAll";
        /**
         * Reached only through the redirect built in prepareResult; no page button sends it.
         */
        private final static String ViewDumpProgressTask = "viewDumpProgress";
        // separators
        private final static String CachesNameTypeSeparator = "-";
        /**
         * Separates dump-task keys in the caches parameter of the progress page.
         */
        private final static String CacheKeysSeparator = ",";
        // rating time limits
        private final static int FiveStarsTimeLimitSecs = 15 * 60;
        /**
         * The limits are cumulative upper bounds on a file's age: 15 min, 1 h, 6 h, 24 h and 48 h.
         * Anything older than 48 h gets 0 stars.
         */
        private final static int FourStarsTimeLimitSecs = 60 * 60;
        private final static int ThreeStarsTimeLimitSecs = 6 * 60 * 60;
        private final static int TwoStarsTimeLimitSecs = 24 * 60 * 60;
        private final static int OneStarTimeLimitSecs = 2 * 24 * 60 * 60;
        // rating image properties
        private final static int RatingImgInitTopPos = 3; // in pixels
        /**
         * Vertical distance between rows of stars in the sprite image; prepareStars shifts the
         * background by this amount per star.
         */
        private final static int RatingImgLineHeight = 45; // in pixels
        /**
         * Size of the manual-dump pool when the config gives no value.
         */
        private final static int MaxManualCurrentDumpDefault = 5;
        /**
         * JVM start time in epoch milliseconds, read once at class load. isJustStartUp measures
         * the restore window from this value.
         */
        private final static long StartTimeMillisInUTC = ManagementFactory.getRuntimeMXBean().getStartTime();
        /**
         * Restores are allowed only within this 15-minute window after JVM start.
         */
        private final static long StartUpTimeSpanMillis = 15 * 60 * 1000L;

        /**
         * Pattern for creation times in the dump-file table; prepareDumpInfo builds a new
         * formatter from it on each call.
         */
        private final static String _dumpFileNameTimeFormat = "yyyy/MM/dd HH:mm:ss";
        /**
         * Time-only pattern for the "Last dump" text on the progress page.
         */
        private final static SimpleDateFormat DumpTimeFormatter = new SimpleDateFormat("HH:mm:ss");
        private final static ZCacheBaseCmptor Cmptor = new ZCacheBaseCmptor();
        // read from Zing config
        private final int _maxManualCurrentDump = ZConfig.Instance.getInt(getClass(), "main", "maxManualCurrentDump", MaxManualCurrentDumpDefault);
        // property for run dump tasks
        private final ThreadPoolExecutor _executor = new ThreadPoolExecutor(_maxManualCurrentDump, _maxManualCurrentDump,
                300L, TimeUnit.SECONDS, new LinkedBlockingDeque(), new ZThreadFactory("DumpManual"));
        /**
         * Guards _queueingCacheNames and _dumpingFastManualCacheNamesSawProgress. Every read or
         * write of either collection happens inside synchronized (_lock), which lets a key move
         * from queued to running in one atomic step.
         */
        private final Object _lock = new Object();
        /**
         * Keys of dumps submitted to the executor whose DumpJob has not started yet.
         */
        private final HashSet<String> _queueingCacheNames = new HashSet(32);
        /**
         * Keys whose DumpJob is running. The value records whether the progress page has already
         * shown that dump once, which decides whether a stale 100% rate is hidden.
         */
        private final HashMap<String, Boolean> _dumpingFastManualCacheNamesSawProgress = new HashMap(32);

        /**
         * Buckets a file's age into 0 to 5 stars. For example, a file created 2 hours ago is 7200
         * s old, which is above 3600 but within 21600, so it gets 3 stars. A creation time in the
         * future gives a negative span and 5 stars.
         */
        public static int getRatingValue(long createdTime) {
            int ratingValue = 0;
            long timeSpanSecs = (System.currentTimeMillis() - createdTime) / 1000;
            if (timeSpanSecs <= FiveStarsTimeLimitSecs) {
                ratingValue = 5;
            } else if (timeSpanSecs <= FourStarsTimeLimitSecs) {
                ratingValue = 4;
            } else if (timeSpanSecs <= ThreeStarsTimeLimitSecs) {
                ratingValue = 3;
            } else if (timeSpanSecs <= TwoStarsTimeLimitSecs) {
                ratingValue = 2;
            } else if (timeSpanSecs <= OneStarTimeLimitSecs) {
                ratingValue = 1;
            }
            return ratingValue;
        }

        /**
         * Returns the display name: getName when it is non-empty, otherwise getCacheName,
         * otherwise an HTML-escaped "<empty>" so the text shows literally on the page.
         */
        public static String getCacheName(ZCacheBase cache) {
            String name = cache.getName();
            if (name.isEmpty()) {
                name = cache.getCacheName();
                if (name.isEmpty()) {
                    name = "&lt;empty&gt;";
                }
            }
            return name;
        }

        /**
         * True within the first 15 minutes after JVM start.
         */
        public static boolean isJustStartUp() {
            return (System.currentTimeMillis() - StartTimeMillisInUTC) <= StartUpTimeSpanMillis;
        }

        public CacheDumpAdminHandler() {
        }

        @Override
        public void prepareContent(StringBuilder sb) {
            List<ZCacheBase> caches = new ArrayList(32);
            // for duplicated check
            HashSet<String> duplicatedZiCacheNames = getZiCaches(caches);
            HashSet<String> duplicatedNumZiCacheNames = getNumZiCaches(caches);
            HashSet<String> duplicatedJZiCacheNames = getJZiCaches(caches);
            if (caches.isEmpty()) {
                return;
            }
            // Sorts the mixed list so that sections follow the Cmptor ranking across all three
            // types.
            Collections.sort(caches, Cmptor);
            // construct button-bar
            sb.append("&nbsp;&nbsp;<button type=\"button\" onclick=\"dumpAll()\">")
                    .append("Dump All")
                    .append("</button>");
            sb.append("&nbsp;&nbsp;<button type=\"button\" onclick=\"archiveAll()\">")
                    .append("Archive All")
                    .append("</button>");
            sb.append("\n<br/>");
            sb.append("--------------------------------------------------------------------------------<br/>");
            // construct caches info
            String cacheName;
            Iterator<ZCacheBase> iter = caches.iterator();
            while (iter.hasNext()) {
                ZCacheBase c = iter.next();
                Class cacheClazz = c.getClass();
                boolean duplicated;
                Class keyClazz, valueClazz;
                // Each type has its own duplicate set, so the same name used by a ZiCache and a
                // NumZiCache does not count as duplicated.
                cacheName = c.getCacheName();
                // Exact class tests, so subclasses fall into the else branch and get no section.
                if (cacheClazz == ZiCache.class) {
                    ZiCache cache = (ZiCache) c;
                    duplicated = duplicatedZiCacheNames.contains(cacheName);
                    keyClazz = cache.getKeyClass();
                    valueClazz = cache.getValueClass();
                } else if (cacheClazz == NumZiCache.class) {
                    NumZiCache cache = (NumZiCache) c;
                    duplicated = duplicatedNumZiCacheNames.contains(cacheName);
                    keyClazz = cache.getKeyClass();
                    valueClazz = cache.getValueClass();
                } else if (cacheClazz == JZiCache.class) {
                    JZiCache cache = (JZiCache) c;
                    duplicated = duplicatedJZiCacheNames.contains(cacheName);
                    keyClazz = cache.getKeyClass();
                    valueClazz = cache.getValueClass();
                } else {
                    // unexpected ZCacheBase classes.
                    continue;
                }
                prepareDumpInfo(sb, cacheName, duplicated, cacheClazz, keyClazz, valueClazz, c);
                // Separator lines are written only between sections.
                if (iter.hasNext()) {
                    sb.append("--------------------------------------------------------------------------------<br/>");
                }
            }
            // CSS and script are written once, after all sections.
            prepareCss(sb);
            prepareJs(sb);
        }

        private HashSet<String> getZiCaches(List<ZCacheBase> caches) {
            return getZiCaches(caches, false);
        }

        /**
         * Appends the live ZiCaches to caches and returns the names shared by two or more live
         * ZiCaches. The registry list is taken for reading and released in finally. The duplicate
         * scan runs on the same held list, so both results agree. With onlyDumpable, caches with
         * an empty or duplicated name are left out, and entries whose weak reference was cleared
         * are always skipped.
         */
        private HashSet<String> getZiCaches(List<ZCacheBase> caches, boolean onlyDumpable) {
            HashSet<String> duplicatedCacheNames = null;
            List<WeakReference<ZiCache>> listCache = ZiCache.Instances.getListForReading();
            try {
                duplicatedCacheNames = getZiCacheDuplicatedNames(listCache);
                Iterator<WeakReference<ZiCache>> iter = listCache.iterator();
                while (iter.hasNext()) {
                    ZiCache cache = iter.next().get();
                    if (cache != null) {
                        if (onlyDumpable) {
                            String cacheName = cache.getCacheName();
                            if (!cacheName.isEmpty() && !duplicatedCacheNames.contains(cacheName)) {
                                caches.add(cache);
                            }
                        } else {
                            caches.add(cache);
                        }
                    }
                }
            } finally {
                ZiCache.Instances.unaccessList();
            }
            return duplicatedCacheNames;
        }

        private HashSet<String> getNumZiCaches(List<ZCacheBase> caches) {
            return getNumZiCaches(caches, false);
        }

        /**
         * Same as the ZiCache variant, applied to the NumZiCache registry.
         */
        private HashSet<String> getNumZiCaches(List<ZCacheBase> caches, boolean onlyDumpable) {
            HashSet<String> duplicatedCacheNames = null;
            List<WeakReference<NumZiCache>> listCache = NumZiCache.Instances.getListForReading();
            try {
                duplicatedCacheNames = getNumZiCacheDuplicatedNames(listCache);
                Iterator<WeakReference<NumZiCache>> iter = listCache.iterator();
                while (iter.hasNext()) {
                    NumZiCache cache = iter.next().get();
                    if (cache != null) {
                        if (onlyDumpable) {
                            String cacheName = cache.getCacheName();
                            if (!cacheName.isEmpty() && !duplicatedCacheNames.contains(cacheName)) {
                                caches.add(cache);
                            }
                        } else {
                            caches.add(cache);
                        }
                    }
                }
            } finally {
                NumZiCache.Instances.unaccessList();
            }
            return duplicatedCacheNames;
        }

        private HashSet<String> getJZiCaches(List<ZCacheBase> caches) {
            return getJZiCaches(caches, false);
        }

        /**
         * Same as the ZiCache variant, applied to the JZiCache registry.
         */
        private HashSet<String> getJZiCaches(List<ZCacheBase> caches, boolean onlyDumpable) {
            HashSet<String> duplicatedCacheNames = null;
            List<WeakReference<JZiCache>> listCache = JZiCache.Instances.getListForReading();
            try {
                duplicatedCacheNames = getJZiCacheDuplicatedNames(listCache);
                Iterator<WeakReference<JZiCache>> iter = listCache.iterator();
                while (iter.hasNext()) {
                    JZiCache cache = iter.next().get();
                    if (cache != null) {
                        if (onlyDumpable) {
                            String cacheName = cache.getCacheName();
                            if (!cacheName.isEmpty() && !duplicatedCacheNames.contains(cacheName)) {
                                caches.add(cache);
                            }
                        } else {
                            caches.add(cache);
                        }
                    }
                }
            } finally {
                JZiCache.Instances.unaccessList();
            }
            return duplicatedCacheNames;
        }

        /**
         * A name enters the result each time HashSet.add rejects it as already seen. Empty names
         * count like any other, so two unnamed caches put "" in the result. Cleared references are
         * ignored.
         */
        private HashSet<String> getZiCacheDuplicatedNames(List<WeakReference<ZiCache>> listCache) {
            HashSet<String> duplicatedNames = new HashSet();
            if (!listCache.isEmpty()) {
                HashSet<String> names = new HashSet();
                int size = listCache.size();
                for (int i = 0; i < size; ++i) {
                    ZiCache cache = listCache.get(i).get();
                    if (cache != null) {
                        String cacheName = cache.getCacheName();
                        if (!names.add(cacheName)) {
                            duplicatedNames.add(cacheName);
                        }
                    }
                }
            }
            return duplicatedNames;
        }

        /**
         * Same rule as getZiCacheDuplicatedNames, applied to NumZiCache entries.
         */
        private HashSet<String> getNumZiCacheDuplicatedNames(List<WeakReference<NumZiCache>> listCache) {
            HashSet<String> duplicatedNames = new HashSet();
            if (!listCache.isEmpty()) {
                HashSet<String> names = new HashSet();
                int size = listCache.size();
                for (int i = 0; i < size; ++i) {
                    NumZiCache cache = listCache.get(i).get();
                    if (cache != null) {
                        String cacheName = cache.getCacheName();
                        if (!names.add(cacheName)) {
                            duplicatedNames.add(cacheName);
                        }
                    }
                }
            }
            return duplicatedNames;
        }

        /**
         * Same rule as getZiCacheDuplicatedNames, applied to JZiCache entries.
         */
        private HashSet<String> getJZiCacheDuplicatedNames(List<WeakReference<JZiCache>> listCache) {
            HashSet<String> duplicatedNames = new HashSet();
            if (!listCache.isEmpty()) {
                HashSet<String> names = new HashSet();
                int size = listCache.size();
                for (int i = 0; i < size; ++i) {
                    JZiCache cache = listCache.get(i).get();
                    if (cache != null) {
                        String cacheName = cache.getCacheName();
                        if (!names.add(cacheName)) {
                            duplicatedNames.add(cacheName);
                        }
                    }
                }
            }
            return duplicatedNames;
        }

        /**
         * Writes one cache section: the name line, the button bar, type and settings, restore and
         * dump status, and the dump-file table. The cache values are read up front, so most of the
         * section reflects one moment even if the cache changes while the HTML is built.
         */
        private void prepareDumpInfo(StringBuilder sb, String cacheName, boolean duplicated, Class cacheClazz, Class keyClazz, Class valueClazz, ZCacheBase cache) {
            final String name = getCacheName(cache);
            final boolean autoDump = cache.getAutoDump();
            final int autoDumpRestSecs = cache.getAutoDumpRestSecs();
            final int dumpSleepMicrosecs = cache.getDumpSleepMicrosecs();
            final int purgeCount = cache.getPurgeCount();
            final Boolean restoreFlag = cache.getRestoreFlag();
            final int autoRestorationSecs = cache.getAutoRestorationSecs();

            // isRestoring fills this pair with the last restore's type and file; an empty file
            // name means no restore has happened yet.
            final ZPair<ZCacheBase.RestoredType, String> lastRestoredInfo = new ZPair();
            final boolean isRestoring = cache.isRestoring(lastRestoredInfo);
            final String lastRestoredFile = lastRestoredInfo.getSecond();

            final boolean isDumping = cache.isDumping();
            // -1 stands for no progress and is printed only when isDumping is true.
            final float dumpProgressRate = isDumping ? cache.getDumpProgressPercent() : -1f;
            final String dumpDir = cache.getCacheDir();

            final String scacheClazz = cacheClazz.getName();

            // Dump not supported yet.
            final boolean undumpable = duplicated || cacheName.isEmpty() || (NotSupportJZiCacheDump && cacheClazz == JZiCache.class);

            prepareName(sb, name, cacheName, duplicated, cacheClazz);

            // Tracks whether a Restore button is already in the bar. When it is not, one is
            // inserted later, once the dump-file list shows whether there is anything to restore.
            boolean restoreBtnDone = false;
            sb.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"); // button-bar sub-level indent
            // Undumpable caches get all four buttons disabled.
            if (undumpable) {
                // Add disabled dump/archive buttons.
                sb.append("&nbsp;&nbsp;<button type=\"button\" disabled>Dump</button>");
                sb.append("&nbsp;&nbsp;<button type=\"button\" disabled>Archive</button>");
                sb.append("&nbsp;&nbsp;<button type=\"button\" disabled>Unarchive</button>");
                // Add a disabled restore button.
                sb.append("&nbsp;&nbsp;<button type=\"button\" disabled>Restore</button>");
                restoreBtnDone = true; // single restore button has been added right above.
            } else {
                // The buttons pass the class name and cache name to the page's JavaScript, and
                // processSingleTask resolves the cache from these two values.
                sb.append("&nbsp;&nbsp;<button type=\"button\" onclick=\"dump('")
                        .append(scacheClazz)
                        .append("','")
                        .append(cacheName)
                        .append("')\">")
                        .append("Dump</button>");
                sb.append("&nbsp;&nbsp;<button type=\"button\" onclick=\"archive('")
                        .append(scacheClazz)
                        .append("','")
                        .append(cacheName)
                        .append("')\">")
                        .append("Archive</button>");
                sb.append("&nbsp;&nbsp;<button type=\"button\" onclick=\"unarchive('")
                        .append(scacheClazz)
                        .append("','")
                        .append(cacheName)
                        .append("')\">")
                        .append("Unarchive</button>");
                // Add a disabled restore button if already restored, restoring, or past the start-up window.
                if (!lastRestoredFile.isEmpty() || !isJustStartUp() || isRestoring) {
                    sb.append("&nbsp;&nbsp;<button type=\"button\" disabled>Restore</button>");
                    restoreBtnDone = true; // single restore button has been added right above.
                }
            }
            sb.append("<br/>");
            sb.append("Type: ").append(scacheClazz).append("<br/>");
            sb.append("Key-Value type: ")
                    .append(keyClazz != null ? keyClazz.getName() : "null").append(" - ")
                    .append(valueClazz != null ? valueClazz.getName() : "null")
                    .append("<br/>");
            sb.append("Cache info: autoDump=").append(autoDump)
                    .append(", autoDumpRestSecs=").append(ZUtil.formatNum(autoDumpRestSecs))
                    .append(", dumpSleepMicrosecs=").append(ZUtil.formatNum(dumpSleepMicrosecs))
                    .append(", purgeCount=").append(ZUtil.formatNum(purgeCount))
                    .append(", restoreFlag=").append(restoreFlag)
                    .append(", autoRestorationSecs=").append(ZUtil.formatNum(autoRestorationSecs))
                    .append("<br/>");
            // Restore status: an active restore is shown in bold with its file. Otherwise the kind
            // of the last restore is shown, and any type other than AUTO or MANUAL is labelled
            // programmatic.
            if (isRestoring) {
                sb.append("<b>Restore: restoring ");
                sb.append(buildFileName(lastRestoredFile)).append("</b><br/>");
            } else if (!lastRestoredFile.isEmpty()) {
                sb.append("Restore: ");
                ZCacheBase.RestoredType type = lastRestoredInfo.getFirst();
                if (type == ZCacheBase.RestoredType.AUTO) {
                    sb.append("automatically ");
                } else if (type == ZCacheBase.RestoredType.MANUAL) {
                    sb.append("manually ");
                } else {
                    sb.append("programmatically ");
                }
                sb.append(buildFileName(lastRestoredFile)).append("<br/>");
            } else {
                sb.append("Restore: not yet<br/>");
            }
            if (isDumping) {
                sb.append("<b>Dump: running ").append(formatRate(dumpProgressRate)).append("</b><br/>");
            } else {
                sb.append("Dump: stopped<br/>");
            }
            sb.append("DumpDir: ").append(dumpDir).append("<br/>\n");
            final boolean hasDumpFile;
            // The dump-file list is read under the cache's read access, released in finally.
            List<ZCacheBase.DumpFile> dumpFilesList = cache.getDumpFilesListForReading();
            try {
                if (dumpFilesList == null || dumpFilesList.isEmpty()) {
                    hasDumpFile = false;
                    sb.append("&nbsp;&nbsp;&nbsp;&nbsp;").append("No dump file").append("<br/>");
                } else {
                    hasDumpFile = true;
                    SimpleDateFormat sdf = new SimpleDateFormat(_dumpFileNameTimeFormat);
                    sb.append("<table>\n");
                    sb.append("<tr><th>Name</th><th>Created Time</th><th>NRecords</th><th>Size</th><th></th></tr>\n");
                    for (ZCacheBase.DumpFile dumpFile : dumpFilesList) {
                        sb.append("<tr>");
                        sb.append("<td>&nbsp;&nbsp;&nbsp;&nbsp;").append(buildFileName(dumpFile.getFileName())).append("</td>");
                        sb.append("<td>").append(sdf.format(new Date(dumpFile.getCreatedTime()))).append("</td>");
                        sb.append("<td>").append(ZUtil.formatNum(dumpFile.getNRecord())).append("</td>");
                        sb.append("<td>").append(ZUtil.formatByteSize(dumpFile.getSize())).append("</td>");
                        sb.append("<td>");
                        // Fills the rating column, whose header cell is left empty.
                        prepareStars(sb, dumpFile.getCreatedTime());
                        sb.append("</td>");
                        sb.append("</tr>\n");
                    }
                    sb.append("</table>\n");
                }
            } finally {
                cache.unaccessDumpFilesList();
            }
            // Only a dumpable cache that has never been restored, is not restoring and is still
            // within the start-up window reaches this point. Its Restore button is enabled only if
            // at least one dump file exists.
            if (!restoreBtnDone) {
                String restoreBtn = null;
                if (hasDumpFile) {
                    restoreBtn = "&nbsp;&nbsp;<button type=\"button\" onclick=\"restore(this, '" + scacheClazz + "','" + cacheName
                            + "')\">Restore</button>";
                } else {
                    restoreBtn = "&nbsp;&nbsp;<button type=\"button\" disabled>Restore</button>";
                }
                String mark = "Unarchive</button>";
                // lastIndexOf finds this section's Unarchive button, because its bar is the most
                // recent one written. The Restore button is inserted right after it, so the bar
                // keeps the order Dump, Archive, Unarchive, Restore.
                int start = sb.lastIndexOf(mark) + mark.length();
                sb.insert(start, restoreBtn);
            }
        }

        /**
         * Appends "Name: <b>name</b>" plus annotations. The cache name is added in parentheses
         * when it differs from the display name, followed by "(duplicated)" or, for JZiCache,
         * "(unsupported)". Annotations appear only when the cache name is non-empty.
         */
        private StringBuilder prepareName(StringBuilder sb, String name, String cacheName, boolean duplicated, Class cacheClazz) {
            sb.append("Name: ")
                    .append("<b>")
                    .append(name);
            if (!cacheName.isEmpty()) {
                if (!cacheName.equals(name)) {
                    sb.append(" (").append(cacheName).append(")");
                }
                if (duplicated) {
                    sb.append(" (duplicated)");
                } else if (NotSupportJZiCacheDump && cacheClazz == JZiCache.class) {
                    sb.append(" (unsupported)");
                }
            }
            sb.append("</b>");
            return sb;
        }

        /**
         * Picks a row of the star sprite by shifting the background up one line height per star,
         * with small extra shifts for 2 stars and below. For example, 5 stars give 3 - 225 = -222
         * px, 2 stars give 3 - 90 - 2 = -89, 1 star gives -46 and 0 stars give -1.
         */
        private StringBuilder prepareStars(StringBuilder sb, long createdTime) {
            int ratingValue = getRatingValue(createdTime);
            int topPos = RatingImgInitTopPos - (ratingValue * RatingImgLineHeight);
            if (ratingValue <= 1) {
                topPos -= 4;
            }
            if (ratingValue == 2) {
                topPos -= 2;
            }
            // The underscore text only gives the span its content. The CSS makes this column's
            // text transparent, so only the background stars show.
            sb.append("<span class=\"ratingSpan\" style=\"background-position: 0px ").append(topPos)
                    .append("px;\">___________m</span>");
            return sb;
        }

        /**
         * Styles the overview: table width, a centred time column, right-aligned count and size
         * columns, and the sprite-based rating span.
         */
        private void prepareCss(StringBuilder sb) {
            sb.append("<style>\n\t.hidden {\n\t\tdisplay: none;\n\t}\n\ttable {\n\t\twidth: 80%;\n\t}\n\ttd:nth-child(2) {\n\t\ttext-align: center;\n\t\twidth: 170px;\n\t}\n\tth:nth-child(3),td:nth-child(3) {\n\t\ttext-align: right;\n\t\twidth: 160px;\n\t}\n\tth:nth-child(4),td:nth-child(4){\n\t\ttext-align: right;\n\t\twidth: 160px;\n\t}\n\tth:nth-child(5),td:nth-child(5){\n\t\tcolor: transparent;\n\t\ttext-align: right;\n\t\twidth: 180px;\n\t}\n\t.ratingSpan {\n\t\tbackground-color: #FFFFFF;\n\t\tborder: 0px;\n\t\tbackground-image: url(/hs/static/images/rating_stars.gif);\n\t\tbackground-repeat: no-repeat;\n\t\twidth: 87px; height: 14px;\n\t}\n</style>\n");
        }

        /**
         * Emits the client functions behind the buttons. Each builds a URL with the page name, the
         * task and, for single-cache tasks, the class and cache name. Dump and dump-all open a
         * popup, because the server answers them with a redirect to the progress view. Other tasks
         * send a synchronous GET and then reload the page so the new state shows. Restore first
         * disables its button so it cannot be clicked twice on the same page.
         */
        private void prepareJs(StringBuilder sb) {
            sb.append("<script type=\"text/javascript\">\n\tfunction dump(cacheClazz, cacheName) {\n\t\ttask(\"")
                    .append(DumpTask)
                    .append("\", cacheClazz, cacheName);\n\t}\n\n\tfunction archive(cacheClazz, cacheName) {\n\t\ttask(\"")
                    .append(ArchiveTask)
                    .append("\", cacheClazz, cacheName);\n\t}\n\n\tfunction unarchive(cacheClazz, cacheName) {\n\t\ttask(\"")
                    .append(UnarchiveTask)
                    .append("\", cacheClazz, cacheName);\n\t}\n\n\tfunction restore(btn, cacheClazz, cacheName) {\n\t\tbtn.disabled = true;\n\t\ttask(\"")
                    .append(RestoreTask)
                    .append("\", cacheClazz, cacheName);\n\t}\n\n\tfunction dumpAll() {\n\t\ttask(\"")
                    .append(DumpAllTask)
                    .append("\");\n\t}\n\n\tfunction archiveAll() {\n\t\ttask(\"")
                    .append(ArchiveAllTask)
                    .append("\");\n\t}\n\n\tfunction task(task, cacheClazz, cacheName) {\n\t\tvar loc = window.location.origin + window.location.pathname;\n\t\tloc += \"?name=\" + \"")
                    .append(CacheDump)
                    .append("\";\n\t\tloc += \"&\" + getRequestParam();\n\t\tloc += \"&\" + \"")
                    .append(TaskP)
                    .append("=\" + task;\n\t\tif (typeof cacheClazz !== 'undefined')\n\t\t\tloc += \"&\" + \"")
                    .append(CacheClazzP)
                    .append("=\" + cacheClazz;\n\t\tif (typeof cacheName !== 'undefined')\n\t\t\tloc += \"&\" + \"")
                    .append(CacheNameP)
                    .append("=\" + cacheName;\n\t\t//\n\t\tif (task === \"")
                    .append(DumpTask).append("\" || task === \"").append(DumpAllTask)
                    .append("\") {\n\t\t\twindow.open(loc, '_blank', 'width=730, height=730');")
                    .append("\n\t\t} else {\n\t\t\tif (window.XMLHttpRequest) {\n\t\t\t\t// code for IE7+, Firefox, Chrome, Opera, Safari\n\t\t\t\txmlhttp = new XMLHttpRequest();\n\t\t\t} else {\n\t\t\t\t// code for IE6, IE5\n\t\t\t\txmlhttp=new ActiveXObject(\"Microsoft.XMLHTTP\");\n\t\t\t}\n\t\t\t")
                    .append("xmlhttp.open('GET', loc, false);\n\t\t\txmlhttp.send();\n\t\t\twindow.location.reload(true);\n\t\t}\n\t}\n</script>\n");
        }

        @Override
        public void processRequest(StringBuilder sb, HttpServletRequest req, HttpServletResponse resp) {
            makeHeader(sb, "Admin", CacheDump);
            String task = ZUtil.trimString(HReqParam.getStringExl(req, TaskP));
            if (task == null || task.isEmpty()) {
                endWithMsg(sb, "Missing param");
                makeFooter(sb);
                return;
            }
            // These four tasks act on one cache named by the class and cache-name parameters.
            if (DumpTask.equals(task) || ArchiveTask.equals(task) || UnarchiveTask.equals(task) || RestoreTask.equals(task)) {
                processSingleTask(sb, req, resp, task);
            } else if (DumpAllTask.equals(task)) {
                processDumpAllTask(sb, req, resp);
            } else if (ViewDumpProgressTask.equals(task)) {
                processDumpProgress(sb, req);
            } else if (ArchiveAllTask.equals(task)) {
                processArchiveAllTask(sb);
            } else {
                endWithMsg(sb, "Invalid task param");
            }
            makeFooter(sb);
        }

        private void makeHeader(StringBuilder sb, String pageName, String functionName) {
            makeHeader(sb, pageName, functionName, -1f);
        }

        /**
         * Starts a page. A positive period adds a meta refresh so the browser reloads the page
         * every that many seconds, e.g. 1.0 reloads each second.
         */
        private void makeHeader(StringBuilder sb, String pageName, String functionName, float autoRefreshPeriod) {
            sb.append("<html>\n");
            sb.append("<head>\n");
            if (autoRefreshPeriod > 0) {
                sb.append("<meta http-equiv=\"refresh\" content=\"").append(autoRefreshPeriod).append("\">\n");
            }
            String appName = ZSystemProp.GetAppName();
            sb.append("<title>").append(appName).append(" - ").append(pageName).append(" - ").append(functionName).append("</title>\n");
            sb.append("</head>\n");
            sb.append("<body>\n");
        }

        private void makeFooter(StringBuilder sb) {
            sb.append("</body>\n");
            sb.append("</html>");
        }

        private StringBuilder endWithMsg(StringBuilder sb, String msg) {
            return endWithMsg(sb, msg, false);
        }

        /**
         * Writes the message in bold red followed by a line break. With rmRefreshMetaTag set, it
         * first rewrites the refresh flag.
         */
        private StringBuilder endWithMsg(StringBuilder sb, String msg, boolean rmRefreshMetaTag) {
            if (rmRefreshMetaTag) {
                removeRefreshPage(sb);
            }
            makeErrorContent(sb, msg);
            sb.append("<br/>");
            return sb;
        }

        /**
         * Finds the flag assignment in the builder and overwrites "false" in place, one character
         * at a time. "var needToRemoveRefreshParam = false;" becomes "var needToRemoveRefreshParam
         * = true ;", so the builder length does not change. Without the marker the builder is left
         * as it is.
         */
        private StringBuilder removeRefreshPage(StringBuilder sb) {
            int start = sb.indexOf("var needToRemoveRefreshParam = false;");
            if (start < 0) {
                return sb;
            }
            start += "var needToRemoveRefreshParam = ".length();
            sb.setCharAt(start, 't');
            ++start;
            sb.setCharAt(start, 'r');
            ++start;
            sb.setCharAt(start, 'u');
            ++start;
            sb.setCharAt(start, 'e');
            ++start;
            sb.setCharAt(start, ' ');
            return sb;
        }

        private StringBuilder makeErrorContent(StringBuilder sb, String s) {
            return sb.append("<b style=\"color:red\">").append(s).append("</b>");
        }

        /**
         * Resolves one cache from the class and cache-name parameters and runs the task on it. The
         * duplicate check comes before the lookup because the lookup returns the first match,
         * which is ambiguous when a name repeats. JZiCache and unknown classes are rejected
         * outright.
         */
        private void processSingleTask(StringBuilder sb, HttpServletRequest req, HttpServletResponse resp, String task) {
            String cacheClazz = ZUtil.trimString(HReqParam.getStringExl(req, CacheClazzP));
            String cacheName = ZUtil.trimString(HReqParam.getStringExl(req, CacheNameP));
            if (cacheClazz == null || cacheClazz.isEmpty()
                    || cacheName == null || cacheName.isEmpty()) {
                endWithMsg(sb, "Missing param");
                return;
            }
            boolean duplicated = false;
            final ZCacheBase cache;
            if (ZiCache.class.getName().equals(cacheClazz)) {
                boolean _duplicated = isDuplicatedZiCacheInstByCacheName(cacheName);
                if (_duplicated) {
                    duplicated = true;
                    cache = null;
                } else {
                    cache = getZiCacheInstByCacheName(cacheName);
                }
            } else if (NumZiCache.class.getName().equals(cacheClazz)) {
                boolean _duplicated = isDuplicatedNumZiCacheInstByCacheName(cacheName);
                if (_duplicated) {
                    duplicated = true;
                    cache = null;
                } else {
                    cache = getNumZiCacheInstByCacheName(cacheName);
                }
            } else if (JZiCache.class.getName().equals(cacheClazz)) {
                endWithMsg(sb, "JZiCache is not supported yet");
                return;
            } else {
                endWithMsg(sb, "Invalid cache class param");
                return;
            }
            if (duplicated) {
                endWithMsg(sb, "Cache with duplicated cache name " + cacheName);
                return;
            }
            // Reached when no live cache of that class has the given name.
            if (cache == null) {
                endWithMsg(sb, "Invalid cache name param");
                return;
            }
            if (DumpTask.equals(task)) {
                processDumpTask(sb, req, resp, cache);
            } else if (ArchiveTask.equals(task)) {
                // Archive and unarchive run synchronously in the request thread and report their
                // boolean result.
                boolean ret = cache.archive();
                sb.append(ret ? "Successfully" : "Failed");
            } else if (UnarchiveTask.equals(task)) {
                boolean ret = cache.unarchive();
                sb.append(ret ? "Successfully" : "Failed");
            } else {
                // Restore task.
                ZPair<ZCacheBase.RestoredType, String> lastRestoredInfo = new ZPair();
                final boolean isRestoring = cache.isRestoring(lastRestoredInfo);
                // The conditions that disable the Restore button are checked again on the server:
                // restoring, already restored, or past the start-up window.
                if (isRestoring) {
                    sb.append("Restoring");
                } else if (!lastRestoredInfo.getSecond().isEmpty()) {
                    sb.append("Restored already");
                } else if (!isJustStartUp()) {
                    sb.append("Too Late");
                } else {
                    final ZCacheBase c = cache;
                    final String s = cacheName;
                    // Restore runs on a new thread with PutPolicy.ADD, so "Restored" is written as
                    // soon as the thread starts, not when the restore finishes. The thread name
                    // joins the handler's simple class name, the cache name and an id from
                    // ZUtil.nextGID.
                    new Thread(
                            new Runnable() {
                                @Override
                                public void run() {
                                    c.manualRestore(PutPolicy.ADD);
                                }

                            }, ZUtil.getClassSimpleName(getClass()) + "-" + s + "-RestoreManualWorker-" + ZUtil.nextGID()).start();
                    sb.append("Restored");
                }
            }
        }

        /**
         * Counts live ZiCaches with the given name and stops at the second match. The count rises
         * only on a match because equals is evaluated first. Registry access is released in
         * finally.
         */
        private boolean isDuplicatedZiCacheInstByCacheName(String cacheName) {
            List<WeakReference<ZiCache>> listCache = ZiCache.Instances.getListForReading();
            try {
                int count = 0;
                Iterator<WeakReference<ZiCache>> iter = listCache.iterator();
                while (iter.hasNext()) {
                    ZiCache cache = iter.next().get();
                    if (cache == null) {
                        continue;
                    }
                    String name = cache.getCacheName();
                    if (name.equals(cacheName) && (++count) > 1) {
                        return true;
                    }
                }
            } finally {
                ZiCache.Instances.unaccessList();
            }
            return false;
        }

        /**
         * Same counting rule as the ZiCache check, applied to the NumZiCache registry.
         */
        private boolean isDuplicatedNumZiCacheInstByCacheName(String cacheName) {
            List<WeakReference<NumZiCache>> listCache = NumZiCache.Instances.getListForReading();
            try {
                int count = 0;
                Iterator<WeakReference<NumZiCache>> iter = listCache.iterator();
                while (iter.hasNext()) {
                    NumZiCache cache = iter.next().get();
                    if (cache == null) {
                        continue;
                    }
                    String name = cache.getCacheName();
                    if (name.equals(cacheName) && (++count) > 1) {
                        return true;
                    }
                }
            } finally {
                NumZiCache.Instances.unaccessList();
            }
            return false;
        }

        /**
         * Same counting rule as the ZiCache check, applied to the JZiCache registry.
         */
        private boolean isDuplicatedJZiCacheInstByCacheName(String cacheName) {
            List<WeakReference<JZiCache>> listCache = JZiCache.Instances.getListForReading();
            try {
                int count = 0;
                Iterator<WeakReference<JZiCache>> iter = listCache.iterator();
                while (iter.hasNext()) {
                    JZiCache cache = iter.next().get();
                    if (cache == null) {
                        continue;
                    }
                    String name = cache.getCacheName();
                    if (name.equals(cacheName) && (++count) > 1) {
                        return true;
                    }
                }
            } finally {
                JZiCache.Instances.unaccessList();
            }
            return false;
        }

        /**
         * Returns the first live ZiCache with the given cache name, or null. Callers check for
         * duplicates first.
         */
        private ZiCache getZiCacheInstByCacheName(String cacheName) {
            List<WeakReference<ZiCache>> listCache = ZiCache.Instances.getListForReading();
            try {
                Iterator<WeakReference<ZiCache>> iter = listCache.iterator();
                while (iter.hasNext()) {
                    ZiCache cache = iter.next().get();
                    if (cache == null) {
                        continue;
                    }
                    String name = cache.getCacheName();
                    if (name.equals(cacheName)) {
                        return cache;
                    }
                }
            } finally {
                ZiCache.Instances.unaccessList();
            }
            return null;
        }

        /**
         * Returns the first live NumZiCache with the given cache name, or null.
         */
        private NumZiCache getNumZiCacheInstByCacheName(String cacheName) {
            List<WeakReference<NumZiCache>> listCache = NumZiCache.Instances.getListForReading();
            try {
                Iterator<WeakReference<NumZiCache>> iter = listCache.iterator();
                while (iter.hasNext()) {
                    NumZiCache cache = iter.next().get();
                    if (cache == null) {
                        continue;
                    }
                    String name = cache.getCacheName();
                    if (name.equals(cacheName)) {
                        return cache;
                    }
                }
            } finally {
                NumZiCache.Instances.unaccessList();
            }
            return null;
        }

        /**
         * Returns the first live JZiCache with the given cache name, or null.
         */
        private JZiCache getJZiCacheInstByCacheName(String cacheName) {
            List<WeakReference<JZiCache>> listCache = JZiCache.Instances.getListForReading();
            try {
                Iterator<WeakReference<JZiCache>> iter = listCache.iterator();
                while (iter.hasNext()) {
                    JZiCache cache = iter.next().get();
                    if (cache == null) {
                        continue;
                    }
                    String name = cache.getCacheName();
                    if (name.equals(cacheName)) {
                        return cache;
                    }
                }
            } finally {
                JZiCache.Instances.unaccessList();
            }
            return null;
        }

        /**
         * Runs one manual dump. As an inner class it shares _lock and both tracking collections
         * with the handler that queued it.
         */
        public class DumpJob implements Runnable {
            private final String _key;
            private final ZCacheBase _cache;

            public DumpJob(String key, ZCacheBase cache) {
                _key = key;
                _cache = cache;
            }

            @Override
            public void run() {
                // Moves the key from queued to running in one locked step, so a concurrent request
                // never finds it in neither collection and queues it again. The value false marks
                // the dump as not yet shown on the progress page.
                synchronized (_lock) {
                    _queueingCacheNames.remove(_key);
                    _dumpingFastManualCacheNamesSawProgress.put(_key, false);
                }
                try {
                    _cache.dump();
                } finally {
                    synchronized (_lock) {
                        _dumpingFastManualCacheNamesSawProgress.remove(_key);
                    }
                }
            }
        }

        /**
         * Queues a dump unless the key is already queued or running, and answers the same way in
         * both cases, so repeated clicks just show the progress of the existing dump.
         */
        private void processDumpTask(StringBuilder sb, HttpServletRequest req, HttpServletResponse resp, ZCacheBase cache) {
            final String key = makeDumpTaskKey(cache);
            synchronized (_lock) {
                if (!_queueingCacheNames.contains(key)
                        && !_dumpingFastManualCacheNamesSawProgress.containsKey(key)) {
                    _queueingCacheNames.add(key);
                    // The pool's core and maximum sizes are equal and its deque has no bound, so
                    // at most _maxManualCurrentDump dumps run at once and the rest wait in order.
                    _executor.execute(new DumpJob(key, cache));
                }
            }
            prepareResult(sb, req, resp, "Successfully", cache);
        }

        /**
         * With redirect true, the default, the browser is sent to the progress view, which
         * refreshes every second and, for a single cache, is limited to its key:
         * /ad?refresh=1&name=Cache Dump&request=true&task=viewDumpProgress&caches=key. With
         * redirect false, the plain message is appended instead.
         */
        private void prepareResult(StringBuilder sb, HttpServletRequest req, HttpServletResponse resp, String message, ZCacheBase cache) {
            boolean redirect = HReqParam.getBoolean(req, RedirectP, true);
            if (redirect) {
                StringBuilder pathBuilder = ZStringBuilderPool.Instance.borrowObject(2 * 1024);
                pathBuilder.append("/ad");
                pathBuilder.append("?").append(AutoRefreshPeriodP).append("=").append(1);
                pathBuilder.append("&").append("name").append("=").append(CacheDump);
                pathBuilder.append("&").append("request").append("=").append("true");
                pathBuilder.append("&").append(TaskP).append("=").append(ViewDumpProgressTask);
                if (cache != null) {
                    pathBuilder.append("&").append(CachesP).append("=").append(makeDumpTaskKey(cache));
                }
                BaseModel.redirect(resp, pathBuilder.toString(), _Logger);
                ZStringBuilderPool.Instance.returnObject(pathBuilder);
            } else {
                sb.append(message);
            }
        }

        /**
         * The key joins the cache name and the full class name with "-". For example, a ZiCache
         * named "users" gives "users-com.quadeno.zing.jni.zicache.ZiCache", so same-named caches
         * of different types stay distinct.
         */
        private String makeDumpTaskKey(ZCacheBase c) {
            return c.getCacheName() + CachesNameTypeSeparator + c.getClass().getName();
        }

        /**
         * Everything after the first "-" is taken as the class name.
         */
        private String getCacheClazzFromDumpTaskKey(String key) {
            return key.substring(key.indexOf(CachesNameTypeSeparator) + CachesNameTypeSeparator.length());
        }

        /**
         * Everything before the first "-" is taken as the cache name.
         */
        private String getCacheNameFromDumpTaskKey(String key) {
            return key.substring(0, key.indexOf(CachesNameTypeSeparator));
        }

        /**
         * Queues a dump for every dumpable cache not already queued or running, in Cmptor order,
         * holding _lock across the loop. No key is passed to the redirect, so the progress view
         * lists every cache.
         */
        private void processDumpAllTask(StringBuilder sb, HttpServletRequest req, HttpServletResponse resp) {
            List<ZCacheBase> caches = new ArrayList(32);
            // get dumpable caches
            getZiCaches(caches, true);
            getNumZiCaches(caches, true);
            if (!NotSupportJZiCacheDump) {
                getJZiCaches(caches, true);
            }
            Collections.sort(caches, Cmptor);
            // run dump
            synchronized (_lock) {
                for (ZCacheBase cache : caches) {
                    String key = makeDumpTaskKey(cache);
                    if (!_queueingCacheNames.contains(key)
                            && !_dumpingFastManualCacheNamesSawProgress.containsKey(key)) {
                        _queueingCacheNames.add(key);
                        _executor.execute(new DumpJob(key, cache));
                    }
                }
            }
            // The message is used only when redirect is off.
            prepareResult(sb, req, resp, caches.isEmpty() ? "No dumpable cache!" : "Successfully", null);
        }

        /**
         * Builds the progress table. It writes error rows for requested keys that cannot be
         * dumped, then one row per dumpable cache that was requested, is queued, is running a
         * manual dump or is dumping on its own. A summary of done over total is then inserted at
         * the top.
         */
        private void processDumpProgress(StringBuilder sb, HttpServletRequest req) {
            // Discards the header written by processRequest so this page can start with its own
            // auto-refreshing header.
            sb.setLength(0);
            // The refresh period defaults to 1 second.
            float autoRefreshPeriod = HReqParam.getFloat(req, AutoRefreshPeriodP, 1f);
            makeHeader(sb, "Admin", CacheDump, autoRefreshPeriod);

            List<ZCacheBase> caches = new ArrayList(32);
            // get dumpable caches
            HashSet<String> duplicatedZiCacheNames = getZiCaches(caches, true);
            HashSet<String> duplicatedNumZiCacheNames = getNumZiCaches(caches, true);
            HashSet<String> duplicatedJZiCacheNames = new HashSet(); // Not handle types of duplicated chosen caches.
            Collections.sort(caches, Cmptor);
            // get chosen caches
            TreeSet<String> notExistChosenCacheKeys = new TreeSet();
            TreeSet<String> duplicatedChosenCacheKeys = new TreeSet();
            TreeSet<String> unsupportedChosenCacheKeys = new TreeSet();
            HashSet<String> requiredChosenCacheKeys = new HashSet();
            int choice = getChosenKeys(sb, notExistChosenCacheKeys, duplicatedChosenCacheKeys,
                    unsupportedChosenCacheKeys, requiredChosenCacheKeys,
                    req, caches, duplicatedZiCacheNames, duplicatedNumZiCacheNames, duplicatedJZiCacheNames);
            // A negative choice means the caches parameter held no keys; the error message has
            // already been written.
            if (choice < 0) {
                return;
            }
            sb.append("<table>\n");
            sb.append("<tr><th>Name</th><th>NRecords</th><th>Status</th></tr>\n");
            // pre-construct not-exist, duplicated and unsupported caches
            prepareErrorCaches(sb, notExistChosenCacheKeys.iterator(), "Not Exist");
            prepareErrorCaches(sb, duplicatedChosenCacheKeys.iterator(), "Duplicated");
            prepareErrorCaches(sb, unsupportedChosenCacheKeys.iterator(), "Unsupported");
            // Error rows count as done, so the summary can reach the total once the remaining
            // dumps finish.
            int dumpDone = notExistChosenCacheKeys.size() + duplicatedChosenCacheKeys.size() + unsupportedChosenCacheKeys.size();
            int total = dumpDone;
            // construct existing-cache lines
            synchronized (_lock) {
                for (ZCacheBase c : caches) {
                    String key = makeDumpTaskKey(c);
                    // A choice of 0 means there was no caches parameter, so every dumpable cache
                    // counts as requested.
                    final boolean required = choice == 0 ? true : requiredChosenCacheKeys.contains(key);
                    final boolean pending = _queueingCacheNames.contains(key);
                    final boolean dumpingFastManual = _dumpingFastManualCacheNamesSawProgress.containsKey(key);
                    final boolean dumping = c.isDumping();
                    // Rows with no request and no activity are skipped, which keeps the view to
                    // the dumps of interest.
                    if (!required && !pending && !dumpingFastManual && !dumping) {
                        continue;
                    }
                    // handle this line
                    ++total;
                    boolean isDumping = false;
                    final String result;
                    if (dumpingFastManual) {
                        float rate = c.getDumpProgressPercent();
                        // On the first display after its DumpJob started, a cache that is not
                        // dumping yet and still reports 100% from an earlier dump is shown at 0%.
                        // From then on the real rate is shown.
                        if (!_dumpingFastManualCacheNamesSawProgress.get(key)) {
                            // handle 100.0% rate scenario: either dump or done.
                            if (!c.isDumping() && (int) rate == 100) {
                                rate = 0;
                            }
                            _dumpingFastManualCacheNamesSawProgress.put(key, true);
                        }
                        result = formatRate(rate);
                        isDumping = true;
                    } else if (pending) {
                        result = "Pending";
                    } else {
                        // Neither manual nor queued: NO_DUMP means finished or never run, so the
                        // row counts as done and shows the last dump time. Any other type is an
                        // automatic slow or fast dump in progress.
                        ZCacheBase.DumpingType dumpingType = c.getDumpingType();
                        if (dumpingType == ZCacheBase.DumpingType.NO_DUMP) {
                            result = makeLastDumpResult(c.getLastDumpTime());
                            ++dumpDone;
                        } else {
                            result = (dumpingType == ZCacheBase.DumpingType.SLOW ? "(Slow) " : "(Fast) ")
                                    + formatRate(c.getDumpProgressPercent());
                            isDumping = true;
                        }
                    }
                    // Rows with a dump in progress are bold.
                    sb.append(isDumping ? "<tr class=\"trBold\">" : "<tr>");
                    sb.append("<td>&nbsp;&nbsp;").append(getCacheName(c)).append("</td>");
                    sb.append("<td>").append(ZUtil.formatNum(c.size())).append("</td>");
                    sb.append("<td>").append(result).append("</td>");
                    sb.append("</tr>\n");
                }
            }
            // construct summary line
            int pos = sb.indexOf("<table>\n") + "<table>\n".length();
            // The summary becomes the first row, right after the table's opening tag; the first
            // "<table>\n" in the builder is this one because the builder was cleared. For example,
            // 2 error rows plus 3 cache rows of which 1 is finished give "Done: 3/5".
            String summary = "<tr><td style=\"text-align: center;\" colspan=\"3\">Done: " + ZUtil.formatNum(dumpDone) + "/" + ZUtil.formatNum(total) + "</td></tr>\n";
            sb.insert(pos, summary);

            sb.append("</table>\n");
            sb.append("<div style=\"text-align: center\">").append("<button onclick=\"window.close();\">Close</button>")
                    .append("</div>\n");
            prepareDumpProgressCss(sb);
        }

        /**
         * Classifies the comma-separated keys from the caches parameter. It returns 0 when the
         * parameter is absent or blank, meaning all caches, and 1 after filling the four sets. It
         * returns -1 when splitting leaves no key, e.g. for ",," because String.split drops
         * trailing empty parts. Each key is expected in the makeDumpTaskKey form.
         */
        private int getChosenKeys(StringBuilder sb,
                TreeSet<String> notExistChosenCacheKeys,
                TreeSet<String> duplicatedChosenCacheKeys,
                TreeSet<String> unsupportedChosenCacheKeys,
                HashSet<String> requiredChosenCacheKeys,
                HttpServletRequest req,
                List<ZCacheBase> caches,
                HashSet<String> duplicatedZiCacheNames,
                HashSet<String> duplicatedNumZiCacheNames,
                HashSet<String> duplicatedJZiCacheNames) {
            String cachesValue = ZUtil.trimString(HReqParam.getString(req, CachesP, ""));
            if (cachesValue.isEmpty()) {
                // choice == 0
                return 0;
            }

            String[] chosenKeys = cachesValue.split(CacheKeysSeparator);
            if (chosenKeys.length <= 0) {
                endWithMsg(sb, "Invalid caches parameter", true);
                return -1;
            }
            // choice == 1
            // filter duplicated caches or not-exist caches out of chosen keys
            HashSet<String> validCacheKeys = new HashSet(caches.size());
            for (ZCacheBase cache : caches) {
                validCacheKeys.add(makeDumpTaskKey(cache));
            }
            String ziCacheClazzName = ZiCache.class.getName();
            String numziCacheClazzName = NumZiCache.class.getName();
            String jziCacheClazzName = JZiCache.class.getName();
            for (String key : chosenKeys) {
                String cacheClazz = getCacheClazzFromDumpTaskKey(key);
                String cacheName = getCacheNameFromDumpTaskKey(key);
                // Checked in order: unsupported type first, then duplicated name, then presence
                // among the dumpable caches. Anything else, including a cache with an empty name,
                // is reported as not existing.
                if (cacheClazz.equals(jziCacheClazzName) && NotSupportJZiCacheDump) {
                    unsupportedChosenCacheKeys.add(key);
                } else if ((cacheClazz.equals(ziCacheClazzName) && duplicatedZiCacheNames.contains(cacheName))
                        || (cacheClazz.equals(numziCacheClazzName) && duplicatedNumZiCacheNames.contains(cacheName))
                        || (cacheClazz.equals(jziCacheClazzName) && duplicatedJZiCacheNames.contains(cacheName))) {
                    duplicatedChosenCacheKeys.add(key);
                } else if (validCacheKeys.contains(key)) {
                    requiredChosenCacheKeys.add(key);
                } else {
                    notExistChosenCacheKeys.add(key);
                }
            }
            return 1;
        }

        /**
         * Writes one red row per key, with N/A as the record count. The key text comes from the
         * request and is escaped before output.
         */
        private void prepareErrorCaches(StringBuilder sb, Iterator<String> iterator, String status) {
            while (iterator.hasNext()) {
                String name = iterator.next();
                sb.append("<tr class=\"trError\">");
                sb.append("<td>&nbsp;&nbsp;");
                appendHtmlText(sb, name);
                sb.append("</td>");
                sb.append("<td>").append("N/A").append("</td>");
                sb.append("<td>").append(status).append("</td>");
                sb.append("</tr>\n");
            }
        }

        /**
         * Escapes the five HTML-special characters, e.g. a<b becomes a&lt;b.
         */
        private static void appendHtmlText(StringBuilder sb, String s) {
            for (int i = 0, len = s.length(); i < len; ++i) {
                char c = s.charAt(i);
                switch (c) {
                    case '&': sb.append("&amp;"); break;
                    case '<': sb.append("&lt;"); break;
                    case '>': sb.append("&gt;"); break;
                    case '"': sb.append("&quot;"); break;
                    case '\'': sb.append("&#39;"); break;
                    default: sb.append(c);
                }
            }
        }

        /**
         * Shows only the time of day of the last dump.
         */
        private String makeLastDumpResult(long lastDumpTime) {
            return "Last dump " + DumpTimeFormatter.format(new Date(lastDumpTime));
        }

        /**
         * Styles the progress page: bordered full-width table, right-aligned count and status
         * columns, bold rows for active dumps and red rows for errors.
         */
        private void prepareDumpProgressCss(StringBuilder sb) {
            sb.append("<style>\n\ttable {\n\t\twidth: 100%;\n\t\tborder-collapse: collapse;\n\t}\n\ttable, td, th {\n\t\tborder: 1px solid black;\n\t}\n\tth:nth-child(2),td:nth-child(2) {\n\t\ttext-align: right;\n\t\twidth: 160px;\n\t}\n\tth:nth-child(3),td:nth-child(3) {\n\t\ttext-align: right;\n\t\twidth: 190px;\n\t}\n\t.trBold {\n\t\tfont-weight: bold;\n\t}\n\t.trError {\n\t\tcolor: red;\n\t}\n</style>\n");
        }

        /**
         * Archives every dumpable cache synchronously in Cmptor order and reports either success
         * or the display names that failed. For example, failures on "a" and "b" give "a, b
         * archived failed". firstFailed stays true until the first failure.
         */
        private void processArchiveAllTask(StringBuilder sb) {
            List<ZCacheBase> caches = new ArrayList(32);
            // get archivable caches only
            getZiCaches(caches, true);
            getNumZiCaches(caches, true);
            if (!NotSupportJZiCacheDump) {
                getJZiCaches(caches, true);
            }
            if (caches.isEmpty()) {
                endWithMsg(sb, "There is no archivable cache!");
                return;
            }
            Collections.sort(caches, Cmptor);
            boolean ret, firstFailed = true;
            Iterator<ZCacheBase> iter = caches.iterator();
            while (iter.hasNext()) {
                ZCacheBase c = iter.next();
                ret = c.archive();
                if (!ret) {
                    if (!firstFailed) {
                        sb.append(", ");
                    }
                    // Failed caches are listed by display name, separated by commas.
                    sb.append(getCacheName(c));
                    firstFailed = false;
                }
            }
            if (firstFailed) {
                sb.append("Successfully<br/>\n");
            } else {
                sb.append(" archived failed<br/>\n");
            }
        }
    }

}
