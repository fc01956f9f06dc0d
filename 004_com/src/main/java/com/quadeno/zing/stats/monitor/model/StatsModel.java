/*
 * Serves the monitoring web pages. A Jetty request's target is routed by process to one printer,
 * which usually borrows a pooled StringBuilder, writes a header, the content and a footer, sends
 * the page with out and returns the builder. Realtime tables derive request rates by comparing
 * each key's request total with the total seen at the previous rendering, kept in shared per-key
 * maps and a shared timestamp. History pages validate query parameters, draw selection buttons and
 * embed iframes whose chart requests are answered with Highcharts scripts built from the HSField
 * and HSChart descriptors and a 14-day day picker. Custom, network and admin pages mostly delegate
 * their bodies to other classes.
 */
package com.quadeno.zing.stats.monitor.model;

import com.quadeno.zing.common.HReqParam;
import com.quadeno.zing.common.IZObjectBuilder;
import com.quadeno.zing.common.IZStructor;
import com.quadeno.zing.common.ZRef;
import com.quadeno.zing.common.ZSimpleArrObjectsPool;
import com.quadeno.zing.common.ZStringBuilderPool;
import com.quadeno.zing.common.ZSystemProp;
import com.quadeno.zing.common.ZUtil;
import com.quadeno.zing.common.tls.TLSUtil;
import com.quadeno.zing.logger.ZLogger;
import com.quadeno.zing.stats.Admin;
import com.quadeno.zing.stats.CustomStats;
import com.quadeno.zing.stats.Profiler;
import com.quadeno.zing.stats.dt.ApiStat;
import com.quadeno.zing.stats.dt.ApiStatMinute;
import com.quadeno.zing.stats.dt.ApiStatPeriod;
import com.quadeno.zing.stats.dt.Period;
import com.quadeno.zing.stats.monitor.network.TCPConnectStats;
import com.quadeno.zing.stats.monitor.network.TCPListenStats;
import com.quadeno.zing.stats.monitor.network.UDPStats;

import java.lang.management.ManagementFactory;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Set;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.atomic.AtomicLong;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;
import org.cliffc.high_scale_lib.NonBlockingHashMap;
import org.eclipse.jetty.server.Request;

// realtime stat + history stat + custom stat
public class StatsModel extends BaseModel {
    private static final Class _ThisClass = StatsModel.class;
    private static final Logger _Logger = ZLogger.getLogger(_ThisClass);
    /**
     * Integer pattern with thousands grouping and no decimals, used for the counter columns of the
     * realtime tables.
     */
    private static final String _integralFormatPattern = "#,##0";
    /**
     * Grouped pattern with two decimals, used for the two rate columns of the realtime tables.
     */
    private static final String _floatFormatPattern = "#,##0.00";

    /**
     * Computed once when the class loads, from the JVM start time, so Full Info shows when the
     * process started rather than when the page was asked for.
     */
    private static final String _startedTime = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(
            new Date(ManagementFactory.getRuntimeMXBean().getStartTime()));

    /**
     * Per thread-stat key, the totalReq seen at the previous realtime rendering; makeApiStatstd
     * subtracts it from the current total to get a request rate and then stores the new total.
     */
    private static final ConcurrentMap<String, MyLong> _threadStatmap = new NonBlockingHashMap<String, MyLong>();
    /**
     * Same per-key baseline for API stats, kept apart from the thread map so a key that appears in
     * both lists has two independent baselines.
     */
    private static final ConcurrentMap<String, MyLong> _apiStatmap = new NonBlockingHashMap<String, MyLong>(1024);
    /**
     * Microsecond time at the end of the last realtime rendering, shared by all viewers;
     * printStats sets it and makeApiStatstd reads it as the start of the rate interval.
     */
    private static final AtomicLong _timestamp = new AtomicLong(System.nanoTime() / 1000L);
    /**
     * App name read once for the chart page titles; makeHeader reads it again on each call.
     */
    private static final String _appName = ZSystemProp.GetAppName();

    /**
     * Page names serve as navigation link texts and as the second half of each page title.
     */
    private static final String _fullInfoPage = "Full Info";
    private static final String _realtimeStatsPage = "Realtime Stats";
    private static final String _historyStatsPage = "History Stats";
    private static final String _customStatsPage = "Custom Stats";
    private static final String _networkStatsPage = "Network Stats";
    private static final String _networkHistoryStatsPage = "Network History Stats";
    private static final String _adminPage = "Admin";

    // History stats external css/js file paths
    private static final String[] _hsExternalCssFilePaths = new String[]{
            "/hs/static/css/historystats.css"
    };
    /**
     * Scripts linked in the history page header together with the CSS above; the page also
     * receives inline constants from prepareJsCommonValues.
     */
    private static final String[] _hsJsFilePaths = new String[]{
            "/hs/static/js/historystats.js"
    };
    /**
     * Buttons of the current selection get selectedBtn and all others normalBtn;
     * prepareJsCommonValues hands both names to the page script.
     */
    private static final String _normalBtnCssClass = "normalBtn";
    private static final String _selectedBtnCssClass = "selectedBtn";
    /**
     * Appended directly after an element name or attribute, which is why it starts with a space;
     * prepareJsCommonValues exposes only the bare class name hidden.
     */
    private static final String _hiddenCssClass = " class=\"hidden\"";

    // daily stats
    private static final String _dayBtnValueFormatPattern = "ddMM";
    private static final String _floatNoSeparatorPattern = "0.00";
    /**
     * Joins a day button's ddMM value to its chart position, e.g. 0703 and 1 form 0703_1, the form
     * getDayParam parses back.
     */
    private static final String _dayBtnNameAndPosSeparator = "_";

    // Network History stats external css/js file paths
    private static final String[] _nhsExternalCssFilePaths = new String[]{
            "/nhs/static/css/networkhistorystats.css"
    };
    /**
     * Network history counterparts of the history stat CSS and script paths.
     */
    private static final String[] _nhsJsFilePaths = new String[]{
            "/nhs/static/js/networkhistorystats.js"
    };

    /**
     * Mutable long box, so a map entry can be updated in place and also serve as its own lock in
     * makeApiStatstd.
     */
    private class MyLong {
        public MyLong(long value) {
            this.value = value;
        }
        long value;
    }

    /**
     * Describes one selectable history field: its button name and index, its y-axis title, the
     * DecimalFormat pattern for its values and a ValueGetter that turns an ApiStatPeriod into the
     * plotted value and, for peak fields, into the time of the peak.
     */
    private static class HSField {
        /**
         * Hour, minute and second of a chart point label; one instance is reused for all points of
         * a series.
         */
        private static class PeekTime {
            public int h = 0;
            public int m = 0;
            public int s = 0;
        }

        /**
         * One strategy per field. Callers in this class reach getPeekTime only for fields flagged
         * as peak fields; the other getters throw there.
         */
        private static abstract class ValueGetter {
            public static final long _secsIn1Min = 60;
            public static final long _minsIn1Hour = 60;
            public static final long _hoursIn1Day = 24;

            /**
             * Converts a peak timestamp into a time of day. A zero timestamp means no peak was
             * recorded, so pt is left untouched and getStatPeekTime's -1 marker survives. Example:
             * 3,723,000 ms gives 3723 s, so s = 3, m = 62 % 60 = 2 and h = 1, printed as 1h 02:03.
             */
            public static final void formatPeekTime(PeekTime pt, long timeNanos) {
                if (timeNanos == 0L) {
                    return;
                }
                // The divisions below turn the millisecond value into seconds, minutes and hours;
                // the final modulo 24 drops whole days so only the time of day remains.
                long timeMillis = ZUtil.timeMillisInDTZFromHiRTimeNanos(timeNanos);
                long timeSecs = timeMillis / 1000L;
                long timeMins = timeSecs / _secsIn1Min;
                long timeHours = timeMins / _minsIn1Hour;
                pt.s = (int)(timeSecs % _secsIn1Min);
                pt.m = (int)(timeMins % _minsIn1Hour);
                pt.h = (int)(timeHours % _hoursIn1Day);
            }

            /**
             * Fills pt with the time of the period's peak.
             */
            public abstract void getPeekTime(PeekTime pt, ApiStatPeriod stat);
            /**
             * Returns the display text of the field for one period; totalTimeInSecs is the period
             * length in seconds and formatter is built from the field's pattern.
             */
            public abstract String getValue(ApiStatPeriod stat, long totalTimeInSecs, DecimalFormat formatter);
        }

        /**
         * Processing rate, measured as requests per second of busy time rather than of wall time.
         */
        private static class ProcRateValueGetter extends ValueGetter {
            @Override
            public void getPeekTime(PeekTime pt, ApiStatPeriod stat) {
                throw new UnsupportedOperationException("Not supported yet.");
            }
            @Override
            public String getValue(ApiStatPeriod stat, long totalTimeInSecs, DecimalFormat formatter) {
                // totalTimeProc is in microseconds, so requests times one million divided by it
                // gives req/sec; e.g. 500 requests using 250,000 microseconds yield 2000.00. Zero
                // busy time prints 0 instead of an infinite float.
                return stat.totalTimeProc == 0L ? "0" : formatter.format((stat.totalReq * 1000000.0f) / stat.totalTimeProc);
            }
        }

        /**
         * Wall-clock average: requests spread over the full length of the period, whether or not
         * the API was busy.
         */
        private static class AvgReqRateValueGetter extends ValueGetter {
            @Override
            public void getPeekTime(PeekTime pt, ApiStatPeriod stat) {
                throw new UnsupportedOperationException("Not supported yet.");
            }
            @Override
            public String getValue(ApiStatPeriod stat, long totalTimeInSecs, DecimalFormat formatter) {
                // Example: 300 requests in a minute bucket, where totalTimeInSecs is 60, give
                // 5.00.
                return formatter.format(((float)stat.totalReq) / totalTimeInSecs);
            }
        }

        /**
         * Peak per-second request rate. Minute periods carry their busiest second; any other
         * period plots its own request count, which for a one-second bucket is that second's rate.
         */
        private static class PeekReqRateValueGetter extends ValueGetter {
            @Override
            public void getPeekTime(PeekTime pt, ApiStatPeriod stat) {
                // Only minute stats record when their busiest second happened, so this field has a
                // peak time only on the minute chart; other period types throw.
                if (stat instanceof ApiStatMinute) {
                    formatPeekTime(pt, ((ApiStatMinute)stat).peakReqRateSecond.timestamp);
                    return;
                }
                throw new UnsupportedOperationException("Not supported yet.");
            }
            @Override
            public String getValue(ApiStatPeriod stat, long totalTimeInSecs, DecimalFormat formatter) {
                if (stat instanceof ApiStatMinute) {
                    return String.valueOf(((ApiStatMinute)stat).peakReqRateSecond.value);
                }
                return String.valueOf(stat.totalReq);
            }
        }

        /**
         * Average processing time per request in microseconds; e.g. 9000 microseconds over 4
         * requests give 2250.00, and a period without requests prints 0.
         */
        private static class AvgTmProcValueGetter extends ValueGetter {
            @Override
            public void getPeekTime(PeekTime pt, ApiStatPeriod stat) {
                throw new UnsupportedOperationException("Not supported yet.");
            }
            @Override
            public String getValue(ApiStatPeriod stat, long totalTimeInSecs, DecimalFormat formatter) {
                return (stat.totalReq == 0) ? "0" : formatter.format(((float)stat.totalTimeProc) / stat.totalReq);
            }
        }

        /**
         * Longest single processing time in the period, plus the time it happened.
         */
        private static class PeekTmProcValueGetter extends ValueGetter {
            @Override
            public void getPeekTime(PeekTime pt, ApiStatPeriod stat) {
                formatPeekTime(pt, stat.peakTimeProc.timestamp);
            }
            @Override
            public String getValue(ApiStatPeriod stat, long totalTimeInSecs, DecimalFormat formatter) {
                return String.valueOf(stat.peakTimeProc.value);
            }
        }

        /**
         * Highest number of requests pending at once in the period, plus the time it was seen.
         */
        private static class PeekPendingReqValueGetter extends ValueGetter {
            @Override
            public void getPeekTime(PeekTime pt, ApiStatPeriod stat) {
                formatPeekTime(pt, stat.peakPendingReq.timestamp);
            }
            @Override
            public String getValue(ApiStatPeriod stat, long totalTimeInSecs, DecimalFormat formatter) {
                return String.valueOf(stat.peakPendingReq.value);
            }
        }

        /**
         * One descriptor per field button. Each index must equal its position in _fields, because
         * getHSFieldByIndex looks fields up by position while prepareFields and the chart links
         * send getIndex. Peak fields have no format pattern because their getters print raw longs
         * and never use the formatter.
         */
        public static final HSField ProcRate =
                new HSField(
                    "ProcRate",                                                      /* name */
                    0,                                                               /* index */
                    false,                                                           /* isPeekField */
                    "ProcRate (req/sec)",                                            /* yAxisName */
                    "0.00",                                                          /* formatPattern */
                    new ProcRateValueGetter()                                        /* valueGetter */
                );

        public static final HSField AvgReqRate =
                new HSField(
                    "AvgReqRate",                                                    /* name */
                    1,                                                               /* index */
                    false,                                                           /* isPeekField */
                    "AvgReqRate (req/sec)",                                          /* yAxisName */
                    "0.00",                                                          /* formatPattern */
                    new AvgReqRateValueGetter()                                      /* valueGetter */
                );

        public static final HSField PeekReqRate =
                new HSField(
                    "PeekReqRate",                                                   /* name */
                    2,                                                               /* index */
                    true,                                                            /* isPeekField */
                    "PeekReqRate (req/sec)",                                         /* yAxisName */
                    null,                                                            /* formatPattern */
                    new PeekReqRateValueGetter()                                     /* valueGetter */
                );

        public static final HSField AvgTmProc =
                new HSField(
                    "AvgTmProc",                                                     /* name */
                    3,                                                               /* index */
                    false,                                                           /* isPeekField */
                    "AvgTmProc (microsecs)",                                         /* yAxisName */
                    "0.00",                                                          /* formatPattern */
                    new AvgTmProcValueGetter()                                       /* valueGetter */
                );

