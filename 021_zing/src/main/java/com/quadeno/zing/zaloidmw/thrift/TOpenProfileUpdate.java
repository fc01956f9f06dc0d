/*
 * Carries five optional values (profile data, an OAuth code with its creation time, and an access
 * token with its creation time) and moves them across Apache Thrift protocols. Callers fill an
 * instance through chained setters or the generic setFieldValue. write() then picks the standard
 * or tuple scheme from the shared static schemes map, matching the protocol, and emits only the
 * fields that are present; read() takes the reverse path and marks each decoded field as present.
 * A String field counts as present when it is non-null, while the two long fields keep their
 * presence in a shared bit field, so equals, compareTo, toString and both schemes go through the
 * isSet methods. Java serialization is routed through the compact protocol.
 */
package com.quadeno.zing.zaloidmw.thrift;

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
 * Implementing TBase lets protocols, the static metadata map and generic field access handle this
 * type uniformly; the Serializable contract is met by writeObject and readObject further down.
 */
public class TOpenProfileUpdate implements TBase<TOpenProfileUpdate, TOpenProfileUpdate._Fields>, Serializable, Cloneable {

  private static final TStruct STRUCT_DESC = new TStruct("TOpenProfileUpdate");

  /**
   * These ids and wire types must agree with _Fields.findByThriftId and with the case labels in
   * the standard scheme's read switch; a mismatch makes readers skip the field instead of filling
   * it.
   */
  private static final TField PROFILE_DATA_FIELD_DESC = new TField("profileData", TType.STRING, (short)1);
  private static final TField OAUTH_CODE_FIELD_DESC = new TField("oauthCode", TType.STRING, (short)2);
  private static final TField OAUTH_CODE_CREATED_TIME_FIELD_DESC = new TField("oauthCodeCreatedTime", TType.I64, (short)3);
  private static final TField ACCESS_TOKEN_FIELD_DESC = new TField("accessToken", TType.STRING, (short)4);
  private static final TField ACCESS_TOKEN_CREATED_TIME_FIELD_DESC = new TField("accessTokenCreatedTime", TType.I64, (short)5);

  /**
   * Filled once in the static initializer with the standard and tuple factories; read and write
   * look it up on every call using the protocol's getScheme() class as the key.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();

  /**
   * For the three String fields, null means unset, so assigning null through a setter has the same
   * effect as calling the matching unset method.
   */
  public String profileData; // optional
  public String oauthCode; // optional
  /**
   * A long cannot be null, so presence lives in __isset_bitfield; a stored value of 0 may be
   * either set or unset.
   */
  public long oauthCodeCreatedTime; // optional
  public String accessToken; // optional
  public long accessTokenCreatedTime; // optional

  /**
   * The set of fields this struct contains, along with convenience methods for finding and manipulating them.
   */
  public enum _Fields implements TFieldIdEnum {
    PROFILE_DATA((short)1, "profileData"),
    OAUTH_CODE((short)2, "oauthCode"),
    OAUTH_CODE_CREATED_TIME((short)3, "oauthCodeCreatedTime"),
    ACCESS_TOKEN((short)4, "accessToken"),
    ACCESS_TOKEN_CREATED_TIME((short)5, "accessTokenCreatedTime");

