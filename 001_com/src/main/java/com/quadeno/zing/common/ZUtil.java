package com.quadeno.zing.common;

import java.io.File;
import java.io.InputStream;
import java.lang.management.ManagementFactory;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.NetworkInterface;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicLong;
import java.util.jar.Attributes;
import java.util.jar.Manifest;

import com.quadeno.zing.configer.ZConfig;
import com.quadeno.zing.jni.zicache.ZCacheBase;
import com.quadeno.zing.jni.zicache.ZiCache;

import org.apache.log4j.Logger;
import org.apache.thrift.TBase;

/**
 * Helpers that never hand back a null logger; any null or blank input falls back to
 * ZNOPLogger.instance.
 */
public class ZUtil {

    public static Logger getLogger(final Class clazz) {
        if (clazz == null) {
            return ZNOPLogger.instance;
        }

        Logger logger = Logger.getLogger(clazz);
        if (logger == null) {
            return ZNOPLogger.instance;
        }

        return logger;
    }

    public static Logger getLogger(final String name) {
        if (name == null) {
            return ZNOPLogger.instance;
        }

        String trimmedName = name.trim();
        if (trimmedName.isEmpty()) {
            return ZNOPLogger.instance;
        }

        Logger logger = Logger.getLogger(trimmedName);
        if (logger == null) {
            return ZNOPLogger.instance;
        }

        return logger;
    }

    /**
     * Sleeps for timeout milliseconds. An interrupt ends the sleep early and is swallowed without
     * restoring the interrupt flag.
     */
    public static void sleepExless(final long timeout) {
        try {
            Thread.sleep(timeout);
        } catch (InterruptedException ex) {
            return;
        }
    }
    
    public static String byteToString(final byte b) {
        char[] lookup = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
                'A', 'B', 'C', 'D', 'E', 'F'};
        char x1 = lookup[b & 0x0F];
        // The mask keeps the sign-extended bits out, so a byte of -1 gives "FF" rather than
        // indexing out of range.
        char x0 = lookup[(b & 0xF0) >> 4];

