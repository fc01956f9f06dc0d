/*
 * Runs MCZiCache against a live memcached, covering put policies, get, multiGet with its list of
 * missed keys, remove, and the background load queue's size limit. Each test prefixes its keys
 * with a random UUID so that runs sharing one server do not collide.
 */
package com.quadeno.zing.jni.zicache;

import static org.junit.Assert.*;

import com.quadeno.zing.common.IZStructor;
import com.quadeno.zing.common.PutPolicy;
import com.quadeno.zing.servicesmap.thrift.TValue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.Test;

/** Against the memcached that .ci/run starts on 127.0.0.1 (-Dmemcached.host to point elsewhere). */
public class MCZiCacheTest {

    @Test
    public void putGetMultiGetRemove() {
        String host = System.getProperty("memcached.host", "127.0.0.1:11211");
        MCZiCache<String, TValue> c = new MCZiCache<String, TValue>(new IZStructor.StringStructor(),
                TValue::new, new String[]{host}, "mcTest");
        String k = UUID.randomUUID().toString();
        TValue a = new TValue().setDesc("a").setExtraInfo("1");
        TValue b = new TValue().setDesc("b");
        assertTrue(c.put(k + "a", a, PutPolicy.ADD_OR_UDP));
        assertTrue(c.put(k + "b", b, PutPolicy.ADD));
        // ADD fails on a key that exists, whatever value is offered.
        assertFalse(c.put(k + "b", a, PutPolicy.ADD));
        assertEquals(a, c.get(k + "a"));

        List<String> failed = new ArrayList<String>();
        Map<String, TValue> got = c.multiGet(failed, Arrays.asList(k + "a", k + "b", k + "none"));
        assertEquals(2, got.size());
        assertEquals(b, got.get(k + "b"));
        // Missing keys are left out of the returned map and listed in failed instead.
        assertEquals(Arrays.asList(k + "none"), failed);

        assertTrue(c.remove(k + "a"));
        assertNull(c.get(k + "a"));
        // A second remove of the same key reports false.
        assertFalse(c.remove(k + "a"));
        c.finalize();
    }

    @Test
    public void loadBgOnAFullQueueLeavesTheKeyFree() {
        String host = System.getProperty("memcached.host", "127.0.0.1:11211");
        MCZiCache<String, TValue> c = new MCZiCache<String, TValue>(new IZStructor.StringStructor(),
                TValue::new, new String[]{host}, "mcLoadBg");
        String k = UUID.randomUUID().toString();
        c.setMaxNfSize(1);
        assertTrue(c.loadBg(k + "0"));
        // With the load threads stopped, nothing drains the queue, so the test sets its contents
        // by hand.
        c.stopThreadsLoad();
        c.getQueueLoad().clear();
        assertTrue(c.loadBg(k + "1"));
        // k1 fills the queue of size 1, so the next key is refused.
        assertFalse(c.loadBg(k + "2"));
        c.getQueueLoad().clear();
        // Once the queue has room again, k2 is accepted, so the refusal did not leave k2 held.
        assertTrue(c.loadBg(k + "2"));
        c.finalize();
    }
}
