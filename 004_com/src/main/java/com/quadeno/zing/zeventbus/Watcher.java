/*
 * Receives event bus events and routes each one to a handler chosen by event name, falling back to
 * a default handler. readMessageWatReqRegFromConfig turns this watcher's settings into a
 * registration message. Its instance name encodes the balance name, profile, instance,
 * persistence, sharing mode and a hash of the subscribed events. processEventEntries walks each
 * received batch and skips an id equal to the previous one. It calls processEvent, which decodes
 * the payload through the Notifier holders and passes it to the handler only after testCasting
 * accepts the value.
 */
package com.quadeno.zing.zeventbus;

import com.quadeno.zing.common.TBaseBuilder;
import com.quadeno.zing.common.TBaseBuilderFromByteBuffer;
import com.quadeno.zing.common.ZCommonDef;
import com.quadeno.zing.common.ZPair;
import com.quadeno.zing.common.ZStringBuilderPool;
import com.quadeno.zing.common.ZSystemProp;
import com.quadeno.zing.common.ZUtil;
import com.quadeno.zing.configer.ZConfig;
import com.quadeno.zing.configer.ZConfigUtil;
import com.quadeno.zing.logger.ZLogger;
import com.quadeno.zing.zeventbus.message.MessageWatReqReg;
import com.quadeno.zing.zeventbus.message.MessageWatResDatas;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import org.apache.log4j.Logger;
import org.apache.thrift.TException;
import org.apache.thrift.transport.TMemoryInputTransport;
import org.cliffc.high_scale_lib.NonBlockingHashMap;

public class Watcher extends WatcherBase {
	private static final Logger _logger = ZLogger.getLogger(Watcher.class);

	/**
	 * Used as a regex by split, so event names in eventsRecv may be separated by a comma or an
	 * ampersand: "a,b&c" gives a, b and c.
	 */
	public static final String Separator = ",|&";
	
	//region Types
	protected static interface MessageWatResDatasHandler<T> {
		/**
		 * processEvent compares this with 8 to choose binary decoding. Otherwise it uses it as the
		 * second decoding attempt, after the event's own type id.
		 */
		int getHandledTypeId();
		
		void onMessageWatResDatasCome(long eventId, String eventName, int typeId, T data);
		
		/**
		 * A ClassCastException here makes processEvent log a wrong-handler error and drop the
		 * event, without calling onMessageWatResDatasCome.
		 */
		T testCasting(Object data);
	}

	/**
	 * Type id 0 matches no branch of extractValue. A generic handler therefore gets whatever the
	 * event's own type id decodes to, or the binary decoding if that yields null, and its
	 * testCasting accepts any value.
	 */
	public static abstract class GenericHandler implements MessageWatResDatasHandler<Object> {
		@Override
		public final int getHandledTypeId() {
			return 0;
		}

		@Override
		public abstract void onMessageWatResDatasCome(long eventId, String eventName, int typeId, Object data);
		
		@Override
		public final Object testCasting(Object data) {
			return data;
		}
	}

	public static abstract class BooleanHandler implements MessageWatResDatasHandler<Boolean> {
		@Override
		public final int getHandledTypeId() {
			return 1;
		}

		@Override
		public abstract void onMessageWatResDatasCome(long eventId, String eventName, int typeId, Boolean data);

		@Override
		public final Boolean testCasting(Object data) {
			return (Boolean)data;
		}
	}

	protected static abstract class I8Handler implements MessageWatResDatasHandler<Byte> {
		@Override
		public final int getHandledTypeId() {
			return 2;
		}

		@Override
		public abstract void onMessageWatResDatasCome(long eventId, String eventName, int typeId, Byte data);

		@Override
		public final Byte testCasting(Object data) {
			return (Byte)data;
		}
	}

	protected static abstract class I16Handler implements MessageWatResDatasHandler<Short> {
		@Override
		public final int getHandledTypeId() {
			return 3;
		}

		@Override
		public abstract void onMessageWatResDatasCome(long eventId, String eventName, int typeId, Short data);

		@Override
		public final Short testCasting(Object data) {
			return (Short)data;
		}
	}

	public static abstract class I32Handler implements MessageWatResDatasHandler<Integer> {
		@Override
		public final int getHandledTypeId() {
			return 4;
		}

		@Override
		public abstract void onMessageWatResDatasCome(long eventId, String eventName, int typeId, Integer data);

		@Override
		public final Integer testCasting(Object data) {
			return (Integer)data;
		}
	}

