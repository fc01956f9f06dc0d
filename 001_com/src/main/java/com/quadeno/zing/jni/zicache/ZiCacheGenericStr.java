/*
 * Same native-backed, string-keyed cache as ZiCacheGeneric, built with the same ZiCacheJNI
 * constructor and destructor, but typed with String values. Its get, put and pop go through the
 * native string calls rather than byte arrays. Settings are read from the native object at
 * construction and cached in Java fields; setters write through and then read the value back.
 * Binary and string accessors are both exposed, so one instance can be written either way. delete
 * frees the native object at most once, and only when this instance owns it.
 */
package com.quadeno.zing.jni.zicache;

import com.quadeno.zing.common.BitwiseCommand;
import com.quadeno.zing.common.CompressMed;
import com.quadeno.zing.common.PutPolicy;

import java.util.concurrent.atomic.AtomicInteger;

public class ZiCacheGenericStr extends ZCacheBase<String, String>
{
    /**
     * Native object address; set to 0 by delete.
     */
    private long _cptr;
    /**
     * Cleared before freeing, so delete frees the native object at most once.
     */
    protected boolean _memOwn;
    /**
     * Read once at construction and not refreshed afterward.
     */
    protected long _tblSize;
    protected long _lruSize;

    /**
     * Mirrors of native settings, kept so the getters can skip the native call.
     */
    protected final AtomicInteger _compressMed = new AtomicInteger();
    protected final AtomicInteger _thresholdComp = new AtomicInteger();

    /**
     * Flag values for use with getItemFlag and setItemFlag.
     */
    public static final int ITEM_FLAG_DEFAULT = 0;
    public static final int ITEM_FLAG_UNREADY = 1;
    public static final int ITEM_FLAG_DELED = 2;

    /**
     * Takes an existing pointer; populateProps reads through it, so _cptr is assigned first.
     */
    protected ZiCacheGenericStr(long cPtr, boolean cMemOwn) {
        _memOwn = cMemOwn;
        _cptr = cPtr;
        this.populateProps();
    }

    protected void delete() {
        if (_cptr != 0) {
            // A non-owning instance forgets the pointer without freeing it.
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

    public ZiCacheGenericStr(long tableSize, long maxMemMB) {
        // Allocates through the same native constructor as ZiCacheGeneric.
        this(ZiCacheJNI.new_ZiCacheGeneric(tableSize, maxMemMB), true);
    }

    public ZiCacheGenericStr(long maxMemMB) {
        // maxMemMB serves as both the table size and the memory limit.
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
        // Stores the value read back from native, not the argument.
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

    public String get(String key) {
        // Returns the entry as text, whereas ZiCacheGeneric.get wraps the entry's bytes.
        return ZiCacheJNI.ZiCacheGeneric_getAsString(_cptr, key);
    }

    public boolean exist(String key) {
        return ZiCacheJNI.ZiCacheGeneric_exist(_cptr, key, false);
    }

    public boolean exist(String key, boolean isPeek) {
        return ZiCacheJNI.ZiCacheGeneric_exist(_cptr, key, isPeek);
    }

    public boolean put(String key, String value, PutPolicy policy) {
        // Uses the cached default expiry and allows overwrite; a null policy becomes ADD_OR_UDP.
        return ZiCacheJNI.ZiCacheGeneric_putString(_cptr, key, value, true, _expSeconds.get(), (policy != null) ? policy.getValue() : PutPolicy.ADD_OR_UDP.getValue());
    }

    public boolean put(String key, String value, boolean allowOverwrite, int seconds, PutPolicy policy) {
        return ZiCacheJNI.ZiCacheGeneric_putString(_cptr, key, value, allowOverwrite, seconds, (policy != null) ? policy.getValue() : PutPolicy.ADD_OR_UDP.getValue());
    }

    public String pop(String key) {
        // Removes the entry and returns it as text.
        return ZiCacheJNI.ZiCacheGeneric_popAsString(_cptr, key);
    }

    public boolean remove(String key) {
        return ZiCacheJNI.ZiCacheGeneric_remove(_cptr, key);
    }

    public byte[] getAsBinary(String key) {
        return ZiCacheJNI.ZiCacheGeneric_get(_cptr, key);
    }

    public boolean putBinary(String key, byte[] value, PutPolicy policy) {
        // Sends offset 0 and length -1 rather than the array's length.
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
