/*
 * Holds nineteen boolean flags, each paired with a presence bit, and converts them to and from
 * Apache Thrift encodings. Every flag has a getter, a chaining setter that also marks it present,
 * and calls to clear, test or force its presence bit. The generic setFieldValue, getFieldValue and
 * isSet route a _Fields constant to those same per-flag members. Presence lives in one int
 * bitfield that the accessors, copy constructor, comparison and both codecs share. read and write
 * pick a codec from the protocol's scheme class: the standard codec writes tagged fields and
 * rejects input that lacks any flag, while the tuple codec writes the nineteen values bare in a
 * fixed order.
 */
package com.quadeno.zing.servicesmon.thrift;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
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
 * Implementing TBase lets Thrift protocol code and helpers read, write, copy and compare instances
 * through the _Fields keys. Java serialization is handled by the private writeObject and
 * readObject pair, which go through Thrift encoding instead of default field serialization.
 */
public class TValueFields implements TBase<TValueFields, TValueFields._Fields>, Serializable, Cloneable {

    /**
     * The struct name handed to writeStructBegin by the standard codec's write; the tuple codec
     * never uses it.
     */
    private static final TStruct STRUCT_DESC = new TStruct("TValueFields");

    /**
     * Each descriptor pairs a wire name, the BOOL type and a wire id, and the standard write emits
     * it as the field header. The id must agree with the matching _Fields constant and with the
     * case label in the standard read: a header whose id has no case is skipped there as unknown,
     * and the required-field check then fails for the flag it was meant to carry.
     */
    private static final TField APP_NAME_FIELD_DESC = new TField("appName",
            TType.BOOL, (short) 1);
    private static final TField VERSION_FIELD_DESC = new TField("version",TType.BOOL, (short) 2);
    private static final TField INST_NAME_FIELD_DESC = new TField("instName",TType.BOOL, (short) 3);
    private static final TField REAPP_NAME_FIELD_DESC = new TField(
            "reappName", TType.BOOL, (short) 4);
    private static final TField DESC_FIELD_DESC = new TField("desc",
            TType.BOOL, (short) 5);
    private static final TField EXE_PATH_FIELD_DESC = new TField("exePath",
            TType.BOOL, (short) 6);
    private static final TField RUN_OPTIONS_FIELD_DESC = new TField(
            "runOptions", TType.BOOL, (short) 7);
    private static final TField LIST_MAC_FIELD_DESC = new TField("listMac",
            TType.BOOL, (short) 8);
    private static final TField LIST_IP_FIELD_DESC = new TField("listIp",
            TType.BOOL, (short) 9);
    private static final TField CFG_PORT_FIELD_DESC = new TField("cfgPort",
            TType.BOOL, (short) 10);
    private static final TField DATA_PORTS_FIELD_DESC = new TField(
            "dataPorts", TType.BOOL, (short) 11);
    private static final TField LAST_SESSION_FIELD_DESC = new TField(
            "lastSession", TType.BOOL, (short) 12);
    private static final TField LAST_REG_TIME_FIELD_DESC = new TField(
            "lastRegTime", TType.BOOL, (short) 13);
    private static final TField LAST_PING_TIME_FIELD_DESC = new TField(
            "lastPingTime", TType.BOOL, (short) 14);
    private static final TField PROG_LANG_FIELD_DESC = new TField("progLang",
            TType.BOOL, (short) 15);
    private static final TField CATEGORY_FIELD_DESC = new TField("category",
            TType.BOOL, (short) 16);
    private static final TField NOTE_FIELD_DESC = new TField("note",
            TType.BOOL, (short) 17);
    private static final TField PING_PERIOD_FIELD_DESC = new TField(
            "pingPeriod", TType.BOOL, (short) 18);
    private static final TField CURRENT_TIMESTAMP_FIELD_DESC = new TField(
            "currentTimestamp", TType.BOOL, (short) 19);

    /**
     * Keyed by the IScheme subclass a protocol reports through getScheme(); read and write look
     * the codec up here on every call. Entries are added only in the static block below, so the
     * map is fixed once the class is initialised.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<>();

    static {
        // StandardScheme entries serve protocols that tag each field with a header; the
        // TupleScheme entry serves TTupleProtocol, which writes values with no headers.
        schemes.put(StandardScheme.class, new TValueFieldsStandardSchemeFactory());
        schemes.put(TupleScheme.class, new TValueFieldsTupleSchemeFactory());
    }

    /**
     * The nineteen flag values, public so callers may assign them directly. A direct assignment
     * does not touch the presence bit: x.appName = true leaves isSetAppName() false, whereas
     * setAppName(true) also sets bit 0. Both codecs, equals and toString read these fields
     * straight, without consulting presence.
     */
    public boolean appName; 
    public boolean version;
    public boolean instName;
    public boolean reappName;
    public boolean desc;
    public boolean exePath;
    public boolean runOptions;
    public boolean listMac;
    public boolean listIp;
    public boolean cfgPort;
    public boolean dataPorts;
    public boolean lastSession;
    public boolean lastRegTime;
    public boolean lastPingTime;
    public boolean progLang;
    public boolean category;
    public boolean note;
    public boolean pingPeriod;
    public boolean currentTimestamp;

    /**
     * The set of fields this struct contains, along with convenience methods
     * for finding and manipulating them.
     */
    public enum _Fields implements TFieldIdEnum {
        /**
         * Each constant carries its wire id and wire name. Ids run 1 to 19 in declaration order,
         * equal the TField descriptor ids, and are always one more than the isset bit index, so
         * APP_NAME (id 1) uses bit 0 and CURRENT_TIMESTAMP (id 19) uses bit 18.
         */
        APP_NAME((short) 1, "appName"),
        VERSION((short) 2, "version"),
        INST_NAME((short) 3, "instName"),
        REAPP_NAME((short) 4, "reappName"),
        DESC((short) 5, "desc"),
        EXE_PATH((short) 6, "exePath"),
        RUN_OPTIONS((short) 7, "runOptions"),
        LIST_MAC((short) 8, "listMac"),
        LIST_IP((short) 9, "listIp"),
        CFG_PORT((short) 10, "cfgPort"),
        DATA_PORTS((short) 11, "dataPorts"),
        LAST_SESSION((short) 12, "lastSession"),
        LAST_REG_TIME((short) 13, "lastRegTime"),
        LAST_PING_TIME((short) 14, "lastPingTime"),
        PROG_LANG((short) 15, "progLang"),
        CATEGORY((short) 16, "category"),
        NOTE((short) 17, "note"),
        PING_PERIOD((short) 18, "pingPeriod"),
        CURRENT_TIMESTAMP((short) 19, "currentTimestamp");

        /**
         * Name lookup table filled once from getFieldName, so findByName matches exact,
         * case-sensitive wire names: "appName" finds APP_NAME, while "APP_NAME" or "appname"
         * return null.
         */
        private static final Map<String, _Fields> byName = new HashMap<>();

        static {
            // Enum constants are constructed before this static block runs, so every constant
            // already has its _fieldName here and all nineteen names get entered.
            for (_Fields field : EnumSet.allOf(_Fields.class)) {
                byName.put(field.getFieldName(), field);
            }
        }

        /**
         * Find the _Fields constant that matches fieldId, or null if its not found.
         */
        public static _Fields findByThriftId(int fieldId) {
            // Maps a raw wire id to its constant, for example 13 to LAST_REG_TIME. Ids 0, negative
            // values and anything from 20 upward fall to the default and yield null. The standard
            // read switches on the raw id itself instead of calling this.
            switch (fieldId) {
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
            // Example: fieldId 25 is not mapped, so findByThriftId returns null and this throws
            // IllegalArgumentException with the message "Field 25 doesn't exist!".
            _Fields fields = findByThriftId(fieldId);
            if (fields == null) {
                throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
            }
            return fields;
        }

        /**
         * Find the _Fields constant that matches name, or null if its not found.
         */
        public static _Fields findByName(String name) {
            // A name not in the table, or a null name, gives null from the HashMap lookup.
            return byName.get(name);
        }

        /**
         * Set once per constant in the constructor and never changed; exposed through
         * getThriftFieldId and getFieldName for library code that works on TFieldIdEnum.
         */
        private final short _thriftId;
        private final String _fieldName;

        _Fields(short thriftId, String fieldName) {
            _thriftId = thriftId;
            _fieldName = fieldName;
        }

        @Override
        public short getThriftFieldId() {
            return _thriftId;
        }

        @Override
        public String getFieldName() {
            return _fieldName;
        }
    }

