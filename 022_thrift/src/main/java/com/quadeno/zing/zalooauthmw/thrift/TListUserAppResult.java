/*
 * Carries an int error code, which the standard decoder requires, and an optional list of TUserApp
 * structs, and converts both to and from Apache Thrift protocols. Every read and write looks up a
 * factory in the static schemes map by the protocol's scheme class, then hands the work to either
 * a field-tagged standard encoder or a compact tuple encoder. Whether error was set is kept in bit
 * 0 of __isset_bitfield, because an int has no null, while userApps counts as set whenever it is
 * non-null. Java serialization goes through the same Thrift write and read, over TCompactProtocol.
 */
package com.quadeno.zing.zalooauthmw.thrift;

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
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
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

public class TListUserAppResult implements TBase<TListUserAppResult, TListUserAppResult._Fields>, Serializable, Cloneable {
    private static final TStruct STRUC_DESC = new TStruct("TListUserAppResult");
    /**
     * Lists USER_APPS as the struct's one optional field; error does not appear here.
     */
    private _Fields[] optionals = new _Fields[]{_Fields.USER_APPS};
    /**
     * Type byte 8 is the Thrift i32 type and 1 is the field id written in front of the value by
     * the standard scheme.
     */
    private static final TField ERROR_FIELD_DESC = new TField("error", (byte)8, (short)1);
    /**
     * Type byte 15 is the Thrift list type; field id 2 must match the case 2 branch in the
     * standard reader.
     */
    private static final TField USER_APPS_FIELD_DESC = new TField("userApps", (byte)15, (short)2);
    /**
     * Keyed by scheme class (StandardScheme or TupleScheme) and filled in the static block; read
     * and write fail if a protocol reports a scheme class that is not registered here.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap();
    public int error;
    public List<TUserApp> userApps;
    /**
     * Bit position inside __isset_bitfield that tracks error; the accessors below pass the literal
     * 0, so the two must stay in step.
     */
    private static final int __ERROR_ISSET_ID = 0;
    /**
     * Needed because error is a primitive: without this bit a value of 0 could not be told apart
     * from "never assigned".
     */
    private byte __isset_bitfield = 0;
    public static final Map<_Fields, FieldMetaData> metaDataMap;

    public TListUserAppResult() {
    }

    /**
     * Marks error as set even when the value is 0, so the required-field check in the standard
     * reader passes.
     */
    public TListUserAppResult(int error) {
        this();
        this.error = error;
        this.setErrorIsSet(true);
    }

    /**
     * Copies the set-bit and error, then builds a new list with a copy of each TUserApp, so the
     * copy and the source share no list or element objects; a null source list stays null.
     */
    public TListUserAppResult(TListUserAppResult other) {
        this.__isset_bitfield = other.__isset_bitfield;
        this.error = other.error;
        if(other.isSetUserApps()) {
            ArrayList __this__userApps = new ArrayList();
            Iterator iterator = other.userApps.iterator();

            while(iterator.hasNext()) {
                TUserApp other_element = (TUserApp)iterator.next();
                TUserApp __this__userApps_copy = new TUserApp(other_element);
                __this__userApps.add(__this__userApps_copy);
            }

            this.userApps = __this__userApps;
        }

    }

    public TListUserAppResult deepCopy() {
        return new TListUserAppResult(this);
    }

    /**
     * Clears the error bit as well as zeroing the value, so a cleared struct read by the standard
     * scheme must receive error again.
     */
    public void clear() {
        this.setErrorIsSet(false);
        this.error = 0;
        this.userApps = null;
    }

    public int getError() {
        return this.error;
    }

    public TListUserAppResult setError(int error) {
        this.error = error;
        this.setErrorIsSet(true);
        return this;
    }

