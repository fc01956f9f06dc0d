/*
 * Replaces the memcached fork's adapter.MapDataResult (the fork is not served anywhere): the error
 * code of a multi-key call with the values and the per-key errors.
 */
package com.quadeno.zing.memcached.adapter;

import java.util.Map;

public class MapDataResult<T> {

	public int er;
	public Map<String, T> dataMap;
	public Map<String, Integer> errorMap;

	public MapDataResult(int er) {
		this.er = er;
	}
}
