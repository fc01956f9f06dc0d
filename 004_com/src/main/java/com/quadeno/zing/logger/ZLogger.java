/*
 * Routes the library's logging through static calls: loggers come from ZUtil, scribe rows go to
 * ZScribeSubsys.Instance, and real-time logs and alerts go to Log4zSubsys.Instance. Each call
 * returns the subsystem's boolean result unchanged, and no call adds its own handling.
 */
package com.quadeno.zing.logger;

import com.quadeno.zing.common.ZUtil;
import com.quadeno.zing.log4z.Log4zSubsys;
import com.quadeno.zing.log4z.thrift.LogLevel;
import com.quadeno.zing.zscribe.ZScribeSubsys;

import org.apache.log4j.Logger;

/**
 * Entry point of the library's logging: log4j loggers, never null; rows to the scribe server
 * (ZScribeSubsys), real-time logs and alerts to the log4z server (Log4zSubsys).
 */
public class ZLogger {

    public static Logger getLogger(Class clazz) {
        return ZUtil.getLogger(clazz);
    }

    public static Logger getLogger(String name) {
        return ZUtil.getLogger(name);
    }

    public static boolean scribe(String category, Object... fields) {
        return ZScribeSubsys.Instance.log(category, fields);
    }

    /**
     * category and message are handed on as given, with nothing added or checked here.
     */
    public static boolean rtlog(String category, String message) {
        return Log4zSubsys.Instance.rtlog(category, message);
    }

    /**
     * Takes the same category and fields as scribe, but hands them to Log4zSubsys instead of
     * ZScribeSubsys.
     */
    public static boolean rtlogAsScribe(String category, Object... fields) {
        return Log4zSubsys.Instance.rtlogAsScribe(category, fields);
    }

    /**
     * The four alert methods differ only in the LogLevel they pass, from LOW up to EXTREME;
     * category, name and detail go through unchanged.
     */
    public static boolean alertLow(String category, String name, String detail) {
        return Log4zSubsys.Instance.alert(category, LogLevel.LOW, name, detail);
    }

    public static boolean alertMedium(String category, String name, String detail) {
        return Log4zSubsys.Instance.alert(category, LogLevel.MEDIUM, name, detail);
    }

    public static boolean alertHigh(String category, String name, String detail) {
        return Log4zSubsys.Instance.alert(category, LogLevel.HIGH, name, detail);
    }

    public static boolean alertExtreme(String category, String name, String detail) {
        return Log4zSubsys.Instance.alert(category, LogLevel.EXTREME, name, detail);
    }
}
