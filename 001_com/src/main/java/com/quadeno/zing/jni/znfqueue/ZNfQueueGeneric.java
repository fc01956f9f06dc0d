/*
 * Wraps a native queue handle as a queue of ByteBuffers and also exposes raw byte-array and String
 * enqueue and dequeue on the same handle. An instance either creates and owns the native queue or
 * wraps a pointer it does not own. delete frees only owned memory and then clears the pointer. The
 * maximum size is cached in an AtomicLong, refreshed from native code on construction and after
 * each set, so getMaxSize never crosses into native code.
 */
package com.quadeno.zing.jni.znfqueue;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicLong;

public class ZNfQueueGeneric extends ZQueueBase<ByteBuffer> {

  /**
   * C pointer
   */
  private long _cptr;

  /**
   * whether this instance owns the memory pointed by {@link #_cptr}
   */
  protected boolean _memOwn;

  /**
   * Cached copy of the native maximum; only populateProps and setMaxNfSize write it.
   */
  protected AtomicLong _maxNfSize = new AtomicLong();

  protected ZNfQueueGeneric(long cPtr, boolean memoryOwn) {
    this._memOwn = memoryOwn;
    this._cptr = cPtr;

    populateProps();
  }

  /**
   * Clears _memOwn before freeing, so a second call cannot free the handle again. Zeroes _cptr
   * even for a borrowed pointer, so this instance stops referring to it. wakeUpAll is the only
   * method here that checks for a zero pointer.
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

  public ZNfQueueGeneric() {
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
    // Reads the value back after setting it, so the cache holds what the native side reports
    // rather than the requested value.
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
  protected boolean doEnqueue(ByteBuffer data) {
    // Sends only the bytes between position and limit, translated into backing-array indices. For
    // example, with arrayOffset 4, position 2 and limit 10, the native call gets offset 6 and
    // length 8. The buffer needs an accessible backing array, and its position is left unchanged.
    int offset = data.position();
    return ZNfQueueJNI.ZNfQueueGeneric_enqueue(_cptr, data.array(), offset + data.arrayOffset(), data.limit() - offset, false);
  }

  @Override
  protected boolean doEnqueueUrgent(ByteBuffer data) {
    int offset = data.position();
    return ZNfQueueJNI.ZNfQueueGeneric_enqueue(_cptr, data.array(), offset + data.arrayOffset(), data.limit() - offset, true);
  }

  @Override
  public ByteBuffer dequeue() {
    byte[] ret = ZNfQueueJNI.ZNfQueueGeneric_dequeue(_cptr);
    if (ret == null) return null;
    return ByteBuffer.wrap(ret);
  }

  @Override
  public ByteBuffer waitDequeue() {
    // -1 is the timeout this class passes for the untimed wait. A null result yields null rather
    // than an empty buffer.
    byte[] ret = ZNfQueueJNI.ZNfQueueGeneric_waitDequeue(_cptr, -1);
    if (ret == null) return null;
    return ByteBuffer.wrap(ret);
  }

  @Override
  public ByteBuffer waitDequeue(long milliseconds) {
    byte[] ret = ZNfQueueJNI.ZNfQueueGeneric_waitDequeue(_cptr, milliseconds);
    if (ret == null) return null;
    return ByteBuffer.wrap(ret);
  }

  ////////////////////////////////////////////////////////////////////
  // Extensive Methods

  public boolean enqueueBinary(byte[] data) {
    if (data == null) return false;
    // Passes offset 0 and length -1 rather than the array length. onEnqueue runs only when the
    // native call reports success.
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
