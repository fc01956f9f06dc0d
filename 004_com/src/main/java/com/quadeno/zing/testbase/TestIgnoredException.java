/*
 * Thrown from onRun, directly or through Util.TestIgnored, so AutoTest.run records a null result,
 * which Run counts as one ignored test.
 */
package com.quadeno.zing.testbase;

public class TestIgnoredException extends RuntimeException {
    static final long serialVersionUID = -7034897190745766937L;

    public TestIgnoredException() {
    }

    public TestIgnoredException(String message) {
        super(message);
    }

    public TestIgnoredException(String message, Throwable cause) {
        super(message, cause);
    }

    public TestIgnoredException(Throwable cause) {
        super(cause);
    }
}
