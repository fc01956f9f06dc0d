package com.quadeno.zing.common;

import com.quadeno.zing.common.thriftutil.ZObjectPool;

import org.apache.commons.pool.PoolableObjectFactory;
import org.apache.thrift.TSerializer;

public class TSerializerFactory implements PoolableObjectFactory {
	/**
	 * One pool shared by every caller in the process.
	 */
	private final static ZObjectPool SerializerPool = new ZObjectPool(
			new TSerializerFactory());

	/**
	 * Borrow exactly 1 TSerializer once. After finishing, please return so that other can use.
	 * You are always safe to return the object
	 * @throws Exception
	 */
	public static TSerializer Borrow() throws Exception {
		// The caller must hand the object back through Return, or the pool loses it.
		return (TSerializer) SerializerPool.borrowObject();
	}
	
	/**
	 * The same as borrow method but not throw exception
	 * @return return a TSerializer or null if have exception
	 */
	public static TSerializer BorrowExless()
	{
		TSerializer result = null;
		try {
			// Any pool failure is swallowed, so callers must check for null.
			result = (TSerializer) SerializerPool.borrowObject();
		} catch (Exception ex) {

		}
		return result;
	}

	/**
	 * Return the Serializer for other to use
	 * @param serializer
	 */
	public static void Return(TSerializer serializer) {
		try {
			// Failures are ignored, so a bad return does not throw.
			SerializerPool.returnObject(serializer);
		} catch (Exception ex) {

		}
	}

	@Override
	public Object makeObject() throws Exception {
		return new TSerializer();
	}

	@Override
	public void destroyObject(Object obj) throws Exception {
		// nothing
	}

	@Override
	public boolean validateObject(Object obj) {
		return true;
	}

	@Override
	public void activateObject(Object obj) throws Exception {
		// nothing
	}

	@Override
	public void passivateObject(Object obj) throws Exception {
		// nothing
	}

}
