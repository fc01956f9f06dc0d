/*
 * Holds a pair of binary values as a Thrift struct whose two fields are both required, and
 * converts it to and from Thrift protocols and Java serialization. `read` and `write` look up a
 * scheme factory in a static map keyed by the protocol's scheme class. The standard scheme writes
 * tagged fields and validates, while the tuple scheme writes the two values in a fixed order with
 * no tags. A static block registers field metadata with Thrift, and the nested `_Fields` enum maps
 * field ids and names to constants. Equality and ordering both check whether each field is present
 * and then compare its bytes, `first` before `second`.
 */
package com.quadeno.zing.zidb.thrift;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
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

public class TPairKey implements TBase<TPairKey, TPairKey._Fields>, Serializable, Cloneable {
    private static final TStruct STRUCT_DESC = new TStruct("TPairKey");
    /**
     * Type code 11 with id 1 goes into each field header that the standard scheme writes, and its
     * reader accepts id 1 only with that same type.
     */
    private static final TField FIRST_FIELD_DESC = new TField("first", (byte) 11, (short) 1);
    private static final TField SECOND_FIELD_DESC = new TField("second", (byte) 11, (short) 2);
    /**
     * Keyed by the class that `TProtocol.getScheme()` returns and filled only in the static block
     * below. A protocol reporting any other scheme makes `get` return null, and `read` or `write`
     * then throws `NullPointerException`.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<>();
    public static final Map<TPairKey._Fields, FieldMetaData> metaDataMap;

    static {
        schemes.put(StandardScheme.class, new TPairKeyStandardSchemeFactory());
        schemes.put(TupleScheme.class, new TPairKeyTupleSchemeFactory());
        Map<TPairKey._Fields, FieldMetaData> tmpMap = new EnumMap<>(TPairKey._Fields.class);
        // Requirement code 1 marks the field as required, matching the non-null checks in
        // `validate`.
        tmpMap.put(TPairKey._Fields.FIRST, new FieldMetaData("first", (byte) 1, new FieldValueMetaData((byte) 11, "TKey")));
        tmpMap.put(TPairKey._Fields.SECOND, new FieldMetaData("second", (byte) 1, new FieldValueMetaData((byte) 11, "TKey")));
        // Wrapped unmodifiable before it is published and registered under this class with
        // `FieldMetaData`.
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(TPairKey.class, metaDataMap);
    }

    /**
     * A null value means the field is unset. The buffer's position and limit bound the bytes that
     * are written and compared.
     */
    public ByteBuffer first;
    public ByteBuffer second;

    public TPairKey() {
    }

    /**
     * Keeps the given buffers as they are, so the caller and this struct share one buffer object.
     */
    public TPairKey(ByteBuffer first, ByteBuffer second) {
        this();
        this.first = first;
        this.second = second;
    }

    /**
     * Copies references rather than bytes, so `deepCopy` gives a struct that shares its buffers
     * and their backing arrays with the source.
     */
    public TPairKey(TPairKey other) {
        if (other.isSetFirst()) {
            this.first = other.first;
        }
        if (other.isSetSecond()) {
            this.second = other.second;
        }
    }

    public TPairKey deepCopy() {
        return new TPairKey(this);
    }

    public void clear() {
        this.first = null;
        this.second = null;
    }

    /**
     * Replaces the field with `TBaseHelper.rightSize`'s result, so `array()` returns only the
     * value's bytes. For example, a buffer over bytes 2..5 of a 10-byte array yields a 4-byte
     * array, and after the call the field holds that new buffer.
     */
    public byte[] getFirst() {
        this.setFirst(TBaseHelper.rightSize(this.first));
        return this.first == null ? null : this.first.array();
    }

    /**
     * Returns the stored buffer without the resizing that `getFirst` does.
     */
    public ByteBuffer bufferForFirst() {
        return this.first;
    }

    /**
     * Wraps the array without copying it, so later writes to the array show through this field.
     */
    public TPairKey setFirst(byte[] first) {
        this.setFirst(first == null ? (ByteBuffer) null : ByteBuffer.wrap(first));
        return this;
    }

