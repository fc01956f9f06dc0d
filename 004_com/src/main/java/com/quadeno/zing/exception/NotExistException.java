package com.quadeno.zing.exception;

/**
 * The key or item asked for does not exist.
 */
public class NotExistException extends ZException
{
    public NotExistException()
    {
        // Always code 0 and no message, so only the type tells the case.
        super(0);
    }
}