        public static final HSField PeekTmProc =
                new HSField(
                    "PeekTmProc",                                                    /* name */
                    4,                                                               /* index */
                    true,                                                            /* isPeekField */
                    "PeekTmProc (microsecs)",                                        /* yAxisName */
                    null,                                                            /* formatPattern */
                    new PeekTmProcValueGetter()                                      /* valueGetter */
                );

        public static final HSField PeekPendingReq =
                new HSField(
                    "PeekPendingReq",                                                /* name */
                    5,                                                               /* index */
                    true,                                                            /* isPeekField */
                    "PeekPendingReq",                                                /* yAxisName */
                    null,                                                            /* formatPattern */
                    new PeekPendingReqValueGetter()                                  /* valueGetter */
                );

        /**
         * Order of the field buttons and of index lookups; keep it in step with the index values
         * above.
         */
        private static final HSField[] _fields = new HSField[]{
            HSField.ProcRate,
            HSField.AvgReqRate,
            HSField.PeekReqRate,
            HSField.AvgTmProc,
            HSField.PeekTmProc,
            HSField.PeekPendingReq
        };

        private final String _name;
        private final int _index;
        /**
         * Peak fields label each point with the time of the peak instead of the start of the
         * bucket.
         */
        private final boolean _isPeekField;
        private final String _yAxisName;
        private final ValueGetter _valueGetter;
        private final String _formatPattern;

        public static HSField[] getHSFields() {
            return _fields;
        }

        /**
         * Maps the field request parameter to a descriptor; null, negative or too large values
         * return null, e.g. 6 when there are six fields.
         */
        public static HSField getHSFieldByIndex(Integer index) {
            if (index == null || index < 0 || index >= _fields.length) {
                return null;
            }
            return _fields[index];
        }

        private HSField(String name, int index, boolean isPeekField, String yAxisName, String pattern, ValueGetter valueGetter) {
            this._name = name;
            this._index = index;
            this._isPeekField = isPeekField;
            this._yAxisName = yAxisName;
            this._valueGetter = valueGetter;
            this._formatPattern = pattern;
        }

        public String getName() {
            return _name;
        }

        public int getIndex() {
            return _index;
        }

        public boolean isPeekField() {
            return _isPeekField;
        }

        public String getyAxisName() {
            return _yAxisName;
        }

        public String getFormatPattern() {
            return _formatPattern;
        }

        // used by the Hour chart
        public void getStatPeekTime(PeekTime pt, ApiStatPeriod apiStatPeriod, int hour) {
            // -1 marks that no peak time was found, since a found time always has an hour from 0
            // to 23. A null period or a zero timestamp keeps it, and the label then falls back to
            // the start of this hour, e.g. hour 14 gives 14h 00:00.
            pt.h = -1;
            if (apiStatPeriod != null)
                _valueGetter.getPeekTime(pt, apiStatPeriod);
            if (pt.h == -1) {
                pt.h = hour;
                pt.m = 0;
                pt.s = 0;
            }
        }

        // used by the Min chart
        public void getStatPeekTime(PeekTime pt, ApiStatPeriod apiStatPeriod, Calendar time) {
            // Same -1 marker; on fallback the label takes the minute bucket's own time from the
            // chart's moving calendar, so a minute without a recorded peak still gets its own
            // label.
            pt.h = -1;
            if (apiStatPeriod != null)
                _valueGetter.getPeekTime(pt, apiStatPeriod);
            if (pt.h == -1) {
                pt.h = time.get(Calendar.HOUR_OF_DAY);
                pt.m = time.get(Calendar.MINUTE);
                pt.s = time.get(Calendar.SECOND);
            }
        }

        /**
         * A missing period, meaning no data for that bucket, plots as 0 and never reaches a getter
         * that would dereference it.
         */
        public String getStatValue(ApiStatPeriod apiStatPeriod, long totalTimeInSecs, DecimalFormat formatter) {
            if (apiStatPeriod == null) {
                return "0";
            }
            return _valueGetter.getValue(apiStatPeriod, totalTimeInSecs, formatter);
        }
    }

    /**
     * Describes one history chart: Highcharts display type, x-axis label function, colours and
     * marker symbols, how many buckets it shows, which Period it reads, the Calendar field it
     * steps by and its refresh time in seconds. Each chart owns a pool of ApiStatPeriod arrays
     * sized to its bucket count.
     */
    private static class HSChart {
        /**
         * 120 one-second buckets, two minutes of data, reloaded every 2 seconds.
         */
        public static final HSChart SecChart =
                new HSChart(
                        "Seconds",                                                   /* name */
                        "column",                                                    /* displayType */
                        "secXAxis",                                                  /* xAxisFormatterFuncName */
                        "RoyalBlue",                                                 /* color1 */
                        null,                                                        /* color2 */
                        null,                                                        /* markerSymbol1 */
                        null,                                                        /* markerSymbol2 */
                        120,                                                         /* nStats */
                        Period.SECOND,                                               /* period */
                        Calendar.SECOND,                                             /* calendarTimeField */
                        "2"                                                          /* refreshPeriod */
                );

        /**
         * 120 one-minute buckets, two hours of data, reloaded every 20 seconds.
         */
        public static final HSChart MinChart =
                new HSChart(
                        "Minutes",                                                   /* name */
                        "column",                                                    /* displayType */
                        "minXAxis",                                                  /* xAxisFormatterFuncName */
                        "RoyalBlue",                                                 /* color1 */
                        null,                                                        /* color2 */
                        null,                                                        /* markerSymbol1 */
                        null,                                                        /* markerSymbol2 */
                        120,                                                         /* nStats */
                        Period.MINUTE,                                               /* period */
                        Calendar.MINUTE,                                             /* calendarTimeField */
                        "20"                                                         /* refreshPeriod */
                );

        /**
         * 24 hourly buckets for a whole day; the second colour and marker are used when two days
         * are compared on one chart.
         */
        public static final HSChart HourChart =
                new HSChart(
                        "Hours",                                                     /* name */
                        "spline",                                                    /* displayType */
                        "hourXAxis",                                                 /* xAxisFormatterFuncName */
                        "RoyalBlue",                                                 /* color1 */
                        "DarkOrange",                                                /* color2 */
                        "circle",                                                    /* markerSymbol1 */
                        "diamond",                                                   /* markerSymbol2 */
                        24,                                                          /* nStats */
                        Period.HOUR,                                                 /* period */
                        Calendar.HOUR_OF_DAY,                                        /* calendarTimeField */
                        "120"                                                        /* refreshPeriod */
                );

        /**
         * getHSChartByIndex looks charts up by their position in this array.
         */
        private static final HSChart[] _charts = new HSChart[]{
            HSChart.SecChart,
            HSChart.MinChart,
            HSChart.HourChart
        };

        private final String _name;
        private final String _displayType;
        private final String _xAxisFormatterFuncName;
        private final String _color1;
        private final String _color2;
        private final String _markerSymbol1;
        private final String _markerSymbol2;
        private final int _nStats;
        private final Period _period;
        private final int _calendarTimeField;
        private final String _refreshPeriod;
        /**
         * Source of the arrays that Profiler history is copied into, so a chart request does not
         * need a fresh array each time.
         */
        private final ZSimpleArrObjectsPool<ApiStatPeriod> _apiStatPeriodArrayPool;

        public static HSChart[] getHSCharts() {
            return _charts;
        }

        /**
         * Resolves the charttype parameter by array position; null or out-of-range values yield
         * null, which printHistoryStatsChart reports as an error.
         */
        public static HSChart getHSChartByIndex(Integer index) {
            if (index == null || index < 0 || index >= _charts.length) {
                return null;
            }
            return _charts[index];
        }

        private HSChart(String name, String displayType, String xAxisFormatterFuncName,
                String color1, String color2, String markerSymbol1, String markerSymbol2,
                int nStats, Period period, int calendarTimeField, String refreshPeriod) {
            this._name = name;
            this._displayType = displayType;
            this._xAxisFormatterFuncName = xAxisFormatterFuncName;
            this._color1 = color1;
            this._color2 = color2;
            this._markerSymbol1 = markerSymbol1;
            this._markerSymbol2 = markerSymbol2;
            this._nStats = nStats;
            this._period = period;
            this._calendarTimeField = calendarTimeField;
            this._refreshPeriod = refreshPeriod;
            // _period is already assigned above, so the element constructor borrows ApiStatPeriod
            // objects of this chart's period; the builder callback clears an element before
            // handing it back.
            this._apiStatPeriodArrayPool =
                    new ZSimpleArrObjectsPool<ApiStatPeriod>(
                        "HSChartApiStatPeriodArrayPool",
                        new IZStructor<ApiStatPeriod>() {
                            public ApiStatPeriod ctor() {
                                return ApiStatPeriod.borrowObject(_period);
                            }
                        },
                        new IZObjectBuilder<ApiStatPeriod>() {
                            public ApiStatPeriod build(ApiStatPeriod o) {
                                o.clear();
                                return o;
                            }
                        }
                    );
        }

        public String getName() {
            return _name;
        }

        /**
         * Chart links send the period's value as charttype, while getHSChartByIndex looks up by
         * array position; the two have to agree for a link to reach the same chart.
         */
        public int getIndex() {
            return _period.getValue();
        }

        public String getDisplayType() {
            return _displayType;
        }

        public String getXAxisFormatterFuncName() {
            return _xAxisFormatterFuncName;
        }

        public String getColor1() {
            return _color1;
        }

        public String getColor2() {
            return _color2;
        }

        public String getMarkerSymbol1() {
            return _markerSymbol1;
        }

        public String getMarkerSymbol2() {
            return _markerSymbol2;
        }

        public int getNStats() {
            return _nStats;
        }

        public Period getPeriod() {
            return _period;
        }

        public int getCalendarTimeField() {
            return _calendarTimeField;
        }

        /**
         * Second-chart label, e.g. 9h 05:07 for 09:05:07; the hour is not zero-padded.
         */
        public String formatPointLabelHMS(Calendar time) {
            return String.format("%dh %02d:%02d", time.get(Calendar.HOUR_OF_DAY), time.get(Calendar.MINUTE), time.get(Calendar.SECOND));
        }

        /**
         * Same layout built from a PeekTime instead of the bucket time.
         */
        public String formatPointLabelHMS(HSField.PeekTime pt) {
            return String.format("%dh %02d:%02d", pt.h, pt.m, pt.s);
        }

        /**
         * Minute-chart label, with the seconds always shown as 00.
         */
        public String formatPointLabelHM(Calendar time) {
            return String.format("%dh %02d:00", time.get(Calendar.HOUR_OF_DAY), time.get(Calendar.MINUTE));
        }

        /**
         * Hour-chart label for hour index i of the day, e.g. 14h 00:00.
         */
        public String formatPointLabelH(int hour) {
            return String.format("%dh 00:00", hour);
        }

        /**
         * True when the chart's own step field is zero, which means each whole minute on the
         * second chart and each whole hour on the minute chart; it decides where labelled ticks
         * go.
         */
        public boolean isLabelDisplay(Calendar time) {
            return (time.get(getCalendarTimeField()) == 0);
        }

        public String getRefreshPeriod() {
            return _refreshPeriod;
        }

        /**
         * Borrows an array of _nStats entries; a pool failure is logged and null is returned
         * instead.
         */
        public ApiStatPeriod[] borrowStatsArray() {
            try {
                return _apiStatPeriodArrayPool.borrowObject(_nStats);
            }
            catch (Exception ex) {
                _Logger.error("Borrow stats array failed!", ex);
            }
            return null;
        }

        /**
         * Null arrays, such as those from a failed borrow, are ignored, so callers can return in a
         * finally block without checking.
         */
        public void returnStatsArray(ApiStatPeriod[] stats) {
            if (stats == null) {
                return;
            }
            try {
                _apiStatPeriodArrayPool.returnObject(stats);
            }
            catch (Exception ex) {
                _Logger.error("Return stats array failed!", ex);
            }
        }
    }

    /**
     * Day picked for the hour chart, holding a zero-based month as Calendar does.
     */
    static class SelectedDay {
        int _dayInMonth;
        int _month;

        public SelectedDay(int dayInMonth, int month) {
            this._dayInMonth = dayInMonth;
            this._month = month;
        }

        public int getDayInMonth() {
            return _dayInMonth;
        }

        public int getMonth() {
            return _month;
        }

        /**
         * A month later than the current one is last year's, as the 14-day window crosses New
         * Year.
         */
        int getYear() {
            Calendar now = Calendar.getInstance();
            // Example: in January (month 0) a picked 28/12 has month 11 > 0, so its year is the
            // current year minus one.
            return now.get(Calendar.YEAR) - (_month > now.get(Calendar.MONTH) ? 1 : 0);
        }

        String getLegendDayName() {
            // Legend text dd/MM with a one-based month, e.g. day 5 of month index 2 gives 05/03.
            return String.format("%02d/%02d", _dayInMonth, _month + 1);
        }

        public int getValue() {
            // Sort key that puts the earlier of two days first on the hour chart.
            return StatsModel.getDayMonth(_dayInMonth, _month);
        }
    }

    // comparable value of a day: month * 100 + day in month
    private static int getDayMonth(int dayInMonth, int month) {
        // Month is zero-based, so 25 March gives 2 * 100 + 25 = 225; December days map to 1101
        // through 1131 and always compare above January days.
        return month * 100 + dayInMonth;
    }

    /*
     SINGLETON
     */
    public static final StatsModel Instance = new StatsModel();

    /*
     CTOR
     */
    private StatsModel() {
    }

