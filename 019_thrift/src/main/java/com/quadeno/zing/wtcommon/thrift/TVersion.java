/*
 * Holds a four-part version as four signed bytes and moves it over Apache Thrift as a struct of
 * four required BYTE fields with ids 1 to 4. A BitSet records which fields have been assigned:
 * setters, read and the four-argument constructor raise a field's bit, while the unset methods and
 * clear lower it. read accepts fields in any order, skips unknown ids or wrong types, and then
 * throws TProtocolException if any bit is still clear. write sends all four values in id order
 * without looking at the bits. The _Fields enum maps ids and names to constants for the generic
 * setFieldValue, getFieldValue and isSet.
 */
package com.quadeno.zing.wtcommon.thrift;

import java.io.Serializable;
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
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

@SuppressWarnings("all") public class TVersion implements TBase<TVersion, TVersion._Fields>, Serializable, Cloneable   {
  /**
   * Struct name handed to writeStructBegin when serializing.
   */
  private static final TStruct STRUCT_DESC = new TStruct("TVersion");

  /**
   * Each descriptor pairs a wire name with TType.BYTE and the id that read matches through
   * findByThriftId, so changing an id changes which incoming field lands in which member.
   */
  private static final TField VER_MAJOR_FIELD_DESC = new TField("verMajor", TType.BYTE, (short)1);
  private static final TField VER_MINOR_FIELD_DESC = new TField("verMinor", TType.BYTE, (short)2);
  private static final TField VER_BUILD_FIELD_DESC = new TField("verBuild", TType.BYTE, (short)3);
  private static final TField VER_REVISION_FIELD_DESC = new TField("verRevision", TType.BYTE, (short)4);

