/*
 * Replaces libthrift's org.apache.thrift.TSerializer (this copy shadows the library's class): the
 * code was written against a patched libthrift whose serializer also hands out its own buffer
 * (fastSerialize, multiFastSerialize) with the count of valid bytes (getBufLen). Binary protocol.
 */
package org.apache.thrift;

import java.util.Arrays;
import java.util.List;

import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.transport.TIOStreamTransport;
import org.apache.thrift.transport.TTransportException;

public class TSerializer {

    private final TByteArrayOutputStream baos_ = new TByteArrayOutputStream();
    private final TProtocol protocol_;

    public TSerializer() throws TTransportException {
        protocol_ = new TBinaryProtocol.Factory().getProtocol(new TIOStreamTransport(new TConfiguration(), baos_));
    }

    /**
     * Returns a copy of the serialized bytes; getBufLen() gives their count.
     */
    public byte[] serialize(TBase base) throws TException {
        return Arrays.copyOf(fastSerialize(base), baos_.len());
    }

    /**
     * Returns the serializer's own buffer, valid up to getBufLen() and overwritten by the next call.
     */
    public byte[] fastSerialize(TBase base) throws TException {
        baos_.reset();
        base.write(protocol_);
        return baos_.get();
    }

    /**
     * Writes the elements one after the other into the serializer's own buffer and puts each
     * element's length in elemLens; getBufLen() gives the total.
     */
    public byte[] multiFastSerialize(int[] elemLens, List<? extends TBase> elems) throws TException {
        baos_.reset();
        int i = 0;
        for (TBase elem : elems) {
            int start = baos_.len();
            elem.write(protocol_);
            elemLens[i++] = baos_.len() - start;
        }
        return baos_.get();
    }

    /**
     * The count of valid bytes from the last serialize call.
     */
    public int getBufLen() {
        return baos_.len();
    }
}
