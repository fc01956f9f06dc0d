/*
 * Reads an &-separated event list from configuration, then either listens (argument "w") or
 * notifies. Notify mode sends each value from 0 to 999 on every listed event through one notifier,
 * retrying a failed send every two seconds. Listen mode registers one printing handler for every
 * event on two watchers and launches both.
 */
package com.quadeno.zing.zeventbus.test;

import com.quadeno.zing.common.ZErrorHelper;
import com.quadeno.zing.common.ZUtil;
import com.quadeno.zing.configer.ZConfig;
import com.quadeno.zing.zeventbus.Notifier;
import com.quadeno.zing.zeventbus.Watcher;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class Test8 {

	private static final int _amount = 1;
	private static final int _start = 0;
	private static final int _end = 1000;
	private static String[] _events;

	public static void main(String[] args) {

		String strEvents = ZConfig.Instance.getString(Test8.class, "main", "events", "");
		_events = strEvents.split("&");
		
		// split never returns null or an empty array here. An empty setting splits to one empty
		// string, so the isEmpty test is what catches it.
		if (_events == null || _events.length == 0 || strEvents.isEmpty()) {
			System.out.println("#################--Empty events!--#################");
			System.exit(0);
		}

        boolean runWatcher = false;
        for (String arg: args) {
            if (arg.equals("w")) {
                runWatcher = true;
                break;
            }
        }       
        
		if (runWatcher) 
		{
			doListen();
		}
		else
		{
			doNotify();
			System.out.println("#################--Notify finish!--#################");
			System.exit(0);
		}

	}
	
	public static void doListen() 
	{
		int nwatchers = 2;
		List<Watcher> ws = new ArrayList<Watcher>(nwatchers);
		for (int i = 0; i < nwatchers; ++i)
			ws.add(new Watcher("PrintWatcher"));
		
		Watcher.GenericHandler printHandler = new Watcher.GenericHandler() {
			@Override
			public void onMessageWatResDatasCome(long eventId, String eventName, int typeId, Object data) {
				System.out.println("Threadid " + Thread.currentThread().getId() + " " + eventId);
				// From event id 100 on, each delivery blocks its thread until a byte arrives on
				// stdin; read errors are ignored.
				if (eventId >= 100) {
					System.out.println("Wait for key ...");
					try {System.in.read();} catch (IOException e) {}
				}
			}
		};
		
		for (String event : _events) {
			for (Watcher w : ws)
				w.setHandler(event, printHandler);
		}
		
		for (Watcher w : ws) {
			if (Watcher.launch(w) == null)
				System.exit(1);
		}
	}
	
	public static void doNotify() 
	{	
		Notifier n = new Notifier("PrintNotifier");
		// Every event gets value i before any event gets i+1.
		for (int i = 0; i < _end; i++) {
			
			for (String event : _events) {
				while (ZErrorHelper.isFail(n.notify(event, i)))
				{
					ZUtil.sleep(2000);
				}
			}
			System.out.println("notified "+i);
		}
	}
	
}
