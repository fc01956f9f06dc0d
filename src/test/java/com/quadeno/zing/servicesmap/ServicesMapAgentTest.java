/*
 * Tests ServicesMapAgent against a ServicesMapStandIn on a free port, with client and agent
 * configured under one section name and a short syncPeriod. A listener on syncEventListeners
 * collects every raised map into a queue. The tests poll that queue with a ten-second limit after
 * each change written through ServicesMapClient. One test follows a key through updates and an
 * app-specific override; the other adds a key from inside the server call that fetches the first
 * one.
 */
package com.quadeno.zing.servicesmap;

import static org.junit.Assert.assertEquals;

import com.quadeno.zing.common.ZEventListener;
import com.quadeno.zing.common.ZSystemProp;
import com.quadeno.zing.configer.ZConfig;
import com.quadeno.zing.servicesmap.standin.ServicesMapStandIn;
import com.quadeno.zing.servicesmap.thrift.ServiceEntry;
import com.quadeno.zing.servicesmap.thrift.TMapChangeResult;
import com.quadeno.zing.servicesmap.thrift.TValue;
import com.quadeno.zing.servicesmap.thrift.wrapper.ServicesMapClient;
import com.quadeno.zing.thriftserver.LoopbackServer;
import com.quadeno.zing.wtcommon.thrift.TConnInfo;
import com.quadeno.zing.zcommon.thrift.OpHandle;
import com.quadeno.zing.zcommon.thrift.PutPolicy;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class ServicesMapAgentTest {

    private static TValue host(int port) {
        return new TValue("db", "", Arrays.asList(new ServiceEntry(new TConnInfo("127.0.0.1", port))));
    }

    /** The maps the agent raises to its sync listeners, in order. */
    private static BlockingQueue<Map<String, String>> raisedMaps(ServicesMapAgent agent) {
        BlockingQueue<Map<String, String>> raised = new LinkedBlockingQueue<Map<String, String>>();
        agent.syncEventListeners.add(new ZEventListener() {
            @Override
            public void perform(Object sender, Object parameter) {
                // Each raised parameter is expected to be a map from key to address.
                raised.add((Map<String, String>) parameter);
            }
        });
        return raised;
    }

    @Test
    public void agentRaisesAKeyChangedOnTheServer() throws Exception {
        int port = LoopbackServer.freePort();
        ServicesMapStandIn server = new ServicesMapStandIn();
        server.start(port);
        ZConfig.Instance.setProperty(ServicesMapClient.class, "agentTest", "host", "127.0.0.1:" + port);
        ZConfig.Instance.setProperty(ServicesMapAgent.class, "agentTest", "syncPeriod", "50");
        ServicesMapClient cli = new ServicesMapClient("agentTest");
        // The key is stored before the agent starts, so the first raised map already carries it;
        // syn_put is expected to return 0.
        assertEquals(0, cli.syn_put("db.host", host(1234), PutPolicy.ADD_OR_UDP));

        ServicesMapAgent agent = new ServicesMapAgent("agentTest");
        BlockingQueue<Map<String, String>> raised = raisedMaps(agent);
        agent.addKey("db.host");
        agent.start();
        try {
            // poll returns null after ten seconds without a raise, and get on it then throws a
            // NullPointerException.
            assertEquals("127.0.0.1:1234", raised.poll(10, TimeUnit.SECONDS).get("db.host"));
            assertEquals(0, cli.syn_put("db.host", host(5678), PutPolicy.UPDATE));
            assertEquals("127.0.0.1:5678", raised.poll(10, TimeUnit.SECONDS).get("db.host"));
            // This app's own key overrides the plain one, also when only the plain one changes.
            String local = ZSystemProp.GetAppName() + "@" + ZSystemProp.GetAppProf() + "@db.host";
            // ADD creates the app-specific key, whose address then replaces the plain one in the
            // raised map.
            assertEquals(0, cli.syn_put(local, host(9999), PutPolicy.ADD));
            assertEquals("127.0.0.1:9999", raised.poll(10, TimeUnit.SECONDS).get("db.host"));
            assertEquals(0, cli.syn_put("db.host", host(1111), PutPolicy.UPDATE));
            // A plain-key update still raises a map, but the entry keeps the override's address.
            assertEquals("127.0.0.1:9999", raised.poll(10, TimeUnit.SECONDS).get("db.host"));
        } finally {
            // Stopped in finally so a failed assertion does not leave the agent or the server
            // running.
            agent.stop();
            server.stop();
        }
    }

    @Test
    public void keyAddedWhileNewKeysAreFetchedIsFetchedToo() throws Exception {
        int port = LoopbackServer.freePort();
        // Created before the server so the overriding multiGetChange can call addKey on it.
        ServicesMapAgent agent = new ServicesMapAgent("agentTestNew");
        // The second key is added from the server's thread while the agent fetches the first one.
        ServicesMapStandIn server = new ServicesMapStandIn() {
            @Override
            public TMapChangeResult multiGetChange(OpHandle oh, List<String> listKey, long dt) {
                if (listKey.contains("db1.host")) {
                    // The second key is added while a fetch that includes db1.host is being
                    // served, before that fetch returns.
                    agent.addKey("db2.host");
                }
                return super.multiGetChange(oh, listKey, dt);
            }
        };
        server.start(port);
        ZConfig.Instance.setProperty(ServicesMapClient.class, "agentTestNew", "host", "127.0.0.1:" + port);
        ZConfig.Instance.setProperty(ServicesMapAgent.class, "agentTestNew", "syncPeriod", "50");
        ServicesMapClient cli = new ServicesMapClient("agentTestNew");
        assertEquals(0, cli.syn_put("db1.host", host(1111), PutPolicy.ADD_OR_UDP));
        // Both keys are on the server before the agent starts, so only the late addKey decides
        // whether db2.host gets fetched.
        assertEquals(0, cli.syn_put("db2.host", host(2222), PutPolicy.ADD_OR_UDP));

        BlockingQueue<Map<String, String>> raised = raisedMaps(agent);
        agent.addKey("db1.host");
        agent.start();
        try {
            assertEquals("127.0.0.1:1111", raised.poll(10, TimeUnit.SECONDS).get("db1.host"));
            Map<String, String> next = raised.poll(10, TimeUnit.SECONDS);
            // The null check turns a timeout into an assertion failure instead of a
            // NullPointerException.
            assertEquals("127.0.0.1:2222", next == null ? null : next.get("db2.host"));
        } finally {
            agent.stop();
            server.stop();
        }
    }
}
