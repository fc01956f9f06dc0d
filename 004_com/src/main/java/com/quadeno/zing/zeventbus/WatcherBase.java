/*
 * Runs a watcher client that keeps one TCP connection to a configured host, registers over it,
 * then reads one length-prefixed frame per loop pass and dispatches it by its type byte. Each
 * runOne may retire an old connection, reconnects and re-registers when the socket is null, and
 * then handles the frame: event batches go to processEventEntries, inline or on the executor, and
 * are acked; a system event is processed and acked; a ping gets a pong; a server error is logged.
 * The socket is the shared state, guarded by its own lock, with separate locks for reads and
 * writes. After an I/O failure the socket is closed and set to null, so the next pass reconnects.
 * Subclasses supply the registration message and the event handling.
 */
package com.quadeno.zing.zeventbus;

import com.quadeno.zing.common.ZErrorHelper;
import com.quadeno.zing.common.ZLoopWorker;
import com.quadeno.zing.common.ZPair;
import com.quadeno.zing.common.ZStringBuilderPool;
import com.quadeno.zing.common.ZUtil;
import com.quadeno.zing.configer.ZConfig;
import com.quadeno.zing.configer.ZConfigUtil;
import com.quadeno.zing.logger.ZLogger;
import com.quadeno.zing.zeventbus.message.MessageError;
import com.quadeno.zing.zeventbus.message.MessagePing;
import com.quadeno.zing.zeventbus.message.MessagePong;
import com.quadeno.zing.zeventbus.message.MessageSysWatResData;
import com.quadeno.zing.zeventbus.message.MessageWatReqAck;
import com.quadeno.zing.zeventbus.message.MessageWatReqReg;
import com.quadeno.zing.zeventbus.message.MessageWatResDatas;
import com.quadeno.zing.zeventbus.message.MessageWatResDatas.EventEntry;
import com.quadeno.zing.zeventbus.message.MessageWatResReg;
import com.quadeno.zing.zeventbus.message.ZBufferWrapper;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicLong;

import org.apache.log4j.Logger;
import org.cliffc.high_scale_lib.NonBlockingHashMap;

public abstract class WatcherBase extends ZLoopWorker {
	private static final Logger _logger = ZLogger.getLogger(WatcherBase.class);
	
	/**
	 * Pause in milliseconds that reconnectAndRegister makes after a failed connect or register,
	 * which also delays the loop thread.
	 */
	private static final int TimeBeforeRetry = 5000; // miliseconds
	/**
	 * Static, so every watcher instance in this JVM shares it, keyed by instance name.
	 */
	protected static final ConcurrentMap<String, Integer> ProcessUniqueNumberMap =
			new NonBlockingHashMap<String, Integer>();

	/**
	 * Returns the same random number in [0, Integer.MAX_VALUE) for a given key on every call in
	 * this JVM. If two threads both see null, putIfAbsent lets only one number in, and the losing
	 * thread returns the stored oldNumber instead of its own.
	 */
	protected static int getCrossProcessUniqueNumber(String instNameWoPUNumber) {
		Integer ret = ProcessUniqueNumberMap.get(instNameWoPUNumber);
		if(ret == null) {
			int number = ZUtil.RandGen.nextInt(Integer.MAX_VALUE);
			Integer oldNumber = ProcessUniqueNumberMap.putIfAbsent(instNameWoPUNumber, number);
			ret = (oldNumber == null ? number : oldNumber);
		}
		return ret;
	}
	
	
	/**
	 * Sharing modes carried as one byte; getBooleanValue is true for every mode except NO_SHARE.
	 */
	public enum MultiWatcher {
		NO_SHARE           ((byte) 0),
		SHARE_ALL_SERVERS  ((byte) 1),
		SHARE_SAME_SERVER  ((byte) 2),
		SHARE_SAME_PROCESS ((byte) 3);

		private final byte value;
		MultiWatcher(byte value) {
			this.value = value;
		}
		public byte getValue() {
			return value;
		}
		public boolean getBooleanValue() {
			return (value != NO_SHARE.value);
		}
		
		/**
		 * Any value outside 0..3 gives null, so callers must handle a null mode.
		 */
		public static MultiWatcher findByValue(int value) {
			switch(value) {
				case 0:  return NO_SHARE;
				case 1:  return SHARE_ALL_SERVERS;
				case 2:  return SHARE_SAME_SERVER;
				case 3:  return SHARE_SAME_PROCESS;
				default: return null;
			}
		}
		
