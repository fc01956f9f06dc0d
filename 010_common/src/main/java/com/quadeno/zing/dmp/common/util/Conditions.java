/*
 * Guard helpers that throw a ZRuntimeException carrying a numeric code and a String.format
 * message, either when a condition is false or unconditionally.
 */
package com.quadeno.zing.dmp.common.util;

import com.quadeno.zing.exception.ZRuntimeException;

public class Conditions {

    public static void check(boolean condition, int code, String message, Object... arguments) {
        if (!condition) {
            throw new ZRuntimeException(code, String.format(message, arguments));
        }
    }

    public static void fail(int code, String message, Object... arguments) {
        throw new ZRuntimeException(code, String.format(message, arguments));
    }
}
