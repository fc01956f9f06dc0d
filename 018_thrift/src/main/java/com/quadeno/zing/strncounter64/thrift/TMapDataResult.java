/*
 * Holds the result of one call as a required int error code plus two optional maps: string keys to
 * lists of 64-bit counts, and string keys to int error codes. Callers fill it through setters or
 * the put helpers, then write or read it through Apache Thrift, where read and write pick a
 * standard or tuple codec according to the protocol's scheme. The required int tracks whether it
 * is set in a bit field, while each map counts as set only when non-null. Java serialization goes
 * through the same Thrift path using a compact protocol, so both routes share one wire format.
 */
package com.quadeno.zing.strncounter64.thrift;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.MapMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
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

/**
 * Implements TBase so Thrift protocols, copying and ordering can treat it uniformly, and
 * Serializable through the custom writeObject and readObject below.
 */
public class TMapDataResult
        implements TBase<TMapDataResult, TMapDataResult._Fields>, Serializable, Cloneable {
    /**
     * Struct name passed to writeStructBegin by the standard codec; the tuple codec does not use
     * it.
     */
    private static final TStruct STRUCT_DESC = new TStruct("TMapDataResult");

    /**
     * Field descriptors carry the wire id and type code, which equal TType.I32 and TType.MAP;
     * readers match incoming fields by these ids, so the ids must stay stable.
     */
    private static final TField ERROR_FIELD_DESC = new TField("error", (byte) 8, (short) 1);
    private static final TField DATA_MAP_FIELD_DESC = new TField("dataMap", (byte) 13, (short) 2);
    private static final TField ERROR_MAP_FIELD_DESC = new TField("errorMap", (byte) 13, (short) 3);

    /**
     * Maps a scheme class to the factory for this struct's codec; it is filled once in the static
     * block below and only read afterwards.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<>();

    /**
     * A primitive cannot be null, so whether error holds a real value is tracked separately in
     * __isset_bitfield.
     */
    public int error; // required

    /**
     * For both maps null means unset; there is no separate flag for them.
     */
    public Map<String, List<Long>> dataMap; // optional
    public Map<String, Integer> errorMap; // optional

    /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
    public enum _Fields implements TFieldIdEnum {
        ERROR((short) 1, "error"),
        DATA_MAP((short) 2, "dataMap"),
        ERROR_MAP((short) 3, "errorMap");

        /**
         * Name index for findByName, filled once from every constant when the enum class loads.
         */
        private static final Map<String, _Fields> byName = new HashMap<>();

        static {
            for (_Fields field : EnumSet.allOf(_Fields.class)) {
                byName.put(field.getFieldName(), field);
            }
        }

        /** Find the _Fields constant that matches fieldId, or null if its not found. */
        public static _Fields findByThriftId(int fieldId) {
            // Switches on the numeric wire id; an id this struct does not know returns null, which
            // lets readers skip such a field.
            switch (fieldId) {
                case 1: // ERROR
                    return ERROR;
                case 2: // DATA_MAP
                    return DATA_MAP;
                case 3: // ERROR_MAP
                    return ERROR_MAP;
                default:
                    return null;
            }
        }

        /** Find the _Fields constant that matches fieldId, throwing an exception if it is not found. */
        public static _Fields findByThriftIdOrThrow(int fieldId) {
            _Fields fields = findByThriftId(fieldId);
            if (fields == null) {
                throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
            }
            return fields;
        }

        /** Find the _Fields constant that matches name, or null if its not found. */
        public static _Fields findByName(String name) {
            return byName.get(name);
        }

        private final short _thriftId;
        private final String _fieldName;

        _Fields(short thriftId, String fieldName) {
            this._thriftId = thriftId;
            this._fieldName = fieldName;
        }

        public short getThriftFieldId() {
            return _thriftId;
        }

        public String getFieldName() {
            return _fieldName;
        }
    }

    // isset id assignments
    private static final int __ERROR_ISSET_ID = 0;
    /**
     * Bit 0 (__ERROR_ISSET_ID) records whether error was assigned; no other bit is used.
     */
    private byte __isset_bitfield = 0;
    private _Fields optionals[] = {_Fields.DATA_MAP, _Fields.ERROR_MAP};
    /**
     * Per-field metadata, made unmodifiable and registered with FieldMetaData so generic Thrift
     * code can look it up by class.
     */
    public static final Map<_Fields, FieldMetaData> metaDataMap;

    static {
        // Registers one factory per scheme; read and write find their codec here by the protocol's
        // scheme class.
        schemes.put(StandardScheme.class, new TMapDataResultStandardSchemeFactory());
        schemes.put(TupleScheme.class, new TMapDataResultTupleSchemeFactory());
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap<>(_Fields.class);
        tmpMap.put(_Fields.ERROR, new FieldMetaData("error", TFieldRequirementType.REQUIRED,
                new FieldValueMetaData(TType.I32)));
        tmpMap.put(_Fields.DATA_MAP, new FieldMetaData("dataMap", TFieldRequirementType.OPTIONAL,
                new MapMetaData(TType.MAP,
                        new FieldValueMetaData(TType.STRING, "TKey"),
                        new FieldValueMetaData(TType.LIST, "TValue"))));
        tmpMap.put(_Fields.ERROR_MAP, new FieldMetaData("errorMap", TFieldRequirementType.OPTIONAL,
                new MapMetaData(TType.MAP,
                        new FieldValueMetaData(TType.STRING, "TKey"),
                        new FieldValueMetaData(TType.I32))));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(TMapDataResult.class, metaDataMap);
    }

    public TMapDataResult() {
    }

    /**
     * Supplying error here marks it set, unlike the no-argument constructor, which leaves the bit
     * clear and error at 0.
     */
    public TMapDataResult(
            int error) {
        this();
        this.error = error;
        setErrorIsSet(true);
    }

    /**
     * Copies other into new maps; the value lists of dataMap are copied too.
     */
    public TMapDataResult(TMapDataResult other) {
        // Copying the whole bit field carries over whether error was set, not just its value.
        __isset_bitfield = other.__isset_bitfield;
        this.error = other.error;
        if (other.isSetDataMap()) {
            Map<String, List<Long>> __this__dataMap = new HashMap<>();
            for (Map.Entry<String, List<Long>> other_element : other.dataMap.entrySet()) {
                // Each list is copied into a new ArrayList, so a null list value in other.dataMap
                // would throw NullPointerException here.
                __this__dataMap.put(other_element.getKey(), new ArrayList<Long>(other_element.getValue()));
            }
            this.dataMap = __this__dataMap;
        }
        if (other.isSetErrorMap()) {
            Map<String, Integer> __this__errorMap = new HashMap<>();
            for (Map.Entry<String, Integer> other_element : other.errorMap.entrySet()) {
                __this__errorMap.put(other_element.getKey(), other_element.getValue());
            }
            this.errorMap = __this__errorMap;
        }
    }

    public TMapDataResult deepCopy() {
        return new TMapDataResult(this);
    }

    @Override
    public void clear() {
        // Clears the set bit as well as zeroing error, so a cleared struct reads as unset rather
        // than as error 0.
        setErrorIsSet(false);
        this.error = 0;
        this.dataMap = null;
        this.errorMap = null;
    }

    public int getError() {
        return this.error;
    }

    public TMapDataResult setError(int error) {
        this.error = error;
        setErrorIsSet(true);
        return this;
    }

    public void unsetError() {
        // Only the set bit is cleared; the stored int stays as it was and getError still returns
        // it.
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __ERROR_ISSET_ID);
    }

    /** Returns true if field error is set (has been assigned a value) and false otherwise */
    public boolean isSetError() {
        return EncodingUtils.testBit(__isset_bitfield, __ERROR_ISSET_ID);
    }

    public void setErrorIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ERROR_ISSET_ID, value);
    }

    public int getDataMapSize() {
        // Reports 0 for an unset map as well as for an empty one, so the size cannot tell the two
        // apart.
        return (this.dataMap == null) ? 0 : this.dataMap.size();
    }

    public void putToDataMap(String key, List<Long> val) {
        // Creates the map on first put, which also makes the field count as set.
        if (this.dataMap == null) {
            this.dataMap = new HashMap<>();
        }
        this.dataMap.put(key, val);
    }

    public Map<String, List<Long>> getDataMap() {
        return this.dataMap;
    }

    /**
     * Stores the caller's map itself, so later changes the caller makes to it show through in this
     * struct.
     */
    public TMapDataResult setDataMap(Map<String, List<Long>> dataMap) {
        this.dataMap = dataMap;
        return this;
    }

    public void unsetDataMap() {
        this.dataMap = null;
    }

    /** Returns true if field dataMap is set (has been assigned a value) and false otherwise */
    public boolean isSetDataMap() {
        return this.dataMap != null;
    }

    /**
     * Only false has an effect; passing true on a null map leaves it unset, because being set
     * means being non-null.
     */
    public void setDataMapIsSet(boolean value) {
        if (!value) {
            this.dataMap = null;
        }
    }

    public int getErrorMapSize() {
        return (this.errorMap == null) ? 0 : this.errorMap.size();
    }

    public void putToErrorMap(String key, int val) {
        if (this.errorMap == null) {
            this.errorMap = new HashMap<>();
        }
        this.errorMap.put(key, val);
    }

    public Map<String, Integer> getErrorMap() {
        return this.errorMap;
    }

    public TMapDataResult setErrorMap(Map<String, Integer> errorMap) {
        this.errorMap = errorMap;
        return this;
    }

    public void unsetErrorMap() {
        this.errorMap = null;
    }

    /**
     * Returns true if field errorMap is set (has been assigned a value) and false otherwise
     */
    public boolean isSetErrorMap() {
        return this.errorMap != null;
    }

    public void setErrorMapIsSet(boolean value) {
        if (!value) {
            this.errorMap = null;
        }
    }

    /**
     * Null unsets the field; any other value is cast to the field's type, so a value of the wrong
     * type throws ClassCastException.
     */
    public void setFieldValue(_Fields field, Object value) {
        switch (field) {
            case ERROR:
                if (value == null) {
                    unsetError();
                } else {
                    setError((Integer) value);
                }
                break;

            case DATA_MAP:
                if (value == null) {
                    unsetDataMap();
                } else {
                    setDataMap((Map<String, List<Long>>) value);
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
     * Error comes back boxed as an Integer even when unset; the maps come back as stored, possibly
     * null.
     */
    public Object getFieldValue(_Fields field) {
        switch (field) {
            case ERROR:
                return getError();

            case DATA_MAP:
                return getDataMap();

            case ERROR_MAP:
                return getErrorMap();

        }
        throw new IllegalStateException();
    }

    /**
     * Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise
     */
    public boolean isSet(_Fields field) {
        // Dispatches to the per-field isSet check; a null field throws IllegalArgumentException.
        if (field == null) {
            throw new IllegalArgumentException();
        }

        switch (field) {
            case ERROR:
                return isSetError();
            case DATA_MAP:
                return isSetDataMap();
            case ERROR_MAP:
                return isSetErrorMap();
        }
        throw new IllegalStateException();
    }

    @Override
    public boolean equals(Object that) {
        if (that == null) {
            return false;
        }
        if (that instanceof TMapDataResult) {
            return this.equals((TMapDataResult) that);
        }
        return false;
    }

    /**
     * Error is always compared by value, even when its set bit is clear; a map that is absent on
     * both sides matches, absent on one side does not, and otherwise Map.equals compares entries
     * and lists element by element.
     */
    public boolean equals(TMapDataResult that) {
        if (that == null) {
            return false;
        }

        boolean this_present_error = true;
        boolean that_present_error = true;
        if (this_present_error || that_present_error) {
            if (!(this_present_error && that_present_error)) {
                return false;
            }
            if (this.error != that.error) {
                return false;
            }
        }

        boolean this_present_dataMap = this.isSetDataMap();
        boolean that_present_dataMap = that.isSetDataMap();
        if (this_present_dataMap || that_present_dataMap) {
            if (!(this_present_dataMap && that_present_dataMap)) {
                return false;
            }
            if (!this.dataMap.equals(that.dataMap)) {
                return false;
            }
        }

        boolean this_present_errorMap = this.isSetErrorMap();
        boolean that_present_errorMap = that.isSetErrorMap();
        if (this_present_errorMap || that_present_errorMap) {
            if (!(this_present_errorMap && that_present_errorMap)) {
                return false;
            }
            if (!this.errorMap.equals(that.errorMap)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Returns the same value for every instance, which stays consistent with equals whatever
        // the field values.
        return 0;
    }

    /**
     * Orders first by class name for differing classes, then field by field in id order, where an
     * unset field sorts before a set one and set values are compared through TBaseHelper.
     */
    public int compareTo(TMapDataResult other) {
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }

        int lastComparison = 0;

        // Boolean false sorts before true, so a struct with error unset compares less than one
        // with error set, whatever the values.
        lastComparison = Boolean.valueOf(isSetError()).compareTo(other.isSetError());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetError()) {
            lastComparison = TBaseHelper.compareTo(this.error, other.error);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetDataMap()).compareTo(other.isSetDataMap());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetDataMap()) {
            lastComparison = TBaseHelper.compareTo(this.dataMap, other.dataMap);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetErrorMap()).compareTo(other.isSetErrorMap());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetErrorMap()) {
            lastComparison = TBaseHelper.compareTo(this.errorMap, other.errorMap);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    public _Fields fieldForId(int fieldId) {
        return _Fields.findByThriftId(fieldId);
    }

    /**
     * Looks up the codec for the protocol's scheme class, so the same call decodes either the
     * field-tagged standard format or the compact tuple format.
     */
    public void read(TProtocol iprot) throws TException {
        schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    public void write(TProtocol oprot) throws TException {
        schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    @Override
    public String toString() {
        // Error is always printed, maps only when non-null; with error 0 and errorMap {a=1} the
        // text is TMapDataResult(error:0, errorMap:{a=1}).
        StringBuilder sb = new StringBuilder("TMapDataResult(");
        boolean first = true;

        sb.append("error:");
        sb.append(this.error);
        first = false;
        if (isSetDataMap()) {
            if (!first) {
                sb.append(", ");
            }
            sb.append("dataMap:");
            if (this.dataMap == null) {
                sb.append("null");
            } else {
                sb.append(this.dataMap);
            }
            first = false;
        }
        if (isSetErrorMap()) {
            if (!first) {
                sb.append(", ");
            }
            sb.append("errorMap:");
            if (this.errorMap == null) {
                sb.append("null");
            } else {
                sb.append(this.errorMap);
            }
            first = false;
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * Performs no checks, so write accepts an unset error and sends whatever int it holds; the
     * required field is enforced only when reading.
     */
    public void validate() throws TException {
    }

    private void writeObject(java.io.ObjectOutputStream out) throws IOException {
        try {
            // A compact protocol uses the standard scheme, so the object stream carries
            // field-tagged Thrift data; TException is wrapped in IOException as these hooks
            // require.
            write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    private void readObject(java.io.ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            // Java deserialization doesn't call the default constructor, so reset the isset flags here.
            __isset_bitfield = 0;
            read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    private static class TMapDataResultStandardSchemeFactory implements SchemeFactory {
        public TMapDataResultStandardScheme getScheme() {
            return new TMapDataResultStandardScheme();
        }
    }

    private static class TMapDataResultStandardScheme extends StandardScheme<TMapDataResult> {
        /**
         * Reads tagged fields until the STOP marker, so fields may arrive in any order and a
         * repeated field overwrites the earlier value.
         */
        public void read(TProtocol iprot, TMapDataResult struct) throws TException {
            TField schemeField;
            iprot.readStructBegin();
            while (true) {
                schemeField = iprot.readFieldBegin();
                if (schemeField.type == TType.STOP) {
                    break;
                }
                switch (schemeField.id) {
                    case 1: // ERROR
                        // A field whose id matches but whose type does not is skipped instead of
                        // failing, which leaves error unset and triggers the required-field check
                        // below.
                        if (schemeField.type == TType.I32) {
                            struct.error = iprot.readI32();
                            struct.setErrorIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 2: // DATA_MAP
                        if (schemeField.type == TType.MAP) {
                            {
                                TMap _map13 = iprot.readMapBegin();
                                // Capacity is twice the declared count; for 5 entries it asks for
                                // 10, which HashMap rounds to 16 buckets, enough for all 5 without
                                // resizing, while a count above half of Integer.MAX_VALUE would
                                // wrap negative and make the constructor throw.
                                struct.dataMap = new HashMap<>(2 * _map13.size);
                                String _key14;
                                List<Long> _val15;
                                for (int _i16 = 0; _i16 < _map13.size; ++_i16) {
                                    _key14 = iprot.readString();
                                    {
                                        TList _list18 = iprot.readListBegin();
                                        // Each list is sized from the count in its list header; a
                                        // key that repeats within the map keeps only its last
                                        // list.
                                        _val15 = new ArrayList<>(_list18.size);
                                        long _elem19;
                                        for (int _i20 = 0; _i20 < _list18.size; ++_i20) {
                                            _elem19 = iprot.readI64();
                                            _val15.add(_elem19);
                                        }
                                        iprot.readListEnd();
                                    }
                                    struct.dataMap.put(_key14, _val15);
                                }
                                iprot.readMapEnd();
                            }
                            // Has no effect here since the map was just assigned; the field is set
                            // because dataMap is non-null.
                            struct.setDataMapIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 3: // ERROR_MAP
                        if (schemeField.type == TType.MAP) {
                            {
                                TMap _map21 = iprot.readMapBegin();
                                struct.errorMap = new HashMap<>(2 * _map21.size);
                                String _key22;
                                int _val23;
                                for (int _i24 = 0; _i24 < _map21.size; ++_i24) {
                                    _key22 = iprot.readString();
                                    _val23 = iprot.readI32();
                                    struct.errorMap.put(_key22, _val23);
                                }
                                iprot.readMapEnd();
                            }
                            struct.setErrorMapIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    // Unknown field ids are skipped, so data carrying extra fields still decodes.
                    default:
                        TProtocolUtil.skip(iprot, schemeField.type);
                }
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();

            // check for required fields of primitive type, which can't be checked in the validate method
            if (!struct.isSetError()) {
                throw new TProtocolException("Required field 'error' was not found in serialized data! Struct: "
                        + this.toString());
            }
            struct.validate();
        }

        /**
         * Fields are written in id order, each tagged with its id and type, and the stream ends
         * with a field stop marker that the reader waits for.
         */
        public void write(TProtocol oprot, TMapDataResult struct) throws TException {
            struct.validate();

            oprot.writeStructBegin(STRUCT_DESC);
            // Error is written unconditionally, using its current value even if the set bit is
            // clear.
            oprot.writeFieldBegin(ERROR_FIELD_DESC);
            oprot.writeI32(struct.error);
            oprot.writeFieldEnd();
            // Null maps are left out entirely, which the reader sees as unset fields.
            if (struct.dataMap != null) {
                if (struct.isSetDataMap()) {
                    oprot.writeFieldBegin(DATA_MAP_FIELD_DESC);
                    {
                        oprot.writeMapBegin(
                                new TMap(TType.STRING, TType.LIST, struct.dataMap.size()));
                        // Every list value must be non-null, because its size is read to build the
                        // list header.
                        for (Map.Entry<String, List<Long>> _iter1 : struct.dataMap.entrySet()) {
                            oprot.writeString(_iter1.getKey());
                            {
                                oprot.writeListBegin(new TList(TType.I64, _iter1.getValue().size()));
                                for (long _iter2 : _iter1.getValue()) {
                                    oprot.writeI64(_iter2);
                                }
                                oprot.writeListEnd();
                            }
                        }
                        oprot.writeMapEnd();
                    }
                    oprot.writeFieldEnd();
                }
            }
            if (struct.errorMap != null) {
                if (struct.isSetErrorMap()) {
                    oprot.writeFieldBegin(ERROR_MAP_FIELD_DESC);
                    {
                        oprot.writeMapBegin(
                                new TMap(TType.STRING, TType.I32, struct.errorMap.size()));
                        // Every Integer value must be non-null, since writeI32 unboxes it.
                        for (Map.Entry<String, Integer> _iter5 : struct.errorMap.entrySet()) {
                            oprot.writeString(_iter5.getKey());
                            oprot.writeI32(_iter5.getValue());
                        }
                        oprot.writeMapEnd();
                    }
                    oprot.writeFieldEnd();
                }
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    private static class TMapDataResultTupleSchemeFactory implements SchemeFactory {
        public TMapDataResultTupleScheme getScheme() {
            return new TMapDataResultTupleScheme();
        }
    }

    private static class TMapDataResultTupleScheme extends TupleScheme<TMapDataResult> {
        @Override
        public void write(TProtocol prot, TMapDataResult struct) throws TException {
            // Tuple format writes fields without ids or types, so reader and writer must agree
            // exactly on field order and set.
            TTupleProtocol oprot = (TTupleProtocol) prot;
            oprot.writeI32(struct.error);
            BitSet optionals = new BitSet();
            if (struct.isSetDataMap()) {
                optionals.set(0);
            }
            if (struct.isSetErrorMap()) {
                optionals.set(1);
            }
            // Bit 0 marks dataMap and bit 1 marks errorMap; with only errorMap present the bit set
            // holds bit 1 alone, and two bits fit in a single byte.
            oprot.writeBitSet(optionals, 2);
            if (struct.isSetDataMap()) {
                {
                    // Each map and list is prefixed only by its element count as an i32, with no
                    // type codes.
                    oprot.writeI32(struct.dataMap.size());
                    for (Map.Entry<String, List<Long>> _iter6 : struct.dataMap.entrySet()) {
                        oprot.writeString(_iter6.getKey());
                        {
                            oprot.writeI32(_iter6.getValue().size());
                            for (long _iter7 : _iter6.getValue()) {
                                oprot.writeI64(_iter7);
                            }
                        }
                    }
                }
            }
            if (struct.isSetErrorMap()) {
                {
                    oprot.writeI32(struct.errorMap.size());
                    for (Map.Entry<String, Integer> _iter8 : struct.errorMap.entrySet()) {
                        oprot.writeString(_iter8.getKey());
                        oprot.writeI32(_iter8.getValue());
                    }
                }
            }
        }

        @Override
        public void read(TProtocol prot, TMapDataResult struct) throws TException {
            // Mirrors the tuple write order exactly: error first, then the two-bit presence set,
            // then each present map in id order.
            TTupleProtocol iprot = (TTupleProtocol) prot;
            struct.error = iprot.readI32();
            // Error is always present in tuple data, so it is marked set without any check.
            struct.setErrorIsSet(true);
            // A clear bit leaves the corresponding map untouched, so reading into a reused struct
            // keeps any map it already held.
            BitSet incoming = iprot.readBitSet(2);
            if (incoming.get(0)) {
                {
                    // The element types are fixed here rather than read, because tuple data
                    // carries only the count.
                    TMap _map9 = new TMap(TType.STRING, TType.LIST, iprot.readI32());
                    struct.dataMap = new HashMap<>(2 * _map9.size);
                    String _key10;
                    List<Long> _val11;
                    for (int _i12 = 0; _i12 < _map9.size; ++_i12) {
                        _key10 = iprot.readString();
                        {
                            TList _list13 = new TList(TType.I64, iprot.readI32());
                            _val11 = new ArrayList<>(_list13.size);
                            long _elem14;
                            for (int _i15 = 0; _i15 < _list13.size; ++_i15) {
                                _elem14 = iprot.readI64();
                                _val11.add(_elem14);
                            }
                        }
                        struct.dataMap.put(_key10, _val11);
                    }
                }
                struct.setDataMapIsSet(true);
            }
            if (incoming.get(1)) {
                {
                    TMap _map16 = new TMap(TType.STRING, TType.I32, iprot.readI32());
                    // Same capacity rule as the standard reader: twice the count that was read.
                    struct.errorMap = new HashMap<>(2 * _map16.size);
                    String _key17;
                    int _val18;
                    for (int _i19 = 0; _i19 < _map16.size; ++_i19) {
                        _key17 = iprot.readString();
                        _val18 = iprot.readI32();
                        struct.errorMap.put(_key17, _val18);
                    }
                }
                struct.setErrorMapIsSet(true);
            }
        }
    }
}
