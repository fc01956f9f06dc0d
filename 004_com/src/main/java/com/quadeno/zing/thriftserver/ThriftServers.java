/*
 * Builds, registers and runs one Apache Thrift server per named instance, which is a blocking
 * thread-pool server, a half-sync/half-async server or a threaded-selector server. Settings start
 * from the Config defaults and are overwritten during setup by ZConfig values looked up under this
 * class and the instance name. Setup then calls the builder for the chosen type, which creates the
 * socket, a ThreadPoolExecutor for request work, and the transport and binary protocol factories;
 * it stores the TServer, records a description in _info and registers the instance in Instances.
 * start must follow a successful setup: it runs serve on its own thread through ServerRunner, and
 * the shared _running flag, set by start and cleared by the runner when serve returns, tells stop
 * whether to call the server's stop.
 */
package com.quadeno.zing.thriftserver;

import com.quadeno.zing.common.InstancesList;
import com.quadeno.zing.common.ZThreadFactory;
import com.quadeno.zing.common.ZUtil;
import com.quadeno.zing.configer.ZConfig;
import com.quadeno.zing.exception.InvalidParamException;
import com.quadeno.zing.logger.ZLogger;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.log4j.Logger;
import org.apache.thrift.TProcessor;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.server.AbstractNonblockingServer;
import org.apache.thrift.server.NonblockingServerStats;
import org.apache.thrift.server.THsHaServer;
import org.apache.thrift.server.TServer;
import org.apache.thrift.server.TThreadPoolServer;
import org.apache.thrift.server.TThreadedSelectorServer;
import org.apache.thrift.transport.TNonblockingServerSocket;
import org.apache.thrift.transport.TServerSocket;
import org.apache.thrift.transport.TTransportException;
import org.apache.thrift.transport.layered.TFramedTransport;

public class ThriftServers {
	/**
	 * Each builder adds the instance as its last step, so an instance appears here only after its
	 * server was fully built.
	 */
	public static final InstancesList<ThriftServers> Instances = new InstancesList<ThriftServers>();
	
	/**
	 * setup reads this from the "serverType" key and calls the matching builder.
	 */
	public static enum ServerType {
		THREAD_POOL,
		HSHA,
		THREADED_SELECTOR,
	}
	
	/**
	 * Field values here are only defaults; setup overwrites the fields it reads from ZConfig, and
	 * the builders read the type-specific ones.
	 */
	public static class Config {
		public ServerType serverType = ServerType.THREADED_SELECTOR;
		
		public String host = "0.0.0.0";
		public int port = 1;
		

		public int ncoreThreads = 16;
		/**
		 * This default is computed once from the field initializer as 32; setup recomputes its own
		 * default from the configured ncoreThreads instead.
		 */
		public int nmaxThreads = ncoreThreads * 2;
		/**
		 * Zero or below gives an unbounded LinkedBlockingQueue; a positive value caps the number
		 * of queued requests at that count.
		 */
		public int maxWorkQueueSize = 0;

		public boolean framed = true;
		/**
		 * Passed to TFramedTransport.Factory and, for the nonblocking types, to the nonblocking
		 * server socket as the largest accepted frame.
		 */
		public int maxFrameSize = 65536;

		/**
		 * Used only by the nonblocking types as maxReadBufferBytes, the read-buffer limit shared
		 * by all connections; isValid requires it to be at least maxFrameSize.
		 */
		public int totalFrameSize = 1073741824;
		
		/**
		 * The accept policy, queue size and selector thread count are read and used only for
		 * THREADED_SELECTOR.
		 */
		public TThreadedSelectorServer.Args.AcceptPolicy acceptPolicy = TThreadedSelectorServer.Args.AcceptPolicy.FAST_ACCEPT;
		public int acceptQueueSizePerThread = 64;
		public int nselectorThreads = 8;
		
