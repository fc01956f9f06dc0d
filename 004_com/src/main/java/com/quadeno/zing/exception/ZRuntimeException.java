/*
 * Lets coded failures pass through methods that declare no checked exceptions, such as
 * ZConfig.getBoolean. The attachment is null until setAttachment and is the only state that can
 * change after construction.
 */
package com.quadeno.zing.exception;

/**
 * Unchecked counterpart of ZException. The code is 0 when none is given.
 */
public class ZRuntimeException extends RuntimeException
{
    private final int _code;
    /**
     * Free-form data for the catcher; it is not part of the message or the stack trace.
     */
    private Object _attachment;

    public ZRuntimeException()
    {
        _code = 0;
    }

    public ZRuntimeException(String message)
    {
        super(message);
        _code = 0;
    }

    public ZRuntimeException(String message, Throwable cause)
    {
        super(message, cause);
        _code = 0;
    }

    public ZRuntimeException(Throwable cause)
    {
        super(cause);
        _code = 0;
    }

    public ZRuntimeException(int code)
    {
        _code = code;
    }

    public ZRuntimeException(int code, String message)
    {
        super(message);
        _code = code;
    }

    /**
     * With a cause and no message, the message becomes the cause's toString(), as
     * RuntimeException(Throwable) does.
     */
    public ZRuntimeException(int code, Throwable cause)
    {
        super(cause);
        _code = code;
    }

    public ZRuntimeException(int code, String message, Throwable cause)
    {
        super(message, cause);
        _code = code;
    }

    public int getCode()
    {
        return _code;
    }

    public Object getAttachment()
    {
        return _attachment;
    }

    public void setAttachment(Object attachment)
    {
        _attachment = attachment;
    }
}