	public static abstract class I64Handler implements MessageWatResDatasHandler<Long> {
		@Override
		public final int getHandledTypeId() {
			return 5;
		}

		@Override
		public abstract void onMessageWatResDatasCome(long eventId, String eventName, int typeId, Long data);

		@Override
		public final Long testCasting(Object data) {
			return (Long)data;
		}
	}

	public static abstract class DoubleHandler implements MessageWatResDatasHandler<Double> {
		@Override
		public final int getHandledTypeId() {
			return 6;
		}

		@Override
		public abstract void onMessageWatResDatasCome(long eventId, String eventName, int typeId, Double data);

		@Override
		public final Double testCasting(Object data) {
			return (Double)data;
		}
	}

	public static abstract class StringHandler implements MessageWatResDatasHandler<String> {
		@Override
		public final int getHandledTypeId() {
			return 7;
		}

		@Override
		public abstract void onMessageWatResDatasCome(long eventId, String eventName, int typeId, String data);

		@Override
		public final String testCasting(Object data) {
			return (String)data;
		}
	}

	/**
	 * Binary data can be forwarded to other handlers using {@link #forward(MessageWatResDatasHandler, long, String, int, ByteBuffer)}.
	 */
	public static abstract class BinaryHandler implements MessageWatResDatasHandler<ByteBuffer> {
		@Override
		public final int getHandledTypeId() {
			return 8;
		}

		@Override
		public abstract void onMessageWatResDatasCome(long eventId, String eventName, int typeId, ByteBuffer data);

		@Override
		public final ByteBuffer testCasting(Object data) {
			return (ByteBuffer)data;
		}

		/**
		 * Runs the whole decode-and-cast path again with another handler. Any TException from
		 * decoding reaches the caller.
		 */
		protected void forward(MessageWatResDatasHandler handler, long eventId, String eventName, int typeId, ByteBuffer data) throws TException {
			Watcher.processEvent(handler, eventId, eventName, typeId, data);
		}
	}

	/**
	 * Values for type 9 arrive as a TBaseBuilderFromByteBuffer wrapped around the event buffer.
	 */
	public static abstract class TBaseHandler implements MessageWatResDatasHandler<TBaseBuilder> {
		@Override
		public final int getHandledTypeId() {
			return 9;
		}

		@Override
		public abstract void onMessageWatResDatasCome(long eventId, String eventName, int typeId, TBaseBuilder data);

		@Override
		public final TBaseBuilder testCasting(Object data) {
			return (TBaseBuilder)data;
		}
	}
	//endregion

	//region Fields
	private AtomicReference<MessageWatResDatasHandler> _defaultEventHandler;
	/**
	 * Keys are trimmed by setHandler, but getUsedHandler looks up the event name exactly as it
	 * arrives.
	 */
	private ConcurrentMap<String, MessageWatResDatasHandler> _eventHandlers;
	/**
	 * Kept across batches and starts at -1. Only a repeat of the immediately preceding id is
	 * caught, so a, b, a dispatches a twice.
	 */
	private final AtomicLong _lastEventId = new AtomicLong(-1);
	//endregion

	//region Ctor & Accessors
	/**
	 * Ctor without a jobs executor.
	 *
	 * @param name the name of a watcher
	 */
	public Watcher(String name) {
		this(name, null);
	}

	/**
	 * Ctor. A jobs executor may be shared by several watchers.
	 *
	 * @param name the name of a watcher
	 */
	public Watcher(String name, ThreadPoolExecutor jobsExecutor) {
		super(name, jobsExecutor);
		_defaultEventHandler = new AtomicReference<>();
		_eventHandlers = new NonBlockingHashMap<>(10);
	}

	/**
	 * Get the default message handler which is used to process unknown events
	 * when there is no handler a event's name corresponds to.
	 *
	 * @return the default message handler.
	 */
	public MessageWatResDatasHandler getDefaultHandler() {
		return _defaultEventHandler.get();
	}

	/**
	 * Set a default message handler.
	 *
	 * @return false if handler is null
	 */
	public boolean setDefaultHandler(MessageWatResDatasHandler handler) {
		// A null handler is refused, so once set, the default can be replaced but not cleared.
		if(handler==null) {
			return false;
		}
		_defaultEventHandler.set(handler);
		return true;
	}

	/**
	 * Get a handler for a event name, @null will be returned if there is no handler that the name corresponds to.
	 */
	public MessageWatResDatasHandler getHandler(String eventName) {
		return _eventHandlers.get(eventName);
	}

