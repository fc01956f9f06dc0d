/*
 * Thrown from onRun, directly or through Util.TestUnsupported, so AutoTest.run records
 * UnsupportedResult rather than a failure, adding one to the run's unsupported count.
 */
package com.quadeno.zing.testbase;

public class TestUnsupportedException extends RuntimeException {
    static final long serialVersionUID = -7034897190745766935L;

    public TestUnsupportedException() {
    }

    public TestUnsupportedException(String message) {
        super(message);
    }

    public TestUnsupportedException(String message, Throwable cause) {
        super(message, cause);
    }

    public TestUnsupportedException(Throwable cause) {
        super(cause);
    }
}
