/*
 * Runtime exception for an ALREADY_EXIST failure; all four constructors pass the same fixed error
 * code to ZRuntimeException, with an optional message and cause.
 */
package com.quadeno.zing.dmp.common.exception;

import com.quadeno.zing.exception.ZRuntimeException;
import com.quadeno.zing.zcommon.thrift.ECode;

public class ZAlreadyExistException extends ZRuntimeException {
    /**
     * Stored negated; ZExceptionMapper applies Math.abs to map it back to ECode.
     */
    private static final int ERROR = -ECode.ALREADY_EXIST.getValue();

    public ZAlreadyExistException() {
        super(ERROR);
    }

    public ZAlreadyExistException(String message) {
        super(ERROR, message);
    }

    public ZAlreadyExistException(Throwable cause) {
        super(ERROR, cause);
    }

    public ZAlreadyExistException(String message, Throwable cause) {
        super(ERROR, message, cause);
    }
}
