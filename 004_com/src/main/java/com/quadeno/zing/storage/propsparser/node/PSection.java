/*
 * Abstract Node subclass that serves as the common type for section nodes.
 */
package com.quadeno.zing.storage.propsparser.node;

public abstract class PSection extends Node {
}