		/**
		 * True maps only to SHARE_ALL_SERVERS, so a round trip through boolean loses the exact
		 * mode: SHARE_SAME_SERVER gives true, which comes back as SHARE_ALL_SERVERS.
		 */
		public static MultiWatcher findByValue(boolean value) {
			return (value ? SHARE_ALL_SERVERS : NO_SHARE);
		}
		
		public static boolean toBooleanValue(byte value) {
			return (value != NO_SHARE.value);
		}
		
		public static boolean isValidValue(int value) {
			for(MultiWatcher mw : MultiWatcher.values())
				if(mw.getValue() == value)
					return true;
			
			return false;
		}
	}
	/**
	 * Thrown by sockSend and sockRecv when no socket exists; callers catch it apart from other
	 * errors and skip closeSocket, since there is nothing to close.
	 */
	public class ZNullSocketException extends Exception {
		;
	}
	
	
	
	/**
	 * Null means disconnected; it is assigned only while holding _socketLock, and the unlocked
	 * null checks in the methods below are rechecked inside the lock.
	 */
	private Socket _socket;
	private final Object _socketLock = new Object();
	/**
	 * Writes and reads have separate locks, so an ack or pong sent from an executor thread need
	 * not wait while the loop thread blocks in a read for up to readTimeout, and concurrent frames
	 * are written one whole array at a time.
	 */
	protected final Object _socketLockWr = new Object();
	protected final Object _socketLockRd = new Object();
	protected final ThreadPoolExecutor _jobsExecutor;
	
	/**
	 * Largest accepted frame in bytes, counting the 4-byte size header; it is read from config
	 * once, in the constructor.
	 */
	protected final int _maxFrameSize;
	
	/**
	 * Time of the last successful connect; it starts at 0, so the first runOne finds the period
	 * elapsed, and its closeSocket on a null socket does nothing.
	 */
	protected long _tmConnect;	
	/**
	 * Executor jobs submitted but not yet finished; runOne delays connection renewal while this is
	 * above zero.
	 */
	protected final AtomicLong _njobsProcessing = new AtomicLong(0);
	protected final AtomicLong _neventsCompleted = new AtomicLong(0);
	
	public WatcherBase(String name, ThreadPoolExecutor jobsExecutor) {
		super(-1, false);

		assert (name != null);
		// The name is trimmed before it is used as the config key for every setting this class
		// reads.
		name = name.trim();
		assert (!name.isEmpty());
		setName(name);
		
		_jobsExecutor = jobsExecutor;
		_maxFrameSize = ZConfig.Instance.getInt(getClass(), getName(),
				"maxFrameSize", 10485760); // 10 * 1024 * 1024 = 10M
	}
	
	public long getNEventsCompleted() {
		return _neventsCompleted.get();
	}
	
	
	protected Socket getSocket() {
		synchronized(_socketLock) {
			return _socket;
		}
	}
	
	/**
	 * Even if close throws, the field is still set to null, so the next runOne opens a fresh
	 * connection.
	 */
	protected void closeSocket() {
		if(_socket == null)
			return;
		
		synchronized(_socketLock) {
			if(_socket == null) // for safety
				return;
			
			_logger.warn("closeSocket()");
			
			try {
				_socket.close();
			} catch(Exception ex) {
				_logger.error("closeSocket() failed!", ex);
			}
			_socket = null;
		}
	}
	
	/**
	 * Closes only if the current socket is still sock, so an ack failing on an old connection
	 * cannot close a newer one opened meanwhile.
	 */
	protected void closeSocketIfSame(Socket sock) {
		if(_socket == null || _socket != sock)
			return;
		
		synchronized(_socketLock) {
			if(_socket == null || _socket != sock) // for safety
				return;
			
			_logger.warn("closeSocketIfSame()");
			
			try {
				_socket.close();
			} catch(Exception ex) {
				_logger.error("closeSocketIfSame() failed!", ex);
			}
			_socket = null;
		}
	}
	
