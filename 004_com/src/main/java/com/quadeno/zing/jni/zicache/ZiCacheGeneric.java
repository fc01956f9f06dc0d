/*
 * Wraps a native string-keyed cache through JNI, keeping its handle in _cptr and passing it to
 * each native call after creation. A constructor either loads settings by pool name and pushes
 * them to the native side, or adopts a handle, and then populateProps copies six native properties
 * into Java fields so the getters need no native call. Each setter writes through JNI and reads
 * the value back, so the field holds what the native side accepted. Values move as ByteBuffer,
 * byte arrays or strings, and the dump and restore hooks forward to native calls.
 */
package com.quadeno.zing.jni.zicache;

import com.quadeno.zing.common.BitwiseCommand;
import com.quadeno.zing.common.CompressMed;
import com.quadeno.zing.common.PutPolicy;
import com.quadeno.zing.common.ZCommonDef;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class ZiCacheGeneric extends ZCacheBase<String, ByteBuffer> {
    /**
     * Native handle used by every method below, including the dump hooks; delete sets it to zero,
     * and _memOwn decides whether delete also frees the native object.
     */
    private long _cptr;
    // Cac bien protected
    protected boolean _memOwn;
    /**
     * Copied from the native side by populateProps and not refreshed afterwards;
     * getDumpProgressTotal reports this value.
     */
    protected long _tblSize;
    protected long _lruSize;
    /**
     * Each of the four constructors reaches populateProps, so these initial values are always
     * overwritten by native reads.
     */
    protected final AtomicInteger _compressMed = new AtomicInteger(ZCommonDef.CacheCompressMedDefault.getValue());
    protected final AtomicInteger _thresholdComp = new AtomicInteger(256);
    protected final AtomicBoolean _copyOnGet = new AtomicBoolean(false);
    // Internal constant
    public final static int ITEM_FLAG_DEFAULT = 0;
    public final static int ITEM_FLAG_UNREADY = 1;
    /**
     * Bit 1 (value 2), apart from ITEM_FLAG_UNREADY (value 1), so an item can carry both: 1 | 2 =
     * 3.
     */
    public final static int ITEM_FLAG_DELED = 1 << 1;

    /**
     * Adopts an existing native handle; cMemoryOwn decides whether delete frees it or only forgets
     * it.
     */
    protected ZiCacheGeneric(String poolName, long cptr, boolean cMemoryOwn) {
        super(poolName); // constructor chaining
        _memOwn = cMemoryOwn;
        _cptr = cptr;
        populateProps();
    }

    /**
     * Clears _memOwn before the native delete and zeroes _cptr, so a second call finds _cptr == 0
     * and does nothing; a handle this object does not own is only dropped.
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
     * Runs delete at collection; because delete does nothing once _cptr is zero, an earlier
     * explicit delete is harmless here.
     */
    public synchronized void finalize() {
        delete();
    }

    public ZiCacheGeneric(String poolName) {
        super(poolName); // constructor chaining
        ZiCacheConfig config = new ZiCacheConfig();
        // Only an assert checks the load result, so with assertions disabled a failed load still
        // goes on to build the cache from the config fields.
        boolean rc = config.loadConfig(ZiCacheGeneric.class, _name);
        assert rc == true;

        _memOwn = true;
        // The handle must exist before the setters below, since each one passes _cptr;
        // populateProps comes last to read the table and LRU sizes.
        _cptr = ZiCacheJNI.new_ZiCacheGeneric(config.tblSize, config.lruSize);
        setExpTime(config.expSeconds);
        setCompressMed(config.compressMed);
        setThresholdComp(config.thresholdComp);
        setCopyOnGet(config.copyOnGet);
        populateProps();
    }

    public ZiCacheGeneric(long tblSize, long lruSize) {
        // Empty pool name; expiry, compression and the other settings stay at whatever the native
        // side starts with and are mirrored by populateProps.
        this("", ZiCacheJNI.new_ZiCacheGeneric(tblSize, lruSize), true);
    }

    public ZiCacheGeneric(long lruSize) {
        // Uses lruSize as the table size too, e.g. 1000 gives table 1000 and LRU 1000.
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
        // Reads back instead of storing expSeconds, so the field matches the native value if it
        // was changed on the way in.
        _expSeconds.set(ZiCacheJNI.ZiCacheGeneric_getExpTime(_cptr));
    }

    public int getExpTime() {
        return _expSeconds.get();
    }

    public void setCompressMed(CompressMed compressMed) {
        // A null method is sent as NOCOMP.
        ZiCacheJNI.ZiCacheGeneric_setCompressMed(_cptr,
                compressMed != null ? compressMed.getValue() : CompressMed.NOCOMP.getValue());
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

    public void setCopyOnGet(boolean copyOnGet) {
        ZiCacheJNI.ZiCacheGeneric_setCopyOnGet(_cptr, copyOnGet);
        _copyOnGet.set(ZiCacheJNI.ZiCacheGeneric_getCopyOnGet(_cptr));
    }

    public boolean getCopyOnGet() {
        return _copyOnGet.get();
    }

    public long size() {
        // Asked from the native side on each call; unlike the sizes, the item count is not kept in
        // a field.
        return ZiCacheJNI.ZiCacheGeneric_size(_cptr);
    }

    public void clear() {
        ZiCacheJNI.ZiCacheGeneric_clear(_cptr);
    }

    public int getItemFlag(String poolKey) {
        return ZiCacheJNI.ZiCacheGeneric_getItemFlag(_cptr, poolKey);
    }

    public boolean setItemFlag(String poolKey, int flag, BitwiseCommand bCmd) {
        // A null command is sent as BitwiseCommand.SET.
        return ZiCacheJNI.ZiCacheGeneric_setItemFlag(_cptr, poolKey, flag,
                bCmd != null ? bCmd.getValue() : BitwiseCommand.SET.getValue());
    }

    /// timeExp
    public int getItemTimeExp(String poolKey) {
        return ZiCacheJNI.ZiCacheGeneric_getItemTimeExp(_cptr, poolKey);
    }

    public boolean extItemTimeExp(String poolKey, int expSeconds) {
        return ZiCacheJNI.ZiCacheGeneric_extItemTimeExp(_cptr, poolKey, expSeconds);
    }

    /// CRUD
    public ByteBuffer get(String poolKey) {
        // ByteBuffer.wrap shares the returned array, with position 0 and limit equal to its
        // length; a null from the native side (for example an absent key) becomes null.
        byte[] obj = ZiCacheJNI.ZiCacheGeneric_get(_cptr, poolKey);
        if (obj == null) {
            return null;
        }
        return ByteBuffer.wrap(obj);
    }

    public boolean exist(String poolKey) {
        // Passes checkItemFlag as true.
        return ZiCacheJNI.ZiCacheGeneric_exist(_cptr, poolKey, true);
    }

    public boolean exist(String poolKey, boolean checkItemFlag) {
        return ZiCacheJNI.ZiCacheGeneric_exist(_cptr, poolKey, checkItemFlag);
    }

    public boolean put(String poolKey, ByteBuffer obj, PutPolicy pPolicy) {
        if (obj == null) {
            // A null buffer is sent as a null array with offset 0 and length -1, ready for get,
            // with the cache-wide expiry.
            return ZiCacheJNI.ZiCacheGeneric_put(_cptr, poolKey, null, 0, -1, true, _expSeconds.get(),
                    pPolicy != null ? pPolicy.getValue() : PutPolicy.ADD_OR_UDP.getValue());
        } else {
            int valPos = obj.position();
            // Sends the backing array with offset position + arrayOffset and length limit -
            // position, e.g. arrayOffset 4, position 2, limit 10 gives offset 6 and length 8. The
            // buffer's position is not moved. array() throws for direct or read-only buffers.
            return ZiCacheJNI.ZiCacheGeneric_put(_cptr, poolKey, obj.array(),
                    valPos + obj.arrayOffset(), obj.limit() - valPos, true, _expSeconds.get(),
                    pPolicy != null ? pPolicy.getValue() : PutPolicy.ADD_OR_UDP.getValue());
        }
    }

    /**
     * Same range handling as the three-argument put, but readiness and expiry come from the caller
     * rather than true and the cache-wide expiry.
     */
    public boolean put(String poolKey, ByteBuffer obj, boolean readyForGet, int expSeconds, PutPolicy pPolicy) {
        if (obj == null) {
            return ZiCacheJNI.ZiCacheGeneric_put(_cptr, poolKey, null, 0, -1, readyForGet, expSeconds,
                    pPolicy != null ? pPolicy.getValue() : PutPolicy.ADD_OR_UDP.getValue());
        } else {
            int valPos = obj.position();
            return ZiCacheJNI.ZiCacheGeneric_put(_cptr, poolKey, obj.array(),
                    valPos + obj.arrayOffset(), obj.limit() - valPos, readyForGet, expSeconds,
                    pPolicy != null ? pPolicy.getValue() : PutPolicy.ADD_OR_UDP.getValue());
        }
    }

    public ByteBuffer pop(String poolKey) {
        // Like get, but through the native pop call; the result shares the returned array.
        byte[] obj = ZiCacheJNI.ZiCacheGeneric_pop(_cptr, poolKey);
        if (obj == null) {
            return null;
        }
        return ByteBuffer.wrap(obj);
    }

    public boolean remove(String poolKey) {
        return ZiCacheJNI.ZiCacheGeneric_remove(_cptr, poolKey);
    }

    // Get/put array of bytes
    public byte[] getAsBinary(String poolKey) {
        return ZiCacheJNI.ZiCacheGeneric_get(_cptr, poolKey);
    }

    public boolean putBinary(String poolKey, byte[] obj, PutPolicy pPolicy) {
        // Sends the whole array as offset 0 and length -1, the same pair the ByteBuffer put sends
        // for a null buffer.
        return ZiCacheJNI.ZiCacheGeneric_put(_cptr, poolKey, obj, 0, -1, true, _expSeconds.get(),
                pPolicy != null ? pPolicy.getValue() : PutPolicy.ADD_OR_UDP.getValue());
    }

    public boolean putBinary(String poolKey, byte[] obj, boolean readyForGet, int expSeconds, PutPolicy pPolicy) {
        return ZiCacheJNI.ZiCacheGeneric_put(_cptr, poolKey, obj, 0, -1,
                readyForGet, expSeconds, pPolicy != null ? pPolicy.getValue() : PutPolicy.ADD_OR_UDP.getValue());
    }

    public boolean putBinary(String poolKey, byte[] obj, int valOff, int valLen,
            boolean readyForGet, int expSeconds, PutPolicy pPolicy) {
        // The caller chooses the range; offset and length go to the native side without checks
        // here.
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
        // Keys are already strings, so both conversions return the argument unchanged.
        return key;
    }

    protected String keyToString(String poolKey) {
        return poolKey;
    }

    // Cac ham overriding tu class cha
    protected void setDumpSleepMicrosecsInternal(int microsecs) {
        // These hooks forward the dump and restore calls to the native side with the current
        // handle and return the native results as they are.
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
        // The total is the table size read at construction, not the current item count from
        // size().
        return getTblSize();
    }

    protected int restore(String dumpFile, boolean cpuIntensive, int maskPutPolicy) {
        // maskPutPolicy is passed through as a raw int and is not mapped from PutPolicy here.
        return ZiCacheJNI.ZiCacheGeneric_restore(_cptr, dumpFile, cpuIntensive, maskPutPolicy);
    }
}
