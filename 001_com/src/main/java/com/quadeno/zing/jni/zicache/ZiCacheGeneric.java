/*
 * Java side of a native cache keyed by strings: it holds a pointer to the native object and calls
 * ZiCacheJNI for each operation. Values can go in as a ByteBuffer, a raw byte array or a string.
 * Table size, LRU size, expiry, compression method and threshold are read from the native object
 * at construction and kept in Java fields. Each setter writes through to the native side and then
 * reads the value back, so getters answer without a native call. delete releases the native object
 * at most once, and only when this instance owns it.
 */
package com.quadeno.zing.jni.zicache;

import com.quadeno.zing.common.BitwiseCommand;
import com.quadeno.zing.common.CompressMed;
import com.quadeno.zing.common.PutPolicy;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicInteger;

public class ZiCacheGeneric extends ZCacheBase<String, ByteBuffer>
{
    /**
     * Native object address; set to 0 by delete.
     */
    private long _cptr;
    /**
     * True only if this instance is responsible for freeing the native object.
     */
    protected boolean _memOwn;
    /**
     * Snapshots read once in populateProps; no method here refreshes them afterward.
     */
    protected long _tblSize;
    protected long _lruSize;

    /**
     * Cached copies of native settings, refreshed by each setter after its native write.
     */
    protected final AtomicInteger _compressMed = new AtomicInteger();
    protected final AtomicInteger _thresholdComp = new AtomicInteger();

    /**
     * Item flag values for use with getItemFlag and setItemFlag.
     */
    public static final int ITEM_FLAG_DEFAULT = 0;
    public static final int ITEM_FLAG_UNREADY = 1;
    public static final int ITEM_FLAG_DELED = 2;

    /**
     * Wraps an existing pointer; populateProps reads through _cptr, so _cptr must be assigned
     * before it is called.
     */
    protected ZiCacheGeneric(long cPtr, boolean cMemOwn) {
        _memOwn = cMemOwn;
        _cptr = cPtr;
        this.populateProps();
    }

    protected void delete() {
        // Clearing _memOwn before the native delete, and zeroing _cptr afterward, means a second
        // call frees nothing; a non-owning instance just drops the pointer.
        if (_cptr != 0) {
            if (_memOwn) {
                _memOwn = false;
                ZiCacheJNI.delete_ZiCacheGeneric(_cptr);
            }
            _cptr = 0;
        }
    }

    @Override
    public synchronized void finalize() {
        delete();
    }

    public ZiCacheGeneric(long tableSize, long maxMemMB) {
        this(ZiCacheJNI.new_ZiCacheGeneric(tableSize, maxMemMB), true);
    }

    public ZiCacheGeneric(long maxMemMB) {
        // maxMemMB is passed as both the table size and the memory limit.
        this(ZiCacheJNI.new_ZiCacheGeneric(maxMemMB, maxMemMB), true);
    }

    protected void populateProps() {
        _tblSize = ZiCacheJNI.ZiCacheGeneric_getTblSize(_cptr);
        _lruSize = ZiCacheJNI.ZiCacheGeneric_getLruSize(_cptr);
        _expSeconds.set(ZiCacheJNI.ZiCacheGeneric_getExpTime(_cptr));
        _compressMed.set(ZiCacheJNI.ZiCacheGeneric_getCompressMed(_cptr));
        _thresholdComp.set(ZiCacheJNI.ZiCacheGeneric_getThresholdComp(_cptr));
    }

    public long getTblSize() {
        return _tblSize;
    }

    public long getLruSize() {
        return _lruSize;
    }

    public void setExpTime(int seconds) {
        ZiCacheJNI.ZiCacheGeneric_setExpTime(_cptr, seconds);
        // Reads the value back from native, so the cached field holds what the native side stored
        // rather than just the argument.
        _expSeconds.set(ZiCacheJNI.ZiCacheGeneric_getExpTime(_cptr));
    }

    public int getExpTime() {
        return _expSeconds.get();
    }

    public void setCompressMed(CompressMed compressMed) {
        // A null method is sent as NOCOMP.
        ZiCacheJNI.ZiCacheGeneric_setCompressMed(_cptr, (compressMed != null) ? compressMed.getValue() : CompressMed.NOCOMP.getValue());
        _compressMed.set(ZiCacheJNI.ZiCacheGeneric_getCompressMed(_cptr));
    }

    public CompressMed getCompressMed() {
        // Maps the cached integer back to its enum constant.
        return CompressMed.findByValue(_compressMed.get());
    }

    public void setThresholdComp(int thresholdComp) {
        ZiCacheJNI.ZiCacheGeneric_setThresholdComp(_cptr, thresholdComp);
        _thresholdComp.set(ZiCacheJNI.ZiCacheGeneric_getThresholdComp(_cptr));
    }

    public int getThresholdComp() {
        return _thresholdComp.get();
    }

    public long size() {
        return ZiCacheJNI.ZiCacheGeneric_size(_cptr);
    }

    public void clear() {
        ZiCacheJNI.ZiCacheGeneric_clear(_cptr);
    }

    public int getItemFlag(String key) {
        return ZiCacheJNI.ZiCacheGeneric_getItemFlag(_cptr, key);
    }

    public boolean setItemFlag(String key, int flag, BitwiseCommand bitwiseCmd) {
        // A null command is sent as SET.
        return ZiCacheJNI.ZiCacheGeneric_setItemFlag(_cptr, key, flag, (bitwiseCmd != null) ? bitwiseCmd.getValue() : BitwiseCommand.SET.getValue());
    }

