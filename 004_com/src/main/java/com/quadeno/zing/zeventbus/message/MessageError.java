/*
 * Error frame whose body is an int32 code followed by a UTF-8 string with a 4-byte length prefix.
 */
package com.quadeno.zing.zeventbus.message;

public class MessageError extends Message {

    protected Integer _errorCode;
    protected String _errorMessage;

    public MessageError() {
        _msgType = ERROR;
    }

    /**
     * @return error-code
     */
    public int getErrorCode() {
        // Unboxing throws NullPointerException if no code has been set or read.
        return _errorCode;
    }

    /**
     * @return error-message
     */
    public String getErrorMessage() {
        return _errorMessage;
    }

    @Override
    protected boolean calculateFrameSize() {
        _frameSize = HeaderSize;
        //errorCode, errorMessage;
        _frameSize += 4;
        try {
            // For message "bad" the frame is 10 + 4 + 4 + 3 = 21; a null message throws inside the
            // try and makes the size calculation fail.
            _frameSize += 4 + _errorMessage.getBytes("UTF-8").length;
        } catch (Exception ex) {
            return false;
        }

        return true;
    }

    @Override
    protected byte[] serializeSpec(byte[] data, ZBufferWrapper wrapper) {
        if (!wrapper.writeI32(_errorCode)) {
            return null;
        }
        if (!wrapper.writeString(_errorMessage)) {
            return null;
        }

        if (wrapper.sizeRemain() != 0) {
            return null;
        }

        return data;

    }

    @Override
    protected int calculateMinFrameSize() {
        // Smallest body: the code plus the length prefix of an empty string.
        return HeaderSize + 4 + 4;
    }

    @Override
    protected boolean deserializeSpec(ZBufferWrapper wrapper) {
        if (_msgType != ERROR) {
            return false;
        }

        //FrameSize, MsgType, Version, SeqId, ErrorCode, ErrorMessage;
        _errorCode = wrapper.readI32();
        if (_errorCode == null) {
            return false;
        }

        _errorMessage = wrapper.readString();
        if (_errorMessage == null) {
            return false;
        }

        // Trailing bytes after the string make the frame invalid.
        return wrapper.sizeRemain() == 0;
    }
}
