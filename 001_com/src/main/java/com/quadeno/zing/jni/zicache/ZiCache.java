/*
 * Wraps a string-keyed native cache as a typed cache whose keys are turned into strings and whose
 * values are Thrift objects stored as serialized bytes. Reads fetch bytes from the inner
 * ZiCacheGeneric, borrow a pooled deserializer and fill a fresh value built by the value structor.
 * Writes borrow a pooled serializer and pass the encoded byte range down to the inner cache.
 * Expiry, compression and size settings are delegated unchanged to the inner cache. Every borrowed
 * serializer or deserializer goes back to its pool in a finally block.
 */
package com.quadeno.zing.jni.zicache;

import com.quadeno.zing.common.CompressMed;
import com.quadeno.zing.common.IZStructor;
import com.quadeno.zing.common.PutPolicy;
import com.quadeno.zing.common.TDeserializerFactory;
import com.quadeno.zing.common.TSerializerFactory;

import org.apache.thrift.TBase;
import org.apache.thrift.TDeserializer;
import org.apache.thrift.TSerializer;

public class ZiCache<_KType, _VType extends TBase> extends ZCacheBase<_KType, _VType>
{
    /**
     * Owns the native store; every read, write and setting goes through it, and finalize releases
     * it.
     */
    protected final ZiCacheGeneric _innerCache;
    protected final IZStructor<_KType> _keyStructor;
    protected final IZStructor<_VType> _valueStructor;
    /**
     * Runtime class of a sample key, used by keyFromString to choose a parser; it comes from
     * ctor() because the generic type is erased at runtime.
     */
    protected final Class _keyClass;
    
    /**
     * maxCount becomes the inner cache's table size; the asserts are checked only when assertions
     * are enabled with -ea.
     */
    public ZiCache(IZStructor<_KType> keyType, IZStructor<_VType> valueType, long maxCount, long maxMemMB) {
        assert (keyType != null) && (valueType != null) && (maxCount > 0) && (maxMemMB >= 0);
        _keyStructor = keyType;
        _valueStructor = valueType;
        _innerCache = new ZiCacheGeneric(maxCount, maxMemMB);
        // ctor() must return a non-null key here, since getClass is called on it.
        _keyClass = _keyStructor.ctor().getClass();
    }

    /**
     * The inner cache receives maxMemMB as both its table size and its memory limit.
     */
    public ZiCache(IZStructor<_KType> keyType, IZStructor<_VType> valueType, long maxMemMB) {
        assert (keyType != null) && (valueType != null) && (maxMemMB >= 0);
        _keyStructor = keyType;
        _valueStructor = valueType;
        _innerCache = new ZiCacheGeneric(maxMemMB);
        _keyClass = _keyStructor.ctor().getClass();
    }

    @Override
    public synchronized void finalize() {
        this.stopThreadsLoad();
        _innerCache.finalize();
        if (_queueLoad != null) {
            _queueLoad.finalize();            
        }
    }
    
    public long getTblSize() {
        return _innerCache.getTblSize();
    }
   
    public long getLruSize() {
        return _innerCache.getLruSize();
    }