    public TPairKey setFirst(ByteBuffer first) {
        this.first = first;
        return this;
    }

    public void unsetFirst() {
        this.first = null;
    }

    /**
     * Returns true if field first is set (has been assigned a value) and false otherwise
     */
    public boolean isSetFirst() {
        return this.first != null;
    }

    /**
     * Presence is only non-null-ness, so passing true does nothing; the read schemes call it after
     * they have already assigned the field.
     */
    public void setFirstIsSet(boolean value) {
        if (!value) {
            this.first = null;
        }
    }

    /**
     * Same rightSizing as `getFirst`: the getter can swap the stored buffer for one that exactly
     * covers its bytes.
     */
    public byte[] getSecond() {
        this.setSecond(TBaseHelper.rightSize(this.second));
        return this.second == null ? null : this.second.array();
    }

    public ByteBuffer bufferForSecond() {
        return this.second;
    }

    /**
     * Wraps the array without copying, as `setFirst` does.
     */
    public TPairKey setSecond(byte[] second) {
        this.setSecond(second == null ? (ByteBuffer) null : ByteBuffer.wrap(second));
        return this;
    }

    public TPairKey setSecond(ByteBuffer second) {
        this.second = second;
        return this;
    }

    public void unsetSecond() {
        this.second = null;
    }

    /**
     * Returns true if field second is set (has been assigned a value) and false otherwise
     */
    public boolean isSetSecond() {
        return this.second != null;
    }

    /**
     * Passing true has no effect here either; only false clears the field.
     */
    public void setSecondIsSet(boolean value) {
        if (!value) {
            this.second = null;
        }
    }

    /**
     * Null unsets the field, and any other value is cast to `ByteBuffer`, so passing a `byte[]`
     * throws `ClassCastException`.
     */
    public void setFieldValue(TPairKey._Fields field, Object value) {
        switch (field) {
            case FIRST:
                if (value == null) {
                    this.unsetFirst();
                } else {
                    this.setFirst((ByteBuffer) value);
                }
                break;
            case SECOND:
                if (value == null) {
                    this.unsetSecond();
                } else {
                    this.setSecond((ByteBuffer) value);
                }
        }
    }

    /**
     * Returns a `byte[]` from the getters, not the `ByteBuffer` that `setFieldValue` accepts, and
     * it rightSizes the stored buffer as a side effect.
     */
    public Object getFieldValue(TPairKey._Fields field) {
        switch (field) {
            case FIRST:
                return this.getFirst();
            case SECOND:
                return this.getSecond();
            default:
                throw new IllegalStateException();
        }
    }

    /**
     * A null field is rejected with `IllegalArgumentException` before the switch runs.
     */
    public boolean isSet(TPairKey._Fields field) {
        if (field == null) {
            throw new IllegalArgumentException();
        } else {
            switch (field) {
                case FIRST:
                    return this.isSetFirst();
                case SECOND:
                    return this.isSetSecond();
                default:
                    throw new IllegalStateException();
            }
        }
    }

    @Override
    public boolean equals(Object that) {
        if (that == null) {
            return false;
        } else {
            return that instanceof TPairKey ? this.equals((TPairKey) that) : false;
        }
    }

    /**
     * A field matches when both sides leave it unset, or when both set it and `ByteBuffer.equals`
     * finds the same remaining bytes. Offsets and capacities therefore do not matter.
     */
    public boolean equals(TPairKey that) {
        if (that == null) {
            return false;
        } else {
            boolean this_present_first = this.isSetFirst();
            boolean that_present_first = that.isSetFirst();
            if (this_present_first || that_present_first) {
                if (!this_present_first || !that_present_first) {
                    return false;
                }

                if (!this.first.equals(that.first)) {
                    return false;
                }
            }

            boolean this_present_second = this.isSetSecond();
            boolean that_present_second = that.isSetSecond();
            if (this_present_second || that_present_second) {
                if (!this_present_second || !that_present_second) {
                    return false;
                }

                if (!this.second.equals(that.second)) {
                    return false;
                }
            }

            return true;
        }
    }

