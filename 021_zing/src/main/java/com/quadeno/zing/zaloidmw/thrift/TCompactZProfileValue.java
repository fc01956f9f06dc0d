/*
 * Holds one profile record made of nineteen optional fields and converts it to and from Thrift
 * wire formats. Each value sits in a public field, and whether it counts as present is tracked
 * apart from the value. The twelve primitive fields use a bit in __isset_bitfield, and the seven
 * reference fields count as present when non-null. equals, compareTo, toString and both
 * serializers consult that presence, while the plain getters return the raw value regardless. read
 * and write choose a scheme object from the static schemes map by the protocol's scheme class: the
 * standard scheme writes tagged fields, and the tuple scheme writes a 19-bit presence mask
 * followed by bare values in a fixed order.
 */
package com.quadeno.zing.zaloidmw.thrift;

import java.io.IOException;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

/**
 * Every field is optional, so a fresh instance has nothing set. Callers fill it through the
 * chaining setters, setFieldValue or a read, and must then use the isSet methods rather than the
 * raw values to tell what was actually supplied.
 */
public class TCompactZProfileValue implements org.apache.thrift.TBase<TCompactZProfileValue, TCompactZProfileValue._Fields>, java.io.Serializable, Cloneable {
    /**
     * Struct header passed to writeStructBegin by the standard scheme. The protocols written
     * against here do not put the struct name itself on the wire.
     */
    private static final TStruct STRUCT_DESC = new TStruct("TCompactZProfileValue");
    /**
     * Each descriptor pairs a Thrift type code with a field id; 10 is TType.I64 and 1 is the id.
     * The standard scheme writes these descriptors, and its reader checks the same type code
     * before accepting a value, so the code here and the type check in read must change together.
     */
    private static final TField TIME_CREATED_FIELD_DESC = new TField("timeCreated", (byte) 10, (short) 1);
    private static final TField TIME_UPDATED_FIELD_DESC = new TField("timeUpdated", (byte) 10, (short) 2);
    /**
     * Type code 11 is TType.STRING, used for the four String fields with ids 3, 4, 12 and 19.
     */
    private static final TField USER_NAME_FIELD_DESC = new TField("userName", (byte) 11, (short) 3);
    private static final TField DISPLAY_NAME_FIELD_DESC = new TField("displayName", (byte) 11, (short) 4);
    /**
     * Type code 8 is TType.I32. The three enum-typed fields travel as their integer value under
     * this code, and so do birthDate and status.
     */
    private static final TField USER_GENDER_FIELD_DESC = new TField("userGender", (byte) 8, (short) 5);
    private static final TField ACC_TYPE_FIELD_DESC = new TField("accType", (byte) 8, (short) 6);
    private static final TField ACC_ROLE_FIELD_DESC = new TField("accRole", (byte) 8, (short) 7);
    /**
     * Type code 6 is TType.I16, matching the Java short fields avatarVersion and the three
     * location fields.
     */
    private static final TField AVATAR_VERSION_FIELD_DESC = new TField("avatarVersion", (byte) 6, (short) 8);
    private static final TField BIRTH_DATE_FIELD_DESC = new TField("birthDate", (byte) 8, (short) 9);
    private static final TField STATUS_FIELD_DESC = new TField("status", (byte) 8, (short) 10);
    private static final TField TIME_LAST_ACTIVE_FIELD_DESC = new TField("timeLastActive", (byte) 10, (short) 11);
    private static final TField EMAIL_FIELD_DESC = new TField("email", (byte) 11, (short) 12);
    private static final TField LOCATION_COUNTRY_FIELD_DESC = new TField("locationCountry", (byte) 6, (short) 13);
    private static final TField LOCATION_STATE_FIELD_DESC = new TField("locationState", (byte) 6, (short) 14);
    private static final TField LOCATION_CITY_FIELD_DESC = new TField("locationCity", (byte) 6, (short) 15);
    /**
     * Type code 2 is TType.BOOL, for the two boolean flags with ids 16 and 17.
     */
    private static final TField IS_FIRST_LOGIN_FIELD_DESC = new TField("isFirstLogin", (byte) 2, (short) 16);
    private static final TField IS_TRANSPARENT_FIELD_DESC = new TField("isTransparent", (byte) 2, (short) 17);
    private static final TField PHONE_NUMBER_FIELD_DESC = new TField("phoneNumber", (byte) 10, (short) 18);
    private static final TField LOCATION_ADDR_FIELD_DESC = new TField("locationAddr", (byte) 11, (short) 19);

    /**
     * Maps a scheme class to the factory that builds the matching reader/writer. It is filled once
     * in the static block below and only read afterwards by read and write.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap();
    /**
     * Public fields can be assigned directly, but assigning a primitive this way does not set its
     * presence bit. A direct write of timeCreated is therefore ignored by equals, toString and
     * both writers until setTimeCreatedIsSet(true) is called.
     */
    public long timeCreated;
    public long timeUpdated;
    /**
     * Reference fields have no presence bit: a non-null value is present, and assigning null
     * directly unsets it.
     */
    public String userName;
    public String displayName;
    public com.quadeno.zing.zpcommon.thrift.ZPUserGender userGender;
    public com.quadeno.zing.zpcommon.thrift.ZPAccType accType;
    public com.quadeno.zing.zpcommon.thrift.ZPAccRole accRole;
    /**
     * The short, int, long and boolean fields below start at zero or false, and those defaults are
     * indistinguishable from real values except through their presence bits.
     */
    public short avatarVersion;
    public int birthDate;
    public int status;
    public long timeLastActive;
    public String email;
    public short locationCountry;
    public short locationState;
    public short locationCity;
    public boolean isFirstLogin;
    public boolean isTransparent;
    public long phoneNumber;
    public String locationAddr;

    /**
     * Bit positions in __isset_bitfield for the twelve primitive fields, numbered 0 to 11 in field
     * order. The accessor methods below pass the same numbers as literals, so a renumbering here
     * has to be repeated there.
     */
    private static final int __TIMECREATED_ISSET_ID = 0;
    private static final int __TIMEUPDATED_ISSET_ID = 1;
    private static final int __AVATARVERSION_ISSET_ID = 2;
    private static final int __BIRTHDATE_ISSET_ID = 3;
    private static final int __STATUS_ISSET_ID = 4;
    private static final int __TIMELASTACTIVE_ISSET_ID = 5;
    private static final int __LOCATIONCOUNTRY_ISSET_ID = 6;
    private static final int __LOCATIONSTATE_ISSET_ID = 7;
    private static final int __LOCATIONCITY_ISSET_ID = 8;
    private static final int __ISFIRSTLOGIN_ISSET_ID = 9;
    private static final int __ISTRANSPARENT_ISSET_ID = 10;
    private static final int __PHONENUMBER_ISSET_ID = 11;
    /**
     * Presence bits for primitive fields, held in a 16-bit short of which bits 0 to 11 are used.
     * For example, setting avatarVersion (bit 2) and locationCity (bit 8) on a fresh instance
     * gives 4 + 256 = 260.
     */
    private short __isset_bitfield = 0;
    /**
     * Lists every field in id order; all nineteen are optional.
     */
    private _Fields optionals[] = {_Fields.TIME_CREATED, _Fields.TIME_UPDATED, _Fields.USER_NAME, _Fields.DISPLAY_NAME, _Fields.USER_GENDER, _Fields.ACC_TYPE, _Fields.ACC_ROLE, _Fields.AVATAR_VERSION, _Fields.BIRTH_DATE, _Fields.STATUS, _Fields.TIME_LAST_ACTIVE, _Fields.EMAIL, _Fields.LOCATION_COUNTRY, _Fields.LOCATION_STATE, _Fields.LOCATION_CITY, _Fields.IS_FIRST_LOGIN, _Fields.IS_TRANSPARENT, _Fields.PHONE_NUMBER, _Fields.LOCATION_ADDR};
    /**
     * Read-only map from each field to its name, requirement and type metadata. It is published to
     * Thrift's global registry so generic tools can inspect this struct without reflection.
     */
    public static final Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> metaDataMap;

    static {
        // Registers both serialization strategies. A protocol reports either StandardScheme or
        // TupleScheme from getScheme, and read and write use that class as the key here.
        schemes.put(StandardScheme.class, new TCompactZProfileValueStandardSchemeFactory());
        schemes.put(TupleScheme.class, new TCompactZProfileValueTupleSchemeFactory());
    }

