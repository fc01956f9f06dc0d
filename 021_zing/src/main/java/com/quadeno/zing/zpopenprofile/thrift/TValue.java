/*
 * Defines a serializable record of seven optional values (a profile text, an int user id, an
 * update time, an OAuth code with its creation time, and an access token with its creation time)
 * that Apache Thrift can read and write. String fields count as present when they are non-null.
 * The int and long fields count as present when their bit in a one-byte bitfield is set. Each read
 * and write looks up a scheme by the protocol's scheme class: the standard scheme writes tagged
 * fields and ends with a stop marker, while the tuple scheme writes a 7-bit presence set followed
 * by the present values in id order. Java serialization goes through the compact protocol, so it
 * uses the same field encoding.
 */
package com.quadeno.zing.zpopenprofile.thrift;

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
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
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
 * Implements TBase so Thrift protocols, generic field access by _Fields, ordering and copying all
 * work through one set of presence rules.
 */
public class TValue implements TBase<TValue, TValue._Fields>, Serializable, Cloneable {
  private static final TStruct STRUCT_DESC = new TStruct("TValue");
  /**
   * Each descriptor holds the wire name, the Thrift type code and the field id that the standard
   * scheme writes before a value; the read path pairs 11 with strings, 8 with i32 and 10 with i64.
   */
  private static final TField PROFILE_DATA_FIELD_DESC = new TField("profileData", (byte)11, (short)1);
  private static final TField USER_ID_FIELD_DESC = new TField("userId", (byte)8, (short)2);
  private static final TField TIME_UPDATED_FIELD_DESC = new TField("timeUpdated", (byte)10, (short)3);
  private static final TField OAUTH_CODE_FIELD_DESC = new TField("oauthCode", (byte)11, (short)4);
  private static final TField OAUTH_CODE_CREATED_TIME_FIELD_DESC = new TField("oauthCodeCreatedTime", (byte)10, (short)5);
  private static final TField ACCESS_TOKEN_FIELD_DESC = new TField("accessToken", (byte)11, (short)6);
  private static final TField ACCESS_TOKEN_CREATED_TIME_FIELD_DESC = new TField("accessTokenCreatedTime", (byte)10, (short)7);

  /**
   * Maps a scheme class to the factory for it, and is filled in the static block; read and write
   * look up iprot.getScheme() here, so a protocol reporting any other scheme class gets null and
   * fails with a NullPointerException.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap();
  /**
   * The fields are public, so code can assign them directly; a direct assignment to a primitive
   * field does not set its presence bit, and write then leaves that field out.
   */
  public String profileData;
  public int userId;
  public long timeUpdated;
  public String oauthCode;
  public long oauthCodeCreatedTime;
  public String accessToken;
  public long accessTokenCreatedTime;
  /**
   * Presence bits for the four primitive fields: bit 0 userId, bit 1 timeUpdated, bit 2
   * oauthCodeCreatedTime, bit 3 accessTokenCreatedTime; after setUserId and
   * setOauthCodeCreatedTime the byte is 1 + 4 = 5.
   */
  private byte __isset_bitfield = 0;
  /**
   * These indexes match the literal bit numbers 0 to 3 that the accessors pass to EncodingUtils,
   * so renumbering one means changing both.
   */
  private static final int __USERID_ISSET_ID = 0;
  private static final int __TIMEUPDATED_ISSET_ID = 1;
  private static final int __OAUTHCODECREATEDTIME_ISSET_ID = 2;
  private static final int __ACCESSTOKENCREATEDTIME_ISSET_ID = 3;
  /**
   * Lists all seven fields, matching the requirement code 2 that the metadata gives every field.
   */
  private _Fields[] optionals = new _Fields[]{TValue._Fields.PROFILE_DATA, TValue._Fields.USER_ID, TValue._Fields.TIME_UPDATED, TValue._Fields.OAUTH_CODE, TValue._Fields.OAUTH_CODE_CREATED_TIME, TValue._Fields.ACCESS_TOKEN, TValue._Fields.ACCESS_TOKEN_CREATED_TIME};
  /**
   * Read-only field metadata keyed by _Fields, built once in the static block and also registered
   * with FieldMetaData for lookup by class.
   */
  public static final Map<TValue._Fields, FieldMetaData> metaDataMap;

  public TValue() {
  }

