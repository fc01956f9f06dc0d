/*
 * Declares the static native entry points for the generic queue, each taking the queue's native
 * address as its first argument, plus one Java-side helper that routes a ByteBuffer to the
 * byte-array or direct-buffer entry point. The static initializer calls
 * ClassLoaderUtil.loadCommonLibs() during class initialization, which completes before any of
 * these static methods can run.
 */
package com.quadeno.zing.jni.znfqueue;

import com.quadeno.zing.jni.ClassLoaderUtil;

import java.nio.ByteBuffer;
import java.util.List;

public class ZNfQueueJNI {

	static {
		ClassLoaderUtil.loadCommonLibs();
	}

	public final static native void delete_ZNfQueueGeneric(long jarg1);

	/**
	 * Returns the address that ZNfQueueGenericStr stores in _cptr and later hands to
	 * delete_ZNfQueueGeneric.
	 */
	public final static native long new_ZNfQueueGeneric();

	public final static native void ZNfQueueGeneric_setMaxNfSize(long jarg1, long jarg2);

	public final static native long ZNfQueueGeneric_getMaxNfSize(long jarg1);

	public final static native long ZNfQueueGeneric_size(long jarg1);

	public final static native void ZNfQueueGeneric_clear(long jarg1);

	public final static native void ZNfQueueGeneric_wakeUpAll(long jarg1);

	public final static native boolean ZNfQueueGeneric_enqueue(long jarg1, byte[] jarg2, int jarg3, int jarg4,
			boolean jarg5);

	public final static native boolean ZNfQueueGeneric_enqueueDirectByteBuffer(long jarg1, ByteBuffer jarg2,
			int jarg3, int jarg4, boolean jarg5);

	/**
	 * Direct buffers go to the direct entry point with the buffer itself. Heap buffers are reduced
	 * to array(), so jarg3 must already include arrayOffset, as ZNfQueueGenericStr computes it.
	 */
	public final static boolean ZNfQueueGeneric_enqueueByteBuffer(long jarg1, ByteBuffer buffer, int jarg3,
			int jarg4, boolean jarg5) {
		if (buffer.isDirect()) {
			return ZNfQueueGeneric_enqueueDirectByteBuffer(jarg1, buffer, jarg3, jarg4, jarg5);
		} else {
			return ZNfQueueGeneric_enqueue(jarg1, buffer.array(), jarg3, jarg4, jarg5);
		}
	}

	public final static native int ZNfQueueGeneric_multiEnqueue(long jarg1, List<byte[]> jarg2, int[] jarg3,
			int[] jarg4, boolean jarg5);

	public final static native int ZNfQueueGeneric_multiEnqueueWholeBinary(long jarg1, byte[] jarg2, int jarg3,
			int jarg4, int[] jarg5, boolean jarg6);

	public final static native int ZNfQueueGeneric_multiEnqueueDirectByteBuffer(long jarg1, List<ByteBuffer> jarg2,
			int[] jarg3, int[] jarg4, boolean jarg5);

	public final static native byte[] ZNfQueueGeneric_dequeue(long jarg1);

	public final static native byte[] ZNfQueueGeneric_waitDequeue(long jarg1, long jarg2);

	public final static native boolean ZNfQueueGeneric_enqueueString(long jarg1, String jarg2, boolean jarg3);

	public final static native int ZNfQueueGeneric_multiEnqueueString(long jarg1, List<String> jarg2, boolean jarg3);

	public final static native String ZNfQueueGeneric_dequeueAsString(long jarg1);

	public final static native String ZNfQueueGeneric_waitDequeueAsString(long jarg1, long jarg2);

}
