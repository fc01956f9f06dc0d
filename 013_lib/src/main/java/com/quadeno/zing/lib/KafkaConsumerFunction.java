/*
 * Base for a topic message handler: subclasses supply process and getTopic. Each instance bound to
 * a KafkaStream runs on its own thread and passes every message payload to process until the
 * stream's iterator ends.
 */
package com.quadeno.zing.lib;

import kafka.consumer.ConsumerIterator;
import kafka.consumer.KafkaStream;

public abstract class KafkaConsumerFunction implements Runnable, Cloneable {

    private KafkaStream m_stream;

    public abstract void process(byte[] msg);

    public abstract String getTopic();


    /**
     * Shallow-copies the given consumer and attaches the stream to the copy, so one template can
     * serve several streams. If cloning throws, the original is returned with its stream
     * unchanged.
     */
    public KafkaConsumerFunction cloneConsumer(KafkaConsumerFunction consumer, KafkaStream a_stream) {
        try {
            KafkaConsumerFunction clone = (KafkaConsumerFunction) consumer.clone();
            clone.m_stream = a_stream;
            return clone;
        } catch (Exception ex) {
            return consumer;
        }

    }

    @Override
    public void run() {
        if (m_stream == null) {
            System.out.println("Stream is null");
            return;
        }
        ConsumerIterator<byte[], byte[]> it = m_stream.iterator();
        while (it.hasNext()) {
            process(it.next().message());
        }
        System.out.println("Shutting down function thread of topic " + getTopic());
    }

    protected void setStream(KafkaStream a_stream) {
        m_stream = a_stream;
    }
}