  /**
   * Copies the bitfield first, so the primitive presence flags carry over together with their
   * values; strings are copied only when present and are shared, which is harmless because String
   * is immutable.
   */
  public TValue(TValue other) {
    this.__isset_bitfield = other.__isset_bitfield;
    if(other.isSetProfileData()) {
      this.profileData = other.profileData;
    }

    // Primitives are copied whether set or not, so a copy keeps even an unset stored value.
    this.userId = other.userId;
    this.timeUpdated = other.timeUpdated;
    if(other.isSetOauthCode()) {
      this.oauthCode = other.oauthCode;
    }

    this.oauthCodeCreatedTime = other.oauthCodeCreatedTime;
    if(other.isSetAccessToken()) {
      this.accessToken = other.accessToken;
    }

    this.accessTokenCreatedTime = other.accessTokenCreatedTime;
  }

  /**
   * Strings are immutable and the rest are primitives, so the copy constructor's field copy gives
   * a fully separate object.
   */
  public TValue deepCopy() {
    return new TValue(this);
  }

  /**
   * Returns every field to its default and clears every presence flag; nulling a string is also
   * what marks it unset.
   */
  public void clear() {
    this.profileData = null;
    this.setUserIdIsSet(false);
    this.userId = 0;
    this.setTimeUpdatedIsSet(false);
    this.timeUpdated = 0L;
    this.oauthCode = null;
    this.setOauthCodeCreatedTimeIsSet(false);
    this.oauthCodeCreatedTime = 0L;
    this.accessToken = null;
    this.setAccessTokenCreatedTimeIsSet(false);
    this.accessTokenCreatedTime = 0L;
  }

  public String getProfileData() {
    return this.profileData;
  }

  /**
   * Passing null here leaves the field unset, because presence for strings is only nullness.
   */
  public TValue setProfileData(String profileData) {
    this.profileData = profileData;
    return this;
  }

  public void unsetProfileData() {
    this.profileData = null;
  }

  public boolean isSetProfileData() {
    return this.profileData != null;
  }

  /**
   * Passing true does nothing, since a string field counts as set only once it holds a non-null
   * value; the read paths call this with true after assigning a value read from the stream.
   */
  public void setProfileDataIsSet(boolean value) {
    if(!value) {
      this.profileData = null;
    }

  }

  public int getUserId() {
    return this.userId;
  }

  /**
   * Stores the value and sets bit 0 in one step; returns this so setters can be chained.
   */
  public TValue setUserId(int userId) {
    this.userId = userId;
    this.setUserIdIsSet(true);
    return this;
  }

