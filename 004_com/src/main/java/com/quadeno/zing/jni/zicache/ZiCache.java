/*
 * Wraps ZiCacheGeneric as a cache with typed keys and Thrift values. Keys become strings through
 * keyToString, and values are serialized into byte arrays with pooled Thrift serializers. Reads
 * deserialize those bytes into a fresh object from the value structor. Settings and the dump,
 * restore and archive operations are forwarded to the inner cache. Each constructor builds the
 * inner cache and copies settings into it, then registers the instance in the static Instances
 * list. Only after that does it run auto restore and start the dump thread. Until _innerCache is
 * assigned, the overridden setters store their values in the base class instead.
 */
package com.quadeno.zing.jni.zicache;

import com.quadeno.zing.common.ByteBufferUtil;
import com.quadeno.zing.common.CompressMed;
import com.quadeno.zing.common.IZStructor;
import com.quadeno.zing.common.InstancesList;
import com.quadeno.zing.common.PutPolicy;
import com.quadeno.zing.common.TDeserializerFactory;
import com.quadeno.zing.common.TSerializerFactory;
import com.quadeno.zing.common.ZPair;
import com.quadeno.zing.common.ZRef;
import com.quadeno.zing.common.ZUtil;
import com.quadeno.zing.logger.ZLogger;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.Iterator;
import java.util.List;

import org.apache.thrift.TBase;
import org.apache.thrift.TDeserializer;
import org.apache.thrift.TSerializer;

public class ZiCache<_KType, _VType extends TBase> extends ZCacheBase<_KType, _VType>
{
    /**
     * Registry of every constructed ZiCache, shared by all instances. The nested checker scans it
     * to find other live caches with the same name.
     */
    public static final InstancesList<ZiCache> Instances = new InstancesList<>();
    
