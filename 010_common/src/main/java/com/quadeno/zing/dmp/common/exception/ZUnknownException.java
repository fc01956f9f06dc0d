/*
 * Fallback runtime exception; the constructors without a code use the negated EXCEPTION code, and
 * the rest take any error code from the caller.
 */
package com.quadeno.zing.dmp.common.exception;

import com.quadeno.zing.exception.ZRuntimeException;
import com.quadeno.zing.zcommon.thrift.ECode;

public class ZUnknownException extends ZRuntimeException {
    /**
     * ZExceptionMapper uses this default and keeps the unmapped code as the attachment instead.
     */
    private static final int DEFAULT_ERROR = -ECode.EXCEPTION.getValue();

    public ZUnknownException() {
        super(DEFAULT_ERROR);
    }

    public ZUnknownException(String message) {
        super(DEFAULT_ERROR, message);
    }

    public ZUnknownException(Throwable cause) {
        super(DEFAULT_ERROR, cause);
    }

    public ZUnknownException(String message, Throwable cause) {
        super(DEFAULT_ERROR, message, cause);
    }

    /**
     * Explicit-code constructors hand the given code to ZRuntimeException directly, negative or
     * not.
     */
    public ZUnknownException(int error) {
        super(error);
    }

    public ZUnknownException(int error, String message) {
        super(error, message);
    }

    public ZUnknownException(int error, Throwable cause) {
        super(error, cause);
    }

    public ZUnknownException(int error, String message, Throwable cause) {
        super(error, message, cause);
    }
}
