/*
 * Turns a numeric error code back into the matching typed ZRuntimeException from this package.
 * Codes are looked up in ECode by absolute value, and a code with no ECode entry or no dedicated
 * exception type falls back to ZUnknownException carrying the raw code as its attachment.
 */
package com.quadeno.zing.dmp.common.exception;

import com.quadeno.zing.exception.ZRuntimeException;
import com.quadeno.zing.zcommon.thrift.ECode;

public class ZExceptionMapper {
    public static ZRuntimeException fromECode(int code) {
        return fromECode(code, null);
    }

    public static ZRuntimeException fromECode(int code, String message) {
        // Math.abs lets the negated codes these exceptions carry and positive ECode values resolve
        // alike: -NOT_EXIST and NOT_EXIST both give ZNotExistException.
        ECode eCode = ECode.findByValue(Math.abs(code));
        if (eCode == null) {
            ZUnknownException ex = new ZUnknownException(message);
            ex.setAttachment(code);
            return ex;
        }
        switch (eCode) {
            case INVALID_PARAM:
                return new ZInvalidParamException(message);
            case NOT_EXIST:
                return new ZNotExistException(message);
            case ALREADY_EXIST:
                return new ZAlreadyExistException(message);
            case WRONG_AUTH:
                return new ZWrongAuthException(message);
            case NOT_PERMIT:
                return new ZNotPermitException(message);
            case OUT_RANGE:
                return new ZOutRangeException(message);
            case REACH_MAX:
                return new ZReachMaxException(message);
            case TIMEOUT:
                return new ZTimeoutException(message);
            case UNSUPPORTED:
                return new ZUnsupportedException(message);
            case C_FAIL:
                return new ZRemoteFailureException(message);
            // Any ECode with no case above, EXCEPTION included, lands here.
            default:
                ZUnknownException ex = new ZUnknownException(message);
                ex.setAttachment(code);
                return ex;
        }
    }
}
