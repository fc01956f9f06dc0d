/*
 * Declares static native bindings for a cache held in native memory. Module-level calls set the
 * log level, report info, initialize, uninitialize and report memory stats. The ZiCacheGeneric_*
 * calls each take the long handle returned by new_ZiCacheGeneric as objectPtr. A handle stays
 * usable from new_ZiCacheGeneric until the same value is passed to delete_ZiCacheGeneric, and Java
 * keeps it only as a plain number.
 */
package com.quadeno.zing.jni.zicache;

import com.quadeno.zing.jni.ClassLoaderUtil;

public class ZiCacheJNI {

  /**
   * call on static load of the class.
   */
  static {
    // Class initialization runs before any of the static native methods below can be invoked, so
    // the libraries that implement them are loaded before the first native call.
    ClassLoaderUtil.loadCommonLibs();
  }

  public static final native void zicachex__setLogLevel(int logLevel);

  public static final native String zicachex__info();

  /**
   * initialize the ZiCache in memory
   */
  public static final native boolean zicachex__initialize(int logLevel);

  public static final native void zicachex__uninitialize();

  public static final native String zicachex__memstat(int logLevel);

  /**
   * Frees a handle created by new_ZiCacheGeneric. The value carries no state of its own, so the
   * caller must stop passing it to the other methods afterwards.
   */
  public static final native void delete_ZiCacheGeneric(long objectPtr);

  /**
   * Returns the handle that every ZiCacheGeneric_* method below takes as objectPtr and that
   * delete_ZiCacheGeneric later releases.
   */
  public static final native long new_ZiCacheGeneric(long tblSize, long lruSize);

  public static final native long ZiCacheGeneric_getTblSize(long objectPtr);

  public static final native long ZiCacheGeneric_getLruSize(long objectPtr);

  public static final native void ZiCacheGeneric_setExpTime(long objectPtr, int expTime);

  public static final native int ZiCacheGeneric_getExpTime(long objectPtr);

  public static final native void ZiCacheGeneric_setCompressMed(long objectPtr, int compressMed);

  public static final native int ZiCacheGeneric_getCompressMed(long objectPtr);

  public static final native void ZiCacheGeneric_setThresholdComp(long objectPtr, int thresholdComp);

  public static final native int ZiCacheGeneric_getThresholdComp(long objectPtr);

  public static final native long ZiCacheGeneric_size(long objectPtr);

  public static final native void ZiCacheGeneric_clear(long objectPtr);

  public static final native int ZiCacheGeneric_getItemFlag(long objectPtr, String key);

  public static final native boolean ZiCacheGeneric_setItemFlag(long objectPtr, String key, int flag,
                                                                int expTime);

  public static final native int ZiCacheGeneric_getItemTimeExp(long objectPtr, String key);

  public static final native boolean ZiCacheGeneric_extItemTimeExp(long objectPtr, String key, int addedExpTime);

  public static final native byte[] ZiCacheGeneric_get(long objectPtr, String key);

  public static final native boolean ZiCacheGeneric_exist(long objectPtr, String key, boolean touchOnAccess);

  /**
   * Stores value_len bytes of value, starting at value_offset, under key. Replace, flag and
   * expTime are passed straight through. putString is the String-valued counterpart.
   */
  public static final native boolean ZiCacheGeneric_put(long objectPtr, String key, byte[] value, int value_offset,
                                                                   int value_len, boolean replace, int flag, int expTime);

  public static final native byte[] ZiCacheGeneric_pop(long objectPtr, String key);

  public static final native boolean ZiCacheGeneric_remove(long objectPtr, String key);

  /**
   * The *AsString and putString variants mirror get, pop and put but exchange a Java String
   * instead of a byte array.
   */
  public static final native String ZiCacheGeneric_getAsString(long objectPtr, String key);

  public static final native boolean ZiCacheGeneric_putString(long objectPtr, String key, String value, boolean replace,
                                                              int flag, int expTime);

  public static final native String ZiCacheGeneric_popAsString(long objectPtr, String key);

}
