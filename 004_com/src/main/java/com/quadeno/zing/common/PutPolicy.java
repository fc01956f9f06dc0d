package com.quadeno.zing.common;

import org.apache.thrift.TEnum;

/**
 * Chooses whether a put may insert, overwrite or do both; the numbers 1 to 3 are wire values.
 */
public enum PutPolicy implements TEnum {

    ADD(1),
    UPDATE(2),
    ADD_OR_UDP(3);
    private final int value;

    private PutPolicy(int value) {
        this.value = value;
    }

    /**
     * Get the integer value of this enum value, as defined in the Thrift IDL.
     */
    public int getValue() {
        return value;
    }

    /**
     * Find a the enum type by its integer value, as defined in the Thrift IDL.
     *
     * @return null if the value is not found.
     */
    public static PutPolicy findByValue(int value) {
        // Unknown numbers return null.
        switch (value) {
            case 1:
                return ADD;
            case 2:
                return UPDATE;
            case 3:
                return ADD_OR_UDP;
            default:
                return null;
        }
    }

    /**
     * Maps on the shared numeric value, so both enums must keep the same numbers 1 to 3. A null
     * argument throws NullPointerException.
     */
    public static com.quadeno.zing.zcommon.thrift.PutPolicy toTPutPolicy(final PutPolicy pp) {
        switch (pp.value) {
            case 1:
                return com.quadeno.zing.zcommon.thrift.PutPolicy.ADD;
            case 2:
                return com.quadeno.zing.zcommon.thrift.PutPolicy.UPDATE;
            case 3:
                return com.quadeno.zing.zcommon.thrift.PutPolicy.ADD_OR_UDP;
        }
        return null;
    }

    public static PutPolicy fromTPutPolicy(final com.quadeno.zing.zcommon.thrift.PutPolicy pp) {
        // Unknown values from the Thrift side return null.
        switch (pp.getValue()) {
            case 1:
                return PutPolicy.ADD;
            case 2:
                return PutPolicy.UPDATE;
            case 3:
                return PutPolicy.ADD_OR_UDP;
        }
        return null;
    }
}
