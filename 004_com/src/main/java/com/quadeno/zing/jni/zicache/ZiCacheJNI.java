/*
 * Declares the static native entry points of a cache library, which the static initializer loads
 * before any of them can run. A cache lives on the native side and is named by the long handle
 * that new_ZiCacheGeneric returns. Every ZiCacheGeneric_ method takes that handle as its first
 * argument, and delete_ZiCacheGeneric takes it last. The zicachex__ methods take no handle and act
 * on the library as a whole, for example initialize with a default expiry time and memstat with a
 * count of digits after the decimal point.
 */
package com.quadeno.zing.jni.zicache;

import com.quadeno.zing.jni.ClassLoaderUtil;

public class ZiCacheJNI {
  static {
    // Runs once, when the class is first initialized, so the libraries are loaded before any
    // native method below can be called.
    ClassLoaderUtil.loadCommonLibs();
  }

  public final static native void zicachex__setLogLevel(int logLevel);

  public final static native String zicachex__info();

  public final static native boolean zicachex__initialize(int expTime);

  public final static native void zicachex__uninitialize();

  public final static native String zicachex__memstat(int numAfterComma);

  /**
   * Takes a handle from new_ZiCacheGeneric; that handle is then passed to no other method here.
   */
  public final static native void delete_ZiCacheGeneric(long ptr);

  /**
   * The returned long is the ptr argument that every other ZiCacheGeneric_ method expects.
   */
  public final static native long new_ZiCacheGeneric(long tbsize, long lrusize);

  public final static native long ZiCacheGeneric_getTblSize(long ptr);

  public final static native long ZiCacheGeneric_getLruSize(long ptr);

  public final static native void ZiCacheGeneric_setExpTime(long ptr, int expTime);

  public final static native int ZiCacheGeneric_getExpTime(long ptr);

  public final static native void ZiCacheGeneric_setCompressMed(long ptr, int compIdx);

  public final static native int ZiCacheGeneric_getCompressMed(long ptr);

  public final static native void ZiCacheGeneric_setThresholdComp(long ptr, int thresholdComp);

  public final static native int ZiCacheGeneric_getThresholdComp(long ptr);

  public final static native void ZiCacheGeneric_setCopyOnGet(long ptr, boolean val);

  public final static native boolean ZiCacheGeneric_getCopyOnGet(long ptr);

  public final static native long ZiCacheGeneric_size(long ptr);

  public final static native void ZiCacheGeneric_clear(long ptr);

  public final static native int ZiCacheGeneric_getItemFlag(long ptr, String key);

  public final static native boolean ZiCacheGeneric_setItemFlag(long ptr, String key, int flagIdx, int flagVal);

  public final static native int ZiCacheGeneric_getItemTimeExp(long ptr, String key);

  public final static native boolean ZiCacheGeneric_extItemTimeExp(long ptr, String key, int extSecs);

  public final static native byte[] ZiCacheGeneric_get(long ptr, String key);

  public final static native boolean ZiCacheGeneric_exist(long ptr, String key, boolean checkExp);

  /**
   * Each put carries its own expiry time, compression index, encryption choice and two flag
   * values, so these can differ per item.
   */
  public final static native boolean ZiCacheGeneric_put(long ptr, String key, byte[] value, int expTime, int compIdx, boolean encrypt, int flag1, int flag2);

  public final static native byte[] ZiCacheGeneric_pop(long ptr, String key);

  public final static native boolean ZiCacheGeneric_remove(long ptr, String key);

  public final static native String ZiCacheGeneric_getAsString(long ptr, String key);

  public final static native boolean ZiCacheGeneric_putString(long ptr, String key, String value, boolean encrypt, int compIdx, int expTime);

  public final static native String ZiCacheGeneric_popAsString(long ptr, String key);

  public final static native void ZiCacheGeneric_setDumpSleepMicrosecs(long ptr, int microseconds);

  public final static native int ZiCacheGeneric_getDumpSleepMicrosecs(long ptr);

  /**
   * startDump, endDump, canEndDump, isDumping and getDumpProgress all act on one dump per handle,
   * and endDump takes the int result back in.
   */
  public final static native int ZiCacheGeneric_startDump(long ptr, String fileName, boolean shouldBackup);

  public final static native int ZiCacheGeneric_endDump(long ptr, int result);

  public final static native boolean ZiCacheGeneric_canEndDump(long ptr);

  public final static native boolean ZiCacheGeneric_isDumping(long ptr);

  public final static native long ZiCacheGeneric_getDumpProgress(long ptr);

  /**
   * Reads a dump file back into the cache; milisecond is passed through as given.
   */
  public final static native int ZiCacheGeneric_restore(long ptr, String fileName, boolean tryToMove, int milisecond);
}
