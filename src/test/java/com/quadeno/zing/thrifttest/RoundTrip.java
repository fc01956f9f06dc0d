package com.quadeno.zing.thrifttest;

import static org.junit.Assert.assertEquals;

import java.util.function.Supplier;

import org.apache.thrift.TBase;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TProtocolFactory;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.transport.TMemoryBuffer;

/**
 * Writes a struct through the binary, compact and tuple protocols, reads each back into a fresh
 * instance and asserts it equals the original; returns the last copy read.
 */
public final class RoundTrip
{
    /**
     * The tuple protocol writes only the set optional fields plus a bitset, so it can fail where
     * binary and compact pass.
     */
    private static final TProtocolFactory[] FACTORIES = {
        new TBinaryProtocol.Factory(), new TCompactProtocol.Factory(), new TTupleProtocol.Factory() };

    public static <T extends TBase> T assertSurvives(T in, Supplier<T> fresh) throws Exception
    {
        T back = null;
        for (TProtocolFactory f : FACTORIES) {
            // A fresh buffer for each protocol keeps one protocol's leftover bytes out of the next
            // read. 256 is only the starting size.
            TMemoryBuffer buf = new TMemoryBuffer(256);
            in.write(f.getProtocol(buf));
            // A fresh instance, so fields left by an earlier read can't hide one this protocol
            // dropped.
            back = fresh.get();
            back.read(f.getProtocol(buf));
            // The factory class name tells which protocol lost data.
            assertEquals(f.getClass().getName(), in, back);
        }
        // This is the copy read through the tuple protocol, the last factory.
        return back;
    }
}
