/*
 * Sends one message through KafkaProducer to a broker on loopback and reads it back with a
 * KafkaConsumer. The consumer's Collect function pushes each message into a shared queue.
 */
package com.quadeno.zing.lib;

import static org.junit.Assert.*;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class KafkaProducerTest {

    /**
     * Static, so every Collect instance feeds the queue that the test polls.
     */
    static final BlockingQueue<String> received = new LinkedBlockingQueue<>();

    public static class Collect extends KafkaConsumerFunction {
        public void process(byte[] msg) {
            received.add(new String(msg));
        }

        public String getTopic() {
            return "dmp";
        }
    }

    @Test
    public void sendsThroughBrokersFoundInZooKeeper() throws Exception {
        try (KafkaOnLoopback kafka = new KafkaOnLoopback("dmp")) {
            ZKClient zkClient = new ZKClient(kafka.zkConnect, 5000);
            KafkaConsumer consumer = null;
            try {
                KafkaProducer producer = KafkaProducer.getInstance("/brokers/ids");
                // The producer is added as a monitor of the ZooKeeper client before the first
                // send.
                zkClient.addMonitor(producer);
                boolean sent = false;
                // A new topic may have no leader yet, so a send that throws is retried up to 20
                // times, 250 ms apart.
                for (int i = 0; i < 20 && !sent; i++) {
                    try {
                        sent = producer.send("dmp", "hello".getBytes());
                    } catch (RuntimeException leaderNotYet) {
                        Thread.sleep(250);
                    }
                }
                assertTrue(sent);
                consumer = new KafkaConsumer(kafka.zkConnect, "test", new Collect(), 1);
                // Waits up to 20 seconds for Collect to hand over the message.
                assertEquals("hello", received.poll(20, TimeUnit.SECONDS));
            } finally {
                if (consumer != null) {
                    consumer.shutdown();
                }
                zkClient.close();
            }
        }
    }
}
