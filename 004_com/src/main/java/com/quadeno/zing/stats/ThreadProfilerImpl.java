/*
 * Records how long nested, named code scopes take on one thread and feeds the results into shared
 * per-API ApiStatHist counters. push() puts a pooled ScopeStat on _stack and raises the API's
 * pending count. The matching pop() takes it off, checks the name and adds the elapsed
 * microseconds to that API's totals. In debug mode each finished scope, and each pair given to
 * logObject, is also kept so it can be exported as an HTML table, an HTML comment or delimited
 * text. open() must run before scopes are popped, because pop() falls back to the thread-level
 * stat set there. close() and clear() hand every pooled object back to its pool.
 */
package com.quadeno.zing.stats;

import com.quadeno.zing.common.CompositeKey;
import com.quadeno.zing.common.ZPair;
import com.quadeno.zing.common.ZStringBuilderPool;
import com.quadeno.zing.common.ZUtil;
import com.quadeno.zing.logger.ZLogger;
import com.quadeno.zing.stats.dt.ApiStatHist;
import com.quadeno.zing.stats.dt.ScopeStat;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;
import java.util.concurrent.ConcurrentMap;

import org.cliffc.high_scale_lib.NonBlockingHashMap;

public class ThreadProfilerImpl extends ThreadProfiler {

    /**
     * Scopes that are open now, innermost on top; each entry is borrowed from ScopeStat.ObjectPool
     * and handed back by pop() or clear().
     */
    private final Stack<ScopeStat> _stack = new Stack<>();
    /**
     * Finished scopes in the order they were popped, so inner scopes come before the scopes that
     * hold them; filled only in debug mode and owned until clear().
     */
    private final ArrayList<ScopeStat> _list = new ArrayList<>();

    /**
     * Groups digits for the exported microsecond values, for example 1234567 becomes "1,234,567".
     */
    private final DecimalFormat numFormat = new DecimalFormat("###,###");

    private String _name;
    private boolean _isDebug;
    /**
     * A System.nanoTime reading, so it only means something when compared with other nanoTime
     * readings.
     */
    private long _timeCreated;
    private ApiStatHist _threadStat;

    protected ThreadProfilerImpl() {
    }

    @Override
    public boolean isOpenning() {
        // A profiler counts as open from open() until close() clears the thread stat.
        return _threadStat != null;
    }

    protected void open(String name_, boolean isDebug_, ApiStatHist threadStat_) {
        // Both arguments must be non-null; this is checked only when assertions are enabled.
        assert (name_ != null && threadStat_ != null);

        _name = name_;
        _isDebug = isDebug_;
        _threadStat = threadStat_;
        _timeCreated = System.nanoTime();
    }

    protected void close() {
        // Clearing first sends the pooled scopes and pairs back before the profiler is marked
        // closed.
        clear();
        _threadStat = null;
    }

    protected ApiStatHist getThreadStat() {
        return _threadStat;
    }

    @Override
    public String getName() {
        return _name;
    }

    @Override
    public boolean isDebug() {
        return _isDebug;
    }

    protected long getTimeCreated() {
        return _timeCreated;
    }

    /**
     * Hands every ScopeStat and ZPair back to its pool and then empties the collection, each under
     * its own lock. Nothing taken earlier from getStackAsList() may be used after this, because
     * those objects can be reused at once.
     */
    protected void clear() {
        synchronized (_stack) {
            for (int i = 0, sz = _stack.size(); i < sz; ++i) {
                ScopeStat.ObjectPool.returnObject(_stack.elementAt(i));
            }
            _stack.clear();
        }
        synchronized (_list) {
            for (int i = 0, sz = _list.size(); i < sz; ++i) {
                ScopeStat.ObjectPool.returnObject(_list.get(i));
            }
            _list.clear();
        }
        synchronized (_listAttribs) {
            for (int i = 0, sz = _listAttribs.size(); i < sz; ++i) {
                ZPair.ObjectPool.returnObject(_listAttribs.get(i));
            }
            _listAttribs.clear();
        }
    }

    /**
     * Static, so all profilers share it: maps a (class, api) key to its joined name so the string
     * is built only once for each pair.
     */
    private static final ConcurrentMap<CompositeKey.Two, String> _apiNamesMap = new NonBlockingHashMap<>();