	/**
	 * Host and timeouts are read from config on every connect. readTimeout becomes SO_TIMEOUT, so
	 * a read idle longer than that throws, and readOneMessageData then closes the socket. On
	 * failure the half-made socket is closed and nulled, and false is returned.
	 */
	protected boolean connectSocket() {
		if(_socket != null)
			return true;
		
		synchronized(_socketLock) {
			if(_socket != null)
				return true;
			
			_logger.warn("connectSocket()");
			_socket = new Socket();
			
			ZPair<String,Integer> pairHost = ZConfigUtil.GetPairHost(getClass(), getName());
            int readTimeout = ZConfig.Instance.getInt(getClass(), getName(),
            		"readTimeout", 60000); // milliseconds
            int connTimeout = ZConfig.Instance.getInt(getClass(), getName(),
            		"connTimeout", 5000); // milliseconds
			
			try {
				_socket.setSoTimeout(readTimeout);
				_socket.connect(new InetSocketAddress(pairHost.getFirst(), pairHost.getSecond()), connTimeout);
				_tmConnect = System.currentTimeMillis();
				return true;
			} catch(Exception ex) {
				_logger.error("connectSocket() failed!", ex);
				try {
					_socket.close();
				} catch(Exception ex2) {
					_logger.error(ex2);
				}
				
				_socket = null;
				return false;
			}
		}
	}
	
	/**
	 * Steps run in order: build the registration from config, connect, send it, read the reply,
	 * compare event lists, check the error code. A failure after connecting can leave the socket
	 * open; reconnectAndRegister closes it.
	 */
	protected boolean connectAndRegister() {
		if(_socket != null)
			return true;
		
		MessageWatReqReg regMessage = readMessageWatReqRegFromConfig();
		if(regMessage == null)
			return false;
		
		if(!connectSocket() || !sendRegReq(regMessage))
			return false;
		
		MessageWatResReg resMessage = receiveRegRes();
		if(resMessage == null)
			return false;
		
		// Runs before the error-code check, so an event mismatch is logged even when registration
		// failed.
		checkEventsRecv(regMessage, resMessage);
		
		if(ZErrorHelper.isFail(resMessage.getErrorCode().intValue())) {
			_logger.error(resMessage.getErrorCode() + " " + resMessage.getErrorMessage());
			return false;
		}
		
		return true;
	}
	
	protected boolean reconnectAndRegister() {
		if(_socket != null)
			return true;
		
		// After a failed attempt the socket is closed so the next pass starts clean, then the
		// thread sleeps TimeBeforeRetry.
		if(!connectAndRegister()) {
			closeSocket();
			ZUtil.sleep(TimeBeforeRetry);
			return false;
		}
		
		return true;
	}
	
	
	@Override
	protected boolean preRun() {
		return prepareListening();
	}

