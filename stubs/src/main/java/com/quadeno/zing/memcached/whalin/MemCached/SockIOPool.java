/*
 * Replaces the memcached fork's whalin.MemCached.SockIOPool (the fork is not served anywhere):
 * named pools per socket type, handing on to com.whalin.MemCached.SockIOPool of
 * Memcached-Java-Client 3.0.2, plus the fork's shared read/write buffer pools and maxWait.
 */
package com.quadeno.zing.memcached.whalin.MemCached;

import com.quadeno.zing.common.ZSimpleObjectPool;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

public class SockIOPool {

	private static final Map<String, SockIOPool> _Pools = new HashMap<String, SockIOPool>();

	final com.whalin.MemCached.SockIOPool pool;
	private final MemCachedClient.SocketType _socketType;
	private ZSimpleObjectPool<ByteBuffer> _readBufferPool;
	private ZSimpleObjectPool<ByteBuffer> _writeBufferPool;
	private long _maxWait;

	private SockIOPool(String poolName, MemCachedClient.SocketType socketType) {
		_socketType = socketType;
		pool = com.whalin.MemCached.SockIOPool.getInstance(poolName, socketType == MemCachedClient.SocketType.TCP);
	}

	public static synchronized SockIOPool getInstance(String poolName, MemCachedClient.SocketType socketType) {
		String key = poolName + "@" + socketType;
		SockIOPool ret = _Pools.get(key);
		if (ret == null) {
			ret = new SockIOPool(poolName, socketType);
			_Pools.put(key, ret);
		}
		return ret;
	}

	public MemCachedClient.SocketType getSocketType() {
		return _socketType;
	}

	public void setReadBufferPool(ZSimpleObjectPool<ByteBuffer> readBufferPool) {
		_readBufferPool = readBufferPool;
	}

	public void setWriteBufferPool(ZSimpleObjectPool<ByteBuffer> writeBufferPool) {
		_writeBufferPool = writeBufferPool;
	}

	int getReadBufferSize() {
		return getBufferSize(_readBufferPool);
	}

	int getWriteBufferSize() {
		return getBufferSize(_writeBufferPool);
	}

	private static int getBufferSize(ZSimpleObjectPool<ByteBuffer> bufferPool) {
		if (bufferPool == null) {
			return 0;
		}
		ByteBuffer bb = bufferPool.borrowObject();
		try {
			return bb.capacity();
		} finally {
			bufferPool.returnObject(bb);
		}
	}

	public void setFailover(boolean failover) {
		pool.setFailover(failover);
	}

	public void setHashingAlg(int alg) {
		pool.setHashingAlg(alg);
	}

	public void setMaxBusyTime(long maxBusyTime) {
		pool.setMaxBusyTime(maxBusyTime);
	}

	public void setMaxWait(long maxWait) {
		_maxWait = maxWait;
	}

	long getMaxWait() {
		return _maxWait;
	}

	public void setMaxIdle(int maxIdle) {
		pool.setMaxIdle(maxIdle);
	}

	public void setMaxConn(int maxConn) {
		pool.setMaxConn(maxConn);
	}

	public void setMinConn(int minConn) {
		pool.setMinConn(minConn);
	}

	public void setNagle(boolean nagle) {
		pool.setNagle(nagle);
	}

	public void setSocketConnectTO(int socketConnectTO) {
		pool.setSocketConnectTO(socketConnectTO);
	}

	public void setSocketTO(int socketTO) {
		pool.setSocketTO(socketTO);
	}

	public void setWeights(Integer[] weights) {
		pool.setWeights(weights);
	}

	public void setServers(String[] servers) {
		pool.setServers(servers);
	}

	public void initialize() {
		pool.initialize();
	}

	public void shutDown() {
		pool.shutDown();
	}
}
