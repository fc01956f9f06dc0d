/*
 * Sets every TValue field through its chained setters, round-trips the value with
 * RoundTrip.assertSurvives, and spot-checks the nested version and the last field on the copy.
 */
package com.quadeno.zing.servicesmon.thrift;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

import com.quadeno.zing.thrifttest.RoundTrip;
import com.quadeno.zing.zcommon.thrift.ProgLang;
import com.quadeno.zing.zcommon.thrift.TVersion;

public class TValueTest
{
    @Test
    public void everyFieldSurvivesWithItsVersion() throws Exception
    {
        TValue v = new TValue().setAppName("app").setVersion(new TVersion((byte) 1, (byte) 2, (byte) 3, (byte) 4))
                .setInstName("inst").setReappName("reapp").setDesc("desc").setExePath("/bin/app").setRunOptions("-x")
                .setListMac(Arrays.asList("00:11")).setListIp(Arrays.asList("127.0.0.1")).setCfgPort(17001)
                .setDataPorts(Arrays.asList(17002, 17003)).setLastSession(5L).setLastRegTime(6L).setLastPingTime(7L)
                .setProgLang(ProgLang.JAVA).setCategory("cat").setNote("note").setPingPeriod(30).setCurrentTimestamp(8L);
        TValue back = RoundTrip.assertSurvives(v, TValue::new);
        // The fourth TVersion constructor argument, 4, is expected back as verRevision.
        assertEquals(4, back.getVersion().getVerRevision());
        // currentTimestamp is the last setter in the chain, so it is checked as well.
        assertEquals(8L, back.getCurrentTimestamp());
    }
}