    /**
     * Trims api and, when a class is given, returns the string from ZUtil.getClassSimpleName
     * joined to it with a dot. The cache lookup uses a pooled key so that a hit allocates nothing.
     */
    private String stdApiName(Class clazz, String api) {
        assert (api != null);
        api = api.trim();
        if (clazz == null) {
            return api;
        }

        final CompositeKey.Two compositeKey
                = CompositeKey.Two.ObjectPool.borrowObject().set(clazz, api);
        String fqName = _apiNamesMap.get(compositeKey);
        if (fqName == null) {
            fqName = ZUtil.getClassSimpleName(clazz) + "." + api;
            // The entry is stored under a new key, not the pooled one, because the pooled key goes
            // back to the pool below and could later be reset. If two threads miss at once, both
            // compute the same string and the second put simply replaces the first.
            _apiNamesMap.put(new CompositeKey.Two(clazz, api), fqName);
        }
        CompositeKey.Two.ObjectPool.returnObject(compositeKey);

        return fqName;
    }

    @Override
    public long push(Class clazz, String api) {
        api = stdApiName(clazz, api);

        ScopeStat scopeStat = null;
        ApiStatHist apiStat = Profiler.getApiStat(api, true);
        assert (apiStat != null);

        // The stat is shared by every thread that profiles this API, so its counters change only
        // under its own lock.
        synchronized (apiStat) {
            apiStat.pendingReq++;
        }

        final long timeBeg = System.nanoTime();

        synchronized (_stack) {
            scopeStat = ScopeStat.ObjectPool.borrowObject().rebuild(apiStat, api, timeBeg);
            _stack.push(scopeStat);
        }

        return timeBeg;
    }

    @Override
    public long pop(Class clazz, String api) {
        api = stdApiName(clazz, api);

        ScopeStat scopeStat = null;
        final long timeEnd = System.nanoTime();
        try {
            synchronized (_stack) {
                // On an empty stack, Stack.pop throws EmptyStackException; it is logged here and
                // scopeStat stays null.
                scopeStat = _stack.pop();
            }
        } catch (Exception ex) {
            ZLogger.getLogger(ThreadProfilerImpl.class).error((String) null, ex);
        }

        ApiStatHist apiStat = null;

        if (scopeStat != null) {
            assert (scopeStat.stat != null);
            apiStat = scopeStat.stat;

            // On a name mismatch the popped scope is not pushed back, so later pops compare
            // against the scope below it.
            if (!api.equals(scopeStat.name)) {
                synchronized (apiStat) {
                    apiStat.errored++;
                }
            } else {
                scopeStat.timeEnd = timeEnd;

                synchronized (apiStat) {
                    apiStat.totalReq += 1;
                    apiStat.pendingReq--;

                    // Converts nanoseconds to whole microseconds, for example timeBeg 1,000,000
                    // and timeEnd 3,500,000 give 2,500. The int cast wraps for durations above
                    // about 2,147 seconds.
                    final int lastTimeProc = (int) ((scopeStat.timeEnd - scopeStat.timeBeg) / 1000L);
                    apiStat.lastTimeProc = lastTimeProc;
                    apiStat.totalTimeProc += lastTimeProc;

                    if (Profiler.HIST_STAT_ENABLE) {
                        apiStat.onRequest(scopeStat.timeEnd);
                    }
                }
            }
        } else {
            // đếm lỗi tổng của thread thôi
            final ApiStatHist threadStat = _threadStat;
            // If pop() runs before open(), threadStat is null and this synchronized block throws
            // NullPointerException.
            synchronized (threadStat) {
                threadStat.errored++;
            }
        }

        // In debug mode a matched scope moves into _list, which then owns it, so it must not go
        // back to the pool. A mismatched or missing scope is recorded instead as a placeholder
        // with a null stat, which the exporters count as an invalid pop.
        boolean addScopeStatBack = false;
        if (_isDebug || Profiler.ALWAY_DEBUG) {
            synchronized (_list) {
                if (scopeStat != null) {
                    if (api.equals(scopeStat.name)) {
                        addScopeStatBack = true;
                        _list.add(scopeStat);
                    } else {
                        _list.add(ScopeStat.ObjectPool.borrowObject().rebuild(null, api, 0));
                    }
                } else {
                    _list.add(ScopeStat.ObjectPool.borrowObject().rebuild(null, api, 0));
                }
            }
        }

        if (!addScopeStatBack) {
            ScopeStat.ObjectPool.returnObject(scopeStat);
        }

        return timeEnd;
    }

