/*
 * Signals a broken connection as a ZException whose code is -1002 unless a constructor with an int
 * supplies another one. The message and cause are passed to ZException unchanged.
 */
package com.quadeno.zing.exception;

/**
 * a broken connection
 */
public class BadConnectionException extends ZException
{
    public BadConnectionException()
    {
        super(-1002);
    }

    public BadConnectionException(String message)
    {
        super(-1002, message);
    }

    public BadConnectionException(String message, Throwable ex)
    {
        super(-1002, message, ex);
    }

    public BadConnectionException(Throwable ex)
    {
        super(-1002, ex);
    }

    /**
     * Keeps this exception type but reports the caller's code instead of -1002.
     */
    public BadConnectionException(int code)
    {
        super(code);
    }

    public BadConnectionException(int code, String message)
    {
        super(code, message);
    }

    public BadConnectionException(int code, String message, Throwable ex)
    {
        super(code, message, ex);
    }

    public BadConnectionException(int code, Throwable ex)
    {
        super(code, ex);
    }
}
