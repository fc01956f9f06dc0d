/*
 * Pairs an int error code with an optional value so that a method can return both. The fields are
 * public, and the setters return this for chaining. clear() resets the error to 0 and drops the
 * value.
 */
package com.quadeno.zing.common;

public class ZValueResult<VType> {

    public int    error;
    public VType  value;

    public ZValueResult() {}

    public ZValueResult(int error) {
        this.error = error;
    }

    public ZValueResult(int error, VType value) {
        this.error = error;
        this.value = value;
    }

    public void clear() {
        this.error = 0;
        this.value = null;
    }
    /*
     * pod getters+setters
     */

    public int getError() {
        return this.error;
    }

    public ZValueResult setError(int error) {
        this.error = error;
        return this;
    }

    public VType getValue() {
        return this.value;
    }

    public ZValueResult setValue(VType value) {
        this.value = value;
        return this;
    }

    /**
     * Static factory equivalent to the two-argument constructor, with the type inferred at the
     * call site.
     */
    public static <__VType> ZValueResult<__VType> ctor(int error, __VType value) {
        ZValueResult<__VType> result = new ZValueResult<__VType>(error, value);
        return result;
    }
}
