/*
 * Reads request cookies as typed values and writes or expires cookies on responses. Every reader
 * goes through _getValueAsString; the numeric readers trim the value first and then parse it with
 * the boxed type's parse method. Each type comes in three tiers: the two-argument form throws, the
 * default form turns any exception into the given default, and the Exl form is the default form
 * with null as the default.
 */
package com.quadeno.zing.common;

import com.quadeno.zing.exception.InvalidParamException;
import com.quadeno.zing.exception.NotExistException;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class CookieValue {

    private static String _getValueAsString(final HttpServletRequest req, String cookieName)
            throws NotExistException, InvalidParamException {
        // The name is checked and trimmed before the request is touched, so a null or blank name
        // throws InvalidParamException even when the request has no cookies.
        if (cookieName == null) {
            throw new InvalidParamException("Cookie name is null");
        }
        cookieName = cookieName.trim();
        if (cookieName.isEmpty()) {
            throw new InvalidParamException("Cookie name is empty");
        }
        Cookie[] cookies = req.getCookies();
        // getCookies() returns null when the request carries no cookies at all, and that case is
        // reported the same way as a missing name.
        if (cookies == null) {
            throw new NotExistException();
        }
        // Matching is case-sensitive, and the first cookie in array order wins when the same name
        // appears twice; the value is returned untrimmed.
        for (Cookie cookie : cookies) {
            if (cookieName.equals(cookie.getName())) {
                return cookie.getValue();
            }
        }
        throw new NotExistException();
    }

    private static String _getValueAsTrimString(final HttpServletRequest req, String cookieName)
            throws NotExistException, InvalidParamException {
        // Trimming lets a value like " 42 " parse as 42; getString and getBoolean see the raw
        // value instead.
        return _getValueAsString(req, cookieName).trim();
    }

    public static Boolean getBoolean(final HttpServletRequest req, String cookieName)
            throws NotExistException, NumberFormatException, InvalidParamException {
        String strVal = _getValueAsString(req, cookieName);
        // A null from ZUtil.parseBoolean is treated as unparseable and turned into
        // NumberFormatException, so callers handle it the same way as with the numeric readers.
        Boolean ret = ZUtil.parseBoolean(strVal);
        if (ret != null) {
            return ret;
        }
        throw new NumberFormatException("Wrong format while parsing boolean");
    }

    public static Byte getByte(final HttpServletRequest req, String cookieName)
            throws NotExistException, NumberFormatException, InvalidParamException {
        // Accepts decimal text only, in the range -128 to 127; "200" throws NumberFormatException.
        return Byte.parseByte(_getValueAsTrimString(req, cookieName));
    }

    public static Double getDouble(final HttpServletRequest req, String cookieName)
            throws NotExistException, NumberFormatException, InvalidParamException {
        // Double.parseDouble also accepts forms such as "NaN", "Infinity" and a trailing d or f.
        return Double.parseDouble(_getValueAsTrimString(req, cookieName));
    }

    public static Float getFloat(final HttpServletRequest req, String cookieName)
            throws NotExistException, NumberFormatException, InvalidParamException {
        return Float.parseFloat(_getValueAsTrimString(req, cookieName));
    }

    public static Integer getInt(final HttpServletRequest req, String cookieName)
            throws NotExistException, NumberFormatException, InvalidParamException {
        // A leading sign is accepted; "2147483648" is out of range and throws
        // NumberFormatException.
        return Integer.parseInt(_getValueAsTrimString(req, cookieName));
    }

    public static Long getLong(final HttpServletRequest req, String cookieName)
            throws NotExistException, NumberFormatException, InvalidParamException {
        return Long.parseLong(_getValueAsTrimString(req, cookieName));
    }

    public static Short getShort(final HttpServletRequest req, String cookieName)
            throws NotExistException, NumberFormatException, InvalidParamException {
        return Short.parseShort(_getValueAsTrimString(req, cookieName));
    }

    public static String getString(final HttpServletRequest req, String cookieName)
            throws NotExistException, InvalidParamException {
        return _getValueAsString(req, cookieName);
    }

    // with default value
    public static Boolean getBoolean(final HttpServletRequest req, String paramName, Boolean defaultVal) {
        // Catching Exception also absorbs runtime failures, such as a NullPointerException from a
        // null request with a valid name, so every failure yields defaultVal.
        try {
            return getBoolean(req, paramName);
        } catch (Exception ex) {
        }
        return defaultVal;
    }

    public static Byte getByte(final HttpServletRequest req, String paramName, Byte defaultVal) {
        try {
            return getByte(req, paramName);
        } catch (Exception ex) {
        }
        return defaultVal;
    }

    public static Double getDouble(final HttpServletRequest req, String paramName, Double defaultVal) {
        try {
            return getDouble(req, paramName);
        } catch (Exception ex) {
        }
        return defaultVal;
    }

    public static Float getFloat(final HttpServletRequest req, String paramName, Float defaultVal) {
        try {
            return getFloat(req, paramName);
        } catch (Exception ex) {
        }
        return defaultVal;
    }

    public static Integer getInt(final HttpServletRequest req, String paramName, Integer defaultVal) {
        try {
            return getInt(req, paramName);
        } catch (Exception ex) {
        }
        return defaultVal;
    }

    public static Long getLong(final HttpServletRequest req, String paramName, Long defaultVal) {
        try {
            return getLong(req, paramName);
        } catch (Exception ex) {
        }
        return defaultVal;
    }

    public static Short getShort(final HttpServletRequest req, String paramName, Short defaultVal) {
        try {
            return getShort(req, paramName);
        } catch (Exception ex) {
        }
        return defaultVal;
    }

    public static String getString(final HttpServletRequest req, String paramName, String defaultVal) {
        try {
            return getString(req, paramName);
        } catch (Exception ex) {
        }
        return defaultVal;
    }

    // with exclusive value (which will be returned when error occurs)
    public static Boolean getBooleanExl(final HttpServletRequest req, String paramName) {
        // With null as the default, a missing cookie, a bad name and a malformed value all return
        // null and cannot be told apart.
        return getBoolean(req, paramName, null);
    }

    public static Byte getByteExl(final HttpServletRequest req, String paramName) {
        return getByte(req, paramName, null);
    }

    public static Double getDoubleExl(final HttpServletRequest req, String paramName) {
        return getDouble(req, paramName, null);
    }

    public static Float getFloatExl(final HttpServletRequest req, String paramName) {
        return getFloat(req, paramName, null);
    }

    public static Integer getIntExl(final HttpServletRequest req, String paramName) {
        return getInt(req, paramName, null);
    }

    public static Long getLongExl(final HttpServletRequest req, String paramName) {
        return getLong(req, paramName, null);
    }

    public static Short getShortExl(final HttpServletRequest req, String paramName) {
        return getShort(req, paramName, null);
    }

    public static String getStringExl(final HttpServletRequest req, String paramName) {
        return getString(req, paramName, null);
    }

    // set cookie
    public static boolean setCookie(HttpServletResponse resp,
            String cookieName, String value,
            String path, int expTimeInSecs) {

        // Leaves the comment, HttpOnly, Secure and version attributes at the Cookie defaults.
        return setCookie(resp, cookieName, value, path, expTimeInSecs, null, null, null, null);
    }

    public static boolean setCookie(HttpServletResponse resp,
            String cookieName, String value,
            String path, int expTimeInSecs,
            String comment, Boolean httpOnly,
            Boolean secure, Integer version) {

        // Invalid input returns false without adding anything; an empty path falls back to "/",
        // which makes the cookie match every path on the host.
        if (resp == null
                || ZUtil.isStringNullOrEmpty(cookieName)
                || value == null) {
            return false;
        }

        if (ZUtil.isStringNullOrEmpty(path)) {
            path = "/";
        }

        // The Cookie constructor rejects illegal names with IllegalArgumentException, which
        // propagates instead of producing false.
        Cookie cookie = new Cookie(cookieName, value);
        cookie.setPath(path);
        // Per the Servlet API, a positive age expires after that many seconds, zero deletes the
        // cookie, and a negative value keeps it only for the browser session.
        cookie.setMaxAge(expTimeInSecs);

        if (comment != null) {
            cookie.setComment(comment);
        }
        if (httpOnly != null) {
            cookie.setHttpOnly(httpOnly);
        }
        if (secure != null) {
            cookie.setSecure(secure);
        }
        if (version != null) {
            cookie.setVersion(version);
        }

        resp.addCookie(cookie);
        return true;
    }

    public static void removeCookie(HttpServletResponse resp, String cookieName, String path) {
        // The browser drops the cookie only when the path matches the one it was set with, so pass
        // the same path that was used in setCookie; resp must be non-null.
        Cookie delCookie = new Cookie(cookieName, null);
        delCookie.setMaxAge(0); // Don't set to -1 or it will become a session cookie!
        delCookie.setPath(path);
        resp.addCookie(delCookie);
    }
}
