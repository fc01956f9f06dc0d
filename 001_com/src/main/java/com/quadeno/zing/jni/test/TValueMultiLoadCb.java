/*
 * Batch loader for the test cache: keys are loaded one after another in list order, and the
 * returned map holds only the keys that produced a value, so a caller can spot misses by their
 * absence.
 */
package com.quadeno.zing.jni.test;

import com.quadeno.zing.jni.zicache.ZCacheBase;
import com.quadeno.zing.storage.MapDataResult;
import com.quadeno.zing.storage.ValueResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads each key through TValueLoadCb; failed keys go to errorMap and lastly set the result's error.
 */
public class TValueMultiLoadCb implements ZCacheBase.IMultiLoadCallback<String, TValue> {
    private final TValueLoadCb _loadCb = new TValueLoadCb();

    @Override
    public MapDataResult<String, TValue> perform(ZCacheBase.LoadWorker<String, TValue> sender, Map<String, Integer> errorMap, List<String> keys) {
        // Stays 0 when every key loads; with keys [1, x, 2] where only x fails, it ends as x's
        // error code.
        int lastEr = 0;
        Map<String, TValue> ret = new HashMap<>();
        for (String key : keys) {
            ValueResult<TValue> vr = _loadCb.perform(sender, key);
            // Failure is judged by the missing value, not by vr.error.
            if (vr.value == null) {
                lastEr = vr.error;
                if (errorMap != null)
                    errorMap.put(key, lastEr);
            } else {
                ret.put(key, vr.value);
            }
        }
        return MapDataResult.ctor(ret, lastEr);
    }
}
