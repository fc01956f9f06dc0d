/*
 * Abstract Node subclass that serves as the common type for datarow nodes.
 */
package com.quadeno.zing.storage.propsparser.node;

public abstract class PDatarow extends Node {
}