    protected final IZStructor<_KType>  _keyStructor;
    protected final IZStructor<_VType>  _valueStructor;
    protected final Class               _keyClass;
    protected final Class               _valueClass;
    /**
     * Computed once from the runtime key class, so keyToString and keyFromString do not repeat the
     * subclass test on each call.
     */
    protected final boolean             _isKeySubClassOfByteBuffer;
    protected final ZiCacheGeneric      _innerCache;
    /**
     * One checker object serves all instances, because it reads the shared static Instances list
     * rather than any per-cache state.
     */
    protected static final DuplicatedCacheNameChecker _checker = new DuplicatedCacheNameChecker();

    
    /**
     * Reports a duplicate only when more than one live registered cache carries the name. The
     * asking cache is itself registered and always counts once. Example: caches "a", "a" and "b"
     * are alive; checking "a" makes count reach 2 at the second match, so the result is true. With
     * only one "a", count stays 1 and the result is false. References already collected are
     * skipped.
     */
    protected static class DuplicatedCacheNameChecker implements IDuplicatedCacheNameChecker
    {
        @Override
        public boolean isDuplicated(String cacheName)
        {
            // The list obtained here must be released with unaccessList. The finally block does
            // this on the early return and on any exception.
            List<WeakReference<ZiCache>> listCache = ZiCache.Instances.getListForReading();
            try
            {
                int count = 0;
                for (Iterator<WeakReference<ZiCache>> iter = listCache.iterator(); iter.hasNext();)
                {
                    WeakReference<ZiCache> wr = iter.next();
                    ZiCache instCache = wr.get();
                    if (instCache == null)
                        continue;
                    String name = instCache.getCacheName();
                    if (name.equals(cacheName))
                    {
                        ++count;
                        if (count > 1)
                            return true;
                    }
                }
                return false;
            }
            finally
            {
                ZiCache.Instances.unaccessList();
            }
        }
    }

    
    //Using default config from ZConfig
    public ZiCache(String name, IZStructor<_KType> keyStructor, IZStructor<_VType> valueStructor)
    {
        super(name);
        
        //Begin config -------------------------------------------------------------
        ZiCacheConfig ziCfg = new ZiCacheConfig();
        // Settings are looked up by this class and the base-class instance name, and each key that
        // is absent falls back to a default.
        boolean bLoadOK = ziCfg.loadConfig(ZiCache.class, _name);
        // Only checked when assertions are enabled. Without them, a zero table size or negative
        // LRU size reaches ZiCacheGeneric unchecked.
        assert (keyStructor != null && valueStructor != null && bLoadOK && ziCfg.tblSize > 0 && ziCfg.lruSize >= 0);

        //End config ---------------------------------------------------------------
        
        this._keyStructor = keyStructor;
        this._valueStructor = valueStructor;
        this._innerCache = new ZiCacheGeneric(ziCfg.tblSize, ziCfg.lruSize);

        // The key class comes from a sample key built by the structor, so ctor() must return a
        // non-null object. Its runtime class, not the generic parameter, decides how keys are
        // converted.
        this._keyClass = this._keyStructor.ctor().getClass();
        this._isKeySubClassOfByteBuffer = ZUtil.isSubclass(this._keyClass, ByteBuffer.class);
        
        // From here on _innerCache is non-null, so every setter below writes into the inner cache
        // rather than the base class.
        setCacheNameDupChecker(_checker);
        setExpTime(ziCfg.expSeconds);
        setCompressMed(ziCfg.compressMed);
        setThresholdComp(ziCfg.thresholdComp);
        setCopyOnGet(ziCfg.copyOnGet);
        // Copies values that the base class holds in its own fields (name, directory, dump and
        // restoration settings) into the inner cache. From this point they live only in the inner
        // cache.
        setCacheName(this._cacheName);
        setCacheDir(this._cacheDir);
        setAutoDump(_autoDump.get());
        setAutoDumpRestSecs(_autoDumpRestSecs.get());
        // Uses super.getDumpSleepMicrosecs because this class's override would read the inner
        // cache, which is the value being set here.
        setDumpSleepMicrosecs(super.getDumpSleepMicrosecs());
        setRestoreFlag(_restoreFlag.get());
        setAutoRestorationBg(_autoRestorationBg.get());
        setAutoRestorationPutPolicy(_autoRestorationPutPolicy.get());
        setAutoRestorationSecs(_autoRestorationSecs.get());
        setPurgeCount(_purgeCount.get());

        // Restore and the dump thread start only after every setting is in place, so they see the
        // final name, directory and policies, and after registering, so their duplicate-name
        // check counts this instance together with any live cache of the same name.
        this.Instances.add(this);
        _innerCache.doAutoRestore();
        _innerCache.startDumpThread();
        
        // Built like the key class, from a sample value. It is assigned after the dump thread
        // starts, so getValueClass returns null until the constructor finishes.
        this._valueClass = this._valueStructor.ctor().getClass();
    }
    
    
    public ZiCache(IZStructor<_KType> keyStructor, IZStructor<_VType> valueStructor,
            long tblSize, long lruSize)
    {
        // An empty name is passed on to the full constructor.
        this(keyStructor, valueStructor, tblSize, lruSize, "");
    }
    
    
    public ZiCache(IZStructor<_KType> keyStructor, IZStructor<_VType> valueStructor,
            long tblSize, long lruSize, String name)
    {
        // Defaults: restore flag off, auto-restoration interval 172800 seconds (48 hours), and
        // purge count 5.
        this(keyStructor, valueStructor, tblSize, lruSize, name, Boolean.FALSE, 
                172800, 5);
    }
    
    
    //name: should be unique otherwise old cache may be used -> invalid data
    //autoRestorationSecs: 		
    //	The interval (seconds) to automatic check, caution on validation because it may overwrite data
    //restoreFlag: 		restore cache on startup or not, should be false if cache has been changed
    //purgeCount: 		>0 -> keep maximum purgeCount cache dumps for automatic purging
    public ZiCache(IZStructor<_KType> keyStructor, IZStructor<_VType> valueStructor, 
            long tblSize, long lruSize, String name, Boolean restoreFlag, 
            int autoRestorationSecs, int purgeCount)
    {
        // Auto restoration runs in the foreground, and a null put policy is passed through to the
        // inner cache.
        this(keyStructor, valueStructor, tblSize, lruSize, name, restoreFlag, 
                false, null, autoRestorationSecs, purgeCount);
    }


