/*
 * Runtime exception for an OUT_RANGE failure; all four constructors pass the same fixed error code
 * to ZRuntimeException, with an optional message and cause.
 */
package com.quadeno.zing.dmp.common.exception;

import com.quadeno.zing.exception.ZRuntimeException;
import com.quadeno.zing.zcommon.thrift.ECode;

public class ZOutRangeException extends ZRuntimeException {
    /**
     * Stored negated; ZExceptionMapper applies Math.abs to map it back.
     */
    private static final int ERROR = -ECode.OUT_RANGE.getValue();

    public ZOutRangeException() {
        super(ERROR);
    }

    public ZOutRangeException(String message) {
        super(ERROR, message);
    }

    public ZOutRangeException(Throwable cause) {
        super(ERROR, cause);
    }

    public ZOutRangeException(String message, Throwable cause) {
        super(ERROR, message, cause);
    }
}
