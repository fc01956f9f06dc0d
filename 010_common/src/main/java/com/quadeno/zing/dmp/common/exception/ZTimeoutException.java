/*
 * Runtime exception for a TIMEOUT failure; all four constructors pass the same fixed error code to
 * ZRuntimeException, with an optional message and cause.
 */
package com.quadeno.zing.dmp.common.exception;

import com.quadeno.zing.exception.ZRuntimeException;
import com.quadeno.zing.zcommon.thrift.ECode;

public class ZTimeoutException extends ZRuntimeException {
    /**
     * Stored negated; ZExceptionMapper applies Math.abs to map it back.
     */
    private static final int ERROR = -ECode.TIMEOUT.getValue();

    public ZTimeoutException() {
        super(ERROR);
    }

    public ZTimeoutException(String message) {
        super(ERROR, message);
    }

    public ZTimeoutException(Throwable cause) {
        super(ERROR, cause);
    }

    public ZTimeoutException(String message, Throwable cause) {
        super(ERROR, message, cause);
    }
}
