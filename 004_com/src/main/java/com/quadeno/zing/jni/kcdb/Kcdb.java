/*
 * Typed key-value store over the native-backed KcdbGeneric string-to-bytes store. Keys become
 * strings through keyToString, and keyFromString maps them back using a sample key class taken
 * from the key structor. Values are Thrift objects, serialized with serializers borrowed from a
 * shared pool and returned in finally blocks. Null keys are rejected before any native call:
 * lookups give null, while exist, put and remove give false. Most failures are caught and turned
 * into null or false.
 */
package com.quadeno.zing.jni.kcdb;

import com.quadeno.zing.common.ByteBufferUtil;
import com.quadeno.zing.common.IZStructor;
import com.quadeno.zing.common.PutPolicy;
import com.quadeno.zing.common.TDeserializerFactory;
import com.quadeno.zing.common.TSerializerFactory;
import com.quadeno.zing.common.ZUtil;
import com.quadeno.zing.logger.ZLogger;

import java.nio.ByteBuffer;

import org.apache.thrift.TBase;
import org.apache.thrift.TDeserializer;
import org.apache.thrift.TSerializer;

public class Kcdb<_KType, _VType extends TBase> extends KcdbBase<_KType, _VType>
{
    protected final KcdbGeneric _innerDB;
    protected final IZStructor<_KType> _keyStructor;
    protected final IZStructor<_VType> _valueStructor;
    protected final Class _keyClass;
    protected final boolean _isKeySubClassOfByteBuffer;

    //--------------------------------------------------------------------------
    // begin constructor functions

    public Kcdb(String name, IZStructor<_KType> keyStructor, IZStructor<_VType> valueStructor) {
        super(name);

        assert keyStructor != null && valueStructor != null && name != null && !name.isEmpty();
        _keyStructor = keyStructor;
        _valueStructor = valueStructor;

        // Every storage operation is delegated to this inner store, which owns the native handle.
        _innerDB = new KcdbGeneric(name);

        // 1. Binary type.
        // 2. One of primitive Java type.
        _keyClass = _keyStructor.ctor().getClass();
        _isKeySubClassOfByteBuffer = ZUtil.isSubclass(_keyClass, ByteBuffer.class);
    }

    @Override
    public synchronized void finalize() {
        // The inner store is released only after stopThreadsLoad returns; the load queue, when
        // present, is finalized last.
        stopThreadsLoad();
        _innerDB.finalize();
        if (_queueLoad != null) {
            _queueLoad.finalize();
        }
    }

    // end constructor functions
    //--------------------------------------------------------------------------

    //--------------------------------------------------------------------------
    // begin override functions

    @Override
    public boolean open() {
        KcdbConfig config = new KcdbConfig();
        // Settings are looked up under the Kcdb class and this instance's name; a failed load
        // leaves the inner store unopened.
        if (!config.loadConfig(Kcdb.class, getName())) {
            return false;
        }
        return _innerDB.open(config);
    }

    /**
     * Validation of the supplied config happens in KcdbGeneric.open(KcdbConfig).
     */
    public boolean open(KcdbConfig config) {
        return _innerDB.open(config);
    }

    @Override
    public void close() {
        _innerDB.close();
    }

    @Override
    public boolean isOpen() {
        return _innerDB.isOpen();
    }

    @Override
    public boolean isContiguous() {
        return _innerDB.isContiguous();
    }

    @Override
    public long size() {
        return _innerDB.size();
    }

    @Override
    public void clear() {
        _innerDB.clear();
    }

    @Override
    public _VType get(_KType key) {
        if (key == null) {
            return null;
        }
        // Counts every lookup with a non-null key; the miss counter rises only when the store has
        // no bytes for it, not on later failures.
        _stat._nkeyGet.incrementAndGet();

        TDeserializer deser = null;
        try {
            byte[] bval = _innerDB.getAsBinary(keyToString(key));
            if (bval == null) {
                _stat._nkeyGetMiss.incrementAndGet();
                return null;
            }

            // The borrowed deserializer is returned in finally, which also runs on the early
            // returns below.
            deser = TDeserializerFactory.Borrow();
            if (deser == null) {
                return null;
            }

            _VType ret = _valueStructor.ctor();
            if (ret == null) {
                return null;
            }
            // Fills a fresh instance from the value structor; a parse failure is logged and gives
            // null.
            deser.deserialize(ret, bval);

            return ret;
        } catch (Exception ex) {
            ZLogger.getLogger(Kcdb.class).error(null, ex);
        } finally {
            TDeserializerFactory.Return(deser);
        }
        return null;
    }

    @Override
    public boolean exist(_KType key) {
        if (key == null) {
            return false;
        }
        return _innerDB.exist(keyToString(key));
    }

    @Override
    public boolean put(_KType key, _VType value, PutPolicy policy) {
        if (key == null) {
            return false;
        }
        // A null policy means ADD_OR_UDP, the same default that KcdbGeneric applies.
        if (policy == null) {
            policy = PutPolicy.ADD_OR_UDP;
        }

        TSerializer ser = null;
        try {
            if (value == null) {
                // A null value is passed on as a null byte array with length -1, not treated as
                // removal here.
                return _innerDB.putBinary(keyToString(key), (byte[])null, policy);
            } else {
                ser = TSerializerFactory.Borrow();
                if (ser == null) {
                    return false;
                }

                byte[] bval = ser.fastSerialize(value);
                if (bval == null) {
                    return false;
                }
                // Only the first getBufLen() bytes of the serialized array are stored, so that
                // length, not bval.length, bounds the value.
                return _innerDB.putBinary(keyToString(key), bval, 0, ser.getBufLen(), policy);
            }
        } catch (Exception ex) {
            // Unlike get and pop, put does not log the exception.
            return false;
        } finally {
            TSerializerFactory.Return(ser);
        }
    }

    @Override
    public _VType pop(_KType key) {
        if (key == null) {
            return null;
        }

        TDeserializer deser = null;
        try {
            byte[] bval = _innerDB.popAsBinary(keyToString(key));
            if (bval == null) {
                return null;
            }

            deser = TDeserializerFactory.Borrow();
            if (deser == null) {
                return null;
            }

            _VType ret = _valueStructor.ctor();
            if (ret == null) {
                return null;
            }
            deser.deserialize(ret, bval);

            return ret;
        } catch (Exception ex) {
            ZLogger.getLogger(Kcdb.class).error(null, ex);
        } finally {
            TDeserializerFactory.Return(deser);
        }
        return null;
    }

    @Override
    public boolean remove(_KType key) {
        if (key == null) {
            return false;
        }
        return _innerDB.remove(keyToString(key));
    }

    // end override functions
    //--------------------------------------------------------------------------

    //--------------------------------------------------------------------------
    // begin protected functions

    @Override
    protected _KType keyFromString(String key) {
        // Inverse of keyToString for the boxed primitive types, String and ByteBuffer. For an
        // Integer key, 42 is stored as "42" and parsed back to 42; other key classes throw
        // UnsupportedOperationException.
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
        } else if (_isKeySubClassOfByteBuffer) {
            return (_KType)ByteBufferUtil.fromString(key);
        } else {
            throw new UnsupportedOperationException("Key type is not supported: " + _keyClass);
        }
    }

    @Override
    protected String keyToString(_KType key) {
        // ByteBuffer keys go through ByteBufferUtil so that keyFromString can rebuild them; every
        // other key uses toString.
        if (_isKeySubClassOfByteBuffer) {
            return ByteBufferUtil.toString((ByteBuffer)key);
        } else {
            return key.toString();
        }
    }

    // end protected functions
    //--------------------------------------------------------------------------
}
