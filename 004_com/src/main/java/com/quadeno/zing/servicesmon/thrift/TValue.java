/*
 * Holds one record of nineteen optional values, including names, paths, address lists, ports,
 * timestamps and a ProgLang, and moves it to and from any Thrift protocol. Each reference-typed
 * field counts as present when it is non-null. Each of the six primitive fields counts as present
 * when its bit in __isset_bitfield is set. read and write look up a scheme by the protocol's
 * scheme class: the standard scheme writes tagged fields and skips unknown ones, while the tuple
 * scheme writes a 19-bit presence mask followed by the present values in id order. equals,
 * compareTo and toString look only at present fields, and Java serialization is routed through the
 * compact protocol.
 */
package com.quadeno.zing.servicesmon.thrift;

import com.quadeno.zing.zcommon.thrift.ProgLang;
import com.quadeno.zing.zcommon.thrift.TVersion;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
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
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.meta_data.EnumMetaData;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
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
 * Instances are mutable and their fields are public. Assigning a primitive field directly does not
 * mark it present, so the writers and equals still treat it as unset until setX or setXIsSet(true)
 * is called.
 */
public class TValue implements TBase<TValue, TValue._Fields>, Serializable, Cloneable {
  /**
   * Passed to writeStructBegin by the standard scheme; the tuple scheme writes no struct header at
   * all.
   */
  private static final TStruct STRUCT_DESC = new TStruct("TValue");

  /**
   * Each descriptor pairs a wire name, a Thrift type and a field id. The id must match the _Fields
   * constant and the case label in the standard reader, because that reader matches incoming
   * fields on id and type only, never on name.
   */
  private static final TField APP_NAME_FIELD_DESC = new TField("appName", TType.STRING, (short)1);
  private static final TField VERSION_FIELD_DESC = new TField("version", TType.STRUCT, (short)2);
  private static final TField INST_NAME_FIELD_DESC = new TField("instName", TType.STRING, (short)3);
  private static final TField REAPP_NAME_FIELD_DESC = new TField("reappName", TType.STRING, (short)4);
  private static final TField DESC_FIELD_DESC = new TField("desc", TType.STRING, (short)5);
  private static final TField EXE_PATH_FIELD_DESC = new TField("exePath", TType.STRING, (short)6);
  private static final TField RUN_OPTIONS_FIELD_DESC = new TField("runOptions", TType.STRING, (short)7);
  private static final TField LIST_MAC_FIELD_DESC = new TField("listMac", TType.LIST, (short)8);
  private static final TField LIST_IP_FIELD_DESC = new TField("listIp", TType.LIST, (short)9);
  /**
   * cfgPort, pingPeriod and progLang are all written as I32; progLang carries its enum value
   * rather than its name.
   */
  private static final TField CFG_PORT_FIELD_DESC = new TField("cfgPort", TType.I32, (short)10);
  private static final TField DATA_PORTS_FIELD_DESC = new TField("dataPorts", TType.LIST, (short)11);
  private static final TField LAST_SESSION_FIELD_DESC = new TField("lastSession", TType.I64, (short)12);
  private static final TField LAST_REG_TIME_FIELD_DESC = new TField("lastRegTime", TType.I64, (short)13);
  private static final TField LAST_PING_TIME_FIELD_DESC = new TField("lastPingTime", TType.I64, (short)14);
  private static final TField PROG_LANG_FIELD_DESC = new TField("progLang", TType.I32, (short)15);
  private static final TField CATEGORY_FIELD_DESC = new TField("category", TType.STRING, (short)16);
  private static final TField NOTE_FIELD_DESC = new TField("note", TType.STRING, (short)17);
  private static final TField PING_PERIOD_FIELD_DESC = new TField("pingPeriod", TType.I32, (short)18);
  private static final TField CURRENT_TIMESTAMP_FIELD_DESC = new TField("currentTimestamp", TType.I64, (short)19);

  /**
   * Keyed by scheme class. read and write call getScheme() on the protocol and use the result as
   * the key, so only the standard and tuple schemes registered below can serialize this struct.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new TValueStandardSchemeFactory());
    schemes.put(TupleScheme.class, new TValueTupleSchemeFactory());
  }

  /**
   * For every reference-typed field below, null means unset; there is no separate flag for these
   * fields.
   */
  public String appName;
  public TVersion version;
  public String instName;
  public String reappName;
  public String desc;
  public String exePath;
  public String runOptions;
  public List<String> listMac;
  public List<String> listIp;
  /**
   * A primitive field cannot be null, so its presence is tracked by bit __CFGPORT_ISSET_ID of
   * __isset_bitfield instead.
   */
  public int cfgPort;
  public List<Integer> dataPorts;
  public long lastSession;
  public long lastRegTime;
  public long lastPingTime;
  public ProgLang progLang;
  public String category;
  public String note;
  public int pingPeriod;
  public long currentTimestamp;