	/**
	 * Add a handler to handle a event name. @setHandler will overwrite the old handler that the name corresponds to.
	 */
	public boolean setHandler(String eventName, MessageWatResDatasHandler handler) {
		if(eventName==null || handler==null) {
			return false;
		}
		// " a " and "a" share one entry, and a name that is blank after trimming is rejected.
		eventName = eventName.trim();
		if(eventName.isEmpty()) {
			return false;
		}
		_eventHandlers.put(eventName, handler);
		return true;
	}

	/**
	 * Chooses the handler for processEventEntries: the one registered under exactly this name,
	 * else the default, else null.
	 */
	public MessageWatResDatasHandler getUsedHandler(String eventName) {
		MessageWatResDatasHandler handler = _eventHandlers.get(eventName);
		if(handler==null) {
			handler = _defaultEventHandler.get();
		}
		return handler;
	}
	//endregion

	//region Overrides
	@Override
	protected MessageWatReqReg readMessageWatReqRegFromConfig() {
		// Both builders come from a shared pool and go back in finally, even when the helper
		// returns null or throws, so the helper must not keep them.
		StringBuilder instName = ZStringBuilderPool.Instance.borrowObject(128);
		StringBuilder strBuilder = ZStringBuilderPool.Instance.borrowObject(4096);
		try {
			return readMessageWatReqRegFromConfigWStrBuilder(instName, strBuilder);
		} finally {
			ZStringBuilderPool.Instance.returnObject(strBuilder);
			ZStringBuilderPool.Instance.returnObject(instName);
		}
	}
	
	/**
	 * Returns null when multiWatcher is invalid or no events are configured. Example: balanceName
	 * app, profile dev, inst w1, persisEvent false, NO_SHARE and eventsRecv "a,b" give
	 * app_dev_w1_NN30725, since hash("a_b") is 30725.
	 */
	protected MessageWatReqReg readMessageWatReqRegFromConfigWStrBuilder(StringBuilder instName, StringBuilder strBuilder) {
		MessageWatReqReg regMessage = new MessageWatReqReg();

		//* instance name
		String balanceName = ZConfig.Instance.getString(getClass(), getName(), "balanceName", ZSystemProp.GetAppName());
		// balanceName defaults to the application name, and inst defaults to this watcher's name.
		instName.append(balanceName).append("_").append(ZSystemProp.GetAppProf()).append("_").append(ZConfig.Instance.getString(getClass(), getName(), "inst", getName()));
		// 0 marks a regular watcher; SysWatcher sends 1.
		regMessage.setSysWatcher((byte)0);

		if (ZConfig.Instance.getBoolean(getClass(), getName(), "persisEvent", false)) {
			regMessage.setPersistEvent((byte)1);
			instName.append("_Y");
		} else {
			regMessage.setPersistEvent((byte)0);
			instName.append("_N");
		}

		// -1 is the fallback, so on -1 the same key is read again as a boolean, with
		// ZCommonDef.WatcherMultiWatcherDefault as its default.
		byte multiWatcher = ZConfig.Instance.getByte(getClass(), getName(), "multiWatcher", (byte)-1);
		if(multiWatcher==-1) {
			boolean bmultiWatcher = ZConfig.Instance.getBoolean(getClass(), getName(), "multiWatcher", ZCommonDef.WatcherMultiWatcherDefault.getBooleanValue());
			multiWatcher = MultiWatcher.findByValue(bmultiWatcher).getValue();
		}
		if (!MultiWatcher.isValidValue(multiWatcher)) {
			_logger.error("Instance " + getName() + ": multiWatcher " + multiWatcher + " is invalid!");
			return null;
		}
		
		// NO_SHARE adds N, SHARE_ALL_SERVERS adds Y, and any other valid mode adds its numeric
		// value. The message flag itself is 1 or the NO_SHARE value.
		if (multiWatcher!=MultiWatcher.NO_SHARE.getValue()) {
			regMessage.setMultiWatcher((byte)1);
			instName.append(multiWatcher==MultiWatcher.SHARE_ALL_SERVERS.getValue() ? "Y" : multiWatcher);
		} else {
			regMessage.setMultiWatcher(multiWatcher);
			instName.append("N");
		}
		
		// A value below 1 is raised to 1, with a warning.
		short neventsPerPackage = ZConfig.Instance.getShort(getClass(), getName(), "neventsPerPackage", (short)1);
		if (neventsPerPackage<1) {
			_logger.warn("Instance " + getName() + ": neventsPerPackage is less than 1!");
			neventsPerPackage = 1;
		}
		regMessage.setNEventsPerPackage(neventsPerPackage);

		ZPair<String, String> pairAuth = ZConfigUtil.GetPairAuth(getClass(), getName());
		regMessage.setSource(pairAuth.getFirst());
		regMessage.setAuth(pairAuth.getSecond());

		//* events received
		String eventsRecvStr = ZConfig.Instance.getString(getClass(), getName(), "eventsRecv", "");
		String[] eventsRecvArr = eventsRecvStr.split(Separator);
		List<String> eventsRecv = new ArrayList<String>(eventsRecvArr.length);
		// The join uses the array index, not the count kept. A blank first token therefore makes
		// the first kept name start with an underscore: ",a" yields "_a", whose hash differs from
		// that of "a".
		for(int i=0; i<eventsRecvArr.length; i++) {
			String event = eventsRecvArr[i].trim();
			if(!event.isEmpty()) {
				eventsRecv.add(event);
				if(i==0) {
					strBuilder.append(event);
				} else {
					strBuilder.append("_").append(event);
				}
			}
		}
		// An empty setting splits into one blank token, so eventsRecv stays empty and registration
		// ends with null.
		if(regMessage.setEventsRecv(eventsRecv) && !eventsRecv.isEmpty()) {
			instName.append(hash(strBuilder.toString()));
		} else {
			_logger.error("Instance "+getName()+": eventsRecv is empty!");
			return null;
		}

		//* multi watchers
		if (multiWatcher==MultiWatcher.SHARE_SAME_SERVER.getValue()) {
			// Adds the host IP, so the name differs between hosts but matches for watchers on one
			// host with the same settings.
			instName.append("_").append(ZUtil.getIpAddr());
		}
		if (multiWatcher==MultiWatcher.SHARE_SAME_PROCESS.getValue()) {
			instName.append("_").append(ZUtil.getIpAddr());
			// The cross-process number is requested with the name built so far, which already
			// holds the IP.
			instName.append("_").append(getCrossProcessUniqueNumber(instName.toString()));
		}

		//* instName is set when all the configs is gotten.
		regMessage.setInstanceName(instName.toString());

		//* Reuse the builder for the log.
		strBuilder.setLength(0);
		
		//* Output registration log
		buildRegistrationLogInfo(strBuilder, regMessage, MultiWatcher.findByValue(multiWatcher));
		_logger.info(strBuilder);
		
		return regMessage;
	}
	
