/*
 * Wraps a native string holder that ZCommonXJNI reaches by a native pointer, and every accessor
 * passes that pointer and this object to the matching native call. The public constructor creates
 * a native holder that this object owns. delete frees it at most once and zeroes the pointer, and
 * finalize also calls delete.
 */
package com.quadeno.zing.jni.zcommonx;

public class zcommon__StrHolder
 {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected zcommon__StrHolder(long cPtr, boolean cMemoryOwn)
   {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Gives 0 for a null holder, the same value that delete leaves in a freed one.
   */
  public static long getCPtr(zcommon__StrHolder obj)
   {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Frees the native memory only when this object owns it. Clearing the own flag first and zeroing
   * the pointer make any later call do nothing more.
   */
  public synchronized void delete() {
    if(swigCPtr != 0)
     {
      if(swigCMemOwn)
       {
        swigCMemOwn = false;
        ZCommonXJNI.delete_zcommon__StrHolder(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setValue(String value) {
    ZCommonXJNI.zcommon__StrHolder_value_set(swigCPtr, this, value);
  }

  public String getValue() {
    return ZCommonXJNI.zcommon__StrHolder_value_get(swigCPtr, this);
  }

  public void setBinVal(byte[] byteArray, int offset, int copiedLength) {
    ZCommonXJNI.zcommon__StrHolder_setBinVal(swigCPtr, this, byteArray, offset, copiedLength);
  }

  public int getBinVal(byte[] byteArray, int offset) {
    return ZCommonXJNI.zcommon__StrHolder_getBinVal(swigCPtr, this, byteArray, offset);
  }

  public void packI8(byte value) {
    ZCommonXJNI.zcommon__StrHolder_packI8(swigCPtr, this, value);
  }

  public int getLength() {
    return ZCommonXJNI.zcommon__StrHolder_getLength(swigCPtr, this);
  }

  public zcommon__StrHolder()
   {
    // The new native holder is marked as owned, so delete or finalize will free it.
    this(ZCommonXJNI.new_zcommon__StrHolder(), true);
  }

}