    //autoRestorationBg: run auto restore with a background thread, main thread return immediately
    public ZiCache(IZStructor<_KType> keyStructor, IZStructor<_VType> valueStructor, 
            long tblSize, long lruSize, String name, Boolean restoreFlag, 
            boolean autoRestorationBg, PutPolicy autoRestorationPutPolicy, int autoRestorationSecs, int purgeCount)
    {
        // The base class gets an empty name here. The real name is set below, once _innerCache
        // exists, so it is stored in the inner cache.
        super("");
        
        assert (keyStructor != null && valueStructor != null && tblSize > 0 && lruSize >= 0);

        this._keyStructor = keyStructor;
        this._valueStructor = valueStructor;
        this._innerCache = new ZiCacheGeneric(tblSize, lruSize);

        this._keyClass = this._keyStructor.ctor().getClass();
        this._isKeySubClassOfByteBuffer = ZUtil.isSubclass(this._keyClass, ByteBuffer.class);
        
        setCacheNameDupChecker(_checker);
        setCacheName(name);
        // The directory is built from the runtime class and the name just stored. getCacheName
        // reads it back from the inner cache.
        setCacheDir(makeCacheDir(this.getClass(), getCacheName()));
        setRestoreFlag(restoreFlag);
        setAutoRestorationBg(autoRestorationBg);
        setAutoRestorationPutPolicy(autoRestorationPutPolicy);
        setAutoRestorationSecs(autoRestorationSecs);
        setPurgeCount(purgeCount);
        
        // Same order as the config-driven constructor: register first, then restore, then start
        // the dump thread.
        this.Instances.add(this);
        this._innerCache.doAutoRestore();
        this._innerCache.startDumpThread();
        
        this._valueClass = this._valueStructor.ctor().getClass();
    }
    
    
    //By default: lruSize = tblSize
    public ZiCache(IZStructor<_KType> keyStructor, IZStructor<_VType> valueStructor, long lruSize)
    {
        // The same number is used for both table size and LRU size, through the constructor at the
        // end of this chain.
        this(keyStructor, valueStructor, lruSize, "");
    }
    
    
    public ZiCache(IZStructor<_KType> keyStructor, IZStructor<_VType> valueStructor, 
            long lruSize, String name)
    {
        this(keyStructor, valueStructor, lruSize, name, Boolean.FALSE, 
                172800, 5);
    }
    
    
    //name: should be unique otherwise old cache may be used -> invalid data
    //autoRestorationSecs: 		
    //	The interval (seconds) to automatic check, caution on validation because it may overwrite data
    //restoreFlag: 		restore cache on startup or not, should be false if cache has been changed
    //purgeCount: 		>0 -> keep maximum purgeCount cache dumps for automatic purging
    public ZiCache(IZStructor<_KType> keyStructor, IZStructor<_VType> valueStructor, 
            long lruSize, String name, Boolean restoreFlag, 
            int autoRestorationSecs, int purgeCount)
    {
        this(keyStructor, valueStructor, lruSize, name, restoreFlag, 
                false, null, autoRestorationSecs, purgeCount);
    }

    
    //autoRestorationBg: run auto restore with a background thread, main thread return immediately
    public ZiCache(IZStructor<_KType> keyStructor, IZStructor<_VType> valueStructor, 
            long lruSize, String name, Boolean restoreFlag, 
            boolean autoRestorationBg, PutPolicy autoRestorationPutPolicy, int autoRestorationSecs, int purgeCount)
    {
        // lruSize is passed twice, so tblSize equals lruSize.
        this(keyStructor, valueStructor, lruSize, lruSize, name, restoreFlag, 
                autoRestorationBg, autoRestorationPutPolicy, autoRestorationSecs, purgeCount);
    }
    
    
    /**
     * Stops the load threads before finalizing the inner cache and the load queue. The load queue
     * exists only when _queueLoad was set.
     */
    @Override
    public synchronized void finalize()
    {
        this.stopThreadsLoad();
        _innerCache.finalize();
        if (_queueLoad != null)
            _queueLoad.finalize();
    }

    
    public Class getKeyClass()           { return _keyClass; }
    
