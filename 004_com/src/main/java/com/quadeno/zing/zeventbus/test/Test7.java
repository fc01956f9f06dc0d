/*
 * Launches many watchers for event1 through one helper. For each iteration the helper builds a
 * watcher under the given configuration name, registers the handler and launches it, exiting with
 * status 1 if any launch returns null. The WT names get 12, 33 and then one each for WT3 to WT11,
 * 54 in all. The UnnamedWT names get 5, 8 and one each for UnnamedWT3 to UnnamedWT27, 38 in all.
 */
package com.quadeno.zing.zeventbus.test;

import com.quadeno.zing.zeventbus.Watcher;

public class Test7 {

	public static void main(String[] args) {
		startNamedInstancesForSource();
		startUnnamedInstancesForSource();
	}
	
	private static void startWatcherForNamedInstancesForSouce(String cfgInstName, String eventName,
																			Watcher.BooleanHandler handler, int times)
	{
		for (int i = 0; i < times; ++i)
		{
			// All watchers created in one call share the single handler object passed in.
			Watcher w1 = new Watcher(cfgInstName);
			w1.setHandler(eventName, handler);
			if (Watcher.launch(w1) == null) 
				System.exit(1);
		}
	}

	private static void startNamedInstancesForSource()
	{
		startWatcherForNamedInstancesForSouce("WT1", "event1", new Test2.TestBooleanHandler(), 12);
		startWatcherForNamedInstancesForSouce("WT2", "event1", new Test2.TestBooleanHandler(), 33);
		
		for (int i = 3; i <= 11; ++i)
		{
			String name = "WT" + i;
			startWatcherForNamedInstancesForSouce(name, "event1", new Test2.TestBooleanHandler(), 1);
		}
	}
	
	private static void startUnnamedInstancesForSource()
	{
		startWatcherForNamedInstancesForSouce("UnnamedWT1", "event1", new Test2.TestBooleanHandler(), 5);
		startWatcherForNamedInstancesForSouce("UnnamedWT2", "event1", new Test2.TestBooleanHandler(), 8);
		for (int i = 3; i <= 27; ++i)
		{
			String name = "UnnamedWT" + i;
			startWatcherForNamedInstancesForSouce(name, "event1", new Test2.TestBooleanHandler(), 1);
		}
	}
}