    // isset id assignments
    private static final int __APPNAME_ISSET_ID = 0;
    
    /**
     * Bit indexes into __isset_bitfield, one per flag in wire-id order, each equal to its wire id
     * minus one.
     */
    private static final int __VERSION_ISSET_ID = 1;
    private static final int __INSTNAME_ISSET_ID = 2;
    private static final int __REAPPNAME_ISSET_ID = 3;
    private static final int __DESC_ISSET_ID = 4;
    private static final int __EXEPATH_ISSET_ID = 5;
    private static final int __RUNOPTIONS_ISSET_ID = 6;
    private static final int __LISTMAC_ISSET_ID = 7;
    private static final int __LISTIP_ISSET_ID = 8;
    private static final int __CFGPORT_ISSET_ID = 9;
    private static final int __DATAPORTS_ISSET_ID = 10;
    private static final int __LASTSESSION_ISSET_ID = 11;
    private static final int __LASTREGTIME_ISSET_ID = 12;
    private static final int __LASTPINGTIME_ISSET_ID = 13;
    private static final int __PROGLANG_ISSET_ID = 14;
    private static final int __CATEGORY_ISSET_ID = 15;
    private static final int __NOTE_ISSET_ID = 16;
    private static final int __PINGPERIOD_ISSET_ID = 17;
    private static final int __CURRENTTIMESTAMP_ISSET_ID = 18;   
    /**
     * Presence bits for all nineteen flags, bits 0 to 18 of one int, so they fit with room to
     * spare. Example: after only setAppName and setVersion the value is 1 + 2 = 3; after the
     * all-values constructor it is 2^19 - 1 = 524287. Starts at 0, meaning every flag unset.
     */
    private int __isset_bitfield = 0;
    /**
     * Public, read-only metadata for each field, built in the static block below.
     */
    public static final Map<_Fields, FieldMetaData> metaDataMap;

    static {
        // EnumMap keeps keys in _Fields declaration order, so iterating the map visits the fields
        // in wire-id order 1 to 19. Every entry is marked REQUIRED with a BOOL value type,
        // matching the presence check the standard read performs.
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap<>(_Fields.class);
        tmpMap.put(_Fields.APP_NAME,
                new FieldMetaData("appName", TFieldRequirementType.REQUIRED,
                        new FieldValueMetaData(TType.BOOL)));
        
        tmpMap.put(_Fields.VERSION, new FieldMetaData("version",
                TFieldRequirementType.REQUIRED, new FieldValueMetaData(
                        TType.BOOL)));
        tmpMap.put(_Fields.INST_NAME, new FieldMetaData("instName",
                TFieldRequirementType.REQUIRED, new FieldValueMetaData(
                        TType.BOOL)));
        tmpMap.put(_Fields.REAPP_NAME, new FieldMetaData("reappName",
                TFieldRequirementType.REQUIRED, new FieldValueMetaData(
                        TType.BOOL)));
        tmpMap.put(_Fields.DESC, new FieldMetaData("desc",
                TFieldRequirementType.REQUIRED, new FieldValueMetaData(
                        TType.BOOL)));
        tmpMap.put(_Fields.EXE_PATH, new FieldMetaData("exePath",
                TFieldRequirementType.REQUIRED, new FieldValueMetaData(
                        TType.BOOL)));
        tmpMap.put(_Fields.RUN_OPTIONS, new FieldMetaData("runOptions",
                TFieldRequirementType.REQUIRED, new FieldValueMetaData(
                        TType.BOOL)));
        tmpMap.put(_Fields.LIST_MAC, new FieldMetaData("listMac",
                TFieldRequirementType.REQUIRED, new FieldValueMetaData(
                        TType.BOOL)));
        tmpMap.put(_Fields.LIST_IP, new FieldMetaData("listIp",
                TFieldRequirementType.REQUIRED, new FieldValueMetaData(
                        TType.BOOL)));
        tmpMap.put(_Fields.CFG_PORT, new FieldMetaData("cfgPort",
                TFieldRequirementType.REQUIRED, new FieldValueMetaData(
                        TType.BOOL)));
        tmpMap.put(_Fields.DATA_PORTS, new FieldMetaData("dataPorts",
                TFieldRequirementType.REQUIRED, new FieldValueMetaData(
                        TType.BOOL)));
        tmpMap.put(_Fields.LAST_SESSION, new FieldMetaData("lastSession",
                TFieldRequirementType.REQUIRED, new FieldValueMetaData(
                        TType.BOOL)));
        tmpMap.put(_Fields.LAST_REG_TIME, new FieldMetaData("lastRegTime",
                TFieldRequirementType.REQUIRED, new FieldValueMetaData(
                        TType.BOOL)));
        tmpMap.put(_Fields.LAST_PING_TIME, new FieldMetaData("lastPingTime",
                TFieldRequirementType.REQUIRED, new FieldValueMetaData(
                        TType.BOOL)));
        tmpMap.put(_Fields.PROG_LANG, new FieldMetaData("progLang",
                TFieldRequirementType.REQUIRED, new FieldValueMetaData(
                        TType.BOOL)));
        tmpMap.put(_Fields.CATEGORY, new FieldMetaData("category",
                TFieldRequirementType.REQUIRED, new FieldValueMetaData(
                        TType.BOOL)));
        tmpMap.put(_Fields.NOTE, new FieldMetaData("note",
                TFieldRequirementType.REQUIRED, new FieldValueMetaData(
                        TType.BOOL)));
        tmpMap.put(_Fields.PING_PERIOD, new FieldMetaData("pingPeriod",
                TFieldRequirementType.REQUIRED, new FieldValueMetaData(
                        TType.BOOL)));
        tmpMap.put(_Fields.CURRENT_TIMESTAMP, new FieldMetaData(
                "currentTimestamp", TFieldRequirementType.REQUIRED,
                new FieldValueMetaData(TType.BOOL)));
        // Wrapping makes the public map read-only to outside code; registering it under this class
        // lets FieldMetaData.getStructMetaDataMap(TValueFields.class) return the same map.
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(TValueFields.class, metaDataMap);
    }

    /**
     * Leaves every value false and every presence bit clear, so a fresh instance passes isSet for
     * no field until something assigns it.
     */
    public TValueFields() {
    }

    /**
     * Parameters follow wire-id order. Each value is stored and its presence bit set right after,
     * so a completed call leaves all nineteen flags present and __isset_bitfield at 524287.
     */
    public TValueFields(
            boolean appName, boolean version, boolean instName,
            boolean reappName, boolean desc, boolean exePath,
            boolean runOptions, boolean listMac, boolean listIp,
            boolean cfgPort, boolean dataPorts, boolean lastSession,
            boolean lastRegTime, boolean lastPingTime, boolean progLang,
            boolean category, boolean note, boolean pingPeriod,
            boolean currentTimestamp) {
        this();
        this.appName = appName;
        setAppNameIsSet(true);
        this.version = version;
        setVersionIsSet(true);
        this.instName = instName;
        setInstNameIsSet(true);
        this.reappName = reappName;
        setReappNameIsSet(true);
        this.desc = desc;
        setDescIsSet(true);
        this.exePath = exePath;
        setExePathIsSet(true);
        this.runOptions = runOptions;
        setRunOptionsIsSet(true);
        this.listMac = listMac;
        setListMacIsSet(true);
        this.listIp = listIp;
        setListIpIsSet(true);
        this.cfgPort = cfgPort;
        setCfgPortIsSet(true);
        this.dataPorts = dataPorts;
        setDataPortsIsSet(true);
        this.lastSession = lastSession;
        setLastSessionIsSet(true);
        this.lastRegTime = lastRegTime;
        setLastRegTimeIsSet(true);
        this.lastPingTime = lastPingTime;
        setLastPingTimeIsSet(true);
        this.progLang = progLang;
        setProgLangIsSet(true);
        this.category = category;
        setCategoryIsSet(true);
        this.note = note;
        setNoteIsSet(true);
        this.pingPeriod = pingPeriod;
        setPingPeriodIsSet(true);
        this.currentTimestamp = currentTimestamp;
        setCurrentTimestampIsSet(true);
    }

