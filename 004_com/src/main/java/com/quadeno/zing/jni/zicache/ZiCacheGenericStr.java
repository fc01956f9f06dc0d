/*
 * Wraps the same native cache through the same ZiCacheJNI calls as ZiCacheGeneric, but as a
 * ZCacheBase<String, String>, so get, put and pop move String values through the native string
 * calls. The binary and explicit string methods stay available, so one native cache can be read
 * either way. A constructor loads settings by pool name or adopts a handle, populateProps mirrors
 * six native properties into fields, and each setter writes through JNI and reads the value back.
 * delete frees the handle once, only when this object owns it.
 */
package com.quadeno.zing.jni.zicache;

import com.quadeno.zing.common.BitwiseCommand;
import com.quadeno.zing.common.CompressMed;
import com.quadeno.zing.common.PutPolicy;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class ZiCacheGenericStr extends ZCacheBase<String, String> {
    /**
     * Native handle passed to each call after creation; set to zero by delete, while _memOwn
     * decides whether the native object is also freed.
     */
    private long _cptr;
    // Cac bien protected
    protected boolean _memOwn;
    /**
     * Set from the native side by populateProps only, so it keeps the size read at construction.
     */
    protected long _tblSize;
    protected long _lruSize;
    /**
     * Starts at zero, but every constructor ends in populateProps, which replaces it with the
     * native value.
     */
    protected final AtomicInteger _compressMed = new AtomicInteger();
    protected final AtomicInteger _thresholdComp = new AtomicInteger();
    protected final AtomicBoolean _copyOnGet = new AtomicBoolean();
    // Internal constant
    public final static int ITEM_FLAG_DEFAULT = 0;
    public final static int ITEM_FLAG_UNREADY = 1;
    /**
     * Value 2, a bit apart from ITEM_FLAG_UNREADY (1), so both can be set together as 3.
     */
    public final static int ITEM_FLAG_DELED = 1 << 1;

    /**
     * Adopts a native handle; with cMemoryOwn false, delete only forgets it.
     */
    protected ZiCacheGenericStr(String poolName, long cptr, boolean cMemoryOwn) {
        super(poolName); // constructor chaining
        _memOwn = cMemoryOwn;
        _cptr = cptr;
        populateProps();
    }

    /**
     * _memOwn is cleared before the native delete and _cptr zeroed after, so repeat calls do
     * nothing.
     */
    protected void delete() {
        if (_cptr != 0) {
            if (_memOwn) {
                _memOwn = false;
                ZiCacheJNI.delete_ZiCacheGeneric(_cptr);
            }
            _cptr = 0;
        }
    }

    /**
     * Delegates to delete; if delete already ran, _cptr is zero and nothing happens.
     */
    public synchronized void finalize() {
        delete();
    }

    public ZiCacheGenericStr(String poolName) {
        super(poolName); // constructor chaining
        ZiCacheConfig config = new ZiCacheConfig();
        // The load result is checked only by assert; with assertions off, the cache is built from
        // the config fields even after a failed load.
        boolean rc = config.loadConfig(ZiCacheGenericStr.class, _name);
        assert rc == true;

        _memOwn = true;
        // Created before the setters, which all pass _cptr; populateProps then reads the sizes and
        // mirrors every setting.
        _cptr = ZiCacheJNI.new_ZiCacheGeneric(config.tblSize, config.lruSize);
        setExpTime(config.expSeconds);
        setCompressMed(config.compressMed);
        setThresholdComp(config.thresholdComp);
        setCopyOnGet(config.copyOnGet);
        populateProps();
    }

    public ZiCacheGenericStr(long tblSize, long lruSize) {
        // Pool name "" and no config file; settings other than the sizes keep the native starting
        // values.
        this("", ZiCacheJNI.new_ZiCacheGeneric(tblSize, lruSize), true);
    }

    public ZiCacheGenericStr(long lruSize) {
        // One size for both table and LRU, e.g. 500 gives 500 and 500.
        this("", ZiCacheJNI.new_ZiCacheGeneric(lruSize, lruSize), true);
    }

    protected void populateProps() {
        _tblSize = ZiCacheJNI.ZiCacheGeneric_getTblSize(_cptr);
        _lruSize = ZiCacheJNI.ZiCacheGeneric_getLruSize(_cptr);
        _expSeconds.set(ZiCacheJNI.ZiCacheGeneric_getExpTime(_cptr));
        _compressMed.set(ZiCacheJNI.ZiCacheGeneric_getCompressMed(_cptr));
        _thresholdComp.set(ZiCacheJNI.ZiCacheGeneric_getThresholdComp(_cptr));
        _copyOnGet.set(ZiCacheJNI.ZiCacheGeneric_getCopyOnGet(_cptr));
    }
    
    public long getTblSize() {
    	return _tblSize;
    }
    
    public long getLruSize() {
    	return _lruSize;
    }
    
    public void setExpTime(int expSeconds) {
        ZiCacheJNI.ZiCacheGeneric_setExpTime(_cptr, expSeconds);
        // Stores the value read back from the native side, not the argument.
        _expSeconds.set(ZiCacheJNI.ZiCacheGeneric_getExpTime(_cptr));
    }

    public int getExpTime() {
        return _expSeconds.get();
    }

    public void setCompressMed(CompressMed compressMed) {
        // null becomes CompressMed.NOCOMP before the native call.
        ZiCacheJNI.ZiCacheGeneric_setCompressMed(_cptr,
                compressMed != null ? compressMed.getValue() : CompressMed.NOCOMP.getValue());
        _compressMed.set(ZiCacheJNI.ZiCacheGeneric_getCompressMed(_cptr));
    }

    public CompressMed getCompressMed() {
        // Maps the cached int back through CompressMed.findByValue without a native call.
        return CompressMed.findByValue(_compressMed.get());
    }

    public void setThresholdComp(int thresholdComp) {
        ZiCacheJNI.ZiCacheGeneric_setThresholdComp(_cptr, thresholdComp);
        _thresholdComp.set(ZiCacheJNI.ZiCacheGeneric_getThresholdComp(_cptr));
    }

    public int getThresholdComp() {
        return _thresholdComp.get();
    }

    public void setCopyOnGet(boolean copyOnGet) {
        ZiCacheJNI.ZiCacheGeneric_setCopyOnGet(_cptr, copyOnGet);
        _copyOnGet.set(ZiCacheJNI.ZiCacheGeneric_getCopyOnGet(_cptr));
    }

    public boolean getCopyOnGet() {
        return _copyOnGet.get();
    }

    public long size() {
        // Native count on each call, not a cached field.
        return ZiCacheJNI.ZiCacheGeneric_size(_cptr);
    }

    public void clear() {
        ZiCacheJNI.ZiCacheGeneric_clear(_cptr);
    }

    // Internal: set/get item flag
    public int getItemFlag(String poolKey) {
        return ZiCacheJNI.ZiCacheGeneric_getItemFlag(_cptr, poolKey);
    }

    public boolean setItemFlag(String poolKey, int flag, BitwiseCommand bCmd) {
        // A null command defaults to BitwiseCommand.SET.
        return ZiCacheJNI.ZiCacheGeneric_setItemFlag(_cptr, poolKey, flag,
                bCmd != null ? bCmd.getValue() : BitwiseCommand.SET.getValue());
    }

    public int getItemTimeExp(String poolKey) {
        return ZiCacheJNI.ZiCacheGeneric_getItemTimeExp(_cptr, poolKey);
    }

    public boolean extItemTimeExp(String poolKey, int expSeconds) {
        return ZiCacheJNI.ZiCacheGeneric_extItemTimeExp(_cptr, poolKey, expSeconds);
    }

    /// CRUD
    public String get(String poolKey) {
        // Same native call as getAsString; the value comes back as a String.
        return ZiCacheJNI.ZiCacheGeneric_getAsString(_cptr, poolKey);
    }

    public boolean exist(String poolKey) {
        // Passes checkItemFlag as true.
        return ZiCacheJNI.ZiCacheGeneric_exist(_cptr, poolKey, true);
    }

    public boolean exist(String poolKey, boolean checkItemFlag) {
        return ZiCacheJNI.ZiCacheGeneric_exist(_cptr, poolKey, checkItemFlag);
    }

    public boolean put(String poolKey, String value, PutPolicy pPolicy) {
        // Ready for get at once, with the cache-wide expiry and ADD_OR_UDP when pPolicy is null.
        return ZiCacheJNI.ZiCacheGeneric_putString(_cptr, poolKey, value,
                true, _expSeconds.get(), pPolicy != null ? pPolicy.getValue() : PutPolicy.ADD_OR_UDP.getValue());
    }

    public boolean put(String poolKey, String value, boolean readyForGet, int expSeconds, PutPolicy pPolicy) {
        // Caller-chosen readiness and expiry, with ADD_OR_UDP when pPolicy is null.
        return ZiCacheJNI.ZiCacheGeneric_putString(_cptr, poolKey, value,
                readyForGet, expSeconds, pPolicy != null ? pPolicy.getValue() : PutPolicy.ADD_OR_UDP.getValue());
    }

    public String pop(String poolKey) {
        // Same native call as popAsString.
        return ZiCacheJNI.ZiCacheGeneric_popAsString(_cptr, poolKey);
    }

    public boolean remove(String poolKey) {
        return ZiCacheJNI.ZiCacheGeneric_remove(_cptr, poolKey);
    }

    // Get/put array of bytes
    public byte[] getAsBinary(String poolKey) {
        // Returns the raw stored bytes for the key.
        return ZiCacheJNI.ZiCacheGeneric_get(_cptr, poolKey);
    }

    public boolean putBinary(String poolKey, byte[] obj, PutPolicy pPolicy) {
        // Offset 0 and length -1 are sent for the whole array.
        return ZiCacheJNI.ZiCacheGeneric_put(_cptr, poolKey, obj, 0, -1, true,
                _expSeconds.get(), pPolicy != null ? pPolicy.getValue() : PutPolicy.ADD_OR_UDP.getValue());
    }

    public boolean putBinary(String poolKey, byte[] obj, boolean readyForGet, int expSeconds, PutPolicy pPolicy) {
        return ZiCacheJNI.ZiCacheGeneric_put(_cptr, poolKey, obj, 0, -1,
                readyForGet, expSeconds, pPolicy != null ? pPolicy.getValue() : PutPolicy.ADD_OR_UDP.getValue());
    }

    public boolean putBinary(String poolKey, byte[] obj, int valOff, int valLen,
            boolean readyForGet, int expSeconds, PutPolicy pPolicy) {
        // The range is passed to the native side unchecked here.
        return ZiCacheJNI.ZiCacheGeneric_put(_cptr, poolKey, obj, valOff, valLen,
                readyForGet, expSeconds, pPolicy != null ? pPolicy.getValue() : PutPolicy.ADD_OR_UDP.getValue());
    }

    public byte[] popAsBinary(String poolKey) {
        return ZiCacheJNI.ZiCacheGeneric_pop(_cptr, poolKey);
    }

    // Get/put string
    public String getAsString(String poolKey) {
        return ZiCacheJNI.ZiCacheGeneric_getAsString(_cptr, poolKey);
    }

    public boolean putString(String poolKey, String obj, PutPolicy pPolicy) {
        return ZiCacheJNI.ZiCacheGeneric_putString(_cptr, poolKey, obj, true,
                _expSeconds.get(), pPolicy != null ? pPolicy.getValue() : PutPolicy.ADD_OR_UDP.getValue());
    }

    public boolean putString(String poolKey, String obj, boolean readyForGet, int expSeconds, PutPolicy pPolicy) {
        return ZiCacheJNI.ZiCacheGeneric_putString(_cptr, poolKey, obj,
                readyForGet, expSeconds, pPolicy != null ? pPolicy.getValue() : PutPolicy.ADD_OR_UDP.getValue());
    }

    public String popAsString(String poolKey) {
        return ZiCacheJNI.ZiCacheGeneric_popAsString(_cptr, poolKey);
    }

    /// Common
    protected String keyFromString(String key) {
        // Keys are strings already, so both conversions are identity.
        return key;
    }

    protected String keyToString(String poolKey) {
        return poolKey;
    }

    // Cac ham overriding tu class cha
    protected void setDumpSleepMicrosecsInternal(int microsecs) {
        // The dump hooks below forward to the native dump calls with the current handle.
        ZiCacheJNI.ZiCacheGeneric_setDumpSleepMicrosecs(_cptr, microsecs);
    }

    protected int getDumpSleepMicrosecsInternal() {
        return ZiCacheJNI.ZiCacheGeneric_getDumpSleepMicrosecs(_cptr);
    }

    protected int startDump(String dumpFile, boolean cpuIntensive) {
        return ZiCacheJNI.ZiCacheGeneric_startDump(_cptr, dumpFile, cpuIntensive);
    }

    protected int endDump(int timeout) {
        return ZiCacheJNI.ZiCacheGeneric_endDump(_cptr, timeout);
    }

    protected boolean canEndDump() {
        return ZiCacheJNI.ZiCacheGeneric_canEndDump(_cptr);
    }

    protected long getDumpProgress() {
        return ZiCacheJNI.ZiCacheGeneric_getDumpProgress(_cptr);
    }

    protected long getDumpProgressTotal() {
        // The total is the table size from construction, not size().
        return getTblSize();
    }

    protected int restore(String dumpFile, boolean cpuIntensive, int maskPutPolicy) {
        // maskPutPolicy goes through unchanged as an int.
        return ZiCacheJNI.ZiCacheGeneric_restore(_cptr, dumpFile, cpuIntensive, maskPutPolicy);
    }
}
