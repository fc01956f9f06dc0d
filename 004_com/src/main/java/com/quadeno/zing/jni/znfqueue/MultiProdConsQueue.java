/*
 * Keeps one process-wide registry, Instance, that maps trimmed queue names to
 * ProducerConsumerQueue objects. Each read or write of the map holds a lock on the map itself.
 * Enqueue calls look up a queue by name and then delegate to it outside that lock, so work on one
 * queue never blocks the registry. Null, blank or unknown names yield null, false or 0 instead of
 * throwing.
 */
package com.quadeno.zing.jni.znfqueue;

import com.quadeno.zing.common.IZStructor;

import java.util.HashMap;
import java.util.List;

import org.apache.thrift.TBase;

public class MultiProdConsQueue {

  /**
   * Guarded by synchronizing on this map; keys are always trimmed and non-empty.
   */
  private final HashMap<String, ProducerConsumerQueue> _mapQueues = new HashMap<String, ProducerConsumerQueue>();
  private ProducerConsumerQueue _aqueue = null;

  public static final MultiProdConsQueue Instance = new MultiProdConsQueue();

  /**
   * Returns null when the name is taken and leaves the registered queue unchanged; otherwise it
   * returns the queue it was given.
   */
  private <_EType extends TBase> ProducerConsumerQueue<_EType> _addQueue(String name, ProducerConsumerQueue<_EType> queue) {
    synchronized (_mapQueues) {
      if (_mapQueues.containsKey(name)) {
        return null;
      }

      final ProducerConsumerQueue old = _mapQueues.put(name, queue);
      // Cannot fail, because containsKey and put happen under the same lock.
      assert (old == null);

      return queue;
    }
  }

  /**
   * The queue gets the trimmed name as well, so " jobs " is both registered and named "jobs".
   */
  public <_EType extends TBase> ProducerConsumerQueue<_EType> addQueue(final String name, final IZStructor<_EType> dataStructor) {
    if (name == null || dataStructor == null) {
      return null;
    }

    final String fname = name.trim();
    if (fname.isEmpty()) {
      return null;
    }

    return _addQueue(fname, new ProducerConsumerQueue<_EType>(fname, dataStructor));
  }

  public <_EType extends TBase> ProducerConsumerQueue<_EType> addQueue(final String name, final ProducerConsumerQueue<_EType> queue) {
    if (name == null || queue == null) {
      return null;
    }

    final String fname = name.trim();
    if (fname.isEmpty()) {
      return null;
    }

    return _addQueue(fname, queue);
  }

  public boolean removeQueue(final String name) {
    if (name == null) {
      return false;
    }

    final String fname = name.trim();
    if (fname.isEmpty()) {
      return false;
    }

    ProducerConsumerQueue old;
    synchronized (_mapQueues) {
      old = _mapQueues.remove(fname);
    }

    if (old == null) {
      return false;
    }

    // Runs after the lock is released, so other registry calls are not held up while the queue's
    // threads stop.
    old.stopThreads();
    old.clear();

    return true;
  }

  public ProducerConsumerQueue getQueue(final String name) {
    if (name == null) {
      return null;
    }

    final String fname = name.trim();
    if (fname.isEmpty()) {
      return null;
    }

    synchronized (_mapQueues) {
      return _mapQueues.get(fname);
    }
  }

  /**
   * Gives false for an unknown name; otherwise it returns the queue's own result.
   */
  public final boolean enqueue(final String name, final TBase job) {
    final ProducerConsumerQueue queue = getQueue(name);
    if (queue == null) {
      return false;
    }
    return queue.enqueue(job);
  }

  public final boolean enqueueUrgent(final String name, final TBase job) {
    final ProducerConsumerQueue queue = getQueue(name);
    if (queue == null) {
      return false;
    }
    return queue.enqueueUrgent(job);
  }

  /**
   * Gives 0 for an unknown name; otherwise it returns the count the queue reports.
   */
  public final int multiEnqueue(final String name, final List<? extends TBase> jobs) {
    final ProducerConsumerQueue queue = getQueue(name);
    if (queue == null) {
      return 0;
    }
    return queue.multiEnqueue(jobs);
  }

  public final int multiEnqueueUrgent(final String name, final List<? extends TBase> jobs) {
    final ProducerConsumerQueue queue = getQueue(name);
    if (queue == null) {
      return 0;
    }
    return queue.multiEnqueueUrgent(jobs);
  }
}
