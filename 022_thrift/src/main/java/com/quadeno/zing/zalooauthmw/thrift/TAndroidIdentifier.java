/*
 * Defines a mutable Thrift struct that describes an Android app: one package name, two optional
 * string lists, an in-app flag and a store URL, all optional. A reference field counts as present
 * when it is non-null, while the primitive inApp keeps its presence in one bit of
 * __isset_bitfield. read and write look up the scheme class reported by the protocol in the
 * schemes map and hand off to one of two nested encoders. The standard encoder writes each field
 * tagged with its id and type, and the tuple encoder writes a presence bitmask followed by bare
 * values. Java serialization also goes through these encoders, using the compact protocol.
 */
package com.quadeno.zing.zalooauthmw.thrift;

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
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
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

@SuppressWarnings("all") public class TAndroidIdentifier implements TBase<TAndroidIdentifier, TAndroidIdentifier._Fields>, java.io.Serializable, Cloneable {
  /**
   * The standard encoder passes this descriptor to writeStructBegin; the tuple encoder never
   * writes it.
   */
  private static final TStruct STRUCT_DESC = new TStruct("TAndroidIdentifier");

  /**
   * Each descriptor pairs a wire type with a field id. The standard reader matches incoming ids 1
   * to 5 against these same numbers, so changing an id breaks data that is already encoded.
   */
  private static final TField PACKAGE_NAME_FIELD_DESC = new TField("packageName", TType.STRING, (short)1);
  private static final TField LIST_KEY_HASH_FIELD_DESC = new TField("listKeyHash", TType.LIST, (short)2);
  private static final TField IN_APP_FIELD_DESC = new TField("inApp", TType.BOOL, (short)3);
  private static final TField STORE_URL_FIELD_DESC = new TField("storeUrl", TType.STRING, (short)4);
  private static final TField PACKAGE_NAMES_FIELD_DESC = new TField("packageNames", TType.LIST, (short)5);

