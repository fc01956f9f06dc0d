/*
 * Holds the memcached pool and client-list settings, loads them from ZConfig under a class and
 * instance name with defaults, and checks them with isValid. CreateClientList turns a valid config
 * into a RoundRobinObjectList by giving it a constructor callback. Each callback run creates a
 * uniquely named SockIOPool, applies the settings, initializes the pool and returns a client bound
 * to it. readConfig goes the other way, copying the settings of a live MCZiCache back into the
 * fields. toString and toLogString format every field for logs.
 */
package com.quadeno.zing.jni.zicache;

import com.quadeno.zing.common.IZObjectFromStringBuilder;
import com.quadeno.zing.common.IZStructor;
import com.quadeno.zing.common.IdGen;
import com.quadeno.zing.common.RoundRobinObjectList;
import com.quadeno.zing.common.ZSimpleObjectPool;
import com.quadeno.zing.common.ZStringBuilderPool;
import com.quadeno.zing.common.ZUtil;
import com.quadeno.zing.configer.ZConfig;
import com.quadeno.zing.logger.ZLogger;
import com.quadeno.zing.memcached.schooner.MemCached.SchoonerSockIOFactory;
import com.quadeno.zing.memcached.whalin.MemCached.MemCachedClient;
import com.quadeno.zing.memcached.whalin.MemCached.SockIOPool;

import java.nio.ByteBuffer;
import java.util.UUID;

import org.apache.log4j.Logger;

public class MCZiCacheConfig {

	final private static Logger _Logger = ZLogger.getLogger(MCZiCacheConfig.class);
	/**
	 * Supplies the numeric suffix that makes each pool name built by BuildPoolName distinct.
	 */
	final private static IdGen _IdGenerator = new IdGen();

////////////////////////////////////////////////
	protected boolean useReadyForGet;
	protected int syncSizeIntervalSeconds;
	protected int expSeconds;
	protected int maxRdAtime;
	protected int clientListSize;

	protected String commonPoolName;
	protected int readBufferSize;
	protected int writeBufferSize;
	protected boolean failover;
	protected int hashAlgorithm;
	protected long maxBusyTime;
	protected long maxWait;
	protected int maxIdle;
	protected int maxConn;
	protected int minConn;
	protected boolean nagle;
	protected int socketConnectTO;
	protected int socketTO;

	protected Integer[] weights; //template config to create a pool or set data for all server pool
	protected String[] hosts;
	protected MemCachedClient.SocketType socketType;

	/**
	 * The random UUID instance name is not expected to match any configured instance, so the
	 * loaded values are the defaults, apart from the hosts set afterwards; the assert runs only
	 * with assertions enabled.
	 */
	public static MCZiCacheConfig MakeDefaultConfig(Class clazzOfCfg, String[] hosts) {
		MCZiCacheConfig config = new MCZiCacheConfig();
		String notExistInstName = UUID.randomUUID().toString();
		boolean loadCfg = config.loadConfig(clazzOfCfg, notExistInstName);
		assert loadCfg;
		config.hosts = hosts;
		return config;
	}

	/**
	 * Both buffer pools are shared by every client pool and hold clientListSize * maxConn buffers
	 * each; with the defaults that is 5 * 32 = 160 read buffers of 8200 bytes and 160 write
	 * buffers of 1049600 bytes.
	 */
	public static RoundRobinObjectList<MemCachedClient> CreateClientList(final MCZiCacheConfig config) {
		assert (config != null && config.isValid());
		final ZSimpleObjectPool<ByteBuffer> readBufferPool = SchoonerSockIOFactory.createBufferPool(config.commonPoolName + "-ReadBuffer", config.clientListSize * config.maxConn, config.readBufferSize);
		final ZSimpleObjectPool<ByteBuffer> writeBufferPool = SchoonerSockIOFactory.createBufferPool(config.commonPoolName + "-WriteBuffer", config.clientListSize * config.maxConn, config.writeBufferSize);
		IZStructor<MemCachedClient> structor = new IZStructor<MemCachedClient>() {
			@Override
			public MemCachedClient ctor() {
				// A fresh name for each call makes SockIOPool.getInstance return a separate pool;
				// all settings are applied before initialize.
				String poolName = BuildPoolName(config.commonPoolName);

				SockIOPool pool = SockIOPool.getInstance(poolName, config.socketType);
				pool.setReadBufferPool(readBufferPool);
				pool.setWriteBufferPool(writeBufferPool);
				pool.setFailover(config.failover);
				pool.setHashingAlg(config.hashAlgorithm);
				pool.setMaxBusyTime(config.maxBusyTime);
				pool.setMaxWait(config.maxWait);
				pool.setMaxIdle(config.maxIdle);
				pool.setMaxConn(config.maxConn);
				pool.setMinConn(config.minConn);
				pool.setNagle(config.nagle);
				pool.setSocketConnectTO(config.socketConnectTO);
				pool.setSocketTO(config.socketTO);
				pool.setWeights(config.weights);
				pool.setServers(config.hosts);
				pool.initialize();
				return new MemCachedClient(poolName, config.useReadyForGet, config.socketType);
			}
		};
		RoundRobinObjectList<MemCachedClient> ret = new RoundRobinObjectList<MemCachedClient>(structor, config.clientListSize);
		return ret;
	}