	/**
	 * A polynomial hash over the UTF-8 bytes, walking from the last byte. The multiplier is
	 * multiplied by 31 each step (shifted left by 5, minus itself), so each byte is weighted by 31
	 * to the power of its distance from the end. Bytes are signed and the sum wraps on overflow.
	 * Example: "a_b" gives 98 + 95*31 + 97*961 = 96260, and 96260 mod 65535 = 30725.
	 */
	private static int hash(String s) {
		byte[] data;
		try {
			data = s.getBytes("UTF-8");
		} catch (Exception ex) {
			_logger.error("UTF-8 is not supported!");
			return -1;
		}
		int hash = 0;
		for (int i = data.length - 1, multiplier = 1; i >= 0; i--) {
			hash += data[i] * multiplier;
			int shifted = multiplier << 5;
			multiplier = shifted - multiplier;
		}
		// Negative sums are raised by repeated additions of 65535 before the modulo, because
		// Java's % keeps the sign of the dividend. The result lies in 0..65534.
		int space = ((1<<16)-1);
		while(hash<0) {
			hash += space;
		}
		hash %= space;
		return hash;
	}

	/**
	 * Nothing needs setting up before listening, so this reports success.
	 */
	@Override
	protected boolean prepareListening() {
		return true;
	}

	/**
	 * Dispatches each received event to its handler, skipping a repeat of the last event id.
	 */
	@Override
	protected ArrayList<Long> processEventEntries(List<MessageWatResDatas.EventEntry> eventEntries) {
		// Every entry's id is returned: duplicates, entries with no handler and entries whose
		// handler failed are all included.
		ArrayList<Long> eventIds = new ArrayList<Long>(eventEntries.size());
		for(MessageWatResDatas.EventEntry eventEntry : eventEntries) {
			//* duplicated event?
			if (eventEntry.eventId.longValue()!=_lastEventId.get()) {
				// Reads the leading 4-byte type id and advances the buffer, so the decoders below
				// see only the value bytes.
				int typeId = eventEntry.eventData.getInt();
				//* processEvent
				MessageWatResDatasHandler handler = getUsedHandler(eventEntry.eventName);
				if(handler!=null) {
					// Exceptions are logged per event, so one bad event does not stop the rest of
					// the batch.
					try {
						processEvent(handler, eventEntry.eventId, eventEntry.eventName, typeId, eventEntry.eventData);
					} catch (Exception ex) {
						_logger.error("processEvent() failed!", ex);
					}
				} else {
					// Even without a handler, the id is still recorded as the last event and
					// returned.
					_logger.error("Handler of "+eventEntry.eventName+" is null");
				}
				//* Update the last event.
				_lastEventId.set(eventEntry.eventId);
			} else {
				_logger.error("Duplicated event \"" + eventEntry.eventName + "\" has id " + eventEntry.eventId);
			}
			eventIds.add(eventEntry.eventId);
		}
		return eventIds;
	}

