/*
 * Holds two mutable values with plain accessors and syn-prefixed variants that guard each read or
 * write with the instance's lock object. swap exchanges both fields with another pair; synSwap
 * does the same while holding both pairs' locks.
 */
package com.quadeno.zing.common;

/**
 * thread-safe or unsafe, depends on callers
 */
public class ZPair2<T1, T2> {
	protected T1 _first;
	protected T2 _second;

	/**
	 * Shared by every syn method; the plain getters, setters and swap do not take it.
	 */
	protected final Object _lock = new Object();

	public ZPair2() {

	}

	public ZPair2(T1 first, T2 second) {
		_first = first;
		_second = second;
	}

	public T1 getFirst() {
		return _first;
	}

	public void setFirst(T1 first) {
		_first = first;
	}

	public T2 getSecond() {
		return _second;
	}

	public void setSecond(T2 second) {
		_second = second;
	}

	private void _swap(ZPair2<T1, T2> other) {
		T1 tmp1 = _first;
		_first = other._first;
		other._first = tmp1;

		T2 tmp2 = _second;
		_second = other._second;
		other._second = tmp2;
	}

	public void swap(ZPair2<T1, T2> other) {
		// Swapping with null or with itself does nothing.
		if (other == null || other == this)
			return;
		_swap(other);
	}

	public T1 synGetFirst() {
		T1 result;
		synchronized (_lock) {
			result = this.getFirst();
		}
		return result;
	}

	public void synSetFirst(T1 value) {
		synchronized (_lock) {
			this.setFirst(value);
		}
	}

	public T2 synGetSecond() {
		T2 result;
		synchronized (_lock) {
			result = this.getSecond();
		}
		return result;
	}

	public void synSetSecond(T2 value) {
		synchronized (_lock) {
			this.setSecond(value);
		}
	}

	/**
	 * Try prevent deadlock by acquiring 2 locks by the order of their
	 * _lock.hashCodes.
	 */
	public void synSwap(ZPair2<T1, T2> other) {
		if (other == null || other == this)
			return;
		// Two pairs with different lock hash codes are always locked in the same order, whichever
		// side calls synSwap.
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
}
