/*
 * Acknowledges events by id. The body is an int32 count followed by 8 bytes per id, so 3 ids give
 * a 10 + 4 + 24 = 38-byte frame. setEventIds must succeed before serialize, because the size
 * calculation reads the list's size.
 */
package com.quadeno.zing.zeventbus.message;

import java.util.List;

public class MessageWatReqAck extends Message {

    //ids of the acknowledged events
    protected List<Long> _eventIds;

    public MessageWatReqAck() {
        _msgType = WAT_REQ_ACK;
    }

    /**
     * @return the event ids
     */
    public List<Long> getEventIds() {
        return _eventIds;
    }

    /**
     * @param eventIds
     * @return true if params valid
     */
    public boolean setEventIds(final List<Long> eventIds) {
        // Rejects null and empty lists, so a message built through this setter always acknowledges
        // at least one id.
        if (eventIds == null || eventIds.isEmpty()) {
            return false;
        }
        _eventIds = eventIds;
        return true;
    }

    @Override
    protected boolean calculateFrameSize() {
        _frameSize = HeaderSize;
        _frameSize += 4;
        _frameSize += _eventIds.size() * 8;

        return true;
    }

    @Override
    protected byte[] serializeSpec(byte[] data, ZBufferWrapper wrapper) {
        if (!wrapper.writeListI64(_eventIds)) {
            return null;
        }

        if (wrapper.sizeRemain() != 0) {
            return null;
        }

        return data;
    }

    @Override
    protected int calculateMinFrameSize() {
        // Header plus the count field, the size of an empty list.
        return HeaderSize + 4;
    }

    @Override
    protected boolean deserializeSpec(ZBufferWrapper wrapper) {
        if (_msgType != WAT_REQ_ACK) {
            return false;
        }

        //FrameSize, MsgType, Version, SeqId, _eventIds;
        _eventIds = wrapper.readListI64();
        if (_eventIds == null) {
            return false;
        }

        // Trailing bytes after the list make the frame invalid.
        return wrapper.sizeRemain() == 0;
    }
}
