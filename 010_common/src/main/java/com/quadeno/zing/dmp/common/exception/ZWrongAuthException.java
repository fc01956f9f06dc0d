/*
 * Runtime exception for a WRONG_AUTH failure; all four constructors pass the same fixed error code
 * to ZRuntimeException, with an optional message and cause.
 */
package com.quadeno.zing.dmp.common.exception;

import com.quadeno.zing.exception.ZRuntimeException;
import com.quadeno.zing.zcommon.thrift.ECode;

public class ZWrongAuthException extends ZRuntimeException {
    /**
     * Stored negated; ZExceptionMapper applies Math.abs to map it back.
     */
    private static final int ERROR = -ECode.WRONG_AUTH.getValue();

    public ZWrongAuthException() {
        super(ERROR);
    }

    public ZWrongAuthException(String message) {
        super(ERROR, message);
    }

    public ZWrongAuthException(Throwable cause) {
        super(ERROR, cause);
    }

    public ZWrongAuthException(String message, Throwable cause) {
        super(ERROR, message, cause);
    }
}
