/*
 * Tries three ways of receiving int events on evtestI32 through the cache-changed classes. The
 * first is a launched CacheChangedWatcher. The second is a separately built subsystem that runs
 * for about 300 ms and is then stopped. The third is the shared CacheChangedZEvbusSubsys.Instance,
 * which is left running. Each one prints its events through eventToString.
 */
package com.quadeno.zing.zeventbus.test;

import com.quadeno.zing.common.ZUtil;
import com.quadeno.zing.zeventbus.CacheChangedWatcher;
import com.quadeno.zing.zeventbus.CacheChangedZEvbusSubsys;
import com.quadeno.zing.zeventbus.Notifier;
import com.quadeno.zing.zeventbus.Watcher;

public class TestCCWatcher {

	/**
	 * Builds one pipe-separated line, turning the numeric type id into text with
	 * Notifier.Holder.typeIdToString.
	 */
	static String eventToString(long eventId, String eventName, int typeId, Integer data) {
		return " | eventId: " + eventId + " | eventName: " + eventName 
								+ " | typeId: " + Notifier.Holder.typeIdToString(typeId) + " | data: " + data;
	}

	public static void main(String[] args) {

		CacheChangedWatcher w = new CacheChangedWatcher("testccw");
		w.setHandler("evtestI32", new Watcher.I32Handler() {
			@Override
			public void onMessageWatResDatasCome(long eventId, String eventName, int typeId, Integer data) {
				System.out.println(eventToString(eventId, eventName, typeId, data));
			}
		});
		CacheChangedWatcher.launch(w);
		
		CacheChangedZEvbusSubsys ss = new CacheChangedZEvbusSubsys("testccss");
		ss.setHandler("evtestI32", new Watcher.I32Handler() {
			@Override
			public void onMessageWatResDatasCome(long eventId, String eventName, int typeId, Integer data) {
				System.out.println(eventToString(eventId, eventName, typeId, data));
			}
		});
		
		// This subsystem is stopped after the 300 ms sleep, before the shared instance gets its
		// handler and starts.
		ss.start();
		ZUtil.sleep(300);
		ss.stop();
		
		CacheChangedZEvbusSubsys.Instance.setHandler("evtestI32", new Watcher.I32Handler() {
			@Override
			public void onMessageWatResDatasCome(long eventId, String eventName, int typeId, Integer data) {
				System.out.println(eventToString(eventId, eventName, typeId, data));
			}
		});
		CacheChangedZEvbusSubsys.Instance.start();
	}
	
}
