/*
 * Implements ZCacheBase as an in-process cache whose entries live in an ExpTmSyncLruLinkedHashMap,
 * which supplies LRU eviction, per-entry expiry and item flags. Each constructor builds a sample
 * key to record the key class, sizes the inner map, installs a shared duplicate-name checker and
 * registers the instance in the static Instances list that this checker scans. Reads count lookups
 * and misses in the base statistics. String key conversion covers boxed primitives, String and
 * ByteBuffer subclasses, and every dump, archive and restore operation reports false or -1.
 */
package com.quadeno.zing.jni.zicache;

import com.quadeno.zing.common.ByteBufferUtil;
import com.quadeno.zing.common.IZCloner;
import com.quadeno.zing.common.IZStructor;
import com.quadeno.zing.common.InstancesList;
import com.quadeno.zing.common.PutPolicy;
import com.quadeno.zing.common.ZRef;
import com.quadeno.zing.common.ZUtil;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.Iterator;
import java.util.List;

@SuppressWarnings("rawtypes")
public class JZiCache<_KType, _VType> extends ZCacheBase<_KType, _VType> {
	public static final InstancesList<JZiCache> Instances = new InstancesList<JZiCache>();

	/**
	 * Counts live registered instances with the given name and reports a duplicate only when the
	 * count passes one, so a single instance matching its own name is not flagged. Cleared weak
	 * references are skipped.
	 */
	protected static class DuplicatedCacheNameChecker implements ZCacheBase.IDuplicatedCacheNameChecker {
		@Override
		public boolean isDuplicated(String cacheName) {
			List<WeakReference<JZiCache>> listCache = Instances.getListForReading();
			try {
				int count = 0;
				Iterator<WeakReference<JZiCache>> iter = listCache.iterator();
				while (iter.hasNext()) {
					JZiCache ins = iter.next().get();
					if (ins != null) {
						String name = ins.getCacheName();
						if (name.equals(cacheName)) {
							++count;
							if (count > 1) {
								return true;
							}
						}
					}
				}
			} finally {
				// getListForReading is paired with unaccessList in finally, so the list is
				// released even if a name lookup throws.
				Instances.unaccessList();
			}
			return false;
		}
	}

	protected Class _valueClass;
	protected static final DuplicatedCacheNameChecker _checker = new DuplicatedCacheNameChecker();

	protected final ExpTmSyncLruLinkedHashMap<_KType, _VType> _innerCache;
	protected final IZStructor<_KType> _keyStructor;
	protected final Class _keyClass;
	protected final boolean _isKeySubClassOfByteBuffer;

	public JZiCache(String name, IZStructor<_KType> keyStructor) {
		this(name, keyStructor, null);
	}

	public JZiCache(String name, IZStructor<_KType> keyStructor, IZCloner<_VType> cloner) {
		super(name);
		// Sizes and default expiry come from configuration looked up by this class and the cache
		// name. The assert is evaluated only when assertions are enabled.
		ZiCacheConfig config = new ZiCacheConfig();
		boolean loadCfg = config.loadConfig(JZiCache.class, _name);
		assert(keyStructor != null && loadCfg && config.tblSize > 0 && config.lruSize >= 0);

		_keyStructor = keyStructor;
		// The key class comes from a freshly constructed key, so keyFromString and keyToString
		// follow what ctor returns rather than _KType.
		_keyClass = _keyStructor.ctor().getClass();
		_isKeySubClassOfByteBuffer = ZUtil.isSubclass(_keyClass, ByteBuffer.class);
		_innerCache = new ExpTmSyncLruLinkedHashMap<_KType, _VType>(
			(int)config.tblSize,
			(int)config.lruSize,
			cloner
		);
		setCacheNameDupChecker(_checker);
		_innerCache.setExpTime(config.expSeconds);
		_valueClass = null;
		Instances.add(this);
	}

	public JZiCache(IZStructor<_KType> keyStructor, long tblSize, long lruSize) {
		this(keyStructor, null, tblSize, lruSize);
	}

