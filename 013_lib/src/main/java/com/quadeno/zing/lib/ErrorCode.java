/*
 * Holds integer status codes: zero means success, and each negative value from -1 to -14 names one
 * kind of failure. The values are compile-time constants, so code that uses them copies the
 * numbers in and must be rebuilt if one changes.
 */
package com.quadeno.zing.lib;

public class ErrorCode {

    public static final int ERROR_CODE_SUCCESSFULL = 0;
    public static final int ERROR_CODE_FAIL = -1;
    public static final int ERROR_CODE_MISSCACHE = -2;
    public static final int ERROR_CODE_DO_NOT_EXIST = -3;
    public static final int ERROR_CODE_EXISTING = -4;
    public static final int ERROR_CODE_EXCEPTION = -5;
    public static final int ERROR_CODE_PARAM_ERROR = -6;
    public static final int ERROR_CODE_ITEM_WAS_REMOVED = -7;
    public static final int ERROR_CODE_QUEUE_OVERLOAD = -8;
    public static final int ERROR_CODE_WAS_REMOVED = -9;
    public static final int ERROR_CODE_ITEM_EMPTY = -10;
    public static final int ERROR_CODE_CAN_NOT_SERIALIZE = -11;
    public static final int ERROR_CODE_DO_NOT_LOGIN = -12;
    public static final int ERROR_CODE_BAN = -13;
    public static final int ERROR_CODE_DONT_HAVE_PERMISSION = -14;
}
