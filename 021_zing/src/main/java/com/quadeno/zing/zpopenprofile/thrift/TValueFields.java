/*
 * Holds seven boolean flags as an Apache Thrift struct and serialises them with either a
 * field-tagged standard scheme or a positional tuple scheme. A byte bitfield beside the flags
 * records which ones have been assigned, because a false value cannot by itself show whether it
 * was ever set. The read and write methods look up the factory registered for the protocol's
 * scheme class in the static schemes map and hand the struct to the scheme it builds. The standard
 * reader fills flags by field id and then rejects the struct if any of the seven set-bits is still
 * clear. Java serialisation is routed through the compact protocol, and a static block at the end
 * builds the field metadata and registers it with Thrift.
 */
package com.quadeno.zing.zpopenprofile.thrift;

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
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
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
 * Implementing TBase lets generic Thrift code reach fields through _Fields, copy, compare and
 * serialise instances. The Serializable contract is met by the private writeObject/readObject pair
 * below, which replace default field serialisation.
 */
public class TValueFields implements TBase<TValueFields, TValueFields._Fields>, java.io.Serializable, Cloneable {
    /**
     * Struct descriptor that the standard scheme writes at the start of the struct.
     */
    private static final TStruct STRUCT_DESC = new TStruct("TValueFields");

    /**
     * Each descriptor pairs a field name, wire type BOOL and a field id from 1 to 7. The standard
     * reader's switch, _Fields and findByThriftId use the same ids, so a change here must be made
     * in all of them.
     */
    private static final TField PROFILE_DATA_FIELD_DESC = new TField("profileData", TType.BOOL, (short)1);
    private static final TField USER_ID_FIELD_DESC = new TField("userId", TType.BOOL, (short)2);
    private static final TField TIME_UPDATED_FIELD_DESC = new TField("timeUpdated", TType.BOOL, (short)3);
    private static final TField OAUTH_CODE_FIELD_DESC = new TField("oauthCode", TType.BOOL, (short)4);
    private static final TField OAUTH_CODE_CREATED_TIME_FIELD_DESC = new TField("oauthCodeCreatedTime", TType.BOOL, (short)5);
    private static final TField ACCESS_TOKEN_FIELD_DESC = new TField("accessToken", TType.BOOL, (short)6);
    private static final TField ACCESS_TOKEN_CREATED_TIME_FIELD_DESC = new TField("accessTokenCreatedTime", TType.BOOL, (short)7);

    /**
     * Only StandardScheme and TupleScheme have entries. read and write look up the factory here by
     * the class a protocol reports from getScheme().
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
    static {
        schemes.put(StandardScheme.class, new TValueFieldsStandardSchemeFactory());
        schemes.put(TupleScheme.class, new TValueFieldsTupleSchemeFactory());
    }


    /**
     * These public values can be assigned directly, but doing so does not touch __isset_bitfield.
     * Both writers emit the stored value whether or not its bit is set.
     */
    public boolean profileData;
    public boolean userId;
    public boolean timeUpdated;
    public boolean oauthCode;
    public boolean oauthCodeCreatedTime;
    public boolean accessToken;
    public boolean accessTokenCreatedTime;

    /**
     * Bit positions in __isset_bitfield, one per field, equal to the field id minus one. The seven
     * positions 0..6 all fit in the byte.
     */
    private static final int __PROFILEDATA_ISSET_ID = 0;
    private static final int __USERID_ISSET_ID = 1;
    private static final int __TIMEUPDATED_ISSET_ID = 2;
    private static final int __OAUTHCODE_ISSET_ID = 3;
    private static final int __OAUTHCODECREATEDTIME_ISSET_ID = 4;
    private static final int __ACCESSTOKEN_ISSET_ID = 5;
    private static final int __ACCESSTOKENCREATEDTIME_ISSET_ID = 6;
    /**
     * Worked example: starting from 0, setProfileData(x) sets bit 0 and setTimeUpdated(y) sets bit
     * 2, leaving the byte at 5.
     */
    private byte __isset_bitfield = 0;
    /**
     * Filled once by the static block at the end of the class and unmodifiable afterwards.
     */
    public static final Map<_Fields, FieldMetaData> metaDataMap;

