/*
 * Holds one Thrift result record: a required int error code plus two optional maps keyed by
 * string, one to TValue structs and one to int codes. read and write move the fields through a
 * TProtocol in field-id order 1, 2, 3, and Java serialization reuses them through the compact
 * protocol. Whether error is set is tracked in a bit vector, while each map counts as set exactly
 * when it is non-null. The _Fields enum and the static metadata map let generic Thrift code look
 * fields up by id or name and get or set them through getFieldValue and setFieldValue.
 */
package com.quadeno.zing.stdprofile2.thrift;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.MapMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TMap;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.transport.TIOStreamTransport;

public class TMapNameDataResult implements TBase<TMapNameDataResult, TMapNameDataResult._Fields>, java.io.Serializable, Cloneable {
    /**
     * Descriptors used by write; the byte is the Thrift wire type (8 is i32, 13 is map) and the
     * short is the field id that read switches on.
     */
    private static final TStruct STRUCT_DESC = new TStruct("TMapNameDataResult");
    private static final TField ERROR_FIELD_DESC = new TField("error", (byte)8, (short)1);
    private static final TField DATA_MAP_FIELD_DESC = new TField("dataMap", (byte)13, (short)2);
    private static final TField ERROR_MAP_FIELD_DESC = new TField("errorMap", (byte)13, (short)3);
    public int error;
    public Map<String, TValue> dataMap;
    public Map<String, Integer> errorMap;
    /**
     * Index of the bit in __isset_bit_vector that records whether error was assigned, since a
     * primitive int cannot be null.
     */
    private static final int __ERROR_ISSET_ID = 0;
    private BitSet __isset_bit_vector = new BitSet(1);
    /**
     * Read-only field metadata keyed by enum constant, built once in the static block below.
     */
    public static final Map<_Fields, FieldMetaData> metaDataMap;

    public TMapNameDataResult() {
    }

    /**
     * Besides storing the code, marks error as set so that a later read-side check or isSetError
     * sees it as present.
     */
    public TMapNameDataResult(int error) {
        this();
        this.error = error;
        this.setErrorIsSet(true);
    }

    /**
     * Builds a deep copy: the isset bits and error are copied, each TValue is cloned through its
     * copy constructor into a new HashMap, and errorMap gets a new HashMap holding the same boxed
     * Integers. A null map in other stays null here, so isSet results match the source.
     */
    public TMapNameDataResult(TMapNameDataResult other) {
        this.__isset_bit_vector.clear();
        this.__isset_bit_vector.or(other.__isset_bit_vector);
        this.error = other.error;
        Iterator iterator;
        Entry entry;
        String other_element_key;
        if(other.isSetDataMap()) {
            HashMap<String, TValue> __this__dataMap1 = new HashMap();
            iterator = other.dataMap.entrySet().iterator();

            while(iterator.hasNext()) {
                entry = (Entry)iterator.next();
                other_element_key = (String)entry.getKey();
                TValue other_element_value = (TValue)entry.getValue();
                TValue __this__dataMap_copy_value = new TValue(other_element_value);
                __this__dataMap1.put(other_element_key, __this__dataMap_copy_value);
            }

            this.dataMap = __this__dataMap1;
        }

        if(other.isSetErrorMap()) {
            HashMap<String, Integer> __this__errorMap1 = new HashMap();
            iterator = other.errorMap.entrySet().iterator();

            while(iterator.hasNext()) {
                entry = (Entry)iterator.next();
                other_element_key = (String)entry.getKey();
                Integer other_element_value1 = (Integer)entry.getValue();
                __this__errorMap1.put(other_element_key, other_element_value1);
            }

            this.errorMap = __this__errorMap1;
        }

    }

    public TMapNameDataResult deepCopy() {
        return new TMapNameDataResult(this);
    }

    /**
     * Returns the object to its just-constructed state: error unset and zero, both maps null.
     */
    public void clear() {
        this.setErrorIsSet(false);
        this.error = 0;
        this.dataMap = null;
        this.errorMap = null;
    }

