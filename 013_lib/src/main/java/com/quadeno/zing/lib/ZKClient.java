/*
 * Wraps one ZkClient that passes node data through as raw bytes. addMonitor registers a child
 * listener on each node the monitor lists and, when the subscription returns a child list, reads
 * those children at once. Each later child change rereads the whole child set. addMonitor and
 * close are synchronized on this object; the listener callbacks are not.
 */
package com.quadeno.zing.lib;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.I0Itec.zkclient.IZkChildListener;
import org.I0Itec.zkclient.ZkClient;
import org.I0Itec.zkclient.serialize.BytesPushThroughSerializer;
import org.apache.log4j.Logger;

/**
 * Watches ZooKeeper nodes for monitors: each node a monitor names is read with its children's data
 * when the monitor is added (onCreate), again on every change of its children (onChange); a node
 * gone calls onDelete, close() calls onClose.
 */
public class ZKClient {

    private static final Logger _logger = Logger.getLogger(ZKClient.class);
    private final ZkClient zk;
    private final List<Monitor> monitors = new ArrayList<Monitor>();

    public interface Monitor {

        List<String> getNodes();

        void onCreate(Data zkdata);

        void onChange(Data zkdata);

        void onDelete();

        void onClose();
    }

    public static class Data {

        public Map<String, byte[]> childrenData = new HashMap<String, byte[]>();
    }

    public ZKClient(String zkServers, int timeoutMs) {
        // timeoutMs is used both as the session timeout and as the connection timeout; the
        // pass-through serializer makes readData return the stored bytes unchanged.
        zk = new ZkClient(zkServers, timeoutMs, timeoutMs, new BytesPushThroughSerializer());
    }

    public synchronized void addMonitor(final Monitor monitor) {
        monitors.add(monitor);
        for (final String node : monitor.getNodes()) {
            List<String> children = zk.subscribeChildChanges(node, new IZkChildListener() {
                @Override
                public void handleChildChange(String path, List<String> children) {
                    // A null child list is treated as the node having been deleted.
                    if (children == null) {
                        monitor.onDelete();
                    } else {
                        monitor.onChange(read(path, children));
                    }
                }
            });
            // A node that returns no child list gets no onCreate, but its listener stays
            // registered.
            if (children != null) {
                monitor.onCreate(read(node, children));
            }
        }
    }

    private Data read(String node, List<String> children) {
        Data data = new Data();
        for (String child : children) {
            // The true argument gives null instead of throwing when a child disappears between
            // listing and reading, and such children are left out of the map.
            byte[] value = zk.readData(node + "/" + child, true);
            if (value != null) {
                data.childrenData.put(child, value);
            }
        }
        _logger.info("ZKClient read " + data.childrenData.size() + " children of " + node);
        return data;
    }

    public synchronized void close() {
        zk.close();
        // onClose runs after the client is closed, for every monitor ever added.
        for (Monitor monitor : monitors) {
            monitor.onClose();
        }
    }
}