  /**
   * Bit positions inside __isset_bitfield for the six primitive fields. For example, calling
   * setCfgPort(8080) and then setLastSession(5) sets bits 0 and 1, giving a bitfield of 3.
   */
  private static final int __CFGPORT_ISSET_ID = 0;
  private static final int __LASTSESSION_ISSET_ID = 1;
  private static final int __LASTREGTIME_ISSET_ID = 2;
  private static final int __LASTPINGTIME_ISSET_ID = 3;
  private static final int __PINGPERIOD_ISSET_ID = 4;
  private static final int __CURRENTTIMESTAMP_ISSET_ID = 5;
  /**
   * Uses six of its eight bits. It starts at 0 (nothing present), and readObject resets it to 0
   * because Java deserialization bypasses field initializers.
   */
  private byte __isset_bitfield = 0;
  private _Fields optionals[] = {_Fields.APP_NAME,_Fields.VERSION,_Fields.INST_NAME,_Fields.REAPP_NAME,_Fields.DESC,_Fields.EXE_PATH,_Fields.RUN_OPTIONS,_Fields.LIST_MAC,_Fields.LIST_IP,_Fields.CFG_PORT,_Fields.DATA_PORTS,_Fields.LAST_SESSION,_Fields.LAST_REG_TIME,_Fields.LAST_PING_TIME,_Fields.PROG_LANG,_Fields.CATEGORY,_Fields.NOTE,_Fields.PING_PERIOD,_Fields.CURRENT_TIMESTAMP};

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public static enum _Fields implements TFieldIdEnum {
    /**
     * Ids run from 1 to 19 without gaps and match the field descriptors above. The tuple scheme's
     * bit positions are these ids minus one.
     */
    APP_NAME((short)1, "appName"),
    VERSION((short)2, "version"),
    INST_NAME((short)3, "instName"),
    REAPP_NAME((short)4, "reappName"),
    DESC((short)5, "desc"),
    EXE_PATH((short)6, "exePath"),
    RUN_OPTIONS((short)7, "runOptions"),
    LIST_MAC((short)8, "listMac"),
    LIST_IP((short)9, "listIp"),
    CFG_PORT((short)10, "cfgPort"),
    DATA_PORTS((short)11, "dataPorts"),
    LAST_SESSION((short)12, "lastSession"),
    LAST_REG_TIME((short)13, "lastRegTime"),
    LAST_PING_TIME((short)14, "lastPingTime"),
    PROG_LANG((short)15, "progLang"),
    CATEGORY((short)16, "category"),
    NOTE((short)17, "note"),
    PING_PERIOD((short)18, "pingPeriod"),
    CURRENT_TIMESTAMP((short)19, "currentTimestamp");

    /**
     * Maps each wire name (for example "appName") to its constant. It is filled once at class
     * initialization and read-only after that.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      // Runs over every constant, so findByName covers all nineteen fields as soon as the enum is
      // loaded.
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static _Fields findByThriftId(int fieldId) {
      // A direct switch on the numeric id. Any value outside 1..19, such as 0 or 20, falls to the
      // default branch and yields null.
      switch(fieldId) {
        case 1: // APP_NAME
          return APP_NAME;
        case 2: // VERSION
          return VERSION;
        case 3: // INST_NAME
          return INST_NAME;
        case 4: // REAPP_NAME
          return REAPP_NAME;
        case 5: // DESC
          return DESC;
        case 6: // EXE_PATH
          return EXE_PATH;
        case 7: // RUN_OPTIONS
          return RUN_OPTIONS;
        case 8: // LIST_MAC
          return LIST_MAC;
        case 9: // LIST_IP
          return LIST_IP;
        case 10: // CFG_PORT
          return CFG_PORT;
        case 11: // DATA_PORTS
          return DATA_PORTS;
        case 12: // LAST_SESSION
          return LAST_SESSION;
        case 13: // LAST_REG_TIME
          return LAST_REG_TIME;
        case 14: // LAST_PING_TIME
          return LAST_PING_TIME;
        case 15: // PROG_LANG
          return PROG_LANG;
        case 16: // CATEGORY
          return CATEGORY;
        case 17: // NOTE
          return NOTE;
        case 18: // PING_PERIOD
          return PING_PERIOD;
        case 19: // CURRENT_TIMESTAMP
          return CURRENT_TIMESTAMP;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      // Converts the null from findByThriftId into an IllegalArgumentException. For example, 42
      // produces "Field 42 doesn't exist!".
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    public static _Fields findByName(String name) {
      // Exact, case-sensitive lookup by wire name. "AppName" or an unknown name gives null.
      return byName.get(name);
    }

    /**
     * Set once in the constructor and never changed; the id is what appears on the wire, and the
     * name is what the metadata and toString use.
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

  /**
   * Public per-field description (requirement, wire type, element type) that reflective Thrift
   * tools can consult. Every entry is OPTIONAL, so no field is ever required on read.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // EnumMap keeps entries in _Fields declaration order, which is field-id order.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.APP_NAME, new FieldMetaData("appName", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.VERSION, new FieldMetaData("version", TFieldRequirementType.OPTIONAL, 
        new StructMetaData(TType.STRUCT, TVersion.class)));
    tmpMap.put(_Fields.INST_NAME, new FieldMetaData("instName", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.REAPP_NAME, new FieldMetaData("reappName", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.DESC, new FieldMetaData("desc", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.EXE_PATH, new FieldMetaData("exePath", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.RUN_OPTIONS, new FieldMetaData("runOptions", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    // The element metadata records the typedef names given as the second argument. On the wire the
    // elements are still plain strings.
    tmpMap.put(_Fields.LIST_MAC, new FieldMetaData("listMac", TFieldRequirementType.OPTIONAL, 
        new ListMetaData(TType.LIST, 
            new FieldValueMetaData(TType.STRING, "TMacType"))));
    tmpMap.put(_Fields.LIST_IP, new FieldMetaData("listIp", TFieldRequirementType.OPTIONAL, 
        new ListMetaData(TType.LIST, 
            new FieldValueMetaData(TType.STRING, "TIpType"))));
    tmpMap.put(_Fields.CFG_PORT, new FieldMetaData("cfgPort", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I32)));
    tmpMap.put(_Fields.DATA_PORTS, new FieldMetaData("dataPorts", TFieldRequirementType.OPTIONAL, 
        new ListMetaData(TType.LIST, 
            new FieldValueMetaData(TType.I32))));
    // The typedef name is stored as metadata only; the value is read and written as a plain I64.
    tmpMap.put(_Fields.LAST_SESSION, new FieldMetaData("lastSession", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I64, "TSession")));
    tmpMap.put(_Fields.LAST_REG_TIME, new FieldMetaData("lastRegTime", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I64)));
    tmpMap.put(_Fields.LAST_PING_TIME, new FieldMetaData("lastPingTime", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I64)));
    // progLang is described as an enum backed by ProgLang, while the schemes move it as an I32.
    tmpMap.put(_Fields.PROG_LANG, new FieldMetaData("progLang", TFieldRequirementType.OPTIONAL, 
        new EnumMetaData(TType.ENUM, ProgLang.class)));
    tmpMap.put(_Fields.CATEGORY, new FieldMetaData("category", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.NOTE, new FieldMetaData("note", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.PING_PERIOD, new FieldMetaData("pingPeriod", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I32)));
    tmpMap.put(_Fields.CURRENT_TIMESTAMP, new FieldMetaData("currentTimestamp", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I64)));
    // Wrapped as unmodifiable so callers cannot change the shared description.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the map under TValue.class so that FieldMetaData.getStructMetaDataMap can find it
    // by class.
    FieldMetaData.addStructMetaDataMap(TValue.class, metaDataMap);
  }

  /**
   * Leaves every reference field null and the bitfield 0, so a new instance has no field present.
   */
  public TValue() {
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public TValue(TValue other) {
    // Copying the bitfield first carries over the presence of all six primitive fields; their
    // values are then copied unconditionally further down.
    __isset_bitfield = other.__isset_bitfield;
    if (other.isSetAppName()) {
      this.appName = other.appName;
    }
    if (other.isSetVersion()) {
      // version is rebuilt through TVersion's copy constructor, so the two records do not share
      // that nested object.
      this.version = new TVersion(other.version);
    }
    if (other.isSetInstName()) {
      this.instName = other.instName;
    }
    if (other.isSetReappName()) {
      this.reappName = other.reappName;
    }
    if (other.isSetDesc()) {
      this.desc = other.desc;
    }
    if (other.isSetExePath()) {
      this.exePath = other.exePath;
    }
    if (other.isSetRunOptions()) {
      this.runOptions = other.runOptions;
    }
    if (other.isSetListMac()) {
      // A new ArrayList is built for the copy, so adding to or removing from one record's list
      // does not affect the other. Strings are immutable, so sharing the elements is harmless.
      List<String> __this__listMac = new ArrayList<String>();
      for (String other_element : other.listMac) {
        __this__listMac.add(other_element);
      }
      this.listMac = __this__listMac;
    }
    if (other.isSetListIp()) {
      List<String> __this__listIp = new ArrayList<String>();
      for (String other_element : other.listIp) {
        __this__listIp.add(other_element);
      }
      this.listIp = __this__listIp;
    }
    // Copied even when unset; because the bitfield came across already, an unset stale value stays
    // unset in the copy.
    this.cfgPort = other.cfgPort;
    if (other.isSetDataPorts()) {
      // Same rebuild as listMac; Integer elements are immutable, so they can be shared.
      List<Integer> __this__dataPorts = new ArrayList<Integer>();
      for (Integer other_element : other.dataPorts) {
        __this__dataPorts.add(other_element);
      }
      this.dataPorts = __this__dataPorts;
    }
    this.lastSession = other.lastSession;
    this.lastRegTime = other.lastRegTime;
    this.lastPingTime = other.lastPingTime;
    if (other.isSetProgLang()) {
      this.progLang = other.progLang;
    }
    if (other.isSetCategory()) {
      this.category = other.category;
    }
    if (other.isSetNote()) {
      this.note = other.note;
    }
    this.pingPeriod = other.pingPeriod;
    this.currentTimestamp = other.currentTimestamp;
  }

  /**
   * Delegates to the copy constructor and returns an independent record equal to this one.
   */
  public TValue deepCopy() {
    return new TValue(this);
  }

  @Override
  public void clear() {
    // Nulling each reference field unsets it. For each primitive, both the bit and the value are
    // reset, so getters afterwards return 0 rather than a stale value.
    this.appName = null;
    this.version = null;
    this.instName = null;
    this.reappName = null;
    this.desc = null;
    this.exePath = null;
    this.runOptions = null;
    this.listMac = null;
    this.listIp = null;
    // Clearing the bit is what makes cfgPort absent; zeroing the value only tidies what the getter
    // returns.
    setCfgPortIsSet(false);
    this.cfgPort = 0;
    this.dataPorts = null;
    setLastSessionIsSet(false);
    this.lastSession = 0;
    setLastRegTimeIsSet(false);
    this.lastRegTime = 0;
    setLastPingTimeIsSet(false);
    this.lastPingTime = 0;
    this.progLang = null;
    this.category = null;
    this.note = null;
    setPingPeriodIsSet(false);
    this.pingPeriod = 0;
    setCurrentTimestampIsSet(false);
    this.currentTimestamp = 0;
  }

  public String getAppName() {
    return this.appName;
  }

  /**
   * Returns this so calls can be chained. Passing null is the same as unsetAppName.
   */
  public TValue setAppName(String appName) {
    this.appName = appName;
    return this;
  }

  public void unsetAppName() {
    this.appName = null;
  }

  /** Returns true if field appName is set (has been assigned a value) and false otherwise */
  public boolean isSetAppName() {
    // Presence of a reference field is simply non-null; an empty string still counts as set.
    return this.appName != null;
  }

  /**
   * Only false has an effect, nulling the field. true changes nothing because presence follows
   * from the value itself; the readers call it after assigning.
   */
  public void setAppNameIsSet(boolean value) {
    if (!value) {
      this.appName = null;
    }
  }

  public TVersion getVersion() {
    return this.version;
  }

  /**
   * Stores the caller's TVersion reference; later changes to that object show up in this record.
   */
  public TValue setVersion(TVersion version) {
    this.version = version;
    return this;
  }

  public void unsetVersion() {
    this.version = null;
  }

  /** Returns true if field version is set (has been assigned a value) and false otherwise */
  public boolean isSetVersion() {
    // Presence test used by equals, compareTo, toString and both writers for field id 2.
    return this.version != null;
  }

  public void setVersionIsSet(boolean value) {
    if (!value) {
      this.version = null;
    }
  }

  public String getInstName() {
    return this.instName;
  }

  public TValue setInstName(String instName) {
    this.instName = instName;
    return this;
  }

  public void unsetInstName() {
    this.instName = null;
  }

  /** Returns true if field instName is set (has been assigned a value) and false otherwise */
  public boolean isSetInstName() {
    return this.instName != null;
  }

  public void setInstNameIsSet(boolean value) {
    if (!value) {
      this.instName = null;
    }
  }

  public String getReappName() {
    return this.reappName;
  }

  public TValue setReappName(String reappName) {
    this.reappName = reappName;
    return this;
  }

  public void unsetReappName() {
    this.reappName = null;
  }

  /** Returns true if field reappName is set (has been assigned a value) and false otherwise */
  public boolean isSetReappName() {
    return this.reappName != null;
  }

  public void setReappNameIsSet(boolean value) {
    if (!value) {
      this.reappName = null;
    }
  }

  public String getDesc() {
    return this.desc;
  }

  public TValue setDesc(String desc) {
    this.desc = desc;
    return this;
  }

  public void unsetDesc() {
    this.desc = null;
  }

  /** Returns true if field desc is set (has been assigned a value) and false otherwise */
  public boolean isSetDesc() {
    return this.desc != null;
  }

  public void setDescIsSet(boolean value) {
    if (!value) {
      this.desc = null;
    }
  }

  public String getExePath() {
    return this.exePath;
  }

  public TValue setExePath(String exePath) {
    this.exePath = exePath;
    return this;
  }

  public void unsetExePath() {
    this.exePath = null;
  }

  /** Returns true if field exePath is set (has been assigned a value) and false otherwise */
  public boolean isSetExePath() {
    return this.exePath != null;
  }

  public void setExePathIsSet(boolean value) {
    if (!value) {
      this.exePath = null;
    }
  }

  public String getRunOptions() {
    return this.runOptions;
  }

  public TValue setRunOptions(String runOptions) {
    this.runOptions = runOptions;
    return this;
  }

  public void unsetRunOptions() {
    this.runOptions = null;
  }

  /** Returns true if field runOptions is set (has been assigned a value) and false otherwise */
  public boolean isSetRunOptions() {
    return this.runOptions != null;
  }

  public void setRunOptionsIsSet(boolean value) {
    if (!value) {
      this.runOptions = null;
    }
  }

  /**
   * An unset list reports size 0, the same as a present but empty list; isSetListMac tells the two
   * apart.
   */
  public int getListMacSize() {
    return (this.listMac == null) ? 0 : this.listMac.size();
  }

  /**
   * Returns null, not an empty iterator, when the list is unset, so callers must check before
   * iterating.
   */
  public Iterator<String> getListMacIterator() {
    return (this.listMac == null) ? null : this.listMac.iterator();
  }

  /**
   * Creates the list on first use, which also makes listMac present. For example, one call on a
   * fresh record gives a list of size 1.
   */
  public void addToListMac(String elem) {
    if (this.listMac == null) {
      this.listMac = new ArrayList<String>();
    }
    this.listMac.add(elem);
  }

  public List<String> getListMac() {
    return this.listMac;
  }

  /**
   * Keeps the caller's list itself, not a copy, so later edits to that list change what gets
   * written.
   */
  public TValue setListMac(List<String> listMac) {
    this.listMac = listMac;
    return this;
  }

  public void unsetListMac() {
    this.listMac = null;
  }

  /** Returns true if field listMac is set (has been assigned a value) and false otherwise */
  public boolean isSetListMac() {
    // A present but empty list counts as set and is written as a zero-length list.
    return this.listMac != null;
  }

  public void setListMacIsSet(boolean value) {
    if (!value) {
      this.listMac = null;
    }
  }

  public int getListIpSize() {
    return (this.listIp == null) ? 0 : this.listIp.size();
  }

  public Iterator<String> getListIpIterator() {
    return (this.listIp == null) ? null : this.listIp.iterator();
  }

  /**
   * Same lazy creation as addToListMac; the first call makes listIp present.
   */
  public void addToListIp(String elem) {
    if (this.listIp == null) {
      this.listIp = new ArrayList<String>();
    }
    this.listIp.add(elem);
  }

  public List<String> getListIp() {
    return this.listIp;
  }

  public TValue setListIp(List<String> listIp) {
    this.listIp = listIp;
    return this;
  }

  public void unsetListIp() {
    this.listIp = null;
  }

  /** Returns true if field listIp is set (has been assigned a value) and false otherwise */
  public boolean isSetListIp() {
    return this.listIp != null;
  }

  public void setListIpIsSet(boolean value) {
    if (!value) {
      this.listIp = null;
    }
  }

  public int getCfgPort() {
    return this.cfgPort;
  }

  /**
   * Stores the value and then sets bit 0. Both steps are needed, because writers and equals
   * consult only the bit.
   */
  public TValue setCfgPort(int cfgPort) {
    this.cfgPort = cfgPort;
    setCfgPortIsSet(true);
    return this;
  }

  public void unsetCfgPort() {
    // Clears only the bit and leaves the stored value. After setCfgPort(8080) and unsetCfgPort(),
    // getCfgPort() still returns 8080, but isSetCfgPort() is false and neither writer emits the
    // field.
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __CFGPORT_ISSET_ID);
  }

  /** Returns true if field cfgPort is set (has been assigned a value) and false otherwise */
  public boolean isSetCfgPort() {
    // Reads bit 0 of the bitfield; the stored int itself plays no part in presence.
    return EncodingUtils.testBit(__isset_bitfield, __CFGPORT_ISSET_ID);
  }

  public void setCfgPortIsSet(boolean value) {
    // Sets or clears bit 0 according to value without touching cfgPort.
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __CFGPORT_ISSET_ID, value);
  }

