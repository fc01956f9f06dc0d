/*
 * Holds the cache that the numbered benchmarks share. Construction builds a ZiCache over string
 * keys and TValue values with load and multi-load callbacks set. Each subclass's onRun uses _cache
 * and ends with uninitCache.
 */
package com.quadeno.zing.jni.test.benchmark;

import com.quadeno.zing.common.IZStructor;
import com.quadeno.zing.testbase.AutoTest;
import com.quadeno.zing.jni.test.TValueLoadCb;
import com.quadeno.zing.jni.test.TValueMultiLoadCb;
import com.quadeno.zing.jni.test.TValueStructor;
import com.quadeno.zing.jni.zicache.ZiCache;

public abstract class BenchmarkTestBase extends AutoTest {
    protected ZiCache _cache;
    /**
     * Read by initCache during the base constructor, so a subclass that assigns these in its own
     * constructor does not affect the cache.
     */
    protected long _tblSize = 1500000;
    protected long _lruSize =  1000000;
    /**
     * Read only when a run starts, so subclasses may override it after super returns, as some do
     * with 20.
     */
    protected int _loopTime = 1;
    
    protected BenchmarkTestBase(String testName) {
        super(testName);
        initCache();
    }
    
    protected void initCache() {
        // Initialize cache with hashtable size and lru cache size
        _cache = new ZiCache<>(new IZStructor.StringStructor(), new TValueStructor(), _tblSize, _lruSize);
        // Set load callback
        _cache.setLoadCallback(new TValueLoadCb());
        // Set multi load callback
        _cache.setMultiLoadCallback(new TValueMultiLoadCb());
    }
    
    protected void uninitCache() {
        // The reference is nulled after finalize, so any later use of _cache throws a
        // NullPointerException.
        _cache.finalize();
        _cache = null;
    }

    @Override
    public void onAssertFalse(Object arg) {
    }
}
