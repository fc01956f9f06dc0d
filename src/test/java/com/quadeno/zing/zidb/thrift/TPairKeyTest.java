/*
 * Round-trips a TPairKey holding a one-byte key and a two-byte key through each protocol RoundTrip
 * writes.
 */
package com.quadeno.zing.zidb.thrift;

import java.nio.ByteBuffer;

import org.junit.Test;

import com.quadeno.zing.thrifttest.RoundTrip;

public class TPairKeyTest
{
    @Test
    public void bothKeysSurvive() throws Exception
    {
        RoundTrip.assertSurvives(new TPairKey(ByteBuffer.wrap(new byte[] {1}), ByteBuffer.wrap(new byte[] {2, 3})),
                TPairKey::new);
    }
}
