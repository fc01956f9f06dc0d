/*
 * Adapts the byte-oriented native queue to a queue of Thrift objects. Enqueue paths borrow a
 * pooled TSerializer, turn the object into bytes and hand them to the owned ZNfQueueGeneric.
 * Dequeue paths take bytes out, build an empty object through the IZStructor and deserialize into
 * it with a pooled TDeserializer. Size, clear, wake-up and the size cap are forwarded unchanged to
 * the inner queue. Every failure, from an unavailable pool instance to an exception, comes back as
 * false or null rather than being thrown.
 */
package com.quadeno.zing.jni.znfqueue;

import com.quadeno.zing.common.IZStructor;
import com.quadeno.zing.common.TDeserializerFactory;
import com.quadeno.zing.common.TSerializerFactory;

import org.apache.thrift.TBase;
import org.apache.thrift.TDeserializer;
import org.apache.thrift.TSerializer;

public class ProducerConsumerQueue<_EType extends TBase> extends ZQueueBase<_EType> {

  /**
   * Built with the no-argument constructor, so this instance owns the native queue and frees it in
   * finalize.
   */
  protected final ZNfQueueGeneric _innerQueue;
  protected final IZStructor<_EType> _dataStructor;

  public ProducerConsumerQueue(IZStructor<_EType> pDataStructor) {
    assert pDataStructor != null;
    _dataStructor = pDataStructor;
    _innerQueue = new ZNfQueueGeneric();
  }

  /**
   * Stops the base class threads first and only then lets the inner queue release its native
   * memory.
   */
  @Override
  public synchronized void finalize() {
    stopThreads();
    _innerQueue.finalize();
  }

  ////////////////////////////////////////////////////////////
  // define ZQueueBase abstracts

  @Override
  public long size() {
    return _innerQueue.size();
  }

  @Override
  public void clear() {
    _innerQueue.clear();
  }

  @Override
  public void wakeUpAll() {
    _innerQueue.wakeUpAll();
  }

  @Override
  public void setMaxSize(long v) {
    _innerQueue.setMaxSize(v);
  }

  @Override
  public long getMaxSize() {
    return _innerQueue.getMaxSize();
  }

  /**
   * Serializes the item and adds it to the inner queue.
   * If item is serialized, but the actual enqueue() failed, then false is returned.
   * @param t the item to enqueue
   * @return true if item could be added into the queue.
   */
  @Override
  public boolean doEnqueue(_EType t) {
    TSerializer serializer = null;
    try {
      serializer = TSerializerFactory.Borrow();
      if (serializer == null) // failed to get an instance
        return false;
      byte[] bytes = serializer.fastSerialize(t);
      if (bytes == null) return false;
      // Uses getBufLen() as the count rather than bytes.length, so only that many leading bytes of
      // the returned array are enqueued. The call goes through enqueueBinary, which also runs
      // onEnqueue on success.
      return _innerQueue.enqueueBinary(bytes, 0, serializer.getBufLen());
    } catch (Exception e) {
      return false;
    } finally {
      // Runs on every path, including when Borrow returned null or threw, so Return may be handed
      // null.
      TSerializerFactory.Return(serializer);
    }
  }

  @Override
  public boolean doEnqueueUrgent(_EType t) {
    TSerializer serializer = null;
    try {
      serializer = TSerializerFactory.Borrow();
      if (serializer == null) // failed to get an instance
        return false;
      byte[] bytes = serializer.fastSerialize(t);
      if (bytes == null) return false;
      return _innerQueue.enqueueUrgentBinary(bytes, 0, serializer.getBufLen());
    } catch (Exception e) {
      return false;
    } finally {
      TSerializerFactory.Return(serializer);
    }
  }

  @Override
  public _EType dequeue() {
    TDeserializer deserializer = null;
    try {
      // The bytes leave the inner queue before a deserializer is borrowed. If borrowing,
      // construction or deserialization fails after that, the item is dropped and null is
      // returned, which a caller cannot tell apart from an empty queue.
      byte[] bytes = _innerQueue.dequeueAsBinary();
      if (bytes == null) return null;

      deserializer = TDeserializerFactory.Borrow();
      if (deserializer == null) // failed to get an instance
        return null;

      // A fresh instance from the IZStructor is the target that Thrift fills in; the cast is
      // unchecked.
      _EType t = (_EType) _dataStructor.ctor();
      if (t == null) return null;
      deserializer.deserialize(t, bytes);
      return t;
    } catch (Exception e) {
      // todo: log this
      return null;
    } finally {
      TDeserializerFactory.Return(deserializer);
    }
  }

  @Override
  public _EType waitDequeue() {
    TDeserializer deserializer = null;
    try {
      byte[] bytes = _innerQueue.waitDequeueAsBinary();
      if (bytes == null) return null;

      deserializer = TDeserializerFactory.Borrow();
      if (deserializer == null) // failed to get an instance
        return null;

      _EType t = (_EType) _dataStructor.ctor();
      if (t == null) return null;
      deserializer.deserialize(t, bytes);
      return t;
    } catch (Exception e) {
      // todo: log this.
      return null;
    } finally {
      TDeserializerFactory.Return(deserializer);
    }
  }

  @Override
  public _EType waitDequeue(long milliseconds) {
    TDeserializer deserializer = null;
    try {
      // Returns null when nothing arrives within the timeout, as well as on each failure below.
      byte[] bytes = _innerQueue.waitDequeueAsBinary(milliseconds);
      if (bytes == null) return null;

      deserializer = TDeserializerFactory.Borrow();
      if (deserializer == null) // failed to get an instance
        return null;

      _EType t = (_EType) _dataStructor.ctor();
      if (t == null) return null;
      deserializer.deserialize(t, bytes);
      return t;
    } catch (Exception e) {
      // todo: log this
      return null;
    } finally {
      TDeserializerFactory.Return(deserializer);
    }
  }
}
