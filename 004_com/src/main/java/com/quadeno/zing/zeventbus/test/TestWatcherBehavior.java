/*
 * Runs standalone checks of the event bus, configured through ZConfig under the instance name
 * "test". doNotifier sets the notifier host and auth, builds a Notifier and sends one evtestI32
 * event with the value 10. doWatcher configures a Watcher to receive evtestI32 without persistence
 * or multiple watchers, then launches it with a slow handler. In both methods every property is
 * set before the Notifier or Watcher constructor runs.
 */
package com.quadeno.zing.zeventbus.test;

import com.quadeno.zing.common.ZUtil;
import com.quadeno.zing.configer.ZConfig;
import com.quadeno.zing.zeventbus.Notifier;
import com.quadeno.zing.zeventbus.Watcher;

public class TestWatcherBehavior
{
    public static void main(String[] args) {
        // doWatcher is never called from main, so only the sending side runs.
        doNotifier();
    }
    
    public static void doNotifier() {
        System.out.println("Notifier");
        ZConfig.Instance.setProperty(Notifier.class, "test", "host",
                ZConfig.Instance.getString(TestWatcherBehavior.class, "test", "notifierHost", "10.30.12.253:11202"), false);
        ZConfig.Instance.setProperty(Notifier.class, "test", "auth", "user:password", false);
        Notifier notifier = new Notifier("test");
        notifier.notify("evtestI32", 10);
    }
    
    public static void doWatcher() {
        System.out.println("Watcher");
        ZConfig.Instance.setProperty(Watcher.class, "test", "host",
                ZConfig.Instance.getString(TestWatcherBehavior.class, "test", "watcherHost", "10.30.12.253:11203"), false);
        ZConfig.Instance.setProperty(Watcher.class, "test", "auth", "user:password", false);
        ZConfig.Instance.setProperty(Watcher.class, "test", "eventsRecv", "evtestI32", false);
        ZConfig.Instance.setProperty(Watcher.class, "test", "persisEvent", "false", false);
        ZConfig.Instance.setProperty(Watcher.class, "test", "multiWatcher", "false", false);
        Watcher w = new Watcher("test");
        w.setHandler("evtestI32", new Watcher.I32Handler()
        {
            @Override
            public void onMessageWatResDatasCome(long eventId, String eventName, int typeId, Integer data)
            {
                // The handler blocks through thirty ZUtil.sleep(10000) calls before printing, so
                // the event's details appear only after all of them finish.
                for(int i=0;i<30; i++) {
                    System.out.println("Sleep " + i);
                    ZUtil.sleep(10000);
                }
                System.out.println(eventId + " " + eventName + " " + typeId + " " + data);
            }
        });
        Watcher.launch(w);
        
        // Keeps the main thread alive after launch so the watcher can keep receiving.
        ZUtil.sleep(10000000000L);
    }
}
