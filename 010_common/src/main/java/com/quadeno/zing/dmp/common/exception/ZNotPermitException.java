/*
 * Runtime exception for a NOT_PERMIT failure; all four constructors pass the same fixed error code
 * to ZRuntimeException, with an optional message and cause.
 */
package com.quadeno.zing.dmp.common.exception;

import com.quadeno.zing.exception.ZRuntimeException;
import com.quadeno.zing.zcommon.thrift.ECode;

public class ZNotPermitException extends ZRuntimeException {
    /**
     * Stored negated; ZExceptionMapper applies Math.abs to map it back.
     */
    private static final int ERROR = -ECode.NOT_PERMIT.getValue();

    public ZNotPermitException() {
        super(ERROR);
    }

    public ZNotPermitException(String message) {
        super(ERROR, message);
    }

    public ZNotPermitException(Throwable cause) {
        super(ERROR, cause);
    }

    public ZNotPermitException(String message, Throwable cause) {
        super(ERROR, message, cause);
    }
}
