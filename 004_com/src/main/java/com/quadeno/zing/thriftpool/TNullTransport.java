package com.quadeno.zing.thriftpool;

import org.apache.thrift.TConfiguration;
import org.apache.thrift.transport.TTransport;

/**
 * A transport that goes nowhere: writes are dropped and reads give nothing. It lets a client be
 * built without a connection.
 */
public class TNullTransport extends TTransport {

    /**
     * One configuration object is kept, so getConfiguration returns the same default settings on
     * every call.
     */
    private final TConfiguration _config = new TConfiguration();

    @Override
    public boolean isOpen() {
        // Always reports open, so a caller that checks isOpen goes straight on to write.
        return true;
    }

    @Override
    public void open() {
    }

    @Override
    public void close() {
    }

    @Override
    public int read(byte[] buf, int off, int len) {
        // Every read reports 0 bytes and leaves buf untouched.
        return 0;
    }

    @Override
    public void write(byte[] buf, int off, int len) {
    }

    @Override
    public TConfiguration getConfiguration() {
        return _config;
    }

    @Override
    public void updateKnownMessageSize(long size) {
    }

    @Override
    public void checkReadBytesAvailable(long numBytes) {
    }
}
