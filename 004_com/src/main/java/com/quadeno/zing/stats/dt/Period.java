/*
 * Names the three slot lengths with fixed integer codes and converts between codes, names and
 * lengths in seconds; each lookup returns null or 0 for input it does not match.
 */
package com.quadeno.zing.stats.dt;

public enum Period {

    SECOND(0),
    MINUTE(1),
    HOUR(2);

    private Period(int value) {
        this.value = value;
    }

    private final int value;

    public int getValue() {
        return value;
    }

    public static Period findByValue(int value) {
        switch (value) {
        case 0:
            return SECOND;
        case 1:
            return MINUTE;
        case 2:
            return HOUR;
        default:
            return null;
        }
    }

    public static Period findByName(String name) {
        // Matching ignores case, so "hour" finds HOUR; a null name throws NullPointerException.
        if (name.equalsIgnoreCase("SECOND")) {
            return SECOND;
        }
        if (name.equalsIgnoreCase("MINUTE")) {
            return MINUTE;
        }
        if (name.equalsIgnoreCase("HOUR")) {
            return HOUR;
        }
        return null;
    }

    public static int nsecondsInPeriod(Period period) {
        if (period == SECOND) {
            return 1;
        }
        if (period == MINUTE) {
            return 60;
        }
        if (period == HOUR) {
            return 3600;
        }
        // Reached only for a null period.
        return 0;
    }
}
