/*
 * Checks ZCommonX's native codecs. It checks fixed outputs for hexing and base64, and round trips
 * for base58, base32, compression, noise and the keyed id encodings. It also checks that zma
 * decoding needs the encoding key and that visitor_decode rejects a buffer that is not a visitor
 * code.
 */
package com.quadeno.zing.jni.zcommonx.wrapper;

import static org.junit.Assert.*;

import com.quadeno.zing.common.ZRef;
import com.quadeno.zing.exception.ZRuntimeException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import org.junit.Test;

public class ZCommonXTest {
    @Test
    public void codecsRoundTrip() throws Exception {
        assertEquals("616263", ZCommonX.hexing("abc"));
        assertEquals("YWJj", ZCommonX.base64_encode("abc"));
        assertEquals("abc", ZCommonX.base58_decode(ZCommonX.base58_encode("abc")));
        assertEquals("abc", ZCommonX.base32_decode(ZCommonX.base32_encode("abc")));
        // Long runs of a and b make the data compressible, so each of methods 1 to 3 must shrink
        // it.
        byte[] data = "aaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaa-bbbbbbbbbbbbbbbbbbbbb".getBytes(StandardCharsets.UTF_8);
        for (int method = 1; method <= 3; method++) {
            byte[] z = ZCommonX.compress(data, method);
            assertTrue(z.length < data.length);
            assertArrayEquals(data, ZCommonX.decompress(z, method));
        }
        assertEquals("x y", ZCommonX.denoise_withkey(ZCommonX.noise_withkey("x y", "k"), "k"));
        // Text with non-ASCII characters checks that the String overloads keep such characters
        // through a round trip.
        String text = "\u00c4\u0080 x";
        assertEquals(text, ZCommonX.denoise(ZCommonX.noise(text)));
        assertEquals(text, ZCommonX.decompress(ZCommonX.compress(text, 1), 1));
        assertEquals(-77L, ZCommonX.denoise64(ZCommonX.noise64(-77L, 5L), 5L));
        long id = ZCommonX.encode_i32_to_i64_by_keyspace(655, 294738, 23434164646L);
        // Decoding needs the same two keyspace numbers as encoding to get 655 back.
        assertEquals(655, ZCommonX.decode_i64_to_i32_by_keyspace(id, 294738, 23434164646L));
    }

    @Test
    public void zmaNeedsTheSameKey() throws Exception {
        String code = ZCommonX.zma_encode(new String[]{"type", "value"}, "key1", 0);
        assertArrayEquals(new String[]{"type", "value"}, ZCommonX.zma_decode(code, "key1", 0, 0));
        try {
            // A wrong key must throw ZRuntimeException rather than return other strings.
            ZCommonX.zma_decode(code, "key2", 0, 0);
            fail();
        } catch (ZRuntimeException expected) {
        }
    }

    @Test
    public void visitorDecodeOfABufferReturnsTheErrorCode() throws Exception {
        ZRef<ByteBuffer> data = new ZRef<>();
        ZRef<Long> time = new ZRef<>();
        // A negative return marks the failure, and data is left unset.
        assertTrue(ZCommonX.visitor_decode(data, time, ByteBuffer.wrap("abc".getBytes(StandardCharsets.UTF_8))) < 0);
        assertNull(data.get());
    }
}
