/*
 * A generic key/value cache that stores its entries through a memcached client wrapper
 * (MCZiCacheClient), turning every key into a string with keyToString before each client call.
 * Values reach the client together with a factory (_valueStructor) only when the value type is a
 * Thrift TBase or a ByteBuffer subclass; for any other value type that factory is null. Each
 * constructor adds the new instance to the static weak-reference list Instances, which the nested
 * checker scans for repeated cache names. Reads update the hit and miss counters in _stat.
 * Background loads first write a not-ready placeholder with PutPolicy.ADD and remove it again if
 * the load queue is overloaded; the dump, archive and restore methods return fixed failure values.
 */
package com.quadeno.zing.jni.zicache;

import com.quadeno.zing.common.ByteBufferUtil;
import com.quadeno.zing.common.IZStructor;
import com.quadeno.zing.common.InstancesList;
import com.quadeno.zing.common.PutPolicy;
import com.quadeno.zing.common.ZPair;
import com.quadeno.zing.common.ZRef;
import com.quadeno.zing.common.ZUtil;
import com.quadeno.zing.memcached.adapter.MapDataResult;
import com.quadeno.zing.memcached.whalin.MemCached.MemCachedClient;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.thrift.TBase;

public class MCZiCache<_KType, _VType> extends ZCacheBase<_KType, _VType> {
    
    /**
     * Reports a name as duplicated only when at least two live registered caches carry it; a
     * single match returns false. Example: with live names "a", "a" and "b", checking "a" makes
     * count reach 2 and returns true.
     */
    protected static class DuplicatedCacheNameChecker implements IDuplicatedCacheNameChecker {
        
        @Override
	public boolean isDuplicated(String cacheName) {
	    // The list is taken for reading and released in the finally block, so it is released even
	    // if iteration or getCacheName throws.
	    final List<WeakReference<MCZiCache>> listCache = Instances.getListForReading();
	    try {
		int count = 0;
		final Iterator<WeakReference<MCZiCache>> iter = listCache.iterator();
		while (iter.hasNext()) {
		    final WeakReference<MCZiCache> weakCache = iter.next();
		    MCZiCache cache = weakCache.get();
		    // A cleared weak reference means that cache was garbage-collected; it is skipped, not
		    // counted.
		    if (cache == null) {
			continue;
		    }
		    
		    String name = cache.getCacheName();
		    if (name.equals(cacheName)) {
			count++;
			if (count > 1) {
			    return true;
			}
		    }
		}		    
	    }
	    finally {
		Instances.unaccessList();
	    }
	    return false;
	}	
    }
    
    /**
     * Shared by all instances and holding each cache weakly, so registration alone does not keep a
     * cache alive.
     */
    public final static InstancesList<MCZiCache> Instances = new InstancesList<MCZiCache>();    
    
    /**
     * Taken from the sample value built in the constructor, so it is the runtime class of that
     * sample, not the declared type parameter.
     */
    protected final Class _valueClass;
    protected final static DuplicatedCacheNameChecker _checker = new DuplicatedCacheNameChecker();
    /**
     * Underlying client wrapper that receives every read, write and admin call, always with string
     * keys.
     */
    protected final MCZiCacheClient _innerCache;
    protected final IZStructor<_KType> _keyStructor;
    /**
     * Null unless the sample value is a TBase or a ByteBuffer subclass; get, pop and multiGet pass
     * it to the client as is.
     */
    protected final IZStructor<_VType> _valueStructor;
    protected final Class _keyClass;
    /**
     * Computed once, so keyToString and keyFromString do not repeat the subclass test on every
     * call.
     */
    protected final boolean _isKeySubClassOfByteBuffer;
    