    protected List<ScopeStat> getStackAsList() {
        // Returns the live list rather than a copy; it is guarded by its own lock, as in the
        // exporters.
        if (!_isDebug && !Profiler.ALWAY_DEBUG) {
            return null;
        }
        return _list;
    }

    protected int getStackSize() {
        synchronized (_stack) {
            return _stack.size();
        }
    }

    /**
     * Pairs added through logObject, in insertion order with duplicate keys kept; each is a pooled
     * ZPair handed back by clear().
     */
    private final ArrayList<ZPair> _listAttribs = new ArrayList<>();

    @Override
    public void logObject(Object key, Object value) {
        // Outside debug mode nothing is borrowed, so pairs are recorded only while detail is being
        // kept.
        if (!_isDebug && !Profiler.ALWAY_DEBUG) {
            return;
        }

        final ZPair pair = ZPair.ObjectPool.borrowObject();
        pair.setFirst(key);
        pair.setSecond(value);

        synchronized (_listAttribs) {
            _listAttribs.add(pair);
        }
    }

    private void exportMapAttribsVisible(final StringBuilder sb) {
        assert (sb != null);
        synchronized (_listAttribs) {
            // An empty list adds nothing, not even an empty table.
            if (_listAttribs.isEmpty()) {
                return;
            }

            sb.append("<table style=\"border-collapse:collapse;\" border=1 cellpadding=5 cellspacing=5><tbody>\n");

            sb.append("<tr><th colspan=\"2\" ")
                    .append("style=\"background-color:#dfdfdf;\"")
                    .append("> Attribs table ")
                    .append("</th></tr>\n");

            sb.append("<tr><th>Name</th><th>&nbsp;Value&nbsp;</th></tr>\n");
            for (final ZPair pair : _listAttribs) {
                sb.append("<tr><td align=\"left\">").append(pair.getFirst())
                        .append("</td><td align=\"left\">&nbsp;").append(pair.getSecond())
                        .append("&nbsp;</td></tr>\n");
            }

            sb.append("</tbody></table>");
        }
    }

    /**
     * Writes the pairs inside an HTML comment with keys padded to one width; pairs with a null key
     * are left out of both the width and the rows. For example, keys "user" and "requestId" give a
     * width of 9 and the format " %-9s ".
     */
    private void exportMapAttribsInvisible(final StringBuilder sb) {
        assert (sb != null);
        synchronized (_listAttribs) {
            if (_listAttribs.isEmpty()) {
                return;
            }

            sb.append("<!--\n Attribs table\n");

            int maxNameLength = 0;
            for (final ZPair pair : _listAttribs) {
                final Object key = pair.getFirst();
                if (key == null) {
                    continue;
                }

                final String strKey = key.toString();
                if (strKey.length() > maxNameLength) {
                    maxNameLength = strKey.length();
                }
            }
            // Keeps the width at least 1, so the format string still has a valid width when every
            // key is null or empty.
            if (maxNameLength <= 0) {
                maxNameLength = 1;
            }
            final String nameFmt = " %-" + maxNameLength + "s ";

            ZUtil.fillLine(sb, '~', 40);
            sb.append("\n").append(String.format(nameFmt, "Name")).append(": Value\n");
            for (final ZPair pair : _listAttribs) {

                final Object key = pair.getFirst();
                if (key == null) {
                    continue;
                }

                sb.append(String.format(nameFmt, key)).append(": ")
                        .append(pair.getSecond()).append("\n");
            }
            sb.append("-->\n");
        }
    }

