/*
 * Null-aware three-way comparison and equality helpers for primitives, boxed numbers, strings,
 * byte arrays and ByteBuffers. Comparison results are always -1, 0 or 1, except for the String
 * overloads, which return compareTo's value. Null sorts before any non-null value, and two nulls
 * are equal. Byte-array ranges are clamped into the array before use. The ByteBuffer overloads
 * compare only the bytes between position and limit.
 */
package com.quadeno.zing.common;

import java.nio.ByteBuffer;

public class ZCompareHelper {

    /**
     * false sorts before true.
     */
    public static int compare(boolean val1, boolean val2) {
        if (val1 && !val2) return 1;
        if (!val1 && val2) return -1;
        return 0;
    }

    public static int compare(byte val1, byte val2) {
        if (val1 > val2) return 1;
        if (val1 < val2) return -1;
        return 0;
    }
    
    public static int compare(int val1, int val2) {
        if (val1 > val2) return 1;
        if (val1 < val2) return -1;
        return 0;
    }
    
    public static int compare(long val1, long val2) {
        if (val1 > val2) return 1;
        if (val1 < val2) return -1;
        return 0;
    }

    /**
     * NaN is neither greater nor less than anything, so it compares as 0 with every value, and
     * -0.0 compares equal to 0.0.
     */
    public static int compare(float val1, float val2) {
        if (val1 > val2) return 1;
        if (val1 < val2) return -1;
        return 0;
    }

    public static int compare(double val1, double val2) {
        if (val1 > val2) return 1;
        if (val1 < val2) return -1;
        return 0;
    }

    /**
     * Compares two byte ranges lexicographically as signed bytes, so 0x80 (-128) sorts before
     * 0x01.
     */
    public static int compare(byte[] val1, int valOff1, int valLen1,
            byte[] val2, int valOff2, int valLen2) {
        if (val1 == null && val2 == null) return 0;
        if (val2 == null) return 1;
        if (val1 == null) return -1;

        // The offset is clamped into 0 through the array length, so an oversized offset yields an
        // empty range.
        if (valOff1 < 0) valOff1 = 0;
        else if (valOff1 > val1.length) valOff1 = val1.length;
        // A negative length, or one running past the end, means "through the end of the array".
        // For example, with array length 5, offset 3 and length 10, the length becomes 2.
        if (valLen1 < 0 || (valOff1 + valLen1) > val1.length) {
            valLen1 = val1.length - valOff1;
        }

        if (valOff2 < 0) valOff2 = 0;
        else if (valOff2 > val2.length) valOff2 = val2.length;
        if (valLen2 < 0 || (valOff2 + valLen2) > val2.length) {
            valLen2 = val2.length - valOff2;
        }

        int minLength = valLen1 > valLen2 ? valLen2 : valLen1;

        for (int i = 0; i < minLength; ++i) {
            int c = compare(val1[valOff1 + i], val2[valOff2 + i]);
            if (c != 0) return c;
        }

        // When one range is a prefix of the other, the shorter one sorts first: {1,2} is less than
        // {1,2,0}.
        if (valLen1 > valLen2) return 1;
        if (valLen1 < valLen2) return -1;

        return 0;
    }

    /**
     * Offset 0 with length -1 selects each whole array.
     */
    public static int compare(byte[] val1, byte[] val2) {
        return compare(val1, 0, -1, val2, 0, -1);
    }

    public static int compare(String val1, String val2) {
        return compare(val1, val2, true);
    }

    /**
     * After the null checks, case-insensitive comparison uses compareToIgnoreCase; otherwise plain
     * compareTo, whose result can be any int.
     */
    public static int compare(String val1, String val2, boolean caseSensitive) {
        if (val1 == null && val2 == null) return 0;
        if (val2 == null) return 1;
        if (val1 == null) return -1;

        if (caseSensitive) return val1.compareTo(val2);
        else return val1.compareToIgnoreCase(val2);
    }

    public static int compare(Boolean val1, Boolean val2) {
        if (val1 == null && val2 == null) return 0;
        if (val2 == null) return 1;
        if (val1 == null) return -1;

        return compare(val1.booleanValue(), val2.booleanValue());
    }

    public static int compare(Byte val1, Byte val2) {
        if (val1 == null && val2 == null) return 0;
        if (val2 == null) return 1;
        if (val1 == null) return -1;

        return compare(val1.byteValue(), val2.byteValue());
    }

    public static int compare(Integer val1, Integer val2) {
        if (val1 == null && val2 == null) return 0;
        if (val2 == null) return 1;
        if (val1 == null) return -1;

        return compare(val1.intValue(), val2.intValue());
    }

    public static int compare(Long val1, Long val2) {
        if (val1 == null && val2 == null) return 0;
        if (val2 == null) return 1;
        if (val1 == null) return -1;

        return compare(val1.longValue(), val2.longValue());
    }

    public static int compare(Float val1, Float val2) {
        if (val1 == null && val2 == null) return 0;
        if (val2 == null) return 1;
        if (val1 == null) return -1;

        return compare(val1.floatValue(), val2.floatValue());
    }

