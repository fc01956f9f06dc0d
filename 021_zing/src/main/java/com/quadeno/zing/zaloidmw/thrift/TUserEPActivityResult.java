/*
 * Holds a Thrift record made of one required int error code and six optional fields: two send
 * times (long), two send types (enums) and two send counts (int). Presence of the five primitive
 * fields is kept as bits in one byte, while each enum field counts as present exactly when it is
 * non-null. Reading and writing go through a map from the protocol's scheme class to one of two
 * codecs: a field-tagged standard codec or a compact positional tuple codec. Java serialization is
 * routed through the compact protocol. Equality and ordering look only at optional fields that are
 * marked present.
 */
package com.quadeno.zing.zaloidmw.thrift;

import com.quadeno.zing.zpcommon.thrift.ZPEmailSentType;
import com.quadeno.zing.zpcommon.thrift.ZPPhoneSentType;

import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.EncodingUtils;
import org.apache.thrift.meta_data.EnumMetaData;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

@SuppressWarnings({"PMD.MethodNamingConventions", "PMD.AvoidReassigningParameters", "PMD.MethodArgumentCouldBeFinal", "PMD.EmptyMethodInAbstractClassShouldBeAbstract"})
public class TUserEPActivityResult implements org.apache.thrift.TBase<TUserEPActivityResult, TUserEPActivityResult._Fields>, java.io.Serializable, Cloneable {
  // Struct name handed to writeStructBegin by the standard writer.
  private static final org.apache.thrift.protocol.TStruct STRUCT_DESC = new org.apache.thrift.protocol.TStruct("TUserEPActivityResult");

  // Each descriptor pairs a wire name, a wire type and a numeric id. Ids 1 to 7 must stay in step
  // with the _Fields constants and with the case labels in the standard reader, or encoded data
  // from peers will be read into the wrong fields.
  private static final org.apache.thrift.protocol.TField ERROR_FIELD_DESC = new org.apache.thrift.protocol.TField("error", org.apache.thrift.protocol.TType.I32, (short)1);
  private static final org.apache.thrift.protocol.TField EMAIL_SENT_TIME_FIELD_DESC = new org.apache.thrift.protocol.TField("emailSentTime", org.apache.thrift.protocol.TType.I64, (short)2);
  private static final org.apache.thrift.protocol.TField EMAIL_SENT_TYPE_FIELD_DESC = new org.apache.thrift.protocol.TField("emailSentType", org.apache.thrift.protocol.TType.I32, (short)3);
  private static final org.apache.thrift.protocol.TField PHONE_SENT_TIME_FIELD_DESC = new org.apache.thrift.protocol.TField("phoneSentTime", org.apache.thrift.protocol.TType.I64, (short)4);
  private static final org.apache.thrift.protocol.TField PHONE_SENT_TYPE_FIELD_DESC = new org.apache.thrift.protocol.TField("phoneSentType", org.apache.thrift.protocol.TType.I32, (short)5);
  private static final org.apache.thrift.protocol.TField EMAIL_SENT_NUM_FIELD_DESC = new org.apache.thrift.protocol.TField("emailSentNum", org.apache.thrift.protocol.TType.I32, (short)6);
  private static final org.apache.thrift.protocol.TField PHONE_SENT_NUM_FIELD_DESC = new org.apache.thrift.protocol.TField("phoneSentNum", org.apache.thrift.protocol.TType.I32, (short)7);

