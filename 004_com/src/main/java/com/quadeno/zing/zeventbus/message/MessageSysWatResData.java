/*
 * Carries one event together with the name of the instance it belongs to. The body is a
 * length-prefixed UTF-8 instance name followed by an event entry, which the wrapper writes and
 * reads as one unit. The size calculation counts the entry as 8 bytes for id and time, a
 * length-prefixed event name and length-prefixed event data.
 */
package com.quadeno.zing.zeventbus.message;

public class MessageSysWatResData extends Message {

    protected String _instanceName;
    protected MessageWatResDatas.EventEntry _eventEntry;

    public MessageSysWatResData() {
        _msgType = Message.SYS_WAT_RES_DATA;
    }

    /**
     * @return the server instance
     */
    public String getInstanceName() {
        return _instanceName;
    }

    /**
     * @return the eventEntry
     */
    public MessageWatResDatas.EventEntry getEventEntry() {
        return _eventEntry;
    }

    @Override
    protected boolean calculateFrameSize() {
        _frameSize = HeaderSize;
        //_instanceName with 4 bytes length
        try {
            // A null instance name makes the size calculation fail instead of throwing.
            _frameSize += 4 + _instanceName.getBytes("UTF-8").length;
        } catch (Exception ex) {
            return false;
        }

        _frameSize += 8; //_eventEntry eventId, time
        try {
            _frameSize += 4 + _eventEntry.eventName.getBytes("UTF-8").length; //_eventEntry eventName
        } catch (Exception ex) {
            return false;
        }
        // Counts the whole backing array of eventData, not its remaining bytes.
        _frameSize += 4 + _eventEntry.eventData.array().length; //_eventEntry eventData byte-array with 4 bytes length

        return true;
    }

    @Override
    protected byte[] serializeSpec(byte[] data, ZBufferWrapper wrapper) {
        if (!wrapper.writeString(_instanceName)) {
            return null;
        }

        if (!wrapper.writeEventEntry(_eventEntry)) {
            return null;
        }

        if (wrapper.sizeRemain() != 0) {
            return null;
        }

        return data;

    }

    @Override
    protected int calculateMinFrameSize() {
        // Header + name prefix + event-name prefix + 8 id/time bytes + data prefix = 30 bytes when
        // both strings and the data are empty.
        return HeaderSize + 4 + 4 + 8 + 4;
    }

    @Override
    protected boolean deserializeSpec(ZBufferWrapper wrapper) {
        if (_msgType != SYS_WAT_RES_DATA) {
            return false;
        }
        //FrameSize, MsgType, Version, SeqId, InstanceName[EventEntry];
        _instanceName = wrapper.readString();
        if (_instanceName == null) {
            return false;
        }

        _eventEntry = wrapper.readEventEntry();
        if (_eventEntry == null) {
            return false;
        }

        // Trailing bytes after the entry make the frame invalid.
        return wrapper.sizeRemain() == 0;
    }
}