    /**
     * Built from each constant's getFieldName at class initialisation and used only by findByName,
     * which returns null for a name not listed.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static _Fields findByThriftId(int fieldId) {
      // Maps wire ids straight to constants; any other id yields null, which fieldForId passes
      // back unchanged.
      switch(fieldId) {
        case 1: // PROFILE_DATA
          return PROFILE_DATA;
        case 2: // OAUTH_CODE
          return OAUTH_CODE;
        case 3: // OAUTH_CODE_CREATED_TIME
          return OAUTH_CODE_CREATED_TIME;
        case 4: // ACCESS_TOKEN
          return ACCESS_TOKEN;
        case 5: // ACCESS_TOKEN_CREATED_TIME
          return ACCESS_TOKEN_CREATED_TIME;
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
      // For example, findByThriftIdOrThrow(6) throws IllegalArgumentException with the message
      // "Field 6 doesn't exist!".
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

  // isset id assignments
  private static final int __OAUTHCODECREATEDTIME_ISSET_ID = 0;
  /**
   * Bit positions in __isset_bitfield: setting only oauthCodeCreatedTime makes the byte 1, and
   * setting both long fields makes it 3.
   */
  private static final int __ACCESSTOKENCREATEDTIME_ISSET_ID = 1;
  /**
   * A byte has room for eight flags, but only bits 0 and 1 are read or written here.
   */
  private byte __isset_bitfield = 0;
  private _Fields optionals[] = {_Fields.PROFILE_DATA,_Fields.OAUTH_CODE,_Fields.OAUTH_CODE_CREATED_TIME,_Fields.ACCESS_TOKEN,_Fields.ACCESS_TOKEN_CREATED_TIME};
  public static final Map<_Fields, FieldMetaData> metaDataMap;

  static {
    // Registers both scheme factories before any read or write can run, then builds per-field
    // metadata and records it globally under this class.
    schemes.put(StandardScheme.class, new TOpenProfileUpdateStandardSchemeFactory());
    schemes.put(TupleScheme.class, new TOpenProfileUpdateTupleSchemeFactory());
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.PROFILE_DATA, new FieldMetaData("profileData", TFieldRequirementType.OPTIONAL,
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.OAUTH_CODE, new FieldMetaData("oauthCode", TFieldRequirementType.OPTIONAL,
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.OAUTH_CODE_CREATED_TIME, new FieldMetaData("oauthCodeCreatedTime", TFieldRequirementType.OPTIONAL,
        new FieldValueMetaData(TType.I64)));
    tmpMap.put(_Fields.ACCESS_TOKEN, new FieldMetaData("accessToken", TFieldRequirementType.OPTIONAL,
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.ACCESS_TOKEN_CREATED_TIME, new FieldMetaData("accessTokenCreatedTime", TFieldRequirementType.OPTIONAL,
        new FieldValueMetaData(TType.I64)));
    // Wrapped as unmodifiable because the same map instance is shared through FieldMetaData with
    // every caller.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(TOpenProfileUpdate.class, metaDataMap);
  }

  public TOpenProfileUpdate() {
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public TOpenProfileUpdate(TOpenProfileUpdate other) {
    // The bit field is copied first so that both long fields keep their presence flags; the longs
    // themselves are copied unconditionally because the flags alone decide whether they count.
    // Strings are shared by reference, which is enough because Java strings are immutable.
    __isset_bitfield = other.__isset_bitfield;
    if (other.isSetProfileData()) {
      this.profileData = other.profileData;
    }
    if (other.isSetOauthCode()) {
      this.oauthCode = other.oauthCode;
    }
    this.oauthCodeCreatedTime = other.oauthCodeCreatedTime;
    if (other.isSetAccessToken()) {
      this.accessToken = other.accessToken;
    }
    this.accessTokenCreatedTime = other.accessTokenCreatedTime;
  }

  public TOpenProfileUpdate deepCopy() {
    return new TOpenProfileUpdate(this);
  }

  @Override
  public void clear() {
    // Clears both flags and zeroes both longs, so a cleared instance compares equal to a freshly
    // constructed one.
    this.profileData = null;
    this.oauthCode = null;
    setOauthCodeCreatedTimeIsSet(false);
    this.oauthCodeCreatedTime = 0;
    this.accessToken = null;
    setAccessTokenCreatedTimeIsSet(false);
    this.accessTokenCreatedTime = 0;
  }

  public String getProfileData() {
    return this.profileData;
  }

  public TOpenProfileUpdate setProfileData(String profileData) {
    this.profileData = profileData;
    return this;
  }

  public void unsetProfileData() {
    this.profileData = null;
  }

  /** Returns true if field profileData is set (has been assigned a value) and false otherwise */
  public boolean isSetProfileData() {
    return this.profileData != null;
  }

  /**
   * Passing true changes nothing, because a String field becomes present only when a non-null
   * value is assigned; passing false nulls the field.
   */
  public void setProfileDataIsSet(boolean value) {
    if (!value) {
      this.profileData = null;
    }
  }

  public String getOauthCode() {
    return this.oauthCode;
  }

  public TOpenProfileUpdate setOauthCode(String oauthCode) {
    this.oauthCode = oauthCode;
    return this;
  }

  public void unsetOauthCode() {
    this.oauthCode = null;
  }

  /** Returns true if field oauthCode is set (has been assigned a value) and false otherwise */
  public boolean isSetOauthCode() {
    return this.oauthCode != null;
  }

  public void setOauthCodeIsSet(boolean value) {
    if (!value) {
      this.oauthCode = null;
    }
  }

  public long getOauthCodeCreatedTime() {
    return this.oauthCodeCreatedTime;
  }

  /**
   * Storing the value also raises its presence flag, so the field is written even when the value
   * is 0; returning this allows chained setters.
   */
  public TOpenProfileUpdate setOauthCodeCreatedTime(long oauthCodeCreatedTime) {
    this.oauthCodeCreatedTime = oauthCodeCreatedTime;
    setOauthCodeCreatedTimeIsSet(true);
    return this;
  }

  public void unsetOauthCodeCreatedTime() {
    // Only the flag is cleared; the old long stays in the field and getOauthCodeCreatedTime still
    // returns it.
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __OAUTHCODECREATEDTIME_ISSET_ID);
  }

  /** Returns true if field oauthCodeCreatedTime is set (has been assigned a value) and false otherwise */
  public boolean isSetOauthCodeCreatedTime() {
    return EncodingUtils.testBit(__isset_bitfield, __OAUTHCODECREATEDTIME_ISSET_ID);
  }

  public void setOauthCodeCreatedTimeIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __OAUTHCODECREATEDTIME_ISSET_ID, value);
  }

