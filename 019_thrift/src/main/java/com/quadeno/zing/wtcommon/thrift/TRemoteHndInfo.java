/*
 * Holds the six required settings of a remote handler (a name, a handler type, two thread options,
 * connection details and an asynchronous worker count) and moves them to and from a Thrift
 * protocol stream. read() fills the fields from incoming field headers, then checks that all six
 * arrived; write() validates first and then emits each field in id order, ending with a stop
 * marker. Object fields count as set when they are non-null; the int asynWorkers has a separate
 * presence bit, because zero is a real value. The _Fields enum and metaDataMap let callers reach
 * each field by wire id or name through setFieldValue, getFieldValue and isSet.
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
import org.apache.thrift.meta_data.EnumMetaData;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

public class TRemoteHndInfo implements TBase<TRemoteHndInfo, TRemoteHndInfo._Fields>,  Serializable, Cloneable {
  private static final TStruct STRUCT_DESC = new TStruct("TRemoteHndInfo");

  /**
   * These wire ids (1 to 6) must match the ids in _Fields, the cases in read() and the metadata
   * map; changing one without the others makes written data unreadable by this class.
   */
  private static final TField NAME_FIELD_DESC = new TField("name", TType.STRING, (short)1);
  private static final TField HND_TYPE_FIELD_DESC = new TField("hndType", TType.I32, (short)2);
  private static final TField THR_OPT_R_FIELD_DESC = new TField("thrOpt_r", TType.I32, (short)3);
  private static final TField THR_OPT_W_FIELD_DESC = new TField("thrOpt_w", TType.I32, (short)4);
  private static final TField CONN_INFO_FIELD_DESC = new TField("connInfo", TType.STRUCT, (short)5);
  private static final TField ASYN_WORKERS_FIELD_DESC = new TField("asynWorkers", TType.I32, (short)6);

  /**
   * Presence of this and the other object fields is just non-null; no bit is kept for them.
   */
  public String name; // required
  /**
   * 
   * @see THandlerType
   */
  public THandlerType hndType; // required
  /**
   * 
   * @see TThreadOption
   */
  public TThreadOption thrOpt_r; // required
  public TThreadOption thrOpt_w; // required
  public TConnInfo connInfo; // required
  /**
   * A primitive can't be null, so whether it was assigned is tracked in __isset_bit_vector rather
   * than by its value.
   */
  public int asynWorkers; // required

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements TFieldIdEnum {
    NAME((short)1, "name"),
    /**
     * 
     * @see THandlerType
     */
    HND_TYPE((short)2, "hndType"),
    /**
     * 
     * @see TThreadOption
     */
    THR_OPT_R((short)3, "thrOpt_r"),
    THR_OPT_W((short)4, "thrOpt_w"),
    CONN_INFO((short)5, "connInfo"),
    ASYN_WORKERS((short)6, "asynWorkers");

    /**
     * Filled once by the static block below so findByName is a single map lookup; field names are
     * unique, so no entry is overwritten.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();
    private final short _thriftId;
    private final String _fieldName;

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static _Fields findByThriftId(int fieldId) {
      // Returns null for any id outside 1 to 6, which read() treats as an unknown field to skip.
      switch(fieldId) {
        case 1: // NAME
          return NAME;
        case 2: // HND_TYPE
          return HND_TYPE;
        case 3: // THR_OPT_R
          return THR_OPT_R;
        case 4: // THR_OPT_W
          return THR_OPT_W;
        case 5: // CONN_INFO
          return CONN_INFO;
        case 6: // ASYN_WORKERS
          return ASYN_WORKERS;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      // Same lookup as findByThriftId, but an unknown id such as 7 becomes an
      // IllegalArgumentException instead of null.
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

    private _Fields(short thriftId, String fieldName) {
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
  private static final int __ASYNWORKERS_ISSET_ID = 0;
  /**
   * Bit 0 (__ASYNWORKERS_ISSET_ID) records whether asynWorkers was assigned; it is the only
   * primitive field, so one bit is enough.
   */
  private BitSet __isset_bit_vector = new BitSet(1);

  /**
   * Maps each field to its requirement level and value type; all six are marked REQUIRED, which
   * validate() and read() enforce.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.NAME, new FieldMetaData("name", TFieldRequirementType.REQUIRED, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.HND_TYPE, new FieldMetaData("hndType", TFieldRequirementType.REQUIRED, 
        new EnumMetaData(TType.ENUM, THandlerType.class)));
    tmpMap.put(_Fields.THR_OPT_R, new FieldMetaData("thrOpt_r", TFieldRequirementType.REQUIRED, 
        new EnumMetaData(TType.ENUM, TThreadOption.class)));
    tmpMap.put(_Fields.THR_OPT_W, new FieldMetaData("thrOpt_w", TFieldRequirementType.REQUIRED, 
        new EnumMetaData(TType.ENUM, TThreadOption.class)));
    tmpMap.put(_Fields.CONN_INFO, new FieldMetaData("connInfo", TFieldRequirementType.REQUIRED, 
        new StructMetaData(TType.STRUCT, TConnInfo.class)));
    tmpMap.put(_Fields.ASYN_WORKERS, new FieldMetaData("asynWorkers", TFieldRequirementType.REQUIRED, 
        new FieldValueMetaData(TType.I32)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers this map with Thrift's shared metadata registry under this class, so generic code
    // can look up the field layout by class.
    FieldMetaData.addStructMetaDataMap(TRemoteHndInfo.class, metaDataMap);
  }

  public TRemoteHndInfo() {
  }

  /**
   * Takes all six values at once; only this constructor and setAsynWorkers mark asynWorkers as
   * set, so the no-arg constructor leaves it unset even though its value is 0.
   */
  public TRemoteHndInfo(
    String name,
    THandlerType hndType,
    TThreadOption thrOpt_r,
    TThreadOption thrOpt_w,
    TConnInfo connInfo,
    int asynWorkers)
  {
    this();
    this.name = name;
    this.hndType = hndType;
    this.thrOpt_r = thrOpt_r;
    this.thrOpt_w = thrOpt_w;
    this.connInfo = connInfo;
    this.asynWorkers = asynWorkers;
    // Without this the struct would read back as missing asynWorkers, and compareTo would treat it
    // as unset.
    setAsynWorkersIsSet(true);
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public TRemoteHndInfo(TRemoteHndInfo other) {
    // Clearing and then OR-ing copies the other object's presence bits exactly, including an unset
    // asynWorkers.
    __isset_bit_vector.clear();
    __isset_bit_vector.or(other.__isset_bit_vector);
    if (other.isSetName()) {
      this.name = other.name;
    }
    if (other.isSetHndType()) {
      this.hndType = other.hndType;
    }
    if (other.isSetThrOpt_r()) {
      this.thrOpt_r = other.thrOpt_r;
    }
    if (other.isSetThrOpt_w()) {
      this.thrOpt_w = other.thrOpt_w;
    }
    if (other.isSetConnInfo()) {
      // connInfo is the one mutable nested struct, so a new TConnInfo is built from the other's
      // instead of sharing the reference; strings and enum constants are shared as they are.
      this.connInfo = new TConnInfo(other.connInfo);
    }
    // Copied whether or not it is set; its presence was already carried over by the bit vector
    // above.
    this.asynWorkers = other.asynWorkers;
  }

  public TRemoteHndInfo deepCopy() {
    return new TRemoteHndInfo(this);
  }

  @Override
  public void clear() {
    // Returns the object to the state of the no-arg constructor: object fields null, asynWorkers 0
    // with its bit cleared.
    this.name = null;
    this.hndType = null;
    this.thrOpt_r = null;
    this.thrOpt_w = null;
    this.connInfo = null;
    setAsynWorkersIsSet(false);
    this.asynWorkers = 0;
  }

  public String getName() {
    return this.name;
  }

  /**
   * Returns this so setters can be chained; passing null is allowed and leaves the field unset.
   */
  public TRemoteHndInfo setName(String name) {
    this.name = name;
    return this;
  }

  public void unsetName() {
    this.name = null;
  }

  /** Returns true if field name is set (has been assigned a value) and false otherwise */
  public boolean isSetName() {
    return this.name != null;
  }

  /**
   * Passing false nulls the field; passing true changes nothing, since presence of an object field
   * can only come from assigning a non-null value.
   */
  public void setNameIsSet(boolean value) {
    if (!value) {
      this.name = null;
    }
  }

  /**
   * 
   * @see THandlerType
   */
  public THandlerType getHndType() {
    return this.hndType;
  }

  /**
   * 
   * @see THandlerType
   */
  public TRemoteHndInfo setHndType(THandlerType hndType) {
    this.hndType = hndType;
    return this;
  }

  public void unsetHndType() {
    this.hndType = null;
  }

  /** Returns true if field hndType is set (has been assigned a value) and false otherwise */
  public boolean isSetHndType() {
    return this.hndType != null;
  }

  public void setHndTypeIsSet(boolean value) {
    if (!value) {
      this.hndType = null;
    }
  }

  /**
   * 
   * @see TThreadOption
   */
  public TThreadOption getThrOpt_r() {
    return this.thrOpt_r;
  }

  /**
   * 
   * @see TThreadOption
   */
  public TRemoteHndInfo setThrOpt_r(TThreadOption thrOpt_r) {
    this.thrOpt_r = thrOpt_r;
    return this;
  }

  public void unsetThrOpt_r() {
    this.thrOpt_r = null;
  }

  /** Returns true if field thrOpt_r is set (has been assigned a value) and false otherwise */
  public boolean isSetThrOpt_r() {
    return this.thrOpt_r != null;
  }

  public void setThrOpt_rIsSet(boolean value) {
    if (!value) {
      this.thrOpt_r = null;
    }
  }

  /**
   * 
   * @see TThreadOption
   */
  public TThreadOption getThrOpt_w() {
    return this.thrOpt_w;
  }

  /**
   * 
   * @see TThreadOption
   */
  public TRemoteHndInfo setThrOpt_w(TThreadOption thrOpt_w) {
    this.thrOpt_w = thrOpt_w;
    return this;
  }

  public void unsetThrOpt_w() {
    this.thrOpt_w = null;
  }

  /** Returns true if field thrOpt_w is set (has been assigned a value) and false otherwise */
  public boolean isSetThrOpt_w() {
    return this.thrOpt_w != null;
  }

  public void setThrOpt_wIsSet(boolean value) {
    if (!value) {
      this.thrOpt_w = null;
    }
  }

  public TConnInfo getConnInfo() {
    return this.connInfo;
  }

  public TRemoteHndInfo setConnInfo(TConnInfo connInfo) {
    this.connInfo = connInfo;
    return this;
  }

  public void unsetConnInfo() {
    this.connInfo = null;
  }

  /** Returns true if field connInfo is set (has been assigned a value) and false otherwise */
  public boolean isSetConnInfo() {
    return this.connInfo != null;
  }

  public void setConnInfoIsSet(boolean value) {
    if (!value) {
      this.connInfo = null;
    }
  }

  public int getAsynWorkers() {
    return this.asynWorkers;
  }

  /**
   * Assigning any value, including 0, marks the field set.
   */
  public TRemoteHndInfo setAsynWorkers(int asynWorkers) {
    this.asynWorkers = asynWorkers;
    setAsynWorkersIsSet(true);
    return this;
  }

  /**
   * Clears only the presence bit; the stored number stays, so getAsynWorkers still returns the old
   * value.
   */
  public void unsetAsynWorkers() {
    __isset_bit_vector.clear(__ASYNWORKERS_ISSET_ID);
  }

  /** Returns true if field asynWorkers is set (has been assigned a value) and false otherwise */
  public boolean isSetAsynWorkers() {
    return __isset_bit_vector.get(__ASYNWORKERS_ISSET_ID);
  }

  public void setAsynWorkersIsSet(boolean value) {
    __isset_bit_vector.set(__ASYNWORKERS_ISSET_ID, value);
  }

  /**
   * A null value unsets the field; any other value is cast to the field's type, so a value of the
   * wrong class throws ClassCastException.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case NAME:
      if (value == null) {
        unsetName();
      } else {
        setName((String)value);
      }
      break;

    case HND_TYPE:
      if (value == null) {
        unsetHndType();
      } else {
        setHndType((THandlerType)value);
      }
      break;

    case THR_OPT_R:
      if (value == null) {
        unsetThrOpt_r();
      } else {
        setThrOpt_r((TThreadOption)value);
      }
      break;

    case THR_OPT_W:
      if (value == null) {
        unsetThrOpt_w();
      } else {
        setThrOpt_w((TThreadOption)value);
      }
      break;

    case CONN_INFO:
      if (value == null) {
        unsetConnInfo();
      } else {
        setConnInfo((TConnInfo)value);
      }
      break;

    case ASYN_WORKERS:
      if (value == null) {
        unsetAsynWorkers();
      } else {
        // Unboxes the Integer into the int field and marks it set through setAsynWorkers.
        setAsynWorkers((Integer)value);
      }
      break;

    }
  }

  public Object getFieldValue(_Fields field) {
    switch (field) {
    case NAME:
      return getName();

    case HND_TYPE:
      return getHndType();

    case THR_OPT_R:
      return getThrOpt_r();

    case THR_OPT_W:
      return getThrOpt_w();

    case CONN_INFO:
      return getConnInfo();

    case ASYN_WORKERS:
      // The int is boxed so every field comes back as an Object; an unset asynWorkers still
      // returns its stored value.
      return new Integer(getAsynWorkers());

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
    case NAME:
      return isSetName();
    case HND_TYPE:
      return isSetHndType();
    case THR_OPT_R:
      return isSetThrOpt_r();
    case THR_OPT_W:
      return isSetThrOpt_w();
    case CONN_INFO:
      return isSetConnInfo();
    case ASYN_WORKERS:
      return isSetAsynWorkers();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof TRemoteHndInfo)
      return this.equals((TRemoteHndInfo)that);
    return false;
  }

  /**
   * Fields are compared in id order; a field absent on both sides counts as equal, while present
   * on one side only makes the objects unequal.
   */
  public boolean equals(TRemoteHndInfo that) {
    if (that == null)
      return false;

    boolean this_present_name = true && this.isSetName();
    boolean that_present_name = true && that.isSetName();
    if (this_present_name || that_present_name) {
      if (!(this_present_name && that_present_name))
        return false;
      if (!this.name.equals(that.name))
        return false;
    }

    boolean this_present_hndType = true && this.isSetHndType();
    boolean that_present_hndType = true && that.isSetHndType();
    if (this_present_hndType || that_present_hndType) {
      if (!(this_present_hndType && that_present_hndType))
        return false;
      if (!this.hndType.equals(that.hndType))
        return false;
    }

    boolean this_present_thrOpt_r = true && this.isSetThrOpt_r();
    boolean that_present_thrOpt_r = true && that.isSetThrOpt_r();
    if (this_present_thrOpt_r || that_present_thrOpt_r) {
      if (!(this_present_thrOpt_r && that_present_thrOpt_r))
        return false;
      if (!this.thrOpt_r.equals(that.thrOpt_r))
        return false;
    }

    boolean this_present_thrOpt_w = true && this.isSetThrOpt_w();
    boolean that_present_thrOpt_w = true && that.isSetThrOpt_w();
    if (this_present_thrOpt_w || that_present_thrOpt_w) {
      if (!(this_present_thrOpt_w && that_present_thrOpt_w))
        return false;
      if (!this.thrOpt_w.equals(that.thrOpt_w))
        return false;
    }

    boolean this_present_connInfo = true && this.isSetConnInfo();
    boolean that_present_connInfo = true && that.isSetConnInfo();
    if (this_present_connInfo || that_present_connInfo) {
      if (!(this_present_connInfo && that_present_connInfo))
        return false;
      if (!this.connInfo.equals(that.connInfo))
        return false;
    }

    // Both flags are fixed true, so asynWorkers is always compared by value and its presence bit
    // plays no part in equality.
    boolean this_present_asynWorkers = true;
    boolean that_present_asynWorkers = true;
    if (this_present_asynWorkers || that_present_asynWorkers) {
      if (!(this_present_asynWorkers && that_present_asynWorkers))
        return false;
      if (this.asynWorkers != that.asynWorkers)
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Every instance returns 0, so objects that are equal by equals() always share a hash code.
    return 0;
  }

  /**
   * Orders first by class name, then field by field in id order, where for each field an unset
   * value sorts before a set one (Boolean false before true) and two set values compare by
   * content. Example: two structs with equal names where only the second has hndType set give -1
   * at the hndType step.
   */
  public int compareTo(TRemoteHndInfo other) {
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;
    TRemoteHndInfo typedOther = other;

    lastComparison = Boolean.valueOf(isSetName()).compareTo(typedOther.isSetName());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetName()) {
      lastComparison = TBaseHelper.compareTo(this.name, typedOther.name);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetHndType()).compareTo(typedOther.isSetHndType());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetHndType()) {
      lastComparison = TBaseHelper.compareTo(this.hndType, typedOther.hndType);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetThrOpt_r()).compareTo(typedOther.isSetThrOpt_r());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetThrOpt_r()) {
      lastComparison = TBaseHelper.compareTo(this.thrOpt_r, typedOther.thrOpt_r);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetThrOpt_w()).compareTo(typedOther.isSetThrOpt_w());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetThrOpt_w()) {
      lastComparison = TBaseHelper.compareTo(this.thrOpt_w, typedOther.thrOpt_w);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetConnInfo()).compareTo(typedOther.isSetConnInfo());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetConnInfo()) {
      lastComparison = TBaseHelper.compareTo(this.connInfo, typedOther.connInfo);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetAsynWorkers()).compareTo(typedOther.isSetAsynWorkers());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAsynWorkers()) {
      // Unlike equals, asynWorkers takes part here only when this side has it set; if both are
      // unset the values are never compared.
      lastComparison = TBaseHelper.compareTo(this.asynWorkers, typedOther.asynWorkers);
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
   * Reads field headers until STOP, filling whatever fields arrive in any order; a repeated id
   * overwrites the earlier value.
   */
  public void read(TProtocol iprot) throws TException {
    TField field;
    iprot.readStructBegin();
    while (true)
    {
      field = iprot.readFieldBegin();
      // The STOP marker ends the struct; without it the loop would keep reading past this struct's
      // data.
      if (field.type == TType.STOP) { 
        break;
      }
      switch (field.id) {
        case 1: // NAME
          if (field.type == TType.STRING) {
            this.name = iprot.readString();
          } else { 
            // A known id with an unexpected wire type is skipped rather than read, so the field
            // stays as it was and the later checks catch it if it never arrives correctly.
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 2: // HND_TYPE
          if (field.type == TType.I32) {
            // The wire carries the enum's int; if findByValue returns null for an unknown number,
            // validate() below then reports hndType as missing.
            this.hndType = THandlerType.findByValue(iprot.readI32());
          } else { 
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 3: // THR_OPT_R
          if (field.type == TType.I32) {
            this.thrOpt_r = TThreadOption.findByValue(iprot.readI32());
          } else { 
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 4: // THR_OPT_W
          if (field.type == TType.I32) {
            this.thrOpt_w = TThreadOption.findByValue(iprot.readI32());
          } else { 
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 5: // CONN_INFO
          if (field.type == TType.STRUCT) {
            // A fresh TConnInfo is created and reads its own nested struct from the same stream,
            // leaving the stream positioned after it.
            this.connInfo = new TConnInfo();
            this.connInfo.read(iprot);
          } else { 
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 6: // ASYN_WORKERS
          if (field.type == TType.I32) {
            this.asynWorkers = iprot.readI32();
            // Marking the bit here is what lets the check after the loop tell a transmitted 0 from
            // a missing field.
            setAsynWorkersIsSet(true);
          } else { 
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
        // Ids outside 1 to 6 are skipped whole so data with extra fields can still be read.
        default:
          TProtocolUtil.skip(iprot, field.type);
          break;
      }
      iprot.readFieldEnd();
    }
    // After the struct ends, asynWorkers is checked by its bit because a missing int would still
    // read as 0, and then validate() checks the object fields by null.
    iprot.readStructEnd();

    // check for required fields of primitive type, which can't be checked in the validate method
    if (!isSetAsynWorkers()) {
      throw new TProtocolException("Required field 'asynWorkers' was not found in serialized data! Struct: " + toString());
    }

    // check for sub-struct validity
    validate();
  }

  public void write(TProtocol oprot) throws TException {
    // Validating first means a struct missing any object field throws before anything is written,
    // so the stream never holds a partial struct.
    validate();

    oprot.writeStructBegin(STRUCT_DESC);
    if (this.name != null) {
      oprot.writeFieldBegin(NAME_FIELD_DESC);
      oprot.writeString(this.name);
      oprot.writeFieldEnd();
    }
    if (this.hndType != null) {
      oprot.writeFieldBegin(HND_TYPE_FIELD_DESC);
      oprot.writeI32(this.hndType.getValue());
      oprot.writeFieldEnd();
    }
    if (this.thrOpt_r != null) {
      oprot.writeFieldBegin(THR_OPT_R_FIELD_DESC);
      oprot.writeI32(this.thrOpt_r.getValue());
      oprot.writeFieldEnd();
    }
    if (this.thrOpt_w != null) {
      oprot.writeFieldBegin(THR_OPT_W_FIELD_DESC);
      oprot.writeI32(this.thrOpt_w.getValue());
      oprot.writeFieldEnd();
    }
    if (this.connInfo != null) {
      oprot.writeFieldBegin(CONN_INFO_FIELD_DESC);
      this.connInfo.write(oprot);
      oprot.writeFieldEnd();
    }
    // asynWorkers is written on every call, even when its bit is clear, since an int always has a
    // value to send.
    oprot.writeFieldBegin(ASYN_WORKERS_FIELD_DESC);
    oprot.writeI32(this.asynWorkers);
    oprot.writeFieldEnd();
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public String toString() {
    // Builds "TRemoteHndInfo(name:a, hndType:null, ..., asynWorkers:0)", printing null for absent
    // object fields and the raw number for asynWorkers.
    StringBuilder sb = new StringBuilder("TRemoteHndInfo(");
    boolean first = true;

    sb.append("name:");
    if (this.name == null) {
      sb.append("null");
    } else {
      sb.append(this.name);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("hndType:");
    if (this.hndType == null) {
      sb.append("null");
    } else {
      sb.append(this.hndType);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("thrOpt_r:");
    if (this.thrOpt_r == null) {
      sb.append("null");
    } else {
      sb.append(this.thrOpt_r);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("thrOpt_w:");
    if (this.thrOpt_w == null) {
      sb.append("null");
    } else {
      sb.append(this.thrOpt_w);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("connInfo:");
    if (this.connInfo == null) {
      sb.append("null");
    } else {
      sb.append(this.connInfo);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("asynWorkers:");
    sb.append(this.asynWorkers);
    first = false;
    sb.append(")");
    return sb.toString();
  }

  /**
   * Checks only the five object fields, in id order, and throws on the first null; asynWorkers is
   * checked in read() by its bit instead, because its value can't be null.
   */
  public void validate() throws TException {
    // check for required fields
    if (name == null) {
      throw new TProtocolException("Required field 'name' was not present! Struct: " + toString());
    }
    if (hndType == null) {
      throw new TProtocolException("Required field 'hndType' was not present! Struct: " + toString());
    }
    if (thrOpt_r == null) {
      throw new TProtocolException("Required field 'thrOpt_r' was not present! Struct: " + toString());
    }
    if (thrOpt_w == null) {
      throw new TProtocolException("Required field 'thrOpt_w' was not present! Struct: " + toString());
    }
    if (connInfo == null) {
      throw new TProtocolException("Required field 'connInfo' was not present! Struct: " + toString());
    }
  }

}
