/*
 * Declares a callback that takes a value and returns one of the same type.
 */
package com.quadeno.zing.common;

public interface IZDestructor<_Type> {

    public _Type dtor(final _Type value);
}