		/**
		 * Copies every field one by one, so a field added to Config must also be copied here, or
		 * getConfig callers will see its default.
		 */
		@Override
		public Config clone() {
			Config ret = new Config();
			ret.serverType = this.serverType;
			ret.host = this.host;
			ret.port = this.port;
			ret.ncoreThreads = this.ncoreThreads;
			ret.nmaxThreads = this.nmaxThreads;
			ret.maxWorkQueueSize = this.maxWorkQueueSize;
			ret.framed = this.framed;
			ret.maxFrameSize = this.maxFrameSize;
			ret.totalFrameSize = this.totalFrameSize;
			ret.acceptPolicy = this.acceptPolicy;
			ret.acceptQueueSizePerThread = this.acceptQueueSizePerThread;
			ret.nselectorThreads = this.nselectorThreads;
			return ret;
		}
		
		/**
		 * Called only through assert statements, so it runs only when assertions are enabled. For
		 * example, HSHA with maxFrameSize 65536 and totalFrameSize 32768 fails, and a nonblocking
		 * type with framed false fails, while THREAD_POOL with framed false skips the frame-size
		 * check.
		 */
		public boolean isValid() {
			boolean valid =  (serverType == ServerType.HSHA) || 
					  (serverType == ServerType.THREADED_SELECTOR) || 
					  (serverType == ServerType.THREAD_POOL);
			valid = valid && !host.isEmpty() && (port > 0) && (ncoreThreads > 0) && (nmaxThreads >= ncoreThreads);
			
			if (serverType == ServerType.THREAD_POOL && framed) {
				valid = valid && (maxFrameSize > 0);
			}
			
			if (serverType == ServerType.HSHA || serverType == ServerType.THREADED_SELECTOR) {
				valid = valid && framed && (maxFrameSize > 0) && (totalFrameSize >= maxFrameSize);
			}
			
			if (serverType == ServerType.THREADED_SELECTOR) {
				valid = valid && (acceptQueueSizePerThread > 0) && (nselectorThreads > 0) && 
					    (acceptPolicy == TThreadedSelectorServer.Args.AcceptPolicy.FAIR_ACCEPT ||  
					    	acceptPolicy == TThreadedSelectorServer.Args.AcceptPolicy.FAST_ACCEPT);
			}
			
			return valid;
		}
	}
	
	/**
	 * serve blocks this thread until the server stops; the runner then clears the shared flag so
	 * isRunning reports false and start can launch it again.
	 */
	protected class ServerRunner implements Runnable {
		private final TServer _server;
		private final AtomicBoolean _running;
		
		public ServerRunner(TServer server, AtomicBoolean running) {
			assert (server != null) && (running != null);
			
			_server = server;
			_running = running;
		}
		
		@Override
		public void run() {
			_Log.info("Thrift server is going to serve");
			
			try {
				_server.serve();
			} catch (Exception ex) {
				// An exception from serve is logged rather than rethrown, so the flag below is
				// still cleared.
				_Log.error(null, ex);
			}
			
			_Log.info("Thrift server stopped");
			_running.set(false);
		}
	}
	
	/**
	 * These three fields stay null until one of the builders fills them in during setup.
	 */
	protected Class _serverClass = null;
	protected String _info = null;
	protected ThreadPoolExecutor _executor = null;
	
	private static final Logger _Log = ZLogger.getLogger(ThriftServers.class);
	protected final String _name;
	protected TServer _server;
	/**
	 * Kept private to the instance; callers get copies through getConfig, so only setup and the
	 * builders change it.
	 */
	protected final Config _config = new Config();
	
	/**
	 * Shared with ServerRunner: start sets it with compareAndSet and the runner resets it when
	 * serve returns.
	 */
	private final AtomicBoolean _running = new AtomicBoolean(false);
	
	/**
	 * A null or empty name becomes "main", otherwise the trimmed name is used; it is the key for
	 * all ZConfig lookups and part of thread names.
	 */
	public ThriftServers(String name) {
		if (ZUtil.isStringNullOrEmpty(name))
			_name = "main";
		else
			_name = name.trim();
	}
	