    /**
     * Writes one numbered row per finished scope with its elapsed microseconds, showing "-" for
     * placeholders. A footer row then counts invalid pops and scopes still left on the stack; for
     * example, two placeholders and one open scope give "2 invalid pop; 1 unpop".
     */
    private void exportHtmlVisible(final StringBuilder sb) {
        assert (sb != null);
        sb.append("<table style=\"border-collapse:collapse;\" border=1 cellpadding=5 cellspacing=5><tbody>\n");

        sb.append("<tr><th colspan=\"3\" ")
                .append("style=\"background-color:aliceblue;\"")
                .append(">").append(_name).append(" profiling")
                .append("</th></tr>\n");

        sb.append("<tr><th width=\"50\">No</th><th>Name</th><th>&nbsp;Time elapsed (microsecs)&nbsp;</th></tr>\n");

        int invalidCnt = 0;

        synchronized (_list) {
            int i = 1;
            for (final ScopeStat ascopestat : _list) {
                final boolean valid = ascopestat != null && ascopestat.stat != null;
                if (!valid) {
                    ++invalidCnt;
                }

                sb.append("<tr><td align=\"center\">").append(i)
                        .append("</td><td align=\"left\">&nbsp;");
                if (ascopestat != null) {
                    sb.append(ascopestat.name);
                } else {
                    sb.append("-");
                }

                sb.append("&nbsp;</td><td align=\"right\">&nbsp;");

                if (ascopestat != null) {
                    if (ascopestat.stat == null) {
                        sb.append("-");
                    } else {
                        final long lastTimeProc = (ascopestat.timeEnd - ascopestat.timeBeg) / 1000L;
                        sb.append(numFormat.format(lastTimeProc));
                    }
                } else {
                    sb.append("-");
                }

                sb.append("&nbsp;</td></tr>\n");
                ++i;
            }
        }

        // The stack size is read under the stack's lock; the pooled builder goes back after its
        // text has been copied into sb.
        synchronized (_stack) {
            final StringBuilder message
                    = ZStringBuilderPool.Instance.borrowObject(1024);

            if (invalidCnt > 0) {
                if (message.length() > 0) {
                    message.append("; ");
                }
                message.append(invalidCnt).append(" invalid pop");
            }
            if (!_stack.isEmpty()) {
                if (message.length() > 0) {
                    message.append("; ");
                }
                message.append(_stack.size()).append(" unpop");
            }
            if (message.length() > 0) {
                sb.append("<tr><td align=\"center\" colspan=\"3\" ")
                        .append("style=\"background-color:#fffe59;color:red;\">")
                        .append(message).append("</td></tr>\n");
            }

            ZStringBuilderPool.Instance.returnObject(message);
        }

        sb.append("</tbody></table>");
    }

    /**
     * Writes the same scope report as aligned plain text inside an HTML comment. The name column
     * is as wide as the longest recorded name, and the ruled lines match the header's length.
     */
    private void exportHtmlInvisible(final StringBuilder sb) {
        assert (sb != null);

        int maxNameLength = 0;

        synchronized (_list) {
            for (final ScopeStat ascopestat : _list) {
                // Null entries are skipped here but still take a numbered row below, printed with
                // "-".
                if (ascopestat != null && ascopestat.name.length() > maxNameLength) {
                    maxNameLength = ascopestat.name.length();
                }
            }
        }

        sb.append("<!--\n ").append(_name).append(" profiling").append("\n");

        if (maxNameLength <= 0) {
            maxNameLength = 1;
        }

        final String hformat = " %-5s | %-" + maxNameLength + "s | %24s\n";
        final String rformat = " %-5d | %-" + maxNameLength + "s | %24s\n";
        final String wrformat = " %-5d | %-" + maxNameLength + "s | %24s\n";

        final String headerLine = String.format(hformat, "No", "Name", "Time elapsed (microsecs)");
        ZUtil.fillLine(sb, '~', headerLine.length());
        sb.append("\n").append(headerLine);

        int invalidCnt = 0;

        synchronized (_list) {
            int i = 1;
            for (final ScopeStat ascopestat : _list) {
                final boolean valid = ascopestat != null && ascopestat.stat != null;
                if (!valid) {
                    ++invalidCnt;
                }

                if (ascopestat != null) {
                    if (ascopestat.stat == null) {
                        sb.append(String.format(wrformat, i, ascopestat.name, "-"));
                    } else {
                        final long lastTimeProc = (ascopestat.timeEnd - ascopestat.timeBeg) / 1000L;
                        // The cast to int here means the formatted value wraps in the same way as
                        // the counters in pop().
                        sb.append(String.format(rformat, i, ascopestat.name,
                                numFormat.format((int) lastTimeProc)));
                    }
                } else {
                    sb.append(String.format(wrformat, i, "-", "-"));
                }
                ++i;
            }
        }

        synchronized (_stack) {
            final StringBuilder message
                    = ZStringBuilderPool.Instance.borrowObject(1024);
            if (invalidCnt > 0) {
                if (message.length() > 0) {
                    message.append("; ");
                }
                message.append(invalidCnt).append(" invalid pop");
            }
            if (!_stack.isEmpty()) {
                if (message.length() > 0) {
                    message.append("; ");
                }
                message.append(_stack.size()).append(" unpop");
            }
            if (message.length() > 0) {
                sb.append(" * ").append(message).append("\n");
            }

            ZStringBuilderPool.Instance.returnObject(message);
        }

        ZUtil.fillLine(sb, '~', headerLine.length());
        sb.append("\n-->\n");
    }

