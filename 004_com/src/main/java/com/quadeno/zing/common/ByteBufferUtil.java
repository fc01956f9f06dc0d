/*
 * Converts between strings and ByteBuffers, and between Thrift structs and ByteBuffers. The string
 * helpers encode with ISO-8859-1 unless they are given a charset, and they pass null through as
 * null, element by element in the list overloads. The Thrift helpers borrow a pooled serializer or
 * deserializer, use it for one call, and hand it back in a finally block.
 */
package com.quadeno.zing.common;

import com.quadeno.zing.exception.ZRuntimeException;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.thrift.TBase;
import org.apache.thrift.TDeserializer;
import org.apache.thrift.TSerializer;

public class ByteBufferUtil {

    /**
     * ISO-8859-1 maps each byte to one char and back, so any byte sequence survives toString
     * followed by fromString unchanged; chars above 255 encode as '?'.
     */
    public static final Charset DefaultCharset = Charset.forName("ISO_8859_1");

    public static List<String> toString(List<ByteBuffer> lbb) {
        if (lbb == null) {
            return null;
        }
        List<String> ret = new ArrayList(lbb.size());
        for (ByteBuffer bb : lbb) {
            ret.add(toString(bb));
        }
        return ret;
    }

    public static String toString(ByteBuffer bb) {
        if (bb == null) {
            return null;
        }
        // Decodes only position..limit of the backing array and leaves the position unchanged.
        // Example: with arrayOffset 4, position 2 and limit 7, it decodes 5 bytes starting at
        // array index 6. Buffers without an accessible array, such as direct or read-only ones,
        // make array() throw.
        int pos = bb.position();
        return new String(bb.array(), pos + bb.arrayOffset(), bb.limit() - pos, DefaultCharset);
    }

    public static List<ByteBuffer> fromString(List<String> ls) {
        if (ls == null) {
            return null;
        }
        List<ByteBuffer> ret = new ArrayList(ls.size());
        for (String s : ls) {
            ret.add(fromString(s));
        }
        return ret;
    }

    public static ByteBuffer fromString(String s) {
        if (s == null) {
            return null;
        }
        byte[] bytes = s.getBytes(DefaultCharset);
        if (bytes == null) {
            return null;
        }
        return ByteBuffer.wrap(bytes);
    }

    public static List<ByteBuffer> fromString(List<String> ls, Charset charset) {
        if (ls == null) {
            return null;
        }
        List<ByteBuffer> ret = new ArrayList(ls.size());
        for (String s : ls) {
            ret.add(fromString(s, charset));
        }
        return ret;
    }

    public static ByteBuffer fromString(String s, Charset charset) {
        if (s == null) {
            return null;
        }
        byte[] bytes = s.getBytes(charset);
        if (bytes == null) {
            return null;
        }
        return ByteBuffer.wrap(bytes);
    }

    public static List<ByteBuffer> fromString(List<String> ls, String charsetName) {
        if (ls == null) {
            return null;
        }
        List<ByteBuffer> ret = new ArrayList(ls.size());
        for (String s : ls) {
            ret.add(fromString(s, charsetName));
        }
        return ret;
    }

    public static ByteBuffer fromString(String s, String charsetName) {
        if (s == null) {
            return null;
        }
        byte[] bytes = null;
        // An unknown charset name surfaces as an unchecked ZRuntimeException that wraps the
        // UnsupportedEncodingException.
        try {
            bytes = s.getBytes(charsetName);
        } catch (UnsupportedEncodingException ex) {
            throw new ZRuntimeException(ex);
        }
        if (bytes == null) {
            return null;
        }
        return ByteBuffer.wrap(bytes);
    }

    public static byte[] toByteArray(ByteBuffer bb) {
        if (bb == null) {
            return null;
        }
        // Copies position..limit into a new array, shifted by arrayOffset; with the same example
        // it copies array indices 6 to 10, and the buffer's position is not moved.
        return Arrays.copyOfRange(bb.array(), bb.position() + bb.arrayOffset(), bb.limit() + bb.arrayOffset());
    }

    public static <T extends TBase> T toTBase(T ret, ByteBuffer bb) throws Exception {
        if (ret == null || bb == null) {
            return null;
        }
        TDeserializer deser = null;
        try {
            // The struct passed in is filled in place and returned; null comes back if either
            // argument is null or the pool yields no deserializer.
            deser = TDeserializerFactory.Borrow();
            if (deser == null) {
                return null;
            }
            deser.deserialize(ret, bb);
            return ret;
        } catch (Exception ex) {
            throw ex;
        } finally {
            TDeserializerFactory.Return(deser);
        }
    }

    public static <T extends TBase> ByteBuffer fromTBase(final T value) throws Exception {
        if (value == null) {
            return null;
        }
        TSerializer ser = null;
        try {
            ser = TSerializerFactory.Borrow();
            if (ser == null) {
                return null;
            }
            byte[] bval = ser.serialize(value);
            if (bval == null) {
                return null;
            }
            // The result wraps the returned array without copying, with position 0 and limit
            // ser.getBufLen().
            return ByteBuffer.wrap(bval, 0, ser.getBufLen());
        } catch (Exception ex) {
            throw ex;
        } finally {
            TSerializerFactory.Return(ser);
        }
    }
}
