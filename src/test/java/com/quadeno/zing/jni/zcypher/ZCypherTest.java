/*
 * Exercises the ZCypher native calls that read and write through zcommon_StringHolder and string
 * vectors. It covers hex, base64, three compression algorithms, serialize and zma round trips,
 * each returning 0 on success. A trailing limit argument, 100 in most calls, makes a call fail
 * without touching its output when the input is too long.
 */
package com.quadeno.zing.jni.zcypher;

import static org.junit.Assert.*;

import com.quadeno.zing.jni.zcommonx.std__vectorT_std__string_t;
import com.quadeno.zing.jni.zcommonx.zcommon_StringHolder;
import org.junit.Test;

public class ZCypherTest {
    @Test
    public void pairsRoundTripAndLimitRefusesLongerInput() {
        assertTrue(ZCypher.zcypher_info().startsWith("FenbeLiaX"));
        zcommon_StringHolder in = new zcommon_StringHolder(), mid = new zcommon_StringHolder(), out = new zcommon_StringHolder();
        in.setValue("wörld");
        assertEquals(0, ZCypher.zcypher_hexing(in, mid, 100));
        assertEquals("77c3b6726c64", mid.getValue());
        assertEquals(0, ZCypher.zcypher_unhexing(mid, out, 100));
        assertEquals("wörld", out.getValue());
        assertEquals(0, ZCypher.zcypher_base64_encode(in, mid, 100));
        assertEquals("d8O2cmxk", mid.getValue());
        assertEquals(0, ZCypher.zcypher_base64_decode(mid, out, 100));
        assertEquals("wörld", out.getValue());
        for (int algo = 1; algo <= 3; algo++) {
            // out is reset each pass so that the previous algorithm's result cannot satisfy the
            // check.
            out.setValue("");
            assertEquals(0, ZCypher.zcypher_compress(in, mid, algo, 100));
            assertEquals(0, ZCypher.zcypher_decompress(mid, out, algo, 100));
            assertEquals("wörld", out.getValue());
        }

        std__vectorT_std__string_t parts = new std__vectorT_std__string_t(), back = new std__vectorT_std__string_t();
        parts.add("hello");
        parts.add("wörld");
        assertEquals(0, ZCypher.zcypher_serialize(mid, parts, 100));
        assertEquals(0, ZCypher.zcypher_deserialize(back, mid));
        assertEquals(2, back.size());
        assertEquals("hello", back.get(0));
        assertEquals("wörld", back.get(1));
        zcommon_StringHolder key = new zcommon_StringHolder();
        key.setValue("k1");
        // back is cleared so the zma decode's two entries are not counted on top of the
        // deserialize results.
        back.clear();
        assertEquals(0, ZCypher.zma_encode(key, parts, mid, 0, 100));
        assertEquals(0, ZCypher.zma_decode(back, key, mid, 0, 100));
        assertEquals(2, back.size());
        assertEquals("wörld", back.get(1));

        out.setValue("kept");
        // in holds six UTF-8 bytes, more than the limit of 3, so hexing returns -8 and out keeps
        // the value kept.
        assertEquals(-8, ZCypher.zcypher_hexing(in, out, 3));
        assertEquals("kept", out.getValue());
    }
}
