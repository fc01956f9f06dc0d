/*
 * Turns a string into a value of one type, with one nested builder per supported type. Each
 * builder delegates to a single parse call. Only ByteBufferFromStringBuilder uses the charset
 * argument; the others give both overloads the same result. No builder catches exceptions, so
 * parse failures reach the caller.
 */
package com.quadeno.zing.common;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

public interface IZObjectFromStringBuilder<_Type> {

    public _Type fromString(String value);

    public _Type fromString(String value, Charset charset);

    public static class BooleanFromStringBuilder implements IZObjectFromStringBuilder<Boolean> {

        public BooleanFromStringBuilder() {
        }

        @Override
        public Boolean fromString(String value) {
            return ZUtil.parseBooleanWEx(value);
        }

        @Override
        public Boolean fromString(String value, Charset charset) {
            return ZUtil.parseBooleanWEx(value);
        }
    }

    public static class ByteFromStringBuilder implements IZObjectFromStringBuilder<Byte> {

        public ByteFromStringBuilder() {
        }

        @Override
        public Byte fromString(String value) {
            // Expects decimal text with no surrounding spaces, in the range -128 to 127; "128", "
            // 5" and null throw NumberFormatException.
            return Byte.valueOf(value);
        }

        @Override
        public Byte fromString(String value, Charset charset) {
            return Byte.valueOf(value);
        }
    }

    public static class ShortFromStringBuilder implements IZObjectFromStringBuilder<Short> {

        public ShortFromStringBuilder() {
        }

        @Override
        public Short fromString(String value) {
            // The range is -32768 to 32767; anything else, including null, throws
            // NumberFormatException.
            return Short.valueOf(value);
        }

        @Override
        public Short fromString(String value, Charset charset) {
            return Short.valueOf(value);
        }
    }

    public static class IntegerFromStringBuilder implements IZObjectFromStringBuilder<Integer> {

        public IntegerFromStringBuilder() {
        }

        @Override
        public Integer fromString(String value) {
            // Accepts a leading + or -; null or out-of-range text such as "2147483648" throws
            // NumberFormatException.
            return Integer.valueOf(value);
        }

        @Override
        public Integer fromString(String value, Charset charset) {
            return Integer.valueOf(value);
        }
    }

    public static class LongFromStringBuilder implements IZObjectFromStringBuilder<Long> {

        public LongFromStringBuilder() {
        }

        @Override
        public Long fromString(String value) {
            // A trailing L is not accepted, so "5L" throws NumberFormatException.
            return Long.valueOf(value);
        }

        @Override
        public Long fromString(String value, Charset charset) {
            return Long.valueOf(value);
        }
    }

    public static class FloatFromStringBuilder implements IZObjectFromStringBuilder<Float> {

        public FloatFromStringBuilder() {
        }

        @Override
        public Float fromString(String value) {
            // Unlike the integer builders, this one trims surrounding whitespace and accepts
            // "NaN", "Infinity" and a trailing f or d; null throws NullPointerException rather
            // than NumberFormatException.
            return Float.valueOf(value);
        }

        @Override
        public Float fromString(String value, Charset charset) {
            return Float.valueOf(value);
        }
    }

    public static class DoubleFromStringBuilder implements IZObjectFromStringBuilder<Double> {

        public DoubleFromStringBuilder() {
        }

        @Override
        public Double fromString(String value) {
            // Follows the same rules as the float builder, but with double precision.
            return Double.valueOf(value);
        }

        @Override
        public Double fromString(String value, Charset charset) {
            return Double.valueOf(value);
        }
    }

    public static class StringFromStringBuilder implements IZObjectFromStringBuilder<String> {

        public StringFromStringBuilder() {
        }

        @Override
        public String fromString(String value) {
            // Identity: returns the same reference, null included.
            return value;
        }

        @Override
        public String fromString(String value, Charset charset) {
            return value;
        }
    }

    public static class ByteBufferFromStringBuilder implements IZObjectFromStringBuilder<ByteBuffer> {

        public ByteBufferFromStringBuilder() {
        }

        @Override
        public ByteBuffer fromString(String value) {
            // Encodes with ISO-8859-1 by default; null gives null.
            return ByteBufferUtil.fromString(value);
        }

        @Override
        public ByteBuffer fromString(String value, Charset charset) {
            return ByteBufferUtil.fromString(value, charset);
        }
    }

    public static class EnumFromStringBuilder<T extends Enum<T>> implements IZObjectFromStringBuilder<T> {

        /**
         * Enum.valueOf needs this Class object because the type parameter is erased at runtime.
         */
        private final Class<T> _enumType;

        public EnumFromStringBuilder(Class<T> enumType) {
            this._enumType = enumType;
        }

        @Override
        public T fromString(String value) {
            // Matches the exact, case-sensitive constant name; an unknown name throws
            // IllegalArgumentException and null throws NullPointerException.
            return Enum.valueOf(_enumType, value);
        }

        @Override
        public T fromString(String value, Charset charset) {
            return Enum.valueOf(_enumType, value);
        }
    }
}
