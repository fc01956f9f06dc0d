/*
 * Wraps a native holder of a single value that can be read and written as a Java String or as
 * bytes exchanged with a byte array at a given offset. getLength reports a length computed on the
 * native side. The public constructor allocates an owned holder, which delete or the finalizer
 * releases.
 */
package com.quadeno.zing.jni.zcommonx;

public class zcommon_StringHolder
 {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected zcommon_StringHolder(long cPtr, boolean cMemoryOwn)
   {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(zcommon_StringHolder obj)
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
        ZCommonXJNI.delete_zcommon_StringHolder(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setValue(String value) {
    ZCommonXJNI.zcommon_StringHolder_value_set(swigCPtr, this, value);
  }

  public String getValue() {
    return ZCommonXJNI.zcommon_StringHolder_value_get(swigCPtr, this);
  }

  public void setBinVal(byte[] byteArray, int offset, int copiedLength) {
    // byteArray, offset and copiedLength go to native code unchanged, with no range check on the
    // Java side.
    ZCommonXJNI.zcommon_StringHolder_setBinVal(swigCPtr, this, byteArray, offset, copiedLength);
  }

  public int getBinVal(byte[] byteArray, int offset) {
    return ZCommonXJNI.zcommon_StringHolder_getBinVal(swigCPtr, this, byteArray, offset);
  }

  public int getLength() {
    return ZCommonXJNI.zcommon_StringHolder_getLength(swigCPtr, this);
  }

  public zcommon_StringHolder()
   {
    this(ZCommonXJNI.new_zcommon_StringHolder(), true);
  }

}
