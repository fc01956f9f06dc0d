/*
 * Holds one status snapshot and moves it to and from an Apache Thrift protocol. The snapshot has
 * lists of handler, worker and connection records, two string lists, five int values, three
 * optional nested status structs and two flags. Field identity lives in the _Fields enum and
 * metaDataMap. read matches incoming fields by numeric id, and write emits them in id order after
 * calling validate. Presence of the seven primitive fields is tracked in a shared BitSet, while
 * object fields count as present when non-null; equals, compareTo, the copy constructor and the
 * reflective accessors all rely on these presence tests.
 */
package com.quadeno.zing.wtcommon.thrift;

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
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

/**
 * Implementing TBase lets generic Thrift code read, write, deep-copy and compare this struct
 * through _Fields. The plain public fields can be assigned directly, but a direct assignment to a
 * primitive field skips its isset bit, and read checks those bits.
 */
public class TServicesStat implements TBase<TServicesStat, TServicesStat._Fields>, Serializable, Cloneable {
  /**
   * Struct descriptor passed to writeStructBegin; it names the struct but carries no field data.
   */
  private static final TStruct STRUCT_DESC = new TStruct("TServicesStat");

  /**
   * Each descriptor pairs a field name with its wire type and numeric id. read matches only the id
   * and the type, not the name, so the ids here must stay in step with the cases in read,
   * findByThriftId and the _Fields constants.
   */
  private static final TField OPERATIONS_SET_FIELD_DESC = new TField("operationsSet", TType.I32, (short)1);
  private static final TField LIST_HANDLERS_FIELD_DESC = new TField("listHandlers", TType.LIST, (short)2);
  private static final TField LIST_HANDLERS_R_FIELD_DESC = new TField("listHandlers_r", TType.LIST, (short)3);
  private static final TField LIST_HANDLERS_W_FIELD_DESC = new TField("listHandlers_w", TType.LIST, (short)4);
  private static final TField LIST_WORKERS_FIELD_DESC = new TField("listWorkers", TType.LIST, (short)5);
  /**
   * These four I32 descriptors and SERVICE_STATE below are written on every call to write, because
   * their fields are primitives that write emits without a null check.
   */
  private static final TField MAX_SIZE_LRU_FIELD_DESC = new TField("maxSizeLRU", TType.I32, (short)6);
  private static final TField ICACHE_SIZE_FIELD_DESC = new TField("icacheSize", TType.I32, (short)7);
  private static final TField MCACHE_SIZE_FIELD_DESC = new TField("mcacheSize", TType.I32, (short)8);
  private static final TField BDB_SIZE_FIELD_DESC = new TField("bdbSize", TType.I32, (short)9);
  /**
   * The three STRUCT descriptors belong to the optional nested statuses, which write emits only
   * when the matching field is non-null.
   */
  private static final TField ICACHE_SYNC_STATUS_FIELD_DESC = new TField("icacheSyncStatus", TType.STRUCT, (short)10);
  private static final TField BDB_SYNC_STATUS_FIELD_DESC = new TField("bdbSyncStatus", TType.STRUCT, (short)11);
  private static final TField CML_SYNC_STATUS_FIELD_DESC = new TField("cmlSyncStatus", TType.STRUCT, (short)12);
  private static final TField SERVICE_STATE_FIELD_DESC = new TField("serviceState", TType.I32, (short)13);
  private static final TField LIST_CONN_STATES_FIELD_DESC = new TField("listConnStates", TType.LIST, (short)14);
  /**
   * The two BOOL descriptors are also written on every call, like the I32 ones.
   */
  private static final TField IS_READ_ONLY_FIELD_DESC = new TField("isReadOnly", TType.BOOL, (short)15);
  private static final TField IS_USE_TEMP_QUEUE_FIELD_DESC = new TField("isUseTempQueue", TType.BOOL, (short)16);

