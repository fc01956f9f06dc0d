/*
 * Round-trips a result holding one data entry and one error entry through
 * RoundTrip.assertSurvives, which rebuilds it with the int constructor taking 0.
 */
package com.quadeno.zing.stdprofile2.thrift;

import org.junit.Test;

import com.quadeno.zing.thrifttest.RoundTrip;

public class TMapNameDataResultTest
{
    @Test
    public void profilesByNameSurvive() throws Exception
    {
        TMapNameDataResult r = new TMapNameDataResult(0);
        r.putToDataMap("nguyenvana", new TValue(7, "nguyenvana", (byte) 1, "Nguyen Van A", (short) 3, 10L, 2, (byte) 1, 20L));
        r.putToErrorMap("nobody", -1);
        RoundTrip.assertSurvives(r, TMapNameDataResult::new);
    }
}
