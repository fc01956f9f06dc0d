/*
 * Replaces the memcached fork's adapter.ZPair (the fork is not served anywhere): two values read
 * as key and value.
 */
package com.quadeno.zing.memcached.adapter;

public class ZPair<K, V> {

	private final K _key;
	private final V _value;

	public ZPair(K key, V value) {
		_key = key;
		_value = value;
	}

	public K getKey() {
		return _key;
	}

	public V getValue() {
		return _value;
	}
}
