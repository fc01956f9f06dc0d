/*
 * Converts between ByteBuffer and String, returning null for null input; each fromString wraps the
 * encoded byte array directly rather than copying it.
 */
package com.quadeno.zing.common;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;

public class ByteBufferUtil {

	/**
	 * Convert byte buffer to string
	 */
	public static String toString(ByteBuffer b) {
		if (b == null)
			return null;
		// Decodes only the bytes from position to limit, shifted by arrayOffset for slices, with
		// the platform default charset; the buffer's position is not moved.
		int pos = b.position();
		return new String(b.array(), pos + b.arrayOffset(), b.limit() - pos);
	}

	/**
	 * Convert string to byte buffer
	 */
	public static ByteBuffer fromString(String s) {
		if (s == null)
			return null;
		byte[] b = s.getBytes();
		if (b == null)
			return null;
		return ByteBuffer.wrap(b);
	}

	public static ByteBuffer fromString(String s, Charset cs) {
		if (s == null)
			return null;
		byte[] b = s.getBytes(cs);
		if (b == null)
			return null;
		return ByteBuffer.wrap(b);
	}

	public static ByteBuffer fromString(String s, String cs) {
		if (s == null)
			return null;
		byte[] b = null;
		try {
			b = s.getBytes(cs);
		} catch (UnsupportedEncodingException etx) {
			// An unknown charset name surfaces as an unchecked exception.
			throw new RuntimeException(etx);
		}
		if (b == null)
			return null;
		return ByteBuffer.wrap(b);
	}

}