    static {
        // An EnumMap keeps entries in _Fields declaration order, which is also field-id order.
        Map tmpMap = new EnumMap(_Fields.class);
        // The requirement code 2 is TFieldRequirementType.OPTIONAL in Thrift; every entry below
        // uses it, matching the optionals array.
        tmpMap.put(_Fields.TIME_CREATED, new org.apache.thrift.meta_data.FieldMetaData("timeCreated", (byte) 2, new org.apache.thrift.meta_data.FieldValueMetaData((byte) 10)));
        tmpMap.put(_Fields.TIME_UPDATED, new org.apache.thrift.meta_data.FieldMetaData("timeUpdated", (byte) 2, new org.apache.thrift.meta_data.FieldValueMetaData((byte) 10)));
        tmpMap.put(_Fields.USER_NAME, new org.apache.thrift.meta_data.FieldMetaData("userName", (byte) 2, new org.apache.thrift.meta_data.FieldValueMetaData((byte) 11)));
        tmpMap.put(_Fields.DISPLAY_NAME, new org.apache.thrift.meta_data.FieldMetaData("displayName", (byte) 2, new org.apache.thrift.meta_data.FieldValueMetaData((byte) 11)));
        // Enum-typed fields are described with type code 16, TType.ENUM, plus the Java enum class,
        // even though they are written on the wire as I32.
        tmpMap.put(_Fields.USER_GENDER, new org.apache.thrift.meta_data.FieldMetaData("userGender", (byte) 2, new org.apache.thrift.meta_data.EnumMetaData((byte) 16, com.quadeno.zing.zpcommon.thrift.ZPUserGender.class)));
        tmpMap.put(_Fields.ACC_TYPE, new org.apache.thrift.meta_data.FieldMetaData("accType", (byte) 2, new org.apache.thrift.meta_data.EnumMetaData((byte) 16, com.quadeno.zing.zpcommon.thrift.ZPAccType.class)));
        tmpMap.put(_Fields.ACC_ROLE, new org.apache.thrift.meta_data.FieldMetaData("accRole", (byte) 2, new org.apache.thrift.meta_data.EnumMetaData((byte) 16, com.quadeno.zing.zpcommon.thrift.ZPAccRole.class)));
        tmpMap.put(_Fields.AVATAR_VERSION, new org.apache.thrift.meta_data.FieldMetaData("avatarVersion", (byte) 2, new org.apache.thrift.meta_data.FieldValueMetaData((byte) 6)));
        tmpMap.put(_Fields.BIRTH_DATE, new org.apache.thrift.meta_data.FieldMetaData("birthDate", (byte) 2, new org.apache.thrift.meta_data.FieldValueMetaData((byte) 8)));
        tmpMap.put(_Fields.STATUS, new org.apache.thrift.meta_data.FieldMetaData("status", (byte) 2, new org.apache.thrift.meta_data.FieldValueMetaData((byte) 8)));
        tmpMap.put(_Fields.TIME_LAST_ACTIVE, new org.apache.thrift.meta_data.FieldMetaData("timeLastActive", (byte) 2, new org.apache.thrift.meta_data.FieldValueMetaData((byte) 10)));
        tmpMap.put(_Fields.EMAIL, new org.apache.thrift.meta_data.FieldMetaData("email", (byte) 2, new org.apache.thrift.meta_data.FieldValueMetaData((byte) 11)));
        tmpMap.put(_Fields.LOCATION_COUNTRY, new org.apache.thrift.meta_data.FieldMetaData("locationCountry", (byte) 2, new org.apache.thrift.meta_data.FieldValueMetaData((byte) 6)));
        tmpMap.put(_Fields.LOCATION_STATE, new org.apache.thrift.meta_data.FieldMetaData("locationState", (byte) 2, new org.apache.thrift.meta_data.FieldValueMetaData((byte) 6)));
        tmpMap.put(_Fields.LOCATION_CITY, new org.apache.thrift.meta_data.FieldMetaData("locationCity", (byte) 2, new org.apache.thrift.meta_data.FieldValueMetaData((byte) 6)));
        tmpMap.put(_Fields.IS_FIRST_LOGIN, new org.apache.thrift.meta_data.FieldMetaData("isFirstLogin", (byte) 2, new org.apache.thrift.meta_data.FieldValueMetaData((byte) 2)));
        tmpMap.put(_Fields.IS_TRANSPARENT, new org.apache.thrift.meta_data.FieldMetaData("isTransparent", (byte) 2, new org.apache.thrift.meta_data.FieldValueMetaData((byte) 2)));
        // phoneNumber is an I64 whose metadata also records the typedef name it was declared with.
        tmpMap.put(_Fields.PHONE_NUMBER, new org.apache.thrift.meta_data.FieldMetaData("phoneNumber", (byte) 2, new org.apache.thrift.meta_data.FieldValueMetaData((byte) 10, "ZPPhoneNumber")));
        tmpMap.put(_Fields.LOCATION_ADDR, new org.apache.thrift.meta_data.FieldMetaData("locationAddr", (byte) 2, new org.apache.thrift.meta_data.FieldValueMetaData((byte) 11)));
        // Wrapped as unmodifiable so callers of the public metaDataMap cannot alter it.
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        // Adds this struct's metadata to the shared per-class registry in FieldMetaData so it can
        // be looked up by class.
        org.apache.thrift.meta_data.FieldMetaData.addStructMetaDataMap(TCompactZProfileValue.class, metaDataMap);
    }

    /**
     * Leaves every field unset: the bitfield is 0 and all references are null.
     */
    public TCompactZProfileValue() {
    }

    /**
     * Copies another instance field by field. Reference fields are assigned, not duplicated, so
     * the copy shares the same String and enum objects with the source.
     */
    public TCompactZProfileValue(TCompactZProfileValue other) {
        // Copying the whole bitfield first makes every primitive's presence match the source. The
        // primitive values that follow are copied even when unset, so the copy carries the same
        // stale values but still treats them as absent.
        this.__isset_bitfield = other.__isset_bitfield;
        this.timeCreated = other.timeCreated;
        this.timeUpdated = other.timeUpdated;
        // A reference field is copied only when present; otherwise it stays null in the new
        // object, which has the same meaning.
        if (other.isSetUserName())
            this.userName = other.userName;
        if (other.isSetDisplayName())
            this.displayName = other.displayName;
        if (other.isSetUserGender())
            this.userGender = other.userGender;
        if (other.isSetAccType())
            this.accType = other.accType;
        if (other.isSetAccRole())
            this.accRole = other.accRole;
        // No presence check is needed for primitives, because presence already came across with
        // the bitfield.
        this.avatarVersion = other.avatarVersion;
        this.birthDate = other.birthDate;
        this.status = other.status;
        this.timeLastActive = other.timeLastActive;
        if (other.isSetEmail())
            this.email = other.email;
        this.locationCountry = other.locationCountry;
        this.locationState = other.locationState;
        this.locationCity = other.locationCity;
        this.isFirstLogin = other.isFirstLogin;
        this.isTransparent = other.isTransparent;
        this.phoneNumber = other.phoneNumber;
        if (other.isSetLocationAddr())
            this.locationAddr = other.locationAddr;
    }

    /**
     * Returns a new instance through the copy constructor, so it shares reference-typed values
     * with this one.
     */
    public TCompactZProfileValue deepCopy() {
        return new TCompactZProfileValue(this);
    }

    /**
     * Resets every field to absent and zeroes each primitive value, so a reused instance behaves
     * like a new one. Only a full clear guarantees that a later read does not leave values from an
     * earlier record behind.
     */
    public void clear() {
        this.setTimeCreatedIsSet(false);
        this.timeCreated = 0L;
        this.setTimeUpdatedIsSet(false);
        this.timeUpdated = 0L;
        this.userName = null;
        this.displayName = null;
        this.userGender = null;
        this.accType = null;
        this.accRole = null;
        this.setAvatarVersionIsSet(false);
        this.avatarVersion = 0;
        this.setBirthDateIsSet(false);
        this.birthDate = 0;
        this.setStatusIsSet(false);
        this.status = 0;
        this.setTimeLastActiveIsSet(false);
        this.timeLastActive = 0L;
        this.email = null;
        this.setLocationCountryIsSet(false);
        this.locationCountry = 0;
        this.setLocationStateIsSet(false);
        this.locationState = 0;
        this.setLocationCityIsSet(false);
        this.locationCity = 0;
        this.setIsFirstLoginIsSet(false);
        this.isFirstLogin = false;
        this.setIsTransparentIsSet(false);
        this.isTransparent = false;
        this.setPhoneNumberIsSet(false);
        this.phoneNumber = 0L;
        this.locationAddr = null;
    }

    /**
     * Returns the raw value even when absent, in which case it is 0 or whatever was last stored;
     * check isSetTimeCreated first.
     */
    public long getTimeCreated() {
        return this.timeCreated;
    }

    /**
     * Stores the value and marks it present, then returns this so setters can be chained, for
     * example new TCompactZProfileValue().setTimeCreated(1L).setStatus(2).
     */
    public TCompactZProfileValue setTimeCreated(long timeCreated) {
        this.timeCreated = timeCreated;
        this.setTimeCreatedIsSet(true);
        return this;
    }