  public int getDataPortsSize() {
    return (this.dataPorts == null) ? 0 : this.dataPorts.size();
  }

  public Iterator<Integer> getDataPortsIterator() {
    return (this.dataPorts == null) ? null : this.dataPorts.iterator();
  }

  /**
   * The int is boxed into the list; the first call creates the list and so makes dataPorts
   * present.
   */
  public void addToDataPorts(int elem) {
    if (this.dataPorts == null) {
      this.dataPorts = new ArrayList<Integer>();
    }
    this.dataPorts.add(elem);
  }

  public List<Integer> getDataPorts() {
    return this.dataPorts;
  }

  /**
   * Stores the given list reference as is, so a null argument unsets the field.
   */
  public TValue setDataPorts(List<Integer> dataPorts) {
    this.dataPorts = dataPorts;
    return this;
  }

  public void unsetDataPorts() {
    this.dataPorts = null;
  }

  /** Returns true if field dataPorts is set (has been assigned a value) and false otherwise */
  public boolean isSetDataPorts() {
    return this.dataPorts != null;
  }

  public void setDataPortsIsSet(boolean value) {
    if (!value) {
      this.dataPorts = null;
    }
  }

  public long getLastSession() {
    return this.lastSession;
  }

  /**
   * Value first, then bit 1; getLastSession stays 0 until a value is set or read in.
   */
  public TValue setLastSession(long lastSession) {
    this.lastSession = lastSession;
    setLastSessionIsSet(true);
    return this;
  }

