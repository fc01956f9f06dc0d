/*
 * Round-trip test of typed notifications. For each i from Start to End - 1, doNotify derives a
 * boolean, byte, short, char, long, double, string and TValue and sends one event per type. Each
 * registered handler keeps its own counter, starting at Start, and recomputes the value it expects
 * for that counter. The test therefore relies on every event arriving exactly once and in send
 * order. assertData compares the received and expected values. After TestTBaseHandler sees the
 * last i, it prints Pass! and starts Test6.Stopper on a new thread.
 */
package com.quadeno.zing.zeventbus.test;

import com.quadeno.zing.common.TBaseBuilder;
import com.quadeno.zing.tpldb.thrift.TValue;
import com.quadeno.zing.zeventbus.Notifier;
import com.quadeno.zing.zeventbus.Watcher;
import com.quadeno.zing.zeventbus.thrift.EBSource;

import java.nio.ByteBuffer;

import org.apache.log4j.Priority;

/*** test notify by type ***/
public class Test2 {
	private static final int Amount = 1;
	/**
	 * Start and End give 100000 rounds, -50000 through 49999; in this range (short) i is zero only
	 * for i == 0.
	 */
	private static final int Start = -50000;
	private static final int End = 50000;

	/**
	 * This overload ignores the level and always writes the message and the stack trace to stderr.
	 */
	protected static void print(Priority level, Throwable t) {
		System.err.println(t.getMessage());
		t.printStackTrace();
	}

	/**
	 * Messages at ERROR or above go to stderr, and lower levels go to stdout.
	 */
	protected static void print(Priority level, Object message) {
		if (level.isGreaterOrEqual(Priority.ERROR)) {
			System.err.println(message);
		} else {
			System.out.println(message);
		}
	}

	public static void main(String[] args) {
		Watcher w = new Watcher("WatcherTest");

		w.setHandler("event0", new TestBooleanHandler());
		w.setHandler("event3", new TestI32Handler());
		w.setHandler("event4", new TestI64Handler());
		w.setHandler("event5", new TestDoubleHandler());
		w.setHandler("event6", new TestStringHandler());
		w.setHandler("event7", new TestTBaseHandler());

		if (Watcher.launch(w) == null) {
			System.exit(1);
		}

		doNotify();

		System.out.println("#################--Notify finish!--#################");
	}

	public static void doNotify() {
		// test auth
		new EBSource("testorPh", "testorPh123");
		Notifier n = new Notifier("NotifierTest");

		for (int i = Start; i < End; i++) {
			boolean b = i % 2 == 0;
			byte c = (byte) i;
			short s = (short) i;
			char ch = getChar(c);
			// Additive operators bind tighter than <<, so this is i << (32 + c + s), and a long
			// shift uses only the low six bits of the count. For i = -50000, c = -80 and s = 15536
			// give a count of 15488, which is 0 mod 64, so l = -50000.
			long l = ((long) i) << 32 + c + s;
			// s is zero only at i == 0, where the divisor becomes 2 and d = 0.0. Otherwise d = i /
			// (short) i, for example about -3.218 for i = -50000.
			double d = ((double) i) / (s == 0 ? 2 : s);
			String str = " b " + c + " sh " + s + " i " + i + " l " + l + " c " + ch;

			TValue val = new TValue();
			{
				val.setB_(b);
				val.setI_(i);
				val.setS_("S_" + str);
				val.setSample_("Sample_" + str);
				try {
					// getBytes with a charset name throws a checked exception, so the try is
					// required; a failure prints the error and fails the assert.
					val.setBin_(ByteBuffer.wrap(("bin_" + str).getBytes("UTF-8")));
				} catch (Exception e) {
					print(Priority.ERROR, e);
					assert false;
				}
			}

			n.notify("event0", b);
			n.notify("event1", c);
			n.notify("event2", s);
			// event2c carries the printable char widened to short. No handler is registered for
			// it, or for event1 and event2.
			n.notify("event2c", (short) ch);
			n.notify("event3", i);
			n.notify("event4", l);
			n.notify("event5", d);
			n.notify("event6", str);
			n.notify("event7", val);
		}
	}

