/*
 * Stress-tests delivery of double events. With argument "w" it starts three watchers on event5;
 * otherwise it sends End values through two notifiers. Both sides compute the value for index i
 * with the same formula, so a watcher can check each payload from its event id alone, reading id k
 * as index k-1. The handlers' tracking fields are static, so all three watchers together record
 * which ids arrived and flag repeats. Once id End is seen they scan for gaps, print Pass! and exit
 * through Stopper.
 */
package com.quadeno.zing.zeventbus.test;

import com.quadeno.zing.common.ZErrorHelper;
import com.quadeno.zing.common.ZUtil;
import com.quadeno.zing.zeventbus.Notifier;
import com.quadeno.zing.zeventbus.Watcher;
import com.quadeno.zing.zeventbus.thrift.EBSource;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicIntegerArray;

import org.apache.log4j.Priority;

public class Test6 {

	private static final int Amount = 1;
	private static final int Start = 0;
	private static final int End = 100000;
	
    /**
     * Messages at ERROR or higher go to stderr; anything lower goes to stdout.
     */
    protected static void print(Priority level, Object message) 
    {
		if (level.isGreaterOrEqual(Priority.ERROR))
			System.err.println(message);
		else
			System.out.println(message);
    }

	public static void main(String[] args) {
		
		boolean runWatcher = false;
		for (String arg: args) {
			if (arg.equals("w")) {
				runWatcher = true;
				break;
			}
		}
		
		if (runWatcher) 
		{
			// The three watchers share one configuration name and each gets its own handler
			// object, but the handler's tracking fields are static and so common to all of them.
			Watcher w1 = new Watcher("WatcherTest");
			w1.setHandler("event5", new TestDoubleHandler());
			if (Watcher.launch(w1) == null) 
				System.exit(1);
			
			w1 = new Watcher("WatcherTest");
			w1.setHandler("event5", new TestDoubleHandler());
			if (Watcher.launch(w1) == null)
				System.exit(1);
			
			w1 = new Watcher("WatcherTest");
			w1.setHandler("event5", new TestDoubleHandler());
			if (Watcher.launch(w1) == null)
				System.exit(1);
		}
		else 
		{
			doNotify();
			System.out.println("#################--Notify finish!--#################");
			System.exit(0);
		}
		
	}

	
	public static void doNotify() 
	{
		EBSource src = new EBSource("user_placeholder","password_placeholder");
		
		Notifier n1 = new Notifier("NotifierTest"); 
		Notifier n2 = new Notifier("NotifierTest"); 
		
		// Even i are sent through n1 and odd i through n2. Each send is retried every 2000 ms
		// until ZErrorHelper stops reporting failure, so values leave in index order.
		for (int i = 0; i < End; i++) {
			
			short sh = (short)i;
			// The short cast wraps. For example, i=40000 gives sh=-25536 and a negative d, and
			// i=65536 gives sh=0, so the divisor 2 is used and d=32768.0. i=0 gives 0.0.
			double d = 1.0*i/(sh == 0 ? 2 : sh);
			if (i % 2 == 0)
			{
				while (ZErrorHelper.isFail(n1.notify("event5", d)))
				{
					ZUtil.sleep(2000);
				}
			}
			else 
			{
				while (ZErrorHelper.isFail(n2.notify("event5", d)))
				{
					ZUtil.sleep(2000);
				}
			}
			System.out.println("notifyDouble "+i);
		}
	}
	
	public static class Stopper implements Runnable {

		@Override
		public void run() {
			ZUtil.sleep(2000);
			System.exit(0);
		}
		
	}
	
	public static <T> void assertData(String className, int indexes, T data, T data_t) 
	{
		boolean equals = data.equals(data_t);
		if (equals) {
			System.out.println(className + " test " + data + " OK (i=" + indexes + ")");
		}
		else {
			System.err.println(className + " test failed with i " + indexes);
			System.err.println("data");
			System.err.println(data);
			System.err.println("data_t");
			System.err.println(data_t);
			// assert only acts when the JVM runs with assertions enabled (-ea); otherwise a
			// mismatch is just printed.
			assert(false);
		}
		
	}
	
	public static class TestDoubleHandler extends Watcher.DoubleHandler  {

		private static AtomicIntegerArray received = new AtomicIntegerArray(End);
		private static AtomicBoolean firstTime = new AtomicBoolean(true);

		@Override
		public void onMessageWatResDatasCome(long eventId, String eventName, int typeId, Double data) 
		{
			// The first event received must have id 1, otherwise the bus was not fresh
			if (firstTime.getAndSet(false) && eventId != 1) {
				print(Priority.WARN, this.getClass().getSimpleName() + ": event id " + eventId);
				print(Priority.WARN, this.getClass().getSimpleName() + ": Test begins with a wrong state. Please start a fresh event bus");
				assert(false);
			}
			
			// Slot eventId-1 counts arrivals of that id, so a non-zero previous count marks a
			// repeat.
			if (received.getAndIncrement((int)eventId - 1) != 0)
			{
				print(Priority.WARN, this.getClass().getSimpleName() + ": duplicated event id " + eventId);
				assert(false);
			}
			
			System.out.println("***Event id " + eventId);
			
			int i = (int)eventId - 1;
			short sh = (short)i;
			double data_t = 1.0*i/(sh == 0 ? 2 : sh);
			Test6.assertData(this.getClass().getSimpleName(), i, data, data_t);
			
			// Reaching id End starts the final scan. The one-second sleep lets other handler
			// threads record late ids before the array is checked.
			if (i + 1 >= End)
			{
				{	
					ZUtil.sleep(1000);
					boolean failed = false;
					for (int j = 0; j < End; ++j) 
					{
						if (received.get(j) == 0) {
							print(Priority.ERROR, this.getClass().getSimpleName() + ": not received event id " + (j + 1));
							failed = true;
						}
					}
					
					if (failed)
						assert(false);
					System.out.println("Pass!");
					new Thread(new Stopper()).start();
				}
			}

		}

	}
}