    /**
     * Clears only the presence bit; the stored number stays in timeCreated but is ignored from
     * then on.
     */
    public void unsetTimeCreated() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 0);
    }

    /**
     * Tests bit 0 of __isset_bitfield.
     */
    public boolean isSetTimeCreated() {
        return EncodingUtils.testBit(this.__isset_bitfield, 0);
    }

    /**
     * Sets or clears bit 0. setBit returns a new short, which has to be assigned back because
     * shorts are immutable values.
     */
    public void setTimeCreatedIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, value);
    }

    public long getTimeUpdated() {
        return this.timeUpdated;
    }

    /**
     * Same pattern as setTimeCreated, using bit 1.
     */
    public TCompactZProfileValue setTimeUpdated(long timeUpdated) {
        this.timeUpdated = timeUpdated;
        this.setTimeUpdatedIsSet(true);
        return this;
    }

    public void unsetTimeUpdated() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 1);
    }

    public boolean isSetTimeUpdated() {
        return EncodingUtils.testBit(this.__isset_bitfield, 1);
    }

    public void setTimeUpdatedIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 1, value);
    }

    public String getUserName() {
        return this.userName;
    }

    /**
     * Passing null here makes the field absent, because presence for strings is only non-null.
     */
    public TCompactZProfileValue setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    public void unsetUserName() {
        this.userName = null;
    }

    /**
     * Present means non-null; an empty string still counts as present.
     */
    public boolean isSetUserName() {
        return this.userName != null;
    }

    /**
     * Only false has an effect, by nulling the field. True cannot make a null field present, so
     * presence has to come from storing a value.
     */
    public void setUserNameIsSet(boolean value) {
        if (!value) {
            this.userName = null;
        }
    }

    public String getDisplayName() {
        return this.displayName;
    }

    /**
     * Like the other string setters: null unsets, any other value marks the field present.
     */
    public TCompactZProfileValue setDisplayName(String displayName) {
        this.displayName = displayName;
        return this;
    }

    public void unsetDisplayName() {
        this.displayName = null;
    }

    public boolean isSetDisplayName() {
        return this.displayName != null;
    }

    public void setDisplayNameIsSet(boolean value) {
        if (!value) {
            this.displayName = null;
        }
    }

    public com.quadeno.zing.zpcommon.thrift.ZPUserGender getUserGender() {
        return this.userGender;
    }

    /**
     * The enum-typed fields follow the same rule as strings: presence is just non-null.
     */
    public TCompactZProfileValue setUserGender(com.quadeno.zing.zpcommon.thrift.ZPUserGender userGender) {
        this.userGender = userGender;
        return this;
    }

    public void unsetUserGender() {
        this.userGender = null;
    }

    public boolean isSetUserGender() {
        return this.userGender != null;
    }

    /**
     * As with the string fields, true does nothing here.
     */
    public void setUserGenderIsSet(boolean value) {
        if (!value) {
            this.userGender = null;
        }
    }

    public com.quadeno.zing.zpcommon.thrift.ZPAccType getAccType() {
        return this.accType;
    }

    public TCompactZProfileValue setAccType(com.quadeno.zing.zpcommon.thrift.ZPAccType accType) {
        this.accType = accType;
        return this;
    }

    public void unsetAccType() {
        this.accType = null;
    }

    public boolean isSetAccType() {
        return this.accType != null;
    }

    public void setAccTypeIsSet(boolean value) {
        if (!value) {
            this.accType = null;
        }
    }

    public com.quadeno.zing.zpcommon.thrift.ZPAccRole getAccRole() {
        return this.accRole;
    }

    public TCompactZProfileValue setAccRole(com.quadeno.zing.zpcommon.thrift.ZPAccRole accRole) {
        this.accRole = accRole;
        return this;
    }

    public void unsetAccRole() {
        this.accRole = null;
    }

    public boolean isSetAccRole() {
        return this.accRole != null;
    }

    public void setAccRoleIsSet(boolean value) {
        if (!value) {
            this.accRole = null;
        }
    }

    public short getAvatarVersion() {
        return this.avatarVersion;
    }

    /**
     * Bit 2 marks avatarVersion as present.
     */
    public TCompactZProfileValue setAvatarVersion(short avatarVersion) {
        this.avatarVersion = avatarVersion;
        this.setAvatarVersionIsSet(true);
        return this;
    }

    public void unsetAvatarVersion() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 2);
    }

    public boolean isSetAvatarVersion() {
        return EncodingUtils.testBit(this.__isset_bitfield, 2);
    }

    public void setAvatarVersionIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 2, value);
    }

    /**
     * The raw value is returned even when absent; check isSetBirthDate first.
     */
    public int getBirthDate() {
        return this.birthDate;
    }

    /**
     * Bit 3 tracks birthDate, bit 4 status and bit 5 timeLastActive.
     */
    public TCompactZProfileValue setBirthDate(int birthDate) {
        this.birthDate = birthDate;
        this.setBirthDateIsSet(true);
        return this;
    }

    public void unsetBirthDate() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 3);
    }

    public boolean isSetBirthDate() {
        return EncodingUtils.testBit(this.__isset_bitfield, 3);
    }

    public void setBirthDateIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 3, value);
    }

    public int getStatus() {
        return this.status;
    }

    public TCompactZProfileValue setStatus(int status) {
        this.status = status;
        this.setStatusIsSet(true);
        return this;
    }

    public void unsetStatus() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 4);
    }

    public boolean isSetStatus() {
        return EncodingUtils.testBit(this.__isset_bitfield, 4);
    }

    public void setStatusIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 4, value);
    }

    public long getTimeLastActive() {
        return this.timeLastActive;
    }

    public TCompactZProfileValue setTimeLastActive(long timeLastActive) {
        this.timeLastActive = timeLastActive;
        this.setTimeLastActiveIsSet(true);
        return this;
    }

    public void unsetTimeLastActive() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 5);
    }

    public boolean isSetTimeLastActive() {
        return EncodingUtils.testBit(this.__isset_bitfield, 5);
    }

    public void setTimeLastActiveIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 5, value);
    }

    public String getEmail() {
        return this.email;
    }

    /**
     * Same non-null presence rule as userName.
     */
    public TCompactZProfileValue setEmail(String email) {
        this.email = email;
        return this;
    }

    public void unsetEmail() {
        this.email = null;
    }

    public boolean isSetEmail() {
        return this.email != null;
    }

    public void setEmailIsSet(boolean value) {
        if (!value) {
            this.email = null;
        }
    }

    public short getLocationCountry() {
        return this.locationCountry;
    }

    /**
     * The three location shorts use bits 6, 7 and 8 in that order.
     */
    public TCompactZProfileValue setLocationCountry(short locationCountry) {
        this.locationCountry = locationCountry;
        this.setLocationCountryIsSet(true);
        return this;
    }

    public void unsetLocationCountry() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 6);
    }

    public boolean isSetLocationCountry() {
        return EncodingUtils.testBit(this.__isset_bitfield, 6);
    }

    public void setLocationCountryIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 6, value);
    }

    public short getLocationState() {
        return this.locationState;
    }

    public TCompactZProfileValue setLocationState(short locationState) {
        this.locationState = locationState;
        this.setLocationStateIsSet(true);
        return this;
    }

    public void unsetLocationState() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 7);
    }

    public boolean isSetLocationState() {
        return EncodingUtils.testBit(this.__isset_bitfield, 7);
    }

    public void setLocationStateIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 7, value);
    }

    public short getLocationCity() {
        return this.locationCity;
    }

    public TCompactZProfileValue setLocationCity(short locationCity) {
        this.locationCity = locationCity;
        this.setLocationCityIsSet(true);
        return this;
    }

    public void unsetLocationCity() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 8);
    }

    public boolean isSetLocationCity() {
        return EncodingUtils.testBit(this.__isset_bitfield, 8);
    }

    public void setLocationCityIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 8, value);
    }

    /**
     * Returns false both when the flag was stored as false and when it was never set;
     * isSetIsFirstLogin tells the two apart.
     */
    public boolean isIsFirstLogin() {
        return this.isFirstLogin;
    }

    /**
     * The boolean flags use bits 9 and 10, and phoneNumber uses bit 11, the highest bit in use.
     */
    public TCompactZProfileValue setIsFirstLogin(boolean isFirstLogin) {
        this.isFirstLogin = isFirstLogin;
        this.setIsFirstLoginIsSet(true);
        return this;
    }

    public void unsetIsFirstLogin() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 9);
    }

    public boolean isSetIsFirstLogin() {
        return EncodingUtils.testBit(this.__isset_bitfield, 9);
    }

    public void setIsFirstLoginIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 9, value);
    }

    public boolean isIsTransparent() {
        return this.isTransparent;
    }

    public TCompactZProfileValue setIsTransparent(boolean isTransparent) {
        this.isTransparent = isTransparent;
        this.setIsTransparentIsSet(true);
        return this;
    }

    public void unsetIsTransparent() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 10);
    }

    public boolean isSetIsTransparent() {
        return EncodingUtils.testBit(this.__isset_bitfield, 10);
    }

    public void setIsTransparentIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 10, value);
    }

    public long getPhoneNumber() {
        return this.phoneNumber;
    }

    /**
     * Setting phoneNumber to 0 still marks it present, so a zero is written by both schemes.
     */
    public TCompactZProfileValue setPhoneNumber(long phoneNumber) {
        this.phoneNumber = phoneNumber;
        this.setPhoneNumberIsSet(true);
        return this;
    }

    public void unsetPhoneNumber() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 11);
    }

    public boolean isSetPhoneNumber() {
        return EncodingUtils.testBit(this.__isset_bitfield, 11);
    }

    public void setPhoneNumberIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 11, value);
    }

    public String getLocationAddr() {
        return this.locationAddr;
    }

    /**
     * Last of the reference fields; null unsets it.
     */
    public TCompactZProfileValue setLocationAddr(String locationAddr) {
        this.locationAddr = locationAddr;
        return this;
    }

    public void unsetLocationAddr() {
        this.locationAddr = null;
    }

    public boolean isSetLocationAddr() {
        return this.locationAddr != null;
    }

    public void setLocationAddrIsSet(boolean value) {
        if (!value) {
            this.locationAddr = null;
        }
    }

    /**
     * Generic setter keyed by _Fields. A null value unsets the field, and any other value is cast
     * to the field's boxed type and passed to the typed setter. A value of the wrong type, such as
     * an Integer for TIME_CREATED, throws ClassCastException. A null field makes the switch throw
     * NullPointerException.
     */
    public void setFieldValue(_Fields field, Object value) {
        switch (field) {
            case TIME_CREATED:
                if (value == null) {
                    this.unsetTimeCreated();
                } else {
                    // Unboxes the Long; the typed setter then marks the field present.
                    this.setTimeCreated((Long) value);
                }
                break;
            case TIME_UPDATED:
                if (value == null) {
                    this.unsetTimeUpdated();
                } else {
                    this.setTimeUpdated((Long) value);
                }
                break;
            case USER_NAME:
                if (value == null) {
                    this.unsetUserName();
                } else {
                    this.setUserName((String) value);
                }
                break;
            case DISPLAY_NAME:
                if (value == null) {
                    this.unsetDisplayName();
                } else {
                    this.setDisplayName((String) value);
                }
                break;
            case USER_GENDER:
                if (value == null) {
                    this.unsetUserGender();
                } else {
                    this.setUserGender((com.quadeno.zing.zpcommon.thrift.ZPUserGender) value);
                }
                break;
            case ACC_TYPE:
                if (value == null) {
                    this.unsetAccType();
                } else {
                    this.setAccType((com.quadeno.zing.zpcommon.thrift.ZPAccType) value);
                }
                break;
            case ACC_ROLE:
                if (value == null) {
                    this.unsetAccRole();
                } else {
                    this.setAccRole((com.quadeno.zing.zpcommon.thrift.ZPAccRole) value);
                }
                break;
            case AVATAR_VERSION:
                if (value == null) {
                    this.unsetAvatarVersion();
                } else {
                    // Needs a Short object; a boxed Integer such as 5 fails the cast even though
                    // the number fits.
                    this.setAvatarVersion((Short) value);
                }
                break;
            case BIRTH_DATE:
                if (value == null) {
                    this.unsetBirthDate();
                } else {
                    this.setBirthDate((Integer) value);
                }
                break;
            case STATUS:
                if (value == null) {
                    this.unsetStatus();
                } else {
                    this.setStatus((Integer) value);
                }
                break;
            case TIME_LAST_ACTIVE:
                if (value == null) {
                    this.unsetTimeLastActive();
                } else {
                    this.setTimeLastActive((Long) value);
                }
                break;
            case EMAIL:
                if (value == null) {
                    this.unsetEmail();
                } else {
                    this.setEmail((String) value);
                }
                break;
            case LOCATION_COUNTRY:
                if (value == null) {
                    this.unsetLocationCountry();
                } else {
                    this.setLocationCountry((Short) value);
                }
                break;
            case LOCATION_STATE:
                if (value == null) {
                    this.unsetLocationState();
                } else {
                    this.setLocationState((Short) value);
                }
                break;
            case LOCATION_CITY:
                if (value == null) {
                    this.unsetLocationCity();
                } else {
                    this.setLocationCity((Short) value);
                }
                break;
            case IS_FIRST_LOGIN:
                if (value == null) {
                    this.unsetIsFirstLogin();
                } else {
                    this.setIsFirstLogin((Boolean) value);
                }
                break;
            case IS_TRANSPARENT:
                if (value == null) {
                    this.unsetIsTransparent();
                } else {
                    this.setIsTransparent((Boolean) value);
                }
                break;
            case PHONE_NUMBER:
                if (value == null) {
                    this.unsetPhoneNumber();
                } else {
                    this.setPhoneNumber((Long) value);
                }
                break;
            case LOCATION_ADDR:
                if (value == null) {
                    this.unsetLocationAddr();
                } else {
                    this.setLocationAddr((String) value);
                }
                break;
        }
    }

    /**
     * Returns the field's value boxed, with primitives autoboxed, even when the field is absent.
     * Callers that need to tell 0 from absent must use isSet.
     */
    public Object getFieldValue(_Fields field) {
        switch (field) {
            case TIME_CREATED:
                return this.getTimeCreated();
            case TIME_UPDATED:
                return this.getTimeUpdated();
            case USER_NAME:
                return this.getUserName();
            case DISPLAY_NAME:
                return this.getDisplayName();
            case USER_GENDER:
                return this.getUserGender();
            case ACC_TYPE:
                return this.getAccType();
            case ACC_ROLE:
                return this.getAccRole();
            case AVATAR_VERSION:
                return this.getAvatarVersion();
            case BIRTH_DATE:
                return this.getBirthDate();
            case STATUS:
                return this.getStatus();
            case TIME_LAST_ACTIVE:
                return this.getTimeLastActive();
            case EMAIL:
                return this.getEmail();
            case LOCATION_COUNTRY:
                return this.getLocationCountry();
            case LOCATION_STATE:
                return this.getLocationState();
            case LOCATION_CITY:
                return this.getLocationCity();
            case IS_FIRST_LOGIN:
                return this.isIsFirstLogin();
            case IS_TRANSPARENT:
                return this.isIsTransparent();
            case PHONE_NUMBER:
                return this.getPhoneNumber();
            case LOCATION_ADDR:
                return this.getLocationAddr();
        }
        // Reached only if a new _Fields constant lacks a case above. A null field fails earlier in
        // the switch with NullPointerException.
        throw new IllegalStateException();
    }

    /**
     * Presence lookup by field: bit tests for primitives and null tests for references, delegated
     * to the typed isSet methods.
     */
    public boolean isSet(_Fields field) {
        // Rejected explicitly so a null key gives IllegalArgumentException rather than the
        // NullPointerException a switch on null would raise.
        if (field == null) {
            throw new IllegalArgumentException();
        }

        switch (field) {
            case TIME_CREATED:
                return this.isSetTimeCreated();
            case TIME_UPDATED:
                return this.isSetTimeUpdated();
            case USER_NAME:
                return this.isSetUserName();
            case DISPLAY_NAME:
                return this.isSetDisplayName();
            case USER_GENDER:
                return this.isSetUserGender();
            case ACC_TYPE:
                return this.isSetAccType();
            case ACC_ROLE:
                return this.isSetAccRole();
            case AVATAR_VERSION:
                return this.isSetAvatarVersion();
            case BIRTH_DATE:
                return this.isSetBirthDate();
            case STATUS:
                return this.isSetStatus();
            case TIME_LAST_ACTIVE:
                return this.isSetTimeLastActive();
            case EMAIL:
                return this.isSetEmail();
            case LOCATION_COUNTRY:
                return this.isSetLocationCountry();
            case LOCATION_STATE:
                return this.isSetLocationState();
            case LOCATION_CITY:
                return this.isSetLocationCity();
            case IS_FIRST_LOGIN:
                return this.isSetIsFirstLogin();
            case IS_TRANSPARENT:
                return this.isSetIsTransparent();
            case PHONE_NUMBER:
                return this.isSetPhoneNumber();
            case LOCATION_ADDR:
                return this.isSetLocationAddr();
        }
        throw new IllegalStateException();
    }

    /**
     * Accepts any object and returns false for null and for non-instances before delegating to the
     * typed overload.
     */
    public boolean equals(Object that) {
        if (that == null)
            return false;
        if (that instanceof TCompactZProfileValue)
            return this.equals((TCompactZProfileValue) that);
        return false;
    }

    /**
     * Two instances are equal when every field has the same presence on both sides and, where
     * present, the same value. Absent fields are skipped, so stale values left behind by unset
     * calls do not matter. For example, if both have timeCreated unset but one holds 5 and the
     * other 0, they are still equal.
     */
    public boolean equals(TCompactZProfileValue that) {
        if (that == null)
            return false;

        // Each block follows the same pattern: if either side has the field, both must have it,
        // and then the values must match.
        boolean this_present_timeCreated = this.isSetTimeCreated();
        boolean that_present_timeCreated = that.isSetTimeCreated();
        if (this_present_timeCreated || that_present_timeCreated) {
            if (!(this_present_timeCreated && that_present_timeCreated))
                return false;
            if (this.timeCreated != that.timeCreated)
                return false;
        }

        boolean this_present_timeUpdated = this.isSetTimeUpdated();
        boolean that_present_timeUpdated = that.isSetTimeUpdated();
        if (this_present_timeUpdated || that_present_timeUpdated) {
            if (!(this_present_timeUpdated && that_present_timeUpdated))
                return false;
            if (this.timeUpdated != that.timeUpdated)
                return false;
        }

        boolean this_present_userName = this.isSetUserName();
        boolean that_present_userName = that.isSetUserName();
        if (this_present_userName || that_present_userName) {
            if (!(this_present_userName && that_present_userName))
                return false;
            // Safe to call equals here because both sides were just shown to be non-null.
            if (!this.userName.equals(that.userName))
                return false;
        }

        boolean this_present_displayName = this.isSetDisplayName();
        boolean that_present_displayName = that.isSetDisplayName();
        if (this_present_displayName || that_present_displayName) {
            if (!(this_present_displayName && that_present_displayName))
                return false;
            if (!this.displayName.equals(that.displayName))
                return false;
        }

        boolean this_present_userGender = this.isSetUserGender();
        boolean that_present_userGender = that.isSetUserGender();
        if (this_present_userGender || that_present_userGender) {
            if (!(this_present_userGender && that_present_userGender))
                return false;
            if (!this.userGender.equals(that.userGender))
                return false;
        }

        boolean this_present_accType = this.isSetAccType();
        boolean that_present_accType = that.isSetAccType();
        if (this_present_accType || that_present_accType) {
            if (!(this_present_accType && that_present_accType))
                return false;
            if (!this.accType.equals(that.accType))
                return false;
        }

        boolean this_present_accRole = this.isSetAccRole();
        boolean that_present_accRole = that.isSetAccRole();
        if (this_present_accRole || that_present_accRole) {
            if (!(this_present_accRole && that_present_accRole))
                return false;
            if (!this.accRole.equals(that.accRole))
                return false;
        }

        boolean this_present_avatarVersion = this.isSetAvatarVersion();
        boolean that_present_avatarVersion = that.isSetAvatarVersion();
        if (this_present_avatarVersion || that_present_avatarVersion) {
            if (!(this_present_avatarVersion && that_present_avatarVersion))
                return false;
            if (this.avatarVersion != that.avatarVersion)
                return false;
        }

        boolean this_present_birthDate = this.isSetBirthDate();
        boolean that_present_birthDate = that.isSetBirthDate();
        if (this_present_birthDate || that_present_birthDate) {
            if (!(this_present_birthDate && that_present_birthDate))
                return false;
            if (this.birthDate != that.birthDate)
                return false;
        }

        boolean this_present_status = this.isSetStatus();
        boolean that_present_status = that.isSetStatus();
        if (this_present_status || that_present_status) {
            if (!(this_present_status && that_present_status))
                return false;
            if (this.status != that.status)
                return false;
        }

        boolean this_present_timeLastActive = this.isSetTimeLastActive();
        boolean that_present_timeLastActive = that.isSetTimeLastActive();
        if (this_present_timeLastActive || that_present_timeLastActive) {
            if (!(this_present_timeLastActive && that_present_timeLastActive))
                return false;
            if (this.timeLastActive != that.timeLastActive)
                return false;
        }

        boolean this_present_email = this.isSetEmail();
        boolean that_present_email = that.isSetEmail();
        if (this_present_email || that_present_email) {
            if (!(this_present_email && that_present_email))
                return false;
            if (!this.email.equals(that.email))
                return false;
        }

        boolean this_present_locationCountry = this.isSetLocationCountry();
        boolean that_present_locationCountry = that.isSetLocationCountry();
        if (this_present_locationCountry || that_present_locationCountry) {
            if (!(this_present_locationCountry && that_present_locationCountry))
                return false;
            if (this.locationCountry != that.locationCountry)
                return false;
        }

        boolean this_present_locationState = this.isSetLocationState();
        boolean that_present_locationState = that.isSetLocationState();
        if (this_present_locationState || that_present_locationState) {
            if (!(this_present_locationState && that_present_locationState))
                return false;
            if (this.locationState != that.locationState)
                return false;
        }

        boolean this_present_locationCity = this.isSetLocationCity();
        boolean that_present_locationCity = that.isSetLocationCity();
        if (this_present_locationCity || that_present_locationCity) {
            if (!(this_present_locationCity && that_present_locationCity))
                return false;
            if (this.locationCity != that.locationCity)
                return false;
        }

        boolean this_present_isFirstLogin = this.isSetIsFirstLogin();
        boolean that_present_isFirstLogin = that.isSetIsFirstLogin();
        if (this_present_isFirstLogin || that_present_isFirstLogin) {
            if (!(this_present_isFirstLogin && that_present_isFirstLogin))
                return false;
            if (this.isFirstLogin != that.isFirstLogin)
                return false;
        }

        boolean this_present_isTransparent = this.isSetIsTransparent();
        boolean that_present_isTransparent = that.isSetIsTransparent();
        if (this_present_isTransparent || that_present_isTransparent) {
            if (!(this_present_isTransparent && that_present_isTransparent))
                return false;
            if (this.isTransparent != that.isTransparent)
                return false;
        }

        boolean this_present_phoneNumber = this.isSetPhoneNumber();
        boolean that_present_phoneNumber = that.isSetPhoneNumber();
        if (this_present_phoneNumber || that_present_phoneNumber) {
            if (!(this_present_phoneNumber && that_present_phoneNumber))
                return false;
            if (this.phoneNumber != that.phoneNumber)
                return false;
        }

        boolean this_present_locationAddr = this.isSetLocationAddr();
        boolean that_present_locationAddr = that.isSetLocationAddr();
        if (this_present_locationAddr || that_present_locationAddr) {
            if (!(this_present_locationAddr && that_present_locationAddr))
                return false;
            if (!this.locationAddr.equals(that.locationAddr))
                return false;
        }

        return true;
    }

    public int hashCode() {
        return 0;
    }

    /**
     * Orders instances field by field in id order. For each field, absent sorts before present
     * because Boolean false is less than true; two present values are then compared and the first
     * difference decides. For example, if this lacks userName and other has it, the result is
     * negative no matter what later fields hold.
     */
    public int compareTo(TCompactZProfileValue other) {
        // Instances of different runtime classes, such as a subclass and this class, are ordered
        // by class name instead of by fields.
        if (!this.getClass().equals(other.getClass())) {
            return this.getClass().getName().compareTo(other.getClass().getName());
        }

        int lastComparison = 0;


        // Compares presence first, so an absent field never has its stale value compared.
        lastComparison = Boolean.valueOf(this.isSetTimeCreated()).compareTo(other.isSetTimeCreated());
        if (lastComparison != 0) {
            return lastComparison;
        }
        // Both sides have the same presence here, so testing this side alone decides whether both
        // values exist.
        if (this.isSetTimeCreated()) {
            lastComparison = TBaseHelper.compareTo(this.timeCreated, other.timeCreated);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(this.isSetTimeUpdated()).compareTo(other.isSetTimeUpdated());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (this.isSetTimeUpdated()) {
            lastComparison = TBaseHelper.compareTo(this.timeUpdated, other.timeUpdated);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(this.isSetUserName()).compareTo(other.isSetUserName());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (this.isSetUserName()) {
            lastComparison = TBaseHelper.compareTo(this.userName, other.userName);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(this.isSetDisplayName()).compareTo(other.isSetDisplayName());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (this.isSetDisplayName()) {
            lastComparison = TBaseHelper.compareTo(this.displayName, other.displayName);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(this.isSetUserGender()).compareTo(other.isSetUserGender());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (this.isSetUserGender()) {
            lastComparison = TBaseHelper.compareTo(this.userGender, other.userGender);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(this.isSetAccType()).compareTo(other.isSetAccType());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (this.isSetAccType()) {
            lastComparison = TBaseHelper.compareTo(this.accType, other.accType);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(this.isSetAccRole()).compareTo(other.isSetAccRole());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (this.isSetAccRole()) {
            lastComparison = TBaseHelper.compareTo(this.accRole, other.accRole);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(this.isSetAvatarVersion()).compareTo(other.isSetAvatarVersion());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (this.isSetAvatarVersion()) {
            lastComparison = TBaseHelper.compareTo(this.avatarVersion, other.avatarVersion);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(this.isSetBirthDate()).compareTo(other.isSetBirthDate());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (this.isSetBirthDate()) {
            lastComparison = TBaseHelper.compareTo(this.birthDate, other.birthDate);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(this.isSetStatus()).compareTo(other.isSetStatus());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (this.isSetStatus()) {
            lastComparison = TBaseHelper.compareTo(this.status, other.status);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(this.isSetTimeLastActive()).compareTo(other.isSetTimeLastActive());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (this.isSetTimeLastActive()) {
            lastComparison = TBaseHelper.compareTo(this.timeLastActive, other.timeLastActive);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(this.isSetEmail()).compareTo(other.isSetEmail());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (this.isSetEmail()) {
            lastComparison = TBaseHelper.compareTo(this.email, other.email);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(this.isSetLocationCountry()).compareTo(other.isSetLocationCountry());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (this.isSetLocationCountry()) {
            lastComparison = TBaseHelper.compareTo(this.locationCountry, other.locationCountry);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(this.isSetLocationState()).compareTo(other.isSetLocationState());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (this.isSetLocationState()) {
            lastComparison = TBaseHelper.compareTo(this.locationState, other.locationState);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(this.isSetLocationCity()).compareTo(other.isSetLocationCity());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (this.isSetLocationCity()) {
            lastComparison = TBaseHelper.compareTo(this.locationCity, other.locationCity);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(this.isSetIsFirstLogin()).compareTo(other.isSetIsFirstLogin());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (this.isSetIsFirstLogin()) {
            lastComparison = TBaseHelper.compareTo(this.isFirstLogin, other.isFirstLogin);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(this.isSetIsTransparent()).compareTo(other.isSetIsTransparent());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (this.isSetIsTransparent()) {
            lastComparison = TBaseHelper.compareTo(this.isTransparent, other.isTransparent);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(this.isSetPhoneNumber()).compareTo(other.isSetPhoneNumber());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (this.isSetPhoneNumber()) {
            lastComparison = TBaseHelper.compareTo(this.phoneNumber, other.phoneNumber);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(this.isSetLocationAddr()).compareTo(other.isSetLocationAddr());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (this.isSetLocationAddr()) {
            lastComparison = TBaseHelper.compareTo(this.locationAddr, other.locationAddr);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    /**
     * Returns null for an id outside 1 to 19.
     */
    public _Fields fieldForId(int fieldId) {
        return _Fields.findByThriftId(fieldId);
    }

    /**
     * TTupleProtocol reports TupleScheme and other protocols report StandardScheme. The map lookup
     * turns that into a fresh scheme object that fills this instance.
     */
    public void read(TProtocol iprot) throws TException {
        schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    /**
     * Chooses the writer in the same way as read, so data must be read back with a protocol of the
     * same scheme family it was written with.
     */
    public void write(TProtocol oprot) throws TException {
        schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    /**
     * Lists only present fields, in id order, as name:value pairs separated by ", ". With
     * timeCreated 5 and email "a" set, the result is TCompactZProfileValue(timeCreated:5,
     * email:a), and an instance with nothing set gives TCompactZProfileValue().
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("TCompactZProfileValue(");
        boolean first = true;

        // The first field never needs a separator, so it only clears the flag.
        if (this.isSetTimeCreated()) {
            sb.append("timeCreated:");
            sb.append(this.timeCreated);
            first = false;
        }
        if (this.isSetTimeUpdated()) {
            // The first flag ensures a separator is written only between fields, whichever field
            // happens to come first.
            if (!first) sb.append(", ");
            sb.append("timeUpdated:");
            sb.append(this.timeUpdated);
            first = false;
        }
        if (this.isSetUserName()) {
            if (!first) sb.append(", ");
            sb.append("userName:");
            if (this.userName == null) {
                sb.append("null");
            } else {
                sb.append(this.userName);
            }
            first = false;
        }
        if (this.isSetDisplayName()) {
            if (!first) sb.append(", ");
            sb.append("displayName:");
            if (this.displayName == null) {
                sb.append("null");
            } else {
                sb.append(this.displayName);
            }
            first = false;
        }
        if (this.isSetUserGender()) {
            if (!first) sb.append(", ");
            sb.append("userGender:");
            if (this.userGender == null) {
                sb.append("null");
            } else {
                sb.append(this.userGender);
            }
            first = false;
        }
        if (this.isSetAccType()) {
            if (!first) sb.append(", ");
            sb.append("accType:");
            if (this.accType == null) {
                sb.append("null");
            } else {
                sb.append(this.accType);
            }
            first = false;
        }
        if (this.isSetAccRole()) {
            if (!first) sb.append(", ");
            sb.append("accRole:");
            if (this.accRole == null) {
                sb.append("null");
            } else {
                sb.append(this.accRole);
            }
            first = false;
        }
        if (this.isSetAvatarVersion()) {
            if (!first) sb.append(", ");
            sb.append("avatarVersion:");
            sb.append(this.avatarVersion);
            first = false;
        }
        if (this.isSetBirthDate()) {
            if (!first) sb.append(", ");
            sb.append("birthDate:");
            sb.append(this.birthDate);
            first = false;
        }
        if (this.isSetStatus()) {
            if (!first) sb.append(", ");
            sb.append("status:");
            sb.append(this.status);
            first = false;
        }
        if (this.isSetTimeLastActive()) {
            if (!first) sb.append(", ");
            sb.append("timeLastActive:");
            sb.append(this.timeLastActive);
            first = false;
        }
        if (this.isSetEmail()) {
            if (!first) sb.append(", ");
            sb.append("email:");
            if (this.email == null) {
                sb.append("null");
            } else {
                sb.append(this.email);
            }
            first = false;
        }
        if (this.isSetLocationCountry()) {
            if (!first) sb.append(", ");
            sb.append("locationCountry:");
            sb.append(this.locationCountry);
            first = false;
        }
        if (this.isSetLocationState()) {
            if (!first) sb.append(", ");
            sb.append("locationState:");
            sb.append(this.locationState);
            first = false;
        }
        if (this.isSetLocationCity()) {
            if (!first) sb.append(", ");
            sb.append("locationCity:");
            sb.append(this.locationCity);
            first = false;
        }
        if (this.isSetIsFirstLogin()) {
            if (!first) sb.append(", ");
            sb.append("isFirstLogin:");
            sb.append(this.isFirstLogin);
            first = false;
        }
        if (this.isSetIsTransparent()) {
            if (!first) sb.append(", ");
            sb.append("isTransparent:");
            sb.append(this.isTransparent);
            first = false;
        }
        if (this.isSetPhoneNumber()) {
            if (!first) sb.append(", ");
            sb.append("phoneNumber:");
            sb.append(this.phoneNumber);
            first = false;
        }
        if (this.isSetLocationAddr()) {
            if (!first) sb.append(", ");
            sb.append("locationAddr:");
            if (this.locationAddr == null) {
                sb.append("null");
            } else {
                sb.append(this.locationAddr);
            }
            first = false;
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * Every field is optional, so there is no required field to check. Both schemes still call
     * this before writing and after a standard read, which leaves a single place to add checks.
     */
    public void validate() throws TException {
    }

    /**
     * Java serialization writes the struct with TCompactProtocol over the object stream. That
     * protocol uses the standard scheme, so the bytes are tagged compact-format fields rather than
     * default Java field serialization.
     */
    private void writeObject(java.io.ObjectOutputStream out) throws IOException {
        try {
            write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException te) {
            // Thrift failures are wrapped so they surface through the IOException that Java
            // serialization expects.
            throw new IOException(te);
        }
    }

    /**
     * Restores state written by writeObject by reading compact-protocol data from the object
     * stream.
     */
    private void readObject(java.io.ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            // Presence bits are reset before reading so that only fields found in the stream end
            // up marked present.
            this.__isset_bitfield = 0;
            read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    /**
     * Links each field's Thrift id to its name, for generic access through setFieldValue,
     * getFieldValue and isSet and for lookup by id or by name.
     */
    public static enum _Fields implements org.apache.thrift.TFieldIdEnum {
        TIME_CREATED((short) 1, "timeCreated"),
        TIME_UPDATED((short) 2, "timeUpdated"),
        USER_NAME((short) 3, "userName"),
        DISPLAY_NAME((short) 4, "displayName"),
        USER_GENDER((short) 5, "userGender"),
        ACC_TYPE((short) 6, "accType"),
        ACC_ROLE((short) 7, "accRole"),
        AVATAR_VERSION((short) 8, "avatarVersion"),
        BIRTH_DATE((short) 9, "birthDate"),
        STATUS((short) 10, "status"),
        TIME_LAST_ACTIVE((short) 11, "timeLastActive"),
        EMAIL((short) 12, "email"),
        LOCATION_COUNTRY((short) 13, "locationCountry"),
        LOCATION_STATE((short) 14, "locationState"),
        LOCATION_CITY((short) 15, "locationCity"),
        IS_FIRST_LOGIN((short) 16, "isFirstLogin"),
        IS_TRANSPARENT((short) 17, "isTransparent"),
        PHONE_NUMBER((short) 18, "phoneNumber"),
        LOCATION_ADDR((short) 19, "locationAddr");

        /**
         * Filled once in the static block below with every constant keyed by its field name.
         */
        private static final Map<String, _Fields> byName = new HashMap();
        private final short _thriftId;
        private final String _fieldName;

        static {
            // Runs after all constants exist, so each one can be registered by its name.
            for (_Fields field : EnumSet.allOf(_Fields.class)) {
                byName.put(field.getFieldName(), field);
            }
        }

        private _Fields(short thriftId, String fieldName) {
            this._thriftId = thriftId;
            this._fieldName = fieldName;
        }

        /**
         * Maps a wire field id to its constant. Ids are 1 to 19 in order, and any other id returns
         * null rather than throwing.
         */
        public static _Fields findByThriftId(int fieldId) {
            switch (fieldId) {
                case 1:
                    return TIME_CREATED;
                case 2:
                    return TIME_UPDATED;
                case 3:
                    return USER_NAME;
                case 4:
                    return DISPLAY_NAME;
                case 5:
                    return USER_GENDER;
                case 6:
                    return ACC_TYPE;
                case 7:
                    return ACC_ROLE;
                case 8:
                    return AVATAR_VERSION;
                case 9:
                    return BIRTH_DATE;
                case 10:
                    return STATUS;
                case 11:
                    return TIME_LAST_ACTIVE;
                case 12:
                    return EMAIL;
                case 13:
                    return LOCATION_COUNTRY;
                case 14:
                    return LOCATION_STATE;
                case 15:
                    return LOCATION_CITY;
                case 16:
                    return IS_FIRST_LOGIN;
                case 17:
                    return IS_TRANSPARENT;
                case 18:
                    return PHONE_NUMBER;
                case 19:
                    return LOCATION_ADDR;
                // Unknown ids, such as fields from a newer schema, give null so callers can skip
                // them.
                default:
                    return null;
            }
        }

        /**
         * Strict variant that throws IllegalArgumentException naming the unknown id instead of
         * returning null.
         */
        public static _Fields findByThriftIdOrThrow(int fieldId) {
            _Fields fields = findByThriftId(fieldId);
            if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
            return fields;
        }

        /**
         * Matches the exact field name, such as "timeCreated", not the constant name TIME_CREATED;
         * an unknown name returns null.
         */
        public static _Fields findByName(String name) {
            return byName.get(name);
        }

        public short getThriftFieldId() {
            return this._thriftId;
        }

        public String getFieldName() {
            return this._fieldName;
        }
    }

    /**
     * Builds a new standard-scheme object on each request, so scheme objects are never shared
     * between calls.
     */
    private static class TCompactZProfileValueStandardSchemeFactory implements SchemeFactory {
        private TCompactZProfileValueStandardSchemeFactory() {
        }

        public TCompactZProfileValue.TCompactZProfileValueStandardScheme getScheme() {
            return new TCompactZProfileValue.TCompactZProfileValueStandardScheme();
        }
    }

    /**
     * Reads and writes the tagged form, where each value is preceded by a field header carrying
     * its id and type. This lets fields arrive in any order and lets unknown ones be skipped.
     */
    private static class TCompactZProfileValueStandardScheme extends StandardScheme<TCompactZProfileValue> {
        private TCompactZProfileValueStandardScheme() {
        }

        /**
         * Loops over field headers until the stop marker and stores each recognised field on
         * struct. The struct is not cleared first, so fields missing from the stream keep whatever
         * values and presence they had before; call clear when reusing an instance.
         */
        public void read(TProtocol iprot, TCompactZProfileValue struct) throws TException {
            iprot.readStructBegin();

            while (true) {
                // Each iteration consumes one field header; the value that follows it is read or
                // skipped below.
                TField schemeField = iprot.readFieldBegin();
                // Type 0 is TType.STOP, which ends the struct. The reader then closes the struct
                // and runs validate before returning.
                if (schemeField.type == 0) {
                    iprot.readStructEnd();
                    struct.validate();
                    return;
                }

                // Dispatches on field id. Every known id also requires the expected type code, so
                // a field with the right id but the wrong type is skipped rather than misread.
                switch (schemeField.id) {
                    case 1:
                        // Id 1 must arrive as I64 (type 10); only then is the value stored and its
                        // bit set.
                        if (schemeField.type == 10) {
                            struct.timeCreated = iprot.readI64();
                            struct.setTimeCreatedIsSet(true);
                        } else {
                            // Skipping consumes the value, including nested containers, so the
                            // stream stays aligned for the next header.
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 2:
                        if (schemeField.type == 10) {
                            struct.timeUpdated = iprot.readI64();
                            struct.setTimeUpdatedIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 3:
                        if (schemeField.type == 11) {
                            struct.userName = iprot.readString();
                            // Has no effect, because setUserNameIsSet(true) changes nothing; the
                            // non-null string just read is what makes the field present.
                            struct.setUserNameIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 4:
                        if (schemeField.type == 11) {
                            struct.displayName = iprot.readString();
                            struct.setDisplayNameIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 5:
                        if (schemeField.type == 8) {
                            // The integer read from the wire is turned into an enum constant by
                            // findByValue. Whether the field ends up present depends only on
                            // whether that result is non-null, since the following IsSet(true)
                            // call changes nothing.
                            struct.userGender = com.quadeno.zing.zpcommon.thrift.ZPUserGender.findByValue(iprot.readI32());
                            struct.setUserGenderIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 6:
                        if (schemeField.type == 8) {
                            struct.accType = com.quadeno.zing.zpcommon.thrift.ZPAccType.findByValue(iprot.readI32());
                            struct.setAccTypeIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 7:
                        if (schemeField.type == 8) {
                            struct.accRole = com.quadeno.zing.zpcommon.thrift.ZPAccRole.findByValue(iprot.readI32());
                            struct.setAccRoleIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 8:
                        if (schemeField.type == 6) {
                            struct.avatarVersion = iprot.readI16();
                            struct.setAvatarVersionIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 9:
                        if (schemeField.type == 8) {
                            struct.birthDate = iprot.readI32();
                            struct.setBirthDateIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 10:
                        if (schemeField.type == 8) {
                            struct.status = iprot.readI32();
                            struct.setStatusIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 11:
                        if (schemeField.type == 10) {
                            struct.timeLastActive = iprot.readI64();
                            struct.setTimeLastActiveIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 12:
                        if (schemeField.type == 11) {
                            struct.email = iprot.readString();
                            struct.setEmailIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 13:
                        if (schemeField.type == 6) {
                            struct.locationCountry = iprot.readI16();
                            struct.setLocationCountryIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 14:
                        if (schemeField.type == 6) {
                            struct.locationState = iprot.readI16();
                            struct.setLocationStateIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 15:
                        if (schemeField.type == 6) {
                            struct.locationCity = iprot.readI16();
                            struct.setLocationCityIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 16:
                        if (schemeField.type == 2) {
                            struct.isFirstLogin = iprot.readBool();
                            struct.setIsFirstLoginIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 17:
                        if (schemeField.type == 2) {
                            struct.isTransparent = iprot.readBool();
                            struct.setIsTransparentIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 18:
                        if (schemeField.type == 10) {
                            struct.phoneNumber = iprot.readI64();
                            struct.setPhoneNumberIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 19:
                        if (schemeField.type == 11) {
                            struct.locationAddr = iprot.readString();
                            struct.setLocationAddrIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    // Ids outside 1 to 19 are skipped, so data written with extra fields can still
                    // be read.
                    default:
                        TProtocolUtil.skip(iprot, schemeField.type);
                }

                // Closes the current field before the next header is read; the protocol expects
                // this call after every field, whether it was read or skipped.
                iprot.readFieldEnd();
            }
        }

        /**
         * Writes the present fields in ascending id order, each with its header, and ends with a
         * stop marker. Absent fields produce no bytes, so an instance with nothing set writes only
         * the struct framing and the stop.
         */
        public void write(TProtocol oprot, TCompactZProfileValue struct) throws TException {
            // Validation runs before any byte is written, so a failure leaves the output
            // untouched.
            struct.validate();
            oprot.writeStructBegin(TCompactZProfileValue.STRUCT_DESC);
            // Primitive fields are written only when their presence bit is set; a stored but unset
            // value never reaches the wire.
            if (struct.isSetTimeCreated()) {
                oprot.writeFieldBegin(TCompactZProfileValue.TIME_CREATED_FIELD_DESC);
                oprot.writeI64(struct.timeCreated);
                oprot.writeFieldEnd();
            }
            if (struct.isSetTimeUpdated()) {
                oprot.writeFieldBegin(TCompactZProfileValue.TIME_UPDATED_FIELD_DESC);
                oprot.writeI64(struct.timeUpdated);
                oprot.writeFieldEnd();
            }
            // Reference fields are guarded by both the null test and isSet. Since isSet is itself
            // a null test, both conditions agree.
            if (struct.userName != null && struct.isSetUserName()) {
                oprot.writeFieldBegin(TCompactZProfileValue.USER_NAME_FIELD_DESC);
                oprot.writeString(struct.userName);
                oprot.writeFieldEnd();
            }
            if (struct.displayName != null && struct.isSetDisplayName()) {
                oprot.writeFieldBegin(TCompactZProfileValue.DISPLAY_NAME_FIELD_DESC);
                oprot.writeString(struct.displayName);
                oprot.writeFieldEnd();
            }
            if (struct.userGender != null && struct.isSetUserGender()) {
                oprot.writeFieldBegin(TCompactZProfileValue.USER_GENDER_FIELD_DESC);
                // Enum fields go out as their integer value, under the I32 type declared in the
                // descriptor.
                oprot.writeI32(struct.userGender.getValue());
                oprot.writeFieldEnd();
            }
            if (struct.accType != null && struct.isSetAccType()) {
                oprot.writeFieldBegin(TCompactZProfileValue.ACC_TYPE_FIELD_DESC);
                oprot.writeI32(struct.accType.getValue());
                oprot.writeFieldEnd();
            }
            if (struct.accRole != null && struct.isSetAccRole()) {
                oprot.writeFieldBegin(TCompactZProfileValue.ACC_ROLE_FIELD_DESC);
                oprot.writeI32(struct.accRole.getValue());
                oprot.writeFieldEnd();
            }
            if (struct.isSetAvatarVersion()) {
                oprot.writeFieldBegin(TCompactZProfileValue.AVATAR_VERSION_FIELD_DESC);
                oprot.writeI16(struct.avatarVersion);
                oprot.writeFieldEnd();
            }
            if (struct.isSetBirthDate()) {
                oprot.writeFieldBegin(TCompactZProfileValue.BIRTH_DATE_FIELD_DESC);
                oprot.writeI32(struct.birthDate);
                oprot.writeFieldEnd();
            }
            if (struct.isSetStatus()) {
                oprot.writeFieldBegin(TCompactZProfileValue.STATUS_FIELD_DESC);
                oprot.writeI32(struct.status);
                oprot.writeFieldEnd();
            }
            if (struct.isSetTimeLastActive()) {
                oprot.writeFieldBegin(TCompactZProfileValue.TIME_LAST_ACTIVE_FIELD_DESC);
                oprot.writeI64(struct.timeLastActive);
                oprot.writeFieldEnd();
            }
            if (struct.email != null && struct.isSetEmail()) {
                oprot.writeFieldBegin(TCompactZProfileValue.EMAIL_FIELD_DESC);
                oprot.writeString(struct.email);
                oprot.writeFieldEnd();
            }
            if (struct.isSetLocationCountry()) {
                oprot.writeFieldBegin(TCompactZProfileValue.LOCATION_COUNTRY_FIELD_DESC);
                oprot.writeI16(struct.locationCountry);
                oprot.writeFieldEnd();
            }
            if (struct.isSetLocationState()) {
                oprot.writeFieldBegin(TCompactZProfileValue.LOCATION_STATE_FIELD_DESC);
                oprot.writeI16(struct.locationState);
                oprot.writeFieldEnd();
            }
            if (struct.isSetLocationCity()) {
                oprot.writeFieldBegin(TCompactZProfileValue.LOCATION_CITY_FIELD_DESC);
                oprot.writeI16(struct.locationCity);
                oprot.writeFieldEnd();
            }
            if (struct.isSetIsFirstLogin()) {
                oprot.writeFieldBegin(TCompactZProfileValue.IS_FIRST_LOGIN_FIELD_DESC);
                oprot.writeBool(struct.isFirstLogin);
                oprot.writeFieldEnd();
            }
            if (struct.isSetIsTransparent()) {
                oprot.writeFieldBegin(TCompactZProfileValue.IS_TRANSPARENT_FIELD_DESC);
                oprot.writeBool(struct.isTransparent);
                oprot.writeFieldEnd();
            }
            if (struct.isSetPhoneNumber()) {
                oprot.writeFieldBegin(TCompactZProfileValue.PHONE_NUMBER_FIELD_DESC);
                oprot.writeI64(struct.phoneNumber);
                oprot.writeFieldEnd();
            }
            if (struct.locationAddr != null && struct.isSetLocationAddr()) {
                oprot.writeFieldBegin(TCompactZProfileValue.LOCATION_ADDR_FIELD_DESC);
                oprot.writeString(struct.locationAddr);
                oprot.writeFieldEnd();
            }
            // The stop marker is what ends the reader's loop, so it must come after the last
            // field.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    /**
     * Builds a new tuple-scheme object on each request, like the standard factory.
     */
    private static class TCompactZProfileValueTupleSchemeFactory implements SchemeFactory {
        private TCompactZProfileValueTupleSchemeFactory() {
        }

        public TCompactZProfileValueTupleScheme getScheme() {
            return new TCompactZProfileValueTupleScheme();
        }
    }

    /**
     * Reads and writes the compact tuple form: a fixed-width presence mask followed by bare values
     * with no headers. The reader relies entirely on position, so both sides must keep exactly the
     * same bit numbering and field order. A field added later has to be appended at the end,
     * because inserting one in the middle would shift every later value.
     */
    private static class TCompactZProfileValueTupleScheme extends TupleScheme<TCompactZProfileValue> {
        private TCompactZProfileValueTupleScheme() {
        }

        /**
         * Writes the presence mask first and then each present value in the same order. The cast
         * only holds because this scheme is chosen solely for protocols reporting TupleScheme.
         */
        public void write(TProtocol prot, TCompactZProfileValue struct) throws TException {
            TTupleProtocol oprot = (TTupleProtocol) prot;
            // Bits here number the fields by position 0 to 18, covering all nineteen fields. This
            // differs from the isset bit ids, which count only the primitive fields.
            BitSet optionals = new BitSet();
            if (struct.isSetTimeCreated()) {
                optionals.set(0);
            }
            if (struct.isSetTimeUpdated()) {
                optionals.set(1);
            }
            if (struct.isSetUserName()) {
                optionals.set(2);
            }
            if (struct.isSetDisplayName()) {
                optionals.set(3);
            }
            if (struct.isSetUserGender()) {
                optionals.set(4);
            }
            if (struct.isSetAccType()) {
                optionals.set(5);
            }
            if (struct.isSetAccRole()) {
                optionals.set(6);
            }
            if (struct.isSetAvatarVersion()) {
                optionals.set(7);
            }
            if (struct.isSetBirthDate()) {
                optionals.set(8);
            }
            if (struct.isSetStatus()) {
                optionals.set(9);
            }
            if (struct.isSetTimeLastActive()) {
                optionals.set(10);
            }
            if (struct.isSetEmail()) {
                optionals.set(11);
            }
            if (struct.isSetLocationCountry()) {
                optionals.set(12);
            }
            if (struct.isSetLocationState()) {
                optionals.set(13);
            }
            if (struct.isSetLocationCity()) {
                optionals.set(14);
            }
            if (struct.isSetIsFirstLogin()) {
                optionals.set(15);
            }
            if (struct.isSetIsTransparent()) {
                optionals.set(16);
            }
            if (struct.isSetPhoneNumber()) {
                optionals.set(17);
            }
            if (struct.isSetLocationAddr()) {
                optionals.set(18);
            }
            // Writes 19 bits, which the tuple protocol packs into three bytes. For example, with
            // only userName (bit 2) and email (bit 11) present, just those two bits are 1 and only
            // two strings follow.
            oprot.writeBitSet(optionals, 19);
            // The values follow in mask order with no ids, so this sequence must mirror the bit
            // assignments above exactly.
            if (struct.isSetTimeCreated()) {
                oprot.writeI64(struct.timeCreated);
            }
            if (struct.isSetTimeUpdated()) {
                oprot.writeI64(struct.timeUpdated);
            }
            if (struct.isSetUserName()) {
                oprot.writeString(struct.userName);
            }
            if (struct.isSetDisplayName()) {
                oprot.writeString(struct.displayName);
            }
            if (struct.isSetUserGender()) {
                // Only reached when userGender is non-null, because that is what isSetUserGender
                // tests.
                oprot.writeI32(struct.userGender.getValue());
            }
            if (struct.isSetAccType()) {
                oprot.writeI32(struct.accType.getValue());
            }
            if (struct.isSetAccRole()) {
                oprot.writeI32(struct.accRole.getValue());
            }
            if (struct.isSetAvatarVersion()) {
                oprot.writeI16(struct.avatarVersion);
            }
            if (struct.isSetBirthDate()) {
                oprot.writeI32(struct.birthDate);
            }
            if (struct.isSetStatus()) {
                oprot.writeI32(struct.status);
            }
            if (struct.isSetTimeLastActive()) {
                oprot.writeI64(struct.timeLastActive);
            }
            if (struct.isSetEmail()) {
                oprot.writeString(struct.email);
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
            if (struct.isSetIsFirstLogin()) {
                oprot.writeBool(struct.isFirstLogin);
            }
            if (struct.isSetIsTransparent()) {
                oprot.writeBool(struct.isTransparent);
            }
            if (struct.isSetPhoneNumber()) {
                oprot.writeI64(struct.phoneNumber);
            }
            if (struct.isSetLocationAddr()) {
                oprot.writeString(struct.locationAddr);
            }
        }

        /**
         * Reads the 19-bit mask and then, for each set bit in order, the matching value. As in the
         * standard scheme, the struct is not cleared first, so fields whose bit is off keep their
         * earlier state.
         */
        public void read(TProtocol prot, TCompactZProfileValue struct) throws TException {
            TTupleProtocol iprot = (TTupleProtocol) prot;
            // The width must equal the 19 used by the writer, or every value after the mask would
            // be misaligned.
            BitSet incoming = iprot.readBitSet(19);
            // Each bit test consumes exactly one value when set, in the same order the writer
            // used.
            if (incoming.get(0)) {
                struct.timeCreated = iprot.readI64();
                struct.setTimeCreatedIsSet(true);
            }
            if (incoming.get(1)) {
                struct.timeUpdated = iprot.readI64();
                struct.setTimeUpdatedIsSet(true);
            }
            if (incoming.get(2)) {
                struct.userName = iprot.readString();
                struct.setUserNameIsSet(true);
            }
            if (incoming.get(3)) {
                struct.displayName = iprot.readString();
                struct.setDisplayNameIsSet(true);
            }
            if (incoming.get(4)) {
                // The enum is rebuilt from its integer with findByValue, and presence again
                // depends only on whether that result is non-null.
                struct.userGender = com.quadeno.zing.zpcommon.thrift.ZPUserGender.findByValue(iprot.readI32());
                struct.setUserGenderIsSet(true);
            }
            if (incoming.get(5)) {
                struct.accType = com.quadeno.zing.zpcommon.thrift.ZPAccType.findByValue(iprot.readI32());
                struct.setAccTypeIsSet(true);
            }
            if (incoming.get(6)) {
                struct.accRole = com.quadeno.zing.zpcommon.thrift.ZPAccRole.findByValue(iprot.readI32());
                struct.setAccRoleIsSet(true);
            }
            if (incoming.get(7)) {
                struct.avatarVersion = iprot.readI16();
                struct.setAvatarVersionIsSet(true);
            }
            if (incoming.get(8)) {
                struct.birthDate = iprot.readI32();
                struct.setBirthDateIsSet(true);
            }
            if (incoming.get(9)) {
                struct.status = iprot.readI32();
                struct.setStatusIsSet(true);
            }
            if (incoming.get(10)) {
                struct.timeLastActive = iprot.readI64();
                struct.setTimeLastActiveIsSet(true);
            }
            if (incoming.get(11)) {
                struct.email = iprot.readString();
                struct.setEmailIsSet(true);
            }
            if (incoming.get(12)) {
                struct.locationCountry = iprot.readI16();
                struct.setLocationCountryIsSet(true);
            }
            if (incoming.get(13)) {
                struct.locationState = iprot.readI16();
                struct.setLocationStateIsSet(true);
            }
            if (incoming.get(14)) {
                struct.locationCity = iprot.readI16();
                struct.setLocationCityIsSet(true);
            }
            if (incoming.get(15)) {
                struct.isFirstLogin = iprot.readBool();
                struct.setIsFirstLoginIsSet(true);
            }
            if (incoming.get(16)) {
                struct.isTransparent = iprot.readBool();
                struct.setIsTransparentIsSet(true);
            }
            if (incoming.get(17)) {
                struct.phoneNumber = iprot.readI64();
                struct.setPhoneNumberIsSet(true);
            }
            if (incoming.get(18)) {
                struct.locationAddr = iprot.readString();
                struct.setLocationAddrIsSet(true);
            }

        }
    }
}
