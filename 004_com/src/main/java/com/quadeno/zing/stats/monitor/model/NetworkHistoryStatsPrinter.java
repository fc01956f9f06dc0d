/*
 * Builds the HTML and JavaScript for a network history statistics page. prepareNHSContent renders
 * the selection view: socket-group buttons for TCP listen, TCP connect and UDP stats, field
 * buttons and fourteen day buttons. It validates the request parameters and either shows an error
 * with hidden iframes or iframes that load "/nhs/chart" with a query string.
 * prepareNHSChartContent renders one Highcharts configuration for the seconds, minutes or hours
 * chart, filling its series from history copied into stat arrays. NHSField turns a
 * SocketGroupStatPeriod into a value or peak time through its ValueGetter. NHSChart holds
 * per-chart settings and a pool of stat arrays, which every render borrows and returns in a
 * finally block.
 */
package com.quadeno.zing.stats.monitor.model;

import com.quadeno.zing.common.HReqParam;
import com.quadeno.zing.common.IZObjectBuilder;
import com.quadeno.zing.common.IZStructor;
import com.quadeno.zing.common.ZRef;
import com.quadeno.zing.common.ZSimpleArrObjectsPool;
import com.quadeno.zing.common.ZUtil;
import com.quadeno.zing.common.tls.TLSUtil;
import com.quadeno.zing.logger.ZLogger;
import com.quadeno.zing.stats.dt.Period;
import com.quadeno.zing.stats.monitor.network.NetworkStatsBase;
import com.quadeno.zing.stats.monitor.network.TCPConnectStats;
import com.quadeno.zing.stats.monitor.network.TCPListenStats;
import com.quadeno.zing.stats.monitor.network.UDPStats;
import com.quadeno.zing.stats.monitor.network.dt.SocketGroupStatHour;
import com.quadeno.zing.stats.monitor.network.dt.SocketGroupStatMinute;
import com.quadeno.zing.stats.monitor.network.dt.SocketGroupStatPeriod;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;

public class NetworkHistoryStatsPrinter {
    
    private static final Class _ThisClass = NetworkHistoryStatsPrinter.class;
    private static final Logger _Logger = ZLogger.getLogger(_ThisClass);
    
    /**
     * The two button classes mark which key, field or day buttons are selected;
     * prepareJsCommonValues writes the same names into the page script, so the server markup and
     * the client script agree.
     */
    private static final String _normalBtnCssClass = "normalBtn";
    private static final String _selectedBtnCssClass = "selectedBtn";
    /**
     * Holds a leading space and the whole attribute, so it can be appended straight after a tag
     * name or other attributes.
     */
    private static final String _hiddenCssClass = " class=\"hidden\"";
    /**
     * Day buttons carry their date as ddMM, for example "0503" for 5 March; getDayParam's regular
     * expression accepts exactly this shape followed by the separator and a position.
     */
    private static final String _dayBtnValueFormatPattern = "ddMM";
    private static final String _floatNoSeparatorPattern = "0.00";
    /**
     * Joins a day's ddMM value to its position 1 or 2, as in "0503_1". It is also used to split
     * the request value, is part of the validation regex and is handed to the client script.
     */
    private static final String _dayBtnNameAndPosSeparator = "_";
    
    /**
     * One of four fixed chart fields, each an instance with a ValueGetter. The index of each
     * instance is its position in _fields and is the value sent as the "field" request parameter,
     * so getNHSFieldByIndex and the button values stay consistent.
     */
    static class NHSField {
        
        /**
         * Chooses which direction of a two-valued field is read. A null wayType in the methods
         * below means the field has a single value.
         */
        enum FieldWayType {
            IN,
            OUT;
            
            @Override
            public String toString() {
                // The text becomes the series name "In" or "Out" in the emitted chart data.
                return this == IN ? "In" : "Out";
            }
        }
        
        /**
         * Every read defaults to throwing UnsupportedOperationException. A subclass overrides
         * either the single getValue/getPeekTime pair or the In/Out pairs, matching the
         * hasTwoValue flag its NHSField is built with, because getStatValue and getStatPeekTime
         * dispatch on wayType.
         */
        private abstract static class ValueGetter {
            
            public static final long _secsIn1Min = 60L;
            public static final long _minsIn1Hour = 60L;
            public static final long _hoursIn1Day = 24L;
            
            /**
             * Fills the hour, minute and second of day from a high-resolution timestamp. It first
             * converts it with ZUtil to milliseconds and then splits it by division and modulo.
             * For example, 3,723,000 ms gives 3723 s, 62 min and 1 h, so s=3, m=2, h=1. A zero
             * timestamp leaves pt untouched, so the caller's h=-1 marker survives and its fallback
             * time is used.
             */
            public static final void formatPeekTime(PeekTime pt, long timeNanos) {
                if (timeNanos == 0) {
                    return ;
                }
                long timeMillis = ZUtil.timeMillisInDTZFromHiRTimeNanos(timeNanos);
                long timeSecs = timeMillis / 1000;
                long timeMins = timeSecs / _secsIn1Min;
                long timeHours = timeMins / _minsIn1Hour;
                pt.s = (int) (timeSecs % _secsIn1Min);
                pt.m = (int) (timeMins % _minsIn1Hour);
                pt.h = (int) (timeHours % _hoursIn1Day);
            }
            
            public abstract boolean hasInOutValue();
            
            public void getPeekTime(PeekTime pt, SocketGroupStatPeriod stat) {
                throw new UnsupportedOperationException("Not supported yet.");
            }
            
            public String getValue(SocketGroupStatPeriod stat, long totalTimeInSecs, DecimalFormat formatter) {
                throw new UnsupportedOperationException("Not supported yet.");
            }
            
            public void getInPeekTime(PeekTime pt, SocketGroupStatPeriod stat) {
                throw new UnsupportedOperationException("Not supported yet.");
            }
            
            public String getInValue(SocketGroupStatPeriod stat, long totalTimeInSecs, DecimalFormat formatter) {
                throw new UnsupportedOperationException("Not supported yet.");
            }
            
            public void getOutPeekTime(PeekTime pt, SocketGroupStatPeriod stat) {
                throw new UnsupportedOperationException("Not supported yet.");
            }
            
            public String getOutValue(SocketGroupStatPeriod stat, long totalTimeInSecs, DecimalFormat formatter) {
                throw new UnsupportedOperationException("Not supported yet.");
            }
        }
        
        /**
         * Total traffic of the period in bits: the byte count is multiplied by 8, so 1,500 bytes
         * yields "12000".
         */
        private static class ThroughputValueGetter extends ValueGetter {
            
            @Override
            public boolean hasInOutValue() {
                return true;
            }
            
            @Override
            public String getInValue(SocketGroupStatPeriod stat, long totalTimeInSecs, DecimalFormat formatter) {
                return stat.totalInThoughtputBytes == 0 ? "0" : String.valueOf(stat.totalInThoughtputBytes * 8);
            }

            @Override
            public String getOutValue(SocketGroupStatPeriod stat, long totalTimeInSecs, DecimalFormat formatter) {
                return stat.totalOutThoughtputBytes == 0 ? "0" : String.valueOf(stat.totalOutThoughtputBytes * 8);
            }
        }
        
        /**
         * Single-valued field: the peak number of sockets in the period, together with the moment
         * that peak was recorded.
         */
        private static class PeekConnValueGetter extends ValueGetter {
            
            @Override
            public boolean hasInOutValue() {
                return false;
            }
            
            @Override
            public void getPeekTime(PeekTime pt, SocketGroupStatPeriod stat) {
                formatPeekTime(pt, stat.peakSocketCount.timestampNanos);
            }
            
            @Override
            public String getValue(SocketGroupStatPeriod stat, long totalTimeInSecs, DecimalFormat formatter) {
                return String.valueOf(stat.peakSocketCount.value);
            }
        }
        
        /**
         * Average rate in bits per second over the whole period. Integer division truncates, so
         * 1,000 bytes over a 60-second period gives 8000/60 = "133". A zero byte count returns "0"
         * before any division takes place.
         */
        private static class AvgSpeedValueGetter extends ValueGetter {
            
            @Override
            public boolean hasInOutValue() {
                return true;
            }
            
