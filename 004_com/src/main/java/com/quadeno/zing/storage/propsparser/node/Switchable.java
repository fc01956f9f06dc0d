/*
 * Lets an object accept a Switch visitor through its apply method.
 */
package com.quadeno.zing.storage.propsparser.node;

public interface Switchable {

    public void apply(Switch sw);
}