    /**
     * Entry point for each monitor request; the exact target picks the page printer.
     */
    @Override
    public void process(
            String target,
            Request baseRequest,
            HttpServletRequest req,
            HttpServletResponse resp) {
        // Runs for every target, including unknown ones, before any page content is written.
        this.prepareHeaderHtml(baseRequest, resp);

        // Targets match case-insensitively and must match exactly; /hs/chart and /nhs/chart are
        // separate routes, not sub-paths of /hs and /nhs.
        if (target.equalsIgnoreCase("/bi")) {
            this.printBriefInfo(req, resp);
        } else if (target.equalsIgnoreCase("/fi")) {
            this.printFullInfo(req, resp);
        } else if (target.equalsIgnoreCase("/st")) {
            this.printStats(req, resp);
        } else if (target.equalsIgnoreCase("/hs")) {
            this.printHistoryStats(req, resp);
        } else if (target.equalsIgnoreCase("/hs/chart")) {
            this.printHistoryStatsChart(req, resp);
        } else if (target.equalsIgnoreCase("/cs")) {
            this.printCustomStats(req, resp);
        } else if (target.equalsIgnoreCase("/ns")) {
            this.printNetworkStats(req, resp);
        } else if (target.equalsIgnoreCase("/nhs")) {
            this.printNetworkHistoryStats(req, resp);
        } else if (target.equalsIgnoreCase("/nhs/chart")) {
            this.printNetworkHistoryStatsChart(req, resp);
        } else if (target.equalsIgnoreCase("/ad")) {
            this.printAdmin(req, resp);
        } else {
            // Any other target gets a bare heading rather than an error status.
            this.out(req, resp, "<h1>StatsModel</h1>", true);
        }
    }

    /**
     * The shorter overloads all end in the eight-argument version; unless given, navigation and
     * the app name heading are on and no CSS or script files are linked.
     */
    protected void makeHeader(HttpServletRequest req, StringBuilder strBuilder, float autoRefreshPeriod, String pageName) {
        this.makeHeader(req, strBuilder, autoRefreshPeriod, pageName, true, true);
    }

    protected void makeHeader(HttpServletRequest req, StringBuilder strBuilder, float autoRefreshPeriod, String pageName, boolean navigation) {
        this.makeHeader(req, strBuilder, autoRefreshPeriod, pageName, null, null, navigation, true);
    }

    protected void makeHeader(HttpServletRequest req, StringBuilder strBuilder, float autoRefreshPeriod, String pageName, boolean navigation, boolean appNameTitle) {
        this.makeHeader(req, strBuilder, autoRefreshPeriod, pageName, null, null, navigation, appNameTitle);
    }

    protected void makeHeader(HttpServletRequest req, StringBuilder strBuilder, float autoRefreshPeriod, String pageName, String[] externalCssFilePaths, String[] jsFilePaths) {
        this.makeHeader(req, strBuilder, autoRefreshPeriod, pageName, externalCssFilePaths, jsFilePaths, true, true);
    }

    /**
     * Opens html and head, adds an optional refresh, stylesheets, scripts and the title, then
     * opens body. The closing tags come from makeFooter, so the two must wrap the page content as
     * a pair.
     */
    protected void makeHeader(HttpServletRequest req, StringBuilder strBuilder, float autoRefreshPeriod, String pageName, String[] externalCssFilePaths, String[] jsFilePaths, boolean navigation, boolean appNameTitle) {
        strBuilder.append("<html>");
        strBuilder.append("<head>");
        // A period of zero or less writes no refresh; a float is written as is, e.g. 2.0 gives
        // content="2.0".
        if (autoRefreshPeriod > 0) {
            strBuilder.append("<meta http-equiv=\"refresh\" content=\"").append(autoRefreshPeriod).append("\">");
        }
        if (externalCssFilePaths != null) {
            for (String filePath : externalCssFilePaths) {
                strBuilder.append("<link href=\"").append(filePath).append("\" rel=\"stylesheet\" type=\"text/css\">");
            }
        }
        if (jsFilePaths != null) {
            for (String filePath : jsFilePaths) {
                strBuilder.append("<script src=\"").append(filePath).append("\" type=\"text/javascript\"></script>");
            }
        }
        // Read on each call rather than taken from _appName.
        String appName = ZSystemProp.GetAppName();
        this.makeTitle(strBuilder, appName, pageName);
        strBuilder.append("</head>");
        strBuilder.append("<body>");
        if (appNameTitle) {
            strBuilder.append("<center><h3>").append(appName).append("</h3></center><hr/>");
        }
        // With navigation on, the links appear here and again in the footer.
        if (navigation) {
            this.makeNavigation(req, strBuilder);
        }
    }

    /**
     * A null builder is ignored.
     */
    protected void makeTitle(StringBuilder strBuilder, String appName, String pageName) {
        if (strBuilder == null) {
            return;
        }
        strBuilder.append("<title>").append(appName).append(" - ").append(pageName).append("</title>");
    }

    /**
     * String form for the chart pages, which build their own head.
     */
    protected String makeTitle(String appName, String pageName) {
        return String.format("<title>%s - %s</title>", appName, pageName);
    }

    protected void makeFooter(HttpServletRequest req, StringBuilder strBuilder) {
        this.makeFooter(req, strBuilder, true);
    }

    /**
     * Closes the body and html opened by makeHeader; pass the same navigation choice as the header
     * so the links appear in both places or in neither.
     */
    protected void makeFooter(HttpServletRequest req, StringBuilder strBuilder, boolean navigation) {
        if (navigation) {
            this.makeNavigation(req, strBuilder);
        }
        strBuilder.append("</body>");
        strBuilder.append("</html>");
    }

    /**
     * Writes links to every monitor page on the host the request was addressed to. The server name
     * comes from the request, so it is HTML-escaped before it goes into an href; the port is a
     * number and is written directly.
     */
    protected void makeNavigation(HttpServletRequest req, StringBuilder strBuilder) {
        String addr = escapeHtml(req.getServerName());
        int port = req.getServerPort();
        // The Index link always targets port 65000 and path /sc, whatever the request's port;
        // every other link reuses the request's port.
        strBuilder.append("<a href=\"http://").append(addr).append(":").append(65000).append("/sc")
            .append("\"><strong>").append("Index").append("</strong></a>");
        strBuilder.append(" | <a href=\"http://").append(addr).append(":").append(port).append("/fi")
            .append("\"><strong>").append(_fullInfoPage).append("</strong></a>");
        // Pages that refresh themselves carry their default period in the link: 2 seconds for
        // realtime and network stats, 5 for custom stats and admin.
        strBuilder.append(" | <a href=\"http://").append(addr).append(":").append(port).append("/st").append("?")
            .append("refresh").append("=2\"><strong>").append(_realtimeStatsPage).append("</strong></a>");
        strBuilder.append(" | <a href=\"http://").append(addr).append(":").append(port).append("/hs")
            .append("\"><strong>").append(_historyStatsPage).append("</strong></a>");
        strBuilder.append(" | <a href=\"http://").append(addr).append(":").append(port).append("/cs").append("?")
            .append("refresh").append("=5\"><strong>").append(_customStatsPage).append("</strong></a>");
        strBuilder.append(" | <a href=\"http://").append(addr).append(":").append(port).append("/ns").append("?")
            .append("refresh").append("=2\"><strong>").append(_networkStatsPage).append("</strong></a>");
        strBuilder.append(" | <a href=\"http://").append(addr).append(":").append(port).append("/nhs")
            .append("\"><strong>").append(_networkHistoryStatsPage).append("</strong></a>");
        strBuilder.append(" | <a href=\"http://").append(addr).append(":").append(port).append("/ad").append("?")
            .append("refresh").append("=5\"><strong>").append(_adminPage).append("</strong></a><br/>");
    }

    /**
     * Compact one-row table for embedding in another page; the header and data parameters default
     * to true, and each one turns off the heading row or the data row. No makeHeader is written,
     * only a body.
     */
    protected void printBriefInfo(HttpServletRequest req, HttpServletResponse resp) {
        final boolean header = HReqParam.getBoolean(req, "header", true);
        final boolean data = HReqParam.getBoolean(req, "data", true);
        final int estimateAddedLength = 512;
        StringBuilder strBuilder = ZStringBuilderPool.Instance.borrowObject(65536);
        strBuilder.append("<body style=\"margin:-3px -1px 0px -1px\">");
        strBuilder.append("<table width=\"100%\" style=\"border-collapse:collapse\" border=1 cellpadding=5px cellspacing=5>");
        if (header) {
            strBuilder.append("<thead>");
            strBuilder.append("<tr>");
            strBuilder.append("<th width=\"40%\">zappname</th>");
            strBuilder.append("<th width=\"15%\">zappprof</th>");
            strBuilder.append("<th>Link</th>");
            strBuilder.append("</tr>");
            strBuilder.append("</thead>");
        }
        if (data) {
            // Reserves room for the row up front, so most of the appends below need no further
            // growth.
            strBuilder.ensureCapacity(strBuilder.length() + estimateAddedLength);
            String addr = escapeHtml(req.getServerName());
            int port = req.getServerPort();
            strBuilder.append("<tr>");
            strBuilder.append("<td width=\"40%\" align=\"left\">").append(ZSystemProp.GetAppName()).append("</td>");
            strBuilder.append("<td width=\"15%\" align=\"left\">").append(ZSystemProp.GetAppProf()).append("</td>");

            strBuilder.append("<td align=\"center\">");
            // target=_parent opens the page in the frame that embeds this table instead of inside
            // the table's own frame.
            strBuilder.append("<a href=\"http://").append(addr).append(":").append(port).append("/fi")
                .append("\" target=_parent>").append(_fullInfoPage).append("</a>&nbsp;|&nbsp;");
            strBuilder.append("<a href=\"http://").append(addr).append(":").append(port).append("/st").append("?")
                .append("refresh").append("=2\" target=_parent>").append(_realtimeStatsPage).append("</a>&nbsp;|&nbsp;");
            strBuilder.append("<a href=\"http://").append(addr).append(":").append(port).append("/hs")
                .append("\" target=_parent>").append(_historyStatsPage).append("</a>&nbsp;|&nbsp;");
            strBuilder.append("<a href=\"http://").append(addr).append(":").append(port).append("/cs").append("?")
                .append("refresh").append("=5\" target=_parent>").append(_customStatsPage).append("</a>&nbsp;|&nbsp;");
            strBuilder.append("<a href=\"http://").append(addr).append(":").append(port).append("/ns").append("?")
                .append("refresh").append("=2\" target=_parent>").append(_networkStatsPage).append("</a>&nbsp;|&nbsp;");
            strBuilder.append("<a href=\"http://").append(addr).append(":").append(port).append("/nhs")
                .append("\" target=_parent>").append(_networkHistoryStatsPage).append("</a>&nbsp;|&nbsp;");
            strBuilder.append("<a href=\"http://").append(addr).append(":").append(port).append("/ad").append("?")
                .append("refresh").append("=5\" target=_parent>").append(_adminPage).append("</a>");
            strBuilder.append("</td>");

            strBuilder.append("</tr>");
        }
        strBuilder.append("</table>");
        strBuilder.append("</body>");
        this.out(req, resp, strBuilder, true);
        // Returned only after out has written it; the builder belongs to the pool from here on.
        ZStringBuilderPool.Instance.returnObject(strBuilder);
    }

    /**
     * One-shot page of process facts, written with no auto refresh.
     */
    protected void printFullInfo(HttpServletRequest req, HttpServletResponse resp) {
        StringBuilder strBuilder = ZStringBuilderPool.Instance.borrowObject(65536);
        this.makeHeader(req, strBuilder, 0f, _fullInfoPage);
        strBuilder.append("<b>zappname").append("</b>: ").append(ZSystemProp.GetAppName()).append("<br/>");
        strBuilder.append("<b>zappprof").append("</b>: ").append(ZSystemProp.GetAppProf()).append("<br/>");
        strBuilder.append("<b>fenbelia-corelib version").append("</b>: ").append("1.2.1.9").append("<br/>");
        strBuilder.append("<b>Java version").append("</b>: ").append(ZUtil.getJVMVersion()).append("<br/>");
        strBuilder.append("<b>Manifest class-path").append("</b>: ").append(ZUtil.getManifestClasspath()).append("<br/>");
        strBuilder.append("<b>Manifest main-class").append("</b>: ").append(ZUtil.getManifestMainclass()).append("<br/>");
        strBuilder.append("<b>Run command").append("</b>: ").append(ZUtil.getJVMExePath()).append(" ").append(ZUtil.getJVMRunOptions()).append("<br/>");
        strBuilder.append("<b>Started at").append("</b>: ").append(_startedTime).append("<br/>");
        this.makeFooter(req, strBuilder);
        this.out(req, resp, strBuilder, true);
        ZStringBuilderPool.Instance.returnObject(strBuilder);
    }

    /**
     * Realtime page with up to two tables, thread profiling and API profiling; threadstat and
     * apistat default to true, and either can be switched off.
     */
    protected void printStats(HttpServletRequest req, HttpServletResponse resp) {
        final boolean threadStat = HReqParam.getBoolean(req, "threadstat", true);
        final boolean apiStat = HReqParam.getBoolean(req, "apistat", true);
        float autoRefreshPeriod = HReqParam.getFloat(req, "refresh", 5f); // 5f=5s
        if (autoRefreshPeriod < 1f) { // auto refresh every 1s at least
            autoRefreshPeriod = 1f;
        }
        StringBuilder strBuilder = ZStringBuilderPool.Instance.borrowObject(65536);
        this.makeHeader(req, strBuilder, autoRefreshPeriod, _realtimeStatsPage);
        // Formatters are fetched only when at least one table will be drawn; with both tables off
        // they stay null and nothing uses them.
        DecimalFormat integralFormatter = (!threadStat && !apiStat) ? null : TLSUtil.getDecimalFormat(_integralFormatPattern);
        DecimalFormat floatFormatter = (!threadStat && !apiStat) ? null : TLSUtil.getDecimalFormat(_floatFormatPattern);
        if (threadStat) {
            // The key set is taken for reading and released by unaccessStatKeys in the finally
            // block even if rendering throws; the API key set is taken only after this one is
            // released.
            Set<String> sortedKeyList = Profiler.getThreadStatKeysForReading();
            try {
                final String tableName = "Thread(s) Profiling";
                this.makeApiStats(strBuilder, tableName, sortedKeyList, true, integralFormatter, floatFormatter);
                // A separator is written only when the API table follows.
                if (apiStat) {
                    strBuilder.append("<br/>");
                }
            } finally {
                sortedKeyList = Profiler.unaccessStatKeys();
            }
        }
        if (apiStat) {
            Set<String> sortedKeyList = Profiler.getApiStatKeysForReading();
            try {
                final String tableName = "API(s) Profiling";
                this.makeApiStats(strBuilder, tableName, sortedKeyList, false, integralFormatter, floatFormatter);
            } finally {
                sortedKeyList = Profiler.unaccessStatKeys();
            }
        }
        // Stamped after both tables, so the next rendering measures its rates from this moment.
        // Because the timestamp and the baselines are shared, the interval runs from the last
        // rendering by any viewer.
        _timestamp.set(System.nanoTime() / 1000L); // micro seconds
        this.makeFooter(req, strBuilder);
        this.out(req, resp, strBuilder, true);
        ZStringBuilderPool.Instance.returnObject(strBuilder);
    }

