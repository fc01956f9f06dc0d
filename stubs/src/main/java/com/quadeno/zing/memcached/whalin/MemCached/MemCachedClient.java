/*
 * Replaces the memcached fork's whalin.MemCached.MemCachedClient (the fork is not served anywhere):
 * the calls MCZiCacheClient makes, handing on to com.whalin.MemCached.MemCachedClient of
 * Memcached-Java-Client 3.0.2 over the pool of the same name. Results are the project's error
 * codes (0 or above: success). Each item is stored as bytes: a ready-for-get flag, the value's
 * kind, then the value (TBase as Thrift binary, read back into the structor's object; ByteBuffer
 * as its bytes; null; anything else Java-serialized). With useReadyForGet, an item put with
 * readyForGet false (a placeholder while loading) exists but reads as missing.
 */
package com.quadeno.zing.memcached.whalin.MemCached;

import com.quadeno.zing.common.ByteBufferUtil;
import com.quadeno.zing.common.IZStructor;
import com.quadeno.zing.common.ZErrorHelper;
import com.quadeno.zing.common.ZValueResult;
import com.quadeno.zing.memcached.adapter.MapDataResult;
import com.quadeno.zing.memcached.adapter.ZPair;
import com.quadeno.zing.zcommon.thrift.ECode;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.ByteBuffer;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.thrift.TBase;

public class MemCachedClient {

	public static enum SocketType {
		TCP, UDP
	}

	public static enum ProtocolType {
		ASCII, BINARY
	}

	private static final byte KIND_NULL = 0;
	private static final byte KIND_TBASE = 1;
	private static final byte KIND_BYTEBUFFER = 2;
	private static final byte KIND_OBJECT = 3;

	private final String _poolName;
	private final boolean _useReadyForGet;
	private final SocketType _socketType;
	private final com.whalin.MemCached.MemCachedClient _client;
	private final AtomicInteger _nactive = new AtomicInteger(0);

	public MemCachedClient(String poolName, boolean useReadyForGet, SocketType socketType) {
		_poolName = poolName;
		_useReadyForGet = useReadyForGet;
		_socketType = socketType;
		_client = new com.whalin.MemCached.MemCachedClient(poolName, socketType == SocketType.TCP, false);
	}

	private com.whalin.MemCached.SockIOPool getPool() {
		return SockIOPool.getInstance(_poolName, _socketType).pool;
	}

	public String getPoolName() {
		return _poolName;
	}

	public SocketType getSocketType() {
		return _socketType;
	}

	public ProtocolType getProtocolType() {
		return ProtocolType.ASCII;
	}

	public String[] getServers() {
		return getPool().getServers();
	}

	public Integer[] getWeights() {
		return getPool().getWeights();
	}

	public int getReadBufferSize() {
		return SockIOPool.getInstance(_poolName, _socketType).getReadBufferSize();
	}

	public int getWriteBufferSize() {
		return SockIOPool.getInstance(_poolName, _socketType).getWriteBufferSize();
	}

	public int getHashAlgorithm() {
		return getPool().getHashingAlg();
	}

	public long getMaintSleep() {
		return getPool().getMaintSleep();
	}

	public long getMaxBusyTime() {
		return getPool().getMaxBusy();
	}

	public long getMaxWait() {
		return SockIOPool.getInstance(_poolName, _socketType).getMaxWait();
	}

	public int getMaxIdle() {
		return getPool().getMaxIdle();
	}

	public int getMaxConn() {
		return getPool().getMaxConn();
	}

	public int getMinConn() {
		return getPool().getMinConn();
	}

	public boolean getNagle() {
		return getPool().getNagle();
	}

	public int getConnectTimeout() {
		return getPool().getSocketConnectTO();
	}

	public int getTimeout() {
		return getPool().getSocketTO();
	}

	public boolean getFailover() {
		return getPool().getFailover();
	}

	public boolean isAlive() {
		Map<String, Map<String, String>> stats = _client.stats();
		return stats != null && !stats.isEmpty();
	}

	/**
	 * Requests in flight, and the pool's connections left for more (the library keeps its socket
	 * counts to itself).
	 */
	public ZPair<Integer, Integer> getActiveIdleConnCount() {
		int active = _nactive.get();
		return new ZPair<Integer, Integer>(active, Math.max(0, getMaxConn() - active));
	}

	/**
	 * Items held, per server: {"curr_items": count}.
	 */
	public MapDataResult<Map<String, String>> statsSize() {
		Map<String, Map<String, String>> stats = _client.stats();
		if (stats == null || stats.isEmpty()) {
			return new MapDataResult<Map<String, String>>((int) ZErrorHelper.mkFail(ECode.NO_CONNECTION));
		}
		MapDataResult<Map<String, String>> ret = new MapDataResult<Map<String, String>>(0);
		ret.dataMap = new HashMap<String, Map<String, String>>();
		for (Map.Entry<String, Map<String, String>> e : stats.entrySet()) {
			String items = e.getValue().get("curr_items");
			Map<String, String> size = new HashMap<String, String>();
			size.put("curr_items", items == null ? "0" : items.trim());
			ret.dataMap.put(e.getKey(), size);
		}
		return ret;
	}

	public boolean flushAll() {
		return _client.flushAll();
	}

