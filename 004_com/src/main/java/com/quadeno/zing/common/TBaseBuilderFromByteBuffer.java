/*
 * Deserializes Thrift objects from the readable bytes of an array-backed ByteBuffer. The
 * constructor wraps the bytes between position and limit in a memory transport and hands a
 * protocol over it to TBaseBuilder. After every build the transport is pointed back at that same
 * region, so repeated build calls read the same bytes from the start.
 */
package com.quadeno.zing.common;

import com.quadeno.zing.exception.ZRuntimeException;
import com.quadeno.zing.logger.ZLogger;

import java.nio.ByteBuffer;

import org.apache.log4j.Logger;
import org.apache.thrift.TBase;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolFactory;
import org.apache.thrift.transport.TMemoryInputTransport;
import org.apache.thrift.transport.TTransportException;

public class TBaseBuilderFromByteBuffer<PFT extends TProtocolFactory> extends TBaseBuilder {

    private static final Logger _logger = ZLogger.getLogger(TBaseBuilderFromByteBuffer.class);

    private final ByteBuffer _bb;

    public TBaseBuilderFromByteBuffer(ByteBuffer bb, PFT pf) {
        super(createProtocol(bb, pf));        
        _bb = bb;
    }

    /**
     * Because bb.array() is used, the buffer must be array-backed, or that call throws
     * UnsupportedOperationException.
     */
    protected static <PFT extends TProtocolFactory> TProtocol createProtocol(ByteBuffer bb, PFT pf) {
        assert (bb != null && pf != null);
        TMemoryInputTransport trans;
        try {
            // Offset adds arrayOffset so slices map onto the backing array; for example position
            // 4, arrayOffset 10 and limit 20 read array indexes 14 through 29.
            trans = new TMemoryInputTransport(bb.array(), bb.position() + bb.arrayOffset(), bb.limit() - bb.position());
        } catch (TTransportException ex) {
            // The checked transport exception is rethrown unchecked so the constructor's super
            // call needs no try block.
            throw new ZRuntimeException(ex);
        }
        return pf.getProtocol(trans);
    }

    protected final void resetTransport() {
        ((TMemoryInputTransport) this.getProtocol().getTransport()).reset(_bb.array(), _bb.position() + _bb.arrayOffset(), _bb.limit() - _bb.position());
    }

    protected final ByteBuffer getByteBuffer() {
        return _bb;
    }

    @Override
    public boolean build(TBase o) {
        boolean ret = super.build(o);
        // Rewinds after parsing so the next build starts again at the buffer's first readable byte
        // rather than where this read stopped.
        resetTransport();
        return ret;
    }
}