    public Class getValueClass()         { return _valueClass; }
    
    public long getTblSize()             { return _innerCache.getTblSize(); }

    public long getLruSize()             { return _innerCache.getLruSize(); }

    /**
     * Item expiry, compression and copy-on-get live only in the inner cache. These run after
     * construction, when _innerCache is set, so they need no fallback.
     */
    public void setExpTime(int expSeconds) {
        _innerCache.setExpTime(expSeconds);
    }

    public int getExpTime() {
        return _innerCache.getExpTime();
    }

    public void setCompressMed(CompressMed compressMed) {
        _innerCache.setCompressMed(compressMed);
    }

    public CompressMed getCompressMed() {
        return _innerCache.getCompressMed();
    }

    public void setThresholdComp(int thresholdComp) {
        _innerCache.setThresholdComp(thresholdComp);
    }

    public int getThresholdComp() {
        return _innerCache.getThresholdComp();
    }

    public void setCopyOnGet(boolean copyOnGet) {
        _innerCache.setCopyOnGet(copyOnGet);
    }

    public boolean getCopyOnGet() {
        return _innerCache.getCopyOnGet();
    }

    /**
     * Falls back to the base class while _innerCache is still unassigned. The other overridden
     * setters follow the same pattern.
     */
    @Override
    protected void setCacheName(final String cacheName)
    {
        if (_innerCache != null)
            _innerCache.setCacheName(cacheName);
        else
            super.setCacheName(cacheName);
    }
    
    
    /**
     * Reads _innerCache with no null check, so it can only be used once the constructor has
     * assigned it. The same holds for the other getters.
     */
    @Override
    public String getCacheName()
    {
        return _innerCache.getCacheName();
    }
    

    @Override
    protected void setCacheDir(final String cacheDir)
    {
        if (_innerCache != null)
            _innerCache.setCacheDir(cacheDir);
        else
            super.setCacheDir(cacheDir);
    }

    @Override
    public String getCacheDir()
    {
        return _innerCache.getCacheDir();
    }
    

    /**
     * Unlike the one-argument variant, this one forwards with no null check on _innerCache.
     */
    @Override
    public void  setAutoDump(boolean autoDump, boolean autoStartDumpThread)
    {
        _innerCache.setAutoDump(autoDump, autoStartDumpThread);
    }

    @Override
    protected void setAutoDump(boolean autoDump)
    {
        if (_innerCache != null)
            _innerCache.setAutoDump(autoDump);
        else
            super.setAutoDump(autoDump);
    }
    
    
    @Override
    public boolean getAutoDump()
    {
        return _innerCache.getAutoDump();
    }
    

    @Override
    public void setAutoDumpRestSecs(int autoDumpRestSecs)
    {
        if (_innerCache != null)
            _innerCache.setAutoDumpRestSecs(autoDumpRestSecs);
        else
            super.setAutoDumpRestSecs(autoDumpRestSecs);
    }

    @Override
    public int getAutoDumpRestSecs()
    {
        return _innerCache.getAutoDumpRestSecs();
    }
    

    @Override
    public void setDumpSleepMicrosecs(int dumpSleepMicrosecs)
    {
        if (_innerCache != null)
            _innerCache.setDumpSleepMicrosecs(dumpSleepMicrosecs);
        else
            super.setDumpSleepMicrosecs(dumpSleepMicrosecs);
    }

    @Override
    public int getDumpSleepMicrosecs()
    {
        return _innerCache.getDumpSleepMicrosecs();
    }


    @Override
    protected void setRestoreFlag(Boolean restoreFlag)
    {
        if (_innerCache != null)
            _innerCache.setRestoreFlag(restoreFlag);
        else
            super.setRestoreFlag(restoreFlag);
    }
    
    @Override
    public Boolean getRestoreFlag()
    {
        return _innerCache.getRestoreFlag();
    }
    

