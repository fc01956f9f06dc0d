/*
 * Carries a list of events, each an id, a UTF-8 name and a raw data buffer, as message type 7.
 * calculateFrameSize adds up the bytes that serializeSpec will write through ZBufferWrapper.
 * serializeSpec fails unless those writes fill the buffer exactly. deserializeSpec reads the list
 * back and rejects any other type or any leftover bytes.
 */
package com.quadeno.zing.zeventbus.message;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.List;

public class MessageWatResDatas extends Message
{

    public static class EventEntry
    {
        public Long eventId;
        public String eventName;
        public ByteBuffer eventData;

        public EventEntry ()
        {
        }
    }

    protected List<EventEntry> _eventEntries;

    public MessageWatResDatas ()
    {
        super();
        _msgType = (byte) 7;
    }

    public List<EventEntry> getEventEntries ()
    {
        return _eventEntries;
    }

    @Override
    protected boolean calculateFrameSize ()
    {
        // Starts at 14 bytes, the 10-byte header plus the 4-byte entry count. One entry named "ab"
        // with 5 data bytes adds 8 + (4+2) + (4+5) = 23, giving 37.
        _frameSize = 10+Integer.SIZE/Byte.SIZE; // header size + count
        for (EventEntry eventEntry : _eventEntries)
        {
            _frameSize += Long.SIZE/Byte.SIZE; // eventId
            try
            {
                String eventName = eventEntry.eventName;
                _frameSize += Integer.SIZE/Byte.SIZE + eventName.getBytes("UTF-8").length; // eventName
                ByteBuffer eventData = eventEntry.eventData;
                // The whole backing array is counted, which matches what writeByteBuffer copies.
                _frameSize += Integer.SIZE/Byte.SIZE + eventData.array().length; // eventData
            }
            catch(UnsupportedEncodingException ex)
            {
                // A charset failure aborts sizing, so the caller gets false instead of a partial
                // size.
                return false;
            }
        }
        return true;
    }

    @Override
    protected byte[] serializeSpec (byte[] data, ZBufferWrapper zBufWrapper)
    {
        if (!zBufWrapper.writeListEventEntry(_eventEntries))
            return null;

        if (zBufWrapper.sizeRemain() != 0)
            return null;

        return data;
    }

    @Override
    protected int calculateMinFrameSize ()
    {
        return 10+Integer.SIZE/Byte.SIZE; // header size + count
    }

    @Override
    protected boolean deserializeSpec (ZBufferWrapper zBufWrapper)
    {
        if (_msgType != 7)
            return false;

        // A null list means a count or an entry could not be read in full.
        _eventEntries = zBufWrapper.readListEventEntry();
        if (_eventEntries == null)
            return false;

        if (zBufWrapper.sizeRemain() != 0)
            return false;

        return true;
    }
}
