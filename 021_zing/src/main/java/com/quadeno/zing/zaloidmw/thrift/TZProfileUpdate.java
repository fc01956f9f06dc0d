/*
 * Holds an optional set of profile values (a display name, two enum codes, two ints, three shorts
 * and an address string) and moves them to and from Thrift protocols. Every field is optional. The
 * four reference fields count as present when non-null, while the five primitive fields rely on
 * bits in __isset_bitfield that their setters raise and their unset methods clear. read and write
 * look up the protocol's scheme class in a static map: a standard tagged-field protocol goes
 * through TZProfileUpdateStandardScheme, and a tuple protocol goes through
 * TZProfileUpdateTupleScheme. Java serialization is routed through the compact protocol, and
 * equals, compareTo and toString all use the same presence checks, so absent fields are skipped
 * rather than compared by value.
 */
package com.quadeno.zing.zaloidmw.thrift;

import com.quadeno.zing.zpcommon.thrift.ZPAccType;
import com.quadeno.zing.zpcommon.thrift.ZPUserGender;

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
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.meta_data.EnumMetaData;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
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
 * Implements TBase so generic Thrift code can read, write, copy, compare and inspect fields
 * through the _Fields enum without knowing the concrete field names.
 */
public class TZProfileUpdate implements TBase<TZProfileUpdate, TZProfileUpdate._Fields>, Serializable, Cloneable {
    /**
     * Struct name passed to writeStructBegin by the standard scheme; the tuple scheme writes no
     * struct header.
     */
    private static final TStruct STRUCT_DESC =
            new TStruct("TZProfileUpdate");

    /**
     * Each descriptor pairs a field name with its wire type and numeric id, and the standard
     * scheme writes it before the value. Ids run 1 to 5 and 7 to 10, so id 6 is never written, and
     * an incoming field 6 falls to the default skip in the standard reader.
     */
    private static final TField DISPLAY_NAME_FIELD_DESC =
            new TField("displayName", (byte)TType.STRING, (short)1);
    private static final TField USER_GENDER_FIELD_DESC =
            new TField("userGender", (byte)TType.I32, (short)2);
    private static final TField ACC_TYPE_FIELD_DESC =
            new TField("accType", (byte)TType.I32, (short)3);
    private static final TField BIRTH_DATE_FIELD_DESC =
            new TField("birthDate", (byte)TType.I32, (short)4);
    private static final TField STATUS_FIELD_DESC =
            new TField("status", (byte)TType.I32, (short)5);
    /**
     * The three location fields are 16-bit on the wire (I16), unlike birthDate and status, which
     * are I32; the readers check this type before accepting a value.
     */
    private static final TField LOCATION_COUNTRY_FIELD_DESC =
            new TField("locationCountry", (byte)TType.I16, (short)7);
    private static final TField LOCATION_STATE_FIELD_DESC =
            new TField("locationState", (byte)TType.I16, (short)8);
    private static final TField LOCATION_CITY_FIELD_DESC =
            new TField("locationCity", (byte)TType.I16, (short)9);
    private static final TField LOCATION_ADDR_FIELD_DESC =
            new TField("locationAddr", (byte)TType.STRING, (short)10);

