/*
 * Abstract Node subclass that serves as the common type for value expression nodes.
 */
package com.quadeno.zing.storage.propsparser.node;

public abstract class PValuexpr extends Node {
}
