/*
 * Header-only PING frame; decoding accepts it only with type PING and no bytes after the header.
 */
package com.quadeno.zing.zeventbus.message;

public class MessagePing extends MessagePingPong {
     
    public MessagePing() {
        super(PING);
    }
    
    @Override
    protected boolean deserializeSpec(ZBufferWrapper wrapper) {
        return _msgType == PING && wrapper.sizeRemain() == 0;
    }
}
