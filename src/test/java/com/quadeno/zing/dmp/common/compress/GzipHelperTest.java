/*
 * Checks that compress and decompress round-trip, and that decompressing bytes that are not gzip
 * returns the given fallback array itself, not a copy.
 */
package com.quadeno.zing.dmp.common.compress;

import static org.junit.Assert.*;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class GzipHelperTest {

    @Test
    public void roundTripAndDefaultOnBadInput() throws Exception {
        byte[] raw = "segment,segment,segment,segment".getBytes(StandardCharsets.UTF_8);
        assertArrayEquals(raw, GzipHelper.decompress(GzipHelper.compress(raw)));
        byte[] fallback = {1};
        // raw is plain text, not gzip data.
        assertSame(fallback, GzipHelper.decompress(raw, fallback));
    }
}
