/*
 * Empty class that declares no fields or methods.
 */
package com.quadeno.zing.common;

public class VoidType { }