    /**
     * Every instance hashes to the same constant, which still keeps equal objects with equal
     * hashes, as `equals` requires.
     */
    public int hashCode() {
        return 0;
    }

    /**
     * Orders by class name when the classes differ. Otherwise an unset `first` sorts before a set
     * one, because false compares below true, and two set values compare by bytes; ties then move
     * on to `second` the same way. For example, unset versus set `first` returns -1 before any
     * bytes are looked at.
     */
    public int compareTo(TPairKey other) {
        if (!this.getClass().equals(other.getClass())) {
            return this.getClass().getName().compareTo(other.getClass().getName());
        } else {
            int lastComparison = 0;
            lastComparison = Boolean.valueOf(this.isSetFirst()).compareTo(other.isSetFirst());
            if (lastComparison != 0) {
                return lastComparison;
            } else {
                if (this.isSetFirst()) {
                    lastComparison = TBaseHelper.compareTo(this.first, other.first);
                    if (lastComparison != 0) {
                        return lastComparison;
                    }
                }

                lastComparison = Boolean.valueOf(this.isSetSecond()).compareTo(other.isSetSecond());
                if (lastComparison != 0) {
                    return lastComparison;
                } else {
                    if (this.isSetSecond()) {
                        lastComparison = TBaseHelper.compareTo(this.second, other.second);
                        if (lastComparison != 0) {
                            return lastComparison;
                        }
                    }

                    return 0;
                }
            }
        }
    }

    public TPairKey._Fields fieldForId(int fieldId) {
        return TPairKey._Fields.findByThriftId(fieldId);
    }

