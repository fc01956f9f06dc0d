package com.quadeno.zing.common;

/**
 * Builds an object of the same type from a given value.
 */
public interface IZObjectBuilder<_Type> {

    /**
     * Build an object from the given value.
     *
     * @param value
     * @return built object
     */
    public _Type build(final _Type value);
}