	public final String getName() {
		return _name;
	}
	
	public final TServer getServer() {
		return _server;
	}
	
	/**
	 * Returns a copy made by clone, so changes by the caller do not affect the running
	 * configuration.
	 */
	public final Config getConfig() {
		return _config.clone();
	}
	
	public final boolean isRunning() {
		return _running.get();
	}
	
	public final Class getServerClass() {
		return _serverClass;
	}
	
	public final ThreadPoolExecutor getExecutor() {
		return _executor;
	}
	
	public final String getInfo() {
		return _info;
	}
	
	/**
	 * Returns -1 for THREAD_POOL; for the nonblocking types the cast relies on the builders having
	 * stored an AbstractNonblockingServer subclass in _server.
	 */
	public final long getReadBufferAllocated() {
		if (_config.serverType != ServerType.HSHA && _config.serverType != ServerType.THREADED_SELECTOR)
			return -1;
		AbstractNonblockingServer server = (AbstractNonblockingServer) _server;
		return NonblockingServerStats.getReadBufferBytesAllocated(server);
	}
	
	/**
	 * Same -1 rule and cast as getReadBufferAllocated, but reports how many times the shared
	 * read-buffer limit was reached.
	 */
	public final long getTotalFrameSizeReachedCount() {
		if (_config.serverType != ServerType.HSHA && _config.serverType != ServerType.THREADED_SELECTOR)
			return -1;
		AbstractNonblockingServer server = (AbstractNonblockingServer) _server;
		return NonblockingServerStats.getTotalReadLimitReachedCount(server);
	}
	
	/**
	 * The configured text is upper-cased before Enum.valueOf, so "hsha" yields HSHA, while a name
	 * with no matching constant falls back to defaultValue instead of failing setup.
	 */
	private <T extends Enum<T>> T readEnumConfig(Class<T> enumType, String key, T defaultValue) {
		String strVal = ZConfig.Instance.getString(ThriftServers.class, _name, key, defaultValue.name()).toUpperCase();
		try {
			return Enum.valueOf(enumType, strVal);
		} catch (Exception e) {
			return defaultValue;
		}
	}
	
	/**
	 * A second call returns true at once without re-reading config. Any exception from reading
	 * config, resolving the host or building the server is logged and turns into false.
	 */
	public boolean setup(final TProcessor processor) {
		if (_server != null) {
			_Log.warn("Server was already setup, dont need to setup again");
			return true;
		}
			
		try {
			// Like isValid, this check runs only when assertions are enabled.
			assert processor != null;
			
			_config.serverType = readEnumConfig(ServerType.class, "serverType", _config.serverType);
			
			_config.host = ZConfig.Instance.getString(ThriftServers.class, _name, "host", _config.host);
			_config.port = ZConfig.Instance.getInt(ThriftServers.class, _name, "port", _config.port);
			_config.ncoreThreads = ZConfig.Instance.getInt(ThriftServers.class, _name, "ncoreThreads", _config.ncoreThreads);
			// The fallback uses the value just read, so with ncoreThreads configured as 10 and no
			// nmaxThreads key, nmaxThreads becomes 20 rather than 32.
			_config.nmaxThreads = ZConfig.Instance.getInt(ThriftServers.class, _name, "nmaxThreads", _config.ncoreThreads*2);
			_config.maxWorkQueueSize = ZConfig.Instance.getInt(ThriftServers.class, _name, "maxWorkQueueSize", _config.maxWorkQueueSize);
			
			if (_config.serverType == ServerType.THREAD_POOL) {
				setupThreadPoolServer(processor);
			} else
			if (_config.serverType == ServerType.HSHA) {
				setupHsHaServer(processor);
			} else
			if (_config.serverType == ServerType.THREADED_SELECTOR) {
				setupThreadedSelectorServer(processor);
			} else {
				// Reached only if ServerType gains a constant without a matching branch here.
				throw new InvalidParamException("Unknow server type!");
			}
			
			return true;
		} catch (Exception ex) {
			_Log.error(null, ex);
			return false;
		}
	}
	