    public void read(TProtocol iprot) throws TException {
        // Dispatches on the protocol's scheme, so one protocol object decides whether the tagged
        // or the tuple layout is read.
        schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    public void write(TProtocol oprot) throws TException {
        schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    @Override
    public String toString() {
        // Appends each buffer's own `toString`, which shows position, limit and capacity rather
        // than the bytes.
        StringBuilder sb = new StringBuilder("TPairKey(");
        boolean first = true;
        sb.append("first:");
        if (this.first == null) {
            sb.append("null");
        } else {
            sb.append(this.first);
        }

        first = false;
        if (!first) {
            sb.append(", ");
        }

        sb.append("second:");
        if (this.second == null) {
            sb.append("null");
        } else {
            sb.append(this.second);
        }

        sb.append(")");
        return sb.toString();
    }

    /**
     * Checks `first` before `second`, so when both are missing the message names only `first`.
     */
    public void validate() throws TException {
        if (this.first == null) {
            throw new TProtocolException("Required field 'first' was not present! Struct: " + this.toString());
        } else if (this.second == null) {
            throw new TProtocolException("Required field 'second' was not present! Struct: " + this.toString());
        }
    }

    /**
     * Java serialization writes the compact protocol encoding straight to the stream and wraps any
     * `TException` in an `IOException`.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            this.write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    /**
     * Fills the fields through `read`, whose standard scheme calls `validate`, so a stream missing
     * either field fails here.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            this.read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    private static class TPairKeyTupleSchemeFactory implements SchemeFactory {
        private TPairKeyTupleSchemeFactory() {
        }

        public TPairKeyTupleScheme getScheme() {
            return new TPairKeyTupleScheme();
        }
    }

    /**
     * The tuple layout has no field headers. The reader takes exactly two binaries in order, so
     * both ends must agree that both fields are present.
     */
    private static class TPairKeyTupleScheme extends TupleScheme<TPairKey> {
        private TPairKeyTupleScheme() {
        }

        /**
         * Writes both values with no presence bits and no `validate` call, since each required
         * field is expected to be set.
         */
        public void write(TProtocol prot, TPairKey struct) throws TException {
            TTupleProtocol oprot = (TTupleProtocol) prot;
            oprot.writeBinary(struct.first);
            oprot.writeBinary(struct.second);
        }

        /**
         * Reads the values in the order `write` emitted them; a swap here would exchange the
         * fields.
         */
        public void read(TProtocol prot, TPairKey struct) throws TException {
            TTupleProtocol iprot = (TTupleProtocol) prot;
            struct.first = iprot.readBinary();
            struct.setFirstIsSet(true);
            struct.second = iprot.readBinary();
            struct.setSecondIsSet(true);
        }
    }

    private static class TPairKeyStandardSchemeFactory implements SchemeFactory {
        private TPairKeyStandardSchemeFactory() {
        }

        public TPairKeyStandardScheme getScheme() {
            return new TPairKeyStandardScheme();
        }
    }

    private static class TPairKeyStandardScheme extends StandardScheme<TPairKey> {
        private TPairKeyStandardScheme() {
        }

        /**
         * Loops over tagged fields until the stop marker. Unknown ids, or known ids with an
         * unexpected type, are skipped rather than rejected.
         */
        public void read(TProtocol iprot, TPairKey struct) throws TException {
            TField schemeField;
            iprot.readStructBegin();

            while (true) {
                schemeField = iprot.readFieldBegin();
                // Type 0 is Thrift's stop marker. Validation runs only after the whole struct has
                // been consumed, so a missing required field throws after reading rather than
                // mid-stream.
                if (schemeField.type == 0) {
                    iprot.readStructEnd();
                    struct.validate();
                    return;
                }

                switch (schemeField.id) {
                    case 1:
                        if (schemeField.type == 11) {
                            struct.first = iprot.readBinary();
                            struct.setFirstIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 2:
                        if (schemeField.type == 11) {
                            struct.second = iprot.readBinary();
                            struct.setSecondIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    default:
                        TProtocolUtil.skip(iprot, schemeField.type);
                }

                // Runs after every field, including skipped ones, to keep the protocol's field
                // framing balanced.
                iprot.readFieldEnd();
            }
        }

        public void write(TProtocol oprot, TPairKey struct) throws TException {
            // Validates before writing any bytes, so a struct with a null field produces no
            // partial output.
            struct.validate();
            oprot.writeStructBegin(TPairKey.STRUCT_DESC);
            // These null checks cannot fail after `validate` has passed, so both fields are always
            // written.
            if (struct.first != null) {
                oprot.writeFieldBegin(TPairKey.FIRST_FIELD_DESC);
                oprot.writeBinary(struct.first);
                oprot.writeFieldEnd();
            }

            if (struct.second != null) {
                oprot.writeFieldBegin(TPairKey.SECOND_FIELD_DESC);
                oprot.writeBinary(struct.second);
                oprot.writeFieldEnd();
            }

            // Ends the field list with the marker that the standard reader's loop stops on.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    /**
     * Links each field's Thrift id and name to a constant; `fieldForId` and the metadata map use
     * these constants.
     */
    public static enum _Fields implements TFieldIdEnum {
        FIRST((short) 1, "first"),
        SECOND((short) 2, "second");

        /**
         * Filled by the static block below, which runs after the enum constants exist.
         */
        private static final Map<String, TPairKey._Fields> byName = new HashMap();
        private final short _thriftId;
        private final String _fieldName;

        /**
         * Returns null for unknown ids rather than throwing, so callers of `fieldForId` must check
         * for null.
         */
        public static TPairKey._Fields findByThriftId(int fieldId) {
            switch (fieldId) {
                case 1:
                    return FIRST;
                case 2:
                    return SECOND;
                default:
                    return null;
            }
        }

        /**
         * Same lookup as `findByThriftId`, but an unknown id such as 3 throws with that id in the
         * message.
         */
        public static TPairKey._Fields findByThriftIdOrThrow(int fieldId) {
            TPairKey._Fields fields = findByThriftId(fieldId);
            if (fields == null) {
                throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
            } else {
                return fields;
            }
        }

        /**
         * Exact, case-sensitive lookup; any name other than "first" or "second" gives null.
         */
        public static TPairKey._Fields findByName(String name) {
            return (TPairKey._Fields) byName.get(name);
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
            // Indexes every constant by its field name so that `findByName` can resolve it.
            Iterator iterator = EnumSet.allOf(TPairKey._Fields.class).iterator();

            while (iterator.hasNext()) {
                TPairKey._Fields field = (TPairKey._Fields) iterator.next();
                byName.put(field.getFieldName(), field);
            }

        }
    }
}
