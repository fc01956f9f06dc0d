/*
 * Wraps one native key-value store handle behind the String-keyed, String-valued KcdbBase
 * interface, forwarding each operation to a KcdbJNI static method with the handle held in _cptr.
 * The public constructor asks native code for a new handle and marks it owned, so delete(),
 * reached from finalize(), releases it once and zeroes the pointer. A store is opened either from
 * a configuration loaded for this class and name or from a supplied KcdbConfig, and values are
 * then read and written as text or as raw bytes.
 */
package com.quadeno.zing.jni.kcdb;

import com.quadeno.zing.common.PutPolicy;

//----------------------------------------------------------------------
//API kcdbGeneric
//----------------------------------------------------------------------

public class KcdbGenericStr extends KcdbBase<String, String>
{
	// Fields
	protected boolean _memOwn;
	/**
	 * Native handle from new_KcdbGeneric, passed as the first argument of each KcdbJNI call; zero
	 * once delete() has run.
	 */
	private long _cptr;

	// Constructor/destructor
	protected KcdbGenericStr(String name, long cPtr, boolean bMemOwn) {
		super(name);
		this._memOwn = bMemOwn;
		this._cptr = cPtr;
		// Runs during construction after the handle is stored, so an override can use _cptr but
		// executes before its subclass's own field initializers.
		populateProps();
	}

	protected void delete() {
		// A zero handle means nothing is left to release, which makes repeated calls no-ops.
		if(this._cptr != 0) {
			if(this._memOwn) {
				// Clearing ownership before the native free means the native object is released at
				// most once.
				this._memOwn = false;
				KcdbJNI.delete_KcdbGeneric(this._cptr);
			}
			// The pointer is dropped even when not owned, so a borrowed handle is forgotten here
			// but never freed.
			this._cptr = 0;
		}
	}

	@Override
	public synchronized void finalize() {
		// close() does not call delete(), so the native object of an owned handle is released only
		// on this path.
		delete();
	}

	public KcdbGenericStr(String name) {
		this(name, KcdbJNI.new_KcdbGeneric(), true);
	}

	protected void populateProps() {

	}

	@Override
	public boolean open() {
		KcdbConfig config = new KcdbConfig();

		// Settings are loaded by this class and the store name; if loading fails, native open is
		// never attempted and false is returned.
		if(!config.loadConfig(KcdbGenericStr.class, _name))
			return false;

		// Config fields map positionally onto the native parameters, e.g. autoSync feeds
		// intra_oper_sync and partitionMBs feeds hash_mbucket_size.
		return KcdbJNI.KcdbGeneric_open(this._cptr, _name, config.dbHome, config.dbName, config.dbType, config.autoSync,
								config.distribType, config.partitions, config.partitionMBs, config.partitionRecords, config.tuneOps, config.dbPaths);
	}

	public boolean open(final KcdbConfig config) {
		// An invalid config is rejected before any native call.
		if(!config.isValid())
			return false;

		return KcdbJNI.KcdbGeneric_open(this._cptr, _name, config.dbHome, config.dbName, config.dbType, config.autoSync,
								config.distribType, config.partitions, config.partitionMBs, config.partitionRecords, config.tuneOps, config.dbPaths);
	}

	@Override
	public void close() {
		KcdbJNI.KcdbGeneric_close(this._cptr);
	}

	@Override
	public boolean isOpen() {
		return KcdbJNI.KcdbGeneric_isOpen(this._cptr);
	}

	@Override
	public boolean isContiguous() {
		return KcdbJNI.KcdbGeneric_isContiguous(this._cptr);
	}

	@Override
	public long size() {
		return KcdbJNI.KcdbGeneric_size(this._cptr);
	}

	@Override
	public void clear() {
		KcdbJNI.KcdbGeneric_clear(this._cptr);
	}

	@Override
	public String get(String sKey) {
		// Same native call as getAsString, so both give identical results.
		return KcdbJNI.KcdbGeneric_getAsString(this._cptr, sKey);
	}

	@Override
	public boolean exist(String sKey) {
		return KcdbJNI.KcdbGeneric_exist(this._cptr, sKey);
	}

	@Override
	public boolean put(String sKey, String sVal, final PutPolicy putPolicy) {
		// A null policy falls back to ADD_OR_UDP, the same default putString and putBinary use.
		return KcdbJNI.KcdbGeneric_putString(this._cptr, sKey, sVal,
				putPolicy != null ? putPolicy.getValue() : PutPolicy.ADD_OR_UDP.getValue());
	}

	@Override
	public String pop(String sKey) {
		return KcdbJNI.KcdbGeneric_popAsString(this._cptr, sKey);
	}

	@Override
	public boolean remove(String sKey) {
		return KcdbJNI.KcdbGeneric_remove(this._cptr, sKey);
	}

	public byte[] getAsBinary(String sKey) {
		return KcdbJNI.KcdbGeneric_get(this._cptr, sKey);
	}

	public boolean putBinary(String sKey, byte[] data, final PutPolicy putPolicy) {
		// Delegates with offset 0 and size -1; how -1 is read is left to KcdbGeneric_put.
		return putBinary(sKey, data, 0, -1, putPolicy);
	}

	public boolean putBinary(String sKey, byte[] data, int offset, int size, final PutPolicy putPolicy) {
		// Offset and size go straight to native code with no check against data.length here.
		return KcdbJNI.KcdbGeneric_put(this._cptr, sKey, data, offset, size, putPolicy != null ? putPolicy.getValue()
				: PutPolicy.ADD_OR_UDP.getValue());
	}

	public byte[] popAsBinary(String sKey) {
		return KcdbJNI.KcdbGeneric_pop(this._cptr, sKey);
	}

	public String getAsString(String sKey) {
		return KcdbJNI.KcdbGeneric_getAsString(this._cptr, sKey);
	}

	public boolean putString(String sKey, String sVal, final PutPolicy putPolicy) {
		return KcdbJNI.KcdbGeneric_putString(this._cptr, sKey, sVal,
				putPolicy != null ? putPolicy.getValue() : PutPolicy.ADD_OR_UDP.getValue());
	}

	public String popAsString(String sKey) {
		return KcdbJNI.KcdbGeneric_popAsString(this._cptr, sKey);
	}

	/* internal apis */
	@Override
	protected String keyFromString(String sKey) {
		// Keys are already Strings, so conversion in both directions returns the argument
		// unchanged.
		return sKey;
	}

	@Override
	protected String keyToString(String sKey) {
		return sKey;
	}

}
