/*
 * Wraps a native cache reached through the handle _cptr, with key and value storage kinds picked
 * from the runtime class of a sample object each IZStructor builds. Every operation passes the
 * handle plus both kind codes to a static NumZiCacheJNI call. Keys travel as KeyData (a long or a
 * String), and values come back as Long unwrapped from a one-element array, or null. Each
 * constructor obtains or adopts a native object, then populateProps copies table size, LRU size
 * and expiry into Java fields. delete releases the native object at most once, and only when this
 * instance owns it.
 */
package com.quadeno.zing.jni.zicache;

import com.quadeno.zing.common.BitwiseCommand;
import com.quadeno.zing.common.IZStructor;
import com.quadeno.zing.common.PutPolicy;
import com.quadeno.zing.common.ZUtil;

import java.nio.ByteBuffer;

public class NumZiCacheGeneric<_KType, _VType> extends ZCacheBase<NumZiCacheGeneric.KeyData, Long> {
    /**
     * Native handle. Zero means released, and delete sets it to zero so it is never freed twice.
     */
    private long _cptr;
    /**
     * Decides whether delete frees the native object or only drops the handle.
     */
    protected boolean _memOwn;
    
    /**
     * Kind codes from CStorageType. Every native call takes them along with the handle.
     */
    protected final int _keyType;
    protected final int _valueType;
    /**
     * Filled only by populateProps and not refreshed afterwards.
     */
    protected long _tblSize;
    protected long _lruSize;
    
    /**
     * Each flag is a distinct bit, so flags can be combined and sent through setItemFlag with a
     * BitwiseCommand.
     */
    public static final int ITEM_FLAG_DEFAULT = 0x00000000;
    public static final int ITEM_FLAG_UNREADY = 0x00000001;
    public static final int ITEM_FLAG_DELED   = 0x00000002;
    public static final int ITEM_FLAG_NULL    = 0x00000004;
    
    /**
     * A numeric key sets lkey and leaves strkey null. A string key sets strkey and leaves lkey 0.
     * Both fields are always passed to native code.
     */
    public static class KeyData {
        /**
         * Preallocated keys for -128..127: Cache[k] holds k-128, so Cache[0] is -128 and
         * Cache[255] is 127.
         */
        public final static KeyData[] Cache = new KeyData[256];
        static {
            for (int k = 0; k < Cache.length; ++k) {
                Cache[k] = new KeyData(k - 128);
            }
        }
        
        /**
         * A value in range returns a shared instance, e.g. valueOf(5) gives Cache[133]. A value
         * such as valueOf(200) allocates a new one, so identity comparison holds only inside the
         * range.
         */
        public static KeyData valueOf(long i) {
            final int offset = 128;
            if (i >= -128 && i <= 127) { // must cache
                return Cache[(int)i + offset];
            }
            return new KeyData(i);
        }
        
        public final long lkey;
        public final String strkey;
        
        public KeyData(final long key) {
            this.lkey = key;
            this.strkey = null;
        }
        
        public KeyData(final String key) {
            this.lkey = 0;
            this.strkey = key;
        }
    }
    
    /**
     * Codes 1..5 sent to native code; several Java types share one code.
     */
    private static enum CStorageType {
        BYTE(1), SHORT(2), INTEGER(3), LONG(4), STRING(5);

        private final int value;

        CStorageType (int value) {
            this.value = value;
        }
    }
    
    /**
     * Calls ctor() to build a sample and maps its exact class. Boolean and Byte map to BYTE, Float
     * maps to INTEGER, Double maps to LONG, and String or any ByteBuffer subclass maps to STRING.
     * Any other class throws UnsupportedOperationException.
     */
    private static <_KType> int getKeyCStorageType(IZStructor<_KType> keyStructor) {
        // A null from ctor() makes getClass throw NullPointerException.
        Class keyClass = keyStructor.ctor().getClass();
        if (keyClass == Boolean.class) {
            return CStorageType.BYTE.value;
        }
        if (keyClass == Byte.class) {
            return CStorageType.BYTE.value;
        }
        if (keyClass == Short.class) {
            return CStorageType.SHORT.value;
        }
        if (keyClass == Integer.class) {
            return CStorageType.INTEGER.value;
        }
        if (keyClass == Long.class) {
            return CStorageType.LONG.value;
        }
        if (keyClass == Float.class) {
            return CStorageType.INTEGER.value;
        }
        if (keyClass == Double.class) {
            return CStorageType.LONG.value;
        }
        if (keyClass == String.class) {
            return CStorageType.STRING.value;
        }
        if (ZUtil.isSubclass(keyClass, ByteBuffer.class)) {
            return CStorageType.STRING.value;
        }
        throw new UnsupportedOperationException("Key type is not supported: " + keyClass);
    }
    
