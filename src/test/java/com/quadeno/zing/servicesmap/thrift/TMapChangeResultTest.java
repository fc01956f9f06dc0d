/*
 * Round-trips a TMapChangeResult holding one data entry, with a nested service address, and one
 * error entry. It then checks that nested address and dtUpdate on the copy read back.
 */
package com.quadeno.zing.servicesmap.thrift;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

import com.quadeno.zing.thrifttest.RoundTrip;
import com.quadeno.zing.wtcommon.thrift.TConnInfo;

public class TMapChangeResultTest
{
    @Test
    public void changedEntriesSurviveWithTheirServices() throws Exception
    {
        TMapChangeResult r = new TMapChangeResult(0, 1234L);
        r.putToDataMap("app@prof@db.host",
                new TValue("db", "extra", Arrays.asList(new ServiceEntry(new TConnInfo("127.0.0.1", 17001)))));
        r.putToErrorMap("app@prof@gone.host", -1);
        TMapChangeResult back = RoundTrip.assertSurvives(r, TMapChangeResult::new);
        TConnInfo ci = back.dataMap.get("app@prof@db.host").services.get(0).connInfo;
        // Address and port are joined only to compare them in one assertion.
        assertEquals("127.0.0.1:17001", ci.address + ":" + ci.port);
        assertEquals(1234L, back.dtUpdate);
    }
}
