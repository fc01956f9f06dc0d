/*
 * Builds a cache paired with a database. The factory opens the database, returns null if that
 * fails, and otherwise creates the cache and installs single-key and multi-key load callbacks that
 * forward to the database's getaLoadWithEC and multiGetaLoadWithEC. One variant handles
 * Thrift-typed values with supplied structors, and the other handles plain strings.
 */
package com.quadeno.zing.storage;

import com.quadeno.zing.common.IZStructor;
import com.quadeno.zing.jni.kcdb.Kcdb;
import com.quadeno.zing.jni.kcdb.KcdbGenericStr;
import com.quadeno.zing.jni.zicache.ZCacheBase;
import com.quadeno.zing.jni.zicache.ZiCache;
import com.quadeno.zing.jni.zicache.ZiCacheGenericStr;

import java.util.List;
import java.util.Map;

import org.apache.thrift.TBase;

public class ZStorageHelper {

    /**
     * The constructor asserts that the database is already open, so instances should be created
     * only after open succeeds, as both factories do.
     */
    public static class TValueLoadCb<_KType, _VType extends TBase> implements ZCacheBase.ILoadCallback<_KType, _VType> {
        private final Kcdb<_KType, _VType> _db;

        public TValueLoadCb(Kcdb<_KType, _VType> db) {
            _db = db;
            assert _db != null && _db.isOpen();
        }

        @Override
        public ValueResult<_VType> perform(ZCacheBase.LoadWorker<_KType, _VType> sender, _KType key) {
            return _db.getaLoadWithEC(key);
        }
    }

    /**
     * Forwards the whole key list in one call, passing the error map through unchanged.
     */
    public static class TValueMultiLoadCb<_KType, _VType extends TBase> implements ZCacheBase.IMultiLoadCallback<_KType, _VType> {
        private final Kcdb<_KType, _VType> _db;

        public TValueMultiLoadCb(Kcdb<_KType, _VType> db) {
            _db = db;
            assert _db != null && _db.isOpen();
        }

        @Override
        public MapDataResult<_KType, _VType> perform(ZCacheBase.LoadWorker<_KType, _VType> sender, Map<_KType, Integer> _errorMap, List<_KType> keys) {
            return _db.multiGetaLoadWithEC(_errorMap, keys);
        }
    }

    public static class StrLoadCb implements ZCacheBase.ILoadCallback<String, String> {
        private final KcdbGenericStr _db;

        public StrLoadCb(KcdbGenericStr db) {
            _db = db;
            assert _db != null && _db.isOpen();
        }

        @Override
        public ValueResult<String> perform(ZCacheBase.LoadWorker<String, String> sender, String key) {
            return _db.getaLoadWithEC(key);
        }
    }

    public static class StrMultiLoadCb implements ZCacheBase.IMultiLoadCallback<String, String> {
        private final KcdbGenericStr _db;

        public StrMultiLoadCb(KcdbGenericStr db) {
            _db = db;
            assert _db != null && _db.isOpen();
        }

        @Override
        public MapDataResult<String, String> perform(ZCacheBase.LoadWorker<String, String> sender, Map<String, Integer> _errorMap, List<String> keys) {
            return _db.multiGetaLoadWithEC(_errorMap, keys);
        }
    }

    /**
     * If open fails, the database is closed, no cache is created and null is returned, so callers
     * must check for null.
     */
    public static <_KType, _VType extends TBase> ZCacheDB<_KType, _VType> ctorZStorage(IZStructor<_KType> keyStructor, IZStructor<_VType> valueStructor, String cacheName, String dbName) {
        Kcdb<_KType, _VType> db = new Kcdb<_KType, _VType>(dbName, keyStructor, valueStructor);
        if (!db.open()) {
            db.close();
            return null;
        }

        // The cache and the database share the same key and value structors.
        ZiCache<_KType, _VType> cache = new ZiCache<_KType, _VType>(cacheName, keyStructor, valueStructor);
        cache.setLoadCallback(new TValueLoadCb<_KType, _VType>(db));
        cache.setMultiLoadCallback(new TValueMultiLoadCb<_KType, _VType>(db));

        return new ZCacheDB<_KType, _VType>(cache, db);
    }

    /**
     * Same sequence as ctorZStorage, but using the string-only cache and database classes.
     */
    public static ZCacheDBGeneric ctorZStorageGeneric(String cacheName, String dbName) {
        KcdbGenericStr db = new KcdbGenericStr(dbName);
        if (!db.open()) {
            db.close();
            return null;
        }

        ZiCacheGenericStr cache = new ZiCacheGenericStr(cacheName);
        cache.setLoadCallback(new StrLoadCb(db));
        cache.setMultiLoadCallback(new StrMultiLoadCb(db));

        return new ZCacheDBGeneric(cache, db);
    }

}
