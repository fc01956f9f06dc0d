/*
 * Builds a ZCacheDB through ZStorageHelper from Kcdb settings that point at a fresh temp directory
 * with one hash partition. It writes straight into the db and checks that the cache holds the
 * value only after getaLoad has read it through.
 */
package com.quadeno.zing.storage;

import static org.junit.Assert.*;

import java.nio.file.Files;

import org.junit.Test;

import com.quadeno.zing.common.IZStructor;
import com.quadeno.zing.common.PutPolicy;
import com.quadeno.zing.configer.ZConfig;
import com.quadeno.zing.jni.kcdb.Kcdb;
import com.quadeno.zing.jni.test.TValue;
import com.quadeno.zing.jni.test.TValueStructor;

public class ZStorageHelperTest
{
    @Test
    public void cacheReadsThroughFromTheDb() throws Exception
    {
        String home = Files.createTempDirectory("zcachedb").toString();
        // The settings go under the same name that is passed to ctorZStorage as both of its name
        // arguments.
        ZConfig.Instance.setProperty(Kcdb.class, "ZStorageHelperTest", "home", home);
        ZConfig.Instance.setProperty(Kcdb.class, "ZStorageHelperTest", "dbname", "db");
        ZConfig.Instance.setProperty(Kcdb.class, "ZStorageHelperTest", "distrib_type", "hash");
        ZConfig.Instance.setProperty(Kcdb.class, "ZStorageHelperTest", "partitions", "1");
        ZCacheDB<Long, TValue> s = ZStorageHelper.ctorZStorage(new IZStructor.LongStructor(), new TValueStructor(),
                "ZStorageHelperTest", "ZStorageHelperTest");
        assertNotNull(s);
        TValue v = new TValue();
        v.setId(3);
        v.setName("three");
        assertTrue(s.db.put(3L, v, PutPolicy.ADD));
        // A plain cache get does not load from the db, while getaLoad does and keeps the value; a
        // key missing from the db gives null.
        assertNull(s.cache.get(3L));
        assertEquals(v, s.cache.getaLoad(3L));
        assertEquals("loaded into the cache", v, s.cache.get(3L));
        assertNull(s.cache.getaLoad(4L));
        s.db.close();
    }
}