	/**
	 * A regular watcher only logs the lost-event notice and returns its id.
	 */
	@Override
	protected long processSysEventEntry(String instName, MessageWatResDatas.EventEntry eventEntry) {
		_logger.error("Notify lost event to a not system watcher: instName " + instName + ", name " + eventEntry.eventName + ", id " + eventEntry.eventId);
		return eventEntry.eventId;
	}
	//endregion

	//region Inline methods
	protected static void processEvent(MessageWatResDatasHandler handler, long eventId, String eventName, int typeId, ByteBuffer eventData) throws TException {
		// A binary handler (type 8) always gets the raw bytes through HolderBinary. Otherwise the
		// event's type id is tried, then the handler's, then the binary holder. Example: type 7
		// sent to a GenericHandler is read with holder 7. Type 8 yields null from both
		// extractValue calls and falls through to binary.
		Object value = null;
		if(handler.getHandledTypeId()==8) {
			//* drop() needs a thrift transport
	    	TMemoryInputTransport trans = new TMemoryInputTransport(eventData.array(), eventData.position()+eventData.arrayOffset(), eventData.limit()-eventData.position());
			// The transport reads the backing array from the current position for the remaining
			// length, so eventData must be array-backed. The buffer's own position does not move,
			// so each later attempt reads the same bytes.
			value = Notifier.HolderBinary.Instant.drop(trans);
		}else {
			//* Try with typeId of event.
			if(value==null) {
				value = extractValue(typeId, eventData);
			}
			//* Try with typeId of handler.
			if(value==null) {
				value = extractValue(handler.getHandledTypeId(), eventData);
			}
			//* Other cases
			if(value==null) {
				TMemoryInputTransport trans = new TMemoryInputTransport(eventData.array(), eventData.position()+eventData.arrayOffset(), eventData.limit()-eventData.position());
				value = Notifier.HolderBinary.Instant.drop(trans);
			}
		}
		// Null means every attempt decoded nothing, and the handler is not called.
		if(value==null) {
			_logger.error("Event "+eventName+" has a empty or malformed value");
			return;
		}
		//* Test casting
		Object cvalue = null;
		// testCasting throws ClassCastException when the decoded value's class does not fit the
		// handler, for example an Integer reaching a StringHandler.
		try {
			cvalue = handler.testCasting(value);
		}catch(Exception e) {
			_logger.error("Wrong handler type to handle event "+eventName+" which has typeid "+Notifier.Holder.typeIdToString(typeId));
			return;
		}
		//* OK, notify
		handler.onMessageWatResDatasCome(eventId, eventName, typeId, cvalue);
	}

	/**
	 * Only type ids 1 to 7 and 9 decode. Any other id, such as 0 or 8, returns null so that
	 * processEvent tries its next option. Type 9 wraps the buffer itself with the binary protocol
	 * factory instead of going through a transport.
	 */
	protected static Object extractValue(int typeId, ByteBuffer eventData) throws TException {
		Object ret = null;
		//* Thrift object
		if(typeId==9) {
			ret = new TBaseBuilderFromByteBuffer(eventData, Notifier.Holder.BinProtFactory);
		}else if(typeId==1 || typeId==2 || typeId==3 || typeId==4 || typeId==5 || typeId==6 || typeId==7){
			//* Test extraction
			TMemoryInputTransport trans = new TMemoryInputTransport(eventData.array(), eventData.position()+eventData.arrayOffset(), eventData.limit()-eventData.position());
			ret = Notifier.Holder.fromTypeId(typeId).drop(trans);
		}
		return ret;
	}
	//endregion
}
