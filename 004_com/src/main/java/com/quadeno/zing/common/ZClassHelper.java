/*
 * Returns a Class chosen by the argument's static type through overload resolution. Boxed, String
 * and ByteBuffer overloads return a fixed class even for null.
 */
package com.quadeno.zing.common;

import java.nio.ByteBuffer;

public class ZClassHelper {
	/**
	 * Only this overload reads the runtime type, so a null argument here throws
	 * NullPointerException.
	 */
	public static Class getClass(Object obj) {
        return obj.getClass();
	}

	public static Class getClass(Boolean obj) {
		return Boolean.class;
	}

	public static Class getClass(Byte obj) {
		return Byte.class;
	}

	public static Class getClass(Short obj) {
		return Short.class;
	}

	public static Class getClass(Integer obj) {
		return Integer.class;
	}

	public static Class getClass(Long obj) {
		return Long.class;
	}

	public static Class getClass(Float obj) {
		return Float.class;
	}

	public static Class getClass(Double obj) {
		return Double.class;
	}

	public static Class getClass(String obj) {
		return String.class;
	}

	/**
	 * Returns ByteBuffer.class, not the runtime subclass of the passed buffer.
	 */
	public static Class getClass(ByteBuffer obj) {
		return ByteBuffer.class;
	}
}
