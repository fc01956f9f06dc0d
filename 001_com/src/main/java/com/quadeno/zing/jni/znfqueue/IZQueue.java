package com.quadeno.zing.jni.znfqueue;

/**
 * Queue contract shared by the byte, string and Thrift-object queues; dequeue() does not block,
 * the waitDequeue variants do.
 */
public interface IZQueue<_EType> {
  long size();

  void clear();

  /**
   * Wake up all+existing dequeueing threads/coroutines.
   * Use this as a signal of thread termination, when used within a loop.
   * User protocol should be:
   * - Someone calls wake_up_all() for a queue
   * - The waiting thread awakens and detects a flag that informs it that the queue has no more data
   * - The waiting thread exits peacefully.
   */
  void wakeUpAll();

  void setMaxSize(long value);

  long getMaxSize();

  boolean enqueue(_EType t);

  boolean enqueueUrgent(_EType t);

  _EType dequeue();

  /**
   * Blocks with no time limit; wakeUpAll() is the way to release a thread waiting here.
   */
  _EType waitDequeue();

  /**
   * Wait at most `milliseconds` to dequeue an item
   * @return the dequeued item, or null if nothing has been found within "milliseconds".
   */
  _EType waitDequeue(long milliseconds);
}
