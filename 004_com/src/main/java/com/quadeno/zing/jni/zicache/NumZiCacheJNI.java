/*
 * Declares static native entry points for the numeric cache. Loading the class runs
 * ClassLoaderUtil.loadCommonLibs before any native method is bound. Per-instance functions take
 * the handle from new_NumZiCacheGeneric plus the key and value kind codes, and identify keys by an
 * lkey and strkey pair. Functions prefixed numzicachex__ take no handle and act on the library as
 * a whole.
 */
package com.quadeno.zing.jni.zicache;

import com.quadeno.zing.jni.ClassLoaderUtil;

public class NumZiCacheJNI {

    static {
        ClassLoaderUtil.loadCommonLibs();
    }

    public final static native void numzicachex__setLogLevel(int logLevel);

    public final static native String numzicachex__info();

    /**
     * Takes kind codes plus a keyingType that no per-instance function receives.
     */
    public final static native boolean numzicachex__initialize(int keyType, int valueType, int keyingType);

    public final static native void numzicachex__uninitialize();

    /**
     * Takes only a key kind code, not a handle.
     */
    public final static native String numzicachex__memstat(int keyType);

    /**
     * Must get the same kind codes used at creation. NumZiCacheGeneric calls it only for owned
     * handles, and at most once.
     */
    public final static native void delete_NumZiCacheGeneric(long cptr, int keyType, int valueType);

    /**
     * Returns the handle that all NumZiCacheGeneric_ functions expect as cptr.
     */
    public final static native long new_NumZiCacheGeneric(int keyType, int valueType, long tblSize, long lruSize);

    public final static native long NumZiCacheGeneric_getTblSize(long cptr, int keyType, int valueType);

    public final static native long NumZiCacheGeneric_getLruSize(long cptr, int keyType, int valueType);

    public final static native void NumZiCacheGeneric_setExpTime(long cptr, int keyType, int valueType, int expSeconds);

    public final static native int NumZiCacheGeneric_getExpTime(long cptr, int keyType, int valueType);

    public final static native long NumZiCacheGeneric_size(long cptr, int keyType, int valueType);

    public final static native void NumZiCacheGeneric_clear(long cptr, int keyType, int valueType);

    public final static native int NumZiCacheGeneric_getItemFlag(long cptr, int keyType, int valueType, long lkey, String strkey);

    public final static native boolean NumZiCacheGeneric_setItemFlag(long cptr, int keyType, int valueType, long lkey, String strkey, int flag, int cmd);

    public final static native int NumZiCacheGeneric_getItemTimeExp(long cptr, int keyType, int valueType, long lkey, String strkey);

    public final static native boolean NumZiCacheGeneric_extItemTimeExp(long cptr, int keyType, int valueType, long lkey, String strkey, int expSeconds);

    /**
     * Returns null or an array whose element 0 holds the value.
     */
    public final static native long[] NumZiCacheGeneric_get(long cptr, int keyType, int valueType, long lkey, String strkey);

    public final static native boolean NumZiCacheGeneric_exist(long cptr, int keyType, int valueType, long lkey, String strkey, boolean checkItemFlag);

    /**
     * nullValue marks a null Java value, and lvalue is then 0. policy is an integer from
     * PutPolicy.
     */
    public final static native boolean NumZiCacheGeneric_put(long cptr, int keyType, int valueType, long lkey, String strkey, boolean nullValue, long lvalue, boolean readyForGet, int expSeconds, int policy);

    public final static native long[] NumZiCacheGeneric_pop(long cptr, int keyType, int valueType, long lkey, String strkey);

    public final static native boolean NumZiCacheGeneric_remove(long cptr, int keyType, int valueType, long lkey, String strkey);

    public final static native void NumZiCacheGeneric_setDumpSleepMicrosecs(long cptr, int keyType, int valueType, int dumpSleepMicrosecs);

    public final static native int NumZiCacheGeneric_getDumpSleepMicrosecs(long cptr, int keyType, int valueType);

    public final static native int NumZiCacheGeneric_startDump(long cptr, int keyType, int valueType, String filePath, boolean threading);

    public final static native int NumZiCacheGeneric_endDump(long cptr, int keyType, int valueType, int milisecTimeout);

    public final static native boolean NumZiCacheGeneric_canEndDump(long cptr, int keyType, int valueType);

    public final static native boolean NumZiCacheGeneric_isDumping(long cptr, int keyType, int valueType);

    public final static native long NumZiCacheGeneric_getDumpProgress(long cptr, int keyType, int valueType);

    /**
     * putPolicy is a raw integer, unlike put, which converts a PutPolicy itself.
     */
    public final static native int NumZiCacheGeneric_restore(long cptr, int keyType, int valueType, String filePath, boolean threading, int putPolicy);

}