    public MCZiCache(String name, 
		     IZStructor<_KType> keyStructor,
		     IZStructor<_VType> valueStructor) 
    {
	super(name);
	
        final MCZiCacheConfig config = new MCZiCacheConfig();
        // The config is loaded by class and cache name, and the result is checked only by assert,
        // so with assertions disabled a failed load or an invalid config goes unnoticed.
        boolean loadCfg = config.loadConfig(MCZiCache.class, _name);
	assert (keyStructor != null) && (valueStructor != null) && loadCfg && config.isValid();
	
	_keyStructor = keyStructor;
        
        // valueStructor.ctor must return a non-null value, because getClass is called on it here
        // and again below.
        final _VType sampleValue = valueStructor.ctor();
        boolean isValueSpecialType = sampleValue instanceof TBase || 
                                     ZUtil.isSubclass(sampleValue.getClass(), ByteBuffer.class);
        // The wrapper delegates each ctor call to the caller's valueStructor.
        _valueStructor = !isValueSpecialType ? null : new IZStructor<_VType>() {
            @Override
            public _VType ctor() {
                return valueStructor.ctor();
            }
        };
        _innerCache = new MCZiCacheClient(config);
	
	// The key structor must also return a non-null sample; its runtime class drives the parsing in
	// keyFromString.
	_keyClass = _keyStructor.ctor().getClass();
	_isKeySubClassOfByteBuffer = ZUtil.isSubclass(_keyClass, ByteBuffer.class);	
	setCacheNameDupChecker(_checker);
	
	_innerCache.setExpTime(config.expSeconds);
	_valueClass = sampleValue.getClass();
	// Registration comes last, after every final field has been assigned.
	Instances.add(this);
    }
    
    public MCZiCache(IZStructor<_KType> keyStructor, IZStructor<_VType> valueStructor, MCZiCacheConfig config) {
	this(keyStructor, valueStructor, config, "");
    }
    
    /**
     * Here the name is set through setCacheName after the checker is installed, instead of being
     * passed to super.
     */
    public MCZiCache(IZStructor<_KType> keyStructor, IZStructor<_VType> valueStructor, MCZiCacheConfig config, 
	    String cacheName)
    {
	super("");
	assert (keyStructor != null) && (valueStructor != null) && (config != null) && config.isValid();
	
	_keyStructor = keyStructor;
        final _VType sampleValue = valueStructor.ctor();
        boolean isValueSpecialType = sampleValue instanceof TBase || 
                                     ZUtil.isSubclass(sampleValue.getClass(), ByteBuffer.class);
        _valueStructor = !isValueSpecialType ? null : new IZStructor<_VType>() {
            @Override
            public _VType ctor() {
                return valueStructor.ctor();
            }
        };
        _innerCache = new MCZiCacheClient(config);
	
	_keyClass = _keyStructor.ctor().getClass();
	_isKeySubClassOfByteBuffer = ZUtil.isSubclass(_keyClass, ByteBuffer.class);	
	setCacheNameDupChecker(_checker);
	// An empty name is passed when the shorter constructors delegate here.
	setCacheName(cacheName);

	_innerCache.setExpTime(config.expSeconds);
	_valueClass = sampleValue.getClass();
	Instances.add(this);
    }

    public MCZiCache(IZStructor<_KType> keyStructor, IZStructor<_VType> valueStructor, String[] hosts) {
	// The config comes from MakeDefaultConfig for the given hosts; the cache name is empty.
	this(keyStructor, valueStructor, MCZiCacheConfig.MakeDefaultConfig(MCZiCache.class, hosts), "");
    }

    public MCZiCache(IZStructor<_KType> keyStructor, IZStructor<_VType> valueStructor, String[] hosts, String cacheName) {
	this(keyStructor, valueStructor, MCZiCacheConfig.MakeDefaultConfig(MCZiCache.class, hosts), cacheName);
    }

    @Override
    public synchronized void finalize() {
        // Load threads are stopped before the client is finalized; the load queue is finalized
        // only if it was ever created.
        stopThreadsLoad();
	_innerCache.finalize();
	if (_queueLoad != null) {
	    _queueLoad.finalize();
	}
    }

    public Class getKeyClass() {
	return _keyClass;
    }

    public Class getValueClass() {
	return _valueClass;
    }

    /// Not used anymore
    @Deprecated
    public long getTblSize() {
	// Always -1, whatever the cache holds; size() gives the item count from the client.
	return -1;
    }

    /// Not used anymore
    @Deprecated
    public long getLruSize() {
	return -1;
    }

    /**
     * This and the other plain accessors below forward straight to the client without keeping a
     * copy here.
     */
    public String[] getHosts() {
	return _innerCache.getHosts();
    }

    public Integer[] getWeights() {
	return _innerCache.getWeights();
    }

    public String getPoolName() {
	return _innerCache.getPoolName();
    }

    public int getReadBufferSize() {
	return _innerCache.getReadBufferSize();
    }

    public int getWriteBufferSize() {
	return _innerCache.getWriteBufferSize();
    }

    public int getHashAlgorithm() {
	return _innerCache.getHashAlgorithm();
    }

    public long getMaintSleep() {
	return _innerCache.getMaintSleep();
    }

    public long getMaxBusyTime() {
	return _innerCache.getMaxBusyTime();
    }

