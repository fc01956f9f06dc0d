/*
 * Writes a value into a two-partition hash Kcdb under a temporary directory, closes and reopens
 * it, and checks that the value survived before popping it.
 */
package com.quadeno.zing.jni.kcdb;

import static org.junit.Assert.*;

import com.quadeno.zing.common.IZStructor;
import com.quadeno.zing.common.PutPolicy;
import com.quadeno.zing.jni.test.TValue;
import com.quadeno.zing.jni.test.TValueStructor;
import java.nio.file.Files;
import org.junit.Test;

public class KcdbTest {
    @Test
    public void putGetPopAcrossReopen() throws Exception {
        KcdbConfig cfg = new KcdbConfig();
        cfg.setDbHome(Files.createTempDirectory("kcdb").toString());
        cfg.setDbName("test");
        cfg.setDistribType("hash");
        cfg.setPartitions(2);
        Kcdb<Long, TValue> db = new Kcdb<>("KcdbTest", new IZStructor.LongStructor(), new TValueStructor());
        assertTrue(db.open(cfg));
        TValue v = new TValue();
        v.setId(9);
        v.setName("nine");
        assertTrue(db.put(9L, v, PutPolicy.ADD));
        // ADD refuses a key that already exists, so the second put returns false.
        assertFalse(db.put(9L, v, PutPolicy.ADD));
        db.close();
        // Reopening with the same config must find the earlier write on disk.
        assertTrue(db.open(cfg));
        assertEquals(v, db.get(9L));
        // pop returns the value and deletes it, so the next get gives null.
        assertEquals(v, db.pop(9L));
        assertNull(db.get(9L));
        assertTrue(db.remove(9L)); // an absent key removes as a success (KcdbTest.testRemove)
        db.close();
    }
}