            @Override
            public String getInValue(SocketGroupStatPeriod stat, long totalTimeInSecs, DecimalFormat formatter) {
                return stat.totalInThoughtputBytes == 0 ? "0" : String.valueOf(stat.totalInThoughtputBytes * 8 / totalTimeInSecs);
            }

            @Override
            public String getOutValue(SocketGroupStatPeriod stat, long totalTimeInSecs, DecimalFormat formatter) {
                return stat.totalOutThoughtputBytes == 0 ? "0" : String.valueOf(stat.totalOutThoughtputBytes * 8 / totalTimeInSecs);
            }
        }
        
        /**
         * Peak rate: an hour stat reports its busiest minute and a minute stat its busiest second,
         * each with a timestamp. Peak-time reads throw for any other stat type. The seconds chart
         * never asks for one, because prepareSecResultData reads values only.
         */
        private static class PeekSpeedValueGetter extends ValueGetter {
            
            @Override
            public boolean hasInOutValue() {
                return true;
            }
            
            @Override
            public void getInPeekTime(PeekTime pt, SocketGroupStatPeriod stat) {
                if (stat instanceof SocketGroupStatHour) {
                    formatPeekTime(pt, ((SocketGroupStatHour) stat).peakInSpeedMinute.timestampNanos);
                } else if (stat instanceof SocketGroupStatMinute) {
                    formatPeekTime(pt, ((SocketGroupStatMinute) stat).peakInSpeedSecond.timestampNanos);
                } else {
                    throw new UnsupportedOperationException("Not supported yet.");
                }
            }
            
            @Override
            public String getInValue(SocketGroupStatPeriod stat, long totalTimeInSecs, DecimalFormat formatter) {
                if (stat instanceof SocketGroupStatHour) {
                    return String.valueOf(((SocketGroupStatHour) stat).peakInSpeedMinute.value);
                }
                if (stat instanceof SocketGroupStatMinute) {
                    return String.valueOf(((SocketGroupStatMinute) stat).peakInSpeedSecond.value);
                }
                // A stat of another type gets the average rate over totalTimeInSecs, computed as
                // in AvgSpeedValueGetter.
                return String.valueOf(stat.totalInThoughtputBytes * 8 / totalTimeInSecs);
            }
            
            @Override
            public void getOutPeekTime(PeekTime pt, SocketGroupStatPeriod stat) {
                if (stat instanceof SocketGroupStatHour) {
                    formatPeekTime(pt, ((SocketGroupStatHour) stat).peakOutSpeedMinute.timestampNanos);
                } else if (stat instanceof SocketGroupStatMinute) {
                    formatPeekTime(pt, ((SocketGroupStatMinute) stat).peakOutSpeedSecond.timestampNanos);
                } else {
                    throw new UnsupportedOperationException("Not supported yet.");
                }
            }
            
            @Override
            public String getOutValue(SocketGroupStatPeriod stat, long totalTimeInSecs, DecimalFormat formatter) {
                if (stat instanceof SocketGroupStatHour) {
                    return String.valueOf(((SocketGroupStatHour) stat).peakOutSpeedMinute.value);
                }
                if (stat instanceof SocketGroupStatMinute) {
                    return String.valueOf(((SocketGroupStatMinute) stat).peakOutSpeedSecond.value);
                }
                return String.valueOf(stat.totalOutThoughtputBytes * 8 / totalTimeInSecs);
            }
        }
        
        /**
         * The constructor arguments are name, index, isPeekField, hasTwoValue, y-axis title,
         * format pattern and getter. Each index must equal the field's position in _fields below.
         */
        public static final NHSField Throughput = new NHSField("Throughput", 0, false, true, "Throughput (bit)", null, new ThroughputValueGetter());
        public static final NHSField PeekConn = new NHSField("PeekConn", 1, true, false, "PeekConn", null, new PeekConnValueGetter());
        public static final NHSField AvgSpeed = new NHSField("AvgSpeed", 2, false, true, "AvgSpeed (bit/s)", null, new AvgSpeedValueGetter());
        public static final NHSField PeekSpeed = new NHSField("PeekSpeed", 3, true, true, "PeekSpeed (bit/s)", null, new PeekSpeedValueGetter());
        
        private static final NHSField[] _fields = new NHSField[]{Throughput, PeekConn, AvgSpeed, PeekSpeed};
        
        private final String _name;
        private final int _index;
        private final boolean _isPeekField;
        private final boolean _hasTwoValue;
        private final String _yAxisName;
        private final ValueGetter _valueGetter;
        private final String _formatPattern;
        
        /**
         * Mutable hour/minute/second holder. Callers allocate one per series and overwrite it for
         * each point; h set to -1 marks "not filled by the getter".
         */
        private static class PeekTime {
            public int h = 0;
            public int m = 0;
            public int s = 0;
        }
        
        public static NHSField[] getHSFields() {
            return _fields;
        }
        
        /**
         * Returns null for a null or out-of-range index, so callers can treat an unknown field
         * number as missing.
         */
        public static NHSField getNHSFieldByIndex(Integer index) {
            if (index == null || index < 0 || index >= _fields.length) {
                return null;
            }
            return _fields[index];
        }
        
        private NHSField(String name, int index, boolean isPeekField, boolean hasTwoValue, String yAxisName,
                String pattern, ValueGetter valueGetter) {
            _name = name;
            _index = index;
            _isPeekField = isPeekField;
            _hasTwoValue = hasTwoValue;
            _yAxisName = yAxisName;
            _valueGetter = valueGetter;
            _formatPattern = pattern;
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
        
        public boolean hasTwoValue() {
            return _hasTwoValue;
        }
        
        public String getyAxisName() {
            return _yAxisName;
        }
        
        public String getFormatPattern() {
            return _formatPattern;
        }
        
        /**
         * Hour-chart variant. It sets the -1 marker, lets the getter fill the peak time and falls
         * back to "hour:00:00" when the stat is null or carries a zero timestamp. For example, i=5
         * with no peak recorded becomes 5h 00:00. A null wayType routes to getPeekTime, which only
         * the peak-connection getter overrides.
         */
        public void getStatPeekTime(FieldWayType wayType, PeekTime pt, SocketGroupStatPeriod apiStatPeriod, int hour) {
            pt.h = -1;
            if (apiStatPeriod != null) {
                if (wayType == FieldWayType.IN) {
                    _valueGetter.getInPeekTime(pt, apiStatPeriod);
                } else if (wayType == FieldWayType.OUT) {
                    _valueGetter.getOutPeekTime(pt, apiStatPeriod);
                } else {
                    _valueGetter.getPeekTime(pt, apiStatPeriod);
                }
            }
            if (pt.h == -1) {
                pt.h = hour;
                pt.m = 0;
                pt.s = 0;
            }
        }
        
        /**
         * Minute-chart variant: the same marker logic, but the fallback is the hour, minute and
         * second of the point's own calendar time.
         */
        public void getStatPeekTime(FieldWayType wayType, PeekTime pt, SocketGroupStatPeriod apiStatPeriod, Calendar time) {
            pt.h = -1;
            if (apiStatPeriod != null) {
                if (wayType == FieldWayType.IN) {
                    _valueGetter.getInPeekTime(pt, apiStatPeriod);
                } else if (wayType == FieldWayType.OUT) {
                    _valueGetter.getOutPeekTime(pt, apiStatPeriod);
                } else {
                    _valueGetter.getPeekTime(pt, apiStatPeriod);
                }
            }
            if (pt.h == -1) {
                pt.h = time.get(Calendar.HOUR_OF_DAY);
                pt.m = time.get(Calendar.MINUTE);
                pt.s = time.get(Calendar.SECOND);
            }
        }

        /**
         * A missing stat renders as the literal "0", so gaps in history still produce a plotted
         * point. Otherwise wayType picks the In, Out or single value.
         */
        public String getStatValue(FieldWayType wayType, SocketGroupStatPeriod apiStatPeriod, long totalTimeInSecs, DecimalFormat formatter) {
            if (apiStatPeriod == null) {
                return "0";
            }
            if (wayType == FieldWayType.IN) {
                return _valueGetter.getInValue(apiStatPeriod, totalTimeInSecs, formatter);
            }
            if (wayType == FieldWayType.OUT) {
                return _valueGetter.getOutValue(apiStatPeriod, totalTimeInSecs, formatter);
            }
            return _valueGetter.getValue(apiStatPeriod, totalTimeInSecs, formatter);
        }
    }
    
