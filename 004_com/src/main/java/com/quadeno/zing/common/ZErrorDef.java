/*
 * Integer status codes: zero means success, negative values mean failures, and Integer.MIN_VALUE
 * means unspecified.
 */
package com.quadeno.zing.common;

public class ZErrorDef {

    public static final int UNSPEC = Integer.MIN_VALUE;
    public static final int SUCCESS = 0;
    public static final int FAIL = -1;
    public static final int NO_CONNECTION = -1001;
    public static final int BAD_CONNECTION = -1002;
    public static final int BAD_REQUEST = -1003;
    public static final int UNLOADED = -1004;
}
