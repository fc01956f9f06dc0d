/*
 * Runtime exception for a failed call; the four constructors without a code use the negated C_FAIL
 * code, and the other four take any error code from the caller.
 */
package com.quadeno.zing.dmp.common.exception;

import com.quadeno.zing.exception.ZRuntimeException;
import com.quadeno.zing.zcommon.thrift.ECode;

public class ZRemoteFailureException extends ZRuntimeException {
    /**
     * Negated C_FAIL; ZExceptionMapper builds this type only with this default.
     */
    private static final int DEFAULT_ERROR = -ECode.C_FAIL.getValue();

    public ZRemoteFailureException() {
        super(DEFAULT_ERROR);
    }

    public ZRemoteFailureException(String message) {
        super(DEFAULT_ERROR, message);
    }

    public ZRemoteFailureException(Throwable cause) {
        super(DEFAULT_ERROR, cause);
    }

    public ZRemoteFailureException(String message, Throwable cause) {
        super(DEFAULT_ERROR, message, cause);
    }

    /**
     * Lets a caller keep a specific code, such as one received from elsewhere, instead of the
     * default; it is passed on unchanged.
     */
    public ZRemoteFailureException(int error) {
        super(error);
    }

    public ZRemoteFailureException(int error, String message) {
        super(error, message);
    }

    public ZRemoteFailureException(int error, Throwable cause) {
        super(error, cause);
    }

    public ZRemoteFailureException(int error, String message, Throwable cause) {
        super(error, message, cause);
    }
}
