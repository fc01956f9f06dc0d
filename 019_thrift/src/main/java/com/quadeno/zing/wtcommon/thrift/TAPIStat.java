/*
 * Holds five numeric values (three longs, an int and a double) as a Thrift struct that can be
 * written to and read from any Thrift protocol. Each value is a public primitive paired with one
 * bit in a shared BitSet that records whether it has been assigned. Setters, the all-values
 * constructor and read set that bit, while the unset methods and clear drop it. write always emits
 * all five fields, ids 1 to 5, whatever their bits say; read fills fields and bits from the wire
 * and then rejects the data if any bit is still clear. The nested _Fields enum maps Thrift ids and
 * names onto the generic setFieldValue, getFieldValue and isSet accessors.
 */
package com.quadeno.zing.wtcommon.thrift;

import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;

/**
 * Implementing TBase lets generic Thrift code drive read, write, deepCopy and the _Fields-keyed
 * accessors without knowing the concrete field names.
 */
public class TAPIStat implements org.apache.thrift.TBase<TAPIStat, TAPIStat._Fields>, java.io.Serializable, Cloneable {
  /**
   * Passed to writeStructBegin; protocols that record struct names take "TAPIStat" from here.
   */
  private static final org.apache.thrift.protocol.TStruct STRUCT_DESC = new org.apache.thrift.protocol.TStruct("TAPIStat");

  /**
   * Each descriptor carries the wire name, wire type and field id that write emits. The ids and
   * types must agree with the cases in read and with the _Fields constants, or written data will
   * be skipped when it is read back.
   */
  private static final org.apache.thrift.protocol.TField TOTAL_REQUEST_FIELD_DESC = new org.apache.thrift.protocol.TField("totalRequest", org.apache.thrift.protocol.TType.I64, (short)1);
  private static final org.apache.thrift.protocol.TField PENDING_REQUEST_FIELD_DESC = new org.apache.thrift.protocol.TField("pendingRequest", org.apache.thrift.protocol.TType.I32, (short)2);
  private static final org.apache.thrift.protocol.TField TOTAL_TIME_PROCESS_FIELD_DESC = new org.apache.thrift.protocol.TField("totalTimeProcess", org.apache.thrift.protocol.TType.I64, (short)3);
  private static final org.apache.thrift.protocol.TField LAST_TIME_PROCESS_FIELD_DESC = new org.apache.thrift.protocol.TField("lastTimeProcess", org.apache.thrift.protocol.TType.I64, (short)4);
  private static final org.apache.thrift.protocol.TField PROCESS_RATE_FIELD_DESC = new org.apache.thrift.protocol.TField("processRate", org.apache.thrift.protocol.TType.DOUBLE, (short)5);

  /**
   * Public fields can be assigned directly, but that bypasses the isset bit. The bit keeps its old
   * state while write still sends the new value.
   */
  public long totalRequest; // required
  public int pendingRequest; // required
  public long totalTimeProcess; // required
  public long lastTimeProcess; // required
  public double processRate; // required

