/*
 * Reads and writes little-endian integers, length-prefixed UTF-8 strings and byte arrays, event
 * entries and counted lists over one byte array, with a single cursor shared by reads and writes.
 * The read and write methods check the space left before touching the array and return false or
 * null instead of running past its end. The compound methods build on writeI32 and readI32 for
 * length and count prefixes, so a string takes 4 bytes plus its encoded length. The message
 * classes call these in field order, then require sizeRemain to be zero. reset(byte[]) swaps the
 * array, while reset() only rewinds.
 */
package com.quadeno.zing.zeventbus.message;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class ZBufferWrapper
{
    public static final String CharsetName = "UTF-8";
    /**
     * The widths are the JDK bit sizes divided by 8: 1, 2, 4 and 8 bytes.
     */
    public static final int Size_Of_Byte = Byte.SIZE/Byte.SIZE;
    public static final int Size_Of_Short = Short.SIZE/Byte.SIZE;
    public static final int Size_Of_Int = Integer.SIZE/Byte.SIZE;
    public static final int Size_Of_Long = Long.SIZE/Byte.SIZE;

    /**
     * The caller's array is stored, not copied, so writes land directly in it.
     */
    protected byte[] _buf;
    /**
     * Every read, write and consume moves this cursor, and none moves it past _buf.length.
     */
    protected int _pos;

    public ZBufferWrapper (byte[] buf)
    {
        this.reset(buf);
    }

    public void reset (byte[] buf)
    {
        _buf = buf;
        _pos = 0;
    }

    public void reset ()
    {
        this._pos = 0;
    }

    public int sizeRemain ()
    {
        return _buf.length - _pos;
    }

    /**
     * Skips bytes, but never more than are left: with 3 bytes left, consume(10) advances only 3.
     */
    public void consume (int len)
    {
        int sizeRemain = this.sizeRemain();
        if (len > sizeRemain)
            len = sizeRemain;
        if (len == 0)
            return;
        _pos += len;
    }

    public boolean writeI8 (byte val)
    {
        if (Size_Of_Byte > this.sizeRemain())
            return false;
        _buf[_pos] = val;
        ++_pos;
        return true;
    }

    public boolean writeI16 (short val)
    {
        if (Size_Of_Short > this.sizeRemain())
            return false;
        // The low byte goes first, so 0x1234 is stored as 34 12.
        _buf[_pos+1] = (byte)(0xFF & (val >> 8));
        _buf[_pos] = (byte)(0xFF & val);
        _pos += Size_Of_Short;
        return true;
    }

    public boolean writeI32 (int val)
    {
        if (Size_Of_Int > this.sizeRemain())
            return false;
        // Little-endian like writeI16, so 0x01020304 becomes 04 03 02 01 from _pos on.
        _buf[_pos+3] = (byte)(0xFF & (val >> 24));
        _buf[_pos+2] = (byte)(0xFF & (val >> 16));
        _buf[_pos+1] = (byte)(0xFF & (val >> 8));
        _buf[_pos] = (byte)(0xFF & val);
        _pos += Size_Of_Int;
        return true;
    }

    public boolean writeI64 (long val)
    {
        if (Size_Of_Long > this.sizeRemain())
            return false;
        _buf[_pos+7] = (byte)(0xFF & (val >> 56));
        _buf[_pos+6] = (byte)(0xFF & (val >> 48));
        _buf[_pos+5] = (byte)(0xFF & (val >> 40));
        _buf[_pos+4] = (byte)(0xFF & (val >> 32));
        _buf[_pos+3] = (byte)(0xFF & (val >> 24));
        _buf[_pos+2] = (byte)(0xFF & (val >> 16));
        _buf[_pos+1] = (byte)(0xFF & (val >> 8));
        _buf[_pos] = (byte)(0xFF & val);
        _pos += Size_Of_Long;
        return true;
    }

    public boolean writeString (String val)
    {
        byte[] data = null;
        try
        {
            // The prefix is the encoded byte count, not the char count: "hé" encodes to 3 bytes,
            // so the write needs 4 + 3 = 7 bytes.
            data = val.getBytes(CharsetName);
        }
        catch (Exception ex)
        {
            return false;
        }
        // Checking prefix and body together up front means a failed write leaves the cursor where
        // it was.
        if (Size_Of_Int + data.length > this.sizeRemain())
            return false;
        if (!this.writeI32(data.length))
            return false;
        for (int i = 0; i < data.length; ++i,++_pos)
            _buf[_pos] = data[i];
        return true;
    }

    public boolean writeByteBuffer (ByteBuffer val)
    {
        // The whole backing array is written, whatever the buffer's position or limit.
        byte[] data = val.array();
        if (Size_Of_Int + data.length > this.sizeRemain())
            return false;
        if (!this.writeI32(data.length))
            return false;
        for (int i = 0; i < data.length; ++i,++_pos)
            _buf[_pos] = data[i];
        return true;
    }

    public boolean writeEventEntry (MessageWatResDatas.EventEntry val)
    {
        // a predicted minimum size to write
        if (Size_Of_Long + Size_Of_Int + Size_Of_Int > this.sizeRemain())
            return false;
        // The check above covers only the 16 fixed bytes, so the name or the data can still fail
        // after the id has moved the cursor.
        if (!this.writeI64(val.eventId))
            return false;
        if (!this.writeString(val.eventName))
            return false;
        if (!this.writeByteBuffer(val.eventData))
            return false;
        return true;
    }

    public boolean writeListI64 (List<Long> list)
    {
        int size = list.size();
        // The exact size is checked, 4 + 8 per value, so 3 values need 28 bytes.
        if (Size_Of_Int + size*Size_Of_Long > this.sizeRemain())
            return false;
        if (!this.writeI32(size))
            return false;
        if (list.isEmpty())
            return true;
        for (long val : list)
            if (!this.writeI64(val))
                return false;
        return true;
    }

    public boolean writeListString (List<String> list)
    {
        int size = list.size();
        // Only the 4-byte prefix per string is counted here, and each writeString checks its own
        // body.
        if (Size_Of_Int + size*Size_Of_Int > this.sizeRemain())
            return false;
        if (!this.writeI32(size))
            return false;
        if (list.isEmpty())
            return true;
        for (String val : list)
            if (!this.writeString(val))
                return false;
        return true;
    }

    public boolean writeListEventEntry (List<MessageWatResDatas.EventEntry> list)
    {
        int size = list.size();
        // This counts 16 bytes per entry: the id plus the two length prefixes.
        if (Size_Of_Int + size*(Size_Of_Long+Size_Of_Int+Size_Of_Int) > this.sizeRemain())
            return false;
        if (!this.writeI32(size))
            return false;
        if (list.isEmpty())
            return true;
        for (MessageWatResDatas.EventEntry val : list)
            if (!this.writeEventEntry(val))
                return false;
        return true;
    }

    // return null if not enough data
    public Byte readI8 ()
    {
        if (Size_Of_Byte > this.sizeRemain())
            return null;
        Byte val = _buf[_pos];
        ++_pos;
        return val;
    }

    // return null if not enough data
    public Short readI16 ()
    {
        if (Size_Of_Short > this.sizeRemain())
            return null;
        // Masking with 0xFF stops sign extension, so the stored bytes 34 12 read back as 0x1234.
        Short val = (short)(((_buf[_pos+1]&0xFF) << 8) | (_buf[_pos]&0xFF));
        _pos += Size_Of_Short;
        return val;
    }

    // return null if not enough data
    public Integer readI32 ()
    {
        if (Size_Of_Int > this.sizeRemain())
            return null;
        Integer val = ((_buf[_pos+3]&0xFF) << 24) |
                    ((_buf[_pos+2]&0xFF) << 16) |
                    ((_buf[_pos+1]&0xFF) << 8) |
                    (_buf[_pos]&0xFF);
        _pos += Size_Of_Int;
        return val;
    }

    // return null if not enough data
    public Long readI64 ()
    {
        if (Size_Of_Long > this.sizeRemain())
            return null;
        // Each byte is widened to long before it is shifted, because Java masks an int shift
        // distance to 5 bits, so a shift of 32 or more would wrap.
        Long val = (((long)(_buf[_pos+7]&0xFF)) << 56) |
                    (((long)(_buf[_pos+6]&0xFF)) << 48) |
                    (((long)(_buf[_pos+5]&0xFF)) << 40) |
                    (((long)(_buf[_pos+4]&0xFF)) << 32) |
                    (((long)(_buf[_pos+3]&0xFF)) << 24) |
                    (((long)(_buf[_pos+2]&0xFF)) << 16) |
                    (((long)(_buf[_pos+1]&0xFF)) << 8) |
                    (_buf[_pos]&0xFF);
        _pos += Size_Of_Long;
        return val;
    }

    // return null if "invalid parameter" or "not enough data" or "string from byte[] corrupt"
    public String readString ()
    {
        Integer size = this.readI32();
        // A negative or oversized length read from bad input is rejected before allocating, but
        // the 4-byte prefix stays consumed.
        if (size == null || size < 0 || size > this.sizeRemain())
            return null;
        byte[] data = new byte[size];
        for (int i = 0; i < size; ++i,++_pos)
            data[i] = _buf[_pos];
        try
        {
            // Bytes that are not valid UTF-8 are replaced by this constructor rather than
            // reported, so the catch covers only a charset lookup failure.
            return new String(data, CharsetName);
        }
        catch (Exception ex)
        {
            return null;
        }
    }

    // return null if "invalid parameter" or "not enough data"
    public ByteBuffer readByteBuffer ()
    {
        Integer size = this.readI32();
        if (size == null || size < 0 || size > this.sizeRemain())
            return null;
        byte[] data = new byte[size];
        for (int i = 0; i < size; ++i,++_pos)
            data[i] = _buf[_pos];

        // The result wraps a fresh copy and does not share _buf.
        return ByteBuffer.wrap(data);
    }

    // return null if "invalid parameter" or "not enough data" or detail in readI64(,readString(,readByteBuffer(
    public MessageWatResDatas.EventEntry readEventEntry ()
    {
        // a predicted minimum size to read
        if (Size_Of_Long + Size_Of_Int + Size_Of_Int > this.sizeRemain())
            return null;
        MessageWatResDatas.EventEntry val = new MessageWatResDatas.EventEntry();
        val.eventId = this.readI64();
        if (val.eventId == null)
            return null;
        val.eventName = this.readString();
        if (val.eventName == null)
            return null;
        val.eventData = this.readByteBuffer();
        if (val.eventData == null)
            return null;
        return val;
    }

    // return null if "invalid parameter" or "not enough data" or detail in readI64(
    public List<Long> readListI64 ()
    {
        Integer size = this.readI32();
        // The count is widened to long so a huge value cannot overflow the size check. A count of
        // 3 needs 24 bytes after the prefix.
        if (size == null || size < 0 || (long) size*Size_Of_Long > this.sizeRemain())
            return null;
        List<Long> result = new ArrayList<>(size);
        for (int i = 0; i < size; ++i)
            result.add(this.readI64());
        return result;
    }

    // return null if "invalid parameter" or "not enough data" or detail in readString(
    public List<String> readListString ()
    {
        Integer size = this.readI32();
        // Only the 4-byte prefixes are counted here, and readString checks each body.
        if (size == null || size < 0 || (long) size*Size_Of_Int > this.sizeRemain())
            return null;
        List<String> result = new ArrayList<>(size);
        for (int i = 0; i < size; ++i)
        {
            String val = this.readString();
            if (val == null)
                return null;
            result.add(val);
        }
        return result;
    }

    // return null if "invalid parameter" or "not enough data" or detail in readEventEntry(
    public List<MessageWatResDatas.EventEntry> readListEventEntry ()
    {
        Integer size = this.readI32();
        // 16 bytes is the smallest entry: an 8-byte id plus two empty length-prefixed fields.
        if (size == null || size < 0 || (long) size*(Size_Of_Long+Size_Of_Int+Size_Of_Int) > this.sizeRemain())
            return null;
        List<MessageWatResDatas.EventEntry> result = new ArrayList<>(size);
        for (int i = 0; i < size; ++i)
        {
            // The first bad entry makes the whole list null, and the cursor stays past whatever
            // was already read.
            MessageWatResDatas.EventEntry val = this.readEventEntry();
            if (val == null)
                return null;
            result.add(val);
        }
        return result;
    }
}