  /**
   * Stored as a TOperationsSet constant but sent as an I32 through getValue and turned back into a
   * constant with findByValue when read.
   */
  public TOperationsSet operationsSet; // required
  /**
   * The five list fields below and listConnStates are required, so validate rejects the struct
   * while any of them is null. An empty list passes validate.
   */
  public List<THandlerInfo> listHandlers; // required
  public List<String> listHandlers_r; // required
  public List<String> listHandlers_w; // required
  public List<THandlerWorkerInfo> listWorkers; // required
  /**
   * Primitive fields cannot be null, so their presence is kept in __isset_bit_vector rather than
   * inferred from the value. A zero here may mean either "set to 0" or "never set".
   */
  public int maxSizeLRU; // required
  public int icacheSize; // required
  public int mcacheSize; // required
  public int bdbSize; // required
  /**
   * The three optional sync statuses are the only fields that validate does not require and the
   * all-args constructor does not take.
   */
  public TICacheSyncStatus icacheSyncStatus; // optional
  public TBDBSyncStatus bdbSyncStatus; // optional
  public TCMLSyncStatus cmlSyncStatus; // optional
  /**
   * Plain int, not an enum, so any 32-bit value round-trips unchanged.
   */
  public int serviceState; // required
  public List<TRemoteConnState> listConnStates; // required
  /**
   * isReadOnly and isUseTempQueue are required booleans whose presence read checks through isset
   * bits 5 and 6.
   */
  public boolean isReadOnly; // required
  public boolean isUseTempQueue; // required

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements TFieldIdEnum {
    /**
     * Each constant pairs the wire id with the exact field name. The name is what findByName looks
     * up, and the id is what findByThriftId maps back to the constant.
     */
    OPERATIONS_SET((short)1, "operationsSet"),
    LIST_HANDLERS((short)2, "listHandlers"),
    LIST_HANDLERS_R((short)3, "listHandlers_r"),
    LIST_HANDLERS_W((short)4, "listHandlers_w"),
    LIST_WORKERS((short)5, "listWorkers"),
    MAX_SIZE_LRU((short)6, "maxSizeLRU"),
    ICACHE_SIZE((short)7, "icacheSize"),
    MCACHE_SIZE((short)8, "mcacheSize"),
    BDB_SIZE((short)9, "bdbSize"),
    ICACHE_SYNC_STATUS((short)10, "icacheSyncStatus"),
    BDB_SYNC_STATUS((short)11, "bdbSyncStatus"),
    CML_SYNC_STATUS((short)12, "cmlSyncStatus"),
    SERVICE_STATE((short)13, "serviceState"),
    LIST_CONN_STATES((short)14, "listConnStates"),
    IS_READ_ONLY((short)15, "isReadOnly"),
    IS_USE_TEMP_QUEUE((short)16, "isUseTempQueue");

    /**
     * Built once in the static block below from every constant's field name, so findByName matches
     * only exact, case-sensitive names such as "listHandlers_r".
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
      // Maps ids 1 to 16 to their constants. Any other id returns null, for example
      // findByThriftId(17) or findByThriftId(0), and fieldForId passes that null straight to its
      // caller.
      switch(fieldId) {
        case 1: // OPERATIONS_SET
          return OPERATIONS_SET;
        case 2: // LIST_HANDLERS
          return LIST_HANDLERS;
        case 3: // LIST_HANDLERS_R
          return LIST_HANDLERS_R;
        case 4: // LIST_HANDLERS_W
          return LIST_HANDLERS_W;
        case 5: // LIST_WORKERS
          return LIST_WORKERS;
        case 6: // MAX_SIZE_LRU
          return MAX_SIZE_LRU;
        case 7: // ICACHE_SIZE
          return ICACHE_SIZE;
        case 8: // MCACHE_SIZE
          return MCACHE_SIZE;
        case 9: // BDB_SIZE
          return BDB_SIZE;
        case 10: // ICACHE_SYNC_STATUS
          return ICACHE_SYNC_STATUS;
        case 11: // BDB_SYNC_STATUS
          return BDB_SYNC_STATUS;
        case 12: // CML_SYNC_STATUS
          return CML_SYNC_STATUS;
        case 13: // SERVICE_STATE
          return SERVICE_STATE;
        case 14: // LIST_CONN_STATES
          return LIST_CONN_STATES;
        case 15: // IS_READ_ONLY
          return IS_READ_ONLY;
        case 16: // IS_USE_TEMP_QUEUE
          return IS_USE_TEMP_QUEUE;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      // Same lookup as findByThriftId but turns a miss into an exception. For example,
      // findByThriftIdOrThrow(0) throws IllegalArgumentException with the message "Field 0 doesn't
      // exist!".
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

    /**
     * Kept as a short because Thrift field ids are 16-bit on the wire.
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
  private static final int __MAXSIZELRU_ISSET_ID = 0;
  /**
   * Bit indices 0 to 6 into __isset_bit_vector, one for each primitive field. Adding a primitive
   * field needs a new index here and a larger BitSet below.
   */
  private static final int __ICACHESIZE_ISSET_ID = 1;
  private static final int __MCACHESIZE_ISSET_ID = 2;
  private static final int __BDBSIZE_ISSET_ID = 3;
  private static final int __SERVICESTATE_ISSET_ID = 4;
  private static final int __ISREADONLY_ISSET_ID = 5;
  private static final int __ISUSETEMPQUEUE_ISSET_ID = 6;
  /**
   * One bit per primitive field, set by the setters, the all-args constructor and read, and
   * cleared by unset and clear. The copy constructor copies the whole vector, so presence carries
   * over exactly.
   */
  private BitSet __isset_bit_vector = new BitSet(7);

  /**
   * Unmodifiable EnumMap from each field to its name, requirement level and type.
   * addStructMetaDataMap registers it under TServicesStat.class so Thrift's metadata lookups can
   * find it.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    // operationsSet is described with EnumMetaData even though its wire descriptor uses I32; enums
    // travel as their integer value.
    tmpMap.put(_Fields.OPERATIONS_SET, new FieldMetaData("operationsSet", TFieldRequirementType.REQUIRED, 
        new EnumMetaData(TType.ENUM, TOperationsSet.class)));
    tmpMap.put(_Fields.LIST_HANDLERS, new FieldMetaData("listHandlers", TFieldRequirementType.REQUIRED, 
        new ListMetaData(TType.LIST, 
            new StructMetaData(TType.STRUCT, THandlerInfo.class))));
    tmpMap.put(_Fields.LIST_HANDLERS_R, new FieldMetaData("listHandlers_r", TFieldRequirementType.REQUIRED, 
        new ListMetaData(TType.LIST, 
            new FieldValueMetaData(TType.STRING))));
    tmpMap.put(_Fields.LIST_HANDLERS_W, new FieldMetaData("listHandlers_w", TFieldRequirementType.REQUIRED, 
        new ListMetaData(TType.LIST, 
            new FieldValueMetaData(TType.STRING))));
    tmpMap.put(_Fields.LIST_WORKERS, new FieldMetaData("listWorkers", TFieldRequirementType.REQUIRED, 
        new ListMetaData(TType.LIST, 
            new StructMetaData(TType.STRUCT, THandlerWorkerInfo.class))));
    tmpMap.put(_Fields.MAX_SIZE_LRU, new FieldMetaData("maxSizeLRU", TFieldRequirementType.REQUIRED, 
        new FieldValueMetaData(TType.I32)));
    tmpMap.put(_Fields.ICACHE_SIZE, new FieldMetaData("icacheSize", TFieldRequirementType.REQUIRED, 
        new FieldValueMetaData(TType.I32)));
    tmpMap.put(_Fields.MCACHE_SIZE, new FieldMetaData("mcacheSize", TFieldRequirementType.REQUIRED, 
        new FieldValueMetaData(TType.I32)));
    tmpMap.put(_Fields.BDB_SIZE, new FieldMetaData("bdbSize", TFieldRequirementType.REQUIRED, 
        new FieldValueMetaData(TType.I32)));
    // Only these three entries are OPTIONAL. Every other field is REQUIRED, which matches the
    // object checks in validate and the primitive checks at the end of read.
    tmpMap.put(_Fields.ICACHE_SYNC_STATUS, new FieldMetaData("icacheSyncStatus", TFieldRequirementType.OPTIONAL, 
        new StructMetaData(TType.STRUCT, TICacheSyncStatus.class)));
    tmpMap.put(_Fields.BDB_SYNC_STATUS, new FieldMetaData("bdbSyncStatus", TFieldRequirementType.OPTIONAL, 
        new StructMetaData(TType.STRUCT, TBDBSyncStatus.class)));
    tmpMap.put(_Fields.CML_SYNC_STATUS, new FieldMetaData("cmlSyncStatus", TFieldRequirementType.OPTIONAL, 
        new StructMetaData(TType.STRUCT, TCMLSyncStatus.class)));
    // serviceState is listed as a plain I32, unlike operationsSet, so no enum mapping is applied
    // to it.
    tmpMap.put(_Fields.SERVICE_STATE, new FieldMetaData("serviceState", TFieldRequirementType.REQUIRED, 
        new FieldValueMetaData(TType.I32)));
    tmpMap.put(_Fields.LIST_CONN_STATES, new FieldMetaData("listConnStates", TFieldRequirementType.REQUIRED, 
        new ListMetaData(TType.LIST, 
            new StructMetaData(TType.STRUCT, TRemoteConnState.class))));
    tmpMap.put(_Fields.IS_READ_ONLY, new FieldMetaData("isReadOnly", TFieldRequirementType.REQUIRED, 
        new FieldValueMetaData(TType.BOOL)));
    tmpMap.put(_Fields.IS_USE_TEMP_QUEUE, new FieldMetaData("isUseTempQueue", TFieldRequirementType.REQUIRED, 
        new FieldValueMetaData(TType.BOOL)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(TServicesStat.class, metaDataMap);
  }

  /**
   * Leaves every object field null and every isset bit clear, so validate fails until the required
   * fields are filled. read starts from an instance in this state.
   */
  public TServicesStat() {
  }

  /**
   * Takes every required field but none of the three optional sync statuses, which stay null. The
   * list arguments are stored as given, so later changes to a caller's list show through this
   * struct.
   */
  public TServicesStat(
    TOperationsSet operationsSet,
    List<THandlerInfo> listHandlers,
    List<String> listHandlers_r,
    List<String> listHandlers_w,
    List<THandlerWorkerInfo> listWorkers,
    int maxSizeLRU,
    int icacheSize,
    int mcacheSize,
    int bdbSize,
    int serviceState,
    List<TRemoteConnState> listConnStates,
    boolean isReadOnly,
    boolean isUseTempQueue)
  {
    this();
    this.operationsSet = operationsSet;
    this.listHandlers = listHandlers;
    this.listHandlers_r = listHandlers_r;
    this.listHandlers_w = listHandlers_w;
    this.listWorkers = listWorkers;
    this.maxSizeLRU = maxSizeLRU;
    // Each primitive assignment is followed by setting its bit, so isSetMaxSizeLRU reports true
    // even when the value passed is 0 or false.
    setMaxSizeLRUIsSet(true);
    this.icacheSize = icacheSize;
    setIcacheSizeIsSet(true);
    this.mcacheSize = mcacheSize;
    setMcacheSizeIsSet(true);
    this.bdbSize = bdbSize;
    setBdbSizeIsSet(true);
    this.serviceState = serviceState;
    setServiceStateIsSet(true);
    this.listConnStates = listConnStates;
    this.isReadOnly = isReadOnly;
    setIsReadOnlyIsSet(true);
    this.isUseTempQueue = isUseTempQueue;
    setIsUseTempQueueIsSet(true);
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public TServicesStat(TServicesStat other) {
    // Clearing and then OR-ing copies other's presence bits exactly. This must happen before the
    // primitive values are copied below, since those copies do not touch the bits.
    __isset_bit_vector.clear();
    __isset_bit_vector.or(other.__isset_bit_vector);
    if (other.isSetOperationsSet()) {
      // The enum constant is shared rather than copied, because constants are single instances.
      this.operationsSet = other.operationsSet;
    }
    if (other.isSetListHandlers()) {
      // Builds a new ArrayList and copies each element through THandlerInfo's copy constructor, so
      // the copy and the source can be changed independently.
      List<THandlerInfo> __this__listHandlers = new ArrayList<THandlerInfo>();
      for (THandlerInfo other_element : other.listHandlers) {
        __this__listHandlers.add(new THandlerInfo(other_element));
      }
      this.listHandlers = __this__listHandlers;
    }
    if (other.isSetListHandlers_r()) {
      // The strings themselves are shared, but the list is new, so adding to or removing from one
      // copy leaves the other unchanged.
      List<String> __this__listHandlers_r = new ArrayList<String>();
      for (String other_element : other.listHandlers_r) {
        __this__listHandlers_r.add(other_element);
      }
      this.listHandlers_r = __this__listHandlers_r;
    }
    if (other.isSetListHandlers_w()) {
      List<String> __this__listHandlers_w = new ArrayList<String>();
      for (String other_element : other.listHandlers_w) {
        __this__listHandlers_w.add(other_element);
      }
      this.listHandlers_w = __this__listHandlers_w;
    }
    if (other.isSetListWorkers()) {
      // Each worker record is copied through THandlerWorkerInfo's copy constructor, the same way
      // as listHandlers.
      List<THandlerWorkerInfo> __this__listWorkers = new ArrayList<THandlerWorkerInfo>();
      for (THandlerWorkerInfo other_element : other.listWorkers) {
        __this__listWorkers.add(new THandlerWorkerInfo(other_element));
      }
      this.listWorkers = __this__listWorkers;
    }
    // Primitives are copied unconditionally, whether or not their bits are set; the bits were
    // already copied at the top.
    this.maxSizeLRU = other.maxSizeLRU;
    this.icacheSize = other.icacheSize;
    this.mcacheSize = other.mcacheSize;
    this.bdbSize = other.bdbSize;
    if (other.isSetIcacheSyncStatus()) {
      // Optional nested structs are copied only when present, so a missing status stays null in
      // the copy.
      this.icacheSyncStatus = new TICacheSyncStatus(other.icacheSyncStatus);
    }
    if (other.isSetBdbSyncStatus()) {
      this.bdbSyncStatus = new TBDBSyncStatus(other.bdbSyncStatus);
    }
    if (other.isSetCmlSyncStatus()) {
      this.cmlSyncStatus = new TCMLSyncStatus(other.cmlSyncStatus);
    }
    this.serviceState = other.serviceState;
    if (other.isSetListConnStates()) {
      // Connection states are copied element by element through TRemoteConnState's copy
      // constructor.
      List<TRemoteConnState> __this__listConnStates = new ArrayList<TRemoteConnState>();
      for (TRemoteConnState other_element : other.listConnStates) {
        __this__listConnStates.add(new TRemoteConnState(other_element));
      }
      this.listConnStates = __this__listConnStates;
    }
    this.isReadOnly = other.isReadOnly;
    this.isUseTempQueue = other.isUseTempQueue;
  }

  /**
   * Delegates to the copy constructor, so the result shares no lists or nested structs with this
   * instance.
   */
  public TServicesStat deepCopy() {
    return new TServicesStat(this);
  }

  @Override
  public void clear() {
    // Returns the object to the same state as the no-arg constructor: every object field null,
    // every primitive zero or false, and every isset bit cleared.
    this.operationsSet = null;
    this.listHandlers = null;
    this.listHandlers_r = null;
    this.listHandlers_w = null;
    this.listWorkers = null;
    setMaxSizeLRUIsSet(false);
    this.maxSizeLRU = 0;
    setIcacheSizeIsSet(false);
    this.icacheSize = 0;
    setMcacheSizeIsSet(false);
    this.mcacheSize = 0;
    setBdbSizeIsSet(false);
    this.bdbSize = 0;
    this.icacheSyncStatus = null;
    this.bdbSyncStatus = null;
    this.cmlSyncStatus = null;
    setServiceStateIsSet(false);
    this.serviceState = 0;
    this.listConnStates = null;
    setIsReadOnlyIsSet(false);
    this.isReadOnly = false;
    setIsUseTempQueueIsSet(false);
    this.isUseTempQueue = false;
  }

  public TOperationsSet getOperationsSet() {
    return this.operationsSet;
  }

  /**
   * Returns this so calls can be chained. Passing null has the same effect as unsetOperationsSet,
   * because presence is the non-null test.
   */
  public TServicesStat setOperationsSet(TOperationsSet operationsSet) {
    this.operationsSet = operationsSet;
    return this;
  }

  public void unsetOperationsSet() {
    this.operationsSet = null;
  }

  /** Returns true if field operationsSet is set (has been assigned a value) and false otherwise */
  public boolean isSetOperationsSet() {
    return this.operationsSet != null;
  }

  /**
   * For object fields only false has an effect, which is to null the field. True does nothing,
   * since presence follows from assigning a value.
   */
  public void setOperationsSetIsSet(boolean value) {
    if (!value) {
      this.operationsSet = null;
    }
  }

  /**
   * Returns 0 for both a null and an empty list, so use isSetListHandlers when the difference
   * matters, as it does for validate.
   */
  public int getListHandlersSize() {
    return (this.listHandlers == null) ? 0 : this.listHandlers.size();
  }

  /**
   * Returns null rather than an empty iterator when the list is unset, so callers must check
   * before iterating.
   */
  public Iterator<THandlerInfo> getListHandlersIterator() {
    return (this.listHandlers == null) ? null : this.listHandlers.iterator();
  }

  /**
   * Creates the list on first use, so adding one element is enough to make the field count as set.
   */
  public void addToListHandlers(THandlerInfo elem) {
    if (this.listHandlers == null) {
      this.listHandlers = new ArrayList<THandlerInfo>();
    }
    this.listHandlers.add(elem);
  }

  /**
   * Returns the live list, not a copy; changes made through it alter this struct.
   */
  public List<THandlerInfo> getListHandlers() {
    return this.listHandlers;
  }

  public TServicesStat setListHandlers(List<THandlerInfo> listHandlers) {
    this.listHandlers = listHandlers;
    return this;
  }

  public void unsetListHandlers() {
    this.listHandlers = null;
  }

  /** Returns true if field listHandlers is set (has been assigned a value) and false otherwise */
  public boolean isSetListHandlers() {
    return this.listHandlers != null;
  }

  public void setListHandlersIsSet(boolean value) {
    if (!value) {
      this.listHandlers = null;
    }
  }

  /**
   * Same null-means-zero rule as getListHandlersSize, applied to listHandlers_r.
   */
  public int getListHandlers_rSize() {
    return (this.listHandlers_r == null) ? 0 : this.listHandlers_r.size();
  }

  public Iterator<String> getListHandlers_rIterator() {
    return (this.listHandlers_r == null) ? null : this.listHandlers_r.iterator();
  }

  /**
   * Lazily creates listHandlers_r, so the first add also makes the field pass validate.
   */
  public void addToListHandlers_r(String elem) {
    if (this.listHandlers_r == null) {
      this.listHandlers_r = new ArrayList<String>();
    }
    this.listHandlers_r.add(elem);
  }

  public List<String> getListHandlers_r() {
    return this.listHandlers_r;
  }

  public TServicesStat setListHandlers_r(List<String> listHandlers_r) {
    this.listHandlers_r = listHandlers_r;
    return this;
  }

  public void unsetListHandlers_r() {
    this.listHandlers_r = null;
  }

  /** Returns true if field listHandlers_r is set (has been assigned a value) and false otherwise */
  public boolean isSetListHandlers_r() {
    return this.listHandlers_r != null;
  }

  public void setListHandlers_rIsSet(boolean value) {
    if (!value) {
      this.listHandlers_r = null;
    }
  }

  /**
   * Size helper for listHandlers_w; 0 when the list is null.
   */
  public int getListHandlers_wSize() {
    return (this.listHandlers_w == null) ? 0 : this.listHandlers_w.size();
  }

  public Iterator<String> getListHandlers_wIterator() {
    return (this.listHandlers_w == null) ? null : this.listHandlers_w.iterator();
  }

  /**
   * Lazily creates listHandlers_w on the first add.
   */
  public void addToListHandlers_w(String elem) {
    if (this.listHandlers_w == null) {
      this.listHandlers_w = new ArrayList<String>();
    }
    this.listHandlers_w.add(elem);
  }

  public List<String> getListHandlers_w() {
    return this.listHandlers_w;
  }

  public TServicesStat setListHandlers_w(List<String> listHandlers_w) {
    this.listHandlers_w = listHandlers_w;
    return this;
  }

  public void unsetListHandlers_w() {
    this.listHandlers_w = null;
  }

  /** Returns true if field listHandlers_w is set (has been assigned a value) and false otherwise */
  public boolean isSetListHandlers_w() {
    return this.listHandlers_w != null;
  }

  public void setListHandlers_wIsSet(boolean value) {
    if (!value) {
      this.listHandlers_w = null;
    }
  }

  /**
   * Size helper for listWorkers; 0 when the list is null.
   */
  public int getListWorkersSize() {
    return (this.listWorkers == null) ? 0 : this.listWorkers.size();
  }

  public Iterator<THandlerWorkerInfo> getListWorkersIterator() {
    return (this.listWorkers == null) ? null : this.listWorkers.iterator();
  }

  /**
   * Lazily creates listWorkers on the first add.
   */
  public void addToListWorkers(THandlerWorkerInfo elem) {
    if (this.listWorkers == null) {
      this.listWorkers = new ArrayList<THandlerWorkerInfo>();
    }
    this.listWorkers.add(elem);
  }

  public List<THandlerWorkerInfo> getListWorkers() {
    return this.listWorkers;
  }

  public TServicesStat setListWorkers(List<THandlerWorkerInfo> listWorkers) {
    this.listWorkers = listWorkers;
    return this;
  }

  public void unsetListWorkers() {
    this.listWorkers = null;
  }

  /** Returns true if field listWorkers is set (has been assigned a value) and false otherwise */
  public boolean isSetListWorkers() {
    return this.listWorkers != null;
  }

  public void setListWorkersIsSet(boolean value) {
    if (!value) {
      this.listWorkers = null;
    }
  }

  /**
   * Returns the stored value whatever the isset bit says, so after unsetMaxSizeLRU it still
   * returns the last value.
   */
  public int getMaxSizeLRU() {
    return this.maxSizeLRU;
  }

  /**
   * Sets the value and its bit together. A direct write to the public field would leave the bit
   * clear and make read-style presence checks fail.
   */
  public TServicesStat setMaxSizeLRU(int maxSizeLRU) {
    this.maxSizeLRU = maxSizeLRU;
    setMaxSizeLRUIsSet(true);
    return this;
  }

  /**
   * Clears only the presence bit and keeps the old number. write still emits maxSizeLRU because it
   * writes primitives unconditionally.
   */
  public void unsetMaxSizeLRU() {
    __isset_bit_vector.clear(__MAXSIZELRU_ISSET_ID);
  }

  /** Returns true if field maxSizeLRU is set (has been assigned a value) and false otherwise */
  public boolean isSetMaxSizeLRU() {
    // Reads bit 0 of __isset_bit_vector.
    return __isset_bit_vector.get(__MAXSIZELRU_ISSET_ID);
  }

  public void setMaxSizeLRUIsSet(boolean value) {
    __isset_bit_vector.set(__MAXSIZELRU_ISSET_ID, value);
  }

  public int getIcacheSize() {
    return this.icacheSize;
  }

  /**
   * Same value-plus-bit pattern as setMaxSizeLRU, using bit 1.
   */
  public TServicesStat setIcacheSize(int icacheSize) {
    this.icacheSize = icacheSize;
    setIcacheSizeIsSet(true);
    return this;
  }

  public void unsetIcacheSize() {
    __isset_bit_vector.clear(__ICACHESIZE_ISSET_ID);
  }

  /** Returns true if field icacheSize is set (has been assigned a value) and false otherwise */
  public boolean isSetIcacheSize() {
    return __isset_bit_vector.get(__ICACHESIZE_ISSET_ID);
  }

  public void setIcacheSizeIsSet(boolean value) {
    __isset_bit_vector.set(__ICACHESIZE_ISSET_ID, value);
  }

  public int getMcacheSize() {
    return this.mcacheSize;
  }

  /**
   * Same pattern, using bit 2.
   */
  public TServicesStat setMcacheSize(int mcacheSize) {
    this.mcacheSize = mcacheSize;
    setMcacheSizeIsSet(true);
    return this;
  }

  public void unsetMcacheSize() {
    __isset_bit_vector.clear(__MCACHESIZE_ISSET_ID);
  }

  /** Returns true if field mcacheSize is set (has been assigned a value) and false otherwise */
  public boolean isSetMcacheSize() {
    return __isset_bit_vector.get(__MCACHESIZE_ISSET_ID);
  }

  public void setMcacheSizeIsSet(boolean value) {
    __isset_bit_vector.set(__MCACHESIZE_ISSET_ID, value);
  }

  public int getBdbSize() {
    return this.bdbSize;
  }

  /**
   * Same pattern, using bit 3.
   */
  public TServicesStat setBdbSize(int bdbSize) {
    this.bdbSize = bdbSize;
    setBdbSizeIsSet(true);
    return this;
  }

  public void unsetBdbSize() {
    __isset_bit_vector.clear(__BDBSIZE_ISSET_ID);
  }

  /** Returns true if field bdbSize is set (has been assigned a value) and false otherwise */
  public boolean isSetBdbSize() {
    return __isset_bit_vector.get(__BDBSIZE_ISSET_ID);
  }

  public void setBdbSizeIsSet(boolean value) {
    __isset_bit_vector.set(__BDBSIZE_ISSET_ID, value);
  }

  public TICacheSyncStatus getIcacheSyncStatus() {
    return this.icacheSyncStatus;
  }

  /**
   * Optional field; assigning null here removes it from write output and from toString.
   */
  public TServicesStat setIcacheSyncStatus(TICacheSyncStatus icacheSyncStatus) {
    this.icacheSyncStatus = icacheSyncStatus;
    return this;
  }

  public void unsetIcacheSyncStatus() {
    this.icacheSyncStatus = null;
  }

  /** Returns true if field icacheSyncStatus is set (has been assigned a value) and false otherwise */
  public boolean isSetIcacheSyncStatus() {
    return this.icacheSyncStatus != null;
  }

  public void setIcacheSyncStatusIsSet(boolean value) {
    if (!value) {
      this.icacheSyncStatus = null;
    }
  }

  public TBDBSyncStatus getBdbSyncStatus() {
    return this.bdbSyncStatus;
  }

  /**
   * Optional field handled the same way as icacheSyncStatus.
   */
  public TServicesStat setBdbSyncStatus(TBDBSyncStatus bdbSyncStatus) {
    this.bdbSyncStatus = bdbSyncStatus;
    return this;
  }

  public void unsetBdbSyncStatus() {
    this.bdbSyncStatus = null;
  }

  /** Returns true if field bdbSyncStatus is set (has been assigned a value) and false otherwise */
  public boolean isSetBdbSyncStatus() {
    return this.bdbSyncStatus != null;
  }

  public void setBdbSyncStatusIsSet(boolean value) {
    if (!value) {
      this.bdbSyncStatus = null;
    }
  }

  public TCMLSyncStatus getCmlSyncStatus() {
    return this.cmlSyncStatus;
  }

  /**
   * Optional field handled the same way as icacheSyncStatus.
   */
  public TServicesStat setCmlSyncStatus(TCMLSyncStatus cmlSyncStatus) {
    this.cmlSyncStatus = cmlSyncStatus;
    return this;
  }

  public void unsetCmlSyncStatus() {
    this.cmlSyncStatus = null;
  }

  /** Returns true if field cmlSyncStatus is set (has been assigned a value) and false otherwise */
  public boolean isSetCmlSyncStatus() {
    return this.cmlSyncStatus != null;
  }

  public void setCmlSyncStatusIsSet(boolean value) {
    if (!value) {
      this.cmlSyncStatus = null;
    }
  }

  public int getServiceState() {
    return this.serviceState;
  }

  /**
   * Sets serviceState and bit 4 together.
   */
  public TServicesStat setServiceState(int serviceState) {
    this.serviceState = serviceState;
    setServiceStateIsSet(true);
    return this;
  }

  public void unsetServiceState() {
    __isset_bit_vector.clear(__SERVICESTATE_ISSET_ID);
  }

  /** Returns true if field serviceState is set (has been assigned a value) and false otherwise */
  public boolean isSetServiceState() {
    return __isset_bit_vector.get(__SERVICESTATE_ISSET_ID);
  }

  public void setServiceStateIsSet(boolean value) {
    __isset_bit_vector.set(__SERVICESTATE_ISSET_ID, value);
  }

  public int getListConnStatesSize() {
    return (this.listConnStates == null) ? 0 : this.listConnStates.size();
  }

  public Iterator<TRemoteConnState> getListConnStatesIterator() {
    return (this.listConnStates == null) ? null : this.listConnStates.iterator();
  }

  /**
   * Lazily creates listConnStates, the last of the six required lists that validate checks.
   */
  public void addToListConnStates(TRemoteConnState elem) {
    if (this.listConnStates == null) {
      this.listConnStates = new ArrayList<TRemoteConnState>();
    }
    this.listConnStates.add(elem);
  }

  public List<TRemoteConnState> getListConnStates() {
    return this.listConnStates;
  }

  public TServicesStat setListConnStates(List<TRemoteConnState> listConnStates) {
    this.listConnStates = listConnStates;
    return this;
  }

  public void unsetListConnStates() {
    this.listConnStates = null;
  }

  /** Returns true if field listConnStates is set (has been assigned a value) and false otherwise */
  public boolean isSetListConnStates() {
    return this.listConnStates != null;
  }

  public void setListConnStatesIsSet(boolean value) {
    if (!value) {
      this.listConnStates = null;
    }
  }

  /**
   * The getter keeps the field's "is" prefix, which gives the doubled "isIs" name.
   */
  public boolean isIsReadOnly() {
    return this.isReadOnly;
  }

  /**
   * Sets isReadOnly and bit 5 together.
   */
  public TServicesStat setIsReadOnly(boolean isReadOnly) {
    this.isReadOnly = isReadOnly;
    setIsReadOnlyIsSet(true);
    return this;
  }

  public void unsetIsReadOnly() {
    __isset_bit_vector.clear(__ISREADONLY_ISSET_ID);
  }

  /** Returns true if field isReadOnly is set (has been assigned a value) and false otherwise */
  public boolean isSetIsReadOnly() {
    return __isset_bit_vector.get(__ISREADONLY_ISSET_ID);
  }

  public void setIsReadOnlyIsSet(boolean value) {
    __isset_bit_vector.set(__ISREADONLY_ISSET_ID, value);
  }

  public boolean isIsUseTempQueue() {
    return this.isUseTempQueue;
  }

  /**
   * Sets isUseTempQueue and bit 6 together.
   */
  public TServicesStat setIsUseTempQueue(boolean isUseTempQueue) {
    this.isUseTempQueue = isUseTempQueue;
    setIsUseTempQueueIsSet(true);
    return this;
  }

  public void unsetIsUseTempQueue() {
    __isset_bit_vector.clear(__ISUSETEMPQUEUE_ISSET_ID);
  }

  /** Returns true if field isUseTempQueue is set (has been assigned a value) and false otherwise */
  public boolean isSetIsUseTempQueue() {
    return __isset_bit_vector.get(__ISUSETEMPQUEUE_ISSET_ID);
  }

  public void setIsUseTempQueueIsSet(boolean value) {
    __isset_bit_vector.set(__ISUSETEMPQUEUE_ISSET_ID, value);
  }

  /**
   * Generic setter keyed by _Fields. A null value means unset. Otherwise the value is cast to the
   * field's type, so a value of the wrong type throws ClassCastException, and primitive fields
   * expect a boxed Integer or Boolean.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case OPERATIONS_SET:
      if (value == null) {
        unsetOperationsSet();
      } else {
        setOperationsSet((TOperationsSet)value);
      }
      break;

    case LIST_HANDLERS:
      if (value == null) {
        unsetListHandlers();
      } else {
        setListHandlers((List<THandlerInfo>)value);
      }
      break;

    case LIST_HANDLERS_R:
      if (value == null) {
        unsetListHandlers_r();
      } else {
        setListHandlers_r((List<String>)value);
      }
      break;

    case LIST_HANDLERS_W:
      if (value == null) {
        unsetListHandlers_w();
      } else {
        setListHandlers_w((List<String>)value);
      }
      break;

    case LIST_WORKERS:
      if (value == null) {
        unsetListWorkers();
      } else {
        setListWorkers((List<THandlerWorkerInfo>)value);
      }
      break;

    case MAX_SIZE_LRU:
      if (value == null) {
        unsetMaxSizeLRU();
      } else {
        // The Integer is unboxed before being passed on, so the isset bit gets set just as with a
        // direct setMaxSizeLRU call.
        setMaxSizeLRU((Integer)value);
      }
      break;

    case ICACHE_SIZE:
      if (value == null) {
        unsetIcacheSize();
      } else {
        setIcacheSize((Integer)value);
      }
      break;

    case MCACHE_SIZE:
      if (value == null) {
        unsetMcacheSize();
      } else {
        setMcacheSize((Integer)value);
      }
      break;

    case BDB_SIZE:
      if (value == null) {
        unsetBdbSize();
      } else {
        setBdbSize((Integer)value);
      }
      break;

    case ICACHE_SYNC_STATUS:
      if (value == null) {
        unsetIcacheSyncStatus();
      } else {
        setIcacheSyncStatus((TICacheSyncStatus)value);
      }
      break;

    case BDB_SYNC_STATUS:
      if (value == null) {
        unsetBdbSyncStatus();
      } else {
        setBdbSyncStatus((TBDBSyncStatus)value);
      }
      break;

    case CML_SYNC_STATUS:
      if (value == null) {
        unsetCmlSyncStatus();
      } else {
        setCmlSyncStatus((TCMLSyncStatus)value);
      }
      break;

    case SERVICE_STATE:
      if (value == null) {
        unsetServiceState();
      } else {
        setServiceState((Integer)value);
      }
      break;

    case LIST_CONN_STATES:
      if (value == null) {
        unsetListConnStates();
      } else {
        setListConnStates((List<TRemoteConnState>)value);
      }
      break;

    case IS_READ_ONLY:
      if (value == null) {
        unsetIsReadOnly();
      } else {
        setIsReadOnly((Boolean)value);
      }
      break;

    case IS_USE_TEMP_QUEUE:
      if (value == null) {
        unsetIsUseTempQueue();
      } else {
        setIsUseTempQueue((Boolean)value);
      }
      break;

    }
  }

  /**
   * Generic getter keyed by _Fields. Primitive fields come back boxed and are returned even when
   * their bit is clear. A null field fails at the switch with NullPointerException, so the throw
   * at the end is reached only by a constant with no case.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case OPERATIONS_SET:
      return getOperationsSet();

    case LIST_HANDLERS:
      return getListHandlers();

    case LIST_HANDLERS_R:
      return getListHandlers_r();

    case LIST_HANDLERS_W:
      return getListHandlers_w();

    case LIST_WORKERS:
      return getListWorkers();

    case MAX_SIZE_LRU:
      // Boxes with new Integer, so every call returns a distinct object; compare the results with
      // equals, not ==.
      return new Integer(getMaxSizeLRU());

    case ICACHE_SIZE:
      return new Integer(getIcacheSize());

    case MCACHE_SIZE:
      return new Integer(getMcacheSize());

    case BDB_SIZE:
      return new Integer(getBdbSize());

    case ICACHE_SYNC_STATUS:
      return getIcacheSyncStatus();

    case BDB_SYNC_STATUS:
      return getBdbSyncStatus();

    case CML_SYNC_STATUS:
      return getCmlSyncStatus();

    case SERVICE_STATE:
      return new Integer(getServiceState());

    case LIST_CONN_STATES:
      return getListConnStates();

    case IS_READ_ONLY:
      return new Boolean(isIsReadOnly());

    case IS_USE_TEMP_QUEUE:
      return new Boolean(isIsUseTempQueue());

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // A null field is rejected explicitly here, unlike in getFieldValue, where it fails at the
    // switch.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case OPERATIONS_SET:
      return isSetOperationsSet();
    case LIST_HANDLERS:
      return isSetListHandlers();
    case LIST_HANDLERS_R:
      return isSetListHandlers_r();
    case LIST_HANDLERS_W:
      return isSetListHandlers_w();
    case LIST_WORKERS:
      return isSetListWorkers();
    case MAX_SIZE_LRU:
      return isSetMaxSizeLRU();
    case ICACHE_SIZE:
      return isSetIcacheSize();
    case MCACHE_SIZE:
      return isSetMcacheSize();
    case BDB_SIZE:
      return isSetBdbSize();
    case ICACHE_SYNC_STATUS:
      return isSetIcacheSyncStatus();
    case BDB_SYNC_STATUS:
      return isSetBdbSyncStatus();
    case CML_SYNC_STATUS:
      return isSetCmlSyncStatus();
    case SERVICE_STATE:
      return isSetServiceState();
    case LIST_CONN_STATES:
      return isSetListConnStates();
    case IS_READ_ONLY:
      return isSetIsReadOnly();
    case IS_USE_TEMP_QUEUE:
      return isSetIsUseTempQueue();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    // Any other type, including a different TBase struct, compares unequal.
    if (that instanceof TServicesStat)
      return this.equals((TServicesStat)that);
    return false;
  }

  /**
   * Object fields must match in presence and then in value, and lists compare element by element
   * in order. Primitive fields compare by value alone, because their presence flags are always
   * true. For example, two structs with maxSizeLRU 0, one set and one unset, are still equal.
   */
  public boolean equals(TServicesStat that) {
    if (that == null)
      return false;

    // The "true &&" prefix adds nothing; presence here is just the isSet result.
    boolean this_present_operationsSet = true && this.isSetOperationsSet();
    boolean that_present_operationsSet = true && that.isSetOperationsSet();
    if (this_present_operationsSet || that_present_operationsSet) {
      if (!(this_present_operationsSet && that_present_operationsSet))
        return false;
      if (!this.operationsSet.equals(that.operationsSet))
        return false;
    }

    boolean this_present_listHandlers = true && this.isSetListHandlers();
    boolean that_present_listHandlers = true && that.isSetListHandlers();
    if (this_present_listHandlers || that_present_listHandlers) {
      if (!(this_present_listHandlers && that_present_listHandlers))
        return false;
      if (!this.listHandlers.equals(that.listHandlers))
        return false;
    }

    boolean this_present_listHandlers_r = true && this.isSetListHandlers_r();
    boolean that_present_listHandlers_r = true && that.isSetListHandlers_r();
    if (this_present_listHandlers_r || that_present_listHandlers_r) {
      if (!(this_present_listHandlers_r && that_present_listHandlers_r))
        return false;
      if (!this.listHandlers_r.equals(that.listHandlers_r))
        return false;
    }

    boolean this_present_listHandlers_w = true && this.isSetListHandlers_w();
    boolean that_present_listHandlers_w = true && that.isSetListHandlers_w();
    if (this_present_listHandlers_w || that_present_listHandlers_w) {
      if (!(this_present_listHandlers_w && that_present_listHandlers_w))
        return false;
      if (!this.listHandlers_w.equals(that.listHandlers_w))
        return false;
    }

    boolean this_present_listWorkers = true && this.isSetListWorkers();
    boolean that_present_listWorkers = true && that.isSetListWorkers();
    if (this_present_listWorkers || that_present_listWorkers) {
      if (!(this_present_listWorkers && that_present_listWorkers))
        return false;
      if (!this.listWorkers.equals(that.listWorkers))
        return false;
    }

    // Both flags are fixed at true, so the mismatch check below never fires and only the numbers
    // are compared.
    boolean this_present_maxSizeLRU = true;
    boolean that_present_maxSizeLRU = true;
    if (this_present_maxSizeLRU || that_present_maxSizeLRU) {
      if (!(this_present_maxSizeLRU && that_present_maxSizeLRU))
        return false;
      if (this.maxSizeLRU != that.maxSizeLRU)
        return false;
    }

    boolean this_present_icacheSize = true;
    boolean that_present_icacheSize = true;
    if (this_present_icacheSize || that_present_icacheSize) {
      if (!(this_present_icacheSize && that_present_icacheSize))
        return false;
      if (this.icacheSize != that.icacheSize)
        return false;
    }

    boolean this_present_mcacheSize = true;
    boolean that_present_mcacheSize = true;
    if (this_present_mcacheSize || that_present_mcacheSize) {
      if (!(this_present_mcacheSize && that_present_mcacheSize))
        return false;
      if (this.mcacheSize != that.mcacheSize)
        return false;
    }

    boolean this_present_bdbSize = true;
    boolean that_present_bdbSize = true;
    if (this_present_bdbSize || that_present_bdbSize) {
      if (!(this_present_bdbSize && that_present_bdbSize))
        return false;
      if (this.bdbSize != that.bdbSize)
        return false;
    }

    // The optional nested statuses compare through their own equals only when both are present. If
    // exactly one is present, the structs are unequal.
    boolean this_present_icacheSyncStatus = true && this.isSetIcacheSyncStatus();
    boolean that_present_icacheSyncStatus = true && that.isSetIcacheSyncStatus();
    if (this_present_icacheSyncStatus || that_present_icacheSyncStatus) {
      if (!(this_present_icacheSyncStatus && that_present_icacheSyncStatus))
        return false;
      if (!this.icacheSyncStatus.equals(that.icacheSyncStatus))
        return false;
    }

    boolean this_present_bdbSyncStatus = true && this.isSetBdbSyncStatus();
    boolean that_present_bdbSyncStatus = true && that.isSetBdbSyncStatus();
    if (this_present_bdbSyncStatus || that_present_bdbSyncStatus) {
      if (!(this_present_bdbSyncStatus && that_present_bdbSyncStatus))
        return false;
      if (!this.bdbSyncStatus.equals(that.bdbSyncStatus))
        return false;
    }

    boolean this_present_cmlSyncStatus = true && this.isSetCmlSyncStatus();
    boolean that_present_cmlSyncStatus = true && that.isSetCmlSyncStatus();
    if (this_present_cmlSyncStatus || that_present_cmlSyncStatus) {
      if (!(this_present_cmlSyncStatus && that_present_cmlSyncStatus))
        return false;
      if (!this.cmlSyncStatus.equals(that.cmlSyncStatus))
        return false;
    }

    boolean this_present_serviceState = true;
    boolean that_present_serviceState = true;
    if (this_present_serviceState || that_present_serviceState) {
      if (!(this_present_serviceState && that_present_serviceState))
        return false;
      if (this.serviceState != that.serviceState)
        return false;
    }

    boolean this_present_listConnStates = true && this.isSetListConnStates();
    boolean that_present_listConnStates = true && that.isSetListConnStates();
    if (this_present_listConnStates || that_present_listConnStates) {
      if (!(this_present_listConnStates && that_present_listConnStates))
        return false;
      if (!this.listConnStates.equals(that.listConnStates))
        return false;
    }

    boolean this_present_isReadOnly = true;
    boolean that_present_isReadOnly = true;
    if (this_present_isReadOnly || that_present_isReadOnly) {
      if (!(this_present_isReadOnly && that_present_isReadOnly))
        return false;
      if (this.isReadOnly != that.isReadOnly)
        return false;
    }

    boolean this_present_isUseTempQueue = true;
    boolean that_present_isUseTempQueue = true;
    if (this_present_isUseTempQueue || that_present_isUseTempQueue) {
      if (!(this_present_isUseTempQueue && that_present_isUseTempQueue))
        return false;
      if (this.isUseTempQueue != that.isUseTempQueue)
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Returns the same value for every instance, which keeps hashCode consistent with equals
    // however the fields differ.
    return 0;
  }

  /**
   * If the classes differ, orders by class name. Otherwise fields are compared in id order; for
   * each one an unset field sorts before a set one, because false < true, and then the values are
   * compared. Unlike equals, this uses the primitive isset bits: if a has maxSizeLRU unset and b
   * has it set, the result is -1.
   */
  public int compareTo(TServicesStat other) {
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;
    TServicesStat typedOther = (TServicesStat)other;

    // Comparing presence first means the value comparison below only runs when both sides have the
    // field, or when neither has it and the inner check is skipped.
    lastComparison = Boolean.valueOf(isSetOperationsSet()).compareTo(typedOther.isSetOperationsSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetOperationsSet()) {
      lastComparison = TBaseHelper.compareTo(this.operationsSet, typedOther.operationsSet);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetListHandlers()).compareTo(typedOther.isSetListHandlers());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetListHandlers()) {
      // Lists are compared through TBaseHelper.compareTo, which takes element order into account.
      lastComparison = TBaseHelper.compareTo(this.listHandlers, typedOther.listHandlers);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetListHandlers_r()).compareTo(typedOther.isSetListHandlers_r());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetListHandlers_r()) {
      lastComparison = TBaseHelper.compareTo(this.listHandlers_r, typedOther.listHandlers_r);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetListHandlers_w()).compareTo(typedOther.isSetListHandlers_w());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetListHandlers_w()) {
      lastComparison = TBaseHelper.compareTo(this.listHandlers_w, typedOther.listHandlers_w);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetListWorkers()).compareTo(typedOther.isSetListWorkers());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetListWorkers()) {
      lastComparison = TBaseHelper.compareTo(this.listWorkers, typedOther.listWorkers);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetMaxSizeLRU()).compareTo(typedOther.isSetMaxSizeLRU());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetMaxSizeLRU()) {
      // Primitive values compare numerically. Set to 3 versus 7, the result is negative and later
      // fields are not examined.
      lastComparison = TBaseHelper.compareTo(this.maxSizeLRU, typedOther.maxSizeLRU);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetIcacheSize()).compareTo(typedOther.isSetIcacheSize());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetIcacheSize()) {
      lastComparison = TBaseHelper.compareTo(this.icacheSize, typedOther.icacheSize);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetMcacheSize()).compareTo(typedOther.isSetMcacheSize());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetMcacheSize()) {
      lastComparison = TBaseHelper.compareTo(this.mcacheSize, typedOther.mcacheSize);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetBdbSize()).compareTo(typedOther.isSetBdbSize());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetBdbSize()) {
      lastComparison = TBaseHelper.compareTo(this.bdbSize, typedOther.bdbSize);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetIcacheSyncStatus()).compareTo(typedOther.isSetIcacheSyncStatus());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetIcacheSyncStatus()) {
      lastComparison = TBaseHelper.compareTo(this.icacheSyncStatus, typedOther.icacheSyncStatus);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetBdbSyncStatus()).compareTo(typedOther.isSetBdbSyncStatus());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetBdbSyncStatus()) {
      lastComparison = TBaseHelper.compareTo(this.bdbSyncStatus, typedOther.bdbSyncStatus);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCmlSyncStatus()).compareTo(typedOther.isSetCmlSyncStatus());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCmlSyncStatus()) {
      lastComparison = TBaseHelper.compareTo(this.cmlSyncStatus, typedOther.cmlSyncStatus);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetServiceState()).compareTo(typedOther.isSetServiceState());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetServiceState()) {
      lastComparison = TBaseHelper.compareTo(this.serviceState, typedOther.serviceState);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetListConnStates()).compareTo(typedOther.isSetListConnStates());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetListConnStates()) {
      lastComparison = TBaseHelper.compareTo(this.listConnStates, typedOther.listConnStates);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetIsReadOnly()).compareTo(typedOther.isSetIsReadOnly());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetIsReadOnly()) {
      lastComparison = TBaseHelper.compareTo(this.isReadOnly, typedOther.isReadOnly);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetIsUseTempQueue()).compareTo(typedOther.isSetIsUseTempQueue());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetIsUseTempQueue()) {
      lastComparison = TBaseHelper.compareTo(this.isUseTempQueue, typedOther.isUseTempQueue);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  /**
   * Returns null for unknown ids, following findByThriftId.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * Reads fields until a STOP marker, placing each one whose id and type match. A known id with
   * the wrong type, or an unknown id, is skipped with TProtocolUtil.skip so the rest of the stream
   * stays aligned. Fields absent from the input keep their current values, because nothing is
   * cleared first. Afterwards, missing primitive fields and then missing object fields cause a
   * TProtocolException.
   */
  public void read(TProtocol iprot) throws TException {
    TField field;
    iprot.readStructBegin();
    while (true)
    {
      field = iprot.readFieldBegin();
      if (field.type == TType.STOP) { 
        break;
      }
      switch (field.id) {
        case 1: // OPERATIONS_SET
          if (field.type == TType.I32) {
            // If findByValue yields null for the number read, operationsSet stays null and the
            // validate call at the end rejects the struct.
            this.operationsSet = TOperationsSet.findByValue(iprot.readI32());
          } else { 
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 2: // LIST_HANDLERS
          if (field.type == TType.LIST) {
            {
              TList list = iprot.readListBegin();
              // Presized to the announced element count; each element is filled by its own read,
              // in stream order.
              this.listHandlers = new ArrayList<THandlerInfo>(list.size);
              for (int i = 0; i < list.size; ++i)
              {
                THandlerInfo elem;
                elem = new THandlerInfo();
                elem.read(iprot);
                this.listHandlers.add(elem);
              }
              // readListEnd must follow the elements so the protocol's position matches before the
              // next field header.
              iprot.readListEnd();
            }
          } else { 
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 3: // LIST_HANDLERS_R
          if (field.type == TType.LIST) {
            {
              TList list = iprot.readListBegin();
              this.listHandlers_r = new ArrayList<String>(list.size);
              for (int i = 0; i < list.size; ++i)
              {
                String elem;
                // Strings are read inline, with no nested struct parsing.
                elem = iprot.readString();
                this.listHandlers_r.add(elem);
              }
              iprot.readListEnd();
            }
          } else { 
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 4: // LIST_HANDLERS_W
          if (field.type == TType.LIST) {
            {
              TList list = iprot.readListBegin();
              this.listHandlers_w = new ArrayList<String>(list.size);
              for (int i = 0; i < list.size; ++i)
              {
                String elem;
                elem = iprot.readString();
                this.listHandlers_w.add(elem);
              }
              iprot.readListEnd();
            }
          } else { 
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 5: // LIST_WORKERS
          if (field.type == TType.LIST) {
            {
              TList list = iprot.readListBegin();
              this.listWorkers = new ArrayList<THandlerWorkerInfo>(list.size);
              for (int i = 0; i < list.size; ++i)
              {
                THandlerWorkerInfo elem;
                elem = new THandlerWorkerInfo();
                elem.read(iprot);
                this.listWorkers.add(elem);
              }
              iprot.readListEnd();
            }
          } else { 
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 6: // MAX_SIZE_LRU
          if (field.type == TType.I32) {
            // Setting the bit right after reading is what lets the required-field check after the
            // loop pass for maxSizeLRU.
            this.maxSizeLRU = iprot.readI32();
            setMaxSizeLRUIsSet(true);
          } else { 
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 7: // ICACHE_SIZE
          if (field.type == TType.I32) {
            this.icacheSize = iprot.readI32();
            setIcacheSizeIsSet(true);
          } else { 
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 8: // MCACHE_SIZE
          if (field.type == TType.I32) {
            this.mcacheSize = iprot.readI32();
            setMcacheSizeIsSet(true);
          } else { 
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 9: // BDB_SIZE
          if (field.type == TType.I32) {
            this.bdbSize = iprot.readI32();
            setBdbSizeIsSet(true);
          } else { 
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 10: // ICACHE_SYNC_STATUS
          if (field.type == TType.STRUCT) {
            // A fresh nested struct is created and filled by its own read. Presence needs no bit,
            // only a non-null reference.
            this.icacheSyncStatus = new TICacheSyncStatus();
            this.icacheSyncStatus.read(iprot);
          } else { 
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 11: // BDB_SYNC_STATUS
          if (field.type == TType.STRUCT) {
            this.bdbSyncStatus = new TBDBSyncStatus();
            this.bdbSyncStatus.read(iprot);
          } else { 
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 12: // CML_SYNC_STATUS
          if (field.type == TType.STRUCT) {
            this.cmlSyncStatus = new TCMLSyncStatus();
            this.cmlSyncStatus.read(iprot);
          } else { 
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 13: // SERVICE_STATE
          if (field.type == TType.I32) {
            // serviceState is stored as the raw int, with no range check.
            this.serviceState = iprot.readI32();
            setServiceStateIsSet(true);
          } else { 
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 14: // LIST_CONN_STATES
          if (field.type == TType.LIST) {
            {
              TList list = iprot.readListBegin();
              this.listConnStates = new ArrayList<TRemoteConnState>(list.size);
              for (int i = 0; i < list.size; ++i)
              {
                TRemoteConnState elem;
                elem = new TRemoteConnState();
                elem.read(iprot);
                this.listConnStates.add(elem);
              }
              iprot.readListEnd();
            }
          } else { 
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 15: // IS_READ_ONLY
          if (field.type == TType.BOOL) {
            // Booleans arrive as BOOL; any other wire type for id 15 is skipped, leaving bit 5
            // clear so the check below fails.
            this.isReadOnly = iprot.readBool();
            setIsReadOnlyIsSet(true);
          } else { 
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 16: // IS_USE_TEMP_QUEUE
          if (field.type == TType.BOOL) {
            this.isUseTempQueue = iprot.readBool();
            setIsUseTempQueueIsSet(true);
          } else { 
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
        default:
          // Unknown field ids are skipped whole, so data from a peer with extra fields still
          // reads.
          TProtocolUtil.skip(iprot, field.type);
      }
      // Called for every field, including skipped ones, to keep the protocol's field framing
      // balanced.
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();

    // check for required fields of primitive type, which can't be checked in the validate method
    if (!isSetMaxSizeLRU()) {
      // For example, input without field 6 throws "Required field 'maxSizeLRU' was not found in
      // serialized data! Struct: " followed by toString of the partly read struct.
      throw new TProtocolException("Required field 'maxSizeLRU' was not found in serialized data! Struct: " + toString());
    }
    if (!isSetIcacheSize()) {
      throw new TProtocolException("Required field 'icacheSize' was not found in serialized data! Struct: " + toString());
    }
    if (!isSetMcacheSize()) {
      throw new TProtocolException("Required field 'mcacheSize' was not found in serialized data! Struct: " + toString());
    }
    if (!isSetBdbSize()) {
      throw new TProtocolException("Required field 'bdbSize' was not found in serialized data! Struct: " + toString());
    }
    if (!isSetServiceState()) {
      throw new TProtocolException("Required field 'serviceState' was not found in serialized data! Struct: " + toString());
    }
    if (!isSetIsReadOnly()) {
      throw new TProtocolException("Required field 'isReadOnly' was not found in serialized data! Struct: " + toString());
    }
    if (!isSetIsUseTempQueue()) {
      throw new TProtocolException("Required field 'isUseTempQueue' was not found in serialized data! Struct: " + toString());
    }
    // The primitive checks above run first; validate then covers the six required object fields.
    validate();
  }

  /**
   * Calls validate before any output, so a struct with a null required object field throws without
   * writing a partial struct to oprot. Fields go out in id order 1 to 16. Object fields are
   * written only when non-null, primitives always, whatever their isset bits, and writeFieldStop
   * ends the struct so read's loop can stop.
   */
  public void write(TProtocol oprot) throws TException {
    validate();

    oprot.writeStructBegin(STRUCT_DESC);
    if (this.operationsSet != null) {
      oprot.writeFieldBegin(OPERATIONS_SET_FIELD_DESC);
      // The enum goes out as its integer value, which read maps back with findByValue.
      oprot.writeI32(this.operationsSet.getValue());
      oprot.writeFieldEnd();
    }
    if (this.listHandlers != null) {
      oprot.writeFieldBegin(LIST_HANDLERS_FIELD_DESC);
      {
        // The list header announces the element type and the current size; read uses that count to
        // know how many elements follow.
        oprot.writeListBegin(new TList(TType.STRUCT, this.listHandlers.size()));
        for (THandlerInfo elem : this.listHandlers)
        {
          elem.write(oprot);
        }
        oprot.writeListEnd();
      }
      oprot.writeFieldEnd();
    }
    if (this.listHandlers_r != null) {
      oprot.writeFieldBegin(LIST_HANDLERS_R_FIELD_DESC);
      {
        oprot.writeListBegin(new TList(TType.STRING, this.listHandlers_r.size()));
        for (String elem : this.listHandlers_r)
        {
          oprot.writeString(elem);
        }
        oprot.writeListEnd();
      }
      oprot.writeFieldEnd();
    }
    if (this.listHandlers_w != null) {
      oprot.writeFieldBegin(LIST_HANDLERS_W_FIELD_DESC);
      {
        oprot.writeListBegin(new TList(TType.STRING, this.listHandlers_w.size()));
        for (String elem : this.listHandlers_w)
        {
          oprot.writeString(elem);
        }
        oprot.writeListEnd();
      }
      oprot.writeFieldEnd();
    }
    if (this.listWorkers != null) {
      oprot.writeFieldBegin(LIST_WORKERS_FIELD_DESC);
      {
        oprot.writeListBegin(new TList(TType.STRUCT, this.listWorkers.size()));
        for (THandlerWorkerInfo elem : this.listWorkers)
        {
          elem.write(oprot);
        }
        oprot.writeListEnd();
      }
      oprot.writeFieldEnd();
    }
    // Written without a presence check, so an unset maxSizeLRU still goes out as whatever value
    // the field holds, usually 0.
    oprot.writeFieldBegin(MAX_SIZE_LRU_FIELD_DESC);
    oprot.writeI32(this.maxSizeLRU);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(ICACHE_SIZE_FIELD_DESC);
    oprot.writeI32(this.icacheSize);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(MCACHE_SIZE_FIELD_DESC);
    oprot.writeI32(this.mcacheSize);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(BDB_SIZE_FIELD_DESC);
    oprot.writeI32(this.bdbSize);
    oprot.writeFieldEnd();
    if (this.icacheSyncStatus != null) {
      // isSetIcacheSyncStatus is the same non-null test as the outer if, so the field is written
      // exactly when the nested struct is present.
      if (isSetIcacheSyncStatus()) {
        oprot.writeFieldBegin(ICACHE_SYNC_STATUS_FIELD_DESC);
        this.icacheSyncStatus.write(oprot);
        oprot.writeFieldEnd();
      }
    }
    if (this.bdbSyncStatus != null) {
      if (isSetBdbSyncStatus()) {
        oprot.writeFieldBegin(BDB_SYNC_STATUS_FIELD_DESC);
        this.bdbSyncStatus.write(oprot);
        oprot.writeFieldEnd();
      }
    }
    if (this.cmlSyncStatus != null) {
      if (isSetCmlSyncStatus()) {
        oprot.writeFieldBegin(CML_SYNC_STATUS_FIELD_DESC);
        this.cmlSyncStatus.write(oprot);
        oprot.writeFieldEnd();
      }
    }
    oprot.writeFieldBegin(SERVICE_STATE_FIELD_DESC);
    oprot.writeI32(this.serviceState);
    oprot.writeFieldEnd();
    if (this.listConnStates != null) {
      oprot.writeFieldBegin(LIST_CONN_STATES_FIELD_DESC);
      {
        oprot.writeListBegin(new TList(TType.STRUCT, this.listConnStates.size()));
        for (TRemoteConnState elem : this.listConnStates)
        {
          elem.write(oprot);
        }
        oprot.writeListEnd();
      }
      oprot.writeFieldEnd();
    }
    oprot.writeFieldBegin(IS_READ_ONLY_FIELD_DESC);
    oprot.writeBool(this.isReadOnly);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(IS_USE_TEMP_QUEUE_FIELD_DESC);
    oprot.writeBool(this.isUseTempQueue);
    oprot.writeFieldEnd();
    // The STOP marker is what read's loop waits for; without it a reader would keep reading past
    // this struct.
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  /**
   * Shows every required field, printing null for null objects and printing primitives whether or
   * not they are set. The three optional statuses appear only when present. For example, a fresh
   * instance yields "TServicesStat(operationsSet:null, listHandlers:null, ..." with zeros and
   * false for the primitives.
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("TServicesStat(");
    boolean first = true;

    sb.append("operationsSet:");
    if (this.operationsSet == null) {
      sb.append("null");
    } else {
      sb.append(this.operationsSet);
    }
    first = false;
    // first was just set to false, so this separator is always added; only the optional blocks
    // below check it meaningfully.
    if (!first) sb.append(", ");
    sb.append("listHandlers:");
    if (this.listHandlers == null) {
      sb.append("null");
    } else {
      sb.append(this.listHandlers);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("listHandlers_r:");
    if (this.listHandlers_r == null) {
      sb.append("null");
    } else {
      sb.append(this.listHandlers_r);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("listHandlers_w:");
    if (this.listHandlers_w == null) {
      sb.append("null");
    } else {
      sb.append(this.listHandlers_w);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("listWorkers:");
    if (this.listWorkers == null) {
      sb.append("null");
    } else {
      sb.append(this.listWorkers);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("maxSizeLRU:");
    sb.append(this.maxSizeLRU);
    first = false;
    if (!first) sb.append(", ");
    sb.append("icacheSize:");
    sb.append(this.icacheSize);
    first = false;
    if (!first) sb.append(", ");
    sb.append("mcacheSize:");
    sb.append(this.mcacheSize);
    first = false;
    if (!first) sb.append(", ");
    sb.append("bdbSize:");
    sb.append(this.bdbSize);
    first = false;
    // The optional statuses are skipped entirely when null, so their inner null branch cannot
    // print here.
    if (isSetIcacheSyncStatus()) {
      if (!first) sb.append(", ");
      sb.append("icacheSyncStatus:");
      if (this.icacheSyncStatus == null) {
        sb.append("null");
      } else {
        sb.append(this.icacheSyncStatus);
      }
      first = false;
    }
    if (isSetBdbSyncStatus()) {
      if (!first) sb.append(", ");
      sb.append("bdbSyncStatus:");
      if (this.bdbSyncStatus == null) {
        sb.append("null");
      } else {
        sb.append(this.bdbSyncStatus);
      }
      first = false;
    }
    if (isSetCmlSyncStatus()) {
      if (!first) sb.append(", ");
      sb.append("cmlSyncStatus:");
      if (this.cmlSyncStatus == null) {
        sb.append("null");
      } else {
        sb.append(this.cmlSyncStatus);
      }
      first = false;
    }
    if (!first) sb.append(", ");
    sb.append("serviceState:");
    sb.append(this.serviceState);
    first = false;
    if (!first) sb.append(", ");
    sb.append("listConnStates:");
    if (this.listConnStates == null) {
      sb.append("null");
    } else {
      sb.append(this.listConnStates);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("isReadOnly:");
    sb.append(this.isReadOnly);
    first = false;
    if (!first) sb.append(", ");
    sb.append("isUseTempQueue:");
    sb.append(this.isUseTempQueue);
    first = false;
    sb.append(")");
    return sb.toString();
  }

  /**
   * Checks only the six required object fields, in id order, and throws on the first null one with
   * the struct's toString in the message. Primitive presence is checked only in read, so write
   * never rejects an unset primitive.
   */
  public void validate() throws TException {
    // check for required fields
    if (operationsSet == null) {
      throw new TProtocolException("Required field 'operationsSet' was not present! Struct: " + toString());
    }
    if (listHandlers == null) {
      throw new TProtocolException("Required field 'listHandlers' was not present! Struct: " + toString());
    }
    if (listHandlers_r == null) {
      throw new TProtocolException("Required field 'listHandlers_r' was not present! Struct: " + toString());
    }
    if (listHandlers_w == null) {
      throw new TProtocolException("Required field 'listHandlers_w' was not present! Struct: " + toString());
    }
    if (listWorkers == null) {
      throw new TProtocolException("Required field 'listWorkers' was not present! Struct: " + toString());
    }
    if (listConnStates == null) {
      throw new TProtocolException("Required field 'listConnStates' was not present! Struct: " + toString());
    }
  }

}
