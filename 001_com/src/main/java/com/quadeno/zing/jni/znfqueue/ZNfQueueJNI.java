/*
 * Declares the static native entry points behind ZNfQueueGeneric and ZNfQueueGenericStr.
 * new_ZNfQueueGeneric returns a handle, every other method takes it as objectPtr, and
 * delete_ZNfQueueGeneric frees it.
 */
package com.quadeno.zing.jni.znfqueue;

import com.quadeno.zing.jni.ClassLoaderUtil;

public class ZNfQueueJNI {

  static {
    // Loads the backing libraries during class initialization, before any native method here can
    // be called.
    ClassLoaderUtil.loadCommonLibs();
  }

  public static final native void delete_ZNfQueueGeneric(long objectPtr);

  public static final native long new_ZNfQueueGeneric();

  public static final native void ZNfQueueGeneric_setMaxNfSize(long objectPtr, long v);

  public static final native long ZNfQueueGeneric_getMaxNfSize(long objectPtr);

  public static final native long ZNfQueueGeneric_size(long objectPtr);

  public static final native void ZNfQueueGeneric_clear(long objectPtr);

  public static final native void ZNfQueueGeneric_wakeUpAll(long objectPtr);

  /**
   * bUrgent is true on the urgent enqueue paths of both wrappers; offset and len select the slice
   * of d to send.
   */
  public static final native boolean ZNfQueueGeneric_enqueue(long objectPtr, byte[] d,
                                                             int offset, int len, boolean bUrgent);

  public static final native byte[] ZNfQueueGeneric_dequeue(long objectPtr);

  public static final native byte[] ZNfQueueGeneric_waitDequeue(long objectPtr, long milliseconds);

  public static final native boolean ZNfQueueGeneric_enqueueString(long objectPtr, String s, boolean bUrgent);

  public static final native String ZNfQueueGeneric_dequeueAsString(long objectPtr);

  public static final native String ZNfQueueGeneric_waitDequeueAsString(long objectPtr, long milliseconds);
}
