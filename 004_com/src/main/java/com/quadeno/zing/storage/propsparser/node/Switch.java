/*
 * Empty marker type for visitors that are passed to Switchable.apply.
 */
package com.quadeno.zing.storage.propsparser.node;

public interface Switch {
}