  public String getAccessToken() {
    return this.accessToken;
  }

  public TOpenProfileUpdate setAccessToken(String accessToken) {
    this.accessToken = accessToken;
    return this;
  }

  public void unsetAccessToken() {
    this.accessToken = null;
  }

  /** Returns true if field accessToken is set (has been assigned a value) and false otherwise */
  public boolean isSetAccessToken() {
    return this.accessToken != null;
  }

  public void setAccessTokenIsSet(boolean value) {
    if (!value) {
      this.accessToken = null;
    }
  }

  public long getAccessTokenCreatedTime() {
    return this.accessTokenCreatedTime;
  }

  /**
   * Like the other long setter, this marks the field present through bit 1 and returns this for
   * chaining.
   */
  public TOpenProfileUpdate setAccessTokenCreatedTime(long accessTokenCreatedTime) {
    this.accessTokenCreatedTime = accessTokenCreatedTime;
    setAccessTokenCreatedTimeIsSet(true);
    return this;
  }

  public void unsetAccessTokenCreatedTime() {
    // Clears bit 1 only, leaving the previous accessTokenCreatedTime value stored but treated as
    // absent.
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
   * A null value unsets the field. The long fields expect a Long, so passing an Integer fails with
   * ClassCastException at the cast.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case PROFILE_DATA:
      if (value == null) {
        unsetProfileData();
      } else {
        setProfileData((String)value);
      }
      break;

    case OAUTH_CODE:
      if (value == null) {
        unsetOauthCode();
      } else {
        setOauthCode((String)value);
      }
      break;

    case OAUTH_CODE_CREATED_TIME:
      if (value == null) {
        unsetOauthCodeCreatedTime();
      } else {
        setOauthCodeCreatedTime((Long)value);
      }
      break;

    case ACCESS_TOKEN:
      if (value == null) {
        unsetAccessToken();
      } else {
        setAccessToken((String)value);
      }
      break;

    case ACCESS_TOKEN_CREATED_TIME:
      if (value == null) {
        unsetAccessTokenCreatedTime();
      } else {
        setAccessTokenCreatedTime((Long)value);
      }
      break;

    }
  }

