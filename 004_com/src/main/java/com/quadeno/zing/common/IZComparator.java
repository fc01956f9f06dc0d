package com.quadeno.zing.common;

/**
 * Compares values of two possibly different types.
 */
public interface IZComparator<T1, T2> {

    /**
     * Compare two elements
     *
     * @param e1
     * @param e2
     */
    public int compare(final T1 e1, final T2 e2);

    public boolean equal(final T1 e1, final T2 e2);
}
