/*
 * Header-only PONG reply; copying the ping's sequence id lets the sender match reply to request,
 * overwriting the id the base constructor just took from the counter.
 */
package com.quadeno.zing.zeventbus.message;

public class MessagePong extends MessagePingPong {

    public MessagePong(final MessagePing msg) {
        super(PONG);
        _seqId = msg._seqId;
    }
    
    public MessagePong(final Integer seqId) {
        super(PONG);
        _seqId = seqId;
    }

    @Override
    protected boolean deserializeSpec(ZBufferWrapper wrapper) {
        return _msgType == PONG && wrapper.sizeRemain() == 0;
    }
}
