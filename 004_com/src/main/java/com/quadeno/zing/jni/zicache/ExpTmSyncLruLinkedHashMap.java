/*
 * Keeps a bounded, thread-safe key/value cache in which each value carries bit flags and an
 * absolute expiry time in epoch seconds. SyncLruLinkedHashMap puts every access under one lock on
 * an access-ordered LinkedHashMap, which drops its least recently used entry once size exceeds
 * lruSize. The outer class wraps each value in a ValueWrapper and checks that wrapper on reads. An
 * expired entry is removed lazily when get or a flag-checked exist touches it. An entry with
 * UNREADY or DELED set stays stored but reads as absent.
 */
package com.quadeno.zing.jni.zicache;

import com.quadeno.zing.common.IZCloner;
import com.quadeno.zing.common.PutPolicy;
import com.quadeno.zing.zcommon.thrift.BitwiseCommand;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

@SuppressWarnings("rawtypes")
public class ExpTmSyncLruLinkedHashMap<_KType, _VType> {
	/**
	 * Flags are bit masks, so UNREADY (1) and DELED (2) can be set together, while DEFAULT (0)
	 * blocks nothing.
	 */
	public static final int ITEM_FLAG_DEFAULT = 0;
	public static final int ITEM_FLAG_UNREADY = 1;
	public static final int ITEM_FLAG_DELED 	= 2;

	public static class SyncLruLinkedHashMap<_KType, _VType> {
		protected final LruLinkedHashMap<_KType, _VType> _innerMap;

		/**
		 * LinkedHashMap calls removeEldestEntry after each insertion. With accessOrder true the
		 * eldest is the entry least recently read or written, and dropping one per insertion keeps
		 * size at most lruSize.
		 */
		public static class LruLinkedHashMap<_KType2, _VType2> extends LinkedHashMap<_KType2, _VType2> {
			private final int _tblSize, _lruSize;

			/**
			 * Adds 10 when capacity times load factor would not exceed lruSize. For example,
			 * tblSize 1000 and lruSize 750 give factor 0.75, and since 750 <= 750, 1010 is
			 * requested, whose product is 757.5.
			 */
			private static int getInitialCapacity(int tblSize, int lruSize) {
				int sz = tblSize;
				float lf = getLoadFactor(tblSize, lruSize);
				if ((int)(sz * lf) <= lruSize) sz += 10;
				return sz;
			}

			private static float getLoadFactor(int tblSize, int lruSize) {
				return (float)lruSize / tblSize;
			}

			public LruLinkedHashMap(int tblSize, int lruSize, boolean accessOrder) {
				super (
					getInitialCapacity(tblSize, lruSize),
					getLoadFactor(tblSize, lruSize),
					accessOrder
				);
				_tblSize = tblSize;
				_lruSize = lruSize;
			}

			public int getTblSize() {
				return _tblSize;
			}

			public int getLruSize() {
				return _lruSize;
			}

			@Override
			protected boolean removeEldestEntry(Map.Entry<_KType2, _VType2> eldest) {
				return super.size() > _lruSize;
			}
		}

		public SyncLruLinkedHashMap(int tblSize, int lruSize, boolean accessOrder) {
			_innerMap = new LruLinkedHashMap<_KType, _VType>(tblSize, lruSize, accessOrder);
		}

		public int getTblSize() {
			return _innerMap.getTblSize();
		}

		public int getLruSize() {
			return _innerMap.getLruSize();
		}

		public int size() {
			int sz;
			synchronized (_innerMap) {
				sz = _innerMap.size();
			}
			return sz;
		}

		public void clear() {
			synchronized (_innerMap) {
				_innerMap.clear();
			}
		}

		/**
		 * Reads take the lock too, because in access-order mode get moves the entry to the tail,
		 * which is a structural change.
		 */
		public _VType get(_KType key) {
			Object value;
			synchronized (_innerMap) {
				value = _innerMap.get(key);
			}
			return (_VType)value;
		}

		public _VType remove(_KType key) {
			Object value;
			synchronized (_innerMap) {
				value = _innerMap.remove(key);
			}
			return (_VType)value;
		}

		public boolean containsKey(_KType key) {
			boolean exists;
			synchronized (_innerMap) {
				exists = _innerMap.containsKey(key);
			}
			return exists;
		}

		/**
		 * The containsKey check and the put share one lock, so two concurrent adds of the same key
		 * cannot both succeed; update works the same way for keys already present.
		 */
		public boolean add(_KType key, _VType value) {
			synchronized (_innerMap) {
				if (!_innerMap.containsKey(key)) {
					_innerMap.put(key, value);
					return true;
				}
			}
			return false;
		}

