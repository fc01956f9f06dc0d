/*
 * Picks a Class by overload, resolved at compile time from the argument's static type; the typed
 * overloads ignore the value, so they also work for null.
 */
package com.quadeno.zing.common;

import java.nio.ByteBuffer;

public class ZClassHelper {
	/**
	 * Fallback for other static types: reads the runtime class, so null throws
	 * NullPointerException.
	 */
	public static Class getClass(Object value) {
		return value.getClass();
	}

	public static Class getClass(Boolean value) {
		return Boolean.class;
	}

	public static Class getClass(Byte value) {
		return Byte.class;
	}

	public static Class getClass(Short value) {
		return Short.class;
	}

	public static Class getClass(Integer value) {
		return Integer.class;
	}

	public static Class getClass(Long value) {
		return Long.class;
	}

	public static Class getClass(Float value) {
		return Float.class;
	}

	public static Class getClass(Double value) {
		return Double.class;
	}

	public static Class getClass(String value) {
		return String.class;
	}

	public static Class getClass(ByteBuffer value) {
		return ByteBuffer.class;
	}
}
