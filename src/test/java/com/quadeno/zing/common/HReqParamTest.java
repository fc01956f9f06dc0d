/*
 * Checks HReqParam's typed getters against a proxy request that answers only getParameter, from a
 * fixed map; every other method returns null.
 */
package com.quadeno.zing.common;

import static org.junit.Assert.*;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.junit.Test;

public class HReqParamTest
{
    /**
     * Arguments alternate between name and value, so they must come in pairs.
     */
    private static HttpServletRequest request(String... namesAndValues)
    {
        Map<String, String> params = new HashMap<String, String>();
        for (int i = 0; i < namesAndValues.length; i += 2)
        {
            params.put(namesAndValues[i], namesAndValues[i + 1]);
        }
        return (HttpServletRequest) Proxy.newProxyInstance(HReqParamTest.class.getClassLoader(),
                new Class<?>[]{HttpServletRequest.class},
                (proxy, method, args) -> method.getName().equals("getParameter") ? params.get(args[0]) : null);
    }

    /**
     * The stats pages tell an absent parameter (null from the *Exl forms, the default from the
     * others) from a present one; an unparsable value reads as absent.
     */
    @Test
    public void parsesTypedParametersWithDefaults()
    {
        HttpServletRequest req = request("submit", "1", "header", "0", "threadstat", "yes",
                "field", "2", "key", "x", "refresh", "2.5", "to", "soon");
        // "1" reads as true and "0" as false, so the defaults are not used for these two.
        assertTrue(HReqParam.getBoolean(req, "submit", false));
        assertFalse(HReqParam.getBoolean(req, "header", true));
        // threadstat is "yes", which does not parse as a boolean: getBooleanExl gives null and
        // getBoolean gives its default, true.
        assertNull(HReqParam.getBooleanExl(req, "threadstat"));
        assertTrue(HReqParam.getBoolean(req, "threadstat", true));
        assertNull(HReqParam.getBooleanExl(req, "data"));
        assertEquals(Integer.valueOf(2), HReqParam.getIntExl(req, "field"));
        // key is "x", not an integer, so getIntExl gives null, the same as for the missing
        // charttype.
        assertNull(HReqParam.getIntExl(req, "key"));
        assertNull(HReqParam.getIntExl(req, "charttype"));
        assertEquals(2.5f, HReqParam.getFloat(req, "refresh", 5f), 0f);
        // "soon" does not parse, so the default 5 comes back, the same as for the absent fr.
        assertEquals(5f, HReqParam.getFloat(req, "to", 5f), 0f);
        assertEquals(5f, HReqParam.getFloat(req, "fr", 5f), 0f);
        assertEquals("x", HReqParam.getStringExl(req, "key"));
        assertNull(HReqParam.getStringExl(req, "name"));
        assertEquals("def", HReqParam.getString(req, "name", "def"));
    }
}
