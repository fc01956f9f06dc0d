/*
 * String-keyed store of byte values held in native memory. Every operation passes the native
 * handle _cptr to a KcdbJNI call. The public constructor creates the native object and marks it as
 * owned. delete frees it once, and finalize calls delete. open reads settings through KcdbConfig,
 * and the binary and string accessors expose raw bytes and strings without ByteBuffer wrapping.
 */
package com.quadeno.zing.jni.kcdb;

import com.quadeno.zing.common.PutPolicy;

import java.nio.ByteBuffer;

public class KcdbGeneric extends KcdbBase<String, ByteBuffer>
{
    /**
     * Native handle; 0 means released, and after delete, later calls still pass 0 to the native
     * layer.
     */
    private long _cptr;
    /**
     * True only when this object must free the native object; handles wrapped with memOwn false
     * are never deleted here.
     */
    protected boolean _memOwn;

    //--------------------------------------------------------------------------
    // begin protected functions

    protected KcdbGeneric(String name, long cptr, boolean memOwn) {
        super(name);

        _memOwn = memOwn;
        _cptr = cptr;
        populateProps();
    }

    /**
     * Clears the ownership flag before the native delete and zeroes the handle afterwards, so a
     * second delete or finalize does nothing.
     */
    protected void delete() {
        if (_cptr != 0) {
            if (_memOwn) {
                _memOwn = false;
                KcdbJNI.delete_KcdbGeneric(_cptr);
            }
            _cptr = 0;
        }
    }

    protected void populateProps() {
    }

    // end protected functions
    //--------------------------------------------------------------------------

    //--------------------------------------------------------------------------
    // begin override functions

    @Override
    public synchronized void finalize() {
        this.delete();
    }

    // end override functions
    //--------------------------------------------------------------------------

    //--------------------------------------------------------------------------
    // begin constructor functions

    public KcdbGeneric(String name) {
        // Creates the native object first and takes ownership of it.
        this(name, KcdbJNI.new_KcdbGeneric(), true);
    }

    // end constructor functions
    //--------------------------------------------------------------------------

    //--------------------------------------------------------------------------
    // begin public functions

    /**
     * Open the memory database with the configuration loaded for this instance name.
     */
    @Override
    public boolean open() {
        KcdbConfig config = new KcdbConfig();
        if (!config.loadConfig(KcdbGeneric.class, _name)) {
            return false;
        }

        // Unlike open(KcdbConfig), this path does not call isValid, so the loaded values go to the
        // native open as read.
        return KcdbJNI.KcdbGeneric_open(_cptr, _name, config.dbHome, config.dbName, config.dbType,
            config.autoSync, config.distribType, config.partitions,
            config.partitionMBs, config.partitionRecords, config.tuneOps,
            config.dbPaths);
    }

    public boolean open(KcdbConfig config) {
        // A config missing home, name or distribution type is refused before any native call.
        if (!config.isValid()) {
            return false;
        }
        return KcdbJNI.KcdbGeneric_open(_cptr, _name, config.dbHome, config.dbName, config.dbType,
            config.autoSync, config.distribType, config.partitions,
            config.partitionMBs, config.partitionRecords, config.tuneOps,
            config.dbPaths);
    }

    /**
     * Close the memory database.
     */
    @Override
    public void close() {
        KcdbJNI.KcdbGeneric_close(_cptr);
    }

    /**
     * Check whether the memory database is opened or closed.
     */
    @Override
    public boolean isOpen() {
        return KcdbJNI.KcdbGeneric_isOpen(_cptr);
    }

    /**
     * Check whether the memory database is continuous or non-continuous
     */
    @Override
    public boolean isContiguous() {
        return KcdbJNI.KcdbGeneric_isContiguous(_cptr);
    }

    /**
     * Get number of records in the database on the memory.
     */
    @Override
    public long size() {
        return KcdbJNI.KcdbGeneric_size(_cptr);
    }

