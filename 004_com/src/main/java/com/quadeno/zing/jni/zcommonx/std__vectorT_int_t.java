/*
 * Wraps a native growable sequence of int values through its address in swigCPtr. Every size,
 * capacity and element operation goes to ZCommonXJNI. The two public constructors each allocate an
 * owned native vector, one empty and one from a count n. delete frees it at most once and leaves
 * the address at 0.
 */
package com.quadeno.zing.jni.zcommonx;

/**
 * Container utility class.
 */
public class std__vectorT_int_t
 {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected std__vectorT_int_t(long cPtr, boolean cMemoryOwn)
   {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(std__vectorT_int_t obj)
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
        ZCommonXJNI.delete_std__vectorT_int_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public std__vectorT_int_t()
   {
    this(ZCommonXJNI.new_std__vectorT_int_t__SWIG_0(), true);
  }

  public std__vectorT_int_t(long n)
   {
    this(ZCommonXJNI.new_std__vectorT_int_t__SWIG_1(n), true);
  }

  public long size() {
    return ZCommonXJNI.std__vectorT_int_t_size(swigCPtr, this);
  }

  public long capacity() {
    return ZCommonXJNI.std__vectorT_int_t_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    ZCommonXJNI.std__vectorT_int_t_reserve(swigCPtr, this, n);
  }

  public boolean is_empty() {
    return ZCommonXJNI.std__vectorT_int_t_is_empty(swigCPtr, this);
  }

  public void clear() {
    ZCommonXJNI.std__vectorT_int_t_clear(swigCPtr, this);
  }

  public void add(int x) {
    ZCommonXJNI.std__vectorT_int_t_add(swigCPtr, this, x);
  }

  /**
   * Indexes are int while size and capacity are long, so from Java only positions up to
   * Integer.MAX_VALUE can be addressed.
   */
  public int get(int i) {
    return ZCommonXJNI.std__vectorT_int_t_get(swigCPtr, this, i);
  }

  public void set(int i, int val) {
    ZCommonXJNI.std__vectorT_int_t_set(swigCPtr, this, i, val);
  }

}