    public int getError() {
        return this.error;
    }

    public TMapNameDataResult setError(int error) {
        this.error = error;
        this.setErrorIsSet(true);
        return this;
    }

    public void unsetError() {
        this.__isset_bit_vector.clear(0);
    }

    public boolean isSetError() {
        return this.__isset_bit_vector.get(0);
    }

    public void setErrorIsSet(boolean value) {
        this.__isset_bit_vector.set(0, value);
    }

    /**
     * Reports 0 for a null map instead of throwing, so callers need not check isSetDataMap first.
     */
    public int getDataMapSize() {
        return this.dataMap == null?0:this.dataMap.size();
    }

    /**
     * Creates the map on first use, which also makes isSetDataMap true from then on.
     */
    public void putToDataMap(String key, TValue val) {
        if(this.dataMap == null) {
            this.dataMap = new HashMap();
        }

        this.dataMap.put(key, val);
    }

    public Map<String, TValue> getDataMap() {
        return this.dataMap;
    }

    /**
     * Keeps the caller's map object itself, so later changes through either reference are seen by
     * both.
     */
    public TMapNameDataResult setDataMap(Map<String, TValue> dataMap) {
        this.dataMap = dataMap;
        return this;
    }

    public void unsetDataMap() {
        this.dataMap = null;
    }

    public boolean isSetDataMap() {
        return this.dataMap != null;
    }

    /**
     * Passing true does nothing, since a map only becomes set by being assigned; false drops the
     * map.
     */
    public void setDataMapIsSet(boolean value) {
        if(!value) {
            this.dataMap = null;
        }

    }

    public int getErrorMapSize() {
        return this.errorMap == null?0:this.errorMap.size();
    }

    /**
     * The int is boxed before storing; the map is created lazily as in putToDataMap.
     */
    public void putToErrorMap(String key, int val) {
        if(this.errorMap == null) {
            this.errorMap = new HashMap();
        }

        this.errorMap.put(key, Integer.valueOf(val));
    }

    public Map<String, Integer> getErrorMap() {
        return this.errorMap;
    }

    public TMapNameDataResult setErrorMap(Map<String, Integer> errorMap) {
        this.errorMap = errorMap;
        return this;
    }

    public void unsetErrorMap() {
        this.errorMap = null;
    }

    public boolean isSetErrorMap() {
        return this.errorMap != null;
    }

    /**
     * As with setDataMapIsSet, only false has an effect.
     */
    public void setErrorMapIsSet(boolean value) {
        if(!value) {
            this.errorMap = null;
        }

    }

    /**
     * A null value unsets the field; otherwise the value is cast to Integer or Map, so a value of
     * another type throws ClassCastException.
     */
    public void setFieldValue(TMapNameDataResult._Fields field, Object value) {
        switch(field) {
            case ERROR:
                if(value == null) {
                    this.unsetError();
                } else {
                    this.setError((Integer)value);
                }
                break;
            case DATA_MAP:
                if(value == null) {
                    this.unsetDataMap();
                } else {
                    this.setDataMap((Map)value);
                }
                break;
            case ERROR_MAP:
                if(value == null) {
                    this.unsetErrorMap();
                } else {
                    this.setErrorMap((Map)value);
                }
        }

    }

    /**
     * error is boxed and returned even when unset, giving 0 after construction or clear; the maps
     * come back as null when unset.
     */
    public Object getFieldValue(TMapNameDataResult._Fields field) {
        switch(field) {
            case ERROR:
                return Integer.valueOf(this.getError());
            case DATA_MAP:
                return this.getDataMap();
            case ERROR_MAP:
                return this.getErrorMap();
            default:
                throw new IllegalStateException();
        }
    }

    /**
     * A null field throws IllegalArgumentException rather than returning false.
     */
    public boolean isSet(TMapNameDataResult._Fields field) {
        if(field == null) {
            throw new IllegalArgumentException();
        } else {
            switch(field) {
                case ERROR:
                    return this.isSetError();
                case DATA_MAP:
                    return this.isSetDataMap();
                case ERROR_MAP:
                    return this.isSetErrorMap();
                default:
                    throw new IllegalStateException();
            }
        }
    }

