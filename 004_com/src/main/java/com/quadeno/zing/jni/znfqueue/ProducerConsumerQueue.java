/*
 * Provides a typed queue of Thrift objects on top of a ZNfQueueGeneric that holds only bytes. Each
 * enqueue path borrows a pooled TSerializer, serializes the element or list, and passes the bytes
 * with the serializer's buffer length to the inner queue. The serializer goes back to the pool in
 * a finally block. Each dequeue path first takes bytes from the inner queue, then borrows a
 * TDeserializer and fills a fresh object from the data structor. Every queue built here is added
 * to the static Instances list.
 */
package com.quadeno.zing.jni.znfqueue;

import com.quadeno.zing.common.IZStructor;
import com.quadeno.zing.common.InstancesList;
import com.quadeno.zing.common.TDeserializerFactory;
import com.quadeno.zing.common.TSerializerFactory;
import com.quadeno.zing.logger.ZLogger;

import java.util.List;

import org.apache.thrift.TBase;
import org.apache.thrift.TDeserializer;
import org.apache.thrift.TSerializer;

public class ProducerConsumerQueue<_EType extends TBase> extends ZQueueBase<_EType> {

  /**
   * Filled by each constructor call; nothing in this class removes entries, including finalize.
   */
  public static final InstancesList<ProducerConsumerQueue> Instances = new InstancesList<ProducerConsumerQueue>();
  protected final Class _jobClass;
  protected final ZNfQueueGeneric _innerQueue;
  protected final IZStructor<_EType> _dataStructor;

  public ProducerConsumerQueue(final IZStructor<_EType> dataStructor) {
    // Queues built this way share the name "unname".
    this("unname", dataStructor);
  }

  public ProducerConsumerQueue(final String name, final IZStructor<_EType> dataStructor) {
    super(name);

    assert (dataStructor != null);
    _dataStructor = dataStructor;

    _innerQueue = new ZNfQueueGeneric(name);

    // Builds one sample element to learn its runtime class, so ctor must return non-null here, or
    // getClass throws NullPointerException and construction fails.
    _jobClass = ((Object) dataStructor.ctor()).getClass();
    Instances.add(this);
  }

  @Override
  public synchronized void finalize() {
    // Stops the worker threads before releasing the inner queue, so no thread is using it when it
    // is finalized.
    stopThreads();
    _innerQueue.finalize();
  }

  public Class getJobClass() {
    return _jobClass;
  }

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
  public void setMaxSize(final long maxSize) {
    _innerQueue.setMaxSize(maxSize);
  }

  @Override
  public long getMaxSize() {
    return _innerQueue.getMaxSize();
  }

  @Override
  protected boolean doEnqueue(final _EType elem) {
    TSerializer ser = null;
    try {
      if ((ser = TSerializerFactory.Borrow()) == null) {
        return false;
      }
      // The byte count passed on is ser.getBufLen(), not belem.length, so only that many leading
      // bytes of the buffer are enqueued.
      final byte[] belem = ser.fastSerialize(elem);
      if (belem == null) {
        return false;
      }
      return _innerQueue.enqueueBinary(belem, 0, ser.getBufLen());
    } catch (Exception ex) {
      return false;
    } finally {
      // Runs on every exit, including the early false returns, so a borrowed serializer goes back
      // to the pool.
      TSerializerFactory.Return(ser);
    }
  }

  @Override
  protected boolean doEnqueueUrgent(final _EType elem) {
    TSerializer ser = null;
    try {
      if ((ser = TSerializerFactory.Borrow()) == null) {
        return false;
      }

      final byte[] belem = ser.fastSerialize(elem);
      if (belem == null) {
        return false;
      }

      return _innerQueue.enqueueUrgentBinary(belem, 0, ser.getBufLen());
    } catch (Exception ex) {
      return false;
    } finally {
      TSerializerFactory.Return(ser);
    }
  }

  @Override
  protected int doMultiEnqueue(final List<_EType> elems) {
    TSerializer ser = null;
    try {
      if ((ser = TSerializerFactory.Borrow()) == null) {
        return 0;
      }

      // Has one slot per element and goes with the list to multiFastSerialize, then with the
      // combined buffer to the inner queue.
      final int[] elemLens = new int[elems.size()];
      final byte[] belems = ser.multiFastSerialize(elemLens, elems);
      if (belems == null) {
        return 0;
      }

      // The result is the count the inner queue reports, and 0 on any failure before that.
      return _innerQueue.multiEnqueueBinary(belems, 0, ser.getBufLen(), elemLens);
    } catch (Exception ex) {
      return 0;
    } finally {
      TSerializerFactory.Return(ser);
    }
  }

  @Override
  protected int doMultiEnqueueUrgent(final List<_EType> elems) {
    TSerializer ser = null;
    try {
      if ((ser = TSerializerFactory.Borrow()) == null) {
        return 0;
      }

      final int[] elemLens = new int[elems.size()];
      final byte[] belems = ser.multiFastSerialize(elemLens, elems);
      if (belems == null) {
        return 0;
      }

      return _innerQueue.multiEnqueueUrgentBinary(belems, 0, ser.getBufLen(), elemLens);
    } catch (Exception ex) {
      return 0;
    } finally {
      TSerializerFactory.Return(ser);
    }
  }

  /**
   * Returns null both when nothing is queued and when a step fails; a caller cannot tell these
   * apart.
   */
  @Override
  public _EType dequeue() {
    TDeserializer deser = null;
    try {
      final byte[] belem = _innerQueue.dequeueAsBinary();
      if (belem == null) {
        return null;
      }

      // Borrowed only after bytes are in hand, so an empty poll never takes from the deserializer
      // pool.
      if ((deser = TDeserializerFactory.Borrow()) == null) {
        return null;
      }

      // A fresh instance is built for each element, so returned objects share no state.
      final _EType ret = _dataStructor.ctor();
      if (ret == null) {
        return null;
      }

      deser.deserialize(ret, belem);

      return ret;
    } catch (Exception ex) {
      // The exception is logged and control falls through to the final null.
      ZLogger.getLogger(ProducerConsumerQueue.class).error(null, ex);
    } finally {
      TDeserializerFactory.Return(deser);
    }
    return null;
  }

  @Override
  public _EType waitDequeue() {
    TDeserializer deser = null;
    try {
      final byte[] belem = _innerQueue.waitDequeueAsBinary();
      if (belem == null) {
        return null;
      }

      if ((deser = TDeserializerFactory.Borrow()) == null) {
        return null;
      }

      final _EType ret = _dataStructor.ctor();
      if (ret == null) {
        return null;
      }

      deser.deserialize(ret, belem);

      return ret;
    } catch (Exception ex) {
      ZLogger.getLogger(ProducerConsumerQueue.class).error(null, ex);
    } finally {
      TDeserializerFactory.Return(deser);
    }
    return null;
  }

  @Override
  public _EType waitDequeue(final long milliseconds) {
    TDeserializer deser = null;
    try {
      // Hands the timeout straight to the inner queue; a null result from it becomes a null return
      // here.
      final byte[] belem = _innerQueue.waitDequeueAsBinary(milliseconds);
      if (belem == null) {
        return null;
      }

      if ((deser = TDeserializerFactory.Borrow()) == null) {
        return null;
      }

      final _EType ret = _dataStructor.ctor();
      if (ret == null) {
        return null;
      }

      deser.deserialize(ret, belem);

      return ret;
    } catch (Exception ex) {
      ZLogger.getLogger(ProducerConsumerQueue.class).error(null, ex);
    } finally {
      TDeserializerFactory.Return(deser);
    }
    return null;
  }
}
