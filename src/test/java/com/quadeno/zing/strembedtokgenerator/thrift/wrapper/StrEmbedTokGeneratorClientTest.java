/*
 * Tests StrEmbedTokGeneratorClient against an AnsweringHandler. One test serves a fixed verTok
 * result and checks the embed returned and both arguments sent. The other points at no server and
 * expects NO_CONNECTION as the result's error.
 */
package com.quadeno.zing.strembedtokgenerator.thrift.wrapper;

import static org.junit.Assert.assertEquals;

import com.quadeno.zing.common.ZErrorDef;
import com.quadeno.zing.thriftserver.AnsweringHandler;
import com.quadeno.zing.tokgenerator.thrift.StrEmbedTokGeneratorService;
import com.quadeno.zing.tokgenerator.thrift.TStrEmbedResult;

import org.junit.Test;

/**
 * StrEmbedTokGeneratorClient.verTok through the pool and the wire to a loopback server.
 */
public class StrEmbedTokGeneratorClientTest {

    @Test
    public void verTokAnswersWhatTheServerSends() throws Exception {
        AnsweringHandler<StrEmbedTokGeneratorService.Iface> h = new AnsweringHandler<>(StrEmbedTokGeneratorService.Iface.class, "verTok", new TStrEmbedResult(0).setEmbed("uid=5"));
        TStrEmbedResult r = h.call(StrEmbedTokGeneratorClient.class, "verTok", name -> new StrEmbedTokGeneratorClient(name).verTok("t1", 60));
        assertEquals("uid=5", r.embed);
        assertEquals("t1", h.calls.get(0)[1]);
        // The second argument arrives boxed as an Integer, so it equals the int 60.
        assertEquals(60, h.calls.get(0)[2]);
    }

    @Test
    public void noServerGivesNoConnection() throws Exception {
        AnsweringHandler.pointAtNothing(StrEmbedTokGeneratorClient.class, "none");
        assertEquals(ZErrorDef.NO_CONNECTION, new StrEmbedTokGeneratorClient("none").verTok("t1", 60).error);
    }
}