  /**
   * Only clears the presence bit; the old number stays in the field and getUserId still returns
   * it.
   */
  public void unsetUserId() {
    this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 0);
  }

  public boolean isSetUserId() {
    return EncodingUtils.testBit(this.__isset_bitfield, 0);
  }

  /**
   * Sets or clears bit 0 without touching the stored value.
   */
  public void setUserIdIsSet(boolean value) {
    this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, value);
  }

  public long getTimeUpdated() {
    return this.timeUpdated;
  }

  /**
   * Same pattern as setUserId, using bit 1.
   */
  public TValue setTimeUpdated(long timeUpdated) {
    this.timeUpdated = timeUpdated;
    this.setTimeUpdatedIsSet(true);
    return this;
  }

  /**
   * Leaves timeUpdated as it was; only bit 1 is cleared.
   */
  public void unsetTimeUpdated() {
    this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 1);
  }

  public boolean isSetTimeUpdated() {
    return EncodingUtils.testBit(this.__isset_bitfield, 1);
  }

  public void setTimeUpdatedIsSet(boolean value) {
    this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 1, value);
  }

  public String getOauthCode() {
    return this.oauthCode;
  }

  /**
   * A null argument leaves the OAuth code unset, as with profileData.
   */
  public TValue setOauthCode(String oauthCode) {
    this.oauthCode = oauthCode;
    return this;
  }

  public void unsetOauthCode() {
    this.oauthCode = null;
  }

  public boolean isSetOauthCode() {
    return this.oauthCode != null;
  }

  /**
   * Like setProfileDataIsSet: only false has an effect, and it nulls the code.
   */
  public void setOauthCodeIsSet(boolean value) {
    if(!value) {
      this.oauthCode = null;
    }

  }

  public long getOauthCodeCreatedTime() {
    return this.oauthCodeCreatedTime;
  }

  /**
   * Stores the value and sets bit 2.
   */
  public TValue setOauthCodeCreatedTime(long oauthCodeCreatedTime) {
    this.oauthCodeCreatedTime = oauthCodeCreatedTime;
    this.setOauthCodeCreatedTimeIsSet(true);
    return this;
  }

  /**
   * Clears bit 2 only; the stored time remains readable.
   */
  public void unsetOauthCodeCreatedTime() {
    this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 2);
  }

  public boolean isSetOauthCodeCreatedTime() {
    return EncodingUtils.testBit(this.__isset_bitfield, 2);
  }

  public void setOauthCodeCreatedTimeIsSet(boolean value) {
    this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 2, value);
  }

  public String getAccessToken() {
    return this.accessToken;
  }

  /**
   * A null argument leaves the access token unset.
   */
  public TValue setAccessToken(String accessToken) {
    this.accessToken = accessToken;
    return this;
  }

  public void unsetAccessToken() {
    this.accessToken = null;
  }

  public boolean isSetAccessToken() {
    return this.accessToken != null;
  }

  /**
   * Only false has an effect; true cannot mark a null token as present.
   */
  public void setAccessTokenIsSet(boolean value) {
    if(!value) {
      this.accessToken = null;
    }

  }

  public long getAccessTokenCreatedTime() {
    return this.accessTokenCreatedTime;
  }

  /**
   * Stores the value and sets bit 3.
   */
  public TValue setAccessTokenCreatedTime(long accessTokenCreatedTime) {
    this.accessTokenCreatedTime = accessTokenCreatedTime;
    this.setAccessTokenCreatedTimeIsSet(true);
    return this;
  }

  /**
   * Clears bit 3 only; the stored time remains readable.
   */
  public void unsetAccessTokenCreatedTime() {
    this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 3);
  }

  public boolean isSetAccessTokenCreatedTime() {
    return EncodingUtils.testBit(this.__isset_bitfield, 3);
  }

  public void setAccessTokenCreatedTimeIsSet(boolean value) {
    this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 3, value);
  }

  /**
   * Generic setter used through the TBase interface: null unsets the field, and any other value is
   * cast to String, Integer or Long to match the field, so a wrong boxed type throws
   * ClassCastException and a null field throws NullPointerException in the switch.
   */
  public void setFieldValue(TValue._Fields field, Object value) {
    switch(field) {
      case PROFILE_DATA:
        if(value == null) {
          this.unsetProfileData();
        } else {
          this.setProfileData((String)value);
        }
        break;
      case USER_ID:
        if(value == null) {
          this.unsetUserId();
        } else {
          this.setUserId(((Integer)value).intValue());
        }
        break;
      case TIME_UPDATED:
        if(value == null) {
          this.unsetTimeUpdated();
        } else {
          this.setTimeUpdated(((Long)value).longValue());
        }
        break;
      case OAUTH_CODE:
        if(value == null) {
          this.unsetOauthCode();
        } else {
          this.setOauthCode((String)value);
        }
        break;
      case OAUTH_CODE_CREATED_TIME:
        if(value == null) {
          this.unsetOauthCodeCreatedTime();
        } else {
          this.setOauthCodeCreatedTime(((Long)value).longValue());
        }
        break;
      case ACCESS_TOKEN:
        if(value == null) {
          this.unsetAccessToken();
        } else {
          this.setAccessToken((String)value);
        }
        break;
      case ACCESS_TOKEN_CREATED_TIME:
        if(value == null) {
          this.unsetAccessTokenCreatedTime();
        } else {
          this.setAccessTokenCreatedTime(((Long)value).longValue());
        }
    }

  }

  /**
   * Returns the stored value whether or not it is set; primitives come back boxed, so an unset
   * userId still yields its stored number, while an unset string yields null.
   */
  public Object getFieldValue(TValue._Fields field) {
    switch(field) {
      case PROFILE_DATA:
        return this.getProfileData();
      case USER_ID:
        return Integer.valueOf(this.getUserId());
      case TIME_UPDATED:
        return Long.valueOf(this.getTimeUpdated());
      case OAUTH_CODE:
        return this.getOauthCode();
      case OAUTH_CODE_CREATED_TIME:
        return Long.valueOf(this.getOauthCodeCreatedTime());
      case ACCESS_TOKEN:
        return this.getAccessToken();
      case ACCESS_TOKEN_CREATED_TIME:
        return Long.valueOf(this.getAccessTokenCreatedTime());
      default:
        throw new IllegalStateException();
    }
  }

  /**
   * Rejects a null field with IllegalArgumentException before switching, and each case hands off
   * to the field's own presence check.
   */
  public boolean isSet(TValue._Fields field) {
    if(field == null) {
      throw new IllegalArgumentException();
    } else {
      switch(field) {
        case PROFILE_DATA:
          return this.isSetProfileData();
        case USER_ID:
          return this.isSetUserId();
        case TIME_UPDATED:
          return this.isSetTimeUpdated();
        case OAUTH_CODE:
          return this.isSetOauthCode();
        case OAUTH_CODE_CREATED_TIME:
          return this.isSetOauthCodeCreatedTime();
        case ACCESS_TOKEN:
          return this.isSetAccessToken();
        case ACCESS_TOKEN_CREATED_TIME:
          return this.isSetAccessTokenCreatedTime();
        default:
          throw new IllegalStateException();
      }
    }
  }

  /**
   * Returns false for null and for any object that is not a TValue; otherwise it uses the typed
   * comparison below.
   */
  public boolean equals(Object that) {
    return that == null?false:(that instanceof TValue?this.equals((TValue)that):false);
  }

  /**
   * Compares presence first and values only when both sides have the field; two objects that both
   * leave timeUpdated unset are equal even if one stores 5 and the other stores 9 in that field.
   */
  public boolean equals(TValue that) {
    if(that == null) {
      return false;
    } else {
      boolean this_present_profileData = this.isSetProfileData();
      boolean that_present_profileData = that.isSetProfileData();
      if(this_present_profileData || that_present_profileData) {
        if(!this_present_profileData || !that_present_profileData) {
          return false;
        }

        // Both strings are known to be non-null here, because presence for strings is nullness.
        if(!this.profileData.equals(that.profileData)) {
          return false;
        }
      }

      boolean this_present_userId = this.isSetUserId();
      boolean that_present_userId = that.isSetUserId();
      if(this_present_userId || that_present_userId) {
        if(!this_present_userId || !that_present_userId) {
          return false;
        }

        if(this.userId != that.userId) {
          return false;
        }
      }

      boolean this_present_timeUpdated = this.isSetTimeUpdated();
      boolean that_present_timeUpdated = that.isSetTimeUpdated();
      if(this_present_timeUpdated || that_present_timeUpdated) {
        if(!this_present_timeUpdated || !that_present_timeUpdated) {
          return false;
        }

        if(this.timeUpdated != that.timeUpdated) {
          return false;
        }
      }

      boolean this_present_oauthCode = this.isSetOauthCode();
      boolean that_present_oauthCode = that.isSetOauthCode();
      if(this_present_oauthCode || that_present_oauthCode) {
        if(!this_present_oauthCode || !that_present_oauthCode) {
          return false;
        }

        if(!this.oauthCode.equals(that.oauthCode)) {
          return false;
        }
      }

      boolean this_present_oauthCodeCreatedTime = this.isSetOauthCodeCreatedTime();
      boolean that_present_oauthCodeCreatedTime = that.isSetOauthCodeCreatedTime();
      if(this_present_oauthCodeCreatedTime || that_present_oauthCodeCreatedTime) {
        if(!this_present_oauthCodeCreatedTime || !that_present_oauthCodeCreatedTime) {
          return false;
        }

        if(this.oauthCodeCreatedTime != that.oauthCodeCreatedTime) {
          return false;
        }
      }

      boolean this_present_accessToken = this.isSetAccessToken();
      boolean that_present_accessToken = that.isSetAccessToken();
      if(this_present_accessToken || that_present_accessToken) {
        if(!this_present_accessToken || !that_present_accessToken) {
          return false;
        }

        if(!this.accessToken.equals(that.accessToken)) {
          return false;
        }
      }

      boolean this_present_accessTokenCreatedTime = this.isSetAccessTokenCreatedTime();
      boolean that_present_accessTokenCreatedTime = that.isSetAccessTokenCreatedTime();
      if(this_present_accessTokenCreatedTime || that_present_accessTokenCreatedTime) {
        if(!this_present_accessTokenCreatedTime || !that_present_accessTokenCreatedTime) {
          return false;
        }

        if(this.accessTokenCreatedTime != that.accessTokenCreatedTime) {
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
   * Orders field by field in id order: presence first, where unset sorts before set because false
   * compares below true, and then value; if profileData is unset here and set in the other, the
   * result is negative before any later field is looked at. A null argument throws
   * NullPointerException from getClass.
   */
  public int compareTo(TValue other) {
    // Objects of different classes are ordered by class name, so the field comparison below only
    // runs on objects of the same class.
    if(!this.getClass().equals(other.getClass())) {
      return this.getClass().getName().compareTo(other.getClass().getName());
    } else {
      int lastComparison = 0;
      lastComparison = Boolean.valueOf(this.isSetProfileData()).compareTo(Boolean.valueOf(other.isSetProfileData()));
      if(lastComparison != 0) {
        return lastComparison;
      } else {
        if(this.isSetProfileData()) {
          // Reached only when both have the field, since the presence comparison above returned 0.
          lastComparison = TBaseHelper.compareTo(this.profileData, other.profileData);
          if(lastComparison != 0) {
            return lastComparison;
          }
        }

        lastComparison = Boolean.valueOf(this.isSetUserId()).compareTo(Boolean.valueOf(other.isSetUserId()));
        if(lastComparison != 0) {
          return lastComparison;
        } else {
          if(this.isSetUserId()) {
            lastComparison = TBaseHelper.compareTo(this.userId, other.userId);
            if(lastComparison != 0) {
              return lastComparison;
            }
          }

          lastComparison = Boolean.valueOf(this.isSetTimeUpdated()).compareTo(Boolean.valueOf(other.isSetTimeUpdated()));
          if(lastComparison != 0) {
            return lastComparison;
          } else {
            if(this.isSetTimeUpdated()) {
              lastComparison = TBaseHelper.compareTo(this.timeUpdated, other.timeUpdated);
              if(lastComparison != 0) {
                return lastComparison;
              }
            }

            lastComparison = Boolean.valueOf(this.isSetOauthCode()).compareTo(Boolean.valueOf(other.isSetOauthCode()));
            if(lastComparison != 0) {
              return lastComparison;
            } else {
              if(this.isSetOauthCode()) {
                lastComparison = TBaseHelper.compareTo(this.oauthCode, other.oauthCode);
                if(lastComparison != 0) {
                  return lastComparison;
                }
              }

              lastComparison = Boolean.valueOf(this.isSetOauthCodeCreatedTime()).compareTo(Boolean.valueOf(other.isSetOauthCodeCreatedTime()));
              if(lastComparison != 0) {
                return lastComparison;
              } else {
                if(this.isSetOauthCodeCreatedTime()) {
                  lastComparison = TBaseHelper.compareTo(this.oauthCodeCreatedTime, other.oauthCodeCreatedTime);
                  if(lastComparison != 0) {
                    return lastComparison;
                  }
                }

                lastComparison = Boolean.valueOf(this.isSetAccessToken()).compareTo(Boolean.valueOf(other.isSetAccessToken()));
                if(lastComparison != 0) {
                  return lastComparison;
                } else {
                  if(this.isSetAccessToken()) {
                    lastComparison = TBaseHelper.compareTo(this.accessToken, other.accessToken);
                    if(lastComparison != 0) {
                      return lastComparison;
                    }
                  }

                  lastComparison = Boolean.valueOf(this.isSetAccessTokenCreatedTime()).compareTo(Boolean.valueOf(other.isSetAccessTokenCreatedTime()));
                  if(lastComparison != 0) {
                    return lastComparison;
                  } else {
                    if(this.isSetAccessTokenCreatedTime()) {
                      lastComparison = TBaseHelper.compareTo(this.accessTokenCreatedTime, other.accessTokenCreatedTime);
                      if(lastComparison != 0) {
                        return lastComparison;
                      }
                    }

                    return 0;
                  }
                }
              }
            }
          }
        }
      }
    }
  }

  /**
   * Returns null for an id outside 1 to 7.
   */
  public TValue._Fields fieldForId(int fieldId) {
    return TValue._Fields.findByThriftId(fieldId);
  }

  /**
   * Chooses the standard or tuple scheme from the protocol's scheme class and lets it fill this
   * object; fields missing from the input keep whatever values they already had.
   */
  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  /**
   * Same lookup as read, for output.
   */
  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  /**
   * Lists only present fields, in id order and separated by ", "; with only userId 7 and
   * timeUpdated 10 set the result is TValue(userId:7, timeUpdated:10).
   */
  public String toString() {
    StringBuilder sb = new StringBuilder("TValue(");
    boolean first = true;
    if(this.isSetProfileData()) {
      sb.append("profileData:");
      // A present string is never null here, so the "null" branch is a fallback.
      if(this.profileData == null) {
        sb.append("null");
      } else {
        sb.append(this.profileData);
      }

      first = false;
    }

    if(this.isSetUserId()) {
      if(!first) {
        sb.append(", ");
      }

      sb.append("userId:");
      sb.append(this.userId);
      first = false;
    }

    if(this.isSetTimeUpdated()) {
      if(!first) {
        sb.append(", ");
      }

      sb.append("timeUpdated:");
      sb.append(this.timeUpdated);
      first = false;
    }

    if(this.isSetOauthCode()) {
      if(!first) {
        sb.append(", ");
      }

      sb.append("oauthCode:");
      if(this.oauthCode == null) {
        sb.append("null");
      } else {
        sb.append(this.oauthCode);
      }

      first = false;
    }

    if(this.isSetOauthCodeCreatedTime()) {
      if(!first) {
        sb.append(", ");
      }

      sb.append("oauthCodeCreatedTime:");
      sb.append(this.oauthCodeCreatedTime);
      first = false;
    }

    if(this.isSetAccessToken()) {
      if(!first) {
        sb.append(", ");
      }

      sb.append("accessToken:");
      if(this.accessToken == null) {
        sb.append("null");
      } else {
        sb.append(this.accessToken);
      }

      first = false;
    }

    if(this.isSetAccessTokenCreatedTime()) {
      if(!first) {
        sb.append(", ");
      }

      sb.append("accessTokenCreatedTime:");
      sb.append(this.accessTokenCreatedTime);
      first = false;
    }

    sb.append(")");
    return sb.toString();
  }

  /**
   * Has no checks, so an object with no fields set still writes; the standard scheme calls this
   * before writing and after reading.
   */
  public void validate() throws TException {
  }

  /**
   * Java serialization writes the compact-protocol encoding of this object instead of the default
   * field dump, and wraps any TException in IOException as the serialization contract requires.
   */
  private void writeObject(ObjectOutputStream out) throws IOException {
    try {
      this.write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException e) {
      throw new IOException(e);
    }
  }

  /**
   * Clears the presence bits before reading, so after deserialization only the primitives that
   * were in the stream count as set; read failures are wrapped in IOException.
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
    // Both schemes must be registered here before read or write runs, because they look up the
    // factory by scheme class with no fallback.
    schemes.put(StandardScheme.class, new TValueStandardSchemeFactory());
    schemes.put(TupleScheme.class, new TValueTupleSchemeFactory());
    // EnumMap keeps the entries in field-id order; code 2 on every entry is Thrift's optional
    // requirement.
    Map tmpMap = new EnumMap(TValue._Fields.class);
    tmpMap.put(TValue._Fields.PROFILE_DATA, new FieldMetaData("profileData", (byte)2, new FieldValueMetaData((byte)11)));
    // The userId value type carries the typedef name ZPUserID on top of its i32 type code.
    tmpMap.put(TValue._Fields.USER_ID, new FieldMetaData("userId", (byte)2, new FieldValueMetaData((byte)8, "ZPUserID")));
    tmpMap.put(TValue._Fields.TIME_UPDATED, new FieldMetaData("timeUpdated", (byte)2, new FieldValueMetaData((byte)10)));
    tmpMap.put(TValue._Fields.OAUTH_CODE, new FieldMetaData("oauthCode", (byte)2, new FieldValueMetaData((byte)11)));
    tmpMap.put(TValue._Fields.OAUTH_CODE_CREATED_TIME, new FieldMetaData("oauthCodeCreatedTime", (byte)2, new FieldValueMetaData((byte)10)));
    tmpMap.put(TValue._Fields.ACCESS_TOKEN, new FieldMetaData("accessToken", (byte)2, new FieldValueMetaData((byte)11)));
    tmpMap.put(TValue._Fields.ACCESS_TOKEN_CREATED_TIME, new FieldMetaData("accessTokenCreatedTime", (byte)2, new FieldValueMetaData((byte)10)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the metadata under TValue.class so the FieldMetaData lookup by struct class can
    // find it.
    FieldMetaData.addStructMetaDataMap(TValue.class, metaDataMap);
  }

  /**
   * Links each field's Thrift id and wire name to a constant, so generic code can look fields up
   * by either one.
   */
  public static enum _Fields implements TFieldIdEnum {
    PROFILE_DATA((short)1, "profileData"),
    USER_ID((short)2, "userId"),
    TIME_UPDATED((short)3, "timeUpdated"),
    OAUTH_CODE((short)4, "oauthCode"),
    OAUTH_CODE_CREATED_TIME((short)5, "oauthCodeCreatedTime"),
    ACCESS_TOKEN((short)6, "accessToken"),
    ACCESS_TOKEN_CREATED_TIME((short)7, "accessTokenCreatedTime");

    /**
     * Filled by the enum's static block once every constant exists; findByName relies on it.
     */
    private static final Map<String, TValue._Fields> byName = new HashMap();
    private final short _thriftId;
    private final String _fieldName;

    /**
     * Maps a wire id to its constant and returns null for an unknown id, so callers can treat
     * unknown fields as skippable.
     */
    public static TValue._Fields findByThriftId(int fieldId) {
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

    /**
     * Throws IllegalArgumentException where findByThriftId would return null, for callers that
     * require a known id.
     */
    public static TValue._Fields findByThriftIdOrThrow(int fieldId) {
      TValue._Fields fields = findByThriftId(fieldId);
      if(fields == null) {
        throw new IllegalArgumentException("Field " + fieldId + " doesn\'t exist!");
      } else {
        return fields;
      }
    }

    /**
     * Matches the exact wire name, case included, and returns null when there is no match.
     */
    public static TValue._Fields findByName(String name) {
      return byName.get(name);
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
      // Runs after all constants are built, so every field name is in the map before any lookup.
      for(TValue._Fields field : EnumSet.allOf(TValue._Fields.class)) {
        byName.put(field.getFieldName(), field);
      }

    }
  }

  /**
   * Writes a presence bitset and then the bare values without field headers or a stop marker, so
   * both ends must agree on the field order and the width of 7; this is more compact than the
   * standard scheme but cannot skip unknown fields.
   */
  private static class TValueTupleScheme extends TupleScheme<TValue> {
    private TValueTupleScheme() {
    }

    public void write(TProtocol prot, TValue struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol)prot;
      // Bit i stands for the field with id i + 1; with only profileData and timeUpdated present,
      // bits 0 and 2 are set.
      BitSet optionals = new BitSet();
      if(struct.isSetProfileData()) {
        optionals.set(0);
      }

      if(struct.isSetUserId()) {
        optionals.set(1);
      }

      if(struct.isSetTimeUpdated()) {
        optionals.set(2);
      }

      if(struct.isSetOauthCode()) {
        optionals.set(3);
      }

      if(struct.isSetOauthCodeCreatedTime()) {
        optionals.set(4);
      }

      if(struct.isSetAccessToken()) {
        optionals.set(5);
      }

      if(struct.isSetAccessTokenCreatedTime()) {
        optionals.set(6);
      }

      // Writes the set with a fixed width of 7, matching readBitSet(7) on the read side.
      oprot.writeBitSet(optionals, 7);
      // Values follow in the same order as the bits, and absent fields take no space.
      if(struct.isSetProfileData()) {
        oprot.writeString(struct.profileData);
      }

      if(struct.isSetUserId()) {
        oprot.writeI32(struct.userId);
      }

      if(struct.isSetTimeUpdated()) {
        oprot.writeI64(struct.timeUpdated);
      }

      if(struct.isSetOauthCode()) {
        oprot.writeString(struct.oauthCode);
      }

      if(struct.isSetOauthCodeCreatedTime()) {
        oprot.writeI64(struct.oauthCodeCreatedTime);
      }

      if(struct.isSetAccessToken()) {
        oprot.writeString(struct.accessToken);
      }

      if(struct.isSetAccessTokenCreatedTime()) {
        oprot.writeI64(struct.accessTokenCreatedTime);
      }

    }

    public void read(TProtocol prot, TValue struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol)prot;
      // Reads the 7-bit presence set first; each set bit then pulls one value, in the same field
      // order that write used.
      BitSet incoming = iprot.readBitSet(7);
      if(incoming.get(0)) {
        struct.profileData = iprot.readString();
        // Has no effect for a string; presence comes from the non-null value just assigned.
        struct.setProfileDataIsSet(true);
      }

      if(incoming.get(1)) {
        struct.userId = iprot.readI32();
        // Marks the primitive present so that write and equals see it.
        struct.setUserIdIsSet(true);
      }

      if(incoming.get(2)) {
        struct.timeUpdated = iprot.readI64();
        struct.setTimeUpdatedIsSet(true);
      }

      if(incoming.get(3)) {
        struct.oauthCode = iprot.readString();
        struct.setOauthCodeIsSet(true);
      }

      if(incoming.get(4)) {
        struct.oauthCodeCreatedTime = iprot.readI64();
        struct.setOauthCodeCreatedTimeIsSet(true);
      }

      if(incoming.get(5)) {
        struct.accessToken = iprot.readString();
        struct.setAccessTokenIsSet(true);
      }

      if(incoming.get(6)) {
        struct.accessTokenCreatedTime = iprot.readI64();
        struct.setAccessTokenCreatedTimeIsSet(true);
      }

    }
  }

  /**
   * Returns a new tuple scheme on each call; the scheme itself holds no state.
   */
  private static class TValueTupleSchemeFactory implements SchemeFactory {
    private TValueTupleSchemeFactory() {
    }

    public TValue.TValueTupleScheme getScheme() {
      return new TValue.TValueTupleScheme();
    }
  }

  /**
   * Reads and writes each field with a header that holds its id and type, so a reader can skip ids
   * it does not know or types it does not expect.
   */
  private static class TValueStandardScheme extends StandardScheme<TValue> {
    private TValueStandardScheme() {
    }

    /**
     * Loops over field headers until a stop header, which has type 0, and does not clear fields
     * beforehand, so reading into a used object keeps any field the stream leaves out.
     */
    public void read(TProtocol iprot, TValue struct) throws TException {
      iprot.readStructBegin();

      while(true) {
        TField schemeField = iprot.readFieldBegin();
        // Type 0 is the stop marker that write emits with writeFieldStop; readStructEnd must close
        // the struct before validate runs.
        if(schemeField.type == 0) {
          iprot.readStructEnd();
          struct.validate();
          return;
        }

        switch(schemeField.id) {
          case 1:
            // A known id with an unexpected type is skipped rather than read, so the field keeps
            // its earlier value and reading goes on.
            if(schemeField.type == 11) {
              struct.profileData = iprot.readString();
              struct.setProfileDataIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2:
            if(schemeField.type == 8) {
              struct.userId = iprot.readI32();
              struct.setUserIdIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3:
            if(schemeField.type == 10) {
              struct.timeUpdated = iprot.readI64();
              struct.setTimeUpdatedIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4:
            if(schemeField.type == 11) {
              struct.oauthCode = iprot.readString();
              struct.setOauthCodeIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5:
            if(schemeField.type == 10) {
              struct.oauthCodeCreatedTime = iprot.readI64();
              struct.setOauthCodeCreatedTimeIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6:
            if(schemeField.type == 11) {
              struct.accessToken = iprot.readString();
              struct.setAccessTokenIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7:
            if(schemeField.type == 10) {
              struct.accessTokenCreatedTime = iprot.readI64();
              struct.setAccessTokenCreatedTimeIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          // Unknown field ids are skipped, so data that carries fields this class lacks still
          // reads.
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }

        // Each field header is closed whether the value was read or skipped, which keeps the
        // protocol's nesting balanced.
        iprot.readFieldEnd();
      }
    }

    /**
     * Validates first, then writes only present fields in id order; string fields need a non-null
     * value and primitives need their presence bit.
     */
    public void write(TProtocol oprot, TValue struct) throws TException {
      struct.validate();
      oprot.writeStructBegin(TValue.STRUCT_DESC);
      if(struct.profileData != null && struct.isSetProfileData()) {
        oprot.writeFieldBegin(TValue.PROFILE_DATA_FIELD_DESC);
        oprot.writeString(struct.profileData);
        oprot.writeFieldEnd();
      }

      // A primitive with a cleared bit is left out even if it holds a non-zero value.
      if(struct.isSetUserId()) {
        oprot.writeFieldBegin(TValue.USER_ID_FIELD_DESC);
        oprot.writeI32(struct.userId);
        oprot.writeFieldEnd();
      }

      if(struct.isSetTimeUpdated()) {
        oprot.writeFieldBegin(TValue.TIME_UPDATED_FIELD_DESC);
        oprot.writeI64(struct.timeUpdated);
        oprot.writeFieldEnd();
      }

      if(struct.oauthCode != null && struct.isSetOauthCode()) {
        oprot.writeFieldBegin(TValue.OAUTH_CODE_FIELD_DESC);
        oprot.writeString(struct.oauthCode);
        oprot.writeFieldEnd();
      }

      if(struct.isSetOauthCodeCreatedTime()) {
        oprot.writeFieldBegin(TValue.OAUTH_CODE_CREATED_TIME_FIELD_DESC);
        oprot.writeI64(struct.oauthCodeCreatedTime);
        oprot.writeFieldEnd();
      }

      if(struct.accessToken != null && struct.isSetAccessToken()) {
        oprot.writeFieldBegin(TValue.ACCESS_TOKEN_FIELD_DESC);
        oprot.writeString(struct.accessToken);
        oprot.writeFieldEnd();
      }

      if(struct.isSetAccessTokenCreatedTime()) {
        oprot.writeFieldBegin(TValue.ACCESS_TOKEN_CREATED_TIME_FIELD_DESC);
        oprot.writeI64(struct.accessTokenCreatedTime);
        oprot.writeFieldEnd();
      }

      // The stop marker ends the read loop on the other side; without it, reading would keep
      // consuming field headers.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }
  }

  /**
   * Returns a new standard scheme on each call; these are the factories the static block registers
   * under StandardScheme.class.
   */
  private static class TValueStandardSchemeFactory implements SchemeFactory {
    private TValueStandardSchemeFactory() {
    }

    public TValue.TValueStandardScheme getScheme() {
      return new TValue.TValueStandardScheme();
    }
  }
}