	public ZValueResult<Object> get(String key, Integer hashCode, boolean asString, IZStructor valueStructor) {
		_nactive.incrementAndGet();
		try {
			Object raw = _client.get(key, hashCode, asString);
			if (raw == null) {
				return new ZValueResult<Object>((int) ZErrorHelper.mkFail(ECode.NOT_EXIST));
			}
			if (!(raw instanceof byte[])) {
				return new ZValueResult<Object>(0, raw);
			}
			byte[] data = (byte[]) raw;
			if (_useReadyForGet && data[0] == 0) {
				return new ZValueResult<Object>((int) ZErrorHelper.mkFail(ECode.UNLOADED));
			}
			return new ZValueResult<Object>(0, decode(data, valueStructor));
		} catch (Exception ex) {
			return new ZValueResult<Object>((int) ZErrorHelper.mkFail(ECode.EXCEPTION));
		} finally {
			_nactive.decrementAndGet();
		}
	}

	public MapDataResult<Object> getMulti(String[] keys, Integer[] hashCodes, IZStructor valueStructor) {
		_nactive.incrementAndGet();
		try {
			Map<String, Object> raws = _client.getMulti(keys, hashCodes, false);
			MapDataResult<Object> ret = new MapDataResult<Object>(0);
			ret.dataMap = new HashMap<String, Object>();
			if (raws == null) {
				return ret;
			}
			for (Map.Entry<String, Object> e : raws.entrySet()) {
				Object raw = e.getValue();
				if (raw instanceof byte[]) {
					byte[] data = (byte[]) raw;
					if (_useReadyForGet && data[0] == 0) {
						continue;
					}
					raw = decode(data, valueStructor);
				}
				if (raw != null) {
					ret.dataMap.put(e.getKey(), raw);
				}
			}
			return ret;
		} catch (Exception ex) {
			return new MapDataResult<Object>((int) ZErrorHelper.mkFail(ECode.EXCEPTION));
		} finally {
			_nactive.decrementAndGet();
		}
	}

	/**
	 * With checkItemFlag (and useReadyForGet), a placeholder not ready for get does not count.
	 */
	public int keyExists(String key, boolean checkItemFlag) {
		if (!checkItemFlag || !_useReadyForGet) {
			return _client.keyExists(key) ? 0 : (int) ZErrorHelper.mkFail(ECode.NOT_EXIST);
		}
		Object raw = _client.get(key);
		if (raw == null || (raw instanceof byte[] && ((byte[]) raw)[0] == 0)) {
			return (int) ZErrorHelper.mkFail(ECode.NOT_EXIST);
		}
		return 0;
	}

	public int add(String key, Object value, boolean readyForGet, Date expiry, Integer hashCode) {
		byte[] data = encode(value, readyForGet);
		if (data == null) {
			return (int) ZErrorHelper.mkFail(ECode.INVALID_DATA);
		}
		return _client.add(key, data, expiry, hashCode) ? 0 : (int) ZErrorHelper.mkFail(ECode.ALREADY_EXIST);
	}

	public int replace(String key, Object value, boolean readyForGet, Date expiry, Integer hashCode) {
		byte[] data = encode(value, readyForGet);
		if (data == null) {
			return (int) ZErrorHelper.mkFail(ECode.INVALID_DATA);
		}
		return _client.replace(key, data, expiry, hashCode) ? 0 : (int) ZErrorHelper.mkFail(ECode.NOT_EXIST);
	}

	public int set(String key, Object value, boolean readyForGet, Date expiry, Integer hashCode) {
		byte[] data = encode(value, readyForGet);
		if (data == null) {
			return (int) ZErrorHelper.mkFail(ECode.INVALID_DATA);
		}
		return _client.set(key, data, expiry, hashCode) ? 0 : (int) ZErrorHelper.mkFail(ECode.C_FAIL);
	}

	/**
	 * A missing key is a success with NOT_EXIST.
	 */
	public int delete(String key) {
		return _client.delete(key) ? 0 : (int) ZErrorHelper.mkSuccess(ECode.NOT_EXIST);
	}

	private static byte[] encode(Object value, boolean readyForGet) {
		try {
			byte kind;
			byte[] payload;
			if (value == null) {
				kind = KIND_NULL;
				payload = new byte[0];
			} else if (value instanceof TBase) {
				kind = KIND_TBASE;
				payload = ByteBufferUtil.toByteArray(ByteBufferUtil.fromTBase((TBase) value));
			} else if (value instanceof ByteBuffer) {
				kind = KIND_BYTEBUFFER;
				payload = ByteBufferUtil.toByteArray((ByteBuffer) value);
			} else {
				kind = KIND_OBJECT;
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				ObjectOutputStream oos = new ObjectOutputStream(bos);
				oos.writeObject(value);
				oos.close();
				payload = bos.toByteArray();
			}
			byte[] data = new byte[payload.length + 2];
			data[0] = (byte) (readyForGet ? 1 : 0);
			data[1] = kind;
			System.arraycopy(payload, 0, data, 2, payload.length);
			return data;
		} catch (Exception ex) {
			return null;
		}
	}

	private static Object decode(byte[] data, IZStructor valueStructor) throws Exception {
		ByteBuffer payload = ByteBuffer.wrap(data, 2, data.length - 2).slice();
		switch (data[1]) {
			case KIND_TBASE:
				if (valueStructor == null) {
					return null;
				}
				return ByteBufferUtil.toTBase((TBase) valueStructor.ctor(), payload);
			case KIND_BYTEBUFFER:
				return payload;
			case KIND_OBJECT:
				ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(data, 2, data.length - 2));
				try {
					return ois.readObject();
				} finally {
					ois.close();
				}
			default:
				return null;
		}
	}
}
