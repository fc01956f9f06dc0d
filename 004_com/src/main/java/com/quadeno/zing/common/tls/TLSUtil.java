/*
 * Static entry points to shared per-thread caches of date formats, decimal formats and a string
 * builder, so code reuses these objects within a thread.
 */
package com.quadeno.zing.common.tls;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;

public class TLSUtil {

    public static final TLSSimpleDateFormat.Map SDFMap = new TLSSimpleDateFormat.Map();
    public static final TLSDecimalFormat.Map DecFMap = new TLSDecimalFormat.Map();
    public static final TLSStringBuilder StrBd = new TLSStringBuilder();

    public static SimpleDateFormat getSimpleDateFormat(String pattern) {
        return SDFMap.get(pattern);
    }

    public static DecimalFormat getDecimalFormat(String pattern) {
        return DecFMap.get(pattern);
    }

    public static StringBuilder getStringBuilder() {
        StringBuilder ret = StrBd.get();
        // Each call on a thread clears and returns the same builder, so earlier content is lost if
        // a caller nests uses.
        ret.setLength(0);
        return ret;
    }
}