    /**
     * Only the set-bit changes; the old error value stays in the field and is still written by
     * both encoders.
     */
    public void unsetError() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 0);
    }

    public boolean isSetError() {
        return EncodingUtils.testBit(this.__isset_bitfield, 0);
    }

    public void setErrorIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, value);
    }

    /**
     * Returns 0 for a null list instead of throwing, so callers need not check isSetUserApps
     * first.
     */
    public int getUserAppsSize() {
        return this.userApps == null?0:this.userApps.size();
    }

    /**
     * Returns null, not an empty iterator, when the list is absent; callers must check before
     * iterating.
     */
    public Iterator<TUserApp> getUserAppsIterator() {
        return this.userApps == null?null:this.userApps.iterator();
    }

    /**
     * Creates the list on first use, which also makes isSetUserApps turn true.
     */
    public void addToUserApps(TUserApp elem) {
        if(this.userApps == null) {
            this.userApps = new ArrayList();
        }

        this.userApps.add(elem);
    }

    public List<TUserApp> getUserApps() {
        return this.userApps;
    }

    public TListUserAppResult setUserApps(List<TUserApp> userApps) {
        this.userApps = userApps;
        return this;
    }

    public void unsetUserApps() {
        this.userApps = null;
    }

    public boolean isSetUserApps() {
        return this.userApps != null;
    }

    /**
     * Set-ness of userApps follows the reference itself, so only false has an effect (it drops the
     * list); true leaves the field unchanged.
     */
    public void setUserAppsIsSet(boolean value) {
        if(!value) {
            this.userApps = null;
        }

    }

    /**
     * A null value unsets the field; otherwise the value must be an Integer for ERROR or a List
     * for USER_APPS, or the cast throws ClassCastException.
     */
    public void setFieldValue(_Fields field, Object value) {
        switch(field) {
            case ERROR:
                if(value == null) {
                    this.unsetError();
                } else {
                    this.setError(((Integer)value).intValue());
                }
                break;
            case USER_APPS:
                if(value == null) {
                    this.unsetUserApps();
                } else {
                    this.setUserApps((List)value);
                }
        }

    }

    /**
     * error is returned boxed even when its set-bit is clear, so the result is never null for
     * ERROR.
     */
    public Object getFieldValue(_Fields field) {
        switch(field) {
            case ERROR:
                return Integer.valueOf(this.getError());
            case USER_APPS:
                return this.getUserApps();
            default:
                throw new IllegalStateException();
        }
    }

    /**
     * A null field is rejected with IllegalArgumentException before the switch is reached.
     */
    public boolean isSet(_Fields field) {
        if(field == null) {
            throw new IllegalArgumentException();
        } else {
            switch(field) {
                case ERROR:
                    return this.isSetError();
                case USER_APPS:
                    return this.isSetUserApps();
                default:
                    throw new IllegalStateException();
            }
        }
    }

    public boolean equals(Object that) {
        if(that == null) {
            return false;
        } else if(that instanceof TListUserAppResult) {
            return this.equals((TListUserAppResult)that);
        } else {
            return false;
        }
    }

    /**
     * error is compared by value whatever its set-bit says; userApps must be absent on both sides
     * or present on both and equal under List.equals, which compares elements in order.
     */
    public boolean equals(TListUserAppResult that) {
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

            boolean this_present_userApps = this.isSetUserApps();
            boolean that_present_userApps = that.isSetUserApps();
            if(this_present_userApps || that_present_userApps) {
                if(!this_present_userApps || !that_present_userApps) {
                    return false;
                }

                if(!this.userApps.equals(that.userApps)) {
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
     * Ordering runs from class name, through error's set-bit (unset sorts first because false
     * precedes true), error's value, and userApps presence, to the lists; for example error 1
     * against error 3, both set, returns a negative number at the error step.
     */
    public int compareTo(TListUserAppResult other) {
        if(!this.getClass().equals(other.getClass())) {
            return this.getClass().getName().compareTo(other.getClass().getName());
        } else {
            int lastComparison = 0;
            TListUserAppResult typedOther = other;
            lastComparison = Boolean.valueOf(this.isSetError()).compareTo(Boolean.valueOf(other.isSetError()));
            if(lastComparison != 0) {
                return lastComparison;
            } else {
                if(this.isSetError()) {
                    lastComparison = TBaseHelper.compareTo(this.error, typedOther.error);
                    if(lastComparison != 0) {
                        return lastComparison;
                    }
                }

                lastComparison = Boolean.valueOf(this.isSetUserApps()).compareTo(Boolean.valueOf(other.isSetUserApps()));
                if(lastComparison != 0) {
                    return lastComparison;
                } else {
                    if(this.isSetUserApps()) {
                        lastComparison = TBaseHelper.compareTo(this.userApps, typedOther.userApps);
                        if(lastComparison != 0) {
                            return lastComparison;
                        }
                    }

                    return 0;
                }
            }
        }
    }

    /**
     * Unknown ids give null rather than an exception.
     */
    public _Fields fieldForId(int fieldId) {
        return _Fields.findByThriftId(fieldId);
    }

    /**
     * The protocol picks the encoding: a tuple protocol decodes through
     * TListUserAppResultTupleScheme, others through the standard scheme.
     */
    public void read(TProtocol iprot) throws TException {
        ((SchemeFactory)schemes.get(iprot.getScheme())).getScheme().read(iprot, this);
    }

    public void write(TProtocol oprot) throws TException {
        ((SchemeFactory)schemes.get(oprot.getScheme())).getScheme().write(oprot, this);
    }

    /**
     * error is always printed, userApps only when non-null, e.g. "TListUserAppResult(error:5)" for
     * an empty result with code 5.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("TListUserAppResult(");
        boolean first = true;
        sb.append("error:");
        sb.append(this.error);
        first = false;
        if(this.isSetUserApps()) {
            if(!first) {
                sb.append(", ");
            }

            sb.append("userApps:");
            if(this.userApps == null) {
                sb.append("null");
            } else {
                sb.append(this.userApps);
            }

            first = false;
        }

        sb.append(")");
        return sb.toString();
    }

    public void validate() throws TException {
    }

    /**
     * Writes the struct with TCompactProtocol over the object stream and wraps any TException in
     * IOException, as the Serializable contract expects.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            this.write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    /**
     * Clearing the bitfield before reading lets the standard reader's required-field check see
     * whether error was really present in the stream.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            this.__isset_bitfield = 0;
            this.read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    static {
        // Both factories must be registered before any read or write, which the static initializer
        // ensures when the class loads.
        schemes.put(StandardScheme.class, new TListUserAppResult.TListUserAppResultStandardSchemeFactory());
        schemes.put(TupleScheme.class, new TListUserAppResult.TListUserAppResultTupleSchemeFactory());
        Map tmpMap = new EnumMap(_Fields.class);
        // Requirement byte 1 marks error as required and 2 marks userApps as optional; 12 is the
        // Thrift struct type for list elements.
        tmpMap.put(_Fields.ERROR, new FieldMetaData("error", (byte)1, new FieldValueMetaData((byte)8)));
        tmpMap.put(_Fields.USER_APPS, new FieldMetaData("userApps", (byte)2, new ListMetaData((byte)15, new StructMetaData((byte)12, TUserApp.class))));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        // Publishes the metadata globally so Thrift helpers can look up this struct's fields by
        // class.
        FieldMetaData.addStructMetaDataMap(TListUserAppResult.class, metaDataMap);
    }

    /**
     * Links each field to its Thrift id and name so the generic TBase methods can address fields
     * without reflection.
     */
    public static enum _Fields implements TFieldIdEnum {
        ERROR((short)1, "error"),
        USER_APPS((short)2, "userApps");

        private static final Map<String, TListUserAppResult._Fields> byName = new HashMap();
        private final short _thriftId;
        private final String _fieldName;

        static {
            // Builds the name index once at class load; findByName returns null for a name not
            // listed.
            Iterator iterator = EnumSet.allOf(TListUserAppResult._Fields.class).iterator();

            while(iterator.hasNext()) {
                TListUserAppResult._Fields field = (TListUserAppResult._Fields)iterator.next();
                byName.put(field.getFieldName(), field);
            }

        }

        public static TListUserAppResult._Fields findByThriftId(int fieldId) {
            switch(fieldId) {
                case 1:
                    return ERROR;
                case 2:
                    return USER_APPS;
                default:
                    return null;
            }
        }

        /**
         * Same lookup as findByThriftId but turns an unknown id into IllegalArgumentException,
         * e.g. id 3 gives "Field 3 doesn't exist!".
         */
        public static TListUserAppResult._Fields findByThriftIdOrThrow(int fieldId) {
            TListUserAppResult._Fields fields = findByThriftId(fieldId);
            if(fields == null) {
                throw new IllegalArgumentException("Field " + fieldId + " doesn\'t exist!");
            } else {
                return fields;
            }
        }

        public static TListUserAppResult._Fields findByName(String name) {
            return (TListUserAppResult._Fields)byName.get(name);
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

    /**
     * The tuple encoding carries no field ids or types, so writer and reader must both use this
     * exact order: error, a one-bit presence set, then the list.
     */
    private static class TListUserAppResultTupleScheme extends TupleScheme<TListUserAppResult> {
        private TListUserAppResultTupleScheme() {
        }

        /**
         * error is written unconditionally, even when its set-bit is clear. For a result with
         * error 0 and two apps the output is i32 0, a bitset with bit 0 on, i32 2, then the two
         * TUserApp encodings.
         */
        public void write(TProtocol prot, TListUserAppResult struct) throws TException {
            TTupleProtocol oprot = (TTupleProtocol)prot;
            oprot.writeI32(struct.error);
            BitSet optionals = new BitSet();
            if(struct.isSetUserApps()) {
                optionals.set(0);
            }

            // The width of 1 must match readBitSet(1) in read; changing one side breaks decoding.
            oprot.writeBitSet(optionals, 1);
            if(struct.isSetUserApps()) {
                oprot.writeI32(struct.userApps.size());
                Iterator iterator = struct.userApps.iterator();

                while(iterator.hasNext()) {
                    TUserApp _iter103 = (TUserApp)iterator.next();
                    _iter103.write(oprot);
                }
            }

        }

        /**
         * Mirrors write: error is always read and marked set, and the list follows only when bit 0
         * of the incoming set is on; otherwise userApps keeps whatever value the struct already
         * had.
         */
        public void read(TProtocol prot, TListUserAppResult struct) throws TException {
            TTupleProtocol iprot = (TTupleProtocol)prot;
            struct.error = iprot.readI32();
            struct.setErrorIsSet(true);
            BitSet incoming = iprot.readBitSet(1);
            if(incoming.get(0)) {
                // Element type 12 is the struct type; only the count comes off the wire, so the
                // element type is fixed here rather than read.
                TList _list104 = new TList((byte)12, iprot.readI32());
                struct.userApps = new ArrayList(_list104.size);

                for(int _i105 = 0; _i105 < _list104.size; ++_i105) {
                    TUserApp _elem106 = new TUserApp();
                    _elem106.read(iprot);
                    struct.userApps.add(_elem106);
                }

                struct.setUserAppsIsSet(true);
            }

        }
    }

    private static class TListUserAppResultTupleSchemeFactory implements SchemeFactory {
        private TListUserAppResultTupleSchemeFactory() {
        }

        public TListUserAppResult.TListUserAppResultTupleScheme getScheme() {
            return new TListUserAppResult.TListUserAppResultTupleScheme();
        }
    }

    private static class TListUserAppResultStandardScheme extends StandardScheme<TListUserAppResult> {
        private TListUserAppResultStandardScheme() {
        }

        /**
         * Reads field headers until a STOP header (type 0); a field whose id is unknown or whose
         * type does not match is skipped, so data with extra or changed fields still decodes.
         */
        public void read(TProtocol iprot, TListUserAppResult struct) throws TException {
            iprot.readStructBegin();

            while(true) {
                TField schemeField = iprot.readFieldBegin();
                if(schemeField.type == 0) {
                    iprot.readStructEnd();
                    // Only error is checked; a stream without userApps is accepted and leaves the
                    // list as it was.
                    if(!struct.isSetError()) {
                        throw new TProtocolException("Required field \'error\' was not found in serialized data! Struct: " + this.toString());
                    }

                    struct.validate();
                    return;
                }

                switch(schemeField.id) {
                    case 1:
                        if(schemeField.type == 8) {
                            struct.error = iprot.readI32();
                            struct.setErrorIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 2:
                        if(schemeField.type == 15) {
                            TList _list84 = iprot.readListBegin();
                            // Presizes the list to the announced count before reading each
                            // TUserApp in turn.
                            struct.userApps = new ArrayList(_list84.size);

                            for(int _i85 = 0; _i85 < _list84.size; ++_i85) {
                                TUserApp _elem86 = new TUserApp();
                                _elem86.read(iprot);
                                struct.userApps.add(_elem86);
                            }

                            iprot.readListEnd();
                            struct.setUserAppsIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    default:
                        TProtocolUtil.skip(iprot, schemeField.type);
                }

                iprot.readFieldEnd();
            }
        }

        /**
         * error is written every time, even with its set-bit clear, while userApps is written only
         * when non-null; the closing field STOP is what ends the reader's loop.
         */
        public void write(TProtocol oprot, TListUserAppResult struct) throws TException {
            struct.validate();
            oprot.writeStructBegin(TListUserAppResult.STRUC_DESC);
            oprot.writeFieldBegin(TListUserAppResult.ERROR_FIELD_DESC);
            oprot.writeI32(struct.error);
            oprot.writeFieldEnd();
            // Both tests check for a non-null list, since isSetUserApps is defined as exactly
            // that.
            if(struct.userApps != null && struct.isSetUserApps()) {
                oprot.writeFieldBegin(TListUserAppResult.USER_APPS_FIELD_DESC);
                oprot.writeListBegin(new TList((byte)12, struct.userApps.size()));
                Iterator iterator = struct.userApps.iterator();

                while(iterator.hasNext()) {
                    TUserApp _iter90 = (TUserApp)iterator.next();
                    _iter90.write(oprot);
                }

                oprot.writeListEnd();
                oprot.writeFieldEnd();
            }

            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    private static class TListUserAppResultStandardSchemeFactory implements SchemeFactory {
        private TListUserAppResultStandardSchemeFactory() {
        }

        /**
         * A new scheme object is returned on every call; it holds no state, so each read or write
         * gets its own.
         */
        public TListUserAppResult.TListUserAppResultStandardScheme getScheme() {
            return new TListUserAppResult.TListUserAppResultStandardScheme();
        }
    }
}
