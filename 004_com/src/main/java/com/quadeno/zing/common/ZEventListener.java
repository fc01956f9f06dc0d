/*
 * Callback invoked with the object that raised an event and its parameter.
 */
package com.quadeno.zing.common;

public interface ZEventListener
{
    public void perform(Object sender, Object parameter);
}
