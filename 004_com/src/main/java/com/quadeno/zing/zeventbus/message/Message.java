/*
 * Base of the binary frames: a 10-byte header (int32 frame size, int8 type, int8 version, int32
 * sequence id) followed by a type-specific body. serialize asks the subclass for the exact frame
 * size, allocates exactly that many bytes, writes the header, then lets the subclass write the
 * body; any failure returns null. deserialize reads and checks the header, then hands the same
 * wrapper to deserializeSpec.
 */
package com.quadeno.zing.zeventbus.message;

public abstract class Message {

    public static final byte C_NULL = 0x00;
    public static final byte PING = 0x01;
    public static final byte PONG = 0x02;
    public static final byte ERROR = 0x03;
    public static final byte WAT_REQ_REG = 0x04;  //watcher-request-register
    public static final byte WAT_RES_REG = 0x05;
    public static final byte WAT_RES_DATA = 0x06;
    public static final byte WAT_RES_DATAS = 0x07;
    public static final byte WAT_REQ_ACK = 0x08;
    public static final byte SYS_WAT_RES_DATA = 0x09;
    
    /**
     * Shared by every message type; starting at -1 makes the first id 0.
     */
    private static final java.util.concurrent.atomic.AtomicInteger SeqIdCount = 
            new java.util.concurrent.atomic.AtomicInteger(-1);
    /**
     * 4 (frame size) + 1 (type) + 1 (version) + 4 (sequence id).
     */
    protected static final int HeaderSize = 10;

    protected Integer _frameSize;
    protected Byte _msgType;
    protected Byte _version;
    protected Integer _seqId;

    protected Message() {
        _version = 1;
        _seqId = SeqIdCount.addAndGet(1);
    }

    public int getSeqId() {
        return _seqId;
    }

    public byte[] serialize() {
        if (!calculateFrameSize()) {
            return null;
        }

        // Sized exactly, so the subclasses' sizeRemain() == 0 check confirms that
        // calculateFrameSize matched what was written.
        byte[] data = new byte[_frameSize];
        ZBufferWrapper wrapper = new ZBufferWrapper(data);

        if (!wrapper.writeI32(_frameSize)) {
            return null;
        }
        if (!wrapper.writeI8(_msgType)) {
            return null;
        }
        if (!wrapper.writeI8(_version)) {
            return null;
        }
        if (_version != 1) {
            return null;
        }
        if (!wrapper.writeI32(_seqId)) {
            return null;
        }

        return serializeSpec(data, wrapper);
    }

    public boolean deserialize(byte[] data) {
        ZBufferWrapper wrapper = new ZBufferWrapper(data);

        //FrameSize, MsgType, Version, SeqId;
        _frameSize = wrapper.readI32();
        if (_frameSize == null) {
            return false;
        }
        // Rejects frames shorter than the subclass minimum before reading any more fields.
        if (_frameSize < calculateMinFrameSize()) {
            return false;
        }

        _msgType = wrapper.readI8();
        if (_msgType == null) {
            return false;
        }

        _version = wrapper.readI8();
        if (_version == null) {
            return false;
        }
        // Only version 1 is understood.
        if (_version != 1) {
            return false;
        }

        _seqId = wrapper.readI32();
        if (_seqId == null) {
            return false;
        }

        return deserializeSpec(wrapper);
    }

    protected abstract boolean calculateFrameSize();

    protected abstract byte[] serializeSpec(byte[] data, ZBufferWrapper wrapper);

    protected abstract int calculateMinFrameSize();

    protected abstract boolean deserializeSpec(ZBufferWrapper wrapper);
}
