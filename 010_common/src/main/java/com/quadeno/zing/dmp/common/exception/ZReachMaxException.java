/*
 * Runtime exception for a REACH_MAX failure; all four constructors pass the same fixed error code
 * to ZRuntimeException, with an optional message and cause.
 */
package com.quadeno.zing.dmp.common.exception;

import com.quadeno.zing.exception.ZRuntimeException;
import com.quadeno.zing.zcommon.thrift.ECode;

public class ZReachMaxException extends ZRuntimeException {
    /**
     * Stored negated; ZExceptionMapper applies Math.abs to map it back.
     */
    private static final int ERROR = -ECode.REACH_MAX.getValue();

    public ZReachMaxException() {
        super(ERROR);
    }

    public ZReachMaxException(String message) {
        super(ERROR, message);
    }

    public ZReachMaxException(Throwable cause) {
        super(ERROR, cause);
    }

    public ZReachMaxException(String message, Throwable cause) {
        super(ERROR, message, cause);
    }
}
