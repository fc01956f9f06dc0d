/*
 * Replaces libthrift's org.apache.thrift.TDeserializer (this copy shadows the library's class): the
 * code was written against a patched libthrift that also reads from a ByteBuffer. Binary protocol.
 */
package org.apache.thrift;

import java.nio.ByteBuffer;

import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.transport.TMemoryInputTransport;
import org.apache.thrift.transport.TTransportException;

public class TDeserializer {

    private final TMemoryInputTransport trans_;
    private final TProtocol protocol_;

    public TDeserializer() throws TTransportException {
        trans_ = new TMemoryInputTransport(new TConfiguration());
        protocol_ = new TBinaryProtocol.Factory().getProtocol(trans_);
    }

    public void deserialize(TBase base, byte[] bytes) throws TException {
        deserialize(base, bytes, 0, bytes.length);
    }

    /**
     * Reads the bytes from the buffer's position to its limit; the position is left as it is.
     */
    public void deserialize(TBase base, ByteBuffer buffer) throws TException {
        if (buffer.hasArray()) {
            deserialize(base, buffer.array(), buffer.arrayOffset() + buffer.position(), buffer.remaining());
        } else {
            byte[] bytes = new byte[buffer.remaining()];
            buffer.duplicate().get(bytes);
            deserialize(base, bytes);
        }
    }

    /**
     * Private in this stub, unlike libthrift's TDeserializer, which makes this offset-and-length
     * overload public.
     */
    private void deserialize(TBase base, byte[] bytes, int offset, int length) throws TException {
        try {
            trans_.reset(bytes, offset, length);
            base.read(protocol_);
        } finally {
            trans_.clear();
            protocol_.reset();
        }
    }
}
