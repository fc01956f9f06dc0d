/*
 * Stress test whose only registered handler, on eventBl, sleeps for a day on each message it gets.
 * main launches a Watcher named "main", then calls SysWatcher.launch three times with that same
 * name, and exits if any launch returns null. doNotify sends one true on eventBl, then End rounds
 * of typed values. Each notify in the loop is retried every two seconds for as long as
 * ZErrorHelper reports failure, so the loop waits rather than skipping a value.
 */
package com.quadeno.zing.zeventbus.test;

import com.quadeno.zing.common.ZErrorHelper;
import com.quadeno.zing.common.ZUtil;
import com.quadeno.zing.tpldb.thrift.TValue;
import com.quadeno.zing.zeventbus.Notifier;
import com.quadeno.zing.zeventbus.SysWatcher;
import com.quadeno.zing.zeventbus.Watcher;

import java.nio.ByteBuffer;

import org.apache.log4j.Priority;

public class Test3 {
	private static final int QueueSize = 1000000;
	private static final int Amount = 1;
	private static final int Start = 0;
	/**
	 * The loop runs for i from 0 through 111114.
	 */
	private static final int End = 111115;

	protected static void print(Priority level, Throwable t) {
		System.err.println(t.getMessage());
		t.printStackTrace();
	}

	public static void main(String[] args) {
		System.out.println("Test3");

		Watcher w = new Watcher("main");
		w.setHandler("eventBl", new TestLongTimeBooleanHandler());
		if (Watcher.launch(w) == null) {
			System.exit(1);
		}

		// Each of the three identical SysWatcher launches is checked separately for null.
		if (SysWatcher.launch("main") == null) {
			System.exit(1);
		}
		if (SysWatcher.launch("main") == null) {
			System.exit(1);
		}

		if (SysWatcher.launch("main") == null) {
			System.exit(1);
		}

		doNotify();

		System.out.println("#################--Notify finish!--#################");
	}

	public static void doNotify() {
		Notifier n = new Notifier("main");
		// Long-timed handler
		n.notify("eventBl", true);

		// Apart from eventBl, none of the event names used in this loop has a handler registered
		// in this class.
		for (int i = Start; i < End; i++) {
			boolean b = i % 2 == 0;
			byte c = (byte) i;
			short s = (short) i;
			char ch = getChar(c);
			long l = ((long) i) << 32 + c + s;
			double d = ((double) i) / (s == 0 ? 2 : s);
			String str = " b " + c + " sh " + s + " i " + i + " l " + l + " c " + ch;

			TValue val = new TValue();
			{
				val.setB_(b);
				val.setI_(i);
				val.setS_("S_" + str);
				val.setSample_("Sample_" + str);
				try {
					val.setBin_(ByteBuffer.wrap(("bin_" + str).getBytes("UTF-8")));
				} catch (Exception e) {
					print(Priority.ERROR, e);
					assert false;
				}
			}

			// isFail decides whether to retry. Each failure waits 2000 ms before the same value is
			// sent again, with no limit on attempts.
			while (ZErrorHelper.isFail(n.notify("eventBl", b))) {
				ZUtil.sleep(2000);
			}
			while (ZErrorHelper.isFail(n.notify("eventI8", c))) {
				ZUtil.sleep(2000);
			}
			while (ZErrorHelper.isFail(n.notify("eventI16", s))) {
				ZUtil.sleep(2000);
			}
			// The char, widened to short, also goes to eventI16, so that event gets two values per
			// round.
			while (ZErrorHelper.isFail(n.notify("eventI16", (short) ch))) {
				ZUtil.sleep(2000);
			}
			while (ZErrorHelper.isFail(n.notify("eventI32", i))) {
				ZUtil.sleep(2000);
			}
			while (ZErrorHelper.isFail(n.notify("eventI64", l))) {
				ZUtil.sleep(2000);
			}
			while (ZErrorHelper.isFail(n.notify("eventDb", d))) {
				ZUtil.sleep(2000);
			}
			while (ZErrorHelper.isFail(n.notify("eventStr", str))) {
				ZUtil.sleep(2000);
			}
			while (ZErrorHelper.isFail(n.notify("eventT", val))) {
				ZUtil.sleep(2000);
			}
		}
	}

	// Wraps the byte into the printable ASCII range 32..126
	public static char getChar(byte b) {
		// Same wrap as in Test2; for example, byte -56 plus 95 gives 39.
		byte range = 95;
		while (b < 32) {
			b += range;
		}
		while (b > 126) {
			b -= range;
		}

		return (char) b;
	}

	public static class TestLongTimeBooleanHandler extends Watcher.BooleanHandler {
		/**
		 * 24 * 60 * 60 * 1000 = 86,400,000 ms, which fits in an int.
		 */
		private final int DayInMillisecs = 24 * 60 * 60 * 1000;

		@Override
		public void onMessageWatResDatasCome(long eventId, String eventName, int typeId, Boolean data) {
			boolean data_t = true;
			// Every message is compared against true. The handler keeps no counter, so it passes
			// -1 as i.
			assertData(getClass().getSimpleName(), -1, data, data_t);
			ZUtil.sleep(DayInMillisecs);
		}
	}

	/**
	 * Calls equals on data, so a null payload throws NullPointerException. A mismatch prints both
	 * values to stderr.
	 */
	public static <T> void assertData(String s, int i, T data, T data_t) {
		if (data.equals(data_t)) {
			System.out.println(s + " test " + data + " OK");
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
