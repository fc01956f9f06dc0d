/*
 * Replaces the notify bus client's consumer manager (an outside library that can't be had here):
 * one named manager runs its consumer on a daemon thread.
 */
package bakainz.notifybus;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ZConsumerManager {

    private static final Map<String, ZConsumerManager> instances = new ConcurrentHashMap<String, ZConsumerManager>();
    private final String name;
    private ZConsumerBase consumer;
    private Thread thread;

    private ZConsumerManager(String name) {
        this.name = name;
    }

    public static ZConsumerManager getInstance(String name) {
        return instances.computeIfAbsent(name, ZConsumerManager::new);
    }

    public synchronized void init(ZConsumerBase consumer) {
        this.consumer = consumer;
    }

    public synchronized void process() {
        if (thread == null && consumer != null) {
            thread = new Thread(consumer::consume, "notifybus-" + name);
            thread.setDaemon(true);
            thread.start();
        }
    }

    public synchronized void stop() {
        if (consumer != null) {
            consumer.stop();
        }
        thread = null;
    }
}