    /**
     * Leaves every value false and every bit clear. Writing such an instance still emits false for
     * all seven fields, because the writers do not consult the bits.
     */
    public TValueFields() {
    }

    public TValueFields(
      boolean profileData,
      boolean userId,
      boolean timeUpdated,
      boolean oauthCode,
      boolean oauthCodeCreatedTime,
      boolean accessToken,
      boolean accessTokenCreatedTime)
    {
        // Each assignment below is paired with its set-bit call, so the result has all seven bits
        // set. That lets it pass the required-field checks when it is read back.
        this();
        this.profileData = profileData;
        setProfileDataIsSet(true);
        this.userId = userId;
        setUserIdIsSet(true);
        this.timeUpdated = timeUpdated;
        setTimeUpdatedIsSet(true);
        this.oauthCode = oauthCode;
        setOauthCodeIsSet(true);
        this.oauthCodeCreatedTime = oauthCodeCreatedTime;
        setOauthCodeCreatedTimeIsSet(true);
        this.accessToken = accessToken;
        setAccessTokenIsSet(true);
        this.accessTokenCreatedTime = accessTokenCreatedTime;
        setAccessTokenCreatedTimeIsSet(true);
    }

    public TValueFields(TValueFields other) {
        // The bitfield is copied along with the values so presence carries over. All state is
        // primitive, so the copy shares nothing with other.
        __isset_bitfield = other.__isset_bitfield;
        this.profileData = other.profileData;
        this.userId = other.userId;
        this.timeUpdated = other.timeUpdated;
        this.oauthCode = other.oauthCode;
        this.oauthCodeCreatedTime = other.oauthCodeCreatedTime;
        this.accessToken = other.accessToken;
        this.accessTokenCreatedTime = other.accessTokenCreatedTime;
    }

    public TValueFields deepCopy() {
        // Delegates to the copy constructor. With only primitive fields, that copy is already
        // fully independent.
        return new TValueFields(this);
    }

    @Override
    public void clear() {
        // Clears each bit and resets each value to false, returning the instance to the state the
        // no-arg constructor produces.
        setProfileDataIsSet(false);
        this.profileData = false;
        setUserIdIsSet(false);
        this.userId = false;
        setTimeUpdatedIsSet(false);
        this.timeUpdated = false;
        setOauthCodeIsSet(false);
        this.oauthCode = false;
        setOauthCodeCreatedTimeIsSet(false);
        this.oauthCodeCreatedTime = false;
        setAccessTokenIsSet(false);
        this.accessToken = false;
        setAccessTokenCreatedTimeIsSet(false);
        this.accessTokenCreatedTime = false;
    }

    public boolean isProfileData() {
        return this.profileData;
    }

    /**
     * Marks the field as set and returns this so setters can be chained.
     */
    public TValueFields setProfileData(boolean profileData) {
        this.profileData = profileData;
        setProfileDataIsSet(true);
        return this;
    }

