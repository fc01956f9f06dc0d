/*
 * Wraps a native map from int keys to String values, held by its address in swigCPtr, and forwards
 * every operation to a matching ZCommonXJNI static call with that address and this object. No map
 * data is kept on the Java side. Both public constructors build a map the wrapper owns: one empty,
 * one a copy. delete, called directly or by the finalizer, frees the native map once and then
 * zeroes the address.
 */
package com.quadeno.zing.jni.zcommonx;

/**
 * Container utility class.
 */
public class std__mapT_int_std__string_t
 {
  /**
   * Address of the native map; it is 0 after delete.
   */
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected std__mapT_int_std__string_t(long cPtr, boolean cMemoryOwn)
   {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(std__mapT_int_std__string_t obj)
   {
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
        ZCommonXJNI.delete_std__mapT_int_std__string_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public std__mapT_int_std__string_t()
   {
    this(ZCommonXJNI.new_std__mapT_int_std__string_t__SWIG_0(), true);
  }

  public std__mapT_int_std__string_t(std__mapT_int_std__string_t arg0)
   {
    // A null arg0 reaches the native copy as address 0, through getCPtr.
    this(ZCommonXJNI.new_std__mapT_int_std__string_t__SWIG_1(std__mapT_int_std__string_t.getCPtr(arg0), arg0), true);
  }

  public long size() {
    return ZCommonXJNI.std__mapT_int_std__string_t_size(swigCPtr, this);
  }

  public boolean is_empty() {
    return ZCommonXJNI.std__mapT_int_std__string_t_is_empty(swigCPtr, this);
  }

  public void clear() {
    ZCommonXJNI.std__mapT_int_std__string_t_clear(swigCPtr, this);
  }

  public String get(int key) {
    return ZCommonXJNI.std__mapT_int_std__string_t_get(swigCPtr, this, key);
  }

  public void set(int key, String x) {
    ZCommonXJNI.std__mapT_int_std__string_t_set(swigCPtr, this, key, x);
  }

  public void del(int key) {
    ZCommonXJNI.std__mapT_int_std__string_t_del(swigCPtr, this, key);
  }

  public boolean has_key(int key) {
    return ZCommonXJNI.std__mapT_int_std__string_t_has_key(swigCPtr, this, key);
  }

}