    /**
     * Performs a deep copy on <i>other</i>.
     */
    public TValueFields(TValueFields other) {
        // Presence is copied first so the copy reports the same set and unset flags as the source.
        // All fields are primitives, so copying them is a full copy and the two instances share
        // nothing afterwards; a null argument fails with NullPointerException on this first
        // access.
        __isset_bitfield = other.__isset_bitfield;
        this.appName = other.appName;
        this.version = other.version;
        this.instName = other.instName;
        this.reappName = other.reappName;
        this.desc = other.desc;
        this.exePath = other.exePath;
        this.runOptions = other.runOptions;
        this.listMac = other.listMac;
        this.listIp = other.listIp;
        this.cfgPort = other.cfgPort;
        this.dataPorts = other.dataPorts;
        this.lastSession = other.lastSession;
        this.lastRegTime = other.lastRegTime;
        this.lastPingTime = other.lastPingTime;
        this.progLang = other.progLang;
        this.category = other.category;
        this.note = other.note;
        this.pingPeriod = other.pingPeriod;
        this.currentTimestamp = other.currentTimestamp;
    }

    @Override
    public TValueFields deepCopy() {
        // Delegates to the copy constructor, giving an independent instance with equal values and
        // the same presence bits.
        return new TValueFields(this);
    } 

    @Override
    public void clear() {
        // Unlike the unset methods, which only clear a bit, this resets both the bit and the
        // value, so afterwards __isset_bitfield is 0 and every getter returns false, the same
        // state as a freshly built instance.
        setAppNameIsSet(false);
        this.appName = false;
        setVersionIsSet(false);
        this.version = false;
        setInstNameIsSet(false);
        this.instName = false;
        setReappNameIsSet(false);
        this.reappName = false;
        setDescIsSet(false);
        this.desc = false;
        setExePathIsSet(false);
        this.exePath = false;
        setRunOptionsIsSet(false);
        this.runOptions = false;
        setListMacIsSet(false);
        this.listMac = false;
        setListIpIsSet(false);
        this.listIp = false;
        setCfgPortIsSet(false);
        this.cfgPort = false;
        setDataPortsIsSet(false);
        this.dataPorts = false;
        setLastSessionIsSet(false);
        this.lastSession = false;
        setLastRegTimeIsSet(false);
        this.lastRegTime = false;
        setLastPingTimeIsSet(false);
        this.lastPingTime = false;
        setProgLangIsSet(false);
        this.progLang = false;
        setCategoryIsSet(false);
        this.category = false;
        setNoteIsSet(false);
        this.note = false;
        setPingPeriodIsSet(false);
        this.pingPeriod = false;
        setCurrentTimestampIsSet(false);
        this.currentTimestamp = false;
    }

    /**
     * Returns the stored value whatever the presence bit says; after unsetAppName it still returns
     * the last value assigned.
     */
    public boolean isAppName() {
        return this.appName;
    }

    /**
     * Stores the value and sets bit 0 (mask 1). Returning this allows chaining, as in new
     * TValueFields().setAppName(true).setVersion(false), which leaves the bitfield at 3.
     */
    public TValueFields setAppName(boolean appName) {
        this.appName = appName;
        setAppNameIsSet(true);
        return this;
    }

    public void unsetAppName() {
        // Clears bit 0 only; appName keeps its value, so a later write or toString still shows it.
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __APPNAME_ISSET_ID);
    }
    
    /**
     * Returns true if field appName is set (has been assigned a value) and
     * false otherwise
     */
    public boolean isSetAppName() {
        // True exactly when bit 0 of the bitfield is 1, for example when the bitfield is 3 or 1
        // but not when it is 2.
        return EncodingUtils.testBit(__isset_bitfield, __APPNAME_ISSET_ID);
    }