    /**
     * Same mapping as for keys except that String and ByteBuffer are rejected, so values can only
     * be Boolean or numeric.
     */
    private static <_VType> int getValueCStorageType(IZStructor<_VType> valueStructor) {
        Class valueClass = valueStructor.ctor().getClass();
        if (valueClass == Boolean.class) {
            return CStorageType.BYTE.value;
        }
        if (valueClass == Byte.class) {
            return CStorageType.BYTE.value;
        }
        if (valueClass == Short.class) {
            return CStorageType.SHORT.value;
        }
        if (valueClass == Integer.class) {
            return CStorageType.INTEGER.value;
        }
        if (valueClass == Long.class) {
            return CStorageType.LONG.value;
        }
        if (valueClass == Float.class) {
            return CStorageType.INTEGER.value;
        }
        if (valueClass == Double.class) {
            return CStorageType.LONG.value;
        }
        throw new UnsupportedOperationException("Value type is not supported: " + valueClass);
    }
    
    /**
     * Adopts an existing native handle. memOwn decides whether delete will free it.
     */
    protected NumZiCacheGeneric(final String name, final int keyType, final int valueType, final long cptr, final boolean memOwn) {
        super(name);
        _memOwn = memOwn;
        _keyType = keyType;
        _valueType = valueType;
        _cptr = cptr;
        populateProps();
    }
    /**
     * Repeat calls do nothing because _cptr is already 0. A non-owning instance only forgets the
     * handle.
     */
    protected void delete() {
        if (_cptr != 0) {
            if (_memOwn) {
                _memOwn = false;
                NumZiCacheJNI.delete_NumZiCacheGeneric(_cptr, _keyType, _valueType);
            }
            _cptr = 0;
        }
    }
    /**
     * Runs delete when the object is finalized, so an owned native object is freed even without an
     * explicit delete.
     */
    public synchronized void finalize() {
        this.delete();
    }
    
    /**
     * Builds a cache from the config loaded for this class under the given name.
     */
    public NumZiCacheGeneric(final String name, final IZStructor<_KType> keyStructor, final IZStructor<_VType> valueStructor) {
        super(name);
        ZiCacheConfig config = new ZiCacheConfig();
        boolean loadCfg = config.loadConfig(NumZiCacheGeneric.class, _name);
        // Checked only by assert. With assertions disabled, a failed load continues with whatever
        // the config object holds.
        assert (loadCfg);
        
        _memOwn = true;
        _keyType = getKeyCStorageType(keyStructor);
        _valueType = getValueCStorageType(valueStructor);
        // This instance owns the new native object.
        _cptr = NumZiCacheJNI.new_NumZiCacheGeneric(_keyType, _valueType, config.tblSize, config.lruSize);
        
        // Runs after the handle exists because it writes through the native call. populateProps
        // then reads the expiry again.
        this.setExpTime(config.expSeconds);
        populateProps();
    }

    /**
     * Name is empty. Each helper runs twice, so ctor() is called four times. The handle is created
     * before delegation and owned by this instance.
     */
    public NumZiCacheGeneric(final IZStructor<_KType> keyStructor, final IZStructor<_VType> valueStructor, final long tblSize, final long lruSize) {
        this("",
             getKeyCStorageType(keyStructor), getValueCStorageType(valueStructor),
             NumZiCacheJNI.new_NumZiCacheGeneric(getKeyCStorageType(keyStructor), getValueCStorageType(valueStructor), tblSize, lruSize),
             true);
    }
    
    /**
     * lruSize is used as both table size and LRU size, e.g. 1000 gives tblSize 1000 and lruSize
     * 1000.
     */
    public NumZiCacheGeneric(final IZStructor<_KType> keyStructor, final IZStructor<_VType> valueStructor, final long lruSize) {
        this(keyStructor, valueStructor, lruSize, lruSize);
    }

    protected void populateProps() {
        _tblSize = NumZiCacheJNI.NumZiCacheGeneric_getTblSize(_cptr, _keyType, _valueType);
        _lruSize = NumZiCacheJNI.NumZiCacheGeneric_getLruSize(_cptr, _keyType, _valueType);
        _expSeconds.set(NumZiCacheJNI.NumZiCacheGeneric_getExpTime(_cptr, _keyType, _valueType));
    }
    
    public long getTblSize() {
        return _tblSize;
    }
    
    public long getLruSize() {
        return _lruSize;
    }
    
    /**
     * The value is read back after writing, so _expSeconds holds what native code reports rather
     * than the argument.
     */
    public void setExpTime(final int expSeconds) {
        NumZiCacheJNI.NumZiCacheGeneric_setExpTime(_cptr, _keyType, _valueType, expSeconds);
        _expSeconds.set(NumZiCacheJNI.NumZiCacheGeneric_getExpTime(_cptr, _keyType, _valueType));
    }
    public int getExpTime() {
        return _expSeconds.get();
    }
    
    @Override
    public long size() {
        return NumZiCacheJNI.NumZiCacheGeneric_size(_cptr, _keyType, _valueType);
    }
    
    @Override
    public void clear() {
        NumZiCacheJNI.NumZiCacheGeneric_clear(_cptr, _keyType, _valueType);
    }

    public int getItemFlag(final KeyData key) {
        return NumZiCacheJNI.NumZiCacheGeneric_getItemFlag(_cptr, _keyType, _valueType, key.lkey, key.strkey);
    }
    
