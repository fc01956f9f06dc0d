/*
 * Runtime exception for a NOT_EXIST failure; all four constructors pass the same fixed error code
 * to ZRuntimeException, with an optional message and cause.
 */
package com.quadeno.zing.dmp.common.exception;

import com.quadeno.zing.exception.ZRuntimeException;
import com.quadeno.zing.zcommon.thrift.ECode;

public class ZNotExistException extends ZRuntimeException {
    /**
     * Stored negated; ZExceptionMapper applies Math.abs to map it back.
     */
    private static final int ERROR = -ECode.NOT_EXIST.getValue();

    public ZNotExistException() {
        super(ERROR);
    }

    public ZNotExistException(String message) {
        super(ERROR, message);
    }

    public ZNotExistException(Throwable cause) {
        super(ERROR, cause);
    }

    public ZNotExistException(String message, Throwable cause) {
        super(ERROR, message, cause);
    }
}
