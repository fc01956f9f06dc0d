/*
 * Gives null-tolerant three-way comparison and equality for primitives, boxed values, strings,
 * byte arrays and ByteBuffers. The boxed, String, array and buffer overloads treat null as smaller
 * than any value and two nulls as equal, then unbox or delegate; ByteBuffers and whole arrays
 * funnel into the ranged byte-array overloads, which clamp offsets and lengths before comparing
 * byte by byte.
 */
package com.quadeno.zing.common;

import java.nio.ByteBuffer;

public class ZCmpHelper {

	/**
	 * Orders false before true.
	 */
	public static int compare(boolean o1, boolean o2) {
		if (o1 && !o2)
			return 1;
		if (!o1 && o2)
			return -1;
		return 0;
	}

	public static int compare(byte o1, byte o2) {
		if (o1 > o2)
			return 1;
		if (o1 < o2)
			return -1;
		return 0;
	}

	public static int compare(int o1, int o2) {
		if (o1 > o2)
			return 1;
		if (o1 < o2)
			return -1;
		return 0;
	}

	public static int compare(long o1, long o2) {
		if (o1 > o2)
			return 1;
		if (o1 < o2)
			return -1;
		return 0;
	}

	/**
	 * NaN is neither greater nor less than anything, so any comparison with NaN returns 0.
	 */
	public static int compare(float o1, float o2) {
		if (o1 > o2)
			return 1;
		if (o1 < o2)
			return -1;
		return 0;
	}

	public static int compare(double o1, double o2) {
		if (o1 > o2)
			return 1;
		if (o1 < o2)
			return -1;
		return 0;
	}

	/**
	 * Compares the ranges lexicographically with bytes as signed values, so 0x80 (-128) sorts
	 * before 0x01; a shorter range that is a prefix of the longer one sorts first.
	 */
	public static int compare(byte[] o1, int offset1, int len1, byte[] o2,
			int offset2, int len2) {
		if (o1 == null && o2 == null)
			return 0;
		if (o2 == null)
			return 1;
		if (o1 == null)
			return -1;
		// Out-of-range offsets are clamped into [0, length] instead of throwing; for example an
		// offset of 7 in a 5-byte array becomes 5, leaving an empty range.
		if (offset1 < 0)
			offset1 = 0;
		else if (offset1 > o1.length)
			offset1 = o1.length;
		// A negative length, or one reaching past the end, means the rest of the array from the
		// offset: offset 2 in a 5-byte array with len -1 gives len 3.
		if (len1 < 0 || offset1 + len1 > o1.length)
			len1 = o1.length - offset1;
		if (offset2 < 0)
			offset2 = 0;
		else if (offset2 > o2.length)
			offset2 = o2.length;
		if (len2 < 0 || offset2 + len2 > o2.length)
			len2 = o2.length - offset2;

		// Only the common prefix is scanned; n_ is the end index in o1, while j walks o2 from its
		// own offset.
		int n = len1 > len2 ? len2 : len1;
		int n_ = offset1 + n;
		for (int i = offset1, j = offset2; i < n_; ++i, ++j) {
			int cmp = compare(o1[i], o2[j]);
			if (cmp != 0)
				return cmp;
		}
		// Equal prefixes: the longer range is greater, so {1,2,3} against {1,2} returns 1.
		if (len1 > len2)
			return 1;
		if (len1 < len2)
			return -1;
		return 0;
	}

	/**
	 * Length -1 selects each whole array.
	 */
	public static int compare(byte[] o1, byte[] o2) {
		return compare(o1, 0, -1, o2, 0, -1);
	}

	public static int compare(String o1, String o2) {
		return compare(o1, o2, true);
	}

	public static int compare(String o1, String o2, boolean matchCase) {
		if (o1 == null && o2 == null)
			return 0;
		if (o2 == null)
			return 1;
		if (o1 == null)
			return -1;
		// Unlike the other overloads, String.compareTo may return any negative or positive number,
		// not just -1 or 1.
		if (matchCase)
			return o1.compareTo(o2);
		else
			return o1.compareToIgnoreCase(o2);
	}

	public static int compare(Boolean o1, Boolean o2) {
		if (o1 == null && o2 == null)
			return 0;
		if (o2 == null)
			return 1;
		if (o1 == null)
			return -1;
		return compare(o1.booleanValue(), o2.booleanValue());
	}

	public static int compare(Byte o1, Byte o2) {
		if (o1 == null && o2 == null)
			return 0;
		if (o2 == null)
			return 1;
		if (o1 == null)
			return -1;
		return compare(o1.byteValue(), o2.byteValue());
	}

	public static int compare(Integer o1, Integer o2) {
		if (o1 == null && o2 == null)
			return 0;
		if (o2 == null)
			return 1;
		if (o1 == null)
			return -1;
		return compare(o1.intValue(), o2.intValue());
	}

	public static int compare(Long o1, Long o2) {
		if (o1 == null && o2 == null)
			return 0;
		if (o2 == null)
			return 1;
		if (o1 == null)
			return -1;
		return compare(o1.longValue(), o2.longValue());
	}

