/*
 * Shared base for header-only PING and PONG frames: the frame is always exactly the 10-byte
 * header, nothing is written after it, and subclasses only check the type when decoding.
 */
package com.quadeno.zing.zeventbus.message;

public abstract class MessagePingPong extends Message {

    protected MessagePingPong(byte msgType) {
        _msgType = msgType;
    }

    @Override
    protected boolean calculateFrameSize() {
        _frameSize = HeaderSize;
        return true;
    }

    @Override
    protected byte[] serializeSpec(byte[] data, ZBufferWrapper wrapper) {
        if (wrapper.sizeRemain() != 0) {
            return null;
        }

        return data;
    }

    @Override
    protected int calculateMinFrameSize() {
        return HeaderSize;
    }
}
