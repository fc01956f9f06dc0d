package com.quadeno.zing.common;

/**
 * Test applied to a single element.
 */
public interface IZMatcher<T> {

    /**
     * Check whether an element matches
     *
     * @param e
     * @return true if the element matches
     */
    public boolean match(final T e);
}