    /**
     * One of three chart kinds, each with its Highcharts display type, x-axis formatter function
     * name, colours, marker symbols, number of points and Period. Each kind also owns a pool that
     * hands out stat arrays sized to its point count.
     */
    static class NHSChart {
        
        /**
         * Seconds chart: 120 one-second columns, stepped with Calendar.SECOND, with refresh period
         * "2".
         */
        public static final NHSChart SecChart = new NHSChart("Seconds", "column", "secXAxis", "RoyalBlue", "DarkOrange",
                null, null, null, null, 120, Period.SECOND, Calendar.SECOND, "2");
        
        public static final NHSChart MinChart = new NHSChart("Minutes", "column", "minXAxis", "RoyalBlue", "DarkOrange",
                null, null, null, null, 120, Period.MINUTE, Calendar.MINUTE, "20");
        
        /**
         * Hours chart: 24 points drawn as a spline. It is the only chart with four colours and two
         * marker symbols, because it can show two days.
         */
        public static final NHSChart HourChart = new NHSChart("Hours", "spline", "hourXAxis", "RoyalBlue", "DarkOrange",
                "#DDDF00", "#001111", "circle", "diamond", 24, Period.HOUR, Calendar.HOUR, "120");
        
        /**
         * Order used by getNHSChartByIndex, which looks charts up by array position.
         */
        private static final NHSChart[] _charts = new NHSChart[]{SecChart, MinChart, HourChart};
        
        private final String _name;
        private final String _displayType;
        private final String _xAxisFormatterFuncName;
        private final String _color1;
        private final String _color2;
        private final String _color3;
        private final String _color4;
        private final String _markerSymbol1;
        private final String _markerSymbol2;
        private final int _nStats;
        private final Period _period;
        private final int _calendarTimeField;
        private final String _refreshPeriod;
        
        /**
         * Pool of SocketGroupStatPeriod arrays for this chart's period. It is borrowed and
         * returned around every chart render, and is not shared with the other charts.
         */
        private final ZSimpleArrObjectsPool<SocketGroupStatPeriod> _socketGroupStatPeriodArrayPool;
        
        public static NHSChart[] getHSCharts() {
            return _charts;
        }

        public static NHSChart getNHSChartByIndex(Integer index) {
            if (index == null || index < 0 || index >= _charts.length) {
                return null;
            }
            return _charts[index];
        }
        
