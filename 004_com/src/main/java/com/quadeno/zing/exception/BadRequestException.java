/*
 * Signals a bad request as a ZException. Constructors without an int use the fixed code -1003,
 * while those with an int forward the caller's code, so this type can carry other codes too.
 */
package com.quadeno.zing.exception;

/**
 * a bad request.
 */
public class BadRequestException extends ZException
{

    public BadRequestException()
    {
        super(-1003);
    }

    public BadRequestException(String message)
    {
        super(-1003, message);
    }

    public BadRequestException(String message, Throwable ex)
    {
        super(-1003, message, ex);
    }

    public BadRequestException(Throwable ex)
    {
        super(-1003, ex);
    }

    /**
     * The given code replaces -1003 entirely.
     */
    public BadRequestException(int code)
    {
        super(code);
    }

    public BadRequestException(int code, String message)
    {
        super(code, message);
    }

    public BadRequestException(int code, String message, Throwable ex)
    {
        super(code, message, ex);
    }

    public BadRequestException(int code, Throwable ex)
    {
        super(code, ex);
    }
}
