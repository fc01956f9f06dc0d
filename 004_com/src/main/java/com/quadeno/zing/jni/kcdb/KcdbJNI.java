/*
 * Declares the native entry points used by the store wrappers and loads the libraries that
 * implement them. Each KcdbGeneric function except new_KcdbGeneric takes as its first argument the
 * handle that new_KcdbGeneric returned, and delete_KcdbGeneric is the call that frees it.
 */
package com.quadeno.zing.jni.kcdb;

import com.quadeno.zing.jni.ClassLoaderUtil;

public class KcdbJNI
{
	static {
		// Runs on class initialization, which happens before any static native method here can be
		// invoked, so the libraries are loaded first.
		ClassLoaderUtil.loadCommonLibs();
	}

	// KcdbX
	public final static native void kcdbx__setLogLevel(int logLevel);
	public final static native int kcdbx__getLogLevel();
	public final static native String kcdbx__info();
	public final static native boolean kcdbx__initialize();
	public final static native void kcdbx__uninitialize();

	// KcdbGeneric
	public final static native void delete_KcdbGeneric(long cPtr);
	public final static native long new_KcdbGeneric();
	/**
	 * KcdbGenericStr passes partitionMBs as hash_mbucket_size, partitionRecords as
	 * page_datacrc_records and tuneOps as datasource_tuneops.
	 */
	public final static native boolean KcdbGeneric_open(long cPtr, String name, String db_home, String db_name, String db_type, boolean intra_oper_sync, String distrib_type, int partitions, int hash_mbucket_size, long page_datacrc_records, String datasource_tuneops, String[] dbPaths);
	public final static native void KcdbGeneric_close(long cPtr);
	public final static native boolean KcdbGeneric_isOpen(long cPtr);
	public final static native boolean KcdbGeneric_isContiguous(long cPtr);
	public final static native long KcdbGeneric_size(long cPtr);
	public final static native void KcdbGeneric_clear(long cPtr);
	public final static native byte[] KcdbGeneric_get(long cPtr, String key);
	public final static native boolean KcdbGeneric_exist(long cPtr, String key);
	/**
	 * dataOffset and dataSize select a slice of data; putPolicy is the int from
	 * PutPolicy.getValue().
	 */
	public final static native boolean KcdbGeneric_put(long cPtr, String key, byte[] data, int dataOffset, int dataSize, int putPolicy);
	public final static native byte[] KcdbGeneric_pop(long cPtr, String key);
	public final static native boolean KcdbGeneric_remove(long cPtr, String key);
	public final static native String KcdbGeneric_getAsString(long cPtr, String key);
	public final static native boolean KcdbGeneric_putString(long cPtr, String key, String data, int putPolicy);
	public final static native String KcdbGeneric_popAsString(long cPtr, String key);


}
