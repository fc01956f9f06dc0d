/*
 * Abstract Node subclass that serves as the common type for table nodes.
 */
package com.quadeno.zing.storage.propsparser.node;

public abstract class PTable extends Node {
}