		public boolean update(_KType key, _VType value) {
			synchronized (_innerMap) {
				if (_innerMap.containsKey(key)) {
					_innerMap.put(key, value);
					return true;
				}
			}
			return false;
		}

		public boolean addOrUpdate(_KType key, _VType value) {
			synchronized (_innerMap) {
				_innerMap.put(key, value);
			}
			return true;
		}
	}

	/**
	 * value is fixed per wrapper while flag and expTime are mutable atomics, so a put replaces the
	 * whole wrapper and thereby resets both.
	 */
	private class ValueWrapper {
		public final _VType value;
		public final AtomicInteger flag;
		public final AtomicLong expTime;

		public ValueWrapper() {
			value = null;
			flag = new AtomicInteger(ITEM_FLAG_DEFAULT);
			expTime = new AtomicLong(0);
		}

		public ValueWrapper(_VType value, boolean readyForGet, int expSeconds) {
			this.value = value;
			if (!readyForGet) {
				flag = new AtomicInteger(ITEM_FLAG_UNREADY);
			} else {
				flag = new AtomicInteger(ITEM_FLAG_DEFAULT);
			}
			// 0 means no expiry; expSeconds 60 at Now() = 1000 stores 1060.
			expTime = new AtomicLong(expSeconds != 0 ? Now() + expSeconds : 0);
		}
	}

	protected static long Now() {
		return System.currentTimeMillis() / 1000;
	}

	/**
	 * Retries compare-and-set until the masked value lands and returns the value seen before it.
	 * For example, current 3 with mask ~1 leaves 2 and returns 3. OrBit, XorBit and NotBit follow
	 * the same pattern.
	 */
	protected static int AndBit(AtomicInteger curflag, int flag) {
		int curval;
		do {
			curval = curflag.get();
		} while (!curflag.compareAndSet(curval, curval & flag));
		return curval;
	}

	protected static int OrBit(AtomicInteger curflag, int flag) {
		int curval;
		do {
			curval = curflag.get();
		} while (!curflag.compareAndSet(curval, curval | flag));
		return curval;
	}

	protected static int XorBit(AtomicInteger curflag, int flag) {
		int curval;
		do {
			curval = curflag.get();
		} while (!curflag.compareAndSet(curval, curval ^ flag));
		return curval;
	}

	protected static int NotBit(AtomicInteger curflag) {
		int curval;
		do {
			curval = curflag.get();
		} while (!curflag.compareAndSet(curval, ~curval));
		return curval;
	}

	protected final IZCloner<_VType> _cloner;
	protected final SyncLruLinkedHashMap<_KType, ValueWrapper> _innerMap;
	protected final AtomicInteger _expSeconds;

	public ExpTmSyncLruLinkedHashMap(int tblSize, int lruSize) {
		this(tblSize, lruSize, null);
	}

	public ExpTmSyncLruLinkedHashMap(int tblSize, int lruSize, IZCloner<_VType> cloner) {
		assert(tblSize > 0 && lruSize >= 0);
		_cloner = cloner;
		_innerMap = new SyncLruLinkedHashMap<_KType, ValueWrapper>(tblSize, lruSize, true);
		// Default lifetime in seconds, used when callers such as JZiCache's three-argument put
		// give no expiry.
		_expSeconds = new AtomicInteger(3600);
	}

	public int getTblSize() {
		return _innerMap.getTblSize();
	}

	public int getLruSize() {
		return _innerMap.getLruSize();
	}

	public void setExpTime(int expSeconds) {
		_expSeconds.set(expSeconds);
	}

	public int getExpTime() {
		return _expSeconds.get();
	}

	public int size() {
		return _innerMap.size();
	}

	public void clear() {
		_innerMap.clear();
	}

	public int getItemFlag(_KType key) {
		if (key == null) {
			return -1;
		}
		ValueWrapper valueWrapper = _innerMap.get(key);
		if (valueWrapper == null) {
			return -1;
		}
		return valueWrapper.flag.get();
	}

	/**
	 * bwop is matched against BitwiseCommand codes. An unknown code returns false with no change,
	 * and C_NOT ignores flag. Clearing UNREADY, for example with C_AND and ~1, makes the entry
	 * readable.
	 */
	public boolean setItemFlag(_KType key, int flag, int bwop) {
		if (key == null) {
			return false;
		}
		ValueWrapper valueWrapper = _innerMap.get(key);
		if (valueWrapper == null) {
			return false;
		}

		if (BitwiseCommand.C_SET.getValue() == bwop) {
			valueWrapper.flag.set(flag);
		} else if (BitwiseCommand.C_AND.getValue() == bwop) {
			AndBit(valueWrapper.flag, flag);
		} else if (BitwiseCommand.C_OR.getValue() == bwop) {
			OrBit(valueWrapper.flag, flag);
		} else if (BitwiseCommand.C_XOR.getValue() == bwop) {
			XorBit(valueWrapper.flag, flag);
		} else if (BitwiseCommand.C_NOT.getValue() == bwop) {
			NotBit(valueWrapper.flag);
		} else {
			return false;
		}
		return true;
	}

