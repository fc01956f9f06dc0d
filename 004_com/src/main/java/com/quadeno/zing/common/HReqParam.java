/*
 * Thin helpers over HttpServletRequest.getParameter for servlet code that wants typed values. The
 * numeric readers pass the raw value through ZUtil.trimString and treat a null from it as absent.
 */
package com.quadeno.zing.common;

import javax.servlet.http.HttpServletRequest;

/**
 * Reads typed HTTP request parameters. The plain forms return the default when the parameter is
 * absent or unparsable; the *Exl forms return null then. Booleans are "1"/"0" or "true"/"false".
 */
public class HReqParam {

    public static String getStringExl(HttpServletRequest req, String name) {
        return req.getParameter(name);
    }

    public static String getString(HttpServletRequest req, String name, String defaultValue) {
        String ret = req.getParameter(name);
        return ret != null ? ret : defaultValue;
    }

    public static Boolean getBooleanExl(HttpServletRequest req, String name) {
        return ZUtil.parseBoolean(req.getParameter(name));
    }

    public static boolean getBoolean(HttpServletRequest req, String name, boolean defaultValue) {
        Boolean ret = getBooleanExl(req, name);
        return ret != null ? ret : defaultValue;
    }

    public static Integer getIntExl(HttpServletRequest req, String name) {
        // A null here covers an absent parameter; anything else goes to Integer.valueOf, so "12a",
        // or "3000000000" (past the int range), yields null rather than throwing.
        String value = ZUtil.trimString(req.getParameter(name));
        if (value == null) {
            return null;
        }
        try {
            return Integer.valueOf(value);
        } catch (NumberFormatException ex) {
            return null;
        }
    }

    public static float getFloat(HttpServletRequest req, String name, float defaultValue) {
        String value = ZUtil.trimString(req.getParameter(name));
        if (value == null) {
            return defaultValue;
        }
        try {
            // Float.parseFloat accepts forms such as "1e3" (1000.0) and "NaN", which are returned
            // as parsed, not replaced by the default.
            return Float.parseFloat(value);
        } catch (NumberFormatException ex) {
            return defaultValue;
        }
    }
}