        String tmp = x0 + "";
        tmp += x1;
        return tmp;
    }
    
    /**
     * Returns null for null input and "" for an empty array. Output is two uppercase hex digits
     * per byte, for example {0x0A, 0xFF} gives "0AFF".
     */
    public static String bytesToString(final byte[] raw) {
        if (raw == null) {
            return null;
        }
        
        String tmp = "";
        for (int i = 0; i < raw.length; i++) {
            tmp += byteToString(raw[i]);
        }
        return tmp;
    }

    //==============================================================================================
    // threads, ids and random numbers

    public static final Random RandGen = new Random();

    private static final AtomicLong _GID = new AtomicLong();

    /**
     * A process-wide counter, 1 first, used to give threads distinct names.
     */
    public static long nextGID() {
        return _GID.incrementAndGet();
    }

    /**
     * @return a number in [from, to], both ends included
     */
    public static int nextInt(Random r, int from, int to) {
        return from + r.nextInt(to - from + 1);
    }

    /**
     * Sleeps for timeout milliseconds. An interrupt ends the sleep early and the interrupt flag is
     * set again.
     */
    public static void sleep(long timeout) {
        try {
            Thread.sleep(timeout);
        } catch (InterruptedException ex) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Waits for th to end; an interrupt ends the wait and the interrupt flag is set again.
     */
    public static void joinThead(Thread th) {
        try {
            th.join();
        } catch (InterruptedException ex) {
            Thread.currentThread().interrupt();
        }
    }

    public static void FlushSysStreams() {
        System.out.flush();
        System.err.flush();
    }

    /**
     * Prints ex to System.err without its first depth frames, so the trace starts at the caller
     * of the helper that built ex.
     */
    public static void PrintStackTrace(Throwable ex, int depth) {
        StackTraceElement[] frames = ex.getStackTrace();
        if (depth > 0 && depth < frames.length) {
            ex.setStackTrace(Arrays.copyOfRange(frames, depth, frames.length));
        }
        ex.printStackTrace(System.err);
        System.err.flush();
    }

    //==============================================================================================
    // time: milliseconds since 1970-01-01 00:00:00 in the default time zone (DTZ), i.e. the UTC
    // milliseconds plus the zone offset, so that whole days, hours and minutes are local ones.

    public static long currentTimeMillisInDTZ() {
        long now = System.currentTimeMillis();
        return now + TimeZone.getDefault().getOffset(now);
    }

    /**
     * @param month 0-based, as in Calendar
     */
    public static long timeMillisInDTZ(int year, int month, int day, int hour, int minute, int second, int millis) {
        java.util.Calendar cal = new java.util.GregorianCalendar(TimeZone.getTimeZone("UTC"));
        cal.clear();
        cal.set(year, month, day, hour, minute, second);
        cal.set(java.util.Calendar.MILLISECOND, millis);
        return cal.getTimeInMillis();
    }

    /**
     * The time in DTZ at which System.nanoTime() gave 0.
     */
    private static final long _HiRTimeBaseMillisInDTZ = currentTimeMillisInDTZ() - System.nanoTime() / 1000000L;

    /**
     * @param nanos a value of System.nanoTime()
     * @return the DTZ time of that moment
     */
    public static long timeMillisInDTZFromHiRTimeNanos(long nanos) {
        return _HiRTimeBaseMillisInDTZ + nanos / 1000000L;
    }

    //==============================================================================================
    // text

    public static boolean isStringNullOrEmpty(String s) {
        return s == null || s.isEmpty();
    }

    /**
     * @return s trimmed, or null for null
     */
    public static String trimString(String s) {
        return s == null ? null : s.trim();
    }

    /**
     * "true"/"1" and "false"/"0", letter case and surrounding blanks ignored.
     *
     * @return the value, or null when s is null or none of these
     */
    public static Boolean parseBoolean(String s) {
        if (s == null) {
            return null;
        }
        s = s.trim();
        if (s.equals("1") || s.equalsIgnoreCase("true")) {
            return Boolean.TRUE;
        }
        if (s.equals("0") || s.equalsIgnoreCase("false")) {
            return Boolean.FALSE;
        }
        return null;
    }

    /**
     * As parseBoolean, but throws NumberFormatException where that returns null.
     */
    public static boolean parseBooleanWEx(String s) {
        Boolean ret = parseBoolean(s);
        if (ret == null) {
            throw new NumberFormatException("Wrong format while parsing boolean: " + s);
        }
        return ret;
    }

    /**
     * Digits grouped by thousands: 1234567 gives "1,234,567".
     */
    public static String formatNum(long n) {
        return String.format(Locale.US, "%,d", n);
    }

    private static final String[] SizeUnits = {"", "K", "M", "G", "T", "P", "E"};

    private static String formatSize(long n, long base, String unit) {
        if (n > -base && n < base) {
            return n + " " + unit;
        }
        double v = n;
        int i = 0;
        while ((v >= base || v <= -base) && i < SizeUnits.length - 1) {
            v /= base;
            ++i;
        }
        return String.format(Locale.US, "%.2f %s%s", v, SizeUnits[i], unit);
    }

    /**
     * Bytes in units of 1024: 1536 gives "1.50 KB", 100 gives "100 B".
     */
    public static String formatByteSize(long nbytes) {
        return formatSize(nbytes, 1024L, "B");
    }

    /**
     * Bits in units of 1000 (si) or 1024: 1500000 with si gives "1.50 Mb".
     */
    public static String formatBitSize(long nbits, boolean si) {
        return formatSize(nbits, si ? 1000L : 1024L, "b");
    }

    /**
     * A byte count shown as bits, as formatBitSize.
     */
    public static String formatByteSizeInBit(long nbytes, boolean si) {
        return formatBitSize(nbytes * 8, si);
    }

    /**
     * Appends the items joined by sep; null items as "null".
     *
     * @return sb
     */
    public static StringBuilder toString(StringBuilder sb, Collection items, String sep) {
        if (items == null) {
            return sb;
        }
        boolean first = true;
        for (Object o : items) {
            if (!first) {
                sb.append(sep);
            }
            first = false;
            sb.append(o);
        }
        return sb;
    }

    public static StringBuilder toString(StringBuilder sb, Object[] items, String sep) {
        return items == null ? sb : toString(sb, Arrays.asList(items), sep);
    }

    /**
     * Makes room for n more chars beyond the current length.
     */
    public static void sbExpandMore(StringBuilder sb, int n) {
        sb.ensureCapacity(sb.length() + n);
    }

    /**
     * Appends c n times.
     */
    public static void fillLine(StringBuilder sb, char c, int n) {
        for (int i = 0; i < n; ++i) {
            sb.append(c);
        }
    }

    /**
     * @return floor(log2(n)) for n > 0; -1 for 0
     */
    public static int binLoga(int n) {
        return 31 - Integer.numberOfLeadingZeros(n);
    }

    /**
     * Up to four dot-separated numbers 0..255, one byte each from the highest: "1.1.2.1" gives
     * 16843265 and "1.2" equals "1.2.0.0", so versions compare as numbers.
     *
     * @throws NumberFormatException when the text is not such a version
     */
    public static long versionToLong(String version) {
        String[] parts = version.trim().split("\\.");
        if (parts.length > 4) {
            throw new NumberFormatException("Invalid version: " + version);
        }
        long ret = 0;
        for (int i = 0; i < 4; ++i) {
            long part = 0;
            if (i < parts.length) {
                part = Long.parseLong(parts[i].trim());
                if (part < 0 || part > 255) {
                    throw new NumberFormatException("Invalid version: " + version);
                }
            }
            ret = (ret << 8) | part;
        }
        return ret;
    }

    //==============================================================================================
    // lists, maps and results of split requests

    /**
     * Cuts list into consecutive parts of at most maxSize items, in order; maxSize 0 or less
     * keeps the list whole.
     */
    public static <T> List<List<T>> splitList(List<T> list, int maxSize) {
        List<List<T>> ret = new ArrayList<List<T>>();
        int size = list.size();
        if (maxSize <= 0) {
            maxSize = Math.max(size, 1);
        }
        for (int from = 0; from < size; from += maxSize) {
            ret.add(new ArrayList<T>(list.subList(from, Math.min(size, from + maxSize))));
        }
        return ret;
    }

    /**
     * Cuts map into parts of at most maxSize entries, in its iteration order; maxSize 0 or less
     * keeps the map whole.
     */
    public static <K, V> List<Map<K, V>> splitMap(Map<K, V> map, int maxSize) {
        List<Map<K, V>> ret = new ArrayList<Map<K, V>>();
        Map<K, V> part = null;
        for (Map.Entry<K, V> e : map.entrySet()) {
            if (part == null || (maxSize > 0 && part.size() >= maxSize)) {
                part = new LinkedHashMap<K, V>();
                ret.add(part);
            }
            part.put(e.getKey(), e.getValue());
        }
        return ret;
    }

    /**
     * The items of all lists in order, in a new list; null lists are skipped, and null is
     * returned when all are null.
     */
    @SafeVarargs
    public static <T> List<T> mergeList(List<T>... lists) {
        List<T> ret = null;
        for (List<T> l : lists) {
            if (l == null) {
                continue;
            }
            if (ret == null) {
                ret = new ArrayList<T>(l);
            } else {
                ret.addAll(l);
            }
        }
        return ret;
    }

    /**
     * Adds the entries of m2 to m1 and returns m1; a null m1 gives a new map holding m2's entries,
     * and two nulls give null.
     */
    public static <K, V> Map<K, V> mergeMap(Map<K, V> m1, Map<K, V> m2) {
        if (m2 == null) {
            return m1;
        }
        if (m1 == null) {
            return new LinkedHashMap<K, V>(m2);
        }
        m1.putAll(m2);
        return m1;
    }

    /**
     * Folds the error codes of the parts of a split request: negative codes are failures and the
     * first failure is kept; with none, er1 stays.
     */
    public static int mergeError(int er1, int er2) {
        if (er1 < 0) {
            return er1;
        }
        return er2 < 0 ? er2 : er1;
    }

    //==============================================================================================
    // classes and reflection

    /**
     * The class name without its package, e.g. "Outer$Inner"; "" for null.
     */
    public static String getClassSimpleName(Class clazz) {
        if (clazz == null) {
            return "";
        }
        String name = clazz.getName();
        return name.substring(name.lastIndexOf('.') + 1);
    }

    public static boolean isSubclass(Class clazz, Class superClazz) {
        return clazz != null && superClazz != null && superClazz.isAssignableFrom(clazz);
    }

    /**
     * Whether the system class loader has loaded the class, without loading it. Answers false
     * where the JVM does not let this be asked.
     */
    public static boolean isClassLoaded(String className) {
        try {
            Method m = ClassLoader.class.getDeclaredMethod("findLoadedClass", String.class);
            m.setAccessible(true);
            return m.invoke(ClassLoader.getSystemClassLoader(), className) != null;
        } catch (Exception | LinkageError ex) {
            return false;
        }
    }

    /**
     * The value of the field (of o's class or a superclass) named fieldName, or null when there is
     * none or it cannot be read.
     */
    public static Object getInstanceValue(Object o, String fieldName) {
        if (o == null || fieldName == null) {
            return null;
        }
        for (Class c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(fieldName);
                f.setAccessible(true);
                return f.get(o);
            } catch (NoSuchFieldException ex) {
                // look in the superclass
            } catch (Exception ex) {
                return null;
            }
        }
        return null;
    }

    //==============================================================================================
    // network

    /**
     * The IPv4 addresses of the up network interfaces, loopback ones included.
     */
    public static List<String> getListIps() {
        List<String> ret = new ArrayList<String>();
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!ni.isUp()) {
                    continue;
                }
                for (InetAddress addr : Collections.list(ni.getInetAddresses())) {
                    if (addr instanceof java.net.Inet4Address) {
                        ret.add(addr.getHostAddress());
                    }
                }
            }
        } catch (Exception ex) {
            getLogger(ZUtil.class).warn("Cannot list network interfaces", ex);
        }
        return ret;
    }

    /**
     * The first IPv4 address that is not a loopback one, else "127.0.0.1".
     */
    public static String getIpAddr() {
        for (String ip : getListIps()) {
            if (!ip.startsWith("127.")) {
                return ip;
            }
        }
        return "127.0.0.1";
    }

    /**
     * Whether host names this machine: "localhost", a loopback address or an address of an
     * interface.
     */
    public static boolean isLocalHost(String host) {
        if (isStringNullOrEmpty(host)) {
            return false;
        }
        try {
            InetAddress addr = InetAddress.getByName(host);
            return addr.isLoopbackAddress() || addr.isAnyLocalAddress()
                    || NetworkInterface.getByInetAddress(addr) != null;
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * Whether a server socket can bind the port on all interfaces now.
     */
    public static boolean isTcpPortFree(int port) {
        try (ServerSocket ss = new ServerSocket()) {
            ss.bind(new InetSocketAddress(port));
            return true;
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * @return the first free port in [from, to), or to when none is free
     */
    public static int getFreeTcpPortInRange(int from, int to) {
        for (int port = from; port < to; ++port) {
            if (isTcpPortFree(port)) {
                return port;
            }
        }
        return to;
    }

    //==============================================================================================
    // files

    /**
     * The text after the last '.' of the name, "" when there is none; null for null.
     */
    public static String getFileExtension(String fileName) {
        if (fileName == null) {
            return null;
        }
        String name = new File(fileName).getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    /**
     * Deletes the file, or the directory with all it holds.
     *
     * @return true when nothing is left at path
     */
    public static boolean deleteFileOrDir(String path) {
        return path != null && deleteFileOrDir(new File(path));
    }

    private static boolean deleteFileOrDir(File f) {
        File[] children = Files.isSymbolicLink(f.toPath()) ? null : f.listFiles();
        if (children != null) {
            for (File c : children) {
                deleteFileOrDir(c);
            }
        }
        return f.delete() || !f.exists();
    }

    //==============================================================================================
    // JVM and manifest

    public static String getJVMExePath() {
        return System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
    }

    public static String getJVMRunOptions() {
        StringBuilder sb = new StringBuilder();
        toString(sb, ManagementFactory.getRuntimeMXBean().getInputArguments(), " ");
        return sb.toString();
    }

    public static String getJVMVersion() {
        return System.getProperty("java.version");
    }

    /**
     * The manifest of the program: the first META-INF/MANIFEST.MF on the class path that names a
     * Main-Class, or null.
     */
    private static Manifest readManifest() {
        try {
            Enumeration<URL> urls = ClassLoader.getSystemClassLoader().getResources("META-INF/MANIFEST.MF");
            while (urls.hasMoreElements()) {
                try (InputStream in = urls.nextElement().openStream()) {
                    Manifest mf = new Manifest(in);
                    if (mf.getMainAttributes().getValue(Attributes.Name.MAIN_CLASS) != null) {
                        return mf;
                    }
                }
            }
        } catch (Exception ex) {
            getLogger(ZUtil.class).warn("Cannot read manifest", ex);
        }
        return null;
    }

    public static String readManifestAsString() {
        Manifest mf = readManifest();
        if (mf == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (Iterator<Map.Entry<Object, Object>> it = mf.getMainAttributes().entrySet().iterator(); it.hasNext();) {
            Map.Entry<Object, Object> e = it.next();
            sb.append(e.getKey()).append(": ").append(e.getValue()).append('\n');
        }
        return sb.toString();
    }

    public static String getManifestClasspath() {
        Manifest mf = readManifest();
        return mf == null ? null : mf.getMainAttributes().getValue(Attributes.Name.CLASS_PATH);
    }

    public static String getManifestMainclass() {
        Manifest mf = readManifest();
        return mf == null ? null : mf.getMainAttributes().getValue(Attributes.Name.MAIN_CLASS);
    }

    //==============================================================================================
    // caches of the service wrappers

    /**
     * Builds the ZiCache a service's *WithCache wrapper keeps for instance instName: the cache is
     * named "cacheName-instName" (its settings are read under [ZiCache.cacheName-instName]; a cache
     * name takes only word characters, '@' and '-') and loads missed keys through the two callbacks.
     */
    public static <K, V extends TBase> ZiCache<K, V> doInitZiCache(Class clazz, String instName,
            IZStructor<K> keyStructor, IZStructor<V> valueStructor, String cacheName,
            ZCacheBase.ILoadCallback<K, V> loadCallback, ZCacheBase.IMultiLoadCallback<K, V> multiLoadCallback,
            Logger logger) {
        ZiCache<K, V> cache = new ZiCache<K, V>(cacheName + "-" + instName, keyStructor, valueStructor);
        cache.setLoadCallback(loadCallback);
        cache.setMultiLoadCallback(multiLoadCallback);
        cache.setAutoDumpRestSecs(ZConfig.Instance.getInt(clazz, instName, "auto_dump_rest_secs", cache.getAutoDumpRestSecs()));
        cache.setAutoDump(ZConfig.Instance.getBoolean(clazz, instName, "auto_dump", cache.getAutoDump()), true);
        logger.info(getClassSimpleName(clazz) + "." + instName + ": cache " + cache.getCacheName());
        return cache;
    }
}
