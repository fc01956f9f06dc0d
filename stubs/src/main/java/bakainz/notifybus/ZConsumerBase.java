/*
 * Replaces the notify bus client's consumer base (an outside library that can't be had here): a
 * consumer hands each message of its topic to its worker until stopped.
 */
package bakainz.notifybus;

public abstract class ZConsumerBase {

    protected final ZConsumerWorkerIF worker;
    protected volatile boolean running = true;

    protected ZConsumerBase(ZConsumerWorkerIF worker) {
        this.worker = worker;
    }

    /** Runs until stop(). */
    public abstract void consume();

    public void stop() {
        running = false;
    }
}
