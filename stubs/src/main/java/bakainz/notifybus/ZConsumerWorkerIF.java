/*
 * Replaces the notify bus client's worker interface (an outside library that can't be had here).
 */
package bakainz.notifybus;

public interface ZConsumerWorkerIF {

    void process(byte[] data, int msg_size, long offset);
}