	/**
	 * Reads the framed and maxFrameSize keys, which apply only to this type, before building the
	 * blocking server.
	 */
	private void setupThreadPoolServer(final TProcessor processor) throws TTransportException, UnknownHostException {
		_config.framed = ZConfig.Instance.getBoolean(ThriftServers.class, _name, "framed", _config.framed);
		_config.maxFrameSize = ZConfig.Instance.getInt(ThriftServers.class, _name, "maxFrameSize", _config.maxFrameSize);
		
		assert _config.isValid();
		
		// Config serverSocket
		final InetAddress inetAddr = InetAddress.getByName(_config.host);
		final TServerSocket socket = new TServerSocket(_config.port);
		
		// Config TThreadPoolServer options
		final TThreadPoolServer.Args options = new TThreadPoolServer.Args(socket);
		
		// Config executor
		final LinkedBlockingQueue<Runnable> workQueue;
		// The bounded and unbounded branches follow the maxWorkQueueSize rule in Config; the other
		// two builders repeat it.
		if (_config.maxWorkQueueSize > 0) {
			workQueue = new LinkedBlockingQueue<Runnable>(_config.maxWorkQueueSize);
		} else {
			workQueue = new LinkedBlockingQueue<Runnable>();
		}
		// The server's stop timeout becomes the executor's keep-alive time for threads above the
		// core count.
		final int stopTimeoutVal = options.stopTimeoutVal;
		final TimeUnit stopTimeoutUnit = options.stopTimeoutUnit;
		
		// With an unbounded queue the JDK pool adds threads beyond the core count only when the
		// queue rejects work, so with maxWorkQueueSize 0 at most ncoreThreads threads run.
		_executor = new ThreadPoolExecutor(_config.ncoreThreads, _config.nmaxThreads, 
				stopTimeoutVal, stopTimeoutUnit,
				workQueue, new ZThreadFactory(_name));
		options.executorService(_executor);
		
		options.processor(processor);
		
		// When framed is false, the transport factory that Args starts with is kept.
		if (_config.framed)
			options.transportFactory(new TFramedTransport.Factory(_config.maxFrameSize));
		
		// Non-strict read accepts messages without a version header; strict write always sends
		// one.
		options.protocolFactory(new TBinaryProtocol.Factory(false, true));
		
		_server = new TThreadPoolServer(options);
		
		_Log.info(String.format("Thrift server (TThreadPoolServer-%s) listens on %s:%s", _name, 
				inetAddr.getHostAddress(), _config.port));
		
		_serverClass = _server.getClass();
		// One-line description returned by getInfo; queue capacity shows "unlimited" when
		// maxWorkQueueSize is zero or below.
		_info =  "host=" + inetAddr.getHostAddress() + ", port=" + _config.port + ", " +
				options.getClass().getName() + "{" +
				_executor.getClass().getName() + "{" + _executor.getThreadFactory().getClass().getName() 
				+ ", " + _executor.getQueue().getClass().getName() + 
				"{capacity="+ (_config.maxWorkQueueSize > 0 ? ZUtil.formatNum(_config.maxWorkQueueSize) : "unlimited") + "}}" +
				", framed=" + _config.framed + ", protocol=binary" + ", maxFrameSize=" + ZUtil.formatNum(_config.maxFrameSize) + 
				"}";
		
		Instances.add(this);
	}
	
