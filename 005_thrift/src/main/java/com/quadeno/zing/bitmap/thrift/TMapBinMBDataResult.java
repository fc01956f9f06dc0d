/*
 * Carries one result as a required int error code plus two optional maps with binary keys, one
 * holding MultiBool values and one holding int codes, and moves it through Thrift protocols.
 * Whether the error code is set lives in a one-bit BitSet, while each map counts as present only
 * when its reference is non-null; equality, ordering, serialisation and toString all consult those
 * checks. read fills fields from a protocol and then insists the error code arrived. write always
 * emits the error code and emits each map only when it is present. Java serialisation is routed
 * through the same read and write using the compact protocol.
 */
package com.quadeno.zing.bitmap.thrift;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.ByteBuffer;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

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
import org.apache.thrift.transport.TIOStreamTransport;

public class TMapBinMBDataResult
        implements TBase<TMapBinMBDataResult, TMapBinMBDataResult._Fields>, Serializable, Cloneable {

    private static final TStruct STRUCT_DESC = new TStruct("TMapBinMBDataResult");

    /**
     * Type byte 8 is the Thrift I32 type and 13 is MAP; the short is the field id that read
     * switches on, so these must match the ids in _Fields and in read.
     */
    private static final TField ERROR_FIELD_DESC = new TField("error", (byte) 8, (short) 1);
    private static final TField DATA_MAP_FIELD_DESC = new TField("dataMap", (byte) 13, (short) 2);
    private static final TField ERROR_MAP_FIELD_DESC = new TField("errorMap", (byte) 13, (short) 3);
    /**
     * The public fields can be assigned directly, but assigning error this way does not mark it
     * set; only setError, the int constructor and read set the bit.
     */
    public int error;
    public Map<ByteBuffer, MultiBool> dataMap;
    public Map<ByteBuffer, Integer> errorMap;

    /**
     * Index of the error flag in __isset_bit_vector; the accessors below use the literal 0 rather
     * than this constant, so the two must stay in step.
     */
    private static final int __ERROR_ISSET_ID = 0;
    private BitSet __isset_bit_vector = new BitSet(1);
    public static final Map<_Fields, FieldMetaData> metaDataMap;

    public TMapBinMBDataResult() {
    }

    public TMapBinMBDataResult(int error) {
        this();
        this.error = error;
        setErrorIsSet(true);
    }

    /**
     * Copies the isset bits and the error value, and builds fresh HashMaps for the maps. The new
     * maps hold the same ByteBuffer key objects and the same values as other, so changing a
     * buffer's contents or position shows in both instances. A null map in other stays null here.
     */
    public TMapBinMBDataResult(TMapBinMBDataResult other) {
        __isset_bit_vector.clear();
        __isset_bit_vector.or(other.__isset_bit_vector);
        this.error = other.error;
        if (other.isSetDataMap()) {
            Map<ByteBuffer, MultiBool> __this__dataMap = new HashMap<ByteBuffer, MultiBool>();
            for (Map.Entry<ByteBuffer, MultiBool> other_element : other.dataMap.entrySet()) {

                ByteBuffer other_element_key = other_element.getKey();
                MultiBool other_element_value = other_element.getValue();

                ByteBuffer __this__dataMap_copy_key = other_element_key;

                MultiBool __this__dataMap_copy_value = other_element_value;

                __this__dataMap.put(__this__dataMap_copy_key, __this__dataMap_copy_value);
            }
            this.dataMap = __this__dataMap;
        }
        if (other.isSetErrorMap()) {
            Map<ByteBuffer, Integer> __this__errorMap = new HashMap<ByteBuffer, Integer>();
            for (Map.Entry<ByteBuffer, Integer> other_element : other.errorMap.entrySet()) {

                ByteBuffer other_element_key = other_element.getKey();
                Integer other_element_value = other_element.getValue();

                ByteBuffer __this__errorMap_copy_key = other_element_key;

                Integer __this__errorMap_copy_value = other_element_value;

                __this__errorMap.put(__this__errorMap_copy_key, __this__errorMap_copy_value);
            }
            this.errorMap = __this__errorMap;
        }
    }

    public TMapBinMBDataResult deepCopy() {
        return new TMapBinMBDataResult(this);
    }

    /**
     * Returns the struct to its freshly constructed state: error 0 and marked unset, both maps
     * absent.
     */
    public void clear() {
        setErrorIsSet(false);
        this.error = 0;
        this.dataMap = null;
        this.errorMap = null;
    }

    public int getError() {
        return this.error;
    }

    /**
     * Returns this so calls can be chained, e.g. new
     * TMapBinMBDataResult().setError(3).setDataMap(m).
     */
    public TMapBinMBDataResult setError(int error) {
        this.error = error;
        setErrorIsSet(true);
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
     * An absent map reports size 0, so callers cannot tell absent from empty by size alone; use
     * isSetDataMap for that.
     */
    public int getDataMapSize() {
        return this.dataMap == null ? 0 : this.dataMap.size();
    }

    /**
     * Creates the map lazily on the first put, which also makes the field count as set.
     */
    public void putToDataMap(ByteBuffer key, MultiBool val) {
        if (this.dataMap == null) {
            this.dataMap = new HashMap<ByteBuffer, MultiBool>();
        }
        this.dataMap.put(key, val);
    }

    public Map<ByteBuffer, MultiBool> getDataMap() {
        return this.dataMap;
    }

    /**
     * Stores the caller's map object itself, so later changes the caller makes to it show here;
     * passing null makes the field absent.
     */
    public TMapBinMBDataResult setDataMap(Map<ByteBuffer, MultiBool> dataMap) {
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
     * Passing true does nothing; a map only becomes set by assigning a non-null map, so this call
     * can only clear it.
     */
    public void setDataMapIsSet(boolean value) {
        if (!value) {
            this.dataMap = null;
        }
    }

    public int getErrorMapSize() {
        return this.errorMap == null ? 0 : this.errorMap.size();
    }

    /**
     * The int is boxed on insert; as with putToDataMap, the first call creates the map.
     */
    public void putToErrorMap(ByteBuffer key, int val) {
        if (this.errorMap == null) {
            this.errorMap = new HashMap<ByteBuffer, Integer>();
        }
        this.errorMap.put(key, val);
    }

    public Map<ByteBuffer, Integer> getErrorMap() {
        return this.errorMap;
    }

    public TMapBinMBDataResult setErrorMap(Map<ByteBuffer, Integer> errorMap) {
        this.errorMap = errorMap;
        return this;
    }

    public void unsetErrorMap() {
        this.errorMap = null;
    }

    public boolean isSetErrorMap() {
        return this.errorMap != null;
    }

    public void setErrorMapIsSet(boolean value) {
        if (!value) {
            this.errorMap = null;
        }
    }

    @SuppressWarnings("unchecked")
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
                    setDataMap((Map<ByteBuffer, MultiBool>) value);
                }
                break;

            case ERROR_MAP:
                if (value == null) {
                    unsetErrorMap();
                } else {
                    setErrorMap((Map<ByteBuffer, Integer>) value);
                }
                break;
        }
    }

    /**
     * The error value is returned boxed even when it has not been marked set, so an unset error
     * reads as whatever int is stored, which is 0 after construction or clear.
     */
    public Object getFieldValue(_Fields field) {
        switch (field) {
            case ERROR:
                return Integer.valueOf(getError());

            case DATA_MAP:
                return getDataMap();

            case ERROR_MAP:
                return getErrorMap();
        }
        throw new IllegalStateException();
    }

    /**
     * A null field is rejected up front; the final throw is only reached for an enum constant not
     * covered by the switch.
     */
    public boolean isSet(_Fields field) {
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

    public boolean equals(Object that) {
        if (that == null) {
            return false;
        }
        if (that instanceof TMapBinMBDataResult) {
            return equals((TMapBinMBDataResult) that);
        }
        return false;
    }

    /**
     * The error ints are compared regardless of their isset bits, so two instances with error 0,
     * one marked set and one not, are equal. The maps must be both absent or both present and
     * equal by Map.equals, which compares ByteBuffer keys by their remaining bytes.
     */
    public boolean equals(TMapBinMBDataResult that) {
        if (that == null) {
            return false;
        }

        // Both flags are fixed to true, so only the value comparison below can make error differ.
        boolean this_present_error = true;
        boolean that_present_error = true;
        if (this_present_error || that_present_error) {
            if (!this_present_error || !that_present_error) {
                return false;
            }
            if (this.error != that.error) {
                return false;
            }
        }

        boolean this_present_dataMap = isSetDataMap();
        boolean that_present_dataMap = that.isSetDataMap();
        if (this_present_dataMap || that_present_dataMap) {
            if (!this_present_dataMap || !that_present_dataMap) {
                return false;
            }
            if (!this.dataMap.equals(that.dataMap)) {
                return false;
            }
        }

        boolean this_present_errorMap = isSetErrorMap();
        boolean that_present_errorMap = that.isSetErrorMap();
        if (this_present_errorMap || that_present_errorMap) {
            if (!this_present_errorMap || !that_present_errorMap) {
                return false;
            }
            if (!this.errorMap.equals(that.errorMap)) {
                return false;
            }
        }

        return true;
    }

    public int hashCode() {
        return 0;
    }

    /**
     * Orders field by field in id order: for each field an unset value sorts before a set one,
     * then set values are compared, and the first difference decides. For example, an instance
     * with error unset sorts before one with error 5, whatever their maps hold.
     */
    public int compareTo(TMapBinMBDataResult other) {
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }

        int lastComparison = 0;
        TMapBinMBDataResult typedOther = (TMapBinMBDataResult) other;

        lastComparison = Boolean.valueOf(isSetError()).compareTo(Boolean.valueOf(typedOther.isSetError()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetError()) {
            lastComparison = TBaseHelper.compareTo(this.error, typedOther.error);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetDataMap()).compareTo(Boolean.valueOf(typedOther.isSetDataMap()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetDataMap()) {
            lastComparison = TBaseHelper.compareTo(this.dataMap, typedOther.dataMap);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetErrorMap()).compareTo(Boolean.valueOf(typedOther.isSetErrorMap()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetErrorMap()) {
            lastComparison = TBaseHelper.compareTo(this.errorMap, typedOther.errorMap);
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
     * Reads fields until the STOP marker (type 0), in any order. An unknown id, or a known id with
     * an unexpected type, is skipped rather than failing, so input carrying extra fields can still
     * be read. A field repeated in the input overwrites the earlier value.
     */
    public void read(TProtocol iprot) throws TException {
        TField field;
        iprot.readStructBegin();
        while (true) {
            field = iprot.readFieldBegin();
            if (field.type == 0)
                break;
            TMap map;
            switch (field.id) {
                case 1:
                    if (field.type != 8) {
                        TProtocolUtil.skip(iprot, field.type);
                        break;
                    }
                    this.error = iprot.readI32();
                    setErrorIsSet(true);
                    break;

                case 2:
                    if (field.type != 13) {
                        TProtocolUtil.skip(iprot, field.type);
                        break;
                    }
                    map = iprot.readMapBegin();
                    // A capacity of twice the announced entry count keeps the map under the
                    // default load factor; for 10 entries the map is created with a requested
                    // capacity of 20.
                    this.dataMap = new HashMap<ByteBuffer, MultiBool>(2 * map.size);
                    for (int i = 0; i < map.size; i++) {
                        ByteBuffer key;
                        MultiBool value;
                        key = iprot.readBinary();
                        // Each value arrives as an i32 and is turned back into a MultiBool through
                        // findByValue.
                        value = MultiBool.findByValue(iprot.readI32());
                        this.dataMap.put(key, value);
                    }
                    iprot.readMapEnd();
                    break;

                case 3:
                    if (field.type != 13) {
                        TProtocolUtil.skip(iprot, field.type);
                        break;
                    }
                    map = iprot.readMapBegin();
                    this.errorMap = new HashMap<ByteBuffer, Integer>(2 * map.size);
                    for (int i = 0; i < map.size; i++) {
                        ByteBuffer key;
                        int value;
                        key = iprot.readBinary();
                        value = iprot.readI32();
                        this.errorMap.put(key, Integer.valueOf(value));
                    }
                    iprot.readMapEnd();
                    break;

                default:
                    TProtocolUtil.skip(iprot, field.type);
                    break;
            }
            iprot.readFieldEnd();
        }
        iprot.readStructEnd();
        // Only the error code is mandatory. The check runs after the struct end so that all fields
        // have been consumed first, and the message includes toString of what was read so far.
        if (!isSetError()) {
            throw new TProtocolException(
                    "Required field 'error' was not found in serialized data! Struct: " + toString());
        }

        validate();
    }

    /**
     * Fields are written in id order: error unconditionally, because it is required, then each map
     * only when non-null. Both maps use key type 11 (binary) and value type 8 (i32), and each
     * MultiBool is written as its int value.
     */
    public void write(TProtocol oprot) throws TException {
        validate();

        oprot.writeStructBegin(STRUCT_DESC);
        oprot.writeFieldBegin(ERROR_FIELD_DESC);
        oprot.writeI32(this.error);
        oprot.writeFieldEnd();
        if ((this.dataMap != null) && isSetDataMap()) {
            oprot.writeFieldBegin(DATA_MAP_FIELD_DESC);
            oprot.writeMapBegin(new TMap((byte) 11, (byte) 8, this.dataMap.size()));
            for (Map.Entry<ByteBuffer, MultiBool> entry : this.dataMap.entrySet()) {
                oprot.writeBinary((ByteBuffer) entry.getKey());
                oprot.writeI32(((MultiBool) entry.getValue()).getValue());
            }
            oprot.writeMapEnd();
            oprot.writeFieldEnd();
        }
        if ((this.errorMap != null) && isSetErrorMap()) {
            oprot.writeFieldBegin(ERROR_MAP_FIELD_DESC);
            oprot.writeMapBegin(new TMap((byte) 11, (byte) 8, this.errorMap.size()));
            for (Map.Entry<ByteBuffer, Integer> entry : this.errorMap.entrySet()) {
                oprot.writeBinary((ByteBuffer) entry.getKey());
                oprot.writeI32(((Integer) entry.getValue()).intValue());
            }
            oprot.writeMapEnd();
            oprot.writeFieldEnd();
        }
        // The stop marker ends the field list; read relies on it to leave its loop.
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    /**
     * error is always printed first, so the separator logic only matters for the maps that follow
     * it.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("TMapBinMBDataResult(");
        boolean first = true;

        sb.append("error:");
        sb.append(this.error);
        first = false;
        if (isSetDataMap()) {
            if (!first)
                sb.append(", ");
            sb.append("dataMap:");
            if (this.dataMap == null)
                sb.append("null");
            else {
                sb.append(this.dataMap);
            }
            first = false;
        }
        if (isSetErrorMap()) {
            if (!first)
                sb.append(", ");
            sb.append("errorMap:");
            if (this.errorMap == null)
                sb.append("null");
            else {
                sb.append(this.errorMap);
            }
            first = false;
        }
        sb.append(")");
        return sb.toString();
    }

    public void validate() throws TException {
    }

    /**
     * Writes the struct's Thrift form into the Java object stream. A TException is wrapped in
     * IOException because that is the only checked exception writeObject may throw.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    /**
     * Java deserialisation does not run this class's field initializers, so the BitSet is created
     * here before read calls setErrorIsSet; without it read would hit a null BitSet.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            this.__isset_bit_vector = new BitSet(1);
            read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    static {
        // EnumMap keeps entries in the enum's declaration order. The map is wrapped unmodifiable
        // and registered with FieldMetaData so that generic Thrift code can look up this struct's
        // field types by class.
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
        tmpMap.put(_Fields.ERROR, new FieldMetaData("error", (byte) 1, new FieldValueMetaData((byte) 8)));
        tmpMap.put(_Fields.DATA_MAP, new FieldMetaData("dataMap", (byte) 2,
                new MapMetaData((byte) 13, new FieldValueMetaData((byte) 11, "TBinKey"),
                        new FieldValueMetaData((byte) 16, "TMBValue"))));
        tmpMap.put(_Fields.ERROR_MAP, new FieldMetaData("errorMap", (byte) 2,
                new MapMetaData((byte) 13, new FieldValueMetaData((byte) 11, "TBinKey"),
                        new FieldValueMetaData((byte) 8))));

        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(TMapBinMBDataResult.class, metaDataMap);
    }

    /**
     * Links field ids, field names and the constants used by the generic accessors setFieldValue,
     * getFieldValue and isSet.
     */
    public static enum _Fields implements TFieldIdEnum {
        ERROR((short) 1, "error"), DATA_MAP((short) 2, "dataMap"), ERROR_MAP((short) 3, "errorMap");

        private static final Map<String, _Fields> byName;
        private final short _thriftId;
        private final String _fieldName;

        /**
         * Unknown ids, e.g. 4, give null; use findByThriftIdOrThrow when an unknown id must fail
         * instead.
         */
        public static _Fields findByThriftId(int fieldId) {
            switch (fieldId) {
                case 1:
                    return ERROR;
                case 2:
                    return DATA_MAP;
                case 3:
                    return ERROR_MAP;
            }
            return null;
        }

        public static _Fields findByThriftIdOrThrow(int fieldId) {
            _Fields fields = findByThriftId(fieldId);
            if (fields == null) {
                throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
            }
            return fields;
        }

        /**
         * Lookup is by the wire field name such as "dataMap", not by the constant name DATA_MAP;
         * unknown names give null.
         */
        public static _Fields findByName(String name) {
            return (_Fields) byName.get(name);
        }

        static {
            // Filled once at class initialisation from every constant's field name, so findByName
            // covers all constants.
            byName = new HashMap<String, _Fields>();

            for (_Fields field : EnumSet.allOf(_Fields.class))
                byName.put(field.getFieldName(), field);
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
    }
}
