/*
 * String-keyed, string-valued counterpart of ZCacheDB, pairing a generic cache with the database
 * its callbacks read.
 */
package com.quadeno.zing.storage;

import com.quadeno.zing.jni.kcdb.KcdbGenericStr;
import com.quadeno.zing.jni.zicache.ZiCacheGenericStr;

public class ZCacheDBGeneric {
    public final ZiCacheGenericStr cache;
    public final KcdbGenericStr db;
    public ZCacheDBGeneric(ZiCacheGenericStr cache_, KcdbGenericStr db_) {
        cache = cache_;
        db = db_;
    }

}
