/*
 * Replaces org.apache.thrift.protocol.TTupleBinaryProtocol of the patched libthrift the code was
 * written against. The generated tuple schemes cast to libthrift's TTupleProtocol, which is final,
 * so this protocol writes the standard scheme in the binary encoding.
 */
package org.apache.thrift.protocol;

import org.apache.thrift.transport.TTransport;

public class TTupleBinaryProtocol extends TBinaryProtocol {

    public static class Factory implements TProtocolFactory {

        @Override
        public TProtocol getProtocol(TTransport trans) {
            return new TTupleBinaryProtocol(trans);
        }
    }

    public TTupleBinaryProtocol(TTransport trans) {
        super(trans);
    }
}
