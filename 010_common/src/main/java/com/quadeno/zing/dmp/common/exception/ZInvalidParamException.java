/*
 * Runtime exception for an INVALID_PARAM failure; all four constructors pass the same fixed error
 * code to ZRuntimeException, with an optional message and cause.
 */
package com.quadeno.zing.dmp.common.exception;

import com.quadeno.zing.exception.ZRuntimeException;
import com.quadeno.zing.zcommon.thrift.ECode;

public class ZInvalidParamException extends ZRuntimeException {
    /**
     * Stored negated; ZExceptionMapper applies Math.abs to map it back to ECode.
     */
    private static final int ERROR = -ECode.INVALID_PARAM.getValue();

    public ZInvalidParamException() {
        super(ERROR);
    }

    public ZInvalidParamException(String message) {
        super(ERROR, message);
    }

    public ZInvalidParamException(Throwable cause) {
        super(ERROR, cause);
    }

    public ZInvalidParamException(String message, Throwable cause) {
        super(ERROR, message, cause);
    }
}
