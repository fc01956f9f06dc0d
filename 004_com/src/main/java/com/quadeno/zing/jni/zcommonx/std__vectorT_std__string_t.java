/*
 * Wraps a native sequence of Strings held by address. Strings cross the boundary as Java String
 * values on add, get and set, while all storage stays native. Construction allocates an owned
 * vector, empty or from a count n. delete releases it once, after which swigCPtr is 0.
 */
package com.quadeno.zing.jni.zcommonx;

/**
 * Container utility class.
 */
public class std__vectorT_std__string_t
 {
  /**
   * Native address, copied into every ZCommonXJNI call; 0 means no native vector is attached.
   */
  private long swigCPtr;
  /**
   * When true, delete frees the native vector; when false, delete only drops the address and
   * leaves the native memory alone.
   */
  protected boolean swigCMemOwn;

  protected std__vectorT_std__string_t(long cPtr, boolean cMemoryOwn)
   {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(std__vectorT_std__string_t obj)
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
        ZCommonXJNI.delete_std__vectorT_std__string_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public std__vectorT_std__string_t()
   {
    this(ZCommonXJNI.new_std__vectorT_std__string_t__SWIG_0(), true);
  }

  public std__vectorT_std__string_t(long n)
   {
    this(ZCommonXJNI.new_std__vectorT_std__string_t__SWIG_1(n), true);
  }

  public long size() {
    return ZCommonXJNI.std__vectorT_std__string_t_size(swigCPtr, this);
  }

  public long capacity() {
    return ZCommonXJNI.std__vectorT_std__string_t_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    ZCommonXJNI.std__vectorT_std__string_t_reserve(swigCPtr, this, n);
  }

  public boolean is_empty() {
    return ZCommonXJNI.std__vectorT_std__string_t_is_empty(swigCPtr, this);
  }

  public void clear() {
    ZCommonXJNI.std__vectorT_std__string_t_clear(swigCPtr, this);
  }

  public void add(String x) {
    ZCommonXJNI.std__vectorT_std__string_t_add(swigCPtr, this, x);
  }

  public String get(int i) {
    return ZCommonXJNI.std__vectorT_std__string_t_get(swigCPtr, this, i);
  }

  public void set(int i, String val) {
    ZCommonXJNI.std__vectorT_std__string_t_set(swigCPtr, this, i, val);
  }

}