	public int getItemTimeExp(_KType key) {
		if (key == null) {
			return -1;
		}
		ValueWrapper valueWrapper = _innerMap.get(key);
		if (valueWrapper == null) {
			return -1;
		}
		// An entry stored without expiry yields 0 - Now(), a large negative number. An entry that
		// has expired but not yet been removed yields zero or less.
		return (int)(valueWrapper.expTime.get() - Now());
	}

	public boolean extItemTimeExp(_KType key, int expSeconds) {
		if (key == null) {
			return false;
		}
		ValueWrapper valueWrapper = _innerMap.get(key);
		if (valueWrapper == null) {
			return false;
		}
		valueWrapper.expTime.addAndGet(expSeconds);
		return true;
	}

	public _VType get(_KType key) {
		if (key == null) {
			return null;
		}
		ValueWrapper valueWrapper = _innerMap.get(key);
		return (valueWrapper != null) ? extract(key, valueWrapper, true) : null;
	}

	/**
	 * With a cloner set, callers receive the cloner's result rather than the stored reference,
	 * mirroring what put does on the way in.
	 */
	protected _VType extract(_KType key, ValueWrapper valueWrapper, boolean eraExped) {
		if (canExtract(key, valueWrapper, eraExped)) {
			return _cloner != null ? _cloner.clone(valueWrapper.value) : valueWrapper.value;
		}
		return null;
	}

	/**
	 * Only the expiry branch removes the entry, and only when eraExped is true, so unready or
	 * deleted entries keep occupying LRU space and count toward size.
	 */
	protected boolean canExtract(_KType key, ValueWrapper valueWrapper, boolean eraExped) {
		if (valueWrapper.value == null) {
			return false;
		}

		long expTime = valueWrapper.expTime.get();
		if (expTime > 0 && Now() >= expTime) {
			if (eraExped) {
				_innerMap.remove(key);
			}
			return false;
		}

		int flag = valueWrapper.flag.get();
		if ((flag & ITEM_FLAG_UNREADY) != 0) {
			return false;
		}
		if ((flag & ITEM_FLAG_DELED) != 0) {
			return false;
		}
		return true;
	}

	public boolean exist(_KType key, boolean checkItemFlag) {
		if (key == null) {
			return false;
		}
		if (!checkItemFlag) {
			return _innerMap.containsKey(key);
		}

		ValueWrapper valueWrapper = _innerMap.get(key);
		if (valueWrapper == null) {
			return false;
		} else {
			return canExtract(key, valueWrapper, true);
		}
	}

	/**
	 * The wrapper is built before the policy check, so the cloner runs even when ADD finds the key
	 * present or UPDATE finds it absent. An unrecognized policy stores nothing and returns false.
	 */
	public boolean put(_KType key, _VType value, boolean readyForGet, int expSeconds, PutPolicy policy) {
		if (key == null) {
			return false;
		}
		if (policy == null) {
			policy = PutPolicy.ADD_OR_UDP;
		}
		ValueWrapper valueWrapper = new ValueWrapper(
			_cloner != null ? _cloner.clone(value) : value,
			readyForGet,
			expSeconds
		);

		if (policy == PutPolicy.ADD) {
			if (!_innerMap.add(key, valueWrapper)) {
				return false;
			}
		} else if (policy == PutPolicy.UPDATE) {
			if (!_innerMap.update(key, valueWrapper)) {
				return false;
			}
		} else if (policy == PutPolicy.ADD_OR_UDP) {
			_innerMap.addOrUpdate(key, valueWrapper);
		} else {
			return false;
		}
		return true;
	}

	public _VType pop(_KType key) {
		if (key == null) {
			return null;
		}
		// Because the entry is removed first, canExtract must not remove it again. The value is
		// returned without passing through the cloner, and an expired, unready or deleted entry is
		// still dropped but reported as null.
		ValueWrapper valueWrapper = _innerMap.remove(key);
		if (valueWrapper != null) {
			if (canExtract(key, valueWrapper, false)) {
				return valueWrapper.value;
			}
		}
		return null;
	}

	public boolean remove(_KType key) {
		if (key == null) {
			return false;
		}
		// True for any removed wrapper, regardless of its flags or expiry.
		return (_innerMap.remove(key) != null);
	}
}