        private NHSChart(String name, String displayType, String xAxisFormatterFuncName, String color1, String color2,
                String color3, String color4, String markerSymbol1, String markerSymbol2,
                int nStats, Period period, int calendarTimeField, String refreshPeriod) {
            _name = name;
            _displayType = displayType;
            _xAxisFormatterFuncName = xAxisFormatterFuncName;
            _color1 = color1;
            _color2 = color2;
            _color3 = color3;
            _color4 = color4;
            _markerSymbol1 = markerSymbol1;
            _markerSymbol2 = markerSymbol2;
            _nStats = nStats;
            _period = period;
            _calendarTimeField = calendarTimeField;
            _refreshPeriod = refreshPeriod;
            // The anonymous constructor reads _period, so _period must already be assigned when
            // the pool is created. The builder calls clear() on an element and returns it.
            _socketGroupStatPeriodArrayPool = new ZSimpleArrObjectsPool<>("NHSChartSocketGroupStatPeriodArrayPool",
                    new IZStructor<SocketGroupStatPeriod>() {
                        @Override
                        public SocketGroupStatPeriod ctor() {
                            return SocketGroupStatPeriod.borrowObject(_period);
                        }
                    },
                    new IZObjectBuilder<SocketGroupStatPeriod>() {
                        @Override
                        public SocketGroupStatPeriod build(SocketGroupStatPeriod o) {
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
         * Returns the Period's value rather than the position in _charts; this value is what the
         * "charttype" query parameter carries.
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
        
        public String getColor3() {
            return _color3;
        }
        
        public String getColor4() {
            return _color4;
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
         * Point label with seconds, for example 9h 05:07 for 09:05:07.
         */
        public String formatPointLabelHMS(Calendar time) {
            return String.format("%dh %02d:%02d", time.get(Calendar.HOUR_OF_DAY), time.get(Calendar.MINUTE), time.get(Calendar.SECOND));
        }
        
        public String formatPointLabelHMS(NHSField.PeekTime pt) {
            return String.format("%dh %02d:%02d", pt.h, pt.m, pt.s);
        }
        
        /**
         * Minute-level label; the seconds are always written as 00.
         */
        public String formatPointLabelHM(Calendar time) {
            return String.format("%dh %02d:00", time.get(Calendar.HOUR_OF_DAY), time.get(Calendar.MINUTE));
        }
        
        public String formatPointLabelH(int hour) {
            return String.format("%dh 00:00", hour);
        }
        
        /**
         * True on a whole-minute boundary for the seconds chart and on a whole-hour boundary for
         * the minutes chart, which is where prepareSecOrMinTickPos places extra ticks.
         */
        public boolean isLabelDisplay(Calendar time) {
            return time.get(getCalendarTimeField()) == 0;
        }
        
        public String getRefreshPeriod() {
            return _refreshPeriod;
        }
        
        /**
         * Returns an array of _nStats elements. A pool failure is logged and gives null instead of
         * an exception.
         */
        public SocketGroupStatPeriod[] borrowStatsArray() {
            try {
                return _socketGroupStatPeriodArrayPool.borrowObject(_nStats);
            } catch (Exception ex) {
                _Logger.error("Borrow stats array failed!", ex);
                return null;
            }
        }
        
        /**
         * Ignores null so that finally blocks can return whatever they borrowed without checking
         * first.
         */
        public void returnStatsArray(SocketGroupStatPeriod[] stats) {
            if (stats == null) {
                return;
            }
            try {
                _socketGroupStatPeriodArrayPool.returnObject(stats);
            } catch (Exception ex) {
                _Logger.error("Return stats array failed!", ex);
            }
        }
    }
    
    /**
     * Packs a zero-based month and a day into one sortable number; 5 March (month 2) becomes 205.
     */
    private static int getDayMonth(int dayInMonth, int month) {
        return month * 100 + dayInMonth;
    }
    
    /**
     * Form-encodes a query value as UTF-8. A null input returns null, which String.format later
     * prints as "null". UTF-8 is a charset every Java runtime must support, so the checked
     * exception is only rethrown unchecked.
     */
    private static String encodeUrlParam(String s) {
        if (s == null) {
            return null;
        }
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException ex) {
            throw new IllegalStateException(ex);
        }
    }
    
    private static String escapeJsString(String s) {
        String str = String.valueOf(s);
        StringBuilder sb = new StringBuilder(str.length());
        for (int i = 0; i < str.length(); ++i) {
            char c = str.charAt(i);
            if (c < 0x20 || c == '\'' || c == '"' || c == '\\' || c == '<' || c == '>' || c == '&' || c == '/'
                    || c == '\u2028' || c == '\u2029') {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
    
    /**
     * Single shared instance; the private constructor prevents others.
     */
    public static final NetworkHistoryStatsPrinter Instance = new NetworkHistoryStatsPrinter();
    
    private NetworkHistoryStatsPrinter() {
        
    }
    
    /**
     * Renders the selection page in this order: script helpers, three key groups, field buttons,
     * and then either a no-chart layout or the seconds, minutes and hours iframes. The validation
     * runs as three stages. Each stage that produces an error prints it and the hidden layout,
     * then returns.
     */
    void prepareNHSContent(StringBuilder strBuilder, HttpServletRequest req, String selectedKey,
            Integer selectedFieldIndex, Boolean tcpListenStat, Boolean tcpConnectStat) {
        prepareJsCommonValues(strBuilder);
        // Each stats source is opened for reading and released in a finally block, so the release
        // also happens when rendering its buttons throws.
        Set sortedKeys = TCPListenStats.Instance.getSocketGroupsForReading();
        boolean isKeyExist1;
        try {
            isKeyExist1 = prepareKeys(strBuilder, "TCP Listen Sockets", "tcpListenBtns", "0", sortedKeys, tcpListenStat, selectedKey);
        } finally {
            sortedKeys = TCPListenStats.Instance.unaccessSocketGroups();
        }
        sortedKeys = TCPConnectStats.Instance.getSocketGroupsForReading();
        boolean isKeyExist2;
        try {
            isKeyExist2 = prepareKeys(strBuilder, "TCP Connect Sockets", "tcpConnectBtns", "1", sortedKeys, tcpConnectStat, selectedKey);
        } finally {
            sortedKeys = TCPConnectStats.Instance.unaccessSocketGroups();
        }
        // The UDP flag is derived from the two TCP flags. It is null when neither TCP flag was
        // given, !tcpConnectStat when only that one was given, and otherwise !tcpListenStat. For
        // example, listen=false and connect=false gives true, and listen=true gives false.
        Boolean udpStat = (tcpListenStat == null && tcpConnectStat == null) ? null : (tcpListenStat == null ? !tcpConnectStat : !tcpListenStat);
        sortedKeys = UDPStats.Instance.getSocketGroupsForReading();
        boolean isKeyExist3;
        try {
            isKeyExist3 = prepareKeys(strBuilder, "UDP Sockets", "udpBtns", "2", sortedKeys, udpStat, selectedKey);
        } finally {
            sortedKeys = UDPStats.Instance.unaccessSocketGroups();
        }
        boolean isKeyExist = isKeyExist1 || isKeyExist2 || isKeyExist3;
        boolean isFieldIndexValid = prepareFields(strBuilder, selectedFieldIndex);
        // Day parameters are read straight from the request because only their presence matters
        // here; prepareDays parses them later.
        boolean hasDay1P = HReqParam.getStringExl(req, "day1") != null;
        boolean hasDay2P = HReqParam.getStringExl(req, "day2") != null;
        // Nothing at all was chosen: show the page with hidden charts and a hidden day row.
        if (selectedKey == null && tcpListenStat == null && tcpConnectStat == null
                && udpStat == null && selectedFieldIndex == null && !hasDay1P && !hasDay2P) {
            prepareNoChart(strBuilder);
            return ;
        }
        // A parameter that is present in the request but arrived here as null could not be parsed.
        // Only one such error is reported: listen is checked first, connect only when listen
        // parsed, and field only when both parsed.
        String errorMsg = "";
        if (tcpListenStat == null) {
            String stcpListenStat = HReqParam.getStringExl(req, "tcplistenstat");
            if (stcpListenStat != null) {
                errorMsg = "Tcp listen stat is invalid";
            }
        } else if (tcpConnectStat == null) {
            String stcpConnectStat = HReqParam.getStringExl(req, "tcpconnectstat");
            if (stcpConnectStat != null) {
                errorMsg = "Tcp connect stat is invalid";
            }
        } else if (selectedFieldIndex == null) {
            String sSelectedFieldIndex = HReqParam.getStringExl(req, "field");
            if (sSelectedFieldIndex != null) {
                errorMsg = "Field index is invalid";
            }
        }
        if (!errorMsg.isEmpty()) {
            showError(strBuilder, "\t", "errorMsg", errorMsg);
            prepareNoChart(strBuilder);
            return ;
        }
        // isKeyExist is true only when the key matched a button in a group whose flag was true, so
        // a key under the wrong group also counts as missing.
        if (selectedKey != null && !isKeyExist) {
            if (selectedFieldIndex != null && !isFieldIndexValid) {
                errorMsg = "Name of stat does not exist and field index is out of range";
            } else {
                errorMsg = "Name of stat does not exist";
            }
        }
        else if (selectedFieldIndex != null && !isFieldIndexValid) {
            errorMsg = "Field index is out of range";
        }
        if (!errorMsg.isEmpty()) {
            showError(strBuilder, "\t", "errorMsg", errorMsg);
            prepareNoChart(strBuilder);
            return ;
        }
        // Without day parameters, a field alone, or key plus both flags without a field, shows no
        // chart and no error. Flags without a key, or a key without flags, is an error. Any other
        // combination goes on to draw the charts.
        if (!hasDay1P && !hasDay2P) {
            if (selectedKey == null && tcpListenStat == null && tcpConnectStat == null && selectedFieldIndex != null
                    || isKeyExist && selectedKey != null && tcpListenStat != null && tcpConnectStat != null
                        && selectedFieldIndex == null) {
                prepareNoChart(strBuilder);
                return ;
            }
            if (selectedKey == null && tcpListenStat != null && tcpConnectStat != null
                    || selectedKey != null && tcpListenStat == null && tcpConnectStat == null) {
                errorMsg = "Missing param";
            }
        } else {
            // With day parameters, the key, at least one stats flag and the field are all
            // required.
            if (selectedKey == null || (tcpListenStat == null && tcpConnectStat == null) || selectedFieldIndex == null) {
                errorMsg = "Missing param";
            }
        }
        if (!errorMsg.isEmpty()) {
            showError(strBuilder, "\t", "errorMsg", errorMsg);
            prepareNoChart(strBuilder);
            return ;
        }
        
        // Query string for the seconds and minutes iframes. The %b conversion prints "false" for a
        // null Boolean.
        String chartParamFormat = "?%s=%d&%s=%s&%s=%b&%s=%b&%s=%d";
        String chartParam = String.format(chartParamFormat, "charttype", NHSChart.SecChart.getIndex(),
                "key", encodeUrlParam(selectedKey), "tcplistenstat", tcpListenStat,
                "tcpconnectstat", tcpConnectStat, "field", selectedFieldIndex);
        prepareIFrame(strBuilder, "secChart", chartParam);

        chartParam = String.format(chartParamFormat, "charttype", NHSChart.MinChart.getIndex(),
                "key", encodeUrlParam(selectedKey), "tcplistenstat", tcpListenStat,
                "tcpconnectstat", tcpConnectStat, "field", selectedFieldIndex);
        prepareIFrame(strBuilder, "minChart", chartParam);

        // The returned array holds day 1 (ddMM), its position, day 2 and its position. It is null
        // when the day parameters were invalid, and then the hour iframe is emitted hidden.
        String[] selectedDaysAndValues = prepareDays(strBuilder, req, false);
        if (selectedDaysAndValues == null) {
            prepareHiddenIFrame(strBuilder, "hourChart");
        } else {
            chartParam = prepareHourChartParam(selectedKey, tcpListenStat, tcpConnectStat, selectedFieldIndex,
                    selectedDaysAndValues[0], selectedDaysAndValues[1], selectedDaysAndValues[2], selectedDaysAndValues[3]);
            prepareIFrame(strBuilder, "hourChart", chartParam);
        }
    }
    
    /**
     * Exposes the server's CSS class names, the day separator and the two endpoints to the page
     * script as functions, so both sides use the same values.
     */
    private void prepareJsCommonValues(StringBuilder strBuilder) {
        strBuilder.append("\n")
                .append("\t<script type=\"text/javascript\">\n")
                .append("\t\tfunction getNormalBtnCssClass() {\n")
                .append("\t\t\treturn \"").append(_normalBtnCssClass).append("\";\n")
                .append("\t\t}\n")
                .append("\n")
                .append("\t\tfunction getSelectedBtnCssClass() {\n")
                .append("\t\t\treturn \"").append(_selectedBtnCssClass).append("\";\n")
                .append("\t\t}\n")
                .append("\n")
                .append("\t\tfunction getHiddenCssClass() {\n")
                .append("\t\t\treturn \"hidden\";\n")
                .append("\t\t}\n")
                .append("\n")
                .append("\t\tfunction getDayBtnNameAndPosSeparator() {\n")
                .append("\t\t\treturn \"").append(_dayBtnNameAndPosSeparator).append("\";\n")
                .append("\t\t}\n")
                .append("\n")
                .append("\t\tfunction getNHSTarget() {\n")
                .append("\t\t\treturn \"/nhs\";\n")
                .append("\t\t}\n")
                .append("\n")
                .append("\t\tfunction getNHSChartTarget() {\n")
                .append("\t\t\treturn \"/nhs/chart\";\n")
                .append("\t\t}\n")
                .append("\t</script>\n");
    }
    
    /**
     * Emits one button per key in the given group; the number argument tells keyBtnClick which
     * group was clicked. A button is marked selected only when the group's flag is TRUE and the
     * key equals selectedKey. The return value says whether such a match happened.
     */
    private boolean prepareKeys(StringBuilder strBuilder, String name, String id, String number, Set statKeys, Boolean checkSelected, String selectedKey) {
        strBuilder.append("\t<div>\n")
                .append("\t\t<br>\n")
                .append("\t\t<b>").append(name).append("</b>&nbsp;<br>\n")
                .append("\t\t<div id=\"").append(id).append("\">\n");
        boolean existing = false;
        for (Object key : statKeys) {
            String cssClass;
            if (checkSelected != null && checkSelected && selectedKey != null && key.equals(selectedKey)) {
                cssClass = _selectedBtnCssClass;
                existing = true;
            } else {
                cssClass = _normalBtnCssClass;
            }
            strBuilder.append("\t\t\t<button type=\"button\" class=\"").append(cssClass).append("\" onclick=\"keyBtnClick(this, ").append(number).append(")\">")
                    .append(key).append("</button>\n");
        }
        strBuilder.append("\t\t</div>\n")
                .append("\t</div>\n");
        return existing;        
    }

    /**
     * Emits a button per field whose value is the field index. It returns true when
     * selectedFieldIndex, unboxed and compared numerically, equals one of the indexes.
     */
    private boolean prepareFields(StringBuilder strBuilder, Integer selectedFieldIndex) {
        strBuilder.append("\t<div>\n")
                .append("\t\t<br>\n")
                .append("\t\t<b>Field</b>&nbsp;<br>\n")
                .append("\t\t<div id=\"fieldBtns\">\n");
        boolean existing = false;
        for (NHSField field : NHSField.getHSFields()) {
            String cssClass;
            if (selectedFieldIndex != null && selectedFieldIndex == field.getIndex()) {
                existing = true;
                cssClass = _selectedBtnCssClass;
            } else {
                cssClass = _normalBtnCssClass;
            }
            strBuilder.append("\t\t\t<button type=\"button\" class=\"").append(cssClass).append("\" value=\"").append(field.getIndex())
                    .append("\" onclick=\"fieldBtnClick(this, 3)\">")
                    .append(field.getName()).append("</button>\n");
        }
        strBuilder.append("\t\t</div>\n")
                .append("\t</div>\n");
        return existing;        
    }
    
    /**
     * Emits the same element ids as the chart layout, all hidden. The day row is hidden because it
     * is called with a null request and noOption=true.
     */
    private void prepareNoChart(StringBuilder strBuilder) {
        prepareHiddenIFrame(strBuilder, "secChart");
        prepareHiddenIFrame(strBuilder, "minChart");
        prepareDays(strBuilder, null, true);
        prepareHiddenIFrame(strBuilder, "hourChart");
    }
    
    private StringBuilder prepareHiddenIFrame(StringBuilder strBuilder, String id) {
        return strBuilder
                .append("\t<iframe id=\"").append(id).append("\"")
                .append(_hiddenCssClass)
                .append("></iframe>\n");
    }
    
    private StringBuilder prepareIFrame(StringBuilder strBuilder, String id, String chartParam) {
        return strBuilder
                .append("\t<iframe id=\"").append(id).append("\" src=\"/nhs/chart").append(chartParam).append("\"")
                .append("></iframe>\n");
    }
    
    private StringBuilder showError(StringBuilder strBuilder, String prepend, String sectionId, String errorMsg) {
        return strBuilder
                .append(prepend)
                .append("<span id=\"").append(sectionId).append("\">")
                .append(makeErrorContent(errorMsg))
                .append("<br/></span>\n");
    }
    
    private String makeErrorContent(String s) {
        return "<b style=\"color:red\">" + s + "</b>";
    }
    
    /**
     * Renders fourteen day buttons, from thirteen days ago up to today, each valued ddMM or
     * ddMM_position when selected. With no day parameters, today is selected as position 1 and
     * written into the array, so the caller can build today's hour chart. With invalid parameters,
     * every button is normal, the error is shown and null is returned. With noOption, null is
     * returned and nothing is selected.
     */
    private String[] prepareDays(StringBuilder strBuilder, HttpServletRequest req, boolean noOption) {
        ZRef<String> errorMsg = new ZRef<>();
        String[] selectedDaysAndValues = noOption ? null : getSelectedDays(errorMsg, req);
        boolean isErrored = !noOption && selectedDaysAndValues == null;
        boolean isDefault = !noOption && !isErrored && selectedDaysAndValues[0] == null && selectedDaysAndValues[2] == null;
        Calendar cal = Calendar.getInstance();
        final int nhourInDay = 24;
        final int nDay = 14;
        
        // Moves the calendar to the first button's day. For example, on 20 March the row starts on
        // 7 March.
        cal.add(Calendar.DATE, -(nDay - 1));
        strBuilder.append("\t<div")
                .append((req == null && noOption) ? _hiddenCssClass : "")
                .append(">\n")
                .append("\t\t<b>Day</b>&nbsp;<br>\n")
                .append("\t\t<div id=\"dayBtns\">\n");
        
        final SimpleDateFormat dayBtnNameFormat = TLSUtil.getSimpleDateFormat(_dayBtnValueFormatPattern);
        for (int i = 0; i < nDay; ++i) {
            String name = makeBtnDayName(cal, i == 0);
            String cssClass;
            String value;
            if (noOption || isErrored) {
                cssClass = _normalBtnCssClass;
                value = dayBtnNameFormat.format(cal.getTime());
            } else if (isDefault) {
                // After thirteen increments the last button is today.
                if (i == nDay - 1) {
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
                // A button matches a selected day by its ddMM text and gets that day's position
                // appended, so the client can send the position back.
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
            strBuilder.append("\t\t\t<button type=\"button\" class=\"").append(cssClass).append("\" value=\"").append(value)
                    .append("\" onclick=\"dayBtnClick(this)\">").append(name).append("</button>\n");
            cal.add(Calendar.DATE, 1);
        }
        // Set by getSelectedDays when it returned null; the message is shown inside the day row.
        if (errorMsg.get() != null) {
            showError(strBuilder, "<br/>\t\t", "dayErrorMsg", errorMsg.get());
        }
        strBuilder.append("\t\t</div>\n")
                .append("\t</div>\n");
        return selectedDaysAndValues;
    }
    
    @SuppressWarnings("ConstantConditions")
    private String[] getSelectedDays(ZRef<String> errorMsg, HttpServletRequest req) {
        String day1PVal = HReqParam.getStringExl(req, "day1");
        if (day1PVal == null) {
            if (HReqParam.getStringExl(req, "day2") != null) {
                errorMsg.set("Day 1 param is missing");
                return null;
            }
            return new String[4]; // all null
        }
        String[] selectedDaysAndValues = new String[4];
        if (!getDayParam(selectedDaysAndValues, errorMsg, day1PVal, 0, 1)) {
            return null;
        }
        String day2PVal = HReqParam.getStringExl(req, "day2");
        if (!getDayParam(selectedDaysAndValues, errorMsg, day2PVal, 2, 3)) {
            return null;
        }
        // Slot 0 is non-null once day1 passed, and slot 2 may be null, in which case equals
        // returns false.
        if (selectedDaysAndValues[0].equals(selectedDaysAndValues[2])) {
            errorMsg.set("Day param value is invalid");
            return null;
        }
        if (selectedDaysAndValues[1] != null && selectedDaysAndValues[3] != null &&
                selectedDaysAndValues[1].equals(selectedDaysAndValues[3])) {
            errorMsg.set("Day param value is invalid");
            return null;
        }
        return selectedDaysAndValues;
    }
    
    /**
     * Validates one ddMM_position value and stores its parts at nameIndex and valueIndex. A null
     * value is accepted and leaves both slots null. The regex allows days 01–31, months 01–12 and
     * positions 1 or 2. The date must lie in the same fourteen-day window that prepareDays shows.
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
        if (!dayPVal.matches("(0[1-9]|[1-2][0-9]|3[0-1])(0[1-9]|1[0-2])" + _dayBtnNameAndPosSeparator + "(1|2)")) {
            errorMsg.set("Day param value is invalid");
            return false;
        }
        String[] dayVals = dayPVal.split(_dayBtnNameAndPosSeparator);
        if (dayVals == null || dayVals.length != 2) {
            errorMsg.set("Day param is invalid");
            return false;
        }
        String name = dayVals[0];
        selectedDaysAndValues[nameIndex] = name;
        selectedDaysAndValues[valueIndex] = dayVals[1];
        
        // The month is made zero-based to match Calendar.MONTH before it is compared with the
        // window.
        int dayInMonth = Integer.parseInt(name.substring(0, 2));
        int month = Integer.parseInt(name.substring(2)) - 1;
        Calendar cal = Calendar.getInstance();
        final int nhourInDay = 24;
        final int nDay = 14;
        int dayMonth = getDayMonth(dayInMonth, month);
        int toMonth = cal.get(Calendar.MONTH);
        int toDayMonth = getDayMonth(cal.get(Calendar.DATE), toMonth);
        cal.add(Calendar.DATE, -(nDay - 1));
        int frMonth = cal.get(Calendar.MONTH);
        int frDayMonth = getDayMonth(cal.get(Calendar.DATE), frMonth);
        // range spans a year change: move January after December
        if (frMonth == Calendar.DECEMBER && toMonth == Calendar.JANUARY) {
            toDayMonth += 10000;
            if (month == Calendar.JANUARY) {
                dayMonth += 10000;
            }
        }
        if (dayMonth < frDayMonth || toDayMonth < dayMonth) {
            errorMsg.set("Day param value is out of range");
            return false;
        }
        // When the window crosses into the next month within a year, a day in the first month must
        // not exceed that month's length. Setting the day to 1 before changing the month avoids
        // rollover, and stepping back one day yields the last day of the first month. For example,
        // for the window 17 February to 2 March in a 28-day February, "3002_1" passes the range
        // check (130 lies between 117 and 202) and is rejected here.
        if (month == frMonth && toMonth > frMonth) {
            cal.set(Calendar.DATE, 1);
            cal.set(Calendar.MONTH, toMonth);
            cal.add(Calendar.DATE, -1);
            int lastDayInFrMonth = cal.get(Calendar.DATE);
            if (dayInMonth > lastDayInFrMonth) {
                errorMsg.set("Day param value is invalid");
                return false;
            }
        }
        return true;
    }
    
    /**
     * The first button and each first of a month show day/month, such as 7/3, and the other
     * buttons show only the day number.
     */
    private String makeBtnDayName(Calendar cal, boolean firstDay) {
        int day = cal.get(Calendar.DATE);
        return (day != 1 && !firstDay) ? String.valueOf(day) : String.format("%d/%d", day, cal.get(Calendar.MONTH) + 1);
    }
    
    /**
     * Builds the hour iframe's query string; for example, it ends in "&day1=0503_1" when there is
     * one day and appends "&day2=..." when there are two.
     */
    private String prepareHourChartParam(String selectedKey, Boolean tcpListenStat, Boolean tcpConnectStat, Integer selectedFieldIndex,
            String selectedDay1, String selectedDay1BtnValue, String selectedDay2, String selectedDay2BtnValue) {
        if (selectedDay2 == null) {
            return String.format("?%s=%d&%s=%s&%s=%b&%s=%b&%s=%d&%s=%s%s%s",
                    "charttype", NHSChart.HourChart.getIndex(),
                    "key", encodeUrlParam(selectedKey),
                    "tcplistenstat", tcpListenStat,
                    "tcpconnectstat", tcpConnectStat,
                    "field", selectedFieldIndex,
                    "day1", selectedDay1, _dayBtnNameAndPosSeparator, selectedDay1BtnValue
            );
        }
        return String.format("?%s=%d&%s=%s&%s=%b&%s=%b&%s=%d&%s=%s%s%s&%s=%s%s%s",
                "charttype", NHSChart.HourChart.getIndex(),
                "key", encodeUrlParam(selectedKey),
                "tcplistenstat", tcpListenStat,
                "tcpconnectstat", tcpConnectStat,
                "field", selectedFieldIndex,
                "day1", selectedDay1, _dayBtnNameAndPosSeparator, selectedDay1BtnValue,
                "day2", selectedDay2, _dayBtnNameAndPosSeparator, selectedDay2BtnValue
        );
    }
    
    /**
     * Emits a container div and a Highcharts configuration for one chart. Seconds and minutes
     * charts get column series with explicit tick positions. The hours chart gets one series per
     * selected day, or an In and an Out series per day for two-valued fields. The emitted script
     * calls the tooltip and x-axis formatter functions by name, so the including page must define
     * them.
     */
    void prepareNHSChartContent(StringBuilder strBuilder, String selectedKey, Boolean tcpListenStat, Boolean tcpConnectStat,
            NHSField field, NHSChart chartType, StatsModel.SelectedDay day1, StatsModel.SelectedDay day2) {
        strBuilder.append("\t\t<div id=\"container\" style=\"width:100%; height:400px;\"></div>\n")
                .append("\t\t<script>\n")
                .append("\t\t\t$(function () { \n")
                .append("\t\t\t\t$('#container').highcharts({\n")
                .append("\t\t\t\t\tchart: {\n");
        strBuilder.append("\t\t\t\t\t\ttype: '").append(chartType.getDisplayType()).append("'\n")
                .append("\t\t\t\t\t},\n");
        strBuilder.append("\t\t\t\t\ttitle: {\n")
                .append("\t\t\t\t\t\ttext: '").append(escapeJsString(selectedKey)).append(" - ").append(chartType.getName()).append(" Chart'\n")
                .append("\t\t\t\t\t},\n");
        strBuilder.append("\t\t\t\t\txAxis: {\n")
                .append("\t\t\t\t\t\ttitle: {\n")
                .append("\t\t\t\t\t\t\ttext: 'Time'\n")
                .append("\t\t\t\t\t\t},\n")
                .append("\t\t\t\t\t\ttype: 'category',\n")
                .append("\t\t\t\t\t\ttickmarkPlacement: 'on',\n");
        Calendar time = Calendar.getInstance();
        // prepareSecOrMinTickPos moves the calendar it is given, so the data uses an untouched
        // copy of the same instant and the ticks line up with the points.
        Calendar timeCloned = (Calendar) time.clone();
        boolean isSecOrMinChart = chartType == NHSChart.SecChart || chartType == NHSChart.MinChart;
        if (isSecOrMinChart) {
            prepareSecOrMinTickPos(strBuilder, chartType, time);
        }
        strBuilder.append("\t\t\t\t\t\tlabels: {\n")
                .append("\t\t\t\t\t\t\tformatter: function () {\n")
                .append("\t\t\t\t\t\t\t\treturn ").append(chartType.getXAxisFormatterFuncName()).append("(this);\n")
                .append("\t\t\t\t\t\t\t}\n")
                .append("\t\t\t\t\t\t}\n")
                .append("\t\t\t\t\t},\n");
        strBuilder.append("\t\t\t\t\tyAxis: {\n")
                .append("\t\t\t\t\t\ttitle: {\n")
                .append("\t\t\t\t\t\t\ttext: '").append(field.getyAxisName()).append("'\n")
                .append("\t\t\t\t\t\t},\n")
                .append("\t\t\t\t\t\tmin: 0\n")
                .append("\t\t\t\t\t},\n");
        if (isSecOrMinChart) {
            if (field.hasTwoValue()) {
                strBuilder.append("\t\t\t\t\tplotOptions: {\n")
                        .append("\t\t\t\t\t\tcolumn: {\n")
                        .append("\t\t\t\t\t\t\tpointPadding: 0.2,\n")
                        .append("\t\t\t\t\t\t\tborderWidth: 0,\n")
                        .append("\t\t\t\t\t\t\tpointWidth: 4,\n")
                        .append("\t\t\t\t\t\t}\n")
                        .append("\t\t\t\t\t},\n");
                strBuilder.append("\t\t\t\t\ttooltip: {\n")
                        .append("\t\t\t\t\t\tvalueDecimals: 2,\n")
                        .append("\t\t\t\t\t\tformatter: function () {\n")
                        .append("\t\t\t\t\t\t\treturn minOrSec2ValueTooltip(this);\n")
                        .append("\t\t\t\t\t\t}\n")
                        .append("\t\t\t\t\t},\n");
                // With two values, the In series comes first and takes color2, and the Out series
                // takes color1.
                strBuilder.append("\t\t\t\t\tcolors: ['").append(chartType.getColor2()).append("','").append(chartType.getColor1()).append("'],\n");
            } else {
                strBuilder.append("\t\t\t\t\tlegend: false,\n");
                strBuilder.append("\t\t\t\t\tplotOptions: {\n")
                        .append("\t\t\t\t\t\tcolumn: {\n")
                        .append("\t\t\t\t\t\t\tpointPadding: 0.2,\n")
                        .append("\t\t\t\t\t\t\tborderWidth: 0\n")
                        .append("\t\t\t\t\t\t}\n")
                        .append("\t\t\t\t\t},\n");
                strBuilder.append("\t\t\t\t\ttooltip: {\n")
                        .append("\t\t\t\t\t\tvalueDecimals: 2,\n")
                        .append("\t\t\t\t\t\tformatter: function () {\n")
                        .append("\t\t\t\t\t\t\treturn minOrSecTooltip(this);\n")
                        .append("\t\t\t\t\t\t}\n")
                        .append("\t\t\t\t\t},\n");
                strBuilder.append("\t\t\t\t\tcolors: ['").append(chartType.getColor1()).append("'],\n");
            }
            prepareSecOrMinData(strBuilder, selectedKey, tcpListenStat, tcpConnectStat, field, chartType, timeCloned);
        } else {
            strBuilder.append("\t\t\t\t\ttooltip: {\n")
                    .append("\t\t\t\t\t\tvalueDecimals: 2,\n")
                    .append("\t\t\t\t\t\tcrosshairs: true,\n")
                    .append("\t\t\t\t\t\tshared: true,\n")
                    .append("\t\t\t\t\t\tformatter: function () {\n")
                    .append(field.hasTwoValue() ? "\t\t\t\t\t\t\treturn hour2ValueTooltip(this);\n" : "\t\t\t\t\t\t\treturn hourTooltip(this);\n")
                    .append("\t\t\t\t\t\t}\n")
                    .append("\t\t\t\t\t},\n");
            strBuilder.append("\t\t\t\t\tcolors: [");
            // One or two days times one or two values gives 1, 2 or 4 series, and exactly that
            // many colours are listed.
            final int colorNum = (day2 == null ? 1 : 2) * (field.hasTwoValue() ? 2 : 1);
            if (colorNum == 1) {
                strBuilder.append("'").append(chartType.getColor1()).append("'");
            } else if (colorNum == 2) {
                strBuilder.append("'").append(chartType.getColor2()).append("','").append(chartType.getColor1()).append("'");
            } else {
                strBuilder.append("'").append(chartType.getColor4()).append("','").append(chartType.getColor3())
                        .append("','").append(chartType.getColor2()).append("','").append(chartType.getColor1()).append("'");
            }
            strBuilder.append("],\n");
            // Days are ordered so that the smaller SelectedDay value is drawn first. With two
            // days, the first day uses the second marker symbol and the other day the first.
            if (day2 != null && day1.getValue() > day2.getValue()) {
                StatsModel.SelectedDay tmp = day1;
                day1 = day2;
                day2 = tmp;
            }
            strBuilder.append("\t\t\t\t\tseries: [\n");
            prepareHourData(strBuilder, day1, selectedKey, tcpListenStat, tcpConnectStat, field, chartType,
                    day2 == null ? chartType.getMarkerSymbol1() : chartType.getMarkerSymbol2(), timeCloned);
            prepareHourData(strBuilder, day2, selectedKey, tcpListenStat, tcpConnectStat, field, chartType,
                    chartType.getMarkerSymbol1(), timeCloned);
            strBuilder.append("\t\t\t\t\t],\n");
        }
        
        strBuilder.append("\t\t\t\t\tlang: {\n")
                .append("\t\t\t\t\t   openInNewPage: \"Open in new page\"\n")
                .append("\t\t\t\t\t},\n");
        strBuilder.append("\t\t\t\t\texporting: {\n")
                .append("\t\t\t\t\t\tsourceWidth: document.getElementById('container').offsetWidth,\n")
                .append("\t\t\t\t\t\tsourceHeight: document.getElementById('container').offsetHeight,\n")
                .append("\t\t\t\t\t\tscale: 2, // default\n")
                .append("\t\t\t\t\t\tbuttons: {\n")
                .append("\t\t\t\t\t\t\tcustomButton: {\n")
                .append("\t\t\t\t\t\t\t\tsymbol: 'url(static/images/share-icon.png)',\n")
                .append("\t\t\t\t\t\t\t\tx: -28,\n")
                .append("\t\t\t\t\t\t\t\ty: 0.5,\n")
                .append("\t\t\t\t\t\t\t\twidth: 24,\n")
                .append("\t\t\t\t\t\t\t\theight: 22,\n")
                .append("\t\t\t\t\t\t\t\tsymbolFill: '#B5C9DF',\n")
                .append("\t\t\t\t\t\t\t\thoverSymbolFill: '#779ABF',\n")
                .append("\t\t\t\t\t\t\t\tonclick: function() {\n")
                .append("\t\t\t\t\t\t\t\t\topenInNewPage();\n")
                .append("\t\t\t\t\t\t\t\t},\n")
                .append("\t\t\t\t\t\t\t\t_titleKey: \"openInNewPage\"\n")
                .append("\t\t\t\t\t\t\t}\n")
                .append("\t\t\t\t\t\t}\n")
                .append("\t\t\t\t\t}\n");
        strBuilder.append("\t\t\t\t});\n")
                .append("\t\t\t});\n")
                .append("\t\t</script>\n");
    }

    /**
     * Moves time back nStats-1 units so that index 0 is the oldest point, then lists the first,
     * the last and each boundary index. For example, at 10:00:37 the seconds chart starts at
     * 9:58:38, so indexes 22 (9:59:00) and 82 (10:00:00) become ticks. The calendar is left
     * advanced.
     */
    private void prepareSecOrMinTickPos(StringBuilder strBuilder, final NHSChart chartType, final Calendar time) {
        strBuilder.append("\t\t\t\t\t\ttickPositions: [");
        final int nStats = chartType.getNStats();
        time.add(chartType.getCalendarTimeField(), -nStats + 1);
        for (int i = 0; i < nStats; ++i) {
            if (i == 0 || i == nStats - 1 || chartType.isLabelDisplay(time)) {
                strBuilder.append(i).append(",");
            }
            time.add(chartType.getCalendarTimeField(), 1);
        }
        strBuilder.append("],\n");
    }
    
    /**
     * A two-valued field borrows one array, fills it once, and renders In and Out from the same
     * stats, each with its own calendar copy because the result builders advance it. A
     * single-valued field leaves borrowing to prepareSecOrMin1Data.
     */
    private void prepareSecOrMinData(StringBuilder strBuilder, String selectedKey, boolean tcpListenStat, boolean tcpConnectStat,
            final NHSField field, final NHSChart chartType, final Calendar time) {
        strBuilder.append("\t\t\t\t\tseries: [\n");
        if (field.hasTwoValue()) {
            SocketGroupStatPeriod[] borrowedStats = chartType.borrowStatsArray();
            try {
                SocketGroupStatPeriod[] stats = getStats(borrowedStats, selectedKey, tcpListenStat, tcpConnectStat, chartType, time);
                prepareSecOrMin1Data(strBuilder, selectedKey, tcpListenStat, tcpConnectStat, field, NHSField.FieldWayType.IN, chartType, (Calendar) time.clone(), stats);
                prepareSecOrMin1Data(strBuilder, selectedKey, tcpListenStat, tcpConnectStat, field, NHSField.FieldWayType.OUT, chartType, (Calendar) time.clone(), stats);
            } finally {
                chartType.returnStatsArray(borrowedStats);
            }
        } else {
            prepareSecOrMin1Data(strBuilder, selectedKey, tcpListenStat, tcpConnectStat, field, null, chartType, time, null);
        }
        strBuilder.append("\t\t\t\t\t],\n");
    }
    
    private void prepareSecOrMin1Data(StringBuilder strBuilder, String selectedKey, boolean tcpListenStat, boolean tcpConnectStat,
            final NHSField field, final NHSField.FieldWayType wayType, final NHSChart chartType, final Calendar time,
            SocketGroupStatPeriod[] stats) {
        strBuilder.append("\t\t\t\t\t\t{\n")
                .append("\t\t\t\t\t\t\tanimation: false,\n");
        if (wayType != null) {
            // The enum's toString makes the series name "In" or "Out".
            strBuilder.append("\t\t\t\t\t\t\tname: '").append(wayType).append("',\n");
        }
        strBuilder.append("\t\t\t\t\t\t\tdata: [\n")
                .append("\t\t\t\t\t\t\t\t");
        // Ownership rule: this method borrows only when the caller passed no array, and it returns
        // only what it borrowed.
        SocketGroupStatPeriod[] borrowedStats = stats == null ? chartType.borrowStatsArray() : stats;
        try {
            SocketGroupStatPeriod[] statsToUse = (stats == null) ? 
                    getStats(borrowedStats, selectedKey, tcpListenStat, tcpConnectStat, chartType, time) : stats;
            if (chartType == NHSChart.SecChart) {
                prepareSecResultData(strBuilder, statsToUse, field, wayType, chartType, time);
            } else {
                prepareMinResultData(strBuilder, statsToUse, field, wayType, chartType, time);
            }
        } finally {
            if (stats == null) {
                chartType.returnStatsArray(borrowedStats);
            }
        }
        strBuilder.append("\t\t\t\t\t\t\t]\n")
                .append("\t\t\t\t\t\t},\n");
    }
    
    /**
     * Points time at 23:59:59 of the chosen day, so the copied hour history ends at that day's
     * last hour. It borrows an array for the day, writes one or two series, and returns the array
     * even if rendering throws. A null day emits nothing, which is how the optional second day is
     * skipped.
     */
    private void prepareHourData(StringBuilder strBuilder, StatsModel.SelectedDay day, String selectedKey,
            boolean tcpListenStat, boolean tcpConnectStat, final NHSField field, final NHSChart chartType,
            final String symbol, final Calendar time) {
        if (day == null) {
            return ;
        }
        time.set(Calendar.YEAR, day.getYear());
        time.set(Calendar.MONTH, day.getMonth());
        time.set(Calendar.DATE, day.getDayInMonth());
        time.set(Calendar.HOUR_OF_DAY, 23);
        time.set(Calendar.MINUTE, 59);
        time.set(Calendar.SECOND, 59);
        SocketGroupStatPeriod[] borrowedStats = chartType.borrowStatsArray();
        try {
            SocketGroupStatPeriod[] stats = getStats(borrowedStats, selectedKey, tcpListenStat, tcpConnectStat, chartType, time);
            if (field.hasTwoValue()) {
                prepareHourResultData(strBuilder, day.getLegendDayName(), stats, field, NHSField.FieldWayType.IN, chartType, symbol);
                prepareHourResultData(strBuilder, day.getLegendDayName(), stats, field, NHSField.FieldWayType.OUT, chartType, symbol);
            } else {
                prepareHourResultData(strBuilder, day.getLegendDayName(), stats, field, null, chartType, symbol);
            }
        } finally {
            chartType.returnStatsArray(borrowedStats);
        }
    }
    
    /**
     * A TRUE listen flag selects TCP listen history, otherwise a TRUE connect flag selects TCP
     * connect history, and otherwise UDP is used. History for the chart's period, ending at the
     * calendar's date and time, is copied into the array. When the copy returns null, the array
     * passed in is returned instead.
     */
    private SocketGroupStatPeriod[] getStats(SocketGroupStatPeriod[] stats, String selectedKey, boolean tcpListenStat,
            boolean tcpConnectStat, final NHSChart chartType, final Calendar time) {
        NetworkStatsBase nsb = tcpListenStat ? TCPListenStats.Instance : (tcpConnectStat ? TCPConnectStats.Instance : UDPStats.Instance);
        SocketGroupStatPeriod[] resultStats = nsb.copyHistStat(stats, selectedKey, chartType.getPeriod(), time.get(Calendar.YEAR),
                time.get(Calendar.MONTH), time.get(Calendar.DATE), time.get(Calendar.HOUR_OF_DAY), time.get(Calendar.MINUTE), time.get(Calendar.SECOND));
        return resultStats == null ? stats : resultStats;
    }

    private void prepareSecResultData(StringBuilder strBuilder, SocketGroupStatPeriod[] stats, final NHSField field,
            NHSField.FieldWayType wayType, final NHSChart chartType, final Calendar time) {
        DecimalFormat formatter = TLSUtil.getDecimalFormat(field.getFormatPattern());
        // Starts labels nStats-1 seconds before the given time, so the last point carries the
        // current second.
        time.add(chartType.getCalendarTimeField(), -stats.length + 1);
        for (int i = 0; i < stats.length; ++i) {
            String label = chartType.formatPointLabelHMS(time);
            // The period length in seconds is the divisor for average and fallback peak rates.
            // Each point is written as ['label', value] followed by ", ".
            String value = field.getStatValue(wayType, stats[i], Period.nsecondsInPeriod(chartType.getPeriod()), formatter);
            strBuilder.append("['").append(label).append("', ")
                    .append(value)
                    .append("]")
                    .append(", ");
            time.add(chartType.getCalendarTimeField(), 1);
        }
        strBuilder.append("\n");
    }
    
    /**
     * Works like the seconds builder, but a peak field labels each minute by the moment of its
     * peak, for example 10h 03:17. When no peak was recorded it uses the minute's own time, and
     * other fields use hh:mm:00.
     */
    private void prepareMinResultData(StringBuilder strBuilder, SocketGroupStatPeriod[] stats, final NHSField field,
            NHSField.FieldWayType wayType, final NHSChart chartType, final Calendar time) {
        DecimalFormat formatter = TLSUtil.getDecimalFormat(field.getFormatPattern());
        time.add(chartType.getCalendarTimeField(), -stats.length + 1);
        NHSField.PeekTime pt = field.isPeekField() ? new NHSField.PeekTime() : null;
        for (int i = 0; i < stats.length; ++i) {
            String label;
            if (field.isPeekField()) {
                field.getStatPeekTime(wayType, pt, stats[i], time);
                label = chartType.formatPointLabelHMS(pt);
            } else {
                label = chartType.formatPointLabelHM(time);
            }
            String value = field.getStatValue(wayType, stats[i], Period.nsecondsInPeriod(chartType.getPeriod()), formatter);
            strBuilder.append("['").append(label).append("', ")
                    .append(value).append("]")
                    .append(", ");
            time.add(chartType.getCalendarTimeField(), 1);
        }
        strBuilder.append("\n");
    }

    /**
     * Writes one series object named by the day plus " In" or " Out" when two-valued, with its
     * marker symbol. Its points label element i as hour i, or by the peak time inside that hour
     * for peak fields.
     */
    private void prepareHourResultData(StringBuilder strBuilder, String dayName, SocketGroupStatPeriod[] stats,
            final NHSField field, NHSField.FieldWayType wayType, final NHSChart chartType, final String symbol) {
        strBuilder.append("\t\t\t\t\t\t{\n")
                .append("\t\t\t\t\t\t\tanimation: false,\n")
                .append("\t\t\t\t\t\t\tname: '").append(dayName).append(wayType == null ? "" : " " + wayType).append("',\n")
                .append("\t\t\t\t\t\t\tmarker: {\n")
                .append("\t\t\t\t\t\t\t\tsymbol: '").append(symbol).append("',\n")
                .append("\t\t\t\t\t\t\t},\n");
        strBuilder.append("\t\t\t\t\t\t\tdata: [\n")
                .append("\t\t\t\t\t\t\t\t");
        
        DecimalFormat formatter = TLSUtil.getDecimalFormat(field.getFormatPattern());
        NHSField.PeekTime pt = field.isPeekField() ? new NHSField.PeekTime() : null;
        for (int i = 0; i < stats.length; ++i) {
            String label;
            if (field.isPeekField()) {
                field.getStatPeekTime(wayType, pt, stats[i], i);
                label = chartType.formatPointLabelHMS(pt);
            } else {
                label = chartType.formatPointLabelH(i);
            }
            String value = field.getStatValue(wayType, stats[i], Period.nsecondsInPeriod(chartType.getPeriod()), formatter);
            strBuilder.append("['").append(label).append("', ")
                    .append(value).append("]")
                    .append(", ");
        }
        strBuilder.append("\t\t\t\t\t\t\t]\n")
                .append("\t\t\t\t\t\t},\n");
    }
}
