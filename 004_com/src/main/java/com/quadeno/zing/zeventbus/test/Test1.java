/*
 * Checks how the event bus handles null payloads. main registers handlers on a Watcher that expect
 * null and launches it, exiting with status 1 if launch returns null. doNotify then sends single
 * null values on event6 and event7. It also gives each multiNotify and mmultiNotify variant a list
 * of two nulls and expects the UNSUPPORTED failure code back, or -1003L for the TBase variants.
 * Only the single-value path reaches the handlers, and each handler asserts that its payload is
 * null. The assert statements run only when the JVM has assertions enabled.
 */
package com.quadeno.zing.zeventbus.test;

import com.quadeno.zing.common.ZErrorHelper;
import com.quadeno.zing.logger.ZLogger;
import com.quadeno.zing.tpldb.thrift.TValue;
import com.quadeno.zing.zeventbus.Notifier;
import com.quadeno.zing.zeventbus.Watcher;
import com.quadeno.zing.zeventbus.thrift.EBSource;
import com.quadeno.zing.zeventbus.thrift.ECode;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.apache.log4j.Priority;
import org.apache.thrift.TBase;

/*** test notify nulls ***/
public class Test1 {
	/**
	 * Logger for this class, obtained through ZLogger; both Log overloads write to it.
	 */
	private static final Logger _Logger = ZLogger.getLogger(Test1.class);

	/**
	 * Logs only the throwable at the given level and passes null as the message.
	 */
	protected static void Log(Priority level, Throwable t) {
		_Logger.log(level, null, t);
	}

	protected static void Log(Priority level, Object message) {
		_Logger.log(level, message);
	}

	public static void main(String[] args) {
		Watcher w = new Watcher("WatcherTest");

		// Only event0 and event3 through event6 get handlers; event1, event2 and event7 are
		// notified below with no handler registered.
		w.setHandler("event0", new TestBooleanHandler());
		w.setHandler("event3", new TestI32Handler());
		w.setHandler("event4", new TestI64Handler());
		w.setHandler("event5", new TestDoubleHandler());
		w.setHandler("event6", new TestStringHandler());

		// A null from launch means the watcher did not start, so the process exits before any
		// notification is sent.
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

		String s = null;
		TValue tvalue = null;

		// The return value of this null String notify is not checked; only TestStringHandler's
		// null assertion covers it.
		n.notify("event6", s);
		// A null TValue on event7 must return -1003L, compared as a raw number rather than through
		// ZErrorHelper.
		boolean ok = n.notify("event7", tvalue) == -1003L;
		assert ok;

		// Each list below holds two nulls, and both the multi and mmulti variants of a type must
		// reject it with the same UNSUPPORTED failure code.
		List<Boolean> listB = new ArrayList<>();
		listB.add(null);
		listB.add(null);
		ok = n.multiNotifyBoolean("event0", listB) == ZErrorHelper.mkFail(ECode.UNSUPPORTED.getValue());
		assert ok;
		ok = n.mmultiNotifyBoolean("event0", listB) == ZErrorHelper.mkFail(ECode.UNSUPPORTED.getValue());
		assert ok;

		List<Byte> listI8 = new ArrayList<>();
		listI8.add(null);
		listI8.add(null);
		ok = n.multiNotifyByte("event1", listI8) == ZErrorHelper.mkFail(ECode.UNSUPPORTED.getValue());
		assert ok;
		ok = n.mmultiNotifyByte("event1", listI8) == ZErrorHelper.mkFail(ECode.UNSUPPORTED.getValue());
		assert ok;

		List<Short> listI16 = new ArrayList<>();
		listI16.add(null);
		listI16.add(null);
		ok = n.multiNotifyShort("event2", listI16) == ZErrorHelper.mkFail(ECode.UNSUPPORTED.getValue());
		assert ok;
		ok = n.mmultiNotifyShort("event2", listI16) == ZErrorHelper.mkFail(ECode.UNSUPPORTED.getValue());
		assert ok;

		List<Integer> listI32 = new ArrayList<>();
		listI32.add(null);
		listI32.add(null);
		ok = n.multiNotifyInteger("event3", listI32) == ZErrorHelper.mkFail(ECode.UNSUPPORTED.getValue());
		assert ok;
		ok = n.mmultiNotifyInteger("event3", listI32) == ZErrorHelper.mkFail(ECode.UNSUPPORTED.getValue());
		assert ok;

		List<Long> listI64 = new ArrayList<>();
		listI64.add(null);
		listI64.add(null);
		ok = n.multiNotifyLong("event4", listI64) == ZErrorHelper.mkFail(ECode.UNSUPPORTED.getValue());
		assert ok;
		ok = n.mmultiNotifyLong("event4", listI64) == ZErrorHelper.mkFail(ECode.UNSUPPORTED.getValue());
		assert ok;

		List<Double> listDouble = new ArrayList<>();
		listDouble.add(null);
		listDouble.add(null);
		ok = n.multiNotifyDouble("event5", listDouble) == ZErrorHelper.mkFail(ECode.UNSUPPORTED.getValue());
		assert ok;
		ok = n.mmultiNotifyDouble("event5", listDouble) == ZErrorHelper.mkFail(ECode.UNSUPPORTED.getValue());
		assert ok;

		List<String> listString = new ArrayList<>();
		listString.add(null);
		listString.add(null);
		ok = n.multiNotifyString("event6", listString) == ZErrorHelper.mkFail(ECode.UNSUPPORTED.getValue());
		assert ok;
		ok = n.mmultiNotifyString("event6", listString) == ZErrorHelper.mkFail(ECode.UNSUPPORTED.getValue());
		assert ok;

		// The TBase lists expect -1003L instead of the UNSUPPORTED code, matching the single null
		// TValue case above.
		List<TBase> listTBase = new ArrayList<>();
		listTBase.add(null);
		listTBase.add(null);
		ok = n.multiNotifyTBase("event7", listTBase) == -1003L;
		assert ok;
		ok = n.mmultiNotifyTBase("event7", listTBase) == -1003L;
		assert ok;
	}

	/**
	 * Each handler asserts a null payload and then prints its simple class name with OK, so with
	 * assertions off an OK line appears whatever arrived.
	 */
	public static class TestBooleanHandler extends Watcher.BooleanHandler {

		@Override
		public void onMessageWatResDatasCome(long eventId, String eventName, int typeId, Boolean data) {
			assert data == null;
			System.out.println(getClass().getSimpleName() + " OK");
		}
	}

	public static class TestI32Handler extends Watcher.I32Handler {

		@Override
		public void onMessageWatResDatasCome(long eventId, String eventName, int typeId, Integer data) {
			assert data == null;
			System.out.println(getClass().getSimpleName() + " OK");
		}
	}

	public static class TestI64Handler extends Watcher.I64Handler {

		@Override
		public void onMessageWatResDatasCome(long eventId, String eventName, int typeId, Long data) {
			assert data == null;
			System.out.println(getClass().getSimpleName() + " OK");
		}
	}

	public static class TestDoubleHandler extends Watcher.DoubleHandler {

		@Override
		public void onMessageWatResDatasCome(long eventId, String eventName, int typeId, Double data) {
			assert data == null;
			System.out.println(getClass().getSimpleName() + " OK");
		}
	}

	public static class TestStringHandler extends Watcher.StringHandler {

		@Override
		public void onMessageWatResDatasCome(long eventId, String eventName, int typeId, String data) {
			assert data == null;
			System.out.println(getClass().getSimpleName() + " OK");
		}
	}

}