  public void unsetLastSession() {
    // Like unsetCfgPort, this keeps the old number in lastSession and only drops its presence bit.
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __LASTSESSION_ISSET_ID);
  }

  /** Returns true if field lastSession is set (has been assigned a value) and false otherwise */
  public boolean isSetLastSession() {
    return EncodingUtils.testBit(__isset_bitfield, __LASTSESSION_ISSET_ID);
  }

  public void setLastSessionIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __LASTSESSION_ISSET_ID, value);
  }

  public long getLastRegTime() {
    return this.lastRegTime;
  }

  /**
   * Sets lastRegTime and bit 2 together.
   */
  public TValue setLastRegTime(long lastRegTime) {
    this.lastRegTime = lastRegTime;
    setLastRegTimeIsSet(true);
    return this;
  }

  public void unsetLastRegTime() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __LASTREGTIME_ISSET_ID);
  }

  /** Returns true if field lastRegTime is set (has been assigned a value) and false otherwise */
  public boolean isSetLastRegTime() {
    return EncodingUtils.testBit(__isset_bitfield, __LASTREGTIME_ISSET_ID);
  }

  public void setLastRegTimeIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __LASTREGTIME_ISSET_ID, value);
  }

  public long getLastPingTime() {
    return this.lastPingTime;
  }

  /**
   * Sets lastPingTime and bit 3 together.
   */
  public TValue setLastPingTime(long lastPingTime) {
    this.lastPingTime = lastPingTime;
    setLastPingTimeIsSet(true);
    return this;
  }

  public void unsetLastPingTime() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __LASTPINGTIME_ISSET_ID);
  }

  /** Returns true if field lastPingTime is set (has been assigned a value) and false otherwise */
  public boolean isSetLastPingTime() {
    return EncodingUtils.testBit(__isset_bitfield, __LASTPINGTIME_ISSET_ID);
  }

  public void setLastPingTimeIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __LASTPINGTIME_ISSET_ID, value);
  }

  /**
   * 
   * @see ProgLang
   */
  public ProgLang getProgLang() {
    return this.progLang;
  }

  /**
   * 
   * @see ProgLang
   */
  public TValue setProgLang(ProgLang progLang) {
    // Stores the enum reference; null here leaves progLang unset, and nothing else is written for
    // it.
    this.progLang = progLang;
    return this;
  }

  public void unsetProgLang() {
    this.progLang = null;
  }

  /** Returns true if field progLang is set (has been assigned a value) and false otherwise */
  public boolean isSetProgLang() {
    return this.progLang != null;
  }

  public void setProgLangIsSet(boolean value) {
    if (!value) {
      this.progLang = null;
    }
  }

  public String getCategory() {
    return this.category;
  }

  public TValue setCategory(String category) {
    this.category = category;
    return this;
  }

  public void unsetCategory() {
    this.category = null;
  }

  /** Returns true if field category is set (has been assigned a value) and false otherwise */
  public boolean isSetCategory() {
    return this.category != null;
  }

  public void setCategoryIsSet(boolean value) {
    if (!value) {
      this.category = null;
    }
  }

  public String getNote() {
    return this.note;
  }

  public TValue setNote(String note) {
    this.note = note;
    return this;
  }

  public void unsetNote() {
    this.note = null;
  }

  /** Returns true if field note is set (has been assigned a value) and false otherwise */
  public boolean isSetNote() {
    return this.note != null;
  }

  public void setNoteIsSet(boolean value) {
    if (!value) {
      this.note = null;
    }
  }

  public int getPingPeriod() {
    return this.pingPeriod;
  }

  /**
   * Sets pingPeriod and bit 4 together.
   */
  public TValue setPingPeriod(int pingPeriod) {
    this.pingPeriod = pingPeriod;
    setPingPeriodIsSet(true);
    return this;
  }

  public void unsetPingPeriod() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __PINGPERIOD_ISSET_ID);
  }

  /** Returns true if field pingPeriod is set (has been assigned a value) and false otherwise */
  public boolean isSetPingPeriod() {
    return EncodingUtils.testBit(__isset_bitfield, __PINGPERIOD_ISSET_ID);
  }

  public void setPingPeriodIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __PINGPERIOD_ISSET_ID, value);
  }

  public long getCurrentTimestamp() {
    return this.currentTimestamp;
  }

  /**
   * Sets currentTimestamp and bit 5 together.
   */
  public TValue setCurrentTimestamp(long currentTimestamp) {
    this.currentTimestamp = currentTimestamp;
    setCurrentTimestampIsSet(true);
    return this;
  }

  public void unsetCurrentTimestamp() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __CURRENTTIMESTAMP_ISSET_ID);
  }

  /** Returns true if field currentTimestamp is set (has been assigned a value) and false otherwise */
  public boolean isSetCurrentTimestamp() {
    return EncodingUtils.testBit(__isset_bitfield, __CURRENTTIMESTAMP_ISSET_ID);
  }

  public void setCurrentTimestampIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __CURRENTTIMESTAMP_ISSET_ID, value);
  }

  /**
   * Sets a field by its _Fields constant, and null unsets it. Each value is cast to the exact
   * boxed type, so CFG_PORT needs an Integer and LAST_SESSION a Long; passing an Integer for
   * LAST_SESSION throws ClassCastException. A null field makes the switch throw
   * NullPointerException.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case APP_NAME:
      if (value == null) {
        unsetAppName();
      } else {
        setAppName((String)value);
      }
      break;

    case VERSION:
      if (value == null) {
        unsetVersion();
      } else {
        setVersion((TVersion)value);
      }
      break;

    case INST_NAME:
      if (value == null) {
        unsetInstName();
      } else {
        setInstName((String)value);
      }
      break;

    case REAPP_NAME:
      if (value == null) {
        unsetReappName();
      } else {
        setReappName((String)value);
      }
      break;

    case DESC:
      if (value == null) {
        unsetDesc();
      } else {
        setDesc((String)value);
      }
      break;

    case EXE_PATH:
      if (value == null) {
        unsetExePath();
      } else {
        setExePath((String)value);
      }
      break;

    case RUN_OPTIONS:
      if (value == null) {
        unsetRunOptions();
      } else {
        setRunOptions((String)value);
      }
      break;

    case LIST_MAC:
      if (value == null) {
        unsetListMac();
      } else {
        // The cast to List<String> is unchecked, so a list holding non-strings is accepted here
        // and fails only when an element is used as a String, for example while writing.
        setListMac((List<String>)value);
      }
      break;

    case LIST_IP:
      if (value == null) {
        unsetListIp();
      } else {
        setListIp((List<String>)value);
      }
      break;

    case CFG_PORT:
      if (value == null) {
        unsetCfgPort();
      } else {
        // Unboxing the Integer and calling setCfgPort also sets the presence bit, so this path
        // marks the field present.
        setCfgPort((Integer)value);
      }
      break;

    case DATA_PORTS:
      if (value == null) {
        unsetDataPorts();
      } else {
        setDataPorts((List<Integer>)value);
      }
      break;

    case LAST_SESSION:
      if (value == null) {
        unsetLastSession();
      } else {
        setLastSession((Long)value);
      }
      break;

    case LAST_REG_TIME:
      if (value == null) {
        unsetLastRegTime();
      } else {
        setLastRegTime((Long)value);
      }
      break;

    case LAST_PING_TIME:
      if (value == null) {
        unsetLastPingTime();
      } else {
        setLastPingTime((Long)value);
      }
      break;

    case PROG_LANG:
      if (value == null) {
        unsetProgLang();
      } else {
        setProgLang((ProgLang)value);
      }
      break;

    case CATEGORY:
      if (value == null) {
        unsetCategory();
      } else {
        setCategory((String)value);
      }
      break;

    case NOTE:
      if (value == null) {
        unsetNote();
      } else {
        setNote((String)value);
      }
      break;

    case PING_PERIOD:
      if (value == null) {
        unsetPingPeriod();
      } else {
        setPingPeriod((Integer)value);
      }
      break;

    case CURRENT_TIMESTAMP:
      if (value == null) {
        unsetCurrentTimestamp();
      } else {
        setCurrentTimestamp((Long)value);
      }
      break;

    }
  }

  /**
   * Returns the raw field. For primitives the value is boxed even when unset, so the result is 0
   * or a stale number rather than null; use isSet to tell whether it is real.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case APP_NAME:
      return getAppName();

    case VERSION:
      return getVersion();

    case INST_NAME:
      return getInstName();

    case REAPP_NAME:
      return getReappName();

    case DESC:
      return getDesc();

    case EXE_PATH:
      return getExePath();

    case RUN_OPTIONS:
      return getRunOptions();

    case LIST_MAC:
      return getListMac();

    case LIST_IP:
      return getListIp();

    case CFG_PORT:
      // Boxing always yields a non-null Integer, whatever the presence bit says.
      return Integer.valueOf(getCfgPort());

    case DATA_PORTS:
      return getDataPorts();

    case LAST_SESSION:
      return Long.valueOf(getLastSession());

    case LAST_REG_TIME:
      return Long.valueOf(getLastRegTime());

    case LAST_PING_TIME:
      return Long.valueOf(getLastPingTime());

    case PROG_LANG:
      return getProgLang();

    case CATEGORY:
      return getCategory();

    case NOTE:
      return getNote();

    case PING_PERIOD:
      return Integer.valueOf(getPingPeriod());

    case CURRENT_TIMESTAMP:
      return Long.valueOf(getCurrentTimestamp());

    }
    // Only reached if a _Fields constant has no case above, since every case returns.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // Rejects null up front with IllegalArgumentException.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    // Sends each constant to its own presence test, which is a null check for reference fields and
    // a bit test for primitives.
    switch (field) {
    case APP_NAME:
      return isSetAppName();
    case VERSION:
      return isSetVersion();
    case INST_NAME:
      return isSetInstName();
    case REAPP_NAME:
      return isSetReappName();
    case DESC:
      return isSetDesc();
    case EXE_PATH:
      return isSetExePath();
    case RUN_OPTIONS:
      return isSetRunOptions();
    case LIST_MAC:
      return isSetListMac();
    case LIST_IP:
      return isSetListIp();
    case CFG_PORT:
      return isSetCfgPort();
    case DATA_PORTS:
      return isSetDataPorts();
    case LAST_SESSION:
      return isSetLastSession();
    case LAST_REG_TIME:
      return isSetLastRegTime();
    case LAST_PING_TIME:
      return isSetLastPingTime();
    case PROG_LANG:
      return isSetProgLang();
    case CATEGORY:
      return isSetCategory();
    case NOTE:
      return isSetNote();
    case PING_PERIOD:
      return isSetPingPeriod();
    case CURRENT_TIMESTAMP:
      return isSetCurrentTimestamp();
    }
    throw new IllegalStateException();
  }

  /**
   * Anything that is not a TValue, including null, is unequal. Everything else goes to the typed
   * overload.
   */
  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof TValue)
      return this.equals((TValue)that);
    return false;
  }

  /**
   * Compares fields in id order, stopping at the first mismatch. For each field, presence must
   * match first, and only when both sides have it are the values compared, so the value of an
   * unset primitive never matters.
   */
  public boolean equals(TValue that) {
    if (that == null)
      return false;

    boolean this_present_appName = true && this.isSetAppName();
    boolean that_present_appName = true && that.isSetAppName();
    // Checks the value only when at least one side has the field; if only one side has it, the
    // records differ.
    if (this_present_appName || that_present_appName) {
      if (!(this_present_appName && that_present_appName))
        return false;
      // Reached only when both sides are non-null, so equals is called on a real String.
      if (!this.appName.equals(that.appName))
        return false;
    }

    boolean this_present_version = true && this.isSetVersion();
    boolean that_present_version = true && that.isSetVersion();
    if (this_present_version || that_present_version) {
      if (!(this_present_version && that_present_version))
        return false;
      if (!this.version.equals(that.version))
        return false;
    }

    boolean this_present_instName = true && this.isSetInstName();
    boolean that_present_instName = true && that.isSetInstName();
    if (this_present_instName || that_present_instName) {
      if (!(this_present_instName && that_present_instName))
        return false;
      if (!this.instName.equals(that.instName))
        return false;
    }

    boolean this_present_reappName = true && this.isSetReappName();
    boolean that_present_reappName = true && that.isSetReappName();
    if (this_present_reappName || that_present_reappName) {
      if (!(this_present_reappName && that_present_reappName))
        return false;
      if (!this.reappName.equals(that.reappName))
        return false;
    }

    boolean this_present_desc = true && this.isSetDesc();
    boolean that_present_desc = true && that.isSetDesc();
    if (this_present_desc || that_present_desc) {
      if (!(this_present_desc && that_present_desc))
        return false;
      if (!this.desc.equals(that.desc))
        return false;
    }

    boolean this_present_exePath = true && this.isSetExePath();
    boolean that_present_exePath = true && that.isSetExePath();
    if (this_present_exePath || that_present_exePath) {
      if (!(this_present_exePath && that_present_exePath))
        return false;
      if (!this.exePath.equals(that.exePath))
        return false;
    }

    boolean this_present_runOptions = true && this.isSetRunOptions();
    boolean that_present_runOptions = true && that.isSetRunOptions();
    if (this_present_runOptions || that_present_runOptions) {
      if (!(this_present_runOptions && that_present_runOptions))
        return false;
      if (!this.runOptions.equals(that.runOptions))
        return false;
    }

    boolean this_present_listMac = true && this.isSetListMac();
    boolean that_present_listMac = true && that.isSetListMac();
    if (this_present_listMac || that_present_listMac) {
      if (!(this_present_listMac && that_present_listMac))
        return false;
      // List equality is element-wise and order-sensitive: ["a","b"] and ["b","a"] differ.
      if (!this.listMac.equals(that.listMac))
        return false;
    }

    boolean this_present_listIp = true && this.isSetListIp();
    boolean that_present_listIp = true && that.isSetListIp();
    if (this_present_listIp || that_present_listIp) {
      if (!(this_present_listIp && that_present_listIp))
        return false;
      if (!this.listIp.equals(that.listIp))
        return false;
    }

    // Presence comes from the bits. A record where setCfgPort(0) was called differs from a fresh
    // one, even though both hold 0.
    boolean this_present_cfgPort = true && this.isSetCfgPort();
    boolean that_present_cfgPort = true && that.isSetCfgPort();
    if (this_present_cfgPort || that_present_cfgPort) {
      if (!(this_present_cfgPort && that_present_cfgPort))
        return false;
      // Primitive values are compared with != instead of equals.
      if (this.cfgPort != that.cfgPort)
        return false;
    }

    boolean this_present_dataPorts = true && this.isSetDataPorts();
    boolean that_present_dataPorts = true && that.isSetDataPorts();
    if (this_present_dataPorts || that_present_dataPorts) {
      if (!(this_present_dataPorts && that_present_dataPorts))
        return false;
      if (!this.dataPorts.equals(that.dataPorts))
        return false;
    }

    boolean this_present_lastSession = true && this.isSetLastSession();
    boolean that_present_lastSession = true && that.isSetLastSession();
    if (this_present_lastSession || that_present_lastSession) {
      if (!(this_present_lastSession && that_present_lastSession))
        return false;
      if (this.lastSession != that.lastSession)
        return false;
    }

    boolean this_present_lastRegTime = true && this.isSetLastRegTime();
    boolean that_present_lastRegTime = true && that.isSetLastRegTime();
    if (this_present_lastRegTime || that_present_lastRegTime) {
      if (!(this_present_lastRegTime && that_present_lastRegTime))
        return false;
      if (this.lastRegTime != that.lastRegTime)
        return false;
    }

    boolean this_present_lastPingTime = true && this.isSetLastPingTime();
    boolean that_present_lastPingTime = true && that.isSetLastPingTime();
    if (this_present_lastPingTime || that_present_lastPingTime) {
      if (!(this_present_lastPingTime && that_present_lastPingTime))
        return false;
      if (this.lastPingTime != that.lastPingTime)
        return false;
    }

    boolean this_present_progLang = true && this.isSetProgLang();
    boolean that_present_progLang = true && that.isSetProgLang();
    if (this_present_progLang || that_present_progLang) {
      if (!(this_present_progLang && that_present_progLang))
        return false;
      if (!this.progLang.equals(that.progLang))
        return false;
    }

    boolean this_present_category = true && this.isSetCategory();
    boolean that_present_category = true && that.isSetCategory();
    if (this_present_category || that_present_category) {
      if (!(this_present_category && that_present_category))
        return false;
      if (!this.category.equals(that.category))
        return false;
    }

    boolean this_present_note = true && this.isSetNote();
    boolean that_present_note = true && that.isSetNote();
    if (this_present_note || that_present_note) {
      if (!(this_present_note && that_present_note))
        return false;
      if (!this.note.equals(that.note))
        return false;
    }

    boolean this_present_pingPeriod = true && this.isSetPingPeriod();
    boolean that_present_pingPeriod = true && that.isSetPingPeriod();
    if (this_present_pingPeriod || that_present_pingPeriod) {
      if (!(this_present_pingPeriod && that_present_pingPeriod))
        return false;
      if (this.pingPeriod != that.pingPeriod)
        return false;
    }

    boolean this_present_currentTimestamp = true && this.isSetCurrentTimestamp();
    boolean that_present_currentTimestamp = true && that.isSetCurrentTimestamp();
    if (this_present_currentTimestamp || that_present_currentTimestamp) {
      if (!(this_present_currentTimestamp && that_present_currentTimestamp))
        return false;
      if (this.currentTimestamp != that.currentTimestamp)
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    return 0;
  }

  /**
   * Orders records field by field in id order. For each field, presence decides first, then the
   * value; the first non-zero result is returned.
   */
  @Override
  public int compareTo(TValue other) {
    // A subclass instance is ordered by comparing the two class names before any field is looked
    // at.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;
    TValue typedOther = (TValue)other;

    // Boolean ordering puts false before true, so a record without appName sorts ahead of one with
    // it: Boolean.FALSE.compareTo(true) gives -1.
    lastComparison = Boolean.valueOf(isSetAppName()).compareTo(typedOther.isSetAppName());
    if (lastComparison != 0) {
      return lastComparison;
    }
    // Values are compared only when both sides have the field, since the presence comparison above
    // has already returned if they differ.
    if (isSetAppName()) {
      // TBaseHelper compares two Strings with String.compareTo, so the order is lexicographic by
      // UTF-16 code unit.
      lastComparison = TBaseHelper.compareTo(this.appName, typedOther.appName);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetVersion()).compareTo(typedOther.isSetVersion());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetVersion()) {
      // The nested TVersion is compared through TBaseHelper, which relies on TVersion's own
      // compareTo.
      lastComparison = TBaseHelper.compareTo(this.version, typedOther.version);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetInstName()).compareTo(typedOther.isSetInstName());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetInstName()) {
      lastComparison = TBaseHelper.compareTo(this.instName, typedOther.instName);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetReappName()).compareTo(typedOther.isSetReappName());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetReappName()) {
      lastComparison = TBaseHelper.compareTo(this.reappName, typedOther.reappName);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetDesc()).compareTo(typedOther.isSetDesc());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDesc()) {
      lastComparison = TBaseHelper.compareTo(this.desc, typedOther.desc);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetExePath()).compareTo(typedOther.isSetExePath());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetExePath()) {
      lastComparison = TBaseHelper.compareTo(this.exePath, typedOther.exePath);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetRunOptions()).compareTo(typedOther.isSetRunOptions());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetRunOptions()) {
      lastComparison = TBaseHelper.compareTo(this.runOptions, typedOther.runOptions);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetListMac()).compareTo(typedOther.isSetListMac());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetListMac()) {
      // List ordering is left to TBaseHelper's list comparison.
      lastComparison = TBaseHelper.compareTo(this.listMac, typedOther.listMac);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetListIp()).compareTo(typedOther.isSetListIp());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetListIp()) {
      lastComparison = TBaseHelper.compareTo(this.listIp, typedOther.listIp);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCfgPort()).compareTo(typedOther.isSetCfgPort());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCfgPort()) {
      // Numeric comparison of the two ints; for example, a cfgPort of 80 sorts before 8080.
      lastComparison = TBaseHelper.compareTo(this.cfgPort, typedOther.cfgPort);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetDataPorts()).compareTo(typedOther.isSetDataPorts());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDataPorts()) {
      lastComparison = TBaseHelper.compareTo(this.dataPorts, typedOther.dataPorts);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetLastSession()).compareTo(typedOther.isSetLastSession());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetLastSession()) {
      lastComparison = TBaseHelper.compareTo(this.lastSession, typedOther.lastSession);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetLastRegTime()).compareTo(typedOther.isSetLastRegTime());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetLastRegTime()) {
      lastComparison = TBaseHelper.compareTo(this.lastRegTime, typedOther.lastRegTime);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetLastPingTime()).compareTo(typedOther.isSetLastPingTime());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetLastPingTime()) {
      lastComparison = TBaseHelper.compareTo(this.lastPingTime, typedOther.lastPingTime);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetProgLang()).compareTo(typedOther.isSetProgLang());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetProgLang()) {
      // Compared through TBaseHelper using the enum's natural order, which for Java enums is
      // declaration order.
      lastComparison = TBaseHelper.compareTo(this.progLang, typedOther.progLang);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCategory()).compareTo(typedOther.isSetCategory());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCategory()) {
      lastComparison = TBaseHelper.compareTo(this.category, typedOther.category);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetNote()).compareTo(typedOther.isSetNote());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetNote()) {
      lastComparison = TBaseHelper.compareTo(this.note, typedOther.note);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPingPeriod()).compareTo(typedOther.isSetPingPeriod());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPingPeriod()) {
      lastComparison = TBaseHelper.compareTo(this.pingPeriod, typedOther.pingPeriod);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCurrentTimestamp()).compareTo(typedOther.isSetCurrentTimestamp());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCurrentTimestamp()) {
      lastComparison = TBaseHelper.compareTo(this.currentTimestamp, typedOther.currentTimestamp);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Zero only when every field has matching presence and, where present, equal values.
    return 0;
  }

  /**
   * Same lookup as _Fields.findByThriftId, so an unknown id gives null.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  public void read(TProtocol iprot) throws TException {
    // Picks the scheme factory by the protocol's scheme class and builds a scheme to decode into
    // this record. Fields absent from the input keep whatever values this record already held.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    // Same lookup as read, and the chosen scheme decides the layout: tagged fields or tuple.
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Builds text such as "TValue(appName:svc, cfgPort:8080)". Only present fields appear, in id
    // order, and a record with nothing set gives "TValue()".
    StringBuilder sb = new StringBuilder("TValue(");
    // Tracks whether a field has been printed yet, so ", " goes only between entries.
    boolean first = true;

    if (isSetAppName()) {
      sb.append("appName:");
      if (this.appName == null) {
        sb.append("null");
      } else {
        sb.append(this.appName);
      }
      first = false;
    }
    if (isSetVersion()) {
      if (!first) sb.append(", ");
      sb.append("version:");
      if (this.version == null) {
        sb.append("null");
      } else {
        sb.append(this.version);
      }
      first = false;
    }
    if (isSetInstName()) {
      if (!first) sb.append(", ");
      sb.append("instName:");
      if (this.instName == null) {
        sb.append("null");
      } else {
        sb.append(this.instName);
      }
      first = false;
    }
    if (isSetReappName()) {
      if (!first) sb.append(", ");
      sb.append("reappName:");
      if (this.reappName == null) {
        sb.append("null");
      } else {
        sb.append(this.reappName);
      }
      first = false;
    }
    if (isSetDesc()) {
      if (!first) sb.append(", ");
      sb.append("desc:");
      if (this.desc == null) {
        sb.append("null");
      } else {
        sb.append(this.desc);
      }
      first = false;
    }
    if (isSetExePath()) {
      if (!first) sb.append(", ");
      sb.append("exePath:");
      if (this.exePath == null) {
        sb.append("null");
      } else {
        sb.append(this.exePath);
      }
      first = false;
    }
    if (isSetRunOptions()) {
      if (!first) sb.append(", ");
      sb.append("runOptions:");
      if (this.runOptions == null) {
        sb.append("null");
      } else {
        sb.append(this.runOptions);
      }
      first = false;
    }
    if (isSetListMac()) {
      if (!first) sb.append(", ");
      sb.append("listMac:");
      if (this.listMac == null) {
        sb.append("null");
      } else {
        // Lists print through List.toString, for example [a, b].
        sb.append(this.listMac);
      }
      first = false;
    }
    if (isSetListIp()) {
      if (!first) sb.append(", ");
      sb.append("listIp:");
      if (this.listIp == null) {
        sb.append("null");
      } else {
        sb.append(this.listIp);
      }
      first = false;
    }
    // Primitives are printed without a null check, since they hold a value whenever their bit is
    // set.
    if (isSetCfgPort()) {
      if (!first) sb.append(", ");
      sb.append("cfgPort:");
      sb.append(this.cfgPort);
      first = false;
    }
    if (isSetDataPorts()) {
      if (!first) sb.append(", ");
      sb.append("dataPorts:");
      if (this.dataPorts == null) {
        sb.append("null");
      } else {
        sb.append(this.dataPorts);
      }
      first = false;
    }
    if (isSetLastSession()) {
      if (!first) sb.append(", ");
      sb.append("lastSession:");
      sb.append(this.lastSession);
      first = false;
    }
    if (isSetLastRegTime()) {
      if (!first) sb.append(", ");
      sb.append("lastRegTime:");
      sb.append(this.lastRegTime);
      first = false;
    }
    if (isSetLastPingTime()) {
      if (!first) sb.append(", ");
      sb.append("lastPingTime:");
      sb.append(this.lastPingTime);
      first = false;
    }
    if (isSetProgLang()) {
      if (!first) sb.append(", ");
      sb.append("progLang:");
      if (this.progLang == null) {
        sb.append("null");
      } else {
        // Prints the enum constant's name, not its wire integer.
        sb.append(this.progLang);
      }
      first = false;
    }
    if (isSetCategory()) {
      if (!first) sb.append(", ");
      sb.append("category:");
      if (this.category == null) {
        sb.append("null");
      } else {
        sb.append(this.category);
      }
      first = false;
    }
    if (isSetNote()) {
      if (!first) sb.append(", ");
      sb.append("note:");
      if (this.note == null) {
        sb.append("null");
      } else {
        sb.append(this.note);
      }
      first = false;
    }
    if (isSetPingPeriod()) {
      if (!first) sb.append(", ");
      sb.append("pingPeriod:");
      sb.append(this.pingPeriod);
      first = false;
    }
    if (isSetCurrentTimestamp()) {
      if (!first) sb.append(", ");
      sb.append("currentTimestamp:");
      sb.append(this.currentTimestamp);
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * No field is required, so validation only passes down into the nested version when it is
   * present.
   */
  public void validate() throws TException {
    // check for sub-struct validity
    if (version != null) {
      version.validate();
    }
  }

  /**
   * Java serialization of this record writes the compact-protocol encoding straight into the
   * object stream, and a TException is rethrown wrapped in IOException.
   */
  private void writeObject(ObjectOutputStream out) throws IOException {
    try {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  /**
   * Decodes the compact-protocol bytes written by writeObject. A decoding failure surfaces as an
   * IOException.
   */
  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    try {
      // Java deserialization doesn't call the default constructor, so reset the isset flags here.
      __isset_bitfield = 0;
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  /**
   * Hands out a new scheme on each read and write. The scheme keeps no state between calls, so
   * this is harmless.
   */
  private static class TValueStandardSchemeFactory implements SchemeFactory {
    public TValueStandardScheme getScheme() {
      return new TValueStandardScheme();
    }
  }

  /**
   * Tagged encoding: each field carries its id and type, so readers can skip fields they do not
   * know and accept them in any order.
   */
  private static class TValueStandardScheme extends StandardScheme<TValue> {

    /**
     * Reads field headers until STOP, assigns each recognized field and sets its presence, skips
     * everything else, and runs validate at the end.
     */
    public void read(TProtocol iprot, TValue struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        // Each pass reads one field header; its type and id decide what follows.
        schemeField = iprot.readFieldBegin();
        // A STOP header marks the end of the struct, and it is the only way out of the loop.
        if (schemeField.type == TType.STOP) { 
          break;
        }
        // Dispatches on the id alone. The type is then checked inside each case before any value
        // is read.
        switch (schemeField.id) {
          case 1: // APP_NAME
            // If the id is known but the wire type differs, the value is skipped and the field
            // keeps its previous value instead of the read failing.
            if (schemeField.type == TType.STRING) {
              struct.appName = iprot.readString();
              struct.setAppNameIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // VERSION
            if (schemeField.type == TType.STRUCT) {
              // A fresh TVersion is created and filled from the stream, replacing any earlier
              // version rather than merging into it.
              struct.version = new TVersion();
              struct.version.read(iprot);
              struct.setVersionIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // INST_NAME
            if (schemeField.type == TType.STRING) {
              struct.instName = iprot.readString();
              struct.setInstNameIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // REAPP_NAME
            if (schemeField.type == TType.STRING) {
              struct.reappName = iprot.readString();
              struct.setReappNameIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // DESC
            if (schemeField.type == TType.STRING) {
              struct.desc = iprot.readString();
              struct.setDescIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // EXE_PATH
            if (schemeField.type == TType.STRING) {
              struct.exePath = iprot.readString();
              struct.setExePathIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: // RUN_OPTIONS
            if (schemeField.type == TType.STRING) {
              struct.runOptions = iprot.readString();
              struct.setRunOptionsIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 8: // LIST_MAC
            if (schemeField.type == TType.LIST) {
              {
                // The list header gives the element count used to size the ArrayList and drive the
                // loop. Elements are then read as strings without checking the header's element
                // type.
                TList _list0 = iprot.readListBegin();
                struct.listMac = new ArrayList<String>(_list0.size);
                for (int _i1 = 0; _i1 < _list0.size; ++_i1)
                {
                  String _elem2;
                  _elem2 = iprot.readString();
                  struct.listMac.add(_elem2);
                }
                // Must come after the elements so the protocol sees a balanced list.
                iprot.readListEnd();
              }
              struct.setListMacIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 9: // LIST_IP
            if (schemeField.type == TType.LIST) {
              {
                TList _list3 = iprot.readListBegin();
                struct.listIp = new ArrayList<String>(_list3.size);
                for (int _i4 = 0; _i4 < _list3.size; ++_i4)
                {
                  String _elem5;
                  _elem5 = iprot.readString();
                  struct.listIp.add(_elem5);
                }
                iprot.readListEnd();
              }
              struct.setListIpIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 10: // CFG_PORT
            if (schemeField.type == TType.I32) {
              // For primitives, setting the bit after the assignment is what makes the value count
              // as present.
              struct.cfgPort = iprot.readI32();
              struct.setCfgPortIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 11: // DATA_PORTS
            if (schemeField.type == TType.LIST) {
              {
                TList _list6 = iprot.readListBegin();
                // Same list handling as listMac, with each element read as an I32 and boxed.
                struct.dataPorts = new ArrayList<Integer>(_list6.size);
                for (int _i7 = 0; _i7 < _list6.size; ++_i7)
                {
                  int _elem8;
                  _elem8 = iprot.readI32();
                  struct.dataPorts.add(_elem8);
                }
                iprot.readListEnd();
              }
              struct.setDataPortsIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 12: // LAST_SESSION
            if (schemeField.type == TType.I64) {
              struct.lastSession = iprot.readI64();
              struct.setLastSessionIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 13: // LAST_REG_TIME
            if (schemeField.type == TType.I64) {
              struct.lastRegTime = iprot.readI64();
              struct.setLastRegTimeIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 14: // LAST_PING_TIME
            if (schemeField.type == TType.I64) {
              struct.lastPingTime = iprot.readI64();
              struct.setLastPingTimeIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 15: // PROG_LANG
            if (schemeField.type == TType.I32) {
              // The wire carries ProgLang's integer value, which ProgLang.findByValue turns back
              // into a constant.
              struct.progLang = ProgLang.findByValue(iprot.readI32());
              struct.setProgLangIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 16: // CATEGORY
            if (schemeField.type == TType.STRING) {
              struct.category = iprot.readString();
              struct.setCategoryIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 17: // NOTE
            if (schemeField.type == TType.STRING) {
              struct.note = iprot.readString();
              struct.setNoteIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 18: // PING_PERIOD
            if (schemeField.type == TType.I32) {
              struct.pingPeriod = iprot.readI32();
              struct.setPingPeriodIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 19: // CURRENT_TIMESTAMP
            if (schemeField.type == TType.I64) {
              struct.currentTimestamp = iprot.readI64();
              struct.setCurrentTimestampIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            // Ids this struct does not define are skipped by type, so a peer that sends extra
            // fields can still be read.
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        // Closes each field, whether it was read or skipped, before the next header is read.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // Runs after the whole struct has been consumed, so a bad nested version is reported only
      // after all its bytes have been read.
      struct.validate();
    }

    /**
     * Writes present fields in id order with headers and ends with a STOP marker. Calling validate
     * first means a bad nested version throws before anything is written.
     */
    public void write(TProtocol oprot, TValue struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // For reference fields the null check and isSet are the same test, so a null field is simply
      // left out.
      if (struct.appName != null) {
        if (struct.isSetAppName()) {
          oprot.writeFieldBegin(APP_NAME_FIELD_DESC);
          oprot.writeString(struct.appName);
          oprot.writeFieldEnd();
        }
      }
      if (struct.version != null) {
        if (struct.isSetVersion()) {
          oprot.writeFieldBegin(VERSION_FIELD_DESC);
          struct.version.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      if (struct.instName != null) {
        if (struct.isSetInstName()) {
          oprot.writeFieldBegin(INST_NAME_FIELD_DESC);
          oprot.writeString(struct.instName);
          oprot.writeFieldEnd();
        }
      }
      if (struct.reappName != null) {
        if (struct.isSetReappName()) {
          oprot.writeFieldBegin(REAPP_NAME_FIELD_DESC);
          oprot.writeString(struct.reappName);
          oprot.writeFieldEnd();
        }
      }
      if (struct.desc != null) {
        if (struct.isSetDesc()) {
          oprot.writeFieldBegin(DESC_FIELD_DESC);
          oprot.writeString(struct.desc);
          oprot.writeFieldEnd();
        }
      }
      if (struct.exePath != null) {
        if (struct.isSetExePath()) {
          oprot.writeFieldBegin(EXE_PATH_FIELD_DESC);
          oprot.writeString(struct.exePath);
          oprot.writeFieldEnd();
        }
      }
      if (struct.runOptions != null) {
        if (struct.isSetRunOptions()) {
          oprot.writeFieldBegin(RUN_OPTIONS_FIELD_DESC);
          oprot.writeString(struct.runOptions);
          oprot.writeFieldEnd();
        }
      }
      if (struct.listMac != null) {
        if (struct.isSetListMac()) {
          oprot.writeFieldBegin(LIST_MAC_FIELD_DESC);
          {
            // The list header records the STRING element type and the count, so the reader can
            // size or skip it.
            oprot.writeListBegin(new TList(TType.STRING, struct.listMac.size()));
            for (String _iter9 : struct.listMac)
            {
              oprot.writeString(_iter9);
            }
            oprot.writeListEnd();
          }
          oprot.writeFieldEnd();
        }
      }
      if (struct.listIp != null) {
        if (struct.isSetListIp()) {
          oprot.writeFieldBegin(LIST_IP_FIELD_DESC);
          {
            oprot.writeListBegin(new TList(TType.STRING, struct.listIp.size()));
            for (String _iter10 : struct.listIp)
            {
              oprot.writeString(_iter10);
            }
            oprot.writeListEnd();
          }
          oprot.writeFieldEnd();
        }
      }
      // Primitives are gated by their bit only; an unset cfgPort is left out even if it holds a
      // non-zero value.
      if (struct.isSetCfgPort()) {
        oprot.writeFieldBegin(CFG_PORT_FIELD_DESC);
        oprot.writeI32(struct.cfgPort);
        oprot.writeFieldEnd();
      }
      if (struct.dataPorts != null) {
        if (struct.isSetDataPorts()) {
          oprot.writeFieldBegin(DATA_PORTS_FIELD_DESC);
          {
            oprot.writeListBegin(new TList(TType.I32, struct.dataPorts.size()));
            for (int _iter11 : struct.dataPorts)
            {
              oprot.writeI32(_iter11);
            }
            oprot.writeListEnd();
          }
          oprot.writeFieldEnd();
        }
      }
      if (struct.isSetLastSession()) {
        oprot.writeFieldBegin(LAST_SESSION_FIELD_DESC);
        oprot.writeI64(struct.lastSession);
        oprot.writeFieldEnd();
      }
      if (struct.isSetLastRegTime()) {
        oprot.writeFieldBegin(LAST_REG_TIME_FIELD_DESC);
        oprot.writeI64(struct.lastRegTime);
        oprot.writeFieldEnd();
      }
      if (struct.isSetLastPingTime()) {
        oprot.writeFieldBegin(LAST_PING_TIME_FIELD_DESC);
        oprot.writeI64(struct.lastPingTime);
        oprot.writeFieldEnd();
      }
      if (struct.progLang != null) {
        if (struct.isSetProgLang()) {
          oprot.writeFieldBegin(PROG_LANG_FIELD_DESC);
          // Writes the enum's integer value; the reader maps it back with findByValue.
          oprot.writeI32(struct.progLang.getValue());
          oprot.writeFieldEnd();
        }
      }
      if (struct.category != null) {
        if (struct.isSetCategory()) {
          oprot.writeFieldBegin(CATEGORY_FIELD_DESC);
          oprot.writeString(struct.category);
          oprot.writeFieldEnd();
        }
      }
      if (struct.note != null) {
        if (struct.isSetNote()) {
          oprot.writeFieldBegin(NOTE_FIELD_DESC);
          oprot.writeString(struct.note);
          oprot.writeFieldEnd();
        }
      }
      if (struct.isSetPingPeriod()) {
        oprot.writeFieldBegin(PING_PERIOD_FIELD_DESC);
        oprot.writeI32(struct.pingPeriod);
        oprot.writeFieldEnd();
      }
      if (struct.isSetCurrentTimestamp()) {
        oprot.writeFieldBegin(CURRENT_TIMESTAMP_FIELD_DESC);
        oprot.writeI64(struct.currentTimestamp);
        oprot.writeFieldEnd();
      }
      // The STOP marker is what ends the standard reader's loop.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  /**
   * Supplies tuple schemes, which are used whenever the protocol reports TupleScheme as its
   * scheme.
   */
  private static class TValueTupleSchemeFactory implements SchemeFactory {
    public TValueTupleScheme getScheme() {
      return new TValueTupleScheme();
    }
  }

  /**
   * Positional encoding with no field headers: a presence mask, then the present values in id
   * order. Both sides must agree on the exact field list and order, so unknown fields cannot be
   * skipped.
   */
  private static class TValueTupleScheme extends TupleScheme<TValue> {

    @Override
    public void write(TProtocol prot, TValue struct) throws TException {
      // The cast requires a TTupleProtocol; any other protocol object throws ClassCastException
      // here.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit n marks field id n+1 as present. For example, a record with only appName and cfgPort
      // sets bits 0 and 9.
      BitSet optionals = new BitSet();
      if (struct.isSetAppName()) {
        optionals.set(0);
      }
      if (struct.isSetVersion()) {
        optionals.set(1);
      }
      if (struct.isSetInstName()) {
        optionals.set(2);
      }
      if (struct.isSetReappName()) {
        optionals.set(3);
      }
      if (struct.isSetDesc()) {
        optionals.set(4);
      }
      if (struct.isSetExePath()) {
        optionals.set(5);
      }
      if (struct.isSetRunOptions()) {
        optionals.set(6);
      }
      if (struct.isSetListMac()) {
        optionals.set(7);
      }
      if (struct.isSetListIp()) {
        optionals.set(8);
      }
      if (struct.isSetCfgPort()) {
        optionals.set(9);
      }
      if (struct.isSetDataPorts()) {
        optionals.set(10);
      }
      if (struct.isSetLastSession()) {
        optionals.set(11);
      }
      if (struct.isSetLastRegTime()) {
        optionals.set(12);
      }
      if (struct.isSetLastPingTime()) {
        optionals.set(13);
      }
      if (struct.isSetProgLang()) {
        optionals.set(14);
      }
      if (struct.isSetCategory()) {
        optionals.set(15);
      }
      if (struct.isSetNote()) {
        optionals.set(16);
      }
      if (struct.isSetPingPeriod()) {
        optionals.set(17);
      }
      if (struct.isSetCurrentTimestamp()) {
        optionals.set(18);
      }
      // Writes the mask at a fixed width of 19 bits, one per field. The reader must read the same
      // width for the values after it to line up.
      oprot.writeBitSet(optionals, 19);
      // Values follow in the same order as the mask bits, and only for present fields.
      if (struct.isSetAppName()) {
        oprot.writeString(struct.appName);
      }
      if (struct.isSetVersion()) {
        struct.version.write(oprot);
      }
      if (struct.isSetInstName()) {
        oprot.writeString(struct.instName);
      }
      if (struct.isSetReappName()) {
        oprot.writeString(struct.reappName);
      }
      if (struct.isSetDesc()) {
        oprot.writeString(struct.desc);
      }
      if (struct.isSetExePath()) {
        oprot.writeString(struct.exePath);
      }
      if (struct.isSetRunOptions()) {
        oprot.writeString(struct.runOptions);
      }
      if (struct.isSetListMac()) {
        {
          // Lists are written as a bare i32 count followed by the elements, with no element-type
          // byte as in the standard scheme.
          oprot.writeI32(struct.listMac.size());
          for (String _iter12 : struct.listMac)
          {
            oprot.writeString(_iter12);
          }
        }
      }
      if (struct.isSetListIp()) {
        {
          oprot.writeI32(struct.listIp.size());
          for (String _iter13 : struct.listIp)
          {
            oprot.writeString(_iter13);
          }
        }
      }
      if (struct.isSetCfgPort()) {
        oprot.writeI32(struct.cfgPort);
      }
      if (struct.isSetDataPorts()) {
        {
          oprot.writeI32(struct.dataPorts.size());
          for (int _iter14 : struct.dataPorts)
          {
            oprot.writeI32(_iter14);
          }
        }
      }
      if (struct.isSetLastSession()) {
        oprot.writeI64(struct.lastSession);
      }
      if (struct.isSetLastRegTime()) {
        oprot.writeI64(struct.lastRegTime);
      }
      if (struct.isSetLastPingTime()) {
        oprot.writeI64(struct.lastPingTime);
      }
      if (struct.isSetProgLang()) {
        // The enum goes out as its integer value, the same as in the standard scheme.
        oprot.writeI32(struct.progLang.getValue());
      }
      if (struct.isSetCategory()) {
        oprot.writeString(struct.category);
      }
      if (struct.isSetNote()) {
        oprot.writeString(struct.note);
      }
      if (struct.isSetPingPeriod()) {
        oprot.writeI32(struct.pingPeriod);
      }
      if (struct.isSetCurrentTimestamp()) {
        oprot.writeI64(struct.currentTimestamp);
      }
    }

    @Override
    public void read(TProtocol prot, TValue struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Width 19 must equal the writer's width; a different width would shift every value that
      // follows.
      BitSet incoming = iprot.readBitSet(19);
      if (incoming.get(0)) {
        struct.appName = iprot.readString();
        struct.setAppNameIsSet(true);
      }
      if (incoming.get(1)) {
        // A fresh TVersion is filled from the stream, using the tuple layout in the same protocol.
        struct.version = new TVersion();
        struct.version.read(iprot);
        struct.setVersionIsSet(true);
      }
      if (incoming.get(2)) {
        struct.instName = iprot.readString();
        struct.setInstNameIsSet(true);
      }
      if (incoming.get(3)) {
        struct.reappName = iprot.readString();
        struct.setReappNameIsSet(true);
      }
      if (incoming.get(4)) {
        struct.desc = iprot.readString();
        struct.setDescIsSet(true);
      }
      if (incoming.get(5)) {
        struct.exePath = iprot.readString();
        struct.setExePathIsSet(true);
      }
      if (incoming.get(6)) {
        struct.runOptions = iprot.readString();
        struct.setRunOptionsIsSet(true);
      }
      if (incoming.get(7)) {
        {
          // The TList exists only to carry the count that was just read; its STRING type is fixed
          // here and not read from the wire.
          TList _list15 = new TList(TType.STRING, iprot.readI32());
          struct.listMac = new ArrayList<String>(_list15.size);
          for (int _i16 = 0; _i16 < _list15.size; ++_i16)
          {
            String _elem17;
            _elem17 = iprot.readString();
            struct.listMac.add(_elem17);
          }
        }
        struct.setListMacIsSet(true);
      }
      if (incoming.get(8)) {
        {
          TList _list18 = new TList(TType.STRING, iprot.readI32());
          struct.listIp = new ArrayList<String>(_list18.size);
          for (int _i19 = 0; _i19 < _list18.size; ++_i19)
          {
            String _elem20;
            _elem20 = iprot.readString();
            struct.listIp.add(_elem20);
          }
        }
        struct.setListIpIsSet(true);
      }
      if (incoming.get(9)) {
        struct.cfgPort = iprot.readI32();
        struct.setCfgPortIsSet(true);
      }
      if (incoming.get(10)) {
        {
          // Same as the string lists, with each element read as an I32 and boxed into the new
          // ArrayList.
          TList _list21 = new TList(TType.I32, iprot.readI32());
          struct.dataPorts = new ArrayList<Integer>(_list21.size);
          for (int _i22 = 0; _i22 < _list21.size; ++_i22)
          {
            int _elem23;
            _elem23 = iprot.readI32();
            struct.dataPorts.add(_elem23);
          }
        }
        struct.setDataPortsIsSet(true);
      }
      if (incoming.get(11)) {
        struct.lastSession = iprot.readI64();
        struct.setLastSessionIsSet(true);
      }
      if (incoming.get(12)) {
        struct.lastRegTime = iprot.readI64();
        struct.setLastRegTimeIsSet(true);
      }
      if (incoming.get(13)) {
        struct.lastPingTime = iprot.readI64();
        struct.setLastPingTimeIsSet(true);
      }
      if (incoming.get(14)) {
        // The integer read is turned back into a constant with ProgLang.findByValue, as in the
        // standard reader.
        struct.progLang = ProgLang.findByValue(iprot.readI32());
        struct.setProgLangIsSet(true);
      }
      if (incoming.get(15)) {
        struct.category = iprot.readString();
        struct.setCategoryIsSet(true);
      }
      if (incoming.get(16)) {
        struct.note = iprot.readString();
        struct.setNoteIsSet(true);
      }
      if (incoming.get(17)) {
        struct.pingPeriod = iprot.readI32();
        struct.setPingPeriodIsSet(true);
      }
      if (incoming.get(18)) {
        struct.currentTimestamp = iprot.readI64();
        struct.setCurrentTimestampIsSet(true);
      }
    }
  }

}