    /**
     * Keyed by the class returned from TProtocol.getScheme(); the static block fills in exactly
     * two entries. A protocol reporting any other scheme class makes schemes.get return null, and
     * read or write then fail with a NullPointerException.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes =
            new HashMap<>();
    /**
     * The fields are public and can be assigned directly. For the reference fields a direct
     * assignment also decides presence, because presence is simply a non-null value.
     */
    public String displayName;
    public ZPUserGender userGender;
    public ZPAccType accType;
    /**
     * Assigning a primitive field directly does not raise its isset bit, so the value is ignored
     * by write, equals, compareTo and toString until setBirthDate or setBirthDateIsSet(true) is
     * called.
     */
    public int birthDate;
    public int status;
    public short locationCountry;
    public short locationState;
    public short locationCity;
    public String locationAddr;
    /**
     * Bit positions inside __isset_bitfield, one for each primitive field; five positions fit in
     * the single byte.
     */
    private static final int __BIRTHDATE_ISSET_ID = 0;
    private static final int __STATUS_ISSET_ID = 1;
    private static final int __LOCATIONCOUNTRY_ISSET_ID = 2;
    private static final int __LOCATIONSTATE_ISSET_ID = 3;
    private static final int __LOCATIONCITY_ISSET_ID = 4;
    /**
     * Presence flags for the five primitive fields. For example, setBirthDate followed by
     * setStatus sets bits 0 and 1, giving 3; a later unsetBirthDate clears bit 0 and leaves 2.
     */
    private byte __isset_bitfield = 0;
    private _Fields optionals[] = {_Fields.DISPLAY_NAME, _Fields.USER_GENDER, _Fields.ACC_TYPE, _Fields.BIRTH_DATE, _Fields.STATUS, _Fields.LOCATION_COUNTRY, _Fields.LOCATION_STATE, _Fields.LOCATION_CITY, _Fields.LOCATION_ADDR};
    /**
     * Per-field metadata, all marked OPTIONAL, built into an EnumMap and then wrapped read-only in
     * the static block.
     */
    public static final Map<_Fields, FieldMetaData> metaDataMap;
    static {
        // The two factories must be registered before any read or write, and the static
        // initializer guarantees this once the class is loaded.
        schemes.put(StandardScheme.class, new TZProfileUpdateStandardSchemeFactory());
        schemes.put(TupleScheme.class, new TZProfileUpdateTupleSchemeFactory());
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap<>(_Fields.class);
        tmpMap.put(_Fields.DISPLAY_NAME, new FieldMetaData("displayName", TFieldRequirementType.OPTIONAL,
                new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.USER_GENDER, new FieldMetaData("userGender", TFieldRequirementType.OPTIONAL,
                new EnumMetaData(TType.ENUM, ZPUserGender.class)));
        tmpMap.put(_Fields.ACC_TYPE, new FieldMetaData("accType", TFieldRequirementType.OPTIONAL,
                new EnumMetaData(TType.ENUM, ZPAccType.class)));
        tmpMap.put(_Fields.BIRTH_DATE, new FieldMetaData("birthDate", TFieldRequirementType.OPTIONAL,
                new FieldValueMetaData(TType.I32)));
        tmpMap.put(_Fields.STATUS, new FieldMetaData("status", TFieldRequirementType.OPTIONAL,
                new FieldValueMetaData(TType.I32)));
        tmpMap.put(_Fields.LOCATION_COUNTRY, new FieldMetaData("locationCountry", TFieldRequirementType.OPTIONAL,
                new FieldValueMetaData(TType.I16)));
        tmpMap.put(_Fields.LOCATION_STATE, new FieldMetaData("locationState", TFieldRequirementType.OPTIONAL,
                new FieldValueMetaData(TType.I16)));
        tmpMap.put(_Fields.LOCATION_CITY, new FieldMetaData("locationCity", TFieldRequirementType.OPTIONAL,
                new FieldValueMetaData(TType.I16)));
        tmpMap.put(_Fields.LOCATION_ADDR, new FieldMetaData("locationAddr", TFieldRequirementType.OPTIONAL,
                new FieldValueMetaData(TType.STRING)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        // Registers the metadata globally under this class, so Thrift code that looks up struct
        // metadata by class finds these nine entries.
        FieldMetaData.addStructMetaDataMap(TZProfileUpdate.class, metaDataMap);
    }

    public TZProfileUpdate()
    {
    }

    /**
     * Copies the presence byte first so the primitive fields keep the same set or unset state.
     * Their values are then copied unconditionally, including stale values behind cleared bits.
     * Reference fields are copied only when non-null, which gives the same result as copying them
     * outright. Strings and enum constants are immutable, so sharing the references is enough.
     */
    public TZProfileUpdate(TZProfileUpdate other)
    {
        __isset_bitfield = other.__isset_bitfield;
        if (other.isSetDisplayName()) {
            displayName = other.displayName;
        }
        if (other.isSetUserGender()) {
            userGender = other.userGender;
        }
        if (other.isSetAccType()) {
            accType = other.accType;
        }
        birthDate = other.birthDate;
        status = other.status;
        locationCountry = other.locationCountry;
        locationState = other.locationState;
        locationCity = other.locationCity;
        if (other.isSetLocationAddr()) {
            locationAddr = other.locationAddr;
        }
    }

    /**
     * Returns a new instance built by the copy constructor above.
     */
    public TZProfileUpdate deepCopy()
    {
        return new TZProfileUpdate(this);
    }

    @Override
    public void clear()
    {
        displayName = null;
        userGender = null;
        accType = null;
        setBirthDateIsSet(false);
        birthDate = 0;
        setStatusIsSet(false);
        status = 0;
        setLocationCountryIsSet(false);
        locationCountry = 0;
        setLocationStateIsSet(false);
        locationState = 0;
        setLocationCityIsSet(false);
        locationCity = 0;
        locationAddr = null;
    }

    public String getDisplayName()
    {
        return displayName;
    }

    /**
     * Returns this so calls can be chained. Passing null has the same effect as unsetDisplayName.
     */
    public TZProfileUpdate setDisplayName(String displayName)
    {
        this.displayName = displayName;
        return this;
    }

    public void unsetDisplayName()
    {
        displayName = null;
    }

    public boolean isSetDisplayName()
    {
        return displayName != null;
    }

    /**
     * Only false has an effect, and it nulls the field. True does nothing, because presence comes
     * from a non-null value; the readers assign the value before calling this.
     */
    public void setDisplayNameIsSet(boolean value)
    {
        if (!value) {
            displayName = null;
        }
    }

    public ZPUserGender getUserGender()
    {
        return userGender;
    }

    /**
     * Passing null has the same effect as unsetUserGender; presence is just userGender != null.
     */
    public TZProfileUpdate setUserGender(ZPUserGender userGender)
    {
        this.userGender = userGender;
        return this;
    }

    public void unsetUserGender()
    {
        userGender = null;
    }

    public boolean isSetUserGender()
    {
        return userGender != null;
    }

    /**
     * As with the other reference fields, true is a no-op, so a field left null stays absent even
     * after this is called with true.
     */
    public void setUserGenderIsSet(boolean value)
    {
        if (!value) {
            userGender = null;
        }
    }

    public ZPAccType getAccType()
    {
        return accType;
    }

    public TZProfileUpdate setAccType(ZPAccType accType)
    {
        this.accType = accType;
        return this;
    }

    public void unsetAccType()
    {
        accType = null;
    }

    public boolean isSetAccType()
    {
        return accType != null;
    }

    /**
     * True changes nothing; only false clears accType.
     */
    public void setAccTypeIsSet(boolean value)
    {
        if (!value) {
            accType = null;
        }
    }

    /**
     * Returns the stored int whether or not the bit is set. After unsetBirthDate the old value is
     * still returned, so check isSetBirthDate first.
     */
    public int getBirthDate()
    {
        return birthDate;
    }

    /**
     * Stores the value and then raises bit 0. Without the second step the value would be left out
     * of serialization.
     */
    public TZProfileUpdate setBirthDate(int birthDate)
    {
        this.birthDate = birthDate;
        setBirthDateIsSet(true);
        return this;
    }

    /**
     * Clears only the presence bit and keeps the old value in the field. write, equals and
     * compareTo then ignore it, but getBirthDate and getFieldValue still return it.
     */
    public void unsetBirthDate()
    {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __BIRTHDATE_ISSET_ID);
    }

    public boolean isSetBirthDate()
    {
        return EncodingUtils.testBit(__isset_bitfield, __BIRTHDATE_ISSET_ID);
    }

    public void setBirthDateIsSet(boolean value)
    {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __BIRTHDATE_ISSET_ID, value);
    }

    public int getStatus()
    {
        return status;
    }

    /**
     * Stores the value and raises bit 1; the status value 0 counts as present once set this way.
     */
    public TZProfileUpdate setStatus(int status)
    {
        this.status = status;
        setStatusIsSet(true);
        return this;
    }

    /**
     * Clears bit 1 but keeps the stored int.
     */
    public void unsetStatus()
    {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __STATUS_ISSET_ID);
    }

