package com.quadeno.zing.exception;

/**
 * A parameter is null, empty or out of its allowed values.
 */
public class InvalidParamException extends ZException
{
    public InvalidParamException(String message)
    {
        // Code 0; only the message is kept.
        super(message);
    }
}
