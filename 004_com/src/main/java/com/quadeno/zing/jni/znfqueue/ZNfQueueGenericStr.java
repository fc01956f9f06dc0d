/*
 * Wraps a native generic queue, reached through a long address, as a String queue and adds
 * byte-array, String and ByteBuffer variants of enqueue and dequeue. Every operation hands that
 * address to a static call in ZNfQueueJNI. The public enqueue methods call the inherited
 * onEnqueue-style hooks only after the native call reports success, passing the returned count for
 * batch calls. Each normal and urgent pair differs only in the final boolean sent to native code.
 * Heap ByteBuffers are reduced to their backing array plus offset and length before the call,
 * while direct buffers are passed as they are. The maximum size is cached on the Java side and
 * read back from native code after every change.
 */
package com.quadeno.zing.jni.znfqueue;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public class ZNfQueueGenericStr extends ZQueueBase<String> {
	/**
	 * Native queue address passed to every JNI call; delete() resets it to 0.
	 */
	private long _cptr;
	/**
	 * Whether delete() frees the native queue; false when this object wraps an address owned
	 * elsewhere.
	 */
	protected boolean _memOwn;

	// cached data
	protected AtomicLong _maxNfSize;

	public ZNfQueueGenericStr() {
		this("unname");
	}

	public ZNfQueueGenericStr(String name) {
		// Creates a fresh native queue and takes ownership of it, so delete() will free it.
		this(name, ZNfQueueJNI.new_ZNfQueueGeneric(), true);
	}

	/**
	 * The cache must exist before populateProps() runs, and queuePtr must already be valid,
	 * because populateProps() reads the native maximum size through it.
	 */
	protected ZNfQueueGenericStr(String name, long queuePtr, boolean ownPtr) {
		super(name);
		_maxNfSize = new AtomicLong();

		_memOwn = ownPtr;
		_cptr = queuePtr;

		// load data
		populateProps();
	}

	/**
	 * Safe to call twice: _memOwn is cleared before the native free, so a second call cannot free
	 * the same address again. _cptr is zeroed even when the address is not owned, so this object
	 * stops referring to it and wakeUpAll() becomes a no-op.
	 */
	protected void delete() {
		if (_cptr != 0) {
			if (_memOwn) {
				_memOwn = false;
				ZNfQueueJNI.delete_ZNfQueueGeneric(_cptr);
			}
			_cptr = 0;
		}

	}

	@Override
	public synchronized void finalize() {
		delete();
	}

	/**
	 * Final because the constructor calls it, and an override would run before a subclass had set
	 * its own fields.
	 */
	protected final void populateProps() {
		this._maxNfSize.set(ZNfQueueJNI.ZNfQueueGeneric_getMaxNfSize(_cptr));
	}

	public long getMaxNfSize() {
		return _maxNfSize.get();
	}

	/**
	 * The value is read back after the set instead of caching maxNfSize directly, so the cache
	 * holds whatever the native queue reports rather than what was requested.
	 */
	public void setMaxNfSize(long maxNfSize) {
		ZNfQueueJNI.ZNfQueueGeneric_setMaxNfSize(_cptr, maxNfSize);
		// update data
		this._maxNfSize.set(ZNfQueueJNI.ZNfQueueGeneric_getMaxNfSize(_cptr));
	}

	@Override
	public long getMaxSize() {
		// queue size = number of items nf can contain
		return getMaxNfSize();
	}

	@Override
	public void setMaxSize(long maxSize) {
		setMaxNfSize(maxSize);
	}

	@Override
	public long size() {
		return ZNfQueueJNI.ZNfQueueGeneric_size(_cptr);
	}

	@Override
	public void clear() {
		ZNfQueueJNI.ZNfQueueGeneric_clear(_cptr);
	}

	@Override
	public void wakeUpAll() {
		// This is the only operation guarded on _cptr, so it does nothing once delete() has run.
		if (_cptr != 0) {
			ZNfQueueJNI.ZNfQueueGeneric_wakeUpAll(_cptr);
		}
	}

	@Override
	protected boolean doEnqueue(String data) {
		return ZNfQueueJNI.ZNfQueueGeneric_enqueueString(_cptr, data, false);
	}

	@Override
	protected boolean doEnqueueUrgent(String data) {
		return ZNfQueueJNI.ZNfQueueGeneric_enqueueString(_cptr, data, true);
	}

	@Override
	protected int doMultiEnqueue(List<String> dataList) {
		return ZNfQueueJNI.ZNfQueueGeneric_multiEnqueueString(_cptr, dataList, false);
	}

	@Override
	protected int doMultiEnqueueUrgent(List<String> dataList) {
		return ZNfQueueJNI.ZNfQueueGeneric_multiEnqueueString(_cptr, dataList, true);
	}

	@Override
	public String dequeue() {
		return ZNfQueueJNI.ZNfQueueGeneric_dequeueAsString(_cptr);
	}

	@Override
	public String waitDequeue() {
		// Passes -1 as the timeout, where the overload below passes the caller's milliseconds.
		return ZNfQueueJNI.ZNfQueueGeneric_waitDequeueAsString(_cptr, -1);
	}

	@Override
	public String waitDequeue(long milliseconds) {
		return ZNfQueueJNI.ZNfQueueGeneric_waitDequeueAsString(_cptr, milliseconds);
	}

	// binary data

	public boolean enqueueBinary(byte[] data) {
		// A null array is rejected here without reaching native code, and the hook runs only when
		// the native call returns true. The whole array is sent as offset 0 and length -1 rather
		// than data.length.
		if (data == null) {
			return false;
		} else if (!ZNfQueueJNI.ZNfQueueGeneric_enqueue(_cptr, data, 0, -1, false)) {
			return false;
		} else {
			onEnqueue();
			return true;
		}
	}

	/**
	 * datOff and datLen are forwarded to native code without any checks on this side.
	 */
	public boolean enqueueBinary(byte[] data, int datOff, int datLen) {
		if (data == null) {
			return false;
		} else if (!ZNfQueueJNI.ZNfQueueGeneric_enqueue(_cptr, data, datOff, datLen, false)) {
			return false;
		} else {
			onEnqueue();
			return true;
		}
	}

	public boolean enqueueUrgentBinary(byte[] data) {
		if (data == null) {
			return false;
		} else if (!ZNfQueueJNI.ZNfQueueGeneric_enqueue(_cptr, data, 0, -1, true)) {
			return false;
		} else {
			onEnqueueUrgent();
			return true;
		}
	}

	public boolean enqueueUrgentBinary(byte[] data, int datOff, int datLen) {
		if (data == null) {
			return false;
		} else if (!ZNfQueueJNI.ZNfQueueGeneric_enqueue(_cptr, data, datOff, datLen, true)) {
			return false;
		} else {
			onEnqueueUrgent();
			return true;
		}
	}

	public int multiEnqueueBinary(List<byte[]> dataList) {
		return multiEnqueueBinary(dataList, null, null);
	}

	/**
	 * datOffs and datLens may each be null on its own, but a non-null one must have exactly one
	 * entry per list element. Otherwise 0 is returned and nothing is sent. A native result of 0
	 * also skips the hook, so onMultiEnqueue only ever sees a nonzero count.
	 */
	public int multiEnqueueBinary(List<byte[]> dataList, int datOffs[], int datLens[]) {
		if (dataList == null || dataList.isEmpty()) {
			return 0;
		} else if (datOffs != null && datOffs.length != dataList.size()) {
			return 0;
		} else if (datLens != null && datLens.length != dataList.size()) {
			return 0;
		} else {
			int ret = ZNfQueueJNI.ZNfQueueGeneric_multiEnqueue(_cptr, dataList, datOffs, datLens, false);
			if (ret == 0) {
				return 0;
			} else {
				onMultiEnqueue(ret);
				return ret;
			}
		}
	}

	public int multiEnqueueUrgentBinary(List<byte[]> dataList) {
		return multiEnqueueUrgentBinary(dataList, null, null);
	}

	public int multiEnqueueUrgentBinary(List<byte[]> dataList, int datOffs[], int datLens[]) {
		if (dataList == null || dataList.isEmpty()) {
			return 0;
		} else if (datOffs != null && datOffs.length != dataList.size()) {
			return 0;
		} else if (datLens != null && datLens.length != dataList.size()) {
			return 0;
		} else {
			int ret = ZNfQueueJNI.ZNfQueueGeneric_multiEnqueue(_cptr, dataList, datOffs, datLens, true);
			if (ret == 0) {
				return 0;
			} else {
				onMultiEnqueueUrgent(ret);
				return ret;
			}
		}
	}

	public int multiEnqueueBinary(byte[] data, int elemLens[]) {
		return multiEnqueueBinary(data, 0, -1, elemLens);
	}

	/**
	 * Sends a single array slice together with elemLens in one native batch call. The hook
	 * receives the count native code returns, not elemLens.length.
	 */
	public int multiEnqueueBinary(byte[] data, int datOff, int datLen, int elemLens[]) {
		if (data == null || elemLens == null) {
			return 0;
		} else {
			int ret = ZNfQueueJNI.ZNfQueueGeneric_multiEnqueueWholeBinary(_cptr, data, datOff, datLen, elemLens, false);
			if (ret == 0) {
				return 0;
			} else {
				onMultiEnqueue(ret);
				return ret;
			}
		}
	}

	public int multiEnqueueUrgentBinary(byte[] data, int elemLens[]) {
		return multiEnqueueUrgentBinary(data, 0, -1, elemLens);
	}

	public int multiEnqueueUrgentBinary(byte[] data, int datOff, int datLen, int elemLens[]) {
		if (data == null || elemLens == null) {
			return 0;
		} else {
			int ret = ZNfQueueJNI.ZNfQueueGeneric_multiEnqueueWholeBinary(_cptr, data, datOff, datLen, elemLens, true);
			if (ret == 0) {
				return 0;
			} else {
				onMultiEnqueueUrgent(ret);
				return ret;
			}
		}
	}

	public byte[] dequeueAsBinary() {
		return ZNfQueueJNI.ZNfQueueGeneric_dequeue(_cptr);
	}

	public byte[] waitDequeueAsBinary() {
		return ZNfQueueJNI.ZNfQueueGeneric_waitDequeue(_cptr, -1L);
	}

	public byte[] waitDequeueAsBinary(long milliseconds) {
		return ZNfQueueJNI.ZNfQueueGeneric_waitDequeue(_cptr, milliseconds);
	}

	// string

	public boolean enqueueString(String data) {
		if (data == null) {
			return false;
		} else if (!ZNfQueueJNI.ZNfQueueGeneric_enqueueString(_cptr, data, false)) {
			return false;
		} else {
			onEnqueue();
			return true;
		}
	}

	public boolean enqueueUrgentString(String data) {
		if (data == null) {
			return false;
		} else if (!ZNfQueueJNI.ZNfQueueGeneric_enqueueString(_cptr, data, true)) {
			return false;
		} else {
			onEnqueueUrgent();
			return true;
		}
	}

	public int multiEnqueueString(List<String> dataList) {
		if (dataList == null || dataList.isEmpty()) {
			return 0;
		} else {
			int ret = ZNfQueueJNI.ZNfQueueGeneric_multiEnqueueString(_cptr, dataList, false);
			if (ret == 0) {
				return 0;
			} else {
				onMultiEnqueue(ret);
				return ret;
			}
		}
	}

	public int multiEnqueueUrgentString(List<String> dataList) {
		if (dataList == null || dataList.isEmpty()) {
			return 0;
		} else {
			int ret = ZNfQueueJNI.ZNfQueueGeneric_multiEnqueueString(_cptr, dataList, true);
			if (ret == 0) {
				return 0;
			} else {
				onMultiEnqueueUrgent(ret);
				return ret;
			}
		}
	}

	public String dequeueAsString() {
		return ZNfQueueJNI.ZNfQueueGeneric_dequeueAsString(_cptr);
	}

	public String waitDequeueAsString() {
		return ZNfQueueJNI.ZNfQueueGeneric_waitDequeueAsString(_cptr, -1);
	}

	public String waitDequeueAsString(long milliseconds) {
		return ZNfQueueJNI.ZNfQueueGeneric_waitDequeueAsString(_cptr, milliseconds);
	}

	// ByteBuffer

	public boolean enqueueByteBuffer(ByteBuffer data) {
		// Example: a heap buffer with arrayOffset 4, position 3 and limit 10 sends offset 7 and
		// length 7, which covers the remaining bytes. A direct buffer with the same position and
		// limit sends offset 3. The buffer's position is not advanced.
		int pos = data.position();
		// direct buffers have no backing array, their offset is the position itself
		int off = data.isDirect() ? pos : pos + data.arrayOffset();
		return enqueueByteBuffer(data, off, data.limit() - pos);
	}

	public boolean enqueueByteBuffer(ByteBuffer data, int datOff, int datLen) {
		// Heap buffers must expose their array, because ZNfQueueJNI calls array(), and that call
		// throws for read-only heap buffers.
		if (data == null) {
			return false;
		} else if (!ZNfQueueJNI.ZNfQueueGeneric_enqueueByteBuffer(_cptr, data, datOff, datLen, false)) {
			return false;
		} else {
			onEnqueue();
			return true;
		}
	}

	public boolean enqueueUrgentByteBuffer(ByteBuffer data) {
		int pos = data.position();
		// direct buffers have no backing array, their offset is the position itself
		int off = data.isDirect() ? pos : pos + data.arrayOffset();
		return enqueueUrgentByteBuffer(data, off, data.limit() - pos);
	}

	public boolean enqueueUrgentByteBuffer(ByteBuffer data, int datOff, int datLen) {
		if (data == null) {
			return false;
		} else if (!ZNfQueueJNI.ZNfQueueGeneric_enqueueByteBuffer(_cptr, data, datOff, datLen, true)) {
			return false;
		} else {
			onEnqueueUrgent();
			return true;
		}
	}

	public int multiEnqueueByteBuffer(List<ByteBuffer> dataList) {
		return multiEnqueueByteBuffer(dataList, null, null);
	}

	public int multiEnqueueByteBuffer(List<ByteBuffer> dataList, int datOffs[], int datLens[]) {
		if (dataList == null || dataList.isEmpty()) {
			return 0;
		} else if (datOffs == null && datLens != null || datOffs != null && datLens == null) {
			return 0;
		} else if (datOffs != null && datOffs.length != dataList.size()) {
			return 0;
		} else if (datLens != null && datLens.length != dataList.size()) {
			return 0;
		} else {
			List<byte[]> baDataList = new ArrayList<byte[]>(dataList.size());

			// Without caller arrays, each buffer contributes its remaining bytes; for example,
			// arrayOffset 0, position 2 and limit 5 give offset 2 and length 3.
			if (datOffs == null && datLens == null) {
				datOffs = new int[dataList.size()];
				datLens = new int[dataList.size()];

				extractByteBufferInfo(baDataList, datOffs, datLens, dataList);
			} else {
				// Caller offsets are used as given, so they must be relative to each backing
				// array, not to the buffer position.
				extractByteBufferInfo(baDataList, dataList);
			}

			int ret = ZNfQueueJNI.ZNfQueueGeneric_multiEnqueue(_cptr, baDataList, datOffs, datLens, false);
			if (ret == 0) {
				return 0;
			} else {
				onMultiEnqueue(ret);
				return ret;
			}
		}
	}

	public int multiEnqueueUrgentByteBuffer(List<ByteBuffer> dataList) {
		return multiEnqueueUrgentByteBuffer(dataList, null, null);
	}

	public int multiEnqueueUrgentByteBuffer(List<ByteBuffer> dataList, int datOffs[], int datLens[]) {
		if (dataList == null || dataList.isEmpty()) {
			return 0;
		} else if (datOffs == null && datLens != null || datOffs != null && datLens == null) {
			return 0;
		} else if (datOffs != null && datOffs.length != dataList.size()) {
			return 0;
		} else if (datLens != null && datLens.length != dataList.size()) {
			return 0;
		} else {
			List<byte[]> baDataList = new ArrayList<byte[]>(dataList.size());

			if (datOffs == null && datLens == null) {
				datOffs = new int[dataList.size()];
				datLens = new int[dataList.size()];

				extractByteBufferInfo(baDataList, datOffs, datLens, dataList);
			} else {
				extractByteBufferInfo(baDataList, dataList);
			}

			int ret = ZNfQueueJNI.ZNfQueueGeneric_multiEnqueue(_cptr, baDataList, datOffs, datLens, true);
			if (ret == 0) {
				return 0;
			} else {
				onMultiEnqueueUrgent(ret);
				return ret;
			}
		}
	}

	public int multiEnqueueDirectByteBuffer(List<ByteBuffer> dataList) {
		return multiEnqueueDirectByteBuffer(dataList, null, null);
	}

	public int multiEnqueueDirectByteBuffer(List<ByteBuffer> dataList, int datOffs[], int datLens[]) {
		if (dataList == null || dataList.isEmpty()) {
			return 0;
		} else if (datOffs == null && datLens != null || datOffs != null && datLens == null) {
			return 0;
		} else if (datOffs != null && datOffs.length != dataList.size()) {
			return 0;
		} else if (datLens != null && datLens.length != dataList.size()) {
			return 0;
		} else {

			// Direct buffers cross to native code as ByteBuffer objects, so no arrays are
			// collected. The default offsets are the positions, and the default lengths are limit
			// minus position.
			if (datOffs == null && datLens == null) {
				datOffs = new int[dataList.size()];
				datLens = new int[dataList.size()];

				// When the caller supplies offsets and lengths, they are passed through unchanged.
				extractDirectByteBufferInfo(datOffs, datLens, dataList);
			}

			int ret =
					ZNfQueueJNI.ZNfQueueGeneric_multiEnqueueDirectByteBuffer(_cptr, dataList, datOffs, datLens, false);
			if (ret == 0) {
				return 0;
			} else {
				onMultiEnqueue(ret);
				return ret;
			}
		}

	}

	public int multiEnqueueUrgentDirectByteBuffer(List<ByteBuffer> dataList) {
		return multiEnqueueUrgentDirectByteBuffer(dataList, null, null);
	}

	public int multiEnqueueUrgentDirectByteBuffer(List<ByteBuffer> dataList, int datOffs[], int datLens[]) {
		if (dataList == null || dataList.isEmpty()) {
			return 0;
		} else if (datOffs == null && datLens != null || datOffs != null && datLens == null) {
			return 0;
		} else if (datOffs != null && datOffs.length != dataList.size()) {
			return 0;
		} else if (datLens != null && datLens.length != dataList.size()) {
			return 0;
		} else {

			if (datOffs == null && datLens == null) {
				datOffs = new int[dataList.size()];
				datLens = new int[dataList.size()];

				extractDirectByteBufferInfo(datOffs, datLens, dataList);
			}

			int ret = ZNfQueueJNI.ZNfQueueGeneric_multiEnqueueDirectByteBuffer(_cptr, dataList, datOffs, datLens, true);
			if (ret == 0) {
				return 0;
			} else {
				onMultiEnqueueUrgent(ret);
				return ret;
			}
		}
	}

	public ByteBuffer dequeueAsByteBuffer() {
		// A null result from native code is returned as null. Otherwise wrap() shares the returned
		// array, with position 0 and limit equal to its length.
		byte[] bytes = ZNfQueueJNI.ZNfQueueGeneric_dequeue(_cptr);
		if (bytes == null) {
			return null;
		} else {
			return ByteBuffer.wrap(bytes);
		}
	}

	public ByteBuffer waitDequeueAsByteBuffer() {
		byte[] bytes = ZNfQueueJNI.ZNfQueueGeneric_waitDequeue(_cptr, -1L);
		if (bytes == null) {
			return null;
		} else {
			return ByteBuffer.wrap(bytes);
		}
	}

	public ByteBuffer waitDequeueAsByteBuffer(long milliseconds) {
		byte[] bytes = ZNfQueueJNI.ZNfQueueGeneric_waitDequeue(_cptr, milliseconds);
		if (bytes == null) {
			return null;
		} else {
			return ByteBuffer.wrap(bytes);
		}
	}

	private void extractByteBufferInfo(List<byte[]> baDataList, int datOffs[], int datLens[], List<ByteBuffer> dataList) {
		// i starts at -1 and is pre-incremented, so the first buffer lands at index 0. array()
		// requires every buffer in the list to have an accessible backing array.
		int i = -1;
		for (ByteBuffer data : dataList) {
			baDataList.add(data.array());
			int pos = data.position();
			datOffs[++i] = pos + data.arrayOffset();
			datLens[i] = data.limit() - pos;
		}
	}

	/**
	 * Collects only the arrays, in list order, so that they line up index by index with the
	 * caller's offsets and lengths.
	 */
	private void extractByteBufferInfo(List<byte[]> baDataList, List<ByteBuffer> dataList) {
		for (ByteBuffer data : dataList) {
			baDataList.add(data.array());
		}
	}

	private void extractDirectByteBufferInfo(int datOffs[], int datLens[], List<ByteBuffer> dataList) {
		int i = -1;
		for (ByteBuffer data : dataList) {
			int pos = data.position();
			// No arrayOffset is added, since direct buffers are addressed from their position
			// alone.
			datOffs[++i] = pos;
			datLens[i] = data.limit() - pos;
		}
	}
}
