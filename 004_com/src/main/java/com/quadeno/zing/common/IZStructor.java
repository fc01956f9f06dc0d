/*
 * Supplies a default value of one type on each ctor() call, with nested suppliers for the boxed
 * primitives, String and ByteBuffer. RoundRobinObjectList calls ctor() once per slot and types its
 * array by the first result's class, so ctor() must not return null.
 */
package com.quadeno.zing.common;

import java.nio.ByteBuffer;

public interface IZStructor<T> {

    /**
     * Create a new object
     *
     * @return new object
     */
    public T ctor();

    public static class BooleanStructor implements IZStructor<Boolean> {

        public BooleanStructor() {
        }

        @Override
        public Boolean ctor() {
            // Autoboxing yields the shared Boolean.FALSE, so every call returns the same instance.
            return false;
        }
    }

    public static class ByteStructor implements IZStructor<Byte> {

        public ByteStructor() {
        }

        @Override
        public Byte ctor() {
            return (byte) 0;
        }
    }

    public static class ShortStructor implements IZStructor<Short> {

        public ShortStructor() {
        }

        @Override
        public Short ctor() {
            return (short) 0;
        }
    }

    public static class IntegerStructor implements IZStructor<Integer> {

        public IntegerStructor() {
        }

        @Override
        public Integer ctor() {
            // Boxing 0 goes through Integer.valueOf's cache, so all calls return one shared
            // instance; the same holds for the byte, short and long structors.
            return 0;
        }
    }

    public static class LongStructor implements IZStructor<Long> {

        public LongStructor() {
        }

        @Override
        public Long ctor() {
            return 0L;
        }
    }

    public static class FloatStructor implements IZStructor<Float> {

        public FloatStructor() {
        }

        @Override
        public Float ctor() {
            return 0.f;
        }
    }

    public static class DoubleStructor implements IZStructor<Double> {

        public DoubleStructor() {
        }

        @Override
        public Double ctor() {
            return 0.;
        }
    }

    public static class StringStructor implements IZStructor<String> {

        public StringStructor() {
        }

        @Override
        public String ctor() {
            // The literal is interned, so all calls return the same empty string.
            return "";
        }
    }

    public static class ByteBufferStructor implements IZStructor<ByteBuffer> {

        public ByteBufferStructor() {
        }

        @Override
        public ByteBuffer ctor() {
            // Unlike the others, each call makes a distinct zero-capacity buffer.
            return ByteBuffer.wrap(new byte[0]);
        }
    }
}
