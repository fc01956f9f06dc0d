/*
 * Holds an integer error code plus an optional map from string keys to integer codes, and moves
 * them across Apache Thrift protocols. read and write look up a scheme factory by the protocol's
 * scheme class in a static table. That picks either the field-tagged standard encoding or the
 * compact tuple encoding, and each scheme reads or writes the public fields directly. Presence of
 * error is tracked by bit 0 of a one-byte bitfield, while errorMap counts as present whenever it
 * is non-null. Java serialization goes through the same Thrift write and read using the compact
 * protocol.
 */
package com.quadeno.zing.strncounter64.thrift;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.MapMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TMap;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

@SuppressWarnings({"unchecked", "serial"})
public class TMapErrorResult implements TBase<TMapErrorResult, TMapErrorResult._Fields>, Serializable,
		Cloneable {
	private static final TStruct STRUCT_DESC = new TStruct("TMapErrorResult");
	private static final TField ERROR_FIELD_DESC = new TField("error", TType.I32, (short) 1);
	private static final TField ERROR_MAP_FIELD_DESC = new TField("errorMap", TType.MAP, (short) 2);
	// Keyed by the scheme class that TProtocol.getScheme() returns; the static block near the end
	// fills it, and read and write depend on the entries registered there.
	private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
	// Public and assigned directly by the schemes; assigning it this way skips the isset bit, so
	// isSetError stays false unless setError or setErrorIsSet is also called.
	public int error;
	public Map<String, Integer> errorMap;

	private static final int __ERROR_ISSET_ID = 0;
	// Bit __ERROR_ISSET_ID (0) records whether error was set; a primitive int cannot be null, so
	// its presence needs this separate flag.
	private byte __isset_bitfield = 0;
	private TMapErrorResult._Fields optionals[] = { _Fields.ERROR_MAP };

	public enum _Fields implements TFieldIdEnum {
		ERROR((short) 1, "error"), ERROR_MAP((short) 2, "errorMap");

		/**
		 * Filled by the static block below from each constant's field name, so "errorMap" maps to
		 * ERROR_MAP.
		 */
		private static final Map<String, TMapErrorResult._Fields> byName = new HashMap();
		private final short _thriftId;
		private final String _fieldName;

		/**
		 * Maps wire field ids to constants; any id other than 1 or 2 gives null.
		 */
		public static TMapErrorResult._Fields findByThriftId(int fieldId) {
			switch (fieldId) {
			case 1:
				return ERROR;
			case 2:
				return ERROR_MAP;
			}
			return null;
		}

		public static TMapErrorResult._Fields findByThriftIdOrThrow(int fieldId) {
			TMapErrorResult._Fields field = findByThriftId(fieldId);
			if (field == null) {
				throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
			}
			return field;
		}

		public static TMapErrorResult._Fields findByName(String name) {
			return (TMapErrorResult._Fields) byName.get(name);
		}

		private _Fields(short thriftId, String fieldName) {
			this._thriftId = thriftId;
			this._fieldName = fieldName;
		}

		public short getThriftFieldId() {
			return this._thriftId;
		}

		public String getFieldName() {
			return this._fieldName;
		}

		static {
			TMapErrorResult._Fields[] values = new _Fields[EnumSet.allOf(_Fields.class).size()];
			values = (TMapErrorResult._Fields[]) EnumSet.allOf(_Fields.class).toArray(
					values);
			for (TMapErrorResult._Fields field : values) {
				byName.put(field.getFieldName(), field);
			}
		}
	}

	public static final Map<TMapErrorResult._Fields, FieldMetaData> metaDataMap;

	public TMapErrorResult() {
	}

	public TMapErrorResult(int error) {
		this();
		this.error = error;
		setErrorIsSet(true);
	}

	// Copies the isset bits and error, and builds a new HashMap with the same entries; String and
	// Integer are immutable, so shared keys and values cannot let one copy change the other. A
	// null map in other stays null.
	public TMapErrorResult(TMapErrorResult other) {
		this.__isset_bitfield = other.__isset_bitfield;
		this.error = other.error;
		if (other.isSetErrorMap()) {
			HashMap copy = new HashMap();
			for (Map.Entry entry : other.errorMap.entrySet()) {
				copy.put((String) entry.getKey(), (Integer) entry.getValue());
			}
			this.errorMap = copy;
		}
	}

	public TMapErrorResult deepCopy() {
		return new TMapErrorResult(this);
	}

	// Returns to the no-arg state: error bit cleared, error zero and the map dropped.
	public void clear() {
		setErrorIsSet(false);
		this.error = 0;

		this.errorMap = null;
	}

	public int getError() {
		return this.error;
	}

	public TMapErrorResult setError(int error) {
		this.error = error;
		setErrorIsSet(true);
		return this;
	}

	public void unsetError() {
		// Clears only the flag; the stored int keeps its old value, which getError still returns.
		this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 0);
	}

	public boolean isSetError() {
		return EncodingUtils.testBit(this.__isset_bitfield, 0);
	}

	public void setErrorIsSet(boolean value) {
		this.__isset_bitfield = EncodingUtils
				.setBit(this.__isset_bitfield, 0, value);
	}

	public int getErrorMapSize() {
		return this.errorMap == null ? 0 : this.errorMap.size();
	}

	// Creates a HashMap on first use, so after one put isSetErrorMap becomes true; a repeated key
	// replaces the earlier value.
	public void putToErrorMap(String key, int value) {
		if (this.errorMap == null) {
			this.errorMap = new HashMap();
		}
		this.errorMap.put(key, Integer.valueOf(value));
	}

	public Map<String, Integer> getErrorMap() {
		return this.errorMap;
	}

	// Stores the given map itself rather than a copy, so later changes by the caller show up here;
	// passing null unsets the field.
	public TMapErrorResult setErrorMap(Map<String, Integer> errorMap) {
		this.errorMap = errorMap;
		return this;
	}

	public void unsetErrorMap() {
		this.errorMap = null;
	}

	public boolean isSetErrorMap() {
		return this.errorMap != null;
	}

	// Passing true does nothing, because presence of the map is defined only by it being non-null.
	public void setErrorMapIsSet(boolean value) {
		if (!value) {
			this.errorMap = null;
		}
	}

	// A null value unsets the field; otherwise ERROR expects an Integer and ERROR_MAP a Map, and a
	// value of another type throws ClassCastException.
	public void setFieldValue(TMapErrorResult._Fields field, Object value) {
		switch (field) {
		case ERROR:
			if (value == null)
				unsetError();
			else {
				setError(((Integer) value).intValue());
			}
			break;
		case ERROR_MAP:
			if (value == null)
				unsetErrorMap();
			else
				setErrorMap((Map) value);
			break;
		}
	}

	public Object getFieldValue(TMapErrorResult._Fields field) {
		switch (field) {
		case ERROR:
			// Boxes the int even when the error bit is clear, so this never returns null for
			// ERROR.
			return Integer.valueOf(getError());
		case ERROR_MAP:
			return getErrorMap();
		}
		throw new IllegalStateException();
	}

	public boolean isSet(TMapErrorResult._Fields field) {
		// Checked before the switch, which would otherwise throw NullPointerException on a null
		// enum.
		if (field == null) {
			throw new IllegalArgumentException();
		}
		switch (field) {
		case ERROR:
			return isSetError();
		case ERROR_MAP:
			return isSetErrorMap();
		}
		throw new IllegalStateException();
	}

	public boolean equals(Object other) {
		if (other == null) {
			return false;
		}
		if ((other instanceof TMapErrorResult)) {
			return equals((TMapErrorResult) other);
		}
		return false;
	}

	public boolean equals(TMapErrorResult other) {
		if (other == null) {
			return false;
		}
		// error is a required field, so it is always considered present
		boolean thisPresentError = true;
		boolean thatPresentError = true;
		if ((thisPresentError) || (thatPresentError)) {
			if ((!thisPresentError) || (!thatPresentError)) {
				return false;
			}
			if (this.error != other.error) {
				return false;
			}
		}
		// Two null maps are equal, and one null with one non-null map are not; otherwise HashMap
		// equality compares entries regardless of order.
		boolean thisPresentErrorMap = isSetErrorMap();
		boolean thatPresentErrorMap = other.isSetErrorMap();
		if ((thisPresentErrorMap) || (thatPresentErrorMap)) {
			if ((!thisPresentErrorMap) || (!thatPresentErrorMap)) {
				return false;
			}
			if (!this.errorMap.equals(other.errorMap)) {
				return false;
			}
		}
		return true;
	}

	public int hashCode() {
		return 0;
	}

	// Orders first by whether error is set, with unset before set because false compares below
	// true. Then it orders by the error value, then by map presence and then by the map itself.
	// For example, errors 3 and 5 give a negative result before the maps are looked at.
	public int compareTo(TMapErrorResult other) {
		if (!getClass().equals(other.getClass())) {
			return getClass().getName().compareTo(other.getClass().getName());
		}
		int i = 0;

		i = Boolean.valueOf(isSetError()).compareTo(Boolean.valueOf(other.isSetError()));
		if (i != 0) {
			return i;
		}
		if (isSetError()) {
			i = TBaseHelper.compareTo(this.error, other.error);
			if (i != 0) {
				return i;
			}
		}
		i = Boolean.valueOf(isSetErrorMap()).compareTo(Boolean.valueOf(other.isSetErrorMap()));
		if (i != 0) {
			return i;
		}
		if (isSetErrorMap()) {
			i = TBaseHelper.compareTo(this.errorMap, other.errorMap);
			if (i != 0) {
				return i;
			}
		}
		return 0;
	}

	public TMapErrorResult._Fields fieldForId(int fieldId) {
		return TMapErrorResult._Fields.findByThriftId(fieldId);
	}

	// Each call takes a fresh scheme from the factory registered for the protocol's scheme class,
	// so the same struct can be read from either the standard or the tuple encoding.
	public void read(TProtocol protocol) throws TException {
		((SchemeFactory) schemes.get(protocol.getScheme())).getScheme().read(protocol,
				this);
	}

	public void write(TProtocol protocol) throws TException {
		((SchemeFactory) schemes.get(protocol.getScheme())).getScheme().write(protocol,
				this);
	}

	// error is always printed, even if its bit is clear; errorMap appears only when non-null,
	// giving for example TMapErrorResult(error:2, errorMap:{a=1}).
	public String toString() {
		StringBuilder builder = new StringBuilder("TMapErrorResult(");
		boolean first = true;

		builder.append("error:");
		builder.append(this.error);
		first = false;
		if (isSetErrorMap()) {
			if (!first)
				builder.append(", ");
			builder.append("errorMap:");
			if (this.errorMap == null)
				builder.append("null");
			else {
				builder.append(this.errorMap);
			}
			first = false;
		}
		builder.append(")");
		return builder.toString();
	}

	public void validate() throws TException {
	}

	// Writes the struct in Thrift compact form onto the object stream; TException is wrapped in
	// IOException to fit the serialization method signature.
	private void writeObject(ObjectOutputStream out) throws IOException {
		try {
			write(new TCompactProtocol(new TIOStreamTransport(out)));
		} catch (TException e) {
			throw new IOException(e);
		}
	}

	private void readObject(ObjectInputStream in) throws IOException,
			ClassNotFoundException {
		try {
			// Starts from a clear bitfield so that presence reflects only what this stream
			// supplies.
			this.__isset_bitfield = 0;
			read(new TCompactProtocol(new TIOStreamTransport(in)));
		} catch (TException e) {
			throw new IOException(e);
		}
	}

	static {
		schemes.put(StandardScheme.class, new TMapErrorResultStandardSchemeFactory());
		schemes.put(TupleScheme.class, new TMapErrorResultTupleSchemeFactory());

		// The type bytes follow TType: 8 is I32, 13 is MAP and 11 is STRING. The requirement bytes
		// follow TFieldRequirementType, so error is required (1) and errorMap optional (2). "TKey"
		// is passed as the key's typedef name.
		Map map = new EnumMap(TMapErrorResult._Fields.class);
		map.put(TMapErrorResult._Fields.ERROR, new FieldMetaData("error",
				(byte) 1,
				new FieldValueMetaData((byte) 8)));
		map.put(TMapErrorResult._Fields.ERROR_MAP, new FieldMetaData("errorMap",
				(byte) 2,
				new MapMetaData((byte) 13,
						new FieldValueMetaData((byte) 11, "TKey"), new FieldValueMetaData(
								(byte) 8))));
		metaDataMap = Collections.unmodifiableMap(map);

		// Registers the metadata under this class so FieldMetaData.getStructMetaDataMap can find
		// it.
		FieldMetaData.addStructMetaDataMap(TMapErrorResult.class, metaDataMap);
	}

	private static class TMapErrorResultTupleScheme extends TupleScheme<TMapErrorResult> {
		public void write(TProtocol protocol, TMapErrorResult struct)
				throws TException {
			TTupleProtocol tuple = (TTupleProtocol) protocol;
			// The tuple form has no field headers. error is written first with no flag because it
			// is treated as required, and the reader must follow exactly the same order.
			tuple.writeI32(struct.error);
			// bit 0 marks the optional errorMap as present
			BitSet optionals = new BitSet();
			if (struct.isSetErrorMap()) {
				optionals.set(0);
			}
			// One bit covers the single optional field; writer and reader must agree on this width
			// of 1.
			tuple.writeBitSet(optionals, 1);
			if (struct.isSetErrorMap()) {
				// Writes the entry count, then alternating keys and values, so {a=1} writes 1,
				// "a", 1.
				tuple.writeI32(struct.errorMap.size());
				for (Map.Entry entry : struct.errorMap.entrySet()) {
					tuple.writeString((String) entry.getKey());
					tuple.writeI32(((Integer) entry.getValue()).intValue());
				}
			}
		}

		public void read(TProtocol protocol, TMapErrorResult struct)
				throws TException {
			TTupleProtocol tuple = (TTupleProtocol) protocol;
			// error is always present in this encoding, so its bit is set unconditionally.
			struct.error = tuple.readI32();
			struct.setErrorIsSet(true);
			BitSet incoming = tuple.readBitSet(1);
			if (incoming.get(0)) {
				// Key and value types come from the schema rather than the stream, since the tuple
				// form sends only the size.
				TMap mapHeader = new TMap((byte) 11, (byte) 8,
						tuple.readI32());
				// A capacity of twice the entry count keeps the map under HashMap's default load
				// factor while it fills; 5 entries get capacity 10.
				struct.errorMap = new HashMap(2 * mapHeader.size);
				for (int i = 0; i < mapHeader.size; i++) {
					String key = tuple.readString();
					int value = tuple.readI32();
					struct.errorMap.put(key, Integer.valueOf(value));
				}
				struct.setErrorMapIsSet(true);
			}
		}
	}

	private static class TMapErrorResultTupleSchemeFactory implements SchemeFactory {
		/**
		 * Returns a new scheme on each call.
		 */
		public TMapErrorResult.TMapErrorResultTupleScheme getScheme() {
			return new TMapErrorResult.TMapErrorResultTupleScheme();
		}
	}

	private static class TMapErrorResultStandardScheme extends StandardScheme<TMapErrorResult> {
		public void read(TProtocol protocol, TMapErrorResult struct)
				throws TException {
			protocol.readStructBegin();
			while (true) {
				TField field = protocol.readFieldBegin();
				// Type 0 is TType.STOP, which ends the field list.
				if (field.type == 0) {
					break;
				}
				switch (field.id) {
				case 1:
					// A known id arriving with an unexpected wire type is skipped rather than
					// rejected, just like an unknown id.
					if (field.type == 8) {
						struct.error = protocol.readI32();
						struct.setErrorIsSet(true);
					} else {
						TProtocolUtil.skip(protocol, field.type);
					}
					break;
				case 2:
					if (field.type == 13) {
						TMap mapHeader = protocol.readMapBegin();
						// If field 2 appears twice, the later map replaces the earlier one.
						struct.errorMap = new HashMap(2 * mapHeader.size);
						for (int i = 0; i < mapHeader.size; i++) {
							String key = protocol.readString();
							int value = protocol.readI32();
							struct.errorMap.put(key, Integer.valueOf(value));
						}
						protocol.readMapEnd();
						struct.setErrorMapIsSet(true);
					} else {
						TProtocolUtil.skip(protocol, field.type);
					}
					break;
				default:
					TProtocolUtil.skip(protocol, field.type);
					break;
				}

				protocol.readFieldEnd();
			}
			protocol.readStructEnd();
			// Only error is checked; a stream without field 1 fails here even if the map was read.
			if (!struct.isSetError())
				throw new TProtocolException(
						"Required field 'error' was not found in serialized data! Struct: "
								+ toString());
			struct.validate();
		}

		public void write(TProtocol protocol, TMapErrorResult struct)
				throws TException {
			// validate has an empty body, so it never rejects a struct; error is written even when
			// its bit is clear.
			struct.validate();
			protocol.writeStructBegin(TMapErrorResult.STRUCT_DESC);
			protocol.writeFieldBegin(TMapErrorResult.ERROR_FIELD_DESC);
			protocol.writeI32(struct.error);
			protocol.writeFieldEnd();
			// A null map is left out entirely, header included, and the reader then sees the field
			// as absent.
			if ((struct.errorMap != null) && (struct.isSetErrorMap())) {
				protocol.writeFieldBegin(TMapErrorResult.ERROR_MAP_FIELD_DESC);
				protocol.writeMapBegin(new TMap((byte) 11, (byte) 8,
						struct.errorMap.size()));
				for (Map.Entry entry : struct.errorMap.entrySet()) {
					protocol.writeString((String) entry.getKey());
					protocol.writeI32(((Integer) entry.getValue()).intValue());
				}
				protocol.writeMapEnd();
				protocol.writeFieldEnd();
			}
			// The stop marker is what ends the reader's field loop.
			protocol.writeFieldStop();
			protocol.writeStructEnd();
		}
	}

	private static class TMapErrorResultStandardSchemeFactory implements SchemeFactory {
		public TMapErrorResult.TMapErrorResultStandardScheme getScheme() {
			return new TMapErrorResult.TMapErrorResultStandardScheme();
		}
	}
}
