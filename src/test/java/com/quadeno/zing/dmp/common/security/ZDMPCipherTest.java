/*
 * Round-trips phones, pixel ids, audience ids and custom segment ids through ZDMPCipher's encode
 * and decode pairs. It checks that a freshly generated partner token verifies and that a string
 * that is not a token is refused.
 */
package com.quadeno.zing.dmp.common.security;

import static org.junit.Assert.*;

import com.quadeno.zing.dmp.common.exception.ZInvalidParamException;

import org.junit.Test;

public class ZDMPCipherTest {

    @Test
    public void idsAndPhonesRoundTrip() throws Exception {
        assertEquals(84901234567L, ZDMPCipher.decodePhone(ZDMPCipher.encodePhone(84901234567L)));
        assertEquals(4242, ZDMPCipher.decodePixelId(ZDMPCipher.encodePixelId(4242)));
        assertEquals(77L, ZDMPCipher.decodeAudienceId(ZDMPCipher.encodeAudienceId(77L)));
        long segment = ZDMPCipher.encodeCustomSegmentId(9);
        assertEquals(9, ZDMPCipher.decodeCustomSegmentId(segment));
        // Verification passes simply by not throwing.
        ZDMPCipher.verifyPartnerAccessToken(ZDMPCipher.generatePartnerAccessToken(12));
        try {
            // Malformed input must throw ZInvalidParamException; returning any value reaches
            // fail().
            ZDMPCipher.decodePhone("not a token");
            fail();
        } catch (ZInvalidParamException expected) {
        }
    }
}
