/*
 * Supplies default values through a single ctor method, with one nested implementation per boxed
 * primitive, String and ByteBuffer; each returns a zero, false or empty value.
 */
package com.quadeno.zing.common;

import java.nio.ByteBuffer;

/**
 create default object
 
 */
public interface IZStructor<_Type> {
	/**
	 * Returns the default value for the type instead of null, so callers start from a usable
	 * value.
	 */
	_Type ctor();
	
	class BooleanStructor implements IZStructor<Boolean> {
		@Override
		public Boolean ctor() {
			return false;
		}
	}
	
	class ByteStructor implements IZStructor<Byte> {
		@Override
		public Byte ctor() {
			return (byte)0;
		}
	}
	
	class ShortStructor implements IZStructor<Short> {
		@Override
		public Short ctor() {
			return (short)0;
		}
	}
	
	class IntegerStructor implements IZStructor<Integer> {
		@Override
		public Integer ctor() {
			return 0;
		}
	}
	
	class LongStructor implements IZStructor<Long> {
		@Override
		public Long ctor() {
			return 0l;
		}
	}
	
	class FloatStructor implements IZStructor<Float> {
		@Override
		public Float ctor() {
			return 0f;
		}
	}
	
	class DoubleStructor implements IZStructor<Double> {
		@Override
		public Double ctor() {
			return 0.0;
		}
	}
	
	class StringStructor implements IZStructor<String> {
		@Override
		public String ctor() {
			return "";
		}
	}
	
	class ByteBufferStructor implements IZStructor<ByteBuffer> {
		@Override
		public ByteBuffer ctor() {
			// Wraps a new zero-length array, so each call yields a separate buffer whose position,
			// limit and capacity are all zero.
			return ByteBuffer.wrap(new byte[0]);
		}
	}
}
