/*
 * Builds a ZooKeeper-coordinated consumer connector, asks it for as many streams of the function's
 * topic as there are threads, and starts each stream on a pool of that size, running the copy that
 * cloneConsumer makes for that stream. shutdown stops the connector first and then the pool,
 * waiting up to five seconds.
 */
package com.quadeno.zing.lib;

import java.util.Collections;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import kafka.consumer.Consumer;
import kafka.consumer.ConsumerConfig;
import kafka.consumer.KafkaStream;
import kafka.javaapi.consumer.ConsumerConnector;

/**
 * A Kafka 0.8 high-level consumer of the function's topic: each of the threads runs a clone of the
 * function on its own stream until shutdown.
 */
public class KafkaConsumer {

    private final ConsumerConnector connector;
    private final ExecutorService executor;

    public KafkaConsumer(String zookeeper, String groupId, KafkaConsumerFunction function, int threads) {
        Properties props = new Properties();
        props.put("zookeeper.connect", zookeeper);
        props.put("group.id", groupId);
        // A group with no committed offset starts from the earliest message still kept, not the
        // newest.
        props.put("auto.offset.reset", "smallest");
        connector = Consumer.createJavaConsumerConnector(new ConsumerConfig(props));
        List<KafkaStream<byte[], byte[]>> streams = connector.createMessageStreams(
                Collections.singletonMap(function.getTopic(), threads)).get(function.getTopic());
        // The pool has as many threads as streams were asked for, so each submitted stream gets
        // its own thread.
        executor = Executors.newFixedThreadPool(threads);
        for (KafkaStream<byte[], byte[]> stream : streams) {
            executor.submit(function.cloneConsumer(function, stream));
        }
    }

    public void shutdown() {
        connector.shutdown();
        executor.shutdown();
        try {
            // Waits at most five seconds; tasks still running after that are not interrupted, and
            // the result of the wait is ignored.
            executor.awaitTermination(5, TimeUnit.SECONDS);
        } catch (InterruptedException ex) {
            // Restores the interrupt flag so the caller can still see it.
            Thread.currentThread().interrupt();
        }
    }
}