    /**
     * Clear all records in the database on the memory.
     */
    @Override
    public void clear() {
        KcdbJNI.KcdbGeneric_clear(_cptr);
    }

    @Override
    public ByteBuffer get(String key) {
        byte[] bytes = KcdbJNI.KcdbGeneric_get(_cptr, key);
        if (bytes == null) {
            return null;
        }
        // ByteBuffer.wrap shares the returned array rather than copying it; the buffer starts at
        // position 0 with limit equal to the array length.
        return ByteBuffer.wrap(bytes);
    }

    @Override
    public boolean exist(String key) {
        return KcdbJNI.KcdbGeneric_exist(_cptr, key);
    }

    @Override
    public boolean put(String key, ByteBuffer value, PutPolicy policy) {
        if (value == null) {
            // A null value is sent as a null array with offset 0 and length -1; a null policy
            // becomes ADD_OR_UDP.
            return KcdbJNI.KcdbGeneric_put(_cptr, key, null, 0, -1,
                policy != null ? policy.getValue() : PutPolicy.ADD_OR_UDP.getValue());
        } else {
            // Only the bytes between position and limit are sent: with arrayOffset 4, position 2
            // and limit 10 the call passes offset 6 and length 8. array() throws for direct or
            // read-only buffers.
            int valPos = value.position();
            return KcdbJNI.KcdbGeneric_put(_cptr, key, value.array(),
                valPos + value.arrayOffset(), value.limit() - valPos,
                policy != null ? policy.getValue() : PutPolicy.ADD_OR_UDP.getValue());
        }
    }

    @Override
    public ByteBuffer pop(String key) {
        byte[] bytes = KcdbJNI.KcdbGeneric_pop(_cptr, key);
        if (bytes == null) {
            return null;
        }
        return ByteBuffer.wrap(bytes);
    }

    @Override
    public boolean remove(String key) {
        return KcdbJNI.KcdbGeneric_remove(_cptr, key);
    }

    // end public functions
    //--------------------------------------------------------------------------

    //--------------------------------------------------------------------------
    // begin public genenric functions

    public byte[] getAsBinary(String key) {
        return KcdbJNI.KcdbGeneric_get(_cptr, key); // return 'bytes'
    }

    public boolean putBinary(String key, byte[] value, PutPolicy policy) {
        // Length -1 is passed here as well, the same value the null-value case uses.
        return putBinary(key, value, 0, -1, policy);
    }

    public boolean putBinary(String key, byte[] value, int valOff, int valLen, PutPolicy policy) {
        return KcdbJNI.KcdbGeneric_put(_cptr, key, value, valOff, valLen,
            policy != null ? policy.getValue() : PutPolicy.ADD_OR_UDP.getValue());
    }

    public byte[] popAsBinary(String key) {
        return KcdbJNI.KcdbGeneric_pop(_cptr, key); // return 'bytes'
    }

    /**
     * Text counterparts of the binary accessors, handled entirely by their own native calls.
     */
    public String getAsString(String key) {
        return KcdbJNI.KcdbGeneric_getAsString(_cptr, key); // return 'string'
    }

    public boolean putString(String key, String value, PutPolicy policy) {
        return KcdbJNI.KcdbGeneric_putString(_cptr, key, value,
            policy != null ? policy.getValue() : PutPolicy.ADD_OR_UDP.getValue());
    }

    public String popAsString(String key) {
        return KcdbJNI.KcdbGeneric_popAsString(_cptr, key); // return 'string'
    }

    // end genenric public functions
    //--------------------------------------------------------------------------

    //--------------------------------------------------------------------------
    // begin protected functions

    @Override
    protected String keyFromString(String key) {
        // Keys are already strings, so both conversions return their argument unchanged.
        return key;
    }

    @Override
    protected String keyToString(String key) {
        return key;
    }

    // end protected functions
    //--------------------------------------------------------------------------
}