	/**
	 * Each return path yields true, so the loop keeps going; errors are handled by closing the
	 * socket and reconnecting on a later pass.
	 */
	@Override
	protected boolean runOne() {
		boolean waitRenewConn = false;
		// Period in seconds, default 86400; zero or less turns renewal off. With 86400, the
		// connection is retired once more than 86,400,000 ms have passed since _tmConnect.
		int connRenewPeriod = ZConfig.Instance.getInt(getClass(), getName(),
				"connRenewPeriod", 86400); // seconds
        if(connRenewPeriod > 0) {
        	long now = System.currentTimeMillis();
        	if(((now - _tmConnect) > (1000 * connRenewPeriod)))
        	{
        		// Closing while executor jobs are pending would make their acks fail, so the
        		// socket is kept and waitRenewConn is set; a later pass closes it once the count
        		// reaches zero.
        		if(_jobsExecutor != null && _njobsProcessing.get() > 0)
        			waitRenewConn = true;
        		else
        			closeSocket();
        	}
        }
        
        // The socket is captured before reconnecting; if another thread closed it and a new one
        // was made, the connection is already fresh and batches are handled again.
        Socket sock = getSocket();
		if(!reconnectAndRegister())
			return true;
		if(waitRenewConn && getSocket() != sock)
			waitRenewConn = false;
		
		
		// Read one messsage for each runOne
		byte[] data = readOneMessageData();
		if(data == null)
			return true; // keep running
		
		ZBufferWrapper wrapper = new ZBufferWrapper(data);
		// The 4-byte size is skipped to reach the type byte; deserialize still gets the whole
		// frame, header included.
		wrapper.consume(4); // frame size
		
		Byte msgType = wrapper.readI8();
		if(msgType == null) {
			_logger.error("Read msgType failed!");
			return true; // keep running
		}
		
		switch(msgType) {
		case 7: // MessageWatResDatas
			final MessageWatResDatas msg = new MessageWatResDatas();
			if(!msg.deserialize(data)) {
				_logger.error("Read MessageWatResDatas failed!");
				return true; // keep running
			}
			
			final List<EventEntry> eventEntries = msg.getEventEntries();
			if(eventEntries.isEmpty())
				return true; // keep running
			
			// Batches that arrive while renewal is pending are dropped without an ack.
			if(waitRenewConn) {
				_logger.warn("Ignore an event while waiting renew connection");
				break;
			}
			
			if(_jobsExecutor != null) {
				// The counter is raised before the job is submitted, so the renewal check never
				// sees zero while a job is pending. It is lowered when run() ends, even if the
				// job throws.
				_njobsProcessing.incrementAndGet();
				
				// Handling and the ack run on an executor thread; sendAck uses whatever socket is
				// current at ack time.
				_jobsExecutor.execute(new Runnable() {
					@Override
					public void run() {
						try {
						ArrayList<Long> eventIds = processEventEntries(eventEntries);
						if(sendAck(eventIds)) {
							_neventsCompleted.addAndGet(eventIds.size());
						} else {
							StringBuilder logbd = ZStringBuilderPool.Instance.borrowObject(1024);
							logbd.append("Send Ack for eventIds(");
							ZUtil.toString(logbd, eventIds, ",");
							logbd.append(") failed!");
							_logger.error(logbd);
							ZStringBuilderPool.Instance.returnObject(logbd);
						}
						} finally {
							_njobsProcessing.decrementAndGet();
						}
					}
				});
			} else { // _jobsExecutor == null
				// Without an executor, the loop thread is blocked until the handlers and the ack
				// finish.
				ArrayList<Long> eventIds = processEventEntries(eventEntries);
				if(sendAck(eventIds)) {
					_neventsCompleted.addAndGet(eventIds.size());
				} else {
					StringBuilder logbd = ZStringBuilderPool.Instance.borrowObject(1024);
					logbd.append("Send Ack for eventIds(");
					ZUtil.toString(logbd, eventIds, ",");
					logbd.append(") failed!");
					_logger.error(logbd);
					ZStringBuilderPool.Instance.returnObject(logbd);
				}
			}
			
			break;
			
		// System events are always handled on the loop thread, even while renewal is pending, and
		// the id returned by the subclass is acked.
		case 9: // MessageSysWatResData
			final MessageSysWatResData msg2 = new MessageSysWatResData();
			if(!msg2.deserialize(data)) {
				_logger.error("Read MessageSysWatResData failed!");
				return true; // keep running
			}
			
			long eventId = processSysEventEntry(msg2.getInstanceName(), msg2.getEventEntry());
			if(!sendAck(Long.valueOf(eventId))) {
				_logger.error("Send Ack for eventId(" + eventId + ") failed!");
			}
			
			break;
			
		case 1: // MessagePing
			MessagePing pingMsg = new MessagePing();
			if(!pingMsg.deserialize(data)) {
				_logger.error("Read MessagePing failed!");
				return true; // keep running
			}
			
			// The pong repeats the ping's seqId so the peer can match the pair.
			if(!sendPong(pingMsg.getSeqId())) {
				_logger.error("Send Pong for seqId(" + pingMsg.getSeqId() + ") failed!");
			}
			
			break;
			
		case 3: // MessageError
			final MessageError msg3 = new MessageError();
			if(!msg3.deserialize(data)) {
				_logger.error("Read MessageError failed!");
				return true; // keep running
			}
			
			// A server error is only logged; the connection is kept.
			_logger.error(msg3.getErrorCode() + " " + msg3.getErrorMessage());
			
			break;
			
		default:
			_logger.error("Wrong msgType " + msgType);
		}
		
		return true;
	}
	
