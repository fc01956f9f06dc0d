/*
 * Wraps a native map from String keys to int values, reached through the address in swigCPtr. Each
 * method hands that address and this object to a ZCommonXJNI static call. Both public constructors
 * allocate a native map and mark it owned, which makes delete responsible for freeing it.
 */
package com.quadeno.zing.jni.zcommonx;

/**
 * Container utility class.
 */
public class std__mapT_std__string_int_t
 {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected std__mapT_std__string_int_t(long cPtr, boolean cMemoryOwn)
   {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(std__mapT_std__string_int_t obj)
   {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized and repeatable. The owned flag is cleared before the native free and the address
   * is zeroed afterwards, so a later call, such as the finalizer after an explicit delete, does
   * nothing.
   */
  public synchronized void delete() {
    if(swigCPtr != 0)
     {
      if(swigCMemOwn)
       {
        swigCMemOwn = false;
        ZCommonXJNI.delete_std__mapT_std__string_int_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public std__mapT_std__string_int_t()
   {
    this(ZCommonXJNI.new_std__mapT_std__string_int_t__SWIG_0(), true);
  }

  public std__mapT_std__string_int_t(std__mapT_std__string_int_t arg0)
   {
    this(ZCommonXJNI.new_std__mapT_std__string_int_t__SWIG_1(std__mapT_std__string_int_t.getCPtr(arg0), arg0), true);
  }

  public long size() {
    return ZCommonXJNI.std__mapT_std__string_int_t_size(swigCPtr, this);
  }

  public boolean is_empty() {
    return ZCommonXJNI.std__mapT_std__string_int_t_is_empty(swigCPtr, this);
  }

  public void clear() {
    ZCommonXJNI.std__mapT_std__string_int_t_clear(swigCPtr, this);
  }

  /**
   * Every int is a legal value here, so the return value alone cannot show that a key is absent;
   * has_key answers that.
   */
  public int get(String key) {
    return ZCommonXJNI.std__mapT_std__string_int_t_get(swigCPtr, this, key);
  }

  public void set(String key, int x) {
    ZCommonXJNI.std__mapT_std__string_int_t_set(swigCPtr, this, key, x);
  }

  public void del(String key) {
    ZCommonXJNI.std__mapT_std__string_int_t_del(swigCPtr, this, key);
  }

  public boolean has_key(String key) {
    return ZCommonXJNI.std__mapT_std__string_int_t_has_key(swigCPtr, this, key);
  }

}
