/*
 * Wraps a native handle object whose fields (an auth String, fwseq, reason, seq, session and
 * source) are read and written through paired get and set calls. Each call goes straight to
 * ZCommonXJNI with the stored address. The calls ctor, selfClone, release and releaseIfNotOwner
 * also act only on the native object and leave swigCPtr and swigCMemOwn untouched. delete, by
 * contrast, frees the native object when owned and zeroes the address. The public constructor
 * allocates an owned handle, which the finalizer also frees if it was not deleted first.
 */
package com.quadeno.zing.jni.zcommonx;

public class zcommon__OpHandleHolder
 {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected zcommon__OpHandleHolder(long cPtr, boolean cMemoryOwn)
   {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(zcommon__OpHandleHolder obj)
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
        ZCommonXJNI.delete_zcommon__OpHandleHolder(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void ctor() {
    ZCommonXJNI.zcommon__OpHandleHolder_ctor(swigCPtr, this);
  }

  public void selfClone() {
    ZCommonXJNI.zcommon__OpHandleHolder_selfClone(swigCPtr, this);
  }

  public boolean isNull() {
    return ZCommonXJNI.zcommon__OpHandleHolder_isNull(swigCPtr, this);
  }

  public boolean releaseIfNotOwner() {
    return ZCommonXJNI.zcommon__OpHandleHolder_releaseIfNotOwner(swigCPtr, this);
  }

  public void release() {
    // Unlike delete, this leaves swigCPtr set, so later calls on this wrapper still pass the same
    // address.
    ZCommonXJNI.zcommon__OpHandleHolder_release(swigCPtr, this);
  }

  public String getAuth() {
    return ZCommonXJNI.zcommon__OpHandleHolder_getAuth(swigCPtr, this);
  }

  public void setAuth(String auth) {
    ZCommonXJNI.zcommon__OpHandleHolder_setAuth(swigCPtr, this, auth);
  }

  public int getFwseq() {
    // fwseq and reason travel as 32-bit int, while seq and session use 64-bit long.
    return ZCommonXJNI.zcommon__OpHandleHolder_getFwseq(swigCPtr, this);
  }

  public void setFwseq(int fwseq) {
    ZCommonXJNI.zcommon__OpHandleHolder_setFwseq(swigCPtr, this, fwseq);
  }

  public int getReason() {
    return ZCommonXJNI.zcommon__OpHandleHolder_getReason(swigCPtr, this);
  }

  public void setReason(int reason) {
    ZCommonXJNI.zcommon__OpHandleHolder_setReason(swigCPtr, this, reason);
  }

  public long getSeq() {
    return ZCommonXJNI.zcommon__OpHandleHolder_getSeq(swigCPtr, this);
  }

  public void setSeq(long seq) {
    ZCommonXJNI.zcommon__OpHandleHolder_setSeq(swigCPtr, this, seq);
  }

  public long getSession() {
    return ZCommonXJNI.zcommon__OpHandleHolder_getSession(swigCPtr, this);
  }

  public void setSession(long session) {
    ZCommonXJNI.zcommon__OpHandleHolder_setSession(swigCPtr, this, session);
  }

  public String getSource() {
    return ZCommonXJNI.zcommon__OpHandleHolder_getSource(swigCPtr, this);
  }

  public void setSource(String source) {
    ZCommonXJNI.zcommon__OpHandleHolder_setSource(swigCPtr, this, source);
  }

  public zcommon__OpHandleHolder()
   {
    this(ZCommonXJNI.new_zcommon__OpHandleHolder(), true);
  }

}
