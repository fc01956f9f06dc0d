/*
 * Unchecked exception for failures in JNI runtime code; it adds no error code or state and only
 * forwards message and cause to RuntimeException.
 */
package com.quadeno.zing.exception;

/**
 * jni runtime exception.
 */
public class JNIRuntimeException extends RuntimeException
{
    public JNIRuntimeException()
    {
    }

    public JNIRuntimeException(String message)
    {
        super(message);
    }

    public JNIRuntimeException(String message, Throwable cause)
    {
        super(message, cause);
    }

    public JNIRuntimeException(Throwable cause)
    {
        super(cause);
    }
}
