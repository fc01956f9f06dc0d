/*
 * Replaces vng.zingme.util.LogUtil of the payment library (can't be had here).
 */
package vng.zingme.util;

import java.io.PrintWriter;
import java.io.StringWriter;

public class LogUtil {

    public static String stackTrace(Throwable t) {
        StringWriter out = new StringWriter();
        t.printStackTrace(new PrintWriter(out));
        return out.toString();
    }
}
