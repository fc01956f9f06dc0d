/*
 * Replaces the memcached fork's schooner.MemCached.SchoonerSockIOFactory (the fork is not served
 * anywhere): only the shared buffer pools that MCZiCacheConfig gives every SockIOPool.
 */
package com.quadeno.zing.memcached.schooner.MemCached;

import com.quadeno.zing.common.IZStructor;
import com.quadeno.zing.common.ZSimpleObjectPool;

import java.nio.ByteBuffer;

public class SchoonerSockIOFactory {

	public static ZSimpleObjectPool<ByteBuffer> createBufferPool(String name, int maxNumObjects, final int bufferSize) {
		return new ZSimpleObjectPool<ByteBuffer>(name, maxNumObjects, new IZStructor<ByteBuffer>() {
			@Override
			public ByteBuffer ctor() {
				return ByteBuffer.allocate(bufferSize);
			}
		});
	}
}