    @Override
    protected void setAutoRestorationBg(boolean autoRestorationBg) {
        
        if (_innerCache != null)
            _innerCache.setAutoRestorationBg(autoRestorationBg);
        else
            super.setAutoRestorationBg(autoRestorationBg);
    }

    
    @Override
    public boolean getAutoRestorationBg()
    {
        return _innerCache.getAutoRestorationBg();
    }


    @Override
    protected void setAutoRestorationPutPolicy(PutPolicy autoRestorationPutPolicy) {
        
        if (_innerCache != null)
            _innerCache.setAutoRestorationPutPolicy(autoRestorationPutPolicy);
        else
            super.setAutoRestorationPutPolicy(autoRestorationPutPolicy);
    }

    
    @Override
    public PutPolicy getAutoRestorationPutPolicy()
    {
        return _innerCache.getAutoRestorationPutPolicy();
    }


    @Override
    protected void setAutoRestorationSecs(int autoRestorationSecs)
    {
        if (_innerCache != null)
            _innerCache.setAutoRestorationSecs(autoRestorationSecs);
        else
            super.setAutoRestorationSecs(autoRestorationSecs);
    }

    @Override
    public int getAutoRestorationSecs()
    {
        return _innerCache.getAutoRestorationSecs();
    }
    

    @Override
    public void setPurgeCount(int purgeCount)
    {
        if (_innerCache != null)
            _innerCache.setPurgeCount(purgeCount);
        else
            super.setPurgeCount(purgeCount);
    }

    @Override
    public int getPurgeCount()
    {
        return _innerCache.getPurgeCount();
    }


    /**
     * Hands out the inner cache's dump-file list. unaccessDumpFilesList is its counterpart.
     */
    @Override
    public List<DumpFile> getDumpFilesListForReading()
    {
        return _innerCache.getDumpFilesListForReading();
    }

    @Override
    public void unaccessDumpFilesList()
    {
        _innerCache.unaccessDumpFilesList();
    }

    @Override
    public long size()
    {
        return _innerCache.size();
    }

    @Override
    public void clear() {
        _innerCache.clear();
    }

    /**
     * Unlike get, put, pop and remove, this does not check for a null key before converting it.
     */
    @Override
    public int getItemTimeExp(_KType key)
    {
        return _innerCache.getItemTimeExp(keyToString(key));
    }

    @Override
    public boolean extItemTimeExp(_KType key, int expSeconds)
    {
        return _innerCache.extItemTimeExp(keyToString(key), expSeconds);
    }
    
    /**
     * A null key returns null and is not counted. Every other call counts one get, and a missing
     * entry also counts one miss. A failure while deserializing is logged and returns null but is
     * not counted as a miss.
     */
    @Override
    public _VType get(_KType key)
    {
        if (key == null)
            return null;

        _stat._nkeyGet.incrementAndGet();
        
        TDeserializer deser = null;
        try
        {
            final byte[] bval = _innerCache.getAsBinary(keyToString(key));
            if (bval == null)
            {
                _stat._nkeyGetMiss.incrementAndGet();
                return null;
            }

            // The deserializer is borrowed only after a hit. The finally block returns it even
            // when it was never borrowed and is still null.
            deser = TDeserializerFactory.Borrow();
            if (deser == null)
                return null;
            // Each call decodes into a new object from the structor, so callers never share a
            // returned value.
            _VType ret = _valueStructor.ctor();
            if (ret == null)
                return null;
            deser.deserialize(ret, bval);
            return ret;
        }
        catch (Exception ex)
        {
            ZLogger.getLogger(ZiCache.class).error(null, ex);
        }
        finally
        {
            TDeserializerFactory.Return(deser);
        }
        return null;
    }
    
    
    @Override
    public boolean exist(_KType key)
    {
        return exist(key, true);
    }
    
    
    @Override
    public boolean exist(_KType key, boolean checkItemFlag)
    {
        if (key == null)
            return false;

        return _innerCache.exist(keyToString(key), checkItemFlag);
    }
    