	/**
	 * Always framed, so no "framed" key is read; maxFrameSize and totalFrameSize are read for this
	 * type.
	 */
	private void setupHsHaServer(final TProcessor processor) throws TTransportException, UnknownHostException {
		_config.maxFrameSize = ZConfig.Instance.getInt(ThriftServers.class, _name, "maxFrameSize", _config.maxFrameSize);
		_config.totalFrameSize = ZConfig.Instance.getInt(ThriftServers.class, _name, "totalFrameSize", _config.totalFrameSize);
		
		assert _config.isValid();
		
		// Config nonblocking socket
		final InetAddress inetAddr = InetAddress.getByName(_config.host);
		// The socket refuses a frame larger than maxFrameSize before allocation.
		final TNonblockingServerSocket socket = new TNonblockingServerSocket(_config.port, 0, _config.maxFrameSize);
		
		// Config options
		final THsHaServer.Args options = new THsHaServer.Args(socket);
		
		// Config executor
		final LinkedBlockingQueue<Runnable> workQueue;
		if (_config.maxWorkQueueSize > 0) {
			workQueue = new LinkedBlockingQueue<Runnable>(_config.maxWorkQueueSize);
		} else {
			workQueue = new LinkedBlockingQueue<Runnable>();
		}
		final int stopTimeoutVal = options.getStopTimeoutVal();
		final TimeUnit stopTimeoutUnit = options.getStopTimeoutUnit();
		
		_executor = new ThreadPoolExecutor(_config.ncoreThreads, _config.nmaxThreads, stopTimeoutVal, stopTimeoutUnit,
				workQueue, new ZThreadFactory(_name));
		// Request processing is handed to this executor, while the server's own I/O thread reads
		// and writes frames.
		options.executorService(_executor);
		
		options.processor(processor);
		
		// Read buffer limit across all connections.
		options.maxReadBufferBytes = _config.totalFrameSize;
		
		// The nonblocking servers require framing, which isValid also enforces.
		options.transportFactory(new TFramedTransport.Factory(_config.maxFrameSize));
		
		options.protocolFactory(new TBinaryProtocol.Factory(false, true));
		
		_server = new THsHaServer(options);
		
		_Log.info(String.format("Thrift server (THsHaServer-%s) listens on %s:%s", _name, 
				inetAddr.getHostAddress(), _config.port));
		
		_serverClass = _server.getClass();
		_info = "host=" + inetAddr.getHostAddress() + ", port=" + _config.port + ", " +  
				options.getClass().getName() + "{" +
				_executor.getClass().getName() + "{" + _executor.getThreadFactory().getClass().getName() 
				+ ", " + _executor.getQueue().getClass().getName() + 
			    "{capacity="+ (_config.maxWorkQueueSize > 0 ? ZUtil.formatNum(_config.maxWorkQueueSize) : "unlimited") + "}}" +
			    ", framed=true, protocol=binary" + ", maxFrameSize=" + ZUtil.formatNum(_config.maxFrameSize) + 
			    ", totalFrameSize=" + ZUtil.formatNum(_config.totalFrameSize) + "}";
		
		Instances.add(this);
	}
	