    public boolean isSetStatus()
    {
        return EncodingUtils.testBit(__isset_bitfield, __STATUS_ISSET_ID);
    }

    public void setStatusIsSet(boolean value)
    {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __STATUS_ISSET_ID, value);
    }

    public short getLocationCountry()
    {
        return locationCountry;
    }

    /**
     * Same pattern as setBirthDate, using bit 2 of __isset_bitfield.
     */
    public TZProfileUpdate setLocationCountry(short locationCountry)
    {
        this.locationCountry = locationCountry;
        setLocationCountryIsSet(true);
        return this;
    }

    public void unsetLocationCountry()
    {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __LOCATIONCOUNTRY_ISSET_ID);
    }

    public boolean isSetLocationCountry()
    {
        return EncodingUtils.testBit(__isset_bitfield, __LOCATIONCOUNTRY_ISSET_ID);
    }

    public void setLocationCountryIsSet(boolean value)
    {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __LOCATIONCOUNTRY_ISSET_ID, value);
    }

    public short getLocationState()
    {
        return locationState;
    }

    /**
     * Same pattern, using bit 3.
     */
    public TZProfileUpdate setLocationState(short locationState)
    {
        this.locationState = locationState;
        setLocationStateIsSet(true);
        return this;
    }

    public void unsetLocationState()
    {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __LOCATIONSTATE_ISSET_ID);
    }

    public boolean isSetLocationState()
    {
        return EncodingUtils.testBit(__isset_bitfield, __LOCATIONSTATE_ISSET_ID);
    }

    public void setLocationStateIsSet(boolean value)
    {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __LOCATIONSTATE_ISSET_ID, value);
    }

    public short getLocationCity()
    {
        return locationCity;
    }

    /**
     * Same pattern, using bit 4.
     */
    public TZProfileUpdate setLocationCity(short locationCity)
    {
        this.locationCity = locationCity;
        setLocationCityIsSet(true);
        return this;
    }

    public void unsetLocationCity()
    {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __LOCATIONCITY_ISSET_ID);
    }

    public boolean isSetLocationCity()
    {
        return EncodingUtils.testBit(__isset_bitfield, __LOCATIONCITY_ISSET_ID);
    }

    public void setLocationCityIsSet(boolean value)
    {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __LOCATIONCITY_ISSET_ID, value);
    }

    public String getLocationAddr()
    {
        return locationAddr;
    }

    /**
     * Passing null has the same effect as unsetLocationAddr.
     */
    public TZProfileUpdate setLocationAddr(String locationAddr)
    {
        this.locationAddr = locationAddr;
        return this;
    }

    public void unsetLocationAddr()
    {
        locationAddr = null;
    }

    public boolean isSetLocationAddr()
    {
        return locationAddr != null;
    }

    /**
     * True is a no-op; only false clears the address.
     */
    public void setLocationAddrIsSet(boolean value)
    {
        if (!value) {
            locationAddr = null;
        }
    }

    @Override
    public void setFieldValue(_Fields field, Object value)
    {
        switch (field) {
            case DISPLAY_NAME:
                if (value == null) {
                    unsetDisplayName();
                }
                else {
                    setDisplayName((String)value);
                }
                break;

            case USER_GENDER:
                if (value == null) {
                    unsetUserGender();
                }
                else {
                    setUserGender((ZPUserGender)value);
                }
                break;

            case ACC_TYPE:
                if (value == null) {
                    unsetAccType();
                }
                else {
                    setAccType((ZPAccType)value);
                }
                break;

            case BIRTH_DATE:
                if (value == null) {
                    unsetBirthDate();
                }
                else {
                    // Auto-unboxes the Integer, so this assignment raises the birthDate bit
                    // through setBirthDate.
                    setBirthDate((Integer)value);
                }
                break;

            case STATUS:
                if (value == null) {
                    unsetStatus();
                }
                else {
                    setStatus((Integer)value);
                }
                break;

            case LOCATION_COUNTRY:
                if (value == null) {
                    unsetLocationCountry();
                }
                else {
                    // Needs a Short. An Integer holding the same number fails the cast rather than
                    // being narrowed.
                    setLocationCountry((Short)value);
                }
                break;

            case LOCATION_STATE:
                if (value == null) {
                    unsetLocationState();
                }
                else {
                    setLocationState((Short)value);
                }
                break;

            case LOCATION_CITY:
                if (value == null) {
                    unsetLocationCity();
                }
                else {
                    setLocationCity((Short)value);
                }
                break;

            case LOCATION_ADDR:
                if (value == null) {
                    unsetLocationAddr();
                }
                else {
                    setLocationAddr((String)value);
                }
                break;

        }

    }

    @Override
    public Object getFieldValue(_Fields field)
    {
        switch (field) {
            case DISPLAY_NAME:
                return getDisplayName();

            case USER_GENDER:
                return getUserGender();

            case ACC_TYPE:
                return getAccType();

            case BIRTH_DATE:
                return getBirthDate();

            case STATUS:
                return getStatus();

            case LOCATION_COUNTRY:
                return getLocationCountry();

            case LOCATION_STATE:
                return getLocationState();

            case LOCATION_CITY:
                return getLocationCity();

            case LOCATION_ADDR:
                return getLocationAddr();

        }
        throw new IllegalStateException();
    }

    @Override
    public boolean isSet(_Fields field)
    {
        if (field == null) {
            throw new IllegalArgumentException();
        }

        switch (field) {
            case DISPLAY_NAME:
                return isSetDisplayName();

            case USER_GENDER:
                return isSetUserGender();

            case ACC_TYPE:
                return isSetAccType();

            case BIRTH_DATE:
                return isSetBirthDate();

            case STATUS:
                return isSetStatus();

            case LOCATION_COUNTRY:
                return isSetLocationCountry();

            case LOCATION_STATE:
                return isSetLocationState();

            case LOCATION_CITY:
                return isSetLocationCity();

            case LOCATION_ADDR:
                return isSetLocationAddr();

        }
        throw new IllegalStateException();
    }

    @Override
    public boolean equals(Object that)
    {
        if (that == null) {
            return false;
        }
        if (that instanceof TZProfileUpdate) {
            return equals((TZProfileUpdate)that);
        }
        return false;
    }

    /**
     * For each field in id order: if both sides are absent the field is skipped, if only one side
     * has it the result is false, and if both have it the values must match. Presence matters on
     * its own. Two instances that both hold birthDate 0 differ if only one has its bit set, and
     * stale values behind cleared bits are never compared.
     */
    public boolean equals(TZProfileUpdate that)
    {
        if (that == null) {
            return false;
        }
        boolean this_present_displayName = isSetDisplayName();
        boolean that_present_displayName = that.isSetDisplayName();
        if (this_present_displayName || that_present_displayName) {
            if (!(this_present_displayName && that_present_displayName)) {
                return false;
            }
            // Safe to dereference because presence of a reference field means non-null.
            if (!displayName.equals(that.displayName)) {
                return false;
            }
        }

        boolean this_present_userGender = isSetUserGender();
        boolean that_present_userGender = that.isSetUserGender();
        if (this_present_userGender || that_present_userGender) {
            if (!(this_present_userGender && that_present_userGender)) {
                return false;
            }
            if (!userGender.equals(that.userGender)) {
                return false;
            }
        }

        boolean this_present_accType = isSetAccType();
        boolean that_present_accType = that.isSetAccType();
        if (this_present_accType || that_present_accType) {
            if (!(this_present_accType && that_present_accType)) {
                return false;
            }
            if (!accType.equals(that.accType)) {
                return false;
            }
        }

        boolean this_present_birthDate = isSetBirthDate();
        boolean that_present_birthDate = that.isSetBirthDate();
        if (this_present_birthDate || that_present_birthDate) {
            if (!(this_present_birthDate && that_present_birthDate)) {
                return false;
            }
            if (birthDate != that.birthDate) {
                return false;
            }
        }

        boolean this_present_status = isSetStatus();
        boolean that_present_status = that.isSetStatus();
        if (this_present_status || that_present_status) {
            if (!(this_present_status && that_present_status)) {
                return false;
            }
            if (status != that.status) {
                return false;
            }
        }

        boolean this_present_locationCountry = isSetLocationCountry();
        boolean that_present_locationCountry = that.isSetLocationCountry();
        if (this_present_locationCountry || that_present_locationCountry) {
            if (!(this_present_locationCountry && that_present_locationCountry)) {
                return false;
            }
            if (locationCountry != that.locationCountry) {
                return false;
            }
        }

        boolean this_present_locationState = isSetLocationState();
        boolean that_present_locationState = that.isSetLocationState();
        if (this_present_locationState || that_present_locationState) {
            if (!(this_present_locationState && that_present_locationState)) {
                return false;
            }
            if (locationState != that.locationState) {
                return false;
            }
        }

        boolean this_present_locationCity = isSetLocationCity();
        boolean that_present_locationCity = that.isSetLocationCity();
        if (this_present_locationCity || that_present_locationCity) {
            if (!(this_present_locationCity && that_present_locationCity)) {
                return false;
            }
            if (locationCity != that.locationCity) {
                return false;
            }
        }

        boolean this_present_locationAddr = isSetLocationAddr();
        boolean that_present_locationAddr = that.isSetLocationAddr();
        if (this_present_locationAddr || that_present_locationAddr) {
            if (!(this_present_locationAddr && that_present_locationAddr)) {
                return false;
            }
            if (!locationAddr.equals(that.locationAddr)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public int hashCode()
    {
        return 0;
    }

    @Override
    public int compareTo(TZProfileUpdate other)
    {
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }

        int lastComparison = 0;

        // Boolean comparison returns 0 when both sides have the same presence, so the value
        // comparison below runs only when this side has the field, which then means both do.
        lastComparison = Boolean.valueOf(isSetDisplayName()).compareTo(other.isSetDisplayName());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetDisplayName()) {
            lastComparison = TBaseHelper.compareTo(this.displayName, other.displayName);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetUserGender()).compareTo(other.isSetUserGender());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetUserGender()) {
            lastComparison = TBaseHelper.compareTo(this.userGender, other.userGender);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetAccType()).compareTo(other.isSetAccType());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetAccType()) {
            lastComparison = TBaseHelper.compareTo(this.accType, other.accType);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetBirthDate()).compareTo(other.isSetBirthDate());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetBirthDate()) {
            lastComparison = TBaseHelper.compareTo(this.birthDate, other.birthDate);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetStatus()).compareTo(other.isSetStatus());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetStatus()) {
            lastComparison = TBaseHelper.compareTo(this.status, other.status);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetLocationCountry()).compareTo(other.isSetLocationCountry());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetLocationCountry()) {
            lastComparison = TBaseHelper.compareTo(this.locationCountry, other.locationCountry);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetLocationState()).compareTo(other.isSetLocationState());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetLocationState()) {
            lastComparison = TBaseHelper.compareTo(this.locationState, other.locationState);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetLocationCity()).compareTo(other.isSetLocationCity());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetLocationCity()) {
            lastComparison = TBaseHelper.compareTo(this.locationCity, other.locationCity);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetLocationAddr()).compareTo(other.isSetLocationAddr());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetLocationAddr()) {
            lastComparison = TBaseHelper.compareTo(this.locationAddr, other.locationAddr);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    /**
     * Maps a wire id to its enum constant, or null for ids with no field, such as 6 or 11.
     */
    public _Fields fieldForId(int fieldId)
    {
        return _Fields.findByThriftId(fieldId);
    }

    public void read(TProtocol iprot) throws TException
    {
        schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    /**
     * Dispatches to the standard or tuple writer according to the protocol's scheme class.
     */
    public void write(TProtocol oprot) throws TException
    {
        schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    @Override
    public String toString()
    {
        // Lists only present fields, in id order, separated by a comma and space that the first
        // flag keeps off the first entry. For example, an instance with only status 5 and
        // locationCity 12 prints TZProfileUpdate(status:5, locationCity:12).
        StringBuilder sb = new StringBuilder("TZProfileUpdate(");
        boolean first = true;
        if (isSetDisplayName()) {
            sb.append("displayName:");
            // Presence already means non-null here, so the null text is never printed for this
            // field.
            if (this.displayName == null) {
                sb.append("null");
            }
            else {
                sb.append(this.displayName);
            }
            first = false;
        }
        if (isSetUserGender()) {
            if (!first)
                sb.append(", ");
            sb.append("userGender:");
            if (this.userGender == null) {
                sb.append("null");
            }
            else {
                sb.append(this.userGender);
            }
            first = false;
        }
        if (isSetAccType()) {
            if (!first)
                sb.append(", ");
            sb.append("accType:");
            if (this.accType == null) {
                sb.append("null");
            }
            else {
                sb.append(this.accType);
            }
            first = false;
        }
        if (isSetBirthDate()) {
            if (!first)
                sb.append(", ");
            sb.append("birthDate:");
            sb.append(this.birthDate);
            first = false;
        }
        if (isSetStatus()) {
            if (!first)
                sb.append(", ");
            sb.append("status:");
            sb.append(this.status);
            first = false;
        }
        if (isSetLocationCountry()) {
            if (!first)
                sb.append(", ");
            sb.append("locationCountry:");
            sb.append(this.locationCountry);
            first = false;
        }
        if (isSetLocationState()) {
            if (!first)
                sb.append(", ");
            sb.append("locationState:");
            sb.append(this.locationState);
            first = false;
        }
        if (isSetLocationCity()) {
            if (!first)
                sb.append(", ");
            sb.append("locationCity:");
            sb.append(this.locationCity);
            first = false;
        }
        if (isSetLocationAddr()) {
            if (!first)
                sb.append(", ");
            sb.append("locationAddr:");
            if (this.locationAddr == null) {
                sb.append("null");
            }
            else {
                sb.append(this.locationAddr);
            }
            first = false;
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * Called by the standard scheme before writing and after reading; it performs no checks, so no
     * field is required.
     */
    public void validate() throws TException
    {
    }

    /**
     * Replaces default Java serialization with the Thrift compact encoding of the standard scheme,
     * wrapping the ObjectOutputStream as a transport. A TException becomes an IOException so it
     * fits the serialization contract.
     */
    private void writeObject(java.io.ObjectOutputStream out) throws IOException
    {
        try {
            write(new TCompactProtocol(new TIOStreamTransport(out)));
        }
        catch (TException te) {
            throw new IOException(te);
        }
    }

    /**
     * Clears the presence byte before decoding so that only fields present in the stream count as
     * set. The stream must have been produced by writeObject, since it is read as compact-protocol
     * data.
     */
    private void readObject(java.io.ObjectInputStream in) throws IOException, ClassNotFoundException
    {
        try {
            __isset_bitfield = 0;
            // The compact protocol uses the standard scheme, so unknown or mistyped fields in the
            // stream are skipped rather than failing.
            read(new TCompactProtocol(new TIOStreamTransport(in)));
        }
        catch (TException te) {
            throw new IOException(te);
        }
    }

    /**
     * Associates each field with its wire id and name. The ids mirror the descriptors above,
     * including the gap at 6.
     */
    public enum _Fields implements TFieldIdEnum {
        DISPLAY_NAME((short)1, "displayName"),
        USER_GENDER((short)2, "userGender"),
        ACC_TYPE((short)3, "accType"),
        BIRTH_DATE((short)4, "birthDate"),
        STATUS((short)5, "status"),
        LOCATION_COUNTRY((short)7, "locationCountry"),
        LOCATION_STATE((short)8, "locationState"),
        LOCATION_CITY((short)9, "locationCity"),
        LOCATION_ADDR((short)10, "locationAddr");

        /**
         * Filled once from all constants when the enum is initialised, so findByName needs an
         * exact, case-sensitive name match.
         */
        private static final Map<String, _Fields> byName = new HashMap<>();

        static {
            for (_Fields field : EnumSet.allOf(_Fields.class)) {
                byName.put(field.getFieldName(), field);
            }
        }

        private final short _thriftId;
        private final String _fieldName;

        _Fields(short thriftId, String fieldName)
        {
            _thriftId = thriftId;
            _fieldName = fieldName;
        }

        /**
         * Returns null for any id without a field, and the standard reader never calls it; the
         * reader matches ids in its own switch.
         */
        public static _Fields findByThriftId(int fieldId)
        {
            switch (fieldId) {
                case 1:
                    return DISPLAY_NAME;
                case 2:
                    return USER_GENDER;
                case 3:
                    return ACC_TYPE;
                case 4:
                    return BIRTH_DATE;
                case 5:
                    return STATUS;
                case 7:
                    return LOCATION_COUNTRY;
                case 8:
                    return LOCATION_STATE;
                case 9:
                    return LOCATION_CITY;
                case 10:
                    return LOCATION_ADDR;
                default:
                    return null;
            }
        }

        /**
         * Same lookup, but an unknown id becomes an IllegalArgumentException naming that id.
         */
        public static _Fields findByThriftIdOrThrow(int fieldId)
        {
            _Fields fields = findByThriftId(fieldId);
            if (fields == null) {
                throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
            }
            return fields;
        }

        /**
         * Returns null for unknown names, as HashMap.get does.
         */
        public static _Fields findByName(String name)
        {
            return byName.get(name);
        }

        public short getThriftFieldId()
        {
            return _thriftId;
        }

        public String getFieldName()
        {
            return _fieldName;
        }
    }

    private static class TZProfileUpdateStandardScheme extends StandardScheme<TZProfileUpdate> {

        /**
         * Reads field headers until a STOP marker. A field is accepted only when both its id and
         * its wire type match. Known ids with the wrong type, and unknown ids, are skipped whole,
         * so data from a struct with other or extra fields still decodes. readFieldEnd follows
         * every field, whether it was accepted or skipped.
         */
        public void read(TProtocol iprot, TZProfileUpdate struct) throws TException
        {
            TField schemeField;
            iprot.readStructBegin();
            while (true) {
                schemeField = iprot.readFieldBegin();
                if (schemeField.type == TType.STOP) {
                    break;
                }
                switch (schemeField.id) {
                    case 1:
                        if (schemeField.type == TType.STRING) {
                            // The value is assigned before the isset call. For reference fields
                            // that call is a no-op when passed true, so presence rests on the
                            // assigned value alone.
                            struct.displayName = iprot.readString();
                            struct.setDisplayNameIsSet(true);
                        }
                        else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;

                    case 2:
                        if (schemeField.type == TType.I32) {
                            // Converts the wire int into an enum constant.
                            // setUserGenderIsSet(true) changes nothing, so the field counts as
                            // present only if findByValue returned a non-null constant.
                            struct.userGender = ZPUserGender.findByValue(iprot.readI32());
                            struct.setUserGenderIsSet(true);
                        }
                        else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;

                    case 3:
                        if (schemeField.type == TType.I32) {
                            struct.accType = ZPAccType.findByValue(iprot.readI32());
                            struct.setAccTypeIsSet(true);
                        }
                        else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;

                    case 4:
                        if (schemeField.type == TType.I32) {
                            // The primitive fields need the explicit isset call, because raising
                            // the bit is what makes the read value visible to write, equals and
                            // compareTo.
                            struct.birthDate = iprot.readI32();
                            struct.setBirthDateIsSet(true);
                        }
                        else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;

                    case 5:
                        if (schemeField.type == TType.I32) {
                            struct.status = iprot.readI32();
                            struct.setStatusIsSet(true);
                        }
                        else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;

                    case 7:
                        if (schemeField.type == TType.I16) {
                            // A locationCountry sent as I32 instead of I16 does not match here and
                            // is skipped, leaving the field unset.
                            struct.locationCountry = iprot.readI16();
                            struct.setLocationCountryIsSet(true);
                        }
                        else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;

                    case 8:
                        if (schemeField.type == TType.I16) {
                            struct.locationState = iprot.readI16();
                            struct.setLocationStateIsSet(true);
                        }
                        else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;

                    case 9:
                        if (schemeField.type == TType.I16) {
                            struct.locationCity = iprot.readI16();
                            struct.setLocationCityIsSet(true);
                        }
                        else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;

                    case 10:
                        if (schemeField.type == TType.STRING) {
                            struct.locationAddr = iprot.readString();
                            struct.setLocationAddrIsSet(true);
                        }
                        else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;

                    default:
                        TProtocolUtil.skip(iprot, schemeField.type);
                }
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();
            // Runs after the struct end has been consumed, so an error thrown here would come
            // after the input was fully read.
            struct.validate();
        }

        /**
         * Writes only present fields, in ascending id order, each framed by a field header, and
         * ends with a field stop that the reader's loop depends on. The null checks on the
         * reference fields repeat what isSetX already tests.
         */
        public void write(TProtocol oprot, TZProfileUpdate struct) throws TException
        {
            struct.validate();
            oprot.writeStructBegin(STRUCT_DESC);
            if (struct.displayName != null && struct.isSetDisplayName()) {
                oprot.writeFieldBegin(DISPLAY_NAME_FIELD_DESC);
                oprot.writeString(struct.displayName);
                oprot.writeFieldEnd();
            }
            if (struct.userGender != null && struct.isSetUserGender()) {
                oprot.writeFieldBegin(USER_GENDER_FIELD_DESC);
                // Enums go on the wire as their int value from getValue, matching the I32 type in
                // the descriptor.
                oprot.writeI32(struct.userGender.getValue());
                oprot.writeFieldEnd();
            }
            if (struct.accType != null && struct.isSetAccType()) {
                oprot.writeFieldBegin(ACC_TYPE_FIELD_DESC);
                oprot.writeI32(struct.accType.getValue());
                oprot.writeFieldEnd();
            }
            if (struct.isSetBirthDate()) {
                oprot.writeFieldBegin(BIRTH_DATE_FIELD_DESC);
                oprot.writeI32(struct.birthDate);
                oprot.writeFieldEnd();
            }
            if (struct.isSetStatus()) {
                oprot.writeFieldBegin(STATUS_FIELD_DESC);
                oprot.writeI32(struct.status);
                oprot.writeFieldEnd();
            }
            if (struct.isSetLocationCountry()) {
                oprot.writeFieldBegin(LOCATION_COUNTRY_FIELD_DESC);
                oprot.writeI16(struct.locationCountry);
                oprot.writeFieldEnd();
            }
            if (struct.isSetLocationState()) {
                oprot.writeFieldBegin(LOCATION_STATE_FIELD_DESC);
                oprot.writeI16(struct.locationState);
                oprot.writeFieldEnd();
            }
            if (struct.isSetLocationCity()) {
                oprot.writeFieldBegin(LOCATION_CITY_FIELD_DESC);
                oprot.writeI16(struct.locationCity);
                oprot.writeFieldEnd();
            }
            if (struct.locationAddr != null && struct.isSetLocationAddr()) {
                oprot.writeFieldBegin(LOCATION_ADDR_FIELD_DESC);
                oprot.writeString(struct.locationAddr);
                oprot.writeFieldEnd();
            }
            // The STOP marker ends the reader's loop, and without it the reader would keep reading
            // past this struct.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    private static class TZProfileUpdateTupleScheme extends TupleScheme<TZProfileUpdate> {

        @Override
        public void write(TProtocol prot, TZProfileUpdate struct) throws TException
        {
            TTupleProtocol oprot = (TTupleProtocol)prot;
            BitSet optionals = new BitSet();
            if (struct.isSetDisplayName()) {
                optionals.set(0);
            }
            if (struct.isSetUserGender()) {
                optionals.set(1);
            }
            if (struct.isSetAccType()) {
                optionals.set(2);
            }
            if (struct.isSetBirthDate()) {
                optionals.set(3);
            }
            if (struct.isSetStatus()) {
                optionals.set(4);
            }
            if (struct.isSetLocationCountry()) {
                optionals.set(5);
            }
            if (struct.isSetLocationState()) {
                optionals.set(6);
            }
            if (struct.isSetLocationCity()) {
                optionals.set(7);
            }
            if (struct.isSetLocationAddr()) {
                optionals.set(8);
            }
            // The width of 9 must equal the number of fields and must match readBitSet(9) in the
            // reader, or the values after the mask are misaligned.
            oprot.writeBitSet(optionals, 9);
            if (struct.isSetDisplayName()) {
                oprot.writeString(struct.displayName);
            }
            if (struct.isSetUserGender()) {
                oprot.writeI32(struct.userGender.getValue());
            }
            if (struct.isSetAccType()) {
                oprot.writeI32(struct.accType.getValue());
            }
            if (struct.isSetBirthDate()) {
                oprot.writeI32(struct.birthDate);
            }
            if (struct.isSetStatus()) {
                oprot.writeI32(struct.status);
            }
            if (struct.isSetLocationCountry()) {
                oprot.writeI16(struct.locationCountry);
            }
            if (struct.isSetLocationState()) {
                oprot.writeI16(struct.locationState);
            }
            if (struct.isSetLocationCity()) {
                oprot.writeI16(struct.locationCity);
            }
            if (struct.isSetLocationAddr()) {
                oprot.writeString(struct.locationAddr);
            }
        }

        @Override
        public void read(TProtocol prot, TZProfileUpdate struct) throws TException
        {
            TTupleProtocol iprot = (TTupleProtocol)prot;
            BitSet incoming = iprot.readBitSet(9);
            if (incoming.get(0)) {
                struct.displayName = iprot.readString();
                struct.setDisplayNameIsSet(true);
            }
            if (incoming.get(1)) {
                // As in the standard reader, the field becomes present only if findByValue yields
                // a non-null constant.
                struct.userGender = ZPUserGender.findByValue(iprot.readI32());
                struct.setUserGenderIsSet(true);
            }
            if (incoming.get(2)) {
                struct.accType = ZPAccType.findByValue(iprot.readI32());
                struct.setAccTypeIsSet(true);
            }
            if (incoming.get(3)) {
                struct.birthDate = iprot.readI32();
                struct.setBirthDateIsSet(true);
            }
            if (incoming.get(4)) {
                struct.status = iprot.readI32();
                struct.setStatusIsSet(true);
            }
            if (incoming.get(5)) {
                struct.locationCountry = iprot.readI16();
                struct.setLocationCountryIsSet(true);
            }
            if (incoming.get(6)) {
                struct.locationState = iprot.readI16();
                struct.setLocationStateIsSet(true);
            }
            if (incoming.get(7)) {
                struct.locationCity = iprot.readI16();
                struct.setLocationCityIsSet(true);
            }
            if (incoming.get(8)) {
                struct.locationAddr = iprot.readString();
                struct.setLocationAddrIsSet(true);
            }
        }
    }

    /**
     * Each getScheme call returns a new scheme instance, and read and write fetch one on every
     * call through the schemes map.
     */
    private static class TZProfileUpdateStandardSchemeFactory implements SchemeFactory {
        public TZProfileUpdateStandardScheme getScheme()
        {
            return new TZProfileUpdateStandardScheme();
        }
    }

    /**
     * Same arrangement for the tuple scheme; this factory is looked up when a protocol reports
     * TupleScheme.class.
     */
    private static class TZProfileUpdateTupleSchemeFactory implements SchemeFactory {
        public TZProfileUpdateTupleScheme getScheme()
        {
            return new TZProfileUpdateTupleScheme();
        }
    }

}
