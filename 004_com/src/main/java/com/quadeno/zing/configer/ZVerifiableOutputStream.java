/*
 * An OutputStream subtype that adds a verify step, which may throw IOException.
 */
package com.quadeno.zing.configer;

import java.io.IOException;
import java.io.OutputStream;

abstract class ZVerifiableOutputStream extends OutputStream {

    public abstract void verify() throws IOException;
}
