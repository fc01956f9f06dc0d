/*
 * Base for logic tests whose constructor builds a String-to-TValue cache and installs single and
 * multi load callbacks on it; subclasses work on _cache and end with uninitCache, and
 * onAssertFalse is left empty.
 */
package com.quadeno.zing.jni.test.logic;

import com.quadeno.zing.common.IZStructor;
import com.quadeno.zing.testbase.AutoTest;
import com.quadeno.zing.jni.test.TValue;
import com.quadeno.zing.jni.test.TValueLoadCb;
import com.quadeno.zing.jni.test.TValueMultiLoadCb;
import com.quadeno.zing.jni.test.TValueStructor;
import com.quadeno.zing.jni.zicache.ZiCache;

public abstract class LogicTestBase extends AutoTest {
    protected long _tblSize = 1500000;
    protected long _lruSize = 1000000;
    protected ZiCache _cache;

    protected LogicTestBase(String name) {
        super(name);
        // This class's field initializers have already run, so the sizes above are the ones passed
        // to the cache.
        initCache();
    }

    protected void initCache() {
        _cache = new ZiCache<String, TValue>(new IZStructor.StringStructor(),
                new TValueStructor(), _tblSize, _lruSize);
        _cache.setLoadCallback(new TValueLoadCb());
        _cache.setMultiLoadCallback(new TValueMultiLoadCb());
    }

    protected void uninitCache() {
        _cache.finalize();
        // Any later use of _cache, including a second uninitCache, throws NullPointerException.
        _cache = null;
    }

    @Override
    public void onAssertFalse(Object arg) {
    }
}
