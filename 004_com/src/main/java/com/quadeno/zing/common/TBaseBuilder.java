/*
 * Fills Thrift structs by reading from one protocol fixed at construction, logging failures and
 * returning false instead of throwing.
 */
package com.quadeno.zing.common;

import com.quadeno.zing.logger.ZLogger;

import org.apache.log4j.Logger;
import org.apache.thrift.TBase;
import org.apache.thrift.protocol.TProtocol;

public class TBaseBuilder {

    private static final Logger _logger = ZLogger.getLogger(TBaseBuilder.class);
    private final TProtocol _prot;

    public TBaseBuilder(TProtocol prot) {
        assert prot != null;
        _prot = prot;
    }

    protected final TProtocol getProtocol() {
        return _prot;
    }

    public boolean build(TBase value) {
        if (value == null) {
            _logger.error("Could not deserialize from a null object");
            return false;
        }
        try {
            // Each call reads onward from wherever the protocol currently is; on an exception the
            // struct may be left partly filled.
            value.read(_prot);
            return true;
        } catch (Exception ex) {
            _logger.error("Invalid format", ex);
        }
        return false;
    }
}
