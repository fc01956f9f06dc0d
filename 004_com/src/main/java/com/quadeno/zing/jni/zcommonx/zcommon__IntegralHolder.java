/*
 * Wraps a native holder of a 64-bit value plus an int error code. Java helpers clear both, reset
 * only the error, or read the value narrowed to smaller types. All constructors allocate an owned
 * holder, and the boolean and long forms then store the given value through setValue. The class
 * defines no finalizer, so owned native memory is released here through an explicit delete.
 */
package com.quadeno.zing.jni.zcommonx;

public class zcommon__IntegralHolder
 {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected zcommon__IntegralHolder(long cPtr, boolean cMemoryOwn)
   {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(zcommon__IntegralHolder obj)
   {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if(swigCPtr != 0)
     {
      if(swigCMemOwn)
       {
        swigCMemOwn = false;
        ZCommonXJNI.delete_zcommon__IntegralHolder(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setValue(long value) {
    ZCommonXJNI.zcommon__IntegralHolder_value_set(swigCPtr, this, value);
  }

  public long getValue() {
    return ZCommonXJNI.zcommon__IntegralHolder_value_get(swigCPtr, this);
  }

  public void setError(int value) {
    ZCommonXJNI.zcommon__IntegralHolder_error_set(swigCPtr, this, value);
  }

  public int getError() {
    return ZCommonXJNI.zcommon__IntegralHolder_error_get(swigCPtr, this);
  }

  public zcommon__IntegralHolder()
   {
    this(ZCommonXJNI.new_zcommon__IntegralHolder(), true);
  }

  public void clear()	{ setValue(0); setError(0); }
  public void reset() { setError(0); }

  /**
   * Any nonzero value, negatives included, gives true.
   */
  public boolean getValueAsBool() { return getValue() != 0; }
  /**
   * Narrowing keeps the low 8 bits: a stored 300 reads as 44.
   */
  public byte getValueAsByte() { return (byte)getValue(); }
  public short getValueAsShort() { return (short)getValue(); }
  /**
   * Narrowing keeps the low 32 bits: a stored 4294967301 reads as 5.
   */
  public int getValueAsInt() { return (int)getValue(); }
  public long getValueAsLong() { return getValue(); }

  /**
   * Stores true as 1 and false as 0, so getValueAsBool returns the same boolean.
   */
  public void setValue(boolean value) { setValue(value ? 1L : 0L); }

  public zcommon__IntegralHolder(boolean value) {
  this(ZCommonXJNI.new_zcommon__IntegralHolder(), true);
  setValue(value);
  }

  public zcommon__IntegralHolder(long value) {
  this(ZCommonXJNI.new_zcommon__IntegralHolder(), true);
  setValue(value);
  }
}
