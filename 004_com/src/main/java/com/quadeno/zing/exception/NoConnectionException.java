/*
 * Signals that a connection is gone as a ZException with default code -1001. Constructors taking
 * an int replace that code, and all forms pass message and cause on to ZException.
 */
package com.quadeno.zing.exception;

/**
 * a connection is gone
 */
public class NoConnectionException extends ZException
{
    public NoConnectionException()
    {
        super(-1001);
    }

    public NoConnectionException(String message)
    {
        super(-1001, message);
    }

    public NoConnectionException(String message, Throwable ex)
    {
        super(-1001, message, ex);
    }

    public NoConnectionException(Throwable ex)
    {
        super(-1001, ex);
    }

    /**
     * Lets callers keep this type while reporting a code other than -1001.
     */
    public NoConnectionException(int code)
    {
        super(code);
    }

    public NoConnectionException(int code, String message)
    {
        super(code, message);
    }

    public NoConnectionException(int code, String message, Throwable ex)
    {
        super(code, message, ex);
    }

    public NoConnectionException(int code, Throwable ex)
    {
        super(code, ex);
    }
}