    public boolean equals(Object that) {
        return that == null?false:(that instanceof TMapNameDataResult?this.equals((TMapNameDataResult)that):false);
    }

    /**
     * error is compared on every call whatever its isset bit, because both presence flags are
     * fixed at true. Each map must be null on both sides or equal by Map.equals on both sides; for
     * example one null dataMap against an empty one returns false.
     */
    public boolean equals(TMapNameDataResult that) {
        if(that == null) {
            return false;
        } else {
            boolean this_present_error = true;
            boolean that_present_error = true;
            if(this_present_error || that_present_error) {
                if(!this_present_error || !that_present_error) {
                    return false;
                }

                if(this.error != that.error) {
                    return false;
                }
            }

            boolean this_present_dataMap = this.isSetDataMap();
            boolean that_present_dataMap = that.isSetDataMap();
            if(this_present_dataMap || that_present_dataMap) {
                if(!this_present_dataMap || !that_present_dataMap) {
                    return false;
                }

                if(!this.dataMap.equals(that.dataMap)) {
                    return false;
                }
            }

            boolean this_present_errorMap = this.isSetErrorMap();
            boolean that_present_errorMap = that.isSetErrorMap();
            if(this_present_errorMap || that_present_errorMap) {
                if(!this_present_errorMap || !that_present_errorMap) {
                    return false;
                }

                if(!this.errorMap.equals(that.errorMap)) {
                    return false;
                }
            }

            return true;
        }
    }

    public int hashCode() {
        return 0;
    }

    /**
     * Orders field by field in id order, first by whether each is set, then by value, returning at
     * the first difference. Boolean false sorts before true, so an object with unset error
     * compares below one with error set, regardless of the values.
     */
    public int compareTo(TMapNameDataResult other) {
        if(!this.getClass().equals(other.getClass())) {
            return this.getClass().getName().compareTo(other.getClass().getName());
        } else {
            int lastComparison = 0;
            TMapNameDataResult typedOther = other;
            lastComparison = Boolean.valueOf(this.isSetError()).compareTo(Boolean.valueOf(typedOther.isSetError()));
            int lastComparison1;
            if(lastComparison != 0) {
                return lastComparison;
            } else {
                if(this.isSetError()) {
                    lastComparison1 = TBaseHelper.compareTo(this.error, typedOther.error);
                    if(lastComparison1 != 0) {
                        return lastComparison1;
                    }
                }

                lastComparison = Boolean.valueOf(this.isSetDataMap()).compareTo(Boolean.valueOf(typedOther.isSetDataMap()));
                if(lastComparison != 0) {
                    return lastComparison;
                } else {
                    if(this.isSetDataMap()) {
                        lastComparison1 = TBaseHelper.compareTo(this.dataMap, typedOther.dataMap);
                        if(lastComparison1 != 0) {
                            return lastComparison1;
                        }
                    }

                    lastComparison = Boolean.valueOf(this.isSetErrorMap()).compareTo(Boolean.valueOf(typedOther.isSetErrorMap()));
                    if(lastComparison != 0) {
                        return lastComparison;
                    } else {
                        if(this.isSetErrorMap()) {
                            lastComparison1 = TBaseHelper.compareTo(this.errorMap, typedOther.errorMap);
                            if(lastComparison1 != 0) {
                                return lastComparison1;
                            }
                        }

                        return 0;
                    }
                }
            }
        }
    }

    public TMapNameDataResult._Fields fieldForId(int fieldId) {
        return _Fields.findByThriftId(fieldId);
    }

