/*
 * Wraps a native map from String to String. The Java object keeps only the native address and an
 * ownership flag, and each query or update is a direct ZCommonXJNI call carrying that address.
 * Ownership decides what delete does: an owned map is freed through the native delete call. A
 * non-owned one, which only the protected constructor with cMemoryOwn false can create, is just
 * forgotten.
 */
package com.quadeno.zing.jni.zcommonx;

/**
 * Container utility class.
 */
public class std__mapT_std__string_std__string_t
 {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected std__mapT_std__string_std__string_t(long cPtr, boolean cMemoryOwn)
   {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(std__mapT_std__string_std__string_t obj)
   {
    // Static so it accepts null and returns 0 for it; the copy constructor relies on this to send
    // a null argument as address 0.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if(swigCPtr != 0)
     {
      if(swigCMemOwn)
       {
        swigCMemOwn = false;
        ZCommonXJNI.delete_std__mapT_std__string_std__string_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public std__mapT_std__string_std__string_t()
   {
    this(ZCommonXJNI.new_std__mapT_std__string_std__string_t__SWIG_0(), true);
  }

  public std__mapT_std__string_std__string_t(std__mapT_std__string_std__string_t arg0)
   {
    // Passing arg0 itself next to its address keeps the source wrapper reachable, so it cannot be
    // finalized and its map freed while the native copy runs.
    this(ZCommonXJNI.new_std__mapT_std__string_std__string_t__SWIG_1(std__mapT_std__string_std__string_t.getCPtr(arg0), arg0), true);
  }

  public long size() {
    return ZCommonXJNI.std__mapT_std__string_std__string_t_size(swigCPtr, this);
  }

  public boolean is_empty() {
    return ZCommonXJNI.std__mapT_std__string_std__string_t_is_empty(swigCPtr, this);
  }

  public void clear() {
    ZCommonXJNI.std__mapT_std__string_std__string_t_clear(swigCPtr, this);
  }

  public String get(String key) {
    return ZCommonXJNI.std__mapT_std__string_std__string_t_get(swigCPtr, this, key);
  }

  public void set(String key, String x) {
    ZCommonXJNI.std__mapT_std__string_std__string_t_set(swigCPtr, this, key, x);
  }

  public void del(String key) {
    ZCommonXJNI.std__mapT_std__string_std__string_t_del(swigCPtr, this, key);
  }

  public boolean has_key(String key) {
    return ZCommonXJNI.std__mapT_std__string_std__string_t_has_key(swigCPtr, this, key);
  }

}