  /**
   * The key is the IScheme class that a protocol returns from getScheme(). Only the standard and
   * tuple scheme classes are registered here, and read and write both resolve their encoder
   * through this map.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new TAndroidIdentifierStandardSchemeFactory());
    schemes.put(TupleScheme.class, new TAndroidIdentifierTupleSchemeFactory());
  }

  /**
   * For the reference fields, presence is nothing more than a non-null value; they have no
   * separate flag.
   */
  public String packageName; // optional
  public List<String> listKeyHash; // optional
  /**
   * A primitive can't be null, so presence lives in bit __INAPP_ISSET_ID of __isset_bitfield. This
   * lets "set to false" be told apart from "never set".
   */
  public boolean inApp; // optional
  public String storeUrl; // optional
  public List<String> packageNames; // optional

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements TFieldIdEnum {
    PACKAGE_NAME((short)1, "packageName"),
    LIST_KEY_HASH((short)2, "listKeyHash"),
    IN_APP((short)3, "inApp"),
    STORE_URL((short)4, "storeUrl"),
    PACKAGE_NAMES((short)5, "packageNames");

    /**
     * Filled once in the static block below from each constant's getFieldName(). findByName does
     * an exact, case-sensitive HashMap lookup and returns null for unknown names.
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
      // The case numbers match the ids in the field descriptors. An unknown id such as 6 returns
      // null, and fieldForId passes that null on to its caller.
      switch(fieldId) {
        case 1: // PACKAGE_NAME
          return PACKAGE_NAME;
        case 2: // LIST_KEY_HASH
          return LIST_KEY_HASH;
        case 3: // IN_APP
          return IN_APP;
        case 4: // STORE_URL
          return STORE_URL;
        case 5: // PACKAGE_NAMES
          return PACKAGE_NAMES;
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
      // Same lookup as findByThriftId, but an unknown id fails fast, e.g. 7 gives "Field 7 doesn't
      // exist!".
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
  private static final int __INAPP_ISSET_ID = 0;
  /**
   * One bit per primitive optional field; only bit 0 is used, for inApp. The copy constructor
   * copies the whole byte, so presence carries over.
   */
  private byte __isset_bitfield = 0;
  private _Fields optionals[] = {_Fields.PACKAGE_NAME,_Fields.LIST_KEY_HASH,_Fields.IN_APP,_Fields.STORE_URL,_Fields.PACKAGE_NAMES};
  /**
   * Records each field's name, OPTIONAL requirement and value type. The static block registers it
   * with FieldMetaData under this class and wraps it so it can't be modified.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.PACKAGE_NAME, new FieldMetaData("packageName", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    // Both list fields are described as LIST with STRING elements, matching the element reads and
    // writes in the two encoders.
    tmpMap.put(_Fields.LIST_KEY_HASH, new FieldMetaData("listKeyHash", TFieldRequirementType.OPTIONAL, 
        new ListMetaData(TType.LIST, 
            new FieldValueMetaData(TType.STRING))));
    tmpMap.put(_Fields.IN_APP, new FieldMetaData("inApp", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.BOOL)));
    tmpMap.put(_Fields.STORE_URL, new FieldMetaData("storeUrl", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.PACKAGE_NAMES, new FieldMetaData("packageNames", TFieldRequirementType.OPTIONAL, 
        new ListMetaData(TType.LIST, 
            new FieldValueMetaData(TType.STRING))));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(TAndroidIdentifier.class, metaDataMap);
  }

  public TAndroidIdentifier() {
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public TAndroidIdentifier(TAndroidIdentifier other) {
    // The bitfield is copied first so the copy's inApp presence matches the source. Strings are
    // immutable, so sharing the reference is enough, but each list is rebuilt as a new ArrayList
    // so that adding to or removing from the copy's list leaves the source unchanged.
    __isset_bitfield = other.__isset_bitfield;
    if (other.isSetPackageName()) {
      this.packageName = other.packageName;
    }
    if (other.isSetListKeyHash()) {
      List<String> __this__listKeyHash = new ArrayList<String>();
      for (String other_element : other.listKeyHash) {
        __this__listKeyHash.add(other_element);
      }
      this.listKeyHash = __this__listKeyHash;
    }
    // The value is copied whether or not it is set; the bitfield copied above decides whether the
    // copy treats it as present.
    this.inApp = other.inApp;
    if (other.isSetStoreUrl()) {
      this.storeUrl = other.storeUrl;
    }
    if (other.isSetPackageNames()) {
      List<String> __this__packageNames = new ArrayList<String>();
      for (String other_element : other.packageNames) {
        __this__packageNames.add(other_element);
      }
      this.packageNames = __this__packageNames;
    }
  }

  public TAndroidIdentifier deepCopy() {
    return new TAndroidIdentifier(this);
  }

  @Override
  public void clear() {
    // Returns every field to the unset state. For inApp both the bit and the stored value are
    // reset, so isInApp() reads false afterwards as well.
    this.packageName = null;
    this.listKeyHash = null;
    setInAppIsSet(false);
    this.inApp = false;
    this.storeUrl = null;
    this.packageNames = null;
  }

  public String getPackageName() {
    return this.packageName;
  }

  public TAndroidIdentifier setPackageName(String packageName) {
    this.packageName = packageName;
    return this;
  }

  public void unsetPackageName() {
    this.packageName = null;
  }

  /** Returns true if field packageName is set (has been assigned a value) and false otherwise */
  public boolean isSetPackageName() {
    return this.packageName != null;
  }

  /**
   * Passing true does nothing. The field becomes present only once a non-null value is assigned,
   * which is why the readers assign the value before calling this.
   */
  public void setPackageNameIsSet(boolean value) {
    if (!value) {
      this.packageName = null;
    }
  }

  public int getListKeyHashSize() {
    // A null list reports size 0, so a size of 0 can't tell an empty list from an unset one.
    return (this.listKeyHash == null) ? 0 : this.listKeyHash.size();
  }

  public Iterator<String> getListKeyHashIterator() {
    // Returns null rather than an empty iterator when the list is unset, so callers must check
    // before iterating.
    return (this.listKeyHash == null) ? null : this.listKeyHash.iterator();
  }

  public void addToListKeyHash(String elem) {
    // The list is created lazily, so the first add also makes the field present.
    if (this.listKeyHash == null) {
      this.listKeyHash = new ArrayList<String>();
    }
    this.listKeyHash.add(elem);
  }

  public List<String> getListKeyHash() {
    // Returns the live list rather than a copy, so changes made through it show up in this struct
    // and in anything later serialized from it.
    return this.listKeyHash;
  }

  public TAndroidIdentifier setListKeyHash(List<String> listKeyHash) {
    this.listKeyHash = listKeyHash;
    return this;
  }

  public void unsetListKeyHash() {
    this.listKeyHash = null;
  }

  /** Returns true if field listKeyHash is set (has been assigned a value) and false otherwise */
  public boolean isSetListKeyHash() {
    return this.listKeyHash != null;
  }

  public void setListKeyHashIsSet(boolean value) {
    if (!value) {
      this.listKeyHash = null;
    }
  }

  public boolean isInApp() {
    return this.inApp;
  }

  /**
   * Sets both the value and its presence bit, and returns this so calls can be chained.
   */
  public TAndroidIdentifier setInApp(boolean inApp) {
    this.inApp = inApp;
    setInAppIsSet(true);
    return this;
  }

  public void unsetInApp() {
    // Clears only the presence bit and leaves the stored value alone. isInApp() may still return
    // true while isSetInApp() returns false; equals, compareTo, toString and both encoders go by
    // the bit.
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __INAPP_ISSET_ID);
  }

