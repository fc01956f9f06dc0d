/*
 * Holds one mutable reference with plain and lock-guarded accessors, plus swaps and two
 * conditional exchanges with another ZRef. Each syn method that touches two refs locks both,
 * ordering the locks by their hash codes; the exchange variants return whether the values were
 * actually swapped.
 */
package com.quadeno.zing.common;

/**
 * thread-safe or unsafe, depends on callers
 */
public class ZRef<T> {
	protected T _value;

	protected final Object _lock = new Object();

	public ZRef() {

	}

	public ZRef(T value) {
		_value = value;
	}

	public T get() {
		return _value;
	}

	public void set(T value) {
		_value = value;
	}

	private void _swap(ZRef<T> other) {
		T tmp = _value;
		_value = other._value;
		other._value = tmp;
	}

	public void swap(ZRef<T> other) {
		if (other == null || other == this)
			return;
		_swap(other);
	}

	/**
	 * Swaps unless both values are null or are the same reference, returning true only when it
	 * swapped; for example "a" and null swap and return true.
	 */
	private boolean _simpleCas(ZRef<T> other) {
		if (_value == null && other._value == null)
			return false;
		if (_value != null && other._value != null) {
			if (_value == other._value)
				return false;
			_swap(other);
			return true;
		}
		_swap(other);
		return true;
	}

	/**
	 * Like _simpleCas but also skips the swap when the values are equal by equals(), so two
	 * distinct but equal strings return false.
	 */
	private boolean _cas(ZRef<T> other) {
		if (_value == null && other._value == null)
			return false;
		if (_value != null && other._value != null) {
			if (_value == other._value)
				return false;
			if (_value.equals(other._value))
				return false;
			_swap(other);
			return true;
		}
		_swap(other);
		return true;
	}

	public T synGet() {
		T result;
		synchronized (_lock) {
			result = this.get();
		}
		return result;
	}

	public void synSet(T value) {
		synchronized (_lock) {
			this.set(value);
		}
	}

	/**
	 * Try prevent deadlock by acquiring 2 locks by the order of their
	 * _lock.hashCodes.
	 */
	public void synSwap(ZRef<T> other) {
		if (other == null || other == this)
			return;
		if (_lock.hashCode() <= other._lock.hashCode()) {
			synchronized (_lock) {
				synchronized (other._lock) {
					_swap(other);
				}
			}
		} else {
			synchronized (other._lock) {
				synchronized (_lock) {
					_swap(other);
				}
			}
		}
	}

	public boolean synSimpleCas(ZRef<T> other) {
		boolean result = false;
		// Null or itself returns false without locking.
		if (other == null || other == this)
			return result;
		// Same lock order as synSwap, so the decision and the swap both happen while holding both
		// locks.
		if (_lock.hashCode() <= other._lock.hashCode()) {
			synchronized (_lock) {
				synchronized (other._lock) {
					result = _simpleCas(other);
				}
			}
		} else {
			synchronized (other._lock) {
				synchronized (_lock) {
					result = _simpleCas(other);
				}
			}
		}
		return result;
	}

	public boolean synCas(ZRef<T> other) {
		boolean result = false;
		if (other == null || other == this)
			return result;
		if (_lock.hashCode() <= other._lock.hashCode()) {
			synchronized (_lock) {
				synchronized (other._lock) {
					result = _cas(other);
				}
			}
		} else {
			synchronized (other._lock) {
				synchronized (_lock) {
					result = _cas(other);
				}
			}
		}
		return result;
	}
}