    @Override
    public boolean put(_KType key, _VType value, PutPolicy policy)
    {
        // Uses the inner cache's current default expiry and makes the item readable at once.
        return put(key, value, true, _innerCache._expSeconds.get(), policy);
    }
    
    
    //a null value is passed to the inner cache as a null binary
    @Override
    public boolean put(_KType key, _VType value, 
            boolean readyForGet, int expSeconds, PutPolicy policy)
    {
        if (key == null)
            return false;

        // A null policy means add-or-update.
        if (policy == null)
            policy = PutPolicy.ADD_OR_UDP;
        
        boolean putOk;
        TSerializer  ser = null;
        try
        {
            // A null value is stored as a null binary and needs no serializer.
            if (value == null)
            {
                putOk = _innerCache.putBinary(
                        keyToString(key), (byte[]) null, readyForGet, expSeconds, policy);
                return putOk;
            }

            ser = TSerializerFactory.Borrow();
            if (ser == null)
                return false;
            // Only the first ser.getBufLen() bytes of bval are stored. That length is read while
            // the serializer is still borrowed, before the finally block returns it.
            final byte[] bval = ser.fastSerialize(value);
            if (bval == null)
                return false;
            
            putOk = _innerCache.putBinary(
                    keyToString(key), bval, 0, ser.getBufLen(), readyForGet, expSeconds, policy);
            return putOk;
            
        } catch (Exception ex)
        {
        } finally
        {
            TSerializerFactory.Return(ser);
        }
        return false;
    }
    
    
    /**
     * Takes the entry out of the inner cache and decodes it like get, but updates no statistics.
     * If decoding fails after the pop, the method returns null.
     */
    @Override
    public _VType pop(_KType key)
    {
        if (key == null)
            return null;
        
        TDeserializer deser = null;
        try
        {
            final byte[] bval = _innerCache.popAsBinary(keyToString(key));
            if (bval == null)
                return null;

            deser = TDeserializerFactory.Borrow();
            if (deser == null)
                return null;
            _VType ret = _valueStructor.ctor();
            if (ret == null)
                return null;
            deser.deserialize(ret, bval);
            return ret;
        }
        catch (Exception ex)
        {
            ZLogger.getLogger(ZiCache.class).error(null, ex);
        }
        finally
        {
            TDeserializerFactory.Return(deser);
        }
        return null;
    }


    @Override
    public boolean remove(_KType key)
    {
        if (key == null)
            return false;

        return _innerCache.remove(keyToString(key));
    }

    
    /**
     * Reverses keyToString for the supported key classes: the boxed primitives, String, and
     * ByteBuffer subclasses. Example: for Integer keys, "42" gives Integer 42, while "4x" throws
     * NumberFormatException. Boolean.valueOf never throws; any text other than "true", ignoring
     * case, gives false. Other classes, Character among them, throw UnsupportedOperationException.
     */
    @Override
    protected _KType keyFromString(String key)
    {
        if (_keyClass == Boolean.class) {
            return (_KType)Boolean.valueOf(key); 
	}
        if (_keyClass == Byte.class) {
            return (_KType)Byte.valueOf(key); 
	}
        if (_keyClass == Short.class) {
            return (_KType)Short.valueOf(key); 
	}
        if (_keyClass == Integer.class) {
            return (_KType)Integer.valueOf(key); 
	}
        if (_keyClass == Long.class) {
            return (_KType)Long.valueOf(key); 
	}
        if (_keyClass == Float.class) {
            return (_KType)Float.valueOf(key); 
	}
        if (_keyClass == Double.class) {
            return (_KType)Double.valueOf(key); 
	}
        if (_keyClass == String.class) {
            return (_KType)key; 
	}
        if (_isKeySubClassOfByteBuffer) {
            return (_KType)ByteBufferUtil.fromString(key);
	}

        throw new UnsupportedOperationException("Key type is not supported: " + _keyClass);
    }
    
    
    /**
     * The inner cache is keyed only by this string, so two keys with the same string form share
     * one entry. A key type's toString must therefore tell keys apart. For keyFromString to work,
     * it must also produce text that method can parse.
     */
    @Override
    protected String keyToString(_KType key)
    {
        if (_isKeySubClassOfByteBuffer)
            return ByteBufferUtil.toString((ByteBuffer)key);
        return key.toString();
    }

    
    /**
     * Dump, archive and restore operate on the inner cache's stored bytes, with no key or value
     * conversion.
     */
    @Override
    public boolean dump()
    {
        return _innerCache.dump();
    }

