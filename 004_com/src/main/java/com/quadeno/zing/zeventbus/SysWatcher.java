/*
 * Registers a system watcher on the event bus and only logs the events it receives, without
 * dispatching them to handlers. readMessageWatReqRegFromConfig builds a registration flagged as a
 * system watcher, with persistence off, one event per package and an empty event list. The
 * instance name is built from the inst setting plus sharing suffixes. processEventEntries reports
 * each received batch at error level and returns all of its ids. processSysEventEntry logs a lost
 * event for an instance and returns that event's id.
 */
package com.quadeno.zing.zeventbus;

import com.quadeno.zing.common.ZPair;
import com.quadeno.zing.common.ZStringBuilderPool;
import com.quadeno.zing.common.ZUtil;
import com.quadeno.zing.configer.ZConfig;
import com.quadeno.zing.configer.ZConfigUtil;
import com.quadeno.zing.logger.ZLogger;
import com.quadeno.zing.zeventbus.message.MessageWatReqReg;
import com.quadeno.zing.zeventbus.message.MessageWatResDatas;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class SysWatcher extends WatcherBase {
	private static final Logger _logger = ZLogger.getLogger(SysWatcher.class);
	
	public SysWatcher(String name) {
		super(name, null);
	}
	
	public static Thread launch(String name) {
		return WatcherBase.launch(new SysWatcher(name));
	}
	
	//region Overrides
	@Override
	protected MessageWatReqReg readMessageWatReqRegFromConfig() {
		MessageWatReqReg regMessage = new MessageWatReqReg();
		
        // Example: inst w1 with NO_SHARE gives w1_NN, and with SHARE_ALL_SERVERS it gives w1_NY.
        // Any other mode adds its numeric value, then the IP, and for same-process sharing a
        // cross-process number as well.
        String instName = ZConfig.Instance.getString(getClass(), getName(), "inst", getName());
        regMessage.setSysWatcher((byte)1);
        instName += "_N";
        regMessage.setPersistEvent((byte)0);

        // -1 is the fallback, so on -1 the same key is read again as a boolean, defaulting to the
        // NO_SHARE value.
        byte multiWatcher = ZConfig.Instance.getByte(getClass(), getName(), "multiWatcher", (byte)-1);
        if(multiWatcher==-1) {
            boolean bmultiWatcher = ZConfig.Instance.getBoolean(getClass(), getName(), "multiWatcher", MultiWatcher.NO_SHARE.getBooleanValue());
            multiWatcher = MultiWatcher.findByValue(bmultiWatcher).getValue();
        }
        if (!MultiWatcher.isValidValue(multiWatcher)) {
            _logger.error("Instance " + getName() + ": multiWatcher " + multiWatcher + " is invalid!");
            return null;
        }
        
        if (multiWatcher!=MultiWatcher.NO_SHARE.getValue()) {
            regMessage.setMultiWatcher((byte)1);
            instName += (multiWatcher==MultiWatcher.SHARE_ALL_SERVERS.getValue() ? "Y" : multiWatcher);
        } else {
            regMessage.setMultiWatcher(multiWatcher);
            instName += "N";
        }
        
        regMessage.setNEventsPerPackage((short)1);

        ZPair<String, String> pairAuth = ZConfigUtil.GetPairAuth(getClass(), getName());
        regMessage.setSource(pairAuth.getFirst());
        regMessage.setAuth(pairAuth.getSecond());

        regMessage.setEventsRecv(new ArrayList<String>());
        
        //* multi watchers
        if (multiWatcher==MultiWatcher.SHARE_SAME_SERVER.getValue()) {
            instName += "_" + ZUtil.getIpAddr();
        }
        if (multiWatcher==MultiWatcher.SHARE_SAME_PROCESS.getValue()) {
            instName += "_" + ZUtil.getIpAddr();
            instName += "_" + getCrossProcessUniqueNumber(instName.toString());
        }
        
        regMessage.setInstanceName(instName);
        
		// The pooled builder is returned in finally even if building or logging the registration
		// info throws.
		StringBuilder strBuilder = ZStringBuilderPool.Instance.borrowObject(4096);
		try {
	        buildRegistrationLogInfo(strBuilder, regMessage, MultiWatcher.findByValue(multiWatcher));
	        _logger.info(strBuilder);
		} finally {
			ZStringBuilderPool.Instance.returnObject(strBuilder);
		}
        return regMessage;
	}	
	@Override
	protected boolean prepareListening() {
		return true;
	}
	@Override
	protected ArrayList<Long> processEventEntries(List<MessageWatResDatas.EventEntry> eventEntries) {
		// Every id in the batch is returned; the events themselves are only logged.
		ArrayList<Long> eventIds = new ArrayList<Long>(eventEntries.size());
		StringBuilder strBulder = ZStringBuilderPool.Instance.borrowObject(1024); //* sysWatcher for not lost events
		strBulder.append("Notify a not lost event to a system watcher: ");
		for(MessageWatResDatas.EventEntry eventEntry : eventEntries) {
			eventIds.add(eventEntry.eventId);
			strBulder.append("event ").append(eventEntry.eventName).append(" ").append(eventEntry.eventId).append(", ");
		}
		// Turns the comma of the final ", " into a space. With an empty list there is no such
		// pair, so the colon at the end of the prefix is replaced instead.
		strBulder.setCharAt(strBulder.length()-2, ' ');
		_logger.error(strBulder);
		ZStringBuilderPool.Instance.returnObject(strBulder);
		return eventIds;
	}
	@Override
	protected long processSysEventEntry(String instName, MessageWatResDatas.EventEntry eventEntry) {
		_logger.error("Lost event: instName " + instName + ", name " + eventEntry.eventName + ", id " + eventEntry.eventId);
		return eventEntry.eventId;
	}
	//endregion
}