    public long getMaxWait() {
	return _innerCache.getMaxWait();
    }

    public int getMaxIdle() {
	return _innerCache.getMaxIdle();
    }

    public int getMaxConn() {
	return _innerCache.getMaxConn();
    }

    public int getMinConn() {
	return _innerCache.getMinConn();
    }

    public boolean getNagle() {
	return _innerCache.getNagle();
    }

    public int getConnectTimeout() {
	return _innerCache.getConnectTimeout();
    }

    public int getTimeout() {
	return _innerCache.getTimeout();
    }

    public boolean getFailover() {
	return _innerCache.getFailover();
    }

    public boolean isAlive() {
	return _innerCache.isAlive();
    }

    public MemCachedClient.SocketType getSocketType() {
	return _innerCache.getSocketType();
    }

    public MemCachedClient.ProtocolType getProtocolType() {
	return _innerCache.getProtocolType();
    }

    public int getClientListSize() {
	return _innerCache.getClientListSize();
    }

    public boolean getUseReadyForGet() {
	return _innerCache.getUseReadyForGet();
    }

    public int getMaxRdAtime() {
	return _innerCache.getMaxRdAtime();
    }

    public ZPair<Integer, Integer> getActiveIdleConnCount() {
	return _innerCache.getActiveIdleConnCount();
    }

    public void setExpTime(int expSeconds) {
	// The new value becomes the default expiry for put(key, value, policy), which reads the
	// client's current expiry on each call.
	_innerCache.setExpTime(expSeconds);
    }

    public int getExpTime() {
	return _innerCache.getExpTime();
    }

    @Override
    public void setAutoDump(boolean autoDump, boolean autoStartDumpThread) {
        //not imple
    }

    public void setSyncSizeIntervalSeconds(int syncSizeIntervalSeconds) {
	_innerCache.setSyncSizeIntervalSeconds(syncSizeIntervalSeconds);
    }

    public int getSyncSizeIntervalSeconds() {
	return _innerCache.getSyncSizeIntervalSeconds();
    }
    
    @Override
    public long size() {
	return _innerCache.size();
    }    
    
    @Override
    public void clear() {
	_innerCache.clear();
    }
    
    @Deprecated
    @Override
    public int getItemTimeExp(_KType key) {
	return _innerCache.getItemTimeExp(keyToString(key));
    }

    @Deprecated
    @Override
    public boolean extItemTimeExp(_KType key, int expSeconds) {
	return _innerCache.extItemTimeExp(keyToString(key), expSeconds);
    }
    
    /**
     * A null key returns null without being counted; each non-null call counts one get, and a null
     * result from the client also counts one miss.
     */
    @Override
    public _VType get(_KType key) {
	if (key == null) {
	    return null;
	}
	_stat._nkeyGet.incrementAndGet();
	
	_VType ret = (_VType) _innerCache.get(keyToString(key), _valueStructor);
	if (ret == null) {
	    _stat._nkeyGetMiss.incrementAndGet();
	}
	return ret;
    }

    @Override
    public boolean exist(_KType key) {
	// The one-argument form always asks the client to check the item flag.
	return exist(key, true);
    }

    @Override
    public boolean exist(_KType key, boolean checkItemFlag) {
	if (key == null) {
	    return false;
	}
	return _innerCache.exist(keyToString(key), checkItemFlag);
    }

    @Override
    public boolean put(_KType key, _VType value, PutPolicy policy) {
	// The default put marks the item ready for get and uses the client's current expiry.
	return put(key, value, true, _innerCache._expSeconds.get(), policy);
    }

    @Override
    public boolean put(_KType key, _VType value, boolean readyForGet, int expSeconds, PutPolicy policy) {
	if (key == null) {
	    return false;
	}
	if (policy == null) {
	    // A null policy falls back to ADD_OR_UDP.
	    policy = PutPolicy.ADD_OR_UDP;
	}
	return _innerCache.put(keyToString(key), value, readyForGet, expSeconds, policy);
    }
    
    @Override
    public _VType pop(_KType key) {
	if (key == null) {
	    return null;
	}
	return (_VType) _innerCache.pop(keyToString(key), _valueStructor);
    }

    @Override
    public boolean remove(_KType key) {
	if (key == null) {
	    return false;
	}
	return _innerCache.remove(keyToString(key));
    }