  /** Metadata of each field of this struct, keyed by field. */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // EnumMap keeps its entries in _Fields declaration order, so iteration over the metadata
    // follows field ids 1 to 5.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.TOTAL_REQUEST, new FieldMetaData("totalRequest", TFieldRequirementType.REQUIRED, 
        new FieldValueMetaData(org.apache.thrift.protocol.TType.I64)));
    tmpMap.put(_Fields.PENDING_REQUEST, new FieldMetaData("pendingRequest", TFieldRequirementType.REQUIRED, 
        new FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.TOTAL_TIME_PROCESS, new FieldMetaData("totalTimeProcess", TFieldRequirementType.REQUIRED, 
        new FieldValueMetaData(org.apache.thrift.protocol.TType.I64)));
    tmpMap.put(_Fields.LAST_TIME_PROCESS, new FieldMetaData("lastTimeProcess", TFieldRequirementType.REQUIRED, 
        new FieldValueMetaData(org.apache.thrift.protocol.TType.I64)));
    tmpMap.put(_Fields.PROCESS_RATE, new FieldMetaData("processRate", TFieldRequirementType.REQUIRED, 
        new FieldValueMetaData(org.apache.thrift.protocol.TType.DOUBLE)));
    // Wrapped read-only before it is published, so callers cannot alter the shared metadata.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the map under this class so Thrift's FieldMetaData lookups by struct class can
    // find it.
    FieldMetaData.addStructMetaDataMap(TAPIStat.class, metaDataMap);
  }

  /**
   * All values start at zero, and every isset bit starts clear because the BitSet initializer has
   * already run. Calling read on such an instance with empty data therefore throws for the first
   * required field.
   */
  public TAPIStat() {
    this.totalRequest = 0L;

    this.pendingRequest = 0;

    this.totalTimeProcess = 0L;

    this.lastTimeProcess = 0L;

    this.processRate = 0.0;

  }

  public TAPIStat(
    long totalRequest,
    int pendingRequest,
    long totalTimeProcess,
    long lastTimeProcess,
    double processRate)
  {
    // Running this() first gives the same start state; each value is then assigned together with
    // its bit, so all five report as set.
    this();
    this.totalRequest = totalRequest;
    setTotalRequestIsSet(true);
    this.pendingRequest = pendingRequest;
    setPendingRequestIsSet(true);
    this.totalTimeProcess = totalTimeProcess;
    setTotalTimeProcessIsSet(true);
    this.lastTimeProcess = lastTimeProcess;
    setLastTimeProcessIsSet(true);
    this.processRate = processRate;
    setProcessRateIsSet(true);
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public TAPIStat(TAPIStat other) {
    // Field initializers run before a constructor body even though the BitSet is declared at the
    // end of the class. Clearing and then or-ing copies the other instance's bits exactly; the
    // values are primitives, so plain assignment is a full copy.
    __isset_bit_vector.clear();
    __isset_bit_vector.or(other.__isset_bit_vector);
    this.totalRequest = other.totalRequest;
    this.pendingRequest = other.pendingRequest;
    this.totalTimeProcess = other.totalTimeProcess;
    this.lastTimeProcess = other.lastTimeProcess;
    this.processRate = other.processRate;
  }

  public TAPIStat deepCopy() {
    return new TAPIStat(this);
  }

  @Override
  public void clear() {
    // Leaves the instance in the same state as the no-argument constructor: zero values and no
    // bits set.
    __isset_bit_vector.clear();
    this.totalRequest = 0L;

    this.pendingRequest = 0;

    this.totalTimeProcess = 0L;

    this.lastTimeProcess = 0L;

    this.processRate = 0.0;

  }

  public long getTotalRequest() {
    return this.totalRequest;
  }

  /**
   * Returns this so that calls can be chained, e.g. new
   * TAPIStat().setTotalRequest(5).setPendingRequest(2) leaves two bits set and three clear.
   */
  public TAPIStat setTotalRequest(long totalRequest) {
    this.totalRequest = totalRequest;
    setTotalRequestIsSet(true);
    return this;
  }

  /**
   * Only the bit is cleared; totalRequest keeps its value, and write still sends it.
   */
  public void unsetTotalRequest() {
    __isset_bit_vector.clear(__TOTALREQUEST_ISSET_ID);
  }

  /** Returns true if field totalRequest is set (has been assigned a value) and false otherwise */
  public boolean isSetTotalRequest() {
    return __isset_bit_vector.get(__TOTALREQUEST_ISSET_ID);
  }

  /**
   * Lets a caller flip the bit without touching the value; read and the all-values constructor use
   * it after each assignment.
   */
  public void setTotalRequestIsSet(boolean value) {
    __isset_bit_vector.set(__TOTALREQUEST_ISSET_ID, value);
  }

  public int getPendingRequest() {
    return this.pendingRequest;
  }

  /**
   * Same pattern as setTotalRequest, with the value tracked by bit 1.
   */
  public TAPIStat setPendingRequest(int pendingRequest) {
    this.pendingRequest = pendingRequest;
    setPendingRequestIsSet(true);
    return this;
  }

  /**
   * As with the other unset methods, only bit 1 is cleared and the stored int stays in place.
   */
  public void unsetPendingRequest() {
    __isset_bit_vector.clear(__PENDINGREQUEST_ISSET_ID);
  }

  /** Returns true if field pendingRequest is set (has been assigned a value) and false otherwise */
  public boolean isSetPendingRequest() {
    return __isset_bit_vector.get(__PENDINGREQUEST_ISSET_ID);
  }

  public void setPendingRequestIsSet(boolean value) {
    __isset_bit_vector.set(__PENDINGREQUEST_ISSET_ID, value);
  }

  public long getTotalTimeProcess() {
    return this.totalTimeProcess;
  }

  /**
   * Same pattern as setTotalRequest, with the value tracked by bit 2.
   */
  public TAPIStat setTotalTimeProcess(long totalTimeProcess) {
    this.totalTimeProcess = totalTimeProcess;
    setTotalTimeProcessIsSet(true);
    return this;
  }

  public void unsetTotalTimeProcess() {
    __isset_bit_vector.clear(__TOTALTIMEPROCESS_ISSET_ID);
  }

  /** Returns true if field totalTimeProcess is set (has been assigned a value) and false otherwise */
  public boolean isSetTotalTimeProcess() {
    return __isset_bit_vector.get(__TOTALTIMEPROCESS_ISSET_ID);
  }

  public void setTotalTimeProcessIsSet(boolean value) {
    __isset_bit_vector.set(__TOTALTIMEPROCESS_ISSET_ID, value);
  }

  public long getLastTimeProcess() {
    return this.lastTimeProcess;
  }

  /**
   * Same pattern as setTotalRequest, with the value tracked by bit 3.
   */
  public TAPIStat setLastTimeProcess(long lastTimeProcess) {
    this.lastTimeProcess = lastTimeProcess;
    setLastTimeProcessIsSet(true);
    return this;
  }

  public void unsetLastTimeProcess() {
    __isset_bit_vector.clear(__LASTTIMEPROCESS_ISSET_ID);
  }

  /** Returns true if field lastTimeProcess is set (has been assigned a value) and false otherwise */
  public boolean isSetLastTimeProcess() {
    return __isset_bit_vector.get(__LASTTIMEPROCESS_ISSET_ID);
  }

  public void setLastTimeProcessIsSet(boolean value) {
    __isset_bit_vector.set(__LASTTIMEPROCESS_ISSET_ID, value);
  }

  public double getProcessRate() {
    return this.processRate;
  }

  /**
   * Same pattern as setTotalRequest, with the value tracked by bit 4.
   */
  public TAPIStat setProcessRate(double processRate) {
    this.processRate = processRate;
    setProcessRateIsSet(true);
    return this;
  }

  public void unsetProcessRate() {
    __isset_bit_vector.clear(__PROCESSRATE_ISSET_ID);
  }

  /** Returns true if field processRate is set (has been assigned a value) and false otherwise */
  public boolean isSetProcessRate() {
    return __isset_bit_vector.get(__PROCESSRATE_ISSET_ID);
  }

  public void setProcessRateIsSet(boolean value) {
    __isset_bit_vector.set(__PROCESSRATE_ISSET_ID, value);
  }

  /**
   * A null value unsets the field; any other value is cast to the field's box type and unboxed.
   * Passing the wrong box, such as an Integer for TOTAL_REQUEST, throws ClassCastException, and a
   * null field throws NullPointerException from the enum switch.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case TOTAL_REQUEST:
      if (value == null) {
        unsetTotalRequest();
      } else {
        setTotalRequest((Long)value);
      }
      break;

    case PENDING_REQUEST:
      if (value == null) {
        unsetPendingRequest();
      } else {
        setPendingRequest((Integer)value);
      }
      break;

    case TOTAL_TIME_PROCESS:
      if (value == null) {
        unsetTotalTimeProcess();
      } else {
        setTotalTimeProcess((Long)value);
      }
      break;

    case LAST_TIME_PROCESS:
      if (value == null) {
        unsetLastTimeProcess();
      } else {
        setLastTimeProcess((Long)value);
      }
      break;

    case PROCESS_RATE:
      if (value == null) {
        unsetProcessRate();
      } else {
        setProcessRate((Double)value);
      }
      break;

    }
  }

  /**
   * Returns the boxed current value whether or not its bit is set, so an unset field reads back as
   * its last or default value. Every constant returns inside the switch, so the final throw is
   * reached only by a constant this switch does not handle.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case TOTAL_REQUEST:
      return new Long(getTotalRequest());

    case PENDING_REQUEST:
      return new Integer(getPendingRequest());

    case TOTAL_TIME_PROCESS:
      return new Long(getTotalTimeProcess());

    case LAST_TIME_PROCESS:
      return new Long(getLastTimeProcess());

    case PROCESS_RATE:
      return new Double(getProcessRate());

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // Unlike the other generic accessors, a null field is rejected explicitly with
    // IllegalArgumentException.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case TOTAL_REQUEST:
      return isSetTotalRequest();
    case PENDING_REQUEST:
      return isSetPendingRequest();
    case TOTAL_TIME_PROCESS:
      return isSetTotalTimeProcess();
    case LAST_TIME_PROCESS:
      return isSetLastTimeProcess();
    case PROCESS_RATE:
      return isSetProcessRate();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    // Anything that is not a TAPIStat, including null, compares unequal.
    if (that instanceof TAPIStat)
      return this.equals((TAPIStat)that);
    return false;
  }

  /**
   * Every present flag is a constant true because the fields are required primitives, so each
   * block reduces to a direct value comparison. Isset bits play no part: two instances holding the
   * same five values are equal whatever their bits say.
   */
  public boolean equals(TAPIStat that) {
    if (that == null)
      return false;

    boolean this_present_totalRequest = true;
    boolean that_present_totalRequest = true;
    if (this_present_totalRequest || that_present_totalRequest) {
      if (!(this_present_totalRequest && that_present_totalRequest))
        return false;
      if (this.totalRequest != that.totalRequest)
        return false;
    }

    boolean this_present_pendingRequest = true;
    boolean that_present_pendingRequest = true;
    if (this_present_pendingRequest || that_present_pendingRequest) {
      if (!(this_present_pendingRequest && that_present_pendingRequest))
        return false;
      if (this.pendingRequest != that.pendingRequest)
        return false;
    }

    boolean this_present_totalTimeProcess = true;
    boolean that_present_totalTimeProcess = true;
    if (this_present_totalTimeProcess || that_present_totalTimeProcess) {
      if (!(this_present_totalTimeProcess && that_present_totalTimeProcess))
        return false;
      if (this.totalTimeProcess != that.totalTimeProcess)
        return false;
    }

    boolean this_present_lastTimeProcess = true;
    boolean that_present_lastTimeProcess = true;
    if (this_present_lastTimeProcess || that_present_lastTimeProcess) {
      if (!(this_present_lastTimeProcess && that_present_lastTimeProcess))
        return false;
      if (this.lastTimeProcess != that.lastTimeProcess)
        return false;
    }

    boolean this_present_processRate = true;
    boolean that_present_processRate = true;
    if (this_present_processRate || that_present_processRate) {
      if (!(this_present_processRate && that_present_processRate))
        return false;
      // Primitive double comparison, so a NaN rate makes an instance unequal even to itself, while
      // 0.0 and -0.0 count as equal.
      if (this.processRate != that.processRate)
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Returns the same value for every instance, so any two equal instances share a hash code.
    return 0;
  }

  public int compareTo(TAPIStat other) {
    // Mixing in a subclass orders by class name first, before any field is looked at.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    // Fields are compared in id order. For each field the set state decides first, and the value
    // decides only when both are set. Because Boolean false sorts before true, an instance with
    // totalRequest unset compares as -1 against one with it set, whatever the values. Since bits
    // count here but not in equals, two instances that are equal under equals can still compare
    // nonzero.
    int lastComparison = 0;

    lastComparison = Boolean.valueOf(isSetTotalRequest()).compareTo(other.isSetTotalRequest());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTotalRequest()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.totalRequest, other.totalRequest);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPendingRequest()).compareTo(other.isSetPendingRequest());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPendingRequest()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.pendingRequest, other.pendingRequest);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetTotalTimeProcess()).compareTo(other.isSetTotalTimeProcess());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTotalTimeProcess()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.totalTimeProcess, other.totalTimeProcess);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetLastTimeProcess()).compareTo(other.isSetLastTimeProcess());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetLastTimeProcess()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.lastTimeProcess, other.lastTimeProcess);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetProcessRate()).compareTo(other.isSetProcessRate());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetProcessRate()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.processRate, other.processRate);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  public _Fields fieldForId(int fieldId) {
    // Returns null for any id outside 1 to 5.
    return _Fields.findByThriftId(fieldId);
  }

  public void read(org.apache.thrift.protocol.TProtocol iprot) throws org.apache.thrift.TException {
    org.apache.thrift.protocol.TField field;
    // Reads fields until the STOP marker, in whatever order they arrive, so the assignment order
    // here does not depend on the writer's order.
    iprot.readStructBegin();
    while (true)
    {
      field = iprot.readFieldBegin();
      if (field.type == org.apache.thrift.protocol.TType.STOP) { 
        break;
      }
      // A field with a known id but an unexpected wire type is skipped rather than rejected, which
      // leaves its bit unchanged. Unknown ids are skipped under default, so data carrying extra
      // fields still reads.
      switch (field.id) {
        case 1: // TOTAL_REQUEST
          if (field.type == org.apache.thrift.protocol.TType.I64) {
            this.totalRequest = iprot.readI64();
            setTotalRequestIsSet(true);
          } else { 
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 2: // PENDING_REQUEST
          if (field.type == org.apache.thrift.protocol.TType.I32) {
            this.pendingRequest = iprot.readI32();
            setPendingRequestIsSet(true);
          } else { 
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 3: // TOTAL_TIME_PROCESS
          if (field.type == org.apache.thrift.protocol.TType.I64) {
            this.totalTimeProcess = iprot.readI64();
            setTotalTimeProcessIsSet(true);
          } else { 
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 4: // LAST_TIME_PROCESS
          if (field.type == org.apache.thrift.protocol.TType.I64) {
            this.lastTimeProcess = iprot.readI64();
            setLastTimeProcessIsSet(true);
          } else { 
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 5: // PROCESS_RATE
          if (field.type == org.apache.thrift.protocol.TType.DOUBLE) {
            this.processRate = iprot.readDouble();
            setProcessRateIsSet(true);
          } else { 
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
          }
          break;
        default:
          org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
          break;
      }
      // Called after every field, including skipped ones, to keep the protocol's framing in step.
      iprot.readFieldEnd();
    }
    // The required checks that follow test the isset bits, which read does not clear beforehand. A
    // bit set before the call therefore counts as found even if the data lacked that field.
    iprot.readStructEnd();

    // check for required fields of primitive type, which can't be checked in the validate method
    if (!isSetTotalRequest()) {
      // The message embeds toString, which prints all five current values, including the zero or
      // earlier values of fields that were never read.
      throw new org.apache.thrift.protocol.TProtocolException("Required field 'totalRequest' was not found in serialized data! Struct: " + toString());
    }
    if (!isSetPendingRequest()) {
      throw new org.apache.thrift.protocol.TProtocolException("Required field 'pendingRequest' was not found in serialized data! Struct: " + toString());
    }
    if (!isSetTotalTimeProcess()) {
      throw new org.apache.thrift.protocol.TProtocolException("Required field 'totalTimeProcess' was not found in serialized data! Struct: " + toString());
    }
    if (!isSetLastTimeProcess()) {
      throw new org.apache.thrift.protocol.TProtocolException("Required field 'lastTimeProcess' was not found in serialized data! Struct: " + toString());
    }
    if (!isSetProcessRate()) {
      throw new org.apache.thrift.protocol.TProtocolException("Required field 'processRate' was not found in serialized data! Struct: " + toString());
    }
    // validate has no checks here, so every required-field rule is enforced by the throws above.
    validate();
  }

  public void write(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
    // All five fields are written unconditionally, so write never fails for an unset field, and an
    // unset field goes out with its current value.
    validate();

    oprot.writeStructBegin(STRUCT_DESC);
    oprot.writeFieldBegin(TOTAL_REQUEST_FIELD_DESC);
    oprot.writeI64(this.totalRequest);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(PENDING_REQUEST_FIELD_DESC);
    oprot.writeI32(this.pendingRequest);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(TOTAL_TIME_PROCESS_FIELD_DESC);
    oprot.writeI64(this.totalTimeProcess);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(LAST_TIME_PROCESS_FIELD_DESC);
    oprot.writeI64(this.lastTimeProcess);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(PROCESS_RATE_FIELD_DESC);
    oprot.writeDouble(this.processRate);
    oprot.writeFieldEnd();
    // The stop marker is what ends the reading loop in read; without it the reader would try to
    // treat the next bytes as another field header.
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public String toString() {
    // Prints the values in id order whatever their bits say, e.g. TAPIStat(totalRequest:5,
    // pendingRequest:2, totalTimeProcess:0, lastTimeProcess:0, processRate:0.0).
    StringBuilder sb = new StringBuilder("TAPIStat(");
    boolean first = true;

    sb.append("totalRequest:");
    sb.append(this.totalRequest);
    first = false;
    // first is always false by this point, so a separator precedes every field after the first.
    if (!first) sb.append(", ");
    sb.append("pendingRequest:");
    sb.append(this.pendingRequest);
    first = false;
    if (!first) sb.append(", ");
    sb.append("totalTimeProcess:");
    sb.append(this.totalTimeProcess);
    first = false;
    if (!first) sb.append(", ");
    sb.append("lastTimeProcess:");
    sb.append(this.lastTimeProcess);
    first = false;
    if (!first) sb.append(", ");
    sb.append("processRate:");
    sb.append(this.processRate);
    first = false;
    sb.append(")");
    return sb.toString();
  }

  /**
   * Empty: primitive required fields can only be checked through their bits, and read does that
   * before calling here.
   */
  public void validate() throws org.apache.thrift.TException {
  }

  /**
   * Fields.
   */
  public enum _Fields implements TFieldIdEnum {
    /**
     * Each id and name must match the matching TField descriptor and metaDataMap entry, since
     * read, write and lookups rely on them separately.
     */
    TOTAL_REQUEST((short)1, "totalRequest"),
    PENDING_REQUEST((short)2, "pendingRequest"),
    TOTAL_TIME_PROCESS((short)3, "totalTimeProcess"),
    LAST_TIME_PROCESS((short)4, "lastTimeProcess"),
    PROCESS_RATE((short)5, "processRate");

    /**
     * Filled once in the static block below, so findByName is a plain exact, case-sensitive map
     * lookup.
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
      // Takes an int, so ids that do not fit in a short, and ids outside 1 to 5, all yield null.
      switch(fieldId) {
        case 1: // TOTAL_REQUEST
          return TOTAL_REQUEST;
        case 2: // PENDING_REQUEST
          return PENDING_REQUEST;
        case 3: // TOTAL_TIME_PROCESS
          return TOTAL_TIME_PROCESS;
        case 4: // LAST_TIME_PROCESS
          return LAST_TIME_PROCESS;
        case 5: // PROCESS_RATE
          return PROCESS_RATE;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      // Wraps the null result of findByThriftId in an IllegalArgumentException that names the
      // missing id.
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    public static _Fields findByName(String name) {
      // Returns null for an unknown name, including null itself, since HashMap allows null keys.
      return byName.get(name);
    }

    /**
     * Both values are fixed per constant at class load and are returned unchanged by the two
     * getters below.
     */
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
  private static final int __TOTALREQUEST_ISSET_ID = 0;
  /**
   * Bit indices into the shared BitSet, one per field in id order, 0 to 4; each pair of isSet and
   * setIsSet methods touches only its own index.
   */
  private static final int __PENDINGREQUEST_ISSET_ID = 1;
  private static final int __TOTALTIMEPROCESS_ISSET_ID = 2;
  private static final int __LASTTIMEPROCESS_ISSET_ID = 3;
  private static final int __PROCESSRATE_ISSET_ID = 4;
  /**
   * Sized for the five bits above. As a field initializer it exists before any constructor body
   * runs, which the copy constructor and clear rely on.
   */
  private BitSet __isset_bit_vector = new BitSet(5);

}