    public void unsetProfileData() {
        // Clears only the bit. The boolean keeps its last value, which the getter, equals,
        // toString and both writers still see.
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __PROFILEDATA_ISSET_ID);
    }

    /** Returns true if field profileData is set (has been assigned a value) and false otherwise */
    public boolean isSetProfileData() {
        return EncodingUtils.testBit(__isset_bitfield, __PROFILEDATA_ISSET_ID);
    }

    public void setProfileDataIsSet(boolean value) {
        // EncodingUtils.setBit sets bit 0 when value is true and clears it when value is false,
        // leaving the other six bits as they were.
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __PROFILEDATA_ISSET_ID, value);
    }

    public boolean isUserId() {
        return this.userId;
    }

    /**
     * Same value-plus-bit pattern as setProfileData, using bit 1.
     */
    public TValueFields setUserId(boolean userId) {
        this.userId = userId;
        setUserIdIsSet(true);
        return this;
    }

    public void unsetUserId() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __USERID_ISSET_ID);
    }

    /** Returns true if field userId is set (has been assigned a value) and false otherwise */
    public boolean isSetUserId() {
        return EncodingUtils.testBit(__isset_bitfield, __USERID_ISSET_ID);
    }

    public void setUserIdIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __USERID_ISSET_ID, value);
    }

    public boolean isTimeUpdated() {
        return this.timeUpdated;
    }

    /**
     * Same pattern, using bit 2.
     */
    public TValueFields setTimeUpdated(boolean timeUpdated) {
        this.timeUpdated = timeUpdated;
        setTimeUpdatedIsSet(true);
        return this;
    }

    public void unsetTimeUpdated() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __TIMEUPDATED_ISSET_ID);
    }

    /** Returns true if field timeUpdated is set (has been assigned a value) and false otherwise */
    public boolean isSetTimeUpdated() {
        return EncodingUtils.testBit(__isset_bitfield, __TIMEUPDATED_ISSET_ID);
    }

    public void setTimeUpdatedIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __TIMEUPDATED_ISSET_ID, value);
    }

    public boolean isOauthCode() {
        return this.oauthCode;
    }

    /**
     * Same pattern, using bit 3.
     */
    public TValueFields setOauthCode(boolean oauthCode) {
        this.oauthCode = oauthCode;
        setOauthCodeIsSet(true);
        return this;
    }

    public void unsetOauthCode() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __OAUTHCODE_ISSET_ID);
    }

    /** Returns true if field oauthCode is set (has been assigned a value) and false otherwise */
    public boolean isSetOauthCode() {
        return EncodingUtils.testBit(__isset_bitfield, __OAUTHCODE_ISSET_ID);
    }

    public void setOauthCodeIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __OAUTHCODE_ISSET_ID, value);
    }

    public boolean isOauthCodeCreatedTime() {
        return this.oauthCodeCreatedTime;
    }

    /**
     * Same pattern, using bit 4.
     */
    public TValueFields setOauthCodeCreatedTime(boolean oauthCodeCreatedTime) {
        this.oauthCodeCreatedTime = oauthCodeCreatedTime;
        setOauthCodeCreatedTimeIsSet(true);
        return this;
    }

    public void unsetOauthCodeCreatedTime() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __OAUTHCODECREATEDTIME_ISSET_ID);
    }

    /** Returns true if field oauthCodeCreatedTime is set (has been assigned a value) and false otherwise */
    public boolean isSetOauthCodeCreatedTime() {
        return EncodingUtils.testBit(__isset_bitfield, __OAUTHCODECREATEDTIME_ISSET_ID);
    }

    public void setOauthCodeCreatedTimeIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __OAUTHCODECREATEDTIME_ISSET_ID, value);
    }

    public boolean isAccessToken() {
        return this.accessToken;
    }

    /**
     * Same pattern, using bit 5.
     */
    public TValueFields setAccessToken(boolean accessToken) {
        this.accessToken = accessToken;
        setAccessTokenIsSet(true);
        return this;
    }

    public void unsetAccessToken() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __ACCESSTOKEN_ISSET_ID);
    }

    /** Returns true if field accessToken is set (has been assigned a value) and false otherwise */
    public boolean isSetAccessToken() {
        return EncodingUtils.testBit(__isset_bitfield, __ACCESSTOKEN_ISSET_ID);
    }

    public void setAccessTokenIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ACCESSTOKEN_ISSET_ID, value);
    }

    public boolean isAccessTokenCreatedTime() {
        return this.accessTokenCreatedTime;
    }

    /**
     * Same pattern, using bit 6.
     */
    public TValueFields setAccessTokenCreatedTime(boolean accessTokenCreatedTime) {
        this.accessTokenCreatedTime = accessTokenCreatedTime;
        setAccessTokenCreatedTimeIsSet(true);
        return this;
    }

    public void unsetAccessTokenCreatedTime() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __ACCESSTOKENCREATEDTIME_ISSET_ID);
    }

    /** Returns true if field accessTokenCreatedTime is set (has been assigned a value) and false otherwise */
    public boolean isSetAccessTokenCreatedTime() {
        return EncodingUtils.testBit(__isset_bitfield, __ACCESSTOKENCREATEDTIME_ISSET_ID);
    }

    public void setAccessTokenCreatedTimeIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ACCESSTOKENCREATEDTIME_ISSET_ID, value);
    }

    /**
     * Generic setter used through _Fields. A null value unsets the field and leaves its stored
     * boolean unchanged; any other value is cast to Boolean and unboxed, so a non-Boolean argument
     * throws ClassCastException.
     */
    public void setFieldValue(_Fields field, Object value) {
        // Switching on a null field throws NullPointerException before any case runs.
        switch (field) {
        case PROFILE_DATA:
            if (value == null) {
                unsetProfileData();
            } else {
                setProfileData((Boolean)value);
            }
            break;

        case USER_ID:
            if (value == null) {
                unsetUserId();
            } else {
                setUserId((Boolean)value);
            }
            break;

        case TIME_UPDATED:
            if (value == null) {
                unsetTimeUpdated();
            } else {
                setTimeUpdated((Boolean)value);
            }
            break;

        case OAUTH_CODE:
            if (value == null) {
                unsetOauthCode();
            } else {
                setOauthCode((Boolean)value);
            }
            break;

        case OAUTH_CODE_CREATED_TIME:
            if (value == null) {
                unsetOauthCodeCreatedTime();
            } else {
                setOauthCodeCreatedTime((Boolean)value);
            }
            break;

        case ACCESS_TOKEN:
            if (value == null) {
                unsetAccessToken();
            } else {
                setAccessToken((Boolean)value);
            }
            break;

        case ACCESS_TOKEN_CREATED_TIME:
            if (value == null) {
                unsetAccessTokenCreatedTime();
            } else {
                setAccessTokenCreatedTime((Boolean)value);
            }
            break;

        }
    }

    /**
     * Returns the stored value autoboxed as a Boolean whatever the bit says. An unset field
     * therefore reports false, or its last value if it was set and later unset.
     */
    public Object getFieldValue(_Fields field) {
        switch (field) {
        case PROFILE_DATA:
            return isProfileData();

        case USER_ID:
            return isUserId();

        case TIME_UPDATED:
            return isTimeUpdated();

        case OAUTH_CODE:
            return isOauthCode();

        case OAUTH_CODE_CREATED_TIME:
            return isOauthCodeCreatedTime();

        case ACCESS_TOKEN:
            return isAccessToken();

        case ACCESS_TOKEN_CREATED_TIME:
            return isAccessTokenCreatedTime();

        }
        // Reached only if a _Fields constant had no case above; each of the seven current
        // constants returns earlier.
        throw new IllegalStateException();
    }

    /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
    public boolean isSet(_Fields field) {
        // A null field is rejected explicitly with IllegalArgumentException, before the switch
        // could throw a NullPointerException.
        if (field == null) {
            throw new IllegalArgumentException();
        }

        switch (field) {
        case PROFILE_DATA:
            return isSetProfileData();
        case USER_ID:
            return isSetUserId();
        case TIME_UPDATED:
            return isSetTimeUpdated();
        case OAUTH_CODE:
            return isSetOauthCode();
        case OAUTH_CODE_CREATED_TIME:
            return isSetOauthCodeCreatedTime();
        case ACCESS_TOKEN:
            return isSetAccessToken();
        case ACCESS_TOKEN_CREATED_TIME:
            return isSetAccessTokenCreatedTime();
        }
        throw new IllegalStateException();
    }

    @Override
    public boolean equals(Object that) {
        if (that == null)
            return false;
        // Only TValueFields instances can be equal; other types go straight to false.
        if (that instanceof TValueFields)
            return this.equals((TValueFields)that);
        return false;
    }

    public boolean equals(TValueFields that) {
        if (that == null)
            return false;

        // The presence flags are constant true, so each block reduces to comparing the two values.
        // Set-bits are not compared: an instance with a field unset and false equals one with that
        // field set to false.
        boolean this_present_profileData = true;
        boolean that_present_profileData = true;
        if (this_present_profileData || that_present_profileData) {
            if (!(this_present_profileData && that_present_profileData))
                return false;
            if (this.profileData != that.profileData)
                return false;
        }

        boolean this_present_userId = true;
        boolean that_present_userId = true;
        if (this_present_userId || that_present_userId) {
            if (!(this_present_userId && that_present_userId))
                return false;
            if (this.userId != that.userId)
                return false;
        }

        boolean this_present_timeUpdated = true;
        boolean that_present_timeUpdated = true;
        if (this_present_timeUpdated || that_present_timeUpdated) {
            if (!(this_present_timeUpdated && that_present_timeUpdated))
                return false;
            if (this.timeUpdated != that.timeUpdated)
                return false;
        }

        boolean this_present_oauthCode = true;
        boolean that_present_oauthCode = true;
        if (this_present_oauthCode || that_present_oauthCode) {
            if (!(this_present_oauthCode && that_present_oauthCode))
                return false;
            if (this.oauthCode != that.oauthCode)
                return false;
        }

        boolean this_present_oauthCodeCreatedTime = true;
        boolean that_present_oauthCodeCreatedTime = true;
        if (this_present_oauthCodeCreatedTime || that_present_oauthCodeCreatedTime) {
            if (!(this_present_oauthCodeCreatedTime && that_present_oauthCodeCreatedTime))
                return false;
            if (this.oauthCodeCreatedTime != that.oauthCodeCreatedTime)
                return false;
        }

        boolean this_present_accessToken = true;
        boolean that_present_accessToken = true;
        if (this_present_accessToken || that_present_accessToken) {
            if (!(this_present_accessToken && that_present_accessToken))
                return false;
            if (this.accessToken != that.accessToken)
                return false;
        }

        boolean this_present_accessTokenCreatedTime = true;
        boolean that_present_accessTokenCreatedTime = true;
        if (this_present_accessTokenCreatedTime || that_present_accessTokenCreatedTime) {
            if (!(this_present_accessTokenCreatedTime && that_present_accessTokenCreatedTime))
                return false;
            if (this.accessTokenCreatedTime != that.accessTokenCreatedTime)
                return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    @Override
    public int compareTo(TValueFields other) {
        // Instances of different runtime classes are ordered by class name before any field is
        // looked at.
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }

        int lastComparison = 0;
        TValueFields typedOther = other;

        // Each field compares its set-bit first and then its value. Boolean ordering puts false
        // before true, so if this has profileData unset and other has it set, the result is -1 and
        // no later field is examined.
        lastComparison = Boolean.valueOf(isSetProfileData()).compareTo(typedOther.isSetProfileData());
        if (lastComparison != 0) {
            return lastComparison;
        }
        // At this point both bits are equal, so values are compared only when both sides have the
        // field set.
        if (isSetProfileData()) {
            lastComparison = TBaseHelper.compareTo(this.profileData, typedOther.profileData);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetUserId()).compareTo(typedOther.isSetUserId());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetUserId()) {
            lastComparison = TBaseHelper.compareTo(this.userId, typedOther.userId);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetTimeUpdated()).compareTo(typedOther.isSetTimeUpdated());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetTimeUpdated()) {
            lastComparison = TBaseHelper.compareTo(this.timeUpdated, typedOther.timeUpdated);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetOauthCode()).compareTo(typedOther.isSetOauthCode());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetOauthCode()) {
            lastComparison = TBaseHelper.compareTo(this.oauthCode, typedOther.oauthCode);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetOauthCodeCreatedTime()).compareTo(typedOther.isSetOauthCodeCreatedTime());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetOauthCodeCreatedTime()) {
            lastComparison = TBaseHelper.compareTo(this.oauthCodeCreatedTime, typedOther.oauthCodeCreatedTime);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetAccessToken()).compareTo(typedOther.isSetAccessToken());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetAccessToken()) {
            lastComparison = TBaseHelper.compareTo(this.accessToken, typedOther.accessToken);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetAccessTokenCreatedTime()).compareTo(typedOther.isSetAccessTokenCreatedTime());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetAccessTokenCreatedTime()) {
            lastComparison = TBaseHelper.compareTo(this.accessTokenCreatedTime, typedOther.accessTokenCreatedTime);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    public _Fields fieldForId(int fieldId) {
        // Returns null for an id outside 1..7.
        return _Fields.findByThriftId(fieldId);
    }

    public void read(TProtocol iprot) throws TException {
        // The factory builds a new scheme object on every call, so no scheme state is shared
        // between reads.
        schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    public void write(TProtocol oprot) throws TException {
        // Chooses the scheme the same way as read, so a struct written with one protocol is read
        // back with the matching scheme.
        schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    @Override
    public String toString() {
        // Produces, for example, "TValueFields(profileData:true, userId:false, ...)" with all
        // seven stored values, whether or not each one is set.
        StringBuilder sb = new StringBuilder("TValueFields(");
        boolean first = true;

        sb.append("profileData:");
        sb.append(this.profileData);
        // first becomes false after every field, so each later field is preceded by ", " and the
        // list ends without a trailing separator.
        first = false;
        if (!first) sb.append(", ");
        sb.append("userId:");
        sb.append(this.userId);
        first = false;
        if (!first) sb.append(", ");
        sb.append("timeUpdated:");
        sb.append(this.timeUpdated);
        first = false;
        if (!first) sb.append(", ");
        sb.append("oauthCode:");
        sb.append(this.oauthCode);
        first = false;
        if (!first) sb.append(", ");
        sb.append("oauthCodeCreatedTime:");
        sb.append(this.oauthCodeCreatedTime);
        first = false;
        if (!first) sb.append(", ");
        sb.append("accessToken:");
        sb.append(this.accessToken);
        first = false;
        if (!first) sb.append(", ");
        sb.append("accessTokenCreatedTime:");
        sb.append(this.accessTokenCreatedTime);
        first = false;
        sb.append(")");
        return sb.toString();
    }

    /**
     * Performs no checks. Required-field enforcement lives in the standard reader, and both the
     * standard reader and writer still call this hook.
     */
    public void validate() throws TException {
    }

    private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
        try {
            // Serialises the struct in Thrift compact form straight into the object stream in
            // place of default serialisation. A TException is wrapped in an IOException, which the
            // serialisation API allows.
            write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException te) {
            throw new java.io.IOException(te);
        }
    }

    private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
        try {
            // The bits are cleared before reading so that the required-field checks reflect only
            // what the stream actually contains.
            __isset_bitfield = 0;
            read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException te) {
            throw new java.io.IOException(te);
        }
    }

    private static class TValueFieldsStandardSchemeFactory implements SchemeFactory {
        public TValueFieldsStandardScheme getScheme() {
            // Returns a fresh scheme on each call, so no state is kept between reads or writes.
            return new TValueFieldsStandardScheme();
        }
    }

    private static class TValueFieldsStandardScheme extends StandardScheme<TValueFields> {

        public void read(TProtocol iprot, TValueFields struct) throws TException {
            TField schemeField;
            iprot.readStructBegin();
            // Reads field headers until a STOP header. Fields may arrive in any order, and a
            // repeated id simply overwrites the earlier value.
            while (true)
            {
                schemeField = iprot.readFieldBegin();
                if (schemeField.type == TType.STOP) {
                    break;
                }
                switch (schemeField.id) {
                case 1:
                    // A field with a known id but a type other than BOOL is skipped and its bit
                    // stays clear. That causes the required-field check below to throw.
                    if (schemeField.type == TType.BOOL) {
                        struct.profileData = iprot.readBool();
                        struct.setProfileDataIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 2:
                    if (schemeField.type == TType.BOOL) {
                        struct.userId = iprot.readBool();
                        struct.setUserIdIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 3:
                    if (schemeField.type == TType.BOOL) {
                        struct.timeUpdated = iprot.readBool();
                        struct.setTimeUpdatedIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 4:
                    if (schemeField.type == TType.BOOL) {
                        struct.oauthCode = iprot.readBool();
                        struct.setOauthCodeIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 5:
                    if (schemeField.type == TType.BOOL) {
                        struct.oauthCodeCreatedTime = iprot.readBool();
                        struct.setOauthCodeCreatedTimeIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 6:
                    if (schemeField.type == TType.BOOL) {
                        struct.accessToken = iprot.readBool();
                        struct.setAccessTokenIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 7:
                    if (schemeField.type == TType.BOOL) {
                        struct.accessTokenCreatedTime = iprot.readBool();
                        struct.setAccessTokenCreatedTimeIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                default:
                    // Unknown ids are skipped whatever their type, so data carrying extra fields
                    // still reads.
                    TProtocolUtil.skip(iprot, schemeField.type);
                }
                // Closes the field whether it was read or skipped, keeping the protocol's state
                // consistent for the next header.
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();

            // Checks run in field-id order and stop at the first missing field. For example, a
            // stream holding only ids 1 to 6 passes six checks and throws on
            // accessTokenCreatedTime.
            if (!struct.isSetProfileData()) {
                throw new TProtocolException("Required field 'profileData' was not found in serialized data! Struct: " + toString());
            }
            if (!struct.isSetUserId()) {
                throw new TProtocolException("Required field 'userId' was not found in serialized data! Struct: " + toString());
            }
            if (!struct.isSetTimeUpdated()) {
                throw new TProtocolException("Required field 'timeUpdated' was not found in serialized data! Struct: " + toString());
            }
            if (!struct.isSetOauthCode()) {
                throw new TProtocolException("Required field 'oauthCode' was not found in serialized data! Struct: " + toString());
            }
            if (!struct.isSetOauthCodeCreatedTime()) {
                throw new TProtocolException("Required field 'oauthCodeCreatedTime' was not found in serialized data! Struct: " + toString());
            }
            if (!struct.isSetAccessToken()) {
                throw new TProtocolException("Required field 'accessToken' was not found in serialized data! Struct: " + toString());
            }
            if (!struct.isSetAccessTokenCreatedTime()) {
                throw new TProtocolException("Required field 'accessTokenCreatedTime' was not found in serialized data! Struct: " + toString());
            }
            struct.validate();
        }

        public void write(TProtocol oprot, TValueFields struct) throws TException {
            // Every field is written unconditionally, in id order, ending with a STOP marker that
            // ends the reader's loop.
            struct.validate();

            oprot.writeStructBegin(STRUCT_DESC);
            oprot.writeFieldBegin(PROFILE_DATA_FIELD_DESC);
            oprot.writeBool(struct.profileData);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(USER_ID_FIELD_DESC);
            oprot.writeBool(struct.userId);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(TIME_UPDATED_FIELD_DESC);
            oprot.writeBool(struct.timeUpdated);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(OAUTH_CODE_FIELD_DESC);
            oprot.writeBool(struct.oauthCode);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(OAUTH_CODE_CREATED_TIME_FIELD_DESC);
            oprot.writeBool(struct.oauthCodeCreatedTime);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(ACCESS_TOKEN_FIELD_DESC);
            oprot.writeBool(struct.accessToken);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(ACCESS_TOKEN_CREATED_TIME_FIELD_DESC);
            oprot.writeBool(struct.accessTokenCreatedTime);
            oprot.writeFieldEnd();
            // Without this STOP header the standard reader would keep calling readFieldBegin past
            // the end of the struct.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

    }

    private static class TValueFieldsTupleSchemeFactory implements SchemeFactory {
        public TValueFieldsTupleScheme getScheme() {
            return new TValueFieldsTupleScheme();
        }
    }

    /**
     * Writes no field headers or ids: just seven booleans in a fixed order, with no presence
     * bitset because every field is required. Reader and writer must list the fields in the same
     * order.
     */
    private static class TValueFieldsTupleScheme extends TupleScheme<TValueFields> {

        @Override
        public void write(TProtocol prot, TValueFields struct) throws TException {
            // The cast means this scheme only works with a TTupleProtocol; any other protocol
            // causes a ClassCastException.
            TTupleProtocol oprot = (TTupleProtocol) prot;
            oprot.writeBool(struct.profileData);
            oprot.writeBool(struct.userId);
            oprot.writeBool(struct.timeUpdated);
            oprot.writeBool(struct.oauthCode);
            oprot.writeBool(struct.oauthCodeCreatedTime);
            oprot.writeBool(struct.accessToken);
            oprot.writeBool(struct.accessTokenCreatedTime);
        }

        @Override
        public void read(TProtocol prot, TValueFields struct) throws TException {
            TTupleProtocol iprot = (TTupleProtocol) prot;
            // Consumes the seven booleans in the same order the writer emits them and marks every
            // bit as set, so a tuple read always yields a fully set struct.
            struct.profileData = iprot.readBool();
            struct.setProfileDataIsSet(true);
            struct.userId = iprot.readBool();
            struct.setUserIdIsSet(true);
            struct.timeUpdated = iprot.readBool();
            struct.setTimeUpdatedIsSet(true);
            struct.oauthCode = iprot.readBool();
            struct.setOauthCodeIsSet(true);
            struct.oauthCodeCreatedTime = iprot.readBool();
            struct.setOauthCodeCreatedTimeIsSet(true);
            struct.accessToken = iprot.readBool();
            struct.setAccessTokenIsSet(true);
            struct.accessTokenCreatedTime = iprot.readBool();
            struct.setAccessTokenCreatedTimeIsSet(true);
        }
    }

    /**
     * Links each field's Thrift id to its name for generic access, metadata keys and lookups.
     */
    public enum _Fields implements TFieldIdEnum {
        PROFILE_DATA((short)1, "profileData"),
        USER_ID((short)2, "userId"),
        TIME_UPDATED((short)3, "timeUpdated"),
        OAUTH_CODE((short)4, "oauthCode"),
        OAUTH_CODE_CREATED_TIME((short)5, "oauthCodeCreatedTime"),
        ACCESS_TOKEN((short)6, "accessToken"),
        ACCESS_TOKEN_CREATED_TIME((short)7, "accessTokenCreatedTime");

        /**
         * Filled from getFieldName() in the static block below, so name lookups match the names
         * given in the constants.
         */
        private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

        static {
            for (_Fields field : EnumSet.allOf(_Fields.class)) {
                byName.put(field.getFieldName(), field);
            }
        }

        public static _Fields findByThriftId(int fieldId) {
            // For example, id 5 gives OAUTH_CODE_CREATED_TIME, while 0, 8 or any negative id gives
            // null.
            switch(fieldId) {
                case 1:
                    return PROFILE_DATA;
                case 2:
                    return USER_ID;
                case 3:
                    return TIME_UPDATED;
                case 4:
                    return OAUTH_CODE;
                case 5:
                    return OAUTH_CODE_CREATED_TIME;
                case 6:
                    return ACCESS_TOKEN;
                case 7:
                    return ACCESS_TOKEN_CREATED_TIME;
                default:
                    return null;
            }
        }

        public static _Fields findByThriftIdOrThrow(int fieldId) {
            // Throwing variant of findByThriftId for callers that treat an unknown id as an error.
            _Fields fields = findByThriftId(fieldId);
            if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
            return fields;
        }

        public static _Fields findByName(String name) {
            // Exact, case-sensitive match on the field name; an unknown name returns null.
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

    static {
        // Every field is recorded as a REQUIRED BOOL, matching the required-field checks in the
        // standard reader.
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
        tmpMap.put(_Fields.PROFILE_DATA, new FieldMetaData("profileData", TFieldRequirementType.REQUIRED,
            new FieldValueMetaData(TType.BOOL)));
        tmpMap.put(_Fields.USER_ID, new FieldMetaData("userId", TFieldRequirementType.REQUIRED,
            new FieldValueMetaData(TType.BOOL)));
        tmpMap.put(_Fields.TIME_UPDATED, new FieldMetaData("timeUpdated", TFieldRequirementType.REQUIRED,
            new FieldValueMetaData(TType.BOOL)));
        tmpMap.put(_Fields.OAUTH_CODE, new FieldMetaData("oauthCode", TFieldRequirementType.REQUIRED,
            new FieldValueMetaData(TType.BOOL)));
        tmpMap.put(_Fields.OAUTH_CODE_CREATED_TIME, new FieldMetaData("oauthCodeCreatedTime", TFieldRequirementType.REQUIRED,
            new FieldValueMetaData(TType.BOOL)));
        tmpMap.put(_Fields.ACCESS_TOKEN, new FieldMetaData("accessToken", TFieldRequirementType.REQUIRED,
            new FieldValueMetaData(TType.BOOL)));
        tmpMap.put(_Fields.ACCESS_TOKEN_CREATED_TIME, new FieldMetaData("accessTokenCreatedTime", TFieldRequirementType.REQUIRED,
            new FieldValueMetaData(TType.BOOL)));
        // Wrapped as unmodifiable so the public metaDataMap cannot be changed after class
        // initialisation.
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        // Registers the map under this class with Thrift's FieldMetaData, so generic Thrift code
        // can look up the struct's fields by class.
        FieldMetaData.addStructMetaDataMap(TValueFields.class, metaDataMap);
    }

}
