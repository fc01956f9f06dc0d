package com.quadeno.zing.exception;

/**
 * The data has expired; the attachment may carry what was read anyway.
 */
public class ExpiredException extends ZException
{
    public ExpiredException()
    {
        // Always code 0 and no message; the attachment is the only payload.
        super(0);
    }
}
