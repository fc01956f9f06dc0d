/*
 * Wraps a native queue reached through a long handle and static ZNfQueueJNI calls, letting callers
 * enqueue and dequeue raw byte arrays, strings, heap ByteBuffers and direct ByteBuffers. Each
 * enqueue path passes the handle plus an urgent flag to native code, and the public enqueue
 * methods call the base class's onEnqueue, onEnqueueUrgent, onMultiEnqueue or onMultiEnqueueUrgent
 * hook only after native code reports success. The maximum size is cached in an AtomicLong that is
 * refreshed from native code at construction and after each set. The native queue is freed by
 * delete only when this object owns it, and finalize calls delete when the object is collected.
 */
package com.quadeno.zing.jni.znfqueue;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public class ZNfQueueGeneric extends ZQueueBase<ByteBuffer> {
    /**
     * Native queue handle passed to every JNI call; delete sets it to zero.
     */
    private long _cptr;
    /**
     * When true, delete frees the native queue; the protected constructor lets a subclass wrap a
     * handle it does not own by passing false.
     */
    protected boolean _memOwn;
    /**
     * Cached native maximum size, so getMaxNfSize reads it without a JNI call; only populateProps
     * and setMaxNfSize write it.
     */
    protected AtomicLong _maxNfSize;

    public ZNfQueueGeneric() {
        this("unname");
    }

    public ZNfQueueGeneric(String name) {
        // Creates a fresh native queue and takes ownership of it, so delete will free it.
        this(name, ZNfQueueJNI.new_ZNfQueueGeneric(), true);
    }

    protected ZNfQueueGeneric(String name, long cptr, boolean memOwn) {
        super(name);
        _maxNfSize = new AtomicLong();
        _memOwn = memOwn;
        _cptr = cptr;
        // Must run last, after _maxNfSize and _cptr are set, because it writes the cache and
        // queries native code with the handle.
        populateProps();
    }

    @SuppressWarnings("deprecation")
    protected void delete() {
        // Clearing _memOwn before the native delete and zeroing _cptr afterwards make a second
        // call a no-op, so an explicit delete followed by finalize frees the native queue at most
        // once.
        if (_cptr != 0L) {
            if (_memOwn) {
                _memOwn = false;
                ZNfQueueJNI.delete_ZNfQueueGeneric(_cptr);
            }
            _cptr = 0L;
        } 
    }

    @SuppressWarnings("deprecation")
    @Override
    public synchronized void finalize() {
        delete();
    }
    
    protected final void populateProps() {
        _maxNfSize.set(ZNfQueueJNI.ZNfQueueGeneric_getMaxNfSize(_cptr));
    }

    public long getMaxNfSize() {
        return _maxNfSize.get();
    }

    public void setMaxNfSize(long maxNfSize) {
        ZNfQueueJNI.ZNfQueueGeneric_setMaxNfSize(_cptr, maxNfSize);
        // Rereads from native code instead of storing the argument, so the cache holds the value
        // native code reports, not the value requested.
        _maxNfSize.set(ZNfQueueJNI.ZNfQueueGeneric_getMaxNfSize(_cptr));
    }

    @Override
    public long getMaxSize() {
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
        // Skips the native call once delete has zeroed the handle.
        if (_cptr != 0) {
            ZNfQueueJNI.ZNfQueueGeneric_wakeUpAll(_cptr);
        }
    }

    @Override
    protected boolean doEnqueue(ByteBuffer data) {
        // Converts the buffer's relative window into absolute terms on its backing array: offset
        // is position plus arrayOffset, length is limit minus position. For a slice with
        // arrayOffset 10, position 3 and limit 8, that gives offset 13 and length 5. array()
        // throws for direct or read-only buffers, and the buffer's position is not advanced.
        int datPos = data.position();
        return ZNfQueueJNI.ZNfQueueGeneric_enqueue(_cptr, data.array(),
                ((datPos + data.arrayOffset())), (data.limit() - datPos),
                false);
    }

    @Override
    protected boolean doEnqueueUrgent(ByteBuffer data) {
        // Same conversion as doEnqueue, with the urgent flag set to true.
        int datPos = data.position();
        return ZNfQueueJNI.ZNfQueueGeneric_enqueue(_cptr, data.array(),
                ((datPos + data.arrayOffset())), (data.limit() - datPos), true);
    }

    @Override
    protected int doMultiEnqueue(List<ByteBuffer> dataList) {
        // Parallel arrays: entry i of each describes dataList element i, filled by the
        // four-argument extractByteBufferInfo.
        List<byte[]> baDataList = new ArrayList<byte[]>(dataList.size());
        int[] datOffs = new int[dataList.size()];
        int[] datLens = new int[dataList.size()];
        extractByteBufferInfo(baDataList, datOffs, datLens, dataList);
        return ZNfQueueJNI.ZNfQueueGeneric_multiEnqueue(_cptr, baDataList,
                datOffs, datLens, false);
    }

    @Override
    protected int doMultiEnqueueUrgent(List<ByteBuffer> dataList) {
        List<byte[]> baDataList = new ArrayList<byte[]>(dataList.size());
        int[] datOffs = new int[dataList.size()];
        int[] datLens = new int[dataList.size()];
        extractByteBufferInfo(baDataList, datOffs, datLens, dataList);
        return ZNfQueueJNI.ZNfQueueGeneric_multiEnqueue(_cptr, baDataList,
                datOffs, datLens, true);
    }

    @Override
    public ByteBuffer dequeue() {
        // A null result from native code is passed through as null; otherwise the array is wrapped
        // without copying, giving a buffer with position 0 and limit equal to the array length.
        byte[] bytes = ZNfQueueJNI.ZNfQueueGeneric_dequeue(_cptr);
        if (bytes == null) {
            return null;
        }
        return ByteBuffer.wrap(bytes);
    }

    @Override
    public ByteBuffer waitDequeue() {
        // The no-argument form passes -1L as the timeout; the overload below forwards the caller's
        // milliseconds unchanged.
        byte[] bytes = ZNfQueueJNI.ZNfQueueGeneric_waitDequeue(_cptr, -1L);
        if (bytes == null) {
            return null;
        }
        return ByteBuffer.wrap(bytes);
    }

    @Override
    public ByteBuffer waitDequeue(long milliseconds) {
        byte[] bytes = ZNfQueueJNI.ZNfQueueGeneric_waitDequeue(_cptr,
                milliseconds);
        if (bytes == null) {
            return null;
        }
        return ByteBuffer.wrap(bytes);
    }

    public boolean enqueueBinary(byte[] data) {
        if (data == null) {
            return false;
        }
        // Passes offset 0 and length -1 for the whole-array form rather than data.length.
        if (!ZNfQueueJNI.ZNfQueueGeneric_enqueue(_cptr, data, 0, -1, false)) {
            return false;
        }
        // The hook runs only when native code accepted the element, so a rejected enqueue leaves
        // the base class's counters untouched.
        onEnqueue();
        return true;
    }

    public boolean enqueueBinary(byte[] data, int datOff, int datLen) {
        if (data == null) {
            return false;
        }
        if (!ZNfQueueJNI.ZNfQueueGeneric_enqueue(_cptr, data, datOff, datLen,
                false)) {
            return false;
        }
        onEnqueue();
        return true;
    }

    public boolean enqueueUrgentBinary(byte[] data) {
        if (data == null) {
            return false;
        }
        if (!ZNfQueueJNI.ZNfQueueGeneric_enqueue(_cptr, data, 0, -1, true)) {
            return false;
        }
        onEnqueueUrgent();
        return true;
    }

    public boolean enqueueUrgentBinary(byte[] data, int datOff, int datLen) {
        if (data == null) {
            return false;
        }
        if (!ZNfQueueJNI.ZNfQueueGeneric_enqueue(_cptr, data, datOff, datLen,
                true)) {
            return false;
        }
        onEnqueueUrgent();
        return true;
    }
    
    public int multiEnqueueBinary(List<byte[]> dataList) {
        return multiEnqueueBinary(dataList, null, null);
    }

    /**
     * Unlike the ByteBuffer variants, offsets and lengths may each be null on their own; any array
     * that is given must match dataList in size, or 0 is returned without touching the queue.
     */
    public int multiEnqueueBinary(List<byte[]> dataList, int[] datOffs, int[] datLens) {
        if (dataList == null || dataList.isEmpty()) {
            return 0;
        }
        if ((datOffs != null && datOffs.length != dataList.size()) ||
            (datLens != null && datLens.length != dataList.size())) {
            return 0;
        }
        int ret = ZNfQueueJNI.ZNfQueueGeneric_multiEnqueue(_cptr, dataList,
                                                            datOffs, datLens, false);
        // A result of 0 skips the hook; otherwise the hook receives the count native code reports,
        // which can be smaller than dataList.size().
        if (ret == 0) {
            return 0;
        }
        onMultiEnqueue(ret);
        return ret;
    }

    public int multiEnqueueUrgentBinary(List<byte[]> dataList) {
        return multiEnqueueUrgentBinary(dataList, null, null);
    }

    public int multiEnqueueUrgentBinary(List<byte[]> dataList, int[] datOffs, int[] datLens) {
        if (dataList == null || dataList.isEmpty()) {
            return 0;
        }
        if ((datOffs != null && datOffs.length != dataList.size()) ||
            (datLens != null && datLens.length != dataList.size())) {
            return 0;
        }
        int ret = ZNfQueueJNI.ZNfQueueGeneric_multiEnqueue(_cptr, dataList,
                                                            datOffs, datLens, true);
        if (ret == 0) {
            return 0;
        }
        onMultiEnqueueUrgent(ret);
        return ret;
    }
    
    /**
     * Enqueues one array as several elements, with elemLens giving the length of each consecutive
     * piece; this form passes offset 0 and length -1.
     */
    public int multiEnqueueBinary(byte[] data, int[] elemLens) {
        return multiEnqueueBinary(data, 0, -1, elemLens);
    }
    
    public int multiEnqueueBinary(byte[] data, int datOff, int datLen, int[] elemLens) {
        // Null data or a null length table returns 0 before any native call.
        if (data == null || elemLens == null) {
            return 0;
        }
        int ret = ZNfQueueJNI.ZNfQueueGeneric_multiEnqueueWholeBinary(_cptr, data, datOff, datLen,
                elemLens, false);
        if (ret == 0) {
            return 0;
        }
        onMultiEnqueue(ret);
        return ret;
    }

    public int multiEnqueueUrgentBinary(byte[] data, int[] elemLens) {
        return multiEnqueueUrgentBinary(data, 0, -1, elemLens);
    }

    public int multiEnqueueUrgentBinary(byte[] data, int datOff, int datLen, int[] elemLens) {
        if (data == null || elemLens == null) {
            return 0;
        }
        int ret = ZNfQueueJNI.ZNfQueueGeneric_multiEnqueueWholeBinary(_cptr, data, datOff, datLen,
                elemLens, true);
        if (ret == 0) {
            return 0;
        }
        onMultiEnqueueUrgent(ret);
        return ret;
    }
    
    /**
     * Returns the native array directly; null when native code returns null, with no ByteBuffer
     * wrapping.
     */
    public byte[] dequeueAsBinary() {
        return ZNfQueueJNI.ZNfQueueGeneric_dequeue(_cptr);
    }

    public byte[] waitDequeueAsBinary() {
        return ZNfQueueJNI.ZNfQueueGeneric_waitDequeue(_cptr, -1L);
    }

    public byte[] waitDequeueAsBinary(long milliseconds) {
        return ZNfQueueJNI.ZNfQueueGeneric_waitDequeue(_cptr, milliseconds);
    }

    public boolean enqueueString(String data) {
        if (data == null) {
            return false;
        }
        // Strings go through a dedicated native entry point rather than being converted to bytes
        // on the Java side.
        if (!ZNfQueueJNI.ZNfQueueGeneric_enqueueString(_cptr, data, false)) {
            return false;
        }
        onEnqueue();
        return true;
    }

    public boolean enqueueUrgentString(String data) {
        if (data == null) {
            return false;
        }
        if (!ZNfQueueJNI.ZNfQueueGeneric_enqueueString(_cptr, data, true)) {
            return false;
        }
        onEnqueueUrgent();
        return true;
    }

    public int multiEnqueueString(List<String> dataList) {
        if (dataList == null || dataList.isEmpty()) {
            return 0;
        }
        // The whole list is handed to native code in one call; as with the other bulk paths, 0
        // means nothing was reported as enqueued and no hook runs.
        int ret = ZNfQueueJNI.ZNfQueueGeneric_multiEnqueueString(_cptr, dataList, false);
        if (ret == 0) {
            return 0;
        }
        onMultiEnqueue(ret);
        return ret;
    }

    public int multiEnqueueUrgentString(List<String> dataList) {
        if (dataList == null || dataList.isEmpty()) {
            return 0;
        }
        int ret = ZNfQueueJNI.ZNfQueueGeneric_multiEnqueueString(_cptr, dataList, true);
        if (ret == 0) {
            return 0;
        }
        onMultiEnqueueUrgent(ret);
        return ret;
    }

    public String dequeueAsString() {
        return ZNfQueueJNI.ZNfQueueGeneric_dequeueAsString(_cptr);
    }

    public String waitDequeueAsString() {
        return ZNfQueueJNI.ZNfQueueGeneric_waitDequeueAsString(_cptr, -1L);
    }

    public String waitDequeueAsString(long milliseconds) {
        return ZNfQueueJNI.ZNfQueueGeneric_waitDequeueAsString(_cptr,
                milliseconds);
    }

    public boolean enqueueByteBuffer(ByteBuffer data) {
        if (data == null) {
            return false;
        }
        // Offset is computed as position plus arrayOffset even though the buffer itself, not its
        // array, is passed on, so offsets given directly to the three-argument form are in the
        // same absolute terms.
        int pos = data.position();
        return enqueueByteBuffer(data,
                (pos + data.arrayOffset()), (data.limit() - pos));
    }

    public boolean enqueueByteBuffer(ByteBuffer data, int datOff, int datLen) {
        if (data == null) {
            return false;
        }
        // The buffer object is passed to native code; the buffer's position is not changed here.
        if (!ZNfQueueJNI.ZNfQueueGeneric_enqueueByteBuffer(_cptr, data, datOff,
                datLen, false)) {
            return false;
        }
        onEnqueue();
        return true;
    }

    public boolean enqueueUrgentByteBuffer(ByteBuffer data) {
        if (data == null) {
            return false;
        }
        int pos = data.position();
        return enqueueUrgentByteBuffer(data,
                (pos + data.arrayOffset()), (data.limit() - pos));
    }

    public boolean enqueueUrgentByteBuffer(ByteBuffer data, int datOff, int datLen) {
        if (data == null) {
            return false;
        }
        if (!ZNfQueueJNI.ZNfQueueGeneric_enqueueByteBuffer(_cptr, data, datOff,
                datLen, true)) {
            return false;
        }
        onEnqueueUrgent();
        return true;
    }

    public int multiEnqueueByteBuffer(List<ByteBuffer> dataList) {
        return multiEnqueueByteBuffer(dataList, null, null);
    }

    public int multiEnqueueByteBuffer(List<ByteBuffer> dataList, int[] datOffs, int[] datLens) {
        if (dataList == null || dataList.isEmpty()) {
            return 0;
        }
        // Offsets and lengths must be given together or both omitted; a mix, or a size mismatch
        // with dataList, returns 0 without a native call.
        if ((datOffs == null && datLens != null) ||
            (datOffs != null && datLens == null)) {
            return 0;
        }
        if ((datOffs != null && datOffs.length != dataList.size()) ||
            (datLens != null && datLens.length != dataList.size())) {
            return 0;
        }
        List<byte[]> baDataList = new ArrayList<byte[]>(dataList.size());
        // With neither array given, offsets and lengths are derived from each buffer's position,
        // limit and arrayOffset; otherwise only the backing arrays are collected and the caller's
        // offsets and lengths are used as given.
        if (datOffs == null && datLens == null) {
            datOffs = new int[dataList.size()];
            datLens = new int[dataList.size()];
            extractByteBufferInfo(baDataList, datOffs, datLens, dataList);
        } else {
            extractByteBufferInfo(baDataList, dataList);
        }
        int ret = ZNfQueueJNI.ZNfQueueGeneric_multiEnqueue(_cptr, baDataList,
                datOffs, datLens, false);
        if (ret == 0) {
            return 0;
        }
        onMultiEnqueue(ret);
        return ret;
    }

    public int multiEnqueueUrgentByteBuffer(List<ByteBuffer> dataList) {
        return multiEnqueueUrgentByteBuffer(dataList, null, null);
    }

    public int multiEnqueueUrgentByteBuffer(List<ByteBuffer> dataList, int[] datOffs, int[] datLens) {
        if (dataList == null || dataList.isEmpty()) {
            return 0;
        }
        // Same argument rules as multiEnqueueByteBuffer, differing only in the urgent flag and the
        // hook called.
        if ((datOffs == null && datLens != null) ||
            (datOffs != null && datLens == null)) {
            return 0;
        }
        if ((datOffs != null && datOffs.length != dataList.size()) ||
            (datLens != null && datLens.length != dataList.size())) {
            return 0;
        }
        List<byte[]> baDataList = new ArrayList<byte[]>(dataList.size());
        if (datOffs == null && datLens == null) {
            datOffs = new int[dataList.size()];
            datLens = new int[dataList.size()];
            extractByteBufferInfo(baDataList, datOffs, datLens, dataList);
        } else {
            extractByteBufferInfo(baDataList, dataList);
        }
        int ret = ZNfQueueJNI.ZNfQueueGeneric_multiEnqueue(_cptr, baDataList,
                                                            datOffs, datLens, true);
        if (ret == 0) {
            return 0;
        }
        onMultiEnqueueUrgent(ret);
        return ret;
    }

    public int multiEnqueueDirectByteBuffer(List<ByteBuffer> dataList) {
        return multiEnqueueDirectByteBuffer(dataList, null, null);
    }

    public int multiEnqueueDirectByteBuffer(List<ByteBuffer> dataList, int[] datOffs, int[] datLens) {
        if (dataList == null || dataList.isEmpty()) {
            return 0;
        }
        if ((datOffs == null && datLens != null) ||
            (datOffs != null && datLens == null)) {
            return 0;
        }
        if ((datOffs != null && datOffs.length != dataList.size()) ||
            (datLens != null && datLens.length != dataList.size())) {
            return 0;
        }
        // Direct buffers are passed as buffer objects, not backing arrays, so derived offsets are
        // plain positions with no arrayOffset; caller-supplied arrays are used unchanged.
        if (datOffs == null && datLens == null) {
            datOffs = new int[dataList.size()];
            datLens = new int[dataList.size()];
            extractDirectByteBufferInfo(datOffs, datLens, dataList);
        }
        // Uses a separate native entry point from the heap-buffer path, which sends byte arrays.
        int ret = ZNfQueueJNI.ZNfQueueGeneric_multiEnqueueDirectByteBuffer(_cptr, dataList,
                                                            datOffs, datLens, false);
        if (ret == 0) {
            return 0;
        }
        onMultiEnqueue(ret);
        return ret;
    }

    public int multiEnqueueUrgentDirectByteBuffer(List<ByteBuffer> dataList) {
        return multiEnqueueUrgentDirectByteBuffer(dataList, null, null);
    }

    public int multiEnqueueUrgentDirectByteBuffer(List<ByteBuffer> dataList, int[] datOffs, int[] datLens) {
        if (dataList == null || dataList.isEmpty()) {
            return 0;
        }
        if ((datOffs == null && datLens != null) ||
            (datOffs != null && datLens == null)) {
            return 0;
        }
        if ((datOffs != null && datOffs.length != dataList.size()) ||
            (datLens != null && datLens.length != dataList.size())) {
            return 0;
        }
        if (datOffs == null && datLens == null) {
            datOffs = new int[dataList.size()];
            datLens = new int[dataList.size()];
            extractDirectByteBufferInfo(datOffs, datLens, dataList);
        }
        int ret = ZNfQueueJNI.ZNfQueueGeneric_multiEnqueueDirectByteBuffer(_cptr, dataList,
                                                            datOffs, datLens, true);
        if (ret == 0) {
            return 0;
        }
        onMultiEnqueueUrgent(ret);
        return ret;
    }

    /**
     * These three forward to dequeue and waitDequeue, so they return wrapped arrays with the same
     * null behaviour.
     */
    public ByteBuffer dequeueAsByteBuffer() {
        return dequeue();
    }

    public ByteBuffer waitDequeueAsByteBuffer() {
        return waitDequeue();
    }

    public ByteBuffer waitDequeueAsByteBuffer(long milliseconds) {
        return waitDequeue(milliseconds);
    }

    /**
     * Fills three parallel outputs in dataList order; i starts at -1 and is pre-incremented, so
     * the first buffer lands at index 0. The int arrays must hold at least dataList.size()
     * entries, which every caller here ensures.
     */
    private void extractByteBufferInfo(List<byte[]> baDataList, int[] datOffs, int[] datLens,
                                       List<ByteBuffer> dataList) {
        int i = -1;
        for (ByteBuffer data : dataList) {
            baDataList.add(data.array());
            int pos = data.position();
            datOffs[++i] = (pos + data.arrayOffset());
            datLens[i] = (data.limit() - pos);
        }
    }

    /**
     * Collects only backing arrays, used when the caller supplied its own offsets and lengths.
     */
    private void extractByteBufferInfo(List<byte[]> baDataList, List<ByteBuffer> dataList) {
        for (ByteBuffer data : dataList) {
            baDataList.add(data.array());
        }
    }
    
    /**
     * For a buffer with position 4 and limit 20 this records offset 4 and length 16; arrayOffset
     * is not added because these offsets refer to the buffer itself.
     */
    private void extractDirectByteBufferInfo(int[] datOffs, int[] datLens,
                                       List<ByteBuffer> dataList) {
        int i = -1;
        for (ByteBuffer data : dataList) {
            int pos = data.position();
            datOffs[++i] = pos;
            datLens[i] = (data.limit() - pos);
        }
    }
}