	public static String BuildPoolName(String commonPoolName) {
		return commonPoolName + "-" + _IdGenerator.nextId();
	}

	/**
	 * A name without '-' makes lastIndexOf return -1, and substring then throws.
	 */
	public static String SplitCommonPoolName(String poolName) {
		return poolName.substring(0, poolName.lastIndexOf("-"));
	}

	/**
	 * commonPoolName is built from the class and instance names rather than read from config. The
	 * hosts key is tried first; otherwise a single host key is used, and a host value containing a
	 * comma is re-read as an array. The method returns true on every path.
	 */
	public boolean loadConfig(Class clazzOfCfg, String instName) {
		useReadyForGet = ZConfig.Instance.getBoolean(clazzOfCfg, instName, "use_ready_for_get", true);
		expSeconds = ZConfig.Instance.getInt(clazzOfCfg, instName, "item_exp_seconds", 3600);
		maxRdAtime = ZConfig.Instance.getInt(clazzOfCfg, instName, "maxRdAtime", 200);
		syncSizeIntervalSeconds = ZConfig.Instance.getInt(clazzOfCfg, instName, "sync_size_interval_seconds", 15 * 60);
		clientListSize = ZConfig.Instance.getInt(clazzOfCfg, instName, "client_list_size", 5);
		commonPoolName = clazzOfCfg.getSimpleName() + "@@" + instName + "-SockIOPool";
		readBufferSize = ZConfig.Instance.getInt(clazzOfCfg, instName, "readBufferSize", 8200);
		writeBufferSize = ZConfig.Instance.getInt(clazzOfCfg, instName, "writeBufferSize", 1049600);
		failover = ZConfig.Instance.getBoolean(clazzOfCfg, instName, "failover", true);
		hashAlgorithm = ZConfig.Instance.getInt(clazzOfCfg, instName, "hashAlgorithm", 0);
		maxBusyTime = ZConfig.Instance.getLong(clazzOfCfg, instName, "maxBusyTime", 5000);
		maxWait = ZConfig.Instance.getLong(clazzOfCfg, instName, "maxWait", 1000);
		maxIdle = ZConfig.Instance.getInt(clazzOfCfg, instName, "maxIdle", 32);
		maxConn = ZConfig.Instance.getInt(clazzOfCfg, instName, "maxConn", 32);
		minConn = ZConfig.Instance.getInt(clazzOfCfg, instName, "minConn", 8);
		nagle = ZConfig.Instance.getBoolean(clazzOfCfg, instName, "nagle", false);
		socketConnectTO = ZConfig.Instance.getInt(clazzOfCfg, instName, "connectTimeout", 3000);
		socketTO = ZConfig.Instance.getInt(clazzOfCfg, instName, "timeout", 5000);
		weights = ZConfig.Instance.getArray(Integer.class, new IZObjectFromStringBuilder.IntegerFromStringBuilder(), clazzOfCfg, instName, "weights", null);
		hosts = ZConfig.Instance.getStringArray(clazzOfCfg, instName, "hosts", null);
		if (hosts == null) {
			String host = ZConfig.Instance.getString(clazzOfCfg, instName, "host", null);
			if (!ZUtil.isStringNullOrEmpty(host)) {
				if (host.contains(",")) {
					hosts = ZConfig.Instance.getStringArray(clazzOfCfg, instName, "host", null);
				} else {
					hosts = new String[]{host};
				}
			}
		}
		socketType = ZConfig.Instance.getEnum(MemCachedClient.SocketType.class, clazzOfCfg, instName, "sock", MemCachedClient.SocketType.TCP);
		return true;
	}