	/**
	 * Unnamed caches pass an empty name and keep the inner map's default expiry of 3600 seconds;
	 * the long sizes are narrowed to int.
	 */
	public JZiCache(IZStructor<_KType> keyStructor, IZCloner<_VType> cloner, long tblSize, long lruSize) {
		super("");
		assert(keyStructor != null && tblSize > 0 && lruSize >= 0);

		_keyStructor = keyStructor;
		_keyClass = _keyStructor.ctor().getClass();
		_isKeySubClassOfByteBuffer = ZUtil.isSubclass(_keyClass, ByteBuffer.class);
		_innerCache = new ExpTmSyncLruLinkedHashMap<_KType, _VType>(
			(int)tblSize,
			(int)lruSize,
			cloner
		);
		setCacheNameDupChecker(_checker);
		_valueClass = null;
		Instances.add(this);
	}

	public JZiCache(IZStructor<_KType> keyStructor, long lruSize) {
		this(keyStructor, null, lruSize);
	}

	/**
	 * Using lruSize as both table size and LRU bound gives the inner map a load factor of 1.
	 */
	public JZiCache(IZStructor<_KType> keyStructor, IZCloner<_VType> cloner, long lruSize) {
		super("");
		assert(keyStructor != null && lruSize >= 0);

		_keyStructor = keyStructor;
		_keyClass = _keyStructor.ctor().getClass();
		_isKeySubClassOfByteBuffer = ZUtil.isSubclass(_keyClass, ByteBuffer.class);
		_innerCache = new ExpTmSyncLruLinkedHashMap<_KType, _VType>(
			(int)lruSize,
			(int)lruSize,
			cloner
		);
		setCacheNameDupChecker(_checker);
		_valueClass = null;
		Instances.add(this);
	}

	@Override
	public synchronized void finalize() {
		stopThreadsLoad();
		if (_queueLoad != null)
			_queueLoad.finalize();
	}

	public Class getKeyClass() {
		return _keyClass;
	}

	public Class getValueClass() {
		return _valueClass;
	}

	public long getTblSize() {
		return _innerCache.getTblSize();
	}

	public long getLruSize() {
		return _innerCache.getLruSize();
	}

	public void setExpTime(int expSeconds) {
		_innerCache.setExpTime(expSeconds);
	}

	public int getExpTime() {
		return _innerCache.getExpTime();
	}

	@Override
	public long size() {
		return _innerCache.size();
	}

	@Override
	public void clear() {
		_innerCache.clear();
	}

	@Override
	public int getItemTimeExp(_KType key) {
		if (key == null) {
			return -1;
		}
		return _innerCache.getItemTimeExp(key);
	}

	@Override
	public boolean extItemTimeExp(_KType key, int expSeconds) {
		if (key == null) {
			return false;
		}
		return _innerCache.extItemTimeExp(key, expSeconds);
	}

	@Override
	public _VType get(_KType key) {
		if (key == null) {
			return null;
		}
		// Every lookup with a non-null key is counted. A null result counts as a miss whether the
		// key was absent, expired, unready or deleted, or was stored with a null value.
		_stat._nkeyGet.incrementAndGet();

		_VType ret;
		ret = _innerCache.get(key);
		if (ret == null) {
			_stat._nkeyGetMiss.incrementAndGet();
		}
		return ret;
	}

	@Override
	public boolean exist(_KType key) {
		// Defaults to checking flags, which also removes the entry if it has expired.
		return exist(key, true);
	}

	@Override
	public boolean exist(_KType key, boolean checkItemFlag) {
		if (key == null) {
			return false;
		}
		return _innerCache.exist(key, checkItemFlag);
	}

	@Override
	public boolean put(_KType key, _VType value, PutPolicy policy) {
		// Stores the value as ready for reads, with the expiry setting read at call time.
		return put(key, value, true, _innerCache._expSeconds.get(), policy);
	}

