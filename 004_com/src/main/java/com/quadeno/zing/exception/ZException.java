package com.quadeno.zing.exception;

/**
 * Checked exception with an error code. The code is 0 when none is given.
 */
public class ZException extends Exception
{
    /**
     * Fixed at construction; constructors given no code use 0.
     */
    private final int _code;
    /**
     * Not final and not synchronized: set it before throwing and read it after catching.
     */
    private Object _attachment;

    public ZException(int code)
    {
        _code = code;
    }

    public ZException(int code, String message)
    {
        super(message);
        _code = code;
    }

    public ZException(int code, String message, Throwable ex)
    {
        super(message, ex);
        _code = code;
    }

    public ZException(int code, Throwable ex)
    {
        super(ex);
        _code = code;
    }

    public ZException(String message)
    {
        this(0, message);
    }

    public int getCode()
    {
        return _code;
    }

    /**
     * Extra data handed to the catcher, e.g. the values decoded before an expiry was detected.
     */
    public Object getAttachment()
    {
        return _attachment;
    }

    public void setAttachment(Object attachment)
    {
        _attachment = attachment;
    }
}