    public boolean setItemFlag(final KeyData key, final int flag, final BitwiseCommand cmd) {
        // A null cmd falls back to BitwiseCommand.SET.
        return NumZiCacheJNI.NumZiCacheGeneric_setItemFlag(_cptr, _keyType, _valueType, key.lkey, key.strkey, flag, cmd != null ? cmd.getValue() : BitwiseCommand.SET.getValue());
    }
    
    @Override
    public int getItemTimeExp(final KeyData key) {
        return NumZiCacheJNI.NumZiCacheGeneric_getItemTimeExp(_cptr, _keyType, _valueType, key.lkey, key.strkey);
    }
    
    @Override
    public boolean extItemTimeExp(final KeyData key, final int expSeconds) {
        return NumZiCacheJNI.NumZiCacheGeneric_extItemTimeExp(_cptr, _keyType, _valueType, key.lkey, key.strkey, expSeconds);
    }
    
    @Override
    public Long get(final KeyData key) {
        // A null array maps to a null result. Otherwise element 0 is boxed.
        long[] ret = NumZiCacheJNI.NumZiCacheGeneric_get(_cptr, _keyType, _valueType, key.lkey, key.strkey);
        if (ret == null) {
            return null;
        }
        return ret[0];
    }
    
    @Override
    public boolean exist(final KeyData key) {
        // Defaults to checking item flags.
        return exist(key, true);
    }
    
    @Override
    public boolean exist(final KeyData key, boolean check_item_flag) {
        return NumZiCacheJNI.NumZiCacheGeneric_exist(_cptr, _keyType, _valueType, key.lkey, key.strkey, check_item_flag);
    }
    
    @Override
    public boolean put(final KeyData key, final Long value, final PutPolicy policy) {
        // Marks the item ready for get and uses the current default expiry.
        return put(key, value, true, _expSeconds.get(), policy);
    }
    
    @Override
    public boolean put(final KeyData key, final Long value, final boolean readyForGet, final int expSeconds, final PutPolicy policy) {
        // A null value is sent as nullValue=true with lvalue 0, so native code can tell it apart
        // from a stored 0. A null policy becomes ADD_OR_UDP.
        final boolean nullValue = (value == null);
        final long lvalue = nullValue ? 0L : value;
        return NumZiCacheJNI.NumZiCacheGeneric_put(_cptr, _keyType, _valueType, key.lkey, key.strkey, nullValue, lvalue, readyForGet, expSeconds, policy != null ? policy.getValue() : PutPolicy.ADD_OR_UDP.getValue());
    }
    
    @Override
    public Long pop(final KeyData key) {
        // Same null-or-one-element convention as get.
        long[] ret = NumZiCacheJNI.NumZiCacheGeneric_pop(_cptr, _keyType, _valueType, key.lkey, key.strkey);
        if (ret == null) {
            return null;
        }
        return ret[0];
    }
    
    @Override
    public boolean remove(final KeyData key) {
        return NumZiCacheJNI.NumZiCacheGeneric_remove(_cptr, _keyType, _valueType, key.lkey, key.strkey);
    }
    
    /**
     * Both string conversions of keys throw, so base-class paths that call them fail for this
     * cache.
     */
    @Override
    protected KeyData keyFromString(final String key) {
        throw new UnsupportedOperationException("Unused method");
    }
    
    @Override
    protected String keyToString(final KeyData key) {
        throw new UnsupportedOperationException("Unused method");
    }
    
    @Override
    protected void setDumpSleepMicrosecsInternal(final int dumpSleepMicrosecs) {
        NumZiCacheJNI.NumZiCacheGeneric_setDumpSleepMicrosecs(_cptr, _keyType, _valueType, dumpSleepMicrosecs);
    }
    
    @Override
    protected int getDumpSleepMicrosecsInternal() {
        return NumZiCacheJNI.NumZiCacheGeneric_getDumpSleepMicrosecs(_cptr, _keyType, _valueType);
    }
    
    @Override
    protected int startDump(final String filePath, final boolean threading) {
        return NumZiCacheJNI.NumZiCacheGeneric_startDump(_cptr, _keyType, _valueType, filePath, threading);
    }
    @Override
    protected int endDump(final int milisecTimeout) {
        return NumZiCacheJNI.NumZiCacheGeneric_endDump(_cptr, _keyType, _valueType, milisecTimeout);
    }
    
    @Override
    protected boolean canEndDump() {
        return NumZiCacheJNI.NumZiCacheGeneric_canEndDump(_cptr, _keyType, _valueType);
    }
    
    @Override
    protected long getDumpProgress() {
        return NumZiCacheJNI.NumZiCacheGeneric_getDumpProgress(_cptr, _keyType, _valueType);
    }
    
    @Override
    protected long getDumpProgressTotal() {
        // Uses the cached table size, not the live entry count from size().
        return this.getTblSize();
    }
    
    @Override
    protected int restore(final String filePath, final boolean threading, final int putPolicy) {
        return NumZiCacheJNI.NumZiCacheGeneric_restore(_cptr, _keyType, _valueType, filePath, threading, putPolicy);
    }
}