	@Override
	public boolean put(_KType key, _VType value, boolean readyForGet, int expSeconds, PutPolicy policy) {
		if (key == null) {
			return false;
		}
		if (policy == null) {
			policy = PutPolicy.ADD_OR_UDP;
		}
		// Recorded from the first non-null value put and then kept, so it stays null until such a
		// put happens.
		if (_valueClass == null && value != null) {
			_valueClass = value.getClass();
		}
		return _innerCache.put(key, value, readyForGet, expSeconds, policy);
	}

	@Override
	public _VType pop(_KType key) {
		if (key == null) {
			return null;
		}

		_VType ret;
		ret = _innerCache.pop(key);
		return ret;
	}

	@Override
	public boolean remove(_KType key) {
		if (key == null) {
			return false;
		}

		boolean ret;
		ret = _innerCache.remove(key);
		return ret;
	}

	@Override
	protected _KType keyFromString(String key) {
		// Parses by exact key class. A malformed number such as "abc" for Integer throws
		// NumberFormatException, while Boolean.valueOf maps any text other than "true", ignoring
		// case, to false.
		if (_keyClass == Boolean.class)		 return (_KType)Boolean.valueOf(key);
		if (_keyClass == Byte.class)		 return (_KType)Byte.valueOf(key);
		if (_keyClass == Short.class)		 return (_KType)Short.valueOf(key);
		if (_keyClass == Integer.class)		 return (_KType)Integer.valueOf(key);
		if (_keyClass == Long.class)		 return (_KType)Long.valueOf(key);
		if (_keyClass == Float.class)		 return (_KType)Float.valueOf(key);
		if (_keyClass == Double.class)		 return (_KType)Double.valueOf(key);
		if (_keyClass == String.class)		 return (_KType)key;
		if (_isKeySubClassOfByteBuffer) return (_KType)ByteBufferUtil.fromString(key);

		throw new UnsupportedOperationException("Key type is not supported: " + _keyClass);
	}

	@Override
	protected String keyToString(_KType key) {
		// ByteBuffer keys go through ByteBufferUtil, matching how keyFromString converts them;
		// other keys use toString.
		if (_isKeySubClassOfByteBuffer) {
			ByteBuffer byteKey = (ByteBuffer)key;
			return ByteBufferUtil.toString(byteKey);
		}
		return key.toString();
	}

	/**
	 * Persistence is not provided by this in-memory cache: this method and the archive, restore
	 * and dump hooks below report false or -1 and write nothing.
	 */
	@Override
	public boolean dump() {
		return false;
	}

	@Override
	public boolean archive() {
		return false;
	}

	@Override
	public boolean archive(ZRef<String> archiveDirRet) {
		return false;
	}

	@Override
	public boolean unarchive() {
		return false;
	}

	@Override
	public boolean unarchive(ZRef<String> cacheDirRet) {
		return false;
	}

	@Override
	public boolean restore() {
		return false;
	}

	@Override
	public boolean restore(PutPolicy policy) {
		return false;
	}

	@Override
	public boolean manualRestore(PutPolicy policy) {
		return false;
	}

	/**
	 * Ignores the value, and getDumpSleepMicrosecsInternal reports -1 in turn.
	 */
	@Override
	protected void setDumpSleepMicrosecsInternal(int dumpSleepMicrosecs) {
	}

	@Override
	protected int getDumpSleepMicrosecsInternal() {
		return -1;
	}

	@Override
	protected int startDump(String filePath, boolean threading) {
		return -1;
	}

	@Override
	protected int endDump(int milisecTimeout) {
		return -1;
	}

	@Override
	protected boolean canEndDump() {
		return false;
	}

	@Override
	protected long getDumpProgress() {
		return -1;
	}

	@Override
	protected long getDumpProgressTotal() {
		return -1;
	}

	/**
	 * Loads nothing and returns -1 for any file, threading mode or policy.
	 */
	@Override
	protected int restore(String filePath, boolean threading, int putPolicy) {
		return -1;
	}
}
