/*
 * Wraps a native sequence of zcommon__StrHolder elements held by address and forwards each
 * operation to ZCommonXJNI. Elements cross as wrapper objects. add and set pass the element's
 * native address, obtained through zcommon__StrHolder.getCPtr, and get builds a new wrapper around
 * the address that native code returns. The vector itself is owned when built through the public
 * constructors and is freed by delete.
 */
package com.quadeno.zing.jni.zcommonx;

/**
 * Container utility class.
 */
public class std__vectorT_zcommon__StrHolder_t
 {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected std__vectorT_zcommon__StrHolder_t(long cPtr, boolean cMemoryOwn)
   {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(std__vectorT_zcommon__StrHolder_t obj)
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
        ZCommonXJNI.delete_std__vectorT_zcommon__StrHolder_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public std__vectorT_zcommon__StrHolder_t()
   {
    this(ZCommonXJNI.new_std__vectorT_zcommon__StrHolder_t__SWIG_0(), true);
  }

  public std__vectorT_zcommon__StrHolder_t(long n)
   {
    this(ZCommonXJNI.new_std__vectorT_zcommon__StrHolder_t__SWIG_1(n), true);
  }

  public long size() {
    return ZCommonXJNI.std__vectorT_zcommon__StrHolder_t_size(swigCPtr, this);
  }

  public long capacity() {
    return ZCommonXJNI.std__vectorT_zcommon__StrHolder_t_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    ZCommonXJNI.std__vectorT_zcommon__StrHolder_t_reserve(swigCPtr, this, n);
  }

  public boolean is_empty() {
    return ZCommonXJNI.std__vectorT_zcommon__StrHolder_t_is_empty(swigCPtr, this);
  }

  public void clear() {
    ZCommonXJNI.std__vectorT_zcommon__StrHolder_t_clear(swigCPtr, this);
  }

  public void add(zcommon__StrHolder x) {
    // The wrapper x travels with its address so it stays reachable during the call; a null x is
    // sent as address 0.
    ZCommonXJNI.std__vectorT_zcommon__StrHolder_t_add(swigCPtr, this, zcommon__StrHolder.getCPtr(x), x);
  }

  public zcommon__StrHolder get(int i) {
    // The new wrapper is created with cMemoryOwn false, so the returned object is not marked as
    // owning the element's memory.
    return new zcommon__StrHolder(ZCommonXJNI.std__vectorT_zcommon__StrHolder_t_get(swigCPtr, this, i), false);
  }

  public void set(int i, zcommon__StrHolder val) {
    ZCommonXJNI.std__vectorT_zcommon__StrHolder_t_set(swigCPtr, this, i, zcommon__StrHolder.getCPtr(val), val);
  }

}