    /**
     * One bordered table: a title row spanning all eight columns, the column headings and one row
     * per key.
     */
    protected void makeApiStats(StringBuilder strBuilder, String tableName, Set<String> sortedKeyList, boolean isThreadStat,
            DecimalFormat integralFormatter, DecimalFormat floatFormatter) {
        strBuilder.append("<table style=\"border-collapse:collapse;\" border=1 cellpadding=5 cellspacing=5 width=\"98%\">");
        this.makeApiStatsthead(strBuilder, tableName);
        this.makeApiStatstbody(strBuilder, sortedKeyList, isThreadStat, integralFormatter, floatFormatter);
        strBuilder.append("</table>");
    }

    /**
     * Eight columns; the colspan and the cells written by makeApiStatstd must stay in step with
     * these headings.
     */
    protected void makeApiStatsthead(StringBuilder strBuilder, String tableName) {
        final int estimateAddedLength = 512;
        strBuilder.ensureCapacity(strBuilder.length() + estimateAddedLength);
        strBuilder.append("<thead>");
        strBuilder.append("<tr><th colspan=\"8\" style=\"background-color:aliceblue;\">").append(tableName).append("</th></tr>");
        strBuilder.append("<tr style=\"background-color: paleturquoise\">");
        strBuilder.append("<th>No</th>");
        strBuilder.append("<th>Name</th>");
        strBuilder.append("<th>TotalReq</th>");
        strBuilder.append("<th>PendingReq</th>");
        strBuilder.append("<th>TotalTmProc<br/>(microsecs)</th>");
        strBuilder.append("<th>LastTmProc<br/>(microsecs)</th>");
        strBuilder.append("<th>ProcRate<br/>(procs/second)</th>");
        strBuilder.append("<th>ReqRate<br/>(reqs/second)</th>");
        strBuilder.append("</tr>");
        strBuilder.append("</thead>");
    }

    /**
     * Numbers rows from 1, shades every even row and keeps the iteration order of the given set.
     */
    protected void makeApiStatstbody(StringBuilder strBuilder, Set<String> sortedKeyList, boolean isThreadStat,
            DecimalFormat integralFormatter, DecimalFormat floatFormatter) {
        strBuilder.append("<tbody style=\"text-align: right\">");
        int i = 1;
        final int estimateAddedLength = 384;
        for (String key : sortedKeyList) {
            strBuilder.ensureCapacity(strBuilder.length() + estimateAddedLength);
            if (i % 2 == 0) {
                strBuilder.append("<tr style=\"background-color: beige\">");
            } else {
                strBuilder.append("<tr>");
            }
            this.makeApiStatstd(strBuilder, i, key, isThreadStat, integralFormatter, floatFormatter);
            strBuilder.append("</tr>");
            i++;
        }
        strBuilder.append("</tbody>");
    }

    /**
     * Fills the eight cells of one row. A pooled ApiStat is handed to the Profiler's copy call,
     * which returns the stat to show or null; counters print as integers and both rates with two
     * decimals.
     */
    protected void makeApiStatstd(StringBuilder strBuilder, int i, String key, boolean isThreadStat,
            DecimalFormat integralFormatter, DecimalFormat floatFormatter) {
        String name;
        float procRate, reqRate;
        ApiStat apiStat = null;
        ApiStat apiStatBorrowed = ApiStat.borrowObject(ApiStat.StatType.TApiStat);
        strBuilder.append("<td style=\"text-align: center\">").append(i).append("</td>");
        if (isThreadStat) {
            apiStat = Profiler.copyThreadStat(apiStatBorrowed, key);
        } else {
            apiStat = Profiler.copyApiStat(apiStatBorrowed, key);
        }
        // Null means the Profiler had no stat for this key; the row then shows zeros and a red
        // note, using the borrowed object zeroed here.
        if (apiStat == null) {
            name = key + "<br/><font color=\"red\">(Error: null)</font>";
            apiStat = apiStatBorrowed;
            apiStat.pendingReq = 0;
            apiStat.lastTimeProc = 0;
            apiStat.totalReq = apiStat.totalTimeProc = 0;
            procRate = 0;
            reqRate = 0;
        } else {
            // A non-zero error count is shown in red under the name; thread stats describe it as
            // wrong pop, unpop or unclosed calls, API stats as wrong pop.
            if (apiStat.errored != 0) { // error
                if (isThreadStat) {
                    name = key + "<br/><font color=\"red\">(Error: " + apiStat.errored + " wrong_pop/unpop/not_closed)</font>";
                } else {
                    name = key + "<br/><font color=\"red\">(Error: " + apiStat.errored + " wrong_pop)</font>";
                }
            } else {
                name = key;
            }
            ConcurrentMap<String, MyLong> statmap = (isThreadStat ? _threadStatmap : _apiStatmap);
            // Requests per second of busy time, e.g. 500 requests over 250,000 microseconds give
            // 2000.00.
            procRate = (apiStat.totalTimeProc == 0L ? 0 : (apiStat.totalReq * 1000000.0f) / apiStat.totalTimeProc);
            // Microseconds since printStats last stamped _timestamp.
            long deltaTime = (System.nanoTime() / 1000L) - _timestamp.get(); // microsecs
            long deltaReq = 0L;
            // The first sight of a key creates a zero baseline. putIfAbsent settles a race between
            // renderers, and the loser adopts the winner's entry so both update the same box. With
            // a zero baseline, the first rate counts every request so far.
            MyLong lastTotalReq = statmap.get(key);
            if (lastTotalReq == null) {
                lastTotalReq = new MyLong(0L);
                MyLong old = statmap.putIfAbsent(key, lastTotalReq);
                if (old != null) {
                    lastTotalReq = old;
                }
            }
            // Locking the entry makes reading the old total and storing the new one a single step
            // per key, so each increment is counted by one rendering only. Example: previous total
            // 1000, current 1040 and 2,000,000 microseconds elapsed give 40 * 1,000,000 /
            // 2,000,000 = 20.00 req/sec.
            synchronized (lastTotalReq) {
                deltaReq = apiStat.totalReq - lastTotalReq.value;
                lastTotalReq.value = apiStat.totalReq;
                reqRate = ((deltaTime == 0L) ? 0 : (deltaReq * 1000000.0f) / deltaTime);
            }
        }
        strBuilder.append("<td style=\"text-align: left\">").append(name).append("</td>");
        strBuilder.append("<td>").append(integralFormatter.format(apiStat.totalReq)).append("</td>");
        strBuilder.append("<td>").append(integralFormatter.format(apiStat.pendingReq)).append("</td>");
        strBuilder.append("<td>").append(integralFormatter.format(apiStat.totalTimeProc)).append("</td>");
        strBuilder.append("<td>").append(integralFormatter.format(apiStat.lastTimeProc)).append("</td>");
        strBuilder.append("<td>").append(floatFormatter.format(procRate)).append("</td>");
        strBuilder.append("<td>").append(floatFormatter.format(reqRate)).append("</td>");
        // The borrowed object goes back to the pool, whichever object apiStat ended up pointing
        // to.
        ApiStat.returnObject(apiStatBorrowed);
    }

    /**
     * History page. When history stats are disabled it writes only a notice; otherwise it reads
     * the key, threadstat and field parameters and hands them to prepareHSContent, which decides
     * whether charts are embedded.
     */
    protected void printHistoryStats(HttpServletRequest req, HttpServletResponse resp) {
        StringBuilder strBuilder = ZStringBuilderPool.Instance.borrowObject(65536);
        if (!Profiler.HIST_STAT_ENABLE) {
            this.makeHeader(req, strBuilder, 0f, _historyStatsPage);
            strBuilder.append("No historical stat<br/>");
            this.makeFooter(req, strBuilder);
            this.out(req, resp, strBuilder, true);
            ZStringBuilderPool.Instance.returnObject(strBuilder);
            return;
        }
        // A null result is treated as the parameter being absent; prepareHSContent reads
        // threadstat and field again as strings to tell an absent value from one that failed to
        // parse.
        String selectedKey = HReqParam.getStringExl(req, "key");
        Boolean isThreadKey = HReqParam.getBooleanExl(req, "threadstat");
        Integer selectedFieldIndex = HReqParam.getIntExl(req, "field");
        this.makeHeader(req, strBuilder, 0f, _historyStatsPage, _hsExternalCssFilePaths, _hsJsFilePaths);
        this.prepareHSContent(strBuilder, req, selectedKey, selectedFieldIndex, isThreadKey);
        this.makeFooter(req, strBuilder);
        this.out(req, resp, strBuilder, true);
        ZStringBuilderPool.Instance.returnObject(strBuilder);
    }

    /**
     * Writes the common script values and the selection buttons, then chooses between no chart, an
     * error or the chart iframes. The two key lists are read one after the other, each released
     * before the next is taken.
     */
    private void prepareHSContent(StringBuilder strBuilder,
            HttpServletRequest req, String selectedKey, Integer selectedFieldIndex, Boolean isThreadKey) {
        this.prepareJsCommonValues(strBuilder);
        Set<String> sortedKeys = Profiler.getThreadStatKeysForReading();
        boolean isKeyExist1;
        try {
            // The thread list marks the key as selected only when threadstat is true, and reports
            // whether it found the key.
            isKeyExist1 = this.prepareKeys(strBuilder, "Thread", "threadBtns", "0", sortedKeys, isThreadKey, selectedKey);
        } finally {
            sortedKeys = Profiler.unaccessStatKeys();
        }
        // Inverted so that the API list marks the key only when threadstat is false; with
        // threadstat missing, neither list can find the key.
        Boolean isApiKey = ((isThreadKey == null) ? null : !isThreadKey);
        sortedKeys = Profiler.getApiStatKeysForReading();
        boolean isKeyExist2;
        try {
            isKeyExist2 = this.prepareKeys(strBuilder, "API", "apiBtns", "1", sortedKeys, isApiKey, selectedKey);
        } finally {
            sortedKeys = Profiler.unaccessStatKeys();
        }
        boolean isKeyExist = (isKeyExist1 || isKeyExist2);
        boolean isFieldIndexValid = this.prepareFields(strBuilder, selectedFieldIndex);
        boolean hasDay1P = (HReqParam.getStringExl(req, "day1") != null);
        boolean hasDay2P = (HReqParam.getStringExl(req, "day2") != null);
        // A plain page visit with no parameters shows only the buttons, with every chart iframe
        // hidden.
        if (selectedKey == null && isThreadKey == null && selectedFieldIndex == null
                && !hasDay1P && !hasDay2P) {
            this.prepareNoChart(strBuilder);
        } else {
            // validate query params
            String errorMsg = "";
            // At most one parse problem is reported: a raw threadstat that did not parse as a
            // Boolean or, when threadstat did parse, a raw field that did not parse as an integer.
            if (isThreadKey == null) {
                String sIsThreadKey = HReqParam.getStringExl(req, "threadstat");
                if (sIsThreadKey != null) {
                    errorMsg = "Thread stat is invalid";
                }
            } else if (selectedFieldIndex == null) {
                String sSelectedFieldIndex = HReqParam.getStringExl(req, "field");
                if (sSelectedFieldIndex != null) {
                    errorMsg = "Field index is invalid";
                }
            }
            if (!errorMsg.isEmpty()) {
                this.showError(strBuilder, "\t", "errorMsg", errorMsg);
                this.prepareNoChart(strBuilder);
            } else {
                // check selected key + field + days
                if (selectedKey != null && !isKeyExist) {
                    // A key found in neither list is reported, in a combined message when the
                    // field index is also out of range, e.g. key=foo&field=9.
                    if (selectedFieldIndex != null && !isFieldIndexValid) {
                        errorMsg = "Name of thread/api does not exist and field index is out of range";
                    } else {
                        errorMsg = "Name of thread/api does not exist";
                    }
                } else if (selectedFieldIndex != null && !isFieldIndexValid) {
                    errorMsg = "Field index is out of range";
                }
                if (!errorMsg.isEmpty()) {
                    this.showError(strBuilder, "\t", "errorMsg", errorMsg);
                    this.prepareNoChart(strBuilder);
                } else {
                    // Day parameters need a full selection, so key, threadstat and field are all
                    // required then.
                    if (hasDay1P || hasDay2P) {
                        if (selectedKey == null || isThreadKey == null || selectedFieldIndex == null) {
                            errorMsg = "Missing param";
                        }
                    } else {
                        // Partial selections draw no chart and show no error: a field on its own,
                        // or an existing key with its threadstat but no field yet. A key without
                        // threadstat, or threadstat without a key, is reported as a missing
                        // parameter.
                        if (selectedKey == null && isThreadKey == null && selectedFieldIndex != null
                                || isKeyExist && selectedKey != null && isThreadKey != null && selectedFieldIndex == null) {
                            this.prepareNoChart(strBuilder);
                            return;
                        } else if (selectedKey == null && isThreadKey != null || selectedKey != null && isThreadKey == null) {
                            errorMsg = "Missing param";
                        }
                    }
                    if (!errorMsg.isEmpty()) {
                        this.showError(strBuilder, "\t", "errorMsg", errorMsg);
                        this.prepareNoChart(strBuilder);
                    } else {
                        // OK
                        String chartParamFormat = "?%s=%d&%s=%s&%s=%b&%s=%d";
                        // Example: key worker, threadstat true and field 3 give
                        // ?charttype=N&key=worker&threadstat=true&field=3, where N is the chart's
                        // getIndex; prepareIFrame escapes the text for the src attribute.
                        String chartParam = String.format(chartParamFormat, "charttype", HSChart.SecChart.getIndex(),
                                "key", selectedKey, "threadstat", isThreadKey, "field", selectedFieldIndex);
                        this.prepareIFrame(strBuilder, "secChart", chartParam);

                        chartParam = String.format(chartParamFormat, "charttype", HSChart.MinChart.getIndex(),
                                "key", selectedKey, "threadstat", isThreadKey, "field", selectedFieldIndex);
                        this.prepareIFrame(strBuilder, "minChart", chartParam);

                        // prepareDays also yields the day selection: today as day 1 when no day is
                        // given, or null after a day error, in which case the hour chart stays
                        // hidden and the error appears under the day buttons.
                        String[] selectedDaysAndValues = this.prepareDays(strBuilder, req, false);
                        if (selectedDaysAndValues == null) {
                            this.prepareHiddenIFrame(strBuilder, "hourChart");
                        } else {
                            chartParam = this.prepareHourChartParam(selectedKey, isThreadKey, selectedFieldIndex,
                                    selectedDaysAndValues[0], selectedDaysAndValues[1], selectedDaysAndValues[2], selectedDaysAndValues[3]);
                            this.prepareIFrame(strBuilder, "hourChart", chartParam);
                        }
                    }
                }
            }
        }
    }