    public void setAppNameIsSet(boolean value) {
        // Passing true sets bit 0 and passing false clears it, so setAppNameIsSet(false) has the
        // same effect as unsetAppName.
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __APPNAME_ISSET_ID, value);
    }
    
    public boolean isVersion() {
        return this.version;
    }

    /**
     * Stores the value and sets bit 1 (mask 2); starting from an empty bitfield the result is 2.
     */
    public TValueFields setVersion(boolean version) {
        this.version = version;
        setVersionIsSet(true);
        return this;
    }

    public void unsetVersion() {
        // Clears bit 1 only; if the bitfield was 3 it becomes 1 and version keeps its value.
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __VERSION_ISSET_ID);
    }

    /**
     * Returns true if field version is set (has been assigned a value) and false
     * otherwise
     */
    public boolean isSetVersion() {
        return EncodingUtils.testBit(__isset_bitfield, __VERSION_ISSET_ID);
    }

    public void setVersionIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __VERSION_ISSET_ID, value);
    }

    public boolean isInstName() {
        return this.instName;
    }

    /**
     * Stores the value and sets bit 2 (mask 4); with appName already set the bitfield goes from 1
     * to 5.
     */
    public TValueFields setInstName(boolean instName) {
        this.instName = instName;
        setInstNameIsSet(true);
        return this;
    }

    public void unsetInstName() {
        // Clears bit 2 only, leaving instName's stored value as it was.
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __INSTNAME_ISSET_ID);
    }

    /**
     * Returns true if field instName is set (has been assigned a value) and false
     * otherwise
     */
    public boolean isSetInstName() {
        return EncodingUtils.testBit(__isset_bitfield, __INSTNAME_ISSET_ID);
    }

    public void setInstNameIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __INSTNAME_ISSET_ID, value);
    }

    public boolean isReappName() {
        return this.reappName;
    }

    /**
     * Stores the value and sets bit 3 (mask 8).
     */
    public TValueFields setReappName(boolean reappName) {
        this.reappName = reappName;
        setReappNameIsSet(true);
        return this;
    }

    public void unsetReappName() {
        // Clears bit 3 only; the value stays and is still written by both codecs.
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __REAPPNAME_ISSET_ID);
    }

    /**
     * Returns true if field reappName is set (has been assigned a value) and
     * false otherwise
     */
    public boolean isSetReappName() {
        return EncodingUtils.testBit(__isset_bitfield, __REAPPNAME_ISSET_ID);
    }

    public void setReappNameIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __REAPPNAME_ISSET_ID, value);
    }

    public boolean isDesc() {
        return this.desc;
    }

    /**
     * Stores the value and sets bit 4 (mask 16).
     */
    public TValueFields setDesc(boolean desc) {
        this.desc = desc;
        setDescIsSet(true);
        return this;
    }

    public void unsetDesc() {
        // Clears bit 4 only; desc keeps its value.
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __DESC_ISSET_ID);
    }

    /**
     * Returns true if field desc is set (has been assigned a value) and false
     * otherwise
     */
    public boolean isSetDesc() {
        return EncodingUtils.testBit(__isset_bitfield, __DESC_ISSET_ID);
    }

    public void setDescIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __DESC_ISSET_ID, value);
    }

    public boolean isExePath() {
        return this.exePath;
    }

    /**
     * Stores the value and sets bit 5 (mask 32).
     */
    public TValueFields setExePath(boolean exePath) {
        this.exePath = exePath;
        setExePathIsSet(true);
        return this;
    }

    public void unsetExePath() {
        // Clears bit 5 only; exePath keeps its value.
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __EXEPATH_ISSET_ID);
    }

    /**
     * Returns true if field exePath is set (has been assigned a value) and
     * false otherwise
     */
    public boolean isSetExePath() {
        return EncodingUtils.testBit(__isset_bitfield, __EXEPATH_ISSET_ID);
    }

    public void setExePathIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __EXEPATH_ISSET_ID, value);
    }

    public boolean isRunOptions() {
        return this.runOptions;
    }

    /**
     * Stores the value and sets bit 6 (mask 64).
     */
    public TValueFields setRunOptions(boolean runOptions) {
        this.runOptions = runOptions;
        setRunOptionsIsSet(true);
        return this;
    }

    public void unsetRunOptions() {
        // Clears bit 6 only; runOptions keeps its value.
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __RUNOPTIONS_ISSET_ID);
    }

    /**
     * Returns true if field runOptions is set (has been assigned a value) and
     * false otherwise
     */
    public boolean isSetRunOptions() {
        return EncodingUtils.testBit(__isset_bitfield, __RUNOPTIONS_ISSET_ID);
    }

    public void setRunOptionsIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __RUNOPTIONS_ISSET_ID, value);
    }

    public boolean isListMac() {
        return this.listMac;
    }

    /**
     * Stores the value and sets bit 7 (mask 128); bits 0 through 7 all set give a bitfield of 255.
     */
    public TValueFields setListMac(boolean listMac) {
        this.listMac = listMac;
        setListMacIsSet(true);
        return this;
    }

    public void unsetListMac() {
        // Clears bit 7 only; listMac keeps its value.
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __LISTMAC_ISSET_ID);
    }

    /**
     * Returns true if field listMac is set (has been assigned a value) and
     * false otherwise
     */
    public boolean isSetListMac() {
        return EncodingUtils.testBit(__isset_bitfield, __LISTMAC_ISSET_ID);
    }

    public void setListMacIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __LISTMAC_ISSET_ID, value);
    }

    public boolean isListIp() {
        return this.listIp;
    }

    /**
     * Stores the value and sets bit 8 (mask 256), the first flag whose bit lies beyond the low
     * byte.
     */
    public TValueFields setListIp(boolean listIp) {
        this.listIp = listIp;
        setListIpIsSet(true);
        return this;
    }

    public void unsetListIp() {
        // Clears bit 8 only; listIp keeps its value.
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __LISTIP_ISSET_ID);
    }

    /**
     * Returns true if field listIp is set (has been assigned a value) and false
     * otherwise
     */
    public boolean isSetListIp() {
        return EncodingUtils.testBit(__isset_bitfield, __LISTIP_ISSET_ID);
    }

    public void setListIpIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __LISTIP_ISSET_ID, value);
    }

    public boolean isCfgPort() {
        return this.cfgPort;
    }

    /**
     * Stores the value and sets bit 9 (mask 512).
     */
    public TValueFields setCfgPort(boolean cfgPort) {
        this.cfgPort = cfgPort;
        setCfgPortIsSet(true);
        return this;
    }

    public void unsetCfgPort() {
        // Clears bit 9 only; cfgPort keeps its value.
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __CFGPORT_ISSET_ID);
    }

    /**
     * Returns true if field cfgPort is set (has been assigned a value) and
     * false otherwise
     */
    public boolean isSetCfgPort() {
        return EncodingUtils.testBit(__isset_bitfield, __CFGPORT_ISSET_ID);
    }

    public void setCfgPortIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __CFGPORT_ISSET_ID, value);
    }

    public boolean isDataPorts() {
        return this.dataPorts;
    }

    /**
     * Stores the value and sets bit 10 (mask 1024).
     */
    public TValueFields setDataPorts(boolean dataPorts) {
        this.dataPorts = dataPorts;
        setDataPortsIsSet(true);
        return this;
    }

    public void unsetDataPorts() {
        // Clears bit 10 only; dataPorts keeps its value.
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __DATAPORTS_ISSET_ID);
    }

    /**
     * Returns true if field dataPorts is set (has been assigned a value) and
     * false otherwise
     */
    public boolean isSetDataPorts() {
        return EncodingUtils.testBit(__isset_bitfield, __DATAPORTS_ISSET_ID);
    }

    public void setDataPortsIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __DATAPORTS_ISSET_ID, value);
    }

    public boolean isLastSession() {
        return this.lastSession;
    }

    /**
     * Stores the value and sets bit 11 (mask 2048).
     */
    public TValueFields setLastSession(boolean lastSession) {
        this.lastSession = lastSession;
        setLastSessionIsSet(true);
        return this;
    }

    public void unsetLastSession() {
        // Clears bit 11 only; lastSession keeps its value.
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __LASTSESSION_ISSET_ID);
    }

    /**
     * Returns true if field lastSession is set (has been assigned a value) and
     * false otherwise
     */
    public boolean isSetLastSession() {
        return EncodingUtils.testBit(__isset_bitfield, __LASTSESSION_ISSET_ID);
    }

    public void setLastSessionIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __LASTSESSION_ISSET_ID, value);
    }

    public boolean isLastRegTime() {
        return this.lastRegTime;
    }

    /**
     * Stores the value and sets bit 12 (mask 4096).
     */
    public TValueFields setLastRegTime(boolean lastRegTime) {
        this.lastRegTime = lastRegTime;
        setLastRegTimeIsSet(true);
        return this;
    }

    public void unsetLastRegTime() {
        // Clears bit 12 only; lastRegTime keeps its value.
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __LASTREGTIME_ISSET_ID);
    }

    /**
     * Returns true if field lastRegTime is set (has been assigned a value) and
     * false otherwise
     */
    public boolean isSetLastRegTime() {
        return EncodingUtils.testBit(__isset_bitfield, __LASTREGTIME_ISSET_ID);
    }

    public void setLastRegTimeIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __LASTREGTIME_ISSET_ID, value);
    }

    public boolean isLastPingTime() {
        return this.lastPingTime;
    }

    /**
     * Stores the value and sets bit 13 (mask 8192).
     */
    public TValueFields setLastPingTime(boolean lastPingTime) {
        this.lastPingTime = lastPingTime;
        setLastPingTimeIsSet(true);
        return this;
    }

    public void unsetLastPingTime() {
        // Clears bit 13 only; lastPingTime keeps its value.
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __LASTPINGTIME_ISSET_ID);
    }

    /**
     * Returns true if field lastPingTime is set (has been assigned a value)
     * and false otherwise
     */
    public boolean isSetLastPingTime() {
        return EncodingUtils.testBit(__isset_bitfield, __LASTPINGTIME_ISSET_ID);
    }

    public void setLastPingTimeIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __LASTPINGTIME_ISSET_ID, value);
    }

    public boolean isProgLang() {
        return this.progLang;
    }

    /**
     * Stores the value and sets bit 14 (mask 16384).
     */
    public TValueFields setProgLang(boolean progLang) {
        this.progLang = progLang;
        setProgLangIsSet(true);
        return this;
    }

    public void unsetProgLang() {
        // Clears bit 14 only; progLang keeps its value.
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __PROGLANG_ISSET_ID);
    }

    /**
     * Returns true if field progLang is set (has been assigned a value) and
     * false otherwise
     */
    public boolean isSetProgLang() {
        return EncodingUtils.testBit(__isset_bitfield, __PROGLANG_ISSET_ID);
    }

    public void setProgLangIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __PROGLANG_ISSET_ID, value);
    }

    public boolean isCategory() {
        return this.category;
    }

    /**
     * Stores the value and sets bit 15 (mask 32768); bits 0 through 15 all set give 65535.
     */
    public TValueFields setCategory(boolean category) {
        this.category = category;
        setCategoryIsSet(true);
        return this;
    }

    public void unsetCategory() {
        // Clears bit 15 only; category keeps its value.
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __CATEGORY_ISSET_ID);
    }

    /**
     * Returns true if field category is set (has been assigned a value) and
     * false otherwise
     */
    public boolean isSetCategory() {
        return EncodingUtils.testBit(__isset_bitfield, __CATEGORY_ISSET_ID);
    }

    public void setCategoryIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __CATEGORY_ISSET_ID, value);
    }

    public boolean isNote() {
        return this.note;
    }

    /**
     * Stores the value and sets bit 16 (mask 65536).
     */
    public TValueFields setNote(boolean note) {
        this.note = note;
        setNoteIsSet(true);
        return this;
    }

    public void unsetNote() {
        // Clears bit 16 only; note keeps its value.
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __NOTE_ISSET_ID);
    }

    /**
     * Returns true if field note is set (has been assigned a value) and false
     * otherwise
     */
    public boolean isSetNote() {
        return EncodingUtils.testBit(__isset_bitfield, __NOTE_ISSET_ID);
    }

    public void setNoteIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __NOTE_ISSET_ID, value);
    }

    public boolean isPingPeriod() {
        return this.pingPeriod;
    }

    /**
     * Stores the value and sets bit 17 (mask 131072).
     */
    public TValueFields setPingPeriod(boolean pingPeriod) {
        this.pingPeriod = pingPeriod;
        setPingPeriodIsSet(true);
        return this;
    }

    public void unsetPingPeriod() {
        // Clears bit 17 only; pingPeriod keeps its value.
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __PINGPERIOD_ISSET_ID);
    }

    /**
     * Returns true if field pingPeriod is set (has been assigned a value) and
     * false otherwise
     */
    public boolean isSetPingPeriod() {
        return EncodingUtils.testBit(__isset_bitfield, __PINGPERIOD_ISSET_ID);
    }

    public void setPingPeriodIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __PINGPERIOD_ISSET_ID, value);
    }

    public boolean isCurrentTimestamp() {
        return this.currentTimestamp;
    }

    /**
     * Stores the value and sets bit 18 (mask 262144), the highest presence bit; with all other
     * flags set this brings the bitfield to 524287.
     */
    public TValueFields setCurrentTimestamp(boolean currentTimestamp) {
        this.currentTimestamp = currentTimestamp;
        setCurrentTimestampIsSet(true);
        return this;
    }

    public void unsetCurrentTimestamp() {
        // Clears bit 18 only; currentTimestamp keeps its value.
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __CURRENTTIMESTAMP_ISSET_ID);
    }

    /**
     * Returns true if field currentTimestamp is set (has been assigned a value)
     * and false otherwise
     */
    public boolean isSetCurrentTimestamp() {
        return EncodingUtils.testBit(__isset_bitfield, __CURRENTTIMESTAMP_ISSET_ID);
    }

    public void setCurrentTimestampIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __CURRENTTIMESTAMP_ISSET_ID, value);
    }

    /**
     * Generic setter keyed by _Fields, for code that handles any TBase struct. A non-null value
     * must be a Boolean, since it is cast and unboxed, and anything else throws
     * ClassCastException; for example setFieldValue(_Fields.NOTE, Boolean.TRUE) calls
     * setNote(true) and sets bit 16. A null field throws NullPointerException at the switch.
     */
    @Override
    public void setFieldValue(_Fields field, Object value) {
        switch (field) {
            case APP_NAME:
                // A null value means unset: only the presence bit is cleared and the old boolean
                // stays in the field.
                if (value == null) {
                    unsetAppName();
                } else {
                    setAppName((Boolean) value);
                }
                break;
            case VERSION:
                if (value == null) {
                    unsetVersion();
                } else {
                    setVersion((Boolean) value);
                }
                break;

            case INST_NAME:
                if (value == null) {
                    unsetInstName();
                } else {
                    setInstName((Boolean) value);
                }
                break;

            case REAPP_NAME:
                if (value == null) {
                    unsetReappName();
                } else {
                    setReappName((Boolean) value);
                }
                break;

            case DESC:
                if (value == null) {
                    unsetDesc();
                } else {
                    setDesc((Boolean) value);
                }
                break;

            case EXE_PATH:
                if (value == null) {
                    unsetExePath();
                } else {
                    setExePath((Boolean) value);
                }
                break;

            case RUN_OPTIONS:
                if (value == null) {
                    unsetRunOptions();
                } else {
                    setRunOptions((Boolean) value);
                }
                break;

            case LIST_MAC:
                if (value == null) {
                    unsetListMac();
                } else {
                    setListMac((Boolean) value);
                }
                break;

            case LIST_IP:
                if (value == null) {
                    unsetListIp();
                } else {
                    setListIp((Boolean) value);
                }
                break;

            case CFG_PORT:
                if (value == null) {
                    unsetCfgPort();
                } else {
                    setCfgPort((Boolean) value);
                }
                break;

            case DATA_PORTS:
                if (value == null) {
                    unsetDataPorts();
                } else {
                    setDataPorts((Boolean) value);
                }
                break;

            case LAST_SESSION:
                if (value == null) {
                    unsetLastSession();
                } else {
                    setLastSession((Boolean) value);
                }
                break;

            case LAST_REG_TIME:
                if (value == null) {
                    unsetLastRegTime();
                } else {
                    setLastRegTime((Boolean) value);
                }
                break;

            case LAST_PING_TIME:
                if (value == null) {
                    unsetLastPingTime();
                } else {
                    setLastPingTime((Boolean) value);
                }
                break;

            case PROG_LANG:
                if (value == null) {
                    unsetProgLang();
                } else {
                    setProgLang((Boolean) value);
                }
                break;

            case CATEGORY:
                if (value == null) {
                    unsetCategory();
                } else {
                    setCategory((Boolean) value);
                }
                break;

            case NOTE:
                if (value == null) {
                    unsetNote();
                } else {
                    setNote((Boolean) value);
                }
                break;

            case PING_PERIOD:
                if (value == null) {
                    unsetPingPeriod();
                } else {
                    setPingPeriod((Boolean) value);
                }
                break;

            case CURRENT_TIMESTAMP:
                if (value == null) {
                    unsetCurrentTimestamp();
                } else {
                    setCurrentTimestamp((Boolean) value);
                }
                break;
        }
    }

    @Override
    public Object getFieldValue(_Fields field) {
        // Returns the flag autoboxed as a Boolean, read whatever its presence bit says, so an
        // unset field still yields its current value (false when fresh). The switch has a case for
        // all nineteen constants, so the throw below is reached only if a constant is added
        // without one; a null field throws NullPointerException at the switch.
        switch (field) {
            case APP_NAME:
                return isAppName();
            case VERSION:
                return isVersion();
            case INST_NAME:
                return isInstName();
            case REAPP_NAME:
                return isReappName();
            case DESC:
                return isDesc();
            case EXE_PATH:
                return isExePath();
            case RUN_OPTIONS:
                return isRunOptions();
            case LIST_MAC:
                return isListMac();
            case LIST_IP:
                return isListIp();
            case CFG_PORT:
                return isCfgPort();
            case DATA_PORTS:
                return isDataPorts();
            case LAST_SESSION:
                return isLastSession();
            case LAST_REG_TIME:
                return isLastRegTime();
            case LAST_PING_TIME:
                return isLastPingTime();
            case PROG_LANG:
                return isProgLang();
            case CATEGORY:
                return isCategory();
            case NOTE:
                return isNote();
            case PING_PERIOD:
                return isPingPeriod();
            case CURRENT_TIMESTAMP:
                return isCurrentTimestamp();
        }
        throw new IllegalStateException();
    }

    /**
     * Returns true if field corresponding to fieldID is set (has been assigned
     * a value) and false otherwise
     */
    @Override
    public boolean isSet(_Fields field) {
        // A null field is rejected here with IllegalArgumentException, unlike getFieldValue and
        // setFieldValue, where null fails at the switch with NullPointerException.
        if (field == null) {
            throw new IllegalArgumentException();
        }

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

    @Override
    public boolean equals(Object that) {
        // Any object that is not a TValueFields, null included, compares unequal; otherwise the
        // typed overload decides.
        if (that == null) {
            return false;
        }
        if (that instanceof TValueFields) {
            return this.equals((TValueFields) that);
        }
        return false;
    }

    /**
     * Compares all nineteen values in wire-id order and returns false at the first difference.
     * Presence bits are never consulted, so an instance with every bit clear equals one with every
     * bit set when their values match.
     */
    public boolean equals(TValueFields that) {
        if (that == null) {
            return false;
        }

        // Both presence flags are the constant true, so the outer test always passes and the inner
        // mismatch test never returns; only the value comparison decides each block, and the same
        // holds for every block below.
        boolean this_present_appName = true;
        boolean that_present_appName = true;
        if (this_present_appName || that_present_appName) {
            if (!(this_present_appName && that_present_appName)) {
                return false;
            }
            if (this.appName != that.appName) {
                return false;
            }
        }
        boolean this_present_version = true;
        boolean that_present_version = true;
        if (this_present_version || that_present_version) {
            if (!(this_present_version && that_present_version)) {
                return false;
            }
            if (this.version != that.version) {
                return false;
            }
        }

        boolean this_present_instName = true;
        boolean that_present_instName = true;
        if (this_present_instName || that_present_instName) {
            if (!(this_present_instName && that_present_instName)) {
                return false;
            }
            if (this.instName != that.instName) {
                return false;
            }
        }

        boolean this_present_reappName = true;
        boolean that_present_reappName = true;
        if (this_present_reappName || that_present_reappName) {
            if (!(this_present_reappName && that_present_reappName)) {
                return false;
            }
            if (this.reappName != that.reappName) {
                return false;
            }
        }

        boolean this_present_desc = true;
        boolean that_present_desc = true;
        if (this_present_desc || that_present_desc) {
            if (!(this_present_desc && that_present_desc)) {
                return false;
            }
            if (this.desc != that.desc) {
                return false;
            }
        }

        boolean this_present_exePath = true;
        boolean that_present_exePath = true;
        if (this_present_exePath || that_present_exePath) {
            if (!(this_present_exePath && that_present_exePath)) {
                return false;
            }
            if (this.exePath != that.exePath) {
                return false;
            }
        }

        boolean this_present_runOptions = true;
        boolean that_present_runOptions = true;
        if (this_present_runOptions || that_present_runOptions) {
            if (!(this_present_runOptions && that_present_runOptions)) {
                return false;
            }
            if (this.runOptions != that.runOptions) {
                return false;
            }
        }

        boolean this_present_listMac = true;
        boolean that_present_listMac = true;
        if (this_present_listMac || that_present_listMac) {
            if (!(this_present_listMac && that_present_listMac)) {
                return false;
            }
            if (this.listMac != that.listMac) {
                return false;
            }
        }

        boolean this_present_listIp = true;
        boolean that_present_listIp = true;
        if (this_present_listIp || that_present_listIp) {
            if (!(this_present_listIp && that_present_listIp)) {
                return false;
            }
            if (this.listIp != that.listIp) {
                return false;
            }
        }

        boolean this_present_cfgPort = true;
        boolean that_present_cfgPort = true;
        if (this_present_cfgPort || that_present_cfgPort) {
            if (!(this_present_cfgPort && that_present_cfgPort)) {
                return false;
            }
            if (this.cfgPort != that.cfgPort) {
                return false;
            }
        }

        boolean this_present_dataPorts = true;
        boolean that_present_dataPorts = true;
        if (this_present_dataPorts || that_present_dataPorts) {
            if (!(this_present_dataPorts && that_present_dataPorts)) {
                return false;
            }
            if (this.dataPorts != that.dataPorts) {
                return false;
            }
        }

        boolean this_present_lastSession = true;
        boolean that_present_lastSession = true;
        if (this_present_lastSession || that_present_lastSession) {
            if (!(this_present_lastSession && that_present_lastSession)) {
                return false;
            }
            if (this.lastSession != that.lastSession) {
                return false;
            }
        }

        boolean this_present_lastRegTime = true;
        boolean that_present_lastRegTime = true;
        if (this_present_lastRegTime || that_present_lastRegTime) {
            if (!(this_present_lastRegTime && that_present_lastRegTime)) {
                return false;
            }
            if (this.lastRegTime != that.lastRegTime) {
                return false;
            }
        }

        boolean this_present_lastPingTime = true;
        boolean that_present_lastPingTime = true;
        if (this_present_lastPingTime || that_present_lastPingTime) {
            if (!(this_present_lastPingTime && that_present_lastPingTime)) {
                return false;
            }
            if (this.lastPingTime != that.lastPingTime) {
                return false;
            }
        }

        boolean this_present_progLang = true;
        boolean that_present_progLang = true;
        if (this_present_progLang || that_present_progLang) {
            if (!(this_present_progLang && that_present_progLang)) {
                return false;
            }
            if (this.progLang != that.progLang) {
                return false;
            }
        }

        boolean this_present_category = true;
        boolean that_present_category = true;
        if (this_present_category || that_present_category) {
            if (!(this_present_category && that_present_category)) {
                return false;
            }
            if (this.category != that.category) {
                return false;
            }
        }

        boolean this_present_note = true;
        boolean that_present_note = true;
        if (this_present_note || that_present_note) {
            if (!(this_present_note && that_present_note)) {
                return false;
            }
            if (this.note != that.note) {
                return false;
            }
        }

        boolean this_present_pingPeriod = true;
        boolean that_present_pingPeriod = true;
        if (this_present_pingPeriod || that_present_pingPeriod) {
            if (!(this_present_pingPeriod && that_present_pingPeriod)) {
                return false;
            }
            if (this.pingPeriod != that.pingPeriod) {
                return false;
            }
        }

        boolean this_present_currentTimestamp = true;
        boolean that_present_currentTimestamp = true;
        if (this_present_currentTimestamp || that_present_currentTimestamp) {
            if (!(this_present_currentTimestamp && that_present_currentTimestamp)) {
                return false;
            }
            if (this.currentTimestamp != that.currentTimestamp) {
                return false;
            }
        }

        // Reached only when all nineteen values match.
        return true;
    }

    @Override
    public int hashCode() {
        // A constant is consistent with equals, since equal instances get equal hashes, but every
        // instance falls into the same bucket of a hash-based collection.
        return 0;
    }

    @Override
    public int compareTo(TValueFields other) {
        // If the runtime classes differ, for instance when other is a subclass, the order comes
        // from comparing the class names as strings. A null other throws NullPointerException
        // here.
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }

        int lastComparison = 0;
        // The cast always succeeds, since the parameter is already typed as TValueFields.
        TValueFields typedOther = (TValueFields) other;

        // Presence is compared before values, and Boolean orders false before true, so an unset
        // flag sorts first. Example: if this has appName unset and other has it set, the result is
        // -1 whatever the values are.
        lastComparison = Boolean.valueOf(isSetAppName()).compareTo(typedOther.isSetAppName());
        if (lastComparison != 0) {
            return lastComparison;
        }
        // Values are compared only when both sides have the flag set, with false ordered before
        // true. When both sides have it unset, differing values do not affect the result and
        // comparison moves on to the next field.
        if (isSetAppName()) {
            lastComparison = TBaseHelper.compareTo(this.appName, typedOther.appName);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        // Fields are compared in wire-id order and the first difference decides. So if appName
        // differs in presence or value, version and every later flag are never looked at.
        lastComparison = Boolean.valueOf(isSetVersion()).compareTo(typedOther.isSetVersion());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetVersion()) {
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
        // All nineteen flags tied in both presence and, where set, value.
        return 0;
    }

    @Override
    public _Fields fieldForId(int fieldId) {
        // Delegates to the enum lookup; ids outside 1 to 19 give null.
        return _Fields.findByThriftId(fieldId);
    }

    @Override
    public void read(TProtocol iprot) throws TException {
        // The codec is chosen by the scheme class the protocol reports: TTupleProtocol gets the
        // tuple codec, and the other protocols get the standard one. The factory builds a new
        // codec object on every call. Only the two registered scheme classes have an entry in the
        // map.
        schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    @Override
    public void write(TProtocol oprot) throws TException {
        // Same lookup as read, so a value written with a given protocol type must be read back
        // with that protocol type for the layouts to match.
        schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    @Override
    public String toString() {
        // Lists every value in wire-id order whatever its presence bit, for example
        // "TValueFields(appName:true, version:false, ..., currentTimestamp:false)".
        StringBuilder sb = new StringBuilder("TValueFields(");
        boolean first = true;

        sb.append("appName:");
        sb.append(this.appName);
        // first becomes false after the first field and never goes back, so each later field is
        // preceded by ", ".
        first = false;
        if (!first) sb.append(", ");
        sb.append("version:");
        sb.append(this.version);
        first = false;
        if (!first) sb.append(", ");
        sb.append("instName:");
        sb.append(this.instName);
        first = false;
        if (!first) sb.append(", ");
        sb.append("reappName:");
        sb.append(this.reappName);
        first = false;
        if (!first) sb.append(", ");
        sb.append("desc:");
        sb.append(this.desc);
        first = false;
        if (!first) sb.append(", ");
        sb.append("exePath:");
        sb.append(this.exePath);
        first = false;
        if (!first) sb.append(", ");
        sb.append("runOptions:");
        sb.append(this.runOptions);
        first = false;
        if (!first) sb.append(", ");
        sb.append("listMac:");
        sb.append(this.listMac);
        first = false;
        if (!first) sb.append(", ");
        sb.append("listIp:");
        sb.append(this.listIp);
        first = false;
        if (!first) sb.append(", ");
        sb.append("cfgPort:");
        sb.append(this.cfgPort);
        first = false;
        if (!first) sb.append(", ");
        sb.append("dataPorts:");
        sb.append(this.dataPorts);
        first = false;
        if (!first) sb.append(", ");
        sb.append("lastSession:");
        sb.append(this.lastSession);
        first = false;
        if (!first) sb.append(", ");
        sb.append("lastRegTime:");
        sb.append(this.lastRegTime);
        first = false;
        if (!first) sb.append(", ");
        sb.append("lastPingTime:");
        sb.append(this.lastPingTime);
        first = false;
        if (!first) sb.append(", ");
        sb.append("progLang:");
        sb.append(this.progLang);
        first = false;
        if (!first) sb.append(", ");
        sb.append("category:");
        sb.append(this.category);
        first = false;
        if (!first) sb.append(", ");
        sb.append("note:");
        sb.append(this.note);
        first = false;
        if (!first) sb.append(", ");
        sb.append("pingPeriod:");
        sb.append(this.pingPeriod);
        first = false;
        if (!first) sb.append(", ");
        sb.append("currentTimestamp:");
        sb.append(this.currentTimestamp);
        first = false;
        sb.append(")");
        return sb.toString();
    }

    /**
     * Performs no checks. The REQUIRED flags are primitives, so presence is enforced in the
     * standard read instead; the standard codec calls this before write and after read.
     */
    public void validate() throws TException {
    }

    /**
     * Java serialization writes the Thrift compact encoding straight onto the ObjectOutputStream.
     * The compact protocol reports the standard scheme, so all nineteen flags go out with field
     * headers. A TException is wrapped in IOException, as serialization requires.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    private void readObject(ObjectInputStream in) throws IOException,
            ClassNotFoundException {
        try {
            // it doesn't seem like you should have to do this, but java
            // serialization is wacky, and doesn't call the default constructor.
            __isset_bitfield = 0;
            // Must use the same protocol as writeObject to decode its bytes. The bitfield is
            // zeroed first so the required-field check at the end of the standard read sees only
            // flags present in the stream; a missing one surfaces as IOException wrapping a
            // TProtocolException.
            read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    /**
     * Hands out a fresh standard codec per call; the codec keeps no state between calls.
     */
    private static class TValueFieldsStandardSchemeFactory implements SchemeFactory {
        @Override
        public TValueFieldsStandardScheme getScheme() {
            return new TValueFieldsStandardScheme();
        }
    }

    /**
     * Self-describing layout: each flag travels with a header giving its type and id, and a STOP
     * marker ends the struct, so fields can be read in any order and unknown ones skipped.
     */
    private static class TValueFieldsStandardScheme extends StandardScheme<TValueFields> {

        @Override
        public void read(TProtocol iprot, TValueFields struct) throws TException {
            TField schemeField;
            iprot.readStructBegin();
            // Reads headers until a STOP header; fields may arrive in any order, and a repeated id
            // overwrites the earlier value.
            while (true) {
                schemeField = iprot.readFieldBegin();
                if (schemeField.type == TType.STOP) {
                    break;
                }
                // Dispatches on the raw wire id. Ids the switch does not know, such as 20, are
                // skipped whole through the default branch so extra fields in the input do not
                // break decoding.
                switch (schemeField.id) {
                    case 1: // APP_NAME
                        // A known id with an unexpected type is skipped without setting its
                        // presence bit, so the required-field check after the loop then rejects
                        // the input for that flag.
                        if (schemeField.type == TType.BOOL) {
                            struct.appName = iprot.readBool();
                            struct.setAppNameIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                        
                    case 2: // VERSION
                        if (schemeField.type == TType.BOOL) {
                            struct.version = iprot.readBool();
                            struct.setVersionIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 3: // INST_NAME
                        if (schemeField.type == TType.BOOL) {
                            struct.instName = iprot.readBool();
                            struct.setInstNameIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 4: // REAPP_NAME
                        if (schemeField.type == TType.BOOL) {
                            struct.reappName = iprot.readBool();
                            struct.setReappNameIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 5: // DESC
                        if (schemeField.type == TType.BOOL) {
                            struct.desc = iprot.readBool();
                            struct.setDescIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 6: // EXE_PATH
                        if (schemeField.type == TType.BOOL) {
                            struct.exePath = iprot.readBool();
                            struct.setExePathIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 7: // RUN_OPTIONS
                        if (schemeField.type == TType.BOOL) {
                            struct.runOptions = iprot.readBool();
                            struct.setRunOptionsIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 8: // LIST_MAC
                        if (schemeField.type == TType.BOOL) {
                            struct.listMac = iprot.readBool();
                            struct.setListMacIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 9: // LIST_IP
                        if (schemeField.type == TType.BOOL) {
                            struct.listIp = iprot.readBool();
                            struct.setListIpIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 10: // CFG_PORT
                        if (schemeField.type == TType.BOOL) {
                            struct.cfgPort = iprot.readBool();
                            struct.setCfgPortIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 11: // DATA_PORTS
                        if (schemeField.type == TType.BOOL) {
                            struct.dataPorts = iprot.readBool();
                            struct.setDataPortsIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 12: // LAST_SESSION
                        if (schemeField.type == TType.BOOL) {
                            struct.lastSession = iprot.readBool();
                            struct.setLastSessionIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 13: // LAST_REG_TIME
                        if (schemeField.type == TType.BOOL) {
                            struct.lastRegTime = iprot.readBool();
                            struct.setLastRegTimeIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 14: // LAST_PING_TIME
                        if (schemeField.type == TType.BOOL) {
                            struct.lastPingTime = iprot.readBool();
                            struct.setLastPingTimeIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 15: // PROG_LANG
                        if (schemeField.type == TType.BOOL) {
                            struct.progLang = iprot.readBool();
                            struct.setProgLangIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 16: // CATEGORY
                        if (schemeField.type == TType.BOOL) {
                            struct.category = iprot.readBool();
                            struct.setCategoryIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 17: // NOTE
                        if (schemeField.type == TType.BOOL) {
                            struct.note = iprot.readBool();
                            struct.setNoteIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 18: // PING_PERIOD
                        if (schemeField.type == TType.BOOL) {
                            struct.pingPeriod = iprot.readBool();
                            struct.setPingPeriodIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 19: // CURRENT_TIMESTAMP
                        if (schemeField.type == TType.BOOL) {
                            struct.currentTimestamp = iprot.readBool();
                            struct.setCurrentTimestampIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    default:
                        TProtocolUtil.skip(iprot, schemeField.type);
                }
                // Every header, whether read or skipped, must be matched by readFieldEnd before
                // the next header is read.
                iprot.readFieldEnd();
            }
            // Presence bits set before this call also count as present: readObject zeroes the
            // bitfield first, but a direct read into an instance that already has bits set does
            // not.
            iprot.readStructEnd();

            // check for required fields of primitive type, which can't be checked in the validate method
            if (!struct.isSetAppName()) {
                throw new TProtocolException("Required field 'appName' was not found in serialized data! Struct: " + toString());
            }
            if (!struct.isSetVersion()) {
                throw new TProtocolException("Required field 'version' was not found in serialized data! Struct: " + toString());
            }
            if (!struct.isSetInstName()) {
                throw new TProtocolException("Required field 'instName' was not found in serialized data! Struct: " + toString());
            }
            if (!struct.isSetReappName()) {
                throw new TProtocolException("Required field 'reappName' was not found in serialized data! Struct: " + toString());
            }
            if (!struct.isSetDesc()) {
                throw new TProtocolException("Required field 'desc' was not found in serialized data! Struct: " + toString());
            }
            if (!struct.isSetExePath()) {
                throw new TProtocolException("Required field 'exePath' was not found in serialized data! Struct: " + toString());
            }
            if (!struct.isSetRunOptions()) {
                throw new TProtocolException("Required field 'runOptions' was not found in serialized data! Struct: " + toString());
            }
            if (!struct.isSetListMac()) {
                throw new TProtocolException("Required field 'listMac' was not found in serialized data! Struct: " + toString());
            }
            if (!struct.isSetListIp()) {
                throw new TProtocolException("Required field 'listIp' was not found in serialized data! Struct: " + toString());
            }
            if (!struct.isSetCfgPort()) {
                throw new TProtocolException("Required field 'cfgPort' was not found in serialized data! Struct: " + toString());
            }
            if (!struct.isSetDataPorts()) {
                throw new TProtocolException("Required field 'dataPorts' was not found in serialized data! Struct: " + toString());
            }
            if (!struct.isSetLastSession()) {
                throw new TProtocolException("Required field 'lastSession' was not found in serialized data! Struct: " + toString());
            }
            if (!struct.isSetLastRegTime()) {
                throw new TProtocolException("Required field 'lastRegTime' was not found in serialized data! Struct: " + toString());
            }
            if (!struct.isSetLastPingTime()) {
                throw new TProtocolException("Required field 'lastPingTime' was not found in serialized data! Struct: " + toString());
            }
            if (!struct.isSetProgLang()) {
                throw new TProtocolException("Required field 'progLang' was not found in serialized data! Struct: " + toString());
            }
            if (!struct.isSetCategory()) {
                throw new TProtocolException("Required field 'category' was not found in serialized data! Struct: " + toString());
            }
            if (!struct.isSetNote()) {
                throw new TProtocolException("Required field 'note' was not found in serialized data! Struct: " + toString());
            }
            if (!struct.isSetPingPeriod()) {
                throw new TProtocolException("Required field 'pingPeriod' was not found in serialized data! Struct: " + toString());
            }
            if (!struct.isSetCurrentTimestamp()) {
                throw new TProtocolException("Required field 'currentTimestamp' was not found in serialized data! Struct: " + toString());
            }
            // Runs only after all nineteen presence checks have passed.
            struct.validate();
        }

        @Override
        public void write(TProtocol oprot, TValueFields struct) throws TException {
            // validate runs first so the write aborts before anything is emitted if it throws.
            struct.validate();

            // Writes all nineteen flags with headers in wire-id order whatever their presence
            // bits, so an unset flag goes out as its current value and is marked present on
            // whoever reads it back.
            oprot.writeStructBegin(STRUCT_DESC);
            oprot.writeFieldBegin(APP_NAME_FIELD_DESC);
            oprot.writeBool(struct.appName);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(VERSION_FIELD_DESC);
            oprot.writeBool(struct.version);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(INST_NAME_FIELD_DESC);
            oprot.writeBool(struct.instName);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(REAPP_NAME_FIELD_DESC);
            oprot.writeBool(struct.reappName);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(DESC_FIELD_DESC);
            oprot.writeBool(struct.desc);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(EXE_PATH_FIELD_DESC);
            oprot.writeBool(struct.exePath);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(RUN_OPTIONS_FIELD_DESC);
            oprot.writeBool(struct.runOptions);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(LIST_MAC_FIELD_DESC);
            oprot.writeBool(struct.listMac);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(LIST_IP_FIELD_DESC);
            oprot.writeBool(struct.listIp);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(CFG_PORT_FIELD_DESC);
            oprot.writeBool(struct.cfgPort);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(DATA_PORTS_FIELD_DESC);
            oprot.writeBool(struct.dataPorts);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(LAST_SESSION_FIELD_DESC);
            oprot.writeBool(struct.lastSession);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(LAST_REG_TIME_FIELD_DESC);
            oprot.writeBool(struct.lastRegTime);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(LAST_PING_TIME_FIELD_DESC);
            oprot.writeBool(struct.lastPingTime);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(PROG_LANG_FIELD_DESC);
            oprot.writeBool(struct.progLang);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(CATEGORY_FIELD_DESC);
            oprot.writeBool(struct.category);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(NOTE_FIELD_DESC);
            oprot.writeBool(struct.note);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(PING_PERIOD_FIELD_DESC);
            oprot.writeBool(struct.pingPeriod);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(CURRENT_TIMESTAMP_FIELD_DESC);
            oprot.writeBool(struct.currentTimestamp);
            oprot.writeFieldEnd();
            // The STOP marker ends the read loop on the other side; without it the reader would
            // take whatever bytes follow as further field headers.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

    }

    /**
     * Hands out a fresh tuple codec per call; like the standard codec, it keeps no state.
     */
    private static class TValueFieldsTupleSchemeFactory implements SchemeFactory {

        @Override
        public TValueFieldsTupleScheme getScheme() {
            return new TValueFieldsTupleScheme();
        }
    }

    /**
     * Compact layout with no field headers and no presence bitset: just nineteen booleans in a
     * fixed order. Writer and reader have to agree on the field list and order exactly, because
     * nothing on the wire says which value is which.
     */
    private static class TValueFieldsTupleScheme extends TupleScheme<TValueFields> {

        @Override
        public void write(TProtocol prot, TValueFields struct) throws TException {
            // This codec is chosen only for protocols that report TupleScheme, which
            // TTupleProtocol does, so the cast holds on that path; handing it any other protocol
            // directly throws ClassCastException.
            TTupleProtocol oprot = (TTupleProtocol) prot;
            // Order is wire-id order and must match the read method below; a new flag must be
            // appended at the same position in both. Presence bits are ignored, so unset flags are
            // sent as their current values.
            oprot.writeBool(struct.appName);
            
            oprot.writeBool(struct.version);
            oprot.writeBool(struct.instName);
            oprot.writeBool(struct.reappName);
            oprot.writeBool(struct.desc);
            oprot.writeBool(struct.exePath);
            oprot.writeBool(struct.runOptions);
            oprot.writeBool(struct.listMac);
            oprot.writeBool(struct.listIp);
            oprot.writeBool(struct.cfgPort);
            oprot.writeBool(struct.dataPorts);
            oprot.writeBool(struct.lastSession);
            oprot.writeBool(struct.lastRegTime);
            oprot.writeBool(struct.lastPingTime);
            oprot.writeBool(struct.progLang);
            oprot.writeBool(struct.category);
            oprot.writeBool(struct.note);
            oprot.writeBool(struct.pingPeriod);
            oprot.writeBool(struct.currentTimestamp);   
        }

        @Override
        public void read(TProtocol prot, TValueFields struct) throws TException {
            // Reads exactly nineteen booleans in the order the write method produced them and
            // marks each one present, so no required-field check is needed here; the bitfield ends
            // at 524287 whatever it held before.
            TTupleProtocol iprot = (TTupleProtocol) prot;
            struct.appName = iprot.readBool();
            struct.setAppNameIsSet(true);
            
            struct.version = iprot.readBool();
            struct.setVersionIsSet(true);
            struct.instName = iprot.readBool();
            struct.setInstNameIsSet(true);
            struct.reappName = iprot.readBool();
            struct.setReappNameIsSet(true);
            struct.desc = iprot.readBool();
            struct.setDescIsSet(true);
            struct.exePath = iprot.readBool();
            struct.setExePathIsSet(true);
            struct.runOptions = iprot.readBool();
            struct.setRunOptionsIsSet(true);
            struct.listMac = iprot.readBool();
            struct.setListMacIsSet(true);
            struct.listIp = iprot.readBool();
            struct.setListIpIsSet(true);
            struct.cfgPort = iprot.readBool();
            struct.setCfgPortIsSet(true);
            struct.dataPorts = iprot.readBool();
            struct.setDataPortsIsSet(true);
            struct.lastSession = iprot.readBool();
            struct.setLastSessionIsSet(true);
            struct.lastRegTime = iprot.readBool();
            struct.setLastRegTimeIsSet(true);
            struct.lastPingTime = iprot.readBool();
            struct.setLastPingTimeIsSet(true);
            struct.progLang = iprot.readBool();
            struct.setProgLangIsSet(true);
            struct.category = iprot.readBool();
            struct.setCategoryIsSet(true);
            struct.note = iprot.readBool();
            struct.setNoteIsSet(true);
            struct.pingPeriod = iprot.readBool();
            struct.setPingPeriodIsSet(true);
            struct.currentTimestamp = iprot.readBool();
            struct.setCurrentTimestampIsSet(true);
        }
    }

}
