package com.quadeno.zing.zpcommon.thrift;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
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
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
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

@SuppressWarnings({"unchecked", "rawtypes"})
public class ZPCountryDef implements TBase<ZPCountryDef, ZPCountryDef._Fields>, Serializable, Cloneable {

    // Registry of countries keyed by countryId, shared by the whole process; getCities reads from
    // it and the HashMap carries no synchronization of its own.
    public static final Map<Short, ZPCountryDef> _countries = new HashMap<Short, ZPCountryDef>();
    private static final TStruct STRUCT_DESC;
    private static final TField COUNTRY_ID_FIELD_DESC;
    private static final TField LONG_NAME_FIELD_DESC;
    private static final TField CITIES_FIELD_DESC;
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes;

    public short countryId;
    public String longName;
    public List<ZPCityDef> cities;
    private byte __isset_bitfield = 0;

    /**
     * Returns the cities of the registered country, or an empty list if the country is unknown.
     */
    public static List<ZPCityDef> getCities(short countryId) {
        // A fresh empty list is built on every call, so a caller may add to the result for an
        // unknown country without touching any shared state.
        List<ZPCityDef> empty = new ArrayList<ZPCityDef>();
        ZPCountryDef def = _countries.get(countryId);
        if (def != null) {
            // The registered country's own list is returned, not a copy, so a caller that adds or
            // removes cities changes the registry entry itself.
            return def.cities;
        }
        return empty;
    }

    public ZPCountryDef() {
    }

    // Only countryId gets an isset bit; longName and cities count as set when they are non-null,
    // so passing null here leaves them unset.
    public ZPCountryDef(short countryId, String longName, List<ZPCityDef> cities) {
        this();
        this.countryId = countryId;
        setCountryIdIsSet(true);
        this.longName = longName;
        this.cities = cities;
    }

    /**
     * Performs a deep copy on <i>other</i>.
     */
    public ZPCountryDef(ZPCountryDef other) {
        // The isset bit is copied as is, so a copy of an instance whose countryId was never set
        // still reports it unset.
        __isset_bitfield = other.__isset_bitfield;
        this.countryId = other.countryId;
        if (other.isSetLongName()) {
            this.longName = other.longName;
        }
        if (other.isSetCities()) {
            List<ZPCityDef> __this__cities = new ArrayList<ZPCityDef>();
            for (ZPCityDef other_element : other.cities) {
                // Each city is copied through its own copy constructor, so changes to the copy's
                // cities never reach the source instance.
                __this__cities.add(new ZPCityDef(other_element));
            }
            this.cities = __this__cities;
        }
    }

    public ZPCountryDef deepCopy() {
        return new ZPCountryDef(this);
    }

    @Override
    public void clear() {
        setCountryIdIsSet(false);
        this.countryId = 0;
        this.longName = null;
        this.cities = null;
    }

    public short getCountryId() {
        return this.countryId;
    }

    public ZPCountryDef setCountryId(short countryId) {
        this.countryId = countryId;
        setCountryIdIsSet(true);
        return this;
    }

