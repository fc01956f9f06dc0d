/*
 * Tests ZiCache and NumZiCache in a single process: put policies, LRU eviction, expiry, pop,
 * read-through loading, dump and restore under a cache name, and the auto-dump thread. Values are
 * TValue objects built from an id and compared by equality.
 */
package com.quadeno.zing.jni.zicache;

import static org.junit.Assert.*;

import com.quadeno.zing.common.IZStructor;
import com.quadeno.zing.common.PutPolicy;
import com.quadeno.zing.jni.test.TValue;
import com.quadeno.zing.jni.test.TValueStructor;
import com.quadeno.zing.storage.ValueResult;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;

public class ZiCacheTest {
    private static TValue value(int id) {
        TValue v = new TValue();
        v.setId(id);
        v.setName("name" + id);
        return v;
    }

    private static ZiCache<String, TValue> cache(long lruSize, String name) {
        // Only the LRU size and the name vary between tests; 100 is passed unchanged every time.
        return new ZiCache<>(new IZStructor.StringStructor(), new TValueStructor(), 100, lruSize, name);
    }

    @Test
    public void putGetPoliciesExpiryAndLru() {
        // An LRU size of 2 means a third key pushes one entry out.
        ZiCache<String, TValue> c = cache(2, "");
        assertTrue(c.put("a", value(1), PutPolicy.ADD_OR_UDP));
        assertEquals(value(1), c.get("a"));
        // ADD refuses a key that exists, and UPDATE refuses one that does not.
        assertFalse(c.put("a", value(2), PutPolicy.ADD));
        assertFalse(c.put("x", value(2), PutPolicy.UPDATE));
        c.put("b", value(2), PutPolicy.ADD_OR_UDP);
        // Reading "a" makes "b" the least recently used, so putting "c" evicts "b" rather than
        // "a".
        c.get("a");
        c.put("c", value(3), PutPolicy.ADD_OR_UDP);
        assertNull("the least recently used entry goes", c.get("b"));
        assertEquals(value(1), c.get("a"));
        // The entry stored with true and -1 already reads as absent.
        c.put("d", value(4), true, -1, PutPolicy.ADD_OR_UDP);
        assertNull("expired", c.get("d"));
        // pop returns the value and removes it.
        assertEquals(value(1), c.pop("a"));
        assertNull(c.get("a"));
    }

    @Test
    public void getaLoadReadsThroughOnce() {
        ZiCache<String, TValue> c = cache(100, "");
        AtomicInteger loads = new AtomicInteger();
        // The loader counts its calls and builds the value from the key, so keys here must parse
        // as integers.
        c.setLoadCallback((sender, key) -> {
            loads.incrementAndGet();
            return ValueResult.ctor(value(Integer.parseInt(key)), 0);
        });
        // The first getaLoad misses and calls the loader, which stores "7" so that get finds it.
        // The second getaLoad hits, leaving the count at 1.
        assertEquals(value(7), c.getaLoad("7"));
        assertEquals(value(7), c.get("7"));
        assertEquals(value(7), c.getaLoad("7"));
        assertEquals(1, loads.get());
    }

    @Test
    public void dumpThenRestore() {
        String name = "ZiCacheTest";
        ZiCache<String, TValue> c = cache(100, name);
        for (int i = 0; i < 20; i++) c.put("k" + i, value(i), PutPolicy.ADD_OR_UDP);
        // dump saves the 20 entries under the name, and restore brings them back after clear.
        assertTrue(c.dump());
        c.clear();
        assertNull(c.get("k3"));
        assertTrue(c.restore());
        assertEquals(20, c.size());
        assertEquals(value(3), c.get("k3"));
        ZiCache<String, TValue> twin = new ZiCache<>(new IZStructor.StringStructor(), new TValueStructor(), 100, 100, name, true, 0, 5);
        assertEquals("a second live cache of the name restores nothing", 0, twin.size());
        // The twin's failed restore leaves the first cache's 20 entries in place.
        assertEquals(20, c.size());
        NumZiCache<Long, Integer> n = new NumZiCache<>(new IZStructor.LongStructor(), new IZStructor.IntegerStructor(), 100, 100, name);
        n.put(1L, 1, PutPolicy.ADD_OR_UDP);
        assertTrue(n.dump());
        NumZiCache<Long, Integer> numTwin = new NumZiCache<>(new IZStructor.LongStructor(), new IZStructor.IntegerStructor(), 100, 100, name, true, 0, 5);
        // The same holds for NumZiCache: a twin built with the name and the same extra arguments
        // sees nothing of what the live cache dumped.
        assertNull(numTwin.get(1L));
        assertEquals(Integer.valueOf(1), n.get(1L));
    }

    @Test
    public void autoDumpUnderTheMinimumRestWaits() throws Exception {
        ZiCache<String, TValue> c = cache(100, "ZiCacheTestAutoDump");
        c._innerCache._autoDumpRestSecs.set(10); // what setAutoDumpRestSecs(10) leaves without -ea
        c.setAutoDump(true, true);
        // Half a second gives the dump thread time to reach its wait. TIMED_WAITING shows it is
        // sleeping out the rest period rather than dumping.
        Thread.sleep(500);
        assertEquals(Thread.State.TIMED_WAITING, c._innerCache._dumpThread.getState());
        // Switching auto-dump off keeps the thread from outliving the test.
        c.setAutoDump(false, true);
    }

    @Test
    public void numCacheKeepsNumbers() {
        NumZiCache<Long, Integer> c = new NumZiCache<>(new IZStructor.LongStructor(), new IZStructor.IntegerStructor(), 100, 100);
        assertTrue(c.put(5L, 42, PutPolicy.ADD_OR_UDP));
        assertEquals(Integer.valueOf(42), c.get(5L));
        assertNull(c.get(6L));
        assertFalse(c.put(5L, 1, PutPolicy.ADD));
    }
}
