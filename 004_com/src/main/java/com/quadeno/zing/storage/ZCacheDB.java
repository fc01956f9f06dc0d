/*
 * Holds a typed cache together with the Kcdb database that ZStorageHelper.ctorZStorage installs as
 * the source for its load callbacks.
 */
package com.quadeno.zing.storage;

import com.quadeno.zing.jni.kcdb.Kcdb;
import com.quadeno.zing.jni.zicache.ZiCache;

import org.apache.thrift.TBase;

public class ZCacheDB<_KType, _VType extends TBase> {
    public ZCacheDB(ZiCache<_KType, _VType> cache_, Kcdb<_KType, _VType> db_) {
        cache = cache_;
        db = db_;
    }

    public final ZiCache<_KType, _VType> cache;
    public final Kcdb<_KType, _VType> db;
}