    @Override
    public String exportHtml(boolean visible) {
        // Only the per-thread debug flag is checked here, so Profiler.ALWAY_DEBUG alone still
        // yields an empty string.
        if (!_isDebug) {
            return "";
        }

        final StringBuilder sb = ZStringBuilderPool.Instance.borrowObject(64 * 1024);

        // The text is copied to a String before the pooled builder goes back, because the builder
        // may be handed out again.
        final String ret = exportHtml(sb, visible).toString();

        ZStringBuilderPool.Instance.returnObject(sb);

        return ret;
    }

    /**
     * Appends the scope report and then the attribute report to the caller's builder and returns
     * it, or returns null when sb is null. Visible mode writes tables separated by a line break;
     * otherwise both reports go inside HTML comments.
     */
    public StringBuilder exportHtml(StringBuilder sb, boolean visible) {
        if (sb == null) {
            return null;
        }
        // Capacity is grown up front so that large reports append without repeated resizing.
        ZUtil.sbExpandMore(sb, 64 * 1024);

        if (visible) {
            exportHtmlVisible(sb);
            sb.append("\n<br/>\n");
            exportMapAttribsVisible(sb);
        } else {
            exportHtmlInvisible(sb);
            exportMapAttribsInvisible(sb);
        }

        return sb;
    }

    /**
     * Appends each finished scope as rowDelim, name, fieldDelim and whole microseconds, so the
     * output starts with a row delimiter. A null delimiter becomes the empty string.
     */
    public StringBuilder exportStackCsv(StringBuilder sb, String fieldDelim, String rowDelim) {
        if (sb == null) {
            return null;
        }
        if (fieldDelim == null) {
            fieldDelim = "";
        }
        if (rowDelim == null) {
            rowDelim = "";
        }

        ZUtil.sbExpandMore(sb, 1024);

        synchronized (_list) {
            for (final ScopeStat ascopestat : _list) {
                final int timeProc = (int) ((ascopestat.timeEnd - ascopestat.timeBeg) / 1000L);
                sb.append(rowDelim)
                        .append(ascopestat.name).append(fieldDelim)
                        .append(timeProc);
            }
        }

        return sb;
    }

    /**
     * Appends each logged pair as rowDelim, key, fieldDelim and value in insertion order; a null
     * delimiter becomes the empty string.
     */
    public StringBuilder exportLogObjecsCsv(StringBuilder sb, String fieldDelim, String rowDelim) {
        if (sb == null) {
            return null;
        }
        if (fieldDelim == null) {
            fieldDelim = "";
        }
        if (rowDelim == null) {
            rowDelim = "";
        }

        ZUtil.sbExpandMore(sb, 1024);

        synchronized (_listAttribs) {
            for (final ZPair pair : _listAttribs) {
                sb.append(rowDelim)
                        .append(pair.getFirst()).append(fieldDelim)
                        .append(pair.getSecond());
            }
        }

        return sb;
    }

}
