package com.quadeno.zing.common;

import com.quadeno.zing.common.thriftutil.ZObjectPool;

import org.apache.commons.pool.PoolableObjectFactory;
import org.apache.thrift.TDeserializer;

public class TDeserializerFactory implements PoolableObjectFactory {
	/**
	 * One pool shared by every caller in the process.
	 */
	private final static ZObjectPool DeserializerPool = new ZObjectPool(
			new TDeserializerFactory());

	/**
	 * Borrow exactly 1 TDeserializer once. After finishing, please return so that other can use.
	 * You are always safe to return the object
	 * @throws Exception
	 */
	public static TDeserializer Borrow() throws Exception {
		// The caller must hand the object back through Return, or the pool loses it.
		return (TDeserializer) DeserializerPool.borrowObject();
	}
	
	/**
	 * The same as borrow method but not throw exception
	 * @return return a TDeserializer or null if have exception
	 */
	public static TDeserializer BorrowExless()
	{
		TDeserializer result = null;
		try {
			// Any pool failure is swallowed, so callers must check for null.
			result = (TDeserializer) DeserializerPool.borrowObject();
		} catch (Exception ex) {

		}
		return result;
	}

	/**
	 * Return the Deserializer for other to use
	 * @param deSerializer
	 */
	public static void Return(TDeserializer deSerializer) {
		try {
			// Failures are ignored, so a bad return does not throw.
			DeserializerPool.returnObject(deSerializer);
		} catch (Exception ex) {

		}
	}

	@Override
	public Object makeObject() throws Exception {
		return new TDeserializer();
	}

	@Override
	public void destroyObject(Object obj) throws Exception {
		// nothing
	}

	@Override
	public boolean validateObject(Object obj) {
		// Objects are never rejected by validation.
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