  /**
   * Assigning these public fields directly skips the isset bit: write still sends the value, but
   * isSetVerMajor stays false and compareTo treats the field as unset.
   */
  public byte verMajor;
  public byte verMinor;
  public byte verBuild;
  public byte verRevision;

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements TFieldIdEnum {
    VER_MAJOR((short)1, "verMajor"),
    VER_MINOR((short)2, "verMinor"),
    VER_BUILD((short)3, "verBuild"),
    VER_REVISION((short)4, "verRevision");

    /**
     * Filled once from every constant in the static block below, so findByName resolves wire names
     * such as "verBuild"; any other name gives null.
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
      // Ids outside 1 to 4 return null, which read uses to decide to skip a field.
      switch(fieldId) {
        case 1: // VER_MAJOR
          return VER_MAJOR;
        case 2: // VER_MINOR
          return VER_MINOR;
        case 3: // VER_BUILD
          return VER_BUILD;
        case 4: // VER_REVISION
          return VER_REVISION;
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
      // For example, findByThriftIdOrThrow(5) throws IllegalArgumentException with the message
      // "Field 5 doesn't exist!".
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
  private static final int __VERMAJOR_ISSET_ID = 0;
  /**
   * Each constant is a bit index into __isset_bit_vector; primitives cannot be null, so the bit is
   * the only record of whether a field was assigned.
   */
  private static final int __VERMINOR_ISSET_ID = 1;
  private static final int __VERBUILD_ISSET_ID = 2;
  private static final int __VERREVISION_ISSET_ID = 3;
  /**
   * Bit i set means the field with isset id i has a value; the copy constructor copies these bits,
   * and compareTo and the checks at the end of read consult them.
   */
  private BitSet __isset_bit_vector = new BitSet(4);

  @SuppressWarnings("unchecked")
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // All four entries are REQUIRED BYTE fields; the map is wrapped as unmodifiable before being
    // published.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.VER_MAJOR, new FieldMetaData("verMajor", TFieldRequirementType.REQUIRED, 
        new FieldValueMetaData(TType.BYTE)));
    tmpMap.put(_Fields.VER_MINOR, new FieldMetaData("verMinor", TFieldRequirementType.REQUIRED, 
        new FieldValueMetaData(TType.BYTE)));
    tmpMap.put(_Fields.VER_BUILD, new FieldMetaData("verBuild", TFieldRequirementType.REQUIRED, 
        new FieldValueMetaData(TType.BYTE)));
    tmpMap.put(_Fields.VER_REVISION, new FieldMetaData("verRevision", TFieldRequirementType.REQUIRED, 
        new FieldValueMetaData(TType.BYTE)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the metadata globally under TVersion.class, so FieldMetaData lookups by class find
    // it.
    FieldMetaData.addStructMetaDataMap(TVersion.class, metaDataMap);
  }

  /**
   * Leaves every value at 0 and every bit clear, so the isSet methods report false until a setter
   * or read assigns a field.
   */
  public TVersion() {
  }

  public TVersion(
    byte verMajor,
    byte verMinor,
    byte verBuild,
    byte verRevision)
  {
    // Setting each bit along with its value keeps compareTo and the isSet methods consistent with
    // the assigned values.
    this();
    this.verMajor = verMajor;
    setVerMajorIsSet(true);
    this.verMinor = verMinor;
    setVerMinorIsSet(true);
    this.verBuild = verBuild;
    setVerBuildIsSet(true);
    this.verRevision = verRevision;
    setVerRevisionIsSet(true);
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public TVersion(TVersion other) {
    // Clearing and then or-ing copies other's bits exactly; the four values are primitives, so the
    // copy shares no state with other.
    __isset_bit_vector.clear();
    __isset_bit_vector.or(other.__isset_bit_vector);
    this.verMajor = other.verMajor;
    this.verMinor = other.verMinor;
    this.verBuild = other.verBuild;
    this.verRevision = other.verRevision;
  }

  public TVersion deepCopy() {
    return new TVersion(this);
  }

  @Override
  public void clear() {
    // After clear every bit is false, so reusing the instance for read throws unless all four
    // fields arrive again.
    setVerMajorIsSet(false);
    this.verMajor = 0;
    setVerMinorIsSet(false);
    this.verMinor = 0;
    setVerBuildIsSet(false);
    this.verBuild = 0;
    setVerRevisionIsSet(false);
    this.verRevision = 0;
  }

  public byte getVerMajor() {
    return this.verMajor;
  }

  /**
   * Returns this for chaining, e.g. new TVersion().setVerMajor((byte)1).setVerMinor((byte)2).
   */
  public TVersion setVerMajor(byte verMajor) {
    this.verMajor = verMajor;
    setVerMajorIsSet(true);
    return this;
  }

  /**
   * Only the bit is cleared; the byte keeps its old value, so getVerMajor still returns it and
   * write still sends it.
   */
  public void unsetVerMajor() {
    __isset_bit_vector.clear(__VERMAJOR_ISSET_ID);
  }

  /** Returns true if field verMajor is set (has been assigned a value) and false otherwise */
  public boolean isSetVerMajor() {
    return __isset_bit_vector.get(__VERMAJOR_ISSET_ID);
  }

  /**
   * Shared by the setter, the constructors, clear and read to keep the bit in step with the value.
   */
  public void setVerMajorIsSet(boolean value) {
    __isset_bit_vector.set(__VERMAJOR_ISSET_ID, value);
  }

  public byte getVerMinor() {
    return this.verMinor;
  }

  public TVersion setVerMinor(byte verMinor) {
    this.verMinor = verMinor;
    setVerMinorIsSet(true);
    return this;
  }

  /**
   * Like unsetVerMajor, leaves verMinor's value in place.
   */
  public void unsetVerMinor() {
    __isset_bit_vector.clear(__VERMINOR_ISSET_ID);
  }

  /** Returns true if field verMinor is set (has been assigned a value) and false otherwise */
  public boolean isSetVerMinor() {
    return __isset_bit_vector.get(__VERMINOR_ISSET_ID);
  }

  public void setVerMinorIsSet(boolean value) {
    __isset_bit_vector.set(__VERMINOR_ISSET_ID, value);
  }

  public byte getVerBuild() {
    return this.verBuild;
  }

  public TVersion setVerBuild(byte verBuild) {
    this.verBuild = verBuild;
    setVerBuildIsSet(true);
    return this;
  }

  /**
   * Like unsetVerMajor, leaves verBuild's value in place.
   */
  public void unsetVerBuild() {
    __isset_bit_vector.clear(__VERBUILD_ISSET_ID);
  }

  /** Returns true if field verBuild is set (has been assigned a value) and false otherwise */
  public boolean isSetVerBuild() {
    return __isset_bit_vector.get(__VERBUILD_ISSET_ID);
  }

  public void setVerBuildIsSet(boolean value) {
    __isset_bit_vector.set(__VERBUILD_ISSET_ID, value);
  }

  public byte getVerRevision() {
    return this.verRevision;
  }

  public TVersion setVerRevision(byte verRevision) {
    this.verRevision = verRevision;
    setVerRevisionIsSet(true);
    return this;
  }

  /**
   * Like unsetVerMajor, leaves verRevision's value in place.
   */
  public void unsetVerRevision() {
    __isset_bit_vector.clear(__VERREVISION_ISSET_ID);
  }

  /** Returns true if field verRevision is set (has been assigned a value) and false otherwise */
  public boolean isSetVerRevision() {
    return __isset_bit_vector.get(__VERREVISION_ISSET_ID);
  }

  public void setVerRevisionIsSet(boolean value) {
    __isset_bit_vector.set(__VERREVISION_ISSET_ID, value);
  }

  /**
   * A null value unsets the field; any other value must be a Byte, so passing an Integer such as 1
   * fails with ClassCastException at the cast.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case VER_MAJOR:
      if (value == null) {
        unsetVerMajor();
      } else {
        setVerMajor((Byte)value);
      }
      break;

    case VER_MINOR:
      if (value == null) {
        unsetVerMinor();
      } else {
        setVerMinor((Byte)value);
      }
      break;

    case VER_BUILD:
      if (value == null) {
        unsetVerBuild();
      } else {
        setVerBuild((Byte)value);
      }
      break;

    case VER_REVISION:
      if (value == null) {
        unsetVerRevision();
      } else {
        setVerRevision((Byte)value);
      }
      break;

    }
  }

  /**
   * Boxes the current value whether or not its bit is set, so an unset field reads back as its
   * last value or 0.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case VER_MAJOR:
      return new Byte(getVerMajor());

    case VER_MINOR:
      return new Byte(getVerMinor());

    case VER_BUILD:
      return new Byte(getVerBuild());

    case VER_REVISION:
      return new Byte(getVerRevision());

    }
    // Every constant has a case above, so none of the four fields reaches this throw.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // A null field is rejected explicitly with IllegalArgumentException before the switch.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case VER_MAJOR:
      return isSetVerMajor();
    case VER_MINOR:
      return isSetVerMinor();
    case VER_BUILD:
      return isSetVerBuild();
    case VER_REVISION:
      return isSetVerRevision();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    // Any non-TVersion argument is unequal; TVersion arguments go to the typed overload.
    if (that instanceof TVersion)
      return this.equals((TVersion)that);
    return false;
  }

  public boolean equals(TVersion that) {
    if (that == null)
      return false;

    // Both presence flags are always true, so each block reduces to comparing the bytes; equality
    // therefore ignores the isset bits, and two default instances are equal.
    boolean this_present_verMajor = true;
    boolean that_present_verMajor = true;
    if (this_present_verMajor || that_present_verMajor) {
      if (!(this_present_verMajor && that_present_verMajor))
        return false;
      if (this.verMajor != that.verMajor)
        return false;
    }

    boolean this_present_verMinor = true;
    boolean that_present_verMinor = true;
    if (this_present_verMinor || that_present_verMinor) {
      if (!(this_present_verMinor && that_present_verMinor))
        return false;
      if (this.verMinor != that.verMinor)
        return false;
    }

    boolean this_present_verBuild = true;
    boolean that_present_verBuild = true;
    if (this_present_verBuild || that_present_verBuild) {
      if (!(this_present_verBuild && that_present_verBuild))
        return false;
      if (this.verBuild != that.verBuild)
        return false;
    }

    boolean this_present_verRevision = true;
    boolean that_present_verRevision = true;
    if (this_present_verRevision || that_present_verRevision) {
      if (!(this_present_verRevision && that_present_verRevision))
        return false;
      if (this.verRevision != that.verRevision)
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    return 0;
  }

  /**
   * Fields are compared in id order; at each step an unset field sorts before a set one (Boolean
   * false before true), then set values compare as signed bytes, so (byte)200, stored as -56,
   * sorts below 100.
   */
  public int compareTo(TVersion other) {
    // Objects of different classes are ordered by class name instead of field values.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;
    TVersion typedOther = (TVersion)other;

    lastComparison = Boolean.valueOf(isSetVerMajor()).compareTo(typedOther.isSetVerMajor());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetVerMajor()) {
      lastComparison = TBaseHelper.compareTo(this.verMajor, typedOther.verMajor);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetVerMinor()).compareTo(typedOther.isSetVerMinor());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetVerMinor()) {
      lastComparison = TBaseHelper.compareTo(this.verMinor, typedOther.verMinor);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetVerBuild()).compareTo(typedOther.isSetVerBuild());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetVerBuild()) {
      lastComparison = TBaseHelper.compareTo(this.verBuild, typedOther.verBuild);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetVerRevision()).compareTo(typedOther.isSetVerRevision());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetVerRevision()) {
      lastComparison = TBaseHelper.compareTo(this.verRevision, typedOther.verRevision);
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
   * Fields are consumed until a STOP marker; values and bits already on this instance are not
   * cleared first, so bits from earlier assignments still satisfy the required checks.
   */
  public void read(TProtocol iprot) throws TException {
    TField field;
    iprot.readStructBegin();
    while (true)
    {
      field = iprot.readFieldBegin();
      // STOP ends the struct; without this break the loop would keep reading past the end.
      if (field.type == TType.STOP) { 
        break;
      }
      _Fields fieldId = _Fields.findByThriftId(field.id);
      if (fieldId == null) {
        // Unknown ids are skipped whole, so data carrying extra fields can still be read.
        TProtocolUtil.skip(iprot, field.type);
      } else {
        switch (fieldId) {
          case VER_MAJOR:
            // A field with the right id but a type other than BYTE is skipped, leaving its bit as
            // it was, which triggers the required check below if it was clear.
            if (field.type == TType.BYTE) {
              this.verMajor = iprot.readByte();
              setVerMajorIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, field.type);
            }
            break;
          case VER_MINOR:
            if (field.type == TType.BYTE) {
              this.verMinor = iprot.readByte();
              setVerMinorIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, field.type);
            }
            break;
          case VER_BUILD:
            if (field.type == TType.BYTE) {
              this.verBuild = iprot.readByte();
              setVerBuildIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, field.type);
            }
            break;
          case VER_REVISION:
            if (field.type == TType.BYTE) {
              this.verRevision = iprot.readByte();
              setVerRevisionIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, field.type);
            }
            break;
        }
      }
      // Every field, read or skipped, is closed before the next readFieldBegin.
      iprot.readFieldEnd();
    }
    // Only after the whole struct is consumed can the four bits tell whether every required field
    // arrived; the first missing one throws TProtocolException with toString in the message.
    iprot.readStructEnd();

    // check for required fields of primitive type, which can't be checked in the validate method
    if (!isSetVerMajor()) {
      throw new TProtocolException("Required field 'verMajor' was not found in serialized data! Struct: " + toString());
    }
    if (!isSetVerMinor()) {
      throw new TProtocolException("Required field 'verMinor' was not found in serialized data! Struct: " + toString());
    }
    if (!isSetVerBuild()) {
      throw new TProtocolException("Required field 'verBuild' was not found in serialized data! Struct: " + toString());
    }
    if (!isSetVerRevision()) {
      throw new TProtocolException("Required field 'verRevision' was not found in serialized data! Struct: " + toString());
    }
    // Called last, after the required checks; its body adds no further checks.
    validate();
  }

  public void write(TProtocol oprot) throws TException {
    // The isset bits are not consulted here, so a default instance is written as four zeros.
    validate();

    oprot.writeStructBegin(STRUCT_DESC);
    oprot.writeFieldBegin(VER_MAJOR_FIELD_DESC);
    oprot.writeByte(this.verMajor);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(VER_MINOR_FIELD_DESC);
    oprot.writeByte(this.verMinor);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(VER_BUILD_FIELD_DESC);
    oprot.writeByte(this.verBuild);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(VER_REVISION_FIELD_DESC);
    oprot.writeByte(this.verRevision);
    oprot.writeFieldEnd();
    // The STOP marker is what ends the reader's field loop.
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public String toString() {
    // Prints raw values regardless of bits, e.g. "TVersion(verMajor:1, verMinor:2, verBuild:0,
    // verRevision:5)"; read also uses this text in its error messages.
    StringBuilder sb = new StringBuilder("TVersion(");
    boolean first = true;

    sb.append("verMajor:");
    sb.append(this.verMajor);
    first = false;
    if (!first) sb.append(", ");
    sb.append("verMinor:");
    sb.append(this.verMinor);
    first = false;
    if (!first) sb.append(", ");
    sb.append("verBuild:");
    sb.append(this.verBuild);
    first = false;
    if (!first) sb.append(", ");
    sb.append("verRevision:");
    sb.append(this.verRevision);
    first = false;
    sb.append(")");
    return sb.toString();
  }

  /**
   * Both read and write call this hook; with an empty body, required fields are enforced only by
   * read's own checks.
   */
  public void validate() throws TException {
  }

}
