/*
 * Configures CacheChangedWatcher under the name "main" with host, auth, the evtestI32 event to
 * receive and non-persistent events. It then registers an evtestI32 handler on
 * CacheChangedZEvbusSubsys.Instance that prints the calling thread's id with each event, and
 * starts that subsystem. All properties are set before the subsystem instance is first touched.
 */
package com.quadeno.zing.zeventbus.test;

import com.quadeno.zing.configer.ZConfig;
import com.quadeno.zing.zeventbus.CacheChangedWatcher;
import com.quadeno.zing.zeventbus.CacheChangedZEvbusSubsys;
import com.quadeno.zing.zeventbus.Watcher;
import com.quadeno.zing.zeventbus.ZEvbusSubsys;

public class TestWatcherHosts
{
    public static void main(String[] args)
    {
        Class clsW = CacheChangedWatcher.class;
        Class clsSS = CacheChangedZEvbusSubsys.class;
        
        ZConfig.Instance.setProperty(clsW, "main", "host", "1", false);
        // Sets "host" again right after the "1" above, now from TestWatcherHosts' "watcherHost"
        // setting with the literal as the fallback.
        ZConfig.Instance.setProperty(clsW, "main", "host",
                ZConfig.Instance.getString(TestWatcherHosts.class, "main", "watcherHost", "10.30.12.253:11203"), false);
        
        ZConfig.Instance.setProperty(clsW, "main", "auth", "tester:password", false);
        ZConfig.Instance.setProperty(clsW, "main", "eventsRecv", "evtestI32", false);
        ZConfig.Instance.setProperty(clsW, "main", "persisEvent", "false", false);
        
        ZEvbusSubsys ss1 = CacheChangedZEvbusSubsys.Instance;
        
        
        ss1.setHandler("evtestI32", new Watcher.I32Handler()
        {
            @Override
            public void onMessageWatResDatasCome(long eventId, String eventName, int typeId, Integer data)
            {
                // The thread id shows which thread delivered each event.
                System.out.println("#" + Thread.currentThread().getId() + ": " + eventId + " " + eventName + " " + typeId + " " + data);
            }
        });
        
        ss1.start();
    }
}