    public static int compare(Double val1, Double val2) {
        if (val1 == null && val2 == null) return 0;
        if (val2 == null) return 1;
        if (val1 == null) return -1;

        return compare(val1.doubleValue(), val2.doubleValue());
    }

    /**
     * Compares only the bytes between position and limit and leaves both positions unchanged; both
     * buffers must be array-backed for array() to work.
     */
    public static int compare(ByteBuffer val1, ByteBuffer val2) {
        if (val1 == null && val2 == null) return 0;
        if (val2 == null) return 1;
        if (val1 == null) return -1;

        final int pos1 = val1.position();
        final int pos2 = val2.position();
        return compare(
                val1.array(), pos1 + val1.arrayOffset(), val1.limit() - pos1,
                val2.array(), pos2 + val2.arrayOffset(), val2.limit() - pos2);

    }

    public static boolean equal(boolean val1, boolean val2) {
        return (val1 == val2);
    }

    public static boolean equal(byte val1, byte val2) {
        return (val1 == val2);
    }

    public static boolean equal(int val1, int val2) {
        return (val1 == val2);
    }

    public static boolean equal(long val1, long val2) {
        return (val1 == val2);
    }

    /**
     * Uses ==, so NaN is unequal to itself here, although compare returns 0 for it.
     */
    public static boolean equal(float val1, float val2) {
        return (val1 == val2);
    }

    public static boolean equal(double val1, double val2) {
        return (val1 == val2);
    }

    /**
     * Clamps offsets and lengths exactly as compare does, then rejects differing lengths before
     * scanning any byte.
     */
    public static boolean equal(byte[] val1, int valOff1, int valLen1,
            byte[] val2, int valOff2, int valLen2) {
        if (val1 == null && val2 == null) return true;
        if (val2 == null) return false;
        if (val1 == null) return false;

        if (valOff1 < 0) valOff1 = 0;
        else if (valOff1 > val1.length) valOff1 = val1.length;
        if (valLen1 < 0 || (valOff1 + valLen1) > val1.length) {
            valLen1 = val1.length - valOff1;
        }

        if (valOff2 < 0) valOff2 = 0;
        else if (valOff2 > val2.length) valOff2 = val2.length;
        if (valLen2 < 0 || (valOff2 + valLen2) > val2.length) {
            valLen2 = val2.length - valOff2;
        }

        if (valLen1 != valLen2) return false;

        final int minLength = valLen1;
        for (int i = 0; i < minLength; ++i) {
            if (!equal(val1[valOff1 + i], val2[valOff2 + i])) return false;
        }

        return true;
    }

    public static boolean equal(byte[] val1, byte[] val2) {
        return equal(val1, 0, -1, val2, 0, -1);
    }

    public static boolean equal(String val1, String val2) {
        return equal(val1, val2, true);
    }

    /**
     * Unlike compare, either single null simply gives false.
     */
    public static boolean equal(String val1, String val2, boolean caseSensitive) {
        if (val1 == null && val2 == null) return true;
        if (val1 == null || val2 == null) return false;

        if (caseSensitive) return val1.equals(val2);
        else return val1.equalsIgnoreCase(val2);
    }

    public static boolean equal(Boolean val1, Boolean val2) {
        if (val1 == null && val2 == null) return true;
        if (val1 == null || val2 == null) return false;

        return equal(val1.booleanValue(), val2.booleanValue());
    }

    public static boolean equal(Byte val1, Byte val2) {
        if (val1 == null && val2 == null) return true;
        if (val1 == null || val2 == null) return false;

        return equal(val1.byteValue(), val2.byteValue());
    }

    public static boolean equal(Integer val1, Integer val2) {
        if (val1 == null && val2 == null) return true;
        if (val1 == null || val2 == null) return false;

        return equal(val1.intValue(), val2.intValue());
    }

    public static boolean equal(Long val1, Long val2) {
        if (val1 == null && val2 == null) return true;
        if (val1 == null || val2 == null) return false;

        return equal(val1.longValue(), val2.longValue());
    }

    public static boolean equal(Float val1, Float val2) {
        if (val1 == null && val2 == null) return true;
        if (val1 == null || val2 == null) return false;

        return equal(val1.floatValue(), val2.floatValue());
    }

    public static boolean equal(Double val1, Double val2) {
        if (val1 == null && val2 == null) return true;
        if (val1 == null || val2 == null) return false;

        return equal(val1.doubleValue(), val2.doubleValue());
    }

    /**
     * Checks the bytes between position and limit for equality without moving either buffer's
     * position.
     */
    public static boolean equal(ByteBuffer val1, ByteBuffer val2) {
        if (val1 == null && val2 == null) return true;
        if (val2 == null) return false;
        if (val1 == null) return false;

        final int pos1 = val1.position();
        final int pos2 = val2.position();
        return equal(
                val1.array(), pos1 + val1.arrayOffset(), val1.limit() - pos1,
                val2.array(), pos2 + val2.arrayOffset(), val2.limit() - pos2);
    }    
}