    /**
     * Writes small script functions that return the CSS class names, the day separator and the two
     * history targets, so the page script works with the same values as this class.
     */
    private void prepareJsCommonValues(StringBuilder strBuilder) {
        strBuilder.append("\n")
            .append("	<script type=\"text/javascript\">\n")
            .append("		function getNormalBtnCssClass() {\n")
            .append("			return \"").append(_normalBtnCssClass).append("\";\n")
            .append("		}\n\n")

            .append("		function getSelectedBtnCssClass() {\n")
            .append("			return \"").append(_selectedBtnCssClass).append("\";\n")
            .append("		}\n\n")

            .append("		function getHiddenCssClass() {\n")
            .append("			return \"").append("hidden").append("\";\n")
            .append("		}\n\n")

            .append("		function getDayBtnNameAndPosSeparator() {\n")
            .append("			return \"").append(_dayBtnNameAndPosSeparator).append("\";\n")
            .append("		}\n\n")

            .append("		function getHSTarget() {\n")
            .append("			return \"").append("/hs").append("\";\n")
            .append("		}\n\n")

            .append("		function getHSChartTarget() {\n")
            .append("			return \"").append("/hs/chart").append("\";\n")
            .append("		}\n")
            .append("	</script>\n");
    }

    /**
     * Writes one button per key; number is passed to threadOrApiBtnClick so the page script can
     * tell the thread list (0) from the API list (1). The key is marked selected, ignoring case,
     * only when checkSelected is true, and the return value reports whether that happened.
     */
    private boolean prepareKeys(StringBuilder strBuilder, String name, String id, String number,
            Set<String> statKeys, Boolean checkSelected, String selectedKey) {
        strBuilder.append("	<div>\n")
            .append("		<br>\n")
            .append("		<b>").append(name).append("</b>&nbsp;<br>\n")
            .append("		<div id=\"").append(id).append("\">\n");
        boolean existing = false;
        String cssClass;
        for (String key : statKeys) {
            if (checkSelected != null && checkSelected && selectedKey != null && selectedKey.equalsIgnoreCase(key)) {
                existing = true;
                cssClass = _selectedBtnCssClass;
            } else {
                cssClass = _normalBtnCssClass;
            }
            strBuilder.append("			<button type=\"button\" class=\"").append(cssClass).append("\" onclick=\"threadOrApiBtnClick(this, ").append(number).append(")\">")
                .append(key).append("</button>\n");
        }
        strBuilder.append("		</div>\n")
            .append("	</div>\n");
        return existing;
    }

    /**
     * Writes one button per field with its index as the value; returns true when the requested
     * index belongs to a field, so 6 returns false with six fields.
     */
    private boolean prepareFields(StringBuilder strBuilder, Integer selectedFieldIndex) {
        strBuilder.append("	<div>\n")
            .append("		<br>\n")
            .append("		<b>Field</b>&nbsp;<br>\n")
            .append("		<div id=\"fieldBtns\">\n");
        boolean existing = false;
        String cssClass;
        for (HSField field : HSField.getHSFields()) {
            // selectedFieldIndex is unboxed for the comparison, so the null check must come first.
            if (selectedFieldIndex != null && selectedFieldIndex == field.getIndex()) {
                existing = true;
                cssClass = _selectedBtnCssClass;
            } else {
                cssClass = _normalBtnCssClass;
            }
            strBuilder.append("			<button type=\"button\" class=\"").append(cssClass).append("\" value=\"").append(field.getIndex()).append("\" onclick=\"fieldBtnClick(this, 2)\">")
                .append(field.getName()).append("</button>\n");
        }
        strBuilder.append("		</div>\n")
            .append("	</div>\n");
        return existing;
    }

    /**
     * Every iframe is present but hidden and the day buttons sit in a hidden block, so the page
     * has the same elements with or without charts.
     */
    private void prepareNoChart(StringBuilder strBuilder) {
        this.prepareHiddenIFrame(strBuilder, "secChart");
        this.prepareHiddenIFrame(strBuilder, "minChart");
        this.prepareDays(strBuilder, null, true);
        this.prepareHiddenIFrame(strBuilder, "hourChart");
    }

    /**
     * Empty iframe with the hidden class; _hiddenCssClass supplies its own leading space.
     */
    private StringBuilder prepareHiddenIFrame(StringBuilder strBuilder, String id) {
        return strBuilder.append("	<iframe id=\"").append(id).append("\"").append(_hiddenCssClass).append("></iframe>\n");
    }

    /**
     * The parameter string is HTML-escaped for the src attribute; its & separators become &amp;,
     * which the browser decodes back before it loads the chart URL.
     */
    private StringBuilder prepareIFrame(StringBuilder strBuilder, String id, String chartParam) {
        return strBuilder.append("	<iframe id=\"").append(id).append("\" src=\"").append("/hs/chart").append(escapeHtml(chartParam)).append("\"></iframe>\n");
    }

    /**
     * Red message inside a span whose id names the section, such as errorMsg or dayErrorMsg;
     * prepend sets the indentation or a leading line break.
     */
    private StringBuilder showError(StringBuilder strBuilder, String prepend, String sectionId, String errorMsg) {
        return strBuilder.append(prepend).append("<span id=\"").append(sectionId).append("\">").append(this.makeErrorContent(errorMsg)).append("<br/></span>\n");
    }

    private String makeErrorContent(String s) {
        return "<b style=\"color:red\">" + s + "</b>";
    }

