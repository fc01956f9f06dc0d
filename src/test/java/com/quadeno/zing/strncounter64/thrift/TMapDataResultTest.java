/*
 * Checks that TMapDataResult and TMapErrorResult keep their counter and error maps through a
 * Thrift serialize and read-back, and that deepCopy gives the copy its own lists.
 */
package com.quadeno.zing.strncounter64.thrift;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

import com.quadeno.zing.thrifttest.RoundTrip;

public class TMapDataResultTest
{
    @Test
    public void countersAndErrorsSurvive() throws Exception
    {
        TMapDataResult r = new TMapDataResult(0);
        // Long.MAX_VALUE checks that counters keep all 64 bits.
        r.putToDataMap("k", Arrays.asList(1L, Long.MAX_VALUE));
        r.putToErrorMap("gone", -1);
        // The constructor reference supplies the empty object that the serialized bytes are read
        // into.
        RoundTrip.assertSurvives(r, TMapDataResult::new);
        TMapErrorResult e = new TMapErrorResult(-2);
        e.putToErrorMap("gone", -1);
        RoundTrip.assertSurvives(e, TMapErrorResult::new);
    }

    @Test
    public void deepCopyOwnsItsLists()
    {
        TMapDataResult r = new TMapDataResult(0);
        r.putToDataMap("k", new ArrayList<>(Arrays.asList(1L)));
        // Adding to the copy's list must leave the original list unchanged.
        r.deepCopy().getDataMap().get("k").add(2L);
        assertEquals(Arrays.asList(1L), r.getDataMap().get("k"));
    }
}