    public void unsetCountryId() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, 0);
    }

    /**
     * Returns true if field countryId is set (has been assigned a value) and false otherwise
     */
    public boolean isSetCountryId() {
        return EncodingUtils.testBit(__isset_bitfield, 0);
    }

    public void setCountryIdIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 0, value);
    }

    public String getLongName() {
        return this.longName;
    }

    public ZPCountryDef setLongName(String longName) {
        this.longName = longName;
        return this;
    }

    public void unsetLongName() {
        this.longName = null;
    }

    /**
     * Returns true if field longName is set (has been assigned a value) and false otherwise
     */
    public boolean isSetLongName() {
        return this.longName != null;
    }

    public void setLongNameIsSet(boolean value) {
        if (!value) {
            this.longName = null;
        }
    }

    public int getCitiesSize() {
        return (this.cities == null) ? 0 : this.cities.size();
    }

    public Iterator<ZPCityDef> getCitiesIterator() {
        // Returns null rather than an empty iterator when cities is unset, unlike getCitiesSize,
        // which returns 0.
        return (this.cities == null) ? null : this.cities.iterator();
    }

    // Creates the list on first use, so adding to an instance with no cities also marks cities as
    // set.
    public void addToCities(ZPCityDef elem) {
        if (this.cities == null) {
            this.cities = new ArrayList<ZPCityDef>();
        }
        this.cities.add(elem);
    }

    public List<ZPCityDef> getCities() {
        return this.cities;
    }

    public ZPCountryDef setCities(List<ZPCityDef> cities) {
        this.cities = cities;
        return this;
    }

    public void unsetCities() {
        this.cities = null;
    }

    /**
     * Returns true if field cities is set (has been assigned a value) and false otherwise
     */
    public boolean isSetCities() {
        return this.cities != null;
    }

    public void setCitiesIsSet(boolean value) {
        if (!value) {
            this.cities = null;
        }
    }

    public void setFieldValue(_Fields field, Object value) {
        switch (field) {
            case COUNTRY_ID:
                if (value == null) {
                    unsetCountryId();
                } else {
                    setCountryId((Short) value);
                }
                break;

            case LONG_NAME:
                if (value == null) {
                    unsetLongName();
                } else {
                    setLongName((String) value);
                }
                break;

            case CITIES:
                if (value == null) {
                    unsetCities();
                } else {
                    setCities((List<ZPCityDef>) value);
                }
                break;

        }
    }

    public Object getFieldValue(_Fields field) {
        switch (field) {
            case COUNTRY_ID:
                return Short.valueOf(getCountryId());

            case LONG_NAME:
                return getLongName();

            case CITIES:
                return getCities();

        }
        // Reached only when field is null: a switch on a null enum throws NullPointerException
        // before this line, so this throw covers only constants added to _Fields without a case
        // here.
        throw new IllegalStateException();
    }

    /**
     * Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise
     */
    public boolean isSet(_Fields field) {
        // A null field is rejected up front here, unlike getFieldValue and setFieldValue, where
        // the switch throws NullPointerException.
        if (field == null) {
            throw new IllegalArgumentException();
        }

        switch (field) {
            case COUNTRY_ID:
                return isSetCountryId();
            case LONG_NAME:
                return isSetLongName();
            case CITIES:
                return isSetCities();
        }
        throw new IllegalStateException();
    }

    @Override
    public boolean equals(Object that) {
        if (that == null) {
            return false;
        }
        if (that instanceof ZPCountryDef) {
            return this.equals((ZPCountryDef) that);
        }
        return false;
    }

    public boolean equals(ZPCountryDef that) {
        if (that == null) {
            return false;
        }

        // countryId is a primitive, so it always counts as present on both sides; an instance
        // whose isset bit is clear still compares equal to one that set the same value.
        boolean this_present_countryId = true;
        boolean that_present_countryId = true;
        if (this_present_countryId || that_present_countryId) {
            if (!(this_present_countryId && that_present_countryId)) {
                return false;
            }
            if (this.countryId != that.countryId) {
                return false;
            }
        }

        boolean this_present_longName = this.isSetLongName();
        boolean that_present_longName = that.isSetLongName();
        if (this_present_longName || that_present_longName) {
            if (!(this_present_longName && that_present_longName)) {
                return false;
            }
            if (!this.longName.equals(that.longName)) {
                return false;
            }
        }

        boolean this_present_cities = this.isSetCities();
        boolean that_present_cities = that.isSetCities();
        if (this_present_cities || that_present_cities) {
            if (!(this_present_cities && that_present_cities)) {
                return false;
            }
            if (!this.cities.equals(that.cities)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Every instance hashes to 0, so in a HashMap or HashSet all instances share one bucket;
        // equals still decides identity, but lookups grow linear with the number of entries.
        return 0;
    }

    public int compareTo(ZPCountryDef other) {
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }

        int lastComparison = 0;
        ZPCountryDef typedOther = (ZPCountryDef) other;

        // Unset fields sort before set ones because Boolean false orders before true; fields are
        // compared in order countryId, longName, cities.
        lastComparison = Boolean.valueOf(isSetCountryId()).compareTo(typedOther.isSetCountryId());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetCountryId()) {
            lastComparison = TBaseHelper.compareTo(this.countryId, typedOther.countryId);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetLongName()).compareTo(typedOther.isSetLongName());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetLongName()) {
            lastComparison = TBaseHelper.compareTo(this.longName, typedOther.longName);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetCities()).compareTo(typedOther.isSetCities());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetCities()) {
            lastComparison = TBaseHelper.compareTo(this.cities, typedOther.cities);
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
        schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    public void write(TProtocol oprot) throws TException {
        schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("ZPCountryDef(");
        boolean first = true;

        sb.append("countryId:");
        sb.append(this.countryId);
        first = false;
        // first is always false at this point, so the separator is written every time; countryId
        // is printed even when its isset bit is clear.
        if (!first) sb.append(", ");
        sb.append("longName:");
        if (this.longName == null) {
            sb.append("null");
        } else {
            sb.append(this.longName);
        }
        first = false;
        if (!first) sb.append(", ");
        sb.append("cities:");
        if (this.cities == null) {
            sb.append("null");
        } else {
            sb.append(this.cities);
        }
        first = false;
        sb.append(")");
        return sb.toString();
    }

    public void validate() throws TException {
        // check for required fields
        if (longName == null) {
            throw new TProtocolException("Required field 'longName' was not present! Struct: " + toString());
        }
        if (cities == null) {
            throw new TProtocolException("Required field 'cities' was not present! Struct: " + toString());
        }
    }

    // Java serialization is routed through the Thrift compact protocol, so the serialized form is
    // the Thrift encoding and writing throws if validate fails.
    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            // Java deserialization does not run the constructor or the field initializer, so the
            // isset bit is reset here before read fills it in again.
            __isset_bitfield = 0;
            read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    public enum _Fields implements TFieldIdEnum {
        COUNTRY_ID((short) 1, "countryId"),
        LONG_NAME((short) 2, "longName"),
        CITIES((short) 3, "cities");

        private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

        static {
            // Builds the name index once at class load, so findByName resolves in constant time
            // and returns null for unknown names.
            for (_Fields field : EnumSet.allOf(_Fields.class)) {
                byName.put(field.getFieldName(), field);
            }
        }

        /**
         * Find the _Fields constant that matches fieldId, or null if its not found.
         */
        public static _Fields findByThriftId(int fieldId) {
            switch (fieldId) {
                case 1: // COUNTRY_ID
                    return COUNTRY_ID;
                case 2: // LONG_NAME
                    return LONG_NAME;
                case 3: // CITIES
                    return CITIES;
                default:
                    return null;
            }
        }

        /**
         * Find the _Fields constant that matches fieldId, throwing an exception
         * if it is not found.
         */
        public static _Fields findByThriftIdOrThrow(int fieldId) {
            _Fields fields = findByThriftId(fieldId);
            if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
            return fields;
        }

        /**
         * Find the _Fields constant that matches name, or null if its not found.
         */
        public static _Fields findByName(String name) {
            return byName.get(name);
        }

        private final short _thriftId;
        private final String _fieldName;

        _Fields(short thriftId, String fieldName) {
            _thriftId = thriftId;
            _fieldName = fieldName;
        }

        public short getThriftFieldId() {
            return _thriftId;
        }

        public String getFieldName() {
            return _fieldName;
        }
    }

    private static class ZPCountryDefStandardSchemeFactory implements SchemeFactory {
        public ZPCountryDefStandardScheme getScheme() {
            return new ZPCountryDefStandardScheme();
        }
    }

    private static class ZPCountryDefStandardScheme extends StandardScheme<ZPCountryDef> {

        public void read(TProtocol iprot, ZPCountryDef struct) throws TException {
            TField schemeField;
            iprot.readStructBegin();
            while (true) {
                schemeField = iprot.readFieldBegin();
                if (schemeField.type == TType.STOP) {
                    break;
                }
                switch (schemeField.id) {
                    case 1: // COUNTRY_ID
                        // A field whose wire type does not match is skipped rather than rejected,
                        // so a countryId sent with the wrong type ends in the missing-field error
                        // below.
                        if (schemeField.type == TType.I16) {
                            struct.countryId = iprot.readI16();
                            struct.setCountryIdIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 2: // LONG_NAME
                        if (schemeField.type == TType.STRING) {
                            struct.longName = iprot.readString();
                            struct.setLongNameIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 3: // CITIES
                        if (schemeField.type == TType.LIST) {
                            {
                                TList list = iprot.readListBegin();
                                // The list is presized from the count read off the wire, so a
                                // count of 0 yields an empty, but set, cities list.
                                struct.cities = new ArrayList<ZPCityDef>(list.size);
                                for (int i = 0; i < list.size; ++i) {
                                    ZPCityDef elem;
                                    elem = new ZPCityDef();
                                    elem.read(iprot);
                                    struct.cities.add(elem);
                                }
                                iprot.readListEnd();
                            }
                            struct.setCitiesIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    // Unknown field ids are skipped, which lets data written by a schema with
                    // extra fields still be read.
                    default:
                        TProtocolUtil.skip(iprot, schemeField.type);
                }
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();

            // check for required fields of primitive type, which can't be checked in the validate method
            if (!struct.isSetCountryId()) {
                throw new TProtocolException("Required field 'countryId' was not found in serialized data! Struct: " + toString());
            }
            struct.validate();
        }

        public void write(TProtocol oprot, ZPCountryDef struct) throws TException {
            // Validation runs before anything is written, so a struct lacking longName or cities
            // fails with nothing emitted rather than leaving a partial struct on the stream.
            struct.validate();

            oprot.writeStructBegin(STRUCT_DESC);
            oprot.writeFieldBegin(COUNTRY_ID_FIELD_DESC);
            oprot.writeI16(struct.countryId);
            oprot.writeFieldEnd();
            // These null guards cannot trigger after validate passes; they only keep the standard
            // write from failing if validate is loosened.
            if (struct.longName != null) {
                oprot.writeFieldBegin(LONG_NAME_FIELD_DESC);
                oprot.writeString(struct.longName);
                oprot.writeFieldEnd();
            }
            if (struct.cities != null) {
                oprot.writeFieldBegin(CITIES_FIELD_DESC);
                {
                    oprot.writeListBegin(new TList(TType.STRUCT, struct.cities.size()));
                    for (ZPCityDef iter : struct.cities) {
                        iter.write(oprot);
                    }
                    oprot.writeListEnd();
                }
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

    }

    private static class ZPCountryDefTupleSchemeFactory implements SchemeFactory {
        public ZPCountryDefTupleScheme getScheme() {
            return new ZPCountryDefTupleScheme();
        }
    }

    private static class ZPCountryDefTupleScheme extends TupleScheme<ZPCountryDef> {

        @Override
        public void write(TProtocol prot, ZPCountryDef struct) throws TException {
            // The tuple scheme writes no field ids or presence flags: all three fields go out in
            // fixed order, so both ends must share exactly this field layout, and a null longName
            // or cities fails here because validate is not called.
            TTupleProtocol oprot = (TTupleProtocol) prot;
            oprot.writeI16(struct.countryId);
            oprot.writeString(struct.longName);
            {
                oprot.writeI32(struct.cities.size());
                for (ZPCityDef iter : struct.cities) {
                    iter.write(oprot);
                }
            }
        }

        @Override
        public void read(TProtocol prot, ZPCountryDef struct) throws TException {
            TTupleProtocol iprot = (TTupleProtocol) prot;
            struct.countryId = iprot.readI16();
            struct.setCountryIdIsSet(true);
            struct.longName = iprot.readString();
            struct.setLongNameIsSet(true);
            {
                // The element count arrives as a bare i32 with no type header; the element type is
                // taken to be STRUCT.
                TList list = new TList(TType.STRUCT, iprot.readI32());
                struct.cities = new ArrayList<ZPCityDef>(list.size);
                for (int i = 0; i < list.size; ++i) {
                    ZPCityDef elem;
                    elem = new ZPCityDef();
                    elem.read(iprot);
                    struct.cities.add(elem);
                }
            }
            struct.setCitiesIsSet(true);
        }
    }

}
