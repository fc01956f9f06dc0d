/*
 * Runs either side of a two-process test. With an argument "w" it launches a Watcher with a
 * boolean handler on event0; otherwise it sends notifications and exits with status 0. doNotify
 * sends 100000 rounds of an alternating boolean on event0 and a byte on event1. It retries each
 * send every two seconds while ZErrorHelper reports failure, and prints a progress line after each
 * send. The handler checks parity against its own counter, so it expects the booleans in order
 * from i = 0.
 */
package com.quadeno.zing.zeventbus.test;

import com.quadeno.zing.common.ZErrorHelper;
import com.quadeno.zing.common.ZUtil;
import com.quadeno.zing.zeventbus.Notifier;
import com.quadeno.zing.zeventbus.Watcher;
import com.quadeno.zing.zeventbus.thrift.EBSource;

import org.apache.log4j.Priority;

public class Test5 {
	private static final int Amount = 1;
	private static final int Start = 0;
	private static final int End = 100000;

	protected static void print(Priority level, Object message) {
		if (level.isGreaterOrEqual(Priority.ERROR)) {
			System.err.println(message);
		} else {
			System.out.println(message);
		}
	}

	public static void main(String[] args) {
		// Run watcher or notifier
		boolean runWatcher = false;
		// Any argument equal to "w" selects the watcher, and all other arguments are ignored.
		for (String arg : args) {
			if (arg.equals("w")) {
				runWatcher = true;
				break;
			}
		}
		if (runWatcher) { // run watcher
			Watcher w = new Watcher("WatcherTest");
			w.setHandler("event0", new TestBooleanHandler());
			if (Watcher.launch(w) == null) {
				System.exit(1);
			}
		} else { // run notifier

			doNotify();
			System.out.println("#################--Notify finish!--#################");
			// Exiting explicitly ends the process once notifying is done.
			System.exit(0);
		}
	}

	public static void doNotify() {
		// test auth
		new EBSource("testorPh", "testorPh123");
		Notifier n = new Notifier("NotifierTest");

		// The literal bound 100000 is the same value as End.
		for (int i = 0; i < 100000; i++) {
			boolean b = i % 2 == 0;
			byte c = (byte) i;

			while (ZErrorHelper.isFail(n.notify("event0", b))) {
				ZUtil.sleep(2000);
			}
			System.out.println("notifyboolean " + i);
			while (ZErrorHelper.isFail(n.notify("event1", c))) {
				ZUtil.sleep(2000);
			}
			System.out.println("notifyI8 " + i);
		}
	}

	public static class TestBooleanHandler extends Watcher.BooleanHandler {
		private int i = 0;
		private long _lastCompletedEventId = -1;

		@Override
		public void onMessageWatResDatasCome(long eventId, String eventName, int typeId, Boolean data) {
			// A message repeating the last handled id is skipped without advancing i, so a
			// repeated delivery does not shift the expected parity.
			if (eventId == _lastCompletedEventId) {
				print(Priority.WARN, getClass().getSimpleName() + ": duplicated event id " + eventId);
				return;
			}
			System.out.println("***Event id " + eventId);
			boolean data_t = i % 2 == 0;
			assertData(this.getClass().getSimpleName(), i, data, data_t);
			i++;
			_lastCompletedEventId = eventId;
		}
	}

	/**
	 * Calls equals on data, so a null payload throws NullPointerException. Success lines include
	 * i, which helps line up output with the sender's progress lines.
	 */
	public static <T> void assertData(String s, int i, T data, T data_t) {
		if (data.equals(data_t)) {
			System.out.println(s + " test " + data + " OK (i=" + i + ")");
		} else {
			System.err.println(s + " test failed with i " + i);
			System.err.println("data");
			System.err.println(data);
			System.err.println("data_t");
			System.err.println(data_t);
			assert false;
		}
	}
}