	public static int compare(Float o1, Float o2) {
		if (o1 == null && o2 == null)
			return 0;
		if (o2 == null)
			return 1;
		if (o1 == null)
			return -1;
		return compare(o1.floatValue(), o2.floatValue());
	}

	public static int compare(Double o1, Double o2) {
		if (o1 == null && o2 == null)
			return 0;
		if (o2 == null)
			return 1;
		if (o1 == null)
			return -1;
		return compare(o1.doubleValue(), o2.doubleValue());
	}

	public static int compare(ByteBuffer o1, ByteBuffer o2) {
		if (o1 == null && o2 == null)
			return 0;
		if (o2 == null)
			return 1;
		if (o1 == null)
			return -1;
		// Compares position to limit of each buffer through its backing array, adjusted by
		// arrayOffset; positions are not changed.
		int pos1 = o1.position();
		int pos2 = o2.position();
		return compare(o1.array(), pos1 + o1.arrayOffset(),
				o1.limit() - pos1, o2.array(), pos2 + o2.arrayOffset(),
				o2.limit() - pos2);
	}

	public static boolean equal(boolean o1, boolean o2) {
		return o1 == o2;
	}

	public static boolean equal(byte o1, byte o2) {
		return o1 == o2;
	}

	public static boolean equal(int o1, int o2) {
		return o1 == o2;
	}

	public static boolean equal(long o1, long o2) {
		return o1 == o2;
	}

	/**
	 * Uses ==, so NaN never equals itself while 0.0 and -0.0 are equal.
	 */
	public static boolean equal(float o1, float o2) {
		return o1 == o2;
	}

	public static boolean equal(double o1, double o2) {
		return o1 == o2;
	}

	/**
	 * Applies the same clamping as the ranged compare, then requires equal lengths before checking
	 * any bytes.
	 */
	public static boolean equal(byte[] o1, int offset1, int len1, byte[] o2,
			int offset2, int len2) {
		if (o1 == null && o2 == null)
			return true;
		if (o2 == null)
			return false;
		if (o1 == null)
			return false;

		if (offset1 < 0)
			offset1 = 0;
		else if (offset1 > o1.length)
			offset1 = o1.length;
		if (len1 < 0 || offset1 + len1 > o1.length)
			len1 = o1.length - offset1;
		if (offset2 < 0)
			offset2 = 0;
		else if (offset2 > o2.length)
			offset2 = o2.length;
		if (len2 < 0 || offset2 + len2 > o2.length)
			len2 = o2.length - offset2;

		// Different lengths settle the answer without looking at any byte.
		if (len1 != len2)
			return false;

		int len = len1;
		for (int i = 0; i < len; ++i)
			if (!equal(o1[offset1 + i], o2[offset2 + i]))
				return false;
		return true;
	}

	public static boolean equal(byte[] o1, byte[] o2) {
		return equal(o1, 0, -1, o2, 0, -1);
	}

	public static boolean equal(String o1, String o2) {
		return equal(o1, o2, true);
	}

	public static boolean equal(String o1, String o2, boolean matchCase) {
		if (o1 == null && o2 == null)
			return true;
		if (o1 == null || o2 == null)
			return false;
		if (matchCase)
			return o1.equals(o2);
		else
			return o1.equalsIgnoreCase(o2);
	}

	/**
	 * Null equals only null; otherwise the values are unboxed and compared with ==.
	 */
	public static boolean equal(Boolean o1, Boolean o2) {
		if (o1 == null && o2 == null)
			return true;
		if (o1 == null || o2 == null)
			return false;
		return equal(o1.booleanValue(), o2.booleanValue());
	}

	public static boolean equal(Byte o1, Byte o2) {
		if (o1 == null && o2 == null)
			return true;
		if (o1 == null || o2 == null)
			return false;
		return equal(o1.byteValue(), o2.byteValue());
	}

	public static boolean equal(Integer o1, Integer o2) {
		if (o1 == null && o2 == null)
			return true;
		if (o1 == null || o2 == null)
			return false;
		return equal(o1.intValue(), o2.intValue());
	}

	public static boolean equal(Long o1, Long o2) {
		if (o1 == null && o2 == null)
			return true;
		if (o1 == null || o2 == null)
			return false;
		return equal(o1.longValue(), o2.longValue());
	}

	public static boolean equal(Float o1, Float o2) {
		if (o1 == null && o2 == null)
			return true;
		if (o1 == null || o2 == null)
			return false;
		return equal(o1.floatValue(), o2.floatValue());
	}

	public static boolean equal(Double o1, Double o2) {
		if (o1 == null && o2 == null)
			return true;
		if (o1 == null || o2 == null)
			return false;
		return equal(o1.doubleValue(), o2.doubleValue());
	}

	/**
	 * Like compare, looks only at the bytes between position and limit, so two buffers over
	 * different arrays can be equal.
	 */
	public static boolean equal(ByteBuffer o1, ByteBuffer o2) {
		if (o1 == null && o2 == null)
			return true;
		if (o2 == null)
			return false;
		if (o1 == null)
			return false;
		int pos1 = o1.position();
		int pos2 = o2.position();
		return equal(o1.array(), pos1 + o1.arrayOffset(),
				o1.limit() - pos1, o2.array(), pos2 + o2.arrayOffset(),
				o2.limit() - pos2);
	}
}