  /** Returns true if field inApp is set (has been assigned a value) and false otherwise */
  public boolean isSetInApp() {
    return EncodingUtils.testBit(__isset_bitfield, __INAPP_ISSET_ID);
  }

  public void setInAppIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __INAPP_ISSET_ID, value);
  }

  public String getStoreUrl() {
    return this.storeUrl;
  }

  public TAndroidIdentifier setStoreUrl(String storeUrl) {
    this.storeUrl = storeUrl;
    return this;
  }

  public void unsetStoreUrl() {
    this.storeUrl = null;
  }

  /** Returns true if field storeUrl is set (has been assigned a value) and false otherwise */
  public boolean isSetStoreUrl() {
    return this.storeUrl != null;
  }

  public void setStoreUrlIsSet(boolean value) {
    if (!value) {
      this.storeUrl = null;
    }
  }

  public int getPackageNamesSize() {
    return (this.packageNames == null) ? 0 : this.packageNames.size();
  }

  public Iterator<String> getPackageNamesIterator() {
    return (this.packageNames == null) ? null : this.packageNames.iterator();
  }

  public void addToPackageNames(String elem) {
    if (this.packageNames == null) {
      this.packageNames = new ArrayList<String>();
    }
    this.packageNames.add(elem);
  }

  public List<String> getPackageNames() {
    return this.packageNames;
  }

  public TAndroidIdentifier setPackageNames(List<String> packageNames) {
    this.packageNames = packageNames;
    return this;
  }

  public void unsetPackageNames() {
    this.packageNames = null;
  }

  /** Returns true if field packageNames is set (has been assigned a value) and false otherwise */
  public boolean isSetPackageNames() {
    return this.packageNames != null;
  }

  public void setPackageNamesIsSet(boolean value) {
    if (!value) {
      this.packageNames = null;
    }
  }

  /**
   * A null value unsets the field, and anything else is cast to the field's type, so a value of
   * the wrong type throws ClassCastException. For IN_APP a Boolean is unboxed and setInApp also
   * raises the presence bit.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case PACKAGE_NAME:
      if (value == null) {
        unsetPackageName();
      } else {
        setPackageName((String)value);
      }
      break;

    case LIST_KEY_HASH:
      if (value == null) {
        unsetListKeyHash();
      } else {
        setListKeyHash((List<String>)value);
      }
      break;

    case IN_APP:
      if (value == null) {
        unsetInApp();
      } else {
        setInApp((Boolean)value);
      }
      break;

    case STORE_URL:
      if (value == null) {
        unsetStoreUrl();
      } else {
        setStoreUrl((String)value);
      }
      break;

    case PACKAGE_NAMES:
      if (value == null) {
        unsetPackageNames();
      } else {
        setPackageNames((List<String>)value);
      }
      break;

    }
  }

  /**
   * Returns the stored value whether or not the field is present. IN_APP is boxed from the
   * primitive, so an unset inApp comes back as a Boolean, not null.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case PACKAGE_NAME:
      return getPackageName();

    case LIST_KEY_HASH:
      return getListKeyHash();

    case IN_APP:
      return Boolean.valueOf(isInApp());

    case STORE_URL:
      return getStoreUrl();

    case PACKAGE_NAMES:
      return getPackageNames();

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // A null field is rejected explicitly here, before the switch is reached.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case PACKAGE_NAME:
      return isSetPackageName();
    case LIST_KEY_HASH:
      return isSetListKeyHash();
    case IN_APP:
      return isSetInApp();
    case STORE_URL:
      return isSetStoreUrl();
    case PACKAGE_NAMES:
      return isSetPackageNames();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    // Instances of this class, including subclasses, go to the typed overload; anything else is
    // unequal.
    if (that instanceof TAndroidIdentifier)
      return this.equals((TAndroidIdentifier)that);
    return false;
  }

  public boolean equals(TAndroidIdentifier that) {
    if (that == null)
      return false;

    // Each field follows the same rule: absent on both sides counts as equal, present on only one
    // side returns false, and otherwise the values are compared. For example, this.packageName "a"
    // against an unset one gives true and false, so the method returns false. The "true &&" has no
    // effect on the result.
    boolean this_present_packageName = true && this.isSetPackageName();
    boolean that_present_packageName = true && that.isSetPackageName();
    if (this_present_packageName || that_present_packageName) {
      if (!(this_present_packageName && that_present_packageName))
        return false;
      if (!this.packageName.equals(that.packageName))
        return false;
    }

    boolean this_present_listKeyHash = true && this.isSetListKeyHash();
    boolean that_present_listKeyHash = true && that.isSetListKeyHash();
    if (this_present_listKeyHash || that_present_listKeyHash) {
      if (!(this_present_listKeyHash && that_present_listKeyHash))
        return false;
      // List.equals compares elements pairwise in order, so ["x","y"] and ["y","x"] are unequal.
      if (!this.listKeyHash.equals(that.listKeyHash))
        return false;
    }

    boolean this_present_inApp = true && this.isSetInApp();
    boolean that_present_inApp = true && that.isSetInApp();
    if (this_present_inApp || that_present_inApp) {
      if (!(this_present_inApp && that_present_inApp))
        return false;
      // The values are compared only when both presence bits are set. Two structs whose inApp bits
      // are both clear compare equal even if their stored inApp values differ.
      if (this.inApp != that.inApp)
        return false;
    }

    boolean this_present_storeUrl = true && this.isSetStoreUrl();
    boolean that_present_storeUrl = true && that.isSetStoreUrl();
    if (this_present_storeUrl || that_present_storeUrl) {
      if (!(this_present_storeUrl && that_present_storeUrl))
        return false;
      if (!this.storeUrl.equals(that.storeUrl))
        return false;
    }

    boolean this_present_packageNames = true && this.isSetPackageNames();
    boolean that_present_packageNames = true && that.isSetPackageNames();
    if (this_present_packageNames || that_present_packageNames) {
      if (!(this_present_packageNames && that_present_packageNames))
        return false;
      if (!this.packageNames.equals(that.packageNames))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Every instance returns the same value. This stays consistent with equals, since any two
    // equal structs share that hash.
    return 0;
  }

  public int compareTo(TAndroidIdentifier other) {
    // Objects of different runtime classes are ordered by class name before any field is looked
    // at.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;
    TAndroidIdentifier typedOther = (TAndroidIdentifier)other;

    // Fields are compared in id order, presence first. Since Boolean false sorts before true, an
    // unset field sorts before a set one. If this has a packageName and other does not,
    // true.compareTo(false) gives 1 and this sorts after. The first nonzero result is returned at
    // once.
    lastComparison = Boolean.valueOf(isSetPackageName()).compareTo(typedOther.isSetPackageName());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPackageName()) {
      lastComparison = TBaseHelper.compareTo(this.packageName, typedOther.packageName);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetListKeyHash()).compareTo(typedOther.isSetListKeyHash());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetListKeyHash()) {
      // Only reached when both lists are present, because the presence comparison above has
      // already returned if exactly one was set.
      lastComparison = TBaseHelper.compareTo(this.listKeyHash, typedOther.listKeyHash);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetInApp()).compareTo(typedOther.isSetInApp());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetInApp()) {
      lastComparison = TBaseHelper.compareTo(this.inApp, typedOther.inApp);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetStoreUrl()).compareTo(typedOther.isSetStoreUrl());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetStoreUrl()) {
      lastComparison = TBaseHelper.compareTo(this.storeUrl, typedOther.storeUrl);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPackageNames()).compareTo(typedOther.isSetPackageNames());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPackageNames()) {
      lastComparison = TBaseHelper.compareTo(this.packageNames, typedOther.packageNames);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  public void read(TProtocol iprot) throws TException {
    // Picks the encoder by the protocol's scheme class: a tuple protocol gets the tuple encoder
    // and others get the standard one. The factory builds a new encoder on each call.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Only present fields are printed, joined by ", ". With packageName "a" and inApp true set,
    // the result is "TAndroidIdentifier(packageName:a, inApp:true)".
    StringBuilder sb = new StringBuilder("TAndroidIdentifier(");
    boolean first = true;

    if (isSetPackageName()) {
      sb.append("packageName:");
      if (this.packageName == null) {
        sb.append("null");
      } else {
        sb.append(this.packageName);
      }
      first = false;
    }
    if (isSetListKeyHash()) {
      if (!first) sb.append(", ");
      sb.append("listKeyHash:");
      if (this.listKeyHash == null) {
        sb.append("null");
      } else {
        sb.append(this.listKeyHash);
      }
      first = false;
    }
    if (isSetInApp()) {
      if (!first) sb.append(", ");
      sb.append("inApp:");
      sb.append(this.inApp);
      first = false;
    }
    if (isSetStoreUrl()) {
      if (!first) sb.append(", ");
      sb.append("storeUrl:");
      if (this.storeUrl == null) {
        sb.append("null");
      } else {
        sb.append(this.storeUrl);
      }
      first = false;
    }
    if (isSetPackageNames()) {
      if (!first) sb.append(", ");
      sb.append("packageNames:");
      if (this.packageNames == null) {
        sb.append("null");
      } else {
        sb.append(this.packageNames);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Every field is optional, so there is nothing to check. Both encoders of the standard scheme
   * still call this before writing and after reading.
   */
  public void validate() throws TException {
    // all fields are optional
  }

  /**
   * Java serialization replaces default field-by-field output with the Thrift compact encoding of
   * this struct, and any TException is wrapped in an IOException.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      // Java deserialization skips the constructor, so the isset bits are reset here.
      __isset_bitfield = 0;
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Hands out a new standard encoder each time; the encoders keep no state of their own.
   */
  private static class TAndroidIdentifierStandardSchemeFactory implements SchemeFactory {
    public TAndroidIdentifierStandardScheme getScheme() {
      return new TAndroidIdentifierStandardScheme();
    }
  }

  private static class TAndroidIdentifierStandardScheme extends StandardScheme<TAndroidIdentifier> {

    @Override
    public void read(TProtocol iprot, TAndroidIdentifier struct) throws TException {
      TField schemeField;
      // Reads field headers until one of type STOP arrives, so fields may come in any order.
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) { 
          break;
        }
        // Dispatches on the numeric id; the names in the case comments are only labels.
        switch (schemeField.id) {
          case 1: // PACKAGE_NAME
            // A field whose wire type doesn't match is skipped rather than treated as an error,
            // and the struct keeps whatever value it had before.
            if (schemeField.type == TType.STRING) {
              struct.packageName = iprot.readString();
              struct.setPackageNameIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // LIST_KEY_HASH
            if (schemeField.type == TType.LIST) {
              {
                TList list = iprot.readListBegin();
                // Capacity comes from the declared size. A new list replaces any earlier one, so
                // if id 2 appears twice, the last occurrence wins.
                struct.listKeyHash = new ArrayList<String>(list.size);
                for (int i = 0; i < list.size; ++i)
                {
                  String elem;
                  elem = iprot.readString();
                  struct.listKeyHash.add(elem);
                }
                iprot.readListEnd();
              }
              // This is a no-op for true; presence follows from the non-null list just assigned.
              struct.setListKeyHashIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // IN_APP
            if (schemeField.type == TType.BOOL) {
              struct.inApp = iprot.readBool();
              struct.setInAppIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // STORE_URL
            if (schemeField.type == TType.STRING) {
              struct.storeUrl = iprot.readString();
              struct.setStoreUrlIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // PACKAGE_NAMES
            if (schemeField.type == TType.LIST) {
              {
                TList list = iprot.readListBegin();
                struct.packageNames = new ArrayList<String>(list.size);
                for (int i = 0; i < list.size; ++i)
                {
                  String elem;
                  elem = iprot.readString();
                  struct.packageNames.add(elem);
                }
                iprot.readListEnd();
              }
              struct.setPackageNamesIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            // Unknown ids are skipped whole, so data that carries fields beyond 1 to 5 can still
            // be read.
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // Runs after the STOP marker and the struct end, once every field has been consumed.
      struct.validate();
    }

    @Override
    public void write(TProtocol oprot, TAndroidIdentifier struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // For a reference field, the null check and isSet test the same thing. An absent field is
      // left out of the output entirely rather than written as null.
      if (struct.packageName != null) {
        if (struct.isSetPackageName()) {
          oprot.writeFieldBegin(PACKAGE_NAME_FIELD_DESC);
          oprot.writeString(struct.packageName);
          oprot.writeFieldEnd();
        }
      }
      if (struct.listKeyHash != null) {
        if (struct.isSetListKeyHash()) {
          oprot.writeFieldBegin(LIST_KEY_HASH_FIELD_DESC);
          {
            // The list header carries the element type STRING and the count from size(), which the
            // reader uses to know how many strings follow.
            oprot.writeListBegin(new TList(TType.STRING, struct.listKeyHash.size()));
            for (String element : struct.listKeyHash)
            {
              oprot.writeString(element);
            }
            oprot.writeListEnd();
          }
          oprot.writeFieldEnd();
        }
      }
      // inApp is written only when its bit is set, whatever its stored value.
      if (struct.isSetInApp()) {
        oprot.writeFieldBegin(IN_APP_FIELD_DESC);
        oprot.writeBool(struct.inApp);
        oprot.writeFieldEnd();
      }
      if (struct.storeUrl != null) {
        if (struct.isSetStoreUrl()) {
          oprot.writeFieldBegin(STORE_URL_FIELD_DESC);
          oprot.writeString(struct.storeUrl);
          oprot.writeFieldEnd();
        }
      }
      if (struct.packageNames != null) {
        if (struct.isSetPackageNames()) {
          oprot.writeFieldBegin(PACKAGE_NAMES_FIELD_DESC);
          {
            oprot.writeListBegin(new TList(TType.STRING, struct.packageNames.size()));
            for (String element : struct.packageNames)
            {
              oprot.writeString(element);
            }
            oprot.writeListEnd();
          }
          oprot.writeFieldEnd();
        }
      }
      // The STOP marker ends the field sequence that the standard reader loops over.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class TAndroidIdentifierTupleSchemeFactory implements SchemeFactory {
    public TAndroidIdentifierTupleScheme getScheme() {
      return new TAndroidIdentifierTupleScheme();
    }
  }

  private static class TAndroidIdentifierTupleScheme extends TupleScheme<TAndroidIdentifier> {

    @Override
    public void write(TProtocol prot, TAndroidIdentifier struct) throws TException {
      // The cast holds because this encoder is only chosen for protocols reporting TupleScheme,
      // which is the tuple protocol.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit i stands for field id i+1, and the reader depends on exactly this order.
      BitSet optionals = new BitSet();
      if (struct.isSetPackageName()) {
        optionals.set(0);
      }
      if (struct.isSetListKeyHash()) {
        optionals.set(1);
      }
      if (struct.isSetInApp()) {
        optionals.set(2);
      }
      if (struct.isSetStoreUrl()) {
        optionals.set(3);
      }
      if (struct.isSetPackageNames()) {
        optionals.set(4);
      }
      // Writes all 5 presence bits. For example, with packageName "a" and inApp true set, bits 0
      // and 2 are written, then "a", then true.
      oprot.writeBitSet(optionals, 5);
      if (struct.isSetPackageName()) {
        oprot.writeString(struct.packageName);
      }
      if (struct.isSetListKeyHash()) {
        {
          // Each list goes out as an i32 count followed by bare strings, with no field ids or type
          // headers, so both sides must use the same field order.
          oprot.writeI32(struct.listKeyHash.size());
          for (String element : struct.listKeyHash)
          {
            oprot.writeString(element);
          }
        }
      }
      if (struct.isSetInApp()) {
        oprot.writeBool(struct.inApp);
      }
      if (struct.isSetStoreUrl()) {
        oprot.writeString(struct.storeUrl);
      }
      if (struct.isSetPackageNames()) {
        {
          oprot.writeI32(struct.packageNames.size());
          for (String element : struct.packageNames)
          {
            oprot.writeString(element);
          }
        }
      }
    }

    @Override
    public void read(TProtocol prot, TAndroidIdentifier struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads the same 5 bits, then only the fields whose bits are set, in the same order as
      // write. Fields whose bit is clear keep what the struct already held.
      BitSet incoming = iprot.readBitSet(5);
      if (incoming.get(0)) {
        struct.packageName = iprot.readString();
        struct.setPackageNameIsSet(true);
      }
      if (incoming.get(1)) {
        {
          // A TList is built locally only to hold the count just read; the stream carries no
          // element type here.
          TList list = new TList(TType.STRING, iprot.readI32());
          struct.listKeyHash = new ArrayList<String>(list.size);
          for (int i = 0; i < list.size; ++i)
          {
            String elem;
            elem = iprot.readString();
            struct.listKeyHash.add(elem);
          }
        }
        struct.setListKeyHashIsSet(true);
      }
      if (incoming.get(2)) {
        // Assigning the value and setting the bit together marks inApp present, which matches what
        // setInApp does.
        struct.inApp = iprot.readBool();
        struct.setInAppIsSet(true);
      }
      if (incoming.get(3)) {
        struct.storeUrl = iprot.readString();
        struct.setStoreUrlIsSet(true);
      }
      if (incoming.get(4)) {
        {
          TList list = new TList(TType.STRING, iprot.readI32());
          struct.packageNames = new ArrayList<String>(list.size);
          for (int i = 0; i < list.size; ++i)
          {
            String elem;
            elem = iprot.readString();
            struct.packageNames.add(elem);
          }
        }
        // Like the other reference fields, presence follows from the list just assigned; this call
        // with true changes nothing.
        struct.setPackageNamesIsSet(true);
      }
    }

  }

}
