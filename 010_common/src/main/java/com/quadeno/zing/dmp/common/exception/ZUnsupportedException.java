/*
 * Runtime exception for an UNSUPPORTED failure; all four constructors pass the same fixed error
 * code to ZRuntimeException, with an optional message and cause.
 */
package com.quadeno.zing.dmp.common.exception;

import com.quadeno.zing.exception.ZRuntimeException;
import com.quadeno.zing.zcommon.thrift.ECode;

public class ZUnsupportedException extends ZRuntimeException {
    /**
     * Stored negated; ZExceptionMapper applies Math.abs to map it back to ECode.
     */
    private static final int ERROR = -ECode.UNSUPPORTED.getValue();

    public ZUnsupportedException() {
        super(ERROR);
    }

    public ZUnsupportedException(String message) {
        super(ERROR, message);
    }

    public ZUnsupportedException(Throwable cause) {
        super(ERROR, cause);
    }

    public ZUnsupportedException(String message, Throwable cause) {
        super(ERROR, message, cause);
    }
}
