/*
 * Checks that the country table has 228 entries and that each entry survives every protocol
 * RoundTrip uses, then looks up cities by country id.
 */
package com.quadeno.zing.zpcommon.thrift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.quadeno.zing.thrifttest.RoundTrip;

public class ZPCountryDefTest
{
    @Test
    public void countryTableSurvivesEachProtocol() throws Exception
    {
        assertEquals(228, ZPCountryDef._countries.size());
        for (ZPCountryDef c : ZPCountryDef._countries.values()) {
            RoundTrip.assertSurvives(c, ZPCountryDef::new);
        }
        assertEquals("Hà Nội", ZPCountryDef.getCities((short) 0).get(1).getLongName());
        // Id 228, equal to the table size, has no cities.
        assertTrue(ZPCountryDef.getCities((short) 228).isEmpty());
    }
}
