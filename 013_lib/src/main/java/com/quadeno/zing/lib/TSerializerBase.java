package com.quadeno.zing.lib;

import java.util.Arrays;

import org.apache.log4j.Logger;
import org.apache.thrift.TBase;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.transport.TMemoryBuffer;

public class TSerializerBase {

    private final static Logger _logger = Logger.getLogger(TSerializerBase.class);

    /**
     * Serialize Tpacket object to byte array
     *
     * @param value: TPacket object
     * @return: byte array, or null on failure
     */
    public static byte[] Serialize(TBase value) {
        try {
            // The initial capacity of 64 bytes is only a starting size; the buffer grows as the
            // object is written.
            final TMemoryBuffer memBuf = new TMemoryBuffer(64);
            if (Serialize(memBuf, value) != 0) {
                return null;
            }

            // getArray returns the backing array, which can be longer than the bytes written, so
            // only the written length is copied out.
            return Arrays.copyOf(memBuf.getArray(), memBuf.length());
        } catch (Exception ex) {
            _logger.error("Can't serialize object: " + ex.getMessage());
            return null;
        }
    }

    /**
     * Serialize Tpacket object to buffer
     *
     * @param memBuf : Thrift buffer
     * @param value: TPacket object
     * @return: 0 on success, -1 on failure
     */
    public static short Serialize(TMemoryBuffer memBuf, TBase value) {
        try {
            // When memBuf is null a private buffer is created here, and the caller never sees the
            // written bytes; only the status code comes back.
            if (memBuf == null) {
                memBuf = new TMemoryBuffer(1024);
            }

            TBinaryProtocol binPro = new TBinaryProtocol(memBuf);

            value.write(binPro);
            memBuf.flush();
            return 0;
        } catch (Exception ex) {
            _logger.error("Can't serialize object: " + ex.getMessage());
            return -1;
        }
    }

    /**
     * Deserialize byte array to object
     *
     * @param value target object
     * @param dataSerialize serialized bytes
     * @return 0 on success, -1 on failure
     */
    public static short Deserialize(TBase value, byte[] dataSerialize) {
        try {
            // The buffer is sized to the input and filled before reading, so the reader starts at
            // offset 0 of the serialized bytes. A null array throws here and yields -1.
            final TMemoryBuffer memBuf = new TMemoryBuffer(dataSerialize.length);
            memBuf.write(dataSerialize, 0, dataSerialize.length);
            return Deserialize(value, memBuf);
        } catch (Exception ex) {
            _logger.error("Can't deserialize object: " + ex.getMessage());
            return -1;
        }
    }

    /**
     *Deserialize memory buffer to object
     * @param value target object
     * @param memBuf source buffer
     * @return 0 on success, -1 on failure
     */
    public static short Deserialize(TBase value, TMemoryBuffer memBuf) {
        try {
            // With a null buffer the read runs on an empty buffer, which fails and returns -1
            // rather than leaving value half-filled silently.
            if (memBuf == null) {
                memBuf = new TMemoryBuffer(64);
            }

            TBinaryProtocol binPro = new TBinaryProtocol(memBuf);

            value.read(binPro);
            return 0;
        } catch (Exception ex) {
            _logger.error("Can't deserialize object: " + ex.getMessage());
            return -1;
        }
    }
}
