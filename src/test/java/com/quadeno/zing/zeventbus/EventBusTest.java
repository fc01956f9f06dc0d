/*
 * Runs Watchers and Notifiers against an EventBusStandIn on loopback. startBus starts the watcher
 * and notify ports and configures a Notifier; configWatcher needs the watcherPort that startBus
 * sets, so startBus must come first. Each test queues what its handler receives, launches the
 * watcher and notifies until the queue yields a value. tearDown stops whatever watcher and bus are
 * left in the fields.
 */
package com.quadeno.zing.zeventbus;

import static org.junit.Assert.assertEquals;

import com.quadeno.zing.configer.ZConfig;
import com.quadeno.zing.thriftserver.LoopbackServer;
import com.quadeno.zing.zeventbus.standin.EventBusStandIn;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;

/**
 * Notifiers and watchers against the event-bus stand-in on free loopback ports.
 */
public class EventBusTest {

    private EventBusStandIn bus;
    private int watcherPort;
    private Watcher watcher;

    private Notifier startBus(String notifierName, int watcherPortWanted) throws Exception {
        bus = new EventBusStandIn();
        // The returned port is kept in watcherPort for configWatcher and for a restart on the same
        // port.
        watcherPort = bus.startWatcherPort(watcherPortWanted);
        int notifyPort = LoopbackServer.freePort();
        bus.startNotifyPort(notifyPort);
        ZConfig.Instance.setProperty(Notifier.class, notifierName, "host", "127.0.0.1:" + notifyPort);
        return new Notifier(notifierName);
    }

    private void configWatcher(Class clazz, String name, String event) {
        ZConfig.Instance.setProperty(clazz, name, "host", "127.0.0.1:" + watcherPort);
        ZConfig.Instance.setProperty(clazz, name, "eventsRecv", event);
    }

    /** Notifies until the first delivery (a watcher may still be registering), for at most 20 s. */
    private static <T> T notifyUntilDelivered(Runnable notify, BlockingQueue<T> got) throws InterruptedException {
        // Tries 100 times, each notify followed by a wait of up to 200 ms on the queue. It returns
        // null when nothing arrived, and that fails the caller's assertEquals.
        for (int i = 0; i < 100; i++) {
            notify.run();
            T v = got.poll(200, TimeUnit.MILLISECONDS);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    @After
    public void tearDown() {
        if (watcher != null) {
            watcher.reqStop();
        }
        if (bus != null) {
            bus.stop();
        }
    }

    @Test
    public void typedNotifyReachesTheHandlerWithItsValue() throws Exception {
        Notifier n = startBus("evbTyped", 0);
        configWatcher(Watcher.class, "evbTyped", "evStr");
        BlockingQueue<String> got = new LinkedBlockingQueue<String>();
        watcher = new Watcher("evbTyped");
        watcher.setHandler("evStr", new Watcher.StringHandler() {
            @Override
            public void onMessageWatResDatasCome(long eventId, String eventName, int typeId, String data) {
                // Joins the event name, the type name looked up from typeId, and the data, so one
                // assertion checks all three.
                got.add(eventName + " " + Notifier.Holder.typeIdToString(typeId) + " " + data);
            }
        });
        Watcher.launch(watcher);
        assertEquals("evStr String hello", notifyUntilDelivered(() -> n.notify("evStr", "hello"), got));
    }

    @Test
    public void watcherReconnectsAfterTheServerRestarts() throws Exception {
        Notifier n = startBus("evbRestart1", 0);
        // The watcher section is evbRestart, while the notifiers use evbRestart1 and evbRestart2,
        // one section for each notify port.
        configWatcher(Watcher.class, "evbRestart", "evI32");
        BlockingQueue<Integer> got = new LinkedBlockingQueue<Integer>();
        watcher = new Watcher("evbRestart");
        watcher.setHandler("evI32", new Watcher.I32Handler() {
            @Override
            public void onMessageWatResDatasCome(long eventId, String eventName, int typeId, Integer data) {
                got.add(data);
            }
        });
        Watcher.launch(watcher);
        assertEquals(Integer.valueOf(1), notifyUntilDelivered(() -> n.notify("evI32", 1), got));

        bus.stop();
        // The new bus reopens the same watcher port, so the watcher's configured host still points
        // at it. The new notify port needs a second Notifier section.
        Notifier n2 = startBus("evbRestart2", watcherPort);
        // Drops anything still queued, so the next value taken must have come after the restart.
        got.clear();
        assertEquals(Integer.valueOf(2), notifyUntilDelivered(() -> n2.notify("evI32", 2), got));
    }

    @Test
    public void cacheChangedSubsysHandsTheEventToItsListener() throws Exception {
        startBus("evbCache", 0);
        configWatcher(CacheChangedWatcher.class, "evbCache", "cacheChanged");
        // startBus has set the Notifier section evbCache, the name the subsys is built with; the
        // subsys's notifier field sends the event below.
        CacheChangedZEvbusSubsys ss = new CacheChangedZEvbusSubsys("evbCache");
        BlockingQueue<Integer> got = new LinkedBlockingQueue<Integer>();
        ss.setHandler("cacheChanged", new Watcher.I32Handler() {
            @Override
            public void onMessageWatResDatasCome(long eventId, String eventName, int typeId, Integer data) {
                got.add(data);
            }
        });
        ss.start();
        try {
            assertEquals(Integer.valueOf(7), notifyUntilDelivered(() -> ss.notifier.notify("cacheChanged", 7), got));
        } finally {
            // The bus and the subsys are stopped here because the subsys is not in the watcher
            // field that tearDown checks.
            bus.stop();
            ss.stop();
        }
    }

    @Test
    public void pooledWatcherKeepsReceivingAfterAHandlerThrowsPastTheRenewPeriod() throws Exception {
        Notifier n = startBus("evbThrow", 0);
        configWatcher(Watcher.class, "evbThrow", "evI32");
        ZConfig.Instance.setProperty(Watcher.class, "evbThrow", "connRenewPeriod", "1");
        BlockingQueue<Integer> thrown = new LinkedBlockingQueue<Integer>();
        BlockingQueue<Integer> got = new LinkedBlockingQueue<Integer>();
        // A pool of exactly one thread with an unbounded queue, passed to the Watcher and shut
        // down in finally.
        ThreadPoolExecutor jobs = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
        watcher = new Watcher("evbThrow", jobs);
        watcher.setHandler("evI32", new Watcher.I32Handler() {
            @Override
            public void onMessageWatResDatasCome(long eventId, String eventName, int typeId, Integer data) {
                // Value 1 is put on thrown before the handler throws, so the test can see that the
                // failing call happened.
                if (data == 1) {
                    thrown.add(data);
                    throw new AssertionError("handler fails on 1");
                }
                got.add(data);
            }
        });
        Watcher.launch(watcher);
        try {
            assertEquals(Integer.valueOf(1), notifyUntilDelivered(() -> n.notify("evI32", 1), thrown));
            // The 1.5 s wait lets the renew period of 1 pass after the failure, and value 2 must
            // still arrive afterwards.
            Thread.sleep(1500);
            assertEquals(Integer.valueOf(2), notifyUntilDelivered(() -> n.notify("evI32", 2), got));
        } finally {
            jobs.shutdown();
        }
    }
}