    public void setExpTime(int seconds) {
        _innerCache.setExpTime(seconds);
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

    public long size() {
        return _innerCache.size();
    }

    public void clear() {
        _innerCache.clear();
    }

    public int getItemTimeExp(_KType key) {
        return _innerCache.getItemTimeExp(keyToString(key));
    }

    public boolean extItemTimeExp(_KType key, int seconds) {
        return _innerCache.extItemTimeExp(keyToString(key), seconds);
    }

    /**
     * A null key, a missing entry, a failed borrow and any decoding exception all yield null, so
     * callers cannot tell a miss from a failure.
     */
    public _VType get(_KType key) {
        if (key == null) {
            return null;
        }
        
        TDeserializer deserializer = null;
        try {
            byte[] buf = _innerCache.getAsBinary(keyToString(key));
            if (buf == null) {
                return null;
            }
            // The deserializer is borrowed only after a hit, so misses never touch the pool.
            deserializer = TDeserializerFactory.Borrow();
            if (deserializer == null) {
                return null;
            }
            // A new value instance is built on each call, and the deserializer fills its fields
            // from buf.
            _VType rval = _valueStructor.ctor();    
            if (rval == null) {
                return null;
            }
            deserializer.deserialize((rval), buf);
            return rval;
        } catch (Exception ex) {
            return null;
        } finally {
            // Runs on every exit, including early returns taken before the borrow, when
            // deserializer is still null.
            TDeserializerFactory.Return(deserializer);
        }

    }

    public boolean exist(_KType key) {
        return this.exist(key, false);
    }

    public boolean exist(_KType key, boolean isPeek) {
        if (key == null) {
            return false;
        } else {
            return _innerCache.exist(keyToString(key), isPeek);
        }
    }

    public boolean put(_KType key, _VType value, PutPolicy policy) {
        // Uses the inner cache's current default expiry and always allows overwrite.
        return this.put(key, value, true, _innerCache._expSeconds.get(), policy);
    }

    public boolean put(_KType key, _VType value, boolean allowOverwrite, int seconds, PutPolicy policy) {
        if (key == null) {
            return false;
        }
        // A null policy becomes ADD_OR_UDP.
        if (policy == null) {
            policy = PutPolicy.ADD_OR_UDP;
        }
        TSerializer serializer = null;
        try {
            // A null value is not rejected; it is forwarded to the inner cache as a null byte
            // array.
            if (value == null) {
                return _innerCache.putBinary(keyToString(key), (byte[])null, allowOverwrite, seconds, policy);
            } else {
                serializer = TSerializerFactory.Borrow();
                if (serializer == null) {
                    return false;
                }
                // Only the first getBufLen bytes of buf hold the encoding, so the range
                // 0..getBufLen is passed rather than the whole array; putBinary runs before
                // finally hands the serializer back.
                final byte[] buf = serializer.fastSerialize(value);
                if (buf == null) {
                    return false;
                }
                return _innerCache.putBinary(keyToString(key), buf, 0, serializer.getBufLen(), allowOverwrite, seconds, policy);
            }
        } catch (Exception ex) {
            return false;
        } finally {
            TSerializerFactory.Return(serializer);
        }
    }

    /**
     * Same decoding path as get, but popAsBinary takes the entry out, so after a decoding
     * exception the entry is already gone and null is returned.
     */
    public _VType pop(_KType key) {
        if (key == null) {
            return null;
        }
        
        TDeserializer deserializer = null;
        try {
            byte[] buf = _innerCache.popAsBinary(keyToString(key));
            if (buf == null) {
                return null;
            }
            deserializer = TDeserializerFactory.Borrow();
            if (deserializer == null) {
                return null;
            }
            _VType rval = _valueStructor.ctor();    
            if (rval == null) {
                return null;
            }
            deserializer.deserialize((rval), buf);
            return rval;
        } catch (Exception ex) {
            return null;
        } finally {
            TDeserializerFactory.Return(deserializer);
        }

    }

    public boolean remove(_KType key) {
        if (key == null) {
            return false;
        }
        return _innerCache.remove(keyToString(key));
    }


    @Override
    protected _KType keyFromString(String key) {
        if (_keyClass == Boolean.class) {
            return (_KType)Boolean.valueOf(key);
        } else if (_keyClass == Byte.class) {
            return (_KType)Byte.valueOf(key);
        } else if (_keyClass == Short.class) {
            return (_KType)Short.valueOf(key);
        } else if (_keyClass == Integer.class) {
            return (_KType)Integer.valueOf(key);
        } else if (_keyClass == Long.class) {
            return (_KType)Long.valueOf(key);
        } else if (_keyClass == Float.class) {
            return (_KType)Float.valueOf(key);
        } else if (_keyClass == Double.class) {
            return (_KType)Double.valueOf(key);
        } else if (_keyClass == String.class) {
            return (_KType)key;    
        } else {
            throw new UnsupportedOperationException("Key type is not supported: " + _keyClass);
        }
    }

    @Override
    protected String keyToString(_KType key) {
        return key.toString();
    }      
}
