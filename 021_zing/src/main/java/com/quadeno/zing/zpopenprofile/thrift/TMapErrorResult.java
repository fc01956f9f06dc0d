/*
 * Holds a Thrift result made of a required 32-bit error code and an optional map from string keys
 * to integer codes, and converts it to and from Thrift protocols. The read and write methods look
 * up an encoder in the schemes map by the protocol's scheme class. The static initializer
 * registers two encoders there: a standard one that tags each field and a tuple one that writes
 * fields by position. Presence of the error code is tracked by one bit in __isset_bitfield, while
 * the map counts as present whenever it is non-null. Java serialization goes through the same read
 * and write methods over the compact protocol.
 */
package com.quadeno.zing.zpopenprofile.thrift;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Iterator;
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
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

public class TMapErrorResult implements TBase<TMapErrorResult, TMapErrorResult._Fields>, Serializable, Cloneable {

    private static final TStruct STRUCT_DESC = new TStruct("TMapErrorResult");
    /**
     * Type byte 8 is Thrift's i32 and 1 is the field id; the standard scheme checks both when
     * reading.
     */
    private static final TField ERROR_FIELD_DESC = new TField("error", (byte) 8, (short) 1);
    /**
     * Type byte 13 is Thrift's map type; this descriptor is written only when errorMap is
     * non-null.
     */
    private static final TField ERROR_MAP_FIELD_DESC = new TField("errorMap", (byte) 13, (short) 2);
    /**
     * Filled in the static initializer, keyed by scheme class, so read and write can find the
     * encoder matching the protocol they are given.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
    public int error;
    public Map<String, Integer> errorMap;
    private static final int __ERROR_ISSET_ID = 0;
    /**
     * Bit 0 (__ERROR_ISSET_ID) records whether error was assigned, since a primitive int cannot be
     * null; errorMap needs no bit because null marks it absent.
     */
    private byte __isset_bitfield;
    private _Fields optionals[];
    public static final Map<_Fields, FieldMetaData> metaDataMap;

    public TMapErrorResult() {
        __isset_bitfield = 0;
        optionals = (new _Fields[]{
            _Fields.ERROR_MAP
        });
    }

    public TMapErrorResult(int error) {
        this();
        this.error = error;
        setErrorIsSet(true);
    }

    /**
     * Deep copy: the presence bits and error are copied as they are, and errorMap is rebuilt into
     * a new HashMap so later puts on either object do not show in the other.
     */
    public TMapErrorResult(TMapErrorResult other) {
        __isset_bitfield = 0;
        optionals = (new _Fields[]{
            _Fields.ERROR_MAP
        });
        __isset_bitfield = other.__isset_bitfield;
        error = other.error;
        if (other.isSetErrorMap()) {
            Map<String, Integer> __this__errorMap = new HashMap<String, Integer>();
            String other_element_key;
            int other_element_value;
            // The put sits in the loop's update clause, so it runs after the body has unpacked
            // each entry's key and value; for a map with two entries, two puts land in the new
            // map.
            for (Iterator iterator = other.errorMap.entrySet().iterator(); iterator.hasNext(); __this__errorMap.put(other_element_key, Integer.valueOf(other_element_value))) {
                Map.Entry other_element = (Map.Entry) iterator.next();
                other_element_key = (String) other_element.getKey();
                other_element_value = ((Integer) other_element.getValue()).intValue();
            }

            errorMap = __this__errorMap;
        }
    }

    public TMapErrorResult deepCopy() {
        return new TMapErrorResult(this);
    }

    /**
     * Returns the object to the no-argument constructor's state: error 0 and not set, errorMap
     * absent.
     */
    public void clear() {
        setErrorIsSet(false);
        error = 0;
        errorMap = null;
    }

    public int getError() {
        return error;
    }

    public TMapErrorResult setError(int error) {
        this.error = error;
        setErrorIsSet(true);
        return this;
    }