	/**
	 * Reads the frame limits plus the accept policy, accept queue size and selector count, none of
	 * which the other types use.
	 */
	private void setupThreadedSelectorServer(final TProcessor processor) throws TTransportException, UnknownHostException {
		_config.maxFrameSize = ZConfig.Instance.getInt(ThriftServers.class, _name, "maxFrameSize", _config.maxFrameSize);
		_config.totalFrameSize = ZConfig.Instance.getInt(ThriftServers.class, _name, "totalFrameSize", _config.totalFrameSize);
		
		_config.acceptPolicy = readEnumConfig(TThreadedSelectorServer.Args.AcceptPolicy.class, 
																		"acceptPolicy", _config.acceptPolicy);
		_config.acceptQueueSizePerThread = ZConfig.Instance.getInt(ThriftServers.class, _name, "acceptQueueSizePerThread", _config.acceptQueueSizePerThread);
		_config.nselectorThreads = ZConfig.Instance.getInt(ThriftServers.class, _name, "nselectorThreads", _config.nselectorThreads);
		
		assert _config.isValid();
		
		// Config nonblocking socket
		final InetAddress inetAddr = InetAddress.getByName(_config.host);
		// The socket refuses a frame larger than maxFrameSize before allocation.
		final TNonblockingServerSocket socket = new TNonblockingServerSocket(_config.port, 0, _config.maxFrameSize);
		
		// Config options
		final TThreadedSelectorServer.Args options = new TThreadedSelectorServer.Args(socket);
		
		// Config executor
		final LinkedBlockingQueue<Runnable> workQueue;
		if (_config.maxWorkQueueSize > 0) {
			workQueue = new LinkedBlockingQueue<Runnable>(_config.maxWorkQueueSize);
		} else {
			workQueue = new LinkedBlockingQueue<Runnable>();
		}
		final int stopTimeoutVal = options.getStopTimeoutVal();
		final TimeUnit stopTimeoutUnit = options.getStopTimeoutUnit();
		
		_executor = new ThreadPoolExecutor(_config.ncoreThreads, _config.nmaxThreads, stopTimeoutVal, stopTimeoutUnit,
				workQueue, new ZThreadFactory(_name));
		options.executorService(_executor);
		
		options.processor(processor);
		
		// Same shared read-buffer limit as the HSHA builder.
		options.maxReadBufferBytes = _config.totalFrameSize;
		
		options.transportFactory(new TFramedTransport.Factory(_config.maxFrameSize));
		
		options.protocolFactory(new TBinaryProtocol.Factory(false, true));
		
		// The accept policy controls how accepted connections are handed to selector threads, with
		// each selector holding up to acceptQueueSizePerThread pending connections.
		options.acceptPolicy(_config.acceptPolicy);
		options.acceptQueueSizePerThread(_config.acceptQueueSizePerThread);
		// Number of selector threads that perform connection I/O, separate from the request
		// executor's threads.
		options.selectorThreads = _config.nselectorThreads;
		
		_server = new TThreadedSelectorServer(options);
		
		_Log.info(String.format("Thrift server (TThreadedSelectorServer-%s) listens on %s:%s", _name, 
				inetAddr.getHostAddress(), _config.port));
		
		_serverClass = _server.getClass();
		_info = "host=" + inetAddr.getHostAddress() + ", port=" + _config.port + ", " +
				options.getClass().getName() + "{" + 
				_executor.getClass().getName() + "{" + _executor.getThreadFactory().getClass().getName() 
				+ ", " + _executor.getQueue().getClass().getName() + 
				"{capacity="+ (_config.maxWorkQueueSize > 0 ? ZUtil.formatNum(_config.maxWorkQueueSize) : "unlimited") + "}}" +
			    ", framed=true, protocol=binary" + ", maxFrameSize=" + ZUtil.formatNum(_config.maxFrameSize) + 
			    ", totalFrameSize=" + ZUtil.formatNum(_config.totalFrameSize) +
			    ", acceptPolicy=" + _config.acceptPolicy + 
			    ", acceptQueueSizePerThread=" + ZUtil.formatNum(_config.acceptQueueSizePerThread) +
			    ", selectorThreads=" + ZUtil.formatNum(_config.nselectorThreads) + "}";
		
		Instances.add(this);
	}
	
	/**
	 * Returns false if setup has not built a server. The compareAndSet lets only one caller launch
	 * a runner thread; later calls while running return true.
	 */
	public boolean start() {
		if (_server == null)
			return false;
		
		if (_running.compareAndSet(false, true) == false) {
			_Log.warn("Server is already running, dont need to start again");
			return true;
		}
		
		// getClass gives a subclass's name when one is used, and the id from ZUtil.nextGID keeps
		// thread names from repeated starts apart.
		final Thread thread = new Thread(new ServerRunner(_server, _running), ZUtil.getClassSimpleName(getClass()) + '-' + _name + '-' + ZUtil.nextGID());
		thread.start();
		
		return true;
	}
	
	/**
	 * The flag check skips calling stop when serve is not running; the call does not wait for
	 * serve to return, and the runner clears the flag afterwards.
	 */
	public void stop() {
		if (_server == null)
			return;
		
		if (_running.get()) {
			_server.stop();
		}
	}
}