    /**
     * Reads fields until a STOP field (type 0) arrives; a known id with an unexpected wire type,
     * or an unknown id, is skipped so that data from other versions of the struct can still be
     * read. Only after STOP does it check that error was seen, throwing TProtocolException
     * otherwise.
     */
    public void read(TProtocol iprot) throws TException {
        org.apache.thrift.protocol.TField field;
        iprot.readStructBegin();

        while(true) {
            field = iprot.readFieldBegin();
            if(field.type == 0) {
                iprot.readStructEnd();
                if(!this.isSetError()) {
                    throw new TProtocolException("Required field \'error\' was not found in serialized data! Struct: " + this.toString());
                }

                this.validate();
                return;
            }

            TMap _map6;
            switch(field.id) {
                case 1:
                    if(field.type == 8) {
                        this.error = iprot.readI32();
                        this.setErrorIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 2:
                    if(field.type == 13) {
                        // The whole map is replaced, not merged, and the HashMap is sized at twice
                        // the declared count; for a count of 5 the initial capacity is 10.
                        _map6 = iprot.readMapBegin();
                        this.dataMap = new HashMap(2 * _map6.size);

                        for(int _i7 = 0; _i7 < _map6.size; ++_i7) {
                            String _key8 = iprot.readString();
                            // Each value is a nested struct that reads its own fields from the
                            // same protocol stream, right after its string key.
                            TValue _val9 = new TValue();
                            _val9.read(iprot);
                            this.dataMap.put(_key8, _val9);
                        }

                        iprot.readMapEnd();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 3:
                    if(field.type == 13) {
                        _map6 = iprot.readMapBegin();
                        this.errorMap = new HashMap(2 * _map6.size);

                        for(int _i10 = 0; _i10 < _map6.size; ++_i10) {
                            String _key11 = iprot.readString();
                            int _val12 = iprot.readI32();
                            this.errorMap.put(_key11, Integer.valueOf(_val12));
                        }

                        iprot.readMapEnd();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                default:
                    TProtocolUtil.skip(iprot, field.type);
            }

            iprot.readFieldEnd();
        }
    }

    /**
     * error is always written, even if its isset bit is clear, which is what lets read's required
     * check pass on the other side. Maps are written only when non-null, so an unset map is simply
     * absent from the output.
     */
    public void write(TProtocol oprot) throws TException {
        this.validate();
        oprot.writeStructBegin(STRUCT_DESC);
        oprot.writeFieldBegin(ERROR_FIELD_DESC);
        oprot.writeI32(this.error);
        oprot.writeFieldEnd();
        Iterator _iter15;
        if(this.dataMap != null && this.isSetDataMap()) {
            oprot.writeFieldBegin(DATA_MAP_FIELD_DESC);
            // Key type 11 is string and value type 12 is struct, matching what read expects for
            // field 2.
            oprot.writeMapBegin(new TMap((byte)11, (byte)12, this.dataMap.size()));
            _iter15 = this.dataMap.entrySet().iterator();

            while(_iter15.hasNext()) {
                Entry _iter16 = (Entry)_iter15.next();
                oprot.writeString((String)_iter16.getKey());
                ((TValue)_iter16.getValue()).write(oprot);
            }

            oprot.writeMapEnd();
            oprot.writeFieldEnd();
        }

        if(this.errorMap != null && this.isSetErrorMap()) {
            oprot.writeFieldBegin(ERROR_MAP_FIELD_DESC);
            // Here the value type is 8, i32, matching the readI32 calls for field 3.
            oprot.writeMapBegin(new TMap((byte)11, (byte)8, this.errorMap.size()));
            _iter15 = this.errorMap.entrySet().iterator();

            while(_iter15.hasNext()) {
                Entry _iter17 = (Entry)_iter15.next();
                oprot.writeString((String)_iter17.getKey());
                oprot.writeI32(((Integer)_iter17.getValue()).intValue());
            }

            oprot.writeMapEnd();
            oprot.writeFieldEnd();
        }

        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    /**
     * error is always printed, and each non-null map adds a comma-separated entry, e.g.
     * "TMapNameDataResult(error:0, errorMap:{a=3})".
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("TMapNameDataResult(");
        boolean first = true;
        sb.append("error:");
        sb.append(this.error);
        boolean first1 = false;
        if(this.isSetDataMap()) {
            if(!first1) {
                sb.append(", ");
            }

            sb.append("dataMap:");
            if(this.dataMap == null) {
                sb.append("null");
            } else {
                sb.append(this.dataMap);
            }

            first1 = false;
        }

        if(this.isSetErrorMap()) {
            if(!first1) {
                sb.append(", ");
            }

            sb.append("errorMap:");
            if(this.errorMap == null) {
                sb.append("null");
            } else {
                sb.append(this.errorMap);
            }

            first1 = false;
        }

        sb.append(")");
        return sb.toString();
    }

    /**
     * Called before each write and after each successful read; no rule is checked here.
     */
    public void validate() throws TException {
    }

    /**
     * Java serialization writes the object as a compact-protocol Thrift struct, and TException is
     * wrapped in IOException to fit the serialization contract.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            this.write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    /**
     * The bit vector is re-created first because a Serializable class's own field initializers do
     * not run during deserialization, which would leave it null when read sets the error bit.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            this.__isset_bit_vector = new BitSet(1);
            this.read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    static {
        // Requirement byte 1 marks error as required and 2 marks the maps optional; map keys are
        // strings tagged with the typedef name "TUName".
        EnumMap tmpMap = new EnumMap(TMapNameDataResult._Fields.class);
        tmpMap.put(TMapNameDataResult._Fields.ERROR, new FieldMetaData("error", (byte)1, new FieldValueMetaData((byte)8)));
        tmpMap.put(TMapNameDataResult._Fields.DATA_MAP, new FieldMetaData("dataMap", (byte)2, new MapMetaData((byte)13, new FieldValueMetaData((byte)11, "TUName"), new StructMetaData((byte)12, TValue.class))));
        tmpMap.put(TMapNameDataResult._Fields.ERROR_MAP, new FieldMetaData("errorMap", (byte)2, new MapMetaData((byte)13, new FieldValueMetaData((byte)11, "TUName"), new FieldValueMetaData((byte)8))));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        // Registers the metadata under this class so generic Thrift code can look it up by class.
        FieldMetaData.addStructMetaDataMap(TMapNameDataResult.class, metaDataMap);
    }

    /**
     * Links each field's Thrift id and its name to a constant, for callers that address fields
     * generically.
     */
    public static enum _Fields implements TFieldIdEnum {
        ERROR((short)1, "error"),
        DATA_MAP((short)2, "dataMap"),
        ERROR_MAP((short)3, "errorMap");

        /**
         * Name lookup table, filled once by the enum's static block.
         */
        private static final Map<String, TMapNameDataResult._Fields> byName = new HashMap();
        private final short _thriftId;
        private final String _fieldName;

        /**
         * Gives null for any id other than 1 to 3, which fieldForId passes straight on.
         */
        public static TMapNameDataResult._Fields findByThriftId(int fieldId) {
            switch(fieldId) {
                case 1:
                    return ERROR;
                case 2:
                    return DATA_MAP;
                case 3:
                    return ERROR_MAP;
                default:
                    return null;
            }
        }

        /**
         * Same lookup, but an unknown id such as 7 throws IllegalArgumentException naming that id.
         */
        public static TMapNameDataResult._Fields findByThriftIdOrThrow(int fieldId) {
            TMapNameDataResult._Fields fields = findByThriftId(fieldId);
            if(fields == null) {
                throw new IllegalArgumentException("Field " + fieldId + " doesn\'t exist!");
            } else {
                return fields;
            }
        }

        /**
         * Case-sensitive lookup by the Thrift field name, e.g. "dataMap"; any other string gives
         * null.
         */
        public static TMapNameDataResult._Fields findByName(String name) {
            return (TMapNameDataResult._Fields)byName.get(name);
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
            // Runs after all constants exist, so every field is entered under its name.
            Iterator iterator = EnumSet.allOf(TMapNameDataResult._Fields.class).iterator();

            while(iterator.hasNext()) {
                TMapNameDataResult._Fields field = (TMapNameDataResult._Fields)iterator.next();
                byName.put(field.getFieldName(), field);
            }

        }
    }
}
