/*
 * Pairs one value with an int error code, as returned by the single-key load callbacks in
 * ZStorageHelper.
 */
package com.quadeno.zing.storage;

public class ValueResult<VType> {
    public ValueResult() {
    }

    public ValueResult(VType value, int error) {
        this.value = value;
        this.error = error;
    }

    public static <__VType> ValueResult<__VType> ctor(__VType value, int error) {
        return new ValueResult<__VType>(value, error);
    }

    public VType value;
    public int error;
}