  /**
   * Long values are autoboxed and returned even when unset (0 on a new instance), so callers must
   * check isSet to tell an absent field from a zero.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case PROFILE_DATA:
      return getProfileData();

    case OAUTH_CODE:
      return getOauthCode();

    case OAUTH_CODE_CREATED_TIME:
      return getOauthCodeCreatedTime();

    case ACCESS_TOKEN:
      return getAccessToken();

    case ACCESS_TOKEN_CREATED_TIME:
      return getAccessTokenCreatedTime();

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // A null field is rejected up front with IllegalArgumentException.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case PROFILE_DATA:
      return isSetProfileData();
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
    if (that instanceof TOpenProfileUpdate)
      return this.equals((TOpenProfileUpdate)that);
    return false;
  }

  /**
   * For each field, absence on both sides passes, presence on only one side returns false, and
   * presence on both compares the values. For example, two instances whose oauthCodeCreatedTime is
   * unset but stored as 5 and 0 are still equal, because values of absent fields are ignored.
   */
  public boolean equals(TOpenProfileUpdate that) {
    if (that == null)
      return false;

    boolean this_present_profileData = true && this.isSetProfileData();
    boolean that_present_profileData = true && that.isSetProfileData();
    if (this_present_profileData || that_present_profileData) {
      if (!(this_present_profileData && that_present_profileData))
        return false;
      if (!this.profileData.equals(that.profileData))
        return false;
    }

    boolean this_present_oauthCode = true && this.isSetOauthCode();
    boolean that_present_oauthCode = true && that.isSetOauthCode();
    if (this_present_oauthCode || that_present_oauthCode) {
      if (!(this_present_oauthCode && that_present_oauthCode))
        return false;
      if (!this.oauthCode.equals(that.oauthCode))
        return false;
    }

    boolean this_present_oauthCodeCreatedTime = true && this.isSetOauthCodeCreatedTime();
    boolean that_present_oauthCodeCreatedTime = true && that.isSetOauthCodeCreatedTime();
    if (this_present_oauthCodeCreatedTime || that_present_oauthCodeCreatedTime) {
      if (!(this_present_oauthCodeCreatedTime && that_present_oauthCodeCreatedTime))
        return false;
      if (this.oauthCodeCreatedTime != that.oauthCodeCreatedTime)
        return false;
    }

    boolean this_present_accessToken = true && this.isSetAccessToken();
    boolean that_present_accessToken = true && that.isSetAccessToken();
    if (this_present_accessToken || that_present_accessToken) {
      if (!(this_present_accessToken && that_present_accessToken))
        return false;
      if (!this.accessToken.equals(that.accessToken))
        return false;
    }

    boolean this_present_accessTokenCreatedTime = true && this.isSetAccessTokenCreatedTime();
    boolean that_present_accessTokenCreatedTime = true && that.isSetAccessTokenCreatedTime();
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

  /**
   * Walks the fields in id order, comparing presence before value. Boolean false sorts before
   * true, so an instance lacking profileData returns -1 against one that has it, whatever the
   * later fields hold. When both have a field, TBaseHelper compares the values (Strings
   * lexicographically, longs numerically).
   */
  public int compareTo(TOpenProfileUpdate other) {
    // When runtime classes differ, as with a subclass, ordering falls back to comparing the class
    // names.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;
    TOpenProfileUpdate typedOther = (TOpenProfileUpdate)other;

    lastComparison = Boolean.valueOf(isSetProfileData()).compareTo(typedOther.isSetProfileData());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetProfileData()) {
      lastComparison = TBaseHelper.compareTo(this.profileData, typedOther.profileData);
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

  /**
   * Returns null for ids outside 1 to 5.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  public void read(TProtocol iprot) throws TException {
    // getScheme() returns StandardScheme or TupleScheme as the key, and the factory builds a new
    // scheme object on each call, so no scheme state is shared between calls.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    // Dispatches the same way as read, so a struct written with one scheme must be read back with
    // the same one.
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Only fields that are present appear, separated by ", ". For example, with oauthCode "abc"
    // and accessTokenCreatedTime 5 set, the output is "TOpenProfileUpdate(oauthCode:abc,
    // accessTokenCreatedTime:5)", and an empty instance gives "TOpenProfileUpdate()".
    StringBuilder sb = new StringBuilder("TOpenProfileUpdate(");
    boolean first = true;

    if (isSetProfileData()) {
      sb.append("profileData:");
      if (this.profileData == null) {
        sb.append("null");
      } else {
        sb.append(this.profileData);
      }
      first = false;
    }
    if (isSetOauthCode()) {
      if (!first) sb.append(", ");
      sb.append("oauthCode:");
      if (this.oauthCode == null) {
        sb.append("null");
      } else {
        sb.append(this.oauthCode);
      }
      first = false;
    }
    if (isSetOauthCodeCreatedTime()) {
      if (!first) sb.append(", ");
      sb.append("oauthCodeCreatedTime:");
      sb.append(this.oauthCodeCreatedTime);
      first = false;
    }
    if (isSetAccessToken()) {
      if (!first) sb.append(", ");
      sb.append("accessToken:");
      if (this.accessToken == null) {
        sb.append("null");
      } else {
        sb.append(this.accessToken);
      }
      first = false;
    }
    if (isSetAccessTokenCreatedTime()) {
      if (!first) sb.append(", ");
      sb.append("accessTokenCreatedTime:");
      sb.append(this.accessTokenCreatedTime);
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Since all five fields are optional there is nothing to check; the standard scheme still calls
   * this after every read and before every write.
   */
  public void validate() throws TException {
    // no required fields
  }

  private void writeObject(ObjectOutputStream out) throws IOException {
    try {
      // Java serialization writes the struct in compact protocol form straight onto the object
      // stream, and any TException is wrapped in an IOException to fit the serialization
      // signature.
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  /**
   * Mirrors writeObject; with the flags reset, only long fields actually decoded from the stream
   * count as present afterwards.
   */
  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    try {
      // reset isset flags before reading
      __isset_bitfield = 0;
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  private static class TOpenProfileUpdateStandardSchemeFactory implements SchemeFactory {
    public TOpenProfileUpdateStandardScheme getScheme() {
      return new TOpenProfileUpdateStandardScheme();
    }
  }

  private static class TOpenProfileUpdateStandardScheme extends StandardScheme<TOpenProfileUpdate> {

    /**
     * Reads field headers until STOP. A known id is decoded only when its wire type matches, while
     * mismatched types and unknown ids are consumed with TProtocolUtil.skip, so they are ignored
     * rather than failing the read. The struct is not cleared first, so any field absent from the
     * stream keeps its current value.
     */
    public void read(TProtocol iprot, TOpenProfileUpdate struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // PROFILE_DATA
            if (schemeField.type == TType.STRING) {
              struct.profileData = iprot.readString();
              // For String fields this call is a no-op; the non-null assignment on the previous
              // line is what marks the field as present.
              struct.setProfileDataIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // OAUTH_CODE
            if (schemeField.type == TType.STRING) {
              struct.oauthCode = iprot.readString();
              struct.setOauthCodeIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // OAUTH_CODE_CREATED_TIME
            if (schemeField.type == TType.I64) {
              struct.oauthCodeCreatedTime = iprot.readI64();
              // Long fields need the explicit flag, because the assignment alone leaves the bit
              // field unchanged.
              struct.setOauthCodeCreatedTimeIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // ACCESS_TOKEN
            if (schemeField.type == TType.STRING) {
              struct.accessToken = iprot.readString();
              struct.setAccessTokenIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // ACCESS_TOKEN_CREATED_TIME
            if (schemeField.type == TType.I64) {
              struct.accessTokenCreatedTime = iprot.readI64();
              struct.setAccessTokenCreatedTimeIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
      struct.validate();
    }

    /**
     * Writes fields in id order and omits absent ones entirely, then writeFieldStop ends the
     * struct so that the reader's loop stops at the STOP marker.
     */
    public void write(TProtocol oprot, TOpenProfileUpdate struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // String fields are written only when non-null, while the long fields below are written only
      // when their presence bit is set.
      if (struct.profileData != null) {
        if (struct.isSetProfileData()) {
          oprot.writeFieldBegin(PROFILE_DATA_FIELD_DESC);
          oprot.writeString(struct.profileData);
          oprot.writeFieldEnd();
        }
      }
      if (struct.oauthCode != null) {
        if (struct.isSetOauthCode()) {
          oprot.writeFieldBegin(OAUTH_CODE_FIELD_DESC);
          oprot.writeString(struct.oauthCode);
          oprot.writeFieldEnd();
        }
      }
      if (struct.isSetOauthCodeCreatedTime()) {
        oprot.writeFieldBegin(OAUTH_CODE_CREATED_TIME_FIELD_DESC);
        oprot.writeI64(struct.oauthCodeCreatedTime);
        oprot.writeFieldEnd();
      }
      if (struct.accessToken != null) {
        if (struct.isSetAccessToken()) {
          oprot.writeFieldBegin(ACCESS_TOKEN_FIELD_DESC);
          oprot.writeString(struct.accessToken);
          oprot.writeFieldEnd();
        }
      }
      if (struct.isSetAccessTokenCreatedTime()) {
        oprot.writeFieldBegin(ACCESS_TOKEN_CREATED_TIME_FIELD_DESC);
        oprot.writeI64(struct.accessTokenCreatedTime);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class TOpenProfileUpdateTupleSchemeFactory implements SchemeFactory {
    public TOpenProfileUpdateTupleScheme getScheme() {
      return new TOpenProfileUpdateTupleScheme();
    }
  }

  private static class TOpenProfileUpdateTupleScheme extends TupleScheme<TOpenProfileUpdate> {

    @Override
    public void write(TProtocol prot, TOpenProfileUpdate struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      BitSet optionals = new BitSet();
      if (struct.isSetProfileData()) {
        optionals.set(0);
      }
      if (struct.isSetOauthCode()) {
        optionals.set(1);
      }
      if (struct.isSetOauthCodeCreatedTime()) {
        optionals.set(2);
      }
      if (struct.isSetAccessToken()) {
        optionals.set(3);
      }
      if (struct.isSetAccessTokenCreatedTime()) {
        optionals.set(4);
      }
      // The width of 5 must match readBitSet(5) in read; otherwise the mask and the values that
      // follow would be misaligned.
      oprot.writeBitSet(optionals, 5);
      if (struct.isSetProfileData()) {
        oprot.writeString(struct.profileData);
      }
      if (struct.isSetOauthCode()) {
        oprot.writeString(struct.oauthCode);
      }
      if (struct.isSetOauthCodeCreatedTime()) {
        oprot.writeI64(struct.oauthCodeCreatedTime);
      }
      if (struct.isSetAccessToken()) {
        oprot.writeString(struct.accessToken);
      }
      if (struct.isSetAccessTokenCreatedTime()) {
        oprot.writeI64(struct.accessTokenCreatedTime);
      }
    }

    @Override
    public void read(TProtocol prot, TOpenProfileUpdate struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      BitSet incoming = iprot.readBitSet(5);
      if (incoming.get(0)) {
        struct.profileData = iprot.readString();
        struct.setProfileDataIsSet(true);
      }
      if (incoming.get(1)) {
        struct.oauthCode = iprot.readString();
        struct.setOauthCodeIsSet(true);
      }
      if (incoming.get(2)) {
        struct.oauthCodeCreatedTime = iprot.readI64();
        struct.setOauthCodeCreatedTimeIsSet(true);
      }
      if (incoming.get(3)) {
        struct.accessToken = iprot.readString();
        struct.setAccessTokenIsSet(true);
      }
      if (incoming.get(4)) {
        struct.accessTokenCreatedTime = iprot.readI64();
        struct.setAccessTokenCreatedTimeIsSet(true);
      }
    }
  }

}
