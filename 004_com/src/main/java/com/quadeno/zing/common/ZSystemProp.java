package com.quadeno.zing.common;

/**
 * The application's name and profile, given to the JVM as -Dzappname=... and -Dzappprof=...
 */
public class ZSystemProp {

    public static final String APP_NAME_KEY = "zappname";
    public static final String APP_PROF_KEY = "zappprof";

    /**
     * @return the zappname system property, or "" when it is not set
     */
    public static String GetAppName() {
        // Read on each call, so a property set later at run time is seen.
        return System.getProperty(APP_NAME_KEY, "");
    }

    /**
     * @return the zappprof system property, or "" when it is not set
     */
    public static String GetAppProf() {
        return System.getProperty(APP_PROF_KEY, "");
    }
}
