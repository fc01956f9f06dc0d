/*
 * Builds and converts the Thrift TLoggingEvent rows that Log4zSubsys queues, all drawn from one
 * shared object pool. The borrow methods take a row from TLoggingEventPool and fill it for an
 * alert, a real-time message or a log4j LoggingEvent, and the caller must give the row back with
 * returnObject. transformLoggingEvent goes the other way: it builds a fresh log4j LoggingEvent
 * from a row without touching the pool.
 */
package com.quadeno.zing.log4z;

import com.quadeno.zing.common.IZDestructor;
import com.quadeno.zing.common.IZObjectBuilder;
import com.quadeno.zing.common.IZStructor;
import com.quadeno.zing.common.ZSimpleObjectPool;
import com.quadeno.zing.common.ZSystemProp;
import com.quadeno.zing.log4z.thrift.LogLevel;
import com.quadeno.zing.log4z.thrift.LogType;
import com.quadeno.zing.log4z.thrift.TLLocationInfo;
import com.quadeno.zing.log4z.thrift.TLoggingEvent;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Category;
import org.apache.log4j.Level;
import org.apache.log4j.spi.LocationInfo;
import org.apache.log4j.spi.LoggingEvent;
import org.apache.log4j.spi.ThrowableInformation;

public class Log4zUtil {

    /**
     * Stored as the logger-class name on alert and real-time rows, which are not built from a
     * log4j event.
     */
    private static final String L4Z_FQCN = "Log4z";
    /**
     * Read once at class load and set on every pooled row.
     */
    private static final String APP_NAME = ZSystemProp.GetAppName();
    private static final String APP_PROF = ZSystemProp.GetAppProf();

    /**
     * The structor creates new rows with app name and profile already set, and the destructor
     * clears every field of a returned row. The builder sets app name and profile on an existing
     * row, because clear() wipes them along with everything else.
     */
    public static final ZSimpleObjectPool<TLoggingEvent> TLoggingEventPool = new ZSimpleObjectPool<TLoggingEvent>("LoggingEventPool",
            0,
            new IZStructor<TLoggingEvent>() {
                public TLoggingEvent ctor() {
                    return new TLoggingEvent().setAppName(APP_NAME).setAppProfile(APP_PROF);
                }
            },
            new IZObjectBuilder<TLoggingEvent>() {
                public TLoggingEvent build(TLoggingEvent o) {
                    return o.setAppName(APP_NAME).setAppProfile(APP_PROF);
                }
            },
            new IZDestructor<TLoggingEvent>() {
                public TLoggingEvent dtor(TLoggingEvent o) {
                    o.clear();
                    return o;
                }
            });

    /**
     * Builds an alert row with the current time as its timestamp. The event name is trimmed, so "
     * disk-full " becomes "disk-full"; a null level is stored as -1, and a null eventName or
     * message stays null.
     */
    public static final TLoggingEvent borrowAlertLoggingEvent(String category,
            LogLevel level,
            String eventName,
            String message) {
        eventName = (eventName != null) ? eventName.trim() : null;
        TLoggingEvent ret = TLoggingEventPool.borrowObject().setLogType(LogType.ALERT_LOG).
                setFqnOfCategoryClass(L4Z_FQCN).
                setLogger(category).
                setTimeStamp(System.currentTimeMillis()).
                setLevel(level != null ? level.getValue() : -1).
                setEventName(eventName).
                setMessage(message);
        return ret;
    }

    /**
     * Builds a real-time row holding only type RT_LOG, the logger and the message; no timestamp or
     * level is set here.
     */
    public static final TLoggingEvent borrowRtLoggingEvent(String category,
            String message) {
        TLoggingEvent ret = TLoggingEventPool.borrowObject().setLogType(LogType.RT_LOG).
                setFqnOfCategoryClass(L4Z_FQCN).
                setLogger(category).
                setMessage(message);
        return ret;
    }

    /**
     * Copies a log4j event field by field into a pooled row. Location info and throwable text go
     * into new objects, and a null level is stored as Integer.MIN_VALUE.
     */
    public static final TLoggingEvent borrowLoggingEvent(LoggingEvent le) {
        LocationInfo locationInfo0 = le.getLocationInformation();
        TLLocationInfo locationInfo = null;
        if (locationInfo0 != null) {
            locationInfo = new TLLocationInfo().
                    setFileName(locationInfo0.getFileName()).
                    setClassName(locationInfo0.getClassName()).
                    setMethodName(locationInfo0.getMethodName()).
                    setLineNumber(locationInfo0.getLineNumber());
        }
        Level level0 = le.getLevel();
        int level = Integer.MIN_VALUE;
        if (level0 != null) {
            level = level0.toInt();
        }
        ThrowableInformation throwableInfo0 = le.getThrowableInformation();
        List<String> throwableInfo = null;
        if (throwableInfo0 != null) {
            // getThrowableStrRep gives one string per stack-trace line, and Arrays.asList wraps
            // that array as a fixed-size list.
            throwableInfo = Arrays.asList(throwableInfo0.getThrowableStrRep());
        }

        Map<String, String> properties = le.getProperties();
        properties = null;

        String message = null;
        // A non-string message is stored through toString(), so the row keeps only its text.
        Object message0 = le.getMessage();
        if (message0 != null) {
            message = message0.toString();
        }
        TLoggingEvent ret = TLoggingEventPool.borrowObject().setFqnOfCategoryClass(le.getFQNOfLoggerClass()).
                setLogger(le.getLoggerName()).
                setTimeStamp(le.getTimeStamp()).
                setLevel(level).
                setMessage(message).
                setThreadName(le.getThreadName()).
                setThrowableInfo(throwableInfo).
                setNdc(le.getNDC()).
                setLocationInfo(locationInfo).
                setProperties(properties);
        return ret;
    }

    /**
     * Rebuilds a log4j LoggingEvent from a row. The throwable lines become a ThrowableInformation
     * again, the location becomes a LocationInfo, and the logger is found by name through
     * Category.getInstance.
     */
    public static final LoggingEvent transformLoggingEvent(TLoggingEvent le) {
        List<String> throwableInfo0 = le.getThrowableInfo();
        ThrowableInformation throwableInfo = null;
        if (throwableInfo0 != null) {
            String[] throwableInfo1 = new String[throwableInfo0.size()];
            throwableInfo0.toArray(throwableInfo1);
            throwableInfo = new ThrowableInformation(throwableInfo1);
        }
        TLLocationInfo locationInfo0 = le.getLocationInfo();
        LocationInfo locationInfo = null;
        if (locationInfo0 != null) {
            locationInfo = new LocationInfo(locationInfo0.getFileName(),
                    locationInfo0.getClassName(),
                    locationInfo0.getMethodName(),
                    locationInfo0.getLineNumber());
        }

        // Level.toLevel maps an int it does not recognise, such as the Integer.MIN_VALUE stored
        // for a missing level, to DEBUG.
        LoggingEvent ret = new LoggingEvent(le.getFqnOfCategoryClass(),
                Category.getInstance(le.getLogger()),
                le.getTimeStamp(),
                Level.toLevel(le.getLevel()),
                le.getMessage(),
                le.getThreadName(),
                throwableInfo,
                le.getNdc(),
                locationInfo,
                le.getProperties());
        return ret;
    }
}
