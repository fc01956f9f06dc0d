/*
 * Round-trips a result whose data and error maps are keyed by byte buffers, checking that keys of
 * different lengths and both MultiBool values survive serialization.
 */
package com.quadeno.zing.bitmap.thrift;

import java.nio.ByteBuffer;

import org.junit.Test;

import com.quadeno.zing.thrifttest.RoundTrip;

public class TMapBinMBDataResultTest
{
    @Test
    public void bitsByBinaryKeySurvive() throws Exception
    {
        TMapBinMBDataResult r = new TMapBinMBDataResult(0);
        r.putToDataMap(ByteBuffer.wrap(new byte[] {1, 2}), MultiBool.MB_TRUE);
        r.putToDataMap(ByteBuffer.wrap(new byte[] {3}), MultiBool.MB_FALSE);
        r.putToErrorMap(ByteBuffer.wrap(new byte[] {4}), -1);
        RoundTrip.assertSurvives(r, TMapBinMBDataResult::new);
    }
}
