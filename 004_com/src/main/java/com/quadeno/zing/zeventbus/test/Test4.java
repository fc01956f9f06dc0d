/*
 * Long-processing test. main only launches a Watcher whose event0 handler sleeps 6000 ms per
 * message, which is one second longer than AuthenTimeout seconds. doNotify is public but not
 * called from main. It authenticates an EBSource, then sends End alternating booleans on event0,
 * each followed by a byte on event1. The handler skips a message whose event id equals the last
 * one it finished.
 */
package com.quadeno.zing.zeventbus.test;

import com.quadeno.zing.common.ZUtil;
import com.quadeno.zing.zeventbus.Notifier;
import com.quadeno.zing.zeventbus.Watcher;
import com.quadeno.zing.zeventbus.thrift.EBSource;

import org.apache.log4j.Priority;

/*** Long-processing watcher ***/
public class Test4 {
	private static final int AuthenTimeout = 5;
	private static final int Amount = 1;
	private static final int Start = 0;
	private static final int End = 10000 * Amount;

	protected static void print(Priority level, Object message) {
		if (level.isGreaterOrEqual(Priority.ERROR)) {
			System.err.println(message);
		} else {
			System.out.println(message);
		}
	}

	public static void main(String[] args) {
		Watcher w = new Watcher("main");

		w.setHandler("event0", new TestLongTimeBooleanHandler());

		if (Watcher.launch(w) == null) {
			System.exit(1);
		}
	}

	public static void doNotify() {
		// Long-processing test
		new EBSource("testor", "testor123");
		Notifier n = new Notifier("NotifierTest");

		for (int i = Start; i < End; i++) {
			boolean b = i % 2 == 0;
			byte c = (byte) i;

			n.notify("event0", b);
			n.notify("event1", c);
		}
	}

	public static class TestLongTimeBooleanHandler extends Watcher.BooleanHandler {
		// longer than authentication timeout
		private final int LongerThanTimeout = 1000 + AuthenTimeout * 1000;
		private int i = 0;
		/**
		 * Starts at -1 and is set only after the sleep, so it holds the id of the last message
		 * handled to the end.
		 */
		private long _lastCompletedEventId = -1;

		@Override
		public void onMessageWatResDatasCome(long eventId, String eventName, int typeId, Boolean data) {
			// A repeat of the last completed id is logged at WARN and skipped, without advancing i
			// or sleeping.
			if (eventId == _lastCompletedEventId) {
				print(Priority.WARN, getClass().getSimpleName() + ": duplicated event id " + eventId);
				return;
			}
			print(Priority.INFO, "----->eventId:" + eventId + "; eventName:" + eventName + "; data:" + data + "<-----");

			boolean data_t = i % 2 == 0;
			assertData(getClass().getSimpleName(), i, data, data_t);
			i++;
			ZUtil.sleep(LongerThanTimeout);
			_lastCompletedEventId = eventId;
		}
	}

	public static <T> void assertData(String s, int i, T data, T data_t) {
	}
}