	// Wraps the byte into the printable ASCII range 32..126
	public static char getChar(byte b) {
		// Adding or subtracting 95, the width of 32..126, leaves the value unchanged mod 95: -80
		// becomes 15 and then 110 ('n'), and 127 becomes 32. Each addition starts below 32, so the
		// byte cannot overflow.
		byte range = 95;
		while (b < 32) {
			b += range;
		}
		while (b > 126) {
			b -= range;
		}

		return (char) b;
	}

	public static class TestBooleanHandler extends Watcher.BooleanHandler {
		/**
		 * Holds the i this handler expects next; it advances once per delivered message, after
		 * assertData returns.
		 */
		private int i = Start;

		@Override
		public void onMessageWatResDatasCome(long eventId, String eventName, int typeId, Boolean data) {
			boolean data_t = i % 2 == 0;
			assertData(this.getClass().getSimpleName(), i, data, data_t);
			i++;
		}
	}

	public static class TestI32Handler extends Watcher.I32Handler {
		private int i = Start;

		@Override
		public void onMessageWatResDatasCome(long eventId, String eventName, int typeId, Integer data) {
			int data_t = i;
			assertData(this.getClass().getSimpleName(), i, data, data_t);
			i++;
		}
	}

	public static class TestI64Handler extends Watcher.I64Handler {
		private int i = Start;

		@Override
		public void onMessageWatResDatasCome(long eventId, String eventName, int typeId, Long data) {
			// Uses the sender's expression with (byte) i and (short) i in place of c and s, so the
			// shift count is the same.
			long data_t = ((long) i) << 32 + (byte) i + (short) i;
			assertData(this.getClass().getSimpleName(), i, data, data_t);
			i++;
		}
	}

	public static class TestDoubleHandler extends Watcher.DoubleHandler {
		private int i = Start;

		@Override
		public void onMessageWatResDatasCome(long eventId, String eventName, int typeId, Double data) {
			short s = (short) i;
			double data_t = ((double) i) / (s == 0 ? 2 : s);
			assertData(this.getClass().getSimpleName(), i, data, data_t);
			i++;
		}
	}

	public static class TestStringHandler extends Watcher.StringHandler {
		private int i = Start;

		@Override
		public void onMessageWatResDatasCome(long eventId, String eventName, int typeId, String data) {
			// Rebuilds the string exactly as doNotify does, leading spaces included, because
			// equals must match it character for character.
			char ch = getChar((byte) i);
			long l = ((long) i) << 32 + (byte) i + (short) i;
			String data_t = " b " + (byte) i + " sh " + (short) i + " i " + i + " l " + l + " c " + ch;
			assertData(this.getClass().getSimpleName(), i, data, data_t);
			i++;
		}
	}

	public static class TestTBaseHandler extends Watcher.TBaseHandler {
		private int i = Start;

		@Override
		public void onMessageWatResDatasCome(long eventId, String eventName, int typeId, TBaseBuilder tbuilder) {
			TValue data = new TValue();
			// build fills the fresh TValue from the received message and reports whether that
			// succeeded.
			boolean built = tbuilder.build(data);
			assert built;

			boolean b = i % 2 == 0;
			byte c = (byte) i;
			short s = (short) i;
			char ch = getChar(c);
			long l = ((long) i) << 32 + c + s;
			double d = ((double) i) / (s == 0 ? 2 : s);
			String str = " b " + c + " sh " + s + " i " + i + " l " + l + " c " + ch;

			TValue data_t = new TValue();
			{
				data_t.setB_(b);
				data_t.setI_(i);
				data_t.setS_("S_" + str);
				data_t.setSample_("Sample_" + str);
				try {
					data_t.setBin_(ByteBuffer.wrap(("bin_" + str).getBytes("UTF-8")));
				} catch (Exception e) {
					print(Priority.ERROR, e);
					assert false;
				}
			}
			// Compares with TValue.equals against a value built the same way the sender built its
			// value for this i.
			assertData(this.getClass().getSimpleName(), i, data, data_t);
			i++;

			// After the final i, End - 1, is handled, the counter equals End, and this branch runs
			// once.
			if (i >= End) {
				System.out.println("Pass!");
				new Thread(new Test6.Stopper()).start();
			}
		}
	}

	/**
	 * Calls equals on data, so a null payload throws NullPointerException instead of reporting a
	 * mismatch. A mismatch prints both values to stderr and fails only when assertions are
	 * enabled.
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
