/*
 * Checks that ZExceptionMapper turns ECode values into the matching exception types, with one code
 * passed negated and the other as is. It also checks that an unknown code is wrapped in
 * ZUnknownException with the code as its attachment.
 */
package com.quadeno.zing.dmp.common.exception;

import static org.junit.Assert.*;

import com.quadeno.zing.exception.ZRuntimeException;
import com.quadeno.zing.zcommon.thrift.ECode;

import org.junit.Test;

public class ZExceptionMapperTest {

    @Test
    public void codesOfBothSignsMapToTheirExceptions() {
        ZRuntimeException ex = ZExceptionMapper.fromECode(-ECode.NOT_EXIST.getValue(), "no user");
        assertTrue(ex instanceof ZNotExistException);
        assertEquals("no user", ex.getMessage());
        // Called without a message, so only the exception type is checked.
        assertTrue(ZExceptionMapper.fromECode(ECode.C_FAIL.getValue()) instanceof ZRemoteFailureException);
        ZRuntimeException unknown = ZExceptionMapper.fromECode(-9999);
        assertTrue(unknown instanceof ZUnknownException);
        assertEquals(-9999, unknown.getAttachment());
    }
}
