/*
 * Holds a registration response, message type 5, made of an integer error code, a UTF-8 error
 * message and a list of event names. Sizing, writing and reading all take the fields in the same
 * order: code, then message, then list. serializeSpec and deserializeSpec both fail unless the
 * buffer is used up exactly.
 */
package com.quadeno.zing.zeventbus.message;

import java.util.List;

public class MessageWatResReg extends Message
{

    protected Integer _errorCode;
    protected String _errorMessage;
    protected List<String> _eventsRecv;

    public MessageWatResReg ()
    {
        super();
        _msgType = (byte) 5;
    }

    public Integer getErrorCode ()
    {
        return _errorCode;
    }

    public String getErrorMessage ()
    {
        return _errorMessage;
    }

    public List<String> getEventsRecv ()
    {
        return _eventsRecv;
    }

    @Override
    protected boolean calculateFrameSize ()
    {
        try
        {
            // For example, message "ok" and events ["a","bc"] give 10 + 4 + (4+2) + 4 + (4+1) +
            // (4+2) = 35.
            _frameSize = 10; // header size
            _frameSize += Integer.SIZE/Byte.SIZE; // errorCode
            _frameSize += Integer.SIZE/Byte.SIZE + _errorMessage.getBytes("UTF-8").length; // errorMessage
            _frameSize += Integer.SIZE/Byte.SIZE; // eventsRecv count
            for (String event : _eventsRecv)
                _frameSize += Integer.SIZE/Byte.SIZE + event.getBytes("UTF-8").length; // eventsRecv
            return true;
        }
        catch (Exception ex)
        {
            // Any failure while sizing gives false, including the NullPointerException thrown when
            // the message or the list is null.
            return false;
        }
    }

    @Override
    protected byte[] serializeSpec (byte[] data, ZBufferWrapper zBufWrapper)
    {
        if (!zBufWrapper.writeI32(_errorCode))
            return null;

        if (!zBufWrapper.writeString(_errorMessage))
            return null;

        // An empty list is written as just a zero count.
        if (!zBufWrapper.writeListString(_eventsRecv))
            return null;

        if (zBufWrapper.sizeRemain() != 0)
            return null;

        return data;
    }

    @Override
    protected int calculateMinFrameSize ()
    {
        // 22 bytes: the header, the error code, an empty message's length prefix and a zero list
        // count.
        return 10+Integer.SIZE/Byte.SIZE+Integer.SIZE/Byte.SIZE+Integer.SIZE/Byte.SIZE;
    }

    @Override
    protected boolean deserializeSpec (ZBufferWrapper zBufWrapper)
    {
        if (_msgType != 5)
            return false;

        // Each read is checked for null at once, so a cut-off frame stops parsing before later
        // fields are read.
        _errorCode = zBufWrapper.readI32();
        if (_errorCode == null)
            return false;

        _errorMessage = zBufWrapper.readString();
        if (_errorMessage == null)
            return false;

        _eventsRecv = zBufWrapper.readListString();
        if (_eventsRecv == null)
            return false;

        // Trailing bytes after the list make the frame invalid even when every field parsed.
        if (zBufWrapper.sizeRemain() != 0)
            return false;

        return true;
    }
}
