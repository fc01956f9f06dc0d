/*
 * Listens on the events Test9N sends and totals every int received. It prints a success line
 * whenever the running total equals the sum of 0 to 999.
 */
package com.quadeno.zing.zeventbus.test;

import com.quadeno.zing.zeventbus.Watcher;
import com.quadeno.zing.zeventbus.ZEvbusSubsys;

import java.util.concurrent.atomic.AtomicInteger;

public class Test9W {
	
	private static final int _start = 0;
	private static final int _end = 1000;
	private static int _sum = 0;
	private static AtomicInteger _realSum = new AtomicInteger(0);
	
	private static String[] _events = Test9N._events;

	public static void main(String[] args) {
		System.out.println("Watcher!!!!!!!!!!!!!!!!!!");
		doListen();
	}
	
	public static void doListen() 
	{
		// _sum = 0+1+...+999 = 499500.
		for (int i = 0; i < _end; ++i) 
			_sum += i;
		
		Watcher.GenericHandler handler = new Watcher.GenericHandler() {
			@Override
			public void onMessageWatResDatasCome(long eventId, String eventName, int typeId, Object data) {
				System.out.println("***Event id " + eventId + ", name " + eventName + ", data " + data);
				// The payload must be an Integer or the cast fails. addAndGet keeps the total
				// consistent across delivery threads.
				int num = (Integer)data;
				if (_realSum.addAndGet(num) == _sum)
					System.out.println("***Finish sum ok!!!");
			}
		};
		
		for (String event: _events)
			ZEvbusSubsys.Instance.setHandler(event, handler);

		ZEvbusSubsys.Instance.start();
	}
}
