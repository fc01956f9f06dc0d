package com.quadeno.zing.common;

import org.apache.log4j.Logger;

/**
 * Helpers that never hand back a null logger; any null or blank input falls back to
 * ZNOPLogger.instance.
 */
public class ZUtil {

    public static Logger getLogger(final Class clazz) {
        if (clazz == null) {
            return ZNOPLogger.instance;
        }

        Logger logger = Logger.getLogger(clazz);
        if (logger == null) {
            return ZNOPLogger.instance;
        }

        return logger;
    }

    public static Logger getLogger(final String name) {
        if (name == null) {
            return ZNOPLogger.instance;
        }

        String trimmedName = name.trim();
        if (trimmedName.isEmpty()) {
            return ZNOPLogger.instance;
        }

        Logger logger = Logger.getLogger(trimmedName);
        if (logger == null) {
            return ZNOPLogger.instance;
        }

        return logger;
    }

    /**
     * Sleeps for timeout milliseconds. An interrupt ends the sleep early and is swallowed without
     * restoring the interrupt flag.
     */
    public static void sleepExless(final long timeout) {
        try {
            Thread.sleep(timeout);
        } catch (InterruptedException ex) {
            return;
        }
    }
    
    public static String byteToString(final byte b) {
        char[] lookup = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
                'A', 'B', 'C', 'D', 'E', 'F'};
        char x1 = lookup[b & 0x0F];
        // The mask keeps the sign-extended bits out, so a byte of -1 gives "FF" rather than
        // indexing out of range.
        char x0 = lookup[(b & 0xF0) >> 4];

        String tmp = x0 + "";
        tmp += x1;
        return tmp;
    }
    
    /**
     * Returns null for null input and "" for an empty array. Output is two uppercase hex digits
     * per byte, for example {0x0A, 0xFF} gives "0AFF".
     */
    public static String bytesToString(final byte[] raw) {
        if (raw == null) {
            return null;
        }
        
        String tmp = "";
        for (int i = 0; i < raw.length; i++) {
            tmp += byteToString(raw[i]);
        }
        return tmp;
    }
}
