/*
 * Wraps the same native queue type as ZNfQueueGeneric but presents it as a queue of Strings, with
 * the byte-array methods also available on the same handle. The no-argument constructor creates
 * and owns the native queue, and delete frees only owned memory before zeroing the pointer. The
 * maximum size is cached in an AtomicLong and re-read from native code after each set, so the
 * getters stay in Java.
 */
package com.quadeno.zing.jni.znfqueue;

import java.util.concurrent.atomic.AtomicLong;

public class ZNfQueueGenericStr extends ZQueueBase<String> {

  /**
   * C pointer
   */
  private long _cptr;

  /**
   * whether this instance owns the memory pointed by {@link #_cptr}
   */
  protected boolean _memOwn;

  /**
   * Filled by populateProps in the constructor, so getMaxNfSize and getMaxSize read this copy
   * instead of calling native code.
   */
  protected AtomicLong _maxNfSize = new AtomicLong();

  protected ZNfQueueGenericStr(long cPtr, boolean memoryOwn) {
    this._memOwn = memoryOwn;
    this._cptr = cPtr;

    populateProps();
  }

  /**
   * Clears _memOwn before the native free, so a repeated call, such as a later finalize, cannot
   * free the same handle twice. A borrowed pointer is zeroed without being freed.
   */
  protected void delete() {
    if (_cptr != 0L) {
      if (_memOwn) {
        _memOwn = false;
        ZNfQueueJNI.delete_ZNfQueueGeneric(_cptr);
      }
      _cptr = 0L;
    }
  }

  @Override
  public synchronized void finalize() {
    delete();
  }

  public ZNfQueueGenericStr() {
    this(ZNfQueueJNI.new_ZNfQueueGeneric(), true);
  }

  protected final void populateProps() {
    _maxNfSize.set(ZNfQueueJNI.ZNfQueueGeneric_getMaxNfSize(_cptr));
  }

  public long getMaxNfSize() {
    return _maxNfSize.get();
  }

  public void setMaxNfSize(long val) {
    ZNfQueueJNI.ZNfQueueGeneric_setMaxNfSize(_cptr, val);
    // The cache takes the value read back from the native queue, not the argument.
    _maxNfSize.set(ZNfQueueJNI.ZNfQueueGeneric_getMaxNfSize(_cptr));
  }

  @Override
  public long getMaxSize() {
    return getMaxNfSize();
  }

  @Override
  public void setMaxSize(long val) {
    setMaxNfSize(val);
  }

  @Override
  public long size() {
    return ZNfQueueJNI.ZNfQueueGeneric_size(_cptr);
  }

  @Override
  public void clear() {
    ZNfQueueJNI.ZNfQueueGeneric_clear(_cptr);
  }

  @Override
  public void wakeUpAll() {
    // Skips the native call once delete has zeroed the pointer.
    if (_cptr != 0L)
      ZNfQueueJNI.ZNfQueueGeneric_wakeUpAll(_cptr);
  }

  @Override
  protected boolean doEnqueue(String data) {
    // Calls the native enqueue directly; the null check and the onEnqueue notification live in
    // enqueueString, not here.
    return ZNfQueueJNI.ZNfQueueGeneric_enqueueString(_cptr, data, false);
  }

  @Override
  protected boolean doEnqueueUrgent(String data) {
    return ZNfQueueJNI.ZNfQueueGeneric_enqueueString(_cptr, data, true);
  }

  @Override
  public String dequeue() {
    return ZNfQueueJNI.ZNfQueueGeneric_dequeueAsString(_cptr);
  }

  @Override
  public String waitDequeue() {
    // -1 is the timeout passed for the untimed wait, the same value waitDequeueAsString() uses.
    return ZNfQueueJNI.ZNfQueueGeneric_waitDequeueAsString(_cptr, -1);
  }

  @Override
  public String waitDequeue(long milliseconds) {
    return ZNfQueueJNI.ZNfQueueGeneric_waitDequeueAsString(_cptr, milliseconds);
  }

  ////////////////////////////////////////////////////////////////////
  // Extensive Methods

  public boolean enqueueBinary(byte[] data) {
    if (data == null) return false;
    // Passes offset 0 and length -1 for the whole-array form; the three-argument overload passes
    // the caller's offset and len instead.
    boolean ret = ZNfQueueJNI.ZNfQueueGeneric_enqueue(_cptr, data, 0, -1, false);
    if (!ret) return false;
    onEnqueue();
    return true;
  }

  public boolean enqueueBinary(byte[] data, int offset, int len) {
    if (data == null) return false;
    boolean ret = ZNfQueueJNI.ZNfQueueGeneric_enqueue(_cptr, data, offset, len, false);
    if (!ret) return false;
    onEnqueue();
    return true;
  }

  public boolean enqueueUrgentBinary(byte[] data) {
    if (data == null) return false;
    boolean ret = ZNfQueueJNI.ZNfQueueGeneric_enqueue(_cptr, data, 0, -1, true);
    if (!ret) return false;
    onEnqueueUrgent();
    return true;
  }

  public boolean enqueueUrgentBinary(byte[] data, int offset, int len) {
    if (data == null) return false;
    boolean ret = ZNfQueueJNI.ZNfQueueGeneric_enqueue(_cptr, data, offset, len, true);
    if (!ret) return false;
    onEnqueueUrgent();
    return true;
  }

  public byte[] dequeueAsBinary() {
    return ZNfQueueJNI.ZNfQueueGeneric_dequeue(_cptr);
  }

  public byte[] waitDequeueAsBinary() {
    return ZNfQueueJNI.ZNfQueueGeneric_waitDequeue(_cptr, -1);
  }

  public byte[] waitDequeueAsBinary(long timeoutInMillis) {
    return ZNfQueueJNI.ZNfQueueGeneric_waitDequeue(_cptr, timeoutInMillis);
  }

  /**
   * Returns false for null without touching native code, and calls onEnqueue only after the native
   * enqueue succeeds.
   */
  public boolean enqueueString(String data) {
    if (data == null) return false;
    boolean ret = ZNfQueueJNI.ZNfQueueGeneric_enqueueString(_cptr, data, false);
    if (!ret) return false;
    onEnqueue();
    return true;
  }

  public boolean enqueueUrgentString(String data) {
    if (data == null) return false;
    boolean ret = ZNfQueueJNI.ZNfQueueGeneric_enqueueString(_cptr, data, true);
    if (!ret) return false;
    onEnqueueUrgent();
    return true;
  }

  public String dequeueAsString() {
    return ZNfQueueJNI.ZNfQueueGeneric_dequeueAsString(_cptr);
  }

  public String waitDequeueAsString() {
    return ZNfQueueJNI.ZNfQueueGeneric_waitDequeueAsString(_cptr, -1);
  }

  public String waitDequeueAsString(long timeoutInMillis) {
    return ZNfQueueJNI.ZNfQueueGeneric_waitDequeueAsString(_cptr, timeoutInMillis);
  }
}
