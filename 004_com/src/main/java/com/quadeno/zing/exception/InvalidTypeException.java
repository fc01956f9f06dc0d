package com.quadeno.zing.exception;

/**
 * A stored value has another type than the one asked for, or cannot be read as it.
 */
public class InvalidTypeException extends ZException
{
    public InvalidTypeException(String message)
    {
        super(message);
    }

    public InvalidTypeException(String message, Throwable ex)
    {
        // Code 0, like the one-argument form, and the cause is kept.
        super(0, message, ex);
    }
}
