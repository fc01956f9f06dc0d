/*
 * Unchecked exception for an unknown failure in JNI code; unlike the ZException types it carries
 * no code, and each constructor only forwards to RuntimeException.
 */
package com.quadeno.zing.exception;

/**
 * jni program runs into an unknown exception.
 */
public class JNIUnknownException extends RuntimeException
{
    public JNIUnknownException()
    {
    }

    public JNIUnknownException(String message)
    {
        super(message);
    }

    public JNIUnknownException(String message, Throwable cause)
    {
        super(message, cause);
    }

    public JNIUnknownException(Throwable cause)
    {
        super(cause);
    }
}