	// return null if error
	protected byte[] readOneMessageData() {
		// The size counts its own 4 bytes. For size 20, copyOf makes a 20-byte array that keeps
		// the header, and 16 more bytes are read at offset 4. For size 4, zero bytes are read and
		// the header alone is returned.
		final byte[] data = new byte[4];
		try {
			int len = sockRecv(data, 0, data.length);
			// A short count means the stream ended early, so the connection cannot be used.
			if(len != data.length) {
				_logger.error("Read frame size failed! (ReadLen = " + len
						+ ", expectedLen = " + data.length + ")");
				closeSocket();
				return null;
			}
		} catch(ZNullSocketException ex) {
			_logger.error("readOneMessageData() failed!", ex);
			return null;
		} catch(Exception ex) {
			_logger.error("readOneMessageData() failed!", ex);
			closeSocket();
			return null;
		}
		
		final ZBufferWrapper wrapper = new ZBufferWrapper(data);
		Integer size = wrapper.readI32(); // frame size include itself (int 4 bytes)
		// Once the size is unusable the stream cannot be resynchronized, so the socket is closed
		// rather than skipping bytes.
		if(size == null || size.intValue() < 4) {
			_logger.error("Invalid frame size!");
			closeSocket();
			return null;
		} else if(size.intValue() > _maxFrameSize) {
			_logger.error("Exceeds max frame size (" + size + " > " + _maxFrameSize + ")!");
			closeSocket();
			return null;
		} else {
			// continue to read rest data
			final byte[] data2 = Arrays.copyOf(data, size.intValue());
			try {
				final int expectedLen = (data2.length - 4);
				int len = sockRecv(data2, 4, expectedLen);
				if(len == expectedLen)
					return data2;
				else {
					_logger.error("Read data failed! (ReadLen = " + len
							+ ", expectedLen = " + expectedLen + ")");
					closeSocket();
					return null;
				}
			} catch(ZNullSocketException ex) {
				_logger.error("readOneMessageData() failed!", ex);
				return null;
			} catch(Exception ex) {
				_logger.error("readOneMessageData() failed!", ex);
				closeSocket();
				return null;
			}
		}
	}
	
	protected boolean sendRegReq(MessageWatReqReg regMessage) {
		final byte[] data = regMessage.serialize();
		if(data == null) {
			_logger.error("MessageWatReqReg serialization failed!");
			closeSocket();
			return false;
		}
		
		try {
			sockSend(data);
			return true;
		} catch(ZNullSocketException ex) {
			_logger.error("sendRegReq() failed!", ex);
			return false;
		} catch(Exception ex) {
			_logger.error("sendRegReq() failed!", ex);
			closeSocket();
			return false;
		}
	}
	
	/**
	 * Treats the next frame as the reply whatever its type; if it fails to deserialize, the socket
	 * is closed.
	 */
	protected MessageWatResReg receiveRegRes() {
		final byte[] data = readOneMessageData();
		if(data == null)
			return null;
		
		final MessageWatResReg resRegMessage = new MessageWatResReg();
		if(!resRegMessage.deserialize(data)) {
			_logger.error("MessageWatResReg deserialization failed!");
			closeSocket();
			return null;
		}
		
		return resRegMessage;
	}
	
	/**
	 * Lists are compared with equals, so the same names in another order count as a mismatch and
	 * give an empty not-allowed part. Requesting [a,b,c] and being granted [a] logs "Allowed
	 * event(s): a. Not allowed event(s): b, c".
	 */
	protected void checkEventsRecv(MessageWatReqReg regMessage, MessageWatResReg resMessage) {
		if(!regMessage.getEventsRecv().equals(resMessage.getEventsRecv())) {
			List<String> resEventsRecv = resMessage.getEventsRecv();
			StringBuilder strBuilder = ZStringBuilderPool.Instance.borrowObject(1024);
			strBuilder.append("Instance ").append(getName()).append(": Allowed event(s): ");
			Iterator<String> iterator = null;
			if(resEventsRecv.isEmpty()) {
				strBuilder.append("<empty>");
			} else {
				iterator = resEventsRecv.iterator();
				if(iterator.hasNext())
					strBuilder.append(iterator.next());
				while(iterator.hasNext()) {
					strBuilder.append(", ").append(iterator.next());
				}
			}
			strBuilder.append(". Not allowed event(s): ");
			List<String> regEventsRecv = regMessage.getEventsRecv();
			if(!regEventsRecv.isEmpty()) {
				iterator = regEventsRecv.iterator();
				// The first loop stops at the first denied name so that the second loop can put ",
				// " before each later one.
				while(iterator.hasNext()) {
					String eventName = iterator.next();
					if(!resEventsRecv.contains(eventName)) {
						strBuilder.append(eventName);
						break;
					}
				}
				while(iterator.hasNext()) {
					String eventName = iterator.next();
					if(!resEventsRecv.contains(eventName)) {
						strBuilder.append(", ").append(eventName);
					}
				}
			} else {
				strBuilder.append("<empty>");
			}
			_logger.error(strBuilder.toString());
			ZStringBuilderPool.Instance.returnObject(strBuilder);
		}
	}
	