    // escapes text taken from the request before it is written into the page
    private static String escapeHtml(String s) {
        // Null passes through as null. The five HTML-special characters become entities and every
        // other character is copied, e.g. a<b becomes a&lt;b and O'Neil becomes O&#39;Neil.
        if (s == null) {
            return null;
        }
        StringBuilder escaped = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '<': escaped.append("&lt;"); break;
                case '>': escaped.append("&gt;"); break;
                case '&': escaped.append("&amp;"); break;
                case '"': escaped.append("&quot;"); break;
                case '\'': escaped.append("&#39;"); break;
                default: escaped.append(c);
            }
        }
        return escaped.toString();
    }

    // escapes text written into a quoted javascript string
    private static String escapeJs(String s) {
        if (s == null) {
            return null;
        }
        StringBuilder escaped = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '\\': escaped.append("\\\\"); break;
                case '\'': escaped.append("\\'"); break;
                case '"': escaped.append("\\\""); break;
                case '<': escaped.append("\\u003c"); break;
                case '>': escaped.append("\\u003e"); break;
                case '&': escaped.append("\\u0026"); break;
                case '\n': escaped.append("\\n"); break;
                case '\r': escaped.append("\\r"); break;
                default: escaped.append(c);
            }
        }
        return escaped.toString();
    }

    // return string array {day1, day1B, day2, day2B}
    private String[] prepareDays(StringBuilder strBuilder, HttpServletRequest req, boolean noOption) {
        // With noOption, plain buttons are drawn with nothing selected and null is returned.
        // Otherwise day1 and day2 are parsed into {ddMM of day 1, its position, ddMM of day 2, its
        // position}, and the result is null after an error.
        ZRef<String> errorMsg = new ZRef<String>();
        String[] selectedDaysAndValues = (noOption ? null : this.getSelectedDays(errorMsg, req));
        boolean isErrored = (!noOption && selectedDaysAndValues == null);
        // Default means no day parameters were given; today is then selected as day 1 in the loop
        // below.
        boolean isDefault = (!noOption && !isErrored && selectedDaysAndValues[0] == null && selectedDaysAndValues[2] == null);

        Calendar cal = Calendar.getInstance();
        int nhourInDay = 24;
        // 24 - 10 gives a 14-day window, today and the 13 days before it, so the calendar starts
        // at the oldest day; getDayParam rejects days outside the same window.
        int nDay = nhourInDay - 10;
        cal.add(Calendar.DATE, -(nDay - 1));

        strBuilder.append("	<div");
        // Only the call from prepareNoChart hides the whole block; with a request present the
        // buttons are visible.
        if (req == null && noOption) {
            strBuilder.append(_hiddenCssClass);
        }
        strBuilder.append(">\n")
            .append("		<b>Day</b>&nbsp;<br>\n")
            .append("		<div id=\"dayBtns\">\n");
        SimpleDateFormat dayBtnNameFormat = TLSUtil.getSimpleDateFormat(_dayBtnValueFormatPattern);
        String cssClass, value;
        for (int i = 0; i < nDay; i++) {
            // The oldest button and any first of a month show day/month, e.g. 1/3; the others show
            // only the day number.
            String name = this.makeBtnDayName(cal, (i == 0));
            if (noOption || isErrored) {
                cssClass = _normalBtnCssClass;
                value = dayBtnNameFormat.format(cal.getTime());
            } else if (isDefault) {
                // The last iteration is today; its array slots are filled so the caller charts
                // today as day 1 at position 1, and the button value becomes e.g. 0703_1.
                if (i == (nDay - 1)) {
                    selectedDaysAndValues[0] = dayBtnNameFormat.format(cal.getTime());
                    selectedDaysAndValues[1] = "1";
                    cssClass = _selectedBtnCssClass;
                    value = selectedDaysAndValues[0] + _dayBtnNameAndPosSeparator + selectedDaysAndValues[1];
                } else {
                    cssClass = _normalBtnCssClass;
                    value = dayBtnNameFormat.format(cal.getTime());
                }
            } else {
                String dayBtnName = dayBtnNameFormat.format(cal.getTime());
                // A button that matches a requested day carries its position, e.g. 0803_2; day 1
                // is checked first, and getSelectedDays has already rejected the two days being
                // equal.
                if (dayBtnName.equals(selectedDaysAndValues[0])) {
                    cssClass = _selectedBtnCssClass;
                    value = dayBtnName + _dayBtnNameAndPosSeparator + selectedDaysAndValues[1];
                } else if (dayBtnName.equals(selectedDaysAndValues[2])) {
                    cssClass = _selectedBtnCssClass;
                    value = dayBtnName + _dayBtnNameAndPosSeparator + selectedDaysAndValues[3];
                } else {
                    cssClass = _normalBtnCssClass;
                    value = dayBtnNameFormat.format(cal.getTime());
                }
            }
            strBuilder.append("			<button type=\"button\" class=\"").append(cssClass).append("\" value=\"").append(value).append("\" onclick=\"dayBtnClick(this)\">")
                .append(name).append("</button>\n");

            // Advances one day; Calendar handles month and year ends.
            cal.add(Calendar.DATE, 1);
        }
        // Set by getSelectedDays and shown under the buttons, which then stay unselected.
        if (errorMsg.get() != null) {
            this.showError(strBuilder, "<br/>\t\t", "dayErrorMsg", errorMsg.get());
        }
        strBuilder.append("		</div>\n")
            .append("	</div>\n");
        return selectedDaysAndValues;
    }

    /**
     * Parses day1 and day2. day2 without day1 is an error, while both absent give an all-null
     * array, the default case. Every error sets errorMsg and returns null.
     */
    private String[] getSelectedDays(ZRef<String> errorMsg, HttpServletRequest req) {
        String day1PVal = HReqParam.getStringExl(req, "day1");
        if (day1PVal == null) {
            if (HReqParam.getStringExl(req, "day2") != null) {
                errorMsg.set("Day 1 param is missing");
                return null;
            }
            return new String[4];
        }
        String[] selectedDaysAndValues = new String[4];
        // day1 fills slots 0 and 1; day2 fills slots 2 and 3 or, when absent, leaves them null.
        if (!this.getDayParam(selectedDaysAndValues, errorMsg, day1PVal, 0, 1)) {
            return null;
        }

        String day2PVal = HReqParam.getStringExl(req, "day2");
        if (!this.getDayParam(selectedDaysAndValues, errorMsg, day2PVal, 2, 3)) {
            return null;
        }

        // Slot 0 is set by now; slot 2 may be null, in which case equals returns false. The same
        // ddMM twice is rejected.
        if (selectedDaysAndValues[0].equals(selectedDaysAndValues[2])) {
            errorMsg.set("Day param value is invalid");
            return null;
        }

        // Without day2 there is no second position to compare.
        if (selectedDaysAndValues[1] == null || selectedDaysAndValues[3] == null) {
            return selectedDaysAndValues;
        }

        // The two days must use different positions, so 0703_1 with 0803_1 is rejected.
        if (selectedDaysAndValues[1].equals(selectedDaysAndValues[3])) {
            errorMsg.set("Day param value is invalid");
            return null;
        }

        return selectedDaysAndValues;
    }

    /**
     * Validates one day parameter and stores its parts; an absent value is accepted and stores
     * nothing.
     */
    private boolean getDayParam(String[] selectedDaysAndValues, ZRef<String> errorMsg, String dayPVal, int nameIndex, int valueIndex) {
        if (dayPVal == null) {
            return true;
        }
        dayPVal = ZUtil.trimString(dayPVal);
        if (dayPVal.isEmpty()) {
            errorMsg.set("Day param is empty");
            return false;
        }
        // Accepts ddMM_p with day 01 to 31, month 01 to 12 and position 1 or 2, e.g. 0703_1; dates
        // impossible for their month, such as 3002, still pass this pattern.
        if (!dayPVal.matches("(0[1-9]|[1-2][0-9]|3[0-1])(0[1-9]|1[0-2])_(1|2)")) {
            errorMsg.set("Day param value is invalid");
            return false;
        }
        // Once the pattern has matched, splitting on _ yields the ddMM part and the position.
        String[] dayVals = dayPVal.split("_");
        if (dayVals == null || dayVals.length != 2) {
            errorMsg.set("Day param is invalid");
            return false;
        }

        String name = dayVals[0];
        // dayVals[1] must be 1 or 2
        selectedDaysAndValues[nameIndex] = name;
        selectedDaysAndValues[valueIndex] = dayVals[1];

        // Zero-based month as in Calendar, e.g. 0703 gives day 7 and month 2.
        int dayInMonth = Integer.parseInt(name.substring(0, 2));
        int month = Integer.parseInt(name.substring(2)) - 1;

        Calendar cal = Calendar.getInstance();
        int nhourInDay = 24;
        int nDay = nhourInDay - 10;

        // Compares in month * 100 + day form: the chosen day, today (to) and the window's oldest
        // day (from).
        int dayMonth = getDayMonth(dayInMonth, month);
        int toMonth = cal.get(Calendar.MONTH);
        int toDayMonth = getDayMonth(cal.get(Calendar.DAY_OF_MONTH), toMonth);

        cal.add(Calendar.DATE, -(nDay - 1));
        int frMonth = cal.get(Calendar.MONTH);
        int frDayMonth = getDayMonth(cal.get(Calendar.DAY_OF_MONTH), frMonth);

        // When the window runs from December into January, January values are raised by 10000 so
        // they sort after December. Example: on 5 January the window starts on 23 December, so
        // from = 1123 and to = 10005; 0201 becomes 10002 and passes, while 2012 is 1120 and is out
        // of range.
        if (frMonth == 11 && toMonth == 0) {
            toDayMonth += 10000;
            if (month == 0) {
                dayMonth += 10000;
            }
        }

        if (dayMonth < frDayMonth || toDayMonth < dayMonth) {
            errorMsg.set("Day param value is out of range");
            return false;
        }

        // A day in the window's first month may still not exist when the window spans two months.
        // Example: on 5 March in a non-leap year the window starts on 20 February; 3002 gives 130,
        // inside 120 to 205, but moving to 1 March and back one day gives a last day of 28, so it
        // is rejected.
        if (month == frMonth && toMonth > frMonth) {
            cal.set(Calendar.DATE, 1);
            cal.set(Calendar.MONTH, toMonth);
            cal.add(Calendar.DATE, -1);
            int lastDayInFrMonth = cal.get(Calendar.DAY_OF_MONTH);
            if (dayInMonth > lastDayInFrMonth) {
                errorMsg.set("Day param value is invalid");
                return false;
            }
        }

        return true;
    }

    private String makeBtnDayName(Calendar cal, boolean firstDay) {
        final int day = cal.get(Calendar.DAY_OF_MONTH);
        if (day == 1 || firstDay) {
            return String.format("%d/%d", day, cal.get(Calendar.MONTH) + 1);
        }
        return String.valueOf(day);
    }

    /**
     * Builds the hour chart query, adding day2 only when a second day is chosen; e.g. day 0703 at
     * position 1 appends &day1=0703_1.
     */
    private String prepareHourChartParam(String selectedKey, Boolean isThreadKey, Integer selectedFieldIndex,
            String selectedDay1, String selectedDay1BtnValue, String selectedDay2, String selectedDay2BtnValue) {
        if (selectedDay2 == null) {
            return String.format("?%s=%d&%s=%s&%s=%b&%s=%d&%s=%s_%s", "charttype", HSChart.HourChart.getIndex(),
                    "key", selectedKey, "threadstat", isThreadKey, "field", selectedFieldIndex,
                    "day1", selectedDay1, selectedDay1BtnValue);
        }
        return String.format("?%s=%d&%s=%s&%s=%b&%s=%d&%s=%s_%s&%s=%s_%s", "charttype", HSChart.HourChart.getIndex(),
                "key", selectedKey, "threadstat", isThreadKey, "field", selectedFieldIndex,
                "day1", selectedDay1, selectedDay1BtnValue, "day2", selectedDay2, selectedDay2BtnValue);
    }

    /**
     * Renders the document of one chart iframe. With history disabled it returns without writing
     * anything; otherwise it validates the parameters, answering errors with a small page that has
     * no refresh, and then builds the chart script. Only the hour chart reads day1 and day2.
     */
    protected void printHistoryStatsChart(HttpServletRequest req, HttpServletResponse resp) {
        if (!Profiler.HIST_STAT_ENABLE) {
            return;
        }
        Integer chartTypeIndex = HReqParam.getIntExl(req, "charttype");
        String selectedKey = HReqParam.getStringExl(req, "key");
        Boolean isThreadKey = HReqParam.getBooleanExl(req, "threadstat");
        Integer selectedFieldIndex = HReqParam.getIntExl(req, "field");

        // validate query params
        String errorMsg = "";
        if (isThreadKey == null) {
            String sIsThreadKey = HReqParam.getStringExl(req, "threadstat");
            if (sIsThreadKey != null) {
                errorMsg = "Thread stat is invalid";
            }
        } else if (selectedFieldIndex == null) {
            String sSelectedFieldIndex = HReqParam.getStringExl(req, "field");
            if (sSelectedFieldIndex != null) {
                errorMsg = "Field index is invalid";
            }
        }

        StringBuilder strBuilder = ZStringBuilderPool.Instance.borrowObject(65536);
        if (!errorMsg.isEmpty()) {
            this.out(req, resp, this.prepareHSCErrored(strBuilder, errorMsg), true);
            ZStringBuilderPool.Instance.returnObject(strBuilder);
            return;
        }
        // After the parse checks, all four parameters must be present.
        if (chartTypeIndex == null || selectedKey == null || isThreadKey == null || selectedFieldIndex == null) {
            this.out(req, resp, this.prepareHSCErrored(strBuilder, "Missing param"), true);
            ZStringBuilderPool.Instance.returnObject(strBuilder);
            return;
        }

        // check selected key + field + 2 days
        HSChart chartType = HSChart.getHSChartByIndex(chartTypeIndex);
        // Range errors are collected, each prefixed by <br/>, so several can be shown together.
        if (chartType == null) {
            errorMsg += "<br/>Chart type index is out of range";
        }
        // Existence is checked directly against the Profiler's thread or API stats, as chosen by
        // threadstat.
        boolean isKeyExist = (isThreadKey ? Profiler.containsThreadStat(selectedKey) : Profiler.containsApiStat(selectedKey));
        if (!isKeyExist) {
            errorMsg += "<br/>Name of thread/api does not exist";
        }
        HSField field = HSField.getHSFieldByIndex(selectedFieldIndex);
        if (field == null) {
            errorMsg += "<br/>Field index is out of range";
        }
        if (!errorMsg.isEmpty()) {
            // substring(5) drops the leading <br/>, which is five characters, so <br/>A<br/>B
            // becomes A<br/>B.
            this.out(req, resp, this.prepareHSCErrored(strBuilder, errorMsg.substring(5)), true);
            ZStringBuilderPool.Instance.returnObject(strBuilder);
            return;
        }
        SelectedDay firstDay = null, secondDay = null;
        // chartType cannot be null here, because a null chart type produced an error above.
        if (chartType == HSChart.HourChart) {
            ZRef<String> errorMsgRef = new ZRef<String>();
            String[] selectedDaysAndValues = this.getSelectedDays(errorMsgRef, req);
            if (selectedDaysAndValues == null) {
                this.out(req, resp, this.prepareHSCErrored(strBuilder, errorMsgRef.get()), true);
                ZStringBuilderPool.Instance.returnObject(strBuilder);
                return;
            }
            // A missing day gives null; with no day1 both are null and the hour chart gets no
            // series.
            firstDay = this.getSelectedDay(selectedDaysAndValues[0]);
            secondDay = this.getSelectedDay(selectedDaysAndValues[2]);
        }

        // The chart's refresh period makes the iframe reload on its own.
        this.makeHSChartHeader(strBuilder, chartType.getRefreshPeriod());
        this.prepareHSChartContent(strBuilder, selectedKey, isThreadKey, field, chartType, firstDay, secondDay);
        this.makeHSChartFooter(strBuilder);
        this.out(req, resp, strBuilder, true);
        ZStringBuilderPool.Instance.returnObject(strBuilder);
    }

    /**
     * Error document for a chart iframe; the null refresh period also leaves out the chart
     * scripts.
     */
    private StringBuilder prepareHSCErrored(StringBuilder strBuilder, String errorMsg) {
        assert strBuilder != null;
        this.makeHSChartHeader(strBuilder, null);
        this.showError(strBuilder, "	", "errorMsg", errorMsg);
        this.makeHSChartFooter(strBuilder);
        return strBuilder;
    }

    /**
     * Chart document head. The script paths are relative, so under /hs/chart they load from
     * /hs/static/js; the axis, tooltip and button functions named in the chart options must come
     * from these scripts.
     */
    private void makeHSChartHeader(StringBuilder strBuilder, String refreshPeriod) {
        strBuilder.append("<html>\n");
        strBuilder.append("    <head>\n");
        strBuilder.append("        <meta http-equiv=\"content-type\" content=\"text/html; charset=UTF-8\">\n");
        if (refreshPeriod != null) {
            strBuilder.append("		<meta http-equiv=\"refresh\" content=\"").append(refreshPeriod).append("\">\n")
            // highchart scripts
            .append("		<script src=\"static/js/jquery.js\" type=\"text/javascript\"></script>\n")
            .append("		<script src=\"static/js/highcharts.js\" type=\"text/javascript\"></script>\n")
            .append("		<script src=\"static/js/exporting.js\" type=\"text/javascript\"></script>\n")
            .append("		<script src=\"static/js/chart.js\" type=\"text/javascript\"></script>\n");
        }
        strBuilder.append("		").append(this.makeTitle(_appName, _historyStatsPage)).append("\n");
        strBuilder.append("    </head>\n");
        strBuilder.append("    <body>\n");
    }

    private void makeHSChartFooter(StringBuilder strBuilder) {
        strBuilder.append("    </body>\n");
        strBuilder.append("</html>");
    }

    /**
     * Parses a ddMM value already checked by getDayParam into a SelectedDay with a zero-based
     * month; null stays null.
     */
    private SelectedDay getSelectedDay(String name) {
        if (name == null) {
            return null;
        }
        int dayInMonth = Integer.parseInt(name.substring(0, 2));
        int month = Integer.parseInt(name.substring(2)) - 1;
        return new SelectedDay(dayInMonth, month);
    }

    /**
     * Writes the Highcharts options for the container div. Second and minute charts get one series
     * with explicit tick positions; the hour chart gets one series per chosen day.
     */
    private void prepareHSChartContent(StringBuilder strBuilder, String selectedKey, boolean isThreadKey, HSField field, HSChart chartType,
            SelectedDay firstDay, SelectedDay secondDay) {
        strBuilder.append("		<div id=\"container\" style=\"width:100%; height:400px;\"></div>\n")
            .append("		<script>\n")
            .append("			$(function () { \n")
            .append("				$('#container').highcharts({\n")
            .append("					chart: {\n");
        strBuilder.append("						type: '").append(chartType.getDisplayType()).append("'\n")
            .append("					},\n");
        // The key comes from the request and sits inside a single-quoted script string, so it is
        // escaped with escapeJs.
        strBuilder.append("					title: {\n")
            .append("						text: '").append(escapeJs(selectedKey)).append(" - ").append(chartType.getName()).append(" Chart'\n")
            .append("					},\n");
        strBuilder.append("					xAxis: {\n")
            .append("						title: {\n")
            .append("							text: 'Time'\n")
            .append("						},\n")
            .append("						type: 'category',\n")
            .append("						tickmarkPlacement: 'on',\n");
        Calendar time = Calendar.getInstance();
        // Cloned before prepareSecOrMinTickPos moves time forward, so the data series starts from
        // the same instant as the ticks.
        Calendar timeCloned = (Calendar)time.clone();
        boolean isSecOrMinChart = (chartType == HSChart.SecChart || chartType == HSChart.MinChart);
        if (isSecOrMinChart) {
            this.prepareSecOrMinTickPos(strBuilder, chartType, time);
        }
        strBuilder.append("						labels: {\n")
            .append("							formatter: function () {\n")
            .append("								return ").append(chartType.getXAxisFormatterFuncName()).append("(this);\n")
            .append("							}\n")
            .append("						}\n")
            .append("					},\n");
        strBuilder.append("					yAxis: {\n")
            .append("						title: {\n")
            .append("							text: '").append(field.getyAxisName()).append("'\n")
            .append("						},\n")
            .append("						min: 0\n")
            .append("					},\n");
        // Second and minute charts show one unnamed column series, so the legend is turned off.
        if (isSecOrMinChart) {
            strBuilder.append("					legend: false,\n");
            strBuilder.append("					plotOptions: {\n")
                .append("						column: {\n")
                .append("							pointPadding: 0.2,\n")
                .append("							borderWidth: 0\n")
                .append("						}\n")
                .append("					},\n");
            strBuilder.append("					tooltip: {\n")
                .append("						valueDecimals: 2,\n")
                .append("						formatter: function () {\n")
                .append("							return minOrSecTooltip(this);\n")
                .append("						}\n")
                .append("					},\n");
            strBuilder.append("					colors: ['").append(chartType.getColor1()).append("'],\n");
            this.prepareSecOrMinData(strBuilder, selectedKey, isThreadKey, field, chartType, timeCloned);
        } else {
            strBuilder.append("					tooltip: {\n")
                .append("						valueDecimals: 2,\n")
                .append("						crosshairs: true,\n")
                .append("						shared: true,\n")
                .append("						formatter: function () {\n")
                .append("							return hourTooltip(this);\n")
                .append("						}\n")
                .append("					},\n");
            // Highcharts assigns colours in series order. With two days, the earlier day is drawn
            // in the second colour with the second marker and the later day in the first colour
            // with the first marker; a single day uses the first pair.
            strBuilder.append("					colors: [");
            if (secondDay == null) {
                strBuilder.append("'").append(chartType.getColor1()).append("'");
            } else {
                strBuilder.append("'").append(chartType.getColor2()).append("','").append(chartType.getColor1()).append("'");
            }
            strBuilder.append("],\n");
            // Orders the days by month * 100 + day, e.g. 14/03 (214) and 02/03 (202) are swapped
            // so 02/03 comes first. firstDay is set whenever secondDay is, because getSelectedDays
            // rejects day2 without day1.
            if (secondDay != null && firstDay.getValue() > secondDay.getValue()) {
                SelectedDay tmp = firstDay;
                firstDay = secondDay;
                secondDay = tmp;
            }
            strBuilder.append("					series: [\n");
            this.prepareHourData(strBuilder, firstDay, selectedKey, isThreadKey, field, chartType,
                    (secondDay == null ? chartType.getMarkerSymbol1() : chartType.getMarkerSymbol2()), timeCloned);
            // Adds nothing when secondDay is null.
            this.prepareHourData(strBuilder, secondDay, selectedKey, isThreadKey, field, chartType,
                    chartType.getMarkerSymbol1(), timeCloned);
            strBuilder.append("					],\n");
        }
        // openInNewPage must be defined by a page script; the custom button's title text comes
        // from the lang entry through _titleKey.
        strBuilder.append("					lang: {\n")
            .append("					   openInNewPage: \"Open in new page\"\n")
            .append("					},\n")
            .append("					exporting: {\n")
            .append("						sourceWidth: document.getElementById('container').offsetWidth,\n")
            .append("						sourceHeight: document.getElementById('container').offsetHeight,\n")
            .append("						scale: 2, // default\n")
            .append("						buttons: {\n")
            .append("							customButton: {\n")
            .append("								symbol: 'url(static/images/share-icon.png)',\n")
            .append("								x: -28,\n")
            .append("								y: 0.5,\n")
            .append("								width: 24,\n")
            .append("								height: 22,\n")
            .append("								symbolFill: '#B5C9DF',\n")
            .append("								hoverSymbolFill: '#779ABF',\n")
            .append("								onclick: function() {\n")
            .append("									openInNewPage();\n")
            .append("								},\n")
            .append("								_titleKey: \"openInNewPage\"\n")
            .append("							}\n")
            .append("						}\n")
            .append("					}\n");
        strBuilder.append("				});\n")
            .append("			});\n")
            .append("		</script>\n");
    }

    /**
     * Moves time back to the oldest bucket and walks forward, writing a tick at the first and last
     * bucket and wherever the step field is zero. Example: the second chart at 10:15:30 starts at
     * 10:13:31 and gets ticks 0, 29 (10:14:00), 89 (10:15:00) and 119.
     */
    private void prepareSecOrMinTickPos(StringBuilder strBuilder, HSChart chartType, Calendar time) {
        strBuilder.append("						tickPositions: [");
        final int nStats = chartType.getNStats();
        time.add(chartType.getCalendarTimeField(), - nStats + 1);
        for (int i = 0; i < nStats; i++) {
            if (i == 0 || i == (nStats - 1) || chartType.isLabelDisplay(time)) {
                strBuilder.append(i).append(",");
            }
            time.add(chartType.getCalendarTimeField(), 1);
        }
        strBuilder.append("],\n");
    }

    /**
     * One data series for the second or minute chart, filled from a pooled array that is returned
     * in the finally block even if rendering fails.
     */
    private void prepareSecOrMinData(StringBuilder strBuilder, String selectedKey, boolean isThreadKey, HSField field, HSChart chartType, Calendar time) {
        strBuilder.append("					series: [\n")
            .append("						{\n")
            .append("							animation: false,\n")
            .append("							data: [\n")
            .append("								");
        ApiStatPeriod[] borrowedStats = chartType.borrowStatsArray();
        try {
            ApiStatPeriod[] stats = this.getStats(borrowedStats, selectedKey, isThreadKey, chartType, time);
            if (chartType == HSChart.SecChart) {
                this.prepareSecResultData(strBuilder, stats, field, chartType, time);
            } else {
                this.prepareMinResultData(strBuilder, stats, field, chartType, time);
            }
        } finally {
            chartType.returnStatsArray(borrowedStats);
        }
        strBuilder.append("							]\n")
            .append("						},\n")
            .append("					],\n");
    }

    /**
     * One hour series for one day; a null day adds nothing.
     */
    private void prepareHourData(StringBuilder strBuilder, SelectedDay day, String selectedKey, boolean isThreadKey, HSField field, HSChart chartType,
            String symbol, Calendar time) {
        if (day == null) {
            return;
        }
        // The day is pinned to 23:59:59 so the fetched hour stats end with that day's last hour.
        time.set(Calendar.YEAR, day.getYear());
        time.set(Calendar.MONTH, day.getMonth());
        time.set(Calendar.DATE, day.getDayInMonth());
        time.set(Calendar.HOUR_OF_DAY, 23);
        time.set(Calendar.MINUTE, 59);
        time.set(Calendar.SECOND, 59);
        ApiStatPeriod[] borrowedStats = chartType.borrowStatsArray();
        try {
            ApiStatPeriod[] stats = this.getStats(borrowedStats, selectedKey, isThreadKey, chartType, time);
            this.prepareHourResultData(strBuilder, day.getLegendDayName(), stats, field, chartType, symbol);
        } finally {
            chartType.returnStatsArray(borrowedStats);
        }
    }

    /**
     * Has the Profiler fill the array with the chart's buckets ending at the given time; if it
     * returns null, the borrowed array is charted as it is.
     */
    private ApiStatPeriod[] getStats(ApiStatPeriod[] stats, String selectedKey, boolean isThreadKey, HSChart chartType, Calendar time) {
        ApiStatPeriod[] resultStats = Profiler.copyHistStat(stats, selectedKey, isThreadKey, chartType.getPeriod(),
                time.get(Calendar.YEAR), time.get(Calendar.MONTH), time.get(Calendar.DATE) /* day in month */,
                time.get(Calendar.HOUR_OF_DAY), time.get(Calendar.MINUTE), time.get(Calendar.SECOND));
        return (resultStats == null ? stats : resultStats);
    }

    /**
     * Labels start stats.length - 1 seconds before the end time, one per bucket, e.g. 10h 13:31
     * through 10h 15:30 for 120 buckets ending at 10:15:30.
     */
    private void prepareSecResultData(StringBuilder strBuilder, ApiStatPeriod[] stats, HSField field, HSChart chartType, Calendar time) {
        DecimalFormat formatter = TLSUtil.getDecimalFormat(field.getFormatPattern());
        time.add(chartType.getCalendarTimeField(), - stats.length + 1);
        for (int i = 0; i < stats.length; i++) {
            String label = chartType.formatPointLabelHMS(time);
            // Every bucket uses the period's full length in seconds as its averaging interval.
            String value = field.getStatValue(stats[i], Period.nsecondsInPeriod(chartType.getPeriod()), formatter);
            strBuilder.append("['").append(label).append("', ").append(value).append("], ");
            time.add(chartType.getCalendarTimeField(), 1);
        }
        strBuilder.append("\n");
    }

    /**
     * Same walk as the second chart but in minutes; peak fields label each point with the peak
     * time, falling back to the minute's own time.
     */
    private void prepareMinResultData(StringBuilder strBuilder, ApiStatPeriod[] stats, HSField field, HSChart chartType, Calendar time) {
        DecimalFormat formatter = TLSUtil.getDecimalFormat(field.getFormatPattern());
        time.add(chartType.getCalendarTimeField(), - stats.length + 1);
        HSField.PeekTime pt = (field.isPeekField() ? new HSField.PeekTime() : null);
        for (int i = 0; i < stats.length; i++) {
            String label;
            if (field.isPeekField()) {
                field.getStatPeekTime(pt, stats[i], time);
                label = chartType.formatPointLabelHMS(pt);
            } else {
                label = chartType.formatPointLabelHM(time);
            }
            String value = field.getStatValue(stats[i], Period.nsecondsInPeriod(chartType.getPeriod()), formatter);
            strBuilder.append("['").append(label).append("', ").append(value).append("], ");
            time.add(chartType.getCalendarTimeField(), 1);
        }
        strBuilder.append("\n");
    }

    /**
     * Writes one named series for a day, labelling point i as hour i or, for peak fields, as the
     * time of the peak within that hour.
     */
    private void prepareHourResultData(StringBuilder strBuilder, String dayName, ApiStatPeriod[] stats, HSField field, HSChart chartType, String symbol) {
        strBuilder.append("						{\n")
            .append("							animation: false,\n")
            .append("							name: '").append(dayName).append("',\n")
            .append("							marker: {\n")
            .append("								symbol: '").append(symbol).append("',\n")
            .append("							},\n")
            .append("							data: [\n")
            .append("								");
        DecimalFormat formatter = TLSUtil.getDecimalFormat(field.getFormatPattern());
        HSField.PeekTime pt = (field.isPeekField() ? new HSField.PeekTime() : null);
        for (int i = 0; i < stats.length; i++) {
            String label;
            if (field.isPeekField()) {
                field.getStatPeekTime(pt, stats[i], i);
                label = chartType.formatPointLabelHMS(pt);
            } else {
                label = chartType.formatPointLabelH(i);
            }
            String value = field.getStatValue(stats[i], Period.nsecondsInPeriod(chartType.getPeriod()), formatter);
            strBuilder.append("['").append(label).append("', ").append(value).append("], ");
        }
        strBuilder.append("							]\n")
            .append("						},\n");
    }

    /**
     * Custom stats page: a notice when there are no custom stats, an error for an unknown name,
     * otherwise the list of handlers, the selected handler's content and the changePart script.
     * Without a name parameter, the default handler is shown.
     */
    private void printCustomStats(HttpServletRequest req, HttpServletResponse resp) {
        float autoRefreshPeriod = 0;
        String customStatName = null;
        boolean exist = false;
        boolean hasCustomStat = CustomStats.hasCustomStat();
        if (hasCustomStat) {
            customStatName = ZUtil.trimString(HReqParam.getStringExl(req, "name"));
            if (customStatName != null) {
                exist = CustomStats.hasHandler(customStatName);
            } else {
                customStatName = CustomStats.getDefaultHandlerName();
                exist = true;
            }
        }
        // Only a valid, non-empty handler name gets an auto refresh; notices and errors are
        // written without one.
        if (hasCustomStat && exist && !customStatName.isEmpty()) {
            autoRefreshPeriod = HReqParam.getFloat(req, "refresh", 5f); // 5f=5s
            if (autoRefreshPeriod < 1f) {
                // auto refresh every 1s at least
                autoRefreshPeriod = 1f;
            }
        }
        StringBuilder strBuilder = ZStringBuilderPool.Instance.borrowObject(65536);
        this.makeHeader(req, strBuilder, autoRefreshPeriod, _customStatsPage);
        if (!hasCustomStat) {
            strBuilder.append("\n").append("No custom stat").append("<br/>\n");
        } else if (!exist) {
            // The requested name is echoed back, so it is HTML-escaped.
            strBuilder.append("\n").append("Custom stat with name \"").append(escapeHtml(customStatName)).append("\" does not exist!").append("<br/>\n");
        } else {
            this.printListCustomStats(strBuilder, customStatName);
            strBuilder.append("\n");
            CustomStats.getHandlerContent(strBuilder, customStatName);
            strBuilder.append("<br/>\n");
            // Passed unescaped here; prepareButtonJS escapes it for the script string.
            String addr = req.getServerName();
            int port = req.getServerPort();
            this.prepareButtonJS(strBuilder, addr, port, "/cs", autoRefreshPeriod);
        }
        this.makeFooter(req, strBuilder);
        this.out(req, resp, strBuilder, true);
        ZStringBuilderPool.Instance.returnObject(strBuilder);
    }

    /**
     * Buttons for the common names first, then one for each registered handler; the handler name
     * set is taken for reading and released in the finally block.
     */
    private void printListCustomStats(StringBuilder strBuilder, String customStatName) {
        if (strBuilder == null) {
            return;
        }
        strBuilder
        .append("\n")
        .append("<div style=\"margin-top:12px;margin-bottom:12px\">")
        .append("&nbsp;").append("\n");
        for (String handlerName : CustomStats.commonStatNames) {
            this.prepareButton(strBuilder, handlerName, customStatName);
        }
        Set<String> handlerNames = CustomStats.getHandlerNamesForReading();
        try {
            for (String handlerName : handlerNames) {
                this.prepareButton(strBuilder, handlerName, customStatName);
            }
        } finally {
            CustomStats.unaccessHandlerNames();
        }
        strBuilder
        .append("</div>")
        ;
    }

    /**
     * The selected name becomes a disabled bold button; the others call changePart with their
     * name.
     */
    private void prepareButton(StringBuilder strBuilder, String handlerName, String selectedName) {
        if (handlerName.equals(selectedName)) {
            strBuilder
            .append("&nbsp;").append("<button type=\"button\" disabled=\"disabled\" style=\"font-weight:bold;color:black;background-color:lightgrey;border-color:lightgrey;border-style:solid;\">")
                .append(handlerName).append("</button>").append("\n");
        } else {
            strBuilder
            .append("&nbsp;").append("<button type=\"button\" onclick=\"")
                .append("changePart").append("('").append(handlerName).append("')\">")
                .append(handlerName).append("</button>").append("\n");
        }
    }

    private void prepareButtonJS(StringBuilder strBuilder, String addr, int port, String target, float autoRefreshPeriod) {
        strBuilder.append("<script type=\"text/javascript\">\n");
        strBuilder.append("	function ").append("changePart").append("(name) {").append("\n");
        strBuilder.append("	  location = \"http://").append(escapeJs(addr)).append(":").append(port).append(target);
        strBuilder.append("?").append("refresh").append("=").append(autoRefreshPeriod);
        strBuilder.append("&").append("name").append("=\" + name;").append("\n");
        strBuilder.append("	}").append("\n");
        strBuilder.append("</script>").append("\n");
    }

    /**
     * Clamps the refresh period as the realtime page does and lets NetworkStatsPrinter write the
     * body.
     */
    private void printNetworkStats(HttpServletRequest req, HttpServletResponse resp) {
        float autoRefreshPeriod = HReqParam.getFloat(req, "refresh", 5f); // 5f=5s
        if (autoRefreshPeriod < 1f) { // auto refresh every 1s at least
            autoRefreshPeriod = 1f;
        }
        StringBuilder strBuilder = ZStringBuilderPool.Instance.borrowObject(65536);
        this.makeHeader(req, strBuilder, autoRefreshPeriod, _networkStatsPage);
        NetworkStatsPrinter.Instance.print(strBuilder);
        this.makeFooter(req, strBuilder);
        this.out(req, resp, strBuilder, true);
        ZStringBuilderPool.Instance.returnObject(strBuilder);
    }

    /**
     * Network history page: with network history disabled only a notice; otherwise
     * NetworkHistoryStatsPrinter writes the selection UI from the key, tcplistenstat,
     * tcpconnectstat and field parameters.
     */
    protected void printNetworkHistoryStats(HttpServletRequest req, HttpServletResponse resp) {
        StringBuilder strBuilder = ZStringBuilderPool.Instance.borrowObject(65536);
        if (!Profiler.NW_HIST_STAT_ENABLE) {
            this.makeHeader(req, strBuilder, 0f, _networkHistoryStatsPage);
            strBuilder.append("No network historical stat<br/>");
            this.makeFooter(req, strBuilder);
            this.out(req, resp, strBuilder, true);
            ZStringBuilderPool.Instance.returnObject(strBuilder);
            return;
        }
        String selectedKey = HReqParam.getStringExl(req, "key");
        Boolean tcpListenStat = HReqParam.getBooleanExl(req, "tcplistenstat");
        Boolean tcpConnectStat = HReqParam.getBooleanExl(req, "tcpconnectstat");
        Integer selectedFieldIndex = HReqParam.getIntExl(req, "field");
        this.makeHeader(req, strBuilder, 0f, _networkHistoryStatsPage, _nhsExternalCssFilePaths, _nhsJsFilePaths);
        NetworkHistoryStatsPrinter.Instance.prepareNHSContent(strBuilder, req, selectedKey, selectedFieldIndex, tcpListenStat, tcpConnectStat);
        this.makeFooter(req, strBuilder);
        this.out(req, resp, strBuilder, true);
        ZStringBuilderPool.Instance.returnObject(strBuilder);
    }

    /**
     * Chart iframe document for network history, following the same validation order as
     * printHistoryStatsChart but with two stat-type flags.
     */
    protected void printNetworkHistoryStatsChart(HttpServletRequest req, HttpServletResponse resp) {
        if (!Profiler.NW_HIST_STAT_ENABLE) {
            return;
        }
        Integer chartTypeIndex = HReqParam.getIntExl(req, "charttype");
        String selectedKey = HReqParam.getStringExl(req, "key");
        Boolean tcpListenStat = HReqParam.getBooleanExl(req, "tcplistenstat");
        Boolean tcpConnectStat = HReqParam.getBooleanExl(req, "tcpconnectstat");
        Integer selectedFieldIndex = HReqParam.getIntExl(req, "field");

        // validate query params
        String errorMsg = "";
        // At most one parse error is reported, checked in order: tcplistenstat, then
        // tcpconnectstat, then field, each only when the earlier ones parsed.
        if (tcpListenStat == null) {
            String stcpListenStat = HReqParam.getStringExl(req, "tcplistenstat");
            if (stcpListenStat != null) {
                errorMsg = "Tcp listen stat is invalid";
            }
        }
        else if (tcpConnectStat == null) {
            String stcpConnectStat = HReqParam.getStringExl(req, "tcpconnectstat");
            if (stcpConnectStat != null) {
                errorMsg = "Tcp connect stat is invalid";
            }
        }
        else if (selectedFieldIndex == null) {
            String sSelectedFieldIndex = HReqParam.getStringExl(req, "field");
            if (sSelectedFieldIndex != null) {
                errorMsg = "Field index is invalid";
            }
        }

        StringBuilder strBuilder = ZStringBuilderPool.Instance.borrowObject(65536);
        if (!errorMsg.isEmpty()) {
            this.out(req, resp, this.prepareHSCErrored(strBuilder, errorMsg), true);
            ZStringBuilderPool.Instance.returnObject(strBuilder);
            return;
        }
        if (chartTypeIndex == null || selectedKey == null || tcpListenStat == null || tcpConnectStat == null || selectedFieldIndex == null) {
            this.out(req, resp, this.prepareHSCErrored(strBuilder, "Missing param"), true);
            ZStringBuilderPool.Instance.returnObject(strBuilder);
            return;
        }

        // check selected key + field + 2 days
        NetworkHistoryStatsPrinter.NHSChart chartType = NetworkHistoryStatsPrinter.NHSChart.getNHSChartByIndex(chartTypeIndex);
        if (chartType == null) {
            errorMsg += "<br/>Chart type index is out of range";
        }
        // The two flags choose the table: tcplistenstat true means TCP listen, otherwise
        // tcpconnectstat true means TCP connect, otherwise UDP.
        boolean isKeyExist = (
                tcpListenStat
                ? TCPListenStats.Instance.containsSocketGroupInfo(selectedKey)
                : (
                        tcpConnectStat
                        ? TCPConnectStats.Instance.containsSocketGroupInfo(selectedKey)
                        : UDPStats.Instance.containsSocketGroupInfo(selectedKey)
                )
        );
        if (!isKeyExist) {
            errorMsg += "<br/>Name of stat does not exist";
        }
        NetworkHistoryStatsPrinter.NHSField field = NetworkHistoryStatsPrinter.NHSField.getNHSFieldByIndex(selectedFieldIndex);
        if (field == null) {
            errorMsg += "<br/>Field index is out of range";
        }
        if (!errorMsg.isEmpty()) {
            // Drops the leading <br/> as printHistoryStatsChart does.
            this.out(req, resp, this.prepareHSCErrored(strBuilder, errorMsg.substring(5)), true);
            ZStringBuilderPool.Instance.returnObject(strBuilder);
            return;
        }
        SelectedDay firstDay = null, secondDay = null;
        // Only the network hour chart takes day parameters, checked by the same getSelectedDays
        // rules.
        if (chartType == NetworkHistoryStatsPrinter.NHSChart.HourChart) {
            ZRef<String> errorMsgRef = new ZRef<String>();
            String[] selectedDaysAndValues = this.getSelectedDays(errorMsgRef, req);
            if (selectedDaysAndValues == null) {
                this.out(req, resp, this.prepareHSCErrored(strBuilder, errorMsgRef.get()), true);
                ZStringBuilderPool.Instance.returnObject(strBuilder);
                return;
            }
            firstDay = this.getSelectedDay(selectedDaysAndValues[0]);
            secondDay = this.getSelectedDay(selectedDaysAndValues[2]);
        }

        this.makeNHSChartHeader(strBuilder, chartType.getRefreshPeriod());
        NetworkHistoryStatsPrinter.Instance.prepareNHSChartContent(strBuilder, selectedKey, tcpListenStat, tcpConnectStat, field, chartType, firstDay, secondDay);
        this.makeNHSChartFooter(strBuilder);
        this.out(req, resp, strBuilder, true);
        ZStringBuilderPool.Instance.returnObject(strBuilder);
    }

    /**
     * Same head as makeHSChartHeader, loading nhschart.js instead of chart.js and titled with the
     * network history page name.
     */
    private void makeNHSChartHeader(StringBuilder strBuilder, String refreshPeriod) {
        strBuilder.append("<html>\n");
        strBuilder.append("    <head>\n");
        strBuilder.append("        <meta http-equiv=\"content-type\" content=\"text/html; charset=UTF-8\">\n");
        if (refreshPeriod != null) {
            strBuilder.append("		<meta http-equiv=\"refresh\" content=\"").append(refreshPeriod).append("\">\n")
            // highchart scripts
            .append("		<script src=\"static/js/jquery.js\" type=\"text/javascript\"></script>\n")
            .append("		<script src=\"static/js/highcharts.js\" type=\"text/javascript\"></script>\n")
            .append("		<script src=\"static/js/exporting.js\" type=\"text/javascript\"></script>\n")
            .append("		<script src=\"static/js/nhschart.js\" type=\"text/javascript\"></script>\n");
        }
        strBuilder.append("		").append(this.makeTitle(_appName, _networkHistoryStatsPage)).append("\n");
        strBuilder.append("    </head>\n");
        strBuilder.append("    <body>\n");
    }

    private void makeNHSChartFooter(StringBuilder strBuilder) {
        strBuilder.append("    </body>\n");
        strBuilder.append("</html>");
    }

    /**
     * Admin page. request=true skips the page frame and returns the handler's content alone;
     * otherwise the page lists the admin handlers, shows the chosen one and adds the changePart
     * and getRequestParam scripts.
     */
    private void printAdmin(HttpServletRequest req, HttpServletResponse resp) {
        String adminName = null;
        Boolean request = null;
        boolean exist = false;
        boolean hasAdmin = Admin.hasAdmin();
        if (hasAdmin) {
            adminName = ZUtil.trimString(HReqParam.getStringExl(req, "name"));
            if (adminName != null) {
                exist = Admin.hasHandler(adminName);
            } else {
                adminName = Admin.getDefaultHandlerName();
                exist = true;
            }
            // Read only when admins exist; otherwise request stays null and the page path is
            // taken.
            request = HReqParam.getBooleanExl(req, "request");
        }
        // Raw mode: the handler writes into an empty builder with access to the request and
        // response, and no header, footer or refresh is added.
        if (request != null && request) {
            StringBuilder strBuilder = ZStringBuilderPool.Instance.borrowObject(65536);
            Admin.getHandlerContent(strBuilder, adminName, request, req, resp);
            this.out(req, resp, strBuilder, true);
            ZStringBuilderPool.Instance.returnObject(strBuilder);
            return;
        }
        float autoRefreshPeriod = 0;
        if (hasAdmin && exist && !adminName.isEmpty()) {
            autoRefreshPeriod = HReqParam.getFloat(req, "refresh", 5f); // 5f=5s
            if (autoRefreshPeriod < 1f) {
                // auto refresh every 1s at least
                autoRefreshPeriod = 1f;
            }
        }
        StringBuilder strBuilder = ZStringBuilderPool.Instance.borrowObject(65536);
        this.makeHeader(req, strBuilder, autoRefreshPeriod, _adminPage);
        if (!hasAdmin) {
            strBuilder.append("\n").append("No admin").append("<br/>\n");
        } else if (!exist) {
            strBuilder.append("\n").append("Admin with name \"").append(escapeHtml(adminName)).append("\" does not exist!").append("<br/>\n");
        } else {
            this.printListAdmin(strBuilder, adminName);
            strBuilder.append("\n");
            // request is null or false on this path.
            Admin.getHandlerContent(strBuilder, adminName, request, req, resp);
            strBuilder.append("<br/>\n");
            String addr = req.getServerName();
            int port = req.getServerPort();
            this.prepareButtonJS(strBuilder, addr, port, "/ad", autoRefreshPeriod);
            // Adds getRequestParam next to changePart.
            this.prepareOtherJS(strBuilder);
        }
        this.makeFooter(req, strBuilder);
        this.out(req, resp, strBuilder, true);
        ZStringBuilderPool.Instance.returnObject(strBuilder);
    }

    private void printListAdmin(StringBuilder strBuilder, String adminName) {
        if (strBuilder == null) {
            return;
        }
        strBuilder
        .append("\n")
        .append("<div style=\"margin-top:12px;margin-bottom:12px\">")
        .append("&nbsp;").append("\n");
        for (String handlerName : Admin.commonAdminNames) {
            this.prepareButton(strBuilder, handlerName, adminName);
        }
        Set<String> handlerNames = Admin.getHandlerNamesForReading();
        try {
            for (String handlerName : handlerNames) {
                this.prepareButton(strBuilder, handlerName, adminName);
            }
        } finally {
            Admin.unaccessHandlerNames();
        }
        strBuilder
        .append("</div>")
        ;
    }

    /**
     * Defines getRequestParam, which returns the query text request=true, the parameter that
     * selects printAdmin's raw mode.
     */
    private void prepareOtherJS(StringBuilder strBuilder) {
        strBuilder.append("<script type=\"text/javascript\">\n");
        strBuilder.append("	function getRequestParam() {").append("\n");
        strBuilder.append("	  return '").append("request").append("=true';\n");
        strBuilder.append("	}").append("\n");
        strBuilder.append("</script>").append("\n");
    }

}
