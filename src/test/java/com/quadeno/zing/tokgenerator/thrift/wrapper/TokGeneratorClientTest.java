/*
 * Checks TokGeneratorClient.zenTok against an AnsweringHandler and against a host with no server.
 */
package com.quadeno.zing.tokgenerator.thrift.wrapper;

import static org.junit.Assert.assertEquals;

import com.quadeno.zing.common.ZErrorDef;
import com.quadeno.zing.thriftserver.AnsweringHandler;
import com.quadeno.zing.tokgenerator.thrift.TTokResult;
import com.quadeno.zing.tokgenerator.thrift.TokGeneratorService;

import java.nio.ByteBuffer;

import org.junit.Test;

/**
 * TokGeneratorClient.zenTok through the pool and the wire to a loopback server.
 */
public class TokGeneratorClientTest {

    @Test
    public void zenTokAnswersWhatTheServerSends() throws Exception {
        AnsweringHandler<TokGeneratorService.Iface> h = new AnsweringHandler<>(TokGeneratorService.Iface.class, "zenTok", new TTokResult(0).setTok("t1"));
        TTokResult r = h.call(TokGeneratorClient.class, "zenTok", name -> new TokGeneratorClient(name).zenTok(ByteBuffer.wrap(new byte[]{1, 2})));
        assertEquals("t1", r.tok);
        // The buffer sent arrives at the handler as argument 1 of the first call, and it equals a
        // fresh buffer holding the same bytes.
        assertEquals(ByteBuffer.wrap(new byte[]{1, 2}), h.calls.get(0)[1]);
    }

    @Test
    public void noServerGivesNoConnection() throws Exception {
        // With no server, zenTok still returns a result, and its error is NO_CONNECTION.
        AnsweringHandler.pointAtNothing(TokGeneratorClient.class, "none");
        assertEquals(ZErrorDef.NO_CONNECTION, new TokGeneratorClient("none").zenTok(ByteBuffer.wrap(new byte[]{1})).error);
    }
}