  // Keyed by IScheme subclass; read and write look up the class returned by the protocol's
  // getScheme(). Only the standard and tuple scheme classes are registered, so only protocols that
  // report one of them can be handled.
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new TUserEPActivityResultStandardSchemeFactory());
    schemes.put(TupleScheme.class, new TUserEPActivityResultTupleSchemeFactory());
  }

  // Fields are public, and both codecs assign them directly instead of calling the setters. That
  // is why every codec read sets the matching presence bit itself.
  public int error; // required
  // A primitive cannot be null, so whether this field is present lives in __isset_bitfield. A
  // value of 0 with its bit clear counts as absent, and a value of 0 with its bit set counts as
  // present.
  public long emailSentTime; // optional
  // Enum-typed optional field: presence is simply a non-null reference; it has no bit.
  public ZPEmailSentType emailSentType; // optional
  public long phoneSentTime; // optional
  public ZPPhoneSentType phoneSentType; // optional
  public int emailSentNum; // optional
  public int phoneSentNum; // optional

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements org.apache.thrift.TFieldIdEnum {
    /**
     * Each constant carries the wire id and the wire name used by the descriptors above.
     * findByThriftId and findByName map those back to the constant.
     */
    ERROR((short)1, "error"),
    EMAIL_SENT_TIME((short)2, "emailSentTime"),
    EMAIL_SENT_TYPE((short)3, "emailSentType"),
    PHONE_SENT_TIME((short)4, "phoneSentTime"),
    PHONE_SENT_TYPE((short)5, "phoneSentType"),
    EMAIL_SENT_NUM((short)6, "emailSentNum"),
    PHONE_SENT_NUM((short)7, "phoneSentNum");

    /**
     * Filled once from every constant by the static block below. Lookups are exact and
     * case-sensitive, so "Error" does not match "error".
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
    @SuppressWarnings({"PMD.MethodNamingConventions", "PMD.SwitchStmtsShouldHaveDefault", "PMD.AvoidDeeplyNestedIfStmts", "PMD.UseVarargs", "PMD.LocalVariableCouldBeFinal"})
    public static _Fields findByThriftId(int fieldId) {
      // Ids outside 1 to 7 fall to the default and yield null. For example, findByThriftId(8)
      // returns null, and fieldForId passes that null straight to its caller.
      switch(fieldId) {
        case 1: // ERROR
          return ERROR;
        case 2: // EMAIL_SENT_TIME
          return EMAIL_SENT_TIME;
        case 3: // EMAIL_SENT_TYPE
          return EMAIL_SENT_TYPE;
        case 4: // PHONE_SENT_TIME
          return PHONE_SENT_TIME;
        case 5: // PHONE_SENT_TYPE
          return PHONE_SENT_TYPE;
        case 6: // EMAIL_SENT_NUM
          return EMAIL_SENT_NUM;
        case 7: // PHONE_SENT_NUM
          return PHONE_SENT_NUM;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      // Turns the null from an unknown id into an IllegalArgumentException that names the id.
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    public static _Fields findByName(String name) {
      // An unknown name gives null. A null name also gives null, since HashMap accepts null as a
      // lookup key.
      return byName.get(name);
    }

    /**
     * Per-constant id and name, fixed at construction and returned unchanged by the two getters
     * below.
     */
    private final short _thriftId;
    private final String _fieldName;

    @SuppressWarnings("PMD.VariableNamingConventions")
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
  private static final int __ERROR_ISSET_ID = 0;
  // Bit positions inside __isset_bitfield. Only the five primitive fields need bits, because the
  // two enum fields use null for absence. Five bits fit in the byte.
  private static final int __EMAILSENTTIME_ISSET_ID = 1;
  private static final int __PHONESENTTIME_ISSET_ID = 2;
  private static final int __EMAILSENTNUM_ISSET_ID = 3;
  private static final int __PHONESENTNUM_ISSET_ID = 4;
  // Presence bits for the primitive fields. For example, with error and emailSentNum set, bits 0
  // and 3 are on, so the byte holds 1 + 8 = 9.
  private byte __isset_bitfield = 0;
  private _Fields optionals[] = {_Fields.EMAIL_SENT_TIME,_Fields.EMAIL_SENT_TYPE,_Fields.PHONE_SENT_TIME,_Fields.PHONE_SENT_TYPE,_Fields.EMAIL_SENT_NUM,_Fields.PHONE_SENT_NUM};
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // An EnumMap keyed by _Fields keeps entries in id order. Only error is marked REQUIRED, and
    // the enum fields carry their enum class through EnumMetaData.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.ERROR, new FieldMetaData("error", org.apache.thrift.TFieldRequirementType.REQUIRED,
            new FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.EMAIL_SENT_TIME, new FieldMetaData("emailSentTime", org.apache.thrift.TFieldRequirementType.OPTIONAL,
            new FieldValueMetaData(org.apache.thrift.protocol.TType.I64)));
    tmpMap.put(_Fields.EMAIL_SENT_TYPE, new FieldMetaData("emailSentType", org.apache.thrift.TFieldRequirementType.OPTIONAL,
            new EnumMetaData(org.apache.thrift.protocol.TType.ENUM, ZPEmailSentType.class)));
    tmpMap.put(_Fields.PHONE_SENT_TIME, new FieldMetaData("phoneSentTime", org.apache.thrift.TFieldRequirementType.OPTIONAL,
            new FieldValueMetaData(org.apache.thrift.protocol.TType.I64)));
    tmpMap.put(_Fields.PHONE_SENT_TYPE, new FieldMetaData("phoneSentType", org.apache.thrift.TFieldRequirementType.OPTIONAL,
            new EnumMetaData(org.apache.thrift.protocol.TType.ENUM, ZPPhoneSentType.class)));
    tmpMap.put(_Fields.EMAIL_SENT_NUM, new FieldMetaData("emailSentNum", org.apache.thrift.TFieldRequirementType.OPTIONAL,
            new FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.PHONE_SENT_NUM, new FieldMetaData("phoneSentNum", org.apache.thrift.TFieldRequirementType.OPTIONAL,
            new FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    // Exposed read-only, so callers cannot change the metadata after class initialization.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers this struct's field metadata with Thrift's global registry, keyed by the class, so
    // it can be looked up by class.
    FieldMetaData.addStructMetaDataMap(TUserEPActivityResult.class, metaDataMap);
  }

  // Leaves every field unset, including the required error. The standard writer still emits error
  // (as 0), because it writes that field without checking its bit.
  public TUserEPActivityResult() {
  }

  // Sets error and marks it present, so a struct built here passes the required-field check when
  // it is written and read back.
  public TUserEPActivityResult(
          int error)
  {
    this();
    this.error = error;
    setErrorIsSet(true);
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public TUserEPActivityResult(TUserEPActivityResult other) {
    // Copying the whole byte carries presence for all five primitive fields at once; the primitive
    // values are then copied one by one. Enum references are shared, because enum constants are
    // single instances. The isSet guards keep a null field null.
    __isset_bitfield = other.__isset_bitfield;
    this.error = other.error;
    this.emailSentTime = other.emailSentTime;
    if (other.isSetEmailSentType()) {
      this.emailSentType = other.emailSentType;
    }
    this.phoneSentTime = other.phoneSentTime;
    if (other.isSetPhoneSentType()) {
      this.phoneSentType = other.phoneSentType;
    }
    this.emailSentNum = other.emailSentNum;
    this.phoneSentNum = other.phoneSentNum;
  }

  // Same result as the copy constructor; the two enum fields share their constants with the
  // source.
  public TUserEPActivityResult deepCopy() {
    return new TUserEPActivityResult(this);
  }

  // Sets the primitives back to 0 and clears their bits; nulling the enums is what marks them
  // absent. After this call error is also unset, unlike on a struct built with the one-argument
  // constructor.
  public void clear() {
    setErrorIsSet(false);
    this.error = 0;
    setEmailSentTimeIsSet(false);
    this.emailSentTime = 0;
    this.emailSentType = null;
    setPhoneSentTimeIsSet(false);
    this.phoneSentTime = 0;
    this.phoneSentType = null;
    setEmailSentNumIsSet(false);
    this.emailSentNum = 0;
    setPhoneSentNumIsSet(false);
    this.phoneSentNum = 0;
  }

  public int getError() {
    return this.error;
  }

  // Setters return this so calls can be chained, e.g. new
  // TUserEPActivityResult().setError(0).setEmailSentNum(3) marks both error and emailSentNum
  // present.
  public TUserEPActivityResult setError(int error) {
    this.error = error;
    setErrorIsSet(true);
    return this;
  }

  // Only the presence bit is cleared; the stored value stays. After setError(5) then unsetError(),
  // getError() still returns 5 while isSetError() is false.
  public void unsetError() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __ERROR_ISSET_ID);
  }

  /** Returns true if field error is set (has been assigned a value) and false otherwise */
  public boolean isSetError() {
    return EncodingUtils.testBit(__isset_bitfield, __ERROR_ISSET_ID);
  }

  // Sets or clears bit 0 without touching the value. The readers call this after assigning the
  // field directly.
  public void setErrorIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ERROR_ISSET_ID, value);
  }

  public long getEmailSentTime() {
    return this.emailSentTime;
  }

  // Assigning a value also marks it present, so even setEmailSentTime(0) makes the field appear in
  // equals, toString and output.
  public TUserEPActivityResult setEmailSentTime(long emailSentTime) {
    this.emailSentTime = emailSentTime;
    setEmailSentTimeIsSet(true);
    return this;
  }

  public void unsetEmailSentTime() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __EMAILSENTTIME_ISSET_ID);
  }

  /** Returns true if field emailSentTime is set (has been assigned a value) and false otherwise */
  public boolean isSetEmailSentTime() {
    return EncodingUtils.testBit(__isset_bitfield, __EMAILSENTTIME_ISSET_ID);
  }

  public void setEmailSentTimeIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __EMAILSENTTIME_ISSET_ID, value);
  }

  /**
   *
   * @see ZPEmailSentType
   */
  public ZPEmailSentType getEmailSentType() {
    return this.emailSentType;
  }

  /**
   *
   * @see ZPEmailSentType
   */
  public TUserEPActivityResult setEmailSentType(ZPEmailSentType emailSentType) {
    // No bit to set here: a non-null argument makes the field present, and a null argument makes
    // it absent.
    this.emailSentType = emailSentType;
    return this;
  }

  public void unsetEmailSentType() {
    this.emailSentType = null;
  }

  /** Returns true if field emailSentType is set (has been assigned a value) and false otherwise */
  public boolean isSetEmailSentType() {
    return this.emailSentType != null;
  }

  // Passing true does nothing, because presence comes only from a non-null value. The readers call
  // this with true after assigning the field, so the effect there comes from the assignment
  // itself.
  public void setEmailSentTypeIsSet(boolean value) {
    if (!value) {
      this.emailSentType = null;
    }
  }

  public long getPhoneSentTime() {
    return this.phoneSentTime;
  }

  // Like the email time setter, this stores the value and raises bit 2 in one call.
  public TUserEPActivityResult setPhoneSentTime(long phoneSentTime) {
    this.phoneSentTime = phoneSentTime;
    setPhoneSentTimeIsSet(true);
    return this;
  }

  public void unsetPhoneSentTime() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __PHONESENTTIME_ISSET_ID);
  }

  /** Returns true if field phoneSentTime is set (has been assigned a value) and false otherwise */
  public boolean isSetPhoneSentTime() {
    return EncodingUtils.testBit(__isset_bitfield, __PHONESENTTIME_ISSET_ID);
  }

  public void setPhoneSentTimeIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __PHONESENTTIME_ISSET_ID, value);
  }

  /**
   *
   * @see ZPPhoneSentType
   */
  public ZPPhoneSentType getPhoneSentType() {
    return this.phoneSentType;
  }

  /**
   *
   * @see ZPPhoneSentType
   */
  public TUserEPActivityResult setPhoneSentType(ZPPhoneSentType phoneSentType) {
    // As with the email type, presence follows the reference: passing null here is the same as
    // unsetPhoneSentType().
    this.phoneSentType = phoneSentType;
    return this;
  }

  public void unsetPhoneSentType() {
    this.phoneSentType = null;
  }

  /** Returns true if field phoneSentType is set (has been assigned a value) and false otherwise */
  public boolean isSetPhoneSentType() {
    return this.phoneSentType != null;
  }

  // Only false has an effect, and it clears the value; true leaves the field as it is.
  public void setPhoneSentTypeIsSet(boolean value) {
    if (!value) {
      this.phoneSentType = null;
    }
  }

  public int getEmailSentNum() {
    return this.emailSentNum;
  }

  // Stores the count and raises bit 3. Negative and zero counts are accepted unchanged.
  public TUserEPActivityResult setEmailSentNum(int emailSentNum) {
    this.emailSentNum = emailSentNum;
    setEmailSentNumIsSet(true);
    return this;
  }

  public void unsetEmailSentNum() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __EMAILSENTNUM_ISSET_ID);
  }

  /** Returns true if field emailSentNum is set (has been assigned a value) and false otherwise */
  public boolean isSetEmailSentNum() {
    return EncodingUtils.testBit(__isset_bitfield, __EMAILSENTNUM_ISSET_ID);
  }

  public void setEmailSentNumIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __EMAILSENTNUM_ISSET_ID, value);
  }

  public int getPhoneSentNum() {
    return this.phoneSentNum;
  }

  // Stores the count and raises bit 4. No range check is applied.
  public TUserEPActivityResult setPhoneSentNum(int phoneSentNum) {
    this.phoneSentNum = phoneSentNum;
    setPhoneSentNumIsSet(true);
    return this;
  }

  public void unsetPhoneSentNum() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __PHONESENTNUM_ISSET_ID);
  }

  /** Returns true if field phoneSentNum is set (has been assigned a value) and false otherwise */
  public boolean isSetPhoneSentNum() {
    return EncodingUtils.testBit(__isset_bitfield, __PHONESENTNUM_ISSET_ID);
  }

  public void setPhoneSentNumIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __PHONESENTNUM_ISSET_ID, value);
  }

  // Null unsets the field. A non-null value must be the boxed type that matches the field: Integer
  // for error and the counts, Long for the times, and the enum classes for the types. Any other
  // type fails with ClassCastException at the cast.
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case ERROR:
      if (value == null) {
        unsetError();
      } else {
        setError((Integer)value);
      }
      break;

    case EMAIL_SENT_TIME:
      if (value == null) {
        unsetEmailSentTime();
      } else {
        setEmailSentTime((Long)value);
      }
      break;

    case EMAIL_SENT_TYPE:
      if (value == null) {
        unsetEmailSentType();
      } else {
        setEmailSentType((ZPEmailSentType)value);
      }
      break;

    case PHONE_SENT_TIME:
      if (value == null) {
        unsetPhoneSentTime();
      } else {
        setPhoneSentTime((Long)value);
      }
      break;

    case PHONE_SENT_TYPE:
      if (value == null) {
        unsetPhoneSentType();
      } else {
        setPhoneSentType((ZPPhoneSentType)value);
      }
      break;

    case EMAIL_SENT_NUM:
      if (value == null) {
        unsetEmailSentNum();
      } else {
        setEmailSentNum((Integer)value);
      }
      break;

    case PHONE_SENT_NUM:
      if (value == null) {
        unsetPhoneSentNum();
      } else {
        setPhoneSentNum((Integer)value);
      }
      break;

    }
  }

  // Returns current values even for unset primitives, so an unset emailSentNum comes back as
  // Integer 0. The enum fields return null when unset. The trailing throw is reached only if the
  // switch matches no case.
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case ERROR:
      return Integer.valueOf(getError());

    case EMAIL_SENT_TIME:
      return Long.valueOf(getEmailSentTime());

    case EMAIL_SENT_TYPE:
      return getEmailSentType();

    case PHONE_SENT_TIME:
      return Long.valueOf(getPhoneSentTime());

    case PHONE_SENT_TYPE:
      return getPhoneSentType();

    case EMAIL_SENT_NUM:
      return Integer.valueOf(getEmailSentNum());

    case PHONE_SENT_NUM:
      return Integer.valueOf(getPhoneSentNum());

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // A null field is rejected up front with IllegalArgumentException rather than reaching the
    // switch.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case ERROR:
      return isSetError();
    case EMAIL_SENT_TIME:
      return isSetEmailSentTime();
    case EMAIL_SENT_TYPE:
      return isSetEmailSentType();
    case PHONE_SENT_TIME:
      return isSetPhoneSentTime();
    case PHONE_SENT_TYPE:
      return isSetPhoneSentType();
    case EMAIL_SENT_NUM:
      return isSetEmailSentNum();
    case PHONE_SENT_NUM:
      return isSetPhoneSentNum();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null) {
      return false;
    }

    if (that instanceof TUserEPActivityResult) {
      return this.equals((TUserEPActivityResult)that);
    }
    return false;
  }

  @SuppressWarnings({"PMD.CyclomaticComplexity", "PMD.OnlyOneReturn", "PMD.NPathComplexity", "PMD.UselessParentheses"})
  public boolean equals(TUserEPActivityResult that) {
    if (that == null) {
      return false;
    }

    // Error is treated as always present on both sides, so only its value is compared and its
    // presence bit plays no part here.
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

    // Rule for every optional field: if both sides are absent it matches; if only one is present
    // the structs differ; if both are present the values are compared. Values stored in unset
    // fields are ignored, so an unset emailSentTime of 5 equals an unset one of 0.
    boolean this_present_emailSentTime = true && this.isSetEmailSentTime();
    boolean that_present_emailSentTime = true && that.isSetEmailSentTime();
    if (this_present_emailSentTime || that_present_emailSentTime) {
      if (!(this_present_emailSentTime && that_present_emailSentTime)) {
        return false;
      }
      if (this.emailSentTime != that.emailSentTime) {
        return false;
      }
    }

    boolean this_present_emailSentType = true && this.isSetEmailSentType();
    boolean that_present_emailSentType = true && that.isSetEmailSentType();
    if (this_present_emailSentType || that_present_emailSentType) {
      if (!(this_present_emailSentType && that_present_emailSentType)) {
        return false;
      }
      // Cannot throw a NullPointerException, since a present enum field is non-null.
      if (!this.emailSentType.equals(that.emailSentType)) {
        return false;
      }
    }

    boolean this_present_phoneSentTime = true && this.isSetPhoneSentTime();
    boolean that_present_phoneSentTime = true && that.isSetPhoneSentTime();
    if (this_present_phoneSentTime || that_present_phoneSentTime) {
      if (!(this_present_phoneSentTime && that_present_phoneSentTime)) {
        return false;
      }
      if (this.phoneSentTime != that.phoneSentTime) {
        return false;
      }
    }

    boolean this_present_phoneSentType = true && this.isSetPhoneSentType();
    boolean that_present_phoneSentType = true && that.isSetPhoneSentType();
    if (this_present_phoneSentType || that_present_phoneSentType) {
      if (!(this_present_phoneSentType && that_present_phoneSentType)) {
        return false;
      }
      if (!this.phoneSentType.equals(that.phoneSentType)) {
        return false;
      }
    }

    boolean this_present_emailSentNum = true && this.isSetEmailSentNum();
    boolean that_present_emailSentNum = true && that.isSetEmailSentNum();
    if (this_present_emailSentNum || that_present_emailSentNum) {
      if (!(this_present_emailSentNum && that_present_emailSentNum)) {
        return false;
      }
      if (this.emailSentNum != that.emailSentNum) {
        return false;
      }
    }

    boolean this_present_phoneSentNum = true && this.isSetPhoneSentNum();
    boolean that_present_phoneSentNum = true && that.isSetPhoneSentNum();
    if (this_present_phoneSentNum || that_present_phoneSentNum) {
      if (!(this_present_phoneSentNum && that_present_phoneSentNum)) {
        return false;
      }
      if (this.phoneSentNum != that.phoneSentNum) {
        return false;
      }
    }

    return true;
  }

  @Override
  public int hashCode() {
    return 0;
  }

  @Override
  @SuppressWarnings("PMD.CyclomaticComplexity")

  public int compareTo(TUserEPActivityResult other) {
    // Objects of different runtime classes are ordered by class name; the cast below is reached
    // only when the classes match.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;
    TUserEPActivityResult typedOther = (TUserEPActivityResult)other;

    // Fields are compared in id order. For each one, unset sorts before set (Boolean false before
    // true) and then the values decide. Unlike equals, error's presence bit takes part here. If a
    // has emailSentTime unset and b has it set, the result is negative whatever the later fields
    // hold.
    lastComparison = Boolean.valueOf(isSetError()).compareTo(typedOther.isSetError());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetError()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.error, typedOther.error);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetEmailSentTime()).compareTo(typedOther.isSetEmailSentTime());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetEmailSentTime()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.emailSentTime, typedOther.emailSentTime);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetEmailSentType()).compareTo(typedOther.isSetEmailSentType());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetEmailSentType()) {
      // Enums are compared by their natural order, which for Java enums is declaration order, not
      // their wire values.
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.emailSentType, typedOther.emailSentType);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPhoneSentTime()).compareTo(typedOther.isSetPhoneSentTime());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPhoneSentTime()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.phoneSentTime, typedOther.phoneSentTime);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPhoneSentType()).compareTo(typedOther.isSetPhoneSentType());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPhoneSentType()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.phoneSentType, typedOther.phoneSentType);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetEmailSentNum()).compareTo(typedOther.isSetEmailSentNum());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetEmailSentNum()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.emailSentNum, typedOther.emailSentNum);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPhoneSentNum()).compareTo(typedOther.isSetPhoneSentNum());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPhoneSentNum()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.phoneSentNum, typedOther.phoneSentNum);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  // Unknown ids return null, as in findByThriftId.
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  public void read(org.apache.thrift.protocol.TProtocol iprot) throws org.apache.thrift.TException {
    // The scheme class reported by the protocol picks the factory, and a fresh codec object is
    // made on every call. The same lookup drives write below.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  @SuppressWarnings({"PMD.CyclomaticComplexity", "PMD.NcssMethodCount"})
  public String toString() {
    // Error is always printed, even when unset. Optional fields are printed only when present, and
    // the first flag controls the ", " separators. With error 2 and only emailSentNum 1 set, the
    // result is "TUserEPActivityResult(error:2, emailSentNum:1)".
    StringBuilder sb = new StringBuilder("TUserEPActivityResult(");
    boolean first = true;

    sb.append("error:");
    sb.append(this.error);
    first = false;
    if (isSetEmailSentTime()) {
      if (!first) sb.append(", ");
      sb.append("emailSentTime:");
      sb.append(this.emailSentTime);
      first = false;
    }
    if (isSetEmailSentType()) {
      if (!first) sb.append(", ");
      sb.append("emailSentType:");
      if (this.emailSentType == null) {
        sb.append("null");
      } else {
        sb.append(this.emailSentType);
      }
      first = false;
    }
    if (isSetPhoneSentTime()) {
      if (!first) sb.append(", ");
      sb.append("phoneSentTime:");
      sb.append(this.phoneSentTime);
      first = false;
    }
    if (isSetPhoneSentType()) {
      if (!first) sb.append(", ");
      sb.append("phoneSentType:");
      if (this.phoneSentType == null) {
        sb.append("null");
      } else {
        sb.append(this.phoneSentType);
      }
      first = false;
    }
    if (isSetEmailSentNum()) {
      if (!first) sb.append(", ");
      sb.append("emailSentNum:");
      sb.append(this.emailSentNum);
      first = false;
    }
    if (isSetPhoneSentNum()) {
      if (!first) sb.append(", ");
      sb.append("phoneSentNum:");
      sb.append(this.phoneSentNum);
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  public void validate() throws org.apache.thrift.TException {
  }

  // Java serialization writes the Thrift compact encoding over the object stream; any TException
  // is wrapped in IOException to fit the serialization contract.
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(out)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      // Presence starts cleared, so only fields actually found in the stream end up marked set.
      __isset_bitfield = 0;
      read(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  // Each call returns a new standard codec instance; the codec keeps no state between calls.
  private static class TUserEPActivityResultStandardSchemeFactory implements SchemeFactory {
    public TUserEPActivityResultStandardScheme getScheme() {
      return new TUserEPActivityResultStandardScheme();
    }
  }

  private static class TUserEPActivityResultStandardScheme extends StandardScheme<TUserEPActivityResult> {

    /**
     * Reads field headers until a STOP marker. A known id whose wire type matches is read and
     * marked present. A known id with the wrong type, or an unknown id, is skipped, so extra
     * fields from a newer peer do not break the read. Only after the loop is the required error
     * checked.
     */
    public void read(org.apache.thrift.protocol.TProtocol iprot, TUserEPActivityResult struct) throws org.apache.thrift.TException {
      org.apache.thrift.protocol.TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // ERROR
            // The type check protects against a peer that sends id 1 with another type; such a
            // field is skipped rather than read as an int.
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.error = iprot.readI32();
              struct.setErrorIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // EMAIL_SENT_TIME
            if (schemeField.type == org.apache.thrift.protocol.TType.I64) {
              struct.emailSentTime = iprot.readI64();
              struct.setEmailSentTimeIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // EMAIL_SENT_TYPE
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              // The wire int is turned into an enum constant by the enum's findByValue.
              struct.emailSentType = ZPEmailSentType.findByValue(iprot.readI32());
              struct.setEmailSentTypeIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // PHONE_SENT_TIME
            if (schemeField.type == org.apache.thrift.protocol.TType.I64) {
              struct.phoneSentTime = iprot.readI64();
              struct.setPhoneSentTimeIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // PHONE_SENT_TYPE
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.phoneSentType = ZPPhoneSentType.findByValue(iprot.readI32());
              struct.setPhoneSentTypeIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // EMAIL_SENT_NUM
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.emailSentNum = iprot.readI32();
              struct.setEmailSentNumIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: // PHONE_SENT_NUM
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.phoneSentNum = iprot.readI32();
              struct.setPhoneSentNumIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          // Unknown ids are skipped using their declared type, which keeps the stream aligned on
          // the next field header.
          default:
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
        }
        // Every field header, whether read or skipped, is closed with readFieldEnd before the loop
        // takes the next header.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // check for required fields of primitive type
      if (!struct.isSetError()) {
        // Reached when field 1 never arrived with type I32. A struct missing error is therefore
        // rejected, even if every optional field was read.
        throw new org.apache.thrift.protocol.TProtocolException("Required field 'error' was not found in serialized data! Struct: " + toString());
      }
      struct.validate();
    }

    public void write(org.apache.thrift.protocol.TProtocol oprot, TUserEPActivityResult struct) throws org.apache.thrift.TException {
      // Validation runs before any bytes are written, so a failure leaves the output untouched.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // Error is written whatever its presence bit, so the receiving side's required check passes
      // even for a struct that never had error set.
      oprot.writeFieldBegin(ERROR_FIELD_DESC);
      oprot.writeI32(struct.error);
      oprot.writeFieldEnd();
      if (struct.isSetEmailSentTime()) {
        oprot.writeFieldBegin(EMAIL_SENT_TIME_FIELD_DESC);
        oprot.writeI64(struct.emailSentTime);
        oprot.writeFieldEnd();
      }
      // An enum is written as the int from getValue(), and only when its field is non-null.
      if (struct.emailSentType != null) {
        if (struct.isSetEmailSentType()) {
          oprot.writeFieldBegin(EMAIL_SENT_TYPE_FIELD_DESC);
          oprot.writeI32(struct.emailSentType.getValue());
          oprot.writeFieldEnd();
        }
      }
      if (struct.isSetPhoneSentTime()) {
        oprot.writeFieldBegin(PHONE_SENT_TIME_FIELD_DESC);
        oprot.writeI64(struct.phoneSentTime);
        oprot.writeFieldEnd();
      }
      if (struct.phoneSentType != null) {
        if (struct.isSetPhoneSentType()) {
          oprot.writeFieldBegin(PHONE_SENT_TYPE_FIELD_DESC);
          oprot.writeI32(struct.phoneSentType.getValue());
          oprot.writeFieldEnd();
        }
      }
      // Each optional count is written only when its bit is set, so an unset count produces no
      // bytes at all.
      if (struct.isSetEmailSentNum()) {
        oprot.writeFieldBegin(EMAIL_SENT_NUM_FIELD_DESC);
        oprot.writeI32(struct.emailSentNum);
        oprot.writeFieldEnd();
      }
      if (struct.isSetPhoneSentNum()) {
        oprot.writeFieldBegin(PHONE_SENT_NUM_FIELD_DESC);
        oprot.writeI32(struct.phoneSentNum);
        oprot.writeFieldEnd();
      }
      // The STOP marker ends the struct; without it the reader's loop would run past the end of
      // this struct.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class TUserEPActivityResultTupleSchemeFactory implements SchemeFactory {
    public TUserEPActivityResultTupleScheme getScheme() {
      return new TUserEPActivityResultTupleScheme();
    }
  }

  private static class TUserEPActivityResultTupleScheme extends TupleScheme<TUserEPActivityResult> {

    @Override
    public void write(org.apache.thrift.protocol.TProtocol prot, TUserEPActivityResult struct) throws org.apache.thrift.TException {
      // The tuple codec sends no field ids or types, so both sides must share this exact layout:
      // error as an int, then a 6-bit presence set, then the present optional values in a fixed
      // order. For example, with only phoneSentType and emailSentNum set, bits 3 and 4 are on,
      // followed by phoneSentType's int and then emailSentNum.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      oprot.writeI32(struct.error);
      // Bit positions 0 to 5 follow the optional fields in id order, 2 through 7. They are
      // independent of the __isset_bitfield positions.
      BitSet optionals = new BitSet();
      if (struct.isSetEmailSentTime()) {
        optionals.set(0);
      }
      if (struct.isSetEmailSentType()) {
        optionals.set(1);
      }
      if (struct.isSetPhoneSentTime()) {
        optionals.set(2);
      }
      if (struct.isSetPhoneSentType()) {
        optionals.set(3);
      }
      if (struct.isSetEmailSentNum()) {
        optionals.set(4);
      }
      if (struct.isSetPhoneSentNum()) {
        optionals.set(5);
      }
      // The width of 6 must match readBitSet(6) on the reading side, or every value after the
      // bitset would be misread.
      oprot.writeBitSet(optionals, 6);
      // Values follow in the same order as the bits so the reader can take them positionally.
      if (struct.isSetEmailSentTime()) {
        oprot.writeI64(struct.emailSentTime);
      }
      if (struct.isSetEmailSentType()) {
        oprot.writeI32(struct.emailSentType.getValue());
      }
      if (struct.isSetPhoneSentTime()) {
        oprot.writeI64(struct.phoneSentTime);
      }
      if (struct.isSetPhoneSentType()) {
        oprot.writeI32(struct.phoneSentType.getValue());
      }
      if (struct.isSetEmailSentNum()) {
        oprot.writeI32(struct.emailSentNum);
      }
      if (struct.isSetPhoneSentNum()) {
        oprot.writeI32(struct.phoneSentNum);
      }
    }

    @Override
    public void read(org.apache.thrift.protocol.TProtocol prot, TUserEPActivityResult struct) throws org.apache.thrift.TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Error is always present in this layout, so it is read and marked set without a
      // required-field check.
      struct.error = iprot.readI32();
      struct.setErrorIsSet(true);
      // Reads the presence bits written by the tuple writer. Each set bit then pulls one value
      // from the stream, in the same order they were written.
      BitSet incoming = iprot.readBitSet(6);
      if (incoming.get(0)) {
        struct.emailSentTime = iprot.readI64();
        struct.setEmailSentTimeIsSet(true);
      }
      if (incoming.get(1)) {
        // Converts the wire int with findByValue, as the standard reader does.
        struct.emailSentType = ZPEmailSentType.findByValue(iprot.readI32());
        struct.setEmailSentTypeIsSet(true);
      }
      if (incoming.get(2)) {
        struct.phoneSentTime = iprot.readI64();
        struct.setPhoneSentTimeIsSet(true);
      }
      if (incoming.get(3)) {
        struct.phoneSentType = ZPPhoneSentType.findByValue(iprot.readI32());
        struct.setPhoneSentTypeIsSet(true);
      }
      if (incoming.get(4)) {
        struct.emailSentNum = iprot.readI32();
        struct.setEmailSentNumIsSet(true);
      }
      if (incoming.get(5)) {
        // The last optional field; bit 5 maps to phoneSentNum, matching optionals.set(5) in the
        // writer.
        struct.phoneSentNum = iprot.readI32();
        struct.setPhoneSentNumIsSet(true);
      }
    }
  }

}