    @Override
    public boolean isDumping()
    {
        return _innerCache.isDumping();
    }

    @Override
    public DumpingType getDumpingType()
    {
        return _innerCache.getDumpingType();
    }

    @Override
    public boolean isNearLastDump()
    {
        return _innerCache.isNearLastDump();
    }
    

    @Override
    public long getLastDumpTime()
    {
        return _innerCache.getLastDumpTime();
    }
    

    @Override
    public boolean isCacheNameDuplicated()
    {
        return _innerCache.isCacheNameDuplicated();
    }
    

    @Override
    public boolean archive()
    {
        return _innerCache.archive();
    }

    @Override
    public boolean archive(ZRef<String> archiveDirRet)
    {
        return _innerCache.archive(archiveDirRet);
    }

    @Override
    public boolean unarchive()
    {
        return _innerCache.unarchive();
    }
    
    @Override
    public boolean unarchive(ZRef<String> cacheDirRet)
    {
        return _innerCache.unarchive(cacheDirRet);
    }

    
    @Override
    public boolean restore()
    {
        return _innerCache.restore();
    }
    
    
    @Override
    public boolean restore(PutPolicy policy)
    {
        return _innerCache.restore(policy);
    }

    @Override
    public boolean manualRestore(PutPolicy policy)
    {
        return _innerCache.manualRestore(policy);
    }

    @Override
    public boolean isRestoring()
    {
        return _innerCache.isRestoring();
    }
    
    @Override
    public boolean isRestoring(ZPair<RestoredType, String> info)
    {
        return _innerCache.isRestoring(info);
    }
    
    
    /**
     * No null guard here, unlike the public setter, so this requires _innerCache to be set.
     */
    @Override
    protected void setDumpSleepMicrosecsInternal(int dumpSleepMicrosecs)
    {
        _innerCache.setDumpSleepMicrosecsInternal(dumpSleepMicrosecs);
    }

    @Override
    protected int getDumpSleepMicrosecsInternal()
    {
        return _innerCache.getDumpSleepMicrosecsInternal();
    }
    

    @Override
    protected void setCacheNameDupChecker(IDuplicatedCacheNameChecker cacheNameDupChecker)
    {
        if (_innerCache != null)
            _innerCache.setCacheNameDupChecker(cacheNameDupChecker);
        else
            super.setCacheNameDupChecker(cacheNameDupChecker);
    }

    @Override
    protected IDuplicatedCacheNameChecker getCacheNameDupChecker()
    {
        return _innerCache.getCacheNameDupChecker();
    }
    

    /**
     * Dump and restore hooks forward to the inner cache, which does the file and threading work.
     */
    @Override
    protected int startDump(String filePath, boolean threading)
    {
        return _innerCache.startDump(filePath, threading);
    }
        
    @Override
    protected int endDump(int milisecTimeout)
    {
        return _innerCache.endDump(milisecTimeout);
    }

    @Override
    protected boolean canEndDump()
    {
        return _innerCache.canEndDump();
    }

    @Override
    protected long getDumpProgress()
    {
        return _innerCache.getDumpProgress();
    }

    @Override
    protected long getDumpProgressTotal()
    {
        return _innerCache.getDumpProgressTotal();
    }

    @Override
    protected int restore(String filePath, boolean threading, int putPolicy)
    {
        return _innerCache.restore(filePath, threading, putPolicy);
    }
    
    /**
     * Also called by each constructor right after auto restore.
     */
    @Override
    protected boolean startDumpThread()   { return _innerCache.startDumpThread(); }

    @Override
    protected void stopDumpThread()       { _innerCache.stopDumpThread(); }
}