    public int getItemTimeExp(String key) {
        return ZiCacheJNI.ZiCacheGeneric_getItemTimeExp(_cptr, key);
    }

    public boolean extItemTimeExp(String key, int seconds) {
        return ZiCacheJNI.ZiCacheGeneric_extItemTimeExp(_cptr, key, seconds);
    }

    public ByteBuffer get(String key) {
        byte[] buf = ZiCacheJNI.ZiCacheGeneric_get(_cptr, key);
        if (buf == null) {
            return null;
        } else {
            // The wrapper starts at position 0 with its limit equal to the array length.
            return ByteBuffer.wrap(buf);
        }
    }

    public boolean exist(String key) {
        return ZiCacheJNI.ZiCacheGeneric_exist(_cptr, key, false);
    }

    public boolean exist(String key, boolean isPeek) {
        return ZiCacheJNI.ZiCacheGeneric_exist(_cptr, key, isPeek);
    }

    public boolean put(String key, ByteBuffer value, PutPolicy policy) {
        if (value == null) {
            // A null value goes down with offset 0 and length -1.
            return ZiCacheJNI.ZiCacheGeneric_put(_cptr, key, null, 0, 0-1, true, _expSeconds.get(), (policy != null) ? policy.getValue() : PutPolicy.ADD_OR_UDP.getValue());
        } else {
            // Passes the range from position to limit; array() throws for buffers with no
            // accessible array, such as direct or read-only ones. For a slice with arrayOffset 10,
            // position 4 and limit 20, the native call gets start 14 and length 16, and the
            // buffer's position is left unchanged.
            final int offset = value.position();
            return ZiCacheJNI.ZiCacheGeneric_put(_cptr, key, value.array(), offset + value.arrayOffset(), value.limit() - offset, true, _expSeconds.get(), (policy != null) ? policy.getValue() : PutPolicy.ADD_OR_UDP.getValue());
        }
    }

    /**
     * Same as the three-argument form, but takes the overwrite flag and expiry seconds from the
     * caller instead of true and the cached default.
     */
    public boolean put(String key, ByteBuffer value, boolean allowOverwrite, int seconds, PutPolicy policy) {
        if (value == null) {
            return ZiCacheJNI.ZiCacheGeneric_put(_cptr, key, null, 0, 0-1, allowOverwrite, seconds, (policy != null) ? policy.getValue() : PutPolicy.ADD_OR_UDP.getValue());
        } else {
            final int offset = value.position();
            return ZiCacheJNI.ZiCacheGeneric_put(_cptr, key, value.array(), offset + value.arrayOffset(), value.limit() - offset, allowOverwrite, seconds, (policy != null) ? policy.getValue() : PutPolicy.ADD_OR_UDP.getValue());
        }
    }

    public ByteBuffer pop(String key) {
        byte[] buf = ZiCacheJNI.ZiCacheGeneric_pop(_cptr, key);
        if (buf == null) {
            return null;
        } else {
            return ByteBuffer.wrap(buf);
        }
    }

    public boolean remove(String key) {
        return ZiCacheJNI.ZiCacheGeneric_remove(_cptr, key);
    }

    public byte[] getAsBinary(String key) {
        return ZiCacheJNI.ZiCacheGeneric_get(_cptr, key);
    }

    public boolean putBinary(String key, byte[] value, PutPolicy policy) {
        // Sends offset 0 and length -1 rather than the array's length; the ranged overload below
        // forwards a caller-given range.
        return ZiCacheJNI.ZiCacheGeneric_put(_cptr, key, value, 0, 0-1, true, _expSeconds.get(), (policy != null) ? policy.getValue() : PutPolicy.ADD_OR_UDP.getValue());
    }

    public boolean putBinary(String key, byte[] value, boolean allowOverwrite, int seconds, PutPolicy policy) {
        return ZiCacheJNI.ZiCacheGeneric_put(_cptr, key, value, 0, 0-1, allowOverwrite, seconds, (policy != null) ? policy.getValue() : PutPolicy.ADD_OR_UDP.getValue());
    }

    public boolean putBinary(String key, byte[] value, int offset, int length, boolean allowOverwrite, int seconds, PutPolicy policy) {
        return ZiCacheJNI.ZiCacheGeneric_put(_cptr, key, value, offset, length, allowOverwrite, seconds, (policy != null) ? policy.getValue() : PutPolicy.ADD_OR_UDP.getValue());
    }

    public byte[] popAsBinary(String key) {
        return ZiCacheJNI.ZiCacheGeneric_pop(_cptr, key);
    }

    public String getAsString(String key) {
        return ZiCacheJNI.ZiCacheGeneric_getAsString(_cptr, key);
    }

    /**
     * Stores the value as text through the native string call, with the cached default expiry and
     * overwrite allowed.
     */
    public boolean putString(String key, String value, PutPolicy policy) {
        return ZiCacheJNI.ZiCacheGeneric_putString(_cptr, key, value, true, _expSeconds.get(), (policy != null) ? policy.getValue() : PutPolicy.ADD_OR_UDP.getValue());
    }

    public boolean putString(String key, String value, boolean allowOverwrite, int seconds, PutPolicy policy) {
        return ZiCacheJNI.ZiCacheGeneric_putString(_cptr, key, value, allowOverwrite, seconds, (policy != null) ? policy.getValue() : PutPolicy.ADD_OR_UDP.getValue());
    }

    public String popAsString(String key) {
        return ZiCacheJNI.ZiCacheGeneric_popAsString(_cptr, key);
    }

    @Override
    protected String keyFromString(String key) {
        return key;
    }

    @Override
    protected String keyToString(String key) {
        return key;
    }
}