    @Override
    public Map<_KType, _VType> multiGet(List<_KType> _outFailKeys, List<_KType> keys) {
	// A null list returns null, not an empty map; null entries inside the list are skipped and
	// never reported as failed.
	if (keys == null) {
	    return null;
	}
	
	List<String> skeys = new ArrayList<String>(keys.size());
	// Keys that produce the same string collapse to the last such key here, while skeys keeps
	// every occurrence. For input [k1, k1], the request carries two strings and a miss adds k1 to
	// _outFailKeys twice in the per-key loop.
	Map<String, _KType> mapSKeyToKey = new HashMap<String, _KType>(keys.size());
	
	Iterator<_KType> iter = keys.iterator();
	while (iter.hasNext()) {
	    _KType key = iter.next();
	    if (key == null) {
		continue;
	    }
	    
	    final String skey = keyToString(key);
	    skeys.add(skey);
	    mapSKeyToKey.put(skey, key);
	}
	
	// Gets are counted per string sent, duplicates included, before the request is made.
	_stat._nkeyGet.addAndGet(skeys.size());
	final MapDataResult<Object> ret = _innerCache.mmultiGet(skeys, _valueStructor);
	Map<_KType, _VType> ret_t = null;
	// An empty or absent result counts every sent string as a miss, but _outFailKeys receives only
	// the distinct keys from the map.
	if (ret == null || ret.dataMap == null || ret.dataMap.isEmpty()) {
	    _stat._nkeyGetMiss.addAndGet(skeys.size());
	    ret_t = new HashMap<_KType, _VType>();
	    if (_outFailKeys != null) {
		_outFailKeys.addAll(mapSKeyToKey.values());
	    }
	    return ret_t;
	}

        ret_t = new HashMap<_KType, _VType>(ret.dataMap.size());
	Iterator<String> skeyIter = skeys.iterator();
	while (skeyIter.hasNext()) {
	    final String skey = skeyIter.next();
	    final _KType key = mapSKeyToKey.get(skey);
	    // Results are matched by string key and mapped back to the caller's key object.
	    Object value = ret.dataMap.get(skey);
	    if (value == null) {
		_stat._nkeyGetMiss.incrementAndGet();
		if (_outFailKeys != null) {
		    _outFailKeys.add(key);
		}
	    }
	    else {
		ret_t.put(key, (_VType) value);
	    }
	}
	return ret_t;
    }

    @Override
    protected _KType keyFromString(String key) {
	// Each branch parses by exact class. Example: with Integer keys, "42" becomes 42. The numeric
	// parsers throw NumberFormatException on malformed text; any other key type throws
	// UnsupportedOperationException.
	if (_keyClass == Boolean.class) {
	    return (_KType) Boolean.valueOf(key);
	}
        else if (_keyClass == Byte.class) {
	    return (_KType) Byte.valueOf(key);
	}
	else if (_keyClass == Short.class) {
	    return (_KType) Short.valueOf(key);
	}
	else if (_keyClass == Integer.class) {
	    return (_KType) Integer.valueOf(key);
	}
	else if (_keyClass == Long.class) {
	    return (_KType) Long.valueOf(key);
	}
	else if (_keyClass == Float.class) {
	    return (_KType) Float.valueOf(key);
	}
	else if (_keyClass == Double.class) {
	    return (_KType) Double.valueOf(key);
	}
	else if (_keyClass == String.class) {
	    return (_KType) key;
	}
	else if (_isKeySubClassOfByteBuffer) {
	    return (_KType) ByteBufferUtil.fromString(key);
	}
	throw new UnsupportedOperationException("Key type is not supported: " + _keyClass);
    }

    @Override
    protected String keyToString(_KType key) {
	// ByteBuffer keys go through ByteBufferUtil; every other key uses toString, which must match
	// what keyFromString can parse for that key class.
	if (_isKeySubClassOfByteBuffer) {
	    return ByteBufferUtil.toString((ByteBuffer) key);
	}
        return key.toString();
    }

    @Override
    public boolean loadBg(_KType key) {
	if (key == null) {
	    return false;
	}
	// The queue is created on demand before any key is queued, and the key is counted as enqueued
	// before any check.
	initQueueLoad();
	_stat._nkeyEnqueLoad.incrementAndGet();	
	// Without ready-for-get, a key that already exists is skipped and not counted as a duplicate;
	// with it, an ADD of a null value marked not ready acts as a placeholder, and a failed ADD
	// counts as a duplicate.
	if (!getUseReadyForGet()) {
	    if (exist(key)) {
		return false;
	    }
	}
	else if (!put(key, null, false, _expSeconds.get(), PutPolicy.ADD)) {
	    // Add fail
	    _stat._nkeyEnqueLoadDup.incrementAndGet();
	    return false;
	}
	
	// An overloaded queue is counted and logged; the placeholder is removed and false is returned.
	boolean ret = _loadBg(key);
	if (!ret) {
	    _stat._nkeyEnqueLoadOver.incrementAndGet();	    
	    System.err.println("loadBg: overload!");
	    // A placeholder was written only in ready-for-get mode, so only that mode removes one
	    // here.
	    if (getUseReadyForGet()) {
		remove(key);
	    }
	}
	return ret;	
    }