	/**
	 * The required ranges are: clientListSize at least 2, maxConn at least max(2, minConn),
	 * hashAlgorithm 0 to 3, both buffers at least 1024, maxBusyTime at least 1000, and at least
	 * one host. weights and maxWait are not checked.
	 */
	public boolean isValid() {
		return commonPoolName != null && !commonPoolName.isEmpty()
				&& (clientListSize >= 2) && maxRdAtime > 0
				&& readBufferSize >= 1024 && writeBufferSize >= 1024
				&& (0 <= hashAlgorithm && hashAlgorithm <= 3)
				&& maxBusyTime >= 1000 && maxIdle >= 1
				&& maxConn >= Math.max(2, minConn) && minConn >= 0
				&& socketConnectTO >= 0 && socketTO >= 0
				&& (hosts != null && hosts.length > 0)
				&& socketType != null;
	}

	/**
	 * The pool name read from the cache carries the numeric suffix, which SplitCommonPoolName
	 * removes so the name can be passed to CreateClientList again.
	 */
	public boolean readConfig(MCZiCache cache) {
		useReadyForGet = cache.getUseReadyForGet();
		expSeconds = cache.getExpTime();
		maxRdAtime = cache.getMaxRdAtime();
		syncSizeIntervalSeconds = cache.getSyncSizeIntervalSeconds();

		clientListSize = cache.getClientListSize();
		commonPoolName = SplitCommonPoolName(cache.getPoolName());
		readBufferSize = cache.getReadBufferSize();
		writeBufferSize = cache.getWriteBufferSize();
		failover = cache.getFailover();
		hashAlgorithm = cache.getHashAlgorithm();
		maxBusyTime = cache.getMaxBusyTime();
		maxWait = cache.getMaxWait();
		maxIdle = cache.getMaxIdle();
		maxConn = cache.getMaxConn();
		minConn = cache.getMinConn();
		nagle = cache.getNagle();
		socketConnectTO = cache.getConnectTimeout();
		socketTO = cache.getTimeout();

		weights = cache.getWeights();
		hosts = cache.getHosts();
		socketType = cache.getSocketType();
		return true;
	}

	@Override
	public String toString() {
		// The builder is borrowed from a shared pool and returned in finally, even if formatting
		// throws; the String is built before the builder goes back.
		StringBuilder sb = ZStringBuilderPool.Instance.borrowObject(2 * 1024);
		try {
			return toLogString(sb).toString();
		} finally {
			ZStringBuilderPool.Instance.returnObject(sb);
		}
	}

	/**
	 * Appends to the caller's builder and returns that same builder, so calls can be chained.
	 */
	public StringBuilder toLogString(StringBuilder sb) {
		sb.append("useReadyForGet=").append(useReadyForGet)
				.append(", expSeconds=").append(expSeconds)
				.append(", maxRdAtime=").append(maxRdAtime)
				.append(", syncSizeIntervalSeconds=").append(syncSizeIntervalSeconds)
				.append(", clientListSize=").append(clientListSize)
				.append(", commonPoolName=").append(commonPoolName)
				.append(", readBufferSize=").append(readBufferSize)
				.append(", writeBufferSize=").append(writeBufferSize)
				.append(", failover=").append(failover)
				.append(", hashAlgorithm=").append(hashAlgorithm)
				.append(", maxBusyTime=").append(maxBusyTime)
				.append(", maxWait=").append(maxWait)
				.append(", maxIdle=").append(maxIdle)
				.append(", maxConn=").append(maxConn)
				.append(", minConn=").append(minConn)
				.append(", nagle=").append(nagle)
				.append(", socketConnectTO=").append(socketConnectTO)
				.append(", socketTO=").append(socketTO);
		sb.append(", weights={");
		ZUtil.toString(sb, weights, ", ");
		sb.append("}, hosts={");
		ZUtil.toString(sb, hosts, ", ");
		sb.append("}, socketType=").append(socketType);
		return sb;
	}
}
