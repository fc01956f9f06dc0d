package com.quadeno.zing.lib;

import static org.junit.Assert.*;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.Properties;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import kafka.admin.CreateTopicCommand;
import kafka.server.KafkaConfig;
import kafka.server.KafkaServerStartable;
import kafka.utils.ZKStringSerializer$;

import org.I0Itec.zkclient.ZkClient;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.zookeeper.server.NIOServerCnxn;
import org.apache.zookeeper.server.ZooKeeperServer;
import org.junit.Test;

public class KafkaProducerTest {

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
        for (String noisy : new String[]{"kafka", "org.apache.zookeeper", "org.I0Itec"}) {
            Logger.getLogger(noisy).setLevel(Level.WARN);
        }
        File dir = Files.createTempDirectory("kafka").toFile();
        ZooKeeperServer zk = new ZooKeeperServer(new File(dir, "zk"), new File(dir, "zk"), 2000);
        NIOServerCnxn.Factory zkFactory = new NIOServerCnxn.Factory(new InetSocketAddress("127.0.0.1", 0));
        zkFactory.startup(zk);
        String zkConnect = "127.0.0.1:" + zkFactory.getLocalPort();
        int port;
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        Properties props = new Properties();
        props.put("broker.id", "0");
        props.put("host.name", "127.0.0.1");
        props.put("port", String.valueOf(port));
        props.put("log.dir", new File(dir, "logs").getPath());
        props.put("zookeeper.connect", zkConnect);
        KafkaServerStartable broker = new KafkaServerStartable(new KafkaConfig(props));
        broker.startup();
        ZKClient zkClient = new ZKClient(zkConnect, 5000);
        KafkaConsumer consumer = null;
        try {
            ZkClient admin = new ZkClient(zkConnect, 5000, 5000, ZKStringSerializer$.MODULE$);
            CreateTopicCommand.createTopic(admin, "dmp", 1, 1, "");
            admin.close();
            KafkaProducer producer = KafkaProducer.getInstance("/brokers/ids");
            zkClient.addMonitor(producer);
            boolean sent = false;
            for (int i = 0; i < 20 && !sent; i++) {
                try {
                    sent = producer.send("dmp", "hello".getBytes());
                } catch (RuntimeException leaderNotYet) {
                    Thread.sleep(250);
                }
            }
            assertTrue(sent);
            consumer = new KafkaConsumer(zkConnect, "test", new Collect(), 1);
            assertEquals("hello", received.poll(20, TimeUnit.SECONDS));
        } finally {
            if (consumer != null) {
                consumer.shutdown();
            }
            zkClient.close();
            broker.shutdown();
            zkFactory.shutdown();
        }
    }
}
