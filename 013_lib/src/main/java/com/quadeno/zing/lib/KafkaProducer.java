/*
 * Sends byte messages to Kafka through one process-wide producer whose broker list comes from
 * ZooKeeper. As a ZKClient.Monitor it watches one broker-id node. On each create or change event,
 * createProducer parses each child's JSON broker record, joins the host:port pairs and replaces
 * the producer. Until a usable broker list arrives, producer is null and both send methods log and
 * return false. Every message carries the same fixed key, and SimplePartitioner picks its
 * partition.
 */
package com.quadeno.zing.lib;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import kafka.javaapi.producer.Producer;
import kafka.producer.KeyedMessage;
import kafka.producer.ProducerConfig;

import org.apache.log4j.Logger;
import org.json.JSONException;
import org.json.JSONObject;

public class KafkaProducer implements ZKClient.Monitor {

    private static final Logger _logger = Logger.getLogger(KafkaProducer.class);
    private static KafkaProducer _instance = null;
    private static final Lock createLock_ = new ReentrantLock();
    private Producer producer;
    /**
     * Not final: the constructor that takes a node path overwrites it, and getNodes reports
     * whatever value it holds.
     */
    private static String BROKERID_NODE = "/kafka/brokers/ids";
    private static final byte[] DEFAULT_KEY = "".getBytes();

    private KafkaProducer() {
    }

    private KafkaProducer(String brokerIdNode) {
        BROKERID_NODE = brokerIdNode;
    }

    /**
     * Creates the instance once, rechecking under createLock_. Whichever getInstance overload runs
     * first fixes the instance, so a later call with a different node path gets the first instance
     * and leaves the watched node unchanged.
     */
    public static KafkaProducer getInstance() {
        if (_instance == null) {
            createLock_.lock();
            try {
                if (_instance == null) {
                    _instance = new KafkaProducer();
                }
            } finally {
                createLock_.unlock();
            }
        }
        return _instance;
    }

    public static KafkaProducer getInstance(String brokerIdNode) {
        if (_instance == null) {
            createLock_.lock();
            try {
                if (_instance == null) {
                    _instance = new KafkaProducer(brokerIdNode);
                }
            } finally {
                createLock_.unlock();
            }
        }
        return _instance;
    }

    private synchronized void createProducer(ZKClient.Data zkdata) {
        // Closes the previous producer before building a new one. If no broker parses below,
        // producer stays null and sends fail until the next event.
        if (producer != null) {
            producer.close();
            producer = null;
        }
        String brokerList = "";
        BrokerInfo info;
        // For example, two children parsing to hosts h1 and h2 on port 9092 give
        // "h1:9092,h2:9092"; children that fail to parse are skipped.
        for (byte[] childData : zkdata.childrenData.values()) {
            info = BrokerInfo.parseInfo(new String(childData));
            if (info == null) {
                continue;
            }
            String broker = info.host + ":" + info.port;

            if (!brokerList.isEmpty()) {
                brokerList += ",";
            }
            brokerList += broker;
        }
        if (!brokerList.isEmpty()) {
            _logger.info("KafkaProducer create producer with broker list: " + brokerList);
            producer = new Producer<byte[], byte[]>(createProducerConfig(brokerList));
        }
    }

    private ProducerConfig createProducerConfig(String brokerList) {
        Properties props = new Properties();
        props.put("metadata.broker.list", brokerList);
        props.put("serializer.class", "kafka.serializer.DefaultEncoder");
        // Kafka loads the partitioner by this class name, so renaming or moving SimplePartitioner
        // stops producer creation.
        props.put("partitioner.class", "com.quadeno.zing.lib.SimplePartitioner");
        // An acks value of "1" makes the partition leader acknowledge each send.
        props.put("request.required.acks", "1");
        return new ProducerConfig(props);
    }

    public boolean send(String topic, byte[] data) {
        KeyedMessage<byte[], byte[]> keyedMsg = new KeyedMessage<byte[], byte[]>(topic, DEFAULT_KEY, data);
        // A null producer means no broker list has arrived yet, or the last one held no valid
        // broker. The message is dropped and false is returned.
        if (producer != null) {
            producer.send(keyedMsg);
            _logger.info("Sent message to " + topic + ", datasize " + data.length + " byte, OK!");
            return true;
        } else {
            _logger.info("Sent message to " + topic + ", datasize " + data.length + " byte, fail!");
            return false;
        }
    }

    public boolean send(ListMessage listmsg) {
        // A null batch or null list counts as success, with nothing sent.
        if (listmsg == null || listmsg.getList() == null) {
            return true;
        }
        if (producer != null) {
            producer.send(listmsg.getList());
            _logger.info("Sent " + listmsg.getList().size() + " messages, OK!");
            return true;
        } else {
            _logger.info("Sent " + listmsg.getList().size() + " messages, fail!");
            return false;
        }
    }

    /**
     * Batches keyed messages so that send(ListMessage) hands them all to the producer in one call.
     */
    public static class ListMessage {

        private List<KeyedMessage<byte[], byte[]>> list = null;

        public ListMessage() {
            list = new ArrayList<KeyedMessage<byte[], byte[]>>();
        }

        public void addMessage(String topic, byte[] data) {
            KeyedMessage<byte[], byte[]> keyedMsg = new KeyedMessage<byte[], byte[]>(topic, DEFAULT_KEY, data);
            list.add(keyedMsg);
        }

        public List<KeyedMessage<byte[], byte[]>> getList() {
            return list;
        }
    }

    @Override
    public List<String> getNodes() {
        List<String> nodes = new LinkedList<String>();
        nodes.add(BROKERID_NODE);
        return nodes;
    }

    @Override
    public void onCreate(ZKClient.Data zkdata) {
        createProducer(zkdata);
    }

    @Override
    public void onChange(ZKClient.Data zkdata) {
        createProducer(zkdata);
    }

    @Override
    public void onDelete() {
    }

    @Override
    public void onClose() {
    }

    static class BrokerInfo {

        /**
         * Needs host, jmx_port, port, timestamp and version. If any is missing or has the wrong
         * type, the JSONException is printed and null is returned, which createProducer skips.
         */
        public static BrokerInfo parseInfo(String jsonStr) {
            BrokerInfo info = null;
            try {
                JSONObject jobj = new JSONObject(jsonStr);
                info = new BrokerInfo();
                info.host = jobj.getString("host");
                info.jmx_port = jobj.getInt("jmx_port");
                info.port = jobj.getInt("port");
                info.timestamp = jobj.getString("timestamp");
                info.version = jobj.getInt("version");
            } catch (JSONException ex) {
                ex.printStackTrace();
                info = null;
            }
            return info;
        }
        String host;
        int jmx_port;
        int port;
        String timestamp;
        int version;

    }
}