    @Override
    public boolean multiLoadBg(List<_KType> keys) {
	// A null list returns false; otherwise the result is true unless a key overloaded the queue,
	// even when every key was skipped.
	if (keys == null) {
	    return false;
	}
	initQueueLoad();
	// Read once so that every placeholder in this batch gets the same expiry.
	int expSeconds = _expSeconds.get();
	
	boolean lastEr = true;
	Iterator<_KType> iter = keys.iterator();
	while (iter.hasNext()) {
	    final _KType key = iter.next();	    
	    if (key == null) {
		continue;
	    }
	    // Only non-null keys are counted. Example: for [a, null, b] with b overloaded, a is
	    // queued, null is ignored, b's placeholder is removed, and false is returned.
	    _stat._nkeyEnqueLoad.incrementAndGet();	
	    if (!getUseReadyForGet()) {
		if (exist(key)) {
		    continue;
		}
	    }
	    else if (!put(key, null, false, expSeconds, PutPolicy.ADD)) {
		// Add fail
		_stat._nkeyEnqueLoadDup.incrementAndGet();
		continue;
	    }
	    
	    boolean er = _loadBg(key);
	    if (!er) {
		_stat._nkeyEnqueLoadOver.incrementAndGet();
		lastEr = er;
		if (getUseReadyForGet()) {
		    remove(key);
		}
		// Loading stops at the first overloaded key, whose placeholder is removed, and returns
		// false; keys after it get no placeholder and are not counted as enqueued.
		break; // When queue overload, followed putting will be also overload      
	    }
	}
	return lastEr;
    }

    /// Not use method
    @Deprecated
    @Override
    public boolean dump() {
        //not imple
        return false;
    }

    /// Not use method
    @Deprecated
    @Override
    public boolean archive() {
        //not imple
        return false;
    }

    /// Not use method
    @Deprecated
    @Override
    public boolean archive(ZRef<String> archiveDirRet) {
        //not imple
        return false;
    }

    /// Not use method
    @Deprecated
    @Override
    public boolean unarchive() {
        //not imple
        return false;
    }

    /// Not use method
    @Deprecated
    @Override
    public boolean unarchive(ZRef<String> cacheDirRet) {
        //not imple
        return false;
    }

    /// Not use method
    @Deprecated
    @Override
    public boolean restore() {
        //not imple
        return false;
    }

    /// Not use method
    @Deprecated
    @Override
    public boolean restore(PutPolicy policy) {
        //not imple
        return false;
    }

    /// Not use method
    @Deprecated
    @Override
    public boolean manualRestore(PutPolicy policy) {
        //not imple
        return false;
    }

    /// Not use method
    @Deprecated
    @Override
    protected void setDumpSleepMicrosecsInternal(int dumpSleepMicrosecs) {
        //not imple
    }

    /// Not use method
    @Deprecated
    @Override
    protected int getDumpSleepMicrosecsInternal() {
        // Like the other dump stubs, this returns a fixed -1 and touches no state.
        return -1;
    }

    /// Not use method
    @Deprecated
    @Override
    protected int startDump(String filePath, boolean threading) {
        // No dump runs; the path and threading arguments are ignored.
        return -1;
    }

    /// Not use method
    @Deprecated
    @Override
    protected int endDump(int milisecTimeout) {
        //not imple
        return -1;
    }

    /// Not use method
    @Deprecated
    @Override
    protected boolean canEndDump() {
        //not imple
        return false;
    }

    /// Not use method
    @Deprecated
    @Override
    protected long getDumpProgress() {
        return -1;
    }

    /// Not use method
    @Deprecated
    @Override
    protected long getDumpProgressTotal() {
        return -1;
    }
    
    /// Not use method
    @Deprecated
    @Override
    protected int restore(String filePath, boolean threading, int putPolicy) {
	// Ignores the file, the threading flag and the policy, and returns -1 without reading
	// anything.
	return -1;
    }   
}
