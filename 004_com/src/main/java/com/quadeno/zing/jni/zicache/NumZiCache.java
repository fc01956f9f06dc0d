/*
 * Wraps a cache that keeps every value as a Long and every key as a KeyData, so that callers can
 * use boxed numbers, Booleans, Strings or ByteBuffers as keys and boxed numbers or Booleans as
 * values. Each constructor builds the inner NumZiCacheGeneric, picks a key and a value converter
 * from the runtime class of an instance made by each structor, and pushes its settings into the
 * inner cache. It then adds itself to the static Instances list, runs auto-restore and starts the
 * dump thread. Almost every other method converts its key or value and delegates to the inner
 * cache. Setters fall back to the base class while _innerCache is still null, as it is when a
 * setter is called from the base constructor.
 */
package com.quadeno.zing.jni.zicache;

import com.quadeno.zing.common.ByteBufferUtil;
import com.quadeno.zing.common.IZStructor;
import com.quadeno.zing.common.InstancesList;
import com.quadeno.zing.common.PutPolicy;
import com.quadeno.zing.common.ZPair;
import com.quadeno.zing.common.ZRef;
import com.quadeno.zing.common.ZUtil;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.Iterator;
import java.util.List;

/**
 * Type-checked facade over NumZiCacheGeneric whose setters, getters and cache operations forward
 * to the inner cache after key and value conversion.
 */
