/*
 * Replaces the notify bus client's Kafka 0.8 consumer (an outside library that can't be had here):
 * fetches partition 0 of the topic from the broker at host:port, from the first offset on, and
 * hands each message with its size and offset to the worker.
 */
package bakainz.notifybus.impl;

import bakainz.notifybus.ZConsumerBase;
import bakainz.notifybus.ZConsumerWorkerIF;

import java.nio.ByteBuffer;

import kafka.api.FetchRequestBuilder;
import kafka.javaapi.FetchResponse;
import kafka.javaapi.consumer.SimpleConsumer;
import kafka.message.MessageAndOffset;

import org.apache.log4j.Logger;

public class ZConsumerKafka08 extends ZConsumerBase {

    private static final Logger _logger = Logger.getLogger(ZConsumerKafka08.class);
    private final String host;
    private final int port;
    private final String topic;

    public ZConsumerKafka08(String host, int port, String topic, ZConsumerWorkerIF worker) {
        super(worker);
        this.host = host;
        this.port = port;
        this.topic = topic;
    }

    @Override
    public void consume() {
        SimpleConsumer consumer = new SimpleConsumer(host, port, 10000, 64 * 1024, "notifybus");
        long offset = 0;
        try {
            while (running) {
                FetchResponse response = consumer.fetch(new FetchRequestBuilder().clientId("notifybus")
                        .addFetch(topic, 0, offset, 1024 * 1024).maxWait(500).build());
                if (response.hasError()) {
                    _logger.warn("notifybus fetch of " + topic + " failed: " + response.errorCode(topic, 0));
                    Thread.sleep(500);
                    continue;
                }
                for (MessageAndOffset message : response.messageSet(topic, 0)) {
                    ByteBuffer payload = message.message().payload();
                    byte[] data = new byte[payload.remaining()];
                    payload.get(data);
                    worker.process(data, data.length, message.offset());
                    offset = message.nextOffset();
                }
            }
        } catch (InterruptedException ex) {
            Thread.currentThread().interrupt();
        } finally {
            consumer.close();
        }
    }
}
