package org.apache.thrift.scheme;

import org.apache.thrift.TBase;

/**
 * <p>
 * The TupleBinaryScheme has the most compact representation, as the type of all fields is known from the 
 * IDL, and the data is written out unannotated.  The presence and number of fields is represented 
 * efficiently by encoding the number of fields, as well as a bitmap of the present fields. It will be 
 * the fastest scheme to generate, but be careful if you're rapidly revising the IDL, as any changes 
 * <em>will</em> require regenerating the code. Also be aware that any backwards compatible changes to 
 * the IDL will <em>not</em> be compatible with old clients using this scheme.
 * </p>
 * @param <T> the specific type of thrift object this scheme is for
 */
public abstract class TupleBinaryScheme<T extends TBase> implements IScheme<T> {}