public class NumZiCache<_KType, _VType extends Comparable<_VType>>
        extends ZCacheBase<_KType, _VType>
{
    /**
     * Encodes a value to the Long held by the inner cache and decodes it back; getVConverter
     * supplies one implementation per supported value class.
     */
    protected interface IVConverter <_VType>
    {
        _VType valueFromLong(Long lvalue);
        Long valueToLong(_VType value);
    }

    /**
     * Encodes a key to KeyData and back; numeric and Boolean keys go into the lkey field, while
     * String and ByteBuffer keys go into strkey.
     */
    protected interface IKConverter <_KType>
    {
        _KType keyFromKeyData(NumZiCacheGeneric.KeyData keyData);
        NumZiCacheGeneric.KeyData keyToKeyData(_KType key);
    }

    /**
     * Reports a name as duplicated when more than one live NumZiCache in Instances has it. The
     * instance doing the check is itself registered, so a count of one means only that instance.
     */
    protected static class DuplicatedCacheNameChecker
            implements ZCacheBase.IDuplicatedCacheNameChecker
    {
        public boolean isDuplicated(String cacheName) {
            // The list is taken for reading and must be released; the finally block runs
            // unaccessList on every exit, including the early return true inside the loop.
            List<WeakReference<NumZiCache>> listCache = Instances.getListForReading();
            try {
                int count = 0;
                Iterator<WeakReference<NumZiCache>> iter = listCache.iterator();
                while (iter.hasNext()) {
                    // Referents already collected leave cleared weak references in the list; they
                    // are skipped and never counted.
                    NumZiCache cache = iter.next().get();
                    if (cache == null)
                        continue;
                    String name = cache.getCacheName();
                    // Example: with two live caches both named "orders", the first match makes
                    // count 1 and the second makes count 2, which returns true at once without
                    // scanning the rest.
                    if (name.equals(cacheName)) {
                        ++count;
                        if (count > 1)
                            return true;
                    }
                }
                return false;
            }
            finally {
                Instances.unaccessList();
            }
        }
    }

    /**
     * Shared registry of every constructed NumZiCache, which each constructor adds itself to; the
     * duplicate-name checker reads it through weak references.
     */
    static public final InstancesList<NumZiCache> Instances =
            new InstancesList<NumZiCache>();

    /**
     * Runtime classes of sample instances made by the structors; they select the converters and
     * the parsing branch in keyFromString.
     */
    protected final Class _keyClass;
    protected final Class _valueClass;

    protected final IZStructor<_KType> _keyStructor;
    protected final IZStructor<_VType> _valueStructor;

    /**
     * Holds all entries and all cache settings; once it is assigned, the getters read from it
     * rather than from base-class fields.
     */
    protected final NumZiCacheGeneric<_KType, _VType> _innerCache;

    /**
     * Computed once, because ByteBuffer keys are matched by subclass test while every other key
     * type is matched with == on the exact class.
     */
    protected final boolean _isKeySubClassOfByteBuffer;

    protected final IKConverter<_KType> _kConverter;
    protected final IVConverter<_VType> _vConverter;

    /**
     * One stateless checker shared by all instances, since it only reads the static Instances
     * list.
     */
    static protected final DuplicatedCacheNameChecker _checker = new DuplicatedCacheNameChecker();

    /**
     * Config-driven constructor: table size, LRU size and expiry come from the ZiCacheConfig
     * loaded for this class and the base-class _name. The remaining setters copy values the base
     * class holds in its own fields into the inner cache, after which the getters read them from
     * the inner cache.
     */
    public NumZiCache(String name, IZStructor<_KType> keyStructor, IZStructor<_VType> valueStructor) {
        super(name);
        ZiCacheConfig config = new ZiCacheConfig();
        boolean loadCfg = config.loadConfig(NumZiCache.class, _name);
        // Assertions run only when the JVM enables them, so otherwise these preconditions,
        // including a successful loadConfig, are not checked here.
        assert(keyStructor != null && valueStructor != null && loadCfg && config.tblSize > 0 && config.lruSize >= 0);
        _keyStructor = keyStructor;
        _valueStructor = valueStructor;
        _innerCache = new NumZiCacheGeneric<_KType, _VType>(_keyStructor, _valueStructor, config.tblSize, config.lruSize);
        // Each ctor() is called once only to learn the concrete class; the sample object itself is
        // not kept.
        _keyClass = _keyStructor.ctor().getClass();
        _valueClass = _valueStructor.ctor().getClass();
        _isKeySubClassOfByteBuffer = ZUtil.isSubclass(_keyClass, ByteBuffer.class);
        // Must follow the assignments of _keyClass, _valueClass and _isKeySubClassOfByteBuffer,
        // which the converter factories read; an unsupported type throws
        // UnsupportedOperationException here, before the instance is registered.
        _kConverter = getKConverter();
        _vConverter = getVConverter();
        setCacheNameDupChecker(_checker);
        setExpTime(config.expSeconds);
        setCacheName(_cacheName);
        setCacheDir(_cacheDir);
        setAutoDump(_autoDump.get());
        setAutoDumpRestSecs(_autoDumpRestSecs.get());
        // Uses super.getDumpSleepMicrosecs because this class's own getter would read the freshly
        // built inner cache instead of the base-class field.
        setDumpSleepMicrosecs(super.getDumpSleepMicrosecs());
        setRestoreFlag(_restoreFlag.get());
        setAutoRestorationBg(_autoRestorationBg.get());
        setAutoRestorationPutPolicy(_autoRestorationPutPolicy.get());
        setAutoRestorationSecs(_autoRestorationSecs.get());
        setPurgeCount(_purgeCount.get());
        // Registered before restoring and dumping start, so the duplicate-name check they make
        // counts this instance together with any live cache of the same name.
        Instances.add(this);
        // Restoration runs before the dump thread starts, so that thread only begins after
        // auto-restore has been handled.
        _innerCache.doAutoRestore();
        _innerCache.startDumpThread();
    }

    public NumZiCache(IZStructor<_KType> keyStructor, IZStructor<_VType> valueStructor, long tblSize, long lruSize) {
        // An empty cache name is passed when none is given.
        this(keyStructor, valueStructor, tblSize, lruSize, "");
    }

    public NumZiCache(IZStructor<_KType> keyStructor, IZStructor<_VType> valueStructor, long tblSize, long lruSize, String cacheName) {
        // Defaults: no restore flag, autoRestorationSecs of 2880*60 = 172800 seconds (48 hours),
        // and a purge count of 5.
        this(keyStructor, valueStructor, tblSize, lruSize, cacheName, false, 2880*60, 5);
    }

    public NumZiCache(IZStructor<_KType> keyStructor, IZStructor<_VType> valueStructor, long tblSize, long lruSize, String cacheName, Boolean restoreFlag, int autoRestorationSecs, int purgeCount)
    {
        // Defaults to no background restoration and a null put policy.
        this(keyStructor, valueStructor, tblSize, lruSize, cacheName, restoreFlag, false, null, autoRestorationSecs, purgeCount);
    }

    /**
     * Explicit-size constructor. The base gets an empty name, and the real name is set on the
     * inner cache only after it exists. No config file is loaded, and expiry and auto-dump
     * settings are left as the inner cache starts them.
     */
    public NumZiCache(IZStructor<_KType> keyStructor, IZStructor<_VType> valueStructor, long tblSize, long lruSize, String cacheName, Boolean restoreFlag, boolean autoRestorationBg, PutPolicy autoRestorationPutPolicy, int autoRestorationSecs, int purgeCount)
    {
        super("");
        assert(keyStructor != null && valueStructor != null && tblSize > 0 && lruSize >= 0);
        _keyStructor = keyStructor;
        _valueStructor = valueStructor;
        _innerCache = new NumZiCacheGeneric<_KType, _VType>(_keyStructor, _valueStructor, tblSize, lruSize);
        _keyClass = _keyStructor.ctor().getClass();
        _valueClass = _valueStructor.ctor().getClass();
        _isKeySubClassOfByteBuffer = ZUtil.isSubclass(_keyClass, ByteBuffer.class);
        _kConverter = getKConverter();
        _vConverter = getVConverter();
        setCacheNameDupChecker(_checker);
        setCacheName(cacheName);
        // Must come after setCacheName: getCacheName reads the inner cache, so the directory is
        // built from the name just set.
        setCacheDir(makeCacheDir(getClass(), getCacheName()));
        setRestoreFlag(restoreFlag);
        setAutoRestorationBg(autoRestorationBg);
        setAutoRestorationPutPolicy(autoRestorationPutPolicy);
        setAutoRestorationSecs(autoRestorationSecs);
        setPurgeCount(purgeCount);
        Instances.add(this);
        _innerCache.doAutoRestore();
        _innerCache.startDumpThread();
    }

    /**
     * lruSize-only constructors end in the one below, which passes lruSize as both table size and
     * LRU size; for example lruSize 1000 gives tblSize 1000.
     */
    public NumZiCache(IZStructor<_KType> keyStructor, IZStructor<_VType> valueStructor, long lruSize) {
        this(keyStructor, valueStructor, lruSize, "");
    }

    public NumZiCache(IZStructor<_KType> keyStructor, IZStructor<_VType> valueStructor, long lruSize, String cacheName) {
        this(keyStructor, valueStructor, lruSize, cacheName, false, 2880*60, 5);
    }

    public NumZiCache(IZStructor<_KType> keyStructor, IZStructor<_VType> valueStructor, long lruSize, String cacheName, Boolean restoreFlag, int autoRestorationSecs, int purgeCount)
    {
        this(keyStructor, valueStructor, lruSize, cacheName, restoreFlag, false, null, autoRestorationSecs, purgeCount);
    }

    public NumZiCache(IZStructor<_KType> keyStructor, IZStructor<_VType> valueStructor, long lruSize, String cacheName, Boolean restoreFlag, boolean autoRestorationBg, PutPolicy autoRestorationPutPolicy, int autoRestorationSecs, int purgeCount)
    {
        this(keyStructor, valueStructor, lruSize, lruSize, cacheName, restoreFlag, autoRestorationBg, autoRestorationPutPolicy, autoRestorationSecs, purgeCount);
    }

    /**
     * Stops the load threads first, then finalizes the inner cache, then the base-class load queue
     * when one exists; synchronized so two callers cannot run this teardown together.
     */
    synchronized public void finalize() {
        stopThreadsLoad();
        _innerCache.finalize();
        if (_queueLoad != null)
            _queueLoad.finalize();
    }

    public Class getKeyClass() {
        return _keyClass;
    }

    public Class getValueClass() {
        return _valueClass;
    }

    public long getTblSize() {
        return _innerCache.getTblSize();
    }

    public long getLruSize() {
        return _innerCache.getLruSize();
    }

    public void setExpTime(int expSeconds) {
        _innerCache.setExpTime(expSeconds);
    }

    public int getExpTime() {
        return _innerCache.getExpTime();
    }

    /**
     * This null-check pattern repeats in the setters below: before _innerCache is assigned, the
     * value goes to the base-class field; afterwards it goes to the inner cache.
     */
    protected void setCacheName(String cacheName) {
        if (_innerCache != null)
            _innerCache.setCacheName(cacheName);
        else
            super.setCacheName(cacheName);
    }

    public String getCacheName() {
        return _innerCache.getCacheName();
    }

    protected void setCacheDir(String cacheDir) {
        if (_innerCache != null)
            _innerCache.setCacheDir(cacheDir);
        else
            super.setCacheDir(cacheDir);
    }

    public String getCacheDir() {
        return _innerCache.getCacheDir();
    }

    /**
     * Unlike the one-argument overload, this has no null check and so is only usable once
     * construction has finished.
     */
    public void setAutoDump(boolean autoDump, boolean autoStartDumpThread) {
        _innerCache.setAutoDump(autoDump, autoStartDumpThread);
    }

    protected void setAutoDump(boolean autoDump) {
        if (_innerCache != null)
            _innerCache.setAutoDump(autoDump);
        else
            super.setAutoDump(autoDump);
    }

    public boolean getAutoDump() {
        return _innerCache.getAutoDump();
    }

    public void setAutoDumpRestSecs(int autoDumpRestSecs) {
        if (_innerCache != null)
            _innerCache.setAutoDumpRestSecs(autoDumpRestSecs);
        else
            super.setAutoDumpRestSecs(autoDumpRestSecs);
    }

    public int getAutoDumpRestSecs() {
        return _innerCache.getAutoDumpRestSecs();
    }

    public void setDumpSleepMicrosecs(int dumpSleepMicrosecs) {
        if (_innerCache != null)
            _innerCache.setDumpSleepMicrosecs(dumpSleepMicrosecs);
        else
            super.setDumpSleepMicrosecs(dumpSleepMicrosecs);
    }

    public int getDumpSleepMicrosecs() {
        return _innerCache.getDumpSleepMicrosecs();
    }

    protected void setRestoreFlag(Boolean restoreFlag) {
        if (_innerCache != null)
            _innerCache.setRestoreFlag(restoreFlag);
        else
            super.setRestoreFlag(restoreFlag);
    }

    public Boolean getRestoreFlag() {
        return _innerCache.getRestoreFlag();
    }

    protected void setAutoRestorationBg(boolean autoRestorationBg) {
        if (_innerCache != null)
            _innerCache.setAutoRestorationBg(autoRestorationBg);
        else
            super.setAutoRestorationBg(autoRestorationBg);
    }

    public boolean getAutoRestorationBg() {
        return _innerCache.getAutoRestorationBg();
    }

    protected void setAutoRestorationPutPolicy(PutPolicy autoRestorationPutPolicy) {
        if (_innerCache != null)
            _innerCache.setAutoRestorationPutPolicy(autoRestorationPutPolicy);
        else
            super.setAutoRestorationPutPolicy(autoRestorationPutPolicy);
    }

    public PutPolicy getAutoRestorationPutPolicy() {
        return _innerCache.getAutoRestorationPutPolicy();
    }

    protected void setAutoRestorationSecs(int autoRestorationSecs) {
        if (_innerCache != null)
            _innerCache.setAutoRestorationSecs(autoRestorationSecs);
        else
            super.setAutoRestorationSecs(autoRestorationSecs);
    }

    public int getAutoRestorationSecs() {
        return _innerCache.getAutoRestorationSecs();
    }

    public void setPurgeCount(int purgeCount) {
        if (_innerCache != null)
            _innerCache.setPurgeCount(purgeCount);
        else
            super.setPurgeCount(purgeCount);
    }

    public int getPurgeCount() {
        return _innerCache.getPurgeCount();
    }

    @Override
    public List<DumpFile> getDumpFilesListForReading() {
        return _innerCache.getDumpFilesListForReading();
    }

    @Override
    public void unaccessDumpFilesList() {
        _innerCache.unaccessDumpFilesList();
    }

    public long size() {
        return _innerCache.size();
    }

    public void clear() {
        _innerCache.clear();
    }

    /**
     * The key is first encoded to KeyData, so a key of an unsupported shape fails in the converter
     * before reaching the inner cache.
     */
    public int getItemTimeExp(_KType key) {
        return _innerCache.getItemTimeExp(keyToKeyData(key));
    }

    public boolean extItemTimeExp(_KType key, int expSeconds) {
        return _innerCache.extItemTimeExp(keyToKeyData(key), expSeconds);
    }

    public _VType get(_KType key) {
        // A null key returns null at once and leaves the hit and miss counters untouched.
        if (key == null)
            return null;
        _stat._nkeyGet.incrementAndGet();
        Long lvalue = _innerCache.get(keyToKeyData(key));
        // The inner cache signals a miss with a null Long, which is counted here and decoded to
        // null by valueFromLong.
        if (lvalue == null)
            _stat._nkeyGetMiss.incrementAndGet();
        return valueFromLong(lvalue);
    }

    public boolean exist(_KType key) {
        return exist(key, true);
    }

    public boolean exist(_KType key, boolean checkItemFlag) {
        if (key == null)
            return false;
        return _innerCache.exist(keyToKeyData(key), checkItemFlag);
    }

    public boolean put(_KType key, _VType value, PutPolicy policy) {
        // Uses readyForGet true and the inner cache's current default expiry read at call time.
        return put(key, value, true, _innerCache._expSeconds.get(), policy);
    }

    public boolean put(_KType key, _VType value, boolean readyForGet, int expSeconds, PutPolicy policy) {
        if (key == null)
            return false;
        // A null policy falls back to ADD_OR_UDP.
        if (policy == null)
            policy = PutPolicy.ADD_OR_UDP;
        // A null value encodes to a null Long and is handed to the inner cache as such.
        Long lvalue = valueToLong(value);
        return _innerCache.put(keyToKeyData(key), lvalue, readyForGet, expSeconds, policy);
    }

    public _VType pop(_KType key) {
        if (key == null)
            return null;
        Long lvalue = _innerCache.pop(keyToKeyData(key));
        // A null Long from the inner cache becomes a null result.
        return valueFromLong(lvalue);
    }

    public boolean remove(_KType key) {
        if (key == null)
            return false;
        return _innerCache.remove(keyToKeyData(key));
    }

    /**
     * Parses a key from text with the boxed type's valueOf, so malformed numeric text throws
     * NumberFormatException and any Boolean text other than "true" (case ignored) gives false.
     */
    protected _KType keyFromString(String key) {
        if (_keyClass == Boolean.class) {
            return (_KType)Boolean.valueOf(key);
        }
        else if (_keyClass == Byte.class) {
            return (_KType)Byte.valueOf(key);
        }
        else if (_keyClass == Short.class) {
            return (_KType)Short.valueOf(key);
        }
        else if (_keyClass == Integer.class) {
            return (_KType)Integer.valueOf(key);
        }
        else if (_keyClass == Long.class) {
            return (_KType)Long.valueOf(key);
        }
        else if (_keyClass == Float.class) {
            return (_KType)Float.valueOf(key);
        }
        else if (_keyClass == Double.class) {
            return (_KType)Double.valueOf(key);
        }
        else if (_keyClass == String.class) {
            return (_KType)key;
        }
        else if (_isKeySubClassOfByteBuffer) {
            return (_KType)ByteBufferUtil.fromString(key);
        }
        else
            throw new UnsupportedOperationException("Key type is not supported: " + _keyClass);
    }

    /**
     * Inverse of keyFromString for round-tripping: ByteBuffers go through ByteBufferUtil, and
     * every other key type uses toString.
     */
    protected String keyToString(_KType key) {
        if (_isKeySubClassOfByteBuffer)
            return ByteBufferUtil.toString((ByteBuffer)key);
        return key.toString();
    }

    /**
     * Numeric keys are widened to long and narrowed back with a cast on decoding; for example a
     * Byte key of -1 is stored as lkey -1 and returned as (byte)-1.
     */
    protected IKConverter<_KType> getKConverter() {
        if (_keyClass == Boolean.class) {
            return (IKConverter<_KType>) new IKConverter<Boolean>() {
                public Boolean keyFromKeyData(NumZiCacheGeneric.KeyData keyData) {
                    // Any nonzero lkey reads back as true, although encoding only ever writes 0 or
                    // 1.
                    return keyData.lkey != 0;
                }
                public NumZiCacheGeneric.KeyData keyToKeyData(Boolean key) {
                    return NumZiCacheGeneric.KeyData.valueOf((long)(key ? 1 : 0));
                }
            };
        }
        else if (_keyClass == Byte.class) {
            return (IKConverter<_KType>) new IKConverter<Byte>() {
                public Byte keyFromKeyData(NumZiCacheGeneric.KeyData keyData) {
                    return (byte)keyData.lkey;
                }
                public NumZiCacheGeneric.KeyData keyToKeyData(Byte key) {
                    return NumZiCacheGeneric.KeyData.valueOf((long)key);
                }
            };
        }
        else if (_keyClass == Short.class) {
            return (IKConverter<_KType>) new IKConverter<Short>() {
                public Short keyFromKeyData(NumZiCacheGeneric.KeyData keyData) {
                    return (short)keyData.lkey;
                }
                public NumZiCacheGeneric.KeyData keyToKeyData(Short key) {
                    return NumZiCacheGeneric.KeyData.valueOf((long)key);
                }
            };
        }
        else if (_keyClass == Integer.class) {
            return (IKConverter<_KType>) new IKConverter<Integer>() {
                public Integer keyFromKeyData(NumZiCacheGeneric.KeyData keyData) {
                    return (int)keyData.lkey;
                }
                public NumZiCacheGeneric.KeyData keyToKeyData(Integer key) {
                    return NumZiCacheGeneric.KeyData.valueOf((long)key);
                }
            };
        }
        else if (_keyClass == Long.class) {
            return (IKConverter<_KType>) new IKConverter<Long>() {
                public Long keyFromKeyData(NumZiCacheGeneric.KeyData keyData) {
                    return keyData.lkey;
                }
                public NumZiCacheGeneric.KeyData keyToKeyData(Long key) {
                    return NumZiCacheGeneric.KeyData.valueOf(key);
                }
            };
        }
        else if (_keyClass == Float.class) {
            return (IKConverter<_KType>) new IKConverter<Float>() {
                public Float keyFromKeyData(NumZiCacheGeneric.KeyData keyData) {
                    // The key is stored as its raw int bits, sign-extended to long; casting back
                    // to int restores the same 32 bits, for example 1.0f stored as 1065353216.
                    return Float.intBitsToFloat((int)keyData.lkey);
                }
                public NumZiCacheGeneric.KeyData keyToKeyData(Float key) {
                    // floatToIntBits maps every NaN to one bit pattern, so all NaN keys share one
                    // entry, while 0.0f and -0.0f have different bits and stay separate keys.
                    return NumZiCacheGeneric.KeyData.valueOf((long)Float.floatToIntBits(key));
                }
            };
        }
        else if (_keyClass == Double.class) {
            return (IKConverter<_KType>) new IKConverter<Double>() {
                public Double keyFromKeyData(NumZiCacheGeneric.KeyData keyData) {
                    return Double.longBitsToDouble(keyData.lkey);
                }
                public NumZiCacheGeneric.KeyData keyToKeyData(Double key) {
                    // Same raw-bit scheme as Float but with all 64 bits, so NaN keys collapse to
                    // one entry and the two zeros stay distinct.
                    return NumZiCacheGeneric.KeyData.valueOf(Double.doubleToLongBits(key));
                }
            };
        }
        else if (_keyClass == String.class) {
            return (IKConverter<_KType>) new IKConverter<String>() {
                public String keyFromKeyData(NumZiCacheGeneric.KeyData keyData) {
                    return keyData.strkey;
                }
                public NumZiCacheGeneric.KeyData keyToKeyData(String key) {
                    // String keys skip lkey and are carried whole in strkey.
                    return new NumZiCacheGeneric.KeyData(key);
                }
            };
        }
        else if (_isKeySubClassOfByteBuffer) {
            return (IKConverter<_KType>) new IKConverter<ByteBuffer>() {
                public ByteBuffer keyFromKeyData(NumZiCacheGeneric.KeyData keyData) {
                    return ByteBufferUtil.fromString(keyData.strkey);
                }
                public NumZiCacheGeneric.KeyData keyToKeyData(ByteBuffer key) {
                    // ByteBuffer keys are carried as the string produced by ByteBufferUtil and
                    // rebuilt from it by fromString on decoding.
                    return new NumZiCacheGeneric.KeyData(ByteBufferUtil.toString(key));
                }
            };
        }
        else
            throw new UnsupportedOperationException("Key type is not supported: " + _keyClass);
    }

    /**
     * Value classes are limited to Boolean and the six numeric boxes; String, ByteBuffer or any
     * other value class throws. The extra cast to the raw IVConverter makes the anonymous typed
     * converter assignable to IVConverter<_VType>, unchecked.
     */
    protected IVConverter<_VType> getVConverter() {
        if (_valueClass == Boolean.class) {
            return (IVConverter<_VType>)(IVConverter) new IVConverter<Boolean>() {
                public Boolean valueFromLong(Long lvalue) {
                    // Any nonzero Long reads back as true.
                    return lvalue != 0;
                }
                public Long valueToLong(Boolean value) {
                    return (long)(value ? 1 : 0);
                }
            };
        }
        else if (_valueClass == Byte.class) {
            return (IVConverter<_VType>)(IVConverter) new IVConverter<Byte>() {
                public Byte valueFromLong(Long lvalue) {
                    // byteValue keeps only the low 8 bits, so a stored 300 would read back as 44;
                    // values written through valueToLong always fit and round-trip.
                    return lvalue.byteValue();
                }
                public Long valueToLong(Byte value) {
                    return (long)value;
                }
            };
        }
        else if (_valueClass == Short.class) {
            return (IVConverter<_VType>)(IVConverter) new IVConverter<Short>() {
                public Short valueFromLong(Long lvalue) {
                    return lvalue.shortValue();
                }
                public Long valueToLong(Short value) {
                    return (long)value;
                }
            };
        }
        else if (_valueClass == Integer.class) {
            return (IVConverter<_VType>)(IVConverter) new IVConverter<Integer>() {
                public Integer valueFromLong(Long lvalue) {
                    return lvalue.intValue();
                }
                public Long valueToLong(Integer value) {
                    return (long)value;
                }
            };
        }
        else if (_valueClass == Long.class) {
            return (IVConverter<_VType>)(IVConverter) new IVConverter<Long>() {
                public Long valueFromLong(Long lvalue) {
                    return lvalue;
                }
                public Long valueToLong(Long value) {
                    return value;
                }
            };
        }
        else if (_valueClass == Float.class) {
            return (IVConverter<_VType>)(IVConverter) new IVConverter<Float>() {
                public Float valueFromLong(Long lvalue) {
                    // Only the low 32 bits are used, matching the int bits that valueToLong
                    // stored.
                    return Float.intBitsToFloat(lvalue.intValue());
                }
                public Long valueToLong(Float value) {
                    return (long)Float.floatToIntBits(value);
                }
            };
        }
        else if (_valueClass == Double.class) {
            return (IVConverter<_VType>)(IVConverter) new IVConverter<Double>() {
                public Double valueFromLong(Long lvalue) {
                    return Double.longBitsToDouble(lvalue);
                }
                public Long valueToLong(Double value) {
                    // Stored as all 64 raw bits, so longBitsToDouble returns the same double.
                    return Double.doubleToLongBits(value);
                }
            };
        }
        else
            throw new UnsupportedOperationException("Value type is not supported: " + _valueClass);
    }

    protected _KType keyFromKeyData(NumZiCacheGeneric.KeyData keyData) {
        return _kConverter.keyFromKeyData(keyData);
    }

    protected NumZiCacheGeneric.KeyData keyToKeyData(_KType key) {
        return _kConverter.keyToKeyData(key);
    }

    /**
     * Null is mapped to null here, so the converters never receive null; several of them would
     * otherwise fail when unboxing.
     */
    protected _VType valueFromLong(Long lvalue) {
        if (lvalue != null)
            return _vConverter.valueFromLong(lvalue);
        return null;
    }

    protected Long valueToLong(_VType value) {
        if (value != null)
            return _vConverter.valueToLong(value);
        return null;
    }

    /**
     * Dump, restore and archive operations below all forward to the inner cache, which owns the
     * dump files and threads.
     */
    public boolean dump() {
        return _innerCache.dump();
    }

    public boolean isDumping() {
        return _innerCache.isDumping();
    }

    public DumpingType getDumpingType() {
        return _innerCache.getDumpingType();
    }

    public boolean isNearLastDump() {
        return _innerCache.isNearLastDump();
    }

    public long getLastDumpTime() {
        return _innerCache.getLastDumpTime();
    }

    public boolean isCacheNameDuplicated() {
        return _innerCache.isCacheNameDuplicated();
    }

    public boolean archive() {
        return _innerCache.archive();
    }

    /**
     * archiveDirRet is an out-parameter the inner cache can fill with the archive directory.
     */
    public boolean archive(ZRef<String> archiveDirRet) {
        return _innerCache.archive(archiveDirRet);
    }

    public boolean unarchive() {
        return _innerCache.unarchive();
    }

    public boolean unarchive(ZRef<String> cacheDirRet) {
        return _innerCache.unarchive(cacheDirRet);
    }

    public boolean restore() {
        return _innerCache.restore();
    }

    public boolean restore(PutPolicy policy) {
        return _innerCache.restore(policy);
    }

    public boolean manualRestore(PutPolicy policy) {
        return _innerCache.manualRestore(policy);
    }

    public boolean isRestoring() {
        return _innerCache.isRestoring();
    }

    /**
     * info is an out-parameter the inner cache can fill with the restore kind and a string.
     */
    public boolean isRestoring(ZPair<RestoredType, String> info) {
        return _innerCache.isRestoring(info);
    }

    protected void setDumpSleepMicrosecsInternal(int dumpSleepMicrosecs) {
        _innerCache.setDumpSleepMicrosecsInternal(dumpSleepMicrosecs);
    }

    protected int getDumpSleepMicrosecsInternal() {
        return _innerCache.getDumpSleepMicrosecsInternal();
    }

    /**
     * Same fallback as the other setters, since the constructors call this before anything else
     * touches the inner cache's name.
     */
    protected void setCacheNameDupChecker(IDuplicatedCacheNameChecker checker) {
        if (_innerCache != null)
            _innerCache.setCacheNameDupChecker(checker);
        else
            super.setCacheNameDupChecker(checker);
    }

    protected IDuplicatedCacheNameChecker getCacheNameDupChecker() {
        return _innerCache.getCacheNameDupChecker();
    }

    /**
     * Returns the inner cache's int status code; threading chooses whether the dump runs on a
     * separate thread.
     */
    protected int startDump(String filePath, boolean threading) {
        return _innerCache.startDump(filePath, threading);
    }

    /**
     * The timeout is in milliseconds, and the result is the inner cache's status code.
     */
    protected int endDump(int milisecTimeout) {
        return _innerCache.endDump(milisecTimeout);
    }

    protected boolean canEndDump() {
        return _innerCache.canEndDump();
    }

    protected long getDumpProgress() {
        return _innerCache.getDumpProgress();
    }

    protected long getDumpProgressTotal() {
        return _innerCache.getDumpProgressTotal();
    }

    /**
     * Takes the put policy as an int, unlike the public restore(PutPolicy), and passes it straight
     * through.
     */
    protected int restore(String filePath, boolean threading, int putPolicy) {
        return _innerCache.restore(filePath, threading, putPolicy);
    }

    protected boolean startDumpThread() {
        return _innerCache.startDumpThread();
    }

    protected void stopDumpThread() {
        _innerCache.stopDumpThread();
    }
}