    public void unsetError() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, 0);
    }

    public boolean isSetError() {
        return EncodingUtils.testBit(__isset_bitfield, 0);
    }

    public void setErrorIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 0, value);
    }

    public int getErrorMapSize() {
        return errorMap != null ? errorMap.size() : 0;
    }

    /**
     * Creates the map on first use, so calling this on a fresh object makes errorMap present; an
     * existing key has its value replaced.
     */
    public void putToErrorMap(String key, int val) {
        if (errorMap == null) {
            errorMap = new HashMap<String, Integer>();
        }
        errorMap.put(key, Integer.valueOf(val));
    }

    public Map<String, Integer> getErrorMap() {
        return errorMap;
    }

    public TMapErrorResult setErrorMap(Map<String, Integer> errorMap) {
        this.errorMap = errorMap;
        return this;
    }

    public void unsetErrorMap() {
        errorMap = null;
    }

    public boolean isSetErrorMap() {
        return errorMap != null;
    }

    /**
     * Passing true does nothing, because presence comes only from a non-null map; passing false
     * drops the map.
     */
    public void setErrorMapIsSet(boolean value) {
        if (!value) {
            errorMap = null;
        }
    }

    /**
     * Generic setter keyed by field: null unsets the field, and any other value is cast to the
     * field's type, so a value of the wrong type throws ClassCastException.
     */
    public void setFieldValue(_Fields field, Object value) {
        switch (field) {
            case ERROR:
                if (value == null) {
                    unsetError();
                } else {
                    setError(((Integer) value).intValue());
                }
                break;
            case ERROR_MAP:
                if (value == null) {
                    unsetErrorMap();
                } else {
                    setErrorMap((Map<String, Integer>) value);
                }
                break;
        }
    }

    /**
     * Returns error boxed as an Integer even when it has not been set, so an unset error reads
     * back as 0.
     */
    public Object getFieldValue(_Fields field) {
        switch (field) {
            case ERROR:
                return getError();
            case ERROR_MAP:
                return getErrorMap();
        }
        throw new IllegalStateException();
    }

    public boolean isSet(_Fields field) {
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

    public boolean equals(Object that) {
        if (that == null) {
            return false;
        }
        if (that instanceof TMapErrorResult) {
            return equals((TMapErrorResult) that);
        } else {
            return false;
        }
    }

    /**
     * Treats error as always present and compares its value even when unset; two objects both
     * holding 0 count as equal whether or not either bit is set. errorMap values count as equal
     * only when both are absent, or both are present with equal contents.
     */
    public boolean equals(TMapErrorResult that) {
        if (that == null) {
            return false;
        }
        boolean this_present_error = true;
        boolean that_present_error = true;
        if (this_present_error || that_present_error) {
            if (!this_present_error || !that_present_error) {
                return false;
            }
            if (error != that.error) {
                return false;
            }
        }
        boolean this_present_errorMap = isSetErrorMap();
        boolean that_present_errorMap = that.isSetErrorMap();
        if (this_present_errorMap || that_present_errorMap) {
            if (!this_present_errorMap || !that_present_errorMap) {
                return false;
            }
            if (!errorMap.equals(that.errorMap)) {
                return false;
            }
        }
        return true;
    }

    // All instances share the same hash code.
    public int hashCode() {
        return 0;
    }

    /**
     * Orders by class name first, then field by field in id order: presence before value, with an
     * absent field sorting before a present one. So an object with error unset sorts before one
     * with error set, whatever the values.
     */
    public int compareTo(TMapErrorResult other) {
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }
        int lastComparison = 0;
        lastComparison = Boolean.valueOf(isSetError()).compareTo(Boolean.valueOf(other.isSetError()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetError()) {
            lastComparison = TBaseHelper.compareTo(error, other.error);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetErrorMap()).compareTo(Boolean.valueOf(other.isSetErrorMap()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetErrorMap()) {
            // TBaseHelper compares the two maps, so maps of different contents get a definite
            // order.
            lastComparison = TBaseHelper.compareTo(errorMap, other.errorMap);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    public _Fields fieldForId(int fieldId) {
        return _Fields.findByThriftId(fieldId);
    }

    public void read(TProtocol iprot) throws TException {
        // Dispatches on the protocol's scheme class; the standard and tuple schemes are the only
        // ones registered in schemes.
        schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    public void write(TProtocol oprot) throws TException {
        schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    /**
     * error is always printed, even when unset; errorMap appears only when non-null, giving for
     * example TMapErrorResult(error:3, errorMap:{a=1}).
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("TMapErrorResult(");
        boolean first = true;
        sb.append("error:");
        sb.append(error);
        first = false;
        if (isSetErrorMap()) {
            if (!first) {
                sb.append(", ");
            }
            sb.append("errorMap:");
            if (errorMap == null) {
                sb.append("null");
            } else {
                sb.append(errorMap);
            }
            first = false;
        }
        sb.append(")");
        return sb.toString();
    }

    public void validate() throws TException {
    }

    /**
     * Java serialization writes the Thrift compact encoding instead of default field
     * serialization, and wraps any TException in an IOException.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            // Clears the presence bit so error counts as set only if it is read from the stream.
            __isset_bitfield = 0;
            read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    static {
        schemes.put(StandardScheme.class, new TMapErrorResultStandardSchemeFactory());
        schemes.put(TupleScheme.class, new TMapErrorResultTupleSchemeFactory());
        // EnumMap keeps entries in _Fields order; the result is wrapped unmodifiable before being
        // published in metaDataMap.
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
        // Requirement byte 1 is Thrift's REQUIRED and 2 is OPTIONAL, matching the check in the
        // standard reader that error must be present.
        tmpMap.put(_Fields.ERROR, new FieldMetaData("error", (byte) 1, new FieldValueMetaData((byte) 8)));
        tmpMap.put(_Fields.ERROR_MAP, new FieldMetaData("errorMap", (byte) 2, new MapMetaData((byte) 13, new FieldValueMetaData((byte) 11, "TKey"), new FieldValueMetaData((byte) 8))));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        // Registers this class's field metadata in Thrift's global registry so other code can look
        // it up by class.
        FieldMetaData.addStructMetaDataMap(com.quadeno.zing.zpopenprofile.thrift.TMapErrorResult.class, metaDataMap);
    }

    /**
     * Positional encoding with no field ids: error, then a one-bit set flagging errorMap, then the
     * map's size and entries. Both sides must write and read in exactly this order.
     */
    private static class TMapErrorResultTupleScheme extends TupleScheme<TMapErrorResult> {

        public void write(TProtocol prot, TMapErrorResult struct) throws TException {
            TTupleProtocol oprot = (TTupleProtocol) prot;
            // error is written even when unset, which is why the reader marks it set
            // unconditionally.
            oprot.writeI32(struct.error);
            BitSet optionals = new BitSet();
            if (struct.isSetErrorMap()) {
                optionals.set(0);
            }
            oprot.writeBitSet(optionals, 1);
            if (struct.isSetErrorMap()) {
                oprot.writeI32(struct.errorMap.size());
                String _iter8;
                int _iter9;
                // The loop writes each key in its body and the matching value in its update
                // clause, so the stream holds key then value for every entry.
                for (Iterator iterator = struct.errorMap.entrySet().iterator(); iterator.hasNext(); oprot.writeI32(_iter9)) {
                    Map.Entry _iter7 = (Map.Entry) iterator.next();
                    _iter8 = (String) _iter7.getKey();
                    _iter9 = ((Integer) _iter7.getValue()).intValue();
                    oprot.writeString(_iter8);
                }

            }
        }

        public void read(TProtocol prot, TMapErrorResult struct) throws TException {
            TTupleProtocol iprot = (TTupleProtocol) prot;
            struct.error = iprot.readI32();
            struct.setErrorIsSet(true);
            BitSet incoming = iprot.readBitSet(1);
            if (incoming.get(0)) {
                // Only the size is on the wire; the key and value types are fixed here as string
                // and i32 instead of being read.
                TMap _map2 = new TMap((byte) 11, (byte) 8, iprot.readI32());
                // Initial capacity is twice the entry count, e.g. 6 for 3 entries; a count of 0
                // gives an empty map.
                struct.errorMap = new HashMap<String, Integer>(2 * _map2.size);
                for (int _i3 = 0; _i3 < _map2.size; _i3++) {
                    String _key4 = iprot.readString();
                    int _val5 = iprot.readI32();
                    struct.errorMap.put(_key4, Integer.valueOf(_val5));
                }

                // Kept for symmetry with the other setters; with true it has no effect, since the
                // non-null map already marks the field present.
                struct.setErrorMapIsSet(true);
            }
        }
    }

    private static class TMapErrorResultTupleSchemeFactory implements SchemeFactory {

        public TMapErrorResultTupleScheme getScheme() {
            return new TMapErrorResultTupleScheme();
        }
    }

    /**
     * Tagged encoding: each field carries its id and type, so the reader can skip unknown ids and
     * fields of an unexpected type.
     */
    private static class TMapErrorResultStandardScheme extends StandardScheme<TMapErrorResult> {

        public void read(TProtocol iprot, TMapErrorResult struct) throws TException {
            iprot.readStructBegin();
            do {
                TField schemeField = iprot.readFieldBegin();
                // Type 0 is the STOP marker that ends the struct's field list.
                if (schemeField.type == 0) {
                    break;
                }
                switch (schemeField.id) {
                    case 1:
                        if (schemeField.type == 8) {
                            struct.error = iprot.readI32();
                            struct.setErrorIsSet(true);
                        } else {
                            // A field with the right id but the wrong type is skipped, not
                            // rejected, leaving error unset unless it appears again correctly.
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 2:
                        if (schemeField.type == 13) {
                            TMap _map6 = iprot.readMapBegin();
                            // A repeated map field replaces the earlier map instead of merging
                            // into it.
                            struct.errorMap = new HashMap<String, Integer>(2 * _map6.size);
                            for (int _i7 = 0; _i7 < _map6.size; _i7++) {
                                String _key8 = iprot.readString();
                                int _val9 = iprot.readI32();
                                struct.errorMap.put(_key8, Integer.valueOf(_val9));
                            }

                            iprot.readMapEnd();
                            struct.setErrorMapIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    default:
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                }
                iprot.readFieldEnd();
            } while (true);
            iprot.readStructEnd();
            // After all fields are consumed, a missing error is a protocol failure; this is the
            // only required-field check on the read path.
            if (!struct.isSetError()) {
                throw new TProtocolException("Required field 'error' was not found in serialized data! Struct: " + toString());
            } else {
                struct.validate();
                return;
            }
        }

        public void write(TProtocol oprot, TMapErrorResult struct) throws TException {
            // validate has an empty body, so this check never rejects a struct.
            struct.validate();
            oprot.writeStructBegin(TMapErrorResult.STRUCT_DESC);
            oprot.writeFieldBegin(TMapErrorResult.ERROR_FIELD_DESC);
            oprot.writeI32(struct.error);
            oprot.writeFieldEnd();
            // An absent map writes nothing at all, not even an empty map, so a reader sees
            // errorMap as absent and not as empty.
            if (struct.errorMap != null && struct.isSetErrorMap()) {
                oprot.writeFieldBegin(TMapErrorResult.ERROR_MAP_FIELD_DESC);
                oprot.writeMapBegin(new TMap((byte) 11, (byte) 8, struct.errorMap.size()));
                String _iter4;
                int _iter5;
                for (Iterator iterator = struct.errorMap.entrySet().iterator(); iterator.hasNext(); oprot.writeI32(_iter5)) {
                    Map.Entry _iter3 = (Map.Entry) iterator.next();
                    _iter4 = (String) _iter3.getKey();
                    _iter5 = ((Integer) _iter3.getValue()).intValue();
                    oprot.writeString(_iter4);
                }

                oprot.writeMapEnd();
                oprot.writeFieldEnd();
            }
            // Ends the field list with STOP, which the standard reader waits for before leaving
            // its loop.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    private static class TMapErrorResultStandardSchemeFactory implements SchemeFactory {

        public TMapErrorResultStandardScheme getScheme() {
            return new TMapErrorResultStandardScheme();
        }
    }

    /**
     * Maps between field ids, field names and enum constants for the generic accessors and for
     * fieldForId.
     */
    public static enum _Fields implements TFieldIdEnum {

        ERROR((short) 1, "error"),
        ERROR_MAP((short) 2, "errorMap");

        private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();
        private final short _thriftId;
        private final String _fieldName;

        /**
         * Returns null for an unknown id, so callers must handle null; findByThriftIdOrThrow turns
         * that case into an exception.
         */
        public static _Fields findByThriftId(int fieldId) {
            switch (fieldId) {
                case 1:
                    return ERROR;

                case 2:
                    return ERROR_MAP;
            }
            return null;
        }

        public static _Fields findByThriftIdOrThrow(int fieldId) {
            _Fields fields = findByThriftId(fieldId);
            if (fields == null) {
                throw new IllegalArgumentException((new StringBuilder()).append("Field ").append(fieldId).append(" doesn't exist!").toString());
            } else {
                return fields;
            }
        }

        /**
         * Exact, case-sensitive lookup in byName; an unknown name gives null.
         */
        public static _Fields findByName(String name) {
            return byName.get(name);
        }

        public short getThriftFieldId() {
            return _thriftId;
        }

        public String getFieldName() {
            return _fieldName;
        }

        static {
            // Fills byName once when the enum class loads, with one entry per constant under its
            // field name, e.g. "errorMap" maps to ERROR_MAP.
            _Fields _fields[] = values();
            int i = _fields.length;
            for (int j = 0; j < i; j++) {
                _Fields field = _fields[j];
                byName.put(field.getFieldName(), field);
            }

        }

        private _Fields(short thriftId, String fieldName) {
            _thriftId = thriftId;
            _fieldName = fieldName;
        }
    }
}
