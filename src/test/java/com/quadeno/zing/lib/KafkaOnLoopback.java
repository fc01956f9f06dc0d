/*
 * Brings up both servers and creates the given topic inside the constructor, so callers can
 * connect as soon as it returns, through zkConnect or port. close shuts both down.
 */
package com.quadeno.zing.lib;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.Properties;

import kafka.admin.CreateTopicCommand;
import kafka.server.KafkaConfig;
import kafka.server.KafkaServerStartable;
import kafka.utils.ZKStringSerializer$;

import org.I0Itec.zkclient.ZkClient;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.zookeeper.server.NIOServerCnxn;
import org.apache.zookeeper.server.ZooKeeperServer;

/** ZooKeeper and one Kafka 0.8 broker in-process on free loopback ports, for tests. */
public class KafkaOnLoopback implements AutoCloseable {

    /**
     * Loopback address of ZooKeeper, passed to the broker and available to clients.
     */
    public final String zkConnect;
    public final int port;
    private final NIOServerCnxn.Factory zkFactory;
    private final KafkaServerStartable broker;

    public KafkaOnLoopback(String topic) throws Exception {
        for (String noisy : new String[]{"kafka", "org.apache.zookeeper", "org.I0Itec"}) {
            Logger.getLogger(noisy).setLevel(Level.WARN);
        }
        File dir = Files.createTempDirectory("kafka").toFile();
        // Port 0 lets ZooKeeper bind any free port, which is read back after startup.
        zkFactory = new NIOServerCnxn.Factory(new InetSocketAddress("127.0.0.1", 0));
        // One directory holds both snapshots and the transaction log; 2000 is the tick time in
        // milliseconds.
        zkFactory.startup(new ZooKeeperServer(new File(dir, "zk"), new File(dir, "zk"), 2000));
        zkConnect = "127.0.0.1:" + zkFactory.getLocalPort();
        // The broker's port is found by opening and then closing a socket on port 0.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        Properties props = new Properties();
        props.put("broker.id", "0");
        props.put("host.name", "127.0.0.1");
        props.put("port", String.valueOf(port));
        props.put("log.dir", new File(dir, "logs").getPath());
        props.put("zookeeper.connect", zkConnect);
        broker = new KafkaServerStartable(new KafkaConfig(props));
        broker.startup();
        ZkClient admin = new ZkClient(zkConnect, 5000, 5000, ZKStringSerializer$.MODULE$);
        // The topic gets one partition with replication factor 1, matching the single broker; the
        // empty string gives no manual replica assignment.
        CreateTopicCommand.createTopic(admin, topic, 1, 1, "");
        admin.close();
    }

    @Override
    public void close() {
        // The broker stops before the ZooKeeper it is registered with.
        broker.shutdown();
        zkFactory.shutdown();
    }
}