	protected boolean sendPong(Integer seqId) {
		MessagePong pongMsg = new MessagePong(seqId);
		final byte[] data = pongMsg.serialize();
		if(data == null) {
			_logger.error("MessagePong serialization failed!");
			return false;
		}
		
		try {
			sockSend(data);
			return true;
		} catch(ZNullSocketException ex) {
			_logger.error("sendPong() failed!", ex);
			return false;
		} catch(Exception ex) {
			_logger.error("sendPong() failed!", ex);
			closeSocket();
			return false;
		}
	}
	
	protected boolean sendAck(Long eventId) {
		ArrayList<Long> eventIds = new ArrayList<Long>(1);
		eventIds.add(eventId);
		return sendAck(eventIds);
	}
	
	/**
	 * Per the warning, setEventIds rejects null or empty lists, so an empty batch is not acked and
	 * counts as a failure. The socket is captured once, so closeSocketIfSame targets the one that
	 * failed.
	 */
	protected boolean sendAck(List<Long> eventIds) {
		final MessageWatReqAck msg = new MessageWatReqAck();
		if(!msg.setEventIds(eventIds)) {
			_logger.warn("eventIds is null or empty!");
			return false;
		}
		
		final byte[] data = msg.serialize();
		if(data == null)
		{
			_logger.error("MessageWatReqAck serialization failed!");
			return false;
		}
		
		Socket sock = getSocket();
		try {
			sockSend(sock, data);
			return true;
		} catch(ZNullSocketException ex) {
			_logger.error("sendAck() failed!", ex);
			return false;
		} catch(Exception ex) {
			_logger.error("sendAck() failed!", ex);
			closeSocketIfSame(sock);
			return false;
		}
	}
	
	
	protected final void sockSend(byte[] b) throws IOException, ZNullSocketException {
		sockSend(getSocket(), b);
	}
	
	/**
	 * The whole frame goes out in one write under _socketLockWr, so frames from different threads
	 * do not interleave.
	 */
	protected final void sockSend(Socket sock, byte[] b) throws IOException, ZNullSocketException {
		if(sock == null)
			throw new ZNullSocketException();
		
		synchronized(_socketLockWr) {
			sock.getOutputStream().write(b);
		}
	}
	
	/**
	 * Loops until len bytes arrive or read returns zero or less at end of stream, then returns the
	 * count, so a short count tells the caller the stream ended. A read timeout throws instead.
	 */
	protected final int sockRecv(byte[] b, int off, int len) throws IOException, ZNullSocketException {
		Socket sock = getSocket();
		if(sock == null)
			throw new ZNullSocketException();
		
		int ret = 0;
		synchronized(_socketLockRd) {
			InputStream inputStream = sock.getInputStream();
			for(;ret < len;) {
				int l = inputStream.read(b, off + ret, len - ret);
				if(l <= 0)
					break;
				ret += l;
			}
		}
		return ret;
	}
	
	
	/**
	 * Appends a one-line summary of the registration settings to the caller's builder.
	 */
	protected void buildRegistrationLogInfo(StringBuilder strBuilder, MessageWatReqReg regMessage, MultiWatcher multiWatcherMode) { 
		ZPair<String, Integer> pairHost = ZConfigUtil.GetPairHost(getClass(), getName());
		strBuilder.append("Message from config (to ").append(pairHost.getFirst()).append(":").append(pairHost.getSecond());
		strBuilder.append("): SysWatcher ").append(regMessage.getSysWatcher());
		strBuilder.append(" PersistEvent ").append(regMessage.getPersistEvent());
		strBuilder.append(" MultiWatcher ").append(regMessage.getMultiWatcher()).append("(mode ").append(multiWatcherMode).append(")");
		strBuilder.append(" NEventsPerPackage ").append(regMessage.getNEventsPerPackage());
		strBuilder.append(" InstanceName ").append(regMessage.getInstanceName());
		strBuilder.append(" Src ").append(regMessage.getSource()).append(" Auth ").append(regMessage.getAuth());
		strBuilder.append(" EventsRecv ");
		ZUtil.toString(strBuilder, regMessage.getEventsRecv(), ",");
	}
	
	
	/**
	 * Returning null makes connectAndRegister give up on this pass; prepareListening's result is
	 * returned from preRun. processEventEntries returns the ids to ack and may run on executor
	 * threads at the same time.
	 */
	protected abstract MessageWatReqReg readMessageWatReqRegFromConfig();
	protected abstract boolean prepareListening();
	protected abstract ArrayList<Long> processEventEntries(List<EventEntry> eventEntries);
	protected abstract long processSysEventEntry(String instanceName, EventEntry eventEntry);
}
